// Stand-in for the Play services client (GmsClient) a remote call runs on, as the library code merged
// into app.ui.transition.CardCvvWatcher uses it: connect, then its service.
package common;

public interface ApiClient {
    void connect();

    /** The connected service (throws IllegalStateException when not connected). */
    Object getService();
}
