/*
 * Connects CertificationStep1Activity's fields and its onClick to the views in its layout. The
 * constructor finds each required view in source and stores it, typed, in the target. tv_male,
 * tv_female, tv_select_edu, tv_select_birth and tv_next also get a debouncing listener that passes
 * the tapped view to target.onClick, which tells them apart by id. The two text inputs are only
 * looked up. The five clickable views are kept here so unbind can remove their listeners after
 * clearing the seven target fields.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class CertificationStep1Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which is how a second call is detected.
   */
  private CertificationStep1Activity target;

  private View tvMaleView;
  private View tvFemaleView;
  private View tvSelectEduView;
  private View tvSelectBirthView;
  private View tvNextView;

  public CertificationStep1Activity_ViewBinding(CertificationStep1Activity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with the quoted field description if the layout lacks the id, so every bound
    // id must exist in the layout passed as source.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    // The debouncing listener ignores a click that follows another too closely; onClick then
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_edu, "field 'tvSelectEdu' and method 'onClick'");
    target.tvSelectEdu = Utils.castView(view, R.id.tv_select_edu, "field 'tvSelectEdu'", TextView.class);
    tvSelectEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_birth, "field 'tvSelectBirth' and method 'onClick'");
    target.tvSelectBirth = Utils.castView(view, R.id.tv_select_birth, "field 'tvSelectBirth'", TextView.class);
    tvSelectBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvSelectEdu = null;
    target.tvSelectBirth = null;
    target.etId = null;
    target.tvNext = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    tvSelectEduView.setOnClickListener(null);
    tvSelectEduView = null;
    tvSelectBirthView.setOnClickListener(null);
    tvSelectBirthView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
