package app.menu;

import android.widget.Button;

import app.drawable.AppUtils;

import caltaDex.BusinessApp.UI.SoulWaffle.UserLogin;

public final class ButtonStyler3 {
    /**
     * The parse result is discarded, but a non-empty non-numeric numberText still throws
     * NumberFormatException before any styling happens.
     */
    public static void setButtonBackground(String numberText, UserLogin login, String firstValue, String secondValue, int intValue, Button button) {
        if (numberText != null && !numberText.equalsIgnoreCase("")) Float.parseFloat(numberText);
        button.setBackground(AppUtils.buildButtonBackground(login, firstValue, secondValue, intValue));
    }
}
