// Stand-in for the connection state of a session in the library code merged into
// app.ui.transition.CardCvvWatcher (only the state the code names).
package connection;

public enum State {
    IDLE
}
