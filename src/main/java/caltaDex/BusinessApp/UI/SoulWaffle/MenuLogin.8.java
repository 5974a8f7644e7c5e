package caltaDex.BusinessApp.UI.SoulWaffle;
import api.ServiceClient;
import base.BaseActivity;
import app.menu.OrderSession;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class MenuLogin extends BaseActivity
    implements com.google.android.gms.common.api.c_2.c_3 {

    public String addressId1;
    public String appId;
    public String fontsize;
    public String fontstyle;
    public String fontweight;
    public String buttonfontsize;
    public String buttonfontstyle;
    public String buttonfontweight;
    public String headerfontsize;
    public String headerfontstyle;
    public String headerfontweight;
    public String username,phoneno;
    public String email;
    public String fname,lname;
    public ImageView imglogo;
    public boolean mIsResolving = true;
    public AlertDialog dialog ;
    public String orderType;
    public String backDummy,order;
    public int guestflag;
    public String companyId;
    public String logoVisibility,titleVisibility;
    public String addressLine,notificationId,TotalSum;
    public ArrayList<String> itemnames = new ArrayList<String>(),
            itemtax = new ArrayList<String>(),
            itemCustomTax = new ArrayList<String>(),
            itemCustomTaxLabel = new ArrayList<String>(),
            itemunitqty = new ArrayList<String>(),
            pricetype = new ArrayList<String>(),
            unitname = new ArrayList<String>(),
            price = new ArrayList<String>(),
            qty = new ArrayList<String>(),
            id = new ArrayList<String>();
    public String userId;
    public String addressId,ForeColour,Logo,bgColor,HeaderTextColor,AppName,ButtonTextColor,TabColor;
    public String LocationId;
    public String CompanyName;
    public String partyNotes;
    public Button continueButton, submitButton;

    public int cursorPosition;

    // On success stores the sign-in details and moves on to the order screen;
    // otherwise shows the error and offers to request a new code for the phone number.
    public void handleRegistrationResponse(JSONObject jSONObject) {
        try {
            // Any missing key, wrong type or null field from here down throws into the catch at
            // the end, which only logs it. No dialog is shown in that case, and the screen stays
            // as it was, except for changes already made before the throw.
            JSONArray ResponseErrors = jSONObject.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
            // An empty error list counts as neither success nor failure. Only the continue button
            // is re-enabled, and no dialog or navigation follows.
            if (ResponseErrors.length() == 0) {
                continueButton.setEnabled(true);
            }
            else {
                String str = "";
                // Both start empty, so an entry that lacks a field, or has it as null or "",
                // leaves that message empty rather than null. The later equalsIgnoreCase calls
                // rely on that.
                String errorMessage = str;

                // Each pass overwrites both values, so only the last entry's messages count. For
                // example, with [{SuccessMsg:"A"}, {ErrorMessage:"B"}], str ends as "" and
                // errorMessage ends as "B". The first entry's "A" is lost.
                for (int i = 0; i < ResponseErrors.length(); i++)
                {
                    JSONObject jsonObject = ResponseErrors.getJSONObject(i);
                    if (jsonObject.isNull("SuccessMsg") || TextUtils.isEmpty(jsonObject.getString("SuccessMsg"))) {
                        str = "";
                    } else {
                        str = jsonObject.getString("SuccessMsg");
                    }

                    if (jsonObject.isNull("ErrorMessage") || TextUtils.isEmpty(jsonObject.getString("ErrorMessage"))) {
                        errorMessage = "";
                    } else {
                        errorMessage = jsonObject.getString("ErrorMessage");
                    }
                }

                // This runs before either dialog is built, so the button is enabled again even
                // when the last entry carries neither message and nothing else happens.
                continueButton.setEnabled(true);
                TextView textView;
                Button positiveBtn;
                Button negativeBtn;

                Typeface typeface;
                AlertDialog.Builder builder;
                // The match ignores case but must otherwise be the exact text. Any other success
                // text falls through to the error branch.
                if (str.equalsIgnoreCase("Successfully Registered")) {
                    // A missing or empty UserId is stored and forwarded as "", never as null.
                    if (jSONObject.isNull("UserId") || TextUtils.isEmpty(jSONObject.getString("UserId"))) {
                        userId = "";
                    } else {
                        userId = jSONObject.getString("UserId");
                    }

                    builder = new AlertDialog.Builder(MenuLogin.this);
                    builder.setMessage("" + str);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This dismisses the activity's dialog field, not the local dialog
                            // created below. The OK button's own dialog closes by itself after the
                            // click.
                            MenuLogin.this.dialog.dismiss();
                            // commit() writes synchronously. The stored sign-in flags and details
                            // are therefore on disk before the next screen starts and reads them.
                            SharedPreferences.Editor sharedprefrenceseditor = getSharedPreferences("Rolename",MODE_PRIVATE).edit();
                            sharedprefrenceseditor.putString("emailid",email);
                            sharedprefrenceseditor.commit();

                            SharedPreferences sharedpreferences2=getSharedPreferences("Signindetails",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences2.edit();
                            // The value "Usertrue" marks this device as signed in for later
                            // launches that read the Signindetails preferences.
                            editor.putString("signinval","Usertrue");
                            editor.commit();
                            SharedPreferences SigninUserdetails=getSharedPreferences("SigninUserdetails",MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = SigninUserdetails.edit();
                            editor3.putString("UserId",userId);
                            editor3.putString("FirstName",fname);
                            editor3.putString("LastName",lname);
                            editor3.putString("UserEmail",email);
                            editor3.commit();


                            SharedPreferences pref2 = getSharedPreferences("CustomApp_firebase", MODE_PRIVATE);
                            String regId = pref2.getString("regId", ""); // getting String
                            // The device registration is sent only once a messaging token has been
                            // saved. An absent token reads as "" through the default and is
                            // skipped.
                            if(regId!=null && !regId.equalsIgnoreCase(""))
                            {
                                sendDeviceUserInfo(regId, userId);
                            }
                            // The promo-code call runs only when a notification id was handed to
                            // this screen. An empty string still passes this check.
                            if(notificationId != null){
                                promoCodeNotification(notificationId,userId);
                            }
                            SharedPreferences preferencesfat=getSharedPreferences("REQUIREUSERACCOUNTYES",MODE_PRIVATE);

                            // The default is "NO" when the flag was never stored, so a missing
                            // preference routes like a non-required account.
                            String sharedpreffGivenfat = preferencesfat.getString("REQUIREUSERACCOUNTYES", "NO");



                            Intent intent11;
                            // Order view is used only when guestflag is not 1 and a user account
                            // is not required. Every other case goes straight to SubmitOrder.
                            // orderType must be non-null here, or the click handler throws.
                            if (guestflag != 1&& !sharedpreffGivenfat.equalsIgnoreCase("YES")) {
                                // Only the Delivery route passes the address fields from
                                // OrderSession and AddressId1. Shipping and any other order type
                                // send just AddressId.
                                if (orderType.equalsIgnoreCase("Delivery")) {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);
                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("City", OrderSession.city);
                                    intent11.putExtra("State", OrderSession.state);
                                    intent11.putExtra("Line1", OrderSession.addressline1);
                                    intent11.putExtra("Line2", OrderSession.addressline2);
                                    intent11.putExtra("Zip", OrderSession.addressZip);
                                    intent11.putExtra("AddressId1", addressId1);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    startActivity(intent11);

                                }
                                else if (orderType.equalsIgnoreCase("Shipping"))
                                {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);

                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    startActivity(intent11);

                                }else {
                                    intent11 = new Intent(getApplicationContext(), OrderView.class);
                                    intent11.putExtra("UserId", userId);
                                    intent11.putExtra("KEY_COMPANYID", companyId);
                                    intent11.putExtra("BACKDUMMY", backDummy);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("Guestlogin", "Guest");
                                    intent11.putExtra("FirstName", fname);
                                    intent11.putExtra("LastName", lname);
                                    intent11.putExtra("UserEmail", email);
                                    intent11.putExtra("AppId", appId);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("AddressId", addressId);
                                    intent11.putExtra("CompanyName", CompanyName);
                                    intent11.putExtra("LocationId", LocationId);
                                    intent11.putExtra("USERPHONENO", phoneno);
                                    intent11.putExtra("PhoneNo", phoneno);
                                    intent11.putExtra("ForeColour", ForeColour);
                                    intent11.putExtra("Logo", Logo);
                                    intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                    intent11.putExtra("bgColor", bgColor);
                                    intent11.putExtra("AppName", AppName);
                                    intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                    intent11.putExtra("TabColor", TabColor);
                                    intent11.putStringArrayListExtra("Name", itemnames);
                                    intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                    intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                    intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                    intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                    intent11.putStringArrayListExtra("PriceType", pricetype);
                                    intent11.putStringArrayListExtra("UnitName", unitname);
                                    intent11.putStringArrayListExtra("Price", price);
                                    intent11.putStringArrayListExtra("Quantity", qty);
                                    intent11.putStringArrayListExtra("Id", id);
                                    intent11.putExtra("OrderType", orderType);
                                    intent11.putExtra("TotalSum", TotalSum);
                                    intent11.putExtra("NOTE", partyNotes);
                                    intent11.putExtra("FontSize", fontsize);
                                    intent11.putExtra("FontStyle", fontstyle);
                                    intent11.putExtra("FontWeight", fontweight);
                                    intent11.putExtra("ButtonFontSize", buttonfontsize);
                                    intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                    intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                    intent11.putExtra("HeaderFontSize", headerfontsize);
                                    intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                    intent11.putExtra("HeaderFontWeight", headerfontweight);
                                    intent11.putExtra("ORDER", order);
                                    intent11.putExtra("TitleVisible", titleVisibility);
                                    intent11.putExtra("LogoVisible", logoVisibility);
                                    startActivity(intent11);

                                }
                            } else {

                                // Like the Delivery route, this route carries the full address
                                // from OrderSession, whatever the order type is.
                                intent11 = new Intent(getApplicationContext(), SubmitOrder.class);
                                intent11.putExtra("UserId", userId);
                                intent11.putExtra("KEY_COMPANYID", companyId);
                                intent11.putExtra("Guestlogin", "Guest");
                                intent11.putExtra("UserEmail", email);
                                intent11.putExtra("BACKDUMMY", backDummy);
                                intent11.putExtra("FirstName", fname);
                                intent11.putExtra("LastName", lname);
                                intent11.putExtra("UserEmail", email);
                                intent11.putExtra("City", OrderSession.city);
                                intent11.putExtra("State", OrderSession.state);
                                intent11.putExtra("Line1", OrderSession.addressline1);
                                intent11.putExtra("Line2", OrderSession.addressline2);
                                intent11.putExtra("Zip", OrderSession.addressZip);
                                intent11.putExtra("AddressId1", addressId1);
                                intent11.putExtra("AppId", appId);
                                intent11.putExtra("PhoneNo", phoneno);
                                intent11.putExtra("AddressId", addressId);
                                intent11.putExtra("CompanyName", CompanyName);
                                intent11.putExtra("LocationId", LocationId);
                                intent11.putExtra("USERPHONENO", phoneno);
                                intent11.putExtra("ForeColour", ForeColour);
                                intent11.putExtra("Logo", Logo);
                                intent11.putExtra("HeaderTextColor", HeaderTextColor);
                                intent11.putExtra("bgColor", bgColor);
                                intent11.putExtra("AppName", AppName);
                                intent11.putExtra("ButtonTextColor", ButtonTextColor);
                                intent11.putExtra("TabColor", TabColor);
                                intent11.putStringArrayListExtra("Name", itemnames);
                                intent11.putStringArrayListExtra("ItemTaxes", itemtax);
                                intent11.putStringArrayListExtra("itemCustomTax", itemCustomTax);
                                intent11.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
                                intent11.putStringArrayListExtra("ItemUnitQty", itemunitqty);
                                intent11.putStringArrayListExtra("PriceType", pricetype);
                                intent11.putStringArrayListExtra("UnitName", unitname);
                                intent11.putStringArrayListExtra("Price", price);
                                intent11.putStringArrayListExtra("Quantity", qty);
                                intent11.putStringArrayListExtra("Id", id);
                                intent11.putExtra("OrderType", orderType);
                                intent11.putExtra("TotalSum", TotalSum);
                                intent11.putExtra("NOTE", partyNotes);
                                intent11.putExtra("FontSize", fontsize);
                                intent11.putExtra("FontStyle", fontstyle);
                                intent11.putExtra("FontWeight", fontweight);
                                intent11.putExtra("ButtonFontSize", buttonfontsize);
                                intent11.putExtra("ButtonFontStyle", buttonfontstyle);
                                intent11.putExtra("ButtonFontWeight", buttonfontweight);
                                intent11.putExtra("HeaderFontSize", headerfontsize);
                                intent11.putExtra("HeaderFontStyle", headerfontstyle);
                                intent11.putExtra("HeaderFontWeight", headerfontweight);
                                intent11.putExtra("ORDER", order);
                                intent11.putExtra("TitleVisible", titleVisibility);
                                intent11.putExtra("LogoVisible", logoVisibility);
                                startActivity(intent11);

                            }
                        }

                    });

                    // The dialog cannot be dismissed by back or outside touch, so the OK handler
                    // is the only way forward from a successful registration.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The message view and buttons exist only after show(). Looking them up
                    // earlier returns null.
                    textView = (TextView) dialog.findViewById(android.R.id.message);
                    // The buttons are fetched with the constants swapped. Both get identical sizes
                    // and typefaces, so the result is the same either way.
                    positiveBtn = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    negativeBtn = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                    // The dimension is in pixels. Dividing by density turns it back into the dp
                    // value, and setTextSize treats that as sp. For example, 32px at density 2.0
                    // gives 16. The int cast drops any fraction, so 33px gives 16 as well.
                    positiveBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    negativeBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                    // An empty style keeps the platform font but still applies the sizes set
                    // above. fontstyle must be non-null here.
                    if (fontstyle.equalsIgnoreCase("")) {
                        return;
                    }else{
                        // Style names match without regard to case. Each one maps to a bundled
                        // asset file whose name must match exactly, or createFromAsset throws into
                        // the outer catch.
                        if (fontstyle.equalsIgnoreCase("Arial")) {
                            typeface = Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Courier New")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/courier new.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Georgia")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/georgia regular.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/times new roman regular.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/Trebuchet MS.ttf");
                        }
                        else if (fontstyle.equalsIgnoreCase("Verdana")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/verdana regular.ttf");

                        }else if (fontstyle.equalsIgnoreCase("Cambria")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/cambria.ttf");

                        }
                        else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin gothic book.ttf");

                        }
                        else {
                            // no bundled font for this style
                            return;
                        }


                        // The message view gets its typeface only after the buttons. An early
                        // return for an empty or unknown style skips all three.
                        positiveBtn.setTypeface(typeface);
                        negativeBtn.setTypeface(typeface);


                    }



                    textView.setTypeface(typeface);
                }
                else {
                    // An empty error message shows no dialog at all. The only visible effect is
                    // the continue button re-enabled above.
                    if (errorMessage.equalsIgnoreCase("")) {

                    }
                    else{
                        // These values are read from the top-level response, not from the error
                        // entry. Missing values become "", so the retry request below never sees
                        // null.
                        if (jSONObject.isNull("UserId") || TextUtils.isEmpty(jSONObject.getString("UserId"))) {
                            userId = "";
                        } else {
                            userId = jSONObject.getString("UserId");
                        }
                        if (jSONObject.isNull("PhoneNo") || TextUtils.isEmpty(jSONObject.getString("PhoneNo"))) {
                            phoneno = "";
                        } else {
                            phoneno = jSONObject.getString("PhoneNo");
                        }
                        String countryParam;
                        if (jSONObject.isNull("Country") || TextUtils.isEmpty(jSONObject.getString("Country"))) {
                            countryParam = "";
                        } else {
                            countryParam = jSONObject.getString("Country");
                        }
                        builder = new AlertDialog.Builder(MenuLogin.this);
                        builder.setMessage("" + errorMessage);
                        // The country is kept in a field because the click listener runs later and
                        // reads it there. An empty country disables the retry.
                        addressLine = countryParam;
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  // Submit is re-enabled on both buttons, so the user can try
                                  // again whether or not a new code is requested.
                                  submitButton.setEnabled(true);
                                  // Without a country, OK only closes the dialog and no code
                                  // request is sent.
                                  if(addressLine.equalsIgnoreCase("")){
                                      return;
                                  }
                                  else{
                                      try {
                                          // The phone and country go into the query exactly as
                                          // stored, with no encoding. The reply reaches
                                          // responseListener under the tag "GenerateRandomCode1".
                                          String apiUrl = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone=" + phoneno + "&Country=" + addressLine + "&SiteName=SampleEatery";
                                          new ServiceClient().sendRequest(responseListener, apiUrl, "GenerateRandomCode1");
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }
                              }
                          });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                submitButton.setEnabled(true);
                                // Cancel ends this screen entirely, not just the dialog.
                                finish();
                            }
                        });
                        // The dialog cannot be dismissed by back or outside touch, so one of the
                        // two buttons decides whether to retry or leave.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        textView = (TextView) dialog.findViewById(android.R.id.message);
                        positiveBtn = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                        negativeBtn = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                        // The sizing and font rules here are the same as for the success dialog.
                        // Pixels divided by density give a truncated sp size, for example 32px at
                        // density 2.0 gives 16.
                        positiveBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        negativeBtn.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        textView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                        // An empty style leaves the platform font with the sizes already applied.
                        // fontstyle must be non-null.
                        if (fontstyle.equalsIgnoreCase("")) {
                            return;
                        }else{
                            if (fontstyle.equalsIgnoreCase("Arial")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");

                            }

                            else if (fontstyle.equalsIgnoreCase("Courier New")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/courier new.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Georgia")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/georgia regular.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Times New Roman")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/times new roman regular.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Trebuchet MS")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/Trebuchet MS.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Verdana")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/verdana regular.ttf");

                            }else if (fontstyle.equalsIgnoreCase("Cambria")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/cambria.ttf");

                            }
                            else if (fontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                typeface = Typeface.createFromAsset(getAssets(),"fonts/franklin gothic book.ttf");

                            }
                            else {
                                // no bundled font for this style
                                return;
                            }


                            // An unknown style returned above, so the buttons and message keep the
                            // default font.
                            positiveBtn.setTypeface(typeface);
                            negativeBtn.setTypeface(typeface);


                        }



                        textView.setTypeface(typeface);



                    }
                }

            }
        }
        catch (Exception e){
            // Every parse or dialog failure stops here silently. Nothing in the UI reports it.
            e.printStackTrace();
        }
    }

}
