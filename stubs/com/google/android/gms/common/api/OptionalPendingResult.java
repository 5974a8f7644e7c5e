// Stand-in for com.google.android.gms.common.api.OptionalPendingResult (Google Play services): a result
// that is already there (see PendingResult).
package com.google.android.gms.common.api;

public class OptionalPendingResult<R extends Result> extends PendingResult<R> {
    public OptionalPendingResult(R result) {
        super(result);
    }

    /**
     * Always true here; a real result may still be pending.
     */
    public boolean isDone() {
        return true;
    }

    public R get() {
        return result;
    }
}
