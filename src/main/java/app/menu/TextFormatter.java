package app.menu;

import android.widget.TextView;

/**
 * Appends the formatted text and shows the whole builder, so text accumulates across calls.
 */
public final class TextFormatter { public static void appendFormatted(String fmt, Object[] args, StringBuilder sb, TextView tv) { sb.append(String.format(fmt, args)); tv.setText(sb.toString()); } }
