// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
package com.amap.api.services.core;

/** A point of interest near a geocoded point. */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String adName;
    private final String adCode;

    public PoiItem(String title, String snippet, String adName, String adCode) {
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.adCode = adCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    /** Direction from the geocoded point; the stand-in's place is the point itself. */
    public String getDirection() {
        return "";
    }

    public String getBusinessArea() {
        return "";
    }
}
