/*
 * Connects FridgeSettingActivity's annotated fields and its onClick handler to views in the given
 * layout. The constructor fills seven view fields and gives the cycle, lock-count and save views a
 * debouncing listener that forwards each click to target.onClick, keeping those three views in
 * fields so unbind can detach the listeners. unbind nulls all fields and listeners and may run
 * only once.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class FridgeSettingActivity_ViewBinding implements Unbinder {
  private FridgeSettingActivity target;

  private View boxCycleView;

  private View lockNumberView;

  private View saveView;

  public FridgeSettingActivity_ViewBinding(final FridgeSettingActivity target, View source) {
    this.target = target;

    target.tvFridgeNumber = Utils.findRequiredViewAsType(source, R.id.tv_fridge_number, "field 'tvFridgeNumber'", TextView.class);
    target.tvBluetoothNumber = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_number, "field 'tvBluetoothNumber'", TextView.class);
    View view;
    // Looked up untyped first so the same instance can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_box_cycle, "field 'tvBoxCycle' and method 'onClick'");
    target.tvBoxCycle = Utils.castView(view, R.id.tv_box_cycle, "field 'tvBoxCycle'", TextView.class);
    boxCycleView = view;
    // ButterKnife's debouncing listener suppresses clicks repeated within the same burst and
    // passes the clicked view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_number, "field 'tvLockNumber' and method 'onClick'");
    target.tvLockNumber = Utils.castView(view, R.id.tv_lock_number, "field 'tvLockNumber'", TextView.class);
    lockNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlOpenFridge = Utils.findRequiredViewAsType(source, R.id.rl_open_fridge, "field 'rlOpenFridge'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save_set, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save_set, "field 'btSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAddCard = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'llAddCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FridgeSettingActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFridgeNumber = null;
    target.tvBluetoothNumber = null;
    target.tvBoxCycle = null;
    target.tvLockNumber = null;
    target.rlOpenFridge = null;
    target.btSave = null;
    target.llAddCard = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through them.
    boxCycleView.setOnClickListener(null);
    boxCycleView = null;
    lockNumberView.setOnClickListener(null);
    lockNumberView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
