/*
 * Shows a restaurant's extra-information screen: the window is styled from the "Homesettings"
 * preferences, then filled with address, description and food-type text from AppSettings and with
 * amenities fetched from a web service. onCreate does all the view setup and ends by starting
 * RestaurantInfoTask. That task's background step posts an XML request built from the stored
 * location id and parses the reply into four strings. Its post-execute step turns those strings
 * into labels or hides their rows. The progress dialog is created in onCreate and shown before the
 * request starts. It is dismissed once results, or none, come back.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.IntentExtrasReader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.XmlParser;

/**
 * View fields are looked up once in onCreate and written again by
 * RestaurantInfoTask.onPostExecute, so they must be assigned before the task is executed.
 */
public class MoreInfoActivity extends Activity {
    public String addressLine1, cityStateZip, description, foodTypes;
    /**
     * Theme values from preferences; an empty string means "not configured" and every styling step
     * below is skipped for it.
     */
    public String bgColor, bodyFontPath, foreColor, fontStyle, headerFontPath, headerFontStyle, headerTextColor, tabColor;
    public TextView descriptionView, foodTypesView, kidsFriendlyView, priceRangeView, freeWifiView, waiterServiceView;
    public ProgressDialog progressDialog;
    /**
     * Read from the "RestaurantName&Icon" preferences and placed inside the request body; it
     * defaults to an empty string when the key is absent.
     */
    public String locationId;

    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The feature must be requested before setContentView or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.moreinfo);
        Intent localIntent = getIntent();
        localIntent.getStringExtra("CompanyName");
        localIntent.getStringExtra("UserId");
        IntentExtrasReader.readFourExtras(localIntent, "FirstName", "LastName", "UserEmail", "AddressId");
        localIntent.getStringExtra("EMPLOYEEUSERID");
        localIntent.getStringExtra("EMPLOYEEMAILID");
        localIntent.getStringExtra("EMPLOYEENAME");
        localIntent.getStringExtra("EMPLOYEEADDRID");
        AppSettings.instance();
        // Description and food types are only stored here and reach the screen in onPostExecute,
        // while the two address lines are shown at the end of onCreate.
        this.description = AppSettings.descriptionText;
        this.foodTypes = AppSettings.foodTypesText;
        this.addressLine1 = AppSettings.addressLine1Text;
        this.cityStateZip = AppSettings.cityStateZipText;
        // Any view in the layout leads to the root, so the background colour covers the whole
        // window rather than one child.
        View localView = findViewById(R.id.randomViewInMainLayout).getRootView();
        // Every key defaults to "", which the checks below treat as unset.
        SharedPreferences localSharedPreferences = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        this.headerFontStyle = localSharedPreferences.getString("HeaderFontStyle", "");
        localSharedPreferences.getString("ButtonFontStyle", "");
        this.fontStyle = localSharedPreferences.getString("FontStyle", "");
        this.tabColor = localSharedPreferences.getString("TabColor", "");
        localSharedPreferences.getString("ButtonTextColor", "");
        localSharedPreferences.getString("BgImage", "");
        this.headerTextColor = localSharedPreferences.getString("HeaderTextColor", "");
        this.foreColor = localSharedPreferences.getString("ForeColor", "");
        this.bgColor = localSharedPreferences.getString("bgColor", "");
        localSharedPreferences.getString("AppId", "");
        localSharedPreferences.getString("ButtonShadowColor", "");
        localSharedPreferences.getString("ButtonOpacity", "");
        localSharedPreferences.getString("ButtonHighlightColor", "");
        localSharedPreferences.getString("AppName", "");
        localSharedPreferences.getString("ThemeStyle", "");
        localSharedPreferences.getString("Title", "");
        localSharedPreferences.getString("CompanyId", "");
        this.locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, used when no bgColor is stored.
        // Color.parseColor accepts forms such as "#FF0000" (giving 0xFFFF0000) or a colour name,
        // and throws IllegalArgumentException on anything else, which would end onCreate.
        int temp = -1;
        if (!this.bgColor.equalsIgnoreCase("")) {
            temp = Color.parseColor(this.bgColor);
        }
        localView.setBackgroundColor(temp);

        TextView localTextView1 = (TextView) findViewById(R.id.Header);
        ImageView localImageView1 = (ImageView) findViewById(R.id.tbackbtn);
        RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.title);
        // The title bar gets a solid tab-colour background and a raised elevation only when a tab
        // colour is configured; otherwise the layout's own look stays.
        if (!this.tabColor.equalsIgnoreCase("")) {
            localRelativeLayout.setBackground(AppUtils.buildSolidBackground(this.tabColor));
            localRelativeLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
        }

        // A font name that matches none of these branches leaves headerFontPath null, and the
        // default typeface is used.
        if (!this.headerFontStyle.equalsIgnoreCase("")) {
            if (this.headerFontStyle.equalsIgnoreCase("Arial")) {
                this.headerFontPath = "fonts/arial.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Courier New")) {
                this.headerFontPath = "fonts/courier new.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Georgia")) {
                this.headerFontPath = "fonts/georgia regular.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                this.headerFontPath = "fonts/times new roman regular.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                this.headerFontPath = "fonts/Trebuchet MS.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Verdana")) {
                this.headerFontPath = "fonts/verdana regular.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Cambria")) {
                this.headerFontPath = "fonts/cambria.ttf";
            } else if (this.headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                this.headerFontPath = "fonts/franklin gothic book.ttf";
            }

            // The path is relative to the app's assets folder, and createFromAsset fails if no
            // such file exists there.
            Typeface localTypeface14 = this.headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), this.headerFontPath);
            localTextView1.setTypeface(localTypeface14);
        }

        if (!this.headerTextColor.equalsIgnoreCase("")) {
            localTextView1.setTextColor(Color.parseColor(this.headerTextColor));
        }

        // The back image closes the screen the same way the Back key does.
        localImageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MoreInfoActivity.this.finish();
            }
        });

        final TextView localTextView8 = (TextView) findViewById(R.id.line1);
        TextView localTextView9 = (TextView) findViewById(R.id.citystatezip);
        TextView localTextView10 = (TextView) findViewById(R.id.Addresstext);
        TextView localTextView11 = (TextView) findViewById(R.id.FoodTypestxt);
        TextView localTextView12 = (TextView) findViewById(R.id.Descriptiontxt);
        this.priceRangeView = (TextView) findViewById(R.id.Pricerange);
        this.freeWifiView = (TextView) findViewById(R.id.FreeWifi);
        this.waiterServiceView = (TextView) findViewById(R.id.WaiterService);
        this.kidsFriendlyView = (TextView) findViewById(R.id.KidsFrendly);
        this.foodTypesView = (TextView) findViewById(R.id.FoodTypes);
        this.descriptionView = (TextView) findViewById(R.id.Description);

        // Same name-to-asset mapping as the header font. An unmatched name leaves bodyFontPath
        // null, and the default typeface is used.
        if (!this.fontStyle.equalsIgnoreCase("")) {

            if (this.fontStyle.equalsIgnoreCase("Arial")) {
                this.bodyFontPath = "fonts/arial.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                this.bodyFontPath = "fonts/courier new.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                this.bodyFontPath = "fonts/georgia regular.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                this.bodyFontPath = "fonts/times new roman regular.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                this.bodyFontPath = "fonts/Trebuchet MS.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                this.bodyFontPath = "fonts/verdana regular.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                this.bodyFontPath = "fonts/cambria.ttf";
            } else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                this.bodyFontPath = "fonts/franklin gothic book.ttf";
            }
            // One typeface is shared by every body and section-label view, so a font change
            // reaches them all at once.
            Typeface localTypeface13 = this.bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), this.bodyFontPath);
            localTextView8.setTypeface(localTypeface13);
            this.priceRangeView.setTypeface(localTypeface13);
            this.freeWifiView.setTypeface(localTypeface13);
            this.waiterServiceView.setTypeface(localTypeface13);
            this.kidsFriendlyView.setTypeface(localTypeface13);
            this.descriptionView.setTypeface(localTypeface13);
            this.foodTypesView.setTypeface(localTypeface13);
            localTextView10.setTypeface(localTypeface13);
            localTextView11.setTypeface(localTypeface13);
            localTextView12.setTypeface(localTypeface13);
        }
        // Body text colour goes to the address and amenity views; the three section labels use the
        // header colour below instead.
        if (!this.foreColor.equalsIgnoreCase("")) {
            localTextView8.setTextColor(Color.parseColor(this.foreColor));
            this.priceRangeView.setTextColor(Color.parseColor(this.foreColor));
            this.freeWifiView.setTextColor(Color.parseColor(this.foreColor));
            this.waiterServiceView.setTextColor(Color.parseColor(this.foreColor));
            this.kidsFriendlyView.setTextColor(Color.parseColor(this.foreColor));
            this.descriptionView.setTextColor(Color.parseColor(this.foreColor));
            this.foodTypesView.setTextColor(Color.parseColor(this.foreColor));
            localTextView8.setTextColor(Color.parseColor(this.foreColor));
            localTextView9.setTextColor(Color.parseColor(this.foreColor));
        }
        if (!this.headerTextColor.equalsIgnoreCase("")) {
            localTextView10.setTextColor(Color.parseColor(this.headerTextColor));
            localTextView11.setTextColor(Color.parseColor(this.headerTextColor));
            localTextView12.setTextColor(Color.parseColor(this.headerTextColor));
        }
        localTextView8.setText(this.addressLine1);
        localTextView9.setText(this.cityStateZip);
        // The dialog is non-cancelable so it stays up for the whole request; onPostExecute always
        // dismisses it, including after doInBackground has caught an exception.
        this.progressDialog = new ProgressDialog(this, 3);
        this.progressDialog.setMessage("Loading ..");
        this.progressDialog.setCancelable(false);
        // An AsyncTask instance can run only once, so each onCreate builds a new one.
        new RestaurantInfoTask().execute(new Void[0]);
    }

    /**
     * Back is passed to the superclass and reported as handled; every other key returns false so
     * it is not consumed here.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(paramInt, paramKeyEvent);
            return true;
        }
        return false;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * so only the first and last may touch views.
     */
    public class RestaurantInfoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written by doInBackground and read by onPostExecute; a value still null there makes its
         * row disappear.
         */
        public String kidFriendly, priceRange, wifiAvailable, waiterService;

        RestaurantInfoTask() {
        }

        public Void doInBackground(Void... paramVarArgs) {
            try {
                XmlParser localParser = new XmlParser(13);
                DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
                // The location id is joined into the LocationId element as plain text, so an empty
                // id sends an empty element.
                String str = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>GetRestaurantAppInfoByLocationId</GetAction><LocationId>" + MoreInfoActivity.this.locationId + "</LocationId></GetRestaurantAppRequest>";
                HttpPost localHttpPost = new HttpPost("https://www.businessapp.example/Services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity localStringEntity = new StringEntity(str, "UTF-8");
                localStringEntity.setContentType("text/xml");
                localHttpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                localHttpPost.setEntity(localStringEntity);
                HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
                // EntityUtils reads the whole body into one string, using the response charset or
                // ISO-8859-1 when none is given.
                String str1 = EntityUtils.toString(localHttpResponse.getEntity());
                Document localDocument = localParser.parseDocument(str1);
                Element localElement = localDocument.getDocumentElement();
                // getElementsByTagName matches at any depth below the root, not only direct
                // children.
                NodeList localNodeList2 = localElement.getElementsByTagName("RestaurantAppInfoListByLocationId");
                for (int i = 0; i < localNodeList2.getLength(); i++) {
                    NodeList localNodeList3 = localNodeList2.item(i).getChildNodes();
                    if (localNodeList3.getLength() != 0) {
                        // Each child overwrites all four values, so the last child wins. For
                        // example, children with PriceRange "(0 to 10$)" then "(20 to 40$)" leave
                        // "(20 to 40$)".
                        for (int m = 0; m < localNodeList3.getLength(); m++) {
                            HashMap localHashMap = new HashMap();
                            Element localElement5 = (Element) localNodeList3.item(m);
                            this.priceRange = localParser.getTagValue(localElement5, "PriceRange");
                            this.wifiAvailable = localParser.getTagValue(localElement5, "Wifiavailable");
                            this.waiterService = localParser.getTagValue(localElement5, "Waiterservice");
                            this.kidFriendly = localParser.getTagValue(localElement5, "Kidfriendly");
                        }
                    }
                }
            } catch (Exception e) {
                // Network, parse and cast errors all end here. Values read before the failure are
                // kept, and the rest stay null.
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            MoreInfoActivity.this.progressDialog.dismiss();
            TextView localTextView2;
            // The listed ranges become one to four dollar signs; for example, "(10 to 20$)" shows
            // "Price Range:$$". A non-null value outside the list leaves the layout's own text
            // visible.
            if (this.priceRange != null) {
                if (this.priceRange.equalsIgnoreCase("(0 to 10$)")) {
                    localTextView2 = MoreInfoActivity.this.priceRangeView;
                    localTextView2.setText("Price Range:$");
                } else if (this.priceRange.equalsIgnoreCase("(10 to 20$)")) {
                    localTextView2 = MoreInfoActivity.this.priceRangeView;
                    localTextView2.setText("Price Range:$$");
                } else if (this.priceRange.equalsIgnoreCase("(20 to 40$)")) {
                    localTextView2 = MoreInfoActivity.this.priceRangeView;
                    localTextView2.setText("Price Range:$$$");
                } else if (this.priceRange.equalsIgnoreCase("(40 and more)")) {
                    localTextView2 = MoreInfoActivity.this.priceRangeView;
                    localTextView2.setText("Price Range:$$$$");
                }
            } else {
                MoreInfoActivity.this.priceRangeView.setVisibility(View.GONE);
            }

            if (this.wifiAvailable != null) {
                // The match ignores case, so "TRUE" gives Yes; any other value, such as "false" or
                // "1", gives No.
                if (this.wifiAvailable.equalsIgnoreCase("true")) {
                    MoreInfoActivity.this.freeWifiView.setText("Free Wifi: Yes");
                } else {
                    MoreInfoActivity.this.freeWifiView.setText("Free Wifi: No");
                }
            } else
                MoreInfoActivity.this.freeWifiView.setVisibility(View.GONE);

            if (this.kidFriendly != null) {
                if (this.kidFriendly.equalsIgnoreCase("true")) {
                    MoreInfoActivity.this.kidsFriendlyView.setText("Kid Freindly: Yes");
                } else {
                    MoreInfoActivity.this.kidsFriendlyView.setText("Kid Freindly: No");
                }
            } else
                MoreInfoActivity.this.kidsFriendlyView.setVisibility(View.GONE);

            if (this.waiterService != null) {
                if (this.waiterService.equalsIgnoreCase("true")) {
                    MoreInfoActivity.this.waiterServiceView.setText("Waiter Service: Yes");
                } else {
                    MoreInfoActivity.this.waiterServiceView.setText("Waiter Service: No");
                }
            } else {
                MoreInfoActivity.this.waiterServiceView.setVisibility(View.GONE);
            }
            // These texts come from AppSettings in onCreate, not from the response, so they show
            // even when the request failed.
            MoreInfoActivity.this.descriptionView.setText(MoreInfoActivity.this.description);
            MoreInfoActivity.this.foodTypesView.setText(MoreInfoActivity.this.foodTypes);
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is up before the request is
         * sent.
         */
        public void onPreExecute() {
            super.onPreExecute();
            MoreInfoActivity.this.progressDialog.show();
        }
    }
}
