/*
 * Presents one Installation as a module: start() rebuilds the module list from the repository's
 * device records, with the ControllerFactory turning each record into a Device. Name, description
 * and the enabled, running and ready states are read straight from the installation. reset() hands
 * a DatabaseCallback to the repository's runCheck, which calls back into applyDatabase to reload
 * the installation and notify listeners. applyData passes error acknowledgements to a DataWriter.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.ControllerFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.activation.BaseModule;

import java.util.List;

public class DataModuleAdapter extends BaseModule {
	private Installation data;
	private DataRepository connection;
	private ControllerFactory factory;
	/**
	 * Built from the repository and registry given to the constructor; in this class it is used
	 * only to acknowledge errors.
	 */
	private DataWriter listener;

	public DataModuleAdapter(Installation installation, DataRepository dataRepository, ControllerFactory factory, ControllerRegistry controller) {
		this.data = installation;
		this.connection = dataRepository;
		this.factory = factory;
		this.listener = new DataWriter(dataRepository, controller);
	}

	@Override
	public void start() throws DatabaseException {
		// Cleared first so that a repeated start rebuilds the list instead of adding the same
		// devices twice.
		getModules().clear();
		for (DeviceRecord deviceRecord : connection.getDevicesOf(this.data)) {
			Device device = factory.createDataController(deviceRecord, this.data);
			// A null Device means the factory does not handle this record, so the record is
			// skipped.
			if (device != null) {
				getModules().add(device);
				device.createControllers();
				// Right after its device: the factory gives the error module the id of the device
				// it created last. Only an enabled and connected installation gets them.
				if (this.data.isActive() && this.data.isConnected()) {
					device.createErrorModule();
				}
				if (device.isOnline()) {
					setActive(device);
				}
			}
		}
	}

	@Override
	public int getInstallationId() {
		return this.data.getId();
	}

	@Override
	public String getName() {
		return this.data.getName();
	}

	@Override
	public String getDescription() {
		return this.data.getType();
	}

	@Override
	public boolean isEnabled() {
		return this.data.isActive();
	}

	public Installation getData() {
		return this.data;
	}

	@Override
	public void reset() {
		this.connection.runCheck(DatabaseCallback.create(this));
	}

	private boolean applyDatabase(SQLiteDatabase database) {
		// The reload comes before notifying, so listeners read the refreshed installation; the
		// result is always true.
		this.data.reload(database);
		notifyListeners();
		return true;
	}

	@Override
	protected void applyData(int id, List<Record> records) {
		this.listener.acknowledgeErrors(id, records);
	}

	@Override
	public boolean isRunning() {
		// Reports the installation's error flag.
		return this.data.hasErrors();
	}

	@Override
	public boolean isReady() {
		return this.data.isConnected();
	}

	// lets the database callback reach the private operation
	static boolean applyDatabaseFor(DataModuleAdapter module, SQLiteDatabase database) {
		return module.applyDatabase(database);
	}
}
