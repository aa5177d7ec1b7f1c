/*
 * Error Consumer attached with doOnError by applyPtrRefresh. It passes the layout and the
 * Throwable to refreshOnError, which marks a PtrHeader as failed and ends the refresh.
 */
package com.evritro.distribution.data.rxjava;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class PtrErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    private final PtrFrameLayout layout;

    private PtrErrorConsumer(PtrFrameLayout layout) {
        this.layout = layout;
    }

    public static io.reactivex.functions.Consumer<Throwable> of(PtrFrameLayout layout) {
        return new PtrErrorConsumer(layout);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ObservableTransformers.refreshOnError(layout, throwable);
    }
}
