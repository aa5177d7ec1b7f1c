/*
 * Describes one person's share in a bonus pool (name, bonus amount, two ids and a score), filled
 * by Moshi from the annotated keys.
 */
package com.evritro.distribution.model.distribution;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

public class BonusPoolRecordParser {

  @Json(name = "name")
  private String name;

  @Json(name = "psDeliverBonus")
  private Long psDeliverBonus;

  @Json(name = "psDeliverId")
  private String psDeliverId;

  @Json(name = "psEmpno")
  private String psEmpno;

  /**
   * A primitive int, so a missing score key reads as 0.
   */
  @Json(name = "score")
  private int score;

  public String getName() {
    return name;
  }

  /**
   * Uses 0L as the fallback for TextHelper.orValue instead of returning the nullable field.
   */
  public Long getPsDeliverBonus() {
    return TextHelper.orValue(psDeliverBonus, 0L);
  }

  public String getPsDeliverId() {
    return psDeliverId;
  }

  public String getPsEmpno() {
    return psEmpno;
  }

  public int getScore() {
    return score;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPsDeliverBonus(Long psDeliverBonus) {
    this.psDeliverBonus = psDeliverBonus;
  }

  public void setPsDeliverId(String psDeliverId) {
    this.psDeliverId = psDeliverId;
  }

  public void setPsEmpno(String psEmpno) {
    this.psEmpno = psEmpno;
  }

  public void setScore(int score) {
    this.score = score;
  }
}
