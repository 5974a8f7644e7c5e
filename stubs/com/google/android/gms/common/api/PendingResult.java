// Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services): a result that is
// already there; setResultCallback, or c(callback) under its obfuscated name, hands it over on the
// main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }

    /** setResultCallback(callback) */
    public void c(final s4.g_2 callback) {
        // a result that is no s4.f_2 (the served Status) is handed over as one that carries its Status
        final s4.f_2 r = result instanceof s4.f_2 ? (s4.f_2) result : result::getStatus;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(r));
    }
}
