// Stand-in for Facebook's Stetho (not served by the registry): a debug bridge to Chrome DevTools, which
// no run here has. Initializing it does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    /**
     * A no-op here; Stetho itself starts its DevTools inspectors.
     */
    public static void initializeWithDefaults(Context context) {
    }
}
