package app.mapui;

import android.view.View;

/**
 * Called when the item at the given position is tapped.
 */
public interface IconClickListener {
    void onItemClick(View view, int position);
}
