package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.configuration.HeatingCircuitNameConfiguration;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;

/**
 * This is special showcase implementation of HeatingCircuitNamingController,
 * which doesn't use any storage to save data.
 */

public class ShowcaseHeatingCircuitNamingController extends HeatingCircuitNameConfiguration {

    public ShowcaseHeatingCircuitNamingController(ValueDescriptor object) {
        super(object);
    }

    /**
     * Always null, so a stored name never exists. Titles passed to save are discarded and do not
     * come back on the next load.
     */
    @Override protected String loadStoredValue() { return null; }

    @Override protected void saveStoredValue(String title) {}

    @Override protected void deleteStoredValue() { }
}
