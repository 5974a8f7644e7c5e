package app.menu;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Helpers that build button drawables from color strings.
 */
public final class ButtonDrawablesKt {
    /**
     * Sets the fill color and corner radius on the given shape and returns a new StateListDrawable.
     * @param fillColor The fill color for the shape
     * @param shape The GradientDrawable to color and round
     * @param cornerRadius The corner radius in pixels set on the shape
     * @return a new StateListDrawable without any states
     */
    public static StateListDrawable createButtonDrawable(String fillColor, GradientDrawable shape, float cornerRadius) {
        // fillColor must parse as a color, otherwise this throws IllegalArgumentException.
        shape.setColor(Color.parseColor(fillColor));
        shape.setCornerRadius(cornerRadius);

        // The shape is changed in place, but the drawable returned has no states and does not
        // contain the shape.
        StateListDrawable drawable = new StateListDrawable();
        return  drawable;
    }
}
