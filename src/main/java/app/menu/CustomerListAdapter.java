/*
 * Lists customer rows of name, email and phone, each with a label view, styled from one font name
 * and two colors given at construction. getView reuses or inflates a row, fills the three value
 * views from the item's map and applies the value color and font. The label views get the label
 * color and the same font. A font name becomes an asset path through a fixed table of eight names.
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
import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerListAdapter extends BaseAdapter {

	/**
	 * Activity used to inflate rows and load font assets.
	 */
	public Activity context;
	/**
	 * One map per row, read with the keys CustomerName, Email and PhoneNumber.
	 */
	public ArrayList<HashMap<String, String>> items;
	/**
	 * fontName and primaryFontName both hold the constructor's font name. fontPath and
	 * secondaryFontPath hold the asset paths resolved from it and keep their values across getView
	 * calls.
	 */
	public String fontPath, secondaryFontPath, fontName, primaryFontName, textColor,
			secondaryTextColor;

	public LayoutInflater inflater;

	/**
	 * The third argument colors the label views and the fourth colors the value views. All three
	 * strings must be non-null, because getView calls equalsIgnoreCase on them.
	 */
	public CustomerListAdapter(UsersList standardArrayAdapter,
			ArrayList items2, String labelTextColor, String valueTextColor,
			String fontNameValueText) {
		context = standardArrayAdapter;
		items = items2;
		fontName = fontNameValueText;
		primaryFontName = fontNameValueText;
		textColor = valueTextColor;
		secondaryTextColor = labelTextColor;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// One row per map in items.
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the row's map itself.
		return items.get(position);
	}

	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}

	/**
	 * A convertView that is passed in must have the users_list_items layout, because its views are
	 * looked up by id.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final View view;
		if (convertView == null)
			view = inflater.inflate(R.layout.users_list_items, null);
		else
			view = convertView;

		TextView CustomerName = (TextView) view.findViewById(R.id.CustomerName);
		TextView Email = (TextView) view.findViewById(R.id.Email);
		TextView PhoneNumber = (TextView) view.findViewById(R.id.PhoneNumber);
		TextView CustomerNametxt = (TextView) view
				.findViewById(R.id.CustomerNametxt);
		TextView Emailtxt = (TextView) view.findViewById(R.id.Emailtxt);
		TextView PhoneNumbertxt = (TextView) view
				.findViewById(R.id.PhoneNumbertxt);

		HashMap<String, String> resultp = new HashMap<String, String>();
		resultp = items.get(position);
		CustomerName.setText(resultp.get("CustomerName"));
		Email.setText(resultp.get("Email"));
		PhoneNumber.setText(resultp.get("PhoneNumber"));

		// An empty font name skips font setting for the value views.
		if (!(primaryFontName.equalsIgnoreCase(""))) {
			if (primaryFontName.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (primaryFontName.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			// A name outside the table leaves the path null, so a null typeface is set. A match
			// loads a new Typeface from the assets on every call; for example, "Georgia" loads
			// fonts/georgia regular.ttf.
			Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(context.getAssets(),
					fontPath);
			CustomerName.setTypeface(typeface);
			Email.setTypeface(typeface);
			PhoneNumber.setTypeface(typeface);

		}

		// A non-empty color must be in a form Color.parseColor reads, such as "#336699", or it
		// throws IllegalArgumentException.
		if (!(textColor.equalsIgnoreCase(""))) {
			CustomerName.setTextColor(Color.parseColor(textColor));
			Email.setTextColor(Color.parseColor(textColor));
			PhoneNumber.setTextColor(Color.parseColor(textColor));
		}

		// The same table is applied to the label views. Because both names come from one argument,
		// both paths resolve to the same file.
		if (!(fontName.equalsIgnoreCase(""))) {
			if (fontName.equalsIgnoreCase("Arial")) {
				secondaryFontPath = "fonts/arial.ttf";
			} else if (fontName.equalsIgnoreCase("Courier New")) {
				secondaryFontPath = "fonts/courier new.ttf";
			} else if (fontName.equalsIgnoreCase("Georgia")) {
				secondaryFontPath = "fonts/georgia regular.ttf";
			} else if (fontName.equalsIgnoreCase("Times New Roman")) {
				secondaryFontPath = "fonts/times new roman regular.ttf";
			} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
				secondaryFontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontName.equalsIgnoreCase("Verdana")) {
				secondaryFontPath = "fonts/verdana regular.ttf";
			} else if (fontName.equalsIgnoreCase("Cambria")) {
				secondaryFontPath = "fonts/cambria.ttf";
			} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
				secondaryFontPath = "fonts/franklin gothic book.ttf";
			}

			Typeface typeface = secondaryFontPath == null ? null : Typeface.createFromAsset(context.getAssets(),
					secondaryFontPath);
			CustomerNametxt.setTypeface(typeface);
			Emailtxt.setTypeface(typeface);
			PhoneNumbertxt.setTypeface(typeface);

		}
		// Label color, from the constructor's third argument.
		if (!secondaryTextColor.equalsIgnoreCase("")) {
			CustomerNametxt.setTextColor(Color.parseColor(secondaryTextColor));
			Emailtxt.setTextColor(Color.parseColor(secondaryTextColor));
			PhoneNumbertxt.setTextColor(Color.parseColor(secondaryTextColor));

		}
		return view;
	}

}
