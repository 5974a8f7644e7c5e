package models;

import app.notification.TruckNotificationItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The notifications sent to this device (AppNotificationService GetNotificationsByDeviceId). */
public class NotificationsResponse {
    /**
     * Gson fills this from "NotificationsList"; it stays null when the key is missing.
     */
    @SerializedName("NotificationsList")
    private List<TruckNotificationItem> items;

    public List<TruckNotificationItem> getItems() {
        return items;
    }
}
