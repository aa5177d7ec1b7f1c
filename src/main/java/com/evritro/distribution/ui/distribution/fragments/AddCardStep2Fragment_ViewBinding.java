/*
 * Connects AddCardStep2Fragment to its layout. The constructor finds each required view and
 * assigns the six bound fields. It attaches listeners to the agree checkbox, next, phone-explain
 * and protocol views; these drop rapid repeat clicks and forward the rest to the fragment's
 * onClick. unbind reverses this by clearing the fields and listeners, and it throws if run a
 * second time.
 */
package com.evritro.distribution.ui.distribution.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class AddCardStep2Fragment_ViewBinding implements Unbinder {

    private AddCardStep2Fragment target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View agreeProView;
    private View nextView;
    private View phoneExplainView;
    private View protocolView;

    public AddCardStep2Fragment_ViewBinding(final AddCardStep2Fragment target, View source) {
        this.target = target;

        View view;
        // The checkbox view is both a bound field and a click source, so it is looked up once and
        // then cast to ImageView for the field.
        agreeProView = view = Utils.findRequiredView(source, R.id.iv_agree_pro, "field 'ivAgreePro' and method 'onClick'");
        target.ivAgreePro = Utils.castView(view, R.id.iv_agree_pro, "field 'ivAgreePro'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdentifyNo = Utils.findRequiredViewAsType(source, R.id.et_identify_no, "field 'etIdentifyNo'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.llIdentify = Utils.findRequiredViewAsType(source, R.id.ll_identify, "field 'llIdentify'", LinearLayout.class);
        nextView = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        phoneExplainView = Utils.findRequiredView(source, R.id.iv_phone_explain, "method 'onClick'");
        phoneExplainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        protocolView = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCardStep2Fragment target = this.target;
        // target doubles as the bound marker: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAgreePro = null;
        target.tvCardType = null;
        target.etName = null;
        target.etIdentifyNo = null;
        target.etPhone = null;
        target.llIdentify = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        agreeProView.setOnClickListener(null);
        agreeProView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        phoneExplainView.setOnClickListener(null);
        phoneExplainView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
