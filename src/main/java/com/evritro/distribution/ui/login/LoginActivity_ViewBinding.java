/*
 * Connects LoginActivity's layout views to its fields and its onClick handler, and disconnects
 * them later. The constructor looks up each required view in source and casts the ones that back
 * fields. It gives the seven clickable ones a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps its own references to those seven so unbind can detach them. unbind
 * works once: it clears target first, throws IllegalStateException on a second call, then nulls
 * the activity's view fields and its own references.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Held apart from the activity fields because ll_agree and ll_rem_pass have no activity field
   * but still need their listeners removed.
   */
  private View ivCleanPhoneView;
  private View ivCleanPassView;
  private View tvForgetPassView;
  private View tvLoginBtView;
  private View tvProtocolView;
  private View llAgreeView;
  private View llRemPassView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // If the id is missing or has the wrong type, ButterKnife throws with a message naming the
    // field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onClick'");
    target.ivCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    ivCleanPhoneView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_pass, "field 'ivCleanPass' and method 'onClick'");
    target.ivCleanPass = Utils.castView(view, R.id.iv_clean_pass, "field 'ivCleanPass'", ImageView.class);
    ivCleanPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'tvForgetPass' and method 'onClick'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_bt, "field 'tvLoginBt' and method 'onClick'");
    target.tvLoginBt = Utils.castView(view, R.id.tv_login_bt, "field 'tvLoginBt'", TextView.class);
    tvLoginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both icons are only looked up. Their clicks come from the surrounding ll_agree and
    // ll_rem_pass rows bound below.
    target.ivAgreePro = Utils.findRequiredViewAsType(source, R.id.iv_agree_pro, "field 'ivAgreePro'", ImageView.class);
    target.ivRemPass = Utils.findRequiredViewAsType(source, R.id.iv_rem_pass, "field 'ivRemPass'", ImageView.class);
    // Bound only for the click; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rem_pass, "method 'onClick'");
    llRemPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivCleanPhone = null;
    target.etPass = null;
    target.ivCleanPass = null;
    target.tvForgetPass = null;
    target.tvLoginBt = null;
    target.tvProtocol = null;
    target.ivAgreePro = null;
    target.ivRemPass = null;

    // Listeners are removed before the references are dropped, so the views stop forwarding clicks
    // to the activity.
    ivCleanPhoneView.setOnClickListener(null);
    ivCleanPhoneView = null;
    ivCleanPassView.setOnClickListener(null);
    ivCleanPassView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    tvLoginBtView.setOnClickListener(null);
    tvLoginBtView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    llRemPassView.setOnClickListener(null);
    llRemPassView = null;
  }
}
