package app.alerts;

import java.util.List;

/** A message's repeated field: a list that can be frozen. */
public interface ProtoList<E> extends List<E> {
    /** Whether the list may still change. */
    boolean isModifiable();

    /** Same as {@link #isModifiable}. */
    boolean isMutable();

    /**
     * In ProtoArrayList this is one way, and later changes throw UnsupportedOperationException.
     */
    void makeImmutable();

    /** A changeable copy with room for capacity elements. */
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
