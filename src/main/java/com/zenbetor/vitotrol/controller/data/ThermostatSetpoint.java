/*
 * Ties a temperature setpoint in the range 3 to 37 to a datapoint. refresh derives the access mode
 * and a ranged value from the stored record. onUpdate turns a requested mode and sensor reading
 * into an integer, saves it locally and queues a WriteData request; because a stored 0 reads as
 * disabled, switching off writes 0.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

public class ThermostatSetpoint extends DataPointBase {
	public ThermostatSetpoint(StateListener listener, DatapointRecord dataPoint,
	                          DataRepository registry, ControllerRegistry controller) {

		super(listener, dataPoint, registry, controller);
	}

	@Override
	public void refresh() {
		ValueRecord data = null;
		if (dataPoint != null) {
			data = resolver.getDatapointValue(dataPoint);
		}
		state = modeOf(data);
		// A disabled or unsupported setpoint still gets a ranged value, with 20 as its shown
		// value.
		if (state != AccessMode.MODE_ENABLED) {
			value = limitsFor(20);
		} else {
			value = limitsFor(data.getIntValue());
		}
	}

	@Override
	protected void onUpdate(AccessMode mode, SensorValue sensor) {
		ValueRecord data = null;
		// Tests the inherited state field, not the mode argument, so the stored record is read
		// only once a state has been set.
		if (state != null) {
			data = resolver.getDatapointValue(dataPoint);
		}

		int intValue = valueFrom(mode, sensor);

		// Skips both the local save and the request when the stored value already equals the new
		// one, e.g. 21 stored and 21.8 requested.
		if ((data != null) && (data.getIntValue() == intValue)) return;

		if (mode == AccessMode.MODE_ENABLED) {
			listener.onStateChanged(mode);
		}

		// The local record, if there is one, is saved before the request is sent, so readers see
		// the new value straight away.
		if (data != null) {
			data.setValue(String.valueOf(intValue));
			resolver.saveDatapointValue(data);
		}

		SoapRequest request = SoapRequest.create("WriteData",
		                                   RequestBodyFactory.datapointValueParams(dataPoint, String.valueOf(intValue)),
		                                   dataPoint.getDeviceId(), dataPoint.getInstallationId());
		controller.enqueue(request, true);
	}

	public RangedValue limitsFor(int value) {
		return new RangedValue(value, 3.0F, 37.0F);
	}

	public final int validValue(float value) {
		// The cast truncates toward zero before the range check: 21.7 gives 21, 2.9 gives 2 and so
		// 0, and 40 gives 0.
		int val = (int) value;
		if ((val >= 3) && (val <= 37)) {
			return val;
		}

		return 0;
	}

	/**
	 * No record gives MODE_NOT_SUPPORTED and a stored 0 gives MODE_DISABLED; any other number,
	 * even one outside 3..37, gives MODE_ENABLED.
	 */
	public final AccessMode modeOf(ValueRecord data) {
		AccessMode state = AccessMode.MODE_ENABLED;
		if (data == null) {
			state = AccessMode.MODE_NOT_SUPPORTED;
		} else {
			int intValue = data.getIntValue();
			if (intValue == 0) {
				state = AccessMode.MODE_DISABLED;
			}
		}
		return state;
	}

	public int valueFrom(AccessMode mode, SensorValue sensor) {
		// A missing sensor or any mode other than MODE_ENABLED yields 0, the value modeOf reads as
		// disabled.
		if ((sensor == null) || (mode == null) || (mode != AccessMode.MODE_ENABLED)) {
			return 0;
		}
		return validValue(sensor.getValue());
	}
}
