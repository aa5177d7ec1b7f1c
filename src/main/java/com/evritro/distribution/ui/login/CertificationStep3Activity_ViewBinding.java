/*
 * Binds the views of a certification screen to the fields of CertificationStep3Activity and sends
 * clicks on five of them to the activity's single onClick, which tells them apart by view id. The
 * constructor looks up each required view in source, casts it to its field type, keeps each
 * clickable view in a private field and attaches a debouncing listener to it. unbind() undoes this
 * and may run only once, after the constructor; a second call throws because target is already
 * null.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;

public class CertificationStep3Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(), so a null target means the bindings are
     * already gone.
     */
    private CertificationStep3Activity target;

    /**
     * These views carry click listeners and are kept here so that unbind() can detach them later. Views
     * without a listener have no entry.
     */
    private View submitView;
    private View sdvFrontView;
    private View sdvBackView;
    private View ivFrontView;
    private View ivBackView;

    public CertificationStep3Activity_ViewBinding(final CertificationStep3Activity target, View source) {
        this.target = target;

        // A reused temporary that holds each clickable view between lookup, cast, storage and
        // listener setup.
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = butterknife.internal.Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so one quick double tap
        // reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view forwards to the same onClick, so the activity must switch
                // on view.getId() to tell them apart.
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sdv_front, "field 'sdvFront' and method 'onClick'");
        target.sdvFront = butterknife.internal.Utils.castView(view, R.id.sdv_front, "field 'sdvFront'", ImageView.class);
        sdvFrontView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sdv_back, "field 'sdvBack' and method 'onClick'");
        target.sdvBack = butterknife.internal.Utils.castView(view, R.id.sdv_back, "field 'sdvBack'", ImageView.class);
        sdvBackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two labels get no listener, so they are fetched already typed and are not kept in a
        // private field.
        target.tvFront = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
        target.tvBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
        target.ivFront = butterknife.internal.Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        ivFrontView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The mask layouts are bound without listeners, so unbind() only has to null their fields.
        target.rlMaskFront = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mask_front, "field 'rlMaskFront'", RelativeLayout.class);
        target.rlMaskBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mask_back, "field 'rlMaskBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CertificationStep3Activity target = this.target;
        // Guards against a double unbind; target is cleared before any field work so a repeated
        // call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding on to the views after unbind.
        target.tvSubmit = null;
        target.sdvFront = null;
        target.sdvBack = null;
        target.tvFront = null;
        target.tvBack = null;
        target.ivFront = null;
        target.ivBack = null;
        target.rlMaskFront = null;
        target.rlMaskBack = null;

        // The activity's fields are already null here, so the private copies are the only way left
        // to reach these views and remove their listeners.
        submitView.setOnClickListener(null);
        submitView = null;
        sdvFrontView.setOnClickListener(null);
        sdvFrontView = null;
        sdvBackView.setOnClickListener(null);
        sdvBackView = null;
        ivFrontView.setOnClickListener(null);
        ivFrontView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
