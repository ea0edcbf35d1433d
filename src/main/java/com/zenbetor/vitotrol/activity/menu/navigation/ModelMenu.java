/*
 * Builds the main menu from the modules present on the active device, which it treats as a
 * ModuleHub. INFORMATION and HEATING always lead the specific items and SELF_SERVICE ends them. In
 * between, each module-dependent item is added in a fixed order when its module getter returns
 * non-null.
 */
package com.zenbetor.vitotrol.activity.menu.navigation;

import android.content.Context;

import com.zenbetor.vitotrol.activity.menu.MenuItem;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

public class ModelMenu extends BaseMenu {


    public ModelMenu(final Context context, final ShowcaseController showcaseController) {
        super(context, showcaseController);
    }



    @Override
    protected void addSpecificItems() {
        menuItems.add(MenuItem.INFORMATION);
        menuItems.add(MenuItem.HEATING);

        // The cast requires the active device to be a ModuleHub.
        final ModuleHub hubModule = (ModuleHub) getDeviceState();
        if (hubModule.getDhw() != null) {
            menuItems.add(MenuItem.DHW);
        }

        if (hubModule.getFuelCell() != null) {
            menuItems.add(MenuItem.FUEL_CELL_STATUS);
        }

        if (hubModule.getVentilation() != null) {
            menuItems.add(MenuItem.VENTILATION);
        }

        // SOLAR needs a solar module, no hot water storage, and a timer with a non-null day series.
        SolarSettings solarSettings = hubModule.getSolar();
        if (solarSettings != null && hubModule.getHotWaterStorage() == null) {
            TimerSettings timerSettings = solarSettings.getTimerSettings();
            if (timerSettings != null && timerSettings.getDaySeries() != null) {
                menuItems.add(MenuItem.SOLAR);
            }
        }

        // Uses the same getEnergy check that ElectricEnergyItems applies before adding any rows.
        if (hubModule.getEnergy() != null) {
            menuItems.add(MenuItem.ELECTRIC_ENERGY);
        }

        if (hubModule.getVitotwin() != null) {
            // DIAGRAMS needs a Vitotwin module, and that module rules out GAS_CONSUMPTION below,
            // so at most one of the two appears.
            menuItems.add(MenuItem.DIAGRAMS);
        }

        // GAS_CONSUMPTION appears only with gas consumption present and no hot water storage, no
        // electricity production and no Vitotwin module.
        if (hubModule.getGasConsumption() != null && hubModule.getHotWaterStorage() == null && hubModule.getElectricityProduction() == null && hubModule.getVitotwin() == null){
            menuItems.add(MenuItem.GAS_CONSUMPTION);
        }

        if (hubModule.getEnvironmentalHeat() != null) {
            menuItems.add(MenuItem.HEAT_OF_ENVIRONMENT);
        }

        // Added after all conditional items, so it is the last specific item before the common
        // SYSTEM entry.
        menuItems.add(MenuItem.SELF_SERVICE);
    }
}
