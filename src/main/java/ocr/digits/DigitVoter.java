package ocr.digits;

import ocr.BaseMatcher;

import com.google.zxing.NotFoundException;

public abstract class DigitVoter extends BaseMatcher {

    public final int[] votes = new int[4];
    public final int[] histogram = new int[8];
    public final float[] scores = new float[votes.length];
    public final float[] distances = new float[votes.length];
    public final int[] leftVotes = new int[histogram.length / 2];
    public final int[] rightVotes = new int[histogram.length / 2];

    /**
     * Returns the first reference set whose variance against the target is under 0.2, so order of
     * referenceSets decides ties; throws the shared NotFoundException when none qualifies.
     */
    public static int matchTemplate(int[] targetSet, int[][] referenceSets) throws NotFoundException {
        for (int index = 0; index < referenceSets.length; index++)
            if (BaseMatcher.matchVariance(targetSet, referenceSets[index], 0.45f) < 0.2f)
                return index;

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Decrements the vote array at the index of the lowest (smallest) number in the specified array.
     */
    public static void decrementNearest(int[] optionConstantScores, float[] rates) {
        float lowest = rates[0];
        int index = 0;
        // Only the first optionConstantScores.length rates are scanned; rates must be at least
        // that long, and on equal values the earliest index wins.
        for (int x = 1; x < optionConstantScores.length; x++) {
            if (rates[x] < lowest) {
                lowest = rates[x];
                index = x;
            }
        }
        optionConstantScores[index]--;
    }

    /**
     * Increments the vote array at the index of the greatest (largest) number in the specified array.
     */
    public static void incrementFarthest(int[] optionConstantScores, float[] rates) {
        float greatest = rates[0];
        int index = 0;
        // Same scan as decrementNearest but for the largest rate; ties keep the earliest index.
        for (int x = 1; x < optionConstantScores.length; x++) {
            if (rates[x] > greatest) {
                greatest = rates[x];
                index = x;
            }
        }
        optionConstantScores[index]++;
    }

    /**
     * Checks that the first two counts make up a plausible share of the total
     * and that no count is ten or more times the smallest one.
     */
    public static boolean isPlausibleSpread(int[] optionConstantScores) {
        final int leftSum = optionConstantScores[0] + optionConstantScores[1];
        // Share of the first two counts in all four, e.g. 10+9 of 19+2+1=22 gives about 0.864,
        // inside the accepted band; an all-zero array gives NaN, which fails both comparisons and
        // passes this check.
        final float ratio = (float) leftSum / (leftSum + optionConstantScores[2] + optionConstantScores[3]);
        if (ratio < 0.7916667f || ratio > 0.89285713f)
            return false;

        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int j : optionConstantScores) {
            if (j > max)
                max = j;
            if (j < min)
                min = j;
        }
        // With a zero or negative minimum this is true for any non-negative max, so such arrays
        // are always rejected.
        if (max >= min * 10)
            return false;

        return true;
    }
}
