package caltaDex.BusinessApp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz;
import caltaDex.BusinessApp.UI.SoulWaffle.GCMNDisplay;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.receivers.NotificationReceiver;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.List;

/** A push started on the messaging service shows the app's notification, whose tap opens GCMNDisplay; the background sound plays and stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAndSoundTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This device registered for pushes as "device-1".
        app.getSharedPreferences("CustomApp_firebase", 0).edit().putString("regId", "device-1").commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The device's push service starts the app's messaging service with the push. */
    private static void push(String deviceId) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Today's special")
                .putExtra("body", "Two tacos for one").putExtra("DeviceId", deviceId);
        Robolectric.buildService(FireBaseMessagingService.class, event).create().startCommand(0, 1);
    }

    @Test
    public void pushForThisDeviceShowsNotificationThatOpensGcmnDisplay() throws Exception {
        push("device-1");

        assertEquals(1, shadowOf(notifications).size());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Today's special", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Two tacos for one", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(GCMNDisplay.class.getName(), tap.getComponent().getClassName());
        GCMNDisplay display = Robolectric.buildActivity(GCMNDisplay.class, tap).setup().get();
        assertEquals("Two tacos for one", ((TextView) display.findViewById(R.id.textView1)).getText().toString());
        display.findViewById(R.id.OkBtn).performClick();
        Intent open = shadowOf(display).getNextStartedActivity();
        assertEquals(ECloudBiz.class.getName(), open.getComponent().getClassName());
        assertEquals("Yes", open.getStringExtra("FromNotification"));
    }

    @Test
    public void pushForAnotherDeviceShowsNothing() {
        push("device-2");
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void backgroundSoundPlaysAndStops() {
        ServiceController<BackgroundSoundService> controller = Robolectric.buildService(BackgroundSoundService.class);
        controller.create().startCommand(0, 1);
        assertTrue(BackgroundSoundService.mediaPlayer.isPlaying());

        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(BackgroundSoundService.mediaPlayer).getState());
    }

    @Test
    public void notificationScreenOpensWithAnUnlistedFontAndNoButtonOpacity() {
        app.getSharedPreferences("Homesettings", 0).edit().putString("HeaderFontStyle", "Helvetica")
                .putString("FontStyle", "Helvetica").putString("TabColor", "#C00000")
                .putString("ButtonTextColor", "#FFFFFF").commit();

        GCMNDisplay display = Robolectric.buildActivity(GCMNDisplay.class,
                new Intent(app, GCMNDisplay.class).putExtra("message", "Two tacos for one")).setup().get();

        assertEquals("Two tacos for one", ((TextView) display.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void okButtonTakesATouchWithNoButtonColoursStored() {
        GCMNDisplay display = Robolectric.buildActivity(GCMNDisplay.class,
                new Intent(app, GCMNDisplay.class).putExtra("message", "Two tacos for one")).setup().get();
        View ok = display.findViewById(R.id.OkBtn);
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ECloudBiz.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(application = AppController.class)
    public void servicesStopOnlyWhenTheLastScreenCloses() {
        // The host reports both services running.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> c : new Class<?>[] {Internet_Service.class, BackgroundSoundService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, c);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        first.pause().stop().destroy();
        assertNull(shadowOf(app).getNextStoppedService());

        second.pause().stop().destroy();
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void userActionBroadcastCountsTheNotificationWhileAppIsInFront() {
        app.getSharedPreferences("RefreshNotificationSetting", 0).edit().putString("RefreshNotifications", "YES").commit();
        app.getSharedPreferences("NotificationOrdersCount", 0).edit().putInt("NotificationsCount", 2).commit();

        new NotificationReceiver().onReceive(app, new Intent("eCloudbiz.BusinessApp.USER_ACTION"));

        assertEquals(3, app.getSharedPreferences("NotificationOrdersCount", 0).getInt("NotificationsCount", 0));
    }
}
