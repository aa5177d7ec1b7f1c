package com.evritro.distribution.ui.distribution;

import android.view.View;

/**
 * Forwards every click to InviteFriendsActivity.showInviteRule. It keeps a strong reference to the
 * activity while it stays registered.
 */
final class InviteFriendsClickListener implements View.OnClickListener {
    private final InviteFriendsActivity activity;

    private InviteFriendsClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InviteFriendsActivity activity) {
        return new InviteFriendsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showInviteRule(view);
    }
}
