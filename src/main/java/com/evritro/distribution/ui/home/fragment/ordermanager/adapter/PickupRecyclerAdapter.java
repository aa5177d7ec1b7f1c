/*
 * Binds each store row of a pickup list: the row shows the store name and shop number, a dial
 * button for the store's mobile number, and a nested RecyclerView of that store's pick records
 * driven by an OrderAdapter. When the inner adapter reports a completed pickup, the row's listener
 * calls ApiService behind a loading indicator: pointsPickGoods for order type 3, bindDevice
 * otherwise. A true result removes the record from the inner list and removes the store row once
 * its pick list is empty. It also switches the page listener to page 1 and sends broadcasts. The
 * api and the index listener are shared by all rows and are set through setters after
 * construction.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.order.PickRecordListParser;
import com.evritro.distribution.model.order.RecordsParser;
import com.evritro.distribution.ui.base.BaseFragment;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.refresh.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 取货店铺列表适配器
 */
public class PickupRecyclerAdapter extends BaseQuickAdapter<RecordsParser, PickupRecyclerAdapter.MyBaseViewHolder> {

    /**
     * Shared by every row: each bind passes it to the new OrderAdapter and the pickup requests
     * call it, so setOrderApi must run before rows are bound or a pickup is completed.
     */
    private ApiService api;
    /**
     * Overwritten on every bind, so it refers to the inner adapter of the most recently bound row
     * rather than of any particular row; the pickup callbacks use their own captured adapter
     * instead.
     */
    private OrderAdapter mAdapter;
    /**
     * Optional; when it is null, a successful pickup skips the page switch.
     */
    private BaseFragment.PageListener indexListener;

    public PickupRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PickupRecyclerAdapter(List<RecordsParser> data) {
        super(data);
    }

    public void setIndexListener(BaseFragment.PageListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setOrderApi(ApiService api) {
        this.api = api;
    }

    public PickupRecyclerAdapter(int layoutResId, List<RecordsParser> data) {
        super(layoutResId, data);
        // Only this constructor installs the custom LoadMoreView; the other two keep the library
        // default.
        setLoadMoreView(new LoadMoreView());
    }

    /**
     * Runs for each bound store row; the title joins the two values, so store name A with shop
     * number 12 reads "A(12)".
     */
    @Override
    protected void convert(MyBaseViewHolder helper, RecordsParser item) {
        helper.setText(R.id.tv_shop_name, item.getStoreName() + "(" + item.getShopNo() + ")");
        String storeId = item.getStoreId();
        List<PickRecordListParser> pickRecordList = item.getPickRecordList();
        // Rows with a null or empty pick list are still bound, with an empty inner list.
        if (pickRecordList != null && pickRecordList.size() > 0) {
            // 给每个对象赋值
            for (PickRecordListParser recordList : pickRecordList) {
                // Copies the store id onto each pick record, so an inner row carries the id of the
                // store it belongs to.
                recordList.setStoreId(storeId);
            }
        }
        // The layout position passed here is shadowed inside the pickup callbacks by the inner
        // record position that OrderAdapter reports.
        helper.bindView(item, pickRecordList != null ? pickRecordList : new ArrayList<PickRecordListParser>(), helper.getLayoutPosition());
    }

    // 店铺列表项
    public class MyBaseViewHolder extends BaseViewHolder {

        private ImageView ivPhone;
        private RecyclerView rvOrder;

        public MyBaseViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Looks up the views, wires the dial button and builds a fresh OrderAdapter on every bind,
         * so a recycled holder does not keep the previous store's records or pickup listener.
         */
        private void bindView(RecordsParser item, final List<PickRecordListParser> pList, final int position) {
            // 初始化控件
            ivPhone = (ImageView) itemView.findViewById(R.id.iv_phone);
            rvOrder = (RecyclerView) itemView.findViewById(R.id.rv_order);

            ivPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobileNo()));
                    mContext.startActivity(intent);
                }
            });

            final Integer orderType = item.getOrderType();
            // Captured in a final local so the callbacks below refresh this row's inner list even
            // after mAdapter has moved on to another row.
            final OrderAdapter adapter = new OrderAdapter(pList, api, orderType);
            mAdapter = adapter;
            rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
            rvOrder.setAdapter(mAdapter);
            mAdapter.setPickupGoodsListener(new OrderAdapter.PickupGoodsListener() {
                private void getPickGoods(final int position, final PickRecordListParser recordList) {
                    // Sends the delivery id from DeliveryUtils with the record's sub-order id; the
                    // observer runs with the loading transformer applied.
                    api.bindDevice(DeliveryUtils.getDeliverId(mContext), recordList.getCoSubOrderId())
                            .compose(ObservableTransformers.withLoading(mContext))
                            .subscribe(new ErrorObserver<Boolean>(mContext) {
                                @Override
                                protected void handleError(int code, Throwable throwable) {
                                    super.handleError(code, throwable);
                                    // 解析API异常
                                    int ERROR_004 = 9000;
                                    // Only error code 9000 sets the record's can-pick-up flag;
                                    // other errors are left to the base ErrorObserver handling.
                                    if (code == ERROR_004) {
                                        recordList.setCanPickUp(true);
                                    }
                                }

                                @Override
                                public void onNext(Boolean data) {
                                    super.onNext(data);
                                    // The flag is set for both true and false results; the toast
                                    // tells the two apart, and only a true result goes on to
                                    // remove anything in pickGoods.
                                    recordList.setCanPickUp(true);
                                    ToastUtil.showShort(data ? mContext.getResources().getString(R.string.pick_success) : mContext.getResources().getString(R.string.pick_failure));
                                    pickGoods(data, pList, position);
                                }
                            });
                }

                private void getPointsPickGoods(final String etName, final int position, String phone, final PickRecordListParser item) {
                    // Points orders send the etName value that the inner adapter passes, not the
                    // sub-order id.
                    api.pointsPickGoods(DeliveryUtils.getDeliverId(mContext), etName)
                            .compose(ObservableTransformers.withLoading(mContext))
                            .subscribe(new ErrorObserver<Boolean>(mContext) {
                                @Override
                                protected void handleError(int code, Throwable throwable) {
                                    super.handleError(code, throwable);
                                    // 解析API异常
                                    int ERROR_004 = 9000;
                                    if (code == ERROR_004) {
                                        item.setCanPickUp(true);
                                    }
                                }

                                @Override
                                public void onNext(Boolean data) {
                                    super.onNext(data);
                                    item.setCanPickUp(true);
                                    ToastUtil.showShort(data ? mContext.getResources().getString(R.string.pick_success) : mContext.getResources().getString(R.string.pick_failure));
                                    pickGoods(data, pList, position);
                                }
                            });
                }

                // Does nothing for a false result. For a true one, it first removes the picked
                // record at position from the inner list. It then reads the store row at this
                // holder's current layout position and drops that row if its pick list is now null
                // or empty. For example, a store with a single record loses that record and then
                // its row.
                private void pickGoods(Boolean data, List<PickRecordListParser> pList, int position) {
                    // 接单成功之后
                    if (data) {
                        if (indexListener != null) {
                            indexListener.onPageSelected(1);
                        }
                        // 移除已取货的订单
                        if (pList.size() > position) {
                            // The bounds check keeps a stale inner position from throwing when the
                            // list has already shrunk.
                            pList.remove(position);
                            adapter.setData(pList);
                            notifyDataSetChanged();
                        }
                        // 如果有下一个
                        if (getData().size() != 0 && getData().size() > getLayoutPosition()) {
                            // getLayoutPosition is read when the callback runs, so it reflects
                            // where this holder sits now, which can differ from its position when
                            // it was bound.
                            List<PickRecordListParser> recordList = null;
                            if (getData().get(getLayoutPosition()) != null) {
                                recordList = getData().get(getLayoutPosition()).getPickRecordList();
                            }
                            // 如果没有下一个了, 就移除自己
                            if (recordList == null || recordList.size() == 0) {
                                // Removing the row before the size check is what lets the
                                // empty-list broadcast below fire once the last store has been
                                // picked up.
                                getData().remove(getLayoutPosition());
                                notifyDataSetChanged();
                                // 移除后列表为空则发送广播
                                if (getData().size() == 0){
                                    // Sent only when no store rows remain, with the
                                    // ScanResultActivity action string.
                                    Intent intent = new Intent();
                                    intent.setAction("com.evritro.orderManager.ScanResultActivity");
                                    mContext.sendBroadcast(intent);
                                }
                            }
                        }
                        // Sent after every successful pickup, whether or not any row was removed,
                        // so receivers of the pickup action can refresh.
                        Intent intent = new Intent();
                        intent.setAction("com.evritro.orderManager.pickup");
                        mContext.sendBroadcast(intent);
                    }
                }

                @Override
                public void completePickupGoods(String etName, int position, String phone) {
                    // With no stored delivery id, no request is made and nothing on screen
                    // changes.
                    if (!TextUtils.isEmpty(DeliveryUtils.getDeliverId(mContext))) {
                        PickRecordListParser item = pList.get(position);
                        // Order type 3 goes to the points pickup call; any other type uses
                        // bindDevice.
                        if (orderType == 3) {
                            getPointsPickGoods(etName, position, phone, item);
                        } else {
                            getPickGoods(position, item);
                        }

                    }

                }
            });
        }
    }
}
