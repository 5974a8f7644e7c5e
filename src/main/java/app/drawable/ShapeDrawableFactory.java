package app.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Makes a new, empty GradientDrawable of the given shape (GradientDrawable.RECTANGLE, OVAL, LINE
 * or RING); callers set its colour, corners and stroke themselves.
 */
public class ShapeDrawableFactory {

    /**
     * Every call makes a new drawable, so styling one never affects another.
     */
    public static GradientDrawable create(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * Same as create.
     */
    public static GradientDrawable createShape(int shape) {
        return create(shape);
    }

    /**
     * Same as create.
     */
    public static GradientDrawable createWithShape(int shape) {
        return create(shape);
    }
}
