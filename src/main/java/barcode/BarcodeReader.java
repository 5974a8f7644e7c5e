package barcode;

import androidx.appcompat.widget.n_2;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/** A reader of one kind of barcode from a scanned image (the role of zxing's Reader). */
public interface BarcodeReader {

    /**
     * The hints may narrow the search. NotFoundException means no symbol was found in the image.
     */
    Result decode(n_2 image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException;

    /**
     * Same as decode, without any hints.
     */
    Result decodeWithoutHints(n_2 image) throws ChecksumException, FormatException, NotFoundException;

    /** Forgets any state kept between decodes. */
    void reset();
}
