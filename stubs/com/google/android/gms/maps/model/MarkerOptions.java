// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float rotation;
    boolean visible = true;

    public MarkerOptions position(LatLng p) {
        position = p;
        return this;
    }

    public MarkerOptions title(String t) {
        title = t;
        return this;
    }

    public MarkerOptions snippet(String s) {
        snippet = s;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor i) {
        icon = i;
        return this;
    }

    public MarkerOptions rotation(float r) {
        rotation = r;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions visible(boolean v) {
        visible = v;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
