/*
 * A lite message holding a list of Measurement items plus a name, start and end times in
 * milliseconds, and a version. Static setters change a given instance directly and set presence
 * bits in bitField: 1 for name, 2 for start, 4 for end, and bit 8 is read as version presence. The
 * items list begins as one shared empty list. ensureItemsMutable swaps it for a mutable copy
 * before any add, set or remove. dynamicMethod answers runtime requests for the default instance,
 * new instances, builders and schema info.
 */
package app.alerts;

import java.util.List;
import java.util.Objects;

public final class ItemBatch extends GeneratedMessageLite<ItemBatch, ItemBatchBuilder> implements MessageOrBuilder {
    private int bitField;
    private long endMillis;
    private ProtoList<Measurement> items = (ProtoList<Measurement>) (ProtoList) ProtoArrayList.EMPTY_LIST;
    private String name = "";
    private long startMillis;
    private int version;
    /**
     * Shared default instance, registered with the runtime in the static block and used as the
     * base for new builders.
     */
    private static final ItemBatch DEFAULT_INSTANCE = new ItemBatch();

    /**
     * Points the field back at the shared empty list rather than clearing in place, so the
     * previous list object is not modified.
     */
    public static void clearItems(ItemBatch batch) {
        batch.items = (ProtoList<Measurement>) (ProtoList) ProtoArrayList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int i, Object arg0, Object arg1) {
        // The selector is shifted down by one. A selector of 1 yields byte 1, 3 a RawMessageInfo
        // built over the default instance, 4 a new instance, 5 a builder, and 6 the default
        // instance. A selector of 2, 7 or anything else yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            case 6:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Measurement.class, "", "", "", ""});
            case 3:
                return new ItemBatch();
            case 4:
                return new ItemBatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setItem(ItemBatch batch, int i, Measurement value) {
        Objects.requireNonNull(value);
        batch.ensureItemsMutable();
        batch.items.set(i, value);
    }

    public static void addItem(ItemBatch batch, Measurement value) {
        Objects.requireNonNull(value);
        batch.ensureItemsMutable();
        batch.items.add(value);
    }

    public static void addAllItems(ItemBatch batch, Iterable values) {
        // addAll writes into batch.items, so the list must be made mutable first.
        batch.ensureItemsMutable();
        CachedSizeMessage.addAll(values, batch.items);
    }

    public static void removeItem(ItemBatch batch, int i) {
        batch.ensureItemsMutable();
        batch.items.remove(i);
    }

    public static void setName(ItemBatch batch, String value) {
        Objects.requireNonNull(value);
        // Sets presence bit 1 along with the value; for example, a bitField of 6 becomes 7.
        batch.bitField |= 1;
        batch.name = value;
    }

    public static void setStartMillis(ItemBatch batch, long value) {
        batch.bitField |= 2;
        batch.startMillis = value;
    }

    public static void setEndMillis(ItemBatch batch, long value) {
        batch.bitField |= 4;
        batch.endMillis = value;
    }

    public static ItemBatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemBatch.class, DEFAULT_INSTANCE);
    }

    public static ItemBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<Measurement> getItemsList() {
        return this.items;
    }

    public final boolean hasVersion() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasEndMillis() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasStartMillis() {
        return (this.bitField & 2) != 0;
    }

    public final void ensureItemsMutable() {
        ProtoList<Measurement> protoList = this.items;
        // A list that is already mutable is kept. Otherwise the field is replaced with a mutable
        // copy, which leaves the shared EMPTY_LIST untouched.
        if (protoList.isMutable()) {
            return;
        }
        this.items = GeneratedMessageLite.mutableCopy(protoList);
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final Measurement getItems(int index) {
        return this.items.get(index);
    }

    public final String getName() {
        return this.name;
    }
}
