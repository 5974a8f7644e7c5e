/*
 * Declares a single check that reports whether the implementing object is active.
 */
package app.cart;

public interface Activatable {
    boolean isActive();
}
