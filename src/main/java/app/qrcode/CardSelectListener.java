package app.qrcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.datamatrix.decoder.Decoder;

/**
 * Decodes the modules of a sampled Data Matrix symbol (true = dark) into its text, with Reed-Solomon
 * error correction: hands on to zxing's Data Matrix decoder.
 */
public final class CardSelectListener {
    public final int kind;
    private final Decoder decoder = new Decoder();

    public CardSelectListener(int kind) {
        this.kind = kind;
    }

    /**
     * Throws FormatException when the modules cannot be read as Data Matrix, and ChecksumException
     * when there are more errors than Reed-Solomon can correct.
     */
    public DecoderResult decode(BitMatrix bits) throws FormatException, ChecksumException {
        return decoder.decode(bits);
    }
}
