/*
 * Shows menu categories in a RecyclerView and runs a chain of requests that ends by opening one of
 * several menu screens. onCreateViewHolder copies home settings, sign-in details and the location
 * id from SharedPreferences into static fields. onBindViewHolder and the request methods read
 * those fields. loadMenuBranding clears and refills MenuColorssettings1 from a GET request, then
 * calls loadPageSettings, which clears and refills PageStyles and routes on the stored MenuTheme:
 * Grid or Lists opens MenuListsActivityOrder, GridWithoutListNames calls loadCategories, and any
 * other value opens FoodOrdering. loadCategories opens MenuGridItemActivity for the category whose
 * id matches the saved CategoryId. The progress HUD created in loadMenuBranding is passed down
 * this chain, and the step that ends the chain dismisses it, on success or on error.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridItemActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import model.CategoryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Category rows in display order. The constructor replaces this with the caller's list, so
     * later changes to that list show up here, and getItemCount reports its size.
     */
    public List<CategoryData> items = new ArrayList<>();
    /**
     * Static, so every adapter instance shares one copy. Each onCreateViewHolder call overwrites
     * most of them from SharedPreferences, and the bind and request methods read whatever was
     * stored last. Until the first holder is created they hold null. fontAssetPath is written only
     * by onBindViewHolder.
     */
    public static String headerFontStyle, buttonFontStyle, fontStyle, tabColor, buttonTextColorSetting, headerTextColor, foreColor,
            bgColor, buttonShadowColor, buttonOpacity, buttonHighlightColor, userId, firstName, lastName, userEmail,
            orderLocationId,locationId, appId, appName, fontAssetPath;
    /**
     * Used as the Context for every SharedPreferences lookup, for Glide loads and font assets, and
     * as the source of every Intent this class starts.
     */
    public Activity activity;
    /**
     * Branding values that loadMenuBranding fills from its response entries and then writes to
     * MenuColorssettings1. Only menuTheme starts as an empty string; the initializer applies to
     * that declarator alone, so the others start as null.
     */
    public String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor,
            sectionBarTextColor, optionBgColor, optionTextColor, buttonBgColor, buttonTextColor, itemPriceColor,
            itemPriceFont, itemDivideColor, menuTheme = "";
    /**
     * Set back to true after every successful loadCategories response has been handled, whether
     * parsing succeeded or not. The HTTP error path leaves it unchanged.
     */
    public static boolean navigatingToMenu = true;
    /**
     * Shared typeface, rebuilt on every bind from fontAssetPath. It is Typeface.DEFAULT while no
     * asset path has been chosen.
     */
    public static Typeface typeface;

    /**
     * Keeps the given list by reference rather than copying it. A null list makes getItemCount
     * throw on the first layout pass.
     */
    public MenuCategoryAdapter(List<CategoryData> modelList, Activity activity) {
        items = modelList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them. Each id must
     * exist in templete13_recyclerview; otherwise findViewById returns null and the first bind
     * that touches that view throws.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView categoryImage;
        public ImageView categoryImageAlt;
        public LinearLayout categoryLayout;
        public View gridDivider;

        /**
         * categoryLayout receives the click listener in onBindViewHolder, and gridDivider receives
         * tabColor there.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName= itemView.findViewById(R.id.categoryname);
            categoryImage= itemView.findViewById(R.id.cateogryimage);
            categoryImageAlt= itemView.findViewById(R.id.cateogryimage1);
            categoryLayout = itemView.findViewById(R.id.linearLayou1);
            gridDivider=itemView.findViewById(R.id.griddivider);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Besides inflating a row, every call refreshes the shared statics, so the values used by
        // binds and requests are those read when the last holder was created. A missing key yields
        // the default empty string, which later checks treat as not configured.
        SharedPreferences localSharedPreferences = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        headerFontStyle = localSharedPreferences.getString("HeaderFontStyle", "");

        buttonFontStyle = localSharedPreferences.getString("ButtonFontStyle", "");

        fontStyle = localSharedPreferences.getString("FontStyle", "");

        tabColor = localSharedPreferences.getString("TabColor", "");

        buttonTextColorSetting = localSharedPreferences.getString("ButtonTextColor", "");

        String BackgroundImage = localSharedPreferences.getString("BgImage", "");

        headerTextColor = localSharedPreferences.getString("HeaderTextColor", "");

        foreColor = localSharedPreferences.getString("ForeColor", "");

        bgColor = localSharedPreferences.getString("bgColor", "");

        String CheckTables = localSharedPreferences.getString("CheckTables", "");

        String IconsEnable = localSharedPreferences.getString("IconsEnable", "");

        appId = localSharedPreferences.getString("AppId", "");

        String companyId = localSharedPreferences.getString("CompanyId", "");

        buttonShadowColor = localSharedPreferences.getString("ButtonShadowColor", "");

        buttonOpacity = localSharedPreferences.getString("ButtonOpacity", "");

        buttonHighlightColor = localSharedPreferences.getString("ButtonHighlightColor", "");

        appName = localSharedPreferences.getString("AppName", "");

        String ThemeStyle = localSharedPreferences.getString("ThemeStyle", "");

        String HomeTitle = localSharedPreferences.getString("Title", "");

        // Sign-in state decides whether the four user statics are filled or cleared.
        SharedPreferences localSharedPreferencesSignin = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);

        String signinvalue = localSharedPreferencesSignin.getString("signinval", "");

        // Only a stored value equal to Usertrue, ignoring case, loads user details. For example,
        // Emptrue, an empty value or any other text leaves userId, firstName, lastName and
        // userEmail null, and those nulls are then sent as Intent extras by loadPageSettings.
        if (signinvalue.equalsIgnoreCase("Emptrue") || !signinvalue.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {

            SharedPreferences signinsharedPreferences = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = signinsharedPreferences.getString("UserId", "");
            firstName = signinsharedPreferences.getString("FirstName", "");
            lastName = signinsharedPreferences.getString("LastName", "");
            userEmail = signinsharedPreferences.getString("UserEmail", "");
        }

        // Both location statics read the same key, so they hold the same value here.
        // loadMenuBranding sends locationId; loadCategories and the extras in loadPageSettings use
        // orderLocationId.
        SharedPreferences localPreferencesforrestauname = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        orderLocationId = localPreferencesforrestauname.getString("locationid", "");
        locationId = localPreferencesforrestauname.getString("locationid", "");
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View Homescreen = layoutInflater.inflate(R.layout.templete13_recyclerview, parent, false);

        SharedPreferences HomescreenthemeData = activity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String Apptheme = HomescreenthemeData.getString("AppIcon", "");

        // This is the only view type, so every holder the adapter binds is a CategoryViewHolder.
        MenuCategoryAdapter.CategoryViewHolder cvh = new MenuCategoryAdapter.CategoryViewHolder(Homescreen);
        return cvh;

    }


    /**
     * Starts the chain: fetches branding for appId and locationId, stores it in
     * MenuColorssettings1 and passes the same HUD to loadPageSettings. The request is
     * asynchronous, so this method returns before any response is handled.
     */
    public void loadMenuBranding() {

        // This is the only HUD the chain creates. loadPageSettings or loadCategories receives it,
        // and whichever step ends the chain dismisses it.
        final KProgressHUD progressBar = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        progressBar.setAnimationSpeed(2);
        ProgressHudHelper.configureProgress(progressBar, false, 0.5f);

        // Wipes the branding store synchronously before the request, so no theme from an earlier
        // run survives. If the response list is empty, MenuTheme stays absent, loadPageSettings
        // reads it as an empty string, and the flow goes to FoodOrdering.
        final SharedPreferences.Editor editor = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        try {
            // appId and locationId are statics that onCreateViewHolder sets. Before any holder
            // exists, both are null, and string concatenation puts the text null into the query.
            String url = "https://api.backend.example/Services/RestaurantAppService.svc/Json/" +
                    "GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + MenuCategoryAdapter.appId + "&LocationId=" +
                    locationId + "&Platforms=CustomApp&ActionType=munchem";


            // On success the response must hold a MenuBrandingList array. Without it, getJSONArray
            // throws JSONException, which dismisses the HUD and ends the chain without opening a
            // screen.
            final Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            JSONObject bObj;
                            try {
                                bObj = response;
                                JSONArray arr = bObj.getJSONArray("MenuBrandingList");
                                // Length is committed in both branches: 0 for an empty list, and
                                // the entry count otherwise.
                                if (arr.length() == 0) {
                                    String.valueOf(arr.length());
                                    editor.putInt("Length", arr.length());
                                    editor.commit();

                                } else {
                                    String.valueOf(arr.length());
                                    editor.putInt("Length", arr.length());
                                    editor.commit();
                                    // Every entry overwrites the same fields, so only the last
                                    // entry's values reach the store. With three entries, the
                                    // values at index 2 are the ones written.
                                    for (int i = 0; i < arr.length(); i++) {

                                        JSONObject one = arr.getJSONObject(i);

                                        // isNull is true both for a missing key and for a JSON
                                        // null, so either case stores an empty string. Present
                                        // values are trimmed, so " #FF0000 " is stored as
                                        // "#FF0000".
                                        if ((!one.isNull("EvenRowColor")) && (!TextUtils.isEmpty("EvenRowColor"))) {
                                            evenRowColor = one.getString("EvenRowColor").trim();
                                        } else {
                                            evenRowColor = "";
                                        }
                                        if ((!one.isNull("EvenRowTextColor")) && (!TextUtils.isEmpty("EvenRowTextColor"))) {
                                            evenRowTextColor = one.getString("EvenRowTextColor").trim();
                                        } else {
                                            evenRowTextColor = "";
                                        }
                                        if ((!one.isNull("OddRowColor")) && (!TextUtils.isEmpty("OddRowColor"))) {
                                            oddRowColor = one.getString("OddRowColor").trim();
                                        } else {
                                            oddRowColor = "";
                                        }
                                        if ((!one.isNull("OddRowTextColor")) && (!TextUtils.isEmpty("OddRowTextColor"))) {
                                            oddRowTextColor = one.getString("OddRowTextColor").trim();
                                        } else {
                                            oddRowTextColor = "";
                                        }
                                        if ((!one.isNull("SectionBarColor")) && (!TextUtils.isEmpty("SectionBarColor"))) {
                                            sectionBarColor = one.getString("SectionBarColor").trim();
                                        } else {
                                            sectionBarColor = "";
                                        }
                                        if ((!one.isNull("SectionBarTextColor")) && (!TextUtils.isEmpty("SectionBarTextColor"))) {
                                            sectionBarTextColor = one.getString("SectionBarTextColor").trim();
                                        } else {
                                            sectionBarTextColor = "";
                                        }
                                        if ((!one.isNull("MobileItemTheme")) && (!TextUtils.isEmpty("MobileItemTheme"))) {
                                            menuTheme = one.getString("MobileItemTheme").trim();
                                        } else {
                                            menuTheme = "";
                                        }
                                        if ((!one.isNull("OptionBgColor")) && (!TextUtils.isEmpty("OptionBgColor"))) {
                                            optionBgColor = one.getString("OptionBgColor").trim();
                                        } else {
                                            optionBgColor = "";
                                        }
                                        if ((!one.isNull("OptionTextColor")) && (!TextUtils.isEmpty("OptionTextColor"))) {
                                            optionTextColor = one.getString("OptionTextColor").trim();
                                        } else {
                                            optionTextColor = "";
                                        }
                                        if ((!one.isNull("ButtonBgColor")) && (!TextUtils.isEmpty("ButtonBgColor"))) {
                                            buttonBgColor = one.getString("ButtonBgColor").trim();
                                        } else {
                                            buttonBgColor = "";
                                        }
                                        if ((!one.isNull("ButtonTextColor")) && (!TextUtils.isEmpty("ButtonTextColor"))) {
                                            buttonTextColor = one.getString("ButtonTextColor").trim();
                                        } else {
                                            buttonTextColor = "";
                                        }
                                        if ((!one.isNull("ItemPriceColor")) && (!TextUtils.isEmpty("ItemPriceColor"))) {
                                            itemPriceColor = one.getString("ItemPriceColor").trim();
                                        } else {
                                            itemPriceColor = "";
                                        }
                                        if ((!one.isNull("ItemPriceFont")) && (!TextUtils.isEmpty("ItemPriceFont"))) {
                                            itemPriceFont = one.getString("ItemPriceFont").trim();
                                        } else {
                                            itemPriceFont = "";
                                        }
                                        if ((!one.isNull("ItemDivideColor")) && (!TextUtils.isEmpty("ItemDivideColor"))) {
                                            itemDivideColor = one.getString("ItemDivideColor").trim();
                                        } else {
                                            itemDivideColor = "";
                                        }

                                    }

                                    // Written once after the loop, so the stored values are those
                                    // of the last entry.
                                    editor.putString("EvenRowColor", evenRowColor);
                                    editor.putString("EvenRowTextColor", evenRowTextColor);
                                    editor.putString("OddRowColor", oddRowColor);
                                    editor.putString("OddRowTextColor", oddRowTextColor);
                                    editor.putString("SectionBarColor", sectionBarColor);
                                    editor.putString("SectionBarTextColor", sectionBarTextColor);
                                    editor.putString("MenuTheme", menuTheme);
                                    // Stored keys do not always match the JSON names.
                                    // OptionBGColor and ButtonBGColor use a capital BG, and
                                    // MobileItemTheme is stored as MenuTheme, which is the key
                                    // loadPageSettings reads for routing.
                                    editor.putString("OptionBGColor", optionBgColor);
                                    editor.putString("OptionTextColor", optionTextColor);
                                    editor.putString("ButtonTextColor", buttonTextColor);
                                    editor.putString("ButtonBGColor", buttonBgColor);
                                    editor.putString("ItemPriceColor", itemPriceColor);
                                    editor.putString("ItemPriceFont", itemPriceFont);
                                    editor.putString("ItemDivideColor", itemDivideColor);
                                    // commit returns after the values are stored, so the MenuTheme
                                    // lookup in loadPageSettings sees them.
                                    editor.commit();
                                }
                                // Runs for empty and non-empty lists alike. It is the only way
                                // onward, and it takes over the HUD.
                                loadPageSettings(progressBar);
                            } catch (JSONException e) {
                                // A malformed entry stops the chain here: the HUD is dismissed and
                                // no screen is opened. Values already committed, such as Length,
                                // stay in the store.
                                e.printStackTrace();
                                progressBar.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error ends the chain the same way, after the retry
                    // policy is used up.
                    progressBar.dismiss();
                }
            });

            // Arguments are an initial timeout of 0 ms, at most one retry, and a backoff
            // multiplier of 1.0. The other two requests use the same policy.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // The request goes onto the application-wide queue from AppController; the listeners
            // above run when Volley delivers the result.
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            // Catches anything thrown while building or queuing the request and dismisses the HUD,
            // since no callback will run to do it.
            progressBar.dismiss();

        }


    }

    /**
     * Reached from loadPageSettings when MenuTheme is GridWithoutListNames. It posts for the
     * location's categories and opens MenuGridItemActivity directly for the category whose id is
     * stored under CategoryId in SaveCategoryId. The passed HUD stays up until the response or
     * error arrives.
     */
    public void loadCategories(KProgressHUD progressBar) {
        try {

            String OrderType ="";
            // OrderType is an empty string when nothing has been stored, and it is sent as is.
            SharedPreferences Orderby = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            OrderType = Orderby.getString("OrderType", "");

            // The body uses orderLocationId, the static copy read in onCreateViewHolder.
            JSONObject JobjRoot1 = new JSONObject();
            JobjRoot1.put("AppId", appId);
            JobjRoot1.put("LocationId", orderLocationId);
            JobjRoot1.put("OrderType", OrderType);

            String url = "https://api.backend.example/Services/MobileAppservice.svc/json/" +
                    "GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY";


            final KProgressHUD finalProgressBar = progressBar;
            final Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, url, JobjRoot1,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            String WorkingTime,Timings;

                            // The saved id is read when the response arrives, not when the request
                            // was sent, so an id saved in between is the one matched.
                            SharedPreferences preferencesforsavingCategory = activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE);
                            String categoryid = preferencesforsavingCategory.getString("CategoryId", "");

                            JSONObject allvalues = null;

                            Map<String, String> MenuthemeCategoryData = new HashMap<String, String>();

                            try {
                                allvalues = response;

                                // The key is spelled restuarantMenuList and must match the
                                // server's key exactly; a missing array throws JSONException.
                                JSONArray menulist = allvalues.getJSONArray("restuarantMenuList");
                                // An empty list opens nothing, but the flag reset and HUD
                                // dismissal after the try block still run.
                                if (menulist.length() != 0) {
                                    for (int k = 0; k < menulist.length(); k++) {
                                        JSONObject menuobj = menulist.getJSONObject(k);
                                        String id = menuobj.getString("Id");
                                        // Ids are compared ignoring case. If several entries
                                        // match, each later one overwrites the map. If none match,
                                        // the map stays empty but the screen is still opened
                                        // below. Every field read with getString must be present,
                                        // or JSONException skips the navigation.
                                        if (categoryid.equalsIgnoreCase(id)) {
                                            MenuthemeCategoryData.put("Id", id);
                                            String thumbUrl = menuobj.getString("ThumbnailURL");
                                            MenuthemeCategoryData.put("ThumbnailURL", thumbUrl);
                                            String name = menuobj.getString("Name");
                                            MenuthemeCategoryData.put("Name", name);

                                            String timePeriodid = menuobj.getString("TimePeriodId");
                                            MenuthemeCategoryData.put("TimePeriodId", timePeriodid);
                                            String TimeStatus = menuobj.getString("TimeStatus");
                                            MenuthemeCategoryData.put("TimeStatus",TimeStatus);

                                            // ViewOnly is the one optional field: a missing key, a
                                            // JSON null or empty text all store an empty string.
                                            if ((!menuobj.isNull("ViewOnly")) && (!TextUtils.isEmpty(menuobj.getString("ViewOnly")))) {
                                                String viewonly = menuobj.getString("ViewOnly");
                                                MenuthemeCategoryData.put("ViewOnly", viewonly);
                                            } else {
                                                MenuthemeCategoryData.put("ViewOnly", "");
                                            }

                                            String Description = menuobj.getString("Description");
                                            MenuthemeCategoryData.put("Description", Description);
                                            WorkingTime = menuobj.getString("CatTimings");
                                            MenuthemeCategoryData.put("CatTimings", WorkingTime);
                                            Timings = menuobj.getString("WorkingTime");
                                            MenuthemeCategoryData.put("WorkingTime", Timings);

                                            MenuthemeCategoryData.put(appId, appId);
                                            MenuthemeCategoryData.put("EntityType","Category");
                                        }
                                    }
                                    // Started once after the loop, not once per match.
                                    Intent myintent = new Intent(activity, MenuGridItemActivity.class);
                                    // The cast to HashMap selects the Serializable overload of
                                    // putExtra, so the whole map travels under CategoryList.
                                    myintent.putExtra("CategoryList", (HashMap<String, String>) MenuthemeCategoryData);
                                    activity.startActivity(myintent);

                                }
                            } catch (JSONException e) {
                                // On a parse failure nothing is opened, but the two steps after
                                // the catch still reset the flag and dismiss the HUD.
                                e.printStackTrace();
                            }
                            navigatingToMenu = true;
                            finalProgressBar.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An HTTP failure dismisses the HUD and opens nothing.
                    finalProgressBar.dismiss();
                    error.printStackTrace();
                }
            });

            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (JSONException e) {
            // Only JSONObject.put can throw here. The request was never queued, so the HUD must be
            // dismissed directly.
            progressBar.dismiss();
            e.printStackTrace();
        }
    }




    /**
     * Second step of the chain, called from loadMenuBranding's success handler after
     * MenuColorssettings1 is committed. It stores the Order page's styles in PageStyles, then
     * routes on the MenuTheme in MenuColorssettings1. Called on its own, it routes on whatever
     * theme is already stored there.
     */
    public void loadPageSettings(final KProgressHUD progressBar) {
        // Clears PageStyles synchronously before the request, so a failed request leaves the store
        // empty rather than holding old styles.
        final SharedPreferences.Editor editor = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        try {

            // String.valueOf turns a null appId into the text null, so the AppId key is always
            // present in the body.
            final JSONObject JobjRoot1 = new JSONObject();
            JobjRoot1.put("AppId", String.valueOf(appId));
            JobjRoot1.put("GetAction", "GetPageSettingsByPageType");
            JobjRoot1.put("PageName", "Order");
            JobjRoot1.put("Id", "00000000-0000-0000-0000-000000000000");

            String url = "https://api.backend.example/Services/MobileAppservice.svc/json/" +
                    "GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";

            // send request
            final KProgressHUD finalprogressBar = progressBar;
            final Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, url, JobjRoot1, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject allvalues = null;

                    try {
                        allvalues = response;
                        // GetPageSettingsDetails must be present; without it, JSONException
                        // dismisses the HUD and nothing opens.
                        JSONArray claimarray = allvalues.getJSONArray("GetPageSettingsDetails");
                        // With no settings, each PageStyles key is set to an empty string in the
                        // editor and routing happens at once, skipping the loop below.
                        if (claimarray.length() == 0) {
                            editor.putString("PageStylesBackgroundColor", "");
                            editor.putString("PageStylesBackgroundImageUrl", "");
                            editor.putString("PageStylesBodyFont", "");
                            editor.putString("PageStylesBodyTextColor", "");
                            editor.putString("PageStylesButtonColor", "");
                            editor.putString("PageStylesButtonHighlightColor", "");
                            editor.putString("PageStylesButtonOpacity", "");
                            editor.putString("PageStylesButtonShadowColor", "");
                            editor.putString("PageStylesButtonTextColor", "");
                            editor.putString("PageStylesButtonTextFont", "");
                            editor.putString("PageStylesButtonType", "");
                            editor.putString("PageStylesShowTitle", "");
                            editor.putString("PageStylesTextColor", "");
                            editor.putString("PageStylesTitleBarColor", "");
                            editor.putString("PageStylesTitleBarFont", "");
                            editor.putString("PageStylesCommonSettings", "");
                            editor.putString("PageStylesPageName", "");

                            // MenuTheme was committed by loadMenuBranding. If its branding list
                            // was empty, the key is absent and the empty default routes to
                            // FoodOrdering.
                            SharedPreferences HomescreenthemeData = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                            String menutheme = HomescreenthemeData.getString("MenuTheme", "");
                            // Routing ignores case. Grid or Lists opens MenuListsActivityOrder,
                            // GridWithoutListNames defers to loadCategories, and any other value,
                            // including empty, opens FoodOrdering. For example, a stored lists
                            // opens MenuListsActivityOrder.
                            if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                                finalprogressBar.dismiss();

                                Intent i = new Intent(activity, MenuListsActivityOrder.class);
                                // Casting null to String selects putExtra(String, String); a bare
                                // null would match several overloads and fail to compile. The key
                                // is still added, with a null value.
                                i.putExtra("CompanyName", (String) null);
                                i.putExtra("EMPLOYEEUSERID", (String) null);
                                i.putExtra("EMPLOYEENAME", (String) null);
                                i.putExtra("EMPLOYEEMAILID", (String) null);
                                // These four are null unless onCreateViewHolder found a Usertrue
                                // sign-in value.
                                i.putExtra("UserId", userId);
                                i.putExtra("FirstName", firstName);
                                i.putExtra("UserEmail", userEmail);
                                i.putExtra("LastName", lastName);
                                i.putExtra("Logo", (String) null);
                                i.putExtra("AddressId", (String) null);
                                i.putExtra("KEY_COMPANYID", (String) null);
                                i.putExtra("PageName", (String) null);
                                i.putExtra("AppId", appId);
                                i.putExtra("bgColor", bgColor);
                                i.putExtra("ForeColour", foreColor);
                                i.putExtra("AppName", appName);
                                // ButtonTextColor carries buttonTextColorSetting from
                                // Homesettings, not the branding buttonTextColor field. Note also
                                // that foreColor is sent under the key ForeColour.
                                i.putExtra("ButtonTextColor", buttonTextColorSetting);
                                i.putExtra("TabColor", tabColor);
                                i.putExtra("HeaderTextColor", headerTextColor);
                                i.putExtra("FontSize", (String) null);
                                i.putExtra("FontStyle", fontStyle);
                                i.putExtra("FontWeight", (String) null);
                                i.putExtra("ButtonFontSize", (String) null);
                                i.putExtra("ButtonFontStyle", buttonFontStyle);
                                i.putExtra("ButtonFontWeight", (String) null);
                                i.putExtra("HeaderFontSize", (String) null);
                                i.putExtra("HeaderFontStyle", headerFontStyle);
                                i.putExtra("HeaderFontWeight", (String) null);
                                i.putExtra("TitleVisible", (String) null);
                                i.putExtra("LogoVisible", (String) null);
                                i.putExtra("LocationId", orderLocationId);
                                activity.startActivity(i);

                                // Returning here skips the settings loop, which only runs when
                                // entries exist.
                                return;
                            } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                                // loadCategories takes over the HUD and dismisses it when its own
                                // request finishes.
                                loadCategories(finalprogressBar);
                                return;
                            } else {
                                // The HUD is dismissed before the new screen starts, on this and
                                // on the list route.
                                finalprogressBar.dismiss();

                                Intent i = new Intent(activity, FoodOrdering.class);
                                i.putExtra("CompanyName", (String) null);
                                i.putExtra("EMPLOYEEUSERID", (String) null);
                                i.putExtra("EMPLOYEENAME", (String) null);
                                i.putExtra("EMPLOYEEMAILID", (String) null);
                                i.putExtra("UserId", userId);
                                i.putExtra("FirstName", firstName);
                                i.putExtra("UserEmail", userEmail);
                                i.putExtra("LastName", lastName);
                                i.putExtra("Logo", (String) null);
                                i.putExtra("AddressId", (String) null);
                                i.putExtra("KEY_COMPANYID", (String) null);
                                i.putExtra("PageName", (String) null);
                                i.putExtra("AppId", appId);
                                i.putExtra("bgColor", bgColor);
                                i.putExtra("ForeColour", foreColor);
                                i.putExtra("AppName", appName);
                                i.putExtra("ButtonTextColor", buttonTextColorSetting);
                                i.putExtra("TabColor", tabColor);
                                i.putExtra("HeaderTextColor", headerTextColor);
                                i.putExtra("FontSize", (String) null);
                                i.putExtra("FontStyle", fontStyle);
                                i.putExtra("FontWeight", (String) null);
                                i.putExtra("ButtonFontSize", (String) null);
                                i.putExtra("ButtonFontStyle", buttonFontStyle);
                                i.putExtra("ButtonFontWeight", (String) null);
                                i.putExtra("HeaderFontSize", (String) null);
                                i.putExtra("HeaderFontStyle", headerFontStyle);
                                i.putExtra("HeaderFontWeight", (String) null);
                                i.putExtra("TitleVisible", (String) null);
                                i.putExtra("LogoVisible", (String) null);
                                i.putExtra("LocationId", orderLocationId);
                                activity.startActivity(i);

                                return;
                            }
                        }

                        // Every entry overwrites the same keys, so the last entry's values are
                        // kept. A missing key or JSON null stores an empty string, because isNull
                        // is true in both cases.
                        for (int i = 0; i < claimarray.length(); i++) {
                            JSONObject claimobj = claimarray.getJSONObject(i);

                            if (!claimobj.isNull("BackgroundColor")) {
                                editor.putString("PageStylesBackgroundColor", claimobj.getString("BackgroundColor"));
                            } else {
                                editor.putString("PageStylesBackgroundColor", "");
                            }

                            if (!claimobj.isNull("BackgroundImageUrl")) {
                                editor.putString("PageStylesBackgroundImageUrl", claimobj.getString("BackgroundImageUrl"));
                            } else {
                                editor.putString("PageStylesBackgroundImageUrl", "");
                            }

                            if (!claimobj.isNull("BodyFont")) {
                                editor.putString("PageStylesBodyFont", claimobj.getString("BodyFont"));
                            } else {
                                editor.putString("PageStylesBodyFont", "");
                            }

                            if (!claimobj.isNull("BodyTextColor")) {
                                editor.putString("PageStylesBodyTextColor", claimobj.getString("BodyTextColor"));
                            } else {
                                editor.putString("PageStylesBodyTextColor", "");
                            }

                            if (!claimobj.isNull("ButtonColor")) {
                                editor.putString("PageStylesButtonColor", claimobj.getString("ButtonColor"));
                            } else {
                                editor.putString("PageStylesButtonColor", "");
                            }

                            if (!claimobj.isNull("ButtonHighlightColor")) {
                                editor.putString("PageStylesButtonHighlightColor", claimobj.getString("ButtonHighlightColor"));
                            } else {
                                editor.putString("PageStylesButtonHighlightColor", "");
                            }

                            if (!claimobj.isNull("ButtonOpacity")) {
                                editor.putString("PageStylesButtonOpacity", claimobj.getString("ButtonOpacity"));
                            } else {
                                editor.putString("PageStylesButtonOpacity", "");
                            }

                            if (!claimobj.isNull("ButtonShadowColor")) {
                                editor.putString("PageStylesButtonShadowColor", claimobj.getString("ButtonShadowColor"));
                            } else {
                                editor.putString("PageStylesButtonShadowColor", "");
                            }

                            if (!claimobj.isNull("ButtonTextColor")) {
                                editor.putString("PageStylesButtonTextColor", claimobj.getString("ButtonTextColor"));
                            } else {
                                editor.putString("PageStylesButtonTextColor", "");
                            }

                            if (!claimobj.isNull("ButtonTextFont")) {
                                editor.putString("PageStylesButtonTextFont", claimobj.getString("ButtonTextFont"));
                            } else {
                                editor.putString("PageStylesButtonTextFont", "");
                            }

                            if (!claimobj.isNull("ButtonType")) {
                                editor.putString("PageStylesButtonType", claimobj.getString("ButtonType"));
                            } else {
                                editor.putString("PageStylesButtonType", "");
                            }

                            if (!claimobj.isNull("ShowTitle")) {
                                editor.putString("PageStylesShowTitle", claimobj.getString("ShowTitle"));
                            } else {
                                editor.putString("PageStylesShowTitle", "");
                            }

                            if (!claimobj.isNull("TextColor")) {
                                editor.putString("PageStylesTextColor", claimobj.getString("TextColor"));
                            } else {
                                editor.putString("PageStylesTextColor", "");
                            }

                            if (!claimobj.isNull("TitleBarColor")) {
                                editor.putString("PageStylesTitleBarColor", claimobj.getString("TitleBarColor"));
                            } else {
                                editor.putString("PageStylesTitleBarColor", "");
                            }

                            if (!claimobj.isNull("TitleBarFont")) {
                                editor.putString("PageStylesTitleBarFont", claimobj.getString("TitleBarFont"));
                            } else {
                                editor.putString("PageStylesTitleBarFont", "");
                            }

                            if (!claimobj.isNull("CommonSettings")) {
                                editor.putString("PageStylesCommonSettings", claimobj.getString("CommonSettings"));
                            } else {
                                editor.putString("PageStylesCommonSettings", "");
                            }

                            if (!claimobj.isNull("PageName")) {
                                editor.putString("PageStylesPageName", claimobj.getString("PageName"));
                            } else {
                                editor.putString("PageStylesPageName", "");
                            }
                        }
                        // Committed once after the loop and before routing, so PageStyles holds
                        // these values before the next screen starts.
                        editor.commit();

                        SharedPreferences HomescreenthemeData = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        String  menutheme = HomescreenthemeData.getString("MenuTheme", "");

                        // Same routing and extras as the branch for empty settings above.
                        if (menutheme.equalsIgnoreCase("Grid") || menutheme.equalsIgnoreCase("Lists")) {
                            finalprogressBar.dismiss();

                            Intent menuLists = new Intent(activity, MenuListsActivityOrder.class);
                            menuLists.putExtra("CompanyName", (String) null);
                            menuLists.putExtra("EMPLOYEEUSERID", (String) null);
                            menuLists.putExtra("EMPLOYEENAME", (String) null);
                            menuLists.putExtra("EMPLOYEEMAILID", (String) null);
                            menuLists.putExtra("UserId", userId);
                            menuLists.putExtra("FirstName", firstName);
                            menuLists.putExtra("UserEmail", userEmail);
                            menuLists.putExtra("LastName", lastName);
                            menuLists.putExtra("Logo", (String) null);
                            menuLists.putExtra("AddressId", (String) null);
                            menuLists.putExtra("KEY_COMPANYID", (String) null);
                            menuLists.putExtra("PageName", (String) null);
                            menuLists.putExtra("AppId", appId);
                            menuLists.putExtra("bgColor", bgColor);
                            menuLists.putExtra("ForeColour", foreColor);
                            menuLists.putExtra("AppName", appName);
                            menuLists.putExtra("ButtonTextColor", buttonTextColorSetting);
                            menuLists.putExtra("TabColor", tabColor);
                            menuLists.putExtra("HeaderTextColor", headerTextColor);
                            menuLists.putExtra("FontSize", (String) null);
                            menuLists.putExtra("FontStyle", fontStyle);
                            menuLists.putExtra("FontWeight", (String) null);
                            menuLists.putExtra("ButtonFontSize", (String) null);
                            menuLists.putExtra("ButtonFontStyle", buttonFontStyle);
                            menuLists.putExtra("ButtonFontWeight", (String) null);
                            menuLists.putExtra("HeaderFontSize", (String) null);
                            menuLists.putExtra("HeaderFontStyle", headerFontStyle);
                            menuLists.putExtra("HeaderFontWeight", (String) null);
                            menuLists.putExtra("TitleVisible", (String) null);
                            menuLists.putExtra("LogoVisible", (String) null);
                            menuLists.putExtra("LocationId", orderLocationId);
                            activity.startActivity(menuLists);
                        } else if (menutheme.equalsIgnoreCase("GridWithoutListNames")) {
                            loadCategories(finalprogressBar);
                        } else {
                            finalprogressBar.dismiss();

                            Intent i = new Intent(activity, FoodOrdering.class);
                            i.putExtra("CompanyName", (String) null);
                            i.putExtra("EMPLOYEEUSERID", (String) null);
                            i.putExtra("EMPLOYEENAME", (String) null);
                            i.putExtra("EMPLOYEEMAILID", (String) null);
                            i.putExtra("UserId", userId);
                            i.putExtra("FirstName", firstName);
                            i.putExtra("UserEmail", userEmail);
                            i.putExtra("LastName", lastName);
                            i.putExtra("Logo", (String) null);
                            i.putExtra("AddressId", (String) null);
                            i.putExtra("KEY_COMPANYID", (String) null);
                            i.putExtra("PageName", (String) null);
                            i.putExtra("AppId", appId);
                            i.putExtra("bgColor", bgColor);
                            i.putExtra("ForeColour", foreColor);
                            i.putExtra("AppName", appName);
                            i.putExtra("ButtonTextColor", buttonTextColorSetting);
                            i.putExtra("TabColor", tabColor);
                            i.putExtra("HeaderTextColor", headerTextColor);
                            i.putExtra("FontSize", (String) null);
                            i.putExtra("FontStyle", fontStyle);
                            i.putExtra("FontWeight", (String) null);
                            i.putExtra("ButtonFontSize", (String) null);
                            i.putExtra("ButtonFontStyle", buttonFontStyle);
                            i.putExtra("ButtonFontWeight", (String) null);
                            i.putExtra("HeaderFontSize", (String) null);
                            i.putExtra("HeaderFontStyle", headerFontStyle);
                            i.putExtra("HeaderFontWeight", (String) null);
                            i.putExtra("TitleVisible", (String) null);
                            i.putExtra("LogoVisible", (String) null);
                            i.putExtra("LocationId", orderLocationId);
                            activity.startActivity(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finalprogressBar.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finalprogressBar.dismiss();
                    error.printStackTrace();
                }
            });
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } catch (JSONException e) {
            // Reached only if building the request body fails. PageStyles has already been
            // cleared, and the chain ends here.
            progressBar.dismiss();
            e.printStackTrace();
        }

    }


    /**
     * Binds one category row. A blank name or thumbnail leaves the holder's previous content in
     * place. When s3Url is present, the alternate image is shown and the thumbnail image is
     * hidden; otherwise the thumbnail image is shown and the alternate image is hidden.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        String fontAssetPath1;
        // onCreateViewHolder only ever returns CategoryViewHolder, so this cast always succeeds.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        if (items.get(position).name!=null && !TextUtils.isEmpty(items.get(position).name)) {
            categoryViewHolder.categoryName.setText(items.get(position).name);
        }
        if (items.get(position).thumbnailUrl != null) {
            if (!TextUtils.isEmpty(items.get(position).thumbnailUrl)) {
                Glide.with(activity).load(items.get(position).thumbnailUrl).into(categoryViewHolder.categoryImage);
            }
        }
        if (!TextUtils.isEmpty(items.get(position).s3Url)) {
            Glide.with(activity).load(items.get(position).s3Url).into(categoryViewHolder.categoryImageAlt);
            categoryViewHolder.categoryImage.setVisibility(View.GONE);
            categoryViewHolder.categoryImageAlt.setVisibility(View.VISIBLE);
        } else {
            // Clearing cancels any pending Glide load into the alternate image, so a recycled row
            // does not later show another item's s3Url image.
            Glide.with(activity).clear(categoryViewHolder.categoryImageAlt);
            categoryViewHolder.categoryImageAlt.setVisibility(View.GONE);
            categoryViewHolder.categoryImage.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, holding this adapter and the position at bind
        // time.
        categoryViewHolder.categoryLayout.setOnClickListener(new CategorySaveClickListener(this, position));

        // Only empty versus non-empty matters for BodyFontWeight: any non-empty value makes the
        // name bold.
        SharedPreferences localSharedPreferencesforbodyfont = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String Bodyfont = localSharedPreferencesforbodyfont.getString("BodyFontWeight", "");

        // fontStyle is the static read in onCreateViewHolder, which runs before any bind. An empty
        // value skips the asset lookup.
        if (!fontStyle.equalsIgnoreCase("")) {
            // Names match ignoring case, so verdana maps to fonts/verdana regular.ttf. Each path
            // must exist in the app's assets, or createFromAsset fails.
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath1 = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath1 = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath1 = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath1 = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath1 = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath1 = "fonts/verdana regular.ttf";

            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath1 = "fonts/cambria.ttf";

            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath1 = "fonts/franklin gothic book.ttf";
            } else {
                // unknown font name keeps the previously chosen asset
                fontAssetPath1 = fontAssetPath;
            }
            // The choice is kept in the shared static. For example, Verdana followed by an unknown
            // name gives both rows fonts/verdana regular.ttf, while an unknown name before any
            // known one leaves the path null, and Typeface.DEFAULT is used.
            fontAssetPath = fontAssetPath1;
            // The typeface is loaded from assets again on every bind, not cached per path.
            typeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontAssetPath);

            if (Bodyfont.equalsIgnoreCase("")) {
                categoryViewHolder.categoryName.setTypeface(typeface);
            } else {
                categoryViewHolder.categoryName.setTypeface(typeface, Typeface.BOLD);
            }
        } else {
            // With no font style, a null family plus BOLD gives the bold default typeface. With no
            // weight, the name keeps whatever typeface the view already has.
            if (!Bodyfont.equalsIgnoreCase("")) {
                categoryViewHolder.categoryName.setTypeface(null, Typeface.BOLD);
            }
        }

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as a
        // colour without a leading hash or an unknown name. Forms like #RRGGBB and #AARRGGBB are
        // accepted.
        if (!foreColor.equalsIgnoreCase("")) {
            categoryViewHolder.categoryName.setTextColor(Color.parseColor(foreColor));
        }

        // tabColor colours the divider. When it is empty, the view keeps its current background,
        // which on a recycled row may be a colour set by an earlier bind.
        if (!tabColor.equalsIgnoreCase("")){
            categoryViewHolder.gridDivider.setBackgroundColor(Color.parseColor(tabColor));
        }

    }

}
