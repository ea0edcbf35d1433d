/*
 * Curve data for the boiler showcase: refresh assigns fixed readings and factors, then creates the
 * channel set through createSystem and refreshes it at once, so it is filled before refresh
 * returns.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.consumption.SolarGainDemoChart;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.CurveBase;

class BoilerSystemSetup extends CurveBase {
    final Vitodens300WHo2bCvucShowcase owner;

    @Override
    public void refresh() {
        startReading = new RangedValue(19, 5, 95);
        endReading = new RangedValue(17, 5, 70);
        ratio = 1211f;
        locked = false;
        gain = 1593f;
        channels = createSystem();
        channels.refresh();
    }

    /**
     * Public, so a subclass can supply another TimerSettings.
     */
    public TimerSettings createSystem() {
        return new SolarGainDemoChart();
    }

    BoilerSystemSetup(Vitodens300WHo2bCvucShowcase owner) {
        super();
        this.owner = owner;
    }
}
