/*
 * Builds a careers screen whose title bar, status bar, background and fonts are styled from the
 * "PageStyles" and "Homesettings" preferences. When a network is connected, it posts an XML
 * request for the app's Career blog entries and parses the reply into a list of maps. The request
 * runs synchronously inside onCreate, so the list created in the constructor is filled before the
 * CareersAdapter is attached at the end. An empty result opens a dialog that closes the screen,
 * and any exception is only printed. The back icon and the back key both lead to CustomApp_Home.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import app.menu.AppSettings;
import app.menu.CareersAdapter;
import app.menu.IntentExtras;
import app.menu.StatusBarColorizer;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import xml.XmlParser;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RestaurantCareers extends Activity {
	/**
	 * Filled by onCreate with one map per career entry, keyed Description, Title, CreatedDateTime
	 * and UserName; this same list object is handed to the adapter.
	 */
	public ArrayList<HashMap<String, String>> careers;
    /**
     * Holds the map being built in the parse loop; a new map is made for each entry, so maps
     * already added to careers are not changed.
     */
    public HashMap<String, String> careerItem;
	public TextView descriptionView,headerView;
	public ListView listView;

	public WebView aboutWebView;
	/**
	 * Style and identity strings, most first read from intent extras and then replaced by
	 * preference values in onCreate; bodyFontPath and buttonFontPath stay null unless a known font
	 * name maps them to an asset.
	 */
	public String backgroundColor,textColor,bodyTextColor,bodyFontPath,buttonFontPath,
            bodyFont,headerFont,buttonFont,buttonTextColor,buttonColor,appName,appId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature must be removed before setContentView, because window features cannot
		// change once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.careers_layout);
		Intent idegree = getIntent();
		String companyName = idegree.getStringExtra("CompanyName");
		// companyId is read from the intent here and later replaced by the Homesettings value.
		String companyId = idegree.getStringExtra("KEY_COMPANYID");

		backgroundColor = idegree.getStringExtra("bgColor");
		appId = idegree.getStringExtra("AppId");
		bodyTextColor = idegree.getStringExtra("ForeColour");
		textColor = idegree.getStringExtra("HeaderTextColor");
		appName = idegree.getStringExtra("AppName");
		buttonTextColor = idegree.getStringExtra("ButtonTextColor");
		buttonColor = idegree.getStringExtra("TabColor");
		String fontSize = idegree.getStringExtra("FontSize");
        bodyFont = idegree.getStringExtra("FontStyle");
        buttonFont = IntentExtras.getLastStringExtra(idegree, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
        headerFont = IntentExtras.getLastStringExtra(idegree, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		String headerFontWeight = idegree.getStringExtra("HeaderFontWeight");
		String pageId = idegree.getStringExtra("PageId");

		// To get the PageStyles

		AppSettings appSettings = AppSettings.instance();

		SharedPreferences settings = getSharedPreferences("PageStyles",Context.MODE_PRIVATE);
		String getbackgroundColor = settings.getString("PageStylesBackgroundColor", "");
		String getbackgroundImageUrl = settings.getString("PageStylesBackgroundImageUrl", "");
		String getbodyFont = settings.getString("PageStylesBodyFont", "");
		String getbodyTextColor = settings.getString("PageStylesBodyTextColor", "");
		String getbuttonColor = settings.getString("PageStylesButtonColor", "");
		String getbuttonHighlightColor = settings.getString("PageStylesButtonHighlightColor", "");
		String getbuttonOpacity = settings.getString("PageStylesButtonOpacity", "");
		String getbuttonShadowColor = settings.getString("PageStylesButtonShadowColor", "");
		String getbuttonTextColor = settings.getString("PageStylesButtonTextColor", "");
		String getbuttonTextFont = settings.getString("PageStylesButtonTextFont", "");
		String getshowTitle = settings.getString("PageStylesShowTitle", "");
		String gettextColor = settings.getString("PageStylesTextColor", "");
		String gettitleBarColor = settings.getString("PageStylesTitleBarColor", "");
		String gettitleBarFont = settings.getString("PageStylesTitleBarFont", "");
		String getPageName=settings.getString("PageStylesPageName", "");

		String getCommonSettings=settings.getString("PageStylesCommonSettings", "");
		// These PageStyles values replace the intent extras read above; an absent key yields an
		// empty string, which every check below treats as unset.
		backgroundColor = getbackgroundColor;
		bodyFont = getbodyFont;
		bodyTextColor = getbodyTextColor;
		textColor = gettextColor;
		buttonColor = getbuttonColor;
		buttonTextColor = getbuttonTextColor;
		buttonFont = getbuttonTextFont;
		headerFont = gettitleBarFont;

		SharedPreferences settings1 = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		// appName, appId and companyId likewise come from Homesettings; appId is the value the
		// careers request sends.
		appName = settings1.getString("AppName", "");
		appId = settings1.getString("AppId", "");
		companyId=settings1.getString("CompanyId", "");

		// To Set the background Color
		final RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		final LinearLayout bgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);

		// A saved background image URL wins over the background color; Glide loads it
		// asynchronously and sets it on the layout when ready, and the empty onLoadCleared leaves
		// the current background as it is.
		if(!getbackgroundImageUrl.equalsIgnoreCase(""))
		{
			try{

				RequestBuilder<Drawable> requestBuilder = Glide
						.with(RestaurantCareers.this)
						.asDrawable();
				requestBuilder = requestBuilder.load(getbackgroundImageUrl);
				requestBuilder.into(new CustomTarget<Drawable>() {
							@Override
							public void onLoadCleared(Drawable drawable) {

							}

							@Override
							public void onResourceReady(Drawable o, Transition<? super Drawable> imageTransition) {

								bgImageLayout.setBackground(o);
							}
						});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Without an image, the saved color is used, or white when none is saved; the string
			// must be in a form Color.parseColor accepts, such as #RRGGBB.
			if(!backgroundColor.equalsIgnoreCase(""))
				bgImageLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			else
				bgImageLayout.setBackgroundColor(Color.WHITE);
		}

		descriptionView = (TextView)this.findViewById(R.id.description);
		headerView = (TextView)this.findViewById(R.id.Header);
		listView = (ListView) findViewById(R.id.listview);
		final ImageView back = (ImageView) findViewById(R.id.tbackbtn);

        // With common settings the header reads "Careers" above the app name, split by an HTML
        // line break; otherwise it shows the saved page name.
        if ( getCommonSettings.equalsIgnoreCase("true"))
		{
			headerView.setText(Html.fromHtml("Careers" + "<br>"+ (appName)+ ""));
		}
		else
		{
			headerView.setText(getPageName);
		}
		{
			// To set the Title

			if (getshowTitle.equalsIgnoreCase("")) {
				headerView.setVisibility(View.GONE);

				// To Set the background Color
				if (!backgroundColor.equalsIgnoreCase(""))
				{
					titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

					Window window = getWindow();

					// clear FLAG_TRANSLUCENT_STATUS flag:
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag:
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int statusBarColor;
					// With a background image, the status bar shade starts from white instead of
					// the page color.
					if (getbackgroundImageUrl.equalsIgnoreCase(""))
						statusBarColor = Color.parseColor(backgroundColor);
					else
						statusBarColor = Color.parseColor("#ffffff");

					// finally change the color, darkened by 20%
					int alpha = Color.alpha(statusBarColor);
					// Each RGB channel is scaled by 0.8 and rounded: #3366CC turns red 51 into 41,
					// green 102 into 82 and blue 204 into 163, and white gives 204 on each. The
					// arguments go in this order: blue first, then 255, alpha, red, green and the
					// window.
					int red = Math.round(Color.red(statusBarColor) * 0.8F);
					int green = Math.round(Color.green(statusBarColor) * 0.8F);
					StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(statusBarColor) * 0.8F), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);

				}
				// Color 0 is fully transparent, and this call replaces the solid drawable set
				// above on the title layout.
				titleLayout.setBackgroundColor(0);
				back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}

			else {
				// Only the value "true", in any letter case, shows the header; any other non-empty
				// value takes the hidden branch below.
				if (getshowTitle.equalsIgnoreCase("true")) {
					headerView.setVisibility(View.VISIBLE);


					// To Set the background Color
					if (!gettitleBarColor.equalsIgnoreCase("")) {

						// The title bar takes its own saved color with the normal elevation, and
						// the status bar becomes a 20% darker shade of that same color.
						titleLayout.setBackground(AppUtils.buildSolidBackground(gettitleBarColor));
						titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

						Window window = getWindow();

						// clear FLAG_TRANSLUCENT_STATUS flag:
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag:
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						// finally change the color, darkened by 20%
						int statusBarColor = Color.parseColor(gettitleBarColor);
						int alpha = Color.alpha(statusBarColor);
						int red = Math.round(Color.red(statusBarColor) * 0.8F);
						int green = Math.round(Color.green(statusBarColor) * 0.8F);
						StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(statusBarColor) * 0.8F), 255, alpha,
								Math.min(red, 255), Math.min(green, 255), window);

					}

					// To Set the Font Type

					if (!gettitleBarFont.equalsIgnoreCase(""))
					{
						// Eight font names map to asset paths; an unmatched name leaves font null,
						// and the header then falls back to Typeface.DEFAULT.
						String font=null;
						if (gettitleBarFont.equalsIgnoreCase("Arial"))
						{
							font="fonts/arial.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Courier New"))
						{
							font="fonts/courier new.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Georgia"))
						{
							font="fonts/georgia regular.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Times New Roman"))
						{
							font="fonts/times new roman regular.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Trebuchet MS"))
						{
							font="fonts/Trebuchet MS.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Verdana"))
						{
							font="fonts/verdana regular.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Cambria"))
						{
							font="fonts/cambria.ttf";
						}
						else if (gettitleBarFont.equalsIgnoreCase("Franklin Gothic Book"))
						{
							font="fonts/franklin gothic book.ttf";
						}

						Typeface typeface_tb = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font);

						headerView.setTypeface(typeface_tb);
					}

					// The title text color also tints the back icon so both match.
					if (!gettextColor.equalsIgnoreCase("")) {
						headerView.setTextColor(Color.parseColor(gettextColor));
						back.setColorFilter(Color.parseColor(gettextColor), PorterDuff.Mode.MULTIPLY);
					}



				}

				else
				{
					// Same handling as the empty-setting branch: hidden header, darkened status
					// bar from the page color, transparent title bar and black back icon.
					headerView.setVisibility(View.GONE);

					// To Set the background Color
					if (!backgroundColor.equalsIgnoreCase(""))
					{
						titleLayout.setBackground(AppUtils.buildSolidBackground(backgroundColor));
						titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

						Window window = getWindow();

						// clear FLAG_TRANSLUCENT_STATUS flag:
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag:
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						int statusBarColor;
						if (getbackgroundImageUrl.equalsIgnoreCase(""))
							statusBarColor = Color.parseColor(backgroundColor);
						else
							statusBarColor = Color.parseColor("#ffffff");

						// finally change the color, darkened by 20%
						int alpha = Color.alpha(statusBarColor);
						int red = Math.round(Color.red(statusBarColor) * 0.8F);
						int green = Math.round(Color.green(statusBarColor) * 0.8F);
						StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(statusBarColor) * 0.8F), 255, alpha,
								Math.min(red, 255), Math.min(green, 255), window);

					}
					titleLayout.setBackgroundColor(0);
					back.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				}
			}

			// Load the Font Type For the Body
			if (!bodyFont.equalsIgnoreCase(""))
			{
				if (bodyFont.equalsIgnoreCase("Arial"))
				{
					bodyFontPath="fonts/arial.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Courier New"))
				{
					bodyFontPath="fonts/courier new.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Georgia"))
				{
					bodyFontPath="fonts/georgia regular.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Times New Roman"))
				{
					bodyFontPath="fonts/times new roman regular.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Trebuchet MS"))
				{
					bodyFontPath="fonts/Trebuchet MS.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Verdana"))
				{
					bodyFontPath="fonts/verdana regular.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Cambria"))
				{
					bodyFontPath="fonts/cambria.ttf";
				}
				else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book"))
				{
					bodyFontPath="fonts/franklin gothic book.ttf";
				}

				Typeface typeface_content = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontPath);

			}

			if (!buttonFont.equalsIgnoreCase(""))
			{
				if (buttonFont.equalsIgnoreCase("Arial"))
				{
					buttonFontPath="fonts/arial.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Courier New"))
				{
					buttonFontPath="fonts/courier new.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Georgia"))
				{
					buttonFontPath="fonts/georgia regular.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Times New Roman"))
				{
					buttonFontPath="fonts/times new roman regular.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Trebuchet MS"))
				{
					buttonFontPath="fonts/Trebuchet MS.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Verdana"))
				{
					buttonFontPath="fonts/verdana regular.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Cambria"))
				{
					buttonFontPath="fonts/cambria.ttf";
				}
				else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book"))
				{
					buttonFontPath="fonts/franklin gothic book.ttf";
				}

				Typeface typeface_content = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontPath);

			}

			buttonColor.equalsIgnoreCase("");


			// Copied into final locals so the anonymous listeners below can capture them.
			final String buttonHighlightColor=getbuttonHighlightColor;
			final String buttonOpacity=getbuttonOpacity;
			final String buttonShadowColor=getbuttonShadowColor;

			// go back to the home screen, or show the connection dialog when offline
			back.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {

					// Internet_Service.isConnected is read at click time; when it is false, a
					// LoadingDialog styled with the current button and body settings is shown
					// instead of navigating.
					if (Internet_Service.isConnected) {

						Intent myintent = new Intent(RestaurantCareers.this, CustomApp_Home.class);
						startActivity(myintent);

					}
					else
					{
						LoadingDialog.show(RestaurantCareers.this,bodyFont,buttonFont, buttonColor, buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
						// set the listener for the dialog's button

						LoadingDialog.button.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// The dialog's button navigates only once the flag has become
								// true; until then a tap does nothing and the dialog stays open.
								if (Internet_Service.isConnected) {
									LoadingDialog.dialog.cancel();
									Intent myintent = new Intent(RestaurantCareers.this, CustomApp_Home.class);
									startActivity(myintent);

								}

							}
						});

						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
												 KeyEvent event) {
								// Back dismisses the dialog, and returning true for every key
								// keeps all key events from the dialog's default handling.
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
		ImageView alogo = (ImageView) findViewById(R.id.alogo);

		aboutWebView = (WebView) findViewById(R.id.aboutUs_webview);


		// Transparent so the page background shows through; the settings enable JavaScript, file
		// access, plugins and DOM storage for this view.
		aboutWebView
				.setBackgroundColor(Color.TRANSPARENT);
		aboutWebView.getSettings().setJavaScriptEnabled(true);
		aboutWebView.getSettings().setAllowFileAccess(true);
		aboutWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		aboutWebView.getSettings().setDomStorageEnabled(true);
		if (!bodyTextColor.equalsIgnoreCase("")) {
			descriptionView.setTextColor(Color.parseColor(bodyTextColor));
		}

		// Checks Wi-Fi first, then mobile, then the active network; any one connected sets
		// internetPresent, and a null NetworkInfo counts as not connected.
		boolean internetPresent = false;

		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiInfo != null && wifiInfo.isConnected()) {
				internetPresent = true;
			} else {
				NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

				if (mobileInfo != null && mobileInfo.isConnected())
					internetPresent = true;
				else {
					NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
					internetPresent = activeNetworkInfo != null && activeNetworkInfo.isConnected();
				}
			}

			if (internetPresent) {

				// prepare the Request for the career posts
				String requestXML  = "<GetBlogRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<AppId>" + appId + "</AppId>"+ "<Category>Career</Category>"+"<GetAction>BlogDetailsByAppId</GetAction>" + "</GetBlogRequest>";

				XmlParser xmlParser = new XmlParser(13);

				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(
						"https://www.blogservice.example/services/BlogService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				StringEntity _httpEntity = new StringEntity(requestXML,
						HTTP.UTF_8);
				_httpEntity.setContentType("text/xml");
				// The body is sent as UTF-8 XML, and execute blocks until the response arrives.
				httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
				httpPost.setEntity(_httpEntity);


				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity responseEntity = httpResponse.getEntity();


				// The whole response body is read as one string and parsed as an XML document.
				String _json = EntityUtils.toString(responseEntity);
				Document	doc = xmlParser.parseXml(_json);

				Element map = doc.getDocumentElement();

				NodeList nodelocation = map.getElementsByTagName("BlogDetailsListByAppId");

				// Each BlogDetailsListByAppId element is one result list, and its child nodes are
				// the entries.
				for(int i = 0;i<nodelocation.getLength();i++){
					Node thenode = nodelocation.item(i);
					NodeList nodes = thenode.getChildNodes();
					// A list with no children means there are no careers: a non-cancelable dialog
					// says so, and its OK button finishes the activity.
					if(nodes.getLength()==0)
					{
						AlertDialog.Builder altDialog=new AlertDialog.Builder(RestaurantCareers.this);
						altDialog.setMessage(this.getResources().getString(R.string.app_name)+" doesn't have any careers.");
						altDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								finish();

							}
						});

						altDialog.setCancelable(false);
						AlertDialog dialog = altDialog.create();
						dialog.show();

						TextView messageText = (TextView)dialog.findViewById(android.R.id.message);

						Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
						Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

						// Dimensions come back in pixels, so dividing by density gives the dp
						// value; for example, 32 px at density 2.0 gives 16, which setTextSize
						// reads as sp.
						negativeButton.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density));
						positiveButton.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density));
						messageText.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_message_text_size)/ getResources().getDisplayMetrics().density));

						// Apply the body font to the dialog
						if (!bodyFont.equalsIgnoreCase(""))
						{
							// Same font-name mapping as above, applied to the dialog's message and
							// buttons, with Typeface.DEFAULT for unknown names.
							String dialogTypeface = null;
							if (bodyFont.equalsIgnoreCase("Arial"))
							{
								dialogTypeface="fonts/arial.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Courier New"))
							{
								dialogTypeface="fonts/courier new.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Georgia"))
							{
								dialogTypeface="fonts/georgia regular.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Times New Roman"))
							{
								dialogTypeface="fonts/times new roman regular.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Trebuchet MS"))
							{
								dialogTypeface="fonts/Trebuchet MS.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Verdana"))
							{
								dialogTypeface="fonts/verdana regular.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Cambria"))
							{
								dialogTypeface="fonts/cambria.ttf";
							}
							else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book"))
							{
								dialogTypeface="fonts/franklin gothic book.ttf";
							}

							Typeface typeface_dialog = dialogTypeface == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), dialogTypeface);

							negativeButton.setTypeface(typeface_dialog);
							positiveButton.setTypeface(typeface_dialog);
							messageText.setTypeface(typeface_dialog);

						}
					}
					else
					{
						// Each child is cast to Element, and its four named values are copied into
						// a new map appended to careers.
						for(int j = 0;j<nodes.getLength();j++){
							careerItem = new HashMap<String, String>();
							Node thenode1 = nodes.item(j);
							Element fstElmnt = (Element) thenode1;

							String description = xmlParser.getValue(fstElmnt, "Description");

							careerItem.put("Description", description);
							String title =  xmlParser.getValue(fstElmnt, "Title");
							careerItem.put("Title", title);
							String createdDateTime =  xmlParser.getValue(fstElmnt, "CreatedDateTime");
							careerItem.put("CreatedDateTime", createdDateTime);
							String UserName =  xmlParser.getValue(fstElmnt, "UserName");
							careerItem.put("UserName", UserName);

							careers.add(careerItem);
						}
					}

				}

			}
		}
		 catch(Exception e){
			 // A network or parsing failure is only printed; entries added before it stay, and the
			 // adapter below is still attached.
			 e.printStackTrace();
		 }

		// Attached even when nothing was fetched, in which case the list shows no rows.
		CareersAdapter adapter = new CareersAdapter(RestaurantCareers.this, careers);
		listView.setAdapter(adapter);

	}

	public RestaurantCareers() {
		new Handler();
		// careers is created here so it exists before onCreate adds entries and passes it to the
		// adapter.
		careers = new ArrayList<HashMap<String, String>>();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// Starts CustomApp_Home without calling finish, so this activity stays on the back stack
		// beneath it.
		startActivity(new Intent(this, CustomApp_Home.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the default back handling and is reported as consumed; other keys return
		// false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

}
