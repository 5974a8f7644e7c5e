/*
 * Builds an app-info screen that sets the host toolbar title, shows the installed version name and
 * an icon URL read from preferences, and offers About, Privacy Policy and Terms buttons that open
 * MunchEmPolicies with an extra naming the page. onCreate copies style strings from the
 * "Homesettings" preferences into static fields, and onCreateView uses them for fonts, colors,
 * backgrounds and press highlighting. Whenever Internet_Service.isConnected is false, an action
 * shows LoadingDialog with those styles and attaches a retry listener that repeats the action once
 * connected. A clicked button disables itself and is enabled again in onStart or when Back closes
 * the dialog. The two "powered by" labels go through openOrderEmApp, which launches a fixed
 * package or its store page.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.mapui.LoadingDialog;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import caltaDex.BusinessApp.UI.SoulWaffle.MunchEmPolicies;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

public class AboutFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by the touch and click listeners and by onStart, so
     * onCreateView must run before any of them.
     */
    public Button aboutButton, privacyPolicyButton, termsButton;

    /**
     * Tests whether the package is installed by asking PackageManager for its info:
     * NameNotFoundException means it is not installed, any other outcome means it is. If
     * installed, it starts the package's launch intent; otherwise it tries a market: URI and, if
     * no activity handles that scheme, falls back to the https store page. The fragment must be
     * attached, because every path goes through getActivity().
     */
    public static void openOrderEmApp(AboutFragment munchEm) {
        boolean OrderEmInstalled = false;
        try {
            PackageManager pm = munchEm.getActivity().getPackageManager();
            // The returned PackageInfo is not needed; only whether this call throws decides the
            // flag.
            pm.getPackageInfo("eCloudBiz.OrderEm", PackageManager.GET_ACTIVITIES);
            OrderEmInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            OrderEmInstalled = false;
        }

        if (OrderEmInstalled) {
            munchEm.startActivity(munchEm.getActivity().getPackageManager().getLaunchIntentForPackage("eCloudBiz.OrderEm"));
        } else {
            try {
                // A market: URI needs an installed store app to resolve; without one,
                // startActivity throws ActivityNotFoundException and the web URL below is used.
                munchEm.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=eCloudBiz.OrderEm"))));
            } catch (android.content.ActivityNotFoundException e) {
                munchEm.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=eCloudBiz.OrderEm")));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Stretches the host's shared background image to fill its parent. requestLayout is needed
        // because changing the LayoutParams fields alone does not trigger a new layout pass.
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.requestLayout();
        // Every key defaults to "", and the checks in onCreateView treat "" as "not set", so a
        // style that was never saved leaves the default look.
        SharedPreferences prefs = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        prefs.getString("HeaderFontStyle", "");
        // Written into static fields rather than locals so the listeners created in onCreateView,
        // and the LoadingDialog.show calls inside them, read the same values.
        buttonFontStyle = prefs.getString("ButtonFontStyle", "");
        fontStyle = prefs.getString("FontStyle", "");
        tabColor = prefs.getString("TabColor", "");
        ButtonTextColor = prefs.getString("ButtonTextColor", "");
        prefs.getString("BgImage", "");
        prefs.getString("HeaderTextColor", "");
        prefs.getString("ForeColor", "");
        prefs.getString("bgColor", "");
        prefs.getString("CheckTables", "");
        prefs.getString("IconsEnable", "");
        prefs.getString("AppId", "");
        prefs.getString("CompanyId", "");
        ButtonShadowColor = prefs.getString("ButtonShadowColor", "");
        ButtonOpacity = prefs.getString("ButtonOpacity", "");
        ButtonHighlightColor = prefs.getString("ButtonHighlightColor", "");
        prefs.getString("AppName", "");
        prefs.getString("ThemeStyle", "");
        prefs.getString("Title", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(
                R.layout.about_munchem, container, false);
        // The title view sits in the host's toolbar, not in this fragment's layout, so it is
        // looked up from getActivity() rather than rootView.
        final Toolbar rlhead = getActivity().findViewById(R.id.toolbar);

        // The Title view is looked up inside the toolbar found above, because it belongs to the
        // host activity's layout.
        final TextView m_title = rlhead.findViewById(R.id.Title);
        m_title.setText("App Info");
        final TextView textView = rootView.findViewById(R.id.Versionname);

        // The version name comes from this app's own package. If the lookup throws, the exception
        // is swallowed and the text view keeps whatever the layout gave it.
        PackageInfo pinfo = null;
        PackageManager manager = getActivity().getPackageManager();

        try {
            pinfo = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pinfo.versionName;
            textView.setText("Version: " + versionName);

        } catch (Exception e) {

        }
        ImageView imageView1 = rootView.findViewById(R.id.imageView1);

        // The icon URL comes from a different preferences file, "MyTheme1". With disk caching and
        // memory caching both turned off, Glide fetches the image again each time the view is
        // created.
        SharedPreferences prefs = getActivity().getSharedPreferences(
                "MyTheme1", Context.MODE_PRIVATE);

        String AppIcon = prefs.getString("AppIcon", "");
        Glide.with(getActivity()).load(AppIcon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(imageView1);

        aboutButton = rootView.findViewById(R.id.AboutBtn);
        privacyPolicyButton = rootView.findViewById(R.id.PrivacyPolicy);
        termsButton = rootView.findViewById(R.id.TermsandConditions);
        final TextView poweredbymunchem = rootView.findViewById(R.id.poweredby);
        final TextView poweredbyordermunchem = rootView.findViewById(R.id.poweredbyorderem);

        String app = getResources().getString(R.string.app_id);
        final String mo = getResources().getString(R.string.app_id_food_truck);
        // Both resource strings are compared case-insensitively, and both must equal the literal.
        // In that case About is shown and Terms, the icon and the version text are hidden;
        // otherwise About is hidden and Terms shown. The Privacy Policy button is visible in both
        // cases.
        if (app.equalsIgnoreCase(mo) && mo.equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {

            aboutButton.setVisibility(View.VISIBLE);
            termsButton.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            aboutButton.setVisibility(View.GONE);
            termsButton.setVisibility(View.VISIBLE);
        }

        // Online, this opens the external app or its store page at once. Offline,
        // LoadingDialog.show must run first, because retryButton and dialog are LoadingDialog's
        // static members and the listeners are attached to them right after.
        poweredbymunchem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Internet_Service.isConnected) {
                    openOrderEmApp(AboutFragment.this);
                } else {
                    //show internet view...
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
                    // Retry does nothing while still offline, so the dialog stays up until a retry
                    // succeeds or Back is pressed.
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                openOrderEmApp(AboutFragment.this);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                LoadingDialog.dialog.dismiss();

                            }

                            // Returning true consumes every key. Only Back closes the dialog; all
                            // other keys are swallowed while it is showing.
                            return true;
                        }
                    });

                }


            }
        });
        // Same online and offline handling as the first label, so either label reaches
        // openOrderEmApp.
        poweredbyordermunchem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    openOrderEmApp(AboutFragment.this);
                } else {
                    //show internet view...
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                openOrderEmApp(AboutFragment.this);
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                LoadingDialog.dialog.dismiss();

                            }

                            return true;
                        }
                    });

                }

            }
        });

        // Maps a saved font name to an asset path, ignoring case; "verdana", for example, matches
        // "Verdana" and loads "fonts/verdana regular.ttf". An unrecognised name leaves chooseFont
        // null, so setTypeface(null) restores the default face. This face is applied to the
        // version text and the two labels.
        if (!fontStyle.equalsIgnoreCase("")) {

            String chooseFont = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                chooseFont = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                chooseFont = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                chooseFont = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                chooseFont = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                chooseFont = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                chooseFont = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                chooseFont = "fonts/cambria.ttf";

            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                chooseFont = "fonts/franklin gothic book.ttf";

            } else {
                chooseFont = null;
            }
            Typeface face = chooseFont == null ? null : Typeface.createFromAsset(getActivity().getAssets(),
                    chooseFont);

            textView.setTypeface(face);

            poweredbymunchem.setTypeface(face);
            poweredbyordermunchem.setTypeface(face);
        }
        // Same mapping as above, but driven by buttonFontStyle and applied to the three buttons.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            String chooseFont = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                chooseFont = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                chooseFont = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                chooseFont = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                chooseFont = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                chooseFont = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                chooseFont = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                chooseFont = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                chooseFont = "fonts/franklin gothic book.ttf";

            } else {
                chooseFont = null;
            }
            Typeface buttonFace = chooseFont == null ? null : Typeface.createFromAsset(getActivity().getAssets(),
                    chooseFont);

            aboutButton.setTypeface(buttonFace);
            privacyPolicyButton.setTypeface(buttonFace);
            termsButton.setTypeface(buttonFace);
        }

        // Button styling runs only when tabColor is set. An empty ButtonTextColor keeps the
        // default text color; any other value must be a color string Color.parseColor accepts,
        // such as "#FFFFFF", or it throws IllegalArgumentException.
        if (!tabColor.equalsIgnoreCase("")) {

            if (!ButtonTextColor.equalsIgnoreCase("")) {
                aboutButton.setTextColor(Color
                        .parseColor(ButtonTextColor));
                privacyPolicyButton.setTextColor(Color
                        .parseColor(ButtonTextColor));
                termsButton.setTextColor(Color
                        .parseColor(ButtonTextColor));
            }
            // Each button gets a background built from tabColor and ButtonShadowColor. The touch
            // listeners below call the same helper with the same arguments to restore this look
            // after a press.
            ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, aboutButton);
            ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, privacyPolicyButton);
            ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, termsButton);

            // ButtonOpacity must parse as a float, for example "0.8"; that passes 0.8f as both
            // fadeButton values. A non-numeric string throws NumberFormatException. The null check
            // matters because the field is null until onCreate sets it.
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, aboutButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, privacyPolicyButton);
                AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, termsButton);
            }
        }
        // On ACTION_DOWN the button takes ButtonStyler's highlight look using
        // ButtonHighlightColor. On ACTION_UP or ACTION_CANCEL it gets the same text color,
        // background and fade as the initial styling, so the pressed look never sticks when a
        // gesture is cancelled.
        aboutButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(ButtonOpacity, getActivity(), tabColor, ButtonHighlightColor, 8, aboutButton);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event
                        .getAction() == MotionEvent.ACTION_CANCEL) {

                    if (!ButtonTextColor.equalsIgnoreCase("")) aboutButton.setTextColor(Color.parseColor(ButtonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, aboutButton);

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, aboutButton);

                    }
                }
                // Returning false leaves the event unconsumed, so the button's click listener
                // still fires after this styling.
                return false;
            }
        });

        privacyPolicyButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(ButtonOpacity, getActivity(), tabColor, ButtonHighlightColor, 8, privacyPolicyButton);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event
                        .getAction() == MotionEvent.ACTION_CANCEL) {

                    if (!ButtonTextColor.equalsIgnoreCase("")) privacyPolicyButton.setTextColor(Color.parseColor(ButtonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, privacyPolicyButton);

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, privacyPolicyButton);

                    }
                }
                return false;
            }
        });

        termsButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(ButtonOpacity, getActivity(), tabColor, ButtonHighlightColor, 8, termsButton);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event
                        .getAction() == MotionEvent.ACTION_CANCEL) {

                    if (!ButtonTextColor.equalsIgnoreCase("")) termsButton.setTextColor(Color.parseColor(ButtonTextColor));
                    ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, getActivity(), tabColor, ButtonShadowColor, 8, termsButton);

                    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity), true, termsButton);

                    }
                }
                return false;
            }
        });

        // The button disables itself first so repeated taps cannot start several activities.
        // Online, it is enabled again by onStart when the user returns; offline, it is enabled
        // again when Back closes the dialog.
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutButton.setEnabled(false);


                if (Internet_Service.isConnected) {
                    Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                    // The "MunchEmPolicies" extra tells the opened activity which page to show;
                    // the other two buttons pass "PrivacyPolicy" and "TermsandConditions".
                    MunchEmPolicies.putExtra("MunchEmPolicies", "About");
                    startActivity(MunchEmPolicies);

                } else {
                    //show internet view...
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();


                                Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                                MunchEmPolicies.putExtra("MunchEmPolicies", "About");
                                startActivity(MunchEmPolicies);

                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                // No activity was started on this path, so onStart will not run
                                // again; the button must be enabled here or it stays disabled.
                                aboutButton.setEnabled(true);

                                LoadingDialog.dialog.dismiss();

                            }

                            return true;
                        }
                    });
                }

            }
        });
        // Same flow as the About button with the "PrivacyPolicy" page value, including disabling
        // on click and enabling again on Back.
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                privacyPolicyButton.setEnabled(false);

                if (Internet_Service.isConnected) {
                    Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                    MunchEmPolicies.putExtra("MunchEmPolicies", "PrivacyPolicy");
                    startActivity(MunchEmPolicies);

                } else {   //show internet view...
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();


                                Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                                MunchEmPolicies.putExtra("MunchEmPolicies", "PrivacyPolicy");
                                startActivity(MunchEmPolicies);

                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                privacyPolicyButton.setEnabled(true);

                                LoadingDialog.dialog.dismiss();

                            }

                            return true;
                        }
                    });
                }

            }
        });
        // Same flow as the About button with the "TermsandConditions" page value.
        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsButton.setEnabled(false);


                if (Internet_Service.isConnected) {
                    Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                    MunchEmPolicies.putExtra("MunchEmPolicies", "TermsandConditions");
                    startActivity(MunchEmPolicies);

                } else {
                    //show internet view...
                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();


                                Intent MunchEmPolicies = new Intent(getActivity(), MunchEmPolicies.class);

                                MunchEmPolicies.putExtra("MunchEmPolicies", "TermsandConditions");
                                startActivity(MunchEmPolicies);

                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                termsButton.setEnabled(true);

                                LoadingDialog.dialog.dismiss();

                            }

                            return true;
                        }
                    });
                }
            }

        });


        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Buttons are disabled when clicked; enable them again here.

        termsButton.setEnabled(true);
        // onStart follows onCreateView, so the button fields are set by now. It runs again when
        // the user comes back from MunchEmPolicies, which is what undoes the setEnabled(false)
        // done on click.
        privacyPolicyButton.setEnabled(true);
        aboutButton.setEnabled(true);

    }

    /**
     * Static, so they are shared by every instance of the fragment and are null until onCreate
     * first runs. An empty string means the setting was never saved.
     */
    public static String fontStyle, buttonFontStyle, ButtonTextColor, tabColor, ButtonShadowColor, ButtonHighlightColor,
            ButtonOpacity;


}
