/*
 * Binds CardManageActivity's list, root layout and pull-to-refresh fields to the views with ids
 * rv_cards, layout_root and pf in a source view, and nulls them on unbind. No click listeners are
 * attached, so unbind only has fields to clear. A second unbind throws because target is already
 * null.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CardManageActivity_ViewBinding implements Unbinder {
    private CardManageActivity target;

    public CardManageActivity_ViewBinding(CardManageActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // type.
        target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        CardManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first so a repeated unbind is caught by the check above.
        this.target = null;


        target.rvCards = null;
        target.root = null;
        target.ptrFrameLayout = null;
    }
}
