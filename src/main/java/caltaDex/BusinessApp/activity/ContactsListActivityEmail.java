/*
 * Lists the device contacts that have email addresses as checkable rows and lets the user post one
 * typed email address to a remote user-points service as XML. onCreate takes share details from
 * the launching Intent and theme strings from the Homesettings preferences, styles the header,
 * search bar, buttons, background and status bar, then starts ContactsLoadTask. That task reads
 * the contacts off the UI thread, then sorts them, builds ContactAdapter and attaches the search,
 * item and find-selected listeners. Most taps first test Internet_Service.m and, when it is false,
 * open the shared LoadingDialog, whose positive button repeats the action once that flag is true.
 */
package caltaDex.BusinessApp.activity;

import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.StatusBarColorizer;
import app.menu.TextAppender;

import app.alerts.ToastHelper;
import app.cart.ContactItem;
import app.drawable.AppUtils;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import base.BaseActivity;

import app.mapui.LoadingDialog;

import xml.XmlParser;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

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
 * Keeps all screen state in public fields. The inner task and adapter read and change that state
 * directly, and the listener classes are handed this activity or its task, which gives them access
 * to the same fields.
 */
public class ContactsListActivityEmail extends BaseActivity {

    public TextView headerText;
    public Button findSelectedButton;
    /**
     * searchButton switches between the header and the search bar; addNewButton opens the dialog
     * where one email address is typed and sent.
     */
    public ImageView searchButton, addNewButton;
    public EditText searchBar;
    public ListView listView;

    /**
     * serverMessage holds the Message element of the latest share response; each ok handler writes
     * it and then toasts it. The button strings come from Homesettings, and buttonOpacity must
     * parse with Float.parseFloat whenever it is non-empty, for example 0.7.
     */
    public String serverMessage, buttonOpacity, buttonShadowColor, buttonHighlightColor;
    /**
     * Replaced each time the add button builds a new entry dialog, so the cancel calls in the
     * dialog handlers act on the dialog opened last.
     */
    public Dialog emailDialog;
    /**
     * Stays null until ContactsLoadTask.onPostExecute builds the adapter from the loaded list.
     */
    public ContactAdapter contactAdapter = null;

    /**
     * searchMode is 0 while the header and add button show and 1 while the search bar shows. The
     * search button flips it each time it acts.
     */
    public int searchMode = 0, spareCounter;
    /**
     * Filled by doInBackground, sorted in onPostExecute and passed to ContactAdapter. The adapter
     * keeps this same list as its ArrayAdapter data and also copies its items into a list of its
     * own.
     */
    public ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
    public ArrayList<ContactItem> pendingContacts = new ArrayList<ContactItem>();

    /**
     * Share details copied from the launching Intent extras. Each one is null if the caller did
     * not put that extra.
     */
    public String tableSource, dealsShare, restaurantName, shareMessage, bookTime;
    /**
     * Theme strings from Homesettings, where an empty string means not configured. Each
     * Color.parseColor call on them is preceded by an empty check, because parseColor throws
     * IllegalArgumentException on text it cannot read.
     */
    public String bgColor, bgImage, tabColor, fontStyle, buttonFontStyle, buttonTextColor, foreColor;
    /**
     * Set from the sign-in preferences in onCreate and written as text into both UserId elements
     * of each share request. When it is null, string concatenation puts the word null there.
     */
    public String userId;

    public String lastQuery = null;
    /**
     * Counts checked rows. The check box listener only lets it rise to 20 and lowers it on every
     * uncheck.
     */
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before setContentView so the layout is inflated with the no-action-bar
        // theme. Calling it after inflation would not restyle views that already exist.
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.contacts_main);
        Intent i = getIntent();
        String username = i.getStringExtra("FirstName");
        // restaurantName, bookTime, tableSource, shareMessage and dealsShare go into fields
        // because the email dialog's ok handlers read them later, long after onCreate returns.
        this.restaurantName = i.getStringExtra("RestaurantName");
        String bookDate = i.getStringExtra("BookDate");
        this.bookTime = i.getStringExtra("BookTime");
        this.tableSource = i.getStringExtra("TABLE");
        this.shareMessage = i.getStringExtra("ShareMsg");
        this.dealsShare = i.getStringExtra("DealsShare");

        // Each id must exist in contacts_main. findViewById returns null for a missing id, and the
        // listener calls below would then throw NullPointerException.
        listView = findViewById(R.id.listView1);
        searchButton = findViewById(R.id.Search);
        searchBar = findViewById(R.id.Searchbar);
        addNewButton = findViewById(R.id.addnew);
        userId = i.getStringExtra("USERID");

        // The search IME action only hides the keyboard and reports the event as handled.
        // Filtering comes from SearchTextWatcher, which is added once contacts have loaded. Any
        // other action returns false so the EditText keeps its default handling.
        searchBar.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // hideSoftInputFromWindow needs the window token of a view in the focused
                    // window; the search bar itself provides it.
                    InputMethodManager impm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    impm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        // No click listener is set here. doInBackground attaches EmailShareClickListener once
        // contacts are read, so a tap before then only runs the touch styling set up below.
        findSelectedButton = findViewById(R.id.findSelected);

        ImageView backImg = findViewById(R.id.tbackbtn);
        // The back arrow opens CustomApp_Home when Internet_Service.m is true at tap time.
        // Otherwise it opens LoadingDialog and hands the same navigation to that dialog's positive
        // button.
        backImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.m) {
                    Intent intent = new Intent(ContactsListActivityEmail.this, CustomApp_Home.class);
                    startActivity(intent);
                } else {
                    // LoadingDialog is shown with the current theme strings. Its static
                    // positiveButton and dialog fields are read straight after, so the listeners
                    // below attach to whatever those fields hold once show returns.
                    LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The positive button repeats the navigation only while
                            // Internet_Service.m is true. If the flag is still false, the tap does
                            // nothing and the dialog stays open.
                            if (Internet_Service.m) {
                                LoadingDialog.dialog.cancel();
                                Intent intent = new Intent(ContactsListActivityEmail.this, CustomApp_Home.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // Back dismisses the dialog without navigating. Returning true for every key
                    // code consumes all key events while the dialog is open.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }

            }
        });

        // Every theme value defaults to an empty string, so a missing key behaves exactly like an
        // unconfigured one.
        SharedPreferences Settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle = Settings.getString("HeaderFontStyle", "");
        // The button font, body font, tab colour, text colours and background values go into
        // fields because the dialogs, touch listeners and adapter rows built later reuse them.
        buttonFontStyle = Settings.getString("ButtonFontStyle", "");
        fontStyle = Settings.getString("FontStyle", "");
        tabColor = Settings.getString("TabColor", "");
        buttonTextColor = Settings.getString("ButtonTextColor", "");
        bgImage = Settings.getString("BgImage", "");
        String ShowTitle = Settings.getString("ShowTitle", "");
        String HeaderTextColor = Settings.getString("HeaderTextColor", "");
        foreColor = Settings.getString("ForeColor", "");
        bgColor = Settings.getString("bgColor", "");
        String CheckTables = Settings.getString("CheckTables", "");
        String IconsEnable = Settings.getString("IconsEnable", "");
        String AppId = Settings.getString("AppId", "");
        String CompanyId = Settings.getString("CompanyId", "");
        buttonShadowColor = Settings.getString("ButtonShadowColor", "");
        buttonOpacity = Settings.getString("ButtonOpacity", "");
        buttonHighlightColor = Settings.getString("ButtonHighlightColor", "");
        String AppName = Settings.getString("AppName", "");
        String ThemeStyle = Settings.getString("ThemeStyle", "");
        String Title = Settings.getString("Title", "");
        String BodyFontWeight = Settings.getString("BodyFontWeight", "");

        SharedPreferences sharedpreferences4 = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String Restaurantname = sharedpreferences4.getString("locationid", "");
        String iconUrl = sharedpreferences4.getString("locationid", "");

        // The sign-in state from Signindetails decides whether the share request carries a stored
        // user id.
        String signInValue = getSharedPreferences("Signindetails", Context.MODE_PRIVATE).getString("signinval", "");
        // Only a stored value equal to Usertrue, ignoring case, makes this condition false. An
        // empty value, Emptrue or any other value sets userId to null. With Usertrue, the UserId
        // string saved in SigninUserdetails is loaded instead, or an empty string if none was
        // saved.
        if (signInValue.equalsIgnoreCase("Emptrue") || !signInValue.equalsIgnoreCase("Usertrue")) {
            this.userId = null;
        } else {
            SharedPreferences sharedpreferences1 = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            this.userId = sharedpreferences1.getString("UserId", "");
            String FirstName = sharedpreferences1.getString("FirstName", "");
            String LastName = sharedpreferences1.getString("LastName", "");
            String Useremail = sharedpreferences1.getString("UserEmail", "");
        }

        headerText = findViewById(R.id.Header);

        // The header bar. Its background and elevation, and the status bar colour, are set by
        // whichever ShowTitle branch runs below.
        RelativeLayout Title_Layout = findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);

        // ShowTitle picks the header look. An empty value, or any value other than true, hides the
        // header text, paints the bar with bgColor and tints the back arrow black. True shows the
        // header and uses TitleBarColor and HeaderTextColor instead. Matching ignores case, so
        // TRUE also counts as true.
        if (ShowTitle.equalsIgnoreCase("")) {
            headerText.setVisibility(View.GONE);
            // In this branch the hint and text colours are fixed to black whatever HeaderTextColor
            // holds, since the branch never reads it.
            searchBar.setHintTextColor(Color.parseColor("#000000"));
            searchBar.setTextColor(Color.parseColor("#000000"));
            // The bar and status bar are recoloured only when bgColor is configured; otherwise the
            // layout's own background and the current status bar stay. This branch uses the
            // hearder_zero_elevation dimension, and the true branch uses hearder_elevation.
            if (!bgColor.equalsIgnoreCase("")) {
                Title_Layout.setBackground(AppUtils.buildSolidBackground(bgColor));
                Title_Layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = this.getWindow();
                // Status bar takes the background colour darkened by 20%
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The translucent flag is cleared first and this flag is added so that the window
                // draws the system bar background itself. Without
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, a status bar colour set on the window is not
                // shown.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // parseColor accepts forms such as #RRGGBB and #AARRGGBB. A six-digit value yields
                // alpha 255, which is passed on unchanged as opacityColor.
                int baseColor = Color.parseColor(bgColor);
                int opacityColor = Color.alpha(baseColor);
                int r = Color.red(baseColor);
                int g = Color.green(baseColor);
                int b = Color.blue(baseColor);
                // Each channel is scaled by 0.8 and rounded. For #3366CC, red 51 becomes 41, green
                // 102 becomes 82 and blue 204 becomes 163, so the status bar gets #2952A3.
                float reductionFactor = 0.8f;
                int newRed = Math.round(r * reductionFactor);
                int newGreen = Math.round(g * reductionFactor);
                int newBlue = Math.round(b * reductionFactor);
                newRed = Math.min(newRed, 255);
                newGreen = Math.min(newGreen, 255);
                // applyStatusBarColor receives its values in this order: darkened blue, the
                // constant 255, the original alpha, darkened red, darkened green, and finally the
                // window to colour.
                StatusBarColorizer.applyStatusBarColor(newBlue, 255, opacityColor, newRed, newGreen, window);
            }
            // MULTIPLY with black turns every opaque pixel of the back arrow black while its
            // transparent areas stay transparent.
            backImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        } else if (ShowTitle.equalsIgnoreCase("true")) {
            headerText.setVisibility(View.VISIBLE);
            HeaderTextColor = Settings.getString("HeaderTextColor", "");
            headerFontStyle = Settings.getString("HeaderFontStyle", "");
            // TitleBarColor takes the place of bgColor for the bar and status bar while the title
            // is shown. An empty value leaves the layout's own background.
            String TitleBarColor = Settings.getString("TitleBarColor", "");

            if (!TitleBarColor.equalsIgnoreCase("")) {
                Title_Layout.setBackground(AppUtils.buildSolidBackground(TitleBarColor));
                // The visible title bar uses the hearder_elevation dimension rather than the zero
                // one used when the title is hidden.
                Title_Layout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = this.getWindow();
                // Status bar takes the title bar colour darkened by 20%
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The same 0.8 darkening applies as in the hidden-title case. A white bar #FFFFFF
                // becomes 204 in each channel, so the status bar turns #CCCCCC.
                int baseColor = Color.parseColor(TitleBarColor);
                int opacityColor = Color.alpha(baseColor);
                int r = Color.red(baseColor);
                int g = Color.green(baseColor);
                int b = Color.blue(baseColor);
                float reductionFactor = 0.8f;
                int newRed = Math.round(r * reductionFactor);
                int newGreen = Math.round(g * reductionFactor);
                int newBlue = Math.round(b * reductionFactor);
                newRed = Math.min(newRed, 255);
                newGreen = Math.min(newGreen, 255);
                StatusBarColorizer.applyStatusBarColor(newBlue, 255, opacityColor, newRed, newGreen, window);
            }

            // Eight font names map to files under assets/fonts, matched ignoring case. Any other
            // non-empty name leaves fontPath null and falls back to Typeface.DEFAULT. The same
            // table is used for every configurable font in this class.
            if (!headerFontStyle.equalsIgnoreCase("")) {
                String fontPath = null;

                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                // createFromAsset loads a new Typeface from the asset file on each call and throws
                // if the named file is absent from assets.
                Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                headerText.setTypeface(tf);
                searchBar.setTypeface(tf);
                searchBar.setTypeface(tf);
            }
            // A configured HeaderTextColor colours the header text and the search text, and tints
            // the back arrow through a MULTIPLY filter. Without it, the search bar falls back to
            // black and the back arrow keeps its untinted image.
            if (!HeaderTextColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(HeaderTextColor));
                searchBar.setTextColor(Color.parseColor(HeaderTextColor));
                searchBar.setTextColor(Color.parseColor(HeaderTextColor));
                backImg.setColorFilter(Color.parseColor(HeaderTextColor), PorterDuff.Mode.MULTIPLY);
            } else {
                searchBar.setHintTextColor(Color.parseColor("#000000"));
                searchBar.setTextColor(Color.parseColor("#000000"));
            }

        } else {
            headerText.setVisibility(View.GONE);
            searchBar.setHintTextColor(Color.parseColor("#000000"));
            searchBar.setTextColor(Color.parseColor("#000000"));
            // As in the empty-value path, a configured bgColor also drives the title bar and the
            // status bar here.
            if (!bgColor.equalsIgnoreCase("")) {
                Title_Layout.setBackground(AppUtils.buildSolidBackground(bgColor));
                Title_Layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = this.getWindow();
                // Status bar takes the background colour darkened by 20%
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // For #80FF0000 the alpha is 128 and passes through unchanged, red 255 becomes
                // 204, and green and blue stay 0.
                int baseColor = Color.parseColor(bgColor);
                int opacityColor = Color.alpha(baseColor);
                int r = Color.red(baseColor);
                int g = Color.green(baseColor);
                int b = Color.blue(baseColor);
                float reductionFactor = 0.8f;
                int newRed = Math.round(r * reductionFactor);
                int newGreen = Math.round(g * reductionFactor);
                int newBlue = Math.round(b * reductionFactor);
                newRed = Math.min(newRed, 255);
                newGreen = Math.min(newGreen, 255);
                StatusBarColorizer.applyStatusBarColor(newBlue, 255, opacityColor, newRed, newGreen, window);
            }
            backImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

        }
        // Only the find-selected button takes the button font here. The dialog buttons get the
        // same table again when the dialog is built.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            String fontPath = null;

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

            Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            findSelectedButton.setTypeface(tf);
        }
        // Button styling depends on tabColor. Without it, the button keeps its layout look and
        // only the text colour set below may change. ButtonStyler2 receives the opacity, the tab
        // colour and the shadow colour together with the button.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
            ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // buttonOpacity is parsed as a float, for example 0.7, and passed to fadeButton as
                // both start and end value. A non-numeric string makes parseFloat throw
                // NumberFormatException, which ends onCreate.
                float alphaStart = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(alphaStart, Float.parseFloat(buttonOpacity), true, findSelectedButton);
            }
        }
        // Text colour is applied again outside the tabColor check, so a configured buttonTextColor
        // takes effect even when tabColor is empty.
        if (!buttonTextColor.equalsIgnoreCase("")) {
            findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // Gives press feedback by swapping backgrounds. On down it draws tabColor with
        // buttonHighlightColor; on cancel and up it restores the ButtonStyler2 look and the
        // configured opacity.
        findSelectedButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // buildSimpleBackground receives this screen's tabColor and
                    // buttonHighlightColor. That background stays until an up or cancel event
                    // restores the normal style.
                    findSelectedButton.setBackground(AppUtils.buildSimpleBackground(ContactsListActivityEmail.this.tabColor, ContactsListActivityEmail.this.buttonHighlightColor));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
                    // With no opacity configured, the restore stops after restyling and returns
                    // false, so the click still goes through as usual.
                    if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                        return false;
                    }
                    float alphaStart = Float.parseFloat(buttonOpacity);
                    float alphaEnd = Float.parseFloat(buttonOpacity);
                    // An AlphaAnimation whose start and end are the same value, say 0.7, with
                    // fillAfter set keeps the button drawn at that alpha after the animation ends.
                    // This re-applies the configured opacity once the press is over.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                    alphaAnimation.setFillAfter(true);
                    findSelectedButton.startAnimation(alphaAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase("")) findSelectedButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, findSelectedButton);
                    if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                        return false;
                    }
                    float alphaStart = Float.parseFloat(buttonOpacity);
                    float alphaEnd = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                    alphaAnimation.setFillAfter(true);
                    findSelectedButton.startAnimation(alphaAnimation);
                }
                // Returning false hands every event on to the button's own touch handling, so its
                // click listener still fires after the styling done here.
                return false;
            }
        });

        // ll is the root layout and is coloured only when no background image is configured;
        // otherwise bgImg shows the image.
        final RelativeLayout ll = (RelativeLayout) findViewById(R.id.main_layout);

        final ImageView bgImg = findViewById(R.id.relativelayoutImage);

        if (!bgImage.equalsIgnoreCase("")) {

            try {
                // Glide loads bgImage into bgImg asynchronously. The catch only covers exceptions
                // thrown while starting the request; failures during the load itself are reported
                // later through Glide, not thrown here.
                Glide.with(ContactsListActivityEmail.this).load(bgImage).into(bgImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, and is used when bgColor is empty. A
            // configured bgColor replaces it.
            int bgColor1 = -1;
            if (!bgColor.equalsIgnoreCase("")) {
                bgColor1 = Color.parseColor(bgColor);
            }
            ll.setBackgroundColor(bgColor1);
        }
        // Starts loading contacts once the screen is styled. The task's results reach the list
        // only in onPostExecute, on the UI thread.
        new ContactsLoadTask().execute();

        // The search button flips searchMode. From 0 it shows the search bar and hides the header
        // and add button; from 1 it does the reverse.
        searchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Internet_Service.m) {
                    if (searchMode == 0) {
                        searchBar.setVisibility(View.VISIBLE);
                        headerText.setVisibility(View.GONE);
                        addNewButton.setVisibility(View.GONE);
                        searchMode = 1;
                    } else if (searchMode == 1) {
                        searchBar.setVisibility(View.GONE);
                        // Leaving search mode makes headerText visible whatever ShowTitle chose in
                        // onCreate.
                        headerText.setVisibility(View.VISIBLE);
                        addNewButton.setVisibility(View.VISIBLE);
                        searchMode = 0;
                    }

                } else {
                    // When Internet_Service.m is false, the toggle waits for LoadingDialog's
                    // positive button. It then runs with the searchMode value current at that
                    // moment.
                    LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.m) {
                                LoadingDialog.dialog.cancel();
                                if (searchMode == 0) {
                                    searchBar.setVisibility(View.VISIBLE);
                                    headerText.setVisibility(View.GONE);
                                    addNewButton.setVisibility(View.GONE);
                                    searchMode = 1;
                                } else if (searchMode == 1) {
                                    searchBar.setVisibility(View.GONE);
                                    headerText.setVisibility(View.VISIBLE);
                                    addNewButton.setVisibility(View.VISIBLE);
                                    searchMode = 0;
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // The add button builds a new email-entry dialog on each tap and styles its field and
        // buttons from the theme strings. The ok handler then posts the entered address.
        addNewButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.m) {
                    emailDialog = new Dialog(ContactsListActivityEmail.this);
                    emailDialog.setContentView(R.layout.new_email);
                    emailDialog.setTitle("Enter Shared Email: ");
                    emailDialog.setCancelable(true);
                    // The entry field reuses the Mobilenumber id of the new_email layout; only its
                    // hint marks it as an email field.
                    final EditText etre = (EditText) emailDialog.findViewById(R.id.Mobilenumber);
                    etre.setHint("Enter Shared Email");
                    final Button ok = emailDialog.findViewById(R.id.ok);
                    final Button cancel = emailDialog.findViewById(R.id.cancel);
                    // fontStyle styles the entry field through the same eight-name table, and
                    // unknown names fall back to Typeface.DEFAULT.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;

                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }

                        Typeface tf_enable = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                        etre.setTypeface(tf_enable);
                    }
                    if (!foreColor.equalsIgnoreCase("")) {
                        int foreColor3 = Color.parseColor(foreColor);
                        etre.setTextColor(foreColor3);
                    }
                    // The field's background is replaced with sample_btn_selector and cast to
                    // GradientDrawable, so that drawable must be a shape. Its fill is made
                    // transparent and its outline is drawn 2 pixels wide in tabColor.
                    if (!tabColor.equalsIgnoreCase("")) {
                        int foreColour = Color.parseColor(tabColor);
                        etre.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable drawable = (GradientDrawable) etre.getBackground();
                        drawable.setColor(Color.TRANSPARENT);
                        drawable.setStroke(2, foreColour);
                    }
                    // Both dialog buttons share the button font picked from buttonFontStyle.
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;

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

                        Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                        ok.setTypeface(tf);
                        cancel.setTypeface(tf);
                    }
                    // Both buttons get a background built from tabColor and buttonShadowColor, and
                    // then the configured opacity through fadeButton.
                    if (!tabColor.equalsIgnoreCase("")) {
                        ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                        cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float alphaStart = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton(alphaStart, Float.parseFloat(buttonOpacity), true, ok);
                            float alphaStart1 = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton(alphaStart1, Float.parseFloat(buttonOpacity), true, cancel);
                        }
                    }
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        int foreColor1 = Color.parseColor(buttonTextColor);
                        int foreColor2 = Color.parseColor(buttonTextColor);
                        cancel.setTextColor(foreColor1);
                        ok.setTextColor(foreColor2);
                    }
                    // Press feedback for ok follows the find-selected button. It uses
                    // buildGradientBackground with the highlight colour on down, and
                    // buildButtonBackground with the shadow colour on up or cancel.
                    ok.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                ok.setBackground(AppUtils.buildGradientBackground(ContactsListActivityEmail.this, tabColor, buttonHighlightColor, 8));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                if (!buttonTextColor.equalsIgnoreCase("")) ok.setTextColor(Color.parseColor(buttonTextColor));
                                ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                    return false;
                                }
                                float alphaStart = Float.parseFloat(buttonOpacity);
                                float alphaEnd = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                alphaAnimation.setFillAfter(true);
                                ok.startAnimation(alphaAnimation);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) ok.setTextColor(Color.parseColor(buttonTextColor));
                                ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                    return false;
                                }
                                float alphaStart = Float.parseFloat(buttonOpacity);
                                float alphaEnd = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                alphaAnimation.setFillAfter(true);
                                ok.startAnimation(alphaAnimation);
                            }
                            // Returning false lets the ok click listener below run after the press
                            // styling.
                            return false;
                        }
                    });
                    // cancel gets the same press feedback as ok, built from the same theme
                    // strings.
                    cancel.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                cancel.setBackground(AppUtils.buildGradientBackground(ContactsListActivityEmail.this, tabColor, buttonHighlightColor, 8));
                            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));
                                cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                    return false;
                                }
                                float alphaStart = Float.parseFloat(buttonOpacity);
                                float alphaEnd = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                alphaAnimation.setFillAfter(true);
                                cancel.startAnimation(alphaAnimation);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));
                                cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                    return false;
                                }
                                float alphaStart = Float.parseFloat(buttonOpacity);
                                float alphaEnd = Float.parseFloat(buttonOpacity);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                alphaAnimation.setFillAfter(true);
                                cancel.startAnimation(alphaAnimation);
                            }
                            return false;
                        }
                    });

                    // Closes the dialog opened last, since emailDialog is reassigned on every tap
                    // of the add button.
                    cancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            emailDialog.cancel();
                        }
                    });

                    // ok validates the field, builds the request XML, posts it synchronously on
                    // the UI thread, toasts the server's Message on a 200 status line and closes
                    // the dialog. When Internet_Service.m is false, all of that waits for
                    // LoadingDialog instead.
                    ok.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.m) {
                                // Only an empty field is rejected, which keeps the dialog open
                                // with an error mark. Text made only of spaces, or with no at
                                // sign, is sent exactly as typed.
                                if (etre.getText().toString().equals("")) {
                                    etre.setError("Please Enter Shared Email");
                                } else {


                                    String SubjectMsg = "";
                                    if (tableSource.equalsIgnoreCase("TABLE")) {
                                        SubjectMsg = bookTime + "\n" + restaurantName;
                                    } else if (tableSource.equalsIgnoreCase("Deals")) {
                                        SubjectMsg = restaurantName;
                                    } else if (tableSource.equalsIgnoreCase("OrderSuccess") || tableSource.equalsIgnoreCase("ShareContact")) {
                                        SubjectMsg = shareMessage;
                                    } else if (tableSource.equalsIgnoreCase("DealsShare")) {
                                        SubjectMsg = dealsShare;
                                    } else {
                                        SubjectMsg = restaurantName;
                                    }
                                    try {

                                        String requestXml = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                + "<PostAction>InsertUserPointsForSharedvalues</PostAction><UserPointDetails><UserId>" + userId + "</UserId></UserPointDetails><UserSharedValues><UserSharedValues><SharedType>Email</SharedType><SharedValue>"
                                                + TextUtils.htmlEncode(etre.getText().toString())
                                                + "</SharedValue><UserId>" + userId + "</UserId></UserSharedValues></UserSharedValues></PostUserPointsRequest>";

                                        try {
                                            /**
                                             * Initializing a HttpClient object.
                                             */
                                            HttpClient httpClient = new DefaultHttpClient();
                                            /**
                                             * Initializing a HttpPost object.
                                             */
                                            HttpPost httpPost = new HttpPost("https://api.sampleco.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

                                            // resp stays null until execute returns; the status
                                            // check further down reads it.
                                            HttpResponse resp = null;
                                            /**
                                             * Preparing StringEntity
                                             */
                                            StringEntity se = null;
                                            // StringEntity encodes requestXml as UTF-8 bytes,
                                            // matching the charset named in the Content-Type
                                            // header below.
                                            try {
                                                se = new StringEntity(requestXml, HTTP.UTF_8);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            /**
                                             * Setting entity with httpPost object.
                                             */
                                            se.setContentType("text/xml");
                                            // A header set on the request takes precedence over
                                            // the entity's text/xml type, because HttpClient adds
                                            // the entity's type only when no Content-Type header
                                            // is present. The request therefore goes out as
                                            // application/xml;charset=UTF-8.
                                            httpPost.setHeader("Content-Type",
                                                    "application/xml;charset=UTF-8");
                                            httpPost.setEntity(se);
                                            /**
                                             * Now executing the HttpPost using execute method
                                             * of HttpClient object, it gives a response.
                                             */
                                            try {
                                                // A new XmlParser is built for each request; it
                                                // parses the reply and then reads its Message
                                                // element.
                                                XmlParser xmlParser = new XmlParser(13);
                                                // execute blocks until the server answers, so the ok
                                                // tap does not return until the reply has been read
                                                // and parsed.
                                                resp = httpClient.execute(httpPost);

                                                // EntityUtils.toString reads the whole body,
                                                // decoding it with the charset from the response
                                                // Content-Type, or ISO-8859-1 when none is given.
                                                String XML = EntityUtils.toString(resp.getEntity());
                                                Document doc = xmlParser.parse(XML);
                                                Element root = doc.getDocumentElement();
                                                // serverMessage takes the text of the Message
                                                // element under the document root; no other part of
                                                // the reply is used.
                                                serverMessage = xmlParser.getValue(root,
                                                        "Message");

                                            } catch (ClientProtocolException e1) {
                                                e1.printStackTrace();
                                            } catch (IOException e1) {
                                                e1.printStackTrace();
                                            }

                                            // The status line is compared as a full string such as
                                            // HTTP/1.1 200 OK. An HTTP/1.0 reply or a different
                                            // reason phrase does not match, and then no toast is
                                            // shown.
                                            String status = resp.getStatusLine()
                                                    .toString();

                                            if (status
                                                    .equals("HTTP/1.1 200 OK")) {

                                                // Both outcomes toast serverMessage, so the server's
                                                // own text tells the user whether sharing worked,
                                                // whether or not it equals Successfully Shared.
                                                if (serverMessage
                                                        .equalsIgnoreCase("Successfully Shared")) {
                                                    ToastHelper.showMessage(
                                                            getApplicationContext(), serverMessage,
                                                            fontStyle);

                                                } else {
                                                    ToastHelper.showMessage(
                                                            getApplicationContext(), serverMessage,
                                                            fontStyle);

                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        // Exceptions raised while sending or parsing are caught by
                                        // the inner catch and only printed; this failure toast
                                        // belongs to the outer try.
                                        ToastHelper.showMessage(getApplicationContext(),
                                                "Email faild, please try again later!",
                                                fontStyle);
                                        e.printStackTrace();
                                    }
                                    // The dialog closes after every send attempt, whatever the
                                    // status or message. Only the empty-field case leaves it open.
                                    emailDialog.cancel();
                                }
                            } else {
                                // With Internet_Service.m false, LoadingDialog's positive button
                                // reruns the whole ok path once the flag is true. The retry reads
                                // the entry field as it is at that moment.
                                LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (Internet_Service.m) {
                                            LoadingDialog.dialog.cancel();
                                            // The field is checked again because the retry runs
                                            // later. If it is empty, the error mark appears and
                                            // the entry dialog stays open.
                                            if (etre.getText().toString().equals("")) {
                                                etre.setError("Please Enter Shared Email");
                                            } else {


                                                String SubjectMsg = "";
                                                if (tableSource.equalsIgnoreCase("TABLE")) {
                                                    SubjectMsg = bookTime + "\n" + restaurantName;
                                                } else if (tableSource.equalsIgnoreCase("Deals")) {
                                                    SubjectMsg = restaurantName;
                                                } else if (tableSource.equalsIgnoreCase("OrderSuccess") || tableSource.equalsIgnoreCase("ShareContact")) {
                                                    SubjectMsg = shareMessage;
                                                } else if (tableSource.equalsIgnoreCase("DealsShare")) {
                                                    SubjectMsg = dealsShare;
                                                } else {
                                                    SubjectMsg = restaurantName;
                                                }
                                                try {

                                                    // The request is the same as on the direct ok path:
                                                    // escaped address, userId inserted as is, UTF-8 body
                                                    // and an application/xml header.
                                                    String requestXml = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                            + "<PostAction>InsertUserPointsForSharedvalues</PostAction><UserPointDetails><UserId>" + userId + "</UserId></UserPointDetails><UserSharedValues><UserSharedValues><SharedType>Email</SharedType><SharedValue>"
                                                            + TextUtils.htmlEncode(etre.getText().toString())
                                                            + "</SharedValue><UserId>" + userId + "</UserId></UserSharedValues></UserSharedValues></PostUserPointsRequest>";

                                                    try {
                                                        /**
                                                         * Initializing a HttpClient object.
                                                         */
                                                        HttpClient httpClient = new DefaultHttpClient();
                                                        /**
                                                         * Initializing a HttpPost object.
                                                         */
                                                        HttpPost httpPost = new HttpPost("https://api.sampleco.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

                                                        HttpResponse resp = null;
                                                        /**
                                                         * Preparing StringEntity
                                                         */
                                                        StringEntity se = null;
                                                        try {
                                                            se = new StringEntity(requestXml, HTTP.UTF_8);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        /**
                                                         * Setting entity with httpPost object.
                                                         */
                                                        se.setContentType("text/xml");
                                                        httpPost.setHeader("Content-Type",
                                                                "application/xml;charset=UTF-8");
                                                        httpPost.setEntity(se);
                                                        /**
                                                         * Now executing the HttpPost using execute method
                                                         * of HttpClient object, it gives a response.
                                                         */
                                                        try {
                                                            XmlParser xmlParser = new XmlParser(13);
                                                            // Sent synchronously from the positive button's
                                                            // click, on the UI thread, as on the direct path.
                                                            resp = httpClient.execute(httpPost);

                                                            String XML = EntityUtils.toString(resp.getEntity());
                                                            Document doc = xmlParser.parse(XML);
                                                            Element root = doc.getDocumentElement();
                                                            serverMessage = xmlParser.getValue(root,
                                                                    "Message");

                                                        } catch (ClientProtocolException e1) {
                                                            e1.printStackTrace();
                                                        } catch (IOException e1) {
                                                            e1.printStackTrace();
                                                        }

                                                        // Uses the same exact status-line comparison; any
                                                        // other status line ends without a toast.
                                                        String status = resp.getStatusLine()
                                                                .toString();

                                                        if (status
                                                                .equals("HTTP/1.1 200 OK")) {

                                                            if (serverMessage
                                                                    .equalsIgnoreCase("Successfully Shared")) {
                                                                ToastHelper.showMessage(
                                                                        getApplicationContext(), serverMessage,
                                                                        fontStyle);

                                                            } else {
                                                                ToastHelper.showMessage(
                                                                        getApplicationContext(), serverMessage,
                                                                        fontStyle);

                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (Exception e) {
                                                    ToastHelper.showMessage(getApplicationContext(),
                                                            "Email faild, please try again later!",
                                                            fontStyle);
                                                    e.printStackTrace();
                                                }
                                                // Closes the entry dialog after the retried send.
                                                // LoadingDialog was already cancelled before the
                                                // field was checked.
                                                emailDialog.cancel();
                                            }
                                        }
                                    }
                                });
                                // Back closes LoadingDialog and drops the retry, leaving the entry
                                // dialog open with its text.
                                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            LoadingDialog.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });

                            }
                        }
                    });
                    // The dialog is shown only after every listener is attached, so no tap can
                    // reach a button that has no handler yet.
                    emailDialog.show();
                } else {
                    // If the add button is tapped while Internet_Service.m is false, the whole
                    // dialog build waits for LoadingDialog's positive button. It then repeats the
                    // direct path's styling, listeners and send logic.
                    LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.m) {
                                LoadingDialog.dialog.cancel();
                                // emailDialog is reassigned here as well, so later cancel calls
                                // reach this dialog.
                                emailDialog = new Dialog(ContactsListActivityEmail.this);
                                emailDialog.setContentView(R.layout.new_email);
                                emailDialog.setTitle("Enter Shared Email: ");
                                emailDialog.setCancelable(true);
                                final EditText etre = (EditText) emailDialog.findViewById(R.id.Mobilenumber);
                                etre.setHint("Enter Shared Email");
                                final Button ok = emailDialog.findViewById(R.id.ok);
                                final Button cancel = emailDialog.findViewById(R.id.cancel);
                                if (!fontStyle.equalsIgnoreCase("")) {
                                    String fontPath = null;

                                    if (fontStyle.equalsIgnoreCase("Arial")) {
                                        fontPath = "fonts/arial.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                        fontPath = "fonts/courier new.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                        fontPath = "fonts/georgia regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                        fontPath = "fonts/times new roman regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPath = "fonts/Trebuchet MS.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                        fontPath = "fonts/verdana regular.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                        fontPath = "fonts/cambria.ttf";
                                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPath = "fonts/franklin gothic book.ttf";
                                    }

                                    Typeface tf_enable = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                                    etre.setTypeface(tf_enable);
                                }
                                if (!foreColor.equalsIgnoreCase("")) {
                                    int foreColor3 = Color.parseColor(foreColor);
                                    etre.setTextColor(foreColor3);
                                }
                                // The field gets the same outline as on the direct path:
                                // transparent fill and a 2-pixel stroke in tabColor on a
                                // GradientDrawable.
                                if (!tabColor.equalsIgnoreCase("")) {
                                    int foreColour = Color.parseColor(tabColor);
                                    etre.setBackgroundResource(R.drawable.sample_btn_selector);
                                    GradientDrawable drawable = (GradientDrawable) etre.getBackground();
                                    drawable.setColor(Color.TRANSPARENT);
                                    drawable.setStroke(2, foreColour);
                                }
                                if (!buttonFontStyle.equalsIgnoreCase("")) {
                                    String fontPath = null;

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

                                    Typeface tf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                                    ok.setTypeface(tf);
                                    cancel.setTypeface(tf);
                                }
                                // The buttons get the same backgrounds and opacity as on the
                                // direct path.
                                if (!tabColor.equalsIgnoreCase("")) {
                                    ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                    cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float alphaStart = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(alphaStart, Float.parseFloat(buttonOpacity), true, ok);
                                        float alphaStart1 = Float.parseFloat(buttonOpacity);
                                        AnimationHelper.fadeButton(alphaStart1, Float.parseFloat(buttonOpacity), true, cancel);
                                    }
                                }
                                if (!buttonTextColor.equalsIgnoreCase("")) {
                                    int foreColor1 = Color.parseColor(buttonTextColor);
                                    int foreColor2 = Color.parseColor(buttonTextColor);
                                    cancel.setTextColor(foreColor1);
                                    ok.setTextColor(foreColor2);
                                }
                                // Press feedback for ok and cancel is the same as on the direct
                                // path.
                                ok.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                            ok.setBackground(AppUtils.buildGradientBackground(ContactsListActivityEmail.this, tabColor, buttonHighlightColor, 8));
                                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                            if (!buttonTextColor.equalsIgnoreCase("")) ok.setTextColor(Color.parseColor(buttonTextColor));
                                            ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                            if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                                return false;
                                            }
                                            float alphaStart = Float.parseFloat(buttonOpacity);
                                            float alphaEnd = Float.parseFloat(buttonOpacity);
                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                            alphaAnimation.setFillAfter(true);
                                            ok.startAnimation(alphaAnimation);
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            if (!buttonTextColor.equalsIgnoreCase("")) ok.setTextColor(Color.parseColor(buttonTextColor));
                                            ok.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                            if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                                return false;
                                            }
                                            float alphaStart = Float.parseFloat(buttonOpacity);
                                            float alphaEnd = Float.parseFloat(buttonOpacity);
                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                            alphaAnimation.setFillAfter(true);
                                            ok.startAnimation(alphaAnimation);
                                        }
                                        return false;
                                    }
                                });
                                cancel.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                            cancel.setBackground(AppUtils.buildGradientBackground(ContactsListActivityEmail.this, tabColor, buttonHighlightColor, 8));
                                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                            if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));
                                            cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                            if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                                return false;
                                            }
                                            float alphaStart = Float.parseFloat(buttonOpacity);
                                            float alphaEnd = Float.parseFloat(buttonOpacity);
                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                            alphaAnimation.setFillAfter(true);
                                            cancel.startAnimation(alphaAnimation);
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            if (!buttonTextColor.equalsIgnoreCase("")) cancel.setTextColor(Color.parseColor(buttonTextColor));
                                            cancel.setBackground(AppUtils.buildButtonBackground(ContactsListActivityEmail.this, tabColor, buttonShadowColor, 8));
                                            if (buttonOpacity == null || buttonOpacity.equalsIgnoreCase("")) {
                                                return false;
                                            }
                                            float alphaStart = Float.parseFloat(buttonOpacity);
                                            float alphaEnd = Float.parseFloat(buttonOpacity);
                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
                                            alphaAnimation.setFillAfter(true);
                                            cancel.startAnimation(alphaAnimation);
                                        }
                                        return false;
                                    }
                                });

                                cancel.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        emailDialog.cancel();
                                    }
                                });

                                // This ok handler matches the direct path: validate, send, toast
                                // and close, or wait for LoadingDialog.
                                ok.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Internet_Service.m is read again at the moment ok is
                                        // tapped, not when the dialog was built.
                                        if (Internet_Service.m) {
                                            if (etre.getText().toString().equals("")) {
                                                etre.setError("Please Enter Shared Email");
                                            } else {


                                                String SubjectMsg = "";
                                                if (tableSource.equalsIgnoreCase("TABLE")) {
                                                    SubjectMsg = bookTime + "\n" + restaurantName;
                                                } else if (tableSource.equalsIgnoreCase("Deals")) {
                                                    SubjectMsg = restaurantName;
                                                } else if (tableSource.equalsIgnoreCase("OrderSuccess") || tableSource.equalsIgnoreCase("ShareContact")) {
                                                    SubjectMsg = shareMessage;
                                                } else if (tableSource.equalsIgnoreCase("DealsShare")) {
                                                    SubjectMsg = dealsShare;
                                                } else {
                                                    SubjectMsg = restaurantName;
                                                }
                                                try {

                                                    // The request body is built exactly as in the other
                                                    // ok handlers.
                                                    String requestXml = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                            + "<PostAction>InsertUserPointsForSharedvalues</PostAction><UserPointDetails><UserId>" + userId + "</UserId></UserPointDetails><UserSharedValues><UserSharedValues><SharedType>Email</SharedType><SharedValue>"
                                                            + TextUtils.htmlEncode(etre.getText().toString())
                                                            + "</SharedValue><UserId>" + userId + "</UserId></UserSharedValues></UserSharedValues></PostUserPointsRequest>";

                                                    try {
                                                        /**
                                                         * Initializing a HttpClient object.
                                                         */
                                                        HttpClient httpClient = new DefaultHttpClient();
                                                        /**
                                                         * Initializing a HttpPost object.
                                                         */
                                                        HttpPost httpPost = new HttpPost("https://api.sampleco.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

                                                        HttpResponse resp = null;
                                                        /**
                                                         * Preparing StringEntity
                                                         */
                                                        StringEntity se = null;
                                                        try {
                                                            se = new StringEntity(requestXml, HTTP.UTF_8);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        /**
                                                         * Setting entity with httpPost object.
                                                         */
                                                        se.setContentType("text/xml");
                                                        httpPost.setHeader("Content-Type",
                                                                "application/xml;charset=UTF-8");
                                                        httpPost.setEntity(se);
                                                        /**
                                                         * Now executing the HttpPost using execute method
                                                         * of HttpClient object, it gives a response.
                                                         */
                                                        try {
                                                            XmlParser xmlParser = new XmlParser(13);
                                                            // Posted synchronously, with the response read and
                                                            // parsed into serverMessage before the status check.
                                                            resp = httpClient.execute(httpPost);

                                                            String XML = EntityUtils.toString(resp.getEntity());
                                                            Document doc = xmlParser.parse(XML);
                                                            Element root = doc.getDocumentElement();
                                                            serverMessage = xmlParser.getValue(root,
                                                                    "Message");

                                                        } catch (ClientProtocolException e1) {
                                                            e1.printStackTrace();
                                                        } catch (IOException e1) {
                                                            e1.printStackTrace();
                                                        }

                                                        String status = resp.getStatusLine()
                                                                .toString();

                                                        // Only an exact HTTP/1.1 200 OK status line leads to
                                                        // a toast.
                                                        if (status
                                                                .equals("HTTP/1.1 200 OK")) {

                                                            if (serverMessage
                                                                    .equalsIgnoreCase("Successfully Shared")) {
                                                                ToastHelper.showMessage(
                                                                        getApplicationContext(), serverMessage,
                                                                        fontStyle);

                                                            } else {
                                                                ToastHelper.showMessage(
                                                                        getApplicationContext(), serverMessage,
                                                                        fontStyle);

                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (Exception e) {
                                                    ToastHelper.showMessage(getApplicationContext(),
                                                            "Email faild, please try again later!",
                                                            fontStyle);
                                                    e.printStackTrace();
                                                }
                                                // Closes the entry dialog after the send, whatever
                                                // the outcome.
                                                emailDialog.cancel();
                                            }
                                        } else {
                                            // If the flag is false at this ok tap, LoadingDialog
                                            // is shown once more and its positive button reruns
                                            // the send.
                                            LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                            LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (Internet_Service.m) {
                                                        LoadingDialog.dialog.cancel();
                                                        // The entry field is validated again at retry time.
                                                        if (etre.getText().toString().equals("")) {
                                                            etre.setError("Please Enter Shared Email");
                                                        } else {


                                                            String SubjectMsg = "";
                                                            if (tableSource.equalsIgnoreCase("TABLE")) {
                                                                SubjectMsg = bookTime + "\n" + restaurantName;
                                                            } else if (tableSource.equalsIgnoreCase("Deals")) {
                                                                SubjectMsg = restaurantName;
                                                            } else if (tableSource.equalsIgnoreCase("OrderSuccess") || tableSource.equalsIgnoreCase("ShareContact")) {
                                                                SubjectMsg = shareMessage;
                                                            } else if (tableSource.equalsIgnoreCase("DealsShare")) {
                                                                SubjectMsg = dealsShare;
                                                            } else {
                                                                SubjectMsg = restaurantName;
                                                            }
                                                            try {

                                                                // Same escaped request body as every other send
                                                                // path.
                                                                String requestXml = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleCo.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                                        + "<PostAction>InsertUserPointsForSharedvalues</PostAction><UserPointDetails><UserId>" + userId + "</UserId></UserPointDetails><UserSharedValues><UserSharedValues><SharedType>Email</SharedType><SharedValue>"
                                                                        + TextUtils.htmlEncode(etre.getText().toString())
                                                                        + "</SharedValue><UserId>" + userId + "</UserId></UserSharedValues></UserSharedValues></PostUserPointsRequest>";

                                                                try {
                                                                    /**
                                                                     * Initializing a HttpClient object.
                                                                     */
                                                                    HttpClient httpClient = new DefaultHttpClient();
                                                                    /**
                                                                     * Initializing a HttpPost object.
                                                                     */
                                                                    HttpPost httpPost = new HttpPost("https://api.sampleco.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

                                                                    HttpResponse resp = null;
                                                                    /**
                                                                     * Preparing StringEntity
                                                                     */
                                                                    StringEntity se = null;
                                                                    try {
                                                                        se = new StringEntity(requestXml, HTTP.UTF_8);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    /**
                                                                     * Setting entity with httpPost object.
                                                                     */
                                                                    se.setContentType("text/xml");
                                                                    httpPost.setHeader("Content-Type",
                                                                            "application/xml;charset=UTF-8");
                                                                    httpPost.setEntity(se);
                                                                    /**
                                                                     * Now executing the HttpPost using execute method
                                                                     * of HttpClient object, it gives a response.
                                                                     */
                                                                    try {
                                                                        XmlParser xmlParser = new XmlParser(13);
                                                                        // A synchronous post and parse, as before.
                                                                        resp = httpClient.execute(httpPost);

                                                                        String XML = EntityUtils.toString(resp.getEntity());
                                                                        Document doc = xmlParser.parse(XML);
                                                                        Element root = doc.getDocumentElement();
                                                                        serverMessage = xmlParser.getValue(root,
                                                                                "Message");

                                                                    } catch (ClientProtocolException e1) {
                                                                        e1.printStackTrace();
                                                                    } catch (IOException e1) {
                                                                        e1.printStackTrace();
                                                                    }

                                                                    String status = resp.getStatusLine()
                                                                            .toString();

                                                                    // The same status-line rule decides whether
                                                                    // serverMessage is toasted.
                                                                    if (status
                                                                            .equals("HTTP/1.1 200 OK")) {

                                                                        if (serverMessage
                                                                                .equalsIgnoreCase("Successfully Shared")) {
                                                                            ToastHelper.showMessage(
                                                                                    getApplicationContext(), serverMessage,
                                                                                    fontStyle);

                                                                        } else {
                                                                            ToastHelper.showMessage(
                                                                                    getApplicationContext(), serverMessage,
                                                                                    fontStyle);

                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } catch (Exception e) {
                                                                ToastHelper.showMessage(getApplicationContext(),
                                                                        "Email faild, please try again later!",
                                                                        fontStyle);
                                                                e.printStackTrace();
                                                            }
                                                            // The entry dialog closes after the retried send.
                                                            emailDialog.cancel();
                                                        }
                                                    }
                                                }
                                            });
                                            // Back closes this LoadingDialog without sending.
                                            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        LoadingDialog.dialog.dismiss();
                                                    }
                                                    return true;
                                                }
                                            });

                                        }
                                    }
                                });
                                // Shown after all listeners exist, as on the direct path.
                                emailDialog.show();
                            }
                        }
                    });
                    // Back on this LoadingDialog dismisses it, and the entry dialog is never
                    // built.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
     * Passes every touch straight to the default dispatch; nothing is intercepted here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back starts CustomApp_Home; this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),
                CustomApp_Home.class);
        startActivity(i);
    }

    /**
     * For the back key, the default onKeyDown starts tracking the press so that key up calls
     * onBackPressed, and true is returned. Every other key returns false without running the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    /**
     * Only delegates; nothing is saved or released on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads email contacts in doInBackground and builds the list in onPostExecute. AsyncTask runs
     * onPreExecute and onPostExecute on the UI thread and makes the background writes to contacts
     * visible before onPostExecute reads them.
     */
    public class ContactsLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute and dismissed in onPostExecute, so it relies on AsyncTask calling
         * them in that order.
         */
        public KProgressHUD progressHud;
        // The screen this task loads for; its search and item listeners reach the lists through it.
        public final ContactsListActivityEmail activity = ContactsListActivityEmail.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner is not cancellable, so the user cannot dismiss it while loading runs.
            // The animation speed of 2 is handed to KProgressHUD as given.
            KProgressHUD hud = new KProgressHUD(ContactsListActivityEmail.this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            progressHud = hud;
            hud.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Reads every contact row, then queries each contact's email rows. A contact with
            // three addresses adds three items, and one with none adds nothing.
            ContentResolver cr = getContentResolver();

            Cursor names = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            // getCount guards the loop; with no contacts the cursor is only closed.
            if (names.getCount() > 0) {
                while (names.moveToNext()) {
                    // The _ID value links each contact to its email data rows through CONTACT_ID.
                    String id = names.getString(names.getColumnIndex(ContactsContract.Contacts._ID));

                    // The contact id is bound to the ? placeholder as a selection argument. One
                    // query runs per contact, so n contacts cost n plus one queries.
                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (emailCursor.moveToNext()) {
                        String name = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                        String emailId = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                        // Rows missing either the display name or the address are skipped. Each
                        // item added gets the address, the name and false, so it starts
                        // unselected.
                        if (emailId != null && name != null) {
                            ContactItem contact = new ContactItem(emailId, name, false);
                            contacts.add(contact);
                        }
                    }
                    // Each per-contact cursor is closed inside the loop, so at most two cursors
                    // are open at a time.
                    emailCursor.close();
                }
            }
            names.close();

            // The find-selected click handler is attached only after contacts are read. It
            // receives this activity, which gives it access to the public contacts list.
            findSelectedButton.setOnClickListener(new EmailShareClickListener(ContactsListActivityEmail.this));

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is dismissed first; sorting and building the adapter then run on the UI
            // thread.
            progressHud.dismiss();

            // contacts is sorted before ContactAdapter copies it, so the adapter's data and its
            // items copy both start in the comparator's order.
            Collections.sort(contacts, new ContactNameComparator(this));

            // Each row uses the state_info layout, which getView also inflates itself.
            contactAdapter = new ContactAdapter(ContactsListActivityEmail.this, R.layout.state_info, contacts);
            listView.setAdapter(contactAdapter);
            // The search watcher is added only now, so typing before loading finishes is not
            // watched.
            searchBar.addTextChangedListener(new SearchTextWatcher(this));

            // The row click listener gets this task; selection itself is handled by each row's
            // check box listener.
            listView.setOnItemClickListener(new NoOpItemClickListener(this));

        }
    }

    /**
     * Draws each contact as a check box carrying the name and a label carrying the value. It keeps
     * selectedCount and each item's selected flag in step with the boxes.
     */
    public class ContactAdapter extends ArrayAdapter<ContactItem> {
        /**
         * A separate list from the one passed in. getView reads rows from it, while ArrayAdapter
         * keeps the passed list as its own data.
         */
        public final ArrayList<ContactItem> items;

        public ContactAdapter(Context context, int txtViewResourceId, ArrayList<ContactItem> contacts) {
            super(context, txtViewResourceId, contacts);
            // The new list holds the same ContactItem objects, so setting selected on an item here
            // also changes it in contacts.
            this.items = new ArrayList<>();
            this.items.addAll(contacts);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no view to recycle. Its ViewHolder is stored as
            // the tag so that recycled rows skip the findViewById calls.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with no parent ignores the layout attributes on the root of
                // state_info; the ListView supplies default row layout parameters.
                convertView = vi.inflate(R.layout.state_info, null);
                holder = new ViewHolder();
                holder.label = convertView.findViewById(R.id.code);
                holder.checkBox = convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
                // The listener is attached once per inflated row and reads its ContactItem from
                // the box's tag. getView resets that tag on every bind, so a recycled row acts on
                // the contact it currently shows.
                holder.checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View vi) {
                        if (Internet_Service.m) {
                            CheckBox cb = (CheckBox) vi;
                            ContactItem contact = (ContactItem) cb.getTag();

                            // Selection is capped at 20. With selectedCount at 19, a new check
                            // raises it to 20; at 20, a new check is undone with a More than 20
                            // toast, while an uncheck always lowers the count. The click has
                            // already toggled the box, so isChecked gives the new state.
                            if (selectedCount <= 19) {
                                if (cb.isChecked()) {
                                    selectedCount++;
                                    contact.selected = cb.isChecked();
                                } else {
                                    contact.selected = cb.isChecked();
                                    selectedCount--;
                                }
                            } else {
                                if (cb.isChecked()) {
                                    selectedCount = selectedCount;
                                    // setChecked does not fire the click listener, so undoing the
                                    // check runs this handler only once.
                                    cb.setChecked(false);
                                    ToastHelper.showMessage(getApplicationContext(), "More than 20", fontStyle);
                                } else {
                                    contact.selected = cb.isChecked();
                                    selectedCount--;
                                }
                            }
                        } else {
                            // With Internet_Service.m false, the box has already toggled on
                            // screen, but the item and count are updated only when LoadingDialog's
                            // positive button runs. A later rebind sets the box back from
                            // contact.selected.
                            LoadingDialog.show(ContactsListActivityEmail.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                            LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        // The retry reads the box state at the moment of the
                                        // positive button tap and applies the same 20-item cap.
                                        CheckBox cb = (CheckBox) vi;
                                        ContactItem contact = (ContactItem) cb.getTag();

                                        if (selectedCount <= 19) {
                                            if (cb.isChecked()) {
                                                selectedCount++;
                                                contact.selected = cb.isChecked();
                                            } else {
                                                contact.selected = cb.isChecked();
                                                selectedCount--;
                                            }
                                        } else {
                                            if (cb.isChecked()) {
                                                selectedCount = selectedCount;
                                                cb.setChecked(false);
                                                ToastHelper.showMessage(getApplicationContext(), "More than 20", fontStyle);
                                            } else {
                                                contact.selected = cb.isChecked();
                                                selectedCount--;
                                            }
                                        }
                                    }
                                }
                            });
                            // Back closes LoadingDialog without updating the item or the count.
                            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
                // A recycled row reuses the views cached in its ViewHolder.
                holder = (ViewHolder) convertView.getTag();
            }

            // Font and colour are applied on every bind, so new and recycled rows both match the
            // theme. The font file is looked up and loaded again each time.
            if (!fontStyle.equalsIgnoreCase("")) {
                String fontPath = null;

                if (fontStyle.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                Typeface tf_enable = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
                holder.label.setTypeface(tf_enable);
                holder.checkBox.setTypeface(tf_enable);
            }
            if (!foreColor.equalsIgnoreCase("")) {
                holder.label.setTextColor(Color.parseColor(foreColor));
                holder.checkBox.setTextColor(Color.parseColor(foreColor));
            }

            // position indexes items, the copy taken in the constructor.
            ContactItem contact = items.get(position);

            // TextAppender.appendAndSet receives a builder starting with a space and an opening
            // parenthesis, the item's value, a closing parenthesis, and the label.
            TextAppender.appendAndSet(new StringBuilder(" ("), contact.value, ")", holder.label);
            holder.checkBox.setText(contact.name);
            // The checked state comes from contact.selected on every bind, so a recycled row never
            // shows the previous contact's check.
            holder.checkBox.setChecked(contact.selected);
            // The tag must be set on each bind, because the click listener, created once per row,
            // reads the current contact from it.
            holder.checkBox.setTag(contact);

            return convertView;
        }

        /**
         * Caches the two row views so that a recycled convertView needs no lookups.
         */
        public class ViewHolder {
            public TextView label;
            public CheckBox checkBox;
        }
    }
}
