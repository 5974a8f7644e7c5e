/*
 * Asks the user to confirm sign-out in an AlertDialog that is built as soon as the activity is
 * created; the activity sets no layout of its own. Identity and theme extras read in onCreate are
 * kept in fields and locals; they style the dialog and rebuild the intent for the NO path. YES
 * deletes everything in the app's data directory except lib, clears the sign-in preference sets
 * and opens CustomApp_Home. NO returns to UserMenu as either an employee or a user, forwarding the
 * extras received. deleteRecursive carries out the file removal for YES.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.File;

public class Signout extends Activity {
    /**
     * These instance fields are refilled from the intent on every onCreate. The NO handler reads
     * them when building its intent.
     */
    public String companyName;
    public String bgColor;
    public String fontSize;
    public String fontStyle;
    public String titleVisible;
    public String logoVisible;
    public String fontWeight;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String appId;
    public String bgImage;
    /**
     * The static fields are shared by every Signout instance and by any other code that reads
     * them. They keep their values until the next onCreate overwrites them, even after this
     * activity is gone.
     */
    public static String headerTextColor;
    public static String appName;
    public static String logo;
    public static String foreColour;
    public static String buttonTextColor;
    public static String tabColor;
    public static String buttonFontSize;
    public static String buttonFontStyle;


    /**
     * Deletes depth-first: a directory's children go before the directory itself, because
     * File.delete fails on a non-empty directory. The first failure stops the walk and returns
     * false, so children listed after the failed one stay in place. A plain file goes straight to
     * delete().
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
        return fileOrDirectory.delete();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extra may be absent, and getStringExtra then returns null. Whether userId and
        // employeeUserId are null decides where the NO button goes.
        final Intent intent = getIntent();

        final String userId = intent.getStringExtra("UserId");
        final String firstName = intent.getStringExtra("FirstName");
        final String lastName = intent.getStringExtra("LastName");
        final String userEmail = intent.getStringExtra("UserEmail");
        final String roleName = intent.getStringExtra("RoleName");
        final String addressId = intent.getStringExtra("AddressId");
        final String companyId = intent.getStringExtra("KEY_COMPANYID");
        bgImage = intent.getStringExtra("BgImage");
        final String employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        final String employeeEmail = intent.getStringExtra("EMPLOYEEMAILID");
        final String employeeName = intent.getStringExtra("EMPLOYEENAME");
        // Reads the same AddressId key as addressId, so both hold the same value; the employee
        // branch forwards this one.
        final String employeeAddressId = intent.getStringExtra("AddressId");
        appId = intent.getStringExtra("AppId");
        bgColor = intent.getStringExtra("bgColor");
        foreColour = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        fontSize = intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        fontWeight = intent.getStringExtra("FontWeight");
        buttonFontSize = intent.getStringExtra("ButtonFontSize");
        buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
        buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
        headerFontSize = intent.getStringExtra("HeaderFontSize");
        headerFontStyle = intent.getStringExtra("HeaderFontStyle");
        headerFontWeight = intent.getStringExtra("HeaderFontWeight");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");
        appName = intent.getStringExtra("AppName");
        logo = intent.getStringExtra("Logo");
        companyName = intent.getStringExtra("CompanyName");
        logoVisible = intent.getStringExtra("LogoVisible");
        titleVisible = intent.getStringExtra("TitleVisible");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // getDimension returns pixels, and dividing by density turns the value back into the dp
        // number that setTextSize takes as sp. For example, 20dp at density 2.0 gives 40px, then
        // 40 / 2 = 20. The cast truncates any fraction.
        int textSize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
        TextView myMsg = new TextView(this);
        myMsg.setText("Confirm Signout...");
        myMsg.setTextSize(textSize);
        myMsg.setTextColor(getResources().getColor(
                R.color.alertdialog_title_color));
        myMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so these dimensions are only truncated to int, with no density
        // division.
        myMsg.setPadding((int) getResources().getDimension(
                R.dimen.alertdialog_title_padding_left), (int) getResources()
                .getDimension(R.dimen.alertdialog_title_padding_top),
                (int) getResources().getDimension(
                        R.dimen.alertdialog_title_padding_right),
                (int) getResources().getDimension(
                        R.dimen.alertdialog_title_padding_bottom));
        // A custom title replaces the default one, so the sized and coloured TextView is used; the
        // typeface is set on it later.
        builder.setCustomTitle(myMsg);
        builder.setMessage("Are you sure you want to Signout?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Context ctx = Signout.this;
                        File cacheDirectory = ctx.getCacheDir();
                        // getCacheDir() is <data dir>/cache, so its parent is the app's own data
                        // directory. Every entry in it except lib is removed, including any
                        // shared_prefs, databases or files folders.
                        File tmpDirectory = new File(cacheDirectory.getParent());
                        if (tmpDirectory.exists()) {
                            String[] children = tmpDirectory.list();
                            for (String child : children) {
                                // The entry named lib is the only one kept.
                                if (!child.equals("lib")) {
                                    deleteRecursive(new File(tmpDirectory, child));
                                }
                            }
                        }
                        getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                        // The files are gone, but this process still holds the loaded sign-in preferences.
                        getSharedPreferences("Signindetails", Context.MODE_PRIVATE).edit().clear().commit();
                        getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit().clear().commit();
                        // Home is opened after the wipe. This activity is not finished here.
                        Intent intent = new Intent(getApplicationContext(),
                                CustomApp_Home.class);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // The dialog is closed first; the target is then chosen from which of the
                        // two ids arrived.
                        dialog.cancel();
                        Intent intent = null;
                        // Employee path: no user id but an employee id, so UserMenu gets the
                        // employee identity and the theme extras.
                        if (userId == null && employeeUserId != null) {
                            intent = new Intent(
                                    getApplicationContext(),
                                    UserMenu.class);
                            intent.putExtra("EMPLOYEEUSERID",
                                    employeeUserId);
                            intent.putExtra("EMPLOYEENAME",
                                    employeeName);
                            intent.putExtra("EMPLOYEEMAILID",
                                    employeeEmail);
                            intent.putExtra("AddressId", employeeAddressId);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("BgImage", bgImage);

                            intent.putExtra("RoleName", roleName);
                            intent.putExtra("KEY_COMPANYID", companyId);

                            intent.putExtra("Logo", logo);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("FontSize", fontSize);
                        } else if (userId != null
                                && employeeUserId == null) {
                            // User path: a user id and no employee id, so UserMenu gets the user
                            // identity and the theme extras.
                            intent = new Intent(
                                    getApplicationContext(),
                                    UserMenu.class);

                            intent.putExtra("UserId", userId);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("RoleName", roleName);
                            intent.putExtra("BgImage", bgImage);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("KEY_COMPANYID", companyId);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putExtra("FontSize", fontSize);
                        } else {
                            // If both ids are null or both are set, no intent is built and nothing
                            // is started after the dialog closes.
                            return;
                        }
                        // The font, header and visibility extras common to both targets are added
                        // once here, after either branch has created the intent.
                        intent.putExtra("FontStyle", fontStyle);
                        intent.putExtra("FontWeight", fontWeight);
                        intent.putExtra("ButtonFontSize",
                                buttonFontSize);
                        intent.putExtra("ButtonFontStyle",
                                buttonFontStyle);
                        intent.putExtra("ButtonFontWeight",
                                buttonFontWeight);
                        intent.putExtra("HeaderFontSize",
                                headerFontSize);
                        intent.putExtra("HeaderFontStyle",
                                headerFontStyle);
                        intent.putExtra("HeaderFontWeight",
                                headerFontWeight);
                        intent.putExtra("TitleVisible", titleVisible);
                        intent.putExtra("LogoVisible", logoVisible);
                        startActivity(intent);
                    }
                });

        // The message view and the buttons are looked up only after show(), because AlertDialog
        // builds its views then; getButton returns null before that.
        AlertDialog infoDialog = builder.create();
        infoDialog.show();
        TextView mesageView = (TextView) infoDialog.findViewById(android.R.id.message);
        Button negativeButton = infoDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positiveButton = infoDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Button and message sizes use the same px-to-dp conversion as the title.
        negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        mesageView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

        // An empty fontStyle leaves every view on its platform typeface. A non-empty name is
        // matched ignoring case against the bundled fonts, so "verdana" loads fonts/verdana
        // regular.ttf.
        if (!fontStyle.equalsIgnoreCase("")) {
            Typeface font12 = null;
            String fontName2 = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {

                fontName2 = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontName2 = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontName2 = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontName2 = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontName2 = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontName2 = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontName2 = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName2 = "fonts/franklin gothic book.ttf";
            }

            // A name not in the list, such as "Helvetica", leaves fontName2 null. The views then
            // get Typeface.DEFAULT instead of a bundled font.
            font12 = fontName2 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName2);
            negativeButton.setTypeface(font12);
            positiveButton.setTypeface(font12);
            mesageView.setTypeface(font12);
            // The custom title is restyled too, because builder.setCustomTitle holds this same
            // TextView.
            myMsg.setTypeface(font12);
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                super.onKeyDown(keycode, e);
                return true;
        }
        return false;
    }
}
