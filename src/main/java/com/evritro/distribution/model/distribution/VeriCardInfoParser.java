/*
 * Decodes a response that nests a BankCard object under bankCardVO and an error code with a reason
 * under reseanVO, plus two plain string fields. Moshi fills the fields directly, callers read them
 * through the getters, and either nested object is null when its key is missing.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class VeriCardInfoParser {

    @Json(name = "bankCardVO")
    private BankCard bankCardVO;
    @Json(name = "reseanVO")
    private ReseanVO reseanVO;
    private String tranceNum;
    private String transDate;

    public BankCard getBankCardVO() {
        return bankCardVO;
    }

    public ReseanVO getReseanVO() {
        return reseanVO;
    }

    public String getTranceNum() {
        return tranceNum;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setBankCardVO(BankCard bankCardVO) {
        this.bankCardVO = bankCardVO;
    }

    public void setReseanVO(ReseanVO reseanVO) {
        this.reseanVO = reseanVO;
    }

    public void setTranceNum(String tranceNum) {
        this.tranceNum = tranceNum;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    /**
     * Declared static because Moshi refuses to build non-static nested classes.
     */
    public static class ReseanVO {
        /**
         * Maps the snake_case key error_code onto a camelCase field; it is the only key in this
         * file that differs from its field name.
         */
        @Json(name = "error_code")
        private String errorCode;
        @Json(name = "reason")
        private String reason;

        public String getErrorCode() {
            return errorCode;
        }

        public String getReason() {
            return reason;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
