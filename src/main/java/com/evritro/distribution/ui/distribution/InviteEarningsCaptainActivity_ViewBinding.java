/*
 * Connects the captain screen's layout to its activity. The constructor looks up each required
 * view by id, stores it into the matching activity field, and gives the four clickable views a
 * debouncing listener that forwards to the activity's onClick. The clickable views are also kept
 * in this object so that unbind can detach their listeners and clear every activity field. Unbind
 * works once per binding, and a second call throws.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class InviteEarningsCaptainActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null as its marker that bindings are
     * already cleared.
     */
    private InviteEarningsCaptainActivity target;
    /**
     * Kept only so unbind can remove the listeners; bt_ivt_friends and bt_look_income have no
     * counterpart field on the activity.
     */
    private View btnBackView;
    private View ivRuleView;
    private View btIvtFriendsView;
    private View btLookIncomeView;

    public InviteEarningsCaptainActivity_ViewBinding(InviteEarningsCaptainActivity target, View source) {

        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // Each clickable view forwards to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Display-only views are looked up and cast in one step, with no listener.
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvCaiFirst = Utils.findRequiredViewAsType(source, R.id.tv_cai_first, "field 'tvCaiFirst'", TextView.class);
        target.tvAllUsers = Utils.findRequiredViewAsType(source, R.id.tv_all_users, "field 'tvAllUsers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onClick'");
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvShops = Utils.findRequiredViewAsType(source, R.id.tv_shops, "field 'tvShops'", TextView.class);
        target.tvRider = Utils.findRequiredViewAsType(source, R.id.tv_rider, "field 'tvRider'", TextView.class);
        target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
        target.tvUnlockRiderShop = Utils.findRequiredViewAsType(source, R.id.tv_unlock_rider_shop, "field 'tvUnlockRiderShop'", TextView.class);
        target.tvUnlockCaiFirst = Utils.findRequiredViewAsType(source, R.id.tv_unlock_cai_first, "field 'tvUnlockCaiFirst'", TextView.class);
        // Click-only binding: the view is found by id but is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.bt_ivt_friends, "method 'onClick'");
        btIvtFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_look_income, "method 'onClick'");
        btLookIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {

        // Copied to a local so the field can be nulled first while the activity's fields stay
        // reachable.
        InviteEarningsCaptainActivity target = this.target;

        // A second unbind throws rather than clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvIncome = null;
        target.tvCaiFirst = null;
        target.tvAllUsers = null;
        target.ivRule = null;
        target.tvShops = null;
        target.tvRider = null;
        target.tvLeader = null;
        target.tvUnlockRiderShop = null;
        target.tvUnlockCaiFirst = null;

        // Detaching the listeners drops the reference to the activity that each view's anonymous
        // listener holds.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
        btIvtFriendsView.setOnClickListener(null);
        btIvtFriendsView = null;
        btLookIncomeView.setOnClickListener(null);
        btLookIncomeView = null;

    }

}
