package com.evritro.distribution.ui.home.center;

final class PersonalInfoRunAction implements io.reactivex.functions.Action  {
  private final PersonalInfoActivity activity;

  private PersonalInfoRunAction
      (PersonalInfoActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Action create(
      PersonalInfoActivity activity) {
    return new PersonalInfoRunAction(activity);
  }

  @Override
  public void run() {
    // resetHeadState runs on whichever thread invokes run(), since no thread switch happens here.
    activity.resetHeadState();
  }
}
