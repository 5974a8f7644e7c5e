package app.alerts;

/** A message with no fields of its own; only its default instance is used (TypedBuilder). */
@SuppressWarnings("rawtypes")
public final class RecordMessage extends BaseMessage implements MessageAccessor {
    private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        // Answers only NEW_INSTANCE and GET_DEFAULT_INSTANCE; every other method gets null.
        return method == NEW_INSTANCE ? new RecordMessage() : method == GET_DEFAULT_INSTANCE ? DEFAULT_INSTANCE : null;
    }
}
