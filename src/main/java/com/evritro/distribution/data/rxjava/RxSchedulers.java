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

/**
 * Static bodies behind the small single-purpose transformer, consumer and function classes in this
 * package.
 */
public class RxSchedulers {
    static ObservableSource applyIoMainSchedulers(Observable observable) {
        return observable
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .e();
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return IoMainTransformer.get();
    }

    /**
     * Throws ApiException with code -9999998 and an empty message when NetworkUtil reports no
     * connection. The Disposable is not inspected.
     */
    static void checkNetworkConnected(Disposable disposable)
            throws Exception {
        if (!NetworkUtil.isConnected()) {
            throw new ApiException(-9999998, "");
        }
    }

    /**
     * Reads the default message from application resources, so CcApplication.instance must already
     * be set when this is called.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithDefaultMessage(ResponseAction callback) {

        Resources resources = CcApplication.instance.getResources();
        String defaultErrInfo = resources.getString(R.string.default_err_info);
        return transformWithMessage(defaultErrInfo, callback);
    }

    static ObservableSource unwrapResponseData(Observable observable) {
        return observable.a(ResponseDataMapper.get());
    }

    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithMessage(String defaultErrInfo, ResponseAction callback) {
        return ResponseCallbackTransformer.create(callback);
    }

    public static <R, T extends ResponseParser<R>>
    ObservableTransformer<T, R> dataUnwrapTransformer() {
        return DataUnwrapTransformer.get();
    }

    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithCallback(ResponseAction callback) {
        return ResponseErrorTransformer.create(callback);
    }

    /**
     * Data and null data take separate paths because an RxJava 2 stream cannot carry a null item.
     */
    static ObservableSource extractData(ResponseParser wrapper)
            throws Exception {
        if (wrapper.getData() == null) {
            return Observable.b();
        } else {
            return Observable.a(wrapper.getData());
        }
    }

    static ObservableSource checkNetworkBeforeRequest(Observable observable) {
        return observable.c(NetworkCheckConsumer.get());
    }

    public static <T> ObservableTransformer<T, T> networkCheckTransformer() {
        return NetworkCheckTransformer.get();
    }

    static ObservableSource mapErrorsWithCallback(ResponseAction callback, Observable observable) {
        return observable.a(ResponseMapper.create(callback));
    }

    /**
     * Same pipeline as transformWithCallback with a null callback, so failures still become
     * ApiException but nothing is notified.
     */
    public static <R, T extends Result<ResponseParser<R>>>
    ObservableTransformer<T, ResponseParser<R>> transformWithoutCallback() {
        return transformWithCallback(null);
    }

    /**
     * Applies ioMainTransformer, then transformWithDefaultMessage, which parses each Result
     * through parseResponse, then networkCheckTransformer, in that order.
     */
    static ObservableSource applyResponseTransforms(ResponseAction callback, Observable observable) {
        return observable
                .a(ioMainTransformer())
                .a(transformWithDefaultMessage(callback))
                .a(networkCheckTransformer());
    }

    /**
     * Maps one Result to one observable. A carried Throwable is emitted as an error, and a failed
     * HTTP response becomes an HttpException. A failing wrapper becomes ApiException after the
     * callback, and any other wrapper is emitted unchanged.
     */
    static ObservableSource parseResponse(ResponseAction callback,
                             Result parsedResult) throws Exception {
        Observable observable;
        if (parsedResult.c()) {
            Throwable t = parsedResult.b();
            observable = Observable.a(t);
        } else {
            if (parsedResult.a().c()) {
                ResponseParser wrapper = (ResponseParser) parsedResult.a().d();
                if (wrapper.isFail()) {
                    int code = wrapper.getCode();
                    String msg = wrapper.getMsg();
                    // Token codes publish TokenErrEvent and still go on to the callback and
                    // ApiException. Code 201 returns the wrapper at once and skips both. Other
                    // failing codes go straight to the callback.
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
                            observable = Observable.a(wrapper);
                            return observable;
                    }
                    // The callback may be null, as transformWithoutCallback passes none.
                    if (callback != null) {
                        callback.call(wrapper);
                    }
                    observable = Observable.a(new ApiException(wrapper));
                } else {
                    observable = Observable.a(wrapper);
                }
            } else {
                observable = Observable.a(new HttpException(parsedResult.a()));
            }
        }
        return observable;
    }

}
