/*
 * Shows one restaurant location's opening hours, address, distance, service type and
 * open-or-closed status, styled from saved page-style settings. onCreate applies the style, wires
 * the back button and sends the first of three chained service requests, all keyed by the location
 * id from the "RestaurantName&Icon" preferences. Each response comes back through responseListener
 * and is routed by method name: parseTimePeriods starts fetchHours, parseHours starts
 * fetchRestaurantInfo, and parseRestaurantInfo builds the screen and dismisses the progress
 * indicator that fetchHours showed. The chain only moves forward if each parse step reaches its
 * next fetch, so an exception earlier in a step ends it there.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.IntentExtrasReader;
import app.menu.OrderSession;
import app.menu.StatusBarColorizer;
import app.menu.WorkingDaysAdapter;
import app.drawable.AppUtils;
import app.home.LocationSearchFragment;
import network.ResponseListener;
import network.ServiceRequest;
import app.mapui.ExpandableItem;
import app.mapui.RestaurantInfoAdapter;
import app.mapui.LoadingDialog;
import com.google.gson.Gson;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity holding the style strings read in onCreate as fields, so that the parse callbacks that
 * run later can reuse the body font and colours when they fill in the views.
 */
public class HoursActivity extends Activity {
	/**
	 * Filled by parseHours (weekDay) and parseRestaurantInfo (the rest), and written to the
	 * "HoursPage" preferences.
	 */
	public String weekDay, kidFriendly, waiterService, wifiAvailable,
			priceRange, locationId;
	public TextView line1View, cityStateZipView, milesView, pickupOrDeliveryView,
			openOrClosedView;
	public RecyclerView recyclerView;
	/**
	 * Location list read back from the default preferences under "LIST"; used only to set the
	 * open-or-closed label.
	 */
	public ArrayList<HashMap<String, String>> hoursList;
	public String backgroundColor;
	public String buttonColor;
	public String buttonTextColor;
	public String textColor;
	public String titleBarFont;
	public String bodyFont;
	public String bodyTextColor;
	public String buttonTextFont;
	public ListView listView;
	/**
	 * Hour rows for the list adapter; parseHours appends to it and nothing here clears it.
	 */
	public ArrayList<HashMap<String, String>> hours = new ArrayList<HashMap<String, String>>();
	public String timePeriodName;
	/**
	 * One slot per time period from the first response, in server order: the period's name if it
	 * is the default period, otherwise an empty string.
	 */
	public ArrayList<String> timePeriodNames = new ArrayList<String>();
	/**
	 * Period names already given a heading row, so that only the first row of each period carries
	 * the name.
	 */
	public ArrayList<String> addedTimePeriodNames = new ArrayList<String>();
	public HashMap<String, String> hoursEntry;

	/**
	 * Single listener shared by all three requests; the method name passed with each request picks
	 * the parser that runs.
	 */
	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject object, String methodName) {
			try {
				// Names are matched without regard to case, and a name matching none of the three
				// is ignored.
				if (methodName.equalsIgnoreCase("GetRestaurantTimePeriodsNew")) {
					parseTimePeriods(object);
				} else if (methodName
						.equalsIgnoreCase("GetRestaurantHoursAndTimePeriodsByLocationId")) {
					parseHours(object);
				} else if (methodName
						.equalsIgnoreCase("GetRestaurantInfoByLocationId")) {
					parseRestaurantInfo(object);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		// Failures are ignored, so a failed request stops the chain with no message to the user.
		@Override
		public void onError() {
		}

	};

	/**
	 * Reads the style settings, styles the header and background, hooks up the back button and the
	 * views, then sends only the time-period request; everything after that waits for its
	 * response.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workingdays_list_main);
		Intent intent = getIntent();

		String CompanyName = intent.getStringExtra("CompanyName");
		String userName = intent.getStringExtra("AppName");

		IntentExtrasReader.readFourExtras(intent, "UserId", "FirstName", "LastName",
				"UserEmail");

		IntentExtrasReader.readFourExtras(intent, "AddressId", "EMPLOYEEUSERID",
				"EMPLOYEEMAILID", "EMPLOYEENAME");

		String empaddrid = intent.getStringExtra("EMPLOYEEADDRID");
		String pageName = intent.getStringExtra("PageName");

		OrderSession mSession = OrderSession.instance();

		TextView tv = (TextView) findViewById(R.id.Header);
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);

		ImageView back = (ImageView) findViewById(R.id.tbackbtn);

		// Every style value defaults to an empty string, and the checks below read an empty string
		// as "not set".
		SharedPreferences mSharedPrefs = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		String backgroundColorString = mSharedPrefs.getString(
				"PageStylesBackgroundColor", "");
		backgroundColor = backgroundColorString;
		String backgroundImageUrlString = mSharedPrefs.getString(
				"PageStylesBackgroundImageUrl", "");
		String bodyFontString = mSharedPrefs.getString("PageStylesBodyFont", "");
		bodyFont = bodyFontString;
		String bodyTextColorString = mSharedPrefs.getString(
				"PageStylesBodyTextColor", "");
		bodyTextColor = bodyTextColorString;
		String buttonColorString = mSharedPrefs.getString(
				"PageStylesButtonColor", "");
		buttonColor = buttonColorString;
		String buttonHighlightColorString = mSharedPrefs.getString(
				"PageStylesButtonHighlightColor", "");
		String buttonOpacityString = mSharedPrefs.getString(
				"PageStylesButtonOpacity", "");
		String buttonShadowColorString = mSharedPrefs.getString(
				"PageStylesButtonShadowColor", "");
		String buttonTextColorString = mSharedPrefs.getString(
				"PageStylesButtonTextColor", "");
		buttonTextColor = buttonTextColorString;
		String buttonTextFontString = mSharedPrefs.getString(
				"PageStylesButtonTextFont", "");
		buttonTextFont = buttonTextFontString;
		String commonSettings = mSharedPrefs.getString(
				"PageStylesCommonSettings", "");
		String pageNameString = mSharedPrefs.getString("PageStylesPageName", "");
		String showTitle = mSharedPrefs.getString("PageStylesShowTitle", "");
		String textString = mSharedPrefs.getString("PageStylesTextColor", "");
		textColor = textString;
		String titleBarColor = mSharedPrefs.getString("PageStylesTitleBarColor",
				"");
		String titleBarFontString = mSharedPrefs.getString(
				"PageStylesTitleBarFont", "");

		titleBarFont = titleBarFontString;

		SharedPreferences mSharedPrefs1 = getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);

		String themestyle = mSharedPrefs1.getString("ThemeStyle", "");
		String appname = mSharedPrefs1.getString("AppName", "");
		String appid = mSharedPrefs1.getString("AppId", "");
		String companyid = mSharedPrefs1.getString("CompanyId", "");

		// The location id set here is the only key sent in all three requests.
		SharedPreferences mSharedPrefs5 = getSharedPreferences(
				"RestaurantName&Icon", MODE_PRIVATE);
		locationId = mSharedPrefs5.getString("locationid", "");

		final LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		// A background image URL takes priority over the background colour; if there is neither,
		// the layout is white. The image loads on its own schedule, and a failed load leaves the
		// layout without a background.
		if (!backgroundImageUrlString.equalsIgnoreCase("")) {
			try {
				RequestBuilder target = Glide.with(this)
						.asDrawable().load(backgroundImageUrlString);
				target.into(new CustomTarget<Drawable>() {

					@Override
					public void onResourceReady(Drawable resource,
							Transition<? super Drawable> transition) {
						bgImageLayout.setBackground(resource);

					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Color.parseColor throws IllegalArgumentException for text it cannot read, which
			// would end onCreate here.
			if (!backgroundColor.equalsIgnoreCase("")) {
				bgImageLayout.setBackgroundColor(Color
						.parseColor(backgroundColor));
			} else {
				bgImageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}

		// When common settings are on, the title is the intent's PageName read as HTML; otherwise
		// it is the page name stored with the styles.
		if (commonSettings.equalsIgnoreCase("true")) {
			Spanned sp = Html.fromHtml(pageName);
			tv.setText(sp);

		} else {
			tv.setText(pageNameString);
		}

		// An empty showTitle is handled like "false": the title text is hidden and the bar takes
		// the page background instead.
		if (!showTitle.equalsIgnoreCase("")) {
			if (showTitle.equalsIgnoreCase("true")) {
				tv.setVisibility(View.VISIBLE);
				if (!titleBarColor.equalsIgnoreCase("")) {
					title.setBackground(AppUtils.buildSolidBackground(titleBarColor));
					float elevation = getResources().getDimension(R.dimen.hearder_elevation);
					title.setElevation(elevation);
					
					// Status bar takes the title bar colour darkened by 20%
					Window window = this.getWindow();
					  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					  int color = Color.parseColor(titleBarColor);
					  int alpha = Color.alpha(color);
					  // Example: a title bar colour of #3366CC gives red 51*0.8=40.8→41, green
					  // 102*0.8=81.6→82 and blue 204*0.8=163.2→163, while alpha stays as it was.
					  int red = Math.round(Color.red(color) * (1 - 0.2f));
					  int green = Math.round(Color.green(color) * (1 - 0.2f));
					  int blue = Math.round(Color.blue(color) * (1 - 0.2f));
					  red = Math.min(red, 255);
					  green = Math.min(green, 255);
					  StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				}

				if (!titleBarFont.equalsIgnoreCase("")) {
					String setFontName = null;
					if (titleBarFont.equalsIgnoreCase("Arial")) {
						setFontName = "fonts/arial.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Courier New")) {
						setFontName = "fonts/courier new.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Georgia")) {
						setFontName = "fonts/georgia regular.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
						setFontName = "fonts/times new roman regular.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
						setFontName = "fonts/Trebuchet MS.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Verdana")) {
						setFontName = "fonts/verdana regular.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Cambria")) {
						setFontName = "fonts/cambria.ttf";
					} else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
						setFontName = "fonts/franklin gothic book.ttf";
					}

					// A font name outside the list leaves setFontName null, and the default
					// typeface is used.
					Typeface typeface = setFontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							setFontName);
					tv.setTypeface(typeface);
				}
				// The text colour tints both the title and the back arrow.
				if (!textColor.equalsIgnoreCase("")) {
					tv.setTextColor(Color.parseColor(textColor));
					back.setColorFilter(Color.parseColor(textColor),
							PorterDuff.Mode.MULTIPLY);
				}
			} else {
				// When the title is hidden, the status bar is darkened from the page background,
				// or from white if a background image is set. The title bar itself is then made
				// transparent and the back arrow black.
				tv.setVisibility(View.GONE);
				if (!backgroundColor.equalsIgnoreCase("")) {
					title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					title.setElevation(elevation);
					Window window = this.getWindow();
					  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					  int color = 0;
					  if(backgroundImageUrlString.equalsIgnoreCase(""))
					  {
					  color = Color.parseColor(backgroundColor);
					  }
					  else
					  {
						  color = Color.parseColor("#ffffff");
					  }
					  int alpha = Color.alpha(color);
					  int red = Math.round(Color.red(color) * (1 - 0.2f));
					  int green = Math.round(Color.green(color) * (1 - 0.2f));
					  int blue = Math.round(Color.blue(color) * (1 - 0.2f));
					  red = Math.min(red, 255);
					  green = Math.min(green, 255);
					  StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				}
				title.setBackgroundColor(Color.TRANSPARENT);
				back.setColorFilter(Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
			}
		} else {
			// Same styling as the hidden-title branch above, used when showTitle was never set.
			tv.setVisibility(View.GONE);
			if (!backgroundColor.equalsIgnoreCase("")) {
				title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
				title.setElevation(elevation);
				Window window = this.getWindow();
				  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				  int color = 0;
				  if(backgroundImageUrlString.equalsIgnoreCase(""))
				  {
				  color = Color.parseColor(backgroundColor);
				  }
				  else
				  {
					  color = Color.parseColor("#ffffff");
				  }
				  int alpha = Color.alpha(color);
				  int red = Math.round(Color.red(color) * (1 - 0.2f));
				  int green = Math.round(Color.green(color) * (1 - 0.2f));
				  int blue = Math.round(Color.blue(color) * (1 - 0.2f));
				  red = Math.min(red, 255);
				  green = Math.min(green, 255);
				  StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
			}
			title.setBackgroundColor(Color.TRANSPARENT);
			back.setColorFilter(Color.parseColor("#000000"),
					PorterDuff.Mode.MULTIPLY);
		}

		// Copied into final locals so the click listener below can read them.
		final String buttonShadowColor = buttonShadowColorString;
		final String buttonOpacity = buttonOpacityString;
		final String buttonHighlightColor = buttonHighlightColorString;

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Online, back goes to the home screen. Offline, it shows the shared loading
				// dialog and waits for a retry.
				if (Internet_Service.isConnected) {
					Intent intent2 = new Intent(HoursActivity.this,
							CustomApp_Home.class);
					startActivity(intent2);
				} else {
					LoadingDialog.show(HoursActivity.this, bodyFont,
							buttonTextFont, buttonColor, buttonTextColor,
							buttonShadowColor, buttonOpacity,
							buttonHighlightColor);

					// Retry only leaves the screen once the connection flag is true; otherwise
					// tapping it does nothing.
					LoadingDialog.retryButton
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (Internet_Service.isConnected) {
										LoadingDialog.dialog.cancel();
										Intent intent3 = new Intent(
												HoursActivity.this,
												CustomApp_Home.class);
										startActivity(intent3);
									}
								}
							});
					// Returning true consumes every key sent to the dialog, and the back key also
					// dismisses it.
					LoadingDialog.dialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {

								@Override
								public boolean onKey(DialogInterface arg0,
										int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										Dialog mydialog = LoadingDialog.dialog;
										mydialog.dismiss();
									}
									return true;
								}
							});

				}

			}
		});

		listView = (ListView) findViewById(R.id.listview2);
		line1View = (TextView) findViewById(R.id.line1);
		cityStateZipView = (TextView) findViewById(R.id.citystatezip);
		milesView = (TextView) findViewById(R.id.Miles);
		pickupOrDeliveryView = (TextView) findViewById(R.id.Pickupordelivery);
		openOrClosedView = (TextView) findViewById(R.id.OpenOrClosed);
		// Vertical list that later holds the single expandable "More Info" item.
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));

		// First request in the chain; the reply is routed to parseTimePeriods.
		JSONObject params;
		try {
			params = new JSONObject();
			params.put("LocationId", locationId);
			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest
					.execute(
							responseListener,
							params,
							"RestaurantAppService.svc/json/GetRestaurantTimePeriodsNew?APIKEY=YOUR_API_KEY",
							"GetRestaurantTimePeriodsNew");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Second request, sent by parseTimePeriods. It shows the progress indicator, which stays up
	 * until the end of parseRestaurantInfo.
	 */
	public void fetchHours() {
		AppController.showProgressHud(HoursActivity.this);
		JSONObject params;
		try {
			params = new JSONObject();
			params.put("LocationId", locationId);
			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest
					.execute(
							responseListener,
							params,
							"RestaurantAppService.svc/json/GetRestaurantHoursAndTimePeriodsByLocationId?APIKEY=YOUR_API_KEY",
							"GetRestaurantHoursAndTimePeriodsByLocationId");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Third request, sent by parseHours; the reply goes to parseRestaurantInfo.
	 */
	public void fetchRestaurantInfo() {
		JSONObject params;
		try {
			params = new JSONObject();
			params.put("LocationId", locationId);
			ServiceRequest mservicerequest = new ServiceRequest();
			mservicerequest
					.execute(
							responseListener,
							params,
							"RestaurantAppService.svc/json/GetRestaurantInfoByLocationId?APIKEY=YOUR_API_KEY",
							"GetRestaurantInfoByLocationId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Rebuilds timePeriodNames from the response and then calls fetchHours, even when the list is
	 * empty.
	 */
	public void parseTimePeriods(JSONObject object) {
		try {

			timePeriodNames = new ArrayList<String>();
			JSONArray objects = object.getJSONArray("GetRestaurantTimePeriodsList");
			
			// Example: periods A (DefaultTimePeriod "true") and B ("false" or null) give ["A",
			// ""], so only A's rows can match a name in parseHours.
			if (objects.length() == 0) {

			} else {
				for (int i = 0; i < objects.length(); i++) {
					JSONObject fav2 = objects.getJSONObject(i);
					if (!fav2.isNull("DefaultTimePeriod")) {
						if (fav2.getString("DefaultTimePeriod")
								.equalsIgnoreCase("true")) {
							String timePeriodName = fav2
									.getString("TimePeriodName");
							timePeriodNames.add(timePeriodName);
						} else {
							timePeriodNames.add("");
						}
					} else {
						timePeriodNames.add("");
					}
				}
			}
			// Skipped if the response has no GetRestaurantTimePeriodsList array, because
			// getJSONArray throws first.
			fetchHours();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works out today's weekday, then adds to hours every row whose period name matches a slot in
	 * timePeriodNames, and finally calls fetchRestaurantInfo.
	 */
	public void parseHours(JSONObject object) {
		
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df_1 = new SimpleDateFormat("yyyy-MM-dd");
		String orderDate = df_1.format(calendar.getTime());
		int mYear = calendar.get(Calendar.YEAR);
		int mMonth = calendar.get(Calendar.MONTH);
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		// The formatted date splits into year, month and day parts, in that order.
		String dates[] = orderDate.split("-");
		
		  // The three values are passed in order as year, month and day to Calendar.set. One is
		  // taken off the month because Calendar months start at zero, so a month part of 03
		  // becomes 2.
		  int cday= Integer.parseInt(dates[0]);
	      int cmonth=Integer.parseInt(dates[1])-1;
	      int cyear= Integer.parseInt(dates[2]);
	      
	      Calendar cCal = Calendar.getInstance();
	      cCal.set(cday, cmonth, cyear);

	      // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below maps it to
	      // the day names the server uses.
	      int dayOfWeek = cCal.get( Calendar.DAY_OF_WEEK );
	      
	      
		if(dayOfWeek == 1){
			weekDay = "Sunday";
		}else if(dayOfWeek == 2){
			weekDay = "Monday";
		}else if(dayOfWeek == 3){
			weekDay = "Tuesday";
		}else if(dayOfWeek == 4){
			weekDay = "Wednesday";
		}else if(dayOfWeek == 5){
			weekDay = "Thursday";
		}else if(dayOfWeek == 6){
			weekDay = "Friday";
		}else if(dayOfWeek == 7){
			weekDay = "Saturday";
		}

		
		try {
			JSONArray objects = object.getJSONArray("GetRestaurantTimePeriodsList");

			if (objects.length() == 0) {

			} else {

				
				for (int i = 0; i < objects.length(); i++) {
					JSONObject fav2 = objects.getJSONObject(i);
					// If a row has no TimePeriodName, the field keeps the value from the previous
					// row.
					if (!fav2.isNull("TimePeriodName")) {
						timePeriodName = fav2.getString("TimePeriodName");
					}
					if (!fav2.isNull("RestaurantHours")) {
						JSONObject restaurantHours = fav2.getJSONObject("RestaurantHours");
						// A row is added once for each matching slot, so a name that appears twice
						// in timePeriodNames adds the row twice. An empty period name matches the
						// empty slots.
						for (int j = 0; j < timePeriodNames.size(); j++) {
							String periodName = timePeriodNames.get(j);
							if (periodName.equalsIgnoreCase(timePeriodName)) {
								// A row missing an hour or minute key is skipped, so the other rows and
								// the restaurant info still load.
								if (!restaurantHours.has("FromHour") || !restaurantHours.has("FromMinute")
										|| !restaurantHours.has("ToHour") || !restaurantHours.has("ToMinute")) continue;
								// Each matching row gets a new map. Only the five hour fields and
								// the heading name are copied, whatever the weekday.
								hoursEntry = new HashMap<String, String>();
								if(weekDay.equalsIgnoreCase(restaurantHours.getString("WeekDay")) == true){
									String fromHour = null,fromMinute=null,toHour=null,toMinute=null;
									if (!restaurantHours.isNull("FromHour")) {
										fromHour = restaurantHours.getString("FromHour");
									}
									if (!restaurantHours.isNull("FromMinute")) {
										fromMinute = restaurantHours.getString("FromMinute");
									}
									if (!restaurantHours.isNull("ToHour")) {
										toHour = restaurantHours.getString("ToHour");
									}
									if (!restaurantHours.isNull("ToMinute")) {
										toMinute = restaurantHours.getString("ToMinute");
									}
								}
								hoursEntry.put("WeekDay",
										restaurantHours.getString("WeekDay"));
								hoursEntry.put("FromHour",
										restaurantHours.getString("FromHour"));
								hoursEntry.put("FromMinute",
										restaurantHours.getString("FromMinute"));
								hoursEntry.put("ToHour",
										restaurantHours.getString("ToHour"));
								hoursEntry.put("ToMinute",
										restaurantHours.getString("ToMinute"));

								// Example: three rows for period A give headings "A", "", "". The
								// list here is never reset, so a later call would give A no
								// heading.
								if (addedTimePeriodNames.contains(fav2
										.getString("TimePeriodName"))) {
									hoursEntry.put("TimePeriodName", "");
								} else {
									hoursEntry.put("TimePeriodName", fav2.getString("TimePeriodName"));
									addedTimePeriodNames.add(fav2
											.getString("TimePeriodName"));
								}
								hours.add(hoursEntry);
							}
						}
					}
				}
			}
			// Reached even when the hours list is empty, so the restaurant info still loads.
			fetchRestaurantInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the restaurant's attributes and address to the "HoursPage" preferences, reads them
	 * back to fill the header views, and attaches the hours list adapter and the open-or-closed
	 * label.
	 */
	public void parseRestaurantInfo(JSONObject object) {
		try {
			JSONArray objects = object.getJSONArray("RestaurantAppInfoListByLocationId");

			SharedPreferences mSharedPrefs = getSharedPreferences("HoursPage",
					Context.MODE_PRIVATE);
			Editor edit = mSharedPrefs.edit();
			if (objects.length() == 0) {

			} else {
				// With several entries, the attribute fields end up holding the values of the last
				// one.
				for (int i = 0; i < objects.length(); i++) {
					JSONObject fav2 = objects.getJSONObject(i);
					if (!fav2.isNull("PriceRange")) {
						priceRange = fav2.getString("PriceRange");
					} else {
						priceRange = "";
					}
					if (!fav2.isNull("Wifiavailable")) {
						wifiAvailable = fav2.getString("Wifiavailable");
					} else {
						wifiAvailable = "";
					}
					if (!fav2.isNull("Waiterservice")) {
						waiterService = fav2.getString("Waiterservice");
					} else {
						waiterService = "";
					}
					if (!fav2.isNull("Kidfriendly")) {
						kidFriendly = fav2.getString("Kidfriendly");
					} else {
						kidFriendly = "";
					}

				}
				// Clears the old "HoursPage" values, so an address not found below reads back as
				// empty text.
				edit.clear();
				edit.apply();
				
				ArrayList<HashMap<String, String>> locationArrayList=new ArrayList<>();

				try {
					SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(HoursActivity.this);
					Gson gson = new Gson();
					String json = sh.getString("LIST", null);
					Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
					}.getType();
					// Gson gives null when nothing is stored under "LIST". Calling size() on that
					// null throws, and this try block then skips the address writes.
					locationArrayList = gson.fromJson(json, type);

					// A list of exactly two entries uses the second one whatever its LocationId.
					// Any other size copies the entry whose LocationId equals the current
					// location.
					if (locationArrayList.size() == 2) {
						HashMap<String, String> result = locationArrayList
								.get(1);
						String companyId = LocationSearchFragment.companyId;
						edit.putString("KEY_APPCITY", result.get("City"));
						edit.putString("KEY_APPSTATE", result.get("State"));
						edit.putString("KEY_APPlINE1", result.get("Line1"));
						edit.putString("KEY_APPlINE2", result.get("Line2"));
						edit.putString("KEY_APPZIP", result.get("Zip"));
						edit.putString("KEY_CHECKDELIVERY",
								result.get("CheckDelivery"));
						edit.putString("KEY_CHECKPICKUP",
								result.get("CheckPickUp"));
						edit.putString("KEY_APPCUISINTYPE",
								result.get("AppCuisineTypes"));
						edit.putString("KEY_MILES", result.get("Miles"));

					} else {
						for (int i = 0; i < locationArrayList.size(); i++) {
							String key_loc_id = locationArrayList.get(i).get(
									"LocationId");
							if (key_loc_id.equalsIgnoreCase(locationId)) {
								HashMap<String, String> result = locationArrayList
										.get(i);
								String companyId = LocationSearchFragment.companyId;
								edit.putString("KEY_APPCITY", result.get("City"));
								edit.putString("KEY_APPSTATE",
										result.get("State"));
								edit.putString("KEY_APPlINE1",
										result.get("Line1"));
								edit.putString("KEY_APPlINE2",
										result.get("Line2"));
								edit.putString("KEY_APPZIP", result.get("Zip"));
								edit.putString("KEY_CHECKDELIVERY",
										result.get("CheckDelivery"));
								edit.putString("KEY_CHECKPICKUP",
										result.get("CheckPickUp"));
								edit.putString("KEY_APPCUISINTYPE",
										result.get("AppCuisineTypes"));
								edit.putString("KEY_MILES", result.get("Miles"));

							}

						}

					}
					edit.apply();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Written after the try block, so the attributes are saved even when the address
				// lookup failed.
				edit.putString("PriceRange", priceRange);
				edit.putString("Wifiavailable", wifiAvailable);
				edit.putString("Waiterservice", waiterService);
				edit.putString("Kidfriendly", kidFriendly);
				edit.apply();
				edit.commit();

				ArrayList<ExpandableItem> ssl = new ArrayList<>();

				ssl.add(new ExpandableItem("More Info",
						R.color.material_red_500,
						R.color.material_red_300,
						new AccelerateDecelerateInterpolator()));

				RestaurantInfoAdapter adapter = new RestaurantInfoAdapter(
						ssl);
				recyclerView.setAdapter(adapter);

				// Reading back right after apply() sees the new values, because apply updates the
				// in-memory preferences at once.
				SharedPreferences mySharePref = getSharedPreferences("HoursPage",
						Context.MODE_PRIVATE);
				String AppCity = mySharePref.getString("KEY_APPCITY", "");
				String AppState = mySharePref.getString("KEY_APPSTATE", "");
				String AppLine1 = mySharePref.getString("KEY_APPlINE1", "");
				String AppZip = mySharePref.getString("KEY_APPZIP", "");
				String CheckDelivery = mySharePref.getString("KEY_CHECKDELIVERY",
						"");
				String CheckPickUp = mySharePref.getString("KEY_CHECKPICKUP", "");
				String miles = mySharePref.getString("KEY_MILES", "");

				SharedPreferences mSharedPrefs44 = HoursActivity.this.getSharedPreferences(
						"RestaurantCurrency", Context.MODE_PRIVATE);
				// The currency only picks the distance unit: the default "$" gives miles, and any
				// other currency gives kilometres.
				String str55 = mSharedPrefs44.getString("Currency", "$");

				String setFontName = null;
				// The same eight font names as the title are mapped to asset files. An unknown
				// name gives the default typeface, and an empty name keeps the views' own font.
				if (bodyFont.equalsIgnoreCase("")) {

				} else {
					if (bodyFont.equalsIgnoreCase("Arial")) {
						setFontName = "fonts/arial.ttf";
					} else if (bodyFont.equalsIgnoreCase("Courier New")) {
						setFontName = "fonts/courier new.ttf";
					} else if (bodyFont.equalsIgnoreCase("Georgia")) {
						setFontName = "fonts/georgia regular.ttf";
					} else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
						setFontName = "fonts/times new roman regular.ttf";
					} else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
						setFontName = "fonts/Trebuchet MS.ttf";
					} else if (bodyFont.equalsIgnoreCase("Verdana")) {
						setFontName = "fonts/verdana regular.ttf";
					} else if (bodyFont.equalsIgnoreCase("Cambria")) {
						setFontName = "fonts/cambria.ttf";
					} else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
						setFontName = "fonts/franklin gothic book.ttf";
					}

					Typeface typeface = setFontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							setFontName);
					line1View.setTypeface(typeface);
					cityStateZipView.setTypeface(typeface);
					milesView.setTypeface(typeface);
					pickupOrDeliveryView.setTypeface(typeface);
				}

				if (!bodyTextColor.equalsIgnoreCase("")) {
					line1View.setTextColor(Color.parseColor(bodyTextColor));
					cityStateZipView.setTextColor(Color.parseColor(bodyTextColor));
					milesView.setTextColor(Color.parseColor(bodyTextColor));
					pickupOrDeliveryView
							.setTextColor(Color.parseColor(bodyTextColor));
				}

				line1View.setText(AppLine1);
				// An address that was not found shows as a lone comma.
				cityStateZipView.setText(AppCity + ", " + AppState + " "
						+ AppZip);

				if (str55.equalsIgnoreCase("$")) {
					milesView.setText(miles + " " + "Miles Away");
				} else {
					milesView.setText(miles + " " + "Km Away");
				}
				// Both flags must be set. If both are "false", or either is something other than
				// "true" or "false", the label keeps its layout text.
				if (!CheckDelivery.equalsIgnoreCase("")
						&& !CheckPickUp.equalsIgnoreCase("")) {
					if (CheckDelivery.equalsIgnoreCase("true")
							&& CheckPickUp.equalsIgnoreCase("true")) {
						pickupOrDeliveryView.setText("Pick up and Delivery");
					} else if (CheckDelivery.equalsIgnoreCase("true")
							&& CheckPickUp.equalsIgnoreCase("false")) {
						pickupOrDeliveryView.setText("Delivery Only");
					} else if (CheckDelivery.equalsIgnoreCase("false")
							&& CheckPickUp.equalsIgnoreCase("true")) {
						pickupOrDeliveryView.setText("Pick Only");
					}

				}
				// The adapter gets today's weekday along with the collected rows.
				WorkingDaysAdapter mWorkingDaysAdapter = new WorkingDaysAdapter(
						HoursActivity.this, hours, weekDay);
				listView.setAdapter(mWorkingDaysAdapter);

				try {

					hoursList=new ArrayList<>();
					SharedPreferences sh1 = PreferenceManager
							.getDefaultSharedPreferences(HoursActivity.this);
					Gson gson = new Gson();
					String json = sh1.getString("LIST", null);
					Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
					}.getType();
					// Same "LIST" lookup as above. If the value is missing, hoursList becomes
					// null, the size check below throws, and the status label is left as laid out.
					hoursList = gson.fromJson(json, type);

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					
						if (hoursList.size() != 0) {

							 setFontName = null;
							if (bodyFont.equalsIgnoreCase("")) {

							} else {
								if (bodyFont.equalsIgnoreCase("Arial")) {
									setFontName = "fonts/arial.ttf";
								} else if (bodyFont.equalsIgnoreCase("Courier New")) {
									setFontName = "fonts/courier new.ttf";
								} else if (bodyFont.equalsIgnoreCase("Georgia")) {
									setFontName = "fonts/georgia regular.ttf";
								} else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
									setFontName = "fonts/times new roman regular.ttf";
								} else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
									setFontName = "fonts/Trebuchet MS.ttf";
								} else if (bodyFont.equalsIgnoreCase("Verdana")) {
									setFontName = "fonts/verdana regular.ttf";
								} else if (bodyFont.equalsIgnoreCase("Cambria")) {
									setFontName = "fonts/cambria.ttf";
								} else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
									setFontName = "fonts/franklin gothic book.ttf";
								}

								Typeface typeface = setFontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(
										getAssets(), setFontName);
								openOrClosedView.setTypeface(typeface);
							}
							// Same two-entry rule as the address lookup. Any AppStatus other than
							// "Closed Now" reads as open, and a missing or empty status hides the
							// label but keeps its space.
							if (hoursList.size() == 2) {
								openOrClosedView.setVisibility(View.VISIBLE);
								HashMap<String, String> result = hoursList
										.get(1);
								if (result.get("AppStatus") != null) {
									if (!result.get("AppStatus")
											.equalsIgnoreCase("")) {

										if (result.get("AppStatus")
												.equalsIgnoreCase("Closed Now")) {
											openOrClosedView
													.setText("Closed Now");
											openOrClosedView
													.setTextColor(Color.RED);
										} else {
											openOrClosedView.setText("Open Now");
											openOrClosedView
													.setTextColor(Color.GREEN);
										}

									} else {
										openOrClosedView
												.setVisibility(View.INVISIBLE);
									}
								} else {
									openOrClosedView
											.setVisibility(View.INVISIBLE);
								}
							} else {
								// The label is made visible before the search, so if no entry
								// matches it shows with its layout text. This path uses custom hex
								// reds and greens, not Color.RED and Color.GREEN.
								openOrClosedView.setVisibility(View.VISIBLE);
								for (int i = 0; i < hoursList.size(); i++) {
									String key_loc_id = hoursList.get(i).get(
											"LocationId");
									if (key_loc_id
											.equalsIgnoreCase(locationId)) {
										HashMap<String, String> result = hoursList
												.get(i);
										if (result.get("AppStatus") != null) {
											if (!result.get("AppStatus")
													.equalsIgnoreCase("")) {

												if (result.get("AppStatus")
														.equalsIgnoreCase(
																"Closed Now")) {
													openOrClosedView
															.setText("Closed Now");
													openOrClosedView
															.setTextColor(Color
																	.parseColor("#cc0000"));
												} else {
													openOrClosedView
															.setText("Open Now");
													openOrClosedView
															.setTextColor(Color
																	.parseColor("#00b050"));
												}

											} else {
												openOrClosedView
														.setVisibility(View.INVISIBLE);
											}
										} else {
											openOrClosedView
													.setVisibility(View.INVISIBLE);
										}
									}
								}

							}
						} else {
							openOrClosedView.setVisibility(View.INVISIBLE);
						}
					

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after a caught exception, which closes the indicator shown by fetchHours.
		AppController.dismissProgressHud();

	}

	/**
	 * Opens the home screen without calling super, so this activity is not finished.
	 */
	@Override
	public void onBackPressed() {
		Intent intent1 = new Intent(HoursActivity.this, CustomApp_Home.class);
		startActivity(intent1);
	}

	/**
	 * For the back key this calls the default handling and reports the key as handled. Every other
	 * key returns false without reaching the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onKeyDown(keyCode, event);
			status = true;
		}
		return status;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
