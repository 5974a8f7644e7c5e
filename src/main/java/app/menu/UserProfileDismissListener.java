/*
 * When the UserProfile popup closes, for any reason, sets the profile's isEmailVerified flag to
 * true, the same flag the country picker sets.
 */
package app.menu;

import android.widget.PopupWindow;

import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;

public class UserProfileDismissListener implements PopupWindow.OnDismissListener {
    public final UserProfile profile;

    public UserProfileDismissListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onDismiss() {
        profile.isEmailVerified = true;
    }
}
