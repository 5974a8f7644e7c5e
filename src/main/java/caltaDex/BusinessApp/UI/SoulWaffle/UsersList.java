/*
 * Shows the users of one app in a list. onCreate seeds the style fields from intent extras, then
 * replaces most of them with values saved in the PageStyles and Homesettings preferences. It
 * applies the background, title bar, header font and colors from those values, shows a loading
 * dialog that cannot be cancelled, and queues a JSON POST through AppController that carries the
 * app id and the entity type Total. Each static helper sends the same request body with a
 * different pair of response and error handlers, and takes the app id from the activity it is
 * given. The fields are public, and the activity itself is passed to every handler.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;
import app.menu.IntentExtras;
import app.menu.ReportsCallback;
import app.menu.ReportsListCallback;
import app.menu.TextAppender;
import app.menu.ToastOnFailure;
import app.menu.UsersErrorCallback;
import app.menu.UsersListErrorCallback;
import app.menu.UsersListResponseHandler;

import app.drawable.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Throughout this class an empty string means the setting is unset. Each style check compares with
 * "" before it parses or maps a value.
 */
public class UsersList extends Activity {
	/**
	 * Intent extras set these first. The preference reads in onCreate then replace all of them
	 * except FontSize and FontWeight.
	 */
	public String AppName, AppId,
			FontSize, FontStyle, FontWeight, ButtonFontStyle,
			ButtonTextColor, HeaderFontStyle,
			HeaderTextColor, TabColor, ForeColour,
			bgColor;
	
	/**
	 * The asset path picked from ButtonFontStyle. It stays null when the name matches none of the
	 * eight known fonts.
	 */
	public String fontPath;
	
	public TextView Header, NoProducts;

	public ListView list;
	public Dialog dialog;
	public HashMap<String, String> map;
	/**
	 * Created empty in onCreate before the request is queued.
	 */
	public ArrayList<HashMap<String, String>> productsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.users_list);

		// Several extras are read here without keeping the value, so they have no effect on the
		// screen.
		Intent iin = getIntent();
		iin.getStringExtra("KEY_COMPANYID");
		iin.getStringExtra("CompanyName");
		AppId = IntentExtras.getIntentExtra(iin, "Logo", "PageName", "AppId");
		bgColor = iin.getStringExtra("bgColor");
		ForeColour = iin.getStringExtra("ForeColour");
		HeaderTextColor = iin.getStringExtra("HeaderTextColor");
		AppName = iin.getStringExtra("AppName");
		ButtonTextColor = iin.getStringExtra("ButtonTextColor");
		TabColor = iin.getStringExtra("TabColor");
		FontSize = iin.getStringExtra("FontSize");
		FontStyle = iin.getStringExtra("FontStyle");
		FontWeight = iin.getStringExtra("FontWeight");
		iin.getStringExtra("ButtonFontSize");
		ButtonFontStyle = iin.getStringExtra("ButtonFontStyle");
		
		HeaderFontStyle = IntentExtras.getIntentExtra(iin, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		iin.getStringExtra("HeaderFontWeight");
		
		
		iin.getStringExtra("PageType");
		
		AppSettings.instance();

		Header = (TextView) findViewById(R.id.Header);

		// Runs while AppName still holds the intent value. The preference reads below replace
		// AppName after this.
		TextAppender.appendAndSet(new StringBuilder(), AppName, " Users", Header);
		
		NoProducts = (TextView) findViewById(R.id.NoProducts);
		
		SharedPreferences prefs = getSharedPreferences("MyTheme1",
				Context.MODE_PRIVATE);
		prefs.getString("CompanyName", "");
		AppName = prefs.getString("AppName", "");

		SharedPreferences Pagestyles = getSharedPreferences("PageStyles",
				Context.MODE_PRIVATE);

		// Every read defaults to "", so a missing key follows the same unset path as an empty
		// saved value.
		bgColor = Pagestyles
				.getString("PageStylesBackgroundColor", "");
		String PageStylesBackgroundImageUrl = Pagestyles.getString(
				"PageStylesBackgroundImageUrl", "");
		FontStyle = Pagestyles.getString("PageStylesBodyFont",
				"");
		ForeColour = Pagestyles.getString(
				"PageStylesBodyTextColor", "");
		TabColor = Pagestyles.getString(
				"PageStylesButtonColor", "");
		Pagestyles.getString(
				"PageStylesButtonHighlightColor", "");
		Pagestyles.getString(
				"PageStylesButtonOpacity", "");
		Pagestyles.getString(
				"PageStylesButtonShadowColor", "");
		ButtonTextColor = Pagestyles.getString(
				"PageStylesButtonTextColor", "");
		ButtonFontStyle = Pagestyles.getString(
				"PageStylesButtonTextFont", "");
		String PageStylesShowTitle = Pagestyles.getString(
				"PageStylesShowTitle", "");
		HeaderTextColor = Pagestyles.getString(
				"PageStylesTextColor", "");
		String PageStylesTitleBarColor = Pagestyles.getString(
				"PageStylesTitleBarColor", "");
		HeaderFontStyle = Pagestyles.getString(
				"PageStylesTitleBarFont", "");
		
		SharedPreferences Homesettings = getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);
		// This AppId is the one sent in the request body. It replaces both the intent value and
		// any earlier value.
		AppName = Homesettings.getString("AppName", "");
		AppId = Homesettings.getString("AppId", "");
		Homesettings.getString("CompanyId", "");

		SharedPreferences RestaurantNameIcon = getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		RestaurantNameIcon.getString(
				"locationid", "");

		// The background goes on the root view of the hierarchy that holds this view.
		View mainLayout = this.findViewById(R.id.randomViewInMainLayout)
				.getRootView();

		
		// A background image URL takes priority over bgColor. The stream is opened synchronously
		// inside onCreate. A malformed URL or an I/O failure is printed and leaves the background
		// unchanged.
		if (!PageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
			URL url;
			try {
				url = new URL(PageStylesBackgroundImageUrl);
				InputStream stream = url.openStream();
				Drawable d = Drawable.createFromStream(stream, "src");
				mainLayout.setBackground(d);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		else {

			// An empty bgColor gives white. Any other value goes through Color.parseColor, which
			// throws IllegalArgumentException for a string it cannot read; for example, "#FF0000"
			// gives red.
			mainLayout.setBackgroundColor(bgColor.equalsIgnoreCase("") ? Color.WHITE : Color
					.parseColor(bgColor));

		}
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		if (!ForeColour.equalsIgnoreCase("")) {
			
			NoProducts.setTextColor(Color.parseColor(ForeColour));
			
		}
		ImageView back = (ImageView) findViewById(R.id.tbackbtn);
		// Only the value "true", in any case, shows the header and styles the title bar. Any other
		// value, including empty, hides the header and tints the back arrow black.
		if (!PageStylesShowTitle.equalsIgnoreCase("")) {
			if (PageStylesShowTitle.equalsIgnoreCase("true")) {
				Header.setVisibility(View.VISIBLE);
				if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {
					// The title bar gets a solid fill and raised elevation only when a title bar
					// color is saved.
					titleLayout.setBackground(AppUtils
							.buildSolidBackground(PageStylesTitleBarColor));
					titleLayout.setElevation(getResources()
							.getDimension(R.dimen.hearder_elevation));
				}
				// Names match without regard to case, so "courier new" selects "fonts/courier
				// new.ttf". An unknown name leaves headerFont null, and Typeface.DEFAULT is used.
				String headerFont = null;
				if (!HeaderFontStyle.equalsIgnoreCase("")) {
					if (HeaderFontStyle.equalsIgnoreCase("Arial")) {
						headerFont = "fonts/arial.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Courier New")) {
						headerFont = "fonts/courier new.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Georgia")) {
						headerFont = "fonts/georgia regular.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Times New Roman")) {
						headerFont = "fonts/times new roman regular.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Trebuchet MS")) {
						headerFont = "fonts/Trebuchet MS.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Verdana")) {
						headerFont = "fonts/verdana regular.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Cambria")) {
						headerFont = "fonts/cambria.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Franklin Gothic Book")) {
						headerFont = "fonts/franklin gothic book.ttf";
					}
					Typeface fnt = headerFont == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFont);
					Header.setTypeface(fnt);
				}
				if (!HeaderTextColor.equalsIgnoreCase("")) {
					Header.setTextColor(Color.parseColor(HeaderTextColor));

					// MULTIPLY tints the back arrow with the same color as the header text.
					int accentColor = Color.parseColor(HeaderTextColor);
					back.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
				}
			} else {
				Header.setVisibility(View.GONE);
				// This branch checks bgColor, but it fills the title bar with HeaderTextColor and
				// gives it the zero-elevation dimension.
				if (!bgColor.equalsIgnoreCase("")) {
					titleLayout.setBackground(AppUtils
							.buildSolidBackground(HeaderTextColor));
					titleLayout.setElevation(getResources()
							.getDimension(R.dimen.hearder_zero_elevation));
				}

				// Black multiplied over the arrow image.
				int accentColor = Color.parseColor("#000000");
				back.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);

			}
		} else {
			Header.setVisibility(View.GONE);
			if (!bgColor.equalsIgnoreCase("")) {
				titleLayout.setBackground(AppUtils
						.buildSolidBackground(HeaderTextColor));
				titleLayout.setElevation(getResources()
						.getDimension(R.dimen.hearder_zero_elevation));
			}

			int accentColor = Color.parseColor("#000000");
			back.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);

		}
		// Uses the same name-to-asset mapping as the header font. The null check below skips
		// loading when no name matched.
		if (!ButtonFontStyle.equalsIgnoreCase("")) {
			if (ButtonFontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			if (fontPath != null) Typeface.createFromAsset(getAssets(), fontPath);

		}

		// The on-screen back arrow closes this activity.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView logoImg = (ImageView) findViewById(R.id.plogo);

		list = (ListView) findViewById(R.id.list);

		// setCancelable(false) means the back key and outside taps cannot dismiss the dialog. The
		// instance is kept in the dialog field.
		dialog = new Dialog(UsersList.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);

		TextView text = (TextView) dialog.findViewById(R.id.textView7);

		text.setText("       Loading Users...     ");

		dialog.show();

		// Because the list is created before the request is queued, it already exists when any
		// response is delivered.
		productsList = new ArrayList<HashMap<String, String>>();
		
	        String url_orderoptions = "https://www.reports-service.example/Services/ReportsService.svc/json/GetOrderedUsersReportByAppId?APIKEY=YOUR_API_KEY";          
	    	
	        try
	        {
	            // The body is {"AppId": <Homesettings AppId or "">, "EntityType": "Total"}.
	            JSONObject jObjectloginval=new JSONObject();
	            jObjectloginval.put("AppId", AppId);
	            jObjectloginval.put("EntityType", "Total");
	        	
	        	Request<JSONObject> newCustomerloginreq = new JsonObjectRequest(Request.Method.POST, url_orderoptions, jObjectloginval,
	        			new UsersListResponseHandler(this), new UsersListErrorCallback(this));
	        	
	        	// Sets an initial timeout of 0 ms, at most one retry and a backoff multiplier of
	        	// 1.
	        	newCustomerloginreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
	        	// The response goes to UsersListResponseHandler and errors go to
	        	// UsersListErrorCallback, each holding this activity.
	        	AppController.getInstance().addToRequestQueue(newCustomerloginreq);
	        }
	        catch(Exception e)
	        {
	        	
	        }
		
	}

// Posts the ordered-users report request for the given activity's app.
public static void requestUsersReport(UsersList listOne)
{
	// listOne.AppId must already be filled in, which means onCreate has run. Otherwise the body
	// carries no id.
	try
    {
        JSONObject jObjectloginval=new JSONObject();
        jObjectloginval.put("AppId", listOne.AppId);
        jObjectloginval.put("EntityType", "Total");
    	
    	// The response goes to ReportsListCallback and errors go to UsersListErrorCallback.
    	Request<JSONObject> newCustomerloginreq = new JsonObjectRequest(Request.Method.POST, 
    			"https://www.reports-service.example/Services/ReportsService.svc/json/GetOrderedUsersReportByAppId?APIKEY=YOUR_API_KEY", jObjectloginval,
    			new ReportsListCallback(listOne), new UsersListErrorCallback(listOne));
    	newCustomerloginreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
    	AppController.getInstance().addToRequestQueue(newCustomerloginreq);
    }
    catch(Exception e)
    {
    	
    }
}

// Same report request, answered by another pair of callbacks.
public static void requestReports(UsersList listOne)
{
	
	String url_orderoptions = "https://www.reports-service.example/Services/ReportsService.svc/json/GetOrderedUsersReportByAppId?APIKEY=YOUR_API_KEY";          
	try
    {
        JSONObject jObjectloginval=new JSONObject();
        jObjectloginval.put("AppId", listOne.AppId);
        jObjectloginval.put("EntityType", "Total");
    	
    	// The response goes to ReportsCallback and errors go to UsersErrorCallback.
    	Request<JSONObject> newCustomerloginreq = new JsonObjectRequest(Request.Method.POST, url_orderoptions, jObjectloginval,
    			new ReportsCallback(listOne), new UsersErrorCallback(listOne));
    	newCustomerloginreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
    	AppController.getInstance().addToRequestQueue(newCustomerloginreq);
    }
    catch(Exception e)
    {
    	
    }
}

// Same report request, answered by another pair of callbacks.
public static void requestUsersReportRetry(UsersList listOne) {
	String url_orderoptions = "https://www.reports-service.example/Services/ReportsService.svc/json/GetOrderedUsersReportByAppId?APIKEY=YOUR_API_KEY";          
	try
    {
        JSONObject jObjectloginval=new JSONObject();
        jObjectloginval.put("AppId", listOne.AppId);
        jObjectloginval.put("EntityType", "Total");
    	
    	// The response goes to ReportsCallback and errors go to ToastOnFailure.
    	Request<JSONObject> newCustomerloginreq = new JsonObjectRequest(Request.Method.POST, url_orderoptions, jObjectloginval,
    			new ReportsCallback(listOne), new ToastOnFailure(listOne));
    	// Uses the same retry settings as onCreate: no initial timeout, one retry, multiplier 1.
    	newCustomerloginreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
    	AppController.getInstance().addToRequestQueue(newCustomerloginreq);
    }
    catch(Exception e)
    {
    	
    }
}
	
	 @Override
	 public boolean dispatchTouchEvent(MotionEvent event) {
	 return super.dispatchTouchEvent(event);
	 
	 
	 }
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {
	        // The back key is passed to Activity and then reported as handled. Every other key
	        // returns false without reaching the superclass, so it counts as unhandled.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            super.onKeyDown(keyCode, event);
	            return true;
	        }
	        return false;
	    }
	
	 
}
