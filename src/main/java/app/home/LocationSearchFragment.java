/*
 * Lets the user pick a nearby business location, either from a list sorted by distance or from
 * markers on a map, and then opens the home screen for the chosen location. saveLastLocation and
 * LatLongHandler store coordinates as LastLatitude and LastLongitude in the LastLocation
 * preferences. Device fixes arrive through a Dexter permission request and a location-settings
 * check; typed addresses arrive through GeocodeHelper. requestNearbyLocations sends those
 * coordinates to the server, and every reply goes to apiResponseListener, which dispatches on the
 * request tag. Choosing a location runs requestRestaurantPoints, handleRestaurantPoints,
 * requestPageDetails, handlePageDetails and OpenHomeTask in that order. The chosen location is
 * passed between these steps through public static fields and several SharedPreferences files
 * rather than through parameters.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.LocationRequestUtils;
import app.menu.NearbyLocationsAdapter;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.database.AddressDbHelper;
import app.database.CategoryDbHelper;
import app.database.MenuItemRepository;
import app.database.LocationDbHelper;
import app.mapui.LoadingDialog;
import app.mapui.GeocodeHelper;
import app.alerts.ToastHelper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import network.ResponseListener;
import network.ServiceRequest;
import strings.UrlBuilder;
import markup.HtmlBuilder;
import app.menu.TextFormatter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.ExceptionClass;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map calls back into onMapReady through this interface each time getMapAsync is requested.
 * Because most state below is static, it outlives any one instance of the fragment and is shared
 * by every instance.
 */
public class LocationSearchFragment extends Fragment implements OnMapReadyCallback {

    /**
     * User and employee identity values. Within this class they are assigned only when
     * OpenHomeTask restores them from preferences while offline; OpenHomeTask copies them into
     * preferences and intent extras.
     */
    public static String userId;
    public static String companyId;
    public static String employeeUserId;
    public static String employeeName;
    public static String employeeEmail;
    public static String firstName, lastName;
    public static String userEmail;
    public static String appId;
    /**
     * Theme strings read from the Homesettings preferences in onCreate with "" as the default, so
     * the later equalsIgnoreCase("") checks never meet null. fontAssetPath is derived from
     * fontStyle in onCreateView and getInfoContents.
     */
    public static String headerFontStyle, buttonFontStyle, fontStyle, tabColor, buttonTextColor, headerTextColor, foreColor, fontAssetPath;

    /**
     * Button styling values that are passed unchanged to LoadingDialog.show whenever the offline
     * dialog is raised.
     */
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String buttonHighlightColor;

    /**
     * Set only by getInfoWindow from the tapped marker's entry, and then shown by getInfoContents
     * after the restaurant name.
     */
    public static String locationName;
    /**
     * Details of the chosen location. selectLocation fills them from the row's TextViews and
     * getInfoWindow fills them from the locationsList entry; OpenHomeTask then copies them into
     * preferences and intent extras.
     */
    public static String restaurantName;
    public static String iconUrl;
    public static String appName, bgColor;
    public static String line1;
    public static String cityStateZip;
    public static String miles;
    public static String openCloseStatus;
    /**
     * Read from Homesettings CheckTables. The value "false", in any case, selects planets_array3;
     * any other value, including "", selects planets_array.
     */
    public static String checkTables;
    public static String locationId;
    public static String contactNumber;
    public static String cuisineTypes;
    public static String appDescription;
    public static String title;
    public static String themeStyle;
    public static String categoryName;
    /**
     * Disabled by selectLocation so a second tap cannot start a parallel selection. It is enabled
     * again in onResume or when the offline dialog is closed with back.
     */
    public static ListView locationListView;
    public static LinearLayout nearbyEditLayout;
    public static LinearLayout listLayout;
    public static Button detectLocationButton;
    /**
     * Points at the map most recently built by handlePageDetails; each page gets a new map.
     */
    public static HashMap<String, String> currentPageMap;
    /**
     * Replaced with a new list on every page-details reply, holding one map per page in server
     * order before any sorting.
     */
    public static ArrayList<HashMap<String, String>> pagesList = new ArrayList<HashMap<String, String>>();
    /**
     * Nearby locations sorted by miles after each reply. onMapReady tags each marker with its
     * index here, and getInfoWindow resolves a marker by that index, so the order must stay fixed
     * while markers are shown.
     */
    public static ArrayList<HashMap<String, String>> locationsList = new ArrayList<HashMap<String, String>>();
    /**
     * Assigned in onMapReady. Being static, it keeps the last map handed to any instance.
     */
    public static GoogleMap googleMap;
    /**
     * Resource string array whose first element is overwritten with the chosen location name.
     */
    public static String[] planetsArray;
    public ImageView detectLocationImage;
    public CustomAutoCompleteTextView addressInput;
    /**
     * Built by AddressHandler from the geocoder's parts, then saved as USERADDRESS and shown in
     * the address field.
     */
    public String resolvedAddress;
    public SupportMapFragment mapFragment;
    /**
     * The location objects below are created in onCreateView. requestLocationPermission and
     * onResume use them, so they must not be called before the view exists.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    /**
     * Becomes true once location permission is granted and the settings check is started. While it
     * is true, onResume and AddressHandler remove location updates. A cancelled settings dialog
     * sets it back to false.
     */
    public Boolean mapRequested;

    /**
     * Blocks repeated keyboard searches while a lookup is in flight. It is set back to true when a
     * nearby reply is handled or when onError runs. The search image button does not check it.
     */
    public boolean addressLookupAllowed = true;
    /**
     * Set to false while OpenHomeTask is pending and back to true when it finishes.
     * handleRestaurantPoints requests page details only while it is true, so a points reply
     * arriving during that window stores POINTS but goes no further.
     */
    public static boolean isFirstLoad = true;

    /**
     * Stores the fragment's last device fix as strings and then posts LocationLookupRunnable2 to
     * the UI thread. getActivity() must be non-null here, because a detached fragment returns null
     * and the calls below would throw.
     */
    public static void saveLastLocation(LocationSearchFragment fragment) {
        if (fragment.lastLocation != null) {
            // The fix is stored unless both checkers report it empty; a fix that passes only one
            // of the two checks is still stored.
            if (!LatitudeChecker.isLatitudeEmpty(fragment.lastLocation)
                    || !LongitudeChecker.isLongitudeEmpty(fragment.lastLocation)) {
                SharedPreferences pref = fragment.getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // String.valueOf keeps the full double text. For example, 40.7128 is stored as
                // "40.7128", which requestNearbyLocations later sends as is.
                editor.putString("LastLatitude", String.valueOf(fragment.lastLocation.getLatitude()));
                editor.putString("LastLongitude", String.valueOf(fragment.lastLocation.getLongitude()));
                editor.apply();
                // Runs only when coordinates were stored, so the runnable can rely on LastLatitude
                // and LastLongitude being present.
                fragment.getActivity().runOnUiThread(new LocationLookupRunnable2(fragment));
            }
        }
    }

    /**
     * Makes the tapped row the current location. It copies every row field into static fields,
     * AppSettings and preference files, then starts the points request that leads to the home
     * screen. The row view must contain every TextView id read below, or findViewById returns null
     * and getText throws.
     */
    public void selectLocation(View itemView) {
        // Stays disabled until onResume or a back press on the offline dialog; a successful
        // selection leaves through OpenHomeTask starting a new activity.
        locationListView.setEnabled(false);

        // The four helpers are each called with onUpgrade from version 1 to 2 on their writable
        // database. This happens before the connectivity check, so it also runs when the device is
        // offline.
        AddressDbHelper db = new AddressDbHelper(getActivity());
        db.onUpgrade(db.getWritableDatabase(), 1, 2);

        CategoryDbHelper db1 = new CategoryDbHelper(getActivity());
        db1.onUpgrade(db1.getWritableDatabase(), 1, 2);

        MenuItemRepository db2 = new MenuItemRepository(getActivity());
        db2.onUpgrade(db2.getWritableDatabase(), 1, 2);

        LocationDbHelper db3 = new LocationDbHelper(getActivity());
        db3.onUpgrade(db3.getWritableDatabase(), 1, 2);

        // Internet_Service.isConnected is read as a flag at this moment. When it is false, the
        // same steps are repeated inside the dialog's confirm handler below.
        if (Internet_Service.isConnected) {
            // Each hidden TextView in the row carries one field of the locationsList entry, and
            // its text is copied into the matching static field.
            TextView v8 = (TextView) itemView.findViewById(R.id.imgtxt);
            iconUrl = v8.getText().toString();

            final TextView v12 = (TextView) itemView.findViewById(R.id.restaurantname);
            String name = v12.getText().toString();

            TextView v11 = (TextView) itemView.findViewById(R.id.Locationname);
            final String locationname = v11.getText().toString();

            final TextView v13 = (TextView) itemView.findViewById(R.id.restaurantname1);
            restaurantName = v13.getText().toString();

            TextView v9 = (TextView) itemView.findViewById(R.id.appid);
            appId = v9.getText().toString();

            final TextView v10 = (TextView) itemView.findViewById(R.id.companyid);
            companyId = v10.getText().toString();

            TextView v = (TextView) itemView.findViewById(R.id.AppAddressLine1);
            line1 = v.getText().toString();

            TextView v1 = (TextView) itemView.findViewById(R.id.AppAddress);
            cityStateZip = v1.getText().toString();

            TextView v2 = (TextView) itemView.findViewById(R.id.miles);
            miles = v2.getText().toString();

            TextView v3 = (TextView) itemView.findViewById(R.id.locationid);
            locationId = v3.getText().toString();

            TextView v4 = (TextView) itemView.findViewById(R.id.openclose);
            openCloseStatus = v4.getText().toString();

            TextView v5 = (TextView) itemView.findViewById(R.id.contactno);
            contactNumber = v5.getText().toString();

            TextView v6 = (TextView) itemView.findViewById(R.id.appcuisintypes);
            cuisineTypes = v6.getText().toString();

            TextView v7 = (TextView) itemView.findViewById(R.id.appdescription);
            appDescription = v7.getText().toString();

            TextView v14 = (TextView) itemView.findViewById(R.id.Country);
            String country = v14.getText().toString();
            // clear() followed by commit() wipes every key in RestaurantCurrency before the new
            // currency is written. The second commit on the same editor then writes only Currency.
            SharedPreferences myPrefs = getActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.clear();
            prefsEditor.commit();
            AppSettings.instance();
            // Example: a Country of "india" or "INDIA" stores the rupee sign. "", "US" or any
            // other country stores "$".
            if (country != null && country.equalsIgnoreCase("India")) {
                prefsEditor.putString("Currency", "₹");
            } else {
                prefsEditor.putString("Currency", "$");
            }
            prefsEditor.commit();

            myPrefs = getActivity().getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
            prefsEditor = myPrefs.edit();
            // The string "True" is stored as a flag under MenuRefreshStatusList in
            // MenuRefreshCheck.
            prefsEditor.putString("MenuRefreshStatusList", "True");
            prefsEditor.commit();

            final String phoneno = contactNumber;
            myPrefs = getActivity().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
            prefsEditor = myPrefs.edit();
            prefsEditor.putString("phoneno", phoneno);
            prefsEditor.commit();

            // Writes to the default preferences: SEARCHCOUNT is always 1 and LOCATIONNAME is the
            // row's location name.
            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor prefsEditor2 = myPreferences.edit();
            prefsEditor2.putInt("SEARCHCOUNT", 1);
            prefsEditor2.putString("LOCATIONNAME", locationname);
            prefsEditor2.commit();

            // Chooses the array by the app-wide CheckTables value from Homesettings, not by the
            // row's own CheckTables entry.
            if (checkTables.equalsIgnoreCase("false")) {
                planetsArray = getResources().getStringArray(R.array.planets_array3);
                planetsArray[0] = locationname;
            } else {
                planetsArray = getResources().getStringArray(R.array.planets_array);
                planetsArray[0] = locationname;
            }

            // Static AppSettings fields receive the address, food types, description and the name
            // from the restaurantname TextView.
            AppSettings.instance();
            AppSettings.addressLine1Text = line1;
            AppSettings.cityStateZipText = cityStateZip;
            AppSettings.foodTypesText = cuisineTypes;
            AppSettings.descriptionText = appDescription;
            AppSettings.restaurantName = name;

            // Note the key spellings "citysatarzip", "openclose" and "appcuisintypes"; readers of
            // RestaurantName&Icon must use exactly these strings.
            myPrefs = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
            prefsEditor = myPrefs.edit();
            prefsEditor.putString("Restaurant", restaurantName);
            prefsEditor.putString("imgtxt", iconUrl);
            prefsEditor.putString("Line1", line1);
            prefsEditor.putString("citysatarzip", cityStateZip);
            prefsEditor.putString("Miles", miles);
            prefsEditor.putString("locationid", locationId);
            prefsEditor.putString("openclose", openCloseStatus);
            prefsEditor.putString("appdescription", appDescription);
            prefsEditor.putString("appcuisintypes", cuisineTypes);
            prefsEditor.commit();

            // Starts the network chain. The reply reaches handleRestaurantPoints through
            // apiResponseListener, and page details and OpenHomeTask follow from there.
            requestRestaurantPoints(locationId);

        } else {
            // No Internet connection present
            LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
            // LoadingDialog keeps its dialog and confirm button in static fields, so each show
            // replaces the listeners set earlier. Tapping confirm while still offline does
            // nothing, and the dialog stays open.
            LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Repeats every step of the online branch with the same itemView, so both
                    // copies must be changed together.
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        TextView v8 = (TextView) itemView.findViewById(R.id.imgtxt);
                        iconUrl = v8.getText().toString();

                        final TextView v12 = (TextView) itemView.findViewById(R.id.restaurantname);
                        String name = v12.getText().toString();

                        TextView v11 = (TextView) itemView.findViewById(R.id.Locationname);
                        final String locationname = v11.getText().toString();

                        final TextView v13 = (TextView) itemView.findViewById(R.id.restaurantname1);
                        restaurantName = v13.getText().toString();

                        TextView v9 = (TextView) itemView.findViewById(R.id.appid);
                        appId = v9.getText().toString();

                        final TextView v10 = (TextView) itemView.findViewById(R.id.companyid);
                        companyId = v10.getText().toString();

                        TextView v = (TextView) itemView.findViewById(R.id.AppAddressLine1);
                        line1 = v.getText().toString();

                        TextView v1 = (TextView) itemView.findViewById(R.id.AppAddress);
                        cityStateZip = v1.getText().toString();

                        TextView v2 = (TextView) itemView.findViewById(R.id.miles);
                        miles = v2.getText().toString();

                        TextView v3 = (TextView) itemView.findViewById(R.id.locationid);
                        locationId = v3.getText().toString();

                        TextView v4 = (TextView) itemView.findViewById(R.id.openclose);
                        openCloseStatus = v4.getText().toString();

                        TextView v5 = (TextView) itemView.findViewById(R.id.contactno);
                        contactNumber = v5.getText().toString();

                        TextView v6 = (TextView) itemView.findViewById(R.id.appcuisintypes);
                        cuisineTypes = v6.getText().toString();

                        TextView v7 = (TextView) itemView.findViewById(R.id.appdescription);
                        appDescription = v7.getText().toString();

                        TextView v14 = (TextView) itemView.findViewById(R.id.Country);
                        String country = v14.getText().toString();
                        SharedPreferences myPrefs = getActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = myPrefs.edit();
                        prefsEditor.clear();
                        prefsEditor.commit();
                        AppSettings.instance();
                        if (country != null && country.equalsIgnoreCase("India")) {
                            prefsEditor.putString("Currency", "₹");
                        } else {
                            prefsEditor.putString("Currency", "$");
                        }
                        prefsEditor.commit();

                        myPrefs = getActivity().getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
                        prefsEditor = myPrefs.edit();
                        prefsEditor.putString("MenuRefreshStatusList", "True");
                        prefsEditor.commit();

                        final String phoneno = contactNumber;
                        myPrefs = getActivity().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                        prefsEditor = myPrefs.edit();
                        prefsEditor.putString("phoneno", phoneno);
                        prefsEditor.commit();

                        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor prefsEditor2 = myPreferences.edit();
                        prefsEditor2.putInt("SEARCHCOUNT", 1);
                        prefsEditor2.putString("LOCATIONNAME", locationname);
                        prefsEditor2.commit();

                        if (checkTables.equalsIgnoreCase("false")) {
                            planetsArray = getResources().getStringArray(R.array.planets_array3);
                            planetsArray[0] = locationname;
                        } else {
                            planetsArray = getResources().getStringArray(R.array.planets_array);
                            planetsArray[0] = locationname;
                        }

                        AppSettings.instance();
                        AppSettings.addressLine1Text = line1;
                        AppSettings.cityStateZipText = cityStateZip;
                        AppSettings.foodTypesText = cuisineTypes;
                        AppSettings.descriptionText = appDescription;
                        AppSettings.restaurantName = name;
                        myPrefs = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                        prefsEditor = myPrefs.edit();
                        prefsEditor.putString("Restaurant", restaurantName);
                        prefsEditor.putString("imgtxt", iconUrl);
                        prefsEditor.putString("Line1", line1);
                        prefsEditor.putString("citysatarzip", cityStateZip);
                        prefsEditor.putString("Miles", miles);
                        prefsEditor.putString("locationid", locationId);
                        prefsEditor.putString("openclose", openCloseStatus);
                        prefsEditor.putString("appdescription", appDescription);
                        prefsEditor.putString("appcuisintypes", cuisineTypes);
                        prefsEditor.commit();

                        requestRestaurantPoints(locationId);
                    }
                }
            });

            //back press button functionality
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Back closes the dialog and unlocks the list. Returning true for every key
                // consumes all key events while the dialog is shown.
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        locationListView.setEnabled(true);
                        LoadingDialog.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Loads the theme and app settings from the Homesettings preferences into static fields before
     * any view is created. onCreateView and the response handlers read these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Stretches the host activity's static background image to fill its parent, if that image
        // exists.
        if (CustomApp_Home.backgroundImage != null) {
            CustomApp_Home.backgroundImage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            CustomApp_Home.backgroundImage.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            CustomApp_Home.backgroundImage.requestLayout();
        }
        SharedPreferences myPrefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        headerFontStyle = myPrefs.getString("HeaderFontStyle", "");
        buttonFontStyle = myPrefs.getString("ButtonFontStyle", "");
        fontStyle = myPrefs.getString("FontStyle", "");
        tabColor = myPrefs.getString("TabColor", "");
        buttonTextColor = myPrefs.getString("ButtonTextColor", "");

        String bgImage = myPrefs.getString("BgImage", "");
        headerTextColor = myPrefs.getString("HeaderTextColor", "");
        foreColor = myPrefs.getString("ForeColor", "");
        bgColor = myPrefs.getString("bgColor", "");
        checkTables = myPrefs.getString("CheckTables", "");
        String iconsEnable = myPrefs.getString("IconsEnable", "");

        // appId and companyId start from Homesettings on each creation. selectLocation or
        // getInfoWindow replaces them with the chosen location's values.
        appId = myPrefs.getString("AppId", "");
        companyId = myPrefs.getString("CompanyId", "");

        buttonShadowColor = myPrefs.getString("ButtonShadowColor", "");
        buttonOpacity = myPrefs.getString("ButtonOpacity", "");
        buttonHighlightColor = myPrefs.getString("ButtonHighlightColor", "");

        appName = myPrefs.getString("AppName", "");
        themeStyle = myPrefs.getString("ThemeStyle", "");
        title = myPrefs.getString("Title", "");
        String bGImageOpacity = myPrefs.getString("BGImageOpacity", "");
        categoryName = myPrefs.getString("CategoryName", "");


    }

    /**
     * Builds the screen, applies the theme, wires the address input and the list/map toggles,
     * prepares the location request, and then starts the first search. A stored USERADDRESS is
     * geocoded; with no stored address, device location is requested instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = ViewInflater.inflate(inflater, R.layout.search_apps, container, false);
        // The toolbar belongs to the host activity, so that activity's layout must contain
        // R.id.toolbar with an R.id.Title TextView, or this line throws.
        Toolbar headerCS = (Toolbar) this.getActivity().findViewById(R.id.toolbar);
        TextView headerCS_TV = (TextView) headerCS.findViewById(R.id.Title);
        headerCS_TV.setText("Select a Location");
        listLayout = (LinearLayout) view.findViewById(R.id.ListLayout);

        final LinearLayout nearbyEditAndUpdatelayout = (LinearLayout) view.findViewById(R.id.nearbyeditandupdate);
        final TextView nearbyEditAndUpdateTxt = (TextView) view.findViewById(R.id.nearbyeditandupdatetxt);
        final EditText nearbyEditAndUpdateEditTxt = (EditText) view.findViewById(R.id.nearbyeditandupdateedittxt);
        Button nearbyEditAndUpdateBtn = (Button) view.findViewById(R.id.nearbyeditandupdatebtn);
        detectLocationButton = (Button) view.findViewById(R.id.detectgetLocation);
        detectLocationImage = (ImageView) view.findViewById(R.id.detectnearbyeditandupdatebtn);
        nearbyEditLayout = (LinearLayout) view.findViewById(R.id.nearbyeditandupdatenew);
        addressInput = (CustomAutoCompleteTextView) view.findViewById(R.id.detectnearbyeditandupdateedittxt);

        // A font name not in this list leaves fontAssetPath at its previous static value. If no
        // earlier call set it, the path is null, and the field keeps its default typeface.
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            if (fontAssetPath != null) {
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontAssetPath);

                addressInput.setTypeface(tf);
            }
        }

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so foreColor
        // must be "" or a valid colour such as "#333333".
        if (foreColor.equalsIgnoreCase("")) {
            addressInput.setTextColor(Color.parseColor("#000000"));
        } else {
            addressInput.setTextColor(Color.parseColor(foreColor));
        }


        // The detect button only asks for permission. The fix and the nearby search follow through
        // the permission and settings callbacks.
        detectLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationPermission();
            }
        });

        // Saves the typed text as USERADDRESS before geocoding, so the same address is geocoded
        // again the next time the view is created. This button does not check
        // addressLookupAllowed, so repeated taps each start a lookup.
        detectLocationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressInput.getText().toString().trim().length() != 0) {
                    SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("USERADDRESS", addressInput.getText().toString());
                    editor.apply();
                    // The geocode result comes back to LatLongHandler as an "address" string of
                    // the form latitude@longitude.
                    GeocodeHelper.geocodeAddressAsync(addressInput.getText().toString().trim(),
                            getActivity(),
                            new LatLongHandler());
                } else {
                    ToastHelper.showToast(getActivity(), "Enter Address Manually", fontStyle);
                }
            }
        });

        // Only the keyboard's search action is handled. Returning false for other actions leaves
        // them to the default handling.
        addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean result = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (addressInput.getText().toString().trim().length() != 0) {
                        // The flag is cleared before the lookup starts, so a second search press
                        // is ignored until the reply or an error resets it.
                        if (addressLookupAllowed) {
                            addressLookupAllowed = false;
                            SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("USERADDRESS", addressInput.getText().toString());
                            editor.apply();
                            GeocodeHelper.geocodeAddressAsync(addressInput.getText().toString().trim(),
                                    getActivity(),
                                    new LatLongHandler());
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), "Enter Address Manually", fontStyle);
                    }
                    // Search is reported as consumed even when the field is empty and only the
                    // toast is shown.
                    result = true;
                }
                return result;
            }
        });


        // With a tab colour, the search icon is tinted by multiplication and the input box gets a
        // transparent fill with a 2-pixel border in that colour. Without one, only the icon is
        // tinted, using a fixed red.
        if (!tabColor.equalsIgnoreCase("")) {
            detectLocationImage.setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
            nearbyEditLayout.setBackgroundResource(R.drawable.sample_btn_selector);

            // The cast needs the selector drawable to inflate as a GradientDrawable; otherwise it
            // throws ClassCastException.
            GradientDrawable gd = (GradientDrawable) nearbyEditLayout.getBackground();
            gd.setColor(Color.TRANSPARENT);
            gd.setStroke(2, Color.parseColor(tabColor));

        } else {
            detectLocationImage.setColorFilter(Color.parseColor("#ff0000"), PorterDuff.Mode.MULTIPLY);
        }

        locationListView = (ListView) view.findViewById(R.id.listview3);

        final FloatingActionButton switch_to_map = (FloatingActionButton) view.findViewById(R.id.switch_to_map);

        final FloatingActionButton switch_to_list = (FloatingActionButton) view.findViewById(R.id.switch_to_list);

        if (!tabColor.equalsIgnoreCase("")) {

            // Every state is mapped to the same tabColor, so both floating buttons keep one tint
            // whether they are enabled, disabled or pressed.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled},  // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}  // pressed
            };

            int[] colors = new int[]{
                    Color.parseColor(tabColor),
                    Color.parseColor(tabColor),
                    Color.parseColor(tabColor),
                    Color.parseColor(tabColor)
            };

            ColorStateList myList = new ColorStateList(states, colors);

            switch_to_map.setBackgroundTintList(myList);

            switch_to_list.setBackgroundTintList(myList);

        }


        // Holds the map; it is toggled against listLayout so only one of the two is visible at a
        // time.
        final LinearLayout MapListlayout = (LinearLayout) view.findViewById(R.id.MapListlayout);

        // The map fragment is looked up in the child fragment manager, so it must be declared
        // inside this fragment's own layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // These objects are used by requestLocationPermission and onResume. locationCallback wraps
        // this fragment so that updates can call back into it.
        fusedLocationClient = new FusedLocationProviderClient(getActivity());
        settingsClient = new SettingsClient(getActivity());
        locationCallback = new LocationResultCallback2(this);
        mapRequested = false;


        // Asks for updates every 10,000 ms, accepting them as often as every 5,000 ms, at
        // high-accuracy priority.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        ArrayList requestList = LocationRequestUtils.setPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            requestList.add(locationRequest);
        }

        // The settings request is built from the list returned by LocationRequestUtils with
        // locationRequest appended; checkLocationSettings uses it after permission is granted.
        locationSettingsRequest = new LocationSettingsRequest(requestList, false, false, null);

        SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
        String addressString = pref.getString("USERADDRESS", "");
        // Example: a saved "12 Main St" is shown in the field and geocoded at once. An empty value
        // goes straight to the permission request instead.
        if (!addressString.equalsIgnoreCase("")) {
            addressInput.setText(addressString);
            GeocodeHelper.geocodeAddressAsync(addressString,
                    getActivity(),
                    new LatLongHandler());
        } else
            requestLocationPermission();

        // Switching to the map hides the list and asks for the map again. Each switch runs
        // onMapReady, which clears and redraws the markers from the current locationsList.
        switch_to_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    switch_to_list.setVisibility(View.VISIBLE);
                    switch_to_map.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    MapListlayout.setVisibility(View.VISIBLE);

                    // getMapAsync calls onMapReady on this fragment once the map is available; it
                    // calls right away if the map already exists.
                    mapFragment.getMapAsync(LocationSearchFragment.this);

                } else {
                    // The offline dialog retries the same switch once the flag reports a
                    // connection. Back only closes the dialog and leaves the current view
                    // unchanged.
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (Internet_Service.isConnected) {

                                LoadingDialog.dialog.cancel();
                                switch_to_list.setVisibility(View.VISIBLE);
                                switch_to_map.setVisibility(View.GONE);
                                listLayout.setVisibility(View.GONE);
                                MapListlayout.setVisibility(View.VISIBLE);

                                mapFragment.getMapAsync(LocationSearchFragment.this);
                            }
                        }
                    });

                    //back press button functionality
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }

            }
        });

        switch_to_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Switching back to the list needs no network call, but it is still gated on the
                // connection flag in the same way as the map switch.
                if (Internet_Service.isConnected) {
                    switch_to_map.setVisibility(View.VISIBLE);
                    switch_to_list.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    MapListlayout.setVisibility(View.GONE);

                } else {
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (Internet_Service.isConnected) {

                                LoadingDialog.dialog.cancel();
                                switch_to_map.setVisibility(View.VISIBLE);
                                switch_to_list.setVisibility(View.GONE);
                                listLayout.setVisibility(View.VISIBLE);
                                MapListlayout.setVisibility(View.GONE);

                            }
                        }
                    });

                    //back press button functionality
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }

            }
        });
        return view;
    }

    /**
     * Sends the stored coordinates with the app id and category to the nearby-locations service;
     * the reply goes to handleNearbyLocations. The progress HUD shown here is dismissed by that
     * handler or by onError.
     */
    public void requestNearbyLocations() {

        AppController.showProgressHud(getActivity());
        try {
            SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
            // When no coordinates have been stored yet, both fall back to "0.00" and are sent as
            // text, not as numbers.
            String latitude = pref.getString("LastLatitude", "0.00");
            String longitude = pref.getString("LastLongitude", "0.00");
            JSONObject jObj = new JSONObject();
            jObj.put("AppId", appId);
            jObj.put("CompanyCategory", categoryName);
            jObj.put("Latitude", latitude);
            jObj.put("Longitude", longitude);
            jObj.put("PlatformType", "3");

            ServiceRequest serviceRequest = new ServiceRequest();
            getActivity();
            // The final argument is the tag that apiResponseListener compares against to route the
            // reply.
            serviceRequest.send(this.apiResponseListener, jObj, "MobileAppservice.svc/json/GetNewNearByAppLocationsByAppId" + "?APIKEY=" + "YOUR_API_KEY", "GetNewNearByAppLocationsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A single listener serves all three requests. It dispatches by tag, case-insensitively, and
     * an unknown tag is ignored. Any exception thrown by a handler is caught and printed here.
     */
    public ResponseListener apiResponseListener = new ResponseListener() {

        @Override
        public void onResponse(JSONObject response, String tag) {
            try {

                if (tag.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    handleRestaurantPoints(response);

                } else if (tag.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    handlePageDetails(response);
                } else if (tag.equalsIgnoreCase("GetNewNearByAppLocationsByAppId")) {
                    handleNearbyLocations(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed request dismisses the progress HUD and allows keyboard search again.
        @Override
        public void onError() {
            AppController.dismissProgressHud();
            addressLookupAllowed = true;
        }
    };

    /**
     * Turns the page list for the chosen location into two ordered lists, home pages and
     * navigation-menu pages. It stores them as JSON under LISTICONS and LISTICONSNAVIGATIONMENU,
     * then runs OpenHomeTask. A reply with no pages still runs OpenHomeTask but leaves both stored
     * lists unchanged.
     */
    public void handlePageDetails(JSONObject response) {
        try {
            pagesList = new ArrayList<HashMap<String, String>>();
            JSONArray jsonPageArray = response.getJSONArray("appPageDetails");
            if (jsonPageArray.length() == 0) {


                new OpenHomeTask().execute();
            } else {
                // the order values carry over to the next page when its key is absent
                String pageOrder = "";
                String homePagesOrder = "";
                // Each page object becomes one map of ten string values, with "" for missing text
                // and "false" for missing HomePage and NavigationMenu.
                for (int i = 0; i < jsonPageArray.length(); i++) {
                    JSONObject jPageObject = jsonPageArray.getJSONObject(i);
                    currentPageMap = new HashMap<String, String>();
                    String pageName = "";
                    String pageIconUrl = "";
                    String pageContent = "";
                    String pageType = "";
                    String pageId = "";
                    String type = "";
                    String homePage = "";
                    String navigationMenu = "";


                    if (!jPageObject.isNull("PageName") && !TextUtils.isEmpty(jPageObject.getString("PageName"))) {
                        pageName = jPageObject.getString("PageName");
                    } else {
                        pageName = "";
                    }

                    // A present but null or empty order resets to "", while an absent key keeps
                    // the previous page's value. Example: pages carrying "3", no key, then null
                    // end up with "3", "3" and "".
                    if (jPageObject.has("HomePagesOrder") == true) {
                        if (!jPageObject.isNull("HomePagesOrder") && !TextUtils.isEmpty(jPageObject.getString("HomePagesOrder"))) {
                            homePagesOrder = jPageObject.getString("HomePagesOrder");
                        } else {
                            homePagesOrder = "";
                        }
                    }

                    if (jPageObject.has("PageOrder") == true) {
                        if (!jPageObject.isNull("PageOrder") && !TextUtils.isEmpty(jPageObject.getString("PageOrder"))) {
                            pageOrder = jPageObject.getString("PageOrder");
                        } else {
                            pageOrder = "";
                        }
                    }

                    if (!jPageObject.isNull("PageIconUrl") && !TextUtils.isEmpty(jPageObject.getString("PageIconUrl"))) {
                        pageIconUrl = jPageObject.getString("PageIconUrl");
                    } else {
                        pageIconUrl = "";
                    }

                    if (!jPageObject.isNull("PageType") && !TextUtils.isEmpty(jPageObject.getString("PageType"))) {
                        pageType = jPageObject.getString("PageType");
                    } else {
                        pageType = "";
                    }

                    if (!jPageObject.isNull("PageId") && !TextUtils.isEmpty(jPageObject.getString("PageId"))) {
                        pageId = jPageObject.getString("PageId");
                    } else {
                        pageId = "";
                    }

                    if (!jPageObject.isNull("PageContent") && !TextUtils.isEmpty(jPageObject.getString("PageContent"))) {
                        pageContent = jPageObject.getString("PageContent");
                    } else {
                        pageContent = "";
                    }

                    if (!jPageObject.isNull("Type") && !TextUtils.isEmpty(jPageObject.getString("Type"))) {
                        type = jPageObject.getString("Type");
                    } else {
                        type = "";
                    }

                    if (!jPageObject.isNull("HomePage") && !TextUtils.isEmpty(jPageObject.getString("HomePage"))) {
                        homePage = jPageObject.getString("HomePage");
                    } else {
                        homePage = "false";
                    }

                    if (!jPageObject.isNull("NavigationMenu") && !TextUtils.isEmpty(jPageObject.getString("NavigationMenu"))) {
                        navigationMenu = jPageObject.getString("NavigationMenu");
                    } else {
                        navigationMenu = "false";
                    }


                    // adding each child node to HashMap key => value
                    currentPageMap.put("PageName", pageName);
                    currentPageMap.put("PageIcon", pageIconUrl);
                    currentPageMap.put("PageType", pageType);
                    currentPageMap.put("PageId", pageId);
                    currentPageMap.put("PageContent", pageContent);
                    currentPageMap.put("Type", type);
                    currentPageMap.put("HomePage", homePage);
                    currentPageMap.put("NavigationMenu", navigationMenu);
                    currentPageMap.put("PageOrder", pageOrder);
                    currentPageMap.put("HomePagesOrder", homePagesOrder);

                    pagesList.add(currentPageMap);



                    // Written once per page into the companyId-based Sharedcount file, always with
                    // secondtime set to 1.
                    SharedPreferences countsharedPrefsHome = getActivity().getSharedPreferences(companyId + "Sharedcount",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = countsharedPrefsHome.edit();
                    editor.putInt("secondtime", 1);
                    editor.commit();
                }


                ArrayList<HashMap<String, String>> pagesListWithPageOrder = new ArrayList<HashMap<String, String>>();//HomePagesOrder should be asc order

                ArrayList<HashMap<String, String>> pagesListWithNavOrder = new ArrayList<HashMap<String, String>>();//PageOrder should be asc order

                ArrayList<HashMap<String, String>> pagesListNoOrderWithHome = new ArrayList<HashMap<String, String>>();

                ArrayList<HashMap<String, String>> pagesListNoOrderWithNav = new ArrayList<HashMap<String, String>>();

                // A page can go into both lists. Within each list, pages with an empty order are
                // kept apart from those with a number.
                for (int i = 0; i < pagesList.size(); i++) {

                    if (pagesList.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {
                        if (pagesList.get(i).get("PageOrder").equalsIgnoreCase("")) {
                            pagesListNoOrderWithNav.add((pagesList.get(i)));
                        } else {
                            pagesListWithNavOrder.add((pagesList.get(i)));
                        }
                    }

                    if (pagesList.get(i).get("HomePage").equalsIgnoreCase("true")) {
                        if (pagesList.get(i).get("HomePagesOrder").equalsIgnoreCase("")) {
                            pagesListNoOrderWithHome.add(pagesList.get(i));
                        } else {
                            pagesListWithPageOrder.add((pagesList.get(i)));
                        }
                    }


                }

                Collections.sort(pagesListWithNavOrder, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        HashMap<String, String> x1 = (HashMap<String, String>) o1;
                        HashMap<String, String> x2 = (HashMap<String, String>) o2;
                        // Orders are compared as integers, so "2" sorts before "10". A non-numeric
                        // order throws NumberFormatException, which the outer catch prints, and
                        // OpenHomeTask is then not run.
                        int sComp = Integer.valueOf(x1.get("PageOrder")).compareTo(Integer.valueOf(x2.get("PageOrder")));
                        if (sComp != 0) {
                            return sComp;
                        }

                        return sComp;


                    }
                });

                Collections.sort(pagesListWithPageOrder, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        HashMap<String, String> x1 = (HashMap<String, String>) o1;
                        HashMap<String, String> x2 = (HashMap<String, String>) o2;
                        int sComp = Integer.valueOf(x1.get("HomePagesOrder")).compareTo(Integer.valueOf(x2.get("HomePagesOrder")));
                        if (sComp != 0) {
                            return sComp;
                        }

                        return sComp;


                    }
                });

                ArrayList<HashMap<String, String>> homeList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> navMenuList = new ArrayList<HashMap<String, String>>();

                // Pages with no order come first in server order, followed by the numerically
                // sorted ones. For example, orders "", "2", "1" give "", "1", "2".
                homeList.addAll(pagesListNoOrderWithHome);
                homeList.addAll(pagesListWithPageOrder);
                navMenuList.addAll(pagesListNoOrderWithNav);
                navMenuList.addAll(pagesListWithNavOrder);

                // Gson serialises each list of string maps into a JSON array of objects for the
                // home screen to read back from the default preferences.
                SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor prefsEditor = myPreferences.edit();
                Gson jsonParser = new Gson();
                String json = jsonParser.toJson(homeList);
                String jsonnavMenu = jsonParser.toJson(navMenuList);
                prefsEditor.putString("LISTICONS", json);
                prefsEditor.putString("LISTICONSNAVIGATIONMENU", jsonnavMenu);
                prefsEditor.commit();

                new OpenHomeTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds locationsList from the nearby reply, sorts it by miles, and binds it to the list
     * view. It then auto-selects a location named in the NavigationClick preferences. An empty
     * reply only dismisses the HUD and re-enables search, leaving the previous list and adapter in
     * place.
     */
    public void handleNearbyLocations(JSONObject response) {

            try {

                // The list is replaced before parsing; the old entries are dropped even if parsing
                // later fails.
                locationsList = new ArrayList<HashMap<String, String>>();

                JSONArray jsonArray = response.getJSONArray("GetNearByAppLocationsList");

                if (jsonArray.length() == 0) {
                    AppController.dismissProgressHud();
                    addressLookupAllowed = true;


                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        // "##.##" keeps at most two decimal places and drops trailing zeros. For
                        // example, 3.14159 becomes "3.14" and 5.0 becomes "5".
                        DecimalFormat twoDForm = new DecimalFormat("##.##");
                        double distance = 0.0;

                        // Miles must parse as a double when present; text that is not numeric
                        // throws NumberFormatException, which escapes this method to the
                        // listener's catch.
                        if (!jObject.isNull("Miles")) {
                            distance = Double.parseDouble(jObject.getString("Miles"));
                        }

                        // Every field is stored as a string, with "" standing in for JSON null, so
                        // later readers such as onMapReady test for "" rather than null.
                        if (jObject.isNull("City")) {
                            map.put("City", "");
                        } else {

                            map.put("City", jObject.getString("City"));
                        }

                        if (jObject.isNull("State")) {
                            map.put("State", "");
                        } else {
                            map.put("State", jObject.getString("State"));
                        }

                        if (jObject.isNull("Line1")) {
                            map.put("Line1", "");
                        } else {

                            map.put("Line1", jObject.getString("Line1"));
                        }

                        if (jObject.isNull("Line2")) {
                            map.put("Line2", "");
                        } else {

                            map.put("Line2", jObject.getString("Line2"));

                        }

                        if (jObject.isNull("Zip")) {
                            map.put("Zip", "");
                        } else {
                            map.put("Zip", jObject.getString("Zip"));

                        }

                        if (jObject.isNull("Latitude")) {
                            map.put("Latitude", "");
                        } else {
                            map.put("Latitude", jObject.getString("Latitude"));

                        }

                        if (jObject.isNull("Longitude")) {
                            map.put("Longitude", "");
                        } else {
                            map.put("Longitude", jObject.getString("Longitude"));

                        }

                        if (jObject.isNull("AppIconURL")) {
                            map.put("AppIconURL", "");
                        } else {
                            map.put("AppIconURL", jObject.getString("AppIconURL"));

                        }

                        if (jObject.isNull("AppName")) {
                            map.put("AppName", "");
                        } else {

                            map.put("AppName", jObject.getString("AppName"));
                        }

                        if (jObject.isNull("CompanyId")) {
                            map.put("CompanyId", "");
                        } else {
                            map.put("CompanyId", jObject.getString("CompanyId"));

                        }

                        if (jObject.isNull("CompanyId")) {
                            map.put("CompanyId", "");
                        } else {
                            map.put("CompanyId", jObject.getString("CompanyId"));

                        }

                        if (jObject.isNull("AppId")) {
                            map.put("AppId", "");
                        } else {

                            map.put("AppId", jObject.getString("AppId"));
                        }

                        if (jObject.isNull("LocationName")) {
                            map.put("LocationName", "");
                        } else {

                            map.put("LocationName", jObject.getString("LocationName"));
                        }

                        if (jObject.isNull("CheckCoupons")) {
                            map.put("CheckCoupons", "");
                        } else {

                            map.put("CheckCoupons", jObject.getString("CheckCoupons"));
                        }

                        if (jObject.isNull("CheckDelivery")) {
                            map.put("CheckDelivery", "");
                        } else {

                            map.put("CheckDelivery", jObject.getString("CheckDelivery"));
                        }

                        if (jObject.isNull("CheckPickUp")) {
                            map.put("CheckPickUp", "");
                        } else {

                            map.put("CheckPickUp", jObject.getString("CheckPickUp"));
                        }

                        if (jObject.isNull("CheckTables")) {
                            map.put("CheckTables", "");
                        } else {

                            map.put("CheckTables", jObject.getString("CheckTables"));
                        }

                        if (jObject.isNull("AppStatus")) {
                            map.put("AppStatus", "");
                        } else {

                            map.put("AppStatus", jObject.getString("AppStatus"));

                        }

                        if (jObject.isNull("ContactNumber1")) {
                            map.put("ContactNumber1", "");
                        } else {

                            map.put("ContactNumber1", jObject.getString("ContactNumber1"));
                        }

                        if (jObject.isNull("LocationId")) {
                            map.put("LocationId", "");
                        } else {

                            map.put("LocationId", jObject.getString("LocationId"));

                        }


                        if (jObject.isNull("AppDescriptiopn")) {
                            map.put("AppDescriptiopn", "");
                        } else {

                            map.put("AppDescriptiopn", jObject.getString("AppDescriptiopn"));
                        }

                        if (jObject.isNull("AppCuisineTypes")) {
                            map.put("AppCuisineTypes", "");
                        } else {

                            map.put("AppCuisineTypes", jObject.getString("AppCuisineTypes"));

                        }

                        if (jObject.isNull("DeliveryWithinMiles")) {
                            map.put("DeliveryWithinMiles", "");
                        } else {

                            map.put("DeliveryWithinMiles", jObject.getString("DeliveryWithinMiles"));

                        }

                        if (jObject.isNull("DeliveryMinimun")) {
                            map.put("DeliveryMinimun", "");
                        } else {

                            map.put("DeliveryMinimun", jObject.getString("DeliveryMinimun"));

                        }

                        // Only a non-null Miles is replaced by its formatted form; a null Miles
                        // stays "" and is sorted last.
                        if (jObject.isNull("Miles")) {
                            map.put("Miles", "");
                        } else {

                            map.put("Miles", twoDForm.format(distance));
                        }

                        if (jObject.isNull("TimeStatus")) {
                            map.put("TimeStatus", "");
                        } else {

                            map.put("TimeStatus", jObject.getString("TimeStatus"));
                        }

                        if (jObject.isNull("Country")) {
                            map.put("Country", "");
                        } else {

                            map.put("Country", jObject.getString("Country"));
                        }

                        if (jObject.isNull("AppEndTime")) {
                            map.put("AppEndTime", "");
                        } else {

                            map.put("AppEndTime", jObject.getString("AppEndTime"));
                        }

                        if (jObject.isNull("AppStartTime")) {
                            map.put("AppStartTime", "");
                        } else {

                            map.put("AppStartTime", jObject.getString("AppStartTime"));

                        }

                        if (jObject.isNull("ContactNumber2")) {
                            map.put("ContactNumber2", "");
                        } else {
                            map.put("ContactNumber2", jObject.getString("ContactNumber2"));
                        }

                        if (jObject.isNull("CustomOrderTypes")) {
                            map.put("CustomOrderTypes", "");
                        } else {
                            map.put("CustomOrderTypes", jObject.getString("CustomOrderTypes"));

                        }

                        locationsList.add(map);


                    }

                    //Sort by miles here
                    Collections.sort(locationsList, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            HashMap<String, String> x1 = (HashMap<String, String>) o1;
                            HashMap<String, String> x2 = (HashMap<String, String>) o2;

                            {

                                // Entries whose Miles was null hold "" and are placed after every
                                // entry with a numeric Miles value.
                                String miles1 = x1.get("Miles");
                                String miles2 = x2.get("Miles");
                                if (miles1.isEmpty() || miles2.isEmpty()) {
                                    return Boolean.compare(miles1.isEmpty(), miles2.isEmpty());
                                }
                                // Miles are compared as doubles. For example, "0.8", "12" and
                                // "3.5" sort to 0.8, 3.5, 12 instead of string order.
                                int sComp = Double.valueOf(miles1).compareTo(Double.valueOf(miles2));
                                if (sComp != 0) {
                                    return sComp;
                                }

                                return sComp;

                            }


                        }
                    });

                    // The adapter receives the sorted list itself, so list rows and map marker
                    // tags share the same indices.
                    NearbyLocationsAdapter adapter = new NearbyLocationsAdapter(getActivity(), locationsList, userId, foreColor, headerTextColor, fontStyle, headerFontStyle);


                    locationListView.setAdapter(adapter);

                    // Both the HUD and the search lock are released only after the adapter is set,
                    // so a new keyboard search cannot start while the list is being rebuilt.
                    AppController.dismissProgressHud();
                    addressLookupAllowed = true;

                    // A LOCATIONNAME saved in NavigationClick asks for that location to be opened
                    // automatically once the list arrives.
                    SharedPreferences rateRestaurantPref = getActivity().getSharedPreferences("NavigationClick", Context.MODE_PRIVATE);
                    String locationName = rateRestaurantPref.getString("LOCATIONNAME", "");

                    if (!locationName.equalsIgnoreCase("")) {
                        for (int i = 0; i < locationsList.size(); i++) {
                            if (locationName.equalsIgnoreCase(locationsList.get(i).get("LocationName"))) {
                                // The preference file is cleared before selecting, so the next
                                // nearby reply does not select the same location again. Only the
                                // first matching name is used.
                                rateRestaurantPref.edit().clear().commit();
                                // getView builds a fresh row for index i, which gives
                                // selectLocation the same TextViews a tap would provide.
                                selectLocation(locationListView.getAdapter().getView(i, null, null));
                                break;
                            }
                        }
                    }

                    locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                            selectLocation(itemView);
                        }
                    });
                }
            } catch (JSONException je1) {
                je1.printStackTrace();
                AppController.dismissProgressHud();

            }

    }

    /**
     * Requests the points status for one location. The reply goes to handleRestaurantPoints, which
     * continues the selection chain through requestPageDetails.
     */
    public void requestRestaurantPoints(String locationId) {
        AppController.showProgressHud(getActivity());
        try {
            JSONObject jObj1 = new JSONObject();
            jObj1.put("LocationId", locationId);

            ServiceRequest serviceRequest = new ServiceRequest();
            getActivity();
            // The tag GetRestaurantPointDetails routes the reply to handleRestaurantPoints.
            serviceRequest.send(this.apiResponseListener, jObj1, "UserPointsService.svc/json/GetRestaurantPointDetails" + "?APIKEY=" + "YOUR_API_KEY", "GetRestaurantPointDetails");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records in POINTSORMUNCHIES whether the location uses points, then requests page details for
     * the static locationId, but only while isFirstLoad is true. POINTS is "YES" only when the
     * first list entry has a PointStatus whose text equals "true" in any case; every other case
     * stores "NO".
     */
    public void handleRestaurantPoints(JSONObject response) {
        try {
            SharedPreferences myPreferences = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = myPreferences.edit();
            // The file is emptied and committed first. If the reply has no RestaurantPointList,
            // getJSONArray throws, and the file stays empty with no page request.
            prefEditor.clear();
            prefEditor.commit();


            JSONArray jsonArray = response.getJSONArray("RestaurantPointList");
            if (jsonArray != null) {
                if (jsonArray.length() != 0) {
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    // Only the first entry of the list is examined; any later entries are ignored.
                    if (!jsonObj.has("PointStatus")) {

                        prefEditor.putString("POINTS", "NO");
                        prefEditor.commit();
                        if (isFirstLoad) {
                            // Uses the static locationId set by selectLocation or getInfoWindow,
                            // because this method has no location parameter.
                            requestPageDetails(locationId);
                        } else {
                            return;
                        }
                    } else {
                        // toString turns a JSON boolean true into "true", so a value of true or
                        // "TRUE" both store YES, while false or "yes" store NO.
                        String pointsStatus = jsonObj.get("PointStatus").toString();
                        if (pointsStatus.equalsIgnoreCase("true")) {
                            prefEditor.putString("POINTS", "YES");
                            prefEditor.commit();
                            if (isFirstLoad)
                                requestPageDetails(locationId);
                            else {
                                return;
                            }

                        } else {

                            prefEditor.putString("POINTS", "NO");
                            prefEditor.commit();
                            if (isFirstLoad)
                                requestPageDetails(locationId);
                            else {
                                return;
                            }

                        }
                    }
                } else {
                    prefEditor.putString("POINTS", "NO");
                    prefEditor.commit();
                    if (isFirstLoad)
                        requestPageDetails(locationId);
                    else {
                        return;
                    }
                }
            } else {


                prefEditor.putString("POINTS", "NO");
                prefEditor.commit();
                if (isFirstLoad) {
                    requestPageDetails(locationId);
                } else {
                    return;
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Requests fine location permission through Dexter. Once it is granted, the device settings
     * are checked against locationSettingsRequest: success goes to LocationUpdatesListener and
     * failure to SettingsResolveHandler, each holding this fragment. Both listeners are bound to
     * the activity, so they are dropped when the activity stops.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission("android.permission.ACCESS_FINE_LOCATION")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set before the settings check finishes, so onResume removes updates even
                        // if the check later fails.
                        mapRequested = true;

                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

                        task.addOnSuccessListener(getActivity(), new LocationUpdatesListener(LocationSearchFragment.this));

                        task.addOnFailureListener(getActivity(), new SettingsResolveHandler(LocationSearchFragment.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing, which lets the user tap
                        // detect again and be asked once more.
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The rationale step continues the request at once without showing any
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens the system details screen so a permanently denied permission can be granted by hand.
     * The package is a fixed string rather than one read from the context, so the screen shown is
     * for that package.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null);
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK starts location updates and triggers a nearby request using the last stored
        // coordinates. Cancelling clears
        // mapRequested, so updates are no longer removed on resume.
        switch (requestCode) {
            // Request code 100 is the only one handled; any other code falls through the switch
            // with no effect.
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestLocationPermission();
                        requestNearbyLocations();
                        break;
                    case Activity.RESULT_CANCELED:
                        mapRequested = false;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Fetches the page list for the app and location; the reply, tagged AppPageDetailsByAppId, is
     * handled by handlePageDetails. JSON building errors are printed and no request is sent.
     */
    public void requestPageDetails(String locationId) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("AppId", appId);
            jObj.put("LocationId", locationId);

            ServiceRequest serviceRequest = new ServiceRequest();
            getActivity();
            serviceRequest.send(this.apiResponseListener, jObj, "MobileAppservice.svc/json/AppPageDetailsByAppId" + "?APIKEY=" + "YOUR_API_KEY", "AppPageDetailsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reverse-geocoding reply. On what == 1 it joins the local address, city, state and
     * zip into resolvedAddress, saves it as USERADDRESS, runs the nearby search and shows the
     * address. A message with any other what value is ignored.
     */
    public class AddressHandler extends Handler {
        public AddressHandler(Object cp) {

        }

        @Override
        public void handleMessage(Message message) {
            String addressPair = null;
            String localAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // The "address" entry decides the outcome: empty ends handling, and the fixed
                    // failure sentence triggers the toast. Any other text counts as success, and
                    // the separate parts are used for display.
                    addressPair = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    localAddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // The parts are joined as local address, city, state with ", " between them,
                    // then ", " and the zip are appended; country is read but not included.
                    String address = HtmlBuilder.build(localAddress, ", ", city, ", ", state).toString();
                    resolvedAddress = UrlBuilder.build(new StringBuilder(address), ", ", zipCode);
                    break;
                default:
                    addressPair = null;
            }

            if (!TextUtils.isEmpty(addressPair)) {
                if (addressPair.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    ToastHelper.showToast(getActivity(), "Unable to get address, Please try again.", fontStyle);
                    addressInput.setText("");
                } else {
                    SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("USERADDRESS", resolvedAddress);
                    editor.apply();
                    // The nearby search uses LastLatitude and LastLongitude already in
                    // preferences; this handler does not write them.
                    requestNearbyLocations();
                    addressInput.setText(resolvedAddress);
                    // Once an address is resolved, device updates are stopped when permission was
                    // granted, and the completion listener is bound to the activity.
                    if (mapRequested) {
                        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(getActivity(), new NoOpCompleteListener(LocationSearchFragment.this));
                    }
                }
            }
        }
    }

    /**
     * Handles a forward-geocoding reply. The "address" entry holds latitude and longitude joined
     * by "@", and they are stored as LastLatitude and LastLongitude before the nearby search
     * starts.
     */
    public class LatLongHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            String latLongPair = null;
            String lattitude;
            String longitude;

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    latLongPair = bundle.getString("address");

                    break;
                default:
                    latLongPair = null;
            }

            if (!TextUtils.isEmpty(latLongPair)) {
                // Example: "12.5@-45.25" stores "12.5" and "-45.25" as text. A value without "@"
                // yields a one-element array, and reading index 1 throws
                // ArrayIndexOutOfBoundsException.
                String[] latLongArray = latLongPair.split("@");
                lattitude = latLongArray[0];
                longitude = latLongArray[1];

                SharedPreferences pref = getActivity().getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("LastLatitude", lattitude);
                editor.putString("LastLongitude", longitude);
                editor.apply();
                // Runs only after the apply call, so requestNearbyLocations reads the new
                // coordinates from the in-memory preferences.
                requestNearbyLocations();
            }
        }
    }

    /**
     * Runs no background work; it is used so the home screen opens from onPostExecute on the UI
     * thread. Between onPreExecute and onPostExecute, isFirstLoad is false, which makes
     * handleRestaurantPoints stop before requesting pages.
     */
    public class OpenHomeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing is done off the UI thread; the task completes right away and posts
            // onPostExecute.
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isFirstLoad = false;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            isFirstLoad = true;
            // Closes the HUD opened by requestRestaurantPoints, which stayed up through the points
            // and page requests.
            AppController.dismissProgressHud();
            // Wi-Fi is checked first, then mobile data, then whatever network is active; any
            // connected one counts.
            boolean isNetworkConnected = false;
            ConnectivityManager cm2 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm2.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != ni && ni.isConnected()) {
                isNetworkConnected = true;
            } else {
                ni = cm2.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (null != ni && ni.isConnected()) {
                    isNetworkConnected = true;
                } else {
                    NetworkInfo activeNetwork = cm2.getActiveNetworkInfo();
                    isNetworkConnected = activeNetwork != null && activeNetwork.isConnected();
                }

            }

            // if Internet connection exists, proceed.
            if (isNetworkConnected) {
                // Saves the session under a file named by the company id plus "1". The offline
                // branch reads this same file to rebuild the session when no network is available.
                final SharedPreferences countSharedPrefsUser = getActivity().getSharedPreferences(companyId + "1"
                        , Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor2 = countSharedPrefsUser.edit();
                editor2.putString("EMPLOYEEUSERID", employeeUserId);
                editor2.putString("EMPLOYEENAME", employeeName);
                editor2.putString("EMPLOYEEMAILID", employeeEmail);

                editor2.putString("KEY_USERID", userId);
                editor2.putString("KEY_FIRSTNAME", firstName);
                editor2.putString("KEY_LASTNAME", lastName);
                editor2.putString("KEY_USERADDRID", null);
                editor2.putString("KEY_COMPANYID", companyId);
                editor2.putString("KEY_APPID", appId);
                editor2.putString("KEY_EMAIL", userEmail);
                editor2.putString("KEY_LOCATIONID", locationId);
                editor2.putString("openclose", openCloseStatus);
                editor2.putString("KEY_CONTACTNO", contactNumber);
                editor2.putString("appdescription", appDescription);
                editor2.putString("appcuisintypes", cuisineTypes);
                editor2.commit();

                SharedPreferences myPrefs1;
                SharedPreferences.Editor prefsEditor1;

                // ThemeLocationId receives the location and the currency chosen during selection,
                // defaulting to "$" if none was stored.
                myPrefs1 = getActivity().getSharedPreferences("ThemeLocationId", Context.MODE_PRIVATE);
                prefsEditor1 = myPrefs1.edit();
                SharedPreferences currencyPrefs = getActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                String currency = currencyPrefs.getString("Currency", "$");
                prefsEditor1.putString("KEY_LOCATIONID", locationId);
                prefsEditor1.putString("KEY_CURRENCY", currency);
                prefsEditor1.commit();

                // Several keys are put twice. A later put under the same key replaces the earlier
                // value, so KEY_COMPANYID and LocationId arrive holding null, while the location
                // id travels under "locationid".
                Intent i = new Intent();
                i.setClass(getActivity(), CustomApp_Home.class);
                i.putExtra("KEY_COMPANYID", companyId);
                i.putExtra("AppId", appId);
                i.putExtra("Restaurant", restaurantName);
                i.putExtra("imgtxt", iconUrl);
                i.putExtra("EMPLOYEEUSERID", employeeUserId);
                i.putExtra("EMPLOYEEADDRID", (String) null);
                i.putExtra("EMPLOYEENAME", employeeName);
                i.putExtra("EMPLOYEEMAILID", employeeEmail);
                i.putExtra("FirstName", firstName);
                i.putExtra("LastName", lastName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("UserId", userId);
                i.putExtra("Line1", line1);
                i.putExtra("citysatarzip", cityStateZip);
                i.putExtra("Miles", miles);
                i.putExtra("locationid", locationId);
                i.putExtra("LocationId", locationId);
                i.putExtra("openclose", openCloseStatus);
                i.putExtra("ContactNumber1", contactNumber);
                i.putExtra("appdescription", appDescription);
                i.putExtra("appcuisintypes", cuisineTypes);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", employeeUserId);
                i.putExtra("EMPLOYEENAME", employeeName);
                i.putExtra("EMPLOYEEMAILID", employeeEmail);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PAGECONTENT", (String) null);
                i.putExtra("PageName", (String) null);
                i.putExtra("AppName", appName);
                i.putExtra("ButtonTextColor", buttonTextColor);
                i.putExtra("TabColor", tabColor);
                i.putExtra("AppId", appId);
                i.putExtra("bgColor", bgColor);
                i.putExtra("ForeColour", foreColor);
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
                i.putExtra("LocationId", (String) null);
                i.putExtra("ThemeStyle", themeStyle);
                i.putExtra("Title", title);
                startActivity(i);

            } else {

                // Offline, the company's saved session decides the path: with no saved
                // KEY_COMPANYID an error screen opens, otherwise the saved values are restored and
                // the home screen opens.
                final SharedPreferences countSharedPrefsUser = getActivity().getSharedPreferences(companyId + "1", Context.MODE_PRIVATE);
                String logo = countSharedPrefsUser.getString("KEY_COMPANYID", "");
                if (logo.equalsIgnoreCase("")) {
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), ExceptionClass.class);
                    i1.putExtra("ERROR_MESSAGE",
                            "Internet connection not available. Check the signal and try again");
                    startActivity(i1);
                } else {

                    // Each value falls back to the current static value when its key is missing,
                    // so a field saved earlier wins over memory, and memory is kept otherwise.
                    employeeUserId = countSharedPrefsUser.getString("EMPLOYEEUSERID", employeeUserId);
                    employeeName = countSharedPrefsUser.getString("EMPLOYEENAME", employeeName);
                    employeeEmail = countSharedPrefsUser.getString("EMPLOYEEMAILID", employeeEmail);

                    userId = countSharedPrefsUser.getString("KEY_USERID", userId);
                    firstName = countSharedPrefsUser.getString("KEY_FIRSTNAME", firstName);
                    lastName = countSharedPrefsUser.getString("KEY_LASTNAME", lastName);
                    companyId = countSharedPrefsUser.getString("KEY_COMPANYID", companyId);
                    appId = countSharedPrefsUser.getString("KEY_APPID", appId);
                    userEmail = countSharedPrefsUser.getString("KEY_EMAIL", userEmail);
                    locationId = countSharedPrefsUser.getString("KEY_LOCATIONID", locationId);
                    openCloseStatus = countSharedPrefsUser.getString("openclose", openCloseStatus);
                    contactNumber = countSharedPrefsUser.getString("KEY_CONTACTNO", contactNumber);
                    appDescription = countSharedPrefsUser.getString("appdescription", appDescription);
                    cuisineTypes = countSharedPrefsUser.getString("appcuisintypes", cuisineTypes);

                    // Uses the same extras as the online branch, including the same repeated keys
                    // that end up null.
                    Intent i = new Intent();
                    i.setClass(getActivity(), CustomApp_Home.class);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("AppId", appId);
                    i.putExtra("Restaurant", restaurantName);
                    i.putExtra("imgtxt", iconUrl);


                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEEADDRID", (String) null);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeEmail);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("LastName", lastName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("UserId", userId);
                    i.putExtra("Line1", line1);
                    i.putExtra("citysatarzip", cityStateZip);
                    i.putExtra("Miles", miles);
                    i.putExtra("locationid", locationId);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("openclose", openCloseStatus);
                    i.putExtra("ContactNumber1", contactNumber);
                    i.putExtra("appdescription", appDescription);
                    i.putExtra("appcuisintypes", cuisineTypes);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeEmail);

                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PAGECONTENT", (String) null);
                    i.putExtra("PageName", (String) null);

                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColor);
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
                    i.putExtra("LocationId", (String) null);
                    i.putExtra("ThemeStyle", themeStyle);
                    i.putExtra("Title", title);
                    startActivity(i);
                }
            }


        }
    }

    /**
     * Re-enables the list that selectLocation disabled. If permission was granted, it also removes
     * device location updates, without resetting mapRequested.
     */
    @Override
    public void onResume() {

        super.onResume();
        locationListView.setEnabled(true);
        if (mapRequested) {
            fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(getActivity(), new NoOpCompleteListener(LocationSearchFragment.this));
        }
    }

    /**
     * Draws one marker per location that has coordinates, points the camera at the nearest one,
     * and installs the info-window and marker-click handlers. An empty locationsList leaves a
     * cleared map with neither handler set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {


        // The static googleMap field is updated through this, so other instances see this map too.
        this.googleMap = googleMap;
        // Clearing first removes markers from a previous switch, so repeated getMapAsync calls do
        // not stack duplicates.
        googleMap.clear();
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);


        // the map UI options
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // zoom and scroll gestures
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);

        // From API 23, the my-location layer is turned on only when the fine location permission
        // is granted. Below 23, the permission is granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }

        if (!locationsList.isEmpty()) {


            for (int i = 0; i < locationsList.size(); i++) {

                double latitude;
                double longitude;

                HashMap<String, String> map = new HashMap<String, String>();

                map = locationsList.get(i);
                String resaturantName = map.get("AppName");
                String latitudeString = map.get("Latitude");

                String longitudeString = map.get("Longitude");

                // Latitude and Longitude are stored as "" when the server sends null; such a
                // location gets no marker.
                if (latitudeString.equalsIgnoreCase("") || longitudeString.equalsIgnoreCase("")) {
                    continue;
                }

                // Called before each marker is built, so the default marker descriptor is
                // available even on the first call.
                MapsInitializer.initialize(getActivity());

                latitude = Double.parseDouble(latitudeString);
                longitude = Double.parseDouble(longitudeString);
                // create marker
                MarkerOptions marker = new MarkerOptions();
                marker.position(new LatLng(latitude, longitude));
                marker.title(resaturantName);
                // Hue 0 gives the red default marker.
                marker.icon(BitmapDescriptorFactory.defaultMarker(0.0F));

                // adding marker, tagged with its position in locationsList
                this.googleMap.addMarker(marker).setTag(i);
                // Only the first, nearest entry moves the camera (none does when it has no
                // coordinates), to zoom level 13 with no tilt or bearing. The list is already
                // sorted by miles when it gets here.
                if (i == 0) {
                    // Creating a LatLng object for the current location
                    LatLng latLng = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));

                    CameraPosition cameraPosition = new CameraPosition(latLng, 13f, 0, 0);
                    this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                }

            }

            // The map calls getInfoWindow first; because it returns null, the map then asks
            // getInfoContents for the body. getInfoWindow therefore sets the static selection
            // fields that getInfoContents then draws.
            this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {


                    HashMap<String, String> map1;
                    // The marker's id is "m" followed by its tag, its position in locationsList
                    // (a location with no coordinates has no marker, so this can differ from its
                    // position among the map's markers).
                    String markerId = "m" + marker.getTag();
                    // The marker id is taken as one leading character followed by the marker's
                    // position in locationsList. Reordering or filtering locationsList after the
                    // markers are drawn would open the wrong location.
                    map1 = locationsList.get(Integer.parseInt(markerId.substring(1)));
                    String LocationName = map1.get("LocationName");
                    locationName = LocationName;

                    iconUrl = map1.get("AppIconURL");
                    restaurantName = map1.get("AppName");
                    appId = map1.get("AppId");
                    companyId = map1.get("CompanyId");
                    String Line1 = map1.get("Line1");
                    line1 = Line1;
                    String City = map1.get("City");
                    String State = map1.get("State");
                    String Zip = map1.get("Zip");
                    // The parts are joined with single spaces, for example "Springfield", "IL" and
                    // "62701" give "Springfield IL 62701"; missing parts leave extra spaces.
                    cityStateZip = City + " " + State + " " + Zip;
                    miles = map1.get("Miles");
                    locationId = map1.get("LocationId");
                    openCloseStatus = map1.get("AppStatus");
                    contactNumber = map1.get("ContactNumber1");
                    cuisineTypes = map1.get("AppCuisineTypes");
                    appDescription = map1.get("AppDescriptiopn");


                    String country = map1.get("Country");

                    String locationname = map1.get("LocationName");
                    // The same currency, refresh flag, phone, search count, array and name steps
                    // as selectLocation are repeated here, but the data comes from the
                    // locationsList entry rather than row TextViews.
                    SharedPreferences myPrefs = getActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = myPrefs.edit();
                    prefsEditor.clear();
                    prefsEditor.commit();
                    AppSettings.instance();
                    if (country != null && country.equalsIgnoreCase("India")) {
                        prefsEditor.putString("Currency", "₹");
                    } else {
                        prefsEditor.putString("Currency", "$");
                    }
                    prefsEditor.commit();
                    myPrefs = getActivity().getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
                    prefsEditor = myPrefs.edit();
                    prefsEditor.putString("MenuRefreshStatusList", "True");
                    prefsEditor.commit();
                    String phoneno = contactNumber;


                    myPrefs = getActivity().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                    prefsEditor = myPrefs.edit();
                    prefsEditor.putString("phoneno", phoneno);
                    prefsEditor.commit();

                    SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor prefsEditor2 = myPreferences.edit();
                    prefsEditor2.putInt("SEARCHCOUNT", 1);
                    prefsEditor2.putString("LOCATIONNAME", locationname);
                    prefsEditor2.commit();

                    if (checkTables.equalsIgnoreCase("false")) {
                        planetsArray = getResources().getStringArray(R.array.planets_array3);
                        planetsArray[0] = locationname;
                    } else {
                        planetsArray = getResources().getStringArray(R.array.planets_array);
                        planetsArray[0] = locationname;
                    }


                    AppSettings.instance();

                    AppSettings.addressLine1Text = line1;
                    AppSettings.cityStateZipText = cityStateZip;

                    AppSettings.foodTypesText = cuisineTypes;
                    AppSettings.descriptionText = appDescription;
                    // Here AppSettings.restaurantName receives the location name, whereas
                    // selectLocation stores the restaurantname TextView's text.
                    AppSettings.restaurantName = locationname;
                    myPrefs = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                    prefsEditor = myPrefs.edit();
                    prefsEditor.putString("Restaurant", restaurantName);
                    prefsEditor.putString("imgtxt", iconUrl);
                    prefsEditor.putString("Line1", line1);
                    prefsEditor.putString("citysatarzip", cityStateZip);
                    prefsEditor.putString("Miles", miles);
                    prefsEditor.putString("locationid", locationId);
                    prefsEditor.putString("openclose", openCloseStatus);
                    prefsEditor.putString("appdescription", appDescription);
                    prefsEditor.putString("appcuisintypes", cuisineTypes);
                    prefsEditor.commit();


                    // Returning null makes the map use its default frame around getInfoContents.
                    return null;
                }

                // Builds the body of the info window from the static fields just set by
                // getInfoWindow, applying the same font mapping as onCreateView.
                @Override
                public View getInfoContents(Marker marker) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);

                    ImageView img = (ImageView) v.findViewById(R.id.imageView1);
                    TextView AppNameTxt = (TextView) v.findViewById(R.id.AppName);
                    TextView Categories = (TextView) v.findViewById(R.id.Cuisine);

                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontAssetPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontAssetPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontAssetPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontAssetPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontAssetPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontAssetPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontAssetPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontAssetPath = "fonts/franklin gothic book.ttf";
                        }

                        if (fontAssetPath != null) {
                            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontAssetPath);

                            AppNameTxt.setTypeface(tf, Typeface.BOLD);
                            Categories.setTypeface(tf);
                        }
                    }

                    // Glide loads the icon URL into the window's image view asynchronously.
                    Glide.with(getActivity())
                            .load(iconUrl)
                            .into(img);
                    // The title becomes the restaurant name followed by " - ", with the location
                    // name passed separately to TextFormatter.
                    TextFormatter.setLabeledText(new StringBuilder().append(restaurantName).append(" - "), locationName, AppNameTxt);
                    Categories.setText(cuisineTypes);

                    return v;
                }
            });

            // A marker tap repeats the database upgrade calls from selectLocation and starts the
            // points request for the static locationId. That value was set by the most recent
            // getInfoWindow or selectLocation call.
            this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {

                    AddressDbHelper db = new AddressDbHelper(getActivity());
                    db.onUpgrade(db.getWritableDatabase(), 1, 2);

                    CategoryDbHelper db1 = new CategoryDbHelper(getActivity());
                    db1.onUpgrade(db1.getWritableDatabase(), 1, 2);

                    MenuItemRepository db2 = new MenuItemRepository(getActivity());
                    db2.onUpgrade(db2.getWritableDatabase(), 1, 2);

                    LocationDbHelper db3 = new LocationDbHelper(getActivity());
                    db3.onUpgrade(db3.getWritableDatabase(), 1, 2);

                    // Offline, the confirm button retries the points request once the flag reports
                    // a connection; back only closes the dialog.
                    if (Internet_Service.isConnected) {
                        requestRestaurantPoints(locationId);

                    } else {
                        // No Internet connection present
                        LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    requestRestaurantPoints(locationId);

                                }
                            }
                        });

                        //back press button functionality
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                    // false: the map also shows the marker's info window, as the real map does.
                    return false;
                }
            });


        }


    }

}
