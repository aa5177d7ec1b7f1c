/*
 * Collects the layout ids, retry view ids and retry listener that a StateLayout needs, in
 * package-visible fields that the StateLayout constructor copies at build. Every setter returns
 * the builder for chaining, and each alias forwards to one setter, so a later call for the same
 * value wins. Values are read only at build, so changing the builder afterwards leaves an already
 * built StateLayout as it was.
 */
package com.evritro.distribution.widget.statelayout;

import android.content.Context;
import android.view.View;

import com.evritro.distribution.R;

/**
 * Builds a StateLayout. Screens spell the setters differently; each group below sets one value.
 * Unset values default to the app's loading layout, its network-error layout for both error views,
 * R.id.net_work_retry as the retry view, and no empty layout.
 */
public class StateLayoutBuilder {

    final Context context;
    int loadingLayoutId = R.layout.activity_loading;
    /**
     * Left at 0, StateLayout inflates no empty view, and showEmpty passes null to the root, which
     * then shows the content.
     */
    int emptyLayoutId;
    /**
     * Both error kinds start on the same layout, but StateLayout inflates it once for each, so
     * they end up as separate views.
     */
    int errorLayoutId = R.layout.activity_network_error;
    int networkErrorLayoutId = R.layout.activity_network_error;
    int errorRetryViewId = R.id.net_work_retry;
    int networkErrorRetryViewId = R.id.net_work_retry;
    View.OnClickListener retryListener;

    private StateLayoutBuilder(Context context) {
        this.context = context;
    }

    public static StateLayoutBuilder create(Context context) {
        return new StateLayoutBuilder(context);
    }

    /**
     * Setting 0 gives no loading view: showLoading then passes null on, and the content shows
     * instead.
     */
    public StateLayoutBuilder loadingView(int layoutId) {
        loadingLayoutId = layoutId;
        return this;
    }

    public StateLayoutBuilder loadingLayout(int layoutId) {
        return loadingView(layoutId);
    }

    public StateLayoutBuilder emptyDataView(int layoutId) {
        emptyLayoutId = layoutId;
        return this;
    }

    public StateLayoutBuilder setEmptyLayout(int layoutId) {
        return emptyDataView(layoutId);
    }

    public StateLayoutBuilder errorView(int layoutId) {
        errorLayoutId = layoutId;
        return this;
    }

    public StateLayoutBuilder errorLayout(int layoutId) {
        return errorView(layoutId);
    }

    public StateLayoutBuilder networkErrorView(int layoutId) {
        networkErrorLayoutId = layoutId;
        return this;
    }

    public StateLayoutBuilder networkErrorLayout(int layoutId) {
        return networkErrorView(layoutId);
    }

    public StateLayoutBuilder errorRetryViewId(int viewId) {
        errorRetryViewId = viewId;
        return this;
    }

    public StateLayoutBuilder networkErrorRetryViewId(int viewId) {
        networkErrorRetryViewId = viewId;
        return this;
    }

    /**
     * Sets the retry view of both error views.
     */
    public StateLayoutBuilder retryViewId(int viewId) {
        // Order matters with the single-value setters: retryViewId(a) then errorRetryViewId(b)
        // leaves b for the server error and a for the network error. An id of 0 means StateLayout
        // attaches no listener.
        errorRetryViewId = viewId;
        networkErrorRetryViewId = viewId;
        return this;
    }

    public StateLayoutBuilder setRetryId(int viewId) {
        return retryViewId(viewId);
    }

    /**
     * Takes the clicked retry view.
     */
    public StateLayoutBuilder retryListener(View.OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public StateLayoutBuilder retryListener(RetryCallback callback) {
        // The wrapper drops the clicked view and calls onRetry.
        return retryListener(retryView -> callback.onRetry());
    }

    public StateLayoutBuilder setRetryListener(RetryCallback callback) {
        return retryListener(callback);
    }

    public StateLayoutBuilder onRetryListener(RetryCallback callback) {
        return retryListener(callback);
    }

    public StateLayoutBuilder setOnRetryListener(RetryCallback callback) {
        return retryListener(callback);
    }

    public StateLayoutBuilder retryCallback(RetryCallback callback) {
        return retryListener(callback);
    }

    public StateLayoutBuilder setRetryCallback(RetryCallback callback) {
        return retryListener(callback);
    }

    public StateLayout build() {
        return new StateLayout(this);
    }
}
