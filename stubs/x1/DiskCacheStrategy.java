// Stand-in for x1.DiskCacheStrategy, a name the code gives Glide's DiskCacheStrategy: b is NONE.
package x1;

public class DiskCacheStrategy {
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy a = k_2.a;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy b = k_2.b;

    private DiskCacheStrategy() {
    }
}
