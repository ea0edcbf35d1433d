/*
 * Identifies the heating device model from the enum datapoint named info_devicetype_r and tells
 * whether that model is built in. The datapoint's linked record is matched first by its text
 * against each label, then by its order position against the position lookup. A match on the
 * undefined entry is replaced by Vitodens300W, while a missing or unmatched value is logged and
 * yields Undefined.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DeviceType {
  Undefined("0: not defined", InstallationType.Standalone),
  Vitodens300W("1: Vitodens 300-W", InstallationType.Standalone),
  Vitodens333F("2: Vitodens 333-F", InstallationType.BuildIn),
  Vitodens343F("3: Vitodens 343-F", InstallationType.BuildIn),
  Vitosolar300F("4: Vitosolar 300-F", InstallationType.Standalone),
  Vitodens200W("5: Vitodens 200-W", InstallationType.Standalone),
  Vitodens222W("6: Vitodens 222-W", InstallationType.BuildIn),
  Vitodens222F("7: Vitodens 222-F", InstallationType.BuildIn),
  Vitodens242F("8: Vitodens 242-F", InstallationType.BuildIn),
  Vitodens200WPWT("9: Vitodens 200-W PWT", InstallationType.BuildIn);

  private final static String logTag = DeviceType.class.getSimpleName();
  /**
   * Keys run from 0 to 9 in declaration order, so each key equals the entry's ordinal and the
   * number that begins its label.
   */
  private final static Map<Integer, DeviceType> byOrdinal = new HashMap<>();

  static {
    int pos = 0;
    for (DeviceType dt : EnumSet.allOf(DeviceType.class)) {
      byOrdinal.put(pos, dt);
      pos++;
    }
  }

  private final String label;
  private final InstallationType installation;

  DeviceType(String label, InstallationType installation) {
    this.label = label;
    this.installation = installation;
  }

  public String getLabel() {
    return label;
  }

  public boolean isBuildIn() {
    return installation == InstallationType.BuildIn;
  }

  public static DeviceType fromOrdinal(Integer ordinal) {
    return byOrdinal.get(ordinal);
  }

  public static DeviceType fromDatapoint(DataRepository resolver) {
    return fromDatapointValue(resolver.getDatapoint("info_devicetype_r"), resolver);
  }

  public static DeviceType fromDatapointValue(DatapointRecord dataPoint, DataRepository resolver) {
    DatapointRecord datapointValue = (dataPoint != null) ? resolver.getLinkedDatapoint(dataPoint) : null;
    if(datapointValue != null) {
      String description = datapointValue.getMinimumValueText();
      for (DeviceType possible : byOrdinal.values()) {
        // The text must match the whole label, number prefix included, ignoring case. Labels are
        // unique, so the unordered map iteration cannot change the result.
        if (possible.getLabel().compareToIgnoreCase(description) == 0) {
          return withDefault(possible);
        }
      }
      // Fallback when the text matches no label; for example, order position 5 resolves to
      // Vitodens200W. A null position finds no key.
      DeviceType possible = fromOrdinal(datapointValue.getOrderPosObject());
      if (possible != null) {
        return withDefault(possible);
      } else {
        AppLog.error(logTag, "Received unsupported enum value: " + description + " of enum datapoint: " + dataPoint.getName());
      }
    } else {
      AppLog.error(logTag, "Couldn't find enum value for enum datapoint: " + (dataPoint != null ? dataPoint.getName() : null));
    }
    return Undefined;
  }

  private static DeviceType withDefault(DeviceType type) {
    return type == Undefined ? Vitodens300W : type;
  }
}
