/*
 * Two flags fixed at creation and read by the help page's scripts; because the constructor is
 * private, only the two factories set them.
 */
package com.zenbetor.vitotrol.utils;

import android.webkit.JavascriptInterface;

/**
 * Handed to the registration screens' help template, which asks it whether the help is for a new
 * system or a new installation and whether the device password is asked for.
 */
public class RegistrationScreenHelpJavaScriptInterface {
    private final boolean newSystem;
    private final boolean useDevicePassword;

    private RegistrationScreenHelpJavaScriptInterface(boolean newSystem, boolean useDevicePassword) {
        this.newSystem = newSystem;
        this.useDevicePassword = useDevicePassword;
    }

    public static RegistrationScreenHelpJavaScriptInterface newInstanceNewInstallation() {
        // A new installation reports false for both flags.
        return new RegistrationScreenHelpJavaScriptInterface(false, false);
    }

    /**
     * Only the new-system path can set useDevicePassword, so a true value there always comes with
     * isNewSystem true.
     */
    public static RegistrationScreenHelpJavaScriptInterface newInstanceNewSystem(boolean useDevicePassword) {
        return new RegistrationScreenHelpJavaScriptInterface(true, useDevicePassword);
    }

    @JavascriptInterface
    public boolean isNewSystem() {
        return newSystem;
    }

    @JavascriptInterface
    public boolean isUseDevicePassword() {
        return useDevicePassword;
    }
}
