package caltaDex.BusinessApp.UI.SoulWaffle;

import base.BaseActivity;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler3;
import app.menu.EditTextReplacementLength;
import app.menu.EditTextReplacer;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.TextIntentUtils;
import validation.FieldValidator;

import android.accounts.Account;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.login.r_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.c_2;
import com.hbb20.CountryCodePicker;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class UserLogin extends BaseActivity implements
        c_2.c_3 {
    public String image;
    public String addressLine1;
    public String appName;
    public String addressLine2;
    public String mainPage;
    public String zip;
    public String buttonTextColor;
    public String workDays;
    public String tabColor;
    public String specialities;
    public String themeStyle;
    public String visitReason;
    public String deviceToken;
    public String loginPurpose;
    public String itemId;
    public CountryCodePicker countryCodePicker;
    public String tableAddressLine1;
    public t2.j_2 mCallbackManager;
    public String tableAddressLine2;
    public c_2 googleApiClient;
    public String address;
    public String tableName;
    public int cursorPosition;
    public String partySize;
    public String logoVisible;
    public String image2;
    public String titleVisible;
    public String tableId;
    public String dealsFrom;
    public String appNameAlt;
    public String fontSize;
    public String appCode;
    public String fontStyle;
    public String toDate;
    public String fontWeight;
    public String description;
    public String buttonFontSize;
    public String talkTitle;
    public String buttonFontStyle;
    public String idAlt;
    public String buttonFontWeight;
    public String imageAlt;
    public String headerFontSize;
    public String headerFontStyle;
    public String alternateLocationId;
    public String headerFontWeight;
    public String title;
    public String logo;
    public String locationId;
    public String appId;
    public String timePeriodId;
    public EditText usernameField;
    public String alternateLine1;
    public EditText passwordField;
    public String cityStateZip;
    public Button loginButton;
    public String restaurant;
    public String imageText;
    public String miles;
    public TextView loginHeading;
    public String employeeUserId;
    public TextView signUpText;
    public String employeeName;
    public TextView orText;
    public String employeeEmailId;
    public TextView forgotText;
    public String couponCompanyName;
    public String userId2;
    public String orderId;
    public String firstName2;
    public String driverId;
    public String lastName2;
    public EditText inputField;
    public String userEmail2;
    public ImageView gmailBtn;
    public String foreColour;
    public ImageView facebookButton;
    public String headerTextColor;
    public Button guestLoginButton;
    public String phoneNo;
    public String buttonShadowColor;
    public String companyName;
    public String buttonAlpha;
    public String companyId;
    public String buttonHighlightColor;
    public String bgColor;
    public String employeeId;
    public String recordId;
    public Typeface fontTypeface;
    public String fromHour;
    public Typeface buttonTypeface;
    public String bookedDate;
    public EditText mobileNumberField;
    public String fontPath;
    public String name;
    public String countryEnglishName;
    public String buttonFontPath;
    public String city;
    public String mobileNumber;
    public String endTime;
    public String state;
    public boolean allowFormat = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.login_mobile);
            // Allows network and disk work on the main thread for this activity. The same policy
            // is set again below.
            StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(gfgPolicy);
            Intent intent = getIntent();
            employeeId = intent.getStringExtra("EmployeeId");
            recordId = intent.getStringExtra("Id");
            fromHour =intent.getStringExtra("FromHour");
            bookedDate = intent.getStringExtra("BOOKEDDATE");
           name = intent.getStringExtra("Name");
            city = intent.getStringExtra("City");
            state = intent. getStringExtra("State");
            addressLine1 =   intent.getStringExtra("Line1");
            addressLine2 =  intent.getStringExtra("Line2");
            zip =  intent.getStringExtra("Zip");
            workDays = intent. getStringExtra("WORKDAYS");
            specialities = intent.getStringExtra("SPECIALITIES");
            visitReason = intent. getStringExtra("VisitReason");
            endTime = intent. getStringExtra("KEY_ENDTIME");
            image = intent. getStringExtra("Image");
            timePeriodId = intent. getStringExtra("TimePeriodId");
            dealsFrom =intent. getStringExtra("DEALSFROM");
            locationId =intent. getStringExtra("LocationId");
            alternateLocationId = intent.getStringExtra("locationid");
            alternateLine1 = intent.getStringExtra("Line1");
            cityStateZip = intent.getStringExtra("citysatarzip");
            restaurant =intent. getStringExtra("Restaurant");
            imageText =intent. getStringExtra("imgtxt");
            miles =intent. getStringExtra("Miles");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeEmailId = intent.getStringExtra("EMPLOYEEMAILID");
            mainPage =intent. getStringExtra("Main");
            loginPurpose = intent.getStringExtra("Table");
            themeStyle = intent. getStringExtra("ThemeStyle");
            title = intent. getStringExtra("Title");
            itemId = intent. getStringExtra("Id");
            tableAddressLine1 =  intent.getStringExtra("Line1");
            tableAddressLine2 =  intent.getStringExtra("Line2");
            address =  intent.getStringExtra("KEY_ADDRESS");
            tableName =  intent.getStringExtra("TABLE_NAME");
            partySize =  intent.getStringExtra("PARY_SIZE");
            image2 = intent. getStringExtra("Image");
            tableId = intent.getStringExtra("TableId");
            companyName = intent.getStringExtra("CompanyName");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent. getStringExtra("Logo");
            userId2 = intent.getStringExtra("UserId");
            appId =intent. getStringExtra("AppId");
            foreColour =intent. getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            bgColor = intent.getStringExtra("bgColor");
            phoneNo = intent.getStringExtra("PhoneNo");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize= intent.getStringExtra("ButtonFontSize");
            buttonFontStyle= intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight= intent.getStringExtra("ButtonFontWeight");
            headerFontSize=intent.getStringExtra("HeaderFontSize");
            headerFontStyle=intent.getStringExtra("HeaderFontStyle");
            headerFontWeight=intent.getStringExtra("HeaderFontWeight");
            logoVisible=intent.getStringExtra("LogoVisible");
            titleVisible=intent.getStringExtra("TitleVisible");
            appNameAlt = intent.getStringExtra("AppName");
            appCode = intent.getStringExtra("AppId");
            toDate = intent.getStringExtra("ToDate");
            description = intent.getStringExtra("Description");
            talkTitle = intent.getStringExtra("Title");
            idAlt = intent.getStringExtra("Id");
            imageAlt = intent.getStringExtra("Image");
            IntentExtrasReader.readFourExtras(intent, "CouponDes", "FromDate", "encodedImage", "CouponName");
            couponCompanyName = IntentExtras.getLastStringExtra(intent, "CouponExDate", "CouponCode", "CompanyName");
            // Values saved in "Homesettings" replace the same style extras read from the intent
            // above. A missing key becomes "", and the styling code below treats "" as "not
            // configured".
            SharedPreferences pref = getSharedPreferences("Homesettings", 0);
            headerFontStyle = pref.getString("HeaderFontStyle", "");
            buttonFontStyle = pref.getString("ButtonFontStyle", "");
            fontStyle = pref.getString("FontStyle", "");
            tabColor = pref.getString("TabColor", "");
            buttonTextColor = pref.getString("ButtonTextColor", "");
            pref.getString("BgImage", "");
            headerTextColor = pref.getString("HeaderTextColor", "");
            foreColour = pref.getString("ForeColor", "");
            bgColor = pref.getString("bgColor", "");
            appId=pref.getString("AppId","");
            buttonShadowColor=pref.getString("ButtonShadowColor","");
            buttonAlpha=pref.getString("ButtonOpacity","");
            buttonHighlightColor=pref.getString("ButtonHighlightColor","");
            appName = pref.getString("AppName", "");
            themeStyle=pref.getString("ThemeStyle","");
            title = pref.getString("Title", "");

            alternateLocationId = intent.getStringExtra("LocationId");
            orderId = intent.getStringExtra("OrderId");
            driverId =intent.getStringExtra("Tracking_userId");
            intent.getStringExtra("BackToHome");
            RelativeLayout bgImageLayout =  findViewById(R.id.BgImageLayout);
            bgImageLayout.setBackgroundColor(Color.WHITE);
            StrictMode.ThreadPolicy gfgPolicy2 =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(gfgPolicy2);
           RelativeLayout mToolBar =  findViewById(R.id.title);
            mobileNumberField = (EditText)findViewById(R.id.user_mobile_number);
            countryCodePicker = (CountryCodePicker)findViewById(R.id.country_code_picker);
            String appCodeNew = getResources().getString(R.string.app_id);
            String appCodeOld_1 = getResources().getString(R.string.app_id_food_truck);
            // The country picker is locked only when the app id resource equals the food-truck id
            // and its value is the literal "YOUR_APP_ID". Otherwise it stays clickable.
            if (appCodeNew.equalsIgnoreCase(appCodeOld_1)) {
                String appCodeOld_new = getResources().getString(R.string.app_id);
                countryCodePicker.setCcpClickable(!appCodeOld_new.equalsIgnoreCase("YOUR_APP_ID"));
            } else {

                countryCodePicker.setCcpClickable(true);
            }

            try {

                usernameField =  findViewById(R.id.username);
                passwordField =  findViewById(R.id.password);
                loginButton =  findViewById(R.id.login);
                Button signUpButton =  findViewById(R.id.signupbtn);
                forgotText =  findViewById(R.id.Forgot);
                gmailBtn =  findViewById(R.id.gmail);
                TextView verifyEmailText =  findViewById(R.id.verifyemail);
                facebookButton =   findViewById(R.id.facebook);
                guestLoginButton =  findViewById(R.id.Guestlogin);
                orText =  findViewById(R.id.or);
                signUpText =  findViewById(R.id.signUp);

                loginHeading =  findViewById(R.id.LoginHeading);

                // An empty style keeps the layout's default font. A name outside this list leaves
                // buttonFontPath null or at its previous value, and createFromAsset then fails
                // into the outer catch, which skips the rest of the setup.
                if(!buttonFontStyle.equalsIgnoreCase("")) {
                    if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    }
                    else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath="fonts/Trebuchet MS.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        buttonFontPath="fonts/verdana regular.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        buttonFontPath="fonts/cambria.ttf";
                    }
                    else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath="fonts/franklin gothic book.ttf"; }
                    buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                    loginButton.setTypeface(buttonTypeface);
                    guestLoginButton.setTypeface(buttonTypeface);
                    signUpButton.setTypeface(buttonTypeface);



                }

                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    }
                    else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath="fonts/Trebuchet MS.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath="fonts/verdana regular.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath="fonts/cambria.ttf";
                    }
                    else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath="fonts/franklin gothic book.ttf"; }
                    fontTypeface = Typeface.createFromAsset(getAssets(), fontPath);
                    usernameField.setTypeface(fontTypeface);
                    passwordField.setTypeface(fontTypeface);
                    forgotText.setTypeface(fontTypeface);
                    orText.setTypeface(fontTypeface);
                    signUpText.setTypeface(fontTypeface);

                }




                TextView mainText =  findViewById(R.id.Header);

                ImageView mBackBtn =  findViewById(R.id.tbackbtn);

                String str_title = pref.getString("ShowTitle", "");

                if (!str_title.equalsIgnoreCase("")) {
                    if (str_title.equalsIgnoreCase("true")) {
                        mainText.setVisibility(View.VISIBLE);

                        String str_title_color = pref.getString("HeaderTextColor", "");

                        String str_title_font = pref.getString("HeaderFontStyle", "");

                        String str_title_bar_col = pref.getString("TitleBarColor", "");
                        if(!str_title_bar_col.equalsIgnoreCase("")) {

                            mToolBar.setBackground(AppUtils.buildSolidBackground(str_title_bar_col));
							mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            Window window = getWindow();

                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            // The status bar is the title-bar colour with each RGB channel scaled
                            // to 80% and alpha kept. For example, #3366CC gives (41, 82, 163).
                            // Because scaling only lowers values, the min(…, 255) never clips.
                            int color = Color.parseColor(str_title_bar_col);
                            int alpha = Color.alpha(color);

                            int red = Math.round(Color.red(color) * 0.8f);
                            int green = Math.round(Color.green(color) * 0.8f);
                            int blue = Math.round(Color.blue(color) * 0.8f);

                            window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                    Math.min(green, 255), Math.min(blue, 255)));
                        }



                        if (!str_title_font.equalsIgnoreCase("")) {

                            String titleFontPath = null;
                            if (str_title_font.equalsIgnoreCase("Arial")) {
                                titleFontPath = "fonts/arial.ttf";
                            }

                            else if (str_title_font.equalsIgnoreCase("Courier New")) {
                                titleFontPath = "fonts/courier new.ttf";
                            } else if (str_title_font.equalsIgnoreCase("Georgia")) {
                                titleFontPath = "fonts/georgia regular.ttf";
                            } else if (str_title_font.equalsIgnoreCase("Times New Roman")) {
                                titleFontPath = "fonts/times new roman regular.ttf";
                            } else if(str_title_font.equalsIgnoreCase("Trebuchet MS")) {
                                titleFontPath="fonts/Trebuchet MS.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Verdana")) {
                                titleFontPath="fonts/verdana regular.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Cambria")) {
                                titleFontPath="fonts/cambria.ttf";
                            }
                            else if(str_title_font.equalsIgnoreCase("Franklin Gothic Book")) {
                                titleFontPath="fonts/franklin gothic book.ttf"; }

                            mainText.setTypeface(Typeface.createFromAsset(getAssets(), titleFontPath));


                        }
                        if (!str_title_color.equalsIgnoreCase("")) {
                            mainText.setTextColor(Color.parseColor(str_title_color));
                            mBackBtn.setColorFilter(Color.parseColor(str_title_color), PorterDuff.Mode.MULTIPLY);
                        }


                    } else {
                        mainText.setVisibility(View.GONE);

                        if (!pref.getString("bgColor", "").equalsIgnoreCase("")) {

                            mToolBar.setBackground(AppUtils.buildSolidBackground(bgColor));
							mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                            Window window = getWindow();

                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            // Without a title, the status bar is always white scaled to 80%, which
                            // is (204, 204, 204).
                            int color = Color.parseColor("#ffffff");
                            int alpha = Color.alpha(color);

                            int red = Math.round(Color.red(color) * 0.8f);
                            int green = Math.round(Color.green(color) * 0.8f);
                            int blue = Math.round(Color.blue(color) * 0.8f);

                            window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                    Math.min(green, 255), Math.min(blue, 255)));
                        }

                        // This overrides the background set just above, so the toolbar always ends
                        // up transparent.
                        mToolBar.setBackgroundColor(Color.TRANSPARENT);

                        mBackBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }


                } else {

                    mainText.setVisibility(View.GONE);

                    if (!pref.getString("bgColor", "").equalsIgnoreCase("")) {

                        mToolBar.setBackground(AppUtils.buildSolidBackground(bgColor));
						mToolBar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                        Window window = getWindow();


                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        int color = Color.parseColor("#ffffff");
                        int alpha = Color.alpha(color);

                        int red = Math.round(Color.red(color) * 0.8f);
                        int green = Math.round(Color.green(color) * 0.8f);
                        int blue = Math.round(Color.blue(color) * 0.8f);

                        window.setStatusBarColor(Color.argb(alpha, Math.min(red, 255),
                                Math.min(green, 255), Math.min(blue, 255)));


                    }

                    mToolBar.setBackgroundColor(Color.TRANSPARENT);

                    mBackBtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                }
                // Fields get a transparent fill with a 2-pixel stroke in the tab colour. The cast
                // needs sample_btn_selector to inflate as a GradientDrawable.
                if (!tabColor.equalsIgnoreCase("")) {
                    usernameField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable editTextDrawable = (GradientDrawable) usernameField.getBackground();
                    editTextDrawable.setColor(Color.TRANSPARENT);
                    editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                    passwordField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable editTextDrawable1 = (GradientDrawable) passwordField.getBackground();
                    editTextDrawable1.setColor(Color.TRANSPARENT);
                    editTextDrawable1.setStroke(2, Color.parseColor(tabColor));
                }
                // buttonTextColor must be a parseable colour whenever tabColor is set, or
                // parseColor throws into the outer catch.
                if (!tabColor.equalsIgnoreCase("")) {
                    loginButton.setTextColor(Color.parseColor(buttonTextColor));
                    signUpButton.setTextColor(Color.parseColor(buttonTextColor));

                    // the opacity value is parsed before each background is built, so a malformed value stops the setup
                    Float.parseFloat(buttonAlpha);
                    loginButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));
                    Float.parseFloat(buttonAlpha);
                    signUpButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));

                    // The opacity is held by a zero-length AlphaAnimation with fillAfter, so it
                    // stays on the view after setBackground. Values are fractions from 0 to 1.
                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation1.setFillAfter(true);
                        loginButton.startAnimation(btnAnimation1);

                        AlphaAnimation btnAnimation2 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation2.setFillAfter(true);
                        signUpButton.startAnimation(btnAnimation2);
                    }

                }

                Button  finalSignUpButton = signUpButton;
                signUpButton.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        // Pressing shows the highlight gradient. Release or cancel puts back the
                        // normal background and opacity. Returning false lets the click listener
                        // still fire.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            Float.parseFloat(buttonAlpha);
                            finalSignUpButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, finalSignUpButton);
                            if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                finalSignUpButton.startAnimation(btnAnimation1);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, finalSignUpButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                finalSignUpButton.startAnimation(btnAnimation1);
                            }


                        }
                        return false;
                    }
                });

                loginButton.setOnTouchListener(new View.OnTouchListener() {



                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            Float.parseFloat(buttonAlpha);
                            loginButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                            loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                loginButton.startAnimation(btnAnimation1);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            loginButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, loginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation1.setFillAfter(true);
                                loginButton.startAnimation(btnAnimation1);
                            }

                        }
                        return false;
                    }
                });

                if (!buttonTextColor.equalsIgnoreCase("")) {
                    loginButton.setTextColor(Color.parseColor(buttonTextColor));
                    guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                    finalSignUpButton.setTextColor(Color.parseColor(buttonTextColor));
                }

                finalSignUpButton.setOnClickListener(new View.OnClickListener() {

                    /**
                     * On click function
                     */
                    @Override
                    public void onClick(View v) {
                        // Internet_Service.m decides between the live path and the offline dialog.
                        // The OK button checks it again and repeats the action only once it is
                        // true.
                        if (Internet_Service.m) {

                            Intent signUpIntent = new Intent(UserLogin.this, SignUp.class);
                            signUpIntent.putExtra("COUNT","1");
                            signUpIntent.putExtra("LocationId", locationId);

                            signUpIntent.putExtra("EmployeeId", employeeId);
                            signUpIntent.putExtra("FromHour", fromHour);

                            signUpIntent.putExtra("BOOKEDDATE", bookedDate);

                            signUpIntent.putExtra("AppId", appId);

                            signUpIntent.putExtra("City", city);
                            signUpIntent.putExtra("State", state);
                            signUpIntent.putExtra("Line1", addressLine1);
                            signUpIntent.putExtra("Line2", addressLine2);
                            signUpIntent.putExtra("Zip", zip);
                            signUpIntent.putExtra("Name", name);
                            signUpIntent.putExtra("WORKDAYS", workDays);
                            signUpIntent.putExtra("SPECIALITIES", specialities);
                            signUpIntent.putExtra("VisitReason", visitReason);
                            signUpIntent.putExtra("CompanyName", companyName);
                            signUpIntent.putExtra("KEY_COMPANYID", companyId);
                            signUpIntent.putExtra("Logo", logo);
                            signUpIntent.putExtra("ForeColour", foreColour);
                            signUpIntent.putExtra("HeaderTextColor", headerTextColor);
                            signUpIntent.putExtra("bgColor", bgColor);
                            signUpIntent.putExtra("FontSize", fontSize);
                            signUpIntent.putExtra("FontStyle", fontStyle);
                            signUpIntent.putExtra("FontWeight", fontWeight);
                            signUpIntent.putExtra("ButtonFontSize", buttonFontSize);
                            signUpIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                            signUpIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                            signUpIntent.putExtra("HeaderFontSize", headerFontSize);
                            signUpIntent.putExtra("HeaderFontStyle", headerFontStyle);
                            signUpIntent.putExtra("HeaderFontWeight", headerFontWeight);
                            signUpIntent.putExtra("TitleVisible", titleVisible);
                            signUpIntent.putExtra("LogoVisible", logoVisible);
                            signUpIntent.putExtra("GuestRegister", "");
                            signUpIntent.putExtra("Menulogin","NotMenulogin");

                            // These three keys were already put above. Putting them again with the
                            // same values changes nothing.
                            signUpIntent.putExtra("LocationId",locationId);
                            signUpIntent.putExtra("KEY_COMPANYID",companyId);
                            signUpIntent.putExtra("CompanyName",companyName);
                            startActivity(signUpIntent);
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha,
                                    buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();

                                        Intent signUpIntent = new Intent(UserLogin.this, SignUp.class);
                                        signUpIntent.putExtra("COUNT","1");
                                        signUpIntent.putExtra("LocationId", locationId);

                                        signUpIntent.putExtra("EmployeeId", employeeId);
                                        signUpIntent.putExtra("FromHour", fromHour);

                                        signUpIntent.putExtra("BOOKEDDATE", bookedDate);

                                        signUpIntent.putExtra("AppId", appId);

                                        signUpIntent.putExtra("City", city);
                                        signUpIntent.putExtra("State", state);
                                        signUpIntent.putExtra("Line1", addressLine1);
                                        signUpIntent.putExtra("Line2", addressLine2);
                                        signUpIntent.putExtra("Zip", zip);
                                        signUpIntent.putExtra("Name", name);
                                        signUpIntent.putExtra("WORKDAYS", workDays);
                                        signUpIntent.putExtra("SPECIALITIES", specialities);
                                        signUpIntent.putExtra("VisitReason", visitReason);
                                        signUpIntent.putExtra("CompanyName", companyName);
                                        signUpIntent.putExtra("KEY_COMPANYID", companyId);
                                        signUpIntent.putExtra("Logo", logo);
                                        signUpIntent.putExtra("ForeColour", foreColour);
                                        signUpIntent.putExtra("HeaderTextColor", headerTextColor);
                                        signUpIntent.putExtra("bgColor", bgColor);
                                        signUpIntent.putExtra("FontSize", fontSize);
                                        signUpIntent.putExtra("FontStyle", fontStyle);
                                        signUpIntent.putExtra("FontWeight", fontWeight);
                                        signUpIntent.putExtra("ButtonFontSize", buttonFontSize);
                                        signUpIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        signUpIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        signUpIntent.putExtra("HeaderFontSize", headerFontSize);
                                        signUpIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                        signUpIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                        signUpIntent.putExtra("TitleVisible", titleVisible);
                                        signUpIntent.putExtra("LogoVisible", logoVisible);
                                        signUpIntent.putExtra("GuestRegister", "");
                                        signUpIntent.putExtra("Menulogin","NotMenulogin");

                                        signUpIntent.putExtra("LocationId",locationId);
                                        signUpIntent.putExtra("KEY_COMPANYID",companyId);
                                        signUpIntent.putExtra("CompanyName",companyName);
                                        startActivity(signUpIntent);                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    // Back dismisses the dialog. Returning true consumes every
                                    // key, so no other key reaches the dialog.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        LoadingDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                        }

                    }

                });

                mBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Internet_Service.m) {

                            // "Main" reopens CustomApp_Home with the branding extras. Any other
                            // value only finishes this screen. A null mainPage throws here.
                            if (mainPage.equalsIgnoreCase("Main")) {

                                Intent homeIntent = new Intent(getApplicationContext(), CustomApp_Home.class);

                                homeIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                homeIntent.putExtra("EMPLOYEEMALE", employeeName);
                                homeIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                homeIntent.putExtra("AddressId", (String) null);

                                homeIntent.putExtra("CompanyName", companyName);
                                homeIntent.putExtra("KEY_COMPANYID", companyId);
                                homeIntent.putExtra("AppId", appId);
                                homeIntent.putExtra("UserId", userId2);
                                homeIntent.putExtra("FirstName", firstName2);
                                homeIntent.putExtra("LastName", lastName2);
                                homeIntent.putExtra("UserEmail", userEmail2);
                                homeIntent.putExtra("bgColor", bgColor);
                                homeIntent.putExtra("Logo", logo);
                                homeIntent.putExtra("ForeColour", foreColour);
                                homeIntent.putExtra("HeaderTextColor", headerTextColor);
                                homeIntent.putExtra("AppName", appName);
                                homeIntent.putExtra("ButtonTextColor", buttonTextColor);
                                homeIntent.putExtra("TabColor", tabColor);
                                homeIntent.putExtra("FontSize", fontSize);
                                homeIntent.putExtra("FontStyle", fontStyle);
                                homeIntent.putExtra("FontWeight", fontWeight);
                                homeIntent.putExtra("ButtonFontSize", buttonFontSize);
                                homeIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                homeIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                homeIntent.putExtra("HeaderFontSize", headerFontSize);
                                homeIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                homeIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                homeIntent.putExtra("TitleVisible", titleVisible);
                                homeIntent.putExtra("LogoVisible", logoVisible);
                                homeIntent.putExtra("LocationId", locationId);
                                homeIntent.putExtra("ThemeStyle", themeStyle);
                                homeIntent.putExtra("Title", title);
                                startActivity(homeIntent);
                            } else {
                                finish();

                            }
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha,
                                    buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        if (mainPage.equalsIgnoreCase("Main")) {

                                            Intent homeIntent = new Intent(getApplicationContext(), CustomApp_Home.class);

                                            homeIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                                            homeIntent.putExtra("EMPLOYEEMALE", employeeName);
                                            homeIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
                                            homeIntent.putExtra("AddressId", (String) null);

                                            homeIntent.putExtra("CompanyName", companyName);
                                            homeIntent.putExtra("KEY_COMPANYID", companyId);
                                            homeIntent.putExtra("AppId", appId);
                                            homeIntent.putExtra("UserId", userId2);
                                            homeIntent.putExtra("FirstName", firstName2);
                                            homeIntent.putExtra("LastName", lastName2);
                                            homeIntent.putExtra("UserEmail", userEmail2);
                                            homeIntent.putExtra("bgColor", bgColor);
                                            homeIntent.putExtra("Logo", logo);
                                            homeIntent.putExtra("ForeColour", foreColour);
                                            homeIntent.putExtra("HeaderTextColor", headerTextColor);
                                            homeIntent.putExtra("AppName", appName);
                                            homeIntent.putExtra("ButtonTextColor", buttonTextColor);
                                            homeIntent.putExtra("TabColor", tabColor);
                                            homeIntent.putExtra("FontSize", fontSize);
                                            homeIntent.putExtra("FontStyle", fontStyle);
                                            homeIntent.putExtra("FontWeight", fontWeight);
                                            homeIntent.putExtra("ButtonFontSize", buttonFontSize);
                                            homeIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                            homeIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                            homeIntent.putExtra("HeaderFontSize", headerFontSize);
                                            homeIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                            homeIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                            homeIntent.putExtra("TitleVisible", titleVisible);
                                            homeIntent.putExtra("LogoVisible", logoVisible);
                                            homeIntent.putExtra("LocationId", locationId);
                                            homeIntent.putExtra("ThemeStyle", themeStyle);
                                            homeIntent.putExtra("Title", title);
                                            startActivity(homeIntent);
                                        } else {
                                            finish();

                                        }
                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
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
                ImageView logo_lay =  findViewById(R.id.llogo);


                // loginPurpose comes from the "Table" extra. Empty shows the appointment prompt,
                // and a value not listed leaves the layout text. A null loginPurpose throws and
                // ends the setup.
                if (loginPurpose.equalsIgnoreCase("")) {
                   loginHeading.setText("Please Login to book the Appointment");
                }  else if (loginPurpose.equals("Talk")) {
                    loginHeading.setText("Please Login to  Post Talk");
                }
                else if (loginPurpose.equals("My Orders")) {
                    loginHeading.setText("Please Login to  Check Your Orders");
                }
                else if (loginPurpose.equals("My Favorites")) {
                    loginHeading.setText("Please Login to  Check Your Favorites");
                }
                else if (loginPurpose.equals("My Loyalty")) {
                    loginHeading.setText("Please login to see your loyalty rewards");
                }
                else if (loginPurpose.equals("My Reservations")) {
                    loginHeading.setText("Please Login to  Check Your Reservations");
                }
                else if (loginPurpose.equals("My Account")) {
                    loginHeading.setText("Please Login to  Check Your Account");
                }

                else if (loginPurpose.equals("MunchEm Rewards")) {
                    loginHeading.setText("Please Login to  Check Your Rewards");
                }
                else if (loginPurpose.equals("Table")) {
                    loginHeading.setText("Please Login to  Reserve a Table");
                } else if (loginPurpose.equals("CouponUpload")) {
                    loginHeading.setText("Please Login to  Upload Coupon");
                } else if (loginPurpose.equals("like")) {
                    loginHeading.setText("Please Login to  Like/Dislike Coupon");
                } else if (loginPurpose.equals("TrackDriver")) {
                    loginHeading.setText("");
                }

                if (!tabColor.equalsIgnoreCase("")) {
                    guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonAlpha);
                    guestLoginButton.setBackground(AppUtils.buildButtonBackground(UserLogin.this,tabColor,buttonShadowColor,8));
                    if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                        AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                        btnAnimation.setFillAfter(true);
                        guestLoginButton.startAnimation(btnAnimation);
                    }

                }

                guestLoginButton.setOnTouchListener(new View.OnTouchListener() {



                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {


                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            Float.parseFloat(buttonAlpha);
                            guestLoginButton.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));


                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                            guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(btnAnimation);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {


                            guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));

                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, guestLoginButton);
                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation btnAnimation = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                btnAnimation.setFillAfter(true);
                                guestLoginButton.startAnimation(btnAnimation);
                            }

                        }
                        return false;
                    }
                });

                if (!buttonTextColor.equalsIgnoreCase("")) {
                    guestLoginButton.setTextColor(Color.parseColor(buttonTextColor));
                }

                guestLoginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.m) {

                            final Dialog guestDialog = new Dialog(UserLogin.this);
                            guestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            guestDialog.setContentView(R.layout.table_guestuser_details);
                            guestDialog.setCancelable(true);
                            final EditText guestName = (EditText) guestDialog.findViewById(R.id.GuestName);
                            final EditText guestEmailId = (EditText) guestDialog.findViewById(R.id.guestEmail);
                            final EditText guestPhone = (EditText) guestDialog.findViewById(R.id.guestPhone);



                            if (!fontStyle.equalsIgnoreCase("")) {
                                if (fontStyle.equalsIgnoreCase("Arial")) {
                                    fontPath = "fonts/arial.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                    fontPath = "fonts/courier new.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                    fontPath = "fonts/georgia regular.ttf";
                                }
                                else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                    fontPath = "fonts/times new roman regular.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    fontPath="fonts/Trebuchet MS.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Verdana")) {
                                    fontPath="fonts/verdana regular.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Cambria")) {
                                    fontPath="fonts/cambria.ttf";
                                }
                                else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    fontPath="fonts/franklin gothic book.ttf"; }
                                fontTypeface = Typeface.createFromAsset(getAssets(), fontPath);
                                guestName.setTypeface(fontTypeface);
                                guestEmailId.setTypeface(fontTypeface);
                                guestPhone.setTypeface(fontTypeface);




                            }

                            if (!tabColor.equalsIgnoreCase("")) {
                                guestName.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable = (GradientDrawable) guestName.getBackground();
                                editTextDrawable.setColor(Color.TRANSPARENT);
                                editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                                guestEmailId.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable1 = (GradientDrawable) guestEmailId.getBackground();
                                editTextDrawable1.setColor(Color.TRANSPARENT);
                                editTextDrawable1.setStroke(2, Color.parseColor(tabColor));

                                guestPhone.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable editTextDrawable2 = (GradientDrawable) guestPhone.getBackground();
                                editTextDrawable2.setColor(Color.TRANSPARENT);
                                editTextDrawable2.setStroke(2, Color.parseColor(tabColor));
                            }

                            final Button save = (Button) guestDialog.findViewById(R.id.Save);

                            if (!buttonFontStyle.equalsIgnoreCase("")) {
                                if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                    buttonFontPath = "fonts/arial.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                    buttonFontPath = "fonts/courier new.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                    buttonFontPath = "fonts/georgia regular.ttf";
                                }
                                else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    buttonFontPath = "fonts/times new roman regular.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    buttonFontPath="fonts/Trebuchet MS.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                    buttonFontPath="fonts/verdana regular.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                    buttonFontPath="fonts/cambria.ttf";
                                }
                                else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    buttonFontPath="fonts/franklin gothic book.ttf"; }




                                buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                                save.setTypeface(buttonTypeface);

                            }

                            if (!tabColor.equalsIgnoreCase("")) {
                                save.setTextColor(Color.parseColor(buttonTextColor));

                                ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);
                                if(buttonAlpha!=null&&!buttonAlpha.equalsIgnoreCase("")) {
                                    float opacity = Float.parseFloat(buttonAlpha);
                                    AnimationHelper.fadeButton(opacity, opacity, true, save);
                                }
                            }
                            save.setOnTouchListener(new View.OnTouchListener() {



                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {


                                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                        Float.parseFloat(buttonAlpha);
                                        save.setBackground(AppUtils.buildGradientBackground(UserLogin.this,
                                                tabColor,buttonHighlightColor,8 ));

                                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


                                        save.setTextColor(Color.parseColor(buttonTextColor));
                                        ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this,
                                              tabColor, buttonShadowColor, 8, save);

                                        if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                            AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                            btnAnimation1.setFillAfter(true);
                                            save.startAnimation(btnAnimation1);
                                        }

                                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                                        save.setTextColor(Color.parseColor(buttonTextColor));

                                        ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this,
                                                tabColor, buttonShadowColor, 8, save);
                                        if(buttonAlpha!=null && !buttonAlpha.equalsIgnoreCase("")) {
                                            AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                            btnAnimation1.setFillAfter(true);
                                            save.startAnimation(btnAnimation1);
                                        }

                                    }
                                    return false;
                                }
                            });

                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                save.setTextColor(Color.parseColor(buttonTextColor));
                            }

                            save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        // Each empty field is flagged separately so every error
                                        // shows at once. The booking starts only when all three
                                        // fields have text.
                                        if (FieldValidator.textLength(guestName) == 0) {
                                            guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                        }
                                        if (FieldValidator.textLength(guestEmailId) == 0) {
                                            guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                        }
                                        if (FieldValidator.textLength(guestPhone) == 0) {
                                            guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                        }
                                        if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0 && FieldValidator.textLength(guestPhone) != 0) {
                                            guestDialog.cancel();
                                            // A guest booking passes the entered name, email and
                                            // phone along with "GuestLogin" set to "Guest". For
                                            // the keys "Image" and "WORKDAYS", which are put
                                            // twice, the last put wins.
                                            Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                            bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                            bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                            bookingIntent.putExtra("LocationId", locationId);
                                            bookingIntent.putExtra("EmployeeId", employeeId);

                                            bookingIntent.putExtra("FromHour", fromHour);

                                            bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                            bookingIntent.putExtra("City", city);
                                            bookingIntent.putExtra("AppId", appId);
                                            bookingIntent.putExtra("PhoneNo", phoneNo);
                                            bookingIntent.putExtra("AddressId", (String) null);

                                            bookingIntent.putExtra("Zip", zip);
                                            bookingIntent.putExtra("CompanyName", companyName);

                                            bookingIntent.putExtra("Line1", tableAddressLine1);
                                            bookingIntent.putExtra("Line2", tableAddressLine2);
                                            bookingIntent.putExtra("TableId", tableId);
                                            bookingIntent.putExtra("Id", itemId);
                                            bookingIntent.putExtra("WORKDAYS", workDays);
                                            bookingIntent.putExtra("PARY_SIZE", partySize);
                                            bookingIntent.putExtra("TABLE_NAME", tableName);
                                            bookingIntent.putExtra("KEY_ADDRESS", address);
                                            bookingIntent.putExtra("Image", image2);
                                            bookingIntent.putExtra("Name", name);
                                            bookingIntent.putExtra("WORKDAYS", workDays);
                                            bookingIntent.putExtra("SPECIALITIES", specialities);
                                            bookingIntent.putExtra("VisitReason", visitReason);
                                            bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                            bookingIntent.putExtra("Image", image);
                                            bookingIntent.putExtra("ForeColour", foreColour);
                                            bookingIntent.putExtra("Logo", logo);
                                            bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                            bookingIntent.putExtra("bgColor", bgColor);
                                            bookingIntent.putExtra("AppName", appName);
                                            bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                            bookingIntent.putExtra("TabColor", tabColor);
                                            bookingIntent.putExtra("FontSize", fontSize);
                                            bookingIntent.putExtra("FontStyle", fontStyle);
                                            bookingIntent.putExtra("FontWeight", fontWeight);
                                            bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                            bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                            bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                            bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                            bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                            bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                            bookingIntent.putExtra("TitleVisible", titleVisible);
                                            bookingIntent.putExtra("LogoVisible", logoVisible);
                                            bookingIntent.putExtra("GuestLogin", "Guest");
                                            TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                            TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                            TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                            bookingIntent.putExtra("ThemeStyle", themeStyle);

                                            startActivity(bookingIntent);
                                        }
                                    } else {

                                        LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle
                                                ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                                        LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (Internet_Service.m) {
                                                    LoadingDialog.dialog.cancel();
                                                    if (FieldValidator.textLength(guestName) == 0) {
                                                        guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestEmailId) == 0) {
                                                        guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                                    }
                                                    if (FieldValidator.textLength(guestPhone) == 0) {
                                                        guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0 && FieldValidator.textLength(guestPhone) != 0) {
                                                        guestDialog.cancel();
                                                        Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                        bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                        bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                                        bookingIntent.putExtra("LocationId", locationId);
                                                        bookingIntent.putExtra("EmployeeId", employeeId);

                                                        bookingIntent.putExtra("FromHour", fromHour);

                                                        bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                                        bookingIntent.putExtra("City", city);
                                                        bookingIntent.putExtra("AppId", appId);
                                                        bookingIntent.putExtra("PhoneNo", phoneNo);
                                                        bookingIntent.putExtra("AddressId", (String) null);

                                                        bookingIntent.putExtra("Zip", zip);
                                                        bookingIntent.putExtra("CompanyName", companyName);

                                                        bookingIntent.putExtra("Line1", tableAddressLine1);
                                                        bookingIntent.putExtra("Line2", tableAddressLine2);
                                                        bookingIntent.putExtra("TableId", tableId);
                                                        bookingIntent.putExtra("Id", itemId);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("PARY_SIZE", partySize);
                                                        bookingIntent.putExtra("TABLE_NAME", tableName);
                                                        bookingIntent.putExtra("KEY_ADDRESS", address);
                                                        bookingIntent.putExtra("Image", image2);
                                                        bookingIntent.putExtra("Name", name);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("SPECIALITIES", specialities);
                                                        bookingIntent.putExtra("VisitReason", visitReason);
                                                        bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                        bookingIntent.putExtra("Image", image);
                                                        bookingIntent.putExtra("ForeColour", foreColour);
                                                        bookingIntent.putExtra("Logo", logo);
                                                        bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                        bookingIntent.putExtra("bgColor", bgColor);
                                                        bookingIntent.putExtra("AppName", appName);
                                                        bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                        bookingIntent.putExtra("TabColor", tabColor);
                                                        bookingIntent.putExtra("FontSize", fontSize);
                                                        bookingIntent.putExtra("FontStyle", fontStyle);
                                                        bookingIntent.putExtra("FontWeight", fontWeight);
                                                        bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                        bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                        bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                        bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                        bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                        bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                        bookingIntent.putExtra("TitleVisible", titleVisible);
                                                        bookingIntent.putExtra("LogoVisible", logoVisible);
                                                        bookingIntent.putExtra("GuestLogin", "Guest");
                                                        TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                        TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                        TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                        bookingIntent.putExtra("ThemeStyle", themeStyle);
                                                        startActivity(bookingIntent);
                                                    }
                                                }
                                            }
                                        });
                                        LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface arg0, int keyCode,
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

                            guestDialog.show();
                        }
                        else {

                            LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle
                                    ,tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();


                                        final Dialog guestDialog = new Dialog(UserLogin.this);
                                        guestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        guestDialog.setContentView(R.layout.table_guestuser_details);
                                        guestDialog.setCancelable(true);
                                        final EditText guestName = (EditText) guestDialog.findViewById(R.id.GuestName);
                                        final EditText guestEmailId = (EditText) guestDialog.findViewById(R.id.guestEmail);
                                        final EditText guestPhone = (EditText) guestDialog.findViewById(R.id.guestPhone);



                                        if (!fontStyle.equalsIgnoreCase("")) {
                                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                                fontPath = "fonts/arial.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                                fontPath = "fonts/courier new.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                                fontPath = "fonts/georgia regular.ttf";
                                            }
                                            else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                                fontPath = "fonts/times new roman regular.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                                fontPath="fonts/Trebuchet MS.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Verdana")) {
                                                fontPath="fonts/verdana regular.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Cambria")) {
                                                fontPath="fonts/cambria.ttf";
                                            }
                                            else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                fontPath="fonts/franklin gothic book.ttf"; }
                                            fontTypeface = Typeface.createFromAsset(getAssets(), fontPath);
                                            guestName.setTypeface(fontTypeface);
                                            guestEmailId.setTypeface(fontTypeface);
                                            guestPhone.setTypeface(fontTypeface);




                                        }

                                        if (!tabColor.equalsIgnoreCase("")) {
                                            guestName.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable = (GradientDrawable) guestName.getBackground();
                                            editTextDrawable.setColor(Color.TRANSPARENT);
                                            editTextDrawable.setStroke(2, Color.parseColor(tabColor));

                                            guestEmailId.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable1 = (GradientDrawable) guestEmailId.getBackground();
                                            editTextDrawable1.setColor(Color.TRANSPARENT);
                                            editTextDrawable1.setStroke(2, Color.parseColor(tabColor));

                                            guestPhone.setBackgroundResource(R.drawable.sample_btn_selector);
                                            GradientDrawable editTextDrawable2 = (GradientDrawable) guestPhone.getBackground();
                                            editTextDrawable2.setColor(Color.TRANSPARENT);
                                            editTextDrawable2.setStroke(2, Color.parseColor(tabColor));
                                        }

                                        final Button save = (Button) guestDialog.findViewById(R.id.Save);

                                        if (!buttonFontStyle.equalsIgnoreCase("")) {
                                            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                                                buttonFontPath = "fonts/arial.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                                                buttonFontPath = "fonts/courier new.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                                                buttonFontPath = "fonts/georgia regular.ttf";
                                            }
                                            else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                                                buttonFontPath = "fonts/times new roman regular.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                                buttonFontPath="fonts/Trebuchet MS.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
                                                buttonFontPath="fonts/verdana regular.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
                                                buttonFontPath="fonts/cambria.ttf";
                                            }
                                            else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                buttonFontPath="fonts/franklin gothic book.ttf"; }



                                            buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                                            save.setTypeface(buttonTypeface);

                                        }

                                        if (!tabColor.equalsIgnoreCase("")) {
                                            save.setTextColor(Color.parseColor(buttonTextColor));
                                            ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                            if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                float opacity = Float.parseFloat(buttonAlpha);
                                                AnimationHelper.fadeButton(opacity, opacity, true, save);
                                            }
                                        }
                                        save.setOnTouchListener(new View.OnTouchListener() {



                                            @Override
                                            public boolean onTouch(View view, MotionEvent motionEvent) {


                                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                    Float.parseFloat(buttonAlpha);
                                                    save.setBackground(AppUtils.buildGradientBackground(UserLogin.this,tabColor,buttonHighlightColor,8));

                                                }  else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                                    save.setTextColor(Color.parseColor(buttonTextColor));

                                                    ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                        btnAnimation1.setFillAfter(true);
                                                        save.startAnimation(btnAnimation1);
                                                    }

                                                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                                                    save.setTextColor(Color.parseColor(buttonTextColor));

                                                    ButtonStyler3.applyButtonBackground(buttonAlpha, UserLogin.this, tabColor, buttonShadowColor, 8, save);

                                                    if(buttonAlpha!=null&& !buttonAlpha.equalsIgnoreCase("")) {
                                                        AlphaAnimation btnAnimation1 = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                        btnAnimation1.setFillAfter(true);
                                                        save.startAnimation(btnAnimation1);
                                                    }

                                                }
                                                return false;
                                            }
                                        });

                                        if (!buttonTextColor.equalsIgnoreCase("")) {
                                            save.setTextColor(Color.parseColor(buttonTextColor));
                                        }

                                        save.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (Internet_Service.m) {
                                                    if (FieldValidator.textLength(guestName) == 0) {
                                                        guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestEmailId) == 0) {
                                                        guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));

                                                    }
                                                    if (FieldValidator.textLength(guestPhone) == 0) {
                                                        guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                    }
                                                    if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0
                                                            && FieldValidator.textLength(guestPhone) != 0) {
                                                        guestDialog.cancel();
                                                        Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                        bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                        bookingIntent.putExtra("TimePeriodId", timePeriodId);

                                                        bookingIntent.putExtra("LocationId", locationId);
                                                        bookingIntent.putExtra("EmployeeId", employeeId);

                                                        bookingIntent.putExtra("FromHour", fromHour);

                                                        bookingIntent.putExtra("BOOKEDDATE", bookedDate);

                                                        bookingIntent.putExtra("City", city);
                                                        bookingIntent.putExtra("AppId", appId);
                                                        bookingIntent.putExtra("PhoneNo", phoneNo);
                                                        bookingIntent.putExtra("AddressId", (String) null);

                                                        bookingIntent.putExtra("Zip", zip);
                                                        bookingIntent.putExtra("CompanyName", companyName);

                                                        bookingIntent.putExtra("Line1", tableAddressLine1);
                                                        bookingIntent.putExtra("Line2", tableAddressLine2);
                                                        bookingIntent.putExtra("TableId", tableId);
                                                        bookingIntent.putExtra("Id", itemId);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("PARY_SIZE", partySize);
                                                        bookingIntent.putExtra("TABLE_NAME", tableName);
                                                        bookingIntent.putExtra("KEY_ADDRESS", address);
                                                        bookingIntent.putExtra("Image", image2);
                                                        bookingIntent.putExtra("Name", name);
                                                        bookingIntent.putExtra("WORKDAYS", workDays);
                                                        bookingIntent.putExtra("SPECIALITIES", specialities);
                                                        bookingIntent.putExtra("VisitReason", visitReason);
                                                        bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                        bookingIntent.putExtra("Image", image);
                                                        bookingIntent.putExtra("ForeColour", foreColour);
                                                        bookingIntent.putExtra("Logo", logo);
                                                        bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                        bookingIntent.putExtra("bgColor", bgColor);
                                                        bookingIntent.putExtra("AppName", appName);
                                                        bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                        bookingIntent.putExtra("TabColor", tabColor);
                                                        bookingIntent.putExtra("FontSize", fontSize);
                                                        bookingIntent.putExtra("FontStyle", fontStyle);
                                                        bookingIntent.putExtra("FontWeight", fontWeight);
                                                        bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                        bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                        bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                        bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                        bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                        bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                        bookingIntent.putExtra("TitleVisible", titleVisible);
                                                        bookingIntent.putExtra("LogoVisible", logoVisible);
                                                        bookingIntent.putExtra("GuestLogin", "Guest");
                                                        TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                        TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                        TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                        bookingIntent.putExtra("ThemeStyle", themeStyle);

                                                        startActivity(bookingIntent);
                                                    }
                                                } else {
                                                    LoadingDialog.show(UserLogin.this, fontStyle, buttonFontStyle,
                                                            tabColor, buttonTextColor, buttonShadowColor, buttonAlpha, buttonHighlightColor);
                                                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (Internet_Service.m) {
                                                                LoadingDialog.dialog.cancel();
                                                                if (FieldValidator.textLength(guestName) == 0) {
                                                                    guestName.setError(Html.fromHtml("<font color='red'>Enter Name</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestEmailId) == 0) {
                                                                    guestEmailId.setError(Html.fromHtml("<font color='red'>Enter Email</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestPhone) == 0) {
                                                                    guestPhone.setError(Html.fromHtml("<font color='red'>Enter Phone</font>"));
                                                                }
                                                                if (FieldValidator.textLength(guestName) != 0 && FieldValidator.textLength(guestEmailId) != 0
                                                                        && FieldValidator.textLength(guestPhone) != 0) {
                                                                    guestDialog.cancel();
                                                                    Intent bookingIntent = new Intent(getApplicationContext(), TableBookAppointment.class);
                                                                    bookingIntent.putExtra("KEY_COMPANYID", companyId);
                                                                    bookingIntent.putExtra("TimePeriodId", timePeriodId);
                                                                    bookingIntent.putExtra("LocationId", locationId);
                                                                    bookingIntent.putExtra("EmployeeId", employeeId);
                                                                    bookingIntent.putExtra("FromHour", fromHour);
                                                                    bookingIntent.putExtra("BOOKEDDATE", bookedDate);
                                                                    bookingIntent.putExtra("City", city);
                                                                    bookingIntent.putExtra("AppId", appId);
                                                                    bookingIntent.putExtra("PhoneNo", phoneNo);
                                                                    bookingIntent.putExtra("AddressId", (String) null);
                                                                    bookingIntent.putExtra("Zip", zip);
                                                                    bookingIntent.putExtra("CompanyName", companyName);
                                                                    bookingIntent.putExtra("Line1", tableAddressLine1);
                                                                    bookingIntent.putExtra("Line2", tableAddressLine2);
                                                                    bookingIntent.putExtra("TableId", tableId);
                                                                    bookingIntent.putExtra("Id", itemId);
                                                                    bookingIntent.putExtra("WORKDAYS", workDays);
                                                                    bookingIntent.putExtra("PARY_SIZE", partySize);
                                                                    bookingIntent.putExtra("TABLE_NAME", tableName);
                                                                    bookingIntent.putExtra("KEY_ADDRESS", address);
                                                                    bookingIntent.putExtra("Image", image2);
                                                                    bookingIntent.putExtra("Name", name);
                                                                    bookingIntent.putExtra("WORKDAYS", workDays);
                                                                    bookingIntent.putExtra("SPECIALITIES", specialities);
                                                                    bookingIntent.putExtra("VisitReason", visitReason);
                                                                    bookingIntent.putExtra("KEY_ENDTIME", endTime);
                                                                    bookingIntent.putExtra("Image", image);
                                                                    bookingIntent.putExtra("ForeColour", foreColour);
                                                                    bookingIntent.putExtra("Logo", logo);
                                                                    bookingIntent.putExtra("HeaderTextColor", headerTextColor);
                                                                    bookingIntent.putExtra("bgColor", bgColor);
                                                                    bookingIntent.putExtra("AppName", appName);
                                                                    bookingIntent.putExtra("ButtonTextColor", buttonTextColor);
                                                                    bookingIntent.putExtra("TabColor", tabColor);
                                                                    bookingIntent.putExtra("FontSize", fontSize);
                                                                    bookingIntent.putExtra("FontStyle", fontStyle);
                                                                    bookingIntent.putExtra("FontWeight", fontWeight);
                                                                    bookingIntent.putExtra("ButtonFontSize", buttonFontSize);
                                                                    bookingIntent.putExtra("ButtonFontStyle", buttonFontStyle);
                                                                    bookingIntent.putExtra("ButtonFontWeight", buttonFontWeight);
                                                                    bookingIntent.putExtra("HeaderFontSize", headerFontSize);
                                                                    bookingIntent.putExtra("HeaderFontStyle", headerFontStyle);
                                                                    bookingIntent.putExtra("HeaderFontWeight", headerFontWeight);
                                                                    bookingIntent.putExtra("TitleVisible", titleVisible);
                                                                    bookingIntent.putExtra("LogoVisible", logoVisible);
                                                                    bookingIntent.putExtra("GuestLogin", "Guest");
                                                                    TextIntentUtils.putText(guestName, bookingIntent, "GuestName");
                                                                    TextIntentUtils.putText(guestEmailId, bookingIntent, "GuestEmail");
                                                                    TextIntentUtils.putText(guestPhone, bookingIntent, "GuestPhone");
                                                                    bookingIntent.putExtra("ThemeStyle", themeStyle);
                                                                    startActivity(bookingIntent);
                                                                }
                                                            }
                                                        }
                                                    });
                                                    LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                                        @Override
                                                        public boolean onKey(DialogInterface arg0, int keyCode,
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

                                        guestDialog.show();
                                    }
                                }
                            });
                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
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
                // forgetPassword is built with this activity.
                forgotText.setOnClickListener(new forgetPassword(this));

            //Add TextWatcher

            mobileNumberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {{

                    try {
                        String phoneNumber = mobileNumberField.getText().toString();
                        boolean s1 = phoneNumber.contains("(");
                        boolean s2 = phoneNumber.contains(")");
                        boolean s3 = phoneNumber.contains(" ");
                        boolean s4 = phoneNumber.contains("-");
                        if (phoneNumber.length() == 0) {
                            allowFormat = true;
                        }
                        // Auto-formats only once per entry: allowFormat goes false after ten bare
                        // digits become "(123) 456-7890", so the setText below, which fires this
                        // watcher again, does not reformat. It goes true again when the field is
                        // emptied.
                        if (phoneNumber.length() == 10 && !s1 && !s2 && !s3 && !s4) {
                            if (allowFormat) {
                                allowFormat = false;
                                String formattedString = String.format("(%s) %s-%s",
                                        phoneNumber.substring(0, 3),
                                        phoneNumber.substring(3, 6),
                                        phoneNumber.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            }
                        }
                        // Lengths 11 and 12 are partly formatted text, such as after a paste or an
                        // edit inside the mask. The digits are pulled out and reformatted, and
                        // anything past ten digits is dropped.
                        if (phoneNumber.length() > 10 && phoneNumber.length() < 13) {
                            String phn = phoneNumber.replaceAll("[^0-9]", "");
                            if (phn.length() == 10) {
                                String formattedString = String.format("(%s) %s-%s",
                                        phn.substring(0, 3),
                                        phn.substring(3, 6),
                                        phn.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            } else if (phn.length() > 10) {
                                phn = phn.substring(0, 10);
                                String formattedString = String.format("(%s) %s-%s",
                                        phn.substring(0, 3),
                                        phn.substring(3, 6),
                                        phn.substring(6, 10));
                                mobileNumberField.setText(formattedString);
                                mobileNumberField.setSelection(formattedString.length());
                            }
                        }
                        // Thirteen characters means one character was deleted from the full
                        // 14-character mask "(123) 456-7890". The mask is removed and the caret
                        // moved left by the number of mask characters in front of it.
                        if (phoneNumber.length() == 13) {
                            int curPos = mobileNumberField.getSelectionStart();
                            // Caret at or past 10 sits behind "(", ")", " " and "-", so it moves
                            // back 4. For example, caret 12 in "(123) 456-789" lands at 8 in
                            // "123456789".
                            if (curPos >= 10) {

                                cursorPosition =  curPos - 4;

                            } else if (curPos >= 6 && curPos < 10) {

                                cursorPosition = curPos - 3;
                            } else if (curPos > 0 && curPos < 6) {

                                cursorPosition = curPos - 1;
                            } else if (curPos == 0) {

                                cursorPosition = curPos;
                            }
                            // Both branches strip the mask back to bare digits. Only a fully
                            // masked value turns auto-formatting back on, so retyping to ten
                            // digits formats it again.
                            if (s1 && s2 && s3 && s4) {
                                allowFormat = true;
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(phn);
                                mobileNumberField.setSelection(cursorPosition);
                            } else {
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                mobileNumberField.setText(phn);
                                mobileNumberField.setSelection(cursorPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        // More than 14 characters overflows the mask. The text is cut to its first
                        // ten digits and reformatted. Fewer than ten digits makes substring throw,
                        // and the catch then flags the field.
                        if (s.toString().length() > 14) {
                            String userInput = s.toString().replaceAll("[^0-9]", "");
                            userInput = userInput.substring(0, 10);
                            String formattedString = String.format("(%s) %s-%s",
                                    userInput.substring(0, 3),
                                    userInput.substring(3, 6),
                                    userInput.substring(6, 10));
                            mobileNumberField.setText(formattedString);
                            mobileNumberField.setSelection(formattedString.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mobileNumberField.setError("Please Enter Valid Mobile Phone Number");
                        mobileNumberField.requestFocus();
                    }
                }
            });



            mobileNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        try {
                            String phoneNumber = mobileNumberField.getText().toString();
                            boolean s1 = phoneNumber.contains("(");
                            boolean s2 = phoneNumber.contains(")");
                            boolean s3 = phoneNumber.contains(" ");
                            boolean s4 = phoneNumber.contains("-");
                            // A full 14-character mask is left as it is when focus leaves.
                            // Anything else is normalised from its digits alone.
                            if (s1 && s2 && s3 && s4 && phoneNumber.length() == 14) {
                            } else {
                                String phn = phoneNumber.replaceAll("[^0-9]", "");
                                if (phn.length() == 10) {
                                    allowFormat = false;
                                    String formattedString = String.format("(%s) %s-%s",
                                            phn.substring(0, 3),
                                            phn.substring(3, 6),
                                            phn.substring(6, 10));
                                    // The formatted string is always exactly 14 characters, so
                                    // this cut changes nothing.
                                    formattedString = formattedString.substring(0, 14);
                                    mobileNumberField.setText(formattedString);
                                    mobileNumberField.setSelection(formattedString.length());
                                }
                                // Nine or fewer digits cannot be masked, so formatting is turned
                                // back on for the next input.
                                if (phn.length() <= 9) {
                                    allowFormat = true;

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

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

	                // The button is disabled so a double tap cannot send two lookups. Every
	                // failure path below enables it again. After a successful lookup it stays
	                // disabled here.
	                loginButton.setEnabled(false);
	                if (Internet_Service.m) {
		                // Validation counts digits only, so masked and bare input are checked the
		                // same way. Exactly ten digits is the only value accepted.
		                if (EditTextReplacementLength.getDigitCount(mobileNumberField, "[^0-9]", "") == 0) {
		                    mobileNumberField.setError("Please Enter Mobile Phone Number");

						loginButton.setEnabled(true);
		                }
		                else if (EditTextReplacementLength.getDigitCount(mobileNumberField, "[^0-9]", "") == 10) {
				          countryEnglishName = countryCodePicker.getSelectedCountryEnglishName();
		                  // The number is sent as bare digits, with the mask removed.
		                  mobileNumber = EditTextReplacer.replaceDigits(mobileNumberField, "[^0-9]", "");
		                  requestUserDetails(mobileNumber);
			    }
			    else {
			    	mobileNumberField.setError("Please Enter Valid Mobile Phone Number");

						loginButton.setEnabled(true);
				    }
	                } else {
	                    LoadingDialog.show(UserLogin.this, fontStyle,
									buttonFontStyle,tabColor, buttonTextColor,
									buttonShadowColor, buttonAlpha, buttonHighlightColor);
	                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
	                      @Override
	                      public void onClick(View view) {
	                        if (Internet_Service.m) {
	                            LoadingDialog.dialog.cancel();
				    if (EditTextReplacementLength.getDigitCount(mobileNumberField, "[^0-9]", "") == 0) {
		                    mobileNumberField.setError("Please Enter Mobile Phone Number");

				    	    loginButton.setEnabled(true);
		                }
		                else if (EditTextReplacementLength.getDigitCount(mobileNumberField, "[^0-9]", "") == 10) {
				          countryEnglishName = countryCodePicker.getSelectedCountryEnglishName();
		                  mobileNumber = EditTextReplacer.replaceDigits(mobileNumberField, "[^0-9]", "");
		                  requestUserDetails(mobileNumber);
			    }
			    else {
			    	mobileNumberField.setError("Please Enter Valid Mobile Phone Number");

				    	    loginButton.setEnabled(true);

			      }
	                      }
	                      }
	                    });

	                    // Back closes the offline dialog and enables the login button again. If
	                    // this were missing, the button would stay disabled. Every other key is
	                    // consumed as well.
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



                // sign-in options built from the default options with one extra scope
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.u;
                // These two collections are created and then thrown away.
                new HashSet<>();
                new HashMap<>();
                Objects.requireNonNull(defaultOptions, "null reference");
                // Starts from a copy of the default options' scopes and adds scope w. Scope y is
                // dropped only when scope z is present. Scope x is added when an id token is
                // requested and there is either no account or the scope set is not empty.
                HashSet<Scope> scopes = new HashSet<>(defaultOptions.l);
                boolean serverAuthCodeRequested = defaultOptions.o;
                boolean forceCodeForRefreshToken = defaultOptions.p;
                boolean idTokenRequested = defaultOptions.n;
                String serverClientId = defaultOptions.q;
                Account account = defaultOptions.m;
                String hostedDomain = defaultOptions.r;
                Map<Integer, p4.a_2> extensions = GoogleSignInOptions.v(defaultOptions.s);
                String logSessionId = defaultOptions.t;
                scopes.add(GoogleSignInOptions.w);
                if (scopes.contains(GoogleSignInOptions.z)) {
                    Scope removableScope = GoogleSignInOptions.y;
                    if (scopes.contains(removableScope)) {
                        scopes.remove(removableScope);
                    }
                }
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.x);
                }
                // The sign-in options get 3 as their first constructor argument.
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                        idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                        hostedDomain, extensions, logSessionId);

                c_2.a_2 apiClientBuilder = new c_2.a_2(this);
                // This activity is the connection-failure listener, which the c_2.c_3 interface
                // requires.
                apiClientBuilder.c(this, this);
                apiClientBuilder.a(n4.a_2.a, gso);
                googleApiClient = apiClientBuilder.b();


                gmailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Internet_Service.m) {
                            Intent intent2 = ((p4.g_2) n4.a_2.b).a(googleApiClient);
                            // Request code 0 marks the sign-in result for onActivityResult.
                            startActivityForResult(intent2, 0);
                        } else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        Intent intent2 = ((p4.g_2) n4.a_2.b).a(googleApiClient);
                                        startActivityForResult(intent2, 0);
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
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

                signUpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Internet_Service.m) {
                            Intent signUp = new Intent(v.getContext(), SignUp.class);
                            signUp.putExtra("COUNT","1");

                            signUp.putExtra("LocationId", locationId);

                            signUp.putExtra("Id", recordId);


                            signUp.putExtra("EmployeeId", employeeId);
                            signUp.putExtra("FromHour", fromHour);

                            signUp.putExtra("BOOKEDDATE", bookedDate);

                            signUp.putExtra("AppId", appId);

                            signUp.putExtra("City", city);
                            signUp.putExtra("State", state);
                            signUp.putExtra("Line1", addressLine1);
                            signUp.putExtra("Line2", addressLine2);
                            signUp.putExtra("Zip", zip);
                            signUp.putExtra("Name", name);
                            signUp.putExtra("WORKDAYS", workDays);
                            signUp.putExtra("SPECIALITIES", specialities);
                            signUp.putExtra("VisitReason", visitReason);
                            signUp.putExtra("CompanyName", companyName);
                            signUp.putExtra("KEY_COMPANYID", companyId);
                            signUp.putExtra("Logo", logo);
                            signUp.putExtra("ForeColour", foreColour);
                            signUp.putExtra("HeaderTextColor", headerTextColor);
                            signUp.putExtra("bgColor", bgColor);
                            signUp.putExtra("FontSize", fontSize);
                            signUp.putExtra("FontStyle", fontStyle);
                            signUp.putExtra("FontWeight", fontWeight);
                            signUp.putExtra("ButtonFontSize", buttonFontSize);
                            signUp.putExtra("ButtonFontStyle", buttonFontStyle);
                            signUp.putExtra("ButtonFontWeight", buttonFontWeight);
                            signUp.putExtra("HeaderFontSize", headerFontSize);
                            signUp.putExtra("HeaderFontStyle", headerFontStyle);
                            signUp.putExtra("HeaderFontWeight", headerFontWeight);
                            signUp.putExtra("TitleVisible", titleVisible);
                            signUp.putExtra("LogoVisible", logoVisible);
                            signUp.putExtra("GuestRegister", "");
                            signUp.putExtra("Menulogin","NotMenulogin");
                            startActivity(signUp);
                        }
                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        Intent signUp = new Intent(v.getContext(), SignUp.class);
                                        signUp.putExtra("COUNT","1");

                                        signUp.putExtra("LocationId", locationId);

                                        signUp.putExtra("Id", recordId);


                                        signUp.putExtra("EmployeeId", employeeId);
                                        signUp.putExtra("FromHour", fromHour);

                                        signUp.putExtra("BOOKEDDATE", bookedDate);

                                        signUp.putExtra("AppId", appId);

                                        signUp.putExtra("City", city);
                                        signUp.putExtra("State", state);
                                        signUp.putExtra("Line1", addressLine1);
                                        signUp.putExtra("Line2", addressLine2);
                                        signUp.putExtra("Zip", zip);
                                        signUp.putExtra("Name", name);
                                        signUp.putExtra("WORKDAYS", workDays);
                                        signUp.putExtra("SPECIALITIES", specialities);
                                        signUp.putExtra("VisitReason", visitReason);
                                        signUp.putExtra("CompanyName", companyName);
                                        signUp.putExtra("KEY_COMPANYID", companyId);
                                        signUp.putExtra("Logo", logo);
                                        signUp.putExtra("ForeColour", foreColour);
                                        signUp.putExtra("HeaderTextColor", headerTextColor);
                                        signUp.putExtra("bgColor", bgColor);
                                        signUp.putExtra("FontSize", fontSize);
                                        signUp.putExtra("FontStyle", fontStyle);
                                        signUp.putExtra("FontWeight", fontWeight);
                                        signUp.putExtra("ButtonFontSize", buttonFontSize);
                                        signUp.putExtra("ButtonFontStyle", buttonFontStyle);
                                        signUp.putExtra("ButtonFontWeight", buttonFontWeight);
                                        signUp.putExtra("HeaderFontSize", headerFontSize);
                                        signUp.putExtra("HeaderFontStyle", headerFontStyle);
                                        signUp.putExtra("HeaderFontWeight", headerFontWeight);
                                        signUp.putExtra("TitleVisible", titleVisible);
                                        signUp.putExtra("LogoVisible", logoVisible);
                                        signUp.putExtra("GuestRegister", "");
                                        signUp.putExtra("Menulogin","NotMenulogin");
                                        startActivity(signUp);
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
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

                mCallbackManager = t2.j_2.a_2.a();

                facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Internet_Service.m) {

                            // Asks for the "public_profile" and "email" permissions. The result
                            // comes back through the callback manager registered below.
                            r_2.b().h(
                                    UserLogin.this, Arrays.asList("public_profile", "email"));
                        }

                        else {
                            LoadingDialog.show(UserLogin.this,
                                    fontStyle, buttonFontStyle,tabColor, buttonTextColor,
                                    buttonShadowColor, buttonAlpha, buttonHighlightColor);
                            LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Internet_Service.m) {
                                        LoadingDialog.dialog.cancel();
                                        r_2.b().h(
                                                UserLogin.this, Arrays.asList("public_profile", "email"));
                                    }
                                }
                            });

                            LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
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

                //Register a callback for login result, loginManager will
                //notify the callback
                r_2.b().k(mCallbackManager, new t2.n_2() {
                    /**
                     * Callback for a successful Facebook login
                     */
                    @Override
                    public void b(Object result) {
                        q3.f_2 loginResult = (q3.f_2) result;
                        //graph api for facebook
                        t2.x_2 request = t2.x_2.k(
                                loginResult.a, new UserLoginResponseHandler(UserLogin.this));

                        Bundle parameters = new Bundle();
                        //Pass the facebook fields in the parameter data
                        parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
                        request.d = parameters;
                        request.d();
                    }

                    /**
                     * Callback for a cancelled Facebook login
                     */
                    @Override
                    public void a() {

                    }

                    /**
                     * Callback for a failed Facebook login
                     * @param exception the login error
                     */
                    @Override
                    public void c(t2.p_2 exception) {

                    }
                });

            }
			catch(Exception e){
				// Any failure during setup ends up here. Views and listeners set up after the
				// failing step are not configured.
				e.printStackTrace();
			}

           
        }


}
