/*
 * Refreshable read contract for one set of status, mode, setting, source and total values.
 * BaseDataSet backs each getter with a protected field.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface DataSet extends Refreshable {
	PowerProgram getStatus();
	OperatingMode getMode();
	DeviceStatus getSetting();
	SensorValue getSource();
	RangedValue getTotal();
}
