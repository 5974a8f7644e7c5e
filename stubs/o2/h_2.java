// Stand-in for o2.h_2, an obfuscated Glide utility: a(display) answers the display size.
package o2;

import android.graphics.Point;
import android.view.Display;

public class h_2 {
    private h_2() {
    }

    @SuppressWarnings("deprecation")
    public static Point a(Display display) {
        Point p = new Point();
        display.getSize(p);
        return p;
    }
}
