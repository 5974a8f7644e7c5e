/*
 * Turns a Volley menu response into a new item-details screen. It reads the first entry of
 * restuarantMenuList and copies that entry's item fields. It adds the current activity's user,
 * company, styling and location values. It then starts FoodOrderingCategeryItemDetailsLonestar
 * with them and finishes the current activity. A missing, null or empty list does nothing, so the
 * current screen stays open.
 */
package app.menu;

import android.content.Intent;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemResponseHandler implements Response.Listener {
    /**
     * Provides the Intent's context and all carried-over extras; it is finished once the new
     * screen has been started.
     */
    public final FoodOrderingCategeryItemDetailsLonestar itemDetailsActivity;
    /**
     * Sent as the Id extra; the response entry supplies every other item field.
     */
    public final String itemId;

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // Checking both has and isNull covers an absent key and an explicit JSON null; in either
        // case no screen is started.
        if (jsonObject.has("restuarantMenuList") && !jsonObject.isNull("restuarantMenuList")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("restuarantMenuList");
                // Only index 0 is used; any further entries are ignored.
                if (jsonArray.length() != 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    String CategoryId = null;
                    String Name = null;
                    String Description = null;
                    String Price = null;
                    String GlutenFreeItem = null;
                    String PopularItem = null;
                    String RawItem = null;
                    String Vegetarian = null;
                    String spicyItem = null;
                    String TimePeriodId = null;
                    String ViewOnly = null;
                    String EntityType = null;
                    // StartTime and EndTime are never read from the response, so they are always
                    // sent as empty strings.
                    String StartTime = "";
                    String EndTime = "";

                    if (!object.isNull("CategoryId")) {
                        CategoryId = object.getString("CategoryId");
                    }
                    if (!object.isNull("Name")) {
                        Name = object.getString("Name");
                    }
                    if (!object.isNull("Description")) {
                        Description = object.getString("Description");
                    }
                    if (!object.isNull("Price")) {
                        Price = object.getString("Price");
                    }
                    if (!object.isNull("GlutenFreeItem")) {
                        GlutenFreeItem = object.getString("GlutenFreeItem");
                    }
                    if (!object.isNull("PopularItem")) {
                        PopularItem = object.getString("PopularItem");
                    }
                    if (!object.isNull("RawItem")) {
                        RawItem = object.getString("RawItem");
                    }
                    if (!object.isNull("Vegetarian")) {
                        Vegetarian = object.getString("Vegetarian");
                    }
                    // The JSON key is SpicyItem, with a capital S. It is held in spicyItem and
                    // sent under the same SpicyItem extra name. As with every field here, a
                    // missing or null key leaves the value null, because isNull is true in both
                    // cases.
                    if (!object.isNull("SpicyItem")) {
                        spicyItem = object.getString("SpicyItem");
                    }
                    if (!object.isNull("TimePeriodId")) {
                        TimePeriodId = object.getString("TimePeriodId");
                    }
                    if (!object.isNull("ViewOnly")) {
                        ViewOnly = object.getString("ViewOnly");
                    }
                    if (!object.isNull("EntityType")) {
                        EntityType = object.getString("EntityType");
                    }
                    // The finally block finishes the current activity even when building or
                    // starting the intent throws, so this screen closes whenever a first entry was
                    // parsed.
                    try {
                        // Targets the same activity class as the current screen, so the item opens
                        // as a fresh details screen.
                        final Intent intent = new Intent(itemDetailsActivity, FoodOrderingCategeryItemDetailsLonestar.class);

                        intent.putExtra("Name", Name);
                        intent.putExtra("TimePeriodId", TimePeriodId);
                        intent.putExtra("ViewOnly", ViewOnly);
                        intent.putExtra("StartTime", StartTime);
                        intent.putExtra("EndTime", EndTime);
                        intent.putExtra("CategoryId", CategoryId);

                        // Session, company and user values are copied from the current activity,
                        // so the new screen works with the same account and company.
                        intent.putExtra("CompanyName", itemDetailsActivity.companyName);
                        intent.putExtra("EMPLOYEEUSERID", itemDetailsActivity.employeeUserId);
                        intent.putExtra("EMPLOYEENAME", itemDetailsActivity.employeeName);
                        intent.putExtra("EMPLOYEEMAILID", itemDetailsActivity.employeeMailId);
                        intent.putExtra("UserId", itemDetailsActivity.userId);
                        intent.putExtra("FirstName", itemDetailsActivity.firstName);
                        intent.putExtra("UserEmail", itemDetailsActivity.userEmail);
                        intent.putExtra("LastName", itemDetailsActivity.lastName);

                        intent.putExtra("Logo", itemDetailsActivity.logo);
                        intent.putExtra("AddressId", itemDetailsActivity.addressId);
                        intent.putExtra("KEY_COMPANYID", itemDetailsActivity.companyId);
                        intent.putExtra("PageName", itemDetailsActivity.pageName);
                        intent.putExtra("AppId", itemDetailsActivity.appId);

                        // Colours and font styles are passed along so the new screen is styled the
                        // same way.
                        intent.putExtra("bgColor", itemDetailsActivity.bgColor);
                        intent.putExtra("ForeColour", itemDetailsActivity.foreColour);
                        intent.putExtra("AppName", itemDetailsActivity.appName);

                        intent.putExtra("ButtonTextColor", itemDetailsActivity.buttonTextColor);
                        intent.putExtra("TabColor", itemDetailsActivity.tabColor);
                        intent.putExtra("HeaderTextColor", itemDetailsActivity.headerTextColor);
                        intent.putExtra("FontStyle", itemDetailsActivity.fontStyle);

                        intent.putExtra("ButtonFontStyle", itemDetailsActivity.buttonFontStyle);
                        intent.putExtra("HeaderFontStyle", itemDetailsActivity.headerFontStyle);
                        intent.putExtra("LocationId", itemDetailsActivity.locationId);

                        intent.putExtra("PopularItem", PopularItem);
                        intent.putExtra("SpicyItem", spicyItem);
                        intent.putExtra("Vegetarian", Vegetarian);
                        intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                        intent.putExtra("RawItem", RawItem);
                        intent.putExtra("Description", Description);
                        // The id comes from the constructor's itemId, not from the response entry.
                        intent.putExtra("Id", itemId);
                        intent.putExtra("Price", Price);
                        intent.putExtra("REORDER", itemDetailsActivity.reorder);

                        // orderMode must be non-null here. Only "Order", in any letter case, adds
                        // BOGO_EDIT=Yes.
                        if (itemDetailsActivity.orderMode.equalsIgnoreCase("Order"))
                            intent.putExtra("BOGO_EDIT", "Yes");

                        itemDetailsActivity.startActivity(intent);
                    } finally {
                        itemDetailsActivity.finish();
                    }

                }
            } catch (JSONException e) {
                // Only the list and entry lookups can throw here, and they come before the inner
                // try, so after this exception the current activity is not finished.
                e.printStackTrace();
            }
        }
    }

    public MenuItemResponseHandler(FoodOrderingCategeryItemDetailsLonestar itemDetailsActivity, String itemId) {
        this.itemDetailsActivity = itemDetailsActivity;
        this.itemId = itemId;
    }
}
