package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.base.DeviceModule;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.settings.ProgramParser;
import com.zenbetor.vitotrol.modules.settings.SavedSettings;
import com.zenbetor.vitotrol.modules.settings.ScheduleView;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Demo catalog for the Vitovalor showcase. Every reader it hands out is built from fixed values,
 * and the getters that return null stand for features this device does not offer.
 */
public class VitovalorModuleFactory extends ShowcaseCatalog {
    @Override
    public OperatingSettings getEventHub() {
        return new VitovalorModuleFactory$4(this);
    }

    @Override
    public StateView getSecondaryStore() {
        return null;
    }

    @Override
    public StateView getPrimaryStore() {
        return new VitovalorModuleFactory$5(this);
    }

    @Override
    public ControlSettings getDeviceReader() {
        return null;

    }

    @Override
    public ProgramParser getRequestBuilder() {
        return null;
    }

    @Override
    public SavedSettings createGatewayRequest(ScheduleView savedScheduleView) {
        // The cast requires a ShowcaseSavedSettings, such as the instance from getResponseParser;
        // any other ScheduleView throws ClassCastException here.
        return new VitovalorModuleFactory$7(this, (ShowcaseSavedSettings) savedScheduleView);
    }

    @Override
    public TimeProgramLevelSet getErrorReader() {
        return null;
    }

    @Override
    public ParameterView getStatusReader() {
        return null;
    }

    @Override
    public ParameterView getSecondaryStatusReader() {
        return null;
    }

    @Override
    public ParameterView getTertiaryStatusReader() {
        return null;
    }

    @Override
    public ScheduleView getResponseParser() {
        return new VitovalorModuleFactory$6(this);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        Map<ValueDescriptor, HeatingProgramSettings> map = new LinkedHashMap<>();
        // The same descriptor object is the map key, the handler's unit and the argument to
        // createConfigurationController, so all three refer to one unit.
        ShowcaseUnit descriptor = new ShowcaseUnit(0);
        map.put(descriptor, new VitovalorModuleFactory$1(this, descriptor, createConfigurationController(descriptor)));
        descriptor = new ShowcaseUnit(1);
        map.put(descriptor, new VitovalorModuleFactory$2(this, descriptor, createConfigurationController(descriptor)));
        descriptor = new ShowcaseUnit(2);
        map.put(descriptor, new VitovalorModuleFactory$3(this, descriptor, createConfigurationController(descriptor)));
        return map;
    }

    protected VitovalorModuleFactory(Context context) {
        super(context);
    }

    /**
     * Returns a new ShowcaseModule on every call; getSettingsModule calls this each time and
     * caches nothing.
     */
    public DeviceModule createShowcaseDevice() {
        return new ShowcaseModule();
    }

    @Override
    public AbstractModule getSettingsModule() {
        return createShowcaseDevice();
    }

    @Override
    public TimerSettings getTimerService() {
        return null;
    }
}
