/*
 * Drives ordering of one menu item and turns the item and its choices into a single cart entry in
 * the shared MenuDataStore. Two service requests feed it: requestMenuDetails fills the tax, price
 * type and unit type fields through parseTaxInfo, and requestItemOptions sends its reply to
 * showItemOptions. Both replies are routed by action name through serviceCallback. OrderSubmitTask
 * then reads those fields and the item, choice and option lists, builds comma-separated cart
 * lines, and writes everything to one store index. The static firstLoad flag gates touch and key
 * input, and openSubmitOrder passes the session and theme values on to SubmitOrder.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import cart.CartEntry;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import lines.CartLine;
import app.menu.CartItem;
import menu.ChildOption;
import app.menu.MenuDataStore;
import app.menu.OrderSession;
import app.menu.StoredValue;
import offers.db.BogoOfferDbHelper;
import network.ResponseListener;
import network.ServiceRequest;
import app.cart.ThemeSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state sits in public fields that the inner OrderSubmitTask reads directly, so they
 * must be filled before the task runs.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements FoodItemAdapter.ItemSelectListener {

	/**
	 * Shared by every instance because it is static. While it is false, dispatchTouchEvent
	 * swallows all touches and onKeyDown swallows Back, so input stays locked until some code sets
	 * it true.
	 */
	public static boolean firstLoad;

	public ArrayList<MenuItem2> categories = new ArrayList<MenuItem2>();
	public ArrayList<OptionItem2> items = new ArrayList<OptionItem2>();
	public ArrayList<OptionItem> optionItems = new ArrayList<OptionItem>();
	/**
	 * Rows read by OrderSubmitTask must carry the keys OptionId1, OptionId and ChoiceId1. A row
	 * matches a selected option when both option ids equal the option's ids, ignoring case.
	 */
	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
	public HashMap<String, MenuItem2> categoriesByName = new HashMap<String, MenuItem2>();
	public ArrayList<String> cartNames = new ArrayList<String>();
	public ArrayList<String> cartPrices = new ArrayList<String>();
	public ArrayList<String> cartQuantities = new ArrayList<String>();
	public ArrayList<String> cartIds = new ArrayList<String>();
	/**
	 * Kept parallel to cartLines shifted by one: choiceCodes.get(i) belongs to cartLines.get(i +
	 * 1), because each code is appended right after its line.
	 */
	public ArrayList<String> choiceCodes = new ArrayList<String>();
	/**
	 * Filled by OrderSubmitTask: index 0 holds the six-field item line, followed by one four-field
	 * line per entry of items.
	 */
	public ArrayList<String> cartLines = new ArrayList<String>();
	public ArrayList<HashMap<String, String>> detailRows = new ArrayList<HashMap<String, String>>();
	public HashMap<String, List<CartItem>> itemsByCategory = new HashMap<String, List<CartItem>>();
	public double subtotal = 0.0;
	public List<String> taxNames = new ArrayList<String>();
	public List<String> cartItemsList2 = new ArrayList<>();
	public HashMap<String, String> itemNotes = new HashMap<String, String>();
	public HashMap<String, ArrayList<OptionItem2>> choicesByKey = new HashMap<String, ArrayList<OptionItem2>>();
	public HashMap<String, ArrayList<HashMap<String, String>>> optionsByChoice = new HashMap<String, ArrayList<HashMap<String, String>>>();
	public HashMap<String, ArrayList<OptionItem>> choicesByMenu = new HashMap<String, ArrayList<OptionItem>>();
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew = new ArrayList<HashMap<String, ArrayList<OptionItem2>>>();
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> choiceGroups = new ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>();
	public ArrayList<HashMap<String, ArrayList<OptionItem>>> categoryModifiers = new ArrayList<HashMap<String, ArrayList<OptionItem>>>();
	public HashMap<String, String> itemPrices = new HashMap<String, String>();
	public HashMap<String, ArrayList<CartItem>> optionGroupsMap = new HashMap<String, ArrayList<CartItem>>();
	public HashMap<String, ThemeSettings> itemVariationsByMenu = new HashMap<String, ThemeSettings>();
	public HashMap<String, ArrayList<StoredValue>> choiceMap = new HashMap<String, ArrayList<StoredValue>>();
	public HashMap<String, ArrayList<ChildOption>> addonMap = new HashMap<String, ArrayList<ChildOption>>();
	public ArrayList<HashMap<String, String>> extraRows = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparentChoicesByMenu = new ArrayList<HashMap<String, ArrayList<CartItem>>>();
	public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenuNew = new ArrayList<HashMap<String, ThemeSettings>>();
	public ArrayList<HashMap<String, ArrayList<StoredValue>>> choiceFlags = new ArrayList<HashMap<String, ArrayList<StoredValue>>>();
	public ArrayList<HashMap<String, ArrayList<ChildOption>>> addonFlags = new ArrayList<HashMap<String, ArrayList<ChildOption>>>();
	public ArrayList<HashMap<String, String>> summaryRows = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, List<CartItem>>> optionsChoices = new ArrayList<HashMap<String, List<CartItem>>>();
	public ArrayList<List<CartItem>> sectionLists = new ArrayList<List<CartItem>>();
	public ArrayList<List<String>> optionLabelLists = new ArrayList<List<String>>();
	public ArrayList<List<String>> choiceLabelLists = new ArrayList<List<String>>();
	public TextView quantityView, quantityView2, headerView, cartSizeView;
	public final Context context = this;
	public ImageView backButton, cartImage, headerImage;
	public BogoOfferDbHelper database;
	public List<String> choiceLabels;
	public List<CartItem> itemList;
	public LinearLayout customizeOrPattiesLayout;
	public MenuDataStore cart;
	public Button checkoutButton, customizeButton, orderButton;
	public String locationId, orderType, timeValue, timePeriodId,
			categoryId, itemName, itemId, thumbnailUrl,
			description, extraText, itemVariation,
			itemChoice, buttonStyleFrom, companyName, employeeUserId, employeeName,
			employeeMailId, companyId, logo, userId, firstName, lastName,
			userEmail, addressId, pageName, appId, bgColor, foreColour,
			appName, buttonTextColor, noSalesTax, customTax, customTaxLabel,
			priceType, unitType, tabColor, buttonFontPath,
			fontName, headerTextColor, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight,
			headerFontSize, headerFontStyle, headerFontWeight;
	public Typeface buttonTypeface;
	public String orderMode;
	public int orderIndex;
	public String viewOnly, titleVisible, employeeAddrId, logoVisible, reorder;
	public double totalPrice = 0.0;
	public List<String> categoryIdList = new ArrayList<String>();
	public List<CartLine> crossSellItems = new ArrayList<CartLine>();
	public ArrayList<CartEntry> cartItems = new ArrayList<CartEntry>();
	public ArrayList<CartEntry> cartItemsList = new ArrayList<CartEntry>();


	/**
	 * Routes each reply by the action tag passed as the last argument of ServiceRequest.send,
	 * compared ignoring case. A reply with any other tag is ignored, and an exception from either
	 * handler is printed and dropped.
	 */
	public ResponseListener serviceCallback = new ResponseListener() {

		@Override
		public void onResponse(JSONObject jsonObject, String action) {
			try {

				if (action.equalsIgnoreCase("GetMenuDetailsByTypeAndId")) {
					parseTaxInfo(jsonObject);
				} else if (action.equalsIgnoreCase("GetItemOptionsandChoicesByMenuItemId")) {
					showItemOptions(jsonObject);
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
	 * Static entry point that forwards text to the given activity's handleMessage, so the caller
	 * must pass a non-null activity.
	 */
	public static void callHandleMessage(FoodOrderingCategeryItemDetailsLonestar activity, String text) {
		activity.handleMessage(text);
	}

	/**
	 * Asks for the item's options and choices using itemId, so itemId must be set first. The reply
	 * comes back tagged GetItemOptionsandChoicesByMenuItemId, which serviceCallback hands to
	 * showItemOptions. A JSON or send failure is only printed.
	 */
	public void requestItemOptions() {
		try {
			JSONObject json = new JSONObject();
			json.put("Action", "ActiveChoices");
			json.put("MenuItemId", itemId);
			new ServiceRequest().send(serviceCallback, json,
					"ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY",
					"GetItemOptionsandChoicesByMenuItemId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true without calling super while firstLoad is false, so every touch is consumed and
	 * no view receives it. Once the flag is true, touches are dispatched normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (firstLoad) {
			return super.dispatchTouchEvent(event);
		} else {
			return true;
		}
	}

	/**
	 * Requests menu details for itemId with Subject Item. The reply is tagged
	 * GetMenuDetailsByTypeAndId and goes to parseTaxInfo, which sets the values that
	 * OrderSubmitTask later stores.
	 */
	public void requestMenuDetails() {
		try {
			JSONObject json = new JSONObject();
			json.put("Id", itemId);
			json.put("Subject", "Item");
			json.put("Action", "CheckTaxForCategory");
			new ServiceRequest().send(serviceCallback, json,
					"MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
					"GetMenuDetailsByTypeAndId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies five values from each entry of restuarantMenuList, and a missing or empty value
	 * becomes the empty string. For example, an entry with an empty CustomTax and a TaxLabel of
	 * VAT yields customTax "" and customTaxLabel "VAT". Each entry overwrites the one before, so
	 * the last entry wins. An empty array leaves all five fields unchanged, and a missing array
	 * throws a JSONException that is printed and swallowed.
	 */
	public void parseTaxInfo(JSONObject jsonObject) {
		try {
			JSONArray array = jsonObject.getJSONArray("restuarantMenuList");
			if (array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject1 = array.getJSONObject(i);
					if (jsonObject1.has("CustomTax") && !TextUtils.isEmpty(jsonObject1.getString("CustomTax"))) {
						customTax = jsonObject1.getString("CustomTax");
					} else {
						customTax = "";
					}
					if (jsonObject1.has("TaxLabel") && !TextUtils.isEmpty(jsonObject1.getString("TaxLabel"))) {
						customTaxLabel = jsonObject1.getString("TaxLabel");
					} else {
						customTaxLabel = "";
					}
					if (jsonObject1.has("NoSalesTax") && !TextUtils.isEmpty(jsonObject1.getString("NoSalesTax"))) {
						noSalesTax = jsonObject1.getString("NoSalesTax");
					} else {
						noSalesTax = "";
					}
					if (jsonObject1.has("PriceType")  && !TextUtils.isEmpty(jsonObject1.getString("PriceType"))) {
						priceType = jsonObject1.getString("PriceType");
					} else {
						priceType = "";
					}
					if (jsonObject1.has("UnitType") && !TextUtils.isEmpty(jsonObject1.getString("UnitType"))) {
						unitType = jsonObject1.getString("UnitType");
					} else {
						unitType = "";
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * True when database.findByGetId returns at least one row for the two keys. The result is cast
	 * to ArrayList, so the helper must return one.
	 */
	public boolean hasOptionsFor(String s, String s2) {
		ArrayList rawRows = (ArrayList) database.findByGetId(s, s2);
		return rawRows.size() != 0;
	}

	/**
	 * Same check as hasOptionsFor, but against database.findByBuyId.
	 */
	public boolean hasChoicesFor(String s, String s2) {

		ArrayList choiceRows = (ArrayList) database.findByBuyId(s, s2);
		return choiceRows.size() != 0;
	}

	/**
	 * While firstLoad is true, Back gets the default handling from super and is reported as
	 * handled, and other keys return false without reaching super. While it is false, Back is
	 * swallowed and other keys get the default handling, so the screen cannot be left with Back
	 * until the flag is set.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (firstLoad) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				super.onKeyDown(keyCode, event);
				return true;
			} else {

				return false;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Re-enables the four controls each time the activity becomes visible. The views must already
	 * be assigned, or these calls throw a NullPointerException.
	 */
	@Override
	public void onStart() {
		super.onStart();

		backButton.setEnabled(true);

		checkoutButton.setEnabled(true);

		customizeButton.setEnabled(true);

		orderButton.setEnabled(true);

	}

	/**
	 * Starts SubmitOrder with user, company, location and theme values as extras under fixed keys.
	 * The receiver must read them back with the same spelling and case, and any field still null
	 * is passed as a null extra.
	 */
	public void openSubmitOrder() {

		Object storeData = MenuDataStore.sharedData;

		Intent upload = new Intent(FoodOrderingCategeryItemDetailsLonestar.this,
				SubmitOrder.class);
		upload.putExtra("CompanyName", companyName);
		upload.putExtra("EMPLOYEEUSERID", employeeUserId);
		upload.putExtra("EMPLOYEENAME", employeeName);
		upload.putExtra("EMPLOYEEMAILID", employeeMailId);
		upload.putExtra("UserId", userId);
		upload.putExtra("FirstName", firstName);
		upload.putExtra("LastName", lastName);
		upload.putExtra("UserEmail", userEmail);
		upload.putExtra("Logo", logo);
		upload.putExtra("AddressId", addressId);
		upload.putExtra("KEY_COMPANYID", companyId);
		upload.putExtra("PageName", pageName);

		upload.putExtra("AppId", appId);
		upload.putExtra("bgColor", bgColor);
		upload.putExtra("ForeColour", foreColour);
		upload.putExtra("AppName", appName);
		upload.putExtra("ButtonTextColor", buttonTextColor);
		upload.putExtra("TabColor", tabColor);
		upload.putExtra("HeaderTextColor", headerTextColor);
		upload.putExtra("FontSize", fontSize);
		upload.putExtra("FontStyle", fontStyle);
		upload.putExtra("FontWeight", fontWeight);

		upload.putExtra("ButtonFontSize", buttonFontSize);
		upload.putExtra("ButtonFontStyle", buttonFontStyle);
		upload.putExtra("ButtonFontWeight", buttonFontWeight);

		upload.putExtra("HeaderFontSize", headerFontSize);
		upload.putExtra("HeaderFontStyle", headerFontStyle);
		upload.putExtra("HeaderFontWeight", headerFontWeight);


		upload.putExtra("REORDER", reorder);
		upload.putExtra("LocationId", locationId);
		upload.putExtra("ViewOnly", viewOnly);
		upload.putExtra("TitleVisible", titleVisible);
		upload.putExtra("LogoVisible", logoVisible);

		startActivity(upload);

	}

	/**
	 * Saves the current item as a cart entry off the UI thread while a progress view is shown. It
	 * reads the activity's fields and views directly, so they must be filled before execute is
	 * called.
	 */
	public class OrderSubmitTask extends AsyncTask<Void, Integer, Void> {

		public KProgressHUD progressHud;

		/**
		 * Builds the progress view on the UI thread before doInBackground starts.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressHud = new KProgressHUD(FoodOrderingCategeryItemDetailsLonestar.this);
			this.progressHud.e(1);
			this.progressHud.f = 2;
			this.progressHud.c(false);
			this.progressHud.d(0.5f);
			this.progressHud.f();
		}

		@Override
		public Void doInBackground(Void... params) {

			SharedPreferences options = getSharedPreferences("FIRSTTIME",
					MODE_PRIVATE);

			// Runs only while the firstTime flag in FIRSTTIME is absent or false. It saves the
			// current location into OLDLOCATION and then sets the flag, so later runs skip this
			// block until that preference is cleared.
			if (!options.getBoolean("firstTime", false)) {


				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String locationName = preferences.getString("LOCATIONNAME", "");


				SharedPreferences prefs = getSharedPreferences(
						"OLDLOCATION", MODE_PRIVATE);
				// The old contents are cleared and committed first, so no key from an earlier
				// location survives, and then the same editor writes the new values.
				SharedPreferences.Editor edit = prefs.edit();
				edit.clear();
				edit.commit();

				// The key is spelled LOCATIOONID, and readers of OLDLOCATION must use this exact
				// key.
				edit.putString("LOCATIOONID", locationId);
				edit.putString("LOCATIONNAME", locationName);
				edit.putString("ORDERTYPE", orderType);
				OrderSession.ensureLoaded();
				edit.putString("CUSTOMORDERTYPENAME", OrderSession.customOrderTypeName);
				edit.putString("CUSTOMORDERTYPEID", OrderSession.customOrderTypeId);
				edit.commit();


				SharedPreferences settings = options;
				SharedPreferences.Editor editorire = settings.edit();
				editorire.putBoolean("firstTime", true);
				editorire.commit();
			}


			MenuDataStore dataStore = new MenuDataStore();

			// Fresh lists, so lines and codes from an earlier run are not carried over.
			cartLines = new ArrayList<>();
			choiceCodes = new ArrayList<>();

			// Commas in the name become spaces so the name cannot add fields to the line. For
			// example, name "Fries, Large", id 12, extraText none, quantity 2 and category 5 give
			// "Fries  Large,12,none,2,Item,5".
			String itemLine = itemName.replaceAll(",", " ") + "," + itemId
					+ "," + extraText + ","
					+ quantityView2.getText().toString() + "," + "Item,"
					+ categoryId;

			cartLines.add(itemLine);


			// Every pass writes under the same key itemId, so the map ends with at most one entry:
			// itemId mapped to the last element of categories, or nothing when categories is
			// empty.
			categoriesByName.clear();
			if (categories.size() != 0) {
				for (int i = 0; i < categories.size(); i++) {

					categoriesByName.put(itemId,
							categories.get(i));
				}
			}


			// These maps are cleared in place rather than replaced, then rebuilt from items,
			// menuItems and optionItems.
			choicesByKey.clear();
			optionsByChoice.clear();
			choicesByMenu.clear();
			for (int j = 0; j < items.size(); j++) {

				ArrayList<OptionItem2> choiceList = new ArrayList<OptionItem2>();

				choiceList.add(items.get(j));

				// Each choice gets its own one-element list under its key. If two items share a
				// key, the later one replaces the earlier.
				choicesByKey.put(items.get(j).key,
						choiceList);

				// The matching below does not depend on j, so every selected item repeats the same
				// search and the puts overwrite with the same values.
				if (items.get(j).selected) {
					for (int i = 0; i < menuItems.size(); i++) {

						for (int k = 0; k < optionItems.size(); k++) {
							if (optionItems.get(k).selected) {
								if (menuItems.get(i).get("OptionId1")
										.equalsIgnoreCase(optionItems.get(k).optionId1) && menuItems.get(i).get("OptionId")
										.equalsIgnoreCase(optionItems.get(k).optionId)) {

									// The whole menuItems list is stored under the matching row's
									// ChoiceId1, and the whole optionItems list under the option's
									// optionId, rather than only the matching row or option.
									optionsByChoice
											.put(menuItems.get(i).get("ChoiceId1"),
													menuItems);

									choicesByMenu
											.put(optionItems.get(k).optionId,
													optionItems);
								}
							}
						}
					}
				}

			}

			// Writes one line per entry of choicesByKey, so every item gets a line whether
			// selected or not. HashMap order is not defined, so the choice lines need not follow
			// the order of items.
			for (Map.Entry<String, ArrayList<OptionItem2>> entry : choicesByKey.entrySet()) {
				String key = entry.getKey();

				ArrayList<OptionItem2> values = entry.getValue();

				for (OptionItem2 optionItem2 : values) {

					String cartLine = null;
					// useValue and useExtra are compared to true ignoring case, and a flag that is
					// not true puts 0 in its field. For example, choiceText Cheese, value 1.50,
					// useValue true and useExtra false give "Cheese,1.50,Choice,0".
					if (optionItem2.useValue.equalsIgnoreCase("true") && optionItem2.useExtra.equalsIgnoreCase("true")) {
						cartLine = optionItem2.choiceText + "," + optionItem2.value + "," + "Choice"
								+ "," + optionItem2.extra;
					} else if (optionItem2.useValue.equalsIgnoreCase("true")) {
						cartLine = optionItem2.choiceText + "," + optionItem2.value + "," + "Choice"
								+ "," + "0";
					} else if (optionItem2.useExtra.equalsIgnoreCase("true")) {
						cartLine = optionItem2.choiceText + "," + "0" + "," + "Choice"
								+ "," + optionItem2.extra;
					} else {
						cartLine = optionItem2.choiceText + "," + "0" + "," + "Choice"
								+ "," + "0";
					}
					cartLines.add(cartLine);
					choiceCodes.add(optionItem2.code);

				}
			}


			// The entry goes to index -1 unless orderMode equals Order, ignoring case, in which
			// case orderIndex is used.
			int index = -1;
			if (orderMode.equalsIgnoreCase("Order")) {

				index = orderIndex;

			}

			// All the following calls write to the same index, so together they form one cart
			// entry. The tax, price type and unit type values hold whatever the last parseTaxInfo
			// reply set.
			dataStore.setPriceAt(index, itemName);
			dataStore.setCodeAt(index, itemId);
			dataStore.setRemarkAt(index,
					timePeriodId);
			MenuDataStore.setTimeAt(index, noSalesTax);

			dataStore.setAddressAt(index, customTax);
			dataStore.setPhoneAt(index, customTaxLabel);
			if (reorder == null && timeValue != null && timeValue.equalsIgnoreCase("1")) {

				dataStore.setTitleAt(index, quantityView.getText().toString());
			}
			else {

				dataStore.setTitleAt(index, quantityView.getText().toString());
			}
			dataStore.setDescriptionAt(index,
					quantityView2.getText().toString());

			dataStore.setDateAt(index, "1");
			dataStore.setCategoryAt(index, priceType);

			dataStore.setImageAt(index, unitType);
			dataStore.setBrandAt(index, description);
			dataStore.setSizeAt(index, thumbnailUrl);
			// subtotal is stored as its decimal text, so 12.5 becomes "12.5".
			dataStore.setUrlAt(index,
					String.valueOf(subtotal));

			// A one-entry map from itemId to an empty string is stored as this entry's row.
			HashMap<String, String> detailMap = new HashMap<String, String>();
			detailMap.put(itemId, "");
			MenuDataStore.setRowAt(index, detailMap);

			MenuDataStore.setGroupedItemAt(index, itemsByCategory);

			MenuDataStore.setEntryListAt(index, itemList);
			MenuDataStore.setLineAt(index, choiceLabels);
			MenuDataStore.setNotesListAt(index, cartItemsList2);
			MenuDataStore.setCartLinesAt(index, cartLines);
			MenuDataStore.setGroupAt(index, choiceCodes);
			MenuDataStore.setDetailRowAt(index, itemPrices);
			MenuDataStore.setMapRowAt(index, itemVariationsByMenu);
			MenuDataStore.setItemMapAt(index, optionGroupsMap);
			MenuDataStore.setSectionMapAt(index, choiceMap);
			MenuDataStore.setOptionMapAt(index, addonMap);
			MenuDataStore.setExtraMapAt(index, choicesByKey);
			MenuDataStore.setNestedMapAt(index, optionsByChoice);
			MenuDataStore.setModifierMapAt(index, choicesByMenu);
			// This slot always receives a new empty map, whatever the activity holds.
			MenuDataStore.setChoiceMapAt(index,
					new HashMap<>());
			MenuDataStore.setPricingMapAt(index, categoriesByName);
			MenuDataStore.setSummaryRowAt(index, itemNotes);

			// The task has no result value; its output goes to MenuDataStore and
			// SharedPreferences.
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress view may already be gone, so it is only dismissed when it exists and
			// is still on screen.
			if (this.progressHud != null && this.progressHud.b()) {
				this.progressHud.a();
			}
		}

	}

}
