package barcode;

import com.google.zxing.ResultPoint;

/**
 * A point found in a scanned image (zxing's {@link ResultPoint}) whose coordinates the readers read
 * as the fields x and y.
 */
public class WeightedValue extends ResultPoint {
    public final float x;
    public final float y;

    public WeightedValue(float x, float y) {
        super(x, y);
        this.x = x;
        this.y = y;
    }

    /** The same point as a WeightedValue (the point itself when it already is one). */
    public static WeightedValue of(ResultPoint p) {
        // A null point stays null. A point that is already a WeightedValue is returned as it is,
        // not copied.
        return p == null || p instanceof WeightedValue ? (WeightedValue) p : new WeightedValue(p.getX(), p.getY());
    }

    /** Each point of the array as a WeightedValue. */
    public static WeightedValue[] of(ResultPoint[] points) {
        // The array is always new, even when its elements are the same objects.
        WeightedValue[] out = new WeightedValue[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = of(points[i]);
        }
        return out;
    }
}
