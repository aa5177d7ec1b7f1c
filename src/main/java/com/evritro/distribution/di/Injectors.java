/*
 * Hands out Dagger components to Android code. The application-wide graph comes from a static
 * accessor on CcApplication. The activity graph is either reused from a BaseActivity or built
 * fresh for any other Activity.
 */
package com.evritro.distribution.di;

import android.app.Activity;
import android.content.Context;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.di.component.ActivityComponent;
import com.evritro.distribution.di.component.ActivityComponentImpl;
import com.evritro.distribution.di.component.AppComponent;
import com.evritro.distribution.di.modules.ActivityModule;
import com.evritro.distribution.di.modules.RxModule;
import com.evritro.distribution.ui.base.BaseActivity;

public final class Injectors {

    public static AppComponent obtainAppComponent(Context context) {
        CcApplication app = (CcApplication) context.getApplicationContext();
        return CcApplication.getAppComponent();
    }

    /**
     * BaseActivity is tested before Activity because every BaseActivity is also an Activity. A
     * plain Activity gets a brand-new component, with new RxModule and ActivityModule instances,
     * on every call.
     */
    public static ActivityComponent obtainActivityComponent(Context context) {
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getActivityComponent();
        } else if (context instanceof Activity) {
            return ActivityComponentImpl.builder()
                    .appComponent(obtainAppComponent(context))
                    .rxModule(new RxModule())
                    .activityModule(new ActivityModule((Activity) context))
                    .build();
        }
        // Any context that is not an Activity, such as an application or service context, ends
        // here with an unchecked exception instead of a component.
        throw new RuntimeException("Injector obtainActivityGraph参数context必须来自于Activity");
    }
}
