package app.alerts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated message: its type answers dispatchMethod with (1-based) 1 its initialized flag,
 * 3 its layout, 4 a new instance, 5 a new builder and 6 its default instance.
 */
public abstract class BaseMessage<MessageType extends BaseMessage<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder<MessageType, BuilderType>>
        extends CachedSizeMessage<MessageType, BuilderType> {
    /**
     * Codes passed to dispatchMethod. Subclasses switch on these values, so they must not change.
     */
    public static final int NEW_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;

    /**
     * Concurrent because default instances are registered from static initializers, which may run
     * on any thread.
     */
    private static final Map<Class<?>, BaseMessage<?, ?>> defaults = new ConcurrentHashMap<>();

    public static <T extends BaseMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaults.put(type, instance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseMessage<?, ?>> T getDefaultInstance(Class<T> type) {
        // Null until the type's class has been initialized and has registered itself.
        return (T) defaults.get(type);
    }

    /** A changeable copy of a frozen repeated field, with room to grow. */
    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        int size = list.size();
        // Doubles the capacity, or uses 10 for an empty list: a list of 3 gets room for 6.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public Object dispatchMethod(int method, Object arg0, Object arg1) {
        // The base answers null for every code, so createBuilder and newMutableInstance give null
        // unless a subclass overrides this.
        return null;
    }

    @SuppressWarnings("unchecked")
    public final BuilderType createBuilder() {
        return (BuilderType) dispatchMethod(NEW_BUILDER, null, null);
    }

    @SuppressWarnings("unchecked")
    public final MessageType newMutableInstance() {
        return (MessageType) dispatchMethod(NEW_INSTANCE, null, null);
    }
}
