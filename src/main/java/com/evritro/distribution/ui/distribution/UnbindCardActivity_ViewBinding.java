/*
 * Binds UnbindCardActivity's three display views, routes taps on tv_unbind to its onClick, and
 * later clears those links through unbind.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

/**
 * {@link UnbindCardActivity} view绑定类
 */

public class UnbindCardActivity_ViewBinding implements Unbinder {

    private UnbindCardActivity target;

    private View unbindButton;

    /**
     * Each lookup throws if the id is missing from the inflated layout. The debouncing listener
     * drops a second tap fired in the same moment, so a double tap does not open the next screen
     * twice.
     */
    public UnbindCardActivity_ViewBinding(final UnbindCardActivity target, View view) {
        this.target = target;
        target.tvCardNo = Utils.findRequiredViewAsType(view, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(view, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_unbind, "method 'onClick'");
        unbindButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw. The views are then nulled and
        // the listener detached so the button no longer refers to the activity.
        UnbindCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCardNo = null;
        target.tvCardName = null;
        target.ivLogo = null;

        unbindButton.setOnClickListener(null);
        unbindButton = null;
    }
}
