package app.alerts;

/** A message type's layout as generated code gives it: the default instance, an info string and objects. */
public final class RawMessageInfo implements MessageInfo {
    public final Object defaultInstance;
    public final String info;
    /**
     * The array is kept as given, not copied, so the caller's later changes show through.
     */
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
