package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view data the shadows read, and the views' elevation. */
public final class ViewCompat {
    /** Data by view; views that are collected drop out. */
    public static final WeakHashMap<View, ViewMetadata> propertyAnimators = new WeakHashMap<>();

    private ViewCompat() {
    }

    /** How high a view sits. */
    public static final class ViewOffsetHelper {
        private ViewOffsetHelper() {
        }

        public static float getOffset(View view) {
            // This reads the elevation through androidx, which gives 0 on platforms without view
            // elevation.
            return androidx.core.view.ViewCompat.getElevation(view);
        }
    }
}
