/*
 * Serves two kinds of list rows, chosen by the constructor used and recorded in kind. Kind 0 shows
 * labels from an ArrayList, inflating a spinner_items row on every call and styling it from the
 * PageStyles preferences. Kind 1 shows location names from a String array in
 * supportfragment_locations rows, reusing convertView and applying a font name given at
 * construction. The untyped fields data and context1 hold different objects for each kind, and
 * each method switches on kind before casting them.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

//adapter for spinner
public class TextItemAdapter extends BaseAdapter {
	// 0: labels list with an inflater, 1: location names with a font name
	public final int kind;
	public Context context;
	/**
	 * Kind 0 keeps the label ArrayList here; kind 1 keeps the font name String.
	 */
	public Object data;
	/**
	 * Kind 0 keeps the LayoutInflater from the constructor's context here; kind 1 keeps the array
	 * of location names.
	 */
	public Object context1;

	public TextItemAdapter(Context context11,
                           ArrayList yourlabels2) {
		this.kind = 0;
		this.context = context11;
		this.data = yourlabels2;
		// The inflater is fetched once here and reused by every kind-0 call to getView.
		this.context1 = (LayoutInflater) context11.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public TextItemAdapter(FragmentActivity activity,
			String[] spinnerlocationName, String custom_font) {
		this.kind = 1;
		this.context = activity;
		this.context1 = spinnerlocationName;
		this.data=custom_font;
	}

	@Override
	public int getCount() {
		switch (kind) {
			case 0:
				return ((ArrayList) data).size();
			default:
				// Kind 1 counts the name array, so every entry gets a row, empty names included.
				return ((String[]) context1).length;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the label or the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (kind) {
			case 0: {
				// A fresh row is inflated on every call and convertView is ignored; the
				// preferences are also read again for each row.
				View gridView = ((LayoutInflater) context1).inflate(R.layout.spinner_items, null);

				TextView keyword = (TextView) gridView.findViewById(R.id.SpinnerTextview);

				keyword.setText((CharSequence) ((ArrayList) data).get(position));

		        //used for font styles
				SharedPreferences pagestylesPref = context.getSharedPreferences(
						"PageStyles", Context.MODE_PRIVATE);
				String bodyFont = pagestylesPref.getString("PageStylesBodyFont", "");
				String bodyTextColor = pagestylesPref.getString(
						"PageStylesBodyTextColor", "");
				if (!bodyFont.equalsIgnoreCase("")) {

		            String mSelectedStyle = bodyFont.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
		                   :bodyFont.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
		                    :bodyFont.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
		                    :bodyFont.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
		                    :bodyFont.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
		                    :bodyFont.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
		                    :bodyFont.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
		                    :bodyFont.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;

		            // An unrecognised font name keeps the TextView's current typeface.
		            Typeface mtyface = mSelectedStyle != null ? Typeface.createFromAsset(context.getAssets(),mSelectedStyle) : keyword.getTypeface();

					keyword.setTypeface(mtyface);
				}
				if (!bodyTextColor.equalsIgnoreCase("")) {
					keyword.setTextColor(Color.parseColor(bodyTextColor));
				}
				return gridView;
			}
			default: {
				View rowView;
				if (convertView == null) {
					rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.supportfragment_locations, null);
				} else {
					// A recycled row keeps its previous text and typeface until they are
					// overwritten below.
					rowView = convertView;
				}
				TextView locationName = (TextView) rowView.findViewById(R.id.loctionnametxt);
				String customFont = (String) data;
				if (!customFont.equalsIgnoreCase("")) {
		            String mSelectedStyle = customFont.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
		                   :customFont.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
		                    :customFont.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
		                    :customFont.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
		                    :customFont.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
		                    :customFont.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
		                    :customFont.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
		                    :customFont.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;
					if (mSelectedStyle != null) {
						locationName.setTypeface(Typeface.createFromAsset(context.getAssets(), mSelectedStyle));
					}
				}
				String name = ((String[]) context1)[position];
				// An empty name leaves the text as inflated or, on a recycled row, as the previous
				// row's name.
				if (!name.equalsIgnoreCase("")) {
					locationName.setText(name);
				}
				return rowView;
			}
		}
	}

}
