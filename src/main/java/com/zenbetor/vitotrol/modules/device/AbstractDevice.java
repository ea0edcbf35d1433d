/*
 * Base for Vitobloc-type devices. createControllers builds four reading modules from the
 * ModuleProvider, each in its own try block, and then refreshes them all; createErrorModule builds
 * the error module separately. A module that fails to build stays null, and refreshControllers and
 * the getters handle that by skipping it or returning null. Subclasses supply the identity,
 * configuration and online state.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.ModuleProvider;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.modules.reading.LabeledData;
import com.zenbetor.vitotrol.modules.reading.MapData;
import com.zenbetor.vitotrol.modules.reading.Reading;
import com.zenbetor.vitotrol.utils.AppLog;

public abstract class AbstractDevice implements ControllerDevice {
    private static final String TAG = AbstractDevice.class.getName();

    private boolean initialized;
    private Reading workingHoursController;
    private DataSet engineController;
    private MapData generatorController;
    private LabeledData heatingControllerModule;

    /**
     * The field is typed as AbstractModule, but getErrorModule exposes it as Module.
     */
    private AbstractModule errorModule;
    private ModuleProvider config;

    public AbstractDevice(ModuleProvider config) {
        this.initialized = false;
        this.config = config;
    }

    @Override
    public int getSubtype() {
        return 0;
    }

    @Override
    public DeviceType getDeviceType()
    {
        return DeviceType.DEVICE_TYPE_VITOBLOC;
    }

    @Override
    public HomeScreenType getHomeScreenType() {
        return HomeScreenType.HOME_SCREEN_TYPE_VITOBLOC;
    }

    /**
     * Refreshes in a fixed order, the four controllers and then the error module, skipping nulls.
     * The error module is non-null only after a successful createErrorModule.
     */
    @Override
    public void refreshControllers() {
        if (workingHoursController != null) {
            workingHoursController.refresh();
        }
        if (engineController != null) {
            engineController.refresh();
        }
        if (generatorController != null) {
            generatorController.refresh();
        }
        if (heatingControllerModule != null) {
            heatingControllerModule.refresh();
        }
        if (errorModule != null) {
            errorModule.refresh();
        }
    }

    /**
     * The four creations are independent. For example, if createEngineModule throws,
     * engineController is set to null and the generator and heating modules are still built. Only
     * the final refresh is outside the try blocks, so an exception there propagates and leaves
     * initialized unchanged.
     */
    @Override
    public void createControllers() throws DatabaseException {
        try {
            workingHoursController = config.createWorkingHoursModule();
        }
        catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Unable to create device controller", e);
            workingHoursController = null;
        }
        try {
            engineController = config.createEngineModule();
        }
        catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Unable to create engine controller", e);
            engineController = null;
        }
        try {
            generatorController = config.createGeneratorModule();
        }
        catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Unable to create generator controller", e);
            generatorController = null;
        }
        try {
            heatingControllerModule = config.createHeatingWaterModule();
        }
        catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Unable to create heating controller", e);
            heatingControllerModule = null;
        }

        refreshControllers();
        initialized = true;
    }

    /**
     * Returns the working-hours module under the interface's device-controller name, or null if
     * its creation failed.
     */
    @Override
    public Reading getDeviceController() {
        return workingHoursController;
    }

    @Override
    public DataSet getEngineController() {
        return engineController;
    }

    @Override
    public MapData getGeneratorController() {
        return generatorController;
    }

    @Override
    public LabeledData getHeatingController() {
        return heatingControllerModule;
    }

    @Override
    public void createErrorModule() {
        // If createErrorModule returns null or the first refresh throws, the field is reset to null
        // rather than keeping a failed module.
        try {
            errorModule = config.createErrorModule();
            errorModule.refresh();
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Unable to create error module", e);
            errorModule = null;
        }
    }

    @Override
    public Module getErrorModule() {
        return errorModule;
    }
}
