/*
 * Turns Firebase data messages into local notifications with an alert sound. onMessageReceived
 * wraps the data map in a JSONObject and passes it to handleMessageData. handleMessageData shows a
 * notification only when the message's DeviceId matches the stored "regId", ignoring case. When
 * the app id resource equals the food-truck app id, it also needs the "Notification" setting to be
 * "YES", and it broadcasts to NotificationReceiver if the app is not in the foreground.
 * showNotification posts on channel "my_channel_01", sets the tap and swipe-away intents, and
 * plays the sound through XmlParser or a ringtone, using the same app id check.
 */
package caltaDex.BusinessApp.services;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.receivers.NotificationDismissedReceiver;

import java.util.Date;

import app.mapui.AppStateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xml.XmlParser;

public class FireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with no data payload, such as notification-only ones, are ignored here.
        if (remoteMessage.getData().size() > 0) {
            try {
                handleMessageData(new JSONObject(remoteMessage.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void handleMessageData(JSONObject json) {

        try {

            // getString throws JSONException when a key is missing, so a message without body,
            // title or DeviceId shows nothing.
            String message = json.getString("body");
            String title = json.getString("title");
            String deviceId = json.getString("DeviceId");

            SharedPreferences preferences = getSharedPreferences("CustomApp_firebase", Context.MODE_PRIVATE);
            // The empty default never equals a non-empty DeviceId, so nothing is shown until a
            // registration id is stored.
            String regId = preferences.getString("regId", "");

            // Compares two string resources, ignoring case, to choose the food-truck path.
            if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {

                SharedPreferences sharedpreferences = getSharedPreferences("NotificationsValue", Context.MODE_PRIVATE);
                String NotificationAlerts = sharedpreferences.getString("Notification", "");
                if (!NotificationAlerts.equalsIgnoreCase("")) {
                    if (NotificationAlerts.equalsIgnoreCase("YES")) {

                        // deviceId cannot be null after getString, so the case-insensitive match
                        // below is the real filter.
                        if (deviceId != null && regId != null) {
                            if (regId.equalsIgnoreCase(deviceId)) {
                                // Current time in milliseconds, used both as the uniqueId extra
                                // and inside the action.
                                long id = new Date().getTime();

                                Intent notificationIntent = new Intent(getApplicationContext(), caltaDex.BusinessApp.UI.SoulWaffle.GCMNDisplay.class);
                                notificationIntent.putExtra("message", message);
                                notificationIntent.putExtra("Notification", "Yes");
                                notificationIntent.putExtra("uniqueId", String.valueOf(id));

                                // A per-message action makes each intent differ under
                                // Intent.filterEquals, so PendingIntent.getActivity with request
                                // code 0 creates a new PendingIntent instead of reusing an earlier
                                // one with its old extras.
                                notificationIntent.setAction("eCloudBiz.MunchEm.UI1" + id);
                                showNotification(getApplicationContext(), title, message, null, notificationIntent, "0");

                                // NotificationReceiver is named as an explicit component, so only
                                // that receiver in this package gets the broadcast.
                                if (!AppStateUtils.isAppInForeground(getApplicationContext())) {
                                    Intent actionIntent = new Intent();
                                    actionIntent.setAction("eCloudbiz.BusinessApp.USER_ACTION");
                                    actionIntent.setComponent(new ComponentName(getPackageName(), "caltaDex.BusinessApp.receivers.NotificationReceiver"));
                                    sendBroadcast(actionIntent);
                                }

                            }
                        }
                    }
                }

            } else {

                // Other apps skip the notification setting check and the broadcast but keep the
                // same DeviceId match.
                if (deviceId != null && regId != null) {
                    if (regId.equalsIgnoreCase(deviceId)) {
                        long id = new Date().getTime();

                        Intent notificationIntent = new Intent(getApplicationContext(), caltaDex.BusinessApp.UI.SoulWaffle.GCMNDisplay.class);
                        notificationIntent.putExtra("message", message);
                        notificationIntent.putExtra("Notification", "Yes");
                        notificationIntent.putExtra("uniqueId", String.valueOf(id));

                        notificationIntent.setAction("eCloudBiz.MunchEm.UI1" + id);
                        showNotification(getApplicationContext(), title, message, null, notificationIntent, "0");
                    }
                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewToken(String s) {
        // The new token is only logged; regId is not changed here.
        Log.d("FireBaseMessagingService", "Refreshed token: " + s);
    }


    public final void showNotification(Context context, String title, String message, String imageURL, Intent intent, String Util_notification_tickerText) {
        int notificationier = 0;
        // Shows nothing when message is null or empty; otherwise it posts one notification and
        // then plays the alert sound.
        if (!TextUtils.isEmpty(message)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // LOW importance keeps the channel itself silent, which leaves the sound to the
                // code at the end of this method.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "OrderEm", importance);
                notificationChannel.setDescription("This is my channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Request code 0 is shared by all notifications, so only the distinct intent actions
            // keep their extras apart; FLAG_IMMUTABLE keeps the holder of the PendingIntent from
            // altering the intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(context, "my_channel_01");


            String packageName = context.getPackageName();
            String uriString = "android.resource://" + packageName + "/" + "raw/" + "tone";
            Uri soundUri = Uri.parse(uriString);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            if (message != null) {
                inboxStyle.addLine(message);
            }

            long when = new Date().getTime();

            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setTicker(title);
            mBuilder.setWhen(0);
            // Auto-cancel removes the notification when the user taps it.
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle(title);
            mBuilder.setContentIntent(contentIntent);


            // Swiping the notification away sends this broadcast to NotificationDismissedReceiver,
            // which stops XmlParser playback.
            Intent swipeIntent = new Intent(context, NotificationDismissedReceiver.class);
            swipeIntent.setAction("notification_cancelled");
            PendingIntent swipePendingIntent =
                    PendingIntent.getBroadcast(context, 0, swipeIntent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setDeleteIntent(swipePendingIntent);


            mBuilder.setStyle(inboxStyle);
            // This second setSmallIcon replaces the launcher icon set above; the builder keeps
            // only the last value.
            mBuilder.setSmallIcon(R.drawable.ic_launcher_transparent);
            Bitmap mapIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(mapIcon);
            mBuilder.setContentText(message);

            // The cast keeps only the low 32 bits of the millisecond time; this becomes the
            // notification id, so posts made in different milliseconds get different ids and do
            // not replace each other.
            notificationier = (int) when;
            notificationManager.notify(notificationier, mBuilder.build());


                try {
                    if (context.getResources().getString(R.string.app_id).equalsIgnoreCase(context.getResources().getString(R.string.app_id_food_truck))) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // no alert sound while a call is in progress
                        if (audioManager.getMode() != AudioManager.MODE_IN_CALL) {

                            // The constructor result is discarded, so the call matters only for
                            // its effect before the static player is checked.
                            new XmlParser(14);
                            Boolean isMediaPlayerAlreadyExist  = false;
                            // Playback starts only when no XmlParser player exists or it is not
                            // playing, so alerts that arrive close together do not overlap.
                            if(XmlParser.mediaPlayer != null){
                                isMediaPlayerAlreadyExist = XmlParser.mediaPlayer.isPlaying();
                            }
                            if(!isMediaPlayerAlreadyExist){
                                XmlParser.play(context);
                            }

                        }
                    }else{
                        // Other apps play the raw "tone" resource as a ringtone that is kept in a
                        // static field on AppStateUtils.
                        AppStateUtils.ringtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/tone"));
                        AppStateUtils.ringtone.play();

                    }

                } catch (Exception e) {
                    // Sound failures are printed and swallowed; the notification has already been
                    // posted.
                    e.printStackTrace();
                }



        }
    }


}
