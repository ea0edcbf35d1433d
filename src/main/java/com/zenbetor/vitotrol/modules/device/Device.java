package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.database.DatabaseException;

public interface Device
{
    int getDeviceId();
    String getName();
    String getVersion();
    DeviceType getDeviceType();
    int getSubtype();
    /**
     * True while the device is connected (BaseModule.hasActive counts these). The selection is
     * isOnline/setOnline and the error flag is isConfigured, as VitoblocDevice keeps them.
     */
    boolean isActive();

    DefaultableConfigurationItem getConfiguration();
    void registerDatabaseCallback();
    HomeScreenType getHomeScreenType();

    boolean supportsConfiguration();

	boolean isOnline();

	boolean isConfigured();

	void setOnline(boolean online);

	void refreshControllers();
	/**
	 * Builds the controllers and then refreshes them, so implementations call back into every
	 * module created.
	 */
	void createControllers() throws DatabaseException;

	/**
	 * On failure, the implementations leave getErrorModule returning null.
	 */
	void createErrorModule();
	Module getErrorModule();
}
