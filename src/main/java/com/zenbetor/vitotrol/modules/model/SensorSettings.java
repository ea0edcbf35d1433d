package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;

/**
 * Seven energy counters (gas, electricity, DHW heat and heating heat, yearly or monthly), each
 * exposed through its own getter returning a SeriesPair.
 */
public interface SensorSettings extends Refreshable {
	
	
	public SeriesPair getGasYearly();

	public SeriesPair getGasMonthly();

	public SeriesPair getElectricityYearly();

	public SeriesPair getDhwHeatMonthly();
	
	public SeriesPair getDhwHeatYearly();

	public SeriesPair getHeatingHeatMonthly();

	public SeriesPair getHeatingHeatYearly();

}
