/*
 * Raw ObservableTransformer holding one StateLayout. apply passes the upstream to
 * ObservableTransformers.applyStateLayout, which adds per-item, error and subscribe hooks that
 * drive the layout while passing items through unchanged.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.widget.statelayout.StateLayout;

final class StateLayoutTransformer implements io.reactivex.ObservableTransformer {

    private final StateLayout stateLayout;

    private StateLayoutTransformer(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public static io.reactivex.ObservableTransformer of(StateLayout stateLayout) {
        return new StateLayoutTransformer(stateLayout);
    }

    @Override
    public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        return ObservableTransformers.applyStateLayout(stateLayout, upstream);
    }
}
