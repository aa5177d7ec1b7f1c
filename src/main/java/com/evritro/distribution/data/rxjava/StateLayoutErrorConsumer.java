/*
 * Error consumer bound to one StateLayout. Each Throwable it receives is passed, with the layout,
 * to ObservableTransformers.showError; instances are made through create.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

import io.reactivex.functions.Consumer;

final class StateLayoutErrorConsumer implements Consumer {
    private final StateLayout layout;

    private StateLayoutErrorConsumer(StateLayout layout) {
        this.layout = layout;
    }

    public static Consumer create(StateLayout layout) {
        return new StateLayoutErrorConsumer(layout);
    }

    @Override
    public void accept(Object o) throws Exception {
        ObservableTransformers.showError(layout, (Throwable) o);
    }
}
