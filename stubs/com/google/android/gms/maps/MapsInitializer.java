// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
