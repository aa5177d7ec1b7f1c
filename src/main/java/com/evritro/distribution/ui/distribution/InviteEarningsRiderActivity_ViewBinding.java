/*
 * Connects the rider screen's layout to its activity. The constructor finds each required view by
 * id, assigns it to the matching activity field, and gives five clickable views a debouncing
 * listener that forwards to the activity's onClick. Those five views are also kept here so unbind
 * can detach their listeners after clearing every bound activity field. The binding holds the
 * activity until unbind, which succeeds once; a second call throws.
 */
package com.evritro.distribution.ui.distribution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.GradationScrollView;

public class InviteEarningsRiderActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private InviteEarningsRiderActivity target;

  /**
   * These clickable views are remembered for listener removal; ll_all_rank is clickable here in
   * addition to the four views the captain screen wires.
   */
  private View btnBackView;
  private View ivRuleView;
  private View btIvtFriendsView;
  private View btLookIncomeView;
  private View llAllRankView;

  public InviteEarningsRiderActivity_ViewBinding(InviteEarningsRiderActivity target, View source) {
    this.target = target;

    View view;
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    // Stored as a plain View with no cast, since the activity field is typed View.
    target.mRlAction = Utils.findRequiredView(source, R.id.rl_bar, "field 'mRlAction'");
    // Throws if btn_back is missing; the description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    // All five listeners call the one onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvCaiFirst = Utils.findRequiredViewAsType(source, R.id.tv_cai_first, "field 'tvCaiFirst'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCaiCount = Utils.findRequiredViewAsType(source, R.id.tv_cai_count, "field 'tvCaiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onClick'");
    target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.ivHeadIc = Utils.findRequiredViewAsType(source, R.id.iv_head_ic, "field 'ivHeadIc'", ImageView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.rvRankLoser = Utils.findRequiredViewAsType(source, R.id.rv_rank_loser, "field 'rvRankLoser'", RecyclerView.class);
    // llAllRank is both a field and a click target, and it is also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_all_rank, "field 'llAllRank' and method 'onClick'");
    target.llAllRank = view;
    llAllRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Header images; the activity measures the height of iv_top for the title bar fade.
    target.rlImage1 = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'rlImage1'", ImageView.class);
    target.rlImage2 = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'rlImage2'", ImageView.class);
    // The scroll view whose listener the activity attaches after measuring the header.
    target.GsScrollview = Utils.findRequiredViewAsType(source, R.id.gs_scrollview, "field 'GsScrollview'", GradationScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.framelayout_root, "field 'layout'", RootFrameLayout.class);
    // Click-only: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.bt_ivt_friends, "method 'onClick'");
    btIvtFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look_income, "method 'onClick'");
    btLookIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteEarningsRiderActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity.
    this.target = null;

    target.mContentTitle = null;
    target.mRlAction = null;
    target.mBtnBack = null;
    target.tvIncome = null;
    target.tvCaiFirst = null;
    target.tvRank = null;
    target.tvCaiCount = null;
    target.ivRule = null;
    target.tvLimitNum = null;
    target.ivHeadIc = null;
    target.tvRanking = null;
    target.rvRank = null;
    target.rvRankLoser = null;
    target.llAllRank = null;
    target.rlImage1 = null;
    target.rlImage2 = null;
    target.GsScrollview = null;
    target.layout = null;

    // Removing the listeners releases the activity reference that each anonymous listener holds.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    llAllRankView.setOnClickListener(null);
    llAllRankView = null;
    btIvtFriendsView.setOnClickListener(null);
    btIvtFriendsView = null;
    btLookIncomeView.setOnClickListener(null);
    btLookIncomeView = null;

  }

}
