// Stand-in for the PDF417 error-correction field of the barcode library merged into
// app.ui.transition.CardCvvWatcher (zxing's pdf417 ModulusGF: integers modulo the prime 929 with
// generator 3). zxing serves it only package-private (ModulusGF's zero/one and ModulusPoly are not
// reachable), so this holds the members the merged code reads: DEFAULT_FIELD, zero, one, add,
// multiply, inverse, buildMonomial (subtract and exp/log for GenericGFPoly).
package modulus;

import app.barcode.GenericGFPoly;

public final class GenericGF {
    /** The PDF417 field: GF(929), generator 3. */
    public static final GenericGF DEFAULT_FIELD = new GenericGF(929, 3);

    public final int modulus;
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;
    public final GenericGFPoly one;

    public GenericGF(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
        one = new GenericGFPoly(this, new int[]{1});
    }

    /** coefficient * x^degree */
    public GenericGFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GenericGFPoly(this, coefficients);
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[modulus - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
