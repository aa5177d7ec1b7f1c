/*
 * Adapts a BaseFragment into an RxJava ObservableTransformer, so compose() hands each upstream
 * Observable to the fragment's applyLifecycle and returns whatever that method builds from it.
 */
package com.evritro.distribution.ui.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class LifecycleTransformer2 implements ObservableTransformer {
    private final BaseFragment fragment;

    private LifecycleTransformer2(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static ObservableTransformer create(BaseFragment fragment) {
        return new LifecycleTransformer2(fragment);
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return fragment.applyLifecycle(upstream);
    }
}
