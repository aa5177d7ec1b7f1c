/*
 * Draws the pull-to-refresh header for PtrFrameLayout: an icon and a status line that follow the
 * frame's reset, prepare, begin and complete callbacks. When a refresh begins, an interlude
 * animation starts and a delayed runnable swaps in the loading animation after the interlude's
 * total frame time. Completion hides the icon and shows success or failure text, failure being
 * reported beforehand through setRefreshFailed. stopAnimations cancels the pending swap and both
 * animations on reset, prepare, completion and detach.
 */
package com.evritro.distribution.utils.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class PtrHeader extends FrameLayout implements PtrUIHandler {

  private ImageView iconView;
  private TextView statusText;

  public PtrHeader(Context context) {
    super(context);
    View container = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this);
    iconView = (ImageView) container.findViewById(R.id.icon);
    statusText = (TextView) container.findViewById(R.id.tv_text);
  }

  /**
   * Both animation drawables are loaded on first use and reused afterwards.
   */
  private AnimationDrawable loadingAnimation;

  private AnimationDrawable interludeAnimation;

  /**
   * Position changes are ignored; the header reacts only to state callbacks.
   */
  @Override
  public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                in.srain.cube.views.ptr.indicator.PtrIndicator ptrUIHandlerHook) {
  }

  /**
   * Posted from onUIRefreshBegin; stopAnimations must remove it, or the loading animation could
   * start after the refresh has ended.
   */
  private final Runnable loadingRunnable = new Runnable() {
    @Override
    public void run() {
      if (loadingAnimation == null) {
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.pull_refresh_loading_anim);
      }
      iconView.setImageDrawable(loadingAnimation);
      loadingAnimation.start();
    }
  };

  private void showPullToRefresh() {
    iconView.setVisibility(VISIBLE);
    iconView.setImageResource(R.drawable.interlude_);
    statusText.setText(R.string.pull_to_refresh);
  }

  private void stopAnimations() {
    removeCallbacks(loadingRunnable);
    if (interludeAnimation != null) {
      interludeAnimation.stop();
    }
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    }
  }

  @Override
  public void onUIReset(PtrFrameLayout frame) {
    stopAnimations();
    showPullToRefresh();
  }

  @Override
  public void onUIRefreshPrepare(PtrFrameLayout frame) {
    stopAnimations();
    showPullToRefresh();
  }

  @Override
  public void onUIRefreshBegin(PtrFrameLayout frame) {
    iconView.setVisibility(VISIBLE);
    if (interludeAnimation == null) {
      interludeAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.pull_refresh_interlude_anim);
    }
    // Sums every frame duration, so with 5 frames of 40 ms the delay is 200 ms and loading starts
    // just as the interlude ends.
    int animationDuration = 0;
    for (int index = 0, size = interludeAnimation.getNumberOfFrames();
         index < size;
         index++) {
      animationDuration += interludeAnimation.getDuration(index);
    }
    iconView.setImageDrawable(interludeAnimation);
    interludeAnimation.start();
    postDelayed(loadingRunnable, animationDuration);
    statusText.setText(R.string.pull_loading);
  }

  @Override
  public void onUIRefreshComplete(PtrFrameLayout frame) {
    stopAnimations();
    iconView.setVisibility(GONE);
    if (refreshSucceeded) {
      statusText.setText(R.string.pull_completed);
    } else {
      statusText.setText(R.string.pull_failed);
      interludeAnimation.stop();
    }
    // Resetting to success makes a failure report apply only to this one completion.
    refreshSucceeded = true;
  }

  /**
   * Read and reset by onUIRefreshComplete; true by default, so a refresh counts as successful
   * unless setRefreshFailed was called.
   */
  private boolean refreshSucceeded = true;

  /**
   * The refresh under way failed: its completion shows the failure text once.
   */
  public void setRefreshFailed() {
    refreshSucceeded = false;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancels the pending runnable and stops both animations once the header leaves the window.
    stopAnimations();
  }
}
