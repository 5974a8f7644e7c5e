/*
 * Shows one content page: it takes the page text from the launching intent or a stored value,
 * styles the screen from saved preferences, and renders the text as HTML in a WebView. Style
 * strings are first read from intent extras, then overwritten by the "PageStyles" preferences, so
 * the stored page style decides the look. PageStylesShowTitle picks one of three ways to style the
 * title bar and status bar. The background is either an image loaded by Glide or a solid color.
 * The back button and the back key both start the home activity; the button checks a connectivity
 * flag first. Empty content shows an alert whose OK button closes the screen.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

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

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * All setup runs in onCreate from the intent and preferences, and savedInstanceState is not read
 * beyond the super call, so a recreated instance rebuilds everything the same way.
 */
public class DefualtClass extends Activity {

    /**
     * An empty string here means "not configured", and every styling step tests for that before
     * using a value. bodyFontPath and buttonFontPath stay null unless the font name matches one of
     * the eight names mapped below.
     */
    public String backgroundColor, bodyTextColor, headerTextColor, buttonTextColor, buttonColor, titleFont, bodyFont, buttonFont,bodyFontPath,buttonFontPath;
    public TextView headerText;
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature before setContentView; calling it after the
        // content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sample);

        Intent i = getIntent();


        i.getStringExtra("KEY_COMPANYID");
        String pagecontent = i.getStringExtra("PAGECONTENT");
        String pageTitle = i.getStringExtra("PageName");
        i.getStringExtra("AppId");
        backgroundColor = i.getStringExtra("bgColor");
        bodyTextColor = i.getStringExtra("ForeColour");
        headerTextColor = i.getStringExtra("HeaderTextColor");
        i.getStringExtra("AppName");
        buttonTextColor = i.getStringExtra("ButtonTextColor");
        buttonColor = i.getStringExtra("TabColor");
        i.getStringExtra("FontSize");
        bodyFont = i.getStringExtra("FontStyle");
        buttonFont = IntentExtras.getLastStringExtra(i, "FontWeight","ButtonFontSize","ButtonFontStyle");
        titleFont = IntentExtras.getLastStringExtra(i, "ButtonFontWeight","HeaderFontSize","HeaderFontStyle");
        i.getStringExtra("HeaderFontWeight");



        headerText = (TextView) findViewById(R.id.dHeader);

        AppSettings.instance();
        SharedPreferences themesett = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);



        // Every key defaults to "" rather than null, so the equalsIgnoreCase("") tests below treat
        // a missing key as unset instead of failing on null.
        String PageStylesBackgroundColor = themesett.getString("PageStylesBackgroundColor", "");
        String PageStylesBackgroundImageUrl = themesett.getString("PageStylesBackgroundImageUrl", "");
        String PageStylesBodyFont = themesett.getString("PageStylesBodyFont", "");
        String PageStylesBodyTextColor = themesett.getString("PageStylesBodyTextColor", "");
        String PageStylesButtonColor = themesett.getString("PageStylesButtonColor", "");
        String PageStylesButtonHighlightColor = themesett.getString("PageStylesButtonHighlightColor", "");
        String PageStylesButtonOpacity = themesett.getString("PageStylesButtonOpacity", "");
        String PageStylesButtonShadowColor = themesett.getString("PageStylesButtonShadowColor", "");
        String PageStylesButtonTextColor = themesett.getString("PageStylesButtonTextColor", "");
        String PageStylesButtonTextFont = themesett.getString("PageStylesButtonTextFont", "");
        String PageStylesShowTitle = themesett.getString("PageStylesShowTitle", "");
        String PageStylesTextColor = themesett.getString("PageStylesTextColor", "");
        String PageStylesTitleBarColor = themesett.getString("PageStylesTitleBarColor", "");
        String PageStylesTitleBarFont = themesett.getString("PageStylesTitleBarFont", "");
        String PageStylesPageName = themesett.getString("PageStylesPageName", "");


        // These assignments replace the values taken from the intent extras, so from here on the
        // fields hold only the stored PageStyles values, which may be empty.
        backgroundColor = PageStylesBackgroundColor;

        bodyFont = PageStylesBodyFont;
        bodyTextColor = PageStylesBodyTextColor;
        buttonColor = PageStylesButtonColor;

        buttonFont = PageStylesButtonTextFont;
        buttonTextColor = PageStylesButtonTextColor;

        headerTextColor = PageStylesTextColor;

        titleFont = PageStylesTitleBarFont;


        String Pagestylmaster = themesett.getString("PageStylesCommonSettings", "");

        // When the common-settings flag is "true" (any case), the title comes from the intent's
        // PageName parsed as HTML; any other value, including "", uses the stored page name as
        // plain text.
        if (Pagestylmaster.equalsIgnoreCase("true")) {
            headerText.setText(Html.fromHtml(pageTitle));
        }


        else {

            headerText.setText(PageStylesPageName);
        }

        SharedPreferences sp = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        sp.getString("AppName", "");
        sp.getString("AppId", "");
        sp.getString("CompanyId", "");

        // The title-bar container and back arrow are styled differently in each branch below.
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.title);
        final ImageView backButton = (ImageView) findViewById(R.id.tbackbtn);

        // Three cases. An empty show-title value hides the header and derives colors from the page
        // background. "true" shows the header and uses the title bar color, font and text color.
        // Any other value, for example "false", behaves like the empty case.
        if (PageStylesShowTitle.equalsIgnoreCase("")) {
            headerText.setVisibility(View.GONE);
            // With no background color, the bar and status bar are left as the layout defines
            // them, and only the transparent background and black arrow below are applied.
            if (!backgroundColor.equalsIgnoreCase("")) {

                relativeLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                // Uses the zero-elevation dimension so the hidden-title bar casts no shadow.
                float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                relativeLayout.setElevation(elevation);

                // Darken and apply background color to status bar
                Window window = getWindow();
                // The translucent-status flag has to be cleared and the system-bar-backgrounds
                // flag set, or a window status bar color has no visible effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                String bgColor = backgroundColor;
                // A background image replaces the background color as the base, so white is used.
                // White darkens to 204 on each channel, giving a light grey status bar.
                if (PageStylesBackgroundImageUrl.equalsIgnoreCase("") == false) {
                    bgColor = "#ffffff";
                }

                // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color. A
                // malformed stored value throws IllegalArgumentException, and this code is outside
                // the later try block.
                int sourceColor = Color.parseColor(bgColor);
                int a = Color.alpha(sourceColor);
                // Each channel is scaled by 0.8 and rounded, while alpha is kept. For example,
                // #3366CC gives r 51→41, g 102→82 and b 204→163. The result is a darker shade of
                // the same hue.
                int r = Math.round(Color.red(sourceColor) * 0.8f);
                int g = Math.round(Color.green(sourceColor) * 0.8f);
                int b = Math.round(Color.blue(sourceColor) * 0.8f);

                // The arguments are positional: blue first, then a constant 255, alpha, red and
                // green, then the window. Keep this order in step with the helper's parameters.
                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

            }
            // setBackgroundColor replaces the drawable set above, so the bar itself ends up
            // transparent while the status bar keeps the darkened color.
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            // MULTIPLY with opaque black turns every visible pixel of the arrow black and keeps
            // its transparency.
            backButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (PageStylesShowTitle.equalsIgnoreCase("true")) {
            headerText.setVisibility(View.VISIBLE);

            if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {

                relativeLayout.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));

                // Uses the nonzero header elevation dimension instead of the zero one used when
                // the title is hidden.
                float elevation = getResources().getDimension(R.dimen.hearder_elevation);
                relativeLayout.setElevation(elevation);

                // Darken and apply color to status bar
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // Same 0.8 darkening as above, applied to the title bar color instead of the page
                // background.
                int sourceColor = Color.parseColor(PageStylesTitleBarColor);
                int a = Color.alpha(sourceColor);
                int r = Math.round(Color.red(sourceColor) * 0.8f);
                int g = Math.round(Color.green(sourceColor) * 0.8f);
                int b = Math.round(Color.blue(sourceColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);
            }
            // Font names match case-insensitively against eight known names, and each maps to a
            // file under assets/fonts. An unknown name falls back to Typeface.DEFAULT rather than
            // leaving the previous typeface. A mapped file must exist in assets, or
            // createFromAsset fails.
            if (!titleFont.equalsIgnoreCase("")) {
                String fontName = null;
                if (titleFont.equalsIgnoreCase("Arial")) {
                    fontName = "fonts/arial.ttf";
                } else if (titleFont.equalsIgnoreCase("Courier New")) {
                    fontName = "fonts/courier new.ttf";
                } else if (titleFont.equalsIgnoreCase("Georgia")) {
                    fontName = "fonts/georgia regular.ttf";
                } else if (titleFont.equalsIgnoreCase("Times New Roman")) {
                    fontName = "fonts/times new roman regular.ttf";
                } else if (titleFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontName = "fonts/Trebuchet MS.ttf";
                } else if (titleFont.equalsIgnoreCase("Verdana")) {
                    fontName = "fonts/verdana regular.ttf";
                } else if (titleFont.equalsIgnoreCase("Cambria")) {
                    fontName = "fonts/cambria.ttf";
                } else if (titleFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontName = "fonts/franklin gothic book.ttf";
                }

                Typeface tf = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName);
                headerText.setTypeface(tf);
            }
            // The header text color also tints the back arrow, so both read in the same color
            // against the title bar.
            if (!headerTextColor.equalsIgnoreCase("")) {
                headerText.setTextColor(Color.parseColor(headerTextColor));
                backButton.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);

            }

        } else {

            // Same as the empty show-title case: header hidden, colors taken from the page
            // background, bar transparent and arrow black.
            headerText.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {

                relativeLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                relativeLayout.setElevation(elevation);

                // Darken and apply background color to status bar
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                String bgColor = backgroundColor;
                if (PageStylesBackgroundImageUrl.equalsIgnoreCase("") == false) {
                    bgColor = "#ffffff";
                }

                int sourceColor = Color.parseColor(bgColor);
                int a = Color.alpha(sourceColor);
                int r = Math.round(Color.red(sourceColor) * 0.8f);
                int g = Math.round(Color.green(sourceColor) * 0.8f);
                int b = Math.round(Color.blue(sourceColor) * 0.8f);

                StatusBarColorizer.applyStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

            }
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            backButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);

        }

        final LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);

        // A non-empty image URL takes priority over the background color for the page area.
        if (!PageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
            // Load the background image and set it on the layout
            try {

                // Glide.with(this) ties the request to this activity's lifecycle. The load is
                // asynchronous, so the catch only sees errors raised while building or starting
                // the request, not failed downloads.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).asDrawable();
                requestBuilder = requestBuilder.load(PageStylesBackgroundImageUrl);
                requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Runs later on the main thread once the image is decoded. The image
                        // becomes the layout background and is scaled to the layout's bounds.
                        bgImageLayout.setBackground(resource);
                    }

                    // Nothing is removed from the layout when Glide clears the request, so the
                    // last image stays set.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An unset background color falls back to white. The WebView is made transparent
            // below, so this color shows behind the page text.
            bgImageLayout.setBackgroundColor(backgroundColor.equalsIgnoreCase("") ? Color.WHITE : Color.parseColor(backgroundColor));
        }


        // Everything from here to the end of onCreate shares one catch block that discards
        // exceptions. A failure at any step silently skips all the steps after it.
        try {

            // Resolves the stored body font name to an asset path held in bodyFontPath. The path
            // stays null for unmatched names.
            if (!bodyFont.equalsIgnoreCase("")) {

                if (bodyFont.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }

                if (bodyFontPath != null) Typeface.createFromAsset(getAssets(), bodyFontPath);
            }

            // Same name-to-asset mapping as for the body font, stored in buttonFontPath.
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

                if (buttonFontPath != null) Typeface.createFromAsset(getAssets(), buttonFontPath);
            }


            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Internet_Service.isConnected is a static flag read at click time. It is only
                    // read here, never updated.
                    if (Internet_Service.isConnected == true) {

                        Intent intent1 = new Intent(DefualtClass.this, CustomApp_Home.class);
                        startActivity(intent1);
                    } else {

                        // The offline dialog is styled with this page's button colors, shadow,
                        // opacity and highlight. The static LoadingDialog.button and
                        // LoadingDialog.dialog used next are expected to exist once show returns.
                        LoadingDialog.show(DefualtClass.this, bodyFont, buttonFont, buttonColor, buttonTextColor, PageStylesButtonShadowColor, PageStylesButtonOpacity, PageStylesButtonHighlightColor);
                        LoadingDialog.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry re-reads the same flag. While it is still false, the tap
                                // does nothing and the dialog stays open.
                                if (Internet_Service.isConnected == true) {
                                    LoadingDialog.dialog.cancel();

                                    Intent intent1 = new Intent(DefualtClass.this, CustomApp_Home.class);
                                    startActivity(intent1);


                                }

                            }
                        });
                        // Returning true for every key means the dialog consumes all key events.
                        // Back only dismisses it and stays on this page rather than going home.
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

            ImageView logo = (ImageView) findViewById(R.id.dlogo);

            SharedPreferences sp1 = getSharedPreferences("MyTheme4", Context.MODE_PRIVATE);

            // A stored "PageContent" value takes priority, and the intent's PAGECONTENT is used
            // only when the key is absent. If neither gives a value, pagecontent is null, and the
            // emptiness check below throws into the outer catch, so nothing is loaded.
            pagecontent = sp1.getString("PageContent", pagecontent);

            // Converts a pixel dimension back to density-independent units, because WebView font
            // sizes are in CSS pixels. For example, 32px at density 2.0 gives 16, and the int cast
            // truncates any fraction.
            int fontSize = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
            webView = (WebView) findViewById(R.id.webView1);
            // JavaScript, file access and DOM storage are turned on for the loaded content. The
            // transparent background lets the image or color set on bgImageLayout show through.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setDefaultFontSize(fontSize);
            // Three wrappings. With a color and font, both go into a font tag; with a color only,
            // the tag sets just the color; with no color, the content is loaded as-is. Example:
            // font "Arial" with color "#333333" produces <font  face="Arial"
            // color="#333333">…</font>. The face is the plain font name, so the WebView matches it
            // by name rather than using the asset files above.
            if (!pagecontent.equalsIgnoreCase("")) {
                if (!bodyTextColor.equalsIgnoreCase("")) {
                    if(!(bodyFont.equalsIgnoreCase(""))) {
                        String pageTextData = "<font  face=\""+bodyFont+"\" color=\""+ bodyTextColor+"\">"+pagecontent+"</font>";

                        // The content is inserted as HTML without escaping, and the empty base URL
                        // and history URL are passed through to the WebView. The text is declared
                        // as UTF-8.
                        webView.loadDataWithBaseURL("", pageTextData, "text/html",
                                "UTF-8", "");

                    }else  {
                        String pageTextData = "<font  color=\""+ bodyTextColor+"\">"+pagecontent+"</font>";

                        webView.loadDataWithBaseURL("", pageTextData, "text/html",
                                "UTF-8", "");
                    }

                } else {


                    webView.loadDataWithBaseURL("", pagecontent, "text/html",
                            "UTF-8", "");

                }

            } else {
                // With no content, the page shows a message built from the app_name string, and OK
                // closes this activity.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DefualtClass.this);
                alertDialog.setMessage(getResources().getString(R.string.app_name) + "  hasn't added a description yet.");
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        });

                // Not cancelable, so back presses and outside touches do not dismiss it; only OK
                // does.
                alertDialog.setCancelable(false);
                AlertDialog alertDialog2 = alertDialog.create();
                // The dialog's message view and buttons can be looked up only after show() has
                // built its layout, so styling has to come after this call.
                alertDialog2.show();
                // Same px-to-density conversion as the WebView font size. setTextSize then treats
                // the value as sp.
                int pos_negText = (int) (getResources().getDimension(
                        R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
                int message_text = (int) (getResources().getDimension(
                        R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);

                TextView messageText = (TextView) alertDialog2.findViewById(android.R.id.message);
                Button nbutton = alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextSize(pos_negText);
                pbutton.setTextSize(pos_negText);
                messageText.setTextSize(message_text);


                Typeface tf=null;
                // Uses the same eight-name font table as above. An unknown name yields
                // Typeface.DEFAULT, and an empty name leaves the dialog's own fonts untouched.
                if(!bodyFont.equalsIgnoreCase("")) {
                    String fontName = null;
                    if (bodyFont.equalsIgnoreCase("Arial")) {
                        fontName = "fonts/arial.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                        fontName = "fonts/courier new.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                        fontName = "fonts/georgia regular.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                        fontName = "fonts/times new roman regular.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontName = "fonts/Trebuchet MS.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                        fontName = "fonts/verdana regular.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                        fontName = "fonts/cambria.ttf";
                    } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontName = "fonts/franklin gothic book.ttf";
                    }

                    tf = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName);

                    nbutton.setTypeface(tf);
                    pbutton.setTypeface(tf);
                    messageText.setTypeface(tf);
                }


            }
        } catch (Exception e) {

        }
    }

    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        return ret;
    }


    // Going back opens the home screen

    @Override
    public void onBackPressed() {
        // finish() is not called, so this page stays in the back stack beneath the home screen,
        // and each back press adds another home instance.
        Intent intent = new Intent(DefualtClass.this, CustomApp_Home.class);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the default Activity handling and is reported as handled. Any other
        // key returns false without calling super, so Activity's default handling does not run for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DefualtClass.super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }


}
