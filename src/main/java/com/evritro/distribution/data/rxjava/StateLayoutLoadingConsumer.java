/*
 * Per-item Consumer attached with doOnNext by applyStateLayout. Every emitted item, whatever its
 * type, makes showContent switch the StateLayout to its content view.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

final class StateLayoutLoadingConsumer implements io.reactivex.functions.Consumer {
    private final StateLayout stateLayout;

    private StateLayoutLoadingConsumer(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public static io.reactivex.functions.Consumer of(StateLayout stateLayout) {
        return new StateLayoutLoadingConsumer(stateLayout);
    }

    @Override
    public void accept(Object o) throws Exception {
        ObservableTransformers.showContent(stateLayout,o);
    }

}
