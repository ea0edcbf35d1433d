/*
 * Builds the version string from the version name that the package manager reports for the app's
 * own package.
 */
package com.zenbetor.vitotrol.activity.info;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.VitotrolApplication;

/**
 * The app's version line for the info page's script interface, in the form the start screen shows
 * it: the version name, then " Build ", the environment prefix and the build number.
 */
class AppInfoProvider {

    static String getAppInfo() {
        Context context = VitotrolApplication.getAppContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The build number is the constant 93 and is not read from the package. For
            // versionName "2.1" and prefix "T", the result is "2.1 Build T93".
            return versionName + " Build " + BuildFlags.getEnvironmentPrefix() + 93;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
