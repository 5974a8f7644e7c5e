package app.alerts;

/** A service that is set up once, on first use. */
public interface ServiceHandle {
    void initialize();
}
