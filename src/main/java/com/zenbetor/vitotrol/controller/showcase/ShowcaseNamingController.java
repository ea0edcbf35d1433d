/*
 * Device name configuration with no storage: loading yields null, and saving or deleting does
 * nothing, so a name given at runtime is not written anywhere.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.configuration.DefaultableTextConfiguration;
import com.zenbetor.vitotrol.modules.device.Device;

public class ShowcaseNamingController extends DefaultableTextConfiguration {


    public ShowcaseNamingController(Device device) { super(device); }

    @Override protected String loadStoredValue() { return null; }

    @Override protected void saveStoredValue(String value) {}

    @Override protected void deleteStoredValue() { }
}
