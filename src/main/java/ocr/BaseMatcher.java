package ocr;

import com.google.zxing.oned.OneDReader;

/**
 * Base of the row readers that vote on digit widths (DigitVoter): zxing's one-dimensional reader,
 * whose pattern comparison it offers under the name the subclasses call.
 */
public abstract class BaseMatcher extends OneDReader {

    /**
     * How far the measured run widths are from the pattern, as an average per module once the
     * pattern is scaled to the same total; Float.POSITIVE_INFINITY when a single run is off by more
     * than maxIndividualVariance.
     */
    public static float matchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        // OneDReader's patternMatchVariance is protected; this public static bridge lets code
        // outside its subclasses call the same comparison.
        return patternMatchVariance(counters, pattern, maxIndividualVariance);
    }
}
