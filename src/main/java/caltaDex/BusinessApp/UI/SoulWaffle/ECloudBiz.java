/*
 * Runs the launch sequence of a branded ordering app as an Activity. It checks connectivity, wipes
 * cached order state and local databases, and then chains server calls, each reply in
 * responseListener starting the next step. The publish-status reply picks either an unpublished
 * contact screen or the splash screen. From the splash it fetches app details, nearby locations
 * and page details in that order, and each parser keeps theme and location data in fields and
 * SharedPreferences. openHome then sorts the pages and, after one second, opens a single-location
 * home screen or a location picker, while the Firebase token and advertising id are saved for
 * device registration.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.DeviceListCallback;
import app.menu.MenuDataStore;
import app.menu.PrintStackTraceErrorHandler;
import app.menu.SharedPrefsStringSaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MultipleLocations;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import caltaDex.BusinessApp.services.BackgroundSoundService;

import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.CategoryDbHelper2;
import app.database.DatabaseHelper;
import app.database.LocationDbHelper;
import app.database.MenuItemRepository;
import app.database.VariationDbHelper;

import shipping.ShippingZoneDao;
import network.ResponseListener;
import network.ServiceRequest;
import app.mapui.AppStateUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECloudBiz extends Activity {

    /**
     * Static so that the static registerDevice can read it without an instance. onCreate
     * overwrites it with the app_id string resource before any request is built, so every request
     * body and the device registration use the resource value.
     */
    public static String appId = "YOUR_APP_ID";
    /**
     * Set to appId in showSplashScreen, then replaced in parseAppDetails by the AppId of each
     * GetPageSettingsDetails entry, the last entry winning. It is sent as AppId when page details
     * are fetched, saved in MyTheme1 and passed as the AppId extra to the next screen.
     */
    public static String themeAppId;

    /**
     * Static, unlike the other theme fields. parseAppDetails fills it from ButtonBold, using ""
     * when the value is missing or null, and writes it to Homesettings under ButtonBold.
     */
    public static String buttonBold;
    /**
     * Static, so it outlives this activity instance and is shared with any other code in the
     * process. parsePageDetails replaces it with a new list on each reply and openHome reads it.
     * Each map carries PageName, PageIcon, PageType, PageId, PageContent, Type, HomePage,
     * NavigationMenu, PageOrder and HomePagesOrder, all as non-null strings.
     */
    public static ArrayList<HashMap<String, String>> pageDetailsList = new ArrayList<HashMap<String, String>>();
    /**
     * The theme strings from here on are filled by parseAppDetails, with "" where the server sends
     * null or leaves a key out. They are later copied into the Homesettings and MyTheme1
     * preference files and into the intent extras built in openHome.
     */
    public String bodyTextColor;
    public String themeStyle;
    public String categoryName;
    public String bgImageUrl;
    public String companyId;
    public String buttonTextColor;
    public String buttonColor;
    public String appName;
    public String companyName;
    public String bottomButtonsColor;
    public String tagLine;
    /**
     * Chosen in parseNearbyLocations. It is the only location's id when exactly one location comes
     * back. With several, it is the saved KEY_LOCATIONID, or the fixed all-zero id when none was
     * saved. It is the LocationId sent with the page-details request.
     */
    public String selectedLocationId;
    public String tagLineBgColor;
    public String tagLineForeColor;
    public String bodyFontWeight;
    public String titleBold;
    public String bgImageVsColor;
    public String tagLineBtShow;

    /**
     * The user fields are loaded in showSplashScreen from the sign-in preferences and stay null
     * unless signinval is Usertrue. registerDevice can also assign userId as a side effect. All
     * four travel to the next screen as intent extras.
     */
    public String userId;
    public String firstName;
    public String lastName;
    public String userEmail;
    /**
     * The three splash URLs are set by handlePublishStatus, with "" for null. showSplashScreen
     * picks one by screen size class.
     */
    public String splashImageUrl;
    /**
     * Holds the location id last passed to fetchRestaurantPoints, which is also the LocationId
     * sent in the points request.
     */
    public String pointsLocationId;
    /**
     * parseNearbyLocations rebuilds this list with an "All Locations" entry at index 0 whose
     * LocationId is "0". Real locations therefore start at index 1, and a size of 2 means exactly
     * one real location. openHome relies on this layout, and the whole list is saved under LIST in
     * the default preferences.
     */
    public ArrayList<HashMap<String, String>> locationsList = new ArrayList<HashMap<String, String>>();
    /**
     * Taken from CheckTables in appDetailsList, or "false" when it is null or missing. It is
     * stored in Homesettings.
     */
    public String checkTables;


    public String bodyFont;
    public String buttonHighlightColor;
    public String bgImageOpacity;
    public String buttonOpacity;
    public String buttonTextFont;
    public String appIconUrl;
    public String title;
    public String buttonShadowColor;
    public String headerTitle;
    /**
     * Copied in openHome from the single location, or from savedLocationId in multiple mode, and
     * passed on as the LocationId extra.
     */
    public String locationId;
    /**
     * Either "Single" or "Multiple", set by openHome. When locationsList holds only its first
     * entry, openHome leaves it with its earlier value.
     */
    public String locationMode;
    /**
     * Both saved values are read from the ThemeLocationId preferences, with the current field
     * value used as the fallback default.
     */
    public String savedLocationId;
    public String savedCurrency;
    public String backgroundColor;
    public String themeName;

    /**
     * Bound only in showUnpublishScreen. showContactNumbers writes to them directly, so its reply
     * has to arrive after the unpublish layout is set.
     */
    public TextView contactNumberText, callUsText;
    /**
     * The publish flags are compared against true in handlePublishStatus. The two tablet splash
     * URLs fall back to splashImageUrl when they are empty.
     */
    public String publishGooglePlay, isPublished, sevenInchSplashUrl, tenInchSplashUrl;
    /**
     * Used as scratch storage by the parsers. parsePageDetails gives each page a fresh map, and
     * parseNearbyLocations uses it for the "All Locations" entry.
     */
    public HashMap<String, String> itemMap;
    /**
     * One listener serves every ServiceRequest sent from this class. Each methodName tested below
     * equals the last argument of one send call here, so that label decides which parser runs. The
     * main chain is CheckAppPublishStatus, getAppDetailsByAppId, GetNewNearByAppLocationsByAppId
     * and then AppPageDetailsByAppId. GetRestaurantLocationsJson and GetRestaurantPointDetails are
     * side branches.
     */
    public ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onResponse(JSONObject json_obj, String methodName) {

            // Any exception thrown by a parser, runtime ones included, is printed here. The launch
            // chain then stops at that step, because the next request is only sent from inside the
            // parser.
            try {

                // The labels are compared without regard to case, and a label that matches nothing
                // is ignored.
                if (methodName.equalsIgnoreCase("CheckAppPublishStatus")) {
                    handlePublishStatus(json_obj);
                } else if (methodName.equalsIgnoreCase("getAppDetailsByAppId")) {
                    parseAppDetails(json_obj);
                } else if (methodName.equalsIgnoreCase("GetNewNearByAppLocationsByAppId")) {
                    parseNearbyLocations(json_obj);
                } else if (methodName.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    parseRestaurantPoints(json_obj);
                } else if (methodName.equalsIgnoreCase("GetRestaurantLocationsJson")) {
                    showContactNumbers(json_obj);

                } else if (methodName.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    parsePageDetails(json_obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed request does nothing here. No later request in the chain is sent, and the
        // screen and progress HUD stay as they were.
        @Override
        public void onError() {


        }
    };

    // Set when the activity is opened from a notification
    public String fromNotification = null;


    /**
     * Static so the Firebase callbacks in onCreate can call it with the activity. It does nothing
     * until a token is saved under regId in CustomApp_firebase. A signed-in user, meaning
     * signinval is Usertrue and a non-empty UserId is saved, triggers a GetDevices POST whose
     * reply goes to DeviceListCallback together with the token. Every other case calls
     * registerAppDevice with the fixed all-zero user id.
     */
    public static void registerDevice(ECloudBiz biz) {
        String regId = biz.getApplicationContext().getSharedPreferences("CustomApp_firebase",
                Context.MODE_PRIVATE).getString("regId", null);
        // TextUtils.isEmpty treats a missing (null) token and "" the same way, so neither of them
        // sends anything.
        if (!TextUtils.isEmpty(regId)) {
            String signin = biz.getSharedPreferences("Signindetails", Context.MODE_PRIVATE)
                    .getString("signinval", "");
            // The assignment inside the condition stores the saved UserId on biz as a side effect.
            // Because && short-circuits, it only runs when signinval is Usertrue, and the result
            // then decides the branch.
            if (signin.equalsIgnoreCase("Usertrue")
                    && !TextUtils.isEmpty(biz.userId = biz.getSharedPreferences("SigninUserdetails",
                    Context.MODE_PRIVATE).getString("UserId", ""))) {
                try {
                    // The body is built by string concatenation. A token or user id containing a
                    // double quote or backslash would make the JSONObject constructor throw a
                    // JSONException, which the catch below prints, and no request is sent.
                    String getDevices = "{\"AppId\": \""
                            + appId
                            + "\","
                            + "\"DeviceReqId\": \""
                            + regId
                            + "\","
                            + "\"UserId\":\""
                            + biz.userId
                            + "\"}";
                    // The text is parsed back into a JSONObject because JsonObjectRequest takes
                    // its POST body as a JSONObject.
                    JSONObject jsonobj = new JSONObject(getDevices);

                    // The success listener receives the activity and the token. Errors go to
                    // PrintStackTraceErrorHandler built with the same activity.
                    JsonObjectRequest jsonobjactivity = new JsonObjectRequest(
                            Request.Method.POST,
                            "https://www.apphost.example/Services/AppNotificationService.svc/json/GetDevices?APIKEY=YOUR_API_KEY",
                            jsonobj, new DeviceListCallback(biz, regId), new PrintStackTraceErrorHandler(biz));
                    // DefaultRetryPolicy takes the initial timeout in milliseconds, here 0,
                    // together with Volley's default retry count and backoff multiplier.
                    int socketTimeout = 0;
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(
                            socketTimeout,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    jsonobjactivity.setRetryPolicy(policy);

                    AppController.getInstance()
                            .addWithRetryPolicy(jsonobjactivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when the user is not signed in or has no saved UserId. The device is
                // then registered under the fixed all-zero user id.
                biz.registerAppDevice(appId, regId, "00000000-0000-0000-0000-000000000000");
            }
        }
    }


    /**
     * Replaces the screen with the restaurant_unpublish layout and binds the two views that
     * showContactNumbers fills. It then requests the app's locations so their phone numbers can be
     * shown. handlePublishStatus calls it whenever the publish flags are not both true.
     */
    public void showUnpublishScreen() {

        setContentView(R.layout.restaurant_unpublish);
        // These bindings must happen before the GetRestaurantLocationsJson reply arrives, because
        // showContactNumbers sets text and visibility on them.
        contactNumberText = findViewById(R.id.RestaurantContactNo);
        callUsText = findViewById(R.id.Callusbyphone);
        try {
            JSONObject localJSONObject = new JSONObject();
            // The body carries AppId and the fixed Action GetAppLocations. The reply is routed by
            // the label GetRestaurantLocationsJson to showContactNumbers.
            localJSONObject.put("AppId", appId);
            localJSONObject.put("Action", "GetAppLocations");
            ServiceRequest localServiceRequest = new ServiceRequest();
            localServiceRequest.send(responseListener, localJSONObject,
                    "RestaurantAppService.svc/json/GetRestaurantLocationsJson?APIKEY=YOUR_API_KEY",
                    "GetRestaurantLocationsJson");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a published status is confirmed. It marks the menu for refresh, shows the splash
     * image for the screen size, and sets notification and sound defaults for the food-truck
     * build. It then reloads the signed-in user from preferences and requests
     * getAppDetailsByAppId, whose reply starts parseAppDetails. When offline, it shows a dialog
     * instead, and both of its buttons end the process.
     */
    public final void showSplashScreen() {
        SharedPreferences sharedpreferencesLang = getSharedPreferences("MenuRefreshCheck",
                Context.MODE_PRIVATE);
        Editor sharedpreferredEditoreditor = sharedpreferencesLang.edit();
        sharedpreferredEditoreditor.putString("MenuRefreshStatusList", "True");
        sharedpreferredEditoreditor.commit();


        // The content view is first set here, so until the publish-status reply arrives the
        // activity shows only the progress HUD started in onCreate.
        setContentView(R.layout.ecloudbiz);
        ImageView splashimageview = findViewById(R.id.Splash);
        ProgressBar progressbar = findViewById(R.id.Progressbar);

        // screenLayout & SCREENLAYOUT_SIZE_MASK gives the size class. LARGE selects the 7inch
        // image and XLARGE the 10inch one. Small, normal and undefined sizes all stay on mobile.
        boolean offerFlag = ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        boolean tenOffeFlag = ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // Example: a large-class tablet sets offerFlag, so typeIndex becomes 7inch and
        // sevenInchSplashUrl is tried first.
        String typeIndex = "mobile";
        if (offerFlag == true) {
            typeIndex = "7inch";
        } else if (tenOffeFlag == true) {
            typeIndex = "10inch";
        }
        if (typeIndex.equalsIgnoreCase("mobile")) {
            if (!TextUtils.isEmpty(splashImageUrl)) {
                // Without the disk cache and with skipMemoryCache, Glide loads the splash from its
                // URL on each launch instead of reusing a stored copy. An empty URL leaves
                // whatever image the layout defines.
                Glide.with(this).load(splashImageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splashimageview);
            }
        } else if (typeIndex.equalsIgnoreCase("7inch")) {
            // A tablet falls back to the phone splash when its own URL is empty. When both are
            // empty, the view is left untouched.
            if (!TextUtils.isEmpty(sevenInchSplashUrl)) {
                Glide.with(this).load(sevenInchSplashUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splashimageview);
            } else if (!TextUtils.isEmpty(splashImageUrl)) {
                Glide.with(this).load(splashImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splashimageview);
            }
        } else if (typeIndex.equalsIgnoreCase("10inch")) {
            if (!TextUtils.isEmpty(tenInchSplashUrl)) {
                Glide.with(this).load(tenInchSplashUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splashimageview);
            } else if (!TextUtils.isEmpty(splashImageUrl)) {
                Glide.with(this).load(splashImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splashimageview);
            }
        }

        // FEATURE_NO_TITLE was requested in onCreate, so the title view may not exist. Its parent
        // is tinted only when the view is found and its parent is a View.
        View titleView = getWindow().findViewById(android.R.id.title);
        if (titleView != null) {
            ViewParent parent = titleView.getParent();
            if (parent != null && (parent instanceof View)) {
                View view = (View) parent;
                view.setBackgroundColor(Color.parseColor("#7BC272"));
            }
        }

        // Connectivity is checked again because this runs later than onCreate, after the
        // publish-status reply has come back.
        if (isNetworkAvailable() == true) {
            // Only the build whose app_id equals app_id_food_truck gets the notification and sound
            // defaults and the background sound.
            if (getResources().getString(R.string.app_id)
                    .equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
                SharedPreferences Notificationpreferescreen = getSharedPreferences(
                        "NotificationsValue", Context.MODE_PRIVATE);
                String checkCount = Notificationpreferescreen.getString(
                        "NotificationCount", "");

                // Notification is set to YES only while NotificationCount is missing or empty. Any
                // stored NotificationCount leaves Notification untouched.
                if (checkCount.equalsIgnoreCase("")) {
                    Editor planetprefereditor = Notificationpreferescreen.edit();
                    planetprefereditor.putString("Notification", "YES");
                    planetprefereditor.commit();
                }

                SharedPreferences PlaySoundpreferescreen = getSharedPreferences(
                        "PlaySoundValue", Context.MODE_PRIVATE);
                String checkCount1 = PlaySoundpreferescreen.getString(
                        "PlaySoundCount", "");

                // Sound follows the same pattern: PlaySound becomes YES only while PlaySoundCount
                // is missing or empty.
                if (checkCount1.equalsIgnoreCase("")) {
                    Editor planetprefereditor = PlaySoundpreferescreen.edit();
                    planetprefereditor.putString("PlaySound", "YES");
                    planetprefereditor.commit();
                }
                // A launch from a notification skips the sound. Otherwise BackgroundSoundService
                // starts only when PlaySound reads YES in any case.
                if (TextUtils.isEmpty(fromNotification)) {
                    SharedPreferences pref = PlaySoundpreferescreen;
                    String s = "PlaySound";
                    String playsound = pref.getString(s, "");
                    if (playsound.equalsIgnoreCase("YES")) {
                        startService(new Intent(this, BackgroundSoundService.class));
                    }
                }
            }

            SharedPreferences FoodOrdersubpreferences = getSharedPreferences(
                    "LocationFoodOrder", Context.MODE_PRIVATE);
            Editor FoodOrsubprefeditor = FoodOrdersubpreferences.edit();
            // LocationFoodOrder is emptied on every online launch that reaches the splash, so no
            // per-location order data carries over.
            FoodOrsubprefeditor.clear();
            FoodOrsubprefeditor.commit();


            // For Checking Wheathr User Logged In Or Not when app restart
            SharedPreferences SignInUserpreferences = getSharedPreferences("Signindetails",
                    Context.MODE_PRIVATE);
            // There are three cases. Emptrue, and any unknown or empty value, clear the user
            // fields to null. Usertrue loads them from SigninUserdetails, with "" for missing
            // keys.
            String signin = SignInUserpreferences.getString("signinval", "");
            if (signin.equalsIgnoreCase("Emptrue") == true) {
                userId = null;
                firstName = null;
                lastName = null;
                userEmail = null;
            } else if (signin.equalsIgnoreCase("Usertrue") == true) {

                SharedPreferences SigninUserpreferences = getSharedPreferences(
                        "SigninUserdetails", Context.MODE_PRIVATE);
                userId = SigninUserpreferences.getString("UserId", "");
                firstName = SigninUserpreferences.getString("FirstName", "");
                lastName = SigninUserpreferences.getString("LastName", "");
                userEmail = SigninUserpreferences.getString("UserEmail", "");
            } else {
                userId = null;
                firstName = null;
                lastName = null;
                userEmail = null;
            }

            // themeAppId starts out equal to appId. parseAppDetails may later replace it with the
            // AppId from the page settings.
            themeAppId = appId;
            try {
                JSONObject localJSONObject2 = new JSONObject();
                localJSONObject2.put("AppId", themeAppId);
                // DeviceName is sent as the fixed value shown, whatever the platform is.
                localJSONObject2.put("DeviceName", "iPhone");
                ServiceRequest localServiceRequest2 = new ServiceRequest();
                // The reply, labelled getAppDetailsByAppId, goes to parseAppDetails, which
                // continues the chain.
                localServiceRequest2.send(responseListener, localJSONObject2,
                        "MobileAppservice.svc/json/getAppDetailsByAppId?APIKEY=YOUR_API_KEY",
                        "getAppDetailsByAppId");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // Offline branch. A custom TextView replaces the default dialog title so that its
            // size, color and padding come from resources.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            // getDimension returns pixels, and dividing by density gives dp, which setTextSize
            // then reads as sp. For example, an 18dp dimension on a density 2.0 screen gives 36 /
            // 2.0 = 18.
            int width = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size)/getResources().getDisplayMetrics().density);

            TextView title = new TextView(this);
            title.setText("Confirm...");
            title.setTextSize(width);
            title.setTextColor(getResources().getColor(R.color.alertdialog_title_color_white));
            title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // The padding comes from four dimension resources, truncated from float pixels to int.
            int left = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
            int top = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
            int right = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
            int bottom = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);

            title.setPadding(left, top, right, bottom);
            builder.setCustomTitle(title);


            builder.setMessage("Internet is not available");
            builder.setPositiveButton("Settings",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // The system settings screen is started and the process is then killed
                            // at once, so the app starts from the beginning when opened again.
                            startActivityForResult(new Intent(
                                            "android.settings.SETTINGS"),
                                    0);

                            int pid = android.os.Process.myPid();
                            android.os.Process.killProcess(pid);


                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                            // Cancel closes the dialog, sends the user to the home screen with a
                            // new-task intent, and then kills the process.
                            Intent i = new Intent(
                                    Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);

                            int pid = android.os.Process.myPid();
                            android.os.Process.killProcess(pid);
                        }
                    });

            // The dialog has to be shown before its message view and buttons exist. Before show(),
            // findViewById and getButton would return null.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            TextView messageText = (TextView) alertDialog
                    .findViewById(android.R.id.message);
            // BUTTON2 is the negative button (Cancel) and BUTTON1 the positive one (Settings).
            // Both get the same text size, taken from the buttons dimension.
            Button btn1 = alertDialog.getButton(DialogInterface.BUTTON2);

            Button btn2 = alertDialog.getButton(DialogInterface.BUTTON1);
            int width1 = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
            btn1.setTextSize(width1);
            btn2.setTextSize(width1);

            // The message size is derived the same way, from its own dimension resource.
            int msgWidth = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);
            messageText.setTextSize(msgWidth);

        }

    }

    /**
     * Registers this install with the notification service through InsertAppDevice. It sends the
     * app id, "Android" plus the app's versionName, the FCM token, the app_name string, the saved
     * advertising id and the user id. When isEmulator is true, nothing is sent.
     */
    public void registerAppDevice(String AppId, String DeviceRequestId,
                                  String UserId) {
        String s = "GoogleAdvertisingId";
        SharedPreferences gmail_prefs = getSharedPreferences(s,
                Context.MODE_PRIVATE);
        // This stays "" until the advertising-id task in onCreate has stored a value, so a call
        // before then sends "" in the ImeiNumber field.
        String SaveGoogleId = gmail_prefs.getString("GoogleAdvertisingId", "");

        String DeviceType = "Android";
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: versionName 2.4 gives the DeviceType "Android 2.4".
        DeviceType = DeviceType + " " + pinfo.versionName;
        boolean isemulator = isEmulator();

        if (isemulator == false) {
            try {
                // The fields are nested under AppNotificationDeviceInfo, and the advertising id
                // travels as ImeiNumber. As in registerDevice, the values are concatenated into
                // the JSON text without escaping.
                String InsertAppnotificationdevice = "{\"AppNotificationDeviceInfo\":"
                        + "{\"AppId\": \""
                        + AppId
                        + "\","
                        + "\"DeviceType\": \""
                        + DeviceType
                        + "\""
                        + ","
                        + "\"DeviceReqId\": \""
                        + DeviceRequestId
                        + "\","
                        + "\"EntityType\": \""
                        + getResources().getString(R.string.app_name)
                        + "\","
                        + "\"ImeiNumber\": \""
                        + SaveGoogleId
                        + "\","
                        + "\"UserId\":\""
                        + UserId
                        + "\"}" + "}";
                // A malformed result makes this constructor throw a JSONException. The outer catch
                // prints it, and no request is sent.
                JSONObject jsonobj = new JSONObject(
                        InsertAppnotificationdevice);

                JsonObjectRequest jsonobjactivity = new JsonObjectRequest(
                        Request.Method.POST,
                        "https://www.apphost.example/Services/AppNotificationService.svc/json/InsertAppDevice?APIKEY=YOUR_API_KEY",

                        jsonobj, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(
                            JSONObject response) {
                        JSONObject json_obj = response;
                        try {

                            JSONObject json_objitem = json_obj
                                    .getJSONObject("Already10Questions");
                            if (json_objitem.length() != 0) {
                                for (int i = 0; i < json_objitem
                                        .length(); i++) {
                                    JSONArray jsonarray1 = json_objitem
                                            .getJSONArray("ResponseErrors");
                                    for (int ii = 0; ii < jsonarray1
                                            .length(); ii++) {
                                        JSONObject json_objresponse = jsonarray1
                                                .getJSONObject(0);

                                    }

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
                // Same retry setup as in registerDevice: an initial timeout of 0 ms, with Volley's
                // default retry count and backoff.
                int socketTimeout = 0;
                DefaultRetryPolicy policy = new DefaultRetryPolicy(
                        socketTimeout,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonobjactivity.setRetryPolicy(policy);

                AppController.getInstance()
                        .addWithRetryPolicy(jsonobjactivity);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Entry point of the launch flow, and the order of its steps matters. The window feature is
     * requested before any content is set, and appId is read before any request is built. The FCM
     * listener is attached before the brought-to-front check, so a token can still be saved when
     * this instance finishes at once. Launches that are online and reachable wipe cached state and
     * ask for the publish status. Every other case shows a dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before content is set, which here happens later in
        // showSplashScreen or showUnpublishScreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The HUD stays up through the request chain. It is dismissed by openHome, by
        // showContactNumbers, by an empty or failed location list, or by the two no-internet
        // dialogs below.
        AppController.showProgressHud(this);

        // Overwrites the static default, so registerDevice and every request body use the resource
        // value from here on.
        appId = getResources().getString(R.string.app_id);
        // getStringExtra returns null when the intent has no FromNotification extra, and
        // showSplashScreen treats that as a normal launch.
        fromNotification = getIntent().getStringExtra("FromNotification");

        // Firebase registration token
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // getToken completes asynchronously. The token is saved under regId in CustomApp_firebase,
        // the same file and key that registerDevice reads, which is why the save comes before the
        // call.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed fetch only logs a warning. No token is saved and registerDevice is not
                // called from here.
                if (!task.isSuccessful()) {
                    Log.w("ECloudBiz", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                SharedPreferences FirebasePreferences = getApplicationContext().getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
                Editor firebasePrefsEditor = FirebasePreferences.edit();
                firebasePrefsEditor.putString("regId", token);
                firebasePrefsEditor.apply();

                // Called after apply() has updated the in-memory preferences, so registerDevice
                // reads the new token right away.
                registerDevice(ECloudBiz.this);
            }
        });

        // permitAll lifts StrictMode's check for network use on the main thread. Without it, the
        // blocking socket connect further down would fail with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // When the launcher only brings an existing task forward, this new instance closes at
        // once. The resets, requests and crash handler below then do not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        getApplicationContext();

        try {
            // Shipping zones are populated on every launch that gets past the brought-to-front
            // check. Any failure is printed and the launch continues.
            ShippingDataBase db = ShippingDataBase.getInstance(this);
            ShippingZoneDao dao = new ShippingZoneDao(db);
            dao.populate();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Push notification receiver
        BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // On registrationComplete it subscribes to the global topic and registers the device.
            // pushNotification is accepted and nothing further happens. A null action would throw
            // at the equals call.
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {

                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    registerDevice(ECloudBiz.this);
                } else if (intent.getAction().equals("pushNotification")) {
                }
            }
        };

        // AdvertisingIdClient blocks, so the lookup runs in doInBackground. The result is saved in
        // onPostExecute under GoogleAdvertisingId, where registerAppDevice reads it. If Play
        // Services is missing or an I/O error occurs, the id stays null and nothing is stored.
        AsyncTask<Void, Void, String> AddgetAdId = new AsyncTask<Void, Void, String>() {
            @Override
            @SuppressLint("WrongThread")
            public String doInBackground(Void... voidArr) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ECloudBiz.this);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                String advertisingId = null;
                if (adInfo != null) {
                    advertisingId = adInfo.getId();
                }
                return advertisingId;
            }

            @Override
            public void onPostExecute(String str) {
                // null means no id was obtained, so any id saved by an earlier launch stays.
                if (str != null) {
                    SharedPreferences LatLongpreferences = getApplicationContext()
                            .getSharedPreferences(
                                    "GoogleAdvertisingId",
                                    Context.MODE_PRIVATE);
                    Editor LatLongprefeditor = LatLongpreferences
                            .edit();
                    LatLongprefeditor.putString(
                            "GoogleAdvertisingId", str);
                    LatLongprefeditor.commit();
                }
            }
        };
        AddgetAdId.execute(new Void[0]);


        if (isNetworkAvailable() == true) {

            // isTablet holds the reachability result. It is true after a successful connect and
            // false on any IOException, a timeout included. On an emulator, where the probe is
            // skipped, it is always true.
            boolean isTablet = false;
            if (!isEmulator()) {
                // Check that the internet is actually reachable
                int timeoutMs = 1500;
                boolean bool = false;
                try {
                    // The socket is used only to test the connect. It is closed straight after
                    // success, and nothing is sent or read.
                    Socket sock = new Socket();
                    SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);

                    // connect blocks the calling thread, here the main thread, for up to
                    // timeoutMs, that is 1.5 seconds on an unresponsive network, before it throws.
                    sock.connect(sockaddr, timeoutMs);
                    sock.close();
                    bool = true;
                } catch (IOException e) {
                    bool = false;
                }
                isTablet = bool;
            } else {
                isTablet = true;
            }
            // A reachable launch starts clean. The preference files below are cleared so that no
            // contact, account requirement, order type or delivery/pickup choice from an earlier
            // session carries over.
            if (isTablet == true) {

                // Delete Previous Data Of Contact
                SharedPreferences Contactprefer = getSharedPreferences("Contact",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor prefwriteCo = Contactprefer.edit();
                prefwriteCo.clear();
                prefwriteCo.commit();
                SharedPreferences Vieworderprefer = getSharedPreferences("Requireuseraccount",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor prefwriteVi = Vieworderprefer
                        .edit();
                prefwriteVi.clear();
                prefwriteVi.commit();

                SharedPreferences Ordertypeprefer = getSharedPreferences("ORDERTYPE",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor prefwritety = Ordertypeprefer
                        .edit();
                prefwritety.clear();
                prefwritety.commit();

                SharedPreferences deliveryOrPickupcheckPrefer = getSharedPreferences("deliveryOrPickupcheck",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor deliveryOrPickupcheckprefer = deliveryOrPickupcheckPrefer
                        .edit();
                deliveryOrPickupcheckprefer.clear();
                deliveryOrPickupcheckprefer.commit();

                // Reset local databases
                CategoryDbHelper ds = new CategoryDbHelper(ECloudBiz.this);
                // onUpgrade is called directly, with old version 1 and new version 2, on each
                // helper's writable database. getWritableDatabase opens or creates each file
                // first, so onUpgrade always receives an open database.
                SQLiteDatabase db_favorite = ds.getWritableDatabase();

                ds.onUpgrade(db_favorite, 1, 2);
                MenuItemRepository dk = new MenuItemRepository(this);
                SQLiteDatabase db_favorite1 = dk.getWritableDatabase();

                dk.onUpgrade(db_favorite1, 1, 2);

                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                SQLiteDatabase writeableDb = databaseHelper.getWritableDatabase();

                databaseHelper.onUpgrade(writeableDb, 1, 2);


                LocationDbHelper Location = new LocationDbHelper(ECloudBiz.this);
                SQLiteDatabase db_favorite5 = Location.getWritableDatabase();

                Location.onUpgrade(db_favorite5, 1, 2);


                VariationDbHelper V = new VariationDbHelper(ECloudBiz.this);
                SQLiteDatabase db_Variation = V.getWritableDatabase();

                V.onUpgrade(db_Variation, 1, 2);


                AddressDbHelper Address = new AddressDbHelper(
                        ECloudBiz.this);
                db_favorite = Address.getWritableDatabase();

                Address.onUpgrade(db_favorite, 1, 2);

                // In-memory state is wiped as well: MenuDataStore, the static nestedLists, and the
                // order, customer and card fields of the AppSettings singleton. Static state
                // survives between activity instances in the same process, so it has to be cleared
                // here.
                new MenuDataStore().clearAll();
                FoodOrderingCategeryItemDetails.nestedLists.clear();
                AppSettings settings = AppSettings.instance();
                settings.deliveryAddress = null;
                settings.pickupTime = null;
                settings.selectedOffer = null;
                settings.orderNote = null;
                settings.cartTotal = null;
                settings.cartTax = null;
                settings.cartDiscount = null;
                settings.cartTotal = null;
                settings.selectedAddress = null;
                settings.quantity = 0;
                settings.customerName = null;
                settings.customerPhone = null;
                settings.customerEmail = null;
                settings.deliveryFee = null;
                settings.serviceFee = null;
                settings.promoCode = null;
                settings.tipAmount = null;
                settings.subtotal = null;
                settings.grandTotal = null;
                settings.paymentMethod = null;
                settings.orderStatus = null;
                settings.cardNumber = null;
                settings.cardExpiry = null;
                settings.cardHolder = null;
                settings.cardCvv = null;

                CategoryDbHelper2 ds2 = new CategoryDbHelper2(
                        ECloudBiz.this);
                SQLiteDatabase db_Categories = ds2.getWritableDatabase();

                ds2.onUpgrade(db_Categories, 1, 2);


                // FIRSTTIME is emptied too, so all of its keys read their default values again on
                // this run.
                SharedPreferences FirstTimeprefer = getSharedPreferences("FIRSTTIME",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor prefwrit = FirstTimeprefer.edit();
                prefwrit.clear();
                prefwrit.commit();

                // Starts the request chain. The reply, labelled CheckAppPublishStatus, goes to
                // handlePublishStatus, which chooses the splash screen or the unpublish screen.
                try {
                    JSONObject localJSONObject3 = new JSONObject();
                    localJSONObject3.put("AppId", appId);
                    ServiceRequest localServiceRequest3 = new ServiceRequest();
                    localServiceRequest3
                            .send(responseListener, localJSONObject3,
                                    "MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=YOUR_API_KEY",
                                    "CheckAppPublishStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Reachability failed. The HUD is dismissed before the dialog appears, and
                // setCancelable(false) below means back or an outside tap cannot close it, so one
                // of its two buttons must be chosen.
                AppController.dismissProgressHud();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                int width = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size)/getResources().getDisplayMetrics().density);

                TextView title = new TextView(this);
                title.setText("No Internet Access");
                title.setTextSize(width);
                title.setTextColor(getResources().getColor(R.color.alertdialog_title_color_white));
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                int left = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
                int top = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
                int right = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
                int bottom = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);

                title.setPadding(left, top, right, bottom);
                builder.setCustomTitle(title);

                builder.setMessage(
                        "App needs Internet access to connect. Please Check the Internet.")
                        .setCancelable(false)
                        .setPositiveButton("Settings",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int id) {

                                        // Settings opens the system settings screen and then kills
                                        // the process, so the app starts fresh when it is opened
                                        // again.
                                        final Intent i = new Intent(
                                                Settings.ACTION_SETTINGS);
                                        startActivity(i);

                                        int pid = android.os.Process.myPid();
                                        android.os.Process.killProcess(pid);

                                    }
                                })
                        .setNegativeButton("Ignore",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int id) {
                                        dialog.cancel();
                                        // Ignore goes to the home screen and kills the process, so
                                        // the app never continues without a working connection.
                                        Intent i = new Intent(
                                                Intent.ACTION_MAIN);
                                        i.addCategory(Intent.CATEGORY_HOME);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);

                                        int pid = android.os.Process.myPid();
                                        android.os.Process.killProcess(pid);
                                    }
                                });

                final AlertDialog alert = builder.create();
                alert.show();

                TextView messageText = (TextView) alert
                        .findViewById(android.R.id.message);
                Button btn1 = alert.getButton(DialogInterface.BUTTON2);

                Button btn2 = alert.getButton(DialogInterface.BUTTON1);

                int width1 = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
                btn1.setTextSize(width1);
                btn2.setTextSize(width1);

                int msgWidth = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);
                messageText.setTextSize(msgWidth);

            }

        } else {

            // No network at all. The dialog layout is the same, but Ignore here only calls
            // finishAffinity, which finishes the activities in this task without killing the
            // process.
            AppController.dismissProgressHud();
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            int width = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size)/getResources().getDisplayMetrics().density);

            TextView title = new TextView(this);
            title.setText("Internet Services Disabled");
            title.setTextSize(width);
            title.setTextColor(getResources().getColor(R.color.alertdialog_title_color_white));
            title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            int left = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
            int top = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
            int right = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
            int bottom = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);

            title.setPadding(left, top, right, bottom);
            builder.setCustomTitle(title);


            builder.setMessage("App needs access to Internet. Please turn on Internet.")
                    .setCancelable(false)
                    .setPositiveButton("Settings",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id) {

                                    final Intent i = new Intent(
                                            Settings.ACTION_SETTINGS);
                                    startActivity(i);
                                    int pid = android.os.Process.myPid();
                                    android.os.Process.killProcess(pid);

                                }
                            })
                    .setNegativeButton("Ignore",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id) {
                                    dialog.cancel();
                                    // finishAffinity finishes this activity and any below it in
                                    // the same task with the same affinity.
                                    finishAffinity();
                                }
                            });
            final AlertDialog alert = builder.create();
            alert.show();


            TextView messageText = (TextView) alert
                    .findViewById(android.R.id.message);
            Button btn1 = alert.getButton(DialogInterface.BUTTON2);

            Button btn2 = alert.getButton(DialogInterface.BUTTON1);

            int width1 = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
            btn1.setTextSize(width1);
            btn2.setTextSize(width1);

            int msgWidth = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);
            messageText.setTextSize(msgWidth);

        }

        // Installed last, so a crash earlier in onCreate, or a launch that returned at the
        // brought-to-front check, keeps the previous default handler. It replaces the process-wide
        // default handler for every thread. It hands the printed stack trace and exception class
        // name to ExceptionClass, then exits.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {

                e.printStackTrace();

                // STACK_TRACE carries the full printed trace, and EXCEPTION_NAME carries
                // Class.toString(), for example "class java.lang.NullPointerException".
                Intent intent = new Intent(ECloudBiz.this, ExceptionClass.class);
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                intent.putExtra("STACK_TRACE", sw.toString());
                intent.putExtra("EXCEPTION_NAME", e.getClass().toString());

                // The error screen is requested before System.exit(2) ends the process with status
                // 2.
                startActivity(intent);
                System.exit(2);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate.
        NotificationManager manager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening the app clears every notification posted by the app and stops a ringtone still
        // playing from AppStateUtils.ringtone.
        manager.cancelAll();

        Ringtone ringtone = AppStateUtils.ringtone;
        if (ringtone != null && ringtone.isPlaying()) {
            AppStateUtils.ringtone.stop();
        }
        // Any exception from these two calls is printed, so onResume still completes.
        try {
            new w6.e_2(14);
            w6.e_2.e();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain, called by parsePageDetails. It records the location mode, stores the
     * details of a single location and saves the theme values. It then splits the pages into home
     * and navigation lists, sorts them and saves them as JSON. After a one-second delay it opens
     * CustomApp_Home or MultipleLocations.
     */
    public void openHome() {

        getSharedPreferences("CustomApp_firebase", MODE_PRIVATE).getString("regId", "").equalsIgnoreCase("");

        SharedPreferences NoofLoctationSharedpreferences = getSharedPreferences(
                "NumberOfLocations", Context.MODE_PRIVATE);
        Editor planetprefereditor1 = NoofLoctationSharedpreferences
                .edit();
        // NumberOfLocations is cleared first. It ends up holding only the mode written below, or
        // nothing when the list has only its first entry.
        planetprefereditor1.clear();
        planetprefereditor1.commit();

        // Index 0 holds the "All Locations" entry. Size 2 means one real location at index 1, so
        // the mode is Single. Size 3 or more means several, so the mode is Multiple. Size 1 skips
        // both and leaves locationMode unchanged.
        if (locationsList.size() != 1) {
            if (locationsList.size() == 2) {
                locationId = locationsList.get(1).get(
                        "LocationId");

                // locationid in RestaurantName&Icon is written here and again below from the same
                // entry.
                SharedPreferences prefscom = getSharedPreferences(
                        "RestaurantName&Icon", Context.MODE_PRIVATE);
                Editor prefedit = prefscom.edit();
                prefedit.putString("locationid", locationId);
                prefedit.commit();


                HashMap<String, String> map;
                if (locationsList.get(1)
                        .get("ContactNumber1") != null) {
                    map = locationsList.get(1);
                } else {
                    map = locationsList.get(1);
                }
                // The phone number comes from ContactNumber1, or from ContactNumber2 when the
                // first key is absent. parseNearbyLocations always stores ContactNumber1, "" when
                // it is null, so in practice ContactNumber1 is used.
                String contactKey = "ContactNumber1";
                if (map.get(contactKey) == null) {
                    contactKey = "ContactNumber2";
                }
                String phoneNumber = map.get(contactKey);

                SharedPreferences prefs = getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("phoneno", phoneNumber);
                editor.commit();

                // Single mode is kept both in the field, for openHome's later checks, and in
                // NumberOfLocations for other screens reading that file.
                locationMode = "Single";
                Editor planetprefeditor = NoofLoctationSharedpreferences
                        .edit();
                planetprefeditor.putString(
                        "NumberOfLocation", "Single");
                planetprefeditor.commit();

                String restaurantName = locationsList.get(1).get(
                        "LocationName");

                // The AppSettings singleton receives the single location's LocationName as
                // restaurantName.
                AppSettings.instance().restaurantName = restaurantName;
                //saving share pref
                SharedPreferences.Editor settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
                // LOCATIONNAME is set to Home here and read back further down to build the
                // restaurant title.
                settingsPrefs.putInt("SEARCHCOUNT", 1);
                settingsPrefs.putString("LOCATIONNAME", "Home");
                settingsPrefs.commit();


                SharedPreferences RestaurantCurrencyprefer = getSharedPreferences("RestaurantCurrency",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor Currencypref = RestaurantCurrencyprefer
                        .edit();
                // The currency file is cleared and committed first, and the same editor then
                // writes the symbol. It is the Indian rupee sign when Country equals India in any
                // case, and $ for any other or missing country.
                Currencypref.clear();
                Currencypref.commit();

                AppSettings.instance();
                if (locationsList.get(1).get("Country") != null && locationsList.get(1).get("Country").equalsIgnoreCase("India")) {

                    Currencypref.putString("Currency", "\u20b9");
                } else {
                    Currencypref.putString("Currency", "$");
                }
                Currencypref.commit();

                // Restaurant first holds the location's AppName. The Single block after the theme
                // save replaces it with appName plus LOCATIONNAME.
                String RestaurantName = locationsList.get(1).get("AppName");
                String imgtxt = locationsList.get(1).get("AppIconURL");

                SharedPreferences prefs5 = getSharedPreferences(
                        "RestaurantName&Icon", Context.MODE_PRIVATE);
                Editor prefedit1 = prefs5.edit();
                // Example: City Austin, State TX and Zip 78701 give "Austin, TX 78701". Empty
                // parts leave their separators, so all three empty give ",  ".
                String states = (locationsList.get(1).get("City") + ", " + locationsList.get(1).get("State") + " " + locationsList.get(1).get("Zip"));
                prefedit1.putString("Restaurant", RestaurantName);
                prefedit1.putString("imgtxt", imgtxt);
                prefedit1.putString("Line1", locationsList.get(1).get("Line1"));
                prefedit1.putString("citysatarzip", states);
                prefedit1.putString("locationid", locationsList.get(1).get("LocationId"));
                prefedit1.commit();


            } else {
                locationMode = "Multiple";
                Editor planetprefeditor = NoofLoctationSharedpreferences
                        .edit();
                planetprefeditor.putString("NumberOfLocation", "Multiple");
                planetprefeditor.commit();

            }
        }


        // Save theme settings
        SharedPreferences MyPrefs1 = getSharedPreferences("MyTheme1",
                MODE_PRIVATE);
        // MyTheme1 receives the fields parsed by parseAppDetails. HeaderTextColor, LogoVisible and
        // TitleVisible are written as null, and putString with null removes those keys.
        Editor prefsEditor1 = MyPrefs1.edit();
        prefsEditor1.putString("AppId", themeAppId);
        prefsEditor1.putString("AppThemeName", themeName);
        prefsEditor1.putString("BgImage", bgImageUrl);
        prefsEditor1.putString("bgColor", backgroundColor);
        prefsEditor1.putString("ForeColor", bodyTextColor);
        prefsEditor1.putString("BottomButtonsColor", bottomButtonsColor);
        prefsEditor1.putString("HeaderTextColor", null);
        prefsEditor1.putString("ThemeStyle", themeStyle);
        prefsEditor1.putString("TagLine", tagLine);
        prefsEditor1.putString("CompanyName", companyName);
        prefsEditor1.putString("AppName", appName);
        prefsEditor1.putString("AppIcon", appIconUrl);
        prefsEditor1.putString("ButtonTextColor", buttonTextColor);
        prefsEditor1.putString("TabColor", buttonColor);
        prefsEditor1.putString("CompanyId", companyId);
        prefsEditor1.putString("LogoVisible", null);
        prefsEditor1.putString("TitleVisible", null);
        prefsEditor1.putString("Title", title);
        prefsEditor1.commit();
        AppSettings.instance();
        SharedPreferences Homesettings = getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);


        // Single mode overwrites Restaurant with appName plus the saved LOCATIONNAME. For example,
        // appName Cafe and Home give "Cafe - Home". locationMode must be set by this point,
        // because equalsIgnoreCase is called on it.
        if (locationMode.equalsIgnoreCase("Single") == true) {
            String loca = PreferenceManager.getDefaultSharedPreferences(this).getString("LOCATIONNAME", "");
            String RestaurantName = appName + " - " + loca;
            SharedPreferences restaurantpreferscreen = getSharedPreferences("RestaurantName&Icon",
                    Context.MODE_PRIVATE);
            Editor planetpreferedito = restaurantpreferscreen.edit();
            planetpreferedito.putString("Restaurant", RestaurantName);
            planetpreferedito.commit();
        }

        // Dollar and Dollar2 collect navigation pages with and without a PageOrder. Dollar1 and
        // Dollar3 collect home pages with and without a HomePagesOrder. A page can land in both
        // groups. The maps built by parsePageDetails always hold these keys with non-null strings.
        ArrayList<HashMap<String, String>> Dollar = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> Dollar1 = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> Dollar2 = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> Dollar3 = new ArrayList<HashMap<String, String>>();
        int i = 0;
        // Both flags are compared against true in any case. Any other value, including the "false"
        // default, excludes the page from that group.
        for (i = 0; i < pageDetailsList.size(); i++) {

            if (pageDetailsList.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                if (pageDetailsList.get(i).get("PageOrder")
                        .equalsIgnoreCase("")) {
                    Dollar2.add(pageDetailsList.get(i));
                } else {
                    Dollar.add(pageDetailsList.get(i));
                }
            }
            if (pageDetailsList.get(i).get("HomePage")
                    .equalsIgnoreCase("true")) {
                if (pageDetailsList.get(i).get("HomePagesOrder")
                        .equalsIgnoreCase("")) {
                    Dollar3.add(pageDetailsList.get(i));
                } else {
                    Dollar1.add(pageDetailsList.get(i));
                }
            }
        }
        // Sorts by number, so orders 2, 10, 9 become 2, 9, 10 rather than the text order 10, 2, 9.
        // Each PageOrder here must parse as an int. Otherwise Integer.valueOf throws
        // NumberFormatException, which reaches the catch in parsePageDetails before the lists are
        // saved or any screen opens.
        Collections.sort(Dollar, new Comparator<Object>() {
            @Override
            public int compare(Object obj, Object obj1) {
                HashMap<String, String> map = (HashMap<String, String>) obj;
                HashMap<String, String> map1 = (HashMap<String, String>) obj1;


                return Integer.valueOf(map.get("PageOrder").toString())
                        .compareTo(Integer.valueOf(map1.get("PageOrder").toString()));
            }
        });


        Collections.sort(Dollar1, new Comparator<Object>() {
            @Override
            public int compare(Object obj, Object obj1) {
                HashMap<String, String> map = (HashMap<String, String>) obj;
                HashMap<String, String> map1 = (HashMap<String, String>) obj1;

                return Integer.valueOf(map.get("HomePagesOrder").toString())
                        .compareTo(Integer.valueOf(map1.get("HomePagesOrder").toString()));
            }
        });

        ArrayList<HashMap<String, String>> homePageList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> navigationMArrayList = new ArrayList<HashMap<String, String>>();

        // Pages without an order come first, in server order, followed by the sorted ones. For
        // example, home orders "", 3 and 1 give the unordered page, then 1, then 3.
        homePageList.addAll(Dollar3);
        homePageList.addAll(Dollar1);

        navigationMArrayList.addAll(Dollar2);
        navigationMArrayList.addAll(Dollar);


        // Store array list into prefs
        SharedPreferences prefs12 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor12 = prefs12.edit();
        Gson gson = new Gson();

        // Both lists are stored as Gson JSON in the default preferences, under LISTICONS and
        // LISTICONSNAVIGATIONMENU.
        SharedPrefsStringSaver.putStringPairs(prefsEditor12, "LISTICONS", gson.toJson(homePageList),
                "LISTICONSNAVIGATIONMENU", gson.toJson(navigationMArrayList));


        SharedPreferences prefs121 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor121 = prefs121.edit();
        // LIST holds the whole locationsList as JSON, including the All Locations entry at index
        // 0.
        prefsEditor121.putString("LIST", new Gson().toJson(locationsList));
        prefsEditor121.commit();


        // Open the next screen after a short delay
        final Handler handler = new Handler();
        // After 1000 ms the HUD is dismissed and the next screen starts. The dismiss call right
        // after postDelayed runs at once, before this runnable.
        handler.postDelayed(new Runnable() {
            public void run() {

                AppController.dismissProgressHud();

                // Single mode goes straight to CustomApp_Home with the single location's id and
                // the user fields.
                if (locationMode.equalsIgnoreCase("Single") == true) {
                    Intent intent = new Intent(
                            getApplicationContext(),
                            CustomApp_Home.class);

                    // Logo, ContactEmail, the three page-content extras and the three social
                    // extras are sent as null String values.
                    intent.putExtra("CompanyName", companyName);
                    intent.putExtra("KEY_COMPANYID", companyId);
                    intent.putExtra("Title", title);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("ContactEmail", (String) null);
                    intent.putExtra("PROVIDER_PAGECONTENT", (String) null);
                    intent.putExtra("SURVEY_PAGECONTENT", (String) null);
                    intent.putExtra("ABOUT_PAGECONTENT", (String) null);
                    intent.putExtra("AppId", themeAppId);
                    intent.putExtra("Facebook", (String) null);
                    intent.putExtra("Twitter", (String) null);
                    intent.putExtra("LinkedIn", (String) null);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("LocationId", locationId);

                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("LastName", lastName);
                    intent.putExtra("UserEmail", userEmail);

                    startActivity(intent);

                } else if (locationMode.equalsIgnoreCase("Multiple") == true) {

                    SharedPreferences ThemeLocationIdPref = getSharedPreferences("ThemeLocationId",
                            Context.MODE_PRIVATE);
                    // A saved location id takes precedence. When none is saved, the field keeps
                    // its current value as the fallback, which is null if it was never set.
                    savedLocationId = ThemeLocationIdPref.getString("KEY_LOCATIONID", savedLocationId);
                    savedCurrency = ThemeLocationIdPref.getString("KEY_CURRENCY", savedCurrency);
                    AppSettings.instance();
                    if (savedLocationId != null) {
                        locationId = savedLocationId;

                        String appid = getResources().getString(R.string.app_id);
                        // Even with a saved location, the two listed app ids still open
                        // MultipleLocations. Any other app id goes to CustomApp_Home with the
                        // saved location.
                        if (appid.equalsIgnoreCase("YOUR_MULTI_LOCATION_APP_ID_1")
                                || appid.equalsIgnoreCase("YOUR_MULTI_LOCATION_APP_ID_2")) {
                            Intent localObject = new Intent(
                                    getApplicationContext(),
                                    MultipleLocations.class);
                            localObject.putExtra("CompanyName", companyName);
                            localObject.putExtra("KEY_COMPANYID", companyId);
                            localObject.putExtra("Title", title);
                            localObject.putExtra("Logo", (String) null);
                            localObject.putExtra("ContactEmail", (String) null);

                            localObject.putExtra("AppId", themeAppId);
                            localObject.putExtra("bgColor", backgroundColor);
                            localObject.putExtra("BgImageURL", bgImageUrl);
                            localObject.putExtra("ForeColour", bodyTextColor);
                            localObject.putExtra("BottomButtonsColor", bottomButtonsColor);
                            localObject.putExtra("HeaderTextColor", (String) null);

                            localObject.putExtra("Facebook", (String) null);
                            localObject.putExtra("Twitter", (String) null);
                            localObject.putExtra("LinkedIn", (String) null);
                            localObject.putExtra("ButtonTextColor", buttonTextColor);
                            localObject.putExtra("TabColor", buttonColor);
                            localObject.putExtra("AppName", appName);
                            localObject.putExtra("FontSize", (String) null);
                            localObject.putExtra("FontStyle", bodyFont);
                            localObject.putExtra("FontWeight", (String) null);
                            localObject.putExtra("ButtonFontSize", (String) null);
                            localObject.putExtra("ButtonFontStyle", buttonTextFont);
                            localObject.putExtra("ButtonFontWeight", (String) null);
                            localObject.putExtra("HeaderFontSize", (String) null);
                            localObject.putExtra("HeaderFontStyle", (String) null);
                            localObject.putExtra("HeaderFontWeight",
                                    (String) null);

                            localObject.putExtra("LocationId", locationId);

                            localObject.putExtra("ThemeStyle", themeStyle);
                            localObject.putExtra("TagLine", tagLine);
                            localObject.putExtra("AppIcon", appIconUrl);
                            localObject.putExtra("UserId", userId);
                            localObject.putExtra("FirstName", firstName);
                            localObject.putExtra("LastName", lastName);
                            localObject.putExtra("UserEmail", userEmail);

                            startActivity(localObject);

                        } else {

                            // CustomApp_Home receives the theme, font and user extras here, with
                            // LocationId taken from the saved location. Keys that are put twice
                            // keep the later value.
                            Intent intent = new Intent();
                            intent.setClass(ECloudBiz.this,
                                    CustomApp_Home.class);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("AppId", themeAppId);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("UserId", userId);

                            intent.putExtra("Line1", (String) null);
                            intent.putExtra(
                                    "ThemeStyle", themeStyle);
                            intent.putExtra(
                                    "TagLine", tagLine);
                            intent.putExtra("AppIcon",
                                    appIconUrl);
                            intent.putExtra(
                                    "UserId", userId);
                            intent.putExtra(
                                    "FirstName", firstName);

                            intent.putExtra(
                                    "UserEmail", userEmail);

                            intent.putExtra(
                                    "LastName", lastName);
                            intent.putExtra("Logo", (String) null);

                            intent.putExtra("PageName", (String) null);
                            intent.putExtra("AppName", appName);

                            intent.putExtra(
                                    "ButtonTextColor",
                                    buttonTextColor);
                            intent.putExtra(
                                    "TabColor",
                                    buttonColor);
                            intent.putExtra("AppId", themeAppId);

                            intent.putExtra("bgColor", backgroundColor);
                            intent.putExtra("ForeColour", bodyTextColor);
                            intent.putExtra(
                                    "BottomButtonsColor",
                                    bottomButtonsColor);
                            intent.putExtra(
                                    "HeaderTextColor",
                                    (String) null);

                            intent.putExtra(
                                    "FontSize",
                                    (String) null);
                            intent.putExtra(
                                    "FontStyle", bodyFont);
                            intent.putExtra(
                                    "FontWeight",
                                    (String) null);
                            intent.putExtra(
                                    "ButtonFontSize",
                                    (String) null);
                            intent.putExtra(
                                    "ButtonFontStyle",
                                    buttonTextFont);
                            intent.putExtra(
                                    "ButtonFontWeight",
                                    (String) null);
                            intent.putExtra(
                                    "HeaderFontSize",
                                    (String) null);
                            intent.putExtra(
                                    "HeaderFontStyle",
                                    (String) null);
                            intent.putExtra(
                                    "HeaderFontWeight",
                                    (String) null);

                            intent.putExtra(
                                    "LocationId", locationId);

                            intent.putExtra(
                                    "ThemeStyle",
                                    themeStyle);
                            intent.putExtra("TagLine",
                                    tagLine);
                            intent.putExtra(
                                    "AppIcon",
                                    appIconUrl);
                            intent.putExtra("Title", title);

                            startActivity(intent);

                        }

                    } else {

                        // With no saved location, the user picks one on MultipleLocations, which
                        // receives the full set of theme and user extras.
                        Intent localObject = new Intent(
                                getApplicationContext(),
                                MultipleLocations.class);
                        localObject.putExtra("CompanyName", companyName);
                        localObject.putExtra("KEY_COMPANYID", companyId);
                        localObject.putExtra("Title", title);
                        localObject.putExtra("Logo", (String) null);

                        localObject.putExtra("ContactEmail", (String) null);

                        localObject.putExtra("AppId", themeAppId);
                        localObject.putExtra("bgColor", backgroundColor);
                        localObject.putExtra("BgImageURL", bgImageUrl);
                        localObject.putExtra("ForeColour", bodyTextColor);
                        localObject.putExtra("BottomButtonsColor", bottomButtonsColor);
                        localObject.putExtra("HeaderTextColor", (String) null);

                        localObject.putExtra("Facebook", (String) null);
                        localObject.putExtra("Twitter", (String) null);
                        localObject.putExtra("LinkedIn", (String) null);
                        localObject.putExtra("ButtonTextColor", buttonTextColor);
                        localObject.putExtra("TabColor", buttonColor);
                        localObject.putExtra("AppName", appName);
                        localObject.putExtra("FontSize", (String) null);
                        localObject.putExtra("FontStyle", bodyFont);
                        localObject.putExtra("FontWeight", (String) null);
                        localObject.putExtra("ButtonFontSize", (String) null);
                        localObject.putExtra("ButtonFontStyle", buttonTextFont);
                        localObject.putExtra("ButtonFontWeight", (String) null);
                        localObject.putExtra("HeaderFontSize", (String) null);
                        localObject.putExtra("HeaderFontStyle", (String) null);
                        localObject.putExtra("HeaderFontWeight",
                                (String) null);

                        localObject.putExtra("LocationId", locationId);

                        localObject.putExtra("ThemeStyle", themeStyle);
                        localObject.putExtra("TagLine", tagLine);
                        localObject.putExtra("AppIcon", appIconUrl);
                        localObject.putExtra("UserId", userId);
                        localObject.putExtra("FirstName", firstName);
                        localObject.putExtra("LastName", lastName);
                        localObject.putExtra("UserEmail", userEmail);


                        startActivity(localObject);
                    }
                }


            }
        }, 1000);
        AppController.dismissProgressHud();
    }

    /**
     * Requests the page list for one location, using themeAppId as AppId. The reply goes to
     * parsePageDetails. parseNearbyLocations calls it with selectedLocationId.
     */
    public void fetchAppPageDetails(String locationId) {
        try {

            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("AppId", themeAppId);
            localJSONObject1.put("LocationId", locationId);
            ServiceRequest localServiceRequest1 = new ServiceRequest();
            localServiceRequest1
                    .send(responseListener, localJSONObject1,
                            "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY",
                            "AppPageDetailsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds pageDetailsList from appPageDetails, giving each field a default ("" in general,
     * "false" for the two flags), and then calls openHome. Any exception, including one thrown
     * inside openHome, is printed here, and the launch stops at that point.
     */
    public void parsePageDetails(JSONObject paramJSONObject) {
        try {
            pageDetailsList = new ArrayList<HashMap<String, String>>();
            // getJSONArray throws when appPageDetails is missing. The catch prints it, and
            // openHome is not reached.
            JSONArray jsonArray = paramJSONObject.getJSONArray("appPageDetails");
            String pageorder = "";
            String pagelandingpage = "";
            String homePagesorder = "";
            String homePagelandingpage = "";
            // An empty array still reaches openHome, with an empty page list.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_object = jsonArray.getJSONObject(i);
                    itemMap = new HashMap<String, String>();
                    String pageName = "";
                    if (!json_object.isNull("PageName")
                            && !TextUtils.isEmpty(json_object.getString("PageName"))) {
                        pageName = json_object.getString("PageName");
                    }

                    // Home order carries forward. A page without a HomePagesOrder key takes the
                    // previous page's stored value, while a key that is null or empty stores ""
                    // and stops the carry. Example: A has 3, B lacks the key and C has null, so
                    // they store 3, 3 and "", and a fourth page without the key also gets "".
                    if (json_object.has("HomePagesOrder")){
                        if (!json_object.isNull("HomePagesOrder")
                                && !TextUtils.isEmpty(json_object.getString("HomePagesOrder"))) {
                            homePagesorder = json_object.getString("HomePagesOrder");
                            homePagelandingpage = homePagesorder;
                        }
                    }
                    else{
                        homePagelandingpage = homePagesorder;
                    }
                    // Page order behaves differently. A missing PageOrder key keeps
                    // pagelandingpage from the previous page, and a null or empty value resets it
                    // to "". Example: A has 2, B lacks the key and C has null, so they store 2, 2
                    // and "".
                    if (json_object.has("PageOrder")){
                        if (!json_object.isNull("PageOrder")
                                && !TextUtils.isEmpty(json_object.getString("PageOrder"))) {
                            pageorder = json_object.getString("PageOrder");
                            pagelandingpage = pageorder;
                        }
                         else{
                            pagelandingpage = "";
                        }
                    }
                    // HomePage and NavigationMenu default to "false". openHome groups a page only
                    // when the value equals true in any case.
                    String landingpage = "false";
                    if (!json_object.isNull("HomePage")
                            && !TextUtils.isEmpty(json_object.getString("HomePage"))) {
                        landingpage = json_object.getString("HomePage");
                    }
                    String navigationMenu = "false";
                    if (!json_object.isNull("NavigationMenu")
                            && !TextUtils.isEmpty(json_object.getString("NavigationMenu"))) {
                        navigationMenu = json_object.getString("NavigationMenu");
                    }


                    String PageIcon = "";
                    if (!json_object.isNull("PageIconUrl")
                            && !TextUtils.isEmpty(json_object.getString("PageIconUrl"))) {
                        PageIcon = json_object.getString("PageIconUrl");
                    }
                    String PageType = "";
                    if (!json_object.isNull("PageType")
                            && !TextUtils.isEmpty(json_object.getString("PageType"))) {
                        PageType = json_object.getString("PageType");
                    }
                    String PageId = "";
                    if (!json_object.isNull("PageId")
                            && !TextUtils.isEmpty(json_object.getString("PageId"))) {
                        PageId = json_object.getString("PageId");
                    }
                    String PageContent = "";
                    if (!json_object.isNull("PageContent")
                            && !TextUtils.isEmpty(json_object.getString("PageContent"))) {
                        PageContent = json_object.getString("PageContent");
                    }
                    String type = "";
                    if (!json_object.isNull("Type")
                            && !TextUtils.isEmpty(json_object.getString("Type"))) {
                        type = json_object.getString("Type");
                    }

                    // Keys are renamed on the way in: PageIconUrl is stored as PageIcon, HomePage
                    // holds the landing flag, and the two order keys hold the carried values
                    // computed above.
                    itemMap.put("PageName", pageName);
                    itemMap.put("PageIcon", PageIcon);
                    itemMap.put("PageType", PageType);
                    itemMap.put("PageId", PageId);
                    itemMap.put("PageContent", PageContent);
                    itemMap.put("Type", type);
                    itemMap.put("HomePage", landingpage);
                    itemMap.put("NavigationMenu", navigationMenu);
                    itemMap.put("PageOrder", pagelandingpage);
                    itemMap.put("HomePagesOrder", homePagelandingpage);
                    pageDetailsList.add(itemMap);
                    // The file name depends on companyId, which parseAppDetails sets earlier in
                    // the chain. secondtime is written as 1 once per page, with the same result
                    // each time.
                    SharedPreferences preferredSharedPreferences = getSharedPreferences(
                            companyId + "Sharedcount", Context.MODE_PRIVATE);
                    Editor editor = preferredSharedPreferences
                            .edit();
                    editor.putInt("secondtime", 1);
                    editor.commit();

                    // The next page without a home order inherits this page's value
                    homePagesorder = homePagelandingpage;
                    homePagelandingpage = "";
                }
            }
            openHome();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads each entry of appDetailsList into the publish flags and splash URLs, turning null into
     * "", so the last entry decides. Only when both flags equal true in any case does
     * showSplashScreen run. An empty flag, any other value, flags never set because the list was
     * empty, or a JSONException all lead to showUnpublishScreen.
     */
    public void handlePublishStatus(JSONObject paramJSONObject) {
        try {

            JSONArray jsonarray = paramJSONObject
                    .getJSONArray("appDetailsList");
            // Each entry overwrites the same five fields, so with several entries only the last
            // one counts.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json_obj = jsonarray.getJSONObject(i);

                if (json_obj.isNull("PublishGooglePlay")) {
                    publishGooglePlay = "";

                } else {
                    publishGooglePlay = json_obj.getString("PublishGooglePlay");

                }

                if (json_obj.isNull("IsPublished")) {
                    isPublished = "";

                } else {
                    isPublished = json_obj.getString("IsPublished");
                }

                if (json_obj.isNull("SplashImageURL")) {
                    splashImageUrl = "";

                } else {

                    splashImageUrl = json_obj.getString("SplashImageURL");

                }
                if (json_obj.isNull("SevenTabSplashImageURL")) {
                    sevenInchSplashUrl = "";
                } else {
                    sevenInchSplashUrl = json_obj.getString("SevenTabSplashImageURL");
                }

                if (json_obj.isNull("TenTabSplashImageURL")) {
                    tenInchSplashUrl = "";

                } else {
                    tenInchSplashUrl = json_obj.getString("TenTabSplashImageURL");

                }
            }

            // The null check covers a first run where the list was empty and neither field was
            // ever assigned.
            if (publishGooglePlay != null && isPublished != null) {
                if (publishGooglePlay.equalsIgnoreCase("") || isPublished.equalsIgnoreCase("")) {
                    showUnpublishScreen();
                } else if (publishGooglePlay
                        .equalsIgnoreCase("true")== true && isPublished
                        .equalsIgnoreCase("true"
                        )  == true)  {
                    showSplashScreen();
                } else {
                    showUnpublishScreen();
                }
            } else {
                showUnpublishScreen();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showUnpublishScreen();
        }

    }


    /**
     * Formats US numbers (+1, 12 characters), Indian numbers (+91, 13 characters) and bare
     * 10-character numbers. Any other length comes back unchanged, and "" returns "". Examples:
     * +15551234567 becomes "+1 (555) 123-4567", +919876543210 becomes "+91 (987) 654-3210", and
     * 5551234567 becomes "(555) 123-4567". The input must not be null.
     */
    public final String formatPhoneNumber(String phoneNumber) {
        String formattedNumber;
        if (!phoneNumber.equalsIgnoreCase("")) {
            // +1 is tested first. A +91 number does not start with +1, so it reaches the second
            // branch.
            if (phoneNumber.startsWith("+1")) {
                if (phoneNumber.length() == 12) {
                    formattedNumber = String.format("%s (%s) %s-%s",
                            phoneNumber.substring(0, 2),
                            phoneNumber.substring(2, 5),
                            phoneNumber.substring(5, 8),
                            phoneNumber.substring(8, 12));
                } else {
                    formattedNumber = phoneNumber;
                }
                return formattedNumber;
            } else if (phoneNumber.startsWith("+91")) {
                if (phoneNumber.length() == 13) {
                    formattedNumber = String.format("%s (%s) %s-%s",
                            phoneNumber.substring(0, 3),
                            phoneNumber.substring(3, 6),
                            phoneNumber.substring(6, 9),
                            phoneNumber.substring(9, 13));
                } else {
                    formattedNumber = phoneNumber;
                }
                return formattedNumber;
            } else {
                // Without a known prefix, exactly 10 characters are split 3-3-4. The characters
                // are not checked to be digits.
                if (phoneNumber.length() == 10) {
                    formattedNumber = String.format("(%s) %s-%s",
                            phoneNumber.substring(0, 3),
                            phoneNumber.substring(3, 6),
                            phoneNumber.substring(6, 10));
                } else {
                    formattedNumber = phoneNumber;
                }
                return formattedNumber;
            }
        }
        return "";
    }

    /**
     * Asks for the app's locations in the given category, sent as CompanyCategory with fixed
     * Latitude and Longitude of 0.00 and PlatformType 3. The reply goes to parseNearbyLocations.
     */
    public void fetchNearbyLocations(String companyCategory) {
        try {
            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("AppId", appId);
            localJSONObject1.put("CompanyCategory", companyCategory);
            localJSONObject1.put("Latitude", "0.00");
            localJSONObject1.put("Longitude", "0.00");
            localJSONObject1.put("PlatformType", "3");
            ServiceRequest localServiceRequest1 = new ServiceRequest();
            localServiceRequest1
                    .send(responseListener, localJSONObject1,
                            "MobileAppservice.svc/json/GetNewNearByAppLocationsByAppId?APIKEY=YOUR_API_KEY",
                            "GetNewNearByAppLocationsByAppId");


        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Resets menu and page styles for two named themes. It then rebuilds locationsList with the
     * All Locations entry first, followed by one map per location with "" for each missing or null
     * field. Finally it requests page details for the chosen location. themeStyle must be non-null
     * here, and parseAppDetails sets it for each appDetailsList entry.
     */
    public void parseNearbyLocations(JSONObject paramJSONObject) {
        SharedPreferences.Editor editor;
        // Swagruha and Manorama both reset MenuColorssettings1 to Length 0 and rewrite PageStyles
        // with fixed defaults. They differ only in the button, highlight, text and title-bar
        // colors. Any other theme leaves both files alone.
        if (themeStyle.equalsIgnoreCase("Swagruha")) {
            SharedPreferences sharedPreferences = getSharedPreferences("MenuColorssettings1",
                    Context.MODE_PRIVATE);
            editor = sharedPreferences
                    .edit();
            editor.clear();
            editor.commit();
            // clear() and commit() come first, so afterwards Length 0 is the only key in
            // MenuColorssettings1.
            editor.putInt("Length", 0);
            editor.commit();
            editor = getSharedPreferences("PageStyles",
                    Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
            editor.putString("PageStylesBackgroundColor", "#FFFFFF");
            editor.putString("PageStylesBackgroundImageUrl", "");
            editor.putString("PageStylesBodyFont", "Arial");
            editor.putString("PageStylesBodyTextColor", "#000000");
            editor.putString("PageStylesButtonColor", "#c00000");
            editor.putString("PageStylesButtonHighlightColor", "#CC0000");
            editor.putString("PageStylesButtonOpacity", "1.00");
            editor.putString("PageStylesButtonShadowColor", "NoShadow");
            editor.putString("PageStylesButtonTextColor", "#FFFFFF");
            editor.putString("PageStylesButtonTextFont", "Times New Roman");
            editor.putString("PageStylesButtonType", "Glossy");
            editor.putString("PageStylesShowTitle", "true");
            editor.putString("PageStylesTextColor", "#FFFFFF");
            editor.putString("PageStylesTitleBarColor", "#c00000");
            editor.putString("PageStylesTitleBarFont", "Times New Roman");
            SharedPrefsStringSaver.putStringPairs(editor, "PageStylesCommonSettings", "true",
                    "PageStylesPageName", "Common");
        } else if (themeStyle.equalsIgnoreCase("Manorama")) {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
            editor.putInt("Length", 0);
            editor.commit();
            editor = getSharedPreferences("PageStyles",
                    Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
            editor.putString("PageStylesBackgroundColor", "#FFFFFF");
            editor.putString("PageStylesBackgroundImageUrl", "");
            editor.putString("PageStylesBodyFont", "Arial");
            editor.putString("PageStylesBodyTextColor", "#000000");
            editor.putString("PageStylesButtonColor", "#B9932B");
            editor.putString("PageStylesButtonHighlightColor", "#CC9900");
            editor.putString("PageStylesButtonOpacity", "1.00");
            editor.putString("PageStylesButtonShadowColor", "NoShadow");
            editor.putString("PageStylesButtonTextColor", "#000000");
            editor.putString("PageStylesButtonTextFont", "Times New Roman");
            editor.putString("PageStylesButtonType", "Glossy");
            editor.putString("PageStylesShowTitle", "true");
            editor.putString("PageStylesTextColor", "#000000");
            editor.putString("PageStylesTitleBarColor", "#B9932B");
            editor.putString("PageStylesTitleBarFont", "Times New Roman");
            SharedPrefsStringSaver.putStringPairs(editor, "PageStylesCommonSettings", "true",
                    "PageStylesPageName", "Common");
        }
        try {
            // A new list is made on each reply, so locations from an earlier reply never remain.
            locationsList = new ArrayList<HashMap<String, String>>();

            // Index 0 always holds this All Locations entry with LocationId "0", and openHome
            // counts on that.
            itemMap = new HashMap<String, String>();
            itemMap.put("LocationName", "All Locations");
            itemMap.put("LocationId", "0");
            locationsList.add(itemMap);
            JSONArray localJSONArray = paramJSONObject
                    .getJSONArray("GetNearByAppLocationsList");
            // An empty list ends the chain here. The HUD is dismissed and no page request is sent,
            // so openHome does not run and the splash stays on screen.
            if (localJSONArray.length() == 0) {

                AppController.dismissProgressHud();
            } else {

                for (int i = 0; i < localJSONArray.length(); i++) {

                    JSONObject eachJSONArray = localJSONArray
                            .getJSONObject(i);
                    HashMap<String, String> eachHash = new HashMap<String, String>();
                    String Miles1 = "";
                    // ##.## keeps at most two decimals and drops trailing zeros. For example,
                    // 3.14159 becomes 3.14, 12.50 becomes 12.5 and 7.0 becomes 7.
                    DecimalFormat df = new DecimalFormat("##.##");

                    double Miles = 0;
                    // A non-numeric Miles string makes parseDouble throw NumberFormatException.
                    // The JSONException catch here does not take it, so it is printed by the catch
                    // in responseListener and the chain stops.
                    if (!eachJSONArray.isNull("Miles")) {
                        Miles1 = eachJSONArray.getString("Miles");
                        Miles = Double.parseDouble(Miles1);
                    }

                    // isNull is also true for an absent key, so each field falls back to ""
                    // whether the key is missing or JSON null. Readers such as openHome therefore
                    // get strings, not null, for every key set here.
                    if (eachJSONArray.isNull("City")) {
                        eachHash.put("City", "");
                    } else {
                        eachHash.put("City", eachJSONArray.getString("City"));
                    }
                    if (eachJSONArray.isNull("State")) {
                        eachHash.put("State", "");
                    } else {
                        eachHash.put("State",
                                eachJSONArray.getString("State"));
                    }
                    if (eachJSONArray.isNull("Line1")) {
                        eachHash.put("Line1", "");
                    } else {
                        eachHash.put("Line1", eachJSONArray.getString("Line1"));
                    }
                    if (eachJSONArray.isNull("Line2")) {
                        eachHash.put("Line2", "");
                    } else {
                        eachHash.put("Line2", eachJSONArray.getString("Line2"));
                    }
                    if (eachJSONArray.isNull("Zip")) {
                        eachHash.put("Zip", "");
                    } else {
                        eachHash.put("Zip", eachJSONArray.getString("Zip"));
                    }
                    if (eachJSONArray.isNull("Latitude")) {
                        eachHash.put("Latitude", "");
                    } else {
                        eachHash.put("Latitude",
                                eachJSONArray.getString("Latitude"));
                    }
                    if (eachJSONArray.isNull("Longitude")) {
                        eachHash.put("Longitude", "");
                    } else {
                        eachHash.put("Longitude",
                                eachJSONArray.getString("Longitude"));
                    }
                    if (eachJSONArray.isNull("AppIconURL")) {
                        eachHash.put("AppIconURL", "");
                    } else {
                        eachHash.put("AppIconURL",
                                eachJSONArray.getString("AppIconURL"));
                    }
                    if (eachJSONArray.isNull("AppName")) {
                        eachHash.put("AppName", "");
                    } else {
                        eachHash.put("AppName",
                                eachJSONArray.getString("AppName"));
                    }
                    if (eachJSONArray.isNull("CompanyId")) {
                        eachHash.put("CompanyId", "");
                    } else {
                        eachHash.put("CompanyId",
                                eachJSONArray.getString("CompanyId"));
                    }
                    if (eachJSONArray.isNull("CompanyId")) {
                        eachHash.put("CompanyId", "");
                    } else {
                        eachHash.put("CompanyId",
                                eachJSONArray.getString("CompanyId"));
                    }
                    if (eachJSONArray.isNull("AppId")) {
                        eachHash.put("AppId", "");
                    } else {
                        eachHash.put("AppId",
                                eachJSONArray.getString("AppId"));
                    }
                    if (eachJSONArray.isNull("LocationName")) {
                        eachHash.put("LocationName", "");
                    } else {
                        eachHash.put("LocationName",
                                eachJSONArray.getString("LocationName"));
                    }
                    if (eachJSONArray.isNull("CheckCoupons")) {
                        eachHash.put("CheckCoupons", "");
                    } else {
                        eachHash.put("CheckCoupons",
                                eachJSONArray.getString("CheckCoupons"));
                    }
                    if (eachJSONArray.isNull("CheckDelivery")) {
                        eachHash.put("CheckDelivery", "");
                    } else {
                        eachHash.put("CheckDelivery",
                                eachJSONArray.getString("CheckDelivery"));
                    }
                    if (eachJSONArray.isNull("CheckPickUp")) {
                        eachHash.put("CheckPickUp", "");
                    } else {
                        eachHash.put("CheckPickUp",
                                eachJSONArray.getString("CheckPickUp"));
                    }
                    if (eachJSONArray.isNull("CheckTables")) {
                        eachHash.put("CheckTables", "");
                    } else {
                        eachHash.put("CheckTables",
                                eachJSONArray.getString("CheckTables"));
                    }
                    if (eachJSONArray.isNull("AppStatus")) {
                        eachHash.put("AppStatus", "");
                    } else {
                        eachHash.put("AppStatus",
                                eachJSONArray.getString("AppStatus"));
                    }

                    if (eachJSONArray.isNull("ContactNumber1")) {
                        eachHash.put("ContactNumber1", "");
                    } else {
                        eachHash.put("ContactNumber1", eachJSONArray.getString("ContactNumber1"));
                    }

                    if (eachJSONArray.isNull("LocationId")) {
                        eachHash.put("LocationId", "");
                    } else {
                        eachHash.put("LocationId",
                                eachJSONArray.getString("LocationId"));
                    }

                    if (eachJSONArray.isNull("AppDescriptiopn")) {
                        eachHash.put("AppDescriptiopn", "");
                    } else {
                        eachHash.put("AppDescriptiopn",
                                eachJSONArray.getString("AppDescriptiopn"));
                    }

                    if (eachJSONArray.isNull("AppCuisineTypes")) {
                        eachHash.put("AppCuisineTypes", "");
                    } else {
                        eachHash.put("AppCuisineTypes",
                                eachJSONArray.getString("AppCuisineTypes"));
                    }


                    if (eachJSONArray.isNull("DeliveryWithinMiles")) {
                        eachHash.put("DeliveryWithinMiles", "");
                    } else {
                        eachHash.put("DeliveryWithinMiles",
                                eachJSONArray.getString("DeliveryWithinMiles"));
                    }

                    if (eachJSONArray.isNull("DeliveryMinimun")) {
                        eachHash.put("DeliveryMinimun", "");
                    } else {
                        eachHash.put("DeliveryMinimun",
                                eachJSONArray.getString("DeliveryMinimun"));
                    }

                    // Miles is stored in its formatted form, using the value parsed above rather
                    // than the raw string.
                    if (eachJSONArray.isNull("Miles")) {
                        eachHash.put("Miles", "");
                    } else {

                        String latestmiles = df.format(Miles);

                        eachHash.put("Miles", latestmiles);
                    }

                    if (eachJSONArray.isNull("TimeStatus")) {
                        eachHash.put("TimeStatus", "");
                    } else {
                        eachHash.put("TimeStatus",
                                eachJSONArray.getString("TimeStatus"));
                    }
                    if (eachJSONArray.isNull("Country")) {
                        eachHash.put("Country", "");
                    } else {
                        eachHash.put("Country",
                                eachJSONArray.getString("Country"));
                    }
                    if (eachJSONArray.isNull("AppEndTime")) {
                        eachHash.put("AppEndTime", "");
                    } else {
                        eachHash.put("AppEndTime",
                                eachJSONArray.getString("AppEndTime"));
                    }
                    if (eachJSONArray.isNull("AppStartTime")) {
                        eachHash.put("AppStartTime", "");
                    } else {
                        eachHash.put("AppStartTime",
                                eachJSONArray.getString("AppStartTime"));
                    }
                    if (eachJSONArray.isNull("ContactNumber2")) {
                        eachHash.put("ContactNumber2", "");
                    } else {
                        eachHash.put("ContactNumber2",
                                eachJSONArray.getString("ContactNumber2"));
                    }
                    if (eachJSONArray.isNull("CustomOrderTypes")) {
                        eachHash.put("CustomOrderTypes", "");
                    } else {
                        eachHash.put("CustomOrderTypes",
                                eachJSONArray.getString("CustomOrderTypes"));
                    }


                    locationsList.add(eachHash);
                    // When exactly one location comes back, its point details are also requested
                    // and it becomes the selected location. With several, the saved KEY_LOCATIONID
                    // is used, or the fixed all-zero id when none was saved. Either way the same
                    // choice is repeated for each element.
                    if (localJSONArray.length() == 1) {
                        fetchRestaurantPoints(eachJSONArray.getString("LocationId"));
                        selectedLocationId = eachJSONArray.getString("LocationId");
                    } else {

                        SharedPreferences ThemeLocationIdPref = getSharedPreferences("ThemeLocationId",
                                Context.MODE_PRIVATE);
                        savedLocationId = ThemeLocationIdPref.getString("KEY_LOCATIONID", savedLocationId);
                        savedCurrency = ThemeLocationIdPref.getString("KEY_CURRENCY", savedCurrency);
                        if (savedLocationId != null) {
                            selectedLocationId = savedLocationId;

                        } else {
                            selectedLocationId = "00000000-0000-0000-0000-000000000000";
                        }
                    }
                }
                // Sent once after the loop, so the page details load for the selected location and
                // their reply continues to openHome.
                fetchAppPageDetails(selectedLocationId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
        }
    }


    /**
     * Fills the unpublish screen with phone numbers from AppLocationsList and dismisses the HUD.
     * It relies on the two views bound in showUnpublishScreen.
     */
    public void showContactNumbers(JSONObject paramJSONObject) {

        try {
            JSONArray array = paramJSONObject.getJSONArray("AppLocationsList");

            if (array.length() != 0) {
                String h = null;
                String IsSubLoc = "";
                // Builds "Name: number" parts joined by a comma and a newline. A location without
                // ContactNumber1 resets both the gathered text and the first number to "".
                // Example: Main with 5551234567 and Annex with 5559876543 give "Main: (555)
                // 123-4567, \nAnnex: (555) 987-6543".
                for (int i4 = 0; i4 < array.length(); i4++) {
                    JSONObject obj = array.getJSONObject(i4);
                    if (obj.isNull("ContactNumber1") != true && TextUtils.isEmpty(obj.getString("ContactNumber1")) == false) {
                        if (i4 == 0) {
                            h = obj.getString("LocationName")
                                    + ": "
                                    + formatPhoneNumber(obj
                                    .getString("ContactNumber1"));
                            IsSubLoc = obj.getString("ContactNumber1");
                        } else {
                            h = h
                                    + ", \n"
                                    + obj.getString("LocationName")
                                    + ": "
                                    + formatPhoneNumber(obj
                                    .getString("ContactNumber1"));
                        }
                    } else {
                        h = "";
                        IsSubLoc = "";
                    }
                }
                if (array.length() == 1) {
                    // A single location gets a "Please Call:" line, while several
                    // get the combined list with the call-us label shown.
                    callUsText.setVisibility(View.GONE);
                    // IsSubLoc holds the raw number, so it is formatted here. An empty or null
                    // text leaves the layout's own text in place.
                    if (h != null && !h.equalsIgnoreCase("")) {
                        contactNumberText.setText("Please Call: " + formatPhoneNumber(IsSubLoc));
                    }
                } else {
                    callUsText.setVisibility(View.VISIBLE);
                    if (h != null && !h.equalsIgnoreCase("")) {
                        contactNumberText.setText(h);
                    }
                }
            }
            // Reached for an empty list too, so the HUD goes away even when there are no locations
            // to show.
            AppController.dismissProgressHud();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Remembers the location in pointsLocationId and requests its point details. The reply goes to
     * parseRestaurantPoints. It is called only when exactly one location exists.
     */
    public void fetchRestaurantPoints(String Locatioid) {
        pointsLocationId = Locatioid;
        try {

            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("LocationId", pointsLocationId);
            ServiceRequest localServiceRequest1 = new ServiceRequest();
            localServiceRequest1
                    .send(responseListener, localJSONObject1,
                            "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY",
                            "GetRestaurantPointDetails");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Clears POINTSORMUNCHIES and writes POINTS as YES only when the first RestaurantPointList
     * entry has a PointStatus whose text is true in any case, a JSON boolean true included. Every
     * other case writes NO. A missing array throws JSONException after the clear, which leaves the
     * file empty.
     */
    public void parseRestaurantPoints(JSONObject paramJSONObject) {

        try {
            SharedPreferences sharedPreferences = getSharedPreferences("POINTSORMUNCHIES", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.clear();
            editor.commit();


            JSONArray jsonarrayitem = paramJSONObject
                    .getJSONArray("RestaurantPointList");

            if (jsonarrayitem != null) {
                if (jsonarrayitem.length() != 0) {
                    // Only the first entry is read, and any later entries are ignored.
                    JSONObject json_obj = jsonarrayitem.getJSONObject(0);

                    if (!json_obj.has("PointStatus")) {
                        editor.putString("POINTS", "NO");
                    } else {
                        if (json_obj.get("PointStatus")
                                .toString().equalsIgnoreCase(
                                        "true") == true) {
                            editor.putString("POINTS", "YES");
                        } else {
                            editor.putString("POINTS", "NO");
                        }
                    }
                } else {
                    editor.putString("POINTS", "NO");
                }
            } else {
                editor.putString("POINTS", "NO");
            }
            editor.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the getAppDetailsByAppId reply. It clears Navigation and Homesettings, then copies
     * navigation colors, page settings and app details into fields and both files. It normalizes
     * themeStyle and then calls fetchNearbyLocations with the category. A JSONException, such as a
     * missing array or a missing required key like AppId or theme, stops it before that call.
     */
    public void parseAppDetails(JSONObject localJSONObject) {
        // Navigation is cleared before parsing, so keys from an earlier launch never mix with
        // those from this reply.
        SharedPreferences MenuColorssharedpreferences = getSharedPreferences("Navigation",
                Context.MODE_PRIVATE);
        Editor editor = MenuColorssharedpreferences.edit();
        editor.clear();
        editor.commit();

        SharedPreferences Homesettings = getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);
        Editor editor1 = Homesettings.edit();
        editor1.clear();
        editor1.commit();

        // AppId is written right after the clear, so Homesettings holds it even if parsing fails
        // further down.
        editor1.putString("AppId", appId);
        editor1.commit();
        int i = 0;
        try {

            JSONArray arrayNavigation = localJSONObject
                    .getJSONArray("GetNavigationMenuDetails");
            arrayNavigation.length();
            // Each entry overwrites the same six keys, so only the last entry's navigation values
            // remain. A missing or null value becomes "".
            for (i = 0; i < arrayNavigation.length(); i++) {
                JSONObject json_obj2 = arrayNavigation.getJSONObject(i);

                if (json_obj2
                        .isNull("NavigationBgColor")) {
                    editor.putString("NavigationBgColor", "");
                    editor.commit();
                } else {

                    editor.putString("NavigationBgColor",
                            json_obj2.getString("NavigationBgColor"));
                    editor.commit();
                }

                if (json_obj2
                        .isNull("NavigationDividerLineColor")) {
                    editor.putString("NavigationDividerLineColor",
                            "");
                } else {
                    editor.putString(
                            "NavigationDividerLineColor", json_obj2
                                    .getString("NavigationDividerLineColor"));
                }
                editor.commit();

                if (json_obj2
                        .isNull("NavigationDividerLineThickness")) {
                    editor.putString("NavigationDividerLineThickness",
                            "");
                } else {
                    editor.putString(
                            "NavigationDividerLineThickness",
                            json_obj2
                                    .getString("NavigationDividerLineThickness"));
                }
                editor.commit();
                if (json_obj2
                        .isNull("NavigationTextFont")) {
                    editor.putString("NavigationTextFont", "");
                } else {
                    editor.putString(
                            "NavigationTextFont", json_obj2
                                    .getString("NavigationTextFont"));
                }
                editor.commit();
                if (json_obj2
                        .isNull("NavigationTextcolor")) {
                    editor.putString("NavigationTextcolor", "");
                } else {
                    editor.putString(
                            "NavigationTextcolor", json_obj2
                                    .getString("NavigationTextcolor"));
                }
                editor.commit();
                if (json_obj2
                        .isNull("NavigationHighlightColor")) {
                    editor.putString("NavigationHighlightColor", "");
                } else {
                    editor.putString(
                            "NavigationHighlightColor", json_obj2
                                    .getString("NavigationHighlightColor"));
                }
                editor.commit();

            }
            JSONArray arraySetingsDetails = localJSONObject
                    .getJSONArray("GetPageSettingsDetails");

            // Page settings work the same way: the last entry decides themeAppId and every theme
            // field. AppId is read with getString, so an entry without it throws and ends the
            // parse.
            for (int i3 = 0; i3 < arraySetingsDetails
                    .length(); i3++) {
                JSONObject json_obj3 = arraySetingsDetails
                        .getJSONObject(i3);
                themeAppId = json_obj3.getString("AppId");
                // TitleBold, BgImagevsColor and TagLineBTshow turn missing, null or empty values
                // into "". The fields after them treat only missing or null that way, and keep an
                // empty string as it is.
                if (json_obj3.has("TitleBold")) {
                    if (!json_obj3.isNull("TitleBold") && !TextUtils.isEmpty(json_obj3.getString("TitleBold"))) {
                        titleBold = json_obj3.getString("TitleBold");
                    } else {
                        titleBold = "";
                    }
                } else {
                    titleBold = "";
                }
                if (!json_obj3.isNull("BgImagevsColor") && !TextUtils.isEmpty(json_obj3.getString("BgImagevsColor"))) {
                    bgImageVsColor = json_obj3.getString("BgImagevsColor");
                } else {
                    bgImageVsColor = "";
                }
                if (!json_obj3.isNull("TagLineBTshow") && !TextUtils.isEmpty(json_obj3.getString("TagLineBTshow"))) {
                    tagLineBtShow = json_obj3.getString("TagLineBTshow");
                } else {
                    tagLineBtShow = "";
                }

                if (json_obj3.isNull("TagLineBGColor")) {
                    tagLineBgColor = "";
                } else {
                    tagLineBgColor = json_obj3.getString("TagLineBGColor");

                }
                if (json_obj3.isNull("TagLineForeColor")) {
                    tagLineForeColor = "";
                } else {
                    tagLineForeColor = json_obj3.getString("TagLineForeColor");
                }


                if (json_obj3.isNull("ButtonBold")) {
                    buttonBold = "";
                } else {
                    buttonBold = json_obj3.getString("ButtonBold");

                }

                if (json_obj3.isNull("BGImageOpacity")) {
                    bgImageOpacity = "";
                } else {
                    bgImageOpacity = json_obj3.getString("BGImageOpacity");

                }
                if (json_obj3.isNull("BackgroundColor")) {
                    backgroundColor = "";
                } else {
                    backgroundColor = json_obj3.getString("BackgroundColor");

                }


                if (json_obj3.isNull("BodyFontWeight")) {
                    bodyFontWeight = "";
                } else {
                    bodyFontWeight = json_obj3.getString("BodyFontWeight");

                }

                if (json_obj3.isNull("BackgroundImageUrl")) {
                    bgImageUrl = "";
                } else {
                    bgImageUrl = json_obj3.getString("BackgroundImageUrl");

                }

                if (json_obj3.isNull("ButtonColor")) {
                    buttonColor = "";
                } else {
                    buttonColor = json_obj3.getString("ButtonColor");

                }
                if (json_obj3.isNull("PageLogoUrl")) {
                    appIconUrl = "";
                } else {
                    appIconUrl = json_obj3.getString("PageLogoUrl");

                }
                if (json_obj3.isNull("ButtonTextColor")) {

                    buttonTextColor = "";
                } else {
                    buttonTextColor = json_obj3
                            .getString("ButtonTextColor");

                }

                if (json_obj3.isNull("ButtonTextFont")) {
                    buttonTextFont = "";
                } else {
                    buttonTextFont = json_obj3.getString("ButtonTextFont");
                }
                if (json_obj3.isNull("ButtonShadowColor")) {
                    buttonShadowColor = "";
                } else {
                    buttonShadowColor = json_obj3
                            .getString("ButtonShadowColor");

                }

                if (json_obj3.isNull("BodyTextColor")) {
                    bodyTextColor = "";
                } else {
                    bodyTextColor = json_obj3
                            .getString("BodyTextColor");


                }

                if (json_obj3.isNull("BottomButtonsColor")) {
                    bottomButtonsColor = "";
                } else {
                    bottomButtonsColor = json_obj3
                            .getString("BottomButtonsColor");

                }

                if (json_obj3.isNull("BodyFont")) {
                    bodyFont = "";
                } else {
                    bodyFont = json_obj3.getString("BodyFont");


                }

                if (json_obj3.isNull("ButtonOpacity")) {
                    buttonOpacity = "";
                } else {
                    buttonOpacity = json_obj3.getString("ButtonOpacity");


                }
                if (json_obj3
                        .isNull("ButtonHighlightColor")) {
                    buttonHighlightColor = "";
                } else {
                    buttonHighlightColor = json_obj3
                            .getString("ButtonHighlightColor");


                }
                if (json_obj3.isNull("PageName")) {
                    headerTitle = "";
                } else {
                    headerTitle = json_obj3.getString("PageName");


                }

                // For the title settings, ShowTitle equal to true in any case is stored together
                // with three more values. HeaderTextColor comes from TextColor or defaults to
                // #000000, TitleBarColor from TitleBarColor or #7F7F7F, and HeaderFontStyle from
                // TitleBarFont or "". Any other or missing ShowTitle stores false and blanks those
                // three keys.
                if (json_obj3
                        .isNull("ShowTitle") != true) {
                    if (json_obj3.getString(
                            "ShowTitle")
                            .equalsIgnoreCase("true") == true) {

                        editor1.putString("ShowTitle", json_obj3
                                .getString("ShowTitle"));
                        editor1.commit();

                        if (json_obj3.isNull("TextColor") != true) {
                            editor1.putString(
                                    "HeaderTextColor", json_obj3
                                            .getString("TextColor"));
                        } else {
                            editor1.putString("HeaderTextColor", "#000000");

                        }
                        editor1.commit();


                        if (json_obj3.isNull("TitleBarColor") != true) {
                            editor1.putString(
                                    "TitleBarColor",
                                    json_obj3
                                            .getString("TitleBarColor"));
                        } else {
                            editor1.putString(
                                    "TitleBarColor",
                                    "#7F7F7F");
                        }
                        editor1.commit();

                        if (json_obj3.isNull("TitleBarFont") != true) {
                            editor1.putString("HeaderFontStyle", json_obj3
                                    .getString("TitleBarFont"));
                        } else {
                            editor1.putString("HeaderFontStyle", "");
                        }
                    } else {

                        editor1.putString("ShowTitle",
                                "false");

                        editor1.putString("TitleBarColor", "");
                        editor1.putString("HeaderFontStyle", "");
                        editor1.putString("HeaderTextColor", "");

                    }
                } else {
                    editor1.putString("ShowTitle",
                            "false");
                    editor1.putString("TitleBarColor", "");
                    editor1.putString("HeaderFontStyle", "");
                    editor1.putString("HeaderTextColor", "");
                }
                editor1.commit();


                // The resolved theme values go to Homesettings under the key names shown, some of
                // which differ from the JSON names. For example, TabColor holds ButtonColor and
                // ForeColor holds BodyTextColor.
                editor1.putString("HeaderTitle", headerTitle);
                editor1.putString("AppId", themeAppId);
                editor1.putString("bgColor", backgroundColor);
                editor1.putString("BgImage", bgImageUrl);
                editor1.putString("TabColor", buttonColor);
                editor1.putString("ButtonTextColor", buttonTextColor);
                editor1.putString("ButtonFontStyle", buttonTextFont);
                editor1.putString("BodyFontWeight", bodyFontWeight);
                editor1.putString("ButtonBold", buttonBold);
                editor1.putString("BGImageOpacity", bgImageOpacity);
                editor1.putString("ButtonShadowColor", buttonShadowColor);
                editor1.putString("ForeColor", bodyTextColor);
                editor1.putString("BottomButtonsColor", bottomButtonsColor);
                editor1.putString("FontStyle", bodyFont);
                editor1.putString("ButtonOpacity", buttonOpacity);
                editor1.putString("ButtonHighlightColor", buttonHighlightColor);
                editor1.putString("TagLineBGColor", tagLineBgColor);
                editor1.putString("TagLineForeColor", tagLineForeColor);
                editor1.putString("TitleBold", titleBold);
                editor1.putString("BgImagevsColor", bgImageVsColor);
                editor1.putString("TagLineBTshow", tagLineBtShow);
                editor1.commit();

            }


            JSONArray Appdetailsarray = localJSONObject
                    .getJSONArray("appDetailsList");
            // The keys theme, CompanyId, AppName, CompanyName and Title are read with getString
            // and throw when missing. CategoryName defaults to Restaurants and CheckTables to
            // false.
            for (int i2 = 0; i2 < Appdetailsarray
                    .length(); i2++) {
                JSONObject json_obj2 = Appdetailsarray
                        .getJSONObject(i2);
                themeName = json_obj2.getString("theme");
                companyId = json_obj2
                        .getString("CompanyId");
                appName = json_obj2.getString("AppName");
                companyName = json_obj2.getString("CompanyName");
                title = json_obj2.getString("Title");
                if (!json_obj2
                        .isNull("CategoryName")) {
                    categoryName = json_obj2
                            .getString("CategoryName");
                } else {
                    categoryName = "Restaurants";
                }
                if (json_obj2.isNull("ThemeStyle")) {
                    themeStyle = "";
                } else {
                    themeStyle = json_obj2
                            .getString("ThemeStyle");

                    // ThemeStyle names are normalized. One burger variant maps to
                    // TileviewwithLogoandbigbutton, and every listed category and button-count
                    // variant maps to Template17. Any other name, or an empty one, is kept as it
                    // is.
                    if (themeStyle.equalsIgnoreCase("TileviewwithLogoandbigbuttonforBurgerEm")) {
                        themeStyle = "TileviewwithLogoandbigbutton";
                    } else if (themeStyle.equalsIgnoreCase("Bakery0buttonsView") || themeStyle.equalsIgnoreCase("Bakery1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bakery2buttonsView") || themeStyle.equalsIgnoreCase("Bakery3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bakery4buttonsView") || themeStyle.equalsIgnoreCase("Bakery5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CoffeeShop0buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop1buttonsView") ||
                            themeStyle.equalsIgnoreCase("CoffeeShop2buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop3buttonsView") ||
                            themeStyle.equalsIgnoreCase("CoffeeShop4buttonsView") || themeStyle.equalsIgnoreCase("CoffeeShop5buttonsView") ||
                            themeStyle.equalsIgnoreCase("DeliveryService0buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService1buttonsView") ||
                            themeStyle.equalsIgnoreCase("DeliveryService2buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService3buttonsView") ||
                            themeStyle.equalsIgnoreCase("DeliveryService4buttonsView") || themeStyle.equalsIgnoreCase("DeliveryService5buttonsView") ||
                            themeStyle.equalsIgnoreCase("FoodTruck0buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck1buttonsView") ||
                            themeStyle.equalsIgnoreCase("FoodTruck2buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck3buttonsView") ||
                            themeStyle.equalsIgnoreCase("FoodTruck4buttonsView") || themeStyle.equalsIgnoreCase("FoodTruck5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pizzeria0buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pizzeria2buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pizzeria4buttonsView") || themeStyle.equalsIgnoreCase("Pizzeria5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bars0buttonsView") || themeStyle.equalsIgnoreCase("Bars1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bars2buttonsView") || themeStyle.equalsIgnoreCase("Bars3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Bars4buttonsView") || themeStyle.equalsIgnoreCase("Bars5buttonsView") ||
                            themeStyle.equalsIgnoreCase("ConcessionStands0buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands1buttonsView") ||
                            themeStyle.equalsIgnoreCase("ConcessionStands2buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands3buttonsView") ||
                            themeStyle.equalsIgnoreCase("ConcessionStands4buttonsView") || themeStyle.equalsIgnoreCase("ConcessionStands5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Hotels0buttonsView") || themeStyle.equalsIgnoreCase("Hotels1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Hotels2buttonsView") || themeStyle.equalsIgnoreCase("Hotels3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Hotels4buttonsView") || themeStyle.equalsIgnoreCase("Hotels5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Theaters0buttonsView") || themeStyle.equalsIgnoreCase("Theaters1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Theaters2buttonsView") || themeStyle.equalsIgnoreCase("Theaters3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Theaters4buttonsView") || themeStyle.equalsIgnoreCase("Theaters5buttonsView") ||
                            themeStyle.equalsIgnoreCase("CloudKitchens0buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens1buttonsView") ||
                            themeStyle.equalsIgnoreCase("CloudKitchens2buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens3buttonsView") ||
                            themeStyle.equalsIgnoreCase("CloudKitchens4buttonsView") || themeStyle.equalsIgnoreCase("CloudKitchens5buttonsView") ||
                            themeStyle.equalsIgnoreCase("American0buttonsView") || themeStyle.equalsIgnoreCase("American1buttonsView") ||
                            themeStyle.equalsIgnoreCase("American2buttonsView") || themeStyle.equalsIgnoreCase("American3buttonsView") ||
                            themeStyle.equalsIgnoreCase("American4buttonsView") || themeStyle.equalsIgnoreCase("American5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Asian0buttonsView") || themeStyle.equalsIgnoreCase("Asian1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Asian2buttonsView") || themeStyle.equalsIgnoreCase("Asian3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Asian4buttonsView") || themeStyle.equalsIgnoreCase("Asian5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Chinese0buttonsView") || themeStyle.equalsIgnoreCase("Chinese1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Chinese2buttonsView") || themeStyle.equalsIgnoreCase("Chinese3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Chinese4buttonsView") || themeStyle.equalsIgnoreCase("Chinese5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Indian1buttonsView") || themeStyle.equalsIgnoreCase("Indian2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Indian3buttonsView") || themeStyle.equalsIgnoreCase("Italian0buttonsView") ||
                            themeStyle.equalsIgnoreCase("Italian1buttonsView") || themeStyle.equalsIgnoreCase("Italian2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Italian3buttonsView") || themeStyle.equalsIgnoreCase("Italian4buttonsView") ||
                            themeStyle.equalsIgnoreCase("Italian5buttonsView") || themeStyle.equalsIgnoreCase("Mexican0buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mexican1buttonsView") || themeStyle.equalsIgnoreCase("Mexican2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mexican3buttonsView") || themeStyle.equalsIgnoreCase("Mexican4buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mexican5buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean0buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mediterranean1buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mediterranean3buttonsView") || themeStyle.equalsIgnoreCase("Mediterranean4buttonsView") ||
                            themeStyle.equalsIgnoreCase("Mediterranean5buttonsView") || themeStyle.equalsIgnoreCase("Seafood0buttonsView") ||
                            themeStyle.equalsIgnoreCase("Seafood1buttonsView") || themeStyle.equalsIgnoreCase("Seafood2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Seafood3buttonsView") || themeStyle.equalsIgnoreCase("Seafood4buttonsView") ||
                            themeStyle.equalsIgnoreCase("Seafood5buttonsView") || themeStyle.equalsIgnoreCase("Southern0buttonsView") ||
                            themeStyle.equalsIgnoreCase("Southern1buttonsView") || themeStyle.equalsIgnoreCase("Southern2buttonsView") ||
                            themeStyle.equalsIgnoreCase("Southern3buttonsView") || themeStyle.equalsIgnoreCase("Southern4buttonsView") ||
                            themeStyle.equalsIgnoreCase("Southern5buttonsView") || themeStyle.equalsIgnoreCase("Spanish1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Spanish2buttonsView") || themeStyle.equalsIgnoreCase("Spanish3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pubs0buttonsView") || themeStyle.equalsIgnoreCase("Pubs1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pubs2buttonsView") || themeStyle.equalsIgnoreCase("Pubs3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Pubs4buttonsView") || themeStyle.equalsIgnoreCase("Pubs5buttonsView") ||
                            themeStyle.equalsIgnoreCase("Thai0buttonsView") || themeStyle.equalsIgnoreCase("Thai1buttonsView") ||
                            themeStyle.equalsIgnoreCase("Thai2buttonsView") || themeStyle.equalsIgnoreCase("Thai3buttonsView") ||
                            themeStyle.equalsIgnoreCase("Thai4buttonsView") || themeStyle.equalsIgnoreCase("Thai5buttonsView")) {
                        themeStyle = "Template17";
                    }
                }


                // In the food-truck build, FoodTruck replaces whatever theme style the server
                // sent.
                if (getResources().getString(R.string.app_id)
                        .equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
                    themeStyle = "FoodTruck";
                }


                if (json_obj2
                        .isNull("RestaurantTagLine")) {
                    tagLine = "";
                } else {
                    tagLine = json_obj2
                            .getString("RestaurantTagLine");
                }

                if (json_obj2
                        .isNull("CheckTables")) {
                    checkTables = "false";
                } else {
                    checkTables = json_obj2
                            .getString("CheckTables");
                }

            }

            // A second editor on Homesettings adds the app-level values. Each commit writes only
            // the keys changed through that editor, so the page settings saved above stay in the
            // file.
            SharedPreferences MyPrefs = getSharedPreferences("Homesettings",
                    MODE_PRIVATE);
            Editor prefsEditor = MyPrefs.edit();
            prefsEditor.putString("ThemeStyle", themeStyle);
            prefsEditor.putString("BgImage", bgImageUrl);
            prefsEditor.putString("CompanyId", companyId);
            prefsEditor.putString("AppName", appName);
            prefsEditor.putString("Title", title);
            prefsEditor.putString("CheckTables", checkTables);
            prefsEditor.putString("IconsEnable", "true");
            prefsEditor.putString("TagLine", tagLine);
            prefsEditor.putString("CategoryName", categoryName);
            prefsEditor.putString("AppIcon", appIconUrl);

            prefsEditor.commit();
            // Next step of the chain: the category is sent as CompanyCategory. If appDetailsList
            // was empty, categoryName keeps its previous value, which is null on a first run.
            fetchNearbyLocations(categoryName);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    // Detects common emulators by their build properties
    public boolean isEmulator() {

        // The PRODUCT test is computed first but returned only at the end. Each later group
        // returns true as soon as one of its MANUFACTURER, BRAND, DEVICE, MODEL, HARDWARE or
        // FINGERPRINT patterns matches. For example, a device whose HARDWARE is goldfish returns
        // true in that group, whatever its PRODUCT is.
        boolean check = Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("Andy")
                || Build.PRODUCT.contains("ttVM_Hdragon")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("Droid4X")
                || Build.PRODUCT.contains("nox")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("vbox86p");

        // This group mixes exact equals and substring contains, so some names must match fully
        // while others only need to appear somewhere in the value.
        if (Build.MANUFACTURER.equals("unknown")
                || Build.MANUFACTURER.equals("Genymotion")
                || Build.MANUFACTURER.contains("Andy")
                || Build.MANUFACTURER.contains("MIT")
                || Build.MANUFACTURER.contains("nox")
                || Build.MANUFACTURER.contains("TiantianVM")) {
            return true;
        }
        if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86")
                || Build.BRAND.equals("TTVM") || Build.BRAND.contains("Andy")) {

            return true;

        }
        if (Build.DEVICE.contains("generic")
                || Build.DEVICE.contains("generic_x86")
                || Build.DEVICE.contains("Andy")
                || Build.DEVICE.contains("ttVM_Hdragon")
                || Build.DEVICE.contains("Droid4X")
                || Build.DEVICE.contains("nox")
                || Build.DEVICE.contains("generic_x86_64")
                || Build.DEVICE.contains("vbox86p")) {

            return true;

        }

        if (Build.MODEL.equals("sdk")
                || Build.MODEL.equals("google_sdk")
                || Build.MODEL.contains("Droid4X")
                || Build.MODEL.contains("TiantianVM")
                || Build.MODEL.contains("Andy")
                || Build.MODEL.equals("Android SDK built for x86_64")
                || Build.MODEL.equals("Android SDK built for x86")) {

            return true;

        }

        if (Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86")
                || Build.HARDWARE.contains("nox")
                || Build.HARDWARE.contains("ttVM_x86")) {

            return true;

        }

        if (Build.FINGERPRINT.contains("generic/sdk/generic")
                || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                || Build.FINGERPRINT.contains("Andy")
                || Build.FINGERPRINT.contains("ttVM_Hdragon")
                || Build.FINGERPRINT.contains("generic_x86_64")
                || Build.FINGERPRINT
                .contains("generic/google_sdk/generic")
                || Build.FINGERPRINT.contains("vbox86p")
                || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")) {

            return true;

        }

        // Reached only when no group above matched. The result then depends on the PRODUCT
        // substrings alone.
        return check;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Returns true when Wi-Fi, mobile or the active network reports connected, tested in that
     * order. It reflects only the link state reported by the system, which is why onCreate adds a
     * socket probe on real devices.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;

        }

        NetworkInfo mobileNetwork = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;

        }

        // The active network catches connection types other than Wi-Fi and mobile that the two
        // typed lookups above miss.
        NetworkInfo activeNetwork = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;

        }

        return false;

    }



}
