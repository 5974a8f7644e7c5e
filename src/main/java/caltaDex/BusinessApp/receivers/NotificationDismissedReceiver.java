/*
 * Stops XmlParser playback when it receives a broadcast; showNotification registers it as the
 * delete intent, so swiping a notification away ends the alert sound.
 */
package caltaDex.BusinessApp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import xml.XmlParser;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            XmlParser.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
