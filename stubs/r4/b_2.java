// Stand-in for r4.b_2, the obfuscated name of com.google.android.gms.common.ConnectionResult.
package r4;

public class b_2 {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public b_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean hasResolution() {
        // Always false here, while the real ConnectionResult is true when an error comes with a
        // resolution PendingIntent.
        return false;
    }
}
