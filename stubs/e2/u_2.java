// Stand-in for e2.u_2, the obfuscated name of com.bumptech.glide.load.resource.bitmap.RoundedCorners
// (final in Glide, so this hands on to one).
package e2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class u_2 extends BitmapTransformation {
    private final int radius;
    private final RoundedCorners real;

    public u_2(int roundingRadius) {
        radius = roundingRadius;
        real = new RoundedCorners(roundingRadius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof u_2 && ((u_2) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        real.updateDiskCacheKey(messageDigest);
    }
}
