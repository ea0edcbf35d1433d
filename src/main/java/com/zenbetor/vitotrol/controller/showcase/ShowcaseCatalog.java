/*
 * Holds a map from value descriptors to heating program settings and serves it to the controller
 * framework. Subclasses fill the map in createRecords, which refresh calls from the constructor
 * and may call again later. listObjects reads the map's keys, and createRecord looks up its
 * values. All of the module factories at the end return null; a subclass overrides the ones its
 * device provides.
 */
package com.zenbetor.vitotrol.controller.showcase;

import android.content.Context;

import com.zenbetor.vitotrol.controller.ControllerComponents;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.modules.storage.Storage;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class ShowcaseCatalog implements ControllerComponents {

	/**
	 * Replaced as a whole on each refresh, never changed in place, and read by listObjects and
	 * createRecord.
	 */
	private Map<ValueDescriptor, HeatingProgramSettings> entries;

	/**
	 * The context is not used. createRecords runs here, before any subclass constructor body, so
	 * an implementation cannot use fields that its own constructor sets.
	 */
	protected ShowcaseCatalog(final Context context) {
		refresh();
	}

	/**
	 * Swaps in a freshly built map. Lists already returned by listObjects are separate copies and
	 * do not change.
	 */
	protected void refresh() {
		entries = createRecords();
	}

	/**
	 * With activeOnly false, every descriptor is returned. With true, only descriptors whose
	 * isActiveInApp is true are returned. Order follows the map's key iteration.
	 */
	public final List<ValueDescriptor> listObjects(final boolean activeOnly) {
		// A new list on each call, so callers can change it without touching the map's keys.
		final List<ValueDescriptor> descriptors = new LinkedList<>();
		for (ValueDescriptor descriptor : entries.keySet()) {
			if (!activeOnly || descriptor.isActiveInApp()) {
				descriptors.add(descriptor);
			}
		}
		return descriptors;
	}

	/**
	 * Keys become the descriptors that listObjects returns, and values are what createRecord hands
	 * back for each key.
	 */
	protected abstract Map<ValueDescriptor, HeatingProgramSettings> createRecords();

	@Override
	public HeatingProgramSettings createRecord(final ValueDescriptor descriptor, final LocalizedConfigurationItem configuration) {
		// The configuration argument is ignored. A descriptor that is not a key gives null, as
		// Map.get does for an absent key.
		return entries.get(descriptor);
	}

	@Override
	public LocalizedConfigurationItem createConfigurationController(final ValueDescriptor descriptor) {
		// Builds a new naming controller on every call. Nothing is cached per descriptor.
		return new ShowcaseHeatingCircuitNamingController(descriptor);
	}

	/**
	 * Sets the level and converts each hour and minute pair with TimeOfDay.of. For example, (6,
	 * 30, 22, 0, level) gives an entry from 6:30 to 22:00 at that level.
	 */
	public static TimeProgramEntry createCharacteristic(final int startTime, final int startMinutes, final int endTime, final int endMinutes, final TimeProgramLevel state) {
		final TimeProgramEntry characteristic = new TimeProgramEntry();
		characteristic.setLevel(state);
		characteristic.setStart(TimeOfDay.of(startTime, startMinutes));
		characteristic.setEnd(TimeOfDay.of(endTime, endMinutes));
		return characteristic;
	}

	/**
	 * The factories from here down return null, so a catalog that does not override one has no
	 * such module.
	 */
	@Override
	public Storage createHotWaterStorageModule() {
		return null;
	}

	@Override
	public ParameterView createEnergyModule() {
		return null;
	}

	@Override
	public ControlSettings createVitotwinModule(ParameterView energy) {
		return null;
	}

	@Override
	public ZoneView createFuelCellModule() {
		return null;
	}

	@Override
	public TimerSettings createCo2SavingsModule() {
		return null;
	}

	@Override
	public TimerSettings createGasConsumptionModule() {
		return null;
	}

	@Override
	public TimerSettings createElectricityProductionModule() {
		return null;
	}

	@Override
	public TimerSettings createEnvironmentalHeatModule() {
		return null;
	}

	@Override
	public Module createErrorHistoryModule() {
		return null;
	}

	@Override
	public SettingsView createWaterHeaterModule() {
		return null;
	}

	@Override
	public SettingsView createDrinkingWaterModule() {
		return null;
	}

	@Override
	public ProgramSettings createVentilationModule() {
		return null;
	}

	@Override
	public StateView createBoilerModule() {
		return null;
	}
}
