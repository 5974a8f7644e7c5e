/*
 * Copies a tapped country row into the profile: re-enables countryField, closes photoPopupWindow,
 * sets the field's text and profile.country to the row's text, and clears the field's error.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;

public class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final UserProfile profile;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.profile.countryField.setEnabled(true);
        this.profile.photoPopupWindow.dismiss();
        // Assumes each row view is a TextView.
        String selected = ((TextView)view).getText().toString();
        this.profile.countryField.setText(selected);
        this.profile.countryField.setError(null);
        this.profile.country = selected;
    }

    public ProfileItemClickListener(UserProfile profile) {
        this.profile = profile;
    }
}
