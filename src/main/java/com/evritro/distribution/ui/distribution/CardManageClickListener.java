/*
 * Click listener that create ties to a single CardManageActivity for its whole life; onClick makes
 * no check of which view was clicked and passes it on unchanged.
 */
package com.evritro.distribution.ui.distribution;

import android.view.View;

/**
 * Hands every click, together with the clicked view, to CardManageActivity.onBackButtonClick.
 */
final class CardManageClickListener implements View.OnClickListener {
  private final CardManageActivity activity;

  private CardManageClickListener(CardManageActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CardManageActivity activity) {
    return new CardManageClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onBackButtonClick(v);
  }

}
