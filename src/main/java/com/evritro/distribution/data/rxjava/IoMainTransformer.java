/*
 * Shared ObservableTransformer that delegates to RxSchedulers.applyIoMainSchedulers. The upstream
 * subscribes on the io scheduler, emits on the Android main thread, and is shared among concurrent
 * subscribers.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class IoMainTransformer implements ObservableTransformer {
    private static final IoMainTransformer instance = new IoMainTransformer();

    private IoMainTransformer() {
    }

    public static ObservableTransformer get() {
        return instance;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return RxSchedulers.applyIoMainSchedulers(upstream);
    }
}
