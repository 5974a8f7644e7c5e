/*
 * Shows notification rows, each with a description and a relative age such as "5 Minutes Ago"
 * worked out from the item's timestamp against the current time. The constructor stores a text
 * color and a font name. Each new NotificationViewHolder applies them to both text views and keeps
 * the resolved font path and typeface in adapter fields that all holders share. Binding sets the
 * description and recomputes the age text whenever a row is bound, so the label is only as fresh
 * as the last bind.
 */
package app.menu2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.TruckNotificationItem;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.TruckNotifications;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TruckNotificationAdapter extends RecyclerView.Adapter<TruckNotificationAdapter.NotificationViewHolder> {
    /**
     * Supplies the asset manager used to load fonts.
     */
    public Activity activity;
    public List<TruckNotificationItem> notifications;

    /**
     * Overwritten each time a holder is created with a listed font.
     */
    public Typeface typeface;
    public String fontStyle, fontPath;
    /**
     * Must not be null, because the holder calls equalsIgnoreCase on it. An empty string keeps the
     * layout's colors.
     */
    public String textColor;

    /**
     * fontstyle must also be non-null, for the same reason as textColor.
     */
    public TruckNotificationAdapter(TruckNotifications activity, List<TruckNotificationItem> notifications, int extraitems, String textColor, String fontstyle) {
        this.activity = activity;
        this.notifications = notifications;
        this.fontStyle = fontstyle;
        this.textColor = textColor;

    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.truck_notifications_items, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // A null or empty description leaves the view untouched, so a recycled row can keep the
        // text of its earlier item. An empty date likewise skips the whole age block below.
        if (!TextUtils.isEmpty(notifications.get(position).getDescription())) {
            holder.descriptionView.setText(notifications.get(position).getDescription());
        }
        if (!TextUtils.isEmpty(notifications.get(position).getDateTime())) {
            String inputDateStr = notifications.get(position).getDateTime();
            String modifiedDateStr = null;
            // The pattern has no zone, so the timestamp is read in the device's default time zone.
            // Text that does not start with this shape throws ParseException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date1 = null;
            try {
                date1 = sdf.parse(inputDateStr);
                Date date2 = new Date();

                // The difference is negative when the timestamp lies in the future, and that case
                // falls into the seconds branch.
                long diffInMillis = date2.getTime() - date1.getTime();

                // Each unit is truncated, not rounded: 119 seconds gives minutes equal to 1.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
                long hours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
                long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);

                // The first matching range wins. For example, 90 seconds gives "1 Minute Ago", and
                // 30 hours gives days equal to 1 and "1 Day Ago".
                if (seconds < 60) {
                    if (seconds == 1) {
                        modifiedDateStr = seconds + " Second " + "Ago";
                    } else {
                        modifiedDateStr = seconds + " Seconds " + "Ago";
                    }
                } else if (minutes < 60) {
                    if (minutes == 1) {
                        modifiedDateStr = minutes + " Minute " + "Ago";
                    } else {
                        modifiedDateStr = minutes + " Minutes " + "Ago";
                    }
                } else if (hours < 24) {
                    if (hours == 1) {
                        modifiedDateStr = hours + " Hour " + "Ago";
                    } else {
                        modifiedDateStr = hours + " Hours " + "Ago";
                    }
                } else if (days < 7) {
                    if (days == 1) {
                        modifiedDateStr = days + " Day " + "Ago";
                    } else {
                        modifiedDateStr = days + " Days " + "Ago";
                    }
                } else if (days >= 7 && days <= 30) {
                    // Weeks use integer division and always the singular word, so 20 days gives "2
                    // Week Ago".
                    modifiedDateStr = (days / 7) + " Week " + "Ago";
                } else if (days > 30 && days <= 360) {
                    // A month counts as 30 days, so 45 days gives "1 Months Ago".
                    modifiedDateStr = (days / 30) + " Months " + "Ago";
                } else if (days > 360) {
                    // A year counts as 360 days, so 400 days gives "1 Years Ago".
                    modifiedDateStr = (days / 360) + " Years " + "Ago";
                }
            } catch (ParseException e) {
                // On a parse failure modifiedDateStr stays null, so the date view is cleared below
                // instead of showing stale text.
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(modifiedDateStr)) {
                holder.dateView.setText(modifiedDateStr);
            } else {
                holder.dateView.setText("");
            }
        }



    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView, dateView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.desctription);
            dateView = itemView.findViewById(R.id.dateandtime);

            // An unreadable color string makes Color.parseColor throw while the holder is being
            // created.
            if (!TruckNotificationAdapter.this.textColor.equalsIgnoreCase("")) {
                descriptionView.setTextColor(Color.parseColor(textColor));
                dateView.setTextColor(Color.parseColor(textColor));
            }

            // fontPath is an adapter field. An unlisted name leaves it null, so the view keeps its
            // default typeface.
            if (!TruckNotificationAdapter.this.fontStyle.equalsIgnoreCase("")) {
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
                if (fontPath != null) {
                    // Rebuilt from the current path on every holder creation, and then shared
                    // through the adapter field.
                    typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);

                    descriptionView.setTypeface(typeface);
                    dateView.setTypeface(typeface);
                }
            }
        }
    }
}
