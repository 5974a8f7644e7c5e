// Stand-in for x1.k_2, the obfuscated name of com.bumptech.glide.load.engine.DiskCacheStrategy
// (Glide is on the class path): a is ALL, b is NONE.
package x1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;

    private k_2() {
    }
}
