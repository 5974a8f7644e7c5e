/*
 * Shows a styled list of surveys for one app. onCreate reads page styles and home settings from
 * shared preferences, which replace most of the intent extras it read first. It then styles the
 * title bar, status bar, page background and back button, and starts FetchSurveysTask. On a
 * background thread the task either posts an XML request carrying appId and parses the reply into
 * surveyList, or rebuilds surveyList from the "Surveyslist" preferences when there is no network
 * or any step throws. A fetched list with entries is written back to those preferences, so a later
 * offline visit can show it, and onPostExecute binds the list or shows an empty-list toast.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.AddressForm;
import app.menu.ServiceSurveyAdapter;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;
import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import xml.XmlParser;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * List screen whose public fields act as shared state: onCreate fills the style fields, and the
 * inner task, adapter, dialog and row click listener read them afterwards.
 */
public class SurveysList extends ListActivity {


    /**
     * One map per survey row, with keys Title, SurveyType and ExpirationDate, plus Description and
     * Id when the source node is named Survey; the task appends to it and the adapter shows it.
     */
    public ArrayList<HashMap<String, String>> surveyList = new ArrayList<HashMap<String, String>>();
    public ListView listView;
    public ServiceSurveyAdapter adapter;
    public ImageView backButton;
    /**
     * Child-node count of the last list element parsed, or the cached "len" value; onPostExecute
     * treats zero as "no surveys" and any other value as a list to bind.
     */
    public int surveyCount;
    public String appName, buttonTextColor, buttonColor, appId, bgColor, buttonFontPath, foreColor, headerTextColor, ipAddress;
    public String fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight;
    public String buttonHighlightColor, buttonOpacity, buttonShadowColor;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Starts the home screen without finishing this activity, so this screen stays on the back
        // stack beneath it.
        SurveysList.this.startActivity(new Intent(SurveysList.this, CustomApp_Home.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.survey_list);
        // Stays empty unless a matching address is found below, and is reset to empty if interface
        // enumeration throws.
        ipAddress = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            // first non-loopback IPv4 address
            search:
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {

                        String hostAddress = addr.getHostAddress();

                        boolean isIPv4 = InetAddressUtils.isIPv4Address(hostAddress);
                        if (isIPv4) {
                            ipAddress = hostAddress;
                            break search;
                        }

                    }
                }
            }
        } catch (SocketException ex) {
            ipAddress = "";
        }
        //getting value from the previous activity by using intent class
        Intent i = getIntent();
        i.getStringExtra("KEY_COMPANYID");
        appId = i.getStringExtra("AppId");
        bgColor = i.getStringExtra("bgColor");
        foreColor = i.getStringExtra("ForeColour");
        headerTextColor = i.getStringExtra("HeaderTextColor");
        appName = i.getStringExtra("AppName");
        buttonTextColor = i.getStringExtra("ButtonTextColor");
        buttonColor = i.getStringExtra("TabColor");

        fontSize = i.getStringExtra("FontSize");
        fontStyle = i.getStringExtra("FontStyle");
        fontWeight = i.getStringExtra("FontWeight");

        buttonFontSize = i.getStringExtra("ButtonFontSize");
        buttonFontStyle = i.getStringExtra("ButtonFontStyle");
        buttonFontWeight = i.getStringExtra("ButtonFontWeight");
        headerFontSize = i.getStringExtra("HeaderFontSize");
        headerFontStyle = i.getStringExtra("HeaderFontStyle");
        headerFontWeight = i.getStringExtra("HeaderFontWeight");

        //getting app features style details

        AppSettings.instance();
        // Most values read here overwrite fields just taken from the intent (bgColor, foreColor,
        // buttonColor, fontStyle and others), so after this block those fields hold preference
        // values, and an empty string when a key is missing.
        SharedPreferences shre = getSharedPreferences("PageStyles", MODE_PRIVATE);
        bgColor = shre.getString("PageStylesBackgroundColor", "");
        String backgroundimageurl = shre.getString("PageStylesBackgroundImageUrl", "");
        String bodyfont = shre.getString("PageStylesBodyFont", "");
        fontStyle = bodyfont;
        String bodytextcolor = shre.getString("PageStylesBodyTextColor", "");
        foreColor = bodytextcolor;
        String buttoncolor = shre.getString("PageStylesButtonColor", "");
        buttonColor = buttoncolor;
        String buttonhighlightcolor = shre.getString("PageStylesButtonHighlightColor", "");
        buttonHighlightColor = buttonhighlightcolor;
        String buttonopacity = shre.getString("PageStylesButtonOpacity", "");
        buttonOpacity = buttonopacity;
        String buttonshadowcolor = shre.getString("PageStylesButtonShadowColor", "");
        buttonShadowColor = buttonshadowcolor;
        String buttontextcolor = shre.getString("PageStylesButtonTextColor", "");
        buttonTextColor = buttontextcolor;
        String buttontextfont = shre.getString("PageStylesButtonTextFont", "");
        buttonFontStyle = buttontextfont;
        String showtitle = shre.getString("PageStylesShowTitle", "");
        String titletextcolor = shre.getString("PageStylesTextColor", "");
        headerTextColor = titletextcolor;
        String titlebarcolor = shre.getString("PageStylesTitleBarColor", "");
        String titlebarfont = shre.getString("PageStylesTitleBarFont", "");
        headerFontStyle = titlebarfont;
        //getting home screen values from shared preference
        SharedPreferences prg3 = getSharedPreferences("Homesettings", MODE_PRIVATE);
        // appName and appId are also replaced, by the home settings; appId is what the task sends
        // in its request, and appName is shown in the empty-list toast.
        appName = prg3.getString("AppName", "");
        appId = prg3.getString("AppId", "");
        prg3.getString("CompanyId", "");
        TextView hdr = (TextView) findViewById(R.id.Header);
        String alias = shre.getString("PageStylesPageName", "");
        String commonsetting = shre.getString("PageStylesCommonSettings", "");
        //setting titles to the title header text view
        if (commonsetting.equalsIgnoreCase("true")) {
            hdr.setText(Html.fromHtml("Surveys"));
        } else {
            hdr.setText(alias);
        }
        backButton = (ImageView) findViewById(R.id.tbackbtn);
        int mycolor = 0;
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        // c1 holds the colour that the status bar shade is derived from when the title is hidden.
        Window window;     int c1=0;
        // The title bar styling (colour, elevation, header font, header and back-button tint) is
        // applied only when the title is shown; otherwise the header text is hidden and the bar
        // takes the page colour.
        if (showtitle.equalsIgnoreCase("true")) {

            hdr.setVisibility(View.VISIBLE);
            if (!titlebarcolor.equalsIgnoreCase("")) {
                // titlebarcolor must be a string Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB.
                title.setBackground(AppUtils.buildSolidBackground(titlebarcolor));
                title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                window = getWindow();
                // The translucent-status flag is cleared and the draw-system-bar-backgrounds flag
                // added so that the window paints its own status bar colour.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = Color.parseColor(titlebarcolor);

                // status bar takes the title bar colour darkened to 80%
                int alpha = Color.alpha(color);
                // Each channel is scaled by 0.8 and rounded, with alpha kept; for #FF3366 this
                // gives red 204, green 41 (51 × 0.8 = 40.8) and blue 82 (102 × 0.8 = 81.6).
                int finalR = Math.round(Color.red(color) * 0.8F);
                int finalG = Math.round(Color.green(color) * 0.8F);
                int finalB = Math.round(Color.blue(color) * 0.8F);
                // Scaling by 0.8 cannot push a channel above 255, so Math.min leaves these values
                // as they are.
                StatusBarColorizer.applyStatusBarColor(finalB,255,alpha,
                        Math.min(finalR, 255),
                        Math.min(finalG, 255),
                        window);
            }
            String fontUrl = null;
            Typeface typeFace;
            // Only these eight font names map to an asset. Any other non-empty name leaves fontUrl
            // null, and the default typeface is used.
            if (!headerFontStyle.equalsIgnoreCase("")) {

                if (headerFontStyle.equalsIgnoreCase("Arial")) {

                    fontUrl = "fonts/arial.ttf";
                } else    if (headerFontStyle.equalsIgnoreCase("Courier New")) {

                    fontUrl = "fonts/courier new.ttf";
                } else    if (headerFontStyle.equalsIgnoreCase("Georgia")) {

                    fontUrl = "fonts/georgia regular.ttf";

                } else    if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {


                    fontUrl = "fonts/times new roman regular.ttf";

                } else    if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {

                    fontUrl = "fonts/Trebuchet MS.ttf";
                } else    if (headerFontStyle.equalsIgnoreCase("Verdana")) {

                    fontUrl = "fonts/verdana regular.ttf";
                }
                else    if (headerFontStyle.equalsIgnoreCase("Cambria")) {

                    fontUrl = "fonts/cambria.ttf";
                }
                else    if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                    fontUrl = "fonts/franklin gothic book.ttf";
                }
                // The header font is only looked up when a name is stored; with an empty name the
                // header keeps the typeface set by the layout.
                typeFace = fontUrl == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontUrl);
                hdr.setTypeface(typeFace);

            }
            // The same header text colour tints the back icon; MULTIPLY scales the icon's own
            // pixel colours by this colour.
            if (!headerTextColor.equalsIgnoreCase("")) {
                hdr.setTextColor(Color.parseColor(headerTextColor));
                backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
            }

        } else {
            hdr.setVisibility(View.GONE);
            // With no stored page colour, the title bar and status bar keep their defaults apart
            // from the transparent background and black tint set below.
            if (!bgColor.equalsIgnoreCase("")) {

                    title.setBackground(AppUtils.buildSolidBackground(bgColor));
                    title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // When a background image is set, the status bar is shaded from white, which gives
                // 204 in each channel after the 0.8 scale, rather than from the page colour.
                if (!backgroundimageurl.equalsIgnoreCase("")) {
                    c1 = Color.parseColor("#ffffff");
                } else {
                    c1 = Color.parseColor(bgColor);
                }
                    int alpha = Color.alpha(c1);
                    int finalR = Math.round(Color.red(c1) * 0.8F);
                    int finalG = Math.round(Color.green(c1) * 0.8F);
                    int finalB = Math.round(Color.blue(c1) * 0.8F);
                    StatusBarColorizer.applyStatusBarColor(finalB,255,alpha,
                            Math.min(finalR, 255),
                            Math.min(finalG, 255),
                            window);
            }
            // mycolor is still 0 here, so the title bar background becomes fully transparent,
            // replacing the solid background set just above.
            title.setBackgroundColor(mycolor);
            // The back icon is tinted black whenever the title is hidden.
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
        }

        final   LinearLayout bgImageLayout = (LinearLayout)findViewById(R.id.BgImageLayout);
        // A background image URL takes priority over the page colour; with neither set the
        // background is white.
        if (!backgroundimageurl.equalsIgnoreCase("")) {
            try {
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this)
                        .asDrawable()
                ;
                // The URL is set through load before into().
                request = request.load(backgroundimageurl);
                // The custom target sets the loaded drawable as the layout background once Glide
                // delivers it; nothing is done when the load is cleared.
                request.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        bgImageLayout.setBackground(resource);
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
        }else{
            if(!bgColor.equalsIgnoreCase("")){
                // bgColor must be parseable by Color.parseColor, or onCreate throws here.
                bgImageLayout.setBackgroundColor(Color.parseColor(bgColor));
            }else{
                bgImageLayout.setBackgroundColor(Color.WHITE);
            }
        }

        try {
            // The button font path is kept in buttonFontPath, and it stays null when the name is
            // empty or is not one of the eight listed.
            if (!buttonFontStyle.equalsIgnoreCase("")) {

                if (buttonFontStyle.equalsIgnoreCase("Arial")) {

                    buttonFontPath = "fonts/arial.ttf";
                } else    if (buttonFontStyle.equalsIgnoreCase("Courier New")) {

                    buttonFontPath = "fonts/courier new.ttf";
                } else    if (buttonFontStyle.equalsIgnoreCase("Georgia")) {

                    buttonFontPath = "fonts/georgia regular.ttf";

                } else    if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {


                    buttonFontPath = "fonts/times new roman regular.ttf";

                } else    if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {

                    buttonFontPath = "fonts/Trebuchet MS.ttf";
                } else    if (buttonFontStyle.equalsIgnoreCase("Verdana")) {

                    buttonFontPath = "fonts/verdana regular.ttf";
                }
                else    if (buttonFontStyle.equalsIgnoreCase("Cambria")) {

                    buttonFontPath = "fonts/cambria.ttf";
                }
                else    if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                    buttonFontPath = "fonts/franklin gothic book.ttf";
                }

                // As with the header font, a name outside the eight listed leaves buttonFontPath
                // null here, and no typeface is loaded.
                if (buttonFontPath != null) Typeface.createFromAsset(getAssets(), buttonFontPath);

            }


            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Internet_Service.isFirstRun decides the path: when set, the back button goes
                    // straight home; otherwise a loading dialog styled with the page button
                    // settings is shown first.
                    if(Internet_Service.isFirstRun) {
                        Intent i = new Intent(SurveysList.this, CustomApp_Home.class);

                        SurveysList.this.startActivity(i);
                    }else{
                        LoadingDialog.show(SurveysList.this,fontStyle,buttonFontStyle,buttonColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
                        // The dialog's action button goes home only if isFirstRun has been set by
                        // the time it is pressed; otherwise the tap does nothing and the dialog
                        // stays open.
                        LoadingDialog.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Internet_Service.isFirstRun) {
                                    LoadingDialog.dialog.cancel();
                                    Intent i = new Intent(SurveysList.this, CustomApp_Home.class);

                                    SurveysList.this.startActivity(i);
                                }

                            }
                        });

                        // Cancel dialog on back press
                        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    LoadingDialog.dialog.dismiss();

                                }

                                // Returning true consumes every key event on the dialog, not only
                                // back, so back only dismisses the dialog and no other key reaches
                                // it.
                                return true;
                            }
                        });
                    }
                }
            });



            ImageView spl = (ImageView) findViewById(R.id.sllogo);

            listView = getListView();
            // A cache colour hint of 0 and a background of 0 make the list transparent, so the
            // background layout styled above shows through.
            getListView().setCacheColorHint(0);
            listView.setBackgroundColor(0);

            // The task is started once per onCreate; each run appends to surveyList.
            FetchSurveysTask task = new FetchSurveysTask();
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Loads the surveys off the main thread, caches them in "Surveyslist", and binds the list when
     * done. surveyList is appended to (and cleared only before the cache fallback), so running the
     * task twice would duplicate the entries.
     */
    public class FetchSurveysTask extends AsyncTask<Void, Void, Void> {
        /**
         * These fields are set when the task is constructed on the main thread in onCreate, before
         * execute is called.
         */
        public static final int INITIAL_VALUE = 0;
        public KProgressHUD progressHud;
        public Intent intent;
        /**
         * This initializer must come before the ones below: it stores the activity intent in
         * intent, which the later initializers read in declaration order.
         */
        public final String userId = (intent = getIntent()).getStringExtra("UserId");
        public final String firstName = intent.getStringExtra("FirstName");
        public final String lastName = intent.getStringExtra("LastName");
        public final String employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        public final String employeeName = intent.getStringExtra("EMPLOYEENAME");
        public final String employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
        public final String addressId = intent.getStringExtra("AddressId");
        public final String logo = intent.getStringExtra("Logo");
        /** The list screen this task belongs to (its row click listener reads the screen's styles). */
        public final SurveysList surveysList = SurveysList.this;

        // checks Wi-Fi, then mobile, then the active network
        public final boolean isNetworkAvailable() {
            // A connected Wi-Fi network counts first, then a connected mobile network, then
            // whatever network is active; false means none of the three is connected.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) SurveysList.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected()) {
                return true;
            }
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isConnected()) {
                return true;
            }
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Without a network, the list is rebuilt from the Surveyslist cache instead of
                // being fetched.
                if (isNetworkAvailable()) {   /*arraylist operations are same for both case online and offline*/
                    XmlParser parser = new XmlParser(13);
                    String strUrl = "https://www.surveys.example/Services/SurveyService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                    // appId is concatenated into the XML body as it is, so an empty appId sends an
                    // empty AppId element.
                    String strData = "<GetSurveyRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AppId>" + appId + "</AppId><GetAction>GetSurveyForAppsbyAppId</GetAction></GetSurveyRequest>";
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(strUrl);


                    StringEntity postEntity = new StringEntity(strData, "UTF-8");
                    postEntity.setContentType("text/xml");
                    // The header set here gives the request content type used on the wire, in
                    // place of the entity's text/xml type.
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(postEntity);
                    // Any network, HTTP or parse failure in this block throws, and the catch below
                    // rebuilds the list from the cache.
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    String Loginresponse = EntityUtils.toString(httpEntity);
                    Document doc = parser.parse(Loginresponse);
                    // Each GetTitlesbyAppIdList element contributes one map for each of its child
                    // nodes.
                    NodeList maintag = doc.getDocumentElement().getElementsByTagName("GetTitlesbyAppIdList");
                    for (int i = 0; i < maintag.getLength(); i++) {

                        HashMap<String, String> map;


                        NodeList LoginResult = maintag.item(i).getChildNodes();
                        {
                            // surveyCount is overwritten for each list element, so after the loop
                            // it holds the child count of the last one; with two elements of 3 and
                            // 0 children it ends at 0 and the toast is shown even though three
                            // rows were added.
                            surveyCount = LoginResult.getLength();
                            if (surveyCount != 0) {
                                for (int j = 0; j < LoginResult.getLength(); j++) {
                                    map = new HashMap<String, String>();
                                    // The cast needs every child to be an element; a text node
                                    // child makes it throw, which sends control to the cache
                                    // fallback.
                                    Element e = (Element) LoginResult.item(j);

                                    Node temp = LoginResult.item(j);
                                    String nodename = temp.getNodeName();
                                    NodeList subserieslst = temp.getChildNodes();

                                    int subserieslen = subserieslst.getLength();
                                    // Only children named Survey get Description and Id; other
                                    // children still get a map, with just the three values read
                                    // below.
                                    if (nodename.equalsIgnoreCase("Survey")) {
                                        for (int k = 0; k < subserieslen; k++) {
                                            temp = subserieslst.item(k);
                                            nodename = temp.getNodeName();

                                            if (nodename.equalsIgnoreCase("Description")) {
                                                // An empty Description or Id element has no first
                                                // child, so this throws and the cache fallback is
                                                // used.
                                                map.put("Description", temp.getFirstChild().getNodeValue());

                                            }
                                            if (nodename.equalsIgnoreCase("Id")) {
                                                map.put("Id", temp.getFirstChild().getNodeValue());

                                            }

                                        }
                                    }

                                    map.put("Title", parser.getValue(e, "Title"));
                                    map.put("SurveyType", parser.getValue(e, "SurveyType"));
                                    map.put("ExpirationDate", parser.getValue(e, "ExpirationDate"));
                                    surveyList.add(map);
                                }
                                // The cache is rewritten only for a list element with children;
                                // ListLength is the running size of surveyList while len is this
                                // element's child count.
                                SharedPreferences shre = getSharedPreferences("Surveyslist", MODE_PRIVATE);
                                SharedPreferences.Editor edit = shre.edit();
                                edit.putInt("ListLength", surveyList.size());

                                edit.putString("KEY_APPID", appId);
                                edit.putString("KEY_BGCOLOR", bgColor);
                                edit.putString("KEY_FORECOLOR", foreColor);
                                edit.putString("KEY_HEADERTEXTCOLR", headerTextColor);
                                edit.putInt("len", surveyCount);
                                // Values are stored under the base key plus the row index, such as
                                // KEY_SURVEY_TITLE0 and KEY_SURVEY_TITLE1, which is how both
                                // fallback paths read them back.
                                for (int k = 0; k < surveyList.size(); k++) {
                                    edit.putString("KEY_SURVEY_TITLE" + k, surveyList.get(k).get("Title"));
                                    edit.putString("KEY_SURVEY_TYPE" + k, surveyList.get(k).get("SurveyType"));

                                    edit.putString("KEY_SURVEYID" + k, surveyList.get(k).get("Id"));
                                    edit.putString("KEY_DESCRIPTION" + k, surveyList.get(k).get("Description"));
                                    edit.putString("KEY_SURVEYEXPIREDATE" + k, surveyList.get(k).get("ExpirationDate"));

                                }
                                // commit writes synchronously, which is done here off the main
                                // thread.
                                edit.commit();
                            }
                        }
                    }
                } else {

                    SharedPreferences prefs = getSharedPreferences("Surveyslist", MODE_PRIVATE);
                    // With no cache, ListLength defaults to 0 and len to 1, so no rows are added
                    // but surveyCount is not zero; an empty adapter is bound and no toast is
                    // shown.
                    int listLength = prefs.getInt("ListLength", 0);
                    surveyCount = prefs.getInt("len", 1);


                    for (int i = 0; i < listLength; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();

                        // A missing cached value falls back to the key name itself, such as
                        // KEY_SURVEY_TITLE2 for row 2.
                        map.put("Title", prefs.getString("KEY_SURVEY_TITLE" + i, "KEY_SURVEY_TITLE" + i));
                        map.put("SurveyType", prefs.getString("KEY_SURVEY_TYPE" + i, "KEY_SURVEY_TYPE" + i));

                        map.put("Id", prefs.getString("KEY_SURVEYID" + i, "KEY_SURVEYID" + i));
                        map.put("Description", prefs.getString("KEY_DESCRIPTION" + i, "KEY_DESCRIPTION" + i));
                        map.put("ExpirationDate", prefs.getString("KEY_SURVEYEXPIREDATE" + i, "KEY_SURVEYEXPIREDATE" + i));

                        surveyList.add(map);

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                // Rows parsed before the failure are discarded so that the cached rows are not
                // added after a partial reply.
                surveyList.clear();
                SharedPreferences prefs = getSharedPreferences("Surveyslist", MODE_PRIVATE);

                int listLength = prefs.getInt("ListLength", 0);
                surveyCount = prefs.getInt("len", 1);


                for (int i = 0; i < listLength; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();

                    // Each value is looked up from the base key, row index and preferences, with
                    // the indexed key name as the default.
                    map.put("Title", AddressForm.getPreferenceValue("KEY_SURVEY_TITLE", i, prefs, "KEY_SURVEY_TITLE" + i));
                    map.put("SurveyType", AddressForm.getPreferenceValue("KEY_SURVEY_TYPE", i, prefs, "KEY_SURVEY_TYPE" + i));

                    map.put("Id", AddressForm.getPreferenceValue("KEY_SURVEYID", i, prefs, "KEY_SURVEYID" + i));
                    map.put("Description", AddressForm.getPreferenceValue("KEY_DESCRIPTION", i, prefs, "KEY_DESCRIPTION" + i));
                    map.put("ExpirationDate", AddressForm.getPreferenceValue("KEY_SURVEYEXPIREDATE", i, prefs, "KEY_SURVEYEXPIREDATE" + i));

                    surveyList.add(map);

                }

            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // onPostExecute runs on the main thread and dismisses the spinner that
                // onPreExecute showed, whether or not anything was loaded.
                progressHud.dismiss();
                
                Intent intent = getIntent();
                String companyid = intent.getStringExtra("KEY_COMPANYID");
                String companyname = intent.getStringExtra("CompanyName");


                // Only surveyCount decides this; the toast uses appName from the home settings and
                // the body font style.
                if (surveyCount == 0)
                    ToastHelper.show(getBaseContext(), appName + " doesn't have any Surveys", fontStyle);
                else {
                    // The adapter is given the shared surveyList plus the body text colour, header
                    // text colour and body font style read in onCreate.
                    adapter = new ServiceSurveyAdapter(SurveysList.this, surveyList, 0, foreColor, headerTextColor, fontStyle);
                    listView.setAdapter(adapter);


                    // The listener receives this task, through which it reaches the screen,
                    // together with the company name and id taken from the intent.
                    listView.setOnItemClickListener(new SurveyItemClickListener(this, companyname, companyid));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Shows the progress indicator before the surveys are loaded.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled by the user and dims the screen to half while the
            // task runs.
            progressHud = new KProgressHUD(SurveysList.this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the superclass handler and is reported as handled; any other key
        // returns false without reaching the superclass.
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
