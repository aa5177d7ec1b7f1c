/*
 * Shared flatMap function that passes each ResponseParser to RxSchedulers.extractData. The result
 * is its data as a single item, or an empty Observable when the data is null.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.model.ResponseParser;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ResponseDataMapper implements Function {
    private static final ResponseDataMapper instance = new ResponseDataMapper();

    private ResponseDataMapper() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public ObservableSource apply(Object o) throws Exception {
        return RxSchedulers.extractData((ResponseParser) o);
    }
}
