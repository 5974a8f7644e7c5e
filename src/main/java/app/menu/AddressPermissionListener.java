/*
 * Answers a Dexter single-permission request for a UserAddressEdit screen. A grant turns on the
 * screen's location updates. A permanent denial opens the app's page in system settings. A
 * rationale request just lets the request continue.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;

import java.util.Objects;

public class AddressPermissionListener implements PermissionListener {
    public final UserAddressEdit addressEdit;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        addressEdit.requestingLocationUpdates = true;
        addressEdit.startLocationUpdates();

    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // check for permanent denial of permission
        if (response.isPermanentlyDenied()) {
            // navigate user to app settings
            Objects.requireNonNull(addressEdit);
            // A permanent denial means the system dialog won't ask again, so the user is sent to
            // the app-details settings page for the package named in the URI, in a new task.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addressEdit.startActivity(intent);
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token moves straight to the system permission dialog, with no rationale
        // shown first.
        token.continuePermissionRequest();
    }

    public AddressPermissionListener(UserAddressEdit addressEdit) {

        this.addressEdit = addressEdit;
    }
}
