package com.evritro.distribution.data.rxjava;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Calls completeRefresh on the held layout; applyPtrRefresh is where it gets used.
 */
final class PtrCompleteAction implements io.reactivex.a.a {
    private final PtrFrameLayout layout;

    private PtrCompleteAction(PtrFrameLayout layout) {
        this.layout = layout;
    }

    public static io.reactivex.a.a of(PtrFrameLayout layout) {
        return new PtrCompleteAction(layout);
    }

    @Override
    public void a() throws Exception {
        ObservableTransformers.completeRefresh(layout);
    }
}
