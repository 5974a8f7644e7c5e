// Stand-in for the session the library code merged into app.ui.transition.CardCvvWatcher drives:
// its state and pause flag change under lock, observers are told each new state, a paused session
// hands the next change to listener, an unpaused one has the dispatcher send the change type.
package session;

import connection.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import listeners.ChangeListener;

public class Session {
    public final ReentrantLock lock = new ReentrantLock();
    public State state;
    public boolean paused;
    public Object pending;
    public ChangeListener listener;
    public Dispatcher dispatcher;
    public final List<StateObserver> observers = new ArrayList<>();

    /** Tells each observer the session's state (callers hold the lock). */
    public static void notifyListeners(Session session) {
        for (StateObserver observer : new ArrayList<>(session.observers)) {
            observer.onState(session.state);
        }
    }

    /** Sends a change of the given type on. */
    public interface Dispatcher {
        void dispatch(int type);
    }

    /** Told the session's state after each change. */
    public interface StateObserver {
        void onState(State state);
    }
}
