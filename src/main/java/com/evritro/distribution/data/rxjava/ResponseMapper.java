/*
 * flatMap function that casts each item to a Retrofit Result and passes it, with the stored
 * callback, to RxSchedulers.parseResponse. That turns the Result into the ResponseParser or an
 * error Observable.
 */
package com.evritro.distribution.data.rxjava;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.adapter.rxjava2.Result;

final class ResponseMapper implements Function {
    private final ResponseAction callback;

    private ResponseMapper(ResponseAction callback) {
        this.callback = callback;
    }

    public static Function create(ResponseAction callback) {
        return new ResponseMapper(callback);
    }

    @Override
    public ObservableSource apply(Object o) throws Exception {
        return RxSchedulers.parseResponse(callback, (Result) o);
    }
}
