/*
 * Tests the latitude's text form, such as "0.0" or "NaN", for emptiness; a null location throws.
 */
package app.menu;

import android.location.Location;
import android.text.TextUtils;

public final class LatitudeChecker {
    public static boolean isLatitudeEmpty(Location location) {
        return TextUtils.isEmpty(String.valueOf(location.getLatitude()));
    }
}
