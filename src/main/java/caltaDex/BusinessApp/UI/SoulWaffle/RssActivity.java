/*
 * Shows an RSS feed as a list, styled from stored page settings, and sends taps either to a web
 * view or back to the home screen. onCreate does all the work in order: it reads intent extras,
 * then overwrites most of them from the PageStyles preferences, paints the background, header and
 * status bar, wires the back arrow, and finally parses the feed from the PAGECONTENT extra. The
 * back arrow and the list rows both read the static Internet_Service.isConnected flag. When it is
 * false they show the shared LoadingDialog, whose retry button repeats the navigation once the
 * flag turns true. The style fields are kept because those listeners read them later.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.IntentExtras;
import app.menu.RssItemAdapter;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.List;

import app.alerts.MiscUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * As a ListActivity it relies on getListView, so the rss_activity_list layout must contain the
 * standard list view.
 */
public class RssActivity extends ListActivity
{
    public ListView listView;
    /**
     * Style strings, first taken from the intent and then replaced from PageStyles in onCreate,
     * where an empty string means the setting is absent. Colour strings must parse with
     * Color.parseColor, for example "#336699", or parseColor throws.
     */
    public String companyName,bgColor,bodyTextColor,textColor,AppName,buttonTextColor,buttonColor,bodyFont,buttonTextFont,titleBarFont;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rss_activity_list);

        Intent intent=getIntent();
        companyName = intent.getStringExtra("CompanyName");
        // pageContent is parsed for articles and, if none come out, opened as a URI.
        final String pageContent = intent.getStringExtra("PAGECONTENT");

        bgColor = intent.getStringExtra("bgColor");
        intent.getStringExtra("AppId");
        bodyTextColor = intent.getStringExtra("ForeColour");
        textColor = intent.getStringExtra("HeaderTextColor");
        AppName = intent.getStringExtra("AppName");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        buttonColor = intent.getStringExtra("TabColor");
        intent.getStringExtra("FontSize");
        bodyFont = intent.getStringExtra("FontStyle");
        buttonTextFont = IntentExtras.getLastExtra(intent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
        titleBarFont = IntentExtras.getLastExtra(intent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
        intent.getStringExtra("HeaderFontWeight");

        TextView title= (TextView) findViewById(R.id.Header);
        SharedPreferences editor = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        // Each style read here replaces the value taken from the intent. Every default is "", so a
        // missing key reads as unset.
        bgColor = editor.getString("PageStylesBackgroundColor", "");
        String backgroundurl = editor.getString("PageStylesBackgroundImageUrl", "");
        bodyFont = editor.getString("PageStylesBodyFont", "");
        bodyTextColor = editor.getString("PageStylesBodyTextColor", "");
        buttonColor = editor.getString("PageStylesButtonColor", "");
        final String buttonHighlight1 = editor.getString("PageStylesButtonHighlightColor", "");
        final String buttonOpacity1 = editor.getString("PageStylesButtonOpacity", "");
        final String buttonShadow1 = editor.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = editor.getString("PageStylesButtonTextColor", "");
        buttonTextFont = editor.getString("PageStylesButtonTextFont", "");
        String showTitle = editor.getString("PageStylesShowTitle", "");
        textColor = editor.getString("PageStylesTextColor", "");
        String titleBar = editor.getString("PageStylesTitleBarColor", "");
        titleBarFont = editor.getString("PageStylesTitleBarFont", "");

        SharedPreferences AppName1 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        AppName = AppName1.getString("AppName", "");

        final RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.BgImageLayout);
        // A non-empty image URL takes priority over bgColor. Glide loads the image asynchronously
        // and only replaces the layout background when onResourceReady fires, so until then the
        // layout keeps its XML background.
        if (!backgroundurl.equalsIgnoreCase("")) {
            try {
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).asDrawable();
                requestBuilder = requestBuilder.load(backgroundurl);
                requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backgroundLayout.setBackground(resource);
                    }
                });
            } catch (Exception e) {
                // This catch only sees exceptions thrown while the request is being set up; a
                // failed download never reaches it.
                e.printStackTrace();
            }
        }
        else
        {
            // An empty bgColor falls back to white. Any other text must parse, or Color.parseColor
            // throws and onCreate stops there.
            if(!bgColor.equalsIgnoreCase("")) {
                backgroundLayout.setBackgroundColor(Color.parseColor(bgColor));
            }
            else
            {
                backgroundLayout.setBackgroundColor(Color.WHITE);
            }
        }


        RelativeLayout headerLayout = (RelativeLayout)findViewById(R.id.title);
        ImageView backIm = (ImageView)findViewById(R.id.tbackbtn);

        String PageName = editor.getString("PageStylesPageName", "");
        String commonSettings = editor.getString("PageStylesCommonSettings", "");
        // Only the text "true", in any case, picks the combined title. Html.fromHtml turns the
        // <br> into a line break, so the title shows RssFeed above the app name.
        if(commonSettings.equalsIgnoreCase("true"))
        {
            title.setText(Html.fromHtml("RssFeed<br>"+ AppName+""));
        }
        else
        {
            title.setText(PageName);
        }

        // An empty showTitle is handled like any value other than "true": the title is hidden and
        // the header is styled from the page background.
        if(!showTitle.equalsIgnoreCase("")){
            if(showTitle.equalsIgnoreCase("true")){
                title.setVisibility(View.VISIBLE);
                if(!titleBar.equalsIgnoreCase("")){
                    headerLayout.setBackground(AppUtils.buildSolidBackground(titleBar));
                    headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    // The translucent-status flag is cleared and system-bar drawing is enabled, so
                    // that a status bar colour set on the window is actually drawn.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(titleBar);

                    // Status bar gets the title bar colour darkened by 20%
                    int alpha = Color.alpha(color);
                    float factor = 0.8f;
                    // For titleBar "#336699": red 51*0.8=40.8 rounds to 41, green 102*0.8=81.6
                    // rounds to 82, and blue 153*0.8=122.4 rounds to 122. The Math.min caps never
                    // change anything, since the largest possible result is round(255*0.8)=204.
                    int r = Math.round(Color.red(color) * factor);
                    int g = Math.round(Color.green(color) * factor);
                    int b = Math.round(Color.blue(color) * factor);
                    StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r,255), Math.min(g,255), window);
                }

                // Matching ignores case. An unknown font name leaves fontName null, and the title
                // keeps its default typeface. Each listed path must exist under assets, or
                // createFromAsset throws.
                String fontName = null;
                if(!titleBarFont.equalsIgnoreCase("")){
                    if(titleBarFont.equalsIgnoreCase("Arial"))
                    {
                        fontName = "fonts/arial.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Courier New"))
                    {
                        fontName = "fonts/courier new.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Georgia"))
                    {
                        fontName = "fonts/georgia regular.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Times New Roman"))
                    {
                        fontName = "fonts/times new roman regular.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Trebuchet MS"))
                    {
                        fontName = "fonts/Trebuchet MS.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Verdana"))
                    {
                        fontName = "fonts/verdana regular.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Cambria"))
                    {
                        fontName = "fonts/cambria.ttf";
                    }
                    else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book"))
                    {
                        fontName = "fonts/franklin gothic book.ttf";
                    }

                    if (fontName != null) {
                        Typeface face=Typeface.createFromAsset(getAssets(), fontName);
                        title.setTypeface(face);
                    }

                }
                if(!textColor.equalsIgnoreCase("")) {
                    title.setTextColor(Color.parseColor(textColor));
                    // MULTIPLY multiplies the arrow's pixels by the title text colour, so the
                    // arrow takes on that colour.
                    backIm.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                }
            }
            else
            {
                title.setVisibility(View.GONE);
                if(!bgColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                    headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int newColor;
                    // With a background image, the status bar is derived from white instead of
                    // bgColor, giving 255*0.8 = 204 on each channel.
                    if(backgroundurl.equalsIgnoreCase("")) {
                        newColor = Color.parseColor(bgColor);
                    }
                    else
                    {
                        newColor = Color.parseColor("#ffffff");
                    }
                    int alpha = Color.alpha(newColor);
                    float factor = 0.8f;
                    int r = Math.round(Color.red(newColor) * factor);
                    int g = Math.round(Color.green(newColor) * factor);
                    int b = Math.round(Color.blue(newColor) * factor);
                    StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r,255), Math.min(g,255), window);
                }
                // This is applied last, so in this branch the header ends up transparent over the
                // page background, whatever bgColor holds.
                headerLayout.setBackgroundColor(Color.TRANSPARENT);
                // The title colour is not used here; multiplying by black makes the arrow black.
                backIm.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }
        else
        {
            // Same header and status bar treatment as the hidden-title branch above.
            title.setVisibility(View.GONE);
            if(!bgColor.equalsIgnoreCase("")) {
                headerLayout.setBackground(AppUtils.buildSolidBackground(bgColor));
                headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int newColor;
                if(backgroundurl.equalsIgnoreCase("")) {
                    newColor = Color.parseColor(bgColor);
                }
                else
                {
                    newColor = Color.parseColor("#ffffff");
                }
                int alpha = Color.alpha(newColor);
                float factor = 0.8f;
                int r = Math.round(Color.red(newColor) * factor);
                int g = Math.round(Color.green(newColor) * factor);
                int b = Math.round(Color.blue(newColor) * factor);
                StatusBarColorizer.applyStatusBarColor(b, 255, alpha, Math.min(r,255), Math.min(g,255), window);
            }
            headerLayout.setBackgroundColor(Color.TRANSPARENT);
            backIm.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is read at tap time; this class never sets it.
                if (Internet_Service.isConnected) {

                    Intent intentBack = new Intent(RssActivity.this,CustomApp_Home.class);
                    startActivity(intentBack);
                }

                else
                {

                    // With no connection, the shared LoadingDialog is shown with the button
                    // styles. The listeners below are then attached to its static retryButton and
                    // dialog fields, so they act on whatever the most recent show call left there.
                    app.mapui.LoadingDialog.show(RssActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor,buttonShadow1,buttonOpacity1,buttonHighlight1);
                    app.mapui.LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry does nothing while still offline, and the dialog stays up.
                            if(Internet_Service.isConnected)
                            {
                                app.mapui.LoadingDialog.dialog.cancel();

                                Intent intentBack = new Intent(RssActivity.this,CustomApp_Home.class);
                                startActivity(intentBack);
                            }

                        }
                    });
                    app.mapui.LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if(keyCode == KeyEvent.KEYCODE_BACK) {
                                app.mapui.LoadingDialog.dialog.dismiss();
                            }
                            // Returning true consumes every key, so BACK is the only key that
                            // closes the dialog and all other keys are ignored.
                            return true;
                        }
                    });
                }
            }
        });
        // Starts as an empty list, so an exception from fetchArticles leaves size() at zero and
        // leads to the URI fallback below rather than a null dereference.
        List<JSONObject> feeds = new ArrayList<JSONObject>();
        try {
            feeds = MiscUtils.fetchArticles(pageContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(feeds.size() == 0)
        {
            // With no articles, pageContent is handed to whatever app handles ACTION_VIEW for that
            // URI; startActivity throws if none can. This activity is not finished, so it stays
            // underneath.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageContent)));
        }
        else
        {
            listView = getListView();
            // The adapter receives the header and body text colours read from PageStyles.
            RssItemAdapter adapter = new RssItemAdapter(this, feeds,0,textColor,bodyTextColor);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (Internet_Service.isConnected) {
                        // The article link is read back from the row's R.id.url TextView rather
                        // than from feeds, so the adapter must fill that view for every row.
                        String url = ((TextView)view.findViewById(R.id.url)).getText().toString();
                        Intent intent = new Intent(getApplicationContext(),RSSwebView.class);
                        intent.putExtra("URL",url);
                        intent.putExtra("CompanyName",companyName);
                        startActivity(intent);
                    }
                    else
                    {
                        app.mapui.LoadingDialog.show(RssActivity.this, bodyFont, buttonTextFont, buttonColor, buttonTextColor,buttonShadow1,buttonOpacity1,buttonHighlight1);
                        app.mapui.LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Internet_Service.isConnected)
                                {
                                    app.mapui.LoadingDialog.dialog.cancel();
                                    // view is captured from the outer click, so retry opens the
                                    // row that was originally tapped.
                                    String url = ((TextView)view.findViewById(R.id.url)).getText().toString();
                                    Intent intent = new Intent(getApplicationContext(),RSSwebView.class);
                                    intent.putExtra("URL",url);
                                    intent.putExtra("CompanyName",companyName);
                                    startActivity(intent);
                                }
                            }
                        });
                        app.mapui.LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                if(keyCode == KeyEvent.KEYCODE_BACK) {
                                    app.mapui.LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }


            });
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        boolean returnValue = super.dispatchTouchEvent(event);
        return returnValue;
    }


    @Override
    public void onBackPressed(){

        // super is not called, so this activity is not finished; BACK instead starts a new
        // CustomApp_Home on top of it.
        startActivity(new Intent(this,CustomApp_Home.class));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( keyCode ) {
            // Only the BACK key is handled; it is always reported as consumed.
            case KeyEvent.KEYCODE_BACK: {
                // For BACK, super.onKeyDown still runs, so the platform's own back handling
                // happens. Every other key returns false without reaching super.
                super.onKeyDown(keyCode, event);
                return true;
            }
        }
        return false;
    }
}
