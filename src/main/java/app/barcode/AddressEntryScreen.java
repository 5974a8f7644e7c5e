package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Base of the UPC/EAN row readers (UpcEReader): the digit bar patterns, the standard UPC/EAN check
 * digit, and finding a guard pattern or one digit in a row of black/white modules (the role of
 * zxing's UPCEANReader, whose hooks are package-private and so can't be extended from here).
 */
public abstract class AddressEntryScreen {

    // Bars are counted in the fraction of a module they may be off, and how far a whole pattern may
    // differ before it no longer matches.
    public static final float MAX_AVG_VARIANCE = 0.48f;
    /**
     * Limit for one run, in modules. A single run off by more than 0.7 of a module rejects the
     * match whatever the average.
     */
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Widths of space, bar, space, bar for the digits 0-9 in odd parity (the "L" patterns). */
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, // 0
            {2, 2, 2, 1}, // 1
            {2, 1, 2, 2}, // 2
            {1, 4, 1, 1}, // 3
            {1, 1, 3, 2}, // 4
            {1, 2, 3, 1}, // 5
            {1, 1, 1, 4}, // 6
            {1, 3, 1, 2}, // 7
            {1, 2, 1, 3}, // 8
            {3, 1, 1, 2}  // 9
    };

    /**
     * The L patterns (indices 0-9) followed by the even-parity "G" patterns (indices 10-19), which
     * are the L patterns read backwards.
     */
    public static final int[][] DIGIT_PATTERNS = new int[20][];

    static {
        // The first ten entries are the L arrays themselves: the references are copied, not the
        // widths.
        System.arraycopy(L_PATTERNS, 0, DIGIT_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            // The G pattern for digit d is at index d + 10. Example: digit 0, {3,2,1,1}, becomes
            // {1,1,2,3} at index 10.
            int[] widths = L_PATTERNS[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            DIGIT_PATTERNS[i] = reversed;
        }
    }

    /** Whether the digits pass the symbology's check. */
    public abstract boolean isValidCode(String code) throws FormatException;

    /** The start and end offsets of the guard pattern that follows the digits. */
    public abstract int[] findStartGuard(BitArray row, int rowNumber) throws NotFoundException;

    /** Reads the digits after startRange into result; returns the offset just past them. */
    public abstract int decodeDigits(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();

    /**
     * The standard UPC/EAN check: from the right, digits in odd places count three times; with the
     * check digit included the sum is a multiple of 10.
     */
    public static boolean checkStandardChecksum(String s) throws FormatException {
        int length = s.length();
        // With no check digit to compare, an empty string fails instead of throwing.
        if (length == 0) {
            return false;
        }
        // Character.digit gives -1 for a non-digit, which never equals a checksum of 0-9, so a bad
        // last char just fails the check.
        int check = Character.digit(s.charAt(length - 1), 10);
        return getStandardChecksum(s.subSequence(0, length - 1)) == check;
    }

    /** The check digit for the digits given (without their check digit). */
    public static int getStandardChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        // Starts at the data digit next to the check digit; it and every second digit to its left
        // weigh three.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // Example: data 03600029145. Digits 5,1,2,0,6,0 sum to 14, times 3 is 42. The rest,
        // 4,9,0,0,3, add 16, for 58.
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // The left side stays non-negative while the sum is at most 1000, which holds for up to 55
        // digits. Example: (1000 - 58) % 10 = 2.
        return (1000 - sum) % 10;
    }

    /**
     * Finds the pattern (module widths, starting with a white or black run) at or after rowOffset;
     * counters is scratch space as long as the pattern. Returns its start and end offsets.
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern,
                                         int[] counters) throws NotFoundException {
        int width = row.getSize();
        // Skips to the first run of the colour the pattern starts with, so leading pixels of the
        // other colour don't count.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                // All runs of the window are counted, so test it against the pattern.
                if (counterPosition == patternLength - 1) {
                    if (matchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[] {patternStart, x};
                    }
                    // No match: drop two runs (one of each colour) so the window still starts on
                    // the pattern's first colour. For three runs, {a,b,c} becomes {c,1,0}.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that changed colour is the first of the next run.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // A pattern whose last run ends exactly at the row's end is never tested, since the test
        // runs only on a colour change.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads the four runs at rowOffset into counters and returns the index of the closest of the
     * patterns.
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        // Starting from the limit means a digit is accepted only below it. Ties keep the earlier
        // index, since the test is strict.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = matchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** Fills counters with the lengths of the successive runs starting at start. */
    public static void recordPattern(BitArray row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        // Cleared first, because callers reuse one counters array.
        java.util.Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Set to the opposite of the first pixel's colour, so the first run counts whatever colour
        // begins at start.
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Stops on the pixel that would begin one run too many; that pixel is not counted.
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        // Passes when all runs were seen, or when only the last was cut off by the row's end;
        // anything shorter throws.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * How far the measured runs are from the pattern, as the average per module after scaling the
     * pattern to the same total width; Float.POSITIVE_INFINITY when one run is off by more than
     * maxIndividualVariance modules.
     */
    public static float matchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // With fewer pixels than modules, not even one pixel per module fits, so it can't match.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        // Example: runs {6,4,2,2} against {3,2,1,1} are 14 pixels over 7 modules, 2 pixels per
        // module. The scaled pattern is {6,4,2,2}, so the variance is 0.
        float unitBarWidth = (float) total / patternLength;
        // Converts the per-run limit from modules to pixels: 0.7 × 2 = 1.4 pixels.
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Total deviation over total pixels. Example: 2 pixels off in 14 gives about 0.14, under
        // MAX_AVG_VARIANCE.
        return totalVariance / total;
    }
}
