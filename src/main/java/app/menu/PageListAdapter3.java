/*
 * Backs a list of pages, each a map with PageName and PageIcon entries, inflating customlist_items
 * rows with alternating backgrounds. Each icon loads through Glide with disk and memory caching
 * turned off, and a noicon drawable is shown when PageIcon is empty. Items are identified by
 * position: getItem returns the position itself, not the map.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter3 extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<HashMap<String, String>> items;
    /**
     * Static, so every instance uses the inflater from the activity of the most recently
     * constructed adapter.
     */
    public static LayoutInflater inflater = null;

    /**
     * The raw list is assigned without a copy or type check; each element must be a
     * HashMap<String, String>.
     */
    public PageListAdapter3(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused; the background, text and icon below are set for every
        // position, so nothing carries over from the row's previous item.
        if (view == null) {
            // Inflated with a null parent, so layout params from the row's root element are not
            // applied.
            view = inflater.inflate(R.layout.customlist_items, null);
        }

        RelativeLayout outer_relative_layout = (RelativeLayout) view.findViewById(R.id.thumbnail1);
        // Even positions get the "two" selector and odd ones the other, e.g. rows 0, 2 and 4 share
        // one look.
        if (position % 2 == 0) {
            outer_relative_layout.setBackgroundResource(R.drawable.customlist_list_selectortwo);
        } else {
            outer_relative_layout.setBackgroundResource(R.drawable.customlist_list_selector);
        }
        TextView pageName = (TextView) view.findViewById(R.id.txtViewDescription);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgViewLogo);
        HashMap<String, String> pageMap = new HashMap<String, String>();
        pageMap = items.get(position);
        pageName.setText(pageMap.get("PageName"));
        String imageUrl = pageMap.get("PageIcon");
        // PageIcon must be present; a null value throws here, while an empty string falls back to
        // the noicon drawable.
        if (!imageUrl.equalsIgnoreCase("")) {
            // Caching is disabled both on disk and in memory, so each bind fetches the icon again.
            com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(activity).asDrawable();
            imageRequest = imageRequest.load(imageUrl);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(imgIcon);

        } else {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(R.drawable.noicon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(imgIcon);

        }
        return view;
    }
}
