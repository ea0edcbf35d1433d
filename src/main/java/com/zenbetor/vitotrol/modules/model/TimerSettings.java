package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;

/**
 * History series for the diagram pages, exchanged as DataSeries: one series each for days, weeks,
 * months and years.
 */
public interface TimerSettings extends Refreshable {
	
	public void setDaySeries(DataSeries value);

	public DataSeries getDaySeries();
	
	public void setWeekSeries(DataSeries value);

	public DataSeries getWeekSeries();

	public void setMonthSeries(DataSeries value);

	public DataSeries getMonthSeries();

	public void setYearSeries(DataSeries value);

	public DataSeries getYearSeries();

}
