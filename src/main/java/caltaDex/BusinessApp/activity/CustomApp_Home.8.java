/*
 * Caches the home screen's configuration and drives the location lookup for the home activity.
 * saveHomeSettings takes one server JSON response, wipes and refills the Navigation and
 * Homesettings preference files, copies many values into public static fields that other code can
 * read without an instance, and ends by passing the resolved category name to loadNearbyLocations.
 * loadRestaurantPoints sends a points query keyed by the static locationId through ServiceRequest
 * to dataListener. savePointsStatus turns a points response into a YES or NO flag in the
 * POINTSORMUNCHIES file. requestLocation either asks for location permission or, once it is
 * granted, fetches a single last location or starts continuous updates, depending on isFoodTruck.
 */
package caltaDex.BusinessApp.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ServiceRequest;
import app.alert.HomeCallback;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

public class CustomApp_Home extends AppCompatActivity {

    public ImageView headerImageView;
    public TextView headerTextView, titleView;
    public FrameLayout frameLayout;
    public String[] menuItems;
    /**
     * Dereferenced without a null check in the granted branch of requestLocation, so it has to be
     * assigned before that method runs.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * In requestLocation this request and the callback below are used only on the isFoodTruck
     * path, where they start continuous updates.
     */
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;


    /**
     * Static, so values parsed by saveHomeSettings outlive this activity instance and are shared
     * with any class that reads them directly. If a later response has an empty array for a
     * section, the loop that sets these runs zero times, and the earlier values are written to
     * preferences again.
     */
    public static String companyId, appName, locationId, title;
    public static String tagLineShow, categoryName, pageName;
    public static String bgColor, tabColor;
    public static String themeStyle, checkTables, foreColor, bgImage;
    public static String buttonTextColor, fontStyle;
    public static String appId;
    public static String bgImageOpacity, buttonOpacity;
    public static String buttonHighlightColor, buttonFontStyle;
    public static String buttonShadowColor;
    public static String titleBold;
    public static String bgImageOrColor, bannerImage, subTitle;

    /**
     * Unlike the statics above, these start as null on each new instance. If their source array is
     * empty, the putString calls that read them pass null, which removes those keys instead of
     * storing a value.
     */
    public String theme, companyName, pageSubtitle, pageTitle;
    public String appIcon, tagLineBgColor, tagLineForeColor;
    public String bottomButtonsColor, bodyFontWeight, buttonBold;

    /**
     * Chooses the strategy in requestLocation: false, the default, asks once for the last known
     * fix; true starts continuous updates.
     */
    public boolean isFoodTruck = false;


    /**
     * Builds a one-field request body from the static locationId and hands it, with dataListener,
     * to ServiceRequest. Any exception is only printed, so the caller gets no signal of failure.
     */
    public void loadRestaurantPoints() {
        try {

            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null locationId sends an
            // empty object rather than failing.
            jsonObject.put("LocationId", locationId);
            ServiceRequest mServiceRequest = new ServiceRequest();
            mServiceRequest.send(dataListener, jsonObject, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the whole POINTSORMUNCHIES file with a single POINTS flag derived from the first
     * entry of RestaurantPointList.
     */
    public void savePointsStatus(JSONObject response) {
        try {

            // The clear is committed before parsing. If getJSONArray throws because the key is
            // missing or not an array, the file is left empty rather than holding a stale YES.
            SharedPreferences pointsOrMunchiesPref = getSharedPreferences("POINTSORMUNCHIES", 0);
            SharedPreferences.Editor editorPOINTSORMUNCHIES = pointsOrMunchiesPref.edit();
            editorPOINTSORMUNCHIES.clear();
            editorPOINTSORMUNCHIES.commit();

            JSONArray restaurantPointList = response.getJSONArray("RestaurantPointList");
            if (restaurantPointList != null) {
                if (restaurantPointList.length() != 0) {
                    // Only index 0 is consulted, and any later entries are ignored. An empty list
                    // falls through to NO.
                    JSONObject getNavigationMenuObj = restaurantPointList.getJSONObject(0);
                    if (!getNavigationMenuObj.has("PointStatus")) {
                        editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                    } else {
                        // get followed by toString accepts a JSON boolean or a string. For
                        // example, true or "True" gives YES, while "1" or "false" gives NO.
                        String point_status = getNavigationMenuObj.get("PointStatus").toString();
                        if (point_status.equalsIgnoreCase("true")) {
                            editorPOINTSORMUNCHIES.putString("POINTS", "YES");
                        } else {
                            editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                        }
                    }

                } else {
                    editorPOINTSORMUNCHIES.putString("POINTS", "NO");
                }
            } else {
                editorPOINTSORMUNCHIES.putString("POINTS", "NO");
            }

            // This second commit is what persists the POINTS key. The editor is reused after the
            // earlier clear commit.
            editorPOINTSORMUNCHIES.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes and rebuilds two preference files from three arrays in the response:
     * GetNavigationMenuDetails, GetPageSettingsDetails and appDetailsList. If any required key is
     * missing, a JSONException ends the method early, so everything after that point, including
     * loadNearbyLocations, is skipped.
     */
    public void saveHomeSettings(JSONObject jsonObject) {
        SharedPreferences pref2 = getSharedPreferences("Navigation", 0);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.clear();
        editor2.commit();
        SharedPreferences pref5 = getSharedPreferences("Homesettings", 0);
        SharedPreferences.Editor editor5 = pref5.edit();
        editor5.clear();
        editor5.commit();
        // This stores whatever appId held before this response was parsed. The page-settings loop
        // below overwrites it with the value from the response.
        editor5.putString("AppId", appId);
        editor5.commit();
        try {
            // A missing GetNavigationMenuDetails throws at once. Both files then stay cleared,
            // except for this early AppId.
            JSONArray getNavigationMenuObj = jsonObject.getJSONArray("GetNavigationMenuDetails");
            JSONObject obj;
            int getNavigationMenuLength = getNavigationMenuObj.length();
            // Each element writes the same six keys, so with two entries the second entry's
            // colours are the ones that survive.
            for (int i = 0; i < getNavigationMenuObj.length(); i++) {
                obj = getNavigationMenuObj.getJSONObject(i);

                // isNull is true both for an absent key and for JSON null, so either becomes an
                // empty string. getString would have thrown for an absent key.
                if (obj.isNull("NavigationBgColor")) {
                    editor2.putString("NavigationBgColor", "");
                    editor2.commit();

                } else {
                    editor2.putString("NavigationBgColor", obj.getString("NavigationBgColor"));
                    editor2.commit();

                }

                if (obj.isNull("NavigationDividerLineColor")) {
                    editor2.putString("NavigationDividerLineColor", "");

                } else {
                    editor2.putString("NavigationDividerLineColor", obj.getString("NavigationDividerLineColor"));

                }
                editor2.commit();
                if (obj.isNull("NavigationDividerLineThickness")) {
                    editor2.putString("NavigationDividerLineThickness", "");

                } else {
                    editor2.putString("NavigationDividerLineThickness", obj.getString("NavigationDividerLineThickness"));

                }
                editor2.commit();
                if (obj.isNull("NavigationTextFont")) {
                    editor2.putString("NavigationTextFont", "");

                } else {
                    editor2.putString("NavigationTextFont", obj.getString("NavigationTextFont"));

                }
                editor2.commit();
                if (obj.isNull("NavigationTextcolor")) {
                    editor2.putString("NavigationTextcolor", "");

                } else {
                    editor2.putString("NavigationTextcolor", obj.getString("NavigationTextcolor"));

                }
                editor2.commit();
                if (obj.isNull("NavigationHighlightColor")) {
                    editor2.putString("NavigationHighlightColor", "");

                } else {
                    editor2.putString("NavigationHighlightColor", obj.getString("NavigationHighlightColor"));

                }
                editor2.commit();
            }


            JSONArray getPageSettingsDetailsObj = jsonObject.getJSONArray("GetPageSettingsDetails");
            JSONObject obj4;
            for (int i = 0; i < getPageSettingsDetailsObj.length(); i++) {
                obj4 = getPageSettingsDetailsObj.getJSONObject(i);

                // AppId is read with getString and no guard, so an entry without it throws and
                // abandons the rest of the method.
                appId = obj4.getString("AppId");

                // Absent, null and empty values all give an empty string. Any other text, such as
                // "true", is kept verbatim.
                if (!obj4.has("TitleBold") || obj4.isNull("TitleBold") || TextUtils.isEmpty(obj4.getString("TitleBold"))) {
                    titleBold = "";
                } else {
                    titleBold = obj4.getString("TitleBold");

                }

                if (!obj4.isNull("BgImagevsColor") && !TextUtils.isEmpty(obj4.getString("BgImagevsColor"))) {
                    bgImageOrColor = obj4.getString("BgImagevsColor");
                } else {
                    bgImageOrColor = "";
                }

                if (!obj4.isNull("TagLineBTshow") && !TextUtils.isEmpty(obj4.getString("TagLineBTshow"))) {
                    tagLineShow = obj4.getString("TagLineBTshow");
                } else {
                    tagLineShow = "";
                }

                // From here on only null or absence is checked. Because the fallback is also an
                // empty string, the result matches the stricter checks above.
                if (obj4.isNull("TagLineBGColor")) {
                    tagLineBgColor = "";
                } else {
                    tagLineBgColor = obj4.getString("TagLineBGColor");
                }
                if (obj4.isNull("TagLineForeColor")) {
                    tagLineForeColor = "";
                } else {
                    tagLineForeColor = obj4.getString("TagLineForeColor");
                }

                if (obj4.isNull("ButtonBold")) {
                    buttonBold = "";
                } else {
                    buttonBold = obj4.getString("ButtonBold");
                }
                if (obj4.isNull("BGImageOpacity")) {
                    bgImageOpacity = "";
                } else {
                    bgImageOpacity = obj4.getString("BGImageOpacity");
                }
                if (obj4.isNull("BackgroundColor")) {
                    bgColor = "";
                } else {
                    bgColor = obj4.getString("BackgroundColor");
                }

                if (obj4.isNull("BodyFontWeight")) {
                    bodyFontWeight = "";
                } else {
                    bodyFontWeight = obj4.getString("BodyFontWeight");
                }

                if (obj4.isNull("BackgroundImageUrl")) {
                    bgImage = "";
                } else {
                    bgImage = obj4.getString("BackgroundImageUrl");
                }
                // Several fields are saved under different key names: ButtonColor becomes
                // TabColor, BodyTextColor becomes ForeColor, BodyFont becomes FontStyle and
                // ButtonTextFont becomes ButtonFontStyle.
                if (obj4.isNull("ButtonColor")) {
                    tabColor = "";
                } else {
                    tabColor = obj4.getString("ButtonColor");
                }

                // PageLogoUrl lands in appIcon. It is written to preferences only after the
                // appDetailsList loop, under AppIcon.
                if (obj4.isNull("PageLogoUrl")) {
                    appIcon = "";
                } else {
                    appIcon = obj4.getString("PageLogoUrl");
                }

                if (obj4.isNull("ButtonTextColor")) {
                    buttonTextColor = "";
                } else {
                    buttonTextColor = obj4.getString("ButtonTextColor");
                }


                if (obj4.isNull("ButtonTextFont")) {
                    buttonFontStyle = "";
                } else {
                    buttonFontStyle = obj4.getString("ButtonTextFont");
                }

                if (obj4.isNull("ButtonShadowColor")) {
                    buttonShadowColor = "";
                } else {
                    buttonShadowColor = obj4.getString("ButtonShadowColor");
                }
                if (obj4.isNull("BodyTextColor")) {
                    foreColor = "";
                } else {
                    foreColor = obj4.getString("BodyTextColor");
                }

                if (obj4.isNull("BottomButtonsColor")) {
                    bottomButtonsColor = "";
                } else {
                    bottomButtonsColor = obj4.getString("BottomButtonsColor");
                }


                if (obj4.isNull("BodyFont")) {
                    fontStyle = "";
                } else {
                    fontStyle = obj4.getString("BodyFont");
                }

                if (obj4.isNull("ButtonOpacity")) {
                    buttonOpacity = "";
                } else {
                    buttonOpacity = obj4.getString("ButtonOpacity");
                }

                if (obj4.isNull("ButtonHighlightColor")) {
                    buttonHighlightColor = "";
                } else {
                    buttonHighlightColor = obj4.getString("ButtonHighlightColor");
                }


                // pageName is stored below as HeaderTitle, not under a PageName key.
                if (obj4.isNull("PageName")) {
                    pageName = "";
                } else {
                    pageName = obj4.getString("PageName");
                }

                // The title bar is enabled only when ShowTitle equals "true", ignoring case. The
                // raw string is stored, so "TRUE" is saved as "TRUE".
                if (!obj4.isNull("ShowTitle")) {
                    if (obj4.getString("ShowTitle").equalsIgnoreCase("true")) {
                        editor5.putString("ShowTitle", obj4.getString("ShowTitle"));
                        editor5.commit();

                        if (!obj4.isNull("TextColor")) {
                            editor5.putString("HeaderTextColor", obj4.getString("TextColor"));
                        } else {
                            // Defaults apply when the title is shown but its colours are null:
                            // black text on a mid-grey bar.
                            editor5.putString("HeaderTextColor", "#000000");
                        }
                        editor5.commit();
                        if (!obj4.isNull("TitleBarColor")) {
                            editor5.putString("TitleBarColor", obj4.getString("TitleBarColor"));
                        } else {
                            editor5.putString("TitleBarColor", "#7F7F7F");
                        }
                        editor5.commit();
                        if (!obj4.isNull("TitleBarFont")) {
                            editor5.putString("HeaderFontStyle", obj4.getString("TitleBarFont"));
                        } else {
                            editor5.putString("HeaderFontStyle", "");
                        }

                    } else {
                        // Any other value, such as "false" or "yes", stores "false" and blanks the
                        // three header keys. All four keys are present after each entry either
                        // way.
                        editor5.putString("ShowTitle", "false");
                        editor5.putString("TitleBarColor", "");
                        editor5.putString("HeaderFontStyle", "");
                        editor5.putString("HeaderTextColor", "");
                    }
                } else {
                    editor5.putString("ShowTitle", "false");
                    editor5.putString("TitleBarColor", "");
                    editor5.putString("HeaderFontStyle", "");
                    editor5.putString("HeaderTextColor", "");
                }
                editor5.commit();
                // Writes every parsed page value for this entry. When there are several entries,
                // the last entry's values are the ones left in the file.
                editor5.putString("HeaderTitle", pageName);
                editor5.putString("AppId", appId);
                editor5.putString("bgColor", bgColor);
                editor5.putString("BgImage", bgImage);
                editor5.putString("TabColor", tabColor);
                editor5.putString("ButtonTextColor", buttonTextColor);
                editor5.putString("ButtonFontStyle", buttonFontStyle);
                editor5.putString("BodyFontWeight", bodyFontWeight);
                editor5.putString("ButtonBold", buttonBold);
                editor5.putString("BGImageOpacity", bgImageOpacity);
                editor5.putString("ButtonShadowColor", buttonShadowColor);
                editor5.putString("ForeColor", foreColor);
                editor5.putString("BottomButtonsColor", bottomButtonsColor);
                editor5.putString("FontStyle", fontStyle);
                editor5.putString("ButtonOpacity", buttonOpacity);
                editor5.putString("ButtonHighlightColor", buttonHighlightColor);
                editor5.putString("TagLineBGColor", tagLineBgColor);
                editor5.putString("TagLineForeColor", tagLineForeColor);
                editor5.putString("TitleBold", titleBold);
                editor5.putString("BgImagevsColor", bgImageOrColor);
                editor5.putString("TagLineBTshow", tagLineShow);
                editor5.commit();
            }

            // Like the other two arrays, a missing appDetailsList throws, which skips the final
            // writes and loadNearbyLocations.
            JSONArray appDetailsListFirst = jsonObject.getJSONArray("appDetailsList");
            JSONObject obj2;
            for (int i = 0; i < appDetailsListFirst.length(); i++) {
                obj2 = appDetailsListFirst.getJSONObject(i);
                // These five values are required, because getString throws on a missing key. theme
                // and companyName are kept only in fields and are not written to preferences here.
                theme = obj2.getString("theme");
                companyId = obj2.getString("CompanyId");
                appName = obj2.getString("AppName");
                companyName = obj2.getString("CompanyName");
                title = obj2.getString("Title");

                if (obj2.isNull("CategoryName")) {
                    // A null or absent CategoryName falls back to "Restaurants", and that is the
                    // value passed to loadNearbyLocations.
                    categoryName = "Restaurants";
                } else {
                    categoryName = obj2.getString("CategoryName");
                }

                if (obj2.isNull("ThemeStyle")) {
                    themeStyle = "";
                } else {
                    // The comparisons ignore case, so "coffeeshop3buttonsview" is also remapped.
                    // Names outside the list pass through unchanged; for example,
                    // "Indian0buttonsView" is kept because only Indian1 to Indian3 are listed.
                    themeStyle = obj2.getString("ThemeStyle");
                    if (themeStyle.equalsIgnoreCase("TileviewwithLogoandbigbuttonforBurgerEm")) {
                        themeStyle = "TileviewwithLogoandbigbutton";
                    } else if (themeStyle.equalsIgnoreCase("Bakery0buttonsView") || themeStyle.equalsIgnoreCase("Bakery1buttonsView") || themeStyle.equalsIgnoreCase("Bakery2buttonsView") || themeStyle.equalsIgnoreCase("Bakery3buttonsView") || themeStyle.equalsIgnoreCase("Bakery4buttonsView") || themeStyle.equalsIgnoreCase("Bakery5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CoffeeShop0buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop1buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop2buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop3buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop4buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop5buttonsView") ||
                            themeStyle.equalsIgnoreCase("DeliveryService0buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService1buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService2buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService3buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService4buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService5buttonsView") ||
                            themeStyle.equalsIgnoreCase("FoodTruck0buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck1buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck2buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck3buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck4buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck5buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria0buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria1buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria2buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria3buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria4buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bars0buttonsView") || themeStyle.equalsIgnoreCase("Bars1buttonsView") || themeStyle.equalsIgnoreCase("Bars2buttonsView") || themeStyle.equalsIgnoreCase("Bars3buttonsView") || themeStyle.equalsIgnoreCase("Bars4buttonsView") || themeStyle.equalsIgnoreCase("Bars5buttonsView") ||
                            themeStyle.equalsIgnoreCase("ConcessionStands0buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands1buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands2buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands3buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands4buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands5buttonsView") || themeStyle.equalsIgnoreCase("Hotels0buttonsView") || themeStyle.equalsIgnoreCase("Hotels1buttonsView") || themeStyle.equalsIgnoreCase("Hotels2buttonsView") || themeStyle.equalsIgnoreCase("Hotels3buttonsView") || themeStyle.equalsIgnoreCase("Hotels4buttonsView") || themeStyle.equalsIgnoreCase("Hotels5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Theaters0buttonsView") || themeStyle.equalsIgnoreCase("Theaters1buttonsView") || themeStyle.equalsIgnoreCase("Theaters2buttonsView") || themeStyle.equalsIgnoreCase("Theaters3buttonsView") || themeStyle.equalsIgnoreCase("Theaters4buttonsView") || themeStyle.equalsIgnoreCase("Theaters5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CloudKitchens0buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens1buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens2buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens3buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens4buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens5buttonsView")
                            || themeStyle.equalsIgnoreCase("American0buttonsView") || themeStyle.equalsIgnoreCase("American1buttonsView") || themeStyle.equalsIgnoreCase("American2buttonsView") || themeStyle.equalsIgnoreCase("American3buttonsView") || themeStyle.equalsIgnoreCase("American4buttonsView") || themeStyle.equalsIgnoreCase("American5buttonsView") || themeStyle.equalsIgnoreCase("Asian0buttonsView") || themeStyle.equalsIgnoreCase("Asian1buttonsView") || themeStyle.equalsIgnoreCase("Asian2buttonsView") || themeStyle.equalsIgnoreCase("Asian3buttonsView") || themeStyle.equalsIgnoreCase("Asian4buttonsView") || themeStyle.equalsIgnoreCase("Asian5buttonsView") || themeStyle.equalsIgnoreCase("Chinese0buttonsView") || themeStyle.equalsIgnoreCase("Chinese1buttonsView") || themeStyle.equalsIgnoreCase("Chinese2buttonsView") || themeStyle.equalsIgnoreCase("Chinese3buttonsView") || themeStyle.equalsIgnoreCase("Chinese4buttonsView") || themeStyle.equalsIgnoreCase("Chinese5buttonsView") || themeStyle.equalsIgnoreCase("Indian1buttonsView") || themeStyle.equalsIgnoreCase("Indian2buttonsView") || themeStyle.equalsIgnoreCase("Indian3buttonsView") || themeStyle.equalsIgnoreCase("Italian0buttonsView") || themeStyle.equalsIgnoreCase("Italian1buttonsView") || themeStyle.equalsIgnoreCase("Italian2buttonsView") || themeStyle.equalsIgnoreCase("Italian3buttonsView") || themeStyle.equalsIgnoreCase("Italian4buttonsView") || themeStyle.equalsIgnoreCase("Italian5buttonsView") || themeStyle.equalsIgnoreCase("Mexican0buttonsView") || themeStyle.equalsIgnoreCase("Mexican1buttonsView") || themeStyle.equalsIgnoreCase("Mexican2buttonsView") || themeStyle.equalsIgnoreCase("Mexican3buttonsView") || themeStyle.equalsIgnoreCase("Mexican4buttonsView") || themeStyle.equalsIgnoreCase("Mexican5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mediterranean0buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean1buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean2buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean3buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean4buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Seafood0buttonsView") || themeStyle.equalsIgnoreCase("Seafood1buttonsView") || themeStyle.equalsIgnoreCase("Seafood2buttonsView") || themeStyle.equalsIgnoreCase("Seafood3buttonsView") || themeStyle.equalsIgnoreCase("Seafood4buttonsView") || themeStyle.equalsIgnoreCase("Seafood5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Southern0buttonsView") || themeStyle.equalsIgnoreCase("Southern1buttonsView") || themeStyle.equalsIgnoreCase("Southern2buttonsView") || themeStyle.equalsIgnoreCase("Southern3buttonsView") || themeStyle.equalsIgnoreCase("Southern4buttonsView") || themeStyle.equalsIgnoreCase("Southern5buttonsView") || themeStyle.equalsIgnoreCase("Spanish1buttonsView") || themeStyle.equalsIgnoreCase("Spanish2buttonsView") || themeStyle.equalsIgnoreCase("Spanish3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pubs0buttonsView") || themeStyle.equalsIgnoreCase("Pubs1buttonsView") || themeStyle.equalsIgnoreCase("Pubs2buttonsView") || themeStyle.equalsIgnoreCase("Pubs3buttonsView") || themeStyle.equalsIgnoreCase("Pubs4buttonsView") || themeStyle.equalsIgnoreCase("Pubs5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Thai0buttonsView") || themeStyle.equalsIgnoreCase("Thai1buttonsView") || themeStyle.equalsIgnoreCase("Thai2buttonsView") || themeStyle.equalsIgnoreCase("Thai3buttonsView") || themeStyle.equalsIgnoreCase("Thai4buttonsView") || themeStyle.equalsIgnoreCase("Thai5buttonsView")
                    ) {
                        // For example, "Pizzeria2buttonsView" is stored as "Template17", while
                        // "Template17" itself stays as it is.
                        themeStyle = "Template17";
                    }

                }

                // The food truck build always uses its own theme
                if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
                    // This comparison of two string resources runs after the mapping, so it
                    // overrides an empty value and "Template17" alike, even when ThemeStyle was
                    // null.
                    themeStyle = "FoodTruck";
                }
                if (obj2.isNull("RestaurantTagLine")) {
                    pageSubtitle = "";
                } else {
                    pageSubtitle = obj2.getString("RestaurantTagLine");
                }
                if (obj2.isNull("CheckTables")) {
                    // A null or absent CheckTables is stored as the string "false", not as an
                    // empty string.
                    checkTables = "false";
                } else {
                    checkTables = obj2.getString("CheckTables");
                }

            }
            // These values are written once, after the loop. They come from the last
            // appDetailsList entry, or from earlier static values if the array was empty.
            editor5.putString("ThemeStyle", themeStyle);
            editor5.putString("BgImage", bgImage);
            editor5.putString("CompanyId", companyId);
            editor5.putString("AppName", appName);
            editor5.putString("Title", title);
            editor5.putString("CheckTables", checkTables);
            // IconsEnable does not come from the response and is always set to "true".
            editor5.putString("IconsEnable", "true");
            editor5.putString("TagLine", pageSubtitle);
            editor5.putString("CategoryName", categoryName);
            editor5.putString("AppIcon", appIcon);
            editor5.commit();


            // Reached only when all three arrays parsed without an exception.
            loadNearbyLocations(categoryName);


        } catch (JSONException e) {
            // Writes committed before the failure stay in place, so the files can end up partly
            // rebuilt.
            e.printStackTrace();
        }
    }


    /**
     * Either requests location permission or starts a location fetch; it never does both in one
     * call.
     */
    public final void requestLocation() {
        // checkSelfPermission returns 0 for PERMISSION_GRANTED. The request is made only when
        // neither permission is held, so holding coarse permission alone is enough to go ahead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            String[] permissionsWeNeed = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // 1000 is the request code returned with the permission result. This call returns
            // without fetching a location.
            ActivityCompat.requestPermissions(this, permissionsWeNeed, 1000);
        } else {
            if (!isFoodTruck) {
                // Gives the one-shot last known location to HomeCallback. Because the listener is
                // bound to this activity, Play services removes it when the activity stops.
                locationClient.getLastLocation().addOnSuccessListener(CustomApp_Home.this, new HomeCallback(this, 3));
            } else {
                // A null Looper delivers results on the calling thread's looper. These updates
                // keep arriving until they are removed with the same locationCallback.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }

        }
    }
}
