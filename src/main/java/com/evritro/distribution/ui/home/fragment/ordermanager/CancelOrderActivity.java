/*
 * Lists a deliverer's orders with status code 5 in a paged, pull-to-refresh list under a custom
 * title bar. The back button closes the screen and the search button opens order search. onCreate
 * binds the views, styles the title, attaches a state layout to the root, and then builds the
 * adapter and the PageLoader. PageLoader fetches pages of ten from getOrderHistory and drives both
 * the refresh layout and the state layout. The first load and the retry action both go through
 * pageLoader.refresh, and tapping a row opens its details with code 5.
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

public class CancelOrderActivity extends BaseTitleActivity {

    @BindView(R.id.rv_neworder)
    RecyclerView mRvNewOrder;

    @BindView(R.id.pcf) PtrFrameLayout pcf;
    @BindView(R.id.rl_title) RelativeLayout llTitle;
    @BindView(R.id.btn_cc_back) ImageButton ivBack;
    @BindView(R.id.content_cc_title) TextView content;
    @BindView(R.id.view_line)View line;
    @BindView(R.id.layout_root) RootFrameLayout layout;
    /**
     * Page length given to PageLoader; it comes back to the data source as fetchPage's pageSize.
     */
    private int pageSize = 10;
    /**
     * Created only when a deliverer id is stored; otherwise it stays null and no page is ever
     * requested.
     */
    private PageLoader<OrderRecordsParser> pageLoader;

    /**
     * Backing list handed to the adapter at construction.
     */
    private List<OrderRecordsParser> orders = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    private Unbinder unbinder;

    @Inject Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_neworder);
        StatusBarUtil.setStatusBar(this,R.color.color_33CBB7);
        getActivityComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        bindClickListeners();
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
            navigator.openOrderDetails(5, item);
        }
    }

    void onBackTextClick(View v) {
        navigator.openOrderSearch();
    }



    private void setUpStateLayout() {
        // Rebuilds the state layout around layout_root with the no-data layout as its empty view;
        // its net_work_retry button calls reloadOrders.
        stateLayoutManager = stateLayoutManager.with(this)
                .setEmptyLayout(R.layout.activity_order_no_data)
                .setRetryId(R.id.net_work_retry)
                .setRetryCallback(this::reloadOrders)
                .build()
                .attachTo(layout);

        ImageView ivLoading = (ImageView) findViewById(R.id.iv_loading);
        // The loading image may be absent, hence the check. A frame animation does not play until
        // start is called.
        if (null != ivLoading) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            ivLoading.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    /**
     * Besides styling the title, it reuses the share button as the search button and wires both
     * back and search.
     */
    private void bindClickListeners() {

        showTitleRes(R.string.oder_manger_oder);
        getTitleText().setTextColor(Color.WHITE);
        getActionBarLayout().setBackgroundColor(DeliveryUtils.getColor(this,R.color.color_33CBB7));
        getShareButton().setImageResource(R.drawable.nav_search_ic);
        getBackButton().setImageResource(R.drawable.back_white);
        llTitle.setVisibility(View.VISIBLE);
        setActionBarVisible(true);
        setShareVisible(true);
        getShareButton().setOnClickListener(this::onBackTextClick);
        content.setText(getString(R.string.cance_order));
        ivBack.setOnClickListener(this::onBackButtonClick);

    }

    private void initRecyclerView() {
        mRvNewOrder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderListAdapter(R.layout.item_order_view, orders);
        // Code 5 matches the status sent to getOrderHistory and to openOrderDetails.
        orderAdapter.setState(5);
        // The adapter gets its own no-data view, separate from the state layout's empty layout.
        orderAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.activity_order_no_data,null));
        mRvNewOrder.setAdapter(orderAdapter);
        // Must follow the adapter's creation, because PageLoader is given orderAdapter.
        initPageLoader();
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);
    }
    private void initPageLoader() {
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
                    // A null page reveals the divider line.
                    if (data==null){
                        line.setVisibility(View.VISIBLE);
                    }
                }
            });
            pageLoader.setDataSource(new PageLoader.DataSource<OrderRecordsParser>() {
                @Override
                public io.reactivex.Observable<PageData<OrderRecordsParser>> fetchPage(int pageOffset, int pageSize) {
                    // PageLoader supplies the offset and size; the status code is fixed at 5.
                    return dataManager.getOrderHistory(deliverId, 5, pageOffset, pageSize);
                }
            });
            // Loads the first page as soon as the loader is set up.
            pageLoader.refresh();
        }
    }

    final void reloadOrders() {
        pageLoader.refresh();
    }
}
