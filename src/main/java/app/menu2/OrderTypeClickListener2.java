/*
 * Handles a click that starts order-type selection for an AddressForm. It first copies the
 * location id and user id from shared preferences onto the form, then reads the stored order type.
 * A stored "Shipping" type goes straight to AddressForm.fetchMenuDetails, and any other stored
 * type goes to AddressForm.openItemDetails. With no stored type and a form that can deliver, it
 * builds the order-type dialog: it binds the dialog's views into fields of the form, posts a
 * request for the location's order types, styles the views from the PageStyles and
 * MenuColorssettings1 preferences and wires the listener classes that carry the flow on. The
 * AddressForm instance holds all state shared with those listeners, and its static deliveryAllowed
 * flag gates the whole handler.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu.FontLoader;
import app.menu.PlaceAutocompleteAdapter;
import app.menu.ProgressDialogHelper;
import app.menu.ProgressHudFactory2;
import app.menu.ColorStyler;
import app.menu.ViewStyleHelper;
import com.android.volley.Request;
import model.OrderTypeItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import network.JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderTypeClickListener2 implements View.OnClickListener {

	 /**
	  * Form whose fields receive the dialog's views and the ids read from preferences; every
	  * listener created here is given this same instance.
	  */
	 public final AddressForm activity_forldz_addressentry;
	 /**
	  * Raw map handed unchanged to the order-type listener, the submit listener and both follow-up
	  * calls; this class never reads it.
	  */
	 public final HashMap hashMap;

	 public OrderTypeClickListener2(AddressForm addressForm, HashMap hashMap2) {
		 activity_forldz_addressentry=addressForm;
		 this.hashMap=hashMap2;
	 }

	@Override
	public void onClick(View v) {
		 // The static flag is cleared before any work, so later clicks do nothing until other code
		 // sets it back to true; when no order type is stored and canDeliver is false, the handler
		 // ends with the flag still cleared and nothing shown.
		 if (AddressForm.deliveryAllowed) {
			 AddressForm.deliveryAllowed = false;

			 SharedPreferences resturantNameAndIcon =
						activity_forldz_addressentry.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
				// The location id kept here is read back further down as LocationId in the request
				// payload.
				activity_forldz_addressentry. currentAddress =
						resturantNameAndIcon.getString("locationid", "");
				 SharedPreferences dine_in_Prefs =activity_forldz_addressentry.activity.getSharedPreferences(
						 "SigninUserdetails", Context.MODE_PRIVATE);

				 activity_forldz_addressentry.userId = dine_in_Prefs.getString("UserId",
						 "");
				 SharedPreferences dineIn=activity_forldz_addressentry.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
				 // The default is null, so a missing key and an empty stored value both reach the
				 // dialog branch through TextUtils.isEmpty.
				 String dine_res=dineIn.getString("ORDERTYPE", null);
				 // Called for its effect only; the returned instance is not kept.
				 AppSettings.instance();

				 if(TextUtils.isEmpty(dine_res)){
					 AddressForm addressForm=activity_forldz_addressentry;

					 Activity activity=addressForm.activity;
					 HashMap hashMap= this.hashMap;
				if (addressForm.canDeliver) {
					addressForm.dialogBuilder = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					final View dialogView = inflater.inflate(
							R.layout.order_type_popup, null);
					addressForm.dialogBuilder.setView(dialogView);

					// These are the attributes of the activity's own window, not the dialog's, and
					// they are changed before the dialog is created.
					WindowManager.LayoutParams wmlp1 =activity. getWindow()
							.getAttributes();
					wmlp1.height = ViewGroup.LayoutParams.MATCH_PARENT;
					activity.getWindow()
							.setAttributes(wmlp1);

					TextView shiftpickuptext = (TextView) dialogView
							.findViewById(R.id.shiftPickUp);
					addressForm.addressField=(CustomAutoCompleteTextView) dialogView
							.findViewById(R.id.DZoneLine1);
					addressForm.nameEditText = (EditText) dialogView.findViewById(R.id.DZoneLine2);
					addressForm.cityField = (EditText) dialogView.findViewById(R.id.DZoneCity);
					addressForm.stateField = (EditText) dialogView.findViewById(R.id.DZoneState);
					addressForm.zipField = (EditText) dialogView.findViewById(R.id.DZoneZip);

					EditText doorNoEditText = (EditText) dialogView
							.findViewById(R.id.DZoneDoorNo);
					EditText landMarkEditText = (EditText) dialogView
							.findViewById(R.id.DZoneLandMark);
					LinearLayout deliveryaddresslay=(LinearLayout) dialogView.findViewById(R.id.delivery_address_check);
					LinearLayout shippinglay=(LinearLayout) dialogView.findViewById(R.id.Shipping_address_check);
					// countryField holds the ShippingAddress view, stateSpinner the
					// ShippingCountry view, countrySpinner the ShippingState view,
					// localAddressField the ShippingCity view and unitField the ShippingZip view;
					// the listeners below are attached through these fields, so keep each pairing
					// when editing.
					addressForm.countryField=(EditText) dialogView
							.findViewById(R.id.ShippingAddress);
					addressForm.stateSpinner=(Spinner) dialogView
							.findViewById(R.id.ShippingCountry);
					addressForm.countrySpinner=(Spinner) dialogView
							.findViewById(R.id.ShippingState);
					addressForm.localAddressField = (EditText) dialogView
							.findViewById(R.id.ShippingCity);
					addressForm.unitField = (EditText) dialogView
							.findViewById(R.id.ShippingZip);
					addressForm.confirmButton = (Button) dialogView
							.findViewById(R.id.DZoneCheckBtn);
					TextView dialogTitle=(TextView)dialogView.findViewById(R.id.textView1);
					// citySpinner holds the order-type spinner, which is the spinner handed to
					// OrderTypesCallback with the request below.
					addressForm.citySpinner=(Spinner) dialogView
							.findViewById(R.id.order_type_spinner);
					String locationId=addressForm.currentAddress;
					final KProgressHUD progress=ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
					progress.setAnimationSpeed(2);
					// The value returned by ProgressDialogHelper.show is used as the order-type
					// list, and this same list object is handed to OrderTypesCallback.
					ArrayList<OrderTypeItem> orderTypeItems = (ArrayList<OrderTypeItem>) ProgressDialogHelper.show(progress, false, 0.5f);
					OrderTypeItem orderTypeItem=new OrderTypeItem();
					orderTypeItem.name="-Select Order Type-";
					orderTypeItem.id="00000000-0000-0000-0000-000000000000";
					// The prompt entry is inserted at index 0, so it comes before anything else in
					// the list the callback receives.
					orderTypeItems.add(0,orderTypeItem);

					final Spinner spinner=addressForm.citySpinner;
					// The request runs asynchronously: everything after this block wires and shows
					// the dialog before any response arrives, and both the success and the error
					// listener receive the HUD.
					try {
						AppSettings.instance();
						String urlJsonObj ="https://backend.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";

			    		// The payload is built by string concatenation, so a locationId containing
			    		// a double quote makes the JSONObject constructor throw; the catch below
			    		// handles that.
			    		JSONObject payload  = new JSONObject("{\"LocationId\":\""+locationId+"\",\"Action\":\"GetAllOrderTypes\"}");

						JsonRequest ftl = new JsonRequest(Request.Method.POST,
								urlJsonObj,payload,
								new OrderTypesCallback(addressForm, progress, activity, orderTypeItems, spinner),
								new DismissOnErrorListener(addressForm, progress));
						AppController.getInstance().addToRequestQueue(ftl);

					} catch (Exception e) {
						// On failure only the HUD is closed; the method carries on and still
						// builds and shows the dialog.
						if(progress.isShowing()){
							progress.dismiss();
						}
						e.printStackTrace();
					}

					// Both address sections and the confirm button start hidden;
					// OrderTypeSelectedListener3 is given both sections and the title, and nothing
					// later in this method changes the button's visibility.
					deliveryaddresslay.setVisibility(View.GONE);
					shippinglay.setVisibility(View.GONE);
					addressForm.confirmButton.setVisibility(View.GONE);
					addressForm.citySpinner.setOnItemSelectedListener(new OrderTypeSelectedListener3(addressForm, deliveryaddresslay, shippinglay, dialogTitle, activity, hashMap));
					addressForm.stateSpinner.setOnItemSelectedListener(new CountrySelectedListener3(addressForm, activity));
					addressForm.countrySpinner.setOnItemSelectedListener(new SpinnerSelectionListener3(addressForm));
					PlaceAutocompleteAdapter placeAutocompleteAdapter = new PlaceAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
					// Suggestions for the first address line come from PlaceAutocompleteAdapter,
					// and a picked suggestion goes to AddressItemClickListener together with the
					// whole form.
					addressForm.addressField.setAdapter(placeAutocompleteAdapter);

					//attribute click option on autocomplete
					addressForm.addressField.setOnItemClickListener(new AddressItemClickListener(addressForm));
					addressForm.locationIcon = (ImageView) dialogView.findViewById(R.id.DZonesearchaddress);
					addressForm.mainLayout = (RelativeLayout) dialogView.findViewById(R.id.saved_address_layout);
					addressForm.zoneSpinner = (Spinner) dialogView.findViewById(R.id.MySavedAddress);
					addressForm.mapIcon = (ImageView) dialogView.findViewById(R.id.closealert);

					RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.relativelayout1);
					// Page styles
					SharedPreferences pagestylesPref = activity.getSharedPreferences(
							"PageStyles", Context.MODE_PRIVATE);
					// The page background is used only when the title bar is not shown.
					String background = pagestylesPref.getString("PageStylesBackgroundColor",
							"");

					// The background image URL is read, but its value is dropped.
					pagestylesPref.getString(
							"PageStylesBackgroundImageUrl", "");

					// The form's String field dialogTitle stores the body font name, which picks
					// the typeface of the text fields below.
					addressForm.dialogTitle = pagestylesPref.getString("PageStylesBodyFont", "");
					String bodyTextColor = pagestylesPref.getString(
							"PageStylesBodyTextColor", "");

					String buttonColor = pagestylesPref.getString("PageStylesButtonColor",
							"");

					String buttonHighlightColor = pagestylesPref.getString(
							"PageStylesButtonHighlightColor", "");
					String buttonOpacity = pagestylesPref.getString(
							"PageStylesButtonOpacity", "");

					String buttonShadowColor = pagestylesPref.getString(
							"PageStylesButtonShadowColor", "");

					String buttonTextColor = pagestylesPref.getString(
							"PageStylesButtonTextColor", "");
					String buttonTextFont = pagestylesPref.getString(
							"PageStylesButtonTextFont", "");
					String showTitleBar = pagestylesPref.getString(
							"PageStylesShowTitle", "");
					// Holds the PageStylesTextColor value, which colours the title text and tints
					// mapIcon.
					String titleBarBackgroundColor = pagestylesPref.getString(
							"PageStylesTextColor", "");
					String titleBarColor = pagestylesPref.getString(
							"PageStylesTitleBarColor", "");
					String titleBarFont = pagestylesPref.getString(
							"PageStylesTitleBarFont", "");
					// Only the text "true", in any case, shows the title and applies titleBarColor
					// with header elevation; an empty or any other value hides the title as
					// INVISIBLE, which keeps its space, and paints the layout with the page
					// background at zero elevation.
					if (!showTitleBar.equalsIgnoreCase("")) {
						if (showTitleBar.equalsIgnoreCase("true")) {

							dialogTitle
									.setVisibility(View.VISIBLE);

							if (!titleBarColor.equalsIgnoreCase("")) {

									    ViewStyleHelper.applyStyle(titleBarColor, relativeLayout, activity,R.dimen.hearder_elevation);
							}

							if (!titleBarFont.equalsIgnoreCase(""))
							{
								// The eight supported font names map to asset files; any other
								// name yields null, which is passed on to FontLoader as it is.
								String titleFontPath = titleBarFont.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
										:titleBarFont.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
										:titleBarFont.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
										:titleBarFont.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
										:titleBarFont.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
										:titleBarFont.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
										:titleBarFont.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
										:titleBarFont.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;
							    FontLoader.applyFontFromAsset(activity, titleFontPath, dialogTitle);
							}

							if (!titleBarBackgroundColor
									.equalsIgnoreCase("")) {
								// Color.parseColor throws IllegalArgumentException for a value it
								// cannot parse, and nothing in this method catches it, so a
								// malformed stored colour ends the click at that point.
								dialogTitle
										.setTextColor(Color
												.parseColor(titleBarBackgroundColor));
								// MULTIPLY combines mapIcon's pixels with the colour, so the icon
								// takes the same colour as the title text.
								addressForm.mapIcon.setColorFilter(Color.parseColor(titleBarBackgroundColor), PorterDuff.Mode.MULTIPLY);
							}

						} else {
							dialogTitle
									.setVisibility(View.INVISIBLE);
							if (!background.equalsIgnoreCase("")) {
								    	ViewStyleHelper.applyStyle(background, relativeLayout, activity,R.dimen.hearder_zero_elevation);
							}
						}
					} else {
						dialogTitle
								.setVisibility(View.INVISIBLE);
						if (!background.equalsIgnoreCase("")) {
							    	ViewStyleHelper.applyStyle(background, relativeLayout, activity,R.dimen.hearder_zero_elevation);
						}
					}

					////////// Menu styles settings/////////////////
					SharedPreferences sharedPref = activity.getSharedPreferences(
							"MenuColorssettings1", Context.MODE_PRIVATE);
					// Length 0, the default, means no menu colour settings are stored. Any other
					// value lets the section colours override the title colours set above, because
					// they are applied later: with PageStylesShowTitle "true", PageStylesTextColor
					// "#0000FF" and SectionBarTextColor "#FF0000", the title first turns blue and
					// then ends red.
					int length = sharedPref.getInt("Length", 0);

					if (!(length == 0)) {
						if (!showTitleBar.equalsIgnoreCase("")) {
							if (showTitleBar.equalsIgnoreCase("true")) {
								String section_BGColor = sharedPref
										.getString("SectionBarColor", "");

								String section_FontColor = sharedPref
										.getString("SectionBarTextColor",
												"");
								if (!section_FontColor.equalsIgnoreCase("")) {
									dialogTitle
											.setTextColor(Color
													.parseColor(section_FontColor));
									addressForm.mapIcon.setColorFilter(Color.parseColor(section_FontColor), PorterDuff.Mode.MULTIPLY);
								}

								if (!section_BGColor.equalsIgnoreCase("")) {

									    		ViewStyleHelper.applyStyle(section_BGColor, relativeLayout, activity,R.dimen.hearder_elevation);
								}
							} else {
								// With menu settings stored but the title not shown, the title
								// text and the icon fall back to black.
								dialogTitle
										.setTextColor(Color
												.parseColor("#000000"));
								addressForm.mapIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

							}
						} else {
							dialogTitle
									.setTextColor(Color
											.parseColor("#000000"));
							addressForm.mapIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

						}

					} else {

                         // Without menu settings, black is applied only when the title is hidden;
                         // a shown title keeps the PageStylesTextColor value.
                         if (showTitleBar.equalsIgnoreCase("")
                        		 || !showTitleBar.equalsIgnoreCase("true")) {
							dialogTitle
									.setTextColor(Color
											.parseColor("#000000"));
							addressForm.mapIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

						}


						// In this branch the title font is applied again whether or not the title
						// is shown; when menu settings are present this second pass does not run.
						if (!titleBarFont.equalsIgnoreCase("")) {
							String titleFontPath = titleBarFont.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
									:titleBarFont.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
									:titleBarFont.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
									:titleBarFont.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
									:titleBarFont.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
									:titleBarFont.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
									:titleBarFont.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
									:titleBarFont.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;
							FontLoader.applyFontFromAsset(activity, titleFontPath, dialogTitle);
						}
					}


					// The body font goes to eleven text views, shiftpickuptext included, but not
					// to the title or the confirm button.
					if (!addressForm.dialogTitle.equalsIgnoreCase("")) {
						String bodyFontPath = addressForm.dialogTitle.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
								:addressForm.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;
						// An unrecognised body font leaves bodyFontPath null, and the fields
						// then keep their typeface.
						if (bodyFontPath != null) {
						// One Typeface is created from the assets and shared by every field below.
						Typeface mtyface = Typeface.createFromAsset(activity.getAssets(),
								bodyFontPath);

						addressForm.addressField
								.setTypeface(mtyface);
						addressForm.nameEditText
								.setTypeface(mtyface);
						addressForm.cityField
								.setTypeface(mtyface);
						addressForm.stateField
								.setTypeface(mtyface);
						addressForm.zipField
								.setTypeface(mtyface);
						doorNoEditText
								.setTypeface(mtyface);
						landMarkEditText
								.setTypeface(mtyface);
						addressForm.countryField
								.setTypeface(mtyface);
						addressForm.localAddressField
								.setTypeface(mtyface);
						addressForm.unitField
								.setTypeface(mtyface);
						shiftpickuptext
								.setTypeface(mtyface);
						}
					}
					if (!buttonTextFont.equalsIgnoreCase("")) {

						String buttonFontPath = buttonTextFont.equalsIgnoreCase("Arial")?"fonts/arial.ttf"
								:buttonTextFont.equalsIgnoreCase("Courier New")?"fonts/courier new.ttf"
								:buttonTextFont.equalsIgnoreCase("Georgia")?"fonts/georgia regular.ttf"
								:buttonTextFont.equalsIgnoreCase("Times New Roman")?"fonts/times new roman regular.ttf"
								:buttonTextFont.equalsIgnoreCase("Trebuchet MS")?"fonts/Trebuchet MS.ttf"
								:buttonTextFont.equalsIgnoreCase("Verdana")?"fonts/verdana regular.ttf"
								:buttonTextFont.equalsIgnoreCase("Cambria")?"fonts/cambria.ttf"
								:buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")?"fonts/franklin gothic book.ttf":null;
						if (buttonFontPath != null) {
						Typeface mtyface = Typeface.createFromAsset(activity.getAssets(),
								buttonFontPath);
						addressForm.confirmButton
								.setTypeface(mtyface);
						}
					}

					// Ten fields receive the body text colour; shiftpickuptext and the spinners
					// are left out. ColorStyler takes colour and view in pairs for the zip,
					// door-number and landmark fields.
					if (!bodyTextColor.equalsIgnoreCase("")) {
						addressForm.addressField
								.setTextColor(Color.parseColor(bodyTextColor));
						addressForm.nameEditText
								.setTextColor(Color.parseColor(bodyTextColor));
						addressForm.cityField
								.setTextColor(Color.parseColor(bodyTextColor));
						addressForm.stateField
								.setTextColor(Color.parseColor(bodyTextColor));
						ColorStyler.setTextColors(bodyTextColor, addressForm.zipField,
								bodyTextColor, doorNoEditText,
								bodyTextColor, landMarkEditText);
						addressForm.countryField
								.setTextColor(Color.parseColor(bodyTextColor));
						addressForm.localAddressField
								.setTextColor(Color.parseColor(bodyTextColor));
						addressForm.unitField
								.setTextColor(Color.parseColor(bodyTextColor));
					}

					// The button is styled only when a button colour is stored; the text colour
					// only when it is stored too.
					if (!buttonColor.equalsIgnoreCase("")) {
						if (!buttonTextColor.equalsIgnoreCase(""))
						addressForm.confirmButton.setTextColor(Color
								.parseColor(buttonTextColor));

						ButtonBackgroundHelper.applyButtonBackground(
								buttonOpacity,
								activity,
								buttonColor,
								buttonShadowColor,
								8,
								addressForm.confirmButton);

						// Float.parseFloat throws NumberFormatException for a non-numeric opacity,
						// which is not caught here. The same value is passed as both start and
						// end, so "0.8" gives 0.8f twice.
						if (buttonOpacity != null
								&& !buttonOpacity.equalsIgnoreCase("")) {

							AnimationHelper.fadeButton(
									Float.parseFloat(buttonOpacity),
									Float.parseFloat(buttonOpacity),
									true, activity_forldz_addressentry.confirmButton);
						}
					}

					// The press listener is attached even when no button colour is stored, and it
					// receives the stored strings as they are, empty ones included.
					activity_forldz_addressentry.confirmButton.setOnTouchListener(new ButtonPressTouchListener(activity_forldz_addressentry, activity, buttonColor,buttonHighlightColor,buttonShadowColor, buttonOpacity, buttonTextColor));

					// The door-number and landmark fields exist only as locals in this method, so
					// the listeners that touch them, this one and the submit listener, are given
					// them directly.
					addressForm.
							zoneSpinner
							.setOnItemSelectedListener(new SavedAddressSelectionListener2
									(addressForm, doorNoEditText,
									 landMarkEditText));

					addressForm.locationIcon.setOnClickListener(new ClickToSubmitListener(activity_forldz_addressentry, activity));

					// The submit listener receives the shipping section, the map and the same
					// door-number and landmark fields.
					addressForm.confirmButton.setOnClickListener(new AddressSubmitClickListener(activity_forldz_addressentry,activity,shippinglay,hashMap,doorNoEditText,landMarkEditText));
					// create() comes after setView and all the wiring above; the dialog is kept on
					// the form, where other listeners can reach it.
					addressForm. dialog = addressForm.dialogBuilder.create();

					// The back key cannot cancel the dialog, so the cancel listener set after show
					// runs only when code calls cancel().
					addressForm.dialog.setCancelable(false);
					addressForm.dialog.show();
					addressForm.dialog
							.setOnCancelListener(new DialogCancelListener2(addressForm));

					addressForm.mapIcon.setOnClickListener(new KeyboardDismissClickListener2(addressForm, activity));

				}
				}
				 else if(dine_res.equalsIgnoreCase("Shipping")){
					 // A stored "Shipping" order type skips the dialog and passes
					 // AppSettings.shippingData and the form's current dialog field straight on.
					 AddressForm addressForm=activity_forldz_addressentry;
					 AddressForm.fetchMenuDetails(addressForm,addressForm.activity,hashMap,addressForm.dialog,AppSettings.shippingData);
				 }
				 else {
					 // Any other stored order type goes directly to the item details.
					 AddressForm.openItemDetails(activity_forldz_addressentry, hashMap);
				 }

			}
	}
}
