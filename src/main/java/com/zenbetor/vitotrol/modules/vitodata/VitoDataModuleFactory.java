/*
 * Creates the VitoData-side objects: a Device for each supported device record, the configuration,
 * account and default controllers, and the feature modules. Each gets the shared DataRepository,
 * and many also get the ControllerRegistry. createDataController records the device id in
 * errorCode as a side effect. createNotificationTask, reached through createErrorModule and
 * createErrorHistoryModule, builds its NotificationTask with whatever id is stored at that moment,
 * and DataModuleAdapter.start relies on this ordering. Each create method returns a new object and
 * none is cached; the default controller's type follows BuildFlags.isVitotrolPlus.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.content.Context;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.controller.AccountService;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.ControllerComponents;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.ModuleProvider;
import com.zenbetor.vitotrol.controller.ServiceProvider;
import com.zenbetor.vitotrol.controller.SimpleController;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.ControllerFactory;
import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.database.DataRepository;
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
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.device.VitoblocDevice;
import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.modules.reading.LabeledData;
import com.zenbetor.vitotrol.modules.reading.MapData;
import com.zenbetor.vitotrol.modules.reading.Reading;
import com.zenbetor.vitotrol.modules.storage.Storage;

public class VitoDataModuleFactory implements ModuleProvider, ServiceProvider, ControllerComponents, ControllerFactory {
	/**
	 * Id of the device record most recently passed to createDataController, and 0 before the first
	 * call. Each notification task copies the value that is current when the task is created.
	 */
	private int errorCode;
	private Context context;
	/**
	 * Backend handed to RegistrationService and VDConfigurationController.
	 */
	private Backend restClientFactory;
	private DataRepository connection;
	private ControllerRegistry controller;
	/**
	 * Passed to the configuration controller and to the default controller.
	 */
	private UserAccountManager configurationDisplay;
	private VitoRestApi restClient;

	/**
	 * createErrorModule and createErrorHistoryModule each return their own NotificationTask.
	 */
	@Override
	public AbstractModule createErrorModule() {
		return createNotificationTask();
	}

	@Override
	public Module createErrorHistoryModule() {
		return createNotificationTask();
	}

	public VitoDataModuleFactory(Context context, Backend restClientFactory, DataRepository connection, ControllerRegistry controller, UserAccountManager configurationDisplay, VitoRestApi restClient) {
		this.context = context;
		this.restClientFactory = restClientFactory;
		this.connection = connection;
		this.controller = controller;
		this.configurationDisplay = configurationDisplay;
		this.restClient = restClient;
	}

	@Override
	public Device createDataController(DeviceRecord deviceRecord, Installation installation) {
		// Looked up before anything else, because its presence alone decides the VitoblocDevice
		// case.
		DatapointRecord coolingRecord = this.connection.getDatapoint("info_kuehlwassertemp_r", deviceRecord);
		// remembered for the notification task created later
		this.errorCode = deviceRecord.getId();
		// The order of checks matters: a cooling-water datapoint gives a VitoblocDevice even for a
		// "Bess" installation; otherwise the installation type "Bess" (any case) wins over
		// hasCircuits. Null means unsupported, and DataModuleAdapter.start skips it.
		if (coolingRecord != null) {
			return new VitoblocDevice(this, this.connection, deviceRecord);
		}
		// A null installation or type skips this check. Example: the type "BESS" without a cooling
		// datapoint gives a DeviceConfiguration, even when hasCircuits would be true.
		if (installation != null && installation.getType() != null && installation.getType().equalsIgnoreCase("Bess")) {
			return new DeviceConfiguration(this.connection, deviceRecord, this);
		}
		if (this.connection.hasCircuits(deviceRecord)) {
			return new VitodataSystemModule(this, this.connection, deviceRecord);
		}
		// Reached when there is no cooling datapoint, the type is not "Bess" and the record has no
		// circuits; errorCode has still been updated to this record's id.
		return null;
	}

	@Override
	public ConfigurationController createConfigurationController(DataController<UserAccount> dataController) {
		// The configuration controller gets this factory itself, along with the context,
		// repository, registry, backend, account manager, user-account data controller and REST
		// client.
		return new VDConfigurationController(this.context, this, this.connection, this.controller, this.restClientFactory, this.configurationDisplay, dataController, this.restClient);
	}

	@Override
	public SettingsView createWaterHeaterModule() {
		return new WaterHeaterModule(this.connection, this.controller);
	}

	@Override
	public SettingsView createDrinkingWaterModule() {
		return new HotWaterData(this.connection, this.controller);
	}

	@Override
	public LocalizedConfigurationItem createConfigurationController(ValueDescriptor descriptor) {
		// The same StringConfiguration type that HeatingControlModule builds for its own circuit.
		return new StringConfiguration(descriptor, this.connection);
	}

	@Override
	public HeatingProgramSettings createRecord(ValueDescriptor descriptor, LocalizedConfigurationItem configuration) {
		// The descriptor must be a Circuit; any other ValueDescriptor makes the cast throw
		// ClassCastException.
		return new HeatingControlModule((Circuit) descriptor, configuration, this.connection, this.controller);
	}

	@Override
	public SolarSettings createSolarModule() {
		return new SolarDataSource(this.connection);
	}

	@Override
	public OperatingSettings createOperatingDataModule() {
		return new BurnerStatisticsModule(this.connection, this.controller);
	}

	@Override
	public AccountService createAccountController() {
		// Shares this factory's Backend and REST client, so registration goes through the same
		// clients as the factory's other products.
		return new RegistrationService(this.restClientFactory, this.restClient);
	}

	@Override
	public ProgramSettings createVentilationModule() {
		return new VentilationDataSource(this.connection, this.controller);
	}

	@Override
	public ParameterView createEnergyModule() {
		return new ElectricityData(this.connection, this.controller);
	}

	@Override
	public ControlSettings createVitotwinModule(ParameterView parameterView) {
		return new StirlingData(this.connection, this.controller);
	}

	@Override
	public ZoneView createFuelCellModule() {
		return new FcuModule(this.connection, this.controller);
	}

	@Override
	public Reading createWorkingHoursModule() {
		return new OperatingStatisticsSource(this.connection);
	}

	@Override
	public DataSet createEngineModule() {
		return new CogenerationDataSource(this.connection);
	}

	@Override
	public MapData createGeneratorModule() {
		return new GeneratorGridSource(this.connection);
	}

	@Override
	public LabeledData createHeatingWaterModule() {
		return new HeatingWaterSource(this.connection);
	}

	@Override
	public TimerSettings createCo2SavingsModule() {
		return new Co2SavingsData(this.connection);
	}

	@Override
	public TimerSettings createGasConsumptionModule() {
		return new GasUsageModule(this.connection);
	}

	@Override
	public TimerSettings createElectricityProductionModule() {
		return new ElectricityUsageModule(this.connection);
	}

	@Override
	public TimerSettings createEnvironmentalHeatModule() {
		return new AmbientHeatModule(this.connection);
	}

	public NotificationTask createNotificationTask() {
		// Reads errorCode at call time. Calling it before any createDataController gives code 0,
		// and after several devices it gives the last one's id.
		return new NotificationTask(this.context, this.connection, this.errorCode);
	}

	@Override
	public Storage createHotWaterStorageModule() {
		return new HotWaterStorageModule(this.connection, this.controller);
	}

	@Override
	public StateView createBoilerModule() {
		return new BoilerModule(this.connection);
	}

	@Override
	public EnergyFlow getCommunicationModule() {
		// Despite the get prefix, builds a new BatteryStorageData on each call.
		return new BatteryStorageData(this.connection);
	}

	@Override
	public BaseController createDefaultController() {
		// Both controller types get the same account manager, repository and REST client; only the
		// build flag decides between them.
		return BuildFlags.isVitotrolPlus() ? new BaseController(this.configurationDisplay, this.connection, this.restClient) : new SimpleController(this.configurationDisplay, this.connection, this.restClient);
	}
}
