package caltaDex.BusinessApp.receivers;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import xml.XmlParser;

/** The food-truck alert tone plays on an order push and stops when the notification is swiped away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationDismissedReceiverTest {

    @Test
    public void swipingTheNotificationStopsTheAlertTone() {
        Application app = RuntimeEnvironment.getApplication();
        // Without media info, ShadowMediaPlayer cannot prepare a source. This gives every source a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        XmlParser.play(app);
        MediaPlayer player = XmlParser.mediaPlayer;
        assertTrue(player.isPlaying());

        // The receiver is called directly with the "notification_cancelled" action, not through a
        // broadcast.
        new NotificationDismissedReceiver().onReceive(app, new Intent("notification_cancelled"));

        // The static player is cleared, not just paused.
        assertNull(XmlParser.mediaPlayer);
    }
}
