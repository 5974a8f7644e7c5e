// Stand-in for Play services' LifecycleDelegate (the created delegate a deferred lifecycle helper
// hands to its queued work) under the name the library code merged into
// app.ui.transition.CardCvvWatcher gives it.
package lifecycle;

public interface DelegateCallback {
}
