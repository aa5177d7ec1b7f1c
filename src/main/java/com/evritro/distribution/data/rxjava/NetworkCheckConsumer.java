/*
 * Shared doOnSubscribe consumer that calls RxSchedulers.checkNetworkConnected. When there is no
 * connection, the thrown ApiException ends the subscription with an error instead of running the
 * request.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NetworkCheckConsumer implements Consumer {
    private static final NetworkCheckConsumer instance = new NetworkCheckConsumer();

    private NetworkCheckConsumer() {
    }

    public static Consumer get() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        RxSchedulers.checkNetworkConnected((Disposable) o);
    }
}
