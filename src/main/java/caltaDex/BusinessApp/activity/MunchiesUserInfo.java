/*
 * Shows a history of points or munchies for the user named in the Signindetails preferences.
 * onCreate reads styling and mode flags from several SharedPreferences files and styles the title
 * bar, status bar and text views from them. It then sends one GetUserGainPoints request through
 * ServiceRequest with historyCallback as the listener. historyCallback turns each entry of
 * UserGainPointsList into a HashMap row in pointsList, sums earned and redeemed amounts into the
 * total fields, writes the summary text and hands the rows to OptionListAdapter. The
 * POINTSORMUNCHIES flags decide both the request Action and the labels, so they are read again at
 * each place they matter. AppController's progress hud is shown just before the request and
 * dismissed from the callback.
 */
package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import app.menu2.OptionListAdapter;

import app.mapui.LoadingDialog;

import app.drawable.AppUtils;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;

import network.ResponseListener;
import network.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is kept in public fields so that the anonymous listeners and historyCallback,
 * which run after onCreate returns, can read the preferences and views that onCreate loaded.
 */
public class MunchiesUserInfo extends AppCompatActivity {

    /**
     * Holds the row being built for the current JSON entry; a fresh map is assigned for each
     * entry, so every element of pointsList is a distinct object.
     */
    public HashMap<String, String> currentItem;
    /**
     * Holds the rows handed to OptionListAdapter. Each row always has SharedType and SharedValue,
     * set to an empty string when the JSON value is null or absent. CreatedDateTimestr, PointType,
     * OrderId and Points appear only when the JSON carries a non-null value.
     */
    public ArrayList<HashMap<String, String>> pointsList = new ArrayList<>();
    /**
     * These styling strings come from the Homesettings preferences and default to an empty string,
     * which the code treats as not configured; userId is reassigned by the sign-in logic in
     * onCreate.
     */
    public String headerBgColor, userId, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
            bgImage, buttonShadowColor, buttonOpacity, buttonHighlightColor, appId;
    public TextView userNameView, totalMunchiesView;
    public ListView listView;

    /**
     * These running totals are filled by historyCallback, which computes totalAvailable once after
     * its loop as totalEarned minus totalUsed. The callback never zeroes them, so every response
     * received adds to the same sums.
     */
    public double totalAvailable = 0;
    public double totalUsed = 0;
    public double totalEarned = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.munchies_notloginlist1);

        // permitAll lifts every StrictMode thread-policy check for the main thread from here on,
        // so disk or network work done on it is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intent = getIntent();
        // This intent value is always replaced by the branch on signinval below, because each of
        // its three branches assigns userId.
        userId = intent.getStringExtra("UserId");

        SharedPreferences preferences = getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        String headerFontStlye = preferences.getString("HeaderFontStyle", "");
        buttonFontStyle = preferences.getString("ButtonFontStyle", "");
        fontStyle = preferences.getString("FontStyle", "");
        tabColor = preferences.getString("TabColor", "");
        buttonTextColor = preferences.getString("ButtonTextColor", "");
        bgImage = preferences.getString("BgImage", "");
        String headerTextColor = preferences.getString("HeaderTextColor", "");
        String foreColor = preferences.getString("ForeColor", "");
        headerBgColor = preferences.getString("bgColor", "");
        String checkTables = preferences.getString("CheckTables", "");
        String IconsEnable = preferences.getString("IconsEnable", "");
        appId = preferences.getString("AppId", "");
        String companyId = preferences.getString("CompanyId", "");
        buttonShadowColor = preferences.getString("ButtonShadowColor", "");
        buttonOpacity = preferences.getString("ButtonOpacity", "");
        buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
        String appName = preferences.getString("AppName", "");
        String themeStyle = preferences.getString("ThemeStyle", "");
        String title = preferences.getString("Title", "");
        String bodyFontWeight = preferences.getString("BodyFontWeight", "");

        SharedPreferences restaurantPrefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String IconNam = restaurantPrefs.getString("locationid", "");
        String restaurantName = restaurantPrefs.getString("locationid", "");

        SharedPreferences signinPrefs = getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String userval = signinPrefs.getString("signinval", "");

        // Only a Usertrue sign-in supplies a user id. Emptrue and any other value, including the
        // empty default, leave userId null, which later drops the UserId key from the request
        // because JSONObject.put removes a key whose value is null.
        if (userval.equalsIgnoreCase("Emptrue")) {
            userId = null;
        } else if (userval.equalsIgnoreCase("Usertrue")) {
            SharedPreferences userPrefs = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = userPrefs.getString("UserId", "");
            String firstname = userPrefs.getString("FirstName", "");
            String lastname = userPrefs.getString("LastName", "");
            String emailId = userPrefs.getString("UserEmail", "");
        } else {
            userId = null;
        }

        TextView header = findViewById(R.id.Header);

        SharedPreferences pointsPrefs = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String points = pointsPrefs.getString("POINTS", "NO");
        String munchies = pointsPrefs.getString("MUNCHIES", "NO");
        // Both flags default to NO. POINTS set to YES wins over MUNCHIES; when neither is YES, the
        // header keeps the text from the layout.
        if(!points.equalsIgnoreCase("NO") || !munchies.equalsIgnoreCase("NO")){
        if (points.equalsIgnoreCase("YES")) {
            header.setText("My Points");
        } else if (munchies.equalsIgnoreCase("YES")) {
            header.setText("My Munchies");
        }}

        RelativeLayout titleLayout = findViewById(R.id.title);
        ImageView backBtn = findViewById(R.id.tbackbtn);
        String showTitle = preferences.getString("ShowTitle", "");
        // There are three title modes. An empty ShowTitle and any value other than true both hide
        // the header text, paint the bar with bgColor at zero elevation and tint the back arrow
        // black. Only true shows the header, uses TitleBarColor with the normal elevation and
        // applies the header font and colour.
        if (showTitle.equalsIgnoreCase("")) {
            header.setVisibility(View.GONE);
            if (!headerBgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(headerBgColor));

                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();

                // Clearing the translucent flag and requesting system bar backgrounds lets the
                // window draw its own status bar colour, which the call below sets.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // status bar uses the bar colour darkened by 20%
                int themeColor = Color.parseColor(headerBgColor);

                // For #FF8040: red 255*0.8 = 204, green 128*0.8 = 102.4 rounds to 102, blue 64*0.8
                // = 51.2 rounds to 51, and alpha stays 255. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse, so an unparseable stored
                // colour stops onCreate here.
                int alpha = Color.alpha(themeColor);
                int red = Math.round(Color.red(themeColor) * 0.8f);
                int green = Math.round(Color.green(themeColor) * 0.8f);
                int blue = Math.round(Color.blue(themeColor) * 0.8f);

                // The arguments are passed as blue, 255, alpha, red, green, not in RGB order; keep
                // this order matched to StatusBarColorizer when editing.
                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
            }
            // With no visible title, the back arrow is tinted black whatever the bar colour is.
            backBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        } else if (showTitle.equalsIgnoreCase("true")) {
            header.setVisibility(View.VISIBLE);

            // These re-reads return the same values loaded at the top; TitleBarColor is read only
            // in this mode.
            headerTextColor = preferences.getString("HeaderTextColor", "");
            headerFontStlye = preferences.getString("HeaderFontStyle", "");
            String titleBarColor = preferences.getString("TitleBarColor", "");
            if (!titleBarColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(titleBarColor));

                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                Window window = getWindow();

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int themeColor = Color.parseColor(titleBarColor);

                int alpha = Color.alpha(themeColor);
                int red = Math.round(Color.red(themeColor) * 0.8f);
                int green = Math.round(Color.green(themeColor) * 0.8f);
                int blue = Math.round(Color.blue(themeColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
            }
            // Eight font names map to asset files. Any other non-empty name falls back to
            // Typeface.DEFAULT instead of failing.
            if (!headerFontStlye.equalsIgnoreCase("")) {
                String fnt = null;
                if (headerFontStlye.equalsIgnoreCase("Arial")) {
                    fnt = "fonts/arial.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Courier New")) {
                    fnt = "fonts/courier new.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Georgia")) {
                    fnt = "fonts/georgia regular.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Times New Roman")) {
                    fnt = "fonts/times new roman regular.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Trebuchet MS")) {
                    fnt = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Verdana")) {
                    fnt = "fonts/verdana regular.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Cambria")) {
                    fnt = "fonts/cambria.ttf";
                } else if (headerFontStlye.equalsIgnoreCase("Franklin Gothic Book")) {
                    fnt = "fonts/franklin gothic book.ttf";
                }
                Typeface font = fnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), fnt);
                header.setTypeface(font);
            }
            if (!headerTextColor.equalsIgnoreCase("")) {
                // TextColorUtils returns the colour it applied to the header, and the back arrow
                // is tinted with that same value so the two match.
                int color = TextColorUtils.applyTextColor(headerTextColor, header, headerTextColor);
                backBtn.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // Any ShowTitle value other than empty or true gets the same styling as the empty
            // case.
            header.setVisibility(View.GONE);
            if (!headerBgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(headerBgColor));

                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int themeColor = Color.parseColor(headerBgColor);

                int alpha = Color.alpha(themeColor);
                int red = Math.round(Color.red(themeColor) * 0.8f);
                int green = Math.round(Color.green(themeColor) * 0.8f);
                int blue = Math.round(Color.blue(themeColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
            }
            backBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        userNameView = findViewById(R.id.UserNameActivities);
        totalMunchiesView = findViewById(R.id.TotalMunchies);

        TextView history = findViewById(R.id.Historytxt);
        TextView dateTime = findViewById(R.id.CreatedDateTimetxt);
        TextView action = findViewById(R.id.actiontxt);
        TextView munchiesAdd = findViewById(R.id.pointstxt);

        // The column label follows the same POINTS-over-MUNCHIES rule as the header; with neither
        // flag set to YES, the layout text stays.
        if(!points.equalsIgnoreCase("NO") || !munchies.equalsIgnoreCase("NO")){
        if (points.equalsIgnoreCase("YES")) {
            munchiesAdd.setText("Points");
        } else if (munchies.equalsIgnoreCase("YES")) {
            munchiesAdd.setText("Munchies");
        }}

        // The body font goes to the summary, the name view and the three other column headings; an
        // unrecognised name gives Typeface.DEFAULT.
        if (!fontStyle.equalsIgnoreCase("")) {
            String fnt = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fnt = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fnt = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fnt = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fnt = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fnt = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fnt = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fnt = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fnt = "fonts/franklin gothic book.ttf";
            }
            Typeface font = fnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), fnt);
            userNameView.setTypeface(font);
            totalMunchiesView.setTypeface(font);
            history.setTypeface(font);
            dateTime.setTypeface(font);
            action.setTypeface(font);
            munchiesAdd.setTypeface(font);
        }


        if (!buttonFontStyle.equalsIgnoreCase("")) {
            String fnt = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fnt = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fnt = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fnt = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fnt = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fnt = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fnt = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fnt = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fnt = "fonts/franklin gothic book.ttf";
            }
            Typeface font = fnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), fnt);

        }

        RelativeLayout layout = findViewById(R.id.main_layout);
        ImageView bgimg = findViewById(R.id.relativelayoutImage);

        // Whether or not BgImage is set, the main layout gets the bgColor value, or white when
        // none is stored.
        if (!bgImage.equalsIgnoreCase("")) {
            if (headerBgColor.equalsIgnoreCase("")) {
                layout.setBackgroundColor(Color.WHITE);
            } else {
                layout.setBackgroundColor(Color.parseColor(headerBgColor));
            }
        } else {
            if (headerBgColor.equalsIgnoreCase("")) {
                layout.setBackgroundColor(Color.WHITE);
            } else {
                layout.setBackgroundColor(Color.parseColor(headerBgColor));
            }
        }

        listView = findViewById(R.id.listview);

        ImageView infoImg = findViewById(R.id.info);
        // Opens MunchiesInfo with the current userId, which may be null, only when
        // Internet_Service.isConnected is true at click time; otherwise the retry dialog is shown.
        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent list = new Intent(MunchiesUserInfo.this, MunchiesInfo.class);
                    list.putExtra("UserId", userId);
                    startActivity(list);
                } else {
                    LoadingDialog.show(MunchiesUserInfo.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity,
                            buttonHighlightColor);

                    // These handlers read LoadingDialog.retryButton and LoadingDialog.dialog right
                    // after show(), so they depend on those static fields referring to the dialog
                    // just shown. Retry does nothing while still offline, and the dialog stays
                    // open.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent menupage = new Intent(MunchiesUserInfo.this, MunchiesInfo.class);
                                menupage.putExtra("UserId", userId);
                                startActivity(menupage);
                            }
                        }
                    });
                    // Returning true for every key consumes all key events on the dialog. Back
                    // dismisses it, and every other key is swallowed.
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

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is all the back arrow does; no result is set for the caller.
                finish();
            }
        });

        // The hud is dismissed only from historyCallback: after a completed parse, on a
        // JSONException, or in onError.
        AppController.showProgressHud(this);
        try {
            String action1;

            preferences = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            String points1 = preferences.getString("POINTS", "NO");
            String munchies1 = preferences.getString("MUNCHIES", "NO");
            // Only POINTS equal to YES selects PointsHistoryByAppId. Every other combination,
            // including both flags at their NO default, requests MunchiesHistoryByUserId.
            if(!points1.equalsIgnoreCase("NO") || !munchies1.equalsIgnoreCase("NO")){
            if (points1.equalsIgnoreCase("YES")) {
                action1 = "PointsHistoryByAppId";
            } else if (munchies1.equalsIgnoreCase("YES")) {
                action1 = "MunchiesHistoryByUserId";
            }else {
                action1 = "MunchiesHistoryByUserId";
            }}else {
                action1 = "MunchiesHistoryByUserId";
            }
            // The request body carries the Action chosen above, AppId from Homesettings, and
            // UserId, whose key is absent when userId is null.
            JSONObject jsondata = new JSONObject();
            jsondata.put("Action", action1);
            jsondata.put("AppId", appId);
            jsondata.put("LocationId", "00000000-0000-0000-0000-000000000000");
            jsondata.put("UserId", userId);
            ServiceRequest mservicerequest = new ServiceRequest();
            // historyCallback is the listener here, so parsing and all later view updates happen
            // in its onResponse, or only hud dismissal in onError.
            mservicerequest.send(historyCallback, jsondata,
                    "UserPointsService.svc/json/GetUserGainPoints?APIKEY=YOUR_API_KEY",
                    "GetUserGainPoints");
        } catch (Exception e) {
            // A failure while building or sending the request is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown runs and the event is reported as handled. Every other key
        // returns false without reaching super, so the activity's default handling for those keys
        // does not run.
        if (keyCode == event.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This listener handles the GetUserGainPoints reply. onResponse parses UserGainPointsList,
     * fills pointsList and the totals, then sets the summary text and the adapter; onError only
     * hides the hud and leaves the views as they were.
     */
    public ResponseListener historyCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsondata, String flag) {
            try {

                // Clearing first keeps rows from an earlier response from being repeated when a
                // new one is parsed.
                pointsList.clear();

                // getJSONArray throws JSONException when the key is missing or is not an array;
                // that goes to the catch at the end, which hides the hud.
                JSONArray jsonarray = jsondata.getJSONArray("UserGainPointsList");
                if (jsonarray != null) {
                    if (jsonarray.length() != 0) {

                        for (int k = 0; k < jsonarray.length(); k++) {
                            JSONObject jsondata2 = jsonarray.getJSONObject(k);

                            currentItem = new HashMap<>();

                            // isNull is true both for an absent key and for JSON null, so such
                            // values are left out of the row.
                            if (!jsondata2.isNull("CreatedDateTimestr")) {
                                currentItem.put("CreatedDateTimestr", jsondata2.getString("CreatedDateTimestr"));
                            }

                            if (!jsondata2.isNull("PointType")) {
                                currentItem.put("PointType", jsondata2.getString("PointType"));

                                if (jsondata2.getString("PointType").contains("Order")) {
                                }
                            }

                            if (!jsondata2.isNull("OrderId")) {
                                currentItem.put("OrderId", jsondata2.getString("OrderId"));
                            }

                            if (!jsondata2.isNull("Points")) {
                                currentItem.put("Points", jsondata2.getString("Points"));
                            }

                            // Any SharedType containing Redeemed counts as spent; every other
                            // entry, including one with no SharedType, counts as earned. getString
                            // on a missing Points key throws JSONException and ends the whole
                            // parse, so no adapter is set for that response.
                            if (!jsondata2.isNull("SharedType")) {
                                currentItem.put("SharedType", jsondata2.getString("SharedType"));
                                if (jsondata2.getString("SharedType").contains("Redeemed")) {
                                    totalUsed = totalUsed + Double.parseDouble(jsondata2.getString("Points"));
                                } else {
                                    totalEarned = totalEarned + Double.parseDouble(jsondata2.getString("Points"));
                                }
                            } else {
                                currentItem.put("SharedType", "");
                                totalEarned = totalEarned + Double.parseDouble(jsondata2.getString("Points"));
                            }

                            if (!jsondata2.isNull("SharedValue")) {
                                currentItem.put("SharedValue", jsondata2.getString("SharedValue"));
                            } else {
                                currentItem.put("SharedValue", "");
                            }

                            pointsList.add(currentItem);
                        }
                        // With entries of 10 marked Earned, 5 marked Redeemed and 3 with no
                        // SharedType, totalEarned is 13, totalUsed is 5 and totalAvailable is 8.
                        totalAvailable = totalEarned - totalUsed;
                        // The ### pattern prints whole numbers without grouping and rounds
                        // half-even: 8.0 shows as 8, 2.5 as 2 and 3.5 as 4.
                        DecimalFormat df = new DecimalFormat("###");

                        // This two-part available and used text stays only when neither POINTS nor
                        // MUNCHIES is YES; otherwise the block below overwrites it with the
                        // available total alone and sets the matching label.
                        totalMunchiesView.setText(Html.fromHtml("<font color='#229636'>" + df.format(totalAvailable) + " Munchies Available </font>/" +
                                "<font color='red'>" + df.format(totalUsed) + " Munchies Used</font>"));

                        SharedPreferences preferences = getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                        String points = preferences.getString("POINTS", "NO");
                        String munchies = preferences.getString("MUNCHIES", "NO");
                        if(!points.equalsIgnoreCase("NO") || !munchies.equalsIgnoreCase("NO")){
                        if (points.equalsIgnoreCase("YES")) {
                            totalMunchiesView.setText(Html.fromHtml("<font color='#229636'>" + df.format(totalAvailable) + "</font>"));
                            userNameView.setText("Total Points");
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            totalMunchiesView.setText(Html.fromHtml("<font color='#229636'>" + df.format(totalAvailable) + "</font>"));
                            userNameView.setText("Total Munchies");
                        }}

                        // A new adapter is built over pointsList on each non-empty response.
                        OptionListAdapter adapter = new OptionListAdapter(MunchiesUserInfo.this, pointsList);
                        listView.setAdapter(adapter);
                    } else {
                        // An empty list shows 0 with the Total Munchies label whatever the POINTS
                        // setting, and no adapter is set.
                        DecimalFormat df = new DecimalFormat("###");
                        totalMunchiesView.setText(Html.fromHtml("<font color='#229636'>" + 0 + "</font>"));
                        userNameView.setText("Total Munchies");

                    }
                } else {
                    DecimalFormat df = new DecimalFormat("###");

                    totalMunchiesView.setText(Html.fromHtml("<font color='#229636'>" + 0 + "</font>"));
                    userNameView.setText("Total Munchies");
                }
                // The progress hud is hidden at the end of a successful parse. A
                // JSONException skips this line and is handled in the catch below.
                AppController.dismissProgressHud();

            } catch (JSONException e) {
                e.printStackTrace();
                AppController.dismissProgressHud();
            }
        }

        @Override
        public void onError() {
            // Only the hud is dismissed; the totals and the list stay as they were before the
            // request.
            AppController.dismissProgressHud();
        }
    };
}
