/*
 * Lists the app's menu entries. Each entry pairs a string resource for its title with a drawable
 * resource for its icon, and both are read back through getters.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.plus.app.R;

public enum MenuItem {

    HOME(R.string.Home, R.drawable.icon_menu_home),
    MESSAGES(R.string.Messages, R.drawable.icon_menu_meldungen),
    HEATING(R.string.Central_heating, R.drawable.icon_menu_heizung),
    DHW(R.string.DHW, R.drawable.icon_menu_warmwasser),
    VENTILATION(R.string.VentilationInformation_title, R.drawable.icon_menu_ventilation),
    SOLAR(R.string.Solar_energy, R.drawable.icon_menu_solar),
    INFORMATION(R.string.Information, R.drawable.icon_menu_info),
    ELECTRIC_ENERGY(R.string.Menu_electric_energy_title, R.drawable.icon_menu_electric_energy),
    /**
     * Uses the same icon resource as ELECTRIC_ENERGY; only the title differs.
     */
    FUEL_CELL_STATUS(R.string.fuel_cell, R.drawable.icon_menu_electric_energy),
    DIAGRAMS(R.string.Diagrams_title, R.drawable.icon_menu_diagrams),
    SYSTEM(R.string.Installations_settings, R.drawable.icon_menu_system),
    HEAT_OF_ENVIRONMENT(R.string.Heat_of_environment, R.drawable.icon_menu_heat_of_environment),
    GAS_CONSUMPTION(R.string.Menu_productionmenu_GasConsumption, R.drawable.image_fcu_burner),
    SELF_SERVICE(R.string.SelfService_title, R.drawable.icon_menu_selfservice),
    EXIT_SHOWCASE(R.string.Menu_exit, R.drawable.icon_menu_exit);

    /**
     * Both fields are set only in the constructor, so each entry keeps the resources listed above;
     * values() returns the entries in declaration order.
     */
    private int titleRes;
    private int iconRes;

    MenuItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

}
