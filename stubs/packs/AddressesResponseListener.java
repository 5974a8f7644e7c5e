// Stand-in for Play asset delivery's failure listener of a pack sync (library-internal name): the
// failure is logged and the packs stay as they are.
package packs;

import com.google.android.gms.tasks.OnFailureListener;

public final class AddressesResponseListener implements OnFailureListener {
    public static final AddressesResponseListener INSTANCE = new AddressesResponseListener();

    private AddressesResponseListener() {
    }

    @Override
    public void onFailure(Exception e) {
        PackStorage.logger.warn("Could not sync active asset packs. %s", e);
    }
}
