/*
 * Decodes images given as Base64 strings off the UI thread and sets them as view backgrounds, with
 * a soft-reference cache keyed by that string. displayImage records the latest string wanted by
 * each view, then either applies a cached bitmap at once or submits a BitmapLoadTask to a
 * five-thread pool. The task decodes a downsampled bitmap, caches it and posts a BitmapDisplayTask
 * to the main looper. Each task checks isRequestStale, so a view rebound to another string while
 * work was pending keeps its newer image.
 */
package app.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
    /**
     * Latest string requested per view; weak keys let discarded views drop out, and the
     * synchronized wrapper lets pool threads read while the UI thread writes.
     */
    public final Map<View, String> viewUrls = Collections.synchronizedMap( new WeakHashMap< View, String>() );
    /**
     * Soft references let the system reclaim bitmaps under memory pressure; a cleared reference
     * reads as null and leads to a fresh load. Written by pool threads and read by displayImage.
     */
    public HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();
    public ExecutorService executor;
    /**
     * Shared by all requests and overwritten by each displayImage call, so a failed decode shows
     * the placeholder passed to the most recent call, not its own.
     */
    public int placeholderResId;

    public AsyncImageLoader( Context context ) {
        // constructed only, the instance is not kept
        new cache.ImageCache( context, 20 );
        executor = Executors.newFixedThreadPool( 5 );
        placeholderResId = R.mipmap.ic_launcher;
    }

    public void displayImage( String url, int placeholder, View view ) {
        placeholderResId = placeholder;
        // Recorded before the cache lookup so any earlier pending task for this view now sees
        // itself as stale.
        viewUrls.put( view, url );
        Bitmap bitmap;
        if ( !imageCache.containsKey( url ) ) {
            bitmap = null;
        } else {
            // A cleared soft reference yields null here and falls through to a new load.
            bitmap = imageCache.get( url ).get();
        }
        if ( bitmap != null ) {
            view.setBackgroundDrawable(new BitmapDrawable( bitmap ) );
        } else {
            Request imageRequest = new Request( url, view );
            executor.submit( new BitmapLoadTask( imageRequest ) );
        }
    }

    /**
     * True when the view's entry is gone or now holds a different string, meaning the result must
     * not be applied to it.
     */
    public boolean isRequestStale( Request request ) {
        String requestUrl = viewUrls.get( request.view );
        return requestUrl == null || !requestUrl.equals( request.url );
    }

    public class Request {
        public String url;
        public View view;

        public Request( String url, View view ) {
            this.url = url;
            this.view = view;
        }
    }

    public class BitmapLoadTask implements Runnable {
        public Request request;

        public BitmapLoadTask( Request request ) {
            this.request = request;
        }

        @Override
        public void run() {
            // Skips decoding entirely if the view was rebound before this task started.
            if ( isRequestStale( request ) ) {
                return;
            }

            Bitmap bitmap  = decodeSampledBitmap(request.url);
            // A null bitmap is decoded once more; a second null is still cached, and since its
            // reference reads null, the next displayImage for that string loads again.
            if ( bitmap == null )
                try
                {

                    bitmap = decodeSampledBitmap(request.url);

                }catch(Exception e)
                {
                    e.printStackTrace();
                    bitmap=null;
                }

            imageCache.put( request.url, new SoftReference<>( bitmap ) );

            // Checked again after the decode, which may be slow, so a late result does not replace
            // a newer image.
            if ( isRequestStale( request ) ) {
                return;
            }

            BitmapDisplayTask task = new BitmapDisplayTask( bitmap, request );
            // Posted to the main looper, so it works whatever kind of context the view holds.
            new Handler( Looper.getMainLooper() ).post( task );
        }
    }

    public class BitmapDisplayTask implements Runnable {
        public Bitmap bitmap;
        public Request request;

        public BitmapDisplayTask( Bitmap bitmap, Request request ) {
            this.bitmap = bitmap;
            this.request = request;
        }

        @Override
        public void run() {
            // Checked a third time on the UI thread to cover a rebind between posting and running.
            if ( isRequestStale( request ) ) {
                return;
            }

            if ( bitmap != null ) {
                BitmapDrawable bd = new BitmapDrawable( bitmap );
                request.view.setBackgroundDrawable( bd );
            } else {
                request.view.setBackgroundResource( placeholderResId );
            }
        }
    }
    /**
     * Turns Base64 text into a bitmap downsampled by a power of two toward 200 by 200 pixels;
     * returns null if the Base64 or the image decode fails.
     */
    public final Bitmap decodeSampledBitmap(String str){
        Bitmap b = null;
        try{
            byte[] dimageArray = Base64.decode(str, Base64.DEFAULT);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(dimageArray, 0, dimageArray.length, options);

            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            int reqHeight=200;
            int reqWidth=200;

            // E.g. 1000x800: the halves are 500 and 400; at 1 both are at least 200, so 2; 250 and
            // 200 still pass, so 4; 125 fails, leaving 4 and a result of about 250x200.
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }

            options.inSampleSize = inSampleSize;

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            // The second pass decodes the pixels at the chosen sample size; BitmapFactory returns
            // null if the bytes are not an image.
            Bitmap bm= BitmapFactory.decodeByteArray(dimageArray, 0, dimageArray.length, options);
            return bm;
        }
        catch(Exception e)	{
            e.printStackTrace();
        }
        return b;
    }
}
