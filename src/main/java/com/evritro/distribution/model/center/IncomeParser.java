/*
 * Holds a monthly order count and a list of income entries read from JSON. Each IncomeInfo carries
 * an amount, a record time, an income type and a type, and its getters pass amount, time and type
 * through TextHelper.orValue with a zero second argument.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.util.List;

public class IncomeParser {
  @Json(name = "monthOrderCount")
  Integer monthOrderCount;

  @Json(name = "psDeliveryIncome")
  List<IncomeInfo> psDeliveryIncome;

  public Integer getMonthOrderCount() {
    return TextHelper.orValue(monthOrderCount, 0);
  }

  public List<IncomeInfo> getPsDeliveryIncome() {
    return psDeliveryIncome;
  }

  public static class IncomeInfo {

    /**
     * 金额
     */
    @Json(name = "amount")
    Long amount;

    /**
     * 时间
     */
    @Json(name = "recordTime")
    Long arriveTime;

    /**
     * 收入类型
     */
    @Json(name = "incomeTypes")
    Integer incomeTypes;

    /**
     * 类型
     */
    @Json(name = "type")
    Integer type;

    public Long getAmount() {
      return TextHelper.orValue(amount, 0L);
    }

    public Long getArriveTime() {
      // The JSON key behind this value is recordTime, even though the field and getter use the
      // name arriveTime.
      return TextHelper.orValue(arriveTime, 0L);
    }

    public Integer getIncomeTypes() {
      // Unlike the other IncomeInfo getters, this returns the stored value directly, so it can be
      // null.
      return incomeTypes;
    }

    public Integer getType() {
      return TextHelper.orValue(type, 0);
    }

    public void setAmount(Long amount) {
      this.amount = amount;
    }

    public void setArriveTime(Long arriveTime) {
      this.arriveTime = arriveTime;
    }

    public void setIncomeTypes(Integer incomeTypes) {
      this.incomeTypes = incomeTypes;
    }

    public void setType(Integer type) {
      this.type = type;
    }
  }
}
