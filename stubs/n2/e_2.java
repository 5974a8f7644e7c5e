// Stand-in for n2.e_2, the obfuscated name of com.bumptech.glide.request.RequestOptions: y bitmapTransform,
// z circleCropTransform, A diskCacheStrategyOf.
package n2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class e_2 extends a_2 {
    public static e_2 y(Transformation<Bitmap> transformation) {
        e_2 o = new e_2();
        o.options = RequestOptions.bitmapTransform(transformation);
        return o;
    }

    public static e_2 z() {
        e_2 o = new e_2();
        o.options = RequestOptions.circleCropTransform();
        return o;
    }

    public static e_2 A(DiskCacheStrategy strategy) {
        e_2 o = new e_2();
        o.options = RequestOptions.diskCacheStrategyOf(strategy);
        return o;
    }
}
