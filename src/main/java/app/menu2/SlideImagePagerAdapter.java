/*
 * ViewPager adapter with one image page per map in images. instantiateItem inflates an ImageView,
 * has Glide load the map's Path into it, adds it to the container and returns the view itself as
 * the page key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view.
 */
package app.menu2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.viewpager.widget.PagerAdapter;

public class SlideImagePagerAdapter extends PagerAdapter
{
    public final Context context;
    public ArrayList<HashMap<String, String>> images;
    
    public SlideImagePagerAdapter(final Context context, final ArrayList<HashMap<String, String>> images) {
        this.context = context;
        this.images = images;
    }
    
    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        viewGroup.removeView((View)o);
    }
    
    @Override
    public int getCount() {
        return this.images.size();
    }
    
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        // The layout root must be an ImageView, or this cast throws ClassCastException.
        final ImageView imageView = (ImageView)LayoutInflater.from(this.context).inflate(R.layout.template14_slide1, viewGroup, false);
        final String str = this.images.get(n).get("Path");
        com.bumptech.glide.Glide.with(this.context).load(str).into(imageView);
        viewGroup.addView((View)imageView);
        return imageView;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }
}
