package app.alerts;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
  public final ObserverOwner owner;

  public ChangeObserver(ObserverOwner owner) {
    super(null);
    this.owner = owner;
  }

  /**
   * Drops the owner's cached values, bumps the shared generation counter and
   * notifies the owner's listeners.
   */
  @Override
  public void onChange(boolean selfChange) {
    synchronized (owner.cacheLock) {
      owner.cache = null;
      FlagVersions.generation.incrementAndGet();
    }
    synchronized (owner) {
      for (ChangeListener listener : owner.listeners) {
        listener.onChanged();
      }
    }
  }
}
