package app.alerts;

/** Describes one extension field: its number, type and whether it repeats. */
public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
    int getNumber();

    FieldType getLiteType();

    /**
     * A repeated field holds a list of values of its type.
     */
    boolean isRepeated();
}
