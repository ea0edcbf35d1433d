/*
 * Builds a BooleanDataPoint by reading the text of an enum datapoint's linked value and matching
 * it case-insensitively against "ein" or "aus". Package-visible fields carry the result into the
 * BooleanDataPoint constructor, so build must run before they are read.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public class BooleanDataPointBuilder {

    private final DatapointRecord dataPoint;
    private final DataRepository converter;

    String text = null;
    private String onText = "ein";
    private String offText = "aus";
    int onValue = 1;
    int offValue = 0;
    boolean value = false;
    boolean valid = true;

    protected BooleanDataPointBuilder(DatapointRecord datapoint, DataRepository converter) {
        dataPoint = datapoint;
        this.converter = converter;
    }

    /**
     * Changes only the integers used for writing and for updateFrom; parsing still matches the
     * fixed on/off texts.
     */
    public BooleanDataPointBuilder withValues(int onValue, int offValue) {
        this.onValue = onValue;
        this.offValue = offValue;
        return this;
    }

    public BooleanDataPoint build() {
        try {
            DatapointRecord datapointRecord = (dataPoint != null) ? converter.getLinkedDatapoint(dataPoint) : null;

            // Without a datapoint or a link the defaults stay: text null, value false, valid true.
            if (datapointRecord != null) {
                // The enum datapoint's text must match the "on" or "off" text
                String value = datapointRecord.getMinimumValueText();

                if (value.compareToIgnoreCase(onText) == 0) {
                    text = datapointRecord.getName();
                    this.value = true;
                    valid = true;
                } else if (value.compareToIgnoreCase(offText) == 0) {
                    text = datapointRecord.getName();
                    this.value = false;
                    valid = true;
                } else {
                    throw new IllegalArgumentException("Expected datapoint enum value equal: " + onText + " or: " + offText + ", received value: " + value);
                }
            }
        } catch (Throwable e) {
            // Any failure, including the mismatch thrown above or a null text, resets the point to
            // an invalid, textless off state.
            text = null;
            value = false;
            valid = false;

            AppLog.errorWithThrowable(BooleanDataPoint.TAG, "Failed to parse boolean value from enum datapoint: " + dataPoint.getName(), e);
        }

        return new BooleanDataPoint(this);
    }

    public BooleanDataPoint buildIfValid() {
        BooleanDataPoint booleanDataPoint = build();
        // A null text means no link was found or parsing failed, and both cases yield null here.
        return (booleanDataPoint.getText() != null) ? booleanDataPoint : null;
    }
}
