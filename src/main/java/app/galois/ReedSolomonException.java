/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package app.galois;

public final class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
