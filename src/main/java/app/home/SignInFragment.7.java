/*
 * Holds a large set of public string fields describing a user, a location, a booking or table, and
 * the app's theme, plus an AsyncTask that turns those fields into Intent extras for one of several
 * screens. The task does no background work. Its onPostExecute hides the progress HUD and sets
 * enabled back to true. It then picks a target: by mode, and for mode 1 also by departmentText and
 * activityName. Mode 2 builds a CustomApp_Home intent from the task's own resp* fields, while any
 * other mode stops without navigating. Every field the chosen branch reads must be filled before
 * the task completes, and the built intent is handed to y0.
 */
package app.home;

import android.content.Intent;
import android.os.AsyncTask;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.MyAccountClass;
import caltaDex.BusinessApp.UI.SoulWaffle.MyOrdersClass;
import caltaDex.BusinessApp.UI.SoulWaffle.TableBookAppointment;
import caltaDex.BusinessApp.UI.SoulWaffle.TalkPostActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * Fragment subclass of androidx.fragment.app.o_2 whose state is the field set below.
 * NavigationTask is a non-static inner class that reads and writes these fields directly, so each
 * task instance works against the fragment that created it.
 */
public class SignInFragment extends androidx.fragment.app.o_2 {

    /**
     * zip travels under the Zip key to CustomApp_Home and TableBookAppointment, and logo is sent
     * by every mode-1 target. cityStateZip is read only by the fallback department branch, under
     * the key citysatarzip.
     */
    public String cityStateZip,zip,logo;

    /**
     * firstName and lastName go to MyOrdersClass and MyAccountClass, while the other mode-1
     * targets take the task's respFirstName and respLastName instead. address is read only by the
     * MainTable branch, as KEY_ADDRESS.
     */
    public String state, city, phoneNo,address,
            userId, firstName,
            lastName, locationId, companyName ,companyId;
    /**
     * bookingId is sent as Id to CustomApp_Home and TalkPostActivity, while the MainTable branch
     * sends bookingIdAlt under the same key. addressLine1 and addressLine2 replace line1 and line2
     * as Line1 and Line2 in the MainTable branch only. tableId, timePeriodId and endTime are read
     * by that branch alone.
     */
    public String userEmail, employeeId, fromHour, visitReason,
            appName, line1, line2, workDays, specialities, name, addressLine1,
            addressLine2, tableId, bookingIdAlt, bookingId, bookedDate, timePeriodId, endTime,
            image,title,tabColor,buttonTextColor;
    /**
     * Two app ids are kept apart: the Main department targets receive appId2 as AppId, while
     * MainTable, Talk and the fallback receive appId. buttonHighlightColor, buttonShadowColor and
     * buttonOpacity are sent only to TableBookAppointment.
     */
    public String activityName,appId,appId2,departmentText,foreColour,bgColor,headerTextColor,buttonHighlightColor,buttonShadowColor,buttonOpacity;
    /**
     * Theme strings copied as-is into extras; no parsing or defaulting happens here, so a null
     * field becomes a null extra. tableName and partySize go only to TableBookAppointment, under
     * TABLE_NAME and PARY_SIZE, and a reader must use those exact keys.
     */
    public String fontSize,fontStyle,fontWeight,buttonFontSize,buttonFontStyle,buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight,
            titleVisible,logoVisible,themeStyle,tableName,partySize,tableImage;
    /**
     * Read only in the fallback department branch, under the keys Miles, Restaurant, imgtxt,
     * locationid and Line1.
     */
    public String miles,restaurant,imageText,addressLine1Alt,locationIdAlt;

    /**
     * Starts true, and onPostExecute sets it to true again on every path once the task finishes.
     */
    public boolean enabled = true;



    /**
     * Inner task whose result is entirely the navigation done in onPostExecute. Before execution,
     * a caller sets mode, progressHud and, for mode 2, the resp* fields on the task instance.
     */
    public class NavigationTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set on the task rather than the fragment. Mode 2 uses all four. Most mode-1 branches use
         * respFirstName and respLastName but take userId and userEmail from the fragment.
         */
        public String respUserId,respFirstName,respLastName,respEmail;
        /**
         * Must be non-null by the time onPostExecute runs, because it is dereferenced before any
         * mode check.
         */
        public KProgressHUD progressHud;
        /**
         * 1 routes by department, and 2 opens CustomApp_Home with the resp* fields. The default 0,
         * or any other value, just hides the HUD, re-enables and returns.
         */
        public int mode = 0;
        /**
         * Returns null at once, so AsyncTask goes straight to onPostExecute on the main thread;
         * all inputs must already be in the fields.
         */
        protected Void doInBackground(Void... urls) {
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs before any branching, so the HUD is dismissed even on the paths that return
            // without starting a screen.
            progressHud.a();
            // Placed ahead of every return, so the rewards, like and CouponUpload departments and
            // unknown modes also leave enabled true.
            enabled = true;
            Intent naviobj;

            // departmentText must be non-null in mode 1, since equalsIgnoreCase is called on it.
            // Matching ignores case: for example, "maintable" selects the TableBookAppointment
            // branch, and "TALK" selects TalkPostActivity.
            if(mode == 1) {
                if(departmentText.equalsIgnoreCase("Main"))
                {
                    // activityName must be non-null under Main. "My Orders Class" and "My Account
                    // Class" pick dedicated screens, and any other value falls through to
                    // CustomApp_Home.
                    if(activityName.equalsIgnoreCase("My Orders Class"))
                    {
                        // Sends AddressId as an explicit null String; the cast picks the String
                        // overload of putExtra.
                        naviobj = new Intent(l(), MyOrdersClass.class);
                        naviobj.putExtra("UserId",userId);
                        naviobj.putExtra("KEY_DUMMY",activityName);
                        naviobj.putExtra("EmployeeId",employeeId);
                        naviobj.putExtra("FirstName",firstName);
                        naviobj.putExtra("LastName",lastName);
                        naviobj.putExtra("UserEmail",userEmail);
                        naviobj.putExtra("City",city);
                        naviobj.putExtra("State",state);
                        naviobj.putExtra("Line1",line1);
                        naviobj.putExtra("Line2",line2);
                        naviobj.putExtra("PhoneNo",phoneNo);
                        naviobj.putExtra("CompanyName",companyName);
                        naviobj.putExtra("Name",name);
                        naviobj.putExtra("WORKDAYS",workDays);
                        naviobj.putExtra("SPECIALITIES",specialities);
                        naviobj.putExtra("AddressId",(String) null);
                        naviobj.putExtra("Logo",logo);
                        naviobj.putExtra("KEY_COMPANYID",companyId);
                        naviobj.putExtra("AppId",appId2);
                        naviobj.putExtra("LocationId",locationId);
                        naviobj.putExtra("AppName",appName);
                        naviobj.putExtra("ButtonTextColor",buttonTextColor);
                        naviobj.putExtra("TabColor",tabColor);
                        naviobj.putExtra("FontSize",fontSize);
                        naviobj.putExtra("FontStyle",fontStyle);
                        naviobj.putExtra("FontWeight",fontWeight);
                        naviobj.putExtra("ButtonFontSize",buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize",headerFontSize);
                        naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight",headerFontWeight);
                        naviobj.putExtra("TitleVisible",titleVisible);
                        naviobj.putExtra("LogoVisible",logoVisible);
                        naviobj.putExtra("ThemeStyle",themeStyle);
                        naviobj.putExtra("bgColor",bgColor);

                    } else if(activityName.equalsIgnoreCase("My Account Class"))
                    {
                        // Unlike the orders branch, this one sets no TitleVisible, LogoVisible or
                        // ThemeStyle itself. It receives them, with Title, from the shared puts
                        // after the department branches.
                        naviobj = new Intent(l(), MyAccountClass.class);
                        naviobj.putExtra("UserId",userId);
                        naviobj.putExtra("KEY_DUMMY",activityName);
                        naviobj.putExtra("EmployeeId",employeeId);
                        naviobj.putExtra("FirstName",firstName);
                        naviobj.putExtra("LastName",lastName);
                        naviobj.putExtra("UserEmail",userEmail);
                        naviobj.putExtra("City",city);
                        naviobj.putExtra("State",state);
                        naviobj.putExtra("Line1",line1);
                        naviobj.putExtra("Line2",line2);
                        naviobj.putExtra("PhoneNo",phoneNo);
                        naviobj.putExtra("CompanyName",companyName);
                        naviobj.putExtra("Name",name);
                        naviobj.putExtra("WORKDAYS",workDays);
                        naviobj.putExtra("SPECIALITIES",specialities);
                        naviobj.putExtra("AddressId",(String) null);
                        naviobj.putExtra("Logo",logo);
                        naviobj.putExtra("KEY_COMPANYID",companyId);
                        naviobj.putExtra("bgColor",bgColor);
                        naviobj.putExtra("AppId",appId2);
                        naviobj.putExtra("LocationId",locationId);
                        naviobj.putExtra("AppName",appName);
                        naviobj.putExtra("ButtonTextColor",buttonTextColor);
                        naviobj.putExtra("TabColor",tabColor);
                        naviobj.putExtra("FontSize",fontSize);
                        naviobj.putExtra("FontStyle",fontStyle);
                        naviobj.putExtra("FontWeight",fontWeight);
                        naviobj.putExtra("ButtonFontSize",buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize",headerFontSize);
                        naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight",headerFontWeight);

                    }else {
                        // AppId is put twice here, first appId and last appId2. Extras keep one
                        // value per key, so the target receives appId2.
                        naviobj = new Intent(l(), CustomApp_Home.class);
                        naviobj.putExtra("KEY_DUMMY", activityName);
                        naviobj.putExtra("UserId", userId);
                        naviobj.putExtra("FirstName", respFirstName);
                        naviobj.putExtra("LastName", respLastName);
                        naviobj.putExtra("UserEmail", userEmail);
                        naviobj.putExtra("LocationId", locationId);
                        naviobj.putExtra("Id", bookingId);
                        naviobj.putExtra("EmployeeId", employeeId);
                        naviobj.putExtra("FromHour", fromHour);
                        naviobj.putExtra("BOOKEDDATE", bookedDate);
                        naviobj.putExtra("CompanyName", companyName);
                        naviobj.putExtra("KEY_COMPANYID", companyId);
                        naviobj.putExtra("Logo", logo);

                        naviobj.putExtra("City", city);
                        naviobj.putExtra("State", state);
                        naviobj.putExtra("Line1", line1);
                        naviobj.putExtra("Line2", line2);
                        naviobj.putExtra("Zip", zip);

                        naviobj.putExtra("Name", name);
                        naviobj.putExtra("WORKDAYS", workDays);
                        naviobj.putExtra("SPECIALITIES", specialities);
                        naviobj.putExtra("VisitReason", visitReason);
                        naviobj.putExtra("AppId", appId);
                        naviobj.putExtra("ForeColour", foreColour);
                        naviobj.putExtra("HeaderTextColor", headerTextColor);
                        naviobj.putExtra("bgColor", bgColor);
                        naviobj.putExtra("AppName", appName);
                        naviobj.putExtra("ButtonTextColor", buttonTextColor);
                        naviobj.putExtra("TabColor", tabColor);
                        naviobj.putExtra("FontSize", fontSize);
                        naviobj.putExtra("FontStyle", fontStyle);
                        naviobj.putExtra("FontWeight", fontWeight);
                        naviobj.putExtra("ButtonFontSize", buttonFontSize);
                        naviobj.putExtra("ButtonFontStyle", buttonFontStyle);
                        naviobj.putExtra("ButtonFontWeight", buttonFontWeight);
                        naviobj.putExtra("HeaderFontSize", headerFontSize);
                        naviobj.putExtra("HeaderFontStyle", headerFontStyle);
                        naviobj.putExtra("HeaderFontWeight", headerFontWeight);
                        naviobj.putExtra("TitleVisible", titleVisible);
                        naviobj.putExtra("LogoVisible", logoVisible);
                        naviobj.putExtra("ThemeStyle", themeStyle);
                        naviobj.putExtra("Title", title);
                        naviobj.putExtra("AppId", appId2);

                    }
                }else if(departmentText.equalsIgnoreCase("MunchEm Rewards"))
                {
                    // Rewards department: returns with no intent. The HUD is already hidden and
                    // enabled is already true.
                    return;
                }else if(departmentText.equalsIgnoreCase("MainTable"))
                {
                    // Image is put twice in this branch, first tableImage and later image, and the
                    // later put replaces the first, so the target reads image. WORKDAYS is also
                    // put twice with the same value.
                    naviobj = new Intent(l(), TableBookAppointment.class);
                    naviobj.putExtra("UserId",userId);
                    naviobj.putExtra("KEY_COMPANYID",companyId);
                    naviobj.putExtra("EmployeeId",employeeId);
                    naviobj.putExtra("TimePeriodId",timePeriodId);
                    naviobj.putExtra("FromHour",fromHour);
                    naviobj.putExtra("LocationId",locationId);
                    naviobj.putExtra("BOOKEDDATE",bookedDate);
                    naviobj.putExtra("FirstName",respFirstName);
                    naviobj.putExtra("LastName",respLastName);
                    naviobj.putExtra("UserEmail",userEmail);
                    naviobj.putExtra("City",city);
                    naviobj.putExtra("AppId",appId);
                    naviobj.putExtra("PhoneNo",phoneNo);
                    naviobj.putExtra("AddressId",(String) null);
                    naviobj.putExtra("Zip",zip);
                    naviobj.putExtra("CompanyName",companyName);
                    naviobj.putExtra("Line1",addressLine1);
                    naviobj.putExtra("Line2",addressLine2);
                    naviobj.putExtra("TableId",tableId);
                    naviobj.putExtra("Id",bookingIdAlt);
                    naviobj.putExtra("WORKDAYS",workDays);
                    naviobj.putExtra("PARY_SIZE",partySize);
                    naviobj.putExtra("TABLE_NAME",tableName);
                    naviobj.putExtra("KEY_ADDRESS",address);
                    naviobj.putExtra("Image",tableImage);
                    naviobj.putExtra("Name",name);
                    naviobj.putExtra("WORKDAYS",workDays);
                    naviobj.putExtra("SPECIALITIES",specialities);
                    naviobj.putExtra("VisitReason",visitReason);
                    naviobj.putExtra("KEY_ENDTIME",endTime);
                    naviobj.putExtra("Image",image);
                    naviobj.putExtra("ForeColour",foreColour);
                    naviobj.putExtra("Logo",logo);
                    naviobj.putExtra("HeaderTextColor",headerTextColor);
                    naviobj.putExtra("bgColor",bgColor);
                    naviobj.putExtra("AppName",appName);
                    naviobj.putExtra("ButtonTextColor",buttonTextColor);
                    naviobj.putExtra("TabColor",tabColor);
                    naviobj.putExtra("FontSize",fontSize);
                    naviobj.putExtra("FontStyle",fontStyle);
                    naviobj.putExtra("FontWeight",fontWeight);
                    naviobj.putExtra("ButtonFontSize",buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize",headerFontSize);
                    naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight",headerFontWeight);
                    naviobj.putExtra("TitleVisible",titleVisible);
                    naviobj.putExtra("LogoVisible",logoVisible);
                    naviobj.putExtra("ThemeStyle",themeStyle);
                    naviobj.putExtra("ButtonShadowColor",buttonShadowColor);
                    naviobj.putExtra("ButtonOpacity",buttonOpacity);
                    naviobj.putExtra("ButtonHighlightColor",buttonHighlightColor);

                }else if(departmentText.equalsIgnoreCase("Talk"))
                {
                    // Sets no visibility or theme-style extras of its own; those four arrive from
                    // the shared puts after the branches.
                    naviobj = new Intent(l(), TalkPostActivity.class);
                    naviobj.putExtra("UserId",userId);
                    naviobj.putExtra("FirstName",respFirstName);
                    naviobj.putExtra("LastName",respLastName);
                    naviobj.putExtra("UserEmail",userEmail);
                    naviobj.putExtra("LocationId",locationId);
                    naviobj.putExtra("Id",bookingId);
                    naviobj.putExtra("Logo",logo);
                    naviobj.putExtra("CompanyName",companyName);
                    naviobj.putExtra("KEY_COMPANYID",companyId);
                    naviobj.putExtra("AppId",appId);
                    naviobj.putExtra("bgColor",bgColor);
                    naviobj.putExtra("ForeColour",foreColour);
                    naviobj.putExtra("HeaderTextColor",headerTextColor);
                    naviobj.putExtra("AppName",appName);
                    naviobj.putExtra("ButtonTextColor",buttonTextColor);
                    naviobj.putExtra("TabColor",tabColor);
                    naviobj.putExtra("FontSize",fontSize);
                    naviobj.putExtra("FontStyle",fontStyle);
                    naviobj.putExtra("FontWeight",fontWeight);
                    naviobj.putExtra("ButtonFontSize",buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle",buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight",buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize",headerFontSize);
                    naviobj.putExtra("HeaderFontStyle",headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight",headerFontWeight);


                }else if (departmentText.equalsIgnoreCase("like") || departmentText.equalsIgnoreCase("CouponUpload")){
                    // Like the rewards case, these departments end the task without navigating.
                    return;
                }else {
                    // Handles any department not matched above. Line1 is first set from
                    // addressLine1Alt and later from line1, so line1 is the value delivered. AppId
                    // and KEY_DUMMY are each put twice with the same value.
                    naviobj = new Intent(l(), CustomApp_Home.class);
                    naviobj.putExtra("Line1", addressLine1Alt);
                    naviobj.putExtra("citysatarzip", cityStateZip);
                    naviobj.putExtra("KEY_DUMMY", activityName);
                    naviobj.putExtra("Miles", miles);
                    naviobj.putExtra("locationid", locationIdAlt);
                    naviobj.putExtra("Restaurant", restaurant);
                    naviobj.putExtra("imgtxt", imageText);
                    naviobj.putExtra("AppId", appId);
                    naviobj.putExtra("UserId", userId);
                    naviobj.putExtra("FirstName", respFirstName);
                    naviobj.putExtra("LastName", respLastName);
                    naviobj.putExtra("UserEmail", userEmail);
                    naviobj.putExtra("Id", bookingId);
                    naviobj.putExtra("EmployeeId", employeeId);
                    naviobj.putExtra("FromHour", fromHour);
                    naviobj.putExtra("BOOKEDDATE", bookedDate);
                    naviobj.putExtra("LocationId", locationId);
                    naviobj.putExtra("CompanyName", companyName);
                    naviobj.putExtra("KEY_COMPANYID", companyId);
                    naviobj.putExtra("Logo", logo);
                    naviobj.putExtra("City", city);
                    naviobj.putExtra("State", state);
                    naviobj.putExtra("Line1", line1);
                    naviobj.putExtra("Line2", line2);
                    naviobj.putExtra("Zip", zip);
                    naviobj.putExtra("Name", name);
                    naviobj.putExtra("WORKDAYS", workDays);
                    naviobj.putExtra("SPECIALITIES", specialities);
                    naviobj.putExtra("VisitReason", visitReason);
                    naviobj.putExtra("AppId", appId);
                    naviobj.putExtra("ForeColour", foreColour);
                    naviobj.putExtra("HeaderTextColor", headerTextColor);
                    naviobj.putExtra("bgColor", bgColor);
                    naviobj.putExtra("AppName", appName);
                    naviobj.putExtra("ButtonTextColor", buttonTextColor);
                    naviobj.putExtra("TabColor", tabColor);
                    naviobj.putExtra("FontSize", fontSize);
                    naviobj.putExtra("FontStyle", fontStyle);
                    naviobj.putExtra("FontWeight", fontWeight);
                    naviobj.putExtra("ButtonFontSize", buttonFontSize);
                    naviobj.putExtra("ButtonFontStyle", buttonFontStyle);
                    naviobj.putExtra("ButtonFontWeight", buttonFontWeight);
                    naviobj.putExtra("HeaderFontSize", headerFontSize);
                    naviobj.putExtra("HeaderFontStyle", headerFontStyle);
                    naviobj.putExtra("HeaderFontWeight", headerFontWeight);
                    naviobj.putExtra("TitleVisible", titleVisible);
                    naviobj.putExtra("LogoVisible", logoVisible);
                    naviobj.putExtra("ThemeStyle", themeStyle);
                    naviobj.putExtra("KEY_DUMMY",activityName);

                }
                // Applied to every mode-1 branch that did not return. Where a branch already set
                // these keys the values are the same fields, and for My Account and Talk this is
                // where they are first added. Title is added here for all such targets.
                naviobj.putExtra("TitleVisible",titleVisible);
                naviobj.putExtra("LogoVisible",logoVisible);
                naviobj.putExtra("ThemeStyle",themeStyle);
                naviobj.putExtra("Title",title);
            }
            else if(mode == 2)
            {
                l().getSharedPreferences("Homesettings", 0);
                // Mode 2 ignores the fragment's fields and sends only the four identity values
                // from the task.
                naviobj = new Intent(l(), CustomApp_Home.class);
                naviobj.putExtra("UserId", respUserId);
                naviobj.putExtra("FirstName", respFirstName);
                naviobj.putExtra("LastName", respLastName);
                naviobj.putExtra("UserEmail", respEmail);
            }
            else
            {
                return;
            }
            // Reached only after a mode-1 branch built an intent or after mode 2. Every other path
            // returns earlier, which keeps naviobj definitely assigned here.
            y0(naviobj);
        }
    }

}
