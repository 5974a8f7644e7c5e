/*
 * Lists the app's notifications, fetched from the notification service and styled from the
 * "PageStyles" and "Homesettings" preferences. onCreate reads style values from the launching
 * intent and then replaces most of them with PageStyles values. It paints the background from an
 * image URL or a color, sets fonts, title text and title bar, and wires the back arrow. Last, it
 * posts a GetNotifications request for AppId and turns each reply item into a map holding
 * CreatedDateTime and Description. Those maps fill notificationsList, which goes to
 * NotificationListAdapter whether the request succeeded or not. The back key always opens
 * CustomApp_Home; the back arrow does so only when Internet_Service.isFirstRun is set.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import base.BaseActivity;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.IntentExtras;
import app.menu.NotificationListAdapter;
import app.menu.StatusBarColorizer;
import xml.XmlParser;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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
import org.w3c.dom.NodeList;

/**
 * Style values live in public fields so the anonymous listeners and the adapter setup can read
 * them after onCreate assigns them.
 */
public class NotificationList extends BaseActivity {

	/**
	 * Reassigned for every notification; each new map is added to notificationsList, so this field
	 * ends up pointing at the last one.
	 */
	public HashMap<String, String> map;
	/**
	 * Filled only by the request in onCreate, in reply order; it stays empty when the request
	 * fails or returns no items.
	 */
	public ArrayList<HashMap<String, String>> notificationsList = new ArrayList<HashMap<String, String>>();
	public String backgroundColor, foreColor, headerTextColor, tabColor,
			buttonTextColor, fontStyle, AppId,
			HeaderFontStyle;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_list);

		
		Intent mIntent = getIntent();
		String userId = mIntent.getStringExtra("UserId");
		String userEmail = mIntent.getStringExtra("UserEmail");
		String employeeUserId = mIntent.getStringExtra("EMPLOYEEUSERID");
		String employeeUserEmail = mIntent.getStringExtra("EMPLOYEEMAILID");
		String employeeUserName = mIntent.getStringExtra("EMPLOYEENAME");
		// AppId comes only from the intent and goes straight into the request XML; a missing extra
		// makes string concatenation write the text "null" there.
		AppId = mIntent.getStringExtra("AppId");
		// These intent values do not last: the PageStyles reads below overwrite backgroundColor,
		// foreColor, headerTextColor, buttonTextColor, tabColor, fontStyle, ButtonFontStyle and
		// HeaderFontStyle, so only AppId keeps its intent value.
		backgroundColor = mIntent.getStringExtra("bgColor");
		foreColor = mIntent.getStringExtra("ForeColour");
		headerTextColor = mIntent.getStringExtra("HeaderTextColor");
		String appName = mIntent.getStringExtra("AppName");
		buttonTextColor = mIntent.getStringExtra("ButtonTextColor");
		tabColor = mIntent.getStringExtra("TabColor");
		String fontSize = mIntent.getStringExtra("FontSize");
	
	
		fontStyle = mIntent.getStringExtra("FontStyle");
		ButtonFontStyle = IntentExtras.getLastStringExtra(mIntent, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		HeaderFontStyle = IntentExtras.getLastStringExtra(mIntent, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		mIntent.getStringExtra("HeaderFontWeight");
		
		 ListView list = (ListView) findViewById(R.id.notifications_list);
		 
  View randomViewInMainLayout = findViewById(R.id.randomViewInMainLayout);
	TextView header = (TextView) findViewById(R.id.textView1);

	final TextView no_notifications = (TextView) findViewById(R.id.no_notifications);
		
		
		// The page background goes on the layout's root view, so the image or color sits behind
		// the whole screen.
		View rootView = randomViewInMainLayout.getRootView();
		
		// Each PageStyles read defaults to the empty string, which the checks below treat as
		// unset. A stored or defaulted value always replaces the intent value read earlier, even
		// when it is empty.
		SharedPreferences pagestyles = getSharedPreferences("PageStyles", MODE_PRIVATE);

		backgroundColor = pagestyles.getString("PageStylesBackgroundColor",
				"");
		
		String PageStylesBackgroundImageUrl = pagestyles.getString("PageStylesBackgroundImageUrl",
				"");
		fontStyle = pagestyles.getString("PageStylesBodyFont",
				"");
		foreColor = pagestyles.getString("PageStylesBodyTextColor",
				"");
		tabColor = pagestyles.getString("PageStylesButtonColor",
				"");
		String PageStylesButtonHighlightColor = pagestyles.getString("PageStylesButtonHighlightColor",
				"");
		String PageStylesButtonOpacity = pagestyles.getString("PageStylesButtonOpacity",
				"");
		
		String PageStylesButtonShadowColor = pagestyles.getString("PageStylesButtonShadowColor",
				"");
		buttonTextColor = pagestyles.getString("PageStylesButtonTextColor",
				"");
		ButtonFontStyle = pagestyles.getString("PageStylesButtonTextFont",
				"");
		String PageStylesShowTitle = pagestyles.getString("PageStylesShowTitle",
				"");
		
		

		headerTextColor = pagestyles.getString("PageStylesTextColor",
				"");
		
		String PageStylesTitleBarColor = pagestyles.getString("PageStylesTitleBarColor",
				"");
		
		HeaderFontStyle = pagestyles.getString("PageStylesTitleBarFont",
				"");

		
		
		SharedPreferences HomeSettings = getSharedPreferences("Homesettings", MODE_PRIVATE);
		
		
		String HeaderName = HomeSettings.getString("AppName", "");
		// A non-empty image URL takes precedence over the background color. The stream is opened
		// and decoded right here; a malformed URL or a read error is printed, and the root view
		// keeps its layout background.
		if(!PageStylesBackgroundImageUrl.equalsIgnoreCase("")){
			
			try {
				URL url = new URL(PageStylesBackgroundImageUrl);
				InputStream is = url.openStream();
		    	Drawable bgImage = Drawable.createFromStream(is, "src");	
		  	rootView.setBackground(bgImage);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    		
			
		
		}else{
			// Without an image, an unset color falls back to white.
			rootView.setBackgroundColor(!backgroundColor.equalsIgnoreCase("") ? Color.parseColor(backgroundColor) : Color.WHITE);	
		}


		// fontAssetPath is a field that starts as null, so a style matching none of the names
		// keeps it null and the default typeface is used. Only the no-notifications message gets
		// this font here; the list rows get fontStyle through the adapter.
		if (!fontStyle.equalsIgnoreCase("")) {
			if (fontStyle.equalsIgnoreCase("Arial")) {
				fontAssetPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				fontAssetPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				fontAssetPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontAssetPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontAssetPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontAssetPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontAssetPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontAssetPath = "fonts/franklin gothic book.ttf";
			}

			typeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
					fontAssetPath);
			
			no_notifications.setTypeface(typeface);
			
			no_notifications.setTypeface(typeface);
				
		}
		ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);
		RelativeLayout technowaveTitle = (RelativeLayout) findViewById(R.id.title);
	
		String pageTitle=pagestyles.getString("PageStylesPageName", "");
		String PageStylesCommonSettings = pagestyles.getString("PageStylesCommonSettings",
				"");
		// With common settings on, the title is always "Notifications"; otherwise the stored page
		// name is used, which may be empty.
		if(PageStylesCommonSettings.equalsIgnoreCase("true")){
			header.setText(Html.fromHtml("Notifications"));
			
		}else{
			header.setText(pageTitle);
			
		}
		
		
		
		
		
		 // Only "true" shows the header with the title bar color, title font and text color. An
		 // empty or any other value hides the header and colors the bar from the page background
		 // with zero elevation.
		 if (!PageStylesShowTitle.equalsIgnoreCase("")) {
				if (PageStylesShowTitle.equalsIgnoreCase("true")) {
					header.setVisibility(View.VISIBLE);

					
					
					if(!PageStylesTitleBarColor.equalsIgnoreCase("")){
						technowaveTitle.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));
						technowaveTitle.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
						Window window = getWindow();
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						
						// The status bar uses the bar color at 80 percent per channel, with alpha
						// kept. For #FF8000: red 255*0.8=204, green 128*0.8=102.4 rounds to 102,
						// blue stays 0, alpha 255. The 255 caps cannot trigger, because 204 is the
						// largest possible product.
						int parseColor = Color.parseColor(PageStylesTitleBarColor);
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

					Typeface tf = fontpath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(),
							fontpath);
					header.setTypeface(tf);
					}

					// The color is parsed directly here, so the header text and the
					// MULTIPLY-tinted back arrow share exactly headerTextColor.
					if (!headerTextColor.equalsIgnoreCase("")) {
						header.setTextColor(Color.parseColor(headerTextColor));
						tbackbtn.setColorFilter(Color.parseColor(headerTextColor),
								android.graphics.PorterDuff.Mode.MULTIPLY);
					}
	              
					

				} else {
					// With the header hidden, the back arrow is tinted black in both sub-cases,
					// whether or not a background color is stored.
					header.setVisibility(View.GONE);
					if (!backgroundColor.equalsIgnoreCase("")) {
						technowaveTitle.setBackground(AppUtils.buildSolidBackground(backgroundColor));
						technowaveTitle.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
						Window window = getWindow();
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						int parseColor = Color.parseColor(backgroundColor);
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

			} else {
				header.setVisibility(View.GONE);

				if (!backgroundColor.equalsIgnoreCase("")) {
					technowaveTitle.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					technowaveTitle.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int parseColor = Color.parseColor(backgroundColor);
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
		 
		 
		tbackbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Internet_Service.isFirstRun is a static flag read at tap time. When it is set,
				// the arrow opens CustomApp_Home straight away; otherwise LoadingDialog is shown,
				// styled from the page button settings.
				if (Internet_Service.isFirstRun) {
					
					Intent mIntent = new Intent(NotificationList.this, CustomApp_Home.class);
					startActivity(mIntent);
				}
				else{
					
					// show must run first, because the static okButton and dialog used next are
					// read only after it; a fresh listener is attached to them on every tap.
					LoadingDialog.show(NotificationList.this,fontStyle,ButtonFontStyle,tabColor,buttonTextColor,PageStylesButtonShadowColor,PageStylesButtonOpacity,PageStylesButtonHighlightColor);
					LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// OK does nothing while isFirstRun is still false, so the dialog stays
							// up until the flag is set or back dismisses it. This activity is not
							// finished when CustomApp_Home is started.
							if (Internet_Service.isFirstRun) {
								LoadingDialog.dialog.cancel();
								Intent mIntent = new Intent(NotificationList.this, CustomApp_Home.class);
								startActivity(mIntent);
							}
						}
					});
					
					
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							// Returning true for every key means the dialog consumes all key
							// events: back dismisses it, and other keys are ignored.
							return true;
						}
					});
				}
			}
		});	
	

		ImageView ulogo = (ImageView) findViewById(R.id.ulogo);

		try {

			XmlParser parser = new XmlParser(13);

			StringBuilder strXml = new StringBuilder();

			// The request is assembled as plain XML text around AppId with the GetNotifications
			// action.
			strXml.append("<GetAppNotificationRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>");
			strXml.append("<AppId>" + AppId + "</AppId>");
			strXml.append("<GetAction>GetNotifications</GetAction>");
			strXml.append("</GetAppNotificationRequest>");
			String xmlFormate = strXml.toString();
			String postUrl = "https://www.appbackend.example/Services/AppNotificationService.svc/json/GetXml?APIKEY=YOUR_NOTIFICATION_SERVICE_API_KEY";
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(postUrl);
			StringEntity entity = new StringEntity(xmlFormate, HTTP.UTF_8);
			entity.setContentType("text/xml");
			post.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post.setEntity(entity);
			// Runs inline. Any network, HTTP or parse failure jumps to the catch, so the list is
			// set up empty and both views keep their layout visibility.
			HttpResponse response = client.execute(post);
			String xmlString = EntityUtils.toString(response.getEntity());
			Document doc = parser.parseDocument(xmlString);
			Element documentElement = doc.getDocumentElement();
			// Visibility is decided per AppNotificationsList element: an element with no children
			// shows the empty message and hides the list, and any other element shows the list.
			// With several elements, the last one decides; with none, both views keep their layout
			// visibility.
			NodeList mQuestionsInfoList = documentElement
					.getElementsByTagName("AppNotificationsList");

				for (int j = 0; j < mQuestionsInfoList.getLength(); j++) {
					Element nameItemElement = (Element) mQuestionsInfoList
							.item(j);
					NodeList mQuestionsNodeList = nameItemElement
							.getChildNodes();
					
					if(mQuestionsNodeList.getLength()==0){
						no_notifications.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
					}else{
						list.setVisibility(View.VISIBLE);
						no_notifications.setVisibility(View.GONE);
					// Each child becomes one row: a map keyed by the same names as its
					// CreatedDateTime and Description tags, appended after the rows of earlier
					// elements.
					for (int k = 0; k < mQuestionsNodeList.getLength(); k++) {
						map = new HashMap<String, String>();
						Element childElement = (Element) mQuestionsNodeList
								.item(k);
						String createdDateTime = parser.getElementText(
								childElement, "CreatedDateTime");
						String description = parser.getElementText(
								childElement, "Description");
						
						map.put("CreatedDateTime", createdDateTime);
						map.put("Description", description);
						
						notificationsList.add(map);

					}
					}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		// A cache color hint of 0 turns off the solid-color scrolling cache, so the root
		// background stays visible while the list scrolls.
		list.setCacheColorHint(0);
		// The adapter is created after the request in every case, so a failed fetch still yields
		// an empty list.
		NotificationListAdapter adapter = new NotificationListAdapter(
				NotificationList.this, notificationsList, 0, foreColor,
				fontStyle);
		list.setAdapter(adapter);

	}
	/**
	 * Every back press opens CustomApp_Home without calling super, so this activity is not
	 * finished here.
	 */
	@Override
	public void onBackPressed() {
		Intent mIntent = new Intent(NotificationList.this, CustomApp_Home.class);
		startActivity(mIntent);
	}
	/**
	 * Only the back key reaches Activity's handler, which passes the press on to onBackPressed
	 * above, and the key is reported as handled. Other keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Assigned in onCreate although declared here: ButtonFontStyle comes from PageStyles and
	 * styles LoadingDialog, while fontAssetPath and typeface hold the body font chosen from
	 * fontStyle.
	 */
	public String ButtonFontStyle;
	public String fontAssetPath;
	public Typeface typeface;
}
