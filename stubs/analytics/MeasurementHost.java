// Stand-in for the measurement SDK's central object (library-internal name) as its session tracker
// uses it: logs, stored flags, config, the current screen and the event logger. No Google server is
// reachable here: logged events are kept in memory.
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.alerts.ConfigFlag;

public class MeasurementHost {

    /** One log level. */
    public static final class LogLevel {
        private final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }

        public void write(String message) {
            Log.println(priority, "FA", message);
        }
    }

    public static final class Logs {
        public final LogLevel verbose = new LogLevel(Log.VERBOSE);
    }

    /** A stored boolean setting. */
    public static final class BooleanPref {
        private final AtomicBoolean value = new AtomicBoolean();

        public void set(boolean newValue) {
            value.set(newValue);
        }

        public boolean get() {
            return value.get();
        }
    }

    public static final class Preferences {
        public final BooleanPref inBackground = new BooleanPref();
    }

    public static final class Config {
        public boolean restricted;

        /** Whether measurement may not collect here. */
        public boolean isRestricted() {
            return restricted;
        }

        public boolean isEnabled(String appId, ConfigFlag<Boolean> flag) {
            return Boolean.TRUE.equals(flag.get());
        }
    }

    /** A screen as the measurement SDK names it. */
    public static final class ScreenInfo {
        public final String name;
        public final String className;
        public final long id;

        public ScreenInfo(String name, String className, long id) {
            this.name = name;
            this.className = className;
            this.id = id;
        }
    }

    public static final class Screens {
        public ScreenInfo current;
        public ScreenInfo last;

        /** The current screen; with orLast the last one shown when none is current. */
        public ScreenInfo currentScreen(boolean orLast) {
            return current == null && orLast ? last : current;
        }
    }

    /** One logged event. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final long timestamp;
        public final Bundle params;

        Event(String origin, String name, long timestamp, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.timestamp = timestamp;
            this.params = params;
        }
    }

    public static final class Events {
        public final ArrayList<Event> logged = new ArrayList<>();

        public synchronized void logEvent(String origin, String name, long timestamp, Bundle params) {
            logged.add(new Event(origin, name, timestamp, new Bundle(params)));
        }
    }

    public final Config config = new Config();
    public final Thread worker;
    private final Logs logs = new Logs();
    private final Preferences preferences = new Preferences();
    private final Screens screens = new Screens();
    private final Events events = new Events();

    /** worker: the thread measurement work must run on. */
    public MeasurementHost(Thread worker) {
        this.worker = worker;
    }

    public Logs logs() {
        return logs;
    }

    public Preferences preferences() {
        return preferences;
    }

    public Screens screens() {
        return screens;
    }

    public Events events() {
        return events;
    }
}
