/*
 * Shows one menu item for ordering. It reads the item and user details from the launching intent
 * or a saved bundle, styles every view from stored page-style preferences, and lets the user
 * change a quantity between 1 and 50 while the total price follows. onCreate fires a tax-info
 * request and an options request; serviceCallback hands their replies to parseTaxInfo and
 * showItemOptions, and an item without options then triggers offer checks and a cross-sell lookup.
 * Checkout validates the chosen options and runs OrderSubmitTask, which writes the cart line into
 * the shared MenuDataStore in the background and then updates buy-and-get offer rows in
 * BogoOfferDbHelper on the UI thread. From there it shows applicable offers, a cross-sell dialog
 * or the order screen, or finishes; the static MenuDataStore lists, the offer database and the
 * texts of quantityView and quantityView2 are the state most steps share.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import api.ApiClient;
import api.OfferService;

import app.menu2.CrossSellAdapter;
import network.ResponseListener;
import app.menu.DialogStyler;
import app.menu.CartItem;
import app.menu.ErrorLogListener;
import app.menu.ItemDetailsDismissListener;
import app.menu.ItemsLoadCallback;
import app.menu.MenuDataStore;
import app.menu.MenuItemResponseHandler;
import app.menu.MenuItemsCallback;
import app.menu.StoredValue;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.model.OptionTypeResponse;
import app.model.ChoiceResponse;
import offers.db.BogoOfferDbHelper;
import app.cart.ThemeSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.CategoryItemClickListener;
import app.menu.PressFeedbackTouchListener;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.ViewText;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Window;
import android.view.WindowManager;
import java.util.UUID;
import app.menu.ReportEntry;
import android.content.Intent;
import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.DecimalFormatFactory;
import app.menu.TextSuffixSaver;
import app.menu.TextViewMatcher;
import app.mapui.LoadingDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;
import app.menu.CartStore;
import app.menu.ItemDetailsClickListener;
import app.menu.OrderSession;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import network.ServiceRequest;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.menu.NameValueParser;
import app.menu.SubstringStorer;
import app.menu.TextNumberParser;
import app.menu.TextValueParser;
/**
 * Activity for a single menu item. Implementing the cross-sell adapter's listener lets the
 * cross-sell dialog built in showCrossSellOrOrder report a picked item back through
 * onItemSelected2, which then asks for that item's menu details.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements CrossSellAdapter.ItemSelectListener {
    /**
     * Static, so every instance of this screen shares it. While it holds any entry, both checkout
     * paths return before the required-choice test and before submitting, so nothing is written to
     * the cart.
     */
    public static ArrayList<ThemeSettings> categoryItems;
    /**
     * Starts true in the static block. When it is false, dispatchTouchEvent consumes every touch
     * and onKeyDown swallows the back key, so the screen stops reacting to input.
     */
    public static boolean firstLoad;
    public String companyId;
    public Button addButton;
    public String companyName;
    public ImageView backImage;
    public String appId;
    public ImageView cartImage;
    public String addressId;
    public ImageView headerImage;
    public String eNativeAppId;
    /**
     * showItemOptions makes this visible when the options reply lists at least one option, and
     * hides it when the list is empty; in both of its branches noOptionsLayout, itemCostLayout and
     * the checkout button take the opposite state.
     */
    public LinearLayout customizeOrPattiesLayout;
    public String userId;
    public LinearLayout noOptionsLayout;
    /**
     * Handed to MenuDataStore.setSummaryRowAt by OrderSubmitTask as the summary row of the cart
     * line being written, at the same index as the line's other columns.
     */
    public HashMap<String, String> itemNotes;
    public LinearLayout itemCostLayout;
    public ArrayList<CartItem> itemList;
    public ArrayList<String> cartNames;
    public Button checkoutButton;
    public ArrayList<String> cartQuantities;
    public ArrayList<String> cartPrices;
    public Button orderButton;
    /**
     * Unit price that the quantity stepper multiplies by the count. For a new item it is 0 plus
     * the formatted price, so "4.50" makes it 4.5; when editing it is parsed from the stored cart
     * price at orderIndex. OrderSubmitTask stores it as the line's url column.
     */
    public double subtotal;
    public String taxes;
    public Button cartSizeButton;
    /**
     * Read from the ORDERTYPE preference with "Dummy" as the default. It is forwarded to the order
     * screen and saved under OLDLOCATION the first time an order is submitted.
     */
    public String orderType;
    /**
     * A value equal to "Order" in any case means the cart line at orderIndex is being edited; any
     * other value adds a new line. onCreate turns null into a single space so the later
     * equalsIgnoreCase calls on it cannot throw.
     */
    public String orderMode;
    public ArrayList<String> cartIds;
    public String gratuity;
    public String gratuityLabel;
    public String timePeriodId;
    /**
     * The ids the user must have chosen: both checkout paths require selectedOptionIds to contain
     * every entry, and OrderSubmitTask stores this list as the line's "line" column. An empty list
     * passes the containsAll test.
     */
    public List<String> choiceLabels = new ArrayList<String>();
    public String startTime;
    public String endTime;
    public String categoryName;
    /**
     * Index of the cart line being edited, from the POSITION extra with 0 as the default. It is
     * only read in Order mode, where every MenuDataStore lookup in onCreate and every setter in
     * OrderSubmitTask uses it.
     */
    public int orderIndex;
    /**
     * From the BOGO_EDIT extra. When it equals "Yes", showCrossSellOrOrder behaves as in Order
     * mode whatever mode it is given; loadMenuDetails sets it on the screen it opens when this
     * screen is in Order mode.
     */
    public String bogoEdit;
    /**
     * Title of the offer row being built; showOffers overwrites it on each pass, so afterwards it
     * holds the last offer's title.
     */
    public String offerDescription;
    public String timeValue;
    /**
     * Readable "Buy N item Get ..." text. For a single offer it is also stored in the offer
     * database; after several offers have been listed it holds the last offer's text.
     */
    public String offerSummary;
    /**
     * Local offer store used by the quantity buttons, the price check at the end of onCreate,
     * showOffers and OrderSubmitTask's post-processing. It is created in onCreate before any of
     * those can run.
     */
    public BogoOfferDbHelper database;
    public String employeeName;
    public String employeeMailId;
    public String employeeUserId;
    public String employeeAddrId;
    public String firstName;
    public String lastName;
    public String userEmail;
    public String noSalesTax;
    public String vegetarian;
    public String currency;
    /**
     * Offer list dialog created at the end of showOffers; the close icon's handler dismisses it
     * through this field.
     */
    public AlertDialog dialog;
    public String glutenFreeItem;
    public String locationId;
    public String spicyItem;
    public String popularItem;
    public String customTax;
    /**
     * Header badge showing the sum of all cart quantities; onCreate and onResume recompute it from
     * the store's descriptions column.
     */
    public TextView cartSizeView;
    public String customTaxLabel;
    public String tabTitle;
    public String headerColor;
    public String itemId;
    public String buttonBorderColor;
    public String categoryId;
    public Typeface typeface;
    public TextView shippingPriceView;
    public String buttonHighlightColor;
    public int themeColor;
    public TextView categoryNameView;
    public TextView choiceLabelView;
    /**
     * showItemOptions sets this to the same list object as crossSellItems2, so the items
     * loadMenuItems adds there are seen here. showCrossSellOrOrder shows the cross-sell dialog
     * only when it is non-null and non-empty.
     */
    public List<CartItem> crossSellItems;
    /**
     * Parameter strings of each choice line, rebuilt in OrderSubmitTask. It has one entry per
     * choice line and none for the item line, so entry k here belongs to entry k+1 of cartLines.
     */
    public ArrayList<String> choiceCodes;
    public String headerTextColor;
    public String bodyFontColor;
    public String footerColor;
    public Typeface headerTypeface;
    public String itemButtonColor;
    public String footerIconColor;
    public ArrayList<HashMap<String, String>> menuRows;
    public String footerTextColor;
    public String itemName;
    public String headerFontStyle;
    public String headerFontSize;
    public String headerFontWeight;
    public String price;
    public String buttonOpacity;
    public MenuDataStore menuDataStore;
    public String buttonFontWeight;
    public String buttonTextColor;
    public String bodyFontPath;
    public String bodyFontSize;
    public String gradientColor;
    public String fontStyle;
    public String appName;
    public String vendorName;
    public String vendorLogo;
    /**
     * Cross-sell dialog, created and shown by showCrossSellOrOrder and made non-cancellable after
     * creation.
     */
    public AlertDialog alertDialog;
    public String appUrl;
    /**
     * Despite being bound to the item cost view, this shows the line total: a one-character
     * currency symbol followed by the amount, e.g. "$7.50". The offer code reads it from offset 1
     * to drop the symbol, so it relies on the symbol being one character long.
     */
    public TextView quantityView;
    public String priceType;
    /**
     * Quantity text, kept between 1 and 50 by the minus and plus handlers. calculateDiscount uses
     * it as the upper bound on discounted units, and updatePrice may overwrite it with an offer's
     * group count.
     */
    public TextView quantityView2;
    public String scheduleDeliveryTime;
    public Button priceButton;
    /**
     * Fixed reference to this activity, used by listeners and preference lookups that need a
     * Context.
     */
    public final Context context = this;
    public ArrayList<HashMap<String, String>> menuItems;
    public ArrayList<OptionItem> optionItems2;
    /**
     * Choices picked on the options screen. Each tap on the customize or second-option button
     * replaces it with an empty list; the checkout rules and OrderSubmitTask's grouping both
     * iterate it.
     */
    public ArrayList<OptionItem2> items = new ArrayList<OptionItem2>();
    public ArrayList<HashMap<String, String>> detailRows;
    /**
     * Rebuilt by OrderSubmitTask. Every category is put under the same key, itemId, so after that
     * loop it holds at most one entry, the last category in the list.
     */
    public HashMap<String, MenuItem2> categoriesByName = new HashMap<String, MenuItem2>();
    /**
     * Offers that pass isOfferApplicable; onPostExecute clears and refills it before handing it to
     * showOffers.
     */
    public ArrayList<CartItem> cartItemsList = new ArrayList<CartItem>();
    public ArrayList<String> cartNames2;
    public ArrayList<String> cartPrices2;
    public ArrayList<String> cartQuantities2;
    public ArrayList<String> cartIds2;
    public ArrayList<OptionItem> optionItems;
    public ArrayList<HashMap<String, String>> detailRows2;
    /**
     * In Order mode this is the grouped-item map read from the store at orderIndex;
     * OrderSubmitTask writes it back at the line's index.
     */
    public HashMap<String, List<CartItem>> itemsByCategory;
    public double subtotalValue;
    /**
     * Stored by OrderSubmitTask as the line's notes list.
     */
    public List<String> cartItemsList2;
    public List<String> taxNames;
    public HashMap<String, String> itemPricesMap;
    public HashMap<String, ArrayList<OptionItem>> choicesByMenuMap;
    public HashMap<String, ArrayList<HashMap<String, String>>> optionsByChoiceMap;
    public HashMap<String, ArrayList<OptionItem2>> choicesByKeyMap;
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> choicesByMenuList;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> optionsByChoiceList;
    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> choicesByKeyList;
    public HashMap<String, String> itemNotesMap;
    public HashMap<String, ArrayList<CartItem>> categoryModifiersMap;
    public HashMap<String, ThemeSettings> itemVariationsByMenuMap;
    public HashMap<String, ArrayList<StoredValue>> choiceMapMap;
    public HashMap<String, ArrayList<ReportEntry>> addonMapMap;
    public ArrayList<HashMap<String, String>> extraRowsList;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryModifiersList;
    public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenuList;
    public ArrayList<HashMap<String, ArrayList<StoredValue>>> choiceMapList;
    public ArrayList<HashMap<String, ArrayList<ReportEntry>>> addonFlags;
    public ArrayList<HashMap<String, String>> orderRows;
    public ArrayList<HashMap<String, List<CartItem>>> optionsChoices;
    public ArrayList<List<CartItem>> sectionLists;
    public ArrayList<List<String>> choiceLabelLists;
    public ArrayList<List<String>> optionLabelLists;
    /**
     * Offer list consulted after submission: onPostExecute keeps the offers that pass
     * isOfferApplicable. showItemOptions clears it when the item has no options, before the two
     * offer checks are queued.
     */
    public ArrayList<CartItem> cartItems = new ArrayList<CartItem>();
    /**
     * Filled by loadMenuItems with the cross-sell items returned for this menu item; replaced with
     * a new list each time showItemOptions finds no options.
     */
    public List<CartItem> crossSellItems2;
    /**
     * Item names that produced cross-sell results; showCrossSellOrOrder joins them with ", " into
     * the dialog's heading.
     */
    public List<String> categoryIdList;
    public ArrayList<CartItem> offerItems = new ArrayList<CartItem>();
    /**
     * Discount amount last computed by updatePrice or calculateDiscount. onPostExecute formats it
     * with two decimals into offer rows, so 6.0 is stored as "6.00".
     */
    public double totalPrice;
    public ResponseListener resultListener;

    static {
        new ArrayList<>();
        // categoryItems starts empty so checkout is not blocked, and firstLoad starts true so
        // touches and key presses reach the normal handlers.
        categoryItems = new ArrayList<>();
        firstLoad = true;
    }

    /**
     * Alert used by the cart icon when the cart holds nothing. It is static and takes the
     * activity, so its font and text sizes come from that activity's fontStyle and resources; the
     * OK button is wired to ItemDetailsDismissListener with the same activity.
     */
    public static void showAddItemsAlert(FoodOrderingCategeryItemDetailsLonestar activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("OK", new ItemDetailsDismissListener(activity));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        // The message view and positive button are looked up after show(), because an AlertDialog
        // builds its views when it is shown.
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getDimension returns pixels, and dividing by density gives the value setTextSize takes
        // in scaled units; e.g. 42 px at density 3.0 gives 14.
        okButton.setTextSize((int) (activity.getResources()
                .getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size)
                / activity.getResources().getDisplayMetrics().density));
        DialogStyler.applyStyle(messageView,
                (int) (activity.getResources()
                .getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size)
                / activity.getResources().getDisplayMetrics().density), okButton, Color.BLACK, Color.BLACK);
        String selectedFont = activity.fontStyle;
        if (selectedFont != null && !selectedFont.equalsIgnoreCase("")) {
            // Eight font names map case-insensitively to bundled asset paths, so "verdana" selects
            // fonts/verdana regular.ttf; any other non-empty name yields null.
            String fontPath = activity.fontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                    : activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
            // Fonts outside the bundled set keep the default typeface
            if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                okButton.setTypeface(typeface);
                messageView.setTypeface(typeface);
            }
        }
    }

    /**
     * Called by the cross-sell adapter when an item is picked. Only the first element's id is
     * used; the request asks for that item's menu details, and MenuItemResponseHandler receives
     * the reply together with the id.
     */
    @Override
    public void onItemSelected2(List<CartItem> item, int position) {
        String buttonText = item.get(0).id;
        JSONObject jsonParams1 = null;

        try {
            // The body is the one-key object {"Id": id}, built by placing the id inside the JSON
            // text; a quote inside the id makes the JSONObject constructor throw, which the catch
            // below absorbs.
            jsonParams1 = new JSONObject(
                    "{\"Id\": \"" + buttonText + "\"}");
            Request scheduleTypesRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://services.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jsonParams1,
                    new MenuItemResponseHandler(FoodOrderingCategeryItemDetailsLonestar.this, buttonText), new ErrorLogListener(this));
            // Zero initial timeout, at most one retry and a backoff multiplier of 1, the same
            // policy every Volley request in this class uses.
            scheduleTypesRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(scheduleTypesRequest);

        } catch (Exception ex) {
            // Any failure here is only printed; the user sees no message and no request is sent.
            ex.printStackTrace();
        }
    }

    /**
     * Fetches cross-sell candidates for itemId with two Retrofit execute() calls, each blocking
     * the calling thread until its reply arrives; onCreate's permitAll StrictMode policy keeps
     * Android from rejecting network access on the main thread. Results go into crossSellItems2
     * and categoryIdList, which showItemOptions created just before calling this.
     */
    public final void loadMenuItems() {

        AppController.showProgressHud(this);
        OfferService service = ApiClient.getClient().createService(OfferService.class);
        Call<OptionTypeResponse> call = service.getMenuStatus("00000000-0000-0000-0000-000000000000", itemId, "YOUR_API_KEY");

        try {
            retrofit2.Response<OptionTypeResponse> response = call.execute();

            // Only a successful status reply is examined; the HUD dismissal for this path sits
            // inside this branch.
            if (response.isSuccessful()) {

                if ((response.body().getItems() != null) && response.body().getItems().size() != 0) {

                    for (int i = 0; i < response.body().getItems().size(); i++) {

                        // An entry qualifies when its Active text equals "true" in any case and
                        // its Type is "2" or "3". getActive() is called without a null check, so a
                        // missing Active value throws and the outer catch ends the whole loop.
                        if (response.body().getItems().get(i).getActive().equalsIgnoreCase("true")
                                && response.body().getItems().get(i).getType() != null) {

                            if (response.body().getItems().get(i).getType().equalsIgnoreCase("2") ||
                                    response.body().getItems().get(i).getType().equalsIgnoreCase("3")) {

                                // The inner request depends only on itemId, not on the status
                                // entry, so each qualifying entry repeats the same call and
                                // appends the same name and items again.
                                OfferService service2 = ApiClient.getClient().createService(OfferService.class);
                                Call<ChoiceResponse> call2 = service2.getMenuItems(itemId, "YOUR_API_KEY");

                                try {

                                    retrofit2.Response<ChoiceResponse> response2 = call2.execute();

                                    // Needs a successful reply with a non-empty item list;
                                    // otherwise nothing is added for this entry.
                                    if (response2.isSuccessful() && (response2.body().getItems() != null) && response2.body().getItems().size() != 0) {

                                        // The name is added once per qualifying reply, before its
                                        // items; these names form the cross-sell heading.
                                        categoryIdList.add(itemName);
                                        for (int j = 0; j < response2.body().getItems().size(); j++) {

                                            // Only name, id, description and price are copied from
                                            // each returned item into a new CartItem.
                                            CartItem item = new CartItem();
                                            item.name = response2.body().getItems().get(j).getName();
                                            item.id = response2.body().getItems().get(j).getId();
                                            item.description = response2.body().getItems().get(j).getDescription();
                                            item.price = response2.body().getItems().get(j).getPrice();
                                            crossSellItems2.add(item);
                                        }

                                    }
                                } catch (Exception ex) {
                                    // A failed inner call is printed and the loop carries on with
                                    // the next status entry.
                                    ex.printStackTrace();
                                }

                            }
                        }

                    }

                }
                AppController.dismissProgressHud();
            }
        } catch (Exception ex) {
            // Any exception, such as a null body or a failed outer call, also dismisses the HUD,
            // since no other path will.
            ex.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    /**
     * Loads a header image from the blog service. It posts itemId as AppId with the Recipe
     * category, takes the description of the last entry in the reply, pulls the first src="..."
     * address out of that HTML and lets Glide load it into backImage. The HUD shown here is
     * dismissed on every path through the response handler, the error handler and the outer catch.
     */
    public void loadBlogImage() {
        AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);

        try {

            String url = "https://services.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY";

            // The request body carries itemId under the AppId key, with Category fixed to
            // "Recipe".
            JSONObject jsonParams = new JSONObject(
                    "{\"AppId\":\"" + itemId + "\",\"Category\":\"Recipe\"}");

            Request scheduleTypesRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonParams,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {

                            String description = null;
                            try {
                                // A reply without BlogDetailsListByAppId throws JSONException,
                                // handled below by dismissing the HUD and returning.
                                JSONArray location = ((JSONObject) response).getJSONArray("BlogDetailsListByAppId");

                                // No blog entries: the image view is hidden and nothing more
                                // happens.
                                if (location.length() == 0) {
                                    AppController.dismissProgressHud();
                                    backImage.setVisibility(View.GONE);
                                    return;
                                }
                                // The last entry's description is the one used for the image
                                for (int i = 0; i < location.length(); i++) {
                                    JSONObject blogDetails = location.getJSONObject(i);

                                    if (blogDetails.has("Title") && !TextUtils.isEmpty(blogDetails.getString("Title"))) {

                                        blogDetails.getString("Title");
                                    }

                                    if (blogDetails.has("Description") && !TextUtils.isEmpty(blogDetails.getString("Description"))) {

                                        description = blogDetails.getString("Description");
                                    } else {
                                        // An entry without a usable Description resets the text to
                                        // "", so an empty last entry means no image is loaded even
                                        // if earlier entries had one.
                                        description = "";
                                    }

                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                AppController.dismissProgressHud();
                                return;
                            }

                            // An empty description skips extraction entirely; the image view keeps
                            // whatever visibility it had.
                            if (!TextUtils.isEmpty(description)) {

                                try {
                                    // The image address is the first src="..." attribute in the description
                                    String startStr = "src=" + "\"";
                                    String endStr = "\"";
                                    // For <img src="a.jpg"> the marker src=" starts at 5, so the
                                    // address starts at 10; the next quote is at 15, giving
                                    // "a.jpg". If the marker is missing, indexOf gives -1, the
                                    // start becomes 4, and either other text is taken or substring
                                    // throws into the catch below.
                                    final String description2 = description.substring(startStr.length() + description.indexOf(startStr), description.indexOf(endStr, startStr.length() + description.indexOf(startStr)));
                                    System.out.println("imgUrl: " + description2);
                                    String imageUrl2 = description2;
                                    if (imageUrl2 == null) {
                                        backImage.setVisibility(View.GONE);
                                    } else if (imageUrl2.equalsIgnoreCase("")) {
                                        backImage.setVisibility(View.GONE);
                                    } else {
                                        // Glide loads asynchronously, so the view becomes visible
                                        // before the picture arrives.
                                        backImage.setVisibility(View.VISIBLE);
                                        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable();
                                        requestBuilder = requestBuilder.load(imageUrl2);
                                        requestBuilder.into(backImage);
                                    }
                                    AppController.dismissProgressHud();
                                    // Returns because the HUD was just dismissed; falling through
                                    // would reach the dismissal after the catch a second time.
                                    return;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            AppController.dismissProgressHud();

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only clears the HUD; the image view is left as it was.
                    AppController.dismissProgressHud();
                }
            });
            scheduleTypesRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(scheduleTypesRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request also clears the HUD, since no response handler
            // will run.
            AppController.dismissProgressHud();
        }

    }

    /**
     * Reacts to the options reply. With no options the item is ordered as it is: quantity, price
     * and checkout show, the customize buttons hide, offer checks for the item and its category
     * are queued and cross-sell candidates are loaded. With options the reverse layout is shown,
     * and choices are made on the options screen those buttons open.
     */
    public void showItemOptions(JSONObject jsonObject) {

        try {
            LayoutInflater.from(FoodOrderingCategeryItemDetailsLonestar.this);
            // A reply without ItemOptionsListByMenuItemId throws JSONException, which the catch
            // below only prints, leaving the layout as inflated.
            JSONArray menuoptionsArr = jsonObject.getJSONArray("ItemOptionsListByMenuItemId");

            if (menuoptionsArr.length() == 0) {

                customizeOrPattiesLayout.setVisibility(View.GONE);
                noOptionsLayout.setVisibility(View.VISIBLE);
                itemCostLayout.setVisibility(View.VISIBLE);
                checkoutButton.setVisibility(View.VISIBLE);
                AppController.dismissProgressHud();
                // Emptied before the checks are queued so offers from an earlier reply cannot
                // linger; onPostExecute later filters this list with isOfferApplicable.
                cartItems.clear();
                // The HUD is shown again before each queued check; those callbacks run later,
                // while loadMenuItems below runs straight away.
                AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);

                // Both checks use the "CheckOfferExistOnBuyId" action, first with itemId and then
                // with categoryId, each answered through its own callback object.
                OfferService service = ApiClient.getClient().createService(OfferService.class);
                service.checkOffer(locationId, itemId, "CheckOfferExistOnBuyId", "YOUR_API_KEY")
                        .enqueue(new MenuItemsCallback(FoodOrderingCategeryItemDetailsLonestar.this));

                AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);
                OfferService service2 = ApiClient.getClient().createService(OfferService.class);
                service2.checkOffer(locationId, categoryId, "CheckOfferExistOnBuyId", "YOUR_API_KEY")
                        .enqueue(new ItemsLoadCallback(FoodOrderingCategeryItemDetailsLonestar.this));

                // Fresh lists for this reply; crossSellItems becomes the same object as
                // crossSellItems2, so additions made by loadMenuItems are visible through both
                // names.
                crossSellItems2 = new ArrayList<>();
                categoryIdList = new ArrayList<>();
                crossSellItems = crossSellItems2;
                // Runs synchronously after both checks are queued, blocking until its own requests
                // return.
                loadMenuItems();
            } else {
                // Options exist: only the customize and second-option buttons are offered, while
                // the price row and checkout are hidden until the options screen is used.
                customizeOrPattiesLayout.setVisibility(View.VISIBLE);
                noOptionsLayout.setVisibility(View.GONE);
                itemCostLayout.setVisibility(View.GONE);
                checkoutButton.setVisibility(View.GONE);
                AppController.dismissProgressHud();
            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Decides whether a stored offer can apply to the current cart. It returns false when
     * MenuDataStore.itemLists is empty or no line matches the offer's buy item by id or by
     * category, and true once the matched quantities reach the offer's group size. Only the first
     * string of each stored list is read.
     */
    public boolean isOfferApplicable(CartItem offer) {
        boolean isApplicable = false;
        boolean buyItemExists = false;
        String offerBuyItem = offer.getBuyItemId();
        String offerGetItem = offer.getGetItemId();
        int buyGrpQty = offer.getGroupSize();

        Object dataStore = MenuDataStore.instance;
        int sumCartItemQty = 0;
        // An empty cart leaves buyItemExists false, so the method returns false without reading
        // any cart data.
        if (MenuDataStore.itemLists.size() == 0) {
            buyItemExists = false;

        } else {
            // The quantity is summed over the cart lines that match the buy item by id or
            // category. For example, matching lines with quantities 1 and 2 give 3, which passes
            // a group size of 3.
            for (int i = 0; i < MenuDataStore.itemLists.size(); i++) {
                List<String> itemDetails = MenuDataStore.itemLists.get(i);

                // Cart lines are comma separated: index 1 is the item id, 3 the quantity, 5 the category
                String[] itemDetails2 = itemDetails.get(0).split(",");

                // Each line needs at least six comma-separated fields or the indexing throws.
                // OrderSubmitTask builds its item line as name, id, extra text, quantity, "Item",
                // categoryId, replacing commas in the name with spaces so these positions hold.
                String cartItemId = itemDetails2[1];
                String cartCategoryName = itemDetails2[5];

                if (offerBuyItem.equalsIgnoreCase(cartItemId) || offerBuyItem.equalsIgnoreCase(cartCategoryName)) {
                    // The quantity field is parsed as an int; a non-numeric value throws
                    // NumberFormatException out of this method.
                    sumCartItemQty = sumCartItemQty + Integer.parseInt(itemDetails2[3]);
                }

                if (offerBuyItem.equalsIgnoreCase(cartItemId)) {
                    offerGetItem.equalsIgnoreCase(cartItemId);
                    // A match by id or by category marks the buy item as present; the quantity sum
                    // above uses the same two tests.
                    buyItemExists = true;
                } else if (offerBuyItem.equalsIgnoreCase(cartCategoryName)) {
                    buyItemExists = true;
                }
            }
        }

        if (buyItemExists) {
            // The offer applies once the matching quantity reaches the group size. Both
            // discount-type branches give the same result.
            if (sumCartItemQty >= buyGrpQty) {
                if (offer.getDiscountType().contains("Custom")) {
                    isApplicable = true;
                } else isApplicable = true;
            }
        }
        return isApplicable;
    }

    /**
     * Shows the discount of a stored offer on screen. For "Custom" discount types the count of
     * full groups becomes the quantity and the price times that count the total, and the discount
     * is a capped amount or a percentage. Other types are read as free units per group. totalPrice
     * receives the result; a null discount type changes nothing.
     */
    public void updatePrice(final CartItem cartItem) {

        int qty = 0;

        if (cartItem.getDiscountType() != null) {
            double offAmt = 0.00;

            if (cartItem.getDiscountType().contains("Custom")) {
                qty = Integer.parseInt(cartItem.quantity);

                // Integer division counts only full groups: quantity "5" with group size 2 gives
                // 2. A group size of zero throws ArithmeticException.
                int offerApplicableCount = qty / (cartItem.getGroupSize());

                // Both displays are overwritten: quantityView2 gets the group count, and
                // quantityView the currency symbol with the price times that count, e.g. "$8.00".
                quantityView2.setText(String.valueOf(offerApplicableCount));
                quantityView.setText(companyCurrency + String.format("%.02f", (Double.parseDouble(price)) * offerApplicableCount));
                // Fixed-amount case, e.g. price "4.00", discount 3, count 2: the price total 8 is
                // not below the discount total 6, so 6 is used.
                if (cartItem.getDiscountType().equalsIgnoreCase("Custom $")) {
                    if ((Double.parseDouble(price) * offerApplicableCount) < cartItem.getDiscountAmount() * offerApplicableCount) {
                        offAmt = Double.parseDouble(price) * offerApplicableCount; // discount cannot exceed the item price
                    } else {
                        offAmt = cartItem.getDiscountAmount() * offerApplicableCount;
                    }
                } else {
                    // Percentage case, e.g. price 4, discount 25, count 2: 4 × 25 × 2 / 100 = 2.0.
                    offAmt = Double.parseDouble(price) * cartItem.getDiscountAmount() * offerApplicableCount / 100.00;
                }

                totalPrice = offAmt;

            } else {
                qty = Integer.parseInt(cartItem.quantity);

                int offerApplicableCount = qty / (cartItem.getGroupSize());
                // Here the discount type text is the number of free units per full group; "1" with
                // 2 groups gives 2 free units, shown as the quantity, with a displayed total and a
                // discount of price × 2. A non-numeric type throws NumberFormatException.
                int freeQuantity = offerApplicableCount * Integer.parseInt(cartItem.getDiscountType());

                quantityView2.setText(String.valueOf(freeQuantity));
                quantityView.setText(companyCurrency + String.format("%.02f", (Double.parseDouble(price)) * freeQuantity));
                offAmt = Double.parseDouble(price) * freeQuantity;

                totalPrice = offAmt;
            }
        }

    }


    /**
     * Body background and text colours, overwritten in onCreate from the PageStyles preferences
     * with "" as the default.
     */
    public String bgColor, foreColour;


    public String hint;


    public TextView offerTextView;

    /**
     * tabColor is the button colour, and its emptiness gates the button styling in showOffers;
     * buttonFontPath keeps the last matched button font asset between calls.
     */
    public String tabColor, buttonFontStyle, buttonFontPath;

    public Typeface buttonTypeface;

    /**
     * PageStylesShowTitle value: "true" gives a styled, visible title; any other value, including
     * "", gives a hidden title over a transparent bar.
     */
    public String headerVisible;


    /**
     * Shows the buy-X-get-Y offers that match the current item. With exactly one offer it is
     * recorded straight away without a choice list. With several, a list is built with one add
     * button per offer. When orderMode equals "Order" (any case), offers are not recorded and flow
     * moves on to showCrossSellOrOrder. The dialog is created and shown at the end only when the
     * offer list is built, and it cannot be cancelled by back or an outside tap.
     */
    public void showOffers(final ArrayList<CartItem> bogoOffers) {
        // Both offer paths share this builder, but only the list path turns it into a dialog; a
        // single offer or Order mode returns before create().
        AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetailsLonestar.this);
        builder.setCancelable(false);
        if (bogoOffers.size() == 1) {
            // The summary depends on the offer's get field: "Custom $" gives "Buy N item  Get Q $
            // Off on P", other Custom values the same with " %", and anything else names the free
            // item, e.g. "Buy 2 Burger  Get Fries 3.99".
            if (bogoOffers.get(0).getGetItem().contains("Custom")) {
                if (bogoOffers.get(0).getGetItem().equalsIgnoreCase("Custom $"))
                    offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetQuantity() + " $" + " Off on " + bogoOffers.get(0).getPrice();
                else
                    offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetQuantity() + " %" + " Off on " + bogoOffers.get(0).getPrice();

            } else {
                offerSummary = "Buy " + bogoOffers.get(0).getBuyQuantity() + " " + bogoOffers.get(0).getBuyItem() + "  Get " + bogoOffers.get(0).getGetItem() + " " + bogoOffers.get(0).getPrice();

            }
            // Outside Order mode the single offer is stored straight away, with a random UUID as
            // its row id, "false" as its flag, the current quantity text and the displayed total
            // without its first character.
            if (!orderMode.equalsIgnoreCase("Order")) {
                database.insertOffer(UUID.randomUUID()
                        .toString(), bogoOffers.get(0).getOfferId(), bogoOffers
                        .get(0).getDiscountValue(), bogoOffers.get(0).getOfferType(), bogoOffers.get(0).getBuyItemId(), bogoOffers.get(0).getBuyQuantity(), offerSummary, "false", bogoOffers.get(0).getRewardItemId(), bogoOffers.get(0).getBuyItemName(), bogoOffers.get(0).getRewardItemName(), quantityView2.getText().toString(), itemId, ViewText.substringFrom(quantityView, 1));
                // loadMenuDetails then opens the offer item's screen, or returns its category to
                // the caller, and finishes this one.
                loadMenuDetails(bogoOffers.get(0));
            } else {
                // In Order mode nothing is stored; the flow goes straight to the order screen
                // through showCrossSellOrOrder.
                showCrossSellOrOrder(orderMode);
            }
        } else {
            if (!orderMode.equalsIgnoreCase("Order")) {
                final LayoutInflater inflaterOffers = getLayoutInflater();
                // The list layout is inflated once; each offer adds a row inflated from a separate
                // item layout.
                View convertView = inflaterOffers.inflate(R.layout.bogo_offers_layout, null);
                // These attributes belong to the activity's own window, not the dialog's, and make
                // it fill the parent's height.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lp);
                builder.setCancelable(false);
                builder.setView(convertView);
                final LinearLayout offerslayout = (LinearLayout) convertView.findViewById(R.id.offers_main_layout);
                final ImageView imageViewClose = (ImageView) convertView.findViewById(R.id.close_offer);
                LinearLayout title = (LinearLayout) convertView.findViewById(R.id.title);
                TextView CompanyName = (TextView) convertView.findViewById(R.id.CompanyName);
                TextView Description_text = (TextView) convertView.findViewById(R.id.Description);
                // Title bar styling follows the same three cases as the header in onCreate: shown
                // with the title colour, hidden with the body colour, or unset.
                if (!headerVisible.equalsIgnoreCase("")) {
                    if (headerVisible.equalsIgnoreCase("true")) {
                        CompanyName.setVisibility(View.VISIBLE);
                        if (!headerColor.equalsIgnoreCase("")) {
                            // The status bar colour is the bar colour darkened to 0.8 per channel;
                            // e.g. #3366CC gives red 41, green 82 and blue 163, passed as (163,
                            // 255, 255, 41, 82, window).
                            int color = Color.parseColor(headerColor);
                            int alpha = Color.alpha(color);
                            final float factor = 0.8f;
                            title.setBackground(AppUtils.buildSolidBackground(headerColor));

                            title.setElevation(getResources()
                                    .getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                        }
                        if (!headerFontStyle.equalsIgnoreCase("")) {
                            String fontPath = null;
                            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                fontPath = "fonts/arial.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                fontPath = "fonts/courier new.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                fontPath = "fonts/georgia regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                fontPath = "fonts/times new roman regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fontPath = "fonts/Trebuchet MS.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                fontPath = "fonts/verdana regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                fontPath = "fonts/cambria.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPath = "fonts/franklin gothic book.ttf";
                            }
                            CompanyName.setTypeface(fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath));
                        }
                        if (!headerTextColor.equalsIgnoreCase("")) {
                            CompanyName.setTextColor(Color.parseColor(headerTextColor));
                            imageViewClose.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        CompanyName.setVisibility(View.INVISIBLE);
                        if (!bgColor.equalsIgnoreCase("")) {
                            int color = Color.parseColor(bgColor);
                            int alpha = Color.alpha(color);
                            final float factor = 0.8f;
                            title.setBackground(AppUtils.buildSolidBackground(bgColor));

                            title.setElevation(getResources()
                                    .getDimension(R.dimen.hearder_zero_elevation));
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                        }
                        // The solid background set just above is replaced with a transparent one,
                        // while the darkened status bar colour stays.
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    CompanyName.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        int color = Color.parseColor(bgColor);
                        int alpha = Color.alpha(color);
                        final float factor = 0.8f;
                        title.setBackground(AppUtils.buildSolidBackground(bgColor));

                        title.setElevation(getResources()
                                .getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha, Math.min(Math.round(Color.red(color) * factor), 255), Math.min(Math.round(Color.green(color) * factor), 255), window);
                    }
                    title.setBackgroundColor(0);
                    imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
                // Closing the list moves on without storing any offer. dialog is the field created
                // at the end of this method, which exists by the time the icon can be tapped.
                imageViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showCrossSellOrOrder(orderMode);
                    }
                });

                // One row per offer. offerDescription and offerSummary are fields, so after the
                // loop they hold the last offer's texts.
                for (int i = 0; i < bogoOffers.size(); i++) {
                    offerDescription = bogoOffers.get(i).getOfferTitle();
                    if (bogoOffers.get(i).getGetItem().contains("Custom")) {
                        if (bogoOffers.get(i).getGetItem().equalsIgnoreCase("Custom $"))
                            offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetQuantity() + " $" + " Off on " + bogoOffers.get(i).getPrice();
                        else
                            offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetQuantity() + " %" + " Off on " + bogoOffers.get(i).getPrice();

                    } else {
                        offerSummary = "Buy " + bogoOffers.get(i).getBuyQuantity() + " " + bogoOffers.get(i).getBuyItem() + "  Get " + bogoOffers.get(i).getGetItem() + " " + bogoOffers.get(i).getPrice();

                    }
                    View offeritemsView = inflaterOffers.inflate(R.layout.bogo_offers_items, null);
                    Button add_bogo_offer = (Button) offeritemsView.findViewById(R.id.add_bogo_offer);
                    // offerTextView is a field, so only the last row's text view stays reachable
                    // through it after the loop.
                    offerTextView = (TextView) offeritemsView.findViewById(R.id.offer);
                    TextView offertitle = (TextView) offeritemsView.findViewById(R.id.offertitle);
                    // bodyFontPath is a field that is not reset, so a font name outside the eight
                    // known ones reuses the path matched on an earlier call instead of falling
                    // back to the default.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            bodyFontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            bodyFontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            bodyFontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            bodyFontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            bodyFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            bodyFontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            bodyFontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            bodyFontPath = "fonts/franklin gothic book.ttf";
                        }
                        typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                        offerTextView.setTypeface(typeface);
                        offertitle.setTypeface(typeface);
                    }
                    if (!foreColour.equalsIgnoreCase("")) {
                        offerTextView.setTextColor(Color.parseColor(foreColour));
                        offertitle.setTextColor(Color.parseColor(foreColour));
                    }

                    // buttonFontPath behaves the same way for the button font name.
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            buttonFontPath = "fonts/arial.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            buttonFontPath = "fonts/courier new.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            buttonFontPath = "fonts/georgia regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            buttonFontPath = "fonts/times new roman regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            buttonFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            buttonFontPath = "fonts/verdana regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            buttonFontPath = "fonts/cambria.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            buttonFontPath = "fonts/franklin gothic book.ttf";
                        }
                        buttonTypeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
                        add_bogo_offer.setTypeface(buttonTypeface);
                    }

                    // Button text colour, border and opacity are applied only when tabColor is
                    // set. The text colour is applied only when one is stored.
                    if (!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) add_bogo_offer.setTextColor(Color.parseColor(buttonTextColor));
                        add_bogo_offer.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonBorderColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float opacityPercentage = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton(opacityPercentage, opacityPercentage, true, add_bogo_offer);
                        }
                    }
                    add_bogo_offer.setOnTouchListener(new PressFeedbackTouchListener(FoodOrderingCategeryItemDetailsLonestar.this, add_bogo_offer));
                    offertitle.setText(offerDescription);
                    offerTextView.setText(offerSummary);
                    // The button and the summary text get the row index as their view id (0, 1,
                    // ...), the only per-row value that reaches the shared click listener.
                    add_bogo_offer.setId(i);
                    offerTextView.setId(i);
                    offerslayout.addView(offeritemsView);

                    // Every row uses the same listener class created with this activity; the
                    // tapped view's id tells the rows apart.
                    add_bogo_offer.setOnClickListener(new CategoryItemClickListener(this));
                }


                // Body font and colour for the description text in the list's header.
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }
                    typeface = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
                    Description_text.setTypeface(typeface);
                    String titleFontString = offerSummary;

                    SpannableString titleSpannableString =
                            new SpannableString(titleFontString);

                    titleSpannableString.setSpan(typeface, 0,
                            titleSpannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!foreColour.equalsIgnoreCase("")) {
                    Description_text.setTextColor(Color.parseColor(foreColour));
                }

                SharedPreferences settings;
                settings = context.getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
                // When section-bar colours are stored (a non-zero Length) and the title is shown,
                // they override the title bar; otherwise the bar becomes transparent with a black
                // close icon.
                if (settings.getInt("Length", 0) != 0) {
                    SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                    String PageStyleshowTitle = pageStyles.getString("PageStylesShowTitle", "");
                    if (!PageStyleshowTitle.equalsIgnoreCase("")) {
                        if (PageStyleshowTitle.equalsIgnoreCase("true")) {
                            String SectionBarColor = settings.getString("SectionBarColor", "");
                            String SectionBarTextColor = settings.getString("SectionBarTextColor", "");
                            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                                imageViewClose.setColorFilter(TextColorUtils.applyTextColor(SectionBarTextColor, CompanyName, SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                            }
                            if (!SectionBarColor.equalsIgnoreCase("")) {
                                title.setBackgroundDrawable(new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor(SectionBarColor), Color.parseColor(SectionBarColor)}));
                                title.setElevation(getResources()
                                        .getDimension(R.dimen.hearder_zero_elevation));
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int bgColor = Color.parseColor(SectionBarColor);
                                int alpha = Color.alpha(bgColor);
                                final float factor = 0.8f;
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(bgColor) * factor), 255, alpha, Math.min(Math.round(Color.red(bgColor) * factor), 255), Math.min(Math.round(Color.green(bgColor) * factor), 255), window);
                            }
                        } else {
                            title.setBackgroundColor(0);
                            imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // Without section colours, only a title setting other than "true" clears the
                    // bar; "true" keeps the header styling applied above.
                    SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                    String PageStyleshowTitle = pageStyles.getString("PageStylesShowTitle", "");
                    if (!PageStyleshowTitle.equalsIgnoreCase("")) {
                        if (!PageStyleshowTitle.equalsIgnoreCase("true")) {
                            title.setBackgroundColor(0);
                            imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        title.setBackgroundColor(0);
                        imageViewClose.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                showCrossSellOrOrder(orderMode);
            }
        }
        // A single offer or Order mode built no list, so there is nothing to show.
        if (bogoOffers.size() == 1 || orderMode.equalsIgnoreCase("Order")) return;
        // Stored in the field so the close icon's handler can dismiss it.
        dialog = builder.create();
        dialog.show();
        // No message was set on the builder, so the message view may be absent; its uses are
        // null-checked, while both buttons are used directly.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button bNegitive = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button bPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        float textNSize = FoodOrderingCategeryItemDetailsLonestar.this.getResources()
                .getDimension(R.dimen.alertdialog_buttons_text_size);
        float textMSize = FoodOrderingCategeryItemDetailsLonestar.this.getResources()
                .getDimension(R.dimen.alertdialog_message_text_size);
        // Same pixels-to-scaled-units conversion as in showAddItemsAlert, so 45 px at density 3.0
        // gives 15.
        int pixelNSize = (int) (textNSize / FoodOrderingCategeryItemDetailsLonestar.this.getResources().getDisplayMetrics().density);
        int pixelMSize = (int) (textMSize / FoodOrderingCategeryItemDetailsLonestar.this.getResources().getDisplayMetrics().density);
        bNegitive.setTextSize(pixelNSize);
        bPositive.setTextSize(pixelNSize);
        if (textView != null) textView.setTextSize(pixelMSize);
        // Button and message fonts follow the body font name, with the eight-name mapping and
        // Typeface.DEFAULT for any other name.
        if (!fontStyle.equalsIgnoreCase("")) {
            String fontPath = null;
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
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            bNegitive.setTypeface(typeface);
            bPositive.setTypeface(typeface);
            if (textView != null) textView.setTypeface(typeface);
        }
    }


    /**
     * Modifier maps per cart line, taken from MenuDataStore and saved under
     * selected_childchoices_by_menuid01_new.
     */
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> categoryModifiers;

    public HashMap<String, ArrayList<OptionItem>> choicesByMenu = new HashMap<String, ArrayList<OptionItem>>();

    /**
     * Category choices; checkout adds each id to selectedOptionIds, and OrderSubmitTask puts them
     * into categoriesByName.
     */
    public ArrayList<MenuItem2> categories = new ArrayList<MenuItem2>();

    public String logo;

    public String pageName;

    public List<String> categoryNames;

    /**
     * REORDER extra, forwarded to the next screens; OrderSubmitTask also tests it for null before
     * setting the line's title.
     */
    public String reorder;

    public String categoryFontStyle;

    public String timeZone;

    public String menuType;

    public ArrayList<HashMap<String, String>> optionItemsList;

    public HashMap<String, ArrayList<CartItem>> optionGroupsMap;

    public HashMap<String, ArrayList<StoredValue>> choiceMap;

    public HashMap<String, ArrayList<ReportEntry>> addonMap;


    /**
     * Opens the item an offer refers to. It posts the offer entry's id to the menu details
     * service. A category reply either continues the order flow in Order mode or returns the id to
     * the caller and finishes; an item reply starts a new instance of this activity with the
     * item's details and finishes this one.
     */
    public void loadMenuDetails(final CartItem menuEntry) {
        // This local shadows the field, so the request and the new screen's "Id" use the offer's
        // id, while the user and style extras come from this screen's fields.
        String itemId = menuEntry.getId();

        try {
            JSONObject jo = new JSONObject();
            // The id is sent as text under "Id".
            jo.put("Id", String.valueOf(itemId));
            Request<JSONObject> key = new JsonObjectRequest(Request.Method.POST,
                    "https://menuservice.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jo, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    // startTime and endTime stay "" because the reply is not read for them, so the
                    // new screen receives empty strings.
                    String name = null, description = null, price = null, glutenFreeItem = null, rawItem = null, popularItem = null, spicyItem = null, vegetarian = null, timePeriodId = null,
                            viewOnly = null, startTime = "", endTime = "", entityType = null;
                    try {

                        JSONObject obj = response;
                        // A missing or null list ends the handler without any action.
                        if (obj.has("restuarantMenuList") && (!obj.isNull("restuarantMenuList"))) {
                            JSONArray jsonArray = obj.getJSONArray("restuarantMenuList");

                            // An empty list also ends it; no screen change happens.
                            if (jsonArray.length() == 0) {
                                return;
                            }
                            // Only the first entry of the list is used.
                            JSONObject itemObject = jsonArray.getJSONObject(0);

                            String categoryId = itemObject.isNull("CategoryId") ? null : itemObject.getString("CategoryId");

                            name = itemObject.isNull("Name") ? null : itemObject.getString("Name");
                            description = itemObject.isNull("Description") ? null : itemObject.getString("Description");
                            price = itemObject.isNull("Price") ? null : itemObject.getString("Price");

                            glutenFreeItem = itemObject.isNull("GlutenFreeItem") ? null : itemObject.getString("GlutenFreeItem");

                            popularItem = itemObject.isNull("PopularItem") ? null : itemObject.getString("PopularItem");

                            rawItem = itemObject.isNull("RawItem") ? null : itemObject.getString("RawItem");

                            vegetarian = itemObject.isNull("Vegetarian") ? null : itemObject.getString("Vegetarian");

                            spicyItem = itemObject.isNull("SpicyItem") ? null : itemObject.getString("SpicyItem");

                            timePeriodId = itemObject.isNull("TimePeriodId") ? null : itemObject.getString("TimePeriodId");

                            viewOnly = itemObject.isNull("ViewOnly") ? null : itemObject.getString("ViewOnly");

                            entityType = itemObject.isNull("EntityType") ? null : itemObject.getString("EntityType");

                            // A missing EntityType goes to the item path below, as does any type
                            // other than "Category".
                            if (entityType != null) {
                                if (entityType.equalsIgnoreCase("Category")) {

                                    // A category either goes back to the order flow or is handed back to the caller
                                    if (orderMode.equalsIgnoreCase("Order")) {

                                        showCrossSellOrOrder(orderMode);
                                        return;
                                    } else {
                                        // The caller receives this offer's id under "CategoryId"
                                        // with RESULT_OK.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("CategoryId", itemId);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }

                                } else {
                                    try {
                                        // finally makes this screen finish even when startActivity
                                        // throws.
                                        Intent intent = new Intent(FoodOrderingCategeryItemDetailsLonestar.this, FoodOrderingCategeryItemDetailsLonestar.class);
                                        intent.putExtra("Name", name);
                                        intent.putExtra("TimePeriodId", timePeriodId);
                                        intent.putExtra("ViewOnly", viewOnly);
                                        intent.putExtra("StartTime", startTime);
                                        intent.putExtra("EndTime", endTime);
                                        intent.putExtra("CategoryId", categoryId);
                                        intent.putExtra("CompanyName", companyName);
                                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                        intent.putExtra("EMPLOYEENAME", employeeName);
                                        intent.putExtra("EMPLOYEEMAILID", employeeMailId);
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
                                        intent.putExtra("Vegetarian",
                                                vegetarian);
                                        intent.putExtra("GlutenFreeItem",
                                                glutenFreeItem);
                                        intent.putExtra("RawItem", rawItem);
                                        intent.putExtra("Description", description);
                                        // No KEY_FORM extra is passed, so the new screen's
                                        // orderMode becomes a single space.
                                        intent.putExtra("Id", itemId);
                                        intent.putExtra("Price", price);
                                        intent.putExtra("REORDER", reorder);
                                        // In Order mode BOGO_EDIT "Yes" is added, which makes the
                                        // new screen's showCrossSellOrOrder act as in Order mode.
                                        if (orderMode.equalsIgnoreCase("Order")) {

                                            intent.putExtra("BOGO_EDIT", "Yes");
                                        }

                                        startActivity(intent);
                                    } finally {
                                        finish();
                                    }
                                }
                            } else {
                                // Same launch as the non-category case, used for replies without
                                // an EntityType.
                                try {
                                    Intent intent = new Intent(FoodOrderingCategeryItemDetailsLonestar.this, FoodOrderingCategeryItemDetailsLonestar.class);
                                    intent.putExtra("Name", name);
                                    intent.putExtra("TimePeriodId", timePeriodId);
                                    intent.putExtra("ViewOnly", viewOnly);
                                    intent.putExtra("StartTime", startTime);
                                    intent.putExtra("EndTime", endTime);
                                    intent.putExtra("CategoryId", categoryId);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent.putExtra("EMPLOYEENAME", employeeName);
                                    intent.putExtra("EMPLOYEEMAILID", employeeMailId);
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
                                    intent.putExtra("Vegetarian",
                                            vegetarian);
                                    intent.putExtra("GlutenFreeItem",
                                            glutenFreeItem);
                                    intent.putExtra("RawItem", rawItem);
                                    intent.putExtra("Description", description);
                                    intent.putExtra("Id", itemId);
                                    intent.putExtra("Price", price);
                                    intent.putExtra("REORDER", reorder);
                                    if (orderMode.equalsIgnoreCase("Order")) {

                                        intent.putExtra("BOGO_EDIT", "Yes");
                                    }
                                    startActivity(intent);
                                } finally {
                                    finish();

                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only printed; this screen stays open.
                    error.printStackTrace();
                }
            });
            // Adding request to request queue
            key.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    1.0F));
            AppController.getInstance().addToRequestQueue(
                    key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String ButtonFontWeight;

    public String HeaderFontSize;

    public ImageView backButton;

    public String HeaderFontWeight;

    public String ButtonHighlightColor;

    /**
     * Opacity text from PageStyles. The touch handlers pass it as both start and end alpha of an
     * AlphaAnimation kept after it ends, so "0.8" holds a button at 0.8 alpha.
     */
    public String ButtonOpacity;

    public Button plusButton;

    public String ButtonShadowColor;

    public Button minusButton;

    public String unitType;

    public String rawItem;

    public String F_SIZE;

    public String ForeColour;

    /**
     * Currency symbol from RestaurantCurrency with "$" as the default; it prefixes every total
     * shown in quantityView.
     */
    public String companyCurrency;

    public TextView headerView;

    public List<String> choiceIds;

    public String AppName;

    public String TabColor;

    public String fontName;

    public String buttonFontName;

    public ArrayList<HashMap<String, String>> optionRows;

    public String logoVisible;

    public String titleVisible;

    public String description;

    public String itemPrice1;

    /**
     * Instance handle on MenuDataStore; onCreate, onResume and onSaveInstanceState each replace it
     * with a new MenuDataStore before reading the cart columns.
     */
    public MenuDataStore cart;

    public String thumbnailUrl;

    /**
     * Quantity extra, kept only in Order mode so onSaveInstanceState can save it again.
     */
    public String quantity;

    public String FontSize;

    public String recipeExist;

    public String perQuantity;

    public String FontStyle;

    public String videoLinkUrl;

    public String FontWeight;

    /**
     * ViewOnly flag; "true" makes onCreate show a toast, and the value is forwarded to later
     * screens.
     */
    public String viewOnly;

    public String ButtonFontSize;

    public String ButtonFontStyle;

    public Button customizeButton;

    public HashMap<String, MenuItem2> categoryMap;

    public ArrayList<String> savedItemIds;

    public ArrayList<String> savedItemNames;

    /**
     * Read only when the total is zero: empty means the item cannot be ordered at all, otherwise
     * the user is told to pick an option with a price.
     */
    public ArrayList<HashMap<String, String>> pricedOptions = new ArrayList<HashMap<String, String>>();

    /**
     * Ids that checkout gathers from categories and items before the required-choice test; in
     * Order mode it starts as the stored notes list at orderIndex.
     */
    public ArrayList<String> selectedOptionIds;

    public HashMap<String, String> summaryRow;

    public HashMap<String, ArrayList<OptionItem2>> choicesByKey = new HashMap<String, ArrayList<OptionItem2>>();

    public HashMap<String, ArrayList<HashMap<String, String>>> optionsByChoice = new HashMap<String, ArrayList<HashMap<String, String>>>();

    public HashMap<String, ArrayList<OptionItem>> modifiersByKey;

    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew;

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> choiceGroups;

    /**
     * Detail row of the item: MenuId, CategoryId, Price0 as a two-decimal price, ThumbnailURL,
     * RecipeExist, VideoLinkURL and ItemName. In Order mode it is a copy of the stored row, and
     * the price, image and name fields are read back from it.
     */
    public HashMap<String, String> hashMap = new HashMap<>();

    public HashMap<String, ArrayList<CartItem>> grandparentChoiceMap;

    public HashMap<String, ThemeSettings> itemVariationMap;

    public ArrayList<HashMap<String, String>> extraRows;

    public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparentChoicesByMenu;

    public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenu;

    public ArrayList<HashMap<String, ArrayList<StoredValue>>> choiceFlags;

    /**
     * Copy of totalPrice made at the end of calculateDiscount; the quantity buttons write it to
     * the offer row with two decimals.
     */
    public double totalPrice2;



    /**
     * Sets up the screen: restores or reads state, applies page styles, finds the views, wires the
     * buttons, starts three requests and, when a pending offer exists, shows its discount. Views
     * are found before the listeners and styles that use them, and orderMode is made non-null
     * before its unchecked comparisons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category_item_details_header1);
        Intent intent;


        // Lets the main thread do network and disk work; loadMenuItems depends on it because it
        // runs Retrofit calls with execute().
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        cart = new MenuDataStore();
        // The offer database helper is created here, before any listener or task that uses it can
        // run.
        database = new BogoOfferDbHelper(this);

        intent = getIntent();
        Object intent1=MenuDataStore.tags;

        // A saved bundle wins over the intent: strings come back from it, and each saved list is
        // pushed back into MenuDataStore row by row.
        if (savedInstanceState != null) {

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

            // onSaveInstanceState puts "Name" twice, the second time with itemName, so
            // categoryName and itemName both come back as the item name.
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

            // The quantity fields are in the bundle only in Order mode, matching how they were
            // saved.
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");

            }
            ArrayList<HashMap<String, String>> detailRows = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");

            // Each list is read under the key onSaveInstanceState used; a null list there makes
            // size() throw here.
            detailRows2 = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");
            for (int i = 0; i < detailRows2.size(); i++) {
                MenuDataStore.setSummaryRowAt(i, detailRows2.get(i));
            }

            extraRows = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");
            for (int i = 0; i < extraRows.size(); i++) {
                MenuDataStore.setDetailRowAt(i, extraRows.get(i));
            }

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

            ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                MenuDataStore.setRowAt(i, instruction.get(i));
            }

            // Cart columns are restored only when the store's prices are empty, so a store that
            // kept its data is not filled twice.
            if (cart.getPrices().isEmpty()) {
                cart.addTags((ArrayList<String>) savedInstanceState.getSerializable("StartTimeCart"));

                cart.addNotes((ArrayList<String>) savedInstanceState.getSerializable("EndTimeCart"));
                cart.addTitles((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));

                // Key names pair with onSaveInstanceState rather than with their contents:
                // "itemName" holds cart.prices and returns through addPrices, and "quantity" holds
                // the descriptions column.
                cart.addPrices((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cart.addCodes((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cart.addDescriptions((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cart.addBrands((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cart.addSizes((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));

                cart.addUrls((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));

                cart.addRemarks((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cart.addGroups((ArrayList) savedInstanceState.getSerializable("item_details"));
                cart.addItemLists((ArrayList) savedInstanceState.getSerializable("item_choices_details"));
            }

        }
        else {

            // First launch: the identity, item and style values come from the intent extras.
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

            // KEY_FORM decides between editing and adding; BOGO_EDIT and POSITION come along for
            // the edit case.
            orderMode = intent.getStringExtra("KEY_FORM");
            bogoEdit = intent.getStringExtra("BOGO_EDIT");
            reorder = intent.getStringExtra("REORDER");
            orderIndex = intent.getIntExtra("POSITION", 0);

            startTime = intent.getStringExtra("StartTime");
            endTime = intent.getStringExtra("EndTime");
            timeValue = intent.getStringExtra("TIMEVALUE");

            recipeExist = intent.getStringExtra("RecipeExist");
            videoLinkUrl = intent.getStringExtra("VideoLinkURL");


            AppSettings.instance();
            SharedPreferences getcompanyname = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // Order type comes from preferences, not from the intent, with "Dummy" when unset.
            orderType = getcompanyname.getString("ORDERTYPE", "Dummy");

            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = intent.getStringExtra("Quantity");
                perQuantity = intent.getStringExtra("PerQuantity");

            }
            //get item in cart from menu data store
            cartNames = new ArrayList<>(cart.getPrices());
            // The store's columns are named crosswise: the prices column holds item names
            // (OrderSubmitTask calls setPriceAt with itemName) and the titles column holds
            // displayed totals, so cartNames reads prices and cartPrices reads titles.
            cartPrices = new ArrayList<>( cart.getTitles());
            cartQuantities = new ArrayList<>(cart.getDescriptionItems());
            new ArrayList<>(cart.getCodes());
            new ArrayList<>(cart.getRemarks());
            final ArrayList<String> cartItemsList = MenuDataStore.tags;

            // restore the selections kept in the menu data store
            detailRows2 = MenuDataStore.getSummaryRows();

            // These fields take what the store's getters return; onSaveInstanceState writes these
            // fields to the bundle.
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
        // Page styles are read after either branch, so they replace colours and fonts from the
        // intent or bundle. Every default is "", so missing keys give empty text rather than null
        // for the later comparisons.
        SharedPreferences PageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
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
        // The lower-case copies are what showOffers, showCrossSellOrOrder and openSubmitOrder
        // read; the capitalised ones drive the styling in this method.
        fontStyle = FontStyle;
        foreColour = ForeColour;
        tabColor = TabColor;
        buttonFontStyle = ButtonFontStyle;
        headerVisible = PageStyles.getString("PageStylesShowTitle", "");
        headerTextColor = PageStyles.getString("PageStylesTextColor", "");
        headerColor = PageStyles.getString("PageStylesTitleBarColor", "");
        headerFontStyle = PageStyles.getString("PageStylesTitleBarFont", "");

        SharedPreferences currency = getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        // A missing currency falls back to "$".
        companyCurrency = currency.getString("Currency", "$");

        SharedPreferences idsdetails = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // App and company ids also come from preferences and replace any values from the intent.
        appId = idsdetails.getString("AppId", "");
        companyId = idsdetails.getString("CompanyId", "");

        SharedPreferences locationIdsdetails = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // Location id used by the offer checks and forwarded to later screens.
        locationId = locationIdsdetails.getString("locationid", "");

        DecimalFormat precision = new DecimalFormat("#.##");

        headerView = (TextView)findViewById(R.id.Header);
        backImage = (ImageView) findViewById(R.id.imgView1);
        // The itemcost view shows the total with its currency symbol, while edit_quant holds the
        // quantity.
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

        // Opens the options screen in "Customize" mode with everything it needs to build and price
        // the line.
        customizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Disabled against repeated taps; onStart enables it again when the screen comes
                // back.
                customizeButton.setEnabled(false);
                items = new ArrayList<>();
                // The preference file is cleared, then "Customize" with position "0" is written,
                // recording which button opened the options screen.
                SharedPreferences getovalspicefirm = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", Context.MODE_PRIVATE);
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
                // Several keys are put twice and the later put wins: "Name" ends as itemName and
                // "Price" as the price text instead of the cartPrices list, while "Description",
                // "Id", "CategoryId" and "ViewOnly" are repeated with the same values.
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
                // The options screen receives the current quantity and the displayed total with
                // its symbol, e.g. "2" and "$9.00".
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
        // Same launch as the customize button, marked "Patties" with position "1".
        orderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                orderButton.setEnabled(false);
                items = new ArrayList<>();
                SharedPreferences getovalspicefirm = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", Context.MODE_PRIVATE);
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

        // Plus and minus styling needs a non-empty button colour; the quantity box then gets a
        // white fill with a 2 px border in that colour.
        if(!TabColor.equalsIgnoreCase("")) {

            if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));
            // A result-less parse still throws NumberFormatException if a stored opacity is not
            // numeric; an empty one is skipped.
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
            plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
            minusButton.setBackground(AppUtils.buildTabBackground(TabColor, ButtonShadowColor, 8));

            // The cast needs textview_bg_text to be a shape drawable; any other drawable type
            // throws ClassCastException.
            quantityView2.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable gradientDrawable= (GradientDrawable) quantityView2.getBackground();
            gradientDrawable.setColor(Color.WHITE);
            int color = Color.parseColor(TabColor);
            gradientDrawable.setStroke(2,  color);

            if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")){
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, plusButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, minusButton);
            }
        }
        // Press feedback only: a down event shows the highlight background, and up or cancel
        // restores the normal background, text colour and opacity.
        plusButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildTopRoundedTabBackground(TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {

                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    plusButton.setBackground(AppUtils.buildBottomRoundedBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set further
                // down still fires.
                return false;
            }
        });

        // Same press feedback for the minus button, with its own background shapes.
        minusButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    minusButton.setBackground(AppUtils.buildStrokedBackground(TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    minusButton.setBackground(AppUtils.buildTabBackground(TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                   if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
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
        bgImageLayout.setBackgroundColor(Color.WHITE);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.tbackbtn);
        cartImage = (ImageView)findViewById(R.id.cartimage);
        cartSizeView = (TextView)findViewById(R.id.cartsize);


        //header should be transparent if the page style setting is setted as false
        if(!headerVisible.equalsIgnoreCase("")){

            // A "true" title shows the header text with its colour, font and text colour; any
            // other value hides it and uses the body colour.
            if(headerVisible.equalsIgnoreCase("true")){

                headerView.setVisibility(View.VISIBLE);

                if(!headerColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(headerColor));

                    // R.dimen ids resolve to pixels through getDimension before being used as
                    // elevation.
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
                    int a = Color.alpha(colorStatusBar);
                    int r = Color.red(colorStatusBar);
                    int g = Color.green(colorStatusBar);
                    int b = Color.blue(colorStatusBar);

                    float factor = 0.8f;
                    r = Math.round(r * factor);
                    g = Math.round(g * factor);
                    b = Math.round(b * factor);

                   // Arguments go blue, 255, alpha, red, green; e.g. #3366CC gives (163, 255, 255,
                   // 41, 82). Math.min never changes them, since 0.8 times a channel stays below
                   // 255.
                   StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);
                }

                if(!headerFontStyle.equalsIgnoreCase("")) {
                    String headerFont = null;
                    // Only these eight names map to a font asset; any other non-empty name leaves
                    // the path null, and the default typeface is used.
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

                    Typeface face = headerFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFont);
                    headerView.setTypeface(face);
                    cartSizeView.setTypeface(face);
                }

                if(!headerTextColor.equalsIgnoreCase("")){
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    cartSizeView.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                    cartImage.setColorFilter(Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                }

            }else{
                // Hidden title: the header text becomes invisible but keeps its space in the
                // layout.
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

                // The body-colour background set above is replaced with transparent, leaving only
                // the status bar tinted; the icons and the badge turn black.
                headerLayout.setBackgroundColor(Color.TRANSPARENT);
                cartSizeView.setTextColor(Color.parseColor("#000000"));
                backButton.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
            }
        }else{
            // An unset title setting is handled like a hidden title.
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

        SharedPreferences checkColor = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int count=checkColor.getInt("Length", 0);

        // Stored section-bar colours (a non-zero Length) override the header when the title is
        // shown; the text colour and the bar colour apply independently.
        if (count != 0 && !headerVisible.equalsIgnoreCase("") && (headerVisible.equalsIgnoreCase("true"))) {

            String SectionBarColor = checkColor.getString("SectionBarColor", "");
            String SectionBarTextColor = checkColor.getString("SectionBarTextColor", "");

            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                headerView.setTextColor(Color.parseColor(SectionBarTextColor));
                cartSizeView.setTextColor(Color.parseColor(SectionBarTextColor));
                backButton.setColorFilter(Color.parseColor(SectionBarTextColor),
                        PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(SectionBarTextColor),
                        PorterDuff.Mode.MULTIPLY);
            }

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

            // Despite its name, F_SIZE holds the body font asset path. It is only assigned here,
            // so an unknown name leaves it null and Typeface.DEFAULT is used.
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

            typeface = F_SIZE == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), F_SIZE);
            quantityView2.setTypeface(typeface);
           shippingPriceView.setTypeface(typeface);
            quantityView.setTypeface(typeface);
        }
        // Here the body text colour applies only to the shipping price view.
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
            Typeface face = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName);
        }

        // Button font for the plus and minus buttons; checkout and the option buttons are not
        // given it here.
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

            buttonTypeface = buttonFontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontName);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }

        // Checkout and the second-option button use the button colour; the customize button always
        // uses the fixed light grey #d0d0d0.
        if(!TabColor.equalsIgnoreCase("")) {

            if (!buttonTextColor.equalsIgnoreCase("")) checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
            if (!buttonTextColor.equalsIgnoreCase("")) customizeButton.setTextColor(Color.parseColor(buttonTextColor));
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
            checkoutButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
            orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
            customizeButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, "#d0d0d0", ButtonShadowColor, 8));

            if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, customizeButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, orderButton);
            }

        }

        // Press feedback for the second-option button; like the others it returns false so the
        // click still fires.
        orderButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    orderButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    orderButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        orderButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if (!buttonTextColor.equalsIgnoreCase("")) orderButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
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

        customizeButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    customizeButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,"#d0d0d0",ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    if (!buttonTextColor.equalsIgnoreCase("")) customizeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    customizeButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, "#d0d0d0", ButtonShadowColor, 8));
                    if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
                        final AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                        buttonClick.setFillAfter(true);
                        customizeButton.startAnimation(buttonClick);
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if (!buttonTextColor.equalsIgnoreCase("")) customizeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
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

        // The checkout button restores its background and text colour on up or cancel but applies
        // no opacity animation.
        checkoutButton.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    checkoutButton.setBackground(AppUtils.buildGradientBackground(FoodOrderingCategeryItemDetailsLonestar.this,TabColor,ButtonHighlightColor,8));
                }else if(motionEvent.getAction()== MotionEvent.ACTION_CANCEL){
                    if (!buttonTextColor.equalsIgnoreCase("")) checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
                    checkoutButton.setBackground(AppUtils.buildButtonBackground(FoodOrderingCategeryItemDetailsLonestar.this, TabColor, ButtonShadowColor, 8));
                    if(ButtonOpacity!=null ) {
                        ButtonOpacity.equalsIgnoreCase("");
                    }
                }else if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if (!buttonTextColor.equalsIgnoreCase("")) checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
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

        // The back icon only finishes the screen; nothing in the cart changes.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // A view-only item only shows a toast; the ordering controls stay as they are.
        if(viewOnly != null){
            if( viewOnly.equalsIgnoreCase("true")){
                ToastHelper.show(FoodOrderingCategeryItemDetailsLonestar.this,"DineIn only. Not available for ordering",FontStyle);
            }else {
                viewOnly.equalsIgnoreCase("false");
            }
        }

        // A missing mode becomes a single space, so every comparison on it below works and means
        // "add a new line".
        if (orderMode == null) {
            orderMode = " ";
        }
        // Edit mode copies the stored selections of the line at orderIndex; each stored list needs
        // an entry at that index or get throws.
        if (orderMode.equalsIgnoreCase("Order")) {
            checkoutButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // itemList and choiceIds are replaced with empty lists a few steps later, so only the
            // other copies taken here remain.
            itemList = new ArrayList<>((Collection) MenuDataStore.getEntryLists().get(orderIndex));
            choiceIds = new ArrayList<>((Collection) MenuDataStore.getLines().get(orderIndex));
            selectedOptionIds = (ArrayList) MenuDataStore.getNotesLists().get(orderIndex);
            itemsByCategory = (HashMap) MenuDataStore.getGroupedItems().get(orderIndex);
            new ArrayList<>();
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
            // The modifier map is copied only when the two app id string resources compared here
            // differ.
            if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                modifiersByKey = new HashMap<>((Map) MenuDataStore.getModifierMaps().get(orderIndex));
            }
            new ArrayList<>();
            itemList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            choiceIds = new ArrayList<>();
            itemPrice1 = hashMap.get("Price0");
            thumbnailUrl = hashMap.get("ThumbnailURL");
            recipeExist = hashMap.get("RecipeExist");
            videoLinkUrl = hashMap.get("VideoLinkURL");
            categoryId = hashMap.get("CategoryId");
            itemName = hashMap.get("ItemName");
            // The stored price at orderIndex is the unit price; the line total is computed from it
            // below.
            subtotal = Double.parseDouble(cart.getPriceAt(orderIndex));
            String quantityText = cart.getDescriptionItems().get(orderIndex);
            String perQuantityText = MenuDataStore.getPerQuantities().get(orderIndex);
            Double totalPrice;
            // With a per-quantity value other than "" or "0", total = unit × per-quantity × count,
            // e.g. 2.50 × 2 × 3 = 15.00; otherwise count × unit, e.g. 3 × 2.50 = 7.50.
            if (!TextUtils.isEmpty(perQuantityText) && !perQuantityText.equalsIgnoreCase("0")) {
                double itemCount = Integer.parseInt(quantityText);
                totalPrice = subtotal * Integer.parseInt(perQuantityText) * itemCount;
                Integer.parseInt(quantityText);
            } else {
                totalPrice = Integer.parseInt(quantityText) * subtotal;
            }
            // Formatted with two decimals, so 15.0 becomes "15.00", then prefixed with the
            // currency symbol.
            String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(totalPrice.doubleValue()));
            quantityView.setText(companyCurrency + dFormat);
            if (MenuDataStore.getRows().size() != 0) {
                HashMap rowMap = new HashMap<>((Map) MenuDataStore.getRows().get(orderIndex));
                if (rowMap.get(itemId) != null) {
                    TextUtils.isEmpty((CharSequence) rowMap.get(itemId));
                }
            }
        } else {
            // Add mode starts with empty selection lists and a one-row detail list built from the
            // item's own fields.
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

            // An empty price is treated as 0.00; a null price throws on this comparison.
            if (price.equalsIgnoreCase("")) {
                price = "0.00";
            }
            // Formatted to two decimals, so "4.5" becomes "4.50", and stored as Price0 in the
            // detail row.
            itemPrice1 = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(price));
            hashMap.put("MenuId", itemId);
            hashMap.put("CategoryId", categoryId);
            hashMap.put("Price0",itemPrice1);
            hashMap.put("ThumbnailURL", thumbnailUrl);
            hashMap.put("RecipeExist", recipeExist);
            hashMap.put("VideoLinkURL", videoLinkUrl);

            hashMap.put("ItemName", itemName);
            optionRows.add(hashMap);
            quantityView.setText(companyCurrency + itemPrice1);
            // subtotal starts at 0 on a new screen, so this makes it the unit price, e.g. 4.50.
            subtotal=Double.parseDouble(itemPrice1 )+subtotal;
        }

        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                backImage.setEnabled(false);
                // Offline, the connection dialog is shown; its OK button closes it once the
                // network is back, and its back key re-enables the image.
                if(!Internet_Service.isNetworkAvailable) {
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                        @Override
                        public boolean onKey (DialogInterface dialog,
                                int keyCode, KeyEvent event){
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                backImage.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            // Returning true consumes every key while the dialog is open, so no
                            // other key reaches it.
                            return true;
                        }

                    });
                }
            }
        });
        headerView.setText(itemName);

        // The badge shows the sum of all stored quantities, so "2" and "3" give 5; a non-numeric
        // quantity throws.
        cart=new MenuDataStore();
        int totalQuantity = 0;
        for(int q=0; q < cart.getDescriptions().size(); q++){

            int cartQuantity = Integer.parseInt(cart.getDescriptions().get(q));
            totalQuantity = totalQuantity + cartQuantity;
        }

        cartSizeView.setText(String.valueOf(totalQuantity));
        headerTextColor.equalsIgnoreCase("");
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

            Typeface face = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName);
            cartSizeView.setTypeface(face);
        }

        // Three requests start together: the two answered through serviceCallback fill the tax
        // info and the options layout, and loadBlogImage manages its own HUD.
        AppController.showProgressHud(this);
        requestMenuDetails();
        requestItemOptions();
        loadBlogImage();


        if(orderMode.equalsIgnoreCase("Order")){
            // The quantity comes from the intent even after a restore, since the intent keeps its
            // extras; a missing extra throws NumberFormatException.
            int quantity = Integer.parseInt(intent.getStringExtra("Quantity"));
            quantityView2.setText(String.valueOf(quantity));
        }

        // Raises the quantity by one up to 50, recomputes the total and then refreshes the offer
        // row tied to this item or its category.
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    String countString = quantityView2.getText().toString();

                    // The cap compares text, so exactly "50" stops the increase and shows a
                    // call-us dialog instead.
                    if (!countString.equalsIgnoreCase("50")) {

                        int value = Integer.parseInt(countString) + 1;
                        quantityView2.setText(String.valueOf(value));

                        // Total = count × unit price, e.g. 4 × 2.50 = 10.00.
                        Double fp = (value * subtotal);
                        String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(fp.doubleValue()));
                        quantityView.setText(companyCurrency + dFormat);


                        // A stored "true" buy-offer row whose itemId differs from this item is
                        // removed from the cart by its cart key and deleted from the database
                        // before discounts are recalculated.
                        ArrayList<CartItem> quantityDetails= (ArrayList<CartItem>) database.findByBuyId(itemId,"true");
                        if (quantityDetails.size()!=0 && !quantityDetails.get(0).itemId.equalsIgnoreCase(itemId)){
                            cart.removeEntry(quantityDetails.get(0).getCartKey());
                            database.deleteByBuyIdAndRowId(quantityDetails.get(0).rowId,itemId);

                        }
                        // Offer lookup order: item with "false", category with "false", item with
                        // "true", category with "true"; only the first match is used, and only its
                        // first row.
                        if(hasOptionsFor(itemId, "false")){
                            // get(0) cannot fail here because hasOptionsFor has just run the same
                            // query and found rows.
                            CartItem couponOffer=((ArrayList<CartItem>)database.findByGetId(itemId,"false")).get(0);
                            calculateDiscount(couponOffer);
                            TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                            // totalPrice2 is written with two decimals, so 1.0 becomes "1.00".
                            database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));
                        }else if(hasOptionsFor(categoryId, "false")) {

                            CartItem couponOffer=((ArrayList<CartItem>)database.findByGetId(categoryId,"false")).get(0);
                            calculateDiscount(couponOffer);
                            TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                            database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));
                        }else if(hasOptionsFor(itemId, "true")){


                            CartItem couponOffer=((ArrayList<CartItem>)database.findByGetId(itemId,"true")).get(0);
                            calculateDiscount(couponOffer);
                            TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                            database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));

                        }else if(hasOptionsFor(categoryId, "true")){

                            CartItem couponOffer=((ArrayList<CartItem>)database.findByGetId(categoryId,"true")).get(0);
                            calculateDiscount(couponOffer);
                            TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                            database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));
                        }

                    } else {
                        String CUSTOMER_CARE_NUMBER = "555-010-0100";
                        String CUSTOMER_CARE_NUMBER_INDIA="5550100100";
                        final SpannableString s;
                        final String number;

                        // The rupee sign as currency selects the other number string.
                        if(companyCurrency.equalsIgnoreCase("\u20b9")){
                            s = new SpannableString(
                                    CUSTOMER_CARE_NUMBER_INDIA);
                            number=CUSTOMER_CARE_NUMBER_INDIA;
                        }else {
                            s = new SpannableString(
                                    CUSTOMER_CARE_NUMBER);
                            number=CUSTOMER_CARE_NUMBER;
                        }

                        // Tapping opens the dialler with the chosen number; no call is placed.
                        ClickableSpan clickableSpan = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:"+number));
                                startActivity(callIntent);

                            }
                        };
                        s.setSpan(clickableSpan, 0, s.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Plain dialog whose single OK button only dismisses it.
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
                        // Negative and positive buttons are sized alike even though only the
                        // positive one was set.
                        Button btn1 = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button btn2 = alert11.getButton(AlertDialog.BUTTON_POSITIVE);

                        // Same pixels-to-scaled-units conversion as in the other dialogs.
                        btn1.setTextSize((int) (getResources()
                                .getDimension(R.dimen.alertdialog_buttons_text_size)
                                / getResources().getDisplayMetrics().density));
                        btn2.setTextSize((int) (getResources()
                                .getDimension(R.dimen.alertdialog_buttons_text_size)
                                / getResources().getDisplayMetrics().density));
                        messageText.setTextSize((int) (getResources()
                                .getDimension(R.dimen.alertdialog_message_text_size)
                                / getResources().getDisplayMetrics().density));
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

                            face = dialogFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFont);

                            btn1.setTypeface(face);
                            btn2.setTypeface(face);
                            messageText.setTypeface(face);
                        }

                    }

            }
        });

        // Lowers the quantity by one but not below 1; the offer refresh below runs on every tap,
        // also when the count stays at 1.
        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    String countString = quantityView2.getText().toString();
                    // A count of exactly 1 is left as it is and the total is not recomputed.
                    if (Integer.parseInt(countString) != 1) {

                        int value = Integer.parseInt(countString) - 1;
                        quantityView2.setText(String.valueOf(value));

                        Double fp = (value * subtotal);
                        String dFormat = DecimalFormatFactory.createDecimalFormat("0.00", 2).format(Double.valueOf(fp.doubleValue()));
                        quantityView.setText(companyCurrency + dFormat);

                    }
                // Same stale-offer removal and discount refresh as the plus button.
                ArrayList<CartItem> quantityDetails= (ArrayList<CartItem>) database.findByBuyId(itemId,"true");
                if (quantityDetails.size()!=0 && !quantityDetails.get(0).itemId.equalsIgnoreCase(itemId)){
                    cart.removeEntry(quantityDetails.get(0).getCartKey());
                    database.deleteByBuyIdAndRowId(quantityDetails.get(0).rowId,itemId);

                }
                    if(hasOptionsFor(itemId, "false")){
                        CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(itemId,"false")).get(0);
                        calculateDiscount(couponPageDetail);
                        TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                        database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));
                    }else if(hasOptionsFor(categoryId, "false")) {

                        CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(categoryId,"false")).get(0);
                        calculateDiscount(couponPageDetail);
                        TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                        database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));

                    }else if(hasOptionsFor(itemId, "true")){

                        CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(itemId,"true")).get(0);
                        calculateDiscount(couponPageDetail);
                        TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                        database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));

                    }else if(hasOptionsFor(categoryId, "true")){

                        CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(categoryId,"true")).get(0);
                        calculateDiscount(couponPageDetail);
                        TextSuffixSaver.saveTextSuffix(quantityView, 1, database, itemId);
                        database.updateItemTotal(itemId, String.format("%.02f", totalPrice2));

                    }
            }
        });
        ImageView logoView = (ImageView) findViewById(R.id.dlogo);

        // Opens the order screen when the cart has items and the network is up; an empty cart
        // shows the add-items alert, and offline the connection dialog repeats the same check on
        // OK.
        cartImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                // Disabled until a path enables it again: the empty-cart alert and the back key do
                // so here, and onStart does when the screen returns.
                cartImage.setEnabled(false);
                if(Internet_Service.isNetworkAvailable) {
                    if(MenuDataStore.cartItems.size()==0){
                        showAddItemsAlert(FoodOrderingCategeryItemDetailsLonestar.this);
                        cartImage.setEnabled(true);

                    }else {
                        openSubmitOrder();
                    }
                }else{
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();

                                if(MenuDataStore.cartItems.size()==0){
                                    showAddItemsAlert(FoodOrderingCategeryItemDetailsLonestar.this);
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
        // Validates the chosen options and, when every rule passes and the total is not zero,
        // submits the line with OrderSubmitTask. Offline, the same checks run from the connection
        // dialog's OK once the network is back.
        checkoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled first; most failure paths enable it again, while a successful
                // submission leaves it off until onStart.
                checkoutButton.setEnabled(false);
                if(Internet_Service.isNetworkAvailable) {
                    // Ids are gathered again on each tap, so the required-choice test uses the
                    // current categories and items.
                    selectedOptionIds.clear();
                    ArrayList<HashMap<String, String>> remaining = new ArrayList<HashMap<String, String>>();

                    for (int k = 0; k < categories.size(); k++) {
                        selectedOptionIds.add(categories.get(k).id);
                    }
                    // Builds one rule row per check, each with Path as the option name and
                    // IsChecked, MinOptions and Quantity as "true" or "false".
                    for (int k = 0; k < items.size(); k++) {

                        selectedOptionIds.add(items.get(k).getOptionId());

                        // Dropdown choices skip the minimum and quantity rules; the child rules
                        // below still apply to them.
                        if(!items.get(k).getSelectionType().equalsIgnoreCase("Dropdown")) {

                            // Minimum rule: the number of selected choices sharing this option id
                            // must reach MinSize; MinSize "2" with one choice of "Sauce" fails and
                            // names Sauce.
                            if (!items.get(k).getMinSize().equalsIgnoreCase("") && !items.get(k).getMinSize().equalsIgnoreCase("0")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();

                                int count = 0;
                                for (int m = 0; m < items.size(); m++) {
                                    if (items.get(k).getOptionId().equalsIgnoreCase(items.get(m).getOptionId())) {
                                        count++;
                                    }
                                }
                                hashMap.put("Path", items.get(k).getOptionName());
                                hashMap.put("IsChecked", "true");
                                // The count includes the choice itself, so each selected choice of
                                // the option adds its own identical row.
                                hashMap.put("MinOptions", String.valueOf(Integer.parseInt(items.get(k).getMinSize()) <= count));
                                hashMap.put("MinOptionsCount", items.get(k).getMinSize());
                                hashMap.put("Quantity", "true");
                                hashMap.put("QuantityCount", items.get(k).getOptionQuantity());
                                remaining.add(hashMap);
                            }

                            // Quantity rule for options with quantity selection and a non-zero
                            // option quantity: the summed choice quantities must equal it, so
                            // option quantity "3" with quantities 1 and 1 sums to 2 and fails.
                            if (!items.get(k).getQuantitySelection().equalsIgnoreCase("") && !items.get(k).getQuantitySelection().equalsIgnoreCase("false") && !items.get(k).getOptionQuantity().equalsIgnoreCase("0")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();

                                int count = 0;
                                for (int m = 0; m < items.size(); m++) {
                                    if (items.get(k).getOptionId().equalsIgnoreCase(items.get(m).getOptionId())) {
                                        // Each matching choice's quantity text is parsed; a
                                        // non-numeric value throws out of the handler.
                                        String s = items.get(m).quantity;
                                        count = count + Integer.parseInt(s);
                                    }
                                }
                                // Only the "true" case with a non-empty, non-zero option quantity
                                // can fail; the guard above already excludes "", "false" and "0"
                                // selection values and a "0" quantity.
                                boolean Quantity = true;
                                if (items.get(k).getQuantitySelection().equalsIgnoreCase("")) {
                                    Quantity = true;
                                } else {
                                    if (items.get(k).getQuantitySelection().equalsIgnoreCase("true")) {
                                        if (items.get(k).getOptionQuantity().equalsIgnoreCase("")) {
                                            Quantity = true;
                                        } else if (items.get(k).getOptionQuantity().equalsIgnoreCase("0")) {
                                            Quantity = true;
                                        } else if (Integer.parseInt(items.get(k).getOptionQuantity()) == count) {
                                            Quantity = true;
                                        } else {
                                            Quantity = false;
                                        }
                                    } else {
                                        Quantity = true;
                                    }
                                }

                                hashMap.put("Path", items.get(k).getOptionName());
                                hashMap.put("IsChecked", "true");
                                hashMap.put("MinOptions", "true");
                                hashMap.put("MinOptionsCount", items.get(k).getMinSize());
                                hashMap.put("Quantity", String.valueOf(Quantity));
                                hashMap.put("QuantityCount", items.get(k).getOptionQuantity());
                                remaining.add(hashMap);
                            }

                        }

                        // A choice with children checks each child option row in menuItems whose
                        // OptionId1 and ChoiceId1 match the choice.
                        if (items.get(k).getHasChildren()) {
                            for (int i = 0; i < menuItems.size(); i++) {
                                if (items.get(k).getOptionId().equalsIgnoreCase(menuItems.get(i).get("OptionId1")) &&
                                        items.get(k).getChoiceId().equalsIgnoreCase(menuItems.get(i).get("ChoiceId1"))) {

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    int count = 0;
                                    boolean choice = false;

                                    // The child option counts as answered if any selected option
                                    // item has its OptionId; the count grows only when MinSize is
                                    // not "0".
                                    for (int n = 0; n < optionItems.size(); n++) {

                                        if (menuItems.get(i).get("OptionId").equalsIgnoreCase(optionItems.get(n).getOptionId())) {

                                            if (!menuItems.get(i).get("MinSize").equalsIgnoreCase("0")) {
                                                count++;
                                            }

                                            choice = true;
                                        }
                                    }
                                    // An unanswered child passes when it is a checkbox group with
                                    // MinSize "0" or a multiline textbox; any other kind fails as
                                    // a required choice.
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
                                    // With MinSize "0" the count stays 0 and 0 <= 0 passes; with
                                    // MinSize "1" and one selected option it is 1 <= 1.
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

                    // The first failing row stops the scan; within a row the checks run in the
                    // order IsChecked, MinOptions, Quantity, which decides the message shown.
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

                    // Each failure shows one toast naming the option and enables the button again.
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
                        // While categoryItems holds entries, the handler returns here without a
                        // message.
                        if (categoryItems.size() != 0){
                            return;
                        }
                        // All required ids are selected but the total is zero, so the message
                        // depends on whether any priced option exists.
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

                        // Returns with the button still disabled from the start of the handler;
                        // onStart enables it again.
                        if (categoryItems.size() != 0) {
                            return;
                        }
                        if (selectedOptionIds.containsAll(choiceLabels)) {
                            checkoutButton.setEnabled(false);


                            // Submission runs in the background; the button stays disabled
                            // meanwhile.
                            new OrderSubmitTask().execute(new Void[0]);

                        } else {
                            checkoutButton.setEnabled(true);
                            ToastHelper.show(context, "Please select Required Choices" , FontStyle);

                        }
                    }
                }else{
                    // Offline: the connection dialog is shown, and its OK button runs the same
                    // validation and submission once the network is available.
                    LoadingDialog.show(FoodOrderingCategeryItemDetailsLonestar.this,FontStyle,ButtonFontStyle,TabColor,buttonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // While the network is still down, OK does nothing and the dialog
                            // stays open.
                            if (Internet_Service.isNetworkAvailable) {
                                LoadingDialog.dialog.cancel();
                                selectedOptionIds.clear();
                                ArrayList<HashMap<String, String>> remaining = new ArrayList<HashMap<String, String>>();

                                for (int k = 0; k < categories.size(); k++) {
                                    selectedOptionIds.add(categories.get(k).id);
                                }
                                for (int k = 0; k < items.size(); k++) {

                                    selectedOptionIds.add(items.get(k).getOptionId());

                                    if(!items.get(k).getSelectionType().equalsIgnoreCase("Dropdown")) {

                                        if (!items.get(k).getMinSize().equalsIgnoreCase("") && !items.get(k).getMinSize().equalsIgnoreCase("0")) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();

                                            int count = 0;
                                            for (int m = 0; m < items.size(); m++) {
                                                if (items.get(k).getOptionId().equalsIgnoreCase(items.get(m).getOptionId())) {
                                                    count++;
                                                }
                                            }
                                            hashMap.put("Path", items.get(k).getOptionName());
                                            hashMap.put("IsChecked", "true");
                                            hashMap.put("MinOptions", String.valueOf(Integer.parseInt(items.get(k).getMinSize()) <= count));
                                            hashMap.put("MinOptionsCount", items.get(k).getMinSize());
                                            hashMap.put("Quantity", "true");
                                            hashMap.put("QuantityCount", items.get(k).getOptionQuantity());
                                            remaining.add(hashMap);
                                        }

                                        if (!items.get(k).getQuantitySelection().equalsIgnoreCase("") && !items.get(k).getQuantitySelection().equalsIgnoreCase("false") && !items.get(k).getOptionQuantity().equalsIgnoreCase("0")) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();

                                            int count = 0;
                                            for (int m = 0; m < items.size(); m++) {
                                                if (items.get(k).getOptionId().equalsIgnoreCase(items.get(m).getOptionId())) {
                                                    String s = items.get(m).quantity;
                                                    count = count + Integer.parseInt(s);
                                                }
                                            }
                                            boolean Quantity = true;
                                            if (items.get(k).getQuantitySelection().equalsIgnoreCase("")) {
                                                Quantity = true;
                                            } else {
                                                if (items.get(k).getQuantitySelection().equalsIgnoreCase("true")) {
                                                    if (items.get(k).getOptionQuantity().equalsIgnoreCase("")) {
                                                        Quantity = true;
                                                    } else if (items.get(k).getOptionQuantity().equalsIgnoreCase("0")) {
                                                        Quantity = true;
                                                    } else if (Integer.parseInt(items.get(k).getOptionQuantity()) == count) {
                                                        Quantity = true;
                                                    } else {
                                                        Quantity = false;
                                                    }
                                                } else {
                                                    Quantity = true;
                                                }
                                            }

                                            hashMap.put("Path", items.get(k).getOptionName());
                                            hashMap.put("IsChecked", "true");
                                            hashMap.put("MinOptions", "true");
                                            hashMap.put("MinOptionsCount", items.get(k).getMinSize());
                                            hashMap.put("Quantity", String.valueOf(Quantity));
                                            hashMap.put("QuantityCount", items.get(k).getOptionQuantity());
                                            remaining.add(hashMap);
                                        }

                                    }

                                    if (items.get(k).getHasChildren()) {
                                        for (int i = 0; i < menuItems.size(); i++) {
                                            if (items.get(k).getOptionId().equalsIgnoreCase(menuItems.get(i).get("OptionId1")) &&
                                                    items.get(k).getChoiceId().equalsIgnoreCase(menuItems.get(i).get("ChoiceId1"))) {

                                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                                int count = 0;
                                                boolean choice = false;

                                                for (int n = 0; n < optionItems.size(); n++) {

                                                    if (menuItems.get(i).get("OptionId").equalsIgnoreCase(optionItems.get(n).getOptionId())) {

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
                                        return;
                                    }
                                    if (selectedOptionIds.containsAll(choiceLabels)) {
                                        checkoutButton.setEnabled(false);


                                        new OrderSubmitTask().execute(new Void[0]);

                                    } else {
                                        checkoutButton.setEnabled(true);
                                        ToastHelper.show(context, "Please select Required Choices" , FontStyle);

                                    }
                                }
                            }
                        }
                    });
                    // Back closes the dialog and enables checkout again; every key is consumed.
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

        // A stored "false" offer for this item, or else for its category, is shown at once;
        // updatePrice may replace the quantity and total shown.
        if(hasOptionsFor(itemId, "false")){
            CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(itemId,"false")).get(0);

            updatePrice(couponPageDetail);

        }else if(hasOptionsFor(categoryId, "false")) {

            CartItem couponPageDetail=((ArrayList<CartItem>)database.findByGetId(categoryId,"false")).get(0);

            updatePrice(couponPageDetail);

        }
    }

    public String fontPath;

    public List<OptionItem2> choiceList;

    public List<String> valueList;

    public String REORDER;

    public String fontSize;

    public String fontWeight;

    public String buttonFontSize;

    public HashMap<String, OptionItem2> menuChoicesById;

    public List<String> nameList;

    public HashMap<String, ArrayList<OptionItem>> childChoicesById;

    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> selectedGrandparentChoicesNew;

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> selectedParentChoicesNew;

    public ArrayList<HashMap<String, ArrayList<OptionItem>>> selectedChildChoicesNew;

    public HashMap<String, ThemeSettings> variationsById;

    public ArrayList<HashMap<String, String>> selectedItemsList;

    public ArrayList<HashMap<String, ArrayList<OptionItem2>>> selectedGrandparentChoices;

    public ArrayList<HashMap<String, ThemeSettings>> selectedItemVariations;

    public ArrayList<HashMap<String, ArrayList<StoredValue>>> selectedParentChoices;

    public ArrayList<HashMap<String, ArrayList<ReportEntry>>> selectedChildChoices;

    public ArrayList<HashMap<String, String>> optionsChoicesString;

    public ArrayList<List<OptionItem2>> selectedChoices;

    public ArrayList<List<String>> selectedChoiceIds;

    
    /**
     * Refreshes the cart badge on return from other screens by summing the stored quantities, so
     * "1" and "4" give 5.
     */
    @Override
    public void onResume() {
        super.onResume();
        cart = new MenuDataStore();
        int dishCount = 0;
        for (int i = 0; i < cart.descriptions.size(); i++) {
            dishCount = dishCount + Integer.parseInt(cart.descriptions.get(i));
        }
        cartSizeView.setText(String.valueOf(dishCount));
    }


   

    /**
     * Writes identity, item, mode and cart state to the bundle so onCreate can rebuild both the
     * screen and the store after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        cart = new MenuDataStore();
        // Cleared first, so only the keys written below are saved.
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

        savedInstanceState.putString("Name", categoryName);
        savedInstanceState.putString("Id", itemId);

        savedInstanceState.putString("CategoryId", categoryId);
        savedInstanceState.putString("PopularItem", popularItem);
        savedInstanceState.putString("SpicyItem", spicyItem);
        savedInstanceState.putString("Vegetarian", vegetarian);
        savedInstanceState.putString("GlutenFreeItem", glutenFreeItem);
        savedInstanceState.putString("RawItem", rawItem);

        // "Name" is written a second time; this later value, itemName, is what onCreate reads back
        // into both names.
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

        // Quantities are saved only in Order mode, mirroring how onCreate restores them.
        if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
            savedInstanceState.putString("Quantity", quantity);
            savedInstanceState.putString("PerQuantity", perQuantity);
        }

        savedInstanceState.putSerializable("timePeriodId", cart.timePeriodId);
        savedInstanceState.putSerializable("instruction", cart.instruction);
        savedInstanceState.putSerializable("item_details", cart.item_details);
        savedInstanceState.putSerializable("item_choices_details", cart.item_choices_details);


        // Selection lists go under the same keys onCreate's restore loops read them from.
        savedInstanceState.putSerializable("optionschoicesstring", detailRows2);
        savedInstanceState.putSerializable("SelectedItemslist", extraRows);
        savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid", grandparentChoicesByMenu);
        savedInstanceState.putSerializable("selected_itemvariations_by_menuid", itemVariationsByMenu);
        savedInstanceState.putSerializable("selected_parentchoices_by_menuid", choiceFlags);
        savedInstanceState.putSerializable("selected_childchoices_by_menuid01", addonFlags);


        savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid_new", grandparentChoicesNew);
        savedInstanceState.putSerializable("selected_parentchoices_by_menuid_new", choiceGroups);
        savedInstanceState.putSerializable("selected_childchoices_by_menuid01_new", categoryModifiers);

        savedInstanceState.putSerializable("selected_choices", sectionLists);
        savedInstanceState.putSerializable("selected_choiceids", optionLabelLists);
        savedInstanceState.putSerializable("selectedoptionids", choiceLabelLists);
        savedInstanceState.putSerializable("optionschoices", optionsChoices);

        // Cart columns are saved under keys that do not match their contents, e.g. cart.prices
        // under "itemName" and cart.titles under "itemprice"; onCreate reads them back with the
        // same pairing.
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

        // super is called last, once the bundle holds everything written above.
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Picks the step after an item is handled. Order or CrossSell mode, or BOGO_EDIT "Yes", opens
     * the order screen with the cart's names, prices, quantities and ids. Otherwise, with no
     * cross-sell items the screen finishes; with some, a non-cancellable dialog lists them
     * horizontally and picks come back through onItemSelected2.
     */
    public final void showCrossSellOrOrder(String orderType) {
        // This parameter shadows the orderType field; null becomes a space so the comparisons
        // below work.
        if (orderType == null) orderType = " ";
        if (!TextUtils.isEmpty(bogoEdit)) {
            if (bogoEdit.equalsIgnoreCase("Yes")) {
                orderType = "Order";
            }
        }
        if (orderType.equalsIgnoreCase("Order") || orderType.equalsIgnoreCase("CrossSell")) {
            Intent i = new Intent(this, SubmitOrder.class);

            // Names come from cart.prices and prices from cart.titles, the same crosswise naming
            // as in onCreate.
            cartNames = new ArrayList<>(cart.prices);
            cartPrices = new ArrayList<>(cart.titles);
            cartQuantities = new ArrayList<>(cart.descriptions);
            cartIds = new ArrayList<>(cart.codes);
            i.putStringArrayListExtra("Name", cartNames);
            i.putStringArrayListExtra("Price", cartPrices);
            i.putStringArrayListExtra("Quantity", cartQuantities);
            i.putStringArrayListExtra("Id", cartIds);
            // This extra uses the field read from preferences, not the mode parameter.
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
            // No cross-sell items: the shown flag is set to "true" and the screen closes.
            if (crossSellItems == null || crossSellItems.size() == 0) {
                OrderSession.instance();
                OrderSession.crossSellShown = "true";
                finish();
            } else {
                if (crossSellItems != null && crossSellItems.size() != 0) {
                    AppController.dismissProgressHud();
                    OrderSession.instance();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.cross_sell_items, null);
                    builder.setView(dialoglayout);
                    // The builder allows cancelling, but the dialog is made non-cancellable after
                    // create(), and that later setting is the one in effect.
                    builder.setCancelable(true);

                    // Stretches the activity's window to full height before the dialog is shown.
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
                        // fontPath is a field and is not reset, so an unknown font name reuses the
                        // last matched path.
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
                        text_title.setTypeface(typeface);

                    }
                    if (!foreColour.equalsIgnoreCase("")) {
                        text_title.setTextColor(Color.parseColor(foreColour));
                    }

                    // The dialog's title area follows the page-style header settings, as the
                    // screen header does in onCreate.
                    if (!headerVisible.equalsIgnoreCase("")) {
                        if (headerVisible.equalsIgnoreCase("true")) {
                            textTitle.setVisibility(View.VISIBLE);
                            if (!headerColor.equalsIgnoreCase("")) {
                                relativeLayout.setBackground(AppUtils.buildSolidBackground(headerColor));
                                relativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                                // The status bar takes the header color darkened by 20%
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int argbColor = Color.parseColor(headerColor);
                                float darkenFactor = 0.8f;
                                int alpha = (Color.alpha(argbColor));
                                int red = Math.round(Color.red(argbColor) * darkenFactor);
                                int green = Math.round(Color.green(argbColor) * darkenFactor);
                                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(argbColor) * darkenFactor), 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
                            }
                            if (!headerFontStyle.equalsIgnoreCase("")) {
                                // An unmatched header font name leaves headerFontPath null, and the
                                // default typeface is used.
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
                                Typeface headerTypeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                                textTitle.setTypeface(headerTypeface);
                                cartSizeView.setTypeface(headerTypeface);
                            }
                            if (!headerTextColor.equalsIgnoreCase("")) {
                                cross.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                                textTitle.setTextColor(Color.parseColor(headerTextColor));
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

                    // Stored section-bar colours, with the title shown, override the title area;
                    // otherwise the close icon turns black.
                    SharedPreferences sharedpreferences = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    int length = sharedpreferences.getInt("Length", 0);
                    if (length != 0) {
                        SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String pagestylesShowTitle = pageStyles.getString("PageStylesShowTitle", "");
                        if (pagestylesShowTitle.equalsIgnoreCase("") || !pagestylesShowTitle.equalsIgnoreCase("true")) {
                            cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        } else {
                            // The variable is reused to hold the section bar colour.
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
                        sharedpreferences = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String pagestylesShowTitle = sharedpreferences.getString("PageStylesShowTitle", "");
                        if (pagestylesShowTitle.equalsIgnoreCase("") || !pagestylesShowTitle.equalsIgnoreCase("true")) {
                            cross.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    }

                    // Cross-sell items scroll horizontally.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    // Item names that produced cross-sell results, so ["Pasta", "Salad"] gives
                    // "Pasta, Salad".
                    String orderedItems = TextUtils.join(", ", categoryIdList);

                    text_title.setText("Customers who ordered " + orderedItems + " have also added the following to their cart");
                    CrossSellAdapter adapter = new CrossSellAdapter(this, crossSellItems, companyCurrency, fontStyle, buttonFontStyle, tabColor, buttonTextColor,buttonBorderColor,buttonOpacity,buttonHighlightColor);
                    recyclerView.setAdapter(adapter);
                    // The adapter reports picks to this activity's onItemSelected2.
                    adapter.listener = this;

                    cross.setOnClickListener(new ItemDetailsClickListener(this));

                    alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // "false" marks the dialog as open; the no-items path sets "true".
                    OrderSession.crossSellShown = "false";
                }
            }
        }
    }



    /**
     * Computes the discount of a stored offer from the offer's own quantity and required quantity,
     * capped by the quantity on screen, and stores it in totalPrice and totalPrice2. A null offer
     * type leaves totalPrice unchanged but still copies it.
     */
    public void calculateDiscount(CartItem highestDiscountItem) {
        if (highestDiscountItem.getOfferType() != null) {
            if (highestDiscountItem.getOfferType().contains("Custom")) {

                // Full groups in the offer's quantity, so "6" with 2 required gives 3; a required
                // quantity of zero throws ArithmeticException.
                int asset = (Integer.parseInt(highestDiscountItem.quantity)/highestDiscountItem.getRequiredQuantity());
                // The unit count is capped at the quantity on screen, so the discount never covers
                // more units than the user chose. Unparseable text in quantityView2 throws here.
                if(asset > Integer.parseInt(quantityView2.getText().toString())) {
                    asset = Integer.parseInt(quantityView2.getText().toString());
                }

                // Percentage case: price 5, discount 10 and 2 units give 5 × 10 × 2 / 100 = 1.0.
                if (!highestDiscountItem.getOfferType().equalsIgnoreCase("Custom $")) {
                    double totalDiscount1 = ((Double.parseDouble(price) * highestDiscountItem.getDiscountAmount()) * asset / 100.0);
                    totalPrice = totalDiscount1;
                } else {
                    // Fixed-amount case: price 5 with 2 units is 10, a discount of 3 per unit is
                    // 6, so 6 is used; the smaller of the two wins.
                    double totalDiscount1 = (Double.parseDouble(price) * asset);
                    if(totalDiscount1 < (highestDiscountItem.getDiscountAmount() * asset)) {
                        totalPrice = totalDiscount1;
                    } else {
                        totalPrice = (highestDiscountItem.getDiscountAmount() * asset);
                    }

                }
            } else {
                int asset = (Integer.parseInt(highestDiscountItem.quantity)/highestDiscountItem.getRequiredQuantity());
                // Other offers read the offer type as free units per group: 3 groups × "1" gives
                // 3, capped to a screen quantity of 2, for a discount of price × 2.
                asset = asset * Integer.parseInt(highestDiscountItem.getOfferType());
                if(asset > Integer.parseInt(quantityView2.getText().toString())) {
                    asset = Integer.parseInt(quantityView2.getText().toString());
                }
                double totalDiscount1 = (Double.parseDouble(price) * asset);
                totalPrice = totalDiscount1;
            }
        }
        totalPrice2 = totalPrice;

    }

	/**
	 * Lines written to the cart for one submission: the item line first, then one line per choice.
	 */
	public ArrayList<String> cartLines = new ArrayList<String>();

	/**
	 * Stored as the line's detail row by OrderSubmitTask.
	 */
	public HashMap<String, String> itemPrices = new HashMap<String, String>();

	public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenuNew = new ArrayList<HashMap<String, ThemeSettings>>();

	public ArrayList<HashMap<String, String>> summaryRows = new ArrayList<HashMap<String, String>>();

    /**
     * extraText is the third field of the item line; a null value appears there as the text
     * "null".
     */
    public String extraText, itemVariation, itemChoice, buttonStyleFrom;



	/**
	 * Routes both ServiceRequest replies by action name: menu details go to parseTaxInfo, item
	 * options to showItemOptions. Exceptions from either are printed.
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


		// Errors are ignored, so a failed request leaves the fields and layout as they were.
		@Override
		public void onError() {
		}

	};


	/**
	 * Static bridge used by OrderSubmitTask's post-processing to run showCrossSellOrOrder on the
	 * given activity.
	 */
	public static void callHandleMessage(FoodOrderingCategeryItemDetailsLonestar activity, String text) {
		activity.showCrossSellOrOrder(text);
	}


	/**
	 * Asks for the active options and choices of itemId; the reply arrives in serviceCallback
	 * under GetItemOptionsandChoicesByMenuItemId.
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
	 * While firstLoad is false every touch is consumed here and never reaches a view.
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
	 * Asks for the item's tax details with the CheckTaxForCategory action; the reply is handled by
	 * parseTaxInfo.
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
	 * Stores custom tax, tax label, no-sales-tax flag, price type and unit type from the reply. A
	 * missing or empty value becomes "", and with several entries the last one wins. These values
	 * go to the options screen and into the cart line.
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
	 * True when the offer database has any row for this get id and flag.
	 */
	public boolean hasOptionsFor(String s, String s2) {
		ArrayList rawRows = (ArrayList) database.findByGetId(s, s2);
		return rawRows.size() != 0;
	}


	/**
	 * Same test against the buy id.
	 */
	public boolean hasChoicesFor(String s, String s2) {

		ArrayList choiceRows = (ArrayList) database.findByBuyId(s, s2);
		return choiceRows.size() != 0;
	}


	/**
	 * With firstLoad true, back gets the default handling and is reported as handled, while other
	 * keys are reported unhandled without default handling. With firstLoad false, back is
	 * swallowed and other keys go to the default handler.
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
	 * Enables again the buttons that their click handlers disable, each time the screen comes to
	 * the front.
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
	 * Opens the order screen with user and style extras only; unlike showCrossSellOrOrder it
	 * passes no cart columns.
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
	 * Adds or updates the cart line. doInBackground builds the item and choice lines and writes
	 * every column of the line into MenuDataStore; onPostExecute, on the UI thread, updates the
	 * offer database from the new total and then shows offers or moves to the next step.
	 */
	public class OrderSubmitTask extends AsyncTask<Void, Integer, Void> {

		public KProgressHUD progressHud;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressHud = new KProgressHUD(FoodOrderingCategeryItemDetailsLonestar.this);
			this.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			this.progressHud.setAnimationSpeed(2);
			this.progressHud.setCancellable(false);
			this.progressHud.setDimAmount(0.5f);
			this.progressHud.show();
		}

		@Override
		public Void doInBackground(Void... params) {

			// On the first submission ever, the location, order type and custom order type are
			// saved under OLDLOCATION, and the FIRSTTIME flag keeps this from repeating.
			SharedPreferences options = getSharedPreferences("FIRSTTIME",
					MODE_PRIVATE);

			if (!options.getBoolean("firstTime", false)) {


				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String locationName = preferences.getString("LOCATIONNAME", "");


				SharedPreferences prefs = getSharedPreferences(
						"OLDLOCATION", MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				// The old file is emptied before the new values are written.
				edit.clear();
				edit.commit();

				edit.putString("LOCATIOONID", locationId);
				edit.putString("LOCATIONNAME", locationName);
				edit.putString("ORDERTYPE", orderType);
				// ensureLoaded runs before the custom order type fields are read.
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

			String itemLine = itemName.replaceAll(",", " ") + "," + itemId
					+ "," + extraText + ","
					+ quantityView2.getText().toString() + "," + "Item,"
					+ categoryId;

			cartLines.add(itemLine);


			// Cleared and rebuilt on each submission.
			categoriesByName.clear();
			if (categories.size() != 0) {
				for (int i = 0; i < categories.size(); i++) {

					categoriesByName.put(itemId,
							categories.get(i));
				}
			}


			choicesByKey.clear();
			optionsByChoice.clear();
			choicesByMenu.clear();
			// Groups the chosen choices by option id; for checked ones it also records the
			// matching child option data.
			for (int j = 0; j < items.size(); j++) {

				// An option seen for the first time gets a new list; later choices of the same
				// option are appended to it.
				ArrayList<OptionItem2> choiceList = choicesByKey.get(items.get(j).getOptionId());
				if (choiceList == null) {
					choiceList = new ArrayList<OptionItem2>();
				}

				choiceList.add(items.get(j));

				// Choices of the same option are collected in the same list.
				choicesByKey.put(items.get(j).getOptionId(),
						choiceList);

				// For a checked choice, each pair of menu row and checked option item where the
				// row's OptionId1 is the item's parent id and its OptionId is the item's id stores
				// whole lists: all menuItems under the row's ChoiceId1 and all optionItems under
				// the item's option id.
				if (items.get(j).isChecked()) {
					for (int i = 0; i < menuItems.size(); i++) {

						for (int k = 0; k < optionItems.size(); k++) {
							if (optionItems.get(k).isChecked()) {
								if (menuItems.get(i).get("OptionId1")
										.equalsIgnoreCase(optionItems.get(k).getParentOptionId()) && menuItems.get(i).get("OptionId")
										.equalsIgnoreCase(optionItems.get(k).getOptionId())) {

									optionsByChoice
											.put(menuItems.get(i).get("ChoiceId1"),
													menuItems);

									choicesByMenu
											.put(optionItems.get(k).getOptionId(),
													optionItems);
								}
							}
						}
					}
				}

			}

			// HashMap iteration order is unspecified, so choice lines are grouped by option but
			// not in the order the options were chosen.
			for (Map.Entry<String, ArrayList<OptionItem2>> entry : choicesByKey.entrySet()) {
				String key = entry.getKey();

				ArrayList<OptionItem2> values = entry.getValue();

				for (OptionItem2 optionItem2 : values) {

					String cartLine = null;
					// Four formats, e.g. "Cheese", id c1, price 0.50: both flags "true" gives
					// "Cheese,c1,Choice,0.50"; only choices quantity gives "Cheese,c1,Choice,0";
					// only quantity selection gives "Cheese,0,Choice,0.50"; neither gives
					// "Cheese,0,Choice,0".
					if (optionItem2.getChoicesQuantity().equalsIgnoreCase("true") && optionItem2.getQuantitySelection().equalsIgnoreCase("true")) {
						cartLine = optionItem2.getChoiceName() + "," + optionItem2.getChoiceId() + "," + "Choice"
								+ "," + optionItem2.price;
					} else if (optionItem2.getChoicesQuantity().equalsIgnoreCase("true")) {
						cartLine = optionItem2.getChoiceName() + "," + optionItem2.getChoiceId() + "," + "Choice"
								+ "," + "0";
					} else if (optionItem2.getQuantitySelection().equalsIgnoreCase("true")) {
						cartLine = optionItem2.getChoiceName() + "," + "0" + "," + "Choice"
								+ "," + optionItem2.price;
					} else {
						cartLine = optionItem2.getChoiceName() + "," + "0" + "," + "Choice"
								+ "," + "0";
					}
					cartLines.add(cartLine);
					choiceCodes.add(optionItem2.getParams());

				}
			}


			// -1 for a new line and orderIndex when editing; every setter below gets this same
			// index, so all columns address the same line.
			int index = -1;
			if (orderMode.equalsIgnoreCase("Order")) {

				index = orderIndex;

			}

			// The prices column holds the item name, which is why onCreate and
			// showCrossSellOrOrder read names from it.
			dataStore.setPriceAt(index, itemName);
			dataStore.setCodeAt(index, itemId);
			dataStore.setRemarkAt(index,
					timePeriodId);
			// The tax values come from parseTaxInfo; if its reply has not arrived when the user
			// submits, these fields are still null and null is stored.
			MenuDataStore.setTimeAt(index, noSalesTax);

			dataStore.setAddressAt(index, customTax);
			dataStore.setPhoneAt(index, customTaxLabel);
			if (reorder == null && timeValue != null && timeValue.equalsIgnoreCase("1")) {

				// The title column holds the displayed total with its currency symbol, e.g.
				// "$7.50".
				dataStore.setTitleAt(index, quantityView.getText().toString());
			}
			else {

				dataStore.setTitleAt(index, quantityView.getText().toString());
			}
			// The descriptions column holds the quantity text that the cart badge sums.
			dataStore.setDescriptionAt(index,
					quantityView2.getText().toString());

			dataStore.setDateAt(index, "1");
			dataStore.setCategoryAt(index, priceType);

			dataStore.setImageAt(index, unitType);
			dataStore.setBrandAt(index, description);
			dataStore.setSizeAt(index, thumbnailUrl);
			// The urls column receives the unit price, so 2.5 is stored as "2.5".
			dataStore.setUrlAt(index,
					String.valueOf(subtotal));

			HashMap<String, String> detailMap = new HashMap<String, String>();
			// A row keyed by itemId with an empty value.
			detailMap.put(itemId, "");
			MenuDataStore.setRowAt(index, detailMap);

			MenuDataStore.setGroupedItemAt(index, itemsByCategory);

			MenuDataStore.setEntryListAt(index, itemList);
			MenuDataStore.setLineAt(index, choiceLabels);
			MenuDataStore.setNotesListAt(index, cartItemsList2);
			// The built lines and codes go in under the same index as the item's other columns.
			MenuDataStore.setCartLinesAt(index, cartLines);
			MenuDataStore.setGroupAt(index, choiceCodes);
			MenuDataStore.setDetailRowAt(index, itemPrices);
			MenuDataStore.setMapRowAt(index, itemVariationsByMenuMap);
			MenuDataStore.setItemMapAt(index, optionGroupsMap);
			MenuDataStore.setSectionMapAt(index, choiceMap);
			MenuDataStore.setOptionMapAt(index, addonMap);
			MenuDataStore.setExtraMapAt(index, choicesByKey);
			MenuDataStore.setNestedMapAt(index, optionsByChoice);
			MenuDataStore.setModifierMapAt(index, choicesByMenu);
			MenuDataStore.setChoiceMapAt(index,
					new HashMap<>());
			MenuDataStore.setPricingMapAt(index, categoriesByName);
			MenuDataStore.setSummaryRowAt(index, itemNotes);

			return null;
		}

	
        /**
         * Updates the offer rows for this item from the new total, then either shows applicable
         * offers or continues with showCrossSellOrOrder for the current mode.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }

            // Look up the stored offer for the item, falling back to its category.
            List<CartItem> findByGetId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(itemId, "false");
            // Rows flagged "false" for the item, or else for its category.
            if (((ArrayList) findByGetId).size() == 0) {
                findByGetId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(categoryId, "false");
            }
            boolean databaseAdded = false, databaseBuyUpdated = false, databaseBuyAdded = false;

            if (findByGetId.size() != 0) {
                // Compares the total after its currency symbol, e.g. "$12.00" as 12.0, with the
                // offer's quantity limit. Above the limit the offer's get-item fields are pointed
                // at this item and its price values set; otherwise the row's get id becomes this
                // item and totalPrice is stored as its offer value.
                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByGetId.get(0).getQuantityLimit()))) {
                    // Whichever of item or category has "false" rows decides the id the database
                    // updates use.
                    if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByGetId.get(0).getGetItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByGetId.get(0).getGetItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByGetId.get(0).getGetItemId(), itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByGetId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByGetId.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        databaseAdded = true;
                        databaseBuyAdded = true;
                    } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByGetId.get(0).getGetItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByGetId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByGetId.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        databaseAdded = true;
                        databaseBuyAdded = true;
                    }
                } else {
                    if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                        databaseAdded = true;
                    } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                        databaseAdded = true;
                    }
                }
            } else {
                if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                    databaseAdded = true;
                } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                    databaseAdded = true;
                }
            }

            List<CartItem> findByBuyId = null;
            // Only Order mode revisits rows flagged "true"; adding a new line skips this block.
            if (FoodOrderingCategeryItemDetailsLonestar.this.orderMode.equalsIgnoreCase("Order")) {

                // Rows flagged "true" for the item, or else for its category, looked up by get id.
                findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(itemId, "true");
                if (((ArrayList) findByBuyId).size() == 0) {
                    findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(categoryId, "true");
                }
                if (findByBuyId.size() != 0) {
                    // Total at or below the offer quantity. Whether this item is the offer's get
                    // item and whether the total is within the quantity limit pick one of three
                    // updates.
                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity()))) {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByBuyId.get(0).getGetItemId(), findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity()))) {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                    TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    } else {
                        // Total above the offer quantity: the same three-way choice, with the
                        // tests taken in a different order.
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByBuyId.get(0).getGetItemId(), FoodOrderingCategeryItemDetailsLonestar.this.itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    }

                } else {
                    // Nothing stored under the get id: look the item up by its buy id instead.
                    findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByBuyItemId(itemId, "true");
                    // Rows where this item is the buy item; the decisions below follow the get-id
                    // pattern above, using hasChoicesFor instead of hasOptionsFor.
                    if (((ArrayList) findByBuyId).size() != 0) {
                        // The total parsed after the currency symbol, compared with the offer
                        // quantity.
                        double quantity = TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1);
                        double offerQuantity = Double.parseDouble(findByBuyId.get(0).getOfferQuantity());
                        boolean itemHasChoices = FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(itemId, "true");
                        if (quantity <= offerQuantity) {
                            if (itemHasChoices) {
                                if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                    } else {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getGetItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getGetItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                        SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getGetItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    }
                                } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                                databaseAdded = true;
                                databaseBuyUpdated = true;
                            } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(categoryId, "true")) {
                                if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                        TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                    } else {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                        SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getGetItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    }
                                } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                                databaseAdded = true;
                                databaseBuyUpdated = true;
                            }
                        } else if (itemHasChoices) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(categoryId, "true")) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getGetItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getGetItemId(), ViewText.substringFrom(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    } else {
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                            databaseAdded = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                            databaseAdded = true;
                        }
                    }
                }
            }

            Object blank = MenuDataStore.BLANK;
            // Any update above activates the affected get item and stores its total price with two
            // decimals.
            if (databaseAdded) {
                if (databaseBuyAdded) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(findByGetId.get(0).getGetItemId());
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setItemTotalPrice(findByGetId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                }
                // Without a buy update, this item's own row is activated and its total saved; that
                // also happens after the databaseBuyAdded step above.
                if (databaseBuyUpdated) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(findByBuyId.get(0).getGetItemId());
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setItemTotalPrice(findByBuyId.get(0).getGetItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                } else {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(itemId);
                    TextSuffixSaver.saveTextSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                }
            } else if (cartItems != null) {
                // Show the offers that apply to this menu; leave when none does.
                if (cartItems.size() != 0) {
                    // Reached only when no offer row changed: the offers collected earlier are
                    // filtered through isOfferApplicable.
                    cartItemsList.clear();
                    boolean isAdded = false;
                    for (CartItem offer : FoodOrderingCategeryItemDetailsLonestar.this.cartItems) {
                        if (FoodOrderingCategeryItemDetailsLonestar.this.isOfferApplicable(offer)) {
                            cartItemsList.add(offer);
                            isAdded = true;
                        }
                    }
                    // At least one offer applies, so showOffers takes over, and returning here
                    // keeps callHandleMessage from running too.
                    if (isAdded) {
                        showOffers(cartItemsList);
                        return;
                    }
                }
            }
            // Default next step for the current mode.
            FoodOrderingCategeryItemDetailsLonestar.callHandleMessage(FoodOrderingCategeryItemDetailsLonestar.this, FoodOrderingCategeryItemDetailsLonestar.this.orderMode);
        }
    }

    public String itemDescription;

    public String itemPrice;

    public String itemImage;

    public String selectedSize;

    public String selectedSizeId;

    public String selectedOptions;

    public String specialRequest;

    public ArrayList<MenuItem2> optionGroups;

    public ArrayList<OptionItem> options;

    public ArrayList<HashMap<String, String>> sizeRows;

    public HashMap<String, List<CartItem>> optionChoices;

    public ArrayList<HashMap<String, ArrayList<OptionItem>>> groupedOptions;
}
