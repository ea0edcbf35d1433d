/*
 * Field-backed base for DataSet: subclasses fill the protected fields, and each getter returns its
 * field as stored, possibly null. Getter names differ from the fields they read: getStatus returns
 * state and getSetting returns level.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public abstract class BaseDataSet implements DataSet {
    protected PowerProgram state;
    protected OperatingMode mode;
    protected DeviceStatus level;
    protected SensorValue source;

    /**
     * Of this group, only total has a getter here. rangeA to rangeD and sensorA to sensorL are
     * reachable only as protected fields.
     */
    protected RangedValue total;
    protected RangedValue rangeA;
    protected RangedValue rangeB;
    protected RangedValue rangeC;
    protected RangedValue rangeD;
    protected SensorValue sensorA;
    protected SensorValue sensorB;
    protected SensorValue sensorC;
    protected SensorValue sensorD;
    protected SensorValue sensorE;
    protected SensorValue sensorF;
    protected SensorValue sensorG;
    protected SensorValue sensorH;
    protected SensorValue sensorI;
    protected SensorValue sensorJ;
    protected SensorValue sensorK;
    protected SensorValue sensorL;

    @Override
    public PowerProgram getStatus() {
        return state;
    }

    @Override
    public OperatingMode getMode() {
        return mode;
    }

    @Override
    public DeviceStatus getSetting() {
        return level;
    }

    @Override
    public SensorValue getSource() {
        return source;
    }

    @Override
    public RangedValue getTotal() {
        return total;
    }
}
