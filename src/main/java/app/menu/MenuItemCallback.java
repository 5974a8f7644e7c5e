/*
 * Handles the Volley response for one menu item by reading the first entry of
 * "restuarantMenuList". It copies that entry's fields, plus the current screen's user, company,
 * styling and location values, into an Intent and opens FoodOrderingCategeryItemDetails again with
 * them. The current activity is finished even if starting the new one throws. An absent, null or
 * empty list leaves the screen as it is, and a JSON error is only printed.
 */
package app.menu;

import android.content.Intent;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener is raw, so the response arrives as Object and is cast to JSONObject below; any
 * other type throws ClassCastException.
 */
public class MenuItemCallback implements com.android.volley.Response.Listener {

    public final FoodOrderingCategeryItemDetails details;
    public final String itemId;

    public MenuItemCallback(FoodOrderingCategeryItemDetails details, String itemId) {
        this.details = details;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject jobj = (JSONObject) response;
        // A missing key and a JSON null are both skipped.
        if (jobj.has("restuarantMenuList") && !jobj.isNull("restuarantMenuList")) {

            try {
                final JSONArray jsonArray = jobj.getJSONArray("restuarantMenuList");
                // Only index 0 is used; any later entries are ignored.
                if (jsonArray.length() != 0) {

                    JSONObject jobjt = jsonArray.getJSONObject(0);
                    // isNull is also true for a missing key, so absent fields become Java null;
                    // otherwise getString returns the value as text, so a Price of 4.5 arrives as
                    // "4.5".
                    String categoryId = jobjt.isNull("CategoryId") ? null : jobjt.getString("CategoryId");
                    String itemName = jobjt.isNull("Name") ? null : jobjt.getString("Name");
                    String description = jobjt.isNull("Description") ? null : jobjt.getString("Description");
                    String price = jobjt.isNull("Price") ? null : jobjt.getString("Price");
                    String glutenFreeItem = jobjt.isNull("GlutenFreeItem") ? null : jobjt.getString("GlutenFreeItem");
                    String popularItem = jobjt.isNull("PopularItem") ? null : jobjt.getString("PopularItem");
                    String rawItem = jobjt.isNull("RawItem") ? null : jobjt.getString("RawItem");
                    String vegetarian = jobjt.isNull("Vegetarian") ? null : jobjt.getString("Vegetarian");
                    String spicyItem = jobjt.isNull("SpicyItem") ? null : jobjt.getString("SpicyItem");
                    String timePeriodId = jobjt.isNull("TimePeriodId") ? null : jobjt.getString("TimePeriodId");
                    String viewOnlyItem = jobjt.isNull("ViewOnly") ? null : jobjt.getString("ViewOnly");

                    if (!jobjt.isNull("EntityType")) {
                        jobjt.getString("EntityType");
                    }

                    try  {

                        // Targets the same class as the current activity, so a fresh copy opens
                        // with this item's values.
                        Intent menuShow = new Intent(details, FoodOrderingCategeryItemDetails.class);

                        menuShow.putExtra("Name", itemName);
                        menuShow.putExtra("TimePeriodId", timePeriodId);
                        menuShow.putExtra("ViewOnly", viewOnlyItem);
                        // StartTime and EndTime are always sent empty.
                        menuShow.putExtra("StartTime", "");
                        menuShow.putExtra("EndTime", "");
                        menuShow.putExtra("CategoryId", categoryId);
                        menuShow.putExtra("CompanyName", details.companyName);
                        menuShow.putExtra("EMPLOYEEUSERID", details.employeeUserId);
                        menuShow.putExtra("EMPLOYEENAME", details.employeeName);
                        menuShow.putExtra("EMPLOYEEMAILID", details.employeeEmailId);
                        menuShow.putExtra("UserId", details.userId);
                        menuShow.putExtra("FirstName", details.firstName);
                        menuShow.putExtra("UserEmail", details.userEmail);
                        menuShow.putExtra("LastName", details.lastName);
                        menuShow.putExtra("Logo", details.logo);
                        menuShow.putExtra("AddressId", details.addressId);
                        menuShow.putExtra("KEY_COMPANYID", details.companyId);
                        menuShow.putExtra("PageName", details.pageName);
                        menuShow.putExtra("AppId", details.appId);
                        menuShow.putExtra("bgColor", details.bgColor);
                        menuShow.putExtra("ForeColour", details.foreColour);
                        menuShow.putExtra("AppName", details.appName);
                        menuShow.putExtra("ButtonTextColor", details.buttonTextColor);
                        menuShow.putExtra("TabColor", details.tabColor);
                        menuShow.putExtra("HeaderTextColor", details.headerTextColor);
                        menuShow.putExtra("FontStyle", details.fontStyle);
                        menuShow.putExtra("ButtonFontStyle", details.buttonFontStyle);
                        menuShow.putExtra("HeaderFontStyle", details.headerFontStyle);
                        menuShow.putExtra("LocationId", details.locationId);
                        menuShow.putExtra("PopularItem", popularItem);
                        menuShow.putExtra("SpicyItem", spicyItem);
                        menuShow.putExtra("Vegetarian", vegetarian);
                        menuShow.putExtra("GlutenFreeItem", glutenFreeItem);
                        menuShow.putExtra("RawItem", rawItem);
                        menuShow.putExtra("Description", description);
                        // The id comes from the constructor, not from the response.
                        menuShow.putExtra("Id", itemId);
                        menuShow.putExtra("Price", price);
                        menuShow.putExtra("REORDER", details.reorder);

                        // Only a keyForm equal to "Order", in any case, adds BOGO_EDIT=Yes.
                        if (details.keyForm.equalsIgnoreCase("Order")){
                            menuShow.putExtra("BOGO_EDIT","Yes");
                        }
                        details.startActivity(menuShow);

                    } finally {
                        details.finish();
                    }

                }

            } catch (JSONException e) {
                // A parse error raised before the inner try means finish() is never reached, so
                // the current screen stays open.
                e.printStackTrace();

            }
        }

    }

}
