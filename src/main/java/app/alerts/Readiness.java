/*
 * Declares a single boolean check that reports whether an implementer is ready.
 */
package app.alerts;

public interface Readiness {

    boolean isReady();
}
