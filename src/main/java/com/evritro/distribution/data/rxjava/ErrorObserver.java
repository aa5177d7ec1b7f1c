/*
 * Base RxJava Observer whose onError logs a failure, sorts it into one of five error types and
 * routes it to overridable hooks. ApiException failures go first to handleApiError. Whatever that
 * leaves unhandled, and every other error type, reaches handleError, which is empty here. onNext
 * and onComplete do nothing, so subclasses override them to use results.
 */
package com.evritro.distribution.data.rxjava;

import android.content.Context;
import android.text.TextUtils;

import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.di.Injectors;
import com.evritro.distribution.model.event.TokenErrEvent;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public class ErrorObserver<T> implements Observer<T> {

    /**
     * Error type codes passed to handleError; UNKNOW_ERROR is the default when no branch of
     * onError matches.
     */
    public static final int API_ERROR = 1;
    public static final int JSON_ERROR = 2;
    public static final int HTTP_ERROR = 3;
    public static final int NET_ERROR = 4;
    public static final int UNKNOW_ERROR = 5;

    private static final String TAG = ErrorObserver.class.getSimpleName();

    private Context mContext;
    private Navigator mNavigator;
    private ApiService apiManager;
    private Disposable mDisposable;   // 监听执行，方便取消

    /**
     * Leaves the context, navigator and data service null.
     */
    public ErrorObserver() {
    }

    /**
     * Resolves the navigator from the activity component and the data service from the app
     * component of the given Context.
     */
    public ErrorObserver(Context context) {
        this.mContext = context;
        mNavigator = Injectors.obtainActivityComponent(mContext).getNavigator();
        apiManager = Injectors.obtainAppComponent(context).getDataService();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }

    public void dispose() {
        // Null until onSubscribe has run, so calling dispose() before subscribing does nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public final void onError(Throwable e) {
        int errorType = UNKNOW_ERROR;
        if (e instanceof ApiException) {
            Logger.error(TAG, String.format("接口错误:[code=%d,msg=%s]", ((ApiException) e).getCode(), e.getMessage()), e);
            errorType = API_ERROR;
        } else if (e instanceof JsonDataException || e instanceof JsonEncodingException) {
            Logger.error(TAG, "Json解析错误", e);
            errorType = JSON_ERROR;
        } else if (e instanceof HttpException) {
            Logger.error(TAG, "HTTP错误", e);
            errorType = HTTP_ERROR;
        } else if (e instanceof IOException) {
            Logger.error(TAG, "网络异常", e);
            errorType = NET_ERROR;
        } else {
            Logger.error(TAG, "未知错误", e);
        }

        // The cast runs only when errorType is API_ERROR, which is set only for an ApiException.
        // handleError also runs when handleApiError returns false.
        if (errorType != API_ERROR || !handleApiError((ApiException) e)) {
            handleError(errorType, e);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * 这里处理一些特殊问题
     *
     * @param e 错误信息
     * @return 是否被处理了
     */
    protected boolean handleApiError(ApiException e) {
        // Returns false only in the default branch with an empty message. For example, code 9090
        // toasts and then publishes a TokenErrEvent, while 2020 only publishes; an unlisted code
        // with no message sends onError on to handleError.
        boolean ret = true;
        switch (e.getCode()) {
            case -1:
                if (e.getMessage()!=null){
                    ToastUtil.showToast(e.getMessage());
                }else{
                    ToastUtil.showToast("未知错误");
                }
                break;
            case -999999:
                ToastUtil.showToast("数据异常");
                break;
            case -9999998:
                ToastUtil.showToast("无法连接到网络，请检查网络设置");
                break;
            case 2020:
            case 9000:
            case 9020:
            case 9030:
            case 9090:
                if (e.getCode() == 9090){
                    ToastUtil.showToast("账号已在其他设备登录");
                }

                RxBus.publish(new TokenErrEvent(e.getMessage()));
                break;
            default:
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ret = false;
                }
                break;
        }
        return ret;
    }

    /**
     * 统一处理一些Error中的异常
     */
    protected void handleError(final int type, final Throwable e) {
    }
}
