/*
 * Builds the option rows of a menu item screen from a JSON response and binds them to a ListView
 * through OptionsAdapter. populateOptions reads "ItemOptionsListByMenuItemId" and turns each shown
 * option into a header row, then choice rows or a text field row, then nested child option headers
 * with their own rows, each an OptionRow holding an OptionData and a RowRenderer. The renderers
 * inflate a new view on every call and wire listeners that edit two shared lists: choiceItems for
 * top-level selections and addonOptions for child selections, calling modifyFullOptionString after
 * changes. When the add-to-cart button reads "Update Item", saved selections from choiceItemsById
 * and addOnsByKey are copied into those lists before any row is drawn, so the rows come up already
 * selected. Any exception while building hides the options section and installs an adapter over an
 * empty list.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import app.menu2.FoodItemAdapter;
import app.alerts.ToastHelper;
import html.HtmlAppender;
import loaders.MenuLoader;
import markup.HtmlBuilder;
import model.MenuItemInfo;
import options.ChildChoiceSpinnerAdapter;
import options.ChoiceAdapter;
import options.ChoiceItem;
import options.DropdownAdapter;
import options.OptionData;
import options.OptionGroup;
import app.widget.OptionItem;
import app.widget.OptionRow;
import options.OptionsAdapter;
import options.RowRenderer;
import strings.UrlBuilder;
import app.menu.CartItem;
import app.menu.MenuDataStore;
import app.menu.TextFieldHelper;
import app.menu.TextFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Food Ordering Categery Item Details screen
 */

public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {
    public String businessId;
    public String locationId;
    public String categoryId;
    public String categoryName;
    public String itemName;
    public String itemDescription;
    public String itemPrice;
    public String itemImageUrl;
    /**
     * Options section container. populateOptions hides it when the JSON has no options, when
     * building produced no rows, or when building throws; it shows it when at least one row was
     * built.
     */
    public TableRow optionsRow;
    public String salePrice;
    public String taxRate;
    public String quantity;
    public String specialInstructions;
    /**
     * populateOptions reads this button's label. When it equals "Update Item", ignoring case,
     * saved selections from choiceItemsById and addOnsByKey are copied into choiceItems and
     * addonOptions so the rows render already ticked, filled or selected.
     */
    public Button addToCartButton;
    public String userId;
    public String customerId;
    public String orderId;
    public String cartId;
    public String deliveryType;
    public String currencySymbol;
    public String backgroundColor;
    public String headerColor;
    public String buttonColor;
    /**
     * Option text colour used when the saved theme supplies none. A null or empty value falls back
     * to "#000000". Every renderer passes the resulting colour to Color.parseColor, so it must be
     * a string that method accepts, such as "#1A1A1A".
     */
    public String foreColour;
    public String buttonTextColor;
    public String fontSize;
    public String imageUrl;
    /**
     * First part of each selection's params string, which is built as item id, option id and
     * choice id joined by commas. For example item "42", option "7" and choice "19" give
     * "42,7,19".
     */
    public String itemId;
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
    /**
     * Assigned by populateOptions only after every row exists. Click and text listeners call
     * notifyDataSetChanged on whatever adapter this field holds when they fire, so they reach the
     * final adapter even though they were created before it.
     */
    public OptionsAdapter adapter;
    public String servingSize;
    public TextView totalText;
    public String discountAmount;
    public String itemNotes;
    public TextView descriptionText;
    /**
     * Receives the OptionsAdapter at the end of populateOptions; its item click toggles the tapped
     * row.
     */
    public ListView listView;
    public Typeface typeface;
    public ImageView itemImage;
    public MenuLoader menuLoader;
    public Typeface boldTypeface;
    public String minimumQuantity;
    public String maximumQuantity;
    public String storeName;
    public ImageView backImage;
    public String storeTimeZone;
    public String orderType;
    public MenuDataStore menuDataStore;
    public String fontColor;
    /**
     * Font name for the options. It is matched case-insensitively against a fixed set of asset
     * fonts and is also passed to ToastHelper.show. populateOptions calls equalsIgnoreCase on it,
     * so it must be non-null before that method runs.
     */
    public String fontStyle;
    public String fontWeight;
    public List<String> sizeNames;
    public String titleColor;
    /**
     * The activity itself, kept as a final Context so the anonymous renderers and listeners can
     * inflate views and open shared preferences through it.
     */
    public final Context context = this;
    /**
     * Rows in display order. Each option header is followed by its choice rows or text field row,
     * then each shown child option header and that child option's rows. populateOptions only
     * appends to this list.
     */
    public List<OptionRow> items = new ArrayList<>();
    public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
    /**
     * Top-level selections. Entries are matched by optionId and choiceId. Whichever control
     * reference is non-null (checkBox, radioButton, spinner or editText) tells the listeners which
     * kind of row produced the entry. For example, the radio listener clears only entries of its
     * option that have a radioButton.
     */
    public ArrayList<ChoiceItem> choiceItems = new ArrayList<>();
    /**
     * Selections made in child options under a chosen parent choice. Entries are matched by
     * parentOptionId, parentChoiceId, choiceOptionId, choiceId and optionName. When a parent
     * choice is dropped, the entries whose parentChoiceId equals that choice are unchecked,
     * emptied or removed.
     */
    public ArrayList<OptionItem> addonOptions = new ArrayList<>();
    /**
     * One map per child option that gets rows. It holds that option's fields, plus OptionId1 and
     * ChoiceId1 for the parent option and choice, and ChildExits set to "true" or "false".
     */
    public ArrayList<HashMap<String, String>> menuEntries = new ArrayList<>();
    public ArrayList<String> addOnNames = new ArrayList<>();
    public ArrayList<String> addOnIds = new ArrayList<>();
    public ArrayList<String> addOnPrices = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> tagNames = new ArrayList<>();
    public ArrayList<String> tagIds = new ArrayList<>();
    public ArrayList<HashMap<String, String>> sizeEntries = new ArrayList<>();
    public HashMap<String, List<CartItem>> cartItemsByKey = new HashMap<>();
    public double totalPrice;
    /**
     * Ids of options that need a selection. populateOptions adds to it without creating it, so it
     * must be assigned before that method runs.
     */
    public List<String> requiredOptionIds;
    public List<String> optionNames;
    public HashMap<String, String> selectedOptions;
    /**
     * Saved top-level selections for edit mode. Choice rows look them up by ChoiceId, and
     * multiline text options by the option's Id field. Only the first element of each list is
     * copied into choiceItems.
     */
    public HashMap<String, ArrayList<ChoiceItem>> choiceItemsById;
    /**
     * Saved child selections for edit mode, keyed by the child option's OptionId. Every element of
     * a list that is found is recreated and added to addonOptions.
     */
    public HashMap<String, ArrayList<OptionItem>> addOnsByKey;
    public ArrayList<List<String>> optionLists;
    public String selectedSize;
    public List<MenuItemInfo> menuItems;
    public List<String> selectedIds;

    /**
     * Populate option rows for the options screen.
     */
    public void populateOptions(JSONObject menujsonArray) {
        // Builds every row from the response and then binds the adapter. Only this building pass
        // sits inside the try. Renderers run later, when the list draws a row, and listeners run
        // on user input, so exceptions there are not caught here. A JSON, colour or number failure
        // during building ends in the catch, which hides the options and leaves an empty adapter.
        try {
            // Declared final so every anonymous RowRenderer below can inflate its layout when the
            // adapter asks it for a row.
            final LayoutInflater vi = LayoutInflater.from(context);
            // getJSONArray throws JSONException when the key is absent, which jumps straight to
            // the catch.
            JSONArray OptionsList = menujsonArray.getJSONArray("ItemOptionsListByMenuItemId");
            // No options at all. The section is hidden, an adapter is still set over items so the
            // list is not left without one, and the progress indicator is dismissed, as on the
            // other exit paths.
            if (OptionsList.length() == 0) {
                optionsRow.setVisibility(View.GONE);
                adapter = new OptionsAdapter(items);
                listView.setAdapter(adapter);
                AppController.dismissProgressHud();
            } else {
                // Fallback text colour: foreColour when it is set, otherwise "#000000". It is used
                // only where neither the saved theme nor foreColour gives a text colour.
                String channelID = null;
                if (foreColour != null && !foreColour.equalsIgnoreCase("")) {
                    channelID = foreColour;
                } else {
                    channelID = "#000000";
                }
                final Typeface tf;
                // An empty fontStyle means no custom font, so tf stays null and the views keep
                // their default typeface. The one Typeface built here is shared by every row. A
                // name outside this list leaves fontPath empty before createFromAsset is called.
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
                    tf = Typeface.createFromAsset(getAssets(), fontPath);
                } else {
                    tf = null;
                }
                // Chooses a size factor from the text_size dimension expressed in dp. getDimension
                // returns pixels, and dividing by the density converts them to dp. For example 48
                // px at density 2.0 gives 24 dp and a factor of 1.2; 56 px at 2.0 gives 28 and
                // 1.5; 32 px gives 16 and 1.0. intValue truncates, so 23.9 dp counts as 23 and
                // takes the default of 1.0.
                final float fonsize;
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
                // Saved menu theme. A non-zero "Length" means a theme was stored, and then its
                // OptionBGColor and OptionTextColor are used. An empty background falls back to
                // "#f2f2f2", and an empty text colour falls back to foreColour and then to
                // "#000000". Without a stored theme the background stays "#f2f2f2" and the text
                // colour comes from foreColour or "#000000".
                SharedPreferences thememanager = context.getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
                int themeid = thememanager.getInt("Length", 0);
                String OptionBGcolor = "#f2f2f2";
                String OptionTextColor = "#000000";
                if (themeid != 0) {
                    OptionBGcolor = (thememanager.getString("OptionBGColor", ""));
                    OptionTextColor = (thememanager.getString("OptionTextColor", ""));
                    if (OptionBGcolor.equalsIgnoreCase("")) {
                        OptionBGcolor = ("#f2f2f2");
                    }
                    if (OptionTextColor.equalsIgnoreCase("")) {
                        if (foreColour == null || foreColour.equalsIgnoreCase("")) {
                            OptionTextColor = channelID;
                        } else {
                            OptionTextColor = foreColour;
                        }
                    }
                } else {
                    if (foreColour == null || foreColour.equalsIgnoreCase("")) {
                        OptionTextColor = channelID;
                    } else {
                        OptionTextColor = foreColour;
                    }
                }
                ArrayList<List<String>> MainList = new ArrayList<List<String>>();
                // One pass per option. Each pass reads the option's fields, records whether it is
                // required, skips it if it is inactive or has nothing to show, then appends its
                // header row and every row beneath it.
                for (int i = 0; i < OptionsList.length(); i++) {
                    JSONObject j = OptionsList.getJSONObject(i);
                    // Each field falls back to a default when it is missing, JSON null or empty:
                    // "0" for FreeOptions, MaxSize and MinSize, and "" for the rest. getString
                    // also returns booleans and numbers as text, which is why flags are compared
                    // with "true" and sizes with "0".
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
                    // Number of choices the option carries; zero when Choices is missing or null.
                    int Para5ChildLength = j.has("Choices") && !j.isNull("Choices") ? j.getJSONArray("Choices").length() : 0;
                    // Records the option as required when it is active, has at least one choice
                    // and is not a multiline text box, unless it is a checkbox group whose MinSize
                    // is "0" or empty. For example, an active Dropdown with three choices is
                    // added; CheckBoxes with MinSize "0" is not; CheckBoxes with MinSize "2" is.
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox") || Para5ChildLength == 0 || !active.equalsIgnoreCase("true")) {
                    } else {
                        if (multiple_Selec.equalsIgnoreCase("CheckBoxes") && (nminSize.equalsIgnoreCase("0") || nminSize.equalsIgnoreCase(""))) {
                        } else {
                            requiredOptionIds.add(Options_ID);
                        }
                    }
                    // An active multiline option is kept even with no choices. Any other option
                    // with no choices, and any inactive option, is skipped here before a header
                    // row is built.
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox") && active.equalsIgnoreCase("true")) {
                    } else if (Para5ChildLength == 0 || !active.equalsIgnoreCase("true")) {
                        continue;
                    }
                    // Header data for the option. The header renderer reads the name, selection
                    // type, choice-quantity flag and count, min and max sizes, and the number of
                    // choices from it, along with the font and colours chosen above.
                    OptionData data = new OptionData(Options_Name, chargable, choiceQty,
                            choiceSelec, free_Options, id, Options_Order, maxSize, menuItmID,
                            nminSize, multiple_Selec, Options_ID, Options_Name, Options_price,
                            options_quantity, parentcIds, parent_OptionIds, qtyselection,
                            required, saleprice, tf, OptionBGcolor, OptionTextColor, Para5ChildLength);
                    // Draws the option header as HTML in a single TextView. The text shows the
                    // name, a "(Req)" or "(Opt)" marker and, for checkbox groups, max and min
                    // selection hints, plus a "Please select N by quantity" hint when quantities
                    // are picked per choice. A MaxSize of "0" or "", or one equal to the number of
                    // choices, is not treated as a real limit and is not shown.
                    RowRenderer renderer = new RowRenderer() {
                        @Override
                        public View render(OptionRow optionRow) {
                            // Each call inflates a new view, so nothing is kept from an earlier
                            // call for the same row.
                            View view = vi.inflate(R.layout.list_item, null);
                            TextView tv1 = view.findViewById(R.id.textView);
                            OptionData optionData = (OptionData) optionRow.data;
                            String name = optionData.headerName;
                            // The background and text colours come from the theme resolution above
                            // and are parsed on every draw.
                            tv1.setBackgroundColor(Color.parseColor(optionData.backgroundColor));
                            tv1.setTypeface(optionData.typeface);
                            String fcolor = optionData.textColor;
                            String item;
                            StringBuilder builder;
                            // Checkbox groups. With ChoicesQuantity "true" and a non-zero
                            // ChoicesSelection, a non-empty, non-zero MinSize makes the option
                            // required. For example "Sauces" with MinSize 1, MaxSize 3, five
                            // choices and ChoicesSelection 2 shows "Sauces(Req)", then "(Max
                            // Selection: 3) (Min Selection: 1)", then "Please select 2 by
                            // quantity".
                            if (optionData.headerSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                if (optionData.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    if (!optionData.headerChoicesSelection.equalsIgnoreCase("0") && !optionData.headerChoicesSelection.equalsIgnoreCase("")) {
                                        if (!optionData.headerMinSize.equalsIgnoreCase("0") && !optionData.headerMinSize.equalsIgnoreCase("")) {
                                            // The || checks short-circuit, so MaxSize is parsed
                                            // only when it is neither "0" nor ""; it must then be
                                            // an integer string. A max equal to the choice count
                                            // is handled like no max, so only the min hint is
                                            // shown.
                                            if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                                builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Min Selection: ");
                                                builder.append(optionData.headerMinSize);
                                                builder.append(")</font><br><font color='red'>Please select ");
                                                builder.append(optionData.headerChoicesSelection);
                                                builder.append(" by quantity</font>");
                                                item = builder.toString();
                                            } else {
                                                // A real upper limit: the hint lists both max and
                                                // min before the quantity hint.
                                                builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Max Selection: ");
                                                builder.append(optionData.headerMaxSize);
                                                builder.append(") (Min Selection: ");
                                                item = UrlBuilder.concat(builder.append(optionData.headerMinSize).append(")</font><br><font color='red'>Please select "), optionData.headerChoicesSelection, " by quantity</font>");
                                            }
                                        } else {
                                            // No minimum, so the option is marked optional; the
                                            // quantity hint is kept, and the max hint is added
                                            // only when MaxSize is a real limit.
                                            if (optionData.headerMaxSize.equalsIgnoreCase("0") || optionData.headerMaxSize.equalsIgnoreCase("") || optionData.headerChoiceCount == Integer.parseInt(optionData.headerMaxSize)) {
                                                builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='red'>Please select ");
                                                builder.append(optionData.headerChoicesSelection);
                                                builder.append(" by quantity</font>");
                                                item = builder.toString();
                                            } else {
                                                // Optional with a real max: the hint shows only the
                                                // max before the quantity hint.
                                                builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                                builder.append(fcolor);
                                                builder.append("'>(Max Selection: ");
                                                item = UrlBuilder.concat(builder.append(optionData.headerMaxSize).append(")</font><br><font color='red'>Please select "), optionData.headerChoicesSelection, " by quantity</font>");
                                            }
                                        }
                                    } else if (optionData.headerMinSize.equalsIgnoreCase("0") || optionData.headerMinSize.equalsIgnoreCase("")) {
                                        // With no minimum the option is optional; a real max adds
                                        // its hint, otherwise only the name and marker are shown.
                                        if (!optionData.headerMaxSize.equalsIgnoreCase("0") && !optionData.headerMaxSize.equalsIgnoreCase("") && optionData.headerChoiceCount != Integer.parseInt(optionData.headerMaxSize)) {
                                            builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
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
                                        builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Min Selection: ");
                                        builder.append(optionData.headerMinSize);
                                        builder.append(")</font>");
                                        item = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Max Selection: ");
                                        builder.append(optionData.headerMaxSize);
                                        builder.append(") (Min Selection: ");
                                        item = UrlBuilder.concat(builder, optionData.headerMinSize, ")</font>");
                                    }
                                } else {
                                    // Checkbox groups without per-choice quantities follow the
                                    // same MinSize and MaxSize rules, without any quantity hint.
                                    if (optionData.headerMinSize.equalsIgnoreCase("0") || optionData.headerMinSize.equalsIgnoreCase("")) {
                                        if (!optionData.headerMaxSize.equalsIgnoreCase("0") && !optionData.headerMaxSize.equalsIgnoreCase("") && optionData.headerChoiceCount != Integer.parseInt(optionData.headerMaxSize)) {
                                            builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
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
                                        builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Min Selection: ");
                                        builder.append(optionData.headerMinSize);
                                        builder.append(")</font>");
                                        item = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                        builder.append(fcolor);
                                        builder.append("'>(Max Selection: ");
                                        builder.append(optionData.headerMaxSize);
                                        builder.append(") (Min Selection: ");
                                        item = UrlBuilder.concat(builder, optionData.headerMinSize, ")</font>");
                                    }
                                }
                            } else {
                                // Other selection types. A dropdown header is marked required and
                                // a multiline box optional. Any other type, such as radio buttons,
                                // is marked required, and gets the quantity hint when
                                // ChoicesQuantity is "true" with a non-zero ChoicesSelection.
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
                                        builder = HtmlBuilder.create("<font color='", fcolor, "'>", name, "</font><font color='red'>(Req)</font><br><font color='red'>Please select ");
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
                            // Html.fromHtml turns the font tags into coloured text, so the name,
                            // the marker and the hints can each have their own colour in one view.
                            tv1.setText(Html.fromHtml(item));
                            return view;
                        }
                    };
                    // Top-level header rows get null as their second argument; the rows built
                    // below for this option pass this row there instead.
                    final OptionRow row = new OptionRow(data, null, renderer);
                    items.add(row);
                    // A multiline option gets a single text field row after its header instead of
                    // choice rows.
                    if (multiple_Selec.equalsIgnoreCase("Multiline Textbox")) {
                        // Edit mode. The saved entry for this option, found by the option's Id
                        // field, is recreated from its first element and added to choiceItems, so
                        // the text field shows its earlier text when it is first drawn.
                        if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")) {
                            ArrayList<ChoiceItem> arrlist = choiceItemsById.get(id);
                            if (arrlist != null) {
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
                                final ChoiceItem item2 = new ChoiceItem(x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15, x16, x17, false);
                                choiceItems.add(item2);
                            }
                        }
                        // Data for the text field row. The row's optionId and choiceId are used to
                        // find and build its choiceItems entry, and its optionName,
                        // choicesSelection, freeOptions, selectionType and quantitySelection are
                        // copied into a new entry.
                        OptionData data2 = new OptionData(Options_Name, Options_ID, choiceQty,
                                choiceSelec, free_Options, maxSize, nminSize, multiple_Selec,
                                options_quantity, qtyselection, id, tf, fonsize, OptionBGcolor, OptionTextColor, false);
                        // Text field renderer. A fresh view is inflated every time the adapter
                        // asks for the row, so the typed text lives in choiceItems and is put back
                        // into the new field at the end of each call.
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
                                // The field's background is cast to GradientDrawable so its border
                                // and fill can take the option colours. The stroke width comes
                                // from the stroke_value dimension.
                                GradientDrawable drawable2 = (GradientDrawable) edt2.getBackground();
                                drawable2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                drawable2.setColor(Color.parseColor(data.backgroundColor));
                                // While the field has focus, the list is asked not to intercept
                                // touches, so drags scroll the text inside the box rather than the
                                // list. An ACTION_SCROLL event hands scrolling back to the parent
                                // and is consumed; every other event returns false so the EditText
                                // still handles it.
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
                                // Only afterTextChanged does any work. Non-empty text updates or
                                // creates this option's multiline entry; empty text removes it.
                                edt2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (!TextFieldHelper.textMatches(edt2, "")) {
                                            // Keeps the cursor at the end of the text, including
                                            // when the text is set from code during a restore.
                                            edt2.setSelection(edt2.getText().length());
                                            boolean check = false;
                                            // Renames any multiline entry for this option that is
                                            // bound to a text field. check records that one was
                                            // found, so no second entry is created.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).selectionType.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null) {
                                                    choiceItems.get(i).choiceName = edt2.getText().toString().trim();
                                                    check = true;
                                                }
                                            }
                                            // First text for this option. A new entry is created
                                            // with the trimmed text as its choice name, price
                                            // "0.00", "false" quantity flags and this EditText as
                                            // its control. Its quantity string joins the text, the
                                            // choice id and "0.00" with commas, and its params
                                            // string is item id, option id and choice id.
                                            if (!check) {
                                                String quan = UrlBuilder.concat(new StringBuilder().append(edt2.getText().toString()).append(","), data.choiceId, ",0.00");
                                                String para = itemId + "," + data.optionId + "," + data.choiceId;
                                                final ChoiceItem item1 = new ChoiceItem(data.optionName, data.optionId, "false", data.choicesSelection, data.freeOptions, "0", "0", data.selectionType, "false", data.quantitySelection, edt2.getText().toString().trim(), "0.00", data.choiceId, edt2, quan, para, false);
                                                choiceItems.add(item1);
                                            }
                                        } else {
                                            // Empty text drops the entry. i is stepped back after
                                            // each remove so the element that moves into the freed
                                            // index is still checked.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).selectionType.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null) {
                                                    choiceItems.remove(i);
                                                    i--;
                                                }
                                            }
                                        }
                                    }
                                });
                                // The restore runs after the watcher is attached, so setText
                                // passes through afterTextChanged and only rewrites the existing
                                // entry's name. The entry's editText is then pointed at this new
                                // view, replacing the field from an earlier inflation.
                                for (int i = 0; i < choiceItems.size(); i++) {
                                    if (choiceItems.get(i).selectionType.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).editText != null && !choiceItems.get(i).choiceName.equalsIgnoreCase("")) {
                                        edt2.setText(choiceItems.get(i).choiceName);
                                        choiceItems.get(i).editText = edt2;
                                    }
                                }
                                return view;
                            }
                        };
                        // The text field row sits under the option header.
                        OptionRow row2 = new OptionRow(data2, row, renderer4);
                        items.add(row2);
                    } else if (j.has("Choices")) {
                        JSONArray ChoiceListarray = j.getJSONArray("Choices");
                        if (ChoiceListarray.length() == 0) {
                        } else {
                            ArrayList<String> quantityList = new ArrayList<String>();
                            // Collects a dropdown's entries so a single spinner row can list them
                            // all.
                            final ArrayList<ChoiceItem> radbtnitem = new ArrayList<ChoiceItem>();
                            ArrayList<String> spinner_quantityList = new ArrayList<String>();
                            // Copies the choices into a list so they can be reordered without
                            // touching the JSON array.
                            ArrayList<JSONObject> sortlist = new ArrayList<JSONObject>();
                            for (int p = 0; p < ChoiceListarray.length(); p++) {
                                sortlist.add(ChoiceListarray.getJSONObject(p));
                            }
                            // When the option offers free choices, they are sorted by ascending
                            // price so the free ones come first. A missing or empty Price counts
                            // as 0.0. Prices are compared as doubles, so "2" and "2.00" are equal,
                            // and Collections.sort keeps equal prices in their original order.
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
                            // Values for the per-choice quantity spinner, from 1 to
                            // ChoicesSelection. For example ChoicesSelection "3" gives "1", "2",
                            // "3". When ChoicesQuantity is "true", ChoicesSelection must be an
                            // integer string; otherwise the parse throws, the catch runs and all
                            // options are hidden.
                            if (!TextUtils.isEmpty(choiceQty) && choiceQty.equalsIgnoreCase("true")) {
                                int totalQty = Integer.parseInt(choiceSelec);
                                for (int r = 1; r <= totalQty; r++) {
                                    spinner_quantityList.add(String.valueOf(r));
                                }
                            }
                            // Flags recording that the "Pricing" and "Free Options" headings have
                            // been handed out, so each is given to only one choice: the first
                            // priced one and the first free one in sorted order.
                            boolean prcingjewst = false;
                            boolean freeopt = false;
                            // Walks the choices in sorted order, building the choice row and then
                            // any child option rows for each.
                            for (int s = 0; s < sortlist.size(); s++) {
                                JSONObject obj = (JSONObject) sortlist.get(s);
                                String activeChoice = obj.has("Active") && !obj.isNull("Active") && !TextUtils.isEmpty(obj.getString("Active")) ? obj.getString("Active") : "";
                                String choiceID = obj.has("ChildChoiceId") && !obj.isNull("ChildChoiceId") && !TextUtils.isEmpty(obj.getString("ChildChoiceId")) ? obj.getString("ChildChoiceId") : "";
                                String child_exist = obj.has("ChildExist") && !obj.isNull("ChildExist") && !TextUtils.isEmpty(obj.getString("ChildExist")) ? obj.getString("ChildExist") : "";
                                String child_optionID = obj.has("ChildOptionId") && !obj.isNull("ChildOptionId") && !TextUtils.isEmpty(obj.getString("ChildOptionId")) ? obj.getString("ChildOptionId") : "";
                                String choice_ID = obj.has("ChoiceId") && !obj.isNull("ChoiceId") && !TextUtils.isEmpty(obj.getString("ChoiceId")) ? obj.getString("ChoiceId") : "";
                                String choiceName = obj.has("ChoiceName") && !obj.isNull("ChoiceName") && !TextUtils.isEmpty(obj.getString("ChoiceName")) ? obj.getString("ChoiceName") : "";
                                // A missing, empty or "0" ChoiceQuantity becomes "1", so each
                                // choice starts at a quantity of one.
                                String choiceQunty = obj.has("ChoiceQuantity") && !obj.isNull("ChoiceQuantity") && !TextUtils.isEmpty(obj.getString("ChoiceQuantity")) ? obj.getString("ChoiceQuantity") : "1";
                                if (choiceQunty.equalsIgnoreCase("0")) {
                                    choiceQunty = "1";
                                }
                                String choicr_Order = obj.has("ChoicesOrder") && !obj.isNull("ChoicesOrder") && !TextUtils.isEmpty(obj.getString("ChoicesOrder")) ? obj.getString("ChoicesOrder") : "";
                                String optionID = obj.has("OptionId") && !obj.isNull("OptionId") && !TextUtils.isEmpty(obj.getString("OptionId")) ? obj.getString("OptionId") : "";
                                String orderlist_ID = obj.has("OrderListId") && !obj.isNull("OrderListId") && !TextUtils.isEmpty(obj.getString("OrderListId")) ? obj.getString("OrderListId") : "";
                                String choice_price = obj.has("Price") && !obj.isNull("Price") && !TextUtils.isEmpty(obj.getString("Price")) ? obj.getString("Price") : "";
                                // Number of child options under this choice. It is passed to the
                                // row data, and a new selection of this choice records whether it
                                // is above zero.
                                int c = obj.has("chlidOption") && !obj.isNull("chlidOption") ? obj.getJSONArray("chlidOption").length() : 0;
                                String freeOptionsTitle = "";
                                // With free options, only the exact text "0.0" counts as free. For
                                // example sorted prices "0.0", "0.0", "1.5", "2" receive "Free
                                // Options", "Gone", "Pricing", "Gone". A price sent as "0" or
                                // "0.00" receives the priced headings.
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
                                // Edit mode. The first saved entry for this ChoiceId is recreated
                                // field by field and added, so the row renders ticked. Where the
                                // saved ChoicesSelection, FreeOptions, MinSize, MaxSize or
                                // QuantitySelection is empty, the option's current value is used
                                // instead.
                                if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")) {
                                    ArrayList<ChoiceItem> arrlist = choiceItemsById.get(choice_ID);
                                    if (arrlist != null) {
                                        ChoiceItem item444 = new ChoiceItem();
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
                                        // Added before any row is drawn, so the restore loops in
                                        // the renderers find the entry and re-tick its control.
                                        choiceItems.add(item444);
                                    }
                                }
                                boolean isLast;
                                // Dropdown: each choice becomes an entry in radbtnitem instead of
                                // its own row. Each entry gets its own inflated spinner so its
                                // spinner field is non-null, which is how the listeners tell
                                // dropdown entries apart from checkbox and radio ones.
                                if (multiple_Selec.equalsIgnoreCase("Dropdown")) {
                                    Spinner spinner = vi.inflate(R.layout.state_info_dropdown, null).findViewById(R.id.spinner2);
                                    // With more than one choice, a "Select One" entry goes first
                                    // so nothing is chosen at the start. A single choice gets no
                                    // such entry, so it is the spinner's first selection.
                                    if (s == 0 && Para5ChildLength > 1) {
                                        radbtnitem.add(new ChoiceItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "Select One", "", "", "", "", "", spinner, "", "", false));
                                    }
                                    // Quantity string of choice name, choice id and price, and
                                    // params string of item id, option id and choice id. For
                                    // example "Coke,19,1.5" and "42,7,19".
                                    String quan = choiceName + "," + choice_ID + "," + choice_price;
                                    String para = itemId + "," + optionID + "," + choice_ID;
                                    radbtnitem.add(new ChoiceItem(Options_Name, "false", choiceSelec, free_Options, maxSize, nminSize,
                                            multiple_Selec, "false", qtyselection, activeChoice, choiceID, child_exist, child_optionID,
                                            choice_ID, choiceName, choiceQunty, choicr_Order, optionID, orderlist_ID,
                                            choice_price, spinner, quan, para, false));
                                    // For dropdowns, isLast is true only at the final index.
                                    // Para5ChildLength counts the same JSON array that sortlist
                                    // copies, so that index is reached.
                                    isLast = s == Para5ChildLength - 1;
                                } else {
                                    // Checkbox and radio options build one row per choice.
                                    isLast = true;
                                }
                                // Dropdown choices share one row, built once the last choice is collected
                                if (!isLast) {
                                    continue;
                                }
                                // Row data for a choice. For a dropdown it is built at the last
                                // choice, so its single-choice fields hold that choice's values,
                                // and it also carries the collected entries, the quantity values,
                                // the heading flag and the number of child options.
                                final OptionData data2 = new OptionData(Options_Name, choiceQty, choiceSelec, free_Options, maxSize, nminSize,
                                        multiple_Selec, options_quantity, qtyselection, activeChoice, choiceID, child_exist, child_optionID,
                                        choice_ID, choiceName, choiceQunty, choicr_Order, optionID, orderlist_ID, choice_price,
                                        c, freeOptionsTitle, radbtnitem, spinner_quantityList, "1", tf, fonsize, OptionBGcolor, OptionTextColor, false);
                                // Choice row renderer with three layouts: checkbox, dropdown, or
                                // radio for any other type. A new view is inflated on every call,
                                // so each branch restores the checked state and quantities from
                                // choiceItems and points the stored entry at the new control.
                                RowRenderer renderer1 = new RowRenderer() {
                                    @Override
                                    public View render(OptionRow optionRow) {
                                        final OptionData optionData = (OptionData) optionRow.data;
                                        // The same tint is used for the disabled and enabled
                                        // states, so the button keeps the option text colour
                                        // either way.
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
                                        // Checkbox choice row with optional free/pricing heading,
                                        // price, quantity stepper and quantity spinner.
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
                                            // The row data's scale is applied to both axes, so the
                                            // box grows evenly.
                                            checkbox.setScaleX(optionData.scale);
                                            checkbox.setScaleY(optionData.scale);
                                            String Option_Name = optionData.choiceName;
                                            final String _price = optionData.price;
                                            CheckboxText.setText(Option_Name);
                                            // A non-zero price is shown as "$" with two decimals,
                                            // for example "2.5" becomes "$2.50". A zero price
                                            // ("0", "0.0" or "0.00") is still formatted but made
                                            // INVISIBLE, which keeps its space so names in the
                                            // list stay aligned.
                                            if (!_price.equalsIgnoreCase("0") && !_price.equalsIgnoreCase("0.0") && !_price.equalsIgnoreCase("0.00")) {
                                                Price.setVisibility(View.VISIBLE);
                                                StringBuilder builder = new StringBuilder().append("$");
                                                TextFormatter.setFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                            } else {
                                                Price.setText(android.support.v4.media.b_2.a("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                Price.setVisibility(View.INVISIBLE);
                                            }
                                            // The heading above a choice appears only when the
                                            // option has free options and this choice was given
                                            // "Free Options" or "Pricing" while building; "Gone"
                                            // hides it. The free heading names how many free
                                            // choices the option allows.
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
                                            // The plus and minus stepper appears when
                                            // OptionQuantity is "true" and QuantitySelection is a
                                            // non-empty, non-zero limit.
                                            if (!TextUtils.isEmpty(optionData.optionQuantity) && optionData.optionQuantity.equalsIgnoreCase("true") && !optionData.quantitySelection.equalsIgnoreCase("") && !optionData.quantitySelection.equalsIgnoreCase("0")) {
                                                option_quantity_layout.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable = (GradientDrawable) option_quantity_layout.getBackground();
                                                drawable.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable.setColor(Color.parseColor(optionData.backgroundColor));
                                            } else {
                                                option_quantity_layout.setVisibility(View.GONE);
                                            }
                                            // A per-choice quantity spinner appears when
                                            // ChoicesQuantity is "true"; it lists the values 1 to
                                            // ChoicesSelection prepared while building.
                                            if (!TextUtils.isEmpty(optionData.choicesQuantity) && optionData.choicesQuantity.equalsIgnoreCase("true")) {
                                                Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);
                                                GradientDrawable drawable1 = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                drawable1.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                                drawable1.setColor(Color.parseColor(optionData.backgroundColor));
                                                GradientDrawable sd = new GradientDrawable();
                                                sd.setColor(Color.parseColor(optionData.backgroundColor));
                                                SpinnerChoiceQty.setPopupBackgroundDrawable(sd);
                                                // The spinner background is a LayerDrawable whose
                                                // dropimg layer is a VectorDrawable; it is tinted
                                                // with the text colour using MULTIPLY. The casts
                                                // depend on the drawable types in the layout.
                                                LayerDrawable layerDrawable2 = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                VectorDrawable d2 = (VectorDrawable) layerDrawable2.findDrawableByLayerId(R.id.dropimg);
                                                d2.setColorFilter(Color.parseColor(optionData.textColor), PorterDuff.Mode.MULTIPLY);
                                                SpinnerChoiceQty.setAdapter(new ChoiceAdapter(FoodOrderingCategeryItemDetails.this, optionData.quantityList, optionData.typeface, optionData.textColor, optionData.backgroundColor));
                                                // A new quantity is stored on the row data and on
                                                // the matching ticked entry, followed by a call to
                                                // modifyFullOptionString. An unticked choice keeps
                                                // the value only on the row data, which a later tick
                                                // copies into its new entry.
                                                SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        optionData.choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                        for (int k = 0; k < choiceItems.size(); k++) {
                                                            if (choiceItems.get(k).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(k).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                choiceItems.get(k).choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                                modifyFullOptionString();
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
                                            // Tapping the label calls performClick on the
                                            // checkbox, so it toggles and runs the same click
                                            // listener as a direct tap.
                                            CheckboxText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    checkbox.performClick();
                                                }
                                            });
                                            // Restores this choice's tick, stepper value and
                                            // spinner position from a matching ticked entry, then
                                            // points the entry at the new checkbox. The spinner
                                            // index is the stored quantity minus one, so a stored
                                            // "2" selects the second value.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                    checkbox.setChecked(true);
                                                    choiceItems.get(i).checkBox = checkbox;
                                                    option_quantity_value.setText(choiceItems.get(i).quantity);
                                                    choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                    if (!TextUtils.isEmpty(choiceItems.get(i).choicesQuantity) && choiceItems.get(i).choicesQuantity.equalsIgnoreCase("true")) {
                                                        SpinnerChoiceQty.setSelection(Integer.parseInt(choiceItems.get(i).choiceQuantity) - 1);
                                                        choiceItems.get(i).choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                    }
                                                }
                                            }
                                            // Keeps the row data's quantity equal to the stepper
                                            // text, so a later tick copies the shown value into
                                            // its entry.
                                            optionData.quantity = option_quantity_value.getText().toString();
                                            // Plus: at QuantitySelection the value stops rising
                                            // and a message naming the limit goes to
                                            // ToastHelper.show. For example with a limit of "3"
                                            // the value goes 1, 2, 3 and then stops. A new value
                                            // is also written to the ticked entry, if there is
                                            // one.
                                            option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (qty.equalsIgnoreCase(optionData.quantitySelection)) {
                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, android.support.v4.media.b_2.a("Maximum quantity is ").append(optionData.quantitySelection).toString(), fontStyle);
                                                    } else {
                                                        int totalquanntity = Integer.parseInt(qty) + 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                modifyFullOptionString();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            // Minus: does nothing at 1, so the stepper does not go
                                            // below one.
                                            option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (!(Integer.parseInt(qty) == 1)) {
                                                        int totalquanntity = Integer.parseInt(qty) - 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                modifyFullOptionString();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            // Tick: builds a new entry unless a limit blocks it.
                                            // count is the number of this option's checkbox
                                            // entries already in choiceItems, not counting this
                                            // one. Untick: drops the entry, resets its quantities
                                            // to 1 and clears the child selections made under it.
                                            checkbox.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final CheckBox rb = (CheckBox) v;
                                                    if (rb.isChecked()) {
                                                        String quan = optionData.choiceName + "," + optionData.choiceId + "," + optionData.price;
                                                        String para = itemId + "," + optionData.optionId + "," + optionData.choiceId;
                                                        ChoiceItem item1 = null;
                                                        // With free options, a free choice (price exactly
                                                        // "0.0") also needs fewer than FreeOptions free
                                                        // entries already. Java binds && before ||, so
                                                        // MaxSize "0" admits the tick whatever the counts.
                                                        // For example with FreeOptions 2, MaxSize 4 and two
                                                        // free choices ticked, a third free tick is undone
                                                        // and a message naming the limit of 2 is shown.
                                                        if (!optionData.freeOptions.equalsIgnoreCase("0") && !optionData.freeOptions.equalsIgnoreCase("")) {
                                                            int count = 0;
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null) {
                                                                    count = count + 1;
                                                                }
                                                            }
                                                            if (_price.equalsIgnoreCase("0.0")) {
                                                                int countprice = 0;
                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                        countprice = countprice + 1;
                                                                    }
                                                                }
                                                                if (countprice < Integer.parseInt(optionData.freeOptions) && count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                    item1 = new ChoiceItem(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                                } else {
                                                                    rb.setChecked(false);
                                                                    if (count < Integer.parseInt(optionData.maxSize)) {
                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(android.support.v4.media.b_2.a("This Option allows Only "), optionData.freeOptions, " choices"), fontStyle);
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                // Priced choices in a free-option group are limited
                                                                // only by MaxSize, with "0" meaning no limit.
                                                                if (count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                    item1 = new ChoiceItem(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                                } else {
                                                                    rb.setChecked(false);
                                                                }
                                                            }
                                                        } else {
                                                            // No free options: only MaxSize limits the tick. For
                                                            // example with MaxSize 2 and two entries already
                                                            // ticked, a third tick is undone.
                                                            int count = 0;
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).checkBox != null) {
                                                                    count = count + 1;
                                                                }
                                                            }
                                                            if (count < Integer.parseInt(optionData.maxSize) || optionData.maxSize.equalsIgnoreCase("0")) {
                                                                item1 = new ChoiceItem(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                            } else {
                                                                rb.setChecked(false);
                                                            }
                                                        }
                                                        // A null item1 means a limit refused the tick. The
                                                        // message names the option's MinSize and MaxSize,
                                                        // and no entry is added.
                                                        if (item1 == null) {
                                                            StringBuilder builder1 = android.support.v4.media.b_2.a("This Option allows  between ");
                                                            builder1.append(optionData.minSize);
                                                            builder1.append(" and ");
                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, optionData.maxSize, " choices"), fontStyle);
                                                            return;
                                                        }
                                                        // The new entry holds the checkbox, the quantity and
                                                        // params strings, and whether the choice has child
                                                        // options; modifyFullOptionString then runs.
                                                        choiceItems.add(item1);
                                                        modifyFullOptionString();
                                                    } else {
                                                        // Untick path for the entries matching this option
                                                        // and choice.
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId)) {
                                                                choiceItems.get(i).checkBox.setChecked(false);
                                                                option_quantity_value.setText("1");
                                                                optionData.choiceQuantity = option_quantity_value.getText().toString();
                                                                choiceItems.get(i).choiceQuantity = option_quantity_value.getText().toString();
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).choicesQuantity) && choiceItems.get(i).choicesQuantity.equalsIgnoreCase("true")) {
                                                                    SpinnerChoiceQty.setSelection(0);
                                                                    choiceItems.get(i).choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                                }
                                                                // Child selections whose parentChoiceId is this
                                                                // choice are undone: radio and checkbox controls are
                                                                // unchecked, text entries are disabled and emptied,
                                                                // and spinner entries are removed. Entries with none
                                                                // of these controls are kept. k is stepped back
                                                                // after each remove. A text entry is disabled before
                                                                // it is emptied, so its own watcher, which removes
                                                                // only enabled entries, does not remove it a second
                                                                // time.
                                                                if (choiceItems.get(i).hasChildren) {
                                                                    for (int k = 0; k < addonOptions.size(); k++) {
                                                                        if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                        // Redraw so that any cleared child rows show their
                                                        // new state.
                                                        modifyFullOptionString();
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
                                            // The spinner background layers are a GradientDrawable
                                            // named shape_id for the border and fill, and a
                                            // BitmapDrawable named bitmapimg for the arrow, which
                                            // is tinted with the text colour. The casts depend on
                                            // the layout's drawables.
                                            GradientDrawable dd = (GradientDrawable) layerDrawable1.findDrawableByLayerId(R.id.shape_id);
                                            dd.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionData.textColor));
                                            dd.setColor(Color.parseColor(optionData.backgroundColor));
                                            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) layerDrawable1.findDrawableByLayerId(R.id.bitmapimg);
                                            bitmapDrawable3.setColorFilter(Color.parseColor(optionData.textColor), PorterDuff.Mode.MULTIPLY);
                                            DropdownAdapter customAdapter = new DropdownAdapter(FoodOrderingCategeryItemDetails.this, optionData.dropdownChoices, optionData.typeface, optionData.textColor, optionData.backgroundColor);
                                            spinner2.setAdapter(customAdapter);
                                            // Hides the soft keyboard when the spinner is touched.
                                            // Returning false lets the spinner handle the touch as
                                            // usual.
                                            spinner2.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                    return false;
                                                }
                                            });
                                            // Restores the spinner to the stored choice: a spinner
                                            // entry in choiceItems whose option and choice ids
                                            // match a list position selects that position.
                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                if (choiceItems.get(l).spinner != null) {
                                                    for (int t = 0; t < optionData.dropdownChoices.size(); t++) {
                                                        if (choiceItems.get(l).optionId.equalsIgnoreCase(optionData.dropdownChoices.get(t).optionId) && choiceItems.get(l).choiceId.equalsIgnoreCase(optionData.dropdownChoices.get(t).choiceId)) {
                                                            spinner2.setSelection(t);
                                                        }
                                                    }
                                                }
                                            }
                                            // Each pick first removes this option's dropdown
                                            // entries, then adds the picked entry unless it is
                                            // "Select One", so picking "Select One" clears the
                                            // option. The picked list entry itself is stored, with
                                            // its own spinner and its params string.
                                            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    for (int l = 0; l < choiceItems.size(); l++) {
                                                        if (choiceItems.get(l).optionId.equalsIgnoreCase(optionData.optionId)) {
                                                            if (choiceItems.get(l).spinner != null) {
                                                                choiceItems.remove(l);
                                                            }
                                                        }
                                                    }
                                                    if (!optionData.dropdownChoices.get(position).choiceName.equalsIgnoreCase("Select One")) {
                                                        choiceItems.add(optionData.dropdownChoices.get(position));
                                                    }
                                                    modifyFullOptionString();
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {
                                                }
                                            });
                                        } else {
                                            // Radio buttons, used for any selection type other
                                            // than CheckBoxes and Dropdown.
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
                                            // Same price display rules as the checkbox row:
                                            // hidden, with its space kept, when zero.
                                            if (!_price.equalsIgnoreCase("0") && !_price.equalsIgnoreCase("0.0") && !_price.equalsIgnoreCase("0.00")) {
                                                Price.setVisibility(View.VISIBLE);
                                                StringBuilder builder = new StringBuilder().append("$");
                                                TextFormatter.setFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                            } else {
                                                Price.setText(android.support.v4.media.b_2.a("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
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
                                            // Same per-choice quantity spinner as the checkbox
                                            // row. Here the matching entry must have a checked
                                            // radio button.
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
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).choiceQuantity = SpinnerChoiceQty2.getSelectedItem().toString();
                                                                modifyFullOptionString();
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
                                            // Tapping the label calls performClick on the radio
                                            // button, which runs its click listener.
                                            RadiobtnText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    radiobtn.performClick();
                                                }
                                            });
                                            // Keeps the row data's quantity equal to the stepper
                                            // before any tap, so a new selection copies it.
                                            optionData.quantity = option_quantity_value.getText().toString();
                                            // Plus, capped at QuantitySelection as in the checkbox
                                            // row, with the ticked radio entry updated as well.
                                            option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (qty.equalsIgnoreCase(optionData.quantitySelection)) {
                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, android.support.v4.media.b_2.a("Maximum quantity is ").append(optionData.quantitySelection).toString(), fontStyle);
                                                    } else {
                                                        int totalquanntity = Integer.parseInt(qty) + 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                modifyFullOptionString();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            // Minus, which stops at 1.
                                            option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String qty = option_quantity_value.getText().toString();
                                                    if (!(Integer.parseInt(qty) == 1)) {
                                                        int totalquanntity = Integer.parseInt(qty) - 1;
                                                        option_quantity_value.setText(String.valueOf(totalquanntity));
                                                        optionData.quantity = option_quantity_value.getText().toString();
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                                modifyFullOptionString();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            // Restores the checked state and quantities from a
                                            // matching checked radio entry, and points the entry
                                            // at the new radio button.
                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId) && choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                    radiobtn.setChecked(true);
                                                    choiceItems.get(i).radioButton = radiobtn;
                                                    option_quantity_value.setText(choiceItems.get(i).quantity);
                                                    choiceItems.get(i).quantity = option_quantity_value.getText().toString();
                                                    if (!TextUtils.isEmpty(choiceItems.get(i).choicesQuantity) && choiceItems.get(i).choicesQuantity.equalsIgnoreCase("true")) {
                                                        SpinnerChoiceQty2.setSelection(Integer.parseInt(choiceItems.get(i).choiceQuantity) - 1);
                                                        choiceItems.get(i).choiceQuantity = SpinnerChoiceQty2.getSelectedItem().toString();
                                                    }
                                                }
                                            }
                                            // Tapping a choice already present in choiceItems does
                                            // nothing; the check matches choiceId alone, across
                                            // all options. Otherwise the option's radio entries
                                            // are unchecked and removed along with their child
                                            // selections, then this button is checked and a new
                                            // entry added. For example switching from "Small" to
                                            // "Large" drops the Small entry and any add-ons chosen
                                            // under it.
                                            radiobtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final RadioButton rb = (RadioButton) v;
                                                    boolean check = false;
                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                        if (choiceItems.get(i).choiceId.equalsIgnoreCase(optionData.choiceId)) {
                                                            check = true;
                                                        }
                                                    }
                                                    if (!check) {
                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(optionData.optionId) && choiceItems.get(i).radioButton != null) {
                                                                choiceItems.get(i).radioButton.setChecked(false);
                                                                // Before an old entry is dropped, its stepper and
                                                                // per-choice quantities are reset to "1".
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).optionQuantity) && choiceItems.get(i).optionQuantity.equalsIgnoreCase("true")) {
                                                                    if (!choiceItems.get(i).quantitySelection.equalsIgnoreCase("") && !choiceItems.get(i).quantitySelection.equalsIgnoreCase("0")) {
                                                                        choiceItems.get(i).quantity = "1";
                                                                    }
                                                                }
                                                                if (!TextUtils.isEmpty(choiceItems.get(i).choicesQuantity) && choiceItems.get(i).choicesQuantity.equalsIgnoreCase("true")) {
                                                                    choiceItems.get(i).choiceQuantity = "1";
                                                                }
                                                                if (choiceItems.get(i).hasChildren) {
                                                                    for (int k = 0; k < addonOptions.size(); k++) {
                                                                        if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                        // Redraw so cleared child rows appear unchecked
                                                        // before the new selection is stored.
                                                        adapter.notifyDataSetChanged();
                                                        rb.setChecked(true);
                                                        String quan = optionData.choiceName + "," + optionData.choiceId + "," + optionData.price;
                                                        String para = itemId + "," + optionData.optionId + "," + optionData.choiceId;
                                                        final ChoiceItem item1 = new ChoiceItem(optionData.optionName, optionData.choicesQuantity, optionData.choicesSelection, optionData.freeOptions, optionData.maxSize, optionData.minSize, optionData.selectionType, optionData.optionQuantity, optionData.quantitySelection, optionData.choiceActive, optionData.childChoiceId, optionData.childExist, optionData.childOptionId, optionData.choiceId, optionData.choiceName, optionData.choiceQuantity, optionData.choicesOrder, optionData.optionId, optionData.orderListId, optionData.price, optionData.quantity, rb, quan, para, optionData.childOptionCount > 0);
                                                        choiceItems.add(item1);
                                                        modifyFullOptionString();
                                                    }
                                                }
                                            });
                                        }
                                        return view;
                                    }
                                };
                                // Choice row under the option header; child option headers for
                                // this choice pass it as their second argument.
                                final OptionRow row2 = new OptionRow(data2, row, renderer1);
                                items.add(row2);
                                // Child options come only from the choice's "chlidOption" array. A
                                // choice without one, or with an empty one, ends here.
                                if (!obj.has("chlidOption")) {
                                    continue;
                                }
                                JSONArray childOption = obj.getJSONArray("chlidOption");
                                if (childOption.length() == 0) {
                                    continue;
                                }
                                // Each child option may become a header row under the choice row,
                                // followed by a text field row or its child choices.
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
                                    // Record of the child option. OptionId1 and ChoiceId1 name the
                                    // parent option and choice, and ChildExits is "true" when the
                                    // child option has child choices. It is added to menuEntries
                                    // only if the child option gets rows.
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
                                    postingData.put("OptionId1", optionID);
                                    postingData.put("ChoiceId1", choice_ID);
                                    int childLength = ob.has("childChoices") && !ob.isNull("childChoices") ? ob.getJSONArray("childChoices").length() : 0;
                                    if (childLength == 0) {
                                        postingData.put("ChildExits", "false");
                                    } else {
                                        postingData.put("ChildExits", "true");
                                    }
                                    // Edit mode: while addonOptions is still empty, every saved
                                    // child selection for this child option's OptionId is
                                    // recreated and added.
                                    if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")) {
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
                                    // Rows are built for an active child option of a different
                                    // kind from its parent, when it is a multiline box or has at
                                    // least one child choice. For example a radio parent with an
                                    // active Dropdown child that has two choices gets rows; an
                                    // inactive child, or a child with no choices that is not a
                                    // text box, gets none.
                                    if (multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox") && differentKind && active_Choce.equalsIgnoreCase("true")
                                            || !multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox") && childLength != 0 && differentKind && active_Choce.equalsIgnoreCase("true")) {
                                        menuEntries.add(postingData);
                                        // Header data for the child option. The child header
                                        // renderer reads its name, selection type, min and max
                                        // sizes and number of child choices; the child choice
                                        // renderer reads its selection type and colours through
                                        // this row.
                                        final OptionData data2_OptionList = new OptionData(optionID, choice_ID, active_Choce, choceID_Choce,
                                                itemOptionOrder, maxSize_Choice, minSize, multipleSelec_Choice, Options_ID_Choice,
                                                Options_Name_Choice, Options_price_Choice, required_Choice, tf, OptionBGcolor, OptionTextColor, childLength);
                                        // Draws the child option header like the option header,
                                        // without quantity hints. A checkbox group is required
                                        // when MinSize is set, with a max hint only when MaxSize
                                        // is a real limit; a multiline box is optional; any other
                                        // type is required.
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
                                                if (optionData.subSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                                    if (!optionData.subMinSize.equalsIgnoreCase("0") && !optionData.subMinSize.equalsIgnoreCase("")) {
                                                        // In one case the builder ends after the max value,
                                                        // in the other inside an open font tag, so tail
                                                        // either continues the hint text or first closes the
                                                        // colour attribute. Both cases then end with the min
                                                        // value, for example "(Max Selection: 3) (Min
                                                        // Selection: 1)" or "(Min Selection: 1)".
                                                        String tail;
                                                        if (!optionData.subMaxSize.equalsIgnoreCase("0") && !optionData.subMaxSize.equalsIgnoreCase("") && optionData.subChoiceCount != Integer.parseInt(optionData.subMaxSize)) {
                                                            builder = HtmlBuilder.create("<font color='", FontcolorString, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
                                                            builder.append(FontcolorString);
                                                            builder.append("'>(Max Selection: ");
                                                            builder.append(optionData.subMaxSize);
                                                            tail = ") (Min Selection: ";
                                                        } else {
                                                            builder = HtmlBuilder.create("<font color='", FontcolorString, "'>", name, "</font><font color='red'>(Req)</font><br><font color='");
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
                                                        builder = HtmlBuilder.create("<font color='", FontcolorString, "'>", name, "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                                        builder.append(FontcolorString);
                                                        builder.append("'>(Max Selection: ");
                                                        item = UrlBuilder.concat(builder, optionData.subMaxSize, ")</font>");
                                                    }
                                                } else {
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
                                        // Child header row under the choice row; the child choice
                                        // rows and text field row for this child option pass it as
                                        // their second argument.
                                        final OptionRow OptionList = new OptionRow(data2_OptionList, row2, renderer_OptionList);
                                        items.add(OptionList);
                                        // A multiline child option gets one text field row; any
                                        // other kind gets its child choices.
                                        if (multipleSelec_Choice.equalsIgnoreCase("Multiline Textbox")) {
                                            final OptionData data2_Multilinetx = new OptionData(multipleSelec_Choice, optionID, choice_ID, Options_ID_Choice,
                                                    Options_Name_Choice, tf, fonsize, OptionBGcolor, OptionTextColor, "", false);
                                            // Child text field renderer. Typing into it also
                                            // selects the parent choice when that choice is not
                                            // yet selected, using the same limits as a direct tap
                                            // on the parent.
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
                                                    // Same touch handling as the option text field:
                                                    // while focused, the field scrolls its own text.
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
                                                            // Non-empty text: update this child option's stored
                                                            // text add-on, or create one.
                                                            if (!TextFieldHelper.textMatches(edt2, "")) {
                                                                edt2.setSelection(edt2.getText().length());
                                                                boolean check = false;
                                                                // An existing text add-on for the same parent option
                                                                // and child option gets the new text; check prevents
                                                                // a second entry.
                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                    if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId) && addonOptions.get(i).optionId.equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null) {
                                                                        addonOptions.get(i).choiceName = edt2.getText().toString().trim();
                                                                        check = true;
                                                                    }
                                                                }
                                                                if (!check) {
                                                                    boolean checkmain = false;
                                                                    // checkmain records whether the parent choice is
                                                                    // already in choiceItems.
                                                                    for (int g = 0; g < choiceItems.size(); g++) {
                                                                        if (choiceItems.get(g).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                            checkmain = true;
                                                                        }
                                                                    }
                                                                    if (!checkmain) {
                                                                        // The parent choice is selected automatically only
                                                                        // when it is the choice this row was built under.
                                                                        // First, every radio entry of the parent option is
                                                                        // unchecked and removed along with its child
                                                                        // selections.
                                                                        OptionData data1 = (OptionData) row2.data;
                                                                        if (data1.choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                    choiceItems.get(i).radioButton.setChecked(false);
                                                                                    if (choiceItems.get(i).hasChildren) {
                                                                                        for (int k = 0; k < addonOptions.size(); k++) {
                                                                                            if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                                            // Quantity and params strings for the parent choice,
                                                                            // built the same way as for a direct tap.
                                                                            String quan = data1.choiceName + "," + data1.choiceId + "," + data1.price;
                                                                            String para = itemId + "," + data1.optionId + "," + data1.choiceId;
                                                                            // The labelled block lets each outcome leave early
                                                                            // with break once the parent entry is added or
                                                                            // refused.
                                                                            selection:
                                                                            {
                                                                                // Checkbox parent: its box is found in the view
                                                                                // returned by row2.getView() and ticked, and then
                                                                                // the same MaxSize and FreeOptions limits as a
                                                                                // direct tap decide. Each refusal unticks the box,
                                                                                // shows a message and sets valid to false.
                                                                                if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                    CheckBox checkbox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                    checkbox.setChecked(true);
                                                                                    if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        // Priced parent choice: only MaxSize limits it, with
                                                                                        // "0" meaning no limit.
                                                                                        if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                            if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                break selection;
                                                                                            }
                                                                                            checkbox.setChecked(false);
                                                                                        } else {
                                                                                            // Free parent choice: also limited by FreeOptions,
                                                                                            // with the same && and || precedence as a direct
                                                                                            // tap, so MaxSize "0" admits it.
                                                                                            int countprice = 0;
                                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                    countprice = countprice + 1;
                                                                                                }
                                                                                            }
                                                                                            if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                break selection;
                                                                                            }
                                                                                            checkbox.setChecked(false);
                                                                                            // While MaxSize still has room, the message names
                                                                                            // the free limit; otherwise execution reaches the
                                                                                            // min and max message after the branches.
                                                                                            if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                Toast.makeText(FoodOrderingCategeryItemDetails.this, android.support.v4.media.b_2.a("This Option allows Only ").append(data1.freeOptions).append(" choices").toString(), Toast.LENGTH_LONG).show();
                                                                                                valid = false;
                                                                                                break selection;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                            choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                            break selection;
                                                                                        }
                                                                                        checkbox.setChecked(false);
                                                                                    }
                                                                                    // Reached when a limit refused the checkbox parent
                                                                                    // and no free-limit message was shown.
                                                                                    Toast.makeText(FoodOrderingCategeryItemDetails.this, "This Option allows  between " + data1.minSize + " and " + data1.maxSize + " choices", Toast.LENGTH_LONG).show();
                                                                                    valid = false;
                                                                                } else {
                                                                                    // Radio or other parent: its button in the parent
                                                                                    // row is checked and an entry added, with no limit
                                                                                    // check.
                                                                                    RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                    r.setChecked(true);
                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                }
                                                                            }
                                                                            // Clears shouldFocus on every text add-on so the
                                                                            // redraw below does not move focus into an older
                                                                            // field.
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).editText != null) {
                                                                                    addonOptions.get(i).shouldFocus = false;
                                                                                }
                                                                            }
                                                                            // Redraw so the parent row shows its new state.
                                                                            adapter.notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                    // The text add-on is stored only when the parent was
                                                                    // already selected or could be selected. If the
                                                                    // parent was refused, the typed text stays in the
                                                                    // field but is not stored.
                                                                    if (valid) {
                                                                        // New add-on for the typed text: price "0.00", this
                                                                        // EditText as its control, and the parent option and
                                                                        // choice ids used later to clear it.
                                                                        OptionItem option = new OptionItem(data.subSelectionType, data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, "", edt2.getText().toString().trim(), "", "0.00", edt2, true, true);
                                                                        addonOptions.add(option);
                                                                    }
                                                                    modifyFullOptionString();
                                                                }
                                                            } else {
                                                                // Empty text removes this child option's enabled
                                                                // text add-ons. Disabled ones are left to the loop
                                                                // that disabled them and removes them itself.
                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                    if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId) && addonOptions.get(i).optionId.equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null && addonOptions.get(i).enabled) {
                                                                        addonOptions.remove(i);
                                                                        i--;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Restores the text and points the stored entry at
                                                    // the new EditText. If the entry still has
                                                    // shouldFocus set, focus returns to the field, so
                                                    // typing can continue after the list redraws.
                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                        if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId) && addonOptions.get(i).optionId.equalsIgnoreCase(data.subOptionId) && addonOptions.get(i).editText != null && !addonOptions.get(i).choiceName.equalsIgnoreCase("")) {
                                                            edt2.setText(addonOptions.get(i).choiceName);
                                                            addonOptions.get(i).editText = edt2;
                                                            if (addonOptions.get(i).shouldFocus) {
                                                                edt2.requestFocus();
                                                            }
                                                        }
                                                    }
                                                    return view;
                                                }
                                            };
                                            // Text field row under the child option header.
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
                                                    // Dropdown child: a "Select One" entry always comes
                                                    // first, even with a single choice. Each entry
                                                    // carries its own spinner so the add-on listeners
                                                    // can recognise dropdown entries. The row itself is
                                                    // built only at the last child choice.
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
                                                    // check says when to build a row: for every
                                                    // non-dropdown child choice, and for a dropdown only
                                                    // at its last child choice.
                                                    if (check) {
                                                        // Row data for a child choice: the parent option and
                                                        // choice ids, the child option's id and name, this
                                                        // child choice's fields, and the collected dropdown
                                                        // entries.
                                                        final OptionData choicelistData = new OptionData(optionID, choice_ID, Options_ID_Choice, Options_Name_Choice, choiceID_ChoceList,
                                                                choiceName_ChoceList, choiceQunty_ChoceList, choice_quantity, optionID_ChoceList, orderlist_ID_ChoceList,
                                                                choice_price_ChoceList, childItems, tf, fonsize, OptionBGcolor, OptionTextColor, false);
                                                        // Child choice renderer. The selection type and the
                                                        // tint colour come from the child option's header
                                                        // row data; the name, price, ids and colours for the
                                                        // other views come from this row's data.
                                                        RowRenderer childChoice_Renderer = new RowRenderer() {
                                                            @Override
                                                            public View render(OptionRow optionRow) {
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
                                                                    // Only the exact text "0.0" hides the price here;
                                                                    // "0" or "0.00" is still shown as "$0.00".
                                                                    if (!(_price.equalsIgnoreCase("0.0"))) {
                                                                        Price.setVisibility(View.VISIBLE);
                                                                        StringBuilder builder = new StringBuilder().append("$");
                                                                        TextFormatter.setFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                                                    } else {
                                                                        Price.setText(android.support.v4.media.b_2.a("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                                        Price.setVisibility(View.INVISIBLE);
                                                                    }
                                                                    // Restores a tick from a checked add-on with the
                                                                    // same choice option id and choice id, and points
                                                                    // that add-on at the new checkbox.
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).choiceOptionId.equalsIgnoreCase(data.subChoiceOptionId) && addonOptions.get(i).choiceId.equalsIgnoreCase(data.subChoiceId) && addonOptions.get(i).checkBox != null && addonOptions.get(i).checkBox.isChecked()) {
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
                                                                    // Tick: first makes sure the parent choice is
                                                                    // selected, selecting it under the usual limits if
                                                                    // needed, then applies this child option's own
                                                                    // MaxSize. Untick: removes the matching add-ons.
                                                                    checkbox.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            final CheckBox childrb = (CheckBox) v;
                                                                            if (childrb.isChecked()) {
                                                                                boolean check = false;
                                                                                for (int g = 0; g < choiceItems.size(); g++) {
                                                                                    if (choiceItems.get(g).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                        check = true;
                                                                                    }
                                                                                }
                                                                                boolean valid;
                                                                                // The parent is selected automatically only when it
                                                                                // is missing from choiceItems and is the choice this
                                                                                // row was built under. In every other case valid is
                                                                                // true and only the child limit applies.
                                                                                if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    OptionData data1 = (OptionData) row2.data;
                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                        if (choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                            choiceItems.get(i).radioButton.setChecked(false);
                                                                                            if (choiceItems.get(i).hasChildren) {
                                                                                                for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                    if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                                                        // Same parent limits as in the text field path; each
                                                                                        // refusal unticks the parent box, shows a message
                                                                                        // and leaves valid false.
                                                                                        if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                            CheckBox parentBox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                            parentBox.setChecked(true);
                                                                                            StringBuilder builder1;
                                                                                            if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                                    if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                        valid = true;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    parentBox.setChecked(false);
                                                                                                    builder1 = new StringBuilder();
                                                                                                } else {
                                                                                                    int countprice = 0;
                                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                        if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                            countprice = countprice + 1;
                                                                                                        }
                                                                                                    }
                                                                                                    if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                        valid = true;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    parentBox.setChecked(false);
                                                                                                    if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(android.support.v4.media.b_2.a("This Option allows Only "), data1.freeOptions, " choices"), fontStyle);
                                                                                                        valid = false;
                                                                                                        break selection;
                                                                                                    }
                                                                                                    builder1 = new StringBuilder();
                                                                                                }
                                                                                                // Both refusals in the free branch that have not
                                                                                                // already shown a message continue the text here.
                                                                                                // The no-free branch creates its own builder, and
                                                                                                // all of them then add the min and max values.
                                                                                                builder1.append("This Option allows  between ");
                                                                                            } else {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, parentBox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                parentBox.setChecked(false);
                                                                                                builder1 = android.support.v4.media.b_2.a("This Option allows  between ");
                                                                                            }
                                                                                            builder1.append(data1.minSize);
                                                                                            builder1.append(" and ");
                                                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                            valid = false;
                                                                                        } else {
                                                                                            // Radio or other parent: checked and added with no
                                                                                            // limit check.
                                                                                            RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                            r.setChecked(true);
                                                                                            choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                            valid = true;
                                                                                        }
                                                                                    }
                                                                                    adapter.notifyDataSetChanged();
                                                                                } else {
                                                                                    valid = true;
                                                                                }
                                                                                // A refused parent also refuses the child tick,
                                                                                // which is undone.
                                                                                if (!valid) {
                                                                                    childrb.setChecked(false);
                                                                                    return;
                                                                                }
                                                                                // childQuantity counts the checkbox add-ons already
                                                                                // stored for this child option.
                                                                                int childQuantity = 0;
                                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                                    if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId) && addonOptions.get(i).optionName.equalsIgnoreCase(data.subOptionName) && addonOptions.get(i).checkBox != null) {
                                                                                        childQuantity = childQuantity + 1;
                                                                                    }
                                                                                }
                                                                                // Child checkboxes are limited per sub-option by the
                                                                                // header's MaxSize, where "0" or "" means unlimited. The
                                                                                // count matches on parent option id and sub-option
                                                                                // name. For example, with MaxSize 2, a third tick is
                                                                                // undone and a toast is shown.
                                                                                if (!header.subMaxSize.equalsIgnoreCase("0") && !header.subMaxSize.equalsIgnoreCase("") && childQuantity >= Integer.parseInt(header.subMaxSize)) {
                                                                                    childrb.setChecked(false);
                                                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(android.support.v4.media.b_2.a("This Option allows  between ").append(header.subMinSize).append(" and "), header.subMaxSize, " choices"), fontStyle);
                                                                                    return;
                                                                                }
                                                                                childrb.setChecked(true);
                                                                                // The add-on holds the parent option and choice, the
                                                                                // child option and choice fields, the price and this
                                                                                // checkbox.
                                                                                OptionItem option = new OptionItem(data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, data.subChoiceId, data.subChoiceName, data.subChoiceQuantity, data.subChoicesQuantity, data.subChoiceOptionId, data.subOrderListId, data.subPrice, childrb, true);
                                                                                addonOptions.add(option);
                                                                            } else {
                                                                                // Untick removes the add-ons of this parent option
                                                                                // with this child choice id, unchecking each stored
                                                                                // box first.
                                                                                for (int i = 0; i < addonOptions.size(); i++) {
                                                                                    if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId) && addonOptions.get(i).choiceId.equalsIgnoreCase(data.subChoiceId)) {
                                                                                        addonOptions.get(i).checkBox.setChecked(false);
                                                                                        addonOptions.remove(i);
                                                                                    }
                                                                                }
                                                                            }
                                                                            // modifyFullOptionString runs after every tick or
                                                                            // untick, whether the tick was accepted or not.
                                                                            modifyFullOptionString();
                                                                        }
                                                                    });
                                                                } else if (header.subSelectionType.equalsIgnoreCase("Dropdown")) {
                                                                    // Child dropdown: one spinner lists all child
                                                                    // choices of the child option.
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
                                                                    // Restores the spinner position from a stored
                                                                    // spinner add-on whose choice option id and choice
                                                                    // id match an entry in the list.
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).spinner != null) {
                                                                            for (int t = 0; t < data.subDropdownChoices.size(); t++) {
                                                                                if (addonOptions.get(i).choiceOptionId.equalsIgnoreCase(data.subDropdownChoices.get(t).choiceOptionId) && addonOptions.get(i).choiceId.equalsIgnoreCase(data.subDropdownChoices.get(t).choiceId)) {
                                                                                    spinner2.setSelection(t);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Each pick first removes the child option's earlier
                                                                    // dropdown add-ons, then adds the picked entry
                                                                    // unless it is "Select One". valid starts as false,
                                                                    // so a refused parent leaves the pick unstored.
                                                                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                        @Override
                                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                            boolean valid = false;
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).choiceOptionId.equalsIgnoreCase(data.subChoiceOptionId)) {
                                                                                    if (addonOptions.get(i).spinner != null) {
                                                                                        addonOptions.remove(i);
                                                                                    }
                                                                                }
                                                                            }
                                                                            if (!data.subDropdownChoices.get(position).choiceName.equalsIgnoreCase("Select One")) {
                                                                                boolean check = false;
                                                                                for (int g = 0; g < choiceItems.size(); g++) {
                                                                                    if (choiceItems.get(g).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                        check = true;
                                                                                    }
                                                                                }
                                                                                // Same automatic selection of the parent choice as
                                                                                // in the checkbox path.
                                                                                if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    OptionData data1 = (OptionData) row2.data;
                                                                                    for (int i = 0; i < choiceItems.size(); i++) {
                                                                                        if (choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                            choiceItems.get(i).radioButton.setChecked(false);
                                                                                            if (choiceItems.get(i).hasChildren) {
                                                                                                for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                    if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                                    // Priced parent: refused once the option already has
                                                                                                    // MaxSize checkbox entries, unless MaxSize is "0".
                                                                                                    if (count >= Integer.parseInt(data1.maxSize) && !data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                        checkbox.setChecked(false);
                                                                                                        StringBuilder builder1 = android.support.v4.media.b_2.a("This Option allows  between ");
                                                                                                        builder1.append(data1.minSize);
                                                                                                        builder1.append(" and ");
                                                                                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                                        break selection;
                                                                                                    }
                                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                int countprice = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                        countprice = countprice + 1;
                                                                                                    }
                                                                                                }
                                                                                                // Free parent: accepted when it is under both the
                                                                                                // free count and the max count, or whenever MaxSize
                                                                                                // is "0".
                                                                                                if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                checkbox.setChecked(false);
                                                                                                if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(android.support.v4.media.b_2.a("This Option allows Only "), data1.freeOptions, " choices"), fontStyle);
                                                                                                    break selection;
                                                                                                }
                                                                                            } else {
                                                                                                int count = 0;
                                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                        count = count + 1;
                                                                                                    }
                                                                                                }
                                                                                                if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                    valid = true;
                                                                                                    break selection;
                                                                                                }
                                                                                                checkbox.setChecked(false);
                                                                                            }
                                                                                            StringBuilder builder1 = android.support.v4.media.b_2.a("This Option allows  between ");
                                                                                            builder1.append(data1.minSize);
                                                                                            builder1.append(" and ");
                                                                                            ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                        } else {
                                                                                            // Radio or other parent: checked and added with no
                                                                                            // limit check.
                                                                                            RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                            r.setChecked(true);
                                                                                            choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                            valid = true;
                                                                                        }
                                                                                    }
                                                                                    adapter.notifyDataSetChanged();
                                                                                } else {
                                                                                    valid = true;
                                                                                }
                                                                                // The picked list entry itself is stored as the
                                                                                // add-on, with its own spinner and ids.
                                                                                if (valid) {
                                                                                    addonOptions.add(data.subDropdownChoices.get(position));
                                                                                }
                                                                            }
                                                                            modifyFullOptionString();
                                                                        }

                                                                        @Override
                                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                                        }
                                                                    });
                                                                } else {
                                                                    // Child radio buttons, for any child selection type
                                                                    // other than CheckBoxes and Dropdown.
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
                                                                    // Only the exact text "0.0" hides the price.
                                                                    if (!(_price.equalsIgnoreCase("0.0"))) {
                                                                        Price.setVisibility(View.VISIBLE);
                                                                        StringBuilder builder = new StringBuilder().append("$");
                                                                        TextFormatter.setFormatted("%.02f", new Object[]{Double.valueOf(_price)}, builder, Price);
                                                                    } else {
                                                                        Price.setText(android.support.v4.media.b_2.a("$").append(String.format("%.02f", Double.valueOf(_price))).toString());
                                                                        Price.setVisibility(View.INVISIBLE);
                                                                    }
                                                                    RadiobtnText2.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            radio.performClick();
                                                                        }
                                                                    });
                                                                    // Restores the checked state from a checked radio
                                                                    // add-on with the same choice option id and choice
                                                                    // id, and points that add-on at the new button.
                                                                    for (int i = 0; i < addonOptions.size(); i++) {
                                                                        if (addonOptions.get(i).choiceOptionId.equalsIgnoreCase(data.subChoiceOptionId) && addonOptions.get(i).choiceId.equalsIgnoreCase(data.subChoiceId) && addonOptions.get(i).radioButton != null && addonOptions.get(i).radioButton.isChecked()) {
                                                                            radio.setChecked(true);
                                                                            addonOptions.get(i).radioButton = radio;
                                                                        }
                                                                    }
                                                                    // Selecting first unchecks and removes radio add-ons
                                                                    // with the same parent option id and child option
                                                                    // name, so an earlier pick in this child option is
                                                                    // replaced. The parent choice is then ensured as in
                                                                    // the other paths, and finally this button is
                                                                    // checked and stored.
                                                                    radio.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            final RadioButton rb = (RadioButton) v;
                                                                            for (int i = 0; i < addonOptions.size(); i++) {
                                                                                if (addonOptions.get(i).parentOptionId.equalsIgnoreCase(data.optionId)) {
                                                                                    if (addonOptions.get(i).optionName.equalsIgnoreCase(data.subOptionName)) {
                                                                                        if (addonOptions.get(i).radioButton != null) {
                                                                                            addonOptions.get(i).radioButton.setChecked(false);
                                                                                            addonOptions.remove(i);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // check records whether the parent choice is already
                                                                            // selected.
                                                                            boolean check = false;
                                                                            for (int g = 0; g < choiceItems.size(); g++) {
                                                                                if (choiceItems.get(g).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    check = true;
                                                                                }
                                                                            }
                                                                            boolean valid;
                                                                            if (!check && ((OptionData) row2.data).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                OptionData data1 = (OptionData) row2.data;
                                                                                for (int i = 0; i < choiceItems.size(); i++) {
                                                                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(data.optionId) && choiceItems.get(i).radioButton != null) {
                                                                                        choiceItems.get(i).radioButton.setChecked(false);
                                                                                        if (choiceItems.get(i).hasChildren) {
                                                                                            for (int k = 0; k < addonOptions.size(); k++) {
                                                                                                if (addonOptions.get(k).parentChoiceId.equalsIgnoreCase(choiceItems.get(i).choiceId)) {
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
                                                                                // Checkbox parent: ticked in its row, then checked
                                                                                // against MaxSize and FreeOptions; each refusal
                                                                                // unticks it, shows a message and sets valid to
                                                                                // false.
                                                                                if (data1.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                    CheckBox checkbox = row2.getView().findViewById(R.id.Checkboxitem2);
                                                                                    checkbox.setChecked(true);
                                                                                    StringBuilder builder1;
                                                                                    if (!data1.freeOptions.equalsIgnoreCase("0") && !data1.freeOptions.equalsIgnoreCase("")) {
                                                                                        int count = 0;
                                                                                        for (int i = 0; i < choiceItems.size(); i++) {
                                                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (!data1.price.equalsIgnoreCase("0") && !data1.price.equalsIgnoreCase("0.0") && !data1.price.equalsIgnoreCase("0.00")) {
                                                                                            if (count >= Integer.parseInt(data1.maxSize) && !data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                checkbox.setChecked(false);
                                                                                                builder1 = android.support.v4.media.b_2.a("This Option allows  between ");
                                                                                                builder1.append(data1.minSize);
                                                                                                builder1.append(" and ");
                                                                                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, UrlBuilder.concat(builder1, data1.maxSize, " choices"), fontStyle);
                                                                                                valid = false;
                                                                                            } else {
                                                                                                choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                valid = true;
                                                                                            }
                                                                                        } else {
                                                                                            int countprice = 0;
                                                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null && choiceItems.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                    countprice = countprice + 1;
                                                                                                }
                                                                                            }
                                                                                            if (countprice < Integer.parseInt(data1.freeOptions) && count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                                choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
                                                                                                valid = true;
                                                                                            } else {
                                                                                                checkbox.setChecked(false);
                                                                                                // While MaxSize still has room the message names the
                                                                                                // free limit; otherwise it names the min and max
                                                                                                // range.
                                                                                                String limit;
                                                                                                if (count < Integer.parseInt(data1.maxSize)) {
                                                                                                    builder1 = android.support.v4.media.b_2.a("This Option allows Only ");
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
                                                                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(data1.optionId) && choiceItems.get(i).checkBox != null) {
                                                                                                count = count + 1;
                                                                                            }
                                                                                        }
                                                                                        if (count < Integer.parseInt(data1.maxSize) || data1.maxSize.equalsIgnoreCase("0")) {
                                                                                            choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, checkbox, quan, para, true));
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
                                                                                    // Radio or other parent: checked and added with no
                                                                                    // limit check.
                                                                                    RadioButton r = row2.getView().findViewById(R.id.RadioButton2);
                                                                                    r.setChecked(true);
                                                                                    choiceItems.add(new ChoiceItem(data1.optionName, data1.choicesQuantity, data1.choicesSelection, data1.freeOptions, data1.maxSize, data1.minSize, data1.selectionType, data1.optionQuantity, data1.quantitySelection, data1.choiceActive, data1.childChoiceId, data1.childExist, data1.childOptionId, data1.choiceId, data1.choiceName, data1.choiceQuantity, data1.choicesOrder, data1.optionId, data1.orderListId, data1.price, data1.quantity, r, quan, para, true));
                                                                                    valid = true;
                                                                                }
                                                                                adapter.notifyDataSetChanged();
                                                                            } else {
                                                                                valid = true;
                                                                            }
                                                                            // Accepted: the child radio is checked, stored as an
                                                                            // add-on, and modifyFullOptionString runs. Refused:
                                                                            // the button is unchecked.
                                                                            if (valid) {
                                                                                rb.setChecked(true);
                                                                                OptionItem option = new OptionItem(data.optionId, data.parentChoiceId, data.subOptionId, data.subOptionName, data.subChoiceId, data.subChoiceName, data.subChoiceQuantity, data.subChoicesQuantity, data.subChoiceOptionId, data.subOrderListId, data.subPrice, rb, true);
                                                                                addonOptions.add(option);
                                                                                modifyFullOptionString();
                                                                            } else {
                                                                                rb.setChecked(false);
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                return view;
                                                            }
                                                        };
                                                        // Child choice row under the child option header.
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
                // The options section is shown only when at least one row was built.
                if (items.size() == 0) {
                    optionsRow.setVisibility(View.GONE);
                } else {
                    optionsRow.setVisibility(View.VISIBLE);
                }
                // The progress indicator is dismissed on this path, as on the empty and error
                // paths.
                AppController.dismissProgressHud();
                // The adapter is created after every row exists. The renderers and listeners built
                // above read the adapter field only when they run, so they use this instance.
                adapter = new OptionsAdapter(items);
                listView.setAdapter(adapter);
                // A tap calls toggle on the tapped row from the adapter's visibleRows, then
                // refreshes through VisibleRowsUpdater.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        adapter.visibleRows.get(i).toggle();
                        adapter.new VisibleRowsUpdater().update();
                    }
                });
            }
        } catch (Exception ex) {
            // A failure while building hides the options, replaces the adapter with one over a new
            // empty list and dismisses the progress indicator. Rows already added to items stay in
            // that list.
            ex.printStackTrace();
            optionsRow.setVisibility(View.GONE);
            adapter = new OptionsAdapter(new ArrayList<OptionRow>());
            listView.setAdapter(adapter);
            AppController.dismissProgressHud();
        }
    }


}
