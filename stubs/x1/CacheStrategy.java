// Stand-in for x1.CacheStrategy, a name the code gives Glide's DiskCacheStrategy.
package x1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CacheStrategy {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy NONE = DiskCacheStrategy.NONE;

    private CacheStrategy() {
    }
}
