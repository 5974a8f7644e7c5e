/*
 * Sets an intent's data to a URI built from a scheme, a scheme-specific part and a fragment, and
 * replaces all of its flags.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    public static void setUriAndFlags(String scheme, String ssp, String fragment, Intent intent, int flags) {
        intent.setData(Uri.fromParts(scheme, ssp, fragment));
        intent.setFlags(flags);
    }
}
