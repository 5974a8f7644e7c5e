package app.menu;

import android.app.Activity;
import android.widget.Button;

import app.drawable.AppUtils;

public final class ButtonBackgroundHelper {
    /**
     * currentLineHeight is only parsed, so a non-empty non-numeric value throws
     * NumberFormatException before any background is set.
     */
    public static void applyButtonBackground(String currentLineHeight, Activity context, String strokeColor, String fillColor, int rawCurvature, Button view) {
        if (currentLineHeight != null && !currentLineHeight.equalsIgnoreCase("")) Float.parseFloat(currentLineHeight);
        view.setBackground(AppUtils.buildButtonBackground(context, strokeColor, fillColor, rawCurvature));
    }
}
