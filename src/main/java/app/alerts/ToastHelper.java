package app.alerts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a short message as a toast, in the font the app's settings name ("Arial", "Georgia" ...;
 * an empty or unknown name keeps the default font).
 */
public class ToastHelper {

    public static void show(Context context, CharSequence message, String fontName) {
        // A null message (a request error without one) shows an empty toast: a toast with no text
        // and no view throws when shown.
        Toast toast = Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_LONG);
        String fontPath = fontPath(fontName);
        if (fontPath != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
            toast.setView(text);
        }
        toast.show();
    }

    public static void showMessage(Context context, CharSequence message, String fontName) {
        show(context, message, fontName);
    }

    public static void showToast(Context context, CharSequence message, String fontName) {
        show(context, message, fontName);
    }

    public static void showAlert(Context context, CharSequence message, String fontName) {
        show(context, message, fontName);
    }

    /** The asset of a font name, as the app's other screens map them; null for none. */
    static String fontPath(String fontName) {
        if (fontName == null) {
            return null;
        }
        if (fontName.equalsIgnoreCase("Arial")) {
            return "fonts/arial.ttf";
        } else if (fontName.equalsIgnoreCase("Courier New")) {
            return "fonts/courier new.ttf";
        } else if (fontName.equalsIgnoreCase("Georgia")) {
            return "fonts/georgia regular.ttf";
        } else if (fontName.equalsIgnoreCase("Times New Roman")) {
            return "fonts/times new roman regular.ttf";
        } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
            return "fonts/Trebuchet MS.ttf";
        } else if (fontName.equalsIgnoreCase("Verdana")) {
            return "fonts/verdana regular.ttf";
        } else if (fontName.equalsIgnoreCase("Cambria")) {
            return "fonts/cambria.ttf";
        } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
            return "fonts/franklin gothic book.ttf";
        }
        return null;
    }
}
