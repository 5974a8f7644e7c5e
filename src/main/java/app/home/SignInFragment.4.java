/*
 * Builds a sign-in screen in a fragment around a mobile-number field that formats ten digits as
 * (XXX) XXX-XXXX while the user types and again when the field loses focus. A login button checks
 * that exactly ten digits are present and passes them to fetchUserDetails. Other controls open the
 * SignUp activity, a guest-details dialog that leads to TableBookAppointment, a forgot-password
 * dialog and a Facebook LoginButton. The public String fields supply fonts, colors, opacity and
 * booking context; they are read during onCreateView and copied into Intent extras, so the ones
 * that are compared or parsed must be non-null before it runs. Each action that needs
 * Internet_Service.m to be true otherwise shows LoadingDialog's dialog, whose retry button repeats
 * the action and whose Back key dismisses it.
 */
package app.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.TextFieldHelper;
import app.menu.TextIntentUtils;
import app.menu2.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp;
import caltaDex.BusinessApp.UI.SoulWaffle.TableBookAppointment;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import validation.FieldValidator;

/**
 * The fragment keeps all view references and settings in public fields, so the listeners created
 * in onCreateView read the values current when they fire, not the values at creation time.
 */
public class SignInFragment extends Fragment
{
    /**
     * hintTextView and resendButton both open SignUp; forgotText opens the reset dialog;
     * countryHintView only receives the body typeface; loginHeading shows a prompt chosen from
     * activityName.
     */
    public TextView hintTextView, forgotText, countryHintView,loginHeading;
    /**
     * Set to the email field of the forgot-password dialog each time that dialog is built, so it
     * always refers to the most recent one.
     */
    public EditText codeEditText;
    /**
     * Bound to R.id.username. Its text pre-fills the email field of the forgot-password dialog
     * whenever it is non-empty.
     */
    public EditText otpInput;
    /**
     * This field is the plain Button bound to R.id.login. Late in onCreateView a local variable of
     * the same name refers to the Facebook LoginButton instead.
     */
    public Button loginButton ;
    /**
     * Bound to R.id.signupbtn. It is disabled on tap and enabled again in onResume or by the Back
     * key on the no-internet dialog.
     */
    public Button resendButton ;
    public Button guestLoginButton ;
    /**
     * emailEditText is bound to R.id.password. mobileNumberField is the phone input that all three
     * formatting listeners and the login check read.
     */
    public EditText emailEditText, mobileNumberField;
    /**
     * Holds the asset path of the body font and not a title. Every font lookup for body text
     * overwrites it.
     */
    public String appTitle;
    /**
     * Theme and booking settings held as strings. Any value that reaches equalsIgnoreCase must be
     * non-null, and the color values must be strings Color.parseColor accepts, such as "#FF8800".
     * If either rule fails, the rest of the setup is skipped through the outer catch.
     */
    public String buttonFontPath,phoneNo,name,companyId,companyName,zip, workDays, specialities, visitReason,foreColour,headerTextColor,
            bgColor,line1,line2,buttonFontSize,buttonFontStyle,buttonFontWeight,state,fontSize,fontStyle,
            fontWeight,headerFontSize,headerFontStyle,headerFontWeight,titleVisible,logoVisible,logo,activityName,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor;
    public String address;
    public String bookedDate;
    public String image,tableId,partySize,tableName,tableImage;
    public String city;
    public String appId;
    public String appName;
    public String tabColor;
    public String themeStyle;
    /**
     * The most recently built reset dialog. It is replaced each time forgotText opens it, whether
     * directly or through retry.
     */
    public Dialog forgotPasswordDialog;
    /**
     * Set from the email pattern check just before ResetPasswordTask starts, so it reflects the
     * last OK tap on the reset dialog.
     */
    public boolean emailValid;
    /**
     * Holds the ten digits taken from mobileNumberField at the moment the login check passes, and
     * is the value handed to fetchUserDetails.
     */
    public String confirmPasswordText;
    /**
     * Rebuilt from assets on each font lookup. The dialogs overwrite these fields as well, so they
     * always hold the last typeface created.
     */
    public Typeface buttonTypeface,bodyTypeface;
    public String addressLine1,addressLine2,employeeId,fromHour;
    public String endTime, timePeriodId,bookingIdAlt,locationId,bookingId;
    /**
     * Read only when the login check passes, to record the English name of the selected country in
     * countryName.
     */
    public CountryCodePicker countryCodePicker;
    public String countryName,dayOfWeek;
    /**
     * The visible Facebook trigger. It stays disabled from a tap until the login callback reports
     * cancel or error, or the Back key closes the no-internet dialog.
     */
    public ImageView facebookImage ;
    /**
     * Holds the object returned by t2.j_2.a_2.a(). It is passed together with the login callback
     * when the callback is registered on the LoginButton.
     */
    public t2.j_2 activityResultHandler;
    /**
     * Controls whether a raw ten-digit entry is auto-formatted while typing. It starts true.
     * Formatting sets it false. Clearing the field, deleting from a fully punctuated number, or
     * leaving the field with nine or fewer digits sets it true again.
     */
    public boolean isAutoFill = true;
    /**
     * The caret position to restore after punctuation is stripped from a 13-character entry,
     * mapped from its place in the formatted text.
     */
    public int cursorPosition;


    /**
     * Everything except the toolbar lookup runs inside one try block. An exception at any step
     * stops wiring the controls that come after it, yet the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater info, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = ViewInflater.inflate(info,  R.layout.login_mobile, container, false);

        Toolbar toolbar;
        // These lookups run before the try block. They expect the host activity's layout to
        // contain R.id.toolbar with an R.id.Title inside it, otherwise the exception escapes
        // onCreateView.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView)  toolbar.findViewById(R.id.Title);
        mobileNumberField = (EditText) rootView.findViewById(R.id.user_mobile_number);
        countryCodePicker = (CountryCodePicker) rootView.findViewById(R.id.country_code_picker);

        // The country picker becomes non-clickable only when app_id equals app_id_food_truck and
        // also equals the literal below. In every other case the user can change the country.
        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
        {
            boolean ccpClickable = getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_STAGING_APP_ID") ? false : true;
            countryCodePicker.setCcpClickable(ccpClickable);
        }
        else
        {
            countryCodePicker.setCcpClickable(true);
        }

        // Overwrites the host toolbar's title while this fragment is shown. Nothing here restores
        // it.
        toolBarTitle.setText("SignIn Or SignUp");
        RelativeLayout l1 = (RelativeLayout) rootView.findViewById(R.id.BgImageLayout);
        l1.setBackgroundColor(Color.WHITE);
        // A touch on the background clears focus from the phone field. That fires its focus-loss
        // listener, which formats a ten-digit entry. Returning false lets the touch continue to
        // other handlers.
        l1.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mobileNumberField.clearFocus();
                return false;
            }
        });

        // Allows every operation, network and disk access included, on the calling main thread
        // from here on, for all code on that thread and not only this fragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The fully qualified R here is the same class as the imported R, so this is simply the
        // layout's title bar, hidden on this screen.
        RelativeLayout title = (RelativeLayout) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        title.setVisibility(View.GONE);
        try
        {
            // Field names do not match the ids: otpInput takes R.id.username and emailEditText
            // takes R.id.password. Later code uses the field names only.
            otpInput = (EditText) rootView.findViewById(R.id.username);
            emailEditText = (EditText) rootView.findViewById(R.id.password);
            loginButton = (Button) rootView.findViewById(R.id.login);
            resendButton = (Button) rootView.findViewById(R.id.signupbtn);
            forgotText = (TextView) rootView.findViewById(R.id.Forgot);
            TextView verifyTextView = (TextView) rootView.findViewById(R.id.verifyemail);
            facebookImage=(ImageView) rootView.findViewById(R.id.facebook);
            guestLoginButton = (Button) rootView.findViewById(R.id.Guestlogin);
            countryHintView = (TextView) rootView.findViewById(R.id.or);
            hintTextView = (TextView) rootView.findViewById(R.id.signUp);
            loginHeading = (TextView) rootView.findViewById(R.id.LoginHeading);

            // An empty buttonFontStyle leaves the layout's fonts as they are. Names are compared
            // ignoring case, so "arial" also maps to fonts/arial.ttf. A name not in the list
            // leaves buttonFontPath unchanged before the typeface is created.
            if(!buttonFontStyle.equalsIgnoreCase(""))
            {
                if(buttonFontStyle.equalsIgnoreCase("Arial"))
                {
                    buttonFontPath= "fonts/arial.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Courier New"))
                {
                    buttonFontPath= "fonts/courier new.ttf";
                } else  if(buttonFontStyle.equalsIgnoreCase("Georgia"))
                {
                    buttonFontPath= "fonts/georgia regular.ttf";
                } else  if(buttonFontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    buttonFontPath= "fonts/times new roman regular.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    buttonFontPath= "fonts/Trebuchet MS.ttf";
                } else if(buttonFontStyle.equalsIgnoreCase("Verdana"))
                {
                    buttonFontPath= "fonts/verdana regular.ttf";
                }
                else  if(buttonFontStyle.equalsIgnoreCase("Cambria"))
                {
                    buttonFontPath= "fonts/cambria.ttf";
                }
                else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    buttonFontPath= "fonts/franklin gothic book.ttf";
                }
                // One typeface is shared by the login, guest and resend buttons. The
                // forgot-password and guest dialogs build their own copies later.
                buttonTypeface = Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath);
                loginButton.setTypeface(buttonTypeface);
                guestLoginButton.setTypeface(buttonTypeface);
                resendButton.setTypeface(buttonTypeface);
            }
            // Same eight-name mapping as the button font. The result goes to appTitle and applies
            // to the two inputs and three text links, but not to loginHeading.
            if(!fontStyle.equalsIgnoreCase(""))
            {
                if(fontStyle.equalsIgnoreCase("Arial"))
                {
                    appTitle="fonts/arial.ttf";
                } else if(fontStyle.equalsIgnoreCase("Courier New"))
                {
                    appTitle="fonts/courier new.ttf";
                } else  if(fontStyle.equalsIgnoreCase("Georgia"))
                {
                    appTitle="fonts/georgia regular.ttf";
                } else  if(fontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    appTitle="fonts/times new roman regular.ttf";
                } else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    appTitle="fonts/Trebuchet MS.ttf";
                } else if(fontStyle.equalsIgnoreCase("Verdana"))
                {
                    appTitle="fonts/verdana regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Cambria"))
                {
                    appTitle="fonts/cambria.ttf";
                }
                else  if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    appTitle="fonts/franklin gothic book.ttf";
                }

                bodyTypeface = Typeface.createFromAsset(getActivity().getAssets(), appTitle);
                otpInput.setTypeface(bodyTypeface);
                emailEditText.setTypeface(bodyTypeface);
                forgotText.setTypeface(bodyTypeface);
                countryHintView.setTypeface(bodyTypeface);
                hintTextView.setTypeface(bodyTypeface);

            }
            TextView textView = (TextView) rootView.findViewById(R.id.Header);

            // Gives both inputs a two-pixel outline in tabColor over a transparent fill. An empty
            // tabColor keeps the layout's own backgrounds.
            if(!tabColor.equalsIgnoreCase(""))
            {
                otpInput.setBackgroundResource(R.drawable.sample_btn_selector);
                // The cast requires sample_btn_selector to inflate as a GradientDrawable. Any
                // other drawable type throws here and ends setup through the outer catch.
                GradientDrawable gd = (GradientDrawable) otpInput.getBackground();
                // Color value 0 is fully transparent in ARGB, so only the stroke is visible.
                gd.setColor(0);
                gd.setStroke( 2, Color.parseColor(tabColor));

                emailEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable gd2 = (GradientDrawable) emailEditText.getBackground();
                gd2.setColor(0);
                gd2.setStroke( 2, Color.parseColor(tabColor));
            }
            // Button styling is keyed on tabColor, not buttonTextColor, so a non-empty tabColor
            // also requires a parseable buttonTextColor here.
            if (!tabColor.equalsIgnoreCase(""))
            {

                loginButton.setTextColor(Color.parseColor(buttonTextColor));
                resendButton.setTextColor(Color.parseColor(buttonTextColor));
                // The result is unused. A non-empty, non-numeric buttonOpacity throws here before
                // any button is styled, which aborts the rest of the setup through the outer catch.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                // Built with the same arguments the touch handlers later use on release, so a
                // button looks the same at rest and after being let go.
                Drawable baseToWheatColor  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                resendButton.setBackground  (baseToWheatColor);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                Drawable baseToWheatColor1  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                loginButton.setBackground(baseToWheatColor1);
                // For buttonOpacity "0.6", both ends of the AlphaAnimation are 0.6 and fillAfter
                // keeps the final frame, so each button stays drawn at 60 percent opacity. The
                // button's own alpha property is left unchanged.
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                {
                    float a1 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                    alpha.setFillAfter(true);
                    resendButton.startAnimation(alpha);
                    float a2 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha1=new AlphaAnimation(a2, a2);
                    alpha1.setFillAfter(true);
                    loginButton.startAnimation(alpha1);
                }
            }


            // Swaps the resend button to its highlight style while pressed and restores the rest
            // style when released or cancelled. Other motion events, such as ACTION_MOVE, change
            // nothing.
            resendButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        // The highlight uses buttonHighlightColor in place of buttonShadowColor.
                        // ButtonStyler receives buttonOpacity as well, so any opacity handling for
                        // the pressed state is left to it.
                        ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, resendButton);
                    }else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                    {
                        // The cancel path restores the text color, the background and the
                        // fixed-opacity animation, because the pressed style may have changed any
                        // of them. This handler has no catch, so buttonTextColor must parse.
                        resendButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, resendButton);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            resendButton.startAnimation(alpha);
                        }
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Release restores exactly what cancel restores, so a tap and an aborted
                        // press leave the button in the same state.
                        resendButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, resendButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            resendButton.startAnimation(alpha);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the button's own click
                    // handling still runs and the OnClickListener fires on release.
                    return false;
                }
            });

            // Same press and release styling as the resend button. Here the background is restored
            // before the text color, and both orders end in the same state.
            loginButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                  if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                  {
                       ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, loginButton);
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                      ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, loginButton);
                        loginButton.setTextColor(Color.parseColor(buttonTextColor));
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            loginButton.startAnimation(alpha);
                        }
                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, loginButton);
                        loginButton.setTextColor(Color.parseColor(buttonTextColor));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            loginButton.startAnimation(alpha);
                        }
                    }
                    return false;
                }
            });
            // Applied apart from the tabColor block, so the text color takes effect even when
            // tabColor is empty and the layout backgrounds are kept.
            if(!buttonTextColor.equalsIgnoreCase(""))
            {
                loginButton.setTextColor(Color.parseColor(buttonTextColor));
                guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                resendButton.setTextColor(Color.parseColor(buttonTextColor));
            }


            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled to block repeat taps. This listener re-enables it only through the
                    // Back key on the offline dialog. After a successful start of SignUp, it is
                    // enabled again when this screen resumes.
                    resendButton.setEnabled(false);


                    // If Internet_Service.m is true, SignUp starts at once. Otherwise the shared
                    // LoadingDialog is shown and the same launch moves to its retry button.
                    if(Internet_Service.m)
                    {

                        // Passes theme and booking values on as string extras. A null field still
                        // produces an extra whose value is null.
                        Intent intent = new Intent(getActivity(), SignUp.class);
                        // COUNT "1", an empty GuestRegister and Menulogin "NotMenulogin" are fixed
                        // markers. Only the SignUp launches carry them.
                        intent.putExtra("COUNT", "1");

                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("EmployeeId",  employeeId);
                        intent.putExtra("FromHour",fromHour);
                        intent.putExtra("BOOKEDDATE", bookedDate);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("Name", name);
                        intent.putExtra("WORKDAYS",workDays);
                        intent.putExtra("SPECIALITIES", specialities);
                        intent.putExtra("VisitReason", visitReason);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight",fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle",buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight",headerFontWeight);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        intent.putExtra("GuestRegister", "");
                        intent.putExtra("Menulogin", "NotMenulogin");
                        // LocationId, KEY_COMPANYID and CompanyName were already put above with
                        // the same values. Putting a key again replaces the earlier value, so the
                        // extras end up the same.
                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("CompanyName", companyName);

                        startActivity(intent);
                    }
                    else
                    {
                        // LoadingDialog keeps its dialog and retry button in static members. The
                        // listeners below are set on the instance that this call has just shown.
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                // While Internet_Service.m stays false, a retry tap does nothing
                                // and the dialog stays open for another try.
                                if(Internet_Service.m) {
                                    // The no-internet dialog is closed before SignUp starts, so it
                                    // is not left over the screen when the user comes back.
                                    LoadingDialog.dialog.cancel();
                                    Intent intent = new Intent(getActivity(), SignUp.class);
                                    intent.putExtra("COUNT", "1");
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("EmployeeId",  employeeId);
                                    intent.putExtra("FromHour",fromHour);
                                    intent.putExtra("BOOKEDDATE", bookedDate);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("City", city);
                                    intent.putExtra("State", state);
                                    intent.putExtra("Line1", line1);
                                    intent.putExtra("Line2", line2);
                                    intent.putExtra("Zip", zip);
                                    intent.putExtra("Name", name);
                                    intent.putExtra("WORKDAYS",workDays);
                                    intent.putExtra("SPECIALITIES", specialities);
                                    intent.putExtra("VisitReason", visitReason);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight",fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight",headerFontWeight);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    intent.putExtra("GuestRegister", "");
                                    intent.putExtra("Menulogin", "NotMenulogin");
                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("CompanyName", companyName);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Returning true consumes every key on the dialog. Only Back closes it,
                        // and it also re-enables resendButton, because no SignUp launch will bring
                        // onResume here.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    resendButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.llogo);
            // Only the heading gets foreColour. The other labels keep their layout colors.
            if (!foreColour.equalsIgnoreCase(""))
            {
                loginHeading.setTextColor(Color.parseColor(foreColour));
            }


            // Only the empty check ignores case. Every other name must match exactly, so "talk"
            // falls through and the heading keeps its layout text, as does any unlisted name. A
            // null activityName throws here and skips the remaining setup.
            if (activityName.equalsIgnoreCase("")) {
                loginHeading.setText("Please Login to book the Appointment");
            } else if (activityName.equals("Talk")) {
                loginHeading.setText("Please Login to  Post Talk");
            } else if (activityName.equals("My Orders")) {
                loginHeading.setText("Please Login to  Check Your Orders");
            } else if (activityName.equals("My Favorites")) {
                loginHeading.setText("Please Login to  Check Your Favorites");
            } else if (activityName.equals("My Loyalty")) {
                loginHeading.setText("Please login to see your loyalty rewards");
            } else if (activityName.equals("My Reservations")) {
                loginHeading.setText("Please Login to  Check Your Reservations");
            } else if (activityName.equals("My Account")) {
                loginHeading.setText("Please Login to  Check Your Account");
            }
            else if (activityName.equals("MunchEm Rewards")) {
                loginHeading.setText("Please Login to  Check Your Rewards");
            }
            else if (activityName.equals("Table")) {
                loginHeading.setText("Please Login to  Reserve a Table");
            }
            else if (activityName.equals("CouponUpload")) {
                loginHeading.setText("Please Login to  Upload Coupon");
            }
            else if (activityName.equals("like")) {
                loginHeading.setText("Please Login to  Like/Dislike Coupon");
            }
             // The guest button gets the same background and opacity treatment as the other
             // buttons. As above, a non-empty, non-numeric buttonOpacity throws at the first parseFloat.
             if (!tabColor.equalsIgnoreCase("")) {
                // Same opacity rule as the other buttons: "0.6" keeps the guest button drawn at 60
                // percent opacity through a zero-length fill-after animation.
                guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                Drawable baseToWheatColor  =    AppUtils.buildButtonBackground(getActivity(), tabColor, buttonShadowColor, 8);
                guestLoginButton.setBackground(baseToWheatColor);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                {
                    float a1 = Float.parseFloat(buttonOpacity);
                    AlphaAnimation alpha= new AlphaAnimation(a1, a1);
                    alpha.setFillAfter(true);
                    guestLoginButton.startAnimation(alpha);
                }
            }
            // Same press, cancel and release styling as the other buttons, applied to the guest
            // button. Returning false lets the click through.
            guestLoginButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {

                        ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, guestLoginButton);
                    }
                    else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                    {
                        guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, guestLoginButton);
                        if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation  alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            guestLoginButton.startAnimation(alpha);
                        }

                    }
                    else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, guestLoginButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

                            float a1 = Float.parseFloat(buttonOpacity);
                            AlphaAnimation  alpha=new AlphaAnimation(a1, a1);
                            alpha.setFillAfter(true);
                            guestLoginButton.startAnimation(alpha);

                        }
                    }
                    return false;
                }
            });
            // Set again outside the tabColor check, so the guest button gets the text color even
            // when tabColor is empty.
            if(!buttonTextColor.equalsIgnoreCase(""))
            {
                guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // Each tap builds a new dialog, so earlier entries and error marks are not carried
            // over between openings.
            guestLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The layout must contain GuestName, guestEmail, guestPhone and Save. The
                    // casts and the listeners below depend on those ids.
                    dialog.setContentView(R.layout.table_guestuser_details);
                    dialog.setCancelable(true);

                    final EditText nameEditText = (EditText) dialog.findViewById(R.id.GuestName);
                    // This local emailEditText hides the fragment field of the same name inside
                    // the dialog code. Every use below refers to the guest email input.
                    final EditText emailEditText = (EditText) dialog.findViewById(R.id.guestEmail);
                    final EditText phoneEditText = (EditText) dialog.findViewById(R.id.guestPhone);

                    // Repeats the body-font mapping for the three guest inputs and overwrites the
                    // shared appTitle and bodyTypeface fields as it goes.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            appTitle = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            appTitle = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            appTitle = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            appTitle = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            appTitle = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            appTitle = "fonts/verdana regular.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            appTitle = "fonts/cambria.ttf";
                        }
                        else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            appTitle = "fonts/franklin gothic book.ttf";
                        }
                        bodyTypeface = Typeface.createFromAsset(getActivity().getAssets(), appTitle);
                        nameEditText.setTypeface(bodyTypeface);
                        emailEditText.setTypeface(bodyTypeface);
                        phoneEditText.setTypeface(bodyTypeface);
                    }


                    // Gives the three guest inputs the same transparent-fill outline in tabColor
                    // as the main inputs. The same GradientDrawable cast rule applies.
                    if (!tabColor.equalsIgnoreCase("")) {
                        nameEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable layers = (GradientDrawable) nameEditText.getBackground();
                        layers.setColor(0);
                        layers.setStroke(2, Color.parseColor(tabColor));
                        emailEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable gd2 = (GradientDrawable) emailEditText.getBackground();
                        gd2.setColor(0);
                        gd2.setStroke(2, Color.parseColor(tabColor));
                        phoneEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable gd1 = (GradientDrawable) phoneEditText.getBackground();
                        gd1.setColor(0);
                        gd1.setStroke(2, Color.parseColor(tabColor));
                    }

                    final Button okButton = (Button) dialog.findViewById(R.id.Save);

                    // Repeats the button-font mapping for the Save button and overwrites
                    // buttonFontPath and buttonTypeface.
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            buttonFontPath = "fonts/arial.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            buttonFontPath = "fonts/courier new.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            buttonFontPath = "fonts/georgia regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            buttonFontPath = "fonts/times new roman regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            buttonFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            buttonFontPath = "fonts/verdana regular.ttf";
                        }
                        else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            buttonFontPath = "fonts/cambria.ttf";
                        }
                        else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            buttonFontPath = "fonts/franklin gothic book.ttf";
                        }
                        buttonTypeface = Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath);
                        okButton.setTypeface(buttonTypeface);
                    }
                    // Unlike the main buttons, Save is styled at rest with ButtonBackgroundHelper,
                    // the same call the release handlers use.
                    if (!tabColor.equalsIgnoreCase("")) {
                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                        {
                            float a1 = Float.parseFloat(buttonOpacity);
                            // AnimationHelper is used here in place of the inline AlphaAnimation
                            // code elsewhere. It receives the same from and to value and the
                            // fill-after flag.
                            AnimationHelper.fadeButton(a1, a1, true, okButton);
                        }
                    }
                    // Press and release styling for Save, matching the other buttons. Returning
                    // false lets the click listener below run.
                    okButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            {
                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                            }
                            else if(motionEvent.getAction() ==  MotionEvent.ACTION_CANCEL)
                            {
                                okButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                if(buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                {
                                    float a1 = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                                    alpha.setFillAfter(true);
                                    okButton.startAnimation(alpha);
                                }
                            }
                            else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                            {
                                okButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                {
                                    float a1 = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha=new AlphaAnimation(a1, a1);
                                    alpha.setFillAfter(true);
                                    okButton.startAnimation(alpha);
                                }
                            }
                            return false;
                        }
                    });

                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    // Data leaves the dialog through this handler only. Dismissing the dialog in
                    // any other way discards what was entered.
                    okButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // If Internet_Service.m is false, nothing is validated. The
                            // no-internet dialog opens and the retry button runs validation and
                            // launch later.
                            if(Internet_Service.m)
                            {
                            // All three fields are checked one after another, so every empty field
                            // gets its own red error at once instead of one error per tap.
                            if(FieldValidator.textLength(nameEditText)==0)
                                nameEditText.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                            if(FieldValidator.textLength(emailEditText)==0)
                                emailEditText.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                            if(FieldValidator.textLength(phoneEditText)==0)
                                phoneEditText.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));


                            // Only text length is checked, so any non-empty name, email or phone
                            // is accepted. With "Ann", "x" and "1" the booking screen still
                            // starts.
                            if((FieldValidator.textLength(nameEditText)!=0)&&(FieldValidator.textLength(emailEditText)!=0)&&(FieldValidator.textLength(phoneEditText)!=0))
                            {
                                // The guest dialog closes before TableBookAppointment starts, so
                                // it is gone when the user navigates back.
                                dialog.cancel();
                                Intent intent = new Intent(getActivity(), TableBookAppointment.class);
                                // Carries booking context, theme values and the guest's input to
                                // TableBookAppointment. Unlike the SignUp launches, it includes
                                // TabColor, ButtonTextColor, ThemeStyle and the button shadow,
                                // opacity and highlight values.
                                intent.putExtra("KEY_COMPANYID", companyId);
                                intent.putExtra("TimePeriodId", timePeriodId);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("EmployeeId",  employeeId);
                                intent.putExtra("FromHour",fromHour);
                                intent.putExtra("BOOKEDDATE", bookedDate);
                                intent.putExtra("City", city);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("PhoneNo", phoneNo);
                                // The cast selects the String overload of putExtra, so AddressId
                                // is present with a null value and not absent.
                                intent.putExtra("AddressId", (String) null);
                                intent.putExtra("Zip", zip);
                                intent.putExtra("CompanyName", companyName);
                                intent.putExtra("Line1", addressLine1);
                                intent.putExtra("Line2", addressLine2);
                                intent.putExtra("TableId", tableId);

                                // This launch sends bookingIdAlt as Id, while the hintTextView
                                // launch to SignUp sends bookingId under the same key.
                                intent.putExtra("Id", bookingIdAlt);
                                intent.putExtra("WORKDAYS",workDays);
                                intent.putExtra("PARY_SIZE", partySize);
                                intent.putExtra("TABLE_NAME", tableName);
                                intent.putExtra("KEY_ADDRESS", address);
                                // Image is put twice, first as tableImage and later as image. The
                                // later put replaces the earlier one, so the receiver sees image.
                                intent.putExtra("Image", tableImage);
                                intent.putExtra("Name", name);
                                // WORKDAYS is put a second time with the same value, which leaves
                                // the extras unchanged.
                                intent.putExtra("WORKDAYS", workDays);
                                intent.putExtra("SPECIALITIES", specialities);
                                intent.putExtra("VisitReason", visitReason);
                                intent.putExtra("KEY_ENDTIME",  endTime);
                                intent.putExtra("Image", image);
                                intent.putExtra("ForeColour", foreColour);
                                intent.putExtra("Logo",  logo);
                                intent.putExtra("HeaderTextColor", headerTextColor);
                                intent.putExtra("bgColor", bgColor);

                                intent.putExtra("AppName", appName);

                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", tabColor);

                                intent.putExtra("FontSize", fontSize);
                                intent.putExtra("FontStyle", fontStyle);
                                intent.putExtra("FontWeight",fontWeight);
                                intent.putExtra("ButtonFontSize", buttonFontSize);
                                intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                intent.putExtra("HeaderFontSize", headerFontSize);
                                intent.putExtra("HeaderFontStyle", headerFontStyle);
                                intent.putExtra("HeaderFontWeight",headerFontWeight);
                                intent.putExtra("TitleVisible", titleVisible);
                                intent.putExtra("LogoVisible", logoVisible);
                                // Marks this launch as a guest booking. The guest's own details
                                // follow under GuestName, GuestEmail and GuestPhone.
                                intent.putExtra("GuestLogin", "Guest");
                                // Each guest input goes to TextIntentUtils.putTextExtra together
                                // with the extra key it should fill.
                                TextIntentUtils.putTextExtra(nameEditText, intent, "GuestName");
                                TextIntentUtils.putTextExtra(emailEditText, intent, "GuestEmail");
                                TextIntentUtils.putTextExtra(phoneEditText, intent, "GuestPhone");
                                intent.putExtra("ThemeStyle", themeStyle);
                                intent.putExtra("ButtonShadowColor", buttonShadowColor);
                                intent.putExtra("ButtonOpacity", buttonOpacity);
                                intent.putExtra("ButtonHighlightColor", buttonHighlightColor);
                                startActivity(intent);
                            }

                        }
                            else
                            {
                                // The offline path keeps the guest dialog open beneath the
                                // no-internet dialog, so what was typed is still there for the
                                // retry.
                                LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v) {
                                        if(Internet_Service.m) {
                                            // Validation runs only after the no-internet dialog is
                                            // cancelled, so any error marks show on the guest
                                            // dialog underneath.
                                            LoadingDialog.dialog.cancel();

                                            // Repeats the three-field check and builds the same
                                            // TableBookAppointment extras as the direct path.
                                            // Changes made to one path need to be made to the
                                            // other.
                                            if (FieldValidator.textLength(nameEditText) == 0)
                                                nameEditText.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                            if (FieldValidator.textLength(emailEditText) == 0)
                                                emailEditText.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                                            if (FieldValidator.textLength(phoneEditText) == 0)
                                                phoneEditText.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));


                                            if ((FieldValidator.textLength(nameEditText) != 0) && (FieldValidator.textLength(emailEditText) != 0) && (FieldValidator.textLength(phoneEditText) != 0)) {
                                                dialog.cancel();
                                                Intent intent = new Intent(getActivity(), TableBookAppointment.class);
                                                intent.putExtra("KEY_COMPANYID", companyId);
                                                intent.putExtra("TimePeriodId", timePeriodId);
                                                intent.putExtra("LocationId", locationId);
                                                intent.putExtra("EmployeeId",  employeeId);
                                                intent.putExtra("FromHour",fromHour);
                                                intent.putExtra("BOOKEDDATE", bookedDate);
                                                intent.putExtra("City", city);
                                                intent.putExtra("AppId", appId);
                                                intent.putExtra("PhoneNo", phoneNo);
                                                intent.putExtra("AddressId", (String) null);
                                                intent.putExtra("Zip", zip);
                                                intent.putExtra("CompanyName", companyName);
                                                intent.putExtra("Line1", addressLine1);
                                                intent.putExtra("Line2", addressLine2);
                                                intent.putExtra("TableId", tableId);
                                                intent.putExtra("Id", bookingIdAlt);
                                                intent.putExtra("WORKDAYS",workDays);
                                                intent.putExtra("PARY_SIZE", partySize);
                                                intent.putExtra("TABLE_NAME", tableName);
                                                intent.putExtra("KEY_ADDRESS", address);
                                                intent.putExtra("Image", tableImage);
                                                intent.putExtra("Name", name);
                                                intent.putExtra("WORKDAYS", workDays);
                                                intent.putExtra("SPECIALITIES", specialities);
                                                intent.putExtra("VisitReason", visitReason);
                                                intent.putExtra("KEY_ENDTIME",  endTime);
                                                intent.putExtra("Image", image);
                                                intent.putExtra("ForeColour", foreColour);
                                                intent.putExtra("Logo",  logo);
                                                intent.putExtra("HeaderTextColor", headerTextColor);
                                                intent.putExtra("bgColor", bgColor);
                                                intent.putExtra("AppName", appName);
                                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                                intent.putExtra("TabColor", tabColor);
                                                intent.putExtra("FontSize", fontSize);
                                                intent.putExtra("FontStyle", fontStyle);
                                                intent.putExtra("FontWeight",fontWeight);
                                                intent.putExtra("ButtonFontSize", buttonFontSize);
                                                intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                intent.putExtra("HeaderFontSize", headerFontSize);
                                                intent.putExtra("HeaderFontStyle", headerFontStyle);
                                                intent.putExtra("HeaderFontWeight",headerFontWeight);
                                                intent.putExtra("TitleVisible", titleVisible);
                                                intent.putExtra("LogoVisible", logoVisible);
                                                intent.putExtra("GuestLogin", "Guest");
                                                TextIntentUtils.putTextExtra(nameEditText, intent, "GuestName");
                                                TextIntentUtils.putTextExtra(emailEditText, intent, "GuestEmail");
                                                TextIntentUtils.putTextExtra(phoneEditText, intent, "GuestPhone");
                                                intent.putExtra("ThemeStyle", themeStyle);
                                                intent.putExtra("ButtonShadowColor", buttonShadowColor);
                                                intent.putExtra("ButtonOpacity", buttonOpacity);
                                                intent.putExtra("ButtonHighlightColor", buttonHighlightColor);


                                                startActivity(intent);


                                            }

                                        }
                                    }
                                });
                                // Back closes only the no-internet dialog. The guest dialog
                                // remains open and nothing needs re-enabling, because the guest
                                // button is never disabled.
                                LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            LoadingDialog.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });

                            }
                        }
                    });

                    // Shown only after every listener is attached, so the first tap already has
                    // its handlers.
                    dialog.show();
                }
            });
            // The reset dialog is built either directly or from the retry button. Both paths
            // repeat the same construction.
            forgotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Internet_Service.m) {
                         // Stored in a field, not a local, so the cancel handler, and any other
                         // code that reads forgotPasswordDialog, reaches the dialog currently
                         // shown.
                         forgotPasswordDialog = new Dialog(getActivity());

                        // The forgot_pass layout must provide forgotemail, ok and cancel. The
                        // lookups below cast those ids.
                        forgotPasswordDialog.setContentView(R.layout.forgot_pass);
                        forgotPasswordDialog.setTitle("Email to Reset Password: ");
                        forgotPasswordDialog.setCancelable(true);

                        codeEditText = (EditText) forgotPasswordDialog.findViewById(R.id.forgotemail);

                        final Button okButton = (Button) forgotPasswordDialog.findViewById(R.id.ok);
                        final Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.cancel);

                        // Button-font mapping repeated for OK and Cancel. It overwrites the shared
                        // buttonFontPath and buttonTypeface fields.
                        if (!buttonFontStyle.equalsIgnoreCase("")) {
                            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                buttonFontPath = "fonts/arial.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                buttonFontPath = "fonts/courier new.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                buttonFontPath = "fonts/georgia regular.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                buttonFontPath = "fonts/times new roman regular.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                buttonFontPath = "fonts/Trebuchet MS.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                buttonFontPath = "fonts/verdana regular.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                buttonFontPath = "fonts/cambria.ttf";
                            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                buttonFontPath = "fonts/franklin gothic book.ttf";
                            }
                            buttonTypeface = Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath);
                            okButton.setTypeface(buttonTypeface);
                            cancelButton.setTypeface(buttonTypeface);
                        }

                        // Body-font mapping applied only to the email input of the dialog.
                        if (!fontStyle.equalsIgnoreCase("")) {
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                appTitle = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                appTitle = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                appTitle = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                appTitle = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                appTitle = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                appTitle = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                appTitle = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                appTitle = "fonts/franklin gothic book.ttf";
                            }
                            bodyTypeface = Typeface.createFromAsset(getActivity().getAssets(), appTitle);
                            codeEditText.setTypeface(bodyTypeface);

                        }


                        // Both dialog buttons get the rest style, plus the fixed opacity through
                        // AnimationHelper.fadeButton when buttonOpacity is set.
                        if (!tabColor.equalsIgnoreCase("")) {

                            ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                            ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                            {
                                float a1 = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(a1, a1, true, okButton);
                                float a2 = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(a2, a2, true, cancelButton);
                            }
                        }
                        // Press styling for OK and, below, for Cancel, with the same down, cancel
                        // and up handling as the screen buttons.
                        okButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                    okButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        okButton.startAnimation(alpha);
                                    }
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    okButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase(""))
                                    {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        okButton.startAnimation(alpha);
                                    }
                                }
                                return false;
                            }
                        });
                        cancelButton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, cancelButton);
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                    cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        cancelButton.startAnimation(alpha);
                                    }
                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        float a1 = Float.parseFloat(buttonOpacity);
                                        AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                        alpha.setFillAfter(true);
                                        cancelButton.startAnimation(alpha);
                                    }
                                }
                                return false;
                            }
                        });
                        // Text color is applied outside the tabColor check, so it holds even when
                        // tabColor is empty.
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            okButton.setTextColor(Color.parseColor(buttonTextColor));
                            cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                        }
                        // This outline is a new GradientDrawable with a 4-pixel corner radius, not
                        // the sample_btn_selector resource, so no drawable cast is involved.
                        if (!tabColor.equalsIgnoreCase("")) {

                            GradientDrawable shape = new GradientDrawable();
                            shape.setColor(0);
                            shape.setCornerRadius(4);
                            shape.setStroke(2, Color.parseColor(tabColor));
                            codeEditText.setBackgroundDrawable(shape);

                        }

                        // Copies otpInput's text into the reset field whenever it is non-empty, so
                        // the user does not retype it.
                        if (!TextFieldHelper.textMatches(otpInput, "")) {

                            codeEditText.setText(otpInput.getText().toString());
                        }

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels through the field. A second opening replaces the field,
                                // and then this handler closes the newer dialog.
                                forgotPasswordDialog.cancel();
                            }
                        });

                        // Two checks: an empty field gets "Please Enter Email"; non-empty text
                        // must then match Android's email pattern before the reset task starts.
                        okButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                               if (TextFieldHelper.textMatches(codeEditText, "")) {
                                    codeEditText.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));

                                } else {
                                    String email = codeEditText.getText().toString();
                                    emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                    if (emailValid) {
                                        // Each valid tap starts a new ResetPasswordTask. The
                                        // dialog stays open here, and nothing blocks a second tap.
                                        new ResetPasswordTask().execute();
                                    } else {
                                        codeEditText.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                                    }

                                }
                            }
                        });
                        forgotPasswordDialog.show();
                    } else {
                        // With Internet_Service.m false, the reset dialog is not built until a
                        // retry succeeds.
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();

                                    // Rebuilds the same reset dialog as the direct path, with the
                                    // same fonts, styling, pre-fill and validation. Changes to one
                                    // copy need to be made to the other.
                                    forgotPasswordDialog = new Dialog(getActivity());

                                    forgotPasswordDialog.setContentView(R.layout.forgot_pass);
                                    forgotPasswordDialog.setTitle("Email to Reset Password: ");
                                    forgotPasswordDialog.setCancelable(true);

                                    codeEditText = (EditText) forgotPasswordDialog.findViewById(R.id.forgotemail);

                                    final Button okButton = (Button) forgotPasswordDialog.findViewById(R.id.ok);
                                    final Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.cancel);

                                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                            buttonFontPath = "fonts/arial.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                            buttonFontPath = "fonts/courier new.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                            buttonFontPath = "fonts/georgia regular.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                            buttonFontPath = "fonts/times new roman regular.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                            buttonFontPath = "fonts/Trebuchet MS.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                            buttonFontPath = "fonts/verdana regular.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                            buttonFontPath = "fonts/cambria.ttf";
                                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                            buttonFontPath = "fonts/franklin gothic book.ttf";
                                        }
                                        buttonTypeface = Typeface.createFromAsset(getActivity().getAssets(), buttonFontPath);
                                        okButton.setTypeface(buttonTypeface);
                                        cancelButton.setTypeface(buttonTypeface);
                                    }

                                    if (!fontStyle.equalsIgnoreCase("")) {
                                        if (fontStyle.equalsIgnoreCase("Arial")) {
                                            appTitle = "fonts/arial.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                            appTitle = "fonts/courier new.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                            appTitle = "fonts/georgia regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                            appTitle = "fonts/times new roman regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                            appTitle = "fonts/Trebuchet MS.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                            appTitle = "fonts/verdana regular.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                            appTitle = "fonts/cambria.ttf";
                                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                            appTitle = "fonts/franklin gothic book.ttf";
                                        }
                                        bodyTypeface = Typeface.createFromAsset(getActivity().getAssets(), appTitle);
                                        codeEditText.setTypeface(bodyTypeface);

                                    }


                                    if (!tabColor.equalsIgnoreCase("")) {

                                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                        ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                            float a1 = Float.parseFloat(buttonOpacity);
                                            AnimationHelper.fadeButton(a1, a1, true, okButton);
                                            float a2 = Float.parseFloat(buttonOpacity);
                                            AnimationHelper.fadeButton(a2, a2, true, cancelButton);
                                        }
                                    }
                                    okButton.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, okButton);
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                okButton.setTextColor(Color.parseColor(buttonTextColor));
                                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    okButton.startAnimation(alpha);
                                                }
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                okButton.setTextColor(Color.parseColor(buttonTextColor));
                                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, okButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    okButton.startAnimation(alpha);
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                    cancelButton.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                ButtonStyler.applyStyle(buttonOpacity, getActivity(), tabColor, buttonHighlightColor, 8, cancelButton);
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    cancelButton.startAnimation(alpha);
                                                }
                                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                                cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                                ButtonBackgroundHelper.setButtonStyle(buttonOpacity, getActivity(), tabColor, buttonShadowColor, 8, cancelButton);
                                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                                    float a1 = Float.parseFloat(buttonOpacity);
                                                    AlphaAnimation alpha = new AlphaAnimation(a1, a1);
                                                    alpha.setFillAfter(true);
                                                    cancelButton.startAnimation(alpha);
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                    if (!buttonTextColor.equalsIgnoreCase("")) {
                                        okButton.setTextColor(Color.parseColor(buttonTextColor));
                                        cancelButton.setTextColor(Color.parseColor(buttonTextColor));
                                    }
                                    if (!tabColor.equalsIgnoreCase("")) {

                                        GradientDrawable shape = new GradientDrawable();
                                        shape.setColor(0);
                                        shape.setCornerRadius(4);
                                        shape.setStroke(2, Color.parseColor(tabColor));
                                        codeEditText.setBackgroundDrawable(shape);

                                    }

                                    // Same pre-fill as the direct path, read when the retry
                                    // succeeds, so it uses otpInput's text at that moment.
                                    if (!TextFieldHelper.textMatches(otpInput, "")) {

                                        codeEditText.setText(otpInput.getText().toString());
                                    }

                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forgotPasswordDialog.cancel();
                                        }
                                    });

                                    okButton.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            // Same empty and pattern checks as the direct path
                                            // before a new ResetPasswordTask starts.
                                            if (TextFieldHelper.textMatches(codeEditText, "")) {
                                                codeEditText.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));

                                            } else {
                                                String email = codeEditText.getText().toString();
                                                emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                                if (emailValid) {
                                                    new ResetPasswordTask().execute();
                                                } else {
                                                    codeEditText.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                                                }

                                            }
                                        }
                                    });
                                    forgotPasswordDialog.show();
                                }
                            }
                        });
                        // Back only dismisses, because forgotText is never disabled. The handler
                        // returns true, so every other key is swallowed while the dialog is up.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // Formats a 10-digit number as (XXX) XXX-XXXX while typing
            mobileNumberField.addTextChangedListener(new TextWatcher() {

                // Runs after every edit, including the edits caused by its own setText calls. Each
                // branch that calls setText leaves text that matches no branch on re-entry, which
                // stops the loop.
                @Override
                public void afterTextChanged(Editable editable)
                {
                    try
                    {
                        String mobileNumber = mobileNumberField.getText().toString();
                        // The four punctuation flags are taken from the text before any rewrite.
                        // The 13-character branch uses them to decide whether the formatted number
                        // was intact.
                        boolean openBraceIncludedFlag = mobileNumber.contains("(");
                        boolean closeBraceIncludedFlag = mobileNumber.contains(")");
                        boolean spaceIncludedFlag = mobileNumber.contains(" ");
                        boolean hyphenIncludedFlag = mobileNumber.contains("-");
                        // An empty field re-arms auto-format, so the next ten raw digits typed are
                        // formatted again.
                        if (mobileNumber.length() == 0) {
                            isAutoFill = true;
                        }
                        // Only a bare ten-digit entry is formatted here. With isAutoFill false, as
                        // after deleting one bracket, the raw digits are left alone.
                        if (mobileNumber.length() == 10 && (!openBraceIncludedFlag) && (!closeBraceIncludedFlag)
                                && (!spaceIncludedFlag) && (!hyphenIncludedFlag)) {
                            if (isAutoFill) {
                                isAutoFill = false;
                                // For example, "5551234567" becomes "(555) 123-4567", 14
                                // characters. The caret moves to the end, and isAutoFill is false
                                // until it is re-armed.
                                mobileNumber = String.format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            }
                        }

                        // Lengths 11 and 12 cover partly punctuated input. "555-123-4567" (12)
                        // strips to ten digits and is formatted. "55512345678" (11) strips to
                        // eleven digits, and only the first ten are kept.
                        if (mobileNumber.length() > 10 && mobileNumber.length() < 13) {
                            mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                            if (mobileNumber.length() == 10) {
                                mobileNumber = String
                                        .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            } else if (mobileNumber.length() > 10) {
                                mobileNumber = mobileNumber.substring(0, 10);
                                mobileNumber = String
                                        .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(mobileNumber.length());
                            }
                        }
                        // Thirteen characters usually means one character was deleted from a
                        // formatted number. The punctuation is stripped so that editing continues
                        // on raw digits.
                        if (mobileNumber.length() == 13) {
                            // Maps the caret from the formatted text to the digits-only text.
                            // Positions from 10 lose the four characters "(", ")", space and "-";
                            // positions 6 to 9 lose three; positions 1 to 5 lose one; position 0
                            // stays.
                            int selectionStart = mobileNumberField.getSelectionStart();
                            if (selectionStart >= 10) {
                                cursorPosition = selectionStart - 4;
                            } else if (selectionStart >= 6 && selectionStart < 10) {
                                cursorPosition = selectionStart - 3;
                            } else if (selectionStart > 0 && selectionStart < 6) {
                                cursorPosition = selectionStart - 1;
                            } else if (selectionStart == 0) {
                                cursorPosition = selectionStart;
                            }
                            // For example, backspacing "(555) 123-4567" to "(555) 123-456" keeps
                            // all four punctuation marks. The field becomes "555123456" with the
                            // caret at 9, and auto-format is re-armed for the next digit.
                            if (openBraceIncludedFlag && closeBraceIncludedFlag && spaceIncludedFlag && hyphenIncludedFlag) {
                                isAutoFill = true;
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(cursorPosition);
                            } else {
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(mobileNumber);
                                mobileNumberField.setSelection(cursorPosition);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the formatting, for example a caret position beyond the
                        // shortened text, is reported as an invalid number and focus is kept on
                        // the field.
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                // Guards against text longer than the 14-character format, such as a digit typed
                // after "(555) 123-4567".
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    try
                    {
                        if (charSequence.toString().length() > 14)
                        {
                            // "(555) 123-45678" strips to "55512345678", is cut to ten digits and
                            // becomes "(555) 123-4567" again, so the extra digit is dropped. Fewer
                            // than ten digits make substring throw, and the catch shows the error.
                            String mobileNumber = charSequence.toString().replaceAll("[^0-9]", "").substring(0, 10);
                            mobileNumber = String
                                    .format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6), mobileNumber.substring(6, 10));
                            mobileNumberField.setText(mobileNumber);
                            mobileNumberField.setSelection(mobileNumber.length());
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
            });
            // Formats only when focus leaves the field, for example through the background touch
            // listener, so a number typed without punctuation is still formatted before login.
            mobileNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused)
                {
                    if (!focused) {
                        try
                        {
                            String mobileNumber = mobileNumberField.getText().toString();
                            boolean openBraceIncludedFlag = mobileNumber.contains("(");
                            boolean closeBraceIncludedFlag = mobileNumber.contains(")");
                            boolean spaceIncludedFlag = mobileNumber.contains(" ");
                            boolean hyphenIncludedFlag = mobileNumber.contains("-");
                            // A fully formatted 14-character number is left as it is. Any other
                            // text is stripped to digits first.
                            if (!(openBraceIncludedFlag && closeBraceIncludedFlag && spaceIncludedFlag && hyphenIncludedFlag &&
                                    (mobileNumber.length() == 14))) {
                                mobileNumber = mobileNumber.replaceAll("[^0-9]", "");
                                if (mobileNumber.length() == 10) {
                                    isAutoFill = false;
                                    // The formatted string is exactly 14 characters, so the
                                    // substring keeps all of it. isAutoFill becomes false because
                                    // the field now shows the formatted form.
                                    mobileNumber = String.format("(%s) %s-%s", mobileNumber.substring(0, 3), mobileNumber.substring(3, 6),
                                            mobileNumber.substring(6, 10)).substring(0, 14);
                                    mobileNumberField.setText(mobileNumber);
                                    mobileNumberField.setSelection(mobileNumber.length());
                                }
                                // Nine or fewer digits re-arm auto-format so that completing the
                                // number while typing formats it. After this branch the field text
                                // keeps any punctuation it had.
                                if (mobileNumber.length() <= 9) {
                                    isAutoFill = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                            mobileNumberField.requestFocus();
                        }
                    }
                }
            });




            // Login goes ahead only when the field holds exactly ten digits. Every outcome that
            // does not call fetchUserDetails enables the button again.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled first so repeated taps cannot start a second check. Only the
                    // failure branches and Back on the offline dialog turn it back on.
                    loginButton.setEnabled(false);

                    if (Internet_Service.m) {
                        // The value EditTextReplacementLength.replacedLength returns for the field
                        // with the non-digit pattern decides the branch: 0 gives the
                        // missing-number error, 10 proceeds and any other value gives the
                        // invalid-number error.
                        if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 0) {
                            mobileNumberField.setError("Please Enter Mobile Phone Number");
                            loginButton.setEnabled(true);
                        } else if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 10) {
                            // countryName is recorded before fetchUserDetails is called, so it
                            // holds the picker's country at the moment of a successful check.
                            countryName = countryCodePicker.getSelectedCountryEnglishName();
                            // For "(555) 123-4567" the non-digit pattern leaves "5551234567",
                            // which is stored in confirmPasswordText and passed on.
                            confirmPasswordText = EditTextReplacer.replaceText(mobileNumberField, "[^0-9]", "");
                            loginButton.setEnabled(false);
                            // The button stays disabled after this call. Nothing in this fragment
                            // enables it again on this path.
                            fetchUserDetails(confirmPasswordText);
                        } else {
                            loginButton.setEnabled(true);
                            mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        }
                    } else {
                        // With Internet_Service.m false, the number is not checked until a retry
                        // succeeds. Until then the button stays disabled.
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs the same three-way digit check as the direct path once
                                // Internet_Service.m is true, after closing the no-internet
                                // dialog.
                                if (Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();
                                    if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 0) {
                                        mobileNumberField.setError("Please Enter Mobile Phone Number");
                                        loginButton.setEnabled(true);
                                    } else if (EditTextReplacementLength.replacedLength(mobileNumberField, "[^0-9]", "") == 10) {
                                        countryName = countryCodePicker.getSelectedCountryEnglishName();
                                        confirmPasswordText = EditTextReplacer.replaceText(mobileNumberField, "[^0-9]", "");
                                        loginButton.setEnabled(false);
                                        fetchUserDetails(confirmPasswordText);
                                    } else {
                                        loginButton.setEnabled(true);
                                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                                    }
                                }
                            }
                        });
                        // Back closes the dialog and re-enables the login button, because no check
                        // will run. Other keys are consumed and do nothing.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    loginButton.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }
                }
            });
            // Opens SignUp like the resend button, but this link is never disabled and it also
            // passes bookingId as Id.
            hintTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    if(Internet_Service.m)
                    {

                        // Uses the tapped view's context, not getActivity(), to build the Intent.
                        // Both refer to this screen's activity.
                        Intent intent = new Intent(view.getContext(), SignUp.class);
                        intent.putExtra("COUNT", "1");

                        intent.putExtra("LocationId", locationId);
                        intent.putExtra("Id", bookingId);
                        intent.putExtra("EmployeeId", employeeId);
                        intent.putExtra("FromHour", fromHour);
                        intent.putExtra("BOOKEDDATE", bookedDate);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("City", city);
                        intent.putExtra("State", state);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("Name", name);
                        intent.putExtra("WORKDAYS", workDays);
                        intent.putExtra("SPECIALITIES", specialities);
                        intent.putExtra("VisitReason", visitReason);
                        intent.putExtra("CompanyName", companyName);
                        intent.putExtra("KEY_COMPANYID", companyId);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("ForeColour", foreColour);
                        intent.putExtra("HeaderTextColor", headerTextColor);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("FontSize", fontSize);
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight",fontWeight);
                        intent.putExtra("ButtonFontSize", buttonFontSize);
                        intent.putExtra("ButtonFontStyle",buttonFontStyle);
                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                        intent.putExtra("HeaderFontSize", headerFontSize);
                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                        intent.putExtra("HeaderFontWeight",headerFontWeight);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        intent.putExtra("GuestRegister", "");
                        intent.putExtra("Menulogin", "NotMenulogin");

                        startActivity(intent);
                    }
                    else
                    {
                        // Same offline handling as the other actions. The retry listener keeps the
                        // tapped view and uses its context.
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if (Internet_Service.m)
                                {
                                    LoadingDialog.dialog.cancel();

                                    // The view captured from the outer click still supplies the
                                    // context when the retry fires.
                                    Intent intent = new Intent(view.getContext(), SignUp.class);
                                    intent.putExtra("COUNT", "1");

                                    intent.putExtra("LocationId", locationId);
                                    intent.putExtra("Id", bookingId);
                                    intent.putExtra("EmployeeId", employeeId);
                                    intent.putExtra("FromHour", fromHour);
                                    intent.putExtra("BOOKEDDATE", bookedDate);
                                    intent.putExtra("AppId", appId);
                                    intent.putExtra("City", city);
                                    intent.putExtra("State", state);
                                    intent.putExtra("Line1", line1);
                                    intent.putExtra("Line2", line2);
                                    intent.putExtra("Zip", zip);
                                    intent.putExtra("Name", name);
                                    intent.putExtra("WORKDAYS", workDays);
                                    intent.putExtra("SPECIALITIES", specialities);
                                    intent.putExtra("VisitReason", visitReason);
                                    intent.putExtra("CompanyName", companyName);
                                    intent.putExtra("KEY_COMPANYID", companyId);
                                    intent.putExtra("Logo", logo);
                                    intent.putExtra("ForeColour", foreColour);
                                    intent.putExtra("HeaderTextColor", headerTextColor);
                                    intent.putExtra("bgColor", bgColor);
                                    intent.putExtra("FontSize", fontSize);
                                    intent.putExtra("FontStyle", fontStyle);
                                    intent.putExtra("FontWeight",fontWeight);
                                    intent.putExtra("ButtonFontSize", buttonFontSize);
                                    intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                    intent.putExtra("HeaderFontSize", headerFontSize);
                                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent.putExtra("HeaderFontWeight",headerFontWeight);
                                    intent.putExtra("TitleVisible", titleVisible);
                                    intent.putExtra("LogoVisible", logoVisible);
                                    intent.putExtra("GuestRegister", "");
                                    intent.putExtra("Menulogin", "NotMenulogin");

                                    startActivity(intent);
                                }
                            }
                        });
                        // Back only dismisses, since the link was never disabled. The handler
                        // returns true, so every other key is swallowed.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // Facebook Integration
            try
            {
                // Log the app signature key hash
                PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
                // For each signing certificate of the installed app, logs the Base64 form of its
                // SHA digest under the tag "KeyHash:". Base64 flag 0 is the default mode, which
                // ends the string with a line break.
                for (Signature signature : info.signatures)
                {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    String something = Base64.encodeToString(md.digest(), 0);
                    Log.d("KeyHash:", something);
                }
            } catch (PackageManager.NameNotFoundException e1) {
            } catch (NoSuchAlgorithmException e) {
            }


            // Obtained once per view creation, then handed to the LoginButton together with the
            // login callback below.
            activityResultHandler =  t2.j_2.a_2.a();
            // From here on, loginButton means this local LoginButton from the Facebook SDK. The
            // earlier listeners captured the Button field of the same name.
            LoginButton loginButton = (LoginButton) rootView.findViewById(R.id.login_button);
            // The image acts as the visible trigger and forwards taps to the LoginButton, which
            // does the login work.
            facebookImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Disabled until the login callback reports cancel or error. A successful
                    // login leaves it disabled.
                    facebookImage.setEnabled(false);


                    if(Internet_Service.m)
                    {
                        // performClick runs the LoginButton's own click handling, which starts the
                        // Facebook login with the settings applied below.
                        loginButton.performClick();
                    }
                    else
                    {
                        LoadingDialog.showNoInternetDialog(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                if(Internet_Service.m) {
                                    LoadingDialog.dialog.cancel();

                                    // Starts the login only after the no-internet dialog is
                                    // cancelled and Internet_Service.m is true. While it stays
                                    // false, the image remains disabled.
                                    loginButton.performClick();
                                }
                            }
                        });
                        // Back re-enables the image because no login will start. Other keys are
                        // consumed.
                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    facebookImage.setEnabled(true);
                                    LoadingDialog.dialog.dismiss();
                                }
                                return true;
                            }
                        });

                    }
                }
            });


            // Requests only the email permission along with the login. The callback asks for the
            // matching email field.
            loginButton.setPermissions(Arrays.asList("email"));


            // Routes the login's activity result through this fragment and not through the host
            // activity.
            loginButton.setFragment(this);
            // "rerequest" makes the login ask again for permissions the user declined earlier,
            // such as email.
            loginButton.setAuthType("rerequest");

            // Registers the callback together with activityResultHandler. Exactly one of b, a or c
            // is expected per login attempt.
            loginButton.m(activityResultHandler, new t2.n_2() {
                @Override
                public void b(Object result) {
                    // The result is cast to q3.f_2. Any other type throws a ClassCastException
                    // here, inside the callback.
                    q3.f_2 loginResult = (q3.f_2) result;

                    // A new SignupResponseListener bound to this fragment receives the response.
                    // loginResult.a is the first argument of the request.
                    t2.x_2 request = t2.x_2.k(
                            loginResult.a,
                            new SignupResponseListener(SignInFragment.this));

                    Bundle parameters = new Bundle();
                    // Asks for id, name, email and a picture sized 120 by 120. facebookImage stays
                    // disabled on this success path.
                    parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                    request.d = parameters;
                    request.d();
                }

                @Override
                public void a() {
                    // Re-enables the image so the user can try again after this callback.
                    facebookImage.setEnabled(true);
                }

                @Override
                public void c(t2.p_2 error) {
                    // The error object is not inspected. The image is simply re-enabled for
                    // another attempt.
                    facebookImage.setEnabled(true);
                }


            });
        }
        catch(Exception e)
        {
            // Only the stack trace is printed. Controls wired before the failure keep working, and
            // those after it stay inert.
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Enables the resend button again when the screen returns to the foreground, for example after
     * SignUp finishes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // resendButton is null if setup threw before its lookup, so the check avoids an exception
        // on resume.
        if (resendButton != null)
        {
            resendButton.setEnabled(true);
        }
    }

}
