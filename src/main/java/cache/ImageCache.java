package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** An in-memory cache of loaded images, holding at most the given number of entries. */
public class ImageCache {
    private final LruCache<String, Bitmap> cache;
    private final Context context;

    public ImageCache(Context context, int maxEntries) {
        this.context = context;
        // LruCache rejects a size of 0 or less, so at least 1 is used. The least recently used
        // entry is evicted first.
        this.cache = new LruCache<>(Math.max(1, maxEntries));
    }

    public Bitmap get(String url) {
        return cache.get(url);
    }

    public void put(String url, Bitmap bitmap) {
        // LruCache throws on a null key or value, so such puts are skipped.
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
