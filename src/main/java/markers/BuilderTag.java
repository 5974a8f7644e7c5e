package markers;

/** Marks the builder constructor generated code calls (no value of its own). */
public final class BuilderTag {
    /**
     * No instances; only the type itself is referred to.
     */
    private BuilderTag() {
    }
}
