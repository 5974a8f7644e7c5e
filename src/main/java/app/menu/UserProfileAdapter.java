/*
 * Array adapter for UserProfile lists that renders each string as a centred white TextView, sized
 * by display width.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserProfile;

import display.DisplayUtils;

public class UserProfileAdapter extends ArrayAdapter<String> {
    public final UserProfile profile;

    public UserProfileAdapter(UserProfile profile, Context context, int resource, String[] textValues) {
        super(context, resource, textValues);
        this.profile = profile;
    }

    /**
     * Builds a new TextView on every call instead of reusing convertView, so every row gets this
     * styling whatever layout resource was passed to the constructor.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String category = getItem(position);
        Point screenSize = DisplayUtils.getDisplaySize(profile.getWindowManager().getDefaultDisplay());

        TextView textView = new TextView(profile);
        textView.setText(category);

        // Widths above 400 pixels get 16sp text with 18px padding, and others get 12sp with 10px;
        // for example, a 480-pixel-wide display uses the larger style.
        if (screenSize.x > 400) {
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(18, 18, 18, 18);
        } else {
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(10, 10, 10, 10);
        }
        textView.setTextColor(Color.WHITE);

        return textView;
    }
}
