/*
 * Holds one bank card under the same JSON keys as BankCard, plus a boolean select flag that
 * callers read with isSelect and change with setSelect. Every getter and setter reads or replaces
 * one field without checks. The class is Serializable because each field is a String, an int or a
 * boolean.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class CardParser implements Serializable {
    @Json(name = "bankName")
    private String bankName;

    @Json(name = "banknum")
    private String banknum;

    @Json(name = "bankIcon")
    private String bankIcon;

    @Json(name = "cardName")
    private String cardName;

    @Json(name = "cardNumber")
    private String cardNumber;

    /**
     * An int, so a missing cardType key yields 0, the same value an explicit 0 gives.
     */
    @Json(name = "cardType")
    private int cardType;

    @Json(name = "fourCardNumber")
    private String fourCardNumber;

    @Json(name = "psDeliverId")
    private String psDeliverId;

    @Json(name = "abbreviation")
    private String abbreviation;

    @Json(name = "idCard")
    private String idCard;

    @Json(name = "owner")
    private String owner;

    @Json(name = "reserveMobile")
    private String reserveMobile;

    private boolean select = false;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBanknum() {
        return banknum;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCardType() {
        return cardType;
    }

    public String getFourCardNumber() {
        return fourCardNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getOwner() {
        return owner;
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public String getReserveMobile() {
        return reserveMobile;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setFourCardNumber(String fourCardNumber) {
        this.fourCardNumber = fourCardNumber;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }

    public void setReserveMobile(String reserveMobile) {
        this.reserveMobile = reserveMobile;
    }

    /**
     * Changes only this card's flag; when one card must be the only selected one among many,
     * callers have to clear the others themselves.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
