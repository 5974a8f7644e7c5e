// Stand-in for Play services' DeferredLifecycleHelper as the library code merged into
// app.ui.transition.CardCvvWatcher reads it: the delegate once created, the work queued until then,
// and the saved state kept for it.
package lifecycle;

import android.os.Bundle;

import java.util.LinkedList;

public class CallbackHolder {
    public DelegateCallback callback;
    public final LinkedList<Listener> listeners = new LinkedList<>();
    public Bundle pending;
}
