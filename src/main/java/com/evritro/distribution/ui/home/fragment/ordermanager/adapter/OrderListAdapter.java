/*
 * Binds each order record to one row of a BaseQuickAdapter list, picking a row state and then
 * showing the matching times, labels and action buttons. For each row, convert first settles the
 * state: the value given to setState, or, in search mode, one derived from the record by getState.
 * It then fills the parts every row shares (time window, badge, shop grid, address, overtime,
 * distances and flags) and runs a per-state branch that wires button clicks. Confirmed actions go
 * to OrderListener or MarkInterListener, which must be set before the user taps, or the taps do
 * nothing. The orderState field and the three formatters are shared by all rows.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.ui.dialog.MarkExceptionDialog;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.refresh.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Silences the lint warning about the locale-less SimpleDateFormat constructors used in each
 * constructor below.
 */
@SuppressLint("SimpleDateFormat")
public class OrderListAdapter extends BaseQuickAdapter<OrderRecordsParser, BaseViewHolder> {


    /**
     * Receives take-order and re-throw confirmations; while null, confirmed dialogs have no
     * effect.
     */
    private OrderListener orderListener;
    /**
     * Receives face-sign, self-pickup mark, fridge-open and exception-mark actions; while null,
     * those buttons do nothing.
     */
    private MarkInterListener markInterListener;
    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros, so 2500 metres / 1000.0
     * prints "2.5" and 1234 prints "1.23".
     */
    private DecimalFormat df;
    /**
     * Formats each end of the delivery time window as hours and minutes.
     */
    private SimpleDateFormat sdf;

    /**
     * Chooses the branch of convert's switch; in search mode it is overwritten by every bound row.
     */
    private int orderState;
    /**
     * When true, convert derives the state per row through getState instead of using the value
     * from setState.
     */
    private boolean isSearch;

    /**
     * 精确以分钟为单位
     */
    private SimpleDateFormat allSdf;


    /**
     * Turning search off does not restore orderState; it keeps the state of the last bound row
     * until setState is called again.
     */
    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }


    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public void setMarkInterListener(MarkInterListener markInterListener) {
        this.markInterListener = markInterListener;
    }

    /**
     * Only the values 0 to 6 and 8 reach a branch of convert's switch; any other value skips the
     * branch, so the buttons and time views keep whatever a recycled row last showed.
     */
    public void setState(int state) {
        orderState = state;
    }

    /**
     * Only this constructor installs CustomLoadMoreView; the other two keep the base adapter's
     * default load-more view.
     */
    public OrderListAdapter(int layoutResId, List<OrderRecordsParser> data) {
        super(layoutResId, data);
        allSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        df = new DecimalFormat("#.##");
        sdf = new SimpleDateFormat("HH:mm");
        setLoadMoreView(new CustomLoadMoreView());
    }

    public OrderListAdapter(List<OrderRecordsParser> data) {
        super(data);
        allSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        df = new DecimalFormat("#.##");
        sdf = new SimpleDateFormat("HH:mm");
    }

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
        allSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        df = new DecimalFormat("#.##");
        sdf = new SimpleDateFormat("HH:mm");
    }

    /**
     * Called by BaseQuickAdapter for each row it binds. Every visibility is set explicitly on both
     * sides because row views are recycled and still carry the previous record's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final OrderRecordsParser item) {
        // A null record returns before anything is set, so the recycled view keeps the previous
        // row's contents.
        if (item == null) {
            return;
        }
        // Writes the shared field, so the value passed to distance and used by the switch below is
        // this row's derived state.
        if (isSearch) {
            orderState = getState(item);
        }
        noDifferencePart(helper, item);
        overTime(helper, item);

        distance(helper, item, orderState);
        Integer isMarkExp = item.getIsMarkExp();
        // The mark icon is hidden in state 6 and in the RE_THROW and CANCELLED states. Otherwise
        // it shows unless isMarkExp equals NONE, so a null isMarkExp shows it.
        if (orderState == 6 || orderState == LoginInfoUtil.RE_THROW || orderState == LoginInfoUtil.CANCELLED) {
            helper.setVisible(R.id.iv_mark, false);
        } else {
            if (LoginInfoUtil.NONE.equals(isMarkExp)) {
                helper.setVisible(R.id.iv_mark, false);
            } else {
                helper.setVisible(R.id.iv_mark, true);
            }
        }

        Integer assignMode = item.getAssignMode();
        // A null assignMode fails equals, so the assigned label is hidden.
        if (LoginInfoUtil.ASSIGNED.equals(assignMode)) {
            helper.getView(R.id.tv_assigned).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_assigned).setVisibility(View.GONE);
        }

        Integer isFirstOrder = item.getIsFirstOrder();
        // The first-order badge shows only when isFirstOrder equals LoginInfoUtil.CANCELLED; null
        // hides it.
        if (LoginInfoUtil.CANCELLED.equals(isFirstOrder)) {
            helper.setVisible(R.id.iv_vip_first, true);
        } else {
            helper.setVisible(R.id.iv_vip_first, false);
        }
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_remark, "订单备注:" + item.getRemark());
        } else {
            helper.getView(R.id.tv_remark).setVisibility(View.GONE);
        }
        // This one view shows the completion, cancel or exception time, depending on which branch
        // runs.
        final TextView timeView = helper.getView(R.id.tv_cancel_and_complete_time);
        // Cases 0 and 3 only hide the button bar. The button cases first let their helpers set the
        // texts, then hide the time view.
        switch (orderState) {
            case 0://除了已完成的未分配订单
            case 3:
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
                break;
            case 2://已分配 除了新建的
                helper.getView(R.id.ll_button).setVisibility(View.VISIBLE);
                distributionOrder(helper, item);
                timeView.setVisibility(View.GONE);
                break;
            case 1://已抢单
                helper.getView(R.id.ll_button).setVisibility(View.VISIBLE);
                receivedTheOrder(helper, item);
                timeView.setVisibility(View.GONE);
                break;
            case 8://新创建
                helper.getView(R.id.ll_button).setVisibility(View.VISIBLE);
                newOrder(helper, item);
                timeView.setVisibility(View.GONE);
                // Set after newOrder so this text replaces any bt_submit text left on a recycled
                // row.
                helper.setText(R.id.bt_submit, getString(R.string.take_order));
                break;
            case 4://根据arrivalTime（送达时间）显示完成时间
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
                // If arrivalTime is null, the view is shown without new text.
                Long arrivalTime = item.getArrivalTime();
                helper.setVisible(R.id.tv_cancel_and_complete_time, true);
                if (arrivalTime != null) {
                    String endTime2 = DateFormatUtil.format(arrivalTime);
                    timeView.setText(getString(R.string.complete_time) + endTime2);
                }
                timeView.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                break;
            case 5://已取消
                // Runs first, showing the cancel reason under the exp_reason prefix; cancelReason
                // below rewrites or hides the same view.
                cancelOrder(helper, item);
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
                helper.setVisible(R.id.tv_cancel_and_complete_time, true);
                Long cancelOrFinishTime = item.getCancelOrFinishTime();
                arrivalTime = item.getArrivalTime();
                // When both times exist, the arrival text overwrites the cancel text. cancelReason
                // then sets the view again from cancelOrFinishTime alone, or hides it when that is
                // null, so its result is what remains.
                if (cancelOrFinishTime != null) {
                    String endTime1 = DateFormatUtil.format(cancelOrFinishTime);
                    timeView.setText(getString(R.string.cancel_time) + endTime1);
                }
                if (arrivalTime != null) {
                    String arrival = DateFormatUtil.format(arrivalTime);
                    timeView.setText(getString(R.string.cancel_time) + arrival);
                }
                timeView.setTextColor(mContext.getResources().getColor(R.color.red));
                cancelReason(helper, item);
                break;
            case 6:
                helper.getView(R.id.ll_button).setVisibility(View.GONE);
                expReason(helper, item);
                break;
        }
    }

    /**
     * Fills the fields every state shows: time window, order-type badge, flow id, market, shop
     * grid, address and delivery type.
     */
    private void noDifferencePart(BaseViewHolder helper, final OrderRecordsParser item) {
        String time1;
        Long startTime = item.getStartTime();
        Long endTime = item.getEndTime();
        Integer newOrder = item.getIsNewOrder();
        Integer orderType = item.getOrderType();
        List shops = item.getShoppingInfoList();
        // For ASSIGNED order types, the full start date and minute are shown, which requires
        // startTime to be non-null. Other types show "HH:mm-HH:mm", for example "09:00-10:30", or
        // an empty string if either end is missing.
        if (LoginInfoUtil.ASSIGNED.equals(orderType)) {
            Date date = new Date(startTime);
            time1 = allSdf.format(date);
        } else {
            if (startTime != null && endTime != null) {
                Date date1 = new Date(startTime);
                String time = sdf.format(date1);
                Date date2 = new Date(endTime);
                String time2 = sdf.format(date2);
                time1 = time + "-" + time2;
            } else {
                time1 = "";
            }
        }
        // The ASSIGNED type takes precedence over the new-order badge. Reaching the newOrder
        // comparison requires isNewOrder to be non-null, since it is unboxed.
        if (LoginInfoUtil.ASSIGNED.equals(orderType)) {
            helper.setImageResource(R.id.iv_ps_image, R.drawable.ji_ic);
            helper.getView(R.id.iv_ps_image).setVisibility(View.VISIBLE);
        } else if (newOrder == 1) {
            helper.setImageResource(R.id.iv_ps_image, R.drawable.new_ic);
            helper.getView(R.id.iv_ps_image).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_ps_image).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_ps_time, time1).setText(R.id.tv_flow_id, getString(R.string.flow_id_n) + item.getFlowId()).setText(R.id.tv_market, item.getMarketName());
        // The shop grid is filled only for non-ASSIGNED types with at least one shop. The "共N家"
        // count appears only when there are more shops than LoginInfoUtil.TAKE_ORDER.
        if (shops != null && shops.size() > 0) {
            if (!orderType.equals(LoginInfoUtil.ASSIGNED)) {
                if (shops.size() > LoginInfoUtil.TAKE_ORDER) {
                    helper.setVisible(R.id.tv_shop_num, true);
                    helper.setText(R.id.tv_shop_num, "共" + shops.size() + "家");
                } else {
                    helper.setVisible(R.id.tv_shop_num, false);
                }
                // Column count comes from LoginInfoUtil.CANCELLED. A fresh layout manager and
                // adapter are created on every bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, LoginInfoUtil.CANCELLED);
                ShopsRecyclerAdapter shopsAdapter = new ShopsRecyclerAdapter(mContext, shops);
                RecyclerView shopsRecycler = helper.getView(R.id.rv_shops);
                shopsRecycler.setLayoutManager(gridLayoutManager);
                shopsRecycler.setAdapter(shopsAdapter);
            }
        }
        // Calls equals on orderType, so a null order type is not accepted here.
        helper.getView(R.id.ll_shops).setVisibility(orderType.equals(LoginInfoUtil.ASSIGNED) ? View.GONE : View.VISIBLE);
        // Unboxed, so deliveryMode must be non-null. Delivery orders show building plus address in
        // grey; other modes show the address alone in blue with the self-take label.
        int deliveryMode = item.getDeliveryMode();
        helper.setText(R.id.tv_address, deliveryMode == LoginInfoUtil.DISTRIBUTION ? item.getBuildingName() + item.getAddress() : item.getAddress());
        helper.setTextColor(R.id.tv_address, deliveryMode == LoginInfoUtil.DISTRIBUTION ? DeliveryUtils.getColor(mContext, R.color.color_666666) : DeliveryUtils.getColor(mContext, R.color.color_blue));
        helper.setText(R.id.tv_ps_type, deliveryMode == LoginInfoUtil.DISTRIBUTION ? getString(R.string.distribution) : getString(R.string.self_take));
    }

    private void overTime(BaseViewHolder helper, OrderRecordsParser item) {
        // Shown only when overtime exceeds LoginInfoUtil.NONE; for example, 15 gives over_time +
        // "15" + minutes.
        if (item.getOvertime() > LoginInfoUtil.NONE) {
            int overtime = item.getOvertime();
            String overTime = getString(R.string.over_time) + TextHelper.trimZeros(String.valueOf(overtime)) + getString(R.string.minutes);
            helper.setVisible(R.id.tv_ps_over_time, true).setText(R.id.tv_ps_over_time, overTime);
        } else {
            helper.getView(R.id.tv_ps_over_time).setVisibility(View.GONE);
        }
    }


    private void cancelOrder(BaseViewHolder helper, OrderRecordsParser item) {
        String cancelReason = item.getCancelReason();
        // Because the prefix is concatenated with the reason, the string is never empty, and a
        // null reason appears as "null".
        exceptionOrder(helper, mContext.getResources().getString(R.string.exp_reason) + cancelReason);
    }

    /**
     * The orderState parameter shadows the field; convert passes the same value.
     */
    private void distance(final BaseViewHolder helper, final OrderRecordsParser data, int orderState) {
        // States 4 and 5 always show "0km" as the start distance. Other states use the shared
        // distance from LoginInfoUtil, in metres, and a negative value shows the km placeholder
        // instead.
        if (orderState == 4 || orderState == 5) {
            helper.setText(R.id.tv_start_d, "0km");
        } else {
            if (LoginInfoUtil.getInstance().getDistance() >= 0) {
                helper.setText(R.id.tv_start_d, df.format(LoginInfoUtil.getInstance().getDistance() / 1000.0) + getString(R.string.km_d));
            } else {
                helper.setText(R.id.tv_start_d, getString(R.string.km));
            }
        }
        // Converts the record's distance from metres to kilometres, for example 800 gives "0.8";
        // null shows the placeholder.
        if (data.getDistance() != null) {
            helper.setText(R.id.tv_d_adress, df.format(data.getDistance().doubleValue() / 1000.0) + getString(R.string.km_d));
        } else {
            helper.setText(R.id.tv_d_adress, getString(R.string.km));
        }
    }

    /**
     * 已抢单
     *
     * @param helper
     */
    private void receivedTheOrder(final BaseViewHolder helper, final OrderRecordsParser item) {
        // Re-throw is disabled and drawn as selected for ASSIGNED assign modes, so only other
        // modes can reach the dialog.
        boolean selected = LoginInfoUtil.ASSIGNED.equals(item.getAssignMode());
        View reThrow = helper.getView(R.id.bt_submit);
        if (selected) {
            reThrow.setSelected(true);
            reThrow.setEnabled(false);
        } else {
            reThrow.setSelected(false);
            reThrow.setEnabled(true);
        }
        helper.setText(R.id.bt_submit, getString(R.string.re_throw));
        // The listener runs only after the dialog is confirmed and only while throwState is true.
        // The flag is cleared first, so repeated confirmations are dropped until the caller sets
        // it again. The position is read when the user confirms.
        helper.getView(R.id.bt_submit).setOnClickListener(v -> new SubmitTipsDialog(mContext, getString(R.string.re_throw_ok), () -> {
            if (orderListener != null && item.getThrowState()) {
                item.setThrowState(false);
                orderListener.throwAgainOrder(item.getCoExpressId(), helper.getLayoutPosition());
            }
        }).show());
    }

    /**
     * 配送
     *
     * @param helper
     */
    private void distributionOrder(final BaseViewHolder helper, final OrderRecordsParser item) {
        // face_sign is a default that the branches below replace.
        helper.setText(R.id.bt_submit, R.string.face_sign);
        helper.setVisible(R.id.bt_box_arrive, false);
        helper.setVisible(R.id.tv_mark_exp, true);
        Integer deliveryMode = item.getDeliveryMode();
        helper.setText(R.id.tv_mark_exp, R.string.mark_ex).setVisible(R.id.tv_mark_exp, true);
        // Any non-delivery mode goes down the self-pickup path; arrivalWay is unboxed, so it must
        // be non-null. Arrival ways 3 and 4 hide the whole button bar.
        if (!LoginInfoUtil.DISTRIBUTION.equals(deliveryMode)) {
            Integer arrivalWay = item.getArrivalWay();
            boolean isMark = arrivalWay == 3 || arrivalWay == 4;
            helper.getView(R.id.ll_button).setVisibility(isMark ? View.GONE : View.VISIBLE);
            helper.setText(R.id.bt_submit, R.string.self_get_address);
            themselvesMark(helper, item);
        } else {
            // With no fridge number, face sign is offered and guarded by the faceSign flag, which
            // is cleared before the listener call. With a fridge number, it is shown and each tap
            // asks to open the fridge, with no guard.
            String fridgeNo = item.getFridgeNo();
            if (TextUtils.isEmpty(fridgeNo)) {
                helper.setText(R.id.bt_submit, R.string.face_sign);
                markException(helper, item);
                helper.getView(R.id.tv_box_num).setVisibility(View.GONE);
                helper.getView(R.id.bt_submit).setOnClickListener(view -> {
                    if (markInterListener != null && item.getFaceSign()) {
                        item.setFaceSign(false);
                        markInterListener.faceSign(item);
                    }
                });
            } else {
                helper.setVisible(R.id.tv_box_num, true).setText(R.id.tv_box_num, getString(R.string.fridge_number) + fridgeNo);
                helper.setText(R.id.bt_submit, R.string.scan_open_fridge);
                markException(helper, item);
                helper.getView(R.id.bt_submit).setOnClickListener(view -> {
                    if (markInterListener != null) {
                        markInterListener.openFridge(item);
                    }
                });
            }
        }


    }

    /**
     * 自提标记
     *
     * @param helper
     * @param item
     */
    private void themselvesMark(BaseViewHolder helper, OrderRecordsParser item) {
        helper.setVisible(R.id.bt_box_arrive, false);
        // Only reached from the self-pickup path, so the exception label becomes INVISIBLE there
        // and keeps its layout space.
        helper.getView(R.id.tv_mark_exp).setVisibility(item.getDeliveryMode().equals(LoginInfoUtil.DISTRIBUTION) ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.bt_submit).setOnClickListener(view -> {
            if (markInterListener != null) {
                markInterListener.themselvesMark(item);
            }
        });
    }

    /**
     * 标记异常 重复点击
     *
     * @param helper
     * @param item
     */
    private void markException(final BaseViewHolder helper, final OrderRecordsParser item) {
        // Each tap opens a new dialog; the text entered there is passed with the record to
        // markException, and no flag blocks repeated marks.
        helper.setText(R.id.tv_mark_exp, R.string.mark_ex).setVisible(R.id.tv_mark_exp, true);
        helper.getView(R.id.tv_mark_exp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MarkExceptionDialog(mContext, new MarkExceptionDialog.ExceptionMarkListener() {
                    @Override
                    public void onDetermineClick(String info) {
                        if (markInterListener != null) {
                            markInterListener.markException(item, info);
                        }
                    }
                }).show();
            }
        });
    }

    private void newOrder(final BaseViewHolder helper, final OrderRecordsParser item) {
        Button button = helper.getView(R.id.bt_submit);
        // Same guard as re-throw, using receiveState: it is cleared before receive is called, so
        // only the first confirmation goes through.
        button.setOnClickListener(view -> new SubmitTipsDialog(mContext, getString(R.string.is_take_order), () -> {
            if (orderListener != null && item.getReceiveState()) {
                item.setReceiveState(false);
                orderListener.receive(item.getCoExpressId(), helper.getLayoutPosition());
            }
        }).show());
    }

    //取消时间和取消原因
    private void cancelReason(BaseViewHolder helper, OrderRecordsParser item) {
        // Sets both the cancel time and the cancel reason views, hiding each one when its value is
        // null or empty.
        Long time = item.getCancelOrFinishTime();
        String cancelReason = item.getCancelReason();
        if (time != null) {
            String date = DateFormatUtil.format(time);
            helper.setVisible(R.id.tv_cancel_and_complete_time, true).setText(R.id.tv_cancel_and_complete_time,
                    getString(R.string.cancel_time) + date);
        } else {
            helper.getView(R.id.tv_cancel_and_complete_time).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelReason)) {
            helper.setVisible(R.id.tv_cancel_reason, true).setText(R.id.tv_cancel_reason, getString(R.string.cancle_reason) + cancelReason);
        } else {
            helper.getView(R.id.tv_cancel_reason).setVisibility(View.GONE);
        }
    }

    //显示原因文本，为空时隐藏
    private void exceptionOrder(BaseViewHolder helper, String reason) {
        if (!TextUtils.isEmpty(reason)) {
            helper.setVisible(R.id.tv_cancel_reason, true).setText(R.id.tv_cancel_reason, reason);
        } else {
            helper.getView(R.id.tv_cancel_reason).setVisibility(View.GONE);
        }
    }

    //异常原因
    private void expReason(BaseViewHolder helper, OrderRecordsParser item) {
        // Uses the exception-mark time and cause rather than the cancel fields, with their own
        // prefixes.
        Long time = item.getMarkExceptionAt();
        String cancelReason = item.getExceptionCause();
        if (time != null) {
            String date = DateFormatUtil.format(time);
            helper.setVisible(R.id.tv_cancel_and_complete_time, true).setText(R.id.tv_cancel_and_complete_time, getString(R.string.exception_time) + date);
        } else {
            helper.getView(R.id.tv_cancel_and_complete_time).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelReason)) {
            helper.setVisible(R.id.tv_cancel_reason, true).setText(R.id.tv_cancel_reason, getString(R.string.exception_reason) + cancelReason);
        } else {
            helper.getView(R.id.tv_cancel_reason).setVisibility(View.GONE);
        }
    }

    /**
     * Maps a record to a switch state. canReceive is checked before canRethrow, and both apply
     * only to RE_THROW or ASSIGNED statuses; null counts as false. FINISHED with no cancel/finish
     * time maps to CANCELLED. For example, status ASSIGNED with canReceive null and canRethrow
     * true gives DISTRIBUTION.
     */
    private int getState(OrderRecordsParser item) {
        int status = item.getStatus();
        Boolean canReceive = item.getCanReceive();
        Boolean canRethrow = item.getCanRethrow();
        Long time = item.getCancelOrFinishTime();//取消时间的有无

        boolean state = status == LoginInfoUtil.RE_THROW || status == LoginInfoUtil.ASSIGNED;
        if (state && canReceive != null && canReceive) {
            return LoginInfoUtil.RE_THROW;
        } else if (state && canRethrow != null && canRethrow) {
            return LoginInfoUtil.DISTRIBUTION;
        } else if (status == LoginInfoUtil.FINISHED) {
            if (time == null) {
                return LoginInfoUtil.CANCELLED;
            } else {
                return LoginInfoUtil.FINISHED;
            }
        } else if (status == LoginInfoUtil.EXCEPTION) {
            return LoginInfoUtil.FINISHED;
        } else if (status == LoginInfoUtil.ABNORMAL) {
            return LoginInfoUtil.EXCEPTION;
        } else if (status == LoginInfoUtil.TAKE_ORDER) {
            return LoginInfoUtil.TAKE_ORDER;
        } else {
            return LoginInfoUtil.NONE;
        }
    }

    /**
     * Resolves the string through the base adapter's mContext.
     */
    private String getString(int resource) {
        return mContext.getString(resource);
    }

    /**
     * Positions are the row's layout position when the user confirmed.
     */
    public interface OrderListener {
        void receive(Long tId, int pos);//抢单

        void throwAgainOrder(Long id, int pos);//再次抛单
    }

    public interface MarkInterListener {
        void faceSign(OrderRecordsParser item);

        void themselvesMark(OrderRecordsParser item);

        void openFridge(OrderRecordsParser item);

        void markException(OrderRecordsParser item, String cause);
    }


}
