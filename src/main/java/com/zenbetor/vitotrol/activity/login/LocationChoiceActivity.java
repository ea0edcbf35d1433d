/*
 * Lets the user pick a point on a map and returns its address data to the caller. Once the map is
 * ready, fine-location permission is checked or requested, and then the location settings are
 * checked. If the settings pass, the my-location layer is turned on and its fix places the marker;
 * if a settings change is declined or impossible, the marker goes to a fixed fallback point. Taps,
 * drags and that fix all set markerOptions and start reverseGeocode, and showAddress later fills
 * locationData and the address labels. Confirming returns locationData with RESULT_OK, while a
 * refused permission ends with RESULT_CANCELED.
 */
package com.zenbetor.vitotrol.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.modules.registration.LocationData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.view.ArialButton;

import org.parceler.Parcels;

public class LocationChoiceActivity extends BoundActivity
        implements GoogleApiClient.ConnectionCallbacks,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMyLocationChangeListener {

    /**
     * Built in onCreateContent, but connected only in startLocationSettingsCheck, just before the
     * settings request that uses it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Set in onMapReady, and every path that uses it starts from there.
     */
    private GoogleMap googleMap;

    @Bind(R.id.address_street_number)
    protected TextView addressStreetAndNumber;
    @Bind(R.id.address_postcode_city)
    protected TextView addressPostCodeAndCity;
    @Bind(R.id.confirmLocation)
    protected ArialButton okButton;
    @Bind(R.id.loading)
    protected ProgressBar loading;

    /**
     * Returned by the confirm button; it stays this empty instance until showAddress replaces it.
     */
    private LocationData locationData = new LocationData();
    /**
     * One options object is reused for every marker. Its position is the last point passed to
     * onMapClick(LatLng), and showAddress reads it back, so it must be set before reverseGeocode runs.
     */
    private MarkerOptions markerOptions;
    /**
     * The current address lookup, if any; reverseGeocode cancels it before starting another, so at
     * most one is held.
     */
    GeocodeTask geocodeTask;

    @Override
    public int getTitleResId() {
        return R.string.location_choice_screen;
    }

    @Override
    protected void onInitController() {
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_location_choice);
        ButterKnife.bind(this);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this).addApi(LocationServices.API)
                .build();

        markerOptions = new MarkerOptions();
        markerOptions.draggable(true);

        // Starts in the loading state, with the confirm button and address lines hidden and the
        // progress bar shown.
        setLoadingState(true);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @OnClick(R.id.confirmLocation)
    protected void onViewClick(View v) {
        switch (v.getId()) {
        case R.id.confirmLocation: {
            // Return the selected locationData.
            Intent intent = new Intent();
            // Parcels.wrap makes locationData Parcelable for the result Intent; before showAddress
            // has run, it is still the empty instance from the field.
            intent.putExtra("LocationData", Parcels.wrap(locationData));
            setResult(RESULT_OK, intent);
            finish();
            break;
        }
        }
    }

    @Override
    public void onMapReady(GoogleMap theMap) {
        googleMap = theMap;
        // Listeners are registered before the permission check, so taps and drags work even when
        // the location flow falls back.
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerDragListener(this);
        googleMap.setOnMyLocationChangeListener(this);

        // When permission is missing, this requests it and returns false, and
        // onRequestPermissionsResult resumes the flow.
        if (checkOrRequestLocationPermission()) {
            startLocationSettingsCheck();
        }
    }

    private void startLocationSettingsCheck() {
        googleApiClient.connect();
        // The request asks whether the device settings satisfy a default LocationRequest, and the
        // answer reaches the callback built from this activity.
        LocationSettingsRequest.Builder settingsBuilder =
                new LocationSettingsRequest.Builder().addLocationRequest(new LocationRequest());

        @SuppressWarnings("MissingPermission")
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsBuilder.build());

        result.setResultCallback(LocationSettingsCallback.create(this));
    }

    void handleSettingsResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // Status codes other than these three are ignored, and no marker is placed.
        switch (status.getStatusCode()) {
        case LocationSettingsStatusCodes.SUCCESS:
            @SuppressWarnings("MissingPermission")
            boolean myLocationEnabled = true;
            // With the layer on, onMyLocationChange receives the fix and places the marker.
            googleMap.setMyLocationEnabled(myLocationEnabled);
            break;
        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            try {
                // The system dialog asks the user to change the settings, and the answer comes
                // back to onActivityResult under request code 3.
                status.startResolutionForResult(this, 3);
            } catch (IntentSender.SendIntentException e) {
                moveToFallbackPosition();
            }
            break;
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
            moveToFallbackPosition();
            break;
        }
    }

    private void moveToFallbackPosition() {
        LatLng latLng = new LatLng(51.028530, 8.676080);
        // onMapClick drops the marker and starts the address lookup just as a tap would; the
        // camera then centres on the point at zoom level 16.
        onMapClick(latLng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        googleMap.moveCamera(cameraUpdate);
    }

    private boolean checkOrRequestLocationPermission() {
        // Returns true only when the permission is already held. Otherwise it requests the
        // permission under code 2 and returns false, and the answer arrives later.
        boolean granted = true;
        if (!hasLocationPermission()) {
            granted = false;
            String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION };
            ActivityCompat.requestPermissions(this, permissions, 2);
        }

        return granted;
    }

    private boolean hasLocationPermission() {
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 2 comes from this class. Empty arrays, which arrive when the request is
        // interrupted, and mismatched lengths lead to no action.
        if (requestCode == 2) {
            if (permissions.length > 0 &&
                    grantResults.length > 0 &&
                    permissions.length == grantResults.length) {
                // Only one permission is requested, so the first entry decides: granted continues
                // to the settings check, and anything else closes the screen with RESULT_CANCELED.
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED : {
                        startLocationSettingsCheck();
                        break;
                    }

                    default : {
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the settings dialog from handleSettingsResult. OK turns the layer on
        // as there, cancel falls back to the fixed point, and other codes are ignored.
        switch (requestCode) {
        case 3: {
            switch (resultCode) {
            case RESULT_OK: {
                @SuppressWarnings("MissingPermission")
                boolean myLocationEnabled = true;
                googleMap.setMyLocationEnabled(myLocationEnabled);
                break;
            }
            case RESULT_CANCELED:
                moveToFallbackPosition();
                break;
            }
            break;
        }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing the map removes the previous marker, so at most one is shown.
        googleMap.clear();
        markerOptions.position(latLng);
        googleMap.addMarker(markerOptions);
        reverseGeocode(latLng);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng latLng = marker.getPosition();
        // The dragged marker is already on the map, so only the stored position is updated before
        // the lookup; nothing is cleared or re-added.
        markerOptions.position(latLng);
        reverseGeocode(latLng);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Turning the layer off here means the first fix is used once, and later fixes do not
        // override taps and drags.
        @SuppressWarnings("MissingPermission") boolean myLocationEnabled = false;
        googleMap.setMyLocationEnabled(myLocationEnabled);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        onMapClick(latLng);
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        googleMap.moveCamera(cu);
    }

    private void reverseGeocode(LatLng latLng) {
        // A lookup still running for an earlier point is cancelled with interruption allowed, so
        // only the newest point's task is held.
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
            geocodeTask = null;
        }
        geocodeTask = new GeocodeTask(this, this);
        geocodeTask.execute(latLng);
    }

    void showAddress(Address address) {
        // A fresh object is made on every call, so fields from an earlier address never carry over
        // to a point that has none.
        locationData = new LocationData();

        // The marker position, not the address, supplies the coordinates, so they always match the
        // chosen point.
        LatLng latLng = markerOptions.getPosition();
        if (address != null) {
            locationData.street = address.getThoroughfare();
            locationData.houseNumber = address.getSubThoroughfare();
            locationData.postcode = address.getPostalCode();
            locationData.town = address.getLocality();
            locationData.country = address.getCountryName();
            locationData.countryCode = address.getCountryCode();
            addressStreetAndNumber.setText(address.getAddressLine(0));
            addressPostCodeAndCity.setText(address.getAddressLine(1));
        } else {
            // Without an address, the labels show raw coordinates with six decimals; for example,
            // latitude 48.5 becomes "48.500000". The decimal separator follows
            // LocaleUtils.getSupportedLocale().
            addressStreetAndNumber.setText(String.format(LocaleUtils.getSupportedLocale(), "%f", latLng.latitude));
            addressPostCodeAndCity.setText(String.format(LocaleUtils.getSupportedLocale(), "%f", latLng.longitude));
        }

        // The doubles are narrowed to float, which keeps about seven significant digits, so
        // 48.123456789 is stored as roughly 48.12346.
        locationData.latitude = (float) latLng.latitude;
        locationData.longitude = (float) latLng.longitude;
    }

    void setLoadingState(boolean on) {
        // On hides the button and address lines with INVISIBLE, which keeps their layout space,
        // and shows the progress bar; off does the reverse.
        okButton.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
        loading.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        addressStreetAndNumber.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
        addressPostCodeAndCity.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
    }
}
