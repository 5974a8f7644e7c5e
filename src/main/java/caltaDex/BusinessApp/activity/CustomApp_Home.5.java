/*
 * Sends the device's location to a web service and decides what a back press does on this screen.
 * updateLocation builds a JSON body from its three arguments and queues a request through
 * AppController. When the response arrives, a listener may hand locationCallback to client, then
 * reads parts of the reply. onBackPressed goes through drawerLayout, then appId, then the stored
 * SLIDEMENU preference. Depending on these it either does nothing, calls p.b(), asks the user
 * before exiting, or restarts this activity. The static drawerLayout and fontStyle and the field
 * appId must all be set before a back press, because none of them is checked for null.
 */
package caltaDex.BusinessApp.activity;

import app.alert.HomeCompletionListener;
import app.cart.Activatable;
import app.menu.AppSettings;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import org.json.JSONArray;
import org.json.JSONObject;

import q1.f_2;
import q1.o_2;
import q1.q_2;
import q1.t_2;
import r1.h_2;

public class CustomApp_Home extends f.j_2 {

    /**
     * These static fields are shared by every instance. onBackPressed reads drawerLayout and
     * fontStyle, so a null in either one throws when the back key is pressed.
     */
    public static String fontStyle;
    public static String appName2;
    public static String appId2;
    public static String bannerImage;
    public static String bannerImage2;
    public static String tabColor;
    public static DrawerLayout drawerLayout;
    public static String buttonTextColor;
    public static String colorScheme;

    /**
     * onBackPressed compares this with "Track The Truck" without a null check.
     */
    public String appId;
    public String appName;
    public String[] deliveryOptions;

    /**
     * client and locationCallback are used together in the response listener, and only while
     * locationFlag is true.
     */
    public p5.a_2 client;
    public p5.b_2 locationCallback;
    public String dummyKey = null;
    /**
     * This is a boxed Boolean that the listener unboxes, so it must never be set to null.
     */
    public Boolean locationFlag = false;

    /**
     * The arguments are pasted into the JSON text as they are. If parsing fails, the outer catch
     * prints the error and no request is queued.
     */
    public final void updateLocation(String devideID, String latitude, String longitude) {
        try {

            String inputJSON = "{" +
                    "\"DeviceReqId\": \"" + devideID + "\"," +
                    "\"Latitude\": \"" + latitude + "\"," +
                    "\"Longitude\":\"" + longitude + "\"}}"
                    ;

            JSONObject jsonBody = new JSONObject(inputJSON);

            // The API key travels as a query parameter on this fixed endpoint.
            String URL = "https://services.example/Services/AppNotificationService.svc/json/UpdateLocationForDevice?APIKEY=YOUR_API_KEY";
            // request method 1 is POST
            o_2 jsObjRequest = new h_2
                    (1, URL, jsonBody, new q_2.b_2() {
                        @Override
                        public void a(Object jsonResponse) {
                            // The cast happens before the inner try, so a ClassCastException here
                            // is not caught by that handler.
                            JSONObject response = (JSONObject) jsonResponse;
                            // This check runs before the reply is read, so the client call does
                            // not depend on what the service returned.
                            if(locationFlag) {
                               client .e(locationCallback).b(CustomApp_Home.this, new HomeCompletionListener(CustomApp_Home.this));
                            }
                            try
                            {
                                // getJSONObject throws if the key is missing or is not an object.
                                // The catch below only prints the error.
                                JSONObject jsonObj = response.getJSONObject("Already10Questions");

                                // length() is the number of keys. Each pass of the loop reads the
                                // same "ResponseErrors" array and its element 0, and nothing it
                                // reads is kept.
                                if (jsonObj.length() != 0) {

                                    for (int i = 0; i < jsonObj.length(); i++) {
                                        JSONArray jsonArray = jsonObj.getJSONArray("ResponseErrors");
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        }
                                    }

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        }
                    }, new q_2.a_2() {

                        // Errors are ignored, so a failed request leaves no trace.
                        @Override
                        public void a(t_2 error) {

                        }
                    });



            //Set the retry policy for the request
            jsObjRequest.u = new f_2(0, 1, 1f);

            // The request is queued and the method returns at once. Its result arrives later
            // through the listeners above.
            AppController.getInstance().addWithRetryPolicy(jsObjRequest);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // When drawerLayout.n(GravityCompat.START) is true, only drawerLayout.d(false) runs and
        // nothing else in this method does.
        if (drawerLayout.n(GravityCompat.START))
        {
            drawerLayout.d(false);
        }
        else
        {
            if(appId.equalsIgnoreCase("Track The Truck"))
            {
                // If u().H returns null, the instanceof test fails and control goes to the else
                // branch.
                Fragment fragment = u().H(R.id.frame);

                // If the fragment is an Activatable that reports itself active, this method does
                // nothing more.
                if (fragment instanceof Activatable && ((Activatable) fragment).isActive())
                {
                    // the fragment has handled the back press
                } else
                {
                    p.b();
                }
            }
            else
            {
                // The returned instance is not kept.
                AppSettings.instance();
                SharedPreferences preferences = this.getSharedPreferences("SlideMenu", Context.MODE_PRIVATE);
                // If the preference is missing, the default "" matches neither name below, so the
                // activity is restarted.
                String slidemenu = preferences.getString("SLIDEMENU", "");

                if (slidemenu.equalsIgnoreCase("Home") || slidemenu.equalsIgnoreCase("Home1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);


                    // getDimension returns pixels, and dividing by density gives dp. For example,
                    // 20dp at density 2.0 gives 40 px, and 40/2 = 20, which is passed to
                    // setTextSize. The int cast drops any fraction.
                    int dynamicsize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                    TextView title = new TextView(this);
                    title.setText("Confirm...");
                    title.setTextSize(dynamicsize);
                    title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                    title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Padding is given in raw pixels, and each value is truncated to an int.
                    title.setPadding((int) getResources().getDimension(R.dimen.alertdialog_title_padding_left), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right), (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
                    builder.setCustomTitle(title);
                    builder.setMessage("Would you like to exit the app?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // finishAffinity closes this activity and the activities beneath it in
                            // the task that share its affinity.
                            finishAffinity();
                        }

                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    // show() must come before the lookups below, because the dialog's views and
                    // buttons do not exist until it has been built.
                    alertDialog.show();

                    // This view exists because setMessage was called on the builder.
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button btn1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    int dynamicbutton = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
                    btn2.setTextSize(dynamicbutton);
                    btn1.setTextSize(dynamicbutton);
                    int dynamicmassage = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
                    textView.setTextSize(dynamicmassage);

                    // An empty fontStyle keeps the default typefaces.
                    if (!fontStyle.equalsIgnoreCase("")) {

                        // A style name not listed below leaves this null, and the dialog keeps its
                        // default fonts.
                        String gFontFamily = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            gFontFamily = "fonts/arial.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            gFontFamily = "fonts/courier new.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            gFontFamily = "fonts/georgia regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            gFontFamily = "fonts/times new roman regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            gFontFamily = "fonts/Trebuchet MS.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            gFontFamily = "fonts/verdana regular.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {

                            gFontFamily = "fonts/cambria.ttf";

                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                            gFontFamily = "fonts/franklin gothic book.ttf";
                        }
                        if (gFontFamily != null) {
                            // createFromAsset throws if the named file is missing from the assets.
                            Typeface myTypeface = Typeface.createFromAsset(getAssets(), gFontFamily);

                            btn2.setTypeface(myTypeface);
                            btn1.setTypeface(myTypeface);
                            textView.setTypeface(myTypeface);
                            // The title is a plain TextView, so its typeface can still be changed
                            // after the dialog is shown.
                            title.setTypeface(myTypeface);
                        }


                    }


                } else {

                    dummyKey = null;
                    // A new instance is started with a null KEY_DUMMY extra in place of this one,
                    // which finishes, so back presses do not pile up copies of the home screen.
                    Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", dummyKey);
                    startActivity(i);
                    finish();
                }
            }
        }
    }

}
