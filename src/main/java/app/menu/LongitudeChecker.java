/*
 * Tests the longitude's text form, such as "0.0" or "NaN", for emptiness; a null location throws.
 */
package app.menu;

import android.location.Location;
import android.text.TextUtils;

public final class LongitudeChecker {
    public static boolean isLongitudeEmpty(Location location) {
        return TextUtils.isEmpty(String.valueOf(location.getLongitude()));
    }
}
