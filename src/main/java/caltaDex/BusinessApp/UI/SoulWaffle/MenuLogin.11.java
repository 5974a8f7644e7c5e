/*
 * Finishes a sign-in step by choosing which screen to open next and handing it the user, address,
 * styling and order data this activity holds, all as Intent extras. LoginTask.onPostExecute picks
 * the name, email and phone either from its constructor or from the activity's fields, depending
 * on mode. It then opens SubmitOrder when guestFlag is 1 or the stored REQUIREUSERACCOUNTYES
 * preference reads YES, and OrderView otherwise. For OrderView an empty phone number first brings
 * up a non-cancelable dialog, styled from the activity's font and colour fields, that asks for
 * one. Every route stores signinval=Usertrue in the Signindetails preferences before starting the
 * next screen. The public fields are shared state that must be filled before a task runs.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import base.BaseActivity;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.util.ArrayList;

/**
 * Activity whose public fields are read directly by the inner task classes. Whatever values are in
 * these fields when LoginTask.onPostExecute runs are the values forwarded to the next screen.
 */
public class MenuLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {

    public ImageView logoImage;
    public static final int DEFAULT_STATE = 0;
    /**
     * Copied straight into the outgoing Intent in every route, so a field still null at that point
     * arrives as a null extra. city, state, line1, line2 and zip are sent after the AppSettings
     * values under the same keys, so these are the ones the receiver sees.
     */
    public String userId, companyId, userName, firstName, lastName, email, gender, line1, city, state, zip, timeStart, locationId, addressId, name, logo, line2,
            backgroundColor, appName, buttonTextColor, tabColor, userEmail, note, bookedDate, addressId1, order;
    /**
     * firstName2 and lastName2 supply the forwarded name only when LoginTask.mode is 1.
     * foreColour, backDummy and employeeId are forwarded unchanged in every route.
     */
    public String firstName2, lastName2, employeeId, backDummy, foreColour;
    /**
     * buttonFontStyle, tabColor and buttonTextColor have equalsIgnoreCase called on them while the
     * phone dialog is built, so they must be non-null (an empty string is fine) whenever that
     * dialog can appear. buttonOpacity is null-checked before it is parsed.
     */
    public String buttonFontPath, fontSize, fontWeight, fontStyle, buttonFontSize, buttonFontWeight, buttonFontStyle, headerFontSize, headerFontWeight, headerFontStyle, buttonOpacity, buttonShadowColor, headerTextColor, orderType, totalSum,appId,companyName;
    /**
     * A value of 1 sends the user to SubmitOrder whatever the stored preference says; any other
     * value leaves the choice to the REQUIREUSERACCOUNTYES preference.
     */
    public int guestFlag;
    /**
     * Holds the phone-number dialog so the Submit click handler can dismiss it. It is assigned
     * just before show(), so it is set by the time any click can reach the handler.
     */
    public AlertDialog dialog2;
    /**
     * Lowered in each task's onPreExecute and raised again only in LoginTask.onPostExecute, so
     * during a LoginTask it reads false from start to finish.
     */
    public boolean busy=true;
    /**
     * Set only when the button font style names one of the known asset fonts; it is then applied
     * to the dialog's Submit button.
     */
    public Typeface buttonTypeface;
    public boolean enabled = true;
    public String titleVisible;
    public String logoVisible;


    /**
     * The ten item lists are forwarded unchanged as string-array-list extras under fixed keys in
     * every route. The next screen receives them exactly as they stand when the intent is built.
     */
    public ArrayList<String> itemNames = new ArrayList<String>();
    public ArrayList<String> itemTaxes = new ArrayList<String>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
    public ArrayList<String> itemUnitQtys = new ArrayList<String>();
    public ArrayList<String> priceTypes = new ArrayList<String>();
    public ArrayList<String> unitNames = new ArrayList<String>();
    public ArrayList<String> prices = new ArrayList<String>();
    public ArrayList<String> quantities = new ArrayList<String>();
    public ArrayList<String> itemIds = new ArrayList<String>();

    /**
     * Lowers busy, creates and configures a progress HUD on the UI thread, then calls
     * handleUserLogin(true) on the worker thread.
     */
    public class PostLoginTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // busy goes false before the HUD is built; the same assignment is repeated after
            // configuration, so it is false throughout setup.
            busy=false;
            // AsyncTask runs onPreExecute on the UI thread, so building the HUD against the
            // activity here happens on that thread. The configuration calls run in a fixed order
            // before f() is called.
            progressHud = new KProgressHUD(MenuLogin.this);
            progressHud.e(1);
            progressHud.f = 2;
            progressHud.c(false);
            progressHud.d(0.5f);
            progressHud.f();
            busy=false;

        }

        @Override
        public Void doInBackground(Void... arg0) {
            // Runs on the AsyncTask worker thread; null is returned because the task's result type
            // is Void.
            handleUserLogin(true);
            return null;
        }
    }

    /**
     * Carries the name and email given to its constructor. When it finishes it decides between
     * SubmitOrder, OrderView, or a phone-number prompt that leads to OrderView.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {
        /**
         * phoneNo pre-fills the phone dialog when it is non-empty; in mode 1 it is overwritten
         * with enteredPhone before any routing happens.
         */
        public String phoneNo;
        public String enteredPhone;
        public KProgressHUD progressHud;
        /**
         * 0 makes the routing use the constructor's name and email with an empty phone; 1 switches
         * to the activity's signed-in fields plus enteredPhone.
         */
        public int mode = 0;
        public String firstName;
        public String lastName;
        public String email;

        /**
         * Only stores the three values. They take effect only when mode stays 0 at onPostExecute
         * time.
         */
        public LoginTask(String firstName, String lastName, String email) {
            super();
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            busy=false;

            progressHud = new KProgressHUD(MenuLogin.this);
            progressHud.e(1);
            progressHud.f = 2;
            progressHud.c(false);
            progressHud.d(0.5f);
            progressHud.f();
            busy=false;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The HUD built in onPreExecute is closed here and busy is raised again before routing
            // starts.
            progressHud.a();
            busy=true;
            // These locals fix the identity sent onward. FirstName, LastName and Email are
            // assigned once in each branch, so they are effectively final and the Submit click
            // listener below can capture them.
            String Email, FirstName, LastName, phone;
            // Mode 1 takes the signed-in user's details and the entered phone number
            if (mode == 1) {

                Email = userEmail;
                FirstName = firstName2;
                LastName = lastName2;
                phone = phoneNo = enteredPhone;
            } else {
                Email = email;
                FirstName = firstName;
                LastName = lastName;
                phone = "";
            }
            SharedPreferences Signin2;
            // Reads the REQUIREUSERACCOUNTYES key from the preferences file of the same name,
            // defaulting to "NO" when the key has never been written.
            Signin2 = getSharedPreferences("REQUIREUSERACCOUNTYES", MODE_PRIVATE);
            String requireuseraccount = Signin2.getString("REQUIREUSERACCOUNTYES","NO");
            // Either condition is enough: guestFlag 1 with the preference "NO", or guestFlag 0
            // with the preference "yes" (the comparison ignores case), both open SubmitOrder.
            if (guestFlag == 1 || requireuseraccount.equalsIgnoreCase("YES")) {
                // commit() writes synchronously, so signinval=Usertrue is already stored before
                // startActivity below runs.
                SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);
                SharedPreferences.Editor edit3 = shared2.edit();
                edit3.putString("signinval", "Usertrue");
                edit3.commit();
                Intent intent = new Intent(getApplicationContext(), SubmitOrder.class);
                intent.putExtra(
                        "UserId",
                        userId);
                intent.putExtra(
                        "KEY_COMPANYID",
                        companyId);
                // Guestlogin is always the literal "Guest" in all three routes, whatever guestFlag
                // or mode is.
                intent.putExtra(
                        "Guestlogin",
                        "Guest");
                intent.putExtra(
                        "EmployeeId",
                        employeeId);
                intent.putExtra(
                        "BACKDUMMY",
                        backDummy);
                intent.putExtra(
                        "UserEmail",
                        userEmail);
                // Intent extras hold one value per key. The City, State, Line1, Line2 and Zip puts
                // made later from this activity's fields replace these AppSettings values.
                intent.putExtra(
                        "City",
                        AppSettings.city
                );
                intent.putExtra(
                        "State",
                        AppSettings.state
                );
                intent.putExtra(
                        "Line1",
                        AppSettings.line1
                );
                intent.putExtra(
                        "Line2",
                        AppSettings.line2
                );
                intent.putExtra(
                        "Zip",
                        AppSettings.zip
                );
                intent.putExtra(
                        "AddressId1",
                        MenuLogin.this.addressId1
                );
                intent.putExtra(
                        "TimeStart",
                        timeStart
                );
                intent.putExtra(
                        "BOOKEDDATE",
                        bookedDate
                );
                intent.putExtra(
                        "FirstName",
                        FirstName
                );
                intent.putExtra(
                        "LastName",
                        LastName
                );
                // Replaces the UserEmail extra set earlier from userEmail. In mode 0 the receiver
                // gets the constructor's email instead.
                intent.putExtra(
                        "UserEmail",
                        Email
                );
                intent.putExtra(
                        "City",
                        MenuLogin.this.city
                );
                intent.putExtra(
                        "AppId",
                        MenuLogin.this.appId
                );
                intent.putExtra(
                        "State",
                        MenuLogin.this.state
                );
                intent.putExtra(
                        "Line1",
                        MenuLogin.this.line1
                );
                // In this route phone is enteredPhone in mode 1 and "" in mode 0; no dialog is
                // shown here, so an empty value is forwarded as is.
                intent.putExtra(
                        "USERPHONENO",
                        phone
                );
                intent.putExtra(
                        "LocationId",
                        locationId
                );
                intent.putExtra(
                        "AddressId",
                        addressId
                );
                intent.putExtra(
                        "Line2",
                        MenuLogin.this.line2
                );
                intent.putExtra(
                        "Zip",
                        MenuLogin.this.zip
                );
                intent.putExtra(
                        "CompanyName",
                        MenuLogin.this.companyName
                );
                // The string put under "Name" here is replaced by the item-name list put under the
                // same key further down. The receiver finds a string list under "Name".
                intent.putExtra(
                        "Name",
                        MenuLogin.this.name
                );
                intent.putExtra(
                        "ForeColour",
                        MenuLogin.this.foreColour
                );
                intent.putExtra(
                        "Logo",
                        MenuLogin.this.logo
                );
                intent.putExtra(
                        "HeaderTextColor",
                        headerTextColor
                );
                intent.putExtra(
                        "bgColor",
                        backgroundColor
                );
                intent.putExtra(
                        "AppName",
                        appName
                );
                intent.putExtra(
                        "ButtonTextColor",
                        buttonTextColor
                );
                intent.putExtra(
                        "TabColor",
                        tabColor
                );
                // From here the order itself is attached: the ten item lists, then order type,
                // total, note and the font settings.
                intent.putStringArrayListExtra(
                        "Name",
                        itemNames
                );
                intent.putStringArrayListExtra(
                        "ItemTaxes",
                        itemTaxes
                );
                intent.putStringArrayListExtra(
                        "itemCustomTax",
                        itemCustomTaxes
                );
                intent.putStringArrayListExtra(
                        "itemCustomTaxLabel",
                        itemCustomTaxLabels
                );
                intent.putStringArrayListExtra(
                        "ItemUnitQty",
                        itemUnitQtys
                );
                intent.putStringArrayListExtra(
                        "PriceType",
                        priceTypes
                );
                intent.putStringArrayListExtra(
                        "UnitName",
                        unitNames
                );
                intent.putStringArrayListExtra(
                        "Price",
                        prices
                );
                intent.putStringArrayListExtra(
                        "Quantity",
                        quantities
                );
                intent.putStringArrayListExtra(
                        "Id",
                        itemIds
                );
                intent.putExtra(
                        "OrderType",
                        orderType
                );
                intent.putExtra(
                        "TotalSum",
                        totalSum
                );
                intent.putExtra(
                        "NOTE",
                        note
                );
                intent.putExtra(
                        "FontSize",
                        fontSize
                );
                intent.putExtra(
                        "FontStyle",
                        fontStyle
                );
                intent.putExtra(
                        "FontWeight",
                        fontWeight
                );
                intent.putExtra(
                        "ButtonFontSize",
                        buttonFontSize
                );
                intent.putExtra(
                        "ButtonFontStyle",
                        buttonFontStyle
                );
                intent.putExtra(
                        "ButtonFontWeight",
                        buttonFontWeight
                );
                intent.putExtra(
                        "HeaderFontSize",
                        headerFontSize
                );
                intent.putExtra(
                        "HeaderFontStyle",
                        headerFontStyle
                );
                intent.putExtra(
                        "HeaderFontWeight",
                        headerFontWeight
                );
                intent.putExtra(
                        "ORDER",
                        order
                );
                intent.putExtra(
                        "TitleVisible",
                        titleVisible
                );
                intent.putExtra(
                        "LogoVisible",
                        logoVisible
                );
                // The next screen is started without finishing this activity, so it stays on the
                // back stack.
                startActivity(intent);
            } else {
                // Only mode 1 can reach here with null, when enteredPhone was never set. Null is
                // treated like an empty number so the dialog asks for one.
                if (phone == null) {
                    phone = "";
                }
                // An empty number means OrderView cannot open yet; a non-cancelable dialog
                // collects the number first.
                if (phone.equalsIgnoreCase("")) {
                    LayoutInflater inflater;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MenuLogin.this);
                    dialogBuilder.setTitle("Enter Mobile Number");
                    dialogBuilder.setCancelable(false);
                    inflater = getLayoutInflater();
                    // The inflated layout must contain views with ids PhoneNumber and Submit; both
                    // are looked up below and used without null checks.
                    View dialogView = inflater.inflate(R.layout.edit_phone_number, null);
                    dialogBuilder.setView(dialogView);
                    final EditText phoneNumberEditText = (EditText) dialogView.findViewById(R.id.PhoneNumber);
                    final Button submitButton = (Button) dialogView.findViewById(R.id.Submit);
                    // Pre-fill applies only when phoneNo was set elsewhere. In mode 1 phoneNo
                    // equals enteredPhone, which is empty on this path, so the field starts blank.
                    if (phoneNo != null && !phoneNo.equalsIgnoreCase("")) {
                        phoneNumberEditText.setText(phoneNo);
                    }
                    // Maps eight font names, compared case-insensitively, to asset paths. For
                    // example "verdana" gives "fonts/verdana regular.ttf", while an unlisted name
                    // leaves the path null and the button keeps its default typeface.
                    if(!buttonFontStyle.equalsIgnoreCase("")) {
                        // Reset first so a path left over from an earlier dialog is not reused
                        // when the current style matches none of the names.
                        buttonFontPath = null;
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
                        if (buttonFontPath != null) {
                            buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                            submitButton.setTypeface(buttonTypeface);
                        }
                    }
                    // The selector background must resolve to a GradientDrawable or the cast
                    // fails. tabColor must be a format Color.parseColor accepts, such as "#RRGGBB"
                    // or "#AARRGGBB", or it throws IllegalArgumentException; the stroke is 2
                    // pixels wide.
                    if (!tabColor.equalsIgnoreCase("")) {
                        phoneNumberEditText.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable drawable = (GradientDrawable) phoneNumberEditText.getBackground();
                        drawable.setColor(Color.TRANSPARENT);
                        drawable.setStroke(2, Color.parseColor(tabColor));
                    }

                    // The Submit button is styled only when tabColor is set. Its text colour is
                    // changed only when buttonTextColor is also non-empty.
                    if (!tabColor.equalsIgnoreCase("")) {
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            submitButton.setTextColor(Color.parseColor(buttonTextColor));
                        }
                        // The same styling call, with the same arguments, is repeated in the touch
                        // and click handlers, so any change to it must be made in all four places.
                        ButtonStyler.applyButtonBackground(
                                buttonOpacity,
                                MenuLogin.this,
                                tabColor,
                                buttonShadowColor,
                                8,
                                submitButton
                        );
                        // buttonOpacity must parse as a float, for example "0.8", which passes 0.8
                        // as both values; a non-numeric string throws NumberFormatException here.
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float alpha = Float.parseFloat(buttonOpacity);
                            AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                        }

                    }

                    // Reapplies the same style on press and release. It returns false so the touch
                    // is not consumed and the click listener below still fires.
                    submitButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                ButtonStyler.applyButtonBackground(
                                        buttonOpacity,
                                        MenuLogin.this,
                                        tabColor,
                                        buttonShadowColor,
                                        8,
                                        submitButton
                                );

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float alpha = Float.parseFloat(buttonOpacity);
                                    AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                ButtonStyler.applyButtonBackground(
                                        buttonOpacity,
                                        MenuLogin.this,
                                        tabColor,
                                        buttonShadowColor,
                                        8,
                                        submitButton
                                );

                                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                    float alpha = Float.parseFloat(buttonOpacity);
                                    AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                                }
                            }
                            return false;
                        }
                    });

                    // An empty entry does nothing and the dialog stays open; with
                    // setCancelable(false) the user has to enter a number to move on.
                    submitButton.setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {

                            ButtonStyler.applyButtonBackground(
                                    buttonOpacity,
                                    MenuLogin.this,
                                    tabColor,
                                    buttonShadowColor,
                                    8,
                                    submitButton
                            );

                            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonOpacity);
                                AnimationHelper.fadeButton(alpha, alpha, true, submitButton);
                            }
                            // The typed text is used as is: any non-empty string passes, and
                            // nothing is trimmed or validated.
                            String pno = phoneNumberEditText.getText().toString();
                            if (!pno.equalsIgnoreCase("")) {
                                // Dismissed before the next screen starts. dialog2 is read only at
                                // click time, by which point it has been assigned.
                                dialog2.dismiss();
                                SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);
                                SharedPreferences.Editor edit3 = shared2.edit();
                                edit3.putString("signinval", "Usertrue");
                                edit3.commit();
                                // The prompt route always opens OrderView, never SubmitOrder.
                                Intent intent = new Intent(getApplicationContext(), OrderView.class);
                                intent.putExtra(
                                        "UserId",
                                        userId);
                                intent.putExtra(
                                        "KEY_COMPANYID",
                                        companyId);
                                intent.putExtra(
                                        "Guestlogin",
                                        "Guest");
                                intent.putExtra(
                                        "EmployeeId",
                                        employeeId);
                                intent.putExtra(
                                        "BACKDUMMY",
                                        backDummy);
                                intent.putExtra(
                                        "UserEmail",
                                        userEmail);
                                intent.putExtra(
                                        "City",
                                        AppSettings.city
                                );
                                intent.putExtra(
                                        "State",
                                        AppSettings.state
                                );
                                intent.putExtra(
                                        "Line1",
                                        AppSettings.line1
                                );
                                intent.putExtra(
                                        "Line2",
                                        AppSettings.line2
                                );
                                intent.putExtra(
                                        "Zip",
                                        AppSettings.zip
                                );
                                intent.putExtra(
                                        "AddressId1",
                                        MenuLogin.this.addressId1
                                );
                                intent.putExtra(
                                        "TimeStart",
                                        timeStart
                                );
                                intent.putExtra(
                                        "BOOKEDDATE",
                                        bookedDate
                                );
                                intent.putExtra(
                                        "FirstName",
                                        FirstName
                                );
                                intent.putExtra(
                                        "LastName",
                                        LastName
                                );
                                intent.putExtra(
                                        "UserEmail",
                                        Email
                                );
                                intent.putExtra(
                                        "City",
                                        MenuLogin.this.city
                                );
                                intent.putExtra(
                                        "AppId",
                                        MenuLogin.this.appId
                                );
                                intent.putExtra(
                                        "State",
                                        MenuLogin.this.state
                                );
                                intent.putExtra(
                                        "Line1",
                                        MenuLogin.this.line1
                                );
                                // The local phone is reassigned above, so it cannot be captured by
                                // this anonymous class; the number just typed is sent instead.
                                intent.putExtra(
                                        "USERPHONENO",
                                        pno
                                );
                                intent.putExtra(
                                        "LocationId",
                                        locationId
                                );
                                intent.putExtra(
                                        "AddressId",
                                        addressId
                                );
                                intent.putExtra(
                                        "Line2",
                                        MenuLogin.this.line2
                                );
                                intent.putExtra(
                                        "Zip",
                                        MenuLogin.this.zip
                                );
                                intent.putExtra(
                                        "CompanyName",
                                        MenuLogin.this.companyName
                                );
                                intent.putExtra(
                                        "Name",
                                        MenuLogin.this.name
                                );
                                intent.putExtra(
                                        "ForeColour",
                                        MenuLogin.this.foreColour
                                );
                                intent.putExtra(
                                        "Logo",
                                        MenuLogin.this.logo
                                );
                                intent.putExtra(
                                        "HeaderTextColor",
                                        headerTextColor
                                );
                                intent.putExtra(
                                        "bgColor",
                                        backgroundColor
                                );
                                intent.putExtra(
                                        "AppName",
                                        appName
                                );
                                intent.putExtra(
                                        "ButtonTextColor",
                                        buttonTextColor
                                );
                                intent.putExtra(
                                        "TabColor",
                                        tabColor
                                );
                                intent.putStringArrayListExtra(
                                        "Name",
                                        itemNames
                                );
                                intent.putStringArrayListExtra(
                                        "ItemTaxes",
                                        itemTaxes
                                );
                                intent.putStringArrayListExtra(
                                        "itemCustomTax",
                                        itemCustomTaxes
                                );
                                intent.putStringArrayListExtra(
                                        "itemCustomTaxLabel",
                                        itemCustomTaxLabels
                                );
                                intent.putStringArrayListExtra(
                                        "ItemUnitQty",
                                        itemUnitQtys
                                );
                                intent.putStringArrayListExtra(
                                        "PriceType",
                                        priceTypes
                                );
                                intent.putStringArrayListExtra(
                                        "UnitName",
                                        unitNames
                                );
                                intent.putStringArrayListExtra(
                                        "Price",
                                        prices
                                );
                                intent.putStringArrayListExtra(
                                        "Quantity",
                                        quantities
                                );
                                intent.putStringArrayListExtra(
                                        "Id",
                                        itemIds
                                );
                                intent.putExtra(
                                        "OrderType",
                                        orderType
                                );
                                intent.putExtra(
                                        "TotalSum",
                                        totalSum
                                );
                                intent.putExtra(
                                        "NOTE",
                                        note
                                );
                                intent.putExtra(
                                        "FontSize",
                                        fontSize
                                );
                                intent.putExtra(
                                        "FontStyle",
                                        fontStyle
                                );
                                intent.putExtra(
                                        "FontWeight",
                                        fontWeight
                                );
                                intent.putExtra(
                                        "ButtonFontSize",
                                        buttonFontSize
                                );
                                intent.putExtra(
                                        "ButtonFontStyle",
                                        buttonFontStyle
                                );
                                intent.putExtra(
                                        "ButtonFontWeight",
                                        buttonFontWeight
                                );
                                intent.putExtra(
                                        "HeaderFontSize",
                                        headerFontSize
                                );
                                intent.putExtra(
                                        "HeaderFontStyle",
                                        headerFontStyle
                                );
                                intent.putExtra(
                                        "HeaderFontWeight",
                                        headerFontWeight
                                );
                                intent.putExtra(
                                        "ORDER",
                                        order
                                );
                                intent.putExtra(
                                        "TitleVisible",
                                        titleVisible
                                );
                                intent.putExtra(
                                        "LogoVisible",
                                        logoVisible
                                );
                                startActivity(intent);

                            }

                        }

                    });
                    // The builder is already non-cancelable; setting it on the created dialog as
                    // well keeps the back button from closing it.
                    dialog2 = dialogBuilder.create();
                    dialog2.setCancelable(false);
                    dialog2.show();


                } else {
                    // Reached only in mode 1 with a non-empty enteredPhone, since mode 0 always
                    // leaves phone empty. The user goes straight to OrderView.
                    SharedPreferences shared2 = getSharedPreferences("Signindetails", MODE_PRIVATE);

                    SharedPreferences.Editor edit3 = shared2.edit();
                    edit3.putString("signinval", "Usertrue");
                    edit3.commit();
                    Intent intent = new Intent(getApplicationContext(), OrderView.class);
                    intent.putExtra(
                            "UserId",
                            userId);
                    intent.putExtra(
                            "KEY_COMPANYID",
                            companyId);
                    intent.putExtra(
                            "Guestlogin",
                            "Guest");
                    intent.putExtra(
                            "EmployeeId",
                            employeeId);
                    intent.putExtra(
                            "BACKDUMMY",
                            backDummy);
                    intent.putExtra(
                            "UserEmail",
                            userEmail);
                    intent.putExtra(
                            "City",
                            AppSettings.city
                    );
                    intent.putExtra(
                            "State",
                            AppSettings.state
                    );
                    intent.putExtra(
                            "Line1",
                            AppSettings.line1
                    );
                    intent.putExtra(
                            "Line2",
                            AppSettings.line2
                    );
                    intent.putExtra(
                            "Zip",
                            AppSettings.zip
                    );
                    intent.putExtra(
                            "AddressId1",
                            MenuLogin.this.addressId1
                    );
                    intent.putExtra(
                            "TimeStart",
                            timeStart
                    );
                    intent.putExtra(
                            "BOOKEDDATE",
                            bookedDate
                    );
                    intent.putExtra(
                            "FirstName",
                            FirstName
                    );
                    intent.putExtra(
                            "LastName",
                            LastName
                    );
                    intent.putExtra(
                            "UserEmail",
                            Email
                    );
                    intent.putExtra(
                            "City",
                            MenuLogin.this.city
                    );
                    intent.putExtra(
                            "AppId",
                            MenuLogin.this.appId
                    );
                    intent.putExtra(
                            "State",
                            MenuLogin.this.state
                    );
                    intent.putExtra(
                            "Line1",
                            MenuLogin.this.line1
                    );
                    // Here phone equals enteredPhone, so this extra and the USERPHONENO put again
                    // near the end carry the same value, and the later one stays.
                    intent.putExtra(
                            "USERPHONENO",
                            phone
                    );
                    intent.putExtra(
                            "LocationId",
                            locationId
                    );
                    intent.putExtra(
                            "AddressId",
                            addressId
                    );
                    intent.putExtra(
                            "Line2",
                            MenuLogin.this.line2
                    );
                    intent.putExtra(
                            "Zip",
                            MenuLogin.this.zip
                    );
                    intent.putExtra(
                            "CompanyName",
                            MenuLogin.this.companyName
                    );
                    intent.putExtra(
                            "Name",
                            MenuLogin.this.name
                    );
                    intent.putExtra(
                            "ForeColour",
                            MenuLogin.this.foreColour
                    );
                    intent.putExtra(
                            "Logo",
                            MenuLogin.this.logo
                    );
                    intent.putExtra(
                            "HeaderTextColor",
                            headerTextColor
                    );
                    intent.putExtra(
                            "bgColor",
                            backgroundColor
                    );
                    intent.putExtra(
                            "AppName",
                            appName
                    );
                    intent.putExtra(
                            "ButtonTextColor",
                            buttonTextColor
                    );
                    intent.putExtra(
                            "TabColor",
                            tabColor
                    );
                    intent.putStringArrayListExtra(
                            "Name",
                            itemNames
                    );
                    intent.putStringArrayListExtra(
                            "ItemTaxes",
                            itemTaxes
                    );
                    intent.putStringArrayListExtra(
                            "itemCustomTax",
                            itemCustomTaxes
                    );
                    intent.putStringArrayListExtra(
                            "itemCustomTaxLabel",
                            itemCustomTaxLabels
                    );
                    intent.putStringArrayListExtra(
                            "ItemUnitQty",
                            itemUnitQtys
                    );
                    intent.putStringArrayListExtra(
                            "PriceType",
                            priceTypes
                    );
                    intent.putStringArrayListExtra(
                            "UnitName",
                            unitNames
                    );
                    intent.putStringArrayListExtra(
                            "Price",
                            prices
                    );
                    intent.putStringArrayListExtra(
                            "Quantity",
                            quantities
                    );
                    intent.putStringArrayListExtra(
                            "Id",
                            itemIds
                    );
                    intent.putExtra(
                            "OrderType",
                            orderType
                    );
                    intent.putExtra(
                            "TotalSum",
                            totalSum
                    );
                    intent.putExtra(
                            "NOTE",
                            note
                    );
                    intent.putExtra(
                            "FontSize",
                            fontSize
                    );
                    intent.putExtra(
                            "FontStyle",
                            fontStyle
                    );
                    intent.putExtra(
                            "FontWeight",
                            fontWeight
                    );
                    intent.putExtra(
                            "ButtonFontSize",
                            buttonFontSize
                    );
                    intent.putExtra(
                            "ButtonFontStyle",
                            buttonFontStyle
                    );
                    intent.putExtra(
                            "ButtonFontWeight",
                            buttonFontWeight
                    );
                    intent.putExtra(
                            "HeaderFontSize",
                            headerFontSize
                    );
                    intent.putExtra(
                            "HeaderFontStyle",
                            headerFontStyle
                    );
                    intent.putExtra(
                            "HeaderFontWeight",
                            headerFontWeight
                    );
                    intent.putExtra(
                            "ORDER",
                            order
                    );
                    intent.putExtra(
                            "TitleVisible",
                            titleVisible
                    );
                    intent.putExtra(
                            "LogoVisible",
                            logoVisible
                    );
                    intent.putExtra(
                            "USERPHONENO",
                            enteredPhone
                    );
                    // This route is the only one that also sends the number under the PhoneNo key.
                    intent.putExtra(
                            "PhoneNo",
                            enteredPhone
                    );
                    // As in the other routes, signinval was committed before this start and the
                    // activity stays on the back stack.
                    startActivity(intent);
                }
            }

        }
    }

}
