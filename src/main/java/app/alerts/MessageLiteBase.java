package app.alerts;

/** Base of the message writers; kind tells which writer it is (CodedOutputStream passes 2). */
public abstract class MessageLiteBase {
    /**
     * Fixed at construction; it tells the writer kinds apart.
     */
    public final int kind;

    public MessageLiteBase(int kind) {
        this.kind = kind;
    }
}
