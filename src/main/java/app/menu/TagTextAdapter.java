/*
 * Shows each item as a centred white TextView, splitting the item on "::" into the visible text
 * and a string stored as the view's tag.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserReservationDetails;

public class TagTextAdapter extends ArrayAdapter<String> {
    public final UserReservationDetails reservationDetails;

    public TagTextAdapter(UserReservationDetails activity, Context context, int textViewResId, String[] items) {
        super(context, textViewResId, items);
        this.reservationDetails = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String combined = getItem(position);
        // An item without "::" has only one part and gets an empty tag.
        // Any text after a second "::" is dropped.
        String[] parts = combined.split("::");
        // split drops trailing empty parts, so "Table 4::" yields only "Table 4" and an empty tag,
        // while "Table 4::17" yields text "Table 4" and tag "17".
        String text = parts[0];
        String tag = parts.length > 1 ? parts[1] : "";

        // A new view is built on every call, and convertView is ignored.
        TextView textView = new TextView(reservationDetails);
        textView.setText(text);
        textView.setTag(tag);
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
