package display;

import android.graphics.Point;
import android.view.Display;

/** Screen measurements the screens size their dialogs and rows by. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The display's size in pixels (x = width, y = height). */
    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        // getSize gives the app's usable area, which can leave out system bars such as the
        // navigation bar.
        display.getSize(size);
        return size;
    }

    /** Same as {@link #getDisplaySize}. */
    public static Point getScreenSize(Display display) {
        return getDisplaySize(display);
    }
}
