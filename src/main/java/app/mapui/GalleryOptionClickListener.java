/*
 * Click handler for the gallery choice in a picker dialog. It closes the owner's dialog if it is
 * showing and stores its option in the owner. On Android 6.0 and later it runs the owner's
 * fragment or activity permission check with code 2; on older versions it launches the gallery at
 * once.
 */
package app.mapui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

public class GalleryOptionClickListener implements View.OnClickListener {
    public final ImageCaptureHelper owner;
    public final int option;

    public GalleryOptionClickListener(ImageCaptureHelper owner, int option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = owner.dialog;
        if ((dialog != null) && dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // Set before the version branch, so the owner holds the option on both paths.
        owner.pendingRequest = option;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (owner.usesFragment) {
                owner.checkPermissionForFragment(2);
            } else {
                owner.checkPermissionForActivity(2);
            }
        } else {
            owner.launchGallery();
        }
    }
}
