package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.ButtonStyler;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Screen that runs the one-time-code step of sign-in. The fonts, colours and opacity held in the
 * fields below decide how the code-entry dialog and its alerts are styled.
 */
public class MenuLogin extends f.j_2 implements com.google.android.gms.common.api.c_2.c_3 {

    public String otp;

    public String fontStyle, tabColor, bodyFontPath, buttonFontPath;

    public String buttonTextColor, buttonShadowColor, buttonOpacity, buttonFontStyle;



    public Typeface bodyTypeface, buttonTypeface;

    public String otpSessionId, errorMessage, defaultOtp, otpCode, otpDeliveryStatus;

    public String addressLine, phoneNo;

    public Button submitButton;

    public TextView resendCodeView;

    public String backgroundColor, buttonHighlightColor;

    public boolean initialized=true;

    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();

    public ArrayList<String> unitNames = new ArrayList<String>();

    /* Added to get OTP details from the service */
    public void handleOtpResponse(JSONObject responseObject){

        try {

            // A missing, null or empty value is stored as "". Later checks therefore compare
            // against "" and never against null.
            if (!responseObject.isNull("OTPCode") && !TextUtils.isEmpty(responseObject.getString("OTPCode"))) {
                otpCode = responseObject.getString("OTPCode");
            } else {
                otpCode = "";
            }
            if (!responseObject.isNull("OTPSId") && !TextUtils.isEmpty(responseObject.getString("OTPSId"))) {
                otpSessionId  = responseObject.getString("OTPSId");
            } else {
                otpSessionId = "";
            }
            // OTPStatus and OTPError are read here but not kept in any field.
            if (!responseObject.isNull("OTPStatus") && !TextUtils.isEmpty(responseObject.getString("OTPStatus"))) {
                responseObject.getString("OTPStatus");
            }
            if (!responseObject.isNull("OTPError") && !TextUtils.isEmpty(responseObject.getString("OTPError"))) {
                responseObject.getString("OTPError");
            }
            if (!responseObject.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(responseObject.getString("OTPDeliveryStatus"))) {
                otpDeliveryStatus = responseObject.getString("OTPDeliveryStatus");
            } else {
                otpDeliveryStatus = "";
            }

            /* Added to apply colour and font */
            String fontName = null;

            // Maps the configured style name to a bundled asset path, ignoring case. A name
            // outside this list leaves fontName null.
            if(!fontStyle.equalsIgnoreCase(""))
            {
                if(fontStyle.equalsIgnoreCase("Arial"))
                {
                    fontName = "fonts/arial.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Courier New"))
                {
                    fontName = "fonts/courier new.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Georgia"))
                {
                    fontName = "fonts/georgia regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Times New Roman"))
                {
                    fontName = "fonts/times new roman regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
                {
                    fontName = "fonts/Trebuchet MS.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Verdana"))
                {
                    fontName = "fonts/verdana regular.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Cambria"))
                {
                    fontName = "fonts/cambria.ttf";
                }
                else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                {
                    fontName = "fonts/franklin gothic book.ttf";
                }
            }

            /* Added to check the otpSessionId */
            if(otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {
                // Delivery status is compared ignoring case, so "Undelivered" and "UNDELIVERED"
                // take this branch too.
                if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage("The message could not be delivered. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            // Re-enables the submit button held in the field. This is the one
                            // assigned by the most recent code-entry dialog, if one was opened.
                            submitButton.setEnabled(true);

                        }
                    });
                    // Not cancelable, so OK is the only way out, and the button is always
                    // re-enabled.
                    builder.setCancelable(false);

                    AlertDialog dialog= builder.create();
                    // The dialog must be shown before its message view and buttons are looked up.
                    // AlertDialog builds those views only when it is created and shown.
                    dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                    TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                    Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // getDimension returns pixels. Dividing by density turns that back into the dp
                    // figure, which setTextSize reads as sp. For example, 16dp at density 2.0
                    // gives 32px, and 32 / 2.0 = 16. The int cast drops any fraction, so 14.5
                    // becomes 14.
                    float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    // No negative button was added, but the same sizing is still applied to that
                    // slot.
                    alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                    Typeface tf= Typeface.createFromAsset(getAssets(),fontName);
                    alertButton1.setTypeface(tf);
                    alertButton2.setTypeface(tf);

                    alertMsg.setTypeface(tf);

                } else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage("The message could not be sent. Please try after some time");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            submitButton.setEnabled(true);

                        }
                    });
                    builder.setCancelable(false);

                    AlertDialog dialog= builder.create();
                    dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                    TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                    Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                    float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                    Typeface tf= Typeface.createFromAsset(getAssets(),fontName);
                    alertButton1.setTypeface(tf);
                    alertButton2.setTypeface(tf);

                    alertMsg.setTypeface(tf);

                } else {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // Not cancelable: the dialog closes only through the close icon or the submit
                    // handler.
                    builder.setCancelable(false);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View dialogview = inflater.inflate(R.layout.read_otp, null);

                    final EditText otpView = (EditText) dialogview.findViewById(R.id.Verification_Code);
                    submitButton = (Button) dialogview.findViewById(R.id.Submit1);
                    resendCodeView = (TextView) dialogview.findViewById(R.id.Resend_Code);
                    ImageView closeView = (ImageView) dialogview.findViewById(R.id.closealert);
                    final LinearLayout linearLayout = (LinearLayout) dialogview.findViewById(R.id.linear);
                    final LinearLayout verificationLayout = (LinearLayout) dialogview.findViewById(R.id.Verification_Layout);
                    final TextView titleLabel = (TextView) dialogview.findViewById(R.id.textView1);
                    final TextView headingView = (TextView) dialogview.findViewById(R.id.text2);

                    // Header styling comes from the stored "Homesettings" preferences. A ShowTitle
                    // of "true" shows the title and uses the title-bar colour. Any other non-empty
                    // value, or an empty one, hides it and falls back to the body background
                    // colour.
                    final SharedPreferences themesettings = getSharedPreferences(
                            "Homesettings", 0);

                    /* Added to set the header */
                    String show_title = themesettings.getString("ShowTitle", "");
                    if (!show_title.equalsIgnoreCase("")) {
                        if (show_title.equalsIgnoreCase("true")) {
                            titleLabel.setVisibility(View.VISIBLE);

                            String textcolor = themesettings.getString(
                                    "HeaderTextColor", "");
                            String textFontstyle = themesettings.getString(
                                    "HeaderFontStyle", "");

                            String headercolor = themesettings.getString(
                                    "TitleBarColor", "");

                            if (!headercolor.equalsIgnoreCase("")) {
                                Drawable solidDrawable = AppUtils.buildSolidBackground(headercolor);
                                linearLayout.setBackground(solidDrawable);

                                linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                                // The translucent status flag is cleared and system-bar drawing is
                                // turned on so that setStatusBarColor below takes effect.
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // The status bar is set to the header colour scaled by 0.8 per
                                // channel, with alpha unchanged. For example, #3366CC gives red
                                // 51→41, green 102→82 and blue 204→163, i.e. #29527A.
                                int color = Color.parseColor(headercolor);
                                int alpha = Color.alpha(color);
                                int red = Color.red(color);
                                int blue = Color.blue(color);
                                int green = Color.green(color);
                                float darkenFactor = 0.8f;

                                int darkenedRed = Math.round(red * darkenFactor);
                                int darkenedGreen = Math.round(green * darkenFactor);
                                int darkenedBlue = Math.round(blue * darkenFactor);

                                int darkenedAlpha = alpha;

                                // Scaling by 0.8 keeps each channel within 0..255. The caps keep
                                // Color.argb inside its range.
                                darkenedRed = Math.min(darkenedRed, 255);
                                darkenedGreen = Math.min(darkenedGreen, 255);
                                darkenedBlue = Math.min(darkenedBlue, 255);

                                int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                                window.setStatusBarColor(darkenedColor);
                            }
                            if (!textFontstyle.equalsIgnoreCase("")) {
                                // An unmatched header font name leaves font null when the asset is
                                // loaded.
                                String font = null;
                                if (textFontstyle.equalsIgnoreCase("Arial")) {
                                    font = "fonts/arial.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Courier New")) {
                                    font = "fonts/courier new.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Georgia")) {
                                    font = "fonts/georgia regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    font = "fonts/times new roman regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Trebuchet MS")) {
                                    font = "fonts/Trebuchet MS.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Verdana")) {
                                    font = "fonts/verdana regular.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Cambria")) {
                                    font = "fonts/cambria.ttf";
                                } else if (textFontstyle
                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                    font = "fonts/franklin gothic book.ttf";
                                }
                                Typeface tfs = Typeface
                                        .createFromAsset(getAssets(), font);
                                titleLabel.setTypeface(tfs);
                            }
                            if (!textcolor.equalsIgnoreCase("")) {
                                titleLabel.setTextColor(Color.parseColor(textcolor));
                            }
                        } else {
                            titleLabel.setVisibility(View.INVISIBLE);
                            // The preference key is only checked for presence. The colour actually
                            // applied comes from the backgroundColor field.
                            if (!themesettings.getString("bgColor", "").equalsIgnoreCase("")) {
                                Drawable solidDrawable = AppUtils.buildSolidBackground(backgroundColor);
                                linearLayout.setBackground(solidDrawable);

                                /* Added to remove the elevation of header background color changed */
                                linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Same 0.8 darkening as the title-bar case, applied to the
                                // background colour for the status bar.
                                int color = Color.parseColor(backgroundColor);
                                int alpha = Color.alpha(color);
                                int red = Color.red(color);
                                int blue = Color.blue(color);
                                int green = Color.green(color);
                                float darkenFactor = 0.8f;

                                int darkenedRed = Math.round(red * darkenFactor);
                                int darkenedGreen = Math.round(green * darkenFactor);
                                int darkenedBlue = Math.round(blue * darkenFactor);

                                int darkenedAlpha = alpha;

                                darkenedRed = Math.min(darkenedRed, 255);
                                darkenedGreen = Math.min(darkenedGreen, 255);
                                darkenedBlue = Math.min(darkenedBlue, 255);

                                int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                                window.setStatusBarColor(darkenedColor);
                            }
                        }
                    } else {
                        titleLabel.setVisibility(View.INVISIBLE);
                        // Same styling as the hidden-title case above. It is used when ShowTitle
                        // is empty.
                        if (!themesettings.getString("bgColor", "").equalsIgnoreCase("")) {
                            Drawable solidDrawable = AppUtils.buildSolidBackground(backgroundColor);
                            linearLayout.setBackground(solidDrawable);

                            /* Added to remove the elevation of header background color changed */
                            linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            int color = Color.parseColor(backgroundColor);
                            int alpha = Color.alpha(color);
                            int red = Color.red(color);
                            int blue = Color.blue(color);
                            int green = Color.green(color);
                            float darkenFactor = 0.8f;

                            int darkenedRed = Math.round(red * darkenFactor);
                            int darkenedGreen = Math.round(green * darkenFactor);
                            int darkenedBlue = Math.round(blue * darkenFactor);

                            int darkenedAlpha = alpha;

                            darkenedRed = Math.min(darkenedRed, 255);
                            darkenedGreen = Math.min(darkenedGreen, 255);
                            darkenedBlue = Math.min(darkenedBlue, 255);

                            int darkenedColor = Color.argb(darkenedAlpha, darkenedRed, darkenedGreen, darkenedBlue);
                            window.setStatusBarColor(darkenedColor);
                        }
                    }
                    //Added to set the font of the "Enter the verification code" text.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        // The Arial default in font is not what gets loaded. The asset comes from
                        // bodyFontPath, so an unmatched name reuses whatever path that field
                        // already held.
                        String font = "fonts/arial.ttf";
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                            bodyFontPath = font;
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                            bodyFontPath = font;
                        }
                        Typeface tfs = Typeface.createFromAsset(getAssets(), bodyFontPath);
                        // Kept in a field so that later views can reuse the body typeface.
                        bodyTypeface = tfs;
                        headingView.setTypeface(tfs);
                        resendCodeView.setTypeface(tfs);
                        otpView.setTypeface(tfs);

                    }
                    //Added to set the font of the Verify button
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        // As with the body font, the loaded path is buttonFontPath, not the local
                        // default.
                        String font = "fonts/arial.ttf";
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            font = "fonts/arial.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            font = "fonts/courier new.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            font = "fonts/georgia regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            font = "fonts/times new roman regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            font = "fonts/Trebuchet MS.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            font = "fonts/verdana regular.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            font = "fonts/cambria.ttf";
                            buttonFontPath = font;
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            font = "fonts/franklin gothic book.ttf";
                            buttonFontPath = font;
                        }
                        Typeface tfs = Typeface.createFromAsset(getAssets(), buttonFontPath);
                        buttonTypeface = tfs;
                        submitButton.setTypeface(tfs);

                    }
                    if (!tabColor.equalsIgnoreCase("")) {
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        // Parses the opacity without keeping the result. A non-numeric value
                        // throws here and ends the method through the catch below.
                        Float.parseFloat(buttonOpacity);
                        // The 8 passed here and in the touch handler is the same corner value, so
                        // the pressed and released looks match.
                        submitButton.setBackground(AppUtils.buildButtonBackground(this, tabColor, buttonShadowColor, 8));
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float value = Float.parseFloat(buttonOpacity);
                            // A from/to pair of the same value, with fill-after, holds the button
                            // at a fixed opacity instead of fading it. For example, "0.6" keeps it
                            // at 60%.
                            AlphaAnimation alpha = new AlphaAnimation(value, value);
                            alpha.setFillAfter(true);
                            submitButton.startAnimation(alpha);
                        }
                    }
                    /* Added to apply press animation on button */
                    submitButton.setOnTouchListener(new View.OnTouchListener(){

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if(event.getAction() == MotionEvent.ACTION_DOWN){
                                Float.parseFloat(buttonOpacity);
                                submitButton.setBackground(AppUtils.buildGradientBackground(MenuLogin.this, tabColor, buttonHighlightColor, 8));
                            }
                            else if ( event.getAction() == MotionEvent.ACTION_CANCEL ){
                                submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, submitButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float value = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha = new AlphaAnimation(value, value);
                                    alpha.setFillAfter(true);
                                    submitButton.startAnimation(alpha);
                                }
                            }
                            else if (event.getAction() == MotionEvent.ACTION_UP) {
                                submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, 8, submitButton);
                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float value = Float.parseFloat(buttonOpacity);
                                    AlphaAnimation alpha = new AlphaAnimation(value, value);
                                    alpha.setFillAfter(true);
                                    submitButton.startAnimation(alpha);
                                }
                            }
                            // Returning false lets the click still reach the submit listener set
                            // after the dialog is shown.
                            return false;
                        }
                    });
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    builder.setView(dialogview);

                    resendCodeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        /* Added to disable Button click */
                            resendCodeView.setEnabled(false);

                            /* Added to check the internet connection */
                            if (Internet_Service.isConnected) {

                                resendOtp(addressLine, phoneNo);

                            } else {

                                // Offline path: shows the shared loading dialog with a retry
                                // button that resends only once a connection is reported.
                                LoadingDialog.show(MenuLogin.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {

                                        if (Internet_Service.isConnected) {

                                            LoadingDialog.dialog.cancel();

                                            resendOtp(addressLine, phoneNo);

                                        }
                                    }

                                });

                                // To stop the loading dialog
                                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                         KeyEvent event) {

                                        // Back dismisses the loading dialog and re-enables resend.
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                                            // Enable Button
                                            resendCodeView.setEnabled(true);

                                            LoadingDialog.dialog.dismiss(); // When
                                            // BACK
                                            // BUTTON
                                            // is
                                            // pressed,

                                        }
                                        // Returns true for every key, so this dialog consumes all
                                        // key events, not only back.
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                    final AlertDialog k = builder.create();

                    // Shown before the submit listener is attached. The listener receives the
                    // dialog so that it can close it.
                    k.show();

                    submitButton.setOnClickListener(new OtpSubmitClickListener(MenuLogin.this, otpView, k));
                    closeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            k.cancel();
                            // Closing restores phoneNo from defaultOtp and re-enables submit, so
                            // the step can be started again.
                            phoneNo = defaultOtp;
                            submitButton.setEnabled(true);
                        }
                    });
                }
            }
            else{

                // Takes only the first entry of ResponseErrors. An empty array throws and is
                // caught below, so no alert appears.
                JSONObject errorObject =  responseObject.getJSONObject("ErrorMessages").getJSONArray("ResponseErrors").getJSONObject(0);
                if (!errorObject.isNull("ErrorMessage") && !TextUtils.isEmpty(errorObject.getString("ErrorMessage"))) {
                    errorMessage = errorObject.getString("ErrorMessage");
                } else {
                    errorMessage = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // An empty error text still shows the alert, with no message.
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        submitButton.setEnabled(true);

                    }
                });
                builder.setCancelable(false);

                AlertDialog dialog= builder.create();
                dialog.show();

                  /*
                    Added to set the message size to the specified value as it is not possible directly with AlertDialog
                */
                TextView alertMsg = (TextView) dialog.findViewById(android.R.id.message);
                Button alertButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button alertButton2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                alertButton1.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                alertButton2.setTextSize((int)(buttonTextSize / getResources().getDisplayMetrics().density));
                float messageTextSize = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                alertMsg.setTextSize((int)(messageTextSize / getResources().getDisplayMetrics().density));
                Typeface tf= Typeface.createFromAsset(getAssets(),fontName);
                alertButton1.setTypeface(tf);
                alertButton2.setTypeface(tf);

                alertMsg.setTypeface(tf);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
