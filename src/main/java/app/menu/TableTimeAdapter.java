/*
 * Adapter for a drop-down of time periods. Each row shows a map's FromHour as its label and its
 * TimePeriodId in a second text view. The constructor stores the rows, a colour string and a font
 * name. getView styles only the label: it maps the font name to a bundled asset and parses the
 * colour string.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.TableListActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TableTimeAdapter extends BaseAdapter {

    public final Activity activity;
    /**
     * The inflater is static, so each new instance overwrites it in its constructor and all
     * instances share the latest one.
     */
    public static LayoutInflater inflater = null;
    public ArrayList<HashMap<String, String>> items;
    /**
     * The constructor overwrites these empty defaults with its arguments, and getView calls
     * equalsIgnoreCase on both, so neither may be passed as null.
     */
    public String textColor = "";
    public String fontName = "";
    /**
     * Kept across getView calls, so a path chosen for one row stays for the next.
     */
    public String selectedFont;

    public TableTimeAdapter(TableListActivity tableListActivity, ArrayList<HashMap<String, String>> hashMaps, String textColor, String fontName) {
        super();
        this.activity = tableListActivity;
        this.items = hashMaps;
        this.textColor = textColor;
        this.fontName = fontName;

        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // items must be non-null; an empty list yields no rows.
        return items.size();
    }

    /**
     * Returns the position, not the row map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View viewItem = convertView;

        // Inflating with a null parent drops the layout params on the row root.
        if (convertView == null)
            viewItem = inflater.inflate(R.layout.drop_down_list_row, null);
        TextView labelView = (TextView) viewItem.findViewById(R.id.tablesize);
        TextView valueView = (TextView) viewItem.findViewById(R.id.timeperiodid);
        HashMap<String, String> tempMenu = new HashMap<String, String>();
        tempMenu = items.get(position);
        // The map is read directly, and a missing FromHour or TimePeriodId gives empty text.
        labelView.setText(tempMenu.get("FromHour"));
        valueView.setText(tempMenu.get("TimePeriodId"));

        // An unrecognized font name keeps the previous selectedFont, which is null on first use
        // and then leaves the layout default typeface.
        if(!fontName.equalsIgnoreCase("")) {

            if (fontName.equalsIgnoreCase("Arial")) {
                selectedFont = "fonts/arial.ttf";

            } else if (fontName.equalsIgnoreCase("Courier New")) {
                selectedFont = "fonts/courier new.ttf";

            } else if (fontName.equalsIgnoreCase("Georgia")) {
                selectedFont = "fonts/georgia regular.ttf";

            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                selectedFont = "fonts/times new roman regular.ttf";

            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                selectedFont = "fonts/Trebuchet MS.ttf";

            } else if (fontName.equalsIgnoreCase("Verdana")) {
                selectedFont = "fonts/verdana regular.ttf";

            } else if (fontName.equalsIgnoreCase("Cambria")) {
                selectedFont = "fonts/cambria.ttf";

            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                selectedFont = "fonts/franklin gothic book.ttf";

            }


            if (selectedFont != null) {
                // A new Typeface is loaded from the asset for every row shown.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), selectedFont);
                labelView.setTypeface(typeface);
            }
        }


        // The colour must be a string that Color.parseColor accepts, such as one in #RRGGBB form,
        // or this throws IllegalArgumentException.
        if (!textColor.equalsIgnoreCase("")) {
            labelView.setTextColor(Color.parseColor(textColor));
        }
        return viewItem;
    }
}
