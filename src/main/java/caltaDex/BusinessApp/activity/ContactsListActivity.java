/*
 * Shows the device contacts that have a phone number as a searchable list of checkable rows. The
 * screen is styled from theme values saved in SharedPreferences, and the user can also type a
 * phone number and post it as XML to a remote points service. onCreate reads intent extras and
 * preferences into fields, styles the header, status bar and buttons, then calls loadContacts,
 * which asks for READ_CONTACTS and fills the contacts list and its adapter. Typing in the search
 * bar filters contacts into filteredContacts and binds a new ContactsAdapter, whose checkbox rows
 * flip ContactItem.selected and keep selectedCount in step. Most user actions first check
 * Internet_Service.isConnected; when offline they show the shared LoadingDialog, and its button
 * reruns the same action once the flag reports a connection.
 */
package caltaDex.BusinessApp.activity;

import app.alerts.MessageDisplay;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.cart.ContactItem;
import xml.XmlParser;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Screen state lives in public fields because the anonymous listeners, the inner ContactsAdapter
 * and the ShareContactsClickListener (which is handed this activity) all read it directly. Most of
 * these fields are assigned once in onCreate before any listener can fire.
 */
public class ContactsListActivity extends AppCompatActivity {
    /**
     * Hidden or shown by the search icon toggle; every text change in it rebuilds filteredContacts
     * and rebinds the list.
     */
    public EditText searchBar;
    /**
     * The search icon switches searchMode; the add icon opens the manual phone number dialog and
     * is hidden while the search bar is showing.
     */
    public ImageView searchIcon, addNewIcon;
    /**
     * Bound to whichever adapter was built last, either the full list from loadContacts or the
     * filtered list from the search watcher.
     */
    public ListView contactsList;
    /**
     * Reassigned with a brand new adapter on load and on every search keystroke rather than
     * updated in place.
     */
    public ContactsAdapter contactsAdapter = null;
    /**
     * Two states only: 0 shows header and add icon with the search bar hidden, 1 shows the search
     * bar and hides the other two; each search icon tap flips it.
     */
    public int searchMode = 0;
    /**
     * Hidden in search mode and whenever the stored ShowTitle setting is not "true".
     */
    public TextView headerView;
    /**
     * userId starts from the USERID extra but onCreate always overwrites it from the sign-in
     * preferences; tableType (the TABLE extra) picks the share text in the number dialog;
     * responseMessage holds the last Message tag parsed from the points service reply.
     */
    public String userId, restaurantName, bookTime, tableType, responseMessage;
    public HashMap<String, String> contactMap;
    /**
     * Full contact list appended to by loadContacts and sorted by lowercase name; the search
     * watcher reads it but never changes it.
     */
    public ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
    public ArrayList<HashMap<String, String>> contactRows = new ArrayList<HashMap<String, String>>();
    /**
     * Cleared and refilled on each search text change, then sorted and handed to a fresh adapter.
     */
    public ArrayList<ContactItem> filteredContacts = new ArrayList<ContactItem>();
    public int unusedCount;
    public String unusedText = null;
    /**
     * countryCode is "+91" when country is India (any case) and "+1" otherwise; only the "+91"
     * value is ever prepended to a typed number.
     */
    public String country = null, countryCode;
    /**
     * Styled from the button theme values and wired to ShareContactsClickListener near the end of
     * onCreate.
     */
    public Button findSelectedButton;
    // Read by the share dialog (ShareContactsClickListener) to colour its title bar and labels.
    public String titleBarColor = "", labelTextColor = "";

    /**
     * Replaced with a new Dialog on each add icon tap, so its cancel and ok handlers always close
     * the most recent dialog.
     */
    public Dialog newNumberDialog;
    /**
     * Count of checked rows, raised and lowered by checkbox clicks in ContactsAdapter and held to
     * at most 20 by the check there.
     */
    public int selectedCount = 0;
    /**
     * The styling strings come from the "Homesettings" preferences and default to "" when unset,
     * which every later check treats as not configured; they are also passed to each
     * LoadingDialog.show call so that dialog matches the screen. shareMessage and
     * dealsShareMessage come from the ShareMsg and DealsShare extras.
     */
    public String buttonOpacity, buttonHighlightColor, buttonShadowColor, fontStyle, tabColor, buttonTextColor, buttonFontStyle,
            bgColor, foreColor, shareMessage, dealsShareMessage;


    /**
     * Steps run in a fixed order: extras, then preferences and sign-in state, then header and
     * status bar styling, then find button styling, then the background, loadContacts and finally
     * the listeners; styling must follow the preference reads because every styling branch tests
     * those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated contacts_main layout is built
        // with the no-action-bar theme.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.contacts_main);

        // FirstName and BookDate are read into locals here; the other extras go into fields that
        // the dialogs and listeners read later.
        Intent intent = getIntent();
        String FirstName = intent.getStringExtra("FirstName");
        restaurantName = intent.getStringExtra("RestaurantName");
        String bookDate = intent.getStringExtra("BookDate");
        bookTime = intent.getStringExtra("BookTime");
        tableType = intent.getStringExtra("TABLE");
        shareMessage = intent.getStringExtra("ShareMsg");
        dealsShareMessage = intent.getStringExtra("DealsShare");
        contactsList = (ListView) findViewById(R.id.listView1);
        searchIcon = (ImageView) findViewById(R.id.Search);
        searchBar = (EditText) findViewById(R.id.Searchbar);
        addNewIcon = (ImageView) findViewById(R.id.addnew);
        userId = intent.getStringExtra("USERID");
        country = intent.getStringExtra("Country");
        // Worked cases: "india" or "INDIA" gives "+91"; null, "" or "Canada" gives "+1".
        // TextUtils.isEmpty guards the null case, so equalsIgnoreCase is never called on a null
        // country.
        if (!TextUtils.isEmpty(country))
            countryCode = country.equalsIgnoreCase("India") ? "+91" : "+1";
        else
            countryCode = "+1";

        // Only the IME search action is consumed, and it just hides the keyboard; filtering itself
        // happens in the TextWatcher. Other actions return false so the platform's default
        // handling still runs.
        searchBar.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // Looked up here because the styling code below and the touch and click listeners all use
        // this field.
        findSelectedButton = findViewById(R.id.findSelected);
        ImageView headerBackButton = findViewById(R.id.tbackbtn);
        // When connected the header back arrow starts CustomApp_Home; offline it shows
        // LoadingDialog, and that dialog's button does the same navigation once the connection
        // flag turns true.
        headerBackButton.setOnClickListener(v -> {
            if (Internet_Service.isConnected) {
                Intent backintent = new Intent(ContactsListActivity.this, CustomApp_Home.class);
                startActivity(backintent);
            } else {
                LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                // LoadingDialog exposes its button and dialog as static members, so each offline
                // path rewires them; a click while still offline does nothing and leaves the
                // dialog open.
                LoadingDialog.button.setOnClickListener(v1 -> {
                    if (Internet_Service.isConnected) {
                        LoadingDialog.dialog.cancel();
                        Intent backintents = new Intent(ContactsListActivity.this, CustomApp_Home.class);
                        startActivity(backintents);
                    }
                });
                // Returning true for every key means the dialog consumes all key presses; the back
                // key only dismisses it and does not navigate.
                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
        });


        // Every read defaults to "", and the code below uses equalsIgnoreCase("") to mean the
        // setting is missing. Several of these locals are read but not used in the code that
        // follows.
        SharedPreferences homeLayoutSettings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        labelTextColor = homeLayoutSettings.getString("PageStylesTextColor", "");
        String headerFontStyle = homeLayoutSettings.getString("HeaderFontStyle", "");
        buttonFontStyle = homeLayoutSettings.getString("ButtonFontStyle", "");
        fontStyle = homeLayoutSettings.getString("FontStyle", "");
        tabColor = homeLayoutSettings.getString("TabColor", "");
        buttonTextColor = homeLayoutSettings.getString("ButtonTextColor", "");
        String bgImage = homeLayoutSettings.getString("BgImage", "");
        String header_text_color = homeLayoutSettings.getString("HeaderTextColor", "");
        foreColor = homeLayoutSettings.getString("ForeColor", "");
        bgColor = homeLayoutSettings.getString("bgColor", "");
        String checktables = homeLayoutSettings.getString("CheckTables", "");
        String iconsEnable = homeLayoutSettings.getString("IconsEnable", "");
        String appId = homeLayoutSettings.getString("AppId", "");
        String companyId = homeLayoutSettings.getString("CompanyId", "");
        buttonShadowColor = homeLayoutSettings.getString("ButtonShadowColor", "");
        buttonOpacity = homeLayoutSettings.getString("ButtonOpacity", "");
        buttonHighlightColor = homeLayoutSettings.getString("ButtonHighlightColor", "");
        String app_Name = homeLayoutSettings.getString("AppName", "");
        String themeStyles = homeLayoutSettings.getString("ThemeStyle", "");
        String title = homeLayoutSettings.getString("Title", "");
        String bodyFontStyle = homeLayoutSettings.getString("BodyFontWeight", "");

        SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String Id = prefs.getString("locationid", "");
        String locationId = prefs.getString("locationid",
                "");
        SharedPreferences Signindetails = getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinval = Signindetails.getString("signinval", "");
        // userId ends up null unless signinval equals "Usertrue" ignoring case; "Emptrue", an
        // empty string or any other value all take the null branch. Only the "Usertrue" case
        // reloads userId from "SigninUserdetails", replacing the intent value.
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
        } else {
            SharedPreferences UserDetails = getSharedPreferences(
                    "SigninUserdetails", Context.MODE_PRIVATE);
            userId = UserDetails.getString("UserId", "");
            String username = UserDetails.getString("FirstName", "");
            String userlastname = UserDetails.getString("LastName", "");
            String useremail = UserDetails.getString("UserEmail", "");
        }

        // Header styling has three outcomes: ShowTitle "true" shows the header and uses
        // TitleBarColor; any other non-empty ShowTitle hides it and uses bgColor; an empty
        // ShowTitle also hides it and uses bgColor.
        headerView = (TextView) findViewById(R.id.Header);
        RelativeLayout titleBarMain = (RelativeLayout) findViewById(R.id.title);
        String show_title = homeLayoutSettings.getString("ShowTitle", "");
        if (!show_title.equalsIgnoreCase("")) {
            if (show_title.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);
                String headerTextColor = homeLayoutSettings.getString("HeaderTextColor", "");
                String headerFont = homeLayoutSettings.getString("HeaderFontStyle", "");
                // Stored in the field rather than a local because the share dialog reads
                // titleBarColor as well.
                titleBarColor = homeLayoutSettings.getString("TitleBarColor", "");

                if (!titleBarColor.equalsIgnoreCase("")) {
                    // Only runs for a non-empty TitleBarColor, which Color.parseColor must accept
                    // (for example "#3366CC"); an unparseable value throws from onCreate.
                    titleBarMain.setBackground(AppUtils.buildTitleBarBackground(titleBarColor));
                    float hearder_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    titleBarMain.setElevation(hearder_elevation);
                    Window window = getWindow();
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // A window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and must not be
                    // translucent, for setStatusBarColor below to take effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // finally change the color
                    int titleBarColor2 = Color.parseColor(titleBarColor);
                    // The status bar is the title colour darkened to 80% per channel with alpha
                    // kept: for #FF3366CC, red 51 becomes 40.8 and rounds to 41, green 102 becomes
                    // 82, blue 204 becomes 163, giving #FF2952A3.
                    int alpha = Color.alpha(titleBarColor2);
                    int red = Math.round(Color.red(titleBarColor2) * 0.8f);
                    int green = Math.round(Color.green(titleBarColor2) * 0.8f);
                    int blue = Math.round(Color.blue(titleBarColor2) * 0.8f);
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    blue = Math.min(blue, 255);
                    window.setStatusBarColor(Color.argb(alpha, red, green, blue));


                }
                // The header font name is matched ignoring case against eight known names, each
                // mapped to a file under assets/fonts; any other non-empty name falls back to
                // Typeface.DEFAULT instead of loading an asset.
                if (!headerFont.equalsIgnoreCase("")) {
                    String CUSTOM_FONT = null;
                    if (headerFont.equalsIgnoreCase("Arial")) {
                        CUSTOM_FONT = "fonts/arial.ttf";
                    } else if (headerFont.equalsIgnoreCase("Courier New")) {
                        CUSTOM_FONT = "fonts/courier new.ttf";
                    } else if (headerFont.equalsIgnoreCase("Georgia")) {
                        CUSTOM_FONT = "fonts/georgia regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                        CUSTOM_FONT = "fonts/times new roman regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                        CUSTOM_FONT = "fonts/Trebuchet MS.ttf";
                    } else if (headerFont.equalsIgnoreCase("Verdana")) {
                        CUSTOM_FONT = "fonts/verdana regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Cambria")) {
                        CUSTOM_FONT = "fonts/cambria.ttf";
                    } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        CUSTOM_FONT = "fonts/franklin gothic book.ttf";
                    }

                    Typeface typeface = CUSTOM_FONT == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), CUSTOM_FONT);
                    headerView.setTypeface(typeface);
                    searchBar.setTypeface(typeface);

                    searchBar.setTypeface(typeface);
                }
                // One configured header colour tints the header text, the search bar text and the
                // back arrow; the arrow uses MULTIPLY, so its drawable's own colours are
                // multiplied by this colour.
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    searchBar.setTextColor(Color.parseColor(headerTextColor));
                    searchBar.setTextColor(Color.parseColor(headerTextColor));
                    headerBackButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    // With no header text colour the search bar falls back to black text and hint,
                    // which shows on a light title bar.
                    searchBar.setHintTextColor(Color.BLACK);
                    searchBar.setTextColor(Color.BLACK);
                }
            } else {
                // With the title hidden the bar takes the page colour, so the search text and back
                // arrow are forced to black.
                headerView.setVisibility(View.GONE);
                searchBar.setHintTextColor(Color.BLACK);
                searchBar.setTextColor(Color.BLACK);
                headerBackButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                if (!bgColor.equalsIgnoreCase("")) {

                    // Zero elevation here, unlike the raised title bar in the ShowTitle branch, so
                    // the bar blends into the page background of the same colour.
                    titleBarMain.setBackground(AppUtils.buildTitleBarBackground(bgColor));
                    float hearder_zero_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                    titleBarMain.setElevation(hearder_zero_elevation);


                    Window window = getWindow();
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


                    // finally change the color
                    int bgColor2 = Color.parseColor(bgColor);
                    // Same 80% darkening as the title bar path, applied to bgColor: #FFFFFFFF
                    // becomes #FFCCCCCC, since 255 × 0.8 = 204.
                    int alpha = Color.alpha(bgColor2);
                    int red = Math.round(Color.red(bgColor2) * 0.8f);
                    int green = Math.round(Color.green(bgColor2) * 0.8f);
                    int blue = Math.round(Color.blue(bgColor2) * 0.8f);
                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    blue = Math.min(blue, 255);
                    window.setStatusBarColor(Color.argb(alpha, red, green, blue));
                }

            }
        } else {
            // Empty ShowTitle is styled exactly like a ShowTitle value other than "true": hidden
            // header, black search text and arrow, bar and status bar from bgColor.
            headerView.setVisibility(View.GONE);
            searchBar.setHintTextColor(Color.BLACK);
            searchBar.setTextColor(Color.BLACK);
            headerBackButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

            if (!bgColor.equalsIgnoreCase("")) {

                titleBarMain.setBackground(AppUtils.buildTitleBarBackground(bgColor));
                float hearder_zero_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                titleBarMain.setElevation(hearder_zero_elevation);

                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                int bgColor2 = Color.parseColor(bgColor);
                // Example with bgColor "#FF808080": each channel 128 × 0.8 = 102.4 rounds to 102,
                // so the status bar is #FF666666.
                int alpha = Color.alpha(bgColor2);
                int red = Math.round(Color.red(bgColor2) * 0.8f);
                int green = Math.round(Color.green(bgColor2) * 0.8f);
                int blue = Math.round(Color.blue(bgColor2) * 0.8f);
                red = Math.min(red, 255);
                green = Math.min(green, 255);
                blue = Math.min(blue, 255);
                window.setStatusBarColor(Color.argb(alpha, red, green, blue));
            }
        }

        //Button font
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            // The same eight-name font table as the header, here keyed on ButtonFontStyle and
            // applied only to the find-selected button.
            String CUSTOM_FONT = null;

            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                CUSTOM_FONT = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                CUSTOM_FONT = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                CUSTOM_FONT = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                CUSTOM_FONT = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                CUSTOM_FONT = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                CUSTOM_FONT = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                CUSTOM_FONT = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                CUSTOM_FONT = "fonts/franklin gothic book.ttf";
            }
            Typeface typeface = CUSTOM_FONT == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), CUSTOM_FONT);
            findSelectedButton.setTypeface(typeface);
        }
        // The button gets its styled background and opacity only when a tab colour is set;
        // otherwise it keeps its layout appearance apart from font and text colour.
        if (!tabColor.equalsIgnoreCase("")) {

            if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
            // ButtonStyler2 builds the resting background from opacity, tab colour and shadow
            // colour; the touch listener below calls it again to restore this look after a press.
            ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
            if (buttonOpacity != null) {
                if (!buttonOpacity.equalsIgnoreCase("")) {
                    // The opacity string must parse as a float (for example "0.8") or
                    // Float.parseFloat throws; the same value is passed as start and end so the
                    // button sits at that alpha rather than fading.
                    float fl = Float.parseFloat(buttonOpacity);
                    AnimationHelper.fadeButton(fl, fl, true, findSelectedButton);
                }
            }
        }
        // Applied outside the tabColor check so a configured text colour takes effect even when no
        // tab colour is set.
        if (!buttonTextColor.equalsIgnoreCase("")) {
            findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // Pressing swaps in a highlight background built from tabColor and buttonHighlightColor;
        // lifting or cancelling restores the resting style and opacity. Returning false lets the
        // click listener still receive the tap.
        findSelectedButton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    findSelectedButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancel (finger slid off) restores the resting look the same way as a normal
                    // release, so the highlight never sticks.
                    if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            // An AlphaAnimation with equal start and end values and fill-after
                            // acts as a fixed alpha for the button, reapplying the configured
                            // opacity that the background swap does not carry.
                            AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            buttonClick.setFillAfter(true);
                            findSelectedButton.startAnimation(buttonClick);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            buttonClick.setFillAfter(true);
                            findSelectedButton.startAnimation(buttonClick);
                        }
                    }
                }

                // false keeps the event flowing to the button's own handling, so
                // ShareContactsClickListener's onClick fires after ACTION_UP.
                return false;
            }
        });
        // The page background is bgColor when set, otherwise plain white.
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.main_layout);
        if (!bgColor.equalsIgnoreCase(""))
            linearLayout.setBackgroundColor(Color.parseColor(bgColor));
        else
            linearLayout.setBackgroundColor(Color.WHITE);

        // The list is filled inside the permission callback, so contacts may still be empty when
        // the search watcher below is attached; a search before the callback finishes matches
        // nothing.
        loadContacts();

        // The listener receives this activity and so can read the public fields, including the
        // selected flags on the shared ContactItem objects.
        findSelectedButton.setOnClickListener(new ShareContactsClickListener(this));

        // Filtering runs in onTextChanged, after the text has changed, so searchBar.getText()
        // already holds the new query.
        searchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops any left, top, right or bottom drawables from the search field as soon as
                // the user types.
                searchBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // The length check uses the untrimmed text while the match uses the trimmed text:
                // query "jo " (3 characters) skips the name "Jo" (2 characters) even though the
                // trimmed "jo" would match.
                int textlength = searchBar.getText().length();
                filteredContacts.clear();

                for (int i = 0; i < contacts.size(); i++) {
                    if (textlength <= contacts.get(i).name.length()) {
                        // A case-insensitive substring match: query "an" keeps "Anna" and "Dan"
                        // but not "Bob". An empty query keeps every contact, since every string
                        // contains "".
                        if (contacts.get(i).name.toLowerCase().contains(searchBar.getText().toString().toLowerCase().trim())) {
                            filteredContacts.add(contacts.get(i));
                        }
                    }
                }
                // Sorted by lowercase name, so "alice" and "Bob" sort as alice, Bob instead of by
                // raw character codes, which would put capitals first.
                Collections.sort(filteredContacts, new Comparator<ContactItem>() {
                    @Override
                    public int compare(ContactItem o1, ContactItem o2) {
                        return o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
                    }
                });
                // A new adapter on each keystroke; the ContactItem objects are the same ones in
                // contacts, so checkbox selections carry over when the filter changes.
                contactsAdapter = new ContactsAdapter(ContactsListActivity.this, R.layout.state_info, filteredContacts);
                contactsList.setAdapter(contactsAdapter);
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Internet_Service.isConnected) {
                    ContactItem contactItem = (ContactItem) parent.getItemAtPosition(position);
                } else {
                    LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.button.setOnClickListener(v1 -> {
                        if (Internet_Service.isConnected) {
                            LoadingDialog.dialog.cancel();
                            final ContactItem contactItem = (ContactItem) parent.getItemAtPosition(position);
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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

        // When connected the tap flips searchMode; offline, the LoadingDialog retry does the same
        // flip once the connection returns.
        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    // Mode 0 switches into search (search bar shown, header and add icon hidden);
                    // mode 1 switches back. The search text and current filter stay as they are.
                    if (searchMode == 0) {
                        searchBar.setVisibility(View.VISIBLE);
                        headerView.setVisibility(View.GONE);
                        addNewIcon.setVisibility(View.GONE);
                        searchMode = 1;
                    } else if (searchMode == 1) {
                        searchBar.setVisibility(View.GONE);
                        headerView.setVisibility(View.VISIBLE);
                        addNewIcon.setVisibility(View.VISIBLE);
                        searchMode = 0;
                    }
                } else {
                    // The offline branch rewires the shared LoadingDialog button with a handler
                    // that repeats the toggle.
                    LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.button.setOnClickListener(v1 -> {
                        if (Internet_Service.isConnected) {
                            LoadingDialog.dialog.cancel();
                            if (searchMode == 0) {
                                searchBar.setVisibility(View.VISIBLE);
                                headerView.setVisibility(View.GONE);
                                addNewIcon.setVisibility(View.GONE);
                                searchMode = 1;
                            } else if (searchMode == 1) {
                                searchBar.setVisibility(View.GONE);
                                headerView.setVisibility(View.VISIBLE);
                                addNewIcon.setVisibility(View.VISIBLE);
                                searchMode = 0;
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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

        // Each connected tap builds a fresh new_number dialog, styles it, wires its buttons and
        // shows it; offline, the whole build runs from the LoadingDialog retry instead.
        addNewIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    // A new Dialog per tap replaces newNumberDialog, so handlers created for an
                    // earlier dialog now cancel this one.
                    newNumberDialog = new Dialog(ContactsListActivity.this);
                    newNumberDialog.setContentView(R.layout.new_number);
                    newNumberDialog.setTitle("Enter Mobile Number : ");
                    // Cancelable, so back or an outside tap closes it without posting anything.
                    newNumberDialog.setCancelable(true);

                    // Held as final locals because the touch and click listeners below capture
                    // them.
                    final EditText newNumber = (EditText) newNumberDialog.findViewById(R.id.Mobilenumber);
                    final Button okButton = (Button) newNumberDialog.findViewById(R.id.ok);
                    final Button cancelButton = (Button) newNumberDialog.findViewById(R.id.cancel);

                    //EditText, Button fonts
                    if (!fontStyle.equalsIgnoreCase("")) {
                        // Body font mapping for the number field, with Typeface.DEFAULT when the
                        // name is not one of the eight known fonts.
                        String CUSTOM_FONT = null;

                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            CUSTOM_FONT = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            CUSTOM_FONT = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            CUSTOM_FONT = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            CUSTOM_FONT = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            CUSTOM_FONT = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            CUSTOM_FONT = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            CUSTOM_FONT = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            CUSTOM_FONT = "fonts/franklin gothic book.ttf";
                        }

                        Typeface typeface = CUSTOM_FONT == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), CUSTOM_FONT);
                        newNumber.setTypeface(typeface);
                    }
                    // ForeColor colours the typed number text; it must be a colour string
                    // Color.parseColor accepts.
                    if (!foreColor.equalsIgnoreCase("")) {
                        newNumber.setTextColor(Color.parseColor(foreColor));
                    }
                    if (!tabColor.equalsIgnoreCase("")) {

                        // sample_btn_selector is set first so that getBackground returns that
                        // drawable; it is then cast to GradientDrawable, so the resource must
                        // inflate to that type or the cast throws.
                        newNumber.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable bgShape = (GradientDrawable) newNumber.getBackground();
                        bgShape.setColor(Color.TRANSPARENT);
                        // The field becomes a transparent box with a 2 pixel outline in the tab
                        // colour.
                        bgShape.setStroke(2, Color.parseColor(tabColor));
                    }
                    // The button font table, applied to both the ok and cancel buttons of the
                    // dialog.
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        String CUSTOM_FONT2 = null;

                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            CUSTOM_FONT2 = "fonts/arial.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            CUSTOM_FONT2 = "fonts/courier new.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            CUSTOM_FONT2 = "fonts/georgia regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            CUSTOM_FONT2 = "fonts/times new roman regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            CUSTOM_FONT2 = "fonts/Trebuchet MS.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            CUSTOM_FONT2 = "fonts/verdana regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            CUSTOM_FONT2 = "fonts/cambria.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            CUSTOM_FONT2 = "fonts/franklin gothic book.ttf";
                        }

                        Typeface typeface2 = CUSTOM_FONT2 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), CUSTOM_FONT2);
                        okButton.setTypeface(typeface2);
                        cancelButton.setTypeface(typeface2);
                    }
                    if (!tabColor.equalsIgnoreCase("")) {

                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        // Both dialog buttons get the resting background built by AppUtils from
                        // tabColor and buttonShadowColor; the touch listeners rebuild the same
                        // background after a press.
                        okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                        if (buttonOpacity != null) {
                            if (!buttonOpacity.equalsIgnoreCase("")) {

                                // Opacity is applied to each dialog button with equal start and
                                // end values, like the find-selected button, so they stay at that
                                // alpha.
                                float fl = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(fl, fl, true, okButton);
                                float fl2 = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(fl2, fl2, true, cancelButton);
                            }
                        }
                    }
                    // Text colour for both dialog buttons; set after the backgrounds so it is not
                    // affected by them.
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                    }

                    // DOWN shows a gradient built from tabColor and buttonHighlightColor; CANCEL
                    // and UP rebuild the resting background and opacity. Returning false lets
                    // onClick run after the release.
                    okButton.setOnTouchListener(new Button.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                okButton.setBackground(AppUtils.buildGradientBackground(ContactsListActivity.this, tabColor, buttonHighlightColor, 8));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null) {
                                    if (!buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonClick.setFillAfter(true);
                                        okButton.startAnimation(buttonClick);
                                    }
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null) {
                                    if (!buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonClick.setFillAfter(true);
                                        okButton.startAnimation(buttonClick);
                                    }
                                }
                            }

                            return false;
                        }
                    });

                    // The same press-highlight pattern for the cancel button, so both buttons
                    // react alike.
                    cancelButton.setOnTouchListener(new Button.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                cancelButton.setBackground(AppUtils.buildGradientBackground(ContactsListActivity.this, tabColor, buttonHighlightColor, 8));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null) {
                                    if (!buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonClick.setFillAfter(true);
                                        cancelButton.startAnimation(buttonClick);
                                    }
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null) {
                                    if (!buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonClick.setFillAfter(true);
                                        cancelButton.startAnimation(buttonClick);
                                    }
                                }
                            }

                            return false;
                        }
                    });
                    // Cancel just closes the dialog; nothing is posted.
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            newNumberDialog.cancel();
                        }
                    });
                    // Runs when ok is tapped. An empty field sets an error on the field and keeps
                    // the dialog open; otherwise a share text is chosen, the number is posted and
                    // the dialog is closed.
                    okButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Connection is checked again at tap time because it may have dropped
                            // since the dialog opened.
                            if (Internet_Service.isConnected) {
                                String shareToText, shareName;
                                // Only the exact empty string is rejected; a field of spaces
                                // passes this check and is posted.
                                if (newNumber.getText().toString().equals("")) {
                                    newNumber.setError("Please Enter Mobile Number");
                                } else {
                                    // shareToText is picked by tableType, ignoring case: "TABLE"
                                    // uses bookTime, "Deals" uses restaurantName, "OrderSuccess"
                                    // or "ShareContact" uses shareMessage, "DealsShare" uses
                                    // dealsShareMessage, and anything else uses restaurantName.
                                    // tableType must be non-null here, so the TABLE extra is
                                    // expected.
                                    if (tableType.equalsIgnoreCase("TABLE")) {
                                        shareToText = bookTime;
                                        shareName = restaurantName;
                                    } else if (tableType.equalsIgnoreCase("Deals")) {
                                        shareToText = restaurantName;
                                    } else if (tableType.equalsIgnoreCase("OrderSuccess") || tableType.equalsIgnoreCase("ShareContact")) {

                                        shareToText = shareMessage;

                                    } else if (tableType.equalsIgnoreCase("DealsShare")) {
                                        shareToText = dealsShareMessage;
                                    } else {
                                        shareToText = restaurantName;
                                    }
                                    try {
                                        String s = newNumber.getText().toString();
                                        // For India the code is prefixed: "9876543210" becomes
                                        // "+919876543210". With "+1" the number is sent exactly as
                                        // typed.
                                        if (countryCode.equalsIgnoreCase("+91")) {
                                            s = countryCode + s;
                                        }
                                        // The request puts userId in two places, once under
                                        // UserPointDetails and once inside the nested
                                        // UserSharedValues, with SharedType PhoneNumber. The
                                        // number goes through TextUtils.htmlEncode, so characters
                                        // such as & and < become entities and cannot break the
                                        // XML.
                                        String xmlString = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                + "<PostAction>InsertUserPointsForSharedvalues</PostAction>"
                                                + "<UserPointDetails>"
                                                + "<UserId>"
                                                + userId + "</UserId>"
                                                + "</UserPointDetails>"
                                                + "<UserSharedValues>"
                                                + "<UserSharedValues>"
                                                + "<SharedType>PhoneNumber</SharedType>"
                                                + "<SharedValue>"
                                                + TextUtils.htmlEncode(s)
                                                + "</SharedValue>"
                                                + "<UserId>"
                                                + userId
                                                + "</UserId>"
                                                + "</UserSharedValues>"
                                                + "</UserSharedValues>"
                                                + "</PostUserPointsRequest>";
                                        try {
                                            // The request runs synchronously inside this click
                                            // handler and blocks until the service answers or the
                                            // client throws.
                                            HttpClient client = new DefaultHttpClient();

                                            HttpPost post = new HttpPost("https://www.points-service.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                                            StringEntity se = null;
                                            try {
                                                // The XML string is sent as a UTF-8 entity.
                                                se = new StringEntity(xmlString, HTTP.UTF_8);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            se.setContentType("text/xml");
                                            // The explicit header and the entity content type both
                                            // tell the service the body is XML.
                                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                            post.setEntity(se);
                                            HttpResponse response = null;
                                            try {
                                                // The reply body is read to a string and parsed;
                                                // only the Message element of the document root is
                                                // kept, in responseMessage.
                                                XmlParser parser = new XmlParser(13);
                                                response = client.execute(post);
                                                Document doc = parser.parseXml(EntityUtils.toString(response.getEntity()));
                                                Element element = doc.getDocumentElement();
                                                // responseMessage is a field, so it holds the
                                                // message from the most recent reply across taps.
                                                responseMessage = parser.getTagValue(element, "Message");
                                            } catch (ClientProtocolException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // The status line is compared as text, so only the
                                            // exact "HTTP/1.1 200 OK" shows a message; any other
                                            // status, or 200 over another protocol version, shows
                                            // nothing.
                                            String resultCode = response.getStatusLine().toString();
                                            if (resultCode.equals("HTTP/1.1 200 OK")) {
                                                // Both outcomes show the server's Message text, so
                                                // the user sees "Successfully Shared" or whatever
                                                // error text the service returned.
                                                if (responseMessage.equalsIgnoreCase("Successfully Shared")) {
                                                    MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                } else {
                                                    MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Failures inside the request block are printed and
                                            // swallowed, so the user gets no message and the
                                            // dialog still closes below.
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e1) {
                                        // Only exceptions thrown while building the number and XML
                                        // reach this catch, which shows a failure message.
                                        MessageDisplay.show(getApplicationContext(), "SMS faild, please try again later!", fontStyle);
                                        e1.printStackTrace();
                                    }
                                    // Closes the dialog after every non-empty submit, whether or
                                    // not the post worked.
                                    newNumberDialog.cancel();
                                }
                            } else {
                                // Offline at tap time: the LoadingDialog retry reruns the same
                                // validation, share text choice, post and close once connected.
                                LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                // The retry first cancels the LoadingDialog, then reads the
                                // field's current text, so edits made in the meantime are what
                                // gets posted.
                                LoadingDialog.button.setOnClickListener(v12 -> {
                                    if (Internet_Service.isConnected) {
                                        LoadingDialog.dialog.cancel();
                                        String shareToText, shareName;
                                        // An empty field on retry sets the error again, and the
                                        // number dialog stays open for another try.
                                        if (newNumber.getText().toString().equals("")) {
                                            newNumber.setError("Please Enter Mobile Number");
                                        } else {
                                            if (tableType.equalsIgnoreCase("TABLE")) {
                                                shareToText = bookTime;
                                                shareName = restaurantName;
                                            } else if (tableType.equalsIgnoreCase("Deals")) {
                                                shareToText = restaurantName;
                                            } else if (tableType.equalsIgnoreCase("OrderSuccess") || tableType.equalsIgnoreCase("ShareContact")) {

                                                shareToText = shareMessage;

                                            } else if (tableType.equalsIgnoreCase("DealsShare")) {
                                                shareToText = dealsShareMessage;
                                            } else {
                                                shareToText = restaurantName;
                                            }
                                            try {
                                                String s = newNumber.getText().toString();
                                                // Same country rule as the connected path: only
                                                // "+91" is prepended.
                                                if (countryCode.equalsIgnoreCase("+91")) {
                                                    s = countryCode + s;
                                                }
                                                String xmlString = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                        + "<PostAction>InsertUserPointsForSharedvalues</PostAction>"
                                                        + "<UserPointDetails>"
                                                        + "<UserId>"
                                                        + userId + "</UserId>"
                                                        + "</UserPointDetails>"
                                                        + "<UserSharedValues>"
                                                        + "<UserSharedValues>"
                                                        + "<SharedType>PhoneNumber</SharedType>"
                                                        + "<SharedValue>"
                                                        + TextUtils.htmlEncode(s)
                                                        + "</SharedValue>"
                                                        + "<UserId>"
                                                        + userId
                                                        + "</UserId>"
                                                        + "</UserSharedValues>"
                                                        + "</UserSharedValues>"
                                                        + "</PostUserPointsRequest>";
                                                try {
                                                    HttpClient client = new DefaultHttpClient();

                                                    HttpPost post = new HttpPost("https://www.points-service.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                                                    StringEntity se = null;
                                                    try {
                                                        se = new StringEntity(xmlString, HTTP.UTF_8);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    se.setContentType("text/xml");
                                                    post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                    post.setEntity(se);
                                                    HttpResponse response = null;
                                                    try {
                                                        XmlParser parser = new XmlParser(13);
                                                        response = client.execute(post);
                                                        Document doc = parser.parseXml(EntityUtils.toString(response.getEntity()));
                                                        Element element = doc.getDocumentElement();
                                                        responseMessage = parser.getTagValue(element, "Message");
                                                    } catch (ClientProtocolException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Same rule as the connected path: a message appears
                                                    // only for the literal "HTTP/1.1 200 OK" status
                                                    // line.
                                                    String resultCode = response.getStatusLine().toString();
                                                    if (resultCode.equals("HTTP/1.1 200 OK")) {
                                                        if (responseMessage.equalsIgnoreCase("Successfully Shared")) {
                                                            MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                        } else {
                                                            MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e1) {
                                                MessageDisplay.show(getApplicationContext(), "SMS faild, please try again later!", fontStyle);
                                                e1.printStackTrace();
                                            }
                                            // The number dialog closes after the retried post,
                                            // matching the connected path.
                                            newNumberDialog.cancel();
                                        }
                                    }
                                });
                                // Back dismisses only the LoadingDialog; the number dialog beneath
                                // stays open with its text.
                                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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

                    // Shown only after every listener is attached, so no tap can reach an unwired
                    // button.
                    newNumberDialog.show();
                } else {
                    // Offline when the add icon is tapped: the number dialog is not built until
                    // the LoadingDialog button is pressed with a connection.
                    LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // Everything in this handler rebuilds the dialog exactly as the connected
                    // branch does, then shows it.
                    LoadingDialog.button.setOnClickListener(v1 -> {
                        if (Internet_Service.isConnected) {
                            LoadingDialog.dialog.cancel();
                            // Assigned to the field here as well, so the cancel handlers and the
                            // post-submit cancel act on this dialog.
                            newNumberDialog = new Dialog(ContactsListActivity.this);
                            newNumberDialog.setContentView(R.layout.new_number);
                            newNumberDialog.setTitle("Enter Mobile Number : ");
                            newNumberDialog.setCancelable(true);

                            final EditText newNumber = (EditText) newNumberDialog.findViewById(R.id.Mobilenumber);
                            final Button okButton = (Button) newNumberDialog.findViewById(R.id.ok);
                            final Button cancelButton = (Button) newNumberDialog.findViewById(R.id.cancel);

                            //EditText, Button fonts
                            if (!fontStyle.equalsIgnoreCase("")) {
                                // The number field font is chosen from the same eight-name table,
                                // with null assigned for other names.
                                final String CUSTOM_FONT;

                                if (fontStyle.equalsIgnoreCase("Arial")) {
                                    CUSTOM_FONT = "fonts/arial.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                    CUSTOM_FONT = "fonts/courier new.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                    CUSTOM_FONT = "fonts/georgia regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                    CUSTOM_FONT = "fonts/times new roman regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    CUSTOM_FONT = "fonts/Trebuchet MS.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                    CUSTOM_FONT = "fonts/verdana regular.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                    CUSTOM_FONT = "fonts/cambria.ttf";
                                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    CUSTOM_FONT = "fonts/franklin gothic book.ttf";
                                } else {
                                    CUSTOM_FONT = null;
                                }
                                Typeface typeface = Typeface.createFromAsset(getAssets(), CUSTOM_FONT);
                                newNumber.setTypeface(typeface);
                            }
                            if (!foreColor.equalsIgnoreCase("")) {
                                newNumber.setTextColor(Color.parseColor(foreColor));
                            }
                            // Same outline styling as the connected path: transparent fill and a 2
                            // pixel tab-coloured stroke.
                            if (!tabColor.equalsIgnoreCase("")) {

                                newNumber.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable bgShape = (GradientDrawable) newNumber.getBackground();
                                bgShape.setColor(Color.TRANSPARENT);
                                bgShape.setStroke(2, Color.parseColor(tabColor));
                            }
                            if (!buttonFontStyle.equalsIgnoreCase("")) {
                                // Button font chosen from the same table for the retry-built
                                // dialog's ok and cancel buttons.
                                final String CUSTOM_FONT2;

                                if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                    CUSTOM_FONT2 = "fonts/arial.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                    CUSTOM_FONT2 = "fonts/courier new.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                    CUSTOM_FONT2 = "fonts/georgia regular.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    CUSTOM_FONT2 = "fonts/times new roman regular.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    CUSTOM_FONT2 = "fonts/Trebuchet MS.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                    CUSTOM_FONT2 = "fonts/verdana regular.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                    CUSTOM_FONT2 = "fonts/cambria.ttf";
                                } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    CUSTOM_FONT2 = "fonts/franklin gothic book.ttf";
                                } else {
                                    CUSTOM_FONT2 = null;
                                }
                                Typeface typeface2 = Typeface.createFromAsset(getAssets(), CUSTOM_FONT2);
                                okButton.setTypeface(typeface2);
                                cancelButton.setTypeface(typeface2);
                            }
                            // Resting backgrounds and fixed opacity for both buttons, as in the
                            // connected path.
                            if (!tabColor.equalsIgnoreCase("")) {

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                if (buttonOpacity != null) {
                                    if (!buttonOpacity.equalsIgnoreCase("")) {

                                        float fl = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(fl, fl, true, okButton);
                                        float fl2 = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(fl2, fl2, true, cancelButton);
                                    }
                                }
                            }
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                okButton.setTextColor(Color.parseColor(buttonTextColor));
                            }

                            // Press highlight for ok, matching the connected dialog's behaviour.
                            okButton.setOnTouchListener(new Button.OnTouchListener() {
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        okButton.setBackground(AppUtils.buildGradientBackground(ContactsListActivity.this, tabColor, buttonHighlightColor, 8));
                                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                        if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                        if (buttonOpacity != null) {
                                            if (!buttonOpacity.equalsIgnoreCase("")) {
                                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                                buttonClick.setFillAfter(true);
                                                okButton.startAnimation(buttonClick);
                                            }
                                        }
                                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (!buttonTextColor.equalsIgnoreCase("")) okButton.setTextColor(Color.parseColor(buttonTextColor));
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        okButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                        if (buttonOpacity != null) {
                                            if (!buttonOpacity.equalsIgnoreCase("")) {
                                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                                buttonClick.setFillAfter(true);
                                                okButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                    return false;
                                }
                            });

                            // Press highlight for cancel, matching the connected dialog's
                            // behaviour.
                            cancelButton.setOnTouchListener(new Button.OnTouchListener() {
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        cancelButton.setBackground(AppUtils.buildGradientBackground(ContactsListActivity.this, tabColor, buttonHighlightColor, 8));
                                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                        if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                        if (buttonOpacity != null) {
                                            if (!buttonOpacity.equalsIgnoreCase("")) {
                                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                                buttonClick.setFillAfter(true);
                                                cancelButton.startAnimation(buttonClick);
                                            }
                                        }
                                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (!buttonTextColor.equalsIgnoreCase("")) cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                                        cancelButton.setBackground(AppUtils.buildButtonBackground(ContactsListActivity.this, tabColor, buttonShadowColor, 8));

                                        if (buttonOpacity != null) {
                                            if (!buttonOpacity.equalsIgnoreCase("")) {
                                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                                buttonClick.setFillAfter(true);
                                                cancelButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                    return false;
                                }
                            });
                            // Closes the current number dialog without posting.
                            cancelButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    newNumberDialog.cancel();
                                }
                            });
                            // The submit logic again: validate the field, choose the share text
                            // from tableType, post the number and close the dialog.
                            okButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Connection is rechecked at tap time; offline, another
                                    // LoadingDialog retry wraps the same submit.
                                    if (Internet_Service.isConnected) {
                                        String shareToText, shareName;
                                        if (newNumber.getText().toString().equals("")) {
                                            newNumber.setError("Please Enter Mobile Number");
                                        } else {
                                            if (tableType.equalsIgnoreCase("TABLE")) {
                                                shareToText = bookTime;
                                                shareName = restaurantName;
                                            } else if (tableType.equalsIgnoreCase("Deals")) {
                                                shareToText = restaurantName;
                                            } else if (tableType.equalsIgnoreCase("OrderSuccess") || tableType.equalsIgnoreCase("ShareContact")) {

                                                shareToText = shareMessage;

                                            } else if (tableType.equalsIgnoreCase("DealsShare")) {
                                                shareToText = dealsShareMessage;
                                            } else {
                                                shareToText = restaurantName;
                                            }
                                            try {
                                                String s = newNumber.getText().toString();
                                                // "+91" is prepended only for India; every other
                                                // country sends the typed digits unchanged.
                                                if (countryCode.equalsIgnoreCase("+91")) {
                                                    s = countryCode + s;
                                                }
                                                String xmlString = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                        + "<PostAction>InsertUserPointsForSharedvalues</PostAction>"
                                                        + "<UserPointDetails>"
                                                        + "<UserId>"
                                                        + userId + "</UserId>"
                                                        + "</UserPointDetails>"
                                                        + "<UserSharedValues>"
                                                        + "<UserSharedValues>"
                                                        + "<SharedType>PhoneNumber</SharedType>"
                                                        + "<SharedValue>"
                                                        + TextUtils.htmlEncode(s)
                                                        + "</SharedValue>"
                                                        + "<UserId>"
                                                        + userId
                                                        + "</UserId>"
                                                        + "</UserSharedValues>"
                                                        + "</UserSharedValues>"
                                                        + "</PostUserPointsRequest>";
                                                try {
                                                    HttpClient client = new DefaultHttpClient();

                                                    HttpPost post = new HttpPost("https://www.points-service.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                                                    StringEntity se = null;
                                                    try {
                                                        se = new StringEntity(xmlString, HTTP.UTF_8);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    se.setContentType("text/xml");
                                                    post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                    post.setEntity(se);
                                                    HttpResponse response = null;
                                                    try {
                                                        XmlParser parser = new XmlParser(13);
                                                        response = client.execute(post);
                                                        Document doc = parser.parseXml(EntityUtils.toString(response.getEntity()));
                                                        Element element = doc.getDocumentElement();
                                                        responseMessage = parser.getTagValue(element, "Message");
                                                    } catch (ClientProtocolException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The displayed message depends on the textual
                                                    // status line matching "HTTP/1.1 200 OK" exactly.
                                                    String resultCode = response.getStatusLine().toString();
                                                    if (resultCode.equals("HTTP/1.1 200 OK")) {
                                                        if (responseMessage.equalsIgnoreCase("Successfully Shared")) {
                                                            MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                        } else {
                                                            MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e1) {
                                                MessageDisplay.show(getApplicationContext(), "SMS faild, please try again later!", fontStyle);
                                                e1.printStackTrace();
                                            }
                                            // Closing here ends the flow for any non-empty entry,
                                            // successful or not.
                                            newNumberDialog.cancel();
                                        }
                                    } else {
                                        // Nested offline retry: the LoadingDialog button reruns
                                        // the submit once the flag reports a connection.
                                        LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                        // The retry cancels the LoadingDialog before validating,
                                        // so an empty-field error appears on the visible number
                                        // dialog.
                                        LoadingDialog.button.setOnClickListener(v13 -> {
                                            if (Internet_Service.isConnected) {
                                                LoadingDialog.dialog.cancel();
                                                String shareToText, shareName;
                                                if (newNumber.getText().toString().equals("")) {
                                                    newNumber.setError("Please Enter Mobile Number");
                                                } else {
                                                    if (tableType.equalsIgnoreCase("TABLE")) {
                                                        shareToText = bookTime;
                                                        shareName = restaurantName;
                                                    } else if (tableType.equalsIgnoreCase("Deals")) {
                                                        shareToText = restaurantName;
                                                    } else if (tableType.equalsIgnoreCase("OrderSuccess") || tableType.equalsIgnoreCase("ShareContact")) {

                                                        shareToText = shareMessage;

                                                    } else if (tableType.equalsIgnoreCase("DealsShare")) {
                                                        shareToText = dealsShareMessage;
                                                    } else {
                                                        shareToText = restaurantName;
                                                    }
                                                    try {
                                                        String s = newNumber.getText().toString();
                                                        if (countryCode.equalsIgnoreCase("+91")) {
                                                            s = countryCode + s;
                                                        }
                                                        String xmlString = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                                + "<PostAction>InsertUserPointsForSharedvalues</PostAction>"
                                                                + "<UserPointDetails>"
                                                                + "<UserId>"
                                                                + userId + "</UserId>"
                                                                + "</UserPointDetails>"
                                                                + "<UserSharedValues>"
                                                                + "<UserSharedValues>"
                                                                + "<SharedType>PhoneNumber</SharedType>"
                                                                + "<SharedValue>"
                                                                + TextUtils.htmlEncode(s)
                                                                + "</SharedValue>"
                                                                + "<UserId>"
                                                                + userId
                                                                + "</UserId>"
                                                                + "</UserSharedValues>"
                                                                + "</UserSharedValues>"
                                                                + "</PostUserPointsRequest>";
                                                        try {
                                                            HttpClient client = new DefaultHttpClient();

                                                            HttpPost post = new HttpPost("https://www.points-service.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                                                            StringEntity se = null;
                                                            try {
                                                                se = new StringEntity(xmlString, HTTP.UTF_8);
                                                            } catch (Exception e1) {
                                                                e1.printStackTrace();
                                                            }
                                                            se.setContentType("text/xml");
                                                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                            post.setEntity(se);
                                                            HttpResponse response = null;
                                                            try {
                                                                XmlParser parser = new XmlParser(13);
                                                                response = client.execute(post);
                                                                Document doc = parser.parseXml(EntityUtils.toString(response.getEntity()));
                                                                Element element = doc.getDocumentElement();
                                                                responseMessage = parser.getTagValue(element, "Message");
                                                            } catch (ClientProtocolException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                            String resultCode = response.getStatusLine().toString();
                                                            if (resultCode.equals("HTTP/1.1 200 OK")) {
                                                                if (responseMessage.equalsIgnoreCase("Successfully Shared")) {
                                                                    MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                                } else {
                                                                    MessageDisplay.show(getApplicationContext(), responseMessage, fontStyle);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } catch (Exception e1) {
                                                        MessageDisplay.show(getApplicationContext(), "SMS faild, please try again later!", fontStyle);
                                                        e1.printStackTrace();
                                                    }
                                                    // The number dialog closes after the retried submit.
                                                    newNumberDialog.cancel();
                                                }
                                            }
                                        });
                                        // Back closes only the LoadingDialog, leaving the number
                                        // dialog and its typed text in place.
                                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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

                            // Shown once its buttons are wired, inside the retry handler, so it
                            // only appears after connectivity returns.
                            newNumberDialog.show();
                        }
                    });
                    // Consumes every key; back dismisses the LoadingDialog without opening the
                    // number dialog.
                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
    }

    /**
     * Requests READ_CONTACTS through Dexter; on grant it reads every contact with a phone number
     * into contacts, sorts them and binds the list. Items are appended and contacts is never
     * cleared, so a second call would list each contact twice.
     */
    public final void loadContacts() {

        // check() starts the request; the listener methods run later, which is why contacts can
        // still be empty when onCreate returns.
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Any exception during the read is printed and swallowed; if it happens before
                // setAdapter, the list stays unbound and the screen shows no contacts.
                try {
                    ContentResolver cr = getContentResolver();
                    // Queries every row of the contacts table with all columns, unfiltered and in
                    // provider order; the order does not matter because of the sort below.
                    Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    // moveToFirst returns false for an empty table, so no rows are read and an
                    // empty list is bound.
                    if (cursor.moveToFirst()) {
                        do {
                            // ID is kept as a string because it is passed as the selection
                            // argument of the phone query.
                            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            // HAS_PHONE_NUMBER is stored as "0" or "1"; contacts with no number
                            // are skipped entirely and never appear in the list.
                            if (Integer.parseInt(hasPhoneNumber) > 0) {
                                // One extra query per contact, for phone rows whose CONTACT_ID
                                // matches this contact's ID.
                                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
                                        null);

                                // only the first number of each contact is listed
                                if (phoneCursor.moveToNext()) {
                                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // Every item starts unselected; the adapter rows flip the flag
                                    // later.
                                    ContactItem contactItem = new ContactItem(phoneNumber, name, false);
                                    contacts.add(contactItem);
                                }
                                // Closed for every contact that has a number, so a cursor is not
                                // left open per contact during the loop.
                                phoneCursor.close();
                            }
                        } while (cursor.moveToNext());
                    }
                    // The main cursor is closed before sorting and binding because nothing below
                    // reads from it.
                    cursor.close();
                    // Lowercase name comparison gives a case-insensitive alphabetical list, the
                    // same order the search watcher uses.
                    Collections.sort(contacts, new Comparator<ContactItem>() {
                        @Override
                        public int compare(ContactItem o1, ContactItem o2) {
                            return o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
                        }
                    });
                    // The adapter keeps its own list of references to the same ContactItem
                    // objects, so selections made on these rows show up in contacts.
                    contactsAdapter = new ContactsAdapter(ContactsListActivity.this, R.layout.state_info, contacts);
                    contactsList.setAdapter(contactsAdapter);
                    // Fast scroll adds a draggable thumb for moving through long contact lists.
                    contactsList.setFastScrollEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A denial that is not permanent does nothing, so the list stays empty until the
            // activity is created again and asks again.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // With a permanent denial the system will not show the prompt again, so the app
                // details settings page is opened where the user can grant the permission.
                if (response.isPermanentlyDenied()) {
                    // the permission can no longer be requested, so open the app's settings page
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
                    // NEW_TASK starts the settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                           PermissionToken token) {
                // Continues straight to the system permission prompt without showing any rationale
                // UI first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Inner (non-static) class, so getView reads the activity's fontStyle and foreColor fields and
     * the checkbox handler changes selectedCount directly.
     */
    public class ContactsAdapter extends ArrayAdapter<ContactItem> {

        /**
         * References to the same ContactItem objects the activity holds; getView reads rows from
         * here by position.
         */
        public final ArrayList<ContactItem> items;

        /**
         * ArrayAdapter keeps the passed list for its count and item lookups, while getView reads
         * this adapter's own copy; the two agree because the filter binds a new adapter rather
         * than editing the old list.
         */
        public ContactsAdapter(Context context, int textViewResourceId,
                               ArrayList<ContactItem> contacts) {
            super(context, textViewResourceId, contacts);
            // addAll copies references only, so later clearing the source list (as the search
            // watcher does to filteredContacts) leaves items unchanged.
            this.items = new ArrayList<ContactItem>();
            this.items.addAll(contacts);
        }

        /**
         * Gives callers the adapter's items list itself, not a copy; its ContactItem objects carry
         * the selected flags set by the rows.
         */
        public static ArrayList<ContactItem> getItems(ContactsAdapter adapter) {
            return adapter.items;
        }

        /**
         * Caches the two row views in the row's tag so findViewById runs only when a row is first
         * inflated.
         */
        public class ViewHolder {
            public TextView codeView;
            public CheckBox checkBox;
        }

        /**
         * Binds one row: a number label and a checkbox whose text is the name, with the checkbox
         * click handler attached only when the row view is first created.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // New rows are inflated and wired once; recycled rows reuse their holder and handler,
            // which always finds the current item through the checkbox tag set at the end of
            // getView.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the list supplies layout parameters when it attaches
                // the row.
                convertView = vi.inflate(R.layout.state_info, null);

                holder = new ViewHolder();
                holder.codeView = (TextView) convertView.findViewById(R.id.code);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                // The holder is stored on the row view, while the checkbox tag carries the
                // ContactItem; the two tags are on different views.
                convertView.setTag(holder);

                // An OnClickListener fires only for user taps, by which point the checkbox has
                // already toggled, so isChecked gives the new state.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Selection changes are applied only when connected; offline, the checkbox
                        // has already toggled visually but the ContactItem keeps its old flag
                        // until the LoadingDialog retry runs.
                        if (Internet_Service.isConnected) {
                            CheckBox checkBox = (CheckBox) view;
                            ContactItem contactItem = (ContactItem) checkBox.getTag();

                            // at most 20 contacts can be selected
                            if (selectedCount <= 19) {

                                // Below the limit: checking adds 1 and unchecking subtracts 1.
                                // Example: at 19 selected, checking one more gives 20.
                                if (checkBox.isChecked()) {
                                    selectedCount += 1;
                                    contactItem.selected = checkBox.isChecked();
                                } else {
                                    contactItem.selected = checkBox.isChecked();
                                    selectedCount -= 1;
                                }

                            } else {
                                selectedCount = selectedCount;

                                // At the limit a new check is undone on the checkbox and a "More
                                // than 20" message shown, leaving the count at 20; unchecking
                                // still lowers the count and clears the flag.
                                if (checkBox.isChecked()) {
                                    checkBox.setChecked(false);
                                    MessageDisplay.show(getApplicationContext(), "More than 20", fontStyle);
                                } else {
                                    contactItem.selected = checkBox.isChecked();
                                    selectedCount -= 1;
                                }
                            }
                        } else {
                            // Offline: the retry handler applies the same limit logic using the
                            // checkbox's state at retry time.
                            LoadingDialog.show(ContactsListActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                            // Captures the row's view, so the retry acts on whichever item that
                            // checkbox is tagged with when the button is pressed.
                            LoadingDialog.button.setOnClickListener(v -> {
                                if (Internet_Service.isConnected) {
                                    LoadingDialog.dialog.cancel();
                                    CheckBox checkBox = (CheckBox) view;
                                    ContactItem contactItem = (ContactItem) checkBox.getTag();

                                    // Same rule as the connected path: at most 20 rows selected,
                                    // with checks beyond that undone.
                                    if (selectedCount <= 19) {

                                        if (checkBox.isChecked()) {
                                            selectedCount += 1;
                                            contactItem.selected = checkBox.isChecked();
                                        } else {
                                            contactItem.selected = checkBox.isChecked();
                                            selectedCount -= 1;
                                        }

                                    } else {
                                        selectedCount = selectedCount;

                                        if (checkBox.isChecked()) {
                                            checkBox.setChecked(false);
                                            MessageDisplay.show(getApplicationContext(), "More than 20", fontStyle);
                                        } else {
                                            contactItem.selected = checkBox.isChecked();
                                            selectedCount -= 1;
                                        }
                                    }
                                }
                            });
                            // Back dismisses the LoadingDialog without applying the pending
                            // checkbox change to the item.
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
            } else {
                // A recycled row already has its holder and click handler; only the content below
                // is rebound.
                holder = (ViewHolder) convertView.getTag();
            }

            // Read from the adapter's own copy, so the position must fall within items.
            ContactItem contactItem = items.get(position);

            //font Style
            if (!fontStyle.equalsIgnoreCase("")) {
                // The body font table is applied to both views on every bind, loading the asset
                // each time a known font is set.
                String CUSTOM_FONT = null;

                if (fontStyle.equalsIgnoreCase("Arial")) {
                    CUSTOM_FONT = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    CUSTOM_FONT = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    CUSTOM_FONT = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    CUSTOM_FONT = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    CUSTOM_FONT = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    CUSTOM_FONT = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    CUSTOM_FONT = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    CUSTOM_FONT = "fonts/franklin gothic book.ttf";
                }
                Typeface typeface = CUSTOM_FONT == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), CUSTOM_FONT);

                holder.codeView.setTypeface(typeface);

                holder.checkBox.setTypeface(typeface);
            }
            // ForeColor colours both the number label and the checkbox name text on every bind.
            if (!foreColor.equalsIgnoreCase("")) {
                holder.codeView.setTextColor(Color.parseColor(foreColor));
                holder.checkBox.setTextColor(Color.parseColor(foreColor));
            }
            // The number is shown with a leading space in parentheses: "555-1234" displays as "
            // (555-1234)".
            holder.codeView.setText(" (" + contactItem.phoneNumber + ")");
            holder.checkBox.setText(contactItem.name);
            // setChecked does not trigger the OnClickListener, so binding a row never changes
            // selectedCount.
            holder.checkBox.setChecked(contactItem.selected);
            // The tag is refreshed on every bind, so a recycled checkbox's click handler acts on
            // the item now shown, not the one it was created for.
            holder.checkBox.setTag(contactItem);

            return convertView;

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back starts CustomApp_Home as a new activity; this activity is not finished, so it stays on
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ContactsListActivity.this, CustomApp_Home.class);
        startActivity(i);
    }

    /**
     * Back key presses go to the superclass and are reported handled; every other key returns
     * false without calling the superclass, leaving it unhandled at this level.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
