// Stand-in for Glide's BitmapDrawable wrapping (LazyBitmapDrawableResource.obtain) under the name the
// library code merged into app.ui.transition.CardCvvWatcher gives it; it hands on to the served one.
package bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    /** The bitmap as a BitmapDrawable resource (null when bitmap is null). */
    public static Resource<BitmapDrawable> toBitmapDrawable(Resources resources, Resource<Bitmap> bitmap) {
        return LazyBitmapDrawableResource.obtain(resources, bitmap);
    }
}
