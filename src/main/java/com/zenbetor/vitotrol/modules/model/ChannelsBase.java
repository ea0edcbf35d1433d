/*
 * Holds the day, week, month and year consumption series behind the TimerSettings getters and
 * setters. ChannelsBase implements no refresh of its own, and each series stays null until its
 * setter runs.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;

/**
 * Plain storage with no hooks. Each getter returns what the matching setter stored.
 */
public abstract class ChannelsBase implements TimerSettings
{
	@Override
	public DataSeries getDaySeries()
	{
		return daySeries;
	}
	
	@Override
	public void setDaySeries(DataSeries series)
	{
		daySeries = series;
	}
	
	@Override
	public DataSeries getWeekSeries()
	{
		return weekSeries;
	}
	
	@Override
	public void setWeekSeries(DataSeries series)
	{
		weekSeries = series;
	}
	
	@Override
	public DataSeries getMonthSeries()
	{
		return monthSeries;
	}
	
	@Override
	public void setMonthSeries(DataSeries series)
	{
		monthSeries = series;
	}
	
	@Override
	public DataSeries getYearSeries()
	{
		return yearSeries;
	}
	
	@Override
	public void setYearSeries(DataSeries series)
	{
		yearSeries = series;
	}
	
	/**
	 * All four fields start null. ChannelsHelper.hasActiveChannel skips null entries, so a series
	 * that was never set counts the same as one with no data.
	 */
	private DataSeries daySeries;
	private DataSeries weekSeries;
	private DataSeries monthSeries;
	private DataSeries yearSeries;
}
