/*
 * Supplies order-type rows to a spinner. getView and getDropDownView both delegate to bindView,
 * which reuses a recycled row through its tagged holder, writes the item's name and id, and then
 * styles the name from the PageStyles preferences.
 */
package app.menu2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import model.OrderTypeItem;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.List;

public class OrderTypeAdapter extends ArrayAdapter<OrderTypeItem> {
    public Activity activity;

    /**
     * Caches the row's two TextViews so that a recycled row skips findViewById.
     */
    public class OrderTypeViewHolder {
        public TextView nameText;
        public TextView idText;
    }

    public OrderTypeAdapter(Activity activity, int resource, int textViewResourceId, List<OrderTypeItem> objects) {
        super(activity, resource, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    public final View bindView(View convertView, int position) {
        OrderTypeViewHolder viewHolder;

        OrderTypeItem item = getItem(position);

        // A new row is inflated with no parent, so its root layout params are not resolved against
        // the spinner.
        if (convertView == null) {
            viewHolder = new OrderTypeViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_ordertypes_listitems, null, false);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.customOrderTypename);
            viewHolder.idText = (TextView) convertView.findViewById(R.id.customOrderTypeId);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderTypeViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(item.name);
        // The id is written into a TextView so that OrderTypeSelectedListener3 can read it back
        // from the selected row.
        viewHolder.idText.setText(item.id);

        // The preferences are read again on every bind, so style changes show on the next redraw.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", activity.MODE_PRIVATE);
        String fontBody= sharedPreferences.getString("PageStylesBodyFont", "");
        String fontColor= sharedPreferences.getString("PageStylesBodyTextColor", "");
        // An empty font name keeps the layout's font.
        if (!fontBody.equalsIgnoreCase("")) {
            Typeface tf = null;
            String assetFont = null;


            // Matching ignores case; a font name not in this list leaves assetFont null and the
            // layout default font.
            if (fontBody.equalsIgnoreCase("Arial")) {
                assetFont = "fonts/arial.ttf";
            } else if (fontBody.equalsIgnoreCase("Courier New")) {
                assetFont = "fonts/courier new.ttf";
            } else if (fontBody.equalsIgnoreCase("Georgia")) {
                assetFont = "fonts/georgia regular.ttf";
            } else if (fontBody.equalsIgnoreCase("Times New Roman")) {
                assetFont = "fonts/times new roman regular.ttf";
            } else if (fontBody.equalsIgnoreCase("Trebuchet MS")) {
                assetFont = "fonts/Trebuchet MS.ttf";
            } else if (fontBody.equalsIgnoreCase("Verdana")) {
                assetFont = "fonts/verdana regular.ttf";
            } else if (fontBody.equalsIgnoreCase("Cambria")) {
                assetFont = "fonts/cambria.ttf";
            } else if (fontBody.equalsIgnoreCase("Franklin Gothic Book")) {
                assetFont = "fonts/franklin gothic book.ttf";
            }

            if (assetFont != null) {
                // A new Typeface is loaded from assets on each bind and applied to the name only,
                // never to the id.
                tf = Typeface.createFromAsset(activity.getAssets(), assetFont);
                viewHolder.nameText.setTypeface(tf);
            }
        }

        // Must be a string Color.parseColor accepts, such as "#RRGGBB", or parseColor throws; an
        // empty value leaves the layout's color.
        if(!fontColor.equalsIgnoreCase(""))
            viewHolder.nameText.setTextColor(Color.parseColor(fontColor));

        return convertView;
    }


}
