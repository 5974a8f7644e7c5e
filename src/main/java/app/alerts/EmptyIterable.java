/*
 * An iterable with no elements, whose iterator is one shared empty iterator.
 */
package app.alerts;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return EmptyCollections.EMPTY_ITERATOR;
    }
}
