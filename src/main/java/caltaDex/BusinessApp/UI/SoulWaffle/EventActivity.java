/*
 * Shows a themed list of events for the current app and opens a detail screen for the row that is
 * tapped. onCreate reads session and style values from the launching Intent, then replaces most
 * style values with the ones saved in the PageStyles and Homesettings preferences, and uses them
 * to style the background, title bar, status bar and back arrow. It sends a GetEventsByAppId
 * request carrying the app id. The answer comes back through responseListener into parseEvents,
 * which either shows a no-events dialog that closes the screen or turns each event into a string
 * map and binds the list to an EventListAdapter. Tapping a row, or the back arrow, first checks
 * Internet_Service.isConnected and shows LoadingDialog when it is false.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.EventListAdapter;
import app.menu.StatusBarColorizer;

import app.drawable.AppUtils;

import app.mapui.LoadingDialog;

import network.ResponseListener;
import network.ServiceRequest;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A ListActivity, so getListView needs the inflated layout to hold a ListView with the id
 * android.R.id.list. All state lives in public fields that onCreate fills once and that the click
 * listeners, parseEvents and onStart read later.
 */
public class EventActivity extends ListActivity {
    /**
     * Style values as strings. Colours are in a form Color.parseColor accepts, such as #RRGGBB,
     * and font styles are family names that the if-chains below map to asset paths. The
     * preferences read in onCreate overwrite several of these, so the Intent values survive only
     * for the size and weight entries.
     */
    public String fontStyle, foreColor, buttonTextColor, tabColor, headerTextColor, bgColor,
            fontSize, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight;
    /**
     * Holds the callback passed to ServiceRequest. Its onResponse feeds parseEvents.
     */
    public ResponseListener responseListener;
    public String appId, companyId;
    public TextView headerView;
    public String companyName, userId, firstName, lastName, userEmail, addressId, employeeUserId, employeeName, employeeMailId, logo, appName;
    /**
     * One map per event, in server order, each with the same ten string keys. parseEvents only
     * appends to it and never clears it, and the adapter is built over this same list.
     */
    public ArrayList<HashMap<String, String>> events = new ArrayList<>();
    /**
     * Assigned in onCreate from getListView. parseEvents, the item click listener and onStart all
     * depend on it having been set.
     */
    public ListView listView;
    public Context context;
    /**
     * Points at the map most recently built by parseEvents. A new map is created for every event,
     * so earlier entries in events are not overwritten.
     */
    public HashMap<String, String> eventMap;
    /**
     * Asset path for the button font, chosen from buttonFontStyle. It stays null when the name is
     * empty or matches none of the eight known families.
     */
    public String fontPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The superclass call must come first. Context is then set to this activity so later calls
        // can use it as a Context.
        super.onCreate(savedInstanceState);
        context = this;
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it. The layout supplies its own title bar instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.services_main);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        headerView = (TextView) findViewById(R.id.Header);

        // Every value comes back as null when the caller did not put that extra. The extras copied
        // here are passed on unchanged to EventDetails when a row is tapped.
        Intent intent = getIntent();
        intent.getStringExtra("PageName");
        appName = intent.getStringExtra("AppName");
        companyName = intent.getStringExtra("CompanyName");
        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        addressId = intent.getStringExtra("AddressId");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        intent.getStringExtra("EMPLOYEEADDRID");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        logo = intent.getStringExtra("Logo");
        appId = intent.getStringExtra("AppId");
        fontSize = intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        fontWeight = intent.getStringExtra("FontWeight");
        buttonFontSize = intent.getStringExtra("ButtonFontSize");
        buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
        buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
        headerFontSize = intent.getStringExtra("HeaderFontSize");
        headerFontStyle = intent.getStringExtra("HeaderFontStyle");
        headerFontWeight = intent.getStringExtra("HeaderFontWeight");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");

        String pageName = intent.getStringExtra("PageName");
        tabColor = intent.getStringExtra("TabColor");
        bgColor = intent.getStringExtra("bgColor");
        foreColor = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");

        // Page styles

        AppSettings.instance();
        // getString defaults to the empty string, so a missing preference reads as "" rather than
        // null. The empty checks below treat "" as not set, and these values replace the ones just
        // read from the Intent.
        SharedPreferences userLoginfromSettings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        bgColor = userLoginfromSettings.getString("PageStylesBackgroundColor", "");
        String bgImageUrl = userLoginfromSettings.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = userLoginfromSettings.getString("PageStylesBodyFont", "");
        foreColor = userLoginfromSettings.getString("PageStylesBodyTextColor", "");
        tabColor = userLoginfromSettings.getString("PageStylesButtonColor", "");
        String btnHighlight = userLoginfromSettings.getString("PageStylesButtonHighlightColor", "");
        String opacity = userLoginfromSettings.getString("PageStylesButtonOpacity", "");
        String shadowColr = userLoginfromSettings.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = userLoginfromSettings.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = userLoginfromSettings.getString("PageStylesButtonTextFont", "");
        String showTitleVisiblity = userLoginfromSettings.getString("PageStylesShowTitle", "");
        headerTextColor = userLoginfromSettings.getString("PageStylesTextColor", "");
        String titleBarColor = userLoginfromSettings.getString("PageStylesTitleBarColor", "");
        headerFontStyle = userLoginfromSettings.getString("PageStylesTitleBarFont", "");

        String titleVisible = null, logoVisible = null, titleName;

        // The app name, app id and company id also come from preferences and replace the Intent
        // values. A missing key gives "", and that empty app id would then be sent in the request
        // body.
        SharedPreferences appNameSharedPreferences = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = appNameSharedPreferences.getString("AppName", "");
        appId = appNameSharedPreferences.getString("AppId", "");
        companyId = appNameSharedPreferences.getString("CompanyId", "");
        titleName = userLoginfromSettings.getString("PageStylesPageName", "");
        String displayOption = userLoginfromSettings.getString("PageStylesCommonSettings", "");
        // Only the exact word true, in any case, shows the Intent's PageName rendered as HTML. Any
        // other value, including "", shows the PageStylesPageName preference as plain text.
        if (displayOption.equalsIgnoreCase("true")) {
            headerView.setText(Html.fromHtml(pageName));
        } else {
            headerView.setText(titleName);
        }
        ImageView BackButton = (ImageView) findViewById(R.id.tbackbtn);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
        LinearLayout bgImagelayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        // Background Image
        if (!bgImageUrl.equalsIgnoreCase("")) {
            // Runs only when a background image URL is saved. In that case bgColor is not applied
            // to bgImagelayout, and the layout keeps whatever background the XML gives it until
            // Glide delivers the drawable.
            try {

                // The image is loaded asynchronously through Glide. The drawable arrives in the
                // target's onResourceReady callback after onCreate has returned, so bgImagelayout is
                // captured by the anonymous class and must stay effectively final.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).asDrawable();
                requestBuilder = requestBuilder.load(bgImageUrl);
                requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable draw, Transition<? super Drawable> ii) {
                        bgImagelayout.setBackground(draw);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No image URL: a saved colour fills the background, and with no colour either the
            // background falls back to white.
            if (!bgColor.equalsIgnoreCase("")) {
                bgImagelayout.setBackgroundColor(Color.parseColor(bgColor));
            } else {
                bgImagelayout.setBackgroundColor(Color.WHITE);
            }
        }

        // Show Title

        if (showTitleVisiblity.equalsIgnoreCase("")) {
            // An empty show-title value hides the header text. The title bar and status bar are
            // then styled from bgColor only when it is set.
            headerView.setVisibility(View.GONE);
            if (!bgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color;
                // With a background image the status bar works from white instead of bgColor,
                // since the page colour is not what the user sees behind the bar.
                if (bgImageUrl.equalsIgnoreCase("")) {
                    color = Color.parseColor(bgColor);
                } else {
                    color = Color.parseColor("#ffffff");
                }
                // Calculate statusbarColor with darker shade
                int a = Color.alpha(color);
                // Each RGB channel is scaled by 0.8 and rounded, while alpha is kept. For example
                // #336699 gives 51 to 41, 102 to 82 and 153 to 122, and white gives 204 for each
                // channel. Because 255 × 0.8 is 204, the Math.min caps never change a value.
                int r = Math.round(Color.red(color) * 0.80f);
                int g = Math.round(Color.green(color) * 0.80f);
                int b = Math.round(Color.blue(color) * 0.80f);
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
            }
            // Colour 0 is fully transparent, so this replaces the solid background set just above.
            // The title bar ends up with no fill, while the elevation and status bar colour set
            // above stay in effect.
            titleLayout.setBackgroundColor(0);
            // MULTIPLY with opaque black turns every visible pixel of the arrow black and keeps
            // its alpha, so the arrow stays readable on the light page behind it.
            BackButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        } else if (showTitleVisiblity.equalsIgnoreCase("true")) {

            // Only the value true shows the header. Here the title bar takes titleBarColor with
            // the raised elevation, and the status bar is a darker shade of that same colour,
            // worked out as in the branch above.
            headerView.setVisibility(View.VISIBLE);
            if (!titleBarColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(titleBarColor);
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.80f);
                int g = Math.round(Color.green(color) * 0.80f);
                int b = Math.round(Color.blue(color) * 0.80f);
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
            }
            // Maps the title font name to an asset path, with the names matched
            // case-insensitively. A name outside the eight listed leaves the path null, and the
            // header then uses Typeface.DEFAULT.
            if (!headerFontStyle.equalsIgnoreCase("")) {
                String titleFontPath = null;
                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    titleFontPath = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    titleFontPath = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    titleFontPath = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    titleFontPath = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    titleFontPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    titleFontPath = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    titleFontPath = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    titleFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeFace = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath);
                headerView.setTypeface(typeFace);
            }
            // The header text colour also tints the back arrow, so the two match on the coloured
            // title bar.
            if (!headerTextColor.equalsIgnoreCase("")) {
                headerView.setTextColor(Color.parseColor(headerTextColor));
                BackButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // Any value other than "" or true, such as false, takes the same path as the empty
            // case: hidden header, transparent title bar and black arrow.
            headerView.setVisibility(View.GONE);
            if (!bgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color;
                if (bgImageUrl.equalsIgnoreCase("")) {
                    color = Color.parseColor(bgColor);
                } else {
                    color = Color.parseColor("#ffffff");
                }
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.80f);
                int g = Math.round(Color.green(color) * 0.80f);
                int b = Math.round(Color.blue(color) * 0.80f);
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
            }
            titleLayout.setBackgroundColor(0);
            BackButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        // Same name-to-asset table as the title font. The result is stored in the fontPath field,
        // and a name that is not listed leaves fontPath null.
        if (!buttonFontStyle.equalsIgnoreCase("")) {

            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            if (fontPath != null) Typeface .createFromAsset(getAssets(), fontPath);
        }


        // Tapping the back arrow opens CustomApp_Home when online. This activity is not finished,
        // so it stays on the back stack beneath the home screen.
        BackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // isConnected is a static flag read at tap time. This code never refreshes it.
                if (Internet_Service.isConnected) {

                    Intent i = new Intent(EventActivity.this,
                            CustomApp_Home.class);
                    startActivity(i);
                } else {
                    // Offline, LoadingDialog is shown with the page's fonts and button colours.
                    // Its static dialog and cancelButton are then used right away, so show must
                    // have set them by the time it returns.
                    LoadingDialog.show(EventActivity.this, fontStyle, buttonFontStyle, tabColor,
                            buttonTextColor, shadowColr, opacity, btnHighlight);
                    // The cancel button acts as a retry. It closes the dialog and navigates only
                    // if the connection has come back, and otherwise the tap does nothing and the
                    // dialog stays open.
                    LoadingDialog.cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent i = new Intent(EventActivity.this,
                                        CustomApp_Home.class);
                                startActivity(i);
                            }
                        }
                    });
                    // Returning true consumes every key event, so the dialog cannot be closed by
                    // other keys or default handling. Back dismisses it without navigating
                    // anywhere.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        try {
            // The service path with its query string. ServiceRequest receives it together with the
            // JSON body and the GetEventsByAppId tag.
            String servicename = "EventService.svc/json/GetEventsByAppId?APIKEY=YOUR_API_KEY";
            // On success the response goes to parseEvents before the progress HUD is dismissed.
            // parseEvents catches its own exceptions, so the dismiss call is still reached when
            // parsing fails.
            responseListener = new ResponseListener() {

                @Override
                public void onResponse(JSONObject response, final String endPoint) {

                    try {
                        parseEvents(response);
                        AppController.dismissProgressHud();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    // On failure the progress HUD is dismissed; no error message is shown and no
                    // retry is made.
                    AppController.dismissProgressHud();
                }
            };
            ServiceRequest request = new ServiceRequest();
            JSONObject jsonObject = new JSONObject();
            // The request body is a single-key object, for example {"AppId":"12"}. JSONObject.put
            // drops the key entirely if appId is null, but the preference read above returns ""
            // rather than null.
            jsonObject.put("AppId", appId);
            request.execute(responseListener, jsonObject, servicename,
                    "GetEventsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listView is assigned after the request is started. parseEvents calls setAdapter on it,
        // so the response has to be handled after this line has run.
        listView = getListView();


        // A cache colour hint of 0 (transparent) lets the page background show through the list
        // while it scrolls, instead of a solid fill.
        getListView().setCacheColorHint(0);

        // A row's data is read back from the TextViews that the adapter filled in the row view,
        // not from the events list. The adapter's row layout must therefore contain every id read
        // below.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Disabling the list right away stops repeated taps from opening several detail
                // screens. onStart or the offline dialog's back key turn it back on.
                listView.setEnabled(false);
                if (Internet_Service.isConnected) {
                    // The event fields are taken as displayed text. For example, an EventId of 42
                    // in the JSON arrives here as the string "42".
                    String name = ((TextView) view
                            .findViewById(R.id.eventid)).getText()
                            .toString();
                    String eventId = ((TextView) view
                            .findViewById(R.id.eventid)).getText()
                            .toString();
                    String eventName = ((TextView) view
                            .findViewById(R.id.eventname)).getText()
                            .toString();
                    String description = ((TextView) view
                            .findViewById(R.id.eventdescription)).getText()
                            .toString();
                    String date = ((TextView) view
                            .findViewById(R.id.eventdate)).getText()
                            .toString();
                    String time = ((TextView) view
                            .findViewById(R.id.eventtime)).getText()
                            .toString();
                    String organisezer = ((TextView) view
                            .findViewById(R.id.eventorganizer)).getText()
                            .toString();
                    String imageUrl = ((TextView) view
                            .findViewById(R.id.imagetext)).getText()
                            .toString();
                    String venue = ((TextView) view
                            .findViewById(R.id.eventlocation)).getText()
                            .toString();
                    String endDate = ((TextView) view
                            .findViewById(R.id.EventEndDate)).getText()
                            .toString();
                    String startDate = ((TextView) view
                            .findViewById(R.id.EventStartDate)).getText()
                            .toString();

                    // The extras hold the event's fields under the same keys parseEvents used,
                    // followed by the session and style values, so EventDetails can style itself
                    // the same way.
                    Intent i = new Intent(EventActivity.this,
                            EventDetails.class);
                    i.putExtra("EventName", eventName);
                    i.putExtra("EventId", eventId);
                    i.putExtra("Description", description);
                    i.putExtra("EventDatestr", date);
                    i.putExtra("EventTime", time);
                    i.putExtra("EventOrganizer", organisezer);
                    i.putExtra("EventImageUrl", imageUrl);
                    i.putExtra("Venue", venue);
                    i.putExtra("EventEndDatestr", endDate);
                    i.putExtra("EventStartDate", startDate);

                    // Session and style values are passed on as this activity holds them, which
                    // means the preference values where they replaced the Intent extras.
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
                    i.putExtra("ForeColour", foreColor);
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
                    // titleVisible and logoVisible are set to null when declared and never
                    // assigned, so both extras are sent as null.
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    startActivity(i);
                } else {
                    // Offline path for a row tap. The same LoadingDialog is shown, and the list
                    // stays disabled until the dialog's back key or onStart enables it again.
                    LoadingDialog.show(EventActivity.this, fontStyle, buttonFontStyle, tabColor,
                            buttonTextColor, shadowColr, opacity, btnHighlight);
                    // The retry handler reads from the tapped row view, which is captured here as
                    // final, and builds the same EventDetails Intent as the online path. Nothing
                    // happens while the connection is still down.
                    LoadingDialog.cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                String name = ((TextView) view
                                        .findViewById(R.id.eventid)).getText()
                                        .toString();
                                String eventId = ((TextView) view
                                        .findViewById(R.id.eventid)).getText()
                                        .toString();
                                String eventName = ((TextView) view
                                        .findViewById(R.id.eventname)).getText()
                                        .toString();
                                String description = ((TextView) view
                                        .findViewById(R.id.eventdescription)).getText()
                                        .toString();
                                String date = ((TextView) view
                                        .findViewById(R.id.eventdate)).getText()
                                        .toString();
                                String time = ((TextView) view
                                        .findViewById(R.id.eventtime)).getText()
                                        .toString();
                                String organisezer = ((TextView) view
                                        .findViewById(R.id.eventorganizer)).getText()
                                        .toString();
                                String imageUrl = ((TextView) view
                                        .findViewById(R.id.imagetext)).getText()
                                        .toString();
                                String venue = ((TextView) view
                                        .findViewById(R.id.eventlocation)).getText()
                                        .toString();
                                String endDate = ((TextView) view
                                        .findViewById(R.id.EventEndDate)).getText()
                                        .toString();
                                String startDate = ((TextView) view
                                        .findViewById(R.id.EventStartDate)).getText()
                                        .toString();

                                Intent i = new Intent(EventActivity.this,
                                        EventDetails.class);
                                i.putExtra("EventName", eventName);
                                i.putExtra("EventId", eventId);
                                i.putExtra("Description", description);
                                i.putExtra("EventDatestr", date);
                                i.putExtra("EventTime", time);
                                i.putExtra("EventOrganizer", organisezer);
                                i.putExtra("EventImageUrl", imageUrl);
                                i.putExtra("Venue", venue);
                                i.putExtra("EventEndDatestr", endDate);
                                i.putExtra("EventStartDate", startDate);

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
                                i.putExtra("ForeColour", foreColor);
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
                                i.putExtra("TitleVisible", titleVisible);
                                i.putExtra("LogoVisible", logoVisible);
                                startActivity(i);

                            }
                        }
                    });
                    // Back closes the dialog and re-enables the list, since no detail screen was
                    // opened whose return would trigger onStart. All keys are consumed.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                listView.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }

            }
        });
    }

    /**
     * Builds the list from the response, or shows an empty-state dialog. Every exception is caught
     * and printed, so a missing CompanyEventsListByAppId array or a non-object entry leaves the
     * list without an adapter and shows nothing to the user.
     */
    public void parseEvents(JSONObject response) {
        try {

            JSONArray companyEventlistArray = response
                    .getJSONArray("CompanyEventsListByAppId");
            // An empty array shows a dialog that cannot be cancelled, and its OK button finishes
            // the activity, so the user cannot stay on an empty list.
            if (companyEventlistArray.length() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(""
                        + getResources().getString(R.string.app_name)
                        + " " + "doesn't have any Events.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                EventActivity.this.finish();
                            }
                        });

                // With cancelable set to false, neither the back key nor a touch outside closes
                // the dialog, so OK is the only way out.
                builder.setCancelable(false);
                AlertDialog alert11 = builder.create();
                // The dialog must be shown before its message view and buttons can be looked up,
                // because AlertDialog builds those views during show.
                alert11.show();
                TextView message = (TextView) alert11
                        .findViewById(android.R.id.message);
                Button negativeButton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
                // The dialog has no negative button, so this may be null
                if (negativeButton != null) {
                    // The dimension in pixels is divided by density to get a dp value, which
                    // setTextSize treats as sp. For example, 16dp at density 2.0 is 32px, and 32 /
                    // 2 gives 16. The int cast truncates, so 15.9 becomes 15.
                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getResources().getDisplayMetrics().density));
                }
                positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ getResources().getDisplayMetrics().density));
                message.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/ getResources().getDisplayMetrics().density));
                // The dialog uses the body font, mapped by the same name table. An unknown name
                // falls back to Typeface.DEFAULT, and an empty name leaves the dialog's default
                // styling unchanged.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String dialogFontPath = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dialogFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        dialogFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        dialogFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        dialogFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        dialogFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        dialogFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        dialogFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        dialogFontPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface typeFace = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                    if (negativeButton != null) {
                        negativeButton.setTypeface(typeFace);
                    }
                    positiveButton.setTypeface(typeFace);
                    message.setTypeface(typeFace);
                }
            } else {
                // Each array entry becomes one map with ten keys, in array order. The adapter is
                // built only after the whole array has been read, so a failure part-way leaves the
                // list empty, while the entries already added stay in events.
                for (int i = 0; i < companyEventlistArray.length(); i++) {
                    JSONObject companyEventListobj = companyEventlistArray
                            .getJSONObject(i);
                    eventMap = new HashMap<>();
                    // isNull is true both for a missing key and for a JSON null, and either case
                    // stores "" so that every map has all ten keys. getString turns numbers and
                    // booleans into their text form.
                    if (!companyEventListobj.isNull("EventName")) {
                        if (!TextUtils.isEmpty("EventName")) {
                            eventMap.put("EventName", companyEventListobj.getString("EventName"));
                        } else {
                            eventMap.put("EventName", "");
                        }
                    } else {
                        eventMap.put("EventName", "");
                    }
                    if (!companyEventListobj.isNull("Description")) {
                        if (!TextUtils.isEmpty("Description")) {
                            eventMap.put("Description", companyEventListobj.getString("Description"));
                        } else {
                            eventMap.put("Description", "");
                        }
                    } else {
                        eventMap.put("Description", "");
                    }
                    if (!companyEventListobj.isNull("EventDatestr")) {
                        if (!TextUtils.isEmpty("EventDatestr")) {
                            eventMap.put("EventDatestr", companyEventListobj.getString("EventDatestr"));
                        } else {
                            eventMap.put("EventDatestr", "");
                        }
                    } else {
                        eventMap.put("EventDatestr", "");
                    }
                    if (!companyEventListobj.isNull("EventEndDatestr")) {
                        if (!TextUtils.isEmpty("EventEndDatestr")) {
                            eventMap.put("EventEndDatestr", companyEventListobj.getString("EventEndDatestr"));
                        } else {
                            eventMap.put("EventEndDatestr", "");
                        }
                    } else {
                        eventMap.put("EventEndDatestr", "");
                    }
                    if (!companyEventListobj.isNull("EventId")) {
                        if (!TextUtils.isEmpty("EventId")) {
                            eventMap.put("EventId", companyEventListobj.getString("EventId"));
                        } else {
                            eventMap.put("EventId", "");
                        }
                    } else {
                        eventMap.put("EventId", "");
                    }
                    if (!companyEventListobj.isNull("EventTime")) {
                        if (!TextUtils.isEmpty("EventTime")) {
                            eventMap.put("EventTime", companyEventListobj.getString("EventTime"));
                        } else {
                            eventMap.put("EventTime", "");
                        }
                    } else {
                        eventMap.put("EventTime", "");
                    }
                    if (!companyEventListobj.isNull("EventEndTime")) {
                        if (!TextUtils.isEmpty("EventEndTime")) {
                            eventMap.put("EventEndTime", companyEventListobj.getString("EventEndTime"));
                        } else {
                            eventMap.put("EventEndTime", "");
                        }
                    } else {
                        eventMap.put("EventEndTime", "");
                    }
                    if (!companyEventListobj.isNull("Venue")) {
                        if (!TextUtils.isEmpty("Venue")) {
                            eventMap.put("Venue", companyEventListobj.getString("Venue"));
                        } else {
                            eventMap.put("Venue", "");
                        }
                    } else {
                        eventMap.put("Venue", "");
                    }
                    if (!companyEventListobj.isNull("EventImageUrl")) {
                        if (!TextUtils.isEmpty("EventImageUrl")) {
                            eventMap.put("EventImageUrl", companyEventListobj.getString("EventImageUrl"));
                        } else {
                            eventMap.put("EventImageUrl", "");
                        }
                    } else {
                        eventMap.put("EventImageUrl", "");
                    }
                    if (!companyEventListobj.isNull("EventOrganizer")) {
                        if (!TextUtils.isEmpty("EventOrganizer")) {
                            eventMap.put("EventOrganizer", companyEventListobj.getString("EventOrganizer"));
                        } else {
                            eventMap.put("EventOrganizer", "");
                        }
                    } else {
                        eventMap.put("EventOrganizer", "");
                    }
                    // The map is appended, so every event object in the array adds exactly one
                    // list entry, duplicates included.
                    events.add(eventMap);
                }
                // The adapter gets the event list, the header and body colours, and the body font
                // name. The meaning of the 0 argument is defined by EventListAdapter.
                EventListAdapter eventListAdapter = new EventListAdapter(this,
                        this.events, 0, headerTextColor, foreColor, fontStyle);
                listView.setAdapter(eventListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only delegates to the default touch dispatch, so touch handling behaves as in any Activity.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back opens CustomApp_Home instead of finishing this activity. super is not called, so this
     * screen stays on the back stack under the new home screen.
     */
    public void onBackPressed() {
        Intent intent = new Intent(EventActivity.this,
                CustomApp_Home.class);
        startActivity(intent);
    }

    /**
     * For the back key, super starts tracking the press, and the framework then calls
     * onBackPressed when the key is released. Returning true marks the key-down as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        // Other keys return false without calling super, so the default Activity key handling does
        // not run for them.
        return false;
    }

    /**
     * Runs when the activity becomes visible again, for example after returning from EventDetails.
     * It re-enables the list that the item click disabled, and since onCreate sets listView first,
     * listView is not null here.
     */
    public void onStart() {
        super.onStart();
        listView.setEnabled(true);
    }

}
