package client;

import android.content.Context;

/**
 * The context wrapper AppUtils.getInstance builds its client from: it keeps the (application)
 * context; {@code inner} holds the wrapper a holder hands on.
 */
public class ImageCache {
    public Object inner;
    public final Context context;

    /**
     * Leaves context null, so a ClientHolder over it builds its client from null.
     */
    public ImageCache(int id) {
        this.context = null;
    }

    public ImageCache(Context context, int id) {
        this.context = context;
    }
}
