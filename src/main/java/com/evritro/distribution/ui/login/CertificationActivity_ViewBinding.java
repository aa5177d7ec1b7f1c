/*
 * ButterKnife view binding for CertificationActivity. The constructor looks up each view by id in
 * source and assigns it to the activity's field. For each id handled by onClick, it also installs
 * a DebouncingOnClickListener that forwards the click to target.onClick. A required view that is
 * missing makes the lookup throw, and the description string names the field or method in that
 * error. Views with listeners are kept in private fields so unbind can detach the listeners and
 * clear every reference.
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

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that have already
   * been cleared.
   */
  private CertificationActivity target;

  /**
   * Each of these fields holds a clicked view only so that unbind can remove its listener.
   */
  private View viewSelectEdu;

  private View viewIvHealthFront;

  private View viewIvFront;

  private View viewIvCleanName;

  private View viewIvBack;

  private View viewIvHand;

  private View viewSdvFront;

  private View viewSdvBack;

  private View viewSdvHand;

  private View viewSdvHealthFront;

  private View viewSdvHealthBack;

  private View viewIvCleanId;

  private View viewSubmit;

  private View viewIvHealthBack;

  /**
   * Runs once per activity instance, after the layout is set, since source must already contain
   * every required id.
   */
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // One local variable is reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_edu, "field 'tvSelectEdu' and method 'onClick'");
    target.tvSelectEdu = Utils.castView(view, R.id.tv_select_edu, "field 'tvSelectEdu'", TextView.class);
    viewSelectEdu = view;
    // DebouncingOnClickListener ignores a click that arrives in the same frame as another handled
    // click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sdv_front, "field 'sdvFront' and method 'onClick'");
    target.sdvFront = Utils.castView(view, R.id.sdv_front, "field 'sdvFront'", ImageView.class);
    viewSdvFront = view;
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
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call.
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
    // Submit and the two health icons have no field in the activity; only their listeners are
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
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
   * Detaches the activity from every view, so the views no longer reference it.
   */
  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null keeps it from holding views after unbinding.
    target.etName = null;
    target.tvSelectEdu = null;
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
    target.ivClearName = null;
    target.ivClearId = null;

    // Each listener captures target, so removing the listeners drops the views' last link to the
    // activity before the stored views are cleared.
    viewSelectEdu.setOnClickListener(null);
    viewSelectEdu = null;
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
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewIvHealthFront.setOnClickListener(null);
    viewIvHealthFront = null;
    viewIvHealthBack.setOnClickListener(null);
    viewIvHealthBack = null;
  }
}
