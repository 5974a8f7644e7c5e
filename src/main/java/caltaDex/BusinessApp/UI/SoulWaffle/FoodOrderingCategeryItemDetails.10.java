/*
 * Saves a menu item's chosen quantity, variation, choices and add-ons as an order entry in
 * MenuDataStore. The nested ProgressTask shows a progress HUD and, on a background thread, saves
 * the current location on first launch only. It then builds comma-separated order lines, regroups
 * choices and add-ons into keyed maps, and writes every value into MenuDataStore at one position.
 * The activity's public fields are the state the task reads, so the views, lists and the
 * uninitialised maps must be set before the task executes.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import data.AddonItem;
import app.menu.AppSettings;
import data.ChoiceEntry;
import data.ItemOption;
import app.menu.MenuDataStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import options.AddonOption;
import options.CategoryItem;
import options.ChoiceItem;
import options.OptionGroup;
import variation.ItemVariation;

public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {

	public String restaurantId;
	public String itemImage;
	public TextView categoryNameView;
	public TextView headerView;
	public TextView itemCostView;
	public TextView quantityView;
	public TextView categoryNameIdView;
	public String itemCode;
	public String itemPrice;
	public String itemTax;
	public String currencySymbol;
	public String customerId;
	public String userName;
	public String menuItemId;
	public String categoryName;
	public String storeName;
	public String discount;
	public String itemStatus;
	public String choiceLimit;
	public String timePeriodId;
	public String keyForm;
	public String itemId;
	public String categoryId;
	public String orderType;
	public String subCategoryId;
	public String locationId;
	public TextView titleView;
	public String errorText;
	public String childPrice;
	public String customTax;
	public String serviceCharge;
	/**
	 * Used as the MenuDataStore position only when keyForm equals "Order"; otherwise -1 is passed.
	 */
	public int orderPosition;
	public String deliveryFee;
	public EditText noteEdit;
	public String childValue;
	public String imageUrl;
	public String selectedSize;
	public String childDisplay;
	public String selectedOption;
	public ListView listView;
	public String secondaryVariation;
	public ItemVariation cartManager;
	public Typeface typeface;
	public String minQuantity;
	public String pageTitle;
	public String reorder;
	public String itemDescription;
	public MenuDataStore dataStore;
	public String description;
	public String thumbnailUrl;
	public List<AddonItem> addonList;
	public String itemType;
	public List<String> choiceNames;
	public TextView totalPriceView;
	/**
	 * Holds this activity, so it is available as a Context wherever one is needed.
	 */
	public final Context context = this;
	public List<CategoryItem> categoryItems = new ArrayList<>();
	public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
	public ArrayList<ChoiceItem> choiceItems = new ArrayList<>();
	public ArrayList<AddonOption> addonOptions = new ArrayList<>();
	public ArrayList<HashMap<String, String>> menuEntries = new ArrayList<>();
	public HashMap<String, OptionGroup> choiceMap = new HashMap<>();
	public ArrayList<String> itemIds = new ArrayList<>();
	public ArrayList<String> itemNames = new ArrayList<>();
	public ArrayList<String> choiceKeys = new ArrayList<>();
	public ArrayList<String> orderLines = new ArrayList<>();
	public HashMap<String, List<AddonItem>> addonMap = new HashMap<>();
	/**
	 * Saved as text through String.valueOf, so 4.5 becomes "4.5".
	 */
	public double basePrice;
	public List<String> optionIds;
	public HashMap<String, String> existingOptions;
	public HashMap<String, ArrayList<ChoiceItem>> choiceItemMap;
	public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowMap;
	public HashMap<String, ArrayList<AddonOption>> addOnsByKey;
	public HashMap<String, String> extraNotes;
	public HashMap<String, ArrayList<AddonItem>> addonMapByKey;
	public HashMap<String, ItemVariation> priceByKey;
	public HashMap<String, ArrayList<ChoiceEntry>> choiceListByKey;
	public HashMap<String, ArrayList<ItemOption>> itemOptionMap;
	public List<String> variationNames;

	/**
	 * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
	 * onPostExecute on the UI thread, so the HUD opens before the store writes and closes after
	 * them.
	 */
	public class ProgressTask extends AsyncTask<Void, Void, Void> {

		public KProgressHUD mProgressDialog;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			//Show ProgressUI

			mProgressDialog = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
			// Configures and shows the progress HUD before the background work starts;
			// onPostExecute dismisses it.
			mProgressDialog.e(1);
			mProgressDialog.f = 2;
			mProgressDialog.c(false);
			mProgressDialog.d(0.5F);
			mProgressDialog.f();
		}

		@Override
		public Void doInBackground(Void... params) {

			// A missing "firstTime" flag reads as false, so the block below runs once, until the
			// flag is committed as true.
			SharedPreferences firstTimerSP = getSharedPreferences(
					"FIRSTTIME", Context.MODE_PRIVATE);
			if (!firstTimerSP.getBoolean("firstTime", false)) {
				String savedLocationName = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
						.getString("LOCATIONNAME", "");
				SharedPreferences preferences = getSharedPreferences(
						"OLDLOCATION", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor2 = preferences.edit();
				// The clear is committed before the new values are put, so no key left from an
				// earlier save survives into the OLDLOCATION preferences.
				editor2.clear();
				editor2.commit();
				editor2.putString("LOCATIOONID",locationId);
				editor2.putString("LOCATIONNAME", savedLocationName);
				editor2.putString("ORDERTYPE", orderType);
				// AppSettings.load() runs before its static custom order type fields are read.
				AppSettings.load();
				editor2.putString("CUSTOMORDERTYPENAME", AppSettings.customOrderTypeName);
				editor2.putString("CUSTOMORDERTYPEID", AppSettings.customOrderTypeId);
				editor2.commit();
				// record the fact that the app has been started at
				// least once
				SharedPreferences.Editor editor1 = firstTimerSP.edit();
				editor1.putBoolean("firstTime", true);
				editor1.commit();
			}


			MenuDataStore dbDataStore=new MenuDataStore();
			
			// A new list per run, so lines from an earlier run are not carried over.
			orderLines=new ArrayList<String>();


			
			String itemQuantity = quantityView.getText().toString();

			// Commas in the description become spaces so the line keeps exactly six
			// comma-separated fields. For example, "Waffle,Berry", code "W12", item "7", quantity
			// "2" and category "3" give "Waffle Berry,W12,7,2,Item,3".
			String orderLine = itemDescription.replaceAll(",", " ")+ ","
					+ categoryNameIdView.getText().toString() + ","
					+ menuItemId + "," + itemQuantity
					+ "," + "Item" + "," + categoryId;

			orderLines.add(orderLine);

			// childDisplay may be null while secondaryVariation is set; the comparison below
			// accepts that.
			if ((!TextUtils.isEmpty(childDisplay) || !TextUtils.isEmpty(secondaryVariation))
					&& !"Select Variation".equalsIgnoreCase(childDisplay)) {
				// For example, childDisplay "Large" stores cartManager under itemId, but "select
				// variation" does not, even when secondaryVariation is set.
				priceByKey.put(itemId, cartManager);
			}

			choiceMap.clear();
			if (optionGroups.size() != 0) {
				for (int i = 0; i < optionGroups.size(); i++) {
					choiceMap.put(itemId, optionGroups.get(i));
				}
			}

			// These maps are reused fields, so clearing them drops entries from a previous run.
			// They must be non-null when the task executes.
			choiceItemMap.clear();
			choiceRowMap.clear();
			addOnsByKey.clear();

			for (int i = 0; i < choiceItems.size(); i++) {
				ArrayList<ChoiceItem> choiceList = choiceItemMap.get(choiceItems.get(i).groupKey);
				if (choiceList == null) {
					choiceList = new ArrayList<ChoiceItem>();
				}
				choiceList.add(choiceItems.get(i));
				// Choices sharing a groupKey are collected in the same list.
				choiceItemMap.put(choiceItems.get(i).groupKey, choiceList);
				if (choiceItems.get(i).isEnabled) {

					for (int j = 0; j < menuEntries.size(); j++) {
						for (int k = 0; k < addonOptions.size(); k++) {
							// Only enabled add-ons are matched. An entry matches when its
							// "OptionId1" equals the add-on's parentOptionId and its "OptionId"
							// equals optionId, both ignoring case. Both keys must be present in
							// every entry.
							if(addonOptions.get(k).isEnabled){
							if (menuEntries.get(j).get("OptionId1")
									.equalsIgnoreCase(addonOptions.get(k).parentOptionId)
									&& (menuEntries.get(j).get("OptionId").equalsIgnoreCase(
											addonOptions.get(k).optionId))){
								// Puts are keyed, by "ChoiceId1" and by optionId, so repeated
								// matches replace an entry rather than duplicate it.
								choiceRowMap.put(menuEntries.get(j).get(
										"ChoiceId1"), menuEntries);
								addOnsByKey.put(addonOptions.get(k).optionId,
										addonOptions);
							}
						}
						}
					}
				}
			}


			
			for (Map.Entry<String, ArrayList<ChoiceItem>> entry : choiceItemMap
					.entrySet()) {
				String key = entry.getKey();
				ArrayList<ChoiceItem> value = entry.getValue();
				for (ChoiceItem choiceCount : value) {
					String orderLine2;
					// isMandatory and isSelected are strings compared with "true" ignoring case,
					// so they must be non-null.
					if (choiceCount.isMandatory
							.equalsIgnoreCase("true")
							&& (choiceCount.isSelected
									.equalsIgnoreCase("true"))) {
						// The mandatory flag keeps the choiceId, and the selected flag keeps the
						// price. Whichever flag is false puts "0" in its field.
						orderLine2 = choiceCount.name + ","
								+ choiceCount.choiceId + "," + "Choice"
								+ "," + choiceCount.price;
					} else if (choiceCount.isMandatory
							.equalsIgnoreCase("true")) {
						orderLine2 = choiceCount.name + ","
								+ choiceCount.choiceId + "," + "Choice"
								+ "," + "0";
					} else if (choiceCount.isSelected
							.equalsIgnoreCase("true")) {
						// For example, a non-mandatory selected "Syrup" with id "5" and price
						// "1.50" gives "Syrup,0,Choice,1.50".
						orderLine2 = choiceCount.name + "," + "0"+ "," + "Choice"
								+ "," + choiceCount.price;
					} else 

					{
						// With neither flag set, the line still records the choice name, with "0"
						// for both id and price.
						orderLine2 = choiceCount.name + "," + "0" + "," + "Choice"
								+ "," + "0";
					}

					orderLines.add(orderLine2);
					// The label is added next to its order line, so choiceKeys and the choice
					// lines follow the same order.
					choiceKeys.add(choiceCount.label);
				}
			}

			int position = -1;
			// keyForm must be non-null here, since equalsIgnoreCase is called on it.
			if (keyForm.equalsIgnoreCase("Order")) {
				position = orderPosition;
			}
			// From here every gathered value goes to MenuDataStore at the same position. Some
			// writes use the dbDataStore instance and others use static methods.
			dbDataStore.setPriceAt(position, categoryNameView.getText()
					.toString());
			dbDataStore.setCodeAt(position, categoryNameIdView.getText()
					.toString());
			dbDataStore.setRemarkAt(position, timePeriodId);
			MenuDataStore.setTimeAt(position, childPrice);
			dbDataStore.setAddressAt(position, customTax);
			dbDataStore.setPhoneAt(position, serviceCharge);
			if ((reorder == null)
					&& (errorText == null || errorText
					.equalsIgnoreCase("1"))) {

			}

			dbDataStore.setTitleAt(position, itemCostView.getText()
					.toString());
			dbDataStore.setDescriptionAt(position, quantityView.getText()
					.toString());
			dbDataStore.setDateAt(position, totalPriceView.getText()
					.toString());
			dbDataStore.setCategoryAt(position, deliveryFee);
			dbDataStore.setImageAt(position, childValue);
			dbDataStore.setBrandAt(position, description);
			dbDataStore.setSizeAt(position, thumbnailUrl);
			dbDataStore.setUrlAt(position, String.valueOf(basePrice));
			// A fresh single-entry map keys the note text by itemId.
			HashMap<String, String> notesMap = new HashMap<String, String>();
			notesMap.put(itemId, noteEdit.getText().toString());
			MenuDataStore.setRowAt(position, notesMap);

			// These fields and maps are passed as they are. No copies are made here.
			MenuDataStore.setGroupedItemAt(position, addonMap);
			MenuDataStore.setEntryListAt(position, addonList);
			MenuDataStore.setLineAt(position, choiceNames);
			MenuDataStore.setNotesListAt(position, optionIds);

			MenuDataStore.setOrderLinesAt(position, orderLines);
			MenuDataStore.setGroupAt(position, choiceKeys);
			MenuDataStore.setDetailRowAt(position, extraNotes);
			MenuDataStore.setMapRowAt(position, priceByKey);
			MenuDataStore.setItemMapAt(position, addonMapByKey);
			MenuDataStore.setSectionMapAt(position, choiceListByKey);
			MenuDataStore.setOptionMapAt(position, itemOptionMap);
			MenuDataStore.setExtraMapAt(position, choiceItemMap);
			MenuDataStore.setNestedMapAt(position, choiceRowMap);
			MenuDataStore.setModifierMapAt(position, addOnsByKey);
			MenuDataStore.setPricingMapAt(position, choiceMap);
			MenuDataStore.setSummaryRowAt(position, existingOptions);

			// Void tasks have nothing to return.
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The HUD shown in onPreExecute may already be closed, so it is checked before
			// dismissing.
			if (mProgressDialog != null && mProgressDialog.b()) {
				// Runs on the UI thread after doInBackground has finished all its store writes.
				mProgressDialog.a();
			}
		}

	}

}
