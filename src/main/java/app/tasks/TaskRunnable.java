/*
 * Bundles many unrelated small jobs behind one Runnable type. Each constructor stores one payload
 * object and fixes a kind number. run switches on that kind, casts the payload back to the type
 * its constructor accepted and performs the matching job, from failing a pending call on timeout
 * and releasing a wake lock to scanning pack directories and clearing stored user data. Because
 * kind is final, an instance performs the same job every time it runs.
 */
package app.tasks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import packs.AddressesErrorListener;
import packs.AddressesResponseListener;
import packs.ButtonStyler2;
import packs.PackLocation;
import packs.PackStorage;

import messaging.AddressListResponseListener;
import messaging.PreferenceQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import apiclient.AddressListErrorListener;
import apiclient.ClientCallbacks;
import apiclient.ConnectionHelper;
import apiclient.ConnectionState;
import apiclient.SignInHandler;

import app.locale.PrefsEncoder;

import analytics.BackgroundTransition;
import analytics.EngagementTracker;
import analytics.Flags;
import analytics.SessionTracker;

import app.locale.AccountDataCleaner;
import app.locale.ClearCallback;
import app.locale.EntryCache;
import app.locale.PrefsStore;
import app.locale.SerialExecutor;
import app.locale.StoredEntry;
import app.locale.UserDataCleaner;

import support.LocalBroadcaster;
import support.MethodSelection;
import support.ReceiverRecord;
import support.StoredKeys;

import broadcasts.BroadcastRecord;

import completion.CancelListener;
import completion.CanceledListenerEntry;
import completion.CompletionSource;

import playservices.Availability;
import playservices.ResultCode;
import playservices.ServicesUtil;

import playtasks.FailureCallback;
import playtasks.PendingTask;

import adapters.CallbackAdapter;

import power.WakeLockHolder;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the job in run; each constructor sets a distinct value, and 17 has no case of its
     * own, so it reaches the default branch.
     */
    public final int kind;
    /**
     * Holds the argument of the constructor that chose kind; run casts it back to that type, so
     * the two must stay matched.
     */
    public Object payload;

    public TaskRunnable(Context context) {
        this.kind = 16;
        this.payload = context;
    }

    public TaskRunnable(CompletionSource completionSource) {
        this.kind = 0;
        this.payload = completionSource;
    }

    public TaskRunnable(ConnectionHelper connectionHelper) {
        this.kind = 1;
        this.payload = connectionHelper;
    }

    public TaskRunnable(com.google.android.gms.common.api.internal.l_2 target) {
        this.kind = 2;
        this.payload = target;
    }

    public TaskRunnable(ConnectionState connectionState) {
        this.kind = 5;
        this.payload = connectionState;
    }

    public TaskRunnable(Runnable runnable) {
        this.kind = 6;
        this.payload = runnable;
    }

    public TaskRunnable(BackgroundTransition transition) {
        this.kind = 7;
        this.payload = transition;
    }

    public TaskRunnable(WakeLockHolder wakeLock) {
        this.kind = 8;
        this.payload = wakeLock;
    }

    public TaskRunnable(CanceledListenerEntry entry) {
        this.kind = 9;
        this.payload = entry;
    }

    public TaskRunnable(PackStorage packStorage) {
        this.kind = 10;
        this.payload = packStorage;
    }

    public TaskRunnable(AddressesErrorListener addressesErrorListener) {
        this.kind = 11;
        this.payload = addressesErrorListener;
    }

    public TaskRunnable(PreferenceQueue preferenceQueue) {
        this.kind = 12;
        this.payload = preferenceQueue;
    }

    public TaskRunnable(AddressListResponseListener.WorkItem workItem) {
        this.kind = 13;
        this.payload = workItem;
    }

    public TaskRunnable(SerialExecutor serialExecutor) {
        this.kind = 14;
        this.payload = serialExecutor;
    }

    public TaskRunnable(EditText editText) {
        this.kind = 15;
        this.payload = editText;
    }

    public TaskRunnable(SignInHandler signInHandler) {
        this.kind = 4;
        this.payload = signInHandler;
    }

    public TaskRunnable(MethodSelection methodSelection) {
        this.kind = 17;
        this.payload = methodSelection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Fails the pending call with an IOException carrying "TIMEOUT"; the warning is
                // logged only when trySetError reports that it set the error.
                if (((CompletionSource) this.payload).trySetError(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                ConnectionHelper connectionHelper = (ConnectionHelper) this.payload;

                Availability availability = connectionHelper.availability;
                Context context = connectionHelper.context;

                Objects.requireNonNull(availability);
                // The static flag is shared, so once any run has flipped it to true, later runs
                // skip the cancel and return at once.
                if (!ServicesUtil.notificationCanceled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // A null manager skips the cancel, and a SecurityException from the system
                        // is swallowed.
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                        return;
                    } catch (SecurityException unused) {
                        return;
                    }
                }
                return;
            case 2:
                ((com.google.android.gms.common.api.internal.l_2) this.payload).f();
                return;
            case 4:
                ClientCallbacks callbacks = ((SignInHandler) this.payload).callbacks;
                // A ResultCode of 4 is delivered; the callbacks object must be an
                // AddressListErrorListener, or the cast throws ClassCastException.
                ResultCode resultCode = new ResultCode(4);
                AddressListErrorListener addressListErrorListener = (AddressListErrorListener) callbacks;
                addressListErrorListener.deliverResult(resultCode);
                return;
            case 5:
                ConnectionState connectionState = (ConnectionState) this.payload;
                connectionState.lock.lock();
                // The lock is released on both the normal path and the exception path, and the
                // throwable is rethrown unchanged.
                try {
                    ConnectionState.tryProceed(connectionState);
                    connectionState.lock.unlock();
                    return;
                } catch (Throwable thrown) {
                    ((ConnectionState) this.payload).lock.unlock();
                    throw thrown;
                }
            case 6:
                // The default thread priority is reset before running the wrapped task in case the
                // pool thread had a different one.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                ((Runnable) this.payload).run();
                return;
            case 7:
                // Records the app going to the background: it calls checkOnWorkerThread, logs,
                // sets the in-background preference and always ends by logging the "_ab" event.
                // Engagement data is added only when the configuration is not restricted.
                BackgroundTransition transition = (BackgroundTransition) this.payload;
                androidx.appcompat.widget.n_2 owner = transition.owner;
                long eventTime = transition.eventTime;
                long elapsedTime = transition.elapsedTime;
                SessionTracker tracker = (SessionTracker) owner.m;
                tracker.checkOnWorkerThread();
                SessionTracker loggingTracker = (SessionTracker) owner.m;
                loggingTracker.host.logs().verbose.write("Application going to the background");
                SessionTracker preferenceTracker = (SessionTracker) owner.m;
                preferenceTracker.host.preferences().inBackground.set(true);
                Bundle bundle = new Bundle();
                if (!((SessionTracker) owner.m).host.config.isRestricted()) {
                    boolean measured = true;
                    ((SessionTracker) owner.m).engagement.timer.cancel();
                    // When the flag is on, "_et" is the time since the last engagement update and
                    // lastTime moves forward; for lastTime 1000 and elapsedTime 4500 the bundle
                    // gets 3500 and lastTime becomes 4500.
                    if (((SessionTracker) owner.m).host.config.isEnabled(null, Flags.backgroundEngagement)) {
                        EngagementTracker engagement = ((SessionTracker) owner.m).engagement;
                        long lastTime = engagement.lastTime;
                        engagement.lastTime = elapsedTime;
                        bundle.putLong("_et", elapsedTime - lastTime);
                        com.google.android.gms.measurement.internal.f_2.x(((SessionTracker) owner.m).host.screens().currentScreen(true), bundle, true);
                    } else {
                        // The engagement below is then recorded as unmeasured, and the bundle
                        // stays empty.
                        measured = false;
                    }
                    ((SessionTracker) owner.m).engagement.record(false, measured, elapsedTime);
                }
                ((SessionTracker) owner.m).host.events().logEvent("auto", "_ab", eventTime, bundle);
                return;
            case 8:
                WakeLockHolder wakeLock = (WakeLockHolder) this.payload;
                // Runs under the wake lock's monitor so the held checks and the releases see one
                // consistent state.
                synchronized (wakeLock.monitor) {
                    if (wakeLock.isHeld()) {
                        // String.valueOf turns a null tag into "null" rather than throwing.
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseAll();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release(0);
                        }
                    }
                    return;
                }
            case 9:
                Object lock = ((CanceledListenerEntry) this.payload).lock;
                synchronized (lock) {
                    // The listener is read inside the entry's lock, and a null listener means the
                    // job does nothing.
                    CancelListener listener = ((CanceledListenerEntry) this.payload).listener;
                    if (listener != null) {
                        listener.handleCancel();
                        return;
                    }
                    return;
                }
            case 10:
                PackStorage packStorage = (PackStorage) this.payload;
                // Each pack directory whose listing succeeds is pruned, compared with the current
                // version, and then has each of its children pruned as well.
                Iterator dirIterator = packStorage.packDirectories().iterator();
                while (dirIterator.hasNext()) {
                    File file = (File) dirIterator.next();
                    if (file.listFiles() != null) {
                        PackStorage.pruneStale(file);
                        long version = PackStorage.latestVersion(file, false);
                        // If the newest version on disk differs from the current one, a stale.tmp
                        // marker is created inside that version's folder; for latest 7 and current
                        // 8 it is dir/7/stale.tmp.
                        if (packStorage.versionSource.currentVersion() != version) {
                            File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                            try {
                                marker.createNewFile();
                            } catch (IOException ignored) {
                                // A failed marker write only logs a warning, and the loop moves
                                // on.
                                PackStorage.logger.warn("Could not write staleness marker.");
                            }
                        }
                        for (File child : file.listFiles()) {
                            PackStorage.pruneStale(child);
                        }
                    }
                }
                return;
            case 11:
                // Scans the installed packs, reports their versions through reportInstalled, and
                // attaches success and failure handlers to the resulting task.
                AddressesErrorListener addressesErrorListener = (AddressesErrorListener) this.payload;
                ButtonStyler2 buttonStyler2 = addressesErrorListener.serviceProvider.get();
                PackStorage storage = addressesErrorListener.storage;
                Objects.requireNonNull(storage);
                HashMap versions = new HashMap();
                HashMap locations = new HashMap();
                try {
                    Iterator packDirs = storage.packDirectories().iterator();
                    while (packDirs.hasNext()) {
                        File packDir = (File) packDirs.next();
                        String packPath = storage.packPath(packDir.getName());
                        PackLocation location = null;
                        // A pack gets a location only when its path resolves and an assets
                        // subfolder exists there; otherwise it is left out, with a warning when
                        // the folder is missing.
                        if (packPath != null) {
                            File assetsDir = new File(packPath, "assets");
                            if (assetsDir.isDirectory()) {
                                location = new PackLocation(0, packPath, assetsDir.getCanonicalPath());
                            } else {
                                PackStorage.logger.warn("Failed to find assets directory: %s", assetsDir);
                            }
                        }
                        if (location != null) {
                            locations.put(packDir.getName(), location);
                        }
                    }
                } catch (IOException e) {
                    // An IOException ends the whole scan, but locations found before it are still
                    // reported.
                    PackStorage.logger.warn("Could not process directory while scanning installed packs: %s", e);
                }
                // Versions are gathered only for packs that got a location; with packs a and b
                // where only a has assets, the map holds just a.
                for (String packName : (Set<String>) locations.keySet()) {
                    versions.put(packName, storage.packVersion(packName));
                }
                PendingTask pendingTask = buttonStyler2.reportInstalled(versions);
                Executor executor = addressesErrorListener.executorProvider.get();
                PackStorage listenerStorage = addressesErrorListener.storage;
                Objects.requireNonNull(listenerStorage);
                pendingTask.addSuccessHandler(executor, new CallbackAdapter(listenerStorage));
                Executor failureExecutor = addressesErrorListener.executorProvider.get();
                AddressesResponseListener failureListener = AddressesResponseListener.INSTANCE;
                // The failure callback goes straight into the listener list, and notifyIfComplete
                // is called only after both handlers are in place.
                pendingTask.listeners.add(new FailureCallback<>(failureExecutor, failureListener));
                pendingTask.notifyIfComplete();
                return;
            case 12:
                PreferenceQueue preferenceQueue = (PreferenceQueue) this.payload;
                // Joins the queue under its own lock; every item is followed by the separator, so
                // items x and y with "," are stored as "x,y,".
                synchronized (preferenceQueue.items) {
                    StringBuilder builder = new StringBuilder();
                    Iterator queued = preferenceQueue.items.iterator();
                    while (queued.hasNext()) {
                        builder.append((String) queued.next()).append(preferenceQueue.separator);
                    }
                    // commit writes synchronously, and its boolean result is ignored.
                    preferenceQueue.preferences.edit().putString(preferenceQueue.key, builder.toString()).commit();
                }
                return;
            case 13:
                AddressListResponseListener.WorkItem workItem = (AddressListResponseListener.WorkItem) this.payload;
                // Warns that the intent took too long, naming its action (a null action shows as
                // "null"), then finishes the work item.
                String action = workItem.intent.getAction();
                int length = String.valueOf(action).length();
                // The builder capacity of length plus 61 is only a sizing hint; the message is the
                // same for any action length.
                Log.w("FirebaseMessaging", new StringBuilder(length + 61).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
                workItem.finish();
                return;
            case 14:
                ((SerialExecutor) this.payload).tasks.poll().run();
                return;
            case 15:
                EditText editText = (EditText) this.payload;
                // Sends a down event (action 0) and then an up event (action 1) at the same point,
                // which the EditText handles as a tap.
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 9999.0f, 0.0f, 0));
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 9999.0f, 0.0f, 0));
                return;
            case 16:
                Intent intent = PayPalService.D;
                // Clears stored user data: it wipes and resets the preference store, clears each
                // known key, reloads it and drops it from the entry cache, then broadcasts the
                // clear action to local receivers.
                PrefsStore prefsStore = new PrefsStore((Context) this.payload, "AndroidBasePrefs", new PrefsEncoder(10));
                UserDataCleaner.wipe(prefsStore);
                AccountDataCleaner.reset(prefsStore);
                // Each key is cleared, loaded again with a ClearCallback and removed from the
                // shared entry cache.
                for (String key : (Iterable<String>) new StoredKeys()) {
                    StoredEntry entry = new StoredEntry(prefsStore, key);
                    entry.clear();
                    entry.load(new ClearCallback(), null);
                    ((HashMap) EntryCache.entries).remove(key);
                }
                // Notify local receivers that all user data was cleared
                Intent clearIntent = new Intent("com.paypal.android.sdk.clearAllUserData");
                LocalBroadcaster broadcaster = LocalBroadcaster.get((Context) this.payload);
                // Receiver matching runs under the broadcaster's lock; delivery happens later
                // through its handler.
                synchronized (broadcaster.lock) {
                    String broadcastAction = clearIntent.getAction();
                    String resolvedType = clearIntent.resolveTypeIfNeeded(broadcaster.context.getContentResolver());
                    Uri data = clearIntent.getData();
                    String scheme = clearIntent.getScheme();
                    Set<String> categories = clearIntent.getCategories();
                    boolean debug = (clearIntent.getFlags() & 8) != 0;
                    if (debug) {
                        clearIntent.toString();
                    }
                    // Only receivers registered for this action are considered; if none are
                    // registered, nothing is queued.
                    ArrayList receivers = (ArrayList) broadcaster.actions.get(clearIntent.getAction());
                    if (receivers != null) {
                        if (debug) {
                            receivers.toString();
                        }
                        int size = receivers.size();
                        ArrayList matched = null;
                        int i = 0;
                        while (i < size) {
                            ReceiverRecord receiver = (ReceiverRecord) receivers.get(i);
                            if (debug) {
                                Objects.toString(receiver.filter);
                            }
                            // The broadcasting flag marks records already matched in this pass, so
                            // a record listed twice is added once; the flags are reset when
                            // matching ends.
                            if (!receiver.broadcasting) {
                                int match = receiver.filter.match(broadcastAction, resolvedType, scheme, data, categories, "ClonedLocalBroadcastManager");
                                // IntentFilter.match returns a negative code when the filter does
                                // not match, so zero or more counts as a match.
                                if (match >= 0) {
                                    if (debug) {
                                        Integer.toHexString(match);
                                    }
                                    if (matched == null) {
                                        matched = new ArrayList();
                                    }
                                    matched.add(receiver);
                                    receiver.broadcasting = true;
                                }
                            }
                            i++;
                        }
                        if (matched != null) {
                            for (int j = 0; j < matched.size(); j++) {
                                ((ReceiverRecord) matched.get(j)).broadcasting = false;
                            }
                            // All matched receivers go into one pending BroadcastRecord.
                            broadcaster.pending.add(new BroadcastRecord(clearIntent, matched));
                            // Message 1 is sent only if none is already queued, so at most one
                            // such message waits at a time.
                            if (!broadcaster.handler.hasMessages(1)) {
                                broadcaster.handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
                Intent trailingIntent = PayPalService.D;
                return;
            default:
                // Reached only by kind 17, set by the MethodSelection constructor; it takes the
                // activity from the selection and calls into it.
                PaymentMethodActivity paymentMethodActivity = ((MethodSelection) this.payload).activity;
                int staticValue = PaymentMethodActivity.u;
                paymentMethodActivity.a();
                return;
        }
    }
}
