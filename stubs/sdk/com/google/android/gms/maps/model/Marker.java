/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.Marker (the maps library is
 * not served here): a marker on the map, made from MarkerOptions by GoogleMap.addMarker.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
