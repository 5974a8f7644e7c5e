package ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * The Glide transformation the menu lists put on thumbnails: (context, corner radius, margin), as
 * the rounded-corners transformation of glide-transformations takes them. Radius 0 leaves the
 * picture as it is.
 */
public class ImageTransform extends BitmapTransformation {
    private static final String ID = "ui.ImageTransform";
    public final int radius;
    public final int margin;

    public ImageTransform(Context context, int radius, int margin) {
        // context is not kept, so only radius and margin make up the transform's identity.
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (radius <= 0) {
            // A radius of 0 or less returns the input unchanged, so no pooled bitmap is taken.
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Both ints go into the key at 4 bytes each, so a different radius or margin never reuses
        // another's cached result.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode must agree with the disk key, or Glide's memory cache would confuse
        // transforms.
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius && ((ImageTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Radius 8 with margin 0 adds 8 * 31 = 248 to the id's hash.
        return ID.hashCode() + radius * 31 + margin;
    }
}
