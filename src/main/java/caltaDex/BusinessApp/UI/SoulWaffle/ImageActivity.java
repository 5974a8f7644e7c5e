/*
 * Shows a styled gallery screen. onCreate reads launch extras, then takes page colours, fonts and
 * title settings from the "PageStyles" and "Homesettings" preferences, which replace the matching
 * intent values. It applies them to the background, title bar, status bar and back arrow, then
 * posts the app id to an upload service. The callback field receives the reply and hands it to
 * loadGalleryImages, which turns each image record into a Title/Description/FilePath map in
 * imageItems and binds them to a two-column grid. The arrow and the device back key both start
 * CustomApp_Home; while Internet_Service.isConnected is false, the arrow opens a dialog whose
 * confirm button checks it again.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.ImageGridAdapter;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.StatusBarColorizer;
import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageActivity extends Activity {

    public String fontStyle;
    public String buttonFont;
    public String headerFont;
    public String backgroundColor;
    public String textColor;
    public String appId;
    public TextView headerView;
    public RecyclerView imagesRecycler;
    /**
     * Stays null unless buttonFont matches one of the eight font names mapped in onCreate.
     */
    public String selectedFontPath;
    public String appName;
    public String buttonTextColor;
    public String buttonColor;
    /**
     * Holds one map per image record, keyed Title, Description and FilePath; it is appended to on
     * each response, and this same list object is passed to ImageGridAdapter.
     */
    public ArrayList<HashMap<String, String>> imageItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_activity);

        headerView = (TextView) findViewById(R.id.Header);

        Intent i = getIntent();
        i.getStringExtra("PageName");
        i.getStringExtra("CompanyName");
        i.getStringExtra("UserId");
        i.getStringExtra("FirstName");
        IntentExtras.readExtras(i, "LastName", "UserEmail", "AddressId", "EMPLOYEEUSERID");
        IntentExtras.readExtras(i, "EMPLOYEEMAILID", "EMPLOYEENAME", "EMPLOYEEADDRID", "KEY_COMPANYID");
        i.getStringExtra("Logo");
        // These intent values are provisional, because the preference reads below assign appId,
        // the colours and the fonts again.
        appId = i.getStringExtra("AppId");
        backgroundColor = i.getStringExtra("bgColor");
        i.getStringExtra("ForeColour");
        textColor = i.getStringExtra("HeaderTextColor");
        appName = i.getStringExtra("AppName");
        i.getStringExtra("FontSize");
        fontStyle = i.getStringExtra("FontStyle");
        buttonFont = IntentExtrasReader.readLastExtra(i, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
        headerFont = IntentExtrasReader.readLastExtra(i, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
        i.getStringExtra("HeaderFontWeight");
        buttonTextColor = i.getStringExtra("ButtonTextColor");
        buttonColor = i.getStringExtra("TabColor");
        // Used as the title only when the common-settings flag is "true".
        String pageName = i.getStringExtra("PageName");

        AppSettings.instance();
        // Missing keys default to "", and the checks below treat "" as unset, so an absent style
        // leaves the layout's own look.
        SharedPreferences sharedpreferences = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        backgroundColor = sharedpreferences.getString("PageStylesBackgroundColor", "");
        String PageStylesBackgroundImageUrl = sharedpreferences.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = sharedpreferences.getString("PageStylesBodyFont", "");
        sharedpreferences.getString("PageStylesBodyTextColor", "");
        buttonColor = sharedpreferences.getString("PageStylesButtonColor", "");
        String PageStylesButtonHighlightColor = sharedpreferences.getString("PageStylesButtonHighlightColor", "");
        String PageStylesButtonOpacity = sharedpreferences.getString("PageStylesButtonOpacity", "");
        String PageStylesButtonShadowColor = sharedpreferences.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = sharedpreferences.getString("PageStylesButtonTextColor", "");
        buttonFont = sharedpreferences.getString("PageStylesButtonTextFont", "");
        String PageStylesShowTitle = sharedpreferences.getString("PageStylesShowTitle", "");
        textColor = sharedpreferences.getString("PageStylesTextColor", "");
        String PageStylesTitleBarColor = sharedpreferences.getString("PageStylesTitleBarColor", "");
        headerFont = sharedpreferences.getString("PageStylesTitleBarFont", "");
        String PageStylesPageName = sharedpreferences.getString("PageStylesPageName", "");
        String PageStylesCommonSettings = sharedpreferences.getString("PageStylesCommonSettings", "");


        SharedPreferences sharedpreferences1 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appName = sharedpreferences1.getString("AppName", "");
        // This preference value, not the intent extra, is what gets sent as UploadId and given to
        // the grid adapter.
        appId = sharedpreferences1.getString("AppId", "");
        sharedpreferences1.getString("CompanyId", "");
        // For example, with the flag "true" and PageName "A &amp; B", Html.fromHtml decodes the
        // entity and the title shows "A & B"; any other flag value shows the stored page name as
        // plain text.
        if (PageStylesCommonSettings.equalsIgnoreCase("true")) {
            headerView.setText(Html.fromHtml(pageName));
        } else {
            headerView.setText(PageStylesPageName);
        }
        final RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.BgImageLayout);
        if (PageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
            // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB"; a malformed stored value makes parseColor throw, and onCreate fails.
            bgLayout.setBackgroundColor(backgroundColor.equalsIgnoreCase("") ? Color.WHITE : Color.parseColor(backgroundColor));

        } else {
            try {

                // Only when an image URL is stored: Glide loads it asynchronously, and the target
                // swaps it in as the layout background once it is ready. Exceptions thrown while
                // building the request are printed and otherwise ignored.
                RequestBuilder requestBuilder = Glide.with(ImageActivity.this).asDrawable();
                // The URL is set through load before into().
                requestBuilder = requestBuilder.load(PageStylesBackgroundImageUrl);
                requestBuilder.into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable realDrawable, Transition<? super Drawable> drawableImageTransition) {
                                bgLayout.setBackground(realDrawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Relaxes StrictMode checks for the current thread, so disk or network work done on it
        // later is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);

        ImageView hearder_back = (ImageView) findViewById(R.id.tbackbtn);

        // With the title hidden, the title bar and status bar are driven by the page background
        // colour instead of the title bar colour.
        if (!PageStylesShowTitle.equalsIgnoreCase("true")) {
            headerView.setVisibility(View.GONE);
            if (!backgroundColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // With a background image, white is used instead: each channel becomes round(255 *
                // 0.8) = 204, so #FFFFFF turns into #CCCCCC.
                int color = PageStylesBackgroundImageUrl.equalsIgnoreCase("") ? Color.parseColor(backgroundColor) : Color.parseColor("#ffffff");
                // status bar gets the color darkened to 80%
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                // Channels are passed as blue first, then 255 and the original alpha, then red and
                // green. For example, #336699 gives blue round(153 * 0.8) = 122, red 41 and green
                // 82.
                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, alpha,
                        Math.min(red, 255), Math.min(green, 255), window);
            }
            // This leaves the title bar transparent. Multiplying by black turns every opaque pixel
            // of the back arrow black.
            titleLayout.setBackgroundColor(Color.TRANSPARENT);
            hearder_back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

        } else {
            headerView.setVisibility(View.VISIBLE);
            // A non-empty title bar colour sets the bar, a raised elevation, and a status bar
            // darkened in the same way as above.
            if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(PageStylesTitleBarColor);
                // status bar gets the color darkened to 80%
                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8F);
                int green = Math.round(Color.green(color) * 0.8F);
                StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, alpha,
                        Math.min(red, 255), Math.min(green, 255), window);
            }
            String PageStylesTitleBarFontPath = null;
            // A font name not in this list leaves the path null, and the default typeface is used.
            if (!headerFont.equalsIgnoreCase("")) {

                if (headerFont.equalsIgnoreCase("Arial")) {
                    PageStylesTitleBarFontPath = "fonts/arial.ttf";
                } else if (headerFont.equalsIgnoreCase("Courier New")) {
                    PageStylesTitleBarFontPath = "fonts/courier new.ttf";
                } else if (headerFont.equalsIgnoreCase("Georgia")) {
                    PageStylesTitleBarFontPath = "fonts/georgia regular.ttf";
                } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                    PageStylesTitleBarFontPath = "fonts/times new roman regular.ttf";
                } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                    PageStylesTitleBarFontPath = "fonts/Trebuchet MS.ttf";
                } else if (headerFont.equalsIgnoreCase("Verdana")) {
                    PageStylesTitleBarFontPath = "fonts/verdana regular.ttf";
                } else if (headerFont.equalsIgnoreCase("Cambria")) {
                    PageStylesTitleBarFontPath = "fonts/cambria.ttf";
                } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    PageStylesTitleBarFontPath = "fonts/franklin gothic book.ttf";
                }
                // A mapped file that is not present in assets makes createFromAsset throw.
                Typeface typeFace = PageStylesTitleBarFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), PageStylesTitleBarFontPath);
                headerView.setTypeface(typeFace);
            }

            // The header text colour also tints the back arrow, using the same MULTIPLY filter.
            if (!textColor.equalsIgnoreCase("")) {
                headerView.setTextColor(Color.parseColor(textColor));
                hearder_back.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
            }
        }

        // Button fonts use the same eight-name table as the title bar, and the resulting path is
        // stored in selectedFontPath.
        if (!buttonFont.equalsIgnoreCase("")) {

            if (buttonFont.equalsIgnoreCase("Arial")) {
                selectedFontPath = "fonts/arial.ttf";
            } else if (buttonFont.equalsIgnoreCase("Courier New")) {
                selectedFontPath = "fonts/courier new.ttf";
            } else if (buttonFont.equalsIgnoreCase("Georgia")) {
                selectedFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
                selectedFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                selectedFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFont.equalsIgnoreCase("Verdana")) {
                selectedFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFont.equalsIgnoreCase("Cambria")) {
                selectedFontPath = "fonts/cambria.ttf";
            } else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                selectedFontPath = "fonts/franklin gothic book.ttf";
            }
            // The null check stops an unmatched font name from reaching createFromAsset with a
            // null path.
            if (selectedFontPath != null) Typeface.createFromAsset(getAssets(), selectedFontPath);

        }
        // When connected, the arrow opens home directly. Otherwise it shows the styled
        // LoadingDialog and attaches listeners to LoadingDialog's static confirmButton and dialog
        // fields.
        hearder_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent a = new Intent(ImageActivity.this, CustomApp_Home.class);
                    startActivity(a);

                } else {
                    // The shadow, opacity and highlight values read from PageStyles are captured
                    // here by the inner class, together with the button font and colours.
                    LoadingDialog.show(ImageActivity.this, fontStyle, buttonFont, buttonColor, buttonTextColor, PageStylesButtonShadowColor, PageStylesButtonOpacity, PageStylesButtonHighlightColor);
                    LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm acts only once the connection is back; until then, a tap
                            // does nothing and the dialog stays open.
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent a = new Intent(ImageActivity.this, CustomApp_Home.class);
                                startActivity(a);

                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Returning true for every key consumes all key events while the
                            // dialog shows. BACK only dismisses the dialog and does not leave the
                            // activity.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // Sends {"UploadId": appId} to the image-list service, and the reply reaches callback with
        // service type "GetMobileAppImageFilesByAppId". If building or sending the request throws,
        // the error is printed and the grid stays empty.
        try {
            JSONObject request = new JSONObject();
            request.put("UploadId", appId);
            new ServiceRequest().execute(callback, request,
                    "UploadService.svc/json/GetMobileAppImageFilesByAppId?APIKEY=YOUR_API_KEY",
                    "GetMobileAppImageFilesByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the static click flag in ImageGridAdapter back to true each time the activity
        // becomes visible.
        ImageGridAdapter.clickEnabled = true;
    }

    /**
     * Field initialisers run when the instance is constructed, so this listener already exists
     * when onCreate passes it to ServiceRequest. The error path and the response path each dismiss
     * the progress HUD.
     */
    public ResponseListener callback = new ResponseListener() {
        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }

        @Override
        public void onResponse(JSONObject jsonObject, String serviceType) {
            try {
                loadGalleryImages(jsonObject);
                // The HUD is dismissed only after loadGalleryImages returns.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void loadGalleryImages(JSONObject jsonObject) {
        try {
            // If the "SelectUploadDetailList" key is missing, a JSONException is thrown and caught
            // below, so no grid and no toast appear.
            JSONArray jsonArray = jsonObject.getJSONArray("SelectUploadDetailList");
            if (jsonArray.length() == 0) {
                // An empty list shows a toast naming the app and leaves the grid without an
                // adapter.
                ToastHelper.show(getBaseContext(), appName + " doesn't have any Gallery Images", fontStyle);
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject images = jsonArray.getJSONObject(i);
                    String FilePath, Description, Title;

                    // FilePath is required. A record without it throws and ends the loop, which
                    // keeps the earlier records in imageItems but attaches no adapter.
                    FilePath = images.getString("FilePath");
                    FilePath = FilePath.replaceAll(" ", "%20");
                    FilePath = FilePath.replaceAll("^http:", "https:");

                    // isNull is true for both a missing key and JSON null, so either case becomes
                    // "", and the same holds for Title.
                    if (images.isNull("Description")) {
                        Description = "";
                    } else {
                        Description = images.getString("Description");
                    }

                    if (images.isNull("Title")) {
                        Title = "";
                    } else {
                        Title = images.getString("Title");
                    }

                    map.put("Title", Title);
                    map.put("Description", Description);
                    map.put("FilePath", FilePath);
                    imageItems.add(map);
                }

                imagesRecycler = findViewById(R.id.Recycler_images);
                // Two images per row.
                imagesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this, imageItems, appId);
                imagesRecycler.setAdapter(imageGridAdapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; home is started on top of it.
        startActivity(new Intent(this, CustomApp_Home.class));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK goes to super, so the framework's back handling still leads to onBackPressed. Other
        // keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
