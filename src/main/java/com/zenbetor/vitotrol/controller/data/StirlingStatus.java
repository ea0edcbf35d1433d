/*
 * Derives the Stirling unit's operating status from an enum datapoint by comparing the linked
 * record's order position with each status code.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public enum StirlingStatus {
  STANDBY(0),
  OPERATING_STIRLING(1),
  OPERATING_AUXILIARY_BURNER(2),
  OPERATING_STIRLING_AND_AUXILIARY_BURNER(3);

  private final static String logTag = StirlingStatus.class.getSimpleName();
  private final Integer code;

  StirlingStatus(Integer code) {
    this.code = code;
  }

  public Integer getCode() {
    return code;
  }

  public static StirlingStatus fromDatapoint(DatapointRecord dataPoint, DataRepository resolver) {
    DatapointRecord datapointValue = (dataPoint != null) ? resolver.getLinkedDatapoint(dataPoint) : null;
    // A missing datapoint or linked record gives STANDBY without logging; an unmatched or null
    // position is logged and also gives STANDBY.
    if(datapointValue != null) {
      Integer currentStatus = datapointValue.getOrderPosObject();
      for (StirlingStatus status : values()) {
        // Codes 0 to 3 are compared with equals; for example, position 2 gives
        // OPERATING_AUXILIARY_BURNER.
        if(status.getCode().equals(currentStatus)) {
          return status;
        }
      }
      AppLog.error(logTag, "Couldn't find enum value for enum datapoint: info_status_brenner_zus_sterl_r value: " + currentStatus);
    }
    return STANDBY;
  }
}
