/*
 * Lists a deliverer's orders with status code 4, built the same way as the cancelled-order screen.
 * It uses a paged, pull-to-refresh list, a custom title bar with back and search, and a state
 * layout with retry. onCreate styles the title, attaches the state layout, and then runs
 * initRecyclerView, which creates the adapter and calls bindClickListeners to build the
 * PageLoader. PageLoader fetches pages of ten from getOrderHistory and loads the first page at
 * once. Tapping a row opens its details with code 4.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 已完成订单
 */
public class CompleteOrderActivity extends BaseTitleActivity {
    @BindView(R.id.rv_neworder)
    RecyclerView mRvNewOrder;

    @BindView(R.id.pcf) PtrFrameLayout pcf;

    @BindView(R.id.layout_root) RootFrameLayout layout;
    @BindView(R.id.rl_title) RelativeLayout llTitle;
    @BindView(R.id.content_cc_title) TextView content;
    @BindView(R.id.btn_cc_back) ImageButton ivBack;

    private OrderListAdapter orderAdapter;
    private List<OrderRecordsParser> orders = new ArrayList<>();
    /**
     * Page length given to PageLoader and passed back into each fetchPage call.
     */
    private int pageSize = 10;
    /**
     * Created only when a deliverer id is stored.
     */
    private PageLoader<OrderRecordsParser> pageLoader;
    private Unbinder unbinder;


    @Inject Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_neworder);
        StatusBarUtil.setStatusBar(this,R.color.color_33CBB7);
        getActivityComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        setUpStateLayout();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Views are released before the base class finishes tearing down.
        unbinder.unbind();
        super.onDestroy();
    }

    void onBackButtonClick(View v) {
        this.finish();
    }
    final void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object comes from the adapter's current data at the tapped position.
        OrderRecordsParser item = (OrderRecordsParser) adapter.getData().get(position);
        if(item!=null) {
            navigator.openOrderDetails(4, item);
        }
    }

    void onBackTextClick(View v) {
        navigator.openOrderSearch();
    }

    private void setUpStateLayout() {
        // Rebuilds the state layout around layout_root; its net_work_retry button calls
        // reloadOrders.
        stateLayoutManager = stateLayoutManager.with(this)
                .setEmptyLayout(R.layout.activity_order_no_data)
                .setRetryId(R.id.net_work_retry)
                .setRetryCallback(this::reloadOrders)
                .build()
                .attachTo(layout);

        ImageView ivLoading = (ImageView) findViewById(R.id.iv_loading);
        // The loading image may be absent, hence the check; the animation plays only after start.
        if (null != ivLoading) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            ivLoading.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    /**
     * Builds the PageLoader. It must run after initRecyclerView assigns orderAdapter and after
     * setUpStateLayout builds stateLayoutManager, both of which the loader receives.
     */
    private void bindClickListeners() {
        final String deliverId = DeliveryUtils.getDeliverId(this);
        if (!TextUtils.isEmpty(deliverId)) {
            pageLoader = new PageLoader<>(this, orderAdapter, pageSize);
            pageLoader.setRefreshLayout(pcf);
            pageLoader.setStateLayout(stateLayoutManager);
            pageLoader.setPageListener(new PageLoader.PageListener<PageData<OrderRecordsParser>>() {
                @Override
                public void onFinally() {
                }

                @Override
                public void onData(PageData<OrderRecordsParser> data) {
                    if(data.data.size() > 0) {
                    }
                }
            });
            pageLoader.setDataSource(new PageLoader.DataSource<OrderRecordsParser>() {
                @Override
                public io.reactivex.Observable<PageData<OrderRecordsParser>> fetchPage(int pageOffset, int pageSize) {
                    // PageLoader supplies the offset and size; the status code is fixed at 4.
                    return dataManager.getOrderHistory(deliverId, 4, pageOffset, pageSize);
                }
            });
            // Loads the first page as soon as the loader is set up.
            pageLoader.refresh();
        }
    }

    /**
     * Reuses the share button as the search button and points the custom back button at finish.
     */
    private void initTitleBar(){
        showTitleRes(R.string.oder_manger_oder);
        getTitleText().setTextColor(Color.WHITE);
        getActionBarLayout().setBackgroundColor(DeliveryUtils.getColor(this,R.color.color_33CBB7));
        getShareButton().setImageResource(R.drawable.nav_search_ic);
        getBackButton().setImageResource(R.drawable.back_white);
        setActionBarVisible(true);
        setShareVisible(true);
        llTitle.setVisibility(View.VISIBLE);
        getShareButton().setOnClickListener(this::onBackTextClick);
        content.setText(getString(R.string.complete_order));
        ivBack.setOnClickListener(this::onBackButtonClick);

    }


    private void initRecyclerView() {
        mRvNewOrder.setLayoutManager(new LinearLayoutManager(this));
        // Lets RecyclerView skip remeasuring itself when only its items change.
        mRvNewOrder.setHasFixedSize(true);
        orderAdapter = new OrderListAdapter(R.layout.item_order_view, orders);
        // Code 4 matches the status sent to getOrderHistory and to openOrderDetails.
        orderAdapter.setState(4);
        mRvNewOrder.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.activity_order_no_data,null));
        // Placed after the adapter exists, because the PageLoader built here takes orderAdapter.
        bindClickListeners();
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);
    }

    /**
     * Serves as the state layout's retry callback, reloading from the first page.
     */
    final void reloadOrders() {
        pageLoader.refresh();
    }


}
