// Stand-in for com.google.android.gms.common.api.Status (Google Play services base): a status code,
// a message and, for RESOLUTION_REQUIRED, the Intent that resolves it.
package com.google.android.gms.common.api;

import android.content.Intent;

public class Status implements s4.f_2 {
    public final int statusCode;
    /** The status code under its obfuscated field name. */
    public final int l;
    private final String statusMessage;
    private final Intent resolution;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, Intent resolution) {
        this.statusCode = statusCode;
        this.l = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Intent getResolutionIntent() {
        return resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
