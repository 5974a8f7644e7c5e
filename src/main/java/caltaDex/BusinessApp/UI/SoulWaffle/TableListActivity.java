/*
 * Builds a table-reservation screen: the user picks a date, a party size and a time, then confirms
 * and is sent on to a login or booking screen. onCreate styles the title bar, background and
 * buttons from intent extras and shared preferences. It then makes three blocking web-service
 * requests for the location's open weekdays, its tables and its reservation settings, and wires
 * the click listeners. Each list's item click writes public fields that later steps read, so the
 * intended order is date, then guests (which loads the time slots), then time, then reserve. When
 * the static online flag is false, a click opens the shared loading dialog, whose retry button
 * replays that action.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.ButtonTextMatcher;
import app.menu.DropDownAdapter;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;
import app.menu.TableListAdapter;
import app.menu.TableTimeAdapter;

import app.drawable.AppUtils;

import app.alerts.MessageDisplay;

import app.mapui.LoadingDialog;

import xml.XmlParser;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Nearly all state lives in public fields that the anonymous listeners and helper methods read and
 * write directly, so a value such as tableId or reservationDate is whatever the most recent click
 * left there. Choosing a new date resets the guests and time button texts to their placeholders
 * but leaves the table and time fields holding their old values.
 */
public class TableListActivity extends Activity{
	public int dateToggleCount=0;
	public ListView dateListView,tableListView, timeListView;
	public Button dateButton, guestsButton,timeButton,reserveButton;
	/**
	 * Weekday name of the date being examined by the seven-day loop in onCreate; it is reassigned
	 * on every pass and used there only to decide whether that date is offered.
	 */
	public String dayName=null;
	/**
	 * Location sent in every request body. It comes from the RestaurantName&Icon preferences and
	 * ends up as an empty string when that key is missing; that string is then concatenated into
	 * each XML body as it is.
	 */
	public String locationId ;
	/**
	 * Offered dates, each the English weekday name, a space, then the date in the MMMMM d, yyyy
	 * pattern (full month name, day with a trailing comma, four-digit year). Later code splits
	 * this text on spaces and expects exactly those four parts.
	 */
	public ArrayList<String> dateOptions = new ArrayList<String>();
	/**
	 * Weekday names returned by the LocationWeekDaysList request. They are matched with contains
	 * against getWeekDayName output, which is case-sensitive, so a day is offered only if the
	 * service spells it exactly as Sunday to Saturday are spelled in getWeekDayName.
	 */
	public ArrayList<String> availableWeekDays = new ArrayList<String>();
	/**
	 * Guest counts 1 up to the largest table capacity, rebuilt each time the guests list opens.
	 * Position p in the guests list maps to tableSizes.get(p), which is p + 1.
	 */
	public ArrayList<Integer> tableSizes;
	public TextView warningText;
	/**
	 * Capacity of each table in response order, parallel to tables: the entry at index i describes
	 * the table at index i, which the indexOf lookup in the guests listener relies on.
	 */
	public ArrayList<Integer> partySizes;
	/**
	 * Distinct capacities in ascending order, derived from partySizes through a TreeSet each time
	 * the guests list opens.
	 */
	public ArrayList<Integer> sortedPartySizes;
	/**
	 * Post-incremented on every guests click that gets past the table check; an even value before
	 * the increment opens the list and an odd one closes it.
	 */
	public int tableToggleCount=0;
	/**
	 * Toggles the time list with the same even-opens, odd-closes rule; the two counters are
	 * independent, so opening one list never closes the other.
	 */
	public int timeToggleCount=0;
	/**
	 * True while the date list is hidden; the date button flips it between the show and hide
	 * branches.
	 */
	public boolean dateListHidden = true;
	/**
	 * One table per guest count, rebuilt on each guests click; the entry at index g - 1 is the
	 * table offered for g guests.
	 */
	public ArrayList<HashMap<String, String>> availableTables;
	/**
	 * Set to "1" as soon as one table row has been parsed; while it is "0" the guests button shows
	 * a message instead of opening the list.
	 */
	public String hasTables = "0";
	public String companyName=null;
	public String userEmail;
	/**
	 * Copy of reservationDate taken when a time is picked; it is what the reservation screens
	 * receive as BOOKEDDATE and what the past-date check compares with today.
	 */
	public String bookedDate;
    /**
     * reservationDate holds yyyy-MM-dd text after toIsoDate, or null if the date text could not be
     * parsed; weekDay is the first word of the date button text and goes to the time-slot request.
     */
    public String selectedDateText,reservationDate,weekDay;
    /**
     * Date button text split on single spaces: weekday, month name, day with trailing comma, year.
     */
    public String[] dateParts;
    public ArrayList<HashMap<String, String>> tables = new ArrayList<HashMap<String,String>>();
    /**
     * Time slots for the chosen table and date, each map holding FromHour and TimePeriodId;
     * loadTimeSlots clears and refills it synchronously.
     */
    public ArrayList<HashMap<String, String>> timeSlots = new ArrayList<HashMap<String,String>>();
    public String state;
    public String zip;
    /**
     * tableId, tableName, tableSize and tableImage are copied out of the text views of the guests
     * row the user tapped.
     */
    public String tableId;
    public String tableName;
    public String tableSize;
    public String tableImage;
    public String companyId;
    public String addressId;
    /**
     * Time text of the tapped slot; toTwentyFourHour and the Locale.US hh:mm a parse both expect
     * an hour, a colon, the minutes, a space and AM or PM.
     */
    public String selectedFromHour;
    /**
     * Identifies the chosen slot and is forwarded to the next screen unchanged.
     */
    public String timePeriodId;
    public String employeeMailId;
    public String employeeUserId;
    public String userId;
    public String firstName;
    public String lastName;
    /**
     * Chosen guest count as text, taken from tableSizes by list position.
     */
    public String partySize;
    public String appId;
    public String line1;
    public String line2;
    public String city;
    /**
     * Button styling from the PageStyles preferences; an empty string means the style is not set
     * and the matching styling step is skipped.
     */
    public String buttonOpacity,buttonHighlightColor,buttonShadowColor;
    public String backgroundColor,foreColour,headerTextColor,appName,buttonTextColor,tabColor;
    public String fontSize,fontStyle,fontWeight,buttonFontSize,buttonFontStyle,buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight;
    /**
     * Row most recently built by loadTimeSlots; each row is also added to timeSlots, so after a
     * load this points at the last slot.
     */
    public HashMap<String, String> timePeriodRow;
    public String logo;
	public String employeeName;
	public Typeface typeface;
	public String fontPath;
	/**
	 * blockTableMinutes is the TimeForBlockTables setting as text, null when the settings list is
	 * absent; a slot for today fewer than this many minutes from now is rejected.
	 */
	public String logoVisible,titleVisible,themeStyle,blockTableMinutes;
	public TextView header;
	/**
	 * Runs the whole setup on the calling thread: styling first, then the three network requests
	 * one after another, so the screen does not finish creating until every response or failure
	 * has been handled. Listeners are attached between the requests, but none of them can fire
	 * before onCreate returns because the thread is busy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView or Android throws; this removes
        // the default title bar so the layout's own title bar is the only one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tablelist_main);
        String RoleName;
		Intent intent = getIntent();
		// The intent extras fill the fields first; several are overwritten below by the PageStyles
		// and Homesettings preferences, so for those fields the stored preference wins.
		companyId = intent.getStringExtra("KEY_COMPANYID");
		userId= intent.getStringExtra("UserId");
		firstName= intent.getStringExtra("FirstName");
		lastName= intent.getStringExtra("LastName");
		employeeUserId= intent.getStringExtra("EMPLOYEEUSERID");
		employeeMailId= intent.getStringExtra("EMPLOYEEMAILID");
		employeeName= intent.getStringExtra("EMPLOYEENAME");
		intent.getStringExtra("EMPLOYEEADDRID");
		logo= intent.getStringExtra("Logo");
		addressId= intent.getStringExtra("AddressId");
		companyName = intent.getStringExtra("CompanyName");
		// RoleName is a local that the reserve dialog's listeners capture and forward to the
		// booking screen.
		RoleName = intent.getStringExtra("RoleName");
		userEmail = intent.getStringExtra("UserEmail");
		// This appId is replaced by the Homesettings value further down.
		appId=IntentExtras.getLastStringExtra(intent, "PAGECONTENT", "PageName", "AppId");
		backgroundColor=intent.getStringExtra("bgColor");
		foreColour=intent.getStringExtra("ForeColour");
		headerTextColor=intent.getStringExtra("HeaderTextColor");
		appName=intent.getStringExtra("AppName");
		buttonTextColor=intent.getStringExtra("ButtonTextColor");
		tabColor=intent.getStringExtra("TabColor");
		fontSize = intent.getStringExtra("FontSize");
		fontStyle = intent.getStringExtra("FontStyle");
		fontWeight = intent.getStringExtra("FontWeight");
		buttonFontSize = intent.getStringExtra("ButtonFontSize");
		buttonFontStyle=intent.getStringExtra("ButtonFontStyle");
		buttonFontWeight=intent.getStringExtra("ButtonFontWeight");
		headerFontSize=intent.getStringExtra("HeaderFontSize");
		headerFontStyle = intent.getStringExtra("HeaderFontStyle");
		headerFontWeight=intent.getStringExtra("HeaderFontWeight");
		logoVisible=intent.getStringExtra("LogoVisible");
		titleVisible=intent.getStringExtra("TitleVisible");
		themeStyle=intent.getStringExtra("ThemeStyle");
		SharedPreferences restaURI = getSharedPreferences("RestaurantName&Icon",
				Context.MODE_PRIVATE);
		// locationId is still null at this point, so the preference default here is null; the
		// value is read again with an empty default after the Homesettings block.
		locationId = restaURI.getString("locationid", locationId);
		AppSettings.instance();
	    header = (TextView)findViewById(R.id.Header);
	    // Title Header Code
	    SharedPreferences userDetails11 = getSharedPreferences("PageStyles",
				Context.MODE_PRIVATE);
	    
	    // Every PageStyles read uses an empty default, so these fields are never null afterwards;
	    // that is why later code calls equalsIgnoreCase on them without a null check. These reads
	    // replace the matching intent extras.
	    backgroundColor=userDetails11.getString("PageStylesBackgroundColor", "");
	    String PageStylesBackgroundImageUrl=userDetails11.getString("PageStylesBackgroundImageUrl", "");
		fontStyle=userDetails11.getString("PageStylesBodyFont", "");
	    foreColour=userDetails11.getString("PageStylesBodyTextColor", "");
	    tabColor=userDetails11.getString("PageStylesButtonColor", "");
		buttonHighlightColor=userDetails11.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity=userDetails11.getString("PageStylesButtonOpacity", "");
		buttonShadowColor=userDetails11.getString("PageStylesButtonShadowColor", "");
		buttonTextColor=userDetails11.getString("PageStylesButtonTextColor", "");
		buttonFontStyle=userDetails11.getString("PageStylesButtonTextFont", "");
		String PageStylesShowTitle=userDetails11.getString("PageStylesShowTitle", "");
		headerTextColor=userDetails11.getString("PageStylesTextColor", "");
		String PageStylesTitleBarColor=userDetails11.getString("PageStylesTitleBarColor", "");
		headerFontStyle=userDetails11.getString("PageStylesTitleBarFont", "");
		
		// Homesettings replaces the theme, app name, app id and company id taken from the intent.
		SharedPreferences sp5 = getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);
		themeStyle=sp5.getString("ThemeStyle", "");
		appName=sp5.getString("AppName", "");
		appId = sp5.getString("AppId", "");
		companyId =sp5.getString("CompanyId", "");
		restaURI = getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		// Second read of locationId, now with an empty default; this is the value every request
		// uses.
		locationId = restaURI.getString("locationid", "");
		// The title bar layout and back icon are styled in both branches below.
		RelativeLayout cplayout = (RelativeLayout) findViewById(R.id.title);
		ImageView backButtonIcon =(ImageView)findViewById(R.id.tbackbtn);
		
		 String pageName=userDetails11.getString("PageStylesPageName", "");
		 String pageStylesCommonSettings=userDetails11.getString("PageStylesCommonSettings", "");
		 // With common settings on, the title is the fixed word Reservations; otherwise it is the
		 // configured page name, which may be empty.
		 if(pageStylesCommonSettings.equalsIgnoreCase("true")){
			 header.setText("Reservations");
				}else{
					header.setText(pageName);
				}
		 
		 // The title bar is styled only when PageStylesShowTitle is "true" in any letter case; any
		 // other value, including empty, hides the title and takes the else branch.
		 if(!PageStylesShowTitle.equalsIgnoreCase("")&&PageStylesShowTitle.equalsIgnoreCase("true")){
				header.setVisibility(View.VISIBLE);
				if(!PageStylesTitleBarColor.equalsIgnoreCase(""))
				 {
					 Drawable headerbackground  = 
	                        AppUtils.buildSolidBackground(PageStylesTitleBarColor);
				 	cplayout.setBackground(headerbackground);
				    // Elevation comes from a dimension resource in pixels; the hidden-title branch
				    // uses the zero-elevation resource instead.
				    cplayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
				 	// status bar in a darker shade of the title bar
				 	final Window window = TableListActivity.this.getWindow();
				 	// Clearing the translucent flag and asking the window to draw system bar
				 	// backgrounds are both needed before a status bar color takes effect.
				 	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				 	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				 	    // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
				 	    // IllegalArgumentException for anything else, which is not caught here.
				 	    // Each channel is scaled by 0.8 and rounded while alpha is kept: #336699
				 	    // gives red 51 to 41, green 102 to 82 and blue 153 to 122.
				 	    final int color = Color.parseColor(PageStylesTitleBarColor);
				 	    final int alpha = Color.alpha(color);
				 	    final int red = Math.min(Math.round(Color.red(color) * 0.8f), 0xff);
				 	    final int green = Math.min(Math.round(Color.green(color) * 0.8f), 0xff);
				 	    final int blue = Math.round(Color.blue(color) * 0.8f);
				 	    
				 	    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				 }
				 
				 // Only the eight listed font names map to bundled assets; any other non-empty
				 // name falls through with a null path and gets Typeface.DEFAULT. The same mapping
				 // is repeated for the button font and the dialog font.
				 if(!headerFontStyle.equalsIgnoreCase(""))
					{
					 String headerFontPath=null;
						if(headerFontStyle.equalsIgnoreCase("Arial"))
						{
							 headerFontPath= "fonts/arial.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Courier New"))
						{
							 headerFontPath= "fonts/courier new.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Georgia"))
						{
							 headerFontPath= "fonts/georgia regular.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Times New Roman"))
						{
							headerFontPath= "fonts/times new roman regular.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
						{
							 headerFontPath= "fonts/Trebuchet MS.ttf";
							
						}else if(headerFontStyle.equalsIgnoreCase("Verdana"))
						{
							 headerFontPath= "fonts/verdana regular.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Cambria"))
						{
							 headerFontPath= "fonts/cambria.ttf";
						}else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						{
							 headerFontPath= "fonts/franklin gothic book.ttf";
						}
						// Typeface.createFromAsset throws if the named file is not in the app's
						// assets, so the paths must match the bundled file names exactly, spaces
						// included.
						Typeface typeface11=headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),headerFontPath);
						header.setTypeface(typeface11);
					}
				 if(!headerTextColor.equalsIgnoreCase(""))
				 {
					 // The header text color also tints the back icon; MULTIPLY keeps the icon's
					 // transparent pixels and shades its opaque ones toward that color.
					 header.setTextColor(Color.parseColor(headerTextColor));
					 backButtonIcon.setColorFilter(Color.parseColor(headerTextColor),PorterDuff.Mode.MULTIPLY);
				 }
				 	
			}else{
				// Without a title the header text is removed from layout, and the title bar ends
				// up transparent regardless of the background color.
				header.setVisibility(View.GONE);
				 if(!backgroundColor.equalsIgnoreCase(""))
				 {
					 Drawable headerbackground  = 
		                        AppUtils.buildSolidBackground(backgroundColor);
					 	// This solid background is replaced by the transparent color right after
					 	// the block, so what remains from it is the zero elevation and the status
					 	// bar tint.
					 	cplayout.setBackground(headerbackground);
					 	cplayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
						 final Window window = TableListActivity.this.getWindow();
					 	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					 	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						 	// With a background image the status bar is tinted from white, each
						 	// 255 channel scaled to 204, rather than from the background color.
						 	final int color = !PageStylesBackgroundImageUrl.equalsIgnoreCase("")? Color.parseColor("#ffffff") : Color.parseColor(backgroundColor);
						 			final int alpha = Color.alpha(color);
						 	    final int red = Math.min(Math.round(Color.red(color) * 0.8f), 0xff);
						 	    final int green = Math.min(Math.round(Color.green(color) * 0.8f), 0xff);
						 	    final int blue = Math.round(Color.blue(color) * 0.8f);
						 	    StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				 }
				 // without a visible title the bar stays transparent with a black back icon
				 cplayout.setBackgroundColor(Color.TRANSPARENT);
				 backButtonIcon.setColorFilter(Color.parseColor("#000000"),PorterDuff.Mode.MULTIPLY);
			 }
	    
	    // BackGround Image Code Start
	    final RelativeLayout BgImageLayout = (RelativeLayout)findViewById(R.id.BgImageLayout);
		
		// A non-empty image URL takes precedence over the background color; without one the page
		// uses the background color, or white when none is set.
		if(!PageStylesBackgroundImageUrl.equalsIgnoreCase(""))
		{
			try {
				
				// Glide loads asynchronously and calls onResourceReady later on the main thread,
				// so a failed download never reaches this catch; it only guards exceptions thrown
				// while starting the request. Until the drawable arrives the layout keeps its XML
				// background.
				Glide.with(this).asDrawable().load(PageStylesBackgroundImageUrl)
			        	  .into(new CustomTarget<Drawable>() {

					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
			        	BgImageLayout.setBackground(resource);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
						
					}
			});
	            
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else
		{
			// parseColor throws on a malformed color string here as well.
			BgImageLayout.setBackgroundColor(!backgroundColor.equalsIgnoreCase("")?Color.parseColor(backgroundColor):Color.WHITE);
			
		}
	    //BackGround Image Code END    
	    
		 dateButton=(Button)findViewById(R.id.button1);
		 guestsButton=(Button)findViewById(R.id.button2);
		 timeButton=(Button)findViewById(R.id.button3);
		 reserveButton=(Button)findViewById(R.id.button4);
		 warningText=(TextView)findViewById(R.id.WarningMesseage);
		 dateListView=(ListView)findViewById(R.id.listView1);
		 tableListView=(ListView)findViewById(R.id.listView2);
		 timeListView=(ListView)findViewById(R.id.listView3);
		
		 // RESERVATION STYLES
		 if(!buttonFontStyle.equalsIgnoreCase(""))
			{
				if(buttonFontStyle.equalsIgnoreCase("Arial"))
				{
					fontPath= "fonts/arial.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Courier New"))
				{
					fontPath= "fonts/courier new.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Georgia"))
				{
					fontPath= "fonts/georgia regular.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Times New Roman"))
				{
					fontPath= "fonts/times new roman regular.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
				{
					fontPath= "fonts/Trebuchet MS.ttf";
					
				}else if(buttonFontStyle.equalsIgnoreCase("Verdana"))
				{
					fontPath= "fonts/verdana regular.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Cambria"))
				{
					fontPath= "fonts/cambria.ttf";
				}else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				{
					fontPath= "fonts/franklin gothic book.ttf";
				}
				 // An unknown font name leaves fontPath null, and all four buttons get
				 // Typeface.DEFAULT.
				 typeface=fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),fontPath);
			dateButton.setTypeface(typeface);
			guestsButton.setTypeface(typeface);
			timeButton.setTypeface(typeface);
			reserveButton.setTypeface(typeface);
			}
			 // Text color applies only when configured; otherwise the buttons keep the layout's
			 // text color.
			 if(!buttonTextColor.equalsIgnoreCase(""))
			 {
			 	dateButton.setTextColor(Color.parseColor(buttonTextColor));
			 	guestsButton.setTextColor(Color.parseColor(buttonTextColor));
			 	timeButton.setTextColor(Color.parseColor(buttonTextColor));
			 	reserveButton.setTextColor(Color.parseColor(buttonTextColor));
			 }
		
			// All button backgrounds depend on tabColor: when it is empty, the buttons keep their
			// layout backgrounds and no opacity is applied, even if buttonOpacity is set.
			if(!tabColor.equalsIgnoreCase(""))
			{
				// This repaints the title bar with tabColor, replacing both the title-bar color
				// and the transparent background chosen earlier.
				cplayout.setBackgroundColor(Color.parseColor(tabColor));
				
				// throws if the opacity is not a number
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				// The three selector buttons get the same background built from the button color,
				// the shadow color and the value 8; the reserve button is styled by ButtonStyler2
				// instead. The touch listeners rebuild these same backgrounds on release.
				dateButton.setBackground(AppUtils.buildButtonBackground(this, tabColor,buttonShadowColor,8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				guestsButton.setBackground(AppUtils.buildButtonBackground(this, tabColor,buttonShadowColor,8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				timeButton.setBackground(AppUtils.buildButtonBackground(this, tabColor,buttonShadowColor,8));
				ButtonStyler2.styleButton(buttonOpacity, tabColor,buttonShadowColor, reserveButton);
				
				// Each button is faded with the configured opacity passed as both arguments, and
				// only when an opacity is set.
				if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase(""))
			       {
			    	   AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true,dateButton);
			    	   AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true,guestsButton);
			    	   AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true,timeButton);
			    	   AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true,reserveButton);
			       }
			}
			
		 ///button styles
			dateButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						dateButton.setBackground(AppUtils.buildHighlightBackground(TableListActivity.this, tabColor, buttonHighlightColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase("")) dateButton.setTextColor(Color.parseColor(buttonTextColor));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						dateButton.setBackground(AppUtils.buildButtonBackground(TableListActivity.this, tabColor, buttonShadowColor, 8));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							// An AlphaAnimation whose start and end are equal, with fill-after
							// set, simply holds the view at that alpha: "0.6" keeps the button
							// drawn at 60 percent opacity after release.
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							dateButton.startAnimation(animation);
						}
					}
					return false;
				}
			});
			// Same press-and-release handling as the date button, for the guests button.
			guestsButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						guestsButton.setBackground(AppUtils.buildHighlightBackground(TableListActivity.this, tabColor, buttonHighlightColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase("")) guestsButton.setTextColor(Color.parseColor(buttonTextColor));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						guestsButton.setBackground(AppUtils.buildButtonBackground(TableListActivity.this, tabColor, buttonShadowColor, 8));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							guestsButton.startAnimation(animation);
						}
					}
					return false;
				}
			});
			// Same press-and-release handling as the date button, for the time button.
			timeButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						timeButton.setBackground(AppUtils.buildHighlightBackground(TableListActivity.this, tabColor, buttonHighlightColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase("")) timeButton.setTextColor(Color.parseColor(buttonTextColor));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						timeButton.setBackground(AppUtils.buildButtonBackground(TableListActivity.this, tabColor, buttonShadowColor, 8));
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							timeButton.startAnimation(animation);
						}
					}
					return false;
				}
			});
			// The reserve button's pressed look comes from a different drawable builder than the
			// other three, and on release ButtonStyler2 rebuilds its normal look from the opacity,
			// color and shadow.
			reserveButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						reserveButton.setBackground(AppUtils.buildHighlightDrawable(tabColor, buttonHighlightColor));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase("")) reserveButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.styleButton(buttonOpacity, tabColor, buttonShadowColor, reserveButton);
						if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
							float opacity = Float.parseFloat(buttonOpacity);
							AlphaAnimation animation = new AlphaAnimation(opacity, opacity);
							animation.setFillAfter(true);
							reserveButton.startAnimation(animation);
						}
					}
					return false;
				}
			});
	    
	    ////////////////////////CACHING/////////////
			dateListView.setCacheColorHint(0);
			tableListView.setCacheColorHint(0);
			timeListView.setCacheColorHint(0);
	    
	    // The back icon goes home only when the static online flag is true. Offline, the loading
	    // dialog opens and its retry button navigates once the flag has become true; a retry while
	    // still offline does nothing and the dialog stays.
	    backButtonIcon.setOnClickListener(new OnClickListener()
		{
			
		@Override
	public void onClick(View arg0) {
			
			// The flag is read at click time, so its value at the moment of the tap decides the
			// branch.
			if (Internet_Service.isOnline == true) {
			Intent intent5 = new Intent(TableListActivity.this,
					CustomApp_Home.class);
			
			startActivity(intent5);
			} else {

				LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
			

				// Setting a listener on the static retry button replaces any listener already on
				// it, so only the action of the most recent offline click is replayed.
				LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (Internet_Service.isOnline == true) {
						
							LoadingDialog.dialog.cancel();
							Intent intent5 = new Intent(TableListActivity.this,
									CustomApp_Home.class);
							
							startActivity(intent5);
						}
					}
				});

				// The key listener returns true for every key, so the dialog consumes all key
				// presses; back also dismisses it without navigating. The same listener is
				// installed by every offline branch in this class.
				LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
		            @Override
		            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		                switch (keyCode) {
		                case KeyEvent.KEYCODE_BACK:
		                	
							LoadingDialog.dialog.dismiss();
		                    return true;
		                }
		                return true;
		            }
		        });

			}
		}
	});
	    
        ImageView companyLogo = (ImageView)findViewById(R.id.cplogo);
       
         String number=null;
      
		 // Today's date in yyyy-MM-dd, the form getWeekDayName parses and the seven-day loop
		 // starts from.
		 Calendar now = Calendar.getInstance();
	        SimpleDateFormat calenderFormat = new SimpleDateFormat("yyyy-MM-dd");
	        String currDate = calenderFormat.format(now.getTime());
	        
	        int year = now.get(Calendar.YEAR);
	        int month = now.get(Calendar.MONTH); // Note: zero based!
	        int day = now.get(Calendar.DAY_OF_MONTH);
	        getWeekDayName(currDate);
	        
	       	    /* storing available days of location */
	       	XmlParser dayPars = new XmlParser(13);

	       	 // The location is concatenated into the XML as is, so an empty locationId sends an
	       	 // empty LocationId element.
	       	 String dayDetails = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
	                    + "<GetAction>LocationWeekDaysList</GetAction>" + "<LocationId>" + locationId
	                    + "</LocationId>" + "</GetRestaurantAppRequest>";
	       	
	       	    // execute blocks until the service answers, holding onCreate until then.
	       	    HttpClient dayClient = new DefaultHttpClient();
	            HttpPost dayRequest = new HttpPost(
	                    "https://www.reservation-service.example/Services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_OTHER_API_KEY");
	            StringEntity dayInput = null;
	            try {
	                dayInput = new StringEntity(dayDetails, "UTF-8");
	            } catch (UnsupportedEncodingException e1) {
	                e1.printStackTrace();
	            }
	            dayInput.setContentType("text/xml");
	            dayRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
	            dayRequest.setEntity(dayInput);
	            try {

	                HttpResponse response = dayClient.execute(dayRequest);
	                String responseString = EntityUtils.toString(response.getEntity());
	            
	                Document doc = dayPars.parse(responseString);

	                // Every child of a LocationWeekDaysList element is cast to Element, so the
	                // response must contain only element children there, with no text between
	                // them; each child's WeekDay value is appended in response order, duplicates
	                // included.
	                NodeList ndList = doc.getElementsByTagName("LocationWeekDaysList");

	                for (int i = 0; i < ndList.getLength(); i += 1) {
	                    Node node = ndList.item(i);
	                    NodeList n = node.getChildNodes();

	                    for (int k = 0; k < n.getLength(); k++) {
	                        HashMap<String, String> hashmap = new HashMap<String, String>();
	                        Element e2 = (Element) n.item(k);

	                        availableWeekDays.add(dayPars.getValue(e2, "WeekDay"));
	                   
	                    }
	                }
	            } catch (ClientProtocolException e){
	                e.printStackTrace();
	            } catch (IOException e){
	            	// a failed request leaves the weekday list empty
	            	e.printStackTrace();
	            }
	       	
	       	// Offsets 0 to 6 cover today and the next six days, each weekday exactly once. A date
	       	// is offered only if its weekday is in availableWeekDays; with only Saturday and
	       	// Sunday available, the list holds exactly two entries.
	       	for(int i=0;i<7;i++)
	       	{
	       	 SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd");

	       	    try {
	       	    // Calendar.add rolls over month and year ends, so the last day of a month plus one
	       	    // gives the first of the next month.
	       	    Date date = srcDf.parse(currDate);
	        	    Calendar cal = Calendar.getInstance();
	        	    cal.setTime(date);
	        	    
	        	    // date after adding
	        	    cal.add(Calendar.DATE, i);
	        	    String currentDate =srcDf.format(cal.getTime());
	        	    
	       	    // parse date to another format
	       	SimpleDateFormat destDf = new SimpleDateFormat("yyyy-MM-dd");
	       	// MMMMM prints the full month name in the device's default locale; toIsoDate parses
	       	// with the same pattern and default locale, so the round trip is consistent on one
	       	// device.
	       	SimpleDateFormat destDf1 = new SimpleDateFormat("MMMMM d, yyyy");
	       	
	       	    String currentDate2;
	       	    try {
					currentDate2=destDf1.format(destDf.parse(currentDate));
	       	    }catch(Exception e)
	       	    {
	       	    	e.printStackTrace();
	       	    	currentDate2=null;
	       	    }
					// getWeekDayName returns Object, hence the cast; the result is an English name
					// whatever the device locale.
					dayName=(String) getWeekDayName(currentDate);
					 if(availableWeekDays.contains(dayName)){
					dateOptions.add(dayName+" "+currentDate2);
					 }
	       	    } catch (ParseException e) {
					e.printStackTrace();
				}
	       	}
	       	// The first offered date becomes the default. When no weekday in the coming seven days
	       	// is available, the button keeps its layout text.
	       	if (!dateOptions.isEmpty()) dateButton.setText(dateOptions.get(0));
	        // The date button toggles the date list through dateListHidden; opening it rebuilds
	        // the adapter from dateOptions every time.
	        dateButton.setOnClickListener(new OnClickListener() {
	            
				@Override
				public void onClick(View arg0) {
					
					if (Internet_Service.isOnline == true) {
					
					if(dateListHidden) {
			    		dateListHidden = false;
			    		dateToggleCount++;
			    		dateListView.setVisibility(View.VISIBLE);
			    		
			    		showDateList(dateOptions);
			    	}else {
			    		dateListHidden = true;
			    		dateListView.setVisibility(View.GONE);
			    	}
				}else{
					
					// Offline: the same dialog-and-retry pattern as the back icon, with the retry
					// repeating the toggle.
					LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					

					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Internet_Service.isOnline == true) {
							
								LoadingDialog.dialog.cancel();
								
								if(dateListHidden) {
						    		dateListHidden = false;
						    		dateToggleCount++;
						    		dateListView.setVisibility(View.VISIBLE);
						    		
						    		showDateList(dateOptions);
						    	}else {
						    		dateListHidden = true;
						    		dateListView.setVisibility(View.GONE);
						    	}
							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
			            @Override
			            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			                switch (keyCode) {
			                case KeyEvent.KEYCODE_BACK:
			                	
								LoadingDialog.dialog.dismiss();
			                    return true;
			                }
			                return true;
			            }
			        });
				}
							
			}
				
			});
	        
	        ////////////////
	        partySizes = new ArrayList<Integer>();
	        try {

	            XmlParser pars = new XmlParser(13);

	            String restaurantDetails = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
	                    + "<GetAction>GetRestaurantsTablesByLocationId</GetAction>" + "<LocationId>" + locationId
	                    + "</LocationId>" + "</GetRestaurantAppRequest>";

	            HttpClient httpClient = new DefaultHttpClient();
	            // One try covers the whole table request: if execute fails, response stays null,
	            // getEntity then throws NullPointerException, and the outer catch leaves tables
	            // empty and hasTables at "0".
	            HttpPost postRequest = new HttpPost(
	                    "https://www.reservation-service.example/Services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
	            StringEntity input = null;
	            try {
	                input = new StringEntity(restaurantDetails, "UTF-8");
	            } catch (UnsupportedEncodingException e1) {
	                e1.printStackTrace();
	            }
	            input.setContentType("text/xml");
	            postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
	            postRequest.setEntity(input);
	            HttpResponse response = null;

	            try {
	                response = httpClient.execute(postRequest);
	            } catch (ClientProtocolException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }

	            // The response body is read as a string in the entity's declared charset before
	            // parsing.
	            String responseString = EntityUtils.toString(response.getEntity());

	            Document doc = pars.parse(responseString);

	            Element docEle = doc.getDocumentElement();
	            // Tables are read from RestaurantTablesListByCompanyId elements found anywhere
	            // under the document root.
	            NodeList ndList = docEle.getElementsByTagName("RestaurantTablesListByCompanyId");

	            for (int i = 0; i < ndList.getLength(); i += 1) {
	                Node node = ndList.item(i);
	                NodeList n = node.getChildNodes();

	                // An empty RestaurantTablesListByCompanyId sets hasTables to "0". The guests
	                // button then shows a message instead of the list. If the element is absent,
	                // hasTables stays at its initial "0".
	                if (n.getLength() == 0) {
	                    hasTables="0";
	                    // This message uses the application context, while the messages shown on
	                    // clicks use the activity.
	                    MessageDisplay.show(getApplicationContext(), "Doesn't have Tables to Reserve.",fontStyle);
	                    
	                } else {
	                	
	                    for (int k = 0; k < n.getLength(); k++) {
	                    	// hasTables becomes "1" on the first row and stays so for the rest of
	                    	// the loop.
	                    	hasTables="1";
	                        HashMap<String, String> hashmap = new HashMap<String, String>();
	                        Element e2 = (Element) n.item(k);

	                        hashmap.put("CompanyName", pars.getValue(e2, "CompanyName"));
	                        hashmap.put("Id", pars.getValue(e2, "Id"));
	                        pars.getValue(e2, "Id");
	                        hashmap.put("PartySize", pars.getValue(e2, "PartySize"));
	                        // PartySize must be an integer string; otherwise Integer.parseInt
	                        // throws NumberFormatException, which ends the loop through the outer
	                        // catch while keeping the rows already added.
	                        partySizes.add(Integer.parseInt(pars.getValue(e2, "PartySize")));
	                        hashmap.put("State", pars.getValue(e2, "State"));
	                        hashmap.put("City", pars.getValue(e2, "City"));
	                        hashmap.put("Line1", pars.getValue(e2, "Line1"));
	                        hashmap.put("Line2", pars.getValue(e2, "Line2"));
	                        pars.getValue(e2, "Line2");
	                        hashmap.put("Zip", pars.getValue(e2, "Zip"));
	                        hashmap.put("PhoneNo", pars.getValue(e2, "PhoneNo"));
	                        hashmap.put("TableName", pars.getValue(e2, "TableName"));
	                        hashmap.put("TableId", pars.getValue(e2, "TableId"));
	                        hashmap.put("Image", pars.getValue(e2, "Image"));
	                        tables.add(hashmap);
	                        
	                    }

	                }
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
			
	        // Guests button: opens or closes the guests list. Each opening recomputes the guest
	        // counts and their tables from partySizes, so the list reflects the tables loaded in
	        // onCreate.
	        guestsButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (Internet_Service.isOnline == true) {
					
					if(hasTables.equalsIgnoreCase("0")){
						MessageDisplay.show(TableListActivity.this, "No Tables for Reservation",fontStyle);
						
					}else{
						
						// availableTables is replaced on every click, including the click that
						// closes the list.
						availableTables = new ArrayList<HashMap<String,String>>();
						
						if (tableToggleCount++ % 2 == 0) {
							tableListView.setVisibility(View.VISIBLE);
							tableSizes = new ArrayList<Integer>();
							// For each guest count g from 1 to the largest capacity, the inner
							// loop walks the ascending capacities and takes the first one at least
							// g. With capacities 4, 2, 6, 2 in response order: g 1 and 2 take the
							// table at index 1 (capacity 2), g 3 and 4 the table at index 0, g 5
							// and 6 the table at index 2. The loop always breaks by the last
							// distinct capacity, because g never exceeds it.
							TreeSet<Integer> uniqueElements = new TreeSet<>(partySizes);
							sortedPartySizes = new ArrayList<Integer>(uniqueElements);
							
							// tableSizes runs from 1 through the largest capacity, so a largest
							// capacity of 6 yields six rows even when no table seats exactly 3 or
							// 5.
							for (int i = 1; i <= uniqueElements.last(); i++) {
								tableSizes.add(i);
							}
							// smallest table that fits each party size
							for (int i=0; i<tableSizes.size();i++){
								for(int j=0;j<partySizes.size();j++) {
									if(tableSizes.get(i)>sortedPartySizes.get(j)) {
										continue;
									}else {
										// indexOf returns the first table with the chosen
										// capacity, so among equal tables the earliest in the
										// response is the one offered for every matching guest
										// count.
										int index = partySizes.indexOf(sortedPartySizes.get(j));
										availableTables.add(tables.get(index));
										break;
									}
								}
							}
							
							// The guest-count list passed along has one row per guest count, lined
							// up with tableSizes.
							showTableList(availableTables);
						}else {
							tableListView.setVisibility(View.GONE);
						}
					}
				}else{
					// Offline: the retry repeats the same check, toggle and matching as the online
					// branch.
					LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					

					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Internet_Service.isOnline == true) {
							
								LoadingDialog.dialog.cancel();
								if(hasTables.equalsIgnoreCase("0")){
									MessageDisplay.show(TableListActivity.this, "No Tables for Reservation",fontStyle);
									
								}else{
									
									availableTables = new ArrayList<HashMap<String,String>>();
									
									if (tableToggleCount++ % 2 == 0) {
										tableListView.setVisibility(View.VISIBLE);
										tableSizes = new ArrayList<Integer>();
										TreeSet<Integer> uniqueElements = new TreeSet<>(partySizes);
										sortedPartySizes = new ArrayList<Integer>(uniqueElements);
										
										for (int i = 1; i <= uniqueElements.last(); i++) {
											tableSizes.add(i);
										}
										for (int i=0; i<tableSizes.size();i++){
											for(int j=0;j<partySizes.size();j++) {
												if(tableSizes.get(i)>sortedPartySizes.get(j)) {
													continue;
												}else {
													int index = partySizes.indexOf(sortedPartySizes.get(j));
													availableTables.add(tables.get(index));
													break;
												}
											}
										}
										
										showTableList(availableTables);
									}else {
										tableListView.setVisibility(View.GONE);
									}
								}
							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
			            @Override
			            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			                switch (keyCode) {
			                case KeyEvent.KEYCODE_BACK:
			                	
								LoadingDialog.dialog.dismiss();
			                    return true;
			                }
			                return true;
			            }
			        });
				}
				}
			});
	    ////////////////    
	        selectedDateText =dateButton.getText().toString();
	        dateParts = selectedDateText.split(" ");
	        weekDay = dateParts[0];
	        if (dateParts.length > 3) {
	        reservationDate = dateParts[1]+" "+dateParts[2]+" "+dateParts[3];
	        reservationDate = toIsoDate(reservationDate);
	        }
	        
	        /*                      Get time in minutes to block the tables                     */
	        
	        XmlParser settingsPars = new XmlParser(13);

	        String settingsDetails = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
	                + "<GetAction>GetReservationSettingsbyLocationId</GetAction>" + "<LocationId>" + locationId
	                + "</LocationId>" + "</GetRestaurantAppRequest>";

	        HttpClient settingsClient = new DefaultHttpClient();
	        HttpPost settingsRequest = new HttpPost(
	                "https://www.reservation-service.example/services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
	        StringEntity settingsInput = null;
	        try {
	            settingsInput = new StringEntity(settingsDetails,"UTF-8");
	        } catch (UnsupportedEncodingException e1) {
	            e1.printStackTrace();
	        }
	        settingsInput.setContentType("text/xml");
	        settingsRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
	        settingsRequest.setEntity(settingsInput);
	        // Only protocol and I/O failures are caught here; blockTableMinutes then keeps its
	        // previous value, null on a fresh activity.
	        try {

	            HttpResponse response = settingsClient.execute(settingsRequest);
	            String responseString = EntityUtils.toString(response.getEntity());
	            
	            Document doc = settingsPars.parse(responseString);

	            Element docEle = doc.getDocumentElement();
	            NodeList ndList = docEle.getElementsByTagName("ReservationSettingsListByLocationId");

	            // With no ReservationSettingsListByLocationId element the block time is cleared;
	            // with several children, the last child's TimeForBlockTables wins.
	            if (ndList.getLength() == 0) {
	            	blockTableMinutes=null;
	            }else{
	            for (int i = 0; i < ndList.getLength(); i += 1) {
	                Node node = ndList.item(i);
	                NodeList n = node.getChildNodes();

	                 for (int k = 0; k < n.getLength(); k++) {
	                 Element e2 = (Element) n.item(k);
	                	settingsPars.getValue(e2, "ReservationFutureTime");
	                	  blockTableMinutes = settingsPars.getValue(e2, "TimeForBlockTables");
	                }
                   }
	            }
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        
	        ////////
	        
	        timeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (Internet_Service.isOnline == true) {
					
					// The placeholder compared here is the same text the date list writes back
					// when a new date is chosen, so a new date forces a new guest choice before
					// times can open.
					if(ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-")) {
						MessageDisplay.show(TableListActivity.this, "Please select no.of Guests to get Times",fontStyle); 
					}else {
						// Toggles with timeToggleCount, so the first accepted click opens the list
						// and the next one closes it.
						if(timeToggleCount++ % 2 == 0) {
							timeListView.setVisibility(View.VISIBLE);
							showTimeList(timeSlots);
						}else {
							timeListView.setVisibility(View.GONE);
						}
					}
				}else{
					LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					

					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Internet_Service.isOnline == true) {
							
								LoadingDialog.dialog.cancel();
								if(ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-")) {
									MessageDisplay.show(TableListActivity.this, "Please select no.of Guests to get Times",fontStyle); 
								}else {
									if(timeToggleCount++ % 2 == 0) {
										timeListView.setVisibility(View.VISIBLE);
										showTimeList(timeSlots);
									}else {
										timeListView.setVisibility(View.GONE);
									}
								}
							}
						}
					});      
					LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
				            @Override
				            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				                switch (keyCode) {
				                case KeyEvent.KEYCODE_BACK:
				                	
									LoadingDialog.dialog.dismiss();
				                    return true;
				                }
				                return true;
				            }
				        });
				}
			}
	        	
	        });
	        // Reserve button: while the guests or time button still shows its placeholder, it
	        // shows one message per missing choice, so both can appear; otherwise it asks for
	        // confirmation.
	        reserveButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if (Internet_Service.isOnline == true) {
					
					// The placeholders are the same texts that choosing a new date restores, so a
					// reservation always follows a fresh guest and time choice after a date
					// change.
					if (ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-") || ButtonTextMatcher.buttonTextEquals(timeButton, "-Time-") ) {
						if (ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-"))
							MessageDisplay.show(TableListActivity.this, "Please select no.of Guests to Reserve Table",fontStyle); 
						if(ButtonTextMatcher.buttonTextEquals(timeButton, "-Time-"))
							MessageDisplay.show(TableListActivity.this, "Please select Time to Reserve Table",fontStyle); 
 
					}else {
						
                         // The confirmation dialog uses a custom title TextView so the title can
                         // take the configured font and the dimension-based size and padding.
                         AlertDialog.Builder alert = new AlertDialog.Builder(TableListActivity.this);
                   		 
                   		// getDimension returns pixels; dividing by density turns that back into
                   		// the dp number, which setTextSize then uses as sp. A 20dp dimension on a
                   		// density-2 screen is 40 px, 40 / 2 = 20, so the title is 20 sp; the cast
                   		// drops any fraction.
                   		int titlTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                   	    TextView title = new TextView(TableListActivity.this);
                   	    title.setText("Reserve Table");
                           
                   		title.setTextSize(titlTextSize);
                   	    title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                   	    
                   	    title.setGravity(Gravity.LEFT |  Gravity.CENTER_VERTICAL );
                   	   
                   	    title.setPadding((int)((getResources().getDimension(R.dimen.alertdialog_title_padding_left))), (int)((getResources().getDimension(R.dimen.alertdialog_title_padding_top))),(int)((getResources().getDimension(R.dimen.alertdialog_title_padding_right))),(int) ((getResources().getDimension(R.dimen.alertdialog_title_padding_bottom))));
                   		 
                        // The prompt shows the slot text exactly as picked, for example "7:30 PM".
                        String br="Do you want to Reserve Table at "+selectedFromHour;
                        
                        alert.setCustomTitle(title);
                        // setCancelable(false) stops back presses and outside taps from dismissing
                        // the dialog, so only Yes or No closes it.
                        alert.setMessage(br)
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                       
                                        Intent intent;
                                        // Routing on the two ids: neither set goes to UserLogin
                                        // with the reservation details, a user id alone goes
                                        // straight to TableBookAppointment with user extras, and
                                        // an employee id alone goes there with employee extras.
                                        // When both ids are set, no branch matches and nothing
                                        // starts.
                                        if(userId==null&&employeeUserId==null){
                                        	intent = new Intent(getApplicationContext(),UserLogin.class);
	                   	                intent.putExtra("LocationId",locationId);
	                   	                intent.putExtra("UserId",userId);
	                   	                intent.putExtra("CompanyName",companyName);
	                   			        intent.putExtra("KEY_COMPANYID",companyId);
	                   			        intent.putExtra("Logo",logo);
	                   			        // The Table and Main markers are sent only on the login
	                   			        // route.
	                   			        intent.putExtra("Table","Table");
	                   			        intent.putExtra("Main","MainTable");
	                   			        intent.putExtra("FromHour",selectedFromHour);
	                   			        intent.putExtra("Image",tableImage);
		                   			    intent.putExtra("BOOKEDDATE",bookedDate);
		                   			    intent.putExtra("City",city);
		                   			    intent.putExtra("FirstName",firstName);
		                   			    intent.putExtra("LastName",lastName);
		                   			    intent.putExtra("TimePeriodId",timePeriodId);
		                   			    intent.putExtra("AppId",appId);
		                   			    intent.putExtra("Line1",line1);
		                   			    intent.putExtra("Line2",line2);
		                   			    intent.putExtra("TableId",tableId);
		                   			    intent.putExtra("Id",companyId);
		                   			    // PARY_SIZE and the other keys must match the receiving
		                   			    // screen's lookups character for character.
		                   			    intent.putExtra("PARY_SIZE",partySize);
		                   			    intent.putExtra("TABLE_NAME",tableName);
	                   				    intent.putExtra("KEY_ADDRESS", city);
	                   				    intent.putExtra("Image", tableImage);
	                   					intent.putExtra("AddressId",addressId);
	                   					// KEY_ENDTIME is sent explicitly as null; the cast selects
	                   					// the String overload of putExtra.
	                   					intent.putExtra("KEY_ENDTIME",(String) null);
	                   					intent.putExtra("bgColor", backgroundColor);
	        							intent.putExtra("ForeColour", foreColour);
	        							intent.putExtra("HeaderTextColor",headerTextColor);
	        							intent.putExtra("AppName",appName);
	        							intent.putExtra("ButtonTextColor",buttonTextColor);
	        							intent.putExtra("TabColor",tabColor);
	        							intent.putExtra("FontSize",fontSize);
	        							intent.putExtra("FontStyle",fontStyle);
	        							intent.putExtra("FontWeight",fontWeight);
	        							intent.putExtra("ButtonFontSize",buttonFontSize);
	        							intent.putExtra("ButtonFontStyle",buttonFontStyle);
	        							intent.putExtra("ButtonFontWeight",buttonFontWeight);
	        							intent.putExtra("HeaderFontSize",headerFontSize);
	        							intent.putExtra("HeaderFontStyle",headerFontStyle);
	        							intent.putExtra("HeaderFontWeight",headerFontWeight);
	        							intent.putExtra("TitleVisible",titleVisible);
	        							intent.putExtra("LogoVisible",logoVisible);
	        							intent.putExtra("ThemeStyle",themeStyle);
	                   			
		                   			    // An Intent built with the application context only names
		                   			    // the target class; startActivity runs on this activity,
		                   			    // so no new-task flag is needed.
		                   			    startActivity(intent);
                                       }else if(userId!=null&&employeeUserId==null){
                                        
                                    	     // Signed-in user route: sends UserEmail, RoleName and
                                    	     // USERPHONENO instead of the login markers.
                                    	     intent = new Intent(getApplicationContext(),TableBookAppointment.class);
                                    		 intent.putExtra("UserId",userId);
                                    	     intent.putExtra("KEY_COMPANYID",companyId);
                                    	     intent.putExtra("TimePeriodId",timePeriodId);
                                    	     intent.putExtra("CompanyName",companyName);
                                    	     intent.putExtra("FromHour",selectedFromHour);
                                    	     intent.putExtra("Image",tableImage);
                                    	     intent.putExtra("Id",companyId);
                                    		  intent.putExtra("TableId",tableId);
  	                   			           intent.putExtra("BOOKEDDATE",bookedDate);
  	                   			       intent.putExtra("FirstName",firstName);
  	                   			       intent.putExtra("LastName",lastName);
  	                   			       intent.putExtra("UserEmail",userEmail);
  	                   			       intent.putExtra("Line1",line1);
  	                   			       intent.putExtra("Line2",line2);
  	                  			       intent.putExtra("PARY_SIZE",partySize);
  	                  			       intent.putExtra("TABLE_NAME",tableName);
  	                   			       intent.putExtra("AddressId",addressId);
  	                   			        intent.putExtra("Logo",logo);
  	            	                	intent.putExtra("KEY_ENDTIME",(String) null);
  	            			            intent.putExtra("RoleName",RoleName);
  	            			            intent.putExtra("AppId",appId);
  	            			            intent.putExtra("KEY_ADDRESS",city);
  	                   			      intent.putExtra("LocationId",locationId);
  	                   				intent.putExtra("USERPHONENO",number);
  	                   					intent.putExtra("bgColor", backgroundColor);
  	        							intent.putExtra("ForeColour", foreColour);
  	        							intent.putExtra("HeaderTextColor",headerTextColor);
  	        							intent.putExtra("AppName",appName);
  	        							intent.putExtra("ButtonTextColor",buttonTextColor);
  	        							intent.putExtra("TabColor",tabColor);
  	        							intent.putExtra("FontSize",fontSize);
  	        							intent.putExtra("FontStyle",fontStyle);
  	        							intent.putExtra("FontWeight",fontWeight);
  	        							intent.putExtra("ButtonFontSize",buttonFontSize);
  	        							intent.putExtra("ButtonFontStyle",buttonFontStyle);
  	        							intent.putExtra("ButtonFontWeight",buttonFontWeight);
  	        							intent.putExtra("HeaderFontSize",headerFontSize);
  	        							intent.putExtra("HeaderFontStyle",headerFontStyle);
  	        							intent.putExtra("HeaderFontWeight",headerFontWeight);
  	        							intent.putExtra("TitleVisible",titleVisible);
  	        							intent.putExtra("LogoVisible",logoVisible);
  	        							intent.putExtra("ThemeStyle",themeStyle);
                                        startActivity(intent);
                                    } 
                                       else if(userId==null&&employeeUserId!=null){
                                    	   // Employee route: sends the employee id, mail and name
                                    	   // plus EMPLOYEEPHONENO in place of the user fields.
                                    	   intent = new Intent(getApplicationContext(),TableBookAppointment.class);
                                    		 intent.putExtra("EMPLOYEEUSERID",employeeUserId);
                                    		 intent.putExtra("KEY_COMPANYID",companyId);
                                    		 intent.putExtra("EMPLOYEEMAILID",employeeMailId);
                                    		 intent.putExtra("Id",companyId);
                                    		  intent.putExtra("TableId",tableId);
                                    		  intent.putExtra("LocationId",locationId);
                                    		  intent.putExtra("TimePeriodId",timePeriodId);
                                    		  intent.putExtra("CompanyName",companyName);
                                    		  intent.putExtra("FromHour",selectedFromHour);
                                    		  intent.putExtra("Image",tableImage);
                                    		  intent.putExtra("BOOKEDDATE",bookedDate);
  	                   			           intent.putExtra("EMPLOYEENAME",employeeName);
  	                   			           intent.putExtra("AppId",appId);
  	                   			       intent.putExtra("KEY_ADDRESS",city);
  	                   			       intent.putExtra("Line1",line1);
  	                   			       intent.putExtra("Line2",line2);
	                   			       intent.putExtra("PARY_SIZE",partySize);
	                   			   intent.putExtra("TABLE_NAME",tableName);
	         	                	    intent.putExtra("Logo",logo);
	         	                	    intent.putExtra("AddressId",addressId);
	         	                	    intent.putExtra("KEY_ENDTIME",(String) null);
					            		intent.putExtra("RoleName",RoleName);
	         	                	    intent.putExtra("EMPLOYEEPHONENO",number);
                                   		intent.putExtra("bgColor", backgroundColor);
                                   		intent.putExtra("ForeColour", foreColour);
                                   		intent.putExtra("HeaderTextColor",headerTextColor);
                                   		intent.putExtra("AppName",appName);
                                   		intent.putExtra("ButtonTextColor",buttonTextColor);
                                   		intent.putExtra("TabColor",tabColor);
                                   		intent.putExtra("FontSize",fontSize);
                                   		intent.putExtra("FontStyle",fontStyle);
                                   		intent.putExtra("FontWeight",fontWeight);
                                   		intent.putExtra("ButtonFontSize",buttonFontSize);
                                   		intent.putExtra("ButtonFontStyle",buttonFontStyle);
                                   		intent.putExtra("ButtonFontWeight",buttonFontWeight);
                                   		intent.putExtra("HeaderFontSize",headerFontSize);
                                   		intent.putExtra("HeaderFontStyle",headerFontStyle);
                                   		intent.putExtra("HeaderFontWeight",headerFontWeight);
                                   		intent.putExtra("TitleVisible",titleVisible);
                                   		intent.putExtra("LogoVisible",logoVisible);
                                   		intent.putExtra("ThemeStyle",themeStyle);
		                			
                                     startActivity(intent);
                                   }
                                        
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                       dialog.cancel();
                                    }
                                });
                        
                        // The dialog's buttons and message view are built when the dialog is
                        // shown, so the lookups and styling come after show().
                        AlertDialog alertDialog = alert.create();
                   	    alertDialog.show();
                   	 
                   		// android.R.id.message is the framework id of the dialog's message text
                   		// view.
                   		TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
                   	
                   		Button AlertNegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                   	    Button alertPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                   	    
                   	    // The same pixel-to-dp conversion as the title sets the button and message
                   	    // text sizes.
                   	    int buttonTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
                   	    AlertNegativeButton.setTextSize(buttonTextSize);
                   	    alertPositiveButton.setTextSize(buttonTextSize);
                   	 
                   	    int messageTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
                   	    messageText.setTextSize(messageTextSize);
                   	    
                   	    // The dialog uses the body font, not the button font, for its title,
                   	    // message and both buttons.
                   	    if(!fontStyle.equalsIgnoreCase(""))
                   		{
                   		 String fontPath=null;
                 		   
                   			if(fontStyle.equalsIgnoreCase("Arial"))
                   			{
                   				 fontPath= "fonts/arial.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Courier New"))
                   			{
                   				 fontPath= "fonts/courier new.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Georgia"))
                   			{
                   				 fontPath= "fonts/georgia regular.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Times New Roman"))
                   			{
                   				fontPath= "fonts/times new roman regular.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
                   			{
                   				 fontPath= "fonts/Trebuchet MS.ttf";
                   				
                   			}else if(fontStyle.equalsIgnoreCase("Verdana"))
                   			{
                   				 fontPath= "fonts/verdana regular.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Cambria"))
                   			{
                   				 fontPath= "fonts/cambria.ttf";
                   			}else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
                   			{
                   				 fontPath= "fonts/franklin gothic book.ttf";
                   			}
                      		   Typeface typeface=  fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontPath);
                      		AlertNegativeButton.setTypeface(typeface);
	                  	    alertPositiveButton.setTypeface(typeface);
	                  	   messageText.setTypeface(typeface);
	                  	   title.setTypeface(typeface);
                   		}
					}
					} else {

						// Offline: the retry button reruns the complete reserve flow, placeholder
						// checks included, once the flag is true.
						LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
						

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (Internet_Service.isOnline == true) {
								
									LoadingDialog.dialog.cancel();
									
									if (ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-") || ButtonTextMatcher.buttonTextEquals(timeButton, "-Time-") ) {
										if (ButtonTextMatcher.buttonTextEquals(guestsButton, "-Number of Guests-"))
											MessageDisplay.show(TableListActivity.this, "Please select no.of Guests to Reserve Table",fontStyle); 
										if(ButtonTextMatcher.buttonTextEquals(timeButton, "-Time-"))
											MessageDisplay.show(TableListActivity.this, "Please select Time to Reserve Table",fontStyle); 
		 
									}else {
			                            
			                             AlertDialog.Builder alert = new AlertDialog.Builder(TableListActivity.this);
			                       		 
			                       		int titlTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
			                       	    TextView title = new TextView(TableListActivity.this);
			                       	    title.setText("Reserve Table");
			                               
			                       		title.setTextSize(titlTextSize);
			                       	    title.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
			                       	    
			                       	    title.setGravity(Gravity.LEFT |  Gravity.CENTER_VERTICAL );
			                       	   
			                       	    title.setPadding((int)((getResources().getDimension(R.dimen.alertdialog_title_padding_left))), (int)((getResources().getDimension(R.dimen.alertdialog_title_padding_top))),(int)((getResources().getDimension(R.dimen.alertdialog_title_padding_right))),(int) ((getResources().getDimension(R.dimen.alertdialog_title_padding_bottom))));
			                       		 
			                            String br="Do you want to Reserve Table at "+selectedFromHour;
			                            
			                            alert.setCustomTitle(title);
			                            alert.setMessage(br)
			                                    .setCancelable(false)
			                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			                                        public void onClick(DialogInterface dialog, int id) {
			                                           
			                                            Intent intent;
			                                            if(userId==null&&employeeUserId==null){
			                                            	intent = new Intent(getApplicationContext(),UserLogin.class);
				                   	                intent.putExtra("LocationId",locationId);
				                   	                intent.putExtra("UserId",userId);
				                   	                intent.putExtra("CompanyName",companyName);
				                   			        intent.putExtra("KEY_COMPANYID",companyId);
				                   			        intent.putExtra("Logo",logo);
				                   			        intent.putExtra("Table","Table");
				                   			        intent.putExtra("Main","MainTable");
				                   			        intent.putExtra("FromHour",selectedFromHour);
				                   			        intent.putExtra("Image",tableImage);
					                   			    intent.putExtra("BOOKEDDATE",bookedDate);
					                   			    intent.putExtra("City",city);
					                   			    intent.putExtra("FirstName",firstName);
					                   			    intent.putExtra("LastName",lastName);
					                   			    intent.putExtra("TimePeriodId",timePeriodId);
					                   			    intent.putExtra("AppId",appId);
					                   			    intent.putExtra("Line1",line1);
					                   			    intent.putExtra("Line2",line2);
					                   			    intent.putExtra("TableId",tableId);
					                   			    intent.putExtra("Id",companyId);
					                   			    intent.putExtra("PARY_SIZE",partySize);
					                   			    intent.putExtra("TABLE_NAME",tableName);
				                   				    intent.putExtra("KEY_ADDRESS", city);
				                   				    intent.putExtra("Image", tableImage);
				                   					intent.putExtra("AddressId",addressId);
				                   					intent.putExtra("KEY_ENDTIME",(String) null);
				                   					intent.putExtra("bgColor", backgroundColor);
				        							intent.putExtra("ForeColour", foreColour);
				        							intent.putExtra("HeaderTextColor",headerTextColor);
				        							intent.putExtra("AppName",appName);
				        							intent.putExtra("ButtonTextColor",buttonTextColor);
				        							intent.putExtra("TabColor",tabColor);
				        							intent.putExtra("FontSize",fontSize);
				        							intent.putExtra("FontStyle",fontStyle);
				        							intent.putExtra("FontWeight",fontWeight);
				        							intent.putExtra("ButtonFontSize",buttonFontSize);
				        							intent.putExtra("ButtonFontStyle",buttonFontStyle);
				        							intent.putExtra("ButtonFontWeight",buttonFontWeight);
				        							intent.putExtra("HeaderFontSize",headerFontSize);
				        							intent.putExtra("HeaderFontStyle",headerFontStyle);
				        							intent.putExtra("HeaderFontWeight",headerFontWeight);
				        							intent.putExtra("TitleVisible",titleVisible);
				        							intent.putExtra("LogoVisible",logoVisible);
				        							intent.putExtra("ThemeStyle",themeStyle);
				                   			
					                   			    startActivity(intent);
			                                       }else if(userId!=null&&employeeUserId==null){
			                                        
			                                    	     intent = new Intent(getApplicationContext(),TableBookAppointment.class);
			                                    		 intent.putExtra("UserId",userId);
			                                    	     intent.putExtra("KEY_COMPANYID",companyId);
			                                    	     intent.putExtra("TimePeriodId",timePeriodId);
			                                    	     intent.putExtra("CompanyName",companyName);
			                                    	     intent.putExtra("FromHour",selectedFromHour);
			                                    	     intent.putExtra("Image",tableImage);
			                                    	     intent.putExtra("Id",companyId);
			                                    		  intent.putExtra("TableId",tableId);
			  	                   			           intent.putExtra("BOOKEDDATE",bookedDate);
			  	                   			       intent.putExtra("FirstName",firstName);
			  	                   			       intent.putExtra("LastName",lastName);
			  	                   			       intent.putExtra("UserEmail",userEmail);
			  	                   			       intent.putExtra("Line1",line1);
			  	                   			       intent.putExtra("Line2",line2);
			  	                  			       intent.putExtra("PARY_SIZE",partySize);
			  	                  			       intent.putExtra("TABLE_NAME",tableName);
			  	                   			       intent.putExtra("AddressId",addressId);
			  	                   			        intent.putExtra("Logo",logo);
			  	            	                	intent.putExtra("KEY_ENDTIME",(String) null);
			  	            			            intent.putExtra("RoleName",RoleName);
			  	            			            intent.putExtra("AppId",appId);
			  	            			            intent.putExtra("KEY_ADDRESS",city);
			  	                   			      intent.putExtra("LocationId",locationId);
			  	                   				intent.putExtra("USERPHONENO",number);
			  	                   					intent.putExtra("bgColor", backgroundColor);
			  	        							intent.putExtra("ForeColour", foreColour);
			  	        							intent.putExtra("HeaderTextColor",headerTextColor);
			  	        							intent.putExtra("AppName",appName);
			  	        							intent.putExtra("ButtonTextColor",buttonTextColor);
			  	        							intent.putExtra("TabColor",tabColor);
			  	        							intent.putExtra("FontSize",fontSize);
			  	        							intent.putExtra("FontStyle",fontStyle);
			  	        							intent.putExtra("FontWeight",fontWeight);
			  	        							intent.putExtra("ButtonFontSize",buttonFontSize);
			  	        							intent.putExtra("ButtonFontStyle",buttonFontStyle);
			  	        							intent.putExtra("ButtonFontWeight",buttonFontWeight);
			  	        							intent.putExtra("HeaderFontSize",headerFontSize);
			  	        							intent.putExtra("HeaderFontStyle",headerFontStyle);
			  	        							intent.putExtra("HeaderFontWeight",headerFontWeight);
			  	        							intent.putExtra("TitleVisible",titleVisible);
			  	        							intent.putExtra("LogoVisible",logoVisible);
			  	        							intent.putExtra("ThemeStyle",themeStyle);
			                                        startActivity(intent);
			                                    } 
			                                       else if(userId==null&&employeeUserId!=null){
			                                    	   intent = new Intent(getApplicationContext(),TableBookAppointment.class);
			                                    		 intent.putExtra("EMPLOYEEUSERID",employeeUserId);
			                                    		 intent.putExtra("KEY_COMPANYID",companyId);
			                                    		 intent.putExtra("EMPLOYEEMAILID",employeeMailId);
			                                    		 intent.putExtra("Id",companyId);
			                                    		  intent.putExtra("TableId",tableId);
			                                    		  intent.putExtra("LocationId",locationId);
			                                    		  intent.putExtra("TimePeriodId",timePeriodId);
			                                    		  intent.putExtra("CompanyName",companyName);
			                                    		  intent.putExtra("FromHour",selectedFromHour);
			                                    		  intent.putExtra("Image",tableImage);
			                                    		  intent.putExtra("BOOKEDDATE",bookedDate);
			  	                   			           intent.putExtra("EMPLOYEENAME",employeeName);
			  	                   			           intent.putExtra("AppId",appId);
			  	                   			       intent.putExtra("KEY_ADDRESS",city);
			  	                   			       intent.putExtra("Line1",line1);
			  	                   			       intent.putExtra("Line2",line2);
				                   			       intent.putExtra("PARY_SIZE",partySize);
				                   			   intent.putExtra("TABLE_NAME",tableName);
				         	                	    intent.putExtra("Logo",logo);
				         	                	    intent.putExtra("AddressId",addressId);
				         	                	    intent.putExtra("KEY_ENDTIME",(String) null);
								            		intent.putExtra("RoleName",RoleName);
				         	                	    intent.putExtra("EMPLOYEEPHONENO",number);
			                                   		intent.putExtra("bgColor", backgroundColor);
			                                   		intent.putExtra("ForeColour", foreColour);
			                                   		intent.putExtra("HeaderTextColor",headerTextColor);
			                                   		intent.putExtra("AppName",appName);
			                                   		intent.putExtra("ButtonTextColor",buttonTextColor);
			                                   		intent.putExtra("TabColor",tabColor);
			                                   		intent.putExtra("FontSize",fontSize);
			                                   		intent.putExtra("FontStyle",fontStyle);
			                                   		intent.putExtra("FontWeight",fontWeight);
			                                   		intent.putExtra("ButtonFontSize",buttonFontSize);
			                                   		intent.putExtra("ButtonFontStyle",buttonFontStyle);
			                                   		intent.putExtra("ButtonFontWeight",buttonFontWeight);
			                                   		intent.putExtra("HeaderFontSize",headerFontSize);
			                                   		intent.putExtra("HeaderFontStyle",headerFontStyle);
			                                   		intent.putExtra("HeaderFontWeight",headerFontWeight);
			                                   		intent.putExtra("TitleVisible",titleVisible);
			                                   		intent.putExtra("LogoVisible",logoVisible);
			                                   		intent.putExtra("ThemeStyle",themeStyle);
					                			
			                                     startActivity(intent);
			                                   }
			                                        
			                                    }
			                                })
			                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
			                                    public void onClick(DialogInterface dialog, int id) {
			                                       dialog.cancel();
			                                    }
			                                });
			                        
			                        AlertDialog alertDialog = alert.create();
			                   	    alertDialog.show();
			                   	 
			                   		TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
			                   	
			                   		Button AlertNegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			                   	    Button alertPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			                   	    
			                   	    int buttonTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
			                   	    AlertNegativeButton.setTextSize(buttonTextSize);
			                   	    alertPositiveButton.setTextSize(buttonTextSize);
			                   	 
			                   	    int messageTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
			                   	    messageText.setTextSize(messageTextSize);
			                   	    
			                   	    if(!fontStyle.equalsIgnoreCase(""))
			                   		{
			                   		 String fontPath=null;
			                 		   
			                   			if(fontStyle.equalsIgnoreCase("Arial"))
			                   			{
			                   				 fontPath= "fonts/arial.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Courier New"))
			                   			{
			                   				 fontPath= "fonts/courier new.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Georgia"))
			                   			{
			                   				 fontPath= "fonts/georgia regular.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Times New Roman"))
			                   			{
			                   				fontPath= "fonts/times new roman regular.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
			                   			{
			                   				 fontPath= "fonts/Trebuchet MS.ttf";
			                   				
			                   			}else if(fontStyle.equalsIgnoreCase("Verdana"))
			                   			{
			                   				 fontPath= "fonts/verdana regular.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Cambria"))
			                   			{
			                   				 fontPath= "fonts/cambria.ttf";
			                   			}else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			                   			{
			                   				 fontPath= "fonts/franklin gothic book.ttf";
			                   			}
			                      		   Typeface typeface=  fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),fontPath);
			                      		AlertNegativeButton.setTypeface(typeface);
				                  	    alertPositiveButton.setTypeface(typeface);
				                  	   messageText.setTypeface(typeface);
				                  	   title.setTypeface(typeface);
			                   		}
								}
								}
							}
						});
						LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
					         
					            @Override
					            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					                switch (keyCode) {
					                case KeyEvent.KEYCODE_BACK:
					                	
										LoadingDialog.dialog.dismiss();
					                    return true;
					                }
					                return true;
					            }
					        });

				    	}
				}
			});
	}
	
/**
 * Converts a slot time such as "7:30 PM" to 24-hour text. Splitting on the colon gives "7" and "30
 * PM", splitting the rest on whitespace gives "30" and "PM", and PM with an hour other than 12
 * adds 12, giving "19:30". "12:15 PM" stays "12:15" and "9:05 AM" becomes "9:05". Input without a
 * colon or without a space before the marker throws ArrayIndexOutOfBoundsException, and only the
 * exact uppercase PM adds 12.
 */
public String toTwentyFourHour(String time) {
    String[] fullTime = time.split(":");
    String[] splitter = fullTime[1].split("\\s");
    String ttoTwentyFourHour = "";

    if(splitter[1].equals("PM") && !fullTime[0].equals("12")) {
        int newHour =Integer.parseInt(fullTime[0]) + 12;
        Integer integer = new Integer(newHour); 

        ttoTwentyFourHour = integer.toString()+":"+splitter[0];
    }else {
        ttoTwentyFourHour = fullTime[0]+":"+splitter[0];
    }
    
    return ttoTwentyFourHour;
}


/**
 * Returns the English weekday name for a yyyy-MM-dd string. The month is reduced by one because
 * Calendar months count from 0, and Calendar's DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7,
 * which the chain maps in order. Non-numeric parts throw NumberFormatException. The return type is
 * Object, so callers cast the result to String.
 */
public final Object getWeekDayName(String dateString) {
    String wDay=null;
    String[] dateParts = dateString.split("-");
    int year = Integer.parseInt(dateParts[0]);
    int month = Integer.parseInt(dateParts[1])-1;
    int day = Integer.parseInt(dateParts[2]);
    Calendar cal=Calendar.getInstance();
    // set changes only year, month and day; the time of day stays from getInstance and does not
    // affect the weekday.
    cal.set(year, month, day);
    int number = cal.get(Calendar.DAY_OF_WEEK);
    
    if(number==1)
     return "Sunday";
    else if(number==2)
     return "Monday";
    else if(number==3)
     return "Tuesday";
    else if(number==4)
     return "Wednesday";
    else if(number==5)
     return  "Thursday";
    else if(number==6)
     return  "Friday";
    else if(number==7)
     return "Saturday";

    return wDay;    
 }
	
/**
 * Binds the date entries to the date list and installs the item click handler; it runs every time
 * the list opens, so the adapter and listener are replaced each time.
 */
public void showDateList(ArrayList<String> list) {
		
		DropDownAdapter adapter = new DropDownAdapter(TableListActivity.this, list,foreColour,fontStyle);
		
		dateListView.setAdapter(adapter);


		dateListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				if (Internet_Service.isOnline == true) {

					// The row's tablesize text view holds the date string; the table and time
					// click handlers read the same id from their own rows.
					String selectedMonth =((TextView) view.findViewById(R.id.tablesize))
					            .getText().toString();
					
					dateButton.setText(selectedMonth);
					// Guests and time go back to their placeholders because the earlier table and
					// time were chosen for the previous date; the time list and reservation stay
					// blocked until they are chosen again.
					guestsButton.setText("-Number of Guests-");
					timeButton.setText("-Time-");
					dateListView.setVisibility(View.GONE);
					selectedDateText =dateButton.getText().toString();
					dateParts = selectedDateText.split(" ");
					weekDay = dateParts[0];
					// This assumes the entry splits into four parts on spaces; a shorter text
					// throws ArrayIndexOutOfBoundsException. toIsoDate returns null for text it
					// cannot parse.
					reservationDate = dateParts[1]+" "+dateParts[2]+" "+dateParts[3];
					reservationDate = toIsoDate(reservationDate);
					
				} else{
					
					LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					

					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Internet_Service.isOnline == true) {
							
								LoadingDialog.dialog.cancel();
								
								// The retry reads the same row view captured from the original
								// click.
								String selectedMonth =((TextView) view.findViewById(R.id.tablesize))
							            .getText().toString();
								
								dateButton.setText(selectedMonth);
								guestsButton.setText("-Number of Guests-");
								timeButton.setText("-Time-");
								dateListView.setVisibility(View.GONE);
								selectedDateText =dateButton.getText().toString();
								dateParts = selectedDateText.split(" ");
								weekDay = dateParts[0];
								reservationDate = dateParts[1]+" "+dateParts[2]+" "+dateParts[3];
								reservationDate = toIsoDate(reservationDate);
							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
			            @Override
			            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			                switch (keyCode) {
			                case KeyEvent.KEYCODE_BACK:
			                	
								LoadingDialog.dialog.dismiss();
			                    return true;
			                }
			                return true;
			            }
			        });

				}
			}
		});
	}

@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
}

/**
 * Binds availableTables to the guests list along with tableSizes, and on a tap copies the table
 * details out of the row's text views into fields, then loads the time slots for that table and
 * date. Row position p stands for p + 1 guests because tableSizes holds 1 upward.
 */
public void showTableList(ArrayList<HashMap<String, String>> list) {
		
		TableListAdapter adapter = new TableListAdapter(TableListActivity.this, tableSizes, list,foreColour,fontStyle);
		
		tableListView.setAdapter(adapter);


		tableListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				if (Internet_Service.isOnline == true) {


					tableSize =((TextView) view.findViewById(R.id.tablesize))
					            .getText().toString();
					tableName =((TextView) view.findViewById(R.id.selectOption))
				            .getText().toString();
					((TextView) view.findViewById(R.id.comapanyname))
				            .getText().toString();
					((TextView) view.findViewById(R.id.comapanyid))
				            .getText().toString();
					// partySize comes from tableSizes by position rather than from the row, so it
					// is the guest count, not the table's capacity: picking 3 guests, served by a
					// 4-seat table, sends "3".
					partySize = String.valueOf(tableSizes.get(position));
					state =((TextView) view.findViewById(R.id.state))
				            .getText().toString();
					city =((TextView) view.findViewById(R.id.city))
				            .getText().toString();
					line1 =((TextView) view.findViewById(R.id.line1))
				            .getText().toString();
					line2 =((TextView) view.findViewById(R.id.line2))
				            .getText().toString();
					zip =((TextView) view.findViewById(R.id.zip))
				            .getText().toString();
					((TextView) view.findViewById(R.id.phoneno))
				            .getText().toString();
					tableId =((TextView) view.findViewById(R.id.tableid))
				            .getText().toString();
					tableImage =((TextView) view.findViewById(R.id.tableimage))
				            .getText().toString();
					
					// city becomes the display address "city, state zip" and is what the
					// reservation screens receive as City and KEY_ADDRESS.
					city=city+", "+state+" "+zip;
					// The guests button now shows the row's tablesize text, which also clears the
					// placeholder that blocks the time list and reservation.
					guestsButton.setText(tableSize);
					tableListView.setVisibility(View.GONE);
					// loadTimeSlots runs synchronously, so timeSlots is already refilled when the
					// size check runs; an empty result, including one from a failed request, shows
					// the fully-booked warning.
					loadTimeSlots(TableListActivity.this, locationId, tableId,weekDay,reservationDate);
					if(timeSlots.size()==0) {
						warningText.setVisibility(View.VISIBLE);
						warningText.setText("All Tables have been booked for this day..");
					}else {
						warningText.setVisibility(View.GONE);
					}
					
				} else{
					
					LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
					

					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (Internet_Service.isOnline == true) {
							
								LoadingDialog.dialog.cancel();
								
								tableSize =((TextView) view.findViewById(R.id.tablesize))
								            .getText().toString();
								tableName =((TextView) view.findViewById(R.id.selectOption))
							            .getText().toString();
								((TextView) view.findViewById(R.id.comapanyname))
							            .getText().toString();
								((TextView) view.findViewById(R.id.comapanyid))
							            .getText().toString();
								partySize = String.valueOf(tableSizes.get(position));
								state =((TextView) view.findViewById(R.id.state))
							            .getText().toString();
								city =((TextView) view.findViewById(R.id.city))
							            .getText().toString();
								line1 =((TextView) view.findViewById(R.id.line1))
							            .getText().toString();
								line2 =((TextView) view.findViewById(R.id.line2))
							            .getText().toString();
								zip =((TextView) view.findViewById(R.id.zip))
							            .getText().toString();
								((TextView) view.findViewById(R.id.phoneno))
							            .getText().toString();
								tableId =((TextView) view.findViewById(R.id.tableid))
							            .getText().toString();
								tableImage =((TextView) view.findViewById(R.id.tableimage))
							            .getText().toString();
								
								city=city+", "+state+" "+zip;
								guestsButton.setText(tableSize);
								tableListView.setVisibility(View.GONE);
								loadTimeSlots(TableListActivity.this, locationId, tableId,weekDay,reservationDate);
								if(timeSlots.size()==0) {
									warningText.setVisibility(View.VISIBLE);
									warningText.setText("All Tables have been booked for this day..");
								}else {
									warningText.setVisibility(View.GONE);
								}
							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
				         
			            @Override
			            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			                switch (keyCode) {
			                case KeyEvent.KEYCODE_BACK:
			                	
								LoadingDialog.dialog.dismiss();
			                    return true;
			                }
			                return true;
			            }
			        });

				}
			}
		});
	}

/**
 * Refills the activity's timeSlots for one table, date and weekday from the
 * GetLocationTimesByLocationId action. Any exception, from the network, the parser or a
 * non-element child, is printed and leaves the slots gathered so far, none when the request itself
 * fails. It is static but works only through the passed activity's fields.
 */
public static void loadTimeSlots(TableListActivity activity,String locationId,String tableId,String weekDay,String reservationDate) {

    activity.timeSlots.clear();
    activity.timeSlots.clear();
    try {
        XmlParser pars = new XmlParser(13);

        // reservationDate and weekDay go into the body as they are; string concatenation writes a
        // null reservationDate as the text null.
        String restaurantDetails = "<GetRestaurantAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                + "<Date>" + reservationDate + "</Date>" + "<GetAction>GetLocationTimesByLocationId</GetAction>"
                + "<LocationId>" + locationId + "</LocationId>"+"<TableId>"+tableId+"</TableId>"+"<WeekDay>"+weekDay+"</WeekDay>"
                + "</GetRestaurantAppRequest>";

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost(
                "https://www.reservation-service.example/Services/RestaurantAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
        StringEntity input = new StringEntity(restaurantDetails, "UTF-8");
        input.setContentType("text/xml");
        postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
        postRequest.setEntity(input);

        HttpResponse response = httpClient.execute(postRequest);
        String responseString = EntityUtils.toString(response.getEntity());

        Document doc = pars.parse(responseString);
        Element docEle = doc.getDocumentElement();

        NodeList ndList = docEle.getElementsByTagName("RestaurantHoursList");

        for (int i = 0; i < ndList.getLength(); i += 1) {
            Node node = ndList.item(i);
            NodeList n = node.getChildNodes();

            // Each child of a RestaurantHoursList becomes one slot map with FromHour and
            // TimePeriodId, in response order; an empty list adds nothing.
            if (n.getLength() != 0) {
                for (int k = 0; k < n.getLength(); k++) {
                    activity.timePeriodRow = new HashMap<String, String>();

                    Element e2 = (Element) n.item(k);

                    activity.timePeriodRow.put("FromHour", pars.getValue(e2, "FromHour"));
                    activity.timePeriodRow.put("TimePeriodId", pars.getValue(e2, "TimePeriodId"));
                    activity.timeSlots.add(activity.timePeriodRow);
                }
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Binds the slots to the time list and validates the tapped slot. It is rejected when the booked
 * date is before today, when it is earlier today than the current time, or when it is today and
 * within blockTableMinutes of now. A rejection resets the time button to its placeholder; the
 * first two also show the warning text, the third a message.
 */
public void showTimeList(ArrayList<HashMap<String, String>> list){
	
	TableTimeAdapter adapter = new TableTimeAdapter(TableListActivity.this, list,foreColour,fontStyle);
	
			timeListView.setAdapter(adapter);
			

			timeListView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {

					if (Internet_Service.isOnline == true) {

						// The tapped row's tablesize view holds the slot text and its timeperiodid
						// view the slot id.
						selectedFromHour =((TextView) view.findViewById(R.id.tablesize))
						            .getText().toString();
						timePeriodId =((TextView) view.findViewById(R.id.timeperiodid))
						            .getText().toString();
						timeButton.setText(selectedFromHour);
						timeListView.setVisibility(View.GONE);
						// bookedDate fixes the date at the moment the time is picked; it is the
						// date forwarded with the reservation.
						bookedDate=reservationDate;
						
									Calendar now = Calendar.getInstance();
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd");
									String currentDate = formatter.format(now.getTime());
									
									// The slot and the current time are both parsed as kk:mm clock
									// times on the same base day, so only hour and minute are
									// compared: "7:30 PM" becomes "19:30" and counts as earlier
									// than a current "20:05".
									String seletedTimeString = toTwentyFourHour(selectedFromHour);
									long millis = System.currentTimeMillis();

									String currentTimeString = new SimpleDateFormat("kk:mm").format(millis);
									
									DateFormat format;
									String currentDateTime;
									String selectedDateTime;
									try {
										SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm");
										Date newDate = timeFormat.parse(seletedTimeString);
										Date oldDate = timeFormat.parse(currentTimeString);

										DateFormat destDf = new SimpleDateFormat("yyyy-MM-dd");
										
										// Both dates parse at midnight, so before is true only for
										// an earlier calendar day.
										if(destDf.parse(bookedDate).before(destDf.parse(currentDate))){
											timeButton.setText("-Time-");
											warningText.setVisibility(View.VISIBLE);
											warningText.setText("You cannot Reserve Table At past date");
											return;
										}
										// Same-day only: a slot earlier than now on today's date
										// is rejected; on a later date any slot time is allowed.
										if(currentDate.equals(bookedDate)&&newDate.before(oldDate)){
											timeButton.setText("-Time-");
											warningText.setVisibility(View.VISIBLE);
											warningText.setText("You cannot Reserve Table At past Time");
											return;
										}
										warningText.setVisibility(View.GONE);
										
										Calendar calendar = Calendar.getInstance();
										// Current time as yyyy-MM-dd hh:mm a in Locale.US, the
										// same shape as bookedDate plus the slot text, so both
										// strings parse with this one format.
										format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
										currentDateTime = format.format(calendar.getTime());
										
										selectedDateTime =  bookedDate+" "+selectedFromHour;
										// Splitting each on the first space leaves the yyyy-MM-dd
										// part; comparing the strings works because both use that
										// zero-padded form.
										String currentDateTimeTodayCheck = currentDateTime.split(" ")[0];
										String selectedDateTimeHourCheck = selectedDateTime.split(" ")[0];
										String serverblockTableMinutes = blockTableMinutes;
										
										// the block time only applies to reservations for today
										if(serverblockTableMinutes == null || serverblockTableMinutes.equalsIgnoreCase("") || selectedDateTimeHourCheck.compareTo(currentDateTimeTodayCheck)!=0) {
											return;
										}
									} catch (org.apache.http.ParseException e) {
										e.printStackTrace();
										return;
									} catch (ParseException e) {
										e.printStackTrace();
										return;
									}
									try {
										Date date1 = format.parse(currentDateTime);
										Date date2 = format.parse(selectedDateTime);
										// Minutes between now and the slot, absolute and truncated
										// toward zero. With now 6:40 PM, a slot at 7:30 PM and a
										// setting of "60", the gap is 50, under 60, so the time is
										// cleared and the message shown. A non-numeric setting or
										// an unparsable slot lands in the empty catch and keeps
										// the selection.
										long minutes = Math.abs((date2.getTime() - date1.getTime()) / 60000L);
										if(minutes < Integer.parseInt(blockTableMinutes)){
											timeButton.setText("-Time-");
											MessageDisplay.show( getApplicationContext(), "You cant Reserve Table within "+blockTableMinutes+" miniutes",fontStyle);
										}
									} catch (Exception e) {
									}
					} else{
						
						// Offline: the retry repeats the whole selection and validation for the
						// same row.
						LoadingDialog.show(TableListActivity.this,fontStyle,buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
						

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if (Internet_Service.isOnline == true) {
								
									LoadingDialog.dialog.cancel();
									
									selectedFromHour =((TextView) view.findViewById(R.id.tablesize))
									            .getText().toString();
									timePeriodId =((TextView) view.findViewById(R.id.timeperiodid))
									            .getText().toString();
									timeButton.setText(selectedFromHour);
									timeListView.setVisibility(View.GONE);
									bookedDate=reservationDate;        
									Calendar now = Calendar.getInstance();
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd");
									String currentDate = formatter.format(now.getTime());
									
									String seletedTimeString = toTwentyFourHour(selectedFromHour);
									long millis = System.currentTimeMillis();

									String currentTimeString = new SimpleDateFormat("kk:mm").format(millis);
									
									DateFormat format;
									String currentDateTime;
									String selectedDateTime;
									try {
										SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm");
										Date newDate = timeFormat.parse(seletedTimeString);
										Date oldDate = timeFormat.parse(currentTimeString);

										DateFormat destDf = new SimpleDateFormat("yyyy-MM-dd");
										
										if(destDf.parse(bookedDate).before(destDf.parse(currentDate))){
											timeButton.setText("-Time-");
											warningText.setVisibility(View.VISIBLE);
											warningText.setText("You cannot Reserve Table At past date");
											return;
										}
										if(currentDate.equals(bookedDate)&&newDate.before(oldDate)){
											timeButton.setText("-Time-");
											warningText.setVisibility(View.VISIBLE);
											warningText.setText("You cannot Reserve Table At past Time");
											return;
										}
										warningText.setVisibility(View.GONE);
										
										Calendar calendar = Calendar.getInstance();
										format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
										currentDateTime = format.format(calendar.getTime());
										
										selectedDateTime =  bookedDate+" "+selectedFromHour;
										String currentDateTimeTodayCheck = currentDateTime.split(" ")[0];
										String selectedDateTimeHourCheck = selectedDateTime.split(" ")[0];
										String serverblockTableMinutes = blockTableMinutes;
										
										if(serverblockTableMinutes == null || serverblockTableMinutes.equalsIgnoreCase("") || selectedDateTimeHourCheck.compareTo(currentDateTimeTodayCheck)!=0) {
											return;
										}
									} catch (org.apache.http.ParseException e) {
										e.printStackTrace();
										return;
									} catch (ParseException e) {
										e.printStackTrace();
										return;
									}
									try {
										Date date1 = format.parse(currentDateTime);
										Date date2 = format.parse(selectedDateTime);
										long minutes = Math.abs((date2.getTime() - date1.getTime()) / 60000L);
										if(minutes < Integer.parseInt(blockTableMinutes)){
											timeButton.setText("-Time-");
											MessageDisplay.show( getApplicationContext(), "You cant Reserve Table within "+blockTableMinutes+" miniutes",fontStyle);
										}
									} catch (Exception e) {
									}
								}
							}
						});      
						LoadingDialog.dialog.setOnKeyListener(new OnKeyListener() {
					         
				            @Override
				            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				                switch (keyCode) {
				                case KeyEvent.KEYCODE_BACK:
				                	
									LoadingDialog.dialog.dismiss();
				                    return true;
				                }
				                return true;
				            }
				        });

					}
				}
		        	
		        });
}

/**
 * Converts text in MMMMM d, yyyy form (full month name in the default locale, the day, the year)
 * into yyyy-MM-dd; a single-digit day gains a leading zero. Unparsable input prints the exception
 * and returns null.
 */
public final String toIsoDate(String dateString) {
    
    DateFormat srcDf = new SimpleDateFormat("MMMMM d, yyyy");
    DateFormat destDf = new SimpleDateFormat("yyyy-MM-dd");
    
    // parse the string into Date object
    Date date=null;
    String currentDate2=null;
	try {
		 // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the following
		 // month instead of failing.
		 date = srcDf.parse(dateString);
		 
		 currentDate2=destDf.format((date));
    	} catch (Exception e) {
		e.printStackTrace();
	}
   
    return currentDate2;
}
/**
 * Back always starts the home screen rather than returning to the previous activity; this activity
 * is not finished here.
 */
@Override 
public void onBackPressed() {
	Intent intent5 = new Intent(TableListActivity.this,
				CustomApp_Home.class);
		startActivity(intent5);
}
/**
 * Back goes to the superclass, whose default Activity handling leads to onBackPressed when the key
 * is released, and the press is reported as handled. Other keys return false without calling the
 * superclass, so the activity does no default handling for them.
 */
@Override
public boolean onKeyDown(final int keyCode, final KeyEvent event) {

	if (keyCode == KeyEvent.KEYCODE_BACK) {
		super.onKeyDown(keyCode, event);
		return true;
	}
	return false;
}
}
