/*
 * Subscribe-time Consumer that passes its Context, its Dialog and the new subscription's
 * Disposable to ObservableTransformers.showDialog. That call shows the dialog and ties cancelling
 * the dialog to disposing the subscription.
 */
package com.evritro.distribution.data.rxjava;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

final class DialogShowConsumer implements io.reactivex.functions.Consumer<Disposable> {
    private final Context context;
    private final Dialog dialog;

    private DialogShowConsumer(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public static io.reactivex.functions.Consumer<Disposable> of(Context context, Dialog dialog) {
        return new DialogShowConsumer(context, dialog);
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        // Runs in doOnSubscribe, before upstream emits anything.
        ObservableTransformers.showDialog(context, dialog, disposable);
    }

}
