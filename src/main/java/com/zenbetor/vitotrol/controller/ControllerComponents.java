package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.registry.DeviceRegistry;
import com.zenbetor.vitotrol.modules.system.DataRecord;
import com.zenbetor.vitotrol.modules.system.DataStore;
import com.zenbetor.vitotrol.modules.system.DeviceChannel;
import com.zenbetor.vitotrol.modules.system.EventHub;
import com.zenbetor.vitotrol.modules.system.GatewayRequest;
import com.zenbetor.vitotrol.modules.system.RequestBuilder;
import com.zenbetor.vitotrol.modules.system.ResponseParser;
import com.zenbetor.vitotrol.modules.system.ScheduleProvider;
import com.zenbetor.vitotrol.modules.system.SessionManager;
import com.zenbetor.vitotrol.modules.system.TimerService;

/**
 * Supplies a controller's collaborators: three factory methods that build new objects from their
 * arguments, plus getters for shared services.
 */
public interface ControllerComponents {
    LocalizedConfigurationItem createConfigurationController(ValueDescriptor records);
    /**
     * Needs a LocalizedConfigurationItem, such as one returned by createConfigurationController.
     */
    DataRecord createRecord(ValueDescriptor values, LocalizedConfigurationItem group);
    GatewayRequest createGatewayRequest(RequestBuilder requestBuilder);

    Module getSettingsModule();
    DataStore getPrimaryStore();
    DataStore getSecondaryStore();
    TimerService getTimerService();
    EventHub getEventHub();
    SessionManager getSessionManager();
    RequestBuilder getRequestBuilder();
    ResponseParser getResponseParser();
    /**
     * Four getters share the DeviceChannel type, so the compiler cannot catch picking the wrong
     * one; choose by method name.
     */
    DeviceChannel getStatusReader();
    DeviceChannel getErrorReader();
    DeviceChannel getDeviceReader();
    DeviceChannel getDeviceWriter();
    DeviceRegistry getDeviceRegistry();
    ScheduleProvider getScheduleProvider();
}
