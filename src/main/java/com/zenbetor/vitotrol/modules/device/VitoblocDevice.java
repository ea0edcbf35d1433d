/*
 * Vitobloc device whose identity and flags are read from a DeviceRecord, with module creation
 * inherited from AbstractDevice. The record is reloaded from SQLite through
 * VitoblocDatabaseCallback and written back through the DataRepository when the online flag
 * changes.
 */
package com.zenbetor.vitotrol.modules.device;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.controller.ModuleProvider;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.vitodata.ScopedStringConfiguration;

public final class VitoblocDevice extends AbstractDevice {
    private ScopedStringConfiguration vitodataModule;
    private DeviceRecord database;
    private DataRepository config;

    public VitoblocDevice(ModuleProvider config, DataRepository db, DeviceRecord device) {
        super(config);
        this.config = db;
        this.database = device;

        // loadValue runs in the constructor, before any caller can reach getConfiguration.
        this.vitodataModule = new ScopedStringConfiguration(this, db);
        this.vitodataModule.loadValue();
    }

    @Override
    public DefaultableConfigurationItem getConfiguration() {
        return vitodataModule;
    }

    @Override
    public void registerDatabaseCallback() {
        // Hands a callback to runCheck. When the callback runs, onDatabaseUpdate reloads the
        // record from the database it is given.
        config.runCheck(VitoblocDatabaseCallback.of(this));
    }

    boolean onDatabaseUpdate(SQLiteDatabase db) {
        database.reload(db);
        return true;
    }

    @Override
    public String getName()
    {
        return database.getType();
    }

    @Override
    public boolean supportsConfiguration()
    {
        return true;
    }

    @Override
    public int getDeviceId()
    {
        return database.getId();
    }

    @Override
    public String getVersion()
    {
        return database.getName();
    }

    @Override
    public boolean isOnline()
    {
        return database.isActive();
    }

    @Override
    public void setOnline(boolean active)
    {
        // The flag is set on the record first, and then the whole record is passed to
        // insertRecord.
        database.setActive(active);
        VitoblocDevice.this.config.insertRecord(database);
    }

    @Override
    public boolean isConfigured() {
        return database.isHasErrors();
    }

    @Override
    public boolean isActive() {
        return database.isConnected();
    }

    @Override
    public int getSubtype() {
        // Overrides the 0 from AbstractDevice with the record's installation id.
        return database.getInstallationId();
    }
}
