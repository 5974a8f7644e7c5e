/*
 * Builds a fresh white, centred TextView for each list item, sized by the x value of the
 * activity's display size.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.UserAddressEdit;
import display.DisplayUtils;

public class ScaledTextAdapter extends ArrayAdapter<String> {
    public final UserAddressEdit addressEdit;

    public ScaledTextAdapter(UserAddressEdit activity, Context context, int textViewResId, String[] items) {
        super(context, textViewResId, items);
        this.addressEdit = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // Measured on every getView call, and convertView is never reused.
        int screenWidth = DisplayUtils.getDisplaySize(addressEdit
                .getWindowManager()
                .getDefaultDisplay())
                .x;

        TextView textView = new TextView(addressEdit);
        textView.setText(item);

        int padding;
        // Above 400 the text size is 16 with padding 18 on all sides, e.g. for x = 1080. At 400 or
        // below, such as 320, it is 12 with padding 10. setTextSize takes scaled pixels and
        // setPadding takes pixels.
        if (screenWidth > 400) {
            textView.setTextSize(16.0f);
            textView.setGravity(Gravity.CENTER);
            padding = 18;
        } else {
            textView.setTextSize(12.0f);
            textView.setGravity(Gravity.CENTER);
            padding = 10;
        }
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
