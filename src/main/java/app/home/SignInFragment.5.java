package app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp_Details;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import network.GeneralSettingsRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends androidx.fragment.app.o_2 {
	
	public EditText otpInput;
	public Button loginButton, signUpButton, resendButton;
	public ImageView facebookImage;
	public TextView messageTextView; 
	
	public String userEmail2, firstName2, lastName2, userId2;
	public String appName, tableName, activityName, errorMessage, fontStyle, buttonFontStyle, appId, appTitle, logo;
	public String mobileNumber;
	public String otpCode, otpSessionId, otpDeliveryStatus, countryName, headerFontWeight;
	
	@Override
	public void U()
	{
		O = true;
	}

	@Override
	public void Y()
	{
		O = true;
	}

	@Override
	public void a0()	{
		O = true;
	}

	@Override
	public void c0()
	{
		O = true;
		loginButton.setEnabled(true);
		resendButton.setEnabled(true);
		facebookImage.setEnabled(true);
		
	}

	@Override
	public void d0()
	{
		O = true;
	}

	public void requestOtp(String country, String phone)
	    {
	    	try
	    	{
	    		String url = "Userservice.svc/json/GenerateRandomCode?APIKEY=YOUR_API_KEY&Phone="+phone+"&Country="+country+"&SiteName=MunchEm";
				GeneralSettingsRequest gsr = new GeneralSettingsRequest();
				l();
				gsr.sendRequest(responseListener, url,"GenerateRandomCode_resend");
	    	} catch (Exception e){
	    		e.printStackTrace();
	    	}
	    } 
	
	public void handleOtpResponse2(final JSONObject response)
	{
		try {
			if (response.isNull("OTPCode") || TextUtils.isEmpty(response.getString("OTPCode"))) {
				otpCode = "";
			} else {
				otpCode = response.getString("OTPCode");
			}
			if (response.isNull("OTPSId") || TextUtils.isEmpty(response.getString("OTPSId"))) {
				otpSessionId = "";
			} else {
				otpSessionId = response.getString("OTPSId");
			}
			if (!response.isNull("OTPStatus") && !TextUtils.isEmpty(response.getString("OTPStatus"))) {
				response.getString("OTPStatus");
			}
			if (!response.isNull("OTPError") && !TextUtils.isEmpty(response.getString("OTPError"))) {
				response.getString("OTPError");
			}
			if (response.isNull("OTPDeliveryStatus") || TextUtils.isEmpty(response.getString("OTPDeliveryStatus"))) {
				otpDeliveryStatus = "";
			} else {
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}
			
			// Maps the configured font name to its bundled asset file
			String fontPath = null;
			if (!fontStyle.equalsIgnoreCase("")) {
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
				}
			}
			
			if (otpSessionId != null && !otpSessionId.isEmpty() && !otpSessionId.equalsIgnoreCase("")) {
				if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(l());
					builder.setMessage("The message could not be delivered. Please try after some time");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.setCancelable(false);
					AlertDialog alert = builder.create();
					alert.show();
					TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
					Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					button1.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
					button2.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
					messageText.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_message_text_size) / l().getResources().getDisplayMetrics().density));
					Typeface custom_font = Typeface.createFromAsset(l().getAssets(), fontPath);
					button1.setTypeface(custom_font);
					button2.setTypeface(custom_font);
					messageText.setTypeface(custom_font);
				} else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(l());
					builder.setMessage("The message could not be sent. Please try after some time");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.setCancelable(false);
					AlertDialog alert = builder.create();
					alert.show();
					TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
					Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					button1.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
					button2.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
					messageText.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_message_text_size) / l().getResources().getDisplayMetrics().density));
					Typeface custom_font = Typeface.createFromAsset(l().getAssets(), fontPath);
					button1.setTypeface(custom_font);
					button2.setTypeface(custom_font);
					messageText.setTypeface(custom_font);
				}
			} else {
				JSONObject jObject = response.getJSONObject("ErrorMessages");
				JSONArray a1 = jObject.getJSONArray("ResponseErrors");
				JSONObject jObject1 = a1.getJSONObject(0);
				if (jObject1.isNull("ErrorMessage") || TextUtils.isEmpty(jObject1.getString("ErrorMessage"))) {
					errorMessage = "";
				} else {
					errorMessage = jObject1.getString("ErrorMessage");
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(l());
				builder.setMessage(errorMessage);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				builder.setCancelable(false);
				AlertDialog alert = builder.create();
				alert.show();
				TextView messageText = (TextView)alert.findViewById(android.R.id.message);
				Button button1 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button2 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				button1.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
				button2.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ l().getResources().getDisplayMetrics().density));
				messageText.setTextSize((int)(l().getResources().getDimension(R.dimen.alertdialog_message_text_size) / l().getResources().getDisplayMetrics().density));
				Typeface custom_font = Typeface.createFromAsset(l().getAssets(), fontPath);
				button1.setTypeface(custom_font);
				button2.setTypeface(custom_font);
				messageText.setTypeface(custom_font);
			}
			messageTextView.setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
    public void fetchUserByPhone(String phoneNumber)
    {
    	try
    	{
    		String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber="+phoneNumber;
			GeneralSettingsRequest gsr = new GeneralSettingsRequest();
			l();
			gsr.sendRequest(responseListener, url,"GetUserDetails1");
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    } 
    
	public void handleUserProfileResponse(final JSONObject response)
	{
		try {
			JSONArray array = response.getJSONArray("UserProfileList");
			if (array.length() == 0) {
				signUpButton.setEnabled(true);
			} else {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					
					if (jsonObject.isNull("UserEmail") || TextUtils.isEmpty("UserEmail")) {
						userEmail2 = "";
					} else {
						userEmail2 = jsonObject.getString("UserEmail");
					}
					
					if (!jsonObject.isNull("PhoneNo") && !TextUtils.isEmpty("PhoneNo")) {
						jsonObject.getString("PhoneNo");
					}
					
					if (jsonObject.isNull("FirstName") || TextUtils.isEmpty("FirstName")) {
						firstName2 = "";
					} else {
						firstName2 = jsonObject.getString("FirstName");
					}
					
					if (jsonObject.isNull("LastName") || TextUtils.isEmpty("LastName")) {
						lastName2 = "";
					} else {
						lastName2 = jsonObject.getString("LastName");
					}
					
					if (jsonObject.isNull("UserId") || TextUtils.isEmpty("UserId")) {
						userId2 = "";
					} else {
						userId2 = jsonObject.getString("UserId");
					}
				}
				loginButton.setEnabled(true);
				signUpButton.setEnabled(true);
				if (firstName2.isEmpty() || lastName2.isEmpty() || userEmail2.isEmpty()) {
					Intent l = new Intent(l(), SignUp_Details.class);
					l.putExtra("UserId", userId2);
					l.putExtra("Menulogin", "NotMenulogin");
					l.putExtra("COUNTRYNAME", countryName);
					l.putExtra("UPDATE", "Update");
					y0(l);
				} else {
					SharedPreferences mPrefs = l().getSharedPreferences("Rolename", 0);
					SharedPreferences.Editor prfsEditor = mPrefs.edit();
					prfsEditor.putString("emailid", userEmail2);
					prfsEditor.commit();

					SharedPreferences mPrefss = l().getSharedPreferences("Signindetails", 0);
					SharedPreferences.Editor prfsEditorr = mPrefss.edit();
					prfsEditorr.putString("signinval", "Usertrue");
					prfsEditorr.commit();
					
					SharedPreferences mPrefsss = l().getSharedPreferences("SigninUserdetails", 0);
					SharedPreferences.Editor prfsEditorrr = mPrefsss.edit();
					prfsEditorrr.putString("UserId", userId2);
					prfsEditorrr.putString("FirstName", firstName2);
					prfsEditorrr.putString("LastName", lastName2);
					prfsEditorrr.putString("UserEmail", userEmail2);
					prfsEditorrr.commit();

					SharedPreferences prefs = l().getSharedPreferences("CustomApp_firebase", 0);
					String regId = prefs.getString("regId", "");
					if (regId != null && !regId.equalsIgnoreCase("")) {
						updateUserInfoToDevice(regId, userId2);
					}
					Intent l = new Intent(l(), CustomApp_Home.class);
					l.putExtra("KEY_DUMMY", activityName);
					y0(l);
				}
			}
		} catch (JSONException exc2) {
			exc2.printStackTrace();
		}
	}
	
    public void fetchUserDetails(String phoneNumber)
    {
    	try
    	{
    		String url = "Userservice.svc/json/GetUserDetails/?APIKEY=YOUR_API_KEY&UserId=00000000-0000-0000-0000-000000000000&Email&Phonenumber="+phoneNumber;
			GeneralSettingsRequest gsr = new GeneralSettingsRequest();
			l();
			gsr.sendRequest(responseListener, url,"GetUserDetails");
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    } 
}
