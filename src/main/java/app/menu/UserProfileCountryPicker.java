/*
 * Handles a pick in the UserProfile country-code list. With Internet_Service.connected true, it
 * closes the popup, sets isEmailVerified and writes the prefix for +91 INDIA or +1 US to
 * nameButton; any other label leaves the button as it is. Offline, it shows the shared
 * LoadingDialog instead. The dialog's OK button repeats those steps only if the connection is back
 * by then, and its back key closes it.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;

public class UserProfileCountryPicker implements AdapterView.OnItemClickListener {
    public final UserProfile profile;

    public UserProfileCountryPicker(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, int position, long id) {
        // Read once at click time; the OK handler below reads the flag again when it is pressed.
        final boolean internet = Internet_Service.connected;
        if (internet) {
            profile.photoPopupWindow.dismiss();
            profile.isEmailVerified = true;
            TextView t = (TextView) view;
            String countryCode = t.getText().toString();
            // Matching ignores case, so "+1 us" also gives +1.
            if (countryCode.equalsIgnoreCase("+91 INDIA")) {
                profile.nameButton.setText("+91");
            } else if (countryCode.equalsIgnoreCase("+1 US")) {
                profile.nameButton.setText("+1");
            }
        } else {
            LoadingDialog.showLoadingDialog(profile, profile.fieldFontName, profile.buttonFontFamily, profile.backgroundColor, profile.displayNameValue, profile.borderColor, profile.pressAlpha, profile.pressedColor);
            // LoadingDialog's button and dialog are static fields, so this replaces any earlier
            // listener on the shared button. While still offline, pressing OK does nothing and the
            // dialog stays open.
            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Internet_Service.connected) {
                        LoadingDialog.dialog.cancel();
                        profile.photoPopupWindow.dismiss();
                        profile.isEmailVerified = true;
                        // Reads the row view captured from the original click, which is why view
                        // is declared final.
                        TextView t = (TextView) view;
                        String countryCode = t.getText().toString();
                        if (countryCode.equalsIgnoreCase("+91 INDIA")) {
                            profile.nameButton.setText("+91");
                        } else if (countryCode.equalsIgnoreCase("+1 US")) {
                            profile.nameButton.setText("+1");
                        }
                    }
                }
            });
            // Back closes only the dialog, without applying the choice, so the country popup stays
            // open.
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key, so other keys
                    // never reach the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
