package caltaDex.BusinessApp.utills;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * Keeps the connection flags that the screens read before they call a web service. AppController
 * starts this service when an activity is created; it reads the device's state from
 * ConnectivityManager at once and again on every change of the default network.
 * {@link NetworkChangeReceiver} updates the same flags on CONNECTIVITY_CHANGE. All the flags hold
 * the same answer: whether the device is online.
 */
public class Internet_Service extends Service {

    /**
     * All six flags are written together by update and always hold the same answer; volatile makes
     * a write on a callback or receiver thread visible to readers on other threads.
     */
    public static volatile boolean isConnected;
    public static volatile boolean isOnline;
    public static volatile boolean isNetworkAvailable;
    public static volatile boolean connected;
    public static volatile boolean isFirstRun;
    public static volatile boolean m;

    private ConnectivityManager.NetworkCallback networkCallback;

    /** Reads whether the device has a connected network and sets every flag to that answer. */
    public static boolean update(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        boolean online = activeNetwork != null && activeNetwork.isConnected();
        isConnected = online;
        isOnline = online;
        isNetworkAvailable = online;
        connected = online;
        isFirstRun = online;
        m = online;
        return online;
    }

    /**
     * Returns the last stored answer without asking the system, so it can lag until the next
     * update.
     */
    public static boolean checkConnected() {
        return isConnected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        update(this);
        // The callbacks hold the application context, not the service instance.
        final Context appContext = getApplicationContext();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update(appContext);
            }

            @Override
            public void onLost(Network network) {
                update(appContext);
            }
        };
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        update(this);
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which is never read here.
        return START_STICKY;
    }

    /**
     * Must pass the same callback object registered in onCreate; an unregistered one makes
     * ConnectivityManager throw IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
