package app.ui.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/** A view group's overlay (wrapped), where a disappearing view is drawn while it animates out. */
public class ImageCache {
    public final ViewGroupOverlay wrapped;

    public ImageCache(ViewGroup sceneRoot) {
        this.wrapped = sceneRoot.getOverlay();
    }

    /**
     * The view is drawn over the scene root until removeView. Overlay views are not laid out, so
     * their bounds must be set by the caller.
     */
    public void add(View view) {
        wrapped.add(view);
    }

    public void removeView(View view) {
        wrapped.remove(view);
    }
}
