package app.alerts;

/** Same as {@link RawMessageInfo}, for the messages that answer dispatchMethod. */
public final class MessageSchemaInfo implements MessageInfo {
    public final Object defaultInstance;
    public final String info;
    /**
     * The array is kept as given, not copied, so the caller's later changes show through.
     */
    public final Object[] objects;

    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
