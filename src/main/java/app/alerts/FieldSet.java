/*
 * Holds field values keyed by descriptor in a sorted map, and checks each value's Java type
 * against its descriptor before storing it. setField is the only method here that writes the map.
 * clone builds a new set by passing every stored entry back through setField. A repeated field is
 * stored as a private ArrayList copy of the caller's list. Equality and hashing depend only on the
 * map contents.
 */
package app.alerts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FieldSet<T extends FieldDescriptor<T>> {
    public static final int NO_TAG = 0;
    public boolean hasLazyField;
    public boolean isImmutable;
    public final MapBase<T, Object> fields;

    static {
        new FieldSet(true);
    }

    /**
     * Builds a set over an empty map, which is made immutable at once and flagged as such.
     */
    public FieldSet(boolean immutable) {
        fields = new SmallSortedMap(0);
        if (!this.isImmutable) {
            ((SmallSortedMap) this.fields).makeImmutable();
            this.isImmutable = true;
        }
        if (!this.isImmutable) {
            ((SmallSortedMap) this.fields).makeImmutable();
            this.isImmutable = true;
        }
    }

    /**
     * A mutable set over a new SmallSortedMap(16); isImmutable stays false.
     */
    public FieldSet() {
        fields = new SmallSortedMap(16);
    }

    public static final void checkFieldValue(FieldDescriptor fieldDescriptor, Object value) {
        FieldType liteType = fieldDescriptor.getLiteType();
        // A null value fails here with NullPointerException before any type check.
        Objects.requireNonNull(value);
        boolean isValid = false;
        // The ordinal of the descriptor's Java type picks the accepted class. For example, ordinal
        // 3 accepts only Double and ordinal 6 accepts ByteString or byte[]. Any ordinal above 8
        // leaves isValid false, so the value is rejected.
        switch (liteType.javaType.ordinal()) {
            case 0:
                isValid = value instanceof Integer;
                break;
            case 1:
                isValid = value instanceof Long;
                break;
            case 2:
                isValid = value instanceof Float;
                break;
            case 3:
                isValid = value instanceof Double;
                break;
            case 4:
                isValid = value instanceof Boolean;
                break;
            case 5:
                isValid = value instanceof String;
                break;
            case 6:
                isValid = (value instanceof ByteString) || (value instanceof byte[]);
                break;
            case 7:
                if (value instanceof Integer) {
                    isValid = true;
                    break;
                }
                break;
            case 8:
                if (value instanceof MessageLite) {
                    isValid = true;
                    break;
                }
                break;
        }
        if (!isValid) {
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(fieldDescriptor.getNumber()), fieldDescriptor.getLiteType().javaType, value.getClass().getName()));
        }
    }

    public final void setField(T fieldDescriptorLite, Object value) {
        // A repeated field must be given a List; anything else throws before the map is touched.
        if (fieldDescriptorLite.isRepeated()) {
            if (value instanceof List) {
                // Copying first means later changes to the caller's list cannot alter the stored
                // value; each element is then checked on its own.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) value);
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    checkFieldValue(fieldDescriptorLite, arrayList.get(i2));
                }
                value = arrayList;
            } else {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            checkFieldValue(fieldDescriptorLite, value);
        }
        // If the descriptor is already present, its old value is replaced.
        this.fields.put(fieldDescriptorLite, value);
    }

    @Override
    public final Object clone() {
        // The clone starts mutable whatever this set's state, and keeps only hasLazyField from the
        // flags.
        FieldSet<T> newInstance = new FieldSet<>();
        for (int i = 0; i < this.fields.getNumEntries(); i++) {
            Map.Entry<T, Object> entryAt = this.fields.getEntryAt(i);
            newInstance.setField(entryAt.getKey(), entryAt.getValue());
        }
        MapBase<T, Object> mapBase = this.fields;
        // Entries beyond the array part live in overflowEntries, so both parts are replayed.
        // setField checks each value again and copies lists again.
        for (Map.Entry<T, Object> entry : (Iterable<Map.Entry<T, Object>>) (mapBase.overflowEntries.isEmpty() ? EmptyCollections.EMPTY_ENTRY_SET : mapBase.overflowEntries.entrySet())) {
            newInstance.setField(entry.getKey(), entry.getValue());
        }
        newInstance.hasLazyField = this.hasLazyField;
        return newInstance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        // The hasLazyField and isImmutable flags play no part in equality.
        return this.fields.equals(((FieldSet) o).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
