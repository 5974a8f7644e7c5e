/*
 * Shows a list of talk entries for the current app, loaded from a remote XML service, and styles
 * the screen from stored page-style preferences. onCreate reads intent extras and then overwrites
 * many of them with values from the "PageStyles" and "Homesettings" preferences. It colors the
 * title bar, status bar, back arrow and button, and then starts PhoneNumberSubmitListener. That
 * task shows a blocking dialog, posts a request for the stored AppId, and parses each returned
 * talk into menuItems. Back on the UI thread, it binds menuItems to a TalkAdapter and only then
 * wires button1 to open TalkPostActivity, passing along the current field values.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler2;
import app.menu.StatusBarColorizer;
import app.menu.TalkAdapter;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.XmlParser;

public class TalkActivity extends ListActivity {

	public String AppId;
	public TextView Header;
	public ProgressDialog dialog;
	/**
	 * Taken from the intent in onCreate. CompanyId is then replaced from "Homesettings";
	 * CompanyName, UserId, FirstName and Logo keep their intent values and are passed to the
	 * adapter or TalkPostActivity.
	 */
	public String CompanyId, CompanyName, Logo, UserId, FirstName;
	/**
	 * bgColor, ForeColour, HeaderTextColor, ButtonTextColor, TabColor, FontStyle, ButtonFontStyle
	 * and HeaderFontStyle are overwritten from "PageStyles" in onCreate. The size and weight
	 * fields and AppName keep the values the intent supplied.
	 */
	public String bgColor, ForeColour, HeaderTextColor, AppName,
			ButtonTextColor, TabColor, FontSize, FontStyle, FontWeight,
			ButtonFontSize, ButtonFontStyle, ButtonFontWeight, HeaderFontSize,
			HeaderFontStyle, HeaderFontWeight;
	public String LogoVisible;
	public String TitleVisible;

	public Button button1;

	/**
	 * Asset path of the button font, chosen by name from ButtonFontStyle. It stays null when the
	 * name matches none of the listed fonts, which selects Typeface.DEFAULT.
	 */
	public String bfnt;
	public Typeface bTface;

	/**
	 * One map per talk, with the keys UserName, UserPicture, Comments, CommentsCount, LikesCount,
	 * TalkId and CreatedDateTime. Filled in doInBackground and read by the adapter in
	 * onPostExecute, which AsyncTask runs only after the background work ends.
	 */
	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

	/**
	 * Reassigned to a new HashMap for every parsed talk, so each list entry is its own object.
	 */
	public HashMap<String, String> map;

	public ListView lv;

	/**
	 * Come only from "PageStyles"; none of them is read from the intent.
	 */
	public String ButtonShadowColor, ButtonHighlightColor, ButtonOpacity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.talk_view);

		Intent i = getIntent();
		// Get the result of CompanyId
		CompanyId = i.getStringExtra("KEY_COMPANYID");
		CompanyName = i.getStringExtra("CompanyName");
		UserId = i.getStringExtra("UserId");
		FirstName = i.getStringExtra("FirstName");

		Logo = i.getStringExtra("Logo");

		AppId = i.getStringExtra("AppId");

		bgColor = i.getStringExtra("bgColor");
		ForeColour = i.getStringExtra("ForeColour");
		HeaderTextColor = i.getStringExtra("HeaderTextColor");

		AppName = i.getStringExtra("AppName");
		ButtonTextColor = i.getStringExtra("ButtonTextColor");
		TabColor = i.getStringExtra("TabColor");

		FontSize = i.getStringExtra("FontSize");
		FontStyle = i.getStringExtra("FontStyle");
		FontWeight = i.getStringExtra("FontWeight");

		ButtonFontSize = i.getStringExtra("ButtonFontSize");
		ButtonFontStyle = i.getStringExtra("ButtonFontStyle");
		ButtonFontWeight = i.getStringExtra("ButtonFontWeight");

		HeaderFontSize = i.getStringExtra("HeaderFontSize");
		HeaderFontStyle = i.getStringExtra("HeaderFontStyle");
		HeaderFontWeight = i.getStringExtra("HeaderFontWeight");
		LogoVisible = i.getStringExtra("LogoVisible");
		TitleVisible = i.getStringExtra("TitleVisible");

		View linearlayout = findViewById(R.id.randomViewInMainLayout);

		Header = (TextView) findViewById(R.id.Header);

		// The title text is fixed here and does not come from the intent or preferences.
		Header.setText("Talk View");

		// Styling the root view rather than the inner layout makes the background image or color
		// cover the whole window.
		View rootView = linearlayout.getRootView();

		// Every key below falls back to an empty string when absent, which is why the styling code
		// tests for empty text before parsing a color or choosing a font.
		SharedPreferences sprefsPageStyles = getSharedPreferences(
				"PageStyles", Context.MODE_PRIVATE);
		String pageStylesBackgroundColor = sprefsPageStyles.getString(
				"PageStylesBackgroundColor", "");
		// The intent's bgColor is overwritten here. Because of that, the value forwarded to
		// TalkPostActivity is the stored page style and not what this screen received. FontStyle,
		// ForeColour, TabColor and the other fields assigned below follow the same rule.
		bgColor = pageStylesBackgroundColor;
		String pageStylesBackgroundImageUrl = sprefsPageStyles.getString(
				"PageStylesBackgroundImageUrl", "");

		String pageStylesBodyFont = sprefsPageStyles.getString(
				"PageStylesBodyFont", "");
		FontStyle = pageStylesBodyFont;
		String pageStylesBodyTextColor = sprefsPageStyles.getString(
				"PageStylesBodyTextColor", "");
		ForeColour = pageStylesBodyTextColor;
		String pageStylesButtonColor = sprefsPageStyles.getString(
				"PageStylesButtonColor", "");
		TabColor = pageStylesButtonColor;
		String pageStylesButtonHighlightColor = sprefsPageStyles.getString(
				"PageStylesButtonHighlightColor", "");
		ButtonHighlightColor = pageStylesButtonHighlightColor;
		String pageStylesButtonOpacity = sprefsPageStyles.getString(
				"PageStylesButtonOpacity", "");
		ButtonOpacity = pageStylesButtonOpacity;
		String pageStylesButtonShadowColor = sprefsPageStyles.getString(
				"PageStylesButtonShadowColor", "");
		ButtonShadowColor = pageStylesButtonShadowColor;
		String pageStylesButtonTextColor = sprefsPageStyles.getString(
				"PageStylesButtonTextColor", "");
		ButtonTextColor = pageStylesButtonTextColor;
		String pageStylesButtonTextFont = sprefsPageStyles.getString(
				"PageStylesButtonTextFont", "");
		ButtonFontStyle = pageStylesButtonTextFont;
		String pageStylesShowTitle = sprefsPageStyles.getString(
				"PageStylesShowTitle", "");
		String pageStylesTextColor = sprefsPageStyles.getString(
				"PageStylesTextColor", "");
		HeaderTextColor = pageStylesTextColor;
		String pageStylesTitleBarColor = sprefsPageStyles.getString(
				"PageStylesTitleBarColor", "");
		String pageStylesTitleBarFont = sprefsPageStyles.getString(
				"PageStylesTitleBarFont", "");
		HeaderFontStyle = pageStylesTitleBarFont;

		// The AppId read here, not the intent's, is what the background request sends.
		SharedPreferences sprefshome = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		AppId = sprefshome.getString("AppId", "");
		CompanyId = sprefshome.getString("CompanyId", "");
		// A background image URL wins over the background color. If opening or decoding the image
		// throws, the exception is printed and this code sets no background on the root view.
		if (!pageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
			URL url;
			try {
				url = new URL(pageStylesBackgroundImageUrl);
				InputStream content = url.openStream();
				Drawable backgroundImg = Drawable.createFromStream(content,
						"src");
				rootView.setBackground(backgroundImg);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			if (!pageStylesBackgroundColor.equalsIgnoreCase("")) {
				rootView.setBackgroundColor(Color
						.parseColor(pageStylesBackgroundColor));
			} else {
				rootView.setBackgroundColor(Color.WHITE);
			}
		}
		button1 = (Button) findViewById(R.id.button1);
		Button Back = (Button) findViewById(R.id.pbackbtn);
		final RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);
		final RelativeLayout titlesLayout = (RelativeLayout) findViewById(R.id.title);
		ImageView Backbtn = (ImageView) findViewById(R.id.tbackbtn);

		// Three outcomes. "true" shows the header and paints the title bar with the title bar
		// color at normal elevation. Any other non-empty value, or an empty one, hides the header;
		// the title bar then takes the page background color at zero elevation, and the back arrow
		// is tinted black.
		if (!pageStylesShowTitle.equalsIgnoreCase("")) {
			if (pageStylesShowTitle.equalsIgnoreCase("true")) {
				Header.setVisibility(View.VISIBLE);
				if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
					titlesLayout.setBackground(AppUtils.buildSolidBackground(pageStylesTitleBarColor));
					titlesLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					window.clearFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status bar gets a darker version of the title bar color: each channel is
					// scaled by 0.8 and rounded. For "#FF3366": red 204, green 41, blue 82, alpha
					// 255. Since the factor is below 1, Math.min(…, 255) never changes the value.
					int color = Color.parseColor(pageStylesTitleBarColor);
					int alpha = Color.alpha(color);
					float factor = 0.8F;
					int red = Math.round(Color.red(color) * factor);
					int green = Math.round(Color.green(color) * factor);
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);
				}
				if (!pageStylesTitleBarFont.equalsIgnoreCase("")) {
					// A font name outside this list leaves hfnt null, and the default typeface is
					// used.
					String hfnt = null;
					if (pageStylesTitleBarFont.equalsIgnoreCase("Arial")) {
						hfnt = "fonts/arial.ttf";
					} else if (pageStylesTitleBarFont
							.equalsIgnoreCase("Courier New")) {
						hfnt = "fonts/courier new.ttf";
					} else if (pageStylesTitleBarFont.equalsIgnoreCase("Georgia")) {
						hfnt = "fonts/georgia regular.ttf";
					} else if (pageStylesTitleBarFont
							.equalsIgnoreCase("Times New Roman")) {
						hfnt = "fonts/times new roman regular.ttf";
					} else if (pageStylesTitleBarFont
							.equalsIgnoreCase("Trebuchet MS")) {
						hfnt = "fonts/Trebuchet MS.ttf";
					} else if (pageStylesTitleBarFont.equalsIgnoreCase("Verdana")) {
						hfnt = "fonts/verdana regular.ttf";
					} else if (pageStylesTitleBarFont.equalsIgnoreCase("Cambria")) {
						hfnt = "fonts/cambria.ttf";
					} else if (pageStylesTitleBarFont
							.equalsIgnoreCase("Franklin Gothic Book")) {
						hfnt = "fonts/franklin gothic book.ttf";
					}
					Typeface hTface = hfnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), hfnt);
					Header.setTypeface(hTface);
				}
				// The same text color is applied to the header and, through a MULTIPLY filter, to
				// the back arrow image.
				if (!HeaderTextColor.equalsIgnoreCase("")) {
					Header.setTextColor(Color.parseColor(HeaderTextColor));
					Backbtn.setColorFilter(Color.parseColor(HeaderTextColor),
							PorterDuff.Mode.MULTIPLY);
				}
			} else {
				Header.setVisibility(View.GONE);
				// With no page background color, the title bar keeps its layout background and
				// only the arrow is tinted black.
				if (pageStylesBackgroundColor.equalsIgnoreCase("")) {
					Backbtn.setColorFilter(Color.parseColor("#000000"),
							PorterDuff.Mode.MULTIPLY);
				} else {
					titlesLayout.setBackground(AppUtils.buildSolidBackground(pageStylesBackgroundColor));
					titlesLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int color = Color.parseColor(pageStylesBackgroundColor);
					int alpha = Color.alpha(color);
					float factor = 0.8F;
					int red = Math.round(Color.red(color) * factor);
					int green = Math.round(Color.green(color) * factor);
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);
					Backbtn.setColorFilter(Color.parseColor("#000000"),
							PorterDuff.Mode.MULTIPLY);
				}
			}

		} else {
			Header.setVisibility(View.GONE);
			// Same outcome as the hidden-title branch above, used when ShowTitle is missing
			// entirely.
			if (pageStylesBackgroundColor.equalsIgnoreCase("")) {
				Backbtn.setColorFilter(Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
			} else {
				titlesLayout.setBackground(AppUtils.buildSolidBackground(pageStylesBackgroundColor));
				titlesLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int color = Color.parseColor(pageStylesBackgroundColor);
				int alpha = Color.alpha(color);
				float factor = 0.8F;
				int red = Math.round(Color.red(color) * factor);
				int green = Math.round(Color.green(color) * factor);
				StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(color) * factor), 255, alpha,
						Math.min(red, 255), Math.min(green, 255), window);
				Backbtn.setColorFilter(Color.parseColor("#000000"),
						PorterDuff.Mode.MULTIPLY);
			}
		}

		// The button is restyled only when a button color is stored; otherwise it keeps its layout
		// look. An opacity such as "0.5" is applied by fading from and to that same value, so the
		// button just holds that alpha.
		if (!pageStylesButtonColor.equalsIgnoreCase("")) {
			if (!ButtonTextColor.equalsIgnoreCase("")) button1.setTextColor(Color.parseColor(ButtonTextColor));
			ButtonStyler2.styleButton(ButtonOpacity, pageStylesButtonColor, ButtonShadowColor, button1);
			if (ButtonOpacity != null) {
				if (!ButtonOpacity.equalsIgnoreCase("")) {
					float alphaValue = Float.parseFloat(ButtonOpacity);
					AnimationHelper.fadeButton(alphaValue, alphaValue, true, button1);
				}
			}

		}

		// On press, the background switches to a highlight built from TabColor and
		// ButtonHighlightColor. On release or cancel, the normal style is rebuilt, and an
		// AlphaAnimation with fillAfter keeps the opacity after the animation ends. Returning
		// false lets the click listener set in onPostExecute still receive the tap.
		button1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					// The result is discarded. This line still throws NumberFormatException
					// when ButtonOpacity is not a number.
					if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
					button1.setBackground(
							AppUtils.buildSimpleBackground(
									TabColor,
									ButtonHighlightColor));
				} else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!ButtonTextColor.equalsIgnoreCase("")) button1.setTextColor(Color.parseColor(ButtonTextColor));
					ButtonStyler2.styleButton(ButtonOpacity, TabColor, ButtonShadowColor, button1);
					if (ButtonOpacity != null) {
						if (!ButtonOpacity.equalsIgnoreCase("")) {
							float alphaValue = Float.parseFloat(ButtonOpacity);
							AlphaAnimation animation = new AlphaAnimation(alphaValue, alphaValue);
							animation.setFillAfter(true);
							button1.startAnimation(animation);
						}
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (!ButtonTextColor.equalsIgnoreCase("")) button1.setTextColor(Color.parseColor(ButtonTextColor));
					ButtonStyler2.styleButton(ButtonOpacity, TabColor, ButtonShadowColor, button1);
					if (ButtonOpacity != null) {
						if (!ButtonOpacity.equalsIgnoreCase("")) {
							float alphaValue = Float.parseFloat(ButtonOpacity);
							AlphaAnimation animation = new AlphaAnimation(alphaValue, alphaValue);
							animation.setFillAfter(true);
							button1.startAnimation(animation);
						}
					}
				}
				return false;
			}
		});

		// Uses the same font name list as the title bar. The chosen typeface goes to both the text
		// Back button and button1.
		if (!ButtonFontStyle.equalsIgnoreCase("")) {
			if (ButtonFontStyle.equalsIgnoreCase("Arial")) {
				bfnt = "fonts/arial.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Courier New")) {
				bfnt = "fonts/courier new.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Georgia")) {
				bfnt = "fonts/georgia regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Times New Roman")) {
				bfnt = "fonts/times new roman regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				bfnt = "fonts/Trebuchet MS.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Verdana")) {
				bfnt = "fonts/verdana regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Cambria")) {
				bfnt = "fonts/cambria.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				bfnt = "fonts/franklin gothic book.ttf";
			}
			bTface = bfnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bfnt);
			Back.setTypeface(bTface);
			button1.setTypeface(bTface);
		}

		// The text back button and the arrow image below both just close this screen.
		Back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Logo Image
		ImageView iv = (ImageView) findViewById(R.id.plogo);

		// Not cancelable, so the user cannot dismiss it while the list loads. It is shown in
		// onPreExecute and dismissed in onPostExecute.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading...");
		dialog.setCancelable(false);

		// Starts the load once all views are styled. The AppId passed is the one from
		// "Homesettings".
		new PhoneNumberSubmitListener(AppId).execute();

	}

	/**
	 * Loads the talks for one app id off the UI thread into the activity's menuItems. It uses the
	 * activity's dialog, list view and button1 in the UI-thread callbacks.
	 */
	public class PhoneNumberSubmitListener extends
			AsyncTask<Void, Void, Void> {

		public String appId;

		public PhoneNumberSubmitListener(String appId) {
			this.appId = appId;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		public Void doInBackground(Void... arg0) {
			try {
				XmlParser parser = new XmlParser(13);
				String URL = "https://www.appservices.example/Services/TalkService.svc/json/GetXml?APIKEY=YOUR_API_KEY";

				HttpClient httpclient = new DefaultHttpClient();
				// Request body naming the app and the action TalksSelectByAppId; appId is inserted
				// into the text as is.
				String xml = "<GetTalkRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<AppId>"
						+ appId
						+ "</AppId>"
						+ "<GetAction>TalksSelectByAppId</GetAction>"
						+ "</GetTalkRequest>";
				HttpPost httppost = new HttpPost(URL);
				StringEntity se = new StringEntity(xml, "UTF-8");
				se.setContentType("text/xml");
				httppost.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				httppost.setEntity(se);
				HttpResponse httpresponse = httpclient.execute(httppost);
				HttpEntity httpentity = httpresponse.getEntity();
				String data = EntityUtils.toString(httpentity);
				Document doc = parser.parseDocument(data);
				Element elm = doc.getDocumentElement();
				// Each TalksListByAppId element holds talks as its child nodes. Every child is
				// cast to Element, and each named field is read from it into a new map.
				NodeList nodeList = elm.getElementsByTagName("TalksListByAppId");
				for (int i = 0; i < nodeList.getLength(); i++) {
					NodeList childNodes = nodeList.item(i).getChildNodes();
					if (childNodes.getLength() != 0) {
						for (int j = 0; j < childNodes.getLength(); j++) {
							map = new HashMap<String, String>();
							Element e = (Element) childNodes.item(j);
							map.put("UserName", parser.getValue(e, "UserName"));
							map.put("UserPicture",
									parser.getValue(e, "UserPicture"));
							map.put("Comments", parser.getValue(e, "Comments"));
							map.put("CommentsCount",
									parser.getValue(e, "CommentsCount"));
							map.put("LikesCount",
									parser.getValue(e, "LikesCount"));
							map.put("TalkId", parser.getValue(e, "TalkId"));
							map.put("CreatedDateTime",
									parser.getValue(e, "CreatedDateTime"));

							menuItems.add(map);
						}
					}

				}

			} catch (Exception e) {
				// Any failure in the request or the parsing is only printed. Talks already added
				// stay in menuItems, and onPostExecute still runs and shows them, or an empty
				// list.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			lv = getListView();
			// A cache color hint of 0 (transparent) keeps the list from painting a solid color
			// over the page background while it scrolls.
			lv.setCacheColorHint(0);
			// UserId, the list view and FirstName go to the adapter along with the loaded rows.
			TalkAdapter adapter = new TalkAdapter(TalkActivity.this, menuItems,
					UserId, lv, FirstName);
			lv.setAdapter(adapter);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Forwards the current field values. Those overwritten from preferences in
					// onCreate, such as AppId and the button colors, are sent with their stored
					// values.
					Intent i = new Intent(TalkActivity.this,
							TalkPostActivity.class);
					// CompanyId is sent under both "KEY_COMPANYID" and "CompanyId", so
					// TalkPostActivity can read either key.
					i.putExtra("KEY_COMPANYID", CompanyId);
					i.putExtra("CompanyName", CompanyName);
					i.putExtra("CompanyId", CompanyId);
					i.putExtra("UserId", UserId);
					i.putExtra("AppId", AppId);
					i.putExtra("FirstName", FirstName);
					i.putExtra("Logo", Logo);
					i.putExtra("bgColor", bgColor);
					i.putExtra("ForeColour", ForeColour);
					i.putExtra("HeaderTextColor", HeaderTextColor);
					i.putExtra("AppName", AppName);
					i.putExtra("ButtonTextColor", ButtonTextColor);
					i.putExtra("TabColor", TabColor);
					i.putExtra("FontSize", FontSize);
					i.putExtra("FontStyle", FontStyle);
					i.putExtra("FontWeight", FontWeight);

					i.putExtra("ButtonFontSize", ButtonFontSize);
					i.putExtra("ButtonFontStyle", ButtonFontStyle);
					i.putExtra("ButtonFontWeight", ButtonFontWeight);

					i.putExtra("HeaderFontSize", HeaderFontSize);
					i.putExtra("HeaderFontStyle", HeaderFontStyle);
					i.putExtra("HeaderFontWeight", HeaderFontWeight);

					i.putExtra("LogoVisible", LogoVisible);
					i.putExtra("TitleVisible", TitleVisible);
					startActivity(i);
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Back goes to the default Activity handling and is reported as consumed. Every other key
	 * returns false without calling super, so the activity reports it as not handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			super.onKeyDown(keyCode, event);
			return true;
		}

		return false;
	}

}
