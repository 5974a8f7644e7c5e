/*
 * Supplies one-line rows that show each string of values in the given typeface and colour, for a
 * spinner or list. The two constructors differ only in the activity type they accept; both store
 * the list and style and fetch a LayoutInflater. getView reuses recycled rows through a
 * LabelViewHolder tag.
 */
package app.widget;

import android.content.Context;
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

import java.util.ArrayList;

public class ChoiceAdapter extends BaseAdapter {
    public static class LabelViewHolder{

        public TextView label;
    }
    /**
     * Used directly, not copied; the position indexes it in getCount, getItem and getView.
     */
    public ArrayList<String> values;
    public LayoutInflater inflater;
public Typeface typeface;
    /**
     * Parsed with Color.parseColor on every bind, so an unparseable value throws there rather than
     * in the constructor.
     */
    public String textColor;
    public ChoiceAdapter(FragmentActivity menu,  ArrayList<String> values,Typeface typeface,String textColor, String choiceTitle) {
        this.values= values;
        this.textColor=textColor;

this.typeface =typeface;
        inflater = (LayoutInflater) menu
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public ChoiceAdapter(FoodOrderingCategeryItemDetails menu,  ArrayList<String> values,Typeface typeface,String textColor, String choiceTitle) {
        this.values= values;
        this.textColor=textColor;

        this.typeface =typeface;
        inflater = (LayoutInflater) menu
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        LabelViewHolder view = null;
        View v = convertView;

        // The label is inflated and looked up only for a new row; recycled rows carry their holder
        // as the tag.
        if(v == null) {
            view = new LabelViewHolder();
              v = inflater.inflate(R.layout.spinner_text, null);
            view.label = (TextView) v.findViewById(R.id.SpinnerItem);
            v.setTag(view);
        }
        else
            view= (LabelViewHolder) v.getTag();
        view.label.setTypeface(typeface);
        view.label.setTextColor(Color.parseColor(textColor));
        view.label.setText(values.get(pos));
        return v;
    }





}
