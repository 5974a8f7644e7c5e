package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ProfileButtonStyler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alerts.ToastHelper;
import dialogs.ImageChooser;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import validation.FieldValidator;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Activity that asks the registration service to resend an activation code or verification email
 * and then shows either an activation dialog or a verification notice. The styling fields are read
 * as hex color strings, font display names or alpha strings, and an empty string means "leave the
 * default".
 */
public class UserProfile extends Activity implements
        ImageChooser.OnImageSelectedListener {

    public static EditText activationCodeField;
    public String pressedColor;
    public String profileData;
    public String statusValue;
    public String displayNameValue;
    public String backgroundColor;
    public Typeface activationCodeTypeface;
    public Typeface buttonTypeface;
    public String activationCodeFontPath;
    public String buttonFontPath;
    public Dialog activationDialog;
    public PopupWindow popupWindow;
    public Button emailVerifyButton;
    public String profileInfo;
    public String fieldFontName;
    public String buttonFontFamily;
    public String activationCodeTextColor;
    public String borderColor;
    public String pressAlpha;
    /**
     * Cleared while the verification-email notice is open and set again when it is dismissed or a
     * text-message resend succeeds.
     */
    public boolean dirty = true;

	/**
	 * Posts a resend request for the given user, then builds and shows the activation-code dialog.
	 * The mode is compared with "TextMessage" and "SendEmail" to choose the feedback shown before
	 * that dialog. Any exception is printed and ends the method, so no dialog appears after a
	 * failure.
	 */
	public void sendActivationRequest(String username,String mode) {
		

			try {

				// Only '&' is escaped here, so the site name is expected to hold no '<' or '>'.
				// For example, "A&B" becomes "A&amp;B Android App".
				String RegisteredSite = statusValue.replaceAll("&", "&amp;")
						+ " Android App";
				// Escapes the characters that would break the XML element. String.valueOf turns a
				// null username into the text "null" instead of throwing.
				String safeUsername = String.valueOf(username).replace("&", "&amp;")
						.replace("<", "&lt;").replace(">", "&gt;");
				// The mode is inserted without escaping, so callers pass only the fixed mode
				// words.
				String xmlString = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>"
						+ mode
						+ "</Action><RegisteredSite>"
						+ RegisteredSite
						+ "</RegisteredSite><UserEmail>"
						+ safeUsername
						+ "</UserEmail></User></PostUserRegistrationRequest>";

				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"https://www.service.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
				StringEntity se = null;
				try {
					// The entity carries the XML as UTF-8, which matches the charset declared in
					// the header below.
					se = new StringEntity(xmlString, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				se.setContentType("text/xml");
				post.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				post.setEntity(se);

				HttpResponse response = null;
				try {
					response = client.execute(post);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Success is tested by comparing the whole status line text, so any other status,
				// reason phrase or protocol version counts as failure and no dialog is shown.
				if (response.getStatusLine().toString()
						.equals("HTTP/1.1 200 OK")) {

					if (mode.equalsIgnoreCase("TextMessage")) {

						
						ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);

					} else if (mode.equalsIgnoreCase("SendEmail")) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								UserProfile.this);

						builder.setMessage("A verification Email sent to you. Please check your email to verify your account");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {

										dialog.dismiss();

									}

								});
						// Get the AlertDialog from create()
						AlertDialog dialog = builder.create();
						// The message view and buttons only exist after show(), so they are looked
						// up and styled after it.
						dialog.show();

							TextView tv = (TextView) dialog
									.findViewById(android.R.id.message);
							Button yesButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				              Button noButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

				              // getDimension returns pixels and setTextSize expects sp. Dividing
				              // by density converts the value, so 24px at density 2.0 gives 12.
				              yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density) );
				              noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

							
							// Setting alert dialog text size
							tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density) );

						
						// Maps the configured font name to an asset file. The comparison ignores
						// case, so "arial" also matches "Arial".
						if (!fieldFontName.equalsIgnoreCase("")) {

							String fontPath = null;
							if (fieldFontName.equalsIgnoreCase("Arial")) {
								fontPath = "fonts/arial.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Courier New")) {

								fontPath = "fonts/courier new.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

								fontPath = "fonts/georgia regular.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Times New Roman")) {

								fontPath = "fonts/times new roman regular.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Trebuchet MS")) {

								fontPath = "fonts/Trebuchet MS.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

								fontPath = "fonts/verdana regular.ttf";
							} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

								fontPath = "fonts/cambria.ttf";
							} else if (fieldFontName
									.equalsIgnoreCase("Franklin Gothic Book")) {

								fontPath = "fonts/franklin gothic book.ttf";
							}

							// A name that matches none of the cases leaves the path null when it
							// is passed here.
							Typeface typeface = Typeface.createFromAsset(
									getAssets(), fontPath);
							// Applying font
							
				            yesButton.setTypeface(typeface);
							noButton.setTypeface(typeface);
							tv.setTypeface(typeface);
                        }

					}
					
					// Feature id 1 is Window.FEATURE_NO_TITLE, so the layout's own title bar is
					// the only header.
					activationDialog = new Dialog(UserProfile.this);
					activationDialog.requestWindowFeature(1);
					activationDialog.setContentView(R.layout.user_account_activation);
					activationDialog.setCancelable(true);
					
					// The dialog must be shown before its child views are looked up below.
					activationDialog.show();
					
					// Kept in a static field so the click handlers, including the one attached to
					// LoadingDialog, read the same field.
					activationCodeField = (EditText) activationDialog
							.findViewById(R.id.ActivationCode);

					Button activateButton =  (Button) activationDialog
							.findViewById(R.id.Activate);
					Button cancelButton = (Button) activationDialog
							.findViewById(R.id.SignIn);
					RelativeLayout title = (RelativeLayout) activationDialog
							.findViewById(R.id.title);
					
					// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
					// on other text, which the outer catch absorbs.
					if (!activationCodeTextColor.equalsIgnoreCase("")) {

						activationCodeField.setTextColor(Color
								.parseColor(activationCodeTextColor));
					}


					if (!backgroundColor.equalsIgnoreCase(""))

					{
						// The selector is set first so the background cast below is a
						// GradientDrawable. Its fill is made transparent and only a 2px stroke
						// takes the configured color.
						activationCodeField
								.setBackgroundResource(R.drawable.sample_btn_selector);
						GradientDrawable gradientDrawable = (GradientDrawable) activationCodeField
								.getBackground();
						gradientDrawable.setColor(Color.TRANSPARENT);
						gradientDrawable.setStroke(2,
								Color.parseColor(backgroundColor));

					}
					
					// Uses the same name-to-asset table as the email notice above. The typeface is
					// stored on the activity for later use.
					if (!fieldFontName.equalsIgnoreCase("")) {

						
						if (fieldFontName.equalsIgnoreCase("Arial")) {
							activationCodeFontPath = "fonts/arial.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Courier New")) {

							activationCodeFontPath = "fonts/courier new.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

							activationCodeFontPath = "fonts/georgia regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Times New Roman")) {

							activationCodeFontPath = "fonts/times new roman regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Trebuchet MS")) {

							activationCodeFontPath = "fonts/Trebuchet MS.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

							activationCodeFontPath = "fonts/verdana regular.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

							activationCodeFontPath = "fonts/cambria.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Franklin Gothic Book")) {

							activationCodeFontPath = "fonts/franklin gothic book.ttf";
						}

						

						activationCodeTypeface = Typeface.createFromAsset(
								getAssets(), activationCodeFontPath);
						// Applying font
					activationCodeField
							.setTypeface(activationCodeTypeface);
					}

					// Buttons use a separate font family setting, so their font can differ from
					// the one used in the field.
					if (!buttonFontFamily.equalsIgnoreCase("")) {

						if (buttonFontFamily.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Courier New")) {

							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Georgia")) {

							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Times New Roman")) {

							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Trebuchet MS")) {

							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Verdana")) {

							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontFamily.equalsIgnoreCase("Cambria")) {

							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontFamily
								.equalsIgnoreCase("Franklin Gothic Book")) {

							buttonFontPath = "fonts/franklin gothic book.ttf";
						}

						buttonTypeface = Typeface.createFromAsset(
								getAssets(), buttonFontPath);
						// Applying font
						activateButton
								.setTypeface(buttonTypeface);
						cancelButton
								.setTypeface(buttonTypeface);

                    }
					
					// The title gets a solid fill and both buttons get a background with a corner
					// radius of 8, built from the background and border colors.
					if (!backgroundColor.equalsIgnoreCase("")) {

						title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
						title.setElevation(getResources().getDimension( R.dimen.hearder_elevation));
						
						Float.parseFloat(pressAlpha);
						cancelButton.setBackground(AppUtils.buildButtonBackground(UserProfile.this,backgroundColor,borderColor, 8));
						Float.parseFloat(pressAlpha);
						activateButton.setBackground(AppUtils.buildButtonBackground(UserProfile.this,backgroundColor,borderColor, 8));

						
					}
					
					// The same color is reused as the pressed and released text color in the touch
					// handlers below.
					if(!displayNameValue.equalsIgnoreCase(""))
					{
					
	                     cancelButton.setTextColor(Color.parseColor(displayNameValue));

	                     activateButton.setTextColor(Color.parseColor(displayNameValue));

					}
					
					
					// Shows the pressed gradient on touch down and restores the normal background
					// on up or cancel. Returning false lets the click listener below still receive
					// the tap.
					activateButton.setOnTouchListener(new View.OnTouchListener() {

			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			              if (event.getAction() == MotionEvent.ACTION_DOWN) {

			            	  Float.parseFloat(pressAlpha);
			            	  activateButton
			                    .setBackground(AppUtils.buildGradientBackground(UserProfile.this,backgroundColor,pressedColor, 8));

			               
			              } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			            	  activateButton.setTextColor(Color
								.parseColor(displayNameValue));
			              	ProfileButtonStyler.setProfileButtonBackground(
			              		  	  pressAlpha,
			              		  	  UserProfile.this,
			              			  backgroundColor,
			              			  borderColor,
			              			  8,
			              			  activateButton);
			                // The alpha animation runs only when pressAlpha is set. With equal
			                // start and end values and setFillAfter, it simply holds the button at
			                // that transparency.
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
			                {
			            AlphaAnimation buttonClick = new AlphaAnimation(Float
			                                .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
			                buttonClick.setFillAfter(true);
			                activateButton.startAnimation(buttonClick);
			                }
			                
			              } else if (event.getAction() == MotionEvent.ACTION_UP) {
			   
			            	  activateButton.setTextColor(Color
										.parseColor(displayNameValue));
			            	  ProfileButtonStyler.setProfileButtonBackground(
			            	  		  pressAlpha,
			            	  		  UserProfile.this,
			            			  backgroundColor,
			            			  borderColor,
			            			  8,
			            			  activateButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
				                {
				                AlphaAnimation buttonClick = new AlphaAnimation(Float
				                                    .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
				                buttonClick.setFillAfter(true);
				                activateButton.startAnimation(buttonClick);
				                }
			              }
			              return false;
			            }
			          });
// When Internet_Service.isFirstRun is set, the code is checked and the account is activated right
// away. Otherwise a LoadingDialog is shown, and its button repeats the same check once isFirstRun
// has become true.
activateButton.setOnClickListener(new View.OnClickListener() {
			        	  @Override
						public void onClick(View arg0) {
			        		  if(Internet_Service.isFirstRun)
			        		  {
			        			  // A validator result of 0 is treated as an empty code, so an
			        			  // error is shown instead of activating the account.
			        			  if(FieldValidator.validate(activationCodeField) == 0) {
			             			 
			             			activationCodeField.setError(Html
			            					.fromHtml("<font color='red'>Enter OTP</font>"));}
			        		  else
			        		    {
			        		    	activateAccount();
			        		    }
			        			  
			        			  
							}
			        		  else
			        		  {
			        			  LoadingDialog.show(UserProfile.this, 
			        					  fieldFontName, 
			        					  buttonFontFamily, 
			        					  backgroundColor, 
			        					  displayNameValue, 
			        					  borderColor, 
			        					  pressAlpha, 
			        					  pressedColor);
			        			  // LoadingDialog exposes its button and dialog as static members,
			        			  // so these listeners attach to the instance that the show call
			        			  // above has just created.
			        			  LoadingDialog.activateButton.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										if(Internet_Service.isFirstRun)
						        		  {
											// The loading dialog is closed before validation, so
											// it disappears even when the code is rejected.
											LoadingDialog.dialog.cancel();
											if(FieldValidator.validate(activationCodeField) == 0) {
				                 			 
				                 			activationCodeField.setError(Html
				                					.fromHtml("<font color='red'>Enter OTP</font>"));}
				            		  else
				            		    {
				            		    	activateAccount();
				            		    }
											} }
			        			  });
			        			  // Consumes every key event. Only Back has an effect, and it
			        			  // dismisses the loading dialog without activating.
			        			  LoadingDialog.dialog
			        			  .setOnKeyListener(new DialogInterface.OnKeyListener() {
			        	              @Override
			        	              public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			        	                  if (keyCode == KeyEvent.KEYCODE_BACK) {
			        	                	  LoadingDialog.dialog.dismiss();
			        	                  }
			        	                  return true;
			        	              }
			        	          });
			        			  
			        			  }
			        		  
			               
							}
						  });
					
					
					cancelButton.setText("Cancel");
					cancelButton.setOnTouchListener(new View.OnTouchListener() {

			            @Override
			            public boolean onTouch(View v, MotionEvent event) {
			              if (event.getAction() == MotionEvent.ACTION_DOWN) {

			            	  Float.parseFloat(pressAlpha);
			            	  cancelButton
			                    .setBackground(AppUtils.buildGradientBackground(UserProfile.this,backgroundColor,pressedColor, 8));

			               
			              } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			            	  cancelButton.setTextColor(Color
								.parseColor(displayNameValue));
			              	ProfileButtonStyler.setProfileButtonBackground(
			              		  	  pressAlpha,
			              		  	 UserProfile.this,
			              			  backgroundColor,
			              			  borderColor,
			              			  8,
			              			  cancelButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
			                {
			            AlphaAnimation buttonClick = new AlphaAnimation(Float
			                                .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
			                buttonClick.setFillAfter(true);
			                cancelButton.startAnimation(buttonClick);
			                }
			                
			              } else if (event.getAction() == MotionEvent.ACTION_UP) {
			   
			            	  cancelButton.setTextColor(Color
										.parseColor(displayNameValue));
			            	  ProfileButtonStyler.setProfileButtonBackground(
			            	  		  pressAlpha,
			            	  		 UserProfile.this,
			            			  backgroundColor,
			            			  borderColor,
			            			  8,
			            			  cancelButton);
			                if(pressAlpha !=null && !pressAlpha.equalsIgnoreCase(""))
				                {
				                AlphaAnimation buttonClick = new AlphaAnimation(Float
				                                    .parseFloat(pressAlpha), Float.parseFloat(pressAlpha));
				                buttonClick.setFillAfter(true);
				                cancelButton.startAnimation(buttonClick);
				                }
			              }
			              return false;
			            }
			          });
					
					// Cancel closes the dialog and also finishes the activity.
					cancelButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							activationDialog.dismiss();
							finish();
						}
					});
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}


}
	/**
	 * Sends the same resend request without the activation dialog. On email success it shows a
	 * notice that cannot be cancelled, and its Ok button finishes the activity. The dirty flag
	 * tracks whether that notice is open.
	 */
	public void sendActivationRequestWithFlag(String username, String mode) {
		try {
			

			// The escaping rules are the same as in sendActivationRequest.
			String RegisteredSite = statusValue.replaceAll("&", "&amp;")
					+ " Android App";
			String safeUsername = String.valueOf(username).replace("&", "&amp;")
					.replace("<", "&lt;").replace(">", "&gt;");
			String xmlString = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>"
					+ mode
					+ "</Action><RegisteredSite>"
					+ RegisteredSite
					+ "</RegisteredSite><UserEmail>"
					+ safeUsername
					+ "</UserEmail></User></PostUserRegistrationRequest>";

			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(
					"https://www.service.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
			String fontPath = null;
			StringEntity se = null;
			try {
				se = new StringEntity(xmlString, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			se.setContentType("text/xml");
			post.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post.setEntity(se);

			HttpResponse response = null;
			try {
				response = client.execute(post);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Any response other than exactly "HTTP/1.1 200 OK" produces no feedback at all.
			if (response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {

				if (mode.equalsIgnoreCase("TextMessage")) {
			
					ToastHelper.show(UserProfile.this, "Activation Code Send", fieldFontName);
					dirty = true;
				} else if (mode.equalsIgnoreCase("SendEmail")) {
					dirty = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							UserProfile.this);
					// Not cancellable, so Ok is the only way out. That keeps the dirty flag reset
					// and the finish() call on a single path.
					builder.setCancelable(false);
					builder.setMessage("A verification Email sent to you. Please check your email to verify your account");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dirty = true;
									// emailVerifyButton must already be assigned by this point, or
									// this line throws inside the click handler.
									emailVerifyButton.setClickable(true);
									dialog.dismiss();
									finish();

								}

							});

					// Get the AlertDialog from create()
					AlertDialog dialog = builder.create();
					dialog.show();
					TextView tv = (TextView) dialog
							.findViewById(android.R.id.message);
					Button yesButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		              Button noButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		              // Converts pixel dimensions to sp as in the method above. For example, 30px
		              // at density 1.5 gives 20.
		              yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density) );
				      noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

					// Setting alert dialog text size
					tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density) );

					// Uses the same font-name table as the other methods.
					if (!fieldFontName.equalsIgnoreCase("")) {

						if (fieldFontName.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Courier New")) {

							fontPath = "fonts/courier new.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Georgia")) {

							fontPath = "fonts/georgia regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Times New Roman")) {

							fontPath = "fonts/times new roman regular.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Trebuchet MS")) {

							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Verdana")) {

							fontPath = "fonts/verdana regular.ttf";
						} else if (fieldFontName.equalsIgnoreCase("Cambria")) {

							fontPath = "fonts/cambria.ttf";
						} else if (fieldFontName
								.equalsIgnoreCase("Franklin Gothic Book")) {

							fontPath = "fonts/franklin gothic book.ttf";
						}

						Typeface typeface = Typeface.createFromAsset(
								getAssets(), fontPath);
						// Applying font
						yesButton.setTypeface(typeface);
						noButton.setTypeface(typeface);
						tv.setTypeface(typeface);
						

                    }

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
