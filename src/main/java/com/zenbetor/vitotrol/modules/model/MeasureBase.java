package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;

/**
 * Each getter returns the energy counter field of the same name.
 * There are no setters, so each stays null until a subclass assigns it.
 */
public abstract class MeasureBase implements SensorSettings
{
	@Override
	public SeriesPair getGasYearly()
	{
		return gasYearly;
	}
	
	@Override
	public SeriesPair getGasMonthly()
	{
		return gasMonthly;
	}
	
	@Override
	public SeriesPair getElectricityYearly()
	{
		return electricityYearly;
	}
	
	@Override
	public SeriesPair getDhwHeatMonthly()
	{
		return dhwHeatMonthly;
	}
	
	@Override
	public SeriesPair getDhwHeatYearly()
	{
		return dhwHeatYearly;
	}
	
	@Override
	public SeriesPair getHeatingHeatMonthly()
	{
		return heatingHeatMonthly;
	}
	
	@Override
	public SeriesPair getHeatingHeatYearly()
	{
		return heatingHeatYearly;
	}
	
	protected SeriesPair gasYearly;
	protected SeriesPair gasMonthly;
	protected SeriesPair electricityYearly;
	protected SeriesPair dhwHeatMonthly;
	protected SeriesPair dhwHeatYearly;
	protected SeriesPair heatingHeatMonthly;
	protected SeriesPair heatingHeatYearly;
}
