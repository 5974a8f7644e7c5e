/*
 * Shows the text passed in the "message" extra under a header carrying the app name, with buttons
 * to open ECloudBiz, open TruckTracking and share the app. onCreate reads theme settings from the
 * "Homesettings" preferences into the fields, maps font names to asset files for the header and
 * message, and colours the buttons and title bar only when a tab colour is set. The OK button's
 * touch listener reuses the same fields after onCreate to swap between normal and highlighted
 * backgrounds. When the app id matches the food-truck id, tracking is shown and a
 * pending-notification count is lowered and pushed to CustomApp_Home; each creation also lowers a
 * stored loyalty count.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.IntentFactory;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.TruckTracking;

public class GCMNDisplay extends Activity {
	/**
	 * Theme values from "Homesettings"; each is "" when unset rather than null, since getString is
	 * given "" as its default.
	 */
	public String HeaderFontStyle,FontStyle,TabColor,ButtonTextColor,ButtonShadowColor,ButtonOpacity,ButtonHighlightColor;
	/**
	 * HeaderFontPath and FontPath stay null unless a known font name matches; TitleBold is acted
	 * on only when it is "true".
	 */
	public String HeaderFontPath,FontPath,TitleBold;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout);

		SharedPreferences settings = getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);
        HeaderFontStyle = settings.getString("HeaderFontStyle", "");
		settings.getString("ButtonFontStyle", "");
		FontStyle = settings.getString("FontStyle", "");
		TabColor = settings.getString("TabColor", "");
		ButtonTextColor = settings.getString("ButtonTextColor", "");
		ButtonShadowColor = settings.getString("ButtonShadowColor", "");
		ButtonOpacity = settings.getString("ButtonOpacity", "");
		ButtonHighlightColor = settings.getString("ButtonHighlightColor", "");
		TitleBold = settings.getString("TitleBold", "");
		TextView textView = (TextView) findViewById(R.id.textView1);
		TextView textheader = (TextView) findViewById(R.id.Header);
		Button btnOk = (Button) findViewById(R.id.OkBtn);
		Button btnshare = (Button) findViewById(R.id.sharewithfriends);
		Button btntrack = (Button) findViewById(R.id.trackfoodtruck);
		RelativeLayout notifyLayout = (RelativeLayout) findViewById(R.id.title);
		
		// The header always shows the app name, whatever message arrives.
		textheader.setText(getResources().getString(R.string.app_name));
		
		// Only the eight listed names set a path; any other non-empty name leaves HeaderFontPath
		// null, and the default typeface is used.
		if(!HeaderFontStyle.equalsIgnoreCase(""))
		{
			if(HeaderFontStyle.equalsIgnoreCase("Arial"))
			{
			   HeaderFontPath = "fonts/arial.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Courier New"))
			{
			   HeaderFontPath = "fonts/courier new.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Georgia"))
			{
			   HeaderFontPath = "fonts/georgia regular.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Times New Roman"))
			{
			   HeaderFontPath = "fonts/times new roman regular.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Trebuchet MS"))
			{
			   HeaderFontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Verdana"))
			{
			   HeaderFontPath = "fonts/verdana regular.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Cambria"))
			{
			   HeaderFontPath = "fonts/cambria.ttf";
			}
			else if(HeaderFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			{
			   HeaderFontPath = "fonts/franklin gothic book.ttf";
			}
			
			// With no matching name the header uses Typeface.DEFAULT instead of loading an asset.
			Typeface myTypeface = HeaderFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), HeaderFontPath);
			
			
			// Only "true", in any case, bolds the header; "" and any other value, such as "false",
			// give the plain face.
			if(TitleBold.equalsIgnoreCase(""))
			{
			   textheader.setTypeface(myTypeface);
			}
			else if(TitleBold.equalsIgnoreCase("true"))
			{
			   textheader.setTypeface(myTypeface, Typeface.BOLD);
			}
			else
			{
			   textheader.setTypeface(myTypeface);
			}
		}
		// The body font follows the same eight-name table but applies only to the message text and
		// is never bolded.
		if(!FontStyle.equalsIgnoreCase(""))
		{
			if(FontStyle.equalsIgnoreCase("Arial"))
			{
			   FontPath = "fonts/arial.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Courier New"))
			{
			   FontPath = "fonts/courier new.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Georgia"))
			{
			   FontPath = "fonts/georgia regular.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Times New Roman"))
			{
			   FontPath = "fonts/times new roman regular.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Trebuchet MS"))
			{
			   FontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Verdana"))
			{
			   FontPath = "fonts/verdana regular.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Cambria"))
			{
			   FontPath = "fonts/cambria.ttf";
			}
			else if(FontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			{
			   FontPath = "fonts/franklin gothic book.ttf";
			}
			
			Typeface myTypeface = FontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), FontPath);
			textView.setTypeface(myTypeface);
			
		}
		String ID = getResources()
				.getString(R.string.app_id);
		String TRUCK_ID = getResources().getString(R.string.app_id_food_truck);
		// Comparing the two configured ids picks the food-truck layout: tracking shown, OK
		// relabelled for pickup orders, and one pending notification counted off.
		if (ID.equalsIgnoreCase(TRUCK_ID)) {
			btntrack.setVisibility(View.VISIBLE);
			btnshare.setVisibility(View.VISIBLE);
			btnOk.setText("Place PickUp Order");
			SharedPreferences NotificationOrders = getSharedPreferences(
					"NotificationOrdersCount", Context.MODE_PRIVATE);
			int NotificationsCount = NotificationOrders.getInt("NotificationsCount", 0);
			// The count is lowered only when positive, so 3 becomes 2 while 0 stays 0. Because
			// this runs in onCreate, recreating the screen, for example on rotation, lowers it
			// again.
			if (NotificationsCount > 0) {
				SharedPreferences.Editor edit = NotificationOrders.edit();
				NotificationsCount = NotificationsCount - 1;
				edit.putInt("NotificationsCount", NotificationsCount);
				edit.apply();
				edit.commit();

			}
			// instance is a static reference that may be null when no home screen exists; when
			// present, its notificationCountUpdate is called so it can pick up the new count.
			CustomApp_Home home = CustomApp_Home.instance;
			if (home != null) {
				home.notificationCountUpdate();
			}

		} else {
			// Outside the food-truck app, tracking is hidden and sharing stays available.
			btntrack.setVisibility(View.GONE);
			btnshare.setVisibility(View.VISIBLE);

		}
		
		
		// An empty ButtonTextColor keeps the layout's text colour; Color.parseColor throws if it
		// is not a colour.
		if(!TabColor.equalsIgnoreCase(""))
		{
			if (!ButtonTextColor.equalsIgnoreCase("")) btnOk.setTextColor(Color.parseColor(ButtonTextColor));
			if (!ButtonTextColor.equalsIgnoreCase("")) btntrack.setTextColor(Color.parseColor(ButtonTextColor));
			if (!ButtonTextColor.equalsIgnoreCase("")) btnshare.setTextColor(Color.parseColor(ButtonTextColor));
			// An empty ButtonOpacity is skipped, as the later check treats "" as no opacity.
			if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
			// All three buttons get the same background built from TabColor and ButtonShadowColor,
			// so they keep the layout's look whenever TabColor is empty.
			btnOk.setBackground(AppUtils.buildButtonBackground(this,TabColor,ButtonShadowColor,8));
			if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
			btntrack.setBackground(AppUtils.buildButtonBackground(this,TabColor,ButtonShadowColor,8));
			if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
			btnshare.setBackground(AppUtils.buildButtonBackground(this,TabColor,ButtonShadowColor,8));
			// The title bar takes TabColor as well; a value Color.parseColor cannot read makes it
			// throw IllegalArgumentException and onCreate fails.
			notifyLayout.setBackgroundColor(Color.parseColor(TabColor));
		    if(ButtonOpacity==null || ButtonOpacity.equalsIgnoreCase(""))
			{
		    	
			}
			else
			{
		    
		    	
		    	// A non-empty ButtonOpacity is parsed as a float, for example "0.7" to 0.7, and
		    	// passed as both the start and the end value for each button.
		    	AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity),true,btnOk);
		    	AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity),true,btntrack);
		    	AnimationHelper.fadeButton(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity),true,btnshare);
			}
		    
		}
		
           Button btnok = btnOk;
		
		// ACTION_DOWN swaps in a gradient of TabColor and ButtonHighlightColor; ACTION_UP and
		// ACTION_CANCEL restore the text colour, the normal background and the opacity. Moves in
		// between keep the highlight, and the listener is attached even when TabColor is empty.
		btnOk.setOnTouchListener(new OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent e) {
		        if (e.getAction() == MotionEvent.ACTION_DOWN)
		        {
		           if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
		           btnok.setBackground(AppUtils.buildGradientBackground(GCMNDisplay.this, TabColor, ButtonHighlightColor,8));
		            
		            
		        }
		         else if (e.getAction() == MotionEvent.ACTION_CANCEL) 
		        {
		        	if (!ButtonTextColor.equalsIgnoreCase("")) btnok.setTextColor(Color.parseColor(ButtonTextColor));
		        	if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
		        	btnok.setBackground(AppUtils.buildButtonBackground(GCMNDisplay.this, TabColor, ButtonShadowColor, 8));
		            if(ButtonOpacity==null || ButtonOpacity.equalsIgnoreCase(""))
		    		{
		            	
		    		}
		    		else
		    		{
		            // Equal start and end alpha with fill-after keeps the button drawn at that
		            // alpha once the animation ends, so 0.7 stays 0.7.
		            AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity),Float.parseFloat(ButtonOpacity));
		            alpha.setFillAfter(true);
		             btnOk.startAnimation(alpha);
		            
		    		}
		            
		        }  
		         else if (e.getAction() == MotionEvent.ACTION_UP) 
		        {
		        	if (!ButtonTextColor.equalsIgnoreCase("")) btnok.setTextColor(Color.parseColor(ButtonTextColor));
		        	if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
		        	btnok.setBackground(AppUtils.buildButtonBackground(GCMNDisplay.this, TabColor, ButtonShadowColor, 8));
		            if(ButtonOpacity==null || ButtonOpacity.equalsIgnoreCase(""))
		            {
		            	
		            }
		            else
		            {
		           
		            AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity),Float.parseFloat(ButtonOpacity));
		            alpha.setFillAfter(true);
		             btnOk.startAnimation(alpha);
		            }
		        }
		        
	             

		        // Returning false leaves the event to the button's own handling, so the click
		        // listener below still fires on release.
		        return false;
		    }
	  
		});
		// OK opens ECloudBiz and marks the launch with FromNotification set to "Yes".
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent localIntent = new Intent(getApplicationContext(), ECloudBiz.class);
				localIntent.putExtra("FromNotification", "Yes");
				startActivity(localIntent);
						
			}
		});
	    btntrack.setOnClickListener(new OnClickListener()
	    {
	    	@Override
			public void onClick(View v)
			{
	    	
		    	    Intent localIntent = new Intent(getApplicationContext(),TruckTracking.class);
		    	    startActivity(localIntent);
		    	   
		    	
			}
	    });
	    
	    btnshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = IntentFactory
						.newActionIntent(Intent.ACTION_SEND);
				// The shared text is the app name plus a store listing address for this package,
				// sent as plain text to an app that handles ACTION_SEND.
				i.putExtra(
						Intent.EXTRA_TEXT,
						"Hey check out "
								+ getResources().getString(
										R.string.app_name)
								+ " at: https://play.google.com/store/apps/details?id="
								+ "caltaDex.BusinessApp.UI.SoulWaffle");
				i.setType("text/plain");
				startActivity(i);

			}
		});
        
		Intent intent = getIntent();
		// A missing "message" extra gives null, which the TextView shows as empty text.
		String message = intent.getStringExtra("message");

		if (ID.equalsIgnoreCase(TRUCK_ID)) 
		{

		} 
		else
		{

		}
		
		textView.setText(message);
		
		// Lowered by one whenever the stored count is not zero; an absent key reads as 0 and is
		// left alone. Like the notification count, it is lowered again each time onCreate runs.
		SharedPreferences UserLoyaltyCount = getSharedPreferences(
				"UserLoyaltyNotificationCount", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor edit = UserLoyaltyCount.edit();
		 
		 int Count=UserLoyaltyCount.getInt("Count", 0);
		 
		 if(Count!=0)
		 {
			 Count=Count-1;
			 edit.putInt("Count", Count);
			 edit.commit();
		 }
		
		
	}
	
	 @Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
		 return super.dispatchTouchEvent( ev );
		}
	 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after super tracks it, so the key-up still runs the default back; other
		// keys return false and skip default handling.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
										 	return true;
		} else {
			return false;
		}

	}

}
