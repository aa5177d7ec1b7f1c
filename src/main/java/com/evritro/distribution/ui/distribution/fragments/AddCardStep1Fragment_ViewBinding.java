/*
 * Connects AddCardStep1Fragment to its layout. The constructor finds the card number field and the
 * next and scanning views, failing through Utils if any is missing. It sends clicks on both views
 * to the fragment's onClick through listeners that drop rapid repeat clicks. unbind detaches the
 * listeners, clears every reference and may run only once.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class AddCardStep1Fragment_ViewBinding implements Unbinder {

    private AddCardStep1Fragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View nextView;
    private View scanningView;

    public AddCardStep1Fragment_ViewBinding(final AddCardStep1Fragment target, View source) {
        this.target = target;

        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        nextView = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        scanningView = Utils.findRequiredView(source, R.id.rl_scanning, "method 'onClick'");
        scanningView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCardStep1Fragment target = this.target;
        // target doubles as the bound marker: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCardNo = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        nextView.setOnClickListener(null);
        nextView = null;
        scanningView.setOnClickListener(null);
        scanningView = null;
    }
}
