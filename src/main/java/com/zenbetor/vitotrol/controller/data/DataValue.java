/*
 * Contract for values refreshed from device records that expose display text and a raw string.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.ValueRecord;

public interface DataValue {

    void updateFrom(ValueRecord value);

    String getText();

    String getRawValue();

}
