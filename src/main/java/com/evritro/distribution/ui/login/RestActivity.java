/*
 * Clears the current login and leads the user back to the login screen. onCreate sets the
 * in-memory login info to null and clears the "ccw.name.loginInfo" preferences. The phone and
 * password under "ccw.name.loginPhone" are left alone. Both the back key and the tv_ok button open
 * login with true and finish.
 */
package com.evritro.distribution.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

public class RestActivity extends BaseTitleActivity {

    @Inject
    Navigator navigator;

    /**
     * super.onBackPressed is never called, so back always goes to login instead of the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        navigator.openLogin((Activity) this, true);
        finish();
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_rest_m);
        ButterKnife.bind(this);

        setActionBarVisible(false);

        LoginInfoUtil.setLoginInfo((LoginInfoParser) null);

        // Only the login-info store is cleared, so the login screen can still pre-fill the saved
        // phone.
        PrefsUtil.clearPrefs(this, "ccw.name.loginInfo");

    }
}
