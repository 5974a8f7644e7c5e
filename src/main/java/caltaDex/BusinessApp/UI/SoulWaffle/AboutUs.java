/*
 * Shows a styled "about" page: onCreate reads style settings from the launching Intent and then
 * from the "PageStyles" preferences, which replace most of those values, and applies them to the
 * background, title bar, status bar and back icon. It then shows a progress HUD and asks the
 * remote service for the page's details by PageId. pageDetailsCallback receives the JSON reply,
 * hides the HUD and either renders the HTML page content in a WebView or shows a non-cancelable
 * dialog saying no description exists. Back navigation, from the title-bar icon or the hardware
 * key, starts CustomApp_Home. The font-name-to-asset mapping is repeated for the title, body,
 * button and dialog fonts.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.FinishOnClick;
import app.menu.FinishOnClickListener;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;
import network.ResponseListener;
import network.ServiceRequest;
import app.drawable.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class AboutUs extends Activity {
    /**
     * Style values shared between onCreate and the response callback; each one read from the
     * Intent is replaced in onCreate by its PageStyles preference before the callback can run.
     */
    public String headerTextColor, pageContent, pageId, foreColor, backgroundColor;
    public TextView descriptionView, headerView;

    /**
     * buttonFontPath stays null when buttonFont matches none of the known names, which selects
     * Typeface.DEFAULT.
     */
    public String fontStyle, buttonFont, headerFont, buttonFontPath, buttonColor,
            buttonTextColor;
    public WebView aboutWebView;

    /**
     * Set only when fontStyle matches a known font name; otherwise it keeps its null default.
     */
    public String fontPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_us);
        Intent intent = getIntent();
        backgroundColor = intent.getStringExtra("bgColor");
        String appId = intent.getStringExtra("AppId");
        foreColor = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        intent.getStringExtra("AppName");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        buttonColor = intent.getStringExtra("TabColor");
        String fontSize = intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        // Whatever this returns is replaced by PageStylesButtonTextFont further down before
        // buttonFont is read anywhere.
        buttonFont = IntentExtras.getLastStringExtra(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
        headerFont = IntentExtras.getLastStringExtra(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
        String headerFontWeight = intent.getStringExtra("HeaderFontWeight");
        pageId = intent.getStringExtra("PageId");
        String pageName = intent.getStringExtra("PageName");

        SharedPreferences settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String homeAppName = settings.getString("AppName", "");

        // Every getString here defaults to "", so the equalsIgnoreCase("") checks below never
        // receive null from these preferences; an empty string means "not configured".
        SharedPreferences settings1 = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String newbgcolor = settings1.getString("PageStylesBackgroundColor", "");
        backgroundColor = newbgcolor;
        String bgImage = settings1.getString("PageStylesBackgroundImageUrl", "");
        String bodyFont = settings1.getString("PageStylesBodyFont", "");
        fontStyle = bodyFont;
        String bodyTextColor = settings1.getString("PageStylesBodyTextColor", "");
        foreColor = bodyTextColor;
        String buttonColor1 = settings1.getString("PageStylesButtonColor", "");
        buttonColor = buttonColor1;
        String buttonHighlightColor = settings1.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = settings1.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = settings1.getString("PageStylesButtonShadowColor", "");
        String buttonTextColor1 = settings1.getString("PageStylesButtonTextColor", "");
        buttonTextColor = buttonTextColor1;
        String buttonFont1 = settings1.getString("PageStylesButtonTextFont", "");
        buttonFont = buttonFont1;
        String displayTitle = settings1.getString("PageStylesShowTitle", "");
        String headerTextColor1 = settings1.getString("PageStylesTextColor", "");
        headerTextColor = headerTextColor1;
        String headerBgColor = settings1.getString("PageStylesTitleBarColor", "");
        String headerFont1 = settings1.getString("PageStylesTitleBarFont", "");
        headerFont = headerFont1;

        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.title);

        // Background Image Code ----------------------

        final LinearLayout ll = (LinearLayout) findViewById(R.id.BgImageLayout);

        // Precedence is background image first, then background colour, then plain white.
        if (!bgImage.equalsIgnoreCase("")) {

            try {

                // Glide loads asynchronously, so the layout gets the drawable only when
                // onResourceReady fires, after onCreate has returned; onLoadCleared does nothing,
                // so the last drawable set stays on the layout.
                RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
                request = request.load(bgImage);
                request.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ll.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            } catch (Exception e) {
                // This catch covers only errors thrown while building or starting the request, not
                // failures during the later asynchronous load.
                e.printStackTrace();
            }
        } else {
            if (!backgroundColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and nothing here catches it.
                ll.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                ll.setBackgroundColor(Color.WHITE);
            }
        }
        // Background Image Code End ----------------------

        descriptionView = (TextView) findViewById(R.id.description);
        headerView = (TextView) findViewById(R.id.Header);
        ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);

        String non_tpage_name = settings1.getString("PageStylesPageName", "");
        String page_type = settings1.getString("PageStylesCommonSettings", "");
        // When the common-settings flag is "true" (in any case), the Intent's page name is shown
        // with its HTML markup interpreted; otherwise the stored page name is shown as plain text.
        if (page_type.equalsIgnoreCase("true")) {
            headerView.setText(Html.fromHtml(pageName));
        } else {
            headerView.setText(non_tpage_name);
        }

        // Three cases: an empty setting goes to the outer else, "true" shows the title, and any
        // other value hides it.
        if (!displayTitle.equalsIgnoreCase("")) {
            if (displayTitle.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);
                if (!headerBgColor.equalsIgnoreCase("")) {
                    // A title-bar colour is optional; without it the header keeps its layout
                    // background and the status bar is left as it is.
                    headerLayout.setBackground(AppUtils.buildSolidBackground(headerBgColor));
                    headerLayout.setElevation(getResources().getDimension(R.dimen
                            .hearder_elevation));

                    Window window = this.getWindow();
                    // to make status bar color dynamic
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // status bar gets the title bar colour darkened to 80 %
                    int color = Color.parseColor(headerBgColor);
                    int alpha = Color.alpha(color); // alpha
                    int red = Math.round(Color.red(color) * 0.8F);
                    int green = Math.round(Color.green(color) * 0.8F);
                    int blue = Math.round(Color.blue(color) * 0.8F);

                    // Scaling by 0.8 keeps each channel at or below 204, so the Math.min caps
                    // never change a value.
                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red,
                            255), Math.min(green,
                            255), window);
                }

                // Unknown font names leave headerFontPath null, and the title then gets
                // Typeface.DEFAULT instead of an asset font.
                if (!headerFont.equalsIgnoreCase("")) {
                    String headerFontPath = null;
                    if (headerFont.equalsIgnoreCase("Arial")) {
                        headerFontPath = "fonts/arial.ttf";
                    } else if (headerFont.equalsIgnoreCase("Courier New")) {
                        headerFontPath = "fonts/courier new.ttf";
                    } else if (headerFont.equalsIgnoreCase("Georgia")) {
                        headerFontPath = "fonts/georgia regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                        headerFontPath = "fonts/times new roman regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                        headerFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFont.equalsIgnoreCase("Verdana")) {
                        headerFontPath = "fonts/verdana regular.ttf";
                    } else if (headerFont.equalsIgnoreCase("Cambria")) {
                        headerFontPath = "fonts/cambria.ttf";
                    } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        headerFontPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface tf = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
                    headerView.setTypeface(tf);
                }

                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    // MULTIPLY tints the back icon with the title text colour so it matches the
                    // title.
                    tbackbtn.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode
                            .MULTIPLY);
                }

            } else {
                // Title hidden: the status bar colour comes from the page background, not from the
                // title bar colour.
                headerView.setVisibility(View.GONE);

                if (!backgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                    headerLayout.setElevation(getResources().getDimension(R.dimen
                            .hearder_zero_elevation));

                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // A background image takes the place of the colour, so white is used as the
                    // base; after scaling, "#ffffff" becomes 204,204,204.
                    int color = 0;
                    if (bgImage.equalsIgnoreCase("")) {
                        color = Color.parseColor(backgroundColor);
                    } else {
                        color = Color.parseColor("#ffffff");
                    }

                    int alpha = Color.alpha(color); // alpha
                    int red = Math.round(Color.red(color) * 0.8F);
                    int green = Math.round(Color.green(color) * 0.8F);
                    int blue = Math.round(Color.blue(color) * 0.8F);

                    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red,
                            255), Math.min(green,
                            255), window);
                }
                // This runs after the block above, so the header ends up transparent even if a
                // solid background was just set; the status bar colour chosen above is kept.
                headerLayout.setBackgroundColor(0);
                // With the header transparent, the back icon is tinted black so it still shows
                // against the page background.
                tbackbtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode
                        .MULTIPLY);
            }
        } else {
            // No ShowTitle setting stored: this follows the same steps as the hidden-title branch.
            headerView.setVisibility(View.GONE);

            if (!backgroundColor.equalsIgnoreCase("")) {
                headerLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                headerLayout.setElevation(getResources().getDimension(R.dimen
                        .hearder_zero_elevation));
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int color = 0;
                if (bgImage.equalsIgnoreCase("")) {
                    color = Color.parseColor(backgroundColor);
                } else {
                    color = Color.parseColor("#ffffff");
                }

                int alpha = Color.alpha(color); // alpha
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                int blue = Math.round(Color.blue(color) * 0.8F);

                StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red,
                        255), Math.min(green,
                        255), window);
            }

            headerLayout.setBackgroundColor(0);
            tbackbtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode
                    .MULTIPLY);
        }

        // The resulting Typeface is built but not applied to any view in this method.
        if (!fontStyle.equalsIgnoreCase("")) {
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

            Typeface pagetf = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                    fontPath);
        }

        // As with the body font, the button Typeface is created here but not attached to any view.
        if (!buttonFont.equalsIgnoreCase("")) {
            if (buttonFont.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFont.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFont.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFont.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }

            Typeface buttontf = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
                    buttonFontPath);

        }

        // The title-bar back icon either goes straight home or first shows LoadingDialog,
        // depending on the shared Internet_Service.isFirstRun flag.
        tbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                // When the flag is false, LoadingDialog is shown with the page's button styling,
                // and navigation is left to its OK button.
                if (Internet_Service.isFirstRun == false) {


                    LoadingDialog.show(AboutUs.this, fontStyle, buttonFont, buttonColor,
                            buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // LoadingDialog exposes its button and dialog as static fields, so these
                    // listeners must be attached after show() has created them; OK navigates only
                    // if isFirstRun has become true by the time it is pressed, and otherwise does
                    // nothing.
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Internet_Service.isFirstRun) {
                                LoadingDialog.dialog.cancel();
                                Intent intent = new Intent(AboutUs.this, CustomApp_Home.class);
                                startActivity(intent);
                            }
                        }
                    });

                    // Returning true consumes every key event while the dialog is open; only the
                    // back key dismisses it.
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

                } else {
                    // Flag already true: go home without a dialog; this activity is not finished
                    // here.
                    Intent intent = new Intent(AboutUs.this, CustomApp_Home.class);
                    startActivity(intent);

                }

            }
        });

        ImageView alogo = (ImageView) findViewById(R.id.alogo);

        // Converts the dimension from pixels back to density-independent units; for example, 32px
        // on a density-2.0 screen gives a WebView default font size of 16.
        int fontSizeNumber = (int) (getResources().getDimension
                (R.dimen.text_size) / getResources().getDisplayMetrics().density);
        aboutWebView = (WebView) findViewById(R.id.aboutUs_webview);
        // Colour 0 is fully transparent, so the background image or colour behind the WebView
        // shows through.
        aboutWebView.setBackgroundColor(0);
        // JavaScript and DOM storage are on for the loaded page content, while file and content
        // URL access are switched off.
        aboutWebView.getSettings().setJavaScriptEnabled(true);
        aboutWebView.getSettings().setAllowFileAccess(false);
        aboutWebView.getSettings().setAllowContentAccess(false);
        aboutWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        aboutWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        aboutWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        aboutWebView.getSettings().setDomStorageEnabled(true);

        aboutWebView.getSettings().setDefaultFontSize(fontSizeNumber);

        // Only the description TextView is coloured here; the WebView text gets foreColor later
        // through a font tag wrapper.
        if (!foreColor.equalsIgnoreCase("")) {
            descriptionView.setTextColor(Color.parseColor(foreColor));
        }


        // The HUD is shown before the request, and the response paths in pageDetailsCallback
        // dismiss it.
        AppController.showProgressHud(this);
        api_PageDetailsByPageId(pageId);

    }

    /**
     * Wraps the page id in a JSON body and sends it through ServiceRequest; the reply arrives in
     * pageDetailsCallback.
     */
    private void api_PageDetailsByPageId(String pageId) {

        try {

            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("PageId", pageId);

            // pageDetailsCallback is passed as the listener, so it must already be set, which
            // holds because field initializers run before onCreate.
            new ServiceRequest().send(pageDetailsCallback, inputJsonObj,
                    "MobileAppservice.svc/json/GetAppPageDetailsByPageId?APIKEY=YOUR_API_KEY",
                    "GetAppPageDetailsByPageId");

        } catch (Exception e1) {
            // A failure while building the request is only logged, and the HUD shown before this
            // call stays up.
            e1.printStackTrace();
        }
    }


    /**
     * Handles the GetAppPageDetailsByPageId reply; a missing "appPageDetails" key throws
     * JSONException, which the catch at the end only logs.
     */
    public ResponseListener pageDetailsCallback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject data, String mServiceName) {
            try {
                JSONArray appPageDetails = data.getJSONArray("appPageDetails");
                // An empty array is handled like empty content: the HUD is hidden and an alert
                // shows the app name followed by "hasn't added a description yet."
                if (appPageDetails.length() == 0) {
                    AppController.dismissProgressHud();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AboutUs.this);
                    dialogBuilder.setMessage(getResources().getString(R.string.app_name) + "  hasn't " +
                            "added a description yet.");
                    // The dialog cannot be cancelled, so the OK button, handled by
                    // FinishOnClickListener with this activity, is the only way to close it.
                    dialogBuilder.setPositiveButton("OK", new FinishOnClickListener(AboutUs.this));
                    dialogBuilder.setCancelable(false);
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                    TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                    Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    // The same pixel-to-density conversion as the WebView font size, applied so
                    // the dialog's buttons and message use the sizes from resources.
                    negativeButton.setTextSize((int) (getResources().getDimension(R.dimen
                            .alertdialog_buttons_text_size) / getResources().getDisplayMetrics()
                            .density));

                    positiveButton.setTextSize((int) (getResources().getDimension(R.dimen
                            .alertdialog_buttons_text_size) / getResources().getDisplayMetrics()
                            .density));

                    messageText.setTextSize((int) (getResources().getDimension(R.dimen
                            .alertdialog_message_text_size) / getResources().getDisplayMetrics()
                            .density));

                    // An empty fontStyle keeps the dialog's default typeface; an unknown name sets
                    // Typeface.DEFAULT on all three views.
                    if (fontStyle.equalsIgnoreCase("")) {
                    } else {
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

                        Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                        negativeButton.setTypeface(tf);
                        positiveButton.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }
                } else {
                    // Each entry overwrites pageContent, so only the last entry counts; for
                    // example, [content, empty] leads to the "no description" dialog.
                    for (int i = 0; i < appPageDetails.length(); i++) {
                        JSONObject object = appPageDetails.getJSONObject(i);
                        // A null, missing-as-null or empty PageContent all become "", which sends
                        // the flow to the alert below.
                        if (!object.isNull("PageContent") && !TextUtils.isEmpty(object.getString("PageContent"))) {
                            pageContent = object.getString("PageContent");
                        } else {
                            pageContent = "";
                        }

                    }

                    if (!pageContent.equalsIgnoreCase("")) {
                        AppController.dismissProgressHud();
                        if (!foreColor.equalsIgnoreCase("")) {
                            // Example: foreColor "#333333" with content "<p>Hi</p>" gives <font
                            // color="#333333"><p>Hi</p></font>.
                            String text = "<font color=\"" + foreColor + "\">" + pageContent + "</font>";
                            // The content is loaded as an HTML string with an empty base URL and
                            // no history URL, not fetched from a URL.
                            aboutWebView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
                        } else {
                            aboutWebView.loadDataWithBaseURL("", pageContent, "text/html", "UTF-8", "");
                        }
                    } else {
                        AppController.dismissProgressHud();
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AboutUs.this);
                        dialogBuilder.setMessage(getResources().getString(R.string.app_name) + "  hasn't " +
                                "added a description yet.");
                        // The same alert as the empty-array case, except that OK is handled by
                        // FinishOnClick rather than FinishOnClickListener.
                        dialogBuilder.setPositiveButton("OK", new FinishOnClick(AboutUs.this));
                        dialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();
                        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                        negativeButton.setTextSize((int) (getResources().getDimension(R.dimen
                                .alertdialog_buttons_text_size) / getResources().getDisplayMetrics()
                                .density));

                        positiveButton.setTextSize((int) (getResources().getDimension(R.dimen
                                .alertdialog_buttons_text_size) / getResources().getDisplayMetrics()
                                .density));

                        messageText.setTextSize((int) (getResources().getDimension(R.dimen
                                .alertdialog_message_text_size) / getResources().getDisplayMetrics()
                                .density));

                        if (fontStyle.equalsIgnoreCase("")) {
                        } else {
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

                            Typeface tf = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogFontPath);
                            negativeButton.setTypeface(tf);
                            positiveButton.setTypeface(tf);
                            messageText.setTypeface(tf);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Passes every touch event to the default dispatch and returns its result unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        return ret;
    }


    /**
     * Starts CustomApp_Home without calling finish(), so the default back behaviour that would
     * close this activity does not run.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CustomApp_Home.class);

        startActivity(intent);

    }

    /**
     * The back key goes to the default handling and is reported as consumed; any other key returns
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onKeyDown(keyCode, event);
            return true;
        } else {
            return false;
        }
    }
}
