/*
 * Lets the user write a comment, optionally attach a 40x40 picture from the gallery or camera, and
 * post both as an XML request over HTTP. onCreate reads styling from the launching intent, then
 * overrides most of it from the PageStyles and Homesettings preferences and applies colors and
 * fonts to the title bar and buttons. Tapping the image opens a context menu, and the chosen item
 * starts a gallery or camera activity. onActivityResult turns the returned image into Base64 text
 * in userPicture and sets hasUserPicture. The post button sends the request and, on a 200
 * response, opens CustomApp_Home with the user, style and stored location values.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.HttpStatusUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.alerts.ToastHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class TalkPostActivity extends Activity {

	/**
	 * Style strings start as intent extras, but onCreate replaces several of them with PageStyles
	 * values; throughout, an empty string means "not set".
	 */
	public String backgroundColor, foreColor, headerTextColor, buttonTextColor,
			appName, tabColor, companyId, appId, userPicture, buttonHighlightColor, buttonOpacity, buttonShadowColor;
	public EditText commentText;
	public ImageView cameraImage;
	public Button postButton;
	public TextView headerText;
	public String fontSize, fontStyle, fontWeight, buttonFontSize,
			buttonFontStyle, buttonFontWeight, headerFontSize,
			headerFontStyle, headerFontWeight, logoVisible, titleVisible;
	/**
	 * Set to 1 once onActivityResult has produced userPicture; the post handler includes the
	 * picture only when this is 1.
	 */
	public int hasUserPicture = 0;
	/**
	 * Asset path for the button font, chosen in onCreate from buttonFontStyle; it stays null for
	 * unlisted names, which makes typeface fall back to the default.
	 */
	public String fontPath;
	public Typeface typeface;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	    super.onActivityResult(requestCode, resultCode, data);

	    // 1888 is the request code that onContextItemSelected uses for the camera intent.
	    if (requestCode == 1888 && resultCode == RESULT_OK) {
	    	
	    	String[] projection = {MediaStore.Images.Media.DATA};
    	    // Queries external images and moves to the last row; the path read there is only used
    	    // to build a File.
    	    Cursor c = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
    	    int column_index_data = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    	    c.moveToLast();
    	    // Create a file instance from the newest image path
    	    File f = new File(c.getString(column_index_data));
    	    f.length();
    	    // The image that is shown and uploaded is the small bitmap the camera returns in the
    	    // result extras under "data", scaled to 40x40.
    	    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
    	    Bitmap temp = Bitmap.createScaledBitmap(thumbnail, 40, 40, true);
    	    cameraImage.setImageBitmap(temp);
    	    
    	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
     	    // PNG is lossless, so the quality argument of 100 has no effect on the output.
     	    temp.compress(Bitmap.CompressFormat.PNG, 100, baos);  
     	    
     	    byte[] byteArrayImage = baos.toByteArray();  
     	    // Base64.DEFAULT inserts line breaks into the output. The encoded
     	    // text goes straight into the UserPicture element.
     	    userPicture = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
     	    hasUserPicture = 1;
	    }
	    
	    // Request code 1 comes from the gallery item in onContextItemSelected.
	    if (requestCode == 1 && resultCode == RESULT_OK) {
	    	
	    	Uri uri = data.getData();

            if (uri != null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                // Resolves the returned URI to a file path; column 0 is the DATA column named in
                // the projection.
                Cursor c = getContentResolver().query(uri, projection, null, null, null);
                c.moveToFirst();

                // Create a file instance from the selected image path
        	    File f = new File(c.getString(0));
        	    
        	    Bitmap bm = null;
              	    
            	try {
            		
        	        //decode image size
        	        BitmapFactory.Options o = new BitmapFactory.Options();
        	        // This first pass only reads the image dimensions into o and does not allocate
        	        // pixels.
        	        o.inJustDecodeBounds = true;
        	        BitmapFactory.decodeStream(new FileInputStream(f), null, o);     
        	        //Find the sample size: one step per halving while both sides stay at least REQUIRED_SIZE
        	        final int REQUIRED_SIZE=70;
        	        // scale grows by one per halving. Example: a 400x300 image gives 200x150
        	        // (scale 2), then 100x75 (scale 3), then stops because 100/2 = 50 is below 70,
        	        // so scale is 3.
        	        int width_tmp=o.outWidth, height_tmp=o.outHeight;
        	        int scale=1;
        	        while(true){
        	            if(width_tmp/2 < REQUIRED_SIZE || height_tmp/2 < REQUIRED_SIZE)
        	                break;
        	            width_tmp/=2;
        	            height_tmp/=2;
        	            scale++;
        	        }
        	        
        	        //decode with inSampleSize
        	        BitmapFactory.Options o2 = new BitmapFactory.Options();
        	        // The second pass decodes a reduced bitmap with the computed sample size
        	        // before the final 40x40 scaling.
        	        o2.inSampleSize=scale;
        	        bm =  BitmapFactory.decodeStream(new FileInputStream(f), null, o2);     
        	        
        	    } catch(FileNotFoundException e) {}
        	    
        	    // Both the camera and gallery paths scale to 40x40, so the uploaded PNG has the
        	    // same size either way.
        	    Bitmap temp = Bitmap.createScaledBitmap(bm, 40, 40, true);
        	    f.length();
        	    
        		c.close();
        	    
        	    cameraImage.setImageBitmap(temp);
        	    
        	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
         	    temp.compress(Bitmap.CompressFormat.PNG, 100, baos);  
         	    
         	    byte[] byteArrayImage = baos.toByteArray();  
         	    // Uses the same encoding as the camera branch, so the request builder does not
         	    // need to know where the picture came from.
         	    userPicture = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
         	    hasUserPicture = 1;
            }
            
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.talk_post);

		Intent intent = getIntent();
		companyId = intent.getStringExtra("KEY_COMPANYID");
		final String CompanyName = intent.getStringExtra("CompanyName");
		final String UserId = intent.getStringExtra("UserId");
		final String FirstName = intent.getStringExtra("FirstName");
		final String LastName = intent.getStringExtra("LastName");
		final String UserEmail = intent.getStringExtra("UserEmail");
		final String AddressId = intent.getStringExtra("AddressId");
		final String Logo = intent.getStringExtra("Logo");
		appId = intent.getStringExtra("AppId");
		backgroundColor = intent.getStringExtra("bgColor");
		foreColor = intent.getStringExtra("ForeColour");
		headerTextColor = intent.getStringExtra("HeaderTextColor");
		appName = intent.getStringExtra("AppName");
		buttonTextColor = intent.getStringExtra("ButtonTextColor");
		tabColor = intent.getStringExtra("TabColor");
		fontSize = intent.getStringExtra("FontSize");
		fontStyle = intent.getStringExtra("FontStyle");
		fontWeight = intent.getStringExtra("FontWeight");
		buttonFontSize = intent.getStringExtra("ButtonFontSize");
		buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
		buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
		headerFontSize = intent.getStringExtra("HeaderFontSize");
		headerFontStyle = intent.getStringExtra("HeaderFontStyle");
		headerFontWeight = intent.getStringExtra("HeaderFontWeight");
		logoVisible = intent.getStringExtra("LogoVisible");
		titleVisible = intent.getStringExtra("TitleVisible");
		
		View mainlayout=findViewById(R.id.randomViewInMainLayout);
		headerText = (TextView) findViewById(R.id.Header);
		headerText.setText("Talk Post");
		
		SharedPreferences sp22 = getSharedPreferences("PageStyles", MODE_PRIVATE);
		// These preference values replace the intent values read above. "" is the default, so
		// later checks compare against empty rather than null.
		backgroundColor = sp22.getString("PageStylesBackgroundColor", "");
		
		fontStyle = sp22.getString("PageStylesBodyFont", "");
		foreColor = sp22.getString("PageStylesBodyTextColor", "");
		tabColor = sp22.getString("PageStylesButtonColor", "");
		
		buttonHighlightColor = sp22.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity = sp22.getString("PageStylesButtonOpacity", "");
		buttonShadowColor = sp22.getString("PageStylesButtonShadowColor", "");
		buttonTextColor = sp22.getString("PageStylesButtonTextColor", "");
		buttonFontStyle = sp22.getString("PageStylesButtonTextFont", "");
		
		String pagestylesTitlebar = sp22.getString("PageStylesShowTitle", "");
		headerTextColor = sp22.getString("PageStylesTextColor", "");
		
		String pagestylesShowTitleBarColor = sp22.getString("PageStylesTitleBarColor", "");
		headerFontStyle = sp22.getString("PageStylesTitleBarFont", "");
		
		
		
		sp22 = getSharedPreferences("Homesettings", MODE_PRIVATE);
		// The AppId and CompanyId from Homesettings replace the intent values, and they are the
		// ones sent in the post request.
		appId = sp22.getString("AppId", "");
		companyId = sp22.getString("CompanyId", "");
		
		sp22 = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
		sp22.getString("locationid", "");
		
		View rootView = mainlayout.getRootView();
		
		commentText = (EditText) findViewById(R.id.Commenttext);
		cameraImage = (ImageView) findViewById(R.id.camara);
		postButton = (Button) findViewById(R.id.Post);
		
		// Registering the image lets openContextMenu in its click listener show the gallery/camera
		// menu.
		registerForContextMenu(cameraImage);
		
		// Color.parseColor throws IllegalArgumentException for strings it cannot parse, so stored
		// colors must be in a form such as "#RRGGBB".
		if(!backgroundColor.equalsIgnoreCase("")){
			rootView.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		else
			rootView.setBackgroundColor(Color.WHITE);
		
		
		if(!headerTextColor.equalsIgnoreCase(""))
			headerText.setTextColor(Color.parseColor(headerTextColor));
		
		Button nextBackButton = ((Button) findViewById(R.id.pbackbtn));
		RelativeLayout tabs=(RelativeLayout)findViewById(R.id.tabsLayout);
		
		
		RelativeLayout title_bar=(RelativeLayout)findViewById(R.id.title);
		Button tnextBackButton = ((Button) findViewById(R.id.tbackbtn));
		
		
		// If PageStylesShowTitle is empty or anything other than "true", the header is hidden. In
		// that case, when a background color is stored, the bar is filled with headerTextColor and
		// given zero elevation.
		if(pagestylesTitlebar.equalsIgnoreCase(""))
		{
			headerText.setVisibility(View.GONE);
			if(!backgroundColor.equalsIgnoreCase("")) 
			{
				title_bar.setBackground(AppUtils.buildSolidBackground(headerTextColor));
				title_bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
			}
		}
		else
		{
			// With "true", the header shows, and the bar color, font and text color are each
			// applied only when their preference is non-empty.
			if(pagestylesTitlebar.equalsIgnoreCase("true"))
			{
				headerText.setVisibility(View.VISIBLE);
				if(!pagestylesShowTitleBarColor.equalsIgnoreCase(""))
				{
					title_bar.setBackground(AppUtils.buildSolidBackground(pagestylesShowTitleBarColor));
					title_bar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
				}
				if(!headerFontStyle.equalsIgnoreCase(""))
				{
					// A font name not in this list leaves path null, and the default typeface is
					// used.
					String path=null;
					if (headerFontStyle.equalsIgnoreCase("Arial"))
						path = "fonts/arial.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Courier New"))
						path = "fonts/courier new.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Georgia"))
						path = "fonts/georgia regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
						path = "fonts/times new roman regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
						path = "fonts/Trebuchet MS.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Verdana"))
						path = "fonts/verdana regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Cambria"))
						path = "fonts/cambria.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						path = "fonts/franklin gothic book.ttf";
					Typeface typeface = path == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), path);
						headerText.setTypeface(typeface);
				}
				if(!headerTextColor.equalsIgnoreCase(""))
					headerText.setTextColor(Color.parseColor(headerTextColor));
			}
			else
			{
				headerText.setVisibility(View.GONE);
				if(!backgroundColor.equalsIgnoreCase("")) 
				{
					title_bar.setBackground(AppUtils.buildSolidBackground(headerTextColor));
					title_bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				}
			}
		}
		
		// Button colors are applied only when a button color is stored; buttonTextColor only when
		// it is stored too.
		if(!tabColor.equalsIgnoreCase("")){
			
			if (!buttonTextColor.equalsIgnoreCase("")) postButton.setTextColor(Color.parseColor(buttonTextColor));
			ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, postButton);
			
			// buttonOpacity must be numeric text, because Float.parseFloat throws
			// NumberFormatException otherwise.
			if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
			{
				float opacity=Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(opacity, opacity,true, postButton);
			}
		}
		

		postButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN swaps in the highlight background; UP and CANCEL restore the normal style
				// and reapply the opacity, so the highlight lasts only while the button is
				// pressed.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					postButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
				} 
				else if (event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) postButton.setTextColor(Color.parseColor(buttonTextColor));
					
					ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, postButton);
					
					if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
					{
						float opacity=Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
						// fillAfter keeps the alpha after the animation ends, so the button stays
						// at the fixed opacity.
						alpha.setFillAfter(true);
						postButton.startAnimation(alpha);
					}
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) postButton.setTextColor(Color.parseColor(buttonTextColor));
					
					ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, postButton);
					
					if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
					{
						float opacity=Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
						alpha.setFillAfter(true);
						postButton.startAnimation(alpha);
					}
				}
				// Returning false leaves the event unconsumed, so the click listener set later
				// still receives the tap.
				return false;
			}

		});
		
		// Uses the same name-to-asset mapping as the header font; the resulting typeface goes to
		// both back buttons and the post button.
		if(!buttonFontStyle.equalsIgnoreCase(""))
		{
			if (buttonFontStyle.equalsIgnoreCase("Arial"))
				fontPath = "fonts/arial.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Courier New"))
				fontPath = "fonts/courier new.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Georgia"))
				fontPath = "fonts/georgia regular.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Times New Roman"))
				fontPath = "fonts/times new roman regular.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
				fontPath = "fonts/Trebuchet MS.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Verdana"))
				fontPath = "fonts/verdana regular.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Cambria"))
				fontPath = "fonts/cambria.ttf";
			else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				fontPath = "fonts/franklin gothic book.ttf";
			typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontPath);
			nextBackButton.setTypeface(typeface);
			tnextBackButton.setTypeface(typeface);
			postButton.setTypeface(typeface);
		}
		
		// Both back buttons only close this activity and return to whatever started it.
		nextBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		tnextBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView customerLogo = (ImageView) findViewById(R.id.plogo);
		
		
		
		
		
		// Clicking the image opens its registered context menu instead of starting a picker
		// directly.
		cameraImage.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				openContextMenu(v);

			}

		});
		
		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty comment is rejected with a toast, and no request is built.
				if (commentText.getText().length() == 0) {
					ToastHelper.show(getApplicationContext(), "Please Enter The Comment in Box", fontStyle);
					return;
				}
				else
				{
					// Escape the comment so it cannot break or alter the request XML
					String comments = TextUtils.htmlEncode(commentText.getText().toString());
					String TalkPostSoap;
					// hasUserPicture decides between sending the Base64 text and an empty
					// UserPicture element; the other fields are the same in both cases. UserId
					// comes from the intent, while appId and companyId come from Homesettings.
					if(hasUserPicture == 1)
						TalkPostSoap =  "<PostTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><PostAction>InsertTalkProcess</PostAction><Talk><AppId>"+appId+"</AppId><Comments>"+comments+"</Comments><CompanyId>"+companyId+"</CompanyId><UserId>"+UserId+ "</UserId><UserPicture>" + userPicture + "</UserPicture></Talk></PostTalkRequest>";
					else
						TalkPostSoap =  "<PostTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><PostAction>InsertTalkProcess</PostAction><Talk><AppId>"+appId+"</AppId><Comments>"+comments+"</Comments><CompanyId>"+companyId+"</CompanyId><UserId>"+UserId+"</UserId><UserPicture></UserPicture></Talk></PostTalkRequest>";
					
					HttpClient httpClient = new DefaultHttpClient();
					
				    HttpPost httpPostTalk;
				    
				    httpPostTalk = new HttpPost("https://www.talkservice.example/Services/TalkService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
					
					StringEntity tmp = null;					
					try {
						tmp = new StringEntity(TalkPostSoap,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				    // The body is declared as UTF-8 XML in both the entity and the request header.
				    tmp.setContentType("text/xml");
				    httpPostTalk.setHeader("Content-Type", "application/xml;charset=UTF-8");
				    
				    httpPostTalk.setEntity(tmp);
				    
				    HttpResponse response = null;
					try {
						// execute blocks until the server responds or the call fails; when an
						// exception is caught, response keeps its null value.
						response = httpClient.execute(httpPostTalk);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Success is judged by comparing the response status with the literal
					// "HTTP/1.1 200 OK" through HttpStatusUtils; any other outcome shows the
					// failure toast and stays on this screen.
					if (!HttpStatusUtils.statusEquals(response, "HTTP/1.1 200 OK")) {	
						ToastHelper.show(getApplicationContext(), "Posted UnSuccessfully", fontStyle);
					}
					else{
						ToastHelper.show(getApplicationContext(), "Posted Successfully", fontStyle);
						
						String locationId,imgtxt,line1,citysatarzip,miles,openclose;
						// Reads the stored location and display values, with null defaults, to
						// pass them on to the home screen.
						SharedPreferences sp = getSharedPreferences("RestaurantName&Icon",MODE_PRIVATE);
						locationId=sp.getString("Restaurant",null);
						imgtxt=sp.getString("imgtxt", null);
						line1=sp.getString("Line1", null);
						citysatarzip=sp.getString("citysatarzip",null);
						miles=sp.getString("Miles", null);
						openclose=sp.getString("openclose", null);
						
						AppSettings.instance();
						SharedPreferences sett = getSharedPreferences("Homesettings",Activity.MODE_PRIVATE);
						String appStyle = sett.getString("ThemeStyle","");
						
						// Forwards the user identity from this activity's intent and the style
						// fields as they stand after the preference overrides, so the home screen
						// receives the PageStyles values rather than the original extras.
						Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
						i.putExtra("UserId", UserId);
						i.putExtra("FirstName", FirstName);
						i.putExtra("LastName", LastName);
						i.putExtra("UserEmail", UserEmail);
						i.putExtra("AddressId", AddressId);
						i.putExtra("Logo", Logo);
						i.putExtra("CompanyName", CompanyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("AppId", appId);
						i.putExtra("bgColor", backgroundColor);
						i.putExtra("ForeColour", foreColor);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontStyle);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("Restaurant", locationId);
						i.putExtra("imgtxt", imgtxt);
						i.putExtra("Line1", line1);
						i.putExtra("citysatarzip", citysatarzip);
						i.putExtra("Miles", miles);
						i.putExtra("openclose", openclose);
						i.putExtra("ThemeStyle", appStyle);
						startActivity(i);
					}
				    	
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // The back key gets the default handling and is reported as consumed; every other key
		   // returns false, meaning unhandled.
		   if(keyCode == KeyEvent.KEYCODE_BACK) {
	        	super.onKeyDown(keyCode, event);
		   			return true;
	        }
	        return false;
	    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Passes every touch event straight to the default dispatch, with no extra handling.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		// The menu resource supplies the gallery and camera items handled in
		// onContextItemSelected.
		inflater.inflate(R.menu.talk_post, menu);
		menu.setHeaderTitle("Upload from ");
		menu.setHeaderIcon(R.mipmap.ic_launcher);
	}

	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent;
		// Each item starts an activity for a result with the request code that onActivityResult
		// checks: 1 for the gallery, 1888 for the camera.
		switch (item.getItemId()) {

		case R.id.gallery:
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
	    	intent.setType("image/*");
	    	intent.putExtra("return-data", true);
	        startActivityForResult(intent, 1);
	        return true;

		case R.id.camera:
			Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	        startActivityForResult(cameraIntent, 1888);
	        return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

}
