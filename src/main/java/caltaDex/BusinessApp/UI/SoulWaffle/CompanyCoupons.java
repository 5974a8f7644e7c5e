/*
 * Shows a styled list of either coupons or buy-one-get-one offers for the current location.
 * onCreate reads page styling from the launching Intent and from several SharedPreferences files,
 * styles the header, status bar and fonts, then sends one request chosen by the PageType extra.
 * Every reply comes back through responseListener, which routes it by its request tag. For coupons
 * the chain runs CurrentTime, then handleCurrentTime, then requestPromotionCodes, then
 * handlePromotionCodes, which fills promotionList for a CouponListAdapter. For offers the
 * GetAllBOGOOffers reply goes to handleBogoOffers, which fills offerList for a
 * SpecialOffersAdapter.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.CouponListAdapter;
import app.menu.StatusBarColorizer;
import app.menu2.SpecialOffersAdapter;
import app.mapui.LoadingDialog;
import network.GeneralSettingsRequest;
import network.ResponseListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields filled by onCreate and by the response handlers.
 * responseListener is initialised as a field, so it already exists when onCreate hands it to the
 * first request.
 */
public class CompanyCoupons extends Activity {

	/**
	 * Read from the "RestaurantName&Icon" preferences in onCreate and added to all three request
	 * URLs. It defaults to "" when the preference is missing.
	 */
	public String locationId;
	/**
	 * Replaced with a new map for each coupon in handlePromotionCodes, so once parsing ends it
	 * refers to the last coupon's map.
	 */
	public HashMap<String, String> promotionMap;
	/**
	 * Many of these start as Intent extras and are then overwritten from SharedPreferences in
	 * onCreate. Only logo, pageName, appId, pageType and the size and weight values keep their
	 * Intent value. The preference-backed ones default to "", never null.
	 */
	public String companyId, appId, companyName,
			pageName, logo, backgroundColor, appName, foreColor, headerTextColor, buttonTextColor,
			tabColor, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, 
			buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, pageType;
	public TextView headerView, noProductsView;
	public String  buttonFontPath;
	/**
	 * Coupon rows that handlePromotionCodes appends, one map per JSON entry, in server order; this
	 * list is what CouponListAdapter displays.
	 */
	public ArrayList<HashMap<String, String>> promotionList = new ArrayList<HashMap<String, String>>();
	/**
	 * Offer rows that handleBogoOffers appends, one map per BOGOOffers entry, later given to
	 * SpecialOffersAdapter.
	 */
	public ArrayList<HashMap<String, String>> offerList = new ArrayList<HashMap<String, String>>();
	/**
	 * Receives whichever adapter the reply handler builds, so it stays empty until a non-empty
	 * reply is parsed.
	 */
	public ListView listView;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before setContentView adds content,
		// which is why this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.products);

		// These extras are read first, but several of them are replaced a few lines below by
		// preference values.
		Intent intent = getIntent();
		companyId = intent.getStringExtra("KEY_COMPANYID");
		companyName = intent.getStringExtra("CompanyName");
		logo = intent.getStringExtra("Logo");
		pageName = intent.getStringExtra("PageName");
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
		pageType = intent.getStringExtra("PageType");
		pageName = intent.getStringExtra("PageName");
		
		AppSettings.instance();
		// The "Homesettings" preferences supply appName and companyId, replacing the values taken
		// from the Intent.
		SharedPreferences prefs = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		appName =prefs.getString("AppName", "");
		headerView = (TextView) findViewById(R.id.Header);
		noProductsView = (TextView) findViewById(R.id.NoProducts);
		companyId = prefs.getString("CompanyId", "");
		
		String PageStylesBackgroundImageUrl, PageStylesButtonHighlightColor, PageStylesButtonOpacity, PageStylesButtonShadowColor, PageStylesShowTitle, PageStylesTitleBarColor, PageStylesPageName;
		// The "PageStyles" preferences replace the Intent's colour and font values. An empty
		// string means a setting is not set, and the many equalsIgnoreCase("") checks below depend
		// on that.
		SharedPreferences prefs_pageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		backgroundColor = prefs_pageStyles.getString("PageStylesBackgroundColor", "");
		PageStylesBackgroundImageUrl = prefs_pageStyles.getString("PageStylesBackgroundImageUrl", "");
		fontStyle = prefs_pageStyles.getString("PageStylesBodyFont", "");
		foreColor = prefs_pageStyles.getString("PageStylesBodyTextColor", "");
		tabColor = prefs_pageStyles.getString("PageStylesButtonColor", "");
		PageStylesButtonHighlightColor = prefs_pageStyles.getString("PageStylesButtonHighlightColor", "");
		PageStylesButtonOpacity = prefs_pageStyles.getString("PageStylesButtonOpacity", "");
		PageStylesButtonShadowColor = prefs_pageStyles.getString("PageStylesButtonShadowColor", "");
		buttonTextColor = prefs_pageStyles.getString("PageStylesButtonTextColor", "");
		buttonFontStyle = prefs_pageStyles.getString("PageStylesButtonTextFont", "");
		PageStylesShowTitle = prefs_pageStyles.getString("PageStylesShowTitle", "");
		headerTextColor = prefs_pageStyles.getString("PageStylesTextColor", "");
		PageStylesTitleBarColor = prefs_pageStyles.getString("PageStylesTitleBarColor", "");
		headerFontStyle = prefs_pageStyles.getString("PageStylesTitleBarFont", "");
		PageStylesPageName = prefs_pageStyles.getString("PageStylesPageName", "");
		
		SharedPreferences prefs_restaurantNameAndIcon = getSharedPreferences("RestaurantName&Icon",Context.MODE_PRIVATE);		
		// The same preferences file is opened again further down to read the address line.
		locationId =prefs_restaurantNameAndIcon.getString("locationid", "");
		
		// The "MyTheme1" preferences give the icon URL loaded by Glide and the company name passed
		// to the coupon adapter.
		SharedPreferences prefs3 = getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
		String AppIcon =  prefs3.getString("AppIcon", "");
    	String CompanyName =  prefs3.getString("CompanyName", "");
    	companyName = CompanyName;
    	
    	  ImageView imgView = (ImageView) findViewById(R.id.imgView);
    	  TextView RestaurantName=(TextView)findViewById(R.id.RestaurantName);
      	  TextView RestaurantAddress=(TextView)findViewById(R.id.RestaurantAddress);
      	  // The name label shows appName from "Homesettings", not the company name.
      	  RestaurantName.setText(appName);  
      	  
      	SharedPreferences prefs1 = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);          	
      	String Line1 =  prefs1.getString("Line1", "");
      	String city_statezip =  prefs1.getString("citysatarzip", "");
      	// Only Line1 is shown; the address label gets that single line.
      	RestaurantAddress.setText(Line1);
      	
      	// Compares this build's app_id resource with the food-truck id. A match hides the icon,
      	// name and address; otherwise only the address is made visible and the other two keep
      	// their layout visibility.
      	String id = this.getResources().getString(R.string.app_id);
		if(id.equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck)))
		{
			imgView.setVisibility(View.GONE);
			RestaurantName.setVisibility(View.GONE);
			RestaurantAddress.setVisibility(View.GONE);
		}
		else
		{
			RestaurantAddress.setVisibility(View.VISIBLE);
		}
    	 // Glide loads the icon URL into imgView whether or not the view was hidden above, caching
    	 // it on disk with DiskCacheStrategy.ALL.
    	 com.bumptech.glide.Glide.with(this).load(AppIcon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imgView);
    	 
    	 RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
    	 LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
    	 TableLayout FrameLayout = (TableLayout) findViewById(R.id.frameLayout1);
    	 
    	 // Maps the body font name to a bundled asset, case-insensitively. A name outside the
    	 // eight listed leaves face null, and that null is passed straight to setTypeface.
    	 if (!fontStyle.equalsIgnoreCase("")) {
    		 	Typeface face = null;
     		
	     		if(fontStyle.equalsIgnoreCase("Arial")){
		     		String buttonFontPath1 = "fonts/arial.ttf";
		     		face = Typeface.createFromAsset(getAssets(),buttonFontPath1);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Courier New")){
	     			String buttonFontPath2 = "fonts/courier new.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath2);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Georgia")){
	     			String buttonFontPath3 = "fonts/georgia regular.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath3);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Times New Roman")){
	     			String buttonFontPath4 = "fonts/times new roman regular.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath4);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
	     			String buttonFontPath5 = "fonts/Trebuchet MS.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath5);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Verdana")){
	     			String buttonFontPath6 = "fonts/verdana regular.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Cambria")){
	     			String buttonFontPath6 = "fonts/cambria.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
	     		}
	     		else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
	     			String buttonFontPath6 = "fonts/franklin gothic book.ttf";
	     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
	     		}
	        	// The same face goes to the empty-list message and, in bold, to the name and
	        	// address labels.
	        	noProductsView.setTypeface(face);
	        	RestaurantName.setTypeface(face, Typeface.BOLD);
	    		RestaurantAddress.setTypeface(face, Typeface.BOLD);
		}
    	ImageView back= (ImageView) findViewById(R.id.tbackbtn); 
    	
        // When PageStylesCommonSettings is "true", the header shows the Intent's PageName rendered
        // as HTML. Otherwise it shows PageStylesPageName as plain text.
        if (prefs_pageStyles.getString("PageStylesCommonSettings", "").equalsIgnoreCase("true")){
        	if(pageName.equalsIgnoreCase("")){ 
			headerView.setText(Html.fromHtml(pageName));
          }
       else{
    	   headerView.setText(Html.fromHtml(pageName));	   
       }
	}
        else{
     	   headerView.setText(PageStylesPageName);
     	   }
    	 
		// PageStylesShowTitle has three outcomes: "true" shows the header on the title-bar colour;
		// any other non-empty value hides it; an empty value also hides it, through the outer
		// else, with the same steps.
		if(!PageStylesShowTitle.equalsIgnoreCase("")){
			if (PageStylesShowTitle.equalsIgnoreCase("true")){
				headerView.setVisibility(View.VISIBLE);
				if(!PageStylesTitleBarColor.equalsIgnoreCase("")){
					// The title bar gets a solid background in the configured colour and the
					// raised header elevation. Color.parseColor further down throws on a malformed
					// colour string, and nothing here catches that.
					title.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));
					 float elevation = CompanyCoupons.this.getResources().getDimension(R.dimen.hearder_elevation);
					 title.setElevation(elevation);
					 Window window = this.getWindow();
				            // The status bar colour only takes effect once translucent status is
				            // cleared and the window is allowed to draw system bar backgrounds.
				            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				            
				            // Darkens the title-bar colour for the status bar. Each RGB channel is
				            // multiplied by 0.8 and rounded, and alpha is kept. For example
				            // #336699 gives red 51 to 41, green 102 to 82 and blue 153 to 122.
				            int  colour13 = Color.parseColor(PageStylesTitleBarColor);
							// Create a darker color
							float  shiftPercentage13 = 0.8f;
							int alpha13 = Color.alpha(colour13);  // we want the same alpha than the original color
							int red13 = Color.red(colour13);
							int green13 = Color.green(colour13);
							int blue13 = Color.blue(colour13);
							// Shift the colors
							red13 = Math.round(red13 * shiftPercentage13);
							green13 = Math.round(green13 * shiftPercentage13);
							blue13 = Math.round(blue13 * shiftPercentage13);
							
							// With the 0.8 factor the largest channel, 255, becomes 204, so every
							// channel stays in 0..204.
							red13 = Math.min(red13, 255);
							green13 = Math.min(green13, 255);
							
			            	// Hands the darkened channels, the original alpha and the window to
			            	// StatusBarColorizer, in the argument order that method expects.
			            	StatusBarColorizer.applyStatusBarColor(blue13, 255, alpha13, red13, green13, window);
				}
				 // Applies the same eight-name font table as the body font to the header text; an
				 // unknown name gives a null face.
				 if(!headerFontStyle.equalsIgnoreCase("")){
		    	       	Typeface face = null;
		    		
			     		if(headerFontStyle.equalsIgnoreCase("Arial")){
				     		String buttonFontPath1 = "fonts/arial.ttf";
				     		face = Typeface.createFromAsset(getAssets(),buttonFontPath1);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Courier New")){
			     			String buttonFontPath2 = "fonts/courier new.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath2);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Georgia")){
			     			String buttonFontPath3 = "fonts/georgia regular.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath3);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
			     			String buttonFontPath4 = "fonts/times new roman regular.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath4);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
			     			String buttonFontPath5 = "fonts/Trebuchet MS.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath5);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Verdana")){
			     			String buttonFontPath6 = "fonts/verdana regular.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Cambria")){
			     			String buttonFontPath6 = "fonts/cambria.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
			     		}
			     		else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
			     			String buttonFontPath6 = "fonts/franklin gothic book.ttf";
			     			face = Typeface.createFromAsset(getAssets(),buttonFontPath6);
			     		}
			     		headerView.setTypeface(face);
		    		}
				
				// One colour is used for the header text and for the back arrow. MULTIPLY tints
				// the arrow's pixels by that colour.
				if(!headerTextColor.equalsIgnoreCase("")){
					headerView.setTextColor(Color.parseColor(headerTextColor));
					back.setColorFilter(Color.parseColor(headerTextColor),android.graphics.PorterDuff.Mode.MULTIPLY);
				}
			}
			else{
				// Hidden-title path: the status bar is derived from the page background colour
				// rather than the title-bar colour.
				headerView.setVisibility(View.GONE);
				if(!backgroundColor.equalsIgnoreCase("")){
					title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					 float elevation = CompanyCoupons.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
					 title.setElevation(elevation);
					 Window window = this.getWindow();
				            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				            
				            int colour12;
				            
				            // When a background image URL is set, white (255,255,255) is the base,
				            // so the status bar becomes 204,204,204. Otherwise the page background
				            // colour is darkened the same way.
				            if (!PageStylesBackgroundImageUrl.equalsIgnoreCase(""))
				            {
				            	colour12 = Color.parseColor("#ffffff");
				            }
				            else
				            {
				            	colour12 = Color.parseColor(backgroundColor);				            	
				            }
				                            
							// Create a darker color
							float  shiftPercentage12 = 0.8f;
							int alpha12 = Color.alpha(colour12);  // we want the same alpha than the original color
							int red12 = Color.red(colour12);
							int green12 = Color.green(colour12);
							int blue12 = Color.blue(colour12);
							// Shift the colors
							red12 = Math.round(red12 * shiftPercentage12);
							green12 = Math.round(green12 * shiftPercentage12);
							blue12 = Math.round(blue12 * shiftPercentage12);
							
							red12 = Math.min(red12, 255);
							green12 = Math.min(green12, 255);
							
					    	StatusBarColorizer.applyStatusBarColor(blue12, 255, alpha12, red12, green12, window);
				}
					// This replaces the solid background set above, so the title area ends up
					// transparent while the status bar keeps the darkened colour.
					title.setBackgroundColor(Color.TRANSPARENT);
					
					// With no visible header the arrow is multiplied by black, which draws it
					// dark.
					back.setColorFilter(Color.parseColor("#000000"),android.graphics.PorterDuff.Mode.MULTIPLY);
			}
		}		
		else{
			// An empty ShowTitle setting takes the same steps as a hidden title.
			headerView.setVisibility(View.GONE);
			if(!backgroundColor.equalsIgnoreCase("")){
				title.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				float elevation = CompanyCoupons.this.getResources().getDimension(R.dimen.hearder_zero_elevation);
				 title.setElevation(elevation);
				 Window window = this.getWindow();
			            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			            
			            int colour11;
			            
			            if (!PageStylesBackgroundImageUrl.equalsIgnoreCase(""))
			            {
			            	colour11 = Color.parseColor("#ffffff");
			            }
			            else
			            {
			            	colour11 = Color.parseColor(backgroundColor);				            	
			            }
			            
						// Create a darker color
						float  shiftPercentage11 = 0.8f;
						int alpha11 = Color.alpha(colour11);  // we want the same alpha than the original color
						int red11 = Color.red(colour11);
						int green11 = Color.green(colour11);
						int blue11 = Color.blue(colour11);
						// Shift the colors
						red11 = Math.round(red11 * shiftPercentage11);
						green11 = Math.round(green11 * shiftPercentage11);
						blue11 = Math.round(blue11 * shiftPercentage11);
						
						red11 = Math.min(red11, 255);
						green11 = Math.min(green11, 255);
						
				    	StatusBarColorizer.applyStatusBarColor(blue11, 255, alpha11, red11, green11, window);
			}
				title.setBackgroundColor(Color.TRANSPARENT);
				back.setColorFilter(Color.parseColor("#000000"),android.graphics.PorterDuff.Mode.MULTIPLY);
		}		
		
		// Maps the button font name to an asset path in buttonFontPath. An unmatched name leaves
		// the field at whatever it held before.
		if(!buttonFontStyle.equalsIgnoreCase("")){
		
     		if(buttonFontStyle.equalsIgnoreCase("Arial")){
	     		buttonFontPath = "fonts/arial.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
     			buttonFontPath = "fonts/courier new.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
     			buttonFontPath = "fonts/georgia regular.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
     			buttonFontPath = "fonts/times new roman regular.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
     			buttonFontPath = "fonts/Trebuchet MS.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
     			buttonFontPath = "fonts/verdana regular.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
     			buttonFontPath = "fonts/cambria.ttf";
     		}
     		else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
     			buttonFontPath = "fonts/franklin gothic book.ttf";
     		}
		
		if (buttonFontPath != null) {
    		Typeface.createFromAsset(getAssets(),buttonFontPath);
		}
		}
       	
        // The on-screen back arrow checks Internet_Service.isFirstRun at click time rather than at
        // setup, so a change to that static flag before the click is honoured.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// When the flag is set, the home activity is started directly.
            	if (Internet_Service.isFirstRun){
     				Intent i7 = new Intent(CompanyCoupons.this,CustomApp_Home.class);
     				startActivity(i7); 
     	    	} else {
     	    		// Otherwise LoadingDialog is shown, styled with the page's fonts and button
     	    		// colours. The listeners below are attached to its static retryButton and
     	    		// dialog, so show must run first for those to be set up.
     	    		LoadingDialog.show(CompanyCoupons.this, fontStyle,buttonFontStyle, tabColor, buttonTextColor, PageStylesButtonShadowColor, PageStylesButtonOpacity, PageStylesButtonHighlightColor);
     		        // Retry navigates home only if isFirstRun has become true by then; otherwise
     		        // the tap does nothing.
     		        LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
     					@Override
     				    public void onClick(View v) {
     		        		if (Internet_Service.isFirstRun){
     		        			LoadingDialog.dialog.cancel();
     		        			Intent i = new Intent(CompanyCoupons.this,CustomApp_Home.class);
     		        		 	startActivity(i);     		        			
     		        		}
     			    	}
     		        });
     		        // The key listener returns true for every key, so the dialog consumes all key
     		        // events. Back also dismisses it.
     		        LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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
       
		ImageView poweredby = (ImageView) findViewById(R.id.plogo);
       
        listView = (ListView) findViewById(R.id.list);
         
        // The progress HUD stays up until a handler dismisses it after a non-empty or empty reply.
        // If a handler throws before that point, it stays up.
        AppController.showProgressHud(CompanyCoupons.this);
        // PageType picks the flow. "Coupons", in any case, shows the frame layout and starts the
        // current-time request; any other value hides it and asks for BOGO offers. The Intent has
        // to supply PageType, because it is dereferenced here.
        if(pageType.equalsIgnoreCase("Coupons")){
        	FrameLayout.setVisibility(View.VISIBLE);
        	 try {
                 // The "CurrentTime" tag in the execute call is the key responseListener uses to
                 // send the reply to handleCurrentTime.
                 String urlAddress = "CloverService.svc/json/CurrentTime?APIKEY=YOUR_API_KEY&LocationId="+locationId;
                 GeneralSettingsRequest request = new GeneralSettingsRequest();
                 request.execute(responseListener, urlAddress, "CurrentTime");
          } catch (Exception e) {
          	e.printStackTrace();
          }
        }
        else{
        	FrameLayout.setVisibility(View.GONE);
        	 try {
                 // The tag "GetAllBOGOOffers" routes the reply to handleBogoOffers.
                 String urlAddress = "OffersService.svc/json/GetAllBOGOOffers/?LocationId="+locationId+"&APIKEY=YOUR_API_KEY";
                                      
                GeneralSettingsRequest request = new GeneralSettingsRequest();
                request.execute(responseListener, urlAddress, "GetAllBOGOOffers");
         } catch (Exception e) {
         	e.printStackTrace();
         }
       
        }
       
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Both static click flags on CouponListAdapter are switched back on each time the activity
		// starts, including when it returns to the foreground.
		CouponListAdapter.itemClickEnabled = true;
		CouponListAdapter.useClickEnabled = true;
	}
	/**
	 * Reads the server's CurrentTime and reformats it for the coupon request. A missing, null or
	 * empty value leaves currenttime as "", the parse fails, and no coupon request is sent.
	 */
	public void handleCurrentTime(JSONObject object){
		try {
			String currenttime = "";
			if (object.has("CurrentTime") ) {
				if (!(object.isNull("CurrentTime")) && !TextUtils.isEmpty(object.getString("CurrentTime"))) {
					currenttime = object.getString("CurrentTime");
				}
			}
			// The input uses a 12-hour clock with an AM/PM marker, and the output uses a 24-hour
			// clock. For example, 02:15:30 PM becomes 14:15:30. Both use Locale.US so the marker
			// and digits parse the same on any device locale.
			SimpleDateFormat nowFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US); 
	     	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	     	try {
	     	    // The reformatted time becomes the LocationTime parameter of the coupon request,
	     	    // so coupons are only requested after this reply arrives.
	     	    String formatted = sdf.format(nowFormatter.parse(currenttime));
				requestPromotionCodes(formatted);
	     	} catch (ParseException e) {
	     	    e.printStackTrace();
	     	}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	/**
	 * Turns each BOGOOffers entry into a flat string map. Nested RestaurantTimePeriods fields and
	 * a weekday summary are folded in, so SpecialOffersAdapter can read everything by key.
	 */
	public void handleBogoOffers(JSONObject object){
		try{
			// getJSONArray throws when BOGOOffers is missing or not an array. The catch at the end
			// prints the error, and no adapter is set.
			JSONArray jLocationsArray= object.getJSONArray("BOGOOffers");
			// An empty array shows the message in red (#ff3737) and closes the progress HUD.
			if(jLocationsArray.length() == 0){ 
				noProductsView.setVisibility(View.VISIBLE);
				noProductsView.setText("No Offers found");
				noProductsView.setTextColor(Color.parseColor("#ff3737"));
				AppController.dismissProgressHud();
				
    		}else{
    			noProductsView.setVisibility(View.GONE);
    			// These four hour values are declared outside the offer loop, so they carry across
    			// offers except where a branch below resets them.
    			String availablestatus="",disable="",starttime="",throttling_time="";
    			for(int i=0;i<jLocationsArray.length();i++){
    				JSONObject jLocations = jLocationsArray.getJSONObject(i);
    				HashMap<String, String> locationMap = new HashMap<String, String>();
    				String Active="",AppId="",BuyId="",BuyItemName="",BuyQuantity="",GetId="",GetItemName="",
    						GetOffer="",GetQuantity="",Id="",IsPriceLess="",LocationId="",OfferName="",
    						TimePeriodId="",AllCategories="",AllLocations="",AllowReservation="",OpenAllDay="",
    						TimePeriodName="",TimePeriodOrder="",TimeperiodStatus="";
    				// isNull is true both for an absent key and for JSON null, so each field stays
    				// "" unless the server sends a non-empty value. The same test is repeated for
    				// every field.
    				if(!(jLocations.isNull("Active")) && !TextUtils.isEmpty(jLocations.getString("Active"))){
    					Active = jLocations.getString("Active");
    				}
    				if(!(jLocations.isNull("AppId")) && !TextUtils.isEmpty(jLocations.getString("AppId"))){
    					AppId = jLocations.getString("AppId");
    				}
    				if(!(jLocations.isNull("BuyId")) && !TextUtils.isEmpty(jLocations.getString("BuyId"))){
    					BuyId = jLocations.getString("BuyId");
    				}
    				if(!(jLocations.isNull("BuyItemName")) && !TextUtils.isEmpty(jLocations.getString("BuyItemName"))){
    					BuyItemName = jLocations.getString("BuyItemName");
    				}
    				if(!(jLocations.isNull("BuyQuantity")) && !TextUtils.isEmpty(jLocations.getString("BuyQuantity"))){
    					BuyQuantity = jLocations.getString("BuyQuantity");
    				}
    				if(!(jLocations.isNull("GetId")) && !TextUtils.isEmpty(jLocations.getString("GetId"))){
    					GetId = jLocations.getString("GetId");
    				}
    				if(!(jLocations.isNull("GetItemName")) && !TextUtils.isEmpty(jLocations.getString("GetItemName"))){
    					GetItemName = jLocations.getString("GetItemName");
    				}
    				if(!(jLocations.isNull("GetOffer")) && !TextUtils.isEmpty(jLocations.getString("GetOffer"))){
    					GetOffer = jLocations.getString("GetOffer");
    				}
    				if(!(jLocations.isNull("GetQuantity")) && !TextUtils.isEmpty(jLocations.getString("GetQuantity"))){
    					GetQuantity = jLocations.getString("GetQuantity");
    				}
    				if(!(jLocations.isNull("Id")) && !TextUtils.isEmpty(jLocations.getString("Id"))){
    					Id = jLocations.getString("Id");
    				}
    				if(!(jLocations.isNull("IsPriceLess")) && !TextUtils.isEmpty(jLocations.getString("IsPriceLess"))){
    					IsPriceLess = jLocations.getString("IsPriceLess");
    				}
    				if(!(jLocations.isNull("LocationId")) && !TextUtils.isEmpty(jLocations.getString("LocationId"))){
    					LocationId = jLocations.getString("LocationId");
    				}
    				if(!(jLocations.isNull("OfferName")) && !TextUtils.isEmpty(jLocations.getString("OfferName"))){
    					OfferName = jLocations.getString("OfferName");
    				}
    				if(!(jLocations.isNull("TimePeriodId")) && !TextUtils.isEmpty(jLocations.getString("TimePeriodId"))){
    					TimePeriodId = jLocations.getString("TimePeriodId");
    				}
    				// The time-period fields come from the nested RestaurantTimePeriods object. If
    				// it is absent or null, the else branches store an empty weekday summary and
    				// clear the hour values.
    				if(jLocations.has("RestaurantTimePeriods")){
    					if(!(jLocations.isNull("RestaurantTimePeriods")) ){
    						JSONObject RestaurantTimePeriods = jLocations.getJSONObject("RestaurantTimePeriods");
    						if(!(RestaurantTimePeriods.isNull("AllCategories")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("AllCategories"))){
    							AllCategories = RestaurantTimePeriods.getString("AllCategories");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("AllLocations")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("AllLocations"))){
    							AllLocations = RestaurantTimePeriods.getString("AllLocations");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("AllowReservation")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("AllowReservation"))){
    							AllowReservation = RestaurantTimePeriods.getString("AllowReservation");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("OpenAllDay")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("OpenAllDay"))){
    							OpenAllDay = RestaurantTimePeriods.getString("OpenAllDay");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("TimePeriodName")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("TimePeriodName"))){
    							TimePeriodName = RestaurantTimePeriods.getString("TimePeriodName");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("TimePeriodOrder")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("TimePeriodOrder"))){
    							TimePeriodOrder = RestaurantTimePeriods.getString("TimePeriodOrder");
    	    				}
    						if(!(RestaurantTimePeriods.isNull("TimeperiodStatus")) && !TextUtils.isEmpty(RestaurantTimePeriods.getString("TimeperiodStatus"))){
    							TimeperiodStatus = RestaurantTimePeriods.getString("TimeperiodStatus");
    	    				}
    						
    						// With a non-null Hours array, the summary is built from each entry's
    						// WeekDay; a null Hours array adds no AvailableWeekDays entry.
    						if(!(RestaurantTimePeriods.isNull("Hours"))){
    							JSONArray Hours = RestaurantTimePeriods.getJSONArray("Hours");
    							// An empty Hours array counts as available every day.
    							if(Hours.length() ==0){
    								locationMap.put("AvailableWeekDays", "All Days");
    							}else{
    								StringBuilder strbldr = new StringBuilder();
        							for(int j=0;j <Hours.length();j++){
        								JSONObject Hours1 = Hours.getJSONObject(j);
        								// The hour values are reset for each entry and overwritten
        								// from it, so only the last entry's values reach the map.
        								availablestatus = "";
        								disable = "";
        								starttime = "";
        								throttling_time = "";
        								String AvailableWeekDays = "";
        								if(!(Hours1.isNull("AvailableStatus")) && !TextUtils.isEmpty(Hours1.getString("AvailableStatus"))){
        	        						availablestatus = Hours1.getString("AvailableStatus");
        	        					}
        								if(!(Hours1.isNull("Disable")) && !TextUtils.isEmpty(Hours1.getString("Disable"))){
    	        							disable = Hours1.getString("Disable");
    	        	    				}
        								if(!(Hours1.isNull("StartTime")) && !TextUtils.isEmpty(Hours1.getString("StartTime"))){
        	        						starttime = Hours1.getString("StartTime");
        	        	    				}
        								if(!(Hours1.isNull("Throttlingtime")) && !TextUtils.isEmpty(Hours1.getString("Throttlingtime"))){
        	        						throttling_time = Hours1.getString("Throttlingtime");
        	        	    				}
        								if(!(Hours1.isNull("WeekDay")) && !TextUtils.isEmpty(Hours1.getString("WeekDay"))){
            								AvailableWeekDays = Hours1.getString("WeekDay");
                	    				}
        								// Joins the WeekDay values with ", ". Entries A, B and C
        								// give "A, B, C"; an entry without WeekDay adds an empty
        								// item, as in "A, , C".
        								if(j == 0){
        									strbldr.append(AvailableWeekDays);	
        								}else{
        									strbldr.append(", "+AvailableWeekDays);	
        								}
        							}
        							// Exactly seven entries is shown as "All Days" instead of the
        							// joined list.
        							if(Hours.length() ==7){
        								locationMap.put("AvailableWeekDays", "All Days");	
        							}else{
        								locationMap.put("AvailableWeekDays", strbldr.toString());
        							}
        							
    							}
    						}
    					}else{
    						locationMap.put("AvailableWeekDays", "");
    						availablestatus = "";
    						disable = "";
    						starttime = "";
    						throttling_time = "";
    					}
    				}else{
						locationMap.put("AvailableWeekDays", "");
						availablestatus = "";
						disable = "";
						starttime = "";
						throttling_time = "";
					}	
    				
    				// The map keys match the JSON field names, so the adapter reads the same names
    				// the server sends.
    				locationMap.put("Active",Active);
    				locationMap.put("AppId",AppId);
    				locationMap.put("BuyId",BuyId);
    				locationMap.put("BuyItemName",BuyItemName);
    				locationMap.put("BuyQuantity",BuyQuantity);
    				locationMap.put("GetId",GetId);
    				locationMap.put("GetItemName",GetItemName);
    				locationMap.put("GetOffer",GetOffer);
    				locationMap.put("GetQuantity",GetQuantity);
    				locationMap.put("Id",Id);
    				locationMap.put("IsPriceLess",IsPriceLess);
    				locationMap.put("LocationId",LocationId);
    				locationMap.put("OfferName",OfferName);
    				locationMap.put("TimePeriodId",TimePeriodId);
    				
    				locationMap.put("AllCategories",AllCategories);
    				locationMap.put("AllLocations",AllLocations);
    				locationMap.put("AllowReservation",AllowReservation);
    				locationMap.put("OpenAllDay",OpenAllDay);
    				locationMap.put("TimePeriodName",TimePeriodName);
    				locationMap.put("TimePeriodOrder",TimePeriodOrder);
    				locationMap.put("TimeperiodStatus",TimeperiodStatus);
    				
    				locationMap.put("AvailableStatus",availablestatus);
    				locationMap.put("Disable",disable);
    				locationMap.put("StartTime",starttime);
    				locationMap.put("Throttlingtime",throttling_time);
    				    				
    				// Rows are appended in server order. Each reply adds to offerList, and nothing
    				// in this class empties it.
    				offerList.add(locationMap);
    			}
    			// The adapter is built and the HUD closed only after every entry has parsed; an
    			// exception partway through skips both.
    			SpecialOffersAdapter adapter = new SpecialOffersAdapter(CompanyCoupons.this,offerList);
                listView.setAdapter(adapter);
                AppController.dismissProgressHud();
     
    		}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	 /**
	  * Requests this location's coupons for the given local time; locationTime is the yyyy-MM-dd
	  * HH:mm:ss string built in handleCurrentTime. appId here is the Intent's value.
	  */
	 public void requestPromotionCodes(String locationTime){
		 try{
			 String urlAddress = "PromotionCodeService.svc/json/" +"RestaurantPromotionCodes?" + "APIKEY=YOUR_API_KEY" + 
	        				"&AppId=" + appId + "&LocationId=" + locationId + "&Type=MunchemCoupons&Action=Coupon&PromotionId=00000000-0000-0000-0000-000000000000&LocationTime="+locationTime;
                GeneralSettingsRequest request = new GeneralSettingsRequest();
                // The tag "RestaurantPromotionCodes" routes the reply to handlePromotionCodes.
                request.execute(responseListener, urlAddress, "RestaurantPromotionCodes");
		 }
		 catch(Exception ex){
			 ex.printStackTrace();
		 }
		
	 }
	/**
	 * Converts each AllPromotionCodeList entry into a string map, renaming several fields to the
	 * keys CouponListAdapter reads. Absent, null and empty values all become "".
	 */
	public void handlePromotionCodes(JSONObject object) {
		try{
			JSONArray jLocationsArray= object.getJSONArray("AllPromotionCodeList");
			// An empty list shows the no-coupons message in the default text colour and closes the
			// HUD.
			if(jLocationsArray.length() == 0){ 
				noProductsView.setVisibility(View.VISIBLE);
				noProductsView.setText("This Restaurant doesn't contain any Coupons.");
				AppController.dismissProgressHud();
				
    		}else{
    			noProductsView.setVisibility(View.GONE);
    			for(int i=0;i<jLocationsArray.length();i++){
    				JSONObject jLocations = jLocationsArray.getJSONObject(i);
    				// A new map for each coupon, so rows share no state. The field only keeps a
    				// reference to the latest one.
    				promotionMap = new HashMap<String, String>();
    				// Same null-or-empty check as in the offer parser, written as nested ifs so
    				// each missing case stores "" explicitly.
    				if(!(jLocations.isNull("AutoApply"))){
    					if(!TextUtils.isEmpty(jLocations.getString("AutoApply"))){
    						promotionMap.put( "AutoApply",  jLocations.getString( "AutoApply" ) );
	    				}
	    				else{
	    					promotionMap.put( "AutoApply",  "" );
	    				}
    				} else{
    					promotionMap.put( "AutoApply", "" );
    				}
    				
    				if(!(jLocations.isNull("Description"))){
    				    if(!TextUtils.isEmpty(jLocations.getString("Description"))){
    				        promotionMap.put( "Description",  jLocations.getString( "Description" ) );
    				    }
	                    else{
	    				    promotionMap.put( "Description",  "" );
	    				}
    				} else{
    					promotionMap.put( "Description", "" );
    				}
    					        				
    				// Renamed: DiscountAmount is stored under "Discount".
    				if(!(jLocations.isNull("DiscountAmount"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("DiscountAmount"))){
	    					 promotionMap.put( "Discount", jLocations.getString( "DiscountAmount" ) );
	    				}
	    				else{
	    					promotionMap.put( "Discount","" );
	    				}
    				} else{
    					promotionMap.put( "Discount","" );
    				}
    				
    				if(!(jLocations.isNull("DiscountType"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("DiscountType"))){
	    					promotionMap.put( "DiscountType", jLocations.getString( "DiscountType" ) );

	    				}
	    				else{
	    					promotionMap.put( "DiscountType", "" );
	    				}
    				} else{
    					promotionMap.put( "DiscountType", "" );
					}
    				
    				// Renamed: ExpiryDate is stored under "ToDate".
    				if(!(jLocations.isNull("ExpiryDate"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("ExpiryDate"))){
	                   	        promotionMap.put( "ToDate",  jLocations.getString( "ExpiryDate" ) );
	    				}
	    				else{
		    				promotionMap.put( "ToDate",  "" );
	    				}
    				} else{
    					promotionMap.put( "ToDate",  "" );
    				}
    				
    				if(!(jLocations.isNull("HideCoupon"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("HideCoupon"))){
							promotionMap.put( "HideCoupon",  jLocations.getString( "HideCoupon" ) );
    					}
	    				else{
	    					promotionMap.put( "HideCoupon",  "" );
	    				}
    				} else{
    					promotionMap.put( "HideCoupon", "" );
    				}
    				
    				if(!(jLocations.isNull("MaxDiscountAmount"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("MaxDiscountAmount"))){
	                        promotionMap.put( "MaxDiscountAmount",  jLocations.getString( "MaxDiscountAmount" ) );
	    				}
	    				else{
	    					promotionMap.put( "MaxDiscountAmount",  "" );
	    				}
    				} else{
    					promotionMap.put( "MaxDiscountAmount",  "" );
    				}
    				
    				if(!(jLocations.isNull("MaxDiscountType"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("MaxDiscountType"))){
							promotionMap.put( "MaxDiscountType",  jLocations.getString( "MaxDiscountType" ) );
    					}
	    				else{
		    				promotionMap.put( "MaxDiscountType", "" );
		    			}
    				} else{
    					promotionMap.put( "MaxDiscountType",  "" );
    				}
    				
    				if(!(jLocations.isNull("MaxLimit"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("MaxLimit"))){
	                        promotionMap.put( "MaxLimit",  jLocations.getString( "MaxLimit" ) );
	    				}
	    				else{
		    				promotionMap.put( "MaxLimit",  "" );
	    				}
    				} else{
    					promotionMap.put( "MaxLimit",  "" );
					}
    				
    				if(!(jLocations.isNull("NoOfUses"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("NoOfUses"))){
	                        promotionMap.put( "NoOfUses", jLocations.getString( "NoOfUses" ) );
	    				}
	    				else{
	    					promotionMap.put( "NoOfUses",  "" );
	    				}
    				} else{
    					promotionMap.put( "NoOfUses",  "" );
    				}
    				
    				if(!(jLocations.isNull("OrderMaximum"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("OrderMaximum"))){
	                        promotionMap.put( "OrderMaximum",  jLocations.getString( "OrderMaximum" ) );
	    				}
	    				else{
	    					promotionMap.put( "OrderMaximum",  "" );
	    				}
    				} else{
    					promotionMap.put( "OrderMaximum", "" );
    				}
    				
    				if(!(jLocations.isNull("OrderMinimum"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("OrderMinimum"))){
	                        promotionMap.put( "OrderMinimum", jLocations.getString( "OrderMinimum" ) );
	    				}
	    				else{
	    					promotionMap.put( "OrderMinimum", "" );
	    				}
    				} else{
    					promotionMap.put( "OrderMinimum", "" );
    				}
    				
    				if(!(jLocations.isNull("OrderType"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("OrderType"))){
	                        promotionMap.put( "OrderType", jLocations.getString( "OrderType" ) );
	    				}
	    				else{
	    					promotionMap.put( "OrderType", "" );
	    				}
    				} else{
    					promotionMap.put( "OrderType", "" );
					}
    				
    				if(!(jLocations.isNull("Platforms"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("Platforms"))){
	                        promotionMap.put( "Platforms", jLocations.getString( "Platforms" ) );
	    				}
	    				else{
	    					promotionMap.put( "Platforms", "" );
	    				}
    				} else{
    					promotionMap.put( "Platforms", "" );
    				}
    				
    				// Renamed: PromoCode is stored under "code".
    				if(!(jLocations.isNull("PromoCode"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("PromoCode"))){
	                        promotionMap.put( "code", jLocations.getString( "PromoCode" ) );
	    				}
	    				else{
	    					promotionMap.put( "code", "" );
		    			}
    				} else{
    					promotionMap.put( "code", "" );
    				}
    				
    				// Renamed: PromocodeImageUrl is stored under "CouponImageUrl".
    				if(!(jLocations.isNull("PromocodeImageUrl"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("PromocodeImageUrl"))){
	                        promotionMap.put( "CouponImageUrl", jLocations.getString( "PromocodeImageUrl" ) );
	    				}
	    				else{
	    					promotionMap.put( "CouponImageUrl", "" );
	    				}
    				} else{
    					promotionMap.put( "CouponImageUrl", "" );
    				}
    				
    				if(!(jLocations.isNull("PromotionId"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("PromotionId"))){
	                        promotionMap.put( "PromotionId", jLocations.getString( "PromotionId" ) );
	    				}
	    				else{
	    					promotionMap.put( "PromotionId", "" );
	    				}
    				} else{
    					promotionMap.put( "PromotionId", "" );
    				}
    				
    				// Renamed: PromotionName is stored under "Title".
    				if(!(jLocations.isNull("PromotionName"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("PromotionName"))){
	                        promotionMap.put( "Title", jLocations.getString( "PromotionName" ) );
	    				}
	    				else{
	    					promotionMap.put( "Title","" );
		    			}
    				} else{
    					promotionMap.put( "Title", "" );
    				}
    				
    				if(!(jLocations.isNull("PromotionType"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("PromotionType"))){
	                        promotionMap.put( "PromotionType", jLocations.getString( "PromotionType" ) );
	    				}
	    				else{
	    					promotionMap.put( "PromotionType", "" );
	    				}
    				} else{
    					promotionMap.put( "PromotionType", "" );
    				}
    				
    				if(!(jLocations.isNull("Requireuseraccount"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("Requireuseraccount"))){
	                        promotionMap.put( "Requireuseraccount", jLocations.getString( "Requireuseraccount" ) );
	    				}
	    				else{
	    					promotionMap.put( "Requireuseraccount", "" );
		    			}
    				} else{
    					promotionMap.put( "Requireuseraccount", "" );
    				}
    				
    				// Renamed: StartDate is stored under "FromDate".
    				if(!(jLocations.isNull("StartDate"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("StartDate"))){
	                        promotionMap.put( "FromDate", jLocations.getString( "StartDate" ) );
	    				}
	    				else{
	    					promotionMap.put( "FromDate", "" );
	    				}
    				} else{
    					promotionMap.put( "FromDate", "" );
    				}
    				
    				if(!(jLocations.isNull("Status"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("Status"))){
	                        promotionMap.put( "Status", jLocations.getString( "Status" ) );
	    				}
	    				else{
	    					promotionMap.put( "Status", "" );
		    			}
    				} else{
    					promotionMap.put( "Status", "" );
    				}
    				// Holds the raw EnableWeekDays text, which decides below whether the weekday
    				// time window is copied.
    				String weekday ="";
    				if(!(jLocations.isNull("EnableWeekDays"))){
	    				if(!TextUtils.isEmpty(jLocations.getString("EnableWeekDays"))){
	    					weekday = jLocations.getString("EnableWeekDays");
	                        promotionMap.put("EnableWeekDays", jLocations.getString( "EnableWeekDays" ) );
	    				}
	    				else{
	    					// Unlike the other fields, a missing or empty EnableWeekDays is stored
	    					// as "false" rather than "".
	    					promotionMap.put("EnableWeekDays", "false" );
		    			}
    				} else{
    					promotionMap.put( "EnableWeekDays", "false" );
    				}
    				// Only when EnableWeekDays is "true", in any case, are WeekDayStartTime,
    				// WeekDayEndTime and AvailableWeekDays copied. Any other value stores all
    				// three as "", so a row always has these keys.
    				if(weekday.equalsIgnoreCase("true")){
	    				if(!(jLocations.isNull("WeekDayEndTime"))){
		    				if(!TextUtils.isEmpty(jLocations.getString("WeekDayEndTime"))){
		                        promotionMap.put( "WeekDayEndTime", jLocations.getString( "WeekDayEndTime" ) );
		    				}
		    				else{
		    					promotionMap.put( "WeekDayEndTime", "" );
			    			}
	    				} else{
	    					promotionMap.put( "WeekDayEndTime", "" );
	    				}
	    				
	    				if(!(jLocations.isNull("WeekDayStartTime"))){
		    				if(!TextUtils.isEmpty(jLocations.getString("WeekDayStartTime"))){
		                        promotionMap.put( "WeekDayStartTime", jLocations.getString( "WeekDayStartTime" ) );
		    				}
		    				else{
		    					promotionMap.put( "WeekDayStartTime", "" );
			    			}
	    				} else{
	    					promotionMap.put( "WeekDayStartTime", "" );
						}
	    				if(!(jLocations.isNull("AvailableWeekDays"))){
		    				if(!TextUtils.isEmpty(jLocations.getString("AvailableWeekDays"))){
		                        promotionMap.put( "AvailableWeekDays", jLocations.getString( "AvailableWeekDays" ) );
		    				}
		    				else{
		    					promotionMap.put( "AvailableWeekDays", "" );
			    			}
	    				} else{
	    					promotionMap.put( "AvailableWeekDays","" );
		    			}
    				}else{
    					promotionMap.put( "AvailableWeekDays", "" );
    					promotionMap.put( "WeekDayEndTime", "" );
	    				promotionMap.put( "WeekDayStartTime", "" );
    				}
    				// Rows are appended in server order, and each reply adds to promotionList
    				// without emptying it.
    				promotionList.add(promotionMap); 	
    			}
    			// The arguments are positional and must follow the adapter's constructor order.
    			// The nulls fill slots this screen has no value for, and 0 is passed as the third
    			// argument.
    			CouponListAdapter adapter = new CouponListAdapter(CompanyCoupons.this,promotionList,0,foreColor,headerTextColor,fontStyle,companyName,null,null,null,null,null,null,buttonFontSize,buttonFontStyle,buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight,null,null,null,logo,null,companyId,pageName,appId,backgroundColor,appName,buttonTextColor,tabColor,fontSize,fontWeight);
                listView.setAdapter(adapter);
                AppController.dismissProgressHud();
    		}
    	
        }
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	@Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
 
        // Passes every touch event on to the base class unchanged.
        return super.dispatchTouchEvent(ev);
    }
	
	@Override
	public void onBackPressed() {
		// Back starts the home activity; this activity is not finished here, so it stays in the
		// back stack.
		Intent i7 = new Intent(CompanyCoupons.this,CustomApp_Home.class);
		startActivity(i7);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is handed to the base class and reported as handled. Any other key returns false
	    // without reaching the base class.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	super.onKeyDown(keyCode, event);
	        return true;
	    }

	    return false;
	}
	
	/**
	 * Shared callback for all three requests. The tag given to execute comes back as widgetId and
	 * picks the handler, so a new request needs both a unique tag and a branch here.
	 */
	public ResponseListener responseListener = new ResponseListener() {

		@Override
		public void onResponse(JSONObject object, String widgetId) {

			try {
				// Tags are compared ignoring case, and an unknown tag is ignored. Any exception a
				// handler lets through is printed here.
				if(widgetId.equalsIgnoreCase("RestaurantPromotionCodes")){
					handlePromotionCodes(object);
				}else if(widgetId.equalsIgnoreCase("CurrentTime")){
					handleCurrentTime(object);
                } else if(widgetId.equalsIgnoreCase("GetAllBOGOOffers")){
                    handleBogoOffers(object);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {

		}

	};
}
