package app.alerts;

import java.util.ArrayList;
import java.util.Collection;

/** The ArrayList behind repeated fields; the shared empty list (EMPTY, EMPTY_LIST) is frozen. */
public final class ProtoArrayList<E> extends ArrayList<E> implements ProtoList<E> {
    /**
     * Frozen in the static block below, so one user can't fill the shared empty list for everyone.
     */
    @SuppressWarnings("rawtypes")
    public static final ProtoArrayList EMPTY = new ProtoArrayList<>(0);
    /**
     * The same object as EMPTY, not a second list.
     */
    @SuppressWarnings("rawtypes")
    public static final ProtoArrayList EMPTY_LIST = EMPTY;

    static {
        EMPTY.makeImmutable();
    }

    private boolean modifiable = true;

    public ProtoArrayList(int capacity) {
        super(capacity);
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public boolean isMutable() {
        return modifiable;
    }

    /**
     * One way: nothing in this class sets modifiable back to true.
     */
    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    /**
     * Each mutator below calls this first, so a frozen list throws before anything changes.
     */
    private void check() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public ProtoList<E> mutableCopyWithCapacity(int capacity) {
        // Capacity is never below the current size. The copy starts modifiable even when this list
        // is frozen, so addAll passes its check.
        ProtoArrayList<E> copy = new ProtoArrayList<>(Math.max(capacity, size()));
        copy.addAll(this);
        return copy;
    }

    @Override
    public boolean add(E e) {
        check();
        return super.add(e);
    }

    @Override
    public void add(int index, E e) {
        check();
        super.add(index, e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        check();
        return super.addAll(c);
    }

    @Override
    public E set(int index, E e) {
        check();
        return super.set(index, e);
    }

    @Override
    public E remove(int index) {
        check();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        check();
        return super.remove(o);
    }

    @Override
    public void clear() {
        check();
        super.clear();
    }
}
