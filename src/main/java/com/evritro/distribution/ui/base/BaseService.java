/*
 * Base service that builds a service injection component in onCreate and takes the shared
 * ApiService from the application component. It keeps a CompositeDisposable for subclasses.
 * onDestroy disposes that container and sets it to null, so getCompositeDisposable returns null
 * after destruction unless setCompositeDisposable replaces it.
 */
package com.evritro.distribution.ui.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.di.component.AppComponent;
import com.evritro.distribution.di.component.DaggerServiceComponent;
import com.evritro.distribution.di.component.ServiceComponent;
import com.evritro.distribution.di.modules.RxModule;
import com.evritro.distribution.di.modules.ServiceModule;

import io.reactivex.disposables.CompositeDisposable;

public class BaseService extends Service {

    private ServiceComponent serviceComponent;

    protected ApiService apiManager;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initializeInjector();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }


    private void initializeInjector() {
        serviceComponent = DaggerServiceComponent
                .builder()
                .appComponent(getApplicationComponent())
                .rxModule(getRxModule())
                .serviceModule(new ServiceModule(this))
                .build();

        // apiManager comes from the static app component, not from serviceComponent.
        apiManager = CcApplication.getAppComponent().getDataService();
    }

    /**
     * Subclasses may override this to give the component a different RxModule.
     */
    protected RxModule getRxModule() {
        return new RxModule();
    }

    protected AppComponent getApplicationComponent() {
        // Returns the static component held by CcApplication.
        CcApplication application = (CcApplication) getApplication();
        return CcApplication.getAppComponent();
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public ServiceComponent getServiceGraph() {
        return serviceComponent;
    }
}
