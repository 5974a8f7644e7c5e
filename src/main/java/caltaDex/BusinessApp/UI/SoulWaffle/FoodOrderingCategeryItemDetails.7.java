/*
 * Shows a menu item's details screen, handles the answers to its item-related service calls, and
 * decides where an order goes next. All network answers come back to the one listener built in the
 * constructor, which hands each to a handler chosen by the request's tag string. proceedWithOrder
 * either closes the screen, shows a dialog of cross-sell items from choiceList, or starts
 * SubmitOrder with the cart lists plus user and style extras. computeItemPrice sets totalPrice
 * from a Promotion and the quantity in quantityView. The dialog code calls equalsIgnoreCase on
 * fontStyle, foreColour, headerVisible, currency, bgColor, headerFontStyle and HeaderTextColor, so
 * these must be non-null before it runs.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import app.cart.ThemeSettings;
import app.crosssell.CrossSellItem;
import app.drawable.AppUtils;
import app.menu.CartItem;
import app.menu.DialogDoneListener;
import app.menu.MenuDataStore;
import app.menu.OrderSession;
import app.menu.ReportEntry;
import app.menu.StatusBarColorizer;
import app.menu.StoredValue;
import network.ResponseListener;
import network.ServiceRequest;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import app.promo.Promotion;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Implements ItemSelectListener so the FoodItemAdapter in the cross-sell dialog can report a
 * picked item back to this activity.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {
	public static boolean backKeyEnabled = true; // touches reach this Activity only while this flag is true
	public String buttonFontStyle;
	public String ViewOnly;
	public String headerVisible;
	public String currency;
	public String ButtonFontWeight;
	public String HeaderFontSize;
	public TextView quantityView;
	public String headerFontStyle;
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
	public AlertDialog dialog;
	public String CompId;
	public String Logo;
	public String PageName;
	public String bgColor;
	public String foreColour;
	public String HeaderTextColor;
	public String fontPath;
	public String AppId;
	public String itemId;
	public String AddtoCartStRTE;
	public String OrderType;
	public String currency2;
	public String ButtonHighlightColor;
	public String locationId;
	public String ButtonOpacity;
	public TextView cartSizeView;
	public String ButtonColor;
	public String ItemTypeSet;
	public Typeface typeface;
	public EditText noteEdit;
	public String unitvisibility;
	public String AppName;
	public String buttonTextColor;
	public TextView titleView;
	public String sizevisibility;
	public String tabColor;
	public String logoVisible;
	public ImageView arrowIcon;
	public String titleVisible;
	public String REORDER;
	/**
	 * Its prices, titles, descriptions and codes lists are copied into the SubmitOrder intent when
	 * the order goes ahead.
	 */
	public MenuDataStore cart;
	public String fontSize;
	public String itemPrice;
	public String fontStyle;
	public List<CartItem> selectedCartItems;
	public String fontWeight;
	public String ButtonFontSize;
	/**
	 * A final alias of the activity, used for the dialog's layout manager and for reading
	 * SharedPreferences.
	 */
	public final Context context = this;
	public List<OptionRow> items = new ArrayList<OptionRow>();
	public ArrayList<OptionItem2> optionItems = new ArrayList<OptionItem2>();
	public ArrayList<String> cartNames = new ArrayList<String>();
	public ArrayList<String> cartPrices = new ArrayList<String>();
	public ArrayList<String> cartQuantities = new ArrayList<String>();
	public ArrayList<String> cartIds = new ArrayList<String>();
	public double basePrice;
	public double tempPrice;
	public List<String> optionIds;
	public List<String> checkedIds;
	public HashMap<String, String> optionValueMap;
	public HashMap<String, ArrayList<OptionItem2>> radiobuttonsubchoicelist;
	public HashMap<String, ArrayList<HashMap<String, String>>> checkboxbychoicelistpergroup;
	public HashMap<String, ArrayList<OptionItem>> checkboxchoicepricinglist;
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> finalRadioButtonSubChoiceList;
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> finalCheckBoxByChoiceListPerGroup;
	public ArrayList<HashMap<String, ArrayList<OptionItem>>> finalCheckBoxChoicePricingList;
	public HashMap<String, String> spinnerItemMap;
	public HashMap<String, ArrayList<CartItem>> cartItemsByOption;
	public HashMap<String, ThemeSettings> themeSettingsById;
	public HashMap<String, ArrayList<StoredValue>> storedValuesById;
	public HashMap<String, ArrayList<ReportEntry>> reportEntriesById;
	public ArrayList<HashMap<String, String>> choiceIdAndNameList;
	public double subtotalAmount;
	public ArrayList<HashMap<String, ArrayList<CartItem>>> cartItemsByOptionList;
	public ArrayList<HashMap<String, ThemeSettings>> themeSettingsList;
	public ArrayList<HashMap<String, ArrayList<StoredValue>>> storedValuesList;
	public ArrayList<HashMap<String, ArrayList<ReportEntry>>> reportEntriesList;
	public ArrayList<HashMap<String, String>> labelGroups;
	public ArrayList<HashMap<String, List<CartItem>>> spinnerDialogItems;
	public ArrayList<List<CartItem>> allSpinnerDialogItems;
	public ArrayList<List<String>> subChoiceNamesByRawValue;
	public ArrayList<List<String>> subChoiceNameList;
	/**
	 * Starts as the text "0.00" before any total is known.
	 */
	public String formattedTotal;
	public ArrayList<Promotion> promotions;
	/**
	 * Items offered in the cross-sell dialog; when this is null or empty, proceedWithOrder
	 * finishes the screen instead of showing the dialog.
	 */
	public List<CrossSellItem> choiceList;
	/**
	 * Joined with ", " into the cross-sell dialog title.
	 */
	public List<String> orderedProductNames;
	public ArrayList<Promotion> appliedPromotions;
	/**
	 * Written by computeItemPrice; it stays 0.0 until a promotion with a non-null type has been
	 * priced.
	 */
	public double totalPrice;
	public ArrayList<com.google.android.material.datepicker.c_2> pickerEntries;
	/**
	 * Shared by every request this screen sends; the tag given to ServiceRequest.send comes back
	 * as url and picks the handler.
	 */
	public ResponseListener requestHandler;

	/**
	 * Creates every collection up front, so handlers and the dialog code never meet a null list or
	 * map field on a fresh instance.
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
		this.labelGroups = new ArrayList<HashMap<String, String>>();
		this.spinnerDialogItems = new ArrayList<HashMap<String, List<CartItem>>>();
		this.allSpinnerDialogItems = new ArrayList<List<CartItem>>();
		this.subChoiceNamesByRawValue = new ArrayList<List<String>>();
		this.subChoiceNameList = new ArrayList<List<String>>();
		this.formattedTotal = "0.00";
		this.promotions = new ArrayList<Promotion>();
		this.choiceList = new ArrayList<CrossSellItem>();
		this.orderedProductNames = new ArrayList<String>();
		this.appliedPromotions = new ArrayList<Promotion>();
		this.totalPrice = 0.0;
		this.pickerEntries = new ArrayList<com.google.android.material.datepicker.c_2>();
		// Tags are compared case-insensitively, and a tag that matches no branch is ignored
		// without any effect.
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
						applyItemVariations(response);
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

	/**
	 * The flag is static, so setting it to false blocks touches on every instance of this activity
	 * at once.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (backKeyEnabled == true) {
			// this makes sure the event isn't consumed, so it will work as
			// normal
			return super.dispatchTouchEvent(ev);
		} else {
			// Returning true reports the event as handled without passing it on to any view, so
			// all taps are dropped.
			return true;
		}
	}

	/**
	 * The parameter hides the field of the same name. Example: a null argument becomes " ", which
	 * matches neither keyword, so it shows the cross-sell dialog or finishes. But if
	 * AddtoCartStRTE is "YES", it becomes "Order" and goes to SubmitOrder.
	 */
	public final void proceedWithOrder(String OrderType) {
		if (OrderType == null) {
			OrderType = " ";
		}

		// a "Yes" flag sends the user straight to the submit order page
		if (!TextUtils.isEmpty(this.AddtoCartStRTE) && this.AddtoCartStRTE.equalsIgnoreCase("Yes")) {
			OrderType = "Order";
		}

		if (!OrderType.equalsIgnoreCase("Order")
				&& !OrderType.equalsIgnoreCase("CrossSell")) {
			// With no cross-sell items, the session flag is set to "true" and the screen closes.
			if (choiceList == null || choiceList.size() == 0) {
				// Called for its side effect only; its return value is discarded before the static
				// field is set.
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
					// Maps a font name to an asset path. An unmatched name leaves the fontPath
					// field as it was, possibly a path set by an earlier call, which is then still
					// applied.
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
						if (fontPath != null) {
							this.typeface = Typeface.createFromAsset(getAssets(),
									fontPath);
							title_cart.setTypeface(typeface);
						}
					}

					// Color.parseColor throws IllegalArgumentException on a string it cannot
					// parse, and nothing here catches it.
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
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								// Each of red, green and blue is scaled by 0.8 and rounded.
								// Example: #3366CC gives r=41 (51*0.8=40.8), g=82 (81.6) and blue
								// 163 (163.2), which are passed to StatusBarColorizer with 255 and
								// the original alpha.
								int color = Color
										.parseColor(currency);
								int alpha = Color.alpha(color);
								int r = Math.round(Color.red(color)
										* 0.8f);
								int g = Math
										.round(Color.green(color)
												* 0.8f);
								StatusBarColorizer.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}
							// The header font path is a local variable, so an unmatched name
							// changes no typeface; cartSizeView must be non-null whenever a name
							// matches.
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
								if (headerFontPath != null) {
									Typeface typeFace = Typeface.createFromAsset(
											getAssets(), headerFontPath);
									title_separator.setTypeface(typeFace);

									this.cartSizeView.setTypeface(typeFace);
								}
							}

							if (!this.HeaderTextColor
									.equalsIgnoreCase("")) {
								// MULTIPLY tinting keeps the icon's shape and recolours it to the
								// header text colour.
								img.setColorFilter(Color.parseColor(this.HeaderTextColor),
										PorterDuff.Mode.MULTIPLY);
								title_separator.setTextColor(Color
										.parseColor(this.HeaderTextColor));
							}
						} else {
							// The header is hidden: the separator is kept in the layout but not
							// drawn.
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
								StatusBarColorizer.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}
							img.setColorFilter(Color.parseColor("#000000"),
									PorterDuff.Mode.MULTIPLY);
						}

					} else {
						// An empty headerVisible is styled the same way as a hidden header.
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
							StatusBarColorizer.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
									Math.min(r, 255), Math.min(g, 255), window);

						}
						img.setColorFilter(
								Color.parseColor("#000000"),
								PorterDuff.Mode.MULTIPLY);

					}

					// These preference checks run after the header styling above, so when they
					// apply, their colours replace the icon tint, text colour, background and
					// status bar set earlier.
					SharedPreferences colorSettings = context
							.getSharedPreferences("MenuColorssettings1", 0);
					int minicartLength = colorSettings.getInt("Length", 0);
					// A non-zero Length together with PageStylesShowTitle equal to "true" in any
					// case, e.g. Length 3 and "TRUE", turns on the section-bar colours; each
					// colour is applied only when its stored string is non-empty.
					if (minicartLength != 0) {
						SharedPreferences mPrefs1 = context
								.getSharedPreferences("PageStyles", 0);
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
								StatusBarColorizer.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
										Math.min(r, 255), Math.min(g, 255), window);

							}

						} else {
							img.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
						}
					} else {
						SharedPreferences mPrefs1 = context
								.getSharedPreferences("PageStyles", 0);
						String retrivedValue = mPrefs1.getString(
								"PageStylesShowTitle", "");
						if (retrivedValue.equalsIgnoreCase("")
								|| !retrivedValue.equalsIgnoreCase("true")) {

							img.setColorFilter(
									Color.parseColor("#000000"),
									PorterDuff.Mode.MULTIPLY);
						}
					}

					RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.recycler_view);
					// A horizontal list, so the cross-sell items scroll sideways inside the
					// dialog.
					LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
					recyclerView.setLayoutManager(layoutManager);

					// Join the list elements with a comma and a space
					String productnames = TextUtils.join(", ", orderedProductNames);

					title_cart.setText("Customers who ordered " + productnames + " have also added the following to their cart");

					// The adapter gets choiceList and the style strings, so the item cards follow
					// the same theme as the screen.
					FoodItemAdapter foodItemAdapter = new FoodItemAdapter(this, choiceList, this.currency2, this.fontStyle, this.buttonFontStyle,
							this.tabColor, this.buttonTextColor, this.ButtonColor, this.ButtonOpacity, this.ButtonHighlightColor);
					recyclerView.setAdapter(foodItemAdapter);
					// Set after setAdapter, so item selections are delivered to this activity.
					foodItemAdapter.itemSelectListener = this;

					img.setOnClickListener(new DialogDoneListener(this));

					dialog = builder.create();
					// Called on the built dialog, this overrides the builder's setCancelable(true)
					// at construction, so back presses and outside taps do not dismiss it.
					dialog.setCancelable(false);
					dialog.show();

					// "false" is stored once the dialog is up, while the paths that finish the
					// screen store "true".
					OrderSession.dialogShown = "false";

				} else {
					OrderSession.instance();
					OrderSession.dialogShown = "true";
					finish();
				}
			}

		} else {

			// The order is going ahead, whether because of an "Order" or "CrossSell" type or the
			// AddtoCartStRTE flag.
			Intent intent = new Intent(FoodOrderingCategeryItemDetails.this,
					SubmitOrder.class);

			// Fresh copies of the cart's four parallel lists are taken at this moment and sent
			// under the Name, Price, Quantity and Id keys.
			cartNames = new ArrayList<String>(cart.prices);
			cartPrices = new ArrayList<String>(cart.titles);
			cartQuantities = new ArrayList<String>(cart.descriptions);
			cartIds = new ArrayList<String>(cart.codes);

			intent.putStringArrayListExtra("Name", this.cartNames);
			intent.putStringArrayListExtra("Price", this.cartPrices);
			intent.putStringArrayListExtra("Quantity", this.cartQuantities);
			intent.putStringArrayListExtra("Id", this.cartIds);
			// Sends the field this.OrderType, not the parameter resolved at the top of this
			// method.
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

			// These key strings must match the keys SubmitOrder reads; renaming one on either side
			// drops that value.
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

			// No finish() follows, so this screen stays on the back stack beneath SubmitOrder.
			startActivity(intent);
		}

	}

	/**
	 * A static entry point that only forwards to proceedWithOrder on the given instance.
	 */
	public static void openOrderFlow(FoodOrderingCategeryItemDetails details, String orderType) {
		details.proceedWithOrder(orderType);
	}

	/**
	 * Sends {"Action":"ActiveChoices","MenuItemId":itemId}. The answer arrives later through
	 * requestHandler, and its tag routes it to populateOptions. With org.json, putting a null
	 * itemId removes the key rather than sending null.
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
	 * A promotion with a null type leaves totalPrice unchanged. Every parse here throws an
	 * unchecked NumberFormatException on non-numeric text, and a minimum quantity of zero throws
	 * ArithmeticException; neither is caught.
	 */
	public void computeItemPrice(Promotion item) {
		if (item.getType() != null) {
			if (item.getType().contains("Custom")) {
				// Integer division gives the number of whole promotion units, e.g. quantity "5"
				// with minimum 2 gives 2. This count is then capped at the quantity shown on
				// screen.
				int a = Integer.parseInt(item.quantity)
						/ item.getMinQuantity();
				if (a > Integer.parseInt(this.quantityView.getText()
						.toString()))
					a = Integer.parseInt(this.quantityView.getText()
							.toString());
				// Types other than "Custom $" are percentages: itemPrice "4.00", amount 25 and a=2
				// give 4*25*2/100 = 2.0.
				if (!item.getType().equalsIgnoreCase("Custom $"))
					this.totalPrice = Double
							.parseDouble(this.itemPrice)
							* item.getAmount() * a / 100;
				else if (Double.parseDouble(this.itemPrice) * a < item
						.getAmount() * a)
					this.totalPrice = Double
							.parseDouble(this.itemPrice)
							* a;
				else
					this.totalPrice = item.getAmount() * a;
			} else {
				// A non-Custom type must be an integer string and acts as a multiplier. Example:
				// quantity "4", minimum 2 and type "1" give a=2; if 1 is shown on screen, a is
				// capped to 1 and the total is itemPrice*1.
				int a = Integer.parseInt(item.quantity)
						/ item.getMinQuantity();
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

}
