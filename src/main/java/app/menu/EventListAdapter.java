/*
 * Adapter for the events list: each row shows one event map taken from items. getView reuses or
 * inflates a row, applies the optional text colour and font to four text views, and fills the
 * name, venue, times, id, description, organizer and image. formatDate turns a "yyyy-MM-dd" prefix
 * into "MMMM d yyyy", and getView then strips the year to build the compact date-and-time line.
 * Images load through Glide from EventImageUrl, and the row's image view is hidden when that value
 * is empty.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ImageCache;
import com.bumptech.glide.Glide;
import caltaDex.BusinessApp.UI.SoulWaffle.EventActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

public class EventListAdapter extends BaseAdapter {
    public Activity activity;
    public String fontName;
    /**
     * Every map must hold the keys read in getView. The date strings need at least 10 characters
     * and the times need the form "hh:mm AM"; a missing key causes a NullPointerException.
     */
    public ArrayList<HashMap<String, String>> items;
    public String fontPath;
    public LayoutInflater inflater;

    public String textColor;

    public Typeface typeface;

    public EventListAdapter(EventActivity activity, ArrayList<HashMap<String, String>> items2, int highestResolution, String theme,
                            String textColor2, String fontName2) {
        this.activity = activity;
        this.items = items2;
        this.textColor = textColor2;
        this.fontName = fontName2;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        Context applicationContext = this.activity.getApplicationContext();
        Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
        Collections.synchronizedMap(new HashMap<>());
        new ImageCache(applicationContext, 20);
        Executors.newFixedThreadPool(5);
    }

    /**
     * On a parse failure this returns null, and getView's substring call on the result then
     * throws. The month is spelled out in the default locale, and the day has no leading zero.
     */
    public final String formatDate(String old_date) {
        String result = null;
        SimpleDateFormat old_dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = old_date;
        SimpleDateFormat new_format = new SimpleDateFormat("MMMM d yyyy");
        try {
            result = new_format.format(old_dateformat.parse(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position, not the event map; callers that need the data read items
        // directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as is, so every field below must be reset on each call to
            // avoid showing a previous event's values.
            view = this.inflater.inflate(R.layout.events_items, null);
        }
        TextView event_name = (TextView) view.findViewById(R.id.eventname);
        TextView event_location = (TextView) view.findViewById(R.id.eventlocation);
        TextView event_date = (TextView) view.findViewById(R.id.eventdate);
        TextView event_time = (TextView) view.findViewById(R.id.eventtime);
        TextView event_end_dates = (TextView) view.findViewById(R.id.EventEndDate);
        TextView event_start_dates = (TextView) view.findViewById(R.id.EventStartDate);
        TextView event_description = (TextView) view.findViewById(R.id.eventdescription);
        ImageView eventimage = (ImageView) view.findViewById(R.id.eventimage);
        TextView imagetext = (TextView) view.findViewById(R.id.imagetext);
        TextView event_id = (TextView) view.findViewById(R.id.eventid);
        TextView eventorganizr = (TextView) view.findViewById(R.id.eventorganizer);
        // textColor must be non-null; "" keeps the layout's colours. Color.parseColor throws
        // IllegalArgumentException for an unrecognised colour string.
        if (!this.textColor.equalsIgnoreCase("")) {
            event_name.setTextColor(Color.parseColor(this.textColor));
            event_location.setTextColor(Color.parseColor(this.textColor));
            event_date.setTextColor(Color.parseColor(this.textColor));
            event_time.setTextColor(Color.parseColor(this.textColor));
        }
        // fontPath is a field, so an unmatched font name keeps the path from an earlier call. If
        // nothing ever matched, the path is null and the typeface falls back to the default.
        if (!this.fontName.equalsIgnoreCase("")) {
            if (this.fontName.equalsIgnoreCase("Arial")) {
                this.fontPath = "fonts/arial.ttf";
            } else if (this.fontName.equalsIgnoreCase("Courier New")) {
                this.fontPath = "fonts/courier new.ttf";
            } else if (this.fontName.equalsIgnoreCase("Georgia")) {
                this.fontPath = "fonts/georgia regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Times New Roman")) {
                this.fontPath = "fonts/times new roman regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Trebuchet MS")) {
                this.fontPath = "fonts/Trebuchet MS.ttf";
            } else if (this.fontName.equalsIgnoreCase("Verdana")) {
                this.fontPath = "fonts/verdana regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Cambria")) {
                this.fontPath = "fonts/cambria.ttf";
            } else if (this.fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                this.fontPath = "fonts/franklin gothic book.ttf";
            }
            // The font asset is loaded again on every getView call.
            this.typeface = this.fontPath == null ? null : Typeface.createFromAsset(this.activity.getAssets(), this.fontPath);
            event_name.setTypeface(this.typeface);
            event_location.setTypeface(this.typeface);
            event_date.setTypeface(this.typeface);
            event_time.setTypeface(this.typeface);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> event = this.items.get(position);

        event_name.setText(event.get("EventName"));
        event_location.setText(event.get("Venue"));

        String start_date = event.get("EventDatestr");
        String start_time = event.get("EventTime");
        String end_time = event.get("EventEndTime");
        String evetid = event.get("EventId");
        String event_desc = event.get("Description");
        String end_dates = event.get("EventEndDatestr");
        String eventorganizer= event.get("EventOrganizer");

        // The first 10 characters are the yyyy-MM-dd part. Cutting the last four characters later
        // removes the year but keeps the space before it, so a double space comes before the time.
        String formated_start_dates = formatDate(start_date.substring(0, 10));
        String formated_end_dates = formatDate(end_dates.substring(0, 10));
        // Times are split on the space and then the colon. "09:00 PM" becomes "9pm" and "09:30 AM"
        // becomes "9:30am", because parseInt drops the leading zero. A time without a space or
        // colon throws ArrayIndexOutOfBoundsException.
        String[] time1 = start_time.split(" ");
        String[] tempstartime = time1[0].split(":");
        String temphour1 = tempstartime[0];
        String tempmin1 = tempstartime[1];
        String tempampm1 = time1[1];
        String[] time2 = end_time.split(" ");
        String[] tempendtime = time2[0].split(":");
        String temphour2 = tempendtime[0];
        String tempmin2 = tempendtime[1];
        String tempampm2 = time2[1];
        String formated_start_time;
        String formated_end_time;
        if (tempmin1.equalsIgnoreCase("00")) {
            formated_start_time = Integer.parseInt(temphour1) + tempampm1.toLowerCase();
        } else {
            formated_start_time = Integer.parseInt(temphour1) + ":" + tempmin1 + tempampm1.toLowerCase();
        }
        if (tempmin2.equalsIgnoreCase("00")) {
            formated_end_time = Integer.parseInt(temphour2) + "" + tempampm2.toLowerCase();
        } else {
            formated_end_time = Integer.parseInt(temphour2) + ":" + tempmin2 + "" + tempampm2.toLowerCase();
        }
        // The separate time view shows the raw start and end strings without the compact
        // formatting.
        String eventtime = start_time + " - " + end_time;
        event_time.setText(eventtime);

        // Dates without the trailing year, each followed by its time
        event_date.setText(formated_start_dates.substring(0, formated_start_dates.length() - 4) + " " +formated_start_time +" - " +
                formated_end_dates.substring(0, formated_end_dates.length() - 4) + " " + formated_end_time);
        event_id.setText(evetid);
        event_description.setText(event_desc);
        eventorganizr.setText(eventorganizer);
        event_end_dates.setText(end_dates.substring(0, 10));
        event_start_dates.setText(start_date.substring(0, 10));

        String imageurl = event.get("EventImageUrl");
        // This clears any bitmap left on a recycled row before deciding whether to load a new one.
        eventimage.setImageBitmap(null);
        // EventImageUrl must be non-null; an empty value hides the image view. Otherwise the URL
        // is also written into imagetext.
        if (!event.get("EventImageUrl").equalsIgnoreCase("")) {
            eventimage.setVisibility(View.VISIBLE);
            imagetext.setText(event.get("EventImageUrl"));
            // Glide loads the image asynchronously into the view.
            Glide.with(this.activity).load(event.get("EventImageUrl")).into(eventimage);
        } else {
            eventimage.setVisibility(View.GONE);
            eventimage.setImageBitmap(null);
        }
        return view;
    }
}
