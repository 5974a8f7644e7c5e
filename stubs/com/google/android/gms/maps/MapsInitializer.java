// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }

    /** initialize(context, preferredRenderer, callback): answers SUCCESS (0). */
    public static synchronized int initialize(Context context, Object preferredRenderer, Object callback) {
        return 0;
    }
}
