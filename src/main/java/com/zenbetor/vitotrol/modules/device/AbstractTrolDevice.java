/*
 * Base for Vitotrol devices. It builds one settings record per value descriptor and a set of
 * optional modules, each gated by an abstract hook such as hasSolar, and refreshes them as a
 * group. The getters return null until createControllers has run; that method rebuilds every
 * module from the ControllerComponents and only then sets initialized. createErrorModule is
 * separate and may run before or after it, and refreshControllers includes the error module when
 * it exists. setItemStates passes per-item flags on to the subclass through setItemState.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.ControllerComponents;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.database.DatabaseException;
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
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractTrolDevice implements ModuleHub {
    private static final String TAG = AbstractTrolDevice.class.getSimpleName();

	private boolean initialized;
	private ControllerComponents config;

	/**
	 * Keyed by descriptor. createControllers fills it with one record per item from listItems, and
	 * findItem reads it.
	 */
	protected Map<ValueDescriptor, HeatingProgramSettings> controllers = new HashMap<>();
	private OperatingSettings operatingData;
	private SettingsView dhw;
	private SolarSettings solar;
	private ProgramSettings ventilation;

	private ParameterView energy;
	private ControlSettings vitotwin;
	private ZoneView fuelCell;
	private TimerSettings co2Savings;
	private TimerSettings gasConsumption;
	private TimerSettings electricityProduction;
	private TimerSettings environmentalHeat;
	private StateView boiler;
	private Storage hotWaterStorage;

	private Module errorModule;

	public AbstractTrolDevice(ControllerComponents config) {
		this.initialized = false;
		this.config = config;
	}

    @Override
    public DeviceType getDeviceType()
    {
        return DeviceType.DEVICE_TYPE_VITOTROL;
    }

	@Override
	public HomeScreenType getHomeScreenType() {
		return HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING;
	}

	/**
	 * False until createControllers completes. An exception during creation leaves it unchanged.
	 */
	public final boolean isInitialized() {
		return initialized;
	}

	@Override
	public final void setItemStates(Map<ValueDescriptor, Boolean> items) {
		// Each value is unboxed for setItemState, so a null value in the map fails with a
		// NullPointerException.
		for (ValueDescriptor item : items.keySet()) {
			// The active-in-app flag is set on the descriptor before the subclass hook sees the item.
			item.setActiveInApp(items.get(item));
			setItemState(item, items.get(item));
		}
	}

	@Override
	public final void createControllers() throws DatabaseException {
		// Clearing first means descriptors that are no longer listed lose their records, and each
		// call builds fresh records instead of reusing old ones.
		controllers.clear();
		// Passes activeOnly as false.
		for (ValueDescriptor descriptor : listItems(false)) {
			// Each descriptor first gets a configuration controller; createRecord combines it with
			// the descriptor to make the stored record.
			LocalizedConfigurationItem item = config.createConfigurationController(descriptor);
			controllers.put(descriptor, config.createRecord(descriptor, item));
		}
		// The operating data module is built unconditionally; every module below depends on its
		// hook.
		operatingData = config.createOperatingDataModule();
		// When both modules exist, createWaterHeaterModule is still called, and its result is then
		// replaced.
		if (hasWaterHeater()) {
			dhw = config.createWaterHeaterModule();
		} else {
			dhw = null;
		}
		// the drinking water module takes precedence over the water heater one
		if (hasDrinkingWater()) {
			dhw = config.createDrinkingWaterModule();
		}
		// Each else branch resets the field to null, so a module whose hook has turned false since
		// an earlier build does not survive into this one.
		if (hasSolar()) {
			this.solar = config.createSolarModule();
		} else {
			solar = null;
		}
		if (hasVentilation()){
			ventilation = config.createVentilationModule();
		} else {
			ventilation = null;
		}
		if (hasEnergy()) {
			energy = config.createEnergyModule();
		} else {
			energy = null;
		}
		// vitotwin is built from energy, so energy must be assigned first. When hasEnergy is false,
		// createVitotwinModule receives null.
		if (hasVitotwin()) {
			vitotwin = config.createVitotwinModule(energy);
		} else {
			vitotwin = null;
		}
		if (hasFuelCell()) {
			fuelCell = config.createFuelCellModule();
		} else {
			fuelCell = null;
		}
		if (hasCo2Savings()) {
			co2Savings = config.createCo2SavingsModule();
		} else {
			co2Savings = null;
		}
		if (hasGasConsumption()) {
			gasConsumption = config.createGasConsumptionModule();
		} else {
			gasConsumption = null;
		}
		if (hasElectricityProduction()) {
			electricityProduction = config.createElectricityProductionModule();
		} else {
			electricityProduction = null;
		}
		if (hasEnvironmentalHeat()) {
			environmentalHeat = config.createEnvironmentalHeatModule();
		} else {
			environmentalHeat = null;
		}
		if (hasHotWaterStorage()) {
			hotWaterStorage = config.createHotWaterStorageModule();
		} else {
			hotWaterStorage = null;
		}
		if (hasBoiler()) {
			boiler = config.createBoilerModule();
		} else {
			boiler = null;
		}
		// This refresh also covers an error module created earlier, since this method does not
		// rebuild the error module.
		refreshControllers();
		initialized = true;
	}

	/**
	 * On any failure in creation or the first refresh, the error is logged and errorModule is left
	 * null.
	 */
	@Override
	public void createErrorModule() {
		try {
			errorModule = config.createErrorHistoryModule();
			errorModule.refresh();
		} catch (Exception e) {
			AppLog.errorWithThrowable(TAG, "Unable to create error module", e);
			errorModule = null;
		}
	}

	@Override
	public final void refreshControllers() {
		for (HeatingProgramSettings iterator : controllers.values()) {
			iterator.refresh();
		}
		if (operatingData != null) {
			operatingData.refresh();
		}
		if (dhw != null) {
			dhw.refresh();
		}
		if (solar != null) {
			solar.refresh();
		}
		if (ventilation != null) {
			ventilation.refresh();
		}
		if (energy != null) {
			energy.refresh();
		}
		if (vitotwin != null) {
			vitotwin.refresh();
		}
		if (fuelCell != null) {
			fuelCell.refresh();
		}
		if (co2Savings != null) {
			co2Savings.refresh();
		}
		if (gasConsumption != null) {
			gasConsumption.refresh();
		}
		if (electricityProduction != null) {
			electricityProduction.refresh();
		}
		if (environmentalHeat != null) {
			environmentalHeat.refresh();
		}
		if (errorModule != null) {
			errorModule.refresh();
		}
		if (hotWaterStorage != null) {
			hotWaterStorage.refresh();
		}
		if (boiler != null) {
			boiler.refresh();
		}
	}

	@Override
	public SolarSettings getSolar() {
		return solar;
	}

	@Override
	public SettingsView getDhw() {
		return dhw;
	}

	@Override
	public OperatingSettings getOperatingData() {
		return operatingData;
	}

	@Override
	public ProgramSettings getVentilation() {
		return ventilation;
	}

	@Override
	public ParameterView getEnergy() {
		return energy;
	}

	@Override
	public ControlSettings getVitotwin() {
		return vitotwin;
	}

	@Override
	public ZoneView getFuelCell() {
		return fuelCell;
	}

	@Override
	public TimerSettings getCo2Savings() {
		return co2Savings;
	}

	@Override
	public TimerSettings getGasConsumption() {
		return gasConsumption;
	}

	@Override
	public TimerSettings getElectricityProduction() {
		return electricityProduction;
	}

	@Override
	public TimerSettings getEnvironmentalHeat() {
		return environmentalHeat;
	}

	@Override
	public Storage getHotWaterStorage() {
		return hotWaterStorage;
	}

	@Override
	public StateView getBoiler() {
		return boiler;
	}

	@Override
	public HeatingProgramSettings findItem(ValueDescriptor type) {
		// Returns null for a descriptor that createControllers did not list, or before
		// createControllers has run.
		return controllers.get(type);
	}

	@Override
	public Module getErrorModule() {
		return errorModule;
	}

	/**
	 * createControllers reads these hooks on every call to decide which optional modules exist.
	 */
	protected abstract boolean hasHotWaterStorage();
	protected abstract boolean hasDrinkingWater();
	protected abstract boolean hasBoiler();
	protected abstract boolean hasSolar();
	protected abstract boolean hasWaterHeater();
	protected abstract boolean hasVentilation();
	protected abstract boolean hasEnergy();
	protected abstract boolean hasVitotwin();
	protected abstract boolean hasFuelCell();
	protected abstract boolean hasCo2Savings();
	protected abstract boolean hasGasConsumption();
	protected abstract boolean hasElectricityProduction();
	protected abstract boolean hasEnvironmentalHeat();

	/**
	 * Called for each entry of setItemStates, after the descriptor's active-in-app flag is set.
	 */
	protected abstract void setItemState(ValueDescriptor item, boolean state);

	/**
	 * Through createControllers, this list also decides which descriptors get records.
	 */
	@Override
	public abstract List<ValueDescriptor> listItems(boolean activeOnly);
}
