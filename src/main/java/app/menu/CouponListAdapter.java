package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import caltaDex.BusinessApp.UI.SoulWaffle.CouponsDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

/**
 * Rows of the coupons page: each coupon's title, discount, code and validity. Tapping a row (or
 * its code) opens {@link CouponsDetails} with the coupon's fields and the page's styling. The
 * static flags let one tap through until the list screen starts again.
 */
public class CouponListAdapter extends BaseAdapter {
    /**
     * Static, so the gates are shared by every instance; row taps and code taps use separate
     * flags, each opening details once.
     */
    public static boolean itemClickEnabled = true;
    public static boolean useClickEnabled = true;

    public final Activity activity;
    public final ArrayList<HashMap<String, String>> coupons;
    public final int defaultIndex;
    public final String foreColor, headerTextColor, fontStyle, companyName;
    public final String userId, firstName, lastName, userEmail, addressId, employeeUserId;
    public final String buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight;
    public final String employeeMailId, employeeName, employeeAddressId, logo, roleName, companyId, pageName, appId;
    public final String backgroundColor, appName, buttonTextColor, tabColor, fontSize, fontWeight;

    /**
     * The coupon list is held, not copied; changes to it show after notifyDataSetChanged.
     */
    public CouponListAdapter(Activity activity, ArrayList<HashMap<String, String>> coupons, int defaultIndex,
                             String foreColor, String headerTextColor, String fontStyle, String companyName,
                             String userId, String firstName, String lastName, String userEmail,
                             String addressId, String employeeUserId,
                             String buttonFontSize, String buttonFontStyle, String buttonFontWeight,
                             String headerFontSize, String headerFontStyle, String headerFontWeight,
                             String employeeMailId, String employeeName, String employeeAddressId,
                             String logo, String roleName, String companyId, String pageName, String appId,
                             String backgroundColor, String appName, String buttonTextColor, String tabColor,
                             String fontSize, String fontWeight) {
        this.activity = activity;
        this.coupons = coupons;
        this.defaultIndex = defaultIndex;
        this.foreColor = foreColor;
        this.headerTextColor = headerTextColor;
        this.fontStyle = fontStyle;
        this.companyName = companyName;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userEmail = userEmail;
        this.addressId = addressId;
        this.employeeUserId = employeeUserId;
        this.buttonFontSize = buttonFontSize;
        this.buttonFontStyle = buttonFontStyle;
        this.buttonFontWeight = buttonFontWeight;
        this.headerFontSize = headerFontSize;
        this.headerFontStyle = headerFontStyle;
        this.headerFontWeight = headerFontWeight;
        this.employeeMailId = employeeMailId;
        this.employeeName = employeeName;
        this.employeeAddressId = employeeAddressId;
        this.logo = logo;
        this.roleName = roleName;
        this.companyId = companyId;
        this.pageName = pageName;
        this.appId = appId;
        this.backgroundColor = backgroundColor;
        this.appName = appName;
        this.buttonTextColor = buttonTextColor;
        this.tabColor = tabColor;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    /**
     * A missing key reads as "", so the row texts below need length checks and no null checks.
     */
    private static String text(HashMap<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row still shows the last coupon, so every text and listener below is set
        // again on each bind.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.coupon_list_item, parent, false);
        }
        final HashMap<String, String> coupon = coupons.get(position);
        TextView title = row.findViewById(R.id.couponTitle);
        TextView discount = row.findViewById(R.id.couponDiscount);
        TextView code = row.findViewById(R.id.couponCode);
        TextView validity = row.findViewById(R.id.couponValidity);

        title.setText(text(coupon, "Title"));
        String amount = text(coupon, "Discount");
        String type = text(coupon, "DiscountType");
        // Amount "10" and type "%" give "Discount: 10 %"; an empty amount hides the line even when
        // a type is set.
        discount.setText(amount.length() == 0 ? "" : "Discount: " + amount + (type.length() == 0 ? "" : " " + type));
        // The key is lower-case "code", the same key openDetails passes on.
        code.setText(text(coupon, "code").length() == 0 ? "" : "Code: " + text(coupon, "code"));
        String from = text(coupon, "FromDate");
        String to = text(coupon, "ToDate");
        // No ToDate blanks the line even with a FromDate; from "A" and to "B" give "Valid A - B",
        // to "B" alone gives "Valid until B".
        validity.setText(to.length() == 0 ? "" : (from.length() == 0 ? "Valid until " + to : "Valid " + from + " - " + to));

        // Color.parseColor throws IllegalArgumentException on an unparseable colour; it is logged
        // and the layout's own colours stay.
        if (foreColor != null && !foreColor.equalsIgnoreCase("")) {
            try {
                int c = Color.parseColor(foreColor);
                title.setTextColor(c);
                discount.setTextColor(c);
                code.setTextColor(c);
                validity.setTextColor(c);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Attached on every bind, replacing the recycled row's listener, so a tap opens the coupon
        // now shown at this position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickEnabled) {
                    // Cleared before opening, so a quick second tap cannot start a second details
                    // screen.
                    itemClickEnabled = false;
                    openDetails(coupon);
                }
            }
        });
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useClickEnabled) {
                    useClickEnabled = false;
                    openDetails(coupon);
                }
            }
        });
        return row;
    }

    /** Opens the coupon's detail screen with its fields and this page's styling. */
    public void openDetails(HashMap<String, String> coupon) {
        Intent intent = new Intent(activity, CouponsDetails.class);
        // Values are copied as stored; an absent key is put as a null extra.
        for (String key : new String[]{"Title", "Description", "Discount", "code", "CouponImageUrl", "ToDate",
                "FromDate", "AvailableWeekDays", "EnableWeekDays", "WeekDayEndTime", "WeekDayStartTime"}) {
            intent.putExtra(key, coupon.get(key));
        }
        intent.putExtra("PageName", pageName);
        intent.putExtra("AppName", appName);
        intent.putExtra("CompanyName", companyName);
        intent.putExtra("UserId", userId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("LastName", lastName);
        intent.putExtra("UserEmail", userEmail);
        intent.putExtra("AddressId", addressId);
        // Extra names mix case styles (EMPLOYEEUSERID, bgColor, ForeColour); a receiver must use
        // them exactly as written.
        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
        intent.putExtra("EMPLOYEEMAILID", employeeMailId);
        intent.putExtra("EMPLOYEENAME", employeeName);
        intent.putExtra("EMPLOYEEADDRID", employeeAddressId);
        intent.putExtra("KEY_COMPANYID", companyId);
        intent.putExtra("Logo", logo);
        intent.putExtra("AppId", appId);
        intent.putExtra("FontSize", fontSize);
        intent.putExtra("FontStyle", fontStyle);
        intent.putExtra("FontWeight", fontWeight);
        intent.putExtra("ButtonFontSize", buttonFontSize);
        intent.putExtra("ButtonFontStyle", buttonFontStyle);
        intent.putExtra("ButtonFontWeight", buttonFontWeight);
        intent.putExtra("HeaderFontSize", headerFontSize);
        intent.putExtra("HeaderFontStyle", headerFontStyle);
        intent.putExtra("HeaderFontWeight", headerFontWeight);
        intent.putExtra("ButtonTextColor", buttonTextColor);
        intent.putExtra("TabColor", tabColor);
        intent.putExtra("bgColor", backgroundColor);
        intent.putExtra("ForeColour", foreColor);
        intent.putExtra("HeaderTextColor", headerTextColor);
        activity.startActivity(intent);
    }
}
