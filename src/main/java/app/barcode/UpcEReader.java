/*
 * Decodes the six data digits of a UPC-E row and recovers the number system and check digit from
 * the parity mix of those digits. findStartGuard locates the start pattern, and decodeDigits reads
 * digits from the end of that range and returns the offset after the last digit. isValidCode
 * expands the code with convertToUpcA before the inherited checksum test. decodeDigits reuses the
 * counters field on every call, so one instance cannot decode two rows at the same time.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class UpcEReader extends AddressEntryScreen {

    /**
     * Six unit-width elements, the pattern findStartGuard searches the row for.
     */
    public static final int[] unitWidths = {1, 1, 1, 1, 1, 1};

    // Parity pattern of the six encoded digits, by number system (row) and check digit (column).
    public static final int[][] parityPatterns = {
            {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
            {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
    };
    /**
     * Element widths of the digit just read: zeroed at the start of decodeDigits, refilled by
     * decodeDigit for every digit, then summed to step past that digit.
     */
    public final int[] counters = new int[4];

    @Override
    public boolean isValidCode(String code) throws FormatException {
        // Expects the eight-digit form that decodeDigits builds; its check digit becomes the
        // twelfth UPC-A digit, so the checksum is tested over the expanded code.
        return checkStandardChecksum(convertToUpcA(code));
    }

    @Override
    public int[] findStartGuard(BitArray row, int rowNumber) throws NotFoundException {
        // A fresh counter array sized to the pattern keeps the four-entry counters field out of
        // the guard search.
        return findGuardPattern(row, rowNumber, true, unitWidths, new int[unitWidths.length]);
    }

    @Override
    public int decodeDigits(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {

        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        // Bit 5 - x is set when digit x matched the second half of the pattern table; e.g. if only
        // the first three digits did, the mask is 0b111000 = 0x38.
        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters,
                    rowOffset, AddressEntryScreen.DIGIT_PATTERNS);
            // The table holds ten patterns per parity, so indexes 13 and 3 both give the digit 3.
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }

        // The parity pattern gives the number system (prepended) and the check digit (appended)
        for (int numSys = 0; numSys <= 1; numSys++) {
            for (int d = 0; d < 10; d++) {
                // Row 0 entries all have bit 5 set and row 1 entries are their six-bit
                // complements, so a mask matches at most one entry; 0x38 gives number system 0 and
                // check digit 0.
                if (lgPatternFound == parityPatterns[numSys][d]) {
                    // Inserted at index 0 so the result reads number system, six digits, check
                    // digit.
                    result.insert(0, (char) ('0' + numSys));
                    result.append((char) ('0' + d));
                    return rowOffset;
                }
            }
        }
        // Masks with no table entry are rejected; every entry has exactly three bits set, so all
        // six digits in one parity (0x00 or 0x3F) never match.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Expand UPC-E for UPC-A to an UPC-A code to perform checksum or matching with
     * a UPC-A code decoded
     *
     * @param upce UPC-E code as string of digits
     * @return equivalent UPC-A code as string of digits
     */
    public static String convertToUpcA(String upce) {
        // Needs at least seven characters, or charAt throws; the sixth data digit picks the
        // expansion below.
        char lastChar = upce.charAt(6);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char[] upceChars = new char[6];
        upce.getChars(1, 7, upceChars, 0);
        switch (lastChar) {
            // e.g. 0123450 gives 0 + 12 + 0 + 0000 + 345 = 01200000345.
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            // e.g. 0123453 gives 0 + 123 + 00000 + 45 = 01230000045.
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            // e.g. 01234565 gives 0 + 12345 + 0000 + 6 = 01234500006, then the check digit 5.
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        // Only append check digit in conversion if supplied
        if (upce.length() >= 8) {
            // Only index 7 is used; any characters past it are ignored.
            result.append(upce.charAt(7));
        }
        return result.toString();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }
}
