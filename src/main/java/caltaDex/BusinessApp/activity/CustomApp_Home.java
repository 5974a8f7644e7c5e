package caltaDex.BusinessApp.activity;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.HomeClickListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.ArrayList;
import java.util.HashMap;
import network.ResponseListener;
import org.json.JSONObject;
import settings.LocationSettingsHelper;

/**
 * Home screen activity. Most display and session settings are static fields, so they outlive this
 * instance and are read from other screens; `instance` holds the last created activity.
 */
public class CustomApp_Home extends f.j_2 {

    public static CustomApp_Home instance;

    public AppBarLayout appBarLayout;

    public static boolean isAppVersionReady;

    public static HashMap<String, String> currentPageMap;

    public FrameLayout frameLayout;

    public static Typeface appTypeface;

    public static String appName2;

    public static String appId2;

    public static String logo;

    public static String titleVisible;

    public static String buttonFontSize;

    public static String bannerImage;

    public String menuLabel;

    public String fontName;

    public static String fontWeight;


    public Toolbar toolbar;

    public static String buttonFontWeight;

    public String dummyKey = null;

    public static String companyName2;

    public static NavigationView navigationView;

    public static ArrayList<String> areaNames = new ArrayList<>();

    public static String buttonShadowColor;

    public static String buttonOpacity;

    public static String headerFontStyle;

    public Button actionButton;

    public String[] pageKeys;

    public static String foreColor;

    public static String fontStyle;

    public static String headerFontWeight;

    public static TextView appVersionText;

    public static SwipeRefreshLayout swipeRefreshLayout;

    public Handler handler;

    public static ImageView backgroundImage;

    public static ImageView backgroundImageView1;

    public static String employeeAddressId;

    /**
     * Reacts to in-app update progress; only the downloaded state shows a prompt, all other states
     * are ignored.
     */
    public InstallStateUpdatedListener updateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // 11: the update has been downloaded
            if (state.c() == 11) {
                // Duration -2 keeps the snackbar up until the user acts on it, so the install
                // prompt is not lost if the user looks away.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app version is ready!", -2);
                // The Install action is handled by HomeClickListener, which is given this
                // activity.
                snackbar.setAction("Install", new HomeClickListener(CustomApp_Home.this));
                snackbar.l();
            }
        }
    };

    public d7.b_2 appUpdateManager;

    public static String locationId;

    public ArrayList<HashMap<String, String>> homeItems = new ArrayList<>();
    public ArrayList<String> cityList = new ArrayList<>();
    public ArrayList<String> areaList = new ArrayList<>();
    public ArrayList<String> categoryList = new ArrayList<>();
    public ArrayList<String> itemList = new ArrayList<>();
    public ArrayList<String> tagList = new ArrayList<>();


    public static String userEmail;

    public f.c_2 drawerToggle;

    public static String bgImageOpacity;

    public static String addressId;

    public String appIcon;
    public static String orderState;


    public static String appName;

    public String addressText;

    public static String buttonTextColor;

    public static String bgImage;

    public static String bgColor;

    public static String addressLine2;

    public static String addressLine1;

    public static String titleBar_TextColor;

    public String distanceText;

    public static ArrayList<String> categoryNames = new ArrayList<>();

    public static String advancedLabel;

    public String pageSubtitle;

    public static String title;

    public static String appId;

    public String appSettings;

    public String[] pageIds;

    public static String employeeUserId;

    public ImageView cartImage;
    public GradientDrawable backgroundDrawable;
    public FrameLayout bottomFrameLayout;
    public FrameLayout gradientContainer;
    public ImageView headerImageView;

    public static String employeeName;

    public static String fontSize;

    public static String bottomButton_BackColor;

    public static String headerFontSize;

    public static ArrayList<String> cityNames = new ArrayList<>();

    public static String checkTables;

    public static String tabColor;

    public TextView headerTextView;

    public static String buttonHighlightColor;

    public static String bodyFontWeight;

    public TextView cartCountText;
    public static DrawerLayout drawerLayout;

    public ImageView iconImageRight;

    public static int columnCount;

    public static String headerFontStyle1;

    public String restaurantId;

    public String companyName;

    public static String buttonTxtColor;

    public static String themeStyle;

    public TextView titleView;

    /**
     * Default order state used until a different one is set.
     */
    public static String orderStateDefault = "OrderSuccess1";

    public static String companyId;

    public static int actionBarSize;

    public String fontSizeStr;

    public FusedLocationProviderClient locationClient;

    public static String lastName;

    public LocationCallback locationCallback;

    public static String firstName;

    public static String titleBold;

    public String bottomButton_TextColor;

    public String version;

    public static String addressId1;

    public String serverVersion;
    public String bottomButtonsColor;

    public static String buttonFontStyle;

    /**
     * Request code 117 identifies this screen's result or permission callbacks; any handler
     * matching on it must use the same value.
     */
    public int requestCode = 117;

    public String fontStyleStr;

    public static String userId;

    public static String headerTextColor;

    public String headerFontWeightStr;

    public String showTitle;
    public LocationRequest locationRequest;
    public String titleBarColor;

    public static String bgImageOrColor;

    public static String[] items;
    public static ArrayList<HashMap<String, String>> homeItemList = new ArrayList<>();
    public static String headerFontStyle2;

    public static String headerFontWeight1;

    public static String logoVisible;

    public static String titleBarColor1;

    public Boolean locationFlag = false;

    public static String bodyFontStyle;

    public static String buttonBold;

    /**
     * Coordinates stay 0,0 until the first location fix arrives; check locationFlag rather than
     * these values to tell a real fix from none.
     */
    public double latitude = 0;
    public double longitude = 0;
    public boolean isLocationEnabled = false;
    public String descriptionText;

    public boolean firstLoad = true;
    public boolean isFoodTruck = false;

    public static String appIcon1;

    public static String bodyFontSize;
    public static String bodyTextColor;
    public static String titleFontSize;
    public static String titleFontStyle;
    public static String titleFontWeight;
    public static String menuTextColor;
    public static String menuBackColor;
    public static String headerBackColor;
    public static String iconColor;
    public static String borderColor;
    public static String buttonBackColor;
    public static String tabTextColor;
    public static String userPhone;
    public static String city;
    public static String stateName;
    public static String zipCode;
    public static String country;

    public static ArrayList<String> itemNames = new ArrayList<>();
    public static ArrayList<String> tagNames = new ArrayList<>();

    /**
     * Routes every network reply by its request tag, compared case-insensitively. Tags that match
     * no branch are dropped without any action. Any parse exception is caught and printed, so a
     * bad reply leaves the fields as they were rather than crashing the screen.
     */
    public ResponseListener dataListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String tag) {
            try {
                if (tag.equalsIgnoreCase("getAppDetailsByAppId")) {
                    saveHomeSettings(object);
                } else if (tag.equalsIgnoreCase("GetNewNearByAppLocationsByAppId")) {
                    parseLocationList(object);
                } else if (tag.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    savePointsStatus(object);
                } else if (tag.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    parseAppPages(object);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Builds the location client, request and callback. This only prepares them; updates start
     * elsewhere when the request and callback are passed to the client.
     */
    private void setupLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.h();
        // 100: high accuracy
        locationRequest.w(100);
        // Preferred interval is 10 000 ms, and updates will not arrive faster than every 5 000 ms.
        locationRequest.v(10 * 1000);
        locationRequest.k(5 * 1000);
        // Asks the location settings helper to check device settings; the result is not used, so
        // setup goes on whether the check succeeds or fails.
        new LocationSettingsHelper(this).check(new LocationSettingsHelper.ResultListener() {
            @Override
            public void onResult(boolean success) {
            }
        });
        // Reset so that a new setup counts as having no fix until the callback runs.
        locationFlag = false;
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is skipped so no position or server update happens for it.
                if (locationResult == null) {
                    return;
                }
                // A batch may hold several fixes; each non-null one overwrites the coordinates, so
                // the last in the batch wins, and each one triggers a server update.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        locationFlag = true;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        boolean foodTruck = isFoodTruck;
                        // The push registration id is read from the "CustomApp_firebase"
                        // preferences; an empty or missing id means the location is not sent.
                        String regId = getSharedPreferences("CustomApp_firebase", 0).getString("regId", "");
                        // Both branches send the same update; the food-truck flag only matters for
                        // whether updates continue below.
                        if (!foodTruck) {
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                updateLocation(regId, String.valueOf(latitude), String.valueOf(longitude));
                            }
                        } else {
                            if (regId != null && !regId.equalsIgnoreCase("")) {
                                updateLocation(regId, String.valueOf(latitude), String.valueOf(longitude));
                            }
                        }
                        // Only a food truck keeps receiving location updates
                        if (!isFoodTruck && locationClient != null) {
                            // For anything other than a food truck, updates stop after the first
                            // usable fix, so the location is sent once. Because the check is
                            // inside the loop, later fixes in the same batch can still be sent.
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
    }
}
