/*
 * Shows one event's details, taken from extras in the launching Intent, and styles the screen from
 * the "PageStyles" shared preferences. onCreate does all the work in order: it binds the views,
 * reads the event and style strings, fills the text fields, and attaches the two button handlers.
 * It then loads the event image and background with Glide, colours the title bar and status bar,
 * and applies fonts. The calendar and directions handlers read the event fields at tap time and
 * check the static Internet_Service.isOnline flag first. When that flag is false, they show a
 * LoadingDialog whose button retries the same action.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.LocationTracker;
import app.menu.StatusBarColorizer;
import cache.ImageCache;
import app.mapui.LoadingDialog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class EventDetails extends Activity {
	public TextView headerTitle;
	public Context mContext;
	public Typeface bodyTypeface;
	public String bodyFont;
	public String buttonFont;
	public String headerFont;
	public String buttonFontPath;
	public String buttonTextColor;
	public String buttonColor;
	public String backgroundColor;
	public String headerTextColor;
	public String bodyTextColor;
	public String bodyFontPath;
	/**
	 * The event fields hold the raw Intent strings and stay null when an extra is missing. The
	 * calendar and directions handlers read them again each time they run.
	 */
	public String eventName;
	/**
	 * Starts empty and is overwritten only when reverse geocoding finds an address, so a failed
	 * lookup reuses the address from an earlier tap.
	 */
	public String currentAddress = "";
	public String eventDescription;
	public String eventDate;
	public String eventVenue;
	public String eventImageUrl;
	public String eventOrganizer;
	public String eventTime;
	/**
	 * eventStartDate and eventEndDate are parsed as year-month-day only when the calendar button
	 * is tapped. eventDate is only displayed.
	 */
	public String eventEndDate;
	public String eventStartDate;
	public TextView descriptionText;
	public TextView dateText;
	public TextView locationText;
	public TextView hostText;
	public TextView timeText;
	public ImageView eventImage;
	public TextView labelText1;
	public TextView labelText3;
	public TextView labelText4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that code which needs a Context, such as the Glide call below, has one outside
		// the anonymous listeners.
		this.mContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_details);
		LayoutInflater inflater = (LayoutInflater) this.mContext
				.getSystemService("layout_inflater");
		this.headerTitle = ((TextView) findViewById(R.id.Header));
		this.descriptionText = ((TextView) findViewById(R.id.eventdescription));
		this.hostText = ((TextView) findViewById(R.id.eventhost));
		this.eventImage = ((ImageView) findViewById(R.id.eventimage));
		this.dateText = ((TextView) findViewById(R.id.eventdate));
		this.timeText = ((TextView) findViewById(R.id.eventTime));
		this.locationText = ((TextView) findViewById(R.id.eventlocation));
		Button mButton_directions = (Button) findViewById(R.id.Directions);
		Button mButton_save = (Button) findViewById(R.id.SavetoCalender);
		this.labelText1 = ((TextView) findViewById(R.id.textView1));
		this.labelText3 = ((TextView) findViewById(R.id.textView3));
		this.labelText4 = ((TextView) findViewById(R.id.textView4));
		// Each extra is read by key. A key that is absent yields null, and that null is stored
		// unchanged.
		Intent i = getIntent();
		String IntentEventid = i.getStringExtra("EventId");
		this.eventName = i.getStringExtra("EventName");
		this.eventDate = i.getStringExtra("EventDatestr");
		this.eventDescription = i.getStringExtra("Description");
		this.eventOrganizer = i.getStringExtra("EventOrganizer");
		this.eventImageUrl = i.getStringExtra("EventImageUrl");
		this.eventVenue = i.getStringExtra("Venue");
		this.eventTime = i.getStringExtra("EventTime");
		this.eventEndDate = i.getStringExtra("EventEndDatestr");
		this.eventStartDate = i.getStringExtra("EventStartDate");
		IntentExtras.readFourExtras(i, "PageName", "AppName", "CompanyName",
				"UserId");
		IntentExtras.readFourExtras(i, "FirstName", "LastName", "UserEmail",
				"AddressId");
		IntentExtras.readFourExtras(i, "EMPLOYEEUSERID", "EMPLOYEEMAILID",
				"EMPLOYEENAME", "EMPLOYEEADDRID");
		IntentExtras.readFourExtras(i, "KEY_COMPANYID", "Logo", "AppId",
				"FontSize");
		this.bodyFont = i.getStringExtra("FontStyle");
		this.buttonFont = IntentExtrasReader.getLastStringExtra(i, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		this.headerFont = IntentExtrasReader.getLastStringExtra(i, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		i.getStringExtra("HeaderFontWeight");
		this.buttonTextColor = i.getStringExtra("ButtonTextColor");
		this.buttonColor = i.getStringExtra("TabColor");
		this.backgroundColor = i.getStringExtra("bgColor");
		this.bodyTextColor = i.getStringExtra("ForeColour");
		this.headerTextColor = i.getStringExtra("HeaderTextColor");

		// Each style field set from the Intent above is reassigned here, so the preference values
		// win. A missing key yields "", and every later style check tests for "" to choose a
		// default.
		SharedPreferences Pagestyle = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		this.backgroundColor = Pagestyle.getString("PageStylesBackgroundColor", "");
		final String background_Colour_image_string = Pagestyle
				.getString("PageStylesBackgroundImageUrl", "");
		this.bodyFont = Pagestyle.getString("PageStylesBodyFont", "");
		this.bodyTextColor = Pagestyle.getString("PageStylesBodyTextColor", "");
		this.buttonColor = Pagestyle.getString("PageStylesButtonColor", "");
		final String button_highLight_color = Pagestyle.getString(
				"PageStylesButtonHighlightColor", "");
		final String button_oppacity_color = Pagestyle.getString(
				"PageStylesButtonOpacity", "");
		final String button_Shadow_Color = Pagestyle.getString(
				"PageStylesButtonShadowColor", "");
		this.buttonTextColor = Pagestyle.getString("PageStylesButtonTextColor", "");
		this.buttonFont = Pagestyle.getString("PageStylesButtonTextFont", "");
		final String mHeaderShow_String = Pagestyle.getString(
				"PageStylesShowTitle", "");
		this.headerTextColor = Pagestyle.getString("PageStylesTextColor", "");
		final String Title_bar_color_string = Pagestyle.getString(
				"PageStylesTitleBarColor", "");
		this.headerFont = Pagestyle.getString("PageStylesTitleBarFont", "");
		// Only the AppName value is read from "Homesettings", into a local.
		SharedPreferences settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		String mHomesettings_Appname = settings.getString("AppName", "");

		this.descriptionText.setText(this.eventDescription);
		this.dateText.setText(this.eventDate);
		this.timeText.setText(this.eventTime);
		this.hostText.setText(this.eventOrganizer);
		this.locationText.setText(this.eventVenue);
		this.headerTitle.setText(this.eventName);

		// Builds a calendar insert request from the event fields. The same parsing runs again
		// inside the offline retry handler, so any format change must be made in both places.
		mButton_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read when the button is tapped, not when the screen opens.
				if (Internet_Service.isOnline) {
					// Each date must split on "-" into at least three numeric parts. Fewer parts
					// throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
					// NumberFormatException. Neither is caught here.
					String[] from2_date_Strings = EventDetails.this.eventStartDate
							.split("-");
					int begin_yr_int = Integer.valueOf(from2_date_Strings[0])
							.intValue();
					int begin_mon_int = Integer.valueOf(from2_date_Strings[1])
							.intValue();
					int begin_date_int = Integer.valueOf(from2_date_Strings[2])
							.intValue();

					String[] from_date_Strings = EventDetails.this.eventEndDate.split("-");
					int end_yr_int = Integer.valueOf(from_date_Strings[0])
							.intValue();
					int end_mon_int = Integer.valueOf(from_date_Strings[1])
							.intValue();
					int end_date_int = Integer.valueOf(from_date_Strings[2])
							.intValue();

					// The time must be space-separated as start, marker, separator, end, marker.
					// For example, "10:30 AM - 12:15 PM" gives start 10:30 AM and end 12:15 PM.
					// Token 2 is skipped, and fewer than five tokens throw.
					String time = EventDetails.this.eventTime;
					String[] from_time_Strings = time.split(" ");
					String[] mtime_stringsb = from_time_Strings[0].split(":");

					String b_hr_str = mtime_stringsb[0];
					String b_min_str = mtime_stringsb[1];
					String b_am_str = from_time_Strings[1];

					String[] mtime_stringse = from_time_Strings[3].split(":");

					String e_hr_str = mtime_stringse[0];
					String e_min_str = mtime_stringse[1];
					String e_am_str = from_time_Strings[4];

					// getInstance starts at the current moment, so seconds and milliseconds keep
					// their current values. Field 9 is AM_PM, 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 10
					// HOUR, 12 MINUTE. A marker other than AM or PM leaves AM_PM as it was at the
					// current time.
					Calendar cal_b = Calendar.getInstance();
					if (b_am_str.equalsIgnoreCase("AM")) {
						cal_b.set(9, 0);
					} else if (b_am_str.equalsIgnoreCase("PM")) {
						cal_b.set(9, 1);
					}
					cal_b.set(1, begin_yr_int);
					// Calendar months count from 0, so a month part of "05" is stored as 4.
					cal_b.set(2, begin_mon_int - 1);
					cal_b.set(5, begin_date_int);
					// Calendar.HOUR runs 0-11, so "12" must map to 0
					cal_b.set(10, Integer.valueOf(b_hr_str).intValue() % 12);
					cal_b.set(12, Integer.valueOf(b_min_str).intValue());

					Calendar cal_e = Calendar.getInstance();
					if (e_am_str.equalsIgnoreCase("AM")) {
						cal_e.set(9, 0);
					} else if (e_am_str.equalsIgnoreCase("PM")) {
						cal_e.set(9, 1);
					}
					cal_e.set(1, end_yr_int);
					cal_e.set(2, end_mon_int - 1);
					cal_e.set(5, end_date_int);
					// For "12:15 PM", 12 % 12 is 0, and with PM that is 12:15 in the afternoon.
					// For "12:15 AM", it is 00:15.
					cal_e.set(10, Integer.valueOf(e_hr_str).intValue() % 12);
					cal_e.set(12, Integer.valueOf(e_min_str).intValue());

					// An EDIT action with the event item MIME type asks the calendar app to open a
					// prefilled event editor. The begin and end times are epoch milliseconds, and
					// the rule with COUNT=1 gives a single occurrence.
					Intent intent = new Intent("android.intent.action.EDIT");

					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime", cal_b.getTimeInMillis());
					intent.putExtra("allDay", false);
					intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
					intent.putExtra("endTime", cal_e.getTimeInMillis());
					intent.putExtra("title", EventDetails.this.eventName);
					intent.putExtra("eventLocation", EventDetails.this.eventVenue);
					intent.putExtra("description", EventDetails.this.eventDescription);
					EventDetails.this.startActivity(intent);
				} else {

					// When offline, a LoadingDialog is shown with the page's button styling. Its
					// static button and dialog fields are then given the listeners below.
					LoadingDialog.show(EventDetails.this,
							EventDetails.this.bodyFont, EventDetails.this.buttonFont,
							EventDetails.this.buttonColor, EventDetails.this.buttonTextColor,
							button_Shadow_Color, button_oppacity_color,
							button_highLight_color);
					// The retry acts only if the flag has become true by the time of the tap.
					// Otherwise the tap does nothing and the dialog stays open.
					LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isOnline) {
								// The dialog is cancelled before parsing, so it closes even if the
								// parsing below throws.
								LoadingDialog.dialog.cancel();

								String[] from2_date_Strings = EventDetails.this.eventStartDate.split("-");
								int begin_yr_int = Integer.valueOf(
										from2_date_Strings[0]).intValue();
								int begin_mon_int = Integer.valueOf(
										from2_date_Strings[1]).intValue();
								int begin_date_int = Integer.valueOf(
										from2_date_Strings[2]).intValue();

								String[] from_date_Strings = EventDetails.this.eventEndDate.split("-");
								int end_yr_int = Integer.valueOf(
										from_date_Strings[0]).intValue();
								int end_mon_int = Integer.valueOf(
										from_date_Strings[1]).intValue();
								int end_date_int = Integer.valueOf(
										from_date_Strings[2]).intValue();

								String time = EventDetails.this.eventTime;
								String[] from_time_Strings = time.split(" ");
								String[] mtime_stringsb = from_time_Strings[0]
										.split(":");

								String b_hr_str = mtime_stringsb[0];
								String b_min_str = mtime_stringsb[1];
								String b_am_str = from_time_Strings[1];

								String[] mtime_stringse = from_time_Strings[3]
										.split(":");

								String e_hr_str = mtime_stringse[0];
								String e_min_str = mtime_stringse[1];
								String e_am_str = from_time_Strings[4];

								Calendar cal_b = Calendar.getInstance();
								if (b_am_str.equalsIgnoreCase("AM")) {
									cal_b.set(9, 0);
								} else if (b_am_str.equalsIgnoreCase("PM")) {
									cal_b.set(9, 1);
								}
								cal_b.set(1, begin_yr_int);
								cal_b.set(2, begin_mon_int - 1);
								cal_b.set(5, begin_date_int);
								cal_b.set(10, Integer.valueOf(b_hr_str)
										.intValue() % 12);
								cal_b.set(12, Integer.valueOf(b_min_str)
										.intValue());

								Calendar cal_e = Calendar.getInstance();
								if (e_am_str.equalsIgnoreCase("AM")) {
									cal_e.set(9, 0);
								} else if (e_am_str.equalsIgnoreCase("PM")) {
									cal_e.set(9, 1);
								}
								cal_e.set(1, end_yr_int);
								cal_e.set(2, end_mon_int - 1);
								cal_e.set(5, end_date_int);
								cal_e.set(10, Integer.valueOf(e_hr_str)
										.intValue() % 12);
								cal_e.set(12, Integer.valueOf(e_min_str)
										.intValue());

								Intent intent = new Intent("android.intent.action.EDIT");

								intent.setType("vnd.android.cursor.item/event");
								intent.putExtra("beginTime",
										cal_b.getTimeInMillis());
								intent.putExtra("allDay", false);
								intent.putExtra("rrule",
										"FREQ=DAILY;COUNT=1");
								intent.putExtra("endTime",
										cal_e.getTimeInMillis());
								intent.putExtra("title",	EventDetails.this.eventName);
								intent.putExtra("eventLocation",
										EventDetails.this.eventVenue);
								intent.putExtra("description",
										EventDetails.this.eventDescription);
								EventDetails.this.startActivity(intent);
							}
						}
					});
					// Returning true for every key consumes all keys, so BACK
					// is the only key that closes the dialog.
					LoadingDialog.dialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(
										DialogInterface arg0, int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										LoadingDialog.dialog.dismiss();
									}
									return true;
								}
							});
				}
			}
		});
		// Builds a route request from the device's reverse-geocoded position to the event venue.
		// The offline branch repeats the same lookup inside its retry handler.
		mButton_directions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Internet_Service.isOnline) {

					try {
						// Looks up the device position and reverse-geocodes it into a start
						// address. If no address is found, or a NullPointerException or
						// IOException occurs, currentAddress keeps its previous value, empty on
						// the first use.
						LocationTracker currentLocation = new LocationTracker(
								EventDetails.this);
						double latitude = currentLocation.getLatitude();
						double longitude = currentLocation.getLongitude();
							Geocoder geoCoder = new Geocoder(
									EventDetails.this, Locale.getDefault());
							
							// At most one result is requested. The platform Geocoder throws
							// IOException when its backend cannot be reached, and that falls into
							// the catch below.
							List<Address> addresses = geoCoder
									.getFromLocation(latitude,longitude, 1);
							// Up to three address lines, as many as the Address has, are joined
							// with spaces.
							if (addresses.size() > 0) {
								EventDetails.this.currentAddress = "";
								for (int i = 0; i < 3 && i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
									EventDetails.this.currentAddress += (i > 0 ? " " : "") + addresses.get(0).getAddressLine(i);
								}
							}
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// The addresses are URL-encoded before they are concatenated into the query.
					String uri = "http://maps.google.com/maps?saddr="
							+ new StringBuilder(
									Uri.encode(String.valueOf(EventDetails.this.currentAddress)))
									.append("&daddr=").toString()
							+ new StringBuilder(Uri.encode(String
									.valueOf(EventDetails.this.eventVenue))).append("")
									.toString();

					// setClassName sends the VIEW intent only to the maps app's MapsActivity. If
					// that activity is not installed, startActivity throws
					// ActivityNotFoundException, which is not caught here.
					Intent intent = new Intent("android.intent.action.VIEW", Uri
									.parse(uri));
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");

					EventDetails.this.startActivity(intent);
				} else {
					LoadingDialog.show(EventDetails.this,
							EventDetails.this.bodyFont, EventDetails.this.buttonFont,
							EventDetails.this.buttonColor, EventDetails.this.buttonTextColor,
							button_Shadow_Color, button_oppacity_color,
							button_highLight_color);
					LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isOnline) {
								// As in the calendar retry, the dialog is closed only once the
								// flag reads online. It is closed before the location lookup
								// starts.
								LoadingDialog.dialog.cancel();

								try {
									LocationTracker currentLocation = new LocationTracker(
											EventDetails.this);
									double latitude = currentLocation
											.getLatitude();
									double longitude = currentLocation
											.getLongitude();
				
										Geocoder geoCoder = new Geocoder(
												EventDetails.this, Locale.getDefault());
										
										List<Address> addresses = geoCoder
												.getFromLocation(latitude,
														longitude, 1);
										if (addresses.size() > 0) {
											EventDetails.this.currentAddress = "";
											for (int i = 0; i < 3 && i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
												EventDetails.this.currentAddress += (i > 0 ? " " : "") + addresses.get(0).getAddressLine(i);
											}
										}
								} catch (NullPointerException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								String uri = "http://maps.google.com/maps?saddr="
										+ new StringBuilder(
												Uri.encode(String.valueOf(EventDetails.this.currentAddress))).append(
												"&daddr=").toString()
										+ new StringBuilder(
												Uri.encode(String.valueOf(EventDetails.this.eventVenue)))
												.append("").toString();

								Intent intent = new Intent(
										"android.intent.action.VIEW", Uri.parse(uri));
								intent.setClassName(
										"com.google.android.apps.maps",
										"com.google.android.maps.MapsActivity");

								EventDetails.this.startActivity(intent);
							}
						}
					});

					LoadingDialog.dialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(
										DialogInterface arg0, int keyCode,
										KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK)
										LoadingDialog.dialog.dismiss();
									return true;
								}
							});
				}
			}
		});
		RelativeLayout mRelativeLayout_Title = (RelativeLayout) findViewById(R.id.title);
		// Clears any bitmap the layout set, so nothing shows until Glide finishes or the view is
		// hidden.
		this.eventImage.setImageBitmap(null);
		Context context = getApplicationContext();
		Map<String, Bitmap> imageViews = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());
		// imageViews, memoryCache, cache and executorService are created here but are not used
		// further in this method.
		HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<>();
		ImageCache cache = new ImageCache(context, 20);
		ExecutorService executorService = Executors.newFixedThreadPool(5);
		// eventImageUrl must not be null, because it is dereferenced here. An empty URL hides the
		// image view instead of loading it.
		if (!this.eventImageUrl.equalsIgnoreCase("")) {
			// Glide loads off the main thread and sets the image when ready. It ties the request
			// to the lifecycle of mContext, which is this Activity.
			Glide.with(this.mContext).load(this.eventImageUrl).into(this.eventImage);
		} else {
			this.eventImage.setVisibility(View.GONE);
			this.eventImage.setImageBitmap(null);
		}
		final ImageView left = (ImageView) findViewById(R.id.tbackbtn);
		final RelativeLayout mRelativeLayout_BG = (RelativeLayout) findViewById(R.id.BgImageLayout);
		// A background image URL takes precedence over the background colour. The colour is used,
		// with white as the default, only when no image is configured.
		if (!background_Colour_image_string.equalsIgnoreCase("")) {
			RequestBuilder<Drawable> builder = Glide.with(this).asDrawable();
			builder=builder.load(background_Colour_image_string);
			builder.into(new CustomTarget<Drawable>(){
			
				// Left empty, so a cleared request leaves the last drawable set as the layout
				// background.
				@Override
				public void onLoadCleared(Drawable placeholder)
				{
				}
				@Override
				public void onResourceReady(Drawable resource,
						Transition<? super Drawable> transition)
				{
					mRelativeLayout_BG.setBackground(resource);
				}
			});

			
		} else {
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException for anything else.
			mRelativeLayout_BG
					.setBackgroundColor(!this.backgroundColor.equalsIgnoreCase("") ? Color
							.parseColor(this.backgroundColor) : Color.WHITE);
		}
		// The body text colour is applied to the five detail fields and the three label views
		// together. When no colour is set, they keep their layout colours.
		int forecolor = 0;
		if (!this.bodyTextColor.equalsIgnoreCase("")) {
			forecolor = Color.parseColor(this.bodyTextColor);
			this.descriptionText.setTextColor(forecolor);
			this.hostText.setTextColor(forecolor);
			this.dateText.setTextColor(forecolor);
			this.timeText.setTextColor(forecolor);
			this.locationText.setTextColor(forecolor);
			this.labelText1.setTextColor(forecolor);
			this.labelText3.setTextColor(forecolor);
			this.labelText4.setTextColor(forecolor);
		}
		// Only the text "true", in any case, shows the header. Any other non-empty value takes the
		// hidden branch below, just as an empty value takes the final else.
		if (!mHeaderShow_String.equalsIgnoreCase("")) {
			if (mHeaderShow_String.equalsIgnoreCase("true")) {
				this.headerTitle.setVisibility(View.VISIBLE);
				if (!Title_bar_color_string.equalsIgnoreCase("")) {
					mRelativeLayout_Title.setBackground(AppUtils
							.buildSolidBackground(Title_bar_color_string));
					mRelativeLayout_Title.setElevation(getResources()
							.getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					// FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
					// set before a status-bar colour takes effect.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status bar uses each channel scaled by 0.8 and rounded. For example,
					// #3366CC gives r 51→41, g 102→82 and b 204→163.
					int color = Color.parseColor(Title_bar_color_string);
					int a = Color.alpha(color);
					int r = Color.red(color);
					int g = Color.green(color);
					int b = Color.blue(color);
					float factor = 0.8F;

					int nr = Math.round(r * factor);
					int ng = Math.round(g * factor);
					int nb = Math.round(b * factor);

					int a2 = a ;
					int a3 = 255;
					// The arguments go in the order blue, 255, the original alpha, red, green,
					// then the window.
					StatusBarColorizer.applyStatusBarColor(nb, a3, a2, nr, ng,
							window);
				}
				// The font name must be one of the eight listed. Any other non-empty name leaves
				// fontname null, and the default typeface is used.
				if (!this.headerFont.equalsIgnoreCase("")) {
					String fontname = null;
					if (this.headerFont.equalsIgnoreCase("Arial")) {
						fontname = "fonts/arial.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Courier New")) {
						fontname = "fonts/courier new.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Georgia")) {
						fontname = "fonts/georgia regular.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Times New Roman")) {
						fontname = "fonts/times new roman regular.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Trebuchet MS")) {
						fontname = "fonts/Trebuchet MS.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Verdana")) {
						fontname = "fonts/verdana regular.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Cambria")) {
						fontname = "fonts/cambria.ttf";
					} else if (this.headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
						fontname = "fonts/franklin gothic book.ttf";
					}
					Typeface font = fontname == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							fontname);
					this.headerTitle.setTypeface(font);
				}
				// MULTIPLY with the header text colour tints the back arrow's pixels, so the arrow
				// matches the title text.
				if (!this.headerTextColor.equalsIgnoreCase("")) {
					this.headerTitle.setTextColor(Color.parseColor(this.headerTextColor));
					left.setColorFilter(Color.parseColor(this.headerTextColor),
							PorterDuff.Mode.MULTIPLY);
				}
			} else {
				// The title is hidden, and the status bar is derived from the page background
				// colour instead of the title bar colour.
				this.headerTitle.setVisibility(View.GONE);
				if (!this.backgroundColor.equalsIgnoreCase("")) {
					mRelativeLayout_Title.setBackground(AppUtils
							.buildSolidBackground(this.backgroundColor));
					mRelativeLayout_Title.setElevation(getResources()
							.getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int color;
					// When a background image is set, white is used as the colour to darken,
					// giving 204,204,204 after the 0.8 scale.
					if (background_Colour_image_string.equalsIgnoreCase("")) {
						color = Color.parseColor(this.backgroundColor);
					} else {
						color = Color.parseColor("#ffffff");
					}
					int a = Color.alpha(color);
					int r = Color.red(color);
					int g = Color.green(color);
					int b = Color.blue(color);
					float factor = 0.8F;

					int nr = Math.round(r * factor);
					int ng = Math.round(g * factor);
					int nb = Math.round(b * factor);

					int a2 = a ;
					int a3 = 255;
					StatusBarColorizer.applyStatusBarColor(nb, a3, a2, nr, ng,
							window);
				}
				mRelativeLayout_Title.setBackgroundColor(Color.TRANSPARENT);
				// Multiplying by black turns every opaque pixel of the back arrow black, so it
				// stays visible on a transparent title bar.
				left.setColorFilter(Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
			}

		} else {
			// No PageStylesShowTitle value was stored. This is handled exactly like a value other
			// than "true".
			this.headerTitle.setVisibility(View.GONE);
			if (!this.backgroundColor.equalsIgnoreCase("")) {
				mRelativeLayout_Title.setBackground(AppUtils
						.buildSolidBackground(this.backgroundColor));
				mRelativeLayout_Title.setElevation(getResources().getDimension(
						R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int color;
				if (background_Colour_image_string.equalsIgnoreCase("")) {
					color = Color.parseColor(this.backgroundColor);
				} else {
					color = Color.parseColor("#ffffff");
				}
				int a = Color.alpha(color);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				float factor = 0.8F;

				int nr = Math.round(r * factor);
				int ng = Math.round(g * factor);
				int nb = Math.round(b * factor);

				int a2 = a ;
				int a3 = 255;
				StatusBarColorizer.applyStatusBarColor(nb, a3, a2, nr, ng,
						window);
			}
			mRelativeLayout_Title.setBackgroundColor(Color.TRANSPARENT);
			left.setColorFilter(Color.parseColor("#000000"),
					PorterDuff.Mode.MULTIPLY);
		}
		// As with the header font, an unlisted font name leaves bodyFontPath null, and the default
		// typeface is used.
		if (!this.bodyFont.equalsIgnoreCase(""))

		{
			if (this.bodyFont.equalsIgnoreCase("Arial")) {
				this.bodyFontPath = "fonts/arial.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Courier New")) {
				this.bodyFontPath = "fonts/courier new.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Georgia")) {
				this.bodyFontPath = "fonts/georgia regular.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Times New Roman")) {
				this.bodyFontPath = "fonts/times new roman regular.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Trebuchet MS")) {
				this.bodyFontPath = "fonts/Trebuchet MS.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Verdana")) {
				this.bodyFontPath = "fonts/verdana regular.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Cambria")) {
				this.bodyFontPath = "fonts/cambria.ttf";
			} else if (this.bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
				this.bodyFontPath = "fonts/franklin gothic book.ttf";
			}
			// The one typeface is shared by all eight body views. bodyFontPath is kept in a field,
			// and it is null when the font name is not in the list above.
			this.bodyTypeface = this.bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), this.bodyFontPath);
			this.descriptionText.setTypeface(this.bodyTypeface);
			this.dateText.setTypeface(this.bodyTypeface);
			this.timeText.setTypeface(this.bodyTypeface);
			this.locationText.setTypeface(this.bodyTypeface);
			this.hostText.setTypeface(this.bodyTypeface);
			this.labelText1.setTypeface(this.bodyTypeface);
			this.labelText3.setTypeface(this.bodyTypeface);
			this.labelText4.setTypeface(this.bodyTypeface);
		}
		// The same eight font names map to the same asset paths as for the header and body. The
		// path is stored in buttonFontPath.
		if (!this.buttonFont.equalsIgnoreCase("")) {
			if (this.buttonFont.equalsIgnoreCase("Arial")) {
				this.buttonFontPath = "fonts/arial.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Courier New")) {
				this.buttonFontPath = "fonts/courier new.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Georgia")) {
				this.buttonFontPath = "fonts/georgia regular.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Times New Roman")) {
				this.buttonFontPath = "fonts/times new roman regular.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Trebuchet MS")) {
				this.buttonFontPath = "fonts/Trebuchet MS.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Verdana")) {
				this.buttonFontPath = "fonts/verdana regular.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Cambria")) {
				this.buttonFontPath = "fonts/cambria.ttf";
			} else if (this.buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
				this.buttonFontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface button_font = this.buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					this.buttonFontPath);
		}
		// The back arrow closes this screen, returning to whichever activity started it.
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				EventDetails.this.finish();
			}
		});
	}

	/**
	 * Passes every touch event straight to the Activity's own dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Key code 4 is KEYCODE_BACK. Only BACK reaches the superclass handler, which by default
	 * finishes the activity. Every other key returns false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case 4:
			super.onKeyDown(keycode, e);
			return true;
		}
		return false;
	}
}
