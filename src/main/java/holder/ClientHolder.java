package holder;

import client.ImageCache;
import com.google.android.play.core.appupdate.AppUpdateManager;
import provider.ValueProvider;

/** Holds the provider of the in-app-update client made for one context. */
public class ClientHolder {
    public final ImageCache cache;
    public final Object provider;

    public ClientHolder(ImageCache cache) {
        this.cache = cache;
        this.provider = (ValueProvider) () -> new AppUpdateManager(cache.context);
    }
}
