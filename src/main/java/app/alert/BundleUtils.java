/*
 * Builds a fresh Bundle holding two string entries. If both keys are equal, the second value
 * overwrites the first.
 */
package app.alert;

import android.os.Bundle;

public final class BundleUtils {

    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
