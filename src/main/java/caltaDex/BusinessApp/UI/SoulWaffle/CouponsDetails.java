/*
 * Shows the details of one coupon, taken from Intent extras, and styles the screen from stored
 * page preferences. All work happens in onCreate: it binds the views and reads the coupon text and
 * weekday settings from the Intent. It then overwrites every style field from the "PageStyles"
 * preferences, so style extras in the Intent never reach the views. Next it fills the rows,
 * collapses the available weekdays into ranges, formats their times with timeFormater, loads the
 * coupon image or the stored app icon, and colours the body, header and status bar before applying
 * fonts. The back button and the back key close the screen.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.StatusBarColorizer;
import cache.ImageCache;
import util.ArrayHelper;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * Views and strings are public fields filled once in onCreate; after it runs, the style strings
 * hold preference values, with "" meaning unset.
 */
public class CouponsDetails extends Activity {
	/**
	 * Points at this activity and is used as the Context for looking up the layout inflater.
	 */
	public Context w;
	
	public TextView eventname;
	public TextView eventdate, eventhost, eventtime;
	/**
	 * Coupon image URL from the "CouponImageUrl" extra; when it is null or empty, the app icon is
	 * loaded instead.
	 */
	public String EVENTIMAGEURL;
	public ImageView bitmapImg1;
	public TableRow tablerow8;
	/**
	 * Body typeface built in the fonts step and shared by all body text views.
	 */
	public Typeface tf;

	/**
	 * After onCreate these hold "PageStyles" values, so each is "" rather than null when its key
	 * is missing. Any non-empty colour must be a string Color.parseColor accepts, such as
	 * "#RRGGBB", or parsing throws.
	 */
	public String FontStyle, ButtonFontStyle, ButtonTextColor, ForeColour,
			HeaderFontStyle, HeaderTextColor, TabColor, bgColor;

	public String PageName;
	/**
	 * IsRecurring equal to "true" in any case shows the availability row. AvailableOnly is a comma
	 * list of three-letter day names such as "Mon, Wed", and the two times are expected as
	 * HH:mm:ss.
	 */
	public String IsRecurring,AvailableOnly,WeekDaystarttime, WeekDayendtime;

	/**
	 * Asset paths of the body and button fonts; each stays null when the style names a font
	 * outside the known list.
	 */
	public String fnt, url;

	public String Title1, Description1, Discount, code, FromDate, ToDate;

	public TextView Header_name;

	/**
	 * Availableon receives the weekday and time summary; Rownumber only gets a colour and a
	 * typeface.
	 */
	public TextView Availableon, Rownumber;

	/**
	 * Row holding the coupon code, hidden when the code is empty.
	 */
	public TableRow tablerowbutton;

	public String ButtonOpacity, ButtonShadowColor;

	public TextView discount,code_text,fromdate,todate,discountcode;
	public TextView eventdescription;

							/**
							 * Must run in the order shown: views are bound before any text is set,
							 * and preference values are read after the intent extras so that they
							 * win. The "code" and "EnableWeekDays" extras must be present, because
							 * their length and equalsIgnoreCase calls throw on null.
							 * "AvailableWeekDays" is also needed when the coupon is recurring.
							 */
							@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		w = this;

		setContentView(R.layout.coupon_details);

		LayoutInflater inflater = (LayoutInflater) w
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Header_name = (TextView) findViewById(R.id.Header);
		eventname = (TextView) findViewById(R.id.eventname);
		eventdescription = (TextView) findViewById(R.id.eventdescription);
		eventhost = (TextView) findViewById(R.id.eventhost);
		bitmapImg1 = (ImageView) findViewById(R.id.eventimage);
		eventdate = (TextView) findViewById(R.id.eventdate);
		eventtime = (TextView) findViewById(R.id.eventTime);
		tablerowbutton = (TableRow) findViewById(R.id.coderow);


											Availableon = (TextView) findViewById(R.id.Availableon);
							Rownumber=(TextView) findViewById(R.id.Availableontext);
						tablerow8=(TableRow) findViewById(R.id.Availableonrow);
		discount = (TextView) findViewById(R.id.textView1);
		code_text = (TextView) findViewById(R.id.textView2);
		fromdate = (TextView) findViewById(R.id.textView3);
		todate = (TextView) findViewById(R.id.textView4);
		discountcode = (TextView) findViewById(R.id.eventlocation);

		// Coupon text and availability come from the extras; the header text is the PageName
		// extra.
		Intent inn = getIntent();
		Title1 = inn.getStringExtra("Title");
		Description1 = inn.getStringExtra("Description");
		Discount = inn.getStringExtra("Discount");
		code = inn.getStringExtra("code");
		EVENTIMAGEURL = inn.getStringExtra("CouponImageUrl");
		ToDate = inn.getStringExtra("ToDate");
		FromDate = inn.getStringExtra("FromDate");

		AvailableOnly = inn.getStringExtra("AvailableWeekDays");

		IsRecurring = inn.getStringExtra("EnableWeekDays");

		WeekDayendtime = inn.getStringExtra("WeekDayEndTime");
		WeekDaystarttime = inn.getStringExtra("WeekDayStartTime");


		PageName = inn.getStringExtra("PageName");
		inn.getStringExtra("AppName");
		inn.getStringExtra("CompanyName");
		Header_name.setText(PageName);
		inn.getStringExtra("UserId");
		inn.getStringExtra("FirstName");
		inn.getStringExtra("LastName");
		inn.getStringExtra("UserEmail");
		inn.getStringExtra("AddressId");


						inn.getStringExtra("EMPLOYEEUSERID");
						inn.getStringExtra("EMPLOYEEMAILID");
						inn.getStringExtra("EMPLOYEENAME");
						inn.getStringExtra("EMPLOYEEADDRID");
						inn.getStringExtra("KEY_COMPANYID");

		inn.getStringExtra("Logo");
		inn.getStringExtra("AppId");
		inn.getStringExtra("FontSize");
		FontStyle = inn.getStringExtra("FontStyle");

		inn.getStringExtra("FontWeight");
		inn.getStringExtra("ButtonFontSize");
		ButtonFontStyle = inn.getStringExtra("ButtonFontStyle");
		inn.getStringExtra("ButtonFontWeight");

		inn.getStringExtra("HeaderFontSize");
		HeaderFontStyle = inn.getStringExtra("HeaderFontStyle");
		inn.getStringExtra("HeaderFontWeight");

		ButtonTextColor = inn.getStringExtra("ButtonTextColor");
		TabColor = inn.getStringExtra("TabColor");
		bgColor = inn.getStringExtra("bgColor");
		ForeColour = inn.getStringExtra("ForeColour");
		HeaderTextColor = inn.getStringExtra("HeaderTextColor");

		// STYLES
		SharedPreferences pageStyle = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		// Missing keys give "", which each styling block below treats as unset.
		bgColor = pageStyle.getString("PageStylesBackgroundColor", "");
		String PageStylesBackgroundImageUrl=pageStyle.getString("PageStylesBackgroundImageUrl","");
		FontStyle = pageStyle.getString("PageStylesBodyFont", "");
		ForeColour = pageStyle.getString("PageStylesBodyTextColor", "");
		TabColor = pageStyle.getString("PageStylesButtonColor", "");
		pageStyle.getString("PageStylesButtonHighlightColor", "");
		ButtonOpacity = pageStyle.getString("PageStylesButtonOpacity", "");
		ButtonShadowColor = pageStyle.getString("PageStylesButtonShadowColor", "");
		ButtonTextColor = pageStyle.getString("PageStylesButtonTextColor", "");
		ButtonFontStyle = pageStyle.getString("PageStylesButtonTextFont", "");
		// Only "true" in any case shows the header title; any other value, including "", hides it.
		String PageStylesShowTitle = pageStyle.getString("PageStylesShowTitle", "");
		HeaderTextColor = pageStyle.getString("PageStylesTextColor", "");
		String PageStylesTitleBarColor = pageStyle.getString("PageStylesTitleBarColor", "");
		HeaderFontStyle = pageStyle.getString("PageStylesTitleBarFont", "");



		// An empty code hides its whole row instead of showing a blank value.
		if(code.length()!=0) {
			eventdate.setText(code);
		}else {
			tablerowbutton.setVisibility(View.GONE);
		}


		// Views are reused for coupon data: eventhost shows ToDate, eventtime shows FromDate,
		// discountcode shows Discount and eventdate shows the code.
		eventname.setText(Title1);
		eventdescription.setText(Description1);
		eventhost.setText(ToDate);
		discountcode.setText(Discount);
		eventtime.setText(FromDate);

		if(IsRecurring.equalsIgnoreCase("true")) {
								tablerow8.setVisibility(View.VISIBLE);

								String resultday = "";

								//Sort Week days

								String res = "";
								// Spaces are dropped before splitting, so "Wed, Mon" becomes
								// ["Wed", "Mon"].
								String availableDays = AvailableOnly.replace(" ", "");
								String[] days = availableDays.split(",");
								String[] weekDays = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
								try {

									String temp = "";
									// A single entry is shown exactly as given, without being
									// matched to a day name.
									if(days.length==1){
										res=availableDays;
									}else {
										// Walking weekDays in the outer loop sorts the matches
										// into Monday-first order, whatever the input order. Each
										// match adds its index, with a comma after every index
										// except Sunday's. For "Wed,Mon,Tue,Fri", temp becomes
										// "0,1,2,4,".
										for (int i = 0; i < 7; i++) {
											for (int j = 0; j < days.length; j++) {
												if (days[j].equalsIgnoreCase(weekDays[i])) {
													if (i == 6) {
														temp = temp + i;
													} else {
														temp = temp + i + ",";
													}
												}
											}
										}
										resultday = temp;

										// String.split drops the trailing empty piece, giving
										// ["0","1","2","4"]. If no entry matched a day name, arr
										// is [""], parseInt below throws, and the catch leaves res
										// empty.
										String arr[] = resultday.split(",");

										// Collapse consecutive days into ranges such as "Mon - Wed"
										for (int i = 0; i < arr.length; i++) {
											// Each index is written as a day name according to its
											// neighbours, with arrHasValue looking up index+1 and
											// index-1 in arr as strings. Tracing
											// ["0","1","2","4"]: Mon has Tue after it and gives
											// "Mon - ", Tue has both neighbours and adds nothing,
											// Wed has no Thu and gives "Wed, ", and Fri is last.
											// The result is "Mon - Wed, Fri".
											int res_val = Integer.parseInt(arr[i]);

											// The first day opens a range when the next day
											// follows it; otherwise it is a plain list item.
											if(i==0){

												if(ArrayHelper.arrHasValue(arr, String.valueOf(res_val+1))){
													res = res + "" + weekDays[res_val] + " - ";
												}else{
													res = res + "" + weekDays[res_val] + ", ";
												}

											}else if(i==arr.length-1){
												res = res + "" + weekDays[res_val];
											}else if (i!=arr.length-1) {

												// A middle day inside a run adds nothing. One that
												// starts a run adds "Day - ", and one that ends a
												// run or stands alone adds "Day, ".
												if(ArrayHelper.arrHasValue(arr, String.valueOf(res_val+1))){
													if(ArrayHelper.arrHasValue(arr, String.valueOf(res_val-1))){
														res = res + "";
													}else{
														res = res + "" + weekDays[res_val] + " - ";
													}

												}else{
													res = res + "" + weekDays[res_val] + ", ";
												}



											} else {
												res = res + "" + weekDays[res_val];
											}

										}
									}

								} catch (Exception ex) {
									ex.printStackTrace();
								}

								resultday = res;

								// Converts both times from 24-hour to 12-hour text. In an English
								// locale, "09:00:00" and "17:30:00" give "09:00 AM - 05:30 PM"; a
								// time that fails to parse appears as "null".
								String tt=timeFormater(WeekDaystarttime)+" - "+timeFormater(WeekDayendtime);
								Availableon.setText(resultday+" : "+tt);

							} else {
								tablerow8.setVisibility(View.GONE);
							}

		Collections.synchronizedMap(new WeakHashMap<>());
		new HashMap<>();
		new ImageCache(getApplicationContext(), 20);
		Executors.newFixedThreadPool(5);

// START STYLES
		SharedPreferences getTheme = getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
		// App icon from the "MyTheme1" preferences, loaded in place of the coupon image when no
		// image URL was passed.
		String AppIcon=getTheme.getString("AppIcon","");

		if(!TextUtils.isEmpty(EVENTIMAGEURL)&&!EVENTIMAGEURL.equalsIgnoreCase(""))
		{
			// Glide loads the image asynchronously and ties the request to this activity's
			// lifecycle.
			Glide.with(this)
					.load(EVENTIMAGEURL)
					.into(bitmapImg1);

		}else {
			Glide.with(this)
					.load(AppIcon)
					.into(bitmapImg1);
		}


		ImageView Backbutton = (ImageView) findViewById(R.id.tbackbtn);

		//ELEMENT COLORS
		LinearLayout BgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		// An empty background colour leaves the page white.
		BgImageLayout.setBackgroundColor(!bgColor.equalsIgnoreCase("") ? Color.parseColor(bgColor) : Color.WHITE);
		// The body colour also covers the coupon title, which the button colours below may
		// override.
		if (!ForeColour.equalsIgnoreCase("")) {
			eventdescription.setTextColor(Color.parseColor(ForeColour));
			eventhost.setTextColor(Color.parseColor(ForeColour));
			eventtime.setTextColor(Color.parseColor(ForeColour));
			eventdate.setTextColor(Color.parseColor(ForeColour));
			discountcode.setTextColor(Color.parseColor(ForeColour));
			discount.setTextColor(Color.parseColor(ForeColour));
			code_text.setTextColor(Color.parseColor(ForeColour));
			fromdate.setTextColor(Color.parseColor(ForeColour));
			todate.setTextColor(Color.parseColor(ForeColour));
			Availableon.setTextColor(Color.parseColor(ForeColour));
			Rownumber.setTextColor(Color.parseColor(ForeColour));
			eventname.setTextColor(Color.parseColor(ForeColour));

		}

		// A button colour turns the coupon title into a button: its background is built from
		// TabColor and ButtonShadowColor, and ButtonTextColor, if set, replaces the body colour.
		if(!TabColor.equalsIgnoreCase("")){

								if( TabColor != null && !TabColor.equalsIgnoreCase("")) {

									// The title is styled as a button. A set ButtonOpacity must be
									// parseable whenever the button colour is set.
									if (!ButtonTextColor.equalsIgnoreCase("")) eventname.setTextColor(Color.parseColor(ButtonTextColor));
									eventname.setBackground(AppUtils.buildPlainBackground(TabColor, ButtonShadowColor));

									float Opacity=0;

									if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) Opacity = Float.parseFloat(ButtonOpacity);

									if(ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
										float opacity = Float.parseFloat(ButtonOpacity);
										// An animation from one alpha to the same alpha, kept with
										// setFillAfter, fixes the title's transparency; for
										// example, "0.5" draws it half transparent.
										AlphaAnimation alpha = new AlphaAnimation(opacity, opacity);
										alpha.setFillAfter(true);
										eventname.startAnimation(alpha);

									}

								}
		}


		// HEADER

		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);

		//PageStylesShowTitle
		if(!PageStylesShowTitle.equalsIgnoreCase("")){

			// With "true" the header is shown and styled. Otherwise both branches below hide it,
			// make the title bar transparent and tint the back icon black.
			if(PageStylesShowTitle.equalsIgnoreCase("true")){

				Header_name.setVisibility(View.VISIBLE);

				if(!PageStylesTitleBarColor.equalsIgnoreCase("")){

					title.setBackground(AppUtils.buildSolidBackground(PageStylesTitleBarColor));

					float elevation = 0f;
					elevation = getResources().getDimension(R.dimen.hearder_elevation);

					title.setElevation(elevation);

					Window window = getWindow();

					// The translucent-status flag has to be cleared and the system-bar-background
					// flag set, or a status bar colour set on the window does not show.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int colorHeader = 0;
					// The status bar uses the title bar colour darkened to 80% per channel, with
					// alpha unchanged: "#3366CC" gives red 41, green 82 and blue 163 after
					// rounding. Each result is at most 204, so the Math.min caps below never
					// change a value.
					colorHeader = Color.parseColor(PageStylesTitleBarColor);
					int a = Color.alpha(colorHeader);
					int r = Color.red(colorHeader);
					int g = Color.green(colorHeader);
					int b = Color.blue(colorHeader);

					// calculate the dark percentage color
					float fraction = 0.8f;
					r = Math.round(fraction * r);
					g = Math.round(fraction * g);
					b = Math.round(fraction * b);

					StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r, 255),Math.min(g, 255),window);
				}

				if(!HeaderFontStyle.equalsIgnoreCase("")){
					// A font name not in this list leaves name null, and the default typeface is
					// used.
					String name = null;
					if(HeaderFontStyle.equalsIgnoreCase("Arial")){
						name = "fonts/arial.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Courier New")){
						name = "fonts/courier new.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Georgia")){
						name = "fonts/georgia regular.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Times New Roman")){
						name = "fonts/times new roman regular.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Trebuchet MS")){
						name = "fonts/Trebuchet MS.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Verdana")){
						name = "fonts/verdana regular.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Cambria")){
						name = "fonts/cambria.ttf";}
					else if(HeaderFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
						name = "fonts/franklin gothic book.ttf";}

					// The mapped file must exist under the app's assets, or createFromAsset fails.
					Typeface tf = name == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), name);
					Header_name.setTypeface(tf);
				}

				if(!HeaderTextColor.equalsIgnoreCase("")){

					Header_name.setTextColor(Color.parseColor(HeaderTextColor));
					// The header text colour also tints the back icon, multiplied into its pixels.
					Backbutton.setColorFilter(Color.parseColor(HeaderTextColor), PorterDuff.Mode.MULTIPLY);
				}
			}else{

				// Reached for any non-empty value other than "true"; it does the same as the
				// branch below that handles a missing preference.
				Header_name.setVisibility(View.GONE);

				if(!bgColor.equalsIgnoreCase("")){

					String strColor = bgColor;

					title.setBackground(AppUtils.buildSolidBackground(strColor));

					float elevation = 0f;
					elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					title.setElevation(elevation);

					Window window = getWindow();

					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int colorStatus =0;

					// With a background image set, the status bar is based on white instead of
					// bgColor, so after darkening it becomes 204, 204, 204.
					if(!PageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
						colorStatus=Color.parseColor("#ffffff");
					}else {
						colorStatus =Color.parseColor(bgColor);	}

					int a = Color.alpha(colorStatus);
					int r = Color.red(colorStatus);
					int g = Color.green(colorStatus);
					int b = Color.blue(colorStatus);

					// calculate the dark percentage color
					float fraction = 0.8f;
					r = Math.round(fraction* r);
					g = Math.round(fraction* g);
					b = Math.round(fraction* b);

					StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r,255),Math.min(g,255),window);
				}
				// Replaces the solid background set above with full transparency, so here the
				// title bar keeps only its elevation; the status bar colour is unaffected.
				title.setBackgroundColor(0x00000000);
				// Black with MULTIPLY renders every opaque pixel of the back icon black and keeps
				// its alpha.
				Backbutton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}
		}else {

			Header_name.setVisibility(View.GONE);

			if(!bgColor.equalsIgnoreCase("")){

				String strColor = bgColor;

				title.setBackground(AppUtils.buildSolidBackground(strColor));

				float elevation = 0f;
				elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
				title.setElevation(elevation);

				Window window = getWindow();

				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int colorStatus =0;

				if(!PageStylesBackgroundImageUrl.equalsIgnoreCase("")) {
					colorStatus=Color.parseColor("#ffffff");
				}else {
					colorStatus =Color.parseColor(bgColor);	}

				int a = Color.alpha(colorStatus);
				int r = Color.red(colorStatus);
				int g = Color.green(colorStatus);
				int b = Color.blue(colorStatus);

				// calculate the dark percentage color
				float fraction = 0.8f;
				r = Math.round(fraction* r);
				g = Math.round(fraction* g);
				b = Math.round(fraction* b);

				StatusBarColorizer.applyStatusBarColor(b,255,a,Math.min(r,255),Math.min(g,255),window);
			}
			title.setBackgroundColor(0x00000000);
			Backbutton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
		}

		// FONTS
		if (!FontStyle.equalsIgnoreCase("")) {
			// An unknown font name leaves fnt null, so the default typeface is used. The result is
			// stored in tf and set on all body views, including the title.
			String font = FontStyle;
			if(font.equalsIgnoreCase("Arial")){
				fnt = "fonts/arial.ttf";}
			else if(font.equalsIgnoreCase("Courier New")){
				fnt = "fonts/courier new.ttf";}
			else if(font.equalsIgnoreCase("Georgia")){
				fnt = "fonts/georgia regular.ttf";}
			else if(font.equalsIgnoreCase("Times New Roman")){
				fnt = "fonts/times new roman regular.ttf";}
			else if(font.equalsIgnoreCase("Trebuchet MS")){
				fnt = "fonts/Trebuchet MS.ttf";}
			else if(font.equalsIgnoreCase("Verdana")){
				fnt = "fonts/verdana regular.ttf";}
			else if(font.equalsIgnoreCase("Cambria")){
				fnt = "fonts/cambria.ttf";}
			else if(font.equalsIgnoreCase("Franklin Gothic Book")){
				fnt = "fonts/franklin gothic book.ttf";}

			tf = fnt == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fnt);
			eventname.setTypeface(tf);
			eventdescription.setTypeface(tf);
			eventdate.setTypeface(tf);
			discountcode.setTypeface(tf);
			eventhost.setTypeface(tf);
			eventtime.setTypeface(tf);
			discount.setTypeface(tf);
			code_text.setTypeface(tf);
			fromdate.setTypeface(tf);
			todate.setTypeface(tf);
			Availableon.setTypeface(tf);
			Rownumber.setTypeface(tf);

		}

		if (!ButtonFontStyle.equalsIgnoreCase("")) {
			String font = ButtonFontStyle;

			if(font.equalsIgnoreCase("Arial")){
				url = "fonts/arial.ttf";}
			else if(font.equalsIgnoreCase("Courier New")){
				url = "fonts/courier new.ttf";}
			else if(font.equalsIgnoreCase("Georgia")){
				url = "fonts/georgia regular.ttf";}
			else if(font.equalsIgnoreCase("Times New Roman")){
				url = "fonts/times new roman regular.ttf";}
			else if(font.equalsIgnoreCase("Trebuchet MS")){
				url = "fonts/Trebuchet MS.ttf";}
			else if(font.equalsIgnoreCase("Verdana")){
				url = "fonts/verdana regular.ttf";}
			else if(font.equalsIgnoreCase("Cambria")){
				url = "fonts/cambria.ttf";}
			else if(font.equalsIgnoreCase("Franklin Gothic Book")){
				url = "fonts/franklin gothic book.ttf";}

			if (url != null) Typeface.createFromAsset(getAssets(), url);
		}

		// Closes this screen without setting a result.
		Backbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The back key goes to the default handling, which closes the activity, and is reported as
	 * consumed. Any other key returns false without reaching the superclass.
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


	/**
	 * Parses with displayFormat (24-hour HH:mm:ss) and writes with parseFormat (12-hour hh:mm a,
	 * with the marker in the default locale), so "14:05:00" gives "02:05 PM". Text that does not
	 * match the pattern returns null after the stack trace is printed.
	 */
	public String timeFormater(String time) {

		SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
		Date date = null;

		String tt=null;

		try {
			date = displayFormat.parse(time);
			tt = parseFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return tt;
	}



}
