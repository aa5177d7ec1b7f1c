/*
 * Shared, stateless ObservableTransformer whose apply hands the upstream to
 * RxSchedulers.unwrapResponseData, which flat-maps each ResponseParser to its data. get returns
 * the single instance, so callers can reuse it for any type.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class DataUnwrapTransformer implements ObservableTransformer {
    private static final DataUnwrapTransformer instance = new DataUnwrapTransformer();

    private DataUnwrapTransformer() {
    }

    public static ObservableTransformer get() {
        return instance;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return RxSchedulers.unwrapResponseData(upstream);
    }
}
