// Stand-in for the polynomial over the PDF417 field (zxing's pdf417 ModulusPoly, package-private in
// the served zxing core) as the merged library code in app.ui.transition.CardCvvWatcher uses it:
// coefficients run from the highest degree to the lowest; leading zeros are stripped.
package app.barcode;

import modulus.GenericGF;

public final class GenericGFPoly {
    public final GenericGF field;
    public final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /** The value at a (Horner). */
    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = 0;
        for (int coefficient : coefficients) {
            result = field.add(field.multiply(a, result), coefficient);
        }
        return result;
    }

    public GenericGFPoly add(GenericGFPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new GenericGFPoly(field, sum);
    }

    public GenericGFPoly subtract(GenericGFPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.isZero()) {
            return this;
        }
        return add(other.normalize());
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GenericGFPoly(field, product);
    }

    public GenericGFPoly multiplyScalar(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GenericGFPoly(field, product);
    }

    /**
     * The negated polynomial (ModulusPoly.negative()): the sign the Euclidean recurrence
     * t = -(q * t' - t'') needs, so that t stays the multiplier t'' - q * t'.
     */
    public GenericGFPoly normalize() {
        int[] negative = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            negative[i] = field.subtract(0, coefficients[i]);
        }
        return new GenericGFPoly(field, negative);
    }
}
