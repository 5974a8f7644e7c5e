/*
 * Appends to the caller's builder and shows its whole content; an empty builder with "x" and " :"
 * shows "x :".
 */
package app.menu;

import android.widget.TextView;

public final class TextAppender {
    public static void appendAndSet(StringBuilder builder, String text, String suffix, TextView view) {
        builder.append(text);
        builder.append(suffix);
        view.setText(builder.toString());
    }
}
