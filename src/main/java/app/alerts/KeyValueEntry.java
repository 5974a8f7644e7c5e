/*
 * Generic final class over two type parameters, with no fields or methods.
 */
package app.alerts;

public final class KeyValueEntry<K, V> {

}
