/*
 * Connects BonusPoolActivity's view fields to views found by id in a source view, and routes
 * clicks on the next, last, back and setting views to the activity's onClick. Only ll_next is both
 * a field and a click target. The other three clickable views are looked up only to attach
 * listeners. All four are held here so unbind can detach them. unbind clears the target's fields
 * and listeners, and throws if the bindings were already cleared.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

public class BonusPoolActivity_ViewBinding implements Unbinder {
    private BonusPoolActivity target;

    /**
     * These four views are held only so their listeners can be removed in unbind.
     */
    private View nextView;
    private View lastView;
    private View backView;
    private View settingView;

    public BonusPoolActivity_ViewBinding(final BonusPoolActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onClick'");
        // castView checks that the found view is a LinearLayout. If the type does not match, it
        // fails with a message naming the field.
        target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
        nextView = view;
        // Each clickable view gets its own debouncing listener that forwards to the single
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Each of these lookups fails with the quoted field description if the id is missing from
        // the layout or the view has a different type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'tvBonusTitle'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);

        // ll_last has no field, so the description only names the method, for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_last, "method 'onClick'");
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BonusPoolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The field is cleared before the rest of the teardown, so any later call hits the null
        // check above.
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views.
        target.llNext = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.root = null;
        target.rv = null;
        target.tvBonusTitle = null;
        target.llLoading = null;

        // Detaches all four listeners, which hold the activity through their captured target.
        nextView.setOnClickListener(null);
        nextView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        backView.setOnClickListener(null);
        backView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
