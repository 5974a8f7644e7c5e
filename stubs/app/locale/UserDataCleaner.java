// Stand-in for the PayPal SDK's step that forgets the remembered user (library-internal name): the
// store's "user_" values are removed.
package app.locale;

public final class UserDataCleaner {
    private UserDataCleaner() {
    }

    public static void wipe(PrefsStore store) {
        store.removeWithPrefix("user_");
    }
}
