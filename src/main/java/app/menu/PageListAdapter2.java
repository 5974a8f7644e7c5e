/*
 * Shows a list of page entries, each a string map, as rows with a name, an icon and the page's id
 * and type, and opens the screen behind a page when openPage is called. openPage finds the page in
 * a JSON list saved in default preferences and sends one or two service requests depending on its
 * type. The responses come back through the shared responseListener, whose handlers save branding,
 * pickup, address or page style data into SharedPreferences. The branding and address handlers
 * call requestPageSettings, and its handler, savePageStyles, calls startPageActivity to launch the
 * matching activity. The fields pageId, pageName, pageType, itemType, pageContent and address
 * carry the chosen page between these steps.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.ToastHelper;
import app.home.HomeFragment;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raw RecyclerView.Adapter type is extended, so onBindViewHolder casts each holder back to the
 * PageViewHolder that onCreateViewHolder builds; there is one row layout and viewType is not
 * consulted.
 */
public class PageListAdapter2 extends RecyclerView.Adapter {
	/**
	 * Asset path of the row font, resolved on each bind from fontFamily. An unmapped family leaves
	 * it as it was, which on the first bind is null and then gives a null typeface, meaning the
	 * platform default.
	 */
	public String fontPath;
	public Typeface typeface;
	/**
	 * Menu branding values, static so they are shared by every adapter instance and readable from
	 * other classes. saveMenuColors overwrites them from the last MenuBrandingList entry and
	 * copies them into the MenuColorssettings1 preferences; an empty list leaves them at their
	 * previous values.
	 */
	public static String evenRowColor;
	public static String evenRowTextColor;
	public static String oddRowColor;
	public static String oddRowTextColor;
	public static String sectionBarColor;
	public static String optionBgColor;
	public static String optionTextColor;
	public static String sectionBarTextColor;
	/**
	 * Saved as MenuTheme; startPageActivity reads the saved copy and maps Grid, Lists and
	 * GridWithoutListNames to specific screens and any other value, empty included, to a default
	 * screen.
	 */
	public static String menuTheme = "";
	public static String buttonBgColor;
	public static String buttonTextColor;
	public static String itemPriceColor;
	public static String itemPriceFont;
	public static String itemDivideColor;
	/**
	 * Set back to true by the OK button of the loyalty-not-activated dialog; nothing in this class
	 * sets it to false.
	 */
	public static boolean loyaltyAlertAcknowledged = true;
	/**
	 * Comma-joined street, city, state and zip of the last location in the address response, read
	 * by the Directions branch of startPageActivity. It stays null until such a response has been
	 * handled.
	 */
	public String address;

	/**
	 * Markers searched for inside the content of Html pages: content containing the products
	 * marker opens the products screen and the services marker the services screen. The products
	 * check runs first, so content holding both markers goes to products.
	 */
	public String companyProductsTag = "[CompanyProducts]";
	public String companyServicesTag = "[CompanyServices]";

	/**
	 * Identity fields forwarded as intent extras by startPageActivity; the constructor assigns
	 * null to each of them whatever the caller passes, and no method here changes them.
	 */
	public String companyName;
	public String employeeUserId;
	public String employeeName;
	public String employeeEmail;
	public String userId;
	public String firstName;
	public String userEmail;
	public String lastName;
	public String logo;
	public String addressId;
	public String companyId;
	/**
	 * Starts as the constructor's page name, but openPage overwrites it with the name of each
	 * saved entry it scans; startPageActivity sends this field, not one of its parameters, as the
	 * PageName extra.
	 */
	public String pageName;
	public String appId;
	public String bgColor;
	public String appName;
	/**
	 * pageContent, pageId, pageType and itemType describe the page chosen by openPage and are read
	 * later by the response handlers, so calling openPage again before a pending response is
	 * handled changes which page that response leads to.
	 */
	public String pageContent;
	public String pageId;
	public String pageType;
	public String itemType;
	/**
	 * Backing rows, held by reference; each map is read for PageName, PageId, PageType, Type and
	 * PageIcon, and getItemCount returns the list's size.
	 */
	public ArrayList<HashMap<String, String>> pageList;
	/**
	 * Context for preferences, assets, Glide loads, dialogs and the startActivity calls.
	 */
	public final Activity activity;
	/**
	 * fontFamily and textColor are compared with equalsIgnoreCase, so they must not be null; an
	 * empty string means keep the default font or colour.
	 */
	public String fontFamily;
	public String textColor;
	/**
	 * Sent as LocationId in the service requests and as an extra to most of the screens opened.
	 */
	public String locationId;

	/**
	 * Holds the five views of one row, looked up once per inflated view so binding does not repeat
	 * findViewById.
	 */
	public class PageViewHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public TextView pageIdView;
		public TextView pageTypeView;
		public ImageView iconView;
		public TextView orderTypeView;

		public PageViewHolder(View v) {
			super(v);
			// The ids come from the horizontal_scroll_view_lower_itmes layout; a layout lacking
			// one of them leaves that field null and the bind that writes to it throws a
			// NullPointerException.
			nameView = (TextView) v.findViewById(R.id.txtNewsSource);
			pageIdView = (TextView) v.findViewById(R.id.PageId);
			pageTypeView = (TextView) v.findViewById(R.id.page_type);
			iconView = (ImageView) v.findViewById(R.id.imageView1);
			orderTypeView = (TextView) v.findViewById(R.id.PageorderType);
		}
	}

	/**
	 * Creates the adapter for the given pages.
	 * 
	 * @param mainActivity
	 *            The activity hosting this adapter.
	 */
	public PageListAdapter2(FragmentActivity mainActivity,
			ArrayList<HashMap<String, String>> listPages, String mtextColor,
			String fontfamily, String companyName, String employeeUserId,
			String employeeName, String employeeEmail, String userId,
			String firstName, String userEmail, String lastName, String logo,
			String addressId, String companyId, String mpageName, String mappId,
			String mbgColor, String fontColor, String mappName,
			String pageiconPos, String iconSize, String pageType,
			String orderType, String grid, String list, String logoPosition,
			String pageStyle, String bgStyle, String appLevelPromo,
			String headerStyle, String footerStyle, String buttonStyle,
			String mlocationId, String textStyle) {
		// Keeps the activity and the list by reference, plus the font family, text colour, page
		// name, app id, background colour, app name and location id used later in binding,
		// requests and extras.
		activity = mainActivity;
		pageList = listPages;
		this.fontFamily = fontfamily;
		this.companyName = null;
		this.employeeUserId = null;
		this.employeeName = null;
		this.employeeEmail = null;
		this.userId = null;
		this.firstName = null;
		this.userEmail = null;
		this.lastName = null;
		this.logo = null;
		this.addressId = null;
		this.companyId = null;
		this.pageName = mpageName;
		this.appId = mappId;
		this.bgColor = mbgColor;
		this.appName = mappName;
		this.textColor = mtextColor;
		this.locationId = mlocationId;
		LayoutInflater layoutInflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Inflates the row with attachToRoot false because RecyclerView attaches the view itself when
	 * it lays out the row.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.horizontal_scroll_view_lower_itmes, parent, false);
		PageViewHolder vh = new PageViewHolder(v);
		return vh;
	}

	/**
	 * Fills one row: texts from the row's map, then font, colour and icon, then the icon's click
	 * handler. Font weight is read from preferences on each bind, so a change to BodyFontWeight
	 * shows on rows bound after it.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// - get data from your itemsData at this position
		// - replace the contents of the view with that itemsData
		PageViewHolder holder = (PageViewHolder) viewHolder;

		HashMap<String, String> mAPage = new HashMap<String, String>();

		// The entry at position replaces the empty map created above; keys missing from it give
		// null values.
		mAPage = pageList.get(position);

		String name = mAPage.get("PageName");

		holder.nameView.setText(name);
		// Id, type and Type go into their own text views, so each row's views carry the page's
		// identifiers alongside its name.
		holder.pageIdView.setText(mAPage.get("PageId"));
		holder.pageTypeView.setText(mAPage.get("PageType"));
		holder.orderTypeView.setText(mAPage.get("Type"));
		SharedPreferences homesettings;
		String font_weight;
		// Homesettings holds the body font weight; any non-empty value makes the name bold, while
		// an empty or absent value keeps normal weight.
		homesettings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		font_weight = homesettings.getString("BodyFontWeight", "");
		// Maps a family name, ignoring case, to a bundled font file; for example "georgia"
		// resolves to fonts/georgia regular.ttf. Names outside this table leave fontPath
		// unchanged.
		if (!fontFamily.equalsIgnoreCase("")) {
			if (fontFamily.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (fontFamily.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (fontFamily.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontFamily.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (fontFamily.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}

			// The font is loaded from assets again on every bind; createFromAsset throws if the
			// path names a file that is not in the assets.
			typeface = fontPath != null ? Typeface.createFromAsset(activity.getAssets(), fontPath) : null;
			// setTypeface with Typeface.BOLD on a null typeface applies bold to the default
			// family, which is also what the else branch below relies on.
			if (font_weight.equalsIgnoreCase("")) {
				holder.nameView.setTypeface(typeface);
			} else {
				holder.nameView.setTypeface(typeface, Typeface.BOLD);
			}
		} else {
			// With no family and no weight set, the view keeps whatever typeface it already has,
			// including one set on an earlier bind of a recycled view.
			if (font_weight.equalsIgnoreCase("")) {
			} else {
				holder.nameView.setTypeface(null, Typeface.BOLD);
			}
		}

		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException on text it cannot parse, for example "#12345".
		if (!textColor.equalsIgnoreCase("")) {
			holder.nameView.setTextColor(Color.parseColor(textColor));
		}

		// PageIcon is compared with equalsIgnoreCase, so the key must be present. A non-empty
		// value is loaded as a drawable from that string, an empty one shows the bundled noicon
		// image; both loads skip the disk and memory caches, so every bind fetches the image
		// again.
		String icon = mAPage.get("PageIcon");
		if (!icon.equalsIgnoreCase("")) {
			Glide.with(activity).asDrawable().load(icon).diskCacheStrategy(DiskCacheStrategy.NONE)
					.skipMemoryCache(true).into(holder.iconView);
		} else {
			Glide.with(activity).load(R.drawable.noicon)
					.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iconView);
		}

		// A new listener is made on each bind with this adapter and the position captured now; a
		// row whose position shifts keeps the old value until it is bound again.
		holder.iconView.setOnClickListener(new PageClickListener(this, position));
	}

	// Return the size of your itemsData (invoked by the layout manager)
	@Override
	public int getItemCount() {
		// Row count is the current size of pageList; code that changes the list has to notify the
		// adapter itself.
		return pageList.size();
	}

	/**
	 * Starts the chain that ends in startPageActivity: shows the progress indicator, which
	 * startPageActivity dismisses, then looks up the page by type and name in the list saved as
	 * JSON under LISTICONS.
	 */
	public void openPage(String pageType, String pageName) {
		AppController.showProgressHud(activity);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String myListJSON = prefs.getString("LISTICONS", null);
		// Gson rebuilds the saved list as string maps through the anonymous TypeToken subclass,
		// which keeps the generic element type that a plain class literal would lose.
		ArrayList<HashMap<String, String>> myList = new Gson().fromJson(
				myListJSON,
				new TypeToken<ArrayList<HashMap<String, String>>>() {
				}.getType());
		boolean isPageFound = false;
		// Look up the requested page among the saved pages
		for (int index = 0; index < myList.size(); index++) {
			this.pageId = myList.get(index).get("PageId");
			this.pageName = myList.get(index).get("PageName");
			this.pageType = myList.get(index).get("PageType");
			this.itemType = myList.get(index).get("Type");
			if (this.pageType.equals(pageType) && this.pageName.equals(pageName)) {
				// pageContent is set only for the match, and break stops the scan so the matched
				// entry's values stay in the fields.
				pageContent = myList.get(index).get("PageContent");
				this.pageId = myList.get(index).get("PageId");
				this.pageName = myList.get(index).get("PageName");
				this.pageType = myList.get(index).get("PageType");
				this.itemType = myList.get(index).get("Type");
				isPageFound = true;
				break;
			}
		}
		// Menu and order pages, and entries whose Type is OrderType, need the pickup settings and
		// the menu branding; Directions needs the location address; other pages go straight to the
		// page style request. For example an entry of type CurbSide with Type OrderType takes this
		// first branch.
		if (isPageFound == true) {
			if (this.pageType.equalsIgnoreCase("Menu")
					|| this.pageType.equalsIgnoreCase("Order")
					|| this.pageType.equalsIgnoreCase("Order PickUp")
					|| this.pageType.equalsIgnoreCase("Order Delivery")
					|| itemType.equalsIgnoreCase("OrderType")) {
				// Tagged GetAdvancedPickupSettingsByLocationId, so responseListener passes the
				// result to applyAdvancedPickupSettings, which records order type settings and
				// starts no screen.
				JSONObject request = new JSONObject();
				String url = "";
				try {
					// org.json's put with a null value removes the key, so a null locationId sends
					// the body without LocationId.
					request.put("LocationId", locationId);
					request.put("Action", "GetAllOrderTypes");
					url = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
					new ServiceRequest().execute(responseListener, request,
							url, "GetAdvancedPickupSettingsByLocationId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The two requests are sent one after the other without waiting; only the branding
				// response, tagged GetMenuColorsByAppId, continues to requestPageSettings and from
				// there to the new screen, and nothing here makes the pickup settings land before
				// that screen opens.
				try {
					// Parameters travel in the query string and are appended without encoding;
					// Java string concatenation turns a null appId or locationId into the text
					// null.
					String url1 = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY"
							+ "&AppId="
							+ appId
							+ "&LocationId="
							+ locationId
							+ "&Platforms=CustomApp&ActionType=munchem";
					// GeneralSettingsRequest gets no JSON body, only the URL with its query
					// string, the listener and the tag.
					new GeneralSettingsRequest().execute(responseListener, url1, "GetMenuColorsByAppId");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (this.pageType.equalsIgnoreCase("Directions")) {
				try {
					JSONObject request = new JSONObject();
					request.put("LocationId", locationId);
					String url = "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY";
					new ServiceRequest().execute(responseListener, request,
							url, "RestaurantLocationAddressByLocationId");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Other pages need only the page styles, whose handler opens the screen.
				requestPageSettings();
			}
		}
	}
	/**
	 * One listener serves every request in this class and dispatches on the tag passed with the
	 * request, ignoring case; unknown tags are ignored. An exception in a handler is printed and
	 * swallowed, and onError has no body, so a failure in the branding, address or page style step
	 * stops the chain before startPageActivity.
	 */
	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject object, String methodName) {
			try {
				if (methodName.equalsIgnoreCase("GetMenuColorsByAppId")) {
					saveMenuColors(object);
				} else if (methodName.equalsIgnoreCase("GetPageSettingsByPageType")) {
					savePageStyles(object);
				} else if(methodName.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
					saveLocationAddress(object);
				} else if(methodName.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
					applyAdvancedPickupSettings(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {
		}

	};
	/**
	 * Chooses the order type for the page from the location's pickup settings and stores it in the
	 * ORDERTYPE preferences and AppSettings, stopping at the first entry that decides it. An entry
	 * whose CustomOrderTypeName equals the page type, ignoring case, wins as PickUp. Otherwise
	 * entries whose Id equals the literal compared below settle Order Delivery pages through a
	 * Delivery entry and Order PickUp pages through the first entry not named Delivery or
	 * Shipping. With no deciding entry nothing is written and earlier values stay.
	 */
	public void applyAdvancedPickupSettings(JSONObject object) {
		// Read once so every entry is compared with the same page type, whatever happens to the
		// field meanwhile.
		final String lPageType = pageType;
		AppSettings.instance();
		try {
			// getJSONArray throws JSONException when the key is missing or not an array; the catch
			// below then leaves all order type settings untouched.
			JSONArray pickUpAdvancedSettings = object.getJSONArray("PickUpAdvancedSettingsByLocationId");
			if (pickUpAdvancedSettings.length() != 0) {
				String _orderName = "";
				String _orderType = "";
				for (int i = 0; i < pickUpAdvancedSettings.length(); i++) {
					JSONObject lPickUpAdvancedSettings = pickUpAdvancedSettings.getJSONObject(i);
					// A missing or empty name or Id becomes an empty string; entries with an empty
					// name are passed over by the check below.
					if ((lPickUpAdvancedSettings.has("CustomOrderTypeName")) && (!TextUtils.isEmpty(lPickUpAdvancedSettings.getString("CustomOrderTypeName")))) {
						_orderName = lPickUpAdvancedSettings.getString("CustomOrderTypeName");
					} else {
						_orderName = "";
					}
					if ((lPickUpAdvancedSettings.has("Id")) && (!TextUtils.isEmpty(lPickUpAdvancedSettings.getString("Id")))) {
						_orderType = lPickUpAdvancedSettings.getString("Id");
					} else {
						_orderType = "";
					}
					if (!TextUtils.isEmpty(_orderName)) {
						// Example: page type "Curbside" with entries Delivery and then Curbside
						// with Id abc; the first does not decide this page type, the second
						// matches by name, so ORDERTYPE becomes PickUp and AppSettings gets name
						// Curbside and id abc.
						if (_orderName.equalsIgnoreCase(lPageType)) {
							AppSettings.instance();
							SharedPreferences testPref3  = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor3 = testPref3.edit();
							// apply writes to disk in the background, but reads through the same
							// preferences see the new value at once.
							editor3.putString("ORDERTYPE","PickUp");
							editor3.apply();
							AppSettings.orderTypeName=_orderName;
							AppSettings.orderTypeId=_orderType;
							return;
						} else if (_orderType.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							if(lPageType.equalsIgnoreCase("Order Delivery")) {
								if(_orderName.equalsIgnoreCase("Delivery")) {
									AppSettings.instance();
									// Without a saved delivery address ORDERTYPE is blanked and
									// the AppSettings order type cleared, yet MenuOrderType still
									// gets Delivery below.
									if (AppSettings.deliveryAddress != null) {
										SharedPreferences testPref3  = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor3 = testPref3.edit();
										editor3.putString("ORDERTYPE","Delivery");
										editor3.apply();
										AppSettings.orderTypeName=_orderName;
										AppSettings.orderTypeId=_orderType;
									} else {
										SharedPreferences testPref3  = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor3 = testPref3.edit();
										editor3.putString("ORDERTYPE","");
										editor3.apply();
										AppSettings.orderTypeName=null;
										AppSettings.orderTypeId=null;
									}
									// The clear and the put are both committed, leaving
									// OrderType=Delivery as the sole key in MenuOrderType.
									SharedPreferences testPref2 = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor2 = testPref2.edit();
									editor2.clear();
									editor2.commit();
									editor2.putString("OrderType", "Delivery");
									editor2.commit();
									return;
								}
							} else if(lPageType.equalsIgnoreCase("Order PickUp")) {
								// Delivery and Shipping entries are passed over for a pickup page
								// and the loop moves on; for example entries Delivery and Pickup,
								// both with that Id, store Pickup from the second.
								if(_orderName.equalsIgnoreCase("Delivery") || _orderName.equalsIgnoreCase("Shipping")) {
								} else {
									SharedPreferences testPref3  = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor3 = testPref3.edit();
									editor3.putString("ORDERTYPE","PickUp");
									editor3.apply();
									AppSettings.instance();
									AppSettings.orderTypeName=_orderName;
									AppSettings.orderTypeId=_orderType;
									return;
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the MenuColorssettings1 preferences with the branding from the response, then
	 * requests the page styles. The clear is committed before parsing, so a response without
	 * MenuBrandingList leaves the file empty and, since the exception is caught, no page style
	 * request follows.
	 */
	public void saveMenuColors(JSONObject object) {
		try {
			SharedPreferences testPref1;
			SharedPreferences.Editor editor1;
			testPref1 = activity.getSharedPreferences("MenuColorssettings1",
					Context.MODE_PRIVATE);
			editor1 = testPref1.edit();
			editor1.clear();
			editor1.commit();

			JSONArray MenuBrandingList = object
					.getJSONArray("MenuBrandingList");
			// With several entries each one overwrites the static fields and only the last entry's
			// values are saved; for example EvenRowColor "#FFFFFF" and then " #000000 " saves
			// "#000000" after trimming.
			if (MenuBrandingList.length() != 0) {
				String.valueOf(MenuBrandingList.length());
				// Length records how many branding entries the response held, zero included.
				editor1.putInt("Length", MenuBrandingList.length());
				editor1.commit();
				for (int i = 0; i < MenuBrandingList.length(); i++) {
					JSONObject menuListObject = MenuBrandingList
							.getJSONObject(i);

					// isNull is true both for an absent key and for a JSON null, and either case
					// stores an empty string; present values are trimmed.
					if ((!menuListObject.isNull("EvenRowColor"))
							&& (!TextUtils.isEmpty("EvenRowColor"))) {
						evenRowColor = menuListObject.getString(
								"EvenRowColor").trim();
					} else {
						evenRowColor = "";
					}
					if ((!menuListObject.isNull("EvenRowTextColor"))
							&& (!TextUtils.isEmpty("EvenRowTextColor"))) {
						evenRowTextColor = menuListObject.getString(
								"EvenRowTextColor").trim();
					} else {
						evenRowTextColor = "";
					}
					if ((!menuListObject.isNull("OddRowColor"))
							&& (!TextUtils.isEmpty("OddRowColor"))) {
						oddRowColor = menuListObject.getString("OddRowColor")
								.trim();
					} else {
						oddRowColor = "";
					}
					if ((!menuListObject.isNull("OddRowTextColor"))
							&& (!TextUtils.isEmpty("OddRowTextColor"))) {
						oddRowTextColor = menuListObject.getString(
								"OddRowTextColor").trim();
					} else {
						oddRowTextColor = "";
					}
					if ((!menuListObject.isNull("SectionBarColor"))
							&& (!TextUtils.isEmpty("SectionBarColor"))) {
						sectionBarColor = menuListObject.getString(
								"SectionBarColor").trim();
					} else {
						sectionBarColor = "";
					}
					if ((!menuListObject.isNull("SectionBarTextColor"))
							&& (!TextUtils.isEmpty("SectionBarTextColor"))) {
						sectionBarTextColor = menuListObject.getString(
								"SectionBarTextColor").trim();
					} else {
						sectionBarTextColor = "";
					}
					// MobileItemTheme is saved under MenuTheme, the key startPageActivity reads to
					// choose between the grid, list and default menu screens.
					if ((!menuListObject.isNull("MobileItemTheme"))
							&& (!TextUtils.isEmpty("MobileItemTheme"))) {
						menuTheme = menuListObject.getString("MobileItemTheme")
								.trim();
					} else {
						menuTheme = "";
					}
					if ((!menuListObject.isNull("OptionBgColor"))
							&& (!TextUtils.isEmpty("OptionBgColor"))) {
						optionBgColor = menuListObject
								.getString("OptionBgColor").trim();
					} else {
						optionBgColor = "";
					}
					if ((!menuListObject.isNull("OptionTextColor"))
							&& (!TextUtils.isEmpty("OptionTextColor"))) {
						optionTextColor = menuListObject.getString(
								"OptionTextColor").trim();
					} else {
						optionTextColor = "";
					}

					if ((!menuListObject.isNull("ButtonBgColor"))
							&& (!TextUtils.isEmpty("ButtonBgColor"))) {
						buttonBgColor = menuListObject.getString("ButtonBgColor").trim();
					} else {
						buttonBgColor = "";
					}
					if ((!menuListObject.isNull("ButtonTextColor"))
							&& (!TextUtils.isEmpty("ButtonTextColor"))) {
						buttonTextColor = menuListObject.getString("ButtonTextColor").trim();
					} else {
						buttonTextColor = "";
					}
					if ((!menuListObject.isNull("ItemPriceColor"))
							&& (!TextUtils.isEmpty("ItemPriceColor"))) {
						itemPriceColor = menuListObject.getString("ItemPriceColor").trim();
					} else {
						itemPriceColor = "";
					}
					if ((!menuListObject.isNull("ItemPriceFont"))
							&& (!TextUtils.isEmpty("ItemPriceFont"))) {
						itemPriceFont = menuListObject.getString("ItemPriceFont").trim();
					} else {
						itemPriceFont = "";
					}
					if ((!menuListObject.isNull("ItemDivideColor"))
							&& (!TextUtils.isEmpty("ItemDivideColor"))) {
						itemDivideColor = menuListObject.getString("ItemDivideColor").trim();
					} else {
						itemDivideColor = "";
					}

				}
				// Some saved keys are spelled differently from the JSON names, such as
				// OptionBGColor and ButtonBGColor; readers of these preferences must use the saved
				// spelling.
				editor1.putString("EvenRowColor", evenRowColor);
				editor1.putString("EvenRowTextColor", evenRowTextColor);
				editor1.putString("OddRowColor", oddRowColor);
				editor1.putString("OddRowTextColor", oddRowTextColor);
				editor1.putString("SectionBarColor", sectionBarColor);
				editor1.putString("SectionBarTextColor", sectionBarTextColor);
				editor1.putString("MenuTheme", menuTheme);
				editor1.putString("OptionBGColor", optionBgColor);
				editor1.putString("OptionTextColor", optionTextColor);
				editor1.putString("ButtonTextColor", buttonTextColor);
				editor1.putString("ButtonBGColor", buttonBgColor);
				editor1.putString("ItemPriceColor", itemPriceColor);
				editor1.putString("ItemPriceFont", itemPriceFont);
				editor1.putString("ItemDivideColor", itemDivideColor);
				editor1.commit();
				requestPageSettings();
			} else {
				// An empty list stores Length 0 and nothing else, the static colour fields keep
				// their previous values, and the flow still moves on to the page style request.
				String.valueOf(MenuBrandingList.length());
				editor1.putInt("Length", MenuBrandingList.length());
				editor1.commit();
				requestPageSettings();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the style settings of the current page; the response, tagged
	 * GetPageSettingsByPageType, goes to savePageStyles, which opens the page. The request's
	 * PageName carries the pageType field, not pageName, so openPage must have set that field
	 * before this runs.
	 */
	public void requestPageSettings() {
		try {
			JSONObject request = new JSONObject();
			request.put("AppId", appId);
			request.put("GetAction", "GetPageSettingsByPageType");
			request.put("PageName", pageType);
			request.put("Id", "00000000-0000-0000-0000-000000000000");
			String url = "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";
			new ServiceRequest().execute(responseListener, request,
					url, "GetPageSettingsByPageType");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the page style settings under PageStyles-prefixed keys and then opens the page with
	 * the fields chosen by openPage. The file is cleared and committed first; if
	 * GetPageSettingsDetails is missing, the JSONException is caught and the page is not opened.
	 */
	public void savePageStyles(JSONObject object) {
		try {
			SharedPreferences testPref1;
			SharedPreferences.Editor editor1;
			testPref1 = activity.getSharedPreferences(
					"PageStyles", Context.MODE_PRIVATE);
			editor1 = testPref1.edit();
			editor1.clear();
			editor1.commit();

			JSONArray GetPageSettingsDetails = object
					.getJSONArray("GetPageSettingsDetails");
			// With several entries later ones overwrite earlier ones key by key, so the last
			// entry's values remain; each of the seventeen keys is written for every entry, with
			// an empty string when the value is absent or JSON null.
			if (GetPageSettingsDetails.length() != 0) {
				for (int i = 0; i < GetPageSettingsDetails.length(); i++) {
					JSONObject menuListObject = GetPageSettingsDetails
							.getJSONObject(i);

					if (!menuListObject.isNull("BackgroundColor")) {
						// getString turns non-string JSON values into text, so a numeric
						// ButtonOpacity of 0.5 is stored as "0.5".
						editor1.putString("PageStylesBackgroundColor",
								menuListObject.getString("BackgroundColor"));
					} else {
						editor1.putString("PageStylesBackgroundColor", "");
					}
					if (!menuListObject.isNull("BackgroundImageUrl")) {
						editor1.putString("PageStylesBackgroundImageUrl",
								menuListObject.getString("BackgroundImageUrl"));
					} else {
						editor1.putString("PageStylesBackgroundImageUrl", "");
					}
					if (!menuListObject.isNull("BodyFont")) {
						editor1.putString("PageStylesBodyFont",
								menuListObject.getString("BodyFont"));
					} else {
						editor1.putString("PageStylesBodyFont", "");
					}
					if (!menuListObject.isNull("BodyTextColor")) {
						editor1.putString("PageStylesBodyTextColor",
								menuListObject.getString("BodyTextColor"));
					} else {
						editor1.putString("PageStylesBodyTextColor", "");
					}
					if (!menuListObject.isNull("ButtonColor")) {
						editor1.putString("PageStylesButtonColor",
								menuListObject.getString("ButtonColor"));
					} else {
						editor1.putString("PageStylesButtonColor", "");
					}
					if (!menuListObject.isNull("ButtonHighlightColor")) {
						editor1.putString("PageStylesButtonHighlightColor",
								menuListObject.getString("ButtonHighlightColor"));
					} else {
						editor1.putString("PageStylesButtonHighlightColor", "");
					}
					if (!menuListObject.isNull("ButtonOpacity")) {
						editor1.putString("PageStylesButtonOpacity",
								menuListObject.getString("ButtonOpacity"));
					} else {
						editor1.putString("PageStylesButtonOpacity", "");
					}
					if (!menuListObject.isNull("ButtonShadowColor")) {
						editor1.putString("PageStylesButtonShadowColor",
								menuListObject.getString("ButtonShadowColor"));
					} else {
						editor1.putString("PageStylesButtonShadowColor", "");
					}
					if (!menuListObject.isNull("ButtonTextColor")) {
						editor1.putString("PageStylesButtonTextColor",
								menuListObject.getString("ButtonTextColor"));
					} else {
						editor1.putString("PageStylesButtonTextColor", "");
					}
					if (!menuListObject.isNull("ButtonTextFont")) {
						editor1.putString("PageStylesButtonTextFont",
								menuListObject.getString("ButtonTextFont"));
					} else {
						editor1.putString("PageStylesButtonTextFont", "");
					}
					if (!menuListObject.isNull("ButtonType")) {
						editor1.putString("PageStylesButtonType",
								menuListObject.getString("ButtonType"));
					} else {
						editor1.putString("PageStylesButtonType", "");
					}
					if (!menuListObject.isNull("ShowTitle")) {
						editor1.putString("PageStylesShowTitle",
								menuListObject.getString("ShowTitle"));
					} else {
						editor1.putString("PageStylesShowTitle", "");
					}
					if (!menuListObject.isNull("TextColor")) {
						editor1.putString("PageStylesTextColor",
								menuListObject.getString("TextColor"));
					} else {
						editor1.putString("PageStylesTextColor", "");
					}
					if (!menuListObject.isNull("TitleBarColor")) {
						editor1.putString("PageStylesTitleBarColor",
								menuListObject.getString("TitleBarColor"));
					} else {
						editor1.putString("PageStylesTitleBarColor", "");
					}
					if (!menuListObject.isNull("TitleBarFont")) {
						editor1.putString("PageStylesTitleBarFont",
								menuListObject.getString("TitleBarFont"));
					} else {
						editor1.putString("PageStylesTitleBarFont", "");
					}
					if (!menuListObject.isNull("CommonSettings")) {
						editor1.putString("PageStylesCommonSettings",
								menuListObject.getString("CommonSettings"));
					} else {
						editor1.putString("PageStylesCommonSettings", "");
					}
					if (!menuListObject.isNull("PageName")) {
						editor1.putString("PageStylesPageName",
								menuListObject.getString("PageName"));
					} else {
						editor1.putString("PageStylesPageName", "");
					}
				}
				// The styles are committed before the page opens, so they are on disk before the
				// new screen starts.
				editor1.commit();
				startPageActivity(pageContent, pageType, pageId, itemType);
			} else {
				// An empty list puts an empty string for each style key and still opens the page.
				editor1.putString("PageStylesBackgroundColor", "");
				editor1.putString("PageStylesBackgroundImageUrl", "");
				editor1.putString("PageStylesBodyFont", "");
				editor1.putString("PageStylesBodyTextColor", "");
				editor1.putString("PageStylesButtonColor", "");
				editor1.putString("PageStylesButtonHighlightColor", "");
				editor1.putString("PageStylesButtonOpacity", "");
				editor1.putString("PageStylesButtonShadowColor", "");
				editor1.putString("PageStylesButtonTextColor", "");
				editor1.putString("PageStylesButtonTextFont", "");
				editor1.putString("PageStylesButtonType", "");
				editor1.putString("PageStylesShowTitle", "");
				editor1.putString("PageStylesTextColor", "");
				editor1.putString("PageStylesTitleBarColor", "");
				editor1.putString("PageStylesTitleBarFont", "");
				editor1.putString("PageStylesCommonSettings", "");
				editor1.putString("PageStylesPageName", "");
				startPageActivity(pageContent, pageType, pageId, itemType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the address used for directions from the AppLocationsList response and then requests
	 * the page styles. With several locations each one overwrites the four parts, so the last
	 * location wins; absent or null parts become empty, for example street "1 Main St", no city,
	 * state "TX" and zip "75001" give "1 Main St,,TX,75001".
	 */
	public void saveLocationAddress(JSONObject object) {
		try {
			JSONArray locationsList = object.getJSONArray("AppLocationsList");

			// An empty list leaves address as it was, null before any earlier address response,
			// and still moves on to the page styles.
			if (locationsList.length() != 0) {
				String city = "";
				String state = "";
				String zip = "";
				String street = "";
				for (int i = 0; i < locationsList.length(); i++) {
					JSONObject trackListObj = locationsList.getJSONObject(i);

					// getJSONObject throws when a location has no Address object; the catch then
					// skips requestPageSettings, so the page is not opened.
					JSONObject addressObject = trackListObj
							.getJSONObject("Address");

					if (addressObject.isNull("City")) {
						city = "";
					} else {
						city = addressObject.getString("City");
					}
					if (addressObject.isNull("Line1")) {
						street = "";
					} else {
						street = addressObject.getString("Line1");
					}
					if (addressObject.isNull("State")) {
						state = "";
					} else {
						state = addressObject.getString("State");
					}
					if (addressObject.isNull("Zip")) {
						zip = "";
					} else {
						zip = addressObject.getString("Zip");
					}

				}
				address = street + "," + city + "," + state + "," + zip;
			}
			requestPageSettings();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns true when the package manager knows the package name, and false when getPackageInfo
	 * throws NameNotFoundException.
	 */
	public final boolean isPackageInstalled(String packagename) {
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Launches the screen for a page type and passes the stored identity, page and app values as
	 * extras. The checks run top to bottom, ignoring case, and the first that matches wins: named
	 * page types, then Html pages by content marker, then OrderType items, Loyalty, social and web
	 * links, and last the default content screen.
	 */
	public final void startPageActivity(String pageContent2, String pageType2,
			String pageId2, String type2) {
		// Dismisses the progress indicator shown by openPage before any branch runs, including
		// branches that end in a dialog or start nothing.
		AppController.dismissProgressHud();

		// Surveys, About, Careers and several later pages forward the matched content as
		// PAGECONTENT; Hours, Preferences, Videos, Photos, Contact and the menu and order pages do
		// not.
		if (pageType2.equalsIgnoreCase("Surveys")) {
			Intent i = new Intent(activity, SurveysList.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppName", appName);
			i.putExtra("PageId", pageId2);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Our Locations")) {
			Intent a = new Intent(activity, CustomApp_Home.class);
			a.putExtra("KEY_DUMMY", "Search Locations");
			activity.startActivity(a);
		} else if (pageType2.equalsIgnoreCase("Hours")) {
			Intent i = new Intent(activity, HoursActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("PageName", pageName);
			i.putExtra("AppName", appName);
			i.putExtra("PageId", pageId2);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("About")) {
			Intent i = new Intent(activity, AboutUs.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppName", appName);
			i.putExtra("PageId", pageId2);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Careers")) {
			Intent i = new Intent(activity, RestaurantCareers.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppName", appName);
			i.putExtra("PageId", pageId2);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Preferences")) {
			Intent i = new Intent(activity, Preferences.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Directions")) {
			// Directions needs the maps app package; when present, the address saved by
			// saveLocationAddress is handed to HomeFragment.requestDirections, otherwise a toast
			// in the configured font reports that the app is not installed.
			Boolean result = isPackageInstalled("com.google.android.apps.maps");
			if (result) {
				try {
					HomeFragment vw = new HomeFragment();
					vw.requestDirections(address, activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastHelper.showMessage(activity,
						"Google maps app is not installed in your device.", fontFamily);
			}
		} else if (pageType2.equalsIgnoreCase("Videos")) {
			Intent i = new Intent(activity, VideoActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Order PickUp")) {
				// Pickup records Pickup for OrderType in MenuOrderType through PreferenceUtils,
				// then picks the ordering screen from the saved theme: Grid and Lists open
				// MenuListsActivityOrder, GridWithoutListNames opens MenuGridOrderActivity, and
				// anything else, including no saved theme, opens FoodOrdering.
				PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0 ,"OrderType" , "Pickup");
				SharedPreferences screenWidth = activity.getSharedPreferences(
					"MenuColorssettings1", Context.MODE_PRIVATE);
			// saveMenuColors clears this file, so after a branding response with no entries the
			// theme is empty and FoodOrdering is used.
			String Menu_theme1 = screenWidth.getString("MenuTheme", "");
			if (Menu_theme1.equalsIgnoreCase("Grid")) {
				Intent i = new Intent(activity, MenuListsActivityOrder.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			} else if (Menu_theme1.equalsIgnoreCase("Lists")) {
				Intent i = new Intent(activity, MenuListsActivityOrder.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			} else if (Menu_theme1.equalsIgnoreCase("GridWithoutListNames")) {
				Intent i = new Intent(activity, MenuGridOrderActivity.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				i.putExtra("PageName", pageName);
				activity.startActivity(i);
			} else {
				Intent i = new Intent(activity, FoodOrdering.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				i.putExtra("PageName", pageName);
				activity.startActivity(i);
			}
		} else if (pageType2.equalsIgnoreCase("Order Delivery")) {
			// Delivery records Delivery through PreferenceUtils, picks the screen by the same
			// theme rules as pickup, then adds one shared set of extras.
			Intent i = null;
			PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0 ,"OrderType" , "Delivery");
			SharedPreferences screenWidth = activity.getSharedPreferences(
					"MenuColorssettings1", Context.MODE_PRIVATE);
			String Menu_theme1 = screenWidth.getString("MenuTheme", "");
			if (Menu_theme1.equalsIgnoreCase("Grid")) {
				i = new Intent(activity, MenuListsActivityOrder.class);
			} else if (Menu_theme1.equalsIgnoreCase("Lists")) {
				i = new Intent(activity, MenuListsActivityOrder.class);
			} else if (Menu_theme1.equalsIgnoreCase("GridWithoutListNames")) {
				i = new Intent(activity, MenuGridOrderActivity.class);
			} else {
				i = new Intent(activity, FoodOrdering.class);
			}
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Order")) {
			Intent i = null;
			// A plain Order page records an empty OrderType and uses the same screen choice as
			// Delivery.
			PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0 ,"OrderType" , "");
			SharedPreferences screenWidth = activity.getSharedPreferences(
					"MenuColorssettings1", Context.MODE_PRIVATE);
			String Menu_theme1 = screenWidth.getString("MenuTheme", "");
			if (Menu_theme1.equalsIgnoreCase("Grid")) {
				i = new Intent(activity, MenuListsActivityOrder.class);
			} else if (Menu_theme1.equalsIgnoreCase("Lists")) {
				i = new Intent(activity, MenuListsActivityOrder.class);
			} else if (Menu_theme1.equalsIgnoreCase("GridWithoutListNames")) {
				i = new Intent(activity, MenuGridOrderActivity.class);
			} else {
				i = new Intent(activity, FoodOrdering.class);
			}
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Menu")) {
			// Menu pages use the browse screens rather than the ordering ones: Grid and Lists open
			// MenuListsActivity, GridWithoutListNames opens MenuGridOrderMenuActivity, anything
			// else MenuActivity; no order type is recorded.
			Intent i = null;
			SharedPreferences screenWidth = activity.getSharedPreferences(
					"MenuColorssettings1", Context.MODE_PRIVATE);
			String Menu_theme1 = screenWidth.getString("MenuTheme", "");
			if (Menu_theme1.equalsIgnoreCase("Grid")) {
				i = new Intent(activity, MenuListsActivity.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			} else if (Menu_theme1.equalsIgnoreCase("Lists")) {
				i = new Intent(activity, MenuListsActivity.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			} else if (Menu_theme1.equalsIgnoreCase("GridWithoutListNames")) {
				i = new Intent(activity, MenuGridOrderMenuActivity.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			} else {
				i = new Intent(activity, MenuActivity.class);
				i.putExtra("CompanyName", companyName);
				i.putExtra("EMPLOYEEUSERID", employeeUserId);
				i.putExtra("EMPLOYEENAME", employeeName);
				i.putExtra("EMPLOYEEMAILID", employeeEmail);
				i.putExtra("UserId", userId);
				i.putExtra("FirstName", firstName);
				i.putExtra("UserEmail", userEmail);
				i.putExtra("LastName", lastName);
				i.putExtra("Logo", logo);
				i.putExtra("AddressId", addressId);
				i.putExtra("KEY_COMPANYID", companyId);
				i.putExtra("PageName", pageName);
				i.putExtra("AppId", appId);
				i.putExtra("LocationId", locationId);
				activity.startActivity(i);
			}
		} else if (pageType2.equalsIgnoreCase("Reserve Table")) {
			Intent i = new Intent(activity, TableListActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("bgColor", bgColor);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Talk")) {
			Intent i = new Intent(activity, TalkActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Photos")) {
			Intent i = new Intent(activity, ImageActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Contact")) {
			Intent i = new Intent(activity, ContactUs.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageContent2.contains(companyProductsTag)
				&& pageType2.equalsIgnoreCase("Html")) {
			Intent i = new Intent(activity, BusinessProducts.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageContent2.contains(companyServicesTag)
				&& pageType2.equalsIgnoreCase("Html")) {
			// The services screen also receives AppName, which the products branch does not send.
			Intent i = new Intent(activity, CompanyServices.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("AppName", appName);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Events")) {
			Intent i = new Intent(activity, EventActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Notifications")) {
			Intent i = new Intent(activity, NotificationList.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);

			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Email Club")) {
			Intent i = new Intent(activity, EmailClub.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Text Club")) {
			Intent i = new Intent(activity, TextClub.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("RSSFeed")) {
			Intent i = new Intent(activity, RssActivity.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Get Your Own App")) {
			Intent i = new Intent(activity, GetMyOwnMobileApp.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Coupons") || pageType2.equalsIgnoreCase("Special Offers")) {
			Intent i = new Intent(activity, CompanyCoupons.class);
			i.putExtra("CompanyName", companyName);
			i.putExtra("EMPLOYEEUSERID", employeeUserId);
			i.putExtra("EMPLOYEENAME", employeeName);
			i.putExtra("EMPLOYEEMAILID", employeeEmail);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("Logo", logo);
			i.putExtra("AddressId", addressId);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("PAGECONTENT", pageContent2);
			i.putExtra("PageType", pageType2);
			i.putExtra("PageName", pageName);
			i.putExtra("AppId", appId);
			i.putExtra("AppName", appName);
			i.putExtra("LocationId", locationId);
			activity.startActivity(i);
		} else if (pageType2.equalsIgnoreCase("Re-Order")) {
			Intent a = new Intent(activity, CustomApp_Home.class);
			a.putExtra("KEY_DUMMY", "My Orders");
			activity.startActivity(a);
		} else {
		   // Items whose Type is OrderType record Pickup through PreferenceUtils and choose the
		   // ordering screen by theme as the Order PickUp page does; the listed names and any
		   // other name take the same path.
		   if(type2.equalsIgnoreCase("OrderType")){
				if (pageType2.equalsIgnoreCase("CurbSide")
						|| pageType2.equalsIgnoreCase("Inside the Restaurant")
						|| pageType2.equalsIgnoreCase("Drive Thru")
						|| pageType2.equalsIgnoreCase("Hotel Room")
						|| pageType2.equalsIgnoreCase("Theater Seat")
						|| pageType2.equalsIgnoreCase("Stadium Seat")
						|| pageType2.equalsIgnoreCase("Landmark")
						|| pageType2.equalsIgnoreCase("On-Premise Delivery")) {
					PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0 ,"OrderType" , "Pickup");
					SharedPreferences screenWidth = activity
							.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
					String Menu_theme1 = screenWidth.getString("MenuTheme", "");
					if (Menu_theme1.equalsIgnoreCase("Grid")) {
						Intent i = new Intent(activity, MenuListsActivityOrder.class);
						i.putExtra("CompanyName", companyName);
						i.putExtra("EMPLOYEEUSERID", employeeUserId);
						i.putExtra("EMPLOYEENAME", employeeName);
						i.putExtra("EMPLOYEEMAILID", employeeEmail);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("LastName", lastName);
						i.putExtra("Logo", logo);
						i.putExtra("AddressId", addressId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("PageName", pageName);
						i.putExtra("AppId", appId);
						i.putExtra("LocationId", locationId);
						activity.startActivity(i);
					} else if (Menu_theme1.equalsIgnoreCase("Lists")) {
						Intent i = new Intent(activity, MenuListsActivityOrder.class);
						i.putExtra("CompanyName", companyName);
						i.putExtra("EMPLOYEEUSERID", employeeUserId);
						i.putExtra("EMPLOYEENAME", employeeName);
						i.putExtra("EMPLOYEEMAILID", employeeEmail);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("LastName", lastName);
						i.putExtra("Logo", logo);
						i.putExtra("AddressId", addressId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("PageName", pageName);
						i.putExtra("AppId", appId);
						i.putExtra("LocationId", locationId);
						activity.startActivity(i);
					} else if (Menu_theme1.equalsIgnoreCase("GridWithoutListNames")) {
						Intent i = new Intent(activity, MenuGridOrderActivity.class);
						i.putExtra("CompanyName", companyName);
						i.putExtra("EMPLOYEEUSERID", employeeUserId);
						i.putExtra("EMPLOYEENAME", employeeName);
						i.putExtra("EMPLOYEEMAILID", employeeEmail);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("LastName", lastName);
						i.putExtra("Logo", logo);
						i.putExtra("AddressId", addressId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("AppId", appId);
						i.putExtra("LocationId", locationId);
						i.putExtra("PageName", pageName);
						activity.startActivity(i);
					} else {
						Intent i = new Intent(activity, FoodOrdering.class);
						i.putExtra("CompanyName", companyName);
						i.putExtra("EMPLOYEEUSERID", employeeUserId);
						i.putExtra("EMPLOYEENAME", employeeName);
						i.putExtra("EMPLOYEEMAILID", employeeEmail);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("LastName", lastName);
						i.putExtra("Logo", logo);
						i.putExtra("AddressId", addressId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("PageName", pageName);
						i.putExtra("AppId", appId);
						i.putExtra("LocationId", locationId);
						activity.startActivity(i);
					}

				} else {
					Intent i4;
					PreferenceUtils.saveStringPreference(activity, "MenuOrderType", 0 ,"OrderType" , "Pickup");
					SharedPreferences screenWidth = activity.getSharedPreferences(
							"MenuColorssettings1", Context.MODE_PRIVATE);
					String Menu_theme2 = screenWidth.getString("MenuTheme", "");
					if (Menu_theme2.equalsIgnoreCase("Grid")) {
						i4 = new Intent(activity, MenuListsActivityOrder.class);
					} else if (Menu_theme2.equalsIgnoreCase("Lists")) {
						i4 = new Intent(activity, MenuListsActivityOrder.class);
					} else if (Menu_theme2.equalsIgnoreCase("GridWithoutListNames")) {
						i4 = new Intent(activity, MenuGridOrderActivity.class);
					} else {
						i4 = new Intent(activity, FoodOrdering.class);
					}
					i4.putExtra("CompanyName", companyName);
					i4.putExtra("EMPLOYEEUSERID", employeeUserId);
					i4.putExtra("EMPLOYEENAME", employeeName);
					i4.putExtra("EMPLOYEEMAILID", employeeEmail);
					i4.putExtra("UserId", userId);
					i4.putExtra("FirstName", firstName);
					i4.putExtra("UserEmail", userEmail);
					i4.putExtra("LastName", lastName);
					i4.putExtra("Logo", logo);
					i4.putExtra("AddressId", addressId);
					i4.putExtra("KEY_COMPANYID", companyId);
					i4.putExtra("PageName", pageName);
					i4.putExtra("AppId", appId);
					i4.putExtra("LocationId", locationId);
					activity.startActivity(i4);
				}
		   } else if (pageType2.equalsIgnoreCase("Loyalty")) {
			SharedPreferences loyaltyPrefs = activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
			String points = loyaltyPrefs.getString("POINTS", "NO");
			String munchies = loyaltyPrefs.getString("MUNCHIES", "NO");
			if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage("Loyalty not activated for this location");
				// Not cancelable, so the dialog closes only through its OK button.
				builder.setCancelable(false);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loyaltyAlertAcknowledged = true;
								dialog.cancel();
							}
						});
				AlertDialog loyaltyAlert = builder.create();
				loyaltyAlert.show();
				TextView Msgtextview = (TextView) loyaltyAlert
						.findViewById(android.R.id.message);
				Button cancel = loyaltyAlert.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button ok = loyaltyAlert.getButton(DialogInterface.BUTTON_POSITIVE);
				cancel.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
				// Converts the dimension from pixels back to a dp count and passes it to
				// setTextSize, which reads it as sp; for example a 16dp dimension on a density 2.0
				// screen gives 32px, then 16.
				ok.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
				Msgtextview.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
				// A local path shadowing the field, resolved with the same family table; it stays
				// null for an unmapped family and is still handed to FontUtil.applyTypeface.
				String fontPath = null;
				if (!fontFamily.equalsIgnoreCase("")) {
					if (fontFamily.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (fontFamily.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (fontFamily.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (fontFamily
							.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (fontFamily.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (fontFamily.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (fontFamily
							.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}

					FontUtil.applyTypeface(activity, fontPath, cancel, ok, Msgtextview);
				}
			} else if (points.equalsIgnoreCase("YES")) {
				Intent a = new Intent(activity, CustomApp_Home.class);
				a.putExtra("KEY_DUMMY", "Points");
				activity.startActivity(a);
			} else if (munchies.equalsIgnoreCase("YES")) {
				Intent a = new Intent(activity, CustomApp_Home.class);
				a.putExtra("KEY_DUMMY", "Munchies");
				activity.startActivity(a);
			}
		   } else {
			// The pattern describes content starting with http, so https links also count as web
			// pages whatever the page type that reached this point.
			boolean isHTTP = RegexUtils.matches2(
					"^http.*$", pageContent2);
			// Social and web page types, or content that starts with http, open SocialNetwork with
			// the content; empty content shows a dialog naming the page type instead, so an empty
			// Twitter page asks for its Twitter page URL.
			if (pageType2.equalsIgnoreCase("Facebook")
					|| pageType2.equalsIgnoreCase("LinkedIn")
					|| pageType2.equalsIgnoreCase("Youtube")
					|| pageType2.equalsIgnoreCase("Twitter")
					|| isHTTP
					|| pageType2.equalsIgnoreCase("Web")
					|| pageType2.equalsIgnoreCase("Instagram")) {
				if (!pageContent2.equalsIgnoreCase("")) {
					// SocialNetwork receives just the content, company name and app name.
					Intent i = new Intent(activity, SocialNetwork.class);
					i.putExtra("PAGECONTENT", pageContent2);
					i.putExtra("CompanyName", companyName);
					i.putExtra("AppName", appName);
					activity.startActivity(i);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					// Cancelable, unlike the loyalty dialog, so the back button also closes it.
					builder.setCancelable(true);
					builder.setMessage("Please Update your " + pageType2
							+ " Page URL in ShopDesk website.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert11 = builder.create();
					alert11.show();
					TextView Msgtextview = (TextView) alert11
							.findViewById(android.R.id.message);
					Button cancel = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
					Button ok = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
					cancel.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
					ok.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));
					Msgtextview.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density));
					String fontPath = null;
					if (!fontFamily.equalsIgnoreCase("")) {
						if (fontFamily.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fontFamily.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (fontFamily.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (fontFamily
								.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontFamily.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (fontFamily.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (fontFamily
								.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						}

						FontUtil.applyTypeface(activity, fontPath, cancel, ok, Msgtextview);
					}
				}
			} else {
				// By these patterns, content that is just a bracketed marker such as "[Gallery]",
				// or one wrapped in a single-letter tag such as "<p>[Gallery]</p>", opens nothing
				// here; other content, such as "<div>[Gallery]</div>" or plain HTML text, opens
				// the default content screen.
				boolean htmlPattern = PatternMatcher.matchesPattern(
						pageContent2, Pattern.compile("^<.>\\[.*]</.>$"));
				boolean tagPattern = PatternMatcher.matchesPattern(pageContent2,
						Pattern.compile("^\\[.*]$"));

				if (htmlPattern == false && tagPattern == false) {
					// The default screen gets the identity extras plus app name, app id,
					// background colour, location and the page content.
					Intent i = new Intent(activity, DefualtClass.class);
					i.putExtra("PAGECONTENT", pageContent2);
					i.putExtra("PageName", pageName);
					i.putExtra("CompanyName", companyName);
					i.putExtra("EMPLOYEEUSERID", employeeUserId);
					i.putExtra("UserEmail", userEmail);
					i.putExtra("EMPLOYEENAME", employeeName);
					i.putExtra("EMPLOYEEMAILID", employeeEmail);
					i.putExtra("UserId", userId);
					i.putExtra("FirstName", firstName);
					i.putExtra("LastName", lastName);
					i.putExtra("Logo", logo);
					i.putExtra("AddressId", addressId);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("AppName", appName);
					i.putExtra("AppId", appId);
					i.putExtra("bgColor", bgColor);
					i.putExtra("LocationId", locationId);
					activity.startActivity(i);
				}
			}
		   }
		}

	}

}
