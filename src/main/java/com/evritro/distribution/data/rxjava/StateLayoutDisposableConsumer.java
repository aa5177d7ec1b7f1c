/*
 * doOnSubscribe consumer bound to one StateLayout. For each new subscription it passes the layout
 * and the subscription's Disposable to ObservableTransformers.showLoading; instances are made
 * through create.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class StateLayoutDisposableConsumer implements Consumer {
    private final StateLayout layout;

    private StateLayoutDisposableConsumer(StateLayout layout) {
        this.layout = layout;
    }

    public static Consumer create(StateLayout layout) {
        return new StateLayoutDisposableConsumer(layout);
    }

    @Override
    public void accept(Object o) throws Exception {
        ObservableTransformers.showLoading(layout, (Disposable) o);
    }
}
