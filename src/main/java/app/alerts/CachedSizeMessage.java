package app.alerts;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/** A message that remembers its serialized size once measured (-1: not measured yet). */
public abstract class CachedSizeMessage<MessageType extends CachedSizeMessage<MessageType, BuilderType>, BuilderType>
        implements MessageLite {
    /**
     * Public, so it can also be set directly without setCachedSize.
     */
    public int cachedSize = -1;

    public int getCachedSize() {
        return cachedSize;
    }

    public void setCachedSize(int size) {
        cachedSize = size;
    }

    /** Adds every value to the list; null values are refused. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void addAll(Iterable values, List list) {
        Objects.requireNonNull(values);
        // A collection is checked in full before anything is added, so a null element leaves the
        // list unchanged. Other iterables may already have added earlier values when a null
        // throws.
        if (values instanceof Collection) {
            for (Object v : (Collection) values) {
                Objects.requireNonNull(v);
            }
            list.addAll((Collection) values);
            return;
        }
        for (Object v : values) {
            list.add(Objects.requireNonNull(v));
        }
    }
}
