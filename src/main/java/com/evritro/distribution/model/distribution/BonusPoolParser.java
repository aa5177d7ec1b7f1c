/*
 * Groups a bonus total with a list of per-person BonusPoolRecordParser entries; since neither
 * field has a @Json annotation, Moshi maps them to keys named records and bonus.
 */
package com.evritro.distribution.model.distribution;

import java.util.List;

public class BonusPoolParser {

  private List<BonusPoolRecordParser> records;
  private Long bonus;

  public Long getBonus() {
    return bonus;
  }

  public List<BonusPoolRecordParser> getRecords() {
    return records;
  }

  public void setBonus(Long bonus) {
    this.bonus = bonus;
  }

  public void setRecords(List<BonusPoolRecordParser> records) {
    this.records = records;
  }
}
