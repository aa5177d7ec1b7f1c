/*
 * Holds account money figures and two flags read from JSON. The balance and cashable amount come
 * out as doubles scaled down by 100, while the other values are returned as stored and may be
 * null.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class AccountInfoParser implements Serializable {

  /**
   * 余额
   */
  @Json(name = "currentCash")
  private Long balance;

  /**
   * 限额
   */
  @Json(name = "cashable")
  private Long useLimit;

  /**
   * 是否绑定银行卡
   */
  @Json(name = "isBindCard")
  private Integer isBindCard;

  /**
   * 是否设置支付密码
   */
  @Json(name = "isSetPassword")
  private Integer isSetPassword;

  /**
   * 最高提现额度
   */
  @Json(name = "limitCash")
  private Long limitCash;

  /**
   * 未提现
   */
  @Json(name = "noWithdraw")
  private Long noWithdraw;

  public double getBalance() {
    // Passes the stored Long through TextHelper.orValue with 0L, then divides by 100d, so a stored
    // 12345 reads as 123.45.
    return TextHelper.orValue(balance, 0L) / 100d;
  }

  public Integer getIsBindCard() {
    return isBindCard;
  }

  public Integer getIsSetPassword() {
    return isSetPassword;
  }

  public Long getLimitCash() {
    return limitCash;
  }

  public Long getNoWithdraw() {
    return noWithdraw;
  }

  public double getUseLimit() {
    // Scaled the same way as getBalance: a stored 5000 reads as 50.0.
    return TextHelper.orValue(useLimit, 0L) / 100d;
  }
}
