/*
 * Backs an autocomplete field with item names fetched from an ItemNameStore. Its filter sends the
 * typed text, together with queryKind and accountId, to getLookups, then swaps the returned list
 * into items, which getCount, getItem and getView all read. Each row is inflated fresh with a
 * white background and black text. It takes the body font named in the "PageStyles" preferences
 * when that name maps to a bundled asset.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.menu.FontLoader;
import app.common.ItemNameStore;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;

import java.util.ArrayList;

public class AutoCompleteAdapter extends ArrayAdapter
{
    /**
     * Source of suggestions; each adapter builds its own instance in the constructor.
     */
    public ItemNameStore lookup;
    public Activity activity;
    /**
     * Current suggestions, replaced whole by publishResults; the superclass's own list is never
     * filled here, so counts and rows come only from this field.
     */
    public ArrayList<String> items;
    /**
     * queryKind and accountId are fixed at construction and passed unchanged to every lookup.
     */
    public String queryKind;
    public String accountId;

    /**
     * The three constructors differ only in the activity type they accept; each stores the
     * activity for inflating rows and reading preferences.
     */
    public AutoCompleteAdapter(MenuGridOrderActivity activityx,int textViewResourceId,String queryKindx, String accountIdx)
    {
        super(activityx,textViewResourceId);
        this.lookup = new ItemNameStore();
        this.activity = activityx;
        this.queryKind = queryKindx;
        this.accountId = accountIdx;
    }

    public AutoCompleteAdapter(MenuGridOrderMenuActivity activityx, int textViewResourceId,String queryKindx,String accountIdx)
    {
        super(activityx,textViewResourceId);
        this.lookup = new ItemNameStore();
        this.activity = activityx;
        this.queryKind = queryKindx;
        this.accountId = accountIdx;
    }
    public AutoCompleteAdapter(MenuListsActivityOrder activityx, int textViewResourceId,String queryKindx,String accountIdx)
    {
        super(activityx,textViewResourceId);
        this.lookup = new ItemNameStore();
        this.activity = activityx;
        this.queryKind = queryKindx;
        this.accountId = accountIdx;
    }

    /**
     * items is only assigned by publishResults, so calling this before the first filter pass
     * with a non-null constraint throws a NullPointerException.
     */
    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the suggestion string at position, which must be below items.size().
        return this.items.get(position);
    }


    @Override
    public Filter getFilter()
    {
        // performFiltering runs on the filter's worker thread and only builds the new list;
        // items is swapped in publishResults on the UI thread.
        Filter arrFilter = new Filter()
        {
            @Override
            public FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0, so publishResults keeps the
                // previous items but still invalidates the list.
                if(constraint != null) {
                    // getLookups runs here, off the UI thread; its list becomes both the values
                    // and, by its size, the count.
                    ArrayList<String> found = lookup.getLookups(constraint.toString(),queryKind,accountId);
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results)
            {
                try
                {
                    if(results != null && results.values != null)
                    {
                        items = (ArrayList<String>) results.values;
                    }
                    // A positive count redraws the rows; zero, for example a query with no
                    // matches, leaves an empty items list and invalidates the dropdown.
                    if(results != null && results.count > 0)
                    {
                        notifyDataSetChanged();
                    }
                    else
                    {
                        notifyDataSetInvalidated();
                    }
                }
                catch (Exception e)
                {

                }
            }
        };

        return arrFilter;
    }

    /**
     * convertView is not reused: every call inflates a new row and rereads the font preference.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.autocomplete_list_item, null);
        // Colours are set before the font, so a missing or unlisted font still leaves black text
        // on white.
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView text = (TextView) view.findViewById(R.id.autocompleteText);
        text.setTextColor(Color.BLACK);

        String bdyFont;
        String bdyTxtColor;
        String fontName = null;
        SharedPreferences pagesharedpreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        bdyFont = pagesharedpreferences.getString("PageStylesBodyFont", "");
        bdyTxtColor = pagesharedpreferences.getString("PageStylesBodyTextColor", "");

        // An unlisted font name leaves fontName null, and the default typeface is kept.
        if(!bdyFont.equalsIgnoreCase("")) {

            // Names match ignoring case, so "verdana" or "VERDANA" both load "fonts/verdana
            // regular.ttf".
            if (bdyFont.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (bdyFont.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (bdyFont.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (bdyFont.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (bdyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (bdyFont.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            }else if (bdyFont.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            }else if (bdyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }
            if (fontName != null) {
                FontLoader.applyFontFromAsset(activity, fontName, text);
            }
        }
        try
        {
            // An index outside items, or items still null, is caught, and the row keeps the text
            // from its layout.
            text.setText(items.get(position));
        }
        catch (Exception e)

        {

        }
        return view;
    }
}
