/*
 * Abstract device that fixes its device type, home screen type, subtype 0 and id, and lists its
 * items from the ShowcaseCatalog it was built with. It reports itself active at all times but
 * offline until setOnline(true). Its configuration is a ShowcaseNamingController that stores
 * nothing, and setItemState ignores every call. Environmental heat and hot water storage are
 * reported as absent, while the other feature and configuration checks are left to subclasses.
 */
package com.zenbetor.vitotrol.controller.showcase;

import android.content.Context;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.modules.device.AbstractTrolDevice;
import com.zenbetor.vitotrol.modules.device.DeviceType;

import java.util.List;

public abstract class ShowcaseHeatingController extends AbstractTrolDevice {
    /**
     * listItems delegates to this catalog on each call rather than keeping its own copy.
     */
    private ShowcaseCatalog deviceContext;
    private int deviceId;
    /**
     * A new device is inactive until setOnline(true) is called.
     */
    private boolean enabled = false;

    private ShowcaseNamingController namingController;

    public ShowcaseHeatingController(Context appContext, ShowcaseCatalog context, int id) {
        // The catalog, not the Android context, is what the superclass receives.
        super(context);

        deviceId = id;
        deviceContext = context;

        // Created after the id is stored, with this device as its owner. It loads null and saves
        // nothing, so a name is never written anywhere.
        namingController = new ShowcaseNamingController(this);
    }

    @Override public DefaultableConfigurationItem getConfiguration() { return namingController; }

    @Override public int getSubtype() { return 0; }

    @Override public boolean isOnline() { return enabled; }

    @Override public DeviceType getDeviceType() { return DeviceType.DEVICE_TYPE_VITOTROL; }

    @Override public HomeScreenType getHomeScreenType() { return HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING; }

    @Override public int getDeviceId() { return deviceId; }

    @Override public boolean hasEnvironmentalHeat() { return false; }

    @Override public boolean hasHotWaterStorage() { return false; }

    /**
     * isActive is fixed at true while isOnline follows the enabled flag, so a device can be active
     * yet offline.
     */
    @Override public boolean isActive() { return true; }

    @Override public void setOnline(boolean on) { enabled = on; }

    @Override public abstract boolean hasSolar();

    @Override public abstract boolean hasWaterHeater();

    @Override public abstract boolean hasVentilation();

    @Override public abstract boolean supportsConfiguration();

    @Override public abstract boolean isConfigured();

    @Override public abstract boolean hasFuelCell();

    @Override public abstract boolean hasCo2Savings();

    @Override public abstract boolean hasGasConsumption();

    @Override public abstract boolean hasElectricityProduction();

    /**
     * Final, so every showcase device lists exactly the catalog's objects, filtered only by
     * activeOnly.
     */
    @Override public final List<ValueDescriptor> listItems(boolean activeOnly) {
        return deviceContext.listObjects(activeOnly);
    }

    /**
     * Final and empty, so no subclass can make item state changes take effect through this hook.
     */
    @Override protected final void setItemState(ValueDescriptor descriptor, boolean isHome) {}
}
