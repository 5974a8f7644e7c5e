// Stand-in for a Play services API client's connecting state (library-internal name): the client
// connects once every pending API connection has answered. tryProceed is called under lock.
package apiclient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionState {
    public final Lock lock = new ReentrantLock();
    public int pendingConnections;
    public boolean connected;
    private final Runnable onConnected;

    public ConnectionState(int pendingConnections, Runnable onConnected) {
        this.pendingConnections = pendingConnections;
        this.onConnected = onConnected;
    }

    /** Goes on to the connected state once no connection is pending; does so only once. */
    public static void tryProceed(ConnectionState state) {
        if (state.pendingConnections > 0 || state.connected) {
            return;
        }
        state.connected = true;
        if (state.onConnected != null) {
            state.onConnected.run();
        }
    }
}
