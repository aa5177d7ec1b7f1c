package com.evritro.distribution.ui.home.center;

final class PersonalInfoRunAction implements io.reactivex.a.a  {
  private final PersonalInfoActivity activity;

  private PersonalInfoRunAction
      (PersonalInfoActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.a.a create(
      PersonalInfoActivity activity) {
    return new PersonalInfoRunAction(activity);
  }

  @Override
  public void a() {
    // refreshInfo runs on whichever thread invokes a(), since no thread switch happens here.
    activity.refreshInfo();
  }
}
