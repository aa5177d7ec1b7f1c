/*
 * Declares the application-wide Dagger graph, which injects CcApplication and exposes five service
 * objects by type for other code to fetch.
 */
package com.evritro.distribution.di.component;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.data.api.FridgeOrderApi;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are created once per instance of this component.
 */
@Singleton
@Component
public interface AppComponent {
    FridgeOrderApi getDataCache();

    void inject(CcApplication application);

    CenterService getPreferences();

    OssUploader getToolHelper();

    DeliverymanApi getDataStore();

    ApiService getDataService();

}
