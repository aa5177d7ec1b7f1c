/*
 * Wires InviteFriendsActivity to its inflated layout in ButterKnife's binding form. The
 * constructor looks up each required view and assigns ivHead, tvUserOrCap and the views list on
 * the activity. It also attaches a debounced click listener to each of the five invite entries,
 * and every listener forwards to the activity's onClick. unbind reverses this, and it may run only
 * once.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private InviteFriendsActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the same view objects.
     */
    private View businessView;
    private View captainView;
    private View userView;
    private View plusView;
    private View knightView;

    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw an exception naming the field or method when the id is
        // missing from the layout or the type does not match. A missing entry therefore stops
        // binding instead of leaving a null field.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUserOrCap = Utils.findRequiredViewAsType(source, R.id.tv_user_or_cap, "field 'tvUserOrCap'", TextView.class);
        businessView = Utils.findRequiredView(source, R.id.ll_new_business, "method 'onClick'");
        // All five entries forward to the single onClick, which dispatches on the view id.
        businessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        captainView = Utils.findRequiredView(source, R.id.ll_new_captain, "method 'onClick'");
        captainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        userView = Utils.findRequiredView(source, R.id.ll_new_user, "method 'onClick'");
        userView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        plusView = Utils.findRequiredView(source, R.id.ll_new_plus, "method 'onClick'");
        plusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        knightView = Utils.findRequiredView(source, R.id.ll_new_knight, "method 'onClick'");
        knightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looks the five entries up again to build the list. The order must match the @BindViews
        // order, because the activity indexes this list by position.
        target.views = Utils.listOf(
                Utils.findRequiredView(source, R.id.ll_new_user, "field 'views'"),
                Utils.findRequiredView(source, R.id.ll_new_plus, "field 'views'"),
                Utils.findRequiredView(source, R.id.ll_new_business, "field 'views'"),
                Utils.findRequiredView(source, R.id.ll_new_knight, "field 'views'"),
                Utils.findRequiredView(source, R.id.ll_new_captain, "field 'views'"));
    }

    @Override
    public void unbind() {
        InviteFriendsActivity target = this.target;
        // A second call throws instead of returning silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvUserOrCap = null;
        target.views = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // call into it after unbind.
        businessView.setOnClickListener(null);
        businessView = null;
        captainView.setOnClickListener(null);
        captainView = null;
        userView.setOnClickListener(null);
        userView = null;
        plusView.setOnClickListener(null);
        plusView = null;
        knightView.setOnClickListener(null);
        knightView = null;
    }
}
