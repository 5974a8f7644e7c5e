/*
 * Row data for RestaurantInfoAdapter: title text, a color resource id for the collapsed row
 * background, one for the expanded panel, and the panel's animation interpolator.
 */
package app.mapui;

import android.animation.TimeInterpolator;

public class ExpandableItem {

    public final String title;
    public final int collapsedColor;
    public final int expandedColor;
    public final TimeInterpolator interpolator;

    public ExpandableItem(final String title, final int collapsedColor, final int expandedColor, final TimeInterpolator interpolator) {
        this.title = title;
        this.collapsedColor = collapsedColor;
        this.expandedColor = expandedColor;
        this.interpolator = interpolator;
    }

}
