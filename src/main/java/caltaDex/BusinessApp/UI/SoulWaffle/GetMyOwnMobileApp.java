/*
 * Shows a styled form with name and phone fields and a submit button, and posts the phone number
 * with the company id to a remote service as XML. onCreate reads the look from the PageStyles
 * shared preferences and paints the background, header, status bar, text fields, fonts and button
 * before wiring the listeners. Internet_Service.m gates both the submit button and the back icon.
 * When it is false they open LoadingDialog, whose retry button repeats the same step once the flag
 * turns true. The back icon and onBackPressed both open CustomApp_Home.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.HttpStatusUtils;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.StatusBarColorizer;
import validation.FieldValidator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class GetMyOwnMobileApp extends Activity{
		/**
		 * Bound in onCreate; phoneET supplies the number sent in the request.
		 */
		public EditText phoneET,nameET;
		public Button btngetapp;
		/**
		 * Body typeface, set only when a body font name is stored.
		 */
		public Typeface tf;
		/**
		 * Each style field here is filled from the PageStyles preferences in onCreate, where an
		 * empty string means the style was not set and its step is skipped. companyId comes from
		 * the intent and goes into the request XML. bodyFontPath and buttonFontPath stay null
		 * unless a stored font name matches.
		 */
		public String companyId,backgroundColour,foreColour,headercolor,buttonTextColor,buttonColour,buttonfontType,headerFontType,bodyFont,buttonShadowColor,buttonOpacity,buttonHighlightColor,bodyFontPath,buttonFontPath;
		
	    @Override
		public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
			
			// requestFeature must run before setContentView, or Android throws; the screen draws
			// its own header in R.id.title instead.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		
			setContentView(R.layout.getmy_ownapp);
			phoneET=(EditText)findViewById(R.id.phoneno);
			nameET=(EditText)findViewById(R.id.name);
			btngetapp=(Button)findViewById(R.id.get_app);
			
			Intent intent = getIntent();
			intent.getStringExtra("CompanyName");
			intent.getStringExtra("UserId");
			intent.getStringExtra("FirstName");
			intent.getStringExtra("LastName");
			
			IntentExtrasReader.readFourExtras(intent, "UserEmail","AddressId","EMPLOYEEUSERID","EMPLOYEEMAILID");
			companyId = IntentExtras.getLastStringExtra(intent, "EMPLOYEENAME","EMPLOYEEADDRID","KEY_COMPANYID");
			backgroundColour= IntentExtras.getLastStringExtra(intent, "Logo","AppId","bgColor");
			foreColour = intent.getStringExtra("ForeColour");
			headercolor = intent.getStringExtra("HeaderTextColor");
			intent.getStringExtra("AppName");
			buttonTextColor = intent.getStringExtra("ButtonTextColor");
			intent.getStringExtra("FontSize");
			bodyFont = intent.getStringExtra("FontStyle");
			buttonfontType= IntentExtras.getLastStringExtra(intent, "FontWeight","ButtonFontSize","ButtonFontStyle");
			headerFontType= IntentExtras.getLastStringExtra(intent, "ButtonFontWeight","HeaderFontSize","HeaderFontStyle");
			intent.getStringExtra("HeaderFontWeight");
			buttonColour =intent.getStringExtra("TabColor");
			// Each style field taken from the intent above is overwritten here, so the stored page
			// style decides the look; a missing key comes back as an empty string.
			SharedPreferences pref = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
			backgroundColour = pref.getString("PageStylesBackgroundColor","");
			String backgroundImage = pref.getString("PageStylesBackgroundImageUrl","");
			bodyFont = pref.getString("PageStylesBodyFont","");
			foreColour = pref.getString("PageStylesBodyTextColor", "");
			buttonColour = pref.getString("PageStylesButtonColor", "");
			buttonHighlightColor = pref.getString("PageStylesButtonHighlightColor", "");
			buttonOpacity = pref.getString("PageStylesButtonOpacity", "");
			buttonShadowColor = pref.getString("PageStylesButtonShadowColor", "");
			buttonTextColor = pref.getString("PageStylesButtonTextColor", "");
			buttonfontType = pref.getString("PageStylesButtonTextFont", "");
			String showTitle = pref.getString("PageStylesShowTitle", "");
			headercolor = pref.getString("PageStylesTextColor", "");
			String titleBarColor = pref.getString("PageStylesTitleBarColor","");
			headerFontType = pref.getString("PageStylesTitleBarFont", "");
			TextView headerTV = (TextView) findViewById(R.id.textView1);
			TextView tv =(TextView)findViewById(R.id.textView2);
			TextView tv1=(TextView)findViewById(R.id.textView3);
			TextView tv2=(TextView)findViewById(R.id.textView4);
			TextView tv3=(TextView)findViewById(R.id.textView5);
			// Taking the root view makes the background cover the whole window content, not just
			// one layout.
			View view=findViewById(R.id.randomViewInMainLayout).getRootView();
			RelativeLayout header=(RelativeLayout)findViewById(R.id.title);
			// A stored image URL takes priority over the background colour.
			if(!backgroundImage.equalsIgnoreCase("")){

				// If the URL is malformed or the read fails, the stack trace is printed and the
				// view keeps the background from its layout.
				try {
					URL thumb_u = new URL(backgroundImage);
					Drawable thumb_d = Drawable.createFromStream(thumb_u.openStream(), "src");
					view.setBackground(thumb_d);

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				int i;
				if(!backgroundColour.equalsIgnoreCase("")){
					i=Color.parseColor(backgroundColour);
				}else{
					// -1 is 0xFFFFFFFF, opaque white, used when no background colour is stored.
					i=  -1;
				}
				view.setBackgroundColor(i);
			}

			// One foreground colour goes to the four labels and both fields; Color.parseColor
			// throws IllegalArgumentException for a string it cannot read.
			if(!foreColour.equalsIgnoreCase("")){
				tv.setTextColor(Color.parseColor(foreColour));
				tv1.setTextColor(Color.parseColor(foreColour));
				tv2.setTextColor(Color.parseColor(foreColour));
				tv3.setTextColor(Color.parseColor(foreColour));
				phoneET.setTextColor(Color.parseColor(foreColour));
				nameET.setTextColor(Color.parseColor(foreColour));

			}
			ImageView back = (ImageView) findViewById(R.id.tbackbtn);
			// Button styling runs only when a button colour is stored, and the text fields take
			// the same colour as their border.
			if(!buttonColour.equalsIgnoreCase("")){
				if (!buttonTextColor.equalsIgnoreCase("")) btngetapp.setTextColor(Color.parseColor(buttonTextColor));
				// parsed only as a check; the value is not used here
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				btngetapp.setBackground(AppUtils.buildButtonBackground(GetMyOwnMobileApp.this, buttonColour, buttonShadowColor, 8));

				if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
					// The opacity string is parsed as a float and passed twice to fadeButton; a
					// non-numeric value throws NumberFormatException.
					AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, btngetapp);
				}
				// One border drawable (transparent fill, 4px corners, 2px stroke in the button
				// colour) is shared by both fields.
				GradientDrawable borderDrawable = new GradientDrawable();
				borderDrawable.setColor(Color.TRANSPARENT);
				borderDrawable.setCornerRadius(4);
				borderDrawable.setStroke(2, Color.parseColor(buttonColour));

				nameET.setBackgroundDrawable(borderDrawable);
				phoneET.setBackgroundDrawable(borderDrawable);

			}
			// ACTION_DOWN swaps in a gradient built with the highlight colour. ACTION_UP and
			// ACTION_CANCEL restore the text colour, the normal background and the opacity.
			// Returning false leaves the event unconsumed, so the click listener set below still
			// fires.
			btngetapp.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == android.view.MotionEvent.ACTION_DOWN)
					{
						// An empty opacity is not parsed.
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						btngetapp.setBackground(AppUtils.buildGradientBackground(GetMyOwnMobileApp.this, buttonColour, buttonHighlightColor, 8));
					}
					else if(event.getAction() == android.view.MotionEvent.ACTION_CANCEL)
					{
						if (!buttonTextColor.equalsIgnoreCase("")) btngetapp.setTextColor(Color.parseColor(buttonTextColor));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						btngetapp.setBackground(AppUtils.buildButtonBackground(GetMyOwnMobileApp.this, buttonColour, buttonShadowColor, 8));
						if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
							// An AlphaAnimation whose start and end are equal, with setFillAfter,
							// holds the button at that alpha after it ends; for example "0.6"
							// keeps it at 60 percent.
							AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
							animation.setFillAfter(true);
							btngetapp.startAnimation(animation);
						}
					}
					else if(event.getAction() == android.view.MotionEvent.ACTION_UP)
					{
						if (!buttonTextColor.equalsIgnoreCase("")) btngetapp.setTextColor(Color.parseColor(buttonTextColor));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						btngetapp.setBackground(AppUtils.buildButtonBackground(GetMyOwnMobileApp.this, buttonColour, buttonShadowColor, 8));
						if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
							AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
							animation.setFillAfter(true);
							btngetapp.startAnimation(animation);
						}

					}
					return false;

				}
			});
			// The header text comes from the stored page name, but commonSettings "true" replaces
			// it with a fixed title whatever name is stored.
			String pageName= pref.getString("PageStylesPageName", "");
			String commonSettings =pref.getString("PageStylesCommonSettings", "");

			if(commonSettings.equalsIgnoreCase("true")){
				pageName="Get Your Own App";
			}

			headerTV.setText(pageName);
			// Three cases. An empty showTitle hides the title, paints the header like the page
			// background with zero elevation and tints the back icon black. "true" shows the title
			// with the title bar colour, header font and header colour. Any other value behaves
			// like the empty case.
			if(showTitle.equalsIgnoreCase("")){
				headerTV.setVisibility(View.GONE);
				if(!backgroundColour.equalsIgnoreCase("")){
					header.setBackground(AppUtils.buildSolidBackground(backgroundColour));
					header.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					int color = Color.parseColor(backgroundColour); //The color u want
					// These flags make the window draw the status bar background itself.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// Each colour channel is scaled to 80 percent and rounded. For example,
					// #336699 (red 51, green 102, blue 153) gives blue 122, red 41 and green 82,
					// passed with 255 and the colour's alpha in the helper's order, blue first.
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, Color.alpha(color),
							Math.min(Math.round(Color.red(color) * 0.8f), 255),
							Math.min(Math.round(Color.green(color) * 0.8f), 255), window);
				}
				// MULTIPLY with opaque black turns the icon's visible pixels black and keeps its
				// alpha.
				back.setColorFilter(Color.parseColor("#000000"),PorterDuff.Mode.MULTIPLY);
			}else if(showTitle.equalsIgnoreCase("true")){
				headerTV.setVisibility(View.VISIBLE);
				if(!titleBarColor.equalsIgnoreCase("")){
					header.setBackground(AppUtils.buildSolidBackground(titleBarColor));
					// The title bar gets the non-zero header elevation, unlike the hidden-title
					// cases.
					header.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					int color = Color.parseColor(titleBarColor); //The color u want
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, Color.alpha(color),
							Math.min(Math.round(Color.red(color) * 0.8f), 255),
							Math.min(Math.round(Color.green(color) * 0.8f), 255), window);
				}
				// Only these eight names map to a bundled font asset. Any other stored name leaves
				// headerFontPath null, and the default typeface is used.
				if(!headerFontType.equalsIgnoreCase("")){
					String headerFontPath = null;
					if(headerFontType.equalsIgnoreCase("Arial")){
						headerFontPath = "fonts/arial.ttf";
					}else if(headerFontType.equalsIgnoreCase("Courier New")){
						headerFontPath = "fonts/courier new.ttf";
					}else if(headerFontType.equalsIgnoreCase("Georgia")){
						headerFontPath = "fonts/georgia regular.ttf";
					}else if(headerFontType.equalsIgnoreCase("Times New Roman")){
						headerFontPath = "fonts/times new roman regular.ttf";
					}else if(headerFontType.equalsIgnoreCase("Trebuchet MS")){
						headerFontPath = "fonts/Trebuchet MS.ttf";
					}else if(headerFontType.equalsIgnoreCase("Verdana")){
						headerFontPath = "fonts/verdana regular.ttf";
					}else if(headerFontType.equalsIgnoreCase("Cambria")){
						headerFontPath = "fonts/cambria.ttf";
					}else if(headerFontType.equalsIgnoreCase("Franklin Gothic Book")){
						headerFontPath = "fonts/franklin gothic book.ttf";
					}
					headerTV.setTypeface(headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath));

				}
				// The header colour also tints the back icon so the two match.
				if(!headercolor.equalsIgnoreCase("")){
					headerTV.setTextColor(Color.parseColor(headercolor));
					back.setColorFilter(Color.parseColor(headercolor),PorterDuff.Mode.MULTIPLY);

				}
			}else{
				headerTV.setVisibility(View.GONE);
				if(!backgroundColour.equalsIgnoreCase("")){
					header.setBackground(AppUtils.buildSolidBackground(backgroundColour));
					header.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					int color = Color.parseColor(backgroundColour); //The color u want
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, Color.alpha(color),
							Math.min(Math.round(Color.red(color) * 0.8f), 255),
							Math.min(Math.round(Color.green(color) * 0.8f), 255), window);
				}
				back.setColorFilter(Color.parseColor("#000000"),PorterDuff.Mode.MULTIPLY);
			}




			// Body font names go through the same eight-name mapping as the header; an unmatched
			// name gives Typeface.DEFAULT. One typeface is applied to the four labels and both
			// fields.
			if(!bodyFont.equalsIgnoreCase("")){
				if(bodyFont.equalsIgnoreCase("Arial")){
					bodyFontPath = "fonts/arial.ttf";
				}else if(bodyFont.equalsIgnoreCase("Courier New")){
					bodyFontPath = "fonts/courier new.ttf";
				}else if(bodyFont.equalsIgnoreCase("Georgia")){
					bodyFontPath = "fonts/georgia regular.ttf";
				}else if(bodyFont.equalsIgnoreCase("Times New Roman")){
					bodyFontPath = "fonts/times new roman regular.ttf";
				}else if(bodyFont.equalsIgnoreCase("Trebuchet MS")){
					bodyFontPath = "fonts/Trebuchet MS.ttf";
				}else if(bodyFont.equalsIgnoreCase("Verdana")){
					bodyFontPath = "fonts/verdana regular.ttf";
				}else if(bodyFont.equalsIgnoreCase("Cambria")){
					bodyFontPath = "fonts/cambria.ttf";
				}else if(bodyFont.equalsIgnoreCase("Franklin Gothic Book")){
					bodyFontPath = "fonts/franklin gothic book.ttf";
				}
				tf =bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);
				tv.setTypeface(tf);
				tv1.setTypeface(tf);
				tv2.setTypeface(tf);
				tv3.setTypeface(tf);
				nameET.setTypeface(tf);
				phoneET.setTypeface(tf);
			}
			// The button font uses the same mapping and falls back to the default typeface for any
			// other name.
			if(!buttonfontType.equalsIgnoreCase("")){
				if(buttonfontType.equalsIgnoreCase("Arial")){
					buttonFontPath = "fonts/arial.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Courier New")){
					buttonFontPath = "fonts/courier new.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Georgia")){
					buttonFontPath = "fonts/georgia regular.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Times New Roman")){
					buttonFontPath = "fonts/times new roman regular.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Trebuchet MS")){
					buttonFontPath = "fonts/Trebuchet MS.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Verdana")){
					buttonFontPath = "fonts/verdana regular.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Cambria")){
					buttonFontPath = "fonts/cambria.ttf";
				}else if(buttonfontType.equalsIgnoreCase("Franklin Gothic Book")){
					buttonFontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface buttonTypeface =buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);
				btngetapp.setTypeface(buttonTypeface);
			}
			// The back icon navigates only while Internet_Service.m is true; otherwise it opens
			// the retry dialog.
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if(Internet_Service.m){
						Intent intent =new Intent(GetMyOwnMobileApp.this,CustomApp_Home.class);
						startActivity(intent);
					}
					else{
						// The dialog takes the page's style values. The listeners below are
						// attached after show() to LoadingDialog's static retryButton and dialog
						// fields.
						LoadingDialog.show(GetMyOwnMobileApp.this,bodyFont,buttonfontType,buttonColour,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Retry does nothing while the flag is still false, so the dialog
								// stays open.
								if(Internet_Service.m){
									LoadingDialog.dialog.cancel();
									Intent intent =new Intent(GetMyOwnMobileApp.this,CustomApp_Home.class);
									startActivity(intent);
								}
							}
						});
						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								// Returning true for every key makes the dialog consume all key
								// presses; Back only dismisses it, with no navigation.
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									LoadingDialog.dialog.dismiss();

								}
								return true;
							}
						});
					}
				}
			});
			ImageView logo = (ImageView) findViewById(R.id.glogo);
			// Submit runs only with Internet_Service.m true; otherwise it opens the retry dialog.
			btngetapp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if(Internet_Service.m){
						// An empty phone field shows an error on that field and sends nothing; the
						// name field is not checked.
						if(FieldValidator.getTextLength(phoneET)==0){
							phoneET.setError("Enter Phone Number");
						}else{
							// Only the company id and phone number are sent. The phone text goes
							// through htmlEncode so markup characters become entities, e.g. "555 &
							// 1" becomes "555 &amp; 1". companyId is inserted as it is.
							String postXmlString="<InsertMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Action>InsertAppRequest</Action><CompanyId>"+companyId+"</CompanyId><mobileAppRequest><ReqMobileNum>"+TextUtils.htmlEncode(phoneET.getText().toString())+"</ReqMobileNum></mobileAppRequest></InsertMobileAppRequest>";

							HttpClient httpClient = new DefaultHttpClient();
							String url="https://www.appservice.example/Services/MobileAppservice.svc/json/PostXml?APIKEY=YOUR_API_KEY";
							HttpPost httpPost = new HttpPost(url);		
							org.apache.http.HttpResponse response = null;		
							StringEntity entity = null;
							try {
								entity = new StringEntity(postXmlString, HTTP.UTF_8);

							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}								

							entity.setContentType("text/xml");
							httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
							httpPost.setEntity(entity);
							try {
								// The call runs inside the click handler, which waits for the
								// reply before choosing a toast.
								response = httpClient.execute(httpPost);
							} catch (ClientProtocolException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// Success needs the status line to match "HTTP/1.1 200 OK" through
							// statusEquals; any other result shows the fixed text below, not the
							// actual status.
							if(HttpStatusUtils.statusEquals(response, "HTTP/1.1 200 OK")){
								// The toast is styled with the stored body font name.
								ToastHelper.show(GetMyOwnMobileApp.this.getBaseContext(), "Thank You", bodyFont);
							
							}else{
								ToastHelper.show(GetMyOwnMobileApp.this.getBaseContext(),"HTTP/1.1 400 Bad Request", bodyFont);
							
							}
						}
					}else{
						// The offline path shows the same dialog as the back icon. Its retry
						// button repeats the validation and the post once the flag is true.
						LoadingDialog.show(GetMyOwnMobileApp.this, bodyFont, buttonfontType, buttonColour, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(Internet_Service.m){
									// The dialog is cancelled before validation, so an empty phone
									// leaves the user back on the form with the field error
									// showing.
									LoadingDialog.dialog.cancel();
									if(FieldValidator.getTextLength(phoneET)==0){
										phoneET.setError("Enter Phone Number");
									}else{
										String postXmlString="<InsertMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Action>InsertAppRequest</Action><CompanyId>"+companyId+"</CompanyId><mobileAppRequest><ReqMobileNum>"+TextUtils.htmlEncode(phoneET.getText().toString())+"</ReqMobileNum></mobileAppRequest></InsertMobileAppRequest>";

										HttpClient httpClient = new DefaultHttpClient();
										String url="https://www.appservice.example/Services/MobileAppservice.svc/json/PostXml?APIKEY=YOUR_API_KEY";
										HttpPost httpPost = new HttpPost(url);		
										org.apache.http.HttpResponse response = null;		
										StringEntity entity = null;
										try {
											entity = new StringEntity(postXmlString, HTTP.UTF_8);

										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}								

										entity.setContentType("text/xml");
										httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
										httpPost.setEntity(entity);
										try {
											response = httpClient.execute(httpPost);
										} catch (ClientProtocolException e1) {
											e1.printStackTrace();
										} catch (IOException e1) {
											e1.printStackTrace();
										}

										if(HttpStatusUtils.statusEquals(response, "HTTP/1.1 200 OK")){
											ToastHelper.show(GetMyOwnMobileApp.this.getBaseContext(), "Thank You", bodyFont);
									
										}else{
											ToastHelper.show(GetMyOwnMobileApp.this.getBaseContext(), "HTTP/1.1 400 Bad Request", bodyFont);
									
										}
									}
								}
							}
						});
						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
			 * Delegates unchanged to the default touch dispatch.
			 */
			public boolean dispatchTouchEvent(MotionEvent ev) {
				return super.dispatchTouchEvent(ev);
			}
			/**
			 * Opens CustomApp_Home without calling super or finish(), so this activity stays on
			 * the back stack beneath it.
			 */
			public void onBackPressed() {
			
				 Intent intent =new Intent(GetMyOwnMobileApp.this,CustomApp_Home.class);
				 startActivity(intent);
			}
			

	/**
	 * Back goes to super and is reported as handled. Every other key returns false without
	 * reaching super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			super.onKeyDown(keyCode, event);
			return true;
		}
		else{
			return false;
		}

	}


}
