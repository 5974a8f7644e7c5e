/*
 * An immutable row and column pair, usable as a hash key because equality compares both fields.
 */
package ocr.digits;

public class IntPair {
    public final int row;
    public final int column;

    public IntPair(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair))
            return false;
        IntPair ip = (IntPair) obj;
        return row == ip.row && column == ip.column;
    }

    @Override
    public final int hashCode() {
        // XOR lets mirrored pairs collide, e.g. (1,2) and (2,1) both hash to 3; equals still tells
        // them apart.
        return row ^ column;
    }

    @Override
    public final String toString() {
        // Formats as row then column in parentheses, e.g. (3,5) gives "3(5)".
        return row + "(" + column + ")";
    }
}
