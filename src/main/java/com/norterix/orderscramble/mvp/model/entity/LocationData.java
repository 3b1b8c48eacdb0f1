package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * A position (latitude, longitude in degrees), as posted on "location_changed" and passed to the map.
 */
public class LocationData implements Serializable {
    /**
     * These fields are set only by the constructor and there are no setters, so a posted position
     * cannot change under its receivers.
     */
    private double latitude;
    private double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
