/*
 * RxJava Action that holds one Dialog and dismisses it when run.
 * ObservableTransformers.applyLoading attaches it with doOnTerminate, so it fires when the stream
 * completes or errors.
 */
package com.evritro.distribution.data.rxjava;

import android.app.Dialog;

final class DialogDismissAction implements io.reactivex.functions.Action {
    private final Dialog dialog;

    private DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    public static io.reactivex.functions.Action of(Dialog dialog) {
        return new DialogDismissAction(dialog);
    }

    @Override
    public void run() throws Exception {
        dialog.dismiss();
    }

}
