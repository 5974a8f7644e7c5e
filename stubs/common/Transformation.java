// Stand-in for Glide's ResourceTranscoder<Bitmap, BitmapDrawable> (transcode(resource, options))
// under the name and method the library code merged into app.ui.transition.CardCvvWatcher gives it:
// turns a bitmap resource into a BitmapDrawable resource.
package common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation {
    Resource<BitmapDrawable> transform(Resource<Bitmap> toTransform, Options options);
}
