/*
 * Shows each "text::status" entry as a new centered white TextView, with the text as its label and
 * the status as its tag, created from the owner's activity.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ColoredTextAdapter extends ArrayAdapter<String>
{
	public final UserReservationsAdapter owner;

	public ColoredTextAdapter(UserReservationsAdapter reservationsAdapter, Context context,
					   int resource, String[] values) {
		super(context, resource, values);
		owner = reservationsAdapter;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		String item = getItem(index);
		// An entry like "A::1" gives item "A" and status "1"; an entry without "::" leaves split
		// with one element, so split[1] throws.
		String[] split = item.split("::");
		item = split[0];
		String status = split[1];

		TextView textView = new TextView(owner.activity);
		textView.setText(item);
		textView.setTag(status);
		textView.setTextSize(16f);
		// A new view is built on every call, and convertView is not reused.
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(10, 10, 10, 10);
		textView.setTextColor(Color.WHITE);
		return textView;
	}
}
