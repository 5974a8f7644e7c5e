/*
 * Drives a home screen that fetches nearby locations and per-location app pages from a JSON web
 * service, tracks device location, shows a cart count and writes theme defaults to shared
 * preferences. loadNearbyLocations and loadAppPageDetails post JSON requests with dataListener as
 * the receiver. parseLocationList turns a "GetNearByAppLocationsList" array into string maps in
 * the static homeItemList and then calls loadAppPageDetails, while parseAppPages turns an
 * "appPageDetails" array into maps in homeItems and then calls applyLocationSettings. Session
 * values live in public static fields shared by every instance, and many are copied into the
 * saved-state bundle. A location permission result either starts location work or loops through a
 * mandatory dialog, and onPause stops updates when locationFlag is set.
 */
package caltaDex.BusinessApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.alerts.ToastHelper;
import app.alert.HomeCallback;
import app.alert.HomeCompletionListener;
import app.home.LocationSearchFragment;
import app.menu.AppSettings;
import app.menu.MenuDataStore;
import app.menu.SharedPrefsStringSaver;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in two layers: static fields hold user, employee, company and page values visible to
 * any code that references the class, while instance fields hold views, location clients and flags
 * for this activity only.
 */
public class CustomApp_Home extends f.j_2 {

	public static String companyId;
	public static String title;
	public static String fontStyle;
	/**
	 * Reassigned to a fresh map for each page in parseAppPages and for the "All Locations" entry
	 * in parseLocationList, so it holds the last map built by whichever of them ran last.
	 */
	public static HashMap<String, String> currentPageMap;
	public static String userId;
	public static String companyName2;
	public static String themeStyle;
	public static String firstName;
	public static String lastName;
	public static String cachedExtra;
	public static String userEmail;
	public static String addressId;
	public static String employeeUserId;
	public static String employeeEmailId;
	public static String employeeName;
	public static String employeeAddressId;
	public static String cachedValue;
	public static String logo;
	public static String appId2;
	public static String appName2;
	public static String savedValue;
	public static String locationId;
	/**
	 * Filled by parseLocationList, where index 0 is always the "All Locations" entry with
	 * LocationId "0", so it holds one more entry than the server returned.
	 */
	public static ArrayList<HashMap<String, String>> homeItemList = new ArrayList<>();
	public AppBarLayout appBarLayout;
	public FrameLayout bottomFrameLayout;
	public FrameLayout frameLayout;
	public TextView titleTextView;
	public String addressText;
	public String selectedValue;
	public String[] permissionList;
	public TextView cartCountText;
	public FusedLocationProviderClient locationClient;
	public LocationRequest locationRequest;
	public LocationCallback locationCallback;
	public d7.b_2 configClient;
	public GradientDrawable backgroundDrawable;
	public boolean firstLoad = true;
	/**
	 * One map per page from parseAppPages, replaced with a new list each time that method starts.
	 */
	public ArrayList<HashMap<String, String>> homeItems = new ArrayList<>();
	public String dummyKey = null;
	/**
	 * Checked in onPause, and location updates are removed only when it is true.
	 */
	public Boolean locationFlag = Boolean.FALSE;
	/**
	 * Chooses continuous location updates over a single last-known fix once permission is granted.
	 */
	public boolean isFoodTruck = false;


	@Override
	public void onPause() {
		super.onPause();
		//To stop the Location Request
		if(locationFlag){
			// Removal is asynchronous; because the listener is attached with the activity, the
			// Tasks API drops it when the activity stops.
			Task<Void> task = locationClient.removeLocationUpdates(locationCallback);
			task.addOnCompleteListener(this, new HomeCompletionListener(this));
		}
	}

	/**
	 * Permission here is judged from grantResults rather than from a checkSelfPermission call that
	 * lint can trace, hence the suppression.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1000 is handled, and it is the same code the dialog below re-requests
		// with, so each later denial comes back to this case.
		switch (requestCode) {
			case 1000:
				// The first result is checked, and a coarse-only grant also counts as granted. An
				// empty result array counts as a denial and leads to the mandatory-permission dialog.
				if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// In food-truck mode, fixes keep arriving through locationCallback until
					// onPause removes them; a null looper makes the callbacks run on the calling
					// thread's looper.
					if(isFoodTruck){
						locationClient.requestLocationUpdates(locationRequest,locationCallback,null);
					}else{
						// Otherwise a single last-known location is fetched and handed to a
						// HomeCallback built with 1, unlike the 0 that onResume uses for the
						// config task.
						locationClient.getLastLocation().addOnSuccessListener(this, new HomeCallback(this,1));
					}
				} else {
					// fontPath stays null unless fontStyle matches one of the eight names below,
					// and while it is null the dialog keeps its default typeface.
					String fontPath=null;
					ToastHelper.show(CustomApp_Home.this, "Permission denied!",fontStyle);

					//Dialog for location permission
					final DialogInterface.OnClickListener alertlistener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The OK handler asks again only if both fine and coarse are still
							// denied, so a grant made in the meantime skips the request.
							if (ContextCompat.checkSelfPermission(CustomApp_Home.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CustomApp_Home.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(CustomApp_Home.this,
										new String[] { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION }, 1000);
							}
						}
					};
					AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(CustomApp_Home.this);
					alertDialogbuilder.setMessage("This permission is mandatory for the application. Please allow access.");
					// Not cancelable, so OK is the only way out, and it leads either to another
					// request or to nothing.
					alertDialogbuilder.setCancelable(false);
					alertDialogbuilder.setPositiveButton("OK", alertlistener);
					AlertDialog alert = alertDialogbuilder.create();
					// The dialog must be shown before findViewById and getButton are called,
					// because its views are built when it is shown.
					alert.show();
					TextView messageText = (TextView) alert.findViewById(android.R.id.message);
					Button b1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
					Button b2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
					// Converts pixel dimensions to a density-independent number for setTextSize,
					// which takes sp. For example, 24px at density 1.5 gives 16, and 25px gives
					// 16.67, which the int cast below cuts to 16.
					float titleSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density;
					float messageSize = getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density;
					b1.setTextSize((int) titleSize);
					b2.setTextSize((int) titleSize);
					messageText.setTextSize((int) messageSize);
		
					// fontStyle must be non-null here, and an empty string leaves every view with
					// its default typeface.
					if (!fontStyle.equalsIgnoreCase("")){

						if(fontStyle.equalsIgnoreCase("Arial")){
							fontPath= "fonts/arial.ttf";
						}else if (fontStyle.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						}else if (fontStyle.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						}else if (fontStyle.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						}else if (fontStyle.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						}else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath= "fonts/franklin gothic book.ttf";
						}

						// Assets are loaded only for a matched name, so an unknown style never
						// reaches createFromAsset.
						if (fontPath != null) {
							Typeface tyface= Typeface.createFromAsset(getAssets(),fontPath);
							b1.setTypeface(tyface);
							b2.setTypeface(tyface);
							messageText.setTypeface(tyface);
						}
					}

				}
				break;
			default:
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateNavigationIconColor(true);

		//To dynamically update cart count
		Object cartItems = MenuDataStore.items;
		String quantity;
		int itemCount = 0;
		// The badge shows the sum of every stored quantity string, e.g. "2", "1" and "3" give 6.
		// Each entry must parse as an int, or onResume throws NumberFormatException.
		for (int i = 0; i < MenuDataStore.quantities.size(); i++) {
			quantity=MenuDataStore.quantities.get(i);
			itemCount=itemCount+Integer.parseInt(quantity);
		}
		cartCountText.setText(String.valueOf(itemCount));

		//For the food truck app, flag the notification settings for refresh.
		if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
			SharedPreferences RefreshNotifications = getSharedPreferences("RefreshNotificationSetting", Context.MODE_PRIVATE);
			SharedPreferences.Editor  RefreshNotifications1 	 = RefreshNotifications.edit();
			RefreshNotifications1.putString("RefreshNotifications", "YES");
			RefreshNotifications1.apply();
		}

		// The task returned by configClient.c() reports through l7.e_2.a to a HomeCallback built
		// with 0.
		l7.k_2 task = configClient.c();
		task.a(l7.e_2.a,
				new HomeCallback(this,0));
	}

	/**
	 * Static entry point that lets code holding an instance restart location setup through
	 * setupLocationUpdates.
	 */
	public static void refreshHome(CustomApp_Home myActivity) {
		myActivity.setupLocationUpdates();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		AppSettings.instance();
		// Static fields are copied into the bundle before super is called; a null field is stored
		// as a null entry under its key.
		savedInstanceState.putString("CompanyName", companyName2);
		savedInstanceState.putString("AppName", appName2);
		savedInstanceState.putString("Title", title);
		savedInstanceState.putString("UserId", userId);
		savedInstanceState.putString("KEY_DUMMY", dummyKey);
		savedInstanceState.putString("FirstName", firstName);
		savedInstanceState.putString("LastName", lastName);
		savedInstanceState.putString("UserEmail", userEmail);
		savedInstanceState.putString("AddressId", addressId);
		savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
		savedInstanceState.putString("EMPLOYEEMAILID", employeeEmailId);
		savedInstanceState.putString("EMPLOYEENAME", employeeName);
		savedInstanceState.putString("EMPLOYEEADDRID", employeeAddressId);
		savedInstanceState.putString("Logo", logo);
		savedInstanceState.putString("LocationName", AppSettings.locationName);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Requests the page details of the app for the current location
	 */
	public void loadAppPageDetails() {
		// Any failure while building or sending the request is only printed, and the method
		// returns without retrying.
		try {
			JSONObject requestData = new JSONObject();
			// Both ids come from static fields, so they must be set before this runs; in org.json,
			// putting a null value removes that key from the request.
			requestData.put("AppId", appId2);
			requestData.put("LocationId", locationId);
			ServiceRequest serviceRequest = new ServiceRequest();
			// Results go to dataListener, and the last argument names the service method alongside
			// its endpoint path.
			serviceRequest.send(dataListener, requestData,
					"MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY", "AppPageDetailsByAppId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires an "appPageDetails" array. If it is missing, getJSONArray throws, the exception is
	 * printed and applyLocationSettings is not called.
	 */
	public void parseAppPages(JSONObject page) {
		try {
			String pageName = "";
			String pageIconUrl = "";
			String pageOrder = "";
			String homePagesOrder = "";
			String type = "";
			String pageId = "";
			String pageContent = "";
			String pageType = "";
			String home = "";
			String navigationMenu = "";

			// The list is replaced before parsing, so a failure midway leaves only the pages read
			// so far.
			homeItems = new ArrayList<>();

			JSONArray array = page.getJSONArray("appPageDetails");
			JSONObject appPageDetail;
			// An empty array still calls applyLocationSettings, with homeItems left empty.
			if (array.length() == 0) {
				applyLocationSettings();
			} else {
				int i = 0;
				while (i < array.length()) {
					appPageDetail = array.getJSONObject(i);

					currentPageMap = new HashMap<>();

					// A missing key, a JSON null and an empty value all become ""; isNull is
					// checked first because it also returns true for an absent key.
					if (appPageDetail.isNull("PageName")
							|| TextUtils.isEmpty(appPageDetail.getString("PageName"))) {
						pageName = "";
					} else {
						pageName = appPageDetail.getString("PageName");
					}

					if (appPageDetail.isNull("PageIconUrl")
							|| TextUtils.isEmpty(appPageDetail.getString("PageIconUrl"))) {
						pageIconUrl = "";
					} else {
						pageIconUrl = appPageDetail.getString("PageIconUrl");
					}

					// a page without the key keeps the previous page's order
					if (appPageDetail.has("HomePagesOrder")) {
						if (appPageDetail.isNull("HomePagesOrder")
								|| TextUtils.isEmpty(appPageDetail.getString("HomePagesOrder"))) {
							homePagesOrder = "";
						} else {
							homePagesOrder = appPageDetail.getString("HomePagesOrder");
						}
					}

					if (appPageDetail.has("PageOrder")) {
						if (appPageDetail.isNull("PageOrder")
								|| TextUtils.isEmpty(appPageDetail.getString("PageOrder"))) {
							pageOrder = "";
						} else {
							pageOrder = appPageDetail.getString("PageOrder");
						}
					}

					if (appPageDetail.isNull("PageType")
							|| TextUtils.isEmpty(appPageDetail.getString("PageType"))) {
						pageType = "";
					} else {
						pageType = appPageDetail.getString("PageType");
					}

					if (appPageDetail.isNull("PageId")
							|| TextUtils.isEmpty(appPageDetail.getString("PageId"))) {
						pageId = "";
					} else {
						pageId = appPageDetail.getString("PageId");
					}

					if (appPageDetail.isNull("PageContent")
							|| TextUtils.isEmpty(appPageDetail.getString("PageContent"))) {
						pageContent = "";
					} else {
						pageContent = appPageDetail.getString("PageContent");
					}

					if (appPageDetail.isNull("Type")
							|| TextUtils.isEmpty(appPageDetail.getString("Type"))) {
						type = "";
					} else {
						type = appPageDetail.getString("Type");
					}

					if (appPageDetail.isNull("HomePage")
							|| TextUtils.isEmpty(appPageDetail.getString("HomePage"))) {
						// HomePage and NavigationMenu default to the string "false" instead of "",
						// so a missing flag reads as false.
						home = "false";
					} else {
						home = appPageDetail.getString("HomePage");
					}

					if (appPageDetail.isNull("NavigationMenu")
							|| TextUtils.isEmpty(appPageDetail.getString("NavigationMenu"))) {
						navigationMenu = "false";
					} else {
						navigationMenu = appPageDetail.getString("NavigationMenu");
					}

					currentPageMap.put("PageName", pageName);
					// The only renamed key is here: the JSON "PageIconUrl" is stored as
					// "PageIcon".
					currentPageMap.put("PageIcon", pageIconUrl);
					currentPageMap.put("PageType", pageType);
					currentPageMap.put("PageId", pageId);
					currentPageMap.put("PageContent", pageContent);
					currentPageMap.put("Type", type);
					currentPageMap.put("HomePage", home);
					currentPageMap.put("NavigationMenu", navigationMenu);
					currentPageMap.put("PageOrder", pageOrder);
					currentPageMap.put("HomePagesOrder", homePagesOrder);
					homeItems.add(currentPageMap);
					// The file name is companyId plus "Sharedcount", so a null companyId yields
					// "nullSharedcount"; commit writes synchronously, once for each page.
					SharedPreferences prefs = getSharedPreferences(
							companyId + "Sharedcount", MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.putInt("secondtime", 1);
					prefsEditor.commit();
					i++;
					// Only these are cleared. pageOrder and homePagesOrder carry over between
					// pages, and navigationMenu is reassigned on every pass anyway.
					pageName = "";
					pageIconUrl = "";
					type = "";
					pageId = "";
					pageContent = "";
					pageType = "";
					home = "";
				}
				// Reached only after every page has been parsed without an exception.
				applyLocationSettings();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the nearby locations of the app for the given company category
	 */
	public void loadNearbyLocations(String companyCategory) {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("AppId", appId2);
			requestData.put("CompanyCategory", companyCategory);
			// Latitude and Longitude are always sent as the literal string "0.00", never the
			// device position.
			requestData.put("Latitude", "0.00");
			requestData.put("Longitude", "0.00");
			requestData.put("PlatformType", "3");
			ServiceRequest serviceRequest = new ServiceRequest();
			serviceRequest.send(dataListener, requestData,
					"MobileAppservice.svc/json/GetNewNearByAppLocationsByAppId?APIKEY=YOUR_API_KEY",
					"GetNewNearByAppLocationsByAppId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parseLocationList(JSONObject detailsMainJsonObject) {

		// themeStyle must be non-null, because this check runs outside the try block; values other
		// than the two named styles leave preferences untouched.
		if (themeStyle.equalsIgnoreCase("Swagruha")) {

			// Default theme colors stored in shared preferences
			SharedPreferences MenuColorsPref_Settings = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
			SharedPreferences.Editor MenuColorsPref_Settings_EditorEditor = MenuColorsPref_Settings.edit();
			// Clearing and committing first removes keys left by any earlier style; "Length" is
			// then stored as 0 in a second commit.
			MenuColorsPref_Settings_EditorEditor.clear();
			MenuColorsPref_Settings_EditorEditor.commit();
			MenuColorsPref_Settings_EditorEditor.putInt("Length", 0);
			MenuColorsPref_Settings_EditorEditor.commit();

			SharedPreferences StyleValuesPref_Settings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
			SharedPreferences.Editor StyleValuesPref_Settings_Editor = StyleValuesPref_Settings.edit();
			StyleValuesPref_Settings_Editor.clear();
			StyleValuesPref_Settings_Editor.commit();
			// Defaults for the first style: a white background, black body text, and one shared
			// colour for the buttons and the title bar.
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundImageUrl", "");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyFont", "Arial");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonColor", "#c00000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonHighlightColor", "#CC0000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonOpacity", "1.00");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonShadowColor", "NoShadow");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextFont", "Times New Roman");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonType", "Glossy");
			StyleValuesPref_Settings_Editor.putString("PageStylesShowTitle", "true");
			StyleValuesPref_Settings_Editor.putString("PageStylesTextColor", "#FFFFFF");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarColor", "#c00000");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarFont", "Times New Roman");
			// The staged editor and two more key/value pairs are passed to
			// SharedPrefsStringSaver.putStringPairs.
			SharedPrefsStringSaver.putStringPairs(StyleValuesPref_Settings_Editor, "PageStylesCommonSettings", "true", "PageStylesPageName", "Common");
		} else if (themeStyle.equalsIgnoreCase("Manorama")) {

			SharedPreferences MenuColorsPref_Settings =
					getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
			SharedPreferences.Editor MenuColorsPref_Settings_EditorEditor = MenuColorsPref_Settings.edit();
			MenuColorsPref_Settings_EditorEditor.clear();
			MenuColorsPref_Settings_EditorEditor.commit();
			MenuColorsPref_Settings_EditorEditor.putInt("Length", 0);
			MenuColorsPref_Settings_EditorEditor.commit();

			SharedPreferences StyleValuesPref_Settings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
			SharedPreferences.Editor StyleValuesPref_Settings_Editor = StyleValuesPref_Settings.edit();
			StyleValuesPref_Settings_Editor.clear();
			StyleValuesPref_Settings_Editor.commit();
			// Uses the same keys as the first style; only the button, button text, text and title
			// bar colours differ.
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundColor", "#FFFFFF" );
			StyleValuesPref_Settings_Editor.putString("PageStylesBackgroundImageUrl", "");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyFont", "Arial");
			StyleValuesPref_Settings_Editor.putString("PageStylesBodyTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonColor", "#B9932B");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonHighlightColor", "#CC9900");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonOpacity", "1.00");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonShadowColor", "NoShadow");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonTextFont", "Times New Roman");
			StyleValuesPref_Settings_Editor.putString("PageStylesButtonType", "Glossy");
			StyleValuesPref_Settings_Editor.putString("PageStylesShowTitle", "true");
			StyleValuesPref_Settings_Editor.putString("PageStylesTextColor", "#000000");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarColor", "#B9932B");
			StyleValuesPref_Settings_Editor.putString("PageStylesTitleBarFont", "Times New Roman");
			SharedPrefsStringSaver.putStringPairs(StyleValuesPref_Settings_Editor,
					"PageStylesCommonSettings", "true", "PageStylesPageName", "Common");
		}

		try {
			// The list is rebuilt from scratch on each call, so old locations never mix with new
			// ones.
			homeItemList = new ArrayList<>();
			currentPageMap = new HashMap<>();

			// This synthetic first entry carries only LocationName and LocationId "0", none of the
			// other keys the real entries have.
			currentPageMap.put("LocationName", "All Locations");
			String selectedCompanyId = LocationSearchFragment.companyId;
			currentPageMap.put("LocationId", "0");
			homeItemList.add(currentPageMap);
			JSONArray locationList;
			locationList = detailsMainJsonObject
					.getJSONArray("GetNearByAppLocationsList");
			// With no locations, the progress HUD is dismissed and loadAppPageDetails is not
			// called, leaving homeItemList with only the synthetic entry.
			if (locationList.length() == 0) {
				AppController.dismissProgressHud();
			} else {
				for (int i = 0; i < locationList.length(); i++) {
					JSONObject jsonrestaurants = locationList.getJSONObject(i);
					HashMap<String, String> locationMap = new HashMap<>();
					// The pattern "##.##" keeps up to two decimals and drops trailing zeros:
					// 3.14159 becomes "3.14", 2.50 becomes "2.5" and 4.0 becomes "4". It does not
					// limit integer digits, so 120.456 becomes "120.46".
					final DecimalFormat df = new DecimalFormat("##.##");
					String currentCompanyId = LocationSearchFragment.companyId;
					double miles = 0;
					if (jsonrestaurants.isNull("Miles")) {
						miles = 0;
					} else {
						// A non-numeric Miles value throws NumberFormatException, which the
						// JSONException catch does not handle, so it propagates out of this
						// method.
						miles = Double.parseDouble(jsonrestaurants.getString("Miles"));
					}
					// Every field below follows one rule: a null or absent value becomes "", and
					// any other value is copied as a raw string under the same key, spelled
					// exactly as in the JSON.
					if (jsonrestaurants.isNull("City")) {
						locationMap.put("City", "");
					} else {
						locationMap.put("City", jsonrestaurants.getString("City"));
					}
					if (jsonrestaurants.isNull("State")) {
						locationMap.put("State", "");
					} else {
						locationMap.put("State", jsonrestaurants.getString("State"));
					}
					if (jsonrestaurants.isNull("Line1")) {
						locationMap.put("Line1", "");
					} else {
						locationMap.put("Line1", jsonrestaurants.getString("Line1"));
					}
					if (jsonrestaurants.isNull("Line2")) {
						locationMap.put("Line2", "");
					} else {
						locationMap.put("Line2", jsonrestaurants.getString("Line2"));
					}
					if (jsonrestaurants.isNull("Zip")) {
						locationMap.put("Zip", "");
					} else {
						locationMap.put("Zip", jsonrestaurants.getString("Zip"));
					}
					if (jsonrestaurants.isNull("Latitude")) {
						locationMap.put("Latitude", "");
					} else {
						locationMap.put("Latitude",
								jsonrestaurants.getString("Latitude"));
					}
					if (jsonrestaurants.isNull("Longitude")) {
						locationMap.put("Longitude", "");
					} else {
						locationMap.put("Longitude",
								jsonrestaurants.getString("Longitude"));
					}
					if (jsonrestaurants.isNull("AppIconURL")) {
						locationMap.put("AppIconURL", "");
					} else {
						locationMap.put("AppIconURL", jsonrestaurants.getString("AppIconURL"));
					}
					if (jsonrestaurants.isNull("AppName")) {
						locationMap.put("AppName", "");
					} else {
						locationMap.put("AppName", jsonrestaurants.getString("AppName"));
					}
					if (jsonrestaurants.isNull("CompanyId")) {
						locationMap.put("CompanyId", "");
					} else {
						locationMap.put("CompanyId", jsonrestaurants.getString("CompanyId"));
					}
					if (jsonrestaurants.isNull("CompanyId")) {
						locationMap.put("CompanyId", "");
					} else {
						locationMap.put("CompanyId", jsonrestaurants.getString("CompanyId"));
					}
					if (jsonrestaurants.isNull("AppId")) {
						locationMap.put("AppId", "");
					} else {
						locationMap.put("AppId", jsonrestaurants.getString("AppId"));
					}
					if (jsonrestaurants.isNull("LocationName")) {
						locationMap.put("LocationName", "");
					} else {
						locationMap.put("LocationName", jsonrestaurants.getString("LocationName"));
					}
					if (jsonrestaurants.isNull("CheckCoupons")) {
						locationMap.put("CheckCoupons", "");
					} else {
						locationMap.put("CheckCoupons", jsonrestaurants.getString("CheckCoupons"));
					}
					if (jsonrestaurants.isNull("CheckDelivery")) {
						locationMap.put("CheckDelivery", "");
					} else {
						locationMap.put("CheckDelivery", jsonrestaurants.getString("CheckDelivery"));
					}
					if (jsonrestaurants.isNull("CheckPickUp")) {
						locationMap.put("CheckPickUp", "");
					} else {
						locationMap.put("CheckPickUp", jsonrestaurants.getString("CheckPickUp"));
					}
					if (jsonrestaurants.isNull("CheckTables")) {
						locationMap.put("CheckTables", "");
					} else {
						locationMap.put("CheckTables", jsonrestaurants.getString("CheckTables"));
					}
					if (jsonrestaurants.isNull("AppStatus")) {
						locationMap.put("AppStatus", "");
					} else {
						locationMap.put("AppStatus", jsonrestaurants.getString("AppStatus"));
					}
					if (jsonrestaurants.isNull("ContactNumber1")) {
						locationMap.put("ContactNumber1", "");
					} else {
						locationMap.put("ContactNumber1", jsonrestaurants.getString("ContactNumber1"));
					}
					if (jsonrestaurants.isNull("LocationId")) {
						locationMap.put("LocationId", "");
					} else {
						locationMap.put("LocationId", jsonrestaurants.getString("LocationId"));
					}
					if (jsonrestaurants.isNull("AppDescriptiopn")) {
						locationMap.put("AppDescriptiopn", "");
					} else {
						locationMap.put("AppDescriptiopn", jsonrestaurants.getString("AppDescriptiopn"));
					}
					if (jsonrestaurants.isNull("AppCuisineTypes")) {
						locationMap.put("AppCuisineTypes", "");
					} else {
						locationMap.put("AppCuisineTypes", jsonrestaurants.getString("AppCuisineTypes"));
					}
					if (jsonrestaurants.isNull("DeliveryWithinMiles")) {
						locationMap.put("DeliveryWithinMiles", "");
					} else {
						locationMap.put("DeliveryWithinMiles", jsonrestaurants.getString("DeliveryWithinMiles"));
					}
					if (jsonrestaurants.isNull("DeliveryMinimun")) {
						locationMap.put("DeliveryMinimun", "");
					} else {
						locationMap.put("DeliveryMinimun", jsonrestaurants.getString("DeliveryMinimun"));
					}
					if (jsonrestaurants.isNull("Miles")) {
						locationMap.put("Miles", "");
					} else {
						// Miles is the only value that is reformatted, using the number parsed
						// above.
						locationMap.put("Miles", df.format(miles));
					}
					if (jsonrestaurants.isNull("TimeStatus")) {
						locationMap.put("TimeStatus", "");
					} else {
						locationMap.put("TimeStatus", jsonrestaurants.getString("TimeStatus"));
					}
					if (jsonrestaurants.isNull("Country")) {
						locationMap.put("Country", "");
					} else {
						locationMap.put("Country", jsonrestaurants.getString("Country"));
					}
					if (jsonrestaurants.isNull("AppEndTime")) {
						locationMap.put("AppEndTime", "");
					} else {
						locationMap.put("AppEndTime", jsonrestaurants.getString("AppEndTime"));
					}
					if (jsonrestaurants.isNull("AppStartTime")) {
						locationMap.put("AppStartTime", "");
					} else {
						locationMap.put("AppStartTime", jsonrestaurants.getString("AppStartTime"));
					}
					if (jsonrestaurants.isNull("ContactNumber2")) {
						locationMap.put("ContactNumber2", "");
					} else {
						locationMap.put("ContactNumber2", jsonrestaurants.getString("ContactNumber2"));
					}
					if (jsonrestaurants.isNull("CustomOrderTypes")) {
						locationMap.put("CustomOrderTypes", "");
					} else {
						locationMap.put("CustomOrderTypes", jsonrestaurants.getString("CustomOrderTypes"));
					}

					// add current location into the list
					homeItemList.add(locationMap);

					// For Single location id
					if (locationList.length() == 1)
						loadRestaurantPoints();
				}
				// Requested once, after every location has been parsed.
				loadAppPageDetails();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON error, the HUD is dismissed and no page request follows.
			AppController.dismissProgressHud();
		}
	}


}
