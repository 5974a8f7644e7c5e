package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a fragment's layout: inflater.inflate(layout, container, attachToRoot). */
public final class ViewInflater {
    private ViewInflater() {
    }

    /**
     * Fragments pass false: the fragment system adds the returned view to the container, and true
     * would add it here as well.
     */
    public static View inflate(LayoutInflater inflater, int layout, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(layout, container, attachToRoot);
    }
}
