package compat;

import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

/** View helpers the transitions share: the running property animations, and the views' clip bounds. */
public final class ViewHelper {
    /** Property animations by view; views that are collected drop out. */
    public static final WeakHashMap<View, ViewPropertyAnimation> propertyAnimators = new WeakHashMap<>();

    private ViewHelper() {
    }

    /** A view's clip bounds (null: not clipped). */
    public static final class ClipBounds {
        private ClipBounds() {
        }

        /**
         * View.getClipBounds exists from API level 18; null means the view is not clipped.
         */
        public static Rect getClipBounds(View view) {
            return view.getClipBounds();
        }

        /**
         * Passing null clears the clip.
         */
        public static void setClipBounds(View view, Rect bounds) {
            view.setClipBounds(bounds);
        }
    }
}
