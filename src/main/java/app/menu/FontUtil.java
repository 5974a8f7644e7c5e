package app.menu;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

/**
 * Loads one asset font and applies it to the three views.
 */
public final class FontUtil {
    public static void applyTypeface(Activity activity, String fontName, Button primaryButton, Button secondaryButton, TextView textView) {
        // The asset path must exist, or createFromAsset throws; a null path (a font name outside
        // the callers' lists) gives the default typeface.
        Typeface fontFamily = fontName == null ? null : Typeface.createFromAsset(activity.getAssets(), fontName);
        primaryButton.setTypeface(fontFamily);
        secondaryButton.setTypeface(fontFamily);
        textView.setTypeface(fontFamily);
    }
}
