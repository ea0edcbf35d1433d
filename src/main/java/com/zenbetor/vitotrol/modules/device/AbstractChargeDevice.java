/*
 * Base for charge devices. The charge controller is taken from the ServiceProvider's communication
 * module, and the error-history module is created separately; refreshControllers refreshes both
 * together.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.ServiceProvider;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;
import com.zenbetor.vitotrol.utils.AppLog;

public abstract class AbstractChargeDevice implements ChargeDevice {
    private static final String TAG = AbstractTrolDevice.class.getSimpleName();

    private boolean initialized;
    private EnergyFlow chargeController;
    private Module errorModule;
    private ServiceProvider config;

    public AbstractChargeDevice(ServiceProvider config) {
        this.initialized = false;
        this.config = config;
    }

    @Override
    public EnergyFlow getChargeController() {
        return chargeController;
    }

    @Override
    public DeviceType getDeviceType()
    {
        return DeviceType.DEVICE_TYPE_VITOCHARGE;
    }

    /**
     * Nothing here is caught, so an exception from the refresh propagates and leaves initialized
     * unchanged.
     */
    @Override
    public void createControllers() throws DatabaseException {
        chargeController = config.getCommunicationModule();
        refreshControllers();
        initialized = true;
    }

    @Override
    public Module getErrorModule() {
        return errorModule;
    }

    /**
     * If creation or the first refresh fails, the failure is logged and errorModule is left null,
     * so getErrorModule returns null and refreshControllers skips it.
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
    public HomeScreenType getHomeScreenType() {
        return HomeScreenType.HOME_SCREEN_TYPE_VITOCHARGE;
    }

    /**
     * Refreshes the charge controller, then the error module, skipping whichever is null. If
     * createErrorModule ran before createControllers, the error module gets a second refresh here.
     */
    @Override
    public void refreshControllers() {
        if (chargeController != null) {
            chargeController.refresh();
        }
        if (errorModule != null) {
            errorModule.refresh();
        }
    }
}
