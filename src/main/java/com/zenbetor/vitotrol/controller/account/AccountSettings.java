/*
 * Declares the calls only; PreferenceAccountSettings backs each one with shared preferences, so
 * the values survive app restarts.
 */
package com.zenbetor.vitotrol.controller.account;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.modules.device.Device;

/**
 * The app's settings and session state as the screens see them (the service's app state
 * controller).
 */
public interface AccountSettings {

    TemperatureUnit getTemperatureUnit();

    /**
     * Switches between the two units, so the next getTemperatureUnit returns the other one.
     */
    void toggleTemperatureUnit();

    boolean isUsageDataEnabled();

    /**
     * Flips the flag; in PreferenceAccountSettings, enabled is the state when it was never set.
     */
    void toggleUsageData();

    HomeScreenType getDefaultHomeScreen();

    /**
     * The value that getHomeScreenType then substitutes for Vitotrol heating devices.
     */
    void setDefaultHomeScreen(HomeScreenType homeScreenType);

    /**
     * The home screen to open for the device: the stored default for Vitotrol heating devices,
     * otherwise the device's own home screen.
     */
    HomeScreenType getHomeScreenType(Device device);

    /**
     * Ends the session after a logout: no automatic login until the next successful login, and
     * the installations count as not loaded.
     */
    void clearSession();
}
