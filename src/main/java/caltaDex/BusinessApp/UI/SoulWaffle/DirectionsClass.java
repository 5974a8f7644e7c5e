/*
 * Builds an Android list screen of company address records for one page, styled from values passed
 * in the launching Intent. onCreate reads the page name, company name, colours and font names from
 * the Intent, then colours the window, header and title bar and sets the header typeface. If any
 * network is connected, it posts an XML request naming the company and page, parses the XML reply
 * into one map per record, and hands the list to DirectionsAdapter. With no network, or after any
 * exception, it reads PageContent and PageName from SharedPreferences named after the page
 * instead.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.DirectionsAdapter;
import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.drawable.AppUtils;
import xml.XmlParser;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectionsClass extends ListActivity {
	/**
	 * Rows for the adapter, filled only on the network path; each map has State, City, Line1,
	 * Line2, Zip, and CompanyName when the record carries one.
	 */
	public ArrayList<HashMap<String,String>> companyList = new ArrayList<HashMap<String,String>>();
    public TextView header ;
	public String pageName;
	
	/**
	 * Assigned only by the SharedPreferences fallback, which keeps the current value, null at
	 * first, when the key is absent.
	 */
	public String pageContent;
	
	public String companyName;
	public View layoutView, rootView;
	
	/**
	 * Colour strings go to Color.parseColor, and an empty string means keep the default; bgColor,
	 * HeaderTextColor and TabColor must be present, since equalsIgnoreCase is called on them
	 * directly.
	 */
	public String backgroundColor, foreColor, headerTextColor, buttonTextColor, tabColor;
	
	 /**
	  * Replaced by a new map for each record, so after parsing it holds only the last record
	  * built.
	  */
	 public HashMap<String,String> companyInfo;
	 public String fontStyle, bodyFontWeight, headerFontWeight;
	 /**
	  * Each path stays null when its font name matches none of the eight names in onCreate.
	  */
	 public String headerFontPath, fontStylePath, bodyFontPath;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // The layout must be set before any findViewById below, or those lookups return null.
		 setContentView(R.layout.directions_main);  
		 layoutView = this.findViewById(R.id.randomViewInMainLayout);  
		 
		header = (TextView) findViewById(R.id.Header);

		Intent myYearlyIntent = getIntent();
		pageName = myYearlyIntent.getStringExtra("PageName");
		 companyName = myYearlyIntent.getStringExtra("CompanyName");
		// these extras are read but not used on this screen
		IntentExtrasReader.readExtras(myYearlyIntent, "UserId", "FirstName", "LastName", "UserEmail");
		IntentExtrasReader.readExtras(myYearlyIntent, "AddressId", "EMPLOYEEUSERID", "EMPLOYEEMAILID", "EMPLOYEENAME");
		IntentExtrasReader.readExtras(myYearlyIntent, "EMPLOYEEADDRID", "KEY_COMPANYID", "Logo", "AppId");
		backgroundColor = myYearlyIntent.getStringExtra("bgColor");
		foreColor = myYearlyIntent.getStringExtra("ForeColour");
		headerTextColor = myYearlyIntent.getStringExtra("HeaderTextColor");
		myYearlyIntent.getStringExtra("FontSize");
		
		fontStyle = myYearlyIntent.getStringExtra("FontStyle");
		bodyFontWeight = IntentExtras.read(myYearlyIntent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		headerFontWeight = IntentExtras.read(myYearlyIntent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		myYearlyIntent.getStringExtra("HeaderFontWeight");
		
		layoutView = this.findViewById(R.id.randomViewInMainLayout);  
		myYearlyIntent.getStringExtra("AppName");
		
		buttonTextColor = myYearlyIntent.getStringExtra("ButtonTextColor");
		tabColor = myYearlyIntent.getStringExtra("TabColor");	
		
		
		header.setText(pageName);
		// The background goes on the root view so that the whole window takes the colour, not just
		// one child.
		rootView = layoutView.getRootView();
		
		// An empty value falls back to white; otherwise parseColor accepts forms such as "#RRGGBB"
		// and throws IllegalArgumentException on other text, outside the try block further down.
		if(!backgroundColor.equalsIgnoreCase("")){
			rootView.setBackgroundColor(Color.parseColor(backgroundColor));
		}else {
			rootView.setBackgroundColor(Color.WHITE);
		}
		
		if(!headerTextColor.equalsIgnoreCase(""))
		{
			header.setTextColor(Color.parseColor(headerTextColor));
		}
		
		
		ImageView home = (ImageView) findViewById(R.id.tbackbtn);
		RelativeLayout tempRl = (RelativeLayout) findViewById(R.id.title);
		
		// An empty TabColor leaves the title bar with its layout background and no elevation.
		if(!tabColor.equalsIgnoreCase(""))
		{
			tempRl.setBackground(AppUtils.buildSolidBackground(tabColor));
			tempRl.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
		}
		
		
		
		// Names match case-insensitively, so "verdana" gives "fonts/verdana regular.ttf"; a
		// non-empty name outside the list leaves the path null and the header gets
		// Typeface.DEFAULT.
		if(!headerFontWeight.equalsIgnoreCase("")){		
			if(headerFontWeight.equalsIgnoreCase("Arial")){
				headerFontPath = "fonts/arial.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Courier New")){
				headerFontPath = "fonts/courier new.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Georgia")){		
				headerFontPath = "fonts/georgia regular.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Times New Roman")){
				headerFontPath = "fonts/times new roman regular.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Trebuchet MS")){		
				headerFontPath = "fonts/Trebuchet MS.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Verdana")){
				headerFontPath = "fonts/verdana regular.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Cambria")){
				headerFontPath = "fonts/cambria.ttf";
			}else if(headerFontWeight.equalsIgnoreCase("Franklin Gothic Book")){
				headerFontPath = "fonts/franklin gothic book.ttf";
			}		
			Typeface bodyTypeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), headerFontPath);
			header.setTypeface(bodyTypeface);		
		}
		
		// Same eight-name table as for the header; fontStyle itself is also passed to the adapter.
		if(!fontStyle.equalsIgnoreCase("")){		
			if(fontStyle.equalsIgnoreCase("Arial")){
				fontStylePath = "fonts/arial.ttf";
			}else if(fontStyle.equalsIgnoreCase("Courier New")){
				fontStylePath = "fonts/courier new.ttf";
			}else if(fontStyle.equalsIgnoreCase("Georgia")){		
				fontStylePath = "fonts/georgia regular.ttf";
			}else if(fontStyle.equalsIgnoreCase("Times New Roman")){
				fontStylePath = "fonts/times new roman regular.ttf";
			}else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){		
				fontStylePath = "fonts/Trebuchet MS.ttf";
			}else if(fontStyle.equalsIgnoreCase("Verdana")){
				fontStylePath = "fonts/verdana regular.ttf";
			}else if(fontStyle.equalsIgnoreCase("Cambria")){
				fontStylePath = "fonts/cambria.ttf";
			}else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				fontStylePath = "fonts/franklin gothic book.ttf";
			}		
			if (fontStylePath != null) Typeface.createFromAsset(getAssets(), fontStylePath);
		}
		
		if(!bodyFontWeight.equalsIgnoreCase("")){		
			if(bodyFontWeight.equalsIgnoreCase("Arial")){
				bodyFontPath = "fonts/arial.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Courier New")){
				bodyFontPath = "fonts/courier new.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Georgia")){		
				bodyFontPath = "fonts/georgia regular.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Times New Roman")){
				bodyFontPath = "fonts/times new roman regular.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Trebuchet MS")){		
				bodyFontPath = "fonts/Trebuchet MS.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Verdana")){
				bodyFontPath = "fonts/verdana regular.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Cambria")){
				bodyFontPath = "fonts/cambria.ttf";
			}else if(bodyFontWeight.equalsIgnoreCase("Franklin Gothic Book")){
				bodyFontPath = "fonts/franklin gothic book.ttf";
			}		
			if (bodyFontPath != null) Typeface.createFromAsset(getAssets(), bodyFontPath);
		}
		
		
		// The home image closes this screen and returns to whatever activity started it.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		try {

			// Wi-Fi is checked first, then mobile, then the active network; any one connected is
			// enough to try the request.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			boolean isNetworkAvailable;
			if (networkInfoWifi != null && networkInfoWifi.isConnected()) {
				isNetworkAvailable = true;
			}
			else {
				NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (networkInfoMobile != null && networkInfoMobile.isConnected()) {
					isNetworkAvailable = true;
				}
				else {
					NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
					if (activeNetInfo != null && activeNetInfo.isConnected()) {
						isNetworkAvailable = true;
					}
					else {
						isNetworkAvailable = false;
					}
				}
			}
			if (isNetworkAvailable) {

				XmlParser parser = new XmlParser(13);
				HttpClient httpClient = new DefaultHttpClient();
				// Company and page names are escaped so that characters such as & or < cannot
				// break the request; for example "A&B" is sent as "A&amp;B".
				String xml = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCo.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>WebPageByCompanynameAndPageName</GetAction>"
						+ "<WebPage><CompanyName>" + escapeXml(companyName) + "</CompanyName><DeviceName>Android</DeviceName><WebPageName>" + escapeXml(pageName) + "</WebPageName>" + "</WebPage>"
						+ "</GetWebPageRequest>";

				HttpPost httpPost = new HttpPost("https://www.exampleco.example/Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				// The body is encoded as UTF-8 to match the charset declared in the Content-Type
				// header.
				StringEntity se = new StringEntity(xml, HTTP.UTF_8);
				se.setContentType("text/xml");
				httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
				httpPost.setEntity(se);
				HttpResponse response = httpClient.execute(httpPost);
				// The whole response body is read into one string before parsing.
				String data = EntityUtils.toString(response.getEntity());

				Document doc = parser.parseXml(data);

				Element elementNewOffers = doc.getDocumentElement();

				// Expected shape: root, then CompanyInfoList elements, each child of which is one
				// address record that may hold a company element with a CompanyName text child.
				NodeList nodeListOne = elementNewOffers.getElementsByTagName("CompanyInfoList");

				for (int i = 0; i < nodeListOne.getLength(); i++) {

					NodeList nodeChilds = nodeListOne.item(i).getChildNodes();
					if (nodeChilds.getLength() != 0) {
						for (int j = 0; j < nodeChilds.getLength(); j++) {
							// A map is made and appended for every child, even one with no address
							// fields.
							companyInfo = new HashMap<String, String>();
							// Every child must be an element; a text node such as whitespace makes
							// this cast throw, which jumps to the catch with the records added so
							// far kept.
							Element elementChild = (Element) nodeChilds.item(j);
							Node childNode = nodeChilds.item(j);
							String name = childNode.getNodeName();
							NodeList nodeListTwo = childNode.getChildNodes();
							for (int k = 0; k < nodeListTwo.getLength(); k++) {
								Node n = nodeListTwo.item(k);
								if (n.getNodeName().equalsIgnoreCase("company")) {
									Node companyNode = nodeListTwo.item(k);
									String cc = companyNode.getNodeName();
									NodeList nodeListThree = companyNode.getChildNodes();
									for (int m = 0; m < nodeListThree.getLength(); m++) {
										Node companyField = nodeListThree.item(m);
										if (companyField.getNodeName().equalsIgnoreCase("CompanyName")) {
											// An empty CompanyName element has no first child, so
											// this throws and ends parsing through the catch
											// below.
											companyInfo.put("CompanyName", companyField.getFirstChild().getNodeValue());
											String test = companyField.getFirstChild().getNodeValue();

										}
									}
								}
							}
							// The address fields are looked up by tag name within the record
							// element.
							String state = parser.getValue(elementChild, "State");
							String city = parser.getValue(elementChild, "City");
							String line1 = parser.getValue(elementChild, "Line1");
							String line2 = parser.getValue(elementChild, "Line2");
							String line3 = parser.getValue(elementChild, "Line2");
							String zip = parser.getValue(elementChild, "Zip");
							
							companyInfo.put("State", state);
							companyInfo.put("City", city);
							companyInfo.put("Line1", line1);
							companyInfo.put("Line2", line2);
							companyInfo.put("Zip", zip);
							companyList.add(companyInfo);
						}

					}
				}

			}
			else {
				// Offline fallback: the preferences file is named after the page, and each default
				// keeps the current field value.
				SharedPreferences sharedPreferences = getSharedPreferences(pageName, MODE_PRIVATE);
				pageContent = sharedPreferences.getString("PageContent", pageContent);
				pageName = sharedPreferences.getString("PageName", pageName);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
			SharedPreferences sharedPreferences = getSharedPreferences(pageName, MODE_PRIVATE);
			pageContent = sharedPreferences.getString("PageContent", pageContent);
			pageName = sharedPreferences.getString("PageName", pageName);
		}
		
		
		ListView lv = getListView();
		// A zero hint is transparent, so the list does not paint a solid colour over the root
		// background while it scrolls.
		lv.setCacheColorHint(0);

		// The adapter gets the same list object plus the raw colour and font strings read from the
		// Intent.
		lv.setAdapter(new DirectionsAdapter(DirectionsClass.this, companyList,0 , headerTextColor, foreColor, buttonTextColor, tabColor, fontStyle, bodyFontWeight));

	}

	// Escapes a value for use as XML element text; null is passed through unchanged
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Back goes to the default handling and is reported as consumed; every other key returns false
	 * without reaching super.onKeyDown, so the default key handling never sees it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		else {
			return false;
		}
	}



	
	
}
