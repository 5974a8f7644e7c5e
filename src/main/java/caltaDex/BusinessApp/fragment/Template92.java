/*
 * Shows a fragment whose view is filled with the configured background colour. onCreate stores the
 * "bgColor" value from the "Homesettings" preferences in a static field. onCreateView then paints
 * the top of the inflated view tree with that colour, or with white when none is set. Because the
 * field is static, every instance uses the colour read by the most recent onCreate.
 */
package caltaDex.BusinessApp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.home.ViewInflater;

public class Template92 extends Fragment {

    /**
     * An empty string means no colour is configured; onCreate sets it before onCreateView reads
     * it.
     */
    public static String backgroundColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }

        // Preference file to get the App Name and Font Style

        SharedPreferences settings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE); // 0 - for private mode
        String headerfontstyle = settings.getString("HeaderFontStyle", "");

        String btnFontStyle = settings.getString("ButtonFontStyle", "");
        String fontStyle = settings.getString("FontStyle", "");
        String tabColor = settings.getString("TabColor", "");
        String btnTxtColor = settings.getString("ButtonTextColor", "");
        String bgImage = settings.getString("BgImage", "");
        String headerTxtColor = settings.getString("HeaderTextColor", "");
        String bottomBarColor = settings.getString("ForeColor", "");
        // This is the only value kept after onCreate; the other reads are locals and end with the
        // method.
        backgroundColor = settings.getString("bgColor", "");
        String tables = settings.getString("CheckTables", "");
        String iconsEnable = settings.getString("IconsEnable", "");
        String appId = settings.getString("AppId", "");
        String companyId = settings.getString("CompanyId", "");
        String btnShadowColor = settings.getString("ButtonShadowColor", "");
        String btnOpcity = settings.getString("ButtonOpacity", "");
        String btnHighLightColor = settings.getString("ButtonHighlightColor", "");

        String appName = settings.getString("AppName", "");
        String themeStyle = settings.getString("ThemeStyle", "");
        String title = settings.getString("Title", "");


        // Login shared preferences

        SharedPreferences settings1 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE); // 0 - for private mode

        String signInVal = settings1.getString("signinval", "");

        // Reads the user details only when the sign-in value equals "Usertrue", ignoring case; the
        // values stay local to this block.
        if (!signInVal.equalsIgnoreCase("Emptrue") && signInVal.equalsIgnoreCase("Usertrue")) {

            SharedPreferences settings2 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE); // 0 - for private mode

            String userId = settings2.getString("UserId", "");
            String firstName = settings2.getString("FirstName", "");
            String lastName = settings2.getString("LastName", "");
            String userEmail = settings2.getString("UserEmail", "");

        }

        // Restaurant and logo shared preferences

        SharedPreferences settingslocid = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE); // 0 - for private mode
        String storeName = settingslocid.getString("locationid", "");
        String storeIcon = settingslocid.getString("locationid", "");

    }



    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = ViewInflater.inflate(inflater, R.layout.template92, container, false);

        // The view with id randomViewInMainLayout must exist in template92, or findViewById
        // returns null and the next line throws.
        View view = rootView.findViewById(R.id.randomViewInMainLayout);
        // getRootView climbs the parent chain, which is rootView itself while the inflated tree
        // has no parent. A non-empty colour must be in a form Color.parseColor accepts, such as
        // "#RRGGBB", or it throws IllegalArgumentException.
        view.getRootView().setBackgroundColor((!backgroundColor.equalsIgnoreCase("")?Color.parseColor(backgroundColor):Color.WHITE));

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
