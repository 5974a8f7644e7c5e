/*
 * Message info factory that supports no message type: isSupported always returns false, and
 * messageInfoFor throws IllegalStateException.
 */
package app.alerts;

public final class UnsupportedMessageInfoFactory implements MessageInfoFactory {
    @Override // app.alerts.MessageInfoFactory
    public final boolean isSupported(Class<?> messageType) {
        return false;
    }

    @Override // app.alerts.MessageInfoFactory
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
