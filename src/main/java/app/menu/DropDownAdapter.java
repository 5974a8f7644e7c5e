/*
 * Shows a list of strings in a dropdown, one row per string, each row inflated from
 * drop_down_list_row and reused through a ViewHolder kept in the row's tag. Each bind sets the row
 * text. When the configured settings are non-empty, it then maps the font name to a font file
 * under the assets folder and applies the text colour. Font name and colour are fixed at
 * construction, so every row gets the same styling.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;

public class DropDownAdapter extends BaseAdapter
{
    public Context context = null;
    public final ArrayList<String> items;
    public final LayoutInflater inflater;
    public String textColor;
    public String fontName;
    public String fontPath;
    /**
     * Holds whichever row's holder was bound last; getView overwrites it on each call before using
     * it.
     */
    public ViewHolder holder;

    public DropDownAdapter(Context context, final ArrayList<String> objects,String textColor,String fontName)
    {
        this.context = context;
        // Copies the caller's list, so later changes to that list do not appear here; a null list
        // makes addAll throw NullPointerException.
        this.items = new ArrayList<>();
        this.items.addAll(objects);
        this.inflater = LayoutInflater.from(context);
        this.textColor = textColor;
        this.fontName = fontName;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated only when there is none to recycle; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drop_down_list_row, null);

            holder = new ViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.tablesize);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // Both fontName and textColor must be non-null, since equalsIgnoreCase is called on them;
        // an empty string skips that styling step.
        if (!fontName.equalsIgnoreCase("")) {

            if (fontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            }  else if (fontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            }  else if (fontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            }  else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            }  else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // A name outside the table leaves fontPath as it was, so with no earlier match the
            // label is given a null typeface; a matched asset is loaded again on every bind.
            Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(context.getAssets(), fontPath);
            holder.label.setTypeface(typeface);
        }
        if(!textColor.equalsIgnoreCase("")) {
            holder.label.setTextColor(Color.parseColor(textColor));
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView label;
    }
}
