/*
 * Chooses where the screen sends the user once the background NavigationTask finishes. The outer
 * class holds the user, location, booking and theme values as public string fields. The inner task
 * reads them on the UI thread in onPostExecute. A result of 1 picks a target screen from
 * loginSource and, for "Main", from dummyKey, then copies those fields into Intent extras. A
 * result of 2 opens the home screen using only the task's own newUserId, name and email fields.
 * Each extra key written here must match the key the target screen reads, spelling and case
 * included.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.TrackMeClass;

public class UserLogin extends f.j_2 implements com.google.android.gms.common.api.c_2.c_3
{
	/**
	 * These fields are read only when onPostExecute runs, not when the task is created, so they
	 * must be filled before the task completes; a field left null is passed on as a null extra.
	 */
	public String logoVisible,titleVisible,fontSize,fontStyle,fontWeight,buttonFontSize,buttonFontStyle,buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight,logo,appId;
	public String userId,userFirstName,userLastName,userEmail,foreColour,headerTextColor,phoneNo,companyName,companyId,bgColor;
	public String endTime,image,appName,loginSource,buttonTextColor,tabColor,themeStyle,dummyKey,tableBookingId,tableLine1,tableLine2,tableAddress,tableName,partySize,tableImage,tableId,mainAppId;
	public String nearbyLocationId, title, locationId, timePeriodId, nearbyLine1, cityStateZip, restaurant, imageText, miles;
	public String orderId, orderUserId;
	/**
	 * Starts true and is set back to true by every completion of NavigationTask, whatever its
	 * result.
	 */
	public boolean isReady = true;
	public String line1, line2, zip, workDays, specialities, visitReason;

	public String employeeId,id,fromHour,bookedDate,name,city,state;

	/**
	 * An inner, non-static class, so it can read the outer fields directly and call startActivity,
	 * getResources and getAssets on the enclosing UserLogin instance.
	 */
	public class NavigationTask extends AsyncTask
	{
		public String newUserId;
		public com.kaopiz.kprogresshud.KProgressHUD progressHud;
		/**
		 * Stays 0 unless set before onPostExecute runs; the switch below has no case for 0, so a
		 * result of 0 launches nothing.
		 */
		public int result=0;
		/**
		 * firstName, lastName and email belong to the task, separate from the outer userFirstName,
		 * userLastName and userEmail; each branch below picks one set or the other.
		 */
		public String firstName;
		public String lastName;
		public String email;

		//Post Execute Method
		@Override
		public void onPostExecute(Object unused)
		{
			super.onPostExecute(unused);
			progressHud.a();
			// This runs before the switch, so the branches that return early still leave the flag
			// true.
			isReady = true;

			// Case 1 needs an Intent from every branch that does not return; each return exits
			// before Title is added and startActivity is called at the end of the case.
			switch (result)
			{
				case 1:
					// Stays null in the branches that return, so no navigation happens on those
					// paths.
					Intent i = null;
					// Forward the login details to the screen the user came from
					if(loginSource.equalsIgnoreCase("Main"))
					{
						if(dummyKey.equalsIgnoreCase("My Orders Class"))
						{
							i = new Intent(getApplicationContext(), MyOrdersClass.class);
							// The "Main" order and account branches use the outer userFirstName,
							// userLastName and userEmail, not the task's own name fields.
							i.putExtra("UserId", userId);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FirstName", userFirstName);
							i.putExtra("LastName", userLastName);
							i.putExtra("UserEmail", userEmail);

							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("PhoneNo", phoneNo);
							i.putExtra("CompanyName", companyName);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS",workDays);
							i.putExtra("SPECIALITIES",specialities);
							// The cast to String makes the call resolve to putExtra(String,
							// String); a bare null matches several putExtra overloads and would
							// not compile.
							i.putExtra("AddressId",(String) null);
							i.putExtra("Logo",logo);
							i.putExtra("KEY_COMPANYID",companyId);
							// AppId here carries mainAppId rather than appId.
							i.putExtra("AppId",mainAppId);
							i.putExtra("LocationId",locationId);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("bgColor",bgColor);
							i.putExtra("ThemeStyle",themeStyle);


						}
						else if(dummyKey.equalsIgnoreCase("My Account Class"))
						{
							i = new Intent(getApplicationContext(), MyAccountClass.class);
							i.putExtra("UserId", userId);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FirstName", userFirstName);
							i.putExtra("LastName", userLastName);
							i.putExtra("UserEmail", userEmail);

							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("PhoneNo", phoneNo);
							i.putExtra("CompanyName", companyName);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS",workDays);
							i.putExtra("SPECIALITIES",specialities);
							i.putExtra("AddressId",(String) null);
							i.putExtra("Logo",logo);
							i.putExtra("KEY_COMPANYID",companyId);
							i.putExtra("bgColor",bgColor);
							i.putExtra("AppId",mainAppId);
							i.putExtra("LocationId",locationId);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("ThemeStyle",themeStyle);

						}
						else if(dummyKey.equalsIgnoreCase("TrackDriver"))
						{

							// Tracking is allowed only when the logged-in user matches the order's
							// owner; the match ignores case. For example, "ab12" and "AB12" count
							// as the same user.
							if (userId.equalsIgnoreCase(orderUserId)) {
								i = new Intent(UserLogin.this, TrackMeClass.class);
								i.putExtra("Orderid", orderId);
								i.putExtra("BackToHome", "YES");
								// Starts the activity and returns here, so this path skips the
								// shared Title extra and startActivity call at the end of case 1.
								startActivity(i);
								return;
								}
							else {
								AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
								builder.setMessage("Ooops user miss match, you can not track the Order");
								// Here `this` is the NavigationTask instance, not UserLogin,
								// because the call is inside the inner class.
								builder.setPositiveButton("Ok", new UserLoginAltDialogListener(this));
								AlertDialog alert = builder.create();
								alert.show();
								TextView messageText = (TextView) alert.findViewById(android.R.id.message);
								Button buttonYes, buttonNo;
								buttonYes = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
								buttonNo = alert.getButton(AlertDialog.BUTTON_POSITIVE);

								int textSize = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);
								buttonYes.setTextSize(textSize);
								buttonNo.setTextSize(textSize);
								// getDimension returns pixels, so dividing by density converts
								// back to density-independent units before setTextSize, which
								// takes sp by default. For example, 32 px at density 2.0 gives 16.
								textSize = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);
								messageText.setTextSize(textSize);
								// An empty fontStyle skips the lookup and keeps the dialog's
								// default typeface.
								if (!fontStyle.equalsIgnoreCase("")) {
									String fontSelect = null;
									// Names are matched without regard to case and mapped to font
									// files under the app's assets folder; each file must exist at
									// that exact path, spaces included.
									if (fontStyle.equalsIgnoreCase("Arial")) {
										fontSelect = "fonts/arial.ttf";
									} else if (fontStyle.equalsIgnoreCase("Courier New")) {
										fontSelect = "fonts/courier new.ttf";
									} else if (fontStyle.equalsIgnoreCase("Georgia")) {
										fontSelect = "fonts/georgia regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
										fontSelect = "fonts/times new roman regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
										fontSelect = "fonts/Trebuchet MS.ttf";
									} else if (fontStyle.equalsIgnoreCase("Verdana")) {
										fontSelect = "fonts/verdana regular.ttf";
									} else if (fontStyle.equalsIgnoreCase("Cambria")) {
										fontSelect = "fonts/cambria.ttf";
									} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
										fontSelect = "fonts/franklin gothic book.ttf";
									}
									// If the style matches none of the names above, fontSelect is
									// still null and the system font is kept.
									if (fontSelect != null) {
										// Loads the font from the assets folder and applies it to
										// the message text and both dialog buttons.
										Typeface myfont = Typeface.createFromAsset(getAssets(), fontSelect);
										buttonYes.setTypeface(myfont);
										buttonNo.setTypeface(myfont);
										messageText.setTypeface(myfont);
									}
								}
								// The dialog stays open on this screen; returning here keeps the
								// code below from using the null Intent.
								return;
							}
						}
						else
						{
							i = new Intent(getApplicationContext(), CustomApp_Home.class);
							i.putExtra("KEY_DUMMY", dummyKey);
							i.putExtra("UserId", userId);
							// The home branch takes names from the task's own firstName and
							// lastName fields but the email from the outer userEmail.
							i.putExtra("FirstName", firstName);
							i.putExtra("LastName", lastName);
							i.putExtra("UserEmail", userEmail);
							i.putExtra("LocationId", locationId);
							i.putExtra("Id", id);
							i.putExtra("EmployeeId", employeeId);
							i.putExtra("FromHour", fromHour);
							i.putExtra("BOOKEDDATE", bookedDate);
							i.putExtra("CompanyName", companyName);
							i.putExtra("KEY_COMPANYID", companyId);
							i.putExtra("Logo", logo);
							i.putExtra("City", city);
							i.putExtra("State", state);
							i.putExtra("Line1", line1);
							i.putExtra("Line2", line2);
							i.putExtra("Zip", zip);
							i.putExtra("Name", name);
							i.putExtra("WORKDAYS", workDays);
							i.putExtra("SPECIALITIES", specialities);
							i.putExtra("VisitReason", visitReason);
							i.putExtra("AppId", appId);
							i.putExtra("ForeColour", foreColour);
							i.putExtra("HeaderTextColor", headerTextColor);
							i.putExtra("bgColor",bgColor);
							i.putExtra("AppName",appName);
							i.putExtra("ButtonTextColor",buttonTextColor);
							i.putExtra("TabColor",tabColor);
							i.putExtra("FontSize",fontSize);
							i.putExtra("FontStyle",fontStyle);
							i.putExtra("FontWeight",fontWeight);
							i.putExtra("ButtonFontSize",buttonFontSize);
							i.putExtra("ButtonFontStyle",buttonFontStyle);
							i.putExtra("ButtonFontWeight",buttonFontWeight);
							i.putExtra("HeaderFontSize",headerFontSize);
							i.putExtra("HeaderFontStyle",headerFontStyle);
							i.putExtra("HeaderFontWeight",headerFontWeight);
							i.putExtra("TitleVisible",titleVisible);
							i.putExtra("LogoVisible",logoVisible);
							i.putExtra("ThemeStyle",themeStyle);
							i.putExtra("Title", title);
							// A second AppId key replaces the appId value put earlier, so
							// CustomApp_Home receives mainAppId.
							i.putExtra("AppId", mainAppId);
						}


						// Every non-returning "Main" branch adds Title here; the end of case 1
						// adds the same value again.
						i.putExtra("Title", title);

					}
					else if(loginSource.equalsIgnoreCase("MunchEm Rewards"))
					{
						// These sources finish the login without opening any screen.
						return;
					}
					else if(loginSource.equalsIgnoreCase("MainTable"))
					{
						// Booking from a table listing opens the table booking screen with the
						// table-specific fields. Line1 and Line2 here carry tableLine1 and
						// tableLine2, not line1 and line2.
						i = new Intent(getApplicationContext(), TableBookAppointment.class);
						i.putExtra("UserId", userId);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("TimePeriodId", timePeriodId);
						i.putExtra("FromHour", fromHour);
						i.putExtra("LocationId", locationId);
						i.putExtra("BOOKEDDATE", bookedDate);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("City", city);
						i.putExtra("AppId", appId);
						i.putExtra("PhoneNo", phoneNo);
						i.putExtra("AddressId",(String) null);
						i.putExtra("Zip", zip);
						i.putExtra("CompanyName", companyName);
						i.putExtra("Line1", tableLine1);
						i.putExtra("Line2", tableLine2);
						i.putExtra("TableId", tableId);
						i.putExtra("Id", tableBookingId);
						i.putExtra("WORKDAYS", workDays);
						// The key is spelled PARY_SIZE, so the booking screen must read it under
						// that exact name.
						i.putExtra("PARY_SIZE", partySize);
						i.putExtra("TABLE_NAME", tableName);
						i.putExtra("KEY_ADDRESS", tableAddress);
						i.putExtra("Image", tableImage);
						i.putExtra("Name", name);

						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason", visitReason);

						i.putExtra("KEY_ENDTIME", endTime);
						// Puts Image a second time, replacing tableImage, so the booking screen
						// receives the outer image field.
						i.putExtra("Image", image);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("Logo", logo);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor",bgColor);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);

					}
					else if(loginSource.equalsIgnoreCase("Talk"))
					{
						// The Talk source opens the post screen with user, location and theme
						// values only, with no address or booking fields.
						i = new Intent(getApplicationContext(), TalkPostActivity.class);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("Id", id);
						i.putExtra("LocationId", locationId);
						i.putExtra("Logo", logo);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("AppId", appId);
						i.putExtra("bgColor",bgColor);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						// Puts LocationId again with the same value as a few lines above, so the
						// extras are unchanged.
						i.putExtra("LocationId", locationId);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);
						i.putExtra("Title", title);

					}
					else if(loginSource.equalsIgnoreCase("like"))
					{
						// Like "MunchEm Rewards", these two sources open no screen after the
						// login.
						return;
					}
					else if(loginSource.equalsIgnoreCase("CouponUpload"))
					{
						return;
					}
					else
					{
						// Any other source falls through to the home screen with both the
						// nearby-search values and the user and booking values.
						i = new Intent(getApplicationContext(), CustomApp_Home.class);
						i.putExtra("Line1", nearbyLine1);
						i.putExtra("citysatarzip", cityStateZip);
						i.putExtra("KEY_DUMMY", dummyKey);
						i.putExtra("Miles", miles);
						i.putExtra("locationid", nearbyLocationId);
						i.putExtra("Restaurant", restaurant);
						i.putExtra("imgtxt", imageText);
						i.putExtra("AppId", appId);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("Id", id);
						i.putExtra("EmployeeId", employeeId);
						i.putExtra("FromHour", fromHour);
						i.putExtra("BOOKEDDATE", bookedDate);
						i.putExtra("LocationId", locationId);
						i.putExtra("CompanyName", companyName);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("Logo", logo);
						i.putExtra("City", city);
						i.putExtra("State", state);
						// The second Line1 key replaces nearbyLine1 put at the top of this branch,
						// so the home screen receives line1 under "Line1"; the nearby address line
						// survives only as "citysatarzip" cityStateZip.
						i.putExtra("Line1", line1);
						i.putExtra("Line2", line2);
						i.putExtra("Zip", zip);
						i.putExtra("Name", name);
						i.putExtra("WORKDAYS", workDays);
						i.putExtra("SPECIALITIES", specialities);
						i.putExtra("VisitReason", visitReason);
						i.putExtra("AppId", appId);
						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);
						i.putExtra("bgColor",bgColor);
						i.putExtra("AppName",appName);
						i.putExtra("ButtonTextColor",buttonTextColor);
						i.putExtra("TabColor",tabColor);
						i.putExtra("FontSize",fontSize);
						i.putExtra("FontStyle",fontStyle);
						i.putExtra("FontWeight",fontWeight);
						i.putExtra("ButtonFontSize",buttonFontSize);
						i.putExtra("ButtonFontStyle",buttonFontStyle);
						i.putExtra("ButtonFontWeight",buttonFontWeight);
						i.putExtra("HeaderFontSize",headerFontSize);
						i.putExtra("HeaderFontStyle",headerFontStyle);
						i.putExtra("HeaderFontWeight",headerFontWeight);
						i.putExtra("TitleVisible",titleVisible);
						i.putExtra("LogoVisible",logoVisible);
						i.putExtra("ThemeStyle",themeStyle);
						i.putExtra("KEY_DUMMY", dummyKey);

					}

					// Shared tail for every non-returning case 1 branch; each of them has assigned
					// i, so it is not null here.
					i.putExtra("Title", title);
					startActivity(i);
					break;
				case 2:
					Intent intent = null;
					SharedPreferences pref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
					pref.getString("IconsEnable", "");
					pref.getString("ThemeStyle", "");
					// Case 2 ignores loginSource and dummyKey and always opens CustomApp_Home. It
					// carries only four extras, taking the user id from newUserId and the email
					// from the task's email field.
					intent = new Intent(getApplicationContext(), CustomApp_Home.class);
					intent.putExtra("UserId", newUserId);
					intent.putExtra("FirstName", firstName);
					intent.putExtra("LastName", lastName);
					intent.putExtra("UserEmail", email);
					// Case 2 is the last case in the switch, so no break is needed.
					startActivity(intent);
			}

		}
	}



}
