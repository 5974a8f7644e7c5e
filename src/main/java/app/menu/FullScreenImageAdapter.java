package app.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Map;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

/**
 * Pages of a full-screen image viewer: one page per image (a URL, or a gallery item map with its
 * "FilePath"), each loaded with Glide into a fitted ImageView. A null list shows no pages.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<String> imagePaths;

    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never reached for it.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so identity is the right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null path from pathAt, like a failed load, shows imgnotavailable.
        Glide.with(activity).load(pathAt(position)).error(R.drawable.imgnotavailable).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    /**
     * The image URL of a page. The gallery hands over its item maps (keyed "FilePath") under the
     * list's type, so an element may be such a map as well as a plain URL.
     */
    public String pathAt(int position) {
        // Read through a wildcard list, so the element is handled as an Object and never assumed
        // to be a String.
        Object item = ((ArrayList<?>) imagePaths).get(position);
        if (item instanceof Map) {
            Object path = ((Map<?, ?>) item).get("FilePath");
            // A map without FilePath gives null, which loads the error image.
            return path == null ? null : path.toString();
        }
        return item == null ? null : item.toString();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }
}
