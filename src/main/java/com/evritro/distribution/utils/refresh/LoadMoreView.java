package com.evritro.distribution.utils.refresh;

import com.evritro.distribution.R;

/**
 * Load-more footer of the lists: "loading", "load failed, tap to retry" or "no more data",
 * whichever state the adapter is in.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.widget_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.widget_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.widget_load_more_end;
    }
}
