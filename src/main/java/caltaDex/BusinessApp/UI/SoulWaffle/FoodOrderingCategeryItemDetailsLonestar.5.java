/*
 * An Android activity for an item-details screen that works on a shared cart, a set of item and
 * user fields, and a set of style strings. On each resume it sums the cart quantities into the
 * cart badge, and when saving state it writes the same fields and cart lists into the bundle.
 * `showCrossSellOrOrder` either starts `SubmitOrder`, finishes the screen, or shows a styled
 * cross-sell dialog whose adapter calls back into this activity. `calculateDiscount` turns an
 * offer, the item price and the quantity shown on screen into an amount stored in `totalPrice`.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.choices.ChildChoice;
import app.choices.GrandparentChoice;
import app.choices.MenuChoice;
import app.menu.CartItem;
import app.discount.DiscountItem;
import app.menu.CartStore;
import app.menu.ChildOption;
import app.menu.ChoiceItem;
import app.menu.ItemDetailsClickListener;
import app.menu.OrderSession;
import app.menu.ParentOption;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;
import app.menu2.CrossSellAdapter;
import app.variations.ItemVariation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements `CrossSellAdapter.ItemSelectListener` so that the cross-sell dialog's adapter can
 * call back into this activity through `adapter.listener`.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements CrossSellAdapter.ItemSelectListener{
    public String headerColor;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String userId;
    public String companyName;
    public String buttonHighlightColor;
    public String firstName;
    public String buttonOpacity;
    public String lastName;
    public String buttonBorderColor;
    public String userEmail;
    public String addressId;
    /**
     * These flag strings are saved under their own keys in `onSaveInstanceState`; no code here
     * reads them to make a decision.
     */
    public String popularItem;
    public String employeeUserId;
    public String spicyItem;
    public String employeeMailId;
    public String vegetarian;
    public String employeeName;
    public String glutenFreeItem;
    public String employeeAddrId;
    public String rawItem;
    public String companyId;
    /**
     * Holds the asset path picked from `fontStyle` when the cross-sell dialog is built. A style
     * name that matches none of the listed fonts leaves the path that was stored on an earlier
     * call.
     */
    public String fontPath;
    public String logo;
    /**
     * Only when this equals "Order" (ignoring case) are `Quantity` and `PerQuantity` written to
     * the saved state.
     */
    public String orderMode;
    public String pageName;
    /**
     * When this is "Yes" (ignoring case), `showCrossSellOrOrder` sends the user to order
     * submission whatever order type was passed in.
     */
    public String bogoEdit;
    public String bgColor;
    /**
     * The value passed to `SubmitOrder` as `OrderType` is this field, not the parameter of
     * `showCrossSellOrOrder`.
     */
    public String orderType;
    public String foreColour;
    public String currency;
    public String headerTextColor;
    public String locationId;
    public String timePeriodId;
    public String startTime;
    public String appId;
    public String timeValue;
    public String itemId;
    public String endTime;
    public String categoryId;
    public Typeface typeface;
    public String categoryName;
    /**
     * Cart badge. `onResume` writes the summed quantity into it and the header font can restyle
     * it, so it must be non-null by the time `onResume` runs.
     */
    public TextView cartSizeView;
    public List<ChoiceItem> choiceList;
    public List<String> valueList;
    public String appName;
    public String buttonTextColor;
    public String tabColor;
    public String logoVisible;
    public String itemName;
    public String titleVisible;
    public String description;
    public String REORDER;
    public String price;
    /**
     * Replaced with a new `CartStore` in `onResume` and `onSaveInstanceState` before its lists are
     * read; the code here reads those lists straight after construction.
     */
    public CartStore cart;
    public String thumbnailUrl;
    public String quantity;
    public String fontSize;
    public String recipeExist;
    public String perQuantity;
    public String fontStyle;
    public String videoLinkUrl;
    public String fontWeight;
    public String viewOnly;
    /**
     * Cross-sell dialog created in `showCrossSellOrOrder`; it is made non-cancelable after
     * creation.
     */
    public AlertDialog alertDialog;
    public String buttonFontSize;
    public String buttonFontStyle;
    /**
     * Its text must parse as an integer, because `calculateDiscount` uses it as the upper bound on
     * how many units get a discount.
     */
    public TextView quantityView;
    public String headerVisible;
    /**
     * The activity itself, used as the `Context` for the shared-preference reads in the cross-sell
     * dialog.
     */
    public final Context context = this;
    public HashMap<String, MenuChoice> menuChoicesById;
    public ArrayList<String> cartNames;
    public ArrayList<String> cartPrices;
    public ArrayList<String> cartQuantities;
    public ArrayList<String> cartIds;
    public List<String> nameList;
    public HashMap<String, ArrayList<ChildChoice>> childChoicesById;
    public ArrayList<HashMap<String, ArrayList<GrandparentChoice>>> selectedGrandparentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> selectedParentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> selectedChildChoicesNew;
    public HashMap<String, ItemVariation> variationsById;
    /**
     * The selection collections below are each saved into the bundle as a `Serializable` under
     * their own keys, so their contents must be serializable.
     */
    public ArrayList<HashMap<String, String>> selectedItemsList;
    public ArrayList<HashMap<String, ArrayList<ChoiceItem>>> selectedGrandparentChoices;
    public ArrayList<HashMap<String, ItemVariation>> selectedItemVariations;
    public ArrayList<HashMap<String, ArrayList<ParentOption>>> selectedParentChoices;
    public ArrayList<HashMap<String, ArrayList<ChildOption>>> selectedChildChoices;
    public ArrayList<HashMap<String, String>> optionsChoicesString;
    public ArrayList<HashMap<String, List<ChoiceItem>>> optionsChoices;
    public ArrayList<List<ChoiceItem>> selectedChoices;
    public ArrayList<List<String>> selectedChoiceIds;
    public ArrayList<List<String>> selectedOptionIds;
    /**
     * Decides the branch in `showCrossSellOrOrder`: when this is null or empty the screen
     * finishes, otherwise these items fill the horizontal list in the dialog.
     */
    public List<CartItem> crossSellItems;
    /**
     * Joined with ", " into the cross-sell dialog's title sentence.
     */
    public List<String> categoryIdList;
    /**
     * Holds the discount amount computed by `calculateDiscount`, not a sum of prices; if the offer
     * type is null, it keeps its earlier value.
     */
    public double totalPrice;
    
    @Override
    public void onResume() {
        // The superclass call comes first, as Android requires, before the badge is refreshed.
        super.onResume();
        cart = new CartStore();
        int dishCount = 0;
        // Each entry of `descriptions` is parsed as an integer quantity, so a non-numeric entry
        // throws `NumberFormatException`. For example, entries "2" and "1" give a badge of 3, and
        // an empty cart shows 0.
        for (int i = 0; i < cart.descriptions.size(); i++) {
            dishCount = dishCount + Integer.parseInt(cart.descriptions.get(i));
        }
        cartSizeView.setText(String.valueOf(dishCount));
    }

   

    /**
     * The bundle is cleared first, so only the keys written below plus whatever the superclass
     * adds end up in it. `super.onSaveInstanceState` is called last so that the superclass writes
     * after these puts.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        cart = new CartStore();
        savedInstanceState.clear();
        OrderSession.instance();

        savedInstanceState.putString("CompanyName", companyName);
        savedInstanceState.putString("AppName", appName);
        savedInstanceState.putString("UserId", userId);
        savedInstanceState.putString("FirstName", firstName);
        savedInstanceState.putString("LastName", lastName);
        savedInstanceState.putString("UserEmail", userEmail);
        savedInstanceState.putString("AddressId", addressId);

        savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
        savedInstanceState.putString("EMPLOYEEMAILID", employeeMailId);
        savedInstanceState.putString("EMPLOYEENAME", employeeName);
        savedInstanceState.putString("EMPLOYEEADDRID", employeeAddrId);

        savedInstanceState.putString("Logo", logo);
        savedInstanceState.putString("Currency", currency);
        savedInstanceState.putString("REORDER", REORDER);

        // Later puts with the same key replace earlier ones. Because "Name" is written again a few
        // lines down with `itemName`, the bundle ends up holding the item name under that key.
        savedInstanceState.putString("Name", categoryName);
        savedInstanceState.putString("Id", itemId);

        savedInstanceState.putString("CategoryId", categoryId);
        savedInstanceState.putString("PopularItem", popularItem);
        savedInstanceState.putString("SpicyItem", spicyItem);
        savedInstanceState.putString("Vegetarian", vegetarian);
        savedInstanceState.putString("GlutenFreeItem", glutenFreeItem);
        savedInstanceState.putString("RawItem", rawItem);

        savedInstanceState.putString("Name", itemName);
        savedInstanceState.putString("Description", description);
        savedInstanceState.putString("Price", price);
        savedInstanceState.putString("ThumbnailURL", thumbnailUrl);
        savedInstanceState.putString("KEY_FORM", orderMode);
        savedInstanceState.putString("OrderType", orderType);
        savedInstanceState.putString("RecipeExist", recipeExist);
        savedInstanceState.putString("VideoLinkURL", videoLinkUrl);
        savedInstanceState.putString("TimePeriodId", timePeriodId);
        savedInstanceState.putString("ViewOnly", viewOnly);
        savedInstanceState.putString("StartTime", startTime);
        savedInstanceState.putString("EndTime", endTime);
        savedInstanceState.putString("TIMEVALUE", timeValue);

        // The null check comes first because `equalsIgnoreCase` is called on `orderMode`; any
        // other mode leaves these two keys out of the bundle.
        if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
            savedInstanceState.putString("Quantity", quantity);
            savedInstanceState.putString("PerQuantity", perQuantity);
        }

        // Cart state goes under fixed keys. The same four cart values are put again below under
        // the same keys with the same objects, so the bundle keeps one entry for each.
        savedInstanceState.putSerializable("timePeriodId", cart.timePeriodId);
        savedInstanceState.putSerializable("instruction", cart.instruction);
        savedInstanceState.putSerializable("item_details", cart.item_details);
        savedInstanceState.putSerializable("item_choices_details", cart.item_choices_details);


        // The choice and variation selections are saved in two forms, an older set of keys and a
        // set ending in "_new", and each form needs its own key when it is restored.
        savedInstanceState.putSerializable("optionschoicesstring", optionsChoicesString);
        savedInstanceState.putSerializable("SelectedItemslist", selectedItemsList);
        savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid", selectedGrandparentChoices);
        savedInstanceState.putSerializable("selected_itemvariations_by_menuid", selectedItemVariations);
        savedInstanceState.putSerializable("selected_parentchoices_by_menuid", selectedParentChoices);
        savedInstanceState.putSerializable("selected_childchoices_by_menuid01", selectedChildChoices);


        savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid_new", selectedGrandparentChoicesNew);
        savedInstanceState.putSerializable("selected_parentchoices_by_menuid_new", selectedParentChoicesNew);
        savedInstanceState.putSerializable("selected_childchoices_by_menuid01_new", selectedChildChoicesNew);

        savedInstanceState.putSerializable("selected_choices", selectedChoices);
        savedInstanceState.putSerializable("selected_choiceids", selectedChoiceIds);
        savedInstanceState.putSerializable("selectedoptionids", selectedOptionIds);
        savedInstanceState.putSerializable("optionschoices", optionsChoices);

        // The bundle keys do not follow the cart field names. For example, "itemprice" carries
        // `cart.titles` and "itemName" carries `cart.prices`, so code that reads the bundle back
        // must use these exact pairings.
        savedInstanceState.putSerializable("StartTimeCart", cart.tags);
        savedInstanceState.putSerializable("EndTimeCart", cart.notes);
        savedInstanceState.putSerializable("itemprice", cart.titles);
        savedInstanceState.putSerializable("itemName", cart.prices);
        savedInstanceState.putSerializable("itempid", cart.codes);
        savedInstanceState.putSerializable("quantity", cart.descriptions);
        savedInstanceState.putSerializable("itemdesc", cart.brands);
        savedInstanceState.putSerializable("imagetext", cart.sizes);
        savedInstanceState.putSerializable("Oprice", cart.urls);

        savedInstanceState.putSerializable("timePeriodId", cart.timePeriodId);
        savedInstanceState.putSerializable("instruction", cart.instruction);
        savedInstanceState.putSerializable("item_details", cart.item_details);
        savedInstanceState.putSerializable("item_choices_details", cart.item_choices_details);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Picks one of three outcomes: go to order submission, finish when there is nothing to
     * cross-sell, or show the cross-sell dialog. Style fields such as `fontStyle`, `foreColour`,
     * `headerVisible`, `headerColor`, `headerFontStyle`, `headerTextColor` and `bgColor` are
     * called with `equalsIgnoreCase` in the dialog path, so they must be non-null there.
     */
    public final void showCrossSellOrOrder(String orderType) {
        // A null order type becomes a single space, so the `equalsIgnoreCase` calls below run on a
        // non-null string; a space matches neither "Order" nor "CrossSell".
        if (orderType == null) orderType = " ";
        // `isEmpty` guards against a null or empty `bogoEdit`. A "Yes" value forces the submission
        // branch.
        if (!TextUtils.isEmpty(bogoEdit)) {
            if (bogoEdit.equalsIgnoreCase("Yes")) {
                orderType = "Order";
            }
        }
        // "Order" and "CrossSell" lead to the same submission screen; any other value, including
        // the space used for null, goes to the cross-sell handling.
        if (orderType.equalsIgnoreCase("Order") || orderType.equalsIgnoreCase("CrossSell")) {
            Intent i = new Intent(this, SubmitOrder.class);

            // `new ArrayList<>(...)` gives the intent its own list objects. The extras keep the
            // bundle's pairing: "Name" comes from `cart.prices` and "Price" from `cart.titles`.
            cartNames = new ArrayList<>(cart.prices);
            cartPrices = new ArrayList<>(cart.titles);
            cartQuantities = new ArrayList<>(cart.descriptions);
            cartIds = new ArrayList<>(cart.codes);
            i.putStringArrayListExtra("Name", cartNames);
            i.putStringArrayListExtra("Price", cartPrices);
            i.putStringArrayListExtra("Quantity", cartQuantities);
            i.putStringArrayListExtra("Id", cartIds);
            // Uses the field `this.orderType`; the parameter may have been changed above by the
            // null or `bogoEdit` handling.
            i.putExtra("OrderType", this.orderType);
            i.putExtra("ViewOnly", viewOnly);
            i.putExtra("CompanyName", companyName);
            i.putExtra("EMPLOYEEUSERID", employeeUserId);
            i.putExtra("EMPLOYEENAME", employeeName);
            i.putExtra("EMPLOYEEMAILID", employeeMailId);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", logo);
            i.putExtra("AddressId", addressId);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", bgColor);
            i.putExtra("ForeColour", foreColour);
            i.putExtra("AppName", appName);
            i.putExtra("ButtonTextColor", buttonTextColor);
            i.putExtra("TabColor", tabColor);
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
            i.putExtra("REORDER", REORDER);
            i.putExtra("LocationId", locationId);
            i.putExtra("TitleVisible", titleVisible);
            i.putExtra("LogoVisible", logoVisible);
            startActivity(i);
        } else {
            // When there are no cross-sell items, `crossSellShown` is set to "true" and the
            // activity closes without a dialog.
            if (crossSellItems == null || crossSellItems.size() == 0) {
                OrderSession.instance();
                OrderSession.crossSellShown = "true";
                finish();
            } else {
                // This check repeats the else condition and always holds here; the dialog build
                // starts by dismissing the progress HUD.
                if (crossSellItems != null && crossSellItems.size() != 0) {
                    AppController.dismissProgressHud();
                    OrderSession.instance();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    // The custom layout `cross_sell_items` provides the title bar, the two text
                    // views, the list and the close icon found below.
                    View dialoglayout = inflater.inflate(R.layout.cross_sell_items, null);
                    builder.setView(dialoglayout);
                    builder.setCancelable(true);

                    // Sets the activity window, not the dialog, to full height before the dialog
                    // is created.
                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    getWindow().setAttributes(params);

                    LinearLayout mainlayout = dialoglayout.findViewById(R.id.mainlayoutbg);
                    RelativeLayout relativeLayout = dialoglayout.findViewById(R.id.titlebg);
                    TextView text_title = (TextView) dialoglayout.findViewById(R.id.textView2);
                    TextView textTitle = (TextView) dialoglayout.findViewById(R.id.textView1);
                    RecyclerView recyclerView = dialoglayout.findViewById(R.id.recycler_view);
                    text_title.setText("");

                    ImageView cross = (ImageView) dialoglayout.findViewById(R.id.closealert);
                    //Setting Custom Color
                    if (!fontStyle.equalsIgnoreCase("")) {
                        // Maps each supported style name to a bundled font asset; the face is then
                        // loaded with `Typeface.createFromAsset` and applied to the subtitle text.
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
                        typeface = Typeface.createFromAsset(getAssets(), fontPath);
                        text_title.setTypeface(typeface);

                    }
                    // An empty colour string skips the call, while a non-empty value that
                    // `Color.parseColor` cannot read throws `IllegalArgumentException`. The same
                    // holds for every colour string parsed below.
                    if (!foreColour.equalsIgnoreCase("")) {
                        text_title.setTextColor(Color.parseColor(foreColour));
                    }

                    // Only the exact text "true" shows the header title with the header colour and
                    // raised elevation. Any other non-empty value, or an empty value, hides the
                    // title, uses `bgColor` with zero elevation and tints the close icon black.
                    if (!headerVisible.equalsIgnoreCase("")) {
                        if (headerVisible.equalsIgnoreCase("true")) {
                            textTitle.setVisibility(View.VISIBLE);
                            if (!headerColor.equalsIgnoreCase("")) {
                                relativeLayout.setBackground(AppUtils.buildSolidBackground(headerColor));
                                relativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                                // The status bar takes the header color darkened by 20%
                                Window window = getWindow();
                                // The translucent-status flag is cleared and system-bar drawing is
                                // turned on, so that the status-bar colour applied below can be
                                // drawn by the window.
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // Worked example for the colour "#FF8040": red 255*0.8=204, green
                                // 128*0.8=102.4 rounds to 102, blue 64*0.8=51.2 rounds to 51, and
                                // alpha stays as parsed.
                                int argbColor = Color.parseColor(headerColor);
                                float darkenFactor = 0.8f;
                                int alpha = (Color.alpha(argbColor));
                                int red = Math.round(Color.red(argbColor) * darkenFactor);
                                int green = Math.round(Color.green(argbColor) * darkenFactor);
                                // `applyStatusBarColor` takes its arguments in this order: blue
                                // first, then 255, then alpha, red, green and the window.
                                // `Math.min` keeps red and green at or below 255.
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(argbColor) * darkenFactor), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                            }
                            // `headerFontPath` starts as null on each call, so only the listed
                            // names give a font path. The chosen face styles both the header title
                            // and the cart badge.
                            if (!headerFontStyle.equalsIgnoreCase("")) {
                                String headerFontPath = null;
                                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                    headerFontPath = "fonts/arial.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                    headerFontPath = "fonts/courier new.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                    headerFontPath = "fonts/georgia regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    headerFontPath = "fonts/times new roman regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    headerFontPath = "fonts/Trebuchet MS.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                    headerFontPath = "fonts/verdana regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                    headerFontPath = "fonts/cambria.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    headerFontPath = "fonts/franklin gothic book.ttf";
                                }
                                Typeface headerTypeface = Typeface.createFromAsset(getAssets(), headerFontPath);
                                textTitle.setTypeface(headerTypeface);
                                cartSizeView.setTypeface(headerTypeface);
                            }
                            // Multiplying the close icon by the header text colour tints it to
                            // match the title.
                            if (!headerTextColor.equalsIgnoreCase("")) {
                                cross.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                                textTitle.setTextColor(Color.parseColor(headerTextColor));
                            }
                        } else {
                            // With the header hidden, the title bar takes the page background
                            // colour and sits flat, at zero elevation.
                            textTitle.setVisibility(View.INVISIBLE);
                            if (!bgColor.equalsIgnoreCase("")) {
                                relativeLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                                relativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int argbColor = Color.parseColor(bgColor);
                                float darkenFactor = 0.8f;
                                int alpha = (Color.alpha(argbColor));
                                int red = Math.round(Color.red(argbColor) * darkenFactor);
                                int green = Math.round(Color.green(argbColor) * darkenFactor);
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(argbColor) * darkenFactor), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                            }
                            // With no visible header, the close icon is always tinted black, even
                            // when `bgColor` is empty.
                            cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        textTitle.setVisibility(View.INVISIBLE);
                        if (!bgColor.equalsIgnoreCase("")) {
                            relativeLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                            relativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int argbColor = Color.parseColor(bgColor);
                            float darkenFactor = 0.8f;
                            int alpha = (Color.alpha(argbColor));
                            int red = Math.round(Color.red(argbColor) * darkenFactor);
                            int green = Math.round(Color.green(argbColor) * darkenFactor);
                            StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(argbColor) * darkenFactor), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                        }
                        cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }

                    // Preference styles run after the header styling above, so a section-bar
                    // colour found here replaces the header background, elevation, status-bar
                    // colour and icon tint that were set earlier.
                    SharedPreferences sharedpreferences = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    int length = sharedpreferences.getInt("Length", 0);
                    // A non-zero "Length" in "MenuColorssettings1" means menu colour settings
                    // exist. Then the "PageStylesShowTitle" flag in "PageStyles" decides between a
                    // black close icon and the section-bar colours.
                    if (length != 0) {
                        SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String pagestylesShowTitle = pageStyles.getString("PageStylesShowTitle", "");
                        // The empty check is covered by the second test; any value other than
                        // "true" (ignoring case) gives a black icon.
                        if (pagestylesShowTitle.equalsIgnoreCase("") || !pagestylesShowTitle.equalsIgnoreCase("true")) {
                            cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        } else {
                            // The variable `pagestylesShowTitle` is reused here to hold the
                            // "SectionBarColor" value; from this point on it is a colour, not a
                            // flag.
                            pagestylesShowTitle = sharedpreferences.getString("SectionBarColor", "");
                            String sectionTextColor = sharedpreferences.getString("SectionBarTextColor", "");
                            if (!sectionTextColor.equalsIgnoreCase("")) {
                                cross.setColorFilter(Color.parseColor(sectionTextColor), PorterDuff.Mode.MULTIPLY);
                                textTitle.setTextColor(Color.parseColor(sectionTextColor));
                            }
                            if (!pagestylesShowTitle.equalsIgnoreCase("")) {
                                relativeLayout.setBackground(AppUtils.buildSolidBackground(pagestylesShowTitle));
                                relativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int argbColor = Color.parseColor(pagestylesShowTitle);
                                float darkenFactor = 0.8f;
                                int alpha = (Color.alpha(argbColor));
                                int red = Math.round(Color.red(argbColor) * darkenFactor);
                                int green = Math.round(Color.green(argbColor) * darkenFactor);
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(argbColor) * darkenFactor), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                            }
                        }
                    } else {
                        // Without menu colour settings, only the black icon tint is applied, and
                        // only when the page-style title flag is not "true".
                        sharedpreferences = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String pagestylesShowTitle = sharedpreferences.getString("PageStylesShowTitle", "");
                        if (pagestylesShowTitle.equalsIgnoreCase("") || !pagestylesShowTitle.equalsIgnoreCase("true")) {
                            cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    }

                    // The cross-sell items scroll horizontally in one row.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    // For example, the list ["Waffles","Drinks"] gives the title "Customers who
                    // ordered Waffles, Drinks have also added the following to their cart".
                    String orderedItems = TextUtils.join(", ", categoryIdList);

                    text_title.setText("Customers who ordered " + orderedItems + " have also added the following to their cart");
                    // The adapter gets the currency and the button style strings for its rows;
                    // this activity is set as its listener, so row selections come back here.
                    CrossSellAdapter adapter = new CrossSellAdapter(this, crossSellItems, currency, fontStyle, buttonFontStyle, tabColor, buttonTextColor,buttonBorderColor,buttonOpacity,buttonHighlightColor);
                    recyclerView.setAdapter(adapter);
                    adapter.listener = this;

                    cross.setOnClickListener(new ItemDetailsClickListener(this));

                    // `setCancelable(false)` on the created dialog comes after the builder's
                    // `setCancelable(true)`, so back presses and outside taps do not close the
                    // dialog; only the close icon's listener is left to handle it.
                    alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // `crossSellShown` becomes "false" once the dialog is showing, while the
                    // finish branch above sets it to "true".
                    OrderSession.crossSellShown = "false";
                }
            }
        }
    }


    /**
     * Computes the discount for the item and stores it in `totalPrice`.
     * `highestDiscountItem.quantity`, the text of `quantityView` and `price` must all parse as
     * numbers, or `NumberFormatException` is thrown.
     */
    public void calculateDiscount(DiscountItem highestDiscountItem) {
        // With a null offer type nothing is computed and `totalPrice` keeps its earlier value.
        if (highestDiscountItem.getOfferType() != null) {
            if (highestDiscountItem.getOfferType().contains("Custom")) {

                // Integer division gives the number of complete qualifying groups: for example, a
                // quantity of "5" with a required quantity of 2 gives 2. A required quantity of 0
                // throws `ArithmeticException`.
                int asset = (Integer.parseInt(highestDiscountItem.quantity)/highestDiscountItem.getRequiredQuantity());
                // Limits the discounted units to the quantity currently shown: for example, 2
                // groups with a quantity of "1" on screen gives 1.
                if(asset > Integer.parseInt(quantityView.getText().toString())) {
                    asset = Integer.parseInt(quantityView.getText().toString());
                }

                // Any "Custom" offer other than "Custom $" treats the discount amount as a
                // percentage of each discounted unit's price.
                if (!highestDiscountItem.getOfferType().equalsIgnoreCase("Custom $")) {
                    // Example: a price of "10.00", a discount amount of 20 and 2 units give
                    // 10*20*2/100 = 4.0.
                    double totalDiscount1 = ((Double.parseDouble(price) * highestDiscountItem.getDiscountAmount()) * asset / 100.0);
                    totalPrice = totalDiscount1;
                } else {
                    // For "Custom $", the discount is the smaller of the full price of the units
                    // and the fixed amount times the units. With a price of 10, an amount of 3 and
                    // 2 units, 20 is compared with 6, giving 6; with a price of 2, the full price
                    // of 4 is used.
                    double totalDiscount1 = (Double.parseDouble(price) * asset);
                    if(totalDiscount1 < (highestDiscountItem.getDiscountAmount() * asset)) {
                        totalPrice = totalDiscount1;
                    } else {
                        totalPrice = (highestDiscountItem.getDiscountAmount() * asset);
                    }

                }
            } else {
                // Offer types without "Custom" must be integer text, used as the number of units
                // given per qualifying group; anything else throws `NumberFormatException`.
                int asset = (Integer.parseInt(highestDiscountItem.quantity)/highestDiscountItem.getRequiredQuantity());
                // Example: a quantity of "4" with a required quantity of 2 gives 2 groups, and an
                // offer type of "1" gives 2 units, before the cap against the shown quantity.
                asset = asset * Integer.parseInt(highestDiscountItem.getOfferType());
                if(asset > Integer.parseInt(quantityView.getText().toString())) {
                    asset = Integer.parseInt(quantityView.getText().toString());
                }
                // Each of these units is discounted at its full price: 2 units at 10.00 give 20.0.
                double totalDiscount1 = (Double.parseDouble(price) * asset);
                totalPrice = totalDiscount1;
            }
        }

    }
}
