/*
 * Lists six home screens and gives some of them a preference key, a title string and an icon
 * drawable. Only HEATING and ELECTRICITY get all three; VITODENS300W_ENERGY_COCKPIT has no icon,
 * VITOTWIN_CONTROL_FRAGMENT has only a title, and VITOBLOC and VITOCHARGE get none. saveAsDefault
 * and loadDefault round-trip the choice through one SharedPreferences entry.
 */
package com.zenbetor.vitotrol.activity.home;

import android.content.SharedPreferences;

import com.zenbetor.vitotrol.plus.app.R;

public enum HomeScreenType {
    HOME_SCREEN_TYPE_VITOTROL_HEATING,
    HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY,
    HOME_SCREEN_TYPE_VITOBLOC,
    HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT,
    HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT,
    HOME_SCREEN_TYPE_VITOCHARGE;

    /**
     * Assigned only in the static block, which runs after all six constants exist. Constants it
     * skips keep null for the key and 0 for both resource ids.
     */
    private String preferenceKey;
    private int titleResId;
    private int iconResId;


    static {
        HOME_SCREEN_TYPE_VITOTROL_HEATING.preferenceKey = "heatingHomeScreen";
        HOME_SCREEN_TYPE_VITOTROL_HEATING.titleResId = R.string.default_home_screen_heating;
        HOME_SCREEN_TYPE_VITOTROL_HEATING.iconResId = R.drawable.menu_heating_home_screen_ico;
        HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY.preferenceKey = "electricityHomeScreen";
        HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY.titleResId = R.string.default_home_screen_eletric;
        HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY.iconResId = R.drawable.menu_energy_home_screen_ico;
        HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT.preferenceKey = "vitodens300WEnergyCockpit";
        HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT.titleResId = R.string.Energy_cockpit;
        HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT.titleResId = R.string.Vitotwin_Control_Title;
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public void saveAsDefault(SharedPreferences sharedPreferences) {
        // Only VITOBLOC is rejected; every other constant is written with its key.
        if (this == HOME_SCREEN_TYPE_VITOBLOC) {
            throw new IllegalArgumentException("Only Vitotrol home screens can be stored as default");
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("defaultHomeScreen", this.preferenceKey);
        // commit writes the entry on the calling thread before returning.
        edit.commit();
    }

    public static HomeScreenType loadDefault(SharedPreferences sharedPreferences) {
        // A missing entry reads as the heating key. Only an exact match with the electricity key
        // yields ELECTRICITY; for example, a stored vitodens300WEnergyCockpit loads as HEATING.
        if(sharedPreferences.getString("defaultHomeScreen", HOME_SCREEN_TYPE_VITOTROL_HEATING.preferenceKey).equals(HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY.preferenceKey)) {
            return HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY;
        }
        return HOME_SCREEN_TYPE_VITOTROL_HEATING;
    }
}
