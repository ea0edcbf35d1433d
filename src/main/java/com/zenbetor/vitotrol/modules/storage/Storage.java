/*
 * Refreshable contract for a storage unit: status and mode, a min/max range with current and
 * target values, a limit array, a detail value, and four TimerSettings sensors, plus reset.
 */
package com.zenbetor.vitotrol.modules.storage;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

public interface Storage extends Refreshable {
    void reset();
    DeviceType getStatus();
    StorageType getMode();

	Integer getMinValue();
	Integer getMaxValue();
	Integer getCurrent();
	Integer getTarget();
    ValueArray getLimit();
    RangedValue getDetail();

	TimerSettings getSensorA();
	TimerSettings getSensorB();
	TimerSettings getSensorC();
	TimerSettings getSensorD();
}
