/*
 * Holds one bank card as decoded by Moshi: bank name, number, icon and abbreviation, card name,
 * full and last-four card numbers, card type, the holder's identity and reserve mobile, and a
 * psDeliverId. Implementing Serializable lets a card be written with Java serialization, which
 * works because every field is a String or an int. CardInfoParser nests one of these under its
 * anBankCard key, and CardParser repeats the same keys plus a select flag.
 */
package com.evritro.distribution.model.distribution;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class BankCard implements Serializable{

    @Json(name = "bankName")
    private String bankName;

    @Json(name = "banknum")
    private String banknum;

    @Json(name = "bankIcon")
    private String bankIcon;

    @Json(name = "cardName")
    private String cardName;

    /**
     * Stored beside fourCardNumber; the class derives neither value from the other, so the two can
     * disagree if the JSON carries mismatched values.
     */
    @Json(name = "cardNumber")
    private String cardNumber;

    /**
     * A primitive int, so an absent cardType key leaves 0, which cannot be told apart from an
     * explicit 0.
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
}
