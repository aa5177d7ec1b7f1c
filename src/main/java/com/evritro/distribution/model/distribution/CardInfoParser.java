/*
 * Wraps a BankCard under the anBankCard key together with a code string and an int type, all set
 * by Moshi; type defaults to 0 when its key is missing, while anBankCard and code stay null.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

public class CardInfoParser {

    @Json(name = "anBankCard")
    private BankCard anBankCard;

    @Json(name = "code")
    private String code;

    @Json(name = "type")
    private int type;

    public BankCard getAnBankCard() {
        return anBankCard;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setAnBankCard(BankCard anBankCard) {
        this.anBankCard = anBankCard;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

}
