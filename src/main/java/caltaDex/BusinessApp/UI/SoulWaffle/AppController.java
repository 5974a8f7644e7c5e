/*
 * Sets up process-wide state for the app before any screen runs: attachBaseContext patches in
 * secondary dex files, and onCreate stores the application in the static instance, relaxes the
 * thread policy, calls deleteAll on a BogoOfferDbHelper, listens for connectivity broadcasts and
 * counts live activities. Screens reach this object through getInstance and through the static
 * progress-HUD helpers. Network requests share one lazily built Volley queue whose cache sits in
 * the app cache directory. The activity counter starts Internet_Service whenever an activity is
 * created, and it stops that service and BackgroundSoundService once the last activity is
 * destroyed without a configuration change.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import caltaDex.BusinessApp.services.BackgroundSoundService;
import caltaDex.BusinessApp.utills.Internet_Service;
import caltaDex.BusinessApp.utills.NetworkChangeReceiver;
import multidex.MultiDex;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import offers.db.BogoOfferDbHelper;

import java.io.File;
import java.util.Set;

public class AppController extends Application {
    /**
     * Set in onCreate, so it is still null during attachBaseContext and until onCreate runs;
     * getInstance returns it as it is.
     */
    public static AppController instance;

    /**
     * Built on first use by getRequestQueue; go through that method rather than this field, which
     * can still be null.
     */
    public RequestQueue requestQueue;

    /**
     * Scans every service the ActivityManager reports as running and matches on the fully
     * qualified class name, so a class with the same simple name in another package does not
     * count. Newer platform releases limit this list to the caller's own services, which is all
     * these checks need.
     */
    public static boolean isServiceRunning(AppController mainActivity, Class<?> serviceClass) {
        ActivityManager manager = ((ActivityManager) mainActivity.getSystemService(ACTIVITY_SERVICE));
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Installs MultiDex before the application is created.
     **/
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Set<File> installedDexFiles = MultiDex.a;
        Log.i("MultiDex", "Installing application");

        String msg;
        // When MultiDex.b is set, no patching happens and only the message is logged.
        if (MultiDex.b) {
            msg = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = this.getApplicationInfo();
                } catch (RuntimeException runtimeException) {
                    Log.w(
                            "MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context."
                                    + " Must be running in test mode. Skip patching.",
                            runtimeException);
                    applicationInfo = null;
                }
                // Without ApplicationInfo there is no APK path or data directory to pass to
                // MultiDex.c, so the method returns before the final log line.
                if (applicationInfo == null) {
                    Log.i(
                            "MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context:"
                                    + " MultiDex support library is disabled.");
                    return;
                }
                // Gets the APK from sourceDir and the app data directory. Any exception here
                // becomes a RuntimeException, so a failed install aborts the application start.
                MultiDex.c(
                        this,
                        new File(applicationInfo.sourceDir),
                        new File(applicationInfo.dataDir),
                        "secondary-dexes",
                        "",
                        true);
                msg = "install done";
            } catch (Exception exception) {
                Log.e("MultiDex", "MultiDex installation failure", exception);
                throw new RuntimeException(
                        "MultiDex installation failed (" + exception.getMessage() + ").");
            }
        }
        Log.i("MultiDex", msg);
    }

    public static KProgressHUD progressHud;

    /**
     * Add a request to queue.
     */

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * Replaces any retry policy the request already had with an initial timeout of 0 ms, at most
     * one retry and a backoff multiplier of 1, so the timeout does not grow on the retry.
     * HurlStack hands the timeout to HttpURLConnection, where 0 means no time limit.
     */
    public void addWithRetryPolicy(Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1F));
        getRequestQueue().add(request);
    }


    /**
     * The first call builds a queue with a disk cache in a "volley" folder under the cache
     * directory and a HurlStack network, then stores it; every later call returns that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context applicationContext = getApplicationContext();

            BasicNetwork mNetwork = new BasicNetwork(new HurlStack());
            Context mContext = applicationContext.getApplicationContext();
            File mCache = new File(mContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(mCache), mNetwork);

            // Stop any running dispatchers, then start the cache dispatcher and the network dispatchers
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;
    }

    /**
     * The HUD is built and shown on the UI thread, so callers on a worker thread may use this. A
     * HUD still showing from an earlier call is dismissed first, so progressHud tracks the only
     * one on screen.
     */
    public static void showProgressHud(final Activity applicationContext) {
        applicationContext.getResources().getDimension(R.dimen.hud_size);
        float density = applicationContext.getResources().getDisplayMetrics().density;
        applicationContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressHud != null && progressHud.isShowing()) {
                    dismissProgressHud();
                }

                KProgressHUD hud = new KProgressHUD(applicationContext);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setAnimationSpeed(2);
                hud.setCancellable(false);
                hud.setDimAmount(0.5F);
                // Kept in the static field so that a later dismissProgressHud call, from any
                // screen, closes this HUD.
                AppController.progressHud = hud;
                hud.show();
            }
        });

    }

    /**
     * Runs on the calling thread, unlike showProgressHud. Does nothing when no HUD has been shown
     * yet or when it is already closed.
     */
    public static void dismissProgressHud() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the rest of onCreate, and any screen, can reach the application
        // through getInstance.
        instance = this;
        // The launcher's thread policy, set here too: a process that Android brings back at another
        // screen never runs ECloudBiz, and the screens' synchronous network calls rely on it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Stetho.initializeWithDefaults(this);
        BogoOfferDbHelper myDbHelper = new BogoOfferDbHelper(this);
        // deleteAll runs on every process start, before any activity is created.
        myDbHelper.deleteAll();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        // Registered on the application and not unregistered in this class, so the receiver lives
        // as long as the process.
        registerReceiver(networkChangeReceiver, intentFilter);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities between onActivityCreated and onActivityDestroyed. Rotating a
            // screen destroys and recreates its activity, so the count goes from 1 to 0 and back
            // to 1.
            private int liveActivities = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities++;

                // Checked on every activity creation, so a stopped service is started again while
                // a running one is not started a second time.
                if (!isServiceRunning(AppController.this, Internet_Service.class)) {

                    Intent serviceIntent = new Intent(AppController.this.getApplicationContext(), Internet_Service.class);
                    AppController.this.startService(serviceIntent);

                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Both services are stopped only when the last activity is destroyed and not
                // being recreated. The next activity creation starts Internet_Service again.
                liveActivities--;
                // Example: with one screen open, rotating it gives a count of 0 but
                // isChangingConfigurations true, so nothing stops. Finishing that screen gives 0
                // and false, so both checks below run.
                if (liveActivities > 0 || activity.isChangingConfigurations()) {
                    return;
                }
                if (isServiceRunning(AppController.this, Internet_Service.class)) {
                    AppController.this.stopService(new Intent(AppController.this.getApplicationContext(), Internet_Service.class));
                }
                if (isServiceRunning(AppController.this, BackgroundSoundService.class)) {
                    AppController.this.stopService(new Intent(AppController.this.getApplicationContext(), BackgroundSoundService.class));
                }
            }
        });
    }
}
