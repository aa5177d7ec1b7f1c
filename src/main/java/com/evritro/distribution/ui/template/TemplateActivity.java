/*
 * Skeleton list screen. onCreate inflates the layout and finds the pull-to-refresh and root views.
 * bindClickListeners then attaches a state layout with a retry view to the root, creates an empty
 * item list and adapter, and calls loadData. loadData sends the login request through lifecycle,
 * loading and state-layout transformers, so the subscription ends on destroy and the state layout
 * follows the request.
 */
package com.evritro.distribution.ui.template;

import android.os.Bundle;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateActivity extends BaseTitleActivity {

    RootFrameLayout rootLayout;

    private PtrFrameLayout ptrLayout;

    private List<TemplateItem> items;

    private TemplateAdapter adapter;

    private int pageSize = 20;

    private void bindClickListeners() {
        // Reassigns stateLayoutManager from its own builder and attaches it to rootLayout, so
        // rootLayout must already be found; onCreate calls this after its findViewById calls.
        stateLayoutManager = stateLayoutManager.with(this)
                .retryViewId(R.id.net_work_retry).retryListener(StateRetryListener.getInstance()).build()
                .attachTo(rootLayout);

        // The adapter is handed this list, so rows added to items are the rows it shows.
        items = new ArrayList<>();
        adapter = new TemplateAdapter(R.layout.item_msg_list_m, items);

        loadData();
    }

    private void loadData() {
        HashMap params = new HashMap(2);

        // The response is passed only to ErrorObserver's onNext; nothing here fills items from it.
        dataManager.login(params)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<LoginInfoParser>(this){
                    @Override
                    public void onNext(LoginInfoParser data) {
                        super.onNext(data);
                    }
                });
    }

    /**
     * Package-private so StateRetryListener can reach it from the retry callback; it passes a
     * fixed message to ToastUtil.cancel.
     */
    static void logRetry() {
        ToastUtil.cancel("重新请求接口");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template);

        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptrLayout);
        rootLayout = (RootFrameLayout) findViewById(R.id.layout_root);

        // Must come after both findViewById calls, since the state layout attaches to rootLayout.
        bindClickListeners();
    }
}
