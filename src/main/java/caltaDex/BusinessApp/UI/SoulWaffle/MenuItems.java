/*
 * Shows the items of one menu category as a styled list and lets the user open nested categories
 * from it. onCreate reads user, company and style values from the launching Intent, lets
 * SharedPreferences values override several of them, styles the title bar, status bar, back
 * controls and fonts, and then requests the category's items from a web service using the category
 * Id. The response reaches itemsCallback, which passes it to loadMenuItems to fill menuItems and
 * bind a MenuListAdapter. Tapping a SubCategory or SubSubCategory row starts another MenuItems
 * with the same extras plus that row's Name and Id, and onStart enables the list again after a tap
 * has disabled it.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import menu.MenuListAdapter;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.utills.Internet_Service;

import app.mapui.LoadingDialog;
import network.ResponseListener;
import network.ServiceRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MenuItems Activity which displays the products and menu's of a subcategory or
 * sub subcategory
 */
public class MenuItems extends ListActivity {
	// variable declaration
	public ListView listView;
	public TextView headerView;
	public static final int defaultIndex = 0;
	/**
	 * Intent extras and style settings are kept in fields so that loadMenuItems and its click
	 * handlers can forward them to the nested screen; onCreate overwrites several of them with
	 * PageStyles and Homesettings preferences before they are forwarded.
	 */
	public String pageName, companyName, itemName, userId, firstName,
			lastName, userEmail, logo,
			addressId, categoryId, locationId, companyId, appId,
			backgroundColor, foreColour, headerTextColor, buttonTextColor,
			tabColor, fontSize, bodyFontStyle, fontWeight, buttonFontSize,
			buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle,
			headerFontWeight, appName, titleVisible, logoVisible, evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, length, employeeMailId,employeeName,employeeUserId,headerFontPath,buttonFontPath,buttonHighlightColor,buttonOpacity,buttonShadowColor;
	/**
	 * One map per list row, keyed Description, ImageUrl, Name, Price, Id and EntityType, all as
	 * strings; loadMenuItems replaces the whole list on each response rather than appending to it.
	 */
	public ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_alert_list);
		// Sets a StrictMode policy that permits every operation on this thread, so StrictMode does
		// not flag disk or network work started from this activity.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		headerView = (TextView) findViewById(R.id.Header);
		Intent getsunintnt = getIntent();
		pageName = getsunintnt.getStringExtra("PageName");
		companyName = getsunintnt.getStringExtra("CompanyName");
		headerView.setText(pageName);
		userId = getsunintnt.getStringExtra("UserId");
		firstName = getsunintnt.getStringExtra("FirstName");
		lastName = getsunintnt.getStringExtra("LastName");
		userEmail = getsunintnt.getStringExtra("UserEmail");
		addressId = getsunintnt.getStringExtra("AddressId");
		employeeUserId = getsunintnt.getStringExtra("EMPLOYEEUSERID");
		employeeMailId = getsunintnt.getStringExtra("EMPLOYEEMAILID");
		employeeName = getsunintnt.getStringExtra("EMPLOYEENAME");
		getsunintnt.getStringExtra("EMPLOYEEADDRID");
		companyId = getsunintnt.getStringExtra("KEY_COMPANYID");
		logo = getsunintnt.getStringExtra("Logo");
		appId = getsunintnt.getStringExtra("AppId");
		backgroundColor = getsunintnt.getStringExtra("bgColor");
		foreColour = getsunintnt.getStringExtra("ForeColour");
		headerTextColor = getsunintnt.getStringExtra("HeaderTextColor");
		fontSize = getsunintnt.getStringExtra("FontSize");
		bodyFontStyle = getsunintnt.getStringExtra("FontStyle");
		fontWeight = getsunintnt.getStringExtra("FontWeight");
		buttonFontSize = getsunintnt.getStringExtra("ButtonFontSize");
		buttonFontStyle = getsunintnt.getStringExtra("ButtonFontStyle");
		buttonFontWeight = getsunintnt.getStringExtra("ButtonFontWeight");
		headerFontSize = getsunintnt.getStringExtra("HeaderFontSize");
		headerFontStyle = getsunintnt.getStringExtra("HeaderFontStyle");
		headerFontWeight = getsunintnt.getStringExtra("HeaderFontWeight");
		logoVisible = getsunintnt.getStringExtra("LogoVisible");
		titleVisible = getsunintnt.getStringExtra("TitleVisible");
		appName = getsunintnt.getStringExtra("AppName");
		buttonTextColor = getsunintnt.getStringExtra("ButtonTextColor");
		tabColor = getsunintnt.getStringExtra("TabColor");
		getsunintnt.getStringExtra("PageId");
		itemName = getsunintnt.getStringExtra("Name");
		categoryId = getsunintnt.getStringExtra("Id");
		locationId = getsunintnt.getStringExtra("LocationId");
		evenRowColor = getsunintnt.getStringExtra("EvenRowColor");
		evenRowTextColor = getsunintnt.getStringExtra("EvenRowTextColor");
		oddRowColor = getsunintnt.getStringExtra("OddRowColor");
		oddRowTextColor = getsunintnt.getStringExtra("OddRowTextColor");
		sectionBarColor = getsunintnt.getStringExtra("SectionBarColor");
		sectionBarTextColor = getsunintnt
				.getStringExtra("SectionBarTextColor");
		length = getsunintnt.getStringExtra("Length");

		// This replaces the PageName text set above, so the header shows the Name extra of the
		// item that opened this screen.
		headerView.setText(itemName);

		// to retrieve the page style settings
		SharedPreferences sspref = MenuItems.this.getSharedPreferences(
				"PageStyles", Context.MODE_PRIVATE);
		// These preferences replace the matching Intent values read above. getString falls back to
		// an empty string, so a missing key turns the field into "", which every check below
		// treats as not set.
		backgroundColor = sspref.getString("PageStylesBackgroundColor", "");
		bodyFontStyle = sspref.getString("PageStylesBodyFont", "");
		foreColour= sspref.getString("PageStylesBodyTextColor", "");
		tabColor = sspref.getString("PageStylesButtonColor", "");
		buttonHighlightColor = sspref.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity = sspref.getString("PageStylesButtonOpacity", "");
		buttonShadowColor = sspref.getString("PageStylesButtonShadowColor", "");		
		buttonTextColor= sspref.getString("PageStylesButtonTextColor", "");
		buttonFontStyle = sspref.getString("PageStylesButtonTextFont", "");
		String showtitle = sspref.getString("PageStylesShowTitle", "");
		headerTextColor = sspref.getString("PageStylesTextColor", "");
		String titlebar= sspref.getString("PageStylesTitleBarColor", "");
		headerFontStyle = sspref.getString("PageStylesTitleBarFont", "");
		

		SharedPreferences spr = MenuItems.this.getSharedPreferences("Homesettings",
				Context.MODE_PRIVATE);
		appName = spr.getString("AppName", "");
		
		LinearLayout BgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		// A non-empty colour must be a string Color.parseColor accepts, such as #RRGGBB, or
		// parseColor throws here; an empty value falls back to white.
		if (!backgroundColor.equalsIgnoreCase("")) {
			BgImageLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		} else {
			BgImageLayout.setBackgroundColor(Color.WHITE);
		}
		RelativeLayout titlerl = (RelativeLayout) findViewById(R.id.title);
		ImageView back=(ImageView)findViewById(R.id.tbackbtn);
		Button dback=(Button)findViewById(R.id.dbackbtn);
		// Three cases: "true" shows the title and uses the title bar colour; any other non-empty
		// value hides the title; an empty value also hides it. The two hidden cases do the same
		// work.
		if(!showtitle.equalsIgnoreCase("")){
			if(showtitle.equalsIgnoreCase("true")){
				headerView.setVisibility(View.VISIBLE);
				if(!titlebar.equalsIgnoreCase("")){
					Drawable titledr = AppUtils.buildSolidBackground(titlebar);
					titlerl.setBackground(titledr);
					titlerl.setElevation(getResources()
							.getDimension(R.dimen.hearder_elevation));
					Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status bar colour is the title bar colour with each RGB channel scaled
					// by 0.8 and rounded, and alpha kept; for #336699, red 51 becomes 41, green
					// 102 becomes 82 and blue 153 becomes 122.
					int statusColor = Color.parseColor(titlebar);
					int alpha = Color.alpha(statusColor);
					int red = Math.round(Color.red(statusColor) * 0.8f);
					int green = Math.round(Color.green(statusColor) * 0.8f);
					int blue = Math.round(Color.blue(statusColor) * 0.8f);
					StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);
				}
				// Eight font names, matched case-insensitively, map to asset files; any other name
				// leaves fontPath null, and the header gets Typeface.DEFAULT.
				String fontPath = null;
				if(!headerFontStyle.equalsIgnoreCase("")){
					if(headerFontStyle.equalsIgnoreCase("Arial")){
						fontPath ="fonts/arial.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Courier New")){
						fontPath ="fonts/courier new.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Georgia")){
						fontPath ="fonts/georgia regular.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
						fontPath ="fonts/times new roman regular.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
						fontPath ="fonts/Trebuchet MS.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Verdana")){
						fontPath ="fonts/verdana regular.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Cambria")){
						fontPath ="fonts/cambria.ttf";
					}else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
						fontPath ="fonts/franklin gothic book.ttf";
					}
					Typeface fontstyl = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							fontPath);
					headerView.setTypeface(fontstyl);
				}
				if(!headerTextColor.equalsIgnoreCase("")){
					headerView.setTextColor(Color.parseColor(headerTextColor));
					// MULTIPLY tints the back arrow image with the header text colour so the arrow
					// matches the title text.
					back.setColorFilter(Color.parseColor(headerTextColor), Mode.MULTIPLY);
				}
			}else{
				headerView.setVisibility(View.GONE);
				if(!backgroundColor.equalsIgnoreCase("")){
					Drawable titledr = AppUtils.buildSolidBackground(backgroundColor);
					titlerl.setBackground(titledr);
					titlerl.setElevation(getResources()
							.getDimension(R.dimen.hearder_zero_elevation));
					Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// Same 0.8 darkening as above, but here the result is built with Color.argb
					// and set directly as the status bar colour.
					int statusColor = Color.parseColor(backgroundColor);
					int alpha = Color.alpha(statusColor);
					int red = Math.round(Color.red(statusColor) * 0.8f);
					int green = Math.round(Color.green(statusColor) * 0.8f);
					int blue = Math.round(Color.blue(statusColor) * 0.8f);
					int darkenedColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
					window.setStatusBarColor(darkenedColor);
					
				}
				// The title bar ends transparent in this case even though a background was just
				// set; only the status bar keeps the darkened page colour.
				titlerl.setBackgroundColor(Color.TRANSPARENT);
				back.setColorFilter(Color.parseColor("#000000"), Mode.MULTIPLY);
			}
		}else{
			headerView.setVisibility(View.GONE);
			if(!backgroundColor.equalsIgnoreCase("")){
				Drawable titledr = AppUtils.buildSolidBackground(backgroundColor);
				titlerl.setBackground(titledr);
				titlerl.setElevation(getResources()
						.getDimension(R.dimen.hearder_zero_elevation));
				Window window = this.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int statusColor = Color.parseColor(backgroundColor);
				int alpha = Color.alpha(statusColor);
				int red = Math.round(Color.red(statusColor) * 0.8f);
				int green = Math.round(Color.green(statusColor) * 0.8f);
				int blue = Math.round(Color.blue(statusColor) * 0.8f);
				int darkenedColor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
				window.setStatusBarColor(darkenedColor);
			}
			// As in the hidden-title case above, the title bar ends transparent and the back arrow
			// is tinted black.
			titlerl.setBackgroundColor(Color.TRANSPARENT);
			back.setColorFilter(Color.parseColor("#000000"), Mode.MULTIPLY);
		}
		
	 	SharedPreferences spref = MenuItems.this.getSharedPreferences("MenuColorssettings1",
				Context.MODE_PRIVATE);
		// When MenuColorssettings1 holds a non-zero Length, its section bar colours override the
		// title text, back arrow tint, title bar and status bar colours. This block runs after the
		// PageStyles step, so its values win.
		int length1 = spref.getInt("Length", 0);
		if (length1 != 0) {
			String colorTitlebar = spref.getString("SectionBarColor", "");
			String fgColorTitlebar = spref.getString("SectionBarTextColor", "");
			if (!fgColorTitlebar.equalsIgnoreCase("")) {
				// The int returned by TextColorUtils.applyTextColor is reused as the back arrow
				// tint.
				int re = TextColorUtils.applyTextColor(fgColorTitlebar, headerView, fgColorTitlebar);
				back.setColorFilter(re, Mode.MULTIPLY);
			}
			if (!colorTitlebar.equalsIgnoreCase("")) {
				Drawable titledr = AppUtils.buildSolidBackground(colorTitlebar);
				titlerl.setBackground(titledr);
				titlerl.setElevation(getResources()
						.getDimension(R.dimen.hearder_elevation));
				Window window = this.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int statusColor = Color.parseColor(colorTitlebar);
				int alpha = Color.alpha(statusColor);
				int red = Math.round(Color.red(statusColor) * 0.8f);
				int green = Math.round(Color.green(statusColor) * 0.8f);
				int blue = Math.round(Color.blue(statusColor) * 0.8f);
				StatusBarColorizer.applyStatusBarColor(blue, 255, alpha, Math.min(red, 255), Math.min(green, 255), window);				
			}
		}
		
		// The header typeface is applied again from the headerFontPath field. This runs even when
		// the title is hidden; the field starts null, so an unknown name gives Typeface.DEFAULT.
		if(!headerFontStyle.equalsIgnoreCase("")){
			if(headerFontStyle.equalsIgnoreCase("Arial")){
				headerFontPath ="fonts/arial.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Courier New")){
				headerFontPath ="fonts/courier new.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Georgia")){
				headerFontPath ="fonts/georgia regular.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
				headerFontPath ="fonts/times new roman regular.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
				headerFontPath ="fonts/Trebuchet MS.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Verdana")){
				headerFontPath ="fonts/verdana regular.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Cambria")){
				headerFontPath ="fonts/cambria.ttf";
			}else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				headerFontPath ="fonts/franklin gothic book.ttf";
			}
			Typeface fontstyl = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					headerFontPath);
			headerView.setTypeface(fontstyl);
		}
		
		// The same eight-name mapping picks the typeface for the text back button only; an unknown
		// name gives Typeface.DEFAULT.
		if(!buttonFontStyle.equalsIgnoreCase("")){
			if(buttonFontStyle.equalsIgnoreCase("Arial")){
				buttonFontPath ="fonts/arial.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
				buttonFontPath ="fonts/courier new.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
				buttonFontPath ="fonts/georgia regular.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
				buttonFontPath ="fonts/times new roman regular.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
				buttonFontPath ="fonts/Trebuchet MS.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
				buttonFontPath ="fonts/verdana regular.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
				buttonFontPath ="fonts/cambria.ttf";
			}else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				buttonFontPath ="fonts/franklin gothic book.ttf";
			}
			Typeface fontstyl = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					buttonFontPath);
			dback.setTypeface(fontstyl);
		}

		

		// back button listener
		dback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Both back controls only finish this screen, which returns to whatever started
				// it, possibly a MenuItems screen one level up.
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		listView = getListView();
		// A transparent list lets the BgImageLayout colour set above show behind the rows.
		getListView().setBackgroundColor(Color.TRANSPARENT);
		try {

			// The request body is {"Id": categoryId}, where categoryId comes from the Intent "Id"
			// extra; with org.json a null value removes the key instead of storing it.
			JSONObject loginObj = new JSONObject();

			loginObj.put("Id", categoryId);

			ServiceRequest mServiceRequest = new ServiceRequest();

			// The result is delivered to itemsCallback; the last argument is the request code that
			// the callback receives back.
			mServiceRequest
					.request(itemsCallback,
							loginObj,
							"MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY",
							"GetCategoryItemsByCategoryIdForImageUrl");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * This field is initialised when the activity object is constructed, so it already exists when
	 * onCreate passes it to ServiceRequest.
	 */
	public ResponseListener itemsCallback = new ResponseListener() {
		@Override
		public void onResponse(JSONObject response, String requestCode) {
			try {
				loadMenuItems(response);
				// The progress indicator is dismissed after the rows are bound. onError dismisses
				// it too, so it does not stay on screen after a failed request.
				AppController.dismissProgressHud();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onError() {
			AppController.dismissProgressHud();
		}

	};

	/**
	 * Builds one map per element of the response's restuarantMenuList array, formats each price,
	 * then binds the rows through a MenuListAdapter and attaches the tap handling. A missing array
	 * key or a missing required field raises JSONException, which is printed at the end, and no
	 * adapter is set.
	 */
	public void loadMenuItems(JSONObject response) {
		try {
			JSONArray mMenuItems;
			JSONObject object;
			// A fresh list for each call, so a repeated response replaces the rows instead of
			// duplicating them.
			menuItems = new ArrayList<HashMap<String, String>>();

			// to set up the format
			DecimalFormat twoDForm = new DecimalFormat("0.00");

			// get the menu items from the json object
			mMenuItems = response.getJSONArray("restuarantMenuList");
			// With an empty array no adapter or click listener is set, so the list stays empty.
			if (mMenuItems.length() != 0) {

				// loop the json array
				for (int i = 0; i < mMenuItems.length(); i++) {
					object = mMenuItems.getJSONObject(i);
					HashMap<String, String> values = new HashMap<String, String>();

					// isNull is true for both a missing key and a JSON null, so Description and
					// ImageUrl are stored as "" in either case.
					if(object.isNull("Description"))
						values.put("Description", "");
					else
						values.put("Description", object.getString("Description"));

					if(object.isNull("ImageUrl"))
						values.put("ImageUrl", "");
					else
						values.put("ImageUrl", object.getString("ImageUrl"));

					// Name, Price, Id and EntityType are required: getString throws JSONException
					// if any is missing. The adapter is only created after the loop, so none of
					// the rows built so far are shown.
					values.put("Name", object.getString("Name"));
					String prices = object.getString("Price");
					// Double.parseDouble throws NumberFormatException on a non-numeric Price; that
					// is not a JSONException, so it passes out of loadMenuItems to the catch in
					// onResponse.
					values.put("Price", twoDForm.format(Double.parseDouble(prices)));
					values.put("Id", object.getString("Id"));
					values.put("EntityType", object.getString("EntityType"));

					menuItems.add(values);
				}

				// The adapter gets the rows plus the body, row and section bar colours, the body
				// font and the Length extra, all as stored in the fields at this point.
				MenuListAdapter mProductListAdapter = new MenuListAdapter(MenuItems.this, menuItems,  0,
						foreColour, backgroundColor,  bodyFontStyle,  evenRowColor, evenRowTextColor,  oddRowColor,  oddRowTextColor,  sectionBarColor,  sectionBarTextColor, length);

				listView.setAdapter(mProductListAdapter);

				// listning to the menu items in listview
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							final View itemView, int position, long id) {
						// The list is disabled on the first tap so that repeated taps cannot start
						// several screens. It is enabled again in onStart, by the back key on
						// the dialog, or when the tap opens no screen.
						listView.setEnabled(false);
						// When the static Internet_Service.isFirstRun flag is true the tap is
						// handled at once; otherwise a LoadingDialog is shown and the same
						// handling waits for its confirm button.
						if (Internet_Service.isFirstRun) {

							// get the item details from the passing textview (menu)
							String Name = ((TextView) itemView
									.findViewById(R.id.productname)).getText()
									.toString();
							String Id = ((TextView) itemView
									.findViewById(R.id.itemId)).getText()
									.toString();
							String EntityType = ((TextView) itemView
									.findViewById(R.id.entitytype)).getText()
									.toString();

							// Only SubCategory and SubSubCategory entries open a nested MenuItems
							// screen. Tapping any other type opens nothing and enables the list
							// again.
							if (EntityType.equalsIgnoreCase("SubCategory")
									|| EntityType
											.equalsIgnoreCase("SubSubCategory")) {

								// The nested screen receives the same extras this screen read,
								// keyed the same way, plus the tapped row's Name and Id. Its
								// onCreate can then style itself and request that subcategory's
								// items.
								Intent intnt = new Intent(MenuItems.this,
										MenuItems.class);
								intnt.putExtra("Name", Name);
								intnt.putExtra("Id", Id);
								intnt.putExtra("CompanyName", companyName);
								intnt.putExtra("EMPLOYEEUSERID", employeeUserId);
								intnt.putExtra("EMPLOYEENAME", employeeName);
								intnt.putExtra("EMPLOYEEMAILID", employeeMailId);
								intnt.putExtra("UserId", userId);
								intnt.putExtra("FirstName", firstName);
								intnt.putExtra("UserEmail", userEmail);
								intnt.putExtra("LastName", lastName);
								intnt.putExtra("Logo", logo);
								intnt.putExtra("AddressId", addressId);
								intnt.putExtra("KEY_COMPANYID", companyId);
								intnt.putExtra("PageName", pageName);
								intnt.putExtra("AppId", appId);
								intnt.putExtra("bgColor", backgroundColor);
								intnt.putExtra("ForeColour", foreColour);
								intnt.putExtra("AppName", appName);
								intnt.putExtra("ButtonTextColor",
										buttonTextColor);
								intnt.putExtra("TabColor", tabColor);
								intnt.putExtra("HeaderTextColor",
										headerTextColor);
								intnt.putExtra("FontSize", fontSize);
								intnt.putExtra("FontStyle", bodyFontStyle);
								intnt.putExtra("FontWeight", fontWeight);
								intnt.putExtra("ButtonFontSize", buttonFontSize);
								intnt.putExtra("ButtonFontStyle",
										buttonFontStyle);
								intnt.putExtra("ButtonFontWeight",
										buttonFontWeight);
								intnt.putExtra("HeaderFontSize", headerFontSize);
								intnt.putExtra("HeaderFontStyle",
										headerFontStyle);
								intnt.putExtra("HeaderFontWeight",
										headerFontWeight);
								intnt.putExtra("LocationId", locationId);
								intnt.putExtra("TitleVisible", titleVisible);
								intnt.putExtra("LogoVisible", logoVisible);

								intnt.putExtra("EvenRowColor", evenRowColor);
								intnt.putExtra("EvenRowTextColor",
										evenRowTextColor);
								intnt.putExtra("OddRowColor", oddRowColor);
								intnt.putExtra("OddRowTextColor",
										oddRowTextColor);
								intnt.putExtra("SectionBarColor",
										sectionBarColor);
								intnt.putExtra("SectionBarTextColor",
										sectionBarTextColor);
								intnt.putExtra("Length", length);
								startActivity(intnt);
							} else {
								listView.setEnabled(true);
							}
						} else {
							// The dialog is styled with the body and button fonts and the button
							// colours read from PageStyles.
							LoadingDialog.show(MenuItems.this, bodyFontStyle,
									buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
							LoadingDialog.confirmButton
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											// The flag is checked again on confirm. If it is still
											// false nothing happens: the dialog stays open and the
											// list stays disabled until the back key is pressed.
											if (Internet_Service.isFirstRun) {

												// The dialog is cancelled first, so it is gone
												// whether or not the row opens a nested screen.
												LoadingDialog.dialog.cancel();
												String Name = ((TextView) itemView
														.findViewById(R.id.productname))
														.getText().toString();
												String Id = ((TextView) itemView
														.findViewById(R.id.itemId))
														.getText().toString();
												String EntityType = ((TextView) itemView
														.findViewById(R.id.entitytype))
														.getText().toString();

												if (EntityType
														.equalsIgnoreCase("SubCategory")
														|| EntityType
																.equalsIgnoreCase("SubSubCategory")) {

													Intent intnt = new Intent(
															MenuItems.this,
															MenuItems.class);
													intnt.putExtra("Name", Name);
													intnt.putExtra("Id", Id);
													intnt.putExtra(
															"CompanyName",
															companyName);
													intnt.putExtra(
															"EMPLOYEEUSERID",
															employeeUserId);
													intnt.putExtra(
															"EMPLOYEENAME",
															employeeName);
													intnt.putExtra(
															"EMPLOYEEMAILID",
															employeeMailId);
													intnt.putExtra("UserId",
															userId);
													intnt.putExtra(
															"FirstName",
															firstName);
													intnt.putExtra(
															"UserEmail",
															userEmail);
													intnt.putExtra("LastName",
															lastName);
													intnt.putExtra("Logo", logo);
													intnt.putExtra("AddressId",
															addressId);
													intnt.putExtra(
															"KEY_COMPANYID",
															companyId);
													intnt.putExtra("PageName",
															pageName);
													intnt.putExtra("AppId",
															appId);
													intnt.putExtra("bgColor",
															backgroundColor);
													intnt.putExtra("ForeColour",
															foreColour);
													intnt.putExtra("AppName",
															appName);
													intnt.putExtra(
															"ButtonTextColor",
															buttonTextColor);
													intnt.putExtra("TabColor",
															tabColor);
													intnt.putExtra(
															"HeaderTextColor",
															headerTextColor);
													intnt.putExtra("FontSize",
															fontSize);
													intnt.putExtra(
															"FontStyle",
															bodyFontStyle);
													intnt.putExtra("FontWeight",
															fontWeight);
													intnt.putExtra(
															"ButtonFontSize",
															buttonFontSize);
													intnt.putExtra(
															"ButtonFontStyle",
															buttonFontStyle);
													intnt.putExtra(
															"ButtonFontWeight",
															buttonFontWeight);
													intnt.putExtra(
															"HeaderFontSize",
															headerFontSize);
													intnt.putExtra(
															"HeaderFontStyle",
															headerFontStyle);
													intnt.putExtra(
															"HeaderFontWeight",
															headerFontWeight);
													intnt.putExtra("LocationId",
															locationId);
													intnt.putExtra(
															"TitleVisible",
															titleVisible);
													intnt.putExtra(
															"LogoVisible",
															logoVisible);

													intnt.putExtra(
															"EvenRowColor",
															evenRowColor);
													intnt.putExtra(
															"EvenRowTextColor",
															evenRowTextColor);
													intnt.putExtra(
															"OddRowColor",
															oddRowColor);
													intnt.putExtra(
															"OddRowTextColor",
															oddRowTextColor);
													intnt.putExtra(
															"SectionBarColor",
															sectionBarColor);
													intnt.putExtra(
															"SectionBarTextColor",
															sectionBarTextColor);
													intnt.putExtra("Length",
															length);
													startActivity(intnt);
												} else {
													// A row that is not a subcategory opens nothing, so
													// the list is enabled again here.
													listView.setEnabled(true);
												}
											}
										}
									});
							LoadingDialog.dialog
									.setOnKeyListener(new DialogInterface.OnKeyListener() {
										@Override
										public boolean onKey(
												DialogInterface dialog,
												int keyCode, KeyEvent event) {

											// Returning true for every key means the dialog
											// consumes all keys. Only back closes it, and back
											// also enables the list again.
											if (keyCode == KeyEvent.KEYCODE_BACK) {
												listView.setEnabled(true);
												LoadingDialog.dialog.dismiss();
											}
											return true;
										}
									});

						}
					}
				});

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes straight to the default dispatch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is passed to the default handling and reported as handled. Other keys
		// return false without reaching super, so they are reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	

	@Override
	public void onStart() {
		super.onStart();
		// This enables the list again when the user returns from a nested MenuItems screen,
		// undoing the disable from the tap; the null check covers a start before onCreate has
		// assigned listView.
		if (listView != null) {
			listView.setEnabled(true);
		}
	}

}
