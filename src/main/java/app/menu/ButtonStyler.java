package app.menu;

import android.app.Activity;
import android.widget.Button;


import app.drawable.AppUtils;

public final class ButtonStyler {
    private ButtonStyler() {
    }

    /**
     * Apply button background.
     */
    public static void applyButtonBackground(String value, Activity activity, String foregColour,
                                             String backGroundColour, int value3, Button button) {
        // Parses the value only to check it; a non-empty non-numeric string throws
        // NumberFormatException before the background is set.
        if (value != null && !value.equalsIgnoreCase("")) Float.parseFloat(value);
        button.setBackground(AppUtils.buildButtonBackground(activity, foregColour, backGroundColour, value3));
    }
}
