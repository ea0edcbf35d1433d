package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;

/**
 * getProbe1 through getProbe7 return the fields in declaration order, from temperature to power.
 * There are no setters, so each stays null until a subclass assigns it.
 */
public abstract class MeasureBase implements SensorSettings
{
	@Override
	public SeriesPair getProbe1()
	{
		return temperature;
	}
	
	@Override
	public SeriesPair getProbe2()
	{
		return pressure;
	}
	
	@Override
	public SeriesPair getProbe3()
	{
		return flow;
	}
	
	@Override
	public SeriesPair getProbe4()
	{
		return humidity;
	}
	
	@Override
	public SeriesPair getProbe5()
	{
		return voltage;
	}
	
	@Override
	public SeriesPair getProbe6()
	{
		return current;
	}
	
	@Override
	public SeriesPair getProbe7()
	{
		return power;
	}
	
	protected SeriesPair temperature;
	protected SeriesPair pressure;
	protected SeriesPair flow;
	protected SeriesPair humidity;
	protected SeriesPair voltage;
	protected SeriesPair current;
	protected SeriesPair power;
}
