/*
 * Walks a MapBase by index through its entries list first, then through its overflow map using an
 * entry-set iterator created on first need.
 */
package app.alerts;

import java.util.Iterator;
import java.util.Map;

public final class SmallMapIterator implements Iterator {
  /**
   * Set by next and cleared by remove, so remove is allowed only once per call to next.
   */
  public boolean canRemove;
  public final MapBase map;
  public int position;
  public Iterator<Map.Entry> overflowIterator;

  public SmallMapIterator(MapBase mapBase) {
    this.map = mapBase;
    // Starts at -1 so the first next lands on index 0.
    position = -1;
  }

  public Iterator<Map.Entry> getOverflowIterator() {
    if (overflowIterator == null) {
      overflowIterator = map.overflow.entrySet().iterator();
    }
    return overflowIterator;
  }

  @Override // java.util.Iterator
  public boolean hasNext() {
    if (position + 1 < map.entries.size()) {
      return true;
    }
    if (!map.overflow.isEmpty()) {
      return getOverflowIterator().hasNext();
    } else {
      return false;
    }
  }

  @Override // java.util.Iterator
  public Object next() {
    canRemove = true;
    return ++position < map.entries.size() ? map.entries.get(position)
        : getOverflowIterator().next();
  }

  @Override // java.util.Iterator
  public void remove() {
    if (!canRemove) {
      throw new IllegalStateException("remove() was called before next()");
    }
    canRemove = false;
    this.map.checkMutable();
    if (position < map.entries.size()) {
      MapBase mapBase = this.map;
      int i = position;
      // Stepping back keeps the next call on the entry that removeAt shifts into index i; with
      // three entries, after returning index 1, removal sets position 0 and next then returns the
      // former index 2.
      position = i - 1;
      mapBase.removeAt(i);
    } else {
      getOverflowIterator().remove();
    }
  }
}
