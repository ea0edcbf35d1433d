/*
 * Dual-mode hot water storage for the showcase. refresh runs the base refresh first, which also
 * creates and refreshes the four sensors, then overrides mode and limit and clears maxValue,
 * current and target; calling super last would undo these changes.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;

public class Vitodens300WDualModeSystemSetup extends VitodensSystemSetup {
    final Vitodens300WDualModeBase owner;

    @Override
    public void refresh() {
    	super.refresh();
        status = DeviceType.Vitodens300W;
        mode = StorageType.DualMode;

        maxValue = null;
        current = null;
        target = null;
        limit = new ValueArray(55, 44);
    }

    public Vitodens300WDualModeSystemSetup(Vitodens300WDualModeBase owner) {
        super(owner);
        this.owner = owner;
    }
}
