/*
 * Shows one content page in a WebView, picked by the "MunchEmPolicies" intent extra and styled
 * from the "Homesettings" preferences. onCreate first styles the title bar, header font, header
 * color, back-arrow tint and status bar. It then builds an XML request body from the extra and the
 * app_id resources, posts it to the page service, parses the reply and loads each PageContent
 * value as HTML. Everything runs inside onCreate; afterwards only the back arrow, which finishes
 * the activity, and the back-key handling in onKeyDown remain active.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.TextColorUtils;
import app.menu.StatusBarColorizer;
import xml.XmlParser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.w3c.dom.NodeList;

/**
 * Has no fields: every view and setting is a local in onCreate, so nothing is kept between calls.
 */
public class MunchEmPolicies extends Activity {

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		return super.dispatchTouchEvent(event);
	}
	/**
	 * The HTTP request runs inline in this method, before the back-arrow listener is attached, so
	 * the arrow is wired only after the fetch has finished or failed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_layout);

		ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);
		
		TextView Header = (TextView) findViewById(R.id.Header);
		
		// Each read defaults to the empty string, and every check below treats that as "not set".
		SharedPreferences HomeSettings = ((Activity) MunchEmPolicies.this)
				.getSharedPreferences("Homesettings", Activity.MODE_PRIVATE);
		String HeaderTextColour = HomeSettings.getString("HeaderTextColor", "");
		
		
		String ButtonShadowColor = HomeSettings.getString("ButtonShadowColor", "");
		
		String ButtonOpacity= HomeSettings.getString("ButtonOpacity", "");
		
		String ButtonHighlightColor= HomeSettings.getString("ButtonHighlightColor", "");
		AppSettings.refresh();
		RelativeLayout title_bar = (RelativeLayout) findViewById(R.id.title);
		String bgColor=HomeSettings.getString("bgColor","");
		String Showtitle = HomeSettings.getString("ShowTitle", "");
		
		// Three cases follow: ShowTitle empty, "true", or any other value. Only "true" (any case)
		// shows the header and colors the bar from TitleBarColor; the other two hide the header
		// and use bgColor instead.
		if (!Showtitle.equalsIgnoreCase("")) {
			if (Showtitle.equalsIgnoreCase("true")) {
				Header.setVisibility(View.VISIBLE);
				String HeaderFontStyle = HomeSettings.getString("HeaderFontStyle", "");
				String TitleBackColor = HomeSettings.getString("TitleBarColor", "");
				
				// An empty TitleBarColor leaves the layout's own bar background and the status bar
				// untouched.
				if(!TitleBackColor.equalsIgnoreCase("")){
					title_bar.setBackground(AppUtils.buildSolidBackground(TitleBackColor));
					title_bar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					// Clearing the translucent flag and letting the window draw system-bar
					// backgrounds lets a status-bar color set in code actually show.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					
					// The status bar gets the bar color darkened to 80 percent per channel, with
					// alpha kept. For #3366CC: red 51*0.8=40.8 rounds to 41, green 102*0.8=81.6 to
					// 82, blue 204*0.8=163.2 to 163. Math.min(...,255) never changes a value,
					// since the largest product is 255*0.8=204. Color.parseColor throws
					// IllegalArgumentException for a string it cannot read.
					int parseColor = Color.parseColor(TitleBackColor);
					int alpha = Color.alpha(parseColor);
					int red = Color.red(parseColor);
					int redCal = Math.round(red * .8f);
					int green = Color.green(parseColor);
					int greenCal = Math.round(green * .8f);
					int blue = Color.blue(parseColor);
					int blueCal = Math.round(blue * .8f);
					StatusBarColorizer.applyStatusBarColor(blueCal, 255, alpha, Math.min(redCal, 255), Math.min(greenCal, 255),window);
				}

				String fontpath = null;
		// The header font is only changed when a style is set. A style that matches none of the
		// names below leaves fontpath null, and the default typeface is used.
		if (!HeaderFontStyle.equalsIgnoreCase("")) {
					if (HeaderFontStyle.equalsIgnoreCase("Arial")) {
						fontpath = "fonts/arial.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Courier New")) {
						fontpath = "fonts/courier new.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Georgia")) {
						fontpath = "fonts/georgia regular.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Times New Roman")) {
						fontpath = "fonts/times new roman regular.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Trebuchet MS")) {
						fontpath = "fonts/Trebuchet MS.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Verdana")) {
						fontpath = "fonts/verdana regular.ttf";
					} else if (HeaderFontStyle.equalsIgnoreCase("Cambria")) {
						fontpath = "fonts/cambria.ttf";
					} else if (HeaderFontStyle
							.equalsIgnoreCase("Franklin Gothic Book")) {
						fontpath = "fonts/franklin gothic book.ttf";
					}

				// createFromAsset reads from the app's assets folder, so the names above must
				// match the shipped font files exactly, spaces and case included.
				Typeface tf = fontpath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
						fontpath);
				Header.setTypeface(tf);
				}

				if (!HeaderTextColour.equalsIgnoreCase("")) {
					// The int that applyTextColor returns is also used to tint the back arrow, so
					// the arrow follows the header text color.
					int applyTextColor = TextColorUtils.applyTextColor(HeaderTextColour, Header, HeaderTextColour);
					tbackbtn.setColorFilter(applyTextColor,
							android.graphics.PorterDuff.Mode.MULTIPLY);
				}
              
				

			} else {
				// With the header hidden, the bar takes bgColor with zero elevation, and the back
				// arrow is tinted black whether or not bgColor is set.
				Header.setVisibility(View.GONE);
				
			
			 if (!bgColor.equalsIgnoreCase("")) {
					title_bar.setBackground(AppUtils.buildSolidBackground(bgColor));
					title_bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int parseColor = Color.parseColor(bgColor);
					int alpha = Color.alpha(parseColor);
					int red = Color.red(parseColor);
					int redCal = Math.round(red * .8f);
					int green = Color.green(parseColor);
					int greenCal = Math.round(green * .8f);
					int blue = Color.blue(parseColor);
					int blueCal = Math.round(blue * .8f);
					StatusBarColorizer.applyStatusBarColor(blueCal, 255, alpha, Math.min(redCal, 255), Math.min(greenCal, 255),window);
					
					// MULTIPLY with #000000 turns every pixel of the arrow black while keeping its
					// alpha, so the arrow's own color no longer matters.
					tbackbtn.setColorFilter(Color.parseColor("#000000"),
							android.graphics.PorterDuff.Mode.MULTIPLY);

				}else{
					tbackbtn.setColorFilter(Color.parseColor("#000000"),
							android.graphics.PorterDuff.Mode.MULTIPLY);
				}
			
			}

		} else {
			// Same handling as the hidden-header branch above, used when ShowTitle was never
			// stored.
			Header.setVisibility(View.GONE);

			if (!bgColor.equalsIgnoreCase("")) {
				title_bar.setBackground(AppUtils.buildSolidBackground(bgColor));
				title_bar.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int parseColor = Color.parseColor(bgColor);
				int alpha = Color.alpha(parseColor);
				int red = Color.red(parseColor);
				int redCal = Math.round(red * .8f);
				int green = Color.green(parseColor);
				int greenCal = Math.round(green * .8f);
				int blue = Color.blue(parseColor);
				int blueCal = Math.round(blue * .8f);
				StatusBarColorizer.applyStatusBarColor(blueCal, 255, alpha, Math.min(redCal, 255), Math.min(greenCal, 255),window);

				tbackbtn.setColorFilter(Color.parseColor("#000000"),
						android.graphics.PorterDuff.Mode.MULTIPLY);

			}else{
				tbackbtn.setColorFilter(Color.parseColor("#000000"),
						android.graphics.PorterDuff.Mode.MULTIPLY);
			}

		}

		Intent mintent = getIntent();
		
		// Expected values are "PrivacyPolicy", "About" and "TermsandConditions", compared ignoring
		// case. The value is first used inside the try below, so a missing extra raises a
		// NullPointerException there that the catch absorbs, leaving the WebView empty.
		String PrivacyPolicy_Termsand_Conditions = mintent.getStringExtra("MunchEmPolicies");
		WebView mwebview = (WebView) findViewById(R.id.mwebview);

		// 0000 is the int 0, i.e. fully transparent, so the activity background shows through
		// behind the page.
		mwebview.setBackgroundColor(0000);
		mwebview.getSettings().setJavaScriptEnabled(true);
		// JavaScript and DOM storage stay on for the page HTML, while the three file-access
		// settings are off so the loaded content cannot read file: URLs.
		mwebview.getSettings().setAllowFileAccess(false);
		mwebview.getSettings().setAllowFileAccessFromFileURLs(false);
		mwebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		mwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
		mwebview.getSettings().setDomStorageEnabled(true);
		try {
			String strsize = getResources().getString(R.string.app_id);
			String airappcode = getResources().getString(R.string.app_id_food_truck);
			// validate is true only when app_id equals app_id_food_truck. In that case one more
			// resource check decides whether About is offered; otherwise only the privacy policy
			// and terms are told apart.
			boolean validate = strsize.equalsIgnoreCase(airappcode);
			// Default body. For "TermsandConditions" in the two branches that only set the header
			// text, this initial request is the one sent.
			String APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>cfb763c8-4178-4778-a0cb-36047d92d85e</PageId></GetMobileAppRequest>";
			if(validate){
				
				String pageid=getResources().getString(R.string.app_id_food_truck);;
				// All three pages, About included, are offered only when app_id_food_truck equals
				// the literal compared here; any other value falls through to the two-page branch.
				if(pageid.equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")){
					if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("PrivacyPolicy")){
						Header.setText("Privacy Policy");
						APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>d3049acf-dc57-4692-b868-e2772c6b03ff</PageId></GetMobileAppRequest>";
			
					}else if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("About")){
						Header.setText("About");
						APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>4520900a-8832-43dc-a5c6-9001a9da0e72</PageId></GetMobileAppRequest>";
					}
					else if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("TermsandConditions")){
						Header.setText("Terms and Conditions");
						APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>89795afd-ad4d-4704-8be8-55417ec9eb2a</PageId></GetMobileAppRequest>";
						
					}else{
						// An unknown page name clears the body. The StringEntity constructor below
						// then throws on the null string, the catch skips the request, and the
						// header keeps its layout text.
						APPXml=null;
					}
					
			
					
					
				}else{
					if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("PrivacyPolicy")){
						Header.setText("Privacy Policy");
						APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>1f0f96ed-3a88-4deb-9ba8-59f94f1d9a36</PageId></GetMobileAppRequest>";
			
					}else if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("TermsandConditions")){
						Header.setText("Terms & Conditions");
					}else{
						APPXml=null;
					}

				
				}
			}
			else{
			if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("PrivacyPolicy")){
				Header.setText("Privacy Policy");
				APPXml="<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>AppPageDetailsByPageId</GetAction><PageId>1f0f96ed-3a88-4deb-9ba8-59f94f1d9a36</PageId></GetMobileAppRequest>";
	
			}else if(PrivacyPolicy_Termsand_Conditions.equalsIgnoreCase("TermsandConditions")){
				Header.setText("Terms & Conditions");
			}else{
				APPXml=null;
			}
			}
			// The parser is used twice: to build the DOM from the reply and to read PageContent
			// from each child element.
			XmlParser parser = new XmlParser(13);
			String url = "https://www.appbackend.example/Services/MobileAppservice.svc/json/GetXml?APIKEY=YOUR_MOBILE_APP_SERVICE_API_KEY";
			String xml=APPXml;

			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			StringEntity entity = new StringEntity(xml, HTTP.UTF_8);
			entity.setContentType("text/xml");
			post.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post.setEntity(entity);

			// execute blocks until the reply arrives. A network or parse failure jumps to the
			// catch, leaving the WebView as it is.
			HttpResponse response = client.execute(post);
		
			String xmlString = EntityUtils.toString(response.getEntity());
			Document document = parser.parseDocument(xmlString);

			Element element = document.getDocumentElement();

			// Each appPageDetails element is expected to hold child elements carrying PageContent;
			// an element with no children is skipped.
			NodeList nodeList = element.getElementsByTagName("appPageDetails");

			for (int j = 0; j < nodeList.getLength(); j++) {

				Element a_Element = (Element) nodeList.item(j);
				NodeList mChildNodes = a_Element.getChildNodes();
				if (mChildNodes.getLength() != 0) {
					
					for (int k = 0; k < mChildNodes.getLength(); k++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element mChildElement = (Element) mChildNodes.item(k);
					
						String PageId = parser.getElementText(mChildElement,
								"PageContent");
						
						// Each load replaces the one before, so when several children exist the
						// WebView ends up showing the last PageContent read.
						mwebview.loadDataWithBaseURL("", PageId,
						"text/html", "UTF-8", "");
				
					}
				}
			}
		} catch (Exception e) {
			
			// The exception is only printed; the screen stays open with whatever the WebView
			// already shows.
			e.printStackTrace();
		}
		
		tbackbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Closes this screen and returns to whichever activity started it.
				finish();
			}
		});
	}

	/**
	 * Only the back key is passed to Activity's handler, which routes it on to the default back
	 * behavior; the key is then reported as consumed. Every other key returns false without
	 * calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			super.onKeyDown(keyCode, event);
			return true;

		} else
			return false;

	}
}
