/*
 * Reverse-geocodes one map coordinate off the main thread and gives the first matching address, or
 * null, back to LocationChoiceActivity. onPreExecute puts the activity into its loading state, and
 * doInBackground runs geocode on a worker thread. onPostExecute then calls deliverResult on the UI
 * thread. deliverResult clears the activity's geocodeTask reference and, unless the activity is
 * finishing, ends loading and shows the address.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.zenbetor.vitotrol.utils.LocaleUtils;

import java.io.IOException;
import java.util.List;

class GeocodeTask extends AsyncTask<LatLng, Void, Address> {
    final LocationChoiceActivity activity;
    Geocoder geocoder;

    public GeocodeTask(LocationChoiceActivity activity, Context context) {
        this.activity = activity;
        // The geocoder is built with LocaleUtils' supported locale instead of the device default,
        // so the address text it returns is formatted for that locale.
        geocoder = new Geocoder(context, LocaleUtils.getSupportedLocale());
    }

    @Override
    protected void onPreExecute() {
        activity.setLoadingState(true);
    }

    @Override
    protected Address doInBackground(LatLng... latLngs) {
        return geocode(latLngs);
    }

    @Override
    protected void onPostExecute(Address addr) {
        deliverResult(addr);
    }

    protected Address geocode(LatLng... latLngs) {
        Address addr = null;
        List<Address> addresses = null;
        // Only the first coordinate is used, and executing with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        LatLng latLng = latLngs[0];
        try {
            // A maxResults of 1 asks for at most one candidate, so a non-empty list holds exactly
            // the address taken below.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses == null || addresses.size() <= 0) {
                addr = null;
            } else {
                addr = addresses.get(0);
            }
        } catch (IOException ioExc) {
            // lookup failed; no address is delivered
        }
        return addr;
    }

    protected void deliverResult(Address addr) {
        // The reference is cleared before the finishing check, so the activity drops the completed
        // task even while it is closing.
        activity.geocodeTask = null;
        if (!activity.isFinishing()) {
            activity.setLoadingState(false);
            activity.showAddress(addr);
        }
    }
}
