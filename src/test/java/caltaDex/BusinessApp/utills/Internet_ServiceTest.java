package caltaDex.BusinessApp.utills;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connection flags the screens check before a web-service call follow the device's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Internet_ServiceTest {

    @Test
    public void flagsFollowTheDevicesConnection() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Robolectric's default active network is connected, so starting the service sets the
        // flags true.
        Robolectric.buildService(Internet_Service.class).create().startCommand(0, 1);
        assertTrue(Internet_Service.isConnected);
        assertTrue(Internet_Service.checkConnected());

        // The device goes offline: the CONNECTIVITY_CHANGE receiver clears every flag.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The receiver is called directly. No broadcast is sent.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(Internet_Service.isConnected);
        assertFalse(Internet_Service.isOnline);
        assertFalse(Internet_Service.m);

        // Back online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only isNetworkAvailable is checked after the device reconnects.
        assertTrue(Internet_Service.isNetworkAvailable);
    }
}
