/*
 * ListView adapter that draws one row per map in days, showing the weekday, an optional
 * time-period name and an open-to-close time range built from hour and minute strings. Every row
 * reads the "PageStyles" preferences for its body font and body text color. The row whose weekday
 * equals todayName is relabelled "Today" and colored with the button color instead. getView
 * inflates a new row on every call and ignores convertView.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.HoursActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter class for Working days ListView.
 */

public class WorkingDaysAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<HashMap<String, String>> days;
    /**
     * Compared case-insensitively with each row's WeekDay value.
     */
    public String todayName;
    /**
     * Instance state shared across rows: once a recognised font sets it, later rows keep that
     * asset, and it stays null until a font name matches.
     */
    public String fontAsset;

    public WorkingDaysAdapter(HoursActivity a, ArrayList<HashMap<String, String>> data, String weekDayName) {
        activity = a;
        days = data;
        todayName = weekDayName;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return days.size();
    }

    /**
     * Returns the boxed position rather than the row's map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are not recycled, so every call inflates and styles a new row.
        View vi = inflater.inflate(R.layout.workingdays_list, null);

        TextView weekDay = vi.findViewById(R.id.weekday);
        TextView open = vi.findViewById(R.id.open);
        TextView close = vi.findViewById(R.id.close);
        TextView timePeriodName = vi.findViewById(R.id.TimePeriodName);

        HashMap<String, String> workingDays = new HashMap<>();
        // Each map must contain WeekDay, TimePeriodName, FromHour, ToHour, FromMinute and
        // ToMinute; a missing TimePeriodName or hour key causes a NullPointerException further
        // down.
        workingDays = days.get(position);

        weekDay.setText(workingDays.get("WeekDay"));
        // An empty period name hides its view, so rows without a named period show only the day
        // and the times.
        if (workingDays.get("TimePeriodName").equalsIgnoreCase("")) {
            timePeriodName.setVisibility(View.GONE);
        } else {
            timePeriodName.setText(workingDays.get("TimePeriodName"));
        }
        String fromTime = workingDays.get("FromHour");
        String toTime = workingDays.get("ToHour");

        // Hours must read as "hour suffix" with a space, e.g. "9 AM" splits to ["9","AM"]; with no
        // space, index 1 throws ArrayIndexOutOfBoundsException.
        String[] From = fromTime.split(" ");
        String[] To = toTime.split(" ");

        String time = "";
        // Only a minute string of exactly "0" gets padded; for example, To ["5","PM"] with "0"
        // gives "5:00PM" and with "30" gives "5:30PM", with no space before the suffix.
        time = workingDays.get("ToMinute").equalsIgnoreCase("0") ? To[0] + ":" + workingDays.get("ToMinute") + "0" + To[1] : To[0] + ":" + workingDays.get("ToMinute") + To[1];

        String opentime = "";
        opentime = workingDays.get("FromMinute").equalsIgnoreCase("0") ? From[0] + ":" + workingDays.get("FromMinute") + "0" + From[1] : From[0] + ":" + workingDays.get("FromMinute") + From[1];


        open.setText(opentime);
        // The leading " - " joins the two labels, so the row reads, for example, "9:00AM -
        // 5:00PM".
        close.setText(" - " + time);

        AppSettings.instance();
        // Each style key defaults to "", which means that style is left at the layout's value.
        SharedPreferences p = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String BodyFont = "", BodyTextColor = "", ButtonColor;
        BodyFont = p.getString("PageStylesBodyFont", "");
        BodyTextColor = p.getString("PageStylesBodyTextColor", "");
        ButtonColor = p.getString("PageStylesButtonColor", "");
        // Known font names map to asset files under fonts/, with matching that ignores case; any
        // other name leaves fontAsset unchanged.
        if (!BodyFont.equalsIgnoreCase("")) {
            if (BodyFont.equalsIgnoreCase("Arial")) {
                fontAsset = "fonts/arial.ttf";
            } else if (BodyFont.equalsIgnoreCase("Courier New")) {
                fontAsset = "fonts/courier new.ttf";
            } else if (BodyFont.equalsIgnoreCase("Georgia")) {
                fontAsset = "fonts/georgia regular.ttf";
            } else if (BodyFont.equalsIgnoreCase("Times New Roman")) {
                fontAsset = "fonts/times new roman regular.ttf";
            } else if (BodyFont.equalsIgnoreCase("Trebuchet MS")) {
                fontAsset = "fonts/Trebuchet MS.ttf";
            } else if (BodyFont.equalsIgnoreCase("Verdana")) {
                fontAsset = "fonts/verdana regular.ttf";
            } else if (BodyFont.equalsIgnoreCase("Cambria")) {
                fontAsset = "fonts/cambria.ttf";
            } else if (BodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAsset = "fonts/franklin gothic book.ttf";
            }

            if (fontAsset != null) {
                // Typeface.createFromAsset throws when the asset file is missing, and a new
                // Typeface is created for each row.
                Typeface tfTitle = Typeface.createFromAsset(activity.getAssets(),
                        fontAsset);
                weekDay.setTypeface(tfTitle);
                open.setTypeface(tfTitle);
                close.setTypeface(tfTitle);
                timePeriodName.setTypeface(tfTitle);
            }
        }

        //Check if it's today
        if (todayName.equalsIgnoreCase(weekDay.getText().toString())) {
            weekDay.setText("Today");
            // Today's row colors three views with the button color and leaves timePeriodName at
            // its layout color; an empty button color keeps the layout colors.
            if (!ButtonColor.equalsIgnoreCase("")) {
                weekDay.setTextColor(Color.parseColor(ButtonColor));
                open.setTextColor(Color.parseColor(ButtonColor));
                close.setTextColor(Color.parseColor(ButtonColor));
            }
        } else {
            // Other rows apply the body text color to all four views, including timePeriodName.
            if (!BodyTextColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognise, such as a hex value missing its "#".
                weekDay.setTextColor(Color.parseColor(BodyTextColor));
                open.setTextColor(Color.parseColor(BodyTextColor));
                close.setTextColor(Color.parseColor(BodyTextColor));
                timePeriodName.setTextColor(Color.parseColor(BodyTextColor));
            }
        }

        return vi;
    }
}
