// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** One completion: a place's name, address and point. */
public class Tip {
    private final String name;
    private final String address;
    private final LatLonPoint point;

    Tip(String name, String address, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
