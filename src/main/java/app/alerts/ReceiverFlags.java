package app.alerts;

/** A message with no fields of its own; only its default instance is used. */
public final class ReceiverFlags extends BaseMessage<ReceiverFlags, SimpleBuilder> implements MessageAccessor {
    private static final ReceiverFlags DEFAULT_INSTANCE = new ReceiverFlags();

    static {
        // Statics run in text order, so DEFAULT_INSTANCE is already set when it is registered;
        // moving this block above it would register null.
        BaseMessage.registerDefaultInstance(ReceiverFlags.class, DEFAULT_INSTANCE);
    }

    public static ReceiverFlags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_INSTANCE:
                return new ReceiverFlags();
            case NEW_BUILDER:
                // A new builder on each call. Methods not listed here get null.
                return new SimpleBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
