package app.alerts;

/** The field map of a FieldSet: up to the given number of fields kept in a sorted list. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SmallSortedMap extends MapBase {
    public SmallSortedMap(int maxArraySize) {
        // Up to maxArraySize fields stay in the sorted list; more go into the TreeMap.
        super(maxArraySize);
    }
}
