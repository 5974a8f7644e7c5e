// Stand-in for the PayPal SDK's step that forgets the account's tokens (library-internal name): the
// store's "account_" values are removed.
package app.locale;

public final class AccountDataCleaner {
    private AccountDataCleaner() {
    }

    public static void reset(PrefsStore store) {
        store.removeWithPrefix("account_");
    }
}
