/*
 * Shows the delivery progress of one order. onCreate reads style values from shared preferences,
 * themes the header, status bar and track button, wires the back, refresh, driver-card and
 * track-driver controls, and starts an OrderStatusTask. That task posts the order id to the order
 * service on a worker thread and stores the claim-status user names in the activity's fields. Once
 * the order is picked up it also fetches the driver's profile, and in onPostExecute it draws the
 * three progress images and the driver card. Each finished task posts a Runnable on the shared
 * Handler that starts a Reload task 50 seconds later, so the screen keeps polling. onPause removes
 * that Runnable and sets paused, onResume posts it again, and the loading flag stops the refresh
 * button from starting a load while another is running.
 */
package caltaDex.BusinessApp.activity;

import app.alert.TrackMeImageLoader;
import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.StatusBarColorizer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.mapui.LoadingDialog;

import display.DisplayUtils;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.XmlParser;

/**
 * All status and style data lives in public fields. The inner task writes them on its worker
 * thread and reads them in onPostExecute on the main thread, so the fields always reflect the most
 * recent load.
 */
public class TrackMeClass extends BaseActivity {

	/**
	 * Three progress slots (left, centre, right) that onPostExecute clears and refills on every
	 * load, plus the driver's photo shown on the driver card.
	 */
	public ImageView image1,image2,image3,driverImage;
	public TextView driverName,driverPhone,driverSince;
	public LinearLayout driverLayout;
	public Button trackDriverLocation;
	/**
	 * Step values from the order service. onPostExecute treats an empty string as a step not yet
	 * reached and a non-empty one as done, while null means no status record was read. driverid
	 * and pickedupby hold user ids, and drivername, driverpno, driverimage and createddatetime
	 * come from the driver profile request.
	 */
	public String orderId1,assignedusername,driverid,completedusername,
			confirmedusername,deliveredusername,pickedupusername, backtohome,
           pickedupby,transitusername,drivername,driverpno,driverimage,createddatetime;
    /**
     * The pending reload. Every finished task rebuilds it, and onResume posts it again, so it is
     * null only until the first task completes.
     */
    public Runnable runnable;
    public Handler handler;
    /**
     * True when no OrderStatusTask is between onPreExecute and onPostExecute. The refresh button
     * reads it so that taps during a load are ignored.
     */
    public boolean loading = true;
    /**
     * Set in onPause and cleared in onResume. onPostExecute checks it before scheduling the next
     * reload, so a task that finishes while the screen is in the background does not restart
     * polling.
     */
    private boolean paused = false;


    /**
     * Style strings read in onCreate from one of two preference files. They hold colours in a form
     * Color.parseColor accepts, font names, an opacity number, or "true" for the title, and an
     * empty string means the value is not configured.
     */
    public String fonts,buttonfont,buttoncolor,buttonhighlightcolor,
    buttonopacity,buttonshadowcolor,buttontextcolor,Showtitle,
    HeaderTextColor,HeaderFontStyle,BgColor,TitleBarColor;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.trackme);
        // Replaces this thread's StrictMode policy with one that permits every operation, so no
        // StrictMode violation is raised for work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


		 // The value stored under FROMWHICHCLASS picks the style source. "OrderSuccess" (any case)
		 // reads the PageStyles file, and any other value, including a missing one read as "",
		 // reads Homesettings.
		 SharedPreferences prefFONTCLASS = getSharedPreferences(
				 "TrackMeClass", Context.MODE_PRIVATE);
		 String FROM_WHICH_CLASS = prefFONTCLASS.getString("FROMWHICHCLASS", "");
		 
		if(FROM_WHICH_CLASS.equalsIgnoreCase("OrderSuccess"))
		{	
					SharedPreferences prefs = getSharedPreferences(
							"PageStyles", Context.MODE_PRIVATE);
					
				BgColor = prefs.getString("PageStylesBackgroundColor", "");
				 String backgroundimageurl= prefs.getString("PageStylesBackgroundImageUrl", "");		 
				 fonts = prefs.getString("PageStylesBodyFont", "");
				 String bodytextcolor = prefs.getString("PageStylesBodyTextColor", "");
				 buttoncolor = prefs.getString("PageStylesButtonColor", "");
				 buttonhighlightcolor = prefs.getString("PageStylesButtonHighlightColor", "");
				 buttonopacity = prefs.getString("PageStylesButtonOpacity", "");
				 buttonshadowcolor = prefs.getString("PageStylesButtonShadowColor", "");
				 buttontextcolor = prefs.getString("PageStylesButtonTextColor", "");
				 buttonfont = prefs.getString("PageStylesButtonTextFont", "");
				 HeaderTextColor = prefs.getString("PageStylesTextColor", "");
				 HeaderFontStyle = prefs.getString("PageStylesTitleBarFont", "");
				 Showtitle = prefs.getString("PageStylesShowTitle", "");
				 HeaderTextColor = prefs.getString("PageStylesTextColor", "");
				 TitleBarColor = prefs.getString("PageStylesTitleBarColor", "");
				 HeaderFontStyle = prefs.getString("PageStylesTitleBarFont", "");
			
					SharedPreferences prefsNoLocation = 
							getSharedPreferences("NumberOfLocations", MODE_PRIVATE);
					String NOfLocation = prefsNoLocation.getString("NumberOfLocation", "");
			
					SharedPreferences prefsHomeSettings =
							getSharedPreferences("Homesettings", MODE_PRIVATE);
					String app_id = prefsHomeSettings.getString("AppId", "");
					String company_id = prefsHomeSettings.getString("CompanyId", "");
			
				    SharedPreferences prefRest = 
						       getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
						String mr_vendor_id = prefRest.getString("locationid", "");
					
		}
		
		else
		{	
				   // Homesettings stores the same settings under different keys. For example,
				   // TabColor supplies the button colour, bgColor the page background and
				   // ShowTitle the title switch.
				   SharedPreferences prefs_settings =
				   	         getSharedPreferences("Homesettings", MODE_PRIVATE);				    
				   HeaderFontStyle = prefs_settings.getString("HeaderFontStyle", "");
				   buttonfont = prefs_settings.getString("ButtonFontStyle", "");
			       fonts = prefs_settings.getString("FontStyle", "");
				   buttoncolor= prefs_settings.getString("TabColor", "");
				   buttontextcolor =prefs_settings.getString("ButtonTextColor", "");
				   String backgroundcolor = prefs_settings.getString("BgImage", "");
				   HeaderTextColor = prefs_settings.getString("HeaderTextColor", "");
				   String textcolor = prefs_settings.getString("ForeColor", "");
				   BgColor=prefs_settings.getString("bgColor", "");
				   String app_id = prefs_settings.getString("AppId", "");
				   String company_id = prefs_settings.getString("CompanyId", "");
					
				   buttonshadowcolor = prefs_settings.getString("ButtonShadowColor", "");
				   buttonopacity = prefs_settings.getString("ButtonOpacity", "");
				   buttonhighlightcolor = prefs_settings.getString("ButtonHighlightColor", "");
				   String AppName=prefs_settings.getString("AppName", "");
	     		   String Theme_Style  =prefs_settings.getString("ThemeStyle", "");
	     		   String Title  =prefs_settings.getString("Title", "");
	     		   Showtitle  =prefs_settings.getString("ShowTitle", "");
					   HeaderTextColor = prefs_settings.getString("HeaderTextColor", "");
	     	        HeaderFontStyle = prefs_settings.getString("HeaderFontStyle", "");
	     	   TitleBarColor = prefs_settings.getString("TitleBarColor", "");    	   
		}
	        
        // getRootView returns the window's top-level view, so the background colour set below
        // covers the whole screen rather than only this layout.
        View rootView = findViewById(R.id.randomViewInMainLayout).getRootView();    
        final TextView Header=(TextView) findViewById(R.id.Header);
        RelativeLayout headerL = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
		
	TextView orderId = (TextView) findViewById(R.id.orderid);
	image1 = (ImageView) findViewById(R.id.leftimage);
	image2 = (ImageView) findViewById(R.id.centerimage);
	image3 = (ImageView) findViewById(R.id.rightimage);
	ImageView refresh = (ImageView) findViewById(R.id.refresh);
	driverImage = (ImageView) findViewById(R.id.driversimage);
	driverName = (TextView) findViewById(R.id.drivername);
	driverPhone = (TextView) findViewById(R.id.driverphone);
	driverSince = (TextView) findViewById(R.id.driversince);
	driverLayout = (LinearLayout) findViewById(R.id.driverlayout);
	trackDriverLocation = (Button) findViewById(R.id.trackDriverLocation);
	
	 // Created on the main thread, so the reload Runnable posted to it runs there.
	 // AsyncTask.execute must be called from the main thread.
	 handler = new Handler();
	
   final ImageView ativity_back = (ImageView) findViewById(R.id.tbackbtn); 
   ativity_back.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		// Internet_Service.isConnected is a static flag read at click time. When it is false
		// nothing navigates until the retry button finds it true.
		if(Internet_Service.isConnected)
		{
		
		// The pending reload is removed first, so no new task starts after the user has left the
		// screen.
		handler.removeCallbacks(runnable);
		// A non-empty BackToHome extra means the screen returns to CustomApp_Home instead of
		// simply finishing back to the previous activity.
		if (!TextUtils.isEmpty(backtohome)) 
			{		
			Intent dsa = new Intent(getApplicationContext(), CustomApp_Home.class);			
			dsa.putExtra("BackString", "");
			startActivity(dsa);
		} 
		else { finish(); }
		}
		 else
		    {
    	   		 // The retry and key listeners are attached to LoadingDialog's static retryButton
    	   		 // and dialog after show(). Retry repeats the same back action once the flag
    	   		 // reports a connection.
    	   		 LoadingDialog.show(TrackMeClass.this, fonts,buttonfont,buttoncolor,
    	   				buttontextcolor, buttonshadowcolor,buttonopacity,buttonhighlightcolor);
	    	  	 LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
		 				
		 				@Override
		 				public void onClick(View v) { 
		 					  if(Internet_Service.isConnected)
		                       {
		 						// The offline dialog is cancelled before navigating, so it is not
		 						// left on screen over the next activity.
		 						LoadingDialog.dialog.cancel();
		 						handler.removeCallbacks(runnable);
		 						if (!TextUtils.isEmpty(backtohome)) {
		 				
		 							Intent dsa = new Intent(getApplicationContext(), CustomApp_Home.class);
		 				
		 							dsa.putExtra("BackString", "");
		 				
		 							startActivity(dsa);
		 				
		 						} else {
		 				
		 							finish();
		 				
		 						}
		                       } 							
		 				}
		 			});
	    	  	 
	    	  	 // Returning true consumes every key. Only Back closes the dialog, and no key
	    	  	 // reaches the activity while the dialog is up.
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

     	// An empty BgColor falls back to white. A non-empty value that Color.parseColor cannot
     	// read throws IllegalArgumentException and ends onCreate there.
     	rootView.setBackgroundColor(!BgColor.equalsIgnoreCase("") ? Color.parseColor(BgColor) : Color.WHITE);
        
        // Header Text 
        
        if(!Showtitle.equalsIgnoreCase(""))
        {
        	// Only the text "true" (any case) shows the title bar colour and font. Any other
        	// non-empty value takes the hidden-title branch, which paints the header in the page
        	// colour.
        	if(Showtitle.equalsIgnoreCase("true"))
        	{
        		Header.setVisibility(View.VISIBLE);     		
        		
        		if(!TitleBarColor.equalsIgnoreCase(""))
	        	{
        			// The title bar uses the configured colour with the raised elevation. Both
        			// hidden-title paths use zero elevation, so the header sits flush with the
        			// page.
        			headerL.setBackground(AppUtils.buildSolidBackground(TitleBarColor));
        			
    				headerL.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
        		
                Window window = this.getWindow(); 
                // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
                // the window paint its own status bar colour, which the colorizer call below sets.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 

                // status bar gets the title bar colour darkened to 80%
                int colorInt = Color.parseColor(TitleBarColor);  
                int alphaInt = Color.alpha(colorInt);
                int redInt = Color.red(colorInt);
                int greenInt = Color.green(colorInt);
                int blueInt = Color.blue(colorInt);
                
                float shade = 0.8f;
                // Each channel is scaled and rounded on its own. For example, #FF6633 gives red
                // 255→204, green 102→82 (81.6) and blue 51→41 (40.8). Alpha is passed on unscaled.
                redInt = Math.round(redInt * shade);
                greenInt = Math.round(greenInt * shade);
                blueInt = Math.round(blueInt * shade);

                if (redInt > 255) {
                    redInt = 255;
                }
                if (greenInt > 255) {
                    greenInt = 255;
                }

                StatusBarColorizer.applyStatusBarColor(blueInt, 255,alphaInt, redInt, greenInt, window);
	            	   
	        	}
        		 
        		 // Eight font names map, ignoring case, to TTF files under the assets' fonts
        		 // folder. Any other name leaves fgfgfgf null, and the header then gets
        		 // Typeface.DEFAULT.
        		 if(!HeaderFontStyle.equalsIgnoreCase(""))
         	    {	 	
         	    	String fgfgfgf = null;
         	    	
         	    	  if(HeaderFontStyle.equalsIgnoreCase("Arial"))
         	    	    {
         	    		  fgfgfgf = "fonts/arial.ttf";
         	    	    }
         	    	  else if(HeaderFontStyle.equalsIgnoreCase("Courier New"))
         	    		  {
         	    		    fgfgfgf= "fonts/courier new.ttf";
         	    		  }
         	    	  else if(HeaderFontStyle.equalsIgnoreCase("Georgia"))
   	    		                {
   	    			                 fgfgfgf = "fonts/georgia regular.ttf"; 
   	    		               	 }
   	    		              else if(HeaderFontStyle.equalsIgnoreCase("Times New Roman"))
   	    		              		{
   	    			                   fgfgfgf = "fonts/times new roman regular.ttf";
   	    		              		}
   	    		              else if (HeaderFontStyle.equalsIgnoreCase("Trebuchet MS"))
   	    		              		{
   	    		            	        fgfgfgf = "fonts/Trebuchet MS.ttf";
   	    			                }
   	    		              else if (HeaderFontStyle.equalsIgnoreCase("Verdana"))
   	    			      		      {
   	    		            	        fgfgfgf = "fonts/verdana regular.ttf";
   	    			      		      }
   	    		             else if(HeaderFontStyle.equalsIgnoreCase("Cambria"))
   			                          {
   			                            fgfgfgf = "fonts/cambria.ttf";  
   			                           }
   		                    	 else if(HeaderFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
   		              		             {
   		    	   
   		                    		                 fgfgfgf = "fonts/franklin gothic book.ttf";
   		              		              }
         	    	   
         	    	  Typeface internalTypeFace = fgfgfgf == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fgfgfgf);
         	    	  Header.setTypeface(internalTypeFace);
         	    }
                    	 
        		 if(!HeaderTextColor.equalsIgnoreCase("")){
            	    	Header.setTextColor(Color.parseColor(HeaderTextColor));
            	    	
            	    	 // The same colour tints the back arrow with MULTIPLY, which multiplies
            	    	 // each arrow pixel by it. A white arrow therefore takes exactly the
            	    	 // header text colour.
            	    	 ativity_back.setColorFilter(Color.parseColor(HeaderTextColor), PorterDuff.Mode.MULTIPLY);
            	    }
        	}
        	else
        	{
        		// Hidden title: the header keeps its space but shows the page background. The
        		// arrow is tinted black only when a page colour is set.
        		Header.setVisibility(View.GONE); 
        		         	    
	        	if(!BgColor.equalsIgnoreCase(""))
	        	{	
	        		   headerL.setBackground(AppUtils.buildSolidBackground(BgColor));
	        		   
	    				headerL.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
	        		   
	                        Window window = this.getWindow(); 
	                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
	                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 

	                        int colorInt = Color.parseColor(BgColor);  
	                        int alphaInt = Color.alpha(colorInt);
	                        int redInt = Color.red(colorInt);
	                        int greenInt = Color.green(colorInt);
	                        int blueInt = Color.blue(colorInt);
	                        
	                        float shade = 0.8f;
	                        redInt = Math.round(redInt * shade);
	                        greenInt = Math.round(greenInt * shade);
	                        blueInt = Math.round(blueInt * shade);

	                        if (redInt > 255) {
	                            redInt = 255;
	                        }
	                        if (greenInt > 255) {
	                            greenInt = 255;
	                        }

	                        StatusBarColorizer.applyStatusBarColor(blueInt, 255,alphaInt, redInt, greenInt, window);
	        		   
	        		 // Black with MULTIPLY turns every opaque pixel of the arrow black and keeps
	        		 // transparent pixels transparent.
	        		 ativity_back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
	        	
	        	}
        	} 
        } 
        else    	
        {
        	   // An empty ShowTitle hides the title like "false" does, but here the arrow is
        	   // tinted black even when BgColor is empty.
        	   Header.setVisibility(View.GONE);
        	          	   
        	if(!BgColor.equalsIgnoreCase(""))
        	{	
        		headerL.setBackground(AppUtils.buildSolidBackground(BgColor));
        		
    				headerL.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
        		   
	                        Window window = this.getWindow(); 
	                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
	                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 

	                        int colorInt = Color.parseColor(BgColor);  
	                        int alphaInt = Color.alpha(colorInt);
	                        int redInt = Color.red(colorInt);
	                        int greenInt = Color.green(colorInt);
	                        int blueInt = Color.blue(colorInt);
	                        
	                        float shade = 0.8f;
	                        redInt = Math.round(redInt * shade);
	                        greenInt = Math.round(greenInt * shade);
	                        blueInt = Math.round(blueInt * shade);

	                        if (redInt > 255) {
	                            redInt = 255;
	                        }
	                        if (greenInt > 255) {
	                            greenInt = 255;
	                        }

	                        StatusBarColorizer.applyStatusBarColor(blueInt, 255,alphaInt, redInt, greenInt, window);
        	}
        		   
        	ativity_back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
 	   }
	
 
    // Orderid is sent to the service and passed on to DriverTracking. If it is missing, the label
    // reads "Order ID: null", because String.valueOf turns null into that text.
    Intent i = getIntent();
   
    orderId1 = i.getStringExtra("Orderid");
    backtohome = i.getStringExtra("BackToHome");
    orderId.setText("Order ID: " + String.valueOf(orderId1));   
     
    // The first load uses "First" mode, which shows the blocking HUD. Timed reloads use "Reload"
    // mode and show nothing.
    new OrderStatusTask("First").execute();
	

	refresh.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(Internet_Service.isConnected)
			{
			
				// loading is false while a task runs, so taps during a load do nothing instead of
				// starting a parallel task that would write the same fields.
				if (loading) 
				{
				new OrderStatusTask("First").execute();
				}
			}
			else
		    {
				
   	   		 		LoadingDialog.show(TrackMeClass.this, fonts,buttonfont,buttoncolor,
   	   				buttontextcolor, buttonshadowcolor,buttonopacity,buttonhighlightcolor);
	    	  	 	// After the connection returns, retry starts the same guarded load as the
	    	  	 	// online path.
	    	  	 	LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
		 				
		 				@Override
		 				public void onClick(View v) { 
		 					if(Internet_Service.isConnected)
		                      {
		 						
		 						LoadingDialog.dialog.cancel();
		 						
		 						if (loading) 
		 						{
		 							new OrderStatusTask("First").execute();
		 						}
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

	driverLayout.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			if(Internet_Service.isConnected)
			{			
			// Builds a dialog titled with the driver's name whose Call button opens the dialer on
			// tel: plus driverpno. ACTION_DIAL only fills in the number, and the user still places
			// the call.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackMeClass.this); 		
			// getDimension returns pixels, so dividing by density gives the dp value, which
			// setTextSize treats as sp. For example, 40 px on a density-2 screen gives 20.
			int FontSize =(int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
	 		TextView textvieww=new TextView(TrackMeClass.this);
	 		textvieww.setText(drivername);
	 		textvieww.setTextSize(FontSize);
	 		textvieww.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
	 		textvieww.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	 		// The custom title view stands in for the dialog's own title, so its padding comes
	 		// from the alertdialog dimensions.
	 		textvieww.setPadding((int) getResources().getDimension(R.dimen.alertdialog_title_padding_left),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_top),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_right),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
	    	
	    	alertDialog.setCustomTitle(textvieww);

			alertDialog.setMessage("Call me to know your Order Status");

			alertDialog.setPositiveButton("Call",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent i = new Intent(
									android.content.Intent.ACTION_DIAL);
							i.setData(Uri.parse("tel:" + driverpno));
							startActivity(i);
						}
					});
			AlertDialog alert = alertDialog.create();		
			
		     // The message view and buttons exist only after show(), so sizes and fonts are
		     // applied after it.
		     alert.show();		     

	        TextView alertMessage = (TextView) alert.findViewById(android.R.id.message);
	         Button NegativeBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
	         Button PositiveBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);        
	         
	         NegativeBtn.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
	         PositiveBtn.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
	         alertMessage.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density)));
	         
	         
	        // The same font-name table as the header, applied here to the dialog's buttons,
	        // message and custom title. An unknown name gives Typeface.DEFAULT.
	        if(!fonts.equalsIgnoreCase(""))
	             {
	            	
	            	    String fgfgfgf = null;
	            	 
	            	    if(fonts.equalsIgnoreCase("Arial"))
	            	    {
	            		   fgfgfgf = "fonts/arial.ttf";   	                   
	            	    }
	            	    else if(fonts.equalsIgnoreCase("Courier New"))
	            		  {
	            		   fgfgfgf= "fonts/courier new.ttf";            		    
	            		  }
	            	    else if(fonts.equalsIgnoreCase("Georgia"))
	            		    {
		                 fgfgfgf = "fonts/georgia regular.ttf";      	    		                 
	            		    }
	            	    else if(fonts.equalsIgnoreCase("Times New Roman"))
		              		   {
	            		  fgfgfgf = "fonts/times new roman regular.ttf";
		              		   }
	            	    else if (fonts.equalsIgnoreCase("Trebuchet MS"))
		              	{
	       	           fgfgfgf = "fonts/Trebuchet MS.ttf";
		                }
		                else if (fonts.equalsIgnoreCase("Verdana"))
		      		      			   {
		      		     fgfgfgf = "fonts/verdana regular.ttf";
		      		      			   }
		               else if (fonts.equalsIgnoreCase("Cambria"))
			                      	{
			                         fgfgfgf = "fonts/cambria.ttf";
			                     	}
                      else if(fonts.equalsIgnoreCase("Franklin Gothic Book"))
			                             {
		      	      
		       fgfgfgf = "fonts/franklin gothic book.ttf";	                    		            	 
		              		 }
	            	    
	            	    Typeface internalTypeFace = fgfgfgf == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fgfgfgf);
			                     NegativeBtn.setTypeface(internalTypeFace);
			                     PositiveBtn.setTypeface(internalTypeFace);
			                     alertMessage.setTypeface(internalTypeFace);
			                     textvieww.setTypeface(internalTypeFace);
	            	 }	     
			}
			 else
			    {
				LoadingDialog.show(TrackMeClass.this, fonts,buttonfont,buttoncolor,
					buttontextcolor, buttonshadowcolor,buttonopacity,buttonhighlightcolor);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) { 
								if(Internet_Service.isConnected)
	                               {
									LoadingDialog.dialog.cancel();
								// Once the connection is back, retry builds exactly the same
								// driver dialog as the online path.
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackMeClass.this); 		
								int FontSize =(int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
						 		TextView textvieww=new TextView(TrackMeClass.this);
						 		textvieww.setText(drivername);
						 		textvieww.setTextSize(FontSize);
						 		textvieww.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
						 		textvieww.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						 		textvieww.setPadding((int) getResources().getDimension(R.dimen.alertdialog_title_padding_left),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_top),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_right),(int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
						    	
						    	alertDialog.setCustomTitle(textvieww);

								alertDialog.setMessage("Call me to know your Order Status");

								alertDialog.setPositiveButton("Call",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												Intent i = new Intent(
														android.content.Intent.ACTION_DIAL);
												i.setData(Uri.parse("tel:" + driverpno));
												startActivity(i);
											}
										});
								AlertDialog alert = alertDialog.create();		
								
							     alert.show();		     

						        TextView alertMessage = (TextView) alert.findViewById(android.R.id.message);
						         Button NegativeBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
						         Button PositiveBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);        
						         
						         NegativeBtn.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
						         PositiveBtn.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
						         alertMessage.setTextSize(((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density)));
						         
						         
						        if(!fonts.equalsIgnoreCase(""))
						             {
						            	
						            	    String fgfgfgf = null;
						            	 
						            	    if(fonts.equalsIgnoreCase("Arial"))
						            	    {
						            	      fgfgfgf = "fonts/arial.ttf";   	                   
						            	    }
						            	    else if(fonts.equalsIgnoreCase("Courier New"))
						            		  {
						            		    fgfgfgf= "fonts/courier new.ttf";            		    
						            		  }
						            	    else if(fonts.equalsIgnoreCase("Georgia"))
						            		    {
							                 fgfgfgf = "fonts/georgia regular.ttf";      	    		                 
						            		    }
						            	    else if(fonts.equalsIgnoreCase("Times New Roman"))
							              		   {
						            		  fgfgfgf = "fonts/times new roman regular.ttf";
							              		   }
						            	    else if (fonts.equalsIgnoreCase("Trebuchet MS"))
							              	{
						       	           fgfgfgf = "fonts/Trebuchet MS.ttf";
							                }
							                else if (fonts.equalsIgnoreCase("Verdana"))
							      		      			   {
							      		     fgfgfgf = "fonts/verdana regular.ttf";
							      		      			   }
							               else if (fonts.equalsIgnoreCase("Cambria"))
								                      	{
								                         fgfgfgf = "fonts/cambria.ttf";     		      
								                     	}	
		                                      else if(fonts.equalsIgnoreCase("Franklin Gothic Book"))
								                             {
							      		      	      
							       fgfgfgf = "fonts/franklin gothic book.ttf";	                    		            	 
							              		 }
						            	    
						            	    Typeface internalTypeFace = fgfgfgf == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fgfgfgf);
								                     NegativeBtn.setTypeface(internalTypeFace);
								                     PositiveBtn.setTypeface(internalTypeFace);
								                     alertMessage.setTypeface(internalTypeFace);
								                     textvieww.setTypeface(internalTypeFace);
						            	 }	     
								
                                   }
							}
						});

			               // Consumes every key while offline, so only Back dismisses the dialog.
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
	
	// Button styling is applied only when a button colour is configured. Otherwise the layout's
	// own look is kept and the touch handler's restore steps still run.
	if(!buttoncolor.equalsIgnoreCase(""))
	{
		if (!buttontextcolor.equalsIgnoreCase("")) trackDriverLocation.setTextColor(Color.parseColor(buttontextcolor));		
		// the opacity has to be a valid number at this point
		if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) Float.parseFloat(buttonopacity);
	    trackDriverLocation.setBackground(AppUtils.buildButtonBackground(TrackMeClass.this,buttoncolor, buttonshadowcolor, 8));
	    
	  // A non-empty opacity is applied through AnimationHelper.fadeButton with the same value as
	  // both start and end.
	  if(!(buttonopacity == null)) 
	   {
	    	if(!buttonopacity.equalsIgnoreCase(""))
		     {
	 		    float opacity = Float.parseFloat(buttonopacity);
     	        AnimationHelper.fadeButton(opacity,opacity,true,trackDriverLocation); 
		     }  		  
	  }   	
	}	
	// The pressed state is drawn by hand. ACTION_DOWN swaps in the highlight gradient, and
	// ACTION_UP or ACTION_CANCEL restore the normal background, text colour and opacity. Returning
	// false leaves the event unconsumed, so the click listener below still fires.
	trackDriverLocation.setOnTouchListener(new View.OnTouchListener() 
    {  

		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
		if(event.getAction() == MotionEvent.ACTION_DOWN) {			
			if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) Float.parseFloat(buttonopacity);
			trackDriverLocation.setBackground(AppUtils.buildGradientBackground(TrackMeClass.this, buttoncolor, buttonhighlightcolor, 8)); }
			
			else  if(event.getAction() == MotionEvent.ACTION_CANCEL){
				
				if (!buttontextcolor.equalsIgnoreCase("")) trackDriverLocation.setTextColor(Color.parseColor(buttontextcolor));		
				if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) Float.parseFloat(buttonopacity);
			    trackDriverLocation.setBackground(AppUtils.buildButtonBackground(TrackMeClass.this,buttoncolor, buttonshadowcolor, 8));
			    
			  if(!(buttonopacity == null)) 
			   {
			    	if(!buttonopacity.equalsIgnoreCase(""))
				     {
			 		    float opacity = Float.parseFloat(buttonopacity);
			 		    
			 		    // An AlphaAnimation from opacity to opacity with fillAfter keeps the view
			 		    // drawn at that alpha after the touch ends. For example, "0.6" leaves the
			 		    // button at 60% opacity.
			 		    AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
			 		    alpha.setFillAfter(true);
			 		    trackDriverLocation.startAnimation(alpha);
				     }  		  
			  }   							
			}		
			
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				
				if (!buttontextcolor.equalsIgnoreCase("")) trackDriverLocation.setTextColor(Color.parseColor(buttontextcolor));		
				if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) Float.parseFloat(buttonopacity);
			    trackDriverLocation.setBackground(AppUtils.buildButtonBackground(TrackMeClass.this,buttoncolor, buttonshadowcolor, 8));
			    
			  if(!(buttonopacity == null)) 
			   {
			    	if(!buttonopacity.equalsIgnoreCase(""))
				     {
			 		    float opacity = Float.parseFloat(buttonopacity);
			 		    
			 		    AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
			 		    alpha.setFillAfter(true);
			 		    trackDriverLocation.startAnimation(alpha);
				     }  		  
			  }   					
			}	
			
			return false;
		};   
    });
	// Opens DriverTracking only when the assigned user name and the driver id from the last status
	// load are both non-null and non-empty. Every other combination shows the same not-assigned
	// toast.
	trackDriverLocation.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(Internet_Service.isConnected)
			{
			  
			if(!(assignedusername == null))
			{
			  if(!assignedusername.equalsIgnoreCase("")) 
		         {	
				  if(!(driverid == null)) 
				     {
				       if(!driverid.equalsIgnoreCase("")) 
				       {
				    	   Intent intent = new Intent(TrackMeClass.this,
				    			   DriverTracking.class);
				    	   // DriverTracking receives the driver id, the assigned user's name and
				    	   // the order id under these three keys.
				    	   intent.putExtra("DriverId", driverid);
				    	   intent.putExtra("DriverName", assignedusername);
				    	   intent.putExtra("OrderId", orderId1);
				    	   startActivity(intent);     
				       }else
					   {
					   ToastHelper.showToast(TrackMeClass.this, 
							   "Order is not yet Assigned to Driver", fonts);
					   }
				    }else
				    {
				      ToastHelper.showToast(TrackMeClass.this,
						      "Order is not yet Assigned to Driver", fonts);
				    }
		        }else
		        {
		          ToastHelper.showToast(TrackMeClass.this,
				           "Order is not yet Assigned to Driver", fonts);
		        }
		    }
		    else
		    {
		      ToastHelper.showToast(TrackMeClass.this,
				       "Order is not yet Assigned to Driver", fonts);
		    }
		    
			}
			 else
			    {
					LoadingDialog.show(TrackMeClass.this, fonts,buttonfont,buttoncolor,
					buttontextcolor, buttonshadowcolor,buttonopacity,buttonhighlightcolor);
					// After the connection returns, retry applies the same assignment checks to
					// whatever the latest status load stored.
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) { 
								if(Internet_Service.isConnected)
	                               {
									LoadingDialog.dialog.cancel();
									if(!(assignedusername == null))
									{
									  if(!assignedusername.equalsIgnoreCase("")) 
									         {	
										  if(!(driverid == null)) 
										     {
										       if(!driverid.equalsIgnoreCase("")) 
										       {
										    	   Intent intent = new Intent(TrackMeClass.this,
										    			   DriverTracking.class);
										    	   intent.putExtra("DriverId", driverid);
										    	   intent.putExtra("DriverName", assignedusername);
										    	   intent.putExtra("OrderId", orderId1);
										    	   startActivity(intent);     
										       }else
										        {
										         ToastHelper.showToast(TrackMeClass.this,
										         "Order is not yet Assigned to Driver", fonts);
										        }
										    }else
										    {
										      ToastHelper.showToast(TrackMeClass.this,
										      "Order is not yet Assigned to Driver", fonts);
										    }
										  
									        }else
									        {
									          ToastHelper.showToast(TrackMeClass.this,
										           "Order is not yet Assigned to Driver", fonts);
									        }
									    }
									    else
									    {
									      ToastHelper.showToast(TrackMeClass.this,
											       "Order is not yet Assigned to Driver", fonts);
									    }
									    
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
			
		};			



	});

	}

	/**
	 * Back is passed to the superclass and reported as handled. Every other key returns false
	 * without calling super, so Activity's own handling is skipped for those keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}

		return false;
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {        
		
         return super.dispatchTouchEvent(event); 
} 

	/**
	 * One load of the order status. "First" shows a blocking HUD and "Reload" shows nothing. An
	 * AsyncTask object can be executed only once, so each load, whether from a tap or the timer,
	 * creates a new task.
	 */
	public class OrderStatusTask extends AsyncTask<Void, Void, Void> 
	{

		public KProgressHUD hud;
		/**
		 * Starts false for each new task. doInBackground sets it when the driver's profile should
		 * be fetched, and onPostExecute then fills the driver card.
		 */
		public boolean driverdetails = false;
		public String loadingMode;
		public final TrackMeClass trackMeClass = TrackMeClass.this;

		public OrderStatusTask(String mode) {
			loadingMode = mode;
		}

		@Override
		public void onPreExecute() 
		{
			super.onPreExecute();
			// Cleared on the main thread before the background work starts, and set back in
			// onPostExecute.
			loading = false;

			if (loadingMode.equalsIgnoreCase("First")) 
			{
				// progress indicator shown only on a full load
				hud = new KProgressHUD(TrackMeClass.this);
				hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				hud.setAnimationSpeed(2);
				// The HUD is not cancellable, so the user cannot dismiss it while the request
				// runs. Only onPostExecute removes it.
				hud.setCancellable(false);
				hud.setDimAmount(.5f);
				hud.show();
			} else if (loadingMode.equalsIgnoreCase("Reload"))
			{
			}
		}

		@Override
		public Void doInBackground(Void... arg0) {
		
			try 
			{  
				 XmlParser parser = new XmlParser(13); 				
				 HttpClient httpClient = new DefaultHttpClient(); 

				 // The request is an XML GetOrderRequest carrying the order id and the action
				 // GetOrderClaimStatusByOrderId. orderId1 is concatenated as-is, so a null id is
				 // sent as the text "null".
				 String xml = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/Sample.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
				 +"<GenerateId>"+orderId1+"</GenerateId>"+"<GetAction>GetOrderClaimStatusByOrderId</GetAction>"
						 +"</GetOrderRequest>";
				 HttpPost postRequest = new HttpPost( 
				     "https://www.service.example/services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				     StringEntity input = new StringEntity(xml, "UTF-8");
				     input.setContentType("text/xml");
				     postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
				     postRequest.setEntity(input);
                     // The call blocks this worker thread until the response arrives. The body is
                     // read fully into a string and then parsed to a DOM.
                     HttpResponse response = httpClient.execute(postRequest);
                     String result = EntityUtils.toString(response.getEntity());
                     Document doc = parser.getDomElement(result);
                     Element element = doc.getDocumentElement();
                     NodeList nodes1 = element.getElementsByTagName("orderClaimStatusByOrderId");
                     
				// Every child element overwrites the same fields, so when several records come
				// back the last one wins. A status element with no children sets every step field
				// to null, which makes onPostExecute leave the progress images empty.
				for (int i = 0; i < nodes1.getLength(); i++) 
				{  
				     NodeList nodes2 = nodes1.item(i).getChildNodes();

					if (nodes2.getLength() == 0) 
					 {
					   assignedusername = null;
					   driverid = null;
					   completedusername = null;
					   confirmedusername = null;
					   deliveredusername = null;
					   pickedupusername = null;
					   transitusername = null;
					 }
					else {

						for (int j = 0; j < nodes2.getLength(); j++) 
						{
							// Each child node is cast to Element. Any exception here or in the
							// request lands in the catch below, and the fields keep whatever was
							// set before it.
							Element Element = (Element) nodes2.item(j);
							assignedusername = parser.getValue(Element, "AssignedUserName");
							driverid = parser.getValue(Element, "AssignedTo");
							parser.getValue(Element, "ClaimedUserName");
							completedusername = parser.getValue(Element, "CompletedUserName");
							confirmedusername = parser.getValue(Element, "ConfirmedUserName");
							deliveredusername = parser.getValue(Element, "DeliveredUserName");
							parser.getValue(Element, "NotifiedDelayUserName");
							pickedupusername = parser.getValue(Element, "PickedUpUserName");
							pickedupby = parser.getValue(Element, "PickedUpBy");
							transitusername = parser.getValue(Element, "TransitUserName");
						}
					}
				}
			} 
			catch (Exception e) {

				e.printStackTrace();
			}
           // driver details are fetched once the order has been picked up
           if(!(pickedupusername == null) && !(transitusername == null) && !(deliveredusername == null ))
		    {
			 // Together the three tests set driverdetails when picked-up is non-empty and either
			 // delivered is empty or transit is non-empty. For example, picked-up "A", transit ""
			 // and delivered "B" matches none of them, so no profile is fetched.
			 if(!pickedupusername.equalsIgnoreCase("") && transitusername.equalsIgnoreCase("") && deliveredusername.equalsIgnoreCase(""))
			 {
				 driverdetails = true;
			 }
			 if(!pickedupusername.equalsIgnoreCase("") && !transitusername.equalsIgnoreCase("") && deliveredusername.equalsIgnoreCase(""))
			 {
				 driverdetails = true;
			 }
			 if(!pickedupusername.equalsIgnoreCase("") && !transitusername.equalsIgnoreCase("") && !deliveredusername.equalsIgnoreCase(""))
			 {
				 driverdetails = true;
			 }
		    }
           
			if(driverdetails == true)
			{
			 try 
			  {
				 // A second request, run only after the status request: it asks the user service
				 // for the profile of the pickedupby user id.
				 XmlParser parser = new XmlParser(13); 				
				 HttpClient httpClient = new DefaultHttpClient(); 

				 String xml = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/Sample.DomainModel' "
				 +"xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"

				 +"<GetAction>UserDataSelectByUserIdForImageUrl</GetAction>"
				 +"<UserId>"+pickedupby+"</UserId>"
				 +"</GetUserRequest>";
				 HttpPost postRequest = new HttpPost( 
				     "https://www.service.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				     StringEntity input = new StringEntity(xml, "UTF-8");
				     input.setContentType("text/xml");
				     postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
				     postRequest.setEntity(input);
                     HttpResponse response = httpClient.execute(postRequest);
                     String result = EntityUtils.toString(response.getEntity());

                     Document doc = parser.getDomElement(result);
                     Element element = doc.getDocumentElement();
                     NodeList nodes1 = element.getElementsByTagName("UserProfileList");

				for (int i = 0; i < nodes1.getLength(); i++) {  
				     NodeList nodes2 = nodes1.item(i).getChildNodes();

					if (nodes2.getLength() == 0) 
					{
					  
					 // An empty profile list blanks the driver fields. The card then shows empty
					 // text and the placeholder photo.
					 drivername= "";                          
					 driverpno = "";					
					 driverimage="";		
					 createddatetime="";									
					}
					else 
					{

						for (int j = 0; j < nodes2.getLength(); j++) 
						{
							Element Element = (Element) nodes2.item(j);
                            
							// The name is FirstName, a space and LastName.
							drivername = parser.getValue(Element, "FirstName") + " " +
							parser.getValue(Element, "LastName");							
						    driverpno = parser.getValue(Element, "PhoneNo");						    
						    driverimage=parser.getValue(Element, "UserImageUrl");						    
						    createddatetime= parser.getValue(Element, "CreatedDateTime");						   
						    
						   // The image URL is also saved under UserImage in the DriverImage
						   // preferences. commit writes before returning, and that wait happens on
						   // this worker thread.
						   SharedPreferences prefs3 = 
									getSharedPreferences("DriverImage", MODE_PRIVATE);
							String imageurl=driverimage;
						   SharedPreferences.Editor editor = prefs3.edit();
							editor.putString("UserImage",imageurl);
							editor.commit();
							
						}
					}
				}
			  } 
			  catch (Exception e)
			  {				
				 e.printStackTrace();
			  }										
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Only a "First" task created the HUD, so the null check covers tasks where it was
			// never built.
			if (loadingMode.equalsIgnoreCase("First")) {
				if(hud != null) {
				if (hud.isShowing())
					hud.dismiss();
				}

			}
			else if (loadingMode.equalsIgnoreCase("Reload"))
			{
			}
			
			// The track button is hidden once a completing user is recorded. A null or empty value
			// keeps it visible.
			if(!(completedusername == null))
			{
				if(!completedusername.equalsIgnoreCase(""))
				{
				   trackDriverLocation.setVisibility(View.GONE);
				}
				else
				{
				   trackDriverLocation.setVisibility(View.VISIBLE);
				}
			}else{ trackDriverLocation.setVisibility(View.VISIBLE); }

			// Set before the images are drawn, so the refresh button can start a new load from
			// here on.
			loading = true;

			// Clearing the slots first means they stay empty, rather than showing the previous
			// state, when any step value is null or no case below matches.
			image1.setImageBitmap(null);
			image2.setImageBitmap(null);
			image3.setImageBitmap(null);
			

			
		// Images are chosen only when all four step values are non-null. Screens wider than 400 px
		// pass 500 to the loader, and the rest pass 300.
		if(!(confirmedusername == null) && !(pickedupusername == null) && 
					!(transitusername == null) && !(deliveredusername == null))
		{
			  Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
			 if(size.x > 400){
			  // The cases are tested in order, and later matches overwrite earlier images. Nothing
			  // confirmed shows the start state, confirmed only the confirmed state, confirmed
			  // plus picked up the picked-up state, and with transit the almost-there state.
			  if(confirmedusername.equalsIgnoreCase("") 
					&& pickedupusername.equalsIgnoreCase("")
					&& transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  ) 
			 {
				
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,500,500,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_default_big,500,500,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_light,500,500,image3);
				 				 
			}

			 if(!confirmedusername.equalsIgnoreCase("") 
					&& pickedupusername.equalsIgnoreCase("")
					&& transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  ) 
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_default_small,500,500,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,500,500,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_light,500,500,image3);
			}


			 if(!confirmedusername.equalsIgnoreCase("") 
					&& !pickedupusername.equalsIgnoreCase("")
					&& transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  ) 
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,500,500,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,500,500,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_light,500,500,image3);
				
				 driverLayout.setVisibility(View.VISIBLE); 
			}

			 if(!confirmedusername.equalsIgnoreCase("") 
					&& !pickedupusername.equalsIgnoreCase("")
			     	&& !transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  )
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,500,500,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_big,500,500,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_light,500,500,image3);
				
				 driverLayout.setVisibility(View.VISIBLE); 
					  
				 }

			 
			// A completed order shows the delivered image in the centre slot. The driver card
			// stays visible only if a delivering user is recorded.
			if(!completedusername.equalsIgnoreCase("") )
			 {    				
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,500,500,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_big,500,500,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,500,500,image3);
				 
				 if(!deliveredusername.equalsIgnoreCase("")){
				   driverLayout.setVisibility(View.VISIBLE);
				 }else{  driverLayout.setVisibility(View.GONE);  }   	        	     		
		      }
   
			// These two cases cover a picked-up order with no confirming user and draw the same
			// images as the confirmed variants above.
			if(confirmedusername.equalsIgnoreCase("") && !pickedupusername.equalsIgnoreCase("")
				     && transitusername.equalsIgnoreCase("") && deliveredusername.equalsIgnoreCase("")  ) 
				 { 
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,500,500,image1);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,500,500,image2);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_light,500,500,image3);
					 driverLayout.setVisibility(View.VISIBLE);		
					 
				}
	
			 if(confirmedusername.equalsIgnoreCase("") 
						&& !pickedupusername.equalsIgnoreCase("") && !transitusername.equalsIgnoreCase("") && 
				     	deliveredusername.equalsIgnoreCase(""))
				 { 
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,500,500,image1);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_big,500,500,image2);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_light,500,500,image3);
					 driverLayout.setVisibility(View.VISIBLE); 	
						 }

			 // Repeated after the unconfirmed cases, so a completed order always ends on the
			 // delivered images even if one of those cases also matched.
			 if(!completedusername.equalsIgnoreCase("") )
			 { 
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,500,500,image1);
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_big,500,500,image2);
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,500,500,image3); 

			 if(deliveredusername.equalsIgnoreCase("")){
			   driverLayout.setVisibility(View.GONE);
			 }else{  driverLayout.setVisibility(View.VISIBLE);  }
              }
			
			}
			 else
			 {
				   
			// The same cases at the smaller size. In this branch a delivered or completed order
			// shows the delivered image and always shows the driver card.
			if(confirmedusername.equalsIgnoreCase("") 
				&& pickedupusername.equalsIgnoreCase("") && transitusername.equalsIgnoreCase("")
				&& deliveredusername.equalsIgnoreCase("") ) 
			 {
				
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,300,300,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_default_big,300,300,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_light,300,300,image3);
				 
			}

			 if(!confirmedusername.equalsIgnoreCase("") 
					&& pickedupusername.equalsIgnoreCase("")
					&& transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  ) 
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_default_small,300,300,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,300,300,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_light,300,300,image3);				 
			}


			 if(!confirmedusername.equalsIgnoreCase("") 
					&& !pickedupusername.equalsIgnoreCase("")
					&& transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("")  ) 
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,300,300,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,300,300,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_light,300,300,image3);
				
				driverLayout.setVisibility(View.VISIBLE); 
			}

			 if(!confirmedusername.equalsIgnoreCase("") 
					&& !pickedupusername.equalsIgnoreCase("")
			     	&& !transitusername.equalsIgnoreCase("") 
					&& deliveredusername.equalsIgnoreCase("") ) 
			 { 
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,300,300,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_big,300,300,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_light,300,300,image3);
				
				 driverLayout.setVisibility(View.VISIBLE); 
					  
				 }

			 
			if(!deliveredusername.equalsIgnoreCase("") || !completedusername.equalsIgnoreCase("") )
			 {    				
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,300,300,image1);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_big,300,300,image2);
				 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,300,300,image3);
				 
				driverLayout.setVisibility(View.VISIBLE); 		     		
		       }
   
			if(confirmedusername.equalsIgnoreCase("") && !pickedupusername.equalsIgnoreCase("")
				     && transitusername.equalsIgnoreCase("") && deliveredusername.equalsIgnoreCase("")  ) 
				 { 
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_confirm_small,300,300,image1);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,300,300,image2);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_light,300,300,image3);
					 driverLayout.setVisibility(View.VISIBLE);		
					 
				}
	
			 if(confirmedusername.equalsIgnoreCase("") 
						&& !pickedupusername.equalsIgnoreCase("") && !transitusername.equalsIgnoreCase("") && 
				     	deliveredusername.equalsIgnoreCase(""))
				 { 
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_pickedup_small,300,300,image1);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_almost_big,300,300,image2);
					 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_light,300,300,image3);
					 driverLayout.setVisibility(View.VISIBLE); 	
						 }

			 // Repeated last, so a delivered or completed order ends on the delivered images even
			 // when an unconfirmed case matched first.
			 if(!deliveredusername.equalsIgnoreCase("") || !completedusername.equalsIgnoreCase("") )
			 { 
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,300,300,image1);
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_delivered_big,300,300,image2);
			 TrackMeImageLoader.applyBitmap(TrackMeClass.this, R.drawable.trackme_empty,300,300,image3);
			 
			 driverLayout.setVisibility(View.VISIBLE); 
              }
			 }
			 
		   }
			
			// Driver details are shown only when this task fetched them, so a load where the order
			// is not yet picked up leaves the previous card text.
			if(driverdetails == true)
			{	
			 driverName.setText(drivername);
			 driverPhone.setText(driverpno);
			 
			  if(createddatetime != null && !createddatetime.equalsIgnoreCase("")){
				 String strMonthName ;
				 // createddatetime must start with yyyy-MM-dd. The first ten characters are parsed
				 // in English, the full month name is formatted in the default locale, and the
				 // year is the first four characters, giving "Delivering since <month>, <year>".
				 String changetime = createddatetime.substring(0, 10);
				 java.util.Date data = null;
				 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
			  try {
				  data = dateFormat.parse(changetime); } 
			  catch (java.text.ParseException e) { e.printStackTrace(); }				 
				 Calendar cal = Calendar.getInstance();
				  cal.setTime(data);
				  SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
				  strMonthName = month_date.format(cal.getTime());
				  
				  String createddattttime = createddatetime.substring(0, 4);
				  
				  driverSince.setText("Delivering since "+ strMonthName   
						   + ", "+   createddatetime.substring(0, 4));
				  
			   }else { driverSince.setText(createddatetime); }
			 
	          // A null image URL leaves the photo view as it is. An empty one draws the imgo
	          // placeholder as a circle, and a non-empty one is loaded by Glide.
	          if(!(driverimage == null))		 
			{		
					if(driverimage.equalsIgnoreCase("")){
						
						driverImage.setVisibility(View.VISIBLE);
					Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.imgo);
					// Scaled to 200x200 to match the square canvas below, so the circle clips the
					// whole placeholder.
					bm = Bitmap.createScaledBitmap(bm,200,200,true);
					Bitmap finall = null;					
					try {
						// placeholder image clipped to a circle
						finall =Bitmap.createBitmap(200, 200,Bitmap.Config.ARGB_8888);
							    Canvas canvas = new Canvas(finall); 
							    Paint paint = new Paint(); 
							    Rect rect = new Rect(0, 0, 200,200); 
							    paint.setAntiAlias(true); 
							    canvas.drawARGB(0, 0, 0, 0); 
							    paint.setColor(0xff424242); 
							    // The circle is centred at (100, 100) with radius 100, filling the
							    // square. SRC_IN then keeps the placeholder's pixels only where
							    // the circle was painted.
							    canvas.drawCircle(100, 100, 100, paint); 
							     
							    paint.setXfermode(new 
							                android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
							    
							    // Source and destination rects are the same 200x200 square, so the
							    // scaled placeholder is drawn without further scaling.
							    canvas.drawBitmap(bm, rect, rect, paint);	
					    }catch(NullPointerException e){ }
				         catch(OutOfMemoryError n){ }					
							
				  // If a NullPointerException or OutOfMemoryError interrupts the drawing, finall
				  // may be null or partly drawn, and it is set either way.
				  driverImage.setImageBitmap(finall);
					}else{
						driverImage.setVisibility(View.VISIBLE);
						
						// Glide loads the URL off the main thread and sets the result into
						// driverImage. DiskCacheStrategy.AUTOMATIC lets Glide decide what to keep
						// on disk.
						String url = driverimage;
					    
					        ((RequestBuilder) Glide.with(TrackMeClass.this)
					                .load(url)
					                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
					                .into(driverImage);
					}	
					
				}					
			}	
		
			// refresh the order status again after 50 seconds
			handler.removeCallbacks(runnable);
			// Removing the old Runnable before building a new one keeps a single pending reload,
			// so refresh taps add no extra polling chains.
			runnable = new Runnable() {
				@Override
				public void run() {
					new OrderStatusTask("Reload").execute();
				}
			};
			// A task that finishes after onPause leaves the new Runnable stored but unposted, and
			// onResume posts it.
			if (!paused) {
				handler.postDelayed(runnable,  50000);
			}

		}
	}
	
	/**
	 * Decodes a drawable resource scaled down by a power of two chosen from the requested size.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resId,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass reads only the image's width and height into options without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Calculate inSampleSize
		options.inSampleSize = 1;

		final int height = options.outHeight;// get image height from options
		final int width = options.outWidth;// get image width from options
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// The factor doubles while both halved sides, divided by it, stay above the request.
			// For example, 2000x1500 with a 500x500 request gives halves 1000x750: factor 1 passes
			// and becomes 2, then 500 is not above 500, so it stops at 2 and decodes 1000x750.
			while (halfHeight / options.inSampleSize > reqHeight
					&& halfWidth / options.inSampleSize > reqWidth) {
				options.inSampleSize *= 2;
			}
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// The second pass decodes the pixels at the chosen sample size.
		return BitmapFactory.decodeResource(res, resId, options);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared before reposting, so a task finishing from now on schedules its own next reload.
		paused = false;
		// Restarts the reload chain that onPause stopped.
		if (runnable != null) {
			handler.removeCallbacks(runnable);
			// Waits a full 50 seconds instead of loading at once. Until the first task has
			// finished there is no Runnable, and nothing is posted.
			handler.postDelayed(runnable, 50000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		// Stops the pending reload. A task already running still finishes, and its onPostExecute
		// sees paused and does not schedule another.
		handler.removeCallbacks(runnable);
		
	}
	
	@Override
	public void onBackPressed() {
    	
		// Follows the same home-or-finish rule as the toolbar back arrow, but without the
		// connectivity check.
		super.onBackPressed();
		handler.removeCallbacksAndMessages(runnable);		
		if(!TextUtils.isEmpty(backtohome))
		{
			Intent dsa = new Intent(getApplicationContext(), CustomApp_Home.class);		

			dsa.putExtra("BackString", "");

			startActivity(dsa);				
		} 
		else { finish(); }
		
	}
}
