/*
 * Shows a location's reward earning rules: how many munchies each one-time event earns and what
 * percentage of an order total is awarded. onCreate reads theme values from the "Homesettings"
 * preferences and picks a "Points" or "Munchies" header from the "POINTSORMUNCHIES" preferences.
 * It then colors the title bar, status bar and page background, binds the value text views to
 * fields, and sends the stored location id to the GetRestaurantMunchiesDetails service while a
 * progress dialog shows. The reply arrives in resultListener, which writes the returned values
 * into those bound views and hides the dialog.
 */
package caltaDex.BusinessApp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import base.BaseActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the work is in onCreate and resultListener; the overrides at the end delegate to
 * BaseActivity, with onKeyDown also choosing its own return value.
 */
public class MunchiesInfo extends BaseActivity {
    // UI
    public TextView orderTotalText;
    /**
     * These value views, together with orderTotalText, are bound in onCreate and written by
     * resultListener: orderTotalText shows a percentage followed by " %", and each of these shows
     * a count followed by " Munchies".
     */
    public TextView friendsCreateAccountText, friendsPlaceFirstOrderText, createAccountText, placeFirstOrderText;
    public TextView setPreferencesText, addProfilePhotoText, provideReviewText;

    // Shared Prefs
    public String fontStyle, buttonFontStyle, bgImage, bgColor, locationId;

    // Data
    public String createAccount, firstOrder, friendFirstOrder, friendsCreateAccount;
    /**
     * Raw strings from the last parsed list element, with a missing key stored as "0";
     * percentageForOrder is parsed as a number before display, while the others are shown exactly
     * as received.
     */
    public String percentageForOrder, preferences, profilePhoto, review;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme and requestWindowFeature run before setContentView; Android throws
        // AndroidRuntimeException when requestWindowFeature is called after content is added, so
        // this order must stay.
        setTheme(R.style.AppTheme_NoActionBar);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.munchies_info);

        // -- Retrieve shared preferences ---------------------------------------------------------
        SharedPreferences settings = getSharedPreferences("Homesettings", MODE_PRIVATE);
        settings.getString("HeaderFontStyle", "");
        buttonFontStyle = settings.getString("ButtonFontStyle", "");
        fontStyle = settings.getString("FontStyle", "");
        settings.getString("TabColor", "");
        settings.getString("ButtonTextColor", "");
        bgImage = settings.getString("BgImage", "");
        settings.getString("HeaderTextColor", "");
        settings.getString("ForeColor", "");
        // bgColor is used twice: as the title bar color when the title is hidden, and as the page
        // background below. When it is empty, the bar is left unstyled and the page turns white.
        bgColor = settings.getString("bgColor", "");
        settings.getString("CheckTables", "");
        settings.getString("IconsEnable", "");
        settings.getString("AppId", "");
        settings.getString("CompanyId", "");
        settings.getString("ButtonShadowColor", "");
        settings.getString("ButtonOpacity", "");
        settings.getString("ButtonHighlightColor", "");
        settings.getString("AppName", "");
        settings.getString("ThemeStyle", "");
        settings.getString("Title", "");
        settings.getString("BodyFontWeight", "");

        SharedPreferences locprefs = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        locationId = locprefs.getString("locationid", "");
        // restID is the id sent in the request; with no stored "locationid" it is the empty string
        // and is still sent.
        String restID = locprefs.getString("locationid", "");

        SharedPreferences signinprefs = getSharedPreferences("Signindetails", MODE_PRIVATE);
        String signinVal = signinprefs.getString("signinval", "");
        if (signinVal.equalsIgnoreCase("Emptrue")) {

        } else if (signinVal.equalsIgnoreCase("Usertrue")) {

            SharedPreferences Signinuserpref = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
            String userId = Signinuserpref.getString("UserId", "");
            String firstname = Signinuserpref.getString("FirstName", "");
            String lastname = Signinuserpref.getString("LastName", "");
            String usermail = Signinuserpref.getString("UserEmail", "");
        }

        // This header view is written by the Points/Munchies choice just below and then restyled
        // or hidden by the ShowTitle handling.
        TextView headerText = (TextView) findViewById(R.id.Header);

        SharedPreferences mPreferences = getSharedPreferences("POINTSORMUNCHIES", MODE_PRIVATE);
        String pointsValue = mPreferences.getString("POINTS", "NO");
        // Both values default to "NO" when the key is missing.
        String munchiesValue = mPreferences.getString("MUNCHIES", "NO");

        // Comparisons ignore case, and POINTS is checked first: with both set to "YES" the header
        // reads "Points". With neither set to "YES", the header keeps the text the layout gives
        // it.
        if (pointsValue.equalsIgnoreCase("NO") && munchiesValue.equalsIgnoreCase("NO")) {
        } else if (pointsValue.equalsIgnoreCase("YES")) {
            headerText.setText("Points");
        } else if (munchiesValue.equalsIgnoreCase("YES")) {
            headerText.setText("Munchies");
        }

        RelativeLayout titleLayout = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);

        // Only "true", in any case, shows the header and uses TitleBarColor. Any other value,
        // empty included, hides the header and falls back to bgColor; the inner else and the outer
        // else apply the same steps.
        String showTitle = settings.getString("ShowTitle", "");
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerText.setVisibility(View.VISIBLE);

                String headerTextColor = settings.getString("HeaderTextColor", "");
                String headerFontStyle = settings.getString("HeaderFontStyle", "");
                String titleBarColor = settings.getString("TitleBarColor", "");

                // With no TitleBarColor, the title layout keeps its layout background and
                // elevation, and the status bar is left as it is.
                if (!titleBarColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(
                            app.drawable.AppUtils.buildSolidBackground(titleBarColor));
                    // getDimension returns pixels, so the visible title bar casts a shadow of that
                    // size.
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                    Window window = getWindow();
                    // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    // lets the window paint its own status bar color instead of a translucent
                    // overlay.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; any other
                    // string throws IllegalArgumentException, which onCreate does not catch.
                    int color = Color.parseColor(titleBarColor);
                    int a = Color.alpha(color);
                    // The status bar gets a darker shade: each RGB channel is scaled by 0.8 and
                    // rounded, while alpha is kept. For "#336699", red 51 becomes 41, green 102
                    // becomes 82 and blue 153 becomes 122.
                    int r = Math.round(Color.red(color) * 0.8f);
                    int g = Math.round(Color.green(color) * 0.8f);
                    int b = Math.round(Color.blue(color) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
                }
                // A name outside these eight leaves the header in its default typeface.
                // createFromAsset throws a RuntimeException if the named file is absent from the
                // assets fonts folder.
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");
                        headerText.setTypeface(myfont);
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");
                        headerText.setTypeface(myfont);
                    }
                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    // The color int returned by TextColorUtils.applyTextColor becomes the back
                    // button tint; MULTIPLY scales the icon's own pixel colors by it.
                    backButton.setColorFilter(TextColorUtils.applyTextColor(headerTextColor, headerText, headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                }
            } else {
                headerText.setVisibility(View.GONE);
                if (!bgColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(
                            app.drawable.AppUtils.buildSolidBackground(bgColor));
                    // The hidden-title bar uses the zero-elevation dimension, so it shows no
                    // shadow, unlike the visible-title branch.
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    int a = Color.alpha(color);
                    int r = Math.round(Color.red(color) * 0.8f);
                    int g = Math.round(Color.green(color) * 0.8f);
                    int b = Math.round(Color.blue(color) * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
                }
                // A black MULTIPLY filter turns the icon's opaque pixels black while its
                // transparent pixels stay transparent, since the result keeps the icon's own
                // alpha.
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // Reached when ShowTitle is missing or empty.
            headerText.setVisibility(View.GONE);
            if (!bgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(
                        app.drawable.AppUtils.buildSolidBackground(bgColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(bgColor);
                int a = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.8f);
                int g = Math.round(Color.green(color) * 0.8f);
                int b = Math.round(Color.blue(color) * 0.8f);
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
            }
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");

            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");

            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");

            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");

            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");

            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");

            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");

            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");

            }
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");

            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");

            }
        }

        RelativeLayout background = (RelativeLayout) findViewById(R.id.main_layout);

        ImageView imageViewById = (ImageView) findViewById(R.id.relativelayoutImage);

        {
            // Both arms of the outer test yield the same value, so the page color is bgColor when
            // it is set and white otherwise, whatever bgImage holds. An unparseable bgColor throws
            // here just as in the title bar code.
            int resolvedBgColor = bgImage.equalsIgnoreCase("") ?
                    (!bgColor.equalsIgnoreCase("") ? Color.parseColor(bgColor) : Color.WHITE) // bgImage == "" case
                    : (!bgColor.equalsIgnoreCase("") ? Color.parseColor(bgColor) : Color.WHITE); // else case

            background.setBackgroundColor(resolvedBgColor);
        }

        TextView earnMunchies = (TextView) findViewById(R.id.Earnmunchies);
        TextView awardPoints = (TextView) findViewById(R.id.Awardpoints);
        TextView order_total_txt = (TextView) findViewById(R.id.order_total_txt);
        TextView award_points_based_upon_txt = (TextView) findViewById(R.id.award_points_based_upon_txt);
        TextView friends_create_account_txt = (TextView) findViewById(R.id.friends_create_account_txt);
        TextView friends_place_first_order_txt = (TextView) findViewById(R.id.friends_place_first_order_txt);
        TextView award_points_based_upon_one_time_events = (TextView) findViewById(R.id.award_points_based_upon_one_time_events);
        TextView create_account_txt = (TextView) findViewById(R.id.create_account_txt);
        TextView place_your_first_order_txt = (TextView) findViewById(R.id.place_your_first_order_txt);
        TextView set_your_preferences_txt = (TextView) findViewById(R.id.set_your_preferences_txt);
        TextView add_profile_photo_txt = (TextView) findViewById(R.id.add_profile_photo_txt);
        TextView provide_review_txt = (TextView) findViewById(R.id.provide_review_txt);
        TextView note_txt = (TextView) findViewById(R.id.note_txt);

        // These are kept in fields rather than locals because resultListener writes them after
        // onCreate has returned.
        orderTotalText = (TextView) findViewById(R.id.order_total);
        friendsCreateAccountText = (TextView) findViewById(R.id.friends_create_account);
        friendsPlaceFirstOrderText = (TextView) findViewById(R.id.friends_place_first_order);
        createAccountText = (TextView) findViewById(R.id.create_account);
        placeFirstOrderText = (TextView) findViewById(R.id.place_your_first_order);
        setPreferencesText = (TextView) findViewById(R.id.set_your_preferences);
        addProfilePhotoText = (TextView) findViewById(R.id.add_profile_photo);
        provideReviewText = (TextView) findViewById(R.id.provide_review);

        // The back arrow closes this activity with finish(), returning to whichever screen lies
        // beneath it in the task.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        Intent mintent = getIntent();
        String Id = mintent.getStringExtra("UserId");
        String Country = mintent.getStringExtra("Country");

        AppController.showProgressHud(this);
        try {
            // The body is a single field, for example {"LocationId":"12"} when the stored id is
            // "12".
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("LocationId", restID);

            network.ServiceRequest _serviceLayer = new network.ServiceRequest();
            // The request is asynchronous: the listed text views are filled later in
            // resultListener, so they must be bound before this call. The progress dialog is
            // hidden when the reply is handled or the request fails; if execute throws here, it
            // stays shown.
            _serviceLayer.execute(resultListener, jsonobj,
                    "UserPointsService.svc/json/GetRestaurantMunchiesDetails?APIKEY=YOUR_API_KEY",
                    "GetRestaurantMunchiesDetails");

        } catch (Exception e) {
            // A failure in JSONObject.put or in the request setup is only logged; the value views
            // then keep their layout text.
            e.printStackTrace();
        }

    }

    /**
     * Created along with the activity instance, before onCreate runs. Its methods read the view
     * fields at call time, so they see the views bound in onCreate; because they touch views, they
     * depend on being called on the main thread, as Android requires for view updates.
     */
    public network.ResponseListener resultListener = new network.ResponseListener() {


        @Override
        public void onResponse(JSONObject response, String methodName) {

            try {
                // A missing "RestaurantMunchiesList" key throws JSONException, which leaves every
                // value text at its layout default.
                JSONArray jarray = response.getJSONArray("RestaurantMunchiesList");
                // An empty list leaves every value view at its layout text, and the dialog is
                // still dismissed below.
                if (jarray.length() != 0) {
                    // Every element writes the same eight views, so with several entries the
                    // screen ends up showing the last one. For [{"Review":"5"},{"Review":"8"}] the
                    // review line reads "8 Munchies".
                    for (int i = 0; i < jarray.length(); i++) {
                        Map<String, String> map = new HashMap<String, String>();
                        JSONObject jsonChildNode = jarray.getJSONObject(i);

                        // getString turns a JSON number into its text, so 10 is stored as "10" and
                        // shown as "10 Munchies".
                        if (jsonChildNode.has("CreateAccount")) {

                            createAccount = jsonChildNode.getString("CreateAccount");
                        } else {
                            // A missing key shows "0 Munchies" rather than the layout text; the
                            // other count fields follow the same pattern.
                            createAccount = "0";
                        }
                        createAccountText.setText(createAccount + " Munchies");


                        if (jsonChildNode.has("FirstOrder")) {

                            firstOrder = jsonChildNode.getString("FirstOrder");
                        } else {
                            firstOrder = "0";
                        }
                        placeFirstOrderText.setText(firstOrder + " Munchies");


                        if (jsonChildNode.has("FriendFirstOrder")) {
                            friendFirstOrder = jsonChildNode.getString("FriendFirstOrder");
                        } else {
                            friendFirstOrder = "0";
                        }
                        friendsPlaceFirstOrderText.setText(friendFirstOrder + " Munchies");


                        if (jsonChildNode.has("FriendsCreateAccount")) {

                            friendsCreateAccount = jsonChildNode.getString("FriendsCreateAccount");
                        } else {
                            friendsCreateAccount = "0";
                        }
                        friendsCreateAccountText.setText(friendsCreateAccount + " Munchies");


                        if (jsonChildNode.has("PercentageForOrder")) {
                            percentageForOrder = jsonChildNode.getString("PercentageForOrder");
                        } else {
                            // A missing percentage becomes "0", which formats to "0 %".
                            percentageForOrder = "0";
                        }

                        // The "###" pattern prints no fraction digits and no grouping, and rounds
                        // half-even: "7.8" shows "8 %", "12.5" shows "12 %" and "13.5" shows "14
                        // %".
                        DecimalFormat pricefrmt = new DecimalFormat("###");
                        // Double.parseDouble throws NumberFormatException on a non-numeric or
                        // empty value; it is caught below and leaves the screen partly filled.
                        orderTotalText.setText((pricefrmt.format(Double.parseDouble(percentageForOrder)))
                                + " %");


                        if (jsonChildNode.has("Preferences")) {
                            preferences = jsonChildNode.getString("Preferences");
                        } else {
                            preferences = "0";
                        }
                        setPreferencesText.setText(preferences + " Munchies");


                        if (jsonChildNode.has("ProfilePhoto")) {
                            profilePhoto = jsonChildNode.getString("ProfilePhoto");
                        } else {
                            profilePhoto = "0";
                        }
                        addProfilePhotoText.setText(profilePhoto + " Munchies");


                        if (jsonChildNode.has("Review")) {
                            review = jsonChildNode.getString("Review");
                        } else {
                            review = "0";
                        }
                        provideReviewText.setText(review + " Munchies");
                    }


                }
                // Reached after the loop, including for an empty list.
                AppController.dismissProgressHud();
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                AppController.dismissProgressHud();
            }

        }

        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to the superclass and reported as consumed. Any other key returns false
        // without calling super, so the superclass key handling is skipped for those keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);

            return true;

        }
        return false;


    }


    /**
     * Passes every touch straight on to the superclass without changing it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

}
