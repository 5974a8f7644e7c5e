/*
 * Shows a hosted online payment page in a WebView and turns the page's redirects into an order
 * outcome. onCreate copies the order, customer and address values from the launching intent into
 * fields, resolves the signed-in user from SharedPreferences, styles the title bar and status bar
 * from the PageStyles preferences, and then loads the url extra. From then on,
 * PaymentWebViewClient inspects each navigation. A URL containing Status=Credit forwards the
 * collected fields to CustomApp_Home as a successful order. A URL containing Status=Cancel posts a
 * delete request for newOrderId to the order service, shows a failure message and finishes. Any
 * other URL loads in the same view. The fields are the state shared between onCreate and the
 * client, so onCreate must fill them before any navigation is handled.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.MessageDisplay;
import app.drawable.AppUtils;
import text.MessageBuilder;
import app.menu.AppSettings;
import app.menu.StatusBarColorizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs as a full-screen activity without a title bar. All the order data it needs arrives in the
 * launching intent and is held in the fields below until the payment page redirects.
 */
public class InstamojoPayment extends Activity {

    /**
     * Plain string state, filled in onCreate from the intent or from preferences, and read later
     * by PaymentWebViewClient when it builds the success intent. A field is null when its intent
     * key is absent. userId, firstName, lastName and userEmail may be overwritten by the sign-in
     * check.
     */
    public String phoneNo,appId, appName,   backgroundColor, bodyTextColor, tabColor,buttonTextColor,headerTextColor,orderType,specialInstructions,
            deliveryTime,url,  guestLogin,guestName,guestEmail,guestPhone,employeeUserId,employeeName,employeeMailId,companyName, userId, firstName,
            lastName, userEmail,deliveryFee,paymentMode,addressId,companyId,addressId1,bodyFont,buttonFont,headerFont,newOrderId,
            generateId,deliveryDate,pageName,locationId,reorder,tipAmount,logo, city, state, line1, line2, zip;

    /**
     * Item names from the Name extra; replaced wholesale in onCreate and forwarded unchanged on
     * success.
     */
    public ArrayList<String> names = new ArrayList<String>();
    /**
     * Static, so the price, quantity and id lists assigned by the most recent onCreate are shared
     * by every instance of this class and outlive the activity itself.
     */
    public static ArrayList<String> priceList = new ArrayList<String>();
    public static  ArrayList<String> quantityList = new ArrayList<String>();
    public static  ArrayList<String> idList = new ArrayList<String>();
    /**
     * Top of the inflated view hierarchy, used as the surface for the page background image or
     * colour.
     */
    public View rootView;
    /**
     * Kept as a field so that the navigation handling and later loads all act on the one view
     * created from the layout.
     */
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title request both come before setContentView, because the platform
        // does not accept window feature requests once content has been set.
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.instamojopayment);

        final Intent intent = getIntent();
        String orderSuccess = intent.getStringExtra("OrderSuccess");

        // Each extra is copied into a field so the success branch of PaymentWebViewClient can hand
        // it back out under the same key.
        companyName = intent.getStringExtra("CompanyName");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        guestLogin = intent.getStringExtra("Guestlogin");
        guestName = intent.getStringExtra("GuestName");
        guestEmail = intent.getStringExtra("GuestEmail");
        guestPhone = intent.getStringExtra("GuestPhone");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        logo = intent.getStringExtra("Logo");
        addressId = intent.getStringExtra("AddressId");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        locationId = intent.getStringExtra("LocationId");
        city = intent.getStringExtra("City");
        state = intent.getStringExtra("State");
        line1 = intent.getStringExtra("Line1");
        line2 = intent.getStringExtra("Line2");
        zip = intent.getStringExtra("Zip");
        addressId1 = intent.getStringExtra("AddressId1");
        pageName = intent.getStringExtra("PageName");
        appId = intent.getStringExtra("AppId");
        appName = intent.getStringExtra("AppName");
        reorder = intent.getStringExtra("REORDER");
        tipAmount = intent.getStringExtra("TIPAMOUNT");
        orderType = intent.getStringExtra("OrderType");
        deliveryFee = intent.getStringExtra("DeliveryFee");
        specialInstructions = intent.getStringExtra("SpecialInstructions");
        deliveryDate = intent.getStringExtra("Deliverydate");
        deliveryTime = intent.getStringExtra("DeliveryTime");
        phoneNo = intent.getStringExtra("PhoneNo");
        // The list extras replace the field values, including the static lists; a missing extra
        // leaves that field null.
        names = getIntent().getStringArrayListExtra("Name");
        priceList= getIntent().getStringArrayListExtra("Price");
        quantityList = getIntent().getStringArrayListExtra("Quantity");
        idList = getIntent().getStringArrayListExtra("Id");
        paymentMode = intent.getStringExtra("PaymentMode");
        generateId = intent.getStringExtra("GenerateId");
        newOrderId = intent.getStringExtra("NewOrderId");
        String payuMoneyStatus = intent.getStringExtra("PayuMoneyStatus");
        url = intent.getStringExtra("url");

        // Guests keep the identity sent in the intent; for everyone else the identity comes from
        // the stored sign-in state. The Guestlogin extra must be present, because equalsIgnoreCase
        // is called on it directly.
        if (!guestLogin.equalsIgnoreCase("Guestlogin")){
            SharedPreferences settings=getSharedPreferences("Signindetails", 0);
            // A missing signinval preference reads as the empty string, which falls through to the
            // final else and clears the user fields.
            String signinval=settings.getString("signinval","");

            // Emptrue clears the four user fields, so the forwarded intent carries null user
            // details; the employee fields taken from the intent are left untouched.
            if (signinval.equalsIgnoreCase("Emptrue")){
                userId = null;
                firstName = null;
                lastName = null;
                userEmail = null;
            } else if (signinval.equalsIgnoreCase("Usertrue")){
                // Usertrue loads the stored user record; any missing key becomes an empty string
                // rather than null.
                SharedPreferences settings1=getSharedPreferences("SigninUserdetails", 0);
                userId=settings1.getString("UserId","");
                firstName=settings1.getString("FirstName","");
                lastName=settings1.getString("LastName","");
                userEmail=settings1.getString("UserEmail","");
            } else {
                userId = null;
                firstName = null;
                lastName = null;
                userEmail = null;
            }
        }

        // Page styling comes from the PageStyles preferences. Every key defaults to the empty
        // string, which the checks below treat as not set.
        SharedPreferences styles = getSharedPreferences("PageStyles", 0);
        backgroundColor = styles.getString("PageStylesBackgroundColor", "");
        String backgroundImageUrl = styles.getString("PageStylesBackgroundImageUrl", "");
        bodyFont = styles.getString("PageStylesBodyFont", "");
        bodyTextColor = styles.getString("PageStylesBodyTextColor", "");
        tabColor = styles.getString("PageStylesButtonColor","");
        String buttonHighlightColor = styles.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = styles.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = styles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = styles.getString("PageStylesButtonTextColor","");
        buttonFont = styles.getString("PageStylesButtonTextFont","");
        String headertitleVisible = styles.getString("PageStylesShowTitle", "");
        headerTextColor = styles.getString("PageStylesTextColor","");
        String headerColor = styles.getString("PageStylesTitleBarColor","");
        headerFont = styles.getString("PageStylesTitleBarFont","");

        SharedPreferences sharedPreferences = getSharedPreferences("Homesettings", 0);
        // These reads overwrite the AppId, KEY_COMPANYID and LocationId values taken from the
        // intent. The forwarded intent therefore carries the stored values, or empty strings when
        // nothing is stored.
        appId = sharedPreferences.getString("AppId","");
        companyId =sharedPreferences.getString("CompanyId","");

        SharedPreferences sharedPreferences1 = getSharedPreferences("RestaurantName&Icon", 0);
        locationId = sharedPreferences1.getString("locationid", "");

        SharedPreferences sharedPreferences2 = getSharedPreferences("RestaurantCurrency", 0);
        String currencySymbol = sharedPreferences2.getString("Currency", "$");

        AppSettings.load();

        ImageView backButton = findViewById(R.id.tbackbtn);
        webView = findViewById(R.id.webview1);
        TextView header = findViewById(R.id.Header);
        TextView cancel = findViewById(R.id.Cancel);
        final RelativeLayout title = findViewById(R.id.title);

        // getRootView climbs from a known child to the top of the hierarchy, so the background
        // applies to the whole window content.
        rootView = findViewById(R.id.randomViewInMainLayout).getRootView();
        // The order of precedence is image URL, then background colour, then white. If the image
        // fails with a malformed URL or an I/O error, the exception is only printed and no colour
        // is applied, so the layout keeps its own background.
        if (!backgroundImageUrl.equalsIgnoreCase("")) {
            URL url = null;
            try {
                url = new URL(backgroundImageUrl);
                InputStream inputStream = url.openStream();
                Drawable drawable = Drawable.createFromStream(inputStream, "src");
                rootView.setBackground(drawable);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        else if (!backgroundColor.equalsIgnoreCase("")){
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so stored
            // colours must use forms such as #RRGGBB, #AARRGGBB or a colour name that Color
            // recognises.
            rootView.setBackgroundColor(Color.parseColor(backgroundColor));
        }else{
            rootView.setBackgroundColor(Color.WHITE);
        }

        // Only the value true, in any case, shows the styled header. Any other stored value, and
        // the empty string, both take the plain path: a hidden title, a red Cancel and a black
        // back arrow.
        if (!headertitleVisible.equalsIgnoreCase("")) {
            if(headertitleVisible.equalsIgnoreCase("true")) {
                header.setVisibility(View.VISIBLE);

                if (!headerColor.equalsIgnoreCase("")) {
                    Drawable d = AppUtils.buildSolidBackground(headerColor);
                    title.setBackground(d);

                    // Only this styled path gives the bar a raised elevation; the plain paths use
                    // the zero-elevation dimension.
                    title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                    final Window window = getWindow();
                    // Clearing the translucent-status flag and asking to draw system bar
                    // backgrounds are what the platform needs before a window can paint its own
                    // status bar colour.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Each colour channel is scaled to 80 percent and rounded, giving a darker
                    // shade of the title bar colour. For example, #3366CC has channels 51, 102 and
                    // 204, which become 41, 82 and 163.
                    int intColor = Color.parseColor(headerColor);
                    int A = Color.alpha(intColor);
                    int R = Color.red(intColor);
                    R = Math.round(R * 0.8f);
                    R = Math.min(R, 255);

                    int G = Color.green(intColor);
                    G = Math.round(G * 0.8f);
                    G = Math.min(G, 255);

                    int B = Color.blue(intColor);
                    B = Math.round(B * 0.8f);

                    // The components are passed to StatusBarColorizer in the order blue, 255,
                    // alpha, red, green, followed by the window.
                    StatusBarColorizer.applyStatusBarColor(B, 255, A, R, G, window);
                }

                // Font names are matched case-insensitively to bundled asset files. An
                // unrecognised name leaves font null, and the header then uses Typeface.DEFAULT
                // rather than calling createFromAsset with no path.
                if (!headerFont.equalsIgnoreCase("")) {
                    String font = null;
                    if (headerFont.equalsIgnoreCase("Arial")){
                        font = "fonts/arial.ttf";
                    }else if (headerFont.equalsIgnoreCase("Courier New")){
                        font = "fonts/courier new.ttf";
                    }else if (headerFont.equalsIgnoreCase("Georgia")){
                        font = "fonts/georgia regular.ttf";
                    }else if (headerFont.equalsIgnoreCase("Times New Roman")){
                        font = "fonts/times new roman regular.ttf";
                    }else if (headerFont.equalsIgnoreCase("Trebuchet MS")){
                        font = "fonts/Trebuchet MS.ttf";
                    }else if (headerFont.equalsIgnoreCase("Verdana")){
                        font = "fonts/verdana regular.ttf";
                    }else if (headerFont.equalsIgnoreCase("Cambria")){
                        font = "fonts/cambria.ttf";
                    }else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")){
                        font = "fonts/franklin gothic book.ttf";
                    }else{
                        font = null;
                    }
                    Typeface custom_font = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font);
                    header.setTypeface(custom_font);
                    cancel.setTypeface(custom_font);
                }
                // One colour tints the title, the Cancel text and the back arrow. MULTIPLY
                // multiplies each pixel of the arrow by that colour, so a white arrow takes on the
                // colour exactly.
                if (!headerTextColor.equalsIgnoreCase("")) {
                    header.setTextColor(Color.parseColor(headerTextColor));
                    cancel.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                }
            }else{
                // INVISIBLE hides the title but, unlike GONE, still reserves its space in the
                // layout.
                header.setVisibility(View.INVISIBLE);
                cancel.setTextColor(Color.parseColor("#c00000"));
                // With no header colour in use, the bar and the status bar take their tint from
                // the page background colour, darkened by the same 80 percent scaling as above.
                if (!backgroundColor.equalsIgnoreCase("")){
                    Drawable d = AppUtils.buildSolidBackground(backgroundColor);
                    title.setBackground(d);
                    title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    final Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int intColor = Color.parseColor(backgroundColor);
                    int A = Color.alpha(intColor);
                    int R = Color.red(intColor);
                    R = Math.round(R * 0.8f);
                    R = Math.min(R, 255);

                    int G = Color.green(intColor);
                    G = Math.round(G * 0.8f);
                    G = Math.min(G, 255);

                    int B = Color.blue(intColor);
                    B = Math.round(B * 0.8f);
                    StatusBarColorizer.applyStatusBarColor(B, 255, A, R, G, window);
                }
                // Black under MULTIPLY turns every opaque pixel of the arrow black while keeping
                // its transparency.
                backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }else{
            // Reached when PageStylesShowTitle is not stored at all; it is handled the same way as
            // a stored value other than true.
            header.setVisibility(View.INVISIBLE);
            cancel.setTextColor(Color.parseColor("#c00000"));
            if (!backgroundColor.equalsIgnoreCase("")){
                Drawable d = AppUtils.buildSolidBackground(backgroundColor);
                title.setBackground(d);
                title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int intColor = Color.parseColor(backgroundColor);
                int A = Color.alpha(intColor);
                int R = Color.red(intColor);
                R = Math.round(R * 0.8f);
                R = Math.min(R, 255);

                int G = Color.green(intColor);
                G = Math.round(G * 0.8f);
                G = Math.min(G, 255);

                int B = Color.blue(intColor);
                B = Math.round(B * 0.8f);
                StatusBarColorizer.applyStatusBarColor(B, 255, A, R, G, window);
            }
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        // The back arrow and Cancel both just finish, returning to the screen that started this
        // one. Unlike the Status=Cancel redirect, neither sends an order delete request.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        header.setText("Online Payment");
        // The hosted payment page is loaded with JavaScript and DOM storage enabled, which
        // script-driven pages need in order to run and keep client-side state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        final Activity activity = this;
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Every progress callback resets the title to Loading..., and only the final
                // callback at 100 restores appName. Activity progress runs from 0 to 10000, so the
                // 0 to 100 value is multiplied by 100; a progress of 37 becomes 3700.
                activity.setTitle("Loading...");
                activity.setProgress(progress * 100);

                if(progress == 100)
                    activity.setTitle(appName);
            }
        });
        // This client reports load errors with a connection message built from the error
        // description, but it stays in place only until it is replaced below.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MessageDisplay.show((Activity)activity, MessageBuilder.join("Please Check Internet Connection. ",description), bodyFont);
            }
        });

        // Loads the payment page named by the url extra. The load is asynchronous, so its
        // callbacks arrive on the main thread after onCreate returns, by which time the next line
        // has installed PaymentWebViewClient.
        webView.loadUrl(url);

        // Replaces the error-reporting client above. From here on, each navigation passes through
        // PaymentWebViewClient, which turns the page's redirect into either a success or a
        // cancellation.
        webView.setWebViewClient(new PaymentWebViewClient());
    }

    /**
     * An inner class, so it can read and write the activity's fields directly; the order outcome
     * is decided in shouldOverrideUrlLoading.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Deferring to WebViewClient keeps the platform default, which cancels the load when
            // the certificate check fails.
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // getHost keeps only the host part of the address, so for a URL with a scheme and a
            // path it differs from the full string, and the else branch decides what happens.
            Uri uri = Uri.parse(url);
            String shareUrl = uri.getHost();

            if (shareUrl.equals(url)) {

                // Returning false hands the load back to the WebView to perform itself.
                return false;
            } else {
                // The success marker may appear anywhere in the URL text, query included. The
                // match is case-sensitive, so status=credit would not count.
                if (url.contains("Status=Credit")){
                    // AddressId1 is cleared before forwarding, so the home screen receives null
                    // for that key, and paymentMode is set to the fixed label below.
                    addressId1=null;
                    paymentMode = "Instamojo";
                    Intent intent = null;
                    // Both branches start CustomApp_Home with the same set of extras. In the
                    // PickUp branch, PaymentMode is added before GenerateId and NewOrderId rather
                    // than after, which yields the same bundle.
                    if (orderType.equalsIgnoreCase("PickUp")){
                        if (guestLogin.equalsIgnoreCase("Guestlogin")){
                            intent = new Intent(InstamojoPayment.this, CustomApp_Home.class);
                        }else{
                            intent = new Intent(InstamojoPayment.this, CustomApp_Home.class);
                        }
                        // The OrderSuccess marker travels with every value this screen received or
                        // resolved, under the keys it read them from, plus the styling taken from
                        // PageStyles.
                        intent.putExtra("OrderSuccess","OrderSuccess");
                        intent.putExtra("CompanyName",companyName);
                        intent.putExtra("EMPLOYEEUSERID",employeeUserId);
                        intent.putExtra("Guestlogin",guestLogin);
                        intent.putExtra("GuestName",guestName);
                        intent.putExtra("GuestEmail", guestEmail);
                        intent.putExtra("GuestPhone",guestPhone);
                        intent.putExtra("EMPLOYEENAME",employeeName);
                        intent.putExtra("EMPLOYEEMAILID",employeeMailId);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("Logo",logo);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("KEY_COMPANYID",companyId);
                        intent.putExtra("LocationId",locationId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1",line1);
                        intent.putExtra("Line2",line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("AddressId1", addressId1);
                        intent.putExtra("AddressId1", addressId1);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        // Style values travel under different keys from those in PageStyles: the
                        // background as bgColor, the body text colour as ForeColour and the button
                        // colour as TabColor.
                        intent.putExtra("bgColor", backgroundColor);
                        intent.putExtra("ForeColour", bodyTextColor);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("ButtonTextColor",buttonTextColor);
                        intent.putExtra("TabColor",tabColor);
                        intent.putExtra("HeaderTextColor",headerTextColor);
                        // The cast to String selects the putExtra(String, String) overload; a bare
                        // null would match several overloads and fail to compile.
                        intent.putExtra("FontSize", (String) null);
                        intent.putExtra("FontStyle",bodyFont);
                        intent.putExtra("FontWeight", (String) null);
                        intent.putExtra("ButtonFontSize", (String) null);
                        intent.putExtra("ButtonFontStyle",buttonFont);
                        intent.putExtra("ButtonFontWeight", (String) null);
                        intent.putExtra("HeaderFontSize", (String) null);
                        intent.putExtra("HeaderFontStyle",headerFont);
                        intent.putExtra("HeaderFontWeight", (String) null);
                        intent.putExtra("REORDER", reorder);
                        intent.putExtra("TitleVisible", (String) null);
                        intent.putExtra("LogoVisible", (String) null);
                        intent.putExtra("TIPAMOUNT", tipAmount);
                        intent.putExtra("OrderType", orderType);
                        intent.putExtra("DeliveryFee", deliveryFee);
                        intent.putExtra("SpecialInstructions",specialInstructions);
                        intent.putExtra("Deliverydate",deliveryDate);
                        intent.putExtra("DeliveryTime",deliveryTime);
                        intent.putExtra("PhoneNo",phoneNo);
                        // The three static lists carry whatever the most recent onCreate stored,
                        // alongside this instance's names list.
                        intent.putStringArrayListExtra("Name",names);
                        intent.putStringArrayListExtra("Price",priceList);
                        intent.putStringArrayListExtra("Quantity",quantityList);
                        intent.putStringArrayListExtra("Id",idList);
                        intent.putExtra("PaymentMode", paymentMode);
                        intent.putExtra("GenerateId", generateId);
                        intent.putExtra("NewOrderId", newOrderId);
                    }else {
                        intent = new Intent(InstamojoPayment.this, CustomApp_Home.class);
                        intent.putExtra("OrderSuccess", "OrderSuccess");
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent.putExtra("Guestlogin", guestLogin);
                        intent.putExtra("GuestName", guestName);
                        intent.putExtra("GuestEmail", guestEmail);
                        intent.putExtra("GuestPhone", guestPhone);
                        intent.putExtra("EMPLOYEENAME", employeeName);
                        intent.putExtra("EMPLOYEEMAILID", employeeMailId);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("AddressId1", addressId1);
                        intent.putExtra("AddressId1", addressId1);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("bgColor", backgroundColor);
                        intent.putExtra("ForeColour", bodyTextColor);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("ButtonTextColor", buttonTextColor);
                        intent.putExtra("TabColor", tabColor);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("FontSize", (String) null);
                        intent.putExtra("FontStyle", bodyFont);
                        intent.putExtra("FontWeight", (String) null);
                        intent.putExtra("ButtonFontSize", (String) null);
                        intent.putExtra("ButtonFontStyle", buttonFont);
                        intent.putExtra("ButtonFontWeight", (String) null);
                        intent.putExtra("HeaderFontSize", (String) null);
                        intent.putExtra("HeaderFontStyle", headerFont);
                        intent.putExtra("HeaderFontWeight", (String) null);
                        intent.putExtra("REORDER", reorder);
                        intent.putExtra("TitleVisible", (String) null);
                        intent.putExtra("LogoVisible", (String) null);
                        intent.putExtra("TIPAMOUNT", tipAmount);
                        intent.putExtra("OrderType", orderType);
                        intent.putExtra("DeliveryFee", deliveryFee);
                        intent.putExtra("SpecialInstructions", specialInstructions);
                        intent.putExtra("Deliverydate", deliveryDate);
                        intent.putExtra("DeliveryTime", deliveryTime);
                        intent.putExtra("PhoneNo", phoneNo);
                        intent.putStringArrayListExtra("Name", names);
                        intent.putStringArrayListExtra("Price", priceList);
                        intent.putStringArrayListExtra("Quantity", quantityList);
                        intent.putStringArrayListExtra("Id", idList);
                        intent.putExtra("GenerateId", generateId);
                        intent.putExtra("NewOrderId", newOrderId);
                        intent.putExtra("PaymentMode",paymentMode);
                    }
                    // Added after both branches so that every success intent carries it.
                    intent.putExtra("PayuMoneyStatus", "OrderSuccess");
                    // This activity is not finished after starting the home screen, so it stays on
                    // the back stack beneath it.
                    startActivity(intent);
                }else if (url.contains("Status=Cancel")){
                    // A cancel redirect asks the order service to delete the order identified by
                    // newOrderId, then leaves this screen.
                    addressId1=null;
                    HttpResponse response = null;
                    // Ask the server to delete the pending order before leaving
                    String xmlString = "<DeleteOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                            "<DeleteAction>DeleteOrderByNewOrderId</DeleteAction>" +
                            "<NeworderId>"+newOrderId+"</NeworderId>" +
                            "</DeleteOrderRequest>";

                    // The POST is sent synchronously on the thread running this callback, so the
                    // WebView callback does not return until execute returns or throws.
                    HttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost("https://www.orderhost.example/Services/OrderService.svc/json/DeleteXml?APIKEY=YOUR_API_KEY");
                    StringEntity stringEntity = null;
                    try
                    {
                        // UTF-8 is a charset every Java platform must support, so the encoding
                        // exception is not expected and the entity is built.
                        stringEntity = new StringEntity(xmlString, "UTF-8");
                    } catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }

                    stringEntity.setContentType("text/xml");
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(stringEntity);

                    try
                    {
                        // Protocol and I/O failures are printed and leave response null, which the
                        // null check below handles.
                        response = httpClient.execute(httpPost);

                    } catch (ClientProtocolException e)
                    {
                        e.printStackTrace();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    if (response != null)
                    {
                        String responseOutput = response.getStatusLine().toString();
                        // The status line is compared as one whole string, so only an exact
                        // HTTP/1.1 200 OK line matches.
                        if (responseOutput.equals("HTTP/1.1 200 OK"))
                        {
                        }
                    }

                    // The message and finish happen whatever the delete outcome was, so the user
                    // always leaves the payment screen after a cancel redirect.
                    MessageDisplay.show((Activity)InstamojoPayment.this, "Payment was Failed. Please try again.", bodyFont);
                    InstamojoPayment.this.finish();
                }else{
                    // Any other navigation is loaded in this same WebView rather than an external
                    // browser; returning true tells the WebView the URL has been handled here.
                    view.loadUrl(url);

                }
                return true;
            }
        }
    }

    /**
     * Left empty, so the system back action does not close this screen; the on-screen back arrow
     * and Cancel are the ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // For the back key, the default handling runs and true marks the event as consumed; that
        // default leads on to onBackPressed, which does nothing here. Any other key returns false
        // without calling the default, so the Activity's own handling of it is skipped.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Delegates unchanged, so touches follow the platform's normal dispatch to the window and
        // views.
        return super.dispatchTouchEvent(event);


    }
    @Override
    public void onRestart() {
        // Only calls the Activity implementation, which the platform requires of every override of
        // this lifecycle method.
        super.onRestart();

    }

    @Override
    public void onStop() {
        // The super call is mandatory. No stop work is added, so the WebView and the fields are
        // kept as they are when the activity returns to the foreground.
        super.onStop();

    }
}
