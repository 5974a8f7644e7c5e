/*
 * Groups integer values under an id, with a start and an end position that share one weight.
 * Equality and hashing use only the id, so clusters with the same id match as hash keys whatever
 * their values or ranges.
 */
package ocr.digits;

import barcode.WeightedValue;

public final class Cluster {
    public final int clusterId;
    public final int[] values;
    public final WeightedValue[] ranges;

    public Cluster(int clusterId, int[] values, int start, int end, int weight) {
        this.clusterId = clusterId;
        this.values = values;
        // Index 0 holds the start and index 1 holds the end, both with the same weight.
        ranges = new WeightedValue[2];
        ranges[0] = new WeightedValue(start, weight);
        ranges[1] = new WeightedValue(end, weight);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Cluster))
            return false;
        Cluster e = (Cluster) obj;
        return clusterId == e.clusterId;
    }

    @Override
    public int hashCode() {
        return clusterId;
    }
}
