package caltaDex.BusinessApp.UI.SoulWaffle;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawable.AppUtils;
import app.menu.ButtonStyler;
import base.BaseActivity;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import org.json.JSONObject;

public class MenuLogin extends BaseActivity implements
		com.google.android.gms.common.api.c_2.c_3 {

	public Button loginButton;
	public Button submitButton;
	public TextView resendCodeText;
	public boolean canLogin = true;

	public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();

	public String regId;
	public String userName, password, country, emailAddress;
	public String otpCode, otpSessionId, otpDeliveryStatus, errorMessage;

	public String backgroundColor, textColor, tabColor, tabTextColor,
			fontStyle, buttonFontStyle;

	public Typeface bodyTypeface, buttonTypeface;

	public String bodyFontPath, buttonFontPath, buttonShadowColor, buttonOpacity,
			buttonHighlightColor, headerFontStyle, headerTextColor;

	public ImageView logoImage;

	/**
	 * Handles the OTP request reply. An empty or missing OTPSId is read as failure and shows the
	 * server's first error message. Otherwise, OTPDeliveryStatus "undelivered" or "failed" shows a
	 * fixed notice, and any other status opens the code-entry dialog. Every path that ends the
	 * flow re-enables loginButton, either through an OK button or the close icon.
	 */
	public void handleOtpResponse2(JSONObject response) {
		try {

			Typeface typeface1;
			String otpStatus = null;
			String otpError = null;

			// A JSON null and an empty string both become "", so the checks below only need to
			// test for emptiness, never for null.
			if ((response.isNull("OTPCode"))
					|| ((TextUtils.isEmpty(response.getString("OTPCode"))))) {
				otpCode = "";
			} else {
				otpCode = response.getString("OTPCode");
			}

			if ((response.isNull("OTPSId"))
					|| ((TextUtils.isEmpty(response.getString("OTPSId"))))) {
				otpSessionId = "";
			} else {
				otpSessionId = response.getString("OTPSId");
			}

			if ((response.isNull("OTPStatus"))
					|| ((TextUtils.isEmpty(response.getString("OTPStatus"))))) {
				otpStatus = "";
			} else {
				otpStatus = response.getString("OTPStatus");
			}

			if ((response.isNull("OTPError"))
					|| ((TextUtils.isEmpty(response.getString("OTPError"))))) {
				otpError = "";
			} else {
				otpError = response.getString("OTPError");
			}

			if ((response.isNull("OTPDeliveryStatus"))
					|| ((TextUtils.isEmpty(response
							.getString("OTPDeliveryStatus"))))) {
				otpDeliveryStatus = "";
			} else {
				otpDeliveryStatus = response.getString("OTPDeliveryStatus");
			}

			// This reads fontStyle as it stood before this call. The code-entry branch reloads
			// fontStyle from PageStyles only later, so these alert fonts follow the earlier value.
			// A style name not in this list leaves the path null.
			String btton_Font_Path = null;

			if (!fontStyle.equalsIgnoreCase("")) {
				if (fontStyle.equalsIgnoreCase("Arial")) {

					btton_Font_Path = "fonts/arial.ttf";

				} else if (fontStyle.equalsIgnoreCase("Courier New")) {

					btton_Font_Path = "fonts/courier new.ttf";

				} else if (fontStyle.equalsIgnoreCase("Georgia")) {

					btton_Font_Path = "fonts/georgia regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {

					btton_Font_Path = "fonts/times new roman regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

					btton_Font_Path = "fonts/Trebuchet MS.ttf";

				} else if (fontStyle.equalsIgnoreCase("Verdana")) {

					btton_Font_Path = "fonts/verdana regular.ttf";

				} else if (fontStyle.equalsIgnoreCase("Cambria")) {

					btton_Font_Path = "fonts/cambria.ttf";

				} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

					btton_Font_Path = "fonts/franklin gothic book.ttf";

				}
			}

			// The session id is the success marker. Without it, the reply is expected to carry
			// ErrorMessages.ResponseErrors with at least one entry, and only entry 0 is shown.
			if ((otpSessionId == null) || (otpSessionId.isEmpty())
					|| (otpSessionId.equalsIgnoreCase(""))) {

				JSONObject objResponseErrors = response.getJSONObject(
						"ErrorMessages").getJSONArray("ResponseErrors")
						.getJSONObject(0);
				if ((objResponseErrors.isNull("ErrorMessage"))
						|| ((TextUtils.isEmpty(objResponseErrors
								.getString("ErrorMessage"))))) {
					errorMessage = "";
				} else {
					errorMessage = objResponseErrors
							.getString("ErrorMessage");
				}

				// The dialog is not cancelable, so OK is the only way out. OK is also what gives
				// the login button back to the user.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						MenuLogin.this);
				builder1.setMessage(errorMessage);
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loginButton.setEnabled(true);
							}
						});
				builder1.setCancelable(false);
				AlertDialog alertDialog1 = builder1.create();
				alertDialog1.show();
				TextView message1 = (TextView) alertDialog1
						.findViewById(android.R.id.message);
				// No negative button is set, so whatever getButton returns here depends on
				// AlertDialog and not on this builder.
				Button btnNegative = (Button) alertDialog1
						.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
				Button btnPositive = (Button) alertDialog1
						.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

				// Dividing the pixel dimension by density turns it back into a dp-sized number,
				// which setTextSize then takes as sp. The int cast truncates: 33 px at density 2.0
				// gives 16.5, which becomes 16.
				btnNegative.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
						.getDisplayMetrics().density));
				btnPositive.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_buttons_text_size) / getResources()
						.getDisplayMetrics().density));
				message1.setTextSize((int) (getResources()
						.getDimension(R.dimen.alertdialog_message_text_size) / getResources()
						.getDisplayMetrics().density));

				// The typeface is applied only after show(), because findViewById and getButton
				// return views only once the dialog is built and shown.
				typeface1 = Typeface.createFromAsset(this.getAssets(),
						btton_Font_Path);
				btnNegative.setTypeface(typeface1);
				btnPositive.setTypeface(typeface1);
				message1.setTypeface(typeface1);

			} else {

				// The comparison ignores case, so "Undelivered" and "UNDELIVERED" both take this
				// branch.
				if (otpDeliveryStatus.equalsIgnoreCase("undelivered")) {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							MenuLogin.this);
					builder1.setMessage("The message could not be delivered. Please try after some time");
					builder1.setPositiveButton(
							"OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loginButton.setEnabled(true);
								}
							});
					builder1.setCancelable(false);
					AlertDialog alertDialog1 = builder1.create();
					alertDialog1.show();
					TextView message1 = (TextView) alertDialog1
							.findViewById(android.R.id.message);
					Button btnNegative = (Button) alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
					Button btnPositive = (Button) alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

					btnNegative
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					btnPositive
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					message1.setTextSize((int) (getResources()
							.getDimension(
									R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density));

					typeface1 = Typeface.createFromAsset(this.getAssets(),
							btton_Font_Path);
					btnNegative.setTypeface(typeface1);
					btnPositive.setTypeface(typeface1);
					message1.setTypeface(typeface1);

				} else if (otpDeliveryStatus.equalsIgnoreCase("failed")) {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							MenuLogin.this);
					builder1.setMessage("The message could not be sent. Please try after some time");
					builder1.setPositiveButton(
							"OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loginButton.setEnabled(true);
								}
							});
					builder1.setCancelable(false);
					AlertDialog alertDialog1 = builder1.create();
					alertDialog1.show();
					TextView message1 = (TextView) alertDialog1
							.findViewById(android.R.id.message);
					Button btnNegative = (Button) alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
					Button btnPositive = (Button) alertDialog1
							.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

					btnNegative
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					btnPositive
							.setTextSize((int) (getResources()
									.getDimension(
											R.dimen.alertdialog_buttons_text_size) / getResources()
									.getDisplayMetrics().density));
					message1.setTextSize((int) (getResources()
							.getDimension(
									R.dimen.alertdialog_message_text_size) / getResources()
							.getDisplayMetrics().density));

					typeface1 = Typeface.createFromAsset(this.getAssets(),
							btton_Font_Path);
					btnNegative.setTypeface(typeface1);
					btnPositive.setTypeface(typeface1);
					message1.setTypeface(typeface1);

				} else {

					LayoutInflater inflater;

					// Not cancelable. The close icon and the submit listener are the intended
					// exits.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MenuLogin.this);
					builder.setCancelable(false);
					inflater = LayoutInflater.from(MenuLogin.this);
					View view = inflater.inflate(R.layout.read_otp, null);
					final EditText codeEt = (EditText) view
							.findViewById(R.id.Verification_Code);
					submitButton = (Button) view
							.findViewById(R.id.Submit1);
					resendCodeText = (TextView) view
							.findViewById(R.id.Resend_Code);
					final ImageView close_alert = (ImageView) view
							.findViewById(R.id.closealert);
					final LinearLayout hearder_color = (LinearLayout) view
							.findViewById(R.id.linear);
					final LinearLayout background_color = (LinearLayout) view
							.findViewById(R.id.Verification_Layout);
					final TextView textVie1 = (TextView) view
							.findViewById(R.id.textView1);
					final TextView textVie2 = (TextView) view
							.findViewById(R.id.text2);

					// These values are stored in fields, so they replace the styling values held
					// by the activity for later use as well.
					SharedPreferences stylPref = getSharedPreferences(
							"PageStyles", MODE_PRIVATE);
					backgroundColor = stylPref.getString(
							"PageStylesBackgroundColor", "");
					// This value is read but not used.
					stylPref.getString(
							"PageStylesBackgroundImageUrl", "");
					fontStyle = stylPref.getString("PageStylesBodyFont", "");
					textColor = stylPref.getString("PageStylesBodyTextColor",
							"");
					tabColor = stylPref.getString("PageStylesButtonColor",
							"");
					buttonHighlightColor = stylPref.getString(
							"PageStylesButtonHighlightColor", "");
					buttonOpacity = stylPref.getString(
							"PageStylesButtonOpacity", "");
					buttonShadowColor = stylPref.getString(
							"PageStylesButtonShadowColor", "");
					tabTextColor = stylPref.getString(
							"PageStylesButtonTextColor", "");
					buttonFontStyle = stylPref.getString(
							"PageStylesButtonTextFont", "");
					String titleState = stylPref.getString("PageStylesShowTitle",
							"");
					headerTextColor = stylPref.getString(
							"PageStylesTextColor", "");
					String headertitleColor = stylPref.getString(
							"PageStylesTitleBarColor", "");
					headerFontStyle = stylPref.getString(
							"PageStylesTitleBarFont", "");

					// An empty ShowTitle takes the same path as any value other than "true": the
					// title is hidden and the page background colour is used.
					if (!titleState.equalsIgnoreCase("")) {
						if (titleState.equalsIgnoreCase("true")) {

							textVie1.setVisibility(View.VISIBLE);
							if (!headertitleColor.equalsIgnoreCase("")) {

								hearder_color.setBackground(AppUtils
										.colorDrawable(headertitleColor));
								hearder_color
										.setElevation(getResources()
												.getDimension(
														R.dimen.hearder_elevation));
								// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the
								// translucent flag cleared, for setStatusBarColor to take effect.
								Window window = this.getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
								// flag to the window:
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								// finally change the color:
								int color = Color
										.parseColor(headertitleColor);
								// The status bar is darkened by 20% per channel, and alpha is
								// kept. For example, #3366CC gives 51*0.8=40.8→41, 102*0.8=81.6→82
								// and 204*0.8=163.2→163, so the result is #29527A with the same
								// alpha. parseColor throws on a malformed string, which ends the
								// whole method in the catch.
								int alpha = Color.alpha(color);
								int red = Color.red(color);
								int green = Color.green(color);
								int blue = Color.blue(color);
								int amount = 20;

								red = Math.round(red * (1 - (amount / 100f)));
								green = Math.round(green
										* (1 - (amount / 100f)));
								blue = Math.round(blue
										* (1 - (amount / 100f)));

								// The channels are only ever scaled down, so each value stays
								// within 0..255.
								red = Math.min(red, 255);
								green = Math.min(green, 255);
								blue = Math.min(blue, 255);

								window.setStatusBarColor(Color.argb(alpha,
										red, green, blue));

							}

							// This sets only the title font. A name not in the list leaves the
							// path null.
							String btn_Font_Path = null;

							if (!headerFontStyle.equalsIgnoreCase("")) {
								if (headerFontStyle.equalsIgnoreCase("Arial")) {

									btn_Font_Path = "fonts/arial.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Courier New")) {

									btn_Font_Path = "fonts/courier new.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Georgia")) {

									btn_Font_Path = "fonts/georgia regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Times New Roman")) {

									btn_Font_Path = "fonts/times new roman regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Trebuchet MS")) {

									btn_Font_Path = "fonts/Trebuchet MS.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Verdana")) {

									btn_Font_Path = "fonts/verdana regular.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Cambria")) {

									btn_Font_Path = "fonts/cambria.ttf";

								} else if (headerFontStyle
										.equalsIgnoreCase("Franklin Gothic Book")) {

									btn_Font_Path = "fonts/franklin gothic book.ttf";

								}

								textVie1.setTypeface(Typeface.createFromAsset(
										this.getAssets(), btn_Font_Path));
							}

							if (!headerTextColor.equalsIgnoreCase("")) {
								textVie1.setTextColor(Color
										.parseColor(headerTextColor));
							}

						} else {

							// INVISIBLE rather than GONE keeps the header height unchanged when
							// the title is hidden.
							textVie1.setVisibility(View.INVISIBLE);
							if (!backgroundColor.equalsIgnoreCase("")) {

								hearder_color.setBackground(AppUtils
										.colorDrawable(backgroundColor));
								// Zero elevation lets the header blend into a page-coloured
								// background without a shadow.
								hearder_color
										.setElevation(getResources()
												.getDimension(
														R.dimen.hearder_zero_elevation));
								Window window = this.getWindow();
								// clear FLAG_TRANSLUCENT_STATUS flag:
								window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

								// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
								// flag to the window:
								window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

								// finally change the color:
								int color = Color
										.parseColor(backgroundColor);
								int alpha = Color.alpha(color);
								int red = Color.red(color);
								int green = Color.green(color);
								int blue = Color.blue(color);
								int amount = 20;

								red = Math.round(red * (1 - (amount / 100f)));
								green = Math.round(green
										* (1 - (amount / 100f)));
								blue = Math.round(blue
										* (1 - (amount / 100f)));

								red = Math.min(red, 255);
								green = Math.min(green, 255);
								blue = Math.min(blue, 255);

								window.setStatusBarColor(Color.argb(alpha,
										red, green, blue));
							}
						}
					} else {

						textVie1.setVisibility(View.INVISIBLE);
						if (!backgroundColor.equalsIgnoreCase("")) {

							hearder_color.setBackground(AppUtils
									.colorDrawable(backgroundColor));
							hearder_color
									.setElevation(getResources()
											.getDimension(
													R.dimen.hearder_zero_elevation));
							Window window = this.getWindow();
							// clear FLAG_TRANSLUCENT_STATUS flag:
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

							// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
							// the window:
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

							// finally change the color:
							int color = Color.parseColor(backgroundColor);
							int alpha = Color.alpha(color);
							int red = Color.red(color);
							int green = Color.green(color);
							int blue = Color.blue(color);
							int amount = 20;

							red = Math.round(red * (1 - (amount / 100f)));
							green = Math.round(green * (1 - (amount / 100f)));
							blue = Math.round(blue * (1 - (amount / 100f)));

							red = Math.min(red, 255);
							green = Math.min(green, 255);
							blue = Math.min(blue, 255);

							window.setStatusBarColor(Color.argb(alpha, red,
									green, blue));
						}
					}

					// The body font applies to the prompt text, the resend link and the code
					// field. The button font is handled separately below.
					if (!fontStyle.equalsIgnoreCase("")) {
						if (fontStyle.equalsIgnoreCase("Arial")) {

							bodyFontPath = "fonts/arial.ttf";

						} else if (fontStyle.equalsIgnoreCase("Courier New")) {

							bodyFontPath = "fonts/courier new.ttf";

						} else if (fontStyle.equalsIgnoreCase("Georgia")) {

							bodyFontPath = "fonts/georgia regular.ttf";

						} else if (fontStyle
								.equalsIgnoreCase("Times New Roman")) {

							bodyFontPath = "fonts/times new roman regular.ttf";

						} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

							bodyFontPath = "fonts/Trebuchet MS.ttf";

						} else if (fontStyle.equalsIgnoreCase("Verdana")) {

							bodyFontPath = "fonts/verdana regular.ttf";

						} else if (fontStyle.equalsIgnoreCase("Cambria")) {

							bodyFontPath = "fonts/cambria.ttf";

						} else if (fontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {

							bodyFontPath = "fonts/franklin gothic book.ttf";

						}

						bodyTypeface = Typeface.createFromAsset(this.getAssets(),
								bodyFontPath);
						textVie2.setTypeface(bodyTypeface);
						resendCodeText.setTypeface(bodyTypeface);
						codeEt.setTypeface(bodyTypeface);

					}

					if (!buttonFontStyle.equalsIgnoreCase("")) {
						if (buttonFontStyle.equalsIgnoreCase("Arial")) {

							buttonFontPath = "fonts/arial.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Courier New")) {

							buttonFontPath = "fonts/courier new.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Georgia")) {

							buttonFontPath = "fonts/georgia regular.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Times New Roman")) {

							buttonFontPath = "fonts/times new roman regular.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Trebuchet MS")) {

							buttonFontPath = "fonts/Trebuchet MS.ttf";

						} else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {

							buttonFontPath = "fonts/verdana regular.ttf";

						} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {

							buttonFontPath = "fonts/cambria.ttf";

						} else if (buttonFontStyle
								.equalsIgnoreCase("Franklin Gothic Book")) {

							buttonFontPath = "fonts/franklin gothic book.ttf";

						}

						buttonTypeface = Typeface.createFromAsset(
								this.getAssets(), buttonFontPath);
						submitButton.setTypeface(buttonTypeface);
					}

					// Custom button styling happens only when a button colour is set. An empty
					// opacity then skips only the fade, but a non-numeric one throws.
					if (!tabColor.equalsIgnoreCase("")) {

						submitButton.setTextColor(Color
								.parseColor(tabTextColor));

						// a malformed opacity aborts before the button is styled
						Float.parseFloat(buttonOpacity);
						submitButton.setBackground(AppUtils
								.buttonBackground(MenuLogin.this, tabColor,
										buttonShadowColor, 8));

						if ((buttonOpacity != null)
								&& (!(buttonOpacity.equalsIgnoreCase("")))) {
							Float alpha = Float.parseFloat(buttonOpacity);
							// Using the same from and to value together with fillAfter holds the
							// button at a fixed opacity instead of animating it. For example,
							// "0.7" keeps it at 70%.
							AlphaAnimation alphaAnim = new AlphaAnimation(
									alpha, alpha);
							alphaAnim.setFillAfter(true);
							submitButton.startAnimation(alphaAnim);
						}

					}

					// Pressing swaps in the highlight background, and lifting or cancelling
					// restores the normal one with its opacity. Returning false leaves the event
					// unconsumed, so the click listener set below still fires.
					submitButton.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								Float.parseFloat(buttonOpacity);
								submitButton.setBackground(AppUtils.pressedButtonBackground(
										MenuLogin.this, tabColor,
										buttonHighlightColor, 8));

							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

								submitButton.setTextColor(Color
										.parseColor(tabTextColor));
								ButtonStyler.applyButtonBackground(buttonOpacity,
										MenuLogin.this, tabColor,
										buttonShadowColor, 8, submitButton);

								if ((buttonOpacity != null)
										&& (!(buttonOpacity
												.equalsIgnoreCase("")))) {
									Float alpha = Float.parseFloat(buttonOpacity);
									AlphaAnimation alphaAnim = new AlphaAnimation(
											alpha, alpha);
									alphaAnim.setFillAfter(true);
									submitButton.startAnimation(alphaAnim);
								}

							} else if (event.getAction() == MotionEvent.ACTION_UP) {

								submitButton.setTextColor(Color
										.parseColor(tabTextColor));
								ButtonStyler.applyButtonBackground(buttonOpacity,
										MenuLogin.this, tabColor,
										buttonShadowColor, 8, submitButton);

								if ((buttonOpacity != null)
										&& (!(buttonOpacity
												.equalsIgnoreCase("")))) {
									Float alpha = Float.parseFloat(buttonOpacity);
									AlphaAnimation alphaAnim = new AlphaAnimation(
											alpha, alpha);
									alphaAnim.setFillAfter(true);
									submitButton.startAnimation(alphaAnim);
								}

							}
							return false;
						}

					});

					// The text colour is applied even without a custom button colour.
					if (!tabTextColor.equalsIgnoreCase("")) {
						submitButton.setTextColor(Color
								.parseColor(tabTextColor));
					}

					builder.setView(view);

					// The link is disabled at once so repeated taps cannot send several resend
					// requests. Offline, the retry button resends only once a connection exists.
					// Back closes the loading dialog and enables the link again.
					resendCodeText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							resendCodeText.setEnabled(false);

							if (Internet_Service.isConnected) {
								resendOtp(country, emailAddress);
							} else {
								LoadingDialog
										.show(MenuLogin.this, fontStyle,
												buttonFontStyle, tabColor,
												tabTextColor,
												buttonShadowColor,
												buttonOpacity,
												buttonHighlightColor);
								LoadingDialog.retryButton
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (Internet_Service.isConnected) {

													LoadingDialog.dialog
															.cancel();
													resendOtp(country,
															emailAddress);
												}

											}
										});

								LoadingDialog.dialog
										.setOnKeyListener(new DialogInterface.OnKeyListener() {

											@Override
											public boolean onKey(
													DialogInterface dialog,
													int keyCode,
													KeyEvent event) {
												if (keyCode == KeyEvent.KEYCODE_BACK) {
													resendCodeText
															.setEnabled(true);
													LoadingDialog.dialog
															.dismiss();
												}
												// Returning true consumes every key while the
												// loading dialog is open, not only Back.
												return true;
											}
										});
							}

						}
					});

					// create alert dialog
					final AlertDialog alertDialog1 = builder.create();
					// show() comes before the submit and close listeners are attached, because
					// those listeners need this dialog instance.
					alertDialog1.show();

					// The listener gets the code field and the dialog so it can read the code and
					// close the dialog.
					submitButton.setOnClickListener(new SubmitOtpClickListener(this, codeEt,
							alertDialog1));

					close_alert.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Closing the dialog abandons this OTP attempt and gives the login
							// button back.
							alertDialog1.cancel();
							loginButton.setEnabled(true);
						}
					});

				}
			}

		} catch (Exception e) {
			// Any JSON, colour or number parsing failure stops here with only a stack trace.
			// Dialogs not yet shown stay unshown, and loginButton keeps its current state.
			e.printStackTrace();
		}
	}

}
