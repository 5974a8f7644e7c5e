// Stand-in for com.google.android.gms.maps.model.CircleOptions (Google Maps SDK, needs Play
// services): a circle's centre and radius (metres), for the remote map binder code (map.remote);
// parcelled as the real class's safe parcel (2 centre, 3 radius).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CircleOptions implements Parcelable {
    LatLng center;
    double radius;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, center, flags, false);
        SafeParcelWriter.writeDouble(out, 3, radius);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
