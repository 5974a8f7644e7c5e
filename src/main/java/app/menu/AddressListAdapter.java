/*
 * Turns a list of string maps, one per saved address, into rows inflated from user_address_items.
 * Each row shows the address type and a one-line summary, and has separate views for the id and
 * each address field. Of the many styling arguments the constructor receives, it keeps only the
 * activity, the list, a font colour and a font family. The font family is mapped to a bundled .ttf
 * asset and the colour is parsed on every getView. Each row's edit image gets a
 * DeleteClickListener that holds this adapter and later reads its activity and fontName.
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
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.UserAddresses;

import java.util.ArrayList;
import java.util.HashMap;

public // Outer class
	class AddressListAdapter extends BaseAdapter {
		/**
		 * Stores fontcolour, not the textColor argument, as the text colour, and fontfamily as the
		 * font name; every other styling argument is ignored. Neither may be null, because getView
		 * calls equalsIgnoreCase on both.
		 */
		public AddressListAdapter(UserAddresses userAddressesActivity,
				ArrayList<HashMap<String, String>> userAddresseslist,
				String textColor, String buttonColor, String fontStyle,
				String companyType, String tabColor, String buttonTextColor,
				String bgImage, String bgColor, String buttontextcolour,
				String buttoncolour, String buttonhighlight,
				String buttonborder, ArrayList<String> buttontexts,
				ArrayList<String> buttonurl, ArrayList<String> backgroundimage,
				ArrayList<String> backgroundColor,
				ArrayList<String> fname_detail, String fontcolour,
				String fontfamily, String editbgcolor, String updatebgcolor,
				String remindlaterbgcolor, String cancelbordercolor, String rewardsOption,
				String footerColor) {

			activity = userAddressesActivity;
			addresses = userAddresseslist;
			this.textColor = fontcolour;
			fontName = fontfamily;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public Activity activity;
		public ArrayList<HashMap<String, String>> addresses;
		public LayoutInflater inflater;
		public String textColor, fontName;
		/**
		 * Stays null until the first getView with a recognised font name. It keeps its value for
		 * later rows, which is harmless while fontName cannot change.
		 */
		public String fontAsset;

		public Typeface mTypeface;

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the boxed position rather than the address map, so callers must index
			// addresses themselves.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			View vi = convertView;
			// A recycled row is reused as is and only a fresh one is inflated; every field below
			// is set again, so no earlier row's text stays behind.
			if (convertView == null)
				vi = inflater.inflate(R.layout.user_address_items, null);

			TextView addressType = (TextView) vi.findViewById(R.id.addressName);
			TextView userAddress = (TextView) vi.findViewById(R.id.userAddress);

			TextView AddressIDTxt = (TextView) vi.findViewById(R.id.AddresId);
			TextView line1TxtView = (TextView) vi
					.findViewById(R.id.AddresLine1);
			TextView line2TxtView = (TextView) vi
					.findViewById(R.id.Addresline2);
			TextView state = (TextView) vi.findViewById(R.id.AddresState);
			TextView city = (TextView) vi.findViewById(R.id.AddresCity);
			TextView zip = (TextView) vi.findViewById(R.id.AddresZip);
			TextView countryTxtView = (TextView) vi.findViewById(R.id.Country);

			ImageView editimage = (ImageView) vi
					.findViewById(R.id.editAddressimage);

			HashMap<String, String> song = new HashMap<String, String>();
			// The keys read from this map are AddressType, AddressId, Line1, Line2, State, City,
			// Zip and Country.
			song = addresses.get(position);

			// An empty name skips typeface work. The match ignores case, so "arial" and "ARIAL"
			// both map to fonts/arial.ttf.
			if (!fontName.equalsIgnoreCase("")) {
				if (fontName.equalsIgnoreCase("Arial")) {
					fontAsset = "fonts/arial.ttf";
				} else if (fontName.equalsIgnoreCase("Courier New")) {
					fontAsset = "fonts/courier new.ttf";
				} else if (fontName.equalsIgnoreCase("Georgia")) {
					fontAsset = "fonts/georgia regular.ttf";
				} else if (fontName.equalsIgnoreCase("Times New Roman")) {
					fontAsset = "fonts/times new roman regular.ttf";
				} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
					fontAsset = "fonts/Trebuchet MS.ttf";
				} else if (fontName.equalsIgnoreCase("Verdana")) {
					fontAsset = "fonts/verdana regular.ttf";
				} else if (fontName.equalsIgnoreCase("Cambria")) {
					fontAsset = "fonts/cambria.ttf";
				} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
					fontAsset = "fonts/franklin gothic book.ttf";
				}

				// A name outside the list leaves fontAsset null, and the layout's default font is
				// kept.
				if (fontAsset != null) {
					mTypeface = Typeface.createFromAsset(activity.getAssets(),
							fontAsset);
					addressType.setTypeface(mTypeface);
					userAddress.setTypeface(mTypeface);
				}
			}

			// Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
			// on text it cannot parse. Only the type and summary views are recoloured.
			if (!textColor.equalsIgnoreCase("")) {
				addressType.setTextColor(Color.parseColor(textColor));
				userAddress.setTextColor(Color.parseColor(textColor));
			}
			addressType.setText(song.get("AddressType"));
			AddressIDTxt.setText(song.get("AddressId"));
			line1TxtView.setText(song.get("Line1"));
			line2TxtView.setText(song.get("Line2"));
			state.setText(song.get("State"));
			city.setText(song.get("City"));
			zip.setText(song.get("Zip"));
			countryTxtView.setText(song.get("Country"));

			String address;
			// Line2 must be present in the map, since a null value would throw here. When it is
			// empty it is left out of the summary. The nested calls pass the keys in the order
			// Line1, State, City, Zip, with ", " before State and City and " " before Zip.
			if (song.get("Line2").equalsIgnoreCase("")) {
				StringBuilder builder = new StringBuilder();
				address = builder.append((String) StringMapLookup.appendAndGet(
						builder,
						(String) StringMapLookup.appendAndGet(
								builder,
								(String) StringMapLookup.appendAndGet(
										builder, song.get("Line1"), ", ",
										song, "State"),
								", ", song, "City"), " ", song, "Zip")).toString();
			} else {
				StringBuilder builder = new StringBuilder();
				address = builder.append((String) StringMapLookup.appendAndGet(
						builder,
						(String) StringMapLookup.appendAndGet(
								builder,
								(String) StringMapLookup.appendAndGet(
										builder,
										(String) StringMapLookup.appendAndGet(
												builder, song.get("Line1"), ", ",
												song, "Line2"), ", ", song, "State"),
								", ", song, "City"), " ", song, "Zip")).toString();
			}
			userAddress.setText(address);
			// A new listener is attached on every bind so that it carries this row's current
			// position and views, even when the row is recycled.
			editimage.setOnClickListener(new DeleteClickListener(this, editimage,
					AddressIDTxt, position));
			return vi;
		}

	}
