/*
 * ObservableTransformer that delegates to RxSchedulers.applyResponseTransforms with its callback.
 * This gives the full chain: io and main-thread schedulers, Result parsing with the callback, and
 * a connectivity check on subscribe; the callback may be null.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ResponseErrorTransformer implements ObservableTransformer {
    private final ResponseAction callback;

    private ResponseErrorTransformer(ResponseAction callback) {
        this.callback = callback;
    }

    public static ObservableTransformer create(ResponseAction callback) {
        return new ResponseErrorTransformer(callback);
    }


    @Override
    public ObservableSource apply(Observable upstream) {
        return RxSchedulers.applyResponseTransforms(callback, upstream);
    }
}
