/*
 * Binds the forgot-password views to the fields of ForgetPassActivity and sends clicks on four
 * views to its onClick. The two edit fields are bound without listeners. Each clickable view is
 * kept in a private field, so unbind() can remove its listener after the activity's fields are
 * nulled. unbind() may run only once.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the bindings as already released.
     */
    private ForgetPassActivity target;

    private View getVeriView;
    private View cleanPhoneView;
    private View cleanVeriView;
    private View setPassView;

    public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
        this.target = target;

        View view;
        // The input fields need no click handling, so they are fetched already typed and nothing
        // more is kept for them.
        target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVeri = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_veri, "field 'etVeri'", EditText.class);
        // A required lookup fails at bind time if the layout lacks the id, so the layout and the
        // fields must stay in step.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_get_veri, "field 'tvGetVeri' and method 'onClick'");
        target.tvGetVeri = butterknife.internal.Utils.castView(view, R.id.tv_get_veri, "field 'tvGetVeri'", TextView.class);
        getVeriView = view;
        // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending
        // two code requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onClick'");
        target.ivCleanPhone = butterknife.internal.Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
        cleanPhoneView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_clean_veri, "field 'ivCleanVeri' and method 'onClick'");
        target.ivCleanVeri = butterknife.internal.Utils.castView(view, R.id.iv_clean_veri, "field 'ivCleanVeri'", ImageView.class);
        cleanVeriView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_set_pass is looked up only to attach its listener, so unbind() clears only the listener
        // for it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_set_pass, "method 'onClick'");
        setPassView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPassActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of touching views that are
        // already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVeri = null;
        target.tvGetVeri = null;
        target.ivCleanPhone = null;
        target.ivCleanVeri = null;

        // The private view copies are the only references left here, so they are used to remove
        // each listener.
        getVeriView.setOnClickListener(null);
        getVeriView = null;
        cleanPhoneView.setOnClickListener(null);
        cleanPhoneView = null;
        cleanVeriView.setOnClickListener(null);
        cleanVeriView = null;
        setPassView.setOnClickListener(null);
        setPassView = null;
    }
}
