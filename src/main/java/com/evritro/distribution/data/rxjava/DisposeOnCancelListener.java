/*
 * Dialog cancel listener that disposes the one Disposable it was built with, so cancelling the
 * loading dialog ends the RxJava subscription the dialog belongs to.
 */
package com.evritro.distribution.data.rxjava;

import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

final class DisposeOnCancelListener implements DialogInterface.OnCancelListener {
    private final Disposable disposable;

    private DisposeOnCancelListener(Disposable disposable) {

        this.disposable = disposable;
    }

    /**
     * showDialog builds a fresh listener for each subscription.
     */
    public static DialogInterface.OnCancelListener of(Disposable disposable) {
        return new DisposeOnCancelListener(disposable);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ObservableTransformers.disposeOnCancel(disposable, dialog);
    }

}
