package caltaDex.BusinessApp.UI.SoulWaffle;

import adapters.CrossSellAdapter;
import api.ApiClient;
import api.OfferService;
import listeners.ResponseListener;
import menu.AlertDialogStyler;
import menu.CartItem;
import menu.ChildOption;
import app.menu.ErrorLogListener;
import app.menu.ItemDetailsDismissListener;
import app.menu.ItemsLoadCallback;
import app.menu.MenuDataStore;
import app.menu.MenuItemResponseHandler;
import app.menu.MenuItemsCallback;
import app.menu.StoredValue;
import models.MenuItem2;
import models.OptionItem;
import models.OptionItem2;
import offers.OfferItem;
import responses.AvailabilityResponse;
import responses.CrossSellItem;
import responses.MenuItemsResponse;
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

public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements CrossSellAdapter.ItemSelectListener {
    public static ArrayList<ThemeSettings> categoryItems;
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
    public LinearLayout customizeOrPattiesLayout;
    public String userId;
    public LinearLayout noOptionsLayout;
    public String itemNotes;
    public LinearLayout itemCostLayout;
    public String itemList;
    public String cartNames;
    public Button checkoutButton;
    public String cartQuantities;
    public String cartPrices;
    public Button orderButton;
    public String subtotal;
    public String taxes;
    public Button cartSizeButton;
    public String orderType;
    public String orderMode;
    public String cartIds;
    public String gratuity;
    public String gratuityLabel;
    public String timePeriodId;
    public String choiceLabels;
    public String startTime;
    public String endTime;
    public String categoryName;
    public String orderIndex;
    public String bogoEdit;
    public String offerDescription;
    public String timeValue;
    public String offerSummary;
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
    public AlertDialog dialog;
    public String glutenFreeItem;
    public String locationId;
    public String spicyItem;
    public String popularItem;
    public String customTax;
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
    public List<CartItem> crossSellItems;
    public List<String> choiceCodes;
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
    public AlertDialog alertDialog;
    public String appUrl;
    public TextView quantityView;
    public String priceType;
    public TextView quantityView2;
    public String scheduleDeliveryTime;
    public Button priceButton;
    public final Context context = this;
    public ArrayList<MenuItem2> menuItems;
    public ArrayList<OptionItem> optionItems2;
    public ArrayList<OptionItem2> items;
    public ArrayList<HashMap<String, String>> detailRows;
    public HashMap<String, MenuItem2> categoriesByName;
    public ArrayList<String> cartItemsList;
    public ArrayList<String> cartNames2;
    public ArrayList<String> cartPrices2;
    public ArrayList<String> cartQuantities2;
    public ArrayList<String> cartIds2;
    public ArrayList<String> optionItems;
    public ArrayList<HashMap<String, String>> detailRows2;
    public HashMap<String, List<CartItem>> itemsByCategory;
    public double subtotalValue;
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
    public HashMap<String, ArrayList<ChildOption>> addonMapMap;
    public ArrayList<HashMap<String, String>> extraRowsList;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryModifiersList;
    public ArrayList<HashMap<String, ThemeSettings>> itemVariationsByMenuList;
    public ArrayList<HashMap<String, ArrayList<StoredValue>>> choiceMapList;
    public ArrayList<HashMap<String, ArrayList<ChildOption>>> addonFlags;
    public ArrayList<HashMap<String, String>> orderRows;
    public ArrayList<HashMap<String, List<CartItem>>> optionsChoices;
    public ArrayList<List<CartItem>> sectionLists;
    public ArrayList<List<String>> choiceLabelLists;
    public ArrayList<List<String>> optionLabelLists;
    public ArrayList<OfferItem> cartItems;
    public List<CrossSellItem> crossSellItems2;
    public List<String> categoryIdList;
    public ArrayList<OfferItem> offerItems;
    public double totalPrice;
    public ResponseListener resultListener;

    static {
        new ArrayList<>();
        // These statics are shared by every instance and set once per process, so firstLoad starts
        // true only at class load.
        categoryItems = new ArrayList<>();
        firstLoad = true;
    }

    public static void showAddItemsAlert(FoodOrderingCategeryItemDetailsLonestar activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("OK", new ItemDetailsDismissListener(activity));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // The dialog is shown first because getButton and findViewById return the dialog's views
        // only after show().
        dialog.show();
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The dimension comes back in pixels, and dividing by density turns it into the number
        // setTextSize expects in sp. For example, 42 px at density 3 gives 14.
        okButton.setTextSize((int) (activity.getResources()
                .getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_buttons_text_size)
                / activity.getResources().getDisplayMetrics().density));
        AlertDialogStyler.applyStyle(messageView,
                (int) (activity.getResources()
                .getDimension(caltaDex.BusinessApp.UI.SoulWaffle.R.dimen.alertdialog_message_text_size)
                / activity.getResources().getDisplayMetrics().density), okButton, Color.BLACK, Color.BLACK);
        String selectedFont = activity.fontStyle;
        if (selectedFont != null && !selectedFont.equalsIgnoreCase("")) {
            // Names match ignoring case, and each maps to a bundled asset path.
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

    @Override
    public void onItemSelected2(List<CrossSellItem> item, int position) {
        String buttonText = item.get(0).id;
        JSONObject jsonParams1 = null;

        try {
            // The id is put into the JSON text as is, so a quote or backslash in it would make
            // this constructor throw and skip the request.
            jsonParams1 = new JSONObject(
                    "{\"Id\": \"" + buttonText + "\"}");
            Request scheduleTypesRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://services.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jsonParams1,
                    new MenuItemResponseHandler(FoodOrderingCategeryItemDetailsLonestar.this, buttonText), new ErrorLogListener(this));
            // One retry and a backoff multiplier of 1.0, so a failed request is tried at most
            // twice with no growing wait.
            scheduleTypesRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(scheduleTypesRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadMenuItems() {

        AppController.showProgressHud(this);
        OfferService service = ApiClient.getClient().createService(OfferService.class);
        Call<AvailabilityResponse> call = service.getMenuStatus("00000000-0000-0000-0000-000000000000", itemId, "YOUR_API_KEY");

        try {
            // execute() is a blocking Retrofit call, so this method waits for the network and must
            // not be run where blocking is not allowed.
            retrofit2.Response<AvailabilityResponse> response = call.execute();

            if (response.isSuccessful()) {

                if ((response.body().getItems() != null) && response.body().getItems().size() != 0) {

                    for (int i = 0; i < response.body().getItems().size(); i++) {

                        // Only active entries with a type of "2" or "3" lead to the second fetch.
                        // A null type is checked before equalsIgnoreCase so it is skipped rather
                        // than throwing.
                        if (response.body().getItems().get(i).getActive().equalsIgnoreCase("true")
                                && response.body().getItems().get(i).getType() != null) {

                            if (response.body().getItems().get(i).getType().equalsIgnoreCase("2") ||
                                    response.body().getItems().get(i).getType().equalsIgnoreCase("3")) {

                                OfferService service2 = ApiClient.getClient().createService(OfferService.class);
                                // Each qualifying entry fetches the same itemId again, so several
                                // qualifying entries add the same cross-sell items more than once.
                                Call<MenuItemsResponse> call2 = service2.getMenuItems(itemId, "YOUR_API_KEY");

                                try {

                                    retrofit2.Response<MenuItemsResponse> response2 = call2.execute();

                                    if (response2.isSuccessful() && (response2.body().getItems() != null) && response2.body().getItems().size() != 0) {

                                        // The item name is recorded once per successful non-empty
                                        // fetch, alongside the cross-sell rows it produced.
                                        categoryIdList.add(itemName);
                                        for (int j = 0; j < response2.body().getItems().size(); j++) {

                                            CrossSellItem item = new CrossSellItem();
                                            item.name = response2.body().getItems().get(j).getName();
                                            item.id = response2.body().getItems().get(j).getId();
                                            item.description = response2.body().getItems().get(j).getDescription();
                                            item.price = response2.body().getItems().get(j).getPrice();
                                            crossSellItems2.add(item);
                                        }

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        }

                    }

                }
                AppController.dismissProgressHud();
            }
        } catch (Exception ex) {
            // A failure anywhere in the first call still hides the progress HUD, but a failure in
            // the inner fetch is caught there and the loop goes on.
            ex.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    public void loadBlogImage() {
        AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);

        try {

            String url = "https://services.example/Services/Blogservice.svc/json/GetBlogDetailsByAppId?APIKEY=YOUR_API_KEY";

            // The item id is sent as the AppId together with the fixed category Recipe.
            JSONObject jsonParams = new JSONObject(
                    "{\"AppId\":\"" + itemId + "\",\"Category\":\"Recipe\"}");

            Request scheduleTypesRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonParams,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {

                            String description = null;
                            try {
                                // A missing "BlogDetailsListByAppId" key throws JSONException,
                                // which hides the HUD and stops without touching the image.
                                JSONArray location = ((JSONObject) response).getJSONArray("BlogDetailsListByAppId");

                                // No blog entries means there is no image, so the image view is
                                // hidden.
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

                                    // An entry without a description resets the value to empty, so
                                    // a later empty entry overrides an earlier image.
                                    if (blogDetails.has("Description") && !TextUtils.isEmpty(blogDetails.getString("Description"))) {

                                        description = blogDetails.getString("Description");
                                    } else {
                                        description = "";
                                    }

                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                AppController.dismissProgressHud();
                                return;
                            }

                            // An empty description leaves the image view as it was and just hides
                            // the HUD.
                            if (!TextUtils.isEmpty(description)) {

                                try {
                                    // The image address is the first src="..." attribute in the description
                                    String startStr = "src=" + "\"";
                                    String endStr = "\"";
                                    // The text between the first src=" and the next quote is
                                    // taken. For example, <img src="a.png"> gives a.png.
                                    final String description2 = description.substring(startStr.length() + description.indexOf(startStr), description.indexOf(endStr, startStr.length() + description.indexOf(startStr)));
                                    System.out.println("imgUrl: " + description2);
                                    String imageUrl2 = description2;
                                    if (imageUrl2 == null) {
                                        backImage.setVisibility(View.GONE);
                                    } else if (imageUrl2.equalsIgnoreCase("")) {
                                        backImage.setVisibility(View.GONE);
                                    } else {
                                        backImage.setVisibility(View.VISIBLE);
                                        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).j();
                                        requestBuilder.P = imageUrl2;
                                        requestBuilder.R = true;
                                        requestBuilder.into(backImage);
                                    }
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
                    AppController.dismissProgressHud();
                }
            });
            // This uses the same single-retry, no-backoff policy as the other Volley requests.
            scheduleTypesRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(scheduleTypesRequest);
        } catch (Exception e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }

    }

    public void showItemOptions(JSONObject jsonObject) {

        try {
            LayoutInflater.from(FoodOrderingCategeryItemDetailsLonestar.this);
            JSONArray menuoptionsArr = jsonObject.getJSONArray("ItemOptionsListByMenuItemId");

            // With no options the item can be ordered directly: the customize layout is hidden and
            // the cost and checkout views are shown.
            if (menuoptionsArr.length() == 0) {

                customizeOrPattiesLayout.setVisibility(View.GONE);
                noOptionsLayout.setVisibility(View.VISIBLE);
                itemCostLayout.setVisibility(View.VISIBLE);
                checkoutButton.setVisibility(View.VISIBLE);
                AppController.dismissProgressHud();
                // Cart offer entries are cleared before the two offer checks so that their
                // callbacks start from an empty list.
                cartItems.clear();
                AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);

                OfferService service = ApiClient.getClient().createService(OfferService.class);
                // Offers are checked twice, once with the item id and once with the category id,
                // so an offer on either one is found.
                service.checkOffer(locationId, itemId, "CheckOfferExistOnBuyId", "YOUR_API_KEY")
                        .enqueue(new MenuItemsCallback(FoodOrderingCategeryItemDetailsLonestar.this));

                AppController.showProgressHud(FoodOrderingCategeryItemDetailsLonestar.this);
                OfferService service2 = ApiClient.getClient().createService(OfferService.class);
                service2.checkOffer(locationId, categoryId, "CheckOfferExistOnBuyId", "YOUR_API_KEY")
                        .enqueue(new ItemsLoadCallback(FoodOrderingCategeryItemDetailsLonestar.this));

                // Cross-sell items are cleared before reloading, so repeated calls do not stack
                // the same rows.
                crossSellItems2.clear();
                loadMenuItems();
            } else {
                // When options exist, direct ordering is hidden until the options are chosen.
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

    public boolean isOfferApplicable(OfferItem offer) {
        boolean isApplicable = false;
        boolean buyItemExists = false;
        String offerBuyItem = offer.getBuyItemId();
        String offerGetItem = offer.getGetItemId();
        int buyGrpQty = offer.getGroupSize();

        Object dataStore = MenuDataStore.instance;
        int sumCartItemQty = 0;
        // An empty cart means the buy item cannot be present, so the offer is never applicable.
        if (MenuDataStore.itemLists.size() == 0) {
            buyItemExists = false;

        } else {
            // The quantity is summed over every cart line, not only lines that match the buy item.
            // For example, lines with quantities 1 and 2 give 3, which passes a group size of 3
            // even if only one line holds the buy item.
            for (int i = 0; i < MenuDataStore.itemLists.size(); i++) {
                List<String> itemDetails = MenuDataStore.itemLists.get(i);

                // Cart lines are comma separated: index 1 is the item id, 3 the quantity, 5 the category
                String[] itemDetails2 = itemDetails.get(0).split(",");

                // Each line needs at least six comma-separated fields. A shorter line throws
                // ArrayIndexOutOfBoundsException, and a non-numeric field 3 throws
                // NumberFormatException.
                String cartItemId = itemDetails2[1];
                String cartCategoryName = itemDetails2[5];

                sumCartItemQty = sumCartItemQty + Integer.parseInt(itemDetails2[3]);

                // The buy id matches either the line's item id or its category name, ignoring
                // case, so an offer can target a whole category.
                if (offerBuyItem.equalsIgnoreCase(cartItemId)) {
                    offerGetItem.equalsIgnoreCase(cartItemId);
                    buyItemExists = true;
                } else if (offerBuyItem.equalsIgnoreCase(cartCategoryName)) {
                    buyItemExists = true;
                }
            }
        }

        if (buyItemExists) {
            // The offer applies once the total cart quantity reaches the group size. Both
            // discount-type branches give the same result.
            if (sumCartItemQty >= buyGrpQty) {
                if (offer.getDiscountType().contains("Custom")) {
                    isApplicable = true;
                } else isApplicable = true;
            }
        }
        return isApplicable;
    }

    public void updatePrice(final OfferItem cartItem) {

        int qty = 0;

        if (cartItem.getDiscountType() != null) {
            double offAmt = 0.00;

            if (cartItem.getDiscountType().contains("Custom")) {
                // Quantity must be a numeric string, and group size must not be zero, since the
                // integer division below would throw.
                qty = Integer.parseInt(cartItem.quantity);

                // Integer division counts only complete groups. For example, a quantity of 5 with
                // a group size of 2 gives 2, and the fifth unit earns nothing.
                int offerApplicableCount = qty / (cartItem.getGroupSize());

                quantityView2.setText(String.valueOf(offerApplicableCount));
                quantityView.setText(currency + String.format("%.02f", (Double.parseDouble(price)) * offerApplicableCount));
                // "Custom $" is a fixed amount per group, capped at the item price per group. For
                // example, a price of 4.00, an amount of 5 and a count of 2 compare 8.00 with
                // 10.00 and give 8.00.
                if (cartItem.getDiscountType().equalsIgnoreCase("Custom $")) {
                    if ((Double.parseDouble(price) * offerApplicableCount) < cartItem.getDiscountAmount() * offerApplicableCount) {
                        offAmt = Double.parseDouble(price) * offerApplicableCount; // discount cannot exceed the item price
                    } else {
                        offAmt = cartItem.getDiscountAmount() * offerApplicableCount;
                    }
                } else {
                    // Any other custom type is a percentage of price per group. For example, a
                    // price of 4.00, an amount of 25 and a count of 2 give 2.00.
                    offAmt = Double.parseDouble(price) * cartItem.getDiscountAmount() * offerApplicableCount / 100.00;
                }

                // totalPrice holds the discount amount, not the full price.
                totalPrice = offAmt;

            } else {
                qty = Integer.parseInt(cartItem.quantity);

                int offerApplicableCount = qty / (cartItem.getGroupSize());
                // For non-custom offers the discount type itself is the number of free units per
                // group. For example, a quantity of 6, a group size of 3 and a type of "1" give 2
                // free units.
                int freeQuantity = offerApplicableCount * Integer.parseInt(cartItem.getDiscountType());

                quantityView2.setText(String.valueOf(freeQuantity));
                quantityView.setText(currency + String.format("%.02f", (Double.parseDouble(price)) * freeQuantity));
                // The discount is the full item price for each free unit, so 2 free units at 4.00
                // give 8.00.
                offAmt = Double.parseDouble(price) * freeQuantity;

                totalPrice = offAmt;
            }
        }

    }
}
