// Stand-in for Play asset delivery's success handler of a pack sync (library-internal name): the
// service answers the names of packs no longer wanted, which are removed from the pack storage.
package adapters;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import packs.PackStorage;

public class CallbackAdapter implements OnSuccessListener<List<String>> {
    private final PackStorage storage;

    public CallbackAdapter(PackStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onSuccess(List<String> packsToRemove) {
        for (String packName : packsToRemove) {
            storage.deletePack(packName);
        }
    }
}
