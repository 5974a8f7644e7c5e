// Stand-in for the PayPal SDK's callback of a StoredEntry load made after a clear (library-internal
// name): notes whether the entry came back empty.
package app.locale;

public class ClearCallback {
    public boolean cleared;

    public void onLoaded(String key, Object value) {
        cleared = value == null;
    }
}
