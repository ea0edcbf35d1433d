package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;

/**
 * Control view. setPowerDemand switches the power demand on or off. Boolean and Integer results are boxed, so
 * unboxing a null result throws NullPointerException.
 */
public interface ControlSettings extends Refreshable {
	
	public void setPowerDemand(boolean on);
	
	public Boolean isPowerDemandOn();

	public Boolean isStirlingOn();

	public Boolean isAuxiliaryBurnerOn();

	public Reading getStirlingOperatingHours();

	public Reading getAuxiliaryBurnerOperatingHours();
	
	public Integer getStirlingStarts();
	
	public Integer getAuxiliaryBurnerStarts();

	public Integer getStirlingGasUsed();
	
	public SensorValue getBufferTempTop();

	public SensorValue getBufferTempBottom();
	
	public RangedValue getHeatDeliveredHeating();
	
	public RangedValue getHeatDeliveredDhw();
	
	public SensorSettings getEnergyCounters();

}
