package app.notification;

import com.google.gson.annotations.SerializedName;

/** One notification in the truck notifications list: its text and when it was sent. */
public class TruckNotificationItem {
    @SerializedName("Description")
    private String description;
    /**
     * The service's DateTime string is kept unparsed.
     */
    @SerializedName("DateTime")
    private String dateTime;

    public String getDescription() {
        return description;
    }

    public String getDateTime() {
        return dateTime;
    }
}
