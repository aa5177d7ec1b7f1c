/*
 * Holds card details (bank name, icon, card numbers and type) together with cashable, limit and
 * permille values, as decoded by Moshi. The three numeric getters each hand their field to
 * TextHelper.orValue with a fallback: 0L for cashable, MoneyFormatter.DEFAULT_LIMIT for limit and
 * MoneyFormatter.DEFAULT_PERMILLE for permille.
 */
package com.evritro.distribution.model.distribution;

import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

public class CashInfoParser {

  @Json(name = "bankName")
  private String bankName;

  @Json(name = "bankIcon")
  private String bankIcon;

  @Json(name = "cardNumber")
  private String cardNumber;

  @Json(name = "fourCardNumber")
  private String fourCardNumber;

  @Json(name = "cashable")
  private Long cashable;

  @Json(name = "limit")
  private Long limit;

  /**
   * A Double rather than a Long, so fractional rates survive parsing.
   */
  @Json(name = "permille")
  private Double permille;

  @Json(name = "cardType")
  private Integer cardType;

  public String getBankIcon() {
    return bankIcon;
  }

  public String getBankName() {
    return bankName;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public Integer getCardType() {
    return cardType;
  }

  public Long getCashable() {
    return TextHelper.orValue(cashable, 0L);
  }

  public String getFourCardNumber() {
    return fourCardNumber;
  }

  /**
   * Narrows the Long returned by TextHelper.orValue with intValue, so only its low 32 bits are
   * kept: a limit of 3000000000 comes back as -1294967296.
   */
  public int getLimit() {
    return TextHelper.orValue(limit, MoneyFormatter.DEFAULT_LIMIT).intValue();
  }

  public Double getPermille() {
    return TextHelper.orValue(permille, MoneyFormatter.DEFAULT_PERMILLE);
  }

  public void setBankIcon(String bankIcon) {
    this.bankIcon = bankIcon;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCardType(Integer cardType) {
    this.cardType = cardType;
  }

  public void setCashable(Long cashable) {
    this.cashable = cashable;
  }

  public void setFourCardNumber(String fourCardNumber) {
    this.fourCardNumber = fourCardNumber;
  }

  public void setLimit(Long limit) {
    this.limit = limit;
  }

  public void setPermille(Double permille) {
    this.permille = permille;
  }
}
