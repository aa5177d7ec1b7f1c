/*
 * Fills the view fields of an OrderDetailsActivity from a source view by id and sends taps on six
 * of those views to target.onClick. It keeps the six clickable views in its own fields so that
 * unbind() can detach their listeners later. unbind() may be called only once: it nulls the target
 * first and throws if the target is already null. Each required lookup through ButterKnife's Utils
 * fails at once if its id is absent, and the quoted text names the field or method in the error.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

/**
 * Binds the order detail views and the six click targets of onClick, and removes the listeners in
 * unbind().
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: non-null from construction until unbind().
     */
    private OrderDetailsActivity target;
    /**
     * These hold the clicked views only so unbind() can remove their listeners; getView belongs to
     * tv_get.
     */
    private View getView;
    private View arriveView;
    private View callView;
    private View takeOrderView;
    private View copyView;
    private View markExpView;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each click target in turn.
        View view;
        target.tvFlowId = Utils.findRequiredViewAsType(source, R.id.tv_flow_id, "field 'tvFlowId'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_rd, "field 'tvRemarks'", TextView.class);
        target.tvPsDate = Utils.findRequiredViewAsType(source, R.id.tv_psdate, "field 'tvPsDate'", TextView.class);
        target.tvPsTime = Utils.findRequiredViewAsType(source, R.id.tv_pstime, "field 'tvPsTime'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_Weight, "field 'tvWeight'", TextView.class);
        // Bound as a plain View from the id "view", so it needs no cast.
        target.llRoot = Utils.findRequiredView(source, R.id.view, "field 'llRoot'");
        target.tvStartDistance = Utils.findRequiredViewAsType(source, R.id.tv_start_distance, "field 'tvStartDistance'", TextView.class);
        target.tvEndDistance = Utils.findRequiredViewAsType(source, R.id.tv_end_distance, "field 'tvEndDistance'", TextView.class);
        target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
        target.tvPicktime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPicktime'", TextView.class);
        target.tvSelfTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_selftakeTime, "field 'tvSelfTakeTime'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'root'", RootFrameLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.rlMap = Utils.findRequiredView(source, R.id.rl_map, "field 'rlMap'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.llWight = Utils.findRequiredView(source, R.id.ll_weight_line, "field 'llWight'");
        target.llArriveTime = Utils.findRequiredView(source, R.id.ll_arrive_time, "field 'llArriveTime'");
        target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.llGetPickTime = Utils.findRequiredView(source, R.id.ll_get_pick_time, "field 'llGetPickTime'");
        target.llPickTime = Utils.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime'");
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_oder_id, "field 'tvOrderId'", TextView.class);
        // The id stateDrawable is bound to llBottomLayout and cast to LinearLayout; a view of
        // another type there fails the cast.
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.stateDrawable, "field 'llBottomLayout'", LinearLayout.class);
        target.btBoxArrive = Utils.findRequiredViewAsType(source, R.id.bt_box_arrive, "field 'btBoxArrive'", Button.class);
        // tv_get is both a field and a click target, so it is found once, cast to TextView for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGetType' and method 'onClick'");
        target.tvGetType = Utils.castView(view, R.id.tv_get, "field 'tvGetType'", TextView.class);
        getView = view;
        // Debounced so that a quick second tap does not take or mark the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_arrive and ll_call below it are click targets only, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_arrive, "method 'onClick'");
        arriveView = view;
        // In ButterKnife all DebouncingOnClickListener instances share one gate. A tap on any of
        // the six targets therefore also blocks the other five until the gate reopens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is named tvTakeOrder, but it is cast to Button.
        view = Utils.findRequiredView(source, R.id.bt_take_order, "field 'tvTakeOrder' and method 'onClick'");
        target.tvTakeOrder = Utils.castView(view, R.id.bt_take_order, "field 'tvTakeOrder'", Button.class);
        takeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btMarkExp is the last of the six click targets, and it too is both a field and a
        // listener.
        view = Utils.findRequiredView(source, R.id.bt_mark_exp, "field 'btMarkExp' and method 'onClick'");
        target.btMarkExp = Utils.castView(view, R.id.bt_mark_exp, "field 'btMarkExp'", Button.class);
        markExpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The activity must call this once, typically when it is destroyed. It clears every field set
     * above and all six listeners.
     */
    @Override public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second call lands here because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call fails fast instead of working
        // on a half-cleared activity.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no references to the
        // bound views.
        target.tvGetType = null;
        target.tvFlowId = null;
        target.tvRemarks = null;
        target.tvPsDate = null;
        target.tvPsTime = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.tvWeight = null;
        target.llRoot = null;
        target.tvTakeOrder = null;
        target.tvStartDistance = null;
        target.tvEndDistance = null;
        target.tvGetTime = null;
        target.tvPicktime = null;
        target.tvSelfTakeTime = null;
        target.root = null;
        target.rvGoods = null;
        target.rlMap = null;
        target.line = null;
        target.line2 = null;
        target.btMarkExp = null;
        target.llWight = null;
        target.llArriveTime = null;
        target.tvArriveDate = null;
        target.tvArriveTime = null;
        target.rlLoading = null;
        target.llGetPickTime = null;
        target.llPickTime = null;
        target.tvOrderId = null;
        target.llBottomLayout = null;
        target.btBoxArrive = null;

        // Each listener captured the constructor's target parameter, not this.target. Only
        // removing the listener drops the activity reference that the view holds.
        getView.setOnClickListener(null);
        getView = null;
        arriveView.setOnClickListener(null);
        arriveView = null;
        callView.setOnClickListener(null);
        callView = null;
        takeOrderView.setOnClickListener(null);
        takeOrderView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        markExpView.setOnClickListener(null);
        markExpView = null;
    }
}
