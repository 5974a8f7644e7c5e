/*
 * Shows a restaurant's menu as an expandable list of categories. onCreate reads user, style and
 * cart state, then either asks about a cart left at another location or calls loadLocation.
 * loadLocation starts a chain of service calls, and the shared response listener dispatches each
 * reply by tag. Order types go to parsePickupSettings and then to refreshPage, which rebuilds the
 * list from SQLite or refetches categories for onMenuCategories to store and bind. For the app id
 * YOUR_APP_ID_2 the list shows one category at a time, with listPosition indexing allCategories.
 * State is shared through CartStore's lists, the static expandedGroup and many SharedPreferences
 * files.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.CartStore;
import app.menu.DialogStyler;
import app.menu.DismissDialogListener;
import app.menu.FoodMenuAdapter2;
import app.menu.MenuCategoryAdapter;
import app.menu.StatusBarColorizer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.CategoryDbHelper;
import app.database.CategoryEntry;
import ba.ContactNumberDbHelper;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;

import app.drawable.AppUtils;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.mapui.LoadingDialog;

import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * Most fields hold string settings that are copied into each adapter and into every Intent this
 * activity starts. They must be set before onMenuCategories, refreshPage or the click listeners
 * run, and onCreate fills them first.
 */
public class FoodOrdering extends Activity {
	/**
	 * The list whose groups are the category rows in categories. Its adapter and group listeners
	 * are replaced on every rebuild rather than updated.
	 */
	public ExpandableListView categoryList;
	/**
	 * Asset path chosen from headerFontStyle in refreshPage's default-colour branch. A style name
	 * outside the eight known ones leaves the earlier path, or null, and null falls back to
	 * Typeface.DEFAULT.
	 */
	public String bodyFontPath;
	/**
	 * Entries of the stored "LIST" location JSON whose LocationId matches the location passed to
	 * loadLocation. It is cleared and refilled on each call.
	 */
	public ArrayList<HashMap<String, String>> locations = new ArrayList<HashMap<String, String>>();
	/**
	 * Text flags set by parseGeneralSettings from the last settings entry, or "false" when there
	 * are none. They are written to the CorporateOrdering preferences.
	 */
	public String corporateOrdering, showMenuPrice;
	/**
	 * Handle on CartStore. The code reads the cart lists both through this instance (cart.prices)
	 * and statically (CartStore.prices). onResume and onSaveInstanceState replace it with a fresh
	 * instance before reading.
	 */
	public CartStore cart;
	/**
	 * Current adapter for categoryList. onActivityResult calls refreshCategoryItems on it, so it
	 * must be bound before a result with request code 299 arrives.
	 */
	public MenuCategoryAdapter categoryAdapter;
	/**
	 * headerView shows the page title, cartCountView the summed item quantity set in onResume, and
	 * messageView the status line that refreshPage writes.
	 */
	public TextView headerView, cartCountView, messageView;
	public ImageView cartImage;
	public Button orderButton;
	public LinearLayout titleLayout;
	/**
	 * viewOnly and cartSizeValue come from the intent or the saved bundle. They are passed on
	 * unchanged to SubmitOrder or saved again.
	 */
	public String buttonTextColor, viewOnly, locationId, cartSizeValue;
	public String logoVisible, titleVisible;
	public String companyName, customOrderTypes;
	public HashMap<String, String> pagedetails;
	public String fontStyle, tabColor;
	/**
	 * Rows bound to the adapter: one map per category, holding the thirteen CategoryEntry columns
	 * as strings. In single-category mode it holds just the category at listPosition.
	 */
	public ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();
	/**
	 * Full category list in single-category mode. listPosition indexes it, and the order button
	 * and back handling move through it one step at a time.
	 */
	public ArrayList<HashMap<String, String>> allCategories = new ArrayList<HashMap<String, String>>();
	public ImageView backImage;
	/**
	 * Index of the category shown in single-category mode. An intent value of -1 marks a relaunch
	 * from the last category and is turned back into 0 when the list is built.
	 */
	public int listPosition = 0;
	/**
	 * Group most recently expanded, or -1 for none. It is static, so every instance of this
	 * activity shares it, and the expand listeners use it to collapse the previous group so that
	 * at most one stays open.
	 */
	public static int expandedGroup = -1;
	public Context context;
	public Typeface dialogTypeface;

	public String reorder;
	/**
	 * Starts true. parsePoints requests app page details after storing the points flag, but only
	 * while this remains true.
	 */
	public boolean continueAfterPoints = true;
	public String buttonFontStyle, buttonFontSize, buttonFontWeight, headerFontStyle,
			headerFontSize, headerFontWeight;
	public String foreColour, addressId, lastName, backgroundColor, appId, appName,
			fontSize, fontWeight;
	public String miles, cityStateZip, addressLine1, restaurantImageText,
			restaurantName, openClose;
	public String userId, firstName, userEmail, logo, alternateFontPath, companyId,
			pageName, fontPath;
	public String employeeUserId, employeeMailId, employeeName, employeeAddressId,
			themeStyle;
	public String buttonHighlightColor, buttonShadowColor, buttonOpacity;
	/**
	 * Text flags "true" or "false", set together by parsePickupSettings before it calls
	 * refreshPage. They are null until that first reply arrives.
	 */
	public String deliveryAvailable, pickupAvailable, shippingAvailable;
	public String headerTextColor;

	/**
	 * Builds a cancellable one-button dialog asking for items, then styles it. It is static so the
	 * click listeners and offline retry handlers can call it with the activity. The message view
	 * and the button exist only after show(), which is why the styling follows it.
	 */
	public static void showEmptyOrderDialog(FoodOrdering activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Please add items to your order");
		builder.setPositiveButton("OK", new DismissDialogListener(activity));
		AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.show();
		TextView txt = (TextView) alert.findViewById(android.R.id.message);
		Button btn = alert.getButton(AlertDialog.BUTTON_POSITIVE);

		// Dimensions come back in pixels, so dividing by density gives a density-independent size
		// for setTextSize. A 24px dimension at density 2.0 gives 12. The cast truncates, so 25px
		// at density 2.0 also gives 12.
		int s = (int) (activity.getResources().getDimension(
				R.dimen.alertdialog_buttons_text_size) / activity
				.getResources().getDisplayMetrics().density);
		btn.setTextSize(s);
		s = (int) (activity.getResources().getDimension(
				R.dimen.alertdialog_message_text_size) / activity
				.getResources().getDisplayMetrics().density);
		// The helper sets the message size and black colours; the message size computed just above
		// is passed to it rather than set here.
		DialogStyler.applyStyle(txt, s, btn, Color.BLACK, Color.BLACK);
		// A null or empty fontStyle keeps the dialog's system font. Any of the eight listed names,
		// matched case-insensitively, picks its bundled asset.
		if (activity.fontStyle != null
				&& !activity.fontStyle.equalsIgnoreCase("")) {
			String dialogFontPath = null;
			if (activity.fontStyle.equalsIgnoreCase("Arial")) {
				dialogFontPath = "fonts/arial.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
				dialogFontPath = "fonts/courier new.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
				dialogFontPath = "fonts/georgia regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
				dialogFontPath = "fonts/times new roman regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				dialogFontPath = "fonts/Trebuchet MS.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
				dialogFontPath = "fonts/verdana regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
				dialogFontPath = "fonts/cambria.ttf";
			} else if (activity.fontStyle
					.equalsIgnoreCase("Franklin Gothic Book")) {
				dialogFontPath = "fonts/franklin gothic book.ttf";
			}
			// A name not in the list leaves the path null, so the dialog gets Typeface.DEFAULT and
			// no asset lookup is attempted.
			Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(),
					dialogFontPath);
			btn.setTypeface(tf);
			txt.setTypeface(tf);
		}
	}

	/**
	 * Handles the GetNewMenuCategories reply. Each MenuList entry becomes a CategoriesDB row, each
	 * of its Item entries a MenuSubCategories row under the category id, and each SubItem a
	 * MenuSubCategories row under the item id. It then reloads categories from the database, binds
	 * a new adapter and reopens a saved group. A missing or empty MenuList shows a dialog whose OK
	 * finishes the activity.
	 */
	public void onMenuCategories(JSONObject response) {
		SharedPreferences orderTypePrefs = getSharedPreferences("MenuOrderType",
				MODE_PRIVATE);
		// Read before parsing so the order type this menu was fetched for can be recorded in
		// MenuStoredOrderType afterwards. refreshPage compares the two values to decide whether
		// the cache is stale.
		String orderType = orderTypePrefs.getString("OrderType", "");
		try {
			
			CategoryDbHelper cdba = null;
			// One repository serves every item insert. Each insert opens its writable database and
			// closes it straight after.
			MenuItemRepository idba = new MenuItemRepository(FoodOrdering.this);
				if (response.has("MenuList")) {
					JSONArray payloadarray = response.getJSONArray("MenuList");
					if (payloadarray != null && payloadarray.length() != 0) {
						for (int i = 0; i < payloadarray.length(); i++) {
							JSONObject nestedobject = payloadarray
									.getJSONObject(i);
							// getString throws JSONException when a key is absent. That jumps to
							// the catch at the end and leaves rows already inserted in place, so
							// every listed key must be present on each category, item and sub
							// item.
							String Active = nestedobject.getString("Active");
							String AllLocations = nestedobject
									.getString("AllLocations");
							String AppId = nestedobject.getString("AppId");
							String CatTimings = nestedobject
									.getString("CatTimings");
							String CategoryId = nestedobject
									.getString("CategoryId");
							String Description = nestedobject
									.getString("Description");
							String EntityType = nestedobject
									.getString("EntityType");
							String ThumbnailURL = nestedobject
									.getString("ThumbnailURL");
							String TimePeriodId = nestedobject
									.getString("TimePeriodId");
							String TimePeriodName = nestedobject
									.getString("TimePeriodName");
							String TimeStatus = nestedobject
									.getString("TimeStatus");
							String Name = nestedobject.getString("Name")
									.trim();
							// Empty when ViewOnly is JSON null or blank; otherwise the server
							// text.
							String ViewOnly = "";
							if (nestedobject.isNull("ViewOnly")
									|| TextUtils.isEmpty(nestedobject
											.getString("ViewOnly"))) {
								ViewOnly = "";
							} else {
								ViewOnly = nestedobject.getString("ViewOnly");
							}
							// Android's org.json returns the text "null" from getString on a JSON
							// null. These checks run after the read and replace that text with an
							// empty string.
							if (nestedobject.isNull("ThumbnailURL")) {
								ThumbnailURL = "";
							}
							if (nestedobject.isNull("Description")) {
								Description = "";
							}
							// A new helper per category, closed right after its single insert, so
							// no connection outlives one pass of the loop.
							cdba = new CategoryDbHelper(this);
							SQLiteDatabase CatDb = cdba.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("CategoryId", CategoryId);
							values.put("Name", Name);
							values.put("Active", Active);
							values.put("AllLocations", AllLocations);
							values.put("AppId", AppId);
							values.put("CatTimings", CatTimings);
							values.put("Description", Description);
							values.put("EntityType", EntityType);
							values.put("ThumbnailURL", ThumbnailURL);
							values.put("TimePeriodId", TimePeriodId);
							values.put("TimePeriodName", TimePeriodName);
							values.put("TimeStatus", TimeStatus);
							values.put("ViewOnly", ViewOnly);
							// Plain inserts, with no replace or delete. refreshPage calls
							// onUpgrade on both helpers before sending the request that leads
							// here, and that call is what separates old rows from new ones.
							CatDb.insert("CategoriesDB", null, values);
							CatDb.close();

							JSONArray itemsarray = nestedobject
									.getJSONArray("Item");

							// Active, Description and EntityType are reused from the category pass
							// and overwritten for each item, so the category insert above must run
							// before this loop.
							for (int k = 0; k < itemsarray.length(); k++) {
								String RawItem;
								String RecipeExist;
								JSONObject itemobject2 = itemsarray
										.getJSONObject(k);
								Active = itemobject2.getString("Active");
								String Catering = itemobject2
										.getString("Catering");
								Description = itemobject2
										.getString("Description");
								EntityType = itemobject2
										.getString("EntityType");
								String GlutenFreeItem = itemobject2
										.getString("GlutenFreeItem");
								String Id = itemobject2.getString("Id");
								String Name2 = itemobject2.getString("Name")
										.trim();
								String Ordering = itemobject2
										.getString("Ordering");
								String PickUp = itemobject2
										.getString("PickUp");
								String PopularItem = itemobject2
										.getString("PopularItem");
								String Price = itemobject2.getString("Price");
								RawItem = itemobject2.getString("RawItem");
								String Shipping = itemobject2
										.getString("Shipping");
								String SpicyItem = itemobject2
										.getString("SpicyItem");
								String ThumbnailURL2 = itemobject2
										.getString("ThumbnailURL");
								String Vegetarian = itemobject2
										.getString("Vegetarian");
								String ImageUrl = itemobject2.getString("ImageUrl");
								RecipeExist = itemobject2.getString("RecipeExist");
								// RecipeExist is read first and then blanked if null, the same
								// pattern as the URL fields below. A missing key still throws
								// before the check is reached.
								if (itemobject2.isNull("RecipeExist")) {
									RecipeExist = "";
								}
								String videolink = itemobject2.getString("VideoLinkURL");
								if (itemobject2.isNull("VideoLinkURL")) {
									videolink = "";
								}

								if (itemobject2.isNull("ThumbnailURL")) {
									ThumbnailURL2 = "";
								}
								if (itemobject2.isNull("Description")) {
									Description = "";
								}
												
								if (itemobject2.isNull("ThumbnailURL")) {
									ThumbnailURL2 = "";
								}
								if (itemobject2.isNull("ImageUrl")) {
									ImageUrl = "";
								}

								// Item rows carry the id of the category being parsed in their
								// CategoryId column.
								SQLiteDatabase menudb = idba
										.getWritableDatabase();
								ContentValues values2 = new ContentValues();
								values2.put("CategoryId", CategoryId);
								values2.put("Id", Id);

								values2.put("Active", Active);
								values2.put("Catering", Catering);
								values2.put("Description", Description);
								values2.put("EntityType", EntityType);
								values2.put("GlutenFreeItem",
										GlutenFreeItem);
								values2.put("Name", Name2);
								values2.put("Ordering", Ordering);
								values2.put("PickUp", PickUp);
								values2.put("PopularItem", PopularItem);
								values2.put("Price", Price);
								values2.put("RawItem", RawItem);
								values2.put("Shipping", Shipping);
								values2.put("SpicyItem", SpicyItem);
								values2.put("ThumbnailURL", ThumbnailURL2);
								values2.put("Vegetarian", Vegetarian);
								values2.put("ImageUrl", ImageUrl);
								values2.put("RecipeExist", RecipeExist);
								values2.put("VideoLinkURL", videolink);

								menudb.insert("MenuSubCategories",
										null, values2);
								menudb.close();

								// isNull is true both for a JSON null and for a missing SubItem
								// key. Items without sub items therefore skip the inner loop
								// instead of throwing.
								if (itemobject2.isNull("SubItem")) {
								} else {
									JSONArray subitemsarray = itemobject2
											.getJSONArray("SubItem");

									for (int x = 0; x < subitemsarray.length(); x++) {
										JSONObject subitemobject2 = subitemsarray
												.getJSONObject(x);
										Active = subitemobject2
												.getString("Active");
										String Catering2 = subitemobject2
												.getString("Catering");
										Description = subitemobject2
												.getString("Description");
										EntityType = subitemobject2
												.getString("EntityType");
										String GlutenFreeItem2 = subitemobject2
												.getString("GlutenFreeItem");
										String Id2 = subitemobject2
												.getString("Id");
										String Name3 = subitemobject2
												.getString("Name").trim();
										String Ordering2 = subitemobject2
												.getString("Ordering");
										String PickUp2 = subitemobject2
												.getString("PickUp");
										String PopularItem2 = subitemobject2
												.getString("PopularItem");
										String Price2 = subitemobject2
												.getString("Price");
										RawItem = subitemobject2
												.getString("RawItem");
										String Shipping2 = subitemobject2
												.getString("Shipping");
										String SpicyItem2 = subitemobject2
												.getString("SpicyItem");
										String ThumbnailURL3 = subitemobject2
												.getString("ThumbnailURL");
										String Vegetarian2 = subitemobject2
												.getString("Vegetarian");
										String iMageUrl = subitemobject2
												.getString("ImageUrl");
										RecipeExist = subitemobject2.getString("RecipeExist");
										if (subitemobject2.isNull("RecipeExist")) {
											RecipeExist = "";
										}
										String videolink2 = subitemobject2.getString("VideoLinkURL");
										if (subitemobject2.isNull("VideoLinkURL")) {
											videolink2 = "";
										}
										if (subitemobject2.isNull("ImageUrl")) {
											iMageUrl = "";
										}
										if (subitemobject2
												.isNull("ThumbnailURL")) {
											ThumbnailURL3 = "";
										}

										if (subitemobject2
												.isNull("ThumbnailURL")) {
											ThumbnailURL3 = "";
										}
										if (subitemobject2
												.isNull("Description")) {
											Description = "";
										}

										// Sub items may arrive without a price. Only here is a
										// null Price turned into an empty string; top-level items
										// keep whatever getString returned.
										if (subitemobject2.isNull("Price")) {
											Price2 = "";
										}

										// Sub items are stored under the id of their parent item
										SQLiteDatabase menudb2 = idba
												.getWritableDatabase();
										ContentValues values3 = new ContentValues();
										values3.put("CategoryId", Id);
										values3.put("Id", Id2);
										values3.put("Active", Active);
										values3.put("Catering", Catering2);
										values3.put("Description", Description);
										values3.put("EntityType", EntityType);
										values3.put("GlutenFreeItem",GlutenFreeItem2);
										values3.put("Name", Name3);
										values3.put("Ordering", Ordering2);
										values3.put("PickUp", PickUp2);
										values3.put("PopularItem",PopularItem2);
										values3.put("Price", Price2);
										values3.put("RawItem", RawItem);
										values3.put("Shipping", Shipping2);
										values3.put("SpicyItem", SpicyItem2);
										values3.put("ThumbnailURL",ThumbnailURL3);
										values3.put("Vegetarian", Vegetarian2);
										values3.put("ImageUrl", iMageUrl);
										values3.put("RecipeExist", RecipeExist);
										values3.put("VideoLinkURL", videolink2);
										
										menudb2.insert(
												"MenuSubCategories",
												null, values3);
										menudb2.close();

									}
								}
							}
						}
					} else {
						// Empty MenuList: the progress is dismissed before the dialog so the two
						// do not overlap. The return below skips saving the order type and binding
						// the list.
						AppController.dismissProgressHud();
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
								FoodOrdering.this);
						String messagenew = getResources().getString(
								R.string.app_name)
								+ " doesn't have order menu";
						builder.setMessage(messagenew);
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
										return;
									}
								});

						// Not cancellable, so the user can leave only through OK, which finishes
						// the activity.
						builder.setCancelable(false);
						final AlertDialog alertaa = builder.create();
						alertaa.show();
						TextView txt = (TextView) alertaa
								.findViewById(android.R.id.message);
						Button btn2 = alertaa.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button btn = alertaa.getButton(AlertDialog.BUTTON_POSITIVE);

						// Same pixel-to-size conversion as showEmptyOrderDialog, with separate
						// dimension resources for the buttons and the message.
						int s = (int) (getResources()
								.getDimension(
										R.dimen.alertdialog_buttons_text_size) / getResources()
								.getDisplayMetrics().density);
						btn2.setTextSize(s);
						btn.setTextSize(s);
						s = (int) (getResources()
								.getDimension(
										R.dimen.alertdialog_message_text_size) / getResources()
								.getDisplayMetrics().density);
						txt.setTextSize(s);

						if (!fontStyle.equalsIgnoreCase("")) {
							String dialogFontPath = null;
							if (fontStyle.equalsIgnoreCase("Arial")) {
								dialogFontPath = "fonts/arial.ttf";
							} else if (fontStyle.equalsIgnoreCase("Courier New")) {
								dialogFontPath = "fonts/courier new.ttf";
							} else if (fontStyle.equalsIgnoreCase("Georgia")) {
								dialogFontPath = "fonts/georgia regular.ttf";
							} else if (fontStyle
									.equalsIgnoreCase("Times New Roman")) {
								dialogFontPath = "fonts/times new roman regular.ttf";
							} else if (fontStyle
									.equalsIgnoreCase("Trebuchet MS")) {
								dialogFontPath = "fonts/Trebuchet MS.ttf";
							} else if (fontStyle.equalsIgnoreCase("Verdana")) {
								dialogFontPath = "fonts/verdana regular.ttf";
							} else if (fontStyle.equalsIgnoreCase("Cambria")) {
								dialogFontPath = "fonts/cambria.ttf";
							} else if (fontStyle
									.equalsIgnoreCase("Franklin Gothic Book")) {
								dialogFontPath = "fonts/franklin gothic book.ttf";
							}
							Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
									dialogFontPath);
							btn2.setTypeface(tf);
							btn.setTypeface(tf);
							txt.setTypeface(tf);
						}
						return;
					}
					// clear and commit empty the file first, so after the second commit
					// MenuStoredOrderType holds only the OrderType read at the start.
					SharedPreferences stored = getSharedPreferences(
							"MenuStoredOrderType", MODE_PRIVATE);
					SharedPreferences.Editor editor4 = stored.edit();
					editor4.clear();
					editor4.commit();
					editor4.putString("OrderType", orderType);
					editor4.commit();
					SharedPreferences refreshprefs = getSharedPreferences(
							"MenuRefreshCheck", MODE_PRIVATE);
					SharedPreferences.Editor refreshcheck = refreshprefs.edit();
					// Marks the cache as fresh. refreshPage treats a missing value as "True", so
					// it keeps refetching until this line has run once.
					refreshcheck.putString("MenuRefreshStatusList", "False");
					refreshcheck.commit();
					// For YOUR_APP_ID_1 the categories are filtered by the Menu value in
					// deliveryOrPickupcheck. "catering" selects Catering categories and "Order"
					// selects Order ones. Any other value leaves menu empty, so nothing is listed,
					// and the order button is not touched on this path.
					if (appId.equalsIgnoreCase("YOUR_APP_ID_1")) {
						List<CategoryEntry> menu = new ArrayList<CategoryEntry>();
						CategoryDbHelper db1 = new CategoryDbHelper(
								FoodOrdering.this);
						SharedPreferences deliverypick = getSharedPreferences(
								"deliveryOrPickupcheck", MODE_PRIVATE);
						String deliveryorPickup = deliverypick.getString("Menu", "");
						if (deliveryorPickup.equalsIgnoreCase("catering")) {
							menu = db1.getCategoriesByCatering("Catering");
						} else if (deliveryorPickup.equalsIgnoreCase("Order")) {
							menu = db1.getCategoriesByCatering("Order");
						}
						// Both branches build the same map; they differ only in which query filled
						// menu above.
						for (CategoryEntry cn : menu) {
							if (deliveryorPickup.equalsIgnoreCase("catering")) {
								HashMap<String, String> item = new HashMap<String, String>();
								item.put("CategoryId", cn.getCategoryId());
								item.put("Name", cn.getName());
								item.put("Active", cn.getActive());
								item.put("AllLocations", cn.getAllLocations());
								item.put("AppId", cn.getAppId());
								item.put("CatTimings", cn.getCatTimings());
								item.put("Description", cn.getDescription());
								item.put("EntityType", cn.getEntityType());
								item.put("ThumbnailURL", cn.getThumbnailUrl());
								item.put("TimePeriodId", cn.getTimePeriodId());
								item.put("TimePeriodName", cn.getTimePeriodName());
								item.put("TimeStatus", cn.getTimeStatus());
								item.put("ViewOnly", cn.getViewOnly());
								categories.add(item);

							} else if (deliveryorPickup
									.equalsIgnoreCase("Order")) {
								HashMap<String, String> item = new HashMap<String, String>();
								item.put("CategoryId", cn.getCategoryId());
								item.put("Name", cn.getName());
								item.put("Active", cn.getActive());
								item.put("AllLocations", cn.getAllLocations());
								item.put("AppId", cn.getAppId());
								item.put("CatTimings", cn.getCatTimings());
								item.put("Description", cn.getDescription());
								item.put("EntityType", cn.getEntityType());
								item.put("ThumbnailURL", cn.getThumbnailUrl());
								item.put("TimePeriodId", cn.getTimePeriodId());
								item.put("TimePeriodName", cn.getTimePeriodName());
								item.put("TimeStatus", cn.getTimeStatus());
								item.put("ViewOnly", cn.getViewOnly());
								categories.add(item);

							}
						}

					}else{

						// Other apps list every stored category without filtering.
						CategoryDbHelper db = new CategoryDbHelper(FoodOrdering.this);
						List<CategoryEntry> contacts = db.getAllCategories();

						for(CategoryEntry cn : contacts){
							HashMap<String, String> item = new HashMap<String, String>();
							item.put("CategoryId", cn.getCategoryId());
							item.put("Name", cn.getName());
							item.put("Active", cn.getActive());
							item.put("AllLocations", cn.getAllLocations());
							item.put("AppId", cn.getAppId());
							item.put("CatTimings", cn.getCatTimings());
							item.put("Description",cn.getDescription());
							item.put("EntityType",cn.getEntityType());
							item.put("ThumbnailURL",cn.getThumbnailUrl());
							item.put("TimePeriodId",cn.getTimePeriodId());
							item.put("TimePeriodName",cn.getTimePeriodName());
							item.put("TimeStatus",cn.getTimeStatus());
							item.put("ViewOnly",cn.getViewOnly());
							categories.add(item);
						}

						// This app shows one category at a time
						if (appId
								.equalsIgnoreCase("YOUR_APP_ID_2")) {
							// listPosition -1 becomes 0 and the list keeps every category.
							// Otherwise all rows move to allCategories and categories keeps just
							// the one at listPosition. With five categories and listPosition 2,
							// allCategories holds five and the third is shown.
							// allCategories.addAll appends to whatever it already holds.
							if (listPosition == -1) {
								listPosition = 0;
							} else {
								if (categories.size() != 0) {
									allCategories.addAll(categories);
									categories.clear();
									categories.add(allCategories.get(listPosition));
									if (categories.size() != 0) {
										orderButton.setVisibility(View.VISIBLE);
									} else {
										orderButton.setVisibility(View.GONE);
									}
								}
							}
						} else {
							// Apps other than YOUR_APP_ID_2 have no stepping, so the order button
							// is hidden.
							orderButton.setVisibility(View.GONE);
						}
					}
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);

					int width = metrics.widthPixels;
					// Puts the group arrow between 50dp and 10dp from the right edge. On a
					// 1080px-wide screen at density 3 that is pixels 930 to 1050.
					categoryList.setIndicatorBounds(width - dpToPx(50), width
							- dpToPx(10));
						// The adapter receives the row list plus user, page and style values, and
						// it also serves as the group click listener.
						MenuCategoryAdapter adapter = new MenuCategoryAdapter(
							FoodOrdering.this, categories, companyName,
							employeeUserId, employeeName, employeeMailId,
							userId, firstName, userEmail, lastName, logo,
							companyId, pageName, appId, appName, locationId,
							reorder, addressId, backgroundColor, foreColour,
							buttonTextColor, tabColor, headerTextColor,
							fontStyle, buttonFontStyle, headerFontStyle);
					categoryAdapter = adapter;
					categoryList.setOnGroupClickListener(adapter);
					categoryList.setAdapter(categoryAdapter);

					// Reopens the group whose CategoryId was saved in SaveCategoryId, matched
					// case-insensitively. The first match is expanded, selected and recorded in
					// expandedGroup. No match leaves all groups closed.
					SharedPreferences getCategoryPos = getSharedPreferences(
							"SaveCategoryId", MODE_PRIVATE);
					String savedCategoryPos = getCategoryPos.getString(
							"CategoryId", "");
					if (!savedCategoryPos.equalsIgnoreCase("")) {
						for (int i = 0; i < categories.size(); i++) {
							if (savedCategoryPos.equalsIgnoreCase(categories
									.get(i).get("CategoryId"))) {
								categoryList.expandGroup(i);
								FoodOrdering.expandedGroup = i;
								categoryList.setSelectedGroup(i);
								break;
							}
						}
					}

					// Keeps one group open. With group 1 open, expanding group 3 collapses group
					// 1, scrolls to 3 and sets expandedGroup to 3. Re-expanding the recorded group
					// collapses nothing.
					categoryList
							.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

								@Override
								public void onGroupExpand(int groupPosition) {
									if (FoodOrdering.expandedGroup != -1
											&& groupPosition != FoodOrdering.expandedGroup) {
										categoryList
												.collapseGroup(FoodOrdering.expandedGroup);
									}
									categoryList.setSelection(groupPosition);
									FoodOrdering.expandedGroup = groupPosition;
								}
							});

					// Scrolls to the collapsed group and leaves expandedGroup unchanged.
					categoryList
							.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

								@Override
								public void onGroupCollapse(int groupPosition) {
									categoryList.setSelection(groupPosition);
								}
							});
					// The success path ends by dismissing the progress shown by whoever started
					// the request.
					AppController.dismissProgressHud();
				}else{
					// A reply without a MenuList key gets the same closing dialog as an empty one.
					AppController.dismissProgressHud();
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							FoodOrdering.this);
					String messagenew = getResources().getString(
							R.string.app_name)
							+ " doesn't have order menu";
					builder.setMessage(messagenew);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
									return;
								}
							});

					builder.setCancelable(false);
					final AlertDialog alertaa = builder.create();
					alertaa.show();
					TextView txt = (TextView) alertaa
							.findViewById(android.R.id.message);
					Button btn2 = alertaa.getButton(AlertDialog.BUTTON_NEGATIVE);
					Button btn = alertaa.getButton(AlertDialog.BUTTON_POSITIVE);

					int s = (int) (getResources()
							.getDimension(
									R.dimen.alertdialog_buttons_text_size) / getResources()
							.getDisplayMetrics().density);
					btn2.setTextSize(s);
					btn.setTextSize(s);
					s = (int) (getResources().getDimension(
							R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density);
					txt.setTextSize(s);

					if (!fontStyle.equalsIgnoreCase("")) {
						String dialogFontPath = null;
						if (fontStyle.equalsIgnoreCase("Arial")) {
							dialogFontPath = "fonts/arial.ttf";
						} else if (fontStyle.equalsIgnoreCase("Courier New")) {
							dialogFontPath = "fonts/courier new.ttf";
						} else if (fontStyle.equalsIgnoreCase("Georgia")) {
							dialogFontPath = "fonts/georgia regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {
							dialogFontPath = "fonts/times new roman regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							dialogFontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontStyle.equalsIgnoreCase("Verdana")) {
							dialogFontPath = "fonts/verdana regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Cambria")) {
							dialogFontPath = "fonts/cambria.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							dialogFontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								dialogFontPath);
						btn2.setTypeface(tf);
						btn.setTypeface(tf);
						txt.setTypeface(tf);
					}
					return;
				}
	
			} catch (JSONException e) {
				// A malformed reply ends here with the progress dismissed and the list left
				// unbound. Rows inserted before the failure stay in the database.
				e.printStackTrace();
				AppController.dismissProgressHud();
			}
	}

	/**
	 * Decides whether the menu must be fetched again, then writes the status line and the
	 * SHOWPOPUP flag. It either clears both menu tables and requests GetNewMenuCategories, whose
	 * reply goes to onMenuCategories, or binds the cached categories directly. It then colours the
	 * title bar from section settings. parsePickupSettings calls it once order-type availability
	 * is known.
	 */
	public void refreshPage() {
		SharedPreferences refreshcheck = getSharedPreferences(
				"MenuRefreshCheck", MODE_PRIVATE);
		String RefreshStatusList = refreshcheck.getString(
				"MenuRefreshStatusList", "True");

		SharedPreferences storedOrderType = getSharedPreferences(
				"MenuStoredOrderType",
				MODE_PRIVATE);
		String orderTypeStored = storedOrderType.getString("OrderType", "");
		SharedPreferences orderTypeNew = getSharedPreferences("MenuOrderType",
				MODE_PRIVATE);
		String orderType = orderTypeNew.getString("OrderType", "");
		SharedPreferences LOCATIIONIDSTORED = getSharedPreferences("OLDLOCATION", MODE_PRIVATE);
		// The result is "true" whenever the order type saved with the last fetch differs from the
		// current one; when they match, the saved flag stands. Stored "Delivery" with current
		// "Pickup" forces a refetch, while equal types with a saved "False" keep the cache.
		if (orderTypeStored.equalsIgnoreCase(orderType) && RefreshStatusList.equalsIgnoreCase("true")) {
			RefreshStatusList = "true";
		} else if (!orderTypeStored.equalsIgnoreCase(orderType)) {
			RefreshStatusList = "true";
		}
		
		// CANMAKEORDERS is rebuilt on each call and ends up holding SHOWPOPUP alone.
		SharedPreferences CANMAKE = getSharedPreferences("CANMAKEORDERS", MODE_PRIVATE);
		SharedPreferences.Editor editorNew = CANMAKE.edit();
		editorNew.clear();
		
		// The browse-only notice needs delivery, pickup and shipping all "false" and no custom
		// order types. A null delivery or pickup flag falls to the else branch.
		// parsePickupSettings sets all three before calling here.
		if ((deliveryAvailable != null && pickupAvailable != null) &&(deliveryAvailable.equalsIgnoreCase("false") && pickupAvailable.equalsIgnoreCase("false")) && (customOrderTypes == null || customOrderTypes.equalsIgnoreCase("")) && shippingAvailable.equalsIgnoreCase("false")) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("Online ordering is currently not available but feel free to browse our menu.");
			editorNew.putBoolean("SHOWPOPUP", false);
			
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("Select Category");
			editorNew.putBoolean("SHOWPOPUP", true);
		}
		
		// Applies the body font to the status line; an unknown name gives Typeface.DEFAULT.
		if (!fontStyle.equalsIgnoreCase("")) {
			String messageFontPath = null;
			if (fontStyle.equalsIgnoreCase("Arial")) {
				messageFontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				messageFontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				messageFontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				messageFontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				messageFontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				messageFontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				messageFontPath = "fonts/cambria.ttf";
			} else if (fontStyle
					.equalsIgnoreCase("Franklin Gothic Book")) {
				messageFontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface tf = messageFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), messageFontPath);
			messageView.setTypeface(tf);
		}
		editorNew.commit();

		CategoryDbHelper db99 = new CategoryDbHelper(this);
        List<CategoryEntry> contacts1 = db99.getAllCategories();
		 // Refetches when flagged or when the category table is empty, so a first run with no
		 // cache asks the server.
		 if(RefreshStatusList.equalsIgnoreCase("true") || contacts1.size() == 0) {
			CategoryDbHelper db9 = new CategoryDbHelper(this);
			SQLiteDatabase dc = db9.getWritableDatabase();
			// onUpgrade is called directly on each helper's writable database before the request
			// is sent, because onMenuCategories only inserts rows.
			db9.onUpgrade(dc, 1, 2);

			MenuItemRepository idba = new MenuItemRepository(FoodOrdering.this);
			SQLiteDatabase md = idba.getWritableDatabase();
			idba.onUpgrade(md, 1, 2);

		SharedPreferences orderTypePrefs = getSharedPreferences("MenuOrderType",
				MODE_PRIVATE);
		String orderType1 = orderTypePrefs.getString("OrderType", "");
		try {
			// The request body carries the app id, the location and the current order type, and
			// the tag routes the reply through response to onMenuCategories. Any exception is
			// printed and no request goes out.
			JSONObject jobj = new JSONObject();
			jobj.put("AppId", this.appId);
			jobj.put("GetAction", "GetNewMenuCategories");
			jobj.put("LocationId", this.locationId);
			jobj.put("OrderType", orderType1);
			ServiceRequest request = new ServiceRequest();
			String categoryServiceUrl = "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY";
			request.send(response, jobj, categoryServiceUrl,
					"GetNewMenuCategories");
		} catch (Exception e) {
			e.printStackTrace();
		}
		 }else {
			// Cached path: builds rows from each CategoryEntry's fields rather than its getters,
			// filtered the same way as in onMenuCategories.
			if(appId.equalsIgnoreCase("YOUR_APP_ID_1")){
				SharedPreferences deliverypick = getSharedPreferences("deliveryOrPickupcheck", MODE_PRIVATE);
				String deliveryorPickup = deliverypick.getString("Menu", "");
				// Defaults to the unfiltered list, but the loop below adds rows only for
				// "catering" or "Order", so any other Menu value yields no rows.
				List<CategoryEntry> contacts = contacts1;
				if (deliveryorPickup.equalsIgnoreCase("catering")) {
					contacts = db99.getCategoriesByCatering("Catering");
				} else if (deliveryorPickup.equalsIgnoreCase("Order")) {
					contacts = db99.getCategoriesByCatering("Order");
				}
				for (CategoryEntry cn : contacts) {
					if (deliveryorPickup.equalsIgnoreCase("catering")
							|| deliveryorPickup.equalsIgnoreCase("Order")) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("CategoryId", cn.categoryId);
						item.put("Name", cn.name);
						item.put("Active", cn.active);
						item.put("AllLocations", cn.allLocations);
						item.put("AppId", cn.appId);
						item.put("CatTimings", cn.catTimings);
						item.put("Description",cn.description);
						item.put("EntityType",cn.entityType);
						item.put("ThumbnailURL",cn.thumbnailUrl);
						item.put("TimePeriodId",cn.timePeriodId);
						item.put("TimePeriodName",cn.timePeriodName);
						item.put("TimeStatus",cn.timeStatus);
						item.put("ViewOnly",cn.viewOnly);
						categories.add(item);
					}
				}
			}else{
			for (CategoryEntry cn : contacts1) {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("CategoryId", cn.categoryId);
				item.put("Name", cn.name);
				item.put("Active", cn.active);
				item.put("AllLocations", cn.allLocations);
				item.put("AppId", cn.appId);
				item.put("CatTimings", cn.catTimings);
				item.put("Description",cn.description);
				item.put("EntityType",cn.entityType);
				item.put("ThumbnailURL",cn.thumbnailUrl);
				item.put("TimePeriodId",cn.timePeriodId);
				item.put("TimePeriodName",cn.timePeriodName);
				item.put("TimeStatus",cn.timeStatus);
				item.put("ViewOnly",cn.viewOnly);
				categories.add(item); 
	        }
		if(appId
				.equalsIgnoreCase("YOUR_APP_ID_2"))
		{
	// Same single-category trimming as in onMenuCategories, applied to the cached rows.
	if (listPosition == -1) {
		listPosition = 0;
	} else {
		if (categories.size() != 0) {
			allCategories.addAll(categories);
			categories.clear();
			categories.add(allCategories.get(listPosition));
			if (categories.size() != 0) {
				orderButton.setVisibility(View.VISIBLE);
			} else {
				orderButton.setVisibility(View.GONE);
			}
		}
	}
		} else {
		orderButton.setVisibility(View.GONE);
	}
			}

		// An empty list shows the closing dialog but does not return. The empty list is still
		// bound below and the progress dismissed.
		if (categories.size() == 0) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					FoodOrdering.this);
			String messagenew = getResources().getString(
					R.string.app_name)
					+ " doesn't have order menu";
			builder.setMessage(messagenew);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
						}
					});

			builder.setCancelable(false);
			final AlertDialog alertaa = builder.create();
			alertaa.show();
			TextView txt = (TextView) alertaa
					.findViewById(android.R.id.message);
			Button btn2 = alertaa.getButton(AlertDialog.BUTTON_NEGATIVE);
			Button btn = alertaa.getButton(AlertDialog.BUTTON_POSITIVE);

			int s = (int) (getResources()
					.getDimension(
							R.dimen.alertdialog_buttons_text_size) / getResources()
					.getDisplayMetrics().density);
			btn2.setTextSize(s);
			btn.setTextSize(s);
			s = (int) (getResources().getDimension(
					R.dimen.alertdialog_message_text_size) / getResources()
					.getDisplayMetrics().density);
			txt.setTextSize(s);

			String dialogFontPath = null;
			if (!fontStyle.equalsIgnoreCase("")) {
				if (fontStyle.equalsIgnoreCase("Arial")) {
					dialogFontPath = "fonts/arial.ttf";
				} else if (fontStyle.equalsIgnoreCase("Courier New")) {
					dialogFontPath = "fonts/courier new.ttf";
				} else if (fontStyle.equalsIgnoreCase("Georgia")) {
					dialogFontPath = "fonts/georgia regular.ttf";
				} else if (fontStyle
						.equalsIgnoreCase("Times New Roman")) {
					dialogFontPath = "fonts/times new roman regular.ttf";
				} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
					dialogFontPath = "fonts/Trebuchet MS.ttf";
				} else if (fontStyle.equalsIgnoreCase("Verdana")) {
					dialogFontPath = "fonts/verdana regular.ttf";
				} else if (fontStyle.equalsIgnoreCase("Cambria")) {
					dialogFontPath = "fonts/cambria.ttf";
				} else if (fontStyle
						.equalsIgnoreCase("Franklin Gothic Book")) {
					dialogFontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
						dialogFontPath);
				btn2.setTypeface(tf);
				btn.setTypeface(tf);
				txt.setTypeface(tf);
				// On this path the status line also takes the dialog font.
				messageView.setTypeface(tf);
			}
		}

	// Same arrow bounds, adapter, saved-group restore and listeners as onMenuCategories. They run
	// here because no network reply will arrive on this path.
	DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);

	int width = metrics.widthPixels;
	categoryList.setIndicatorBounds(width - dpToPx(50), width
			- dpToPx(10));
		MenuCategoryAdapter adapter = new MenuCategoryAdapter(
			FoodOrdering.this, categories, companyName,
			employeeUserId, employeeName, employeeMailId,
			userId, firstName, userEmail, lastName, logo,
			companyId, pageName, appId, appName, locationId,
			reorder, addressId, backgroundColor, foreColour,
			buttonTextColor, tabColor, headerTextColor,
			fontStyle, buttonFontStyle, headerFontStyle);
	categoryAdapter = adapter;
	categoryList.setOnGroupClickListener(adapter);
	categoryList.setAdapter(categoryAdapter);

	SharedPreferences getCategoryPos = getSharedPreferences(
			"SaveCategoryId", MODE_PRIVATE);
	String savedCategoryPos = getCategoryPos.getString(
			"CategoryId", "");
	if (!savedCategoryPos.equalsIgnoreCase("")) {
		for (int i = 0; i < categories.size(); i++) {
			if (savedCategoryPos.equalsIgnoreCase(categories
					.get(i).get("CategoryId"))) {
				categoryList.expandGroup(i);
				FoodOrdering.expandedGroup = i;
				categoryList.setSelectedGroup(i);
				break;
			}
		}
	}

	categoryList
			.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

				@Override
				public void onGroupExpand(int groupPosition) {
					if (FoodOrdering.expandedGroup != -1
							&& groupPosition != FoodOrdering.expandedGroup) {
						categoryList
								.collapseGroup(FoodOrdering.expandedGroup);
					}
					categoryList.setSelection(groupPosition);
					FoodOrdering.expandedGroup = groupPosition;
				}
			});

	categoryList
			.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

				@Override
				public void onGroupCollapse(int groupPosition) {
					categoryList.setSelection(groupPosition);
				}
			});
	AppController.dismissProgressHud();
		}
		
		// Section bar colours apply when MenuColorssettings1 records a non-zero Length. A Length
		// of 0, or no Length key, takes the default branch further down.
		SharedPreferences sharedPrefs = getSharedPreferences(
				"MenuColorssettings1", MODE_PRIVATE);
		int PrefsLength = sharedPrefs.getInt("Length", 0);
		if (PrefsLength != 0) {
		
			SharedPreferences sharedPrefs1 = getSharedPreferences(
					"PageStyles", MODE_PRIVATE);
			String ShowTitle = sharedPrefs1.getString("PageStylesShowTitle", "");
			// Section colours apply only when the title is shown; otherwise the status line gets
			// the fixed pale background and dark text.
			if (!ShowTitle.equalsIgnoreCase("") && ShowTitle.equalsIgnoreCase("true")) {
			
				String Background = sharedPrefs.getString(
						"SectionBarColor", "");
				String Forecolor = sharedPrefs.getString(
						"SectionBarTextColor", "");
				// Forecolor must be text that Color.parseColor accepts, such as #RRGGBB. It tints
				// the title, the count, both icons (MULTIPLY) and the status line.
				if (!Forecolor.equalsIgnoreCase("")) {
					headerView.setTextColor(Color.parseColor(Forecolor));
					cartCountView.setTextColor(Color.parseColor(Forecolor));
					backImage.setColorFilter(Color.parseColor(Forecolor),
							PorterDuff.Mode.MULTIPLY);
					cartImage.setColorFilter(Color.parseColor(Forecolor),
							PorterDuff.Mode.MULTIPLY);
					messageView.setTextColor(Color.parseColor(Forecolor));
				}
				if (!Background.equalsIgnoreCase("")) {
					messageView.setBackgroundColor(Color.parseColor(Background));
					// The title bar gets a solid background in the section colour and is raised to
					// the header elevation.
					titleLayout.setBackground(AppUtils.buildSolidBackground(Background));
					titleLayout.setElevation(FoodOrdering.this.getResources()
				            .getDimension(R.dimen.hearder_elevation));
				    // Translucency is cleared and system bar backgrounds are enabled so a solid
				    // colour can be drawn behind the status bar.
				    Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// Darkens the bar colour by scaling each channel by 0.8 and rounding. #3366CC
					// gives red 51 to 41, green 102 to 82 and blue 204 to 163. Alpha is kept, and
					// the min with 255 leaves these values unchanged, since 0.8 × 255 is 204.
					int color = Color.parseColor(Background);
					int alpha = android.graphics.Color.alpha(color);
					int r = Math.round(android.graphics.Color.red(color) * 0.8f);
					int g = Math.round(android.graphics.Color.green(color) * 0.8f);
					int b = Math.round(android.graphics.Color.blue(color) * 0.8f);

					StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r, 255),
							Math.min(g, 255), window);
				}
			} else {
				messageView.setBackgroundColor(Color
						.parseColor("#eff5f6"));
				messageView.setTextColor(Color
						.parseColor("#37686e"));
			}
		} else {
		
			// Without section settings, a hidden title puts black icons and count on the default
			// bar. A shown title leaves them as onCreate set them.
			SharedPreferences sharedPrefs1 = getSharedPreferences(
					"PageStyles", MODE_PRIVATE);
			String ShowTitle = sharedPrefs1.getString("PageStylesShowTitle", "");
			if (!ShowTitle.equalsIgnoreCase("") && ShowTitle.equalsIgnoreCase("true")) {
				
			} else {
		
				cartCountView.setTextColor(Color
						.parseColor("#000000"));
				backImage.setColorFilter(
						Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
				cartImage.setColorFilter(
						Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
				messageView.setBackgroundColor(Color
						.parseColor("#eff5f6"));
				messageView.setTextColor(Color
						.parseColor("#37686e"));
			}
			// headerFontStyle picks the count's font through bodyFontPath. The names are checked
			// in a different order from the other blocks but map to the same assets.
			if (!headerFontStyle.equalsIgnoreCase("")) {
				if (headerFontStyle.equalsIgnoreCase("Arial")) {
					bodyFontPath = "fonts/arial.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
					bodyFontPath = "fonts/courier new.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
					bodyFontPath = "fonts/georgia regular.ttf";
				} else if (headerFontStyle
						.equalsIgnoreCase("Times New Roman")) {
					bodyFontPath = "fonts/times new roman regular.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
					bodyFontPath = "fonts/Trebuchet MS.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
					bodyFontPath = "fonts/verdana regular.ttf";
				} else if (headerFontStyle
						.equalsIgnoreCase("Franklin Gothic Book")) {
					bodyFontPath = "fonts/franklin gothic book.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
					bodyFontPath = "fonts/cambria.ttf";
				}
				Typeface tf = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
						bodyFontPath);
				cartCountView.setTypeface(tf);
			}
		}

		
	}

	/**
	 * Narrows the stored location list to the given id and takes its custom order types. It then
	 * sends the order-types request and the GeneralSettings request, whose replies reach
	 * parsePickupSettings and parseGeneralSettings through response. Any failure is printed; a
	 * failure before the requests means neither is sent.
	 */
	public void loadLocation(String location) {
		try {
			locations.clear();
			String json = null;
			SharedPreferences stuff = PreferenceManager
					.getDefaultSharedPreferences(this);
			// With no "LIST" stored, Gson returns null for the null string and list.size() throws.
			// The outer catch then ends the call before any request is sent.
			json = stuff.getString(
					"LIST", null);
			Gson parser = new Gson();
			ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) parser
					.fromJson(
							json,
							new TypeToken<ArrayList<HashMap<String, String>>>() {
							}.getType());
			for (int i = 0; i < list.size(); i++) {
				// Entries with LocationId "0" are skipped and the comparison ignores case. An
				// entry without a LocationId key throws into the outer catch.
				if (!list.get(i).get("LocationId").equalsIgnoreCase("0")
						&& list.get(i).get("LocationId")
								.equalsIgnoreCase(location)) {
					locations.add(list.get(i));
				}
			}
			// With one or more matches, the last match's CustomOrderTypes wins, so both branches
			// give the same result. For matches A then B, B's value is used. With no match,
			// customOrderTypes keeps its previous value.
			if (locations.size() == 1) {
				customOrderTypes = locations.get(0).get("CustomOrderTypes");
			} else {
				for (int i = 0; i < locations.size(); i++) {

					customOrderTypes = locations.get(i).get(
							"CustomOrderTypes");
				}
			}
			// Both requests read the locationId field rather than the parameter; the callers here
			// pass that same field.
			requestOrderTypes();
			try {
				String url = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId="
						+ locationId;
				new GeneralSettingsRequest().send(this.response, url,
						"GeneralSettings");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * When online, opens the home activity with the user, style and restaurant values as extras,
	 * without finishing this activity. Offline, it shows LoadingDialog; its button repeats the
	 * same launch once Internet_Service.isOnline is true and does nothing before then.
	 */
	public void openHome() {
		if (Internet_Service.isOnline) {
			SharedPreferences nameandicon = getSharedPreferences(
					"RestaurantName&Icon", MODE_PRIVATE);
			// Restaurant details are refreshed from RestaurantName&Icon, keeping the current field
			// values when a key is absent.
			restaurantName = nameandicon.getString("Restaurant", restaurantName);
			restaurantImageText = nameandicon.getString("imgtxt",
					restaurantImageText);
			addressLine1 = nameandicon.getString("Line1", addressLine1);
			cityStateZip = nameandicon.getString("citysatarzip", cityStateZip);
			miles = nameandicon.getString("Miles", miles);
			openClose = nameandicon.getString("openclose", openClose);
			AppSettings.instance();
			Intent i = new Intent(getApplicationContext(),
					CustomApp_Home.class);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("AddressId", addressId);
			i.putExtra("Logo", logo);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("CompanyName", companyName);
			i.putExtra("AppId", appId);
			i.putExtra("bgColor", backgroundColor);
			i.putExtra("AppName", appName);
			i.putExtra("ButtonTextColor", buttonTextColor);
			i.putExtra("TabColor", tabColor);
			i.putExtra("ForeColour", foreColour);
			i.putExtra("HeaderTextColor", headerTextColor);

			i.putExtra("FontSize", fontSize);
			i.putExtra("FontStyle", fontStyle);
			i.putExtra("FontWeight", fontWeight);

			i.putExtra("ButtonFontSize", buttonFontSize);
			i.putExtra("ButtonFontStyle", buttonFontStyle);
			i.putExtra("ButtonFontWeight", buttonFontWeight);

			i.putExtra("HeaderFontSize", headerFontSize);
			i.putExtra("HeaderFontStyle", headerFontStyle);
			i.putExtra("HeaderFontWeight", headerFontWeight);
			i.putExtra("TitleVisible", titleVisible);
			i.putExtra("LogoVisible", logoVisible);
			i.putExtra("Restaurant", restaurantName);
			i.putExtra("imgtxt", restaurantImageText);
			i.putExtra("Line1", addressLine1);
			i.putExtra("citysatarzip", cityStateZip);
			i.putExtra("Miles", miles);
			i.putExtra("openclose", openClose);
			i.putExtra("BackString", "BackString");
			i.putExtra("LocationId", locationId);
			i.putExtra("REORDER", reorder);
			i.putExtra("ThemeStyle", themeStyle);
			// The extras match the ones in the offline retry below; both lists must change
			// together.
			startActivity(i);
		} else {
			// The offline dialog is styled with the page's fonts and button colours.
			LoadingDialog.show(FoodOrdering.this, fontStyle, buttonFontStyle,
					tabColor, buttonTextColor, buttonShadowColor,
					buttonOpacity, buttonHighlightColor);
			LoadingDialog.dialogButton
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (Internet_Service.isOnline) {
								LoadingDialog.dialog.cancel();
								SharedPreferences nameandicon = getSharedPreferences(
										"RestaurantName&Icon", MODE_PRIVATE);
								restaurantName = nameandicon.getString(
										"Restaurant", restaurantName);
								restaurantImageText = nameandicon.getString(
										"imgtxt", restaurantImageText);
								addressLine1 = nameandicon.getString("Line1",
										addressLine1);
								cityStateZip = nameandicon.getString(
										"citysatarzip", cityStateZip);
								miles = nameandicon.getString("Miles", miles);
								openClose = nameandicon.getString("openclose",
										openClose);
								AppSettings.instance();
								Intent i = new Intent(getApplicationContext(),
										CustomApp_Home.class);
								i.putExtra("UserId", userId);
								i.putExtra("FirstName", firstName);
								i.putExtra("LastName", lastName);
								i.putExtra("UserEmail", userEmail);
								i.putExtra("AddressId", addressId);
								i.putExtra("Logo", logo);
								i.putExtra("KEY_COMPANYID", companyId);
								i.putExtra("CompanyName", companyName);
								i.putExtra("AppId", appId);
								i.putExtra("bgColor", backgroundColor);
								i.putExtra("AppName", appName);
								i.putExtra("ButtonTextColor", buttonTextColor);
								i.putExtra("TabColor", tabColor);
								i.putExtra("ForeColour", foreColour);
								i.putExtra("HeaderTextColor", headerTextColor);

								i.putExtra("FontSize", fontSize);
								i.putExtra("FontStyle", fontStyle);
								i.putExtra("FontWeight", fontWeight);

								i.putExtra("ButtonFontSize", buttonFontSize);
								i.putExtra("ButtonFontStyle", buttonFontStyle);
								i.putExtra("ButtonFontWeight", buttonFontWeight);

								i.putExtra("HeaderFontSize", headerFontSize);
								i.putExtra("HeaderFontStyle", headerFontStyle);
								i.putExtra("HeaderFontWeight", headerFontWeight);
								i.putExtra("TitleVisible", titleVisible);
								i.putExtra("LogoVisible", logoVisible);
								i.putExtra("Restaurant", restaurantName);
								i.putExtra("imgtxt", restaurantImageText);
								i.putExtra("Line1", addressLine1);
								i.putExtra("citysatarzip", cityStateZip);
								i.putExtra("Miles", miles);
								i.putExtra("openclose", openClose);
								i.putExtra("BackString", "BackString");
								i.putExtra("LocationId", locationId);
								i.putExtra("REORDER", reorder);
								i.putExtra("ThemeStyle", themeStyle);
								startActivity(i);
							}
						}
					});
			// Consumes every key, since onKey returns true. Back dismisses the dialog and other
			// keys are swallowed.
			LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int keyCode,
						KeyEvent arg2) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						LoadingDialog.dialog.dismiss();
					}
					return true;
				}
			});
		}

	}
	/**
	 * Sets the activity up in a fixed order. First the layout, views and values from the saved
	 * bundle or the intent; then overrides from the PageStyles and Homesettings preferences,
	 * header styling, listeners and the cart count. Last comes either the location prompt or
	 * loadLocation, which starts the network chain. Views must be found before refreshPage or any
	 * reply uses them.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// requestWindowFeature must run before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String api = Integer.toString(Build.VERSION.SDK_INT);
		setContentView(R.layout.foodorder_activity_main);
		// Lifts StrictMode thread checks so disk and network calls made on the main thread are not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		SharedPreferences SHOWPROMOPOPUP = getSharedPreferences("PROMOPOPUP",
				MODE_PRIVATE);
		// PROMOPOPUP is emptied and then holds PROMOPOPUPTYPE set to true on each creation.
		SharedPreferences.Editor editorPOP = SHOWPROMOPOPUP.edit();
		editorPOP.clear();
		editorPOP.commit();
		editorPOP.putBoolean("PROMOPOPUPTYPE", true);
		editorPOP.commit();
		editorPOP.apply();
		headerView = (TextView) findViewById(R.id.Header);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Object catIds = CartStore.tags;
		// Restore path: strings come from the bundle written by onSaveInstanceState. appId,
		// companyId and the style fields are not read here; the preferences below fill them on
		// both paths.
		if (savedInstanceState != null) {
			companyName = savedInstanceState.getString("CompanyName");
			appName = savedInstanceState.getString("AppName");
			userId = savedInstanceState.getString("UserId");
			firstName = savedInstanceState.getString("FirstName");
			lastName = savedInstanceState.getString("LastName");
			userEmail = savedInstanceState.getString("UserEmail");
			addressId = savedInstanceState.getString("AddressId");
			employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
			employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
			employeeName = savedInstanceState.getString("EMPLOYEENAME");
			employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");

			logo = savedInstanceState.getString("Logo");
			AppSettings.instance();
			viewOnly = savedInstanceState.getString("ViewOnly");
			cartSizeValue = savedInstanceState.getString("Cartsizevalue");
			reorder = savedInstanceState.getString("REORDER");
			// Rows of the "instruction" list go back into CartStore one index at a time through
			// setRowAt.
			ArrayList<HashMap<String, Object>> arrayMapList = (ArrayList<HashMap<String, Object>>) savedInstanceState
					.getSerializable("instruction");
			for (int i = 0; i < arrayMapList.size(); i++) {

				HashMap<String, Object> hashMap = arrayMapList.get(i);
				CartStore.setRowAt(i, (HashMap) hashMap);
			}

			List<String> prise = CartStore.prices;
			// The cart lists are refilled only when CartStore.prices is empty, so a cart still in
			// memory is not duplicated. Keys pair with lists as in onSaveInstanceState: "itemName"
			// refills prices and "quantity" refills descriptions. Changing one side needs the same
			// change on the other.
			if (prise.isEmpty()) {
				ArrayList<String> s = (ArrayList<String>) savedInstanceState
						.getSerializable("StartTime");
				CartStore.tags.addAll(s);
				ArrayList<String> st = (ArrayList<String>) savedInstanceState
						.getSerializable("EndTime");
				CartStore.notes.addAll(st);
				ArrayList<String> pri = (ArrayList<String>) savedInstanceState
						.getSerializable("itemprice");
				CartStore.titles.addAll(pri);
				ArrayList<String> name = (ArrayList<String>) savedInstanceState
						.getSerializable("itemName");
				CartStore.prices.addAll(name);
				ArrayList<String> id = (ArrayList<String>) savedInstanceState
						.getSerializable("itempid");
				CartStore.codes.addAll(id);
				ArrayList<String> qt = (ArrayList<String>) savedInstanceState
						.getSerializable("quantity");
				CartStore.descriptions.addAll(qt);
				ArrayList<String> dec = (ArrayList<String>) savedInstanceState
						.getSerializable("itemdesc");
				CartStore.brands.addAll(dec);
				ArrayList<String> image = (ArrayList<String>) savedInstanceState
						.getSerializable("imagetext");
				CartStore.sizes.addAll(image);
				ArrayList<String> oprise = (ArrayList<String>) savedInstanceState
						.getSerializable("Oprice");
				CartStore.urls.addAll(oprise);
				ArrayList<String> remars = (ArrayList<String>) savedInstanceState
						.getSerializable("timePeriodId");
				CartStore.remarks.addAll(remars);
				ArrayList<ArrayList<HashMap<String, Object>>> itemMaps = (ArrayList<ArrayList<HashMap<String, Object>>>) savedInstanceState
						.getSerializable("item_details");
				CartStore.groups.addAll((ArrayList) itemMaps);
				ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>> choicesMaps = (ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>>) savedInstanceState
						.getSerializable("item_choices_details");
				CartStore.itemLists.addAll((ArrayList) choicesMaps);
			}
		} else {

			// First-launch path: every value comes from the starting intent.
			Intent in = getIntent();
			pageName = in.getStringExtra("PageName");
			companyName = in.getStringExtra("CompanyName");
			appName = in.getStringExtra("AppName");
			userId = in.getStringExtra("UserId");
			firstName = in.getStringExtra("FirstName");
			lastName = in.getStringExtra("LastName");
			userEmail = in.getStringExtra("UserEmail");
			addressId = in.getStringExtra("AddressId");
			employeeUserId = in.getStringExtra("EMPLOYEEUSERID");
			employeeMailId = in.getStringExtra("EMPLOYEEMAILID");
			employeeName = in.getStringExtra("EMPLOYEENAME");
			employeeAddressId = in.getStringExtra("EMPLOYEEADDRID");
			companyId = in.getStringExtra("KEY_COMPANYID");
			logo = in.getStringExtra("Logo");
			appId = in.getStringExtra("AppId");
			backgroundColor = in.getStringExtra("bgColor");
			foreColour = in.getStringExtra("ForeColour");
			headerTextColor = in.getStringExtra("HeaderTextColor");
			fontSize = in.getStringExtra("FontSize");
			fontStyle = in.getStringExtra("FontStyle");
			fontWeight = in.getStringExtra("FontWeight");

			buttonFontSize = in.getStringExtra("ButtonFontSize");
			buttonFontStyle = in.getStringExtra("ButtonFontStyle");
			buttonFontWeight = in.getStringExtra("ButtonFontWeight");

			headerFontSize = in.getStringExtra("HeaderFontSize");
			headerFontStyle = in.getStringExtra("HeaderFontStyle");
			headerFontWeight = in.getStringExtra("HeaderFontWeight");
			locationId = in.getStringExtra("LocationId");
			logoVisible = in.getStringExtra("LogoVisible");
			titleVisible = in.getStringExtra("TitleVisible");
			reorder = in.getStringExtra("REORDER");
			cartSizeValue = in.getStringExtra("Cartsizevalue");
			buttonTextColor = in.getStringExtra("ButtonTextColor");
			tabColor = in.getStringExtra("TabColor");
			String pageId = in.getStringExtra("PageId");
			AppSettings.instance();
			viewOnly = in.getStringExtra("ViewOnly");
			// Defaults to 0; a relaunch from the last category passes -1.
			listPosition = in.getIntExtra("ListPosition", 0);

		}

		// PageStyles values overwrite any colours and fonts from the intent or bundle. Missing
		// keys become empty strings, which later checks treat as unset.
		SharedPreferences sharedPrefs = getSharedPreferences("PageStyles",
				MODE_PRIVATE);
		backgroundColor = sharedPrefs.getString("PageStylesBackgroundColor", "");
		fontStyle = sharedPrefs.getString("PageStylesBodyFont", "");
		foreColour = sharedPrefs.getString("PageStylesBodyTextColor", "");
		tabColor = sharedPrefs.getString("PageStylesButtonColor", "");
		buttonHighlightColor = sharedPrefs.getString(
				"PageStylesButtonHighlightColor", "");
		buttonOpacity = sharedPrefs.getString("PageStylesButtonOpacity",
				"");
		buttonShadowColor = sharedPrefs.getString(
				"PageStylesButtonShadowColor", "");
		buttonTextColor = sharedPrefs.getString("PageStylesButtonTextColor",
				"");
		buttonFontStyle = sharedPrefs.getString("PageStylesButtonTextFont",
				"");
		String showTitle = sharedPrefs.getString("PageStylesShowTitle", "");
		headerTextColor = sharedPrefs.getString("PageStylesTextColor", "");
		String titleBackgroundColor = sharedPrefs.getString(
				"PageStylesTitleBarColor", "");
		headerFontStyle = sharedPrefs.getString("PageStylesTitleBarFont",
				"");

		
		SharedPreferences sharedPrefs2 = getSharedPreferences("Homesettings",
				MODE_PRIVATE);
		String showIcons = sharedPrefs2.getString("IconsEnable", "");
		themeStyle = sharedPrefs2.getString("ThemeStyle", "");
		
		// App name and ids from Homesettings overwrite earlier values, so these preferences decide
		// which app-id branches run.
		appName = sharedPrefs2.getString("AppName", "");
		appId = sharedPrefs2.getString("AppId", "");
		companyId = sharedPrefs2.getString("CompanyId", "");
		
		SharedPreferences nameandicon = getSharedPreferences(
				"RestaurantName&Icon", MODE_PRIVATE);
		// locationId from RestaurantName&Icon is what loadLocation and every request use.
		locationId = nameandicon.getString("locationid", "");
		messageView = (TextView) findViewById(R.id.click);
		AppSettings.instance();
		categoryList = (ExpandableListView) findViewById(R.id.listview1);
		LinearLayout bgImagelayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		bgImagelayout.setBackgroundColor(Color.WHITE);

		SharedPreferences nameandiconadr = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
		locationId = nameandiconadr.getString("locationid", locationId);
		orderButton = (Button) findViewById(R.id.orderbtn);
		cartImage = (ImageView) findViewById(R.id.cartimage);
		cartCountView = (TextView) findViewById(R.id.cartsize);
		// The count starts white; the title styling below may replace the colour.
		cartCountView.setTextColor(Color.WHITE);
		cart = new CartStore();
		titleLayout = (LinearLayout) findViewById(R.id.title);
		backImage = (ImageView) findViewById(R.id.tbackbtn);
		SharedPreferences pagesharedPrefs = getSharedPreferences(
				"PageStyles", MODE_PRIVATE);
		String msg = pagesharedPrefs.getString("PageStylesPageName", "");
		String commonPage = pagesharedPrefs.getString("PageStylesCommonSettings", "");
		// With common settings, the title comes from PageStylesOrderPageName. The first run stores
		// the intent's page name and clears the first-run flag. Later runs read the stored name,
		// falling back to "Order" when none was stored.
		if(commonPage.equalsIgnoreCase("true")){
			SharedPreferences orderTitle = getSharedPreferences("PageStylesOrderPageName", MODE_PRIVATE);
			String orderTitleValue;
			boolean isFirstRun = orderTitle.getBoolean("PageStylesOrderPageNamefirstStart", true);

			if (isFirstRun) {
				SharedPreferences.Editor editor = orderTitle.edit();
				editor.putString("OrderPageName", pageName);
				editor.putBoolean("PageStylesOrderPageNamefirstStart", false);  // Set false, so it never runs again
				editor.apply();  // Apply changes asynchronously
			}
			orderTitleValue = orderTitle.getString("OrderPageName", "Order");
			headerView.setText(orderTitleValue);
		}else{
			
			// Otherwise the title is the page name saved in PageStyles.
			headerView.setText(msg);
		}

		// A shown title gets the title-bar colour, raised elevation, the header font and the
		// header text colour. A hidden title, or no ShowTitle value, gets the page background with
		// zero elevation, black icons and count, and the default status line colours.
		if (!showTitle.equalsIgnoreCase("")) {
			if (showTitle.equalsIgnoreCase("true")) {
				headerView.setVisibility(View.VISIBLE);

				if (!titleBackgroundColor.equalsIgnoreCase("")) {
					messageView.setBackgroundColor(Color
							.parseColor(titleBackgroundColor));
					titleLayout.setBackground(AppUtils.buildSolidBackground(titleBackgroundColor));
					titleLayout.setElevation(FoodOrdering.this.getResources()
				            .getDimension(R.dimen.hearder_elevation));
				    Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// Same 0.8 darkening as in refreshPage, applied to the title-bar colour.
					int color = Color.parseColor(titleBackgroundColor);
					int alpha = android.graphics.Color.alpha(color);
					int r = Math.round(android.graphics.Color.red(color) * 0.8f);
					int g = Math.round(android.graphics.Color.green(color) * 0.8f);
					int b = Math.round(android.graphics.Color.blue(color) * 0.8f);

					StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r, 255),
							Math.min(g, 255), window);
				}

				if (!headerFontStyle.equalsIgnoreCase("")) {
					String titleFontPath = null;
					if (headerFontStyle.equalsIgnoreCase("Arial")) {
						titleFontPath = "fonts/arial.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
						titleFontPath = "fonts/courier new.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
						titleFontPath = "fonts/georgia regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
						titleFontPath = "fonts/times new roman regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
						titleFontPath = "fonts/Trebuchet MS.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
						titleFontPath = "fonts/verdana regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
						titleFontPath = "fonts/cambria.ttf";
					} else if (headerFontStyle
							.equalsIgnoreCase("Franklin Gothic Book")) {
						titleFontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface tf = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							titleFontPath);
					headerView.setTypeface(tf);
					cartCountView.setTypeface(tf);
				}
				// headerTextColor tints the title, count, both icons and status line alike. It
				// must be a colour string that Color.parseColor accepts.
				if (!headerTextColor.equalsIgnoreCase("")) {
					headerView.setTextColor(Color
							.parseColor(headerTextColor));
					cartCountView.setTextColor(Color.parseColor(headerTextColor));
					backImage.setColorFilter(
							Color.parseColor(headerTextColor),
							PorterDuff.Mode.MULTIPLY);
					cartImage.setColorFilter(
							Color.parseColor(headerTextColor),
							PorterDuff.Mode.MULTIPLY);
					messageView.setTextColor(Color
							.parseColor(headerTextColor));
				}
			} else {
				headerView.setVisibility(View.INVISIBLE);
				if (!backgroundColor.equalsIgnoreCase("")) {
					titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					titleLayout.setElevation(FoodOrdering.this.getResources()
				            .getDimension(R.dimen.hearder_zero_elevation));
				    Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int color = Color.parseColor(backgroundColor);
					int alpha = android.graphics.Color.alpha(color);
					int r = Math.round(android.graphics.Color.red(color) * 0.8f);
					int g = Math.round(android.graphics.Color.green(color) * 0.8f);
					int b = Math.round(android.graphics.Color.blue(color) * 0.8f);

					StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r, 255),
							Math.min(g, 255), window);
				}
				cartCountView.setTextColor(Color
						.parseColor("#000000"));
				backImage.setColorFilter(
						Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
				cartImage.setColorFilter(
						Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
				messageView.setBackgroundColor(Color
						.parseColor("#eff5f6"));
				messageView.setTextColor(Color
						.parseColor("#37686e"));
			}
		} else {
			headerView.setVisibility(View.INVISIBLE);
			if (!backgroundColor.equalsIgnoreCase("")) {
				titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				titleLayout.setElevation(FoodOrdering.this.getResources()
			            .getDimension(R.dimen.hearder_zero_elevation));
			    Window window = this.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int color = Color.parseColor(backgroundColor);
				int alpha = android.graphics.Color.alpha(color);
				int r = Math.round(android.graphics.Color.red(color) * 0.8f);
				int g = Math.round(android.graphics.Color.green(color) * 0.8f);
				int b = Math.round(android.graphics.Color.blue(color) * 0.8f);

				StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r, 255),
						Math.min(g, 255), window);
			}
			cartCountView.setTextColor(Color
					.parseColor("#000000"));
			backImage.setColorFilter(
					Color.parseColor("#000000"),
					PorterDuff.Mode.MULTIPLY);
			cartImage.setColorFilter(
					Color.parseColor("#000000"),
					PorterDuff.Mode.MULTIPLY);
			messageView.setBackgroundColor(Color
					.parseColor("#eff5f6"));
			messageView.setTextColor(Color
					.parseColor("#37686e"));
		}
		// Picks the body font asset into alternateFontPath, using the same name table as the
		// dialogs.
		if (!fontStyle.equalsIgnoreCase("")) {
			if (fontStyle.equalsIgnoreCase("Arial")) {
				alternateFontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				alternateFontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				alternateFontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				alternateFontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				alternateFontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				alternateFontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				alternateFontPath = "fonts/cambria.ttf";
			} else if (fontStyle
					.equalsIgnoreCase("Franklin Gothic Book")) {
				alternateFontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface tf = alternateFontPath == null ? Typeface.DEFAULT : Typeface
					.createFromAsset(getAssets(), alternateFontPath);
		}
		// Back icon: in single-category mode it steps to the previous category or leaves; other
		// apps go straight home through openHome.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences nameandicon = getSharedPreferences(
						"RestaurantName&Icon", MODE_PRIVATE);
				restaurantName = nameandicon.getString("Restaurant", restaurantName);

				String countVal = cartCountView.getText().toString();
				int count = Integer.parseInt(countVal);
				if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
					// At listPosition 0 the user leaves for home. Below the last index it steps
					// back one and rebinds; at the last index it relaunches this activity with -1
					// instead. With four categories, position 2 goes to 1, while position 3 starts
					// a new instance that lists all four.
					if (listPosition != 0) {
						if (listPosition < allCategories.size() - 1) {
							listPosition--;
							categories.clear();
							categories.add(allCategories.get(listPosition));
							DisplayMetrics metrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(
									metrics);

							int width = metrics.widthPixels;
							categoryList.setIndicatorBounds(width
									- dpToPx(50), width - dpToPx(10));
							// A new adapter is built for the single remaining row rather than
							// updating the old one.
							categoryAdapter = new MenuCategoryAdapter(FoodOrdering.this,
									categories, companyName, employeeUserId,
									employeeName, employeeMailId, userId,
									firstName, userEmail, lastName, logo,
									companyId, pageName, appId, appName,
									locationId, reorder, addressId,
									backgroundColor, foreColour,
									buttonTextColor, tabColor,
									headerTextColor, fontStyle,
									buttonFontStyle, headerFontStyle);
							categoryList.setOnGroupClickListener(categoryAdapter);
							categoryList.setAdapter(categoryAdapter);
							SharedPreferences getCategoryPos = getSharedPreferences(
									"SaveCategoryId", MODE_PRIVATE);
							String savedCategoryPos = getCategoryPos.getString(
									"CategoryId", "");
							if (!savedCategoryPos.equalsIgnoreCase("")) {
								for (int i = 0; i < categories.size(); i++) {
									if (savedCategoryPos.equalsIgnoreCase(categories
											.get(i).get("CategoryId"))) {
										categoryList.expandGroup(i);
										FoodOrdering.expandedGroup = i;
										categoryList.setSelectedGroup(i);
										break;
									}
								}
							}
							categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

								@Override
								public void onGroupExpand(int groupPosition) {
									if (FoodOrdering.expandedGroup != -1
											&& groupPosition != FoodOrdering.expandedGroup) {
										categoryList
												.collapseGroup(FoodOrdering.expandedGroup);
									}
									categoryList.setSelection(groupPosition);
									FoodOrdering.expandedGroup = groupPosition;
								}
							});
							categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

								@Override
								public void onGroupCollapse(final int groupPosition) {
									categoryList.setSelection(groupPosition);
								}
							});

						} else {
							if (listPosition == allCategories.size() - 1) {
								Intent list = new Intent(FoodOrdering.this,
										FoodOrdering.class);
								// -1 makes the new instance reset to 0 without trimming, so it
								// lists every category.
								list.putExtra("ListPosition", -1);
								startActivity(list);
							}
						}
					} else {

						openHome();

					}
				
				} else {
					openHome();
				}
			}
		});

		// The current date is formatted as yyyy-MM-dd, split on "-" and rebuilt into a Calendar.
		// The month is reduced by one because Calendar months start at zero.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		String msg3[] = formattedDate.split("-");
		String date_time = msg3[0];
		String msg5 = msg3[1];
		String c3 = msg3[2];
		int month_date = Integer.parseInt(msg5) - 1;
		int year = Integer.parseInt(date_time);
		int dat = Integer.parseInt(c3);
		Calendar datee1 = Calendar.getInstance();
		datee1.set(year, month_date, dat);

		int weekDay = datee1.get(Calendar.DAY_OF_WEEK);
		if (weekDay == Calendar.SUNDAY) {
		}

		// Order button styling applies only when a button colour is set. The background comes from
		// AppUtils, built from the button and shadow colours.
		if (!tabColor.equalsIgnoreCase("")) {
			if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
			// Throws if the opacity setting is not a number
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrdering.this,tabColor,buttonShadowColor,8));
			if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
				// The same opacity is given as start and end, so the button is held at that alpha.
				AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), (Float.parseFloat(buttonOpacity)), true, orderButton);
			}
		}

		// Down swaps in the highlight gradient. Up and cancel restore the normal background, the
		// text colour and the opacity; an AlphaAnimation with the same from and to value plus
		// setFillAfter keeps that alpha. Returning false lets the click listener still fire.
		orderButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(AppUtils.buildGradientBackground(FoodOrdering.this,tabColor,buttonHighlightColor,8));
					

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrdering.this,tabColor,buttonShadowColor,8));
					
					if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
						float opacity = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(opacity, opacity);
						alphaUp.setFillAfter(true);
						orderButton.startAnimation(alphaUp);
					}
				
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrdering.this,tabColor,buttonShadowColor,8));
					
					if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
						float opacity = Float.parseFloat(buttonOpacity);
						AlphaAnimation alphaUp = new AlphaAnimation(opacity, opacity);
						alphaUp.setFillAfter(true);
						orderButton.startAnimation(alphaUp);
					}
				}

				return false;

			}

		});
		// Steps forward one category per tap and relabels the button VIEW CART on the last one; a
		// tap on the last category opens checkout. With three categories, taps go 0 to 1, then 1
		// to 2 with the new label, then to checkout. An empty allCategories matches neither
		// branch, so nothing happens.
		orderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (listPosition < allCategories.size() - 1) {
					listPosition++;
					categories.clear();
					categories.add(allCategories.get(listPosition));
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(
							metrics);

					int width = metrics.widthPixels;
					categoryList.setIndicatorBounds(width
							- dpToPx(50), width - dpToPx(10));
					categoryAdapter = new MenuCategoryAdapter(FoodOrdering.this,
							categories, companyName, employeeUserId,
							employeeName, employeeMailId, userId,
							firstName, userEmail, lastName, logo,
							companyId, pageName, appId, appName,
							locationId, reorder, addressId,
							backgroundColor, foreColour,
							buttonTextColor, tabColor,
							headerTextColor, fontStyle,
							buttonFontStyle, headerFontStyle);
					categoryList.setOnGroupClickListener(categoryAdapter);
					categoryList.setAdapter(categoryAdapter);
					SharedPreferences getCategoryPos = getSharedPreferences(
							"SaveCategoryId", MODE_PRIVATE);
					String savedCategoryPos = getCategoryPos.getString(
							"CategoryId", "");
					if (!savedCategoryPos.equalsIgnoreCase("")) {
						for (int i = 0; i < categories.size(); i++) {
							if (savedCategoryPos.equalsIgnoreCase(categories
									.get(i).get("CategoryId"))) {
								categoryList.expandGroup(i);
								FoodOrdering.expandedGroup = i;
								categoryList.setSelectedGroup(i);
								break;
							}
						}
					}
					categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

						@Override
						public void onGroupExpand(int groupPosition) {
							if (FoodOrdering.expandedGroup != -1
									&& groupPosition != FoodOrdering.expandedGroup) {
								categoryList
										.collapseGroup(FoodOrdering.expandedGroup);
							}
							categoryList.setSelection(groupPosition);
							FoodOrdering.expandedGroup = groupPosition;
						}
					});
					categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

						@Override
						public void onGroupCollapse(final int groupPosition) {
							categoryList.setSelection(groupPosition);
						}
					});
					if (listPosition == allCategories.size() - 1) {
						// The label changes as soon as the last category is reached, so the next
						// tap checks out.
						orderButton.setText("VIEW CART");
					}
				} else {
					if (listPosition == allCategories.size() - 1) {
						orderButton.setText("VIEW CART");
						// An empty cart gets the reminder dialog instead of checkout.
						if (cart.prices.size() == 0) {
							FoodOrdering.showEmptyOrderDialog(FoodOrdering.this);

						} else {
							// LOCATIONID is removed from LocationFoodOrder before SubmitOrder
							// starts.
							SharedPreferences nameandiconloc = getSharedPreferences("LocationFoodOrder",MODE_PRIVATE);
							nameandiconloc.edit().remove("LOCATIONID").commit();
							// The extras carry the user, style and location values this activity
							// holds, under the keys SubmitOrder reads.
							Intent k = new Intent(context, SubmitOrder.class);
							k.putExtra("CompanyName", companyName);
							k.putExtra("EMPLOYEEUSERID", employeeUserId);
							k.putExtra("EMPLOYEENAME", employeeName);
							k.putExtra("EMPLOYEEMAILID", employeeMailId);
							k.putExtra("UserId", userId);
							k.putExtra("FirstName", firstName);
							k.putExtra("LastName", lastName);
							k.putExtra("UserEmail", userEmail);
							k.putExtra("Logo", logo);
							k.putExtra("AddressId", addressId);
							k.putExtra("KEY_COMPANYID", companyId);
							k.putExtra("PageName", pageName);
							k.putExtra("AppId", appId);
							k.putExtra("bgColor", backgroundColor);
							k.putExtra("ForeColour", foreColour);
							k.putExtra("AppName", appName);
							k.putExtra("ButtonTextColor", buttonTextColor);
							k.putExtra("TabColor", tabColor);
							k.putExtra("HeaderTextColor", headerTextColor);
							k.putExtra("FontSize", fontSize);
							k.putExtra("FontStyle", fontStyle);
							k.putExtra("FontWeight", fontWeight);

							k.putExtra("ButtonFontSize", buttonFontSize);
							k.putExtra("ButtonFontStyle", buttonFontStyle);
							k.putExtra("ButtonFontWeight", buttonFontWeight);

							k.putExtra("HeaderFontSize", headerFontSize);
							k.putExtra("HeaderFontStyle", headerFontStyle);
							k.putExtra("HeaderFontWeight", headerFontWeight);
							k.putExtra("LocationId", locationId);
							k.putExtra("REORDER", reorder);
							k.putExtra("TitleVisible", titleVisible);
							k.putExtra("LogoVisible", logoVisible);
							k.putExtra("ViewOnly", viewOnly);
							startActivity(k);

						}
					}
				}
			}
		});

		// The cart icon is disabled at once so repeated taps cannot start SubmitOrder twice.
		// onStart, the empty-cart path and Back in the offline dialog enable it again. Checkout
		// needs a non-empty ORDERTYPE and at least one price in the cart.
		cartImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cartImage.setEnabled(false);
				if (Internet_Service.isOnline) {
					SharedPreferences orderType = getSharedPreferences(
							"ORDERTYPE", MODE_PRIVATE);
					String orderTypeValue = orderType.getString("ORDERTYPE", null);
					// A missing order type and an empty cart both show the same reminder.
					if (TextUtils.isEmpty(orderTypeValue) || cart.prices.size() == 0) {
						FoodOrdering.showEmptyOrderDialog(FoodOrdering.this);

						cartImage.setEnabled(true);
					} else {
						SharedPreferences nameandiconloc = getSharedPreferences("LocationFoodOrder",MODE_PRIVATE);
						nameandiconloc.edit().remove("LOCATIONID").commit();
						Intent k = new Intent(context, SubmitOrder.class);
						k.putExtra("CompanyName", companyName);
						k.putExtra("EMPLOYEEUSERID", employeeUserId);
						k.putExtra("EMPLOYEENAME", employeeName);
						k.putExtra("EMPLOYEEMAILID", employeeMailId);
						k.putExtra("UserId", userId);
						k.putExtra("FirstName", firstName);
						k.putExtra("LastName", lastName);
						k.putExtra("UserEmail", userEmail);
						k.putExtra("Logo", logo);
						k.putExtra("AddressId", addressId);
						k.putExtra("KEY_COMPANYID", companyId);
						k.putExtra("PageName", pageName);
						k.putExtra("AppId", appId);
						k.putExtra("bgColor", backgroundColor);
						k.putExtra("ForeColour", foreColour);
						k.putExtra("AppName", appName);
						k.putExtra("ButtonTextColor", buttonTextColor);
						k.putExtra("TabColor", tabColor);
						k.putExtra("HeaderTextColor", headerTextColor);
						k.putExtra("FontSize", fontSize);
						k.putExtra("FontStyle", fontStyle);
						k.putExtra("FontWeight", fontWeight);

						k.putExtra("ButtonFontSize", buttonFontSize);
						k.putExtra("ButtonFontStyle", buttonFontStyle);
						k.putExtra("ButtonFontWeight", buttonFontWeight);

						k.putExtra("HeaderFontSize", headerFontSize);
						k.putExtra("HeaderFontStyle", headerFontStyle);
						k.putExtra("HeaderFontWeight", headerFontWeight);
						k.putExtra("LocationId", locationId);
						k.putExtra("REORDER", reorder);
						k.putExtra("TitleVisible", titleVisible);
						k.putExtra("LogoVisible", logoVisible);
						k.putExtra("ViewOnly",viewOnly);
						startActivity(k);
					}

				} else {
					
					LoadingDialog.show(FoodOrdering.this, fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					// Retry repeats the online checks once the connection is back. Taps while
					// still offline do nothing and leave the icon disabled.
					LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (Internet_Service.isOnline) {
								LoadingDialog.dialog.cancel();
								SharedPreferences orderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
								String orderTypeValue = orderType.getString("ORDERTYPE",null);
								if (TextUtils.isEmpty(orderTypeValue)|| cart.prices.size() == 0) {
									FoodOrdering.showEmptyOrderDialog(FoodOrdering.this);

									cartImage.setEnabled(true);
								} else {
									SharedPreferences nameandiconloc = getSharedPreferences("LocationFoodOrder",MODE_PRIVATE);
									nameandiconloc.edit().remove("LOCATIONID").commit();
									Intent k = new Intent(context, SubmitOrder.class);
									k.putExtra("CompanyName", companyName);
									k.putExtra("EMPLOYEEUSERID", employeeUserId);
									k.putExtra("EMPLOYEENAME", employeeName);
									k.putExtra("EMPLOYEEMAILID", employeeMailId);
									k.putExtra("UserId", userId);
									k.putExtra("FirstName", firstName);
									k.putExtra("LastName", lastName);
									k.putExtra("UserEmail", userEmail);
									k.putExtra("Logo", logo);
									k.putExtra("AddressId", addressId);
									k.putExtra("KEY_COMPANYID", companyId);
									k.putExtra("PageName", pageName);
									k.putExtra("AppId", appId);
									k.putExtra("bgColor", backgroundColor);
									k.putExtra("ForeColour", foreColour);
									k.putExtra("AppName", appName);
									k.putExtra("ButtonTextColor", buttonTextColor);
									k.putExtra("TabColor", tabColor);
									k.putExtra("HeaderTextColor", headerTextColor);
									k.putExtra("FontSize", fontSize);
									k.putExtra("FontStyle", fontStyle);
									k.putExtra("FontWeight", fontWeight);

									k.putExtra("ButtonFontSize", buttonFontSize);
									k.putExtra("ButtonFontStyle", buttonFontStyle);
									k.putExtra("ButtonFontWeight", buttonFontWeight);

									k.putExtra("HeaderFontSize", headerFontSize);
									k.putExtra("HeaderFontStyle", headerFontStyle);
									k.putExtra("HeaderFontWeight", headerFontWeight);
									k.putExtra("LocationId", locationId);
									k.putExtra("REORDER", reorder);
									k.putExtra("TitleVisible", titleVisible);
									k.putExtra("LogoVisible", logoVisible);
									k.putExtra("ViewOnly",viewOnly);
									startActivity(k);
								}
								
								}
						}
					});
				LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int keyCode,
							KeyEvent arg2) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							// Back re-enables the icon, because the tap that opened this dialog
							// disabled it.
							cartImage.setEnabled(true);
							LoadingDialog.dialog.dismiss();
						}
						return true;
					}
				});
				}

			}
		});

		// Sums the quantity strings in descriptions: ["2", "1"] gives 3. A non-numeric entry
		// throws NumberFormatException, which nothing here catches.
		int n = 0;
		int q = 0;
		for (n = 0; n < cart.descriptions.size(); n++) {
			q = q + Integer.parseInt(cart.descriptions.get(n));
		}
		// A non-empty cart means items were added at the location recorded in OLDLOCATION, which
		// is compared with the current one below.
		if(q > 0){
			SharedPreferences prefs = getSharedPreferences("OLDLOCATION", MODE_PRIVATE);
			String oldLocationName = prefs.getString("LOCATIONNAME", "");
			String oldLocationID = prefs.getString("LOCATIOONID", "");
			String oldOrderType = prefs.getString("ORDERTYPE", "");
			String oldOrderTypeName = prefs.getString("CUSTOMORDERTYPENAME", "");
			String oldOrderTypeId = prefs.getString("CUSTOMORDERTYPEID", "");
		
			// The cart belongs to another location: ask before clearing it
			if(!oldLocationID.equalsIgnoreCase(locationId)){
			        // A custom title TextView, sized and padded from dimension resources, since
			        // setTitle offers no control over these.
			        AlertDialog.Builder builder = new AlertDialog.Builder(this);
			        int s = (int) (getResources()
							.getDimension(
									R.dimen.alertdialog_title_text_size) / getResources()
							.getDisplayMetrics().density);
			        TextView title = new TextView(this);
			        title.setText("Hey You're Leaving!");  
			        title.setTextSize(s); 
			        title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
			        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			        title.setPadding((int)getResources().getDimension(R.dimen.alertdialog_title_padding_left), (int)getResources().getDimension(R.dimen.alertdialog_title_padding_top), (int)getResources().getDimension(R.dimen.alertdialog_title_padding_right), (int)getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
			        builder.setCustomTitle(title);
			        builder.setMessage("Leaving \"" + oldLocationName + "\" will clear your cart. Are you sure you want to leave?");
			        builder.setCancelable(false);
			        // Leaving clears the cart, the nested item lists, the order fields in
			        // AppSettings and the ORDERTYPE, FIRSTTIME and Contact preferences. It also
			        // calls onUpgrade on the contact, category and item databases, then clicks the
			        // back icon so navigation follows the usual back rules.
			        builder.setPositiveButton("Yes, I want Something else", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			                dialog.dismiss();
			    			// A new CartStore instance clears the shared cart lists through
			    			// clearAll.
			    			new CartStore().clearAll();
			                FoodOrderingCategeryItemDetails.nestedLists.clear();
			    			AppSettings.instance();
			    			AppSettings.selectedOrderDate = null;
			    			AppSettings.selectedOrderTime = null;
			    			AppSettings.deliveryAddress = null;
			    			AppSettings.deliveryInstructions = null;
			    			AppSettings.pickupTime = null;
			    			AppSettings.scheduledDate = null;
			    			AppSettings.scheduledTime = null;
			    			AppSettings.pickupTime = null;
			    			AppSettings.promoCode = null;
			    			AppSettings.tipPercentage = 0;
			    			AppSettings.contactName = null;
			    			AppSettings.contactPhone = null;
			    			AppSettings.contactEmail = null;
			    			AppSettings.addressLine = null;
			    			AppSettings.addressCity = null;
			    			AppSettings.addressState = null;
			    			AppSettings.addressZip = null;
			    			AppSettings.addressLatitude = null;
			    			AppSettings.addressLongitude = null;
			    			AppSettings.deliveryFee = null;
			    			AppSettings.orderNotes = null;
			    			AppSettings.selectedOrderType = null;
			    			AppSettings.selectedLocationName = null;
			    			AppSettings.customOrderTypeName = null;
			    			AppSettings.customOrderTypeId = null;
			    			
			    			SharedPreferences ordertype = getSharedPreferences("ORDERTYPE",MODE_PRIVATE);
			    			SharedPreferences.Editor ordertype1 = ordertype.edit();
			    			ordertype1.clear();
			    			ordertype1.commit();
			    			
			    			SharedPreferences fir = getSharedPreferences("FIRSTTIME",MODE_PRIVATE);
			    			SharedPreferences.Editor firr = fir.edit();
			    			firr.clear();
			    			firr.commit();
			       					
			       			SharedPreferences contact = getSharedPreferences("Contact",
			    					MODE_PRIVATE);
			       			SharedPreferences.Editor prefsEditor = contact.edit();
			       			prefsEditor.clear();
			       			prefsEditor.commit();

			    			ContactNumberDbHelper db = new ContactNumberDbHelper(FoodOrdering.this);
				        	SQLiteDatabase dc = db.getWritableDatabase();
				        	db.onUpgrade(dc, 1, 2);
				        	
				        	CategoryDbHelper db9 = new CategoryDbHelper(FoodOrdering.this);
				        	SQLiteDatabase dc9 = db9.getWritableDatabase();
				        	db9.onUpgrade(dc9, 1, 2);
				        	
				        	MenuItemRepository idba = new MenuItemRepository(FoodOrdering.this);
				        	SQLiteDatabase md = idba.getWritableDatabase();
				        	idba.onUpgrade(md, 1, 2);
				        	
			    			// performClick runs the back listener directly, so the user goes home,
			    			// or one category back in single-category mode.
			    			backImage.performClick();
			            }
			        });

			        // Staying restores the old location wherever it is read: the field,
			        // RestaurantName&Icon, ORDERTYPE, AppSettings' custom type, ThemeLocationId
			        // and the default preferences. It then resets the location database, reloads
			        // location data and requests point details. That reply goes to parsePoints and
			        // then to requestAppPages.
			        builder.setNegativeButton("No, continue here", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			                dialog.dismiss();
			                locationId = oldLocationID;
			                SharedPreferences nameandicon = getSharedPreferences("RestaurantName&Icon",MODE_PRIVATE);
							SharedPreferences.Editor editormenu = nameandicon.edit();
							editormenu.putString("locationid", locationId);
							editormenu.commit();
							editormenu.apply();
			                SharedPreferences ordertype = getSharedPreferences("ORDERTYPE",MODE_PRIVATE);
			    			SharedPreferences.Editor ordertype1 = ordertype.edit();
			    			ordertype1.putString("ORDERTYPE", oldOrderType);
			    			ordertype1.apply();
			    			AppSettings.instance();
			    			AppSettings.customOrderTypeName = oldOrderTypeName;
			    			AppSettings.customOrderTypeId = oldOrderTypeId;
			                SharedPreferences shared = getSharedPreferences("ThemeLocationId",MODE_PRIVATE);
							SharedPreferences.Editor edit_shared_Edit = shared.edit();
							edit_shared_Edit.putString("KEY_LOCATIONID", locationId);
							edit_shared_Edit.commit();
							edit_shared_Edit.apply();
							
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FoodOrdering.this);
							SharedPreferences.Editor edit = prefs.edit();
							// SEARCHCOUNT 1 and the old location name go to the default
							// preferences, next to the id written to the other files.
							edit.putInt("SEARCHCOUNT", 1);
							edit.putString("LOCATIONNAME", oldLocationName);
							edit.commit();
							edit.apply();

							// LocationDbHelper's onUpgrade is called directly on its writable
							// database before the reload.
							LocationDbHelper db = new LocationDbHelper(FoodOrdering.this);
							SQLiteDatabase dc = db.getWritableDatabase();
							db.onUpgrade(dc, 1, 2);
							// Re-reads location data for the restored id and starts the order-type
							// and settings requests.
							loadLocation(locationId);
							String pointsLocationId = locationId;
							String msg1 = "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY";
							// The progress stays up until parseAppPages, onMenuCategories or
							// onError dismisses it.
							AppController.showProgressHud(FoodOrdering.this);
							try {
								JSONObject jobj1 = new JSONObject();
								jobj1.put("LocationId", pointsLocationId);
								ServiceRequest request1 = new ServiceRequest();
								request1.send(response, jobj1, msg1,
										"GetRestaurantPointDetails");
							} catch (Exception e1) {
								e1.printStackTrace();
							}
			            }
			        });
			        AlertDialog alert = builder.create();
			        alert.show();
			        
			        // button1 and button2 are the platform ids of the positive and negative
			        // buttons.
			        TextView txt = (TextView) alert.findViewById(android.R.id.message);
			        Button btn2 = (Button) alert.findViewById(android.R.id.button1);
			        Button btn3 = (Button) alert.findViewById(android.R.id.button2);
			        
			        // Same pixel-to-size conversion as the other dialogs, reusing s from the title
			        // size.
			        s = (int) (getResources()
							.getDimension(
									R.dimen.alertdialog_buttons_text_size) / getResources()
							.getDisplayMetrics().density);
					btn2.setTextSize(s);
					btn3.setTextSize(s);
					s = (int) (getResources().getDimension(
							R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density);
					txt.setTextSize(s);
					if (!(fontStyle.equalsIgnoreCase(""))) {
						if (fontStyle
								.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						}
						// fontPath is a field, so an unknown style name reuses whatever path an
						// earlier call stored, or null, which gives Typeface.DEFAULT.
						dialogTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
								getAssets(), fontPath);
						txt.setTypeface(dialogTypeface);
						btn2.setTypeface(dialogTypeface);
						btn3.setTypeface(dialogTypeface);
						title.setTypeface(dialogTypeface);
					}
			}else{
				
				// The cart belongs to this same location, so there is no prompt and loading starts
				// straight away.
				loadLocation(locationId);
			}
		}else{
			
			// An empty cart needs no prompt.
			loadLocation(locationId);
		}

	}
	/**
	 * Refreshes the cart count after returning from other screens; a new CartStore handle reads
	 * the shared lists. Both branches sum the same way, so the ORDERTYPE value does not change the
	 * number shown.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cart = new CartStore();
		int n = 0;
		int q = 0;
		String orderType = getSharedPreferences("ORDERTYPE", MODE_PRIVATE)
				.getString("ORDERTYPE", null);
		if (!TextUtils.isEmpty(orderType)) {
		for(n=0;n<cart.descriptions.size();n++){
			q=q+Integer.parseInt(cart.descriptions.get(n));
		}
		}else{
			for(n=0;n<cart.descriptions.size();n++){
				q=q+Integer.parseInt(cart.descriptions.get(n));
				
			}
			}
		cartCountView.setText(String.valueOf(q));
	}

	/**
	 * Saves user strings and the cart lists so onCreate can rebuild them. The bundle is cleared
	 * first and super is called last, so the platform's own view state is added after the clear
	 * rather than wiped by it. Key names differ from list names: prices go under "itemName" and
	 * descriptions under "quantity".
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		cart = new CartStore();
		outState.clear();
		AppSettings.instance();
		outState.putString("CompanyName", companyName);
		outState.putString("AppName", appName);
		outState.putString("UserId", userId);
		outState.putString("FirstName", firstName);
		outState.putString("LastName", lastName);
		outState.putString("ViewOnly", viewOnly);
		outState.putString("UserEmail", userEmail);
		outState.putString("AddressId", addressId);
		outState.putString("EMPLOYEEUSERID", employeeUserId);
		outState.putString("EMPLOYEEMAILID", employeeMailId);
		outState.putString("EMPLOYEENAME", employeeName);
		outState.putString("EMPLOYEEADDRID", employeeAddressId);
		outState.putString("Logo", logo);
		outState.putString("REORDER", reorder);
		outState.putString("Cartsizevalue", cartSizeValue);
		outState.putSerializable("StartTime", cart.tags);
		outState.putSerializable("EndTime", cart.notes);
		outState.putSerializable("itemprice", cart.titles);
		outState.putSerializable("itemName", cart.prices);
		outState.putSerializable("itempid", cart.codes);
		outState.putSerializable("quantity", cart.descriptions);
		outState.putSerializable("itemdesc", cart.brands);
		outState.putSerializable("imagetext", cart.sizes);
		outState.putSerializable("Oprice", cart.urls);
		outState.putSerializable("timePeriodId", cart.remarks);
		outState.putSerializable("instruction", cart.sectionMaps);
		outState.putSerializable("item_details", cart.groups);
		outState.putSerializable("item_choices_details", cart.itemLists);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Asks for the app's page details at the given location; the reply reaches parseAppPages
	 * through response. parsePoints calls it.
	 */
	public void requestAppPages(String LocationId) {

		try {
			JSONObject jobj = new JSONObject();
			jobj.put("AppId", appId);
			jobj.put("LocationId", LocationId);
			new ServiceRequest()
			.send(this.response, jobj,
							"MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY",
							"AppPageDetailsByAppId");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads appPageDetails into one map per page and splits the pages into home-screen and
	 * navigation-menu lists. Pages with an order number are sorted and placed after those without
	 * one. Both lists are saved as JSON under LISTICONS and LISTICONSNAVIGATIONMENU in the default
	 * preferences. Any exception is printed and nothing is saved.
	 */
	public void parseAppPages(JSONObject response) {
		String pageName, pageIcon, pageType, pageId, pageContent, type;
		try {
			
			ArrayList<HashMap<String, String>> pageInformation = new ArrayList<HashMap<String, String>>();
			JSONArray payloadarray = response.getJSONArray("appPageDetails");
			String IsHomePage = "false";
			String IsNavigationMenu = "false";
			// Declared outside the loop: a page without a HomePagesOrder or PageOrder key keeps
			// the previous page's value, while a null or empty value resets it to "".
			String IsHomePageOrder = "";
			String IsNavigationMenuOrder = "";
			if (payloadarray != null && payloadarray.length() != 0) {
				for (int m = 0; m < payloadarray.length(); m++) {
					JSONObject nestedobject = payloadarray.getJSONObject(m);
					pagedetails = new HashMap<String, String>();
					if (nestedobject.isNull("PageName")
							|| TextUtils.isEmpty(nestedobject.getString("PageName"))) {
						pageName = "";
					} else {
						pageName = nestedobject.getString("PageName");
					}
					if (nestedobject.has("HomePagesOrder")) {
						if (nestedobject.isNull("HomePagesOrder")
								|| TextUtils.isEmpty(nestedobject
										.getString("HomePagesOrder"))) {
							IsHomePageOrder = "";
						} else {
							IsHomePageOrder = nestedobject
									.getString("HomePagesOrder");
						}
					}
					if (nestedobject.has("PageOrder")) {
						if (nestedobject.isNull("PageOrder")
								|| TextUtils.isEmpty(nestedobject
										.getString("PageOrder"))) {
							IsNavigationMenuOrder = "";
						} else {
							IsNavigationMenuOrder = nestedobject
									.getString("PageOrder");
						}
					}
					if (nestedobject.isNull("PageIconUrl")
							|| TextUtils.isEmpty(nestedobject
									.getString("PageIconUrl"))) {
						pageIcon = "";
					} else {
						pageIcon = nestedobject.getString("PageIconUrl");
					}
					if (nestedobject.isNull("PageType")
							|| TextUtils.isEmpty(nestedobject
									.getString("PageType"))) {
						pageType = "";
					} else {
						pageType = nestedobject.getString("PageType");
					}
					if (nestedobject.isNull("PageId")
							|| TextUtils.isEmpty(nestedobject
									.getString("PageId"))) {
						pageId = "";
					} else {
						pageId = nestedobject.getString("PageId");
					}

					if (nestedobject.isNull("PageContent")
							|| TextUtils.isEmpty(nestedobject
									.getString("PageContent"))) {
						pageContent = "";
					} else {
						pageContent = nestedobject.getString("PageContent");
					}
					if (nestedobject.isNull("Type")
							|| TextUtils.isEmpty(nestedobject.getString("Type"))) {
						type = "";
					} else {
						type = nestedobject.getString("Type");
					}

					// HomePage and NavigationMenu default to "false" when null or empty, which
					// keeps the page out of that list.
					boolean isHomePageNull = nestedobject.isNull("HomePage");
					if (isHomePageNull
							|| TextUtils.isEmpty(nestedobject
									.getString("HomePage"))) {
						IsHomePage = "false";
					} else {
						IsHomePage = nestedobject.getString("HomePage");
					}
					if (nestedobject.isNull("NavigationMenu")
							|| TextUtils.isEmpty(nestedobject
									.getString("NavigationMenu"))) {
						IsNavigationMenu = "false";
					} else {
						IsNavigationMenu = nestedobject
								.getString("NavigationMenu");
					}

					pagedetails.put("PageName", pageName);
					pagedetails.put("PageIcon", pageIcon);
					pagedetails.put("PageType", pageType);
					pagedetails.put("PageId", pageId);
					pagedetails.put("PageContent", pageContent);
					pagedetails.put("Type", type);
					pagedetails.put("HomePage", IsHomePage);
					pagedetails.put("NavigationMenu", IsNavigationMenu);
					pagedetails.put("PageOrder", IsNavigationMenuOrder);
					pagedetails.put("HomePagesOrder", IsHomePageOrder);
					pageInformation.add(pagedetails);
					// Marks a per-company preference file, named from companyId, with secondtime
					// set to 1. This and the progress dismissal repeat for every page.
					SharedPreferences preferences = getSharedPreferences(
							companyId + "Sharedcount",
							MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = preferences.edit();
					prefsEditor.putInt("secondtime", 1);
					prefsEditor.commit();
					AppController.dismissProgressHud();
				}

				ArrayList<HashMap<String, String>> listIcons, listIconsNavigationMenu, listIconswithout_sort_home_screen, listIconswithout_sort_navigation_menu;
				listIcons = new ArrayList<HashMap<String, String>>();
				listIconsNavigationMenu = new ArrayList<HashMap<String, String>>();
				listIconswithout_sort_home_screen = new ArrayList<HashMap<String, String>>();
				listIconswithout_sort_navigation_menu = new ArrayList<HashMap<String, String>>();
				// A page can land in both lists, and each list is split into pages with an order
				// value and pages without one.
				for (int x = 0; x < pageInformation.size(); x++) {
					if (pageInformation.get(x)
							.get("NavigationMenu").equalsIgnoreCase("true")) {
						if ((pageInformation.get(x).get("PageOrder"))
								.equalsIgnoreCase("")) {
							listIconswithout_sort_navigation_menu
									.add(pageInformation
											.get(x));
						} else {
							listIconsNavigationMenu
									.add(pageInformation
											.get(x));
						}
					}

					if (pageInformation.get(x)
							.get("HomePage").equalsIgnoreCase("true")) {
						if ((pageInformation.get(x).get("HomePagesOrder"))
								.equalsIgnoreCase("")) {
							listIconswithout_sort_home_screen
									.add(pageInformation
											.get(x));
						} else {
							listIcons.add(pageInformation
									.get(x));
						}
					}
				}
				// Orders are compared as integers, so "2" sorts before "10". A non-numeric order
				// throws, ending in the catch with nothing saved.
				Collections.sort(listIcons,
						new Comparator<HashMap<String, String>>() {
							@Override
							public int compare(HashMap<String, String> lhs,
									HashMap<String, String> rhs) {
								Integer s = Integer.parseInt(lhs
										.get("HomePagesOrder"));
								Integer s1 = Integer.parseInt(rhs
										.get("HomePagesOrder"));
								return s.compareTo(s1);
							}
						});
				Collections
						.sort(listIconsNavigationMenu,
								new Comparator<HashMap<String, String>>() {
									@Override
									public int compare(
											HashMap<String, String> lhs,
											HashMap<String, String> rhs) {
										Integer s = Integer.parseInt(lhs
												.get("PageOrder"));
										Integer s1 = Integer.parseInt(rhs
												.get("PageOrder"));
										return s.compareTo(s1);
									}
								});
				ArrayList<HashMap<String, String>> finalLisIcons, finallistIconsNavigationMenu;
				finalLisIcons = new ArrayList<HashMap<String, String>>();
				finallistIconsNavigationMenu = new ArrayList<HashMap<String, String>>();
				// Unordered pages come first in server order, followed by the sorted ones.
				finalLisIcons.addAll(listIconswithout_sort_home_screen);
				finalLisIcons.addAll(listIcons);
				finallistIconsNavigationMenu
						.addAll(listIconswithout_sort_navigation_menu);
				finallistIconsNavigationMenu.addAll(listIconsNavigationMenu);
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor;
				String ICONS;
				editor = prefs.edit();
				Gson en = new Gson();
				ICONS = en.toJson(finalLisIcons);
				String ICONSTNAVIGATIONMENU = en
						.toJson(finallistIconsNavigationMenu);
				editor.putString("LISTICONS", ICONS);
				editor.putString("LISTICONSNAVIGATIONMENU",
						ICONSTNAVIGATIONMENU);
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads GeneralsettingsList and keeps two flags, corporateOrdering and showMenuPrice, which it
	 * writes to the CorporateOrdering preferences. The other fields are parsed for each entry but
	 * go no further. With several entries, the last one sets the flags.
	 */
	public void parseGeneralSettings(JSONObject response1) {
		String AllowFutureOrder, CorporateOrder, CustomTaxApplicable, FoodPreparationTime, FoodPreparationTimeType, ItemProcessingMinutes, MoreItems, OrdersMadeUpto, ShowMenuprice, Tax, Taxlabel;

		try {
			JSONArray jArray = response1
					.getJSONArray("GeneralsettingsList");
			SharedPreferences.Editor editor2;
			// An empty list stores "false" for both flags.
			if (jArray.length() == 0) {
				SharedPreferences prefs;
				corporateOrdering = "false";
				showMenuPrice = "false";
				prefs = getSharedPreferences("CorporateOrdering",
						MODE_PRIVATE);
				editor2 = prefs.edit();
				// clear and commit empty the file first; the puts are written by the single commit
				// after the if.
				editor2.clear();
				editor2.commit();
				editor2.putString("CorporateOrdering", corporateOrdering);
				editor2.putString("ShowMenuPrice", showMenuPrice);

			} else {

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jsonobject = jArray.getJSONObject(i);
					if (jsonobject.isNull("AllowFutureOrder")
							|| TextUtils.isEmpty(jsonobject
									.getString("AllowFutureOrder"))) {
						AllowFutureOrder = "";
					} else {
						AllowFutureOrder = jsonobject
								.getString("AllowFutureOrder");
					}

					// A null or empty CorporateOrder also sets showMenuPrice to "false", but the
					// ShowMenuprice check later in the same entry overwrites it.
					if (jsonobject.isNull("CorporateOrder")) {
						corporateOrdering = "false";
						showMenuPrice = "false";
					} else {
						if (TextUtils.isEmpty(jsonobject
								.getString("CorporateOrder"))) {
							corporateOrdering = "false";
							showMenuPrice = "false";
						} else {
							CorporateOrder = jsonobject
									.getString("CorporateOrder");
							corporateOrdering = CorporateOrder;
						}

					}
					if (jsonobject.isNull("CustomTaxApplicable")
							|| TextUtils.isEmpty(jsonobject
									.getString("CustomTaxApplicable"))) {
						CustomTaxApplicable = "";
					} else {
						CustomTaxApplicable = jsonobject
								.getString("CustomTaxApplicable");
					}

					if (jsonobject.isNull("FoodPreparationTime")
							|| TextUtils.isEmpty(jsonobject
									.getString("FoodPreparationTime"))) {
						FoodPreparationTime = "";
					} else {
						FoodPreparationTime = jsonobject
								.getString("FoodPreparationTime");
					}

					if (jsonobject.isNull("FoodPreparationTimeType")
							|| TextUtils.isEmpty(jsonobject
									.getString("FoodPreparationTimeType"))) {
						FoodPreparationTimeType = "";
					} else {
						FoodPreparationTimeType = jsonobject
								.getString("FoodPreparationTimeType");
					}

					if (jsonobject.isNull("ItemProcessingMinutes")
							|| TextUtils.isEmpty(jsonobject
									.getString("ItemProcessingMinutes"))) {
						ItemProcessingMinutes = "";
					} else {
						ItemProcessingMinutes = jsonobject
								.getString("ItemProcessingMinutes");
					}

					if (jsonobject.isNull("MoreItems")
							|| TextUtils.isEmpty(jsonobject
									.getString("MoreItems"))) {
						MoreItems = "";
					} else {
						MoreItems = jsonobject.getString("MoreItems");
					}

					if (jsonobject.isNull("OrdersMadeUpto")
							|| TextUtils.isEmpty(jsonobject
									.getString("OrdersMadeUpto"))) {
						OrdersMadeUpto = "";
					} else {
						OrdersMadeUpto = jsonobject
								.getString("OrdersMadeUpto");
					}

					if (jsonobject.isNull("ShowMenuprice")
							|| TextUtils.isEmpty(jsonobject
									.getString("ShowMenuprice"))) {
						showMenuPrice = "false";
					} else {
						ShowMenuprice = jsonobject.getString("ShowMenuprice");
						showMenuPrice = ShowMenuprice;
					}

					if (jsonobject.isNull("Tax")
							|| TextUtils.isEmpty(jsonobject.getString("Tax"))) {
						Tax = "";
					} else {
						Tax = jsonobject.getString("Tax");
					}

					if (jsonobject.isNull("Taxlabel")
							|| TextUtils.isEmpty(jsonobject
									.getString("Taxlabel"))) {
						Taxlabel = "";
					} else {
						Taxlabel = jsonobject.getString("Taxlabel");
					}

				}
				SharedPreferences prefs;
				prefs = getSharedPreferences("CorporateOrdering",
						MODE_PRIVATE);
				editor2 = prefs.edit();
				editor2.clear();
				editor2.commit();
				editor2.putString("CorporateOrdering", corporateOrdering);
				editor2.putString("ShowMenuPrice", showMenuPrice);
			}
			// A single commit writes the puts from either branch.
			editor2.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the location's order types; the reply reaches parsePickupSettings, which calls
	 * refreshPage. Any exception is printed and the chain stops there.
	 */
	public void requestOrderTypes() {

		try {
			JSONObject jobj = new JSONObject();
			jobj.put("Action", "GetAllOrderTypes");
			jobj.put("LocationId", locationId);

			new ServiceRequest()
					.send(response, jobj,
							"RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
							"GetAdvancedPickupSettingsByLocationId");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes every touch straight to the default dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Single listener for every request from this activity. The tag given to send() picks the
	 * parser, tags are matched ignoring case, unknown tags are ignored, and a parser exception is
	 * printed. onError dismisses the progress whatever the request was.
	 */
	public ResponseListener response = new ResponseListener() {

		@Override
		public void onResponse(JSONObject apiResponse, String tag) {
			try {

				if (tag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
					parsePickupSettings(apiResponse);
				} else if (tag.equalsIgnoreCase("GeneralSettings")) {
					parseGeneralSettings(apiResponse);
				} 
				else if (tag.equalsIgnoreCase("GetNewMenuCategories")) {
					onMenuCategories(apiResponse);
				}else if (tag.equalsIgnoreCase("GetRestaurantPointDetails")) {
					parsePoints(apiResponse);
				}else if (tag.equalsIgnoreCase("AppPageDetailsByAppId")) {
					parseAppPages(apiResponse);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onError() {
			AppController.dismissProgressHud();
		}

	};

	/**
	 * Reads PickUpAdvancedSettingsByLocationId into one map per row, sets the delivery, pickup and
	 * shipping flags from the rows, then calls refreshPage. A missing array or any other exception
	 * is printed and refreshPage is not reached, so the menu is not built.
	 */
	public void parsePickupSettings(JSONObject response) {
		String LocationId, CustomOrderTypeName, IsSettingsExist, CreatedDateTimestr, LastUpdatedDateTimestr, DropDownOptions, Id, IndicationMethod, LocationLabel, OrderType, SpecificLocation, TextBoxInstructions, TextboxRangeFrom, TextboxRangeTo, UserId;

		try {
			
			ArrayList<HashMap<String, String>> pickUPList = new ArrayList<HashMap<String, String>>();
			JSONArray jArray = response
					.getJSONArray("PickUpAdvancedSettingsByLocationId");
			// No rows: every flag is "false", and refreshPage shows the browse-only notice unless
			// custom order types exist.
			if (jArray.length() == 0) {
				deliveryAvailable = "false";
				pickupAvailable = "false";
				shippingAvailable = "false";
			} else {

				HashMap<String, String> map;
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jsonobject = jArray.getJSONObject(i);
					if (jsonobject.isNull("CreatedDateTimestr")
							|| TextUtils.isEmpty(jsonobject
									.getString("CreatedDateTimestr"))) {
						CreatedDateTimestr = "";
					} else {
						CreatedDateTimestr = jsonobject
								.getString("CreatedDateTimestr");
					}
					if (jsonobject.isNull("LastUpdatedDateTimestr")
							|| TextUtils.isEmpty(jsonobject
									.getString("LastUpdatedDateTimestr"))) {
						LastUpdatedDateTimestr = "";
					} else {
						LastUpdatedDateTimestr = jsonobject
								.getString("LastUpdatedDateTimestr");
					}

					if (jsonobject.isNull("CustomOrderTypeName")
							|| TextUtils.isEmpty(jsonobject
									.getString("CustomOrderTypeName"))) {
						CustomOrderTypeName = "";
					} else {
						CustomOrderTypeName = jsonobject
								.getString("CustomOrderTypeName");
					}

					if (jsonobject.isNull("DropDownOptions")
							|| TextUtils.isEmpty(jsonobject
									.getString("DropDownOptions"))) {
						DropDownOptions = "";
					} else {
						DropDownOptions = jsonobject.getString("DropDownOptions");
					}

					if (jsonobject.isNull("Id")
							|| TextUtils.isEmpty(jsonobject.getString("Id"))) {
						Id = "";
					} else {
						Id = jsonobject.getString("Id");
					}

					if (jsonobject.isNull("IndicationMethod")
							|| TextUtils.isEmpty(jsonobject
									.getString("IndicationMethod"))) {
						IndicationMethod = "";
					} else {
						IndicationMethod = jsonobject
								.getString("IndicationMethod");
					}

					if (jsonobject.isNull("IsSettingsExist")
							|| TextUtils.isEmpty(jsonobject
									.getString("IsSettingsExist"))) {
						IsSettingsExist = "";
					} else {
						IsSettingsExist = jsonobject.getString("IsSettingsExist");
					}

					if (jsonobject.isNull("LocationId")
							|| TextUtils.isEmpty(jsonobject
									.getString("LocationId"))) {
						LocationId = "";
					} else {
						LocationId = jsonobject.getString("LocationId");
					}

					if (jsonobject.isNull("LocationLabel")
							|| TextUtils.isEmpty(jsonobject
									.getString("LocationLabel"))) {
						LocationLabel = "";
					} else {
						LocationLabel = jsonobject.getString("LocationLabel");
					}

					if (jsonobject.isNull("OrderType")
							|| TextUtils.isEmpty(jsonobject
									.getString("OrderType"))) {
						OrderType = "";
					} else {
						OrderType = jsonobject.getString("OrderType");
					}

					if (jsonobject.isNull("SpecificLocation")
							|| TextUtils.isEmpty(jsonobject
									.getString("SpecificLocation"))) {
						SpecificLocation = "";
					} else {
						SpecificLocation = jsonobject
								.getString("SpecificLocation");
					}

					if (jsonobject.isNull("TextBoxInstructions")
							|| TextUtils.isEmpty(jsonobject
									.getString("TextBoxInstructions"))) {
						TextBoxInstructions = "";
					} else {
						TextBoxInstructions = jsonobject
								.getString("TextBoxInstructions");
					}

					if (jsonobject.isNull("TextboxRangeFrom")
							|| TextUtils.isEmpty(jsonobject
									.getString("TextboxRangeFrom"))) {
						TextboxRangeFrom = "";
					} else {
						TextboxRangeFrom = jsonobject.getString("TextboxRangeFrom");
					}

					if (jsonobject.isNull("TextboxRangeTo")
							|| TextUtils.isEmpty(jsonobject
									.getString("TextboxRangeTo"))) {
						TextboxRangeTo = "";
					} else {
						TextboxRangeTo = jsonobject.getString("TextboxRangeTo");
					}

					if (jsonobject.isNull("UserId")
							|| TextUtils.isEmpty(jsonobject.getString("UserId"))) {
						UserId = "";
					} else {
						UserId = jsonobject.getString("UserId");
					}

					map = new HashMap<String, String>();

					map.put("CreatedDateTimestr", CreatedDateTimestr);
					map.put("LastUpdatedDateTimestr", LastUpdatedDateTimestr);
					map.put("CustomOrderTypeName", CustomOrderTypeName);
					map.put("DropDownOptions", DropDownOptions);
					map.put("Id", Id);
					map.put("IndicationMethod", IndicationMethod);
					map.put("IsSettingsExist", IsSettingsExist);
					map.put("LocationId", LocationId);
					map.put("LocationLabel", LocationLabel);
					map.put("OrderType", OrderType);
					map.put("SpecificLocation", SpecificLocation);
					map.put("TextBoxInstructions", TextBoxInstructions);
					map.put("TextboxRangeFrom", TextboxRangeFrom);
					map.put("TextboxRangeTo", TextboxRangeTo);
					map.put("UserId", UserId);

					pickUPList.add(map);

				}
				if (pickUPList.size() != 0) {
					
					// The flags reset to "false", and only rows whose Id equals the fixed value in
					// the comparisons set one to "true". A Delivery name sets delivery, Shipping
					// sets shipping, and any other name sets pickup, compared ignoring case. Rows
					// Delivery and Curbside with that Id give delivery and pickup "true" and
					// shipping "false".
					deliveryAvailable = "false";
					pickupAvailable = "false";
					shippingAvailable = "false";
					for (int j = 0; j < pickUPList.size(); j++) {
						if (pickUPList
								.get(j)
								.get("CustomOrderTypeName")
								.equalsIgnoreCase("Delivery")
								&& pickUPList.get(j).get("Id")
										.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							deliveryAvailable = "true";

						} else if (!pickUPList.get(j)
								.get("CustomOrderTypeName")
								.equalsIgnoreCase("Delivery") && !pickUPList.get(j)
								.get("CustomOrderTypeName")
								.equalsIgnoreCase("Shipping") && pickUPList.get(j).get("Id")
								.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							pickupAvailable = "true";
						} else if (pickUPList.get(j)
								.get("CustomOrderTypeName")
								.equalsIgnoreCase("Shipping") && pickUPList.get(j).get("Id")
								.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							shippingAvailable = "true";
						}
					}
				}
			}
			// Runs after the flags are settled, because refreshPage reads them for its status text
			// and SHOWPOPUP value.
			refreshPage();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	 /**
	  * Converts dp to whole pixels, adding 0.5 before truncating so the result rounds. 50dp at
	  * density 2.75 is 137.5, plus 0.5 gives 138.
	  */
	 public int dpToPx(float dp) {
		    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		 return (int) ((dp * displayMetrics.density) + 0.5f);
		    }

	 /**
	  * Stores POINTS as YES or NO in POINTSORMUNCHIES from the first RestaurantPointList entry,
	  * then requests app pages while continueAfterPoints is true. Only a PointStatus whose text is
	  * "true", ignoring case, gives YES. A missing key, any other value or an empty list gives NO.
	  * A JSON error skips the page request.
	  */
	 public void parsePoints(JSONObject response) {

	 	try {
	 		SharedPreferences pointsormunchies = getSharedPreferences("POINTSORMUNCHIES",MODE_PRIVATE);
	 		SharedPreferences.Editor editor11 = pointsormunchies.edit();
	 		// The file is cleared first, so afterwards it holds only POINTS.
	 		editor11.clear();
	 		editor11.commit();
	 		JSONArray unchilesArraytemp = response.getJSONArray("RestaurantPointList");
	 		JSONObject nestedobj;
	 		if(unchilesArraytemp != null && unchilesArraytemp.length() != 0){
	 			nestedobj = unchilesArraytemp.getJSONObject(0);

	 			if (nestedobj.has("PointStatus") == false) {
	 				editor11.putString("POINTS", "NO");
	 				editor11.commit();
	 	 			if (continueAfterPoints) {
	 	 				requestAppPages(locationId);
	 	 			}
	 			} else if (nestedobj.get("PointStatus").toString().equalsIgnoreCase("true")) {
	 				editor11.putString("POINTS", "YES");
	 				editor11.commit();
	 	 			if (continueAfterPoints) {
	 	 				requestAppPages(locationId);
	 	 			}
	 			} else {
	 				editor11.putString("POINTS", "NO");
	 				editor11.commit();
	 	 			if (continueAfterPoints) {
	 	 				requestAppPages(locationId);
	 	 			}
	 			}
	 		}else{
	 			editor11.putString("POINTS", "NO");
				editor11.commit();
	 			if (continueAfterPoints) {
	 				requestAppPages(locationId);
	 			}
	 		}
	 		
	 	} catch (JSONException e) {
	 		e.printStackTrace();
	 	}

	 }
	 /**
	  * A result for request code 299 with RESULT_OK refreshes and expands the group whose
	  * CategoryId came back. The loop has no break, so the last matching group wins, and no match
	  * falls back to group 0. A null CategoryId changes nothing.
	  */
	 @Override
	 public void onActivityResult(int requestCode, int responseCode, Intent intent) {
			super.onActivityResult(requestCode, responseCode, intent);
			if (requestCode == 299) {
				if (responseCode == Activity.RESULT_OK) {
					String response = intent.getStringExtra("CategoryId");
					int group =0;
					if(response != null){
					for (int i = 0; i < categories.size(); i++) {
						if (response
								.equalsIgnoreCase(categories.get(i).get(
										"CategoryId"))) {
							group = i;
						}
					}
					categoryAdapter.refreshCategoryItems(group);
					categoryList.expandGroup(group);
					}
				}
			}
		}
	 /**
	  * Mirrors the back icon in single-category mode and otherwise goes home. It does not call
	  * super, so Back does not finish this activity by itself. FoodMenuAdapter2's caches are
	  * cleared after whichever path ran.
	  */
	 @Override
	 public void onBackPressed() {
		restaurantName = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE).getString("Restaurant", restaurantName);
		cartCountView.getText().toString();
		if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
			if (listPosition == 0) {

				openHome();

			} else {

				// Same stepping as the back icon: below the last index it steps back and rebinds;
				// at the last index it relaunches with -1 so the new instance lists every
				// category.
				if (listPosition < allCategories.size() - 1) {
					listPosition--;
					categories.clear();
					categories.add(allCategories.get(listPosition));
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(
							metrics);

					int width = metrics.widthPixels;
					categoryList.setIndicatorBounds(width
							- dpToPx(50), width - dpToPx(10));
					categoryAdapter = new MenuCategoryAdapter(
							FoodOrdering.this, categories, companyName,
							employeeUserId, employeeName, employeeMailId,
							userId, firstName, userEmail, lastName, logo,
							companyId, pageName, appId, appName,
							locationId, reorder, addressId,
							backgroundColor, foreColour,
							buttonTextColor, tabColor, headerTextColor,
							fontStyle, buttonFontStyle, headerFontStyle);
					categoryList.setOnGroupClickListener(categoryAdapter);
					categoryList.setAdapter(categoryAdapter);
					SharedPreferences getCategoryPos = getSharedPreferences(
							"SaveCategoryId", MODE_PRIVATE);
					String savedCategoryPos = getCategoryPos.getString(
							"CategoryId", "");
					if (!savedCategoryPos.equalsIgnoreCase("")) {
						for (int i = 0; i < categories.size(); i++) {
							if (savedCategoryPos.equalsIgnoreCase(categories
									.get(i).get("CategoryId"))) {
								categoryList.expandGroup(i);
								FoodOrdering.expandedGroup = i;
								categoryList.setSelectedGroup(i);
								break;
							}
						}
					}
					categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

						@Override
						public void onGroupExpand(int groupPosition) {
							if (FoodOrdering.expandedGroup != -1
									&& groupPosition != FoodOrdering.expandedGroup) {
								categoryList
										.collapseGroup(FoodOrdering.expandedGroup);
							}
							categoryList.setSelection(groupPosition);
							FoodOrdering.expandedGroup = groupPosition;
						}
					});
					categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

						@Override
						public void onGroupCollapse(final int groupPosition) {
							categoryList.setSelection(groupPosition);
						}
					});

				} else {
					if (listPosition == allCategories.size() - 1) {
						Intent list = new Intent(FoodOrdering.this,
								FoodOrdering.class);
						list.putExtra("ListPosition", -1);
						startActivity(list);
					}
				}
			}
		} else {
			openHome();
		}
		
		FoodMenuAdapter2 adapter = new FoodMenuAdapter2(FoodOrdering.this);
		adapter.clearCaches();
	}
	 /**
	  * Back is passed to super and consumed, so the platform still delivers it to onBackPressed.
	  * Other keys return false without reaching Activity's own handling.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {

				super.onKeyDown(keyCode, event);
				return true;
			}

			return false;
		}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	/**
	 * Re-enables the cart icon each time the activity comes back into view, undoing the disable
	 * from its click.
	 */
	@Override
	public void onStart() {
		super.onStart();
		cartImage.setEnabled(true);
	}
}
