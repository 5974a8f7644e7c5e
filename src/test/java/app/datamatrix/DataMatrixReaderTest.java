package app.datamatrix;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.n_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** Data Matrix symbols the test draws are read back, both as a pure image and by locating the symbol. */
public class DataMatrixReaderTest {

    private static BitMatrix symbol(String text) {
        // 4 pixels a module, drawn with a white margin around it.
        BitMatrix drawn = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0);
        // At 4 pixels a module with a 12-pixel margin, a 10-module symbol becomes 10 * 4 + 2 * 12
        // = 64 pixels a side.
        int scale = 4, margin = 12;
        BitMatrix image = new BitMatrix(drawn.getWidth() * scale + 2 * margin, drawn.getHeight() * scale + 2 * margin);
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (drawn.get(x, y)) {
                    image.setRegion(margin + x * scale, margin + y * scale, scale, scale);
                }
            }
        }
        return image;
    }

    @Test
    public void readsPureSymbol() throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE says the image holds only the symbol and its margin. The second test leaves
        // it out so the symbol has to be located first.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        Result result = new DataMatrixReader().decode(new n_2(symbol("TABLE 7 / 19:00")), hints);
        assertEquals("TABLE 7 / 19:00", result.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
    }

    @Test
    public void locatesAndReadsSymbol() throws Exception {
        Result result = new DataMatrixReader().decodeWithoutHints(new n_2(symbol("ORDER-20261214-0042")));
        assertEquals("ORDER-20261214-0042", result.getText());
        // Locating the symbol is checked by its four result points. The pure read is not checked
        // for them.
        assertEquals(4, result.getResultPoints().length);
    }
}
