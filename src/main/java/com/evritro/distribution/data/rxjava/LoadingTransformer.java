/*
 * Raw ObservableTransformer that holds a Context and a cancelable flag and delegates each apply
 * call to ObservableTransformers.applyLoading. Every stream it is composed into therefore gets its
 * own new loading dialog.
 */
package com.evritro.distribution.data.rxjava;

import android.content.Context;

final class LoadingTransformer implements io.reactivex.ObservableTransformer {

    private final Context context;
    private final boolean cancelable;

    private LoadingTransformer(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public static io.reactivex.ObservableTransformer of(Context context, boolean cancelable) {
        return new LoadingTransformer(context, cancelable);
    }

    @Override
    public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        return ObservableTransformers.applyLoading(context, cancelable, upstream);
    }
}
