/*
 * Declares a single boolean query, isEnabled, for implementers to answer.
 */
package app.alerts;

public interface FlagSource {
  boolean isEnabled();
}
