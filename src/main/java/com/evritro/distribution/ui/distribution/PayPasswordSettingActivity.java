/*
 * Shows a form with two password fields and a submit view, checks the two entries locally, and
 * only then sends the password with the deliverer id to the server. The flow is onCreate (inject,
 * layout, bind the views), then onClick, submit, checkPassword and, when the check passes,
 * dataManager.setPassword. The screen closes only when the server answers 1; any other answer, or
 * a failed check, keeps it open with a toast.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.income.SetPasswordParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ToastUtil;

import javax.inject.Inject;

/**
 * Sets the payment password used for withdrawals: six digits, entered twice.
 */
public class PayPasswordSettingActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Package-private, like checkPassword, so the rule can be read without an Activity instance.
     */
    static final int PASSWORD_LENGTH = 6;

    @Inject
    Navigator navigator;

    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView, so the @Inject fields are filled before any view
        // can raise a click.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_pay_password_setting);
        showTitle(getString(R.string.pay_password_setting_title));
        setActionBarVisible(true);
        setBackVisible(true);

        // The two fields are only looked up here, so submit must not run before onCreate has
        // finished.
        etPassword = (EditText) findViewById(R.id.et_pay_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_pay_password_again);
        findViewById(R.id.tv_pay_password_submit).setOnClickListener(this);
    }

    /**
     * The message for a password that breaks the rules, or 0 when it may be sent: exactly six
     * digits, and the second entry equal to the first.
     */
    static int checkPassword(String password, String again) {
        // The length test comes first and "\\d+" then requires every character to be a digit. For
        // example, "12a456" passes the length test but fails the match, and "1234567" fails on
        // length. A bad first entry is reported as a format error even when the second entry
        // differs.
        if (password.length() != PASSWORD_LENGTH || !password.matches("\\d+")) {
            return R.string.pay_password_format_err;
        }
        // Equality is checked only after the format passes, so a mismatch message always refers to
        // a valid six-digit first entry.
        if (!password.equals(again)) {
            return R.string.pay_password_not_same;
        }
        // Zero can stand for success because a string resource id is never 0.
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_password_submit) {
            submit();
        }
    }

    private void submit() {
        String password = etPassword.getText().toString();
        String again = etPasswordAgain.getText().toString();
        int error = checkPassword(password, again);
        // A non-zero result is a string resource id, and it is shown as the toast.
        if (error != 0) {
            ToastUtil.showShort(getString(error));
            return;
        }
        SetPasswordParser parser = new SetPasswordParser();
        parser.setPaymentPassword(password);
        // The request carries the stored deliverer id of this context along with the password.
        parser.setPsDeliverId(DeliveryUtils.getDeliverId(this));
        // The stream is bound to the DESTROY lifecycle event and wrapped with the loading
        // transformer before it is subscribed.
        dataManager.setPassword(parser)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer result) {
                        // The base ErrorObserver's onNext runs before the result is checked.
                        super.onNext(result);
                        // 1 is the only success
                        if (result != null && result == 1) {
                            ToastUtil.showShort(getString(R.string.pay_password_set_success));
                            finish();
                        } else {
                            // This covers null and every value other than 1.
                            ToastUtil.showShort(getString(R.string.pay_password_set_fail));
                        }
                    }
                });
    }
}
