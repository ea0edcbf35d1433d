/*
 * Presents a stored DeviceRecord as an AbstractChargeDevice. Most getters map straight onto record
 * fields, though under other names: getVersion returns the record's name and getSubtype returns
 * its installation id. setOnline writes the changed record back to the repository.
 * registerDatabaseCallback passes a DeleteDataCallback to the repository's runCheck, and that
 * callback calls deleteFrom.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.controller.ServiceProvider;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.InsertOperation;
import com.zenbetor.vitotrol.modules.device.AbstractChargeDevice;

public class DeviceConfiguration extends AbstractChargeDevice{

	private DataRepository dbStorage;
	private DeviceRecord data;
	private ScopedStringConfiguration configuration;

	public DeviceConfiguration(DataRepository dbStorage, DeviceRecord record, ServiceProvider factory) {
		super(factory);
		this.dbStorage = dbStorage;
		this.data = record;
		// dbStorage has to be assigned first, because the configuration is given the repository
		// and loads its value right away during construction.
		this.configuration = new ScopedStringConfiguration(this, this.dbStorage);
		this.configuration.loadValue();
	}

	@Override
	public String getName() {
		return data.getType();
	}

	@Override
	public boolean supportsConfiguration() {
		return true;
	}

	@Override
	public int getDeviceId() {
		return data.getId();
	}

	@Override
	public String getVersion() {
		return data.getName();
	}

	@Override
	public boolean isOnline() {
		return data.isActive();
	}

	@Override
	public void setOnline(boolean enable) {
		// The change is persisted right away. The cast throws ClassCastException if the record is
		// not an InsertOperation.
		data.setActive(enable);
		dbStorage.insertRecord((InsertOperation) data);
	}

	@Override
	public boolean isActive() {
		return data.isConnected();
	}

	@Override
	public boolean isConfigured() {
		return data.isHasErrors();
	}

	@Override
	public int getSubtype() {
		return data.getInstallationId();
	}

	@Override
	public DefaultableConfigurationItem getConfiguration() {
		return this.configuration;
	}

	@Override
	public void registerDatabaseCallback() {
		dbStorage.runCheck(DeleteDataCallback.of(this));
	}

	/**
	 * Reloads the record from the given database and returns true in every case.
	 */
	boolean deleteFrom(SQLiteDatabase db) {
		data.reload(db);
		return true;
		
	}

	
}
