/*
 * Builds a home-screen header fragment that shows a tag line over a shared background image.
 * onCreate resizes the home activity's static background image and copies the tag line, its
 * colours, the app name and the font style from the "Homesettings" preferences into static fields.
 * onCreateView then reads those fields to fill and style the appName TextView. Because the fields
 * are static, onCreate must run before onCreateView, and each instance sees the values from the
 * most recent onCreate. Font asset paths come from a fixed list of font names, and a non-empty
 * BodyFontWeight makes the text bold.
 */
package caltaDex.BusinessApp.fragment;

import app.menu.AppSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import app.home.ViewInflater;

public class Template91 extends Fragment {

    /**
     * Static fields that onCreate fills and onCreateView reads; each new instance overwrites them
     * for all others, and an empty string means the value is not configured.
     */
    public static String tagLine;
    public static String tagLineBackgroundColor;
    public static String tagLineForeColor;
    public static String fontStyle;
    public static String appName;
    /**
     * Asset path chosen in onCreateView from fontStyle, or null when the name is not in the known
     * list.
     */
    public static String fontPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }

        DisplayMetrics metrics = new DisplayMetrics();

        // Fills metrics with the display size, which sizes the background image below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

       // Looks up the platform's status bar height dimension by name; a result of 0 means it was
       // not found, and the height then stays 0.
       int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight1 = 0;
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half the screen height plus the action bar minus half the status bar, using integer
        // division: a 1920 px screen, a 168 px action bar and a 72 px status bar give 960 + 168 -
        // 36 = 1092 px.
        CustomApp_Home.backgroundImage.getLayoutParams().height = (metrics.heightPixels / 2) + CustomApp_Home.actionBarSize - (statusBarHeight1 /2);
        // Changing the layout params fields in place does not start a layout pass by itself, so
        // the new size takes effect only after this request.
        CustomApp_Home.backgroundImage.requestLayout();

        // Preference file to get the App Name and Font Style

        SharedPreferences settings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE); // 0 - for private mode
        String headerfontstyle = settings.getString("HeaderFontStyle", "");

        String btnFontStyle = settings.getString("ButtonFontStyle", "");
        fontStyle = settings.getString("FontStyle", "");
        String tabColor = settings.getString("TabColor", "");
        String btnTxtColor = settings.getString("ButtonTextColor", "");
        String bgImage = settings.getString("BgImage", "");
        String headerTxtColor = settings.getString("HeaderTextColor", "");
        String bottomBarColor = settings.getString("ForeColor", "");
        String bodyColor = settings.getString("bgColor", "");
        String tables = settings.getString("CheckTables", "");
        String iconsEnable = settings.getString("IconsEnable", "");
        String appId = settings.getString("AppId", "");
        String companyId = settings.getString("CompanyId", "");
        String btnShadowColor = settings.getString("ButtonShadowColor", "");
        String btnOpcity = settings.getString("ButtonOpacity", "");
        String btnHighLightColor = settings.getString("ButtonHighlightColor", "");

        // Only the values stored in static fields are used after this method; every other read
        // stays local and ends here.
        appName = settings.getString("AppName", "");
        String themeStyle = settings.getString("ThemeStyle", "");
        String title = settings.getString("Title", "");
        tagLine = settings.getString("TagLine", "");
        tagLineBackgroundColor = settings.getString("TagLineBGColor", "");
        tagLineForeColor = settings.getString("TagLineForeColor", "");
        String bgImageOpacity =  settings.getString("BGImageOpacity", "");

        // Login shared preferences

        SharedPreferences settings1 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE); // 0 - for private mode

        String signInVal = settings1.getString("signinval", "");

        // Runs only when the stored sign-in value equals "Usertrue", ignoring case; the first test
        // is already implied by the second.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = ViewInflater.inflate(inflater, R.layout.template91, container, false);

        // The TextView with id appName shows the tag line, or the app name when the tag line is
        // null or empty.
        TextView tagLine1 = (TextView) rootView.findViewById(R.id.appName);
        AppSettings.instance();
        if (tagLine != null && !tagLine.equalsIgnoreCase("")) {
            tagLine1.setText(tagLine);
        } else {
            tagLine1.setText(appName);
        }
        // This field is non-null here only because onCreate read it with an empty default before
        // this method runs.
        if(!tagLineBackgroundColor.equalsIgnoreCase("")){
            // 50% alpha on the tag line background
            String color  = tagLineBackgroundColor.replace("#","#80");
            tagLine1.setBackgroundColor(Color.parseColor(color));
        }

        if(!tagLineForeColor.equalsIgnoreCase("")){
            tagLine1.setTextColor(Color.parseColor(tagLineForeColor));
        }


        // BodyFontWeight is read fresh here instead of being cached in onCreate; any non-empty
        // value means bold.
        SharedPreferences settings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE); // 0 - for private mode
        String bodyFontWeight = settings.getString("BodyFontWeight", "");



        if (!fontStyle.equalsIgnoreCase("")) {

            // Names are compared ignoring case and map to files under the app's assets fonts
            // folder; an unlisted name leaves fontPath null.
            if (fontStyle.equalsIgnoreCase("Arial")) {

                fontPath = "fonts/arial.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Courier New")) {

                fontPath = "fonts/courier new.ttf";

            } else if (fontStyle.equalsIgnoreCase("Georgia")) {

                fontPath = "fonts/georgia regular.ttf";

            } else if (fontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";

            } else if (fontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";

            }else if (fontStyle
                    .equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";

            }else if (fontStyle
                    .equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";

            }else if (fontStyle
                    .equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";

            }else {
                fontPath = null;
            }




            // The loaded typeface is applied together with the weight setting below.
            Typeface btnfont = fontPath == null ? null : Typeface.createFromAsset(getActivity().getAssets(),
                    fontPath);

            // With a null typeface, the default family is used, so an unknown font name still gets
            // plain or bold text according to the weight.
            if (bodyFontWeight.equalsIgnoreCase("")) {
                tagLine1.setTypeface(btnfont);
            } else {
                tagLine1.setTypeface(btnfont, Typeface.BOLD);
            }

        }else {
            // Without a font style, bold is applied to the default typeface; otherwise the
            // typeface from the layout is left as it is.
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                tagLine1.setTypeface(null, Typeface.BOLD);
            }
        }





        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
