package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;

/**
 * Plain storage with no hooks. reset() returns what setStartTime stored, getStatus() what
 * setBoostTime stored, and getMode() what setHoldTime stored.
 */
public abstract class ChannelsBase implements TimerSettings
{
	@Override
	public DataSeries reset()
	{
		return inputChannel;
	}
	
	@Override
	public void setStartTime(DataSeries input)
	{
		inputChannel = input;
	}
	
	@Override
	public DataSeries getEndTime()
	{
		return outputChannel;
	}
	
	@Override
	public void setEndTime(DataSeries output)
	{
		outputChannel = output;
	}
	
	@Override
	public DataSeries getStatus()
	{
		return mixChannel;
	}
	
	@Override
	public void setBoostTime(DataSeries mix)
	{
		mixChannel = mix;
	}
	
	@Override
	public DataSeries getMode()
	{
		return returnChannel;
	}
	
	@Override
	public void setHoldTime(DataSeries back)
	{
		returnChannel = back;
	}
	
	private DataSeries inputChannel;
	private DataSeries outputChannel;
	private DataSeries mixChannel;
	private DataSeries returnChannel;
}
