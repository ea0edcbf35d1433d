/*
 * Reads the ventilation operating status from the enum datapoint aktuelle_betriebsart_lu_r and
 * maps it to a status with its display string resource. The linked record's order position is
 * shifted by findOrdinal when any child has order -1, then compared with each status's ordinal. A
 * missing value or an unmatched position is logged and yields STATUS_UNKNOWN.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

public enum VentilationStatus {
  STATUS_VENTILATION_STANDBY(R.string.Standby_mode),
  STATUS_VENTILATION_STANDARD(R.string.BA_Stufe1),
  STATUS_VENTILATION_REDUCED(R.string.BA_Stufe2),
  STATUS_VENTILATION_NOMINAL(R.string.BA_Stufe3),
  STATUS_VENTILATION_INTENSIVE(R.string.BA_Stufe4),
  STATUS_UNKNOWN(R.string.OperatingProgram_unknown);

  private final static String logTag = VentilationStatus.class.getSimpleName();

  /**
   * Names tried in order by fromDatapoint.
   */
  public static final String DATAPOINT_NAMES[] = {"aktuelle_betriebsart_lu_r"};

  private int resId;

  VentilationStatus(int resourceId) {
    resId = resourceId;
  }

  public int getResId() {
    return resId;
  }

  public static VentilationStatus fromDatapoint(DataRepository resolver) {
    return fromDatapointValue(findDatapoint(resolver, DATAPOINT_NAMES), resolver);
  }

  public static VentilationStatus fromDatapointValue(DatapointRecord dataPoint, DataRepository resolver) {
    DatapointRecord datapointValue = (dataPoint != null) ? resolver.getLinkedDatapoint(dataPoint) : null;
    if(datapointValue != null) {
      String description = datapointValue.getMinimumValueText();
      Integer ordinal = findOrdinal(dataPoint, datapointValue, resolver);
      if (ordinal == null) {
        ordinal = -1; // we won't match anything
      }
      VentilationStatus status = null;
      // Ordinals are unique, so at most one status matches. Position 5 matches STATUS_UNKNOWN
      // itself, and the text plays no part in matching.
      for (VentilationStatus s: values()) {
        status = s.ordinal() == ordinal ? s : status;
      }
      if (status == null) {
        AppLog.error(logTag, "Received unsupported enum value: " + description + " of enum datapoint: " + dataPoint.getName());
      } else {
        // A successful match is logged too, with the position and description it was matched from.
        AppLog.error(logTag, "Enum datapoint with value: " + ordinal + " and description: " + description + " has been matched to: " + status + " basing on an ordinal value.");
        return status;
      }
    } else {
      AppLog.error(logTag, "Couldn't find enum value for enum datapoint: " + (dataPoint != null ? dataPoint.getName() : null));
    }
    return STATUS_UNKNOWN;
  }

  /**
   * Returns the first name that exists in the repository, or null when none does.
   */
  public static DatapointRecord findDatapoint(DataRepository resolver, String... names) {
    for (String name : names) {
      DatapointRecord datapoint = resolver.getDatapoint(name);
      if (datapoint != null) {
        return datapoint;
      }
    }
    return null;
  }

  /**
   * Returns the order of the chosen enum value, incremented by one if any child data point
   * of the root enum data point has the order -1.
   */
  private static Integer findOrdinal(DatapointRecord root, DatapointRecord enumValue, DataRepository resolver) {
    for (DatapointRecord se : resolver.getChildDatapoints(root)) {
      if(se.getOrderPosObject() == -1) {
        // For example, children ordered -1, 0, 1 with the chosen value at 0 give 1, which matches
        // STATUS_VENTILATION_STANDARD.
        return enumValue.getOrderPosObject() + 1;
      }
    }
    return enumValue.getOrderPosObject();
  }
}
