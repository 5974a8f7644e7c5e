/*
 * Supplies rows for a list or spinner of OptionItem choices, each showing the item name and,
 * unless the price is empty or zero, the price behind a currency symbol. getView inflates a row
 * only when no view is recycled and keeps its two text views in an ItemViewHolder tag, so later
 * binds skip the lookups. The currency symbol is read from the stored activity's
 * RestaurantCurrency preferences on every bind.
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

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ChildChoiceSpinnerAdapter extends BaseAdapter {
    /**
     * Read on each call, not copied, so edits to this list appear once notifyDataSetChanged is
     * called.
     */
    public ArrayList<OptionItem> items;
    public static class ItemViewHolder{
        public TextView nameView;
        public TextView priceView;
    }
    /**
     * Kept to reach shared preferences for the currency symbol while binding prices.
     */
    public Activity activity;
    public LayoutInflater inflater;
public Typeface typeface;
    /**
     * Must be a colour string that Color.parseColor accepts, such as #RRGGBB, or every bind throws
     * IllegalArgumentException.
     */
    public String textColor;
    public ChildChoiceSpinnerAdapter(FoodOrderingCategeryItemDetails activity, ArrayList<OptionItem> items, Typeface typeface, String textColor, String choiceTitle) {
    this.activity= activity;
        this.items= items;
        this.textColor=textColor;

this.typeface =typeface;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ItemViewHolder view = null;
        View v = convertView;

        if(v == null) {
            view = new ItemViewHolder();
              v = inflater.inflate(R.layout.spinner_adapter_items, null);
            view.nameView = (TextView) v.findViewById(R.id.Optionname);
            view.priceView = (TextView) v.findViewById(R.id.code);
            v.setTag(view);
        }
        else
            view= (ItemViewHolder) v.getTag();
        view.nameView.setTypeface(typeface);
        view.priceView.setTypeface(typeface);

        view.nameView.setTextColor(Color.parseColor(textColor));
        view.priceView.setTextColor(Color.parseColor(textColor));
        OptionItem option= items.get(pos);
        // Zero is matched only in these four spellings; e.g. 0.000 or 00 still shows a price.
        if(option.price.equalsIgnoreCase("")
                ||option.price.equalsIgnoreCase("0.0")
                ||option.price.equalsIgnoreCase("0.00")
                ||option.price.equalsIgnoreCase("0"))
            view.priceView.setVisibility(View.GONE);
        else {
            // Reset because a recycled view may come from a zero-price row that was hidden.
            view.priceView.setVisibility(View.VISIBLE);
            SharedPreferences sharedprefs = activity
                    .getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            // Falls back to $ when no currency has been stored.
            String Currency = sharedprefs.getString("Currency", "$");
            String pattern = "0.00";
            String text="";

            DecimalFormat decimalFormat = DecimalFormatFactory.createDecimalFormat(pattern,2);

            // Throws NumberFormatException if the price is not a number, e.g. free.
            String formattedString = decimalFormat.format(Double
                    .valueOf(option.price));
            text += Currency + formattedString ;
            view.priceView.setText(text);
        }
        view.nameView.setText(option.itemName);
        return v;
    }





}
