/*
 * Maps the detail record's minimum-value text to an operating mode by comparing it, ignoring case,
 * with fixed labels. A missing source or detail record, or unmatched text, gives MODE_UNKNOWN.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

public enum OperatingMode {
  MODE_0_OFF,
  MODE_1_MANUAL,
  MODE_2_AUTO,
  MODE_UNKNOWN;

  public static OperatingMode parseMode(DatapointRecord source, DatapointRecord detail) {
    OperatingMode mode;
    if (source == null || detail == null) {
      mode = MODE_UNKNOWN;
    } else {
      String desc = detail.getMinimumValueText();
      mode = desc.equalsIgnoreCase("Aus")   ? MODE_0_OFF
          :  desc.equalsIgnoreCase("Hand")  ? MODE_1_MANUAL
          :  desc.equalsIgnoreCase("AUTO")  ? MODE_2_AUTO
          :  MODE_UNKNOWN;
    }
    return mode;
  }
}
