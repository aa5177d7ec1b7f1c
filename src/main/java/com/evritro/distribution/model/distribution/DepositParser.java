/*
 * Describes one entry with an amount, change type, date and object id, read by Moshi from the
 * annotated keys.
 */
package com.evritro.distribution.model.distribution;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

public class DepositParser {

  @Json(name = "amount")
  private Long amount;

  @Json(name = "changeType")
  private Integer changeType;

  @Json(name = "date")
  private Long date;

  @Json(name = "objId")
  private Long objId;

  public Long getAmount() {
    return TextHelper.orValue(amount, 0L);
  }

  public Integer getChangeType() {
    // Uses -1 as the fallback passed to TextHelper.orValue, while getDate relies on
    // TextHelper.orMinusOne and getObjId returns its field untouched.
    return TextHelper.orValue(changeType,-1);
  }

  public Long getDate() {
    return TextHelper.orMinusOne(date);
  }

  public Long getObjId() {
    return objId;
  }

  public void setAmount(Long amount) {
    this.amount = amount;
  }

  public void setChangeType(Integer changeType) {
    this.changeType = changeType;
  }

  public void setDate(Long date) {
    this.date = date;
  }

  public void setObjId(Long objId) {
    this.objId = objId;
  }
}
