// Stand-in for com.google.android.gms.measurement.internal.f_2, an obfuscated measurement SDK
// helper (not served): x puts a screen's name (_sn), class (_sc) and id (_si) into an event's
// parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import analytics.MeasurementHost;

public final class f_2 {
    private f_2() {
    }

    /**
     * With a screen, puts its fields unless the bundle already names a screen class and overwrite is
     * off; without one and overwrite on, removes them.
     */
    public static void x(MeasurementHost.ScreenInfo screen, Bundle params, boolean overwrite) {
        if (params == null) {
            return;
        }
        if (screen != null) {
            if (overwrite || !params.containsKey("_sc")) {
                if (screen.name != null) {
                    params.putString("_sn", screen.name);
                } else {
                    params.remove("_sn");
                }
                if (screen.className != null) {
                    params.putString("_sc", screen.className);
                } else {
                    params.remove("_sc");
                }
                params.putLong("_si", screen.id);
            }
        } else if (overwrite) {
            params.remove("_sn");
            params.remove("_sc");
            params.remove("_si");
        }
    }
}
