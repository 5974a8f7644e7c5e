/*
 * Fills rows of the drop_down_list_row layout. Each row gets a party-size label built from
 * partySizes and styled with the configured font and colour. Twelve other text fields are filled
 * from the row's map, such as TableName, CompanyName and PhoneNo. A row is inflated only when none
 * is recycled, but its views are looked up on every call. getCount follows the row maps, so
 * partySizes must hold at least that many entries.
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

public class TableListAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Kept by reference, unlike partySizes, which the constructor copies.
     */
    public ArrayList<HashMap<String, String>> rows = null;
    public String textColor;
    public String fontName;
    public String fontPath;
    public ArrayList<Integer> partySizes;
    /**
     * Static, so every instance shares one inflater and each constructor replaces it.
     */
    public static LayoutInflater inflater = null;

    public TableListAdapter(TableListActivity activity, ArrayList<Integer> sizes, ArrayList<HashMap<String, String>> data, String color, String font) {
        this.activity = activity;
        this.rows = data;
        this.textColor = color;
        this.fontName = font;
        // Copied, so the caller's list can change afterwards without affecting the labels.
        this.partySizes = new ArrayList(sizes);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.drop_down_list_row, null);
        }

        TextView textView2 = (TextView) rowView.findViewById(R.id.tablesize);

        TextView field1 = (TextView) rowView.findViewById(R.id.selectOption);
        TextView field2 = (TextView) rowView.findViewById(R.id.comapanyname);
        TextView field3 = (TextView) rowView.findViewById(R.id.comapanyid);
        TextView field4 = (TextView) rowView.findViewById(R.id.partysize);
        TextView field5 = (TextView) rowView.findViewById(R.id.state);
        TextView field6 = (TextView) rowView.findViewById(R.id.city);
        TextView field7 = (TextView) rowView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.line1);
        TextView field8 = (TextView) rowView.findViewById(R.id.line2);
        TextView field9 = (TextView) rowView.findViewById(R.id.zip);
        TextView field10 = (TextView) rowView.findViewById(R.id.phoneno);
        TextView field11 = (TextView) rowView.findViewById(R.id.tableid);
        TextView field12 = (TextView) rowView.findViewById(R.id.tableimage);

        HashMap<String, String> row = new HashMap();
        row = rows.get(position);
        // The singular is chosen by position, not by value: sizes [1, 2, 3] give "1 Person", "2
        // People" and "3 People".
        String partySizeDisplay = position == 0
                ? String.valueOf(partySizes.get(position)) + " Person"
                : String.valueOf(partySizes.get(position)) + " People";
        textView2.setText(partySizeDisplay);

        // fontName and textColor must be non-null. An empty value skips that step, and an
        // unmatched name keeps the earlier fontPath, if any.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) fontPath = "fonts/arial.ttf";
            else if (fontName.equalsIgnoreCase("Courier New")) fontPath = "fonts/courier new.ttf";
            else if (fontName.equalsIgnoreCase("Georgia")) fontPath = "fonts/georgia regular.ttf";
            else if (fontName.equalsIgnoreCase("Times New Roman")) fontPath = "fonts/times new roman regular.ttf";
            else if (fontName.equalsIgnoreCase("Trebuchet MS")) fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontName.equalsIgnoreCase("Verdana")) fontPath = "fonts/verdana regular.ttf";
            else if (fontName.equalsIgnoreCase("Cambria")) fontPath = "fonts/cambria.ttf";
            else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) fontPath = "fonts/franklin gothic book.ttf";
            // With no path yet, the label's typeface is left alone rather than cleared; a matched
            // path re-reads the asset on every call.
            if (this.fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), this.fontPath);
                textView2.setTypeface(typeface);
            }
        }
        // The colour string goes through parseColor, which throws IllegalArgumentException on text
        // it cannot read.
        if (!textColor.equalsIgnoreCase("")) textView2.setTextColor(Color.parseColor(textColor));
        // Each field shows the map value under its key; a missing key passes null to setText.
        field1.setText(row.get("TableName"));
        field2.setText(row.get("CompanyName"));
        field3.setText(row.get("Id"));
        field4.setText(row.get("PartySize"));
        field5.setText(row.get("State"));
        field6.setText(row.get("City"));
        field7.setText(row.get("Line1"));
        field8.setText(row.get("Line2"));
        field9.setText(row.get("Zip"));
        field10.setText(row.get("PhoneNo"));
        field11.setText(row.get("TableId"));
        field12.setText(row.get("Image"));

        return rowView;
    }
}
