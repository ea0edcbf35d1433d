package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;

/**
 * Timer values are exchanged as DataSeries. Note that reset returns a DataSeries rather than
 * nothing.
 */
public interface TimerSettings extends Refreshable {
	
	public void setStartTime(DataSeries value);

	public DataSeries reset();
	
	public void setEndTime(DataSeries value);

	public DataSeries getEndTime();

	public void setBoostTime(DataSeries value);

	public DataSeries getStatus();

	public void setHoldTime(DataSeries value);

	public DataSeries getMode();

}
