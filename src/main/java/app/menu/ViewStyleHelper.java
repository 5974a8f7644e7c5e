package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Colours a header bar and gives it the elevation held in a dimension resource. */
public final class ViewStyleHelper {
    private ViewStyleHelper() {
    }

    public static void applyStyle(String color, View view, Context context, int elevationDimen) {
        view.setBackgroundColor(Color.parseColor(color));
        // getDimension gives device pixels, the unit setElevation takes; the colour is already
        // applied if the lookup throws.
        view.setElevation(context.getResources().getDimension(elevationDimen));
    }
}
