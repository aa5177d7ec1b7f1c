/*
 * Shared ObservableTransformer that delegates to RxSchedulers.checkNetworkBeforeRequest. That
 * attaches NetworkCheckConsumer as a doOnSubscribe hook, so each subscription first checks
 * connectivity and errors out when offline.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class NetworkCheckTransformer implements ObservableTransformer {
    private static final NetworkCheckTransformer instance = new NetworkCheckTransformer();

    private NetworkCheckTransformer() {
    }

    public static ObservableTransformer get() {
        return instance;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return RxSchedulers.checkNetworkBeforeRequest(upstream);
    }
}
