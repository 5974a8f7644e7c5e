/*
 * Shows one menu item's detail screen in a ListActivity, with an inflated header (name,
 * description, badges, variation spinner, photo) and footer (price, quantity steppers,
 * instructions, recipe, video and Add buttons) around the list. onCreate first fills many String
 * fields from one of two sources. A saved Bundle also pushes each saved selection list back into
 * MenuDataStore's static slots; otherwise the launching Intent and MenuDataStore's current lists
 * are used, and several SharedPreferences files then override the style values. It styles the
 * views from those strings and wires the network-gated buttons. When keyForm is "Order" it loads
 * the existing cart line at orderPosition, so the screen edits that line rather than pricing a new
 * item. Quantity taps recompute itemCostView from basePrice and perUnitTotal and sync the matching
 * cartDatabase row, and the Add button validates required choices before it starts ProgressTask.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.CartItem;
import app.menu.TextSuffixSaver;
import app.menu.AppSettings;
import app.menu.TextAppender;
import app.menu.DecimalFormatFactory;
import app.menu.ProgressHudHelper;
import app.menu.ReportEntry;
import app.menu.MenuDataStore;
import app.menu.StoredValue;
import app.menu.AnimationHelper;
import app.menu.TextViewMatcher;
import app.menu.StatusBarColorizer;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import app.menu2.FoodItemAdapter;

import app.cart.ThemeSettings;
import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import offers.db.BogoOfferDbHelper;
import app.mapui.LoadingDialog;
import cartdb.CartEntry;
import cartoffers.OfferEntry;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import text.UrlBuilder;
import text.HtmlFontBuilder;
import format.TextFormatter;
import options.OptionsAdapter;
import app.widget.OptionRow;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.MenuItem2;

import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All of the screen's state lives in public fields, so each listener created in onCreate reads the
 * values current at tap time rather than values captured when the listener was built. Implementing
 * FoodItemAdapter.ItemSelectListener lets this activity be passed wherever that adapter expects a
 * listener of that type.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {
    /**
     * Static, so its contents outlive any one activity and are shared by every instance. The Add
     * handler treats an empty list as an item with no variations and skips the childDisplay
     * checks. A non-empty list requires a chosen variation before ProgressTask may start.
     */
    public static ArrayList<ThemeSettings> variationOptions = new ArrayList<>();
    public String buttonFontStyle;
    /**
     * "true" hides the Add button and shows a dine-in notice, and "false" shows the button; null
     * or any other text leaves the button as the layout defines it.
     */
    public String viewOnly;
    public String headerVisible;
    public TextView categoryNameView;
    public LinearLayout perUnitQtyLayout;
    public String headerBarColor;
    public TextView categoryDescView;
    public String buttonFontWeight;
    public TextView itemCostView;
    public TextView shippingPriceView;
    public String headerFontSize;
    public TextView quantityView;
    public String headerFontStyle;
    public TextView categoryNameIdView;
    public String headerFontWeight;
    public TextView optionsTextView;
    public String userId;
    public TableRow optionsRow;
    /**
     * Holds exactly one map, extraNotes, in both the new-item path and the edit path.
     */
    public ArrayList<HashMap<String, String>> selectedItemMapList;
    public String companyName;
    public ImageView cartIcon;
    public String firstName;
    public ImageView backButton;
    public String lastName;
    public ImageView cartImageView;
    public String userEmail;
    public Button addButton;
    public String addressId;
    public Button plusButton;
    public String machineMenuPrice;
    public String employeeUserId;
    public Button minusButton;
    public String orderQuantity;
    public String employeeEmailId;
    public Button seeRecipeButton;
    /**
     * Per-unit count of an existing order line. It is parsed with Integer.parseInt and shown in
     * totalPriceView when keyForm is "Order", so in that case it must be a plain integer string
     * such as "3".
     */
    public String perQuantity;
    public String employeeName;
    public Button seeVideoButton;
    public String employeeAddrId;
    public Button unitQtyMinusButton;
    public String companyId;
    public Button unitQtyPlusButton;
    public String logo;
    public String popularItem;
    public String pageName;
    public String spicyItem;
    public String bgColor;
    public String vegetarian;
    public String foreColour;
    public String glutenFreeItem;
    public String headerTextColor;
    public String rawItem;
    public String timePeriodId;
    public String fontPath;
    public String appId;
    public String keyForm;
    public String itemId;
    public String bogoEdit;
    public String categoryId;
    /**
     * "Shipping" selects loadMenuDetails, and any other value runs the four option and restaurant
     * loaders. It comes from the ORDERTYPE preference, with "Dummy" as the default, on a fresh
     * start, or from the bundle on restore. It must not be null by the time the loader choice is
     * made, because equalsIgnoreCase is called on it.
     */
    public String orderType;
    public String categoryName;
    /**
     * Currency prefix placed before every price shown in itemCostView. It defaults to "$" when
     * RestaurantCurrency holds no value, and it also picks which contact number the 50-unit dialog
     * shows.
     */
    public String currency2;
    public String buttonHighlightColor;
    public TextView headerTextView;
    public String locationId;
    public String buttonOpacity;
    public TextView cartSizeView;
    public String startTime;
    public String buttonShadowColor;
    public String errorText;
    public String extraText;
    public String endTime;
    public Typeface typeface;
    /**
     * Index of the cart line being edited, taken from the POSITION extra (0 if absent). In the
     * "Order" path every MenuDataStore list and cartStore list is read at this index, so each must
     * hold at least orderPosition + 1 entries.
     */
    public int orderPosition;
    /**
     * Chooses how the main quantity steppers price the item. When it is non-empty and not "Fixed",
     * the per-unit count in totalPriceView is multiplied in as well. When it is null, empty or
     * "Fixed", the price is quantity times basePrice.
     */
    public String deliveryFee;
    public EditText noteEdit;
    public TextView popularTextView;
    public Spinner optionSpinner;
    public String appName;
    public TextView spicyTextView;
    public View dividerView;
    public OptionsAdapter adapter;
    public String buttonTextColor;
    public TextView titleView;
    /**
     * Text of the chosen variation as the Add handler sees it. The value "Select Variation" means
     * nothing has been picked yet, and it blocks the add with a toast.
     */
    public String childDisplay;
    public String tabColor;
    public TextView countView;
    public ListView listView;
    public TextView rawTextView;
    /**
     * Checked together with childDisplay. When variations exist and both are empty, the Add
     * handler re-enables the button and returns without any message.
     */
    public String secondaryVariation;
    public Typeface boldTypeface;
    public ImageView popularImage;
    public Typeface buttonTypeface;
    public ImageView spicyImage;
    /**
     * Cart table helper. The quantity handlers query it by menu id or by key, remove a stale row,
     * and write the recomputed line total back through it.
     */
    public BogoOfferDbHelper cartDatabase;
    public String headerFontPath;
    public ImageView headerImage;
    public String buttonFontPath;
    public ImageView footerImage;
    public String logoVisible;
    public ImageView rawImage;
    public String titleVisible;
    public String reorder;
    public String itemDescription;
    /**
     * Used to read and add to the cart's parallel lists (prices, titles, description items, codes,
     * remarks, urls and the rest). A new instance is created at the start of onCreate and again
     * just before the cart badge total is summed.
     */
    public MenuDataStore cartStore;
    public String description;
    public String fontSize;
    public String itemPrice;
    public String fontStyle;
    public String thumbnailUrl;
    public List<CartItem> addonList;
    public TextView perUnitQtyText;
    public String fontWeight;
    public String recipeExist;
    public List<String> choiceNames;
    public TextView totalPriceView;
    public String buttonFontSize;
    public String videoLinkUrl;
    /**
     * Final alias of the activity, so anonymous listeners can hand a Context to Glide, dialogs and
     * toasts without spelling out the outer-class reference.
     */
    public final Context context = this;
    public List<OptionRow> items = new ArrayList<>();
    /**
     * Option groups whose name values start nameGroupsList on each Add click, before the choice
     * option ids are appended after them.
     */
    public ArrayList<MenuItem2> optionGroups = new ArrayList<>();
    /**
     * Choice entries walked by the Add validation. It reads optionId, choiceId, displayType,
     * minOptions, quantityEnabled, quantityCount, count, path and selected from each entry, and it
     * groups entries by equal optionId, ignoring case, to count or sum them.
     */
    public ArrayList<OptionItem2> choiceItems = new ArrayList<>();
    /**
     * Entries whose optionId is compared with a menuEntries row's OptionId. Each match marks that
     * row as having content and, unless its MinSize is "0", counts towards the row's minimum.
     */
    public ArrayList<OptionItem> addonOptions = new ArrayList<>();
    /**
     * String maps describing options that hang under a chosen choice. The validation needs the
     * keys OptionId1, ChoiceId1, OptionId, MinSize, MultipleSelections and OptionName in every row
     * it matches, and MinSize must parse as an integer.
     */
    public ArrayList<HashMap<String, String>> menuEntries = new ArrayList<>();
    public HashMap<String, MenuItem2> choiceMapNew = new HashMap<>();
    /**
     * Filled on a fresh start from the store's prices, titles and description items, each as a new
     * ArrayList copy, so later changes to the store's lists do not show up in these fields.
     */
    public ArrayList<String> cartItemIds = new ArrayList<>();
    public ArrayList<String> cartPrices = new ArrayList<>();
    public ArrayList<String> cartQuantities = new ArrayList<>();
    public ArrayList<String> choiceKeys = new ArrayList<>();
    public ArrayList<String> orderLines = new ArrayList<>();
    /**
     * Only its size is read here. When the shown price is zero, an empty list produces the "not
     * selectable" toast, and a non-empty list produces the toast asking for an option with
     * pricing.
     */
    public ArrayList<HashMap<String, String>> cartRows = new ArrayList<>();
    public HashMap<String, List<CartItem>> labelGroups = new HashMap<>();
    /**
     * Unit price that every stepper calculation multiplies. A new item sets it to the parsed menu
     * price plus its starting 0.0, so "5.00" gives 5.0. An edited line instead parses it from
     * cartStore.getUrl at orderPosition.
     */
    public double basePrice;
    /**
     * Quantity times basePrice, cached when a per-unit count applies. The unit steppers multiply
     * it by the per-unit count, and they substitute basePrice while it is still 0.0.
     */
    public double perUnitTotal;
    /**
     * Ids that must all be present in nameGroupsList (tested with containsAll) before a priced
     * item can be added. An empty list passes at once, but a null list would make containsAll
     * throw.
     */
    public List<String> checkedIds;
    /**
     * Cleared and rebuilt on every Add click from option group names and choice option ids.
     * Duplicates do no harm, because only containsAll is asked of it.
     */
    public List<String> nameGroupsList = new ArrayList<>();
    public HashMap<String, String> nameGroupsNew;
    public HashMap<String, ArrayList<OptionItem2>> grandparentChoiceMapNew;
    public HashMap<String, ArrayList<HashMap<String, String>>> parentChoiceMapNew;
    public HashMap<String, ArrayList<OptionItem>> childChoiceMapNew;
    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> childChoicesNew;
    /**
     * Detail row for the item, with the keys MenuId, CategoryId, Price0, ThumbnailURL, RecipeExist
     * and VideoLinkURL. A new item fills it from the intent values, and an edited line copies it
     * from MenuDataStore's detail rows.
     */
    public HashMap<String, String> extraNotes = new HashMap<>();
    public HashMap<String, ArrayList<CartItem>> grandparentChoiceMap;
    public HashMap<String, ThemeSettings> variationMap;
    public HashMap<String, ArrayList<StoredValue>> parentChoiceMap;
    public HashMap<String, ArrayList<ReportEntry>> childChoiceMap;
    public ArrayList<HashMap<String, String>> selectedItemsList;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> selectedGrandparentChoices;
    public ArrayList<HashMap<String, ThemeSettings>> selectedVariations;
    public ArrayList<HashMap<String, ArrayList<StoredValue>>> selectedParentChoices;
    public ArrayList<HashMap<String, ArrayList<ReportEntry>>> selectedChildChoices;
    /**
     * Per-line summary rows. On restore they are written back into MenuDataStore slot by slot, and
     * on a fresh start they are taken from the store as its getter returns them.
     */
    public ArrayList<HashMap<String, String>> optionsChoicesStrings;
    public ArrayList<HashMap<String, List<CartItem>>> optionsChoices;
    public ArrayList<List<CartItem>> selectedChoices;
    public ArrayList<List<String>> selectedChoiceIds;
    public ArrayList<List<String>> selectedOptionIds;
    public ArrayList<CartEntry> offerItems = new ArrayList<>();
    public List<OfferEntry> discountItems = new ArrayList<>();
    public List<String> selectedIds;
    /**
     * Read right after computeItemPrice in the main quantity handlers and written to the cart row
     * through updateItemTotal as a two-decimal string. For example, 12.5 becomes "12.50".
     */
    public double totalPrice;

    /**
     * Builds the whole screen in one pass. It fills fields from the bundle or the intent, applies
     * preference styles, inflates and styles the header and footer, wires every listener, loads
     * the existing cart line or prices a new item, starts the data loaders, and finally syncs the
     * shown price with a matching cart row. Fields must be set before the styling code reads them,
     * since most style calls pass those strings to Color.parseColor or call equalsIgnoreCase on
     * them, and a null would throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.category_item_details);

        // Permits every StrictMode check for this thread, so disk or network work done on the main
        // thread while this screen runs is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        cartStore = new MenuDataStore();

        // Opened with the activity as its Context. The same helper serves every cart lookup,
        // removal and total update on this screen.
        cartDatabase = new BogoOfferDbHelper(this);

        Intent intent = getIntent();
        Object tags = MenuDataStore.tags;

        // The bundle is used only when it holds "optionschoicesstring". A recreation whose bundle
        // lacks that key falls back to the intent, exactly like a first start.
        if (savedInstanceState != null && savedInstanceState.containsKey("optionschoicesstring")) {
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
            // Takes the same "Name" value as categoryName. It is the text shown in the title and
            // the item name view, and it is passed to the image screen.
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
            // Quantity fields only apply when editing an existing cart line, which keyForm "Order"
            // marks; every other form leaves them null.
            if (null != keyForm && keyForm.equalsIgnoreCase("Order")) {
                orderQuantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");
            }

            ArrayList<HashMap<String, String>> itemChoicesDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
            // Every saved list read below must exist in the bundle. getSerializable returns null
            // for a missing key, and the size() call that follows would then throw
            // NullPointerException.
            optionsChoicesStrings = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");

            // Writes each saved row back into MenuDataStore at the same index. Slot i of every
            // store list then again describes cart line i, which is the alignment the "Order" path
            // relies on when it reads slot orderPosition.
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

            // The saved option ids feed the store's notes lists, which the edit path later reads
            // back into nameGroupsList.
            selectedOptionIds = (ArrayList<List<String>>) savedInstanceState.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                MenuDataStore.setNotesListAt(i, selectedOptionIds.get(i));
            }

            // Saved special instructions go back through setRowAt. The edit path later reads the
            // row at orderPosition and looks up the text stored under itemId.
            ArrayList<HashMap<String, String>> instructions = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");

            for (int i = 0; i < instructions.size(); i++) {
                MenuDataStore.setRowAt(i, instructions.get(i));
            }

            // Refills the cart lists only when cartStore reports no prices, so a store that still
            // holds data is not appended to a second time. Keep each bundle-key-to-adder pair as
            // written: several names differ (itemName feeds addPrices, itemprice feeds addTitles),
            // and pairing them by name would move data into other lists.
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
            // Fresh start: identity, style and item values all come from the launching intent's
            // extras, and any extra the caller did not supply is null.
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
            // POSITION defaults to 0 when missing, so an "Order" launch without it edits the first
            // cart line.
            orderPosition = intent.getIntExtra("POSITION", 0);
            startTime = intent.getStringExtra("StartTime");
            endTime = intent.getStringExtra("EndTime");
            errorText = intent.getStringExtra("TIMEVALUE");

            recipeExist = intent.getStringExtra("RecipeExist");
            videoLinkUrl = intent.getStringExtra("VideoLinkURL");

            AppSettings.instance();

            // On a fresh start the order type comes from preferences, not from the intent. A
            // missing entry yields "Dummy", which takes the non-shipping loader path.
            SharedPreferences shared = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
            orderType = shared.getString("ORDERTYPE", "Dummy");

            if (null != keyForm && keyForm.equalsIgnoreCase("Order")) {
                orderQuantity = intent.getStringExtra("Quantity");
                perQuantity = intent.getStringExtra("PerQuantity");
            }

            ArrayList<String> prices = cartStore.getPrices();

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

            // Takes the store's current selection lists without wrapping them in new collections,
            // so these fields refer to whatever list objects the store's getters return.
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

        // PageStyles values are read after either branch and overwrite bgColor, fontStyle,
        // foreColour, tabColor, buttonTextColor, buttonFontStyle and headerTextColor, replacing
        // the intent's style extras. Each default is the empty string, which later code treats as
        // "not configured" by testing equalsIgnoreCase("").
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
        // "$" is used when no currency has been stored.
        currency2 = settings1.getString("Currency", "$");

        // appId and companyId are likewise replaced by the Homesettings values, and locationId by
        // the locationid entry of RestaurantName&Icon, whatever the intent carried.
        SharedPreferences shared = getSharedPreferences("Homesettings", MODE_PRIVATE);
        appId = shared.getString("AppId", "");
        companyId = shared.getString("CompanyId", "");

        SharedPreferences shared2 = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = shared2.getString("locationid", "");

        listView = getListView();

        DecimalFormat decimalformat = new DecimalFormat("#.##");

        headerTextView = (TextView) findViewById(R.id.Header);
        // Inflated against the list with attachToRoot set to false, so the header receives list
        // layout params but is only attached by the addHeaderView call further down.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_header, listView, false);
        optionSpinner = (Spinner) header.findViewById(R.id.itemVariationsSpinner);
        dividerView = header.findViewById(R.id.ItemDivider);

        SharedPreferences shared2Colors = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A stored Length of 0 means there is no menu colour scheme. Only a non-zero Length lets
        // OptionBGColor, OptionTextColor and, later, the section bar colours apply.
        int size = (shared2Colors.getInt("Length", 0));
        if (size != 0) {
            String optionBgColor = shared2Colors.getString("OptionBGColor", "");
            String optionTextColor = shared2Colors.getString("OptionTextColor", "");

            // The custom scheme needs both colours. If either is empty, the spinner falls back to
            // a white fill with a black border and arrow. Any non-empty value must be in a format
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            if (!optionBgColor.equalsIgnoreCase("") && !optionTextColor.equalsIgnoreCase("")) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(optionBgColor));
                optionSpinner.setPopupBackgroundDrawable(shape);
                dividerView.setBackgroundColor(Color.parseColor(optionBgColor));

                // The cast assumes the spinner background is a LayerDrawable that holds a
                // GradientDrawable layer shape_id and a BitmapDrawable layer bitmapimg. Any other
                // background fails with ClassCastException.
                LayerDrawable layerDrawable =
                    (LayerDrawable) optionSpinner.getBackground();

                GradientDrawable shape2 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
                shape2.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(optionTextColor));
                shape2.setColor(Color.parseColor(optionBgColor));

                BitmapDrawable bitmapDrawable = (BitmapDrawable) layerDrawable.findDrawableByLayerId(R.id.bitmapimg);
                // MULTIPLY tints the arrow bitmap towards the text colour and keeps its
                // transparent pixels transparent.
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

        // isSelectable is false, so the header does not act as a clickable list row.
        listView.addHeaderView(header, null, false);

        final ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_footer, listView, false);
        itemCostView = (TextView) footer.findViewById(R.id.itemcost);
        shippingPriceView = (TextView) footer.findViewById(R.id.shippingprice);
        quantityView = (TextView) footer.findViewById(R.id.edit_quant);

        LinearLayout totalPriceLayout = (LinearLayout) footer.findViewById(R.id.itemcostlayout);
        // The price row is hidden only when CorporateOrdering is "true" and ShowMenuPrice is not
        // "true". INVISIBLE keeps its space, so the footer layout does not shift. For example,
        // "true" with an empty ShowMenuPrice hides it, while "true" with "true" shows it.
        SharedPreferences preference = getSharedPreferences("CorporateOrdering", MODE_PRIVATE);
        String enabledFlag = preference.getString("CorporateOrdering", "");
        String showMenuPriceFlag = preference.getString("ShowMenuPrice", "");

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

        // Turning off horizontal scrolling and lifting the line cap lets long instructions wrap
        // onto as many lines as they need.
        noteEdit.setHorizontallyScrolling(false);
        noteEdit.setMaxLines(Integer.MAX_VALUE);

        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens. The
        // instructions field then takes focus and asks for the keyboard implicitly.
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
                    // ACTION_MASK strips the pointer-index bits, so ACTION_UP is recognised on
                    // multi-touch events too. Releasing the block there hands scrolling back to
                    // the list once the finger lifts.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                }
                // Returning false leaves the event unconsumed, so the EditText still places its
                // cursor and handles selection itself.
                return false;
            }
        });

        seeRecipeButton = (Button) footer.findViewById(R.id.SeeRecipe);
        seeVideoButton = (Button) footer.findViewById(R.id.SeeVideo);
        addButton = (Button) footer.findViewById(R.id.button1);

        // Visibility changes only when recipeExist has text: "true" shows the button and anything
        // else hides it. A null or empty value leaves the layout default.
        if (!TextUtils.isEmpty(recipeExist)) {
            if (recipeExist.equalsIgnoreCase("true"))
                seeRecipeButton.setVisibility(View.VISIBLE);
            else
                seeRecipeButton.setVisibility(View.GONE);
        }

        // Any non-empty link shows the video button, and a null or empty link leaves the layout
        // default.
        if (!TextUtils.isEmpty(videoLinkUrl)) {
            if (!videoLinkUrl.equalsIgnoreCase(""))
                seeVideoButton.setVisibility(View.VISIBLE);
            else
                seeVideoButton.setVisibility(View.GONE);
        }

        seeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot open several viewers. onResume, or the
                // back key in the offline dialog, enables it again.
                seeVideoButton.setEnabled(false);
                // Internet_Service.isOnline is read at tap time, so the choice between opening the
                // link and showing the offline dialog follows the flag's value at that moment.
                if (Internet_Service.isOnline) {
                    // ACTION_VIEW with the parsed link lets the system choose an app that can open
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLinkUrl));
                    startActivity(intent);
                } else {
                    // Offline: the dialog is shown first, and the listeners are then attached to
                    // whatever LoadingDialog.dialogButton and LoadingDialog.dialog hold at that
                    // point.
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog button acts as a retry. It does nothing while still
                            // offline; once the flag is true it cancels the dialog and opens the
                            // link.
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLinkUrl));
                                startActivity(intent);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Returning true for every key means the dialog consumes all key
                            // events. Only the back key re-enables the button and dismisses the
                            // dialog, so other keys leave it open.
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
                // Disabled until the request settles. Each exit path below (success, empty data,
                // missing description, JSON error, request error or a thrown exception) enables it
                // again.
                seeRecipeButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // A KProgressHUD is created for this request and set up through
                    // ProgressHudHelper before the request is queued.
                    final KProgressHUD progress = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
                    progress.e(1);
                    progress.f = 2;
                    ProgressHudHelper.configureProgress(progress, false, 0.5f);
                    try {
                        AppSettings.instance();
                        // The request body is built by string concatenation, with itemId under the
                        // AppId key and the fixed Category "Recipe". A null itemId becomes the
                        // text "null", and an id containing a double quote makes the JSONObject
                        // constructor throw, which the outer catch handles by re-enabling the
                        // button.
                        String string = "{\"AppId\":" + "\"" + itemId + "\"" + ",\"Category\":\"" + "Recipe" + "\"" + "}";
                        JSONObject jsonVal = new JSONObject(string);
                        // The request takes a code of 1, the endpoint, the body and two anonymous
                        // listeners. The first casts what it receives to JSONObject and parses it;
                        // the second shows a toast with the message of what it receives.
                        q1.o_2 jsObjRequest = new r1.h_2(
                            1,
                            "https://api.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY",
                            jsonVal,
                            new q1.q_2.b_2() {
                                @Override
                                public void a(Object response) {
                                    JSONObject jsonObject = (JSONObject) response;
                                    try {
                                        // getJSONArray throws JSONException when the key is
                                        // absent. That lands in the catch below, which re-enables
                                        // the button and shows an error toast.
                                        JSONArray ordItemArray = jsonObject.getJSONArray("BlogDetailsListByAppId");
                                        // An empty array means there is no recipe, so the button
                                        // is re-enabled and nothing is shown.
                                        if (ordItemArray.length() == 0) {
                                            seeRecipeButton.setEnabled(true);
                                            if (progress != null && progress.b()) {
                                                progress.a();
                                            }
                                            return;
                                        }
                                        String blogDescription = null;
                                        String blogTitle = null;
                                        // blogDescription is reset to "" on every pass, so only
                                        // the last entry decides what is shown. With two entries
                                        // where only the first has a Description, the loop ends
                                        // with an empty description and the handler returns
                                        // without a dialog.
                                        for (int i = 0; i < ordItemArray.length(); i++) {
                                            JSONObject blogObj = ordItemArray.getJSONObject(i);
                                            boolean hasTitle = blogObj.has("Title");
                                            blogDescription = "";
                                            blogTitle = hasTitle && !TextUtils.isEmpty(blogObj.getString("Title"))
                                                ? blogObj.getString("Title") : "";
                                            if (blogObj.has("Description") && !TextUtils.isEmpty(blogObj.getString("Description")))
                                                blogDescription = blogObj.getString("Description");
                                        }
                                        // A missing or empty description shows no dialog, even
                                        // when a title exists.
                                        if (TextUtils.isEmpty(blogDescription)) {
                                            seeRecipeButton.setEnabled(true);
                                            progress.a();
                                            return;
                                        }
                                        try {
                                            // The WebView is built from the activity context and
                                            // uses SINGLE_COLUMN layout, so the HTML reflows to
                                            // the dialog width. loadDataWithBaseURL renders the
                                            // description as utf-8 HTML with an empty base URL.
                                            WebView wv = new WebView(context);
                                            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                            wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                                            wv.loadDataWithBaseURL("", blogDescription,
                                                "text/html", "utf-8", "");
                                            // The dialog is cancelable, so back or a tap outside
                                            // closes it. The button is re-enabled as soon as show
                                            // returns, not when the dialog closes.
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
                                        progress.a();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        seeRecipeButton.setEnabled(true);
                                        ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Error: " + e
                                            .getMessage(), fontStyle);
                                        if (progress != null && progress.b()) {
                                            progress.a();
                                        }
                                    }
                                }
                            },
                            new q1.q_2.a_2() {
                                @Override
                                public void a(q1.t_2 error) {
                                    seeRecipeButton.setEnabled(true);
                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, error
                                        .getMessage(), fontStyle);
                                    if (progress != null && progress.b()) {
                                        progress.a();
                                    }
                                }
                            });
                        jsObjRequest.u = new q1.f_2(0, 1, 1.0f);
                        // Queued on the shared AppController queue. The listeners run later, so
                        // the button stays disabled until one of them re-enables it.
                        AppController.getInstance().addToRequestQueue(jsObjRequest);
                    } catch (Exception exception) {
                        seeRecipeButton.setEnabled(true);
                        if (progress.b()) {
                            progress.a();
                        }
                        exception.printStackTrace();
                    }
                } else {
                    // The offline path repeats the same request inside the dialog's retry button,
                    // so any change to the online request has to be mirrored here.
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isOnline) {
                                LoadingDialog.dialog.cancel();
                                // Each retry builds its own KProgressHUD, separate from any
                                // created on an earlier tap.
                                final KProgressHUD progress = new KProgressHUD(FoodOrderingCategeryItemDetails.this);
                                progress.e(1);
                                progress.f = 2;
                                ProgressHudHelper.configureProgress(progress, false, 0.5f);
                                try {
                                    AppSettings.instance();
                                    String string = "{\"AppId\":" + "\"" + itemId + "\"" + ",\"Category\":\"" + "Recipe" + "\"" + "}";
                                    JSONObject jsonVal = new JSONObject(string);
                                    q1.o_2 jsObjRequest = new r1.h_2(
                                        1,
                                        "https://api.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY",
                                        jsonVal,
                                        new q1.q_2.b_2() {
                                            @Override
                                            public void a(Object response) {
                                                JSONObject jsonObject = (JSONObject) response;
                                                try {
                                                    JSONArray ordItemArray = jsonObject.getJSONArray("BlogDetailsListByAppId");
                                                    if (ordItemArray.length() == 0) {
                                                        seeRecipeButton.setEnabled(true);
                                                        if (progress != null && progress.b()) {
                                                            progress.a();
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
                                                        progress.a();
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
                                                    progress.a();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    seeRecipeButton.setEnabled(true);
                                                    ToastHelper.show(FoodOrderingCategeryItemDetails.this, "Error: " + e
                                                        .getMessage(), fontStyle);
                                                    if (progress != null && progress.b()) {
                                                        progress.a();
                                                    }
                                                }
                                            }
                                        },
                                        new q1.q_2.a_2() {
                                            @Override
                                            public void a(q1.t_2 error) {
                                                seeRecipeButton.setEnabled(true);
                                                ToastHelper.show(FoodOrderingCategeryItemDetails.this, error
                                                    .getMessage(), fontStyle);
                                                if (progress != null && progress.b()) {
                                                    progress.a();
                                                }
                                            }
                                        });
                                    jsObjRequest.u = new q1.f_2(0, 1, 1.0f);
                                    AppController.getInstance().addToRequestQueue(jsObjRequest);
                                } catch (Exception exception) {
                                    seeRecipeButton.setEnabled(true);
                                    if (progress.b()) {
                                        progress.a();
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

        // offerItems is emptied right before loadOffersForItem and loadBuyOffers run, and
        // discountItems right before loadCartItems. Keep each clear ahead of the loader it
        // precedes.
        offerItems.clear();

        loadOffersForItem();

        loadBuyOffers();

        discountItems.clear();

        loadCartItems();

        TextView itemName = (TextView) footer.findViewById(R.id.ItemName);

        // Button styling runs only when a tab colour is configured. In that case buttonTextColor
        // must also parse as a colour, because it is passed to Color.parseColor without its own
        // empty check.
        if (!tabColor.equalsIgnoreCase("")) {
            optionsTextView.setTextColor(Color.parseColor(buttonTextColor));
            optionsRow.setBackgroundResource(R.drawable.textview_bg_option);
            GradientDrawable drawable = (GradientDrawable) optionsRow.getBackground();
            drawable.setColor(Color.parseColor(tabColor));

            plusButton.setTextColor(Color.parseColor(buttonTextColor));
            unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
            minusButton.setTextColor(Color.parseColor(buttonTextColor));
            unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));

            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            plusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            unitQtyPlusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            minusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            unitQtyMinusButton.setBackground(AppUtils.minusButtonBackground(tabColor, buttonShadowColor, 8));

            // The two quantity boxes get a white fill with a 2-pixel border in the tab colour. The
            // cast assumes textview_bg_text resolves to a GradientDrawable.
            quantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable drawableQty = (GradientDrawable) quantityView.getBackground();
            drawableQty.setColor(Color.WHITE);
            drawableQty.setStroke(2, Color.parseColor(tabColor));

            totalPriceView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable drawableTotal = (GradientDrawable) totalPriceView.getBackground();
            drawableTotal.setColor(Color.WHITE);
            drawableTotal.setStroke(2, Color.parseColor(tabColor));

            // fadeButton receives the same value as start and end, so the buttons sit at the
            // configured opacity instead of fading. The opacity text must parse as a float, such
            // as "0.8".
            if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, plusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, minusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, unitQtyPlusButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, unitQtyMinusButton);
            }
        }

        // Press feedback: ACTION_DOWN swaps in the highlight background, while ACTION_UP or
        // ACTION_CANCEL restores the shadow background and the text colour and re-applies the
        // opacity. Returning false lets the click listener set further down still receive the tap.
        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(AppUtils.plusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(AppUtils.plusButtonBackground(tabColor, buttonShadowColor, 8));
                    if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                        // An AlphaAnimation whose start and end are equal, with
                        // setFillAfter(true), keeps the view at that alpha after the animation
                        // ends. Without fillAfter the button would snap back to full opacity.
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        plusButton.startAnimation(animation);
                    } else
                        return false;
                }
                return false;
            }
        });

        // Same press feedback as the main plus button, applied to the per-unit plus button.
        unitQtyPlusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(AppUtils.plusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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

        // Same press feedback for the main minus button, using the minus-shaped backgrounds.
        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(AppUtils.minusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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

        // Same press feedback for the per-unit minus button.
        unitQtyMinusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(AppUtils.minusButtonPressedBackground(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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

        // Added after all its children have been looked up and styled. Like the header, it is
        // marked non-selectable.
        listView.addFooterView(footer, null, false);

        LinearLayout bgImgLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        // The page background is forced to white, whatever bgColor holds.
        bgImgLayout.setBackgroundColor(Color.WHITE);
        LinearLayout titlelayout = (LinearLayout) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.tbackbtn);

        cartImageView = (ImageView) findViewById(R.id.cartimage);
        cartSizeView = (TextView) findViewById(R.id.cartsize);

        // Three cases for the title bar. ShowTitle "true" shows the title in the title bar colour;
        // any other non-empty value hides the title over a transparent bar; an empty value behaves
        // like the hidden case.
        if (!headerVisible.equalsIgnoreCase("")) {
            if (headerVisible.equalsIgnoreCase("true")) {
                headerTextView.setVisibility(View.VISIBLE);
                if (!headerBarColor.equalsIgnoreCase("")) {
                    titlelayout.setBackground(AppUtils.headerBackground(headerBarColor));
                    titlelayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    // Clearing FLAG_TRANSLUCENT_STATUS and adding
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar
                    // colour.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // status bar in a darker shade of the title bar colour
                    int newColor = Color.parseColor(headerBarColor);
                    // Each channel is scaled by 0.8 and rounded. For "#3366CC", red 51 becomes 41,
                    // green 102 becomes 82, blue 204 becomes 163, and alpha stays 255. Because 255
                    // × 0.8 is 204, the Math.min with 255 never changes the result. The helper
                    // receives blue first, then 255, alpha, red and green.
                    int alpha = Color.alpha(newColor);
                    int r = Math.round(Color.red(newColor) * 0.8F);
                    int g = Math.round(Color.green(newColor) * 0.8F);
                    StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(newColor) * 0.8F), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                }

                // Font names map case-insensitively to bundled asset files. This pass styles the
                // title and the cart count, and the header font block further down applies the
                // same mapping again.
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
                    // createFromAsset reads the mapped file from the app's assets, so every mapped
                    // path must exist there.
                    Typeface Normal = Typeface.createFromAsset(getAssets(), titleFontPath);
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
                // Hidden title: the status bar is darkened from bgColor, but the title layout ends
                // up transparent because setBackgroundColor replaces the background just set. The
                // back, cart and count views are drawn in black.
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
            // An empty ShowTitle takes the same route as a hidden title.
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

        // When a menu colour scheme exists and the title is shown, SectionBarTextColor and
        // SectionBarColor take over the title, icons, bar and status bar, replacing the page-style
        // colours set above. Empty entries leave the earlier colours in place.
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

        // Body font: it uses the same mapping, is stored in typeface, and is applied to the
        // instructions, description, badges, quantity boxes and price texts.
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
            Typeface Normal = Typeface.createFromAsset(getAssets(), fontPath);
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
        // foreColour recolours body texts only. The quantity boxes and itemCostView keep their own
        // colours.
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

        // The instructions field gets a transparent fill with a 2-pixel tab-colour border.
        // sample_btn_selector must resolve to a GradientDrawable for the cast to hold.
        if (!tabColor.equalsIgnoreCase("")) {
            noteEdit.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable2 = (GradientDrawable) noteEdit.getBackground();
            drawable2.setColor(Color.TRANSPARENT);
            drawable2.setStroke(2, Color.parseColor(tabColor));
        }

        // Applied after the section colours, so a non-empty headerTextColor wins over
        // SectionBarTextColor for the title and count text, though not for the icon tints.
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
            // The header typeface is kept in boldTypeface and applied to the title and the cart
            // count.
            Typeface Normal = Typeface.createFromAsset(getAssets(), headerFontPath);
            boldTypeface = Normal;
            headerTextView.setTypeface(boldTypeface);
            cartSizeView.setTypeface(boldTypeface);
        }

        // The button font reaches only the four stepper buttons. The Add, recipe and video buttons
        // keep their layout fonts.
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
            // Stored in buttonTypeface so the steppers share one loaded typeface.
            Typeface Normal = Typeface.createFromAsset(getAssets(), buttonFontPath);
            buttonTypeface = Normal;
            unitQtyMinusButton.setTypeface(buttonTypeface);
            unitQtyPlusButton.setTypeface(buttonTypeface);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }

        // The Add, recipe and video buttons get the text colour, a background built from the tab
        // and shadow colours, and the fixed opacity, matching the steppers.
        if (!tabColor.equalsIgnoreCase("")) {
            addButton.setTextColor(Color.parseColor(buttonTextColor));
            seeRecipeButton.setTextColor(Color.parseColor(buttonTextColor));
            seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));

            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            seeRecipeButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            seeVideoButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            addButton.setBackground(AppUtils.buttonBackground(this, tabColor, buttonShadowColor, 8));

            if (null != buttonOpacity && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, addButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, seeRecipeButton);
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, seeVideoButton);
            }
        }

        // Same press feedback pattern as the steppers, using the buttonBackground helpers, which
        // also take the activity.
        seeRecipeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    seeRecipeButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    seeRecipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    seeVideoButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addButton.setBackground(AppUtils.buttonPressedBackground(FoodOrderingCategeryItemDetails.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    addButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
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

        // Back simply finishes the activity; nothing is written to the cart on the way out.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "true" removes the Add button and shows a dine-in notice, and "false" restores it. Null
        // or other values leave the layout default.
        if (null != viewOnly) {
            if (viewOnly.equalsIgnoreCase("true")) {
                addButton.setVisibility(View.GONE);
                ToastHelper.show(FoodOrderingCategeryItemDetails.this, "DineIn only. Not available for ordering", fontStyle);
            } else if (viewOnly.equalsIgnoreCase("false")) {
                addButton.setVisibility(View.VISIBLE);
            }
        }

        // A null form becomes a single space, so the equalsIgnoreCase calls below never run on
        // null and a missing KEY_FORM takes the new-item path.
        if (keyForm == null) keyForm = " ";

        // Edit path: the button reads "Update Item", and the selection state is taken from
        // MenuDataStore's lists at orderPosition.
        if (keyForm.equalsIgnoreCase("Order")) {
            addButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // Each getter's list is indexed by orderPosition. If any list is shorter, get throws
            // IndexOutOfBoundsException, and the casts assume each slot holds the type named here.
            Collection entryList = (Collection) MenuDataStore.getEntryLists().get(orderPosition);
            addonList = new ArrayList<>(entryList);
            Collection lineList = (Collection) MenuDataStore.getLines().get(orderPosition);
            choiceNames = new ArrayList<>(lineList);
            // nameGroupsList and labelGroups take the stored objects as returned, unlike the maps
            // below, which are wrapped in new HashMaps.
            nameGroupsList = (List<String>) MenuDataStore.getNotesLists().get(orderPosition);
            labelGroups = (HashMap<String, List<CartItem>>) MenuDataStore.getGroupedItems().get(orderPosition);
            new ArrayList<>();

            // Wrapped in a new HashMap, so keys added through extraNotes stay off the stored
            // detail row. It becomes the single entry of selectedItemMapList.
            extraNotes = new HashMap<>((Map<String, String>) MenuDataStore.getDetailRows().get(orderPosition));
            selectedItemMapList = new ArrayList<>();
            selectedItemMapList.add(extraNotes);

            // Each per-line choice map is wrapped in a new HashMap, so adding or removing keys
            // here leaves the stored slot's key set unchanged.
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

            // Values from the stored detail row replace the intent's values: Price0 becomes the
            // menu price string, and the thumbnail, recipe flag, video link and category come from
            // the saved line.
            machineMenuPrice = extraNotes.get("Price0");
            thumbnailUrl = extraNotes.get("ThumbnailURL");
            recipeExist = extraNotes.get("RecipeExist");
            videoLinkUrl = extraNotes.get("VideoLinkURL");
            categoryId = extraNotes.get("CategoryId");

            // Unlike the first visibility pass, a null recipeExist here hides the button outright.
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

            // The unit price comes from cartStore.getUrl at orderPosition and must parse as a
            // double.
            basePrice = Double.parseDouble(cartStore.getUrl(orderPosition));

            // qty is the line's quantity and price its per-unit count. Both are parsed with
            // Integer.parseInt, so a decimal such as "2.5" throws NumberFormatException.
            String qty = (String) cartStore.getDescriptionItems().get(orderPosition);
            String price = (String) MenuDataStore.getDates().get(orderPosition);
            double calculatedPrice;

            // With a per-unit count, the line costs basePrice × count × quantity, and perUnitTotal
            // caches quantity × basePrice. Example: basePrice 4.50, qty "2" and count "3" show
            // 27.00 and cache 9.0. An empty or "0" count shows 2 × 4.50 = 9.00 and leaves
            // perUnitTotal at 0.0.
            if (!TextUtils.isEmpty(price) && !price.equalsIgnoreCase("0")) {
                double quantityValue = Integer.parseInt(qty);
                calculatedPrice = basePrice * Integer.parseInt(price) * quantityValue;
                perUnitTotal = Integer.parseInt(qty) * basePrice;
            } else {
                calculatedPrice = Integer.parseInt(qty) * basePrice;
            }
            // The "0.00" pattern prints two decimals, so 27.0 is shown as "27.00" after the
            // currency prefix.
            DecimalFormat decimal = DecimalFormatFactory.createDecimalFormat("0.00", 2);

            String itemTotalPrice = decimal.format(Double.valueOf(calculatedPrice));

            itemCostView.setText(currency2 + itemTotalPrice);

            // Instructions are restored only when the store holds rows. The row at orderPosition
            // is copied, and its non-empty value under itemId fills the note field.
            if (MenuDataStore.getRows().size() != 0) {
                HashMap<String, String> instructionMap = new HashMap<>((Map<String, String>) MenuDataStore.getRows().get(orderPosition));

                if (instructionMap.get(itemId) != null && !TextUtils.isEmpty(instructionMap.get(itemId)))
                    noteEdit.setText(instructionMap.get(itemId));
            }
        } else {
            // New item: the lists start empty and extraNotes is filled from the intent values.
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

            // An empty price becomes "0.00" so the formatting below can parse it. A null price
            // would throw at this check instead.
            if (itemPrice.equalsIgnoreCase(""))
                itemPrice = "0.00";

            DecimalFormat decimalFormat4 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

            // Normalises the price to two decimals, so "5" becomes "5.00". The result is stored as
            // Price0.
            machineMenuPrice = decimalFormat4.format(Double.valueOf(itemPrice));

            // Records the same keys the edit path reads back from a saved detail row.
            extraNotes.put("MenuId", itemId);
            extraNotes.put("CategoryId", categoryId);
            extraNotes.put("Price0", machineMenuPrice);
            extraNotes.put("ThumbnailURL", thumbnailUrl);
            extraNotes.put("RecipeExist", recipeExist);
            extraNotes.put("VideoLinkURL", videoLinkUrl);
            selectedItemMapList.add(extraNotes);

            // Shows the currency prefix followed by the normalised price in itemCostView.
            TextFormatter.appendTo(new StringBuilder().append(currency2), machineMenuPrice, itemCostView);
            // basePrice starts at 0.0 in a new activity, so after this line it equals the menu
            // price, such as 5.0.
            basePrice = Double.parseDouble(machineMenuPrice) + basePrice;
        }

        // With no thumbnail, both the image frame and the image are hidden; otherwise Glide loads
        // the URL into the image view.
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
                // Disabled until onResume, or the back key in the offline dialog, re-enables it.
                cartIcon.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // The enlarged-image screen receives the thumbnail URL and the item name as
                    // extras.
                    Intent imgintent = new Intent(FoodOrderingCategeryItemDetails.this, ItemImageEnlarge.class);
                    imgintent.putExtra("ThumbnailURL", thumbnailUrl);
                    imgintent.putExtra("Name", itemDescription);
                    startActivity(imgintent);
                } else {
                    LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry once the connection flag is true: the dialog is cancelled and
                            // the enlarged-image screen opens with the same extras.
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

        // The id is stored as view text. The quantity handlers and the final price sync read it
        // back through getText and use it as the cart lookup key.
        categoryNameIdView.setText(itemId);
        headerTextView.setText(itemDescription);
        categoryNameView.setText(itemDescription);
        // A null or empty description hides the description view entirely.
        if (description == null) {
            categoryDescView.setVisibility(View.GONE);
        } else if (!description.equalsIgnoreCase("")) {
            categoryDescView.setVisibility(View.VISIBLE);
            categoryDescView.setText(description);
        } else {
            categoryDescView.setVisibility(View.GONE);
        }

        // Each badge pair shows only when its flag is "true" in any case; null, empty or any other
        // value hides both the icon and its label.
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

        // White is the fallback colour for the count, and a non-empty headerTextColor replaces it
        // just below.
        cartSizeView.setTextColor(Color.WHITE);

        // A new store instance is made before the cart quantities shown in the badge are summed.
        cartStore = new MenuDataStore();

        // Sums every quantity string as an integer, so "2" and "3" give a badge of 5. An empty
        // cart shows 0, and a non-integer entry throws NumberFormatException.
        int countCart = 0;
        for (int i = 0; i < cartStore.getQuantities().size(); i++) {
            countCart = countCart + Integer.parseInt((String) cartStore.getQuantities().get(i));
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
            Typeface Normal = Typeface.createFromAsset(getAssets(), headerFontPath);
            boldTypeface = Normal;
            cartSizeView.setTypeface(boldTypeface);
        }

        // The progress display is shown before the loaders start.
        AppController.showProgressHud(FoodOrderingCategeryItemDetails.this);

        // "Shipping" loads through loadMenuDetails alone. Every other order type runs
        // loadItemOptions, loadItemVariations, loadItemOptionsAgain and loadRestaurantInfo, in
        // that order.
        if (orderType.equalsIgnoreCase("Shipping"))
            loadMenuDetails();
        else {
            loadItemOptions();
            loadItemVariations();
            loadItemOptionsAgain();
            loadRestaurantInfo();
        }

        // The quantity is read from the launching intent even on the restored path, while the
        // per-unit count comes from perQuantity. Both must be integer strings; a null makes
        // parseInt throw NumberFormatException.
        if (keyForm.equalsIgnoreCase("Order")) {
            String itemQuantity1 = intent.getStringExtra("Quantity");
            int quantity2 = Integer.parseInt(perQuantity);
            int quantity1 = Integer.parseInt(itemQuantity1);

            quantityView.setText(String.valueOf(quantity1));
            totalPriceView.setText(String.valueOf(quantity2));
        }

        // Main quantity plus: adds one, recomputes the shown price, then syncs the matching cart
        // row.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = quantityView.getText().toString();
                // The cap compares text. When the box reads exactly "50", no increment happens and
                // a contact dialog opens instead, so this button cannot raise a box that shows 50.
                if (itemQuantity.equalsIgnoreCase("50")) {
                    SpannableString s;
                    String mobile = "5550100100";
                    // The contact number shown, and dialled by the span, depends on whether
                    // currency2 equals the escaped currency symbol.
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
                            // Ok only closes the dialog and leaves the quantity at 50.
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // The dialog's views are looked up after show, because AlertDialog creates
                    // them only once the dialog has been shown.
                    TextView dialogMessageView = (TextView) alert.findViewById(android.R.id.message);
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    // Divides the pixel dimension by screen density to get a value that
                    // setTextSize reads as sp. For example, 32 px at density 2.0 gives 16.
                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    dialogMessageView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    // The dialog text follows the body font, using the same name-to-asset mapping
                    // as the rest of the screen.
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
                        Typeface Normal = Typeface.createFromAsset(getAssets(), dialogFontPath);
                        nbutton.setTypeface(Normal);
                        pbutton.setTypeface(Normal);
                        dialogMessageView.setTypeface(Normal);
                    }
                } else {
                    // Example: the box reads "3" and becomes 4. If a per-unit count applies and
                    // totalPriceView reads "2", basePrice 4.50 gives 2 × 4.50 × 4 = 36.00 and
                    // perUnitTotal 18.0; otherwise the price is 4 × 4.50 = 18.00.
                    int calculatedQuantity = Integer.parseInt(itemQuantity) + 1;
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

                    TextAppender.setJoinedText(new StringBuilder(), currency2, calculated, itemCostView);
                    CartEntry addItem;

                    // Looks up cart rows for itemId with the flag "true". When the first row's
                    // menuItemId differs from the shown id, that entry is removed from cartStore
                    // and from the database before the current row is updated.
                    ArrayList<CartEntry> temp = (ArrayList<CartEntry>) cartDatabase.getItemsByMenuId(itemId, "true");

                    if (temp.size() != 0 && !temp.get(0).menuItemId.equalsIgnoreCase(categoryNameIdView.getText().toString())) {
                        cartStore.removeEntry(temp.get(0).getEntryKey());
                        cartDatabase.removeItem(temp.get(0).cartId, itemId);
                    }

                    // Tries four lookups in order and uses the first hit: the shown id with
                    // "false", categoryId with "false", the shown id with "true", then categoryId
                    // with "true". The first entry found is repriced through computeItemPrice,
                    // then TextSuffixSaver and updateItemTotal write to the row keyed by the shown
                    // id, even when the match came through categoryId.
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryNameIdView.getText().toString(), "false")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryId, "false")) {
                        addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryId, "false")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                        addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryNameIdView.getText().toString(), "true")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else if (hasItemMatch(categoryId, "true")) {
                        addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryId, "true")).get(0);
                        computeItemPrice(addItem);
                        TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                        cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                    } else {
                        // With no matching row, only the views have changed.
                        return;
                    }
                }
            }
        });

        // Per-unit plus: totalPriceView holds the per-unit count here. It is capped at 50 like the
        // main quantity, and it only recomputes the shown price, without touching the cart.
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
                        Typeface Normal = Typeface.createFromAsset(getAssets(), dialogFontPath);
                        nbutton.setTypeface(Normal);
                        pbutton.setTypeface(Normal);
                        dialogMessageView.setTypeface(Normal);
                    }
                } else {
                    int calculatedQuantity = Integer.parseInt(itemQuantity) + 1;
                    totalPriceView.setText(String.valueOf(calculatedQuantity));
                    // A perUnitTotal still at 0.0 means no quantity product has been cached, so
                    // the unit price stands in. Example: perUnitTotal 9.0 and a new count of 3
                    // show 27.00.
                    if (perUnitTotal == 0.0) perUnitTotal = basePrice;
                    double calculatedPrice = calculatedQuantity * perUnitTotal;
                    DecimalFormat decimalFormat3 = DecimalFormatFactory.createDecimalFormat("0.00", 2);

                    String calculated = decimalFormat3.format(Double.valueOf(calculatedPrice));
                    TextAppender.setJoinedText(new StringBuilder(), currency2, calculated, itemCostView);
                }
            }
        });

        // Main quantity minus: lowers the count while it is above 1 and recomputes the price. The
        // cart sync below runs on every tap, including taps where the count stays at 1.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemQuantity = quantityView.getText().toString();
                CartEntry addItem;
                // The floor is 1, and the text must parse as an integer, so an empty box would
                // throw.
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

                    TextAppender.setJoinedText(new StringBuilder(), currency2, calculated, itemCostView);

                }
                // Same stale-row removal and four-step lookup as the plus handler, so both buttons
                // keep the stored line total in step with itemCostView.
                ArrayList<CartEntry> temp = (ArrayList<CartEntry>) cartDatabase.getItemsByMenuId(itemId, "true");
                if (temp.size() != 0 && !temp.get(0).menuItemId.equalsIgnoreCase(categoryNameIdView.getText().toString())) {
                    cartStore.removeEntry(temp.get(0).getEntryKey());
                    cartDatabase.removeItem(temp.get(0).cartId, itemId);
                }
                if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                    addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryNameIdView.getText().toString(), "false")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryId, "false")) {
                    addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryId, "false")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                    addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryNameIdView.getText().toString(), "true")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else if (hasItemMatch(categoryId, "true")) {
                    addItem = (CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryId, "true")).get(0);
                    computeItemPrice(addItem);
                    TextSuffixSaver.saveTextSuffix(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                    cartDatabase.updateItemTotal(categoryNameIdView.getText().toString(), String.format("%.02f", Double.valueOf(totalPrice)));
                } else {
                    return;
                }
            }
        });

        // Per-unit minus: stops at 1 and updates only the shown price, with no cart sync.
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
                    TextAppender.setJoinedText(new StringBuilder(), currency2, calculated, itemCostView);

                }
            }
        });

        ImageView banner = (ImageView) findViewById(R.id.dlogo);

        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on tap. It is enabled again right after reloadCart runs, or through the
                // back key of the offline dialog.
                cartImageView.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // An empty orderItems list leads to reloadCart; otherwise openSubmitOrder
                    // runs.
                    if (MenuDataStore.orderItems.size() == 0) {
                        reloadCart(FoodOrderingCategeryItemDetails.this);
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
                                    reloadCart(FoodOrderingCategeryItemDetails.this);
                                    cartImageView.setEnabled(true);
                                } else {
                                    openSubmitOrder();
                                }
                            }
                        }
                    });
                    // Back re-enables the cart icon and dismisses the dialog; all other keys are
                    // consumed and leave it open.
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

        // Add or update: checks every required choice, minimum count and quantity rule, then the
        // price and variation state, and only then starts ProgressTask. Each failure leaves the
        // button enabled again, and all but two of them show a toast.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // Rebuilt on every click, with option group names first and then each choice's
                    // optionId, so the later containsAll(checkedIds) test sees both kinds of id.
                    nameGroupsList.clear();
                    ArrayList<Map<String, String>> quantityOptions = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < optionGroups.size(); i++) {
                        nameGroupsList.add(optionGroups.get(i).name);
                    }
                    for (int i = 0; i < choiceItems.size(); i++) {
                        nameGroupsList.add(choiceItems.get(i).optionId);
                        // Dropdown choices skip the minimum and quantity rules; only other display
                        // types add check maps here.
                        if (!(choiceItems.get(i).displayType.equalsIgnoreCase("Dropdown"))) {
                            if (!(choiceItems.get(i).minOptions.equalsIgnoreCase(""))
                                && !(choiceItems.get(i).minOptions.equalsIgnoreCase("0"))) {
                                // countMax counts the choice entries that share this optionId,
                                // including the current one, so it is at least 1. Example:
                                // minOptions "2" with three entries under the option gives 2 <= 3,
                                // so MinOptions is "true"; with one entry it is "false".
                                // minOptions must parse as an integer.
                                int countMax = 0;
                                for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(choiceItems.get(k1).optionId)) {
                                        countMax = countMax + 1;
                                    }
                                }
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("Path", choiceItems.get(i).path);
                                map.put("IsChecked", "true");
                                map.put("MinOptions", String.valueOf(Integer.parseInt(choiceItems.get(i).minOptions) <= countMax));
                                map.put("MinOptionsCount", choiceItems.get(i).minOptions);
                                map.put("Quantity", "true");
                                map.put("QuantityCount", choiceItems.get(i).quantityCount);
                                quantityOptions.add(map);
                            }
                            // The quantity rule applies when quantityEnabled is non-empty and not
                            // "false" and quantityCount is not "0". The counts of all entries
                            // sharing the optionId are summed and compared with quantityCount.
                            // Example: quantityCount "3" with counts "1" and "2" sums to 3 and
                            // passes; counts "1" and "1" sum to 2 and fail.
                            if (!(choiceItems.get(i).quantityEnabled.equalsIgnoreCase(""))
                                && !(choiceItems.get(i).quantityEnabled.equalsIgnoreCase("false"))
                                && !(choiceItems.get(i).quantityCount.equalsIgnoreCase("0"))) {
                                Map<String, String> map = new HashMap<String, String>();
                                int countMax = 0;
                                for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                    if (choiceItems.get(i).optionId.equalsIgnoreCase(choiceItems.get(k1).optionId)) {
                                        countMax = Integer.parseInt(choiceItems.get(k1).count) + countMax;
                                    }
                                }
                                // The equality test applies only when quantityEnabled is "true" in
                                // any case and quantityCount is neither empty nor "0". Any other
                                // enabled value, such as "yes", counts as satisfied.
                                boolean value = !(choiceItems.get(i).quantityEnabled.equalsIgnoreCase(""))
                                    && choiceItems.get(i).quantityEnabled.equalsIgnoreCase("true")
                                    && !choiceItems.get(i).quantityCount.equalsIgnoreCase("")
                                    && !choiceItems.get(i).quantityCount.equalsIgnoreCase("0") ?
                                    (Integer.parseInt(choiceItems.get(i).quantityCount) == countMax) : true;
                                map.put("Path", choiceItems.get(i).path);
                                map.put("IsChecked", "true");
                                map.put("MinOptions", "true");
                                map.put("MinOptionsCount", choiceItems.get(i).minOptions);
                                map.put("Quantity", String.valueOf(value));
                                map.put("QuantityCount", choiceItems.get(i).quantityCount);
                                quantityOptions.add(map);
                            }
                        }
                        // For a selected choice, each menuEntries row whose OptionId1 and
                        // ChoiceId1 match it is checked as a follow-up option.
                        if (choiceItems.get(i).selected) {
                            for (int j = 0; j < menuEntries.size(); j++) {
                                if (choiceItems.get(i).optionId.equalsIgnoreCase(menuEntries.get(j).get("OptionId1")) &&
                                    choiceItems.get(i).choiceId.equalsIgnoreCase(menuEntries.get(j).get("ChoiceId1"))) {
                                    boolean isContentAvailable = false;
                                    int countMax = 0;
                                    // Counts the addonOptions under the row's OptionId. A match
                                    // marks the row as having content, but it adds to countMax
                                    // only when MinSize is not "0".
                                    for (int k1 = 0; k1 < addonOptions.size(); k1++) {
                                        if (menuEntries.get(j).get("OptionId").equalsIgnoreCase(addonOptions.get(k1).optionId)) {
                                            if (!(menuEntries.get(j).get("MinSize").equalsIgnoreCase("0"))) {
                                                countMax = countMax + 1;
                                            }
                                            isContentAvailable = true;
                                        }
                                    }
                                    // Without any matching addon, a CheckBoxes row with MinSize
                                    // "0" and any Multiline Textbox row still pass. Every other
                                    // such row is reported as missing its required choice.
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
                                    // MinSize "0" passes, since 0 <= countMax. MinSize "2" with
                                    // one matching addon gives 2 <= 1, which fails and produces an
                                    // "at least 2 item(s)" toast.
                                    map.put("MinOptions", String.valueOf(Integer.parseInt(menuEntries.get(j).get("MinSize")) <= countMax));
                                    map.put("MinOptionsCount", menuEntries.get(j).get("MinSize"));
                                    map.put("Quantity", "true");
                                    map.put("QuantityCount", "");
                                    quantityOptions.add(map);
                                }
                            }
                        }
                    }
                    // Scans the check maps in order and stops at the first failing one. Within a
                    // map, IsChecked is tested first, then MinOptions, then Quantity, so a map
                    // that fails several tests reports only the first. An empty list passes all
                    // three.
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
                        // The toast names the path of the first failing option.
                        ToastHelper.show(context, HtmlFontBuilder.build(new StringBuilder(), "Please select Required Choices in ", alertItem), fontStyle);
                    } else if (!selectChoice) {
                        addButton.setEnabled(true);
                        ToastHelper.show(context, HtmlFontBuilder.build(UrlBuilder.create("Please select at least ", count), " item(s) from ", alertItem), fontStyle);
                    } else if (!quantityAlert) {
                        addButton.setEnabled(true);
                        ToastHelper.show(context, HtmlFontBuilder.build(new StringBuilder(), "Quantity doesn't match in ", alertItem), fontStyle);
                    } else {
                        // A shown price that TextViewMatcher.hasText matches against none of the
                        // four zero forms, in "$" or the escaped currency symbol, may go on to the
                        // variation checks. When a zero form matches, ProgressTask is not started.
                        if (!TextViewMatcher.hasText(itemCostView, "$0.00") && !TextViewMatcher.hasText(itemCostView, "$0")
                            && !TextViewMatcher.hasText(itemCostView, "\u20b90.00") && !TextViewMatcher.hasText(itemCostView, "\u20b90")) {
                            // No variations: the add goes ahead as soon as nameGroupsList contains
                            // every checked id, and the button stays disabled while ProgressTask
                            // runs.
                            if (variationOptions.size() == 0) {
                                if (nameGroupsList.containsAll(checkedIds)) {
                                    addButton.setEnabled(false);
                                    new ProgressTask().execute(new Void[0]);
                                    return;
                                }
                            } else {
                                // With variations, an empty childDisplay and an empty
                                // secondaryVariation end the click silently, with the button
                                // enabled.
                                if (TextUtils.isEmpty(childDisplay) && TextUtils.isEmpty(secondaryVariation)) {
                                    addButton.setEnabled(true);
                                    return;
                                }
                                // The placeholder text means the spinner still shows its prompt,
                                // so the user is asked to choose a variation.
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
                            // Reached when checkedIds holds an id that nameGroupsList lacks.
                            addButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices", fontStyle);
                            return;
                        }

                        // Zero price: the button is re-enabled and the message depends on the
                        // cause. A complete selection with no cartRows means the item cannot be
                        // ordered; one with cartRows means no priced option has been picked yet.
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
                        // With variations, an empty variation and a zero price end the click
                        // without a message.
                        if (TextUtils.isEmpty(childDisplay)) {
                            return;
                        }
                        // A variation chosen but still a zero price gets the same two messages as
                        // the no-variation case. The placeholder text falls through to "Please
                        // Select Variation".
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
                // Offline: the same validation runs from the dialog's retry button once the
                // connection flag is true, so changes to the online checks have to be repeated
                // there.
                LoadingDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                LoadingDialog.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.isOnline) {
                            LoadingDialog.dialog.cancel();
                            // Retry path: mirrors the online validation step for step, starting
                            // from a freshly cleared nameGroupsList.
                            nameGroupsList.clear();
                            ArrayList<Map<String, String>> quantityOptions = new ArrayList<Map<String, String>>();
                            for (int i = 0; i < optionGroups.size(); i++) {
                                nameGroupsList.add(optionGroups.get(i).name);
                            }
                            for (int i = 0; i < choiceItems.size(); i++) {
                                nameGroupsList.add(choiceItems.get(i).optionId);
                                if (!(choiceItems.get(i).displayType.equalsIgnoreCase("Dropdown"))) {
                                    if (!(choiceItems.get(i).minOptions.equalsIgnoreCase(""))
                                        && !(choiceItems.get(i).minOptions.equalsIgnoreCase("0"))) {
                                        int countMax = 0;
                                        for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(choiceItems.get(k1).optionId)) {
                                                countMax = countMax + 1;
                                            }
                                        }
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("Path", choiceItems.get(i).path);
                                        map.put("IsChecked", "true");
                                        map.put("MinOptions", String.valueOf(Integer.parseInt(choiceItems.get(i).minOptions) <= countMax));
                                        map.put("MinOptionsCount", choiceItems.get(i).minOptions);
                                        map.put("Quantity", "true");
                                        map.put("QuantityCount", choiceItems.get(i).quantityCount);
                                        quantityOptions.add(map);
                                    }
                                    if (!(choiceItems.get(i).quantityEnabled.equalsIgnoreCase(""))
                                        && !(choiceItems.get(i).quantityEnabled.equalsIgnoreCase("false"))
                                        && !(choiceItems.get(i).quantityCount.equalsIgnoreCase("0"))) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        int countMax = 0;
                                        for (int k1 = 0; k1 < choiceItems.size(); k1++) {
                                            if (choiceItems.get(i).optionId.equalsIgnoreCase(choiceItems.get(k1).optionId)) {
                                                countMax = Integer.parseInt(choiceItems.get(k1).count) + countMax;
                                            }
                                        }
                                        boolean value = !(choiceItems.get(i).quantityEnabled.equalsIgnoreCase(""))
                                            && choiceItems.get(i).quantityEnabled.equalsIgnoreCase("true")
                                            && !choiceItems.get(i).quantityCount.equalsIgnoreCase("")
                                            && !choiceItems.get(i).quantityCount.equalsIgnoreCase("0") ?
                                            (Integer.parseInt(choiceItems.get(i).quantityCount) == countMax) : true;
                                        map.put("Path", choiceItems.get(i).path);
                                        map.put("IsChecked", "true");
                                        map.put("MinOptions", "true");
                                        map.put("MinOptionsCount", choiceItems.get(i).minOptions);
                                        map.put("Quantity", String.valueOf(value));
                                        map.put("QuantityCount", choiceItems.get(i).quantityCount);
                                        quantityOptions.add(map);
                                    }
                                }
                                if (choiceItems.get(i).selected) {
                                    for (int j = 0; j < menuEntries.size(); j++) {
                                        if (choiceItems.get(i).optionId.equalsIgnoreCase(menuEntries.get(j).get("OptionId1")) &&
                                            choiceItems.get(i).choiceId.equalsIgnoreCase(menuEntries.get(j).get("ChoiceId1"))) {
                                            boolean isContentAvailable = false;
                                            int countMax = 0;
                                            for (int k1 = 0; k1 < addonOptions.size(); k1++) {
                                                if (menuEntries.get(j).get("OptionId").equalsIgnoreCase(addonOptions.get(k1).optionId)) {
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
                                ToastHelper.show(context, HtmlFontBuilder.build(new StringBuilder(), "Please select Required Choices in ", alertItem), fontStyle);
                            } else if (!selectChoice) {
                                addButton.setEnabled(true);
                                ToastHelper.show(context, HtmlFontBuilder.build(UrlBuilder.create("Please select at least ", count), " item(s) from ", alertItem), fontStyle);
                            } else if (!quantityAlert) {
                                addButton.setEnabled(true);
                                ToastHelper.show(context, HtmlFontBuilder.build(new StringBuilder(), "Quantity doesn't match in ", alertItem), fontStyle);
                            } else {
                                // Same zero-price test as the online path, with the same four
                                // strings.
                                if (!TextViewMatcher.hasText(itemCostView, "$0.00") && !TextViewMatcher.hasText(itemCostView, "$0")
                                    && !TextViewMatcher.hasText(itemCostView, "\u20b90.00") && !TextViewMatcher.hasText(itemCostView, "\u20b90")) {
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
                // Back re-enables Add and dismisses the dialog. Returning true for all keys keeps
                // any other key from closing it.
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

        // On open, the first cart row matching the shown id, or else the category id, with the
        // flag "false" has its price applied through updatePrice. With no match, onCreate simply
        // ends.
        if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
            updatePrice((CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryNameIdView.getText().toString(), "false")).get(0));
        } else if (hasItemMatch(categoryId, "false")) {
            updatePrice((CartEntry) ((ArrayList) cartDatabase.getItemsByKey(categoryId, "false")).get(0));
        } else {
            return;
        }
    }

    /**
     * Re-enables the video button and the image, which their click handlers disable before leaving
     * the screen. The recipe and Add buttons are re-enabled inside their own handlers instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        seeVideoButton.setEnabled(true);
        cartIcon.setEnabled(true);
    }
}
