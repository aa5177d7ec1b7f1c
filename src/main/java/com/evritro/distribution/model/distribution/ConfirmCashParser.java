/*
 * Holds a Double poundage and an Integer status, which Moshi binds to keys with exactly these
 * field names because no @Json annotations are given.
 */
package com.evritro.distribution.model.distribution;

public class ConfirmCashParser {

  private Double poundage;
  private Integer status;

  public Double getPoundage() {
    return poundage;
  }

  public Integer getStatus() {
    return status;
  }

  public void setPoundage(Double poundage) {
    this.poundage = poundage;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
