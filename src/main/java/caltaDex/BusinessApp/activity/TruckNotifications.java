/*
 * Builds a themed notifications screen for the app: onCreate reads layout and theme settings from
 * the launching Intent and then from the "Homesettings" preferences, styles the background, fonts,
 * header bar and status bar, and then asks the OfferService API for notifications keyed by the
 * stored registration id and app id. The reply fills a RecyclerView through
 * TruckNotificationAdapter, or shows an empty-state text when the list is empty. The fields hold
 * theme values that the anonymous click and network callbacks read after onCreate returns. Back
 * navigation from the key, the system back action and the header icon all lead to CustomApp_Home.
 */
package caltaDex.BusinessApp.activity;

import app.drawable.AppUtils;
import app.menu.StatusBarColorizer;
import app.menu.TextColorUtils;
import app.menu2.TruckNotificationAdapter;

import android.content.Context;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import api.ApiCall;
import api.ApiResponse;
import api.ResponseCallback;

import api.ApiClient;
import api.OfferService;

import app.mapui.LoadingDialog;

import models.NotificationsResponse;

import base.BaseActivity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class TruckNotifications extends BaseActivity {
	/**
	 * Theme strings and the adapter are fields rather than locals because the anonymous listeners
	 * and the API callback read them after onCreate has finished.
	 */
	public RecyclerView notificationsList;
	public String backgroundColor, appId, headerTextColor, foreColor, tabColor;
	public String fontStyle, fontPath, buttonFontStyle;
	public TruckNotificationAdapter adapter;
	public Typeface typeface;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);

	}
	@Override
	public void onBackPressed() {

		// A new CustomApp_Home is started on top; this activity is not finished here, so it stays
		// on the back stack.
		Intent i = new Intent(TruckNotifications.this, CustomApp_Home.class);
		startActivity(i);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The title feature must be requested before setContentView, or the framework rejects the
    	// request.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

        	setContentView(R.layout.activity_truck_notifications);
        	// Several of these extras are read into fields and then reassigned from
        	// SharedPreferences further down, so the preference values are what the rest of the
        	// screen uses.
        	Intent i = getIntent();
        	String UserId = i.getStringExtra("UserId");
			String FirstName = i.getStringExtra("FirstName");
			String LastName = i.getStringExtra("LastName");
			String UserEmail = i.getStringExtra("UserEmail");
			String AddressId = i.getStringExtra("AddressId");
			String EMPLOYEEUSERID = i.getStringExtra("EMPLOYEEUSERID");
			String EMPLOYEEMAILID = i.getStringExtra("EMPLOYEEMAILID");
			String EMPLOYEENAME = i.getStringExtra("EMPLOYEENAME");
			String CompanyName = i.getStringExtra("CompanyName");
			String KEY_COMPANYID = i.getStringExtra("KEY_COMPANYID");

        	String logo = i.getStringExtra("Logo");
			String addressId = i.getStringExtra("AddressId");
			appId = i.getStringExtra("AppId");
			backgroundColor = i.getStringExtra("bgColor");
			foreColor = i.getStringExtra("ForeColour");
        	String headerTextColorExtra = i.getStringExtra("HeaderTextColor");
			String appName = i.getStringExtra("AppName");
			headerTextColor = i.getStringExtra("ButtonTextColor");
        	tabColor = i.getStringExtra("TabColor");
        	String fontSize = i.getStringExtra("FontSize");
        	fontStyle = i.getStringExtra("FontStyle");
        	String fontWeight = i.getStringExtra("FontWeight");
			String buttonFontSize = i.getStringExtra("ButtonFontSize");
			buttonFontStyle = i.getStringExtra("ButtonFontStyle");
			String buttonFontWeight = i.getStringExtra("ButtonFontWeight");
			String headerFontSize = i.getStringExtra("HeaderFontSize");
			String headerFontStyle = i.getStringExtra("HeaderFontStyle");
			String headerFontWeight = i.getStringExtra("HeaderFontWeight");


		View random = findViewById(R.id.randomViewInMainLayout);

		TextView notificationTitle = (TextView) findViewById(R.id.textView1);
		final TextView noSavedItems = (TextView)findViewById(R.id.no_notifications);

		// The background is applied to the root view so that it covers the whole window, not just
		// the helper view used to find it.
		View v = random.getRootView();

		// Empty-string defaults keep every later equalsIgnoreCase check free of null, since the
		// missing keys come back as "" rather than null.
		SharedPreferences lsp = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		headerFontStyle = lsp.getString("HeaderFontStyle", "");
		buttonFontStyle = lsp.getString("ButtonFontStyle", "");
		fontStyle = lsp.getString("FontStyle", "");

		tabColor = lsp.getString("TabColor", "");
		headerTextColor = lsp.getString("ButtonTextColor", "");

		String bgImage = lsp.getString("BgImage", "");
		lsp.getString("HeaderTextColor", "");
		foreColor = lsp.getString("ForeColor", "");
		backgroundColor = lsp.getString("bgColor", "");
		appId = lsp.getString("AppId", "");
		final String buttomShadowColor = lsp.getString("ButtonShadowColor","");
		final String buttonOpacity = lsp.getString("ButtonOpacity","");
		final String buttonHighlightColor = lsp.getString("ButtonHighlightColor","");
        String headerName = lsp.getString("AppName", "");
		// A background image URL takes priority over the background colour; if the URL is
		// malformed or cannot be read, the error is only printed and no background is set.
		if (!bgImage.equalsIgnoreCase("")) {
			URL url = null;
			try {
				url = new URL(bgImage);
				Drawable d = Drawable.createFromStream(url.openStream(), "src");
				v.setBackground(d);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			// An empty colour falls back to white; a non-empty value must be a format
			// Color.parseColor accepts, such as "#RRGGBB", or it throws.
			int color = backgroundColor.equalsIgnoreCase("")?Color.WHITE:Color.parseColor(backgroundColor);
			v.setBackgroundColor(color);
		}
		// Maps a font name to an asset file; a name outside the listed eight leaves fontPath null,
		// so Typeface.DEFAULT is used instead of loading an asset.
		if (!fontStyle.equalsIgnoreCase("")) {
			if (fontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}

			typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
			noSavedItems.setTypeface(typeface);
			noSavedItems.setTypeface(typeface);
		}
		ImageView tbackimage = (ImageView)findViewById(R.id.tbackbtn);
		RelativeLayout headerBar = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
		String showHeader = lsp.getString("ShowTitle", "");
        notificationTitle.setText("Notifications");
		// The header title is shown only when ShowTitle is "true"; any other value, including an
		// empty one, hides it and colours the header bar with the page background instead.
		if (!showHeader.equalsIgnoreCase("")) {
			if (showHeader.equalsIgnoreCase("true")) {
				notificationTitle.setVisibility(View.VISIBLE);
				String headerColor = lsp.getString(
						"HeaderTextColor", "");
				headerFontStyle = lsp.getString(
						"HeaderFontStyle", "");
				String titlebarColor = lsp.getString("TitleBarColor", "");
				// With a title bar colour set, the header gets that colour and a raised elevation,
				// and the status bar gets a darker shade of it.
				if (!titlebarColor.equalsIgnoreCase("")) {
					headerBar.setBackground(AppUtils.buildSolidBackground(titlebarColor));
					float hearder_elevation = getResources().getDimension(R.dimen.hearder_elevation);
					headerBar.setElevation(hearder_elevation);
					Window window =getWindow();

					// Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
					// lets the window paint its own status bar colour.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int color = Color.parseColor(titlebarColor);
					// Each channel is scaled by 0.8 and rounded, e.g. "#FF3366" gives red 204,
					// green 41 and blue 82, while alpha is kept as is; the values are passed in
					// the order blue, 255, alpha, red, green.
					float k = 0.8F;
					int a= Color.alpha(color);
					int r= Math.round(Color.red(color)*k);
					int g= Math.round((Color.green(color))*k);
					int b= Math.round(Color.blue(color)*k);
					r = Math.min(r, 255);
					g = Math.min(g, 255);
					StatusBarColorizer.applyStatusBarColor(b, 255, a, r, g, window);

				}
				// The same name-to-asset mapping as the body font, applied only to the title text.
				if (!headerFontStyle.equalsIgnoreCase("")) {
					String headerFontPath = null;
					if (headerFontStyle.equalsIgnoreCase("Arial")) {
						headerFontPath = "fonts/arial.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
						headerFontPath = "fonts/courier new.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
						headerFontPath = "fonts/georgia regular.ttf";
					} else if (headerFontStyle
							.equalsIgnoreCase("Times New Roman")) {
						headerFontPath = "fonts/times new roman regular.ttf";
					} else if (headerFontStyle
							.equalsIgnoreCase("Trebuchet MS")) {
						headerFontPath = "fonts/Trebuchet MS.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
						headerFontPath = "fonts/verdana regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
						headerFontPath = "fonts/cambria.ttf";
					} else if (headerFontStyle
							.equalsIgnoreCase("Franklin Gothic Book")) {
						headerFontPath = "fonts/franklin gothic book.ttf";
					}

					notificationTitle.setTypeface(headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
							headerFontPath));
				}

				if (!headerColor.equalsIgnoreCase("")) {
					// The colour returned for the title text is reused to tint the back icon so
					// that both match.
					int textColor = TextColorUtils.applyTextColor(headerColor, notificationTitle, headerColor);
					tbackimage.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
				}
			} else {
				// With the title hidden, the header bar blends into the page: background colour
				// and zero elevation, with the status bar darkened by the same 0.8 factor.
				notificationTitle.setVisibility(View.GONE);
				if (!backgroundColor.equalsIgnoreCase("")) {
					headerBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
					float hearder_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					headerBar.setElevation(hearder_elevation);
					Window window =getWindow();

					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int color = Color.parseColor(backgroundColor);
					float k = 0.8F;
					int a= Color.alpha(color);
					int r= Math.round(Color.red(color)*k);
					int g= Math.round((Color.green(color))*k);
					int b= Math.round(Color.blue(color)*k);
					r = Math.min(r, 255);
					g = Math.min(g, 255);
					StatusBarColorizer.applyStatusBarColor(b, 255, a, r, g, window);

				}
				// Without a title colour to match, the back icon is tinted black.
				tbackimage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}

		} else {
			// No ShowTitle value at all is handled the same way as a value other than "true".
			notificationTitle.setVisibility(View.GONE);
			if (!backgroundColor.equalsIgnoreCase("")) {
				headerBar.setBackground(AppUtils.buildSolidBackground(backgroundColor));
				float hearder_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
				headerBar.setElevation(hearder_elevation);
				Window window =getWindow();

				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int color = Color.parseColor(backgroundColor);
				float k = 0.8F;
				int a= Color.alpha(color);
				int r= Math.round(Color.red(color)*k);
				int g= Math.round((Color.green(color))*k);
				int b= Math.round(Color.blue(color)*k);
				r = Math.min(r, 255);
				g = Math.min(g, 255);
				StatusBarColorizer.applyStatusBarColor(b, 255, a, r, g, window);

			}
			tbackimage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

		}

        tbackimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When Internet_Service.isFirstRun is set, the icon goes straight to the home
                // screen; otherwise a LoadingDialog is shown and its buttons are wired here.
                if(Internet_Service.isFirstRun){

                    Intent i = new Intent(TruckNotifications.this,CustomApp_Home.class);

                    startActivity(i);

                }else{
                    LoadingDialog.show(TruckNotifications.this,fontStyle,buttonFontStyle,tabColor,headerTextColor,buttomShadowColor,buttonOpacity,buttonHighlightColor);

                    // okButton and dialog are static members of LoadingDialog, so show must run
                    // first for them to refer to the dialog just created.
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The OK button only navigates home once isFirstRun has become true;
                            // while it is false, tapping OK leaves the dialog open.
                            if(Internet_Service.isFirstRun){

                                LoadingDialog.dialog.cancel();


                                Intent i = new Intent(TruckNotifications.this,CustomApp_Home.class);

                                startActivity(i);
                            }
                        }
                    });
                    // Returning true consumes every key event on the dialog; the back key also
                    // dismisses it, and all other keys do nothing.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }







            }
        });

        ImageView logoImage = (ImageView)findViewById(R.id.ulogo);
        notificationsList = (RecyclerView)findViewById(R.id.notifications_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TruckNotifications.this, LinearLayoutManager.VERTICAL, false);
        notificationsList.setLayoutManager(layoutManager);
        // The registration id comes from a separate preference file and is null if it has not been
        // stored yet; it is passed to the request as is.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        // The progress HUD is dismissed on every exit path below: after a response, after a
        // failure, and when building or queuing the call throws.
        AppController.showProgressHud(TruckNotifications.this);
        ApiCall<NotificationsResponse> call =null;

        try {
            call = ApiClient.getClient().create(OfferService.class)
                    .fetchNotifications("YOUR_API_KEY", regId, appId);
            call.enqueue(new ResponseCallback<NotificationsResponse>() {
                @Override
                public void onResponse(ApiCall<NotificationsResponse> call, ApiResponse<NotificationsResponse> response) {
                    // An unsuccessful reply or a null item list leaves both the list and the
                    // empty-state text as they were in the layout.
                    if (response.isSuccessful() &&
                            null != response.body.getItems()) {
                        if (response.body.getItems().size() != 0) {
                            noSavedItems.setVisibility(View.GONE);
                            notificationsList.setVisibility(View.VISIBLE);
                            // The adapter gets the fore colour and body font style read from
                            // preferences above, along with the fixed value 0.
                            adapter = new TruckNotificationAdapter(TruckNotifications.this,
                                    response.body.getItems(), 0 , foreColor, fontStyle);
                            notificationsList.setAdapter(adapter);
                        } else {
                            noSavedItems.setVisibility(View.VISIBLE);
                            notificationsList.setVisibility(View.GONE);
                        }
                    }
                    AppController.dismissProgressHud();
                }
                @Override
                public void onFailure(ApiCall<NotificationsResponse> call, Throwable t) {
                    AppController.dismissProgressHud();
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            AppController.dismissProgressHud();
        }

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is passed to the superclass and then reported as handled; every other key
		// returns false without reaching the superclass, so the system treats it as not consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}
}
