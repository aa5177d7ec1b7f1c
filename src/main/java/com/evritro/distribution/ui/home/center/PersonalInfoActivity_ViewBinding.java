/*
 * Wires PersonalInfoActivity's views by id. Each required view is looked up in source, cast to its
 * field type and assigned to the activity. The avatar image and its row also get click listeners
 * that forward to the activity's onClick. Those two views are kept here so unbind can detach their
 * listeners.
 */
package com.evritro.distribution.ui.home.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evritro.distribution.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View headView;
  private View rlHeadView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.sdv_head, "field 'sdvHead' and method 'onClick'");
    target.sdvHead = Utils.castView(view, R.id.sdv_head, "field 'sdvHead'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Copying target to a local and nulling the field first means a second unbind throws here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHead = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvPosition = null;
    target.tvPlace = null;
    target.tvLevel = null;
    target.rlHead = null;

    // Removing the listeners drops their reference to the activity, so the views stop calling
    // onClick after unbind.
    headView.setOnClickListener(null);
    headView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
