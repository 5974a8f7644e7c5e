package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ButtonStyler;
import app.menu.OrderSession;
import utils.UniversalUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuLogin extends f.j_2 implements
		com.google.android.gms.common.api.c_2.c_3 {
	public Button continueButton,submitButton, loginButton;
	public String firstName, lastName,  gender, email, locationId;
	public String orderType, companyId, totalSum, order, appId, addressId, phoneNo, addressId1,
			emailAddress, note;
	public String logo, headerTextColor, emailId, backgroundColor,
			appName, buttonTextColor, tabColor,userId;
	public String companyName, foreColour;
	public String fontSize,fontStyle,fontWeight,headerFontSize,headerFontStyle,headerFontWeight,buttonFontSize,buttonFontStyle,buttonFontWeight,titleVisible,logoVisible;
	public boolean enabled = true;
	public String notificationId;
	public String buttonHighlightColor;
	public String buttonShadowColor;
	public String buttonOpacity;
	public String backDummy;
	public Typeface bodyTypeface ;
	public String bodyFontPath;
	public Typeface buttonTypeface ;
	public String buttonFontPath;


	public ArrayList<String> itemNames = new ArrayList<String>();

	public ArrayList<String> itemTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();

	public ArrayList<String> itemUnitQtys = new ArrayList<String>();

	public ArrayList<String> priceTypes = new ArrayList<String>();

	public ArrayList<String> unitNames = new ArrayList<String>();

	public ArrayList<String> prices = new ArrayList<String>();

	public ArrayList<String> quantities = new ArrayList<String>();

	public ArrayList<String> itemIds = new ArrayList<String>();

	public ImageView logoImage;
    public AlertDialog dialog;
    public int cursorPosition ;
	public int guestFlag;





	public void showLoginReport(JSONObject userInfo) {
		try {
			JSONArray userList = userInfo.getJSONArray("UserProfileList");
			// An empty profile list only re-enables submit. No dialog is shown and there is no
			// navigation.
			if (userList.length() == 0) {
				submitButton.setEnabled(true);
			} else {

				// Each pass overwrites the same fields, so when the list holds more than one
				// profile the last entry decides what is stored and sent on. Missing keys reset
				// the field to "" rather than keeping an earlier entry's value.
				for (int i = 0; i < userList.length(); i++) {
					JSONObject subObj = userList.getJSONObject(i);


					if (subObj.isNull("UserEmail") == false &&
							!TextUtils.isEmpty("UserEmail")) {

						email = subObj.getString("UserEmail");

					}
					else {
						email = "";
					}


					if (subObj.isNull("PhoneNo") == false &&
							!TextUtils.isEmpty("PhoneNo")) {
						phoneNo = subObj.getString("PhoneNo");

					}
					else {
						phoneNo = "";
					}

					if (subObj.isNull("FirstName") == false &&
							!TextUtils.isEmpty("FirstName")) {

						firstName = subObj.getString("FirstName");

					}
					else {
						firstName = "";
					}


					if (subObj.isNull("LastName") == false &&
							!TextUtils.isEmpty("LastName")) {

						lastName = subObj.getString("LastName");

					}
					else {
						lastName = "";
					}

					if (subObj.isNull("UserId") == false &&
							!TextUtils.isEmpty("UserId")) {

						// The gender field holds the profile's UserId here. Every later "UserId"
						// extra and the stored UserId come from gender, so both fields must keep
						// being assigned together.
						gender = subObj.getString("UserId");
						userId= subObj.getString("UserId");

					}
					else {
						gender = "";
					}

				}



				// Both buttons are re-enabled once a non-empty profile list arrives, before any
				// navigation or dialog.
				loginButton.setEnabled(true);
				submitButton.setEnabled(true);


				// The account is treated as complete only when first name, last name and email are
				// all non-empty. Otherwise the user gets the details dialog below instead of being
				// sent on.
				if (!firstName.isEmpty() && !lastName.isEmpty()
						&& !email.isEmpty() ) {

					// These three preference files are written with commit(), which is
					// synchronous, so they are on disk before the next activity starts and reads
					// them.
					SharedPreferences preferences = getSharedPreferences(
							"Rolename", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("emailid",email);
					editor.commit();

					SharedPreferences preferences2 = getSharedPreferences(
							"Signindetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor2 = preferences2.edit();
					editor2.putString("signinval", "Usertrue");
					editor2.commit();

					SharedPreferences preferences3 = getSharedPreferences(
							"SigninUserdetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor3 = preferences3.edit();
					editor3.putString("UserId", gender);
					editor3.putString("FirstName", firstName);
					editor3.putString("LastName", lastName);
					editor3.putString("UserEmail", email);
					editor3.commit();


					SharedPreferences shared = getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
					String regId = (shared.getString("regId", ""));

					// The device token is only sent when one has already been stored. The ""
					// default covers the case where no token exists yet.
					if(regId!=null && !regId.equalsIgnoreCase("")){

						sendDeviceUserInfo(regId,gender);
					}

					// Only runs when this screen was opened with a notification id, and uses the
					// UserId resolved above.
					if(notificationId!=null){

						verifyPromoCodeLimit(notificationId,gender);
					}
					final SharedPreferences REQUIREUSERACCOUNTYESCheck = getSharedPreferences("REQUIREUSERACCOUNTYES",
							Context.MODE_PRIVATE); 
					String mydata = (REQUIREUSERACCOUNTYESCheck.getString("REQUIREUSERACCOUNTYES", "NO"));
					Intent next;
					// Guest mode (guestFlag 1) or a stored REQUIREUSERACCOUNTYES of "YES" takes
					// precedence over the order type and always goes to SubmitOrder. The stored
					// value defaults to "NO" when it was never written. The comparison ignores
					// case.
					if(guestFlag==1 || mydata.equalsIgnoreCase("YES")) {
						// Every branch passes the same cart lists under the same keys. The
						// receiving screens read them by key, so a key renamed here must be
						// renamed in every branch and in the receivers.
						next = new Intent(getApplicationContext(), SubmitOrder.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("UserEmail", email);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("City",OrderSession.getCity());
						next.putExtra("State",OrderSession.getState());
						next.putExtra("Line1",OrderSession.getLine1());
						next.putExtra("Line2",OrderSession.getLine2());
						next.putExtra("Zip",OrderSession.getZip());
						next.putExtra("AddressId1", addressId1);
						next.putExtra("AppId", appId);
						// Both "PhoneNo" and "USERPHONENO" carry emailAddress, not email. The
						// receiving screen reads phone data under these keys.
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);

						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("ORDER", order);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);
					}

					else if (orderType.equalsIgnoreCase("Delivery")) {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("UserEmail", email);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						// Delivery passes the address parts from OrderSession. Shipping and the
						// fallback branch leave them out and only pass AddressId.
						next.putExtra("City",OrderSession.getCity());
						next.putExtra("State",OrderSession.getState());
						next.putExtra("Line1",OrderSession.getLine1());
						next.putExtra("Line2",OrderSession.getLine2());
						next.putExtra("Zip",OrderSession.getZip());
						next.putExtra("AddressId1", addressId1);
						next.putExtra("AppId", appId);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("ORDER", order);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);
						next.putExtra("USERPHONENO",emailAddress);
						next.putExtra("PhoneNo",emailAddress);

					}

					else if (orderType.equalsIgnoreCase("Shipping")) {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("UserEmail", email);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("AppId", appId);
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("PhoneNo", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);

					}

					else {

						next = new Intent(getApplicationContext(),
								OrderView.class);
						next.putExtra("UserId", gender);
						next.putExtra("KEY_COMPANYID", companyId);
						next.putExtra("BACKDUMMY", backDummy);
						next.putExtra("UserEmail", email);
						next.putExtra("Guestlogin", "Guest");
						next.putExtra("FirstName", firstName);
						next.putExtra("LastName", lastName);
						next.putExtra("UserEmail", email);
						next.putExtra("AppId", appId);
						next.putExtra("PhoneNo",emailAddress);
						next.putExtra("AddressId", addressId);
						next.putExtra("CompanyName", companyName);
						next.putExtra("LocationId", locationId);
						next.putExtra("USERPHONENO", emailAddress);
						next.putExtra("PhoneNo", emailAddress);
						next.putExtra("ForeColour", foreColour);
						next.putExtra("Logo", logo);
						next.putExtra("HeaderTextColor", headerTextColor);
						next.putExtra("bgColor", backgroundColor);
						next.putExtra("AppName", appName);
						next.putExtra("ButtonTextColor", buttonTextColor);
						next.putExtra("TabColor", tabColor);
						next.putStringArrayListExtra("Name", itemNames);
						next.putStringArrayListExtra("ItemTaxes", itemTaxes);
						next.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        next.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
						next.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);

						next.putStringArrayListExtra("PriceType", priceTypes);
						next.putStringArrayListExtra("UnitName", unitNames);
						next.putStringArrayListExtra("Price", prices);
						next.putStringArrayListExtra("Quantity", quantities);
						next.putStringArrayListExtra("Id", itemIds);
						next.putExtra("OrderType", orderType);
						next.putExtra("TotalSum", totalSum);
						next.putExtra("NOTE", note);
						next.putExtra("FontSize", fontSize);
						next.putExtra("FontStyle", fontStyle);
						next.putExtra("FontWeight", fontWeight);
						next.putExtra("ButtonFontSize", buttonFontSize);
						next.putExtra("ButtonFontStyle", buttonFontStyle);
						next.putExtra("ButtonFontWeight", buttonFontWeight);
						next.putExtra("HeaderFontSize", headerFontSize);
						next.putExtra("HeaderFontStyle", headerFontStyle);
						next.putExtra("HeaderFontWeight", headerFontWeight);
						next.putExtra("TitleVisible",titleVisible);
						next.putExtra("LogoVisible",logoVisible);

					}

					// next is assigned on every path of the chain above, so it is never unassigned
					// here.
					startActivity(next);


				}
				else {

                    // Profile incomplete: a non-cancelable dialog asks for the names and email.
                    // Its continue button is handed to SubmitClickListener.
                    LayoutInflater inflater;

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MenuLogin.this);
                    builder1.setCancelable(false);
                    inflater = LayoutInflater.from(MenuLogin.this);


                    final View customLayout = inflater.inflate(R.layout.menudetails_alert,
                            null);

                    RelativeLayout layout=(RelativeLayout)customLayout.findViewById(R.id.title);
                    TextView txtView=(TextView)customLayout.findViewById(R.id.Header);
                    final EditText firstname=(EditText) customLayout.findViewById(R.id.First_Name);
                    final EditText lastname = (EditText) customLayout.findViewById(R.id.Last_Name);
                    // This local shadows the email field. Inside the dialog code, email means the
                    // EditText, not the profile string.
                    final EditText email =(EditText) customLayout.findViewById(R.id.Email_ID);
                    continueButton =(Button) customLayout.findViewById(R.id.Submit2);

                    email.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Spaces are removed from the email field as the user types. setText
                            // fires this watcher again, and the equals check ends that loop once
                            // no spaces remain. The cursor is moved to the end because setText
                            // resets it.
                            String sstr=s.toString().replaceAll(" ","");
                            if(!s.toString().equals(sstr))
                            {
                                email.setText(sstr);
                                email.setSelection(sstr.length());
                            }

                        }
                    });

                    lastname.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same space stripping as for the email field. This means last names
                            // cannot contain spaces.
                            String sstr=s.toString().replaceAll(" ","");

                            if(!s.toString().equals(sstr))
                            {
                                lastname.setText(sstr);
                                lastname.setSelection(sstr.length());
                            }

                        }
                    });


                    firstname.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //empty method
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //empty method
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same space stripping. This means first names cannot contain spaces.
                            String sstr=s.toString().replaceAll(" ","");
                            if(!s.toString().equals(sstr))
                            {
                                firstname.setText(sstr);
                                firstname.setSelection(sstr.length());
                            }

                        }
                    });

                    // Dialog styling comes from the stored PageStyles preferences. Every key
                    // defaults to "", and each styling step below is skipped when its value is "".
                    final SharedPreferences checkfortm = getSharedPreferences("PageStyles",
                            Context.MODE_PRIVATE); 

                            backgroundColor=checkfortm.getString("PageStylesBackgroundColor","");
                            checkfortm.getString("PageStylesBackgroundImageUrl","");
                            fontStyle=checkfortm.getString("PageStylesBodyFont","");
                            foreColour=checkfortm.getString("PageStylesBodyTextColor","");
                            tabColor=checkfortm.getString("PageStylesButtonColor","");
                            buttonHighlightColor=checkfortm.getString("PageStylesButtonHighlightColor","");
                            buttonOpacity=checkfortm.getString("PageStylesButtonOpacity","");
                            buttonShadowColor=checkfortm.getString("PageStylesButtonShadowColor","");
                            buttonTextColor=checkfortm.getString("PageStylesButtonTextColor","");
                            buttonFontStyle=checkfortm.getString("PageStylesButtonTextFont","");
                            String showTitle=checkfortm.getString("PageStylesShowTitle","");
                            headerTextColor=checkfortm.getString("PageStylesTextColor","");
                            String titleBarColor=checkfortm.getString("PageStylesTitleBarColor","");
                            headerFontStyle=checkfortm.getString("PageStylesTitleBarFont","");

                  // Only the literal "true" (any case) shows the title bar. Any other non-empty
                  // value takes the hidden-title branch.
                  if (!showTitle.equalsIgnoreCase("")) {

                            if (showTitle.equalsIgnoreCase("true")) {
                                txtView.setVisibility(View.VISIBLE);

                                if (!(titleBarColor.equalsIgnoreCase(""))) {

                                    layout.setBackground(UniversalUtils.buildSolidBackground(titleBarColor));


                                    // The title bar is raised with an elevation only when it is
                                    // visible and coloured. The hidden-title branches use the zero
                                    // elevation.
                                    layout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));




                                    Window window = getWindow();
                                    // The translucent status bar flag is cleared and the system
                                    // bar background flag is added first. Without that,
                                    // setStatusBarColor below has no visible effect.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // The status bar gets a darker shade of the title bar colour:
                                    // each of red, green and blue is scaled by 0.8 and rounded,
                                    // while alpha is kept. For example, #FF336699 has channels 51,
                                    // 102 and 153, which become 41, 82 and 122 (#FF29527A).
                                    // Color.parseColor throws IllegalArgumentException on a string
                                    // it cannot read, and the JSONException catch below does not
                                    // catch that.
                                    int color = Color.parseColor(titleBarColor);
                                    int alpha = Color.alpha(color);
                                    int red   = Color.red(color);
                                    int green = Color.green(color);
                                    int blue  = Color.blue(color);
                                    float darkenFactor = 0.8f;

                                    red   = Math.round(red   * darkenFactor);
                                    green = Math.round(green * darkenFactor);
                                    blue  = Math.round(blue  * darkenFactor);

                                    int finalColor = Color.argb(
                                            alpha,
                                            Math.min(red, 255),
                                            Math.min(green, 255),
                                            Math.min(blue, 255)
                                    );

                                    window.setStatusBarColor(finalColor);
                                }



                                if (!(headerFontStyle.equalsIgnoreCase(""))) {

                                    String fontPath = null;
                                    // Maps the stored font name to a bundled asset path. The
                                    // header, body and button lookups use the same name-to-file
                                    // table, so a new font must be added to all three.
                                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                        fontPath = "fonts/arial.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                        fontPath = "fonts/courier new.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                        fontPath = "fonts/georgia regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                        fontPath = "fonts/times new roman regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPath = "fonts/Trebuchet MS.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                        fontPath = "fonts/verdana regular.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                        fontPath = "fonts/cambria.ttf";
                                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPath = "fonts/franklin gothic book.ttf";
                                    }

                                    // The typeface is loaded from the app's assets on every dialog
                                    // build.
                                    txtView.setTypeface(Typeface.
                                            createFromAsset(getAssets(),
                                                    fontPath));

                                }
                                if (!(headerTextColor.equalsIgnoreCase(""))) {

                                    txtView.setTextColor(Color.parseColor(headerTextColor));
                                }
                            }

                            else {
                                txtView.setVisibility(View.INVISIBLE);


                                if (!(backgroundColor.equalsIgnoreCase(""))) {
                                    Drawable bg = UniversalUtils.buildSolidBackground(backgroundColor);
                                    layout.setBackground(bg);


                                    layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));



                                    Window window = getWindow();
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    // Same 0.8 darkening as the title bar branch, but taken from
                                    // the page background colour because the title is hidden. For
                                    // example, 200,100,50 becomes 160,80,40 with alpha unchanged.
                                    int color = Color.parseColor(backgroundColor);
                                    int alpha = Color.alpha(color);
                                    int red   = Color.red(color);
                                    int green = Color.green(color);
                                    int blue  = Color.blue(color);
                                    float darkenFactor = 0.8f;

                                    red   = Math.round(red   * darkenFactor);
                                    green = Math.round(green * darkenFactor);
                                    blue  = Math.round(blue  * darkenFactor);

                                    int finalColor = Color.argb(
                                            alpha,
                                            Math.min(red, 255),
                                            Math.min(green, 255),
                                            Math.min(blue, 255)
                                    );

                                    window.setStatusBarColor(finalColor);

                                }
                            }
                        }
                        else {
                            txtView.setVisibility(View.INVISIBLE);
                            if (!(backgroundColor.equalsIgnoreCase(""))) {
                                Drawable bg = UniversalUtils.buildSolidBackground(backgroundColor);
                                layout.setBackground(bg);
                                layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));


                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // An empty or missing PageStylesShowTitle ends up here and is
                                // styled like "false": the header is hidden and the status bar is
                                // the darkened background colour.
                                int color = Color.parseColor(backgroundColor);
                                int alpha = Color.alpha(color);
                                int red   = Color.red(color);
                                int green = Color.green(color);
                                int blue  = Color.blue(color);
                                float darkenFactor = 0.8f;

                                red   = Math.round(red   * darkenFactor);
                                green = Math.round(green * darkenFactor);
                                blue  = Math.round(blue  * darkenFactor);

                                int finalColor = Color.argb(
                                        alpha,
                                        Math.min(red, 255),
                                        Math.min(green, 255),
                                        Math.min(blue, 255)
                                );

                                window.setStatusBarColor(finalColor);



                            }
                        }

                    // The body font applies only to the three input fields.
                    if(!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            bodyFontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            bodyFontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            bodyFontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            bodyFontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            bodyFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            bodyFontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            bodyFontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            bodyFontPath = "fonts/franklin gothic book.ttf";
                        }

                        bodyTypeface = Typeface.createFromAsset(getAssets(),
                                bodyFontPath);

                        firstname.setTypeface(bodyTypeface);
                        lastname.setTypeface(bodyTypeface);
                        email.setTypeface(bodyTypeface);

                    }

                    // The button font applies only to the dialog's continue button, not to
                    // loginButton or submitButton.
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

                        buttonTypeface = Typeface.createFromAsset(getAssets(),
                                buttonFontPath);
                        continueButton.setTypeface(buttonTypeface);
                    }



					// Custom button styling is applied only when a button colour is stored.
					// buttonTextColor and buttonOpacity are then parsed as a colour and a float,
					// and either one throws if it cannot be read.
					if (!(tabColor.equalsIgnoreCase(""))) {

                        continueButton.setTextColor(Color.parseColor(buttonTextColor));

                        Float.parseFloat(buttonOpacity);
                        // The resting background uses the button colour plus the shadow colour.
                        // The number 8 is passed the same way to every background builder in this
                        // dialog.
                        Drawable bg = UniversalUtils.buildButtonBackground(
                                MenuLogin.this,
                                tabColor,
                                buttonShadowColor,
                                8
                        );

                        continueButton.setBackground(bg);


                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            // Opacity is set through a fixed-value AlphaAnimation with fillAfter,
                            // so the button keeps that alpha after the animation ends. The value
                            // is expected to be between 0 and 1.
                            AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            buttonAlphaAnimation.setFillAfter(true);                        continueButton.startAnimation(buttonAlphaAnimation);                        }
                    }

                    // Pressing swaps in the highlight gradient. Releasing or cancelling restores
                    // the resting background and opacity, and all three paths use the same values
                    // as the initial styling.
                    continueButton.setOnTouchListener(new View.OnTouchListener() {

                        public boolean onTouch(View v, MotionEvent ev) {

                            final int action = ev.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN: {
                                    // The parse result is not kept. Its only effect is a
                                    // NumberFormatException when buttonOpacity is not a number.
                                    Float.parseFloat(buttonOpacity);
                                    Drawable bg = UniversalUtils.buildGradientBackground(
                                            MenuLogin.this,
                                            tabColor,
                                            buttonHighlightColor,
                                            8
                                    );

                                    continueButton.setBackground(bg);

                                    break;
                                }

                                case MotionEvent.ACTION_CANCEL: {
                                    continueButton.setTextColor(Color.parseColor(buttonTextColor));

                                    ButtonStyler.applyBackground(buttonOpacity, MenuLogin.this, tabColor,
                                            buttonShadowColor, 8, continueButton);


                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonAlphaAnimation.setFillAfter(true);
                                        continueButton.startAnimation(buttonAlphaAnimation);
                                    }
                                    break;
                                }

                                case MotionEvent.ACTION_UP: {

                                    continueButton.setTextColor(Color.parseColor(buttonTextColor));

                                    ButtonStyler.applyBackground(buttonOpacity, MenuLogin.this, tabColor,
                                            buttonShadowColor, 8, continueButton);


                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        AlphaAnimation buttonAlphaAnimation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                                        buttonAlphaAnimation.setFillAfter(true);
                                        continueButton.startAnimation(buttonAlphaAnimation);
                                    }
                                }

                            }
                            // Returning false leaves the event unconsumed, so the click listener
                            // set below still fires on ACTION_UP.
                            return false;
                        }
                    });

					// The text colour is applied even when no button colour is stored, as long as
					// a text colour exists.
					if(!buttonTextColor.equalsIgnoreCase("") ) {

						continueButton.setTextColor(Color.parseColor(buttonTextColor));
					}

                    builder1.setView(customLayout);

                    // The listener receives the EditTexts themselves, so it reads their values
                    // when the user taps, not when the dialog is built.
                    continueButton.setOnClickListener(new SubmitClickListener(MenuLogin.this, firstname, lastname, email));


                    // The dialog is kept in a field so other code in this class can dismiss it
                    // later.
                    dialog = builder1.create();
                    // show it
                    dialog.show();
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
