/*
 * Shows a three-column grid of page icons, read as JSON from the default shared preferences, and
 * turns a tapped icon into an opened page. A tap, or a page named in the fragment arguments, goes
 * to openPage. openPage finds the matching icon entry, copies its fields into static fields and
 * sends service requests. serviceCallback routes each response by its action tag to a save method,
 * which stores settings in shared preferences and then calls fetchPageSettings or
 * openPageActivity, and openPageActivity picks the activity from the page type. A Directions page
 * instead asks for fine location, checks location settings and starts updates, and
 * AddressResultHandler later opens Google Maps from the device address to the stored location
 * address; each step reads the statics the step before wrote, and Template10Adapter.clickEnabled
 * is set back to true whenever an attempt ends.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.LatitudeChecker;
import app.menu.LocationRequestUtils;
import app.menu.LongitudeChecker;
import app.menu.PatternMatcher;
import app.menu.RegexUtils;

import app.cart.Template10Adapter;

import app.alerts.ToastHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.SoulWaffle.AboutUs;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.BusinessProducts;
import caltaDex.BusinessApp.UI.SoulWaffle.CompanyCoupons;
import caltaDex.BusinessApp.UI.SoulWaffle.CompanyServices;
import caltaDex.BusinessApp.UI.SoulWaffle.ContactUs;
import caltaDex.BusinessApp.UI.SoulWaffle.DefualtClass;
import caltaDex.BusinessApp.UI.SoulWaffle.EmailClub;
import caltaDex.BusinessApp.UI.SoulWaffle.EventActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.SoulWaffle.HoursActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.ImageActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.NotificationList;
import caltaDex.BusinessApp.UI.SoulWaffle.Preferences;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.RestaurantCareers;
import caltaDex.BusinessApp.UI.SoulWaffle.RssActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.SocialNetwork;
import caltaDex.BusinessApp.UI.SoulWaffle.SurveysList;
import caltaDex.BusinessApp.UI.SoulWaffle.TableListActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.TextClub;
import caltaDex.BusinessApp.UI.SoulWaffle.VideoActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;
import caltaDex.BusinessApp.activity.MenuListsActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import app.mapui.GridSpacingDecoration;
import app.mapui.IconClickListener;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Template 10 home screen: a grid of page icons, each opening its page.
 */
public class HomeFragment11 extends Fragment {

	/**
	 * Static, so it is shared by every instance and holds the view from the most recent
	 * onCreateView; loadIcons sets its adapter, so it must run after that assignment.
	 */
	public static RecyclerView recyclerView;

	public static String menuTheme = "";
	/**
	 * Parsed icon entries, maps with keys such as PageName, PageType, PageId, PageContent and
	 * Type; loadIcons points this field at a fresh parse each time it runs.
	 */
	public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<HashMap<String, String>>();
	/**
	 * The page fields are static and written by openPage, then read later by the response handlers
	 * and openPageActivity, so a second openPage before the first chain finishes changes the
	 * values the first one will use.
	 */
	public static String firstName, userId, lastName, userEmail, locationId,
			savedLocationId, pageId, pageName, pageType, appId, appName, pageKind;

	/**
	 * Destination for directions, built by saveLocationAddress as line1,city,state,zip; it keeps
	 * its old value when the service returns no locations.
	 */
	public String addressLine;
	/**
	 * Content of the matched icon entry; openPageActivity tests it for web links, Html tags and
	 * bracket patterns and passes it on as PAGECONTENT.
	 */
	public static String pageContent;
	// Address of the device, built from the geocoder result
	public static String currentAddress;

	/**
	 * Markers searched for inside Html page content: the products tag opens BusinessProducts and
	 * the services tag opens CompanyServices; the products test comes first, so content with both
	 * opens BusinessProducts.
	 */
	public static String companyProductsTag = "[CompanyProducts]";
	public static String companyServicesTag = "[CompanyServices]";
	// HOME SETTINGS
	public static String buttonFontStyle, fontStyle, tabColor, buttonTextColor,
			foreColor, bgColor, buttonShadowColor, buttonOpacity,
			buttonHighlightColor;
	// LIST COLORS
	public static String evenRowColor, evenRowTextColor, oddRowColor,
	oddRowTextColor, sectionBarColor, sectionBarTextColor;
	// menu colors
	public static String optionBgColor, optionTextColor, buttonTextColor2,
	buttonBgColor, itemPriceColor, itemPriceFont, itemDivideColor;
	// CURRENT TAB OF BACK BUTTON
	public static String currentTab, currentId;

	/**
	 * Starts true; while it is true, onCreateView opens the page named in the arguments unless the
	 * CURRENT argument is the literal CURRENT.
	 */
	public boolean navigationPending = true;

	// Google api
	public Location lastLocation;
	public LocationCallback locationCallback;
	public LocationRequest locationRequest;
	public FusedLocationProviderClient locationClient;
	public SettingsClient settingsClient;
	/**
	 * Set false in onCreateView and true once fine location is granted; onPause and onResume stop
	 * and restart updates only while it is true, and onActivityResult and AddressResultHandler set
	 * it back to false.
	 */
	public Boolean locationRequested;
	public LocationSettingsRequest settingsRequest;

	/*
	 * Runs the location task on the UI thread when the last location passes the checks.
	 */
	public static void handleLocation(HomeFragment11 fragment) {
		// A null lastLocation skips the lookup; otherwise the task runs unless both the latitude
		// and longitude checks report empty. runOnUiThread runs it at once when called on the main
		// thread and queues it otherwise.
		Location location = fragment.lastLocation;
		if (location != null && (!LatitudeChecker.isLatitudeEmpty(location) || !LongitudeChecker.isLongitudeEmpty(location))) {
			fragment.getActivity().runOnUiThread(new TertiaryLocationLookupTask(fragment));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.getArguments() != null) {
			this.getArguments().getString("param1");
			this.getArguments().getString("param2");
		}
		// CURRENT TAB OF BACK BUTTON
		currentTab = this.getArguments().getString("CURRENT");
		// currentTab and currentId arrive as a page type and a page name; onCreateView treats
		// CURRENT as opening nothing and passes any other pair to openPage.
		currentId = this.getArguments().getString("CURRENT_ID");

		// HOME SETTINGS
		SharedPreferences spref = getActivity().getSharedPreferences("Homesettings",
				Activity.MODE_PRIVATE);
		spref.getString("HeaderFontStyle", "");
		buttonFontStyle = spref.getString("ButtonFontStyle", "");
		fontStyle = spref.getString("FontStyle", "");
		tabColor = spref.getString("TabColor", "");
		buttonTextColor = spref.getString("ButtonTextColor", "");
		spref.getString("BgImage", "");
		spref.getString("HeaderTextColor", "");
		foreColor = spref.getString("ForeColor", "");
		bgColor = spref.getString("bgColor", "");
		spref.getString("CheckTables", "");
		spref.getString("IconsEnable", "");
		// appId goes into the branding URL, the page-settings request and most launch intents.
		appId = spref.getString("AppId", "");
		spref.getString("CompanyId", "");
		buttonShadowColor = spref.getString("ButtonShadowColor", "");
		buttonOpacity = spref.getString("ButtonOpacity", "");
		buttonHighlightColor = spref.getString("ButtonHighlightColor", "");
		appName = spref.getString("AppName", "");
		spref.getString("ThemeStyle", "");
		spref.getString("Title", "");

		// USER DETAILS
		SharedPreferences spref2 = getActivity().getSharedPreferences("Signindetails",
				Context.MODE_PRIVATE);
		// The sign-in mode picks the user fields: Usertrue (any case) loads them from
		// SigninUserdetails, while Emptrue and every other value, including a missing one read as
		// an empty string, set all four to null.
		String signinval = spref2.getString("signinval", "");

		if ((signinval.equalsIgnoreCase("Emptrue"))) {

			userId = null;
			firstName = null;
			lastName = null;
			userEmail = null;

		} else if ((signinval.equalsIgnoreCase("Usertrue"))) {

			SharedPreferences spref_signinuserdetails = getActivity().getSharedPreferences(
					"SigninUserdetails", Context.MODE_PRIVATE);

			userId = spref_signinuserdetails.getString("UserId", "");
			firstName = spref_signinuserdetails.getString("FirstName", "");
			lastName = spref_signinuserdetails.getString("LastName", "");
			userEmail = spref_signinuserdetails.getString("UserEmail", "");

		} else {

			userId = null;
			firstName = null;
			lastName = null;
			userEmail = null;

		}

		// RESTAURANT DETAILS
		SharedPreferences spref1 = getActivity().getSharedPreferences("RestaurantName&Icon",
				Context.MODE_PRIVATE);

		// Both fields get the same stored locationid; locationId goes into service requests and
		// savedLocationId into launch intents.
		savedLocationId = spref1.getString("locationid", "");
		locationId = spref1.getString("locationid", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Permits every operation StrictMode could flag on this thread from here on, so blocking
		// work on the main thread is not reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Google api

		locationClient = new FusedLocationProviderClient(getActivity());
		// The location objects are rebuilt on each onCreateView, and the callback is bound to this
		// instance.
		settingsClient = new SettingsClient(getActivity());
		locationCallback = new TertiaryLocationCallbackB(this);
		locationRequested = false;
		locationRequest = new LocationRequest();
		// Updates are asked for every 10,000 ms (1000 * 10) and accepted as often as every 5,000
		// ms.
		locationRequest.setInterval(1000 * 10);
		locationRequest.setFastestInterval(1000 * 5);

		// The settings check covers the list returned by setPriority plus locationRequest itself.
		ArrayList<LocationRequest> requests = LocationRequestUtils.setPriority(locationRequest,
				LocationRequest.PRIORITY_HIGH_ACCURACY);
		if (locationRequest != null) {
			requests.add(locationRequest);
		}

		// Built once here and reused by each permission grant in requestLocationPermission.
		settingsRequest = new LocationSettingsRequest(requests, false, false, null);

		final View v = inflater.inflate(R.layout.template10, container, false);

		// GETTING LOCATION NAME
		SharedPreferences sharedPreferences = PreferenceManager
		.getDefaultSharedPreferences(getActivity());

		int searchValue = sharedPreferences.getInt("SEARCHCOUNT", 0);

		// Fallback toolbar title: a non-empty HeaderTitle from Homesettings wins, otherwise this
		// saved name is used, which is empty when nothing was saved.
		String savedLocationName = sharedPreferences.getString("LOCATIONNAME", "");



		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		final TextView Title = (TextView) toolbar.findViewById(R.id.Title);

		// HOME SETTINGS
		SharedPreferences sharedPreferences_homesettings = getActivity()
		.getSharedPreferences("Homesettings", Activity.MODE_PRIVATE);

		String title = sharedPreferences_homesettings.getString("HeaderTitle", "");
		if (!TextUtils.isEmpty(title)) {
			Title.setText(title);
		} else {
			Title.setText(savedLocationName);
		}
		// LISTICONS

		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerlist);
		// Three icons per row, with spacing from temp6_offset applied by GridSpacingDecoration.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
		GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(),
				R.dimen.temp6_offset, "Template10Old");
		recyclerView.addItemDecoration(itemDecoration);

		// The test ignores case, so an argument of current also counts as the plain home view.
		boolean isFromNavigation = currentTab.equalsIgnoreCase("CURRENT");


		recyclerView.setLayoutManager(gridLayoutManager);
		// The grid is filled first; the navigation open below starts the request chain, and its
		// activity opens over this fragment once the responses arrive.
		loadIcons();
		// Example: CURRENT Hours with CURRENT_ID Our Hours looks for PageType Hours and PageName
		// Our Hours in LISTICONSNAVIGATIONMENU.
		if (!isFromNavigation && navigationPending) {
			openPage(currentTab, currentId, "Navigation");
		}

		return v;

	}

	/**
	 * Finds the entry whose PageType equals currenttab and whose PageName equals currentId (both
	 * exact and case-sensitive), stores its fields in the statics, then starts the request chain
	 * for its page type. pageCallFrom Navigation reads LISTICONSNAVIGATIONMENU and any other value
	 * reads LISTICONS.
	 */
	public void openPage(String currenttab, String currentId, String pageCallFrom) {


		boolean isFound = false;
		// The hud shown here is closed by openPageActivity, by serviceCallback.onError, or below
		// when nothing matches.
		AppController.showProgressHud(getActivity());
		final SharedPreferences sharedPreferences_icons = PreferenceManager
		.getDefaultSharedPreferences(getActivity());

		String strJson = "";
		if (pageCallFrom.equalsIgnoreCase("Home")) {
			strJson = sharedPreferences_icons.getString("LISTICONS", null);
		} else if (!pageCallFrom.equalsIgnoreCase("Navigation")) {
			strJson = sharedPreferences_icons.getString("LISTICONS", null);
		} else {
			strJson = sharedPreferences_icons.getString(
					"LISTICONSNAVIGATIONMENU", null);
		}

		Gson parser = new Gson();
		// Gson turns the stored JSON array into string maps; the loop expects PageType and
		// PageName in every entry.
		ArrayList<HashMap<String, String>> icons = (ArrayList<HashMap<String, String>>) parser.fromJson(strJson,
				new TypeToken<ArrayList<HashMap<String, String>>>() {
				}.getType());
		// Each pass writes the statics, so when nothing matches they keep the last entry's values;
		// only isFound tells that a match happened.
		for (int k = 0; k < icons.size(); k++) {

			pageId = icons.get(k).get("PageId");
			pageName = icons.get(k).get("PageName");
			pageType = icons.get(k).get("PageType");
			pageKind = icons.get(k).get("Type");
			if (pageType.equals(currenttab)) {

				if (pageName.equals(currentId)) {
					isFound = true;
					pageContent = icons.get(k).get("PageContent");
					pageId = icons.get(k).get("PageId");
					pageName = icons.get(k).get("PageName");
					pageType = icons.get(k).get("PageType");
					pageKind = icons.get(k).get("Type");
					break;
				}
			}
		}
		if (isFound == true) {

			// Menu and order pages send two requests: the location's order types, handled by
			// handlePickupSettings, and the menu branding, handled by saveMenuColors. Only the
			// branding response goes on to fetchPageSettings and so to opening the page. Entries
			// whose Type is OrderType take this path whatever their PageType.
			if (pageType.equalsIgnoreCase("Menu")
					|| pageType.equalsIgnoreCase("Order")
					|| pageType.equalsIgnoreCase("Order Pickup")
					|| pageType.equalsIgnoreCase("Order Delivery")
					|| pageKind.equalsIgnoreCase("OrderType")) {

				try {
					// The body is LocationId plus Action GetAllOrderTypes; the last argument to
					// send is the tag serviceCallback matches on.
					JSONObject picupphonereq = new JSONObject();
					picupphonereq.put("LocationId", locationId);
					picupphonereq.put("Action", "GetAllOrderTypes");

					ServiceRequest mRequest1 = new ServiceRequest();
					getActivity();
					mRequest1
					.send(
							serviceCallback,
							picupphonereq,
							"RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
							"GetAdvancedPickupSettingsByLocationId");

				} catch (Exception e) {

					e.printStackTrace();

				}

				/**** CustomApp GetMenuColorsByAppId ******/
				String menucolorsURL = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY"
						+ "&AppId="
						+ appId
						+ "&LocationId="
						+ locationId
						+ "&Platforms=CustomApp&ActionType=munchem";
				// The branding request carries appId and locationId in the query string; an empty
				// stored value is sent as an empty parameter, e.g. AppId=&LocationId=12.
				try {

					GeneralSettingsRequest mRequest = new GeneralSettingsRequest();
					getActivity();
					mRequest.send(serviceCallback, menucolorsURL,
							"GetMenuColorsByAppId");
				} catch (Exception e) {

					e.printStackTrace();
				}

			} else if (pageType.equalsIgnoreCase("Directions")) {
				// Directions first fetches the location address; saveLocationAddress stores it as
				// addressLine and calls fetchPageSettings, and openPageActivity then starts the
				// location flow.
				try {
					JSONObject picupphonereq = new JSONObject();
					picupphonereq.put("LocationId", locationId);

					ServiceRequest mRequest1 = new ServiceRequest();
					getActivity();
					mRequest1
					.send(
							serviceCallback,
							picupphonereq,
							"RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
							"RestaurantLocationAddressByLocationId");

				} catch (Exception e) {

					e.printStackTrace();

				}
			} else {
				// Every other page type needs only its page styles before it opens.
				fetchPageSettings();
			}
		} else {
			// No match: no request is sent, the hud closes and icon clicks are enabled again.
			AppController.dismissProgressHud();
			Template10Adapter.clickEnabled = true;
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 with RESULT_CANCELED clears locationRequested, so onResume does not
		// restart updates; other codes and results are ignored.
		if (requestCode == 100) {
			switch (resultCode) {
			case Activity.RESULT_CANCELED:
				locationRequested = false;
				break;
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops location updates only after a permission grant has set the flag.
		if (locationRequested) {
			locationClient.removeLocationUpdates(locationCallback);
		}

	}

	@Override
	public void onResume() {
		// Restarts updates on return while a Directions request is still active, pairing with the
		// removal in onPause.
		super.onResume();

		if (locationRequested) {
			startLocationUpdates();
		}

	}

	@Override
	public void onStart() {
		super.onStart();


		// Enables icon clicks again each time the fragment starts, for example after coming back
		// from an opened page.
		Template10Adapter.clickEnabled = true;

	}

	/*
	 * To determine the texts And Icons
	 */
	public void loadIcons() {
		// Rebuilds the grid from LISTICONS; any exception, such as JSON that does not parse, is
		// printed and leaves the previous adapter in place.
		try {

			// clear empties the list object the previous adapter holds before the field is pointed
			// at the new parse.
			listIcons.clear();
			final SharedPreferences sharedPreferences_icons;
			sharedPreferences_icons = PreferenceManager
			.getDefaultSharedPreferences(getActivity());
			Gson parser = new Gson();
			listIcons = (ArrayList<HashMap<String, String>>) parser.fromJson(sharedPreferences_icons.getString("LISTICONS",
					null),
					new TypeToken<ArrayList<HashMap<String, String>>>() {
			}.getType());

			// The 0 and the colour and font values go straight to Template10Adapter; taps come
			// back through itemClickListener.
			Template10Adapter adapter = new Template10Adapter(
					getActivity(), listIcons, 0, foreColor, fontStyle, itemClickListener);
			recyclerView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * OnclickItems
	 */
	public IconClickListener itemClickListener = new IconClickListener() {

		@SuppressWarnings("unused")
		@Override
		public void onIconClick(final View view, int position) {
			// Internet_Service.isConnected is a static flag read at tap time; the page name and
			// type come from TextViews inside the tapped item view, not from listIcons.
			if (Internet_Service.isConnected) {


				TextView txview = (TextView) view
				.findViewById(R.id.textView1);
				TextView txview2 = (TextView) view
				.findViewById(R.id.page_type);
				TextView txview3 = (TextView) view
				.findViewById(R.id.PageorderType);
				String PageNameStr = txview.getText().toString();
				String PageTypeStr = txview2.getText().toString();
				String PageOrderTypeStr = txview3.getText().toString();

				AppSettings.instance();
				// Home makes openPage search LISTICONS, the same list the grid shows.
				openPage(PageTypeStr, PageNameStr,"Home");

			} else {
				// Offline: a styled dialog is shown instead, and the page can open only from its
				// confirm button.
				LoadingDialog.show(getActivity(), fontStyle,
						buttonFontStyle, tabColor, buttonTextColor,
						buttonShadowColor, buttonOpacity,
						buttonHighlightColor);
				// The confirm button checks connectivity again; while still offline the tap does
				// nothing and the dialog stays. Once online it cancels the dialog and rereads the
				// same item view.
				LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Internet_Service.isConnected) {
							LoadingDialog.dialog.cancel();
							TextView txview = (TextView) view
							.findViewById(R.id.textView1);
							TextView txview2 = (TextView) view
							.findViewById(R.id.page_type);
							TextView txview3 = (TextView) view
							.findViewById(R.id.PageorderType);
							String PageNameStr = txview.getText().toString();
							String PageTypeStr = txview2.getText().toString();
							String PageOrderTypeStr = txview3.getText().toString();

							AppSettings.instance();

							openPage(PageTypeStr, PageNameStr,"Home");
						}
					}
				});
				// Back dismisses the dialog, and returning true for every key means the dialog
				// consumes all key events, not only back.
				LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							LoadingDialog.dialog.dismiss();
						}
						return true;
					}
				});
			}

		}

	};

	/**
	 * Asks for the style settings of the static pageType; the answer reaches savePageStyles, which
	 * opens the page. openPage calls it directly, and saveMenuColors and saveLocationAddress call
	 * it after their responses.
	 */
	public void fetchPageSettings() {
		try {

			JSONObject pagesettings = new JSONObject();

			pagesettings.put("AppId", appId);

			pagesettings.put("GetAction", "GetPageSettingsByPageType");
			// The page type, not the page name, is sent as PageName, so all pages of one type send
			// the same settings request.
			pagesettings.put("PageName", pageType);
			pagesettings.put("Id", "00000000-0000-0000-0000-000000000000");

			ServiceRequest mRequest2 = new ServiceRequest();
			getActivity();
			mRequest2
			.send(
					serviceCallback,
					pagesettings,
					"MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY",
					"GetPageSettingsByPageType");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Routes each response by the tag passed to send; an unknown tag is ignored, and exceptions
	 * from the handlers are printed, not rethrown.
	 */
	public ResponseListener serviceCallback = new ResponseListener() {

		@Override
		public void onResponse(JSONObject response, String action) {
			try {
				if (action.equalsIgnoreCase("GetMenuColorsByAppId")) {
					saveMenuColors(response);
				}
				else if (action.equalsIgnoreCase("GetPageSettingsByPageType")) {
					savePageStyles(response);
				}else if (action.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
					saveLocationAddress(response);

				}
				else if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
					handlePickupSettings(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Errors close the progress hud from openPage and show a message; no page is opened.
		@Override
		public void onError() {
			AppController.dismissProgressHud();
			Template10Adapter.clickEnabled = true;
			ToastHelper.show(getActivity(), "Unable to load the page, Please try again.", fontStyle);
		}

	};
	/**
	 * Picks the order type for the page from the location's order types and records it in the
	 * ORDERTYPE preferences and AppSettings. Entries are checked in order and the loop stops at
	 * the first one applied: an entry named like the page type (any case) is applied as PickUp;
	 * otherwise, for entries with the fixed Id literal, Order Delivery takes the entry named
	 * Delivery and Order PickUp takes an entry not named Delivery or Shipping.
	 */
	public void handlePickupSettings(JSONObject requestObject) {
		// Local copy of the static pageType; inside this method it hides the static pageName.
		String pageName = pageType;
		AppSettings.instance();
		try {

			JSONArray mJsonArray = requestObject
			.getJSONArray("PickUpAdvancedSettingsByLocationId");
			if (mJsonArray.length() != 0) {
				for (int i = 0; i < mJsonArray.length(); i++) {

					JSONObject responseObject = mJsonArray.getJSONObject(i);

					String typenamestr = "";
					String typeidStr = "";
					// A missing or empty CustomOrderTypeName or Id leaves an empty string, and an
					// entry without a name is skipped altogether.
					if (responseObject.has("CustomOrderTypeName")
							&& !TextUtils.isEmpty(responseObject
									.getString("CustomOrderTypeName"))) {
						typenamestr = responseObject
						.getString("CustomOrderTypeName");
					}
					if (responseObject.has("Id")
							&& !TextUtils.isEmpty(responseObject.getString("Id"))) {
						typeidStr = responseObject.getString("Id");
					}

					if (!TextUtils.isEmpty(typenamestr)) {

						// Example: page type Catering and an entry named catering with Id 7 store
						// ORDERTYPE PickUp, orderTypeName catering and orderTypeId 7, and end the
						// loop.
						if (typenamestr.equalsIgnoreCase(pageName)) {
							AppSettings.instance();

							final SharedPreferences spref1 = getActivity().getSharedPreferences(
									"ORDERTYPE", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = spref1.edit();
							editor.putString("ORDERTYPE", "PickUp");
							editor.apply();

							AppSettings.orderTypeName = typenamestr;
							AppSettings.orderTypeId = typeidStr;
							break;
						} else {
							if (typeidStr.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
								if (pageName.equalsIgnoreCase("Order Delivery")) {
									if (typenamestr.equalsIgnoreCase("Delivery")) {
										AppSettings.instance();
										// The delivery entry is applied only when
										// AppSettings.deliveryAddress is set; without it ORDERTYPE
										// is emptied and both AppSettings fields are nulled, and
										// the loop still ends here.
										if (AppSettings.deliveryAddress != null) {

											final SharedPreferences spref1 = getActivity()
											.getSharedPreferences("ORDERTYPE",
													Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = spref1.edit();

											editor.putString("ORDERTYPE", "Delivery");
											editor.apply();

											AppSettings.orderTypeName = typenamestr;
											AppSettings.orderTypeId = typeidStr;

										} else {
											final SharedPreferences spref1 = getActivity()
											.getSharedPreferences("ORDERTYPE",
													Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = spref1.edit();

											editor.putString("ORDERTYPE", "");
											editor.apply();

											AppSettings.orderTypeName = null;
											AppSettings.orderTypeId = null;
										}

										// In both cases MenuOrderType is cleared and set to
										// Delivery; the first commit writes the clear and the
										// second writes the new value.
										final SharedPreferences spref1 = getActivity()
										.getSharedPreferences("MenuOrderType",
												Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = spref1.edit();
										editor.clear();
										editor.commit();
										editor.putString("OrderType", "Delivery");
										editor.commit();

										break;
									}
								}

								else if ((pageName
										.equalsIgnoreCase("Order PickUp"))&& ((!typenamestr
												.equalsIgnoreCase("Delivery")) && (!typenamestr
														.equalsIgnoreCase("Shipping")))) {
									// Example: page Order Pickup with entries Delivery then
									// Curbside, both with the fixed Id: Delivery is passed over,
									// and Curbside sets ORDERTYPE PickUp and orderTypeName
									// Curbside. The test ignores case, so Order Pickup matches
									// Order PickUp.
									final SharedPreferences spref1 = getActivity()
									.getSharedPreferences("ORDERTYPE",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = spref1.edit();

									editor.putString("ORDERTYPE", "PickUp");
									editor.apply();
									AppSettings.instance();
									AppSettings.orderTypeName = typenamestr;
									AppSettings.orderTypeId = typeidStr;
									break;
								}
							}

						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces the MenuColorssettings1 preferences with the branding values and then requests page
	 * settings in both branches, unless a JSONException, such as a missing MenuBrandingList, ends
	 * the method first.
	 */
	public void saveMenuColors(JSONObject reponse) {
		try {
			SharedPreferences sPref1 = getActivity().getSharedPreferences("MenuColorssettings1",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sPref1.edit();
			// clear plus commit empties the file before anything is written, so keys from an
			// earlier branding response do not survive.
			editor.clear();
			editor.commit();
			JSONArray mJsonArray = reponse.getJSONArray("MenuBrandingList");
			// Length holds the entry count, 0 in the else branch, and the colour keys are written
			// only when there is at least one entry.
			if (mJsonArray.length() != 0) {
				String Name = String.valueOf(mJsonArray.length());
				editor.putInt("Length", mJsonArray.length());
				editor.commit();
				for (int i = 0; i < mJsonArray.length(); i++) {

					JSONObject responseObject = mJsonArray.getJSONObject(i);

					// Rule for every field below: a field that is absent or JSON null becomes an
					// empty string, anything else is kept trimmed. Values go into static fields,
					// so each entry overwrites the one before.
					if (responseObject.isNull("EvenRowColor")
							|| TextUtils.isEmpty("EvenRowColor"))
						evenRowColor = "";
					else
						evenRowColor = responseObject.getString("EvenRowColor").trim();

					if (responseObject.isNull("EvenRowTextColor")
							|| TextUtils.isEmpty("EvenRowTextColor"))
						evenRowTextColor = "";
					else
						evenRowTextColor = responseObject.getString("EvenRowTextColor").trim();

					if (responseObject.isNull("OddRowColor")
							|| TextUtils.isEmpty("OddRowColor"))
						oddRowColor = "";
					else
						oddRowColor = responseObject.getString("OddRowColor").trim();

					if (responseObject.isNull("OddRowTextColor")
							|| TextUtils.isEmpty("OddRowTextColor"))
						oddRowTextColor = "";
					else
						oddRowTextColor = responseObject.getString("OddRowTextColor")
						.trim();

					if (responseObject.isNull("SectionBarColor")
							|| TextUtils.isEmpty("SectionBarColor"))
						sectionBarColor = "";
					else
						sectionBarColor = responseObject.getString("SectionBarColor").trim();

					if (responseObject.isNull("SectionBarTextColor")
							|| TextUtils.isEmpty("SectionBarTextColor"))
						sectionBarTextColor = "";
					else
						sectionBarTextColor = responseObject
						.getString("SectionBarTextColor").trim();
					if (responseObject.isNull("MobileItemTheme")
							|| TextUtils.isEmpty("MobileItemTheme"))
						menuTheme = "";
					else
						menuTheme = responseObject.getString("MobileItemTheme").trim();
					if (responseObject.isNull("OptionBgColor")
							|| TextUtils.isEmpty("OptionBgColor"))
						optionBgColor = "";
					else
						optionBgColor = responseObject.getString("OptionBgColor").trim();

					if (responseObject.isNull("OptionTextColor")
							|| TextUtils.isEmpty("OptionTextColor"))
						optionTextColor = "";
					else
						optionTextColor = responseObject.getString("OptionTextColor")
						.trim();

					if (responseObject.isNull("ButtonBgColor")
							|| TextUtils.isEmpty("ButtonBgColor"))
						buttonBgColor = "";
					else
						buttonBgColor = responseObject.getString("ButtonBgColor")
						.trim();

					if (responseObject.isNull("ButtonTextColor")
							|| TextUtils.isEmpty("ButtonTextColor"))
						buttonTextColor2 = "";
					else
						buttonTextColor2 = responseObject.getString("ButtonTextColor")
						.trim();

					if (responseObject.isNull("ItemPriceColor")
							|| TextUtils.isEmpty("ItemPriceColor"))
						itemPriceColor = "";
					else
						itemPriceColor = responseObject.getString("ItemPriceColor")
						.trim();

					if (responseObject.isNull("ItemPriceFont")
							|| TextUtils.isEmpty("ItemPriceFont"))
						itemPriceFont = "";
					else
						itemPriceFont = responseObject.getString("ItemPriceFont")
						.trim();

					if (responseObject.isNull("ItemDivideColor")
							|| TextUtils.isEmpty("ItemDivideColor"))
						itemDivideColor = "";
					else
						itemDivideColor = responseObject.getString("ItemDivideColor")
						.trim();

				}

				// Written after the loop, so only the last entry's values are stored; entries with
				// EvenRowColor #FFFFFF then null store an empty EvenRowColor. Three keys differ
				// from the JSON names: OptionBGColor, ButtonBGColor, and ButtonTextColor, which
				// holds buttonTextColor2.
				editor.putString("EvenRowColor", evenRowColor);
				editor.putString("EvenRowTextColor", evenRowTextColor);
				editor.putString("OddRowColor", oddRowColor);
				editor.putString("OddRowTextColor", oddRowTextColor);
				editor.putString("SectionBarColor", sectionBarColor);
				editor.putString("SectionBarTextColor", sectionBarTextColor);
				editor.putString("MenuTheme", menuTheme);
				editor.putString("OptionBGColor", optionBgColor);
				editor.putString("OptionTextColor", optionTextColor);
				editor.putString("ButtonTextColor", buttonTextColor2);
				editor.putString("ButtonBGColor", buttonBgColor);
				editor.putString("ItemPriceColor", itemPriceColor);
				editor.putString("ItemPriceFont", itemPriceFont);
				editor.putString("ItemDivideColor", itemDivideColor);
				editor.commit();
			} else {

				String Name = String.valueOf(mJsonArray.length());
				editor.putInt("Length", mJsonArray.length());
				editor.commit();

			}

			// Continues the menu and order chain; openPageActivity later reads MenuTheme from this
			// file to choose the menu activity.
			fetchPageSettings();


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Stores the page style settings under PageStyles keys, then opens the page with the statics
	 * saved by openPage.
	 */
	public void savePageStyles(JSONObject response) {
		try {
			SharedPreferences sPref1 = getActivity().getSharedPreferences("PageStyles",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sPref1.edit();
			// The file is emptied first so every PageStyles key comes from this response.
			editor.clear();
			editor.commit();
			JSONArray mJsonArray = response.getJSONArray("GetPageSettingsDetails");
			// No settings: each key is set to an empty string before the page opens.
			if (mJsonArray.length() == 0) {

				editor.putString("PageStylesBackgroundColor", "");
				editor.putString("PageStylesBackgroundImageUrl", "");
				editor.putString("PageStylesBodyFont", "");
				editor.putString("PageStylesBodyTextColor", "");
				editor.putString("PageStylesButtonColor", "");
				editor.putString("PageStylesButtonHighlightColor", "");
				editor.putString("PageStylesButtonOpacity", "");
				editor.putString("PageStylesButtonShadowColor", "");
				editor.putString("PageStylesButtonTextColor", "");
				editor.putString("PageStylesButtonTextFont", "");
				editor.putString("PageStylesButtonType", "");
				editor.putString("PageStylesShowTitle", "");
				editor.putString("PageStylesTextColor", "");
				editor.putString("PageStylesTitleBarColor", "");
				editor.putString("PageStylesTitleBarFont", "");
				editor.putString("PageStylesCommonSettings", "");
				editor.putString("PageStylesPageName", "");
				openPageActivity(pageContent, pageType, pageId, pageKind);
			} else {


				// Each present field is copied and a null one becomes empty; with several entries
				// the last one's values are committed.
				for (int i = 0; i < mJsonArray.length(); i++) {

					JSONObject responseObject = mJsonArray.getJSONObject(i);

					if (!responseObject.isNull("BackgroundColor"))
						editor.putString("PageStylesBackgroundColor",
								responseObject.getString("BackgroundColor"));
					else
						editor.putString("PageStylesBackgroundColor", "");

					if (!responseObject.isNull("BackgroundImageUrl"))
						editor.putString("PageStylesBackgroundImageUrl",
								responseObject.getString("BackgroundImageUrl"));
					else
						editor.putString("PageStylesBackgroundImageUrl", "");

					if (!responseObject.isNull("BodyFont"))
						editor.putString("PageStylesBodyFont",
								responseObject.getString("BodyFont"));
					else
						editor.putString("PageStylesBodyFont", "");

					if (!responseObject.isNull("BodyTextColor"))
						editor.putString("PageStylesBodyTextColor",
								responseObject.getString("BodyTextColor"));
					else
						editor.putString("PageStylesBodyTextColor", "");

					if (!responseObject.isNull("ButtonColor"))
						editor.putString("PageStylesButtonColor",
								responseObject.getString("ButtonColor"));
					else
						editor.putString("PageStylesButtonColor", "");

					if (!responseObject.isNull("ButtonHighlightColor"))
						editor.putString("PageStylesButtonHighlightColor",
								responseObject.getString("ButtonHighlightColor"));
					else
						editor.putString("PageStylesButtonHighlightColor", "");

					if (!responseObject.isNull("ButtonOpacity"))
						editor.putString("PageStylesButtonOpacity",
								responseObject.getString("ButtonOpacity"));
					else
						editor.putString("PageStylesButtonOpacity", "");

					if (!responseObject.isNull("ButtonShadowColor"))
						editor.putString("PageStylesButtonShadowColor",
								responseObject.getString("ButtonShadowColor"));
					else
						editor.putString("PageStylesButtonShadowColor", "");

					if (!responseObject.isNull("ButtonTextColor"))
						editor.putString("PageStylesButtonTextColor",
								responseObject.getString("ButtonTextColor"));
					else
						editor.putString("PageStylesButtonTextColor", "");

					if (!responseObject.isNull("ButtonTextFont"))
						editor.putString("PageStylesButtonTextFont",
								responseObject.getString("ButtonTextFont"));
					else
						editor.putString("PageStylesButtonTextFont", "");

					if (!responseObject.isNull("ButtonType"))
						editor.putString("PageStylesButtonType",
								responseObject.getString("ButtonType"));
					else
						editor.putString("PageStylesButtonType", "");

					if (!responseObject.isNull("ShowTitle"))
						editor.putString("PageStylesShowTitle",
								responseObject.getString("ShowTitle"));
					else
						editor.putString("PageStylesShowTitle", "");

					if (!responseObject.isNull("TextColor"))
						editor.putString("PageStylesTextColor",
								responseObject.getString("TextColor"));
					else
						editor.putString("PageStylesTextColor", "");

					if (!responseObject.isNull("TitleBarColor"))
						editor.putString("PageStylesTitleBarColor",
								responseObject.getString("TitleBarColor"));
					else
						editor.putString("PageStylesTitleBarColor", "");

					if (!responseObject.isNull("TitleBarFont"))
						editor.putString("PageStylesTitleBarFont",
								responseObject.getString("TitleBarFont"));
					else
						editor.putString("PageStylesTitleBarFont", "");

					if (!responseObject.isNull("CommonSettings"))
						editor.putString("PageStylesCommonSettings",
								responseObject.getString("CommonSettings"));
					else
						editor.putString("PageStylesCommonSettings", "");

					if (!responseObject.isNull("PageName"))
						editor.putString("PageStylesPageName",
								responseObject.getString("PageName"));
					else
						editor.putString("PageStylesPageName", "");
				}

				editor.commit();
				openPageActivity(pageContent, pageType, pageId, pageKind);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds addressLine from the location list and continues to fetchPageSettings;
	 * AddressResultHandler uses addressLine as the directions destination.
	 */
	public void saveLocationAddress(JSONObject reponse) {
		try {
			JSONArray mJsonArray = reponse.getJSONArray("AppLocationsList");
			if (mJsonArray.length() != 0) {
				String city = "";
				String line1 = "";
				String state = "";
				String zipcode = "";

				// Each entry overwrites the four parts, so the address comes from the last entry,
				// and a null part becomes empty.
				for (int i = 0; i < mJsonArray.length(); i++) {

					JSONObject responseObject = mJsonArray.getJSONObject(i);

					JSONObject Addressobj = responseObject
					.getJSONObject("Address");

					if (Addressobj.isNull("City"))
						city = "";
					else
						city = Addressobj.getString("City");

					if (Addressobj.isNull("Line1"))
						line1 = "";
					else
						line1 = Addressobj.getString("Line1");

					if (Addressobj.isNull("State"))
						state = "";
					else
						state = Addressobj.getString("State");

					if (Addressobj.isNull("Zip"))
						zipcode = "";
					else
						zipcode = Addressobj.getString("Zip");
				}
				// Example: Line1 1 Oak Rd, City Salem, State OR and Zip 97301 give 1 Oak
				// Rd,Salem,OR,97301; a null city gives 1 Oak Rd,,OR,97301.
				addressLine = line1 + "," +  city + "," + state + "," + zipcode;

			}
			// Runs for an empty list too, leaving the previous addressLine; a missing Address
			// object throws first and skips it.
			fetchPageSettings();


		} catch (JSONException e) {
			e.printStackTrace();
		} 

	}

	/**
	 * Only the lookup's success matters; the returned info is discarded.
	 */
	public final boolean isPackageInstalled(String packagename) {
		PackageManager pm = getActivity().getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Chooses and starts the activity for a page type once its styles are stored. Branches are
	 * tried in order with case-insensitive type tests; Directions, Loyalty, web links and
	 * bracket-only content return early, after starting their own flow or nothing. Every other
	 * branch ends at the single startActivity at the bottom, and content that matches no branch
	 * opens DefualtClass.
	 */
	public final void openPageActivity(String pageContent1, String pageType1,
			String pageId1, String pageKind1) {
		// The hud from openPage is closed before any branch, including those that open nothing.
		AppController.dismissProgressHud();
		Intent in = null;
		// Most branches pass the same extras: the signed-in user fields, which are null unless
		// signed in as a user, several keys set to null, the static pageName, and the app or
		// location ids.
		if (pageType1.equalsIgnoreCase("Surveys")) {
			in = new Intent(getActivity(), SurveysList.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			// PageName comes from the static pageName set in openPage, not from a parameter.
			in.putExtra("PageName", pageName);
			in.putExtra("AppName", appName);
			in.putExtra("PageId", pageId1);
		} else if (pageType1.equalsIgnoreCase("Our Locations")) {
			in = new Intent(getActivity(), CustomApp_Home.class);
			// Our Locations, Re-Order and Loyalty all open CustomApp_Home and differ only in the
			// KEY_DUMMY value.
			in.putExtra("KEY_DUMMY", "Search Locations");
		} else if (pageType1.equalsIgnoreCase("Hours")) {
			in = new Intent(getActivity(), HoursActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("PageName", pageName);
			in.putExtra("AppName", appName);
			in.putExtra("PageId", pageId1);
		} else if (pageType1.equalsIgnoreCase("About")) {
			in = new Intent(getActivity(), AboutUs.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppName", appName);
			in.putExtra("PageId", pageId1);
		} else if (pageType1.equalsIgnoreCase("Careers")) {
			in = new Intent(getActivity(), RestaurantCareers.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppName", appName);
			in.putExtra("PageId", pageId1);
		} else if (pageType1.equalsIgnoreCase("Preferences")) {
			in = new Intent(getActivity(), Preferences.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
		} else if (pageType1.equalsIgnoreCase("Directions")) {
			// Directions needs the maps app: without it a toast is shown; with it the permission
			// flow starts, and AddressResultHandler opens maps once an address is known.
			final boolean isInstalled = isPackageInstalled("com.google.android.apps.maps");
			if (isInstalled) {
				try {
					requestLocationPermission();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				ToastHelper.show(getActivity(),
						"Google maps app is not installed in your device.",
						fontStyle);
			}
			// Returns so the startActivity at the end is not reached with a null intent.
			return;
		} else if (pageType1.equalsIgnoreCase("Videos")) {
			in = new Intent(getActivity(), VideoActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
		} else if (pageType1.equalsIgnoreCase("Order Pickup")) {
			// The pickup choice is stored as OrderType Pickup in MenuOrderType, cleared first so
			// no other key remains.
			final SharedPreferences spref1 = getActivity().getSharedPreferences(
					"MenuOrderType", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref1.edit();
			editor.clear();
			editor.commit();

			editor.putString("OrderType", "Pickup");
			editor.commit();
			final SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("MenuColorssettings1",
							Context.MODE_PRIVATE);
			// MenuTheme was written by saveMenuColors during this open: Grid or Lists opens the
			// list screen, GridWithoutListNames opens the grid screen, and anything else,
			// including an empty theme, opens FoodOrdering.
			String mobileitemtheme = sharedPreferences
					.getString("MenuTheme", "");
			if (mobileitemtheme.equalsIgnoreCase("Grid")
					|| mobileitemtheme.equalsIgnoreCase("Lists")) {

				in = new Intent(getActivity(), MenuListsActivityOrder.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else if (mobileitemtheme
					.equalsIgnoreCase("GridWithoutListNames")) {

				in = new Intent(getActivity(), MenuGridOrderActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else {

				in = new Intent(getActivity(), FoodOrdering.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);
			}
		} else if (pageType1.equalsIgnoreCase("Order Delivery")) {
			// Same as Order Pickup but with OrderType Delivery.
			final SharedPreferences spref1 = getActivity().getSharedPreferences(
					"MenuOrderType", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref1.edit();
			editor.clear();
			editor.commit();
			editor.putString("OrderType", "Delivery");
			editor.commit();
			final SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("MenuColorssettings1",
							Context.MODE_PRIVATE);
			String mobileitemtheme = sharedPreferences
					.getString("MenuTheme", "");
			if (mobileitemtheme.equalsIgnoreCase("Grid")
					|| mobileitemtheme.equalsIgnoreCase("Lists")) {
				in = new Intent(getActivity(), MenuListsActivityOrder.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else if (mobileitemtheme
					.equalsIgnoreCase("GridWithoutListNames")) {

				in = new Intent(getActivity(), MenuGridOrderActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else {

				in = new Intent(getActivity(), FoodOrdering.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);
			}
		} else if ((pageType1.equalsIgnoreCase("Order"))) {
			final SharedPreferences spref1 = getActivity().getSharedPreferences(
					"MenuOrderType", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref1.edit();
			editor.clear();
			editor.commit();

			// Plain Order stores an empty OrderType.
			editor.putString("OrderType", "");
			editor.commit();
			final SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("MenuColorssettings1",
							Context.MODE_PRIVATE);
			String mobileitemtheme = sharedPreferences
					.getString("MenuTheme", "");
			if (mobileitemtheme.equalsIgnoreCase("Grid")
					|| mobileitemtheme.equalsIgnoreCase("Lists")) {
				in = new Intent(getActivity(), MenuListsActivityOrder.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else if (mobileitemtheme
					.equalsIgnoreCase("GridWithoutListNames")) {

				in = new Intent(getActivity(), MenuGridOrderActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else {

				in = new Intent(getActivity(), FoodOrdering.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);
			}
		} else if (pageType1.equalsIgnoreCase("Menu")) {
			// Menu leaves MenuOrderType untouched and uses MenuListsActivity,
			// MenuGridOrderMenuActivity or MenuActivity for the same three theme cases.
			final SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("MenuColorssettings1",
							Context.MODE_PRIVATE);
			String mobileitemtheme = sharedPreferences
					.getString("MenuTheme", "");
			if (mobileitemtheme.equalsIgnoreCase("Grid")
					|| mobileitemtheme.equalsIgnoreCase("Lists")) {
				in = new Intent(getActivity(), MenuListsActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else if (mobileitemtheme
					.equalsIgnoreCase("GridWithoutListNames")) {

				in = new Intent(getActivity(), MenuGridOrderMenuActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else {

				in = new Intent(getActivity(), MenuActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);
			}

		} else if (pageType1.equalsIgnoreCase("Reserve Table")) {
			in = new Intent(getActivity(), TableListActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			// Reserve Table also receives the home bgColor.
			in.putExtra("bgColor", bgColor);
			in.putExtra("LocationId", savedLocationId);
		} else if (pageType1.equalsIgnoreCase("Talk")) {
			in = new Intent(getActivity(), TalkActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		} else if (pageType1.equalsIgnoreCase("Photos")) {
			in = new Intent(getActivity(), ImageActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		} else if (pageType1.equalsIgnoreCase("Contact")) {
			in = new Intent(getActivity(), ContactUs.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		}

		else if (pageContent1.contains(companyProductsTag)
				&& (pageType1.equalsIgnoreCase("Html"))) {
			in = new Intent(getActivity(), BusinessProducts.class);
			// Html content holding the products tag opens BusinessProducts; this test runs before
			// the services-tag test further down.
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		}

		else if (pageType1.equalsIgnoreCase("Events")) {
			in = new Intent(getActivity(), EventActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);

		} else if (pageType1.equalsIgnoreCase("Notifications")) {
			in = new Intent(getActivity(), NotificationList.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);

		} else if (pageType1.equalsIgnoreCase("Email Club")) {
			in = new Intent(getActivity(), EmailClub.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		} else if (pageType1.equalsIgnoreCase("Text Club")) {
			in = new Intent(getActivity(), TextClub.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);

		} else if (pageType1.equalsIgnoreCase("RSSFeed")) {
			in = new Intent(getActivity(), RssActivity.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);

		}

		else if (pageType1.equalsIgnoreCase("Get Your Own App")) {
			in = new Intent(getActivity(), GetMyOwnMobileApp.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("LocationId", savedLocationId);
		} else if (pageContent1.contains(companyServicesTag)
				&& (pageType1.equalsIgnoreCase("Html"))) {
			in = new Intent(getActivity(), CompanyServices.class);
			// Html content holding the services tag opens CompanyServices, and this branch also
			// passes AppName.
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("AppName", appName);
			in.putExtra("LocationId", savedLocationId);

		} else if (pageType1.equalsIgnoreCase("Re-Order")) {
			in = new Intent(getActivity(), CustomApp_Home.class);
			in.putExtra("KEY_DUMMY", "My Orders");
		} else if (pageType1.equalsIgnoreCase("Coupons")
				|| (pageType1.equalsIgnoreCase("Special Offers"))) {
			in = new Intent(getActivity(), CompanyCoupons.class);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("PAGECONTENT", pageContent1);
			// Coupons and Special Offers share one activity; only this branch adds PageType, which
			// tells which of the two was tapped.
			in.putExtra("PageType", pageType1);
			in.putExtra("PageName", pageName);
			in.putExtra("AppId", appId);
			in.putExtra("AppName", appName);
			in.putExtra("LocationId", savedLocationId);

		} else if (pageKind1.equalsIgnoreCase("OrderType")) {
			// Custom order-type pages are reached only when no earlier page-type branch matched;
			// they store OrderType Pickup just as Order Pickup does.
			final SharedPreferences spref1 = getActivity()
					.getSharedPreferences("MenuOrderType",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref1.edit();
			editor.clear();
			editor.commit();

			editor.putString("OrderType", "Pickup");
			editor.commit();
			final SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("MenuColorssettings1",
							Context.MODE_PRIVATE);
			String mobileitemtheme = sharedPreferences.getString(
					"MenuTheme", "");
			if (mobileitemtheme.equalsIgnoreCase("Grid")
					|| mobileitemtheme.equalsIgnoreCase("Lists")) {
				in = new Intent(getActivity(), MenuListsActivityOrder.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else if (mobileitemtheme
					.equalsIgnoreCase("GridWithoutListNames")) {

				in = new Intent(getActivity(), MenuGridOrderActivity.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);

			} else {

				in = new Intent(getActivity(), FoodOrdering.class);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("EMPLOYEEUSERID", (String) null);
				in.putExtra("EMPLOYEENAME", (String) null);
				in.putExtra("EMPLOYEEMAILID", (String) null);
				in.putExtra("UserId", userId);
				in.putExtra("FirstName", firstName);
				in.putExtra("UserEmail", userEmail);
				in.putExtra("LastName", lastName);
				in.putExtra("Logo", (String) null);
				in.putExtra("AddressId", (String) null);
				in.putExtra("KEY_COMPANYID", (String) null);
				in.putExtra("PageName", pageName);
				in.putExtra("AppId", appId);
				in.putExtra("LocationId", savedLocationId);
			}

		} else if (pageType1.equalsIgnoreCase("Loyalty")) {
			// Loyalty reads POINTS and MUNCHIES, each NO by default, starts its own activity or
			// dialog, and returns.
			SharedPreferences sharedPreferences = this.getActivity()
					.getSharedPreferences("POINTSORMUNCHIES",
							Context.MODE_PRIVATE);
			String POINTSstr = sharedPreferences.getString("POINTS",
					"NO");
			String MUNCHIESstr = sharedPreferences.getString(
					"MUNCHIES", "NO");
			// Both NO shows a message dialog whose OK button enables icon clicks again.
			if (POINTSstr.equalsIgnoreCase("NO")
					&& MUNCHIESstr.equalsIgnoreCase("NO")) {

				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Loyalty not activated for this location");
				builder.setCancelable(false);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(
							final DialogInterface dialog,
							final int id) {
						Template10Adapter.clickEnabled = true;
						dialog.cancel();
					}
				});
				final AlertDialog alert = builder.create();
				alert.show();
				final TextView messageView = (TextView) alert
				.findViewById(android.R.id.message);
				// The negative button is not set, so its lookup relies on the dialog's own handling.
				final Button negtivebtn = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				final Button posivebtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				// The dimension in pixels divided by density gives a dp count, cast to int and set
				// as sp; 24 px at density 2.0 gives 12.
				int size = (int) (getActivity().getResources()
						.getDimension(
								R.dimen.alertdialog_buttons_text_size) / getActivity()
								.getResources().getDisplayMetrics().density);
				negtivebtn.setTextSize(size);
				posivebtn.setTextSize(size);
				messageView.setTextSize((int) (getActivity()
						.getResources()
						.getDimension(
								R.dimen.alertdialog_message_text_size) / getActivity()
								.getResources().getDisplayMetrics().density));
				// Eight known font names map to asset files; any other name leaves customFont null
				// and keeps the default typeface.
				if (!fontStyle.equalsIgnoreCase("")) {
					String customFont = null;
					if (fontStyle.equalsIgnoreCase("Arial"))
						customFont = "fonts/arial.ttf";
					else if (fontStyle.equalsIgnoreCase("Courier New"))
						customFont = "fonts/courier new.ttf";
					else if (fontStyle.equalsIgnoreCase("Georgia"))
						customFont = "fonts/georgia regular.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Times New Roman"))
						customFont = "fonts/times new roman regular.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Trebuchet MS"))
						customFont = "fonts/Trebuchet MS.ttf";
					else if (fontStyle.equalsIgnoreCase("Verdana"))
						customFont = "fonts/verdana regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Cambria"))
						customFont = "fonts/cambria.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Franklin Gothic Book"))
						customFont = "fonts/franklin gothic book.ttf";
					if (customFont != null) {
						Typeface tf = Typeface.createFromAsset(getActivity()
								.getAssets(), customFont);
						negtivebtn.setTypeface(tf);
						posivebtn.setTypeface(tf);
						messageView.setTypeface(tf);
					}
				}

			} else {

				// POINTS YES wins over MUNCHIES YES; when neither is YES and they are not both NO,
				// nothing opens.
				if (POINTSstr.equalsIgnoreCase("YES")) {
					in = new Intent(getActivity(), CustomApp_Home.class);
					in.putExtra("KEY_DUMMY", "Points");
					startActivity(in);
				} else if (MUNCHIESstr.equalsIgnoreCase("YES")) {
					in = new Intent(getActivity(), CustomApp_Home.class);
					in.putExtra("KEY_DUMMY", "Munchies");
					startActivity(in);
				} else {
					return;
				}
			}
			return;
		}

		else if (RegexUtils.matches2("^http.*$",
				pageContent1)
				|| (pageType1.equalsIgnoreCase("Facebook"))
				|| (pageType1.equalsIgnoreCase("LinkedIn"))
				|| (pageType1.equalsIgnoreCase("Youtube"))
				|| (pageType1.equalsIgnoreCase("Twitter"))
				|| (pageType1.equalsIgnoreCase("Web"))
				|| (pageType1.equalsIgnoreCase("Instagram"))) {
			// Content starting with http, or any of the social and Web types, opens SocialNetwork
			// with the content as its URL; one of those types with empty content shows a dialog
			// instead.
			if (!pageContent1.equalsIgnoreCase("")) {
				in = new Intent(getActivity(), SocialNetwork.class);
				in.putExtra("PAGECONTENT", pageContent1);
				in.putExtra("CompanyName", (String) null);
				in.putExtra("AppName", appName);
				startActivity(in);
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setCancelable(true);
				// The message names the page type, for example Facebook for an empty Facebook
				// page.
				builder.setMessage("Please Update your "
						+ pageType1
						+ " Page URL in AppPortal website.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(
							final DialogInterface dialog,
							final int id) {
						dialog.dismiss();
					}
				});
				final AlertDialog alert = builder.create();
				alert.show();
				final TextView messageView = (TextView) alert
				.findViewById(android.R.id.message);
				final Button negtivebtn = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				final Button posivebtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				int size = (int) (getActivity().getResources()
						.getDimension(
								R.dimen.alertdialog_buttons_text_size) / getActivity()
								.getResources().getDisplayMetrics().density);
				negtivebtn.setTextSize(size);
				posivebtn.setTextSize(size);
				messageView.setTextSize((int) (getActivity()
						.getResources()
						.getDimension(
								R.dimen.alertdialog_message_text_size) / getActivity()
								.getResources().getDisplayMetrics().density));
				if (!fontStyle.equalsIgnoreCase("")) {
					String customFont = null;
					if (fontStyle.equalsIgnoreCase("Arial"))
						customFont = "fonts/arial.ttf";
					else if (fontStyle.equalsIgnoreCase("Courier New"))
						customFont = "fonts/courier new.ttf";
					else if (fontStyle.equalsIgnoreCase("Georgia"))
						customFont = "fonts/georgia regular.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Times New Roman"))
						customFont = "fonts/times new roman regular.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Trebuchet MS"))
						customFont = "fonts/Trebuchet MS.ttf";
					else if (fontStyle.equalsIgnoreCase("Verdana"))
						customFont = "fonts/verdana regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Cambria"))
						customFont = "fonts/cambria.ttf";
					else if (fontStyle
							.equalsIgnoreCase("Franklin Gothic Book"))
						customFont = "fonts/franklin gothic book.ttf";
					if (customFont != null) {
						Typeface tf = Typeface.createFromAsset(getActivity()
								.getAssets(), customFont);
						negtivebtn.setTypeface(tf);
						posivebtn.setTypeface(tf);
						messageView.setTypeface(tf);
					}
				}
			}
			// Returns because this branch either started SocialNetwork itself or only showed the
			// dialog.
			return;
		} else if (PatternMatcher
				.matchesPattern(pageContent1,
						Pattern.compile("^<.>\\[.*]</.>$"))
				|| PatternMatcher
				.matchesPattern(pageContent1,
						Pattern.compile("^\\[.*]$"))) {
			// Content that is only a bracketed tag, such as [Menu], or one wrapped in a
			// one-character tag, such as <p>[Menu]</p>, opens nothing.
			return;
		} else {
			in = new Intent(getActivity(), DefualtClass.class);
			// Any other page, including Html without either tag, opens DefualtClass with the raw
			// content.
			in.putExtra("PAGECONTENT", pageContent1);
			in.putExtra("PageName", pageName);
			in.putExtra("CompanyName", (String) null);
			in.putExtra("EMPLOYEEUSERID", (String) null);
			in.putExtra("UserEmail", userEmail);
			in.putExtra("EMPLOYEENAME", (String) null);
			in.putExtra("EMPLOYEEMAILID", (String) null);
			in.putExtra("UserId", userId);
			in.putExtra("FirstName", firstName);
			in.putExtra("LastName", lastName);
			in.putExtra("Logo", (String) null);
			in.putExtra("AddressId", (String) null);
			in.putExtra("KEY_COMPANYID", (String) null);
			in.putExtra("AppName", appName);
			in.putExtra("AppId", appId);
			in.putExtra("bgColor", bgColor);
			in.putExtra("LocationId", savedLocationId);
		}



		// Reached only by branches that set in; each early-return branch deals with its own start.
		startActivity(in);

	}

	/**
	 * Asks for fine location through Dexter; both answers enable icon clicks again, and only a
	 * grant starts the settings check that leads to location updates.
	 */
	public final void requestLocationPermission(){
		Dexter.withActivity(getActivity())
		.withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
		.withListener(new PermissionListener() {
			@Override public void onPermissionDenied(PermissionDeniedResponse response) {
				Template10Adapter.clickEnabled = true;
				// A permanent denial opens the app details settings screen as a new task, where
				// the permission can still be granted.
				if(response.isPermanentlyDenied()){

					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
					intent.setData(uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}

			@Override public void onPermissionGranted(PermissionGrantedResponse response) {
				Template10Adapter.clickEnabled = true;
				// Set before the settings check, so onPause and onResume already manage updates
				// while the check is pending.
				locationRequested = true;
				// The result goes to the two listeners, each given this fragment, registered with
				// the activity so they are removed when it stops.
				Task<LocationSettingsResponse> locationResponse = settingsClient.checkLocationSettings(settingsRequest);
				locationResponse.addOnSuccessListener(getActivity(), new TertiaryLocationUpdatesStarter(HomeFragment11.this));
				locationResponse.addOnFailureListener(getActivity(), new TertiarySettingsFailureListener(HomeFragment11.this));
			}

			@Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
				// No rationale is shown; the request simply continues.
				token.continuePermissionRequest();
			}
		}).check();
	}

	/**
	 * Requests updates for locationCallback; onResume calls this while locationRequested is true.
	 */
	public void startLocationUpdates(){

		// Looper.myLooper() is the calling thread's looper; from onResume that is the main thread,
		// so location callbacks arrive there.
		final Task<Void> location = locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
		location.addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task){
			}
		});

	}

	/*
	 * Receives the geocoded address and opens Google Maps directions to the restaurant.
	 */
	public class AddressResultHandler extends Handler {

		@Override
		public void handleMessage(Message message) {
			// Only a message whose what is 1 carries the geocoded parts in its data bundle; any
			// other what leaves address null, so nothing happens.
			String address;
			if (message.what != 1) {
				address = null;
			} else {
				Bundle data = message.getData();
				address = data.getString("address");
				String city = data.getString("city");
				String state = data.getString("state");
				String localAddress = data.getString("localaddress");
				String zipcode = data.getString("zipcode");
				data.getString("country");
				// Joins local address, city, state and zip with commas; the country is read but
				// left out, e.g. 12 Main St, Springfield, IL, 62701.
				currentAddress = localAddress + ", " + city + ", " + state + ", " + zipcode;
			}
			if (!TextUtils.isEmpty(address)) {
				// This exact text means the lookup failed: a toast is shown and locationRequested
				// stays set, so updates continue.
				if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
					ToastHelper.show(HomeFragment11.this.getActivity(), "Unable to get address, Please try again.", fontStyle);
				} else {
					// Source and destination are inserted URL-encoded. For example: maps?saddr=12%20Main%20St
					// %2C%20Springfield%2C%20IL%2C%2062701&daddr=1%20Oak%20Rd%2CSalem%2COR%2C97301.
					String mapsUrl = "http://maps.google.com/maps?saddr=" + Uri.encode(currentAddress) + "&daddr="
							+ Uri.encode(HomeFragment11.this.addressLine);
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mapsUrl));
					// Naming the maps activity sends the intent straight to the maps app, which
					// openPageActivity checked is installed.
					intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					HomeFragment11.this.startActivity(intent);
					// Stops location updates after maps is opened, and clears the flag so resuming
					// does not restart them (each fix would open maps again).
					if (HomeFragment11.this.locationRequested) {
						HomeFragment11.this.locationClient.removeLocationUpdates(HomeFragment11.this.locationCallback);
						HomeFragment11.this.locationRequested = false;
					}
				}
			}
		}
	}

}
