/*
 * Runs an account screen with five themed buttons, a header and a back arrow, styled from the
 * "Homesettings" preferences. onCreate reads user identity and theme values from the launching
 * intent, then replaces the colour and font-style values with stored preferences before styling
 * views and attaching listeners. Back, the back arrow, Profile and Sign out check the static
 * Internet_Service.isConnected flag. When it is clear, they show LoadingDialog, whose positive
 * button retries the same action once the flag is set. Sign out confirms in a dialog, deletes the
 * app's data directory except "lib", updates two preference files and opens CustomApp_Home. The
 * preferences, addresses and payment buttons get styling and touch feedback here but no click
 * handler.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.EmptyPlaceholder;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.File;

/**
 * Every field is assigned only inside onCreate, so the listeners created there read the values as
 * they stood at the end of onCreate.
 */
public class MyAccountClass extends Activity {
	

	/**
	 * User identity taken from the launching intent and passed unchanged to EmptyPlaceholder and
	 * UserProfile; any of these is null when the extra was not supplied.
	 */
	public String userId, firstName, lastName, userEmail,themeStyle;
	/**
	 * Colour and font-style entries are overwritten from preferences in onCreate, while the size
	 * and weight entries keep their intent values and are only forwarded. fontPath is written only
	 * by the header font mapping.
	 */
	public String foreColour, appId,HeaderTextColor, bgColor,fontPath, fontSize, fontStyle, fontWeight, HeaderFontSize, HeaderFontStyle, HeaderFontWeight, ButtonFontSize, ButtonFontStyle, ButtonFontWeight, ButtonTextColor, TabColor;
	/**
	 * Filled only from preferences. They are passed to LoadingDialog and the button background
	 * builders, and BtnOpacity is parsed as a float wherever it is non-empty, for example "0.6".
	 */
	public String BtnShadow, BtnOpacity, BtnHighlightStyle;
    
	
	
	 /**
	  * super.onBackPressed is not called, so Back does not finish this activity by itself. It
	  * starts EmptyPlaceholder on top, or shows LoadingDialog while offline.
	  */
	 @Override
	 public void onBackPressed() {
		
		 
		 // The static flag is read at the moment of the press, so its value at that instant
		 // decides between navigating and showing the offline dialog.
		 if (Internet_Service.isConnected) {
				

				Intent intent = new Intent(MyAccountClass.this,EmptyPlaceholder.class);

				// The String casts pick one putExtra overload, which the compiler needs to accept
				// a bare null. The keys are then present in the extras with a null value rather
				// than being absent.
				intent.putExtra("Table", (String) null);
				intent.putExtra("KEY_DUMMY", (String) null);
				
				// Identity fields go first, then the full theme set, so EmptyPlaceholder receives
				// the same keys this screen was started with.
				intent.putExtra("UserId", userId);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("LastName", lastName);
				intent.putExtra("UserEmail", userEmail);

				// Colour values sent here are the preference values applied in onCreate, not the
				// ones originally received in the intent.
				intent.putExtra("ButtonTextColor", ButtonTextColor);
				intent.putExtra("TabColor", TabColor);
				intent.putExtra("AppId", appId);
				intent.putExtra("bgColor", bgColor);
				intent.putExtra("ForeColour", foreColour);
				intent.putExtra("HeaderTextColor", HeaderTextColor);
				intent.putExtra("FontSize", fontSize);
				intent.putExtra("FontStyle", fontStyle);
				intent.putExtra("FontWeight", fontWeight);
				intent.putExtra("ButtonFontSize", ButtonFontSize);
				intent.putExtra("ButtonFontStyle", ButtonFontStyle);
				intent.putExtra("ButtonFontWeight", ButtonFontWeight);
				intent.putExtra("HeaderFontSize", HeaderFontSize);
				intent.putExtra("HeaderFontStyle", HeaderFontStyle);
				intent.putExtra("HeaderFontWeight", HeaderFontWeight);
				intent.putExtra("ThemeStyle", themeStyle);
				
				
				startActivity(intent);

			}else{
			
			   // The offline dialog gets the same font, colour, shadow, opacity and highlight
			   // values as this screen's buttons, so it matches their look.
			   LoadingDialog.show(MyAccountClass.this, fontStyle, ButtonFontStyle , TabColor, ButtonTextColor, BtnShadow, BtnOpacity , BtnHighlightStyle );
			   
			    // The listener is attached after show, to the button LoadingDialog exposes at that
			    // point. Each press checks the flag again, and while still offline the press does
			    // nothing and the dialog stays up.
			    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View dia) {
					
					
					if (Internet_Service.isConnected) {

						// The dialog is cancelled before the next activity starts, so it does not
						// stay open over this screen.
						LoadingDialog.dialog.cancel();

						Intent intent = new Intent(MyAccountClass.this,EmptyPlaceholder.class);

						intent.putExtra("Table", (String) null);
						intent.putExtra("KEY_DUMMY", (String) null);
						intent.putExtra("UserId", userId);
						intent.putExtra("FirstName", firstName);
						intent.putExtra("LastName", lastName);
						intent.putExtra("UserEmail", userEmail);
						
						intent.putExtra("ButtonTextColor", ButtonTextColor);
						intent.putExtra("TabColor", TabColor);
						intent.putExtra("AppId", appId);
						intent.putExtra("bgColor", bgColor);
						intent.putExtra("ForeColour", foreColour);
						intent.putExtra("HeaderTextColor", HeaderTextColor);
						intent.putExtra("FontSize", fontSize);
						intent.putExtra("FontStyle", fontStyle);
						intent.putExtra("FontWeight", fontWeight);
						intent.putExtra("ButtonFontSize", ButtonFontSize);
						intent.putExtra("ButtonFontStyle", ButtonFontStyle);
						intent.putExtra("ButtonFontWeight", ButtonFontWeight);
						intent.putExtra("HeaderFontSize", HeaderFontSize);
						intent.putExtra("HeaderFontStyle", HeaderFontStyle);
						intent.putExtra("HeaderFontWeight", HeaderFontWeight);
						intent.putExtra("ThemeStyle", themeStyle);
						
						
						startActivity(intent);

					}
				}
			});	
			   
			   // Returning true for every key makes the dialog consume all key presses; Back
			   // dismisses it, and other keys are swallowed without effect.
			   LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

	               @Override
	               public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
	                   if (keyCode == KeyEvent.KEYCODE_BACK) {
	                       LoadingDialog.dialog.dismiss();
	                   }
	                   return true;
	               }

			   });
		}
		}
	
	
	  
	  /**
	   * Plain delegation, so touches reach the button touch listeners unchanged.
	   */
	  @Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			   return super.dispatchTouchEvent(ev); }

	/**
	 * Order matters. The layout is inflated before any findViewById, and the preference reads come
	 * before styling, because the styling tests these fields against "".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView; requesting it afterwards
        // makes the platform throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_user_account);
		
		Intent iin = getIntent();
		 String CompanyName = iin.getStringExtra("CompanyName");
	     String KEY_COMPANYID = iin.getStringExtra("KEY_COMPANYID");
	     String Logo = iin.getStringExtra("Logo");
	     // getStringExtra returns null for a missing key, so these fields may stay null and are
	     // passed along as null.
	     userId = iin.getStringExtra("UserId");
    	 appId = iin.getStringExtra("AppId");
    	 foreColour = iin.getStringExtra("ForeColour");
    	 HeaderTextColor = iin.getStringExtra("HeaderTextColor");
    	 bgColor = iin.getStringExtra("bgColor");
    	
    	 ButtonTextColor = iin.getStringExtra("PhoneNo");
        ButtonTextColor = iin.getStringExtra("AppName");
        ButtonTextColor = iin.getStringExtra("ButtonTextColor");
        TabColor = iin.getStringExtra("TabColor");
	     fontSize = iin.getStringExtra("FontSize");
	     fontStyle = iin.getStringExtra("FontStyle");
 	 	 fontWeight = iin.getStringExtra("FontWeight");
    	 ButtonFontSize = iin.getStringExtra("ButtonFontSize");
    	 ButtonFontStyle = iin.getStringExtra("ButtonFontStyle");
  	 	 ButtonFontWeight = iin.getStringExtra("ButtonFontWeight");
     	 HeaderFontSize = iin.getStringExtra("HeaderFontSize");
     	 HeaderFontStyle = iin.getStringExtra("HeaderFontStyle");
   	 	 HeaderFontWeight = iin.getStringExtra("HeaderFontWeight");
		firstName = iin.getStringExtra("FirstName");
		lastName = iin.getStringExtra("LastName");
		userEmail = iin.getStringExtra("UserEmail");
		
		

		AppSettings appSettings = AppSettings.instance();

		// getString with a "" default means the fields read below are never null. The later
		// equalsIgnoreCase("") checks therefore treat a missing preference as "not set".
		SharedPreferences appsettings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

		
		 // These reads replace the intent values. If the intent carried TabColor "#336699" but the
		 // preference is absent, TabColor becomes "" and the header and buttons keep their layout
		 // defaults.
		 HeaderFontStyle = appsettings.getString("HeaderFontStyle", "");
	       ButtonFontStyle = appsettings.getString("ButtonFontStyle", "");
	       fontStyle = appsettings.getString("FontStyle", "");
	       TabColor = appsettings.getString("TabColor", "");
	       ButtonTextColor = appsettings.getString("ButtonTextColor", "");
	       HeaderTextColor = appsettings.getString("HeaderTextColor", "");
	       foreColour = appsettings.getString("ForeColor", "");
	       bgColor = appsettings.getString("bgColor", "");
	       appId = appsettings.getString("AppId", "");;
	       BtnShadow = appsettings.getString("ButtonShadowColor", "");
	       BtnOpacity = appsettings.getString("ButtonOpacity", "");
	       BtnHighlightStyle = appsettings.getString("ButtonHighlightColor", "");
           String appName = appsettings.getString("AppName", "");
           themeStyle = appsettings.getString("ThemeStyle", "");
           String KeyCompanyId = appsettings.getString("CompanyId", "");
		
           ListView orderslist = (ListView) findViewById(R.id.orderslist);
       	   TextView noAppointments=(TextView)findViewById(R.id.noAppointments);
       	   
       	View bg = findViewById(R.id.randomViewInMainLayout);
       	// An empty bgColor gives white; otherwise a string such as "#F5F5F5" is parsed. A value
       	// Color.parseColor cannot read throws IllegalArgumentException and stops onCreate.
       	bg.getRootView().setBackgroundColor(bgColor.equalsIgnoreCase("") ? Color.WHITE : Color.parseColor(bgColor));
       	   
       	   RelativeLayout header=(RelativeLayout)findViewById(R.id.title);
       	   
       	      // The header gets a solid TabColor background and the elevation dimension only when
       	      // a tab colour is stored; otherwise it keeps its layout styling.
       	      if(!TabColor.equalsIgnoreCase("")){
         		 
	        			header.setBackground(AppUtils.buildSolidBackground(TabColor));
	        			
	        			header.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
	      		 }
       	
       	      
		ImageView backbtn = (ImageView) findViewById(R.id.tbackbtn);
		
		// The back arrow runs the same branches as onBackPressed, including the offline dialog
		// with retry.
		backbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				if (Internet_Service.isConnected) {

					Intent intent = new Intent(MyAccountClass.this,EmptyPlaceholder.class);

					intent.putExtra("Table", (String) null);
					intent.putExtra("KEY_DUMMY", (String) null);
					
					intent.putExtra("UserId", userId);
					intent.putExtra("FirstName", firstName);
					intent.putExtra("LastName", lastName);
					intent.putExtra("UserEmail", userEmail);

					intent.putExtra("ButtonTextColor", ButtonTextColor);
					intent.putExtra("TabColor", TabColor);
					intent.putExtra("AppId", appId);
					intent.putExtra("bgColor", bgColor);
					intent.putExtra("ForeColour", foreColour);
					intent.putExtra("HeaderTextColor", HeaderTextColor);
					intent.putExtra("FontSize", fontSize);
					intent.putExtra("FontStyle", fontStyle);
					intent.putExtra("FontWeight", fontWeight);
					intent.putExtra("ButtonFontSize", ButtonFontSize);
					intent.putExtra("ButtonFontStyle", ButtonFontStyle);
					intent.putExtra("ButtonFontWeight", ButtonFontWeight);
					intent.putExtra("HeaderFontSize", HeaderFontSize);
					intent.putExtra("HeaderFontStyle", HeaderFontStyle);
					intent.putExtra("HeaderFontWeight", HeaderFontWeight);
					intent.putExtra("ThemeStyle", themeStyle);
					
					
					startActivity(intent);

				}else{
				
				   LoadingDialog.show(MyAccountClass.this, fontStyle, ButtonFontStyle , TabColor, ButtonTextColor, BtnShadow, BtnOpacity , BtnHighlightStyle );
				   
				    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View dia) {
						
						
						if (Internet_Service.isConnected) {

							LoadingDialog.dialog.cancel();

							Intent intent = new Intent(MyAccountClass.this,EmptyPlaceholder.class);

							intent.putExtra("Table", (String) null);
							intent.putExtra("KEY_DUMMY", (String) null);
							intent.putExtra("UserId", userId);
							intent.putExtra("FirstName", firstName);
							intent.putExtra("LastName", lastName);
							intent.putExtra("UserEmail", userEmail);
							
							intent.putExtra("ButtonTextColor", ButtonTextColor);
							intent.putExtra("TabColor", TabColor);
							intent.putExtra("AppId", appId);
							intent.putExtra("bgColor", bgColor);
							intent.putExtra("ForeColour", foreColour);
							intent.putExtra("HeaderTextColor", HeaderTextColor);
							intent.putExtra("FontSize", fontSize);
							intent.putExtra("FontStyle", fontStyle);
							intent.putExtra("FontWeight", fontWeight);
							intent.putExtra("ButtonFontSize", ButtonFontSize);
							intent.putExtra("ButtonFontStyle", ButtonFontStyle);
							intent.putExtra("ButtonFontWeight", ButtonFontWeight);
							intent.putExtra("HeaderFontSize", HeaderFontSize);
							intent.putExtra("HeaderFontStyle", HeaderFontStyle);
							intent.putExtra("HeaderFontWeight", HeaderFontWeight);
							intent.putExtra("ThemeStyle", themeStyle);
							
							startActivity(intent);

						}
					}
				});	
				   
				   LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                       @Override
                       public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
                           if (keyCode == KeyEvent.KEYCODE_BACK) {
                               LoadingDialog.dialog.dismiss();
                           }
                           return true;
                       }

      			 });
			}

			}
		});
		
		
		TextView header1=(TextView)findViewById(R.id.header);
		// The header text is fixed here, whatever the layout holds.
		header1.setText("My Account");
		
		// The buttons are final so the anonymous listeners below can refer to them.
		final Button profile=(Button)findViewById(R.id.profile);
		final Button preferences=(Button)findViewById(R.id.preferences);
		final Button signout=(Button)findViewById(R.id.signout);
		final Button addresses=(Button)findViewById(R.id.addresses);
		final Button payment=(Button)findViewById(R.id.paymentmethods);
		
		// Maps one of eight font names, ignoring case, to a bundled asset; "verdana" gives
		// "fonts/verdana regular.ttf". A name outside the list, such as "Helvetica", leaves
		// buttonfonts null and falls back to Typeface.DEFAULT.
		if (!ButtonFontStyle.equalsIgnoreCase("")) {

 		 	Typeface tf;
 			String buttonfonts = null;

 		 	if (ButtonFontStyle.equalsIgnoreCase("Arial")) {
 				buttonfonts = "fonts/arial.ttf";

 			} else if (ButtonFontStyle.equalsIgnoreCase("Courier New")) {
 				buttonfonts = "fonts/courier new.ttf";

 			} else if (ButtonFontStyle.equalsIgnoreCase("Georgia")) {
 				buttonfonts = "fonts/georgia regular.ttf";

 			}else if (ButtonFontStyle.equalsIgnoreCase("Times New Roman")) {
 				buttonfonts = "fonts/times new roman regular.ttf";

 			}else if (ButtonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
 				buttonfonts = "fonts/Trebuchet MS.ttf";

 			}else if (ButtonFontStyle.equalsIgnoreCase("Verdana")) {
 				buttonfonts = "fonts/verdana regular.ttf";

 			}else if (ButtonFontStyle.equalsIgnoreCase("Cambria")) {
 				buttonfonts = "fonts/cambria.ttf";

 			}else if (ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
 				buttonfonts = "fonts/franklin gothic book.ttf";
 			}

 			tf = buttonfonts == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonfonts);
 			profile.setTypeface(tf);
 			preferences.setTypeface(tf);
 			signout.setTypeface(tf);
 			addresses.setTypeface(tf);
 			payment.setTypeface(tf);

 		 }
		
		
		// Same eight-name mapping for the header, stored in the fontPath field. The field starts
		// null, so an unmatched name yields Typeface.DEFAULT.
		if (!HeaderFontStyle.equalsIgnoreCase("")) {

	 		 	Typeface tf1;
	 			

	 		 	if (HeaderFontStyle.equalsIgnoreCase("Arial")) {
	 				fontPath = "fonts/arial.ttf";

	 			} else if (HeaderFontStyle.equalsIgnoreCase("Courier New")) {
	 				fontPath = "fonts/courier new.ttf";

	 			} else if (HeaderFontStyle.equalsIgnoreCase("Georgia")) {
	 				fontPath = "fonts/georgia regular.ttf";

	 			}else if (HeaderFontStyle.equalsIgnoreCase("Times New Roman")) {
	 				fontPath = "fonts/times new roman regular.ttf";

	 			}else if (HeaderFontStyle.equalsIgnoreCase("Trebuchet MS")) {
	 				fontPath = "fonts/Trebuchet MS.ttf";

	 			}else if (HeaderFontStyle.equalsIgnoreCase("Verdana")) {
	 				fontPath = "fonts/verdana regular.ttf";

	 			}else if (HeaderFontStyle.equalsIgnoreCase("Cambria")) {
	 				fontPath = "fonts/cambria.ttf";

	 			}else if (HeaderFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
	 				fontPath = "fonts/franklin gothic book.ttf";
	 			}

	 			tf1 = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
	 			header1.setTypeface(tf1);
	 			

	 		 }
		
		// Header colour is applied only when stored, and it must be a string parseColor accepts.
		if (!HeaderTextColor.equalsIgnoreCase("")) {
				        header1.setTextColor(Color.parseColor(HeaderTextColor));
				        
		}
				
		// The same text colour goes to all five buttons; the touch listeners set it again on
		// release and cancel.
		if (!ButtonTextColor.equalsIgnoreCase("")) {
			profile.setTextColor(Color.parseColor(ButtonTextColor));
			preferences.setTextColor(Color.parseColor(ButtonTextColor));
			signout.setTextColor(Color.parseColor(ButtonTextColor));
			addresses.setTextColor(Color.parseColor(ButtonTextColor));
			payment.setTextColor(Color.parseColor(ButtonTextColor));
           
         }
	
		// Resting backgrounds come from TabColor and BtnShadow, one buildButtonBackground call per
		// button. The touch handlers rebuild this same background on UP and CANCEL, so it marks
		// the button's resting state.
		if (!TabColor.equalsIgnoreCase("")) {
				   	
			// the opacity is parsed first so an invalid value fails before any background is set
			 if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
      		 profile.setBackground(AppUtils.buildButtonBackground(this, TabColor , BtnShadow, 8));
      		 if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
      		 preferences.setBackground(AppUtils.buildButtonBackground(this, TabColor , BtnShadow, 8));
      		 if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
      		 addresses.setBackground(AppUtils.buildButtonBackground(this, TabColor , BtnShadow, 8));
      		 if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
      		 signout.setBackground(AppUtils.buildButtonBackground(this, TabColor , BtnShadow, 8));
      		 if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
      		 payment.setBackground(AppUtils.buildButtonBackground(this, TabColor , BtnShadow, 8));
             

       }	
	
		// Press feedback for the profile button: DOWN swaps in a highlight background, and UP or
		// CANCEL restores the text colour and resting background and applies the stored opacity.
		// Returning false lets the event continue to the button's own handling, so the click
		// listener set later still fires.
		profile.setOnTouchListener(new OnTouchListener() {
		
				@SuppressWarnings("deprecation")
				public boolean onTouch(View v, MotionEvent event) {
					
					
					// The highlight background is built from TabColor and BtnHighlightStyle with
					// the same 8 that the resting background uses.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
					   
						if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
						profile.setBackground(AppUtils.buildGradientBackground(MyAccountClass.this, TabColor , BtnHighlightStyle, 8));
						
				    }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				    	
				    	// Restoring the text colour and resting background on CANCEL covers a
				    	// finger that slides off the button and never produces a click.
				    	if (!ButtonTextColor.equalsIgnoreCase("")) profile.setTextColor(Color.parseColor(ButtonTextColor));
						  
						  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
						  profile.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	// An AlphaAnimation from and to the same value, with fillAfter,
					     	 	// holds the view at that alpha. For "0.7" the button stays at 70%
					     	 	// opacity after release.
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				profile.startAnimation(buttonClick);
					     		
					     	  }
				         	
			        }else if (event.getAction() == MotionEvent.ACTION_UP) {
				    	  
				    	  // The UP branch repeats the CANCEL restoration, so both ways of ending a
				    	  // touch leave the button in its resting look.
				    	  if (!ButtonTextColor.equalsIgnoreCase("")) profile.setTextColor(Color.parseColor(ButtonTextColor));
						  
						  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
						  profile.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				profile.startAnimation(buttonClick);
					     		
					     	  }
				         	

        			}
					// Not consuming the event keeps normal button pressing and clicking intact.
					return false;
			    } 
		      
	          });
	          
	          
		// Same press, release and cancel feedback as the profile button, applied to the
		// preferences button.
		preferences.setOnTouchListener(new OnTouchListener() {
			
			 
			@SuppressWarnings("deprecation")
			public boolean onTouch(View v, MotionEvent event) {
				
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
			        
				   if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
				   preferences.setBackground(AppUtils.buildGradientBackground(MyAccountClass.this, TabColor , BtnHighlightStyle, 8));
					
			    }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			    	
			    	if (!ButtonTextColor.equalsIgnoreCase("")) preferences.setTextColor(Color.parseColor(ButtonTextColor));
					  
			    	if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
			    	preferences.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
					  	
					 
				     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
				     		 
				       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
				     				buttonClick.setFillAfter(true);
				     				preferences.startAnimation(buttonClick);
				     		
				     	  }
			         	
		        }else if (event.getAction() == MotionEvent.ACTION_UP) {
			    	  
			    	  if (!ButtonTextColor.equalsIgnoreCase("")) preferences.setTextColor(Color.parseColor(ButtonTextColor));
					  
			    	  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
			    	  preferences.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
					  	
					 
				     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
				     		 
				       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
				     				buttonClick.setFillAfter(true);
				     				preferences.startAnimation(buttonClick);
				     		
				     	  }
			         	

    			}
				return false;
		    } 
	      
          });
	          
	          
		
		// Same press feedback pattern for the addresses button.
		addresses.setOnTouchListener(new OnTouchListener() {
			
			 
				@SuppressWarnings("deprecation")
				public boolean onTouch(View v, MotionEvent event) {
					
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
				        
						if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
						addresses.setBackground(AppUtils.buildGradientBackground(MyAccountClass.this, TabColor , BtnHighlightStyle, 8));
						
				    }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				    	
				    	if (!ButtonTextColor.equalsIgnoreCase("")) addresses.setTextColor(Color.parseColor(ButtonTextColor));
						  
				    	if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
				    	addresses.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				addresses.startAnimation(buttonClick);
					     		
					     	  }
				         	
			        }else if (event.getAction() == MotionEvent.ACTION_UP) {
				    	  
				    	  if (!ButtonTextColor.equalsIgnoreCase("")) addresses.setTextColor(Color.parseColor(ButtonTextColor));
						  
				    	  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
				    	  addresses.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				addresses.startAnimation(buttonClick);
					     		
					     	  }
				         	

        			}
					return false;
			    } 
		      
	          });
	          
	          
		
		// Same press feedback pattern for the sign-out button; its click listener below still runs
		// because this returns false.
		signout.setOnTouchListener(new OnTouchListener() {
			
			 
			@SuppressWarnings("deprecation")
			public boolean onTouch(View v, MotionEvent event) {
				
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
			        
					if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
					signout.setBackground(AppUtils.buildGradientBackground(MyAccountClass.this, TabColor , BtnHighlightStyle, 8));
					
			    }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			    	
			    	if (!ButtonTextColor.equalsIgnoreCase("")) signout.setTextColor(Color.parseColor(ButtonTextColor));
					  
			    	if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
			    	signout.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
					  	
					 
				     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
				     		 
				       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
				     				buttonClick.setFillAfter(true);
				     				signout.startAnimation(buttonClick);
				     		
				     	  }
				         	
			        }else if (event.getAction() == MotionEvent.ACTION_UP) {
				    	  
				    	  if (!ButtonTextColor.equalsIgnoreCase("")) signout.setTextColor(Color.parseColor(ButtonTextColor));
						  
				    	  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
				    	  signout.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				signout.startAnimation(buttonClick);
					     		
					     	  }
				         	

        			}
					return false;
		    } 
	      
          });
	          
	          
		
		
		// Same press feedback pattern for the payment button.
		payment.setOnTouchListener(new OnTouchListener() {
			
			 
			@SuppressWarnings("deprecation")
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
			        
					if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
					payment.setBackground(AppUtils.buildGradientBackground(MyAccountClass.this, TabColor , BtnHighlightStyle, 8));
					
			    }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			    	
			    	if (!ButtonTextColor.equalsIgnoreCase("")) payment.setTextColor(Color.parseColor(ButtonTextColor));
					  
			    	if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
			    	payment.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
					  	
					 
				     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
				     		 
				       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
				     				buttonClick.setFillAfter(true);
				     				payment.startAnimation(buttonClick);
				     		
				     	  }
				         	
			        }else if (event.getAction() == MotionEvent.ACTION_UP) {
				    	  
				    	  if (!ButtonTextColor.equalsIgnoreCase("")) payment.setTextColor(Color.parseColor(ButtonTextColor));
						  
				    	  if (BtnOpacity != null && !BtnOpacity.equalsIgnoreCase("")) Float.parseFloat(BtnOpacity);
				    	  payment.setBackground(AppUtils.buildButtonBackground(MyAccountClass.this, TabColor , BtnShadow, 8));
						  	
						 
					     	 	if (BtnOpacity != null && !(BtnOpacity.equalsIgnoreCase(""))) {
					     		 
					       		 AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(BtnOpacity), Float.parseFloat(BtnOpacity));
					     				buttonClick.setFillAfter(true);
					     				payment.startAnimation(buttonClick);
					     		
					     	  }
				         	

        			}
					return false;
		    } 
	      
          });
	          
	          
		// Opens UserProfile with only the four identity extras; no theme values are forwarded on
		// this path.
		profile.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				
				if (Internet_Service.isConnected) {
					
					Intent intent = new Intent(MyAccountClass.this, UserProfile.class);
					intent.putExtra("UserId", userId);
					intent.putExtra("FirstName", firstName);
					intent.putExtra("LastName", lastName);
					intent.putExtra("UserEmail", userEmail);
					
					startActivity(intent);

				}else{
				
				   // Offline path: the retry on LoadingDialog's positive button opens UserProfile
				   // with the same four extras once the flag is set.
				   LoadingDialog.show(MyAccountClass.this, fontStyle, ButtonFontStyle , TabColor, ButtonTextColor, BtnShadow, BtnOpacity , BtnHighlightStyle );
				   
				    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View dia) {
						
						
						if (Internet_Service.isConnected) {

							LoadingDialog.dialog.cancel();

							Intent intent = new Intent(MyAccountClass.this,UserProfile.class);
							
							intent.putExtra("UserId", userId);
							intent.putExtra("FirstName", firstName);
							intent.putExtra("LastName", lastName);
							intent.putExtra("UserEmail", userEmail);
							
							startActivity(intent);

						}
					}
				});	
				   
				   LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                       @Override
                       public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
                           if (keyCode == KeyEvent.KEYCODE_BACK) {
                               LoadingDialog.dialog.dismiss();
                           }
                           return true;
                       }

      			  });
				}
				
				
			}
		});
		
		
		
		// Sign out asks for confirmation first. Online, the dialog appears at once; offline, it
		// appears only after a successful retry from LoadingDialog.
		signout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
                 if (Internet_Service.isConnected) {
					
					
	    // A new confirmation dialog is built on each press, and its title is a custom TextView so
	    // it can be sized, coloured and later given the body font.
	    AlertDialog.Builder dialog=new AlertDialog.Builder(MyAccountClass.this);
	    
	    int pixels1;
	    float scaledDensity;
	    Resources resources;
	    Typeface type = null;
	    
	    resources = getResources();
	    scaledDensity = resources.getDisplayMetrics().density;
	    // getDimension returns pixels, and dividing by density turns them back into dp for
	    // setTextSize, which reads sp. A 20dp dimension at density 2.0 gives 40px, then 40 / 2.0 =
	    // 20, and the int cast drops any fraction, so 15.5 becomes 15.
	    pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_title_text_size) / scaledDensity);
	    TextView title = new TextView(MyAccountClass.this);
	  	title.setText("Confirm Signout...");
	  	title.setTextSize(pixels1);
	  	title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
	  	title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	  	// Padding values are dimension pixels truncated to int, since setPadding takes ints.
	  	title.setPadding((int)getResources().getDimension(R.dimen.alertdialog_title_padding_left),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_top),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_right),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
	    dialog.setCustomTitle(title); 
	  	dialog.setMessage("Are you sure you want to Signout?");
	    // YES performs the sign-out: delete app files, mark signed out, drop the stored location,
	    // then open the home activity.
	    dialog.setPositiveButton("YES", new  DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				// wipe the app's data directory, keeping the native libraries
				File cache = getCacheDir();
				// The cache directory's parent is the app's private data directory. Each entry in
				// it except "lib" is removed recursively, and the result of each deletion is
				// ignored, so one failure does not stop the rest.
				File appDir = new File(cache.getParent());
				if (appDir.exists()) {
					String[] children = appDir.list();
					for (String s : children) {
						// The exact name "lib" is the only entry kept.
						if (!s.equals("lib")) {
							deleteRecursively(new File(appDir, s));

						}
					}
				}
				
				
				// commit writes synchronously, so signinval is stored as "false" before the home
				// activity starts.
				SharedPreferences signindetails = getSharedPreferences(
						"Signindetails", Context.MODE_PRIVATE);
				  Editor signineditr = signindetails.edit();
				  signineditr.putString("signinval", "false");		
				  signineditr.commit();
				  
				  SharedPreferences locationdetails = getSharedPreferences(
							"LocationFoodOrder", Context.MODE_PRIVATE);
					Editor locationeditor = locationdetails.edit();
					
					// Only LOCATIONID is removed from that file; its other keys are left as they
					// are.
					locationeditor.remove("LOCATIONID").commit();
					
					SharedPreferences Settings = getSharedPreferences(
							"Homesettings", Context.MODE_PRIVATE);

					String IconsEnable = Settings.getString("IconsEnable", "");
					String ThemeStyle = Settings.getString("ThemeStyle", "");
					
					
					// The home screen is started with the application context. This activity is
					// not finished here.
					Intent checkout = new Intent(
							getApplicationContext(),
							CustomApp_Home.class);
	    			 
					startActivity(checkout);
				
				
		    }
			
			// Deletes depth-first, because File.delete fails on a non-empty directory. For
			// a/b/c.txt, c.txt goes first, then b, then a. The first failing child makes it return
			// false at once, leaving that directory and any later siblings in place.
			public boolean deleteRecursively(File file) {
				if (file.isDirectory()) {
					String[] children = file.list();
					for (int i = 0; i < children.length; i++) {
						boolean success = deleteRecursively(new File(file,
								children[i]));

						if (!success) {
							return false;
						}
					}
				}
				return file.delete();
			}

			
		});
	    
	    // NO only cancels the confirmation, with no files or preferences touched.
	    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	     final AlertDialog alertDialog = dialog.create();
	     
		 // The message view and buttons are looked up after show, when the dialog's views exist,
		 // and then resized.
		 alertDialog.show();

		 final TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
		 final Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		 final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		 
		 
		  resources = getResources();
		    scaledDensity = resources.getDisplayMetrics().density;
		    // Button and message sizes use the same pixel-to-dp conversion as the title, each from
		    // its own dimension resource.
		    pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_buttons_text_size) / scaledDensity);
		  
		  negativeButton.setTextSize(pixels1);
		  positiveButton.setTextSize(pixels1);
		  
		  pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_message_text_size) / scaledDensity);
		  messageText.setTextSize(pixels1);
		  
		  
		 String fontPath1 = null;
			// The body font from FontStyle, mapped through the same eight names, goes to both
			// buttons, the message and the custom title. An empty FontStyle leaves all four with
			// their platform fonts.
			if (!fontStyle.equalsIgnoreCase("")) {
			
			if (fontStyle.equalsIgnoreCase("Arial")) {
			fontPath1 = "fonts/arial.ttf";

			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
			fontPath1 = "fonts/courier new.ttf";

			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
			fontPath1 = "fonts/georgia regular.ttf";
			
			}else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath1 = "fonts/times new roman regular.ttf";
			
			}else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath1 = "fonts/Trebuchet MS.ttf";
		
			}else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontPath1 = "fonts/verdana regular.ttf";
		
			}else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontPath1 = "fonts/cambria.ttf";
	
			}else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath1 = "fonts/franklin gothic book.ttf";
				}

				type = fontPath1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath1);
		   	  	negativeButton.setTypeface(type);
			    positiveButton.setTypeface(type);
			    messageText.setTypeface(type);
			    title.setTypeface(type);
		     	
			}
		 }else{
			 
			 // Offline: LoadingDialog is shown first, and a retry with the flag set cancels it and
			 // builds the same confirmation dialog as the online branch.
			 LoadingDialog.show(MyAccountClass.this, fontStyle, ButtonFontStyle , TabColor, ButtonTextColor, BtnShadow, BtnOpacity , BtnHighlightStyle );
			   
			    LoadingDialog.positiveButton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View dia) {
					
					
					if (Internet_Service.isConnected) {
		   
							LoadingDialog.dialog.cancel();
		   
							  // This builds the same title, message, YES and NO actions, sizes and
							  // fonts as the online branch, so the two paths behave alike after
							  // confirmation.
							  AlertDialog.Builder dialog=new AlertDialog.Builder(MyAccountClass.this);
							    
							    int pixels1;
							    float scaledDensity;
							    Resources resources;
							    Typeface type = null;
							    
							    resources = getResources();
							    scaledDensity = resources.getDisplayMetrics().density;
							    pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_title_text_size) / scaledDensity);
							    TextView title = new TextView(MyAccountClass.this);
							  	title.setText("Confirm Signout...");
							  	title.setTextSize(pixels1);
							  	title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
							  	title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
							  	title.setPadding((int)getResources().getDimension(R.dimen.alertdialog_title_padding_left),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_top),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_right),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
							    dialog.setCustomTitle(title); 
							  	dialog.setMessage("Are you sure you want to Signout?");
							    // Same sign-out steps as the online YES handler: wipe the data
							    // directory except "lib", set signinval to "false", remove
							    // LOCATIONID, open the home activity.
							    dialog.setPositiveButton("YES", new  DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										
										// wipe the app's data directory, keeping the native libraries
										File cache = getCacheDir();
										File appDir = new File(cache.getParent());
										if (appDir.exists()) {
											String[] children = appDir.list();
											for (String s : children) {
												if (!s.equals("lib")) {
													deleteRecursively(new File(appDir, s));

												}
											}
										}
										
										
										SharedPreferences signindetails = getSharedPreferences(
												"Signindetails", Context.MODE_PRIVATE);
										  Editor signineditr = signindetails.edit();
										  signineditr.putString("signinval", "false");		
										  signineditr.commit();
										  
										  SharedPreferences locationdetails = getSharedPreferences(
													"LocationFoodOrder", Context.MODE_PRIVATE);
											Editor locationeditor = locationdetails.edit();
											
											locationeditor.remove("LOCATIONID").commit();
											
											SharedPreferences Settings = getSharedPreferences(
													"Homesettings", Context.MODE_PRIVATE);
											
											
											Intent checkout = new Intent(
													getApplicationContext(),
													CustomApp_Home.class);
							    			 
											startActivity(checkout);
										
										
								    }
									
									// Its own copy of the depth-first delete used by the online
									// branch, with the same stop-at-first-failure rule.
									public boolean deleteRecursively(File file) {
										if (file.isDirectory()) {
											String[] children = file.list();
											for (int i = 0; i < children.length; i++) {
												boolean success = deleteRecursively(new File(file,
														children[i]));

												if (!success) {
													return false;
												}
											}
										}
										return file.delete();
									}

									
								});
							    
							    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
							     final AlertDialog alertDialog = dialog.create();
							     
								 alertDialog.show();

								 final TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
								 final Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
								 final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
								 
								 
								  resources = getResources();
								    scaledDensity = resources.getDisplayMetrics().density;
								    pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_buttons_text_size) / scaledDensity);
								  
								  negativeButton.setTextSize(pixels1);
								  positiveButton.setTextSize(pixels1);
								  
								  pixels1 = (int) (resources.getDimension(R.dimen.alertdialog_message_text_size) / scaledDensity);
								  messageText.setTextSize(pixels1);
								  
								  
								 String fontPath1 = null;
									if (!fontStyle.equalsIgnoreCase("")) {
									
									if (fontStyle.equalsIgnoreCase("Arial")) {
									fontPath1 = "fonts/arial.ttf";

									} else if (fontStyle.equalsIgnoreCase("Courier New")) {
									fontPath1 = "fonts/courier new.ttf";

									} else if (fontStyle.equalsIgnoreCase("Georgia")) {
									fontPath1 = "fonts/georgia regular.ttf";
									
									}else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
										fontPath1 = "fonts/times new roman regular.ttf";
									
									}else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
										fontPath1 = "fonts/Trebuchet MS.ttf";
								
									}else if (fontStyle.equalsIgnoreCase("Verdana")) {
										fontPath1 = "fonts/verdana regular.ttf";
								
									}else if (fontStyle.equalsIgnoreCase("Cambria")) {
										fontPath1 = "fonts/cambria.ttf";
			
									}else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
										fontPath1 = "fonts/franklin gothic book.ttf";
										}

										type = fontPath1 == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath1);
								   	  	negativeButton.setTypeface(type);
									    positiveButton.setTypeface(type);
									    messageText.setTypeface(type);
									    title.setTypeface(type);
								     	
									}
							
					
					}
				}
			});	
			   
			   // As with the other offline dialogs, every key is consumed and Back only dismisses
			   // the dialog, so sign-out is not confirmed.
			   LoadingDialog.dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                   @Override
                   public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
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
	
	/**
	 * Back goes to the superclass and is reported as handled. Other keys return false without
	 * reaching the superclass here, so the default handling in this class does not see them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	        super.onKeyDown(keyCode, event);
	        return true;
	    }
	    return false;
	}

}
