/*
 * Binds UnbindCardVeriCodeActivity's code field and text views, and sends taps on its three
 * buttons to the activity's single onClick, which tells them apart by view id. unbind reverses all
 * of this.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

/**
 * {@link UnbindCardVeriCodeActivity} view绑定类
 */

public class UnbindCardVeriCodeActivity_ViewBinding implements Unbinder {

    private UnbindCardVeriCodeActivity target;

    private View getVeriButton;
    private View nextButton;
    private View explainButton;

    public UnbindCardVeriCodeActivity_ViewBinding(final UnbindCardVeriCodeActivity target, View view) {
        this.target = target;
        // tv_get_veri is both a bound field and a click target. It is looked up once, cast to
        // TextView for the field, and the same view gets the listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_get_veri, "field 'tvGetVeri' and method 'onClick'");
        target.tvGetVeri = Utils.castView(view2, R.id.tv_get_veri, "field 'tvGetVeri'", TextView.class);
        getVeriButton = view2;
        // Debounced listeners ignore a second tap fired in the same moment, which keeps a double
        // tap from sending two code requests or two unbind calls.
        getVeriButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvText = Utils.findRequiredViewAsType(view, R.id.tv_text, "field 'tvText'", TextView.class);
        target.etVeri = Utils.findRequiredViewAsType(view, R.id.et_veri, "field 'etVeri'", EditText.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_next, "method 'onClick'");
        nextButton = view3;
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_veri_code_explain, "method 'onClick'");
        explainButton = view4;
        explainButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeat unbind throw. All three fields are then cleared and
        // each listener detached, so the buttons no longer hold the activity.
        UnbindCardVeriCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvGetVeri = null;
        target.tvText = null;
        target.etVeri = null;

        getVeriButton.setOnClickListener(null);
        getVeriButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
        explainButton.setOnClickListener(null);
        explainButton = null;
    }
}
