package com.evritro.distribution.data.rxjava;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Holds one PtrFrameLayout and hands each upstream to ObservableTransformers.applyPtrRefresh.
 */
final class PtrRefreshTransformer implements io.reactivex.k {

    private final PtrFrameLayout layout;

    private PtrRefreshTransformer(PtrFrameLayout layout) {
        this.layout = layout;
    }

    public static io.reactivex.k of(PtrFrameLayout layout) {
        return new PtrRefreshTransformer(layout);
    }

    @Override
    public io.reactivex.j a(io.reactivex.g upstream) {
        return ObservableTransformers.applyPtrRefresh(layout, upstream);
    }
}
