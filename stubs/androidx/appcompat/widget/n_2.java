package androidx.appcompat.widget;

import barcode.WeightedValue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Stand-in for the obfuscated library class `androidx.appcompat.widget.n_2` as the app's
 * DataMatrixReader uses it. Under that one name the reader uses three zxing (core 3.5.3) roles,
 * and this stand-in hands each on to zxing:
 * <ul>
 * <li>the scanned image (zxing's BinaryBitmap): {@code new n_2(BinaryBitmap)}, {@link #q()} gives its
 * black/white matrix;</li>
 * <li>the Data Matrix corner detector (zxing's datamatrix Detector): {@code new n_2(BitMatrix)}, field
 * {@code l} = the image, field {@code m} = a WhiteRectangleDetector over it, and the detector's steps
 * {@link #m(ResultPoint[])} (find the two solid sides), {@link #n(WeightedValue[])} (turn so the
 * solid sides are left and bottom), {@link #l(WeightedValue[])} (locate the top-right corner),
 * {@link #C(WeightedValue[])} (move the corners to the module centres) and
 * {@link #D(ResultPoint, ResultPoint)} (count black/white transitions along a line);</li>
 * <li>the detector's result (zxing's DetectorResult): {@code new n_2(BitMatrix, WeightedValue[])},
 * field {@code l} = the sampled bits, field {@code m} = the corner points.</li>
 * </ul>
 */
public class n_2 {
    public Object l;
    public Object m;
    private final BinaryBitmap bitmap;

    /** The scanned image. */
    public n_2(BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A corner detector over the image's matrix. */
    public n_2(BitMatrix image) throws NotFoundException {
        this.bitmap = null;
        this.l = image;
        this.m = new WhiteRectangleDetector(image);
    }

    /** A detection result: the sampled bits and the symbol's corners. */
    public n_2(BitMatrix bits, WeightedValue[] points) {
        this.bitmap = null;
        this.l = bits;
        this.m = points;
    }

    /** The black/white matrix of the image. */
    public BitMatrix q() throws NotFoundException {
        return bitmap != null ? bitmap.getBlackMatrix() : (BitMatrix) l;
    }

    private BitMatrix image() {
        return (BitMatrix) l;
    }

    /**
     * From the white rectangle's corners (0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right),
     * orders them so that the side with the fewest transitions (a solid side) runs from point 1 to 2.
     */
    public WeightedValue[] m(ResultPoint[] cornerPoints) {
        WeightedValue pointA = WeightedValue.of(cornerPoints[0]);
        WeightedValue pointB = WeightedValue.of(cornerPoints[1]);
        WeightedValue pointC = WeightedValue.of(cornerPoints[3]);
        WeightedValue pointD = WeightedValue.of(cornerPoints[2]);

        int trAB = D(pointA, pointB);
        int trBC = D(pointB, pointC);
        int trCD = D(pointC, pointD);
        int trDA = D(pointD, pointA);

        int min = trAB;
        WeightedValue[] points = {pointD, pointA, pointB, pointC};
        if (min > trBC) {
            min = trBC;
            points[0] = pointA;
            points[1] = pointB;
            points[2] = pointC;
            points[3] = pointD;
        }
        if (min > trCD) {
            min = trCD;
            points[0] = pointB;
            points[1] = pointC;
            points[2] = pointD;
            points[3] = pointA;
        }
        if (min > trDA) {
            points[0] = pointC;
            points[1] = pointD;
            points[2] = pointA;
            points[3] = pointB;
        }
        return points;
    }

    /** Turns the points (in place) so that both solid sides meet at point 1: A-B-C or B-C-D. */
    public WeightedValue[] n(WeightedValue[] points) {
        WeightedValue pointA = points[0];
        WeightedValue pointB = points[1];
        WeightedValue pointC = points[2];
        WeightedValue pointD = points[3];

        int tr = D(pointA, pointD);
        WeightedValue pointBs = shiftPoint(pointB, pointC, (tr + 1) * 4);
        WeightedValue pointCs = shiftPoint(pointC, pointB, (tr + 1) * 4);
        int trBA = D(pointBs, pointA);
        int trCD = D(pointCs, pointD);

        if (trBA < trCD) {
            points[0] = pointA;
            points[1] = pointB;
            points[2] = pointC;
            points[3] = pointD;
        } else {
            points[0] = pointB;
            points[1] = pointC;
            points[2] = pointD;
            points[3] = pointA;
        }
        return points;
    }

    /** The top-right corner worked out from the other three; null when it falls outside the image. */
    public WeightedValue l(WeightedValue[] points) {
        WeightedValue pointA = points[0];
        WeightedValue pointB = points[1];
        WeightedValue pointC = points[2];
        WeightedValue pointD = points[3];

        int trTop = D(pointA, pointD);
        int trRight = D(pointB, pointD);
        WeightedValue pointAs = shiftPoint(pointA, pointB, (trRight + 1) * 4);
        WeightedValue pointCs = shiftPoint(pointC, pointB, (trTop + 1) * 4);

        trTop = D(pointAs, pointD);
        trRight = D(pointCs, pointD);

        WeightedValue candidate1 = new WeightedValue(
                pointD.x + (pointC.x - pointB.x) / (trTop + 1),
                pointD.y + (pointC.y - pointB.y) / (trTop + 1));
        WeightedValue candidate2 = new WeightedValue(
                pointD.x + (pointA.x - pointB.x) / (trRight + 1),
                pointD.y + (pointA.y - pointB.y) / (trRight + 1));

        if (!isValid(candidate1)) {
            if (isValid(candidate2)) {
                return candidate2;
            }
            return null;
        }
        if (!isValid(candidate2)) {
            return candidate1;
        }
        int sumc1 = D(pointAs, candidate1) + D(pointCs, candidate1);
        int sumc2 = D(pointAs, candidate2) + D(pointCs, candidate2);
        return sumc1 > sumc2 ? candidate1 : candidate2;
    }

    /** Moves the four corners from the symbol's edge to the centres of the corner modules. */
    public WeightedValue[] C(WeightedValue[] points) {
        WeightedValue pointA = points[0];
        WeightedValue pointB = points[1];
        WeightedValue pointC = points[2];
        WeightedValue pointD = points[3];

        int dimH = D(pointA, pointD) + 1;
        int dimV = D(pointC, pointD) + 1;

        WeightedValue pointAs = shiftPoint(pointA, pointB, dimV * 4);
        WeightedValue pointCs = shiftPoint(pointC, pointB, dimH * 4);

        dimH = D(pointAs, pointD) + 1;
        dimV = D(pointCs, pointD) + 1;
        if ((dimH & 0x01) == 1) {
            dimH += 1;
        }
        if ((dimV & 0x01) == 1) {
            dimV += 1;
        }

        // The white rectangle's points lie just inside the symbol; move them onto its edges.
        float centerX = (pointA.x + pointB.x + pointC.x + pointD.x) / 4;
        float centerY = (pointA.y + pointB.y + pointC.y + pointD.y) / 4;
        pointA = moveAway(pointA, centerX, centerY);
        pointB = moveAway(pointB, centerX, centerY);
        pointC = moveAway(pointC, centerX, centerY);
        pointD = moveAway(pointD, centerX, centerY);

        pointAs = shiftPoint(pointA, pointB, dimV * 4);
        pointAs = shiftPoint(pointAs, pointD, dimH * 4);
        WeightedValue pointBs = shiftPoint(pointB, pointA, dimV * 4);
        pointBs = shiftPoint(pointBs, pointC, dimH * 4);
        pointCs = shiftPoint(pointC, pointD, dimV * 4);
        pointCs = shiftPoint(pointCs, pointB, dimH * 4);
        WeightedValue pointDs = shiftPoint(pointD, pointC, dimV * 4);
        pointDs = shiftPoint(pointDs, pointA, dimH * 4);

        return new WeightedValue[] {pointAs, pointBs, pointCs, pointDs};
    }

    /** The number of black/white changes along the line from one point to the other. */
    public int D(ResultPoint from, ResultPoint to) {
        BitMatrix image = image();
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = Math.min(image.getHeight() - 1, (int) to.getY());

        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Accepts x only up to width-1 and y only up to height-1. zxing's Detector accepts any value
     * below width and height, so a point between the last column or row and the edge is rejected
     * here but kept there.
     */
    private boolean isValid(WeightedValue p) {
        BitMatrix image = image();
        return p.x >= 0 && p.x <= image.getWidth() - 1 && p.y > 0 && p.y <= image.getHeight() - 1;
    }

    private static WeightedValue shiftPoint(WeightedValue point, WeightedValue to, int div) {
        float x = (to.x - point.x) / (div + 1);
        float y = (to.y - point.y) / (div + 1);
        return new WeightedValue(point.x + x, point.y + y);
    }

    private static WeightedValue moveAway(WeightedValue point, float fromX, float fromY) {
        float x = point.x;
        float y = point.y;
        x = x < fromX ? x - 1 : x + 1;
        y = y < fromY ? y - 1 : y + 1;
        return new WeightedValue(x, y);
    }
}
