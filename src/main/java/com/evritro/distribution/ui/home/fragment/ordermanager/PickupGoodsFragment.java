/*
 * Shows the deliverer's pickup records as a paged, pull-to-refresh list and reloads it when
 * order-related broadcasts arrive. onViewCreated registers the receiver and then builds the
 * adapter, which starts the first load. That load goes through a PageLoader whose data source
 * fetches each page for the stored deliverer id. The receiver and refreshPickupPages reuse that
 * loader. createView binds views and attaches the state layout with a retry callback; onDestroy
 * unbinds and unregisters the receiver.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.order.RecordsParser;
import com.evritro.distribution.ui.base.BaseFragment;
import com.evritro.distribution.ui.base.BaseLazyFragment;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.PickupRecyclerAdapter;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 取件设置
 */

public class PickupGoodsFragment extends BaseLazyFragment {

    @BindView(R.id.layout_root)
    RootFrameLayout layout;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout pcf;
    @BindView(R.id.rv_pickup_goods)
    RecyclerView mRvPickup;

    private Unbinder unbinder;
    private PickupRecyclerAdapter adapter;
    private ReceiveBroadCastReceiver receiver;
    private List<RecordsParser> records = new ArrayList<>();

    /**
     * Stays null when no deliverer id is set at load time. refreshPickupPages requires it to
     * exist; the receiver skips the refresh without it.
     */
    private PageLoader<RecordsParser> pageLoader;
    /**
     * Number of records requested per page.
     */
    private int pageSize = 15;

    public static PickupGoodsFragment newInstance(OrderManagerFragment parentFragment) {
        PickupGoodsFragment fragment = new PickupGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderState", "pickFragment");
        fragment.setArguments(bundle);
        // The parent must implement BaseFragment.PageListener, or this cast throws
        // ClassCastException.
        fragment.setPageListener((BaseFragment.PageListener) parentFragment);
        return fragment;
    }

    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for the scan-result action and for the two actions OrderSearchActivity sends
        // after receive, rethrow and status-mark successes.
        filter.addAction("com.evritro.orderManager.ScanResultActivity");
        filter.addAction("orderManager.ReceiveOrderFragment");
        filter.addAction("com.evritro.distribution.ui.home.fragment.only.distri");
        // Unregisters an earlier receiver first, so a repeated call leaves only one registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new ReceiveBroadCastReceiver();
        getActivity().registerReceiver(receiver, filter);
    }

    private void setupRecyclerView() {
        mRvPickup.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PickupRecyclerAdapter(R.layout.item_pick_up, records);
        // Shown while the adapter has no records.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.activity_order_no_data, null));
        adapter.setIndexListener(pageListener);
        adapter.setOrderApi(dataManager);
        mRvPickup.setAdapter(adapter);
        // Loading needs the adapter, so it runs last.
        loadPickupPages();
    }

    private void loadPickupPages() {
        // The id is read once and captured by the data source, so every later page uses the id
        // from load time.
        final String deliverId = DeliveryUtils.getDeliverId(this.getActivity());

        if (!TextUtils.isEmpty(deliverId)) {
            pageLoader = new PageLoader<>(getActivity(), adapter, pageSize);
            pageLoader.setRefreshLayout(pcf);
            pageLoader.setStateLayoutManager(stateLayoutManager);
            pageLoader.setPageListener(new PageLoader.PageListener<PageData<RecordsParser>>() {
                @Override
                public void onFinally() {

                }

                @Override
                public void onData(PageData<RecordsParser> data) {

                }
            });

            pageLoader.setDataSource(new PageLoader.DataSource<RecordsParser>() {
                @Override
                public io.reactivex.Observable<PageData<RecordsParser>> fetchPage(int page, int pageSize) {
                    // page and pageSize are supplied by the loader on each fetch.
                    return dataManager.getRecords(deliverId, page, pageSize);
                }
            });

            pageLoader.load();
        }

    }

    final void refreshPickupPages() {
        pageLoader.load();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pickup_goods, null);
        unbinder = ButterKnife.bind(this, root);
        // The retry view is wired to a PickupGoodsRetryCallback made with this fragment.
        stateLayoutManager = stateLayoutManager.newBuilder(this.getActivity())
                .emptyDataView(R.layout.activity_order_no_data)
                .retryViewId(R.id.net_work_retry)
                .onRetryListener(PickupGoodsRetryCallback.create(this))
                .build()
                .attachTo(layout);
        // Starts the loading animation only if the inflated layout contains the loading image.
        ImageView iv_loading = (ImageView) root.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            iv_loading.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
        return root;
    }


    @Override
    public void initInjector() {

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before setupRecyclerView, which hands dataManager to the adapter and
        // the data source.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        // The receiver is registered before the first load starts.
        registerOrderReceiver();
        setupRecyclerView();
    }

    /**
     * Every filtered action triggers the same refresh; the intent's contents are not read.
     */
    public class ReceiveBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pageLoader != null) {
                pageLoader.refresh();
            }
        }
    }

}
