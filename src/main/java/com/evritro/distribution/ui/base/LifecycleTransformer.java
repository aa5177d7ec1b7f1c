/*
 * Raw ObservableTransformer that applies an activity's lifecycle binding: apply hands each
 * upstream to BaseActivity.bindUntil with the stored event, so the stream ends when that activity
 * emits it.
 */
package com.evritro.distribution.ui.base;

import com.evritro.distribution.data.rxjava.LifeCycle;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 观察者管理类,用于取消订阅
 */

final class LifecycleTransformer implements ObservableTransformer {

    /**
     * Holds a strong reference to the activity for as long as the transformer is alive.
     */
    private final BaseActivity activity;
    private final LifeCycle cycle;

    private LifecycleTransformer(BaseActivity activity, LifeCycle cycle) {
        this.activity = activity;
        this.cycle = cycle;
    }


    public static ObservableTransformer create(BaseActivity activity, LifeCycle cycle) {
        return new LifecycleTransformer(activity, cycle);
    }



    /**
     * 绑定生命周期
     */
    @Override
    public ObservableSource apply(io.reactivex.Observable att) {
        return activity.bindUntil(cycle, att);
    }
}
