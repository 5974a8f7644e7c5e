/*
 * Shows one menu item, lets the user pick a count from 1 to 50, and then either opens the options
 * screen or checks the chosen options and starts an order submission task. onCreate restores item,
 * user and selection state from a saved bundle when one is present, or otherwise from the
 * launching intent plus the static lists kept by MenuDataStore. Styling values from several
 * SharedPreferences files then replace the intent values and drive every color, font and
 * background step, with an empty string meaning "keep the layout default". In "Order" mode the
 * stored row at orderIndex supplies the unit price and selections; otherwise a new row is built
 * from the intent price. The anonymous click and touch listeners share the Activity's public
 * fields and read them at tap time, so they see whatever onCreate last assigned.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import app.cart.ThemeSettings;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.CartItem;
import app.menu.DecimalFormatFactory;
import app.menu.MenuDataStore;
import app.menu.ReportEntry;
import app.menu.StatusBarColorizer;
import app.menu.StoredValue;
import app.menu.TextSuffixSaver;
import app.menu.TextViewMatcher;
import app.menu2.CrossSellAdapter;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import coupons.CouponOffer;
import app.mapui.LoadingDialog;
import offers.db.BogoOfferDbHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every piece of screen state is a public field, so the many anonymous listeners built in onCreate
 * can read and change it directly. The plus, minus and checkout handlers depend on subtotal,
 * items, categories, choiceLabels and selectedOptionIds holding their final onCreate values when a
 * tap arrives. The class is also registered as a CrossSellAdapter.ItemSelectListener.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements CrossSellAdapter.ItemSelectListener {

    /**
     * Shared across every instance because it is static. Checkout calls size() on it, so it must
     * be non-null before the checkout button is tapped. A non-empty list makes checkout return
     * early with the button re-enabled instead of submitting.
     */
    public static ArrayList<ThemeSettings> categoryItems;
    public String headerColor;
    /**
     * Bound to R.id.Patties. A tap stores "Patties" with position "1" under
     * FORM_CUSTOMIZE_OR_PATTIES before opening the options screen.
     */
    public Button orderButton;
    public String ButtonFontWeight;
    public ImageView backImage;
    public String HeaderFontSize;
    public ImageView backButton;
    public String headerFontStyle;
    public ImageView cartImage;
    public String HeaderFontWeight;
    public LinearLayout customizeOrPattiesLayout;
    public String userId;
    public LinearLayout noOptionsLayout;
    public String companyName;
    public LinearLayout itemCostLayout;
    /**
     * Fill color for the pressed state. Touch handlers pass it to the gradient and rounded
     * background builders on ACTION_DOWN.
     */
    public String ButtonHighlightColor;
    public String firstName;
    public Button checkoutButton;
    /**
     * Parsed with Float.parseFloat wherever it is used, so any non-empty value must be numeric.
     * For example "0.6" holds the styled buttons at 60% opacity through a fill-after
     * AlphaAnimation.
     */
    public String ButtonOpacity;
    public String lastName;
    public Button plusButton;
    /**
     * Shadow color for the idle state of every styled button. It is restored on ACTION_UP and
     * ACTION_CANCEL.
     */
    public String ButtonShadowColor;
    public String userEmail;
    public Button minusButton;
    public String noSalesTax;
    public String addressId;
    public String popularItem;
    public String customTax;
    public String employeeUserId;
    public String spicyItem;
    public String customTaxLabel;
    public String employeeMailId;
    public String vegetarian;
    public String priceType;
    public String employeeName;
    public String glutenFreeItem;
    public String unitType;
    public String employeeAddrId;
    public String rawItem;
    /**
     * Offer store that the plus and minus handlers query and update, and that the initial offer
     * banner check at the end of onCreate reads.
     */
    public BogoOfferDbHelper database;
    public String companyId;
    /**
     * Holds a font asset path chosen from FontStyle, for example "fonts/arial.ttf". It is used for
     * the price and count views.
     */
    public String F_SIZE;
    public String logo;
    /**
     * "Order" means an existing cart line at orderIndex is being edited. A null value is replaced
     * with " " before the first equalsIgnoreCase call on it, so later checks never see null.
     */
    public String orderMode;
    public String pageName;
    /**
     * Read from BOGO_EDIT and passed on unchanged to the options screen.
     */
    public String bogoEdit;
    public String bgColor;
    public String orderType;
    public String ForeColour;
    /**
     * Prefix on every displayed price. It defaults to "$" when the RestaurantCurrency preference
     * is missing. When it is the rupee sign, the over-50 dialog shows the second contact number.
     */
    public String companyCurrency;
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
    public TextView shippingPriceView;
    public String categoryName;
    /**
     * Index shared by all the parallel MenuDataStore lists and by cart.getPriceAt. It defaults to
     * 0 when the intent has no POSITION extra.
     */
    public int orderIndex;
    public TextView headerView;
    public TextView cartSizeView;
    public List<CartItem> itemList;
    public List<String> choiceIds;
    public String AppName;
    public String buttonTextColor;
    /**
     * Button fill color. While it is empty, the button styling blocks are skipped and the buttons
     * keep their layout look.
     */
    public String TabColor;
    public Typeface buttonTypeface;
    public String fontName;
    public String buttonFontName;
    public ArrayList<HashMap<String, String>> optionRows;
    public String logoVisible;
    public String itemName;
    public String titleVisible;
    public String description;
    public String reorder;
    public String price;
    /**
     * Unit price as a two-decimal string. In Order mode it comes from the stored row's Price0;
     * otherwise it is the formatted intent price.
     */
    public String itemPrice1;
    /**
     * Cart view over MenuDataStore. It is replaced with a new instance before the header count is
     * summed, and the plus and minus handlers use that later instance.
     */
    public MenuDataStore cart;
    public String thumbnailUrl;
    public String quantity;
    public String FontSize;
    public String recipeExist;
    public String perQuantity;
    public String FontStyle;
    public String videoLinkUrl;
    public String FontWeight;
    public String viewOnly;
    public String ButtonFontSize;
    /**
     * Despite its name, this shows the line price with the currency prefix (R.id.itemcost), not a
     * count. The zero-price checks at checkout compare against its text.
     */
    public TextView quantityView;
    public String ButtonFontStyle;
    /**
     * Shows the selected count (R.id.edit_quant). Plus and minus handlers parse and rewrite it, so
     * it must always hold digits.
     */
    public TextView quantityView2;
    public String headerVisible;
    public Button customizeButton;
    public final Context context = this;
    /**
     * Checkout adds each entry's id to selectedOptionIds before adding the items' option ids.
     */
    public ArrayList<MenuItem2> categories = new ArrayList<MenuItem2>();
    /**
     * Option selections that checkout checks for minimum counts, quantity totals and sub-options.
     * It is reset to an empty list whenever the customize or patties button opens the options
     * screen.
     */
    public ArrayList<OptionItem2> items = new ArrayList<OptionItem2>();
    /**
     * Selected sub-option entries. Checkout matches their optionId against each menuItems row's
     * OptionId.
     */
    public ArrayList<OptionItem> optionItems;
    /**
     * Sub-option definition rows. Checkout reads their OptionId1, ChoiceId1, OptionId, MinSize,
     * MultipleSelections and OptionName keys, and it calls size() on this list, so it must be
     * non-null for any item with sub-options.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    public HashMap<String, MenuItem2> categoryMap;
    public ArrayList<String> cartNames;
    public ArrayList<String> cartPrices;
    public ArrayList<String> cartQuantities;
    public ArrayList<String> savedItemIds;
    public ArrayList<String> savedItemNames;
    /**
     * Decides which message a zero-price checkout shows. An empty list says the item is not
     * selectable; a non-empty one asks for a priced option.
     */
    public ArrayList<HashMap<String, String>> pricedOptions = new ArrayList<HashMap<String, String>>();
    public HashMap<String, List<CartItem>> itemsByCategory;
    /**
     * Per-unit price of the line. Plus and minus show count × subtotal, so with subtotal 3.25 and
     * count 4 the price reads "$13.00".
     */
    public double subtotal;
    /**
     * Ids that must all be selected. Checkout requires
     * selectedOptionIds.containsAll(choiceLabels), which holds trivially while this list is empty.
     */
    public List<String> choiceLabels = new ArrayList<String>();
    /**
     * Cleared and refilled on every checkout attempt. In the new-item branch it is a fresh list.
     * In Order mode it is the list object taken from MenuDataStore.getNotesLists() at orderIndex,
     * with no copy made here.
     */
    public List<String> selectedOptionIds;
    public HashMap<String, String> summaryRow;
    public HashMap<String, ArrayList<OptionItem2>> choicesByKey;
    public HashMap<String, ArrayList<HashMap<String, String>>> optionsByChoice;
    public HashMap<String, ArrayList<OptionItem>> modifiersByKey;
    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> choiceGroups;
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> categoryModifiers;
    /**
     * The item's detail row with keys MenuId, CategoryId, Price0, ThumbnailURL, RecipeExist,
     * VideoLinkURL and ItemName. It is wrapped as the only element of optionRows.
     */
    public HashMap<String, String> hashMap;
    public HashMap<String, ArrayList<CartItem>> grandparentChoiceMap;
    public HashMap<String, ThemeSettings> itemVariationMap;
    public HashMap<String, ArrayList<StoredValue>> choiceMap;
    public HashMap<String, ArrayList<ReportEntry>> addonMap;
    public ArrayList<HashMap<String, String>> extraRows;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparentChoicesByMenu;
    public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenu;
    public ArrayList<HashMap<String, ArrayList<StoredValue>>> choiceFlags;
    public ArrayList<HashMap<String, ArrayList<ReportEntry>>> addonFlags;
    public ArrayList<HashMap<String, String>> detailRows2;
    public ArrayList<HashMap<String, List<CartItem>>> optionsChoices;
    public ArrayList<List<CartItem>> sectionLists;
    public ArrayList<List<String>> optionLabelLists;
    public ArrayList<List<String>> choiceLabelLists;
    /**
     * Value written through updateOfferPrice, formatted with "%.02f", after an offer has been
     * applied in the plus and minus handlers.
     */
    public double totalPrice2;


    /**
     * Runs in a fixed order: restore or read state, override styling from preferences, bind views
     * and listeners, style the header and buttons, set up pricing for edit or new mode, and
     * finally wire the quantity, cart and checkout handlers. Later styling steps read fields set
     * by earlier ones, so reordering these blocks changes which value wins.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category_item_details_header1);
        Intent intent;


        // Replaces the thread policy with one that permits everything, so blocking work done on
        // this thread is not reported by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The cart wrapper and the offer database are created before either branch, because the
        // restore path writes into cart and the price handlers rely on database.
        cart = new MenuDataStore();
        database = new BogoOfferDbHelper(this);

        intent = getIntent();
        Object intent1=MenuDataStore.tags;

        // The bundle is only trusted when it contains "optionschoicesstring". Any other saved
        // state falls through to the intent path.
        if (savedInstanceState != null && savedInstanceState.containsKey("optionschoicesstring")) {

            companyName = savedInstanceState.getString("CompanyName");
            AppName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");

            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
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

            // itemName and categoryName both read the same "Name" key, so after restore they hold
            // the same text.
            itemName = savedInstanceState.getString("Name");
            description = savedInstanceState.getString("Description");
            price = savedInstanceState.getString("Price");
            thumbnailUrl = savedInstanceState.getString("ThumbnailURL");
            orderMode = savedInstanceState.getString("KEY_FORM");
            orderType = savedInstanceState.getString("OrderType");
            recipeExist = savedInstanceState.getString("RecipeExist");
            videoLinkUrl = savedInstanceState.getString("VideoLinkURL");


            timePeriodId = savedInstanceState.getString("TimePeriodId");
            viewOnly = savedInstanceState.getString("ViewOnly");
            startTime = savedInstanceState.getString("StartTime");

            endTime = savedInstanceState.getString("EndTime");
            timeValue = savedInstanceState.getString("TIMEVALUE");

            // Quantity and PerQuantity are only meaningful when editing an existing line, so they
            // are restored only in Order mode.
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");

            }
            ArrayList<HashMap<String, String>> detailRows = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");

            // Each loop calls size() on the value read from the bundle, so every one of these keys
            // must be present or restore fails on a null list. Row i is written back to
            // MenuDataStore at index i, which keeps all the parallel lists lined up for the
            // orderIndex lookups below.
            detailRows2 = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");
            for (int i = 0; i < detailRows2.size(); i++) {
                MenuDataStore.setSummaryRowAt(i, detailRows2.get(i));
            }

            extraRows = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");
            for (int i = 0; i < extraRows.size(); i++) {
                MenuDataStore.setDetailRowAt(i, extraRows.get(i));
            }

            // Same restore pattern for the per-menu variation maps: list position i in the bundle
            // becomes position i in MenuDataStore.
            itemVariationsByMenu = (ArrayList<HashMap<String, ThemeSettings>>) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsByMenu.size(); i++) {
                MenuDataStore.setMapRowAt(i, itemVariationsByMenu.get(i));
            }

            grandparentChoicesByMenu = (ArrayList<HashMap<String, ArrayList<CartItem>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesByMenu.size(); i++) {
                MenuDataStore.setItemMapAt(i, grandparentChoicesByMenu.get(i));
            }

            choiceFlags = (ArrayList<HashMap<String, ArrayList<StoredValue>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < choiceFlags.size(); i++) {
                MenuDataStore.setSectionMapAt(i, choiceFlags.get(i));
            }

            addonFlags = (ArrayList<HashMap<String, ArrayList<ReportEntry>>>) savedInstanceState.getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < addonFlags.size(); i++) {
                MenuDataStore.setOptionMapAt(i, addonFlags.get(i));
            }

            // The "_new" keyed lists are restored into their own MenuDataStore setters, separate
            // from the older keys above.
            grandparentChoicesNew = (ArrayList<HashMap<String, ArrayList<OptionItem2>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < grandparentChoicesNew.size(); i++) {
                MenuDataStore.setExtraMapAt(i, grandparentChoicesNew.get(i));
            }

            choiceGroups = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < choiceGroups.size(); i++) {
                MenuDataStore.setNestedMapAt(i, choiceGroups.get(i));
            }

            categoryModifiers = (ArrayList<HashMap<String, ArrayList<OptionItem>>>) savedInstanceState.getSerializable("selected_childchoices_by_menuid01_new");
            for (int i = 0; i < categoryModifiers.size(); i++) {
                MenuDataStore.setModifierMapAt(i, categoryModifiers.get(i));
            }


            // These grouped choices feed itemsByCategory when Order mode reads getGroupedItems at
            // orderIndex.
            optionsChoices = (ArrayList<HashMap<String, List<CartItem>>>) savedInstanceState.getSerializable("optionschoices");
            for (int i = 0; i < optionsChoices.size(); i++) {
                MenuDataStore.setGroupedItemAt(i, optionsChoices.get(i));
            }

            sectionLists = (ArrayList<List<CartItem>>) savedInstanceState.getSerializable("selected_choices");
            for (int i = 0; i < sectionLists.size(); i++) {
                MenuDataStore.setEntryListAt(i, sectionLists.get(i));
            }

            optionLabelLists = (ArrayList<List<String>>) savedInstanceState.getSerializable("selected_choiceids");
            for (int i = 0; i < optionLabelLists.size(); i++) {
                MenuDataStore.setLineAt(i, optionLabelLists.get(i));
            }

            choiceLabelLists = (ArrayList<List<String>>) savedInstanceState.getSerializable("selectedoptionids");
            for (int i = 0; i < choiceLabelLists.size(); i++) {
                MenuDataStore.setNotesListAt(i, choiceLabelLists.get(i));
            }

            // The "instruction" rows go back through setRowAt. Order mode reads them through
            // getRows, guarded by its size check.
            ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                MenuDataStore.setRowAt(i, instruction.get(i));
            }

            // The cart lists are refilled only when MenuDataStore has no prices yet, so an
            // in-memory cart that survived is not appended to a second time.
            if (cart.getPrices().isEmpty()) {
                cart.addTags((ArrayList<String>) savedInstanceState.getSerializable("StartTimeCart"));

                cart.addNotes((ArrayList<String>) savedInstanceState.getSerializable("EndTimeCart"));
                cart.addTitles((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));

                // The bundle keys map onto the adders in this exact pairing: for example
                // "itemName" feeds addPrices and "itemprice" feeds addTitles. The intent branch
                // later reads names through getPrices and prices through getTitles, so keep the
                // pairing aligned with those readers.
                cart.addPrices((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cart.addCodes((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cart.addDescriptions((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cart.addBrands((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cart.addSizes((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));

                cart.addUrls((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));

                cart.addRemarks((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cart.addGroups((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_details"));
                cart.addItemLists((ArrayList<List<String>>) savedInstanceState.getSerializable("item_choices_details"));
            }

        }
        else {

            // Fresh launch: item, user, employee and style values all come from intent extras, and
            // the selection state comes from MenuDataStore's static lists further down.
            pageName = intent.getStringExtra("PageName");

            companyName = intent.getStringExtra("CompanyName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");

            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddrId = intent.getStringExtra("EMPLOYEEADDRID");

            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            bgColor = intent.getStringExtra("bgColor");
            ForeColour = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            popularItem = intent.getStringExtra("PopularItem");
            spicyItem = intent.getStringExtra("SpicyItem");
            vegetarian = intent.getStringExtra("Vegetarian");
            glutenFreeItem = intent.getStringExtra("GlutenFreeItem");
            rawItem = intent.getStringExtra("RawItem");

            FontSize = intent.getStringExtra("FontSize");
            FontStyle = intent.getStringExtra("FontStyle");
            FontWeight = intent.getStringExtra("FontWeight");

            ButtonFontSize = intent.getStringExtra("ButtonFontSize");
            ButtonFontStyle = intent.getStringExtra("ButtonFontStyle");
            ButtonFontWeight = intent.getStringExtra("ButtonFontWeight");


            HeaderFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            HeaderFontWeight = intent.getStringExtra("HeaderFontWeight");



            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");

            AppName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            TabColor = intent.getStringExtra("TabColor");

            intent.getStringExtra("PageId");
            categoryName = intent.getStringExtra("Name");
            itemId = intent.getStringExtra("Id");
            categoryId = intent.getStringExtra("CategoryId");
            viewOnly = intent.getStringExtra("ViewOnly");



            itemName = intent.getStringExtra("Name");
            description = intent.getStringExtra("Description");
            price = intent.getStringExtra("Price");
            thumbnailUrl = intent.getStringExtra("ThumbnailURL");
            timePeriodId = intent.getStringExtra("TimePeriodId");

            orderMode = intent.getStringExtra("KEY_FORM");
            bogoEdit = intent.getStringExtra("BOGO_EDIT");
            reorder = intent.getStringExtra("REORDER");
            // POSITION defaults to 0, which becomes orderIndex. In Order mode that selects the
            // first stored line when the extra is missing.
            orderIndex = intent.getIntExtra("POSITION", 0);

            startTime = intent.getStringExtra("StartTime");
            endTime = intent.getStringExtra("EndTime");
            timeValue = intent.getStringExtra("TIMEVALUE");

            recipeExist = intent.getStringExtra("RecipeExist");
            videoLinkUrl = intent.getStringExtra("VideoLinkURL");


            AppSettings.instance();
            // Order type comes from preferences, not the intent, and falls back to "Dummy" when
            // unset.
            SharedPreferences getcompanyname = getSharedPreferences("ORDERTYPE", 0);
            orderType = getcompanyname.getString("ORDERTYPE", "Dummy");

            // As on the restore path, Quantity and PerQuantity are read only when editing an
            // existing line.
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = intent.getStringExtra("Quantity");
                perQuantity = intent.getStringExtra("PerQuantity");

            }
            //get item in cart from menu data store
            cartNames = new ArrayList<>(cart.getPrices());
            // Snapshot copies of the cart's titles and description items. cartPrices is later sent
            // as the options screen's first "Price" extra.
            cartPrices = new ArrayList<>( cart.getTitles());
            cartQuantities = new ArrayList<>(cart.getDescriptionItems());
            new ArrayList<>(cart.getCodes());
            new ArrayList<>(cart.getRemarks());
            final ArrayList<String> cartItemsList = MenuDataStore.tags;

            // restore the selections kept in the menu data store
            detailRows2 = MenuDataStore.getSummaryRows();

            // Takes the lists MenuDataStore returns for each selection kind, so both launch paths
            // leave these fields pointing at MenuDataStore's state.
            extraRows = MenuDataStore.getDetailRows();
            itemVariationsByMenu = MenuDataStore.getMapRows();
            grandparentChoicesByMenu = MenuDataStore.getItemMaps();
            choiceFlags = MenuDataStore.getSectionMaps();
            addonFlags = MenuDataStore.getOptionMaps();
            grandparentChoicesNew = MenuDataStore.getExtraMaps();
            choiceGroups = MenuDataStore.getNestedMaps();
            categoryModifiers=MenuDataStore.getModifierMaps();
            sectionLists = MenuDataStore.getEntryLists();
            optionLabelLists=MenuDataStore.getLines();
            choiceLabelLists = MenuDataStore.getNotesLists();
            optionsChoices=MenuDataStore.getGroupedItems();


        }
        // Applied after both branches, so these PageStyles values replace the bgColor, FontStyle,
        // TabColor, button and header values read from the intent or bundle. A missing key yields
        // "", which later blocks treat as "no styling".
        SharedPreferences PageStyles = getSharedPreferences("PageStyles", 0);
        bgColor = PageStyles.getString("PageStylesBackgroundColor", "");
        PageStyles.getString("PageStylesBackgroundImageUrl", "");
        FontStyle = PageStyles.getString("PageStylesBodyFont", "");
        ForeColour = PageStyles.getString("PageStylesBodyTextColor", "");
        TabColor = PageStyles.getString("PageStylesButtonColor", "");
        ButtonHighlightColor = PageStyles.getString("PageStylesButtonHighlightColor", "");
        ButtonOpacity = PageStyles.getString("PageStylesButtonOpacity", "");
        ButtonShadowColor = PageStyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = PageStyles.getString("PageStylesButtonTextColor", "");
        ButtonFontStyle = PageStyles.getString("PageStylesButtonTextFont", "");
        headerVisible = PageStyles.getString("PageStylesShowTitle", "");
        headerTextColor = PageStyles.getString("PageStylesTextColor", "");
        headerColor = PageStyles.getString("PageStylesTitleBarColor", "");
        headerFontStyle = PageStyles.getString("PageStylesTitleBarFont", "");

        SharedPreferences currency = getSharedPreferences("RestaurantCurrency", 0);
        // Missing currency falls back to "$". The zero-price checks only recognize "$" and the
        // rupee sign.
        companyCurrency = currency.getString("Currency", "$");

        SharedPreferences idsdetails = getSharedPreferences("Homesettings", 0);
        // AppId and CompanyId from Homesettings replace any intent values, so the extras passed to
        // the options screen carry these.
        appId = idsdetails.getString("AppId", "");
        companyId = idsdetails.getString("CompanyId", "");

        SharedPreferences locationIdsdetails = getSharedPreferences("RestaurantName&Icon", 0);
        // Location id always comes from this preference file, even when the intent supplied one.
        locationId = locationIdsdetails.getString("locationid", "");

        DecimalFormat precision = new DecimalFormat("#.##");

        // Note the mapping: quantityView is the price view (itemcost) and quantityView2 is the
        // count view (edit_quant).
        headerView = (TextView)findViewById(R.id.Header);
        backImage = (ImageView) findViewById(R.id.imgView1);
        quantityView = (TextView) findViewById(R.id.itemcost);
        shippingPriceView = (TextView) findViewById(R.id.shippingprice);
        quantityView2 = (TextView) findViewById(R.id.edit_quant);
        customizeButton = (Button) findViewById(R.id.Customize);
        orderButton = (Button) findViewById(R.id.Patties);
        customizeOrPattiesLayout=(LinearLayout) findViewById(R.id.CustomizeorPatties);
        noOptionsLayout=(LinearLayout) findViewById(R.id.Priceandquantity);
        itemCostLayout = (LinearLayout) findViewById(R.id.itemcostlayout);
        plusButton = (Button) findViewById(R.id.image_plus);
        minusButton = (Button) findViewById(R.id.image_minus);

        // Opens the options screen in "Customize" form. The button is disabled first so a second
        // tap cannot start a second screen.
        customizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                customizeButton.setEnabled(false);
                // Clears any option selections from a previous visit before the options screen
                // runs.
                items = new ArrayList<>();
                // The form preference is wiped and then written with "Customize" and position "0".
                // The options screen can read these to decide which form to show.
                SharedPreferences getovalspicefirm = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", 0);
                SharedPreferences.Editor editor = getovalspicefirm.edit();
                editor.clear();
                editor.commit();
                editor.apply();
                editor.putString("Customize_or_Patties", "Customize");
                editor.putString("Customize_or_Patties_Position","0");
                editor.commit();
                editor.apply();
                Intent intent1 = new Intent(FoodOrderingCategeryItemDetailsLonestar.this,
                        MenuListsOptionsActivity.class);
                // Several keys are put more than once. putExtra replaces the earlier value, so the
                // receiver gets the last one written: itemName for "Name" and the price string for
                // "Price".
                intent1.putExtra("Name", categoryName);
                intent1.putExtra("TimePeriodId", timePeriodId);
                intent1.putExtra("ViewOnly",viewOnly );
                intent1.putExtra("Id", itemId);
                intent1.putExtra("CategoryId", categoryId);

                intent1.putExtra("CompanyName", companyName);

                intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                intent1.putExtra("EMPLOYEENAME", employeeName);
                intent1.putExtra("EMPLOYEEMAILID", employeeMailId);

                intent1.putExtra("UserId", userId);
                intent1.putExtra("FirstName", firstName);
                intent1.putExtra("UserEmail", userEmail);
                intent1.putExtra("LastName", lastName);
                intent1.putExtra("Logo", logo);
                intent1.putExtra("AddressId", addressId);
                intent1.putExtra("KEY_COMPANYID", companyId);
                intent1.putExtra("PageName", pageName);
                intent1.putExtra("AppId", appId);
                intent1.putExtra("bgColor", bgColor);
                intent1.putExtra("ForeColour", ForeColour);
                intent1.putExtra("AppName", AppName);
                intent1.putExtra("ButtonTextColor", buttonTextColor);
                intent1.putExtra("TabColor", TabColor);
                intent1.putExtra("HeaderTextColor", headerTextColor);
                intent1.putExtra("FontStyle", FontStyle);
                intent1.putExtra("ButtonFontStyle", ButtonFontStyle);
                intent1.putExtra("HeaderFontStyle", headerFontStyle);

                intent1.putExtra("LocationId", locationId);


                intent1.putExtra("PopularItem", popularItem);
                intent1.putExtra("SpicyItem", spicyItem);
                intent1.putExtra("Vegetarian", vegetarian);
                intent1.putExtra("GlutenFreeItem", glutenFreeItem);
                intent1.putExtra("RawItem", rawItem);

                intent1.putExtra("Description", description);
                // cartPrices is put here, but the "Price" key is put again below with price, and
                // that later value is what arrives.
                intent1.putExtra("Price", cartPrices);
                intent1.putExtra("ThumbnailURL", thumbnailUrl);
                intent1.putExtra("RecipeExist", recipeExist);
                intent1.putExtra("VideoLinkURL", videoLinkUrl);
                intent1.putExtra("REORDER", reorder);
                intent1.putExtra("Name", categoryName);
                intent1.putExtra("Id", itemId);
                intent1.putExtra("CategoryId", categoryId);
                intent1.putExtra("ViewOnly",viewOnly );
                intent1.putExtra("Name", itemName);
                intent1.putExtra("Description", description);
                intent1.putExtra("Price", price);
                intent1.putExtra("ThumbnailURL", thumbnailUrl);
                intent1.putExtra("KEY_FORM", orderMode);
                intent1.putExtra("BOGO_EDIT", bogoEdit);
                intent1.putExtra("POSITION", orderIndex);
                // Passes the currently shown count as text, for example "3".
                intent1.putExtra("Quantity_NORMAL", quantityView2.getText() + "");
                intent1.putExtra("PriceType", priceType);
                intent1.putExtra("instruction_edit", "");
                intent1.putExtra("UnitType", unitType);
                intent1.putExtra("NoSalesTax", noSalesTax);
                intent1.putExtra("CustomTax", customTax);
                intent1.putExtra("CustomTaxLabel", customTaxLabel);
                // Sends the displayed price including its currency prefix, for example "$9.75",
                // not a bare number.
                intent1.putExtra("itemPrice1", quantityView.getText() + "");
                intent1.putExtra("ItemName", itemName);

                startActivity(intent1);
            }
        });
        // Same launch as customize, but the form preference is set to "Patties" with position "1".
        orderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                orderButton.setEnabled(false);
                items = new ArrayList<>();
                SharedPreferences getovalspicefirm = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", 0);
                SharedPreferences.Editor editor = getovalspicefirm.edit();
                editor.clear();
                editor.commit();
                editor.apply();
                editor.putString("Customize_or_Patties", "Patties");
                editor.putString("Customize_or_Patties_Position","1");
                editor.commit();
                editor.apply();
                Intent intent1 = new Intent(FoodOrderingCategeryItemDetailsLonestar.this,
                        MenuListsOptionsActivity.class);
                intent1.putExtra("Name", categoryName);
                intent1.putExtra("TimePeriodId", timePeriodId);
                intent1.putExtra("ViewOnly",viewOnly );
                intent1.putExtra("Id", itemId);
                intent1.putExtra("CategoryId", categoryId);
                intent1.putExtra("CompanyName", companyName);
                intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                intent1.putExtra("EMPLOYEENAME", employeeName);
                intent1.putExtra("EMPLOYEEMAILID", employeeMailId);
                intent1.putExtra("UserId", userId);
                intent1.putExtra("FirstName", firstName);
                intent1.putExtra("UserEmail", userEmail);
                intent1.putExtra("LastName", lastName);
                intent1.putExtra("Logo", logo);
                intent1.putExtra("AddressId", addressId);
                intent1.putExtra("KEY_COMPANYID", companyId);
                intent1.putExtra("PageName", pageName);
                intent1.putExtra("AppId", appId);
                intent1.putExtra("bgColor", bgColor);
                intent1.putExtra("ForeColour", ForeColour);
                intent1.putExtra("AppName", AppName);
                intent1.putExtra("ButtonTextColor", buttonTextColor);
                intent1.putExtra("TabColor", TabColor);
                intent1.putExtra("HeaderTextColor", headerTextColor);
                intent1.putExtra("FontStyle", FontStyle);
                intent1.putExtra("ButtonFontStyle", ButtonFontStyle);
                intent1.putExtra("HeaderFontStyle", headerFontStyle);
                intent1.putExtra("LocationId", locationId);
                intent1.putExtra("PopularItem", popularItem);
                intent1.putExtra("SpicyItem", spicyItem);
                intent1.putExtra("Vegetarian", vegetarian);
                intent1.putExtra("GlutenFreeItem", glutenFreeItem);
                intent1.putExtra("RawItem", rawItem);
                intent1.putExtra("Description", description);
                intent1.putExtra("Price", cartPrices);
                intent1.putExtra("ThumbnailURL", thumbnailUrl);
                intent1.putExtra("RecipeExist", recipeExist);
                intent1.putExtra("VideoLinkURL", videoLinkUrl);
                intent1.putExtra("REORDER", reorder);
                intent1.putExtra("Name", categoryName);
                intent1.putExtra("Id", itemId);
                intent1.putExtra("CategoryId", categoryId);
                intent1.putExtra("ViewOnly",viewOnly );
                intent1.putExtra("Name", itemName);
                intent1.putExtra("Description", description);
                intent1.putExtra("Price", price);
                intent1.putExtra("ThumbnailURL", thumbnailUrl);
                intent1.putExtra("KEY_FORM", orderMode);
                intent1.putExtra("BOGO_EDIT", bogoEdit);
                intent1.putExtra("POSITION", orderIndex);
                intent1.putExtra("Quantity_NORMAL", quantityView2.getText() + "");
                intent1.putExtra("PriceType", priceType);
                intent1.putExtra("instruction_edit", "");
                intent1.putExtra("UnitType", unitType);
                intent1.putExtra("NoSalesTax", noSalesTax);
                intent1.putExtra("CustomTax", customTax);
                intent1.putExtra("CustomTaxLabel", customTaxLabel);
                intent1.putExtra("itemPrice1", quantityView.getText() + "");
                intent1.putExtra("ItemName", itemName);

                startActivity(intent1);
            }
        });
        checkoutButton = (Button) findViewById(R.id.button1);

        // Styling only runs when TabColor is set, and it then assumes buttonTextColor and
        // ButtonOpacity are set too. Color.parseColor throws IllegalArgumentException and
        // Float.parseFloat throws NumberFormatException on an empty string.
        if(!TabColor.equalsIgnoreCase("")) {

            plusButton.setTextColor(Color.parseColor(buttonTextColor));
            minusButton.setTextColor(Color.parseColor(buttonTextColor));
            Float.parseFloat(ButtonOpacity);
            // Plus and minus get different background builders so the two buttons read as one
            // paired control around the count box.
            plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
            Float.parseFloat(ButtonOpacity);
            minusButton.setBackground(AppUtils.buildTabBackground(TabColor, ButtonShadowColor, 8));

            // textview_bg_text must resolve to a shape drawable, because its background is cast to
            // GradientDrawable. The count box then gets a white fill and a 2-pixel stroke in the
            // tab color.
            quantityView2.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable gradientDrawable= (GradientDrawable) quantityView2.getBackground();
            gradientDrawable.setColor(Color.WHITE);
            int color = Color.parseColor(TabColor);
            gradientDrawable.setStroke(2,  color);

            // fadeButton receives the same start and end alpha, so the buttons are set to a fixed
            // opacity rather than animated.
            if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")){
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, plusButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, minusButton);
            }
        }
        // ACTION_DOWN swaps in the highlight background; ACTION_UP and ACTION_CANCEL restore the
        // shadow background and the opacity. Returning false leaves the event unconsumed, so the
        // click listener still receives the tap.
        plusButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildTopRoundedTabBackground(TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {

                        // From and to alpha are equal and fillAfter is set, so the view simply
                        // stays at that opacity after the touch. For example "0.7" keeps it at
                        // 70%.
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // Mirrors the plus button's touch states using the stroked background when pressed and the
        // tab background when idle.
        minusButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    minusButton.setBackground(AppUtils.buildStrokedBackground(TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    minusButton.setBackground(AppUtils.buildTabBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                   minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    minusButton.setBackground(AppUtils.buildTabBackground(TabColor,ButtonShadowColor,8));
                if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {

                    final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                    buttonClick.setFillAfter(true);
                    minusButton.startAnimation(buttonClick);
                }
                }
                return false;
            }
        });


        LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        // The page background is set to plain white, regardless of bgColor.
        bgImageLayout.setBackgroundColor(Color.WHITE);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.tbackbtn);
        cartImage = (ImageView)findViewById(R.id.cartimage);
        cartSizeView = (TextView)findViewById(R.id.cartsize);


        //header should be transparent if the page style setting is setted as false
        if(!headerVisible.equalsIgnoreCase("")){

            // A "true" value shows the title and paints the bar in headerColor with elevation. Any
            // other non-empty value hides the title and leaves the bar transparent.
            if(headerVisible.equalsIgnoreCase("true")){

                headerView.setVisibility(View.VISIBLE);

                if(!headerColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(headerColor));

                    // Elevation is read from a dimension resource, so getDimension returns pixels
                    // already scaled for the device.
                    int elevationDp = R.dimen.hearder_elevation;
                    float elevationPixels = getResources().getDimension(elevationDp);
                    headerLayout.setElevation(elevationPixels);

                    Window window = this.getWindow();

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
                    // tell system UI that we are going to draw into it:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // status bar gets a darker shade of the bar color
                    int colorStatusBar = Color.parseColor(headerColor);
                    // The color is split into channels so the status bar can use a darker version
                    // of the bar color.
                    int a = Color.alpha(colorStatusBar);
                    int r = Color.red(colorStatusBar);
                    int g = Color.green(colorStatusBar);
                    int b = Color.blue(colorStatusBar);

                    // Each RGB channel is scaled by 0.8 and rounded. For #3366CC: 51→41, 102→82,
                    // 204→163. Because the factor is below 1, the Math.min(…, 255) bounds are
                    // never reached.
                    float factor = 0.8f;
                    r = Math.round(r * factor);
                    g = Math.round(g * factor);
                    b = Math.round(b * factor);

                   // The scaled blue, a fixed 255, the original alpha, then red and green are
                   // passed in the order StatusBarColorizer takes them.
                   StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);
                }

                // Maps the eight supported font names to asset files. A name outside this list
                // leaves headerFont null when createFromAsset is called.
                if(!headerFontStyle.equalsIgnoreCase("")) {
                    String headerFont = null;
                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        headerFont = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        headerFont = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        headerFont = "fonts/georgia regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                        headerFont = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        headerFont = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        headerFont = "fonts/verdana regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        headerFont = "fonts/cambria.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        headerFont = "fonts/franklin gothic book.ttf";
                    }

                    Typeface face = Typeface.createFromAsset(getAssets(), headerFont);
                    headerView.setTypeface(face);
                    cartSizeView.setTypeface(face);
                }

                // One header text color tints the title, the cart count and both icons. MULTIPLY
                // blends it with the icon pixels.
                if(!headerTextColor.equalsIgnoreCase("")){
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    cartSizeView.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                }

            }else{
                // The title is hidden but still takes up space, since INVISIBLE keeps the layout.
                headerView.setVisibility(View.INVISIBLE);

                if(!bgColor.equalsIgnoreCase("")) {
                    // The status bar is tinted from bgColor before the bar itself is made
                    // transparent below, so only the status bar keeps the page color.
                    headerLayout.setBackground(AppUtils.buildSolidBackground(bgColor));

                    int elevationDp = R.dimen.hearder_zero_elevation;
                    float elevationPixels = getResources().getDimension(elevationDp);
                    headerLayout.setElevation(elevationPixels);

                    Window window = this.getWindow();

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
                    // tell system UI that we are going to draw into it:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // status bar gets a darker shade of the bar color
                    int colorStatusBar = Color.parseColor(bgColor);
                    int a = Color.alpha(colorStatusBar);
                    int r = Color.red(colorStatusBar);
                    int g = Color.green(colorStatusBar);
                    int b = Color.blue(colorStatusBar);

                    float factor = 0.8f;
                    r = Math.round(r * factor);
                    g = Math.round(g * factor);
                    b = Math.round(b * factor);

                    StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);
                }

                // With no visible title the bar is transparent, and the icons and cart count are
                // forced to black.
                headerLayout.setBackgroundColor(Color.TRANSPARENT);
                cartSizeView.setTextColor(Color.parseColor("#000000"));
                backButton.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
            }
        }else{
            // An empty ShowTitle preference is handled the same as a non-"true" value: hidden
            // title, transparent bar, black icons.
            headerView.setVisibility(View.INVISIBLE);

            if(!bgColor.equalsIgnoreCase("")) {
                headerLayout.setBackground(AppUtils.buildSolidBackground(bgColor));

                int elevationDp = R.dimen.hearder_zero_elevation;
                float elevationPixels = getResources().getDimension(elevationDp);
                headerLayout.setElevation(elevationPixels);

                Window window = this.getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
                // tell system UI that we are going to draw into it:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // status bar gets a darker shade of the bar color
                int colorStatusBar = Color.parseColor(bgColor);
                int a = Color.alpha(colorStatusBar);
                int r = Color.red(colorStatusBar);
                int g = Color.green(colorStatusBar);
                int b = Color.blue(colorStatusBar);

                float factor = 0.8f;
                r = Math.round(r * factor);
                g = Math.round(g * factor);
                b = Math.round(b * factor);

                StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);
            }

            headerLayout.setBackgroundColor(Color.TRANSPARENT);
            backButton.setColorFilter(Color.parseColor("#000000"),
                    PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor("#000000"),
                    PorterDuff.Mode.MULTIPLY);
            cartSizeView.setTextColor(Color.parseColor("#000000"));
        }

        // Menu section colors override the header colors set above, but only when the stored
        // Length is non-zero and the title is shown.
        SharedPreferences checkColor = context.getSharedPreferences("MenuColorssettings1", 0);
        int count=checkColor.getInt("Length", 0);

        if (count != 0 && !headerVisible.equalsIgnoreCase("") && (headerVisible.equalsIgnoreCase("true"))) {

            String SectionBarColor = checkColor.getString("SectionBarColor", "");
            String SectionBarTextColor = checkColor.getString("SectionBarTextColor", "");

            // Replaces the header text and icon tint with the section bar text color.
            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                headerView.setTextColor(Color.parseColor(SectionBarTextColor));
                cartSizeView.setTextColor(Color.parseColor(SectionBarTextColor));
                backButton.setColorFilter(Color.parseColor(SectionBarTextColor),
                        PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(SectionBarTextColor),
                        PorterDuff.Mode.MULTIPLY);
            }

            // Repaints the bar and status bar with the section bar color using the same darkening
            // steps as above.
            if (!SectionBarColor.equalsIgnoreCase("")) {
                headerLayout.setBackground(AppUtils.buildSolidBackground(SectionBarColor));

                int elevationDp = R.dimen.hearder_elevation;
                float elevationPixels = getResources().getDimension(elevationDp);
                headerLayout.setElevation(elevationPixels);

                Window window = this.getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
                // tell system UI that we are going to draw into it:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // status bar gets a darker shade of the bar color
                int colorStatusBar = Color.parseColor(SectionBarColor);
                int a = Color.alpha(colorStatusBar);
                int r = Color.red(colorStatusBar);
                int g = Color.green(colorStatusBar);
                int b = Color.blue(colorStatusBar);

                float factor = 0.8f;
                r = Math.round(r * factor);
                g = Math.round(g * factor);
                b = Math.round(b * factor);

                StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);


            }
        }


        //manage menu design color and deisgn based on page style setting
        if(!FontStyle.equalsIgnoreCase("")) {

            // Body font applies to the count, shipping price and price views. An unrecognized
            // FontStyle leaves F_SIZE at its previous value, which is null on first run.
            if (FontStyle.equalsIgnoreCase("Arial")) {
                F_SIZE = "fonts/arial.ttf";
            } else if (FontStyle.equalsIgnoreCase("Courier New")) {
                F_SIZE = "fonts/courier new.ttf";
            } else if (FontStyle.equalsIgnoreCase("Georgia")) {
                F_SIZE = "fonts/georgia regular.ttf";
            } else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
                F_SIZE = "fonts/times new roman regular.ttf";
            } else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
                F_SIZE = "fonts/Trebuchet MS.ttf";
            } else if (FontStyle.equalsIgnoreCase("Verdana")) {
                F_SIZE = "fonts/verdana regular.ttf";
            } else if (FontStyle.equalsIgnoreCase("Cambria")) {
                F_SIZE = "fonts/cambria.ttf";
            } else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                F_SIZE = "fonts/franklin gothic book.ttf";
            }

            typeface = Typeface.createFromAsset(getAssets(), F_SIZE);
            quantityView2.setTypeface(typeface);
           shippingPriceView.setTypeface(typeface);
            quantityView.setTypeface(typeface);
        }
        // Only the shipping price view takes the body text color; the price and count views keep
        // theirs.
        if(!ForeColour.equalsIgnoreCase("")) {
            shippingPriceView.setTextColor(Color.parseColor(ForeColour));
        }
        if(!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }
            Typeface face = Typeface.createFromAsset(getAssets(), fontName);
        }

        // Button font applies only to plus and minus. The other buttons keep their layout font.
        if(!ButtonFontStyle.equalsIgnoreCase("")) {
            if (ButtonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontName = "fonts/arial.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontName = "fonts/courier new.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontName = "fonts/georgia regular.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontName = "fonts/times new roman regular.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontName = "fonts/Trebuchet MS.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontName = "fonts/verdana regular.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontName = "fonts/cambria.ttf";
            } else if (ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontName = "fonts/franklin gothic book.ttf";
            }

            buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontName);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }

        // Checkout and order use the tab color, while customize is always painted "#d0d0d0" so it
        // stands apart. Only customize and order get the fixed-opacity fade.
        if(!TabColor.equalsIgnoreCase("")) {

            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
            orderButton.setTextColor(Color.parseColor(buttonTextColor));
            customizeButton.setTextColor(Color.parseColor(buttonTextColor));
            Float.parseFloat(ButtonOpacity);
            checkoutButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
            Float.parseFloat(ButtonOpacity);
            orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
            Float.parseFloat(ButtonOpacity);
            customizeButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, "#d0d0d0", ButtonShadowColor, 8));

            if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, customizeButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, orderButton);
            }

        }

        // Pressed order button gets the highlight gradient; release or cancel restores the shadow
        // background and opacity. Returning false lets the click listener run.
        orderButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    orderButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        orderButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        orderButton.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // Same pressed and released states as the order button, but always built on the fixed grey
        // instead of TabColor.
        customizeButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    customizeButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,"#d0d0d0",ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    customizeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    customizeButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, "#d0d0d0", ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        customizeButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    customizeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    customizeButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, "#d0d0d0", ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        customizeButton.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // Restores the idle checkout background on release or cancel without reapplying any
        // opacity animation. Returning false keeps the click handler active.
        checkoutButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    checkoutButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    checkoutButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null ) {
                        ButtonOpacity.equalsIgnoreCase("");
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    checkoutButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null ) {
                        ButtonOpacity.equalsIgnoreCase("");
                    }
                }
                return false;
            }
        });

        Button dBackButton = (Button) findViewById(R.id.dbackbtn);
        RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);

        // The back arrow just closes the screen. The shared MenuDataStore state is left as is.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // A view-only item still opens normally; the toast is the only signal that ordering is
        // unavailable.
        if(viewOnly != null){
            if( viewOnly.equalsIgnoreCase("true")){
                ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this,"DineIn only. Not available for ordering",FontStyle);
            }else {
                viewOnly.equalsIgnoreCase("false");
            }
        }

        // Replacing null with a single space lets every later orderMode.equalsIgnoreCase call run
        // safely and fall into the non-Order branch.
        if (orderMode == null) {
            orderMode = " ";
        }
        // Editing an existing cart line: the checkout button becomes "Update Item", and every
        // selection structure is read from the MenuDataStore lists at orderIndex. orderIndex must
        // be within range for each of those lists, or get throws IndexOutOfBoundsException.
        if (orderMode.equalsIgnoreCase("Order")) {
            checkoutButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // Copies of the stored lines and choice ids are made here, but both are replaced with
            // empty lists further down. Only the maps and selectedOptionIds carry the stored
            // selections forward.
            itemList = new ArrayList<>((Collection) MenuDataStore.getEntryLists().get(orderIndex));
            choiceIds = new ArrayList<>((Collection) MenuDataStore.getLines().get(orderIndex));
            selectedOptionIds = (List) MenuDataStore.getNotesLists().get(orderIndex);
            itemsByCategory = (HashMap) MenuDataStore.getGroupedItems().get(orderIndex);
            new ArrayList<>();
            // The stored detail row is copied and wrapped as the single element of optionRows,
            // matching the shape the new-item branch builds.
            hashMap = new HashMap<>((Map) MenuDataStore.getDetailRows().get(orderIndex));
            optionRows = new ArrayList<>();
            optionRows.add(hashMap);
            summaryRow = new HashMap<>((Map) MenuDataStore.getSummaryRows().get(orderIndex));
            itemVariationMap = new HashMap<>((Map) MenuDataStore.getMapRows().get(orderIndex));
            grandparentChoiceMap = new HashMap<>((Map) MenuDataStore.getItemMaps().get(orderIndex));
            categoryMap = new HashMap<>((Map) MenuDataStore.getChoiceMaps().get(orderIndex));
            choiceMap = new HashMap<>((Map) MenuDataStore.getSectionMaps().get(orderIndex));
            addonMap = new HashMap<>((Map) MenuDataStore.getOptionMaps().get(orderIndex));
            choicesByKey = new HashMap<>((Map) MenuDataStore.getExtraMaps().get(orderIndex));
            optionsByChoice = new HashMap<>((Map) MenuDataStore.getNestedMaps().get(orderIndex));
            // The modifier map is copied only when the app_id resource differs from
            // app_id_lonestar. Otherwise modifiersByKey keeps its previous value.
            if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                modifiersByKey = new HashMap<>((Map) MenuDataStore.getModifierMaps().get(orderIndex));
            }
            new ArrayList<>();
            itemList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            choiceIds = new ArrayList<>();
            // Price, media and category fields are taken from the stored row, so they replace the
            // intent values for this line.
            itemPrice1 = hashMap.get("Price0");
            thumbnailUrl = hashMap.get("ThumbnailURL");
            recipeExist = hashMap.get("RecipeExist");
            videoLinkUrl = hashMap.get("VideoLinkURL");
            categoryId = hashMap.get("CategoryId");
            itemName = hashMap.get("ItemName");
            // The unit price comes from the cart's stored price at the same index, and the count
            // from the cart's description items.
            subtotal = Double.parseDouble(cart.getPriceAt(orderIndex));
            String quantityText = (String) cart.getDescriptionItems().get(orderIndex);
            String perQuantityText = (String) MenuDataStore.getPerQuantities().get(orderIndex);
            Double totalPrice;
            // With a per-quantity value, total = unit × perQuantity × count. For example 4.50 × 2
            // × 3 = 27.00. Without one (empty or "0"), total = count × unit, so 4.50 × 3 = 13.50.
            if (!TextUtils.isEmpty(perQuantityText) && !perQuantityText.equalsIgnoreCase("0")) {
                double itemCount = Integer.parseInt(quantityText);
                totalPrice = subtotal * Integer.parseInt(perQuantityText) * itemCount;
                Integer.parseInt(quantityText);
            } else {
                totalPrice = Integer.parseInt(quantityText) * subtotal;
            }
            // Formats to two decimals, so 27.0 shows as "$27.00".
            String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(totalPrice.doubleValue()));
            quantityView.setText(companyCurrency + dFormat);
            if (MenuDataStore.getRows().size() != 0) {
                HashMap rowMap = new HashMap<>((Map) MenuDataStore.getRows().get(orderIndex));
                if (rowMap.get(itemId) != null) {
                    TextUtils.isEmpty((CharSequence) rowMap.get(itemId));
                }
            }
        } else {
            // New line: fresh empty selection lists, and one detail row built from the intent
            // values.
            itemList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            optionRows = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            choiceIds = new ArrayList<>();
            selectedOptionIds = new ArrayList<>();

            // An empty price is treated as "0.00" so Double.valueOf does not throw. That then
            // leads checkout into the zero-price messages.
            if (price.equalsIgnoreCase("")) {
                price = "0.00";
            }
            // Normalizes the intent price to two decimals, for example "7.5" becomes "7.50", and
            // stores it as Price0.
            itemPrice1 = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(price));
            // This branch creates hashMap before writing into it.
            hashMap = new HashMap<>();
            hashMap.put("MenuId", itemId);
            hashMap.put("CategoryId", categoryId);
            hashMap.put("Price0",itemPrice1);
            hashMap.put("ThumbnailURL", thumbnailUrl);
            hashMap.put("RecipeExist", recipeExist);
            hashMap.put("VideoLinkURL", videoLinkUrl);

            hashMap.put("ItemName", itemName);
            optionRows.add(hashMap);
            quantityView.setText(companyCurrency + itemPrice1);
            // subtotal starts at 0.0 as a field default, so after this it equals the unit price,
            // for example 7.50.
            subtotal=Double.parseDouble(itemPrice1 )+subtotal;
        }

        // When offline, shows the connection dialog; when online, the tap only disables the image.
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                backImage.setEnabled(false);
                if(!Internet_Service.isNetworkAvailable) {
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    // OK closes the dialog only once the network flag reports a connection again;
                    // otherwise the dialog stays up.
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                            }
                        }
                    });
                    // Back re-enables the image and dismisses the dialog. Returning true consumes
                    // every key, so other keys do nothing while the dialog is open.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                        @Override
                        public boolean onKey (DialogInterface dialog,
                                int keyCode, KeyEvent event){
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                backImage.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }

                    });
                }
            }
        });
        // The header shows itemName, which in Order mode is the stored row's ItemName.
        headerView.setText(itemName);

        // Sums every cart line's count for the header badge. Counts "2", "1" and "4" give 7, and
        // each entry must parse as an integer.
        cart=new MenuDataStore();
        int totalQuantity = 0;
        for(int q=0; q < cart.getDescriptions().size(); q++){

            int cartQuantity = Integer.parseInt((String) cart.getDescriptions().get(q));
            totalQuantity = totalQuantity + cartQuantity;
        }

        cartSizeView.setText(String.valueOf(totalQuantity));
        headerTextColor.equalsIgnoreCase("");
        // The cart badge gets the header font again after its count is set, using the same
        // eight-name mapping as the header.
        if(!headerFontStyle.equalsIgnoreCase("")) {

            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }

            Typeface face = Typeface.createFromAsset(getAssets(), fontName);
            cartSizeView.setTypeface(face);
        }

        // These start after itemId, categoryId and the styling fields are assigned, since they are
        // the values available at this point.
        AppController.showProgressHud(this);
        requestMenuDetails();
        requestItemOptions();
        loadBlogImage();


        // In Order mode the count box starts at the intent's Quantity. That extra must be a
        // numeric string, or Integer.parseInt throws.
        if(orderMode.equalsIgnoreCase("Order")){
            int quantity = Integer.parseInt(intent.getStringExtra("Quantity"));
            quantityView2.setText(String.valueOf(quantity));
        }

        // Increments the count and reprices the line, then rechecks offers. The cap is a text
        // comparison, so the count stops at exactly "50".
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    String countString = quantityView2.getText().toString();

                    if (!countString.equalsIgnoreCase("50")) {

                        int value = Integer.parseInt(countString) + 1;
                        quantityView2.setText(String.valueOf(value));

                        // Price is count × unit: with subtotal 3.25, going from 2 to 3 shows
                        // "$9.75".
                        Double fp = (value * subtotal);
                        String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(fp.doubleValue()));
                        quantityView.setText(companyCurrency + dFormat);


                        // If the first "true" offer tied to this item records a different item id,
                        // its cart entry is removed and the offer is reassigned to this item.
                        ArrayList<CouponOffer> quantityDetails= (ArrayList<CouponOffer>) database.getOffersForItem(itemId,"true");
                        if (quantityDetails.size()!=0 && !quantityDetails.get(0).itemId.equalsIgnoreCase(itemId)){
                            cart.removeEntry(quantityDetails.get(0).getCartKey());
                            database.updateOfferItem(quantityDetails.get(0).offerId,itemId);

                        }
                        // Offers are tried in a fixed order: item with "false", category with
                        // "false", item with "true", then category with "true". Only the first
                        // match is applied and its price saved through updateOfferPrice.
                        if(hasOffer(itemId, "false")){
                            CouponOffer couponOffer=((ArrayList<CouponOffer>)database.getOffers(itemId,"false")).get(0);
                            applyOffer(couponOffer);
                            TextSuffixSaver.save(quantityView, 1, database, itemId);
                            database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));
                        }else if(hasOffer(categoryId, "false")) {

                            CouponOffer couponOffer=((ArrayList<CouponOffer>)database.getOffers(categoryId,"false")).get(0);
                            applyOffer(couponOffer);
                            TextSuffixSaver.save(quantityView, 1, database, itemId);
                            database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));
                        }else if(hasOffer(itemId, "true")){


                            CouponOffer couponOffer=((ArrayList<CouponOffer>)database.getOffers(itemId,"true")).get(0);
                            applyOffer(couponOffer);
                            TextSuffixSaver.save(quantityView, 1, database, itemId);
                            database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));

                        }else if(hasOffer(categoryId, "true")){

                            CouponOffer couponOffer=((ArrayList<CouponOffer>)database.getOffers(categoryId,"true")).get(0);
                            applyOffer(couponOffer);
                            TextSuffixSaver.save(quantityView, 1, database, itemId);
                            database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));
                        }

                    } else {
                        // At the 50 cap, a dialog offers a contact number instead of incrementing.
                        String CUSTOMER_CARE_NUMBER = "555-010-0100";
                        String CUSTOMER_CARE_NUMBER_INDIA="5550100100";
                        final SpannableString s;
                        final String number;

                        // The rupee sign as currency selects the second number; any other currency
                        // uses the first.
                        if(companyCurrency.equalsIgnoreCase("\u20b9")){
                            s = new SpannableString(
                                    CUSTOMER_CARE_NUMBER_INDIA);
                            number=CUSTOMER_CARE_NUMBER_INDIA;
                        }else {
                            s = new SpannableString(
                                    CUSTOMER_CARE_NUMBER);
                            number=CUSTOMER_CARE_NUMBER;
                        }

                        ClickableSpan clickableSpan = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:"+number));
                                startActivity(callIntent);

                            }
                        };
                        s.setSpan(clickableSpan, 0, s.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(FoodOrderingCategeryItemDetailsLonestar.this);

                        mAlertDialog.setMessage("If you want to order more than 50 quantity, you can call us at "+s);
                        mAlertDialog.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        final AlertDialog alert11 = mAlertDialog.create();
                        alert11.show();

                        TextView messageText = (TextView) alert11.findViewById(android.R.id.message);
                        Button btn1 = (Button) alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button btn2 = (Button) alert11.getButton(AlertDialog.BUTTON_POSITIVE);

                        // Text sizes are the dimension in pixels divided by display density,
                        // truncated to int. For example 32 px at density 2.0 gives 16.
                        btn1.setTextSize((int) ((float) getResources()
                                .getDimension(R.dimen.alertdialog_buttons_text_size)
                                / getResources().getDisplayMetrics().density));
                        btn2.setTextSize((int) ((float) getResources()
                                .getDimension(R.dimen.alertdialog_buttons_text_size)
                                / getResources().getDisplayMetrics().density));
                        messageText.setTextSize((int) ((float) getResources()
                                .getDimension(R.dimen.alertdialog_message_text_size)
                                / getResources().getDisplayMetrics().density));
                        // The dialog text uses the body font when FontStyle is set, with the same
                        // eight-name mapping as above.
                        Typeface face = null;
                        String dialogFont = null;
                        if (!FontStyle.equalsIgnoreCase("")) {

                            if (FontStyle.equalsIgnoreCase("Arial")) {
                                dialogFont = "fonts/arial.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Courier New")) {
                                dialogFont = "fonts/courier new.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Georgia")) {
                                dialogFont = "fonts/georgia regular.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
                                dialogFont = "fonts/times new roman regular.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                dialogFont = "fonts/Trebuchet MS.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Verdana")) {
                                dialogFont = "fonts/verdana regular.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Cambria")) {
                                dialogFont = "fonts/cambria.ttf";
                            } else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                dialogFont = "fonts/franklin gothic book.ttf";
                            }

                            face = Typeface.createFromAsset(getAssets(), dialogFont);

                            btn1.setTypeface(face);
                            btn2.setTypeface(face);
                            messageText.setTypeface(face);
                        }

                    }

            }
        });

        // Decrements the count down to a floor of 1 and reprices the line as count × subtotal.
        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    String countString = quantityView2.getText().toString();
                    if (Integer.parseInt(countString) != 1) {

                        int value = Integer.parseInt(countString) - 1;
                        quantityView2.setText(String.valueOf(value));

                        Double fp = (value * subtotal);
                        String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(fp.doubleValue()));
                        quantityView.setText(companyCurrency + dFormat);

                    }
                // Unlike the price update, the offer checks below run on every tap, including when
                // the count is already 1.
                ArrayList<CouponOffer> quantityDetails= (ArrayList<CouponOffer>) database.getOffersForItem(itemId,"true");
                if (quantityDetails.size()!=0 && !quantityDetails.get(0).itemId.equalsIgnoreCase(itemId)){
                    cart.removeEntry(quantityDetails.get(0).getCartKey());
                    database.updateOfferItem(quantityDetails.get(0).offerId,itemId);

                }
                    // Same precedence as the plus handler: item then category for "false", then
                    // item then category for "true". The first match wins.
                    if(hasOffer(itemId, "false")){
                        CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(itemId,"false")).get(0);
                        applyOffer(couponPageDetail);
                        TextSuffixSaver.save(quantityView, 1, database, itemId);
                        database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));
                    }else if(hasOffer(categoryId, "false")) {

                        CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(categoryId,"false")).get(0);
                        applyOffer(couponPageDetail);
                        TextSuffixSaver.save(quantityView, 1, database, itemId);
                        database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));

                    }else if(hasOffer(itemId, "true")){

                        CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(itemId,"true")).get(0);
                        applyOffer(couponPageDetail);
                        TextSuffixSaver.save(quantityView, 1, database, itemId);
                        database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));

                    }else if(hasOffer(categoryId, "true")){

                        CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(categoryId,"true")).get(0);
                        applyOffer(couponPageDetail);
                        TextSuffixSaver.save(quantityView, 1, database, itemId);
                        database.updateOfferPrice(itemId, String.format("%.02f", totalPrice2));

                    }
            }
        });
        ImageView logoView = (ImageView) findViewById(R.id.dlogo);

        // Opens order submission when the cart has lines. An empty cart shows the empty-order
        // dialog and re-enables the image.
        cartImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                cartImage.setEnabled(false);
                if(Internet_Service.isNetworkAvailable) {
                    // MenuDataStore.cartItems is the shared cart list that decides empty versus
                    // non-empty here.
                    if(MenuDataStore.cartItems.size()==0){
                        showEmptyOrderDialog(FoodOrderingCategeryItemDetailsLonestar.this);
                        cartImage.setEnabled(true);

                    }else {
                        openSubmitOrder();
                    }
                }else{
                    // Offline: the dialog's OK repeats the same empty-cart check once the
                    // connection returns, and back re-enables the image.
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();

                                if(MenuDataStore.cartItems.size()==0){
                                    showEmptyOrderDialog(FoodOrderingCategeryItemDetailsLonestar.this);
                                    cartImage.setEnabled(true);

                                }else {
                                    openSubmitOrder();
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                        @Override
                        public boolean onKey (DialogInterface dialog,
                                              int keyCode, KeyEvent event){
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartImage.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }

                    });

                }
            }

        });
        // Checks the selected options, then either shows the first problem found or starts
        // OrderSubmitTask. Every non-submitting outcome re-enables the button.
        checkoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkoutButton.setEnabled(false);
                if(Internet_Service.isNetworkAvailable) {
                    // selectedOptionIds is rebuilt from categories first and then from each item's
                    // optionId. The containsAll check at the end compares it against choiceLabels.
                    selectedOptionIds.clear();
                    ArrayList<HashMap<String, String>> remaining = new ArrayList<HashMap<String, String>>();

                    for (int k = 0; k < categories.size(); k++) {
                        selectedOptionIds.add(categories.get(k).id);
                    }
                    // Each item can add up to two rule rows (minimum count and quantity total)
                    // plus one row per matching sub-option definition to remaining.
                    for (int k = 0; k < items.size(); k++) {

                        selectedOptionIds.add(items.get(k).optionId);

                        // Dropdown items skip the minimum and quantity rows but still go through
                        // the sub-option check below.
                        if(!items.get(k).selectionType.equalsIgnoreCase("Dropdown")) {

                            // The minimum passes when enough items share this optionId. With
                            // minOptions "2" and one matching item, "2 <= 1" is false and the row
                            // fails.
                            if (!items.get(k).minOptions.equalsIgnoreCase("") && !items.get(k).minOptions.equalsIgnoreCase("0")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();

                                int count = 0;
                                for (int m = 0; m < items.size(); m++) {
                                    if (items.get(k).optionId.equalsIgnoreCase(items.get(m).optionId)) {
                                        count++;
                                    }
                                }
                                hashMap.put("Path", items.get(k).path);
                                hashMap.put("IsChecked", "true");
                                hashMap.put("MinOptions", String.valueOf(Integer.parseInt(items.get(k).minOptions) <= count));
                                hashMap.put("MinOptionsCount", items.get(k).minOptions);
                                hashMap.put("Quantity", "true");
                                hashMap.put("QuantityCount", items.get(k).quantityCount);
                                remaining.add(hashMap);
                            }

                            // This row is only added when quantityEnabled is non-empty and not
                            // "false" and quantityCount is not "0". The quantities of all items
                            // sharing the optionId are summed into count.
                            if (!items.get(k).quantityEnabled.equalsIgnoreCase("") && !items.get(k).quantityEnabled.equalsIgnoreCase("false") && !items.get(k).quantityCount.equalsIgnoreCase("0")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();

                                int count = 0;
                                for (int m = 0; m < items.size(); m++) {
                                    if (items.get(k).optionId.equalsIgnoreCase(items.get(m).optionId)) {
                                        String s = items.get(m).quantity;
                                        count = count + Integer.parseInt(s);
                                    }
                                }
                                // Under that guard the result is false only when quantityEnabled
                                // is "true" and a non-empty quantityCount differs from the sum.
                                // For example count "3" with quantities 1 and 1 fails; any other
                                // quantityEnabled text passes.
                                boolean Quantity = true;
                                if (items.get(k).quantityEnabled.equalsIgnoreCase("")) {
                                    Quantity = true;
                                } else {
                                    if (items.get(k).quantityEnabled.equalsIgnoreCase("true")) {
                                        if (items.get(k).quantityCount.equalsIgnoreCase("")) {
                                            Quantity = true;
                                        } else if (items.get(k).quantityCount.equalsIgnoreCase("0")) {
                                            Quantity = true;
                                        } else if (Integer.parseInt(items.get(k).quantityCount) == count) {
                                            Quantity = true;
                                        } else {
                                            Quantity = false;
                                        }
                                    } else {
                                        Quantity = true;
                                    }
                                }

                                hashMap.put("Path", items.get(k).path);
                                hashMap.put("IsChecked", "true");
                                hashMap.put("MinOptions", "true");
                                hashMap.put("MinOptionsCount", items.get(k).minOptions);
                                hashMap.put("Quantity", String.valueOf(Quantity));
                                hashMap.put("QuantityCount", items.get(k).quantityCount);
                                remaining.add(hashMap);
                            }

                        }

                        // For items with sub-options, each definition row whose OptionId1 and
                        // ChoiceId1 match the item is checked against the selected optionItems.
                        if (items.get(k).hasSubOptions) {
                            for (int i = 0; i < menuItems.size(); i++) {
                                if (items.get(k).optionId.equalsIgnoreCase(menuItems.get(i).get("OptionId1")) &&
                                        items.get(k).choiceId.equalsIgnoreCase(menuItems.get(i).get("ChoiceId1"))) {

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    int count = 0;
                                    boolean choice = false;

                                    // Any selected entry with the row's OptionId marks the choice
                                    // as made. It adds to count only when the row's MinSize is not
                                    // "0".
                                    for (int n = 0; n < optionItems.size(); n++) {

                                        if (menuItems.get(i).get("OptionId").equalsIgnoreCase(optionItems.get(n).optionId)) {

                                            if (!menuItems.get(i).get("MinSize").equalsIgnoreCase("0")) {
                                                count++;
                                            }

                                            choice = true;
                                        }
                                    }
                                    // With nothing selected, CheckBoxes with MinSize "0" and any
                                    // Multiline Textbox still pass. Every other style stays
                                    // unchecked.
                                    if (!choice) {
                                        if (menuItems.get(i).get("MultipleSelections").equalsIgnoreCase("CheckBoxes")) {
                                            if (menuItems.get(i).get("MinSize").equalsIgnoreCase("0")) {
                                                choice = true;
                                            } else {
                                                choice = false;
                                            }
                                        } else if (menuItems.get(i).get("MultipleSelections").equalsIgnoreCase("Multiline Textbox")) {
                                            choice = true;
                                        }
                                    }
                                    hashMap.put("Path", menuItems.get(i).get("OptionName"));
                                    hashMap.put("IsChecked", String.valueOf(choice));
                                    // MinSize "2" with one selected entry gives "2 <= 1", which is
                                    // false. MinSize "0" always passes because count starts at 0.
                                    hashMap.put("MinOptions", String.valueOf(Integer.parseInt(menuItems.get(i).get("MinSize")) <= count));
                                    hashMap.put("MinOptionsCount", menuItems.get(i).get("MinSize"));
                                    hashMap.put("Quantity", "true");
                                    hashMap.put("QuantityCount", "");
                                    remaining.add(hashMap);
                                }
                            }
                        }

                    }

                    // Only the first failing row is reported. Within a row, a missing choice
                    // outranks a short minimum, which outranks a quantity mismatch.
                    boolean IsChecked = true;
                    boolean MinOptions = true;
                    boolean Quantity = true;
                    String values = "";
                    String values2 = "";

                    // Rows are scanned in the order they were added, so an earlier item's problem
                    // is reported before a later one.
                    for (int q = 0; q < remaining.size(); q++) {
                        if (remaining.get(q).get("IsChecked").equalsIgnoreCase("false")) {
                            IsChecked = false;
                            values = remaining.get(q).get("Path");
                            break;
                        }
                        if (remaining.get(q).get("MinOptions").equalsIgnoreCase("false")) {
                            MinOptions = false;
                            values = remaining.get(q).get("Path");
                            values2 = remaining.get(q).get("MinOptionsCount");
                            break;
                        }
                        if (remaining.get(q).get("Quantity").equalsIgnoreCase("false")) {
                            Quantity = false;
                            values = remaining.get(q).get("Path");
                            break;
                        }
                    }

                    // The message names the failing row's Path, and for the minimum case also the
                    // required count.
                    if (!IsChecked) {
                        checkoutButton.setEnabled(true);
                        ToastHelper.show(context, "Please select Required Choices in " + values, FontStyle);
                    } else if (!MinOptions) {
                        checkoutButton.setEnabled(true);
                        ToastHelper.show(context, "Please select at least " + values2 + " item(s) from " + values, FontStyle);
                    }
                    else if (!Quantity) {
                        checkoutButton.setEnabled(true);
                        ToastHelper.show(context, "Quantity doesn't match in " + values  , FontStyle);
                    }
                    else if (TextViewMatcher.textEquals(quantityView, "$0.00") ||TextViewMatcher.textEquals(quantityView, "$0") ||TextViewMatcher.textEquals(quantityView, "\u20b90.00") ||TextViewMatcher.textEquals(quantityView, "\u20b90")) {
                        // A displayed price of zero in "$" or rupee form stops submission. The
                        // message depends on whether any priced options exist.
                        checkoutButton.setEnabled(true);
                        // A non-empty categoryItems ends the zero-price path silently, with the
                        // button already re-enabled.
                        if (categoryItems.size() != 0){
                            return;
                        }
                        // When all required ids are present, the problem is the zero price itself,
                        // so the message depends on whether pricedOptions is empty.
                        if (selectedOptionIds.containsAll(choiceLabels)) {
                            checkoutButton.setEnabled(true);
                            if(pricedOptions.size()==0){
                                ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this, "This item is not selectable. Please choose other items" , FontStyle);

                            }else{
                                ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this, "Select at least one option with pricing" , FontStyle);

                            }

                        }else{
                            checkoutButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices" , FontStyle);
                        }
                    } else {

                        // A non-empty categoryItems blocks submission here too, with the button
                        // re-enabled.
                        if (categoryItems.size() != 0) {
                            checkoutButton.setEnabled(true);
                            return;
                        }
                        // Submission needs every id in choiceLabels to be among the selected ids.
                        if (selectedOptionIds.containsAll(choiceLabels)) {
                            checkoutButton.setEnabled(false);


                            // The button stays disabled while OrderSubmitTask runs, so a second
                            // submission cannot start from this button.
                            new OrderSubmitTask().execute(new Void[0]);

                        } else {
                            checkoutButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices" , FontStyle);

                        }
                    }
                }else{
                    // Offline: the connection dialog's OK repeats the whole online check once the
                    // network flag is set again.
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // OK only acts once connected. It cancels the dialog and then runs the
                            // same rule rows and messages as the online path above.
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                                selectedOptionIds.clear();
                                ArrayList<HashMap<String, String>> remaining = new ArrayList<HashMap<String, String>>();

                                for (int k = 0; k < categories.size(); k++) {
                                    selectedOptionIds.add(categories.get(k).id);
                                }
                                // Same per-item rule rows as the online path: minimum count,
                                // quantity total and matching sub-option rows.
                                for (int k = 0; k < items.size(); k++) {

                                    selectedOptionIds.add(items.get(k).optionId);

                                    if(!items.get(k).selectionType.equalsIgnoreCase("Dropdown")) {

                                        if (!items.get(k).minOptions.equalsIgnoreCase("") && !items.get(k).minOptions.equalsIgnoreCase("0")) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();

                                            int count = 0;
                                            for (int m = 0; m < items.size(); m++) {
                                                if (items.get(k).optionId.equalsIgnoreCase(items.get(m).optionId)) {
                                                    count++;
                                                }
                                            }
                                            hashMap.put("Path", items.get(k).path);
                                            hashMap.put("IsChecked", "true");
                                            hashMap.put("MinOptions", String.valueOf(Integer.parseInt(items.get(k).minOptions) <= count));
                                            hashMap.put("MinOptionsCount", items.get(k).minOptions);
                                            hashMap.put("Quantity", "true");
                                            hashMap.put("QuantityCount", items.get(k).quantityCount);
                                            remaining.add(hashMap);
                                        }

                                        if (!items.get(k).quantityEnabled.equalsIgnoreCase("") && !items.get(k).quantityEnabled.equalsIgnoreCase("false") && !items.get(k).quantityCount.equalsIgnoreCase("0")) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();

                                            int count = 0;
                                            for (int m = 0; m < items.size(); m++) {
                                                if (items.get(k).optionId.equalsIgnoreCase(items.get(m).optionId)) {
                                                    String s = items.get(m).quantity;
                                                    count = count + Integer.parseInt(s);
                                                }
                                            }
                                            boolean Quantity = true;
                                            if (items.get(k).quantityEnabled.equalsIgnoreCase("")) {
                                                Quantity = true;
                                            } else {
                                                if (items.get(k).quantityEnabled.equalsIgnoreCase("true")) {
                                                    if (items.get(k).quantityCount.equalsIgnoreCase("")) {
                                                        Quantity = true;
                                                    } else if (items.get(k).quantityCount.equalsIgnoreCase("0")) {
                                                        Quantity = true;
                                                    } else if (Integer.parseInt(items.get(k).quantityCount) == count) {
                                                        Quantity = true;
                                                    } else {
                                                        Quantity = false;
                                                    }
                                                } else {
                                                    Quantity = true;
                                                }
                                            }

                                            hashMap.put("Path", items.get(k).path);
                                            hashMap.put("IsChecked", "true");
                                            hashMap.put("MinOptions", "true");
                                            hashMap.put("MinOptionsCount", items.get(k).minOptions);
                                            hashMap.put("Quantity", String.valueOf(Quantity));
                                            hashMap.put("QuantityCount", items.get(k).quantityCount);
                                            remaining.add(hashMap);
                                        }

                                    }

                                    if (items.get(k).hasSubOptions) {
                                        for (int i = 0; i < menuItems.size(); i++) {
                                            if (items.get(k).optionId.equalsIgnoreCase(menuItems.get(i).get("OptionId1")) &&
                                                    items.get(k).choiceId.equalsIgnoreCase(menuItems.get(i).get("ChoiceId1"))) {

                                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                                int count = 0;
                                                boolean choice = false;

                                                for (int n = 0; n < optionItems.size(); n++) {

                                                    if (menuItems.get(i).get("OptionId").equalsIgnoreCase(optionItems.get(n).optionId)) {

                                                        if (!menuItems.get(i).get("MinSize").equalsIgnoreCase("0")) {
                                                            count++;
                                                        }

                                                        choice = true;
                                                    }
                                                }
                                                if (!choice) {
                                                    if (menuItems.get(i).get("MultipleSelections").equalsIgnoreCase("CheckBoxes")) {
                                                        if (menuItems.get(i).get("MinSize").equalsIgnoreCase("0")) {
                                                            choice = true;
                                                        } else {
                                                            choice = false;
                                                        }
                                                    } else if (menuItems.get(i).get("MultipleSelections").equalsIgnoreCase("Multiline Textbox")) {
                                                        choice = true;
                                                    }
                                                }
                                                hashMap.put("Path", menuItems.get(i).get("OptionName"));
                                                hashMap.put("IsChecked", String.valueOf(choice));
                                                hashMap.put("MinOptions", String.valueOf(Integer.parseInt(menuItems.get(i).get("MinSize")) <= count));
                                                hashMap.put("MinOptionsCount", menuItems.get(i).get("MinSize"));
                                                hashMap.put("Quantity", "true");
                                                hashMap.put("QuantityCount", "");
                                                remaining.add(hashMap);
                                            }
                                        }
                                    }

                                }

                                boolean IsChecked = true;
                                boolean MinOptions = true;
                                boolean Quantity = true;
                                String values = "";
                                String values2 = "";

                                // First failing row wins, checked in the same IsChecked,
                                // MinOptions, Quantity order as the online path.
                                for (int q = 0; q < remaining.size(); q++) {
                                    if (remaining.get(q).get("IsChecked").equalsIgnoreCase("false")) {
                                        IsChecked = false;
                                        values = remaining.get(q).get("Path");
                                        break;
                                    }
                                    if (remaining.get(q).get("MinOptions").equalsIgnoreCase("false")) {
                                        MinOptions = false;
                                        values = remaining.get(q).get("Path");
                                        values2 = remaining.get(q).get("MinOptionsCount");
                                        break;
                                    }
                                    if (remaining.get(q).get("Quantity").equalsIgnoreCase("false")) {
                                        Quantity = false;
                                        values = remaining.get(q).get("Path");
                                        break;
                                    }
                                }

                                if (!IsChecked) {
                                    checkoutButton.setEnabled(true);
                                    ToastHelper.show(context, "Please select Required Choices in " + values, FontStyle);
                                } else if (!MinOptions) {
                                    checkoutButton.setEnabled(true);
                                    ToastHelper.show(context, "Please select at least " + values2 + " item(s) from " + values, FontStyle);
                                }
                                else if (!Quantity) {
                                    checkoutButton.setEnabled(true);
                                    ToastHelper.show(context, "Quantity doesn't match in " + values  , FontStyle);
                                }
                                else if (TextViewMatcher.textEquals(quantityView, "$0.00") ||TextViewMatcher.textEquals(quantityView, "$0") ||TextViewMatcher.textEquals(quantityView, "\u20b90.00") ||TextViewMatcher.textEquals(quantityView, "\u20b90")) {
                                    checkoutButton.setEnabled(true);
                                    if (categoryItems.size() != 0){
                                        return;
                                    }
                                    if (selectedOptionIds.containsAll(choiceLabels)) {
                                        checkoutButton.setEnabled(true);
                                        if(pricedOptions.size()==0){
                                            ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this, "This item is not selectable. Please choose other items" , FontStyle);

                                        }else{
                                            ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this, "Select at least one option with pricing" , FontStyle);

                                        }

                                    }else{
                                        checkoutButton.setEnabled(true);
                                        ToastHelper.show(context, "Please select Required Choices" , FontStyle);
                                    }
                                } else {

                                    if (categoryItems.size() != 0) {
                                        checkoutButton.setEnabled(true);
                                        return;
                                    }
                                    if (selectedOptionIds.containsAll(choiceLabels)) {
                                        checkoutButton.setEnabled(false);


                                        // As online, the button stays disabled while the
                                        // submission task runs.
                                        new OrderSubmitTask().execute(new Void[0]);

                                    } else {
                                        checkoutButton.setEnabled(true);
                                        ToastHelper.show(context, "Please select Required Choices" , FontStyle);

                                    }
                                }
                            }
                        }
                    });
                    // Back re-enables checkout and closes the dialog. Returning true swallows all
                    // keys while it is shown.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                        @Override
                        public boolean onKey (DialogInterface dialog,
                                              int keyCode, KeyEvent event){
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                checkoutButton.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }

                    });

                }

            }
        });

        // On load, only the "false" offers are checked, item first and then category, and the
        // first match is shown through showOffer.
        if(hasOffer(itemId, "false")){
            CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(itemId,"false")).get(0);

            showOffer(couponPageDetail);

        }else if(hasOffer(categoryId, "false")) {

            CouponOffer couponPageDetail=((ArrayList<CouponOffer>)database.getOffers(categoryId,"false")).get(0);

            showOffer(couponPageDetail);

        }
    }


}
