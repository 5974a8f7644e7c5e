/*
 * Finds and decodes a Data Matrix symbol into a ZXing Result carrying the text, raw bytes, corner
 * points and optional metadata. With the PURE_BARCODE hint it assumes an unrotated symbol filling
 * the black bounding box and samples module centres directly. Otherwise it locates corners through
 * n_2 and a WhiteRectangleDetector result, then resamples by perspective transform. Both paths end
 * by passing a module grid to the shared decoder.
 */
package app.datamatrix;

import androidx.appcompat.widget.n_2;

import app.qrcode.CardSelectListener;

import barcode.BarcodeReader;
import barcode.WeightedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.PerspectiveTransform;

public final class DataMatrixReader implements BarcodeReader {

  /**
   * Shared empty array used as the points of pure-barcode results, which report no corners.
   */
  public static final WeightedValue[] NO_POINTS = new WeightedValue[0];

  /**
   * Created once per reader and reused by every decode call on it.
   */
  public final CardSelectListener decoder = new CardSelectListener(0);

  /**
   * Locates and decodes a Data Matrix code in an image.
   */
  @Override
  public Result decode(n_2 image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, NotFoundException {
	  DecoderResult decoderResult;
    WeightedValue[] points;
    // Example of the pure path: the top-left black pixel is at (10,10) and the first white pixel
    // on that row is at x=14, so moduleSize is 4. With the bottom-right black pixel at (49,49),
    // the grid is (49-10+1)/4 = 10 modules a side.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.q();
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      // An image with no black pixel yields nulls here and is rejected.
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      int width = bits.getWidth();
      int probeX = leftTopBlack[0];
      int probeY = leftTopBlack[1];
      // Walk right along the top row of black pixels to measure one module
      while (probeX < width && bits.get(probeX, probeY)) {
        probeX++;
      }
      // If black runs all the way to the right edge, no module size can be measured, so the image
      // is rejected.
      if (probeX == width) {
        throw NotFoundException.getNotFoundInstance();
      }
      int moduleSize = probeX - leftTopBlack[0];
      if (moduleSize == 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];

      // Integer division drops any partial module at the far edge.
      int matrixWidth = (right - left + 1) / moduleSize;
      int matrixHeight = (bottom - top + 1) / moduleSize;
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Shifting by half a module puts each sample on a module centre. In the example, samples
      // fall at 12, 16, ..., 48 on each axis.
      int nudge = moduleSize / 2;
      top += nudge;
      left += nudge;

      // Now just read off the bits
      BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
        int iOffset = top + y * moduleSize;
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get(left + x * moduleSize, iOffset)) {
            bits2.set(x, y);
          }
        }
      }
      decoderResult = decoder.decode(bits2);
      points = NO_POINTS;
    } else {
      // Corner candidates come from the WhiteRectangleDetector result passed through n_2. If the
      // fourth corner comes back null, the image is rejected.
      n_2 detector = new n_2(image.q());
      WeightedValue[] vertices = detector.m(((WhiteRectangleDetector) detector.m).detect());
      detector.n(vertices);
      vertices[3] = detector.l(vertices);
      if (vertices[3] == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      vertices = detector.C(vertices);

      WeightedValue topLeft = vertices[0];
      WeightedValue bottomLeft = vertices[1];
      WeightedValue bottomRight = vertices[2];
      WeightedValue topRight = vertices[3];

      // Each side's module count is the estimate from detector.D plus one.
      int dimensionTop = detector.D(topLeft, topRight) + 1;
      int dimensionRight = detector.D(bottomRight, topRight) + 1;

      // Dimensions are assumed to be even; round odd estimates up.
      if ((dimensionTop & 0x01) == 1) {
        // For example, an estimate of 13 becomes 14.
        dimensionTop += 1;
      }
      if ((dimensionRight & 0x01) == 1) {
        dimensionRight += 1;
      }
      // If the two dimensions are close to each other, treat the symbol as square.
      if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
        // Squaring applies when neither side exceeds 7/4 of the other. With 10 and 14, 40<98 and
        // 56<70, so both become 14. With 10 and 18, 72<70 fails, so the symbol stays rectangular.
        dimensionTop = dimensionRight = Math.max(dimensionTop, dimensionRight);
      }

      BitMatrix bits = (BitMatrix) detector.l;
      // Source points at 0.5 and dimension-0.5 are module centres, mapped onto the corners in
      // top-left, top-right, bottom-right, bottom-left order. dimensionTop is passed as the grid
      // width and dimensionRight as its height.
      GridSampler sampler = GridSampler.getInstance();
      BitMatrix bits2 =
          sampler.sampleGrid(bits, dimensionTop, dimensionRight, PerspectiveTransform.quadrilateralToQuadrilateral(
              0.5F,
              0.5F,
              dimensionTop - 0.5F,
              0.5F,
              dimensionTop - 0.5F,
              dimensionRight - 0.5F,
              0.5F,
              dimensionRight - 0.5F,
              topLeft.x,
              topLeft.y,
              topRight.x,
              topRight.y,
              bottomRight.x,
              bottomRight.y,
              bottomLeft.x,
              bottomLeft.y));
      // The sampled grid and the four corners are wrapped together. The decoder reads field l, and
      // the result points come from field m.
      n_2 result =
          new n_2(bits2, new WeightedValue[] { topLeft, bottomLeft, bottomRight, topRight });
      decoderResult = decoder.decode((BitMatrix) result.l);
      points = (WeightedValue[]) result.m;
    }
    // The Result takes whichever points the chosen path produced, so pure barcodes carry an empty
    // array.
    Result result =
        new Result(
            decoderResult.getText(),
            decoderResult.getRawBytes(),
            points,
            BarcodeFormat.DATA_MATRIX);
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    // Byte segments and the error-correction level are attached only when the decoder supplied
    // them.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
  
  @Override
  public Result decodeWithoutHints(n_2 image) throws ChecksumException, FormatException, NotFoundException {
    // Null hints send every image through the detector path, never the pure-barcode shortcut.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  }
