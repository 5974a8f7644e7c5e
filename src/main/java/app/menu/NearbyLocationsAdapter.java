/*
 * Binds one row of a location list to an inflated nearby_items layout. getView takes the row's
 * string map from locations, copies its fields into the row's text views, and derives display text
 * for opening status, delivery radius and minimum, and order types. Style comes from the
 * Homesettings preferences. These are re-read on every getView call and overwrite the color and
 * font fields that the second constructor sets. Fonts, text colors and the row background are
 * applied last, after all text and visibility are set.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MultipleLocations;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class NearbyLocationsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * All of these fields except fontPath are overwritten from preferences at the start of every
     * getView, so values passed to a constructor do not survive the first row. fontPath and
     * typeface are fields too, so they carry over from one row to the next.
     */
    public String foreColor, headerTextColor, fontStyle, headerFontStyle, fontPath, tabColor, showTitle;
    public Activity activity;
    public ArrayList<HashMap<String, String>> locations;
    public Typeface typeface;
    /**
     * Holds the ForeColor preference, or a fixed fallback when it is empty. It colors the miles
     * text and every order-type font tag.
     */
    public String accentColor;

    /**
     * Leaves the style fields null. getView fills them from preferences before it reads any of
     * them.
     */
    public NearbyLocationsAdapter(FragmentActivity activity, ArrayList locations, String title) {
        this.activity = activity;
        this.locations = locations;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The style arguments are kept only until the next getView call replaces them with preference
     * values.
     */
    public NearbyLocationsAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> locations, String title, String foreColor, String headerTextColor, String fontStyle, String headerFontStyle) {
        this.activity = activity;
        this.locations = locations;
        this.foreColor = foreColor;
        this.headerTextColor = headerTextColor;
        this.fontStyle = fontStyle;
        this.headerFontStyle = headerFontStyle;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * There is one row per map in locations. The list is the same reference the caller passed, so
     * changes to it show after the adapter is told the data changed.
     */
    @Override
    public int getCount() {
        return locations.size();
    }

    /**
     * Returns the position itself rather than the row map, so getItem(i) equals i, the same as
     * getItemId.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Because convertView is reused, each view's text, visibility and color must be set on
        // every path. A path that skips a view keeps the value from the recycled row.
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.nearby_items, null);
        // The lookups run on every call with no holder, so the layout must contain all these ids.
        // A missing id gives null, and the later setText on it throws.
        TextView country = (TextView) vi.findViewById(R.id.Country);
        TextView restroId = (TextView) vi.findViewById(R.id.restaurantname);
        TextView restroId2 = (TextView) vi.findViewById(R.id.restaurantname1);
        TextView couponsavail = (TextView) vi.findViewById(R.id.CheckCoupons);
        TextView deliveryavail = (TextView) vi.findViewById(R.id.CheckDelivery);
        TextView pavail = (TextView) vi.findViewById(R.id.CheckPickUp);
        TextView tableavail = (TextView) vi.findViewById(R.id.CheckTables);
        TextView restroNumber = (TextView) vi.findViewById(R.id.contactno);
        TextView restroStatus = (TextView) vi.findViewById(R.id.openclose);
        TextView restroStatus1 = (TextView) vi.findViewById(R.id.openclose1);
        TextView miles = (TextView) vi.findViewById(R.id.miles);
        TextView address = (TextView) vi.findViewById(R.id.address);
        TextView AppAddress = (TextView) vi.findViewById(R.id.AppAddress);
        TextView AppAddressLine1 = (TextView) vi.findViewById(R.id.AppAddressLine1);
        TextView AppLocationid = (TextView) vi.findViewById(R.id.searchcomapnyid);
        ImageView slideImage = (ImageView) vi.findViewById(R.id.imageView1);
        TextView AppId = (TextView) vi.findViewById(R.id.appid);
        TextView Cpid = (TextView) vi.findViewById(R.id.companyid);
        TextView imgtxt = (TextView) vi.findViewById(R.id.imgtxt);
        TextView Loactionid=(TextView)vi.findViewById(R.id.locationid);
        TextView appdescription=(TextView)vi.findViewById(R.id.appdescription);
        TextView appcusinetypes=(TextView)vi.findViewById(R.id.appcuisintypes);
        TextView Locationname=(TextView)vi.findViewById(R.id.Locationname);
        TextView deliverymin=(TextView)vi.findViewById(R.id.deliveryMin);
        RelativeLayout relativeLayout1=(RelativeLayout)vi.findViewById(R.id.relativeLayout1);
        ImageView pickup = (ImageView) vi.findViewById(R.id.pickup);
        ImageView delivery = (ImageView) vi.findViewById(R.id.delivery);
        ImageView res_table = (ImageView) vi.findViewById(R.id.restable);
        ImageView coupon = (ImageView) vi.findViewById(R.id.coupons);
        ImageView viewOnly = (ImageView) vi.findViewById(R.id.viewOnly);
        TextView City=(TextView)vi.findViewById(R.id.city);
        TextView State=(TextView)vi.findViewById(R.id.state);
        TextView Line1=(TextView)vi.findViewById(R.id.line1);
        TextView Line2=(TextView)vi.findViewById(R.id.line2);
        TextView Zip=(TextView)vi.findViewById(R.id.zip);
        TextView lat =(TextView)vi.findViewById(R.id.lat);
        TextView lang =(TextView)vi.findViewById(R.id.longitude);
        TextView custOrdType =(TextView)vi.findViewById(R.id.Customordertypes);

        // Preferences
        SharedPreferences pref = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // A missing key defaults to an empty string, and every later check treats empty as unset.
        headerFontStyle = pref.getString("HeaderFontStyle", "");
        fontStyle = pref.getString("FontStyle", "");
        headerTextColor = pref.getString("HeaderTextColor", "");
        tabColor = pref.getString("TabColor", "");
        foreColor = pref.getString("ForeColor", "");
        showTitle = pref.getString("ShowTitle", "");
        accentColor = foreColor.equalsIgnoreCase("") ? "#ed2533" : foreColor;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so stored
        // colors must be in a form such as #RRGGBB.
        miles.setTextColor(Color.parseColor(accentColor));

        HashMap<String, String> location = new HashMap<String, String>();
        // The row map must hold non-null Line1, CustomOrderTypes, Miles and AppIconURL values,
        // plus DeliveryWithinMiles and DeliveryMinimun when delivery is on, because
        // equalsIgnoreCase is called on them directly.
        location = locations.get(i);
        String addressString = "";
        String pagetitle = "";
        pagetitle = MultipleLocations.pageTitle;
        // An empty Line1 gives a leading space followed by the city. Otherwise the result is
        // Line1, a comma and a space, then the city.
        if (location.get("Line1").equalsIgnoreCase("")) {
            addressString = " " + location.get("City");
        } else {
            addressString = location.get("Line1") + ", " + location.get("City");
        }
        AppAddressLine1.setText(location.get("Line1"));
        country.setText(location.get("Country"));
        AppAddress.setText(location.get("City") + " " + location.get("State") + " " + location.get("Zip"));
        Locationname.setText(location.get("LocationName"));
        restroId.setText(location.get("LocationName"));
        City.setText(location.get("City"));
        State.setText(location.get("State"));
        Line1.setText(location.get("Line1"));
        Line2.setText(location.get("Line2"));
        Zip.setText(location.get("Zip"));
        lat.setText(location.get("Latitude"));
        lang.setText(location.get("Longitude"));
        restroNumber.setText(location.get("ContactNumber1"));
        couponsavail.setText(location.get("CheckCoupons"));
        deliveryavail.setText(location.get("CheckDelivery"));
        pavail.setText(location.get("CheckPickUp"));
        tableavail.setText(location.get("CheckTables"));
        restroStatus.setText(location.get("AppStatus"));
        appdescription.setText(location.get("AppDescriptiopn"));
        appcusinetypes.setText(location.get("AppCuisineTypes"));
        restroId2.setText(location.get("AppName"));
        // The status is read back from the view just set. Only Open Now or Closed Now, in any
        // letter case, fill the second status line. It is colored with HeaderTextColor, or with a
        // fixed default for each state when that preference is empty.
        if (restroStatus.getText().toString().equalsIgnoreCase("Open Now")) {
            restroStatus1.setText("Open until " + location.get("TimeStatus"));
            restroStatus1.setTextColor(Color.parseColor(!headerTextColor.equalsIgnoreCase("") ? headerTextColor:"#00AA67"));
        } else if (restroStatus.getText().toString().equalsIgnoreCase("Closed Now")) {
            restroStatus1.setText("Closed until " + location.get("TimeStatus"));
            restroStatus1.setTextColor(Color.parseColor(!headerTextColor.equalsIgnoreCase("") ? headerTextColor: "#FF0000"));
        }

        // deliveryAvailable ends true only when delivery is on, a radius is given and no minimum
        // is set. showMessage is non-null only when a minimum is set. When neither holds, the
        // block after this one changes nothing.
        boolean deliveryAvailable = false;
        double minAmount = 0;
        String showMessage = null;

        // The delivery text requires CheckDelivery to read true. Even then, an empty
        // DeliveryWithinMiles hides it.
        if (deliveryavail.getText().toString().equalsIgnoreCase("true")) {
            if (location.get("DeliveryWithinMiles").equalsIgnoreCase("")) {
                deliverymin.setVisibility(View.GONE);
            } else {
                deliverymin.setVisibility(View.VISIBLE);
                if (location.get("DeliveryMinimun").equalsIgnoreCase("")) {
                    deliveryAvailable = true;
                } else {
                    // DeliveryMinimun must parse as a double, or NumberFormatException escapes
                    // getView. The pattern always gives two decimals, so 12.5 becomes 12.50.
                    minAmount = Double.parseDouble(location.get("DeliveryMinimun"));
                    deliveryAvailable = false;
                    DecimalFormat format = new DecimalFormat("0.00");
                    format.setMaximumFractionDigits(2);
                    String val = format.format(minAmount);
                    showMessage = val;
                }

            }
        } else {
            deliverymin.setVisibility(View.GONE);
        }

        // With a DeliveryWithinMiles of 5 this shows Delivers 5 mi. Only the spellings 0, 0.0 and
        // 0.00 count as zero and hide the text.
        if (deliveryAvailable) {
            if (location.get("DeliveryWithinMiles").equalsIgnoreCase("0.00") || location.get("DeliveryWithinMiles").equalsIgnoreCase("0.0") || location.get("DeliveryWithinMiles").equalsIgnoreCase("0")) {
                deliverymin.setVisibility(View.GONE);
            } else {
                deliverymin.setVisibility(View.VISIBLE);
                deliverymin.setText("Delivers " + location.get("DeliveryWithinMiles") + " mi");
            }
        } else if (showMessage != null) {
            // only set when delivery is offered with a minimum order amount
            if (location.get("DeliveryWithinMiles").equalsIgnoreCase("0.00") || location.get("DeliveryWithinMiles").equalsIgnoreCase("0.0") || location.get("DeliveryWithinMiles").equalsIgnoreCase("0")) {
                deliverymin.setVisibility(View.GONE);
            } else {
                deliverymin.setVisibility(View.VISIBLE);
                // Example: a radius of 5 and a minimum of 12.5 give Delivers 5 mi, Min $12.50.
                deliverymin.setText("Delivers " + location.get("DeliveryWithinMiles") + " mi" + ", Min $" + showMessage);
            }
        }
        // Each amenity icon is shown only when its flag text reads true, in any letter case, and
        // is hidden otherwise.
        if (couponsavail.getText().toString().equalsIgnoreCase("true")) {
            coupon.setVisibility(View.VISIBLE);
            coupon.setBackgroundResource(R.drawable.coupons);
        } else {
            coupon.setVisibility(View.GONE);
        }
        boolean pickupDeliv = false;
        pickupDeliv = deliveryavail.getText().toString().equalsIgnoreCase("true");
        delivery.setVisibility(pickupDeliv ? View.GONE : View.GONE);
        if (pickupDeliv) {
            delivery.setBackgroundResource(R.drawable.delivery);
        }
        pickupDeliv = pavail.getText().toString().equalsIgnoreCase("true");
        pickup.setVisibility(pickupDeliv ? View.GONE : View.GONE);
        if (pickupDeliv) {
            pickup.setBackgroundResource(R.drawable.pickup);
        }

        if (tableavail.getText().toString().equalsIgnoreCase("true")) {
            res_table.setVisibility(View.VISIBLE);
            res_table.setBackgroundResource(R.drawable.table);
        } else {
            res_table.setVisibility(View.GONE);
        }
        // When delivery and pickup both read false, the row shows only its custom types, or the
        // view-only icon if there are none. Otherwise the enabled built-in types come first,
        // followed by any custom types.
        String listOfCustOrderTypes;
        String finalOrderTypes = "";
        // Only the literal false counts here. Any other value, such as an empty string, sends the
        // row to the else branch.
        if (deliveryavail.getText().toString().equalsIgnoreCase("false") && pavail.getText().toString().equalsIgnoreCase("false")) {
            if (location.get("CustomOrderTypes").equalsIgnoreCase("")) {
                custOrdType.setVisibility(View.GONE);
                viewOnly.setVisibility(View.VISIBLE);
                viewOnly.setBackgroundResource(R.drawable.viewonly);

            } else {
                viewOnly.setVisibility(View.GONE);
                listOfCustOrderTypes = location.get("CustomOrderTypes");
                // Each comma gets a space after it, so Dine In,Catering shows as Dine In,
                // Catering. The whole list is wrapped in one font tag in accentColor for
                // Html.fromHtml.
                listOfCustOrderTypes = listOfCustOrderTypes.replaceAll(",", ", ");
                finalOrderTypes = "<font color=" + accentColor + ">" + listOfCustOrderTypes + "</font>";
                custOrdType.setVisibility(View.VISIBLE);
                custOrdType.setText(Html.fromHtml(finalOrderTypes));
            }
        } else {
            viewOnly.setVisibility(View.GONE);
            // In this branch at least one flag is not false. If neither flag is true either,
            // finalOrderTypes stays empty and the order-type view stays hidden.
            if (location.get("CustomOrderTypes").equalsIgnoreCase("")) {
                custOrdType.setVisibility(View.GONE);
                if (deliveryavail.getText().toString().equalsIgnoreCase("true") && pavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up, " + "</font><font color=" + accentColor + ">" + "Delivery" + "</font>";
                } else if (deliveryavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Delivery " + "</font>";
                } else if (pavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up " + "</font>";
                }
                if (!finalOrderTypes.equalsIgnoreCase("")) {
                    custOrdType.setVisibility(View.VISIBLE);
                    // This rebuild replaces the strings chosen just above and drops their trailing
                    // space, so delivery alone shows as Delivery.
                    if (deliveryavail.getText().toString().equalsIgnoreCase("true") && pavail.getText().toString().equalsIgnoreCase("true")) {
                        finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up, " + "</font><font color=" + accentColor + ">" + "Delivery" + "</font>";
                    } else if (deliveryavail.getText().toString().equalsIgnoreCase("true")) {
                        finalOrderTypes = "<font color=" + accentColor + ">" + "Delivery" + "</font>";
                    } else if (pavail.getText().toString().equalsIgnoreCase("true")) {
                        finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up" + "</font>";
                    }
                    custOrdType.setText(Html.fromHtml(finalOrderTypes));
                }
            } else {
                custOrdType.setVisibility(View.VISIBLE);
                // Here the built-in labels end with a comma and a space so the custom types can
                // follow. For example, delivery true, pickup false and custom Catering give
                // Delivery, Catering.
                if (deliveryavail.getText().toString().equalsIgnoreCase("true") && pavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up, " + "</font><font color=" + accentColor + ">" + "Delivery, " + "</font>";
                } else if (deliveryavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Delivery, " + "</font>";
                } else if (pavail.getText().toString().equalsIgnoreCase("true")) {
                    finalOrderTypes = "<font color=" + accentColor + ">" + "Pick Up, " + "</font>";
                }
                listOfCustOrderTypes = location.get("CustomOrderTypes").replaceAll(",", ", ");
                listOfCustOrderTypes = "<font color=" + accentColor + ">" + listOfCustOrderTypes + "</font>";
                finalOrderTypes += listOfCustOrderTypes;
                custOrdType.setText(Html.fromHtml(finalOrderTypes));
            }
        }
        restroId2.setText(location.get("AppName"));
        AppId.setText(location.get("AppId"));
        Cpid.setText(location.get("CompanyId"));
        AppLocationid.setText(location.get("Id"));
        Loactionid.setText(location.get("LocationId"));
        address.setText(addressString);
        miles.setText(location.get("Miles").equalsIgnoreCase("1") ? location.get("Miles") + " mi" : location.get("Miles") + " mi");
        imgtxt.setText(location.get("AppIconURL"));
        // The icon is loaded asynchronously through Picasso, and only for a non-empty URL. With no
        // URL, the ImageView is left untouched.
        if (!location.get("AppIconURL").equalsIgnoreCase("")) {
            Picasso.get().load(location.get("AppIconURL")).into(slideImage, null);
        }

        // fontPath is only assigned for the eight listed names. For any other name it keeps its
        // last value, and if it was never set no typeface is loaded. The header typeface
        // is loaded but overwritten by the body font block when FontStyle is set.
        if (!headerFontStyle.equalsIgnoreCase("")) {

            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }


            typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);

        }
        // The body typeface goes to every text view listed below. Bold is requested for the order
        // types, the location name and the second status line.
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


            typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
            address.setTypeface(typeface);
            miles.setTypeface(typeface);
            restroStatus.setTypeface(typeface);
            deliverymin.setTypeface(typeface);
            custOrdType.setTypeface(typeface, Typeface.BOLD);
            country.setTypeface(typeface);
            restroId.setTypeface(typeface, Typeface.BOLD);
            restroId2.setTypeface(typeface);
            couponsavail.setTypeface(typeface);
            deliveryavail.setTypeface(typeface);
            pavail.setTypeface(typeface);
            tableavail.setTypeface(typeface);
            restroNumber.setTypeface(typeface);
            restroStatus.setTypeface(typeface);
            restroStatus1.setTypeface(typeface, Typeface.BOLD);
            miles.setTypeface(typeface);
            address.setTypeface(typeface);
            AppAddress.setTypeface(typeface);
            AppAddressLine1.setTypeface(typeface);
            AppLocationid.setTypeface(typeface);
            AppId.setTypeface(typeface);
            Cpid.setTypeface(typeface);
            Loactionid.setTypeface(typeface);
            appdescription.setTypeface(typeface);
            appcusinetypes.setTypeface(typeface);
            Locationname.setTypeface(typeface);
            deliverymin.setTypeface(typeface);
            City.setTypeface(typeface);
            State.setTypeface(typeface);
            Line1.setTypeface(typeface);
            Line2.setTypeface(typeface);
            Zip.setTypeface(typeface);
        }

        // HeaderTextColor overrides the colors of the address, both name views and the delivery
        // text. The second status line already used it above.
        if (!headerTextColor.equalsIgnoreCase("")) {
            address.setTextColor(Color.parseColor(headerTextColor));
            restroId2.setTextColor(Color.parseColor(headerTextColor));
            deliverymin.setTextColor(Color.parseColor(headerTextColor));
            restroId.setTextColor(Color.parseColor(headerTextColor));
        }
        GradientDrawable gd;

        // The row background must be a GradientDrawable, or the cast throws ClassCastException.
        // With ShowTitle true and a TabColor set, the fill takes TabColor. Otherwise the fill is
        // fully transparent with a 1-pixel gray stroke.
        if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {

            if (!tabColor.equalsIgnoreCase("")) {
                gd = (GradientDrawable) relativeLayout1.getBackground();
                gd.setColor(Color.parseColor(tabColor));
            } else {
                gd = (GradientDrawable) relativeLayout1.getBackground();
                gd.setColor(Color.parseColor("#00000000"));
                gd.setStroke(1, Color.GRAY);
            }

        } else {
            gd = (GradientDrawable) relativeLayout1.getBackground();
            gd.setColor(Color.parseColor("#00000000"));
            gd.setStroke(1, Color.GRAY);
        }
        return vi;
    }
}
