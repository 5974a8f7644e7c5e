/*
 * Builds a home-screen header showing a tag line, or the app name when there is none, over the
 * home activity's shared background image. onCreate resizes CustomApp_Home.backgroundImage to full
 * width and about half the screen height. It then copies the app name, font, tag line and tag-line
 * colors from "Homesettings" into static fields. onCreateView reads those fields to set the text,
 * its background and foreground colors, a font asset and bold weight. The fields are only ready
 * because the Fragment lifecycle calls onCreate before onCreateView.
 */
package caltaDex.BusinessApp.fragment;

import app.menu.OrderSession;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class Template111 extends Fragment {

    /**
     * These are shared by every Template111 instance, overwritten in each onCreate, and read in
     * onCreateView.
     */
    public static String appName, fontStyle, fontPath,tagLineForeColor,tagLineBgColor,tagLine;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Half the screen height is the base. For example, heightPixels 2400 gives 1200 before the
        // action bar and status bar adjustment.
        int height = mDisplayMetrics.heightPixels / 2;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar counts as 0 when the platform dimen cannot be found, since getIdentifier
        // then returns 0.
        int statusBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: 1200 + actionBarSize 168 - 80 / 2 = 1328 pixels. The static backgroundImage
        // must already exist with layout params.
        CustomApp_Home.backgroundImage.getLayoutParams().height = height + CustomApp_Home.actionBarSize - (statusBarHeight / 2);
        // Changing the existing LayoutParams object does not itself trigger a layout pass, so
        // requestLayout applies the new size.
        CustomApp_Home.backgroundImage.requestLayout();

        SharedPreferences Theprefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String header = Theprefs.getString("HeaderFontStyle", "");
        String btn = Theprefs.getString("ButtonFontStyle", "");
        fontStyle = Theprefs.getString("FontStyle", "");
        String tab = Theprefs.getString("TabColor", "");
        String btxt = Theprefs.getString("ButtonTextColor", "");
        String bgimg = Theprefs.getString("BgImage", "");
        String txtcolor = Theprefs.getString("HeaderTextColor", "");
        String forecolor = Theprefs.getString("ForeColor", "");
        String bgcolor = Theprefs.getString("bgColor", "");
        String check = Theprefs.getString("CheckTables", "");
        String iconsenable = Theprefs.getString("IconsEnable", "");
        String Aid = Theprefs.getString("AppId", "");
        String CID = Theprefs.getString("CompanyId", "");
        String BtnShadowClor = Theprefs.getString("ButtonShadowColor", "");
        String BtnOpacity = Theprefs.getString("ButtonOpacity", "");
        String BtnHighLight = Theprefs.getString("ButtonHighlightColor", "");
        appName = Theprefs.getString(("AppName"), "");
        String ThemeStyle = Theprefs.getString(("ThemeStyle"), "");
        String tite = Theprefs.getString("Title", "");
        // The three tag-line values default to "", which the view code treats as "not set".
        tagLine = Theprefs.getString("TagLine", "");
        tagLineBgColor = Theprefs.getString("TagLineBGColor", "");
        tagLineForeColor= Theprefs.getString("TagLineForeColor", "");
        String BgImgOpacity = Theprefs.getString("BGImageOpacity", "");

        SharedPreferences sign = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String getval = sign.getString("signinval", "");
        // "Emptrue" takes no action, "Usertrue" reads the signed-in user's details, and other
        // values skip both branches.
        if (getval.equalsIgnoreCase("Emptrue")) {

        } else if (getval.equalsIgnoreCase("Usertrue")) {
            SharedPreferences preferences = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            String uid = preferences.getString("UserId", "");
            String fname = preferences.getString("FirstName", "");
            String lname = preferences.getString("LastName", "");
            String uemail = preferences.getString("UserEmail", "");

        }
        SharedPreferences Locid = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String loco = Locid.getString("locationid", "");
        String locid = Locid.getString("locationid", "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = ViewInflater.inflate(inflater, R.layout.template111, container, false);
        final TextView appNm = (TextView) view.findViewById(R.id.appName);


        OrderSession session = OrderSession.instance();
        // An empty or missing TagLine falls back to appName, which is itself "" when "AppName" is
        // unset.
        if(tagLine!=null&&!tagLine.equalsIgnoreCase("")){
            appNm.setText(tagLine);
        }
        else{
            appNm.setText(appName);
        }

        // Both tag-line colors must be strings Color.parseColor accepts. There is no try around
        // these calls, so a bad value throws from onCreateView.
        if(!tagLineBgColor.equalsIgnoreCase("")){
            appNm.setBackgroundColor(Color.parseColor(tagLineBgColor));
        }
        if(!tagLineForeColor.equalsIgnoreCase("")){
            appNm.setTextColor(Color.parseColor(tagLineForeColor));
        }

        SharedPreferences sr = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // Any non-empty "BodyFontWeight" turns on bold. Its actual text is not inspected.
        final String fbf = sr.getString("BodyFontWeight", "");
        if (!fontStyle.equalsIgnoreCase("")) {
            // The names match ignoring case. For example, "cambria" loads "fonts/cambria.ttf" from
            // the app's assets.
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
            } else {
                fontPath = null;
            }
            // fontPath is null for an unlisted FontStyle, and the default typeface is used. The
            // typeface built here is applied.
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getActivity().getAssets(), fontPath);
            if (!fbf.equalsIgnoreCase("")) {
                appNm.setTypeface(typeface, Typeface.BOLD);
            } else {
                appNm.setTypeface(typeface);
            }
        } else {
            if (!fbf.equalsIgnoreCase("")) {
                // Without a FontStyle, a null typeface with BOLD selects the platform's default
                // bold face. When neither is set, the layout's typeface is left alone.
                appNm.setTypeface(null, Typeface.BOLD);
            }
        }
        return view;
    }
}
