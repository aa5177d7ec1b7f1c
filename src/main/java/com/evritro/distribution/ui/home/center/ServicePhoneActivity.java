/*
 * Shows the customer-service screen and, when the phone text is tapped, dials a fixed service
 * number through the injected navigator.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

public class ServicePhoneActivity extends BaseTitleActivity {

    @Inject
    Navigator navigator;

    /**
     * Passed unchanged to navigator.dial on every tap.
     */
    final String servicePhone = "400-123-4567";

    @OnClick(R.id.tv_phone)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                navigator.dial(servicePhone);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the first tap, since onClick uses navigator.
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_service_phone_m);
        showTitle(getString(R.string.help_service_phone_title));
        setActionBarVisible(true);
        setBackVisible(true);

        // No fields are bound here; bind only attaches the tv_phone click handler.
        ButterKnife.bind(this);
    }
}
