/*
 * Binds three views of an IncomeFragment layout through ButterKnife. The constructor looks up the
 * recycler view, the pull-to-refresh frame and the root state layout by id and stores them on the
 * fragment. unbind clears those fields.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class IncomeFragment_ViewBinding implements Unbinder {
    private IncomeFragment target;

    public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, and
        // names the field in the message.
        target.rvPersonalIncome = Utils.findRequiredViewAsType(source, R.id.rv_personal_income, "field 'rvPersonalIncome'", RecyclerView.class);
        target.pf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'pf'", PtrFrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override public void unbind() {
        IncomeFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPersonalIncome = null;
        target.pf = null;
        target.root = null;
    }
}
