package com.evritro.distribution.ui.base;

import io.reactivex.g;
import io.reactivex.j;
import io.reactivex.k;

/**
 * Hands each upstream to the fragment's applyLifecycle and returns whatever that produces.
 */
final class LifecycleTransformer2 implements k {
    private final BaseFragment fragment;

    private LifecycleTransformer2(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static k create(BaseFragment fragment) {
        return new LifecycleTransformer2(fragment);
    }

    @Override
    public j a(g upstream) {
        return fragment.applyLifecycle(upstream);
    }
}
