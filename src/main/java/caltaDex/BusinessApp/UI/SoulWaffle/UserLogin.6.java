/*
 * Routes the user to the next screen once a login task finishes. UserLogin keeps the screen's
 * state in public string fields, and its inner AsyncTask, LoginTask, reads them in onPostExecute
 * on the UI thread. When loginState is 1, mainPage and then activityName choose a target activity,
 * and each branch copies its own set of fields into Intent extras before starting it. The
 * TrackDriver case instead checks that the user matches the driver and shows an alert when they
 * differ. When loginState is 2, a home intent carries only the new user id, the first name and the
 * email.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.TrackMeClass;

/**
 * Screen whose public fields are filled elsewhere and consumed by LoginTask. Because the task is a
 * non-static inner class, it reads and writes these fields directly, so they must hold their final
 * values before onPostExecute runs.
 */
public class UserLogin extends f.j_2 implements com.google.android.gms.common.api.c_2.c_3 {

	/**
	 * Theme and app settings are forwarded as extras without being parsed here, so their format
	 * only matters to the receiving screens.
	 */
	public String foreColour,headerTextColor,bgColor,logo,appId,appName,buttonTextColor,tabColor;
	public String fontSize,fontWeight,buttonFontStyle,buttonFontSize,buttonFontWeight,headerFontStyle,headerFontSize,headerFontWeight,titleVisible,logoVisible;
	public String fontName;
	public String title, themeStyle;
	/**
	 * newUserId is sent only on the loginState 2 path, and orderId only to the driver tracking
	 * screen.
	 */
	public String newUserId,orderId;
	public String companyId,companyName,city,state,addressLine1,zip,addressLine2,phoneNo;
	/**
	 * userId2 is compared with driverId in the TrackDriver case. mainPage and activityName must be
	 * non-null whenever loginState is 1, because equalsIgnoreCase is called on them directly.
	 */
	public String userId2, employeeId,firstName2,lastName2,userEmail2,name,workDays,specialities,mainPage;
	/**
	 * Set back to true at the start of onPostExecute, before any branch runs.
	 */
	public boolean isReady=true;
	/**
	 * Booking fields forwarded by the Main fallback, the MainTable branch and the final fallback.
	 * In MainTable both image and image2 go to the Image key, and image is put last, so its value
	 * is the one received.
	 */
	public String recordId,fromHour,bookedDate,locationId,tableId,itemId,timePeriodId,partySize,tableName,address,image,image2;
	public String endTime,visitReason, driverId,companyDisplayName,activityName, tableAddressLine1, tableAddressLine2;
	/**
	 * appCode is put after appId under the same AppId key in several branches, so appCode is the
	 * value those receivers see.
	 */
	public String appCode,talkTitle,toDate,description,dealsFrom,appNameAlt,imageAlt,idAlt,miles;
	/**
	 * Only the final fallback branch of the loginState 1 path sends these fields.
	 */
	public String restaurant,imageText,cityStateZip,alternateLine1,alternateLocationId;
	
	/**
	 * Chooses the post-login route: 1 navigates by mainPage and 2 opens home for a new user. Any
	 * other value ends onPostExecute right after isReady is reset.
	 */
	public int loginState = 0;


	
	/**
	 * Inner AsyncTask whose onPostExecute runs on the UI thread after the background step and
	 * performs the navigation. With the raw type, the result object is passed to super and not
	 * used otherwise.
	 */
	public class LoginTask extends AsyncTask {
		/**
		 * Must be assigned before the task completes, since onPostExecute calls it
		 * unconditionally.
		 */
		public KProgressHUD progressHud;

		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Reset first so that every branch below, including those that return early, leaves
			// the flag true.
			isReady = true;
			progressHud.a();
			if(loginState == 1) {
				// Every branch that falls through to startActivity at the end assigns i. A branch
				// that leaves it unassigned must return, or the code would not compile.
				Intent i;
				// Matching is case-insensitive, so "main" or "MAIN" also selects this branch.
				if (mainPage.equalsIgnoreCase("Main")) {
					if (activityName.equalsIgnoreCase("My Orders Class")) {
						// The My Orders and My Account branches send the same extras: AppId comes
						// from appCode and AddressId is sent as null.
						i = new Intent(getApplicationContext(), MyOrdersClass.class);
						i.putExtra("UserId", userId2);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FirstName", firstName2);
						i.putExtra("LastName", lastName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						// The String cast selects the putExtra(String, String) overload, since a
						// bare null would be ambiguous among the overloads and fail to compile.
						i.putExtra("AddressId", (String) null);
						i.putExtra("Logo", logo);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppId", appCode);
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
					} else if (activityName.equalsIgnoreCase("My Account Class")) {
						i = new Intent(getApplicationContext(), MyAccountClass.class);
						i.putExtra("UserId", userId2);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FirstName", firstName2);
						i.putExtra("LastName", lastName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("AddressId", (String) null);
						i.putExtra("Logo", logo);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppId", appCode);
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
					} else if (activityName.equalsIgnoreCase("TrackDriver")) {
						// Case-insensitive match of the logged-in user against the order's driver.
						// A null userId2 would throw here, while a null driverId simply fails the
						// match.
						if (userId2.equalsIgnoreCase(driverId)) {
							Intent launchSelectPage = new Intent(UserLogin.this, TrackMeClass.class);
							launchSelectPage.putExtra("Orderid", orderId);
							// The intent is started and the method returns at once, because i is
							// never assigned on this path.
							launchSelectPage.putExtra("BackToHome", "YES");
							startActivity(launchSelectPage);
							return;
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
							builder.setMessage("Ooops user miss match, you can not track the Order");
							builder.setPositiveButton("Ok", new LoginDialog(this));
							AlertDialog dialog = builder.create();
							dialog.show();
							TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
							Button pbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
							Button nbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
							// getDimension returns pixels, so dividing by density gives the
							// dp-sized number that setTextSize treats as sp. For 24px at density
							// 1.5 this is 16; the int cast truncates, so 25px also gives 16.
							int titleId=((int) ((getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density)));
							int messageId=((int) ((getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density)));

							pbutton.setTextSize(titleId);
							nbutton.setTextSize(titleId);
							messageText.setTextSize(messageId);

							// An empty fontName keeps the dialog's default typeface. fontName must
							// not be null here.
							if (!(fontName.equalsIgnoreCase(""))) {
								String fontPath=null;
								// Eight family names map to bundled asset paths. Any other name
								// leaves fontPath null, and the default typeface is kept.
								if(UserLogin.this.fontName.equalsIgnoreCase("Arial")) {
									fontPath = "fonts/arial.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Courier New")) {
									fontPath = "fonts/courier new.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Georgia")) {
									fontPath = "fonts/georgia regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Times New Roman")) {
									fontPath = "fonts/times new roman regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Trebuchet MS")) {
									fontPath = "fonts/Trebuchet MS.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Verdana")) {
									fontPath = "fonts/verdana regular.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Cambria")) {
									fontPath = "fonts/cambria.ttf";
								}else if(UserLogin.this.fontName.equalsIgnoreCase("Franklin Gothic Book")) {
									fontPath = "fonts/franklin gothic book.ttf";
								}

								if (fontPath != null) {
									// The typeface is loaded from the app's assets each time the
									// mismatch dialog is built, and nothing is cached.
									Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

									pbutton.setTypeface(tf);
									nbutton.setTypeface(tf);
									messageText.setTypeface(tf);
								}
							}

							// Returns so that the unassigned i is never started; the user stays on
							// this screen with the dialog showing.
							return;
						}
					} else {
						// Fallback for any other activityName under Main. CompanyName is put twice
						// and the later companyDisplayName replaces companyName; AppId is likewise
						// overwritten by appCode.
						i = new Intent(getApplicationContext(), CustomApp_Home.class);
						i.putExtra("KEY_DUMMY", activityName);
						i.putExtra("UserId", userId2);
						i.putExtra("FirstName", firstName2);
						i.putExtra("UserEmail", userEmail2);
						i.putExtra("LocationId", locationId);
						i.putExtra("Id",recordId);
						i.putExtra("EmployeeId",employeeId);
						i.putExtra("FromHour",fromHour);
						i.putExtra("BOOKEDDATE",bookedDate);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("Logo", logo);
						i.putExtra("City", city);
						i.putExtra("State", state);
						i.putExtra("Line1", addressLine1);
						i.putExtra("Line2", addressLine2);
						i.putExtra("Zip", zip);
						i.putExtra("CompanyName", companyDisplayName);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason",visitReason);
						i.putExtra("AppId", appId);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppName", appName);
						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);
						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontName);
						i.putExtra("FontWeight", fontWeight);
						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);
						i.putExtra("ThemeStyle", themeStyle);
						i.putExtra("Title", title);
						i.putExtra("AppId",appCode);
					}
				}
				else if(mainPage.equalsIgnoreCase("MunchEm Rewards")){
					return;
				}
				else if(mainPage.equalsIgnoreCase("MainTable")) {
					// Table booking branch: Line1 and Line2 come from the table address fields,
					// not the company address. The second WORKDAYS put stores the same value
					// again.
					i = new Intent(getApplicationContext(), TableBookAppointment.class);
					i.putExtra("UserId", userId2);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("EmployeeId", employeeId);
					i.putExtra("TimePeriodId", timePeriodId);
					i.putExtra("FromHour", fromHour);
					i.putExtra("LocationId", locationId);
					i.putExtra("BOOKEDDATE", bookedDate);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("City", city);
					i.putExtra("AppId", appId);
					i.putExtra("PhoneNo", phoneNo);
					i.putExtra("AddressId", (String)null);
					i.putExtra("Zip", zip);
					i.putExtra("CompanyName", companyName);
					i.putExtra("Line1", tableAddressLine1);
					i.putExtra("Line2", tableAddressLine2);
					i.putExtra("TableId", tableId);
					i.putExtra("Id", itemId);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("PARY_SIZE", partySize);
					i.putExtra("TABLE_NAME", tableName);
					i.putExtra("KEY_ADDRESS", address);
					i.putExtra("Image", image2);
					i.putExtra("Name", name);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("SPECIALITIES", specialities);
					i.putExtra("VisitReason", visitReason);
					i.putExtra("KEY_ENDTIME", endTime);
					i.putExtra("Image", image);
					i.putExtra("ForeColour", foreColour);
					i.putExtra("Logo", logo);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("bgColor", bgColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("Like")){
					// Like and Talk both open TalkPostActivity. Here the later puts win, so
					// AppName holds appNameAlt, AppId holds appCode and Title holds title rather
					// than talkTitle. Id, Image and Description come from the alternate fields,
					// and BackKey is fixed to likeback.
					i=new Intent(getApplicationContext(),TalkPostActivity.class);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("AddressId",(String) null);
					i.putExtra("Logo", logo);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("AppId", appId);
					i.putExtra("bgColor", bgColor);
					i.putExtra("ForeColour",foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("LocationId", locationId);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("AppName",appNameAlt);
					i.putExtra("Title",talkTitle);
					i.putExtra("Id",idAlt);
					i.putExtra("ToDate",toDate);
					i.putExtra("AppId",appCode);
					i.putExtra("Description",description);
					i.putExtra("Image",imageAlt);
					i.putExtra("LocationId", locationId);
					i.putExtra("CompanyName", companyName);
					i.putExtra("BackKey","likeback");
					i.putExtra("DEALSFROM",dealsFrom);
					i.putExtra("LocationId",locationId);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("Talk")){
					// Unlike Like, Talk sends recordId as Id, keeps appId as AppId, and sends no
					// BackKey, DEALSFROM or alternate fields.
					i=new Intent(getApplicationContext(),TalkPostActivity.class);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("Id", recordId);
					i.putExtra("LocationId", locationId);
					i.putExtra("Logo", logo);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("AppId", appId);
					i.putExtra("bgColor", bgColor);
					i.putExtra("ForeColour",foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("LocationId", locationId);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("Title", title);
				} else if(mainPage.equalsIgnoreCase("CouponUpload")){
					return ;
				} else {
					// Final fallback: Line1 is first put as alternateLine1 and then overwritten
					// with addressLine1, and CompanyName ends as companyDisplayName. The location
					// is sent under both locationid and LocationId, which are separate keys
					// because Bundle keys are case-sensitive.
					i= new Intent(getApplicationContext(), CustomApp_Home.class);
					i.putExtra("Line1",alternateLine1);
					i.putExtra("citysatarzip",cityStateZip);
					i.putExtra("KEY_DUMMY",activityName);
					i.putExtra("Miles",miles);
					i.putExtra("locationid",alternateLocationId);
					i.putExtra("Restaurant",restaurant);
					i.putExtra("imgtxt",imageText);
					i.putExtra("AppId",appId);
					i.putExtra("UserId", userId2);
					i.putExtra("FirstName", firstName2);
					i.putExtra("UserEmail", userEmail2);
					i.putExtra("Id",recordId);
					i.putExtra("EmployeeId",employeeId);
					i.putExtra("FromHour",fromHour);
					i.putExtra("BOOKEDDATE",bookedDate);
					i.putExtra("LocationId",locationId);
					i.putExtra("CompanyName", companyName);
					i.putExtra("KEY_COMPANYID", companyId);
					i.putExtra("Logo", logo);
					i.putExtra("City", city);
					i.putExtra("State", state);
					i.putExtra("Line1", addressLine1);
					i.putExtra("Line2", addressLine2);
					i.putExtra("Zip", zip);
					i.putExtra("CompanyName", companyDisplayName);
					i.putExtra("Name", name);
					i.putExtra("WORKDAYS", workDays);
					i.putExtra("SPECIALITIES", specialities);
					i.putExtra("VisitReason",visitReason);
					i.putExtra("AppId", appId);
					i.putExtra("ForeColour", foreColour);
					i.putExtra("HeaderTextColor", headerTextColor);
					i.putExtra("bgColor", bgColor);
					i.putExtra("AppName", appName);
					i.putExtra("ButtonTextColor", buttonTextColor);
					i.putExtra("TabColor", tabColor);
					i.putExtra("FontSize", fontSize);
					i.putExtra("FontStyle", fontName);
					i.putExtra("FontWeight", fontWeight);
					i.putExtra("ButtonFontSize", buttonFontSize);
					i.putExtra("ButtonFontStyle", buttonFontStyle);
					i.putExtra("ButtonFontWeight", buttonFontWeight);
					i.putExtra("HeaderFontSize", headerFontSize);
					i.putExtra("HeaderFontStyle", headerFontStyle);
					i.putExtra("HeaderFontWeight", headerFontWeight);
					i.putExtra("TitleVisible", titleVisible);
					i.putExtra("LogoVisible", logoVisible);
					i.putExtra("ThemeStyle", themeStyle);
					i.putExtra("KEY_DUMMY",activityName);
					i.putExtra("Title", title);
				}
				// Reached only by branches that assigned i, so every intent built above is started
				// here from the application context.
				startActivity(i);
			}else if (loginState==2) {
				getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
				// New-user route: sends newUserId, not userId2, as UserId and passes none of the
				// theme extras.
				Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
				i.putExtra("UserId", newUserId);
				i.putExtra("FirstName", firstName2);
				i.putExtra("UserEmail", userEmail2);
				startActivity(i);
			}
		}
	}


}
