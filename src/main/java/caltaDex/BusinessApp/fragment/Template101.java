/*
 * Builds a home-screen header: a logo and the company name, drawn over the home activity's shared
 * background image. onCreate stretches CustomApp_Home.backgroundImage to full width and about half
 * the screen height. It then copies theme values from the "Homesettings" preferences into static
 * fields. onCreateView inflates the layout, shows appName, loads the icon address stored under
 * "AppIcon" in "MyTheme1" through Glide, and applies the foreground color, a font asset and bold
 * weight. The static fields are filled in onCreate and read in onCreateView, so they are ready
 * only because the Fragment lifecycle runs onCreate first.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import app.home.ViewInflater;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Template101 extends Fragment {
    /**
     * These are static, so every Template101 instance shares them, and each onCreate overwrites
     * them. fontPath is rewritten on every onCreateView that has a FontStyle.
     */
    public static String appName, foreColor, fontStyle, fontPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           String  mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int height = mDisplayMetrics.heightPixels / 2;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no "status_bar_height" dimen, and then the
        // status bar counts as 0 pixels high.
        int statusBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        // backgroundImage is a static view owned by the home activity, so this fragment needs it
        // to already exist with layout params. Example: height 960, actionBarSize 168 and status
        // bar 72 give 960 + 168 - 36 = 1092 pixels.
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = height + CustomApp_Home.actionBarSize - (statusBarHeight / 2);
        // Writing into the existing LayoutParams object does not by itself start a new measure
        // pass, so requestLayout is needed for the new size to show.
        CustomApp_Home.backgroundImage.requestLayout();

        // Every key defaults to "", so the later checks against "" mean "not configured".
        SharedPreferences Theprefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String header = Theprefs.getString("HeaderFontStyle", "");
        String btn = Theprefs.getString("ButtonFontStyle", "");
        fontStyle = Theprefs.getString("FontStyle", "");
        String tab = Theprefs.getString("TabColor", "");
        String btxt = Theprefs.getString("ButtonTextColor", "");
        String bgimg = Theprefs.getString("BgImage", "");
        String txtcolor = Theprefs.getString("HeaderTextColor", "");
        foreColor = Theprefs.getString("ForeColor", "");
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
        String BgImgOpacity = Theprefs.getString("BGImageOpacity", "");

        SharedPreferences sign = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String getval = sign.getString("signinval", "");
        // Sign-in state picks the branch: "Emptrue" does nothing here, "Usertrue" reads the user's
        // details, and any other value skips both.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = ViewInflater.inflate(inflater, R.layout.template101, container, false);

        final TextView CompanyName = (TextView) view.findViewById(R.id.companyname);
        final ImageView LogoImg = (ImageView) view.findViewById(R.id.Applogo);

        OrderSession session = OrderSession.instance();
        // appName is whatever onCreate read from "AppName", and it is "" when that key is unset.
        CompanyName.setText(appName);

        SharedPreferences preferences = getActivity().getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        String turl = preferences.getString("AppIcon", "");
        // An empty "AppIcon" means no image request is made, and the logo view keeps what the
        // layout gives it.
        if (!turl.equalsIgnoreCase("")) {
            try {
                RequestBuilder<?> rdb = Glide.with(getActivity())
                        // the icon address is the request's source
                        .load(turl);
                // With DiskCacheStrategy.NONE the icon is requested again on every inflate.
                rdb.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(LogoImg);
            } catch (Exception e) {
                // A failure while building or starting the request is only printed. The name and
                // colors below are still applied.
                e.printStackTrace();
            }
        }

        // foreColor must be a string Color.parseColor accepts, such as "#RRGGBB". This call is
        // outside any try, so an unparseable value throws out of onCreateView.
        if (!foreColor.equalsIgnoreCase("")) {
            CompanyName.setTextColor(Color.parseColor(foreColor));
        }

        SharedPreferences sr = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        // Only presence matters: any non-empty "BodyFontWeight" makes the name bold, whatever the
        // text says.
        String fbf = sr.getString("BodyFontWeight", "");
        if (!fontStyle.equalsIgnoreCase("")) {
            // The match ignores case, so "verdana" selects "fonts/verdana regular.ttf", which is
            // loaded from the app's assets.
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
            // fontPath is null when FontStyle matches none of the names above, and the default
            // typeface is used. The typeface built here is applied to the text.
            Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getActivity().getAssets(), fontPath);
            if (!fbf.equalsIgnoreCase("")) {
                CompanyName.setTypeface(typeface, Typeface.BOLD);
            } else {
                CompanyName.setTypeface(typeface);
            }
        } else {
            if (!fbf.equalsIgnoreCase("")) {
                // With no FontStyle, a null typeface plus BOLD gives the platform default bold
                // face. When neither value is set, the layout's typeface stays.
                CompanyName.setTypeface(null, Typeface.BOLD);
            }
        }
        return view;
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
}
