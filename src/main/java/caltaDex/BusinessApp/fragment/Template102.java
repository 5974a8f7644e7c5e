/*
 * Shows a location's street address on the home screen and saves that address, with theme colors,
 * for other screens. onCreate copies colors and the app id from "Homesettings" into static fields.
 * onCreateView shows a progress HUD and posts the stored location id to the
 * RestaurantLocationAddressByLocationId service. It also paints the tab strip and the page
 * background. The reply reaches loadLocationAddress through locationCallback. That method parses
 * the address into instance fields, writes them to the "Contact" preferences and fills or hides
 * addressText, so addressText has to be set in onCreateView before a reply can arrive.
 */
package caltaDex.BusinessApp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import network.ResponseListener;

import network.ServiceRequest;

import app.home.ViewInflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Template102 extends Fragment  {
    /**
     * The static values are shared by all Template102 instances. loadLocationAddress reads them
     * again when the reply arrives, so a later onCreate can change what gets saved.
     */
    public static String tabColor, foreColor, bgColor, headerTextColor, appId;
    /**
     * These hold the address of the last entry parsed by loadLocationAddress. Each one is "" when
     * the reply has a JSON null for it.
     */
    public String phoneNumber, line1, city, state, zip, contactEmail;
    public TextView addressText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        SharedPreferences Theprefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String header = Theprefs.getString("HeaderFontStyle", "");
        String btn = Theprefs.getString("ButtonFontStyle", "");
        String fbf = Theprefs.getString("FontStyle", "");
        tabColor = Theprefs.getString("TabColor", "");
        String btxt = Theprefs.getString("ButtonTextColor", "");
        String bgimg = Theprefs.getString("BgImage", "");
        headerTextColor = Theprefs.getString("HeaderTextColor", "");
        foreColor = Theprefs.getString("ForeColor", "");
        bgColor = Theprefs.getString("bgColor", "");
        String check = Theprefs.getString("CheckTables", "");
        String iconsenable = Theprefs.getString("IconsEnable", "");
        appId = Theprefs.getString("AppId", "");
        String CID = Theprefs.getString("CompanyId", "");
        String BtnShadowClor = Theprefs.getString("ButtonShadowColor", "");
        String BtnOpacity = Theprefs.getString("ButtonOpacity", "");
        String BtnHighLight = Theprefs.getString("ButtonHighlightColor", "");
        String name = Theprefs.getString(("AppName"), "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = ViewInflater.inflate(inflater, R.layout.template102, container, false);

        View tabView = view.findViewById(R.id.randomViewInMainLayout);
        View BgimageView = view.findViewById(R.id.addressView);
        addressText = (TextView) view.findViewById(R.id.Address);

        // getRootView climbs tabView's parents to the topmost view it has at this moment, and the
        // background color is applied to that view.
        View mainView = tabView.getRootView();

        // The progress HUD is dismissed when the response is handled, including onError and a
        // JSON failure.
        AppController.showProgressHud(getActivity());

        try {
            SharedPreferences Theprefs = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
            String loc = Theprefs.getString("locationid", "");

            JSONObject obj = new JSONObject();
            // The location id comes from "RestaurantName&Icon". An unset id is sent as "".
            obj.put("LocationId", loc);
            ServiceRequest mservicerequest = new ServiceRequest();
            getActivity();
            // The request runs asynchronously: this method returns the view, and the colors below
            // are applied before any reply is handled.
            mservicerequest.send(locationCallback, obj,
                    "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                    "RestaurantLocationAddressByLocationId");
        } catch (Exception e) {
            // A failure here, for example building the JSON body, is only printed. The HUD shown
            // above is not dismissed on this path.
            e.printStackTrace();
        }

        if (!tabColor.equalsIgnoreCase("")) {
            // Both colors must be strings Color.parseColor accepts. They are outside the try, so a
            // bad value throws from onCreateView.
            BgimageView.setBackgroundColor(Color.parseColor(tabColor));
        }

        if (!bgColor.equalsIgnoreCase("")) {
            mainView.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            // An unset "bgColor" falls back to white rather than leaving the root uncolored.
            mainView.setBackgroundColor(Color.WHITE);
        }
        return view;
    }// view completed


    /**
     * The listener is created with the fragment, so it is ready when onCreateView passes it to
     * send.
     */
    public ResponseListener locationCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject msg, String REQ_TAG) {
            try {
                loadLocationAddress(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            AppController.dismissProgressHud();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void loadLocationAddress(JSONObject obj) {
        try {

            JSONArray resultarray = obj.getJSONArray("AppLocationsList");
            int length = resultarray.length();
            // Each entry overwrites the same fields, so with several locations only the last one
            // is kept. With an empty array, the fields keep whatever values they had before.
            for (int i = 0; i < length; i++) {
                JSONObject result = resultarray.getJSONObject(i);

                if (result.isNull("ContactNumber1")) {
                    phoneNumber = "";
                } else {
                    phoneNumber = result.getString("ContactNumber1");
                }
                if (result.isNull("ContactEmail")) {
                    contactEmail = "";
                } else {
                    contactEmail = result.getString("ContactEmail");
                }
                // getJSONObject throws when "Address" is missing or null. Everything after it is
                // skipped, and the HUD is dismissed in the catch block.
                JSONObject resultsubobj = result.getJSONObject("Address");

                if (resultsubobj.isNull("City")) {
                    city = "";
                } else {
                    city = resultsubobj.getString("City");
                }
                if (resultsubobj.isNull("Line1")) {
                    line1 = "";
                } else {
                    line1 = resultsubobj.getString("Line1");
                }
                if (resultsubobj.isNull("State")) {
                    state = "";
                } else {
                    state = resultsubobj.getString("State");
                }
                if (resultsubobj.isNull("Zip")) {
                    zip = "";
                } else {
                    zip = resultsubobj.getString("Zip");
                }

            }
            // The HUD is dismissed once parsing succeeds, before the preferences are written and
            // the view is updated.
            AppController.dismissProgressHud();

           // Saving to the "Contact" preferences makes the address and theme colors readable under
           // the KEY_ names elsewhere. Every call overwrites the previous entry.
           SharedPreferences preferences = getActivity().getSharedPreferences("Contact", Context.MODE_PRIVATE);


            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("KEY_APPID", appId);
            editor.putString("KEY_BGCOLOR", bgColor);
            editor.putString("KEY_FORECOLOR", foreColor);
            editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
            editor.putString("KEY_LINE1", line1);
            editor.putString("KEY_CITY", city);
            editor.putString("KEY_STATE", state);
            editor.putString("KEY_ZIP", zip);
            editor.putString("KEY_PHONENO", phoneNumber);
            editor.putString("KEY_CONTACTEMAIL", contactEmail);
            // commit writes synchronously on the calling thread, so the values are on disk before
            // the text is set.
            editor.commit();

            // A non-empty Line1 shows two lines. For example, Line1 "1 Main St", City "Town",
            // State "ST", Zip "12345" become "1 Main St" and "Town, ST 12345". An empty Line1
            // removes the view from the layout entirely.
            if (!line1.equalsIgnoreCase("")) {
                addressText.setText(line1 + "\n" + city + ", "
                        + state + " " + zip);
            } else {
                addressText.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            AppController.dismissProgressHud();
            e.printStackTrace();
        }
    }


}
