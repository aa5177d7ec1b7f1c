/*
 * ObservableTransformer that hands the upstream to RxSchedulers.mapErrorsWithCallback. That
 * flat-maps each Retrofit Result through ResponseMapper, and so through parseResponse with the
 * stored callback. It adds no schedulers and no network check of its own.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ResponseCallbackTransformer implements ObservableTransformer {
    private final ResponseAction callback;

    private ResponseCallbackTransformer(ResponseAction callback) {
        this.callback = callback;
    }

    public static ObservableTransformer create(ResponseAction callback) {
        return new ResponseCallbackTransformer(callback);
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return RxSchedulers.mapErrorsWithCallback(callback, upstream);
    }
}
