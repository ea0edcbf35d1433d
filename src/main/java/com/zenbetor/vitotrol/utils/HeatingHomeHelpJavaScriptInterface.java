/*
 * Gives the help page's scripts one query: a device-type check against a snapshot of the
 * installation's devices taken when the object is created.
 */
package com.zenbetor.vitotrol.utils;

import android.webkit.JavascriptInterface;

import com.zenbetor.vitotrol.modules.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Handed to the home screen's help template, which asks it which kinds of device the selected
 * installation holds, so it shows the help sections that apply.
 */
public class HeatingHomeHelpJavaScriptInterface {
    private final List<Device> devices;

    private HeatingHomeHelpJavaScriptInterface(List<Device> devices) {
        this.devices = devices;
    }

    public static HeatingHomeHelpJavaScriptInterface newInstance(List<Device> devices) {
        // Copies the list, so later changes to the caller's list do not change the answers.
        return new HeatingHomeHelpJavaScriptInterface(new ArrayList<>(devices));
    }

    /**
     * deviceType is the name of a DeviceType constant.
     */
    @JavascriptInterface
    public boolean hasDeviceType(String deviceType) {
        for (Device device : devices) {
            // Devices without a type are skipped. The match is exact and case-sensitive, and a
            // null argument returns false.
            if (device.getDeviceType() != null && device.getDeviceType().name().equals(deviceType)) {
                return true;
            }
        }
        return false;
    }
}
