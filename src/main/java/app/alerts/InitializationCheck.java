/*
 * Two boolean checks an implementer answers: whether it is initialized and whether it is valid.
 */
package app.alerts;

public interface InitializationCheck {
    boolean isInitialized();

    boolean isValid();
}
