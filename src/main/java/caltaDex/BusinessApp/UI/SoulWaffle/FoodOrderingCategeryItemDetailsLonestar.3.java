/*
 * Looks up one menu entry's details by its id and, from the reply, decides where the screen goes
 * next. loadMenuDetails posts a JSON body holding the id through Volley, and the anonymous
 * listener parses the first record of "restuarantMenuList". A record whose EntityType is
 * "Category" either triggers the order flow or returns the id to the calling activity. Any other
 * record, or one with no EntityType, opens a fresh instance of this same activity with the item's
 * attributes and this screen's public fields as extras, then finishes this one. Network and parse
 * failures are only printed, so the screen stays as it was.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.CartItem;
import app.menu.ReportEntry;
import app.menu.StoredValue;
import app.menu2.FoodItemAdapter;
import catalog.MenuEntry;
import app.widget.MenuItem2;
import app.widget.OptionItem;

import android.app.Activity;
import android.content.Intent;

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

public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements FoodItemAdapter.ItemSelectListener {

    /**
     * These public strings carry user, company, location and styling settings. The item branches
     * copy them unchanged into the next intent under fixed extra keys, so renaming a key here
     * means the receiving screen must read the new name.
     */
    public String headerFontStyle;
    public String userId;
    public String companyName;
    public String firstName;
    public String lastName;
    public String userEmail;
    public String addressId;
    public String employeeUserId;
    public String employeeMailId;
    public String employeeName;
    public String companyId;
    public String logo;
    public String orderMode;
    public String pageName;
    public String bgColor;
    public String foreColour;
    public String headerTextColor;
    public String locationId;
    public String appId;
    public List<String> categoryNames;
    public String appName;
    public String buttonTextColor;
    public String tabColor;
    public String reorder;
    public String categoryFontStyle;
    public String timeZone;
    public String fontStyle;
    public String buttonFontStyle;
    public String menuType;
    public ArrayList<HashMap<String, String>> optionItemsList;
    public HashMap<String, MenuItem2> categoriesByName;
    public ArrayList<HashMap<String, ArrayList<OptionItem>>> categoryModifiers;
    public HashMap<String, ArrayList<CartItem>> optionGroupsMap;
    public HashMap<String, ArrayList<StoredValue>> choiceMap;
    public HashMap<String, ArrayList<ReportEntry>> addonMap;

    /**
     * Runs asynchronously: it only queues the request and returns, and all navigation happens
     * later in onResponse. Nothing happens on screen if the request fails or the reply lacks a
     * usable list.
     */
    @Override
    public void loadMenuDetails(final MenuEntry menuEntry) {
        // The id is captured in a final local so the listener can reuse it. The Category result
        // and the "Id" extra both use this requested id, not the CategoryId from the reply.
        String itemId = menuEntry.getId();

        try {
            JSONObject jo = new JSONObject();
            // String.valueOf resolves to the Object overload here, so a null id is sent as the
            // text "null" rather than throwing.
            jo.put("Id", String.valueOf(itemId));
            // The request is a POST whose body is the one-field object built above. Both listeners
            // are attached at construction.
            Request<JSONObject> key = new JsonObjectRequest(Request.Method.POST,
                    "https://menuservice.example/Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    jo, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    // Each value starts as null and stays null when its key is missing or JSON
                    // null. StartTime and EndTime keep their empty-string initial values because
                    // the parsing below never assigns them.
                    String name = null, description = null, price = null, glutenFreeItem = null, rawItem = null, popularItem = null, spicyItem = null, vegetarian = null, timePeriodId = null,
                            viewOnly = null, startTime = "", endTime = "", entityType = null;
                    try {

                        JSONObject obj = response;
                        // has() plus !isNull() treats a missing key and an explicit null the same
                        // way. In both cases the method falls through without navigating or
                        // finishing.
                        if (obj.has("restuarantMenuList") && (!obj.isNull("restuarantMenuList"))) {
                            JSONArray jsonArray = obj.getJSONArray("restuarantMenuList");

                            // An empty list is a no-result reply: return before index 0 is read,
                            // which would otherwise throw and be swallowed by the JSONException
                            // handler.
                            if (jsonArray.length() == 0) {
                                return;
                            }
                            // Only the first record is used, and any further entries in the array
                            // are ignored.
                            JSONObject itemObject = jsonArray.getJSONObject(0);

                            // isNull is true for both absent keys and JSON null, so getString is
                            // only reached when a value exists. getString also converts non-string
                            // values, e.g. a Price of 4.5 becomes "4.5" and a boolean true becomes
                            // "true".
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

                            // A missing EntityType is not treated as a category. It takes the same
                            // item path as any other type, in the else branch below.
                            if (entityType != null) {
                                // The match ignores case, so "category" and "CATEGORY" also count.
                                if (entityType.equalsIgnoreCase("Category")) {

                                    // A category either goes back to the order flow or is handed back to the caller
                                    if ("Order".equalsIgnoreCase(orderMode)) {

                                        // Return right away so this screen is neither finished nor
                                        // given a result on this path.
                                        showCrossSellOrOrder(orderMode);
                                        return;
                                    } else {
                                        // Hands the requested id back under "CategoryId" with
                                        // RESULT_OK, which is only received if this activity was
                                        // started for a result, then closes.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("CategoryId", itemId);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }

                                } else {
                                    try {
                                        // Starts another instance of this activity class, so the
                                        // next screen receives the item fields plus every setting
                                        // this one holds.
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
                                        // The literal is on the left so a null orderMode simply
                                        // compares false. BOGO_EDIT is only added when orderMode
                                        // is "Order" in any case.
                                        if ("Order".equalsIgnoreCase(orderMode)) {

                                            intent.putExtra("BOGO_EDIT", "Yes");
                                        }

                                        // The flags like PopularItem are passed as the raw strings
                                        // from the reply, or null, and are not parsed into
                                        // booleans here.
                                        startActivity(intent);
                                    } finally {
                                        // finally makes this screen close even if startActivity
                                        // throws, and the exception still propagates afterwards.
                                        finish();
                                    }
                                }
                            } else {
                                // Same intent as the non-category branch, used when EntityType was
                                // absent or null. Any change to the extras has to be made in both
                                // places.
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
                                    if ("Order".equalsIgnoreCase(orderMode)) {

                                        intent.putExtra("BOGO_EDIT", "Yes");
                                    }
                                    startActivity(intent);
                                } finally {
                                    // As above, this instance always closes after attempting the
                                    // launch.
                                    finish();

                                }
                            }

                        }
                    } catch (JSONException e) {
                        // getJSONArray and getJSONObject throw here on a wrongly typed value. The
                        // error is only logged and the user stays on the current screen.
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley reports timeouts, connection failures and non-success HTTP statuses
                    // here. They are logged only, with no retry beyond the policy below and no
                    // message to the user.
                    error.printStackTrace();
                }
            });
            // Adding request to request queue
            key.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    1,
                    1.0F));
            // Queues the request on the queue obtained from AppController.getInstance(). Volley
            // performs it off the main thread and calls the listeners later on the main thread.
            AppController.getInstance().addToRequestQueue(
                    key);
        } catch (Exception e) {
            // The broad catch covers JSONObject.put while building the body and any failure while
            // creating or queuing the request. In that case nothing is sent and the screen does
            // not change.
            e.printStackTrace();
        }
    }
}
