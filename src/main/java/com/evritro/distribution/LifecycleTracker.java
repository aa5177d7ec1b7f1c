/*
 * Lifecycle callbacks registered by CcApplication. When an activity starts while firstLaunch is
 * set, they request getRemainCount for the logged-in user. The flag starts true and is reset by
 * CcApplication.onTrimMemory when the UI is hidden. apiService is refreshed from each created
 * activity's component, and Android creates an activity before starting it, so the field is set by
 * the time onActivityStarted reads it.
 */
package com.evritro.distribution;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.di.Injectors;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and shared with CcApplication, which sets it back to true.
     */
    public static boolean firstLaunch = true;
    private ApiService apiService;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        apiService = Injectors.obtainAppComponent(activity).getDataService();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (firstLaunch) {
            // The flag is cleared before the login check. Without saved login info, no request is
            // made and none is retried until the flag is set again.
            firstLaunch = false;
            LoginInfoParser infoParser = LoginInfoUtil.getLoginInfo(activity);
            if (infoParser != null) {
                // The result is discarded; the ErrorObserver is only there to complete the
                // subscription.
                apiService.getRemainCount(infoParser.getPsDeliverId()).subscribe(new ErrorObserver());
                Logger.info("CcActivity", "APP回到了前台");
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
