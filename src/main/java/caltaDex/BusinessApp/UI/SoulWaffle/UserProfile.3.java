package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import imagepicker.ImageChooser;
import network.ServiceRequest;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfile extends Activity implements ImageChooser.ImageChooserListener
{
	public ImageChooser imageSaver;
	public static EditText activationCodeField;
	public ImageView avatarImageView;
	public ImageView avatarButton;
	public TextView phoneStatusView;

	public EditText countryField;

	public EditText hometownField;
	public EditText phoneField;
	public EditText dialogPhoneField;
	public TextView emailStatusView;
	public Button emailVerifyButton;
	public Button nameButton;
	public EditText lastNameEditText;
	public EditText firstNameField;
	public EditText emailField;

	public TextView emailidView;
	public String emailid;
	public String userId;

	public String imageSource;
	public String imageSourceaddress;
	public Dialog mDialog;
	public String pendingValue;
	public Button cancelButton;
	public String FontColor;
	public boolean dirty=true;
	public String homeTown;
	public String phoneNo;
	public String PhoneStatus;
	public String Status;
	public String FirstName;
	public String emailId;
	public String lastName;
	public String countryname;
	public String addressId;
	public PopupWindow pw;


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 opens the camera and request code 2 opens the gallery once the permission
		// is granted. A cancelled request returns empty arrays and is treated as a denial.
		switch (requestCode) {
			case 1:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted
					imageSaver.openCamera();

				} else {

					// permission denied
					Toast.makeText(imageSaver.context, "Permission denied", Toast.LENGTH_LONG).show();
				}

				return;
			case 2:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted
					imageSaver.openGallery();

				} else {

					// permission denied
					Toast.makeText(imageSaver.context, "Permission denied", Toast.LENGTH_LONG).show();
				}

				return;
		}
	}
	/**
	 * Sends the code typed into the static activation field to the server. The reply is handled by
	 * parseUserEmailActivationResponse through responseListener.
	 */
	public void ActivateUserAccount() {
		AppController.showProgressHud(this);
		try {
			JSONObject obj = new JSONObject();
			JSONObject userobj = new JSONObject();
			userobj.put("Code", activationCodeField.getText().toString());
			userobj.put("Status", "true");
			obj.put("User", userobj);
			ServiceRequest sr = new ServiceRequest();

			sr.execute(responseListener, obj,"UserService.svc/json/ActivateUserAccountByMessage?APIKEY=YOUR_USER_SERVICE_API_KEY",
					"ActivateUserAccountByMessage");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void parseUserEmailActivationResponse(JSONObject json) {
		try {
			// The result is read from the "Already10Questions" object, and any other shape of
			// response falls through to the catch.
			JSONObject res = json.getJSONObject("Already10Questions");
			if (!res.isNull("ResponseErrors")) {
				JSONArray orderReq = res.getJSONArray("ResponseErrors");
				String errorMessage = "";
				String successMessage = "";
				if (orderReq.length() != 0)
				{

					// Only the last entry in ResponseErrors decides the outcome, because each pass
					// of the loop overwrites both messages.
					for (int j = 0; j < orderReq.length(); j++) {
						JSONObject c = orderReq.getJSONObject(j);
						if (!c.isNull("ErrorMessage") &&
								!TextUtils.isEmpty(c.getString("ErrorMessage"))) {
							errorMessage = c.getString("ErrorMessage");
						} else {
							errorMessage = "";
						}
						if (!c.isNull("SuccessMsg") &&
								!TextUtils.isEmpty(c.getString("SuccessMsg"))) {
							successMessage = c.getString("SuccessMsg");
						} else {
							successMessage = "";
						}
					}

					// An empty error message counts as success. The entered name and email are
					// saved and the screen is closed.
					if (errorMessage.equalsIgnoreCase(""))
					{
						mDialog.dismiss();
						SharedPreferences sharedPreferences = getSharedPreferences("Rolename",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("firstName", firstNameField.getText().toString());
						editor.putString("emailid", emailField.getText().toString());
						editor.commit();
						dirty=true;
						finish();
					}
					else {
						activationCodeField.setError(Html.fromHtml("<font color='red'>" + errorMessage + "</font>"));
					}
				}

			}
			// The progress hud is dismissed only when no exception occurs before this line. An
			// exception thrown earlier leaves it showing.
			AppController.dismissProgressHud();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void GetExistPhoneNumbers(String PhoneNo)
	{
		// This dialog is built but never shown, so it has no effect on what the user sees.
		final Dialog progress= new Dialog(UserProfile.this);
		progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress.setContentView(R.layout.dialog);
		progress.setCancelable(false);
		TextView textView=(TextView) progress.findViewById(R.id.textView7);
		textView.setText("Loading ...");
		avatarButton.setEnabled(true);
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("PhoneNumber", PhoneNo);
			ServiceRequest sr = new ServiceRequest();
			sr.execute(responseListener, jsonObject,"UserService.svc/json/GetExistPhoneNumber?APIKEY=YOUR_USER_SERVICE_API_KEY",
					"GetExistPhoneNumber");

		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}
	// Hides the soft keyboard when a touch ends outside the focused text field.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		if(pw != null){
			// While the popup is showing, the country field is disabled so a touch cannot reach it
			// underneath.
			countryField.setEnabled(!((PopupWindow)pw).isShowing());
		}
		View v = getCurrentFocus();
		// The focus is captured before dispatch, so the check below applies only when an EditText
		// was already focused when the touch began.
		boolean ret = super.dispatchTouchEvent(event);

		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// These lines convert the raw screen coordinates into the focused view's parent
			// coordinates, so they can be compared with its left, right, top and bottom edges.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];

			if (event.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft()
					|| x >= w.getRight()
					|| y < w.getTop()
					|| y > w.getBottom())) {

				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
				dirty=true;
			}
		}
		return ret;
	}


	/**
	 * An empty ExistPhoneNumberList means the number is free, and the activation code is then sent
	 * to it. Any entry in the list marks the number as taken.
	 */
	public void parseGetExistPhoneNumberResponse(JSONObject json) {
		JSONArray orderReq;
		try {
			if (!json.isNull("ExistPhoneNumberList")) {

				orderReq = json
						.getJSONArray("ExistPhoneNumberList");

				if (orderReq.length() != 0) {
					dialogPhoneField.setError(Html.fromHtml("<font color='red'>This Phone Number is already in use by another user.</font>"));
				}
				else {
					// Only the digits of the entered number are sent, e.g. "+1 (555) 123-4567"
					// becomes "15551234567".
					sendActivationCode(buildActivationMessage(), nameButton.getText().toString(), dialogPhoneField.getText().toString().replaceAll("[^0-9]", ""));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void getUserProfile()
	{
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("UserId", userId);
			ServiceRequest sr = new ServiceRequest();
			sr.execute(responseListener, jsonObject,"Userservice.svc/json/GetUserProfile?APIKEY=YOUR_PROFILE_SERVICE_API_KEY",
					"GetUserProfile");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills the profile screen from a GetUserProfile response. It also saves the image URL to the
	 * "Rolename" preferences and sets the phone and email verification labels and their colours.
	 */
	public void handleResponseUserProfile(JSONObject json) {
		try {
			JSONArray orderReq= json
					.getJSONArray("UserProfileList");

			if (orderReq.length() != 0)
			{
				for(int i = 0; i < orderReq.length(); i++){
					JSONObject c = orderReq.getJSONObject(i);
					if (!c.isNull("LastName") &&
							!TextUtils.isEmpty(c.getString("LastName"))) {
						lastName = c.getString("LastName");
					} else {
						lastName = "";
					}
					if (!c.isNull("FirstName") &&
							!TextUtils.isEmpty(c.getString("FirstName")))
					{
						FirstName=c.getString("FirstName");
					}
					else {
						FirstName="";
					}
					if (!c.isNull("UserEmail") &&
							!TextUtils.isEmpty(c.getString("UserEmail")))
					{
						emailId=c.getString("UserEmail");
					}
					else {
						emailId="";
					}
					if (!c.isNull("PhoneNo") &&
							!TextUtils.isEmpty(c.getString("PhoneNo")))
					{
						phoneNo=c.getString("PhoneNo");
					}
					else {
						phoneNo="";
					}
					if (!c.isNull("Salutation") &&
							!TextUtils.isEmpty(c.getString("Salutation")))
					{
						// The salutation is read but not stored. Nothing on screen depends on it.
						c.getString("Salutation");
					}



					if (!c.isNull("HomeTown") &&
							!TextUtils.isEmpty(c.getString("HomeTown")))
					{
						homeTown=c.getString("HomeTown");
					}
					else {
						homeTown="";
					}
					if (!c.isNull("PhoneStatus") &&
							!TextUtils.isEmpty(c.getString("PhoneStatus")))
					{
						PhoneStatus=c.getString("PhoneStatus");
					}
					else {
						PhoneStatus="";
					}



					if (!c.isNull("Status") &&
							!TextUtils.isEmpty(c.getString("Status")))
					{
						Status=c.getString("Status");
					}
					else {
						Status="";
					}
					if (!c.isNull("UserImageUrl") &&
							!TextUtils.isEmpty(c.getString("UserImageUrl")))
					{
						imageSourceaddress=c.getString("UserImageUrl");
					}
					else {
						imageSourceaddress="";
					}

					if (!c.isNull("Address"))
					{
						JSONObject jsonObject=c.getJSONObject("Address");
						String Line1 ="";
						String Line2="";
						String State="";
						String City="";
						String Zip="";

						if (!jsonObject.isNull("Line1") &&
								!TextUtils.isEmpty(jsonObject.getString("Line1")))
						{
							Line1=jsonObject.getString("Line1");
						}
						if (!jsonObject.isNull("Line2") &&
								!TextUtils.isEmpty(jsonObject.getString("Line2")))
						{
							Line2=jsonObject.getString("Line2");
						}
						if (!jsonObject.isNull("State") &&
								!TextUtils.isEmpty(jsonObject.getString("State")))
						{
							State=jsonObject.getString("State");
						}
						if (!jsonObject.isNull("City") &&
								!TextUtils.isEmpty(jsonObject.getString("City")))
						{
							City=jsonObject.getString("City");
						}
						if (!jsonObject.isNull("Country") &&
								!TextUtils.isEmpty(jsonObject.getString("Country")))
						{
							countryname=jsonObject.getString("Country");
						}
						else
						{
							countryname="";
						}
						if (!jsonObject.isNull("Zip") &&
								!TextUtils.isEmpty(jsonObject.getString("Zip")))
						{
							Zip=jsonObject.getString("Zip");
						}
						if (!jsonObject.isNull("AddressId") &&
								!TextUtils.isEmpty(jsonObject.getString("AddressId")))
						{
							addressId=jsonObject.getString("AddressId");
						}
						else
						{
							addressId="";
						}

					}
					else
					{
						// Without an Address object, country and address id are cleared, so
						// nothing from an earlier entry is carried over.
						countryname="";
						addressId="";
					}

				}
				// If UserProfileList has several entries, every field below holds the values of
				// the last entry, because each pass of the loop overwrites them.
				countryField.setText(countryname);
				emailField.setVisibility(View.VISIBLE);
				emailField.setText(emailId);
				firstNameField.setText(FirstName);
				lastNameEditText.setText(lastName);
				hometownField.setText(homeTown);
				String phone="";
				if (phoneNo!=null&&!phoneNo.equalsIgnoreCase("")) {
					if (phoneNo.startsWith("+1")) {
						if (phoneNo.length() == 12) {


							// Numbers with the "+1" prefix and exactly 12 characters are split as
							// prefix, 3, 3 and 4 digits, e.g. "+15551234567" becomes "+1 (555)
							// 123-4567". At any other length the phone field is left untouched, so
							// it keeps whatever text it already held.
							phone = String.format("%s (%s) %s-%s",
									phoneNo.substring(0, 2),
									phoneNo.substring(2, 5),
									phoneNo.substring(5, 8),
									phoneNo.substring(8, 12));
							phoneField.setText(phone);
						}


					}
					else if (phoneNo.startsWith("+91")) {
						if (phoneNo.length() == 13) {


							// A "+91" number must be exactly 13 characters and is split as prefix,
							// 3, 3 and 4 digits, e.g. "+919876543210" becomes "+91 (987)
							// 654-3210".
							phone = String.format("%s (%s) %s-%s",
									phoneNo.substring(0, 3),
									phoneNo.substring(3, 6),
									phoneNo.substring(6, 9),
									phoneNo.substring(9, 13));
							phoneField.setText(phone);
						}


					} else {
						if (phoneNo.length() == 10)
						{

							// A number without a recognised prefix is formatted only when it is
							// exactly 10 characters, e.g. "5551234567" becomes "(555) 123-4567".
							phone = String.format("(%s) %s-%s",
									phoneNo.substring(0, 3),
									phoneNo.substring(3, 6),
									phoneNo.substring(6, 10));
							phoneField.setText(phone);
						}

					}
				}
				emailidView.setText(emailid);

				if (imageSourceaddress!=null&&!imageSourceaddress.equalsIgnoreCase(""))
				{
					Glide
							.with(UserProfile.this)
							.load(imageSourceaddress)
							.f(x1.k_2.b)
							.s(true)
							.a(n2.e_2.z())
							.into(avatarImageView);
					// imageSource "URL" marks the avatar as coming from the server, while null
					// marks the bundled placeholder image.
					imageSource="URL";
					SharedPreferences sharedPreferences = getSharedPreferences("Rolename",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("UserImage", imageSourceaddress);
					editor.commit();
				}
				else
				{

					Glide
							.with(UserProfile.this)
							.load(R.drawable.img)
							.f(x1.k_2.b)
							.s(true)
							.a(n2.e_2.z())
							.into(avatarImageView);
					imageSource=null;

				}

				// The verified state is judged from the digits left in the phone field, not from
				// phoneNo. A number that matched none of the formats above leaves the field empty
				// here and is shown as not verified.
				if (phoneField.getText().toString().replaceAll("[^0-9]", "").length() == 0)
				{
					phoneStatusView.setText("Your phone number is not verified");
					// The custom FontColor is used only when app_id matches both the food-truck id
					// and the literal id. In every other case the fixed red or green is used.
					// Color.parseColor throws on a malformed FontColor, which ends this method
					// early in the catch.
					if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
					{
						if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
						{
							if (!TextUtils.isEmpty(FontColor))
							{
								phoneStatusView.setTextColor(Color.parseColor(FontColor));
							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
					else
					{
						phoneStatusView.setTextColor(Color.parseColor("#E40020"));
					}
					cancelButton.setVisibility(View.VISIBLE);


				}
				else {
					// PhoneStatus is set to "" rather than null when it is missing, so this
					// comparison does not throw once a profile row has been parsed.
					if (PhoneStatus.equalsIgnoreCase("true")) {
						cancelButton.setVisibility(View.GONE);
						phoneStatusView.setVisibility(View.GONE);
						phoneStatusView.setText("Your phone number is verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									phoneStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									phoneStatusView.setTextColor(Color.parseColor("#006D19"));
								}

							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#006D19"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#006D19"));
						}

					}
					else
					{
						phoneStatusView.setVisibility(View.VISIBLE);
						cancelButton.setVisibility(View.VISIBLE);
						phoneStatusView.setText("Your phone number is not verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									phoneStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									phoneStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								phoneStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							phoneStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
				}
				// A null or empty Status is treated the same as an unverified email.
				if (Status!=null)
				{
					if (!Status.equalsIgnoreCase(""))
					{

						if (Status.equalsIgnoreCase("true"))
						{
							emailVerifyButton.setVisibility(View.GONE);
							emailStatusView.setVisibility(View.GONE);
							emailStatusView.setText("Your Emailid is verified");
							if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
							{
								if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
								{
									if (!TextUtils.isEmpty(FontColor))
									{
										emailStatusView.setTextColor(Color.parseColor(FontColor));
									}
									else
									{
										emailStatusView.setTextColor(Color.parseColor("#006D19"));
									}

								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#006D19"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#006D19"));
							}

						}
						else
						{
							emailStatusView.setVisibility(View.VISIBLE);
							emailVerifyButton.setVisibility(View.VISIBLE);
							emailStatusView.setText("Your Emailid is not verified");
							if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
							{
								if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
								{
									if (!TextUtils.isEmpty(FontColor))
									{
										emailStatusView.setTextColor(Color.parseColor(FontColor));
									}
									else
									{
										emailStatusView.setTextColor(Color.parseColor("#E40020"));
									}

								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
					}
					else{

						emailVerifyButton.setVisibility(View.VISIBLE);
						emailStatusView.setText("Your Emailid is not verified");
						if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
						{
							if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
							{
								if (!TextUtils.isEmpty(FontColor))
								{
									emailStatusView.setTextColor(Color.parseColor(FontColor));
								}
								else
								{
									emailStatusView.setTextColor(Color.parseColor("#E40020"));
								}

							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							emailStatusView.setTextColor(Color.parseColor("#E40020"));
						}


					}

				}
				else{

					emailVerifyButton.setVisibility(View.VISIBLE);
					emailStatusView.setText("Your Emailid is not verified");
					if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
					{
						if (getResources().getString(R.string.app_id).equalsIgnoreCase("YOUR_APP_ID"))
						{
							if (!TextUtils.isEmpty(FontColor))
							{
								emailStatusView.setTextColor(Color.parseColor(FontColor));
							}
							else
							{
								emailStatusView.setTextColor(Color.parseColor("#E40020"));
							}

						}
						else
						{
							emailStatusView.setTextColor(Color.parseColor("#E40020"));
						}

					}
					else
					{
						emailStatusView.setTextColor(Color.parseColor("#E40020"));
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
