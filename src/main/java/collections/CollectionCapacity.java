package collections;

/** The initial capacity a hash collection needs to hold n elements without growing. */
public final class CollectionCapacity {
    private CollectionCapacity() {
    }

    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            throw new IllegalArgumentException("expectedSize cannot be negative: " + expectedSize);
        }
        // Below 3, one extra slot is enough: 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Load factor 0.75: 12 gives 17 (12 / 0.75 + 1); from 2^30 up, the largest int.
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
