package app.alerts;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds a message: setters change a private copy (message, also read as locationSpinnerView);
 * after build() the next change first copies it (needsCopy / isFirstRun), so a built message
 * never changes.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractBuilder<MessageType extends BaseMessage<MessageType, ?>,
        BuilderType extends AbstractBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder {
    public final MessageType defaultInstance;
    public MessageType message;
    /**
     * Always the same object as message; every assignment sets both.
     */
    public MessageType locationSpinnerView;
    public boolean needsCopy;
    public boolean isFirstRun;

    public AbstractBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A null default instance leaves both null, and copyMessage then throws
        // NullPointerException.
        MessageType fresh = defaultInstance == null ? null : defaultInstance.newMutableInstance();
        this.message = fresh;
        this.locationSpinnerView = fresh;
    }

    /** Replaces the message with a copy of itself, so the built one stays as it was. */
    @SuppressWarnings("unchecked")
    public void copyMessage() {
        MessageType copy = defaultInstance.newMutableInstance();
        // Walks up to Object so inherited fields, such as cachedSize, are copied too; static
        // fields are shared and skipped.
        for (Class<?> c = message.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // A shallow copy: lists and other objects inside stay shared with the built
                    // message.
                    f.set(copy, f.get(message));
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so that setters need not declare it.
                    throw new IllegalStateException(e);
                }
            }
        }
        message = copy;
        locationSpinnerView = copy;
    }

    /** Same as {@link #copyMessage}. */
    public void ensureMutable() {
        copyMessage();
    }

    /** The message as built so far; later changes go to a copy. */
    public MessageType build() {
        // Only sets the flags. The copy is made by the next change, so build itself copies
        // nothing.
        needsCopy = true;
        isFirstRun = true;
        return message;
    }
}
