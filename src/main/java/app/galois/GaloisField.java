/*
 * Does arithmetic in a binary finite field of power-of-two size, using precomputed exponent and
 * logarithm tables so multiplication and inversion become lookups. GaloisPoly instances hold a
 * reference to their field, use its zero and one polynomials, and call its multiply for every
 * coefficient product. The named fields are built eagerly when the class loads.
 */
package app.galois;

public final class GaloisField {
    public static final GaloisField DEFAULT_FIELD;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_256;
    public static final GaloisField FIELD_256_NO_B0;
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_64;
    public static final GaloisField SMALL_FIELD;
    /**
     * expTable[i] is the generator raised to the power i, and logTable maps a nonzero value back
     * to that exponent.
     */
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final GaloisPoly one;
    public final int primitivePolynomial;
    public final int size;
    public final GaloisPoly zero;

    static {
        // Arguments are reduction polynomial, size and generator base. FIELD_256 and DEFAULT_FIELD
        // refer to one shared instance, and SMALL_FIELD is the same object as FIELD_64.
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_NO_B0 = new GaloisField(285, 256, 0);
        GaloisField galoisField2 = new GaloisField(301, 256, 1);
        FIELD_256 = galoisField2;
        DEFAULT_FIELD = galoisField2;
        SMALL_FIELD = FIELD_64;
    }

    /**
     * size must be a power of two, because the reduction step masks with size - 1.
     */
    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            // Shifting doubles x. Once x reaches size, the polynomial is XORed in and the result
            // is masked. With 19 and 16, x runs 1, 2, 4, 8, then 16 becomes (16 ^ 19) & 15 = 3.
            if (x >= size) {
                x = (x ^ primitivePolynomial) & (size - 1);
            }
        }
        // Only the first size - 1 powers are logged. logTable[0] is left at 0 and is not a valid
        // logarithm, which is why multiply and inverse handle zero before any lookup.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        this.one = new GaloisPoly(this, new int[]{1});
    }

    /**
     * Builds coefficient·x^degree as a highest-first array: degree 3 with coefficient 5 gives {5,
     * 0, 0, 0}. A zero coefficient returns the shared zero polynomial whatever the degree.
     */
    public GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse's exponent is size - 1 - log(a). In the 16-element field, inverse(2) =
        // expTable[14] = 9, and multiply(2, 9) = expTable[15 % 15] = 1.
        return this.expTable[(this.size - this.logTable[a]) - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] iArr = this.expTable;
        int[] iArr2 = this.logTable;
        // Exponents add modulo size - 1 because the nonzero elements repeat with that period. For
        // size 16, multiply(2, 4) = expTable[(1 + 2) % 15] = 8.
        return iArr[(iArr2[a] + iArr2[b]) % (this.size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitivePolynomial) + "," + this.size + ")";
    }
}
