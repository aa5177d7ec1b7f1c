package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

/**
 * Holds one StateLayout and hands each upstream to ObservableTransformers.applyStateLayout.
 */
final class StateLayoutTransformer implements io.reactivex.k {

    private final StateLayout stateLayout;

    private StateLayoutTransformer(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public static io.reactivex.k of(StateLayout stateLayout) {
        return new StateLayoutTransformer(stateLayout);
    }

    @Override
    public io.reactivex.j a(io.reactivex.g upstream) {
        return ObservableTransformers.applyStateLayout(stateLayout, upstream);
    }
}
