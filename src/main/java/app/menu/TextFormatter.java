package app.menu;

import android.widget.TextView;

/**
 * Appends the formatted text and shows the whole builder, so text accumulates across calls.
 */
public final class TextFormatter { public static void appendFormatted(String fmt, Object[] args, StringBuilder sb, TextView tv) { sb.append(String.format(fmt, args)); tv.setText(sb.toString()); } 
    /** Appends value to the label builder and shows the whole text, e.g. "Time: " + "7:00 PM". */
    public static void setLabeledText(StringBuilder sb, String value, TextView tv) { sb.append(value); tv.setText(sb.toString()); }
}
