/*
 * A setpoint with a fixed access mode and value that never reads or writes a device; refresh keeps
 * them as given, and an update only passes the new mode on to the listener.
 */
package com.zenbetor.vitotrol.controller.data;

public class ReadOnlySetpoint extends DataPointBase {
	public ReadOnlySetpoint(StateListener listener, AccessMode mode, SensorValue status) {
		super(listener, null, null, null);
		this.state = mode;
		this.value = status;
	}

	@Override
	public void refresh() {
	}

	@Override
	protected void onUpdate(AccessMode state, SensorValue value) {
		listener.onStateChanged(state);
	}
}
