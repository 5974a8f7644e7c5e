// Stand-in for com.google.android.gms.maps.a_2, the obfuscated name of
// com.google.android.gms.maps.MapsInitializer: field a says whether it ran; a(context, renderer,
// callback) initializes (nothing to set up for the stand-in map) and answers SUCCESS (0).
package com.google.android.gms.maps;

import android.content.Context;

public class a_2 {
    public static boolean a;

    private a_2() {
    }

    public static synchronized int a(Context context, Object renderer, Object callback) {
        a = true;
        return 0;
    }
}
