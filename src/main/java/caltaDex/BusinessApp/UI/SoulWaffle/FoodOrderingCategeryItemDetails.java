package caltaDex.BusinessApp.UI.SoulWaffle;

import api.ApiClient;
import api.OfferService;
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
import app.menu2.OptionListAdapter;
import app.model.ChoiceResponse;
import app.model.OptionTypeResponse;
import api.ApiCall;
import api.ApiResponse;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import app.alerts.AddressEntryScreen;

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

import app.menu.AppSettings;
import app.menu.CartStore;
import app.menu2.CrossSellAdapter;
import app.options.OptionData;
import app.widget.RowRenderer;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import org.json.JSONException;
import app.menu.TextSuffixSaver;
import app.menu.TextAppender;
import app.menu.DecimalFormatFactory;
import app.menu.ProgressHudHelper;
import app.menu.AnimationHelper;
import app.menu.TextViewMatcher;
import app.menu.StatusBarColorizer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import offers.db.BogoOfferDbHelper;
import app.mapui.LoadingDialog;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import strings.UrlBuilder;
import strings.HtmlFontBuilder;
import app.widget.OptionsAdapter;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.Collection;
import java.util.Map;
import app.menu.DetailsButtonTouchListener;
import app.menu.ItemOrderClickListener;
import app.menu.TextColorUtils;
import app.menu.ViewText;
import java.util.UUID;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.menu.DialogDoneListener;
import app.menu.OrderSession;
import network.ResponseListener;
import network.ServiceRequest;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.VectorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.Toast;
import html.HtmlAppender;
import markup.HtmlBuilder;
import app.widget.ChildChoiceSpinnerAdapter;
import app.widget.ChoiceAdapter;
import app.widget.DropdownAdapter;
import app.menu.TextFieldHelper;
import java.util.Collections;
import java.util.Comparator;
import android.os.AsyncTask;
import offers.OfferResponse;
import network.GeneralSettingsRequest;
import retrofit2.Call;
import retrofit2.Callback;
import android.preference.PreferenceManager;
import app.menu.NameValueParser;
import app.menu.TextValueParser;
import app.menu.SubstringStorer;
import app.menu.TextNumberParser;
// Activity that shows one menu item's details: its variations, choices and add-ons, and the
// running price for the chosen quantity.
public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ItemSelectListener{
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
	public ArrayList<HashMap<String, String>> selectedItems = new ArrayList<>();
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
	public OptionsAdapter adapter;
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
	public AlertDialog.Builder alertBuilder;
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
	public List<CartItem> cartChoiceList = new ArrayList<>();
	public TextView optionsTextView;
	public String variationTitle;
	public String recipe;
	public List<String> checkedIds = new ArrayList<>();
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
	public List<String> optionIds = new ArrayList<>();
	public List<String> optionLabels = new ArrayList<>();
	public HashMap<String, String> existingOptions = new HashMap<>();
	public HashMap<String, ArrayList<OptionItem2>> choiceItemMap = new HashMap<>();
	public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowMap = new HashMap<>();
	public HashMap<String, ArrayList<OptionItem>> addOnsByKey = new HashMap<>();
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew = new ArrayList<>();
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNew = new ArrayList<>();
	public ArrayList<HashMap<String, ArrayList<OptionItem>>> childChoicesNew = new ArrayList<>();
	public HashMap<String, String> extraNotes = new HashMap<>();
	public HashMap<String, ArrayList<CartItem>> addonMapByKey = new HashMap<>();
	public HashMap<String, ThemeSettings> priceByKey = new HashMap<>();
	public HashMap<String, ArrayList<StoredValue>> choiceListByKey = new HashMap<>();
	public HashMap<String, ArrayList<ReportEntry>> itemOptionMap = new HashMap<>();
	public ArrayList<HashMap<String, String>> nameGroups = new ArrayList<>();
	public double baseAmount;
	public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparent = new ArrayList<>();
	public ArrayList<HashMap<String, ThemeSettings>> itemVariations = new ArrayList<>();
	public ArrayList<HashMap<String, ArrayList<StoredValue>>> parentChoices = new ArrayList<>();
	public ArrayList<HashMap<String, ArrayList<ReportEntry>>> reportGroups = new ArrayList<>();
	public ArrayList<HashMap<String, String>> menuSelectedItems = new ArrayList<>();
	public ArrayList<HashMap<String, List<CartItem>>> labelGroups = new ArrayList<>();
	public ArrayList<List<CartItem>> selectedChoices = new ArrayList<>();
	public ArrayList<List<String>> choiceIdsByMenuList = new ArrayList<>();
	public ArrayList<List<String>> categoryLists = new ArrayList<>();
	public String defaultPrice = "0.00";
	public ArrayList<CartItem> filteredItems = new ArrayList<CartItem>();
	public List<CartItem> choiceList;
	public List<String> optionNames = new ArrayList<>();
	public ArrayList<CartItem> savedItems = new ArrayList<>();
	public double totalPrice;
	public ArrayList<com.google.android.material.datepicker.c_2> calendarDays = new ArrayList<>();
	public Internet_Service detector;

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
		// fontpath null, and the default typeface is used.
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

			Typeface typeface = fontpath == null ? Typeface.DEFAULT : Typeface.createFromAsset(menuBuilder2.getAssets(), fontpath);
			alertTitle.setTypeface(typeface);
			textView.setTypeface(typeface);

		}

	}

	@Override
	public void onItemSelected2(List<CartItem> items, int choice) {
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
		for (int i = 0; i < selectedItemMapList.size(); i++) {
			// Only selected items whose MenuId matches this item contribute. A row without MenuId
			// would throw a NullPointerException here.
			if(selectedItemMapList.get(i).get("MenuId").equalsIgnoreCase(itemId)) {
				aString = aString + Double.valueOf(selectedItemMapList.get(i).get("Price0"));

			}
		}
		// defaultPrice must hold a numeric string before this runs; otherwise parseDouble throws.
		// The variation spinner sets it to "0.00" or the variation price.
		aString = aString + Double.parseDouble(defaultPrice);
		for (int i = 0; i < choiceItems.size(); i++) {

			Double chServiceCharge = Double.valueOf(choiceItems.get(i).price);

			if(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("false") && choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("false"))
			{
				Double serviceCharge = Double.valueOf("1.00");

				aString = aString + ((serviceCharge) * (chServiceCharge));
			}

			if(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("true"))
			{
				Double salesTax = Double.valueOf(choiceItems.get(i).getChoiceQuantity());
				aString = aString + ((salesTax) * (chServiceCharge));
			}

			if(choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("true"))
			{
				Double customTax = Double.valueOf(choiceItems.get(i).getQuantityValue());
				aString = aString + ((customTax) * (chServiceCharge));
			}

		}
		for (int i = 0; i < addonOptions.size(); i++) {
			aString = (AddressEntryScreen.add(Double.valueOf(addonOptions.get(i).price), aString));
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
		StringBuilder priceFormatstringBuilder = new StringBuilder("$");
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
								CartItem option = new CartItem();
								option.name = choicesResponse.body.getList().get(j).getName();
								option.id = choicesResponse.body.getList().get(j).getId();
								option.type = choicesResponse.body.getList().get(j).getType();
								option.description = choicesResponse.body.getList().get(j).getDescription();
								option.price = choicesResponse.body.getList().get(j).getPrice();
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
	 * Loads the item's cross-sell choices into choiceList. loadItemChoices blocks on the web
	 * service, so it runs on a thread of its own.
	 */
	public void loadCartItems() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadItemChoices();
			}
		}).start();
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

    public TableRow optionsRow;

    public Button add;

    public String itemImage;

    public TextView detailTextView;

    public String businessId;

    public EditText editreq;

    public String specialMessage;

    public View arrow;

    public String backgroundColour;

    public ImageView productimage;

    public CartStore cartStore;

    public String screenTitle;

    public String orderNumber;

    public ArrayList<MenuItem2> optionitems = new ArrayList<>();

    public ArrayList<OptionItem2> choiceitems = new ArrayList<>();

    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    public HashMap<String, MenuItem2> cartOptionMap = new HashMap<>();

    public double itemTotal;

    public List<String> checkeditemid = new ArrayList<>();

    public ArrayList<com.google.android.material.datepicker.c_2> shippingItems = new ArrayList<>();



    /**
     * Builds the "Weights" option section from a shipping-info response: a header row followed by
     * one radio row per entry in GetItemShippingInfoList. The rows are appended to items, and the
     * section is shown only when the list is non-empty and the first restaurantMenuList entry's
     * DisplayWeight is not "false". Both branches then run the same three loaders and finally
     * loadTaxCheck. A JSONException is only printed, so a missing array skips everything after it,
     * including the loaders and loadTaxCheck.
     */
    public void showShippingInfo(JSONObject jObject) {

        try {
            // Cleared so a repeated call does not duplicate entries. items, checkeditemid and
            // optionitems are not cleared here, so they keep whatever was added earlier.
            shippingItems.clear();
            optionSpinner.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);

            AppSettings.instance();

            // shipping items
            JSONArray jsonArray = jObject.getJSONArray("GetItemShippingInfoList");
            JSONArray jsonArrStatus = jObject.getJSONArray("restuarantMenuList");

           // Defaults to "false", so an empty restaurantMenuList or a missing, null or empty
           // DisplayWeight hides the weights section. Any other value, including "0" or "no",
           // shows it.
           String show_weight ="false";
            if(jsonArrStatus.length() != 0 ){
                JSONObject json_data_shipping_list = jsonArrStatus.getJSONObject(0);
                if(json_data_shipping_list.has("DisplayWeight") && !json_data_shipping_list.isNull("DisplayWeight") && !TextUtils.isEmpty(json_data_shipping_list.getString("DisplayWeight"))){
                    show_weight     = json_data_shipping_list.getString("DisplayWeight");
                }
            }


            if(jsonArray.length()!= 0 && !show_weight.equalsIgnoreCase("false")) {
                optionsRow.setVisibility(View.VISIBLE);
                final LayoutInflater lf = LayoutInflater.from(this);
                String colorCode = "#000000";
                if (foreColour != null && !foreColour.equalsIgnoreCase("")){
                    colorCode = foreColour ;
                }

                Typeface myfont = null;

                // fontStyle must be non-null here; only foreColour gets a null check. An
                // unrecognised name leaves strFontName as "", and the default typeface is used.
                if (!fontStyle.equalsIgnoreCase("")) {

                    String strFontName;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        strFontName = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        strFontName = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        strFontName = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        strFontName = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        strFontName = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        strFontName = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        strFontName = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        strFontName = "fonts/franklin gothic book.ttf";
                    } else {
                        strFontName = "";
                    }

                    Typeface customFontTemp = strFontName.equalsIgnoreCase("") ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), strFontName);

                    myfont = customFontTemp;
                }

                float font_zooming_factor = (float) 1.0;
                int default_text_size = 16;
                // Converts the text_size dimension from pixels back to dp and maps it to a scale
                // for the radio buttons. For example, 24dp gives 1.2 and 28dp gives 1.5; 16dp or
                // any other value stays at 1.0.
                int calculate_text_size = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
                if (calculate_text_size != default_text_size) {
                    if (calculate_text_size == 24) {
                        font_zooming_factor = (float) 1.2;
                    } else if (calculate_text_size == 28) {
                        font_zooming_factor = (float) 1.5;
                    } else {
                        font_zooming_factor = (float) 1.0;
                    }
                }

                SharedPreferences prefs = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                int length = prefs.getInt("Length", 0);
                String gheader_bg_color;
                String gheader_title_color;
                // Length 0 in MenuColorssettings1 means no saved menu colours, so the header falls
                // back to a light grey background and the item fore colour. Otherwise each saved
                // option colour is used when it is non-empty, with the same fallbacks.
                if (length == 0) {
                    // foreColour is dereferenced here without the null check used above, so a null
                    // foreColour throws at this point.
                    if (foreColour.equalsIgnoreCase("")) {
                        gheader_title_color = colorCode;
                    } else {
                        gheader_title_color = foreColour;
                    }
                    gheader_bg_color = "#f2f2f2";
                } else {
                    String option_bg_color = prefs.getString("OptionBGColor", "");
                    String option_text_color = prefs.getString("OptionTextColor", "");

                    if (option_bg_color.equalsIgnoreCase("")) {
                        gheader_bg_color = "#f2f2f2";
                    } else {
                        gheader_bg_color = option_bg_color;
                    }

                    if (option_text_color.equalsIgnoreCase("")) {
                        if (foreColour.equalsIgnoreCase("")) {
                            gheader_title_color = colorCode;
                        } else {
                            gheader_title_color = foreColour;
                        }

                    } else {
                        gheader_title_color = option_text_color;
                    }
                }

                // The header row is always labelled "Weights" with a red "(Req)" suffix. The
                // weight rows below are passed this header as their parent.
                OptionRow page1header = new OptionRow(
                        new OptionData("Weights",
                                myfont, font_zooming_factor, gheader_bg_color, gheader_title_color),
                        null, new RowRenderer() {

                    @Override
                    public View render(final OptionRow row) {

                        View view = lf.inflate(R.layout.list_item, null);
                        TextView headername = (TextView) view.findViewById(R.id.textView);
                        final OptionData optheader = (OptionData) row.data;
                        String option_header_name = optheader.title;
                        // parseColor throws IllegalArgumentException on a malformed colour string.
                        // That exception is not a JSONException, so the catch below does not
                        // handle it.
                        headername.setBackgroundColor(Color.parseColor(optheader.backgroundColor));
                        headername.setTypeface(optheader.typeface);
                        headername.setText(Html.fromHtml("<font color='" + optheader.textColor + "'>" + option_header_name + "</font><font color='red'>(Req)</font>"));

                        return view;
                    }
                });

                items.add(page1header);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    // Every shipping field defaults to "" when it is missing or empty, so later
                    // comparisons such as equalsIgnoreCase never see null. The local variable
                    // names do not match the JSON keys they hold: page2Price holds Id, page2Weight
                    // holds ItemId, pageId holds Price, position holds Weight, and maxSeleted
                    // holds Width.
                    final com.google.android.material.datepicker.c_2 details = new com.google.android.material.datepicker.c_2();
                    String page2Label = "";
                    if(json_data.has("Display") && !TextUtils.isEmpty(json_data.getString("Display"))) {
                        page2Label = json_data.getString("Display");
                    }
                    details.a = page2Label ;
                    String page2RDisplay = "";
                    if(json_data.has("Height") && !TextUtils.isEmpty(json_data.getString("Height"))) {
                        page2RDisplay = json_data.getString("Height");
                    }
                    details.b = page2RDisplay ;
                    String page2Price = "";
                    if(json_data.has("Id") && !TextUtils.isEmpty(json_data.getString("Id"))) {
                        page2Price = json_data.getString("Id");
                    }
                    details.c = page2Price ;
                    String page2Weight = "";
                    if(json_data.has("ItemId") && !TextUtils.isEmpty(json_data.getString("ItemId"))) {
                        page2Weight = json_data.getString("ItemId");
                    }
                    details.d = page2Weight ;
                    String page2WWeight = "";
                    if(json_data.has("Measurement") && !TextUtils.isEmpty(json_data.getString("Measurement"))) {
                        page2WWeight = json_data.getString("Measurement");
                    }
                    details.e = page2WWeight ;
                    String pageId = "";
                    if(json_data.has("Price") && !TextUtils.isEmpty(json_data.getString("Price"))) {
                        pageId = json_data.getString("Price");
                    }
                    details.f = pageId ;
                    String position = "";
                    if(json_data.has("Weight") && !TextUtils.isEmpty(json_data.getString("Weight"))) {
                        position = json_data.getString("Weight");
                    }
                    details.g= position ;
                    String maxSeleted = "";
                    if(json_data.has("Width") && !TextUtils.isEmpty(json_data.getString("Width"))) {
                        maxSeleted = json_data.getString("Width");
                    }
                    details.h = maxSeleted ;

                    shippingItems.add(details);

                    // Records the ItemId, which is the same value for each row of one item. A list
                    // with several rows therefore adds the same id several times.
                    checkeditemid.add(page2Weight);

                    // when editing a cart item, restore the option it was saved with
                    if(addButton.getText().toString().equalsIgnoreCase("Update Item")) {


                        if (cartOptionMap.get(page2Weight) != null && cartOptionMap.get(page2Weight).id.equalsIgnoreCase(page2Price)) {

                            // The copy keeps the saved radioButton reference, which may belong to
                            // a view that no longer exists. The render loop below swaps in the new
                            // button only if that old one reports checked.
                            MenuItem2 b = new MenuItem2(cartOptionMap.get(page2Weight).display,
                                    cartOptionMap.get(page2Weight).height,
                                    cartOptionMap.get(page2Weight).id,
                                    cartOptionMap.get(page2Weight).itemId,
                                    cartOptionMap.get(page2Weight).measurement,
                                    cartOptionMap.get(page2Weight).price,
                                    cartOptionMap.get(page2Weight).weight,
                                    cartOptionMap.get(page2Weight).width,
                                    cartOptionMap.get(page2Weight).radioButton
                            );
                            this.optionitems.add(b);

                        }
                    }

                    OptionRow page2Row = new OptionRow(
                            new OptionData(page2Label, page2RDisplay, page2Price,
                                    page2Weight, page2WWeight, pageId, position, maxSeleted,
                                    myfont, font_zooming_factor, gheader_bg_color, gheader_title_color, false),
                            page1header, new RowRenderer() {

                        @Override
                        public View render(final OptionRow row) {

                            final OptionData optContent = (OptionData) row.data;
                            // Both the disabled and enabled states use the same colour, so the
                            // radio tint ignores the enabled state.
                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_enabled}, // disabled
                                    new int[]{android.R.attr.state_enabled}, // enabled
                            };

                            int[] colors = new int[]{
                                    Color.parseColor(optContent.textColor),
                                    Color.parseColor(optContent.textColor)
                            };

                            ColorStateList radiogroupstateList = new ColorStateList(states, colors);
                            View view = lf.inflate(R.layout.list_shipping_radio_item, null);
                            final RadioButton radioButton = (RadioButton) view.findViewById(R.id.RadioButton2);
                            TextView textview_price = (TextView) view.findViewById(R.id.Price);
                            TextView textview = (TextView) view.findViewById(R.id.RadiobtnText);
                            LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.parentlayout3);

                            textview.setTypeface(optContent.typeface);
                            textview_price.setTypeface(optContent.typeface);
                            textview.setTextColor(Color.parseColor(optContent.textColor));
                            textview_price.setTextColor(Color.parseColor(optContent.textColor));

                            layout1.setBackgroundColor(Color.parseColor(optContent.backgroundColor));
                            radioButton.setButtonTintList(radiogroupstateList);
                            radioButton.setScaleX(optContent.zoomFactor);
                            radioButton.setScaleY(optContent.zoomFactor);
                            // The label shows the Weight followed by the Measurement. For example,
                            // Weight "2" and Measurement "kg" display as "2 kg".
                            String page2Label = optContent.measurement ;
                            String uOM = optContent.weight;

                            TextFormatter.setLabeledText(new StringBuilder().append(uOM).append(" "), page2Label, textview);
                            String page2Price = optContent.price.isEmpty() ? "0" : optContent.price ;



                            // Prices written as "0", "0.0" or "0.00" hide the price view but keep
                            // its layout space. The text is still set to "$0.00" so the row height
                            // is unchanged. Any other string must parse as a double, or
                            // Double.valueOf throws NumberFormatException.
                            if (!page2Price.equalsIgnoreCase("0") && !page2Price.equalsIgnoreCase("0.0") &&!page2Price.equalsIgnoreCase("0.00") ) {
                                textview_price.setVisibility(View.VISIBLE);

                                StringBuilder builder = new StringBuilder().append("$");
                                TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(page2Price)}, builder, textview_price);
                            } else {
                                textview_price.setText(new StringBuilder("$")
                                        .append(String.format("%.02f", Double.valueOf(page2Price))).toString());
                                textview_price.setVisibility(View.INVISIBLE);
                            }

                            // Tapping the label forwards to the radio button, so both paths run
                            // the same selection logic.
                            textview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButton.performClick();

                                }
                            });


                            // Re-checks this row when a selection with the same Id was made
                            // earlier, for example after the list re-renders. The stored button is
                            // then replaced with the new view's button so later unchecking reaches
                            // the visible one.
                            for (int q = 0; q < optionitems.size(); q++) {
                                if (optionitems.get(q).id.equalsIgnoreCase(optContent.id)) {

                                    if (optionitems.get(q).radioButton != null) {
                                        if (optionitems.get(q).radioButton.isChecked()) {
                                            radioButton.setChecked(true);
                                            optionitems.get(q).radioButton = radioButton;
                                        }
                                    }
                                }
                            }

                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    RadioButton rb = (RadioButton) v;
                                    boolean option_status = false;
                                    // Tapping an already-selected option does nothing. This keeps
                                    // at least one weight selected once a choice has been made.
                                    for (int i = 0; i < optionitems.size(); i++) {
                                        if (optionitems.get(i).id.equalsIgnoreCase(optContent.id)) {

                                            option_status = true;
                                        }
                                    }

                                    if (!option_status) {
                                        // Removes the previous selection for the same ItemId so
                                        // only one weight per item stays selected. Removing at
                                        // index i without stepping back skips the entry that
                                        // slides into that slot. Entries with a null radioButton
                                        // are never removed.
                                        for (int i = 0; i < optionitems.size(); i++) {
                                            if (optionitems.get(i).itemId.equalsIgnoreCase(optContent.itemId)) {
                                                if (optionitems.get(i).radioButton != null) {
                                                    optionitems.get(i).radioButton.setChecked(false);
                                                    optionitems.remove(i);
                                                }
                                            }
                                        }
                                        // Refreshes the list before checking the tapped button, so
                                        // other rows redraw without the old selection.
                                        adapter.notifyDataSetChanged();
                                        rb.setChecked(true);

                                        MenuItem2 b = new MenuItem2(optContent.display,
                                                optContent.height,
                                                optContent.id,
                                                optContent.itemId,
                                                optContent.measurement,
                                                optContent.price,
                                                optContent.weight,
                                                optContent.width,
                                                rb
                                        );
                                        optionitems.add(b);
                                        // Recalculates the price only after the new selection is
                                        // in optionitems, so the total includes it.
                                        updateTotal();

                                    }

                                }
                            });


                            return view;
                        }
                    });

                    items.add(page2Row);
                }
                // The progress indicator is dismissed before the follow-up loads start. Those
                // loads run whether or not the weights section is shown.
                AppController.dismissProgressHud();
                loadItemVariations();
                loadItemOptions();
                loadRestaurantInfo();
            }else{
                optionsRow.setVisibility(View.GONE);
                AppController.dismissProgressHud();
                loadItemVariations();
                loadItemOptions();
                loadRestaurantInfo();
            }
            loadTaxCheck();
        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    public String headerBarColor;

    public TextView shippingPriceView;

    public TextView categoryNameIdView;

    public ArrayList<HashMap<String, String>> selectedItemMapList = new ArrayList<>();

    public ImageView cartIcon;

    public ImageView backButton;

    public String addressId;

    public String machineMenuPrice;

    public String employeeUserId;

    public String employeeEmailId;

    public Button seeRecipeButton;

    public String employeeName;

    public Button seeVideoButton;

    public String employeeAddrId;

    public String companyId;

    public String currency2;

    public String startTime;

    public String buttonShadowColor;

    public String extraText;

    public String endTime;

    public int orderPosition;

    public View dividerView;

    public ImageView popularImage;

    public ImageView spicyImage;

    public BogoOfferDbHelper cartDatabase;

    public String headerFontPath;

    public ImageView rawImage;

    public String description;

    public List<CartItem> addonList = new ArrayList<>();

    public List<String> choiceNames = new ArrayList<>();

    public String videoLinkUrl;

    public ArrayList<HashMap<String, String>> menuEntries = new ArrayList<>();

    public HashMap<String, MenuItem2> choiceMapNew = new HashMap<>();

    public ArrayList<String> choiceKeys = new ArrayList<>();

    public ArrayList<String> orderLines = new ArrayList<>();

    public List<String> nameGroupsList = new ArrayList<>();

    public HashMap<String, String> nameGroupsNew = new HashMap<>();

    public HashMap<String, ArrayList<OptionItem2>> grandparentChoiceMapNew = new HashMap<>();

    public HashMap<String, ArrayList<HashMap<String, String>>> parentChoiceMapNew = new HashMap<>();

    public HashMap<String, ArrayList<OptionItem>> childChoiceMapNew = new HashMap<>();

    public HashMap<String, ArrayList<CartItem>> grandparentChoiceMap = new HashMap<>();

    public HashMap<String, ThemeSettings> variationMap = new HashMap<>();

    public HashMap<String, ArrayList<StoredValue>> parentChoiceMap = new HashMap<>();

    public HashMap<String, ArrayList<ReportEntry>> childChoiceMap = new HashMap<>();

    public ArrayList<HashMap<String, String>> selectedItemsList = new ArrayList<>();

    public ArrayList<HashMap<String, ArrayList<CartItem>>> selectedGrandparentChoices = new ArrayList<>();

    public ArrayList<HashMap<String, ThemeSettings>> selectedVariations = new ArrayList<>();

    public ArrayList<HashMap<String, ArrayList<StoredValue>>> selectedParentChoices = new ArrayList<>();

    public ArrayList<HashMap<String, ArrayList<ReportEntry>>> selectedChildChoices = new ArrayList<>();

    public ArrayList<HashMap<String, String>> optionsChoicesStrings = new ArrayList<>();

    public ArrayList<HashMap<String, List<CartItem>>> optionsChoices = new ArrayList<>();

    public ArrayList<List<String>> selectedChoiceIds = new ArrayList<>();

    public ArrayList<List<String>> selectedOptionIds = new ArrayList<>();

    public ArrayList<CartItem> offerItems = new ArrayList<CartItem>();

    public List<CartItem> discountItems = new ArrayList<CartItem>();

    public List<String> selectedIds = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.category_item_details);

        // Allows disk and network calls on this thread for the rest of the activity's life, not
        // only for this method.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        cartStore = new MenuDataStore();

        cartDatabase = new BogoOfferDbHelper(this);

        Intent intent = getIntent();
        Object tags = MenuDataStore.tags;

        // A restored bundle takes priority over the intent, so a recreated screen keeps its item
        // and cart state.
        if (savedInstanceState != null) {
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeEmailId = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddrId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");
            AppSettings.instance();
            reorder = savedInstanceState.getString("REORDER");
            categoryName = savedInstanceState.getString("Name");
            itemId = savedInstanceState.getString("Id");
            categoryId = savedInstanceState.getString("CategoryId");
            categoryName = savedInstanceState.getString("Name");
            itemId = savedInstanceState.getString("Id");
            popularItem = savedInstanceState.getString("PopularItem");
            spicyItem = savedInstanceState.getString("SpicyItem");
            vegetarian = savedInstanceState.getString("Vegetarian");
            glutenFreeItem = savedInstanceState.getString("GlutenFreeItem");
            rawItem = savedInstanceState.getString("RawItem");
            itemDescription = savedInstanceState.getString("Name");
            description = savedInstanceState.getString("Description");
            itemPrice = savedInstanceState.getString("Price");
            thumbnailUrl = savedInstanceState.getString("ThumbnailURL");
            keyForm = savedInstanceState.getString("KEY_FORM");
            orderType = savedInstanceState.getString("OrderType");
            recipeExist = savedInstanceState.getString("RecipeExist");
            videoLinkUrl = savedInstanceState.getString("VideoLinkURL");
            timePeriodId = savedInstanceState.getString("TimePeriodId");
            viewOnly = savedInstanceState.getString("ViewOnly");
            startTime = savedInstanceState.getString("StartTime");
            endTime = savedInstanceState.getString("EndTime");
            errorText = savedInstanceState.getString("TIMEVALUE");
            // Quantities are read only when an existing order line is being edited; otherwise they
            // stay null.
            if (null != keyForm && keyForm.equalsIgnoreCase("Order")) {
                orderQuantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");
            }

            ArrayList<HashMap<String, String>> itemChoicesDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
            optionsChoicesStrings = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");

            // Each restored row goes back into the shared store at its own index, so a list index
            // still matches the order position used later.
            for (int i = 0; i < optionsChoicesStrings.size(); i++) {
                MenuDataStore.setSummaryRowAt(i, optionsChoicesStrings.get(i));
            }

            selectedItemsList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");

            for (int i = 0; i < selectedItemsList.size(); i++) {
                MenuDataStore.setDetailRowAt(i, selectedItemsList.get(i));
            }

            selectedVariations = (ArrayList<HashMap<String, ThemeSettings>>) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");

            for (int i = 0; i < selectedVariations.size(); i++) {
                MenuDataStore.setMapRowAt(i, selectedVariations.get(i));
            }

            selectedGrandparentChoices = (ArrayList<HashMap<String, ArrayList<CartItem>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");

            for (int i = 0; i < selectedGrandparentChoices.size(); i++) {
                MenuDataStore.setItemMapAt(i, selectedGrandparentChoices.get(i));
            }

            selectedParentChoices = (ArrayList<HashMap<String, ArrayList<StoredValue>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");

            for (int i = 0; i < selectedParentChoices.size(); i++) {
                MenuDataStore.setSectionMapAt(i, selectedParentChoices.get(i));
            }

            selectedChildChoices = (ArrayList<HashMap<String, ArrayList<ReportEntry>>>) savedInstanceState.getSerializable("selected_childchoices_by_menuid01");

            for (int i = 0; i < selectedChildChoices.size(); i++) {
                MenuDataStore.setOptionMapAt(i, selectedChildChoices.get(i));
            }

            grandparentChoicesNew = (ArrayList<HashMap<String, ArrayList<OptionItem2>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid_new");

            for (int i = 0; i < grandparentChoicesNew.size(); i++) {
                MenuDataStore.setExtraMapAt(i, grandparentChoicesNew.get(i));
            }

            parentChoicesNew = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid_new");

            for (int i = 0; i < parentChoicesNew.size(); i++) {
                MenuDataStore.setNestedMapAt(i, parentChoicesNew.get(i));
            }

            childChoicesNew = (ArrayList<HashMap<String, ArrayList<OptionItem>>>) savedInstanceState.getSerializable("selected_childchoices_by_menuid01_new");

            for (int i = 0; i < childChoicesNew.size(); i++) {
                MenuDataStore.setModifierMapAt(i, childChoicesNew.get(i));
            }

            optionsChoices = (ArrayList<HashMap<String, List<CartItem>>>) savedInstanceState.getSerializable("optionschoices");

            for (int i = 0; i < optionsChoices.size(); i++) {
                MenuDataStore.setGroupedItemAt(i, optionsChoices.get(i));
            }

            selectedChoices = (ArrayList<List<CartItem>>) savedInstanceState.getSerializable("selected_choices");

            for (int i = 0; i < selectedChoices.size(); i++) {
                MenuDataStore.setEntryListAt(i, selectedChoices.get(i));
            }

            selectedChoiceIds = (ArrayList<List<String>>) savedInstanceState.getSerializable("selected_choiceids");

            for (int i = 0; i < selectedChoiceIds.size(); i++) {
                MenuDataStore.setLineAt(i, selectedChoiceIds.get(i));
            }

            selectedOptionIds = (ArrayList<List<String>>) savedInstanceState.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                MenuDataStore.setNotesListAt(i, selectedOptionIds.get(i));
            }

            ArrayList<HashMap<String, String>> instructions = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");

            for (int i = 0; i < instructions.size(); i++) {
                MenuDataStore.setRowAt(i, instructions.get(i));
            }

            // The cart store is refilled only when it is empty, so restoring never appends a
            // second copy of entries that are still in memory. Each bundle key feeds the setter
            // beside it, and the pairing has to match how the state was saved.
            if (cartStore.getPrices().isEmpty() == true) {
                cartStore.addTags((ArrayList) savedInstanceState.getSerializable("StartTimeCart"));
                cartStore.addNotes((ArrayList) savedInstanceState.getSerializable("EndTimeCart"));
                cartStore.addTitles((ArrayList) savedInstanceState.getSerializable("itemprice"));
                cartStore.addPrices((ArrayList) savedInstanceState.getSerializable("itemName"));
                cartStore.addCodes((ArrayList) savedInstanceState.getSerializable("itempid"));
                cartStore.addDescriptions((ArrayList) savedInstanceState.getSerializable("quantity"));
                cartStore.addBrands((ArrayList) savedInstanceState.getSerializable("itemdesc"));
                cartStore.addSizes((ArrayList) savedInstanceState.getSerializable("imagetext"));
                cartStore.addUrls((ArrayList) savedInstanceState.getSerializable("Oprice"));
                cartStore.addRemarks((ArrayList) savedInstanceState.getSerializable("timePeriodId"));
                cartStore.addGroups((ArrayList) savedInstanceState.getSerializable("item_details"));
                cartStore.addItemLists((ArrayList) savedInstanceState.getSerializable("item_choices_details"));
            }

        } else {
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddrId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            bgColor = intent.getStringExtra("bgColor");
            foreColour = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");

            popularItem = intent.getStringExtra("PopularItem");
            spicyItem = intent.getStringExtra("SpicyItem");
            vegetarian = intent.getStringExtra("Vegetarian");
            glutenFreeItem = intent.getStringExtra("GlutenFreeItem");
            rawItem = intent.getStringExtra("RawItem");

            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");

            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            intent.getStringExtra("PageId");

            categoryName = intent.getStringExtra("Name");
            itemId = intent.getStringExtra("Id");
            categoryId = intent.getStringExtra("CategoryId");
            viewOnly = intent.getStringExtra("ViewOnly");
            itemDescription = intent.getStringExtra("Name");
            description = intent.getStringExtra("Description");
            itemPrice = intent.getStringExtra("Price");
            thumbnailUrl = intent.getStringExtra("ThumbnailURL");
            timePeriodId = intent.getStringExtra("TimePeriodId");
            keyForm = intent.getStringExtra("KEY_FORM");
            bogoEdit = intent.getStringExtra("BOGO_EDIT");
            reorder = intent.getStringExtra("REORDER");
            orderPosition = intent.getIntExtra("POSITION", 0);
            startTime = intent.getStringExtra("StartTime");
            endTime = intent.getStringExtra("EndTime");
            errorText = intent.getStringExtra("TIMEVALUE");

            recipeExist = intent.getStringExtra("RecipeExist");
            videoLinkUrl = intent.getStringExtra("VideoLinkURL");

            AppSettings.instance();

            // With no saved value the order type is "Dummy", which takes the non-shipping loading
            // path further down.
            SharedPreferences shared = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
            orderType = shared.getString("ORDERTYPE", "Dummy");

            if (null != keyForm && keyForm.equalsIgnoreCase("Order")) {
                orderQuantity = intent.getStringExtra("Quantity");
                perQuantity = intent.getStringExtra("PerQuantity");
            }

            ArrayList<String> prices = cartStore.getPrices();

            // These are copies, so later changes to the cart store do not show up in these lists.
            cartItemIds = new ArrayList<String>(prices);

            ArrayList<String> itemnames = cartStore.getTitles();

            cartPrices = new ArrayList<String>(itemnames);

            ArrayList<String> itemQuantity = cartStore.getDescriptionItems();

            cartQuantities = new ArrayList<>(itemQuantity);

            ArrayList<String> itemIds = cartStore.getCodes();

            ArrayList<String> itemGroups = new ArrayList<>(itemIds);

            ArrayList<String> remarks = cartStore.getRemarks();

            ArrayList<String> timeIds = new ArrayList<>(remarks);
            ArrayList<String> instructions = MenuDataStore.tags;

            optionsChoicesStrings = MenuDataStore.getSummaryRows();

            selectedItemsList = MenuDataStore.getDetailRows();

            selectedVariations = MenuDataStore.getMapRows();

            selectedGrandparentChoices = MenuDataStore.getItemMaps();

            selectedParentChoices = MenuDataStore.getSectionMaps();

            selectedChildChoices = MenuDataStore.getOptionMaps();
            grandparentChoicesNew = MenuDataStore.getExtraMaps();
            parentChoicesNew = MenuDataStore.getNestedMaps();
            childChoicesNew = MenuDataStore.getModifierMaps();
            selectedChoices = MenuDataStore.getEntryLists();
            selectedChoiceIds = MenuDataStore.getLines();
            selectedOptionIds = MenuDataStore.getNotesLists();
            optionsChoices = MenuDataStore.getGroupedItems();

        }

        // Page style settings override the colours and fonts read from the intent above. An empty
        // string means "not set" for every check below.
        SharedPreferences colors = getSharedPreferences("PageStyles", MODE_PRIVATE);
        bgColor = colors.getString("PageStylesBackgroundColor", "");
        colors.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = colors.getString("PageStylesBodyFont", "");
        foreColour = colors.getString("PageStylesBodyTextColor", "");
        tabColor = colors.getString("PageStylesButtonColor", "");
        buttonHighlightColor = colors.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = colors.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = colors.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = colors.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = colors.getString("PageStylesButtonTextFont", "");
        headerVisible = colors.getString("PageStylesShowTitle", "");
        headerTextColor = colors.getString("PageStylesTextColor", "");
        headerBarColor = colors.getString("PageStylesTitleBarColor", "");
        headerFontStyle = colors.getString("PageStylesTitleBarFont", "");

        SharedPreferences settings1 = getSharedPreferences("RestaurantCurrency", MODE_PRIVATE);
        currency2 = settings1.getString("Currency", "$");

        SharedPreferences shared = getSharedPreferences("Homesettings", MODE_PRIVATE);
        appId = shared.getString("AppId", "");
        companyId = shared.getString("CompanyId", "");

        SharedPreferences shared2 = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = shared2.getString("locationid", "");

        listView = getListView();

        DecimalFormat decimalformat = new DecimalFormat("#.##");

        headerTextView = (TextView) findViewById(R.id.Header);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_header, listView, false);
        optionSpinner = (Spinner) header.findViewById(R.id.itemVariationsSpinner);
        dividerView = header.findViewById(R.id.ItemDivider);

        SharedPreferences shared2Colors = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A Length of 0 means no menu colour settings are stored, and the spinner keeps its layout
        // styling.
        int size = (shared2Colors.getInt("Length", 0));
        if (size != 0) {
            String optionBgColor = shared2Colors.getString("OptionBGColor", "");
            String optionTextColor = shared2Colors.getString("OptionTextColor", "");

            // Both colours must be present to use them; otherwise the spinner falls back to a
            // white background with black stroke and arrow.
            if (!optionBgColor.equalsIgnoreCase("") && !optionTextColor.equalsIgnoreCase("")) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(optionBgColor));
                optionSpinner.setPopupBackgroundDrawable(shape);
                dividerView.setBackgroundColor(Color.parseColor(optionBgColor));

                // These casts require the spinner background to be a layer list that contains both
                // a shape_id gradient layer and a bitmapimg bitmap layer.
                LayerDrawable layerDrawable =
                    (LayerDrawable) optionSpinner.getBackground();

                GradientDrawable shape2 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
                shape2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionTextColor));
                shape2.setColor(Color.parseColor(optionBgColor));

                BitmapDrawable bitmapDrawable = (BitmapDrawable) layerDrawable.findDrawableByLayerId(R.id.bitmapimg);
                bitmapDrawable.setColorFilter(Color.parseColor(optionTextColor), PorterDuff.Mode.MULTIPLY);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor("#ffffff"));
                optionSpinner.setPopupBackgroundDrawable(shape);

                LayerDrawable layerDrawable =
                    (LayerDrawable) optionSpinner.getBackground();

                GradientDrawable shape2 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
                shape2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor("#000000"));
                shape2.setColor(Color.parseColor("#ffffff"));

                BitmapDrawable bitmapDrawable = (BitmapDrawable) layerDrawable.findDrawableByLayerId(R.id.bitmapimg);
                bitmapDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }

        popularImage = (ImageView) header.findViewById(R.id.popular);
        spicyImage = (ImageView) header.findViewById(R.id.spicy);
        headerImage = (ImageView) header.findViewById(R.id.vegetarian);
        footerImage = (ImageView) header.findViewById(R.id.glutenfree);
        rawImage = (ImageView) header.findViewById(R.id.raw);

        popularTextView = (TextView) header.findViewById(R.id.populartxt);
        spicyTextView = (TextView) header.findViewById(R.id.spicytxt);
        titleView = (TextView) header.findViewById(R.id.vegtxt);
        countView = (TextView) header.findViewById(R.id.gftxt);
        rawTextView = (TextView) header.findViewById(R.id.rawtxt);

        categoryNameView = (TextView) header.findViewById(R.id.categoryname);
        categoryDescView = (TextView) header.findViewById(R.id.categorydesc);
        categoryNameIdView = (TextView) header.findViewById(R.id.categorynameid);

        TextView imageTextView = (TextView) header.findViewById(R.id.imageText);
        cartIcon = (ImageView) header.findViewById(R.id.imgView1);

        LinearLayout imageLayout = (LinearLayout) header.findViewById(R.id.imagelayout);

        optionsTextView = (TextView) header.findViewById(R.id.OptionsText);
        optionsRow = (TableRow) header.findViewById(R.id.OptionsTextbackground);
        header.findViewById(R.id.view1);

        // The header is added as a non-selectable row so tapping it does not trigger list item
        // selection.
        listView.addHeaderView(header, null, false);

        final ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_footer, listView, false);
        itemCostView = (TextView) footer.findViewById(R.id.itemcost);
        shippingPriceView = (TextView) footer.findViewById(R.id.shippingprice);
        quantityView = (TextView) footer.findViewById(R.id.edit_quant);

        LinearLayout totalPriceLayout = (LinearLayout) footer.findViewById(R.id.itemcostlayout);
        SharedPreferences preference = getSharedPreferences("CorporateOrdering", MODE_PRIVATE);
        String enabledFlag = preference.getString("CorporateOrdering", "");
        String showMenuPriceFlag = preference.getString("ShowMenuPrice", "");

        // In corporate ordering the price is hidden unless ShowMenuPrice is "true". INVISIBLE
        // keeps the row's space so the footer layout does not shift.
        if (enabledFlag.equalsIgnoreCase("true") && !showMenuPriceFlag.equalsIgnoreCase("true"))
            totalPriceLayout.setVisibility(View.INVISIBLE);
        else
            totalPriceLayout.setVisibility(View.VISIBLE);

        plusButton = (Button) footer.findViewById(R.id.image_plus);
        minusButton = (Button) footer.findViewById(R.id.image_minus);
        perUnitQtyLayout = (LinearLayout) footer.findViewById(R.id.per_unit_qty_layout);
        perUnitQtyText = (TextView) footer.findViewById(R.id.per_unit_qty_txt);
        totalPriceView = (TextView) footer.findViewById(R.id.unit_qty_edit_quant);
        unitQtyPlusButton = (Button) footer.findViewById(R.id.unit_qty_image_plus);
        unitQtyMinusButton = (Button) footer.findViewById(R.id.unit_qty_image_minus);

        noteEdit = (EditText) footer.findViewById(R.id.instructions);

        // Wraps text and puts no limit on lines, so long instructions grow the field vertically
        // instead of scrolling sideways.
        noteEdit.setHorizontallyScrolling(false);
        noteEdit.setMaxLines(Integer.MAX_VALUE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        noteEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(noteEdit, InputMethodManager.SHOW_IMPLICIT);

        noteEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting touches while the instructions field is being touched
                if ((v.getId() == R.id.instructions)) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // On finger up the parent may intercept again, so the list can scroll
                            // once the field is released.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and focus.
                return false;
            }
        });

        seeRecipeButton = (Button) footer.findViewById(R.id.SeeRecipe);
        seeVideoButton = (Button) footer.findViewById(R.id.SeeVideo);
        addButton = (Button) footer.findViewById(R.id.button1);

        if (!TextUtils.isEmpty(recipeExist)) {
            if (recipeExist.equalsIgnoreCase("true"))
                seeRecipeButton.setVisibility(View.VISIBLE);
            else
                seeRecipeButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoLinkUrl)) {
            if (!videoLinkUrl.equalsIgnoreCase(""))
                seeVideoButton.setVisibility(View.VISIBLE);
            else
                seeVideoButton.setVisibility(View.GONE);
        }

        seeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while the video opens. In the offline case, only the
                // back key on the dialog enables it again.
                seeVideoButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLinkUrl));
                    startActivity(intent);
                } else {
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLinkUrl));
                                startActivity(intent);
                            }
                        }
                    });
                    // The listener consumes every key, so back is the only key that closes the
                    // dialog, and it re-enables the button.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                seeVideoButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        seeRecipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeRecipeButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    final KProgressHUD progress = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
                    progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progress.setAnimationSpeed(2);
                    ProgressHudHelper.configureProgress(progress, false, 0.5f);
                    try {
                        AppSettings.instance();
                        // The request body uses the item id as AppId with category "Recipe".
                        String string = "{\"AppId\":" + "\"" + itemId + "\"" + ",\"Category\":\"" + "Recipe" + "\"" + "}";
                        JSONObject jsonVal = new JSONObject(string);
                        Request jsObjRequest = new JsonObjectRequest(
                            1,
                            "https://api.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY",
                            jsonVal,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    JSONObject jsonObject = (JSONObject) response;
                                    try {
                                        JSONArray ordItemArray = jsonObject.getJSONArray("BlogDetailsListByAppId");
                                        // An empty list shows nothing, re-enables the button and
                                        // hides the progress HUD.
                                        if (ordItemArray.length() == 0) {
                                            seeRecipeButton.setEnabled(true);
                                            if (progress != null && progress.isShowing()) {
                                                progress.dismiss();
                                            }
                                            return;
                                        }
                                        String blogDescription = null;
                                        String blogTitle = null;
                                        // Title and description are reset on every pass, so only
                                        // the last entry in the array is shown.
                                        for (int i = 0; i < ordItemArray.length(); i++) {
                                            JSONObject blogObj = ordItemArray.getJSONObject(i);
                                            boolean hasTitle = blogObj.has("Title");
                                            blogDescription = "";
                                            blogTitle = hasTitle && !TextUtils.isEmpty(blogObj.getString("Title"))
                                                ? blogObj.getString("Title") : "";
                                            if (blogObj.has("Description") && !TextUtils.isEmpty(blogObj.getString("Description")))
                                                blogDescription = blogObj.getString("Description");
                                        }
                                        // An entry with no description shows no dialog.
                                        if (TextUtils.isEmpty(blogDescription)) {
                                            seeRecipeButton.setEnabled(true);
                                            progress.dismiss();
                                            return;
                                        }
                                        try {
                                            WebView wv = new WebView(context);
                                            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                            wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                                            // The recipe HTML is rendered from a string with an
                                            // empty base URL.
                                            wv.loadDataWithBaseURL("", blogDescription,
                                                "text/html", "utf-8", "");
                                            new AlertDialog.Builder(context)
                                                .setTitle(blogTitle)
                                                .setView(wv)
                                                .setCancelable(true)
                                                .show();
                                            seeRecipeButton.setEnabled(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            seeRecipeButton.setEnabled(true);
                                        }
                                        progress.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        seeRecipeButton.setEnabled(true);
                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Error: " + e
                                            .getMessage(), fontStyle);
                                        if (progress != null && progress.isShowing()) {
                                            progress.dismiss();
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    seeRecipeButton.setEnabled(true);
                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, error
                                        .getMessage(), fontStyle);
                                    if (progress != null && progress.isShowing()) {
                                        progress.dismiss();
                                    }
                                }
                            });
                        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                        AppController.getInstance().addToRequestQueue(jsObjRequest);
                    } catch (Exception exception) {
                        seeRecipeButton.setEnabled(true);
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        exception.printStackTrace();
                    }
                } else {
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                final KProgressHUD progress = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
                                progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                                progress.setAnimationSpeed(2);
                                ProgressHudHelper.configureProgress(progress, false, 0.5f);
                                try {
                                    AppSettings.instance();
                                    String string = "{\"AppId\":" + "\"" + itemId + "\"" + ",\"Category\":\"" + "Recipe" + "\"" + "}";
                                    JSONObject jsonVal = new JSONObject(string);
                                    Request jsObjRequest = new JsonObjectRequest(
                                        1,
                                        "https://api.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY",
                                        jsonVal,
                                        new Response.Listener() {
                                            @Override
                                            public void onResponse(Object response) {
                                                JSONObject jsonObject = (JSONObject) response;
                                                try {
                                                    JSONArray ordItemArray = jsonObject.getJSONArray("BlogDetailsListByAppId");
                                                    if (ordItemArray.length() == 0) {
                                                        seeRecipeButton.setEnabled(true);
                                                        if (progress != null && progress.isShowing()) {
                                                            progress.dismiss();
                                                        }
                                                        return;
                                                    }
                                                    String blogDescription = null;
                                                    String blogTitle = null;
                                                    for (int i = 0; i < ordItemArray.length(); i++) {
                                                        JSONObject blogObj = ordItemArray.getJSONObject(i);
                                                        boolean hasTitle = blogObj.has("Title");
                                                        blogDescription = "";
                                                        blogTitle = hasTitle && !TextUtils.isEmpty(blogObj.getString("Title"))
                                                            ? blogObj.getString("Title") : "";
                                                        if (blogObj.has("Description") && !TextUtils.isEmpty(blogObj.getString("Description")))
                                                            blogDescription = blogObj.getString("Description");
                                                    }
                                                    if (TextUtils.isEmpty(blogDescription)) {
                                                        seeRecipeButton.setEnabled(true);
                                                        progress.dismiss();
                                                        return;
                                                    }
                                                    try {
                                                        WebView wv = new WebView(context);
                                                        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                                        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                                                        wv.loadDataWithBaseURL("", blogDescription,
                                                            "text/html", "utf-8", "");
                                                        new AlertDialog.Builder(context)
                                                            .setTitle(blogTitle)
                                                            .setView(wv)
                                                            .setCancelable(true)
                                                            .show();
                                                        seeRecipeButton.setEnabled(true);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        seeRecipeButton.setEnabled(true);
                                                    }
                                                    progress.dismiss();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    seeRecipeButton.setEnabled(true);
                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Error: " + e
                                                        .getMessage(), fontStyle);
                                                    if (progress != null && progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                seeRecipeButton.setEnabled(true);
                                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, error
                                                    .getMessage(), fontStyle);
                                                if (progress != null && progress.isShowing()) {
                                                    progress.dismiss();
                                                }
                                            }
                                        });
                                    jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                                    AppController.getInstance().addToRequestQueue(jsObjRequest);
                                } catch (Exception exception) {
                                    seeRecipeButton.setEnabled(true);
                                    if (progress.isShowing()) {
                                        progress.dismiss();
                                    }
                                    exception.printStackTrace();
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                seeRecipeButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        offerItems.clear();

        loadOffersForItem();

        loadBuyOffers();

        discountItems.clear();

        loadCartItems();

        TextView itemName = (TextView) footer.findViewById(R.id.ItemName);

        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) optionsTextView.setTextColor(Color.parseColor(buttonTextColor));
            optionsRow.setBackgroundResource(R.drawable.textview_bg_option);
            GradientDrawable drawable = (GradientDrawable) optionsRow.getBackground();
            drawable.setColor(Color.parseColor(tabColor));

            if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            plusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            unitQtyPlusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            minusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            unitQtyMinusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));

            quantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable drawableQty = (GradientDrawable) quantityView.getBackground();
            drawableQty.setColor(Color.WHITE);
            drawableQty.setStroke(2, Color.parseColor(tabColor));

            totalPriceView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable drawableTotal = (GradientDrawable) totalPriceView.getBackground();
            drawableTotal.setColor(Color.WHITE);
            drawableTotal.setStroke(2, Color.parseColor(tabColor));

            if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, plusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, minusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, unitQtyPlusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, unitQtyMinusButton);
            }
        }

        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(AppUtils.plusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        plusButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        unitQtyPlusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(AppUtils.plusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        unitQtyPlusButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(AppUtils.minusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        minusButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        unitQtyMinusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(AppUtils.minusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        unitQtyMinusButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        listView.addFooterView(footer, null, false);

        LinearLayout bgImgLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        bgImgLayout.setBackgroundColor(Color.WHITE);
        LinearLayout titlelayout = (LinearLayout) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.tbackbtn);

        cartImageView = (ImageView) findViewById(R.id.cartimage);
        cartSizeView = (TextView) findViewById(R.id.cartsize);

        if (!headerVisible.equalsIgnoreCase("")) {
            if (headerVisible.equalsIgnoreCase("true")) {
                headerTextView.setVisibility(View.VISIBLE);
                if (!headerBarColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.headerBackground(headerBarColor));
                    titlelayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // status bar in a darker shade of the title bar colour
                    int newColor = Color.parseColor(headerBarColor);
                    // The status bar uses 80% of each channel of the bar colour. For example,
                    // #C86432 (200,100,50) becomes (160,80,40). Alpha is passed through unchanged.
                    int alpha = Color.alpha(newColor);
                    int r = Math.round(Color.red(newColor) * 0.8F);
                    int g = Math.round(Color.green(newColor) * 0.8F);
                    StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(newColor) * 0.8F), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                }

                // Only the eight listed font names map to an asset file.
                String titleFontPath = null;
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    if (headerFontStyle.equalsIgnoreCase("Arial"))
                        titleFontPath = "fonts/arial.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Courier New"))
                        titleFontPath = "fonts/courier new.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Georgia"))
                        titleFontPath = "fonts/georgia regular.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
                        titleFontPath = "fonts/times new roman regular.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
                        titleFontPath = "fonts/Trebuchet MS.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Verdana"))
                        titleFontPath = "fonts/verdana regular.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Cambria"))
                        titleFontPath = "fonts/cambria.ttf";
                    else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                        titleFontPath = "fonts/franklin gothic book.ttf";
                    Typeface Normal = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath);
                    headerTextView.setTypeface(Normal);
                    cartSizeView.setTypeface(Normal);
                }

                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerTextView.setTextColor(Color.parseColor(headerTextColor));
                    cartSizeView.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    cartImageView.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                }

            } else {
                headerTextView.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.headerBackground(bgColor));
                    titlelayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int newColor = Color.parseColor(bgColor);
                    int alpha = Color.alpha(newColor);
                    int r = Math.round(Color.red(newColor) * 0.8F);
                    int g = Math.round(Color.green(newColor) * 0.8F);
                    StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(newColor) * 0.8F), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                }
                titlelayout.setBackgroundColor(Color.TRANSPARENT);
                cartSizeView.setTextColor(Color.parseColor("#000000"));
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            headerTextView.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                titlelayout.setBackground(AppUtils.headerBackground(bgColor));
                titlelayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int newColor = Color.parseColor(bgColor);
                int alpha = Color.alpha(newColor);
                int r = Math.round(Color.red(newColor) * 0.8F);
                int g = Math.round(Color.green(newColor) * 0.8F);
                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(newColor) * 0.8F), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
            }
            titlelayout.setBackgroundColor(Color.TRANSPARENT);
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartSizeView.setTextColor(Color.parseColor("#000000"));
        }

        // Section bar colours from the menu colour settings run after the page style colours, so
        // they win when both are set.
        if (size != 0) {
            if (!headerVisible.equalsIgnoreCase("")) {
                if (headerVisible.equalsIgnoreCase("true")) {
                    String sectionBarColor = shared2Colors.getString("SectionBarColor", "");
                    String sectionBarTextColor = shared2Colors.getString("SectionBarTextColor", "");

                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        headerTextView.setTextColor(Color.parseColor(sectionBarTextColor));
                        cartSizeView.setTextColor(Color.parseColor(sectionBarTextColor));
                        backButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                        cartImageView.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }

                    if (!sectionBarColor.equalsIgnoreCase("")) {

                        titlelayout.setBackground(AppUtils.headerBackground(sectionBarColor));
                        titlelayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int newColor = Color.parseColor(sectionBarColor);
                        int alpha = Color.alpha(newColor);
                        int r = Math.round(Color.red(newColor) * 0.8F);
                        int g = Math.round(Color.green(newColor) * 0.8F);
                        StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(newColor) * 0.8F), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                    }
                }
            }
        }

        // The body typeface is shared by the note field, the description, the badges and the price
        // and quantity texts.
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if (fontStyle.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (fontStyle.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontStyle.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";
            Typeface Normal = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            typeface = Normal;
            noteEdit.setTypeface(typeface);
            categoryDescView.setTypeface(typeface);
            optionsTextView.setTypeface(typeface);

            popularTextView.setTypeface(typeface);
            spicyTextView.setTypeface(typeface);
            titleView.setTypeface(typeface);
            countView.setTypeface(typeface);
            rawTextView.setTypeface(typeface);
            perUnitQtyText.setTypeface(typeface);
            quantityView.setTypeface(typeface);
            totalPriceView.setTypeface(typeface);
            shippingPriceView.setTypeface(typeface);
            itemCostView.setTypeface(typeface);
        }
        if (!foreColour.equalsIgnoreCase("")) {
            noteEdit.setTextColor(Color.parseColor(foreColour));
            categoryDescView.setTextColor(Color.parseColor(foreColour));
            popularTextView.setTextColor(Color.parseColor(foreColour));
            spicyTextView.setTextColor(Color.parseColor(foreColour));
            titleView.setTextColor(Color.parseColor(foreColour));
            countView.setTextColor(Color.parseColor(foreColour));
            rawTextView.setTextColor(Color.parseColor(foreColour));
            shippingPriceView.setTextColor(Color.parseColor(foreColour));
        }

        if (!tabColor.equalsIgnoreCase("")) {
            noteEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable2 = (GradientDrawable) noteEdit.getBackground();
            drawable2.setColor(Color.TRANSPARENT);
            drawable2.setStroke(2, Color.parseColor(tabColor));
        }

        if (!headerTextColor.equalsIgnoreCase("")) {
            headerTextView.setTextColor(Color.parseColor(headerTextColor));
            cartSizeView.setTextColor(Color.parseColor(headerTextColor));
        }

        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial"))
                headerFontPath = "fonts/arial.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Courier New"))
                headerFontPath = "fonts/courier new.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Georgia"))
                headerFontPath = "fonts/georgia regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
                headerFontPath = "fonts/times new roman regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
                headerFontPath = "fonts/Trebuchet MS.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Verdana"))
                headerFontPath = "fonts/verdana regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Cambria"))
                headerFontPath = "fonts/cambria.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                headerFontPath = "fonts/franklin gothic book.ttf";
            Typeface Normal = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
            boldTypeface = Normal;
            headerTextView.setTypeface(boldTypeface);
            cartSizeView.setTypeface(boldTypeface);
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial"))
                buttonFontPath = "fonts/arial.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Courier New"))
                buttonFontPath = "fonts/courier new.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Georgia"))
                buttonFontPath = "fonts/georgia regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Times New Roman"))
                buttonFontPath = "fonts/times new roman regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Verdana"))
                buttonFontPath = "fonts/verdana regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Cambria"))
                buttonFontPath = "fonts/cambria.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                buttonFontPath = "fonts/franklin gothic book.ttf";
            Typeface Normal = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
            buttonTypeface = Normal;
            unitQtyMinusButton.setTypeface(buttonTypeface);
            unitQtyPlusButton.setTypeface(buttonTypeface);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }

        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) addButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) seeRecipeButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            seeRecipeButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            seeVideoButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            addButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));

            if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, addButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, seeRecipeButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, seeVideoButton);
            }
        }

        seeRecipeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    seeRecipeButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) seeRecipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    seeRecipeButton.setBackground(AppUtils.buttonBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        seeRecipeButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        seeVideoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    seeVideoButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    seeVideoButton.setBackground(AppUtils.buttonBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        seeVideoButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        addButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    addButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) addButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    addButton.setBackground(AppUtils.buttonBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        addButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        Button dBackButton = (Button) findViewById(R.id.dbackbtn);

        RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In view-only mode the add button is hidden and a notice is shown. Any value other than
        // "true" or "false" leaves the button as the layout sets it.
        if (null != viewOnly) {
            if (viewOnly.equalsIgnoreCase("true")) {
                addButton.setVisibility(View.GONE);
                ToastHelper.show(FoodOrderingCategeryItemDetails.this, "DineIn only. Not available for ordering", fontStyle);
            } else if (viewOnly.equalsIgnoreCase("false")) {
                addButton.setVisibility(View.VISIBLE);
            }
        }

        // A null KEY_FORM becomes a single space, so the equalsIgnoreCase calls below cannot hit a
        // null.
        if (keyForm == null) keyForm = " ";

        // In edit mode, every per-position list in the store must have an entry at orderPosition,
        // or the lookups below fail.
        if (keyForm.equalsIgnoreCase("Order")) {
            addButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            Collection entryList = (Collection) MenuDataStore.getEntryLists().get(orderPosition);
            addonList = new ArrayList<>(entryList);
            Collection lineList = (Collection) MenuDataStore.getLines().get(orderPosition);
            choiceNames = new ArrayList<>(lineList);
            nameGroupsList = MenuDataStore.getNotesLists().get(orderPosition);
            addonMap = MenuDataStore.getGroupedItems().get(orderPosition);
            new ArrayList<>();

            // The stored row is copied, so edits here do not change the saved line until it is
            // written back.
            extraNotes = new HashMap<>((Map<String, String>) MenuDataStore.getDetailRows().get(orderPosition));
            selectedItemMapList = new ArrayList<>();
            selectedItemMapList.add(extraNotes);

            nameGroupsNew = new HashMap<>((Map<String, String>) MenuDataStore.getSummaryRows().get(orderPosition));
            variationMap = new HashMap<>((Map<String, ThemeSettings>) MenuDataStore.getMapRows().get(orderPosition));
            grandparentChoiceMap = new HashMap<>((Map<String, ArrayList<CartItem>>) MenuDataStore.getItemMaps().get(orderPosition));
            choiceMapNew = new HashMap<>((Map<String, MenuItem2>) MenuDataStore.getPricingMaps().get(orderPosition));
            parentChoiceMap = new HashMap<>((Map<String, ArrayList<StoredValue>>) MenuDataStore.getSectionMaps().get(orderPosition));
            childChoiceMap = new HashMap<>((Map<String, ArrayList<ReportEntry>>) MenuDataStore.getOptionMaps().get(orderPosition));
            grandparentChoiceMapNew = new HashMap<>((Map<String, ArrayList<OptionItem2>>) MenuDataStore.getExtraMaps().get(orderPosition));
            parentChoiceMapNew = new HashMap<>((Map<String, ArrayList<HashMap<String, String>>>) MenuDataStore.getNestedMaps().get(orderPosition));
            childChoiceMapNew = new HashMap<>((Map<String, ArrayList<OptionItem>>) MenuDataStore.getModifierMaps().get(orderPosition));

            new ArrayList<>();
            addonList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            choiceNames = new ArrayList<>();

            machineMenuPrice = extraNotes.get("Price0");
            thumbnailUrl = extraNotes.get("ThumbnailURL");
            recipeExist = extraNotes.get("RecipeExist");
            videoLinkUrl = extraNotes.get("VideoLinkURL");
            categoryId = extraNotes.get("CategoryId");

            if (recipeExist != null) {
                if (recipeExist.equalsIgnoreCase("true"))
                    seeRecipeButton.setVisibility(View.VISIBLE);
                else
                    seeRecipeButton.setVisibility(View.GONE);
            } else
                seeRecipeButton.setVisibility(View.GONE);

            if (videoLinkUrl != null && !videoLinkUrl.equalsIgnoreCase(""))
                seeVideoButton.setVisibility(View.VISIBLE);
            else
                seeVideoButton.setVisibility(View.GONE);

            // The cart's stored unit price has to parse as a double.
            basePrice = Double.parseDouble(cartStore.getUrl(orderPosition));

            String qty = cartStore.getDescriptionItems().get(orderPosition);
            String price = MenuDataStore.getDates().get(orderPosition);
            double calculatedPrice;

            // When a per-unit count is set, the total is base × count × quantity. For example,
            // 4.50 × 2 × 3 = 27.00, and perUnitTotal is 3 × 4.50 = 13.50. With no count, or a
            // count of "0", the total is quantity × base.
            if (!TextUtils.isEmpty(price) && !price.equalsIgnoreCase("0")) {
                double quantityValue = Integer.parseInt(qty);
                calculatedPrice = basePrice * Integer.parseInt(price) * quantityValue;
                perUnitTotal = Integer.parseInt(qty) * basePrice;
            } else {
                calculatedPrice = Integer.parseInt(qty) * basePrice;
            }
            DecimalFormat decimal = DecimalFormatFactory.createDecimalFormat("0.00", 2);

            String itemTotalPrice = decimal.format(Double.valueOf(calculatedPrice));

            itemCostView.setText(currency2 + itemTotalPrice);

            if (MenuDataStore.getRows().size() != 0) {
                HashMap<String, String> instructionMap = new HashMap<>((Map<String, String>) MenuDataStore.getRows().get(orderPosition));

                if (instructionMap.get(itemId) != null && !TextUtils.isEmpty(instructionMap.get(itemId)))
                    noteEdit.setText(instructionMap.get(itemId));
            }
        } else {
            addonList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            selectedItemMapList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            choiceNames = new ArrayList<>();

            // An empty price is treated as 0.00 so the format and parse calls below succeed.
            if (itemPrice.equalsIgnoreCase(""))
                itemPrice = "0.00";

            DecimalFormat decimalFormat4 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

            machineMenuPrice = decimalFormat4.format(Double.valueOf(itemPrice));

            extraNotes.put("MenuId", itemId);
            extraNotes.put("CategoryId", categoryId);
            extraNotes.put("Price0", machineMenuPrice);
            extraNotes.put("ThumbnailURL", thumbnailUrl);
            extraNotes.put("RecipeExist", recipeExist);
            extraNotes.put("VideoLinkURL", videoLinkUrl);
            selectedItemMapList.add(extraNotes);

            TextFormatter.setLabeledText(new StringBuilder().append(currency2), machineMenuPrice, itemCostView);
            // basePrice is still 0 here, so it becomes the menu price.
            basePrice = Double.parseDouble(machineMenuPrice) + basePrice;
        }

        if (thumbnailUrl == null || thumbnailUrl.equalsIgnoreCase("")) {
            imageLayout.setVisibility(View.GONE);
            cartIcon.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(thumbnailUrl).into(cartIcon);
        }

        cartIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cartIcon.setEnabled(false);
                if (Internet_Service.isOnline) {
                    Intent imgintent = new Intent(FoodOrderingCategeryItemDetails.this, ItemImageEnlarge.class);
                    imgintent.putExtra("ThumbnailURL", thumbnailUrl);
                    imgintent.putExtra("Name", itemDescription);
                    startActivity(imgintent);
                } else {
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                Intent imgintent = new Intent(FoodOrderingCategeryItemDetails.this, ItemImageEnlarge.class);
                                imgintent.putExtra("ThumbnailURL", thumbnailUrl);
                                imgintent.putExtra("Name", itemDescription);
                                startActivity(imgintent);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartIcon.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        categoryNameIdView.setText(itemId);
        headerTextView.setText(itemDescription);
        categoryNameView.setText(itemDescription);
        if (description == null) {
            categoryDescView.setVisibility(View.GONE);
        } else if (!description.equalsIgnoreCase("")) {
            categoryDescView.setVisibility(View.VISIBLE);
            categoryDescView.setText(description);
        } else {
            categoryDescView.setVisibility(View.GONE);
        }

        if (popularItem != null && !popularItem.equalsIgnoreCase("")) {
            if (popularItem.equalsIgnoreCase("true")) {
                popularTextView.setVisibility(View.VISIBLE);
                popularImage.setVisibility(View.VISIBLE);
            } else {
                popularTextView.setVisibility(View.GONE);
                popularImage.setVisibility(View.GONE);
            }
        } else {
            popularTextView.setVisibility(View.GONE);
            popularImage.setVisibility(View.GONE);
        }

        if (spicyItem != null && !spicyItem.equalsIgnoreCase("")) {
            if (spicyItem.equalsIgnoreCase("true")) {
                spicyTextView.setVisibility(View.VISIBLE);
                spicyImage.setVisibility(View.VISIBLE);
            } else {
                spicyTextView.setVisibility(View.GONE);
                spicyImage.setVisibility(View.GONE);
            }
        } else {
            spicyTextView.setVisibility(View.GONE);
            spicyImage.setVisibility(View.GONE);
        }

        if (vegetarian != null && !vegetarian.equalsIgnoreCase("")) {
            if (vegetarian.equalsIgnoreCase("true")) {
                headerImage.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            } else {
                headerImage.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
        } else {
            headerImage.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

        if (glutenFreeItem != null && !glutenFreeItem.equalsIgnoreCase("")) {
            if (glutenFreeItem.equalsIgnoreCase("true")) {
                footerImage.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
            } else {
                footerImage.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }
        } else {
            footerImage.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }

        if (rawItem != null && !rawItem.equalsIgnoreCase("")) {
            if (rawItem.equalsIgnoreCase("true")) {
                rawImage.setVisibility(View.VISIBLE);
                rawTextView.setVisibility(View.VISIBLE);
            } else {
                rawImage.setVisibility(View.GONE);
                rawTextView.setVisibility(View.GONE);
            }
        } else {
            rawImage.setVisibility(View.GONE);
            rawTextView.setVisibility(View.GONE);
        }

        cartSizeView.setTextColor(Color.WHITE);

        // A fresh store instance; the badge shows the sum of all line quantities. For example, "2"
        // and "3" give 5.
        cartStore = new MenuDataStore();

        int countCart = 0;
        for (int i = 0; i < cartStore.getQuantities().size(); i++) {
            countCart = countCart + Integer.parseInt(cartStore.getQuantities().get(i));
        }

        cartSizeView.setText(String.valueOf(countCart));

        if (!headerTextColor.equalsIgnoreCase("")) {
            cartSizeView.setTextColor(Color.parseColor(headerTextColor));
        }

        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial"))
                headerFontPath = "fonts/arial.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Courier New"))
                headerFontPath = "fonts/courier new.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Georgia"))
                headerFontPath = "fonts/georgia regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
                headerFontPath = "fonts/times new roman regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
                headerFontPath = "fonts/Trebuchet MS.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Verdana"))
                headerFontPath = "fonts/verdana regular.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Cambria"))
                headerFontPath = "fonts/cambria.ttf";
            else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                headerFontPath = "fonts/franklin gothic book.ttf";
            Typeface Normal = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
            boldTypeface = Normal;
            cartSizeView.setTypeface(boldTypeface);
        }

        AppController.showProgressHud(FoodOrderingCategeryItemDetails.this);

        // Shipping orders load only menu details. Other order types load options, variations and
        // restaurant info.
        if (orderType.equalsIgnoreCase("Shipping"))
            loadMenuDetails();
        else {
            loadItemOptions();
            loadItemVariations();
            loadItemOptions();
            loadRestaurantInfo();
        }

        if (keyForm.equalsIgnoreCase("Order")) {
            String itemQuantity1 = intent.getStringExtra("Quantity");
            // In edit mode both quantities must be numeric strings.
            int quantity2 = Integer.parseInt(perQuantity);
            int quantity1 = Integer.parseInt(itemQuantity1);

            quantityView.setText(String.valueOf(quantity1));
            totalPriceView.setText(String.valueOf(quantity2));
        }

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = quantityView.getText().toString();
                // Quantity stops at 50. Instead of increasing past it, a dialog offers a phone
                // number to call.
                if (itemQuantity.equalsIgnoreCase("50")) {
                    SpannableString s;
                    String mobile = "5550100100";
                    if (currency2.equalsIgnoreCase("\u20b9"))
                        s = new SpannableString("5550100100");
                    else {
                        s = new SpannableString("555-010-0199");
                        mobile = "555-010-0199";
                    }

                    final String finalMobile = mobile;
                    ClickableSpan span1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + finalMobile));
                            startActivity(callIntent);
                        }
                    };

                    // The clickable span covers every character except the last one.
                    s.setSpan(span1, 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + s);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView dialogMessageView = (TextView) alert.findViewById(android.R.id.message);
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    dialogMessageView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    String dialogFontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial"))
                            dialogFontPath = "fonts/arial.ttf";
                        else if (fontStyle.equalsIgnoreCase("Courier New"))
                            dialogFontPath = "fonts/courier new.ttf";
                        else if (fontStyle.equalsIgnoreCase("Georgia"))
                            dialogFontPath = "fonts/georgia regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                            dialogFontPath = "fonts/times new roman regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                            dialogFontPath = "fonts/Trebuchet MS.ttf";
                        else if (fontStyle.equalsIgnoreCase("Verdana"))
                            dialogFontPath = "fonts/verdana regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Cambria"))
                            dialogFontPath = "fonts/cambria.ttf";
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                            dialogFontPath = "fonts/franklin gothic book.ttf";
                        Typeface Normal = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                        nbutton.setTypeface(Normal);
                        pbutton.setTypeface(Normal);
                        dialogMessageView.setTypeface(Normal);
                    }
                } else {
                    int calculatedQuantity = Integer.parseInt(itemQuantity) + 1;
                    quantityView.setText(String.valueOf(calculatedQuantity));
                    double calculatedPrice;
                    // When deliveryFee is set and is not "Fixed", the total is per-unit count ×
                    // base × quantity. For example, 2 × 5.00 × 3 = 30.00. Otherwise it is quantity
                    // × base.
                    if (!TextUtils.isEmpty(deliveryFee) && !deliveryFee.equalsIgnoreCase("Fixed")) {
                        double quantityValue = calculatedQuantity;
                        calculatedPrice = Double.parseDouble(totalPriceView.getText().toString()) * basePrice * quantityValue;
                        perUnitTotal = quantityValue * basePrice;
                    } else {
                        calculatedPrice = calculatedQuantity * basePrice;
                    }
                    DecimalFormat decimalFormat3 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    String calculated = decimalFormat3.format(Double.valueOf(calculatedPrice));

                    TextAppender.appendAndSet(new StringBuilder(), currency2, calculated, itemCostView);
                    CartItem addItem;

                    // Removes a saved entry for this menu id whose stored item id differs from the
                    // one on screen.
                    ArrayList<CartItem> temp = (ArrayList<CartItem>) cartDatabase.findByBuyId(itemId, "true");

                    if (temp.size() != 0 && !temp.get(0).getId.equalsIgnoreCase(categoryNameIdView.getText().toString())) {
                        cartStore.removeEntry(temp.get(0).getBuyItemId());
                        cartDatabase.deleteByBuyIdAndRowId(temp.get(0).rowId, itemId);
                    }

                    // The saved entry is searched by item id and then by category id, first with
                    // "false" and then with "true". The first match is repriced and saved. With no
                    // match, nothing is written.
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "false")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryId, "false")) {
                        addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryId, "false")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                        addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "true")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryId, "true")) {
                        addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryId, "true")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else {
                        return;
                    }
                }
            }
        });

        unitQtyPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = totalPriceView.getText().toString();
                if (itemQuantity.equalsIgnoreCase("50")) {
                    SpannableString s;
                    String mobile = "5550100100";
                    if (currency2.equalsIgnoreCase("\u20b9"))
                        s = new SpannableString("5550100100");
                    else {
                        s = new SpannableString("555-010-0199");
                        mobile = "555-010-0199";
                    }

                    final String finalMobile = mobile;
                    ClickableSpan span1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + finalMobile));
                            startActivity(callIntent);
                        }
                    };

                    s.setSpan(span1, 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + s);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView dialogMessageView = (TextView) alert.findViewById(android.R.id.message);
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    dialogMessageView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    String dialogFontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial"))
                            dialogFontPath = "fonts/arial.ttf";
                        else if (fontStyle.equalsIgnoreCase("Courier New"))
                            dialogFontPath = "fonts/courier new.ttf";
                        else if (fontStyle.equalsIgnoreCase("Georgia"))
                            dialogFontPath = "fonts/georgia regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                            dialogFontPath = "fonts/times new roman regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                            dialogFontPath = "fonts/Trebuchet MS.ttf";
                        else if (fontStyle.equalsIgnoreCase("Verdana"))
                            dialogFontPath = "fonts/verdana regular.ttf";
                        else if (fontStyle.equalsIgnoreCase("Cambria"))
                            dialogFontPath = "fonts/cambria.ttf";
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                            dialogFontPath = "fonts/franklin gothic book.ttf";
                        Typeface Normal = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                        nbutton.setTypeface(Normal);
                        pbutton.setTypeface(Normal);
                        dialogMessageView.setTypeface(Normal);
                    }
                } else {
                    int calculatedQuantity = Integer.parseInt(itemQuantity) + 1;
                    totalPriceView.setText(String.valueOf(calculatedQuantity));
                    // With no per-unit total yet, the base price is used. For example, 4 units ×
                    // 3.00 = 12.00.
                    if (perUnitTotal == 0.0) perUnitTotal = basePrice;
                    double calculatedPrice = calculatedQuantity * perUnitTotal;
                    DecimalFormat decimalFormat3 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    String calculated = decimalFormat3.format(Double.valueOf(calculatedPrice));
                    TextAppender.appendAndSet(new StringBuilder(), currency2, calculated, itemCostView);
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = quantityView.getText().toString();
                CartItem addItem;
                // Quantity never drops below 1, but the cart entry is still repriced and saved.
                if (Integer.parseInt(itemQuantity) != 1) {
                    int calculatedQuantity = Integer.parseInt(itemQuantity) - 1;
                    quantityView.setText(String.valueOf(calculatedQuantity));

                    double calculatedPrice;
                    if (!TextUtils.isEmpty(deliveryFee) && !deliveryFee.equalsIgnoreCase("Fixed")) {
                        double quantityValue = calculatedQuantity;
                        calculatedPrice = Double.parseDouble(totalPriceView.getText().toString()) * basePrice * quantityValue;
                        perUnitTotal = quantityValue * basePrice;
                    } else {
                        calculatedPrice = calculatedQuantity * basePrice;
                    }
                    DecimalFormat decimalFormat3 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    String calculated = decimalFormat3.format(Double.valueOf(calculatedPrice));

                    TextAppender.appendAndSet(new StringBuilder(), currency2, calculated, itemCostView);

                }
                ArrayList<CartItem> temp = (ArrayList<CartItem>) cartDatabase.findByBuyId(itemId, "true");
                if (temp.size() != 0 && !temp.get(0).getId.equalsIgnoreCase(categoryNameIdView.getText().toString())) {
                    cartStore.removeEntry(temp.get(0).getBuyItemId());
                    cartDatabase.deleteByBuyIdAndRowId(temp.get(0).rowId, itemId);
                }
                if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                    addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "false")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryId, "false")) {
                    addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryId, "false")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                    addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "true")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryId, "true")) {
                    addItem = (CartItem) ((ArrayList) cartDatabase.findByGetId(categoryId, "true")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else {
                    return;
                }
            }
        });

        unitQtyMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = totalPriceView.getText().toString();
                if (Integer.parseInt(itemQuantity) != 1) {
                    int calculatedQuantity = Integer.parseInt(itemQuantity) - 1;
                    totalPriceView.setText(String.valueOf(calculatedQuantity));
                    if (perUnitTotal == 0.0) perUnitTotal = basePrice;
                    double calculatedPrice = calculatedQuantity * perUnitTotal;
                    DecimalFormat decimalFormat3 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    String calculated = decimalFormat3.format(Double.valueOf(calculatedPrice));
                    TextAppender.appendAndSet(new StringBuilder(), currency2, calculated, itemCostView);

                }
            }
        });

        ImageView banner = (ImageView) findViewById(R.id.dlogo);

        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartImageView.setEnabled(false);
                if (Internet_Service.isOnline) {
                    if (MenuDataStore.orderItems.size() == 0) {
                        showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                        cartImageView.setEnabled(true);
                    } else {
                        openSubmitOrder();
                    }
                } else {
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                if (MenuDataStore.orderItems.size() == 0) {
                                    showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                                    cartImageView.setEnabled(true);
                                } else {
                                    openSubmitOrder();
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartImageView.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // The list of groups the user has covered is rebuilt on every tap from the
                    // current option groups and choices.
                    nameGroupsList.clear();
                    ArrayList<Map<String, String>> quantityOptions = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < optionGroups.size(); i++) {
                        nameGroupsList.add(optionGroups.get(i).itemId);
                    }
                    for (int i = 0; i < choiceItems.size(); i++) {
                        nameGroupsList.add(choiceItems.get(i).getOptionId());
                        if (!(choiceItems.get(i).getSelectionType().equalsIgnoreCase("Dropdown"))) {
                            if (!(choiceItems.get(i).getMinSize().equalsIgnoreCase(""))
                                && !(choiceItems.get(i).getMinSize().equalsIgnoreCase("0"))) {
                                int countMax = 0;
                                for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(choiceItems.get(k1).getOptionId())) {
                                        countMax = countMax + 1;
                                    }
                                }
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("Path", choiceItems.get(i).getOptionName());
                                map.put("IsChecked", "true");
                                // MinOptions passes when the required minimum is at most the
                                // number of choice rows with the same option id. For example, a
                                // minimum of 2 with 3 rows gives "true".
                                map.put("MinOptions", String.valueOf(Integer.parseInt(choiceItems.get(i).getMinSize()) <= countMax));
                                map.put("MinOptionsCount", choiceItems.get(i).getMinSize());
                                map.put("Quantity", "true");
                                map.put("QuantityCount", choiceItems.get(i).getOptionQuantity());
                                quantityOptions.add(map);
                            }
                            if (!(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase(""))
                                && !(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("false"))
                                && !(choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("0"))) {
                                Map<String, String> map = new HashMap<String, String>();
                                int countMax = 0;
                                for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(choiceItems.get(k1).getOptionId())) {
                                        // The counts of all rows with this option id are summed
                                        // and must equal quantityCount. For example, a
                                        // quantityCount of 4 with counts 1 and 3 passes.
                                        countMax = Integer.parseInt(choiceItems.get(k1).getChoiceQuantity()) + countMax;
                                    }
                                }
                                boolean value = !(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase(""))
                                    && choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("true")
                                    && !choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("")
                                    && !choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("0") ?
                                    (Integer.parseInt(choiceItems.get(i).getOptionQuantity()) == countMax) : true;
                                map.put("Path", choiceItems.get(i).getOptionName());
                                map.put("IsChecked", "true");
                                map.put("MinOptions", "true");
                                map.put("MinOptionsCount", choiceItems.get(i).getMinSize());
                                map.put("Quantity", String.valueOf(value));
                                map.put("QuantityCount", choiceItems.get(i).getOptionQuantity());
                                quantityOptions.add(map);
                            }
                        }
                        // For each selected choice, its nested option groups are checked. A group
                        // counts as filled if any add-on matches it, if it is a checkbox group
                        // with minimum 0, or if it is a multiline textbox.
                        if (choiceItems.get(i).isChecked()) {
                            for (int j = 0; j < menuEntries.size(); j++) {
                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(menuEntries.get(j).get("OptionId1")) &&
                                    choiceItems.get(i).getChoiceId().equalsIgnoreCase(menuEntries.get(j).get("ChoiceId1"))) {
                                    boolean isContentAvailable = false;
                                    int countMax = 0;
                                    for (int k1 = 0; k1 < addonOptions.size(); k1++) {
                                        if (menuEntries.get(j).get("OptionId").equalsIgnoreCase(addonOptions.get(k1).getOptionId())) {
                                            if (!(menuEntries.get(j).get("MinSize").equalsIgnoreCase("0"))) {
                                                countMax = countMax + 1;
                                            }
                                            isContentAvailable = true;
                                        }
                                    }
                                    if (!isContentAvailable) {
                                        if (menuEntries.get(j).get("MultipleSelections").equalsIgnoreCase("CheckBoxes")) {
                                            if (menuEntries.get(j).get("MinSize").equalsIgnoreCase("0"))
                                                isContentAvailable = true;
                                        } else if (menuEntries.get(j).get("MultipleSelections").equalsIgnoreCase("Multiline Textbox")) {
                                            isContentAvailable = true;
                                        }
                                    }
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("Path", menuEntries.get(j).get("OptionName"));
                                    map.put("IsChecked", String.valueOf(isContentAvailable));
                                    map.put("MinOptions", String.valueOf(Integer.parseInt(menuEntries.get(j).get("MinSize")) <= countMax));
                                    map.put("MinOptionsCount", menuEntries.get(j).get("MinSize"));
                                    map.put("Quantity", "true");
                                    map.put("QuantityCount", "");
                                    quantityOptions.add(map);
                                }
                            }
                        }
                    }
                    boolean showAlert = true;
                    boolean quantityAlert = true;
                    boolean selectChoice = true;
                    String alertItem = "";
                    String count = "";
                    int i = 0;
                    // Checks stop at the first failing rule. Within one entry, IsChecked is
                    // checked first, then MinOptions, then Quantity, and the toast names that
                    // entry's path.
                    while (true) {
                        if (i < quantityOptions.size()) {
                            if (quantityOptions.get(i).get("IsChecked").equalsIgnoreCase("false")) {
                                alertItem = quantityOptions.get(i).get("Path");
                                showAlert = false;
                                break;
                            } else if (quantityOptions.get(i).get("MinOptions").equalsIgnoreCase("false")) {
                                alertItem = quantityOptions.get(i).get("Path");
                                count = quantityOptions.get(i).get("MinOptionsCount");
                                selectChoice = false;
                                break;
                            } else if (quantityOptions.get(i).get("Quantity").equalsIgnoreCase("false")) {
                                alertItem = quantityOptions.get(i).get("Path");
                                quantityAlert = false;
                                break;
                            }
                            i = i + 1;
                        } else {
                            break;
                        }
                    }
                    if (!showAlert) {
                        addButton.setEnabled(true);
                        ToastHelper.show(context, UrlBuilder.build(new StringBuilder(), "Please select Required Choices in ", alertItem), fontStyle);
                    } else if (!selectChoice) {
                        addButton.setEnabled(true);
                        ToastHelper.show(context, UrlBuilder.build(HtmlFontBuilder.withSeparator("Please select at least ", count), " item(s) from ", alertItem), fontStyle);
                    } else if (!quantityAlert) {
                        addButton.setEnabled(true);
                        ToastHelper.show(context, UrlBuilder.build(new StringBuilder(), "Quantity doesn't match in ", alertItem), fontStyle);
                    } else {
                        // A displayed total of zero, in either dollars or rupees, means no priced
                        // option is selected, so the item is not added.
                        if (!TextViewMatcher.textEquals(itemCostView, "$0.00") && !TextViewMatcher.textEquals(itemCostView, "$0")
                            && !TextViewMatcher.textEquals(itemCostView, "\u20b90.00") && !TextViewMatcher.textEquals(itemCostView, "\u20b90")) {
                            // Without variations, the item is added only when every required id in
                            // checkedIds is covered. With variations, a real variation must also
                            // be chosen.
                            if (variationOptions.size() == 0) {
                                if (nameGroupsList.containsAll(checkedIds)) {
                                    addButton.setEnabled(false);
                                    new ProgressTask().execute(new Void[0]);
                                    return;
                                }
                            } else {
                                if (TextUtils.isEmpty(childDisplay) && TextUtils.isEmpty(secondaryVariation)) {
                                    addButton.setEnabled(true);
                                    return;
                                }
                                if (childDisplay.equalsIgnoreCase("Select Variation")) {
                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Please Select Variation", fontStyle);
                                    addButton.setEnabled(true);
                                    return;
                                }
                                if (nameGroupsList.containsAll(checkedIds)) {
                                    addButton.setEnabled(false);
                                    new ProgressTask().execute(new Void[0]);
                                    return;
                                }
                            }
                            addButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices", fontStyle);
                            return;
                        }

                        addButton.setEnabled(true);
                        if (variationOptions.size() == 0) {
                            if (nameGroupsList.containsAll(checkedIds)) {
                                addButton.setEnabled(true);
                                if (cartRows.size() == 0) {
                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, "This item is not selectable. Please choose other items", fontStyle);
                                } else {
                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Select at least one option with pricing", fontStyle);
                                }
                                return;
                            }
                            addButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices", fontStyle);
                            return;
                        }
                        if (TextUtils.isEmpty(childDisplay)) {
                            return;
                        }
                        if (!childDisplay.equalsIgnoreCase("Select Variation")) {
                            if (cartRows.size() == 0) {
                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, "This item is not selectable. Please choose other items", fontStyle);
                            } else {
                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Select at least one option with pricing", fontStyle);
                            }
                            return;
                        }
                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Please Select Variation", fontStyle);
                    }
                    return;
                }
                // Offline path: the same validation runs once the dialog's button is pressed and
                // the device is back online.
                LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isOnline) {
                            LoadingDialog.dialog.cancel();
                            nameGroupsList.clear();
                            ArrayList<Map<String, String>> quantityOptions = new ArrayList<Map<String, String>>();
                            for (int i = 0; i < optionGroups.size(); i++) {
                                nameGroupsList.add(optionGroups.get(i).itemId);
                            }
                            for (int i = 0; i < choiceItems.size(); i++) {
                                nameGroupsList.add(choiceItems.get(i).getOptionId());
                                if (!(choiceItems.get(i).getSelectionType().equalsIgnoreCase("Dropdown"))) {
                                    if (!(choiceItems.get(i).getMinSize().equalsIgnoreCase(""))
                                        && !(choiceItems.get(i).getMinSize().equalsIgnoreCase("0"))) {
                                        int countMax = 0;
                                        for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(choiceItems.get(k1).getOptionId())) {
                                                countMax = countMax + 1;
                                            }
                                        }
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("Path", choiceItems.get(i).getOptionName());
                                        map.put("IsChecked", "true");
                                        map.put("MinOptions", String.valueOf(Integer.parseInt(choiceItems.get(i).getMinSize()) <= countMax));
                                        map.put("MinOptionsCount", choiceItems.get(i).getMinSize());
                                        map.put("Quantity", "true");
                                        map.put("QuantityCount", choiceItems.get(i).getOptionQuantity());
                                        quantityOptions.add(map);
                                    }
                                    if (!(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase(""))
                                        && !(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("false"))
                                        && !(choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("0"))) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        int countMax = 0;
                                        for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(choiceItems.get(k1).getOptionId())) {
                                                countMax = Integer.parseInt(choiceItems.get(k1).getChoiceQuantity()) + countMax;
                                            }
                                        }
                                        boolean value = !(choiceItems.get(i).getQuantitySelection().equalsIgnoreCase(""))
                                            && choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("true")
                                            && !choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("")
                                            && !choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("0") ?
                                            (Integer.parseInt(choiceItems.get(i).getOptionQuantity()) == countMax) : true;
                                        map.put("Path", choiceItems.get(i).getOptionName());
                                        map.put("IsChecked", "true");
                                        map.put("MinOptions", "true");
                                        map.put("MinOptionsCount", choiceItems.get(i).getMinSize());
                                        map.put("Quantity", String.valueOf(value));
                                        map.put("QuantityCount", choiceItems.get(i).getOptionQuantity());
                                        quantityOptions.add(map);
                                    }
                                }
                                if (choiceItems.get(i).isChecked()) {
                                    for (int j = 0; j < menuEntries.size(); j++) {
                                        if (choiceItems.get(i).getOptionId().equalsIgnoreCase(menuEntries.get(j).get("OptionId1")) &&
                                            choiceItems.get(i).getChoiceId().equalsIgnoreCase(menuEntries.get(j).get("ChoiceId1"))) {
                                            boolean isContentAvailable = false;
                                            int countMax = 0;
                                            for (int k1 = 0; k1 < addonOptions.size(); k1++) {
                                                if (menuEntries.get(j).get("OptionId").equalsIgnoreCase(addonOptions.get(k1).getOptionId())) {
                                                    if (!(menuEntries.get(j).get("MinSize").equalsIgnoreCase("0"))) {
                                                        countMax = countMax + 1;
                                                    }
                                                    isContentAvailable = true;
                                                }
                                            }
                                            if (!isContentAvailable) {
                                                if (menuEntries.get(j).get("MultipleSelections").equalsIgnoreCase("CheckBoxes")) {
                                                    if (menuEntries.get(j).get("MinSize").equalsIgnoreCase("0"))
                                                        isContentAvailable = true;
                                                } else if (menuEntries.get(j).get("MultipleSelections").equalsIgnoreCase("Multiline Textbox")) {
                                                    isContentAvailable = true;
                                                }
                                            }
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("Path", menuEntries.get(j).get("OptionName"));
                                            map.put("IsChecked", String.valueOf(isContentAvailable));
                                            map.put("MinOptions", String.valueOf(Integer.parseInt(menuEntries.get(j).get("MinSize")) <= countMax));
                                            map.put("MinOptionsCount", menuEntries.get(j).get("MinSize"));
                                            map.put("Quantity", "true");
                                            map.put("QuantityCount", "");
                                            quantityOptions.add(map);
                                        }
                                    }
                                }
                            }

                            boolean showAlert = true;
                            boolean quantityAlert = true;
                            boolean selectChoice = true;
                            String alertItem = "";
                            String count = "";

                            int i = 0;
                            while (true) {
                                if (i < quantityOptions.size()) {
                                    if (quantityOptions.get(i).get("IsChecked").equalsIgnoreCase("false")) {
                                        alertItem = quantityOptions.get(i).get("Path");
                                        showAlert = false;
                                        break;
                                    } else if (quantityOptions.get(i).get("MinOptions").equalsIgnoreCase("false")) {
                                        alertItem = quantityOptions.get(i).get("Path");
                                        count = quantityOptions.get(i).get("MinOptionsCount");
                                        selectChoice = false;
                                        break;
                                    } else if (quantityOptions.get(i).get("Quantity").equalsIgnoreCase("false")) {
                                        alertItem = quantityOptions.get(i).get("Path");
                                        quantityAlert = false;
                                        break;
                                    }
                                    i = i + 1;
                                } else {
                                    break;
                                }
                            }
                            if (!showAlert) {
                                addButton.setEnabled(true);
                                ToastHelper.show(context, UrlBuilder.build(new StringBuilder(), "Please select Required Choices in ", alertItem), fontStyle);
                            } else if (!selectChoice) {
                                addButton.setEnabled(true);
                                ToastHelper.show(context, UrlBuilder.build(HtmlFontBuilder.withSeparator("Please select at least ", count), " item(s) from ", alertItem), fontStyle);
                            } else if (!quantityAlert) {
                                addButton.setEnabled(true);
                                ToastHelper.show(context, UrlBuilder.build(new StringBuilder(), "Quantity doesn't match in ", alertItem), fontStyle);
                            } else {
                                if (!TextViewMatcher.textEquals(itemCostView, "$0.00") && !TextViewMatcher.textEquals(itemCostView, "$0")
                                    && !TextViewMatcher.textEquals(itemCostView, "\u20b90.00") && !TextViewMatcher.textEquals(itemCostView, "\u20b90")) {
                                    if (variationOptions.size() == 0) {
                                        if (nameGroupsList.containsAll(checkedIds)) {
                                            addButton.setEnabled(false);
                                            new ProgressTask().execute(new Void[0]);
                                            return;
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(childDisplay) && TextUtils.isEmpty(secondaryVariation)) {
                                            addButton.setEnabled(true);
                                            return;
                                        }
                                        if (childDisplay.equalsIgnoreCase("Select Variation")) {
                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Please Select Variation", fontStyle);
                                            addButton.setEnabled(true);
                                            return;
                                        }
                                        if (nameGroupsList.containsAll(checkedIds)) {
                                            addButton.setEnabled(false);
                                            new ProgressTask().execute(new Void[0]);
                                            return;
                                        }
                                    }
                                    addButton.setEnabled(true);
                                    ToastHelper.show(context, "Please select Required Choices", fontStyle);
                                    return;
                                }

                                addButton.setEnabled(true);
                                if (variationOptions.size() == 0) {
                                    if (nameGroupsList.containsAll(checkedIds)) {
                                        addButton.setEnabled(true);
                                        if (cartRows.size() == 0) {
                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, "This item is not selectable. Please choose other items", fontStyle);
                                        } else {
                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Select at least one option with pricing", fontStyle);
                                        }
                                        return;
                                    }
                                    addButton.setEnabled(true);
                                    ToastHelper.show(context, "Please select Required Choices", fontStyle);
                                    return;
                                }
                                if (TextUtils.isEmpty(childDisplay)) {
                                    return;
                                }
                                if (!childDisplay.equalsIgnoreCase("Select Variation")) {
                                    if (cartRows.size() == 0) {
                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, "This item is not selectable. Please choose other items", fontStyle);
                                    } else {
                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Select at least one option with pricing", fontStyle);
                                    }
                                    return;
                                }
                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Please Select Variation", fontStyle);
                            }
                        }
                    }
                });
                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            addButton.setEnabled(true);
                            LoadingDialog.dialog.dismiss();
                        }
                        return true;
                    }
                });
            }
        });

        // On opening, an existing saved entry for this item or category has its price shown. The
        // "true" entries are not checked here.
        if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
            updatePrice((CartItem) ((ArrayList) cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "false")).get(0));
        } else if (hasItemMatch(categoryId, "false")) {
            updatePrice((CartItem) ((ArrayList) cartDatabase.findByGetId(categoryId, "false")).get(0));
        } else {
            return;
        }
    }

  public String extraDetail;

  public EditText instructionsInput;

  public String extraInfo;

  public TextView itemNameView;

  public ImageView itemImageView;

  public ArrayList<OptionItem> optionItems = new ArrayList<>();

  public ArrayList<HashMap<String, String>> optionRows = new ArrayList<>();

  public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparentChoicesOld = new ArrayList<>();

  public ArrayList<HashMap<String, ThemeSettings>> itemVariationsOld = new ArrayList<>();

  public ArrayList<HashMap<String, ArrayList<StoredValue>>> parentChoicesOld = new ArrayList<>();

  public ArrayList<HashMap<String, ArrayList<ReportEntry>>> childChoicesOld = new ArrayList<>();

  public ArrayList<HashMap<String, String>> nameGroupsOld = new ArrayList<>();

  public ArrayList<HashMap<String, List<CartItem>>> labelGroupsOld = new ArrayList<>();

  public ArrayList<List<CartItem>> selectedChoicesOld = new ArrayList<>();

  public ArrayList<List<String>> choiceIdsByMenuOld = new ArrayList<>();

  public ArrayList<List<String>> categoryListsOld = new ArrayList<>();

  public ArrayList<CartItem> cartItems = new ArrayList<CartItem>();


  @Override
  public void onSaveInstanceState(final Bundle outState) {
    // The cart fields written below are read from this new MenuDataStore, not from any store held
    // earlier by the activity.
    this.cart = new MenuDataStore();
    // Clearing first means only the keys written here, plus what super adds, are saved.
    outState.clear();
    AppSettings.instance();

    outState.putString("CompanyName", companyName);
    outState.putString("AppName", appName);
    outState.putString("UserId", userId);
    outState.putString("FirstName", firstName);
    outState.putString("LastName", lastName);
    outState.putString("UserEmail", userEmail);
    outState.putString("AddressId", addressId);
    outState.putString("EMPLOYEEUSERID", employeeUserId);
    outState.putString("EMPLOYEEMAILID", employeeEmailId);
    outState.putString("EMPLOYEENAME", employeeName);
    outState.putString("EMPLOYEEADDRID", employeeAddrId);
    outState.putString("Logo", logo);
    outState.putString("Currency", currency2);
    outState.putString("REORDER", reorder);

    outState.putString("Name", categoryName);
    outState.putString("Id", itemId);
    outState.putString("CategoryId", categoryId);
    outState.putString("PopularItem", popularItem);
    outState.putString("SpicyItem", spicyItem);
    outState.putString("Vegetarian", vegetarian);
    outState.putString("GlutenFreeItem", glutenFreeItem);
    outState.putString("RawItem", rawItem);
    outState.putString("Name", itemDescription);
    outState.putString("Description", description);
    outState.putString("Price", itemPrice);
    outState.putString("ThumbnailURL", thumbnailUrl);
    outState.putString("KEY_FORM", keyForm);
    outState.putString("OrderType", orderType);
    outState.putString("RecipeExist", recipeExist);
    outState.putString("VideoLinkURL", videoLinkUrl);
    outState.putString("TimePeriodId", timePeriodId);
    outState.putString("ViewOnly", viewOnly);
    outState.putString("StartTime", startTime);
    outState.putString("EndTime", endTime);
    outState.putString("TIMEVALUE", errorText);
    // Quantity and per-quantity are only saved for the "Order" form, so restore code must allow
    // them to be absent in other forms.
    if (keyForm != null && (keyForm.equalsIgnoreCase("Order"))) {
      outState.putString("Quantity", orderQuantity);
      outState.putString("PerQuantity", perQuantity);
    }


    outState.putSerializable("timePeriodId", this.cart.remarks);
    outState.putSerializable("instruction", this.cart.rows);
    outState.putSerializable("item_details", this.cart.groups);
    outState.putSerializable("item_choices_details", this.cart.itemLists);

    outState.putSerializable("optionschoicesstring", nameGroupsOld);
    outState.putSerializable("SelectedItemslist", selectedItemMapList);

    outState.putSerializable("selected_grandparentchoices_by_menuid", grandparentChoicesOld);
    outState.putSerializable("selected_itemvariations_by_menuid", itemVariationsOld);
    outState.putSerializable("selected_parentchoices_by_menuid", parentChoicesOld);
    outState.putSerializable("selected_childchoices_by_menuid01", childChoicesOld);
    outState.putSerializable("selected_grandparentchoices_by_menuid_new", grandparentChoicesNew);
    outState.putSerializable("selected_parentchoices_by_menuid_new", parentChoicesNew);
    outState.putSerializable("selected_childchoices_by_menuid01_new", childChoicesNew);
    outState.putSerializable("selected_choices", selectedChoicesOld);

    outState.putSerializable("selected_choiceids", choiceIdsByMenuOld);
    outState.putSerializable("selectedoptionids", categoryListsOld);
    outState.putSerializable("optionschoices", labelGroupsOld);

    outState.putSerializable("StartTimeCart", this.cart.tags);
    outState.putSerializable("EndTimeCart", this.cart.notes);

    outState.putSerializable("itemprice", this.cart.titles);
    outState.putSerializable("itemName", this.cart.prices);
    outState.putSerializable("itempid", this.cart.codes);
    outState.putSerializable("quantity", this.cart.descriptions);
    outState.putSerializable("itemdesc", this.cart.brands);
    outState.putSerializable("imagetext", this.cart.sizes);
    outState.putSerializable("Oprice", this.cart.urls);
    outState.putSerializable("timePeriodId", this.cart.remarks);
    outState.putSerializable("instruction", this.cart.rows);
    outState.putSerializable("item_details", this.cart.groups);
    outState.putSerializable("item_choices_details", this.cart.itemLists);
    super.onSaveInstanceState(outState);
  }



  @Override
  public void onResume() {
    super.onResume();
    // The cart size is recomputed on every resume, so changes made on other screens are shown when
    // the user returns.
    this.cart = new MenuDataStore();
    int qty = 0;

    // Each entry in descriptions is a quantity string. The badge shows their sum, for example "2"
    // and "3" give 5. An empty list shows 0, and a non-numeric entry throws NumberFormatException.
    for (int i = 0; i < cart.descriptions.size(); i++) {
      qty = qty + Integer.parseInt(this.cart.descriptions.get(i));
    }

    cartSizeView.setText(String.valueOf(qty));

  }


  /**
   * Returns true only when the stored choice lists are non-empty, some entry's name or description
   * matches the item name (ignoring case), and the total quantity reaches the item's required
   * count.
   */
  public boolean hasEnoughSelections(CartItem item) {

    String c_name = item.getName();
    String c_desc = item.getDescription();
    int required_cnt = item.getRequiredCount();
    Object startTimeCart = MenuDataStore.tags;
    String flag1 = "";

    ArrayList<ArrayList<String>> itemLists = MenuDataStore.itemLists;
    if (itemLists.size() != 0) {
      int cnt1 = 0;
      for (int i = 0; i < itemLists.size(); i++) {
        // Each entry is a comma-separated record: name at 1, quantity at 3, description at 5.
        String choices = itemLists.get(i).get(0);
        // Each record needs at least six comma-separated fields, or indexing throws
        // ArrayIndexOutOfBoundsException.
        String[] item_lists = choices.split(",");
        String t_name = item_lists[1];
        String t_desc = item_lists[5];
        int t_quantity = Integer.parseInt(item_lists[3]);
        // The count adds up quantities from every entry, not just the entries that match the
        // item's name.
        cnt1 = cnt1 + t_quantity;
        if (c_name.equalsIgnoreCase(t_name)) {
          c_desc.equalsIgnoreCase(t_name);
          flag1 = "true";
        } else if (c_name.equalsIgnoreCase(t_desc)) {
          flag1 = "true";
        }
      }

      if (flag1.contains("true") && (cnt1 >= required_cnt)) {
        String ccount = item.getOfferType();
        if (ccount != null && ccount.contains("Custom")) {
          return true;
        } else {
          return true;
        }

      } else {
        return false;
      }
    }
    return false;
  }


  /**
   * Nothing is updated when the offer type is null.
   */
  public void updatePrice(CartItem item) {

    if (item.getOfferType() != null) {
      if (item.getOfferType().contains("Custom")) {
        // Integer division gives whole sets only. For example, quantity "7" with required count 3
        // gives 2 sets, and the remainder is dropped before the result becomes a double.
        double quantity = Integer.parseInt(item.quantity) / item.getRequiredCount().intValue();
        quantityView.setText(String.valueOf((int) quantity));
        Double price = quantity * (Double.parseDouble(itemPrice));
        this.itemCostView.setText(currency2 + String.format("%.02f", price));
        double totalcost = 0;
        // "Custom $" caps the cost at a fixed amount per unit; other custom offers apply a percentage.
        if (item.getOfferType().equalsIgnoreCase("Custom $")) {
          totalcost = Double.parseDouble(itemPrice) * quantity;
          // The result is the lower of full price and offer value per set. For example, price 5, 2
          // sets and offer 8 gives 10 against 16, so 10 is kept. With price 9, it gives 18 against
          // 16, so 16 is used. The offer value is truncated to an int first.
          if (totalcost < (quantity * item.getOfferValue().intValue())) {
            totalcost = quantity * Double.parseDouble(itemPrice);
          } else {
            totalcost = item.getOfferValue().intValue() * quantity;
          }
        } else {
          // Percentage offer: price × offer × sets / 100. For example, price 10, offer 80 and 2
          // sets give 16.0.
          totalcost = Double.parseDouble(itemPrice) * item.getOfferValue().intValue() * quantity / 100;
        }
        this.totalPrice = totalcost;
      } else {
        // A non-custom offer type must be an integer string. It multiplies the number of complete
        // sets. For example, quantity "6" with required count 2 gives 3 sets, and offer type "2"
        // then shows 6 units priced at 6 × price. A non-numeric value throws
        // NumberFormatException.
        int quantity = Integer.parseInt(item.quantity) / item.getRequiredCount().intValue();
        int cur = Integer.parseInt(item.getOfferType()) * quantity;
        quantityView.setText(String.valueOf(cur));
        Double price = Double.parseDouble(itemPrice) * cur;
        this.itemCostView.setText(currency2 + String.format("%.02f", price));
        this.totalPrice = price;
      }
    }
  }

    public String headerColor;

	public AlertDialog dialog2;

	public ArrayList<OptionItem2> data = new ArrayList<OptionItem2>();


	/**
	 * Shows the offers that apply to the current item. A single offer is summarised and, unless
	 * keyForm is "Order", stored at once. Several offers are listed in a dialog with one row each.
	 * The dialog is created and shown at the end only when the list is built.
	 */
	public void showOfferDialog(ArrayList<CartItem> bogoOffer) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled with back or an outside tap, so the close image is the
		// only way out of the list.
		builder.setCancelable(false);
		int size = bogoOffer.size();
		if (size == 1) {
			// Any type containing "Custom" is worded as a discount. Only the exact "Custom $" (any
			// case) reads as money off; every other Custom type reads as percent off.
			if (bogoOffer.get(0).getOfferType().contains("Custom")) {
				if (bogoOffer.get(0).getOfferType().equalsIgnoreCase("Custom $")) {
					offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
							+ bogoOffer.get(0).getBuyItemName() + "  Get "
							+ bogoOffer.get(0).getDiscountValue() + " $ Off on "
							+ bogoOffer.get(0).getRewardItemName();
				} else {
					offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
							+ bogoOffer.get(0).getBuyItemName() + "  Get "
							+ bogoOffer.get(0).getDiscountValue() + " % Off on "
							+ bogoOffer.get(0).getRewardItemName();
				}
			} else {
				// For non-Custom offers the offer type itself is the reward wording, placed
				// between the buy part and the reward item name.
				offerSummary = "Buy " + bogoOffer.get(0).getBuyQuantity() + " "
						+ bogoOffer.get(0).getBuyItemName() + "  Get "
						+ bogoOffer.get(0).getOfferType() + " "
						+ bogoOffer.get(0).getRewardItemName();
			}
			// In "Order" mode nothing is stored and the order continues with keyForm.
			if (!keyForm.equalsIgnoreCase("Order")) {
				// A fresh random id is made for each insert, so applying the same offer twice
				// gives two separate rows.
				String offerId = UUID.randomUUID().toString();
				// The quantity, category id and cost are read from the views on screen at this
				// moment. The cost is taken from the second character on, so the first character
				// of the shown cost is dropped. The literal "false" is passed as a string flag,
				// not a boolean.
				cartDatabase.insertOffer(offerId, bogoOffer.get(0).getOfferId(),
						bogoOffer.get(0).getDiscountValue(), bogoOffer.get(0).getOfferType(), bogoOffer
								.get(0).getBuyItemId(), bogoOffer.get(0).getBuyQuantity(), offerSummary,
						"false", bogoOffer.get(0).getRewardItemId(), bogoOffer.get(0).getBuyItemName(),
						bogoOffer.get(0).getRewardItemName(), quantityView.getText().toString(),
						categoryNameIdView.getText().toString(),
						ViewText.substringFrom(itemCostView, 1));
				fetchMenuDetails(bogoOffer.get(0));
			} else {
				proceedWithOrder(keyForm);
			}

		} else {
			// With more than one offer, the list dialog is built only outside "Order" mode. In
			// "Order" mode the order continues and no dialog is shown.
			if (!keyForm.equalsIgnoreCase("Order")) {
				LayoutInflater factory = getLayoutInflater();
				final View body = factory.inflate(
						R.layout.bogo_offers_layout, null);
				// The activity window is set to fill the parent height before the offer list is
				// attached.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.height = WindowManager.LayoutParams.FILL_PARENT;
				getWindow().setAttributes(params);
				builder.setCancelable(false);
				builder.setView(body);
				LinearLayout linearLayout = (LinearLayout) body
						.findViewById(R.id.offers_main_layout);
				ImageView closeOfferImage = (ImageView) body
						.findViewById(R.id.close_offer);
				LinearLayout title = (LinearLayout) body
						.findViewById(R.id.title);
				TextView companyName = (TextView) body
						.findViewById(R.id.CompanyName);
				TextView description = (TextView) body
						.findViewById(R.id.Description);
				// The header styling applies only when headerVisible is "true" in any case. Any
				// other value falls to the plain, transparent title below.
				if (!headerVisible.equalsIgnoreCase("")
						&& headerVisible.equalsIgnoreCase("true")) {
					companyName.setVisibility(View.VISIBLE);
					if (!headerColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils.buildHeaderBackground(headerColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_elevation));
						Window window = getWindow();
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						// Status bar gets the header color darkened to 80 %
						int color = Color.parseColor(headerColor);
						int alpha = Color.alpha(color);
						int reducedRed = Math.round(Color.red(color) * 0.8F);
						int reducedGreen = Math.round(Color.green(color) * 0.8F);
						int reducedBlue = Math.round(Color.blue(color) * 0.8F);
						int clampedRed = Math.min(reducedRed, 255);
						int clampedGreen = Math.min(reducedGreen, 255);
						// Arguments go in this order: blue, the constant 255, alpha, red, green.
						StatusBarColorizer.applyStatusBarColor(reducedBlue, 255,
								alpha, clampedRed, clampedGreen, window);
					}
					if (!headerFontStyle.equalsIgnoreCase("")) {
						// The path stays null when the style is not one of the eight names listed.
						String headerFontPath = null;
						if (headerFontStyle.equalsIgnoreCase("Arial")) {
							headerFontPath = "fonts/arial.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
							headerFontPath = "fonts/courier new.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
							headerFontPath = "fonts/georgia regular.ttf";
						} else if (headerFontStyle
								.equalsIgnoreCase("Times New Roman")) {
							headerFontPath = "fonts/times new roman regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
							headerFontPath = "fonts/Trebuchet MS.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
							headerFontPath = "fonts/verdana regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
							headerFontPath = "fonts/cambria.ttf";
						} else if (headerFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							headerFontPath = "fonts/franklin gothic book.ttf";
						}
						companyName.setTypeface(headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								headerFontPath));
					}
					if (!headerTextColor.equalsIgnoreCase("")) {
						companyName.setTextColor(Color.parseColor(headerTextColor));
						closeOfferImage.setColorFilter(Color.parseColor(headerTextColor),
								PorterDuff.Mode.MULTIPLY);
					}
				} else {
					// INVISIBLE hides the name but keeps its space, so the title bar height does
					// not change.
					companyName.setVisibility(View.INVISIBLE);
					if (!bgColor.equalsIgnoreCase("")) {
						title.setBackground(AppUtils.buildHeaderBackground(bgColor));
						title.setElevation(getResources().getDimension(
								R.dimen.hearder_zero_elevation));
						Window window = getWindow();
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						int color = Color.parseColor(bgColor);
						int alpha = Color.alpha(color);
						int reducedRed = Math.round(Color.red(color) * 0.8F);
						int reducedGreen = Math.round(Color.green(color) * 0.8F);
						int reducedBlue = Math.round(Color.blue(color) * 0.8F);
						int clampedRed = Math.min(reducedRed, 255);
						int clampedGreen = Math.min(reducedGreen, 255);
						StatusBarColorizer.applyStatusBarColor(reducedBlue, 255,
								alpha, clampedRed, clampedGreen, window);
					}
					title.setBackgroundColor(0);
					closeOfferImage.setColorFilter(Color.parseColor("#000000"),
							PorterDuff.Mode.MULTIPLY);
				}

				// The close image dismisses the list and then continues the order. dialog2 is
				// assigned below before the dialog is shown, so it is set by the time a click can
				// arrive.
				closeOfferImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2.dismiss();
						proceedWithOrder(keyForm);
					}
				});
				// Rows are added in list order, so row i shows offer i.
				for (int i = 0; i < bogoOffer.size(); i++) {
					offerTitle = bogoOffer.get(i).getOfferTitle();
					if (bogoOffer.get(i).getOfferType().contains("Custom")) {
						if (bogoOffer.get(i).getOfferType().equalsIgnoreCase("Custom $")) {
							offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
									+ bogoOffer.get(i).getBuyItemName() + "  Get "
									+ bogoOffer.get(i).getDiscountValue() + " $ Off on "
									+ bogoOffer.get(i).getRewardItemName();
						} else {
							offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
									+ bogoOffer.get(i).getBuyItemName() + "  Get "
									+ bogoOffer.get(i).getDiscountValue() + " % Off on "
									+ bogoOffer.get(i).getRewardItemName();
						}
					} else {
						offerSummary = "Buy " + bogoOffer.get(i).getBuyQuantity() + " "
								+ bogoOffer.get(i).getBuyItemName() + "  Get "
								+ bogoOffer.get(i).getOfferType() + " "
								+ bogoOffer.get(i).getRewardItemName();
					}
					// create your custom layout here
					CartItem cartItem = bogoOffer.get(i);
					// Copies of the shared fields for this row. The fields are overwritten on each
					// pass, and the last offer's values remain in them after the loop.
					String offerSummary = this.offerSummary;
					String offerTitle = this.offerTitle;
					LayoutInflater factory2 = getLayoutInflater();
					View rowView = factory2.inflate(
							R.layout.bogo_offers_items, null);
					Button offerButton = (Button) rowView
							.findViewById(R.id.add_bogo_offer);
					// offerView ends up pointing at the last row's text view.
					offerView = (TextView) rowView.findViewById(R.id.offer);
					TextView offerTitleTV = (TextView) rowView
							.findViewById(R.id.offertitle);
					if (!fontStyle.equalsIgnoreCase("")) {
						if (fontStyle.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fontStyle.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (fontStyle.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontStyle.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						}
						typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								fontPath);
						offerView.setTypeface(typeface);
						offerTitleTV.setTypeface(typeface);
					}
					if (!foreColour.equalsIgnoreCase("")) {
						offerView.setTextColor(Color.parseColor(foreColour));
						offerTitleTV.setTextColor(Color.parseColor(foreColour));
					}
					if (!buttonFontStyle.equalsIgnoreCase("")) {
						if (buttonFontStyle.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Courier New")) {
							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Times New Roman")) {
							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Trebuchet MS")) {
							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							buttonFontPath = "fonts/franklin gothic book.ttf";
						}
						buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								buttonFontPath);
						offerButton.setTypeface(buttonTypeface);
					}
					if (!tabColor.equalsIgnoreCase("")) {
						if (!buttonTextColor.equalsIgnoreCase("")) offerButton.setTextColor(Color.parseColor(buttonTextColor));
						offerButton.setBackground(AppUtils.buildButtonBackground(this, tabColor,
								buttonColor, 8));
						// Opacity is parsed as a float only when it is present. A blank value
						// leaves the button fully opaque.
						if (buttonOpacity != null
								&& !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AnimationHelper.fadeButton(opacity, opacity, true, offerButton);
						}
					}
					offerButton.setOnTouchListener(new DetailsButtonTouchListener(this, offerButton));
					offerTitleTV.setText(offerTitle);
					offerView.setText(offerSummary);
					// Button and text ids are the offer's index in bogoOffer, running 0 to size-1.
					// The ids are the only per-row link passed to the shared
					// ItemOrderClickListener.
					offerButton.setId(i);
					offerView.setId(i);
					// Add the new row.
					linearLayout.addView(rowView);
					// One listener type serves every row, built on this activity.
					offerButton.setOnClickListener(new ItemOrderClickListener(this));
				}
				// The description uses the body font from fontStyle, resolved again here.
				if (!fontStyle.equalsIgnoreCase("")) {
					if (fontStyle.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (fontStyle.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (fontStyle.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (fontStyle.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
					description.setTypeface(typeface);
					SpannableString s = new SpannableString(offerSummary);
					// 33 is SPAN_EXCLUSIVE_EXCLUSIVE, covering the whole summary text.
					s.setSpan(typeface, 0, s.length(), 33);
				}
				if (!foreColour.equalsIgnoreCase("")) {
					description.setTextColor(Color.parseColor(foreColour));
				}
				SharedPreferences preferenceColor = context
						.getSharedPreferences("MenuColorssettings1",
								MODE_PRIVATE);
				// A stored "Length" of 0, or no entry at all, means no menu colour settings exist.
				// Then only the show-title flag decides the title style.
				if (preferenceColor.getInt("Length", 0) != 0) {

					SharedPreferences preference = context
							.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
					String pageStylesShowTitle = preference.getString(
							"PageStylesShowTitle", "");
					// Section bar colours apply only when PageStylesShowTitle is "true". Otherwise
					// the title goes transparent with a black close icon.
					if (!pageStylesShowTitle.equalsIgnoreCase("")
							&& pageStylesShowTitle.equalsIgnoreCase("true")) {

						String sectionBarColor = preferenceColor.getString(
								"SectionBarColor", "");
						String sectionBarTextColor = preferenceColor
								.getString("SectionBarTextColor", "");
						// The text colour is applied to companyName, and the same colour tints the
						// close image.
						if (!sectionBarTextColor.equalsIgnoreCase("")) {
							closeOfferImage.setColorFilter(
                                    TextColorUtils.applyTextColor(sectionBarTextColor, companyName,
                                            sectionBarTextColor),
									PorterDuff.Mode.MULTIPLY);
							// for apply color for text and drawable image
						}
						if (!sectionBarColor.equalsIgnoreCase("")) {

							// Both gradient stops use the same colour, so the bar is a solid fill.
							GradientDrawable gDrawable = new GradientDrawable(
									GradientDrawable.Orientation.TOP_BOTTOM,
									new int[] {
											Color.parseColor(sectionBarColor),
											Color.parseColor(sectionBarColor) });
							title.setBackgroundDrawable(gDrawable);
							title.setElevation(getResources().getDimension(
									R.dimen.hearder_zero_elevation));
							Window window = getWindow();
							window.clearFlags(WindowManager.LayoutParams
									.FLAG_TRANSLUCENT_STATUS);
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

							// The same 0.8 darkening as the header: a channel of 200 becomes 160.
							int color = Color.parseColor(sectionBarColor);
							int alpha = Color.alpha(color);
							int reducedRed = Math
									.round(Color.red(color) * 0.8F);
							int reducedGreen = Math
									.round(Color.green(color) * 0.8F);
							int reducedBlue = Math
									.round(Color.blue(color) * 0.8F);
							int clampedRed = Math.min(reducedRed, 255);
							int clampedGreen = Math.min(reducedGreen, 255);
							StatusBarColorizer.applyStatusBarColor(reducedBlue,
									255,
									alpha, clampedRed, clampedGreen,
									window);
						}
					} else {
						title.setBackgroundColor(0);
						closeOfferImage.setColorFilter( Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);
					}
				} else {
					SharedPreferences preference = context
							.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
					String pageStylesShowTitle = preference.getString(
							"PageStylesShowTitle", "");
					// With no menu colours and no "true" show-title flag, the title is cleared and
					// the close icon is drawn black. When the flag is "true", the header styling
					// set above is kept.
					if (pageStylesShowTitle.equalsIgnoreCase("")
							|| !pageStylesShowTitle.equalsIgnoreCase("true")) {
						title.setBackgroundColor(0);
						closeOfferImage.setColorFilter( Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);
					}
				}
			} else {
				proceedWithOrder(keyForm);
			}
		}
		if (size == 1 || keyForm.equalsIgnoreCase("Order")) return;
		// The dialog is created only after every builder call. The message view and buttons are
		// looked up after show(), because the dialog content does not exist before that.
		dialog2 = builder.create();
		dialog2.show();
		final TextView messageText = (TextView) dialog2
				.findViewById(android.R.id.message);
		Button bb = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button bb1 = dialog2.getButton(DialogInterface.BUTTON_POSITIVE);
		// getDimension returns pixels, and dividing by density turns them back into dp for
		// setTextSize. Example: 24 px at density 2.0 gives 12. The cast drops any fraction.
		bb.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_buttons_text_size) / getResources()
				.getDisplayMetrics().density));
		bb1.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_buttons_text_size) / getResources()
				.getDisplayMetrics().density));
		if (messageText != null) messageText.setTextSize((int) (getResources().getDimension(
				R.dimen.alertdialog_message_text_size) / getResources()
				.getDisplayMetrics().density));
		// The dialog font follows fontStyle. A name outside the eight listed leaves the path null.
		if (!fontStyle.equalsIgnoreCase("")) {
			String dialogFontPath;
			if (fontStyle.equalsIgnoreCase("Arial")) {
				dialogFontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				dialogFontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				dialogFontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				dialogFontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				dialogFontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				dialogFontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				dialogFontPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				dialogFontPath = "fonts/franklin gothic book.ttf";
			} else {
				dialogFontPath = null;
			}
			Typeface dialogTypeface = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
			bb.setTypeface(dialogTypeface);
			bb1.setTypeface(dialogTypeface);
			if (messageText != null) messageText.setTypeface(dialogTypeface);
		}
	}

	public TextView headingText;

	public ImageView cartImage;

	public String total;


	/**
	 * Posts the cart item's id and, based on the first returned entry, either returns to the
	 * caller or replaces this screen with a new instance showing that item; network and parse
	 * errors are only printed.
	 */
	public void fetchMenuDetails(CartItem cartItem) {
		final String itemId = cartItem.getId();
		try {
			JSONObject jsonBody = new JSONObject();
			// String.valueOf turns a null id into the text "null" instead of failing.
			jsonBody.put("Id", String.valueOf(itemId));

			Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST,
					"https://www.business-services.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
					jsonBody, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject json) {
							// A missing or null list is treated like no result and nothing
							// happens.
							if (json.has("restuarantMenuList") && !json.isNull("restuarantMenuList")) {
								try {
									JSONArray menuList = json.getJSONArray("restuarantMenuList");
									// An empty list ends the response silently, leaving this
									// screen open and unchanged.
									if (menuList.length() == 0) {
										return;
									}
									// Only the first entry of the list is used; any further
									// entries are ignored.
									JSONObject menuItem = menuList.getJSONObject(0);

									// Each field becomes null when absent or JSON null; putExtra
									// accepts null, so the next screen must handle missing values.
									String categoryId = !menuItem.isNull("CategoryId") ? menuItem.getString("CategoryId") : null;
									String name = !menuItem.isNull("Name") ? menuItem.getString("Name") : null;
									String description = !menuItem.isNull("Description") ? menuItem.getString("Description") : null;
									String price = !menuItem.isNull("Price") ? menuItem.getString("Price") : null;
									String glutenFreeItem = !menuItem.isNull("GlutenFreeItem") ? menuItem.getString("GlutenFreeItem") : null;
									String popularItem = !menuItem.isNull("PopularItem") ? menuItem.getString("PopularItem") : null;
									String rawItem = !menuItem.isNull("RawItem") ? menuItem.getString("RawItem") : null;
									String vegetarian = !menuItem.isNull("Vegetarian") ? menuItem.getString("Vegetarian") : null;
									String spicyItem = !menuItem.isNull("SpicyItem") ? menuItem.getString("SpicyItem") : null;
									String itemTimePeriodId = !menuItem.isNull("TimePeriodId") ? menuItem.getString("TimePeriodId") : null;
									String itemViewOnly = !menuItem.isNull("ViewOnly") ? menuItem.getString("ViewOnly") : null;
									String entityType = !menuItem.isNull("EntityType") ? menuItem.getString("EntityType") : null;

									// A category hands its id back to the caller; anything else opens a new details screen
									if (entityType != null && entityType.equalsIgnoreCase("Category")) {
										// keyForm is dereferenced without a null check, so it must
										// be set before any response arrives or this throws inside
										// the listener.
										if (keyForm.equalsIgnoreCase("Order")) {
											// Inside the anonymous listener, the outer activity
											// has to be named explicitly to reach its
											// handleOrderForm and keyForm.
											FoodOrderingCategeryItemDetails details = FoodOrderingCategeryItemDetails.this;
											details.proceedWithOrder(details.keyForm);
											return;
										}
										// The result carries the requested item id, not the
										// CategoryId field read from the response.
										Intent intent = new Intent();
										intent.putExtra("CategoryId", itemId);
										setResult(RESULT_OK, intent);
										finish();
									} else {
										try {
											Intent intent = new Intent(FoodOrderingCategeryItemDetails.this,
													FoodOrderingCategeryItemDetails.class);
											intent.putExtra("Name", name);
											intent.putExtra("TimePeriodId", itemTimePeriodId);
											intent.putExtra("ViewOnly", itemViewOnly);
											intent.putExtra("StartTime", "");
											intent.putExtra("EndTime", "");
											intent.putExtra("CategoryId", categoryId);
											intent.putExtra("CompanyName", companyName);
											intent.putExtra("EMPLOYEEUSERID", employeeUserId);
											intent.putExtra("EMPLOYEENAME", employeeName);
											intent.putExtra("EMPLOYEEMAILID", employeeEmailId);
											intent.putExtra("UserId", userId);
											intent.putExtra("FirstName", firstName);
											intent.putExtra("UserEmail", userEmail);
											intent.putExtra("LastName", lastName);
											intent.putExtra("Logo", logo);
											intent.putExtra("AddressId", addressId);
											intent.putExtra("KEY_COMPANYID", companyId);
											intent.putExtra("PageName", pageName);
											intent.putExtra("AppId", appId);
											intent.putExtra("bgColor", bgColor);
											intent.putExtra("ForeColour", foreColour);
											intent.putExtra("AppName", appName);
											intent.putExtra("ButtonTextColor", buttonTextColor);
											intent.putExtra("TabColor", tabColor);
											intent.putExtra("HeaderTextColor", headerTextColor);
											intent.putExtra("FontStyle", fontStyle);
											intent.putExtra("ButtonFontStyle", buttonFontStyle);
											intent.putExtra("HeaderFontStyle", headerFontStyle);
											intent.putExtra("LocationId", locationId);
											intent.putExtra("PopularItem", popularItem);
											intent.putExtra("SpicyItem", spicyItem);
											intent.putExtra("Vegetarian", vegetarian);
											intent.putExtra("GlutenFreeItem", glutenFreeItem);
											intent.putExtra("RawItem", rawItem);
											intent.putExtra("Description", description);
											intent.putExtra("Id", itemId);
											intent.putExtra("Price", price);
											intent.putExtra("REORDER", reorder);
											// Only the Order form marks the new screen for
											// editing; other forms open it without BOGO_EDIT.
											if (keyForm.equalsIgnoreCase("Order")) {
												intent.putExtra("BOGO_EDIT", "Yes");
											}
											startActivity(intent);
										} finally {
											finish();
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							error.printStackTrace();
						}
					});
			// Zero initial timeout with no retries and a backoff of 1.0; with a zero timeout
			// Volley falls back to the socket defaults, so a slow server gets one attempt and no
			// second try.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(jsObjRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String ViewOnly;

	public String ButtonFontWeight;

	public String HeaderFontSize;

	public String HeaderFontWeight;

	public String UserId;

	public String CompanyName;

	public String FirstName;

	public String LastName;

	public String UserEmail;

	public String AddressId;

	public String EMPLOYEEUSERID;

	public String EMPLOYEEMAILID;

	public String EMPLOYEENAME;

	public String CompId;

	public String Logo;

	public String PageName;

	public String HeaderTextColor;

	public String AppId;

	public String AddtoCartStRTE;

	public String OrderType;

	public String ButtonHighlightColor;

	public String ButtonOpacity;

	public String ButtonColor;

	public String ItemTypeSet;

	public String unitvisibility;

	public String AppName;

	public String sizevisibility;

	public ImageView arrowIcon;

	public String REORDER;

	public List<CartItem> selectedCartItems = new ArrayList<>();

	public String ButtonFontSize;

	public ArrayList<String> cartIds = new ArrayList<String>();

	public double tempPrice;

	public HashMap<String, String> optionValueMap = new HashMap<>();

	public HashMap<String, ArrayList<OptionItem2>> radiobuttonsubchoicelist = new HashMap<>();

	public HashMap<String, ArrayList<HashMap<String, String>>> checkboxbychoicelistpergroup = new HashMap<>();

	public HashMap<String, ArrayList<OptionItem>> checkboxchoicepricinglist = new HashMap<>();

	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> finalRadioButtonSubChoiceList = new ArrayList<>();

	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> finalCheckBoxByChoiceListPerGroup = new ArrayList<>();

	public ArrayList<HashMap<String, ArrayList<OptionItem>>> finalCheckBoxChoicePricingList = new ArrayList<>();

	public HashMap<String, String> spinnerItemMap = new HashMap<>();

	public HashMap<String, ArrayList<CartItem>> cartItemsByOption = new HashMap<>();

	public HashMap<String, ThemeSettings> themeSettingsById = new HashMap<>();

	public HashMap<String, ArrayList<StoredValue>> storedValuesById = new HashMap<>();

	public HashMap<String, ArrayList<ReportEntry>> reportEntriesById = new HashMap<>();

	public ArrayList<HashMap<String, String>> choiceIdAndNameList = new ArrayList<>();

	public double subtotalAmount;

	public ArrayList<HashMap<String, ArrayList<CartItem>>> cartItemsByOptionList = new ArrayList<>();

	public ArrayList<HashMap<String, ThemeSettings>> themeSettingsList = new ArrayList<>();

	public ArrayList<HashMap<String, ArrayList<StoredValue>>> storedValuesList = new ArrayList<>();

	public ArrayList<HashMap<String, ArrayList<ReportEntry>>> reportEntriesList = new ArrayList<>();

	public ArrayList<HashMap<String, List<CartItem>>> spinnerDialogItems = new ArrayList<>();

	public ArrayList<List<CartItem>> allSpinnerDialogItems = new ArrayList<>();

	public ArrayList<List<String>> subChoiceNamesByRawValue = new ArrayList<>();

	public ArrayList<List<String>> subChoiceNameList = new ArrayList<>();

	public String formattedTotal;

	public ArrayList<CartItem> promotions = new ArrayList<>();

	public List<String> orderedProductNames = new ArrayList<>();

	public ArrayList<CartItem> appliedPromotions = new ArrayList<>();

	public ArrayList<com.google.android.material.datepicker.c_2> pickerEntries = new ArrayList<>();

	public ResponseListener requestHandler;


	/**
	 * Collections and totals start empty or zero so that handlers arriving before any data load
	 * never see null. formattedTotal starts as "0.00".
	 */
	public FoodOrderingCategeryItemDetails() {
		new HashMap<>();
		new HashMap<>();
		this.basePrice = 0.0;
		this.tempPrice = 0.0;
		this.optionIds = new ArrayList<String>();
		this.checkedIds = new ArrayList<String>();
		new HashMap<>();
		this.optionValueMap = new HashMap<String, String>();
		this.radiobuttonsubchoicelist = new HashMap<String, ArrayList<OptionItem2>>();
		this.checkboxbychoicelistpergroup = new HashMap<String, ArrayList<HashMap<String, String>>>();
		this.checkboxchoicepricinglist = new HashMap<String, ArrayList<OptionItem>>();
		this.finalRadioButtonSubChoiceList = new ArrayList<HashMap<String, ArrayList<OptionItem2>>>();
		this.finalCheckBoxByChoiceListPerGroup = new ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>();
		this.finalCheckBoxChoicePricingList = new ArrayList<HashMap<String, ArrayList<OptionItem>>>();
		this.spinnerItemMap = new HashMap<String, String>();
		this.cartItemsByOption = new HashMap<String, ArrayList<CartItem>>();
		this.themeSettingsById = new HashMap<String, ThemeSettings>();
		this.storedValuesById = new HashMap<String, ArrayList<StoredValue>>();
		this.reportEntriesById = new HashMap<String, ArrayList<ReportEntry>>();
		this.choiceIdAndNameList = new ArrayList<HashMap<String, String>>();
		this.subtotalAmount = 0.0;
		new ArrayList<>();
		new HashMap<>();
		new HashMap<>();
		new ArrayList<>();
		this.cartItemsByOptionList = new ArrayList<HashMap<String, ArrayList<CartItem>>>();
		this.themeSettingsList = new ArrayList<HashMap<String, ThemeSettings>>();
		this.storedValuesList = new ArrayList<HashMap<String, ArrayList<StoredValue>>>();
		this.reportEntriesList = new ArrayList<HashMap<String, ArrayList<ReportEntry>>>();
		this.labelGroups = new ArrayList<HashMap<String, List<CartItem>>>();
		this.spinnerDialogItems = new ArrayList<HashMap<String, List<CartItem>>>();
		this.allSpinnerDialogItems = new ArrayList<List<CartItem>>();
		this.subChoiceNamesByRawValue = new ArrayList<List<String>>();
		this.subChoiceNameList = new ArrayList<List<String>>();
		this.formattedTotal = "0.00";
		this.promotions = new ArrayList<CartItem>();
		this.choiceList = new ArrayList<CartItem>();
		this.orderedProductNames = new ArrayList<String>();
		this.appliedPromotions = new ArrayList<CartItem>();
		this.totalPrice = 0.0;
		this.pickerEntries = new ArrayList<com.google.android.material.datepicker.c_2>();
		// Responses are routed by the tag passed as the last argument to ServiceRequest.send,
		// matched case-insensitively. "GetMenuDetailsByTypeAndId" and "GetMenuDetailsByTypeAndId1"
		// are separate tags with separate handlers. Unknown tags are ignored.
		this.requestHandler = new ResponseListener() {
			@Override
			public void onResponse(JSONObject response, String url) {
				try {
					if (url
							.equalsIgnoreCase("GetMenuDetailsByTypeAndId")) {
						applyTaxDetails(response);
					} else if (url
							.equalsIgnoreCase("GetMenuDetailsByTypeAndId1")) {
						showShippingInfo(response);
					} else if (url
							.equalsIgnoreCase("GetItemVariations")) {
						applyVariationList(response);
					} else if (url
							.equalsIgnoreCase("GetRestaurantInfoByLocationId")) {
						applyInstructionSettings(response);
					}else if (url
							.equalsIgnoreCase("GetItemOptionsandChoicesByMenuItemId")) {
						populateOptions(response);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError() {
			}
		};
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// While backKeyEnabled is false, every touch is reported as handled and never reaches any
		// view on this screen. It is a static field, so the setting is shared by all instances.
		if (backKeyEnabled == true) {
			// this makes sure the event isn't consumed, so it will work as
			// normal
			return super.dispatchTouchEvent(ev);
		} else {
			return true;
		}
	}


	/**
	 * Entry point for leaving the item screen. A null type becomes a single space so the
	 * equalsIgnoreCase calls below can't throw. "Order" and "CrossSell" go to SubmitOrder; any
	 * other type either shows the cross-sell dialog or closes the screen.
	 */
	public final void proceedWithOrder(String OrderType) {
		if (OrderType == null) {
			OrderType = " ";
		}

		// a "Yes" flag sends the user straight to the submit order page
		if (!TextUtils.isEmpty(this.AddtoCartStRTE) && this.AddtoCartStRTE.equalsIgnoreCase("Yes")) {
			// This override wins over whatever type the caller passed, so the cross-sell dialog is
			// skipped entirely whenever the flag is "Yes" (case ignored).
			OrderType = "Order";
		}

		if (!OrderType.equalsIgnoreCase("Order")
				&& !OrderType.equalsIgnoreCase("CrossSell")) {
			// With no cross-sell choices there is nothing to offer. The session flag is set to
			// "true" and the Activity finishes without opening SubmitOrder.
			if (choiceList == null || choiceList.size() == 0) {
				OrderSession.instance();
				OrderSession.dialogShown = "true";
				finish();

			} else {

				if (choiceList != null && choiceList.size() != 0) {

					AppController.dismissProgressHud();
					OrderSession.instance();

					// Use the Builder class for convenient dialog
					// construction
					AlertDialog.Builder builder = new AlertDialog.Builder(
							FoodOrderingCategeryItemDetails.this);
					LayoutInflater inflate = getLayoutInflater();
					View dialogView = inflate
							.inflate(
									caltaDex.BusinessApp.UI.SoulWaffle.R.layout.cross_sell_items,
									null);
					builder.setView(dialogView);
					builder.setCancelable(true);

					// Stretch the Activity window to full height.
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.height = WindowManager.LayoutParams.MATCH_PARENT;
					getWindow().setAttributes(lp);

					LinearLayout rolo = (LinearLayout) dialogView
							.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.mainlayoutbg);
					RelativeLayout rl = (RelativeLayout) dialogView
							.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.titlebg);
					TextView title_cart = (TextView) dialogView
							.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.textView2);
					TextView title_separator = (TextView) dialogView
							.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.textView1);
					title_cart.setText("");

					ImageView img = (ImageView) dialogView
							.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.closealert);
					// An empty fontStyle leaves the title in its layout font. A name not in this
					// list keeps whatever fontPath was already stored on the Activity.
					if (!this.fontStyle.equalsIgnoreCase("")) {
						if (this.fontStyle.equalsIgnoreCase("Arial")) {
							this.fontPath = "fonts/arial.ttf";
						} else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
							this.fontPath = "fonts/courier new.ttf";
						} else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
							this.fontPath = "fonts/georgia regular.ttf";
						} else if (this.fontStyle
								.equalsIgnoreCase("Times New Roman")) {
							this.fontPath = "fonts/times new roman regular.ttf";
						} else if (this.fontStyle
								.equalsIgnoreCase("Trebuchet MS")) {
							this.fontPath = "fonts/Trebuchet MS.ttf";
						} else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
							this.fontPath = "fonts/verdana regular.ttf";
						} else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
							this.fontPath = "fonts/cambria.ttf";
						} else if (this.fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {
							this.fontPath = "fonts/franklin gothic book.ttf";
						}
						this.typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
								fontPath);
						title_cart.setTypeface(typeface);
					}

					if (!this.foreColour.equalsIgnoreCase("")) {
						title_cart.setTextColor(Color
								.parseColor(this.foreColour));
					}

					// StatusBar background color

					if (!this.headerVisible.equalsIgnoreCase("")) {
						if (this.headerVisible.equalsIgnoreCase("true")) {
							title_separator.setVisibility(View.VISIBLE);
							if (!this.currency.equalsIgnoreCase("")) {
								rl.setBackground(AppUtils.buildSolidBackground(this.currency));
								rl.setElevation(getResources().getDimension(
										caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.hearder_elevation));
								// Changing the color of statusbar
								Window window = getWindow();
								// The translucent flag must be cleared and the
								// system-bar-background flag added, or a status bar colour set on
								// the window is not drawn.
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								int color = Color
										.parseColor(currency);
								int alpha = Color.alpha(color);
								int r = Math.round(Color.red(color)
										* 0.8f);
								int g = Math
										.round(Color.green(color)
												* 0.8f);
								// Status bar is the header colour darkened to 80% per channel,
								// with alpha kept. For example #FF6400 gives r=round(255*0.8)=204,
								// g=round(100*0.8)=80, b=0. The blue value is passed first, then
								// 255, alpha, r and g, in the argument order
								// StatusBarColorizer.apply takes.
								StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}
							// Header font names map the same way as fontStyle above, but into a
							// local that starts as null. The resulting typeface is shared by the
							// dialog subtitle and the cart size counter.
							if (!this.headerFontStyle.equalsIgnoreCase("")) {
								String headerFontPath = null;
								if (this.headerFontStyle
										.equalsIgnoreCase("Arial")) {
									headerFontPath = "fonts/arial.ttf";
								} else if (headerFontStyle
										.equalsIgnoreCase("Courier New")) {
									headerFontPath = "fonts/courier new.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Georgia")) {
									headerFontPath = "fonts/georgia regular.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Times New Roman")) {
									headerFontPath = "fonts/times new roman regular.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Trebuchet MS")) {
									headerFontPath = "fonts/Trebuchet MS.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Verdana")) {
									headerFontPath = "fonts/verdana regular.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Cambria")) {
									headerFontPath = "fonts/cambria.ttf";
								} else if (this.headerFontStyle
										.equalsIgnoreCase("Franklin Gothic Book")) {
									headerFontPath = "fonts/franklin gothic book.ttf";
								}
								Typeface typeFace = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(
										getAssets(), headerFontPath);
								title_separator.setTypeface(typeFace);

								this.cartSizeView.setTypeface(typeFace);
							}

							if (!this.HeaderTextColor
									.equalsIgnoreCase("")) {
								// MULTIPLY keeps the icon's shape and tints it toward the header
								// text colour.
								img.setColorFilter(Color.parseColor(this.HeaderTextColor),
										PorterDuff.Mode.MULTIPLY);
								title_separator.setTextColor(Color
										.parseColor(this.HeaderTextColor));
							}
						} else {
							title_separator.setVisibility(View.INVISIBLE);

							if (!this.bgColor.equalsIgnoreCase("")) {
								rl.setBackground(AppUtils.buildSolidBackground(this.bgColor));
								rl.setElevation(getResources()
										.getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.hearder_zero_elevation));

								// Changing the color of statusbar
								Window window = getWindow();
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								int color = Color
										.parseColor(this.bgColor);
								int alpha = Color.alpha(color);
								int r = Math.round(Color.red(color)
										* 0.8f);
								int g = Math
										.round(Color.green(color)
												* 0.8f);
								StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}
							img.setColorFilter(Color.parseColor("#000000"),
									PorterDuff.Mode.MULTIPLY);
						}

					} else {
						title_separator.setVisibility(View.INVISIBLE);
						if (!this.bgColor.equalsIgnoreCase("")) {
							rl.setBackground(AppUtils.buildSolidBackground(this.bgColor));
							rl.setElevation(getResources().getDimension(
									caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.hearder_zero_elevation));

							// Changing the color of statusbar
							Window window = getWindow();
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

							int color = Color
									.parseColor(this.bgColor);
							int alpha = Color.alpha(color);
							int r = Math.round(Color.red(color)
									* 0.8f);
							int g = Math.round(Color.green(color)
									* 0.8f);
							StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha,
									Math.min(r, 255), Math.min(g, 255), window);

						}
						img.setColorFilter(
								Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);

					}

					SharedPreferences colorSettings = context
							.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
					// A non-zero "Length" in MenuColorssettings1 lets the section bar colours
					// below be applied after the header styling above. When PageStylesShowTitle is
					// "true" they replace the title colour, icon tint, background and status bar
					// set earlier.
					int minicartLength = colorSettings.getInt("Length", 0);
					if (minicartLength != 0) {
						SharedPreferences mPrefs1 = context
								.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
						String retrivedValue = mPrefs1.getString(
								"PageStylesShowTitle", "");
						if (!retrivedValue.equalsIgnoreCase("")
								&& retrivedValue.equalsIgnoreCase("true")) {

							String sections_settings0 = colorSettings
									.getString("SectionBarColor", "");
							String sections_settings1 = colorSettings
									.getString("SectionBarTextColor", "");

							if (!sections_settings1.equalsIgnoreCase("")) {
								img.setColorFilter(Color.parseColor(sections_settings1),
										PorterDuff.Mode.MULTIPLY);
								title_separator.setTextColor(Color
										.parseColor(sections_settings1));
							}
							if (!sections_settings0.equalsIgnoreCase("")) {
								rl.setBackground(AppUtils.buildSolidBackground(sections_settings0));
								rl.setElevation(getResources().getDimension(
										caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.hearder_elevation));
								// Changing the color of statusbar
								Window window = getWindow();
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								int color = Color
										.parseColor(sections_settings0);
								int alpha = Color.alpha(color);
								int r = Math.round(Color.red(color)
										* 0.8f);
								int g = Math
										.round(Color.green(color)
												* 0.8f);
								StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}

						} else {
							img.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
						}
					} else {
						SharedPreferences mPrefs1 = context
								.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
						String retrivedValue = mPrefs1.getString(
								"PageStylesShowTitle", "");
						// Without a saved menu colour set, the close icon is tinted black unless
						// PageStylesShowTitle is exactly "true" (case ignored).
						if (retrivedValue.equalsIgnoreCase("")
								|| !retrivedValue.equalsIgnoreCase("true")) {

							img.setColorFilter(
									Color.parseColor("#000000"),
									PorterDuff.Mode.MULTIPLY);
						}
					}

					RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recycler_view);
					// Horizontal list, so cross-sell items scroll sideways inside the dialog.
					LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
					recyclerView.setLayoutManager(layoutManager);

					// Join the list elements with a comma and a space
					String productnames = TextUtils.join(", ", orderedProductNames);

					// Product names are joined as "a, b, c". An empty orderedProductNames leaves a
					// gap in the sentence.
					title_cart.setText("Customers who ordered " + productnames + " have also added the following to their cart");

					CrossSellAdapter foodItemAdapter = new CrossSellAdapter(this, choiceList, this.currency2, this.fontStyle, this.buttonFontStyle,
							this.tabColor, this.buttonTextColor, this.ButtonColor, this.ButtonOpacity, this.ButtonHighlightColor);
					recyclerView.setAdapter(foodItemAdapter);
					// Item picks in the adapter come back to this Activity through
					// ItemSelectListener.
					foodItemAdapter.listener = this;

					img.setOnClickListener(new DialogDoneListener(this));

					dialog = builder.create();
					// The builder said cancelable, but this call on the built dialog takes effect.
					// Back and outside taps won't close it, so the close icon's DialogDoneListener
					// is the only way out.
					dialog.setCancelable(false);
					dialog.show();

					// Set to "false" only once the cross-sell dialog is actually on screen. The
					// finishing branches set it to "true" instead.
					OrderSession.dialogShown = "false";

				} else {
					OrderSession.instance();
					OrderSession.dialogShown = "true";
					finish();
				}
			}

		} else {

			Intent intent = new Intent(FoodOrderingCategeryItemDetails.this,
					SubmitOrder.class);

			// The four cart lists are copied into new ArrayLists before going into the Intent, and
			// each copy goes out under the extra key written below.
			cartNames = new ArrayList<String>(cart.prices);
			cartPrices = new ArrayList<String>(cart.titles);
			cartQuantities = new ArrayList<String>(cart.descriptions);
			cartIds = new ArrayList<String>(cart.codes);

			intent.putStringArrayListExtra("Name", this.cartNames);
			intent.putStringArrayListExtra("Price", this.cartPrices);
			intent.putStringArrayListExtra("Quantity", this.cartQuantities);
			intent.putStringArrayListExtra("Id", this.cartIds);
			// This is the OrderType field, not the parameter, so a type forced to "Order" above is
			// not what SubmitOrder receives.
			intent.putExtra("OrderType", this.OrderType);
			intent.putExtra("ViewOnly", this.ViewOnly);
			intent.putExtra("CompanyName", this.CompanyName);
			intent.putExtra("EMPLOYEEUSERID", this.EMPLOYEEUSERID);
			intent.putExtra("EMPLOYEENAME", this.EMPLOYEENAME);
			intent.putExtra("EMPLOYEEMAILID", this.EMPLOYEEMAILID);

			intent.putExtra("UserId", this.UserId);
			intent.putExtra("FirstName", this.FirstName);
			intent.putExtra("UserEmail", this.UserEmail);
			intent.putExtra("LastName", this.LastName);
			intent.putExtra("Logo", this.Logo);
			intent.putExtra("AddressId", this.AddressId);

			// SubmitOrder reads the company id under "KEY_COMPANYID" rather than "CompId".
			intent.putExtra("KEY_COMPANYID", this.CompId);
			intent.putExtra("PageName", this.PageName);
			intent.putExtra("AppId", this.AppId);
			intent.putExtra("bgColor", this.bgColor);
			intent.putExtra("ForeColour", this.foreColour);
			intent.putExtra("AppName", this.AppName);

			intent.putExtra("ButtonTextColor", this.buttonTextColor);
			intent.putExtra("TabColor", this.tabColor);
			intent.putExtra("HeaderTextColor", this.HeaderTextColor);
			intent.putExtra("FontSize", this.fontSize);
			intent.putExtra("FontStyle", this.fontStyle);
			intent.putExtra("FontWeight", this.fontWeight);

			intent.putExtra("ButtonFontSize", this.ButtonFontSize);
			intent.putExtra("ButtonFontStyle", this.buttonFontStyle);
			intent.putExtra("ButtonFontWeight", this.ButtonFontWeight);

			intent.putExtra("HeaderFontSize", this.HeaderFontSize);
			intent.putExtra("HeaderFontStyle", this.headerFontStyle);
			intent.putExtra("HeaderFontWeight", this.HeaderFontWeight);

			intent.putExtra("REORDER", REORDER);

			intent.putExtra("LocationId", locationId);

			// Send Product Header info to next activity
			intent.putExtra("TitleVisible", this.titleVisible);
			intent.putExtra("LogoVisible", this.logoVisible);

			startActivity(intent);
		}

	}


	/**
	 * Static helper that runs proceedWithOrder on the given instance.
	 */
	public static void openOrderFlow(FoodOrderingCategeryItemDetails details, String orderType) {
		details.proceedWithOrder(orderType);
	}


	/**
	 * Requests the active options and choices for itemId. The tag passed last must equal the one
	 * requestHandler checks, or populateOptions is never called. Errors while building the request
	 * are only printed.
	 */
	public void loadItemOptions() {
		try {
			JSONObject data = new JSONObject();
			data.put("Action", "ActiveChoices");
			data.put("MenuItemId", itemId);

			ServiceRequest serviceRequest = new ServiceRequest();
			serviceRequest.send(requestHandler, data, "ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY",
					"GetItemOptionsandChoicesByMenuItemId");

		} catch (Exception e) {
			e.printStackTrace();

		}

	}


	/**
	 * Sets totalPrice from a promotion and the entered quantity. A null type leaves totalPrice
	 * unchanged. Non-numeric quantity, type or price text throws NumberFormatException, and a zero
	 * min quantity throws ArithmeticException.
	 */
	public void computeItemPrice(CartItem item) {
		if (item.getType() != null) {
			if (item.getType().contains("Custom")) {
				// Integer division counts whole promotion blocks. For example quantity "5" with
				// min quantity 2 gives a=2.
				int a = Integer.parseInt(item.quantity)
						/ item.getMinQuantity();
				// The count is capped at the quantity shown on screen, so a promotion never covers
				// more units than are being ordered.
				if (a > Integer.parseInt(this.quantityView.getText()
						.toString()))
					a = Integer.parseInt(this.quantityView.getText()
							.toString());
				// Any "Custom" type other than "Custom $" treats the amount as a percentage. Price
				// 10.00, amount 20, a=2 gives 10*20*2/100 = 4.00.
				if (!item.getType().equalsIgnoreCase("Custom $"))
					this.totalPrice = Double
							.parseDouble(this.itemPrice)
							* item.getOfferValue() * a / 100;
				else if (Double.parseDouble(this.itemPrice) * a < item
						.getOfferValue() * a)
					this.totalPrice = Double
							.parseDouble(this.itemPrice)
							* a;
				else
					this.totalPrice = item.getOfferValue() * a;
			} else {
				int a = Integer.parseInt(item.quantity)
						/ item.getMinQuantity();
				// Any type without "Custom" must be an integer multiplier. Type "2" with 3 blocks
				// allows 6 units, still capped by the on-screen quantity.
				a = Integer.parseInt(item.getType()) * a;
				if (a > Integer.parseInt(this.quantityView.getText()
						.toString()))
					a = Integer.parseInt(this.quantityView.getText()
							.toString());
				this.totalPrice = Double.parseDouble(this.itemPrice)
						* a;
			}
		}
	}

    public String itemImageUrl;

    public String salePrice;

    public String taxRate;

    public String quantity;

    public String specialInstructions;

    public Button addToCartButton;

    public String customerId;

    public String orderId;

    public String cartId;

    public String deliveryType;

    public String currencySymbol;

    public String backgroundColor;

    public String menuId;

    public String sizeName;

    public String sizePrice;

    public String optionsText;

    public TextView itemNameText;

    public TextView itemPriceText;

    public String pickupTime;

    public String deliveryTime;

    public String rewardPoints;

    public String calories;

    public TextView quantityText;

    public String servingSize;

    public TextView totalText;

    public String discountAmount;

    public String itemNotes;

    public TextView descriptionText;


    public String minimumQuantity;

    public String maximumQuantity;

    public String storeName;

    public ImageView backImage;

    public String storeTimeZone;

    public MenuDataStore menuDataStore;

    public String fontColor;

    public List<String> sizeNames = new ArrayList<>();

    public String titleColor;

    public ArrayList<String> addOnNames = new ArrayList<>();

    public ArrayList<String> addOnIds = new ArrayList<>();

    public ArrayList<String> addOnPrices = new ArrayList<>();

    public ArrayList<String> imageUrls = new ArrayList<>();

    public ArrayList<String> tagNames = new ArrayList<>();

    public ArrayList<String> tagIds = new ArrayList<>();

    public ArrayList<HashMap<String, String>> sizeEntries = new ArrayList<>();

    public HashMap<String, List<CartItem>> cartItemsByKey = new HashMap<>();

    public List<String> requiredOptionIds = new ArrayList<>();

    public HashMap<String, String> selectedOptions = new HashMap<>();

    public HashMap<String, ArrayList<OptionItem2>> choiceItemsById = new HashMap<>();

    public ArrayList<List<String>> optionLists = new ArrayList<>();

    public String selectedSize;

    public List<CartItem> menuItems = new ArrayList<>();


    /**
     * Populate option rows for the options screen.
     */
    public void populateOptions(JSONObject menujsonArray) {
        try {
            final LayoutInflater vi = LayoutInflater.from(context);
            JSONArray OptionsList = menujsonArray.getJSONArray("ItemOptionsListByMenuItemId");
            // With no options at all, an empty adapter is still installed and the loading
            // indicator is dismissed, so the screen is not left waiting.
            if (OptionsList.length() == 0) {
                optionsRow.setVisibility(View.GONE);
                adapter = new OptionsAdapter(items);
                listView.setAdapter(adapter);
                AppController.dismissProgressHud();
            } else {
                String channelID = null;
                // The fallback text color is black when foreColour is null or empty.
                if (foreColour != null && !foreColour.equalsIgnoreCase("")) {
                    channelID = foreColour;
                } else {
                    channelID = "#000000";
                }
                final Typeface tf;
                // An empty fontStyle means the default typeface (null). A name that is not in the
                // list leaves fontPath empty, and the default typeface is used. A null fontStyle
                // throws here.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontPath = "";
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    tf = fontPath.equalsIgnoreCase("") ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                } else {
                    tf = null;
                }
                final float fonsize;
                // The text_size dimension is converted back to dp to choose a control scale. 16 dp
                // gives 1.0, 24 dp gives 1.2, 28 dp gives 1.5, and anything else gives 1.0. For
                // example, 48 px at density 2.0 is 24 dp, so the scale is 1.2.
                float dimen = getResources().getDimension(R.dimen.text_size);
                float dpx = getResources().getDisplayMetrics().density;
                Float dpi = dimen / dpx;
                int pixel = (dpi.intValue());
                if (pixel == 16) {
                    fonsize = 1.0f;
                } else if (pixel == 24) {
                    fonsize = 1.2f;
                } else if (pixel == 28) {
                    fonsize = 1.5f;
                } else {
                    fonsize = 1.0f;
                }
                SharedPreferences thememanager = context.getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
                // A stored "Length" of 0 means no menu theme is saved. In that case the option
                // background stays #f2f2f2 and the text uses foreColour or black.
                int themeid = thememanager.getInt("Length", 0);
                String OptionBGcolor = "#f2f2f2";
                String OptionTextColor = "#000000";
                if (themeid != 0) {
                    OptionBGcolor = (thememanager.getString("OptionBGColor", ""));
                    OptionTextColor = (thememanager.getString("OptionTextColor", ""));
                    if (OptionBGcolor.equalsIgnoreCase("")) {
                        OptionBGcolor = ("#f2f2f2");
                    }
                    // Empty theme colors fall back to the same defaults as the unthemed case.
                    if (OptionTextColor.equalsIgnoreCase("")) {
                        if (foreColour.equalsIgnoreCase("")) {
                            OptionTextColor = channelID;
                        } else {
                            OptionTextColor = foreColour;
                        }
                    }
                } else {
                    if (foreColour.equalsIgnoreCase("")) {
                        OptionTextColor = channelID;
                    } else {
                        OptionTextColor = foreColour;
                    }
                }
                ArrayList<List<String>> MainList = new ArrayList<List<String>>();
                for (int i = 0; i < OptionsList.length(); i++) {
                    JSONObject j = OptionsList.getJSONObject(i);
                    // Every field reads as its default when it is missing, JSON null or empty.
                    // Size-like fields default to "0", and the rest default to "".
                    String active = j.has("Active") && !j.isNull("Active") && !TextUtils.isEmpty(j.getString("Active")) ? j.getString("Active") : "";
                    String chargable = j.has("Chargable") && !j.isNull("Chargable") && !TextUtils.isEmpty(j.getString("Chargable")) ? j.getString("Chargable") : "";
                    String choiceQty = j.has("ChoicesQuantity") && !j.isNull("ChoicesQuantity") && !TextUtils.isEmpty(j.getString("ChoicesQuantity")) ? j.getString("ChoicesQuantity") : "";
                    String choiceSelec = j.has("ChoicesSelection") && !j.isNull("ChoicesSelection") && !TextUtils.isEmpty(j.getString("ChoicesSelection")) ? j.getString("ChoicesSelection") : "";
                    String free_Options = j.has("FreeOptions") && !j.isNull("FreeOptions") && !TextUtils.isEmpty(j.getString("FreeOptions")) ? j.getString("FreeOptions") : "0";
                    String id = j.has("Id") && !j.isNull("Id") && !TextUtils.isEmpty(j.getString("Id")) ? j.getString("Id") : "";
                    String Options_Order = j.has("ItemOptionOrder") && !j.isNull("ItemOptionOrder") && !TextUtils.isEmpty(j.getString("ItemOptionOrder")) ? j.getString("ItemOptionOrder") : "";
                    String maxSize = j.has("MaxSize") && !j.isNull("MaxSize") && !TextUtils.isEmpty(j.getString("MaxSize")) ? j.getString("MaxSize") : "0";
                    String menuItmID = j.has("MenuItemId") && !j.isNull("MenuItemId") && !TextUtils.isEmpty(j.getString("MenuItemId")) ? j.getString("MenuItemId") : "";
                    String nminSize = j.has("MinSize") && !j.isNull("MinSize") && !TextUtils.isEmpty(j.getString("MinSize")) ? j.getString("MinSize") : "0";
                    String multiple_Selec = j.has("MultipleSelections") && !j.isNull("MultipleSelections") && !TextUtils.isEmpty(j.getString("MultipleSelections")) ? j.getString("MultipleSelections") : "";
                    String Options_ID = j.has("OptionId") && !j.isNull("OptionId") && !TextUtils.isEmpty(j.getString("OptionId")) ? j.getString("OptionId") : "";
                    String Options_Name = j.has("OptionName") && !j.isNull("OptionName") && !TextUtils.isEmpty(j.getString("OptionName")) ? j.getString("OptionName") : "";
                    String Options_price = j.has("OptionPrice") && !j.isNull("OptionPrice") && !TextUtils.isEmpty(j.getString("OptionPrice")) ? j.getString("OptionPrice") : "";
                    String options_quantity = j.has("OptionQuantity") && !j.isNull("OptionQuantity") && !TextUtils.isEmpty(j.getString("OptionQuantity")) ? j.getString("OptionQuantity") : "";
                    String parentcIds = j.has("ParentChoiceId") && !j.isNull("ParentChoiceId") && !TextUtils.isEmpty(j.getString("ParentChoiceId")) ? j.getString("ParentChoiceId") : "";
                    String parent_OptionIds = j.has("ParentOptionId") && !j.isNull("ParentOptionId") && !TextUtils.isEmpty(j.getString("ParentOptionId")) ? j.getString("ParentOptionId") : "";
                    String qtyselection = j.has("QuantitySelection") && !j.isNull("QuantitySelection") && !TextUtils.isEmpty(j.getString("QuantitySelection")) ? j.getString("QuantitySelection") : "";
                    String required = j.has("Required") && !j.isNull("Required") && !TextUtils.isEmpty(j.getString("Required")) ? j.getString("Required") : "";
                    String saleprice = j.has("SalePrice") && !j.isNull("SalePrice") && !TextUtils.isEmpty(j.getString("SalePrice")) ? j.getString("SalePrice") : "";
                    // The choice count comes from the raw Choices array. It therefore includes
                    // inactive choices and later drives both label decisions and the dropdown
                    // last-row check.
                    int Para5ChildLength = j.has("Choices") && !j.isNull("Choices") ? j.getJSONArray("Choices").length() : 0;
                    // An option is counted as required unless it is a multiline textbox, has no
                    // choices, is inactive, or is a checkbox option whose MinSize is "0" or
                    // missing. The id goes into checkedIds before the skip below, so an
                    // option with no rows on screen is never added here.
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox") || Para5ChildLength == 0 || !active.equalsIgnoreCase("true")) {
                    } else {
                        if (multiple_Selec.equalsIgnoreCase("CheckBoxes") && (nminSize.equalsIgnoreCase("0") || nminSize.equalsIgnoreCase(""))) {
                        } else {
                            checkedIds.add(Options_ID);
                        }
                    }
                    // A multiline textbox option is kept even with no Choices, as long as it is
                    // active. Every other option is skipped when it has no choices or Active is
                    // not "true". Skipped options add no rows.
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox") && active.equalsIgnoreCase("true")) {
                    } else if (Para5ChildLength == 0 || !active.equalsIgnoreCase("true")) {
                        continue;
                    }
                    // The header row for this option. Its renderer builds an HTML label that marks
                    // the option as Req or Opt and lists the limits.
                    OptionData data = new OptionData(Options_Name, chargable, choiceQty,
                            choiceSelec, free_Options, id, Options_Order, maxSize, menuItmID,
                            nminSize, multiple_Selec, Options_ID, Options_Name, Options_price,
                            options_quantity, parentcIds, parent_OptionIds, qtyselection,
                            required, saleprice, tf, OptionBGcolor, OptionTextColor, Para5ChildLength);
                    RowRenderer renderer = new RowRenderer() {
                        @Override
                        public View render(OptionRow optionRow) {
                            View view = vi.inflate(R.layout.list_item, null);
                            TextView tv1 = view.findViewById(R.id.textView);
                            OptionData optionData = (OptionData) optionRow.data;
                            String name = optionData.headerName;
                            tv1.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                            tv1.setTypeface(optionData.typeface);
                            String fcolor = optionData.textColor;
                            String item;
                            StringBuilder builder;
                            // For checkboxes, a MinSize other than "0"/"" means required. MaxSize
                            // is shown only when it is set and differs from the number of choices,
                            // because a max equal to the choice count adds nothing. For example,
                            // MaxSize 3 with 3 choices shows no max.
                            if (optionData.headerSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                if (optionData.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    // "Please select N by quantity" is added only when choice
                                    // quantities are on and ChoicesSelection is non-empty and not
                                    // "0".
                                    if (!optionData.headerChoicesSelection.equalsIgnoreCase("0") && !optionData.headerChoicesSelection.equalsIgnoreCase("")) {
                                        if (!optionData.headerMinSize.equalsIgnoreCase("0") && !optionData.headerMinSize.equalsIgnoreCase("")) {
                                            // Integer.parseInt runs only after the "0"/"" checks
                                            // have failed. A non-numeric MaxSize still throws
                                            // inside render.
                                            if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                                builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Min Selection: ");
                                                builder.append(optionData.headerMinSize);
                                                builder.append(")</font><br><font color='red'>Please select ");
                                                builder.append(optionData.headerChoicesSelection);
                                                builder.append(" by quantity</font>");
                                                item = builder.toString();
                                            } else {
                                                builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Max Selection: ");
                                                builder.append(optionData.headerMaxSize);
                                                builder.append(") (Min Selection: ");
                                                item = UrlBuilder.concat(builder.append(optionData.headerMinSize).append(")</font><br><font color='red'>Please select "), optionData.headerChoicesSelection, " by quantity</font>");
                                            }
                                        } else {
                                            if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                                builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='red'>Please select ");
                                                builder.append(optionData.headerChoicesSelection);
                                                builder.append(" by quantity</font>");
                                                item = builder.toString();
                                            } else {
                                                builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Max Selection: ");
                                                item = UrlBuilder.concat(builder.append(optionData.headerMaxSize).append(")</font><br><font color='red'>Please select "), optionData.headerChoicesSelection, " by quantity</font>");
                                            }
                                        }
                                    } else if (optionData.headerMinSize.equalsIgnoreCase("0") || optionData.headerMinSize.equalsIgnoreCase("")) {
                                        if (!optionData.headerMaxSize.equalsIgnoreCase("0") && !optionData.headerMaxSize.equalsIgnoreCase("") && optionData.headerChoiceCount != Integer.parseInt(optionData.headerMaxSize)) {
                                            builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                            builder.append(fcolor);
                                            builder.append("'>(Max Selection: ");
                                            item = UrlBuilder.concat(builder, optionData.headerMaxSize, ")</font>");
                                        } else {
                                            builder = new StringBuilder();
                                            builder.append("<font color='");
                                            builder.append(fcolor);
                                            builder.append("'>\">");
                                            builder.append(name);
                                            builder.append("</font><font color='#149E49'>(Opt)</font>");
                                            item = builder.toString();
                                        }
                                    } else if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                        builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Min Selection: ");
                                        builder.append(optionData.headerMinSize);
                                        builder.append(")</font>");
                                        item = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Max Selection: ");
                                        builder.append(optionData.headerMaxSize);
                                        builder.append(") (Min Selection: ");
                                        item = UrlBuilder.concat(builder, optionData.headerMinSize, ")</font>");
                                    }
                                } else {
                                    if (optionData.headerMinSize.equalsIgnoreCase("0") || optionData.headerMinSize.equalsIgnoreCase("")) {
                                        if (!optionData.headerMaxSize.equalsIgnoreCase("0") && !optionData.headerMaxSize.equalsIgnoreCase("") && optionData.headerChoiceCount != Integer.parseInt(optionData.headerMaxSize)) {
                                            builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                            builder.append(fcolor);
                                            builder.append("'>(Max Selection: ");
                                            item = UrlBuilder.concat(builder, optionData.headerMaxSize, ")</font>");
                                        } else {
                                            builder = new StringBuilder();
                                            HtmlAppender.append(builder, "<font color='", fcolor, "'>", name);
                                            builder.append("</font><font color='#149E49'>(Opt)</font>");
                                            item = builder.toString();
                                        }
                                    } else if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                        builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Min Selection: ");
                                        builder.append(optionData.headerMinSize);
                                        builder.append(")</font>");
                                        item = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Max Selection: ");
                                        builder.append(optionData.headerMaxSize);
                                        builder.append(") (Min Selection: ");
                                        item = UrlBuilder.concat(builder, optionData.headerMinSize, ")</font>");
                                    }
                                }
                            } else {
                                // A dropdown always renders as required, and a multiline textbox
                                // always renders as optional. Radio options render as required.
                                if (optionData.headerSelectionType.equalsIgnoreCase("Dropdown")) {
                                    builder = new StringBuilder();
                                    HtmlAppender.append(builder, "<font color='", fcolor, "'>", name);
                                    builder.append("</font><font color='red'>(Req)</font>");
                                } else if (optionData.headerSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                    builder = new StringBuilder();
                                    HtmlAppender.append(builder, "<font color='", fcolor, "'>", name);
                                    builder.append("</font><font color='#149E49'>(Opt)</font>");
                                } else if (optionData.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    if (!optionData.headerChoicesSelection.equalsIgnoreCase("0") && !optionData.headerChoicesSelection.equalsIgnoreCase("")) {
                                        builder = HtmlBuilder.build("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='red'>Please select ");
                                        builder.append(optionData.headerChoicesSelection);
                                        builder.append(" by quantity</font>");
                                    } else {
                                        builder = new StringBuilder();
                                        HtmlAppender.append(builder, "<font color='", fcolor, "'>", name);
                                        builder.append("</font><font color='red'>(Req)</font>");
                                    }
                                } else {
                                    builder = new StringBuilder();
                                    HtmlAppender.append(builder, "<font color='", fcolor, "'>", name);
                                    builder.append("</font><font color='red'>(Req)</font>");
                                }
                                item = builder.toString();
                            }
                            tv1.setText(Html.fromHtml(item));
                            return view;
                        }
                    };
                    // Rows are chained by parent: header rows have none, and choice and child rows
                    // point at the row above, so toggling a header shows or hides what hangs under
                    // it.
                    final OptionRow row = new OptionRow(data, null, renderer);
                    items.add(row);
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox")) {
                        // The button reading "Update Item" marks editing an existing cart entry.
                        // Saved selections from choiceItemsById are copied into choiceItems so
                        // that the rows render already filled in.
                        if (addButton.getText().toString().equalsIgnoreCase("Update Item")) {
                            ArrayList<OptionItem2> arrlist = choiceItemsById.get(id);
                            if (arrlist != null) {
                                // Only the first saved entry for this id is used. The list must be
                                // non-empty when present, or get(0) throws.
                                String x2 = arrlist.get(0).getOptionName();
                                String x3 = arrlist.get(0).getOptionId();
                                String x4 = arrlist.get(0).getChoicesQuantity();
                                String x5 = arrlist.get(0).getChoicesSelection();
                                String x6 = arrlist.get(0).getFreeOptions();
                                String x7 = arrlist.get(0).getMaxSize();
                                String x8 = arrlist.get(0).getMinSize();
                                String x9 = arrlist.get(0).getSelectionType();
                                String x10 = arrlist.get(0).getOptionQuantity();
                                String x11 = arrlist.get(0).getQuantitySelection();
                                String x12 = arrlist.get(0).getChoiceName();
                                String x13 = arrlist.get(0).getPrice();
                                String x14 = arrlist.get(0).getChoiceId();
                                EditText x15 = arrlist.get(0).getEditText();
                                String x16 = arrlist.get(0).getQuantityText();
                                String x17 = arrlist.get(0).getParams();
                                // The copy keeps the saved EditText reference. The multiline
                                // renderer later points the entry at the newly inflated field.
                                final OptionItem2 item2 = new OptionItem2(x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15, x16, x17, false);
                                choiceItems.add(item2);
                            }
                        }
                        // The second row of a multiline option is the text field itself, and it is
                        // attached under the header row.
                        OptionData data2 = new OptionData(Options_Name, Options_ID, choiceQty,
                                choiceSelec, free_Options, maxSize, nminSize, multiple_Selec,
                                options_quantity, qtyselection, id, tf, fonsize, OptionBGcolor, OptionTextColor, false);
                        RowRenderer renderer4 = new RowRenderer() {
                            @Override
                            public View render(OptionRow optionRow) {
                                View view = vi.inflate(R.layout.list_multiline_item, null);
                                final OptionData data = (OptionData) optionRow.data;
                                final EditText edt2 = view.findViewById(R.id.ParentEditText);
                                LinearLayout edit_layout = view.findViewById(R.id.Edit_layout);
                                edt2.setTypeface(data.typeface);
                                edt2.setTextColor(Color.parseColor(data.textColor));
                                edit_layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                GradientDrawable drawable2 = (GradientDrawable) edt2.getBackground();
                                drawable2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                drawable2.setColor(Color.parseColor(data.backgroundColor));
                                edt2.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // While the field has focus, the list is kept from
                                        // intercepting touches, so that the multiline text can
                                        // scroll inside the field.
                                        if (edt2.hasFocus()) {
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                case MotionEvent.ACTION_SCROLL: {
                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                    return true;
                                                }
                                            }
                                        }
                                        return false;
                                    }
                                });
                                edt2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Non-empty text either updates the existing multiline
                                        // entry for this option or adds a new one. Clearing the
                                        // field removes it, so an empty textbox never reaches the
                                        // option string.
                                        if (!TextFieldHelper.textMatches(edt2, "")) {
                                            edt2.setSelection(edt2.getText().length());
                                            boolean check = false;
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null) {
                                                    choiceItems.get(i).setChoiceName(edt2.getText().toString().trim());
                                                    check = true;
                                                }
                                            }
                                            if (!check) {
                                                // quan has the form "text,choiceId,0.00". For
                                                // example, "no onions,12,0.00". Multiline text never
                                                // adds to the price.
                                                String quan = UrlBuilder.concat(new StringBuilder().append(edt2.getText().toString()).append(","), data.choiceId, ",0.00");
                                                String para = itemId + "," + data.optionId + "," + data.choiceId;
                                                final OptionItem2 item1 = new OptionItem2(data.optionName, data.optionId, "false", data.choicesSelection, data.freeOptions, "0", "0", data.selectionType, "false", data.quantitySelection, edt2.getText().toString().trim(), "0.00", data.choiceId, edt2, quan, para, false);
                                                choiceItems.add(item1);
                                            }
                                        } else {
                                            // Stepping i back after a removal keeps the next entry
                                            // from being skipped.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null) {
                                                    choiceItems.remove(i);
                                                    i--;
                                                }
                                            }
                                        }
                                    }
                                });
                                // Text restored on render is taken from choiceItems, which is the
                                // single source of truth, because rows are re-inflated whenever
                                // the list changes.
                                for (int i = 0; i < choiceItems.size(); i++) {
                                    if (choiceItems.get(i).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null && !choiceItems.get(i).getChoiceName().equalsIgnoreCase("")) {
                                        edt2.setText(choiceItems.get(i).getChoiceName());
                                        choiceItems.get(i).editText = edt2;
                                    }
                                }
                                return view;
                            }
                        };
                        OptionRow row2 = new OptionRow(data2, row, renderer4);
                        items.add(row2);
                    } else if (j.has("Choices")) {
                        JSONArray ChoiceListarray = j.getJSONArray("Choices");
                        if (ChoiceListarray.length() == 0) {
                        } else {
                            ArrayList<String> quantityList = new ArrayList<String>();
                            final ArrayList<OptionItem2> radbtnitem = new ArrayList<OptionItem2>();
                            ArrayList<String> spinner_quantityList = new ArrayList<String>();
                            ArrayList<JSONObject> sortlist = new ArrayList<JSONObject>();
                            for (int p = 0; p < ChoiceListarray.length(); p++) {
                                sortlist.add(ChoiceListarray.getJSONObject(p));
                            }
                            // Choices are sorted by ascending Price only when the option has free
                            // options. This puts all zero-priced choices ahead of priced ones, so
                            // the "Free Options" and "Pricing" headings below each appear once,
                            // above their group. A missing or empty Price sorts as 0.0.
                            if (!free_Options.equalsIgnoreCase("0")) {
                                Collections.sort(sortlist, new Comparator<JSONObject>() {
                                    @Override
                                    public int compare(JSONObject lhs, JSONObject rhs) {
                                        Double l1 = 0.0;
                                        Double l2 = 0.0;
                                        try {
                                            l1 = lhs.has("Price") && !lhs.isNull("Price") && !TextUtils.isEmpty(lhs.getString("Price")) ? Double.valueOf(lhs.getString("Price")) : 0.0;
                                            l2 = rhs.has("Price") && !rhs.isNull("Price") && !TextUtils.isEmpty(rhs.getString("Price")) ? Double.valueOf(rhs.getString("Price")) : 0.0;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        return Double.compare(l1, l2);
                                    }
                                });
                            }
                            if (!TextUtils.isEmpty(choiceQty) && choiceQty.equalsIgnoreCase("true")) {
                                // With choice quantities enabled, the spinner offers
                                // 1..ChoicesSelection. For example, "3" gives 1, 2, 3. A
                                // non-numeric or empty ChoicesSelection throws here, and the outer
                                // catch aborts the whole build.
                                int totalQty = Integer.parseInt(choiceSelec);
                                for (int r = 1; r <= totalQty; r++) {
                                    spinner_quantityList.add(String.valueOf(r));
                                }
                            }
                            boolean prcingjewst = false;
                            boolean freeopt = false;
                            for (int s = 0; s < sortlist.size(); s++) {
                                JSONObject obj = sortlist.get(s);
                                String activeChoice = obj.has("Active") && !obj.isNull("Active") && !TextUtils.isEmpty(obj.getString("Active")) ? obj.getString("Active") : "";
                                String choiceID = obj.has("ChildChoiceId") && !obj.isNull("ChildChoiceId") && !TextUtils.isEmpty(obj.getString("ChildChoiceId")) ? obj.getString("ChildChoiceId") : "";
                                String child_exist = obj.has("ChildExist") && !obj.isNull("ChildExist") && !TextUtils.isEmpty(obj.getString("ChildExist")) ? obj.getString("ChildExist") : "";
                                String child_optionID = obj.has("ChildOptionId") && !obj.isNull("ChildOptionId") && !TextUtils.isEmpty(obj.getString("ChildOptionId")) ? obj.getString("ChildOptionId") : "";
                                String choice_ID = obj.has("ChoiceId") && !obj.isNull("ChoiceId") && !TextUtils.isEmpty(obj.getString("ChoiceId")) ? obj.getString("ChoiceId") : "";
                                String choiceName = obj.has("ChoiceName") && !obj.isNull("ChoiceName") && !TextUtils.isEmpty(obj.getString("ChoiceName")) ? obj.getString("ChoiceName") : "";
                                String choiceQunty = obj.has("ChoiceQuantity") && !obj.isNull("ChoiceQuantity") && !TextUtils.isEmpty(obj.getString("ChoiceQuantity")) ? obj.getString("ChoiceQuantity") : "1";
                                // A missing or "0" choice quantity defaults to 1, so quantity
                                // spinners and totals never start at zero.
                                if (choiceQunty.equalsIgnoreCase("0")) {
                                    choiceQunty = "1";
                                }
                                String choicr_Order = obj.has("ChoicesOrder") && !obj.isNull("ChoicesOrder") && !TextUtils.isEmpty(obj.getString("ChoicesOrder")) ? obj.getString("ChoicesOrder") : "";
                                String optionID = obj.has("OptionId") && !obj.isNull("OptionId") && !TextUtils.isEmpty(obj.getString("OptionId")) ? obj.getString("OptionId") : "";
                                String orderlist_ID = obj.has("OrderListId") && !obj.isNull("OrderListId") && !TextUtils.isEmpty(obj.getString("OrderListId")) ? obj.getString("OrderListId") : "";
                                String choice_price = obj.has("Price") && !obj.isNull("Price") && !TextUtils.isEmpty(obj.getString("Price")) ? obj.getString("Price") : "";
                                int c = obj.has("chlidOption") && !obj.isNull("chlidOption") ? obj.getJSONArray("chlidOption").length() : 0;
                                String freeOptionsTitle = "";
                                // Only the first zero-priced choice gets the "Free Options" title
                                // and only the first priced choice gets "Pricing". Later choices
                                // get "Gone", which the checkbox renderer hides. This relies on
                                // the sort above grouping the two kinds. A price written as "0" or
                                // "0.00" is not "0.0" here, so it counts as priced.
                                if (free_Options.equalsIgnoreCase("0")) {
                                } else {
                                    if (choice_price.equalsIgnoreCase("0.0")) {
                                        if (!freeopt) {
                                            freeOptionsTitle = "Free Options";
                                            freeopt = true;
                                        } else {
                                            freeOptionsTitle = "Gone";
                                        }
                                    } else {
                                        if (!prcingjewst) {
                                            freeOptionsTitle = "Pricing";
                                            prcingjewst = true;
                                        } else {
                                            freeOptionsTitle = "Gone";
                                        }
                                    }
                                }
                                // In edit mode, a saved choice is copied in field by field. Empty
                                // limit fields fall back to the values of the current option, so
                                // later limit checks have numbers to parse.
                                if (addButton.getText().toString().equalsIgnoreCase("Update Item")) {
                                    ArrayList<OptionItem2> arrlist = choiceItemsById.get(choice_ID);
                                    if (arrlist != null) {
                                        OptionItem2 item444 = new OptionItem2();
                                        item444.setEditText(arrlist.get(0).getEditText());
                                        item444.setRadioButton(arrlist.get(0).getRadioButton());
                                        item444.setQuantityText(arrlist.get(0).getQuantityText());
                                        item444.setParams(arrlist.get(0).getParams());
                                        item444.setSpinner(arrlist.get(0).getSpinner());
                                        item444.setCheckBox(arrlist.get(0).getCheckBox());
                                        item444.setChildChoiceId(arrlist.get(0).getChildChoiceId());
                                        item444.setHasChildren(arrlist.get(0).getHasChildren());
                                        item444.setActive(arrlist.get(0).getActive());
                                        item444.setChildExist(arrlist.get(0).getChildExist());
                                        item444.setChildOptionId(arrlist.get(0).getChildOptionId());
                                        item444.setChoicesOrder(arrlist.get(0).getChoicesOrder());
                                        item444.setChoiceId(arrlist.get(0).getChoiceId());
                                        item444.setChoiceName(arrlist.get(0).getChoiceName());
                                        item444.setChoiceQuantity(arrlist.get(0).getChoiceQuantity());
                                        item444.setOrderListId(arrlist.get(0).getOrderListId());
                                        item444.setOptionId(arrlist.get(0).getOptionId());
                                        item444.setQuantityValue(arrlist.get(0).getQuantityValue());
                                        item444.setPrice(arrlist.get(0).getPrice());
                                        item444.setChoicesQuantity(arrlist.get(0).getChoicesQuantity());
                                        item444.setSelectionType(arrlist.get(0).getSelectionType());
                                        item444.setOptionQuantity(arrlist.get(0).getOptionQuantity());
                                        item444.setOptionName(arrlist.get(0).getOptionName());
                                        // The empty-string checks below assume that the saved
                                        // getters return non-null strings.
                                        if (arrlist.get(0).getChoicesSelection().equalsIgnoreCase("")) {
                                            item444.setChoicesSelection(choiceSelec);
                                        } else {
                                            item444.setChoicesSelection(arrlist.get(0).getChoicesSelection());
                                        }
                                        if (arrlist.get(0).getFreeOptions().equalsIgnoreCase("")) {
                                            item444.setFreeOptions(free_Options);
                                        } else {
                                            item444.setFreeOptions(arrlist.get(0).getFreeOptions());
                                        }
                                        if (arrlist.get(0).getMinSize().equalsIgnoreCase("")) {
                                            item444.setMinSize(nminSize);
                                        } else {
                                            item444.setMinSize(arrlist.get(0).getMinSize());
                                        }
                                        if (arrlist.get(0).getMaxSize().equalsIgnoreCase("")) {
                                            item444.setMaxSize(maxSize);
                                        } else {
                                            item444.setMaxSize(arrlist.get(0).getMaxSize());
                                        }
                                        if (arrlist.get(0).getQuantitySelection().equalsIgnoreCase("")) {
                                            item444.setQuantitySelection(qtyselection);
                                        } else {
                                            item444.setQuantitySelection(arrlist.get(0).getQuantitySelection());
                                        }
                                        choiceItems.add(item444);
                                    }
                                }
                                boolean isLast;
                                // A dropdown option collects every choice into radbtnitem and
                                // builds one row after the last choice. Every other kind builds
                                // one row per choice. For dropdowns, isLast compares s with
                                // Para5ChildLength - 1, which is the raw Choices length. For
                                // example, with 3 choices the row is built when s == 2.
                                if (multiple_Selec.equalsIgnoreCase("Dropdown")) {
                                    Spinner spinner = vi.inflate(R.layout.state_info_dropdown, null).findViewById(R.id.spinner2);
                                    // A "Select One" placeholder goes first in the dropdown list,
                                    // but only when there is more than one choice. With a single
                                    // choice, that choice is preselected and there is no empty
                                    // entry.
                                    if (s == 0 && Para5ChildLength > 1) {
                                        radbtnitem.add(new OptionItem2("", "", "", "", "", "", "", "", "", "", "", "", "", "", "Select One", "", "", "", "", "", spinner, "", "", false));
                                    }
                                    String quan = choiceName + "," + choice_ID + "," + choice_price;
                                    String para = itemId + "," + optionID + "," + choice_ID;
                                    radbtnitem.add(new OptionItem2(Options_Name, "false", choiceSelec, free_Options, maxSize, nminSize,
                                            multiple_Selec, "false", qtyselection, activeChoice, choiceID, child_exist, child_optionID,
                                            choice_ID, choiceName, choiceQunty, choicr_Order, optionID, orderlist_ID,
                                            choice_price, spinner, quan, para, false));
                                    isLast = s == Para5ChildLength - 1;
                                } else {
                                    isLast = true;
                                }
                                // Dropdown choices share one row, built once the last choice is collected
                                if (!isLast) {
                                    continue;
                                }
                                // One OptionData per choice row. For dropdowns, it carries the
                                // whole radbtnitem list and the values of the last choice.
                                final OptionData data2 = new OptionData(Options_Name, choiceQty, choiceSelec, free_Options, maxSize, nminSize,
                                        multiple_Selec, options_quantity, qtyselection, activeChoice, choiceID, child_exist, child_optionID,
                                        choice_ID, choiceName, choiceQunty, choicr_Order, optionID, orderlist_ID, choice_price,
                                        c, freeOptionsTitle, radbtnitem, spinner_quantityList, "1", tf, fonsize, OptionBGcolor, OptionTextColor, false);
                                RowRenderer renderer1 = new RowRenderer() {
                                    @Override
                                    public View render(OptionRow optionRow) {
                                        final OptionData optionData = (OptionData) optionRow.data;
                                        // Enabled and disabled states share the text color, so the
                                        // tint does not change when a control is disabled.
                                        int[][] states = new int[][]{
                                                new int[]{-android.R.attr.state_enabled},
                                                new int[]{android.R.attr.state_enabled}
                                        };
                                        int[] colors = new int[]{
                                                Color.parseColor(optionData.textColor),
                                                Color.parseColor(optionData.textColor),
                                        };
                                        final ColorStateList myColorStateList = new ColorStateList(states, colors);
                                        View view;
                                        if (optionData.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                            view = vi.inflate(R.layout.list_checkbox_item, null);
                                            final CheckBox checkbox = view.findViewById(R.id.Checkboxitem2);
                                            LinearLayout parentlayout = view.findViewById(R.id.parentlayout);
                                            LinearLayout option_quantity_layout = view.findViewById(R.id.option_quantity_layout);
                                            final ImageView option_quantity_sub = view.findViewById(R.id.option_quantity_sub);
                                            final ImageView option_quantity_add = view.findViewById(R.id.option_quantity_add);
                                            final TextView option_quantity_value = view.findViewById(R.id.option_quantity_value);
                                            final TextView FreeOptionsTitle = view.findViewById(R.id.FreeOptionsTitle);
                                            TextView CheckboxText = view.findViewById(R.id.CheckboxText);
                                            final TextView Price = view.findViewById(R.id.Price);
                                            final Spinner SpinnerChoiceQty = view.findViewById(R.id.SpinnerChoiceQty);
                                            final LinearLayout Spinner_ChoiceQty_layout = view.findViewById(R.id.Spinner_ChoiceQty_layout);
                                            CheckboxText.setTypeface(optionData.typeface);
                                            option_quantity_value.setTypeface(optionData.typeface);
                                            FreeOptionsTitle.setTypeface(optionData.typeface);
                                            Price.setTypeface(optionData.typeface);
                                            CheckboxText.setTextColor(Color.parseColor(optionData.textColor));
                                            option_quantity_value.setTextColor(Color.parseColor(optionData.textColor));
                                            Price.setTextColor(Color.parseColor(optionData.textColor));
                                            parentlayout.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                                            checkbox.setButtonTintList(myColorStateList);
                                            checkbox.setScaleX(optionData.scale);
                                            checkbox.setScaleY(optionData.scale);
                                            String Option_Name = optionData.choiceName;
                                            final String _price = optionData.price;
                                            CheckboxText.setText(Option_Name);
                                            // Prices of "0", "0.0" or "0.00" keep their text but
                                            // are made INVISIBLE rather than GONE, so that the
                                            // rows stay aligned.
                                            if (!_price.equalsIgnoreCase("0") && !_price.equalsIgnoreCase("0.0") && !_price.equalsIgnoreCase("0.00")) {
                                                Price.setVisibility(View.VISIBLE);
                                                StringBuilder builder = new StringBuilder().append("$");
                                                TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                            } else {
                                                Price.setText(new StringBuilder("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                Price.setVisibility(View.INVISIBLE);
                                            }
                                            if (!TextUtils.isEmpty(optionData.freeOptions) && !optionData.freeOptions.equalsIgnoreCase("0")) {
                                                if (optionData.freeOptionsTitle.equalsIgnoreCase("Free Options")) {
                                                    FreeOptionsTitle.setVisibility(View.VISIBLE);
                                                    String text = UrlBuilder.concat(new StringBuilder().append("<font color='red'>Select below Choices with no cost(you have "), optionData.freeOptions, " free options)</font>");
                                                    FreeOptionsTitle.setText(Html.fromHtml(text));
                                                } else if (optionData.freeOptionsTitle.equalsIgnoreCase("Pricing")) {
                                                    FreeOptionsTitle.setVisibility(View.VISIBLE);
                                                    String text = "<font color='red'>Select below Choices for additional pricing</font>";
                                                    FreeOptionsTitle.setText(Html.fromHtml(text));
                                                } else {
                                                    FreeOptionsTitle.setVisibility(View.GONE);
                                                }
                                            } else {
                                                FreeOptionsTitle.setVisibility(View.GONE);
                                            }
                                            // The per-choice +/- stepper appears only when
                                            // OptionQuantity is "true" and QuantitySelection is
                                            // set and not "0". QuantitySelection is also the upper
                                            // limit.
                                            if (!TextUtils.isEmpty(optionData.optionQuantity) && optionData.optionQuantity.equalsIgnoreCase("true") && !optionData.quantitySelection.equalsIgnoreCase("") && !optionData.quantitySelection.equalsIgnoreCase("0")) {
                                                option_quantity_layout.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable = (GradientDrawable) option_quantity_layout.getBackground();
                                                drawable.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable.setColor(Color.parseColor(optionData.backgroundColor));
                                            } else {
                                                option_quantity_layout.setVisibility(View.GONE);
                                            }
                                            if (!TextUtils.isEmpty(optionData.choicesQuantity) && optionData.choicesQuantity.equalsIgnoreCase("true")) {
                                                Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable1 = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                drawable1.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable1.setColor(Color.parseColor(optionData.backgroundColor));
                                                GradientDrawable sd = new GradientDrawable();
                                                sd.setColor(Color.parseColor(optionData.backgroundColor));
                                                SpinnerChoiceQty.setPopupBackgroundDrawable(sd);
                                                LayerDrawable layerDrawable2 = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                VectorDrawable d2 = (VectorDrawable) layerDrawable2.findDrawableByLayerId(R.id.dropimg);
                                                d2.setColorFilter(Color.parseColor(optionData.textColor), PorterDuff.Mode.MULTIPLY);
                                                SpinnerChoiceQty.setAdapter(new ChoiceAdapter(FoodOrderingCategeryItemDetails.this, optionData.quantityList, optionData.typeface, optionData.textColor, optionData.backgroundColor));
                                                SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // The picked quantity is copied onto the matching
                                                        // selected entry, and the option string is rebuilt.
                                                        // An unchecked choice only remembers the value in
                                                        // optionData.
                                                        optionData.choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                        for (int k = 0; k < choiceItems.size(); k++) {
                                                            if (choiceItems.get(k).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(k).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                choiceItems.get(k).setChoiceQuantity(SpinnerChoiceQty.getSelectedItem().toString());
                                                                updateTotal();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                                    }
                                                });
                                            } else {
                                                Spinner_ChoiceQty_layout.setVisibility(View.GONE);
                                            }
                                            CheckboxText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    checkbox.performClick();
                                                }
                                            });
                                            // When a row is re-rendered, the checkbox, quantity
                                            // and spinner state are restored from choiceItems. The
                                            // entry is pointed at the new CheckBox so that later
                                            // isChecked checks read the visible control.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                    checkbox.setChecked(true);
                                                    choiceItems.get(i).checkBox = checkbox;
                                                    option_quantity_value.setText(choiceItems.get(i).quantity);
                                                    choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                    if (!TextUtils.isEmpty(choiceItems.get(i).getChoicesQuantity()) && choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                        // The spinner position is quantity minus 1, because
                                                        // the list starts at 1. For example, quantity "2"
                                                        // selects index 1.
                                                        SpinnerChoiceQty.setSelection(Integer.parseInt(choiceItems.get(i).getChoiceQuantity()) - 1);
                                                        choiceItems.get(i).setChoiceQuantity(SpinnerChoiceQty.getSelectedItem().toString());
                                                    }
                                                }
                                            }
                                            optionData.quantity = option_quantity_value.getText().toString();
                                            option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    // The limit is reached when the text equals
                                                    // QuantitySelection as a string. For example, at "5"
                                                    // with a limit of "5", the add is refused.
                                                    if (qty.equalsIgnoreCase(optionData.quantitySelection)) {
                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, new StringBuilder("Maximum quantity is ").append(optionData.quantitySelection).toString(), fontStyle);
                                                    } else {
                                                        int totalquanntity = Integer.parseInt(qty) + 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                updateTotal();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    // The quantity never drops below 1.
                                                    if (!(Integer.parseInt(qty) == 1)) {
                                                        int totalquanntity = Integer.parseInt(qty) - 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                updateTotal();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            checkbox.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final CheckBox rb = (CheckBox) v;
                                                    if (rb.isChecked()) {
                                                        String quan = optionData.choiceName + "," + optionData.choiceId + "," + optionData.price;
                                                        String para = itemId + "," + optionData.optionId + "," + optionData.choiceId;
                                                        OptionItem2 item1 = null;
                                                        // Limits when ticking: the count is of checkbox
                                                        // entries already selected for this option. MaxSize
                                                        // "0" means unlimited. With free options, a
                                                        // zero-priced choice must also stay below
                                                        // FreeOptions.
                                                        if (!optionData.freeOptions.equalsIgnoreCase("0") && !optionData.freeOptions.equalsIgnoreCase("")) {
                                                            int count = 0;
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null) {
                                                                    count = count + 1;
                                                                }
                                                            }
                                                            if (_price.equalsIgnoreCase("0.0")) {
                                                                int countprice = 0;
                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                        countprice = countprice + 1;
                                                                    }
                                                                }
                                                                if (countprice < Integer.parseInt(optionData.freeOptions) && count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                    item1 = new OptionItem2(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                                } else {
                                                                    rb.setChecked(false);
                                                                    // When the free quota is full but MaxSize still has
                                                                    // room, the message names the free limit. Otherwise
                                                                    // control falls to the generic between-min-and-max
                                                                    // message.
                                                                    if (count < Integer.parseInt(optionData.maxSize)) {
                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(new StringBuilder("This Option allows Only "), optionData.freeOptions, " choices"), fontStyle);
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                if (count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                    item1 = new OptionItem2(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                                } else {
                                                                    rb.setChecked(false);
                                                                }
                                                            }
                                                        } else {
                                                            int count = 0;
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null) {
                                                                    count = count + 1;
                                                                }
                                                            }
                                                            if (count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                item1 = new OptionItem2(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                            } else {
                                                                rb.setChecked(false);
                                                            }
                                                        }
                                                        // A null item means the tick was refused. The box is
                                                        // already unchecked, so only the message remains.
                                                        if (item1 == null) {
                                                            StringBuilder builder1 = new StringBuilder("This Option allows  between ");
                                                            builder1.append(optionData.minSize);
                                                            builder1.append(" and ");
                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, optionData.maxSize, " choices"), fontStyle);
                                                            return;
                                                        }
                                                        choiceItems.add(item1);
                                                        updateTotal();
                                                    } else {
                                                        // Unticking resets the quantity to 1 and the spinner
                                                        // to its first entry. It also removes every add-on
                                                        // whose parent is this choice, so that no child
                                                        // selection outlives its parent.
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId)) {
                                                                choiceItems.get(i).checkBox.setChecked(false);
                                                                option_quantity_value.setText("1");
                                                                optionData.choiceQuantity = option_quantity_value.getText().toString();
                                                                choiceItems.get(i).setChoiceQuantity(option_quantity_value.getText().toString());
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).getChoicesQuantity()) && choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                    SpinnerChoiceQty.setSelection(0);
                                                                    choiceItems.get(i).setChoiceQuantity(SpinnerChoiceQty.getSelectedItem().toString());
                                                                }
                                                                if (choiceItems.get(i).getHasChildren()) {
                                                                    for (int k = 0; k < addonOptions.size(); k++) {
                                                                        if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                            if (addonOptions.get(k).radioButton != null) {
                                                                                addonOptions.get(k).radioButton.setChecked(false);
                                                                            } else if (addonOptions.get(k).checkBox != null) {
                                                                                addonOptions.get(k).checkBox.setChecked(false);
                                                                            } else if (addonOptions.get(k).editText != null) {
                                                                                addonOptions.get(k).enabled = false;
                                                                                addonOptions.get(k).editText.setText("");
                                                                            } else if (addonOptions.get(k).spinner == null) {
                                                                                continue;
                                                                            }
                                                                            addonOptions.remove(k);
                                                                            k--;
                                                                        }
                                                                    }
                                                                }
                                                                choiceItems.remove(i);
                                                            }
                                                        }
                                                        updateTotal();
                                                        // The list is refreshed so that child rows reflect
                                                        // the removed add-ons.
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        } else if (optionData.selectionType.equalsIgnoreCase("Dropdown")) {
                                            view = vi.inflate(R.layout.state_info_dropdown, null);
                                            Spinner spinner2 = view.findViewById(R.id.spinner2);
                                            LinearLayout SpinnerLayout = view.findViewById(R.id.SpinnerLayout);
                                            GradientDrawable sd = new GradientDrawable();
                                            sd.setColor(Color.parseColor(optionData.backgroundColor));
                                            spinner2.setPopupBackgroundDrawable(sd);
                                            SpinnerLayout.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                                            LayerDrawable layerDrawable1 = (LayerDrawable) spinner2.getBackground();
                                            GradientDrawable dd = (GradientDrawable) layerDrawable1.findDrawableByLayerId(R.id.shape_id);
                                            dd.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                            dd.setColor(Color.parseColor(optionData.backgroundColor));
                                            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) layerDrawable1.findDrawableByLayerId(R.id.bitmapimg);
                                            bitmapDrawable3.setColorFilter(Color.parseColor(optionData.textColor), PorterDuff.Mode.MULTIPLY);
                                            DropdownAdapter customAdapter = new DropdownAdapter(FoodOrderingCategeryItemDetails.this, optionData.dropdownChoices, optionData.typeface, optionData.textColor, optionData.backgroundColor);
                                            spinner2.setAdapter(customAdapter);
                                            spinner2.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                    return false;
                                                }
                                            });
                                            // A previous dropdown pick is restored by matching
                                            // both option id and choice id against the dropdown
                                            // list.
                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                if (choiceItems.get(l).spinner != null) {
                                                    for (int t = 0; t < optionData.dropdownChoices.size(); t++) {
                                                        if (choiceItems.get(l).getOptionId().equalsIgnoreCase(optionData.dropdownChoices.get(t).getOptionId()) && choiceItems.get(l).getChoiceId().equalsIgnoreCase(optionData.dropdownChoices.get(t).getChoiceId())) {
                                                            spinner2.setSelection(t);
                                                        }
                                                    }
                                                }
                                            }
                                            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // Any earlier dropdown entry for this option is
                                                    // removed before the new pick is added. "Select One"
                                                    // adds nothing, which leaves the option unselected.
                                                    for (int l = 0; l < choiceItems.size(); l++) {
                                                        if (choiceItems.get(l).getOptionId().equalsIgnoreCase(optionData.optionId)) {
                                                            if (choiceItems.get(l).spinner != null) {
                                                                choiceItems.remove(l);
                                                            }
                                                        }
                                                    }
                                                    if (!optionData.dropdownChoices.get(position).getChoiceName().equalsIgnoreCase("Select One")) {
                                                        choiceItems.add(optionData.dropdownChoices.get(position));
                                                    }
                                                    updateTotal();
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {
                                                }
                                            });
                                        } else {
                                            view = vi.inflate(R.layout.list_radio_item, null);
                                            final RadioButton radiobtn = view.findViewById(R.id.RadioButton2);
                                            LinearLayout spinner_lout = view.findViewById(R.id.parentlayout2);
                                            LinearLayout option_quantity_layout = view.findViewById(R.id.option_quantity_layout);
                                            final ImageView option_quantity_sub = view.findViewById(R.id.option_quantity_sub);
                                            final ImageView option_quantity_add = view.findViewById(R.id.option_quantity_add);
                                            final TextView option_quantity_value = view.findViewById(R.id.option_quantity_value);
                                            final TextView RadiobtnText = view.findViewById(R.id.RadiobtnText);
                                            final TextView Price = view.findViewById(R.id.Price);
                                            final Spinner SpinnerChoiceQty2 = view.findViewById(R.id.SpinnerChoiceQty2);
                                            final LinearLayout Spinner_ChoiceQty_layout2 = view.findViewById(R.id.Spinner_ChoiceQty_layout2);
                                            RadiobtnText.setTypeface(optionData.typeface);
                                            Price.setTypeface(optionData.typeface);
                                            option_quantity_value.setTypeface(optionData.typeface);
                                            RadiobtnText.setTextColor(Color.parseColor(optionData.textColor));
                                            Price.setTextColor(Color.parseColor(optionData.textColor));
                                            option_quantity_value.setTextColor(Color.parseColor(optionData.textColor));
                                            spinner_lout.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                                            radiobtn.setButtonTintList(myColorStateList);
                                            radiobtn.setScaleX(optionData.scale);
                                            radiobtn.setScaleY(optionData.scale);
                                            RadiobtnText.setText(optionData.choiceName);
                                            String _price = optionData.price;
                                            if (!_price.equalsIgnoreCase("0") && !_price.equalsIgnoreCase("0.0") && !_price.equalsIgnoreCase("0.00")) {
                                                Price.setVisibility(View.VISIBLE);
                                                StringBuilder builder = new StringBuilder().append("$");
                                                TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                            } else {
                                                Price.setText(new StringBuilder("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                Price.setVisibility(View.INVISIBLE);
                                            }
                                            if (!TextUtils.isEmpty(optionData.optionQuantity) && optionData.optionQuantity.equalsIgnoreCase("true") && !optionData.quantitySelection.equalsIgnoreCase("") && !optionData.quantitySelection.equalsIgnoreCase("0")) {
                                                option_quantity_layout.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable1 = (GradientDrawable) option_quantity_layout.getBackground();
                                                drawable1.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable1.setColor(Color.parseColor(optionData.backgroundColor));
                                            } else {
                                                option_quantity_layout.setVisibility(View.GONE);
                                            }
                                            if (!TextUtils.isEmpty(optionData.choicesQuantity) && optionData.choicesQuantity.equalsIgnoreCase("true")) {
                                                Spinner_ChoiceQty_layout2.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable1 = (GradientDrawable) Spinner_ChoiceQty_layout2.getBackground();
                                                drawable1.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable1.setColor(Color.parseColor(optionData.backgroundColor));
                                                GradientDrawable sd = new GradientDrawable();
                                                sd.setColor(Color.parseColor(optionData.backgroundColor));
                                                SpinnerChoiceQty2.setPopupBackgroundDrawable(sd);
                                                LayerDrawable layerDrawable2 = (LayerDrawable) SpinnerChoiceQty2.getBackground();
                                                VectorDrawable d2 = (VectorDrawable) layerDrawable2.findDrawableByLayerId(R.id.dropimg);
                                                d2.setColorFilter(Color.parseColor(optionData.textColor), PorterDuff.Mode.MULTIPLY);
                                                SpinnerChoiceQty2.setAdapter(new ChoiceAdapter(FoodOrderingCategeryItemDetails.this, optionData.quantityList, optionData.typeface, optionData.textColor, optionData.backgroundColor));
                                                SpinnerChoiceQty2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        optionData.choiceQuantity = SpinnerChoiceQty2.getSelectedItem().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).setChoiceQuantity(SpinnerChoiceQty2.getSelectedItem().toString());
                                                                updateTotal();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {
                                                    }
                                                });
                                            } else {
                                                Spinner_ChoiceQty_layout2.setVisibility(View.GONE);
                                            }
                                            RadiobtnText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    radiobtn.performClick();
                                                }
                                            });
                                            optionData.quantity = option_quantity_value.getText().toString();
                                            option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (qty.equalsIgnoreCase(optionData.quantitySelection)) {
                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, new StringBuilder("Maximum quantity is ").append(optionData.quantitySelection).toString(), fontStyle);
                                                    } else {
                                                        int totalquanntity = Integer.parseInt(qty) + 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                updateTotal();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (!(Integer.parseInt(qty) == 1)) {
                                                        int totalquanntity = Integer.parseInt(qty) - 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                updateTotal();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                    radiobtn.setChecked(true);
                                                    choiceItems.get(i).radioButton = radiobtn;
                                                    option_quantity_value.setText(choiceItems.get(i).quantity);
                                                    choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                    if (!TextUtils.isEmpty(choiceItems.get(i).getChoicesQuantity()) && choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                        SpinnerChoiceQty2.setSelection(Integer.parseInt(choiceItems.get(i).getChoiceQuantity()) - 1);
                                                        choiceItems.get(i).setChoiceQuantity(SpinnerChoiceQty2.getSelectedItem().toString());
                                                    }
                                                }
                                            }
                                            radiobtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final RadioButton rb = (RadioButton) v;
                                                    // Clicking a radio that is already selected changes
                                                    // nothing. Otherwise, the other selections of the
                                                    // same option are cleared together with their
                                                    // add-ons, and this choice is added.
                                                    boolean check = false;
                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                        if (choiceItems.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId)) {
                                                            check = true;
                                                        }
                                                    }
                                                    if (!check) {
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).radioButton != null) {
                                                                choiceItems.get(i).radioButton.setChecked(false);
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).getOptionQuantity()) && choiceItems.get(i).getOptionQuantity().equalsIgnoreCase("true")) {
                                                                    if (!choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("") && !choiceItems.get(i).getQuantitySelection().equalsIgnoreCase("0")) {
                                                                        choiceItems.get(i).quantity = "1";
                                                                    }
                                                                }
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).getChoicesQuantity()) && choiceItems.get(i).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                    choiceItems.get(i).setChoiceQuantity("1");
                                                                }
                                                                if (choiceItems.get(i).getHasChildren()) {
                                                                    for (int k = 0; k < addonOptions.size(); k++) {
                                                                        if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                            if (addonOptions.get(k).radioButton != null) {
                                                                                addonOptions.get(k).radioButton.setChecked(false);
                                                                            } else if (addonOptions.get(k).checkBox != null) {
                                                                                addonOptions.get(k).checkBox.setChecked(false);
                                                                            } else if (addonOptions.get(k).editText != null) {
                                                                                addonOptions.get(k).enabled = false;
                                                                                addonOptions.get(k).editText.setText("");
                                                                            } else if (addonOptions.get(k).spinner == null) {
                                                                                continue;
                                                                            }
                                                                            addonOptions.remove(k);
                                                                            k--;
                                                                        }
                                                                    }
                                                                }
                                                                choiceItems.remove(i);
                                                            }
                                                        }
                                                        // The list is refreshed before this radio is
                                                        // re-checked, because removing the other choices can
                                                        // rebuild the rows.
                                                        adapter.notifyDataSetChanged();
                                                        rb.setChecked(true);
                                                        String quan = optionData.choiceName + "," + optionData.choiceId + "," + optionData.price;
                                                        String para = itemId + "," + optionData.optionId + "," + optionData.choiceId;
                                                        final OptionItem2 item1 = new OptionItem2(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                        choiceItems.add(item1);
                                                        updateTotal();
                                                    }
                                                }
                                            });
                                        }
                                        return view;
                                    }
                                };
                                final OptionRow row2 = new OptionRow(data2, row, renderer1);
                                items.add(row2);
                                // Only choices that carry a non-empty "chlidOption" array (the key
                                // is spelled this way) get child rows.
                                if (!obj.has("chlidOption")) {
                                    continue;
                                }
                                JSONArray childOption = obj.getJSONArray("chlidOption");
                                if (childOption.length() == 0) {
                                    continue;
                                }
                                for (int k = 0; k < childOption.length(); k++) {
                                    JSONObject ob = childOption.getJSONObject(k);
                                    final String active_Choce = ob.has("Active") && !ob.isNull("Active") && !TextUtils.isEmpty(ob.getString("Active")) ? ob.getString("Active") : "";
                                    final String choceID_Choce = ob.has("Id") && !ob.isNull("Id") && !TextUtils.isEmpty(ob.getString("Id")) ? ob.getString("Id") : "";
                                    final String itemOptionOrder = ob.has("ItemOptionOrder") && !ob.isNull("ItemOptionOrder") && !TextUtils.isEmpty(ob.getString("ItemOptionOrder")) ? ob.getString("ItemOptionOrder") : "";
                                    final String maxSize_Choice = ob.has("MaxSize") && !ob.isNull("MaxSize") && !TextUtils.isEmpty(ob.getString("MaxSize")) ? ob.getString("MaxSize") : "";
                                    final String minSize = ob.has("MinSize") && !ob.isNull("MinSize") && !TextUtils.isEmpty(ob.getString("MinSize")) ? ob.getString("MinSize") : "";
                                    final String multipleSelec_Choice = ob.has("MultipleSelections") && !ob.isNull("MultipleSelections") && !TextUtils.isEmpty(ob.getString("MultipleSelections")) ? ob.getString("MultipleSelections") : "";
                                    String Options_ID_Choice = ob.has("OptionId") && !ob.isNull("OptionId") && !TextUtils.isEmpty(ob.getString("OptionId")) ? ob.getString("OptionId") : "";
                                    String Options_Name_Choice = ob.has("OptionName") && !ob.isNull("OptionName") && !TextUtils.isEmpty(ob.getString("OptionName")) ? ob.getString("OptionName") : "";
                                    String Options_price_Choice = ob.has("OptionPrice") && !ob.isNull("OptionPrice") && !TextUtils.isEmpty(ob.getString("OptionPrice")) ? ob.getString("OptionPrice") : "";
                                    String required_Choice = ob.has("Required") && !ob.isNull("Required") && !TextUtils.isEmpty(ob.getString("Required")) ? ob.getString("Required") : "";
                                    // postingData describes one child option. It goes into
                                    // menuEntries only when the row below is actually shown.
                                    final HashMap<String, String> postingData = new HashMap<String, String>();
                                    postingData.put("Active", active_Choce);
                                    postingData.put("Id", choceID_Choce);
                                    postingData.put("ItemOptionOrder", itemOptionOrder);
                                    postingData.put("MaxSize", maxSize_Choice);
                                    postingData.put("MinSize", minSize);
                                    postingData.put("MultipleSelections", multipleSelec_Choice);
                                    postingData.put("OptionId", Options_ID_Choice);
                                    postingData.put("OptionName", Options_Name_Choice);
                                    postingData.put("OptionPrice", Options_price_Choice);
                                    postingData.put("Required", required_Choice);
                                    // OptionId1 and ChoiceId1 link each child entry in menuEntries
                                    // back to its parent option and choice.
                                    postingData.put("OptionId1", optionID);
                                    postingData.put("ChoiceId1", choice_ID);
                                    int childLength = ob.has("childChoices") && !ob.isNull("childChoices") ? ob.getJSONArray("childChoices").length() : 0;
                                    if (childLength == 0) {
                                        postingData.put("ChildExits", "false");
                                    } else {
                                        postingData.put("ChildExits", "true");
                                    }
                                    if (addButton.getText().toString().equalsIgnoreCase("Update Item")) {
                                        // Saved add-ons are restored only while addonOptions is
                                        // still empty, so the first child option in edit mode
                                        // seeds the list and later ones do not add duplicates.
                                        if (addonOptions.size() == 0) {
                                            ArrayList<OptionItem> arrlist11 = addOnsByKey.get(Options_ID_Choice);
                                            if (arrlist11 != null) {
                                                for (int n = 0; n < arrlist11.size(); n++) {
                                                    OptionItem optData = new OptionItem();
                                                    optData.setSpinner(arrlist11.get(n).getSpinner());
                                                    optData.setOptionName(arrlist11.get(n).getOptionName());
                                                    optData.setEnteredText(arrlist11.get(n).getEnteredText());
                                                    optData.setOptionId(arrlist11.get(n).getOptionId());
                                                    optData.setRadioButton(arrlist11.get(n).getRadioButton());
                                                    optData.setCheckBox(arrlist11.get(n).getCheckBox());
                                                    optData.setChoiceName(arrlist11.get(n).getChoiceName());
                                                    optData.setSelectionType(arrlist11.get(n).getSelectionType());
                                                    optData.setEditText(arrlist11.get(n).getEditText());
                                                    optData.setChoiceId(arrlist11.get(n).getChoiceId());
                                                    optData.setChoiceQuantity(arrlist11.get(n).getChoiceQuantity());
                                                    optData.setChoicesQuantity(arrlist11.get(n).getChoicesQuantity());
                                                    optData.setChoiceOptionId(arrlist11.get(n).getChoiceOptionId());
                                                    optData.setOrderListId(arrlist11.get(n).getOrderListId());
                                                    optData.setPrice(arrlist11.get(n).getPrice());
                                                    optData.setParentOptionId(arrlist11.get(n).getParentOptionId());
                                                    optData.setParentChoiceId(arrlist11.get(n).getParentChoiceId());
                                                    addonOptions.add(optData);
                                                }
                                            }
                                        }
                                    }
                                    // A child option of the same dropdown or multiline kind as its parent is not shown
                                    boolean differentKind = (!multipleSelec_Choice.equalsIgnoreCase("Dropdown") || !multiple_Selec.equalsIgnoreCase("Dropdown"))
                                            && (!multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox") || !multiple_Selec.equalsIgnoreCase("Multiline Textbox"));
                                    // A child option row is added only when it is active and
                                    // differentKind holds. A multiline child needs no
                                    // childChoices. Any other child needs at least one entry in
                                    // childChoices.
                                    if (multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox") && differentKind && active_Choce.equalsIgnoreCase("true")
                                            || !multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox") && childLength != 0 && differentKind && active_Choce.equalsIgnoreCase("true")) {
                                        menuEntries.add(postingData);
                                        // Sub-header row for a child option, placed under the
                                        // choice row it belongs to.
                                        final OptionData data2_OptionList = new OptionData(optionID, choice_ID, active_Choce, choceID_Choce,
                                                itemOptionOrder, maxSize_Choice, minSize, multipleSelec_Choice, Options_ID_Choice,
                                                Options_Name_Choice, Options_price_Choice, required_Choice, tf, OptionBGcolor, OptionTextColor, childLength);
                                        RowRenderer renderer_OptionList = new RowRenderer() {
                                            @Override
                                            public View render(OptionRow optionRow) {
                                                View view = vi.inflate(R.layout.list_sub_item, null);
                                                TextView tv1 = view.findViewById(R.id.textView);
                                                OptionData optionData = (OptionData) optionRow.data;
                                                String name = optionData.subHeaderName;
                                                String FontcolorString = optionData.textColor;
                                                tv1.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                                                tv1.setTypeface(optionData.typeface);
                                                String item;
                                                StringBuilder builder;
                                                // As for top-level checkboxes, MinSize other than
                                                // "0"/"" means required, and MaxSize is shown only
                                                // when it differs from the number of child choices.
                                                if (optionData.subSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                                    if (!optionData.subMinSize.equalsIgnoreCase("0") && !optionData.subMinSize.equalsIgnoreCase("")) {
                                                        String tail;
                                                        if (!optionData.subMaxSize.equalsIgnoreCase("0") && !optionData.subMaxSize.equalsIgnoreCase("") && optionData.subChoiceCount != Integer.parseInt(optionData.subMaxSize)) {
                                                            builder = HtmlBuilder.build("<font color='", FontcolorString, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                            builder.append(FontcolorString);
                                                            builder.append("'>(Max Selection: ");
                                                            builder.append(optionData.subMaxSize);
                                                            tail = ") (Min Selection: ";
                                                        } else {
                                                            builder = HtmlBuilder.build("<font color='", FontcolorString, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                            builder.append(FontcolorString);
                                                            tail = "'>(Min Selection: ";
                                                        }
                                                        builder.append(tail);
                                                        item = UrlBuilder.concat(builder, optionData.subMinSize, ")</font>");
                                                    } else if (optionData.subMaxSize.equalsIgnoreCase("0") || optionData.subMaxSize.equalsIgnoreCase("") || optionData.subChoiceCount == Integer.parseInt(optionData.subMaxSize)) {
                                                        builder = new StringBuilder();
                                                        HtmlAppender.append(builder, "<font color='", FontcolorString, "'>", name);
                                                        item = builder.append("</font><font color='#149E49'>(Opt)</font>").toString();
                                                    } else {
                                                        builder = HtmlBuilder.build("<font color='", FontcolorString, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                                        builder.append(FontcolorString);
                                                        builder.append("'>(Max Selection: ");
                                                        item = UrlBuilder.concat(builder, optionData.subMaxSize, ")</font>");
                                                    }
                                                } else {
                                                    // Child radios and dropdowns are labelled required,
                                                    // and a child multiline textbox is labelled
                                                    // optional.
                                                    if (!optionData.subSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                                        builder = new StringBuilder();
                                                        builder.append("<font color='");
                                                        builder.append(FontcolorString);
                                                        builder.append("'>");
                                                        builder.append(name);
                                                        item = builder.append("</font><font color='red'>(Req)</font>").toString();
                                                    } else {
                                                        builder = new StringBuilder();
                                                        HtmlAppender.append(builder, "<font color='", FontcolorString, "'>", name);
                                                        item = builder.append("</font><font color='#149E49'>(Opt)</font>").toString();
                                                    }
                                                }
                                                tv1.setText(Html.fromHtml(item));
                                                return view;
                                            }
                                        };
                                        final OptionRow OptionList = new OptionRow(data2_OptionList, row2, renderer_OptionList);
                                        items.add(OptionList);
                                        if (multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox")) {
                                            // The child text field row, attached under the child
                                            // sub-header row.
                                            final OptionData data2_Multilinetx = new OptionData(multipleSelec_Choice, optionID, choice_ID, Options_ID_Choice,
                                                    Options_Name_Choice, tf, fonsize, OptionBGcolor, OptionTextColor, "", false);
                                            RowRenderer renderer_Multilinetx = new RowRenderer() {
                                                @Override
                                                public View render(OptionRow optionRow) {
                                                    View view = vi.inflate(R.layout.list_multiline_item2, null);
                                                    final EditText edt2 = view.findViewById(R.id.ChildEditText);
                                                    LinearLayout Edit_layout1 = view.findViewById(R.id.Edit_layout2);
                                                    final OptionData data = (OptionData) optionRow.data;
                                                    edt2.setTypeface(data.typeface);
                                                    edt2.setTextColor(Color.parseColor(data.textColor));
                                                    Edit_layout1.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                    GradientDrawable drawable2 = (GradientDrawable) edt2.getBackground();
                                                    drawable2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                    drawable2.setColor(Color.parseColor(data.backgroundColor));
                                                    edt2.setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            if (edt2.hasFocus()) {
                                                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                                                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                                    case MotionEvent.ACTION_SCROLL: {
                                                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                                                        return true;
                                                                    }
                                                                }
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                    edt2.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            boolean valid = true;
                                                            if (!TextFieldHelper.textMatches(edt2, "")) {
                                                                edt2.setSelection(edt2.getText().length());
                                                                boolean check = false;
                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                    if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId) && addonOptions.get(i).getOptionId().equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null) {
                                                                        addonOptions.get(i).setChoiceName(edt2.getText().toString().trim());
                                                                        check = true;
                                                                    }
                                                                }
                                                                // When this text is the first entry for the child
                                                                // option, the parent choice (row2) may not be
                                                                // selected yet. If it is not, the parent is selected
                                                                // automatically so that the child text never sits
                                                                // under an unselected parent. The parent must obey
                                                                // the same checkbox limits as a manual click.
                                                                if (!check) {
                                                                    boolean checkmain = false;
                                                                    for (int g = 0; g < choiceItems.size(); g++) {
                                                                        if (choiceItems.get(g).getChoiceId().equalsIgnoreCase(data.parentChoiceId)) {
                                                                            checkmain = true;
                                                                        }
                                                                    }
                                                                    // "Not selected" means no entry in choiceItems has
                                                                    // this parent's choiceId. Auto-selection happens
                                                                    // only when this row's own parent choice is the one
                                                                    // the child belongs to.
                                                                    if (!checkmain) {
                                                                        OptionData data1 = (OptionData) row2.data;
                                                                        if (data1.choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                // Other radio selections of the same option are
                                                                                // cleared first, together with any add-ons hanging
                                                                                // under them, because a radio option holds at most
                                                                                // one choice.
                                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                    choiceItems.get(i).radioButton.setChecked(false);
                                                                                    if (choiceItems.get(i).getHasChildren()) {
                                                                                        for (int k = 0; k < addonOptions.size(); k++) {
                                                                                            if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                                                if (addonOptions.get(k).radioButton != null) {
                                                                                                    addonOptions.get(k).radioButton.setChecked(false);
                                                                                                } else if (addonOptions.get(k).checkBox != null) {
                                                                                                    addonOptions.get(k).checkBox.setChecked(false);
                                                                                                } else if (addonOptions.get(k).editText != null) {
                                                                                                    addonOptions.get(k).enabled = false;
                                                                                                    addonOptions.get(k).editText.setText("");
                                                                                                } else if (addonOptions.get(k).spinner == null) {
                                                                                                    continue;
                                                                                                }
                                                                                                addonOptions.remove(k);
                                                                                                k--;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    choiceItems.remove(i);
                                                                                }
                                                                            }
                                                                            String quan = data1.choiceName + "," + data1.choiceId + "," + data1.price;
                                                                            String para = itemId + "," + data1.optionId + "," + data1.choiceId;
                                                                            // The labeled block lets each accepted path break
                                                                            // out early. Paths that fall through reach the limit
                                                                            // toast and set valid to false, so the text entry is
                                                                            // not recorded.
                                                                            selection:
                                                                            {
                                                                                if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                    CheckBox checkbox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                    checkbox.setChecked(true);
                                                                                    if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        // With free options, a priced choice is limited only
                                                                                        // by MaxSize. A zero-priced choice must also stay
                                                                                        // below the FreeOptions count. For example, with
                                                                                        // FreeOptions 2 and MaxSize 4, a third free choice
                                                                                        // is refused while priced choices are still
                                                                                        // accepted. MaxSize "0" means unlimited. Because of
                                                                                        // operator precedence, MaxSize "0" accepts the
                                                                                        // choice even when the free count is used up.
                                                                                        if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                            if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                break selection;
                                                                                            }
                                                                                            checkbox.setChecked(false);
                                                                                        } else {
                                                                                            int countprice = 0;
                                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                    countprice = countprice + 1;
                                                                                                }
                                                                                            }
                                                                                            if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                break selection;
                                                                                            }
                                                                                            checkbox.setChecked(false);
                                                                                            if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                Toast.makeText(FoodOrderingCategeryItemDetails.this, new StringBuilder("This Option allows Only ").append(data1.freeOptions).append(" choices").toString(), Toast.LENGTH_LONG).show();
                                                                                                valid = false;
                                                                                                break selection;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                            choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                            break selection;
                                                                                        }
                                                                                        checkbox.setChecked(false);
                                                                                    }
                                                                                    Toast.makeText(FoodOrderingCategeryItemDetails.this, "This Option allows  between " + data1.minSize + " and " + data1.maxSize + " choices", Toast.LENGTH_LONG).show();
                                                                                    valid = false;
                                                                                } else {
                                                                                    RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                    r.setChecked(true);
                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                }
                                                                            }
                                                                            // Other multiline add-ons have their refocus flag
                                                                            // cleared, so that after the list is rebuilt only
                                                                            // this field asks for focus.
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).editText != null) {
                                                                                    addonOptions.get(i).enabled = false;
                                                                                }
                                                                            }
                                                                            adapter.notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                    if (valid) {
                                                                        // The last two flags passed here are the same ones
                                                                        // that the loop below reads as enabled and
                                                                        // shouldFocus. The new entry therefore refocuses its
                                                                        // field when the row is rebuilt.
                                                                        OptionItem option = new OptionItem(data.subSelectionType, data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, "", edt2.getText().toString().trim(), "", "0.00", edt2, true, true);
                                                                        addonOptions.add(option);
                                                                    }
                                                                    updateTotal();
                                                                }
                                                            } else {
                                                                // Only entries still marked enabled are removed when
                                                                // the text is cleared. Entries that the
                                                                // parent-deselect path has already disabled are left
                                                                // for that path to handle.
                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                    if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId) && addonOptions.get(i).getOptionId().equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null && addonOptions.get(i).enabled) {
                                                                        addonOptions.remove(i);
                                                                        i--;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // When a row is re-rendered, saved text is restored,
                                                    // and the entry is pointed at the newly inflated
                                                    // EditText so that later lookups reach the visible
                                                    // field.
                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                        if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId) && addonOptions.get(i).getOptionId().equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null && !addonOptions.get(i).getChoiceName().equalsIgnoreCase("")) {
                                                            edt2.setText(addonOptions.get(i).getChoiceName());
                                                            addonOptions.get(i).editText = edt2;
                                                            if (addonOptions.get(i).enabled) {
                                                                edt2.requestFocus();
                                                            }
                                                        }
                                                    }
                                                    return view;
                                                }
                                            };
                                            OptionRow row_Multilinetx = new OptionRow(data2_Multilinetx, OptionList, renderer_Multilinetx);
                                            items.add(row_Multilinetx);
                                        } else if (ob.has("childChoices")) {
                                            JSONArray ChildChoiceArray = ob.getJSONArray("childChoices");
                                            if (ChildChoiceArray.length() == 0) {
                                            } else {
                                                ArrayList<String> childQuantityList = new ArrayList<String>();
                                                final ArrayList<OptionItem> childItems = new ArrayList<OptionItem>();
                                                for (int q = 0; q < ChildChoiceArray.length(); q++) {
                                                    JSONObject childObj = ChildChoiceArray.getJSONObject(q);
                                                    String choiceID_ChoceList = childObj.has("ChoiceId") && !childObj.isNull("ChoiceId") && !TextUtils.isEmpty(childObj.getString("ChoiceId")) ? childObj.getString("ChoiceId") : "";
                                                    String choiceName_ChoceList = childObj.has("ChoiceName") && !childObj.isNull("ChoiceName") && !TextUtils.isEmpty(childObj.getString("ChoiceName")) ? childObj.getString("ChoiceName") : "";
                                                    String choiceQunty_ChoceList = childObj.has("ChoiceQuantity") && !childObj.isNull("ChoiceQuantity") && !TextUtils.isEmpty(childObj.getString("ChoiceQuantity")) ? childObj.getString("ChoiceQuantity") : "";
                                                    String choice_quantity = childObj.has("ChoicesQuantity") && !childObj.isNull("ChoicesQuantity") && !TextUtils.isEmpty(childObj.getString("ChoicesQuantity")) ? childObj.getString("ChoicesQuantity") : "";
                                                    String optionID_ChoceList = childObj.has("OptionId") && !childObj.isNull("OptionId") && !TextUtils.isEmpty(childObj.getString("OptionId")) ? childObj.getString("OptionId") : "";
                                                    String orderlist_ID_ChoceList = childObj.has("OrderListId") && !childObj.isNull("OrderListId") && !TextUtils.isEmpty(childObj.getString("OrderListId")) ? childObj.getString("OrderListId") : "";
                                                    String choice_price_ChoceList = childObj.has("Price") && !childObj.isNull("Price") && !TextUtils.isEmpty(childObj.getString("Price")) ? childObj.getString("Price") : "";
                                                    boolean check = false;
                                                    // A dropdown child collects all its choices into
                                                    // childItems and is built as one row at the last
                                                    // choice, with "Select One" first. The last choice
                                                    // is q == childLength - 1, and childLength is the
                                                    // raw childChoices length. Other kinds build one row
                                                    // per child choice.
                                                    if (multipleSelec_Choice.equalsIgnoreCase("Dropdown")) {
                                                        Spinner spinner2 = vi.inflate(R.layout.state_info_dropdown_child, null).findViewById(R.id.spinner2);
                                                        if (q == 0) {
                                                            OptionItem valueitem = new OptionItem("", "", "", "", "", "Select One", "", "", "", "", "", spinner2, true);
                                                            childItems.add(valueitem);
                                                        }
                                                        OptionItem item = new OptionItem(optionID, choice_ID, Options_ID_Choice, Options_Name_Choice, choiceID_ChoceList,
                                                                choiceName_ChoceList, choiceQunty_ChoceList, choice_quantity, optionID_ChoceList, orderlist_ID_ChoceList,
                                                                choice_price_ChoceList, spinner2, true);
                                                        childItems.add(item);
                                                        if (q == (childLength - 1)) {
                                                            check = true;
                                                        }
                                                    } else {
                                                        check = true;
                                                    }
                                                    if (check) {
                                                        final OptionData choicelistData = new OptionData(optionID, choice_ID, Options_ID_Choice, Options_Name_Choice, choiceID_ChoceList,
                                                                choiceName_ChoceList, choiceQunty_ChoceList, choice_quantity, optionID_ChoceList, orderlist_ID_ChoceList,
                                                                choice_price_ChoceList, childItems, tf, fonsize, OptionBGcolor, OptionTextColor, false);
                                                        RowRenderer childChoice_Renderer = new RowRenderer() {
                                                            @Override
                                                            public View render(OptionRow optionRow) {
                                                                // The child control kind comes from the sub-header
                                                                // row (OptionList), not from the choice row's own
                                                                // data.
                                                                final OptionData header = (OptionData) OptionList.data;
                                                                int[][] states = new int[][]{
                                                                        new int[]{-android.R.attr.state_enabled},
                                                                        new int[]{android.R.attr.state_enabled}
                                                                };
                                                                int[] colors = new int[]{
                                                                        Color.parseColor(header.textColor),
                                                                        Color.parseColor(header.textColor)
                                                                };
                                                                ColorStateList myColorStateList = new ColorStateList(states, colors);
                                                                View view;
                                                                if (header.subSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                    view = vi.inflate(R.layout.list_checkbox_item1, null);
                                                                    final CheckBox checkbox = view.findViewById(R.id.Checkboxitem2);
                                                                    LinearLayout childlayout1 = view.findViewById(R.id.childlayout1);
                                                                    final TextView Price = view.findViewById(R.id.Price);
                                                                    final TextView CheckBoxText2 = view.findViewById(R.id.CheckBoxText2);
                                                                    final OptionData data = (OptionData) optionRow.data;
                                                                    String choiceName = data.subChoiceName;
                                                                    CheckBoxText2.setTypeface(data.typeface);
                                                                    Price.setTypeface(data.typeface);
                                                                    CheckBoxText2.setTextColor(Color.parseColor(data.textColor));
                                                                    Price.setTextColor(Color.parseColor(data.textColor));
                                                                    childlayout1.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                    checkbox.setButtonTintList(myColorStateList);
                                                                    checkbox.setScaleX(data.scale);
                                                                    checkbox.setScaleY(data.scale);
                                                                    CheckBoxText2.setText(choiceName);
                                                                    String _price = data.subPrice;
                                                                    // Child prices hide only for the exact text "0.0".
                                                                    // Any other zero form is still shown.
                                                                    if (!(_price.equalsIgnoreCase("0.0"))) {
                                                                        Price.setVisibility(View.VISIBLE);
                                                                        StringBuilder builder = new StringBuilder().append("$");
                                                                        TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                                                    } else {
                                                                        Price.setText(new StringBuilder("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                                        Price.setVisibility(View.INVISIBLE);
                                                                    }
                                                                    // A previous child tick is restored by matching both
                                                                    // the choice's option id and its choice id.
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).getChoiceOptionId().equalsIgnoreCase(data.subChoiceOptionId) && addonOptions.get(i).getChoiceId().equalsIgnoreCase(data.subChoiceId) && addonOptions.get(i).checkBox != null && addonOptions.get(i).checkBox.isChecked()) {
                                                                            checkbox.setChecked(true);
                                                                            addonOptions.get(i).checkBox = checkbox;
                                                                        }
                                                                    }
                                                                    CheckBoxText2.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            checkbox.performClick();
                                                                        }
                                                                    });
                                                                    checkbox.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            final CheckBox childrb = (CheckBox) v;
                                                                            if (childrb.isChecked()) {
                                                                                boolean check = false;
                                                                                for (int g = 0; g < choiceItems.size(); g++) {
                                                                                    if (choiceItems.get(g).getChoiceId().equalsIgnoreCase(data.parentChoiceId)) {
                                                                                        check = true;
                                                                                    }
                                                                                }
                                                                                boolean valid;
                                                                                // Ticking a child checkbox auto-selects the parent
                                                                                // choice if it is not selected yet, under the same
                                                                                // rules as the multiline text path. If the parent is
                                                                                // refused, the child tick is undone.
                                                                                if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    OptionData data1 = (OptionData) row2.data;
                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                        if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                            choiceItems.get(i).radioButton.setChecked(false);
                                                                                            if (choiceItems.get(i).getHasChildren()) {
                                                                                                for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                    if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                                                        if (addonOptions.get(k).radioButton != null) {
                                                                                                            addonOptions.get(k).radioButton.setChecked(false);
                                                                                                        } else if (addonOptions.get(k).checkBox != null) {
                                                                                                            addonOptions.get(k).checkBox.setChecked(false);
                                                                                                        } else if (addonOptions.get(k).editText != null) {
                                                                                                            addonOptions.get(k).enabled = false;
                                                                                                            addonOptions.get(k).editText.setText("");
                                                                                                        } else if (addonOptions.get(k).spinner == null) {
                                                                                                            continue;
                                                                                                        }
                                                                                                        addonOptions.remove(k);
                                                                                                        k--;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            choiceItems.remove(i);
                                                                                        }
                                                                                    }
                                                                                    String quan = data1.choiceName + "," + data1.choiceId + "," + data1.price;
                                                                                    String para = itemId + "," + data1.optionId + "," + data1.choiceId;
                                                                                    selection:
                                                                                    {
                                                                                        if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                            CheckBox parentBox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                            parentBox.setChecked(true);
                                                                                            StringBuilder builder1;
                                                                                            if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                                    if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                        valid = true;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    parentBox.setChecked(false);
                                                                                                    builder1 = new StringBuilder();
                                                                                                } else {
                                                                                                    int countprice = 0;
                                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                        if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                            countprice = countprice + 1;
                                                                                                        }
                                                                                                    }
                                                                                                    if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                        valid = true;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    parentBox.setChecked(false);
                                                                                                    if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(new StringBuilder("This Option allows Only "), data1.freeOptions, " choices"), fontStyle);
                                                                                                        valid = false;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    builder1 = new StringBuilder();
                                                                                                }
                                                                                                builder1.append("This Option allows  between ");
                                                                                            } else {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                parentBox.setChecked(false);
                                                                                                builder1 = new StringBuilder("This Option allows  between ");
                                                                                            }
                                                                                            builder1.append(data1.minSize);
                                                                                            builder1.append(" and ");
                                                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                            valid = false;
                                                                                        } else {
                                                                                            RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                            r.setChecked(true);
                                                                                            choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                            valid = true;
                                                                                        }
                                                                                    }
                                                                                    adapter.notifyDataSetChanged();
                                                                                } else {
                                                                                    valid = true;
                                                                                }
                                                                                if (!valid) {
                                                                                    childrb.setChecked(false);
                                                                                    return;
                                                                                }
                                                                                int childQuantity = 0;
                                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                                    if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId) && addonOptions.get(i).getOptionName().equalsIgnoreCase(data.subOptionName) && addonOptions.get(i).checkBox != null) {
                                                                                        childQuantity = childQuantity + 1;
                                                                                    }
                                                                                }
                                                                                // Child checkboxes are limited per sub-option by the
                                                                                // header's MaxSize, where "0" means unlimited. The
                                                                                // count matches on parent option id and sub-option
                                                                                // name. For example, with MaxSize 2, a third tick is
                                                                                // undone and a toast is shown.
                                                                                if (!header.subMaxSize.equalsIgnoreCase("0") && !header.subMaxSize.equalsIgnoreCase("") && childQuantity >= Integer.parseInt(header.subMaxSize)) {
                                                                                    childrb.setChecked(false);
                                                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(new StringBuilder("This Option allows  between ").append(header.subMinSize).append(" and "), header.subMaxSize, " choices"), fontStyle);
                                                                                    return;
                                                                                }
                                                                                childrb.setChecked(true);
                                                                                OptionItem option = new OptionItem(data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, data.subChoiceId, data.subChoiceName, data.subChoiceQuantity, data.subChoicesQuantity, data.subChoiceOptionId, data.subOrderListId, data.subPrice, childrb, true);
                                                                                addonOptions.add(option);
                                                                            } else {
                                                                                // Unticking removes the matching add-on entry.
                                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                                    if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId) && addonOptions.get(i).getChoiceId().equalsIgnoreCase(data.subChoiceId)) {
                                                                                        addonOptions.get(i).checkBox.setChecked(false);
                                                                                        addonOptions.remove(i);
                                                                                    }
                                                                                }
                                                                            }
                                                                            updateTotal();
                                                                        }
                                                                    });
                                                                } else if (header.subSelectionType.equalsIgnoreCase("Dropdown")) {
                                                                    view = vi.inflate(R.layout.state_info_dropdown_child, null);
                                                                    Spinner spinner2 = view.findViewById(R.id.spinner2);
                                                                    LinearLayout childlayout3 = view.findViewById(R.id.childlayout3);
                                                                    final OptionData data = (OptionData) optionRow.data;
                                                                    GradientDrawable sd = new GradientDrawable();
                                                                    sd.setColor(Color.parseColor(data.backgroundColor));
                                                                    spinner2.setPopupBackgroundDrawable(sd);
                                                                    childlayout3.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                    LayerDrawable layerDrawable1 = (LayerDrawable) spinner2.getBackground();
                                                                    GradientDrawable dd = (GradientDrawable) layerDrawable1.findDrawableByLayerId(R.id.shape_id);
                                                                    dd.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                                    dd.setColor(Color.parseColor(data.backgroundColor));
                                                                    BitmapDrawable bitmapDrawable3 = (BitmapDrawable) layerDrawable1.findDrawableByLayerId(R.id.bitmapimg);
                                                                    bitmapDrawable3.setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.MULTIPLY);
                                                                    spinner2.setAdapter(new ChildChoiceSpinnerAdapter(FoodOrderingCategeryItemDetails.this, data.subDropdownChoices, data.typeface, data.textColor, data.backgroundColor));
                                                                    spinner2.setOnTouchListener(new View.OnTouchListener() {
                                                                        @Override
                                                                        public boolean onTouch(View v, MotionEvent event) {
                                                                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                                            return false;
                                                                        }
                                                                    });
                                                                    // A previous child dropdown pick is restored by
                                                                    // matching the choice's option id and choice id.
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).spinner != null) {
                                                                            for (int t = 0; t < data.subDropdownChoices.size(); t++) {
                                                                                if (addonOptions.get(i).getChoiceOptionId().equalsIgnoreCase(data.subDropdownChoices.get(t).getChoiceOptionId()) && addonOptions.get(i).getChoiceId().equalsIgnoreCase(data.subDropdownChoices.get(t).getChoiceId())) {
                                                                                    spinner2.setSelection(t);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                        @Override
                                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                            // valid starts false. It becomes true only when the
                                                                            // parent was already selected or the auto-selection
                                                                            // was accepted. A refused parent leaves the dropdown
                                                                            // pick unrecorded.
                                                                            boolean valid = false;
                                                                            // Any earlier dropdown pick for this sub-option is
                                                                            // removed first, so at most one spinner entry per
                                                                            // sub-option stays in addonOptions.
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).getChoiceOptionId().equalsIgnoreCase(data.subChoiceOptionId)) {
                                                                                    if (addonOptions.get(i).spinner != null) {
                                                                                        addonOptions.remove(i);
                                                                                    }
                                                                                }
                                                                            }
                                                                            if (!data.subDropdownChoices.get(position).getChoiceName().equalsIgnoreCase("Select One")) {
                                                                                boolean check = false;
                                                                                for (int g = 0; g < choiceItems.size(); g++) {
                                                                                    if (choiceItems.get(g).getChoiceId().equalsIgnoreCase(data.parentChoiceId)) {
                                                                                        check = true;
                                                                                    }
                                                                                }
                                                                                if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    OptionData data1 = (OptionData) row2.data;
                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                        if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                            choiceItems.get(i).radioButton.setChecked(false);
                                                                                            if (choiceItems.get(i).getHasChildren()) {
                                                                                                for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                    if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                                                        if (addonOptions.get(k).radioButton != null) {
                                                                                                            addonOptions.get(k).radioButton.setChecked(false);
                                                                                                        } else if (addonOptions.get(k).checkBox != null) {
                                                                                                            addonOptions.get(k).checkBox.setChecked(false);
                                                                                                        } else if (addonOptions.get(k).editText != null) {
                                                                                                            addonOptions.get(k).enabled = false;
                                                                                                            addonOptions.get(k).editText.setText("");
                                                                                                        } else if (addonOptions.get(k).spinner == null) {
                                                                                                            continue;
                                                                                                        }
                                                                                                        addonOptions.remove(k);
                                                                                                        k--;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            choiceItems.remove(i);
                                                                                        }
                                                                                    }
                                                                                    String quan = data1.choiceName + "," + data1.choiceId + "," + data1.price;
                                                                                    String para = itemId + "," + data1.optionId + "," + data1.choiceId;
                                                                                    selection:
                                                                                    {
                                                                                        if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                            CheckBox checkbox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                            checkbox.setChecked(true);
                                                                                            if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                                    // In this path, a priced parent choice is refused
                                                                                                    // once MaxSize is reached, unless MaxSize is "0".
                                                                                                    // This is the same rule as a count below MaxSize
                                                                                                    // being accepted.
                                                                                                    if (count >= Integer.parseInt(data1.maxSize) && !data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        checkbox.setChecked(false);
                                                                                                        StringBuilder builder1 = new StringBuilder("This Option allows  between ");
                                                                                                        builder1.append(data1.minSize);
                                                                                                        builder1.append(" and ");
                                                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                                        break selection;
                                                                                                    }
                                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                int countprice = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                        countprice = countprice + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                checkbox.setChecked(false);
                                                                                                if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(new StringBuilder("This Option allows Only "), data1.freeOptions, " choices"), fontStyle);
                                                                                                    break selection;
                                                                                                }
                                                                                            } else {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                checkbox.setChecked(false);
                                                                                            }
                                                                                            StringBuilder builder1 = new StringBuilder("This Option allows  between ");
                                                                                            builder1.append(data1.minSize);
                                                                                            builder1.append(" and ");
                                                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                        } else {
                                                                                            RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                            r.setChecked(true);
                                                                                            choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                            valid = true;
                                                                                        }
                                                                                    }
                                                                                    adapter.notifyDataSetChanged();
                                                                                } else {
                                                                                    valid = true;
                                                                                }
                                                                                if (valid) {
                                                                                    addonOptions.add(data.subDropdownChoices.get(position));
                                                                                }
                                                                            }
                                                                            updateTotal();
                                                                        }

                                                                        @Override
                                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                                        }
                                                                    });
                                                                } else {
                                                                    view = vi.inflate(R.layout.list_radio_item1, null);
                                                                    final RadioButton radio = view.findViewById(R.id.RadioButton2);
                                                                    LinearLayout childlayout2 = view.findViewById(R.id.childlayout2);
                                                                    final TextView Price = view.findViewById(R.id.Price);
                                                                    TextView RadiobtnText2 = view.findViewById(R.id.RadiobtnText2);
                                                                    final OptionData data = (OptionData) optionRow.data;
                                                                    RadiobtnText2.setTypeface(data.typeface);
                                                                    Price.setTypeface(data.typeface);
                                                                    RadiobtnText2.setTextColor(Color.parseColor(data.textColor));
                                                                    Price.setTextColor(Color.parseColor(data.textColor));
                                                                    childlayout2.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                    radio.setButtonTintList(myColorStateList);
                                                                    radio.setScaleX(data.scale);
                                                                    radio.setScaleY(data.scale);
                                                                    RadiobtnText2.setText(data.subChoiceName);
                                                                    String _price = data.subPrice;
                                                                    if (!(_price.equalsIgnoreCase("0.0"))) {
                                                                        Price.setVisibility(View.VISIBLE);
                                                                        StringBuilder builder = new StringBuilder().append("$");
                                                                        TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                                                    } else {
                                                                        Price.setText(new StringBuilder("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                                        Price.setVisibility(View.INVISIBLE);
                                                                    }
                                                                    RadiobtnText2.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            radio.performClick();
                                                                        }
                                                                    });
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).getChoiceOptionId().equalsIgnoreCase(data.subChoiceOptionId) && addonOptions.get(i).getChoiceId().equalsIgnoreCase(data.subChoiceId) && addonOptions.get(i).radioButton != null && addonOptions.get(i).radioButton.isChecked()) {
                                                                            radio.setChecked(true);
                                                                            addonOptions.get(i).radioButton = radio;
                                                                        }
                                                                    }
                                                                    radio.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            final RadioButton rb = (RadioButton) v;
                                                                            // Selecting a child radio first clears the previous
                                                                            // radio pick of the same sub-option under this
                                                                            // parent option.
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).getParentOptionId().equalsIgnoreCase(data.optionId)) {
                                                                                    if (addonOptions.get(i).getOptionName().equalsIgnoreCase(data.subOptionName)) {
                                                                                        if (addonOptions.get(i).radioButton != null) {
                                                                                            addonOptions.get(i).radioButton.setChecked(false);
                                                                                            addonOptions.remove(i);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            boolean check = false;
                                                                            for (int g = 0; g < choiceItems.size(); g++) {
                                                                                if (choiceItems.get(g).getChoiceId().equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    check = true;
                                                                                }
                                                                            }
                                                                            boolean valid;
                                                                            // The parent choice is auto-selected here as in the
                                                                            // other child paths. A refused parent unchecks this
                                                                            // radio and nothing is added.
                                                                            if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                OptionData data1 = (OptionData) row2.data;
                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                    if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                        choiceItems.get(i).radioButton.setChecked(false);
                                                                                        if (choiceItems.get(i).getHasChildren()) {
                                                                                            for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                if (addonOptions.get(k).getParentChoiceId().equalsIgnoreCase(choiceItems.get(i).getChoiceId())) {
                                                                                                    if (addonOptions.get(k).radioButton != null) {
                                                                                                        addonOptions.get(k).radioButton.setChecked(false);
                                                                                                    } else if (addonOptions.get(k).checkBox != null) {
                                                                                                        addonOptions.get(k).checkBox.setChecked(false);
                                                                                                    } else if (addonOptions.get(k).editText != null) {
                                                                                                        addonOptions.get(k).enabled = false;
                                                                                                        addonOptions.get(k).editText.setText("");
                                                                                                    } else if (addonOptions.get(k).spinner == null) {
                                                                                                        continue;
                                                                                                    }
                                                                                                    addonOptions.remove(k);
                                                                                                    k--;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        choiceItems.remove(i);
                                                                                    }
                                                                                }
                                                                                String quan = data1.choiceName + "," + data1.choiceId + "," + data1.price;
                                                                                String para = itemId + "," + data1.optionId + "," + data1.choiceId;
                                                                                if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                    CheckBox checkbox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                    checkbox.setChecked(true);
                                                                                    StringBuilder builder1;
                                                                                    if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                            if (count >= Integer.parseInt(data1.maxSize) && !data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                checkbox.setChecked(false);
                                                                                                builder1 = new StringBuilder("This Option allows  between ");
                                                                                                builder1.append(data1.minSize);
                                                                                                builder1.append(" and ");
                                                                                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                                valid = false;
                                                                                            } else {
                                                                                                choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                valid = true;
                                                                                            }
                                                                                        } else {
                                                                                            int countprice = 0;
                                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                    countprice = countprice + 1;
                                                                                                }
                                                                                            }
                                                                                            if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                valid = true;
                                                                                            } else {
                                                                                                checkbox.setChecked(false);
                                                                                                String limit;
                                                                                                if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                    builder1 = new StringBuilder("This Option allows Only ");
                                                                                                    limit = data1.freeOptions;
                                                                                                } else {
                                                                                                    builder1 = new StringBuilder();
                                                                                                    builder1.append("This Option allows  between ");
                                                                                                    builder1.append(data1.minSize);
                                                                                                    builder1.append(" and ");
                                                                                                    limit = data1.maxSize;
                                                                                                }
                                                                                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, limit, " choices"), fontStyle);
                                                                                                valid = false;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).getOptionId().equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                            choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                            valid = true;
                                                                                        } else {
                                                                                            checkbox.setChecked(false);
                                                                                            builder1 = new StringBuilder();
                                                                                            builder1.append("This Option allows  between ");
                                                                                            builder1.append(data1.minSize);
                                                                                            builder1.append(" and ");
                                                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                            valid = false;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                    r.setChecked(true);
                                                                                    choiceItems.add(new OptionItem2(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                    valid = true;
                                                                                }
                                                                                adapter.notifyDataSetChanged();
                                                                            } else {
                                                                                valid = true;
                                                                            }
                                                                            if (valid) {
                                                                                rb.setChecked(true);
                                                                                OptionItem option = new OptionItem(data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, data.subChoiceId, data.subChoiceName, data.subChoiceQuantity, data.subChoicesQuantity, data.subChoiceOptionId, data.subOrderListId, data.subPrice, rb, true);
                                                                                addonOptions.add(option);
                                                                                updateTotal();
                                                                            } else {
                                                                                rb.setChecked(false);
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                return view;
                                                            }
                                                        };
                                                        OptionRow row2_Choice = new OptionRow(choicelistData, OptionList, childChoice_Renderer);
                                                        items.add(row2_Choice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The options area is hidden when every option was skipped.
                if (items.size() == 0) {
                    optionsRow.setVisibility(View.GONE);
                } else {
                    optionsRow.setVisibility(View.VISIBLE);
                }
                // The adapter is replaced only after all rows exist, so the first layout already
                // shows the full tree.
                AppController.dismissProgressHud();
                adapter = new OptionsAdapter(items);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A tap toggles the tapped visible row, which expands or collapses its
                        // children, and then the adapter's visible list is rebuilt. The position
                        // refers to visibleRows, not to items.
                        adapter.visibleNodes.get(i).toggle();
                        adapter.new Refresher().refresh();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            optionsRow.setVisibility(View.GONE);
            adapter = new OptionsAdapter(new ArrayList<OptionRow>());
            listView.setAdapter(adapter);
            AppController.dismissProgressHud();
        }
    }

    public Button orderButton;

    public String customTax, serviceCharge;


    /**
     * Asks for the variations of the current item. The reply is delivered to requestHandler under
     * the tag "GetItemVariations", and itemId is placed into the query string exactly as it is.
     */
    public void loadItemVariations() {
		try {

			String loadOptionsURL = "ItemOptionService.svc/json/GetItemVariations?APIKEY=YOUR_ITEM_OPTION_API_KEY&"
					+ "ItemId="+itemId+"&Id=00000000-0000-0000-0000-000000000000&Action=VariationsByItemId";

			new GeneralSettingsRequest().send(requestHandler, loadOptionsURL,
					"GetItemVariations");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Shows the progress HUD before the request goes out. Nothing in this method hides it again,
	 * so that is left to whoever handles the reply.
	 */
	public void loadMenuDetails() {
		AppController.showProgressHud(FoodOrderingCategeryItemDetails.this);

		try {
			JSONObject sJsonObject = new JSONObject();
			sJsonObject.put("Id", itemId);
			sJsonObject.put("Subject", "Item");

			// The tag "GetMenuDetailsByTypeAndId1" differs from the one used in loadTaxCheck by
			// its trailing "1". This lets requestHandler tell the two replies apart even though
			// both calls hit the same endpoint.
			new ServiceRequest()
					.send(requestHandler,
							sJsonObject,
							"MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
							"GetMenuDetailsByTypeAndId1");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


    /**
     * Same endpoint and body as loadMenuDetails, plus Action "CheckTaxForCategory". The reply
     * comes back under the plain "GetMenuDetailsByTypeAndId" tag.
     */
    public void loadTaxCheck() {
        try {


            JSONObject sJsonObject = new JSONObject();
            sJsonObject.put("Id", itemId);
            sJsonObject.put("Subject", "Item");
            sJsonObject.put("Action", "CheckTaxForCategory");

            new ServiceRequest()
                    .send(requestHandler,
                            sJsonObject,
                            "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                            "GetMenuDetailsByTypeAndId");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Reads the tax and pricing fields for the item and decides whether the per-unit price row is
     * shown.
     */
    public void applyTaxDetails(JSONObject responseObj){
        try {
            JSONArray listArray = responseObj.getJSONArray("restuarantMenuList");
            // With an empty list the fields and the row's visibility keep whatever they held
            // before this call.
            if (listArray.length() == 0)
                return;
            // Every element overwrites all five fields, so only the last element of the list takes
            // effect. A missing or empty key resets its field to "", never to null.
            for (int j = 0; j < listArray.length(); j++) {

                JSONObject obj = listArray.getJSONObject(j);
                if(obj.has("CustomTax") && !TextUtils.isEmpty(obj.getString("CustomTax"))){
                    customTax = obj.getString("CustomTax");
                }else{
                    customTax = "";
                }

                if (obj.has("TaxLabel") && !TextUtils.isEmpty(obj.getString("TaxLabel"))) {
                    serviceCharge = obj.getString("TaxLabel");
                }else{
                    serviceCharge = "";
                }

                if (obj.has("NoSalesTax") && !TextUtils.isEmpty(obj.getString("NoSalesTax"))) {
                    childPrice = obj.getString("NoSalesTax");
                }else{
                    childPrice = "";
                }

                if (obj.has("PriceType") && !TextUtils.isEmpty(obj.getString("PriceType"))) {
                    deliveryFee = obj.getString("PriceType");
                }else{
                    deliveryFee = "";
                }

                if (obj.has("UnitType") && !TextUtils.isEmpty(obj.getString("UnitType"))) {
                    childValue = obj.getString("UnitType");
                }else{
                    childValue = "";
                }

            }

            // deliveryFee holds PriceType. "Fixed" in any letter case hides the per-unit row, and
            // any other non-empty value shows it. An empty PriceType also hides the row.
            if(!TextUtils.isEmpty(deliveryFee)) {
                if (deliveryFee.equalsIgnoreCase("Fixed")) {
                    perUnitQtyLayout.setVisibility(View.GONE);
                    perUnitQtyText.setVisibility(View.GONE);
                } else {
                    perUnitQtyLayout.setVisibility(View.VISIBLE);
                    perUnitQtyText.setVisibility(View.VISIBLE);
                    // The price text is set only when UnitType is present. For example, childValue
                    // "lb", currency2 "$" and basePrice 4.5 give "Price per lb: $4.50".
                    if(!TextUtils.isEmpty(childValue)) {
                        perUnitQtyText.setText("Price per " + childValue + ": " + currency2 + String.format("%.02f", Double.valueOf(String.valueOf(basePrice))));
                    }
                }
            }else{
                perUnitQtyLayout.setVisibility(View.GONE);
                perUnitQtyText.setVisibility(View.GONE);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


	public void loadRestaurantInfo() {
		try {


			JSONObject sJsonObject = new JSONObject();
			sJsonObject.put("LocationId", locationId);
			new ServiceRequest()
					.send(requestHandler,
							sJsonObject,
							"RestaurantAppService.svc/json/GetRestaurantInfoByLocationId?APIKEY=YOUR_API_KEY",
							"GetRestaurantInfoByLocationId");

		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * Decides whether the item note field is shown and what hint it carries.
	 */
	public void applyInstructionSettings(JSONObject responseObj) {
		try {
			JSONArray listArray = responseObj
					.getJSONArray("RestaurantAppInfoListByLocationId");
			// With no location info the note field is hidden, but it still gets the default hint.
			if (listArray.length() == 0) {
				noteEdit.setHint("Item Instructions(additional charges may apply)");
                noteEdit.setVisibility(View.GONE);
                return;
            }
			String enableNote = "",label = "";
			// As in applyTaxDetails, the last element wins. A JSON null counts the same as a
			// missing key.
			for (int j = 0; j < listArray.length(); j++) {
				JSONObject obj = listArray.getJSONObject(j);
				if (obj.has("ItemInstructionLabel")
						&& !obj.isNull("ItemInstructionLabel")
						&& !TextUtils.isEmpty(obj
								.getString("ItemInstructionLabel"))) {
					label = obj.getString("ItemInstructionLabel");
				} else
					label = "";
				if (obj.has("EnableItemInstruction")
						&& !obj.isNull("EnableItemInstruction")
						&& !TextUtils.isEmpty(obj
								.getString("EnableItemInstruction"))) {
					enableNote = obj.getString("EnableItemInstruction");
				} else
					enableNote = "";
			}
			// Only the string "true" (in any case) enables the note. Any other value, including
			// empty, hides it.
			if (enableNote.equalsIgnoreCase("true")) {
				noteEdit.setVisibility(View.VISIBLE);
                // An empty label falls back to the default hint.
                if (label.equalsIgnoreCase("")) {
                    noteEdit.setHint("Item Instructions(additional charges may apply)");
                }
                else{
                    noteEdit.setHint(label);
                }
			} else {
				noteEdit.setHint("Item Instructions(additional charges may apply)");
                noteEdit.setVisibility(View.GONE);
            }


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * While backKeyEnabled is set, back is passed to the default handling but still reported as
	 * consumed, and every other key returns false. While it is cleared, back is swallowed and
	 * other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (backKeyEnabled) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				super.onKeyDown(keyCode, event);
				return true;
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}




	/**
	 * Each start re-enables these controls, whatever state they were left in earlier.
	 */
	@Override
	public void onStart() {
		super.onStart();

		cartIcon.setEnabled(true);
		seeVideoButton.setEnabled(true);
		addButton.setEnabled(true);
		listView.setEnabled(true);
	}




	/**
	 * True when the cart table has at least one row found by findByGetId for this item and
	 * variation pair.
	 */
	public boolean hasItemMatch(String itemId,String variationId) {
		return cartDatabase.findByGetId(itemId, variationId).size() != 0;
	}


	/**
	 * True when at least one row is found by findByBuyId.
	 */
	public boolean hasItemRecord(String itemId,String variationId) {
		return cartDatabase.findByBuyId(itemId, variationId).size() != 0;
	}


    /**
     * Queries offers by categoryId. A null or empty offer list leaves cartItems unchanged, and
     * failures are ignored.
     */
    public void loadBuyOffers() {

        OfferService service = ApiClient.getClient().create(OfferService.class);

        Call<OfferResponse> call = service.checkOfferExist(locationId,categoryId,"CheckOfferExistOnBuyId","YOUR_API_KEY");
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, retrofit2.Response<OfferResponse> response) {
                // response.body() is checked first, so the list is only read when a
                // body is present.
                if(response.body() == null || response.body().getOfferList() == null){
                    return;
                }
                if(response.body().getOfferList().size() == 0) {
                    return;
                }

                // Offers are appended without de-duplication. Calling this together with
                // loadOffersForItem can add the same offer twice.
                cartItems.addAll(response.body().getOfferList());

            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {

            }
        });

	}


    /**
     * Same as loadBuyOffers but keyed by itemId instead of categoryId. Results go into the same
     * cartItems list.
     */
    public final void loadOffersForItem(){

        OfferService service = ApiClient.getClient().create(OfferService.class);
        Call<OfferResponse> call = service.checkOfferExist(locationId,itemId,"CheckOfferExistOnBuyId","YOUR_API_KEY");
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, retrofit2.Response<OfferResponse> response) {
                if(response.body() == null || response.body().getOfferList() == null){
                    return;
                }
                if(response.body().getOfferList().size() == 0) {
                    return;
                }

                cartItems.addAll(response.body().getOfferList());

            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {

            }
        });
    }





	/**
	 * Starts SubmitOrder with the user, styling and location values from this screen. The extra
	 * keys are the names the receiving screen reads them by, so renaming one here breaks that
	 * link.
	 */
	public void openSubmitOrder() {
        Object current = CartStore.instance;
		Intent myIntent = new Intent(FoodOrderingCategeryItemDetails.this,
				SubmitOrder.class);

        myIntent.putExtra("CompanyName",companyName);
        myIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        myIntent.putExtra("EMPLOYEENAME", employeeName);
        myIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
		myIntent.putExtra("UserId", userId);
		myIntent.putExtra("FirstName", firstName);
		myIntent.putExtra("LastName", lastName);
		myIntent.putExtra("UserEmail", userEmail);
		myIntent.putExtra("Logo", logo);
		myIntent.putExtra("AddressId", addressId);
		myIntent.putExtra("KEY_COMPANYID", companyId);
		myIntent.putExtra("PageName", pageName);
		myIntent.putExtra("AppId", appId);
		myIntent.putExtra("bgColor", bgColor);
		myIntent.putExtra("ForeColour", foreColour);
		myIntent.putExtra("AppName", appName);
		myIntent.putExtra("ButtonTextColor", buttonTextColor);
		myIntent.putExtra("TabColor", tabColor);
        myIntent.putExtra("HeaderTextColor", headerTextColor);
        myIntent.putExtra("FontSize", fontSize);
        myIntent.putExtra("FontStyle", fontStyle);
        myIntent.putExtra("FontWeight", fontWeight);
        myIntent.putExtra("ButtonFontSize", buttonFontSize);
        myIntent.putExtra("ButtonFontStyle", buttonFontStyle);
        myIntent.putExtra("ButtonFontWeight", buttonFontWeight);
        myIntent.putExtra("HeaderFontSize", headerFontSize);
        myIntent.putExtra("HeaderFontStyle", headerFontStyle);
        myIntent.putExtra("HeaderFontWeight", headerFontWeight);
        myIntent.putExtra("REORDER", reorder);
        myIntent.putExtra("LocationId",locationId);
        myIntent.putExtra("ViewOnly",viewOnly);
        myIntent.putExtra("TitleVisible",titleVisible);
        myIntent.putExtra("LogoVisible",logoVisible);
		startActivity(myIntent);


	}


	public String restaurantId;

	public TextView headerView;

	public String itemCode;

	public String itemTax;

	public String userName;

	public String menuItemId;

	public String discount;

	public String itemStatus;

	public String choiceLimit;

	public String subCategoryId;

	public String selectedOption;

	public String minQuantity;

	public String pageTitle;

	public MenuDataStore dataStore;

	public String itemType;

	public List<ThemeSettings> categoryItems = new ArrayList<>();

	public HashMap<String, MenuItem2> choiceMap = new HashMap<>();

	public ArrayList<String> itemIds = new ArrayList<>();

	public ArrayList<String> itemNames = new ArrayList<>();

	public HashMap<String, List<CartItem>> addonMap = new HashMap<>();

	public List<String> variationNames = new ArrayList<>();


	public class ProgressTask extends AsyncTask<Void, Void, Void> {

		public KProgressHUD mProgressDialog;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			//Show ProgressUI

			mProgressDialog = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
			// Configures and shows the progress HUD before the background work starts;
			// onPostExecute dismisses it.
			mProgressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			mProgressDialog.setAnimationSpeed(2);
			mProgressDialog.setCancellable(false);
			mProgressDialog.setDimAmount(0.5F);
			mProgressDialog.show();
		}

		@Override
		public Void doInBackground(Void... params) {

			SharedPreferences firstTimerSP = getSharedPreferences(
					"FIRSTTIME", Context.MODE_PRIVATE);
			// Runs once per install: the OLDLOCATION preferences are cleared and refilled with the
			// current location and order type, then the flag is set so later runs skip this block.
			if (!firstTimerSP.getBoolean("firstTime", false)) {
				String savedLocationName = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
						.getString("LOCATIONNAME", "");
				SharedPreferences preferences = getSharedPreferences(
						"OLDLOCATION", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor2 = preferences.edit();
				editor2.clear();
				// The first commit applies the clear before the new values; the second commit
				// writes them.
				editor2.commit();
				editor2.putString("LOCATIOONID",locationId);
				editor2.putString("LOCATIONNAME", savedLocationName);
				editor2.putString("ORDERTYPE", orderType);
				// AppSettings.load() must run before its custom order type fields are read.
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
			
			// A fresh list each run, so the line for this item is always first, followed by one
			// line per choice.
			orderLines=new ArrayList<String>();


			
			String itemQuantity = quantityView.getText().toString();

			// Commas inside the description are replaced with spaces because the line is
			// comma-separated; the fields are description, category id text, menuItemId, quantity,
			// "Item", categoryId.
			String orderLine = itemDescription.replaceAll(",", " ")+ ","
					+ categoryNameIdView.getText().toString() + ","
					+ menuItemId + "," + itemQuantity
					+ "," + "Item" + "," + categoryId;

			orderLines.add(orderLine);

			// If childDisplay is null while secondaryVariation is set, this call throws; the
			// isEmpty checks do not guard it.
			if ((!TextUtils.isEmpty(childDisplay) || !TextUtils.isEmpty(secondaryVariation))
					&& !childDisplay.equalsIgnoreCase("Select Variation")) {
				priceByKey.put(itemId, cartManager);
			}

			choiceMap.clear();
			if (optionGroups.size() != 0) {
				for (int i = 0; i < optionGroups.size(); i++) {
					// Every group is stored under the same itemId key, so only the last entry of
					// optionGroups survives in choiceMap.
					choiceMap.put(itemId, optionGroups.get(i));
				}
			}

			choiceItemMap.clear();
			choiceRowMap.clear();
			addOnsByKey.clear();

			for (int i = 0; i < choiceItems.size(); i++) {
				ArrayList<OptionItem2> choiceList = choiceItemMap.get(choiceItems.get(i).getOptionId());
				if (choiceList == null) {
					choiceList = new ArrayList<OptionItem2>();
				}
				choiceList.add(choiceItems.get(i));
				// Choices of the same option are collected in the same list.
				choiceItemMap.put(choiceItems.get(i).getOptionId(), choiceList);
				if (choiceItems.get(i).isChecked()) {

					for (int j = 0; j < menuEntries.size(); j++) {
						for (int k = 0; k < addonOptions.size(); k++) {
							if(addonOptions.get(k).isChecked()){
							// A row missing "OptionId1" or "OptionId" returns null here and
							// throws; rows are expected to carry both keys.
							if (menuEntries.get(j).get("OptionId1")
									.equalsIgnoreCase(addonOptions.get(k).getParentOptionId())
									&& (menuEntries.get(j).get("OptionId").equalsIgnoreCase(
											addonOptions.get(k).getOptionId()))){
								// The whole menuEntries list is stored, not the matching row;
								// every matching ChoiceId1 maps to the same list object.
								choiceRowMap.put(menuEntries.get(j).get(
										"ChoiceId1"), menuEntries);
								addOnsByKey.put(addonOptions.get(k).getOptionId(),
										addonOptions);
							}
						}
						}
					}
				}
			}


			
			for (Map.Entry<String, ArrayList<OptionItem2>> entry : choiceItemMap
					.entrySet()) {
				String key = entry.getKey();
				ArrayList<OptionItem2> value = entry.getValue();
				for (OptionItem2 choiceCount : value) {
					String orderLine2;
					// isMandatory and isSelected are strings compared to "true"; a null in either
					// throws. Mandatory choices keep their choiceId; optional ones write "0" as
					// id. Only selected choices carry their price, so an unselected one writes
					// price "0".
					if (choiceCount.getChoicesQuantity()
							.equalsIgnoreCase("true")
							&& (choiceCount.getQuantitySelection()
									.equalsIgnoreCase("true"))) {
						orderLine2 = choiceCount.getChoiceName() + ","
								+ choiceCount.getChoiceId() + "," + "Choice"
								+ "," + choiceCount.price;
					} else if (choiceCount.getChoicesQuantity()
							.equalsIgnoreCase("true")) {
						orderLine2 = choiceCount.getChoiceName() + ","
								+ choiceCount.getChoiceId() + "," + "Choice"
								+ "," + "0";
					} else if (choiceCount.getQuantitySelection()
							.equalsIgnoreCase("true")) {
						orderLine2 = choiceCount.getChoiceName() + "," + "0"+ "," + "Choice"
								+ "," + choiceCount.price;
					} else 

					{
						orderLine2 = choiceCount.getChoiceName() + "," + "0" + "," + "Choice"
								+ "," + "0";
					}

					orderLines.add(orderLine2);
					// choiceKeys is never cleared here, so repeated runs on the same activity keep
					// appending keys while orderLines starts fresh.
					choiceKeys.add(choiceCount.getParams());
				}
			}

			// -1 is passed unless keyForm is "Order", in which case the existing orderPosition is
			// written; keyForm must be non-null.
			int position = -1;
			if (keyForm.equalsIgnoreCase("Order")) {
				position = orderPosition;
			}
			// The same position is used for every setter below so all fields of this item stay
			// aligned.
			dbDataStore.setPriceAt(position, categoryNameView.getText()
					.toString());
			dbDataStore.setCodeAt(position, categoryNameIdView.getText()
					.toString());
			dbDataStore.setRemarkAt(position, timePeriodId);
			// Some setters are static on MenuDataStore and others go through the instance; both
			// receive the same position.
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
			HashMap<String, String> notesMap = new HashMap<String, String>();
			// Notes are keyed by itemId, read from the EditText on the background thread.
			notesMap.put(itemId, noteEdit.getText().toString());
			MenuDataStore.setRowAt(position, notesMap);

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

			return null;
		}

	
		public KProgressHUD progressHud;

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The HUD shown in onPreExecute may already be closed, so it is checked before
            // dismissing.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Set when an offer was applied from the "true" offer lists
            boolean isGet = false;
            // isFoundForGet is only set where getItems is non-empty, which protects the later
            // getItems.get(0) calls.
            boolean isFoundForGet = false;
            boolean isFoundForBuy = false;

            // The lookup is by the item id shown in categoryNameIdView first. If that finds no
            // rows, it falls back to the category id. The second argument picks the "false" offer
            // rows here and the "true" rows further down.
            List<CartItem> getItems = cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "false");
            List<CartItem> onlyGetItems = null;
            List<CartItem> buyItems;

            // Only an empty result triggers the fallback. If the item id finds rows, rows stored
            // under the category id are never looked at.
            if (getItems.size() == 0) {
                getItems = cartDatabase.findByGetId(categoryId, "false");
            }

            if (getItems.size() != 0) {
                // The first character of the cost text is skipped before parsing, so the view must
                // hold one leading character followed by a number.
                double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                // Only the first matching offer row is used. Double.parseDouble throws
                // NumberFormatException if the stored price is not numeric.
                double getItemPrice = Double.parseDouble(getItems.get(0).getGetPrice());

                // If the current item costs no more than the offer's get price, the item itself is
                // linked as its own get item. Otherwise it is linked to the get item of the first
                // offer row.
                if (currentPrice <= getItemPrice) {
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                        // String.format uses the default locale. For example, 12.5 becomes
                        // "12.50", though some locales use a comma in place of the point.
                        cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                        isFoundForBuy = true;
                    } else if (hasItemMatch(categoryId, "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                        isFoundForBuy = true;
                    }
                } else {
                    // The buy and get links are written in both directions. The current item
                    // points to the get item, and the get item points back to the current item.
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), getItems.get(0).getGetItemId());
                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                        cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), getItems.get(0).getGetItemId());
                        cartDatabase.setBuyIdByGetId(getItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                        // The get item's offer value comes from TValueParser, while the current
                        // item's total keeps totalPrice.
                        cartDatabase.setOfferOnItem(getItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(getItems.get(0))));
                        cartDatabase.setItemTotalPrice(getItems.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        isFoundForGet = true;
                        isFoundForBuy = true;
                    } else if (hasItemMatch(categoryId, "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryId, getItems.get(0).getGetItemId());
                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(getItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(getItems.get(0))));
                        cartDatabase.setItemTotalPrice(getItems.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        isFoundForGet = true;
                        isFoundForBuy = true;
                    }
                }
            } else {
                // With no "false" offer rows, the item is still linked to itself if a match exists
                // under either id.
                if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                    cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                    isFoundForBuy = true;
                } else if (hasItemMatch(categoryId, "false")) {
                    cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                    cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                    isFoundForBuy = true;
                }
            }

            // The "true" offer lists are only checked when keyForm is "Order", in any case.
            // keyForm must not be null here, or equalsIgnoreCase throws.
            if (keyForm.equalsIgnoreCase("Order")) {
                // As with the first lookup, the item id is tried first and the category id is the
                // fallback.
                onlyGetItems = cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "true");
                if (onlyGetItems.size() == 0) {
                    onlyGetItems = cartDatabase.findByGetId(categoryId, "true");
                }

                if (onlyGetItems.size() != 0) {
                    double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                    // This branch compares against the offer's buy price, whereas the first block
                    // compared against its get price.
                    double onlyGetItemPrice = Double.parseDouble(onlyGetItems.get(0).getBuyPrice());

                    if (currentPrice <= onlyGetItemPrice) {
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            // This branch checks whether the current item is itself the offer's
                            // get item, ignoring case.
                            if (categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    // The existing offer on the buy item is removed before the ids
                                    // are relinked, so the new links replace the old offer rather
                                    // than sitting beside it.
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getBuyItemId());
                                    // The cost text after its first character is stored for the
                                    // get item, and its total is then replaced by the
                                    // NameValueParser value.
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                }
                            } else {
                                // When the current item is not the get item, the next step
                                // compares against the offer's get price. If it costs no more,
                                // only the buy item's stored price and total change.
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    // Otherwise the offer on the buy item is dropped and the
                                    // current item becomes the buy side, linked to the get item.
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                    cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyIdByGetId(onlyGetItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            }
                            // Both flags are set however the inner branches went, so the get
                            // item's offer is always reset at the end.
                            isFoundForBuy = true;
                            isGet = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            if (categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, onlyGetItems.get(0).getBuyItemId());
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        }
                    } else {
                        // If the current price is above the buy price, the same outcomes are
                        // reached with the two id checks in the opposite order.
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            if (!categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                    cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyIdByGetId(onlyGetItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            if (!categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.deactivateByGetItemId(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        }
                    }
                } else {
                    // When no "true" rows name this item or its category as the get side, the item
                    // is looked up as the buy side instead. onlyGetItems is pointed at the same
                    // list so the final reset can use it.
                    buyItems = cartDatabase.findByBuyId(categoryNameIdView.getText().toString(), "true");
                    onlyGetItems = buyItems;
                    if (buyItems.size() != 0) {
                        double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                        double buyItemPrice = Double.parseDouble(buyItems.get(0).getBuyPrice());
                        // This is computed once for the item id, and the category id is checked
                        // later only if it is false.
                        boolean getItemExists = hasItemRecord(categoryNameIdView.getText().toString(), "true");

                        if (currentPrice <= buyItemPrice) {
                            if (getItemExists) {
                                if (categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        // Here the links are keyed by the offer row's item key
                                        // rather than by the view's id.
                                        cartDatabase.setGetItemIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getGetItemId());
                                        // This back link is keyed by the current item id rather
                                        // than by the row's item key used just above.
                                        cartDatabase.setBuyIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getBuyItemId());
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getGetItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            } else if (hasItemRecord(categoryId, "true")) {
                                if (categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, buyItems.get(0).getBuyItemId());
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getGetItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            }
                        } else {
                            if (getItemExists) {
                                if (!categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getBuyItemId());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            } else if (hasItemRecord(categoryId, "true")) {
                                if (!categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.storeSubstring(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.deactivateByGetItemId(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.substringFrom(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            }
                        }
                    } else {
                        // Without any buy-side rows, the item is linked to itself under whichever
                        // id matches, just like the "false" branch.
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                            cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                            isFoundForBuy = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                            cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                            isFoundForBuy = true;
                        }
                    }
                }
            }

            // Read into a local that is not used afterwards.
            Object cartTags = CartStore.tags;

            // If any offer was applied, offer prices are refreshed and the order goes ahead
            // without showing the offer dialog.
            if (isFoundForBuy) {
                // This can run together with the isGet branch below, because both the "false" and
                // the "true" offers may have applied in the same pass.
                if (isFoundForGet) {
                    // Resetting before setOfferPrice keeps the new price from being mixed with an
                    // earlier offer state.
                    cartDatabase.activateByGetItemId(getItems.get(0).getGetItemId());
                    cartDatabase.setGetItemPrice(getItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(getItems.get(0))));
                }
                if (isGet) {
                    // When a "true" offer was applied, the get item's price is reset. Otherwise
                    // the current item is reset and its displayed price is saved again.
                    cartDatabase.activateByGetItemId(onlyGetItems.get(0).getGetItemId());
                    cartDatabase.setGetItemPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(onlyGetItems.get(0))));
                } else {
                    cartDatabase.activateByGetItemId(categoryNameIdView.getText().toString());
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                }
                openOrderFlow(FoodOrderingCategeryItemDetails.this, keyForm);
            } else {
                // If no offer applied, cart items are filtered by hasEnoughSelections.
                // filteredItems must already exist, because it is cleared rather than created
                // here.
                if (cartItems != null && cartItems.size() != 0) {
                    // Clearing first stops entries from an earlier run from being offered again.
                    filteredItems.clear();
                    boolean hasFiltered = false;

                    for (CartItem cartItem : cartItems) {
                        if (hasEnoughSelections(cartItem)) {
                            filteredItems.add(cartItem);
                            hasFiltered = true;
                        }
                    }

                    // The dialog is only shown if at least one item qualifies. An empty or missing
                    // cart goes straight to the order.
                    if (hasFiltered) {
                        showOfferDialog(filteredItems);
                    } else {
                        openOrderFlow(FoodOrderingCategeryItemDetails.this, keyForm);
                    }
                } else {
                    openOrderFlow(FoodOrderingCategeryItemDetails.this, keyForm);
                }
            }
        }
	}


    public String childPriceValue;

    public Typeface regularTypeface;
}
