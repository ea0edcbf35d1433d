/*
 * Refreshable read view of boiler, flow, buffer and outside temperatures, pump, burner and
 * compressor flags, and operating-hour readings, plus reset calls for the three hour readings.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface OperatingSettings extends Refreshable {

	SensorValue getBoilerWaterTemp();

	SensorValue getSystemFlowTemp();

	SensorValue getFlowTemp();

	SensorValue getBufferTemp();

	SensorValue getOutsideTemp();

	Boolean isPumpRunning();

	Boolean isBurnerOn();

	Boolean isCompressorOn();

	Reading getBurnerHours();

	Reading getCompressorHours();

	Reading getCompressor2Hours();

	/**
	 * Each reset method has a matching hours getter above.
	 */
	void resetBurnerHours();

	void resetCompressorHours();

	void resetCompressor2Hours();

}
