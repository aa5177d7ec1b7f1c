/*
 * Connects CenterFragment to its inflated layout in the ButterKnife manner. The constructor looks
 * up each required view, assigns the ones the fragment keeps as fields and gives every clickable
 * view a debouncing listener that forwards to the fragment's single onClick. It keeps its own
 * references to the clickable views so unbind can detach their listeners, then clears the
 * fragment's view fields; a second unbind throws.
 */
package com.evritro.distribution.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.view.StarView;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the marker that bindings were already cleared.
   */
  private CenterFragment target;

  /**
   * Held only so unbind can remove listeners; views bound just for clicks, such as the message and
   * income rows, are referenced nowhere else.
   */
  private View sdvHeadView;
  private View rlComplaintView;
  private View ivRestView;
  private View msgView;
  private View incomeView;
  private View settingView;
  private View commentView;
  private View helpCenterView;
  private View historyOrderView;
  private View bonusView;
  private View accountView;
  private View trainingView;
  private View inviteView;
  private View inviteImageView;
  private View scanningView;

  /**
   * findRequiredView fails if an id is missing from the layout, and the description string names
   * the field and method in that error.
   */
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sdv_head, "field 'sdvHead' and method 'onClick'");
    target.sdvHead = Utils.castView(view, R.id.sdv_head, "field 'sdvHead'", ImageView.class);
    sdvHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being dispatched, then hands the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint' and method 'onClick'");
    target.rlComplaint = Utils.castView(view, R.id.rl_complaint, "field 'rlComplaint'", RelativeLayout.class);
    rlComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rest, "field 'ivRest' and method 'onClick'");
    target.ivRest = Utils.castView(view, R.id.iv_rest, "field 'ivRest'", ImageView.class);
    ivRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    // Click-only views get no fragment field; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "method 'onClick'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onClick'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_order, "method 'onClick'");
    historyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bonus, "method 'onClick'");
    bonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_training, "method 'onClick'");
    trainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onClick'");
    inviteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scanning, "method 'onClick'");
    scanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's fields before detaching listeners, so fragment code touching views
   * afterwards must check for null, as showLoading and hideLoading do.
   */
  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHead = null;
    target.ivPosition = null;
    target.ivMsg = null;
    target.tvName = null;
    target.tvNo = null;
    target.llLoading = null;
    target.ratingBar = null;
    target.rlComplaint = null;
    target.ivRest = null;
    target.tvMarket = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    sdvHeadView.setOnClickListener(null);
    sdvHeadView = null;
    rlComplaintView.setOnClickListener(null);
    rlComplaintView = null;
    ivRestView.setOnClickListener(null);
    ivRestView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    historyOrderView.setOnClickListener(null);
    historyOrderView = null;
    bonusView.setOnClickListener(null);
    bonusView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    trainingView.setOnClickListener(null);
    trainingView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    inviteImageView.setOnClickListener(null);
    inviteImageView = null;
    scanningView.setOnClickListener(null);
    scanningView = null;
  }
}
