/*
 * Turns a server reply to a one-time-code request into UI, and reacts to the outcome of a Google
 * sign-in. handleOtpResponse reads the reply and takes one of four paths: a "could not be
 * delivered" alert, a "could not be sent" alert, a server error alert, or a styled dialog where
 * the user types the code. The styling comes from fields such as fontStyle, buttonColor and
 * buttonAlpha, and from the "Homesettings" shared preferences, which are read while the dialog is
 * built. sendOtpButton is re-enabled on every path that ends an attempt: each alert's OK button,
 * the dialog's close icon and the catch block. handleSignInResult copies account values into
 * fields and either starts a LoginTask or falls back to loadOrRegisterUser(false).
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import base.BaseActivity;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.ButtonStyler3;
import app.signin.SignInResult;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hbb20.CountryCodePicker;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Public fields hold the state that the two handlers and their listeners share. Styling strings
 * such as fontStyle, buttonFontStyle, buttonColor and buttonTextColor are dereferenced with no
 * null check, so they must be non-null before handleOtpResponse runs. An empty string means "not
 * set" for each of them.
 */
public class UserLogin extends BaseActivity
        implements com.google.android.gms.common.api.c_2.c_3 {

    /**
     * Holds the OTPCode value from the latest reply. It is the empty string when the key is
     * missing, JSON null or empty.
     */
    public String OTPCode;
    /**
     * Holds the first ResponseErrors message from a reply that has no OTPSId, and is used as the
     * error alert's text. It is empty when that message is missing or null.
     */
    public String otpErrorMessage;
    /**
     * Reassigned each time the code dialog is built, so it always points at the resend link of the
     * most recent dialog.
     */
    public TextView resendCodeText;
    /**
     * Reassigned each time the code dialog is built; the touch and click listeners read this field
     * rather than a local variable.
     */
    public Button submitButton;
    /**
     * Passed to Color.parseColor, so a non-empty value must be in a form that method accepts, such
     * as "#RRGGBB". Otherwise the parse throws and the method ends in its catch block.
     */
    public String buttonTextColor;
    public String buttonColor;
    public CountryCodePicker countryCodePicker;
    /**
     * A non-empty value means the request was accepted and selects the delivery-status branches.
     * An empty value sends the reply down the ErrorMessages path.
     */
    public String OTPSId;
    /**
     * Compared with "undelivered" and "failed", ignoring case. Any other value, including the
     * empty string, opens the code-entry dialog.
     */
    public String OTPDeliveryStatus;
    /**
     * A font name mapped to a file under fonts/ in the assets, used for the alerts and for the
     * code dialog's message, resend link and input field. An empty value keeps the default
     * typeface.
     */
    public String fontStyle;
    /**
     * A font name mapped the same way as fontStyle, but applied only to the code dialog's submit
     * button.
     */
    public String buttonFontStyle;
    /**
     * Re-enabled on every path that ends an OTP attempt, so the user can always request a new
     * code.
     */
    public Button sendOtpButton;
    public String profileName;
    /**
     * Set in handleSignInResult from the signed-in account before LoginTask starts.
     */
    public String firstName2;
    public String profileImageUrl;
    /**
     * Set in handleSignInResult from the signed-in account before LoginTask starts.
     */
    public String userEmail2;
    public ImageView profileImage;
    public String buttonBorderColor;
    /**
     * An opacity held as text and parsed with Float.parseFloat, then applied as a fixed
     * AlphaAnimation. Null or empty leaves the button's opacity unchanged.
     */
    public String buttonAlpha;
    /**
     * The second colour of the gradient the submit button shows while a finger is down on it.
     */
    public String buttonPressedColor;
    /**
     * Supplies the dialog header background and the darkened status-bar colour when the title is
     * hidden and a "bgColor" preference is present.
     */
    public String backgroundColor;
    public Typeface messageTypeface;
    public Typeface buttonTypeface;
    /**
     * Kept in a field, so a path set on one call stays in place until a later font name matches
     * and replaces it.
     */
    public String messageFontPath;
    /**
     * Passed to resendOtp by the resend link and by the offline retry button, so it must still
     * hold the number used for the first request.
     */
    public String otpMobileNumber;
    public String buttonFontPath;
    /**
     * Passed to resendOtp together with otpMobileNumber.
     */
    public String otpCountryCode;
    /**
     * Gates the start of LoginTask after a successful Google sign-in. It starts out true.
     */
    public boolean isReady = true;




    /**
     * Parses the reply and picks one of four outcomes. Examples:
     * {"OTPSId":"a1","OTPDeliveryStatus":"queued"} opens the code dialog;
     * {"OTPSId":"a1","OTPDeliveryStatus":"FAILED"} shows the "could not be sent" alert, because
     * the comparison ignores case; {"OTPSId":""} reads
     * ErrorMessages.ResponseErrors[0].ErrorMessage. Any exception, such as a missing ErrorMessages
     * key or a bad colour string, is printed and the send button is re-enabled.
     */
    public void handleOtpResponse(JSONObject storeJson) {

        try{

            // isNull is true both for a missing key and for JSON null. Checking it first stops
            // getString from throwing on a missing key and keeps a null value from reaching the
            // field as text.
            if(!storeJson.isNull("OTPCode") && !TextUtils.isEmpty(storeJson.getString("OTPCode"))){
                OTPCode = storeJson.getString("OTPCode");
            } else {
                OTPCode = "";
            }

            if(!storeJson.isNull("OTPSId") && !TextUtils.isEmpty(storeJson.getString("OTPSId"))){
                OTPSId = storeJson.getString("OTPSId");
            } else {
                OTPSId = "";
            }

            if(!storeJson.isNull("OTPStatus") && !TextUtils.isEmpty(storeJson.getString("OTPStatus"))){
                storeJson.getString("OTPStatus");
            }

            if(!storeJson.isNull("OTPError") && !TextUtils.isEmpty(storeJson.getString("OTPError"))){
                storeJson.getString("OTPError");
            }

            if(!storeJson.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(storeJson.getString("OTPDeliveryStatus"))){
                OTPDeliveryStatus = storeJson.getString("OTPDeliveryStatus");
            } else {
                OTPDeliveryStatus = "";
            }

            // Font path for the plain alerts. It stays null for an unlisted name, and those alerts
            // then use Typeface.DEFAULT. Example: "verdana" matches "Verdana" because case is
            // ignored, and gives "fonts/verdana regular.ttf".
            String font_Style2_String = null;
            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    font_Style2_String = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    font_Style2_String = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    font_Style2_String = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    font_Style2_String = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    font_Style2_String = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    font_Style2_String = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    font_Style2_String = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    font_Style2_String = "fonts/franklin gothic book.ttf";
                }

            }

            // By this point OTPSId has just been assigned a non-null value, so the branch depends
            // only on whether it is empty.
            if ((!(OTPSId == null)) && (!OTPSId.isEmpty()) && (!OTPSId.equalsIgnoreCase(""))) {
                // "UNDELIVERED" or "Undelivered" also match here.
                if(OTPDeliveryStatus.equalsIgnoreCase("undelivered")){

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                    dialogBuilder.setMessage("The message could not be delivered. Please try after some time");



                    // The dialog is not cancelable, so this OK button is the only way out of it,
                    // and it hands control back to the send button.
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sendOtpButton.setEnabled(true);

                        }
                    });
                    dialogBuilder.setCancelable(false);
                    AlertDialog alert = dialogBuilder.create();
                    // The dialog is shown first because the message view and the buttons are only
                    // available from a dialog that has been shown.
                    alert.show();
                    TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                    Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    // getDimension returns pixels, and dividing by density turns that back into
                    // the resource's dp value before setTextSize treats it as sp. Example: a 16dp
                    // dimension at density 2.0 gives 32px, then 32 / 2 = 16; the int cast drops
                    // fractions, so 15.5 becomes 15.
                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    // A new Typeface is loaded from the assets each time this alert is shown.
                    Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                    nbutton.setTypeface(tf);
                    pbutton.setTypeface(tf);
                    textViewMsg.setTypeface(tf);
                } else if(OTPDeliveryStatus.equalsIgnoreCase("failed")){

                    // Same structure as the undelivered alert; only the message text differs.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                    dialogBuilder.setMessage("The message could not be sent. Please try after some time");



                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            sendOtpButton.setEnabled(true);
                        }
                    });
                    dialogBuilder.setCancelable(false);
                    AlertDialog alert = dialogBuilder.create();
                    alert.show();
                    TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                    Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                    nbutton.setTypeface(tf);
                    pbutton.setTypeface(tf);
                    textViewMsg.setTypeface(tf);
                } else {
                    // Any other delivery status opens the code-entry dialog, built from the
                    // read_otp layout with its own close icon.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialog = inflater.inflate(R.layout.read_otp,null);

                    EditText et_verification_code = (EditText) dialog.findViewById(R.id.Verification_Code);
                    submitButton = (Button) dialog.findViewById(R.id.Submit1);
                    resendCodeText = (TextView) dialog.findViewById(R.id.Resend_Code);
                    ImageView closealert = (ImageView) dialog.findViewById(R.id.closealert);

                    LinearLayout Linear = (LinearLayout) dialog.findViewById(R.id.linear);
                    LinearLayout Verification_Layout = (LinearLayout) dialog.findViewById(R.id.Verification_Layout);

                    TextView Alert_Title = (TextView) dialog.findViewById(R.id.textView1);
                    TextView Alert_Message = (TextView) dialog.findViewById(R.id.text2);

                    // Mode 0 opens the "Homesettings" file as private. A ShowTitle value of "true"
                    // shows the dialog title with header styling; any other value hides it.
                    SharedPreferences showtitle = getSharedPreferences("Homesettings", 0);
                    String isShowTitle = showtitle.getString("ShowTitle", "");

                    // An empty ShowTitle falls to the outer else, which hides the title just like
                    // a value other than "true".
                    if (!(isShowTitle.equalsIgnoreCase(""))) {

                        if (isShowTitle.equalsIgnoreCase("true")) {
                            Alert_Title.setVisibility(View.VISIBLE);

                            String headertextColor = showtitle.getString("HeaderTextColor", "");
                            String headerfontStyle = showtitle.getString("HeaderFontStyle", "");
                            String titletextColor = showtitle.getString("TitleBarColor", "");

                            if (!(titletextColor.equalsIgnoreCase(""))) {
                                // The title-bar colour becomes the header background and is raised
                                // to the header elevation.
                                Linear.setBackground(AppUtils.buildSolidBackground(titletextColor));

                                float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_elevation);
                                Linear.setElevation(scaledElevation);


                                Window window2 = UserLogin.this.getWindow();

                                // Clearing the translucent flag and asking the window to draw
                                // system bar backgrounds is what lets setStatusBarColor take
                                // effect.
                                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                // Status bar takes the title bar colour darkened to 80%
                                int titletextColor1 = Color.parseColor(titletextColor);
                                int alpha = Color.alpha(titletextColor1);
                                // Example with #3366CC: red 51 × 0.8 = 40.8 rounds to 41, green
                                // 102 × 0.8 = 81.6 rounds to 82, blue 204 × 0.8 = 163.2 rounds to
                                // 163, and alpha stays as it was.
                                int red = Math.round(Color.red(titletextColor1) * 0.8f);
                                int green = Math.round(Color.green(titletextColor1) * 0.8f);
                                int blue = Math.round(Color.blue(titletextColor1) * 0.8f);

                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                                window2.setStatusBarColor(darkerColor);
                            }


                            if (!(headerfontStyle.equalsIgnoreCase(""))) {
                                String font_Style2_String1 = null;
                                if (headerfontStyle.equalsIgnoreCase("Arial")) {
                                    font_Style2_String1 = "fonts/arial.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Courier New")) {
                                    font_Style2_String1 = "fonts/courier new.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Georgia")) {
                                    font_Style2_String1 = "fonts/georgia regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Times New Roman")) {
                                    font_Style2_String1 = "fonts/times new roman regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    font_Style2_String1 = "fonts/Trebuchet MS.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Verdana")) {
                                    font_Style2_String1 = "fonts/verdana regular.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Cambria")) {
                                    font_Style2_String1 = "fonts/cambria.ttf";
                                } else if (headerfontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    font_Style2_String1 = "fonts/franklin gothic book.ttf";
                                }

                                // A header font name that is not in the list leaves the title in
                                // Typeface.DEFAULT.
                                Alert_Title.setTypeface(font_Style2_String1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String1));
                            }
                            // Applied only for a non-empty value, because Color.parseColor would
                            // throw on an empty string.
                            if (!(headertextColor.equalsIgnoreCase(""))) {
                                Alert_Title.setTextColor(Color.parseColor(headertextColor));
                            }
                        } else {
                            // INVISIBLE keeps the title's space in the layout, so the header keeps
                            // its height.
                            Alert_Title.setVisibility(View.INVISIBLE);
                            String bgColor = showtitle.getString("bgColor", "");

                            if(!(bgColor.equalsIgnoreCase(""))) {
                                Linear.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                                // The zero-elevation dimension flattens the header when no title
                                // is shown.
                                float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
                                Linear.setElevation(scaledElevation);


                                Window window2 = UserLogin.this.getWindow();

                                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                int bgColorValue = Color.parseColor(UserLogin.this.backgroundColor);
                                int alpha = Color.alpha(bgColorValue);
                                int red = Math.round(Color.red(bgColorValue) * 0.8f);
                                int green = Math.round(Color.green(bgColorValue) * 0.8f);
                                int blue = Math.round(Color.blue(bgColorValue) * 0.8f);

                                int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                                window2.setStatusBarColor(darkerColor);

                            }
                        }
                    } else {
                        // This is reached when ShowTitle is empty, and it repeats the hidden-title
                        // styling.
                        Alert_Title.setVisibility(View.INVISIBLE);
                        String bgColor = showtitle.getString("bgColor", "");

                        if(!(bgColor.equalsIgnoreCase(""))) {
                            Linear.setBackground(AppUtils.buildSolidBackground(backgroundColor));

                            float scaledElevation = UserLogin.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
                            Linear.setElevation(scaledElevation);


                            Window window2 = UserLogin.this.getWindow();

                            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            int bgColorValue = Color.parseColor(UserLogin.this.backgroundColor);
                            int alpha = Color.alpha(bgColorValue);
                            int red = Math.round(Color.red(bgColorValue) * 0.8f);
                            int green = Math.round(Color.green(bgColorValue) * 0.8f);
                            int blue = Math.round(Color.blue(bgColorValue) * 0.8f);

                            int darkerColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
                            window2.setStatusBarColor(darkerColor);

                        }
                    }

                    // The message font is resolved into fields, so messageTypeface is available to
                    // later code.
                    if(!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            messageFontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            messageFontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            messageFontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            messageFontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            messageFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            messageFontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            messageFontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            messageFontPath = "fonts/franklin gothic book.ttf";
                        }
                        // If messageFontPath is null, no font name has ever matched, and the
                        // message views get Typeface.DEFAULT.
                        messageTypeface = messageFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), messageFontPath);

                        Alert_Message.setTypeface(messageTypeface);

                        resendCodeText.setTypeface(messageTypeface);
                        et_verification_code.setTypeface(messageTypeface);
                    }

                    if(!buttonFontStyle.equalsIgnoreCase("")) {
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

                        // buttonTypeface falls back to Typeface.DEFAULT when no button font path
                        // has been set.
                        buttonTypeface= buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);

                        submitButton.setTypeface(buttonTypeface);


                    }



                    // The button's colours, 8-radius background and opacity are applied only when
                    // buttonColor is non-empty; otherwise the button keeps the layout's style.
                    if(!buttonColor.equalsIgnoreCase("")) {
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        // Throws when the alpha value is not a number
                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                        submitButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this, buttonColor, buttonBorderColor, 8));

                       if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                        } else {

                           float alpha = Float.parseFloat(buttonAlpha);
                           // An AlphaAnimation with the same start and end value, plus fillAfter,
                           // holds the button at that opacity. Example: "0.6" draws the button at
                           // 60% opacity.
                           Animation anim = new AlphaAnimation(alpha, alpha);
                           anim.setFillAfter(true);
                           submitButton.startAnimation(anim);
                        }
                    }

                    // Swaps backgrounds for the pressed and released states. It always returns
                    // false, so the touch still reaches the click listener set on the button after
                    // the dialog is shown.
                    submitButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // On ACTION_DOWN the button shows a gradient running from buttonColor
                            // to buttonPressedColor.
                            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) {

                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                submitButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this, buttonColor, buttonPressedColor, 8));

                            } else if(motionEvent.getAction()==MotionEvent.ACTION_CANCEL) {
                                // On ACTION_CANCEL the resting look is rebuilt through
                                // ButtonStyler3 and the fixed opacity is applied again. The early
                                // return of false skips the animation when no alpha is set.
                                submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, buttonColor, buttonBorderColor, 8, submitButton);
                                if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                                    return false;
                                }
                                float alpha = Float.parseFloat(buttonAlpha);
                                Animation anim = new AlphaAnimation(alpha, alpha);
                                anim.setFillAfter(true);
                                submitButton.startAnimation(anim);
                            }
                            else if(motionEvent.getAction()==MotionEvent.ACTION_UP){

                                // ACTION_UP restores the button exactly as ACTION_CANCEL does.
                                submitButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler3.setButtonBackground(buttonAlpha, UserLogin.this, buttonColor, buttonBorderColor, 8, submitButton);
                                if (buttonAlpha == null || buttonAlpha.equalsIgnoreCase("") || buttonAlpha.isEmpty()) {
                                    return false;
                                }
                                float alpha = Float.parseFloat(buttonAlpha);
                                Animation anim = new AlphaAnimation(alpha, alpha);
                                anim.setFillAfter(true);
                                submitButton.startAnimation(anim);

                            }
                            return false;
                        }
                    });


                    // The text colour is applied here even when buttonColor is empty, as long as
                    // buttonTextColor is non-empty.
                    if(!buttonTextColor.equalsIgnoreCase("")) {
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    }

                    builder.setView(dialog);
                    resendCodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is disabled before sending so taps cannot stack. In the
                            // code here, only the back key in the offline dialog re-enables it.
                            resendCodeText.setEnabled(false);
                            // When Internet_Service.m is false, a LoadingDialog with the current
                            // styling is shown, and a retry button waits for that flag to turn
                            // true.
                            if (Internet_Service.m) {

                                resendOtp(otpMobileNumber, otpCountryCode);
                            } else {

                                LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle, buttonColor, buttonTextColor,buttonBorderColor,buttonAlpha,buttonPressedColor);

                                // A retry tap resends only once Internet_Service.m is true. Before
                                // that the tap does nothing and the loading dialog stays open.
                                LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Internet_Service.m == true) {

                                            LoadingDialog.dialog.cancel();
                                            resendOtp(otpMobileNumber, otpCountryCode);

                                        }

                                    }

                                });

                                // Returning true consumes every key. The back key also re-enables
                                // the resend link before it dismisses the dialog.
                                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            resendCodeText.setEnabled(true);
                                            LoadingDialog.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                    // The dialog is created after setView and the link listener are in place.
                    android.app.AlertDialog alertDialog = builder.create();

                    alertDialog.show();

                    // This listener is attached after create, because it needs the alertDialog
                    // reference along with the code input field.
                    submitButton.setOnClickListener(new VerifyButtonClickListener(this, et_verification_code,alertDialog));

                    closealert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Closing cancels the code dialog and gives the user the send button
                            // back.
                            alertDialog.cancel();
                            sendOtpButton.setEnabled(true);
                        }
                    });

                }
            } else {
                // getJSONObject, getJSONArray and getJSONObject(0) throw when a key is missing or
                // the array is empty. That throw lands in the catch block, which re-enables the
                // send button.
                JSONObject errorMessagesObject = storeJson.getJSONObject("ErrorMessages");
                final JSONArray responseErrorsArray = errorMessagesObject.getJSONArray("ResponseErrors");
                final JSONObject responseErrorsObject = responseErrorsArray.getJSONObject(0);
                // A null or empty ErrorMessage produces an alert with empty text.
                if(!responseErrorsObject.isNull("ErrorMessage")){
                    if(!TextUtils.isEmpty(responseErrorsObject.getString("ErrorMessage"))){
                        otpErrorMessage = responseErrorsObject.getString("ErrorMessage");
                    } else {
                        otpErrorMessage = "";
                    }
                } else {
                    otpErrorMessage = "";
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserLogin.this);
                dialogBuilder.setMessage(otpErrorMessage);



                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        sendOtpButton.setEnabled(true);

                    }
                });
                dialogBuilder.setCancelable(false);
                AlertDialog alert = dialogBuilder.create();
                alert.show();
                TextView textViewMsg = (TextView) alert.findViewById(android.R.id.message);

                Button nbutton = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                Button pbutton = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                nbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                pbutton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                textViewMsg.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                // Uses the font path derived from fontStyle at the start of the method.
                Typeface tf=font_Style2_String == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font_Style2_String);
                nbutton.setTypeface(tf);
                pbutton.setTypeface(tf);
                textViewMsg.setTypeface(tf);
            }
        } catch (Exception e) {
            // Every failure in the method, whether in parsing, colour parsing or view lookup, ends
            // here.
            e.printStackTrace();
            sendOtpButton.setEnabled(true);
        }

    }


    /**
     * On success, copies two account values into fields and starts a new LoginTask when isReady is
     * true. On failure, calls loadOrRegisterUser with false.
     */
    public final void handleSignInResult(SignInResult result) {
        if (result.status.isSuccess()) {
            GoogleSignInAccount acct = result.account;

            // The value read into idToken ends up in firstName2; the local variable only carries
            // it across.
            String idToken = acct.o;
            userEmail2=acct.n;
            firstName2=idToken;

            if (isReady) {
                // A new LoginTask is created for each successful sign-in. No task starts while
                // isReady is false.
                new caltaDex.BusinessApp.UI.SoulWaffle.UserLogin.LoginTask().execute();
            }

        } else {
            // A sign-in that did not succeed takes this path instead of LoginTask.
            loadOrRegisterUser(false);
        }
    }



}
