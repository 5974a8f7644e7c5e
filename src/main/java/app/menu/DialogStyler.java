package app.menu;

import android.widget.TextView;

/**
 * Styles an alert dialog's message and button: the message gets the text size (in sp) and the
 * first colour, the button the second colour. The method names are the ones the screens call.
 */
public final class DialogStyler {

    /**
     * The size goes through setTextSize(float), which reads it as sp; colours are ARGB ints, not
     * resource ids.
     */
    public static void styleDialog(TextView message, int textSizeSp, TextView button, int messageColor, int buttonColor) {
        message.setTextSize(textSizeSp);
        message.setTextColor(messageColor);
        button.setTextColor(buttonColor);
    }

    /**
     * This and the three names below only forward to styleDialog, so behaviour changes belong
     * there.
     */
    public static void styleAlertDialog(TextView message, int textSizeSp, TextView button, int messageColor, int buttonColor) {
        styleDialog(message, textSizeSp, button, messageColor, buttonColor);
    }

    public static void style(TextView message, int textSizeSp, TextView button, int messageColor, int buttonColor) {
        styleDialog(message, textSizeSp, button, messageColor, buttonColor);
    }

    public static void applyStyle(TextView message, int textSizeSp, TextView button, int messageColor, int buttonColor) {
        styleDialog(message, textSizeSp, button, messageColor, buttonColor);
    }

    public static void applyDialogStyle(TextView message, int textSizeSp, TextView button, int messageColor, int buttonColor) {
        styleDialog(message, textSizeSp, button, messageColor, buttonColor);
    }
}
