// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // No checks here: the real constructor rejects a null target or a tilt outside 0..90 and
        // brings bearing into 0..360, while this stub keeps every value as given.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LatLng target;
        private float zoom, tilt, bearing;

        public Builder() {
        }

        public Builder(CameraPosition p) {
            target = p.target;
            zoom = p.zoom;
            tilt = p.tilt;
            bearing = p.bearing;
        }

        public Builder target(LatLng t) {
            target = t;
            return this;
        }

        public Builder zoom(float z) {
            zoom = z;
            return this;
        }

        public Builder tilt(float t) {
            tilt = t;
            return this;
        }

        public Builder bearing(float b) {
            bearing = b;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }

    // Parcelled as the real class's safe parcel (field ids as Google Maps writes them), for the
    // remote map binder code (map.remote, app.maps).
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, target, flags, false);
        SafeParcelWriter.writeFloat(out, 3, zoom);
        SafeParcelWriter.writeFloat(out, 4, tilt);
        SafeParcelWriter.writeFloat(out, 5, bearing);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            LatLng target = null;
            float zoom = 0, tilt = 0, bearing = 0;
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        target = SafeParcelReader.createParcelable(in, header, LatLng.CREATOR);
                        break;
                    case 3:
                        zoom = SafeParcelReader.readFloat(in, header);
                        break;
                    case 4:
                        tilt = SafeParcelReader.readFloat(in, header);
                        break;
                    case 5:
                        bearing = SafeParcelReader.readFloat(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new CameraPosition(target, zoom, tilt, bearing);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };
}
