/*
 * Shows the logged-in delivery person's deposit records as a paged list with pull-to-refresh and
 * load-more. onCreate binds the views, then initView builds the adapter, empty view and state
 * layout and reads the deliver id. initPageLoader then hands the adapter and requestDeposits to a
 * PageLoader and starts the first refresh. The state layout's retry action and refreshData both
 * call the loader's refresh.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.distribution.DepositParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.distribution.adapter.DepositDetailAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 保证金流水页面
 */
public class DepositDetailActivity extends BaseTitleActivity {

    /**
     * 默认加载条目数
     */
    final int pageSize = 10;

    /**
     * Injected in onCreate before the views are bound.
     */
    @Inject
    Navigator navigator;
    @BindView(R.id.layout_root)
    RootFrameLayout root;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pf)
    PtrFrameLayout ptrFrameLayout;

    private DepositDetailAdapter depositAdapter;
    private PageLoader<DepositParser> pageLoader;

    /**
     * Taken from the login info, or "0" when no login info is stored; every page request reads it.
     */
    private String psDeliverId;

    /**
     * 分页请求数据发射器
     *
     * @param page 页码
     * @param size 每页条目数
     * @return 被观察者
     */
    io.reactivex.Observable requestDeposits(int page, int size) {
        // Called by PageLoader for each page with the page number and size. It runs only after
        // initView has set psDeliverId.
        return dataManager.getDeposits(psDeliverId, page, size);
    }

    private void initView() {
        // A retry from the error state reloads through refreshData.
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .setOnRetryListener(this::refreshData)
                .build()
                .attachTo(root);

        ImageUtil.init(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        depositAdapter = new DepositDetailAdapter(R.layout.item_deposit_m, new ArrayList<DepositParser>());

        // Shown by the adapter when a load returns no records.
        EmptyView emptyView = new EmptyView(this, 0, "暂无数据", true);
        emptyView.build();
        depositAdapter.setEmptyView(emptyView.getView());

        depositAdapter.bindToRecyclerView(rv);
        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);
        // Must be set before initPageLoader fires the first request.
        psDeliverId = loginInfo == null ? "0" : loginInfo.getPsDeliverId();
    }

    private void initPageLoader() {
        // Pages of pageSize records, 10 here, fill depositAdapter.
        pageLoader = new PageLoader<>(this, depositAdapter, pageSize);
        pageLoader.setPtrFrameLayout(ptrFrameLayout);
        pageLoader.setStateLayoutManager(stateLayoutManager);
        // Scrolling to the end requests the next page through requestDeposits.
        pageLoader.setLoadMoreEnabled(true);
        pageLoader.setRequest(this::requestDeposits);
        // Starts loading immediately when the screen opens.
        pageLoader.refresh();
    }

    final void refreshData() {
        pageLoader.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this);
        setContentView(R.layout.activity_deposit_detail_m);

        // Injection happens before ButterKnife binding and before initView.
        getActivityComponent().inject(this);

        setActionBarVisible(true);
        setBackVisible(true);
        showTitle("保证金流水");

        ButterKnife.bind(this);

        // initView must run first: it creates depositAdapter and sets psDeliverId, which the page
        // loader and its first request need.
        initView();
        initPageLoader();
    }
}
