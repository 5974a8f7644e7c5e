package app.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a text view's typeface from a font file under assets/. */
public final class FontLoader {
    private FontLoader() {
    }

    public static void applyFontFromAsset(Context context, String fontPath, TextView view) {
        if (fontPath != null) view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }
}
