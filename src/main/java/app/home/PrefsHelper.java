package app.home;

import androidx.fragment.app.Fragment;

/**
 * Clears a named preferences file of the fragment's activity (getSharedPreferences(name, mode)),
 * committing at once, as CheckoutFragment does inline for "SUBTAXDELIVERY" and "FIRSTTIME".
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void clearSharedPreferences(Fragment fragment, String name, int mode) {
        // commit writes synchronously, so the file is cleared before the caller goes on.
        // requireActivity throws if the fragment has no activity.
        fragment.requireActivity().getSharedPreferences(name, mode).edit().clear().commit();
    }

    /** Resets the named preferences file (CheckoutFragment's "Requireuseraccount"). */
    public static void setSharedPreferenceInt(Fragment fragment, String name, int mode) {
        clearSharedPreferences(fragment, name, mode);
    }
}
