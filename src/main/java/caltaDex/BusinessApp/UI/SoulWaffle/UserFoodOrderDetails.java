/*
 * Shows the details screen for a placed food order. It fills a header, a line-item list and a
 * price summary from three sources: extras on the launching intent, theme values in the
 * "Homesettings" preferences, and the static state held by OrderSession and CartStore. The call
 * button opens the dialer, and the share button fetches the order's item names with a blocking XML
 * POST before opening the contacts screen with a message. The directions button asks for
 * fine-location permission and then checks location settings; once an address arrives,
 * AddressHandler opens a route in the maps app. The permissionGranted flag gates the location
 * calls made from onPause, onResume and the handler. While offline, each action shows
 * LoadingDialog, whose positive button retries only once a connection is reported.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.CartStore;
import app.menu.LocationRequestUtils;
import app.menu.LocationSettingsFailureListener;
import app.menu.LocationUpdateCallback;
import app.menu.OrderItemsAdapter;
import app.menu.OrderSession;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu.UserLocationCallback;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.activity.ContactsListActivity;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * As a ListActivity, getListView returns the layout's list, which receives the order-item adapter.
 * Helper callbacks are built with this activity as their argument, and handleLocationUpdate reads
 * currentLocation from whichever instance it is passed.
 */
public class UserFoodOrderDetails extends ListActivity {


    public static final int DEFAULT_INDEX = 0;
    public ListView listView;

    /**
     * restaurantName, orderId and orderDate are read from intent extras in onCreate. originAddress
     * stays null until AddressHandler receives a message whose what is 1.
     */
    public String restaurantName,orderId,orderDate,originAddress;
    /**
     * addressLine, city, zip and state hold the order's delivery address from the intent. They
     * build both the on-screen address line and the destination of the directions route.
     */
    public String addressLine;
    public String city;
    public String zip;
    public String state;
    /**
     * Holds the typeface last built in onCreate. When a button font style is set this is the
     * button typeface, because that block runs after the body-text block.
     */
    public Typeface typeface;
    /**
     * A copy of CartStore.prices, made in onCreate and handed to the list adapter.
     */
    public ArrayList<String> adapterItems;

    /**
     * Theme strings read from "Homesettings", each defaulting to an empty string, which means the
     * layout's own look is kept. fontPath is a field shared by the body and button font blocks, so
     * a value set by one block carries into the other.
     */
    public String fontPath,fontStyle,buttonFontStyle,tabColor,buttonTextColor,foreColor,
            backgroundColor,currency,buttonShadowColor,buttonOpacity,buttonHighlightColor;

    /**
     * orderType is colon-separated and is split into the pickup/delivery line. orderPrice is shown
     * exactly as received, prefixed only by the currency symbol.
     */
    public String orderType,orderPrice;

    /**
     * These location objects are created at the end of onCreate. requestLocationPermission reads
     * settingsClient and settingsRequest, and it is only called from click handlers and
     * onActivityResult, which come after onCreate has finished.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    public com.google.android.gms.location.LocationCallback locationCallback;
    /**
     * Nothing in this class assigns currentLocation. handleLocationUpdate acts only while it is
     * non-null.
     */
    public Location currentLocation;

    /**
     * A boxed flag, set to false in onCreate before the first onResume unboxes it. It becomes true
     * in onPermissionGranted and false again when the settings screen under request code 100 is
     * cancelled.
     */
    public Boolean permissionGranted;
    /**
     * Cleared at the start of each share attempt, then filled with one ItemName per ordered-list
     * child in the response.
     */
    public ArrayList<String> orderedItems = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; the platform rejects window
        // features requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_food_order_details);
        // OrderSession is called before any of its static fields (paymentType, subtotal, tip and
        // the rest) are read further down.
        OrderSession.instance();
        // Extra keys are case-sensitive, and a missing extra gives null. addressLine and orderType
        // are dereferenced later without a null check, so the launching screen has to supply both.
        Intent intent=getIntent();
        restaurantName=intent.getStringExtra("Restaurant");
        orderDate=intent.getStringExtra("Orderdate");
        addressLine=intent.getStringExtra("line21");
        String line2=intent.getStringExtra("Line211");
        city=intent.getStringExtra("City21");
        zip=intent.getStringExtra("Zip21");
        state=intent.getStringExtra("State21");
        orderPrice=intent.getStringExtra("OrderPrice");
        String phoneNo=intent.getStringExtra("PhoneNo21");
        orderType=intent.getStringExtra("Ordertype");
        orderId=intent.getStringExtra("Orderid");
        String fname=intent.getStringExtra("FirstName");
        String timeperiodId=intent.getStringExtra("TimePeriodId");
        String locationId=intent.getStringExtra("LocationId");

        OrderSession.instance();
        // Every theme value defaults to "" here, so each check below treats an empty string as
        // "not configured".
        SharedPreferences mysettings = this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerFontStyle=mysettings.getString("HeaderFontStyle","");
        buttonFontStyle=mysettings.getString("ButtonFontStyle","");
        fontStyle=mysettings.getString("FontStyle","");
        tabColor=mysettings.getString("TabColor","");
        buttonTextColor=mysettings.getString("ButtonTextColor","");
        String headerTextColor=mysettings.getString("HeaderTextColor","");
        foreColor=mysettings.getString("ForeColor","");
        backgroundColor=mysettings.getString("bgColor","");
        buttonShadowColor=mysettings.getString("ButtonShadowColor","");
        buttonOpacity=mysettings.getString("ButtonOpacity","");
        buttonHighlightColor=mysettings.getString("ButtonHighlightColor","");

        // The feedback, review and share buttons are hidden just below, but they still get the
        // theme, touch listeners and, for share, a click listener, so making one visible again
        // needs no more wiring.
        final TextView tvHeader = (TextView) findViewById(R.id.Header);
        RelativeLayout titlebar= (RelativeLayout) findViewById(R.id.title);ImageView back = (ImageView) findViewById(R.id.tbackbtn);
        Button feedback = (Button) this.findViewById(R.id.feedback);
        feedback.setVisibility(View.GONE);
        Button call = (Button) this.findViewById(R.id.CallRestaurant);
        Button review = (Button) this.findViewById(R.id.Review);
        review.setVisibility(View.GONE);
        Button share = (Button) this.findViewById(R.id.shareOrder);
        share.setVisibility(View.GONE);
        TextView restaurantNametv = (TextView) this.findViewById(R.id.RestaurantName);
        TextView paymetypetv = (TextView) this.findViewById(R.id.PaymeType);
        TextView addTv = (TextView) this.findViewById(R.id.Address);
        TextView pickupdeliverytv = (TextView) this.findViewById(R.id.PickUPorDelivery);
        TextView tv6 = (TextView) this.findViewById(R.id.TotalPrice);
        Button directions = (Button) this.findViewById(R.id.Directions);
        TableRow trtip = (TableRow) this.findViewById(R.id.tipid);
        TableRow deliveryfeerow = (TableRow) this.findViewById(R.id.deliveryfeeid);
        View view6=this.findViewById(R.id.view6);View view4=findViewById(R.id.view4);
        TextView subtotalTV = (TextView) this.findViewById(R.id.Subtotal);
        TextView serviceTaxTv = (TextView) this.findViewById(R.id.ServiceTax);
        TextView tipmoneytv = (TextView) this.findViewById(R.id.Tipmoney);
        TextView promotv = (TextView) this.findViewById(R.id.PromoFee);
        TextView promoNametv = (TextView) this.findViewById(R.id.PromoTitle);
        TextView DeliveryFeetv = (TextView) this.findViewById(R.id.Deliveryfee);
        TableRow mileageFeeRow = (TableRow) this.findViewById(R.id.mileagefeerow);
        TextView  mileagefeetv =(TextView)this.findViewById(R.id.mileagechargefee);
        View mileageFeeView = findViewById(R.id.view10);
        TextView ConveniecerTV =(TextView)this.findViewById(R.id.Conveniencerfee);
        TableRow ConveniecerRow=(TableRow) this.findViewById(R.id.Conveniencerow);
        View textView10View = findViewById(R.id.textView10);

        TextView tax_1 = (TextView)this.findViewById(R.id.text5);
        TextView tax = (TextView)this.findViewById(R.id.tax);
        TextView tip = (TextView) this.findViewById(R.id.tip);
        TextView Conveniencerowtxt = (TextView) this.findViewById(R.id.Conveniencerowtxt);
        TextView delfee = (TextView) this.findViewById(R.id.delfee);
        TextView mileagefeetv1 = (TextView)this.findViewById(R.id.mileagefee);
        TextView tvTotal = (TextView) this.findViewById(R.id.Total);

        // ShowTitle has three paths. Empty takes the outer else, which hides the header. "true",
        // in any case, shows the themed header. Any other non-empty value hides the header the
        // same way the empty case does, inside the inner else.
        String show_title=mysettings.getString("ShowTitle","");
        String headerTextClr="";
        if(!show_title.equalsIgnoreCase("")){
            headerTextClr=mysettings.getString("HeaderTextColor","");
            String headerFontStyle1=mysettings.getString("HeaderFontStyle","");
            String titleBarColor=mysettings.getString("TitleBarColor","");

            if(show_title.equalsIgnoreCase("true")){
                tvHeader.setVisibility(View.VISIBLE);
                if(!titleBarColor.equalsIgnoreCase("")){
                    titlebar.setBackground(AppUtils.buildSolidBackground(titleBarColor));
                    titlebar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    // The status bar colour only takes effect when the window draws system bar
                    // backgrounds and translucent status is cleared, which is why both flag
                    // changes come first.
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Each RGB channel is scaled by 0.8 and rounded, which darkens the bar. For
                    // example, #3366CC gives red 51×0.8=40.8→41, green 102×0.8=81.6→82 and blue
                    // 204×0.8=163.2→163.
                    int color = Color.parseColor(titleBarColor);
                    int alpha = Color.alpha(color);
                    float darkenFactor = 0.8f;
                    int newRed = Math.round(Color.red(color) * darkenFactor);
                    int newGreen = Math.round(Color.green(color) * darkenFactor);
                    int newBlue = Math.round(Color.blue(color) * darkenFactor);
                    // The arguments go in this order: blue, a fixed 255, alpha, red, green. Keep
                    // that order matched to the helper's parameters if either side changes.
                    StatusBarColorizer.applyStatusBarColor(newBlue, 255, alpha, Math.min(newRed, 255), Math.min(newGreen, 255), window);
                }
                if(!headerFontStyle1.equalsIgnoreCase("")){
                    // Only the eight listed names map to an asset, and the matching ignores case.
                    // Any other name leaves headerFontPath null, and the default typeface is used.
                    String headerFontPath = null;
                    if (headerFontStyle1.equalsIgnoreCase("Arial"))
                        headerFontPath = "fonts/arial.ttf";
                    else if(headerFontStyle1.equalsIgnoreCase("Courier New"))
                        headerFontPath = "fonts/courier new.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Georgia"))
                        headerFontPath = "fonts/georgia regular.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Times New Roman"))
                        headerFontPath = "fonts/times new roman regular.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Trebuchet MS"))
                        headerFontPath = "fonts/Trebuchet MS.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Verdana"))
                        headerFontPath = "fonts/verdana regular.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Cambria"))
                        headerFontPath = "fonts/cambria.ttf";
                    else if (headerFontStyle1.equalsIgnoreCase("Franklin Gothic Book"))
                        headerFontPath = "fonts/franklin gothic book.ttf";
                    // createFromAsset loads the font file from the APK assets, and a matched name
                    // whose file is absent from assets makes it throw.
                    tvHeader.setTypeface(headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),headerFontPath));
                }
                if(!headerTextClr.equalsIgnoreCase("")){
                    // The returned colour also tints the back arrow through a multiply filter, so
                    // the arrow follows the header text colour.
                    int filterColor = TextColorUtils.applyTextColor(headerTextClr, tvHeader, headerTextClr);
                    back.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                }
            }
            else{
                tvHeader.setVisibility(View.GONE);
                if(!backgroundColor.equalsIgnoreCase("")){
                    titlebar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                    titlebar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(backgroundColor);
                    int alpha = Color.alpha(color);
                    float darkenFactor = 0.8f;
                    // This uses the same 0.8 darkening as the title-bar branch, but packs the
                    // colour with Color.argb and sets it directly. The original alpha is kept, so
                    // #80FFFFFF becomes alpha 128 with each channel 204.
                    int darkerColor = Color.argb(alpha, Math.min(Math.round(Color.red(color) * darkenFactor), 255), Math.min(Math.round(Color.green(color) * darkenFactor), 255), Math.min(Math.round(Color.blue(color) * darkenFactor), 255));
                    window.setStatusBarColor(darkerColor);
                }
                // Without a visible title, the back arrow is always tinted black, whatever the
                // background colour.
                back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }
        else{
            // With no ShowTitle stored, the screen looks the same as when ShowTitle is set to
            // something other than "true".
            tvHeader.setVisibility(View.GONE);
            if(!backgroundColor.equalsIgnoreCase("")){
                titlebar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                titlebar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(backgroundColor);
                int alpha = Color.alpha(color);
                float darkenFactor = 0.8f;
                int darkerColor = Color.argb(alpha, Math.min(Math.round(Color.red(color) * darkenFactor), 255), Math.min(Math.round(Color.green(color) * darkenFactor), 255), Math.min(Math.round(Color.blue(color) * darkenFactor), 255));
                window.setStatusBarColor(darkerColor);
            }
            back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        // Only a non-empty FontStyle changes the body text. Because fontPath is a field and starts
        // null, an unmatched name on first use falls back to Typeface.DEFAULT.
        if(!fontStyle.equalsIgnoreCase("")){
            if (fontStyle.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if(fontStyle.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (fontStyle.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontStyle.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (fontStyle.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";
            // ConveniecerTV receives the fore colour below but is not in this typeface list.
            typeface=fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            restaurantNametv.setTypeface(typeface);
            paymetypetv.setTypeface(typeface);
            addTv.setTypeface(typeface);
            pickupdeliverytv.setTypeface(typeface);
            tv6.setTypeface(typeface);
            subtotalTV.setTypeface(typeface);
            serviceTaxTv.setTypeface(typeface);
            tipmoneytv.setTypeface(typeface);
            promotv.setTypeface(typeface);
            promoNametv.setTypeface(typeface);
            DeliveryFeetv.setTypeface(typeface);
            mileagefeetv.setTypeface(typeface);
            tax_1.setTypeface(typeface);
            tax.setTypeface(typeface);
            tip.setTypeface(typeface);
            Conveniencerowtxt.setTypeface(typeface);
            delfee.setTypeface(typeface);
            mileagefeetv1.setTypeface(typeface);
            tvTotal.setTypeface(typeface);
        }

        // An unmatched button font name leaves fontPath at whatever the body block set. For
        // example, FontStyle "Georgia" with ButtonFontStyle "Helvetica" gives the buttons the
        // Georgia typeface.
        if(!buttonFontStyle.equalsIgnoreCase("")){
            if (buttonFontStyle.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if(buttonFontStyle.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";

            typeface=fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            // The button typeface goes on every button. The button text colour is applied below
            // only when it is set.
            feedback.setTypeface(typeface);
            call.setTypeface(typeface);
            review.setTypeface(typeface);
            share.setTypeface(typeface);
            directions.setTypeface(typeface);
        }

        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a platform colour name. Any other string
        // throws IllegalArgumentException, which here would stop onCreate.
        if(!foreColor.equalsIgnoreCase("")){
            restaurantNametv.setTextColor(Color.parseColor(foreColor));
            paymetypetv.setTextColor(Color.parseColor(foreColor));
            addTv.setTextColor(Color.parseColor(foreColor));
            pickupdeliverytv.setTextColor(Color.parseColor(foreColor));
            tv6.setTextColor(Color.parseColor(foreColor));
            subtotalTV.setTextColor(Color.parseColor(foreColor));
            serviceTaxTv.setTextColor(Color.parseColor(foreColor));
            tipmoneytv.setTextColor(Color.parseColor(foreColor));
            promotv.setTextColor(Color.parseColor(foreColor));
            promoNametv.setTextColor(Color.parseColor(foreColor));
            DeliveryFeetv.setTextColor(Color.parseColor(foreColor));
            mileagefeetv.setTextColor(Color.parseColor(foreColor));
            ConveniecerTV.setTextColor(Color.parseColor(foreColor));
            tax_1.setTextColor(Color.parseColor(foreColor));
            tax.setTextColor(Color.parseColor(foreColor));
            tip.setTextColor(Color.parseColor(foreColor));
            Conveniencerowtxt.setTextColor(Color.parseColor(foreColor));
            delfee.setTextColor(Color.parseColor(foreColor));
            mileagefeetv1.setTextColor(Color.parseColor(foreColor));
            tvTotal.setTextColor(Color.parseColor(foreColor));
        }

        if(!buttonTextColor.equalsIgnoreCase("")){
            feedback.setTextColor(Color.parseColor(buttonTextColor));
            call.setTextColor(Color.parseColor(buttonTextColor));
            review.setTextColor(Color.parseColor(buttonTextColor));
            share.setTextColor(Color.parseColor(buttonTextColor));
            directions.setTextColor(Color.parseColor(buttonTextColor));
        }

        // All five buttons get the same background arguments, so they share one look. The touch
        // listeners below rebuild this same background when a press ends.
        if(!tabColor.equalsIgnoreCase("")) {

            // the opacity is parsed (and so validated) before each background is built
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            // Float.parseFloat throws NumberFormatException for a non-numeric ButtonOpacity, so
            // that setting must hold a decimal such as "0.8".
            feedback.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            call.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            review.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            share.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            directions.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
        }
        // The anonymous listener captures a final copy of the button. Each touch listener swaps
        // the button's background between the highlight gradient while pressed and the normal
        // background once the press ends.
        final Button finalFeedback = feedback;
        feedback.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // ACTION_DOWN shows the highlight gradient built from tabColor and
                // buttonHighlightColor. Move events match no branch and leave the pressed look in
                // place.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalFeedback.setBackground(AppUtils.buildGradientBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalFeedback.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalFeedback.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        // from and to are the same value, so the animation just holds the view at
                        // that alpha; with "0.7" the button stays at 70% opacity. setFillAfter
                        // keeps that alpha once the animation has finished.
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalFeedback.startAnimation(buttonClick);
                    }
                    return false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalFeedback.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalFeedback.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalFeedback.startAnimation(buttonClick);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own press handling
                // and the click listener set further down still run.
                return false;
            }

        });

        // The call button gets the same press feedback as the feedback button above.
        final Button finalCall = call;
        call.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalCall.setBackground(AppUtils.buildGradientBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalCall.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalCall.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalCall.startAnimation(buttonClick);
                    }
                    return false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalCall.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalCall.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalCall.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // The review button gets the same press handling, with its background swapped on DOWN and
        // restored on UP or CANCEL.
        final Button finalReview = review;
        review.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalReview.setBackground(AppUtils.buildGradientBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalReview.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalReview.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalReview.startAnimation(buttonClick);
                    }
                    return false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalReview.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalReview.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalReview.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // The share button's press feedback also returns false, so its click listener still fires
        // after the touch.
        final Button finalShare = share;
        share.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalShare.setBackground(AppUtils.buildGradientBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalShare.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalShare.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalShare.startAnimation(buttonClick);
                    }
                    return false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalShare.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalShare.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalShare.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        // The directions button gets the same press handling, which leaves its click listener
        // below free to start the location flow.
        final Button finalDirections = directions;
        directions.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalDirections.setBackground(AppUtils.buildGradientBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalDirections.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalDirections.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalDirections.startAnimation(buttonClick);
                    }
                    return false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!buttonTextColor.equalsIgnoreCase("")) finalDirections.setTextColor(Color.parseColor(buttonTextColor));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    finalDirections.setBackground(AppUtils.buildButtonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
                    if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        finalDirections.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSession.instance();
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed. The number comes from
                // OrderSession.phoneNumber, not the PhoneNo21 extra read in onCreate.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String phone = OrderSession.phoneNumber;
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

        directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Internet_Service.isConnected is a static flag read at the moment of the click,
                // not a live network probe made here.
                if(Internet_Service.isConnected){
                    try
                    {
                        // Any exception thrown while starting the permission request is caught and
                        // dropped, and the screen stays as it was.
                        requestLocationPermission();
                    } 	catch (Exception e) { }
                }
                else{
                    // LoadingDialog.show has to run first, since positiveButton and dialog are
                    // static members that the lines below use directly.
                    LoadingDialog.show(UserFoodOrderDetails.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry goes ahead only if the flag now reports a connection.
                            // Otherwise nothing happens and the dialog stays open for another try.
                            if(Internet_Service.isConnected){
                                LoadingDialog.dialog.cancel();
                                try
                                {
                                    requestLocationPermission();
                                }
                                catch (Exception e) { }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                        {
                            // Back dismisses the dialog. Returning true for every key also
                            // consumes all other keys while the dialog is showing.
                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String itemShare;
                if(Internet_Service.isConnected){
                    try
                    {
                        orderedItems.clear();
                        // htmlEncode escapes characters such as & and <, so an order id "A&1" is
                        // sent as "A&amp;1" and the XML stays well-formed. A null orderId becomes
                        // the text "null" through String.valueOf.
                        String shareorderData ="<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GenerateId>"+TextUtils.htmlEncode(String.valueOf(orderId))+"</GenerateId><GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
                        xml.XmlParser xmlparser=new xml.XmlParser(13);
                        HttpClient httpClient = new DefaultHttpClient();
                        String url ="https://www.orderservice.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                        HttpPost httpPost = new HttpPost(url);
                        int i;
                        StringEntity se;
                        Document linitemDoc;
                        // The body is encoded as UTF-8. The header set on the request declares
                        // application/xml, while the entity itself carries a text/xml content
                        // type.
                        se = new StringEntity(shareorderData, HTTP.UTF_8);
                        se.setContentType("text/xml");
                        httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
                        httpPost.setEntity(se);
                        // execute blocks until the whole response arrives or an exception is
                        // thrown, so the share screen opens only after this round trip.
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        HttpEntity resEntity = httpResponse.getEntity();
                        String response = EntityUtils.toString(resEntity);
                        linitemDoc=xmlparser.parse(response);
                        String val="";
                        Element linElement=linitemDoc.getDocumentElement();
                        // getElementsByTagName matches GetOrderedList elements at any depth. Every
                        // child node of each match is treated as one ordered item.
                        NodeList nl=linElement.getElementsByTagName("GetOrderedList");


                        for (i = 0; i < nl.getLength(); i ++) {
                            NodeList subnl=nl.item(i).getChildNodes();
                            if(subnl.getLength()!=0){
                                for(int j=0;j<subnl.getLength();j++){
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // The cast assumes every child is an element. A text or
                                    // whitespace node throws ClassCastException, which ends
                                    // collection, and the names already added are kept.
                                    Element e = (Element) subnl.item(j);
                                    val= xmlparser.getValue(e, "ItemName");
                                    orderedItems.add(xmlparser.getValue(e, "ItemName"));
                                }

                            }

                        }
                    }
                    catch (Exception e)
                    {
                        // Any failure is only logged, and the share still goes ahead with whatever
                        // items were gathered, possibly none.
                        e.printStackTrace();
                    }
                    // Names are joined with ", " and no separator after the last one, so
                    // ["Waffle","Coffee"] becomes "Waffle, Coffee". An empty list gives an empty
                    // string.
                    StringBuilder order=new StringBuilder();
                    for(int i=0;i<orderedItems.size();i++){
                        order.append(orderedItems.get(i));
                        if(i!=orderedItems.size()-1){
                            order.append(", ");
                        }
                    }
                    itemShare = "Hey I ordered "+order+" from "+restaurantName+" on OrderNest! Check it out at www.ordernest.example!";
                    // The contacts screen gets the finished message under "ShareMsg" and the
                    // marker "OrderSuccess" under "TABLE".
                    Intent intentShare = new Intent(UserFoodOrderDetails.this, ContactsListActivity.class);
                    intentShare.putExtra("ShareMsg", itemShare);
                    intentShare.putExtra("TABLE","OrderSuccess");
                    startActivity(intentShare);
                }
                else{
                    // While offline, the retry button repeats the same fetch-and-share sequence,
                    // but only after the dialog has been cancelled and a connection is reported.
                    LoadingDialog.show(UserFoodOrderDetails.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String itemShare;
                            if(Internet_Service.isConnected){
                                LoadingDialog.dialog.cancel();
                                try
                                {
                                    orderedItems.clear();
                                    String shareorderData ="<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/Storefront.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GenerateId>"+TextUtils.htmlEncode(String.valueOf(orderId))+"</GenerateId><GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
                                    xml.XmlParser xmlparser=new xml.XmlParser(13);
                                    HttpClient httpClient = new DefaultHttpClient();
                                    String url ="https://www.orderservice.example/Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                    HttpPost httpPost = new HttpPost(url);
                                    int i;
                                    StringEntity se;
                                    Document linitemDoc;
                                    se = new StringEntity(shareorderData, HTTP.UTF_8);
                                    se.setContentType("text/xml");
                                    httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
                                    httpPost.setEntity(se);
                                    HttpResponse httpResponse = httpClient.execute(httpPost);
                                    HttpEntity resEntity = httpResponse.getEntity();
                                    String response = EntityUtils.toString(resEntity);
                                    linitemDoc=xmlparser.parse(response);
                                    String val="";
                                    Element linElement=linitemDoc.getDocumentElement();
                                    NodeList nl=linElement.getElementsByTagName("GetOrderedList");
                                    for (i = 0; i < nl.getLength(); i ++) {
                                        NodeList subnl=nl.item(i).getChildNodes();
                                        if(subnl.getLength()!=0){
                                            for(int j=0;j<subnl.getLength();j++){
                                                HashMap<String, String> map = new HashMap<String, String>();
                                                Element e = (Element) subnl.item(j);
                                                val= xmlparser.getValue(e, "ItemName");
                                                orderedItems.add(xmlparser.getValue(e, "ItemName"));
                                            }

                                        }

                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                StringBuilder order=new StringBuilder();
                                for(int i=0;i<orderedItems.size();i++){
                                    order.append(orderedItems.get(i));
                                    if(i!=orderedItems.size()-1){
                                        order.append(", ");
                                    }
                                }
                                itemShare = "Hey I ordered "+order+" from "+restaurantName+" on OrderNest! Check it out at www.ordernest.example!";
                                Intent intentShare = new Intent(UserFoodOrderDetails.this, ContactsListActivity.class);
                                intentShare.putExtra("ShareMsg", itemShare);
                                intentShare.putExtra("TABLE","OrderSuccess");
                                startActivity(intentShare);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                        {
                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // The header shows "Order ID: " followed by the id extra. It is visible only when
        // ShowTitle is "true".
        tvHeader .setText("Order ID: "+orderId);
        listView = getListView();

        Object pricelist=CartStore.tags;
        ArrayList<String> prices=CartStore.prices,titles=CartStore.titles,descriptions=CartStore.descriptions,
                codes=CartStore.codes,remarks=CartStore.remarks;
        // Copies are taken of CartStore's static lists. Only the price copy reaches the adapter.
        adapterItems= new ArrayList<String>(prices);
        ArrayList<String> titlesitems= new ArrayList<String>(titles);
        ArrayList<String> descriptionsitems= new ArrayList<String>(descriptions);
        ArrayList<String> codesitems= new ArrayList<String>(codes);
        ArrayList<String> remarksitems= new ArrayList<String>(remarks);

        SharedPreferences mysetting;
        mysetting = this.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        // The currency symbol comes from separate "RestaurantCurrency" preferences and defaults to
        // "$" when none is stored.
        currency=mysetting.getString("Currency","$");

        int cachedViewCount = OrderItemsAdapter.cachedViewCount;
        // The adapter gets the copied prices, CartStore.itemLists as stored, and the body font
        // name and fore colour for styling its rows.
        listView.setAdapter(new OrderItemsAdapter(this, adapterItems,CartStore.itemLists,
                fontStyle,foreColor));


        StringBuilder rname = new StringBuilder();
        rname.append("Restaurant: "+restaurantName);
        restaurantNametv.setText(rname.toString());

        // An empty address line blanks the view. Otherwise the parts are joined as
        // "line,city,state zip", for example "12 Main St,Springfield,IL 62701".
        if(addressLine.equalsIgnoreCase("")){
            addTv.setText("");
        }
        else{
            StringBuilder add = new StringBuilder();
            add.append(addressLine+","+city+","+state+" "+zip);
            addTv.setText(add.toString());
        }

        try
        {
            // orderType needs at least three colon-separated parts. "Delivery:6:45 PM" becomes
            // "Delivery by:6:45 PM on " followed by orderDate. Fewer parts throw
            // ArrayIndexOutOfBoundsException, which is caught, and the view keeps its layout text.
            String []orderTypes=orderType.split(":");
            StringBuilder pickup = new StringBuilder();
            pickup.append(orderTypes[0]+" by"+":"+orderTypes[1]+":"+orderTypes[2]+" on "+orderDate);
            pickupdeliverytv.setText(pickup.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        // The match is case-sensitive, so "delivery" in lower case hides the delivery-fee row as
        // well.
        if(!orderType.contains("Delivery")){
            deliveryfeerow.setVisibility(View.GONE);
        }
        OrderSession.instance();
        // Only the three recognised payment types, matched ignoring case, set the label. Any other
        // value leaves the layout's own text in place.
        if (OrderSession.paymentType.equalsIgnoreCase("Cash"))
        {
            StringBuilder cash = new StringBuilder();
            cash.append("Payment Type: Cash");
            paymetypetv.setText(cash.toString());
        }
        else if (OrderSession.paymentType.equalsIgnoreCase("PayPal"))
        {
            StringBuilder paypal = new StringBuilder();
            paypal.append("Payment Type: PayPal");
            paymetypetv.setText(paypal.toString());
        }
        else if (OrderSession.paymentType.equalsIgnoreCase("PaywithMunchies"))
        {
            StringBuilder munchies = new StringBuilder();
            munchies.append("Payment Type: Munchies");
            paymetypetv.setText(munchies.toString());
        }
        // The "0.00" pattern always shows two decimals, with half-even rounding: 12.5 shows as
        // "12.50" and 3.456 as "3.46". Each amount below is prefixed with the currency symbol.
        DecimalFormat df = new DecimalFormat("0.00");
        if(OrderSession.subtotal!=null && !OrderSession.subtotal.equalsIgnoreCase(""))
        {
            Double s=Double.parseDouble(OrderSession.subtotal);
            df.setMaximumFractionDigits(2);
            StringBuilder stsubtotal = new StringBuilder();
            stsubtotal.append(currency+df.format(s));
            subtotalTV.setText(stsubtotal.toString());
        }
        else
        {
            // A missing subtotal shows the plain text "0.00", with no currency symbol.
            subtotalTV.setText("0.00");
        }

        if(OrderSession.serviceTax!=null && !OrderSession.serviceTax.equalsIgnoreCase(""))
        {
            Double st=Double.parseDouble(OrderSession.serviceTax);
            df.setMaximumFractionDigits(2);
            StringBuilder Stax = new StringBuilder();
            Stax.append(currency+df.format(st));
            serviceTaxTv.setText(Stax.toString());
        }
        else
        {
            serviceTaxTv.setText("0.00");
        }


        // TextUtils.isEmpty covers both null and "". The fee row and its divider are shown or
        // hidden together.
        if (!TextUtils.isEmpty(OrderSession.mileageCharge))
        {
            mileageFeeRow.setVisibility(View.VISIBLE);
            mileageFeeView.setVisibility(View.VISIBLE);
            Double mf=Double.parseDouble(OrderSession.mileageCharge);
            df.setMaximumFractionDigits(2);
            StringBuilder mileageFee = new StringBuilder();
            mileageFee.append(currency+df.format(mf));
            mileagefeetv.setText(mileageFee.toString());
        }
        else
        {
            mileageFeeRow.setVisibility(View.GONE);
            mileageFeeView.setVisibility(View.GONE);
        }

        // The promo amount is shown negated. A stored "2.5" displays as "-$2.50" with the default
        // currency.
        if(!OrderSession.promoFee.equalsIgnoreCase(""))
        {
            Double p=Double.parseDouble(OrderSession.promoFee);
            df.setMaximumFractionDigits(2);
            StringBuilder Stppromo = new StringBuilder();
            Stppromo.append("-"+currency+df.format(p));
            promotv.setText(Stppromo.toString());
        }
        else
        {
            promotv.setText("0.00");
        }

        promoNametv.setText("Promo Discount");



        // A null or empty tip shows "0.00" without the currency symbol, the same fallback used for
        // subtotal and tax.
        if(OrderSession.tip!=null && !OrderSession.tip.equalsIgnoreCase(""))
        {
            Double t=Double.parseDouble(OrderSession.tip);
            df.setMaximumFractionDigits(2);
            StringBuilder Stpt = new StringBuilder();
            Stpt.append(currency+df.format(t));
            tipmoneytv.setText(Stpt.toString());
        }
        else
        {
            tipmoneytv.setText("0.00");
        }

        // For a non-delivery order the fee row was already hidden above, so its text is not set at
        // all.
        if(orderType.contains("Delivery")){

            if(OrderSession.deliveryFee!=null && !OrderSession.deliveryFee.equalsIgnoreCase(""))
            {
                Double f=Double.parseDouble(OrderSession.deliveryFee);
                df.setMaximumFractionDigits(2);
                StringBuilder Stdf = new StringBuilder();
                Stdf.append(currency+df.format(f));
                DeliveryFeetv.setText(Stdf.toString());
            }
            else
            {
                DeliveryFeetv.setText("0.00");
            }
        }

        // The row is hidden only when the value is null or exactly "0.0000" or "0.00". A value of
        // "0" would still show the row, as "$0.00".
        if(OrderSession.convenience!=null && !OrderSession.convenience.equalsIgnoreCase("0.0000") && !OrderSession.convenience.equalsIgnoreCase("0.00")){
            textView10View.setVisibility(View.VISIBLE);
            ConveniecerRow.setVisibility(View.VISIBLE);
            Double c=Double.parseDouble(OrderSession.convenience);
            df.setMaximumFractionDigits(2);
            String temp=df.format(c);
            StringBuilder cn = new StringBuilder();
            cn.append(currency+temp);
            ConveniecerTV.setText(cn.toString());
        }

        else{
            ConveniecerRow.setVisibility(View.GONE);
            textView10View.setVisibility(View.GONE);
        }



        // The total is not reformatted: an orderPrice of "18.5" shows as "$18.5".
        StringBuilder tp = new StringBuilder();
        tp.append(currency+orderPrice);
        tv6.setText(tp.toString());


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Internet_Service.isConnected){
                    // Leaving the screen clears the cart data the list was built from, before the
                    // activity finishes.
                    new CartStore().clearAll();
                    finish();
                }
                else{
                    // While offline the screen stays open until the retry sees a connection, and
                    // only then clears the cart and finishes.
                    LoadingDialog.show(UserFoodOrderDetails.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
                    LoadingDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Internet_Service.isConnected){
                                LoadingDialog.dialog.cancel();
                                new CartStore().clearAll();
                                finish();
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK)
                            {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // The location objects are built last. Nothing uses them until the directions button leads
        // to requestLocationPermission.
        locationClient = new FusedLocationProviderClient(this);
        settingsClient = new SettingsClient(this);
        locationCallback = new UserLocationCallback(this);
        permissionGranted=false;
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates every 10 000 ms (10 s), and no faster than every
        // 5 000 ms (5 s).
        locationRequest.setInterval(1000 *10);
        locationRequest.setFastestInterval(1000 *5);
        // The helper returns the list that the settings request is built from. The configured
        // request is then appended to that list.
        ArrayList<LocationRequest> locationRequests = LocationRequestUtils.setPriority(locationRequest,LocationRequest.PRIORITY_HIGH_ACCURACY);

        if(locationRequest!=null) locationRequests.add(locationRequest);
        settingsRequest = new LocationSettingsRequest(locationRequests, false, false, null);

    }

    /**
     * Asks for ACCESS_FINE_LOCATION through Dexter. When it is granted, the device's location
     * settings are checked against settingsRequest.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        permissionGranted = true;
                        // Both listeners are registered with this activity as scope, so the Task
                        // API drops them when the activity stops, and a late result does not reach
                        // a stopped screen.
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
                        task.addOnSuccessListener(UserFoodOrderDetails.this, new LocationUpdateCallback(UserFoodOrderDetails.this));
                        task.addOnFailureListener(UserFoodOrderDetails.this, new LocationSettingsFailureListener(UserFoodOrderDetails.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing further. permissionGranted
                        // keeps its current value, which is false unless an earlier grant set it.
                        if (response.isPermanentlyDenied()) {
                            // send the user to the app's settings page to grant the permission manually
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The package literal decides whose details page opens, so it has to
                            // equal the installed application id.
                            intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.SoulWaffle", null));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UserFoodOrderDetails.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown: the request simply continues, and the system
                        // permission dialog appears again.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Removes the location updates registered for locationCallback. The completion listener is
     * empty, so the result is ignored. It is called from onPause, onResume and the address
     * handler, each time only while permissionGranted is true.
     */
    public void startLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(UserFoodOrderDetails.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

    /**
     * Passes every touch to the default dispatch unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }


    /**
     * An inner class, so it can read the activity's fields and start activities on it. Only
     * messages whose what is 1 carry address data.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String  address = null;
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localaddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Builds the route origin from the bundle. For example, "5 Oak Rd", "Dayton",
                    // "OH", "45402" gives "5 Oak Rd, Dayton, OH, 45402". A missing key gives the
                    // text "null" in that position.
                    originAddress = localaddress + ", " + city + ", " + state + ", " + zipCode;
                    break;
                default:
                    // Any other message code leaves address null, so the check below does nothing.
                    address = null;
            }
            // An empty or null address skips both the toast and the route.
            if(!TextUtils.isEmpty(address)){
                // The handler compares against this exact failure text, ignoring case, and shows a
                // retry toast instead of a route.
                if(address.equalsIgnoreCase("Unable to get address for this lat-long."))
                    ToastHelper.show(UserFoodOrderDetails.this, "Unable to get address, Please try again.", fontStyle);
                else{
                    StringBuilder s = new StringBuilder();
                    // city and state here are the activity's fields, not the locals read from the
                    // bundle, because those locals go out of scope when the switch ends. The
                    // result is the order address, for example "12 Main St, Springfield,
                    // IL,62701".
                    s.append(addressLine+", "+city+", "+state+","+zip);
                    String destination = s.toString();
                    String source=originAddress;

                    // Source and destination are URL-encoded before they are joined into the
                    // query.
                    String direction = "http://maps.google.com/maps?saddr=" + Uri.encode(source) + "&daddr=" + Uri.encode(destination) + "";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,  Uri.parse(direction));
                    // The intent names both the package and the activity class, so only that maps
                    // app can handle the route, and no chooser appears.
                    intent.setClassName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Once the route is opened, updates for locationCallback are removed if
                    // permission was granted.
                    if(permissionGranted) startLocationUpdates();
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Only request code 100 is handled, and other results are ignored. RESULT_OK retries the
        // whole permission-and-settings check, while RESULT_CANCELED clears the permission flag.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        try
                        {
                            requestLocationPermission();
                        }
                        catch (Exception e) { }
                        break;
                    case Activity.RESULT_CANCELED:
                        permissionGranted=false;
                        break;
                    default:
                        break;
                }
                break;
        }
    }


    /**
     * Does something only when the given activity has a location and at least one of the two
     * checkers reports a non-empty coordinate. The work is posted to that activity's UI thread, so
     * this may be called from any thread.
     */
    public static void handleLocationUpdate(UserFoodOrderDetails order) {
        if(order.currentLocation!=null && (!LatitudeChecker.isLatitudeEmpty(order.currentLocation) || !LongitudeChecker.isLongitudeEmpty(order.currentLocation))){
            order.runOnUiThread(new OrderLocationRunnable(order));
        }
    }

    @Override
    public void onBackPressed() {
        // The platform's default back handling runs first, and then the cart is cleared and finish
        // is called.
        super.onBackPressed();
        new CartStore().clearAll();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the default handling and is reported as consumed. Every other key
        // returns false without calling super, so the default key handling never sees it.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the permission flag is set, pausing removes the location updates registered for
        // locationCallback.
        if(permissionGranted)  startLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming makes the same call as onPause, again only while the permission flag is set.
        if(permissionGranted)  startLocationUpdates();
    }
}
