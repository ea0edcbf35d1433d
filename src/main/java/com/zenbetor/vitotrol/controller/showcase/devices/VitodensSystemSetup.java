/*
 * refresh assigns a fixed storage type, device type, limits and values, then fills four sensor
 * slots from factory methods. Only createSecondaryState is public and can be overridden; the other
 * three are private. The dual-mode subclass calls this refresh first and overrides some of the
 * fields afterwards.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataProvider;
import com.zenbetor.vitotrol.controller.showcase.consumption.ChartDemoOne;
import com.zenbetor.vitotrol.controller.showcase.consumption.ChartDemoTwo;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

/**
 * Hot water storage data for the showcase; each refresh replaces every sensor with a new instance.
 */
public class VitodensSystemSetup extends ShowcaseDataProvider {
    final Vitodens300WHo2bCvucShowcase owner;

    @Override
    public void refresh() {
        status = DeviceType.Vitodens300W;
        mode = StorageType.SystemCVUC;
        detail = new RangedValue(10, 0, 100);

        limit = new ValueArray(50, 45, 32, 10);

        setting = new BooleanDataPoint(false);

        minValue = 68;
        maxValue = 50;
        target = 8;

        // Each sensor is refreshed right after it is assigned, so all four are populated before
        // refresh returns; the last two get channel sets whose refresh does nothing.
        sensorA = createPrimaryState();
        sensorA.refresh();
        sensorB = createSecondaryState();
        sensorB.refresh();
        sensorC = createDhwState();
        sensorC.refresh();
        sensorD = createSolarState();
        sensorD.refresh();
    }

    private TimerSettings createPrimaryState() {
        return new ChartDemoTwo();
    }

    public TimerSettings createSecondaryState() {
        return new ChartDemoOne();
    }

    private TimerSettings createDhwState() {
        return new VitodensEmptyStateA(this);
    }

    private TimerSettings createSolarState() {
        return new VitodensEmptyStateB(this);
    }

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected VitodensSystemSetup(Vitodens300WHo2bCvucShowcase owner) {
        super();
        this.owner = owner;
    }
}
