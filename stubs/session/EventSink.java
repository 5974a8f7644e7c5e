// Stand-in for a session callback of the library code merged into app.ui.transition.CardCvvWatcher:
// handed the saved state bundle to apply.
package session;

import android.os.Bundle;

public interface EventSink {
    void applyBundleState(Bundle state);
}
