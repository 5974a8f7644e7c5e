/*
 * Shows a company's video list. onCreate styles the screen from the PageStyles preferences, posts
 * an XML request for the company's video files, and fills this ListActivity with one row per
 * returned file. Styling runs first and sets header visibility and the title bar, status bar and
 * back-arrow colours from preference strings, where an empty string means unset. Fetched rows
 * collect in items, which the adapter reads after the request finishes or fails. Tapping a row or
 * the back arrow opens another screen only while Internet_Service.isConnected is true; otherwise a
 * LoadingDialog offers a retry that repeats the same check.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.IntentExtrasReader;
import app.menu.IntentExtras;
import app.menu.NotificationListAdapter;
import app.menu.StatusBarColorizer;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import xml.XmlParser;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VideoActivity extends ListActivity
{
	/**
	 * One map per video file, keyed "AttachmentName" and "FilePath", filled during onCreate and
	 * then handed to the list adapter.
	 */
	public ArrayList<HashMap<String, String>> items = new ArrayList();
	/**
	 * Holds the row being built in the parse loop; it is replaced with a fresh map for every child
	 * element, so earlier rows are left unchanged.
	 */
	public HashMap<String, String> map;
	/**
	 * pageName also names the SharedPreferences file that the offline and error fallbacks read
	 * pageContent and pageName from.
	 */
	public String pageName , pageContent , companyId , appName;
	public String backgroundColor , bodyTextColor, headerTextColor, headerFont, fontStyle;
	public TextView headerView;
	/**
	 * fontPath is set by the button-font lookup; it stays null when the button font is empty or
	 * matches none of the known names.
	 */
	public String buttonColor, buttonTextColor, buttonFont, fontPath;


	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// The no-title feature must be requested before setContentView, otherwise Android throws
		// when the window feature is applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.video_main);
		
		headerView = (TextView) this.findViewById(R.id.Header);
		Intent localIntent = this.getIntent();
		pageName = localIntent.getStringExtra("PageName");
		IntentExtrasReader.readFourExtras(localIntent,"CompanyName","UserId","FirstName", "LastName");
		IntentExtrasReader.readFourExtras(localIntent,"UserEmail","AddressId", "EMPLOYEEUSERID", "EMPLOYEEMAILID");
		companyId = IntentExtras.getLastStringExtra(localIntent, "EMPLOYEENAME", "EMPLOYEEADDRID", "KEY_COMPANYID");
		backgroundColor = IntentExtras.getLastStringExtra(localIntent, "Logo", "AppId", "bgColor");
		bodyTextColor = localIntent.getStringExtra("ForeColour");
		
		headerTextColor = localIntent.getStringExtra("HeaderTextColor");
		localIntent.getStringExtra("FontSize");
		fontStyle = localIntent.getStringExtra("FontStyle");
		buttonFont = IntentExtras.getLastStringExtra(localIntent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		headerFont = IntentExtras.getLastStringExtra(localIntent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		localIntent.getStringExtra("HeaderFontWeight");
		appName = localIntent.getStringExtra("AppName");
		buttonTextColor = localIntent.getStringExtra("ButtonTextColor");
		buttonColor = localIntent.getStringExtra("TabColor");
		
		// The PageStyles values read here replace the intent values read above for the same
		// fields, with "" as the default whenever a key is missing.
		SharedPreferences pagestyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		backgroundColor = pagestyles.getString("PageStylesBackgroundColor", "");
		String pSBackgroundImageUrl = pagestyles.getString("PageStylesBackgroundImageUrl", "");
		fontStyle = pagestyles.getString("PageStylesBodyFont", "");
		bodyTextColor = pagestyles.getString("PageStylesBodyTextColor", "");
		buttonColor = pagestyles.getString("PageStylesButtonColor", "");
		String buttonHighlightColor = pagestyles.getString("PageStylesButtonHighlightColor", "");
		String buttonOpacity = pagestyles.getString("PageStylesButtonOpacity", "");
		String buttonShadowColor = pagestyles.getString("PageStylesButtonShadowColor", "");

		buttonTextColor = pagestyles.getString("PageStylesButtonTextColor", "");
		buttonFont =  pagestyles.getString("PageStylesButtonTextFont", "");
		final String pSShowTitle = pagestyles.getString("PageStylesShowTitle", "");
		headerTextColor = pagestyles.getString("PageStylesTextColor", "");
		final String pSTitleBarColor = pagestyles.getString("PageStylesTitleBarColor", "");
		headerFont = pagestyles.getString("PageStylesTitleBarFont", "");
		
		SharedPreferences sharedPreferences = this.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		// The app name from Homesettings replaces the AppName extra and feeds the two-line header
		// text below.
		appName = sharedPreferences.getString("AppName", "");

		
		final RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.BgImageLayout);
		// A non-empty image URL takes priority over the background colour; an empty URL falls
		// through to the colour, or to white when no colour is stored.
		if (!pSBackgroundImageUrl.equalsIgnoreCase("")) {

			try {
				RequestBuilder drawableGlide = Glide.with(this).asDrawable();

				drawableGlide = drawableGlide.load(pSBackgroundImageUrl);
				// Glide loads asynchronously, so the layout keeps its default background until
				// onResourceReady runs; clearing the load does not reset it.
				drawableGlide.into(new CustomTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> tansition) {
						backgroundLayout.setBackground(resource);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {

					}
				});
			} catch (Exception e_1) {

				e_1.printStackTrace();
			}

		} else {
			int colorId = (!backgroundColor.equalsIgnoreCase("") ? Color.parseColor(backgroundColor) : Color.WHITE);
			backgroundLayout.setBackgroundColor(colorId);
		}

		final ImageView headerBackButton = (ImageView) this.findViewById(R.id.tbackbtn);
		final RelativeLayout titleLayout = (RelativeLayout) this.findViewById(R.id.title);
		
		String strPageCategory = pagestyles.getString("PageStylesCommonSettings", "");
		String strPageName = pagestyles.getString("PageStylesPageName", "");
		
		
		CharSequence str_PageName = "";
		// When common settings are "true", the header reads "Videos" with the app name on a second
		// line; otherwise it shows the stored page name, which may be empty.
		if (strPageCategory.equalsIgnoreCase("true"))
	    {
	    	str_PageName=Html.fromHtml("Videos<br>"+appName+"");
	    	headerView.setText(str_PageName);
	    }
	    else
	    {
	    	str_PageName=strPageName;
	    	headerView.setText(str_PageName);
	    }

		// Copies of the button style values for the dialog listeners created below, which can only
		// capture final or effectively final locals.
		final String buttonHighlightColorLH = buttonHighlightColor;
		final String buttonOpacityLH = buttonOpacity;
		final String buttonShadowColorLH = buttonShadowColor;

		
		final int windowColor;
		// Three cases: "true" shows the header on a coloured title bar; any other non-empty value,
		// or an empty value, hides the header and bases the status bar on the page background.
		if(!pSShowTitle.equalsIgnoreCase(""))
		{
			if(pSShowTitle.equalsIgnoreCase("true"))
			{
				headerView.setVisibility(View.VISIBLE);
				if(!pSTitleBarColor.equalsIgnoreCase(""))
				{
					titleLayout.setBackground(AppUtils.buildSolidBackground(pSTitleBarColor));
					// A raised title bar uses the header elevation; the hidden-header branches use
					// the zero elevation instead.
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					window.clearFlags(	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
					window.addFlags(	WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
					// Darkening example: #FF8040 gives r 255×0.8=204, g 128×0.8=102.4→102 and b
					// 64×0.8=51.2→51. The min clamps never change anything, because 0.8×255 rounds
					// to 204.
					windowColor = Color.parseColor(pSTitleBarColor);
					// Status bar gets the title bar colour darkened by 20%
				int a_1 = Color.alpha(windowColor);
				int r_1 = Color.red(windowColor);
				int g_1 = Color.green(windowColor);
				int b_1 = Color.blue(windowColor);
				r_1 = Math.round(r_1 *0.8f);
				g_1 = Math.round(g_1 *0.8f);
				b_1 = Math.round(b_1 *0.8f);
				r_1 = Math.min(r_1, 0xff);
				g_1 = Math.min(g_1, 0xff);
				
				// The darkened channels, the original alpha and the window are handed to
				// StatusBarColorizer, with blue first as the argument order requires.
				StatusBarColorizer.applyStatusBarColor(b_1,0xff,a_1,r_1,g_1,window);
				}	
				if(!headerFont.equalsIgnoreCase(""))
				{
					String fontPath=null;
					// Maps known font names to bundled asset paths, ignoring case; any other name
					// leaves fontPath null and the header gets Typeface.DEFAULT.
					if(headerFont.equalsIgnoreCase("Arial"))
					{
						fontPath = "fonts/arial.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Courier New"))
					{
						fontPath = "fonts/courier new.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Georgia"))
					{
						fontPath = "fonts/georgia regular.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Times New Roman"))
					{
						fontPath = "fonts/times new roman regular.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Trebuchet MS"))
					{
						fontPath = "fonts/Trebuchet MS.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Verdana"))
					{
						fontPath = "fonts/verdana regular.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Cambria"))
					{
						fontPath = "fonts/cambria.ttf";
					}
					else if(headerFont.equalsIgnoreCase("Franklin Gothic Book"))
					{
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface tfHeader= fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
					headerView.setTypeface(tfHeader);
				}
				if(!headerTextColor.equalsIgnoreCase(""))
				{
					headerView.setTextColor(Color.parseColor(headerTextColor));
					int headerBackButtonColor = Color.parseColor(headerTextColor);
					// The back arrow is tinted with the header text colour in MULTIPLY mode, so a
					// white-drawn arrow takes that colour exactly.
					headerBackButton.setColorFilter(headerBackButtonColor,PorterDuff.Mode.MULTIPLY);
				}
			}
			else
			{
				// Hidden header: the status bar is derived from the page background colour, and
				// the title layout is afterwards made transparent so the page background shows
				// through.
				headerView.setVisibility(View.GONE);
				if(!backgroundColor.equalsIgnoreCase(""))
				{
					titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

					Window window = getWindow();
					window.clearFlags(	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
					window.addFlags(	WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
					// When a background image is set, the status bar is based on white, because
					// the actual image colours are not known here.
					if(pSBackgroundImageUrl.equalsIgnoreCase(""))
						windowColor = Color.parseColor(backgroundColor);
					else
						windowColor = Color.parseColor("#ffffff");
					// Status bar gets the background colour darkened by 20%
						int a_1 = Color.alpha(windowColor);
						int r_1 = Color.red(windowColor);
						int g_1 = Color.green(windowColor);
						int b_1 = Color.blue(windowColor);
						r_1 = Math.round(r_1 *0.8f);
						g_1 = Math.round(g_1 *0.8f);
						b_1 = Math.round(b_1 *0.8f);
						r_1 = Math.min(r_1, 0xff);
						g_1 = Math.min(g_1, 0xff);
						
						StatusBarColorizer.applyStatusBarColor(b_1,0xff,a_1,r_1,g_1,window);
				}
				// This replaces any solid background set just above, so the title layout is always
				// transparent in this branch, and the back arrow is tinted black.
				titleLayout.setBackgroundColor(Color.TRANSPARENT);
				int headerBackButtonColor = Color.parseColor("#000000");
				headerBackButton.setColorFilter(headerBackButtonColor,PorterDuff.Mode.MULTIPLY);
			}
		}
		else
		{
			// No ShowTitle value stored: handled the same way as the hidden-header branch.
			headerView.setVisibility(View.GONE);
			if(!backgroundColor.equalsIgnoreCase(""))
			{
				titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(	WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
				window.addFlags(	WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
				if(pSBackgroundImageUrl.equalsIgnoreCase(""))
				windowColor = Color.parseColor(backgroundColor);
				else
				windowColor = Color.parseColor("#ffffff");
				// Status bar gets the background colour darkened by 20%
				int a_1 = Color.alpha(windowColor);
				int r_1 = Color.red(windowColor);
				int g_1 = Color.green(windowColor);
				int b_1 = Color.blue(windowColor);
				r_1 = Math.round(r_1 *0.8f);
				g_1 = Math.round(g_1 *0.8f);
				b_1 = Math.round(b_1 *0.8f);
				r_1 = Math.min(r_1, 0xff);
				g_1 = Math.min(g_1, 0xff);
				
				StatusBarColorizer.applyStatusBarColor(b_1,0xff,a_1,r_1,g_1,window);
			}
			titleLayout.setBackgroundColor(Color.TRANSPARENT);
			int headerBackButtonColor = Color.parseColor("#000000");
			headerBackButton.setColorFilter(headerBackButtonColor,PorterDuff.Mode.MULTIPLY);
		}
		if(!buttonFont.equalsIgnoreCase(""))
		{
			
			// Same name-to-asset table as the header font, but the result goes to the fontPath
			// field.
			if(buttonFont.equalsIgnoreCase("Arial"))
			{
				fontPath = "fonts/arial.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Courier New"))
			{
				fontPath = "fonts/courier new.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Georgia"))
			{
				fontPath = "fonts/georgia regular.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Times New Roman"))
			{
				fontPath = "fonts/times new roman regular.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Trebuchet MS"))
			{
				fontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Verdana"))
			{
				fontPath = "fonts/verdana regular.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Cambria"))
			{
				fontPath = "fonts/cambria.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Franklin Gothic Book"))
			{
				fontPath = "fonts/franklin gothic book.ttf";
			}
			// Creating the typeface only when a path matched avoids passing null to
			// createFromAsset.
			if (fontPath != null) Typeface.createFromAsset(getAssets(), fontPath);
		}
		
		headerBackButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View paramAnonymousView)
			{
				
				// This uses the shared Internet_Service.isConnected flag, not the
				// ConnectivityManager result computed later in onCreate.
				if (Internet_Service.isConnected) {
					Intent localIntent = new Intent(VideoActivity.this, CustomApp_Home.class);
					startActivity(localIntent);
				}
				else {
					// Offline: a dialog styled with the page and button values is shown, and
					// nothing opens until a retry finds the flag true.
					LoadingDialog.show(VideoActivity.this, fontStyle, buttonFont, buttonColor, buttonTextColor, buttonShadowColorLH, buttonOpacityLH, buttonHighlightColorLH);
					LoadingDialog.continueButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(Internet_Service.isConnected)
							{
						  	// The dialog is cancelled before navigating; if the flag is still
						  	// false, pressing continue leaves the dialog open.
						  	LoadingDialog.dialog.cancel();
						  	Intent localIntent = new Intent(VideoActivity.this, CustomApp_Home.class);
							startActivity(localIntent);
							}

						}

					});
	                // Returning true consumes every key while the dialog is up; Back dismisses it
	                // without navigating.
	                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
	                {
	                    @Override
	                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	                    {

	                        if (keyCode == KeyEvent.KEYCODE_BACK) {
	                        	LoadingDialog.dialog.dismiss();
	                        }
	                        return true;
	                    }
	                });    	
	
				}
			}
		});

		
		try
	     {
	     	ConnectivityManager connec = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	     	// Wi-Fi first, then mobile, then whatever network is active
	     	NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        boolean connectedFlag;
	        if (wifiInfo == null || !wifiInfo.isConnected())
	        {
	        	NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        	if (mobileInfo == null || !mobileInfo.isConnected())
	        	{
	        		NetworkInfo activeInfo = connec.getActiveNetworkInfo();
	        		connectedFlag = activeInfo != null && activeInfo.isConnected();
	        	}
	        	else
	        	{
	        		connectedFlag = true;
	        	}
	        }
	        else
	        {
	        	connectedFlag = true;
	        }
	        if (connectedFlag) {
	        XmlParser xml = new XmlParser(13);   
		    // The request body carries companyId as CompanyParentId and names the video-listing
		    // action; a null companyId is concatenated as the text "null".
		    String xmlValues = "<GetUploadRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleCloud.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><CompanyParentId>"+companyId+"</CompanyParentId><GetAction>GetMobileAppVideoFilesByCompanyId</GetAction></GetUploadRequest>";
		    HttpClient httpClient = new DefaultHttpClient();
		    HttpPost httpPost = new HttpPost("https://api.example/Services/UploadService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
	
		    StringEntity xmlEntity = new StringEntity(xmlValues,"UTF-8");
		    xmlEntity.setContentType("text/xml");
		    // The header sets application/xml, while the entity was given text/xml as its own
		    // content type.
		    httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
		    httpPost.setEntity(xmlEntity);
		    // The POST blocks until the response arrives; any I/O or parse failure jumps to the
		    // catch block, and rows added before the failure are kept.
		    HttpResponse httpResp = httpClient.execute(httpPost);
		    HttpEntity entity = httpResp.getEntity();
		    String strResp = EntityUtils.toString(entity);
		    Document responseXml = xml.parse(strResp);
		    Element rootElement = responseXml.getDocumentElement();
		    // Each SelectUploadDetailList element contributes one row per child node; an element
		    // with no children adds nothing.
		    NodeList nl = rootElement.getElementsByTagName("SelectUploadDetailList");
			for(int i=0; i< nl.getLength(); i++)
			{
			Node nodeList = nl.item(i);
			NodeList childList = nodeList.getChildNodes();
			if(childList.getLength() != 0)
			{
			for(int j=0; j<childList.getLength(); j++)
			{
				map = new HashMap<String, String>();
				// Each child is cast to Element, so a non-element child such as whitespace text
				// throws ClassCastException and ends parsing in the catch block.
				Element e = (Element) childList.item(j);
				String AttachmentName = xml.getValue(e, "AttachmentName");
				String FilePath = xml.getValue(e, "FilePath");
				map.put("AttachmentName", AttachmentName);
				map.put("FilePath", FilePath);
				items.add(map);
			}
			}
			}
	        }
	        else
	        {
				// Offline: the list stays empty, and pageContent and pageName are read from the
				// page's own preferences file, keeping their current values as defaults.
				SharedPreferences pageSharedPreferences = this.getSharedPreferences(this.pageName, Context.MODE_PRIVATE);
				this.pageContent = pageSharedPreferences.getString("PageContent", this.pageContent);
				this.pageName = pageSharedPreferences.getString("PageName", this.pageName);	
	        }
	    }
		catch(Exception exution)
		{
			exution.printStackTrace();
			// Same fallback as offline, run after any failure in the network check, request or
			// parse.
			SharedPreferences pageSharedPreferences = this.getSharedPreferences(this.pageName, Context.MODE_PRIVATE);
			this.pageContent = pageSharedPreferences.getString("PageContent", this.pageContent);
			this.pageName = pageSharedPreferences.getString("PageName", this.pageName);

		}
		        
		        ListView listView = this.getListView();
		        
		        // A cache colour hint of 0 makes the list draw transparently while scrolling, so
		        // the layout background stays visible behind the rows.
		        getListView().setCacheColorHint(0);
		        // The adapter gets the items list as it stands after the fetch or fallback, along
		        // with the body text colour and font style.
		        NotificationListAdapter adapter = new NotificationListAdapter(this, items, 0, bodyTextColor, fontStyle);
		        listView.setAdapter(adapter);
		        
		    
		        
		        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
					{   
						if (Internet_Service.isConnected) {
						// The URL comes from the clicked row's imgurl TextView, so it depends on
						// the adapter putting the file path there.
						String imgURL1=((TextView) view.findViewById(R.id.imgurl)).getText().toString();
					    Intent i = new Intent(getApplicationContext(), URLVideoActivity.class);
					    i.putExtra("URL", imgURL1);
					    startActivity(i);
						}
						else {

							LoadingDialog.show(VideoActivity.this, fontStyle, buttonFont, buttonColor, buttonTextColor, buttonShadowColorLH, buttonOpacityLH, buttonHighlightColorLH);
							LoadingDialog.continueButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v) {
								// The retry reads the same row view that was captured from the
								// original click.
								if(Internet_Service.isConnected)
								{
								LoadingDialog.dialog.cancel();
								String imgURL1=((TextView) view.findViewById(R.id.imgurl)).getText().toString();
							    Intent i = new Intent(getApplicationContext(), URLVideoActivity.class);
							    i.putExtra("URL", imgURL1);
							    startActivity(i);
								}
								}

							});
			                LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			                {
			                    @Override
			                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			                    {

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
	 @Override
	    public boolean dispatchTouchEvent(MotionEvent ev)
	    {
	        return super.dispatchTouchEvent(ev);

	    }
	    
	    /**
	     * Back opens CustomApp_Home as a new activity instead of closing this one, and super is
	     * not called.
	     */
	    @Override
	    public void onBackPressed() 
	    {
	    	Intent intent = new Intent(this,CustomApp_Home.class);
			startActivity(intent);
	        return;
	    }
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {

	    	// Back is passed to super and reported as handled; every other key returns false
	    	// without calling super.
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	        super.onKeyDown(keyCode, event);
	        return true;
	        }
	    	return false;
	    }

}
