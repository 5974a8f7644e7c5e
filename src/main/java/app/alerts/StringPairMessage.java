/*
 * Declares a message holding name and value strings, whose dispatch answers numbered requests from
 * GeneratedMessageLite. The static block creates the shared default instance and registers it
 * under this class before any lookup can use it.
 */
package app.alerts;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairBuilderLite>
        implements MessageOrBuilder {

    private static final StringPairMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringPairMessage();
        GeneratedMessageLite.registerDefaultInstance(StringPairMessage.class, DEFAULT_INSTANCE);
    }

    private int flags;
    private String name_;
    private String value_;

    public StringPairMessage() {
        name_ = "";
        value_ = "";
    }

    public static StringPairMessage getDefaultInstance() { return DEFAULT_INSTANCE; }

    @Override
    public final Object dispatch(int op, Object obj, Object arg) {
        // op is shifted to zero-based. op 1 gives the byte 1, 3 the message info, 4 a new message,
        // 5 a new builder and 6 the default instance; other codes give null.
        switch (op - 1) {
            case 0: return Byte.valueOf((byte) 1);
            case 1: return null;
            case 2: return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3: return new StringPairMessage();
            case 4: return new StringPairBuilderLite(0);
            case 5: return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final String getName() { return name_; }
    public final String getValue() { return value_; }

}
