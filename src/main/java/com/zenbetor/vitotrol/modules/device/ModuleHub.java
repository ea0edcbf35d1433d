/*
 * A Device that also exposes grouped settings and views for one installation: solar, getDhw,
 * operating data, ventilation, energy, getVitotwin, fuel cell, four energy history timers, storage
 * and boiler. Beyond these getters, callers can look up the HeatingProgramSettings tied to a
 * ValueDescriptor, set items on or off through a map of descriptors to booleans, and list the
 * descriptors.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.modules.storage.Storage;

import java.util.List;
import java.util.Map;

public interface ModuleHub extends Device {

	SolarSettings getSolar();

	SettingsView getDhw();

	OperatingSettings getOperatingData();

	ProgramSettings getVentilation();

	ParameterView getEnergy();

	ControlSettings getVitotwin();

	ZoneView getFuelCell();

	/**
	 * The four energy history accessors share the TimerSettings type.
	 */
	TimerSettings getCo2Savings();
	TimerSettings getGasConsumption();
	TimerSettings getElectricityProduction();
	TimerSettings getEnvironmentalHeat();

	Storage getHotWaterStorage();
	StateView getBoiler();

	/**
	 * Returns the HeatingProgramSettings matched to the given descriptor.
	 */
	HeatingProgramSettings findItem(ValueDescriptor item);

	/**
	 * Each map entry pairs one descriptor with the boolean state to set for it.
	 */
	void setItemStates(Map<ValueDescriptor, Boolean> states);

	/**
	 * With activeOnly true, only the items active in the app are listed; with false, all of them.
	 */
	List<ValueDescriptor> listItems(boolean activeOnly);
}
