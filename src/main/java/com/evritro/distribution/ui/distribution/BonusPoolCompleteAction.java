/*
 * RxJava Action that calls clearLoading on the BonusPoolActivity given to create, each time it is
 * run.
 */
package com.evritro.distribution.ui.distribution;

final class BonusPoolCompleteAction implements io.reactivex.functions.Action {
  private final BonusPoolActivity activity;

  private BonusPoolCompleteAction(BonusPoolActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Action create(BonusPoolActivity activity) {
    return new BonusPoolCompleteAction(activity);
  }

  @Override
  public void run() {
    try {
      activity.clearLoading();
    } catch (Throwable thrown) {
      // Whatever clearLoading throws leaves run without being wrapped; the throw inside rethrow
      // means its return value is never reached.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
