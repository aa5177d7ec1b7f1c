/*
 * Shows the delivery person's exception-state orders in a paged, pull-to-refresh list and opens an
 * order's details when one is tapped. onCreateView binds the views, then sets up the action bar,
 * the loading and state views, and the list. The list setup creates the adapter, starts the first
 * load, and registers a receiver on the host activity. loadOrders builds one PageLoader that
 * fetches pages through dataManager for the current deliver id. That loader is shared by
 * refreshOrders and by the receiver, and it is null when there is no deliver id.
 */
package com.evritro.distribution.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.ui.base.BaseSwitchFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderListAdapter;
import com.evritro.distribution.ui.home.map.DistanceCalculateUtil;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists exception-state orders in a paged, pull-to-refresh list. The list reloads whenever a
 * broadcast with the action "com.evritro.distribution.ui.home.fragment.exception" arrives.
 */
public class OrderExceptionFragment extends BaseSwitchFragment  {
    @Inject
    Navigator navigator;

    @BindView(R.id.ib_share)
    ImageButton ibSearch;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout pcf;
    @BindView(R.id.layout_root)
    RootFrameLayout layout;
    @BindView(R.id.actionbar_layout)
    RelativeLayout actionbarLayout;
    @BindView(R.id.content_title)
    TextView contentTitle;

    @BindView(R.id.rv_excepend)
    RecyclerView mRVnewOrder;

    /**
     * Number of records requested per page; it is passed both to the PageLoader and back into each
     * fetchPage call.
     */
    private int pageSize = 10;
    /**
     * Created only by loadOrders, and only when a deliver id exists; until then it is null.
     */
    private PageLoader<OrderRecordsParser> pageLoader;
    private Unbinder unbinder;
    private OrderListAdapter adapter;
    /**
     * Backing list handed to the adapter; the adapter and PageLoader fill it, and nothing here
     * writes to it directly.
     */
    private List<OrderRecordsParser> orders = new ArrayList<>();
    private ExceptionReceiver exceptionReceiver;

    /**
     * Replaces the inherited stateLayoutManager with one attached to the root layout. It shows the
     * no-data layout when empty and sends retry taps to OrderExceptionRetryListener.
     */
    private void initLoadingView(View view) {
        stateLayoutManager = stateLayoutManager.newBuilder(getActivity()).emptyDataView(R.layout.activity_order_no_data)
                .retryViewId(R.id.net_work_retry).onRetryListener(OrderExceptionRetryListener.create(this)).build().attachTo(layout);

        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        // The loading image is optional in the layout; when present, its frame animation is
        // started right away.
        if (ivLoading != null) {
            AnimationDrawable ad = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            ivLoading.setImageDrawable(ad);
            ad.start();
        }
    }
    /**
     * Looks up the record through the adapter's own data, so the position must be an index into
     * that list. A null entry opens nothing, and any other record opens the details screen with
     * mode 5.
     */
    final void onOrderItemClick(BaseQuickAdapter adapter,View view, int position) {
        OrderRecordsParser item =  (OrderRecordsParser) adapter.getData().get(position);
        if (item != null) {
          navigator.openOrderDetails(5,item);
        }
    }

    private void initActionBar() {
        actionbarLayout.setBackgroundColor(DeliveryUtils.getColor(getActivity(), R.color.color_33CBB7));
        contentTitle.setText(R.string.oder_manger_oder_exp);
        ibSearch.setImageResource(R.drawable.nav_search_ic);
        ibSearch.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVnewOrder.setLayoutManager(layoutManager);


        // The adapter wraps the orders field itself, so pages added through the adapter land in
        // that list.
        adapter = new OrderListAdapter(R.layout.item_order_view, orders);
        adapter.setState(6);
        // Inflated without a parent, so the empty view's layout params come from the adapter
        // rather than from the RecyclerView.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate((R.layout.activity_order_no_data), null));
        mRVnewOrder.setAdapter(adapter);
        // Loads the first page before the receiver exists, so a broadcast can only trigger a
        // refresh once a loader may have been created.
        loadOrders();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evritro.distribution.ui.home.fragment.exception");
        // A second call while a receiver is still registered releases the old one first, so at
        // most one ExceptionReceiver listens at a time.
        if (exceptionReceiver != null) {
            getActivity().unregisterReceiver(exceptionReceiver);
        }
        exceptionReceiver = new ExceptionReceiver();
        // Registered against the host activity, not the fragment. Any earlier registration is
        // released above; the last one is unregistered in onDestroy.
        getActivity().registerReceiver(exceptionReceiver, filter);
        adapter.setOnItemClickListener(OrderExceptionItemClickListener.create(this));
    }

    /**
     * With an empty deliver id nothing is created or loaded, pageLoader stays null, and the list
     * stays on its empty view.
     */
    private void loadOrders() {
        String delivereid = DeliveryUtils.getDeliverId(getActivity());
        if (!TextUtils.isEmpty(delivereid)) {
            pageLoader = new PageLoader<>(getActivity(), adapter, pageSize);
            pageLoader.setRefreshView(pcf);
            pageLoader.setStateLayoutManager(stateLayoutManager);
            // The loader reports each arriving page here and takes care of refresh and state views
            // itself.
            pageLoader.setPageListener(new PageLoader.PageListener<PageData<OrderRecordsParser>>() {
                @Override
                public void onFinally() {

                }

                @Override
                public void onData(PageData<OrderRecordsParser> data) {
                    // Only a page with at least one record is used. Its first record's market
                    // coordinates are stored in the shared login info, then a distance calculation
                    // is started on the application context if the helper is available.
                    if (data.data.size() > 0) {
                        OrderRecordsParser record = data.data.get(0);
                        LoginInfoUtil.getInstance().setMarketLatitude(record.getMarketLatitude());
                        LoginInfoUtil.getInstance().setMarketLongitude(record.getMarketLongitude());
                        DistanceCalculateUtil calculateUtil = DistanceCalculateUtil.get(CcApplication.application);
                        if (calculateUtil != null) {
                            calculateUtil.distanceCalculate(CcApplication.application);
                        }
                    }
                }
            });
            pageLoader.setDataSource(new PageLoader.DataSource<OrderRecordsParser>() {
                @Override
                public io.reactivex.Observable<PageData<OrderRecordsParser>> fetchPage(int page, int pageSize) {
                    // Captures the deliver id read when loadOrders ran, so every page, including
                    // refreshes, is fetched for that same id.
                    return dataManager.getOrderRecords(delivereid, page, pageSize);
                }
            });
            pageLoader.load();
        }
    }

    /**
     * Requires loadOrders to have created pageLoader; it reloads through the same loader and data
     * source.
     */
    final void refreshOrders() {
        pageLoader.load();
    }

    @OnClick({R.id.ib_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                navigator.openOrderSearch();
                break;
        }
    }

    @Override
    public void initInjector() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before the init calls below, because all three use bound fields.
        View view = inflater.inflate(R.layout.fragment_order_exception, null);
        unbinder = ButterKnife.bind(this, view);
        initActionBar();
        initLoadingView(view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the receiver registered on the activity in initRecyclerView.
        getActivity().unregisterReceiver(exceptionReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; the second ButterKnife.bind in onViewCreated
        // returns an Unbinder that is not kept.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reclaims the status bar and makes it
        // transparent, fitting system windows.
        if (!hidden) {
            StatusBarHelper.getInstance(getActivity())
                    .setFragmentKey(this)
                    .setFitsSystemWindows(true)
                    .setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, after onCreateView, so navigator is only available once the view
        // exists.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
    }

    class ExceptionReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores other actions and broadcasts that arrive before a loader exists; otherwise
            // it refreshes the list through the shared loader.
            if(intent.getAction().equals("com.evritro.distribution.ui.home.fragment.exception") && pageLoader != null){
                pageLoader.refresh();
            }
        }
    }
}
