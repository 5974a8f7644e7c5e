/*
 * Holds an ordering session's user, address, cart and theme values as public fields of an
 * activity, and decides what happens once PostLoginTask's onPostExecute runs. onPostExecute
 * branches on loginState: for 1 or 2 it either stores a sign-in flag in shared preferences and
 * starts SubmitOrder with every field packed as intent extras, or shows a non-cancelable "Enter
 * Mobile Number" dialog. The choice between launch and dialog depends on guestFlag and a stored
 * REQUIREUSERACCOUNTYES preference. The dialog's click listener class depends on loginState and
 * orderType, with Delivery, Shipping and a fallback for any other value. The dialog's border, font
 * and submit button are themed from the color, font and opacity strings in the fields, so those
 * fields must be filled before the task reaches this point.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import base.BaseActivity;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonStyler;
import app.menu.OrderSession;
import java.util.ArrayList;

/**
 * Activity whose public fields are read directly by the inner PostLoginTask through the enclosing
 * instance, so callers must set them before that task's onPostExecute runs.
 */
public class MenuLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {

	/**
	 * Identity and address values, each copied unchanged into the SubmitOrder intent. The city,
	 * state, line1, line2 and zip fields replace the OrderSession address values that were put
	 * under the same keys earlier in that intent.
	 */
	public String appId;
	public String firstName2;
	public String lastName2;
	public String phoneNo2;
	public String userId;
	public String backDummy;
	public String companyId;
	public String line1;
	public String line2;
	public String city;
	public String state;
	/**
	 * When 1, the dialog is skipped and SubmitOrder is started directly, whatever the stored
	 * preference says. Any other value leaves the decision to the REQUIREUSERACCOUNTYES
	 * preference.
	 */
	public int guestFlag;
	public String zip;
	public String addressId;
	public String addressId1;
	public String companyName;
	/**
	 * Put under "Name" as a single string, then replaced in the same intent by the itemNames list
	 * under that same key, so only the list remains there.
	 */
	public String name;
	public String logo;
	public String userEmail;

	/**
	 * Starts true, and onPostExecute sets it to true again before doing anything else.
	 */
	public boolean busy = true;
	public boolean ready = true;
	/**
	 * Order line data, one list per attribute. Each list is sent to SubmitOrder as a string-list
	 * extra under its own key (itemNames under "Name", itemIds under "Id", and so on), and nothing
	 * here checks that the lists have equal lengths.
	 */
	public ArrayList<String> itemNames = new ArrayList<String>();
	public ArrayList<String> itemTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
	public ArrayList<String> itemUnitQtys = new ArrayList<String>();
	public ArrayList<String> priceTypes = new ArrayList<String>();
	public ArrayList<String> unitNames = new ArrayList<String>();
	public ArrayList<String> prices = new ArrayList<String>();
	public ArrayList<String> quantities = new ArrayList<String>();
	public ArrayList<String> itemIds = new ArrayList<String>();
	/**
	 * Color strings handed to Color.parseColor or to the styling helpers. tabColor and
	 * buttonTextColor must be non-null because the dialog code calls equalsIgnoreCase on them
	 * directly. A non-empty value must be a format parseColor accepts, such as "#FF8800", or
	 * parseColor throws IllegalArgumentException.
	 */
	public String foreColour;
	public String headerTextColor;
	public String backgroundColor;
	public String employeeId;
	public String appName;
	public String buttonTextColor;
	public String tabColor;
	public String timeStart;
	public String bookedDate;
	/**
	 * Chooses the dialog variant: "Delivery" and "Shipping" match in any letter case, and any
	 * other text takes the fallback branch. A null value throws NullPointerException once the
	 * dialog path is reached.
	 */
	public String orderType;
	public String totalSum;
	public String note;

	/**
	 * Body font settings, passed through to SubmitOrder only. The button fonts below are also
	 * passed through, and buttonFontStyle additionally picks the typeface for the dialog's submit
	 * button.
	 */
	public String fontSize;
	public String fontStyle;
	public String fontWeight;

	/**
	 * Selects the branch in onPostExecute. With 1, UserId is taken from userId and a saved
	 * phoneNumber is prefilled. With 2, UserId is taken from deviceModel and the field opens
	 * empty. With 0, the initial value, or any other number, onPostExecute does nothing beyond
	 * setting busy and calling progressHud.a().
	 */
	public int loginState = 0;
	/**
	 * Holds the most recently shown phone dialog; each dialog branch overwrites it with the dialog
	 * it creates.
	 */
	public AlertDialog dialog2;
	/**
	 * Previously entered mobile number. It is used only when loginState is 1 to prefill the
	 * dialog, and is skipped when null or empty.
	 */
	public String phoneNumber;
	public String buttonFontSize;
	public String buttonFontStyle;
	public String buttonFontWeight;
	public String headerFontStyle;
	public String headerFontWeight;
	public String headerFontSize;
	public String logoVisible;
	public String titleVisible;
	public String order;
	/**
	 * Typeface built from buttonFontPath; it stays on the activity after being applied to the
	 * submit button.
	 */
	public Typeface buttonTypeface;
	/**
	 * Asset path of the chosen button font. It is a field and is never cleared here, so when
	 * buttonFontStyle matches none of the known names, a path stored by an earlier call is loaded
	 * again, and with none stored the button keeps its layout font.
	 */
	public String buttonFontPath;
	/**
	 * Sent as the UserId extra in place of userId when loginState is 2.
	 */
	public String deviceModel;
	public String locationId;
	/**
	 * Opacity as decimal text, for example "0.6", parsed with Float.parseFloat wherever it is
	 * used. Non-numeric text throws NumberFormatException, while null or empty skips the opacity
	 * steps.
	 */
	public String buttonOpacity;
	/**
	 * Second color of the pressed-state gradient, built together with tabColor. buttonShadowColor
	 * below goes to ButtonStyler for the normal state instead.
	 */
	public String buttonHighlightColor;
	public String buttonShadowColor;


	// When done, either opens the order screen or asks for a mobile number in a dialog.
	public class PostLoginTask extends AsyncTask {


		/**
		 * Must be assigned before onPostExecute runs, since that method calls progressHud.a()
		 * without a null check.
		 */
		public KProgressHUD progressHud;

		/**
		 * Branches on loginState, then on whether the account check passes, then on orderType.
		 * That gives two direct launches and six dialog variants. All six dialogs use the same
		 * layout and styling steps and differ only in the click listener class and in the phone
		 * prefill used when loginState is 1.
		 */
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set before any branching, so it is true whatever loginState holds.
			busy = true;
			progressHud.a();
			// First case: UserId comes from userId, and a known phoneNumber is shown in the
			// dialog.
			if (loginState == 1) {
				// Goes straight to the order screen when guestFlag is 1 or the
				// REQUIREUSERACCOUNTYES preference holds "YES" in any letter case. A missing
				// preference defaults to "NO", which routes the flow to the phone dialog instead.
				// Mode 0 here is MODE_PRIVATE.
				if (guestFlag == 1
						|| getSharedPreferences(
								"REQUIREUSERACCOUNTYES", 0).getString(
										"REQUIREUSERACCOUNTYES", "NO").equalsIgnoreCase("YES")) {
					// Marks the sign-in as done in the Signindetails preferences before leaving
					// this screen.
					SharedPreferences settings = getSharedPreferences("Signindetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("signinval", "Usertrue");
					// commit writes synchronously and returns only after the value is stored, so
					// the flag is persisted before the next activity starts.
					editor.commit();
					// Only the intent's target component comes from the application context.
					// startActivity is still called on this activity, so the launch needs no
					// new-task flag.
					Intent localIntent6 = new Intent(
							MenuLogin.this.getApplicationContext(),
							SubmitOrder.class);
					localIntent6.putExtra("UserId", userId);
					localIntent6.putExtra("KEY_COMPANYID",
							companyId);
					// Always "Guest" in this path, whether guestFlag or the preference led here.
					localIntent6.putExtra("Guestlogin", "Guest");
					localIntent6.putExtra("BACKDUMMY", backDummy);
					localIntent6.putExtra("EmployeeId", employeeId);
					localIntent6.putExtra("UserEmail", userEmail);
					// These OrderSession address values are overwritten a few lines below by the
					// city, state, line1, line2 and zip fields under the same keys, because an
					// Intent keeps one value per key and the later put wins. For example,
					// OrderSession city "A" and field city "B" leave the intent with "B".
					localIntent6.putExtra("City", OrderSession.getCity());
					localIntent6.putExtra("State", OrderSession.getState());
					localIntent6.putExtra("Line1", OrderSession.getLine1());
					localIntent6.putExtra("Line2", OrderSession.getLine2());
					localIntent6.putExtra("Zip", OrderSession.getZip());
					localIntent6.putExtra("AddressId1", addressId1);
					localIntent6.putExtra("TimeStart", timeStart);
					localIntent6.putExtra("BOOKEDDATE", bookedDate);
					localIntent6.putExtra("FirstName", firstName2);
					localIntent6.putExtra("LastName", lastName2);
					// Same key and same value as the earlier UserEmail put, so the extra does not
					// change.
					localIntent6.putExtra("UserEmail", userEmail);
					localIntent6.putExtra("City", city);
					localIntent6.putExtra("AppId", appId);
					localIntent6.putExtra("State", state);
					localIntent6.putExtra("Line1", line1);
					localIntent6.putExtra("USERPHONENO", phoneNo2);
					localIntent6.putExtra("LocationId", locationId);
					localIntent6.putExtra("AddressId", addressId);
					localIntent6.putExtra("Line2", line2);
					localIntent6.putExtra("Zip", zip);
					localIntent6.putExtra("CompanyName", companyName);
					// The string put here is replaced under "Name" by the itemNames list put
					// below.
					localIntent6.putExtra("Name", name);
					localIntent6.putExtra("ForeColour", foreColour);
					localIntent6.putExtra("Logo", logo);
					localIntent6.putExtra("HeaderTextColor", headerTextColor);
					localIntent6.putExtra("bgColor", backgroundColor);
					localIntent6.putExtra("AppName", appName);
					localIntent6.putExtra("ButtonTextColor", buttonTextColor);
					localIntent6.putExtra("TabColor", tabColor);
					// Each cart list goes in as an ArrayList<String> extra; the receiver must read
					// these keys with getStringArrayListExtra.
					localIntent6.putStringArrayListExtra("Name", itemNames);
					localIntent6.putStringArrayListExtra("ItemTaxes", itemTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
					localIntent6.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
					localIntent6.putStringArrayListExtra("PriceType", priceTypes);
					localIntent6.putStringArrayListExtra("UnitName", unitNames);
					localIntent6.putStringArrayListExtra("Price", prices);
					localIntent6.putStringArrayListExtra("Quantity", quantities);
					localIntent6.putStringArrayListExtra("Id", itemIds);
					localIntent6.putExtra("OrderType", orderType);
					localIntent6.putExtra("TotalSum", totalSum);
					localIntent6.putExtra("NOTE", note);
					localIntent6.putExtra("FontSize", fontSize);
					localIntent6.putExtra("FontStyle", fontStyle);
					localIntent6.putExtra("FontWeight", fontWeight);
					localIntent6.putExtra("ButtonFontSize", buttonFontSize);
					localIntent6.putExtra("ButtonFontStyle", buttonFontStyle);
					localIntent6.putExtra("ButtonFontWeight", buttonFontWeight);
					localIntent6.putExtra("HeaderFontSize", headerFontSize);
					localIntent6.putExtra("HeaderFontStyle", headerFontStyle);
					localIntent6.putExtra("HeaderFontWeight", headerFontWeight);
					localIntent6.putExtra("ORDER", order);
					localIntent6.putExtra("TitleVisible", titleVisible);
					localIntent6.putExtra("LogoVisible", logoVisible);

					// MenuLogin is not finished here, so it remains on the back stack beneath
					// SubmitOrder.
					startActivity(localIntent6);
				}
				else {
					// Account not required: the user is asked for a mobile number, and orderType
					// only decides which listener handles the submit.
					if ((orderType.equalsIgnoreCase("Delivery")))
					{

						// The builder is made cancel-proof here and the created dialog again
						// below, so back presses and outside taps cannot dismiss it.
						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						// Inflated with a null parent, so layout parameters on the root of
						// edit_phone_number are ignored and the builder hosts the view inside the
						// dialog.
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						// Looked up in the inflated dialog view rather than the activity, because
						// these views are not part of the activity's layout. The casts require
						// PhoneNumber to be an EditText and Submit to be a Button.
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							// Prefill only; the user can still edit the number before submitting.
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							// createFromAsset throws a RuntimeException when the named file is not
							// in the app's assets, so each mapped file must ship under
							// assets/fonts.
							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							// The resource must inflate to a GradientDrawable, or the cast on the
							// next line throws ClassCastException.
							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							// Result: a transparent input with a 2-pixel outline in tabColor; for
							// example, "#1E88E5" gives a blue border.
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						// buttonTabBar is an effectively final alias of submitBtn, so the
						// anonymous touch listener can capture it. Radius 8 is shared by the
						// normal and pressed backgrounds, so the corners stay the same when
						// pressed.
						Button buttonTabBar = submitBtn;
						int radius = 8;
						// The button is themed only when tabColor is non-empty; otherwise it keeps
						// the look defined in the layout.
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								// The same parsed value is passed as both the start and the end
								// opacity; with "0.6", both arguments are 0.6f.
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						// Switches the button between its pressed and normal looks. It returns
						// false so the event is not consumed, and the button's own touch handling
						// still fires the click listener on release.
						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								// Pressed look: a gradient of tabColor and buttonHighlightColor
								// with the same radius replaces the background.
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									// Cancel happens when the gesture is taken away, for example
									// by a scrolling parent. The button is restored to its initial
									// styling so it does not stay in the pressed look.
									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										// An AlphaAnimation from alph to alph with the default
										// zero duration, held by setFillAfter(true), keeps the
										// button drawn at that opacity. With "0.6", the button is
										// drawn at 60 percent. This changes only drawing, not the
										// value returned by View.getAlpha.
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									// Release restores the normal look the same way cancel does.
									// The click is delivered after this method returns, because
									// returning false lets the view's own handling run.
									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// LoginButtonListener receives both the button and the input field, so it
						// can read the entered number when the button is clicked.
						submitBtn.setOnClickListener(new LoginButtonListener(submitBtn, phoneNumEdt));


						// Built after all views are styled; dialog2 is overwritten with this
						// instance, and show displays it immediately.
						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					} else if ((orderType
							.equalsIgnoreCase("Shipping"))) {

						// Shipping variant: the same dialog, prefill and styling as the Delivery
						// branch above; only the click listener class differs.
						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							// Shown only when a non-empty number was stored earlier; otherwise the
							// field starts blank.
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							// Border tinting requires the same GradientDrawable background as
							// above, and a non-empty tabColor that parseColor accepts.
							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						// Same pressed and normal switching as in the Delivery dialog, with the
						// same non-consuming false return.
						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										// A malformed buttonOpacity throws NumberFormatException
										// here during the touch event, not only during setup.
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// ShippingLoginButtonListener handles this dialog's submit.
						submitBtn.setOnClickListener(new ShippingLoginButtonListener(submitBtn, phoneNumEdt));


						// The dialog is made non-cancelable once more after creation, in addition
						// to the builder setting.
						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					}
					else {


						// Fallback for any orderType other than Delivery or Shipping, including
						// empty text. It builds the same dialog with DefaultLoginButtonListener.
						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);
						//if user added the phone no before
						if ((phoneNumber != null) && (!phoneNumber.equalsIgnoreCase("")))
						{
							// Same prefill rule: the number is filled in only when phoneNumber is
							// non-null and non-empty.
							phoneNumEdt.setText(phoneNumber);
						}

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							// Skipped when no name matched and no earlier path was stored, leaving
							// the button's layout font.
							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						// All button theming hangs on tabColor, so an empty tabColor leaves the
						// text color and opacity untouched even when they are set.
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									// The pressed gradient is built anew on each press rather than
									// cached.
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// DefaultLoginButtonListener takes the same two views as the other
						// listeners.
						submitBtn.setOnClickListener(new DefaultLoginButtonListener(submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();
					}
				}
			}
			else if (loginState == 2) {

				// Second case: the same account check as the first case. Only the UserId source
				// and the dialog listeners differ.
				if (guestFlag == 1
						|| getSharedPreferences(
								"REQUIREUSERACCOUNTYES", 0).getString(
										"REQUIREUSERACCOUNTYES", "NO").equalsIgnoreCase("YES")) {
					SharedPreferences settings = getSharedPreferences("Signindetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("signinval", "Usertrue");
					editor.commit();
					Intent localIntent6 = new Intent(
							MenuLogin.this.getApplicationContext(),
							SubmitOrder.class);
					// The device model string, not userId, goes out as UserId in this case.
					localIntent6.putExtra("UserId", deviceModel);
					localIntent6.putExtra("FirstName", firstName2);
					localIntent6.putExtra("UserEmail", userEmail);
					// As in the first case, these OrderSession values are replaced by the later
					// puts of city, state, line1, line2 and zip under the same keys.
					localIntent6.putExtra("City", OrderSession.getCity());
					localIntent6.putExtra("State", OrderSession.getState());
					localIntent6.putExtra("Line1", OrderSession.getLine1());
					localIntent6.putExtra("Line2", OrderSession.getLine2());
					localIntent6.putExtra("Zip", OrderSession.getZip());
					localIntent6.putExtra("AddressId1", addressId1);
					localIntent6.putExtra("BACKDUMMY", backDummy);


					localIntent6.putExtra("KEY_COMPANYID", companyId);
					localIntent6.putExtra("EmployeeId", employeeId);
					localIntent6.putExtra("TimeStart", timeStart);
					localIntent6.putExtra("BOOKEDDATE", bookedDate);

					localIntent6.putExtra("City", city);
					localIntent6.putExtra("AppId", appId);
					// Guestlogin is "Guest" here too, whichever condition led to this launch.
					localIntent6.putExtra("Guestlogin", "Guest");
					localIntent6.putExtra("State", state);
					localIntent6.putExtra("Line1", line1);
					localIntent6.putExtra("USERPHONENO", phoneNo2);
					localIntent6.putExtra("AddressId", addressId);
					localIntent6.putExtra("Line2", line2);
					localIntent6.putExtra("Zip", zip);
					localIntent6.putExtra("CompanyName", companyName);
					// Replaced under "Name" by the itemNames list on the next line but eight,
					// because the later put wins.
					localIntent6.putExtra("Name", name);
					localIntent6.putExtra("ForeColour", foreColour);
					localIntent6.putExtra("Logo", logo);
					localIntent6.putExtra("HeaderTextColor", headerTextColor);
					localIntent6.putExtra("bgColor", backgroundColor);
					localIntent6.putExtra("AppName", appName);
					localIntent6.putExtra("ButtonTextColor", buttonTextColor);
					localIntent6.putExtra("TabColor", tabColor);
					// The cart lists go out under the same keys as in the first case, so
					// SubmitOrder receives the same structure from either case.
					localIntent6.putStringArrayListExtra("Name", itemNames);
					localIntent6.putStringArrayListExtra("ItemTaxes", itemTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
					localIntent6.putStringArrayListExtra("itemCustomTaxLabel",
							itemCustomTaxLabels);
					localIntent6.putStringArrayListExtra("ItemUnitQty",
							itemUnitQtys);
					localIntent6
					.putStringArrayListExtra("PriceType", priceTypes);
					localIntent6
					.putStringArrayListExtra("UnitName", unitNames);
					localIntent6.putStringArrayListExtra("Price", prices);
					localIntent6.putStringArrayListExtra("Quantity",
							quantities);
					localIntent6.putStringArrayListExtra("Id", itemIds);
					localIntent6.putExtra("OrderType", orderType);
					localIntent6.putExtra("TotalSum", totalSum);
					localIntent6.putExtra("NOTE", note);
					localIntent6.putExtra("FontSize", fontSize);
					localIntent6.putExtra("FontStyle", fontStyle);
					localIntent6.putExtra("FontWeight", fontWeight);
					localIntent6.putExtra("ButtonFontSize", buttonFontSize);
					localIntent6.putExtra("ButtonFontStyle", buttonFontStyle);
					localIntent6.putExtra("ButtonFontWeight", buttonFontWeight);
					localIntent6.putExtra("HeaderFontSize", headerFontSize);
					localIntent6.putExtra("HeaderFontStyle", headerFontStyle);
					localIntent6.putExtra("HeaderFontWeight", headerFontWeight);
					// LocationId, TitleVisible and LogoVisible are also sent in the first case;
					// here they are put after the styling extras instead.
					localIntent6.putExtra("LocationId", locationId);
					localIntent6.putExtra("TitleVisible", titleVisible);
					localIntent6.putExtra("LogoVisible", logoVisible);

					localIntent6.putExtra("ORDER", order);
					// As in the first case, this activity stays on the back stack under
					// SubmitOrder.
					startActivity(localIntent6);
				}
				else {
					// Second-case dialogs skip the phoneNumber prefill, so the field always opens
					// empty.
					if ((orderType.equalsIgnoreCase("Delivery")))
					{


						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						// Same lookups and cast requirements as in the first-case dialogs.
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							// Tints only the input border; the fill stays transparent.
							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						// Same touch handling as the other dialogs. On press it swaps in the
						// highlight gradient, and on release or cancel it restores the text color,
						// the ButtonStyler background and the held opacity.
						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// PhoneUpdateClickListener2 handles submit for second-case Delivery
						// orders.
						submitBtn.setOnClickListener(new PhoneUpdateClickListener2(submitBtn, phoneNumEdt));


						// Stored in dialog2, replacing whatever dialog it held before.
						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();


					} else if ((orderType
							.equalsIgnoreCase("Shipping"))) {

						// Second-case Shipping variant: the same empty-field dialog as the
						// Delivery branch just above, with a different listener.
						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							// Reached only when buttonFontStyle is non-empty; the typeface is then
							// applied to this dialog's submit button only.
							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								// With buttonOpacity "1" both arguments are 1.0f; with "0" both
								// are 0f.
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// PhoneSubmitClickListener handles submit for second-case Shipping orders.
						submitBtn.setOnClickListener(new PhoneSubmitClickListener(submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						dialog2.show();
					}

					else {

						// Second-case fallback for any other orderType, including empty text; it
						// differs from the two branches above only in its PhoneSubmitListener.
						AlertDialog.Builder editbulder = new AlertDialog.Builder(MenuLogin.this);
						editbulder.setTitle("Enter Mobile Number");
						editbulder.setCancelable(false);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.edit_phone_number, null);
						editbulder.setView(dialogLayout);
						EditText phoneNumEdt = (EditText) dialogLayout.findViewById(R.id.PhoneNumber);
						Button submitBtn = (Button) dialogLayout.findViewById(R.id.Submit);

						//set the button font
						if ((!buttonFontStyle.equalsIgnoreCase(""))) {
							if (buttonFontStyle.equalsIgnoreCase("Arial")) {
								buttonFontPath = "fonts/arial.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
								buttonFontPath = "fonts/courier new.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
								buttonFontPath = "fonts/georgia regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
								buttonFontPath = "fonts/times new roman regular.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
								buttonFontPath = "fonts/Trebuchet MS.ttf";
							}
							else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
								buttonFontPath = "fonts/verdana regular.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
								buttonFontPath = "fonts/cambria.ttf";
							} else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
								buttonFontPath = "fonts/franklin gothic book.ttf";
							}

							if (buttonFontPath != null) {
								buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
								submitBtn.setTypeface(buttonTypeface);
							}

						}

						//set tab color
						if (!tabColor.equalsIgnoreCase("")) {

							// Needs the same GradientDrawable-backed resource as the other
							// branches; an unparseable tabColor throws here.
							phoneNumEdt.setBackgroundResource(R.drawable.sample_btn_selector);
							GradientDrawable drawable = (GradientDrawable) phoneNumEdt.getBackground();
							drawable.setColor(Color.TRANSPARENT); // color
							drawable.setStroke(2, Color.parseColor(tabColor));
						}

						Button buttonTabBar = submitBtn;
						int radius = 8;
						if (!tabColor.equalsIgnoreCase("")) {
							if (!buttonTextColor.equalsIgnoreCase("")) {
								submitBtn.setTextColor(Color.parseColor(buttonTextColor));
							}
							//set the button background and opacity:
							ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, submitBtn);

							if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
							{
								AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitBtn);
							}
						}

						// Returning false leaves the click handling to the button, so
						// PhoneSubmitListener still fires after the release styling runs.
						submitBtn.setOnTouchListener(new View.OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									// set the background to the touched drawable.
									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										Float.parseFloat(buttonOpacity);
									}
									buttonTabBar.setBackground(AppUtils.buildGradientBackground(
											MenuLogin.this,
											tabColor, buttonHighlightColor,
											radius));

								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

									// set the background to the normal state
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}
								else if (event.getAction() == MotionEvent.ACTION_UP) {

									// return normal shape
									if (!buttonTextColor.equalsIgnoreCase("")) {
										buttonTabBar.setTextColor(Color.parseColor(buttonTextColor));
									}

									ButtonStyler.applyButtonBackground(buttonOpacity, MenuLogin.this, tabColor, buttonShadowColor, radius, buttonTabBar);

									if ((buttonOpacity != null) && (!buttonOpacity.equalsIgnoreCase("")))
									{
										float alph = Float.parseFloat(buttonOpacity);
										AlphaAnimation alphaAnimation = new AlphaAnimation(alph, alph);//normal alpha level
										alphaAnimation.setFillAfter(true);
										buttonTabBar.startAnimation(alphaAnimation);
									}
								}

								return false;
							}
						});

						// PhoneSubmitListener receives the button and the empty input field.
						submitBtn.setOnClickListener(new PhoneSubmitListener(submitBtn, phoneNumEdt));


						dialog2 = editbulder.create();
						dialog2.setCancelable(false);

						// The dialog stays up until code dismisses it, because both cancel paths
						// were disabled.
						dialog2.show();


					}
				}

			}

		}
	}
}
