// Stand-in for com.google.android.gms.maps.GoogleMapOptions (Google Maps SDK).
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptions implements Parcelable {
    public CameraPosition camera;
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    // The switches as the real class's safe parcel carries them (a byte: -1 unset, 0 off, 1 on),
    // read by app.maps.GoogleMapOptionsCreator and sent by the remote map binder code.
    public byte zOrderOnTop = -1, useViewLifecycleInFragment = -1, zoomControlsEnabled = -1,
            compassEnabled = -1, scrollGesturesEnabled = -1, zoomGesturesEnabled = -1, tiltGesturesEnabled = -1,
            rotateGesturesEnabled = -1, liteMode = -1, mapToolbarEnabled = -1, ambientEnabled = -1,
            scrollGesturesEnabledDuringRotateOrZoom = -1;
    public Float minZoomPreference, maxZoomPreference;
    public LatLngBounds latLngBoundsForCameraTarget;
    public Integer backgroundColor;
    public String mapId;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions(byte zOrderOnTop, byte useViewLifecycleInFragment, int mapType, CameraPosition camera,
            byte zoomControlsEnabled, byte compassEnabled, byte scrollGesturesEnabled, byte zoomGesturesEnabled,
            byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled,
            byte ambientEnabled, Float minZoomPreference, Float maxZoomPreference,
            LatLngBounds latLngBoundsForCameraTarget, byte scrollGesturesEnabledDuringRotateOrZoom,
            Integer backgroundColor, String mapId) {
        this.zOrderOnTop = zOrderOnTop;
        this.useViewLifecycleInFragment = useViewLifecycleInFragment;
        this.mapType = mapType;
        this.camera = camera;
        this.zoomControlsEnabled = zoomControlsEnabled;
        this.compassEnabled = compassEnabled;
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        this.liteMode = liteMode;
        this.mapToolbarEnabled = mapToolbarEnabled;
        this.ambientEnabled = ambientEnabled;
        this.minZoomPreference = minZoomPreference;
        this.maxZoomPreference = maxZoomPreference;
        this.latLngBoundsForCameraTarget = latLngBoundsForCameraTarget;
        this.scrollGesturesEnabledDuringRotateOrZoom = scrollGesturesEnabledDuringRotateOrZoom;
        this.backgroundColor = backgroundColor;
        this.mapId = mapId;
    }

    public GoogleMapOptions camera(CameraPosition c) {
        camera = c;
        return this;
    }

    public GoogleMapOptions mapType(int t) {
        mapType = t;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeByte(out, 2, zOrderOnTop);
        SafeParcelWriter.writeByte(out, 3, useViewLifecycleInFragment);
        SafeParcelWriter.writeInt(out, 4, mapType);
        SafeParcelWriter.writeParcelable(out, 5, camera, flags, false);
        SafeParcelWriter.writeByte(out, 6, zoomControlsEnabled);
        SafeParcelWriter.writeByte(out, 7, compassEnabled);
        SafeParcelWriter.writeByte(out, 8, scrollGesturesEnabled);
        SafeParcelWriter.writeByte(out, 9, zoomGesturesEnabled);
        SafeParcelWriter.writeByte(out, 10, tiltGesturesEnabled);
        SafeParcelWriter.writeByte(out, 11, rotateGesturesEnabled);
        SafeParcelWriter.writeByte(out, 12, liteMode);
        SafeParcelWriter.writeByte(out, 14, mapToolbarEnabled);
        SafeParcelWriter.writeByte(out, 15, ambientEnabled);
        SafeParcelWriter.writeFloatObject(out, 16, minZoomPreference, false);
        SafeParcelWriter.writeFloatObject(out, 17, maxZoomPreference, false);
        SafeParcelWriter.writeParcelable(out, 18, latLngBoundsForCameraTarget, flags, false);
        SafeParcelWriter.writeByte(out, 19, scrollGesturesEnabledDuringRotateOrZoom);
        SafeParcelWriter.writeIntegerObject(out, 20, backgroundColor, false);
        SafeParcelWriter.writeString(out, 21, mapId, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
