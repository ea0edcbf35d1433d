/*
 * Each getter reads its preference with a default, so a fresh install gives Celsius and usage data
 * on. Each toggle reads the current value and writes the opposite with apply. clearSession writes
 * the two session flags under the same keys UserAccountManager reads, so both classes see the
 * change.
 */
package com.zenbetor.vitotrol.controller.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.modules.device.Device;

/**
 * AccountSettings kept in shared preferences: temperature unit and default home screen in
 * "VitotrolPrefs", usage data in "VitotrolGlobalPrefs" (read there at start by
 * VitotrolApplication), session state in the store of UserAccountManager.
 */
public class PreferenceAccountSettings implements AccountSettings {

    private static final String KEY_TEMPERATURE_UNIT = "temperatureUnit";
    /**
     * Stored values for KEY_TEMPERATURE_UNIT; only CELSIUS is tested when reading.
     */
    private static final String CELSIUS = "celsius";
    private static final String FAHRENHEIT = "fahrenheit";
    private static final String KEY_USAGE_DATA = "usageData";

    private final SharedPreferences prefs;
    private final SharedPreferences globalPrefs;
    private final SharedPreferences accountPrefs;

    public PreferenceAccountSettings(Context context) {
        prefs = context.getSharedPreferences(UserAccountManager.PREFS, Context.MODE_PRIVATE);
        globalPrefs = context.getSharedPreferences("VitotrolGlobalPrefs", Context.MODE_PRIVATE);
        accountPrefs = context.getSharedPreferences(UserAccountManager.ACCOUNT_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public TemperatureUnit getTemperatureUnit() {
        // A missing key reads as "celsius", and any stored text other than "celsius" counts as
        // Fahrenheit.
        return CELSIUS.equals(prefs.getString(KEY_TEMPERATURE_UNIT, CELSIUS))
                ? TemperatureUnit.TEMPERATURE_UNIT_CELSIUS : TemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT;
    }

    @Override
    public void toggleTemperatureUnit() {
        String unit = getTemperatureUnit() == TemperatureUnit.TEMPERATURE_UNIT_CELSIUS ? FAHRENHEIT : CELSIUS;
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // getTemperatureUnit right after already sees the new unit.
        prefs.edit().putString(KEY_TEMPERATURE_UNIT, unit).apply();
    }

    @Override
    public boolean isUsageDataEnabled() {
        return globalPrefs.getBoolean(KEY_USAGE_DATA, true);
    }

    @Override
    public void toggleUsageData() {
        globalPrefs.edit().putBoolean(KEY_USAGE_DATA, !isUsageDataEnabled()).apply();
    }

    @Override
    public HomeScreenType getDefaultHomeScreen() {
        return HomeScreenType.loadDefault(prefs);
    }

    @Override
    public void setDefaultHomeScreen(HomeScreenType homeScreenType) {
        homeScreenType.saveAsDefault(prefs);
    }

    @Override
    public HomeScreenType getHomeScreenType(Device device) {
        HomeScreenType type = device.getHomeScreenType();
        // Only the Vitotrol heating type is replaced; a device reporting any other type keeps it,
        // whatever default is stored.
        if (type == HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING) {
            type = getDefaultHomeScreen();
        }
        return type;
    }

    @Override
    public void clearSession() {
        // Only the session flags change. The stored e-mail and password stay, so hasCredentials
        // and getEmail still return them.
        accountPrefs.edit()
                .putBoolean(UserAccountManager.KEY_LOGGED_IN, false)
                .putBoolean(UserAccountManager.KEY_LOADED, false)
                .apply();
    }
}
