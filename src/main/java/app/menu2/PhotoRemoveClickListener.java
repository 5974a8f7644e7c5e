/*
 * Removes the photo path at the position fixed when the listener was created, then calls
 * notifyDataSetChanged so the grid redraws from photoPaths.
 */
package app.menu2;

import android.view.View;

public class PhotoRemoveClickListener implements View.OnClickListener {
    public final PhotoGridAdapter owner;
    public final int position;

    public PhotoRemoveClickListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.photoPaths.remove(position);
        owner.notifyDataSetChanged();
    }
}
