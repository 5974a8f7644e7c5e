/*
 * A text span that draws and measures its text with a fixed Typeface object rather than by family
 * name. Both draw and measure updates route through applyTypeface, so layout width and rendering
 * use the same paint settings. Where the paint's earlier style asked for bold or italic that the
 * new typeface lacks, the paint imitates them.
 */
package app.cart;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public FontTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface oldTf = paint.getTypeface();
        int oldStyle = oldTf == null ? 0 : oldTf.getStyle();

        // Keeps the style bits the old typeface had and the new one lacks; e.g. old BOLD|ITALIC
        // (3) with a NORMAL (0) typeface gives 3, so both fake bold and skew are applied.
        int need = oldStyle & ~tf.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants glyphs to the right, standing in for a missing
            // italic face.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

}
