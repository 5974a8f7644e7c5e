/*
 * Represents a polynomial over a GaloisField, with coefficients stored highest degree first and
 * leading zeros stripped, so the array length always gives the degree. Addition is
 * coefficient-wise XOR aligned at the constant term. Multiplication is a convolution whose
 * products come from the field's tables, and evaluation uses Horner's rule. Operands must share
 * one field instance. Results are new polynomials except where a zero, the shared zero, or an
 * unchanged operand is returned directly.
 */
package app.galois;

public final class GaloisPoly {
    /**
     * Index 0 is the highest-degree term, and the zero polynomial is exactly {0}.
     */
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * An empty array is rejected. When there is no leading zero, the caller's array is kept as is
     * and must not be modified afterwards.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        int firstNonZero;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Strip leading zero coefficients
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero2 = 1;
            while (true) {
                firstNonZero = coefficientsLength;
                // Scans for the first nonzero coefficient. firstNonZero always ends equal to the
                // input length, so it marks the end of the copy.
                if (firstNonZero2 >= firstNonZero || coefficients[firstNonZero2] != 0) {
                    break;
                }
                firstNonZero2++;
                coefficientsLength = firstNonZero;
            }
            // All zeros collapse to the single-entry zero polynomial. Otherwise, for example, {0,
            // 0, 3, 1} copies from index 2 into {3, 1}, a degree-1 polynomial.
            if (firstNonZero2 == firstNonZero) {
                this.coefficients = new int[]{0};
                return;
            }
            int secondNonZero = firstNonZero - firstNonZero2;
            this.coefficients = new int[secondNonZero];
            System.arraycopy(coefficients, firstNonZero2, this.coefficients, 0, secondNonZero);
            return;
        }
        this.coefficients = coefficients;
    }

    public GaloisPoly add(GaloisPoly other) {
        // GaloisField does not override equals, so this is an identity check: operands must come
        // from the same field instance.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other operand object itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        // After the swap, smallerCoefficients is the shorter array, so the loop below never
        // indexes past its start.
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // The longer polynomial's high-order terms have no partner and are copied unchanged; the
        // rest are XORed pairwise from the constant end. For example, {1, 2, 3} + {5, 6} gives {1,
        // 2 ^ 5, 3 ^ 6} = {1, 7, 5}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // Top terms can cancel: {4, 1} + {4, 2} yields {0, 3}, which the constructor strips to
        // {3}.
        return new GaloisPoly(this.field, sumDiff);
    }

    public GaloisPoly multiply(GaloisPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return this.field.zero;
        }
        int[] aCoefficients = this.coefficients;
        int length = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // A product of lengths m and n has m + n - 1 coefficients. Each pair i, j contributes to
        // index i + j, accumulated by XOR because addition in the field is XOR.
        int[] aLocalCoefficients = new int[(length + bLength) - 1];
        for (int i = 0; i < length; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                int i2 = i + j;
                aLocalCoefficients[i2] = aLocalCoefficients[i2] ^ this.field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisPoly(this.field, aLocalCoefficients);
    }

    /**
     * Scales each term by coefficient and appends degree trailing zeros, which multiplies by
     * x^degree. For example, {1, 1} with degree 2 and coefficient 1 becomes {1, 1, 0, 0}.
     */
    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.zero;
        }
        int size = this.coefficients.length;
        int[] product = new int[degree + size];
        for (int i = 0; i < size; i++) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPoly(this.field, product);
    }

    public GaloisPoly multiplyScalar(int scalar) {
        // A scalar of zero yields the shared zero polynomial and a scalar of one returns this
        // unchanged, skipping the table lookups.
        if (scalar == 0) {
            return this.field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = this.coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new GaloisPoly(this.field, product);
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        // Correct only because the constructor strips leading zeros, so a nonzero polynomial never
        // starts with 0.
        return this.coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        int[] iArr = this.coefficients;
        // Converts a degree to an index counted from the end. In {3, 1}, getCoefficient(0) is 1
        // and getCoefficient(1) is 3. A negative degree or one above getDegree() throws
        // ArrayIndexOutOfBoundsException.
        return iArr[(iArr.length - 1) - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            // At zero only the constant term remains.
            return getCoefficient(0);
        }
        if (a == 1) {
            // At x = 1 the value is the sum (XOR) of all coefficients
            int[] iArr = this.coefficients;
            int result = 0;
            for (int coefficient : iArr) {
                result ^= coefficient;
            }
            return result;
        }
        int[] iArr2 = this.coefficients;
        // Horner's rule: for {3, 1} at a, the result is multiply(a, 3) ^ 1, with one field
        // multiplication per remaining coefficient.
        int result2 = iArr2[0];
        int size = iArr2.length;
        int i = 1;
        while (i < size) {
            result2 = this.field.multiply(a, result2) ^ this.coefficients[i];
            i++;
        }
        return result2;
    }

    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        // The capacity is only a sizing hint; the builder grows as needed.
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(degree == getDegree() ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // The coefficient is printed as a power of the generator from logTable, and
                // omitted when it is 1 on a non-constant term. A coefficient equal to expTable[2]
                // on degree 3 prints as "a^2x^3".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = this.field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower != 1) {
                        result.append("a^");
                        result.append(alphaPower);
                    } else {
                        result.append('a');
                    }
                }
                // The constant term gets no x; degree 1 prints "x" and higher degrees print "x^n".
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
