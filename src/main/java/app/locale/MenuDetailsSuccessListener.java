package app.locale;

/**
 * One language's texts for the payment screens: its locale, the text for each message key (with
 * per-country variants) and the texts for the server's error names.
 */
public interface MenuDetailsSuccessListener {

    /** The language code, e.g. "es". */
    String getLocale();

    /** The text for a server error name, or null when there is none. */
    String getErrorMessage(String errorName);

    /** The text for the key, the country's own variant first; null when there is none. */
    String getLocalizedMessage(Enum key, String countryCode);
}
