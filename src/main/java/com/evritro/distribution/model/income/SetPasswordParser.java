/*
 * Pairs a paymentPassword string with a psDeliverId, which Moshi maps from the same-named keys;
 * the class does no checks on either value.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

/**
 * 用户设置密码
 */
public class SetPasswordParser {

    @Json(name = "paymentPassword")
    String paymentPassword;
    @Json(name = "psDeliverId")
    String psDeliverId;

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }
}
