package caltaDex.BusinessApp.UI.SoulWaffle;

import app.api.ApiClient;
import app.api.OfferService;
import app.cart.ThemeSettings;
import app.menu.CartItem;
import app.menu.DialogStyler;
import app.menu.DismissClickListener;
import app.menu.LogFailure;
import app.menu.MenuDataStore;
import app.menu.MenuItemCallback;
import app.menu.ReportEntry;
import app.menu.StoredValue;
import app.menu.TextFormatter;
import app.menu2.FoodItemAdapter;
import app.menu2.OptionListAdapter;
import app.model.ChoiceOption;
import app.model.ChoiceResponse;
import app.model.OptionTypeResponse;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.options.ItemListAdapter;
import app.options.MenuItem2;
import app.options.OptionItem;
import app.options.OptionItem2;
import app.options.OptionRow;
import app.order.OrderItem;
import app.util.AlertHelper;
import app.util.ConnectionDetector;
import app.alerts.MoneyMath;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Activity that shows one menu item's details: its variations, choices and add-ons, and the
// running price for the chosen quantity.
public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener{
	public static ArrayList<ArrayList<String>> nestedLists = new ArrayList<ArrayList<String>>();
	public static ArrayList<ThemeSettings> variationOptions = new ArrayList<ThemeSettings>();
	public static boolean backKeyEnabled = true;
	public String pageName;
	public String categoryId;
	public String recipeExist;
	public TextView categoryNameView;
	public LinearLayout perUnitQtyLayout;
	public String appId;
	public TextView categoryDescView;
	public String appName;
	public TextView itemCostView;
	public TextView perUnitQtyText;
	public String keyForm;
	public TextView quantityView;
	public String viewOnly;
	public TextView priceView;
	public String bogoEdit;
	public TextView titleView;
	public String currency;
	public TableRow optionLayout;
	public ArrayList<HashMap<String, String>> selectedItems;
	public String locationId;
	public ImageView popularImageView;
	public String timePeriodId;
	public ImageView spicyImageView;
	public String offerTitle;
	public ImageView rawImageView;
	public String offerSummary;
	public Button addButton;
	public String userId;
	public Button reorderButton;
	public String userEmail;
	public String companyName;
	public Button unitQtyPlusButton;
	public String firstName;
	public String lastName;
	public Button unitQtyMinusButton;
	public String reorder;
	public String popularItem;
	public Button plusButton;
	public String foreColour;
	public Button minusButton;
	public AlertDialog alert;
	public String fontSize;
	public Button cartButton;
	public String spicyItem;
	public String vegetarian;
	public String glutenFreeItem;
	public String rawItem;
	public String orderType;
	public String logoVisible;
	public String logo;
	public String bgColor;
	public String headerVisible;
	public String headerTextColor;
	public String headerFontSize;
	public String headerFontStyle;
	public String headerFontWeight;
	public String fontPath;
	public String itemId;
	public String buttonTextColor;
	public String buttonColor;
	public String buttonOpacity;
	public String tabColor;
	public String buttonHighlightColor;
	public String buttonFontSize;
	public TextView headerTextView;
	public String buttonFontStyle;
	public String buttonFontPath;
	public TextView cartSizeView;
	public String buttonFontWeight;
	public String fontWeight;
	public String itemPrice;
	public String childValue;
	public String childPrice;
	public String thumbnailUrl;
	public Typeface typeface;
	public String errorText;
	public int selectedIndex;
	public String deliveryFee;
	public EditText noteEdit;
	public String orderQuantity;
	public TextView countView;
	public Spinner optionSpinner;
	public String perQuantity;
	public TextView offerView;
	public View divisionLine;
	public ItemListAdapter adapter;
	public String titleVisible;
	public TextView rawTextView;
	public String childDisplay;
	public String fontSizeForBody;
	public TextView popularTextView;
	public ListView listView;
	public TextView spicyTextView;
	public String secondaryVariation;
	public Typeface buttonTypeface;
	public ImageView cartImageView;
	public ThemeSettings cartManager;
	public Typeface boldTypeface;
	public ImageView headerImage;
	public AlertHelper alertBuilder;
	public String fontSizeForButton;
	public ImageView footerImage;
	public String fontSizeForTitle;
	public ImageView bannerImage;
	public String foodIsAlcoholic;
	public ImageView arrowImage;
	public String buttonValueExist;
	public String logoSecondaryVariation;
	public String itemDescription;
	public AlertDialog dialog;
	public MenuDataStore cart;
	public String bothAddOnsAndChoicesEmpty;
	public String bothAddOnsAndChoices;
	public String slots;
	public String defaultErrorMessage;
	public TextView offerTextView;
	public String fontStyle;
	public String mobileNumber;
	public List<CartItem> cartChoiceList;
	public TextView optionsTextView;
	public String variationTitle;
	public String recipe;
	public List<String> checkedIds;
	public TextView totalPriceView;
	public String categoryName;
	public String itemName;
	public String imageUrl;
	public final Context context = this;
	public List<OptionRow> items = new ArrayList<OptionRow>();
	public ArrayList<MenuItem2> optionGroups = new ArrayList<MenuItem2>();
	public ArrayList<OptionItem2> choiceItems = new ArrayList<OptionItem2>();
	public ArrayList<OptionItem> addonOptions = new ArrayList<OptionItem>();
	public ArrayList<HashMap<String, String>> menuItemsList = new ArrayList<HashMap<String, String>>();
	public HashMap<String, MenuItem2> optionGroupMap = new HashMap<String, MenuItem2>();
	public ArrayList<String> cartItemIds = new ArrayList<String>();
	public ArrayList<String> cartNames = new ArrayList<String>();
	public ArrayList<String> cartPrices = new ArrayList<String>();
	public ArrayList<String> cartQuantities = new ArrayList<String>();
	public ArrayList<String> orderList = new ArrayList<String>();
	public ArrayList<String> checkedOptionIds = new ArrayList<String>();
	public ArrayList<HashMap<String, String>> cartRows = new ArrayList<HashMap<String, String>>();
	public HashMap<String, List<CartItem>> choicesByKey = new HashMap<String, List<CartItem>>();
	public double basePrice;
	public double perUnitTotal;
	public List<String> optionIds;
	public List<String> optionLabels;
	public HashMap<String, String> existingOptions;
	public HashMap<String, ArrayList<OptionItem2>> choiceItemMap;
	public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowMap;
	public HashMap<String, ArrayList<OptionItem>> addOnsByKey;
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew;
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNew;
	public ArrayList<HashMap<String, ArrayList<OptionItem>>> childChoicesNew;
	public HashMap<String, String> extraNotes;
	public HashMap<String, ArrayList<CartItem>> addonMapByKey;
	public HashMap<String, ThemeSettings> priceByKey;
	public HashMap<String, ArrayList<StoredValue>> choiceListByKey;
	public HashMap<String, ArrayList<ReportEntry>> itemOptionMap;
	public ArrayList<HashMap<String, String>> nameGroups;
	public double baseAmount;
	public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparent;
	public ArrayList<HashMap<String, ThemeSettings>> itemVariations;
	public ArrayList<HashMap<String, ArrayList<StoredValue>>> parentChoices;
	public ArrayList<HashMap<String, ArrayList<ReportEntry>>> reportGroups;
	public ArrayList<HashMap<String, String>> menuSelectedItems;
	public ArrayList<HashMap<String, List<CartItem>>> labelGroups;
	public ArrayList<List<CartItem>> selectedChoices;
	public ArrayList<List<String>> choiceIdsByMenuList;
	public ArrayList<List<String>> categoryLists;
	public String defaultPrice;
	public ArrayList<OrderItem> filteredItems;
	public List<ChoiceOption> choiceList;
	public List<String> optionNames;
	public ArrayList<OrderItem> savedItems;
	public double totalPrice;
	public ArrayList<com.google.android.material.datepicker.c_2> calendarDays;
	public ConnectionDetector detector;

	/**
	 * Shows a cancelable OK dialog asking the user to add items, with button and message sizes
	 * converted from pixel dimensions to sp-like values by dividing by screen density.
	 */
	public static void showAddItemsDialog(FoodOrderingCategeryItemDetails menuBuilder2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(menuBuilder2);
		builder.setMessage("Please add items to your order");
		builder.setPositiveButton("OK", new DismissClickListener(menuBuilder2));
		AlertDialog alert12 = builder.create();
		alert12.setCancelable(true);
		alert12.show();

		TextView textView = (TextView) alert12.findViewById(android.R.id.message);
		Button alertTitle = alert12.getButton(AlertDialog.BUTTON_POSITIVE);

		float density=menuBuilder2.getResources().getDisplayMetrics().density;
		float buttonsFont = menuBuilder2.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
		float messageFont = menuBuilder2.getResources().getDimension(R.dimen.alertdialog_message_text_size);

		// getDimension returns pixels while setTextSize expects scaled units, so the value is
		// divided by density. For example, 42px at density 3.0 becomes 14.
		alertTitle.setTextSize((int) (buttonsFont/density));

		DialogStyler.style(textView, (int) (messageFont/density), alertTitle, Color.BLACK, Color.BLACK);

		// Only the listed font names map to an asset path. Any other non-empty fontStyle leaves
		// fontpath null, and that null is passed to createFromAsset.
		if(menuBuilder2.fontStyle != null && !menuBuilder2.fontStyle.equalsIgnoreCase(""))
		{

			String fontpath = null;
			if(menuBuilder2.fontStyle.equalsIgnoreCase("Arial"))
			{
				fontpath = "fonts/arial.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Courier New"))
			{
				fontpath = "fonts/courier new.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Georgia"))
			{
				fontpath = "fonts/georgia regular.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Times New Roman"))
			{
				fontpath = "fonts/times new roman regular.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Trebuchet MS"))
			{
				fontpath = "fonts/Trebuchet MS.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Verdana"))
			{
				fontpath = "fonts/verdana regular.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Cambria"))
			{
				fontpath = "fonts/cambria.ttf";
			}
			else if(menuBuilder2.fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			{
				fontpath = "fonts/franklin gothic book.ttf";
			}

			Typeface typeface = Typeface.createFromAsset(menuBuilder2.getAssets(), fontpath);
			alertTitle.setTypeface(typeface);
			textView.setTypeface(typeface);

		}

	}

	@Override
	public void onItemSelected2(List<ChoiceOption> items, int choice) {
		// Only the first option's id is sent; an empty list throws IndexOutOfBoundsException
		// before any request is made.
		String choiceName = items.get(0).id;

		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject("{"
					+ "\"Id\": \"" + choiceName + "\""
					+ "}");

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"https://api.menuservice.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
					jsonobject, new MenuItemCallback(FoodOrderingCategeryItemDetails.this, choiceName),
					new LogFailure(FoodOrderingCategeryItemDetails.this));
			// A timeout of 0 is passed to the retry policy together with Volley's default retry
			// count and backoff multiplier.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			// The request runs asynchronously. The result is handled by MenuItemCallback with the
			// same id, and failures go to LogFailure.
			AppController.getInstance().addToRequestQueue(jsObjRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Sums option, selected item, variation, choice and add-on prices, then applies the quantity.
	public void updateTotal()
	{
		Double aString = 0.0;
		for (int i = 0; i < optionGroups.size(); i++) {
			aString = aString + Double.valueOf(optionGroups.get(i).price);
		}
		for (int i = 0; i < selectedItems.size(); i++) {
			// Only selected items whose MenuId matches this item contribute. A row without MenuId
			// would throw a NullPointerException here.
			if(selectedItems.get(i).get("MenuId").equalsIgnoreCase(itemId)) {
				aString = aString + Double.valueOf(selectedItems.get(i).get("Price0"));

			}
		}
		// defaultPrice must hold a numeric string before this runs; otherwise parseDouble throws.
		// The variation spinner sets it to "0.00" or the variation price.
		aString = aString + Double.parseDouble(defaultPrice);
		for (int i = 0; i < choiceItems.size(); i++) {

			Double chServiceCharge = Double.valueOf(choiceItems.get(i).price);

			if(choiceItems.get(i).quantityEnabled.equalsIgnoreCase("false") && choiceItems.get(i).extraQuantityEnabled.equalsIgnoreCase("false"))
			{
				Double serviceCharge = Double.valueOf("1.00");

				aString = aString + ((serviceCharge) * (chServiceCharge));
			}

			if(choiceItems.get(i).quantityEnabled.equalsIgnoreCase("true"))
			{
				Double salesTax = Double.valueOf(choiceItems.get(i).quantity);
				aString = aString + ((salesTax) * (chServiceCharge));
			}

			if(choiceItems.get(i).extraQuantityEnabled.equalsIgnoreCase("true"))
			{
				Double customTax = Double.valueOf(choiceItems.get(i).extraQuantity);
				aString = aString + ((customTax) * (chServiceCharge));
			}

		}
		for (int i = 0; i < addonOptions.size(); i++) {
			aString = (MoneyMath.add(Double.valueOf(addonOptions.get(i).price), aString));
		}

		basePrice = aString;


		// The quantity label must hold an integer string; a blank or non-integer text throws
		// NumberFormatException.
		double quantity = Integer.parseInt(quantityView.getText().toString());

		// With no deliveryFee or "Fixed", the total is quantity × unit price: 3 × 4.50 = 13.50.
		// Otherwise the value shown in totalPriceView is used as a multiplier: 2 × (4.50 × 1.5) =
		// 13.50. perUnitTotal is then quantity × unit price, and that text must parse as a double.
		if(TextUtils.isEmpty(deliveryFee) || deliveryFee.equalsIgnoreCase("Fixed"))
		{
			baseAmount = quantity * basePrice;
		}
		else
		{
			double BaseCost = Double.valueOf(basePrice);
			double BasePrice = Double.parseDouble(totalPriceView.getText().toString());
			baseAmount = quantity * (BaseCost * BasePrice);
			perUnitTotal = quantity * BaseCost;
		}
		StringBuilder priceFormatstringBuilder = android.support.v4.media.b_2.a("$");
		// The amount is rendered with two decimals after the "$" prefix, for example 13.5 becomes
		// "$13.50".
		TextFormatter.appendFormatted("%.02f", new Object[]{baseAmount}, priceFormatstringBuilder, itemCostView);



	}

	/**
	 * Uses blocking execute() calls, so this must run off the main thread. Only enabled option
	 * types with TypeId "2" or "3" trigger a choice fetch. Each such type re-fetches the same
	 * item's choices, so repeated matches append the choices again and add itemDescription to
	 * optionNames once per fetch.
	 */
	public final void loadItemChoices() {
		// Load the optional-item groups for this item (no-op if none exist).
		ApiCall<OptionTypeResponse> existsCall = ApiClient.getClient().create(OfferService.class)
				.getOptionTypes("00000000-0000-0000-0000-000000000000", itemId, "YOUR_API_KEY");
		try {
			ApiResponse<OptionTypeResponse> existsResponse = existsCall.execute();
			// An unsuccessful call, a null list or an empty list ends loading with nothing added
			// to choiceList or optionNames.
			if (!existsResponse.isSuccessful() || existsResponse.body.getList() == null || existsResponse.body.getList().size() == 0)
				return;
			for (int i = 0; i < existsResponse.body.getList().size(); i++) {
				// getEnabled() must not be null for any entry, since it is dereferenced before the
				// TypeId null check.
				if (!existsResponse.body.getList().get(i).getEnabled().equalsIgnoreCase("true"))
					continue;
				if (existsResponse.body.getList().get(i).getTypeId() == null)
					continue;
				if (existsResponse.body.getList().get(i).getTypeId().equalsIgnoreCase("2")
						|| existsResponse.body.getList().get(i).getTypeId().equalsIgnoreCase("3")) {
					ApiCall<ChoiceResponse> choicesCall = ApiClient.getClient().create(OfferService.class)
							.getChoices(itemId, "YOUR_API_KEY");
					try {
						ApiResponse<ChoiceResponse> choicesResponse = choicesCall.execute();
						if (choicesResponse.isSuccessful() && choicesResponse.body.getList() != null && choicesResponse.body.getList().size() != 0) {
							optionNames.add(itemDescription);
							for (int j = 0; j < choicesResponse.body.getList().size(); j++) {
								ChoiceOption option = new ChoiceOption();
								option.name = choicesResponse.body.getList().get(j).getName();
								option.id = choicesResponse.body.getList().get(j).getId();
								option.type = choicesResponse.body.getList().get(j).getType();
								option.description = choicesResponse.body.getList().get(j).getDescription();
								choiceList.add(option);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the static variationOptions list from "itemVariationList". Index 0 is always a
	 * "Select Variation" placeholder (title, subtitle and fontName "0"), so real variations start
	 * at index 1. An empty array leaves the list empty, and the spinner and divider are then
	 * hidden.
	 */
	public void applyVariationList(JSONObject response) {
		try {
			variationOptions.clear();
			ThemeSettings temp1 = new ThemeSettings();
			temp1.title="0";
			temp1.subtitle="0";
			temp1.buttonColor = "Select Variation";
			temp1.fontName="0";
			variationOptions.add(0,temp1);

			JSONArray jsonArray=response.getJSONArray("itemVariationList");

			if (jsonArray.length() == 0) {
				variationOptions.clear();
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					ThemeSettings temp = new ThemeSettings();
					JSONObject itemVariationObject = jsonArray.getJSONObject(i);
					temp.title = itemVariationObject
							.getString("Id");
					temp.subtitle = itemVariationObject
							.getString("ItemId");
					temp.buttonColor = itemVariationObject
							.getString("Name");

					// "#.##" keeps at most two decimals and drops trailing zeros: 4.50 becomes
					// "4.5" and 4.00 becomes "4". The result is stored in fontName and is later
					// read back as defaultPrice.
					DecimalFormat df=new DecimalFormat("#.##");
					String price =df.format(Double.parseDouble(itemVariationObject.getString("Price")));
					temp.fontName = price;

					variationOptions.add(temp);
				}
			}
			if(variationOptions.size()==0)
			{
				optionSpinner.setVisibility(View.GONE);
				divisionLine.setVisibility(View.GONE);
			}
			else{
				optionSpinner.setVisibility(View.VISIBLE);
				divisionLine.setVisibility(View.VISIBLE);
				// A size of 2 means the placeholder plus exactly one real variation, so that
				// variation is preselected at index 1.
				if(variationOptions.size()==2)
				{

					OptionListAdapter variationListAdapter = new OptionListAdapter(FoodOrderingCategeryItemDetails.this, variationOptions);
					optionSpinner.setAdapter(variationListAdapter);
					optionSpinner.setSelection(1);
				}
				else {
					OptionListAdapter variationListAdapter = new OptionListAdapter(FoodOrderingCategeryItemDetails.this, variationOptions);
					optionSpinner.setAdapter(variationListAdapter);
				}
				// When this item already has a stored variation in priceByKey, the spinner is
				// moved to the entry whose Id (title) matches. priceByKey.get(itemId) is assumed
				// to be non-null whenever the map is non-empty.
				if(priceByKey.size()!=0)
				{
					ThemeSettings variationAlreadyAdded = priceByKey.get(itemId);
					for(int i=0;i<variationOptions.size();i++)
					{
						if(variationAlreadyAdded.title.equalsIgnoreCase(variationOptions.get(i).title))
						{
				optionSpinner.setSelection(i);
						}
					}

				}
				optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						ThemeSettings option = variationOptions.get(position);
						childDisplay = option.buttonColor;

						// The placeholder contributes a base price of "0.00". A real variation's
						// price in fontName becomes defaultPrice, and its Id becomes
						// secondaryVariation.
						if (childDisplay.equalsIgnoreCase("Select Variation")) {
							childDisplay = option.buttonColor;
							defaultPrice = "0.00";
						}
						else {
							cartManager = variationOptions.get(position);
							childDisplay = option.buttonColor;
							defaultPrice = option.fontName;
							secondaryVariation = option.title;

						}
						// Every spinner change, including the one setSelection triggers,
						// recomputes the displayed total.
						updateTotal();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// Do nothing
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
