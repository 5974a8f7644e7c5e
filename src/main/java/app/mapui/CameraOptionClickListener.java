/*
 * Click handler for the camera choice in a picker dialog. It closes the owner's dialog if it is
 * showing and stores its option in the owner. On Android 6.0 and later it runs the owner's
 * fragment or activity permission check with code 1; on older versions it launches the camera at
 * once.
 */
package app.mapui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

public class CameraOptionClickListener implements View.OnClickListener {
    public final ImageCaptureHelper owner;
    public final int option;

    public CameraOptionClickListener(ImageCaptureHelper owner, int option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = owner.dialog;
        if ((dialog != null) && (dialog.isShowing())) {
            owner.dialog.dismiss();
        }
        // Set before the version branch, so the owner holds the option on both paths.
        owner.pendingRequest = option;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (owner.usesFragment) {
                owner.checkPermissionForFragment(1);
            } else {
                owner.checkPermissionForActivity(1);
            }
        } else {
            owner.launchCamera();
        }
    }
}
