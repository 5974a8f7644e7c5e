package menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

/**
 * Rows of a menu category: name, price and description of each item (maps keyed "Name",
 * "Price", "Description", "ImageUrl", "Id", "EntityType"), with the id and entity type kept in
 * hidden views for the row's click handler. Even and odd rows take their own colours when set.
 */
public class MenuListAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<HashMap<String, String>> items;
    public final int defaultIndex;
    public final String foreColour, backgroundColor, bodyFontStyle, evenRowColor, evenRowTextColor,
            oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, length;

    public MenuListAdapter(Activity activity, ArrayList<HashMap<String, String>> items, int defaultIndex,
                           String foreColour, String backgroundColor, String bodyFontStyle,
                           String evenRowColor, String evenRowTextColor, String oddRowColor,
                           String oddRowTextColor, String sectionBarColor, String sectionBarTextColor,
                           String length) {
        this.activity = activity;
        this.items = items;
        this.defaultIndex = defaultIndex;
        this.foreColour = foreColour;
        this.backgroundColor = backgroundColor;
        this.bodyFontStyle = bodyFontStyle;
        this.evenRowColor = evenRowColor;
        this.evenRowTextColor = evenRowTextColor;
        this.oddRowColor = oddRowColor;
        this.oddRowTextColor = oddRowTextColor;
        this.sectionBarColor = sectionBarColor;
        this.sectionBarTextColor = sectionBarTextColor;
        this.length = length;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    /**
     * Null and "" both count as not set.
     */
    private static boolean set(String s) {
        return s != null && !s.equalsIgnoreCase("");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the last item, so every view below is set on each call.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.info_menu_list_item, parent, false);
        }
        HashMap<String, String> item = items.get(position);
        TextView name = row.findViewById(R.id.productname);
        TextView price = row.findViewById(R.id.pricedetails);
        TextView description = row.findViewById(R.id.producydesc);
        TextView itemId = row.findViewById(R.id.itemId);
        TextView entityType = row.findViewById(R.id.entitytype);
        ImageView image = row.findViewById(R.id.productimage);

        name.setText(item.get("Name"));
        // Id and EntityType go into hidden views so the row's click handler can read them back.
        itemId.setText(item.get("Id"));
        entityType.setText(item.get("EntityType"));
        description.setText(item.get("Description"));
        String type = item.get("EntityType");
        // Sub-categories lead to another list and have no price of their own.
        boolean isCategory = type != null && (type.equalsIgnoreCase("SubCategory") || type.equalsIgnoreCase("SubSubCategory"));
        // Cleared explicitly so a reused row does not keep the previous item's price.
        price.setText(isCategory ? "" : item.get("Price"));

        String imageUrl = item.get("ImageUrl");
        // Hidden when there is no URL, so a reused row does not show the previous image.
        if (set(imageUrl)) {
            image.setVisibility(View.VISIBLE);
            // Glide.with(activity) ties the load to the activity's lifecycle; a failed load shows
            // imgnotavailable.
            Glide.with(activity).load(imageUrl).error(R.drawable.imgnotavailable).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // Position 0 counts as even: rows 0, 2 and 4 take the even colours.
        boolean even = position % 2 == 0;
        String rowColor = even ? evenRowColor : oddRowColor;
        String textColor = even ? evenRowTextColor : oddRowTextColor;
        // A row with no text colour of its own falls back to foreColour.
        if (!set(textColor)) {
            textColor = foreColour;
        }
        // Color.parseColor throws on text it cannot read; the row then keeps any colours already
        // set before the failure.
        try {
            if (set(rowColor)) {
                row.setBackgroundColor(Color.parseColor(rowColor));
            }
            if (set(textColor)) {
                int c = Color.parseColor(textColor);
                name.setTextColor(c);
                price.setTextColor(c);
                description.setTextColor(c);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return row;
    }
}
