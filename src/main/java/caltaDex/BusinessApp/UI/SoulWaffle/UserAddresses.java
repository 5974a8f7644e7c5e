/*
 * Shows the signed-in user's saved addresses in a list, opens a selected address in
 * UserAddressEdit for editing, and opens the same screen empty from the add button. onCreate reads
 * session, order and theme values from the launching intent and from the "Homesettings" and
 * "Rolename" preferences, styles the header, status bar and add button from them, and posts a
 * blocking XML profile request. It then starts an asynchronous ServiceRequest whose listener,
 * addressListener, passes the JSON reply to populateAddresses, which builds one map per address
 * and binds AddressListAdapter to the list. Each navigation action first checks
 * Internet_Service.m; when it is false, a dialog from LoadingDialog is shown whose confirm button
 * repeats the same check. The list and the add button are disabled when tapped and re-enabled in
 * onStart.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AddressListAdapter;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.drawable.AppUtils;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.alerts.ToastHelper;

import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;
import xml.XmlParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ListActivity screen whose public fields hold the values read in onCreate and passed on in each
 * Intent; the click handlers read these fields when they run, not when they are created.
 */
@SuppressLint("NewApi")
public class UserAddresses extends ListActivity
{
	/**
	 * Session and order values taken from intent extras. When order is null, the add button starts
	 * the editor with user fields only; otherwise it also forwards the order context.
	 */
	public  String UserId,FirstName,LastName,UserEmail,order,OrderType,LocationId,TotalSum,
	reorder,CompanyId, CompanyName,foreColour,RoleName,tabColor,
	EMPLOYEEUSERID,EMPLOYEEMAILID;
	/**
	 * Disabled as soon as it is clicked so a second tap cannot start the editor twice; onStart and
	 * the dialog's back key enable it again.
	 */
	public Button addAddressButton;
	/**
	 * The initial empty lists are replaced in onCreate by the intent's string-list extras, which
	 * are null when the caller sent none. They are passed unchanged to the adapter and to the
	 * editor's order-flow Intent.
	 */
	public ArrayList<String> names = new ArrayList<String>(),prices= new ArrayList<String>(),quantities= new ArrayList<String>(),id= new ArrayList<String>(),timeperiod= new ArrayList<String>();
	public HashMap<String, String> map;
	/**
	 * Rows shown by the adapter; populateAddresses only appends to it, and keeps only entries
	 * whose Line1 is not empty.
	 */
	public ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	public ListView lv;
	/**
	 * Filled from the text views of the tapped row just before the editor Intent is built, so they
	 * hold the most recently selected address.
	 */
	public  String line1,line2,state,city,zip,country,selectedAddressId,selectedAddressType;
	public String appId,bgColor,HeaderTextColor,fontStyle,BgImage;
	   /**
	    * Theme strings. Most are copied from intent extras and forwarded; the ones used for
	    * styling are overwritten from the "Homesettings" preferences in onCreate.
	    */
	   public  String FontSize,FontWeight,ButtonFontSize,ButtonFontStyle,ButtonFontWeight,ButtonTextColor,HeaderFontSize,HeaderFontStyle,HeaderFontWeight,TitleVisible,LogoVisible,buttonShadowColor,buttonOpacity,buttonHighlightColor;
	/**
	 * Asset path of the add button's font. It stays null when ButtonFontStyle matches none of the
	 * known names, and null selects Typeface.DEFAULT.
	 */
	public String BTN_FONT_TYPE_FACE;
	
 
	
	

	/**
	 * Turns the UserAllAddressesListByUserId array into string maps, sets the adapter on lv and
	 * attaches the row click handler. lv must already be assigned, which onCreate does before it
	 * starts the request. Any exception, such as a missing array key, is printed and leaves the
	 * list as it was.
	 */
	public void populateAddresses(JSONObject Json) 
	{
		try 
		{
			// getJSONArray throws when the key is absent or is not an array, which jumps straight
			// to the catch, so no adapter is set.
			JSONArray userarray =Json.getJSONArray("UserAllAddressesListByUserId");
			
			 
			// An empty array shows this message here. Because mylist also stays empty in that
			// case, the message after the loop appears as well.
			if(userarray.length()==0)
			{
				ToastHelper.show(UserAddresses.this, " You have not saved any addresses yet ", fontStyle);	
			}
			for(int j=0;j<userarray.length();j++)
			{
				JSONObject jsonobjectuserorder=userarray.getJSONObject(j);
				String addresstype,addressline1,addressline2,addressstate,addresscity,addresszip,addressid,addresscountry;
				
				// A new map for each row, so rows added to mylist never share one instance.
				map = new HashMap<String, String>();
				//Making sure that json object includes AddressType field and referencing 
				if(jsonobjectuserorder.has("AddressType") && !jsonobjectuserorder.isNull("AddressType") && !TextUtils.isEmpty(jsonobjectuserorder.getString("AddressType"))){
		        	addresstype=jsonobjectuserorder.getString("AddressType");
		        } 
				else{
					addresstype="";
				}
				//Making sure that json object includes Line1 field and referencing
				 if(jsonobjectuserorder.has("Line1") && !jsonobjectuserorder.isNull("Line1")  && !TextUtils.isEmpty(jsonobjectuserorder.getString("Line1"))){
		        	addressline1 = jsonobjectuserorder.getString("Line1");
		        } 
				 else{
					addressline1="";
				}
				//Making sure that json object includes Line2 field and referencing
		        if(jsonobjectuserorder.has("Line2") && !jsonobjectuserorder.isNull("Line2") && !TextUtils.isEmpty(jsonobjectuserorder.getString("Line2"))){
		        	addressline2 = jsonobjectuserorder.getString("Line2");
		        } else{
		        	addressline2="";
		        }
		        //Making sure that json object includes State field and referencing
		        if(jsonobjectuserorder.has("State") && !jsonobjectuserorder.isNull("State") && !TextUtils.isEmpty(jsonobjectuserorder.getString("State"))){
		        	addressstate = jsonobjectuserorder.getString("State");
		        } 
		        else{
		        	addressstate="";
		        }
		        //Making sure that json object includes City field and referencing
		        if(jsonobjectuserorder.has("City") && !jsonobjectuserorder.isNull("City") && !TextUtils.isEmpty(jsonobjectuserorder.getString("City"))){
		        	addresscity = jsonobjectuserorder.getString("City");
		        } 
		        else{
		        	addresscity="";
		        }
		        //Making sure that json object includes Zip field and referencing
		        if(jsonobjectuserorder.has("Zip") && !jsonobjectuserorder.isNull("Zip") && !TextUtils.isEmpty(jsonobjectuserorder.getString("Zip"))){
		        	addresszip = jsonobjectuserorder.getString("Zip");
		        } 
		        else{
		        	addresszip="";
		        }
		      //Making sure that json object includes AddressId field and referencing
		        if(jsonobjectuserorder.has("AddressId") && !jsonobjectuserorder.isNull("AddressId") && !TextUtils.isEmpty(jsonobjectuserorder.getString("AddressId"))){
		        	addressid = jsonobjectuserorder.getString("AddressId");
		        } 
		        else{
		        	addressid="";
		        }
		        //Making sure that json object includes Country field and referencing
		        if(jsonobjectuserorder.has("Country") && !jsonobjectuserorder.isNull("Country") && !TextUtils.isEmpty(jsonobjectuserorder.getString("Country"))){
		        	addresscountry = jsonobjectuserorder.getString("Country");
		        } 
		        else{
		        	addresscountry="";
		        }
		        
				map.put("AddressType", addresstype);
				map.put("Line1", addressline1);
				map.put("Line2", addressline2);
				map.put("State", addressstate);
				map.put("City", addresscity);
				map.put("Zip", addresszip);
				map.put("AddressId", addressid);
				map.put("Country",addresscountry);
				
				// Rows with an empty Line1 are skipped. For example, {"City":"Leeds","Line1":null}
				// normalizes Line1 to "" and is never shown or editable.
				if(!addressline1.equalsIgnoreCase(""))
					mylist.add(map);
				
			}   
			
			
			// Covers a reply whose every row was dropped by the Line1 filter, as well as an empty
			// array.
			if (mylist.size() == 0) 
			{
				ToastHelper.show(UserAddresses.this, " You have not saved any addresses yet ", fontStyle);	
			}
			
			// The adapter receives the row maps together with the session, order and theme values,
			// and builds the row views whose text views the click handler reads back.
			AddressListAdapter adapter = new AddressListAdapter(this,mylist, UserId, FirstName, LastName,UserEmail,order,appId,LocationId,CompanyName,OrderType,TotalSum,reorder,CompanyId,names,prices,quantities,id,timeperiod,foreColour,fontStyle,tabColor,HeaderTextColor,HeaderFontStyle,ButtonFontStyle ,ButtonTextColor,bgColor);
			 lv.setAdapter(adapter); 
			 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(final AdapterView<?> parent, final View view,
								int position, long id) {
							// Disabling the list blocks repeated taps while the editor starts or
							// the dialog is open; onStart or the dialog's back key re-enables it.
							lv.setEnabled(false);
							// When Internet_Service.m is true, the address is read from the tapped
							// row's views rather than from mylist, so the editor gets exactly the
							// text the adapter placed in those views.
							if(Internet_Service.m==true)
							{
							line1=((TextView)view.findViewById(R.id.AddresLine1)).getText().toString();
						    line2=((TextView)view.findViewById(R.id.Addresline2)).getText().toString();
						    state=((TextView)view.findViewById(R.id.AddresState)).getText().toString();
						    city=((TextView)view.findViewById(R.id.AddresCity)).getText().toString();
						    zip=((TextView)view.findViewById(R.id.AddresZip)).getText().toString();
						    selectedAddressId=((TextView)view.findViewById(R.id.AddresId)).getText().toString();
						    selectedAddressType=((TextView)view.findViewById(R.id.addressName)).getText().toString();
						    country=((TextView)view.findViewById(R.id.Country)).getText().toString();
						    // The editor Intent carries the address fields under the same keys
						    // used in the JSON, plus the user identity and theme values.
						    Intent z=new Intent(UserAddresses.this,UserAddressEdit.class);
						    z.putExtra("Line1", line1);
						    z.putExtra("Line2", line2);
						    z.putExtra("State", state);
						    z.putExtra("City", city);
						    z.putExtra("Zip", zip);
						    z.putExtra("AddressId", selectedAddressId);
						    z.putExtra("AddressType", selectedAddressType);
						    z.putExtra("Country", country);
						    z.putExtra("UserId", UserId);
					    	z.putExtra("FirstName", FirstName);
					    	z.putExtra("LastName", LastName);
					    	z.putExtra("UserEmail", UserEmail);
					    	z.putExtra("RoleName", RoleName);
					    	z.putExtra("FontStyle", fontStyle);
					    	z.putExtra("ButtonFontStyle",ButtonFontStyle);
					    	z.putExtra("HeaderFontStyle",HeaderFontStyle);
					    	z.putExtra("ForeColour", foreColour);
					    	z.putExtra("HeaderTextColor", HeaderTextColor);
					    	z.putExtra("bgColor", bgColor);
					    	z.putExtra("ButtonTextColor", ButtonTextColor);
			    	 	    z.putExtra("TabColor", tabColor);
					    	startActivity(z);
							}
							else
							{
								// Otherwise the dialog opens. Its confirm handler repeats the
								// check, and its key handler is the only place in this path that
								// re-enables the list.
								LoadingDialog.show(UserAddresses.this, fontStyle,ButtonFontStyle,tabColor,ButtonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
								// The confirm button tests Internet_Service.m again. If the value
								// is still false, nothing happens and the dialog stays open.
								LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener()
								{
									public void onClick(View v) 
									{	
										if (Internet_Service.m == true)
										{
											
										
											// The dialog is cancelled before the editor starts.
											// view is the row captured from onItemClick, so the
											// retry reads the same row that was tapped.
											LoadingDialog.dialog.cancel();
											line1=((TextView)view.findViewById(R.id.AddresLine1)).getText().toString();
										    line2=((TextView)view.findViewById(R.id.Addresline2)).getText().toString();
										    state=((TextView)view.findViewById(R.id.AddresState)).getText().toString();
										    city=((TextView)view.findViewById(R.id.AddresCity)).getText().toString();
										    zip=((TextView)view.findViewById(R.id.AddresZip)).getText().toString();
										    selectedAddressId=((TextView)view.findViewById(R.id.AddresId)).getText().toString();
										    selectedAddressType=((TextView)view.findViewById(R.id.addressName)).getText().toString();
										    country=((TextView)view.findViewById(R.id.Country)).getText().toString();
										    Intent z=new Intent(UserAddresses.this,UserAddressEdit.class);
										    z.putExtra("Line1", line1);
										    z.putExtra("Line2", line2);
										    z.putExtra("State", state);
										    z.putExtra("City", city);
										    z.putExtra("Zip", zip);
										    z.putExtra("AddressId", selectedAddressId);
										    z.putExtra("AddressType", selectedAddressType);
										    z.putExtra("Country", country);
										    z.putExtra("UserId", UserId);
									    	z.putExtra("FirstName", FirstName);
									    	z.putExtra("LastName", LastName);
									    	z.putExtra("UserEmail", UserEmail);
									    	z.putExtra("RoleName", RoleName);
									    	z.putExtra("FontStyle", fontStyle);
									    	z.putExtra("ButtonFontStyle",ButtonFontStyle);
									    	z.putExtra("HeaderFontStyle",HeaderFontStyle);
									    	z.putExtra("ForeColour", foreColour);
									    	z.putExtra("HeaderTextColor", HeaderTextColor);
									    	z.putExtra("bgColor", bgColor);
									    	z.putExtra("ButtonTextColor", ButtonTextColor);
							    	 	    z.putExtra("TabColor", tabColor);
									    	startActivity(z);
										}
									
									}
								});
								// Back re-enables the list and dismisses the dialog. Returning
								// true for every key consumes all keys while the dialog has focus,
								// so only back has any effect.
								LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
								{
				                     @Override
				                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				                         if (keyCode == KeyEvent.KEYCODE_BACK) {
				                        	 lv.setEnabled(true);
				                            LoadingDialog.dialog.dismiss();
				                         }
				                         return true;
				                     }
				                 });
							}
						
					}	
			    });
			
		} catch (Exception e) {
			e.printStackTrace();
		  }	
	}
	/**
	 * Response callback handed to ServiceRequest in onCreate; both paths dismiss the progress HUD.
	 */
	public ResponseListener addressListener = new ResponseListener()
	    {
			 
			@Override
			public void onResponse(JSONObject response, String id) {

				try {
					// populateAddresses catches its own exceptions, so the HUD dismissal after it
					// still runs when the JSON is malformed.
					populateAddresses(response);
					AppController.dismissProgressHud();
					

				} catch (Exception e) {
					e.printStackTrace();

				}
				
			}
		 
			@Override
			public void onError() {
				// On error only the HUD is dismissed; the list gets no adapter and shows nothing.
				AppController.dismissProgressHud();
			}
	    };

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_addresses);
		
		// permitAll lifts StrictMode's thread policy, allowing the blocking HTTP call below to run
		// on the main thread instead of failing with a NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
		// Values read here are later overridden in part: the "Homesettings" preferences replace
		// the theme strings, and the "Rolename" preferences replace the role and email.
		Intent intent = getIntent();
		UserId=intent.getStringExtra("UserId");
		FirstName=intent.getStringExtra("FirstName");
		LastName=intent.getStringExtra("LastName");
		UserEmail=intent.getStringExtra("UserEmail");
		intent.getStringExtra("Guestlogin");
		EMPLOYEEUSERID=intent.getStringExtra("EMPLOYEEUSERID");
		EMPLOYEEMAILID=intent.getStringExtra("EMPLOYEEMAILID");
		intent.getStringExtra("EMPLOYEENAME");
		RoleName=intent.getStringExtra("RoleName");
		CompanyName=intent.getStringExtra("CompanyName");
		CompanyId=intent.getStringExtra("KEY_COMPANYID");
		intent.getStringExtra("Logo");	
		
		intent.getStringExtra("AddressId");
		intent.getStringExtra("AppName");
		appId=		         intent.getStringExtra("AppId");
		foreColour =		 intent.getStringExtra("ForeColour");
		 
		 HeaderTextColor=intent.getStringExtra("HeaderTextColor");
		 intent.getStringExtra("BACKDUMMY");
		 tabColor=intent.getStringExtra("TabColor");
		 appId=	intent.getStringExtra("AppId");
		 bgColor=intent.getStringExtra("bgColor");
		 foreColour=intent.getStringExtra("ForeColour");
		 HeaderTextColor=intent.getStringExtra("HeaderTextColor");
		 
		 FontSize=intent.getStringExtra("FontSize");
         fontStyle=intent.getStringExtra("FontStyle");
         FontWeight=intent.getStringExtra("FontWeight");
         
         ButtonFontSize=intent.getStringExtra("ButtonFontSize");
   	     ButtonFontStyle=intent.getStringExtra("ButtonFontStyle");
   	     ButtonFontWeight=intent.getStringExtra("ButtonFontWeight");
   	     ButtonTextColor=intent.getStringExtra("ButtonTextColor");
         
         HeaderFontSize=	intent.getStringExtra("HeaderFontSize");
         HeaderFontStyle=	intent.getStringExtra("HeaderFontStyle");
         HeaderFontWeight=	intent.getStringExtra("HeaderFontWeight");
         
         TitleVisible=		intent.getStringExtra("TitleVisible");
         LogoVisible=       intent.getStringExtra("LogoVisible");
         
	     AppSettings settings = AppSettings.instance();
		 SharedPreferences prefs = this.getSharedPreferences(
			      "Homesettings", Context.MODE_PRIVATE);
		
		 	 // Preference values win over the intent extras read above, and an absent key gives
		 	 // "". For example, an intent FontStyle of "Georgia" is replaced by "" when the
		 	 // preference is missing. This "" default keeps the later equalsIgnoreCase calls on
		 	 // these fields free of null.
		 	 HeaderFontStyle=      prefs.getString("HeaderFontStyle","");
			 ButtonFontStyle=      prefs.getString("ButtonFontStyle","");
			 fontStyle=	prefs.getString("FontStyle","");
			 tabColor=      prefs.getString("TabColor","");
			 ButtonTextColor=     prefs.getString("ButtonTextColor","");
			 BgImage = prefs.getString("BgImage","");
			 
			 HeaderTextColor=      prefs.getString("HeaderTextColor","");
			 foreColour=     prefs.getString("ForeColor","");
			 bgColor=     prefs.getString("bgColor","");
			 appId=		prefs.getString("AppId","");
			 buttonShadowColor = prefs.getString("ButtonShadowColor","");
			 buttonOpacity = prefs.getString("ButtonOpacity","");
			 buttonHighlightColor = prefs.getString("ButtonHighlightColor","");
			 String appname=		prefs.getString("AppName","");
			 
		 // These order extras are null when the caller is not in an order flow; a null order
		 // selects the plain editor Intent in the add button handler.
		 LocationId=intent.getStringExtra("LocationId");
		 reorder=intent.getStringExtra("REORDER");
		 order=	intent.getStringExtra("ORDER");
		 TotalSum=intent.getStringExtra("TotalSum");
		 OrderType=intent.getStringExtra("OrderType");
		 intent.getStringExtra("NOTE");
		
		 // Order line lists, forwarded to the adapter and, in the order branch, to the editor.
		 names=getIntent().getStringArrayListExtra("Name");
		 prices=getIntent().getStringArrayListExtra("Price");
	    quantities=getIntent().getStringArrayListExtra("Quantity");		
		 id=getIntent().getStringArrayListExtra("Id");
		 timeperiod=getIntent().getStringArrayListExtra("TimePeriodId");				
		 // Stored role and email take priority, with the intent values as fallback; both UserEmail
		 // and EMPLOYEEMAILID take the same "emailid" entry.
		 SharedPreferences tab = this.getSharedPreferences(
				  "Rolename", Context.MODE_PRIVATE);
		     RoleName=tab.getString("rolename",RoleName);
		     EMPLOYEEMAILID=tab.getString("emailid",EMPLOYEEMAILID);
		     UserEmail=tab.getString("emailid",UserEmail);
		      RelativeLayout gw=(RelativeLayout)findViewById(R.id.tabsLayout); 
		  	RelativeLayout tl=(RelativeLayout)findViewById(R.id.title);
	 	    ImageView tbckbtn = (ImageView)findViewById(R.id.tbackbtn);
	 	    TextView text=(TextView)findViewById(R.id.textView1);
	 	     // Any ShowTitle other than "true" (case ignored), including a missing one, hides the
	 	     // title text and makes the header transparent with no elevation.
	 	     String ShowTitle=      prefs.getString("ShowTitle","");
			 if(!ShowTitle.equalsIgnoreCase("true"))
			 {
					text.setVisibility(View.GONE);
					
					bgColor=     prefs.getString("bgColor","");
					tl.setBackground(AppUtils.buildSolidBackground("#" + "00000000"));
					float marginTopbtn2=getResources().getDimension(R.dimen.hearder_zero_elevation);
    		 		tl.setElevation(marginTopbtn2);
					 // The status bar is recolored only when bgColor is set; bgColor must be a
					 // string Color.parseColor accepts, such as "#3366CC".
					 if(!bgColor.equalsIgnoreCase(""))
					 {
							Window window = UserAddresses.this.getWindow();
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) ;
					    	// With no background image, the status bar color comes from bgColor;
					    	// with one, it comes from white.
					    	if(BgImage.equalsIgnoreCase(""))
					    {
					    		// Red, green and blue are each scaled by 0.8 and rounded. For
					    		// "#3366CC" red 51 gives 41, green 102 gives 82 and blue 204 gives
					    		// 163, alpha stays 255, so the call receives (163, 255, 255, 41,
					    		// 82).
					    		Integer color = Color.parseColor(bgColor);
					    		StatusBarColorizer.applyStatusBarColor(
					    		        Math.round(Color.blue(color) * 0.8f),
					    		        255,
					    				Color.alpha(color),
					    		        Math.min(Math.round((Color.red(color) * 0.8f)),255),
					    		        Math.min(Math.round(Color.green(color) * 0.8f),255),
					    				window);
					    }
					    	else
					    	{
								// For white each channel is 255 * 0.8 = 204, so the call receives
								// (204, 255, 255, 204, 204).
								Integer color = Color.parseColor("#ffffff");
								StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255,
										Color.alpha(color),
										Math.min(Math.round((Color.red(color) * 0.8f)), 255),
										Math.min(Math.round(Color.green(color) * 0.8f), 255), window);
					    	}
					 }
					 // MULTIPLY with opaque black sets every color channel of the back arrow to
					 // zero while keeping its alpha, so the icon draws black over the transparent
					 // header.
					 tl.setBackgroundColor(Color.TRANSPARENT);
						int Bcolor = Color.parseColor("#" + "000000");
						tbckbtn.setColorFilter(Bcolor,
								android.graphics.PorterDuff.Mode.MULTIPLY);			
					 
			 }
			 else
			 {
    		  // Title mode: the title bar color, header font and header text color each apply only
    		  // when their preference is not empty.
    		  text.setVisibility(View.VISIBLE);
    		
			   			String p=      prefs.getString("HeaderTextColor","");
		            String fo=      prefs.getString("HeaderFontStyle","");
		            
			 		// With no TitleBarColor, the header keeps its layout background and the status
			 		// bar is left unchanged.
			 		String bb=      prefs.getString("TitleBarColor","");
			 		if(!bb.equalsIgnoreCase(""))
			 		{
			 				tl.setBackground(AppUtils.buildSolidBackground(bb));
			 				float marginTopbtn2=getResources().getDimension(R.dimen.hearder_elevation);
			 		 		tl.setElevation(marginTopbtn2);
			 			 
			 			 Window window = this.getWindow();
			    		 window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			    		 window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) ;
			    		 // Same 0.8 channel scaling as above, with TitleBarColor as the source.
			    		 Integer color = Color.parseColor(bb);
					 		StatusBarColorizer.applyStatusBarColor(
					 		        Math.round(Color.blue(color) * 0.8f),
					 		        255,
				    				Color.alpha(color),
				    		        Math.min(Math.round((Color.red(color) * 0.8f)),255),
				    		        Math.min(Math.round(Color.green(color) * 0.8f),255),
				    				window);
			    	
			 		}
					 
		 		// The header font name is matched case-insensitively to a bundled asset. An
		 		// unknown name such as "Helvetica" leaves font_id null, which selects
		 		// Typeface.DEFAULT.
		 		if(!fo.equalsIgnoreCase(""))
				{
					String font_id = null;
					
		 			if(fo.equalsIgnoreCase("Arial"))
						font_id="fonts/arial.ttf";
		 			
					 else if(fo.equalsIgnoreCase("Courier New"))
						 font_id="fonts/courier new.ttf";
					 
					 else if(fo.equalsIgnoreCase("Georgia"))
						 font_id="fonts/georgia regular.ttf";
					 
					 else if(fo.equalsIgnoreCase("Times New Roman"))
						 font_id="fonts/times new roman regular.ttf";
					 
					 else if(fo.equalsIgnoreCase("Trebuchet MS"))
						 font_id="fonts/Trebuchet MS.ttf";
					 
					 else if(fo.equalsIgnoreCase("Verdana"))
						 font_id="fonts/verdana regular.ttf";
					 
					 else if(fo.equalsIgnoreCase("Cambria"))
						 font_id="fonts/cambria.ttf";
					 
					 else if(fo.equalsIgnoreCase("Franklin Gothic Book"))
						 font_id="fonts/franklin gothic book.ttf";
			    	  	Typeface type = font_id == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),font_id);
			    	 
				  text.setTypeface(type);
				}
		 		
		 		// The int returned by TextColorUtils.applyTextColor is also used to tint the back
		 		// arrow, so the arrow and the title share one color.
		 		if(!p.equalsIgnoreCase("")){
		 		int Bcolor = TextColorUtils.applyTextColor(p, text, p);
                tbckbtn.setColorFilter(Bcolor,
                        android.graphics.PorterDuff.Mode.MULTIPLY);
		 		}
			 }
    		  
    		   // The content area is always white, whatever bgColor or BgImage say.
    		   RelativeLayout myLayout = (RelativeLayout)findViewById(R.id.BgImageLayout);
    		   myLayout.setBackgroundColor(Color.WHITE);
		 //back button press code
		 		tbckbtn.setOnClickListener(new View.OnClickListener(){
		   			// Back arrow: when Internet_Service.m is true it starts CustomApp_Home with
		   			// KEY_DUMMY "My Account", the same target as onBackPressed, and does not
		   			// finish this activity.
		   			public void onClick(View v)
		   			{
		   				if(Internet_Service.m==true)
		   				{
		   				Intent i=new Intent(UserAddresses.this,CustomApp_Home.class);
		   				i.putExtra("KEY_DUMMY", "My Account");
		   				startActivity(i);	
		   				}
		   				else
		   				{
		   				 // The dialog's confirm button retries the same navigation. The arrow is
		   				 // never disabled, so the back key here only dismisses the dialog.
		   				 LoadingDialog.show(UserAddresses.this, fontStyle, ButtonFontStyle, tabColor, ButtonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
		   	              
		   	              LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {

		   	                  public void onClick(View v) {
		   	                      if (Internet_Service.m == true) 
		   	                      {
		   	                    	LoadingDialog.dialog.cancel();
		   	                  	Intent i=new Intent(UserAddresses.this,CustomApp_Home.class);
		                 		   				i.putExtra("KEY_DUMMY", "My Account");
		                 		   				startActivity(i);	
		   	                      }
		   	                      
		   	                  }
		   	              });
			                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		   	              {
							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {
								
								if (keyCode == KeyEvent.KEYCODE_BACK) {
		                        	 
		                        	 LoadingDialog.dialog.dismiss();
		                         }
		                         return true;
							
							}
		   	              });
		   				}
		   	
		   			}
		   		});
		    
		    
		    
		    // The parser is used only on the profile reply below.
		    XmlParser x=new XmlParser(13);
	        HttpClient httpClient;
		    HttpPost httpPost;
		    StringEntity se = null;
		    // The employee request is sent only when there is no UserId but an employee id is
		    // present. Every other case, including both ids null, sends the user request, where
		    // xmlText turns a null UserId into the text "null".
		    if(UserId==null&&EMPLOYEEUSERID!=null)
		    {
		    	// The id is escaped with xmlText, so characters such as & or < cannot break the
		    	// request XML.
		    	String srt="<GetEmployeeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><EmpId>"+xmlText(EMPLOYEEUSERID)+"</EmpId></GetEmployeeRequest>";
		    	
		    	httpClient = new DefaultHttpClient();
			    httpPost = new HttpPost("https://www.appbackend.example/Services/Employeeservice.svc/json/GetXml?APIKEY=YOUR_API_KEY");
			    try {
	          	      // UTF-8 is always supported, so the encoding catch does not trigger in
	          	      // practice and se is set before setContentType runs.
	          	      se = new StringEntity(srt, HTTP.UTF_8);
	          	     
	          	  } catch (UnsupportedEncodingException e) {
	          	      e.printStackTrace();
	          	  }
					
			     se.setContentType("text/xml");
			     httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
			     httpPost.setEntity(se);
				    
			     try {
				    	  // Synchronous call on the main thread, allowed by the StrictMode policy
				    	  // set at the start of onCreate; the screen waits until the reply
				    	  // arrives.
				    	  HttpResponse ip = httpClient.execute(httpPost);
				    	  HttpEntity he= ip.getEntity();
				    	
			     String result=EntityUtils.toString(he);
			     Document doc=x.parse(result);
			   
				     Element ce=doc.getDocumentElement();
					  
				     // For each EmpListByRoleId element with no child nodes, every child of every
				     // EmployeeAddressListByEmpId element is passed to cleanElement with
				     // "PhoneNo". Nothing in the document is read after this pass.
				     NodeList pn1 = ce.getElementsByTagName("EmpListByRoleId");
            
            int is1=pn1.getLength();
				         
              
              for(int i1=0;i1<is1;i1++) 
              {
              Node nd1=pn1.item(i1);
              NodeList nl11=nd1.getChildNodes();
              int count1=nl11.getLength();
              if(count1==0)
              {
            	  NodeList pn = ce.getElementsByTagName("EmployeeAddressListByEmpId");
              
              for(int i=0;i<pn.getLength();i++) 
              {
              	Node nd=pn.item(i);
              	 NodeList nl1=nd.getChildNodes();
              	 int count=nl1.getLength();
              	  for(int j=0;j<count ;j++)
              	  {
              		// Reassigning ce does not change the loops, because both node lists were taken
              		// from the root element before this point. Every child node is cast to
              		// Element.
              		ce= (Element) nl1.item(j);
              		x.cleanElement(ce, "PhoneNo");
              		
                  }
              	 
              }
              
              }
              }
			    } catch (ClientProtocolException e) {
			    	e.printStackTrace();
			    } 
			    catch (IOException e) {
			    	e.printStackTrace();
			    }  
		    }
		    else
		    {
		    		    	
		    	// The user variant of the same request, sent to the user service instead of the
		    	// employee service.
		    	String srt="<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
				"xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><UserId>"+xmlText(UserId)+"</UserId></GetUserRequest>";
		    	httpClient = new DefaultHttpClient();
			    httpPost = new HttpPost("https://www.appbackend.example/Services/Userservice.svc/json/GetXml?APIKEY=YOUR_API_KEY");
			    try {
	          	      se = new StringEntity(srt, HTTP.UTF_8);
	          	     
	          	  } catch (UnsupportedEncodingException e) {
	          	      e.printStackTrace();
	          	  }
					
			     se.setContentType("text/xml");
			     httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
			     httpPost.setEntity(se);
				    
			     try {
				    	  HttpResponse ip = httpClient.execute(httpPost);
				    	  HttpEntity he= ip.getEntity();
				    	
			     String result=EntityUtils.toString(he);
			     Document doc=x.parse(result);
			    
				     Element ce=doc.getDocumentElement();
					  
				     // Same pass as the employee branch, using UserProfileList as the guard and
				     // UserProfileListWithLookup as the source of elements.
				     NodeList pn1 = ce.getElementsByTagName("UserProfileList");
            
            int is1=pn1.getLength();
				         
              
              for(int i1=0;i1<is1;i1++) 
              {
              Node nd1=pn1.item(i1);
              NodeList nl11=nd1.getChildNodes();
              int count1=nl11.getLength();
              if(count1==0)
              {
            	  NodeList pn = ce.getElementsByTagName("UserProfileListWithLookup");
              
              for(int i=0;i<pn.getLength();i++) 
              {
              	Node nd=pn.item(i);
              	 NodeList nl1=nd.getChildNodes();
              	 int count=nl1.getLength();
              	  for(int j=0;j<count ;j++)
              	  {
              		ce= (Element) nl1.item(j);
              		x.cleanElement(ce, "PhoneNo");
              		
                  }
              	 
              }
              
              }
              }
			    } catch (ClientProtocolException e) {
			    	e.printStackTrace();
			    } 
			    catch (IOException e) {
			    	e.printStackTrace();
			    }  
		    }
		    
		    
		    
		   //Pick up list view object from xml
		    lv = getListView();
		    //calling webservice to display response in ListView
		    try {
		    	  
				   // The request body names the action and the user. A null UserId makes put
				   // remove the key, so the body then carries only Action.
				   JSONObject jsonobj = new JSONObject();
				    jsonobj.put("Action","UserAddresses");
				    jsonobj.put("UserId", UserId);
				  
				    
				     ServiceRequest mTask = new ServiceRequest();
				     // Runs the address call through ServiceRequest; the reply reaches
				     // addressListener, which fills the list.
				     mTask.execute(addressListener,jsonobj,"UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_ADDRESS_API_KEY","GetUserAllAddressesByUserId"); 
				     
				    
		    }catch (Exception e) 
		    {
				    e.printStackTrace();
			}
		    addAddressButton=(Button)findViewById(R.id.AddAddress);
		    // ButtonFontStyle comes from preferences with a "" default, so it is never null here;
		    // the font table matches the header's.
		    if(!ButtonFontStyle.equalsIgnoreCase("")){

    	           if(ButtonFontStyle.equalsIgnoreCase("Arial"))
    	        	   BTN_FONT_TYPE_FACE="fonts/arial.ttf";
    	            else if(ButtonFontStyle.equalsIgnoreCase("Courier New"))
    	        	   BTN_FONT_TYPE_FACE="fonts/courier new.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Georgia"))
    	            	BTN_FONT_TYPE_FACE="fonts/georgia regular.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Times New Roman"))
    	            	BTN_FONT_TYPE_FACE="fonts/times new roman regular.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Trebuchet MS"))
    	            	BTN_FONT_TYPE_FACE="fonts/Trebuchet MS.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Verdana"))
    	            	BTN_FONT_TYPE_FACE="fonts/verdana regular.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Cambria"))
    	            	BTN_FONT_TYPE_FACE="fonts/cambria.ttf";
    	            
    	            else if(ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
    	            	BTN_FONT_TYPE_FACE="fonts/franklin gothic book.ttf";
    	            

    	             // A name outside the table leaves BTN_FONT_TYPE_FACE null and the button
    	             // keeps Typeface.DEFAULT.
    	             Typeface fonttype = BTN_FONT_TYPE_FACE == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),BTN_FONT_TYPE_FACE);
    	             addAddressButton.setTypeface(fonttype);
    	    	  
    	    	  }

		    // Button styling applies only when tabColor is set. buttonOpacity must parse as a
		    // float; for example "0.7" fixes the button's alpha at 0.7 from start to end.
		    if(!tabColor.equalsIgnoreCase(""))
			{
		    	ButtonStyler2.styleButton(buttonOpacity,tabColor,buttonShadowColor,addAddressButton);
		    	
		    	if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){ 
	    			Float opv=Float.parseFloat(buttonOpacity); 
	    		    AnimationHelper.fadeButton(opv, opv, true, addAddressButton);
	    		 }
			}
		    
		    // Press feedback: touch down swaps in a highlight background, and touch up or cancel
		    // restores the styled background and reapplies the fixed alpha. fillAfter keeps that
		    // alpha after the animation ends.
		    addAddressButton.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("NewApi") @Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					int action = event.getAction();
				    if (action == MotionEvent.ACTION_DOWN) 
				    {
				    	if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
				    		Float.parseFloat(buttonOpacity);
				    	}
				    	addAddressButton.setBackground(AppUtils.buildSimpleBackground(tabColor, buttonHighlightColor));
				    	
					} else if (action == MotionEvent.ACTION_CANCEL)
					{
						ButtonStyler2.styleButton(buttonOpacity,tabColor,buttonShadowColor,addAddressButton);
						if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){ 
			    			Float opv=Float.parseFloat(buttonOpacity); 
			    			AlphaAnimation animation1 = new AlphaAnimation(opv, opv);
			   	        	animation1.setFillAfter(true);
			   	        	addAddressButton.startAnimation(animation1); 
			   	        	
			   	        	
			    		 }
						
					} else if (action == MotionEvent.ACTION_UP)
					{
						ButtonStyler2.styleButton(buttonOpacity,tabColor,buttonShadowColor,addAddressButton);
						 
						if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")){
							Float opv=Float.parseFloat(buttonOpacity);
							AlphaAnimation animation1 = new AlphaAnimation(opv,opv);
							animation1.setFillAfter(true);
							addAddressButton.startAnimation(animation1); 
						}
					}
				    // Returning false passes the event on, so the click listener below still fires
				    // after the touch handling.
				    return false;
				}

				
		    }); 
		    
		    
		    // ButtonTextColor must be a color string Color.parseColor accepts when it is not
		    // empty.
		    if(!ButtonTextColor.equalsIgnoreCase(""))
		    {
		    addAddressButton.setTextColor(Color.parseColor(ButtonTextColor));
			}
		   
		    // Disables the button and, when Internet_Service.m is true, starts the editor with no
		    // address extras, so the editor opens blank for a new address.
		    addAddressButton.setOnClickListener(new View.OnClickListener()
		    {
				@Override
				public void onClick(final View v) 
				{
					
					addAddressButton.setEnabled(false);
					if(Internet_Service.m==true)
					{
						Intent j = null;
						// Without an order, only the user identity is sent. With one, the order
						// context, fonts, line lists and a Guestlogin value of "Guest" are sent as
						// well.
						if(order==null)
						{
							  j=new Intent(UserAddresses.this,UserAddressEdit.class);
							   j.putExtra("UserId", UserId);
			     			   j.putExtra("FirstName", FirstName);
			     			   j.putExtra("LastName", LastName);
			     			   j.putExtra("UserEmail", UserEmail);
			     			    j.putExtra("RoleName", RoleName);
			     			   
						}
						else
						{
							 j=new Intent(UserAddresses.this,UserAddressEdit.class);
							 j.putExtra("UserId", UserId);
					     	 j.putExtra("KEY_COMPANYID",CompanyId);
		                     j.putExtra("Guestlogin","Guest");
		                     j.putExtra("AppId",appId);
					     	 j.putExtra("UserEmail",UserEmail);
					     	 j.putExtra("FirstName", FirstName);
					     	 j.putExtra("LastName", LastName);
					     	 j.putExtra("CompanyName", CompanyName);
					     	 j.putExtra("LocationId", LocationId);
					     	 j.putStringArrayListExtra("Name",names); 
					     	 j.putStringArrayListExtra("Price",prices);
					     	 j.putStringArrayListExtra("Quantity",quantities);
					     	 j.putStringArrayListExtra("Id",id);
					     	 j.putStringArrayListExtra("TimePeriodId",timeperiod);
					     	 j.putExtra("OrderType",OrderType);
					     	 j.putExtra("TotalSum",TotalSum);
					     	 j.putExtra("FontSize",FontSize);
				     		 j.putExtra("FontStyle",fontStyle);
				     		 j.putExtra("FontWeight",FontWeight);
				     		 j.putExtra("ButtonFontSize",ButtonFontSize);
				     		 j.putExtra("ButtonFontStyle",ButtonFontStyle);
				     		 j.putExtra("ButtonFontWeight",ButtonFontWeight);
				     		 j.putExtra("HeaderFontSize",HeaderFontSize);
				     		 j.putExtra("HeaderFontStyle",HeaderFontStyle);
				     		 j.putExtra("HeaderFontWeight",HeaderFontWeight);
				     		 j.putExtra("TitleVisible",TitleVisible);
				     		 j.putExtra("LogoVisible",LogoVisible);
					     	 j.putExtra("REORDER",reorder);
					     	 j.putExtra("ORDER", order);
					     	
						}
						// Theme extras are added after either branch; in the order branch they
						// overwrite FontStyle, ButtonFontStyle and HeaderFontStyle with the same
						// values.
						j.putExtra("FontStyle", fontStyle);
				    	j.putExtra("ButtonFontStyle",ButtonFontStyle);
				    	j.putExtra("HeaderFontStyle",HeaderFontStyle);
				    	j.putExtra("ForeColour", foreColour);
				    	j.putExtra("HeaderTextColor", HeaderTextColor);
				    	j.putExtra("bgColor", bgColor);
				    	j.putExtra("ButtonTextColor", ButtonTextColor);
		 	 		    j.putExtra("TabColor", tabColor);
					 
					startActivity(j);
					}
					else
					{
						// Same dialog pattern as the list: confirm repeats the check and builds
						// the identical Intent, and only the back key re-enables the button.
						LoadingDialog.show(UserAddresses.this, fontStyle, ButtonFontStyle, tabColor, ButtonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
		              
		              LoadingDialog.confirmButton.setOnClickListener(new View.OnClickListener() {

		                  public void onClick(View lsv) {
		                      if (Internet_Service.m == true) 
		                      {
		                    	LoadingDialog.dialog.cancel();
		                    	Intent j=null;
		              
		        				if(order==null)
		        				{
		        					  j=new Intent(UserAddresses.this,UserAddressEdit.class);
		        					   j.putExtra("UserId", UserId);
		        	     			   j.putExtra("FirstName", FirstName);
		        	     			   j.putExtra("LastName", LastName);
		        	     			   j.putExtra("UserEmail", UserEmail);
		        	     			    j.putExtra("RoleName", RoleName);
		        	     			   
		        				}
		        				else
		        				{
		        					
		        					 j=new Intent(UserAddresses.this,UserAddressEdit.class);
		        					 j.putExtra("UserId", UserId);
		        			     	 j.putExtra("KEY_COMPANYID",CompanyId);
		        		                      j.putExtra("Guestlogin","Guest");
		        		                      j.putExtra("AppId",appId);
		        			     	 j.putExtra("UserEmail",UserEmail);
		        			     	 j.putExtra("FirstName", FirstName);
		        			     	 j.putExtra("LastName", LastName);
		        			     	 j.putExtra("CompanyName", CompanyName);
		        			     	 j.putExtra("LocationId", LocationId);
		        			     	 j.putStringArrayListExtra("Name",names); 
		        			     	 j.putStringArrayListExtra("Price",prices);
		        			     	 j.putStringArrayListExtra("Quantity",quantities);
		        			     	 j.putStringArrayListExtra("Id",id);
		        			     	 j.putStringArrayListExtra("TimePeriodId",timeperiod);
		        			     	 j.putExtra("OrderType",OrderType);
		        			     	 j.putExtra("TotalSum",TotalSum);
		        			     	 j.putExtra("FontSize",FontSize);
		        		     		 j.putExtra("FontStyle",fontStyle);
		        		     		 j.putExtra("FontWeight",FontWeight);
		        		     		 j.putExtra("ButtonFontSize",ButtonFontSize);
		        		     		 j.putExtra("ButtonFontStyle",ButtonFontStyle);
		        		     		 j.putExtra("ButtonFontWeight",ButtonFontWeight);
		        		     		 j.putExtra("HeaderFontSize",HeaderFontSize);
		        		     		 j.putExtra("HeaderFontStyle",HeaderFontStyle);
		        		     		 j.putExtra("HeaderFontWeight",HeaderFontWeight);
		        		     		 j.putExtra("TitleVisible",TitleVisible);
		        		     		 j.putExtra("LogoVisible",LogoVisible);
		        			     	 j.putExtra("REORDER",reorder);
		        			     	 j.putExtra("ORDER", order);
		        			}
		                    	j.putExtra("FontStyle", fontStyle);
		    				    j.putExtra("ButtonFontStyle",ButtonFontStyle);
		    				    j.putExtra("HeaderFontStyle",HeaderFontStyle);
		    				    j.putExtra("ForeColour", foreColour);
		    				    j.putExtra("HeaderTextColor", HeaderTextColor);
		    				    j.putExtra("bgColor", bgColor);
		    				    j.putExtra("ButtonTextColor", ButtonTextColor);
		    		 	 	    j.putExtra("TabColor", tabColor);
		        				
		        			startActivity(j);
		                      }
		                      
		                  }
		              });
		             
		              // Back enables the add button again and closes the dialog; all other keys
		              // are consumed without effect.
		              LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		              {
						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								addAddressButton.setEnabled(true);
		                    	 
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
	 * Escapes a value for XML text. String.valueOf turns null into "null", and htmlEncode replaces
	 * &, <, >, quotes and apostrophes, so "a&b" becomes "a&amp;b".
	 */
	private static String xmlText(String value)
	{
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	 { 
		    return super.dispatchTouchEvent(event);
		}
		
	
	@Override
	public void onPause()
	{
		super.onPause();
		
	}
	
	/**
	 * Runs every time the screen becomes visible, for example on return from the editor, and
	 * re-enables the controls disabled by a tap. Both fields are set in onCreate, which always
	 * runs before the first onStart.
	 */
	@SuppressLint("NewApi") @Override
	public void onStart()
	{
		super.onStart();
		
		addAddressButton.setEnabled(true);
		lv.setEnabled(true);
	}
	/**
	 * Back opens CustomApp_Home on its "My Account" entry instead of finishing, and, unlike the
	 * back arrow, skips the Internet_Service.m check.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent b = new Intent(UserAddresses.this,CustomApp_Home.class);
   		b.putExtra("KEY_DUMMY", "My Account");
   		startActivity(b);	
	}
	
	/**
	 * For the back key, super.onKeyDown starts tracking the press, so Activity calls onBackPressed
	 * when the key is released. Any other key returns false without reaching the superclass
	 * handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
      
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	
	       super.onKeyDown(keyCode, event);
	        return true;
	     }
	     else {
	      return false;
	    }
	   
	  }
	
}
