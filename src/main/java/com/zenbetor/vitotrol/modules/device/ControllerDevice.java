/*
 * Device that adds four controller getters. In AbstractDevice, each returns null when its module
 * failed to build.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.modules.reading.LabeledData;
import com.zenbetor.vitotrol.modules.reading.MapData;
import com.zenbetor.vitotrol.modules.reading.Reading;

public interface ControllerDevice extends Device {
    Reading getDeviceController();
    DataSet getEngineController();
    MapData getGeneratorController();
    LabeledData getHeatingController();
}
