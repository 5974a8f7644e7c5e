/*
 * Shows an email-club signup form styled from the PageStyles and Homesettings preferences, and
 * registers a subscriber through two chained service calls. onCreate paints the background, title
 * bar, status bar, fonts and button, then hands subscribe clicks to a SubscribeClickListener. That
 * listener, SubmitClickListener and DismissKeyListener read and write this activity's public
 * fields through listener.activity. A subscribe goes through checkEmailExists first;
 * responseListener routes each reply by its action name, handleEmailCheck calls insertSubscriber
 * only when the returned Count is "0", and handleInsertResponse shows the result in a toast.
 * Result toasts, request errors and caught insert-response exceptions re-enable subscribeButton.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;
import network.ResponseListener;
import network.ServiceRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class EmailClub extends Activity {
    /**
     * Stays null unless fontStyle matches one of the eight known font names, and a null path
     * selects Typeface.DEFAULT.
     */
    public String fontPath;
    public String appId;
    public String foreColour;
    public String headerTextColor;
    public String appName;
    public String buttonFont;
    public String buttonTextColor;
    public String tabColor;
    public String fontStyle;
    public String backgroundColor;
    public String titleBarFont;
    public Typeface bodyTypeface;
    /**
     * Read by SubmitClickListener through listener.activity right after it calls
     * listener.isEmailValid; no code in this class writes it.
     */
    public boolean isEmailValid;
    public TextView headerView;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText emailEdit;
    public Button subscribeButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.email_club);
        // Each styling extra read here is overwritten below by a PageStyles or Homesettings value,
        // so the preferences decide the look; of the intent values, only intentPageName is used,
        // and only when common settings are on.
        Intent intent = this.getIntent();
        backgroundColor = intent.getStringExtra("bgColor");
        appId = intent.getStringExtra("AppId");
        foreColour = IntentExtras.getLastStringExtra(intent,"LocationId","UserId","ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        appName = intent.getStringExtra("AppName");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");
        intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        buttonFont = IntentExtras.getLastStringExtra(intent,"FontWeight","ButtonFontSize","ButtonFontStyle");
        titleBarFont = IntentExtras.getLastStringExtra(intent,"ButtonFontWeight","HeaderFontSize","HeaderFontStyle");
        String intentPageName = IntentExtras.getLastStringExtra(intent,"HeaderFontWeight","PageId","PageName");
        // The "" defaults make an unset key read as empty, and the style checks below treat "" as
        // not configured.
        SharedPreferences pageStyles = this.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
        String strBgImageUrl = pageStyles.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = pageStyles.getString("PageStylesBodyFont", "");
        foreColour = pageStyles.getString("PageStylesBodyTextColor", "");
        tabColor = pageStyles.getString("PageStylesButtonColor", "");
        final String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
        final String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        final String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
        buttonFont = pageStyles.getString("PageStylesButtonTextFont", "");
        String showTitle = pageStyles.getString("PageStylesShowTitle", "");
        headerTextColor = pageStyles.getString("PageStylesTextColor", "");
        String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
        titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");

        // Supplies the app name and id that go into both request payloads.
        SharedPreferences pref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = pref.getString("AppName", "");
        appId = pref.getString("AppId", "");
        this.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");

        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        final LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        // A background image URL wins over the background colour: when a URL is set, the colour is
        // never painted on the layout.
        if (!strBgImageUrl.equalsIgnoreCase("")) {
            try {
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).asDrawable();
                requestBuilder = requestBuilder.load(strBgImageUrl);

                // Glide loads asynchronously, so the layout keeps its default background until
                // onResourceReady runs; CustomTarget's failure callback is not overridden, so a
                // failed load changes nothing.
                requestBuilder.into(new CustomTarget<Drawable>() {


                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        bgImageLayout.setBackground(resource);


                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                        // Do nothing
                    }
                });
            } catch (Exception e_1) {
                e_1.printStackTrace();
            }
        } else {

            if (!backgroundColor.equalsIgnoreCase("")) {
                // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                // IllegalArgumentException on anything else; this call is outside the try above.
                bgImageLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                bgImageLayout.setBackgroundColor(Color.WHITE);
            }
        }

        TextView txDescription = (TextView) this.findViewById(R.id.description);
        headerView = (TextView) this.findViewById(R.id.Header);
        firstNameEdit = (EditText)findViewById(R.id.firstname);
        lastNameEdit = (EditText)findViewById(R.id.lastname);
        emailEdit = (EditText)findViewById(R.id.email);
        emailEdit.addTextChangedListener(new TextWatcher() {

            // setText re-enters afterTextChanged, but the second pass finds no spaces and does
            // nothing, so the watcher does not loop. Typing "a b" becomes "ab" with the cursor
            // after "b". Only the space character is removed, not tabs.
            public void afterTextChanged(Editable s) {
                // strip spaces from the typed address
                String result = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(result)) {
                    emailEdit.setText(result);
                    emailEdit.setSelection(result.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        String PageName=pageStyles.getString("PageStylesPageName","");
        // A common-settings value of "true" shows the page name passed in the intent; any other
        // value, empty included, shows the PageStylesPageName preference.
        if(pageStyles.getString("PageStylesCommonSettings","").equalsIgnoreCase("true"))
        {
            headerView .setText(intentPageName);
        }
        else
        {
            headerView .setText(PageName);
        }

        subscribeButton = (Button)findViewById(R.id.subscribe);

        // A non-empty button colour applies the button styles; an empty text colour or opacity
        // here is skipped.
        if (!(tabColor.equalsIgnoreCase(""))) {

            if (!buttonTextColor.equalsIgnoreCase("")) {
                subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // throws if the opacity is not a number
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
            // The resting look: tabColor with the shadow colour and a value of 8; the touch
            // listener rebuilds the same background on release and cancel.
            subscribeButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(buttonOpacity);
                AnimationHelper.fadeButton(alpha, alpha, true, subscribeButton);
            }
        }

        // Swaps looks only: a press shows the highlight gradient, and release or cancel restores
        // the resting background, text colour and opacity. Returning false leaves the event
        // unconsumed, so the button still performs its click and SubscribeClickListener runs.
        subscribeButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    // Rebuilt on each press from tabColor and buttonHighlightColor with the same
                    // value of 8.
                    subscribeButton.setBackground(AppUtils.buildGradientBackground(EmailClub.this, tabColor, buttonHighlightColor, 8));


                } else if (event.getAction() == (MotionEvent.ACTION_CANCEL)) {
                    // Cancel, as when the finger slides off the button, gets the same restore as
                    // up, so the pressed look does not stay.
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    subscribeButton.setBackground(AppUtils.buildButtonBackground(EmailClub.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(buttonOpacity);
                        // An AlphaAnimation from alpha to the same alpha with fillAfter holds the
                        // button at that opacity once it ends; an opacity of "0.6" keeps it 60%
                        // opaque.
                        AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
                        alphaUp.setFillAfter(true);
                        subscribeButton.startAnimation(alphaUp);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        subscribeButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    subscribeButton.setBackground(AppUtils.buildButtonBackground(EmailClub.this, tabColor, buttonShadowColor, 8));

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(buttonOpacity);
                        AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
                        alphaUp.setFillAfter(true);
                        subscribeButton.startAnimation(alphaUp);
                    }

                }
                return false;
            }

        });

        final ImageView backBtn = (ImageView) this.findViewById(R.id.tbackbtn);
        final TextView textview = (TextView) this.findViewById(R.id.yessignup);
        final TextView updates = (TextView) this.findViewById(R.id.updates);

        // The body text colour tints only the two labels; the input fields keep their own text
        // colour.
        if (!(foreColour.equalsIgnoreCase(""))) {

            updates.setTextColor(Color.parseColor(foreColour));

            textview.setTextColor(Color.parseColor(foreColour));

        }

        if (!(tabColor.equalsIgnoreCase(""))) {

            // One transparent drawable with a 2-pixel tabColor outline and 4-pixel corners is set
            // on all three input fields.
            GradientDrawable catdrawable = new GradientDrawable();
            catdrawable.setColor(Color.TRANSPARENT);
            catdrawable.setCornerRadius(4f);
            catdrawable.setStroke(2, Color.parseColor(tabColor));
            firstNameEdit.setBackgroundDrawable(catdrawable);
            emailEdit.setBackgroundDrawable(catdrawable);
            lastNameEdit.setBackgroundDrawable(catdrawable);
        }
        // An empty showTitle and any value other than "true", such as "false", run identical code:
        // header hidden, back arrow tinted black. Only "true" shows the styled title bar.
        if (showTitle.equalsIgnoreCase("")) {
            headerView.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                // The hidden-title path uses the zero-elevation dimension, while a coloured title
                // bar below uses the raised one.
                title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color;
                // With a background image set, the status bar colour comes from white rather than
                // from backgroundColor.
                if (!strBgImageUrl.equalsIgnoreCase("")) {
                    color = Color.parseColor("#ffffff");
                } else {
                    color = Color.parseColor(backgroundColor);
                }
                // Example: #336699 gives alpha 255 and channels 51, 102, 153, which the 0.8 scale
                // rounds to 41, 82, 122. White gives 204 per channel, so the min with 255 never
                // lowers a value.
                int Alpha = Color.alpha(color);
                // status bar uses the colour darkened to 80%
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                int blue = Math.round(Color.blue(color) * 0.8F);
                StatusBarColorizer.applyStatusBarColor(blue, 255, Alpha, Math.min(red, 255),
                        Math.min(green, 255), window);


            }
            title.setBackgroundColor(Color.TRANSPARENT);
            String color = "#000000";
            // MULTIPLY with opaque black turns each pixel of the back icon black while keeping the
            // icon's own transparency.
            backBtn.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        } else if (showTitle.equalsIgnoreCase("true")) {

            headerView .setVisibility(View.VISIBLE);

            // Only a non-empty title bar colour paints the bar, raises it and recolours the status
            // bar; otherwise the layout's own title styling stays.
            if (!titleBarColor.equalsIgnoreCase("")) {
                title.setBackground(AppUtils.buildSolidBackground(titleBarColor));

                title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int b = Color.parseColor(titleBarColor);
                int Alpha = Color.alpha(b);

                // status bar uses the colour darkened to 80%
                int red = Math.round(Color.red(b) * 0.8F);
                int green = Math.round(Color.green(b) * 0.8F);
                int blue = Math.round(Color.blue(b) * 0.8F);

                StatusBarColorizer.applyStatusBarColor(blue, 255, Alpha, Math.min(red, 255),
                        Math.min(green, 255), window);


            }


            String titleFontPath = null;
            // An unknown font name leaves titleFontPath null, and the default typeface is used.
            if (!titleBarFont.equalsIgnoreCase("")) {

                // Matching ignores case, so "verdana" maps to fonts/verdana regular.ttf. The paths
                // are asset names, spaces included, and createFromAsset fails on a path with no
                // matching asset.
                if (titleBarFont
                        .equalsIgnoreCase("Arial")) {
                    titleFontPath = "fonts/arial.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Courier New")) {
                    titleFontPath = "fonts/courier new.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Georgia")) {
                    titleFontPath = "fonts/georgia regular.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Times New Roman")) {
                    titleFontPath = "fonts/times new roman regular.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Trebuchet MS")) {
                    titleFontPath = "fonts/Trebuchet MS.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Verdana")) {
                    titleFontPath = "fonts/verdana regular.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Cambria")) {
                    titleFontPath = "fonts/cambria.ttf";
                } else if (titleBarFont
                        .equalsIgnoreCase("Franklin Gothic Book")) {
                    titleFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface titleText = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), titleFontPath);
                headerView.setTypeface(titleText);
            }
            // One colour drives both the header text and the tint of the back arrow.
            if (!headerTextColor.equalsIgnoreCase("")) {

                headerView.setTextColor(Color
                        .parseColor(headerTextColor));
                backBtn.setColorFilter(Color
                        .parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
            }
        }else {
            headerView.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color;
                if (!strBgImageUrl.equalsIgnoreCase("")) {
                    color = Color.parseColor("#ffffff");
                } else {
                    color = Color.parseColor(backgroundColor);
                }
                int Alpha = Color.alpha(color);
                // status bar uses the colour darkened to 80%
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                int blue = Math.round(Color.blue(color) * 0.8F);
                StatusBarColorizer.applyStatusBarColor(blue, 255, Alpha, Math.min(red, 255),
                        Math.min(green, 255), window);


            }
            title.setBackgroundColor(Color.TRANSPARENT);
            String color = "#000000";
            backBtn.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        }
        // The body font goes on the three input fields and the two labels; an unrecognised name
        // leaves fontPath null, so they get Typeface.DEFAULT.
        if (!(fontStyle.equalsIgnoreCase(""))) {

            if (fontStyle
                    .equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            bodyTypeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
            firstNameEdit.setTypeface(bodyTypeface);
            emailEdit.setTypeface(bodyTypeface);
            lastNameEdit.setTypeface(bodyTypeface);
            updates.setTypeface(bodyTypeface);
            textview.setTypeface(bodyTypeface);

        }


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With Internet_Service.isFirstRun true, the back arrow opens CustomApp_Home
                // directly; otherwise it shows the loading dialog styled with the page's button
                // values.
                if (Internet_Service.isFirstRun) {
                    Intent intent = new Intent(EmailClub.this,
                            CustomApp_Home.class);
                    startActivity(intent);
                } else {
                    LoadingDialog.show(EmailClub.this, fontStyle,buttonFont,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);

                    // These listeners go on LoadingDialog's static retryButton and dialog right
                    // after show(), and each tap of the back arrow sets them again.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // While the flag stays false, retry does nothing and the dialog stays
                            // open.
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();

                                Intent intent = new Intent(EmailClub.this, CustomApp_Home.class);
                                startActivity(intent);
                            }
                        }
                    });

                    // Back dismisses the dialog without leaving the screen; returning true
                    // consumes every key, so no key reaches the dialog's default handling.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if(keyCode == KeyEvent.KEYCODE_BACK){
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        ImageView logo = (ImageView) this.findViewById(R.id.alogo);


        // Passes this activity plus the three button style values that exist only as locals of
        // onCreate.
        subscribeButton.setOnClickListener(new SubscribeClickListener(this,buttonShadowColor,buttonOpacity,buttonHighlightColor));

    }
    /**
     * Shared by both requests; each reply is routed by the action name given to
     * ServiceRequest.send.
     */
    public ResponseListener responseListener = new ResponseListener(){

        @Override
        public void onResponse(JSONObject jobjResponse, String action) {
            try {
                if(action.equalsIgnoreCase("CheckEmailorTextClubPhoneNumber")){
                    handleEmailCheck(jobjResponse);
                }
                else if(action.equalsIgnoreCase("InsertEmailSubscriber")){
                    handleInsertResponse(jobjResponse);
                }
                // Runs only after routing, so an exception thrown in the routing skips the HUD
                // dismissal.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError() {
            // A failed request dismisses the progress HUD and re-enables the button.
            AppController.dismissProgressHud();
            subscribeButton.setEnabled(true);
        }
    };
    /**
     * Sends the email as typed (spaces already stripped by the watcher) with the app id. The
     * payload's Action value differs from the endpoint name, and the last argument of send is the
     * name onResponse compares against.
     */
    public void checkEmailExists(){

        try {

            JSONObject jobjData=new JSONObject();

            jobjData.put("Action", "CheckMunchemEmail");
            jobjData.put("UserEmail", emailEdit.getText().toString());
            jobjData.put("AppId", appId);
            ServiceRequest request=new ServiceRequest();
            request.send(responseListener, jobjData, "UserService.svc/json/CheckEmailorTextClubPhoneNumber?APIKEY=YOUR_API_KEY", "CheckEmailorTextClubPhoneNumber");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Example: {"AlreadyUserEmailList":[{"Count":"0"}]} leads to insertSubscriber, while a Count
     * of "2" re-enables the button and shows the already-exists toast. Each qualifying entry is
     * handled, so two "0" entries send two inserts.
     */
    public void handleEmailCheck(JSONObject jobjResponse){

        try {
            JSONArray jArray = jobjResponse
                    .getJSONArray("AlreadyUserEmailList");
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject explrObject = jArray.getJSONObject(j);
                // isNull is true for both a missing key and JSON null, so such an entry runs
                // neither branch and leaves the button unchanged.
                if (!(explrObject.isNull("Count"))) {
                    String result = explrObject.getString("Count");
                    if (result.equalsIgnoreCase("0")) {

                        insertSubscriber();
                    } else {

                        subscribeButton.setEnabled(true);
                        ToastHelper.show(
                                getApplicationContext(),
                                "Given EmailId Already Exists",
                                fontStyle);
                    }
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }
    /**
     * Sends the names, the email and the app id with a platform label. The reply is routed to
     * handleInsertResponse by the "InsertEmailSubscriber" name.
     */
    public void insertSubscriber(){
        try {

            // Escapes & as &amp; in the app name, then adds the platform suffix: "A&B" becomes
            // "A&amp;B Android App".
            String appname1 = appName.replaceAll("&","&amp;") + " Android App";
            JSONObject obj=new JSONObject();
            JSONObject jobjData=new JSONObject();

            jobjData.put("AppId", appId);
            jobjData.put("Action", "Email");
            jobjData.put("FirstName", firstNameEdit.getText().toString());
            jobjData.put("LastName", lastNameEdit.getText().toString());
            jobjData.put("Email", emailEdit.getText().toString());
            jobjData.put("Platform", appname1);
            // The request body nests the subscriber fields under a single EmailandTextSubscribers
            // key.
            obj.put("EmailandTextSubscribers",jobjData);

            ServiceRequest request=new ServiceRequest();

            request.send(responseListener, obj, "UserService.svc/json/InsertEmailSubscriber?APIKEY=YOUR_API_KEY", "InsertEmailSubscriber");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Kept in fields between calls, so a reply without error entries leaves the previous reply's
     * messages in place.
     */
    public String successMessage;
    public String errorMessage;
    /**
     * Reads the messages from Already10Questions.ResponseErrors. An empty Already10Questions
     * object shows nothing and leaves the button as it was.
     */
    public void handleInsertResponse(JSONObject jobjResponse){
        try {
            JSONObject jobjQuestions = jobjResponse
                    .getJSONObject("Already10Questions");
            int AnswersSize = jobjQuestions.length();

            if (AnswersSize != 0) {
                // Whatever the loop counts, each pass reads index 0 of ResponseErrors, so both
                // messages come from its first entry.
                for (int ss = 0; ss < jobjQuestions.length(); ss++) {
                    JSONArray jArrErrors = jobjQuestions
                            .getJSONArray("ResponseErrors");
                    for (int err = 0; err < jArrErrors.length(); err++) {
                        JSONObject jst = jArrErrors.getJSONObject(0);
                        successMessage = jst.getString("SuccessMsg");
                        errorMessage = jst.getString("ErrorMessage");
                    }
                }
                // The comparison ignores case. If no message was ever read, successMessage is
                // null, the call throws, and the catch below re-enables the button.
                if (successMessage
                        .equalsIgnoreCase("Successfully Inserted")) {

                    subscribeButton.setEnabled(true);
                    ToastHelper.show(
                            getApplicationContext(),
                            "You have been added to our email club. Thanks for being part of our club.",
                            fontStyle);
                } else {
                    subscribeButton.setEnabled(true);
                    ToastHelper.show(
                            getApplicationContext(),
                            errorMessage,
                            fontStyle);
                }
            }
        } catch (Exception e) {
            // Any parse or null failure still re-enables the button, so the user can try again.
            e.printStackTrace();
            subscribeButton.setEnabled(true);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens CustomApp_Home without calling finish(), so leaving the screen always goes home rather
     * than back to the previous screen.
     */
    @Override
    public void onBackPressed() {


        Intent myIntent1 = new Intent(EmailClub.this, CustomApp_Home.class);
        startActivity(myIntent1);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the superclass and is reported as handled; other keys return false without
        // reaching the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;

    }
}
