/*
 * Binds pick-up records to expandable rows. Each row shows a time, overtime and new-order badges,
 * a flow id and a nested dish list, and offers three actions: complete the pickup, flag stall
 * overtime and mark items out of stock. onCreateViewHolder stores the parent's context, which
 * holders later use for dialogs, broadcasts and layout, so a holder must be created before it is
 * bound. Each row's expanded state lives in its PickRecordListParser rather than in the holder.
 * Pickup completion goes to the listener set through setPickupGoodsListener, while the other two
 * actions call ApiService directly and send a broadcast on success.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.order.ItemListParser;
import com.evritro.distribution.model.order.PickRecordListParser;
import com.evritro.distribution.model.order.TagOutOfStackParser;
import com.evritro.distribution.ui.dialog.MarkGoodsDialog;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.evritro.distribution.utils.common.Constants.FIRST_ORDER;
import static com.evritro.distribution.utils.common.Constants.ORDER_TYPE_PICKUP;
import static com.evritro.distribution.utils.common.Constants.OVERTIME_LIMIT;
import static com.evritro.distribution.utils.common.Constants.YES;

class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PickRecordListParser> pList;
    private ApiService api;
    /**
     * Compared with ORDER_TYPE_PICKUP on every bind, so it must be non-null by then; it picks the
     * time format and whether the stall actions are shown.
     */
    private Integer orderType;
    /**
     * Hour and minute only, used to build a range such as 09:30-10:00 for orders that are not
     * pickups.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Full date and time, used for the single start time of pickup orders.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat allSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    OrderAdapter(List<PickRecordListParser> list, ApiService api) {
    }

    public OrderAdapter(List<PickRecordListParser> pList, ApiService api, Integer orderType) {
        this.pList = pList;
        this.api = api;
        this.orderType = orderType;
    }



    @Override
    public int getItemCount() {
        // pList must be non-null here; it comes from the three-argument constructor or from
        // setData.
        return pList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row whose item list is null is bound with an empty list, so the holder does not keep
        // what it showed for its previous position.
        List<ItemListParser> itemListParser = pList.get(position).getItemListParser();
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.bindView(itemListParser != null ? itemListParser : new ArrayList<>(), position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only place mContext is assigned, so it holds the context of the most recent parent
        // that created a holder.
        this.mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_up_order, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mTvImageNj;
        private ImageView mTvImageC;
        private TextView mTvPsTime;
        private TextView mTvOverTime;
        private TextView mTvTlowId;
        private ImageView mIvExpend;
        private RecyclerView mRvDishes;
        private View mLlBottomBt;
        private DishesAdapter mAdapter;
        private View ivVipFirst;
        private TextView mTvPickOverTime;
        private TextView mTvPickNoGoods;
        private TextView mTvPickComplete;
        private int mImageCLeftMargin;

        private MyViewHolder(View view) {
            super(view);
            mTvImageNj = (ImageView) view.findViewById(R.id.tv_image_nj);
            mTvImageC = (ImageView) view.findViewById(R.id.tv_image_c);
            // Keeps the left margin from the inflated layout so that each bind can restore it
            // before adding any shift.
            mImageCLeftMargin = ((ViewGroup.MarginLayoutParams) mTvImageC.getLayoutParams()).leftMargin;
            mTvPsTime = (TextView) view.findViewById(R.id.tv_ps_time);
            mTvOverTime = (TextView) view.findViewById(R.id.tv_over_time);
            mTvTlowId = (TextView) view.findViewById(R.id.tv_flow_id);
            mIvExpend = (ImageView) view.findViewById(R.id.iv_expend);
            mRvDishes = (RecyclerView) view.findViewById(R.id.rv_dishes);
            mLlBottomBt = view.findViewById(R.id.ll_bottom_bt);
            ivVipFirst = view.findViewById(R.id.iv_vip_first);
            mTvPickOverTime = (TextView) view.findViewById(R.id.tv_pick_over_time);
            mTvPickNoGoods = (TextView) view.findViewById(R.id.tv_pick_no_goods);
            mTvPickComplete = (TextView) view.findViewById(R.id.tv_pick_complete);
        }

        private void bindView(List<ItemListParser> list, final int position) {
            // The listener is attached only when a pickup listener exists and the record allows
            // pickup; otherwise it is cleared so a reused holder does not keep the previous row's
            // action.
            if (pickupGoodsListener != null && pList.get(position).isCanPickUp()) {
                mTvPickComplete.setOnClickListener((v) -> {
                            new SubmitTipsDialog(mContext, "确定取货完成?", () -> pickUpGoods(position)).show();
                        }
                );
            } else {
                mTvPickComplete.setOnClickListener(null);
            }

            PickRecordListParser parser = pList.get(position);
            String s = "";
            Long startTime = parser.getStartTime();
            Long endTime = parser.getEndTime();
            Integer isFirstOrder = parser.getIsFirstOrder();
            if (FIRST_ORDER.equals(isFirstOrder)) {
                ivVipFirst.setVisibility(View.VISIBLE);
            } else {
                ivVipFirst.setVisibility(View.GONE);
            }
            final Long coSubOrderId = parser.getCoSubOrderId();
            // Both stall actions are reset to visible on every bind, then hidden below for pickup
            // orders or stall overtime, so a recycled holder starts from a known state.
            mTvPickOverTime.setVisibility(View.VISIBLE);
            mTvPickNoGoods.setVisibility(View.VISIBLE);
            // Pickup orders show the full start date and time; other orders show a range only when
            // both times are present, and otherwise show an empty string.
            if (orderType.equals(ORDER_TYPE_PICKUP)){
                s = startTime != null ? allSdf.format(new Date(startTime)) : "";
                mTvPickOverTime.setVisibility(View.INVISIBLE);
                mTvPickNoGoods.setVisibility(View.INVISIBLE);
            } else if (startTime != null && endTime != null) {
                s = sdf.format(new Date(startTime)) + "-" + sdf.format(new Date(endTime));
            }

            mTvPsTime.setText(s);
            // The badge appears only when the overtime exceeds OVERTIME_LIMIT; its text is built
            // from the value passed through TextHelper.trimZeros.
            if (parser.getOverTime() > OVERTIME_LIMIT) {
                String s1 = "超时" + TextHelper.trimZeros(String.valueOf(parser.getOverTime())) + "分钟";
                mTvOverTime.setVisibility(View.VISIBLE);
                mTvOverTime.setText(s1);
            } else {
                mTvOverTime.setVisibility(View.GONE);
            }

            // When the stall overtime flag is YES, the icon is shown and the stall-overtime action
            // is hidden.
            if (YES.equals(parser.getIsShopOvertime())) {
                mTvImageC.setVisibility(View.VISIBLE);
                mTvPickOverTime.setVisibility(View.INVISIBLE);
            } else {
                mTvImageC.setVisibility(View.INVISIBLE);
            }
            ((ViewGroup.MarginLayoutParams) mTvImageC.getLayoutParams()).leftMargin = mImageCLeftMargin;
            mTvImageC.requestLayout();
            if(orderType.equals(ORDER_TYPE_PICKUP)){
                setOverTimeImageMargin();
                mTvImageNj.setVisibility(View.VISIBLE);
            } else{
                mTvImageNj.setVisibility(View.GONE);
            }
            // The new-order flag decides the final visibility of mTvImageNj, replacing what the
            // order-type branch set. For a pickup order that is also new, setOverTimeImageMargin
            // runs twice, so the icon shifts by 10% of the screen width, e.g. 108 px on a 1080-px
            // screen.
            Integer isNewOrder = parser.getIsNewOrder();
            if (YES.equals(isNewOrder)) {
                mTvImageNj.setVisibility(View.VISIBLE);
                setOverTimeImageMargin();
                mTvImageNj.setImageResource(R.drawable.new_ic);
            } else {
                mTvImageNj.setVisibility(View.GONE);
            }
            pList.get(position).getEndTime();
            mTvPickOverTime.setOnClickListener((v) -> {
                new SubmitTipsDialog(mContext, "确定档主超时?", () -> pickOverTime(position)).show();
            });

            mTvPickNoGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the row's item list. On confirm, the chosen goods ids are
                    // sent together with the sub-order id, and nothing is sent when that id is
                    // null.
                    new MarkGoodsDialog(mContext, pList.get(position).getItemListParser(), new MarkGoodsDialog.MarkGoodsListener() {
                        @Override
                        public void onDetermineClick(List<Long> list) {
                            if (coSubOrderId != null) {
                                TagOutOfStackParser parser1 = new TagOutOfStackParser();
                                parser1.setGoodIds(list);
                                parser1.setCoSubOrderId(coSubOrderId);
                                api.tagOutOfStack(parser1).subscribe(new ErrorObserver<Integer>(mContext) {
                                    @Override
                                    public void onNext(Integer time) {
                                        super.onNext(time);
                                        // A result of 1 counts as success; the broadcast carries
                                        // the given action so that its receivers can react.
                                        if (time != null && time == 1) {
                                            Intent intent = new Intent();
                                            intent.setAction("com.evritro.orderManager.ScanResultActivity");
                                            mContext.sendBroadcast(intent);
                                            ToastUtil.showToast("缺货标记成功");
                                        } else {
                                            ToastUtil.showToast("缺货标记失败");
                                        }
                                    }
                                });
                            }
                        }
                    }).show();
                }
            });
            // The icon and the visibility of the dishes and buttons follow the stored open flag,
            // so the expanded state survives recycling.
            mIvExpend.setSelected(pList.get(position).getOpen());
            mRvDishes.setVisibility(pList.get(position).getOpen() ? View.VISIBLE : View.GONE);
            mLlBottomBt.setVisibility(pList.get(position).getOpen() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIvExpend.setSelected(!pList.get(position).getOpen());
                    mRvDishes.setVisibility(View.VISIBLE);
                    mRvDishes.setVisibility(pList.get(position).getOpen() ? View.GONE : View.VISIBLE);
                    mLlBottomBt.setVisibility(pList.get(position).getOpen() ? View.GONE : View.VISIBLE);
                    PickRecordListParser parser = pList.get(position);
                    parser.setOpen(!parser.getOpen());
                }
            });
            // A new DishesAdapter and layout manager are set on every bind, so the nested list
            // always shows this row's items.
            mAdapter = new DishesAdapter(list);
            mRvDishes.setLayoutManager(new LinearLayoutManager(mContext));
            mRvDishes.setAdapter(mAdapter);


            String flowId = pList.get(position).getFlowId();
            mTvTlowId.setText(flowId);
        }

        /**
         * Flags stall overtime using the courier id from DeliveryUtils and the row's express and
         * store ids. On success it broadcasts the same action as the out-of-stock path and hides
         * the button.
         */
        private void pickOverTime(int position) {
            api.tagStallOvertime(DeliveryUtils.getDeliverId(mContext), pList.get(position).getCoExpressId(), pList.get(position).getStoreId())
                    .subscribe(new ErrorObserver<Boolean>(mContext) {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            super.onNext(isSuccess);
                            if (isSuccess != null && isSuccess) {
                                Intent intent = new Intent();
                                intent.setAction("com.evritro.orderManager.ScanResultActivity");
                                mContext.sendBroadcast(intent);
                                ToastUtil.showToast("档主超时标记成功");
                                mTvPickOverTime.setVisibility(View.INVISIBLE);
                            } else {
                                ToastUtil.showToast("档主超时标记失败");
                            }
                        }
                    });
        }

        /**
         * Adds 5% of the screen width to the current margin, truncated to int by the compound
         * assignment: 1080 gives 54, 720 gives 36. Repeated calls add up until the bind resets the
         * margin.
         */
        private void setOverTimeImageMargin() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvImageC.getLayoutParams();
            layoutParams.leftMargin += DensityUtil.getScreenWidth(mContext) * 0.05;
            mTvImageC.requestLayout();
        }
    }

    /**
     * Skips a null list, a position past the end or a null record; the listener is non-null here
     * because bindView attaches this path only when one was set.
     */
    private void pickUpGoods(int position){
        if (pList != null && pList.size() > position && pList.get(position) != null){
            String coExpressId = pList.get(position).getCoExpressId();
            String storeId = pList.get(position).getStoreId();
            pickupGoodsListener.completePickupGoods(coExpressId, position, storeId);
        }
    }

    private PickupGoodsListener pickupGoodsListener;

    void setPickupGoodsListener(PickupGoodsListener pickupGoodsListener) {
        this.pickupGoodsListener = pickupGoodsListener;
    }

    /**
     * Replaces the whole list and redraws every row; the open flags come with the new records.
     */
    public void setData(List<PickRecordListParser> pList){
        this.pList = pList;
        notifyDataSetChanged();
    }

    /**
     * Receives the express id, row position and store id of the record whose pickup was confirmed.
     */
    interface PickupGoodsListener {
        void completePickupGoods(String expressId, int position, String storeId);
    }

}
