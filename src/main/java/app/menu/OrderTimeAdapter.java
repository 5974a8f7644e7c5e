/*
 * Array adapter that shows each time string of an OrderView list as a plain black TextView, with
 * larger text and padding on wider displays.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;

import display.DisplayUtils;

public class OrderTimeAdapter extends ArrayAdapter<String> {
    public final OrderView orderView;

    public OrderTimeAdapter(OrderView foodOrdering, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        orderView = foodOrdering;
    }

    /**
     * A new TextView is built on every call rather than reusing convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String categoryItem = getItem(position);
        Point size = DisplayUtils.getDisplaySize(orderView.getWindowManager().getDefaultDisplay());
        TextView category = new TextView(orderView);
        category.setText(categoryItem);
        // The threshold is a width of 400 pixels. For example, x=1080 gives 24sp text with 18px
        // padding, while x=320 gives 19sp with 10px.
        if (size.x > 400) {
            category.setTextSize(24);
            category.setPadding(18, 18, 18, 18);
        } else {
            category.setTextSize(19);
            category.setPadding(10, 10, 10, 10);
        }
        category.setTextColor(Color.BLACK);
        return category;
    }
}
