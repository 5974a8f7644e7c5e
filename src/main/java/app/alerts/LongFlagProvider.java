package app.alerts;

/** Gives a version number kept in a flag. */
public interface LongFlagProvider {
    long getVersion();
}
