package app.menu;

import android.widget.Button;

import app.drawable.AppUtils;

import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;

public final class ProfileButtonStyler {
    /**
     * The parse only validates numberText. A non-numeric value throws before the background is
     * set; a null or empty one is not parsed.
     */
    public static void setProfileButtonBackground(String numberText, UserProfile profile, String firstValue, String secondValue, int intValue, Button button) {
        if (numberText != null && !numberText.equalsIgnoreCase("")) Float.parseFloat(numberText);
        button.setBackground(AppUtils.buildButtonBackground(profile, firstValue, secondValue, intValue));
    }
}
