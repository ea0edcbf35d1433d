/*
 * Checks datapoints at two stages: hasRequiredFields tests a parsed XML node for every name in
 * DatapointColumns.datapointColumns, and isValid tests a built DatapointRecord for its mandatory
 * values. A failing check logs a warning that describes the datapoint before returning false.
 */
package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.utils.AppLog;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatapointValidator {

    public static final String TAG = DatapointValidator.class.getSimpleName();
    /**
     * Sentinel for unset numbers; isValid treats -1 in id, installationId or deviceId as missing.
     */
    private static int UNSET = -1;

    /**
     * Requires id, installationId and deviceId to differ from -1, and type and name to be
     * non-null. For example, a record with deviceId -1 returns false and logs its full
     * description.
     */
    public static boolean isValid(DatapointRecord datapoint) {
        boolean res = false;
        if (datapoint.id != UNSET &&
                datapoint.type != null &&
                datapoint.installationId != UNSET &&
                datapoint.deviceId != UNSET &&
                datapoint.name != null) {
            res = true;
        } else {
            logMessage(describeDatapoint(datapoint));
        }
        return res;
    }

    public static boolean hasRequiredFields(Node node) {
        boolean res = false;
        NodeList dpNodes = node.getChildNodes();
        // A node with no child nodes fails at once, without logging.
        if (dpNodes != null && dpNodes.getLength() != 0) {
            res = true;
            for (String field : DatapointColumns.datapointColumns) {
                // Stops at the first missing field and logs once; the logged text still lists
                // every field with its value or a MISSING marker.
                if (XmlUtils.findChild(node, field) == null) {
                    res = false;
                    logMessage(describeMissingFields(node));
                    break;
                }
            }
        }
        return res;
    }

    private static void logMessage(String message) {
        AppLog.warn(TAG, message);
    }

    private static String describeMissingFields(Node node) {
        StringBuilder b = new StringBuilder("Lack of field(s) in datapoint: ").append("\n");
        for (String field : DatapointColumns.datapointColumns) {
            Node ch = XmlUtils.findChild(node, field);
            b.append(field);
            if (ch != null) {
                b.append(" - ").append(XmlUtils.getNodeText(ch));
            } else {
                b.append(" --> MISSING <--");
            }
            b.append("\n");
        }
        return b.toString();
    }

    /**
     * Builds a multi-line, tab-indented dump of the record's fields for the warning log.
     */
    private static String describeDatapoint(DatapointRecord datapoint) {
        StringBuilder result = new StringBuilder("Datapoint is not valid. ").append("\n");
        result.append("REQUIRED:");
        result.append("\n\ttype - ").append(datapoint.type);
        result.append("\n\tinstallationId - ").append(datapoint.installationId);
        result.append("\n\tdeviceId - ").append(datapoint.deviceId);
        result.append("\n\tname - ").append(datapoint.name);
        result.append("\nOPTIONAL:");
        result.append("\n\tid - ").append(datapoint.id)
                .append("\n\tswitchingType - ").append(datapoint.switchingType)
                .append("\n\tminimumValue - ").append(datapoint.minimumValue)
                .append("\n\tmaximumValue - ").append(datapoint.maximumValue)
                .append("\n\tunits - ").append(datapoint.units)
                .append("\n\tgroup - ").append(datapoint.dpGroup)
                .append("\n\tcircuitId - ").append(datapoint.circuitId)
                .append("\n\tdefaultValue - ").append(datapoint.defaultValue)
                .append("\n\treadable - ").append(datapoint.readable)
                .append("\n\twritable - ").append(datapoint.writable);
        return result.toString();
    }
}
