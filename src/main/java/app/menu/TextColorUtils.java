/*
 * Sets the view's text color from s and returns s2 parsed as a color int; Color.parseColor throws
 * on either string if it is not a valid color.
 */
package app.menu;

import android.graphics.Color;
import android.widget.TextView;

public final class TextColorUtils
{
    public static int applyTextColor(final String s, final TextView view, final String s2) {
        view.setTextColor(Color.parseColor(s));
        return Color.parseColor(s2);
    }
}
