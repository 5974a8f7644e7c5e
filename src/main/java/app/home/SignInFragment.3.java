package app.home;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Every field is filled only in the creation callback below, so each one is null until then.
 */
public class SignInFragment extends androidx.fragment.app.o_2 {
    public String fontSizealt;
    public String locationId;
    public String fontStylealt;
    public String timePeriodId;
    public String HeaderFontWeight;
    public String addressLine1Alt;
    public String logo;
    public String cityStateZip;
    public String AppId;
    public String restaurant;
    public String imageText;
    public String miles;
    public String buttonShadowColor;
    public String buttonOpacity;
    public String buttonHighlightColor;
    public String EmployeeId;
    public String Id;
    public String UserId;
    public String FromHour;
    public String BOOKEDDATE;
    public String Name;
    public String City;
    public String foreColor;
    public String State;
    public String headerTextColor;
    public String Line1;
    public String PhoneNo;
    public String Line2;
    public String CompanyName;
    public String Zip;
    public String CompanyId;
    public String WORKDAYS;
    public String bgColor;
    public String SPECIALITIES;
    public String VisitReason;
    public String KEY_ENDTIME;
    public String Image;
    public String AppName;
    public String departmentText;
    public String buttonTextColor;
    public String tabColor;
    public String themeStyle;
    public String activityName;
    public String bookingId;
    public String Line11;
    public String Line21;
    public String KEY_ADDRESS;
    public String logoVisible;
    public String TABLE_NAME;
    public String titleVisible;
    public String PARY_SIZE;
    public String fontSize;
    public String Image1;
    public String fontStyle;
    public String TABLE_ID;
    public String fontWeight;
    public String AppIdd;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String locationIdAlt;
    public String buttonFontWeight;
    public String title;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        Bundle args = q;
        if (args != null) {
            args.getString("param1");
            q.getString("param2");
        }

        // These reads run outside the null check above and assume the arguments bundle is present.
        // A key that is absent yields null in its field.
        EmployeeId = q.getString("EmployeeId");
        Id = q.getString("Id");
        FromHour = q.getString("FromHour");
        BOOKEDDATE = q.getString("BOOKEDDATE");
        Name = q.getString("Name");
        City = q.getString("City");
        State = q.getString("State");
        Line1 = q.getString("Line1");
        Line2 = q.getString("Line2");
        Zip = q.getString("Zip");
        WORKDAYS = q.getString("WORKDAYS");
        SPECIALITIES = q.getString("SPECIALITIES");
        VisitReason = q.getString("VisitReason");
        KEY_ENDTIME = q.getString("KEY_ENDTIME");
        Image = q.getString("Image");
        // Argument keys are case-sensitive. "TimePeriodId" and "locationid" must match the sender
        // exactly, or the field stays null.
        timePeriodId = q.getString("TimePeriodId");
        q.getString("DEALSFROM");
        locationId = q.getString("LocationId");
        locationIdAlt = q.getString("locationid");
        // addressLine1Alt reads the same "Line1" key as Line1, so both start with the same value.
        addressLine1Alt = q.getString("Line1");
        cityStateZip = q.getString("citysatarzip");
        restaurant = q.getString("Restaurant");
        imageText = q.getString("imgtxt");
        miles = q.getString("Miles");
        q.getString("EMPLOYEEUSERID");
        q.getString("EMPLOYEENAME");
        q.getString("EMPLOYEEMAILID");
        departmentText = q.getString("Main");
        activityName = q.getString("Table");

        themeStyle = q.getString("ThemeStyle");
        title = q.getString("Title");


        // bookingId holds the same "Id" value as Id, and Line11, Line21 and Image1 repeat Line1,
        // Line2 and Image. Changing one field does not change its twin.
        bookingId = q.getString("Id");
        Line11 = q.getString("Line1");
        Line21 = q.getString("Line2");
        KEY_ADDRESS = q.getString("KEY_ADDRESS");
        TABLE_NAME = q.getString("TABLE_NAME");
        PARY_SIZE = q.getString("PARY_SIZE");
        Image1 = q.getString("Image");
        TABLE_ID = q.getString("TableId");
        CompanyName = q.getString("CompanyName");
        CompanyId = q.getString("KEY_COMPANYID");
        logo = q.getString("Logo");
        UserId = q.getString("UserId");
        AppId = q.getString("AppId");
        foreColor = q.getString("ForeColour");
        headerTextColor = q.getString("HeaderTextColor");
        bgColor = q.getString("bgColor");
        PhoneNo = q.getString("PhoneNo");
        AppName = q.getString("AppName");
        buttonTextColor = q.getString("ButtonTextColor");
        tabColor = q.getString("TabColor");
        fontSize = q.getString("FontSize");
        fontStyle = q.getString("FontStyle");
        fontWeight = q.getString("FontWeight");
        buttonFontSize = q.getString("ButtonFontSize");
        buttonFontStyle = q.getString("ButtonFontStyle");
        buttonFontWeight = q.getString("ButtonFontWeight");
        // fontSizealt and fontStylealt hold the header font values, not alternates of fontSize and
        // fontStyle.
        fontSizealt = q.getString("HeaderFontSize");
        fontStylealt = q.getString("HeaderFontStyle");
        HeaderFontWeight = q.getString("HeaderFontWeight");
        logoVisible = q.getString("LogoVisible");
        titleVisible = q.getString("TitleVisible");
        // Reads whose result is not assigned leave no state behind; removing one does not change
        // any field.
        q.getString("AppName");
        AppIdd = q.getString("AppId");
        q.getString("ToDate");
        q.getString("Description");
        q.getString("Title");
        q.getString("Id");
        q.getString("Image");
        q.getString("CouponDes");
        q.getString("FromDate");
        q.getString("encodedImage");
        q.getString("CouponName");
        q.getString("CouponExDate");
        q.getString("CouponCode");
        // This second read of "LocationId" runs last, so locationIdAlt ends up equal to locationId
        // and the earlier value from "locationid" is never kept.
        locationIdAlt = q.getString("LocationId");
        q.getString("CompanyName");


        // Saved home settings override the styling values passed in the arguments
        SharedPreferences preferences = l().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // Every styling field below is replaced whatever the arguments held. When a preference key
        // is missing, the field becomes an empty string, not the argument value, so readers must
        // treat "" as unset rather than test for null.
        fontStylealt = preferences.getString("HeaderFontStyle", "");
        buttonFontStyle = preferences.getString("ButtonFontStyle", "");
        fontStyle = preferences.getString("FontStyle", "");
        tabColor = preferences.getString("TabColor", "");
        buttonTextColor = preferences.getString("ButtonTextColor", "");
        preferences.getString("BgImage", "");
        headerTextColor = preferences.getString("HeaderTextColor", "");
        // The preference key is "ForeColor", while the argument key read earlier is "ForeColour";
        // the two sources are matched by field, not by key spelling.
        foreColor = preferences.getString("ForeColor", "");
        bgColor = preferences.getString("bgColor", "");
        // AppId set from the arguments is overwritten here, while AppIdd keeps the argument value,
        // so the two can differ after this method.
        AppId = preferences.getString("AppId", "");
        buttonShadowColor = preferences.getString("ButtonShadowColor", "");
        buttonOpacity = preferences.getString("ButtonOpacity", "");
        buttonHighlightColor = preferences.getString("ButtonHighlightColor", "");
        AppName = preferences.getString("AppName", "");
        themeStyle = preferences.getString("ThemeStyle", "");
        title = preferences.getString("Title", "");
    }
}
