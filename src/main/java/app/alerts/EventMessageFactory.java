package app.alerts;

import java.util.Objects;

/** A timed event message: a name, when it happened and how long it took. */
public final class EventMessageFactory extends BaseMessage<EventMessageFactory, StringPairBuilder> implements MessageAccessor {
    /**
     * The shared default. It must never be passed to the static setters, or every reader of the
     * default sees the change.
     */
    private static final EventMessageFactory DEFAULT_INSTANCE = new EventMessageFactory();

    static {
        // Registered when the class initializes; getDefaultInstance answers null before that.
        BaseMessage.registerDefaultInstance(EventMessageFactory.class, DEFAULT_INSTANCE);
    }

    /**
     * Empty rather than null. setName refuses null, so getName never returns null.
     */
    private String name = "";
    /**
     * Kept in whatever units the caller passes; nothing here converts them.
     */
    private long timestamp;
    private long duration;

    public static EventMessageFactory defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(EventMessageFactory m, String name) {
        m.name = Objects.requireNonNull(name);
    }

    public static void setTimestamp(EventMessageFactory m, long timestamp) {
        m.timestamp = timestamp;
    }

    public static void setDuration(EventMessageFactory m, long duration) {
        m.duration = duration;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_INSTANCE:
                // A fresh message on each call, as copyMessage needs it.
                return new EventMessageFactory();
            case NEW_BUILDER:
                return new StringPairBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
