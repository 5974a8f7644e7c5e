/*
 * Supplies rows for a list or spinner of OptionItem2 entries, each showing displayName and, when
 * the price is not empty or zero, the price after a currency symbol. Both constructors store the
 * same state and differ only in the activity type. getView inflates spinner_adapter_items only
 * when nothing is recycled and caches its name and price views in an OptionViewHolder tag. On
 * every bind it reapplies typeface and colour and reads the currency from the activity's
 * RestaurantCurrency preferences.
 */
package app.widget;

import app.menu.DecimalFormatFactory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DropdownAdapter extends BaseAdapter {
    public static class OptionViewHolder{

        public TextView nameView;
        public TextView priceView;
    }
    /**
     * Each row reads displayName and price from these entries; the list is used as given, not
     * copied.
     */
    public ArrayList<OptionItem2> options;
    /**
     * Needed for the RestaurantCurrency preferences read while binding.
     */
    public Activity activity;
    public LayoutInflater inflater;
public Typeface typeface;
    /**
     * Passed to Color.parseColor on every bind, so it must be a form such as #RRGGBB or getView
     * throws.
     */
    public String textColor;
    public DropdownAdapter(FragmentActivity activity, ArrayList<OptionItem2> options, Typeface typeface, String textColor, String choiceTitle) {
    this.activity= activity;
        this.options= options;
        this.textColor=textColor;

this.typeface =typeface;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Same as the FragmentActivity constructor: it keeps the activity for preferences and fetches
     * the inflater from it.
     */
    public DropdownAdapter(FoodOrderingCategeryItemDetails activity, ArrayList<OptionItem2> options, Typeface typeface, String textColor, String choiceTitle) {
        this.activity= activity;
        this.options= options;
        this.textColor=textColor;

        this.typeface =typeface;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        OptionViewHolder view = null;
        View v = convertView;

        if(v == null) {
            view = new OptionViewHolder();
              v = inflater.inflate(R.layout.spinner_adapter_items, null);
            view.nameView = (TextView) v.findViewById(R.id.Optionname);
            view.priceView = (TextView) v.findViewById(R.id.code);
            v.setTag(view);
        }
        else
            view= (OptionViewHolder) v.getTag();
        view.nameView.setTypeface(typeface);
        view.priceView.setTypeface(typeface);

        view.nameView.setTextColor(Color.parseColor(textColor));
        view.priceView.setTextColor(Color.parseColor(textColor));
        OptionItem2 option=options.get(pos);
        // Empty, 0, 0.0 and 0.00 hide the price; other spellings of zero are still formatted and
        // shown.
        if(option.price.equalsIgnoreCase("")
                ||option.price.equalsIgnoreCase("0.0")
                ||option.price.equalsIgnoreCase("0.00")
                ||option.price.equalsIgnoreCase("0"))
            view.priceView.setVisibility(View.GONE);
        else {
            // A recycled row may still be GONE from an earlier zero-price entry, so visibility is
            // set on both branches.
            view.priceView.setVisibility(View.VISIBLE);
            SharedPreferences sharedprefs = activity
                    .getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            // The symbol defaults to $ when none was saved.
            String Currency = sharedprefs.getString("Currency", "$");
            String pattern = "0.00";
            String text="";

            DecimalFormat decimalFormat = DecimalFormatFactory.createDecimalFormat(pattern,2);

            // Double.valueOf throws NumberFormatException for a non-numeric price, and the
            // exception propagates out of getView.
            String formattedString = decimalFormat.format(Double
                    .valueOf(option.price));
            text += Currency + formattedString ;
            view.priceView.setText(text);
        }
        view.nameView.setText(option.displayName);
        return v;
    }





}
