/*
 * Raw ObservableTransformer holding one PtrFrameLayout. apply hands the upstream to
 * ObservableTransformers.applyPtrRefresh, which adds hooks that end the refresh on completion or
 * error while passing items through unchanged.
 */
package com.evritro.distribution.data.rxjava;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class PtrRefreshTransformer implements io.reactivex.ObservableTransformer {

    private final PtrFrameLayout layout;

    private PtrRefreshTransformer(PtrFrameLayout layout) {
        this.layout = layout;
    }

    public static io.reactivex.ObservableTransformer of(PtrFrameLayout layout) {
        return new PtrRefreshTransformer(layout);
    }

    @Override
    public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        return ObservableTransformers.applyPtrRefresh(layout, upstream);
    }
}
