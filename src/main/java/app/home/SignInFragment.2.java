package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import app.menu2.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import org.json.JSONArray;
import org.json.JSONObject;

public class SignInFragment extends androidx.fragment.app.o_2 {

	public Button loginButton, signUpButton;
	public TextView messageTextView;
	public String menuData, settingsData;

	public String countryName, appName;
	public String bgColor, tabColor, appTitle, appLogin;
	public String otpCode,otpSessionId,otpDeliveryStatus,errorMessage;

	public String fontStyle,buttonFontStyle,buttonTextColor,buttonFontPath;
	public Typeface bodyTypeface,buttonTypeface;
	public String buttonHighlightColor,buttonShadowColor,buttonOpacity,confirmPasswordText;

	public void handleOtpResponse(JSONObject response){

		try {
			if(!response.isNull("OTPCode") && !TextUtils.isEmpty(response.getString("OTPCode"))){
				otpCode = response.getString("OTPCode");
			}else{
				otpCode = "";
			}


			if(!response.isNull("OTPSId") && !TextUtils.isEmpty(response.getString("OTPSId"))){
				otpSessionId = response.getString("OTPSId");
			}else{
				otpSessionId = "";
			}

			if(!response.isNull("OTPStatus") && !TextUtils.isEmpty(response.getString("OTPStatus"))){
				response.getString("OTPStatus");
			}
			if(!response.isNull("OTPError") && !TextUtils.isEmpty(response.getString("OTPError"))){
				response.getString("OTPError");
			}

			if(!response.isNull("OTPDeliveryStatus") && !TextUtils.isEmpty(response.getString("OTPDeliveryStatus"))){
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}else{
				otpDeliveryStatus = "";
			}
			
			String fontTypeFace = null;
			if(!fontStyle.equalsIgnoreCase("")){
				if(fontStyle.equalsIgnoreCase("Arial")){
					fontTypeFace = "fonts/arial.ttf";
				}else{
					if(fontStyle.equalsIgnoreCase("Courier New")){
						fontTypeFace = "fonts/courier new.ttf";
					}else{
						if(fontStyle.equalsIgnoreCase("Georgia")){
							fontTypeFace = "fonts/georgia regular.ttf";
						}else{
							if(fontStyle.equalsIgnoreCase("Times New Roman")){
								fontTypeFace = "fonts/times new roman regular.ttf";
							}else{
								if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
									fontTypeFace = "fonts/Trebuchet MS.ttf";
								}else{
									if(fontStyle.equalsIgnoreCase("Verdana")){
										fontTypeFace = "fonts/verdana regular.ttf";
									}else{
										if(fontStyle.equalsIgnoreCase("Cambria")){
											fontTypeFace = "fonts/cambria.ttf";
										}
										else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
											fontTypeFace = "fonts/franklin gothic book.ttf";
										}
									}
								}
							}
						}
					}
				}
			}

			if(otpSessionId == null || otpSessionId.isEmpty() || otpSessionId.equalsIgnoreCase("")){
				JSONObject errorMessages = response.getJSONObject("ErrorMessages");
				JSONArray arr = errorMessages.getJSONArray("ResponseErrors");
				JSONObject obj1 = arr.getJSONObject(0);

				if(!obj1.isNull("ErrorMessage") && !TextUtils.isEmpty(obj1.getString("ErrorMessage"))){
					errorMessage = obj1.getString("ErrorMessage");
				}else{
					errorMessage = "";
				}

					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(l());
					adb.setMessage(errorMessage);
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginButton.setEnabled(true);
						}

					});

					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						float pixels1 = l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = l().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = l().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = l().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						Typeface typeface=Typeface.createFromAsset(l().getAssets(), fontTypeFace);

						positiveButton1.setTypeface(typeface);

						positiveButton.setTypeface(typeface);
						tv.setTypeface(typeface);
					return;


			}else{
				
				if(otpDeliveryStatus.equalsIgnoreCase("undelivered")){

					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(l());
					adb.setMessage("The message could not be delivered. Please try after some time");
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginButton.setEnabled(true);
						}

					});

					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						float pixels1 = l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = l().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = l().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = l().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						Typeface typeface=Typeface.createFromAsset(l().getAssets(), fontTypeFace);

						positiveButton1.setTypeface(typeface);

					positiveButton.setTypeface(typeface);
					tv.setTypeface(typeface);
					return;
				}else if(otpDeliveryStatus.equalsIgnoreCase("failed")){

					AlertDialog.Builder adb;
					adb=new AlertDialog.Builder(l());
					adb.setMessage("The message could not be sent. Please try after some time");
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginButton.setEnabled(true);
						}

					});

					adb.setCancelable(false);
					AlertDialog ald=adb.create();
					ald.show();
					TextView tv = (TextView)ald.findViewById(android.R.id.message);
					Button positiveButton1 = ald.getButton(AlertDialog.BUTTON_NEGATIVE);
						Button positiveButton = ald.getButton(AlertDialog.BUTTON_POSITIVE);
						float pixels1 = l().getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
						float density1 = l().getResources().getDisplayMetrics().density;
						int buttonsTextSize = (int) (pixels1 / density1);
						float pixels = l().getResources().getDimension(R.dimen.alertdialog_message_text_size);
						float density = l().getResources().getDisplayMetrics().density;
						int messageTextSize = (int) (pixels/ density);

						positiveButton1.setTextSize(buttonsTextSize);
						positiveButton.setTextSize(buttonsTextSize);
						tv.setTextSize(messageTextSize);

						Typeface typeface=Typeface.createFromAsset(l().getAssets(), fontTypeFace);

						positiveButton1.setTypeface(typeface);

					positiveButton.setTypeface(typeface);
					tv.setTypeface(typeface);
					return;
				}else{

					final AlertDialog.Builder adb2;
					adb2=new AlertDialog.Builder(l());
					adb2.setCancelable(false);
					final LayoutInflater adbInflater = LayoutInflater .from(l());
					View eulaLayout2 = adbInflater.inflate(R.layout.read_otp, null);

					final EditText verificationEditText=(EditText)eulaLayout2.findViewById(R.id.Verification_Code);
					signUpButton=(Button)eulaLayout2.findViewById(R.id.Submit1);
					messageTextView=(TextView)eulaLayout2.findViewById(R.id.Resend_Code);
					ImageView closeImageView=(ImageView)eulaLayout2.findViewById(R.id.closealert);
					LinearLayout linearLayout = (LinearLayout)eulaLayout2.findViewById(R.id.linear);
					LinearLayout verificationLayout = (LinearLayout)eulaLayout2.findViewById(R.id.Verification_Layout);
					TextView myTitle = (TextView)eulaLayout2.findViewById(R.id.textView1);
					TextView desc = (TextView)eulaLayout2.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.text2);

					int maincolor;
					try {
						SharedPreferences loginPrefs = l().getSharedPreferences("Homesettings",Context.MODE_PRIVATE);
						String ShowTitle = loginPrefs.getString("ShowTitle", "");
						if (ShowTitle.equalsIgnoreCase("")) {
							myTitle.setVisibility(View.INVISIBLE);
							String bgImg = loginPrefs.getString("bgColor","");
							if (!bgImg.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(bgColor),Color.parseColor(bgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = l().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(bgColor);
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}
						} else if (ShowTitle.equalsIgnoreCase("true")) {
							myTitle.setVisibility(View.VISIBLE);
							String typeFacevalue = loginPrefs.getString("HeaderFontStyle", "");
							String headercolor = loginPrefs.getString("HeaderTextColor", "");
							String headerBgColor = loginPrefs.getString("TitleBarColor", "");
							Typeface typeface;

							if (!headerBgColor.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(headerBgColor),Color.parseColor(headerBgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = l().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(headerBgColor);
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}

							String titleFontPath = null;
							if (!typeFacevalue.equalsIgnoreCase("")) {
								if (typeFacevalue.equalsIgnoreCase("Arial")) {
									titleFontPath = "fonts/arial.ttf";
								} else {
									if (typeFacevalue.equalsIgnoreCase("Courier New")) {
										titleFontPath = "fonts/courier new.ttf";
									} else {
										if (typeFacevalue.equalsIgnoreCase("Georgia")) {
											titleFontPath = "fonts/georgia regular.ttf";
										} else {
											if (typeFacevalue.equalsIgnoreCase("Times New Roman")) {
												titleFontPath = "fonts/times new roman regular.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Trebuchet MS")) {
												titleFontPath = "fonts/Trebuchet MS.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Verdana")) {
												titleFontPath = "fonts/verdana regular.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Cambria")) {
												titleFontPath = "fonts/cambria.ttf";
											} else if (typeFacevalue.equalsIgnoreCase("Franklin Gothic Book")) {
												titleFontPath = "fonts/franklin gothic book.ttf";
											}
										}
									}
								}
								typeface = Typeface.createFromAsset(l().getAssets(), titleFontPath);
								myTitle.setTypeface(typeface);
							}
							if (!headercolor.equalsIgnoreCase("")) {
								myTitle.setTextColor(Color.parseColor(headercolor));
							}
						} else {
							myTitle.setVisibility(View.INVISIBLE);
							String bgImg = loginPrefs.getString("bgColor","");
							if (!bgImg.equalsIgnoreCase("")) {
								int[] colors = {Color.parseColor(bgColor),Color.parseColor(bgColor)};
								GradientDrawable gdGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								linearLayout.setBackgroundDrawable(gdGrad);

								Window window = l().getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								// finally change the color
								maincolor = Color.parseColor(bgColor);
								float FACTOR = 0.8f;
								int a = Color.alpha(maincolor);
								int r = Math.round(FACTOR *Color.red(maincolor));
								int g = Math.round(FACTOR *Color.green(maincolor));
								int b = Math.round(FACTOR *Color.blue(maincolor));
								window.setStatusBarColor(Color.argb(a,
										Math.min(r,255),
										Math.min(g,255),
										Math.min(b,255)));
							}
						}

						// the header layout stays transparent unless the title is shown
						if (!ShowTitle.equalsIgnoreCase("true")) {
							linearLayout.setBackgroundColor(Color.TRANSPARENT);
						}


					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					if(!fontStyle.equalsIgnoreCase("")){

						if(fontStyle.equalsIgnoreCase("Arial")){
							appTitle = "fonts/arial.ttf";
						}else if(fontStyle.equalsIgnoreCase("Courier New")){
							appTitle = "fonts/courier new.ttf";
						}else if(fontStyle.equalsIgnoreCase("Georgia")){
							appTitle = "fonts/georgia regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Times New Roman")){
							appTitle = "fonts/times new roman regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
							appTitle = "fonts/Trebuchet MS.ttf";
						}else if(fontStyle.equalsIgnoreCase("Verdana")){
							appTitle = "fonts/verdana regular.ttf";
						}else if(fontStyle.equalsIgnoreCase("Cambria")){
							appTitle = "fonts/cambria.ttf";
						}else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
							appTitle = "fonts/franklin gothic book.ttf";
						}

						bodyTypeface = Typeface.createFromAsset(l().getAssets(),appTitle);
						desc.setTypeface(bodyTypeface);
						messageTextView.setTypeface(bodyTypeface);
						verificationEditText.setTypeface(bodyTypeface);
					}

					if(!buttonFontStyle.equalsIgnoreCase("")){

						if(buttonFontStyle.equalsIgnoreCase("Arial")){
							buttonFontPath = "fonts/arial.ttf";
						}else{
							if(buttonFontStyle.equalsIgnoreCase("Courier New")){
								buttonFontPath = "fonts/courier new.ttf";
							}else{
								if(buttonFontStyle.equalsIgnoreCase("Georgia")){
									buttonFontPath = "fonts/georgia regular.ttf";
								}else{
									if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
										buttonFontPath = "fonts/times new roman regular.ttf";
									}else{
										if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
											buttonFontPath = "fonts/Trebuchet MS.ttf";
										}else{
											if(buttonFontStyle.equalsIgnoreCase("Verdana")){
												buttonFontPath = "fonts/verdana regular.ttf";
											}else{
												if(buttonFontStyle.equalsIgnoreCase("Cambria")){
													buttonFontPath = "fonts/cambria.ttf";
												}else{
													if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
														buttonFontPath = "fonts/franklin gothic book.ttf";
													}
												}
											}
										}
									}
								}
							}
						}

						buttonTypeface = Typeface.createFromAsset(l().getAssets(),buttonFontPath);

						signUpButton.setTypeface(buttonTypeface);
					}
					if(!tabColor.equalsIgnoreCase("") ){

                        signUpButton.setTextColor(Color.parseColor(buttonTextColor));

						// fails early when the opacity is not a number
						Float.parseFloat(buttonOpacity);
						signUpButton.setBackground(AppUtils.buildButtonBackground(l(), tabColor, buttonShadowColor, 8));

						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							signUpButton.startAnimation(animation);
						}


					}

					signUpButton.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								ButtonStyler.applyStyle(buttonOpacity, l(), tabColor, buttonHighlightColor, 8, signUpButton);

							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								signUpButton.setTextColor(Color.parseColor(buttonTextColor));
								ButtonBackgroundHelper.setButtonStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, signUpButton);
								if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
									float opacity = Float.parseFloat(buttonOpacity);
									AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
									animation.setFillAfter(true);
									signUpButton.startAnimation(animation);
								}
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								signUpButton.setTextColor(Color.parseColor(buttonTextColor));
								ButtonBackgroundHelper.setButtonStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, signUpButton);
								if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
									float opacity = Float.parseFloat(buttonOpacity);
									AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
									animation.setFillAfter(true);
									signUpButton.startAnimation(animation);
								}

							}
							return false;
						}
					});


					if(!buttonTextColor.equalsIgnoreCase("") ){
						signUpButton.setTextColor(Color.parseColor(buttonTextColor));
					}
					adb2.setView(eulaLayout2);
					messageTextView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							messageTextView.setEnabled(false);
							boolean isNetConnected = Internet_Service.isConnected;
							if (isNetConnected) {
								requestOtp(countryName,confirmPasswordText);
							} else {
								LoadingDialog.show(l(), fontStyle, buttonFontStyle,
										tabColor, buttonTextColor, buttonShadowColor,
										buttonOpacity, buttonHighlightColor);

								LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										boolean isNetConnected = Internet_Service.isConnected;
										if (isNetConnected) {
											LoadingDialog.dialog.cancel();
											requestOtp(countryName,confirmPasswordText);
										}
									}
								});

								LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
														 KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK) {
											messageTextView.setEnabled(true);
											LoadingDialog.dialog.dismiss();
										}
										return true;
									}

								});


							}
						}
					});
					final AlertDialog verificationdialog = adb2.create();
					verificationdialog.show();

					signUpButton.setOnClickListener(new OtpSubmitListener(this, verificationEditText, verificationdialog));

					closeImageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {


							boolean isNetConnected = Internet_Service.isConnected;
							if (isNetConnected) {
								verificationdialog.cancel();
								loginButton.setEnabled(true);
							} else {
								LoadingDialog.show(l(), fontStyle, buttonFontStyle,
										tabColor, buttonTextColor, buttonShadowColor,
										buttonOpacity, buttonHighlightColor);

								LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										boolean isNetConnected = Internet_Service.isConnected;
										if (isNetConnected) {
											LoadingDialog.dialog.cancel();
											verificationdialog.cancel();
											loginButton.setEnabled(true);
										}
									}
								});

								LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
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
				} 

			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
