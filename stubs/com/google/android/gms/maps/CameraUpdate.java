// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK): turns a camera into the next.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition from);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
