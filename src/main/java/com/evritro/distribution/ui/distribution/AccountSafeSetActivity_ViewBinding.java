/*
 * Connects AccountSafeSetActivity's view fields to the views found by id in a source view, and
 * forwards clicks on the password and manager rows to the activity's onClick. The constructor
 * looks up each required view and keeps the two clickable ones. That lets unbind detach their
 * listeners after it clears the activity's fields. unbind can succeed only once.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class AccountSafeSetActivity_ViewBinding implements Unbinder {
    private AccountSafeSetActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View passwordView;
    private View managerView;

    public AccountSafeSetActivity_ViewBinding(final AccountSafeSetActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onClick'");
        target.rlPassword = view;
        passwordView = view;
        // The debouncing listener drops a repeated click that comes too soon before it calls
        // doClick. onClick then tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvPw = Utils.findRequiredViewAsType(source, R.id.tv_pw, "field 'tvPw'", TextView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_manager, "field 'rlManager' and method 'onClick'");
        target.rlManager = view;
        managerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafeSetActivity target = this.target;
        // target is set to null on the first unbind, so a second call ends up here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rlPassword = null;
        target.tvPw = null;
        target.tvBind = null;
        target.rlManager = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        passwordView.setOnClickListener(null);
        passwordView = null;
        managerView.setOnClickListener(null);
        managerView = null;
    }
}
