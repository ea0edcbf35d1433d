/*
 * Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (the
 * library is not served here). The stand-ins of this tree are the Play services, so the
 * availability check answers SUCCESS; no Google host is reached.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here, whereas the library reports whether Play services are missing,
        // disabled or outdated on the device.
        return ConnectionResult.SUCCESS;
    }

    /**
     * A plain dialog that names the error code; the request code is kept for the caller's result.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode + " (request " + requestCode + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
