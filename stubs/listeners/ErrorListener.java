// Stand-in for the failure listener of Play services Tasks (OnFailureListener.onFailure) under the
// name the library code merged into app.ui.transition.CardCvvWatcher gives it.
package listeners;

public interface ErrorListener {
    void onError(Exception e);
}
