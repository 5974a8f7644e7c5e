package app.menu;

import android.widget.Button;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;

/**
 * Sets a button's background from colours; the opacity is checked but never applied.
 */
public final class ButtonStyleHelper {

    public static void styleButton(String opacity, OrderView activity, String color, String shadowColor, int textColor, Button button) {
        // Parsed only to reject a malformed opacity value; an empty one is skipped.
        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);
        button.setBackground(AppUtils.buildButtonBackground(activity, color, shadowColor, textColor));
    }
}
