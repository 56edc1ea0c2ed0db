// Stand-in for the Baidu location SDK's BDLocation: one location fix. Radius and direction are
// not measured and stay 0.
package com.baidu.location;

public class BDLocation {
    private final double longitude;
    private final double latitude;
    private final Address address;

    BDLocation(double longitude, double latitude, Address address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public Address getAddress() {
        return address;
    }

    public float getRadius() {
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }
}
