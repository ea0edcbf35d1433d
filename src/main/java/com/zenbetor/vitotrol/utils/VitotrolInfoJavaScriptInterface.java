/*
 * Two strings fixed at construction for the page's scripts: the name is the application label
 * loaded through the package manager, and appInfo is kept exactly as the caller passed it.
 */
package com.zenbetor.vitotrol.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Handed to the information pages' template, which asks it for the app's name and version line.
 */
public class VitotrolInfoJavaScriptInterface {
    private final String appName;
    private final String appInfo;

    public VitotrolInfoJavaScriptInterface(Activity activity, String appInfo) {
        this.appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        this.appInfo = appInfo;
    }

    @JavascriptInterface
    public String getAppName() {
        return appName;
    }

    @JavascriptInterface
    public String getAppInfo() {
        return appInfo;
    }
}
