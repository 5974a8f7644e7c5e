package viewcompat;

/** What is kept per view while it animates (its elevation offset). */
public class ViewMetadata {
    /**
     * This is 0 until it is set.
     */
    public float offset;
}
