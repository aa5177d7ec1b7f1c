/*
 * Binds BandNfcCardActivity's five views by id and routes clicks on the rebind and save buttons to
 * its onClick, each through a DebouncingOnClickListener that suppresses rapid repeat clicks.
 * unbind clears those fields and detaches both listeners, and it may run only once.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.distribution.R;

public class BandNfcCardActivity_ViewBinding implements Unbinder {
  private BandNfcCardActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View bandAgainView;

  private View saveCardsView;

  public BandNfcCardActivity_ViewBinding(final BandNfcCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted name goes into that
    // error message.
    target.tvFridgeNumber = Utils.findRequiredViewAsType(source, R.id.tv_fridge_number, "field 'tvFridgeNumber'", TextView.class);
    target.tvBluetoothNumber = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_number, "field 'tvBluetoothNumber'", TextView.class);
    target.tvBoxCycle = Utils.findRequiredViewAsType(source, R.id.tv_box_cycle, "field 'tvBoxCycle'", TextView.class);
    target.tvLockNumber = Utils.findRequiredViewAsType(source, R.id.tv_lock_number, "field 'tvLockNumber'", TextView.class);
    target.llAddCard = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'llAddCard'", LinearLayout.class);
    // Both buttons share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.bt_band_again, "method 'onClick'");
    bandAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_cards, "method 'onClick'");
    saveCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandNfcCardActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFridgeNumber = null;
    target.tvBluetoothNumber = null;
    target.tvBoxCycle = null;
    target.tvLockNumber = null;
    target.llAddCard = null;

    bandAgainView.setOnClickListener(null);
    bandAgainView = null;
    saveCardsView.setOnClickListener(null);
    saveCardsView = null;
  }
}
