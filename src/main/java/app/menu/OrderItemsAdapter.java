/*
 * Builds one list row per order line for an order screen, showing the item name with unit and tax
 * notes, the quantity, a summary of the chosen options and a computed total. The host screen picks
 * a constructor, which sets the screen mode and whether prices count as tax inclusive, and passes
 * lists indexed by list position. getView splits each comma-separated entry of the position's line
 * and loads that position's option, weight, link and instruction maps from MenuDataStore. It then
 * sums a base price, formats the total and caches the built view by position. After building a
 * view it looks up a pending free-item offer for the last selected item id and appends it with
 * addRow.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cart.ThemeSettings;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.menu.CartItem;
import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.UI.SoulWaffle.UserFoodOrderDetails;
import offers.db.BogoOfferDbHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Most state lives in fields that getView reloads for each position, so when a MenuDataStore list
 * is empty the map left by the previous position is still used for the next one.
 */
public class OrderItemsAdapter extends BaseAdapter {

	/**
	 * Order lines shown, one per list position; only its size is read here, through getCount.
	 */
	public ArrayList<String> items = new ArrayList<>();
	public LayoutInflater inflater;
	public Activity activity;
	/**
	 * For each position, the list of comma-separated entries that make up that order line;
	 * currentRow holds the list for the position being built.
	 */
	public ArrayList<ArrayList<String>> itemRows = new ArrayList<>();
	public ArrayList<String> currentRow = new ArrayList<>();
	/**
	 * Per-position flags; the text "true" marks the line as untaxed, and getView then adds " (No
	 * Tax)" after the name.
	 */
	public ArrayList<String> noTaxFlags = new ArrayList<>();
	/**
	 * Lists indexed by the same position as items: amounts gives a unit count, amountUnits its
	 * unit label, taxPercents a percentage and taxLabels an optional name for that tax.
	 */
	public ArrayList<String> amounts, amountUnits, taxPercents,taxLabels;
	/**
	 * taxInclusive is "Yes" only from the UserFoodOrderDetails constructor; it decides whether the
	 * total is multiplied by the displayed quantity.
	 */
	public String textColor, fontFamily, taxRate, taxInclusive;
	public Typeface typeface;
	public String fontPath;
	/**
	 * Maps keyed by item id and reloaded from MenuDataStore for each position: simpleOptions holds
	 * single-price options and weightedItems holds entries priced by weight.
	 */
	public HashMap<String, ThemeSettings> simpleOptions = new HashMap<>();
	public HashMap<String, MenuItem2> weightedItems = new HashMap<>();
	HashMap<String, ArrayList<CartItem>> itemz = new HashMap<>();
	HashMap<String, ArrayList<StoredValue>> itemTypeList = new HashMap<>();

	/**
	 * Static, so shared by all instances; each built view is stored at its position index.
	 */
	public static ArrayList<View> cachedViews = new ArrayList<>();

	/**
	 * selectedItemId keeps the id of the last Item entry whose id parses as a UUID, across
	 * positions, and drives the free-offer lookup; screenMode is "success", "order" or
	 * "orderview".
	 */
	public String selectedItemId = null, totalPrice = null, whiteBackground, screenMode;
	/**
	 * Built views keyed by the position as a string; getView returns a cached view instead of
	 * building it again.
	 */
	public HashMap<String, View> viewCache;
	/**
	 * Count of views built since the last constructor ran; a value of zero makes getView clear
	 * cachedViews.
	 */
	public static int cachedViewCount = 0;
	/**
	 * Special instructions keyed by item id, appended to the options text.
	 */
	public HashMap<String, String> instructions = new HashMap<>();
	HashMap<String, ArrayList<ReportEntry>> modifers;
	/**
	 * Extras keyed by item id. lonestarOptions, keyed by option id, replaces subOptions as the
	 * source of linked choices when app_id equals app_id_lonestar.
	 */
	public HashMap<String, ArrayList<OptionItem2>> itemOptions = new HashMap<>(), lonestarOptions = new HashMap<>() ;
	/**
	 * Link records keyed by choice id; each map is read through the keys OptionId, OptionName,
	 * OptionId1 and ChoiceId1.
	 */
	public HashMap<String, ArrayList<HashMap<String, String>>> optionLinks = new HashMap<>();
	/**
	 * Linked choice entries keyed by option id, used when app_id differs from app_id_lonestar.
	 */
	public HashMap<String, ArrayList<OptionItem>> subOptions = new HashMap<>();

	/**
	 * Leaves activity, inflater, viewCache and the per-position lists unset, so these fields must
	 * be assigned before getView or addRow runs.
	 */
	public OrderItemsAdapter() {
	}

	/**
	 * Constructor for the order details screen: white background, tax-inclusive pricing and empty
	 * amount lists, so no unit scaling applies and noTaxFlags stays empty.
	 */
	public OrderItemsAdapter(UserFoodOrderDetails activity,
							 ArrayList<String> items,
							 ArrayList<ArrayList<String>> mItemRows,
							 String fontFamily, String textColor) {
		this.whiteBackground = "yes";
		this.screenMode = "success";
		Object tagsInstance = MenuDataStore.instance;
		this.activity = activity;
		this.itemRows = mItemRows;
		this.items = items;
		// Resets the shared counter so the first getView of this adapter clears the static
		// cachedViews.
		cachedViewCount = 0;
		this.textColor = textColor;
		this.fontFamily = fontFamily;
		viewCache = new HashMap<>();
		this.itemRows = mItemRows;
		// With "Yes", getView takes the first entry's amount as the base price and does not
		// multiply by quantity.
		this.taxInclusive = "Yes";
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.amounts = new ArrayList<>();
		this.taxPercents = new ArrayList<>();
		this.amountUnits = new ArrayList<>();
	}

	/**
	 * Constructor for the submit screen: tax notes and unit counts come from the passed
	 * per-position lists, and "No" makes each total the price times the quantity.
	 */
	public OrderItemsAdapter(SubmitOrder context, ArrayList<String> items,
							 ArrayList<ArrayList<String>> mItemRows,
							 String textColor, int wintercolor,
							 String fontFamily,
							 ArrayList<String> noTaxFlags,
							 String taxRate, ArrayList<String> amounts,
							 ArrayList<String> unusedValues,
							 ArrayList<String> amountUnits,
							 ArrayList<String> taxPercents,
							 ArrayList<String> taxLabels
	) {
		this.screenMode = "order";
		Object tagsInstance = MenuDataStore.instance;
		this.activity = context;
		this.items = items;
		cachedViewCount = 0;
		this.viewCache = new HashMap<>();
		this.itemRows = mItemRows;
		this.textColor = textColor;
		this.fontFamily = fontFamily;
		this.noTaxFlags = noTaxFlags;
		this.taxRate = taxRate;
		this.amounts = amounts;
		this.amountUnits = amountUnits;
		this.taxInclusive = "No";
		this.taxPercents = taxPercents;
		this.taxLabels = taxLabels;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Constructor for the order view screen; in "orderview" mode getView shows units and quantity
	 * but no tax notes, so noTaxFlags stays empty and taxPercents and taxLabels stay null.
	 */
	public OrderItemsAdapter(OrderView context, ArrayList<String> items,
							 ArrayList<ArrayList<String>> mItemRows,
							 String textColor, int wintercolor,
							 String fontFamily,
							 ArrayList<String> amounts,
							 ArrayList<String> unusedValues,
							 ArrayList<String> amountUnits) {
		Object tagsInstance = MenuDataStore.instance;
		this.screenMode = "orderview";
		this.activity = context;
		this.items = items;
		cachedViewCount = 0;
		this.viewCache = new HashMap<>();
		this.itemRows = mItemRows;
		this.textColor = textColor;
		this.fontFamily = fontFamily;
		this.taxInclusive = "No";
		this.amounts = amounts;
		this.amountUnits = amountUnits;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Same wiring as the SubmitOrder constructor for any FragmentActivity, but with screenMode
	 * "success".
	 */
	public OrderItemsAdapter(FragmentActivity context, ArrayList<String> items,
							 ArrayList<ArrayList<String>> mItemRows,
							 String textColor, int wintercolor,
							 String fontFamily,
							 ArrayList<String> noTaxFlags,
							 String taxRate, ArrayList<String> amounts,
							 ArrayList<String> unusedValues,
							 ArrayList<String> amountUnits,
							 ArrayList<String> taxPercents,
							 ArrayList<String> taxLabels
	) {
		this.screenMode = "success";
		Object tagsInstance = MenuDataStore.instance;
		this.activity = context;
		this.items = items;
		cachedViewCount = 0;
		this.viewCache = new HashMap<>();
		this.itemRows = mItemRows;
		this.textColor = textColor;
		this.fontFamily = fontFamily;
		this.noTaxFlags = noTaxFlags;
		this.taxRate = taxRate;
		this.amounts = amounts;
		this.amountUnits = amountUnits;
		this.taxInclusive = "No";
		this.taxPercents = taxPercents;
		this.taxLabels = taxLabels;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends a two-column line to productTable: the name takes the spare width with weight 1, and
	 * the value wraps its text on the right.
	 */
	public void addRow(String nutrition, String value, TableLayout productTable) {
		float scaler = (this.activity.getResources().getDimension(R.dimen.text_size));
		// getDimension returns pixels; dividing by density gives the number passed to setTextSize,
		// which reads it as sp. For example, 32 px at density 2 gives 16.
		int scalerInt = (int) (scaler / this.activity.getResources().getDisplayMetrics().density);
		LinearLayout productRow = new LinearLayout(this.activity);
		productRow.setPadding(15, 0, 25, 0);
		TextView productName = new TextView(this.activity);
		TextView productCost = new TextView(this.activity);
		productName.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
		productCost.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
		productName.setPadding(5, 0, 0, 0);
		productCost.setPadding(0, 0, 5, 0);
		productName.setText(nutrition);
		productCost.setTextSize(scalerInt);
		productCost.setText(value);
		productName.setTextSize(scalerInt);
		// An unknown non-empty font name leaves fontPath at its previous value; if none was set,
		// no font is applied.
		if (!fontFamily.equalsIgnoreCase("")) {
			if (fontFamily.equalsIgnoreCase("Arial")) {
				this.fontPath = "fonts/arial.ttf";
			} else if (fontFamily.equalsIgnoreCase("Courier New")) {
				this.fontPath = "fonts/courier new.ttf";
			} else if (fontFamily.equalsIgnoreCase("Georgia")) {
				this.fontPath = "fonts/georgia regular.ttf";
			} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
				this.fontPath = "fonts/times new roman regular.ttf";
			} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
				this.fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontFamily.equalsIgnoreCase("Verdana")) {
				this.fontPath = "fonts/verdana regular.ttf";
			}
			else if (fontFamily.equalsIgnoreCase("Cambria")) {
				this.fontPath = "fonts/cambria.ttf";
			}
			else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
				this.fontPath = "fonts/franklin gothic book.ttf";
			}
			// fontPath is a field, so a path chosen in an earlier call still applies here.
			if (this.fontPath != null) {
				this.typeface = Typeface.createFromAsset(
						this.activity.getAssets(), this.fontPath);
				productName.setTypeface(this.typeface);
				productCost.setTypeface(this.typeface);
			}
		}
		LinearLayout.LayoutParams idParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		LinearLayout.LayoutParams quantityParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		productRow.addView(productName, idParam);
		productRow.addView(productCost, quantityParam);
		productTable.addView(productRow, productParams);
	}

	/**
	 * Returns true when UUID.fromString accepts the text; a malformed or null string makes it
	 * throw, the exception is caught and the result stays false.
	 */
	public boolean isUuid(String potentialUUID){
		// Here we are trying to decide if this string indicates a UUID or not.
		boolean status = false;
		try{
			status = UUID.fromString(potentialUUID) != null ;
		}catch (Exception e){
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Row count follows items, so itemRows and any non-empty per-position list must have an entry
	 * for every position shown.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself rather than an item object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Returns 0 for every row, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds the row at position, or returns it from viewCache; as side effects a build also
	 * updates currentRow, the per-position maps, selectedItemId and totalPrice.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (viewCache.containsKey(String.valueOf(position))) {
			// The per-instance cache answers, so a view built by another adapter or for another
			// position is never returned.
			return viewCache.get(String.valueOf(position));
		}
		// Inflated with a null root, so parent is not used and the layout root's own layout
		// parameters are not applied.
		View mainView = this.inflater.inflate(
				R.layout.order_items_list, null, false);
		// The static list is shared by every adapter; it is cleared on the first view built after
		// an adapter is created, and padded so the view is stored at its own position.
		if (cachedViewCount == 0) {
			cachedViews.clear();
		}
		while (cachedViews.size() <= position) {
			cachedViews.add(null);
		}
		cachedViews.set(position, mainView);
		cachedViewCount++;
		// An empty itemRows leaves currentRow as it was, so the previous position's entries are
		// drawn again.
		if(itemRows.size()!=0) {
			currentRow = itemRows.get(position);
		}
		// Each MenuDataStore list is indexed by position. An empty list keeps the previous map,
		// and a non-empty list with no entry at this position throws. The copy constructor makes
		// the field its own map object rather than the store's.
		if (MenuDataStore.getMapRows().size() != 0) {
			simpleOptions = new HashMap<>(MenuDataStore.getMapRows().get(position));
		}
		if (MenuDataStore.getPricingMaps().size() != 0) {
			weightedItems = new HashMap<>(MenuDataStore.getPricingMaps().get(position));
		}
		if (MenuDataStore.getItemMaps().size() != 0) {
			itemz = new HashMap<>(MenuDataStore.getItemMaps().get(position));
		}
		if (MenuDataStore.getSectionMaps().size() != 0) {
			itemTypeList = new HashMap<>(MenuDataStore.getSectionMaps().get(position));
		}
		if (MenuDataStore.getOptionMaps().size() != 0) {
			modifers = new HashMap<>(MenuDataStore.getOptionMaps().get(position));
		}
		if (MenuDataStore.getExtraMaps().size() != 0) {
			itemOptions = new HashMap<>(MenuDataStore.getExtraMaps().get(position));
		}
		if (MenuDataStore.getNestedMaps().size() != 0) {
			optionLinks = new HashMap<>(MenuDataStore.getNestedMaps().get(position));
		}
		// The app_id resource picks the source of linked choices: modifier maps go into subOptions
		// normally, and choice maps go into lonestarOptions when app_id equals app_id_lonestar.
		if(! activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))){
			if (MenuDataStore.getModifierMaps().size() != 0) {
				subOptions = new HashMap<>(MenuDataStore.getModifierMaps().get(position));
			}
		}else{
			if (MenuDataStore.getChoiceMaps().size() != 0) {
				lonestarOptions = new HashMap<>(MenuDataStore.getChoiceMaps().get(position));
			}
		}

		if (MenuDataStore.getRows().size() != 0) {
			instructions = new HashMap<>(MenuDataStore.getRows().get(position));
		}

		// Collects the option summary for every entry of the line; it is shown once, in the extra
		// table row added at the last entry.
		StringBuilder options = new StringBuilder();
		TableLayout listItems = (TableLayout) mainView
				.findViewById(R.id.itemstable);
		SharedPreferences settings = this.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		String appId = settings.getString("AppId", "");
		// A stored AppId equal to the literal "YOUR_APP_ID" also forces the white background.
		if (appId.equalsIgnoreCase("YOUR_APP_ID")) {
			listItems.setBackgroundColor(-1);//-1 for white background
		}
		if (this.whiteBackground != null) {
			if (this.whiteBackground.equalsIgnoreCase("yes")) {
				listItems.setBackgroundColor(-1);//-1 for white background
			}
		}

		AppSettings.instance();
		// Currency symbol from preferences, "$" when unset; it is removed from amounts and put
		// before displayed prices.
		String currency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
		TextView tv1 = (TextView) mainView.findViewById(R.id.text1);
		TextView tv2 = (TextView) mainView.findViewById(R.id.text2);
		TextView tv3 = (TextView) mainView.findViewById(R.id.text3);
		TextView tv4 = (TextView) mainView.findViewById(R.id.text4);

		// temp joins the names of the entries seen so far; basePrice sums the price of every entry
		// in the line before the quantity is applied.
		String temp = null;
		double basePrice = 0;
		// One pass per entry of the order line; tv1 to tv4 are the same views on every pass, so
		// later entries overwrite their text.
		for (int y=0; y < currentRow.size(); y++) {
			TableRow tr = new TableRow(activity);
			TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			// The options text uses this fixed width in the first cell of its row.
			int myOrdersOptionsWidth = (int)this.activity.getResources().getDimension(R.dimen.my_orders_options_text_width);
			TableRow.LayoutParams tvParams1 = new TableRow.LayoutParams(myOrdersOptionsWidth,TableRow.LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams tvParams3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1);
			TableRow.LayoutParams tvParams4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1);
			TableRow.LayoutParams tvParams5 = new TableRow.LayoutParams(25,25,1);
			TextView tv5 = new TextView(activity);
			tv5.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);


			// Same font-name mapping as addRow; tv4 is not given the typeface.
			if (! fontFamily.equalsIgnoreCase("")) {

				if (fontFamily.equalsIgnoreCase("Arial")) {
					this.fontPath = "fonts/arial.ttf";
				} else if (fontFamily.equalsIgnoreCase("Courier New")) {
					this.fontPath = "fonts/courier new.ttf";
				} else if (fontFamily.equalsIgnoreCase("Georgia")) {
					this.fontPath = "fonts/georgia regular.ttf";
				} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
					this.fontPath = "fonts/times new roman regular.ttf";
				} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
					this.fontPath = "fonts/Trebuchet MS.ttf";
				} else if (fontFamily.equalsIgnoreCase("Verdana")) {
					this.fontPath = "fonts/verdana regular.ttf";
				}else if (fontFamily.equalsIgnoreCase("Cambria")) {
					this.fontPath = "fonts/cambria.ttf";
				}else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
					this.fontPath = "fonts/franklin gothic book.ttf";
				}
				if (this.fontPath != null) {
					this.typeface = Typeface.createFromAsset(
							this.activity.getAssets(), this.fontPath);

					tv1.setTypeface(this.typeface);
					tv2.setTypeface(this.typeface);
					tv3.setTypeface(this.typeface);
					tv5.setTypeface(this.typeface);
				}
			}
			// textColor must be empty or a string Color.parseColor accepts, such as "#333333"; any
			// other value makes parseColor throw.
			if (! textColor.equalsIgnoreCase("")) {
				tv1.setTextColor(Color.parseColor(textColor));
				tv2.setTextColor(Color.parseColor(textColor));
				tv3.setTextColor(Color.parseColor(textColor));
				tv4.setTextColor(Color.parseColor(textColor));
				tv5.setTextColor(Color.parseColor(textColor));
			}

			// Entry fields are name, id, amount, quantity, type and an optional sixth field; fewer
			// than five fields throws ArrayIndexOutOfBoundsException. Commas in a name are stored
			// as "^" or "*&" so the split is not broken, and are restored here, so "Mac^Cheese"
			// becomes "Mac,Cheese".
			String itemDetails[] = currentRow.get(y).split(",");
			int len = itemDetails.length;
			String itemName;
			if(itemDetails[0].contains("^")){
				itemName = itemDetails[0].replace("^", ",");
			}else {
				itemName = itemDetails[0];
			}
			String itemAmount = itemDetails[2];
			String qnty = itemDetails[3];
			String optionType = itemDetails[4];
			// Only an Item entry whose id parses as a UUID updates selectedItemId; other entries
			// leave the earlier value in place.
			if(optionType.equalsIgnoreCase("Item") && isUuid(itemDetails[1])){
				selectedItemId = itemDetails[1];
			}
			String itemId = itemDetails[1];
			String fName = null;
			if(len > 5){
				fName = itemDetails[5];
			}
			if (itemName.contains("*&")) {
				itemName = itemName.replace("*&", ",");
			}
			// The currency symbol is removed, whatever its length; with "$" a value "$4.50"
			// becomes "4.50".
			if (itemAmount.contains(currency)) {
				itemAmount = itemAmount.replace(currency, "");
			}
			// Only Item entries keep their own amount, and an empty one becomes "0.00" so
			// parseDouble does not fail; every other type is priced at 0.00 here and gets its
			// price from the option maps below.
			if(optionType.equalsIgnoreCase("Item")) {
				if (itemAmount.equalsIgnoreCase("") || itemAmount.equalsIgnoreCase("0.00")) {
					basePrice += 0;
					itemAmount = "0.00";
				}
			}else{
				itemAmount = "0.00";
			}

			// Unit count applied to the options of this row; items use their own unit count
			double numberOfUnits = 0, poundsWeight = 0;
			// In "No" mode an Item adds its amount, multiplied by amounts[position] when
			// amountUnits[position] is non-empty; other types only record that unit count to scale
			// their option prices. In "Yes" mode only the first entry's amount is used, and it
			// replaces basePrice. Example in "No" mode: amount "4.50" with amounts "2" and a unit
			// set adds 9.00.
			if (! TextUtils.isEmpty(this.taxInclusive)) {
				if (this.taxInclusive.equalsIgnoreCase("No")) {
					if(optionType.equalsIgnoreCase("Item")) {
						double itemUnits = 0;
						if (this.amounts.size() == 0 || (this.amountUnits.size() == 0 ||TextUtils.isEmpty(this.amountUnits.get(position)))) {
							//Do nothing
						} else {
							itemUnits = Double.parseDouble(this.amounts.get(position));
						}
						double myprice = Double.parseDouble(itemAmount);
						if (itemUnits != 0) {
							myprice = myprice * itemUnits;
						}
						basePrice = basePrice + myprice;
					}else{
						if (this.amounts.size() == 0 || (this.amountUnits.size() == 0 ||TextUtils.isEmpty(this.amountUnits.get(position)))) {
							//Do nothing
						} else {
							numberOfUnits = Double.parseDouble(this.amounts.get(position));
						}
					}
				} else {
					if (y == 0) {
						basePrice = Double.parseDouble(itemAmount);
					}
				}
			}
			// A weighted entry adds its price, times numberOfUnits when that is set, and an
			// options note with the weight converted to pounds.
			if (this.weightedItems.get(itemId) != null) {

				MenuItem2 tempItem = this.weightedItems.get(itemId);
				if (tempItem != null) {
					// getPrice, and getWeight below, must return numeric text, or parseDouble
					// throws.
					double weightAmount = Double.parseDouble(tempItem.getPrice());
					if (numberOfUnits != 0) {
						weightAmount = weightAmount * numberOfUnits;
					}
					basePrice = basePrice + weightAmount;
					double variable = 0.0;

					// Multiplier from the unit to pounds; an unlisted or empty unit gives 0, so
					// the note reads 0.0 Pounds.
					if (!TextUtils.isEmpty(this.weightedItems.get(itemId).getUnit())) {
						if (this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("Pounds")
								|| this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("Pound")
								|| this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("Lbs")) {
							variable = 1;
						} else if (this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("Oz")) {
							variable = 0.0625;
						} else if (this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("gm")) {
							variable = 0.00220462;
						} else if (this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("kg")) {
							variable = 2.20462;
						} else if (this.weightedItems.get(itemId).getUnit()
								.equalsIgnoreCase("tons")) {
							variable = 2204.62;
						} else {
							variable = 0.0;
						}
					} else {
						variable = 0;
					}
					// Weight times quantity times the multiplier, rounded to two places through
					// DecimalFormat. For weight "8" in "Oz" with quantity "2": 16 × 0.0625 = 1.0,
					// noted as "8Oz x 2(1.0 Pounds), ".
					double weightAdded = (Double.parseDouble(this.weightedItems.get(itemId).getWeight()));
					double poundsAdded = (weightAdded * Double.parseDouble(qnty));
					DecimalFormat df = new DecimalFormat("0.00");
					poundsWeight = Double.parseDouble(df
							.format(poundsAdded * variable));
					options.append(tempItem.getWeight() + tempItem.getUnit() + " x " + qnty + "(" + poundsWeight
							+ " Pounds)"
							+ ", ");
				}
			}

			// Non-lonestar path: the item's extras are priced and described by four portion and
			// quantity cases; when the item has no extras, a simple option for the item id adds
			// its price instead.
			if(! this.activity.getString(R.string.app_id).equalsIgnoreCase(this.activity.getString(R.string.app_id_lonestar))) {
				if (this.itemOptions.get(itemId) != null) {
					for (OptionItem2 optionItem : this.itemOptions.get(itemId)) {
						// Portion and quantity both enabled: adds (portion + quantity) × price,
						// where price is scaled by numberOfUnits when that is non-zero. For
						// example, portion 1, quantity 2 and price 0.50 add 1.50.
						if (optionItem.getPortionEnabled().equalsIgnoreCase("true") && optionItem.getQuantityEnabled().equalsIgnoreCase("true")) {
							options.append(" " + optionItem.getQuantity() + " "
									+ optionItem.getName() + " " + optionItem.getPortion() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice
									+ ((Double.parseDouble(optionItem.getPortion()) + Double.parseDouble(optionItem.getQuantity()))
									* optionQuantity);
						} else if (optionItem.getPortionEnabled().equalsIgnoreCase("true")) {
							// Portion only: adds portion × price, so portion 2 at 0.75 adds 1.50.
							options.append(" " + optionItem.getName() + " "
									+ optionItem.getPortion() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + (Double.parseDouble(optionItem.getPortion()) * optionQuantity);

						} else if (!optionItem.getQuantityEnabled().equalsIgnoreCase("true")) {
							// Neither enabled: adds the price once, scaled by numberOfUnits when
							// that is set.
							options.append(" " + optionItem.getName() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + optionQuantity;
						} else {
							// Quantity only: adds quantity × price.
							options.append(" " + optionItem.getQuantity() + " "
									+ optionItem.getName() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + (Double.parseDouble(optionItem.getQuantity()) * optionQuantity);
						}
						// For a choice with linked options, the trailing comma is removed so the
						// linked names read as a suffix: " Cheese, " becomes " Cheese ", then "
						// Cheese /Sauce:Ranch, ".
						if (optionItem.hasLinkedOptions()) {
							if (this.optionLinks.get(optionItem.getChoiceId()) != null) {
								options.deleteCharAt(options.length() - 2);
								for (HashMap<String, String> linkedOption : this.optionLinks.get(optionItem.getChoiceId())) {
									// Only links whose OptionId1 and ChoiceId1 match this choice
									// are followed; each subOptions entry with the linked OptionId
									// adds its price and name.
									if (linkedOption.get("OptionId1").equalsIgnoreCase(optionItem.getOptionId())
											&& linkedOption.get("ChoiceId1").equalsIgnoreCase(optionItem.getChoiceId())) {
										if(this.subOptions.get(linkedOption.get("OptionId"))!=null) {
											options.append("/" + linkedOption.get("OptionName") + ":");
											for (OptionItem otherOption : this.subOptions.get(linkedOption.get("OptionId"))) {
												if (linkedOption.get("OptionId").equalsIgnoreCase(otherOption.getOptionId())) {
													basePrice = basePrice + Double.parseDouble(otherOption.getPrice());
													options.append(otherOption.getName() + ", ");
												}
											}
										}
									}
								}
							}
						}
					}
				} else {
					// Simple options are read through ThemeSettings: getFontName supplies the
					// price and getButtonColor the shown text. An Item entry multiplies the price
					// by amounts[position] when a unit is set.
					if (this.simpleOptions != null) {
						if (this.simpleOptions.size() != 0) {
							ThemeSettings simpleOption = this.simpleOptions.get(itemId);
							if (simpleOption != null) {
								if(optionType.equalsIgnoreCase("Item")) {
									double optionQuantity = 0;
									if (this.amounts.size() == 0 || (this.amountUnits.size() == 0 ||TextUtils.isEmpty(this.amountUnits.get(position)))) {
										//Do Nothing
									} else {
										optionQuantity = Double.parseDouble(this.amounts.get(position));
									}
									if (optionQuantity != 0) {
										basePrice = basePrice
												+ (optionQuantity * Double.parseDouble(simpleOption.getFontName()));
									} else {
										basePrice = basePrice
												+ Double.parseDouble(simpleOption.getFontName());
									}
								}else{
									basePrice = basePrice + Double.parseDouble(simpleOption.getFontName());
								}

								options.append(simpleOption.getButtonColor()
										+ ", ");
							}
						}
					}

				}
			}else {
				// Lonestar path: the same four pricing cases, but linked choices come from
				// lonestarOptions and no OptionId1 or ChoiceId1 match is required.
				if (this.itemOptions.get(itemId) != null) {
					for (OptionItem2 optionItem : this.itemOptions.get(itemId)) {
						if (optionItem.getPortionEnabled().equalsIgnoreCase("true") && optionItem.getQuantityEnabled().equalsIgnoreCase("true")) {
							options.append(" " + optionItem.getQuantity() + " " + optionItem.getName() + " " + optionItem.getPortion() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + ((Double.parseDouble(optionItem.getPortion()) + Double.parseDouble(optionItem.getQuantity())) * optionQuantity);
						} else if (optionItem.getPortionEnabled().equalsIgnoreCase("true")) {
							options.append(" " + optionItem.getName() + " " + optionItem.getPortion() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + (Double.parseDouble(optionItem.getPortion()) * optionQuantity);

						} else if (!optionItem.getQuantityEnabled().equalsIgnoreCase("true")) {
							options.append(" " + optionItem.getName() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + optionQuantity;
						} else {
							options.append(" " + optionItem.getQuantity() + " " + optionItem.getName() + ", ");
							double optionQuantity = numberOfUnits != 0 ? (numberOfUnits * Double.parseDouble(optionItem.getPrice())) : Double.parseDouble(optionItem.getPrice());
							basePrice = basePrice + (Double.parseDouble(optionItem.getQuantity()) * optionQuantity);
						}

						if (optionItem.hasLinkedOptions()) {
							if (this.optionLinks.get(optionItem.getChoiceId()) != null) {
								options.deleteCharAt(options.length() - 2);
								for (HashMap<String, String> linkedOption : this.optionLinks.get(optionItem.getChoiceId())) {
									// Each link whose OptionId has entries in lonestarOptions adds
									// every entry carrying that option id.
									if (this.lonestarOptions.get(linkedOption.get("OptionId")) != null) {
										options.append("/" + linkedOption.get("OptionName") + ":");
										for (OptionItem2 otherOption : this.lonestarOptions.get(linkedOption.get("OptionId"))) {
											if (linkedOption.get("OptionId").equalsIgnoreCase(otherOption.getOptionId())) {
												basePrice = basePrice + Double.parseDouble(otherOption.getPrice());
												options.append(otherOption.getName() + ", ");
											}
										}
									}

								}
							}
						}
					}
				} else {
					// Same simple-option pricing as in the non-lonestar branch.
					if (this.simpleOptions != null) {
						if (this.simpleOptions.size() != 0) {
							ThemeSettings simpleOption = this.simpleOptions.get(itemId);
							if (simpleOption != null) {
								if(optionType.equalsIgnoreCase("Item")) {
									double optionQuantity = 0;
									if (this.amounts.size() == 0 || (this.amountUnits.size() == 0 ||TextUtils.isEmpty(this.amountUnits.get(position)))) {
										//Do Nothing
									} else {
										optionQuantity = Double.parseDouble(this.amounts.get(position));
									}
									if (optionQuantity != 0) {
										basePrice = basePrice
												+ (optionQuantity * Double.parseDouble(simpleOption.getFontName()));
									} else {
										basePrice = basePrice
												+ Double.parseDouble(simpleOption.getFontName());
									}
								}else{
									basePrice = basePrice + Double.parseDouble(simpleOption.getFontName());
								}

								options.append(simpleOption.getButtonColor()
										+ ", ");
							}
						}
					}

				}
			}
			// Non-empty instructions are appended with a line break after them.
			if(this.instructions.get(itemId)!=null) {
				if (!TextUtils.isEmpty(this.instructions.get(itemId))) {
					options.append("Instructions: " + this.instructions.get(itemId) + ", \n");
				}
			}
			// In "orderview" mode an Item entry sets only the name and quantity; no options row is
			// added, though the price columns are still filled after the loop.
			if (this.screenMode.equalsIgnoreCase("orderview")) {
				if(optionType.equalsIgnoreCase("Item")) {
					String units = "";
					// Units prefix: amount "2" with unit "kg" gives "(2kg) ", and the text "null"
					// counts as no unit. Html.fromHtml decodes markup, and string concatenation
					// keeps only its plain text.
					if (this.amounts.size()==0 || (this.amountUnits.size()==0 ||this.amountUnits.get(position).equalsIgnoreCase("null") || this.amountUnits.get(position).equalsIgnoreCase(""))) {
						//DO nothing
					} else {
						units = "(" + this.amounts.get(position)+"" + this.amountUnits.get(position) + ") ";
					}
					tv1.setText(units+Html.fromHtml(itemName));
					tv2.setText(qnty);
				}

			} else{
				if(optionType.equalsIgnoreCase("Item")) {
					String units = "";
					if ((this.amounts.size()==0 || this.amountUnits.size()==0) || (this.amountUnits.get(position).equalsIgnoreCase("null") || this.amountUnits.get(position).equalsIgnoreCase(""))) {
						//DO nothing
					} else {
						units = "(" + this.amounts.get(position)+"" + this.amountUnits.get(position) + ") ";
					}
					// Tax note: a "true" flag gives " (No Tax)". Otherwise a positive line percent
					// gives " (8.25% Tax)", or " ( VAT: 8.25%)" when a label is set. Failing that,
					// a non-empty taxRate gives " (Tax 7%)", because "#.##" drops trailing zeros.
					if (this.noTaxFlags.size() != 0) {
						if (this.noTaxFlags.get(position).equalsIgnoreCase("true")) {
							tv1.setText(units+Html.fromHtml(itemName)
									+ " (No Tax)");
						} else {
							double taxInPercent  = 0;
							DecimalFormat format;
							if (this.taxPercents.size()!=0) {
								if (Double.parseDouble(this.taxPercents.get(position)) > 0) {
									format = new DecimalFormat("#.##");
									taxInPercent  = Double.parseDouble(this.taxPercents.get(position));
									if (TextUtils.isEmpty(this.taxLabels.get(position))) {
										tv1.setText(units+Html.fromHtml(itemName)
												+ " ("
												+ format.format(taxInPercent )
												+ "% Tax)");
									}else{
										tv1.setText(units+Html.fromHtml(itemName)
												+ " ( "
												+ this.taxLabels.get(position)
												+": "
												+ format.format(taxInPercent)
												+ "%)");
									}
								}else{
									if (TextUtils.isEmpty(this.taxRate)) {
										tv1.setText(units+Html.fromHtml(itemName));
									} else {
										format = new DecimalFormat("#.##");
										taxInPercent = Double.parseDouble(this.taxRate);
										tv1.setText(units+Html.fromHtml(itemName)
												+ " (Tax "
												+ format.format(taxInPercent)
												+ "%)");
									}
								}
							}else{
								if (TextUtils.isEmpty(this.taxRate)) {
									tv1.setText(units+Html.fromHtml(itemName));
								} else {
									format = new DecimalFormat("#.##");
									taxInPercent = Double.parseDouble(this.taxRate);
									tv1.setText(units+Html.fromHtml(itemName)
											+ " (Tax "
											+ format.format(taxInPercent)
											+ "%)");
								}
							}

						}
					} else {
						tv1.setText(units+Html.fromHtml(itemName));
					}
					// The quantity text set here is parsed again for the total after the loop.
					tv2.setText(qnty);
					// The options row is built only when this position has simple options or
					// weighted items, and only at the last entry; the two branches below differ
					// only in how temp is extended.
					if (this.simpleOptions != null || this.weightedItems.get(itemId)!=null) {
						if(this.simpleOptions.size()!=0 || this.weightedItems.size()!=0) {
							if (temp != null && ! temp.equalsIgnoreCase("")) {
								temp = temp + ", " + itemName;
								if (y == currentRow.size() - 1) {
									TextView dummy = new TextView(activity);
									if(options.length()!=0) {
										// Removes the comma of the final ", ", so " Cheese, Bacon,
										// " becomes " Cheese, Bacon ".
										options.deleteCharAt(options.length() - 2);
									}
									dummy.setText(options.toString());
									dummy.setPadding(10, 0, 5, 0);
									// The options text is smaller than the main text: scaled sizes
									// 16, 24 and 28 become 14, 22 and 24, and any other value
									// gives 14.
									float optionsTextSize = this.activity.getResources().getDimension(R.dimen.text_size);
									int scalerInt = (int) (optionsTextSize / this.activity.getResources().getDisplayMetrics().density);
									switch (scalerInt) {
										case 16: {
											optionsTextSize = 14;
											break;
										}
										case 24: {
											optionsTextSize = 22;
											break;
										}
										case 28: {
											optionsTextSize = 24;
											break;
										}
										default: {
											optionsTextSize = 14;
											break;
										}
									}
									dummy.setTextSize(optionsTextSize);
									TextView dummy2 = new TextView(activity);
									if (!fontFamily.equalsIgnoreCase("")) {

										if (fontFamily.equalsIgnoreCase("Arial")) {
											this.fontPath = "fonts/arial.ttf";
										} else if (fontFamily.equalsIgnoreCase("Courier New")) {
											this.fontPath = "fonts/courier new.ttf";
										} else if (fontFamily.equalsIgnoreCase("Georgia")) {
											this.fontPath = "fonts/georgia regular.ttf";
										} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
											this.fontPath = "fonts/times new roman regular.ttf";
										} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
											this.fontPath = "fonts/Trebuchet MS.ttf";
										} else if (fontFamily.equalsIgnoreCase("Verdana")) {
											this.fontPath = "fonts/verdana regular.ttf";
										}else if (fontFamily.equalsIgnoreCase("Cambria")) {
											this.fontPath = "fonts/cambria.ttf";
										}
										else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
											this.fontPath = "fonts/franklin gothic book.ttf";
										}

										if (this.fontPath != null) {
											this.typeface = Typeface.createFromAsset(
													this.activity.getAssets(), this.fontPath);

											dummy2.setTypeface(this.typeface);
											dummy.setTypeface(this.typeface);
										}
									}

									// The invisible second cell takes the remaining width with
									// weight 1, so the options text stays in its fixed-width first
									// column.
									dummy2.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
									dummy2.setVisibility(View.INVISIBLE);
									tr.setLayoutParams(trParams);
									tr.addView(dummy, tvParams1);
									tr.addView(dummy2, tvParams3);
									listItems.addView(tr, trParams);
								}
							} else {
								temp = itemName;
								if (y == currentRow.size() - 1) {
									TextView dummy = new TextView(activity);
									if(options.length()!=0) {
										options.deleteCharAt(options.length() - 2);
									}
									dummy.setText(options.toString());
									dummy.setPadding(10, 0, 5, 0);
									float optionsTextSize = this.activity.getResources().getDimension(R.dimen.text_size);
									int scalerInt = (int) (optionsTextSize / this.activity.getResources().getDisplayMetrics().density);
									switch (scalerInt) {
										case 16: {
											optionsTextSize = 14;
											break;
										}
										case 24: {
											optionsTextSize = 22;
											break;
										}
										case 28: {
											optionsTextSize = 24;
											break;
										}
										default: {
											optionsTextSize = 14;
											break;
										}
									}
									dummy.setTextSize(optionsTextSize);
									TextView dummy2 = new TextView(activity);
									if (!fontFamily.equalsIgnoreCase("")) {

										if (fontFamily.equalsIgnoreCase("Arial")) {
											this.fontPath = "fonts/arial.ttf";
										} else if (fontFamily.equalsIgnoreCase("Courier New")) {
											this.fontPath = "fonts/courier new.ttf";
										} else if (fontFamily.equalsIgnoreCase("Georgia")) {
											this.fontPath = "fonts/georgia regular.ttf";
										} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
											this.fontPath = "fonts/times new roman regular.ttf";
										} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
											this.fontPath = "fonts/Trebuchet MS.ttf";
										} else if (fontFamily.equalsIgnoreCase("Verdana")) {
											this.fontPath = "fonts/verdana regular.ttf";
										}
										else if (fontFamily.equalsIgnoreCase("Cambria")) {
											this.fontPath = "fonts/cambria.ttf";
										}
										else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
											this.fontPath = "fonts/franklin gothic book.ttf";
										}

										if (this.fontPath != null) {
											this.typeface = Typeface.createFromAsset(
													this.activity.getAssets(), this.fontPath);

											dummy2.setTypeface(this.typeface);
											dummy.setTypeface(this.typeface);
										}
									}

									dummy2.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
									dummy2.setVisibility(View.INVISIBLE);
									tr.setLayoutParams(trParams);
									tr.addView(dummy, tvParams1);
									tr.addView(dummy2, tvParams3);
									listItems.addView(tr, trParams);
									temp = "";
								}
							}
						}
					}

				} else if (!optionType.equalsIgnoreCase("Option")) {
					if (temp != null && !temp.equalsIgnoreCase("")) {
						temp = temp + ", " + itemName;
						if (y == currentRow.size() - 1) {
							TextView dummy = new TextView(activity);
							if (options.length() != 0) {
								options.deleteCharAt(options.length() - 2);
							}
							dummy.setText(options.toString());
							dummy.setPadding(10, 0, 5, 0);
							float optionsTextSize = this.activity.getResources().getDimension(R.dimen.text_size);
							int scalerInt = (int) (optionsTextSize / this.activity.getResources().getDisplayMetrics().density);
							switch (scalerInt) {
								case 16: {
									optionsTextSize = 14;
									break;
								}
								case 24: {
									optionsTextSize = 22;
									break;
								}
								case 28: {
									optionsTextSize = 24;
									break;
								}
								default: {
									optionsTextSize = 14;
									break;
								}
							}
							dummy.setTextSize(optionsTextSize);
							TextView dummy2 = new TextView(activity);
							if (!fontFamily.equalsIgnoreCase("")) {

								if (fontFamily.equalsIgnoreCase("Arial")) {
									this.fontPath = "fonts/arial.ttf";
								} else if (fontFamily.equalsIgnoreCase("Courier New")) {
									this.fontPath = "fonts/courier new.ttf";
								} else if (fontFamily.equalsIgnoreCase("Georgia")) {
									this.fontPath = "fonts/georgia regular.ttf";
								} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
									this.fontPath = "fonts/times new roman regular.ttf";
								} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
									this.fontPath = "fonts/Trebuchet MS.ttf";
								} else if (fontFamily.equalsIgnoreCase("Verdana")) {
									this.fontPath = "fonts/verdana regular.ttf";
								}
								else if (fontFamily.equalsIgnoreCase("Cambria")) {
									this.fontPath = "fonts/cambria.ttf";
								}
								else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
									this.fontPath = "fonts/franklin gothic book.ttf";
								}

								if (this.fontPath != null) {
									this.typeface = Typeface.createFromAsset(
											this.activity.getAssets(), this.fontPath);

									dummy2.setTypeface(this.typeface);
									dummy.setTypeface(this.typeface);
								}
							}

							dummy2.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
							dummy2.setVisibility(View.INVISIBLE);
							tr.setLayoutParams(trParams);
							tr.addView(dummy, tvParams1);
							tr.addView(dummy2, tvParams3);
							listItems.addView(tr, trParams);
						}
					} else {
						temp = itemName;
						if (y == currentRow.size() - 1) {
							TextView dummy = new TextView(activity);
							if (options.length() != 0) {
								options.deleteCharAt(options.length() - 2);
							}
							dummy.setText(options.toString());
							dummy.setPadding(10, 0, 5, 0);
							float optionsTextSize = this.activity.getResources().getDimension(R.dimen.text_size);
							int scalerInt = (int) (optionsTextSize / this.activity.getResources().getDisplayMetrics().density);
							switch (scalerInt) {
								case 16: {
									optionsTextSize = 14;
									break;
								}
								case 24: {
									optionsTextSize = 22;
									break;
								}
								case 28: {
									optionsTextSize = 24;
									break;
								}
								default: {
									optionsTextSize = 14;
									break;
								}
							}
							dummy.setTextSize(optionsTextSize);
							TextView dummy2 = new TextView(activity);
							if (!fontFamily.equalsIgnoreCase("")) {

								if (fontFamily.equalsIgnoreCase("Arial")) {
									this.fontPath = "fonts/arial.ttf";
								} else if (fontFamily.equalsIgnoreCase("Courier New")) {
									this.fontPath = "fonts/courier new.ttf";
								} else if (fontFamily.equalsIgnoreCase("Georgia")) {
									this.fontPath = "fonts/georgia regular.ttf";
								} else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
									this.fontPath = "fonts/times new roman regular.ttf";
								} else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
									this.fontPath = "fonts/Trebuchet MS.ttf";
								} else if (fontFamily.equalsIgnoreCase("Verdana")) {
									this.fontPath = "fonts/verdana regular.ttf";
								}
								else if (fontFamily.equalsIgnoreCase("Cambria")) {
									this.fontPath = "fonts/cambria.ttf";
								}
								else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
									this.fontPath = "fonts/franklin gothic book.ttf";
								}

								if (this.fontPath != null) {
									this.typeface = Typeface.createFromAsset(
											this.activity.getAssets(), this.fontPath);

									dummy2.setTypeface(this.typeface);
									dummy.setTypeface(this.typeface);
								}
							}

							dummy2.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
							dummy2.setVisibility(View.INVISIBLE);
							tr.setLayoutParams(trParams);
							tr.addView(dummy, tvParams1);
							tr.addView(dummy2, tvParams3);
							listItems.addView(tr, trParams);
							temp = "";
						}
					}
				}
			}
			tv5.setText(currency  + basePrice);

			// Corporate ordering with ShowMenuPrice not "true" hides both price columns,
			// right-aligns the quantity and pads it with spaces; in every other case tv3 shows and
			// tv4 stays hidden.
			SharedPreferences corporate = this.activity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
			String corporateOrdering = corporate.getString("CorporateOrdering", "");
			String showMenuPrice = corporate.getString("ShowMenuPrice", "");
			if (corporateOrdering.equalsIgnoreCase("true")) {
				if (showMenuPrice.equalsIgnoreCase("true")) {
					tv3.setVisibility(View.VISIBLE);
					tv4.setVisibility(View.GONE);
				} else {
					tv3.setVisibility(View.GONE);
					tv4.setVisibility(View.GONE);
					tv2.setGravity(Gravity.RIGHT);
					tv2.append("    ");
				}
			}else{
				tv3.setVisibility(View.VISIBLE);
				tv4.setVisibility(View.GONE);
			}
		}
		// In "Yes" mode the total is the base price; otherwise it is the base price times the
		// number in tv2, which holds the quantity of the last Item entry. Base 4.50 with quantity
		// "2" gives "9.00"; tv2 must hold parseable text here.
		DecimalFormat format = DecimalFormatFactory.createDecimalFormat("0.00",2);
		if (TextUtils.isEmpty(this.taxInclusive)) {
			this.totalPrice = format.format(basePrice * Double
					.parseDouble(tv2.getText().toString()));
		} else if (this.taxInclusive.equalsIgnoreCase("Yes")) {
			this.totalPrice = format.format(basePrice);
		}else{
			this.totalPrice = format.format(basePrice * Double
					.parseDouble(tv2.getText().toString()));
		}
		tv3.setText(currency + this.totalPrice);
		tv3.setPadding(0,0,10,0);
		// Cached before the offer lookup, so later calls for this position return this view
		// without checking offers again.
		this.viewCache.put(String.valueOf(position), mainView);//Put it in the cache so it wont reload
		// Looks up an offer for selectedItemId that has not been shown; the first result is drawn
		// as a name and price line, then marked through setShowByRowId.
		BogoOfferDbHelper offers = new BogoOfferDbHelper(activity);
		ArrayList<CartItem> freeItem = (ArrayList<CartItem>) offers.findUnshownByGetItemId(selectedItemId, "true");
		if (freeItem.size() != 0) {
			// The offer price must be numeric text; it is shown with the same formatter as the
			// total.
			addRow(freeItem.get(0).getName(), currency + format.format(Double.parseDouble(freeItem.get(0).getPrice())), listItems);
			offers.setShowByRowId(freeItem.get(0).getRowId(), "true");
		}
		return mainView;
	}


}
