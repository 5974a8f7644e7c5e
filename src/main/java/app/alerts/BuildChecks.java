/*
 * Reports whether the device runs Android API level 24 or higher.
 */
package app.alerts;

import android.os.Build;

public final class BuildChecks {
    public BuildChecks() {
    }

    public static boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
