/*
 * Callback for a tap on an icon, giving the view and its position.
 */
package app.mapui;

import android.view.View;

public interface IconClickListener {
    void onIconClick(View view, int position);
}
