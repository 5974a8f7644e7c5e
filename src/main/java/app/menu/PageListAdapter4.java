/*
 * Binds a list of string maps to RecyclerView rows, each showing a page name, page type, order
 * type and icon, and forwards row taps to an IconClickListener. The page-name text takes its font
 * family from a fixed name-to-asset table and bold weight from the BodyFontWeight entry in the
 * Homesettings preferences. Its colour comes from the configured colour string. Icons load through
 * Glide with both caches skipped. Taps go through RowClickListener, which honours the static
 * clickEnabled flag.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.mapui.IconClickListener;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PageListAdapter4 extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<HashMap<String, String>> rows;
    public String textColor;
    public String fontName;
    /**
     * fontPath and typeface persist across binds; an unrecognised font name keeps whatever an
     * earlier bind set, or null if none matched.
     */
    public String fontPath;
    public Typeface typeface;
    public IconClickListener listener;
    /**
     * Shared by all instances; once RowClickListener clears it, taps on every row of every list
     * are ignored until it is set true again.
     */
    public static boolean clickEnabled =true;

    public PageListAdapter4(FragmentActivity activity, ArrayList<HashMap<String, String>> rows,String textColor, String fontName,IconClickListener listener) {
        this.activity=activity;
        this.rows=rows;
        this.fontName=fontName;
        this.textColor=textColor;
        this.listener=listener;
        LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the row layout into the parent without attaching it
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_colorbg_items, parent, false);

        return new PageViewHolder(v);
    }

    /**
     * Rows must hold a non-null PageIcon, and fontName and textColor must be non-null, since
     * equalsIgnoreCase is called on them; other keys are passed to setText as found.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageViewHolder holder = (PageViewHolder) viewHolder;
        HashMap<String, String> row = new HashMap<>();
        row = rows.get(position);

        // Set page type
        holder.pageType.setText(row.get("PageType"));

        // Set order type
        holder.pageOrderType.setText(row.get("Type"));

        // Set page name
        String pageName = row.get("PageName");
        String pageType = row.get("PageType");

        holder.description.setText(pageName);

        // Get Body font weight setting from SharedPreferences
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // Read on every bind, so a preference change shows on rows bound afterwards; any non-empty
        // value, whatever it says, means bold.
        String bodyFontWeight = sharedPreferences.getString("BodyFontWeight", "");

        // Apply custom font if specified (using fontName for font family)
        if(!fontName.equalsIgnoreCase("")) {
            // Case-insensitive match, e.g. "verdana" becomes fonts/verdana regular.ttf; when a
            // path is set, the asset is re-read on every bind.
            if (fontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            if (fontPath != null) {
                typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
            }

            // Apply weight if specified
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                // Set font weight in addition to font family (only if font weight exists)
                holder.description.setTypeface(typeface, android.graphics.Typeface.BOLD);
            } else {
                // Apply font family only (no font weight)
                holder.description.setTypeface(typeface);
            }
        } else {
            // No custom font family, apply weight if specified (only if font weight exists)
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                // A null family with BOLD gives the platform default typeface in bold; with no
                // weight set, the text keeps its current typeface.
                holder.description.setTypeface(null, android.graphics.Typeface.BOLD);
            }
        }
        // Apply text color if specified
        if(!textColor.equalsIgnoreCase("")) {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on text it cannot read.
            holder.description.setTextColor(Color.parseColor(textColor));
        }

        // Load page icon
        String iconPath = row.get("PageIcon");
        BaseRequestOptions request;
        // An empty path falls back to the bundled noicon drawable.
        if (!iconPath.equalsIgnoreCase("")) {
            RequestBuilder builder = Glide
                    .with(activity)
                    .asDrawable();
            // use the icon path as the request's model (load sets it and marks it set)
            builder.load(iconPath);
            // Disk caching is off here and memory caching is skipped below, so each bind fetches
            // the icon afresh.
            request = builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            request = Glide
                    .with(activity).load(R.drawable.noicon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        ((RequestBuilder) ((RequestBuilder) request).skipMemoryCache(true))
                .into(holder.logo);
        // A fresh listener per bind captures the position the row had at bind time.
        holder.container.setOnClickListener(new RowClickListener(this, holder, position));

    }


    @Override
    public int getItemCount() {
        return rows.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once from list_colorbg_items, so binds avoid repeated findViewById
     * calls.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView description;
        public TextView pageType;
        public TextView pageOrderType;
        public ImageView logo;
        public RelativeLayout container;

        public PageViewHolder(View v) {
            super(v);
            description = (TextView) v.findViewById(R.id.txtViewDescription);
            pageType = (TextView) v.findViewById(R.id.pageType1);
            pageOrderType = (TextView) v.findViewById(R.id.PageorderType);
            logo = (ImageView) v.findViewById(R.id.imgViewLogo);
            container = (RelativeLayout) v.findViewById(R.id.relativeLayout1);
        }
    }

}
