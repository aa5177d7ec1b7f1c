/*
 * Builds ObservableTransformers that tie a stream's lifecycle to UI: a loading dialog, a
 * StateLayout, or a pull-to-refresh layout. Each public with* method returns a small transformer
 * whose apply calls back into a package-private apply* method here, which attaches doOn* hooks.
 * Those hook objects in turn call the static helpers below. No hook alters items, so the raw
 * transformers serve as ObservableTransformer<T, T>.
 */
package com.evritro.distribution.data.rxjava;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.ui.dialog.LoadingDialog;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.refresh.PtrHeader;
import com.evritro.distribution.widget.statelayout.StateLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ObservableTransformers {

    public static <T> io.reactivex.ObservableTransformer<T, T> withLoading(Context context) {
        // Defaults to a cancelable dialog.
        return withLoading(context, true);
    }

    public static <T> io.reactivex.ObservableTransformer<T, T> withLoading(Context context, boolean cancelable) {
        return LoadingTransformer.of(context, cancelable);
    }

    static io.reactivex.ObservableSource applyLoading(Context context, boolean cancelable, io.reactivex.Observable upstream) {
        // A new dialog is made per application of the transformer; it is shown on subscribe and
        // dismissed when upstream completes or errors.
        final Dialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        return upstream.doOnSubscribe(DialogShowConsumer.of(context, dialog)).doOnTerminate(DialogDismissAction.of(dialog));
    }

    public static <T> io.reactivex.ObservableTransformer<T, T> withStateLayout(StateLayout stateLayout) {
        return StateLayoutTransformer.of(stateLayout);
    }

    static io.reactivex.ObservableSource applyStateLayout(StateLayout stateLayout, io.reactivex.Observable upstream) {
        // doOnNext switches the layout to content on each item. The error and subscribe hooks come
        // from StateLayoutErrorConsumer and StateLayoutDisposableConsumer.
        return upstream.doOnNext(StateLayoutLoadingConsumer.of(stateLayout))
                .doOnError(StateLayoutErrorConsumer.create(stateLayout))
                .doOnSubscribe(StateLayoutDisposableConsumer.create(stateLayout));
    }

    public static <T> io.reactivex.ObservableTransformer<T, T> withPtrRefresh(PtrFrameLayout layout){
        return PtrRefreshTransformer.of(layout);
    }

    static io.reactivex.ObservableSource applyPtrRefresh(PtrFrameLayout layout, io.reactivex.Observable upstream){
        // Both completion and error end the refresh, so the pull-to-refresh indicator stops
        // whichever way the stream ends.
        return upstream.doOnComplete(PtrCompleteAction.of(layout)).doOnError(PtrErrorConsumer.of(layout));
    }

    static void showDialog(Context context, Dialog dialog, Disposable d) throws Exception {
        // Showing is skipped when the context is not an Activity or the Activity is finishing, but
        // the cancel listener below is still set.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        //设置后自己拦截结束RxJAVA
        dialog.setOnCancelListener(DisposeOnCancelListener.of(d));
    }


    static void showLoading(StateLayout state, Disposable d) throws Exception {
        state.showLoading();
    }

    static void showContent(StateLayout state, Object o) throws Exception {
        state.showContent();
    }

    static void showError(StateLayout state, Throwable throwable) throws Exception {
        // For example, an UnknownHostException toasts and shows the network error view, while an
        // HttpException shows the server error view.
        if (isNetworkError(throwable)){
            ToastUtil.showMessage("网络连接错误");
            state.showNetworkError();
        }else {
            ToastUtil.showMessage("服务器异常");
            state.showServerError();
        }
    }

    /**
     * Error and completion both end in the same layout.refreshComplete() call; on error a
     * PtrHeader first learns to show the failure.
     */
    static void refreshOnError(PtrFrameLayout layout, Throwable throwable) throws Exception {
        if (layout.getHeaderView() instanceof PtrHeader) {
            ((PtrHeader) layout.getHeaderView()).setRefreshFailed();
        }
        layout.refreshComplete();
    }


    static void disposeOnCancel(Disposable disposable, DialogInterface dialog) {
        // Disposing stops the upstream work; the dialog itself is already closing because it was
        // cancelled.
        disposable.dispose();
    }

    static void completeRefresh(PtrFrameLayout layout) throws Exception {
        layout.refreshComplete();
    }

    // -9999998: 无法连接到网络
    public static boolean isNetworkError(Throwable throwable) {
        // An ApiException counts only with code -9999998. For example, code -1 gives false, and a
        // SocketTimeoutException gives true.
        return (throwable instanceof ApiException && ((ApiException) throwable).getCode()==-9999998)
                || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException;
    }

}
