package app.menu;

import android.graphics.Color;
import android.widget.TextView;

/** Row text colours of the menu lists: colours the given view and hands back the second colour for the next one. */
public final class TextColorHelper {
    public static int applyTextColor(String color, TextView view, String nextColor) {
        // The view is coloured before nextColor is parsed, so a bad nextColor throws with the view
        // already changed.
        view.setTextColor(Color.parseColor(color));
        return Color.parseColor(nextColor);
    }
}
