/*
 * Shows a list of page maps in a RecyclerView. Each row shows PageType, Type and PageName, plus an
 * icon loaded with Glide. A non-empty fontName is mapped to a font asset; the row is bold when the
 * "Homesettings" preferences hold a BodyFontWeight. A non-empty textColor is applied to the title.
 * The resolved font file and typeface are kept in fields and reused across binds. A click on a row
 * goes to an ItemClickListener built from the adapter, the holder and the bound position.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.mapui.IconClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PageListAdapter extends RecyclerView.Adapter {
    public static boolean autoFont = true;
    /**
     * Holds the last resolved asset path across binds, so an unknown font name reuses the previous
     * match.
     */
    public String fontFile;
    public Typeface typeface;
    public final Activity activity;
    /**
     * Each map must contain a "PageIcon" value, because it is compared without a null check. An
     * empty value shows the placeholder icon.
     */
    public ArrayList<HashMap<String, String>> pages;
    /**
     * Must be non-null; an empty string keeps the title's default font, apart from bold.
     */
    public String fontName;
    /**
     * Must be non-null. A non-empty value must be something Color.parseColor accepts, such as
     * "#FF0000"; otherwise binding throws IllegalArgumentException.
     */
    public String textColor;
    public IconClickListener listener;

    public PageListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<HashMap<String, String>> pages, String textColor, String fontName, IconClickListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.fontName = fontName;
        this.textColor = textColor;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // The id is simply the position, so it belongs to the slot and not to the page data.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_colorbg_items, parent, false);
        return new PageViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PageViewHolder viewHolder = (PageViewHolder) holder;
        new HashMap();
        HashMap<String, String> hashMap = this.pages.get(position);
        viewHolder.typeView.setText(hashMap.get("PageType"));
        String pagename = hashMap.get("PageName");
        viewHolder.orderView.setText(hashMap.get("Type"));
        viewHolder.titleView.setText(pagename);
        // The preference is read again on every bind, so a change applies to rows bound
        // afterwards.
        String bodyFontWeight = this.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("BodyFontWeight", "");
        if (!this.fontName.equalsIgnoreCase("")) {
            // An unknown font name keeps the previously resolved font file
            if (this.fontName.equalsIgnoreCase("Arial")) {
                this.fontFile = "fonts/arial.ttf";
            } else if (this.fontName.equalsIgnoreCase("Courier New")) {
                this.fontFile = "fonts/courier new.ttf";
            } else if (this.fontName.equalsIgnoreCase("Georgia")) {
                this.fontFile = "fonts/georgia regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Times New Roman")) {
                this.fontFile = "fonts/times new roman regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Trebuchet MS")) {
                this.fontFile = "fonts/Trebuchet MS.ttf";
            } else if (this.fontName.equalsIgnoreCase("Verdana")) {
                this.fontFile = "fonts/verdana regular.ttf";
            } else if (this.fontName.equalsIgnoreCase("Cambria")) {
                this.fontFile = "fonts/cambria.ttf";
            } else if (this.fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                this.fontFile = "fonts/franklin gothic book.ttf";
            }
            // The typeface is rebuilt from assets on every bind. For example, "Verdana" loads
            // "fonts/verdana regular.ttf". If no name has ever matched, it stays null and the
            // default family is used.
            this.typeface = this.fontFile != null ? Typeface.createFromAsset(this.activity.getAssets(), this.fontFile) : null;
            if (bodyFontWeight.equalsIgnoreCase("")) {
                viewHolder.titleView.setTypeface(this.typeface);
            } else {
                // Bold is used whenever any body font weight is saved.
                viewHolder.titleView.setTypeface(this.typeface, Typeface.BOLD);
            }
        } else if (!bodyFontWeight.equalsIgnoreCase("")){
            // With no font name but a saved weight, the default family is shown in bold.
            viewHolder.titleView.setTypeface(null, Typeface.BOLD);
        }
        if(!this.textColor.equalsIgnoreCase("")){
            viewHolder.titleView.setTextColor(Color.parseColor(this.textColor));
        }
        RequestBuilder<Drawable> loader;
        String pageicon = hashMap.get("PageIcon");
        // Both caches are skipped, so the icon URL or the noicon placeholder is fetched again on
        // every bind.
        if(!pageicon.equalsIgnoreCase("")){
            RequestBuilder<Drawable> loader3 = Glide.with(this.activity).asDrawable();
            loader3 = loader3.load(pageicon);
            loader = loader3.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            loader = Glide.with(this.activity).load(R.drawable.noicon).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        loader.skipMemoryCache(true).into(viewHolder.iconView);
        // The listener is replaced on every bind so it carries this row's current position.
        viewHolder.container.setOnClickListener(new ItemClickListener(this, viewHolder, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.pages.size();
    }

    /**
     * The views are looked up once per holder and reused each time the holder is rebound.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleView;
        public TextView typeView;
        public TextView orderView;
        public ImageView iconView;

        public PageViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout)itemView.findViewById(R.id.relativeLayout1);
            this.titleView = (TextView)itemView.findViewById(R.id.textView1);
            TextView pageId = (TextView)itemView.findViewById(R.id.PageId);
            this.typeView = (TextView)itemView.findViewById(R.id.pageType1);
            this.orderView = (TextView)itemView.findViewById(R.id.PageorderType);
            this.iconView = (ImageView)itemView.findViewById(R.id.imageView1);
        }
    }

}
