/*
 * Shows the items of one menu category as a list and lets the user go on to checkout. onCreate
 * first fills identity, category and style strings from a saved Bundle, which also refills the
 * static MenuDataStore cart lists, or else from the launching Intent. It then overrides several of
 * them from the PageStyles, Homesettings and RestaurantName&Icon preferences and styles the
 * header, availability banner and background. MenuItemsLoadTask fetches the category's items as
 * XML and caches them in a preferences file named after companyId, reading that cache when offline
 * or on error, then binds them through FoodMenuAdapter2. The cart icon either warns about an empty
 * cart or runs ProceedToOrderTask, which opens SubmitOrder.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.DialogStyler;
import app.menu.DismissClickListener3;
import app.menu.FoodMenuAdapter2;
import app.menu.MenuDataStore;
import app.menu.AddressForm;
import app.drawable.AppUtils;
import xml.XmlParser;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FoodOrderingMenuItems extends ListActivity{
	
	/**
	 * loadingDialog is shown while the menu loads. checkoutDialog is rebuilt on every cart tap and
	 * is shown and dismissed by ProceedToOrderTask.
	 */
	public ProgressDialog loadingDialog,checkoutDialog;
	/**
	 * Compared case-insensitively with "Order Now", "Order Later" and "" to choose the
	 * availability banner. It is read only when startTime and endTime are both non-null.
	 */
	public String itemStatus;
	/**
	 * Style and visibility strings. fontStyle, buttonFontStyle, headerFontStyle and the colour
	 * strings below are overwritten from PageStyles preferences in onCreate. The rest are copied
	 * from the intent and handed on to SubmitOrder.
	 */
	public String startTime,endTime,fontSize,fontStyle,fontWeight,buttonFontSize,buttonFontStyle,buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight,logoVisible,titleVisible;
	public TextView itemNameView,headerText;
	/**
	 * Mostly strings copied from the intent or Bundle. The row and section-bar colours,
	 * foreColour, bgColor and length go to FoodMenuAdapter2. appId, companyId and locationId are
	 * always re-read from preferences in onCreate.
	 */
	public String bgColor,tabColor,buttonTextColor,headerTextColor,foreColour,appName,pageName,appId,categoryName,categoryId,locationId,companyId,userId,firstName,lastName,userEmail,addressId,logo,evenRowColor,evenRowTextColor,oddRowColor,oddRowTextColor,sectionBarColor,sectionBarTextColor,length,timePeriodId,viewOnly,reorder;
	/**
	 * Scratch map for MenuItemsLoadTask. A new map is assigned before each parsed item, so maps
	 * already added to the list are not changed by later items.
	 */
	public HashMap<String, String> currentItem;
	/**
	 * Backing list for the adapter. The same instance is handed to MenuItemsLoadTask, which
	 * appends one map per item with the keys Description, Image, Name, Price, Id and EntityType,
	 * plus flag keys when loaded from the network.
	 */
	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
	public ListView listView;
	public View rootView, mainLayoutView;
	/**
	 * Asset paths chosen from font names. They stay null when a name matches none of the known
	 * fonts.
	 */
	public String fontPath,buttonFontPath;
	/**
	 * The lists read through this instance (prices, tags, notes and the rest) are the static lists
	 * that MenuDataStore also exposes directly. A new instance therefore sees the same cart
	 * contents.
	 */
	public MenuDataStore cart;
	public String employeeUserId;
	public String employeeName;
	public String employeeMailId;
	public String timeValue;
	public String companyName;
	public String employeeAddrId;
	/**
	 * Runs in a fixed order: views, then state from the Bundle or Intent, then preference
	 * overrides, then styling, then listeners, then the menu load. The load goes last because its
	 * onPostExecute uses listView and the colour fields set earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView. Android refuses window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.foodordering_menu_alert_list);
		
		itemNameView=(TextView)findViewById(R.id.ItemName);
		mainLayoutView = findViewById(R.id.randomViewInMainLayout);
		headerText=(TextView)findViewById(R.id.Header);
		// Permitting everything on the main thread lets the background image download further down
		// open a network stream without StrictMode stopping it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		mainLayoutView = findViewById(R.id.randomViewInMainLayout);
		// A non-null Bundle means the activity is being recreated. Values come from the keys
		// written in onSaveInstanceState. Fields carried only by the intent, such as pageName or
		// fontSize, stay null on this path.
		if(savedInstanceState!=null)
		{
			companyName=savedInstanceState.getString("CompanyName");
			appName=savedInstanceState.getString("AppName");
			userId=savedInstanceState.getString("UserId");
			firstName=savedInstanceState.getString("FirstName");
			lastName=savedInstanceState.getString("LastName");
			userEmail=savedInstanceState.getString("UserEmail");
			addressId=savedInstanceState.getString("AddressId");
			employeeUserId=savedInstanceState.getString("EMPLOYEEUSERID");
			employeeMailId=savedInstanceState.getString("EMPLOYEEMAILID");
			employeeName=savedInstanceState.getString("EMPLOYEENAME");
			employeeAddrId=savedInstanceState.getString("EMPLOYEEADDRID");
			logo=savedInstanceState.getString("Logo");
			AppSettings.captureResolution();
			reorder=savedInstanceState.getString("REORDER");
			categoryName=savedInstanceState.getString("Name");
			categoryId=savedInstanceState.getString("Id");
			evenRowColor=savedInstanceState.getString("EvenRowColor");
			evenRowTextColor=savedInstanceState.getString("EvenRowTextColor");
			oddRowColor=savedInstanceState.getString("OddRowColor");
			oddRowTextColor=savedInstanceState.getString("OddRowTextColor");
			sectionBarColor=savedInstanceState.getString("SectionBarColor");
			sectionBarTextColor=savedInstanceState.getString("SectionBarTextColor");
			length=savedInstanceState.getString("Length");	
			timePeriodId=savedInstanceState.getString("TimePeriodId");
			viewOnly=savedInstanceState.getString("ViewOnly");
			startTime=savedInstanceState.getString("StartTime");
			endTime=savedInstanceState.getString("EndTime");
			itemStatus=savedInstanceState.getString("ItemStatus");
			timeValue=savedInstanceState.getString("TIMEVALUE");
			
			// The "instruction" entry is the saved cart.rows list. Each map is put back at its
			// original index through setRowAt.
			ArrayList<HashMap<String, String>> checkList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
        					
        	for (int x = 0; x < checkList.size(); x++) {
                MenuDataStore.setRowAt(x, checkList.get(x));
        	}
			
			// The static cart lists are refilled only when prices is empty, so lists still held in
			// memory are not appended twice. The keys pair with lists exactly as in
			// onSaveInstanceState: for example, "itemName" feeds prices and "itemprice" feeds
			// titles.
			if(MenuDataStore.prices.isEmpty())
			{
				ArrayList<String> itemDates = (ArrayList<String>) savedInstanceState.getSerializable("ItemDates");
				MenuDataStore.tags.addAll(itemDates);
				
				ArrayList<String> notes = (ArrayList<String>) savedInstanceState.getSerializable("ItemNotes");
				MenuDataStore.notes.addAll(notes);
				
				ArrayList<String> itemPrice = (ArrayList<String>) savedInstanceState.getSerializable("itemprice");
				MenuDataStore.titles.addAll(itemPrice);
				
				ArrayList<String> itemName = (ArrayList<String>) savedInstanceState.getSerializable("itemName");
				MenuDataStore.prices.addAll(itemName);
				
				ArrayList<String> itemPid = (ArrayList<String>) savedInstanceState.getSerializable("itempid");
				MenuDataStore.codes.addAll(itemPid);
				
				ArrayList<String> quantity = (ArrayList<String>) savedInstanceState.getSerializable("quantity");
				MenuDataStore.descriptions.addAll(quantity);
				
				ArrayList<String> itemDesc = (ArrayList<String>) savedInstanceState.getSerializable("itemdesc");
				MenuDataStore.brands.addAll(itemDesc);
				
				ArrayList<String> imageText = (ArrayList<String>) savedInstanceState.getSerializable("imagetext");
				MenuDataStore.sizes.addAll(imageText);
				
		        
				ArrayList<String> Oprice = (ArrayList<String>) savedInstanceState.getSerializable("Oprice");
				MenuDataStore.urls.addAll(Oprice);
				
				ArrayList<String> timePeriod = (ArrayList<String>) savedInstanceState.getSerializable("timePeriodId");
				MenuDataStore.remarks.addAll(timePeriod);
				
				// Casting to a raw ArrayList lets the nested lists be added to groups and
				// itemLists whatever element type those lists declare.
				ArrayList<ArrayList<HashMap<String, String>>> item_details = (ArrayList<ArrayList<HashMap<String, String>>>) savedInstanceState.getSerializable("item_details");
				MenuDataStore.groups.addAll((ArrayList) item_details);
				
				ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> item_choices_details = (ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>) savedInstanceState.getSerializable("item_choices_details");
				MenuDataStore.itemLists.addAll((ArrayList) item_choices_details);
			}
			
			
		}else
		{	
		// Fresh launch: every field comes from an intent extra, and any missing extra leaves its
		// field null.
		Intent intent=getIntent();
		pageName=intent.getStringExtra("PageName");
		companyName=intent.getStringExtra("CompanyName");
		userId=intent.getStringExtra("UserId");
		firstName=intent.getStringExtra("FirstName");
		lastName=intent.getStringExtra("LastName");
		userEmail=intent.getStringExtra("UserEmail");
		addressId=intent.getStringExtra("AddressId");
		employeeUserId=intent.getStringExtra("EMPLOYEEUSERID");
		employeeMailId=intent.getStringExtra("EMPLOYEEMAILID");
		employeeName=intent.getStringExtra("EMPLOYEENAME");
		employeeAddrId=intent.getStringExtra("EMPLOYEEADDRID");
		companyId=intent.getStringExtra("KEY_COMPANYID");
		logo=intent.getStringExtra("Logo");
		appId=intent.getStringExtra("AppId");
		bgColor=intent.getStringExtra("bgColor");
		foreColour=intent.getStringExtra("ForeColour");
		headerTextColor=intent.getStringExtra("HeaderTextColor");
		fontSize=intent.getStringExtra("FontSize");
		fontStyle=intent.getStringExtra("FontStyle");
		fontWeight=intent.getStringExtra("FontWeight");
		buttonFontSize=intent.getStringExtra("ButtonFontSize");
		buttonFontStyle=intent.getStringExtra("ButtonFontStyle");
		buttonFontWeight=intent.getStringExtra("ButtonFontWeight");
		headerFontSize=intent.getStringExtra("HeaderFontSize");
		headerFontStyle=intent.getStringExtra("HeaderFontStyle");
		headerFontWeight=intent.getStringExtra("HeaderFontWeight");
		timeValue=intent.getStringExtra("TIMEVALUE");
		logoVisible=intent.getStringExtra("LogoVisible");
		titleVisible=intent.getStringExtra("TitleVisible");
		appName=intent.getStringExtra("AppName");
		buttonTextColor=intent.getStringExtra("ButtonTextColor");
		tabColor=intent.getStringExtra("TabColor");
		intent.getStringExtra("PageId");
		categoryName=intent.getStringExtra("Name");
		categoryId=intent.getStringExtra("Id");
		locationId=intent.getStringExtra("LocationId");
		evenRowColor=intent.getStringExtra("EvenRowColor");
		evenRowTextColor=intent.getStringExtra("EvenRowTextColor");
		oddRowColor=intent.getStringExtra("OddRowColor");
		oddRowTextColor=intent.getStringExtra("OddRowTextColor");
		sectionBarColor=intent.getStringExtra("SectionBarColor");
		sectionBarTextColor=intent.getStringExtra("SectionBarTextColor");
		length=intent.getStringExtra("Length");	
		timePeriodId=intent.getStringExtra("TimePeriodId");
		viewOnly=intent.getStringExtra("ViewOnly");
		reorder=intent.getStringExtra("REORDER");
		startTime=intent.getStringExtra("StartTime");
		endTime=intent.getStringExtra("EndTime");
		itemStatus=intent.getStringExtra("ItemStatus");	
		AppSettings.captureResolution();
		}
		
		// These preference reads replace the intent values of bgColor, fontStyle, foreColour,
		// tabColor, buttonTextColor, buttonFontStyle, headerTextColor and headerFontStyle on both
		// paths. Absent keys give "", and the styling code below treats "" as not set.
		SharedPreferences preferences = this.getSharedPreferences("PageStyles", MODE_PRIVATE);
		bgColor=preferences.getString("PageStylesBackgroundColor","");
		String pageStyleBackgroundImageUrl = preferences.getString("PageStylesBackgroundImageUrl","");
		fontStyle=preferences.getString("PageStylesBodyFont","");
	    foreColour=preferences.getString("PageStylesBodyTextColor","");
		tabColor=preferences.getString("PageStylesButtonColor","");
		preferences.getString("PageStylesButtonHighlightColor","");
		preferences.getString("PageStylesButtonOpacity","");
		preferences.getString("PageStylesButtonShadowColor","");
		buttonTextColor=preferences.getString("PageStylesButtonTextColor","");
		buttonFontStyle=preferences.getString("PageStylesButtonTextFont","");
		String pageStylesShowTitle=preferences.getString("PageStylesShowTitle","");
		headerTextColor=preferences.getString("PageStylesTextColor","");
		String pageStylesTitleBarColor=preferences.getString("PageStylesTitleBarColor","");
		headerFontStyle=preferences.getString("PageStylesTitleBarFont","");
		headerText.setText(categoryName);
		
		// appId and companyId always come from Homesettings, whatever the intent held. companyId
		// later names the menu cache file.
		SharedPreferences prefs = getSharedPreferences("Homesettings", MODE_PRIVATE);
		appId=prefs.getString("AppId","");
		companyId = prefs.getString("CompanyId", "");
		
		// locationId comes from this preferences file and is forwarded to SubmitOrder.
		SharedPreferences pref = this.getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
		locationId=pref.getString("locationid", "");
		
	
		// Banner example: status "Order Now" with times "11:00" and "14:00" shows "Available: NOW
		// (11:00 - 14:00)". "Order Later" shows the advance-order text on the other fixed colour.
		// Any other non-empty status leaves the view as laid out.
		if(startTime!=null && endTime!=null)
		{

			if(itemStatus.equalsIgnoreCase("Order Now"))
			{
				itemNameView.setText("Available: NOW  ("+startTime+" - "+endTime+")");
				itemNameView.setBackgroundColor(Color.parseColor("#00B050"));
			}else if(itemStatus.equalsIgnoreCase("Order Later"))
			{
				itemNameView.setText("Advance Orders Only, Available:  ("+startTime+" - "+endTime+")");
				itemNameView.setBackgroundColor(Color.parseColor("#ED7D31"));
			}else if(itemStatus.equalsIgnoreCase(""))
			{
				itemNameView.setVisibility(View.GONE);
			}
		}else
		{
			itemNameView.setVisibility(View.GONE);
		}
		
		// The background is set on the root view so it covers the whole window rather than one
		// child layout.
		rootView = mainLayoutView.getRootView();
		

			// A background image URL takes precedence over bgColor. The image is fetched on the
			// main thread, which the StrictMode policy above allows. Failures are only printed,
			// leaving the default background.
			if(!pageStyleBackgroundImageUrl.equalsIgnoreCase(""))
			{
				try {
					URL url = new URL(pageStyleBackgroundImageUrl);
					InputStream is = url.openStream();
					Drawable d = Drawable.createFromStream(is, "src");
					rootView.setBackground(d);
					
				} catch (MalformedURLException e)
				{
					e.printStackTrace();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				
			}else
			{
				// A non-empty bgColor must be in a form Color.parseColor accepts, such as
				// "#RRGGBB". An empty value gives white.
				if(!bgColor.equalsIgnoreCase(""))			
				{
					rootView.setBackgroundColor(Color.parseColor(bgColor));
				}else if(bgColor.equalsIgnoreCase(""))
				{
					rootView.setBackgroundColor(Color.WHITE);
				}
		        
			}
		
		
		final ImageView cartImage=(ImageView)findViewById(R.id.cartimage);
		final TextView cartSize=(TextView)findViewById(R.id.cartsize);

		cartSize.setTextColor(Color.WHITE);

		cart = new MenuDataStore();

		// The badge counts entries in the static prices list, which is the same list the cart-tap
		// check reads.
		cartSize.setText(String.valueOf(MenuDataStore.prices.size()));
		
		RelativeLayout tabsLayout =(RelativeLayout)findViewById(R.id.tabsLayout);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);
		
		// If PageStylesShowTitle is "true", the header is shown with the optional title-bar colour
		// and elevation, and its font and text colour are also applied to the cart count. Any
		// other value, including empty, hides the header. When bgColor is set, the title bar is
		// then painted with headerTextColor at zero elevation.
		if(!pageStylesShowTitle.equalsIgnoreCase("") )
		{
			if(pageStylesShowTitle.equalsIgnoreCase("true"))
			{
				headerText.setVisibility(View.VISIBLE);
				
				if(!pageStylesTitleBarColor.equalsIgnoreCase(""))
				{
					titleLayout.setBackground(AppUtils.buildSolidBackground(pageStylesTitleBarColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

				}
				
				String headerFontPath=null;
				if(!headerFontStyle.equalsIgnoreCase(""))
				{
					
					// Maps a font name to its asset path, ignoring case. An unmatched name leaves
					// the path null and falls back to Typeface.DEFAULT. The same table is repeated
					// for body, button and dialog fonts, so a new font must be added to each copy.
					if(headerFontStyle.equalsIgnoreCase("Arial"))
					{
						headerFontPath="fonts/arial.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Courier New"))
					{
						headerFontPath="fonts/courier new.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Georgia"))
					{
						headerFontPath="fonts/georgia regular.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Times New Roman"))
					{
						headerFontPath="fonts/times new roman regular.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
					{
						headerFontPath="fonts/Trebuchet MS.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Verdana"))
					{
						headerFontPath="fonts/verdana regular.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Cambria"))
					{
						headerFontPath="fonts/cambria.ttf";
					}
					else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
					{
						headerFontPath="fonts/franklin gothic book.ttf";
					}
					
					Typeface headerfont = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),  
							headerFontPath);
					headerText.setTypeface(headerfont);
					cartSize.setTypeface(headerfont);
					

				}
				
				if(!headerTextColor.equalsIgnoreCase(""))
				{
					headerText.setTextColor(Color.parseColor(headerTextColor));
					cartSize.setTextColor(Color.parseColor(headerTextColor));

				}
			}else
			{
				headerText.setVisibility(View.GONE);
				
				if(!bgColor.equalsIgnoreCase(""))
				{
					titleLayout.setBackground(AppUtils.buildSolidBackground(headerTextColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

				}
			}
			
		}else
		{
			headerText.setVisibility(View.GONE);
			
			
			if(!bgColor.equalsIgnoreCase(""))
			{
				titleLayout.setBackground(AppUtils.buildSolidBackground(headerTextColor));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

			}
		}
		
		// The body font is applied only to the availability banner here. The adapter receives
		// fontStyle itself.
		if(!fontStyle.equalsIgnoreCase(""))
		{
			
			if(fontStyle.equalsIgnoreCase("Arial"))
			{
				fontPath="fonts/arial.ttf";
			}else if(fontStyle.equalsIgnoreCase("Courier New"))
			{
				fontPath="fonts/courier new.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Georgia"))
			{
				fontPath="fonts/georgia regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Times New Roman"))
			{
				fontPath="fonts/times new roman regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
			{
				fontPath="fonts/Trebuchet MS.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Verdana"))
			{
				fontPath="fonts/verdana regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Cambria"))
			{
				fontPath="fonts/cambria.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			{
				fontPath="fonts/franklin gothic book.ttf";
			}
			
			Typeface font = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),  
					fontPath);
			itemNameView.setTypeface(font);

		}
		
		
		// Resolves buttonFontPath from buttonFontStyle with the same name-to-asset table, storing
		// it in the field.
		if(!buttonFontStyle.equalsIgnoreCase(""))
		{
			
			if(buttonFontStyle.equalsIgnoreCase("Arial"))
			{
				buttonFontPath="fonts/arial.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Courier New"))
			{
				buttonFontPath="fonts/courier new.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Georgia"))
			{
				buttonFontPath="fonts/georgia regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Times New Roman"))
			{
				buttonFontPath="fonts/times new roman regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS"))
			{
				buttonFontPath="fonts/Trebuchet MS.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Verdana"))
			{
				buttonFontPath="fonts/verdana regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Cambria"))
			{
				buttonFontPath="fonts/cambria.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
			{
				buttonFontPath="fonts/franklin gothic book.ttf";
			}
			
			if (buttonFontPath != null) Typeface.createFromAsset(getAssets(),  
					buttonFontPath);

		}
		

		// The back arrow closes this screen and returns to the previous activity.
		tbackbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView dLogo=(ImageView)findViewById(R.id.dlogo);
		
		
		// The cart icon branches on whether the shared cart holds any entries.
		cartImage.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				
                // Reads the same static prices list that drives the badge, so the empty warning
                // appears exactly when the badge shows 0.
                if (cart.prices.size()==0)
                {
                	String message ="Please add items to your order";
					DialogInterface.OnClickListener list = new DismissClickListener3(FoodOrderingMenuItems.this);
					AlertDialog.Builder d = new AlertDialog.Builder(FoodOrderingMenuItems.this);
					d.setMessage(message);
					d.setPositiveButton("OK", list);
					AlertDialog alert = d.create();
					alert.setCancelable(true);
					alert.show();
					
					TextView alertMessage = (TextView) alert.findViewById(android.R.id.message);
					
					Button alertButtonOk = alert.getButton(AlertDialog.BUTTON_POSITIVE);
					// getDimension returns pixels, and dividing by density turns that back into a
					// density-independent number for setTextSize. For example, 16dp at density 2
					// gives 32px / 2 = 16.
					alertButtonOk.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                    
					DialogStyler.applyStyle(
	        				alertMessage,
	        				(int)(getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density),
	        				alertButtonOk,
	        				Color.BLACK, 
	        				Color.BLACK);

					// The message and button use the body font table. Unlike onCreate, this checks
					// fontStyle for null first.
					if(fontStyle!=null && !fontStyle.equalsIgnoreCase(""))
					{		
						String dialogFontPath=null;
						
						if(fontStyle.equalsIgnoreCase("Arial"))
						{
							dialogFontPath="fonts/arial.ttf";
						}else if(fontStyle.equalsIgnoreCase("Courier New"))
						{
							dialogFontPath="fonts/courier new.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Georgia"))
						{
							dialogFontPath="fonts/georgia regular.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Times New Roman"))
						{
							dialogFontPath="fonts/times new roman regular.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Trebuchet MS"))
						{
							dialogFontPath="fonts/Trebuchet MS.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Verdana"))
						{
							dialogFontPath="fonts/verdana regular.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Cambria"))
						{
							dialogFontPath="fonts/cambria.ttf";
						}
						else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						{
							dialogFontPath="fonts/franklin gothic book.ttf";
						}
							
						
					Typeface font = dialogFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),  
							dialogFontPath);
					alertButtonOk.setTypeface(font);
					alertMessage.setTypeface(font);
					} 
                }else 
	    		{
                	// A fresh dialog is built on each tap and assigned before execute, because
                	// ProceedToOrderTask shows and dismisses this field.
                	checkoutDialog = new ProgressDialog(FoodOrderingMenuItems.this,3);
	    			checkoutDialog.setCancelable(false);
	    			checkoutDialog.setMessage("Loading ..");
                     
		    		new ProceedToOrderTask().execute();		    		
 
                }			
			}
		});

		listView = getListView();
		// A cache colour hint of 0 is transparent, so scrolling does not paint a solid colour over
		// the custom background.
		listView.setCacheColorHint(0);

		// Must exist before MenuItemsLoadTask.onPreExecute calls show on it.
		loadingDialog = new ProgressDialog(this,3);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage("Loading "+categoryName+" items");
			
		// Passes this activity's own menuItems list, so the task appends directly into the list
		// the adapter will display.
		new MenuItemsLoadTask(menuItems).execute();

		
	}
	/**
	 * Writes state under the same keys onCreate reads back. clear drops anything already in the
	 * Bundle. The super call comes last so the framework's view state is added after the clear and
	 * survives. Style strings are not saved because onCreate re-reads them from preferences.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		cart = new MenuDataStore();
		outState.clear();
		AppSettings.captureResolution();
		outState.putString("CompanyName",companyName);
		outState.putString("AppName",appName);
		outState.putString("UserId",userId);
		outState.putString("FirstName",firstName);
		outState.putString("LastName",lastName);
		outState.putString("UserEmail",userEmail);
		outState.putString("AddressId",addressId);
		outState.putString("EMPLOYEEUSERID",employeeUserId);
		outState.putString("EMPLOYEEMAILID",employeeMailId);
		outState.putString("EMPLOYEENAME",employeeName);
		outState.putString("EMPLOYEEADDRID",employeeAddrId);
		outState.putString("Logo",logo);
		outState.putString("REORDER",reorder);
		outState.putString("Name",categoryName);
		outState.putString("Id",categoryId);
		outState.putString("EvenRowColor",evenRowColor);
		outState.putString("EvenRowTextColor",evenRowTextColor);
		outState.putString("OddRowColor",oddRowColor);
		outState.putString("OddRowTextColor",oddRowTextColor);
		outState.putString("SectionBarColor",sectionBarColor);
		outState.putString("SectionBarTextColor",sectionBarTextColor);
		outState.putString("Length",length);	
		outState.putString("TimePeriodId",timePeriodId);
		outState.putString("ViewOnly",viewOnly);
		outState.putString("StartTime",startTime);
		outState.putString("EndTime",endTime);
		outState.putString("ItemStatus",itemStatus);
		outState.putString("TIMEVALUE",timeValue);
		

		// Each Bundle key pairs with the list shown here, for example "itemName" with prices and
		// "itemprice" with titles. The restore code in onCreate uses the same pairing, so a change
		// here must be matched there.
		outState.putSerializable("ItemDates", cart.tags);
		outState.putSerializable("ItemNotes", cart.notes);
		outState.putSerializable("itemprice", cart.titles);
		outState.putSerializable("itemName", cart.prices);
		outState.putSerializable("itempid", cart.codes);
		outState.putSerializable("quantity", cart.descriptions);
		outState.putSerializable("itemdesc", cart.brands);
		outState.putSerializable("imagetext", cart.sizes);
		outState.putSerializable("Oprice", cart.urls);
		outState.putSerializable("timePeriodId", cart.remarks);
		
		
		// rows is saved as "instruction" and is restored index by index in onCreate, even when the
		// other cart lists are not refilled.
		outState.putSerializable("instruction", cart.rows);
		
		// groups and itemLists are read statically and restored in onCreate only when prices is
		// empty.
		outState.putSerializable("item_details", MenuDataStore.groups);
		outState.putSerializable("item_choices_details", MenuDataStore.itemLists);
		
		
		
		super.onSaveInstanceState(outState);
	}
	
	
	/**
	 * Loads the category's items in the background and binds them on the UI thread. It fills the
	 * list passed to its constructor, which is the activity's menuItems.
	 */
	public class MenuItemsLoadTask extends AsyncTask<Void,Void,Void>
	{
		/**
		 * The initial empty list is replaced by the constructor argument, so the task and the
		 * activity share one list.
		 */
		public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

		public MenuItemsLoadTask(ArrayList<HashMap<String, String>> menuItems ) 
		{
			this.menuItems = menuItems;
		}

		/**
		 * Three outcomes: online success parses and caches the items; no network reads the cache;
		 * any exception prints it and reads the cache through AddressForm. The task always returns
		 * null.
		 */
		@Override
		public Void doInBackground(Void... params) {
			try{

				// Treats the device as connected if Wi-Fi is connected, else if mobile data is,
				// else if the active network reports connected.
				ConnectivityManager connectivityManager =
						(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				boolean isConnected;
				NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifiNetwork != null && wifiNetwork.isConnected())
				{
					isConnected = true;
				}else
				{
					NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (mobileNetwork != null && mobileNetwork.isConnected())
					{
						isConnected = true;
					}else
					{
						NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
						isConnected = activeNetwork != null &&
								activeNetwork.isConnected();
					}
				}



				if(isConnected)
				{

					XmlParser parser = new XmlParser(13);
					DefaultHttpClient httpclient = new DefaultHttpClient();
					StringBuilder sb = new StringBuilder();

					// The request body names the GetCategoryItemsByCategoryId action and sends
					// categoryId as the Id element.
					sb.append("<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"+
					"<GetAction>GetCategoryItemsByCategoryId</GetAction>"+           
					"<Id>"+categoryId+"</Id>"+
					"</GetMobileAppRequest>");

					String reqCredentialsAndDataType= sb.toString();

					HttpPost httppost = new HttpPost("https://api.ordering.example/Services/MobileAppservice.svc/json/GetXml?APIKEY=YOUR_API_KEY");
					StringEntity InputXml = new StringEntity(reqCredentialsAndDataType, "UTF-8");
					InputXml.setContentType("text/xml");
					
					// The header sets an XML content type with UTF-8, matching the entity's
					// encoding.
					httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
					httppost.setEntity(InputXml);
					HttpResponse response = httpclient.execute(httppost);
					String getResponseBody= EntityUtils.toString(response.getEntity());

					Document doc = parser.parseDocument(getResponseBody);
					Element element = doc.getDocumentElement();
					// Each restuarantMenuList element's child nodes are read as item elements. A
					// list with no children adds nothing.
					NodeList child = element.getElementsByTagName("restuarantMenuList");
					for(int i=0;i<child.getLength();i++)
					{
						Node item=child.item(i);
						NodeList children=item.getChildNodes();
						if(children.getLength()!=0)
						{	
							// "##.##" keeps at most two decimals and drops trailing zeros. For
							// example, 12.456 becomes "12.46", 12.50 becomes "12.5" and 3.0
							// becomes "3". A missing or non-numeric Price makes parseDouble throw,
							// which sends control to the catch.
							DecimalFormat df = new DecimalFormat("##.##");
							for(int j=0;j<children.getLength();j++)
							{	    						

								currentItem = new HashMap<String, String>();
								Element e = (Element) children.item(j);

								currentItem.put("Description", parser.getTagValue(e, "Description"));
								currentItem.put("Image", parser.getTagValue(e, "Image"));
								currentItem.put("Name", parser.getTagValue(e, "Name"));
								double newprice=Double.parseDouble(parser.getTagValue(e,"Price"));
								currentItem.put("Price",String.valueOf(df.format(newprice)));
								currentItem.put("Id",parser.getTagValue(e, "Id"));
								currentItem.put("EntityType", parser.getTagValue(e, "EntityType"));
								currentItem.put("PopularItem", parser.getTagValue(e, "PopularItem"));
								currentItem.put("SpicyItem", parser.getTagValue(e, "SpicyItem"));
								currentItem.put("Vegetarian", parser.getTagValue(e, "Vegetarian"));
								currentItem.put("GlutenFreeItem", parser.getTagValue(e, "GlutenFreeItem"));
								currentItem.put("RawItem", parser.getTagValue(e, "RawItem"));
								
								parser.getTagValue(e,"Description");
								parser.getTagValue(e,"Image");
								parser.getTagValue(e,"Name");
								parser.getTagValue(e,"Price");
								parser.getTagValue(e,"Id");
								parser.getTagValue(e,"EntityType");
								
								
								this.menuItems.add(currentItem);
								// After every item the whole list is rewritten to the
								// companyId-named file with ListLength and indexed keys. With 3
								// items, the last commit leaves ListLength 3 and indices 0 to 2.
								// Only six fields are cached, so cached items lack the flag keys.
								// These key names must match the reads in both fallback paths.
								SharedPreferences preferences=getSharedPreferences(companyId+"FoodorderingItems",MODE_PRIVATE);
								SharedPreferences.Editor editor=preferences.edit();
								editor.putInt("ListLength",this.menuItems.size());

								for(int k=0;k<this.menuItems.size();k++)
								{

									editor.putString("Menuitemdesc"+k,this.menuItems.get(k).get("Description"));
									editor.putString("MenuditemImage"+k,this.menuItems.get(k).get("Image"));
									editor.putString("Menuditemname"+k,this.menuItems.get(k).get("Name"));
									editor.putString("Menuditemprice"+k,this.menuItems.get(k).get("Price"));
									editor.putString("Menuditemid"+k,this.menuItems.get(k).get("Id"));
									editor.putString("Menuditementity"+k,this.menuItems.get(k).get("EntityType"));
								}
								editor.commit();
							}

						}
					}
					return null;
				}else
				{
					// No connection: load the cached menu items
					SharedPreferences preferences=getSharedPreferences(companyId+"FoodorderingItems",MODE_PRIVATE);
					// With no cache, ListLength defaults to 0 and the list stays empty. Each
					// missing field defaults to its own key name, for example "Menuditemname2".
					// CompanyId is read from this file and keeps the current value when absent.
					int listSize=preferences.getInt("ListLength",0);
					companyId=preferences.getString("CompanyId",companyId);
					for(int i=0;i<listSize;i++)
					{
						HashMap<String, String> ddetails=new HashMap<String, String>();
						ddetails.put("Description",preferences.getString("Menuitemdesc"+i,"Menuitemdesc"+i));
						ddetails.put("Image",preferences.getString("MenuditemImage"+i,"MenuditemImage"+i));
						ddetails.put("Name",preferences.getString("Menuditemname"+i,"Menuditemname"+i));
						ddetails.put("Price",preferences.getString("Menuditemprice"+i,"Menuditemprice"+i));
						ddetails.put("Id",preferences.getString("Menuditemid"+i,"Menuditemid"+i));
						ddetails.put("EntityType",preferences.getString("Menuditementity"+i,"Menuditementity"+i));

						this.menuItems.add(ddetails);
					}
					return null;
				}
			}catch(Exception e)
			{	
				// Items parsed before the failure remain in the list, and cached items are
				// appended after them.
				e.printStackTrace();

				// Fall back to the cached menu items
				SharedPreferences preferences=getSharedPreferences(companyId+"FoodorderingItems",MODE_PRIVATE);
				int listSize=preferences.getInt("ListLength",0);
				companyId=preferences.getString("CompanyId",companyId);
				for(int i=0;i<listSize;i++)
				{
					HashMap<String, String> ddetails=new HashMap<String, String>();
					// Reads each field through AddressForm.getPreferenceValue with the key prefix,
					// the index, the preferences and the same key-name default used on the offline
					// path.
					ddetails.put("Description",AddressForm.getPreferenceValue("Menuitemdesc", i, preferences,"Menuitemdesc"+i));
					ddetails.put("Image",AddressForm.getPreferenceValue("MenuditemImage", i, preferences,"MenuditemImage"+i));
					ddetails.put("Name",AddressForm.getPreferenceValue("Menuditemname", i, preferences,"Menuditemname"+i));
					ddetails.put("Price",AddressForm.getPreferenceValue("Menuditemprice", i, preferences,"Menuditemprice"+i));
					ddetails.put("Id",AddressForm.getPreferenceValue("Menuditemid", i, preferences,"Menuditemid"+i));
					ddetails.put("EntityType",AddressForm.getPreferenceValue("Menuditementity", i, preferences,"Menuditementity"+i));

					this.menuItems.add(ddetails);

				}
			}
			return null;
		}
		/**
		 * Runs on the UI thread before doInBackground, so the loading dialog is visible for the
		 * whole fetch.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
		}
		@Override
		public void onPostExecute(Void result) 
		{
			// Runs on the UI thread after the fetch. It dismisses the dialog, then builds the
			// adapter from the filled list and the row, section and font styling gathered in
			// onCreate. Item clicks go to a MenuItemClickListener that receives this task.
			super.onPostExecute(result);
			loadingDialog.dismiss();
			
			 ListAdapter adapter=new FoodMenuAdapter2(FoodOrderingMenuItems.this,this.menuItems,0,foreColour,bgColor,fontStyle,evenRowColor,evenRowTextColor,oddRowColor,oddRowTextColor,sectionBarColor,sectionBarTextColor,length);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MenuItemClickListener(this));

		}

	}
	/**
	 * Adds nothing to the default touch dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent)
	{
		return super.dispatchTouchEvent(motionEvent);
	}
	
	/**
	 * The back key gets the default handling, which finishes the activity, and is reported as
	 * consumed. Every other key returns false without reaching the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	super.onKeyDown(keyCode, event);
	    	return true;
	    }
	    else 
	    {
	    	return false;
	    }
	}
	
	
	/**
	 * Shows checkoutDialog, waits in the background, then dismisses it and opens SubmitOrder. Only
	 * the strings listed go into the intent; cart contents are not added.
	 */
	public class ProceedToOrderTask extends AsyncTask<Void,Void,Void>
	{
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			checkoutDialog.show();
		}
		@Override
		public void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			checkoutDialog.dismiss();
			// Extras use the same key names onCreate reads. Fields never set on the
			// restored-Bundle path, such as pageName or fontSize, are sent as null.
			Intent ProceedToOrderIntent = new Intent(FoodOrderingMenuItems.this,SubmitOrder.class);

            ProceedToOrderIntent.putExtra("CompanyName",companyName);
            ProceedToOrderIntent.putExtra("EMPLOYEEUSERID",employeeUserId);
            ProceedToOrderIntent.putExtra("EMPLOYEENAME",employeeName);
            ProceedToOrderIntent.putExtra("EMPLOYEEMAILID",employeeMailId);
            ProceedToOrderIntent.putExtra("UserId",userId);
          ProceedToOrderIntent.putExtra("FirstName",firstName);
          ProceedToOrderIntent.putExtra("LastName",lastName);
          ProceedToOrderIntent.putExtra("UserEmail",userEmail);
          ProceedToOrderIntent.putExtra("Logo",logo);
          ProceedToOrderIntent.putExtra("AddressId",addressId);
          ProceedToOrderIntent.putExtra("KEY_COMPANYID",companyId);
          ProceedToOrderIntent.putExtra("PageName",pageName);
          ProceedToOrderIntent.putExtra("AppId",appId);
          ProceedToOrderIntent.putExtra("bgColor",bgColor);
          ProceedToOrderIntent.putExtra("ForeColour",foreColour);
          ProceedToOrderIntent.putExtra("AppName",appName);
          ProceedToOrderIntent.putExtra("ButtonTextColor",buttonTextColor);
          ProceedToOrderIntent.putExtra("TabColor",tabColor);
          ProceedToOrderIntent.putExtra("HeaderTextColor",headerTextColor);
          ProceedToOrderIntent.putExtra("FontSize",fontSize);
          ProceedToOrderIntent.putExtra("FontStyle",fontStyle);
          ProceedToOrderIntent.putExtra("FontWeight",fontWeight);
          ProceedToOrderIntent.putExtra("ButtonFontSize",buttonFontSize);
          ProceedToOrderIntent.putExtra("ButtonFontStyle",buttonFontStyle);
          ProceedToOrderIntent.putExtra("ButtonFontWeight",buttonFontWeight);
          ProceedToOrderIntent.putExtra("HeaderFontSize",headerFontSize);
          ProceedToOrderIntent.putExtra("HeaderFontStyle",headerFontStyle);
          ProceedToOrderIntent.putExtra("HeaderFontWeight",headerFontWeight);        
          ProceedToOrderIntent.putExtra("LocationId",locationId);     
          ProceedToOrderIntent.putExtra("REORDER",reorder);
          ProceedToOrderIntent.putExtra("TitleVisible",titleVisible);
          ProceedToOrderIntent.putExtra("LogoVisible",logoVisible);
		

          startActivity(ProceedToOrderIntent); 


			
		}
		@Override
		public Void doInBackground(Void... params)
		{
			try {
				// Waits 4000 ms while the dialog is showing. An interrupt only ends the wait
				// early, and the order screen still opens.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
}
