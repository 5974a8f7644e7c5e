/*
 * Chooses the context a view should use. If the view's attributes or default style name a theme
 * overlay, base is wrapped in that overlay. The view's own theme attribute is then re-applied on
 * top so it takes precedence over the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {caltaDex.BusinessApp.UI.SoulWaffle.R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets the overlay come from a default style as well
        // as from the XML attributes.
        TypedArray overlayAttrs = base.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlay = overlayAttrs.getResourceId(0, 0);
        overlayAttrs.recycle();
        // Returning base when it already wraps this same overlay avoids stacking identical
        // wrappers on repeated calls.
        boolean hasOverlay = (base instanceof ContextThemeWrapper) && ((ContextThemeWrapper) base).getThemeResId() == materialThemeOverlay;
        if (materialThemeOverlay == 0 || hasOverlay) {
            return base;
        }
        Context wrappedContext = new ContextThemeWrapper(base, materialThemeOverlay);
        TypedArray a = base.obtainStyledAttributes(attrs, THEME_ATTRS);
        int theme = a.getResourceId(0, 0);
        int appCompatTheme = a.getResourceId(1, 0);
        a.recycle();
        // Fall back to the second theme attribute when android:theme is not set
        if (theme == 0) {
            theme = appCompatTheme;
        }
        if (theme != 0) {
            // Applying with force set to true lets the view's own theme override values the
            // overlay set.
            wrappedContext.getTheme().applyStyle(theme, true);
        }
        return wrappedContext;
    }
}
