/*
 * Loads the signed-in user's orders and themes the screen's header from stored settings. onCreate
 * reads styling values from the "Homesettings" preferences and the user from
 * "Signindetails"/"SigninUserdetails", then styles the header and status bar. It then sends one
 * request through ServiceRequest carrying AppId and UserId. The reply reaches the callback built
 * in the instance initializer, which calls loadOrders. loadOrders flattens each order into a
 * string map and binds the list. Most of this state is kept in static fields written in onCreate
 * and read in loadOrders, so it is shared by every instance of the screen.
 */
package caltaDex.BusinessApp.activity;

import app.drawable.AppUtils;
import menu.CheckoutActivity;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import base.BaseActivity;
import network.ResponseListener;
import network.ServiceRequest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the signed-in user's orders for the current app. The orders come from OrderService and are
 * shown through CheckoutActivity.
 */
public class FoodTruckMyOrders extends BaseActivity 
{
	/**
	 * Replaced with a new list on every loadOrders call, then handed to the adapter.
	 */
	public static ArrayList<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
	/**
	 * Null unless the stored sign-in value is "Usertrue"; passed to the request and the adapter.
	 */
	public static String userId,firstName,lastName,userEmail;
	public static String appId,tabColor,foreColor,headerTextColor;

	public ResponseListener callback;

	public static String fontStyle;
	/**
	 * Assigned in onCreate before the request is sent, so loadOrders can reach them when the
	 * response arrives.
	 */
	public static TextView noAppointmentsView;
	public static ListView ordersListView;

	{
		// The instance initializer runs before onCreate, so callback is set by the time
		// sendRequest uses it.
		callback = new ResponseListener() {
			@Override
			public void onResponse(JSONObject jobj, String apiName) 
			{
				try {
					// loadOrders catches only JSONException; any other exception from it ends
					// here.
					loadOrders(jobj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError() 
			{
				// On failure the progress hud is dismissed; no list or
				// empty-state view is updated.
				AppController.dismissProgressHud();
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_food_truck_my_orders);
		// Replaces the main thread's StrictMode policy with one that permits every operation,
		// including network and disk access on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Every key defaults to "", and the checks below treat "" as not configured.
		SharedPreferences homesettingspref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		String headerFS = homesettingspref.getString("HeaderFontStyle", "");
		String buttonFS = homesettingspref.getString("ButtonFontStyle", "");
		fontStyle=homesettingspref.getString("FontStyle", "");
		tabColor=homesettingspref.getString("TabColor", "");
		String buttonTextColor=homesettingspref.getString("ButtonTextColor", "");
		String menuListBgColor=homesettingspref.getString("BgImage", "");
		headerTextColor=homesettingspref.getString("HeaderTextColor", "");
		foreColor=homesettingspref.getString("ForeColor", "");
		String menuListTxtColor=homesettingspref.getString("bgColor", "");
		String checkTables=homesettingspref.getString("CheckTables", "");
		String iconsEnable = homesettingspref.getString("IconsEnable", "");
		appId=homesettingspref.getString("AppId", "");
		String companyId = homesettingspref.getString("CompanyId", "");
		String buttonShadowColor = homesettingspref.getString("ButtonShadowColor", "");
		String buttonOpacity = homesettingspref.getString("ButtonOpacity", "");
		String buttonHighLightColor = homesettingspref.getString("ButtonHighlightColor", "");
		String appName = homesettingspref.getString("AppName", "");
		String themeStyle=homesettingspref.getString("ThemeStyle", "");
		String title=homesettingspref.getString("Title", "");

		SharedPreferences pref = getSharedPreferences("Signindetails", Activity.MODE_PRIVATE);
		String signinval=pref.getString("signinval", "");

		// Only a "Usertrue" sign-in loads stored user details; any other value, including "", sets
		// all four to null.
		if(!signinval.equalsIgnoreCase("Emptrue") && signinval.equalsIgnoreCase("Usertrue"))
		{
			SharedPreferences sp=getSharedPreferences("SigninUserdetails", Activity.MODE_PRIVATE);
			userId=sp.getString("UserId", "");
			firstName =sp.getString("FirstName", "");
			lastName=sp.getString("LastName", "");
			userEmail=sp.getString("UserEmail", "");
		}
		else
		{
			userId=null;
			firstName =null;
			lastName=null;
			userEmail=null;
		}

		RelativeLayout headerLayout=findViewById(R.id.title);
		ImageView backButton = (ImageView)findViewById(R.id.tbackbtn);
		TextView titleTV =  (TextView)findViewById(R.id.textView1);
		titleTV.setText("My Orders");

		String showTitle=homesettingspref.getString("ShowTitle", "");
		// "true" shows a styled title; any other non-empty value, and an empty value, both hide
		// the title and use a transparent header.
		if(!showTitle.equalsIgnoreCase(""))
		{
			if(showTitle.equalsIgnoreCase("true"))
			{
				titleTV.setVisibility(View.VISIBLE);
				String titleTxtColor=homesettingspref.getString("HeaderTextColor", "");
				String headerFontStyleString=homesettingspref.getString("HeaderFontStyle", "");
				String headerColorString=homesettingspref.getString("TitleBarColor", "");

				if(!headerColorString.equalsIgnoreCase(""))
				{
					headerLayout.setBackground(AppUtils.buildSolidBackground(headerColorString));
					headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// TitleBarColor must be a string Color.parseColor accepts. Example: "#3366CC"
					// gives 51, 102, 204, darkened by 0.8 and rounded to 41, 82, 163 for the
					// status bar.
					int color = Color.parseColor(headerColorString);
					int alpha = Color.alpha(color);

					float darkenFactor = 0.8f;
					int red = Math.round(Color.red(color) * darkenFactor);
					int green = Math.round(Color.green(color) * darkenFactor);
					int blue = Math.round(Color.blue(color) * darkenFactor);

					red = Math.min(red, 255);
					green = Math.min(green, 255);

					StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				}
				if(!headerFontStyleString.equalsIgnoreCase(""))
				{
					String filepath=null;
					// Maps a font name to a bundled asset; an unmatched name leaves filepath null
					// and falls back to Typeface.DEFAULT.
					if(headerFontStyleString.equalsIgnoreCase("Arial"))
					{
						filepath="fonts/arial.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Courier New"))
					{
						filepath="fonts/courier new.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Georgia"))
					{
						filepath="fonts/georgia regular.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Times New Roman"))
					{
						filepath="fonts/times new roman regular.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Trebuchet MS"))
					{
						filepath="fonts/Trebuchet MS.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Verdana"))
					{
						filepath="fonts/verdana regular.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Cambria"))
					{
						filepath="fonts/cambria.ttf";
					}
					else if(headerFontStyleString.equalsIgnoreCase("Franklin Gothic Book"))
					{
						filepath="fonts/franklin gothic book.ttf";
					}
					Typeface font=filepath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), filepath);
					titleTV.setTypeface(font);
				}
				if(!titleTxtColor.equalsIgnoreCase(""))
				{
					// The color returned by TextColorUtils also tints the back icon, so the icon
					// matches the title text.
					int iconColor = TextColorUtils.applyTextColor(titleTxtColor, titleTV, titleTxtColor);
					backButton.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
				}
			}
			else
			{
				// With the title hidden, the stored "bgColor" value only decides whether the
				// status bar is recolored; with a value, white darkened by 0.8 gives 204, 204,
				// 204.
				String checkColor = menuListTxtColor;
				titleTV.setVisibility(View.GONE);
				headerLayout.setBackground(AppUtils.buildSolidBackground("#00000000"));
				headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				if(checkColor.equalsIgnoreCase(""))
				{
					headerLayout.setBackgroundColor(Color.TRANSPARENT);
					int iconColor = Color.parseColor("#000000");
					backButton.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
				}
				else {
					Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int color = Color.parseColor("#ffffff");
					int alpha = Color.alpha(color);

					float darkenFactor = 0.8f;
					int red = Math.round(Color.red(color) * darkenFactor);
					int green = Math.round(Color.green(color) * darkenFactor);
					int blue = Math.round(Color.blue(color) * darkenFactor);

					red = Math.min(red, 255);
					green = Math.min(green, 255);

					StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
					headerLayout.setBackgroundColor(Color.TRANSPARENT);
					int iconColor = Color.parseColor("#000000");
					backButton.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
				}
			}
		}
		else
		{
			// Same handling as the hidden-title branch above, used when ShowTitle is not set at
			// all.
			titleTV.setVisibility(View.GONE);
			String checkColor = menuListTxtColor;
			headerLayout.setBackground(AppUtils.buildSolidBackground("#00000000"));
			headerLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
			if(checkColor.equalsIgnoreCase(""))
			{
				headerLayout.setBackgroundColor(Color.TRANSPARENT);
				int iconColor = Color.parseColor("#000000");
				backButton.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			}
			else {
				Window window = this.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int color = Color.parseColor("#ffffff");
				int alpha = Color.alpha(color);

				float darkenFactor = 0.8f;
				int red = Math.round(Color.red(color) * darkenFactor);
				int green = Math.round(Color.green(color) * darkenFactor);
				int blue = Math.round(Color.blue(color) * darkenFactor);

				red = Math.min(red, 255);
				green = Math.min(green, 255);

				StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, red, green, window);
				headerLayout.setBackgroundColor(Color.TRANSPARENT);
				int iconColor = Color.parseColor("#000000");
				backButton.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
			}
		}
		// Runs after all branches, so HeaderTextColor replaces any title color set above, even
		// when the title is hidden.
		if(!headerTextColor.equalsIgnoreCase(""))
			titleTV.setTextColor(Color.parseColor(headerTextColor));

		backButton.setOnClickListener(new View.OnClickListener() 
		{	
			public void onClick(View v)
			{
				finish();
			}
		});

		// Found before the request is sent so loadOrders can use them from the callback.
		ordersListView=(ListView)findViewById(R.id.orderslist);
		noAppointmentsView=(TextView)findViewById(R.id.noAppointments);

		try
		{
			JSONObject requestObj = new JSONObject();
			requestObj.put("AppId", appId);
			// org.json removes a key whose value is null, so a signed-out request carries no
			// UserId field.
			requestObj.put("UserId", userId);

			// The reply reaches callback.onResponse, which ignores the apiName and calls
			// loadOrders; a failure reaches onError.
			new ServiceRequest().sendRequest(callback, requestObj, "OrderService.svc/json/GetAllOrdersByUserIdandAppId?APIKEY=YOUR_API_KEY", "GetAllOrdersByUserIdandAppId");

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Turns the GetUserOrdersList array into one map per order with a RestaurantOrder, then binds
	 * the maps to ordersListView through a CheckoutActivity adapter.
	 */
	public void loadOrders(JSONObject jobj)
	{
		try
		{
			orders= new ArrayList<HashMap<String,String>>();
			JSONArray ordersArray = jobj.getJSONArray("GetUserOrdersList");
			// An empty array shows the empty-state view and sets no adapter.
			if(ordersArray.length() ==0)
				noAppointmentsView.setVisibility(View.VISIBLE);
			else
			{
				for (int i = 0; i < ordersArray.length(); i++)
				{
					JSONObject ordersObject = ordersArray.getJSONObject(i);            	    
					// Company and each RestaurantOrder field read with getString are required; if
					// one is missing, JSONException ends the whole load in the catch below before
					// any adapter is set.
					JSONObject companyOBJ=ordersObject.getJSONObject("Company");
					JSONObject restaurantOrderOBJ=null;


					HashMap<String, String> map = new HashMap<String, String>();		                
					map.put("Phone", companyOBJ.getString("Phone"));

					// Orders without a RestaurantOrder are skipped, and their partly filled map is
					// discarded.
					if(!ordersObject.isNull("RestaurantOrder"))
					{
						restaurantOrderOBJ=ordersObject.getJSONObject("RestaurantOrder");


						if(!restaurantOrderOBJ.isNull("Address"))
						{
							JSONObject addressOBJ=restaurantOrderOBJ.getJSONObject("Address");

							// Null address fields become "", so every kept map has all five
							// address keys.
							if(addressOBJ.isNull("City"))
								map.put("City", "");
							else
								map.put("City", addressOBJ.getString("City"));


							if(addressOBJ.isNull("Line1"))
								map.put("Line1", "");
							else 
								map.put("Line1", addressOBJ.getString("Line1"));

							if(addressOBJ.isNull("Line2"))
								map.put("Line2", "");
							else
								map.put("Line2", addressOBJ.getString("Line2"));

							if(addressOBJ.isNull("State"))
								map.put("State", "");
							else
								map.put("State", addressOBJ.getString("State"));


							if(!addressOBJ.isNull("Zip"))
								map.put("Zip", addressOBJ.getString("Zip"));
							else
								map.put("Zip", "");
						}
						else
						{
							// A missing Address still fills all five keys with "".
							map.put("City", "");
							map.put("Line1", "");
							map.put("Line2", "");
							map.put("State", "");
							map.put("Zip", "");
						}
						map.put("GenerateId", restaurantOrderOBJ.getString("GenerateId"));
						map.put("NewOrderId", restaurantOrderOBJ.getString("NewOrderId"));	
						map.put("TimePeriodId", restaurantOrderOBJ.getString("TimePeriodId"));
						map.put("ItemName", restaurantOrderOBJ.getString("ItemName"));
						map.put("TotalPrice", restaurantOrderOBJ.getString("TotalPrice"));
						map.put("Quantity", restaurantOrderOBJ.getString("Quantity"));
						map.put("ItemState", restaurantOrderOBJ.getString("ItemState"));
						// The response's DeliveryDatestr is stored under DeliveryDate, and AppName
						// below is stored under CompanyName.
						map.put("DeliveryDate", restaurantOrderOBJ.getString("DeliveryDatestr"));
						map.put("Time", restaurantOrderOBJ.getString("Time"));
						map.put("EntityType", restaurantOrderOBJ.getString("EntityType"));
						map.put("PhoneNumber", restaurantOrderOBJ.getString("PhoneNumber"));
						map.put("CompanyId", restaurantOrderOBJ.getString("CompanyId"));
						map.put("AppId", restaurantOrderOBJ.getString("AppId"));
						map.put("LocationId",restaurantOrderOBJ.getString("LocationId"));
						map.put("CompanyName", restaurantOrderOBJ.getString("AppName"));

						orders.add(map);
					}
				}

				// Passed to setAdapter, so CheckoutActivity serves here as the list's adapter,
				// built with the user's details and the theme colors read in onCreate.
				CheckoutActivity ordersAdapter=new CheckoutActivity(FoodTruckMyOrders.this, orders, null, null, null, userId, 
						firstName, lastName, userEmail, tabColor, foreColor,fontStyle);
				ordersListView.setAdapter(ordersAdapter);
			}
			// Reached for both empty and non-empty results; it is skipped only when a
			// JSONException is thrown.
			AppController.dismissProgressHud();
		}
		catch(JSONException je)
		{
			je.printStackTrace();
		}
	}

}
