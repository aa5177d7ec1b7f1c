/*
 * Binds HelpCenterActivity to its layout. The constructor finds nine clickable views in source,
 * stores only the warden label on the activity, and gives every view a debouncing listener that
 * forwards to the activity's single onClick, which switches on the view id. Each view is also kept
 * in a field of this binding so unbind can detach its listener. unbind clears the activity's field
 * and all nine listeners, and throws if called a second time.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private HelpCenterActivity target;

  private View tvWardenView;

  private View rlCommonQuestionView;

  private View rlFeedbackView;

  private View rlServicePhoneView;

  private View rlAboutUsView;

  private View rlProtocolView;

  private View rlTelView;

  private View tvServiceView;

  private View tvProtocalView;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // Of the nine views, only tv_warden is also assigned to an activity field, because the
    // activity sets its label text in onCreate.
    view = Utils.findRequiredView(source, R.id.tv_warden, "field 'tvWarden' and method 'onClick'");
    target.tvWarden = Utils.castView(view, R.id.tv_warden, "field 'tvWarden'", TextView.class);
    tvWardenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are looked up only for click routing, but each must still exist in the
    // layout or binding fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.rl_common_question, "method 'onClick'");
    rlCommonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_phone, "method 'onClick'");
    rlServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'onClick'");
    rlProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onClick'");
    rlTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocal, "method 'onClick'");
    tvProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // Guards against a second unbind, when the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarden = null;

    // Listeners are detached for the same nine views the constructor attached. Adding a clickable
    // id means adding a field, a lookup in the constructor, a line here and a case in the
    // activity's onClick.
    tvWardenView.setOnClickListener(null);
    tvWardenView = null;
    rlCommonQuestionView.setOnClickListener(null);
    rlCommonQuestionView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlServicePhoneView.setOnClickListener(null);
    rlServicePhoneView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlProtocolView.setOnClickListener(null);
    rlProtocolView = null;
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvProtocalView.setOnClickListener(null);
    tvProtocalView = null;
  }
}
