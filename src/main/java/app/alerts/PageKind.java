package app.alerts;

/** The kinds of page a PageInfo names: 1 unknown, 2 page, 3 link; other stored values read as 0. */
public final class PageKind {
    public static final int UNKNOWN = 1, PAGE = 2, LINK = 3;

    private PageKind() {
    }

    /** The kind for a stored value (0..2 give 1..3), or 0 for a value no kind has. */
    public static int fromValue(int value) {
        // Example: stored 0 gives UNKNOWN (1) and 2 gives LINK (3); -1 or 3 give 0.
        return value >= 0 && value <= 2 ? value + 1 : 0;
    }
}
