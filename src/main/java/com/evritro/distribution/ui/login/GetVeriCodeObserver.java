/*
 * Handles the server's reply to a verification code request for ForgetPassActivity, reading and
 * writing the activity's countdown state directly. A reply equal to the success code, or one 6
 * characters long, starts a CountDownTask on the activity's executor, whose ticks reach the
 * activity's handler through postCountdownTick. A null reply, any other reply, an API error or any
 * other error shows a toast, resets countdownSeconds to -1 and refreshes the get-code button.
 */
package com.evritro.distribution.ui.login;

import android.content.Context;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.utils.common.CountDownTask;
import com.evritro.distribution.utils.common.ToastUtil;

class GetVeriCodeObserver extends ErrorObserver {

    final ForgetPassActivity activity;

    /**
     * pos becomes msg.what, the number of seconds left that the handler shows on the button.
     */
    void postCountdownTick(int pos) {
        activity.handler.sendEmptyMessage(pos);
    }

    public void handleVeriCodeResponse(String response) {
        super.onNext(response);
        if (response == null) {
            ToastUtil.showShort(activity.getString(R.string.server_err));
            activity.countdownSeconds = -1;
            activity.refreshGetVeriButton();
            return;
        }

        // A reply of "1" or any 6-character reply is accepted; "0" is rejected.
        if (!activity.successCode.equals(response) && 6 != response.length()) {
            ToastUtil.showShort(activity.getString(R.string.get_veri_code_fail));
            activity.countdownSeconds = -1;
            activity.refreshGetVeriButton();
        } else {
            // 每秒倒计时通过 handler 更新按钮
            activity.countDownTask = new CountDownTask(activity.countdownTotal, this::postCountdownTick);
            // This relies on the executor that initInjector created.
            activity.executor.execute(activity.countDownTask);
            ToastUtil.showShort(activity.getString(R.string.get_veri_code_success));
        }
    }

    @Override
    protected boolean handleApiError(ApiException e) {
        ToastUtil.showShort(activity.getString(R.string.get_veri_code_fail));
        activity.countdownSeconds = -1;
        activity.refreshGetVeriButton();
        // The result of the base class is returned, so it still decides whether the error counts
        // as handled.
        return super.handleApiError(e);
    }

    @Override
    protected void handleError(int code, Throwable e) {
        super.handleError(code, e);
        ToastUtil.showShort(activity.getString(R.string.get_veri_code_fail));
        activity.countdownSeconds = -1;
        activity.refreshGetVeriButton();
    }

    @Override
    public void onNext(Object value) {
        // Emissions are cast to String, so a value of any other type throws ClassCastException.
        handleVeriCodeResponse((String) value);

    }

    GetVeriCodeObserver(ForgetPassActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
