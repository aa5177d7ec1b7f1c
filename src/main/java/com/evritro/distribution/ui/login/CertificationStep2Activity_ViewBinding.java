/*
 * Connects CertificationStep2Activity's annotated fields to views found under a given root view,
 * and routes clicks on seven of them to the activity's onClick. The constructor does every lookup
 * at once and fails if a required view is missing. unbind later clears the activity's fields and
 * detaches the listeners, and it can succeed only once per binding.
 */
package com.evritro.distribution.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;

public class CertificationStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CertificationStep2Activity target;

  /**
   * These fields exist only so unbind can remove the click listeners; views that get no click
   * handler have no field here.
   */
  private View viewTvNext;
  private View viewSdvFront;
  private View viewSdvBack;
  private View viewSdvHand;
  private View viewIvFront;
  private View viewIvBack;
  private View viewIvHand;

  /**
   * Each clickable view is looked up with findRequiredView, cast to its field's type, saved, and
   * given a debouncing listener that forwards to target.onClick. The description string is used in
   * the error raised when the id is missing or the cast fails.
   */
  public CertificationStep2Activity_ViewBinding(final CertificationStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // Views that get a click handler are also kept in fields of this class so unbind() can detach their
    // listeners later.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = butterknife.internal.Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // All seven listeners call the same onClick, which switches on the view id. Adding a clickable
    // view therefore needs both a listener here and a case in the activity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sdv_front, "field 'sdvFront' and method 'onClick'");
    target.sdvFront = butterknife.internal.Utils.castView(view, R.id.sdv_front, "field 'sdvFront'", ImageView.class);
    viewSdvFront = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sdv_back, "field 'sdvBack' and method 'onClick'");
    target.sdvBack = butterknife.internal.Utils.castView(view, R.id.sdv_back, "field 'sdvBack'", ImageView.class);
    viewSdvBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sdv_hand, "field 'sdvHand' and method 'onClick'");
    target.sdvHand = butterknife.internal.Utils.castView(view, R.id.sdv_hand, "field 'sdvHand'", ImageView.class);
    viewSdvHand = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Label and mask views get no listener, so a single typed lookup is enough for each.
    target.tvFront = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
    target.tvBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvHand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tvHand'", TextView.class);
    target.rlMaskFront = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mask_front, "field 'rlMaskFront'", RelativeLayout.class);
    target.rlMaskBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mask_back, "field 'rlMaskBack'", RelativeLayout.class);
    target.rlMaskHand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mask_hand, "field 'rlMaskHand'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
    target.ivFront = butterknife.internal.Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    viewIvFront = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onClick'");
    target.ivHand = butterknife.internal.Utils.castView(view, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    viewIvHand = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationStep2Activity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.tvNext = null;
    target.sdvFront = null;
    target.sdvBack = null;
    target.sdvHand = null;
    target.tvFront = null;
    target.tvBack = null;
    target.tvHand = null;
    target.rlMaskFront = null;
    target.rlMaskBack = null;
    target.rlMaskHand = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivHand = null;

    // Listeners are removed through the saved views, because the activity's view fields were
    // already set to null above.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewSdvFront.setOnClickListener(null);
    viewSdvFront = null;
    viewSdvBack.setOnClickListener(null);
    viewSdvBack = null;
    viewSdvHand.setOnClickListener(null);
    viewSdvHand = null;
    viewIvFront.setOnClickListener(null);
    viewIvFront = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHand.setOnClickListener(null);
    viewIvHand = null;
  }
}
