/*
 * Maps the minimum-value text of a status detail record to a device status by comparing it,
 * ignoring case, with fixed German labels. The source record is only checked for null. If either
 * record is missing, or the text matches no label, the result is STATUS_UNKNOWN.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

public enum DeviceStatus {
  STATUS_0_OFF,
  STATUS_1_READY,
  STATUS_2_STARTING,
  STATUS_3_OPERATION,
  STATUS_4_FAULT,
  STATUS_UNKNOWN;

  public static DeviceStatus parseStatus(DatapointRecord source, DatapointRecord detail) {
    DeviceStatus status;
    if (source == null || detail == null) {
      status = STATUS_UNKNOWN;
    } else {
      String desc = detail.getMinimumValueText();
      status = desc.equalsIgnoreCase("Aus")        ? STATUS_0_OFF
          : desc.equalsIgnoreCase("Bereit")        ? STATUS_1_READY
          : desc.equalsIgnoreCase("Start")         ? STATUS_2_STARTING
          : desc.equalsIgnoreCase("Betrieb")       ? STATUS_3_OPERATION
          : desc.equalsIgnoreCase("St\u00f6rung")  ? STATUS_4_FAULT :
          STATUS_UNKNOWN;
    }
    return status;
  }
}
