/*
 * Stand-in for Google Play services' com.google.android.gms.maps.MapFragment (the maps library is
 * not served here): a platform Fragment with an empty view that hands its GoogleMap stand-in to
 * getMapAsync's callback on the main thread. No map tiles, no Google host.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
    private GoogleMap map;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (map == null) {
                    map = new GoogleMap(getActivity().getApplicationContext());
                }
                callback.onMapReady(map);
            }
        });
    }
}
