/*
 * Static helper that sets an ImageView's bitmap to resource resId, decoded by
 * TrackMeClass.decodeSampledBitmap with the requested width and height and the given instance's
 * resources.
 */
package app.alert;

import android.widget.ImageView;

import caltaDex.BusinessApp.activity.TrackMeClass;

public final class TrackMeImageLoader
{
    public static void applyBitmap(TrackMeClass trackMeClass, int resId, int reqWidth, int reqHeight,
            ImageView imageView) {
        imageView.setImageBitmap(TrackMeClass.decodeSampledBitmap(
                trackMeClass.getResources(), resId, reqWidth, reqHeight));
    }
}
