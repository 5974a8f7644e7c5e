/*
 * Declares two boolean queries, isReady and isActive, for implementers.
 */
package app.alerts;

public interface StatusChecks {
  boolean isReady();
  boolean isActive();
}
