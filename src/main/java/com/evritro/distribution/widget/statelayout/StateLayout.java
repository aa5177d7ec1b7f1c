package com.evritro.distribution.widget.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Switches a RootFrameLayout between its content and the loading, empty, server-error and
 * network-error views named in the builder. The loading view is inflated into the root at attachTo,
 * each other state view the first time it is shown. A click on the retry view of either error view reaches the retry listener.
 * Before attachTo the show methods do nothing.
 */
public class StateLayout {

    private final Context context;
    private final int loadingLayoutId;
    private final int emptyLayoutId;
    private final int errorLayoutId;
    private final int networkErrorLayoutId;
    private final int errorRetryViewId;
    private final int networkErrorRetryViewId;
    private final View.OnClickListener retryListener;

    private RootFrameLayout rootLayout;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View networkErrorView;

    StateLayout(StateLayoutBuilder builder) {
        this.context = builder.context;
        this.loadingLayoutId = builder.loadingLayoutId;
        this.emptyLayoutId = builder.emptyLayoutId;
        this.errorLayoutId = builder.errorLayoutId;
        this.networkErrorLayoutId = builder.networkErrorLayoutId;
        this.errorRetryViewId = builder.errorRetryViewId;
        this.networkErrorRetryViewId = builder.networkErrorRetryViewId;
        this.retryListener = builder.retryListener;
    }

    public static StateLayoutBuilder newBuilder(Context context) {
        return StateLayoutBuilder.create(context);
    }

    public static StateLayoutBuilder builder(Context context) {
        return StateLayoutBuilder.create(context);
    }

    public static StateLayoutBuilder with(Context context) {
        return StateLayoutBuilder.create(context);
    }

    public static StateLayoutBuilder context(Context context) {
        return StateLayoutBuilder.create(context);
    }

    public static StateLayoutBuilder attach(Context context) {
        return StateLayoutBuilder.create(context);
    }

    public StateLayout attachTo(RootFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
        // The loading view is in the root from here on, hidden, so a screen can find its iv_loading.
        loadingView = inflate(loadingLayoutId, 0);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        return this;
    }

    public StateLayout attach(RootFrameLayout rootLayout) {
        return attachTo(rootLayout);
    }

    public RootFrameLayout getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        if (rootLayout != null) {
            rootLayout.showStateView(null);
        }
    }

    public void showLoading() {
        if (rootLayout != null) {
            if (loadingView == null) {
                loadingView = inflate(loadingLayoutId, 0);
            }
            rootLayout.showStateView(loadingView);
        }
    }

    /**
     * Without an empty layout the content stays shown, so a list can show its own empty view.
     */
    public void showEmpty() {
        if (rootLayout != null) {
            if (emptyView == null) {
                emptyView = inflate(emptyLayoutId, 0);
            }
            rootLayout.showStateView(emptyView);
        }
    }

    public void showServerError() {
        if (rootLayout != null) {
            if (errorView == null) {
                errorView = inflate(errorLayoutId, errorRetryViewId);
            }
            rootLayout.showStateView(errorView);
        }
    }

    public void showNetworkError() {
        if (rootLayout != null) {
            if (networkErrorView == null) {
                networkErrorView = inflate(networkErrorLayoutId, networkErrorRetryViewId);
            }
            rootLayout.showStateView(networkErrorView);
        }
    }

    /**
     * A retry view id that the layout lacks makes the whole view the retry target. Layout id 0
     * gives no view.
     */
    private View inflate(int layoutId, int retryViewId) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        if (retryViewId != 0) {
            View retryView = view.findViewById(retryViewId);
            (retryView != null ? retryView : view).setOnClickListener(retryListener);
        }
        rootLayout.addStateView(view);
        return view;
    }
}
