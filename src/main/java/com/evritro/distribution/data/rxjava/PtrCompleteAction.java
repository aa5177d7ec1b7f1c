/*
 * Action attached with doOnComplete by applyPtrRefresh. When the stream completes it calls
 * completeRefresh, which ends the pull-to-refresh on its layout.
 */
package com.evritro.distribution.data.rxjava;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class PtrCompleteAction implements io.reactivex.functions.Action {
    private final PtrFrameLayout layout;

    private PtrCompleteAction(PtrFrameLayout layout) {
        this.layout = layout;
    }

    public static io.reactivex.functions.Action of(PtrFrameLayout layout) {
        return new PtrCompleteAction(layout);
    }

    @Override
    public void run() throws Exception {
        ObservableTransformers.completeRefresh(layout);
    }
}
