package collections;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /** Adds every element of the array to the collection, in order. */
    public static <T> void copyInto(T[] elements, Collection<? super T> into) {
        // A null array throws NullPointerException; the collection decides about nulls and
        // duplicates.
        for (T e : elements) {
            into.add(e);
        }
    }
}
