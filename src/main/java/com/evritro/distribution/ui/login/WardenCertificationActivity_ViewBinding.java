/*
 * Binds WardenCertificationActivity's view fields from a layout root and sends clicks to its
 * onClick, and unbind undoes it all. The constructor looks up each id with Utils.findRequiredView
 * or findRequiredViewAsType, writes the typed view into the activity field, and for clickable
 * views keeps the raw View and attaches a debouncing listener that calls target.onClick. unbind
 * nulls target first, clears the activity fields and detaches every stored listener.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class WardenCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private WardenCertificationActivity target;

    /**
     * These fourteen references exist only so that unbind can remove the click listeners they
     * carry.
     */
    private View viewSdvFront;
    private View viewSdvBack;
    private View viewSdvHand;
    private View viewSdvHealthFront;
    private View viewSdvHealthBack;
    private View viewIvFront;
    private View viewIvBack;
    private View viewIvHand;
    private View viewIvCleanName;
    private View viewIvCleanId;
    private View viewIvCleanEmail;
    private View viewTvSubmit;
    private View viewIvHealthFront;
    private View viewIvHealthBack;

    /**
     * source is the root searched for every id. The description strings end up in the exception
     * message that Utils raises when an id is missing or has the wrong type.
     */
    public WardenCertificationActivity_ViewBinding(WardenCertificationActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etMail'", EditText.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
        View view;
        // The view is fetched untyped first so that the same object is cast for the field and also
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.sdv_front, "field 'sdvFront' and method 'onClick'");
        target.sdvFront = Utils.castView(view, R.id.sdv_front, "field 'sdvFront'", ImageView.class);
        viewSdvFront = view;
        // DebouncingOnClickListener drops rapid repeat clicks and forwards the accepted ones to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_back, "field 'sdvBack' and method 'onClick'");
        target.sdvBack = Utils.castView(view, R.id.sdv_back, "field 'sdvBack'", ImageView.class);
        viewSdvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_hand, "field 'sdvHand' and method 'onClick'");
        target.sdvHand = Utils.castView(view, R.id.sdv_hand, "field 'sdvHand'", ImageView.class);
        viewSdvHand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_health_front, "field 'sdvHealthFront' and method 'onClick'");
        target.sdvHealthFront = Utils.castView(view, R.id.sdv_health_front, "field 'sdvHealthFront'", ImageView.class);
        viewSdvHealthFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_health_back, "field 'sdvHealthBack' and method 'onClick'");
        target.sdvHealthBack = Utils.castView(view, R.id.sdv_health_back, "field 'sdvHealthBack'", ImageView.class);
        viewSdvHealthBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Text and mask views get no listener, so no View reference is kept for them.
        target.tvFront = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tvHand'", TextView.class);
        target.tvHealthFront = Utils.findRequiredViewAsType(source, R.id.tv_health_front, "field 'tvHealthFront'", TextView.class);
        target.tvHealthBack = Utils.findRequiredViewAsType(source, R.id.tv_health_back, "field 'tvHealthBack'", TextView.class);
        target.rlMaskFront = Utils.findRequiredViewAsType(source, R.id.rl_mask_front, "field 'rlMaskFront'", RelativeLayout.class);
        target.rlMaskBack = Utils.findRequiredViewAsType(source, R.id.rl_mask_back, "field 'rlMaskBack'", RelativeLayout.class);
        target.rlMaskHand = Utils.findRequiredViewAsType(source, R.id.rl_mask_hand, "field 'rlMaskHand'", RelativeLayout.class);
        target.rlMaskHealthFront = Utils.findRequiredViewAsType(source, R.id.rl_mask_health_front, "field 'rlMaskHealthFront'", RelativeLayout.class);
        target.rlMaskHealthBack = Utils.findRequiredViewAsType(source, R.id.rl_mask_health_back, "field 'rlMaskHealthBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        viewIvFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onClick'");
        target.ivHand = Utils.castView(view, R.id.iv_hand, "field 'ivHand'", ImageView.class);
        viewIvHand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvPhone is bound as a field only and is never clickable.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_name, "field 'ivClearName' and method 'onClick'");
        target.ivClearName = Utils.castView(view, R.id.iv_clean_name, "field 'ivClearName'", ImageView.class);
        viewIvCleanName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_id, "field 'ivClearId' and method 'onClick'");
        target.ivClearId = Utils.castView(view, R.id.iv_clean_id, "field 'ivClearId'", ImageView.class);
        viewIvCleanId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_email, "field 'ivCleanEmail' and method 'onClick'");
        target.ivCleanEmail = Utils.castView(view, R.id.iv_clean_email, "field 'ivCleanEmail'", ImageView.class);
        viewIvCleanEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_submit and the two health icons get a listener but no activity field; onClick tells
        // them apart only by id.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_health_front, "method 'onClick'");
        viewIvHealthFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_health_back, "method 'onClick'");
        viewIvHealthBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Can be called only once; a second call hits the guard below.
     */
    @Override
    public void unbind() {
        WardenCertificationActivity target = this.target;
        // Nulling target before anything else makes a repeated call throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view so the activity holds no references into the layout after
        // unbinding.
        target.etName = null;
        target.etMail = null;
        target.etId = null;
        target.sdvFront = null;
        target.sdvBack = null;
        target.sdvHand = null;
        target.sdvHealthFront = null;
        target.sdvHealthBack = null;
        target.tvFront = null;
        target.tvBack = null;
        target.tvHand = null;
        target.tvHealthFront = null;
        target.tvHealthBack = null;
        target.rlMaskFront = null;
        target.rlMaskBack = null;
        target.rlMaskHand = null;
        target.rlMaskHealthFront = null;
        target.rlMaskHealthBack = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivHand = null;
        target.tvPhone = null;
        target.ivClearName = null;
        target.ivClearId = null;
        target.ivCleanEmail = null;

        // Each listener captured the activity through the constructor's target parameter, so
        // detaching it breaks the view-to-activity link before the reference is dropped.
        viewSdvFront.setOnClickListener(null);
        viewSdvFront = null;
        viewSdvBack.setOnClickListener(null);
        viewSdvBack = null;
        viewSdvHand.setOnClickListener(null);
        viewSdvHand = null;
        viewSdvHealthFront.setOnClickListener(null);
        viewSdvHealthFront = null;
        viewSdvHealthBack.setOnClickListener(null);
        viewSdvHealthBack = null;
        viewIvFront.setOnClickListener(null);
        viewIvFront = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvHand.setOnClickListener(null);
        viewIvHand = null;
        viewIvCleanName.setOnClickListener(null);
        viewIvCleanName = null;
        viewIvCleanId.setOnClickListener(null);
        viewIvCleanId = null;
        viewIvCleanEmail.setOnClickListener(null);
        viewIvCleanEmail = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewIvHealthFront.setOnClickListener(null);
        viewIvHealthFront = null;
        viewIvHealthBack.setOnClickListener(null);
        viewIvHealthBack = null;
    }
}
