// Stand-in for n2.ImageOptions, a name the code gives com.bumptech.glide.request.RequestOptions: each
// factory answers the real RequestOptions.bitmapTransform(transformation).
package n2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {
    private ImageOptions() {
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> t) {
        return RequestOptions.bitmapTransform(t);
    }

    public static RequestOptions withTransformation(Transformation<Bitmap> t) {
        return RequestOptions.bitmapTransform(t);
    }

    public static RequestOptions forTransformation(Transformation<Bitmap> t) {
        return RequestOptions.bitmapTransform(t);
    }

    public static RequestOptions withTransform(Transformation<Bitmap> t) {
        return RequestOptions.bitmapTransform(t);
    }

    public static RequestOptions transform(Transformation<Bitmap> t) {
        return RequestOptions.bitmapTransform(t);
    }
}
