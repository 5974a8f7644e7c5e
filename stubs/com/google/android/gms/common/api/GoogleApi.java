// Stand-in for com.google.android.gms.common.api.GoogleApi, the base of the Play services clients
// (FusedLocationProviderClient, SettingsClient stand-ins extend it).
package com.google.android.gms.common.api;

public class GoogleApi {
    /** The context attribution tag (none here). */
    public String getContextAttributionTag() {
        return null;
    }
}
