// Stand-in for a session state holder of the library code merged into
// app.ui.transition.CardCvvWatcher: takes a new connection state and says whether it is ready.
package session;

import connection.State;

public interface StateHolder {
    void setState(State state);

    boolean isReady();
}
