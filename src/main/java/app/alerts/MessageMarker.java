/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.alerts;

public interface MessageMarker {
}
