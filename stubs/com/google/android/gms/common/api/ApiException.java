// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services base): a failed
// call's Status (fields k and status are the Status under the names the code uses).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;
    /** The Status under its obfuscated name. */
    public final Status k;
    public final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        mStatus = status;
        k = status;
        this.status = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
