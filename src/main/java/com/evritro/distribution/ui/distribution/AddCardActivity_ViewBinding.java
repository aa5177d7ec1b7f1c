/*
 * Binds AddCardActivity's pager field to the view with id vp_add_card in a source view and nulls
 * the field on unbind. A second unbind throws because target is already null.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.view.NoScrollViewPager;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
        this.target = target;

        target.vpAddCard = Utils.findRequiredViewAsType(source, R.id.vp_add_card, "field 'vpAddCard'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.vpAddCard = null;
    }
}
