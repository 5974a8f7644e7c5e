package app.alerts;

/** Tells whether a stored number is a known page kind. */
public final class PageKindVerifier {
    public static final PageKindVerifier INSTANCE = new PageKindVerifier();

    public boolean isInRange(int value) {
        // True for exactly the stored values 0, 1 and 2.
        return PageKind.fromValue(value) != 0;
    }
}
