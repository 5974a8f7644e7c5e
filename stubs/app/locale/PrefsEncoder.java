// Stand-in for the PayPal SDK's encoder of stored preference values (library-internal name; the
// given code calls it Renderer, a name the tree already gives render.Renderer, a shape corner):
// values are kept Base64-encoded with the given android.util.Base64 flags (10 = URL_SAFE | NO_WRAP).
package app.locale;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PrefsEncoder {
    public final int flags;

    public PrefsEncoder(int flags) {
        this.flags = flags;
    }

    public String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), flags);
    }

    public String decode(String stored) {
        return new String(Base64.decode(stored, flags), StandardCharsets.UTF_8);
    }
}
