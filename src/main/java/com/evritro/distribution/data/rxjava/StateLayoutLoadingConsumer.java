package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

/**
 * Each value received switches the layout to its content view through showContent; the value
 * itself is not used.
 */
final class StateLayoutLoadingConsumer implements io.reactivex.a.e {
    private final StateLayout stateLayout;

    private StateLayoutLoadingConsumer(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public static io.reactivex.a.e of(StateLayout stateLayout) {
        return new StateLayoutLoadingConsumer(stateLayout);
    }

    @Override
    public void a(Object o) throws Exception {
        ObservableTransformers.showContent(stateLayout,o);
    }

}
