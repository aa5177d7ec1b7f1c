/*
 * Connects ScanResultActivity's layout to its fields and click handler through ButterKnife. The
 * constructor finds four required views, then gives tv_back and tv_continue each a
 * DebouncingOnClickListener that calls the activity's onClick. The two clickable views are kept so
 * unbind can detach their listeners. unbind also nulls the activity fields and throws
 * IllegalStateException if called twice.
 */
package com.evritro.distribution.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    /**
     * Held only so unbind can remove their click listeners, since the activity has no fields for
     * these two views.
     */
    private View backView;
    private View continueView;

    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        this.target = target;

        View view;
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNO'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on continue is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind() {
        ScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEmpty = null;
        target.ivResult = null;
        target.tvOrderNO = null;
        target.tvResult = null;

        // The listeners are removed as well as the fields cleared, because each anonymous listener
        // holds the activity as its target.
        backView.setOnClickListener(null);
        backView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
