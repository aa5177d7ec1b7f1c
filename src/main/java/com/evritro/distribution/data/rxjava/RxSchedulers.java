/*
 * Builds the Rx chains used around Retrofit calls. The public factories return small transformer
 * and function classes, and those call back into the package-private static helpers here, where
 * the work is done: thread switching, a connectivity check, parsing each Result, and unwrapping
 * data. applyResponseTransforms composes them in this order: subscribeOn io, observeOn main and
 * share, then the Result-to-ResponseParser flatMap, then the doOnSubscribe network check. The
 * generic signatures rest on unchecked conversions of raw types, so a wrong type argument surfaces
 * only as a ClassCastException at runtime.
 */
package com.evritro.distribution.data.rxjava;

import android.content.res.Resources;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.event.TokenErrEvent;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.common.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.adapter.rxjava2.Result;

public class RxSchedulers {
    /**
     * share lets concurrent subscribers use one upstream subscription, so a running request is not
     * repeated once per subscriber.
     */
    static ObservableSource applyIoMainSchedulers(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share();
    }

    /**
     * Returns the shared raw instance; the unchecked conversion lets that one instance serve every
     * T.
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return IoMainTransformer.get();
    }

    /**
     * Throwing inside doOnSubscribe makes RxJava dispose the upstream and deliver this
     * ApiException, with code -9999998 and an empty message, to onError.
     */
    static void checkNetworkConnected(Disposable disposable)
            throws Exception {
        if (!NetworkUtil.isConnected()) {
            throw new ApiException(-9999998, "");
        }
    }

    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithDefaultMessage(ResponseAction callback) {

        // Reads default_err_info through CcApplication.application, which must already be set when
        // this runs.
        Resources resources = CcApplication.application.getResources();
        String defaultErrInfo = resources.getString(com.evritro.distribution.R.string.default_err_info);
        return transformWithMessage(defaultErrInfo, callback);
    }

    static ObservableSource unwrapResponseData(Observable observable) {
        return observable.flatMap(ResponseDataMapper.get());
    }

    /**
     * The returned transformer only parses each Result with the callback; it adds no schedulers or
     * network check.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithMessage(String defaultErrInfo, ResponseAction callback) {
        return ResponseCallbackTransformer.create(callback);
    }

    public static <R, T extends ResponseParser<R>>
    ObservableTransformer<T, R> dataUnwrapTransformer() {
        return DataUnwrapTransformer.get();
    }

    /**
     * Full chain from applyResponseTransforms; the callback is told about each failing reply
     * before it becomes an error.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithCallback(ResponseAction callback) {
        return ResponseErrorTransformer.create(callback);
    }

    /**
     * Null data yields an empty Observable, so that reply produces no item downstream of the
     * flatMap.
     */
    static ObservableSource extractData(ResponseParser wrapper)
            throws Exception {
        if (wrapper.getData() == null) {
            return Observable.empty();
        } else {
            return Observable.just(wrapper.getData());
        }
    }

    static ObservableSource checkNetworkBeforeRequest(Observable observable) {
        return observable.doOnSubscribe(NetworkCheckConsumer.get());
    }

    public static <T> ObservableTransformer<T, T> networkCheckTransformer() {
        return NetworkCheckTransformer.get();
    }

    static ObservableSource mapErrorsWithCallback(ResponseAction callback, Observable observable) {
        return observable.flatMap(ResponseMapper.create(callback));
    }

    /**
     * With a null callback, failing replies go straight to ApiException.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithoutCallback() {
        return transformWithCallback(null);
    }

    /**
     * Because parsing is composed after observeOn, parseResponse, the callback and any
     * TokenErrEvent publish run on the main thread. The network check runs at subscribe time, on
     * the subscribing thread.
     */
    static ObservableSource applyResponseTransforms(ResponseAction callback, Observable observable) {
        return observable
                .compose(ioMainTransformer())
                .compose(transformWithDefaultMessage(callback))
                .compose(networkCheckTransformer());
    }

    /**
     * Three outcomes: a transport failure passes its Throwable on, a non-2xx response becomes
     * HttpException, and a 2xx body is the ResponseParser. A failing body with code 201 is
     * returned before the callback runs; any other failing code calls the callback if set and then
     * errors with ApiException. Example: code 9020 publishes TokenErrEvent(msg), calls the
     * callback, then emits ApiException.
     */
    static ObservableSource parseResponse(ResponseAction callback,
                             Result parsedResult) throws Exception {
        Observable observable;
        if (parsedResult.isError()) {
            Throwable t = parsedResult.error();
            observable = Observable.error(t);
        } else {
            if (parsedResult.response().isSuccessful()) {
                ResponseParser wrapper = (ResponseParser) parsedResult.response().body();
                if (wrapper.isFail()) {
                    int code = wrapper.getCode();
                    String msg = wrapper.getMsg();
                    switch (code) {
                        // token errors are broadcast before the failure is reported
                        case 9010:
                        case 9020:
                        case 9030:
                        case 9090:
                            RxBus.publish(new TokenErrEvent(msg));
                            break;
                        // 201 is passed on as a normal response
                        case 201:
                            observable = Observable.just(wrapper);
                            return observable;
                    }
                    if (callback != null) {
                        callback.call(wrapper);
                    }
                    observable = Observable.error(new ApiException(wrapper));
                } else {
                    observable = Observable.just(wrapper);
                }
            } else {
                observable = Observable.error(new HttpException(parsedResult.response()));
            }
        }
        return observable;
    }

    /**
     * What follows each Retrofit call: io/main threads, a network check, and each Result parsed
     * into its ResponseParser. A failing code becomes ApiException (token codes publish
     * TokenErrEvent first); code 201 passes as a reply.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> applySchedulers() {
        return transformWithoutCallback();
    }

    /**
     * Unwraps each ResponseParser into its data; a reply without data completes with no item.
     */
    public static <R, T extends ResponseParser<R>>
    ObservableTransformer<T, R> handleResult() {
        return dataUnwrapTransformer();
    }

    /**
     * applySchedulers for a stream of Results whose body type is given as T.
     */
    public static <T> ObservableTransformer<Result<T>, T> ioToMain() {
        return (ObservableTransformer) transformWithoutCallback();
    }

    /**
     * A consumer that hands each failing ResponseParser passing by to the callback.
     */
    public static <T> io.reactivex.functions.Consumer<T> handleResponse(final ResponseAction callback) {
        return new io.reactivex.functions.Consumer<T>() {
            @Override
            public void accept(T item) {
                // Items that are not ResponseParser, and replies that are not failing, are
                // ignored; callback is called without a null check.
                if (item instanceof ResponseParser && ((ResponseParser) item).isFail()) {
                    callback.call((ResponseParser) item);
                }
            }
        };
    }

}
