// Stand-in for n2.a_2, the obfuscated name of com.bumptech.glide.request.BaseRequestOptions (Glide is
// on the class path): it gathers the options into a real RequestOptions. f diskCacheStrategy,
// s skipMemoryCache, i error, n placeholder, a apply.
package n2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class a_2 {
    /** The real options gathered so far. */
    public RequestOptions options = new RequestOptions();

    /** diskCacheStrategy */
    public a_2 f(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    /** skipMemoryCache */
    public a_2 s(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    /** error(resourceId) */
    public a_2 i(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    /** placeholder(resourceId) */
    public a_2 n(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    /** apply(other options) */
    public a_2 a(a_2 other) {
        options = options.apply(other.options);
        return this;
    }

    /** apply(real options) */
    public a_2 a(BaseRequestOptions<?> other) {
        options = options.apply(other);
        return this;
    }
}
