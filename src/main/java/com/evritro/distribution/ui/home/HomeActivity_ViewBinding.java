/*
 * Binds HomeActivity's tab bar through ButterKnife: the constructor stores the required tl_tab
 * view as a CommonTabLayout on the activity, and unbind clears it, throwing IllegalStateException
 * on a second unbind.
 */
package com.evritro.distribution.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", CommonTabLayout.class);
    }

    @Override public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTab = null;
    }
}
