// Stand-in for the queued work of Play services' DeferredLifecycleHelper, run once its delegate is
// created, under the name the library code merged into app.ui.transition.CardCvvWatcher gives it.
package lifecycle;

public interface Listener {
    void onCallbackSet(DelegateCallback callback);
}
