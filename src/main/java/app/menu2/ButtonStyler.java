/*
 * Styles a button with a gradient background from a start colour to an end colour, with corners of
 * the given radius, built by AppUtils; the alpha string is parsed but never applied.
 */
package app.menu2;

import android.widget.Button;

import app.drawable.AppUtils;

public final class ButtonStyler {
    public static void applyStyle(String alpha,
                                  androidx.fragment.app.FragmentActivity activity,
                                  String startColor,
                                  String endColor,
                                  int radiusDp,
                                  Button button) {
        // The value is discarded; a set, non-numeric alpha throws before styling.
        if (alpha != null && !alpha.equalsIgnoreCase("")) {
            Float.parseFloat(alpha);
        }
        android.graphics.drawable.Drawable background =
                AppUtils.buildGradientBackground(activity, startColor, endColor, radiusDp);
        button.setBackground(background);
    }
}
