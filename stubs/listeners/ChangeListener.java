// Stand-in for a state-change listener of the library code merged into
// app.ui.transition.CardCvvWatcher: told a state type and a flag.
package listeners;

public interface ChangeListener {
    void onStateChanged(int type, boolean arg);
}
