/*
 * Binds a list of company address maps to rows showing name, street line, city, state and zip.
 * Each row has a directions button styled from the colour and font names passed in. A click checks
 * for a connection, reverse-geocodes the device position into a start address, and opens a maps
 * view from that start to the row's address; without a connection it shows an alert in the same
 * font. Style strings are compared with the empty string before use, so none may be null.
 * fontPath, buttonFontPath, typeface, directionsQuery and destinationAddress are shared by all
 * rows and clicks.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.DirectionsClass;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DirectionsAdapter extends BaseAdapter {
	/**
	 * Start address for the maps link, kept across clicks. A failed lookup therefore reuses the
	 * previous start, or the empty string before any success.
	 */
	public String destinationAddress = "";
	/**
	 * Written on every bind with that row's query, so it holds the last row bound; clicks read
	 * their own final copy instead.
	 */
	public String directionsQuery;
	public Typeface typeface;
	/**
	 * Asset path chosen from fontName. It persists between rows and is resolved again on every
	 * bind.
	 */
	public String fontPath;
	public String buttonFontPath;
	public Activity context;
	/**
	 * Each map is read by the keys CompanyName, Line1, City, State and Zip; a missing key gives
	 * null text.
	 */
	public ArrayList<HashMap<String, String>> items;
	public String textColor;
	public String buttonFontName;
	public String fontName;
	public String titleColor;
	public String buttonTextColor;
	public String buttonColor;
	public LayoutInflater inflater;

	/**
	 * The int argument is not stored. Non-empty colour strings must be accepted by
	 * Color.parseColor, for example "#FF0000".
	 */
	public DirectionsAdapter(DirectionsClass activity,
			ArrayList<HashMap<String, String>> list, int i, String titleColor2,
			String textColor2, String buttonTextColor2, String buttonColor2,
			String fontTypeStyle, String buttonfontTypeStyle) {
		context = activity;
		items = list;
		textColor = textColor2;
		buttonFontName = buttonfontTypeStyle;
		fontName = fontTypeStyle;
		titleColor = titleColor2;
		buttonTextColor = buttonTextColor2;
		buttonColor = buttonColor2;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count follows the items list directly, so list changes show up once the adapter
		// is notified.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the map, so callers that want row data must read items
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row is inflated only when no recycled view is given; the lookups below work on
		// either.
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_directions_items, null);
		}
		TextView companyname = (TextView) view.findViewById(R.id.companyname);
		TextView companyline1 = (TextView) view
				.findViewById(R.id.companyline1);
		TextView companycity = (TextView) view.findViewById(R.id.city);
		TextView companystate = (TextView) view.findViewById(R.id.state);
		TextView companyzip = (TextView) view.findViewById(R.id.zip);
		Button directions = (Button) view.findViewById(R.id.directions);
		// An empty colour string leaves the layout's own colour untouched.
		if (!titleColor.equalsIgnoreCase("")) {
			companyname.setTextColor(Color.parseColor(titleColor));
		}
		if (!textColor.equalsIgnoreCase("")) {
			companyline1.setTextColor(Color.parseColor(textColor));
			companycity.setTextColor(Color.parseColor(textColor));
			companystate.setTextColor(Color.parseColor(textColor));
			companyzip.setTextColor(Color.parseColor(textColor));
		}
		if (!fontName.equalsIgnoreCase("")) {
			// The match ignores case, so "arial" and "ARIAL" both pick fonts/arial.ttf.
			if (fontName.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (fontName.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (fontName.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (fontName.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontName.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (fontName.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			// A font name outside the list leaves fontPath at its previous value, or null on first
			// use, when no typeface is loaded.
			typeface = fontPath == null ? null : Typeface.createFromAsset(context.getAssets(), fontPath);
			companyname.setTypeface(typeface);
			companyline1.setTypeface(typeface);
			companycity.setTypeface(typeface);
			companystate.setTypeface(typeface);
			companyzip.setTypeface(typeface);
		}
		// The button font is chosen separately from the list font, from the same names and files.
		if (!buttonFontName.equalsIgnoreCase("")) {
			if (buttonFontName.equalsIgnoreCase("Arial")) {
				buttonFontPath = "fonts/arial.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Courier New")) {
				buttonFontPath = "fonts/courier new.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Georgia")) {
				buttonFontPath = "fonts/georgia regular.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
				buttonFontPath = "fonts/times new roman regular.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
				buttonFontPath = "fonts/Trebuchet MS.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Verdana")) {
				buttonFontPath = "fonts/verdana regular.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Cambria")) {
				buttonFontPath = "fonts/cambria.ttf";
			} else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
				buttonFontPath = "fonts/franklin gothic book.ttf";
			}
			// A Typeface is loaded from assets again on every bind.
			if (buttonFontPath != null) directions.setTypeface(Typeface.createFromAsset(context.getAssets(),
					buttonFontPath));
		}
		HashMap<String, String> song = new HashMap<String, String>();
		song = items.get(position);
		companyname.setText(song.get("CompanyName"));
		companyline1.setText(song.get("Line1"));
		String city = song.get("City");
		String state = song.get("State");
		String zip = song.get("Zip");
		companycity.setText(city);
		companystate.setText(state);
		companyzip.setText(zip);
		// This is the destination as "line1,city,state,zip". The shared field holds the last row
		// bound; the click below uses this row's own copy.
		final String rowQuery = companyline1.getText().toString() + ","
				+ companycity.getText().toString() + ","
				+ companystate.getText().toString() + ","
				+ companyzip.getText().toString();
		directionsQuery = rowQuery;
		if (!buttonColor.equalsIgnoreCase("")) {
			// Rounded background with 8 px corners and a 2 px stroke in the fill colour, so the
			// border blends into the fill.
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(buttonColor));
			gd.setCornerRadius(8);
			gd.setStroke(2, Color.parseColor(buttonColor));
			directions.setBackgroundDrawable(gd);
			// The text colour is parsed only when a button colour is set; an empty one keeps the
			// default.
			if (!buttonTextColor.equalsIgnoreCase("")) directions.setTextColor(Color.parseColor(buttonTextColor));
		}
		// A new listener is attached on every bind and replaces the one a recycled row carried, so
		// a click always uses this position's rowQuery.
		directions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connection is checked in the order Wi-Fi, mobile, then the active network; the
				// first connected one counts.
				boolean isInternetPresent = false;
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifi = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifi != null && wifi.isConnected()) {
					isInternetPresent = true;

				} else {
					NetworkInfo mobile = connectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (mobile != null && mobile.isConnected()) {
						isInternetPresent = true;

					} else {
						NetworkInfo activeNetwork = connectivityManager
								.getActiveNetworkInfo();
						isInternetPresent = activeNetwork != null
								&& activeNetwork.isConnected();
					}
				}
				if (isInternetPresent) {
					// The coordinates stay 0 if the tracker throws before assigning them.
					double latitude = 0;
					double longitude = 0;
					try {
						LocationTracker gps = new LocationTracker(context);
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						Geocoder geoCoder = new Geocoder(context,
								Locale.getDefault());
						// Asks for at most one match. An IOException, such as no geocoder service
						// or network, is printed and the old destinationAddress is kept.
						List<Address> address = geoCoder.getFromLocation(
								latitude, longitude, 1);
						// Up to three address lines, as many as the address has, are joined with
						// spaces.
						if (address.size() > 0) {
							// Reset before joining, so a new result fully replaces the old start.
							destinationAddress = "";
							// The check against getMaxAddressLineIndex stops early for shorter
							// addresses. That index is -1 when there are no lines, which leaves
							// the start empty.
							for (int i = 0; i < 3 && i <= address.get(0).getMaxAddressLineIndex(); i++) {
								destinationAddress += (i > 0 ? " " : "") + address.get(0).getAddressLine(i);
							}
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Both ends are URI-encoded. A row with Line1 "A", City "B", State "C" and Zip
					// "D" gives daddr=A%2CB%2CC%2CD, and an empty start gives saddr= with nothing
					// after it.
					String url = "http://maps.google.com/maps?saddr="
							+ Uri.encode(destinationAddress) + "&daddr=" + Uri.encode(rowQuery)
							+ "";
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
							.parse(url));
					// Pins the intent to the maps app's activity instead of letting the system
					// pick a handler.
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					context.startActivity(intent);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setMessage(
							"Please check your connection/signal to the internet.")
							.setNegativeButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					// show() comes before the view lookups because the dialog's message and button
					// views exist only once it is shown.
					AlertDialog alert = builder.create();
					alert.show();
					TextView message = (TextView) alert
							.findViewById(android.R.id.message);
					Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
					Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
					// Converts dimension pixels to a density-independent size. For example, 36 px
					// at density 3.0 gives 12, and the int cast drops a fraction, so 12.75 becomes
					// 12.
					float px_textsize = context.getResources().getDimension(
							R.dimen.alertdialog_buttons_text_size);
					float dp_textsize = px_textsize
							/ context.getResources().getDisplayMetrics().density;
					nbutton.setTextSize((int) dp_textsize);
					pbutton.setTextSize((int) dp_textsize);
					px_textsize = context.getResources().getDimension(
							R.dimen.alertdialog_message_text_size);
					dp_textsize = px_textsize
							/ context.getResources().getDisplayMetrics().density;
					message.setTextSize((int) dp_textsize);
					// A local path keeps the shared fontPath untouched; an unlisted name passes
					// null to FontUtil.
					String dialogFontPath = null;
					if (!fontName.equalsIgnoreCase("")) {
						if (fontName.equalsIgnoreCase("Arial")) {
							dialogFontPath = "fonts/arial.ttf";
						} else if (fontName.equalsIgnoreCase("Courier New")) {
							dialogFontPath = "fonts/courier new.ttf";
						} else if (fontName.equalsIgnoreCase("Georgia")) {
							dialogFontPath = "fonts/georgia regular.ttf";
						} else if (fontName
								.equalsIgnoreCase("Times New Roman")) {
							dialogFontPath = "fonts/times new roman regular.ttf";
						} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
							dialogFontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontName.equalsIgnoreCase("Verdana")) {
							dialogFontPath = "fonts/verdana regular.ttf";
						} else if (fontName.equalsIgnoreCase("Cambria")) {
							dialogFontPath = "fonts/cambria.ttf";
						} else if (fontName
								.equalsIgnoreCase("Franklin Gothic Book")) {
							dialogFontPath = "fonts/franklin gothic book.ttf";
						}
						FontUtil.applyTypeface(context, dialogFontPath, nbutton, pbutton, message);
					}
				}
			}
		});
		return view;
	}
}
