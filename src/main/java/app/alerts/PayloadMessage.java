package app.alerts;

/** A message with no fields of its own; only its default instance is used (TypedBuilder). */
@SuppressWarnings("rawtypes")
public final class PayloadMessage extends BaseMessage implements MessageAccessor {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        // Answers only NEW_INSTANCE and GET_DEFAULT_INSTANCE; every other method, NEW_BUILDER
        // included, gets null.
        return method == NEW_INSTANCE ? new PayloadMessage() : method == GET_DEFAULT_INSTANCE ? DEFAULT_INSTANCE : null;
    }
}
