/*
 * Fills a RecyclerView with page entries, each a HashMap read by the keys PageName, PageType, Type
 * and PageIcon, using the template10_items row layout. Each bind reads the "Homesettings"
 * SharedPreferences for a TabColor outline and for BodyFontWeight, and applies the font name and
 * text colour given to the constructor. It then loads the icon through Glide and attaches a
 * Template10ClickListener for that position. Clicks reach the caller's IconClickListener only
 * while the static clickEnabled flag is true. The click listener clears that flag, so it gates
 * clicks across every Template10Adapter instance.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.mapui.IconClickListener;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Template10Adapter extends RecyclerView.Adapter {

    /**
     * Shared by all instances because it is static; once Template10ClickListener sets it false,
     * row clicks are ignored until other code sets it back to true.
     */
    public static boolean clickEnabled = true;

    public final Activity activity;
    /**
     * The caller's own list is kept. Every map needs a non-null PageIcon, because onBindViewHolder
     * calls equalsIgnoreCase on it.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * fontName and textColor must be non-null; an empty string means the layout's own font or
     * colour is kept.
     */
    public String fontName;
    public String textColor;
    public IconClickListener itemClickListener;
    public Typeface typeface;
    public String fontPath;

    public Template10Adapter(FragmentActivity activity,
                                    ArrayList<HashMap<String, String>> items, int lastPosition2, String textColor, String fontName, IconClickListener itemClickListener) {

        this.activity = activity;
        this.items = items;
        this.fontName = fontName;
        this.textColor = textColor;
        this.itemClickListener = itemClickListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template10_items, parent, false);
        return new Template10ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Template10ViewHolder viewHolder = (Template10ViewHolder) holder;

        SharedPreferences prefs = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String tabcolor = prefs.getString("TabColor", "");

        // TabColor has to be a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; anything else throws IllegalArgumentException during the bind.
        if (!tabcolor.equalsIgnoreCase("")) {
            // The cast needs template10_bg to inflate to a GradientDrawable. Its fill is made
            // transparent with a 2-pixel outline in TabColor, and the divider takes the same
            // colour.
            viewHolder.tableLayout.setBackgroundResource(R.drawable.template10_bg);
            GradientDrawable drawable = (GradientDrawable) viewHolder.tableLayout.getBackground();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(2, Color.parseColor(tabcolor));
            viewHolder.divider.setBackgroundColor(Color.parseColor(tabcolor));
        }


        // The empty map is replaced at once by the list's own map for this position.
        HashMap<String,String> item = new HashMap<>();
        item = items.get(position);
        String pageName = item.get("PageName");
        viewHolder.titleText.setText(pageName);
        String pageType = item.get("PageType");
        viewHolder.pageTypeText.setText(pageType);

        String orderType = item.get("Type");
        viewHolder.orderTypeText.setText(orderType);

        String bodyFontWeight = prefs.getString("BodyFontWeight", "");

        // Only the eight listed names map to asset files, and the match ignores case, so "arial"
        // also selects fonts/arial.ttf.
        if (!fontName.equalsIgnoreCase("")) {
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
                // createFromAsset reads the font file from the app's assets again on every bind.
                typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
            }

            // Any non-empty BodyFontWeight means bold, whatever its text. Without a custom font,
            // bold is applied to the default typeface by passing null.
            if (bodyFontWeight.equalsIgnoreCase("")) {
                viewHolder.titleText.setTypeface(typeface);
            } else {
                viewHolder.titleText.setTypeface(typeface, Typeface.BOLD);
            }
        } else if (!bodyFontWeight.equalsIgnoreCase("")) {
            viewHolder.titleText.setTypeface(null, Typeface.BOLD);
        }

        // textColor goes through Color.parseColor, so it must be a valid colour string when it is
        // non-empty.
        if (!textColor.equalsIgnoreCase("")) {
            viewHolder.titleText.setTextColor(Color.parseColor(textColor));
        }

        // An empty PageIcon shows the bundled noicon drawable instead of loading a URL.
        String imageUrl = item.get("PageIcon");
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder;
        if (!imageUrl.equalsIgnoreCase("")) {
            builder = com.bumptech.glide.Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            builder = com.bumptech.glide.Glide.with(activity).load(R.drawable.noicon).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Both Glide's disk cache and its memory cache are bypassed, so the icon is fetched again
        // on every bind.
        builder.skipMemoryCache(true).into(viewHolder.iconImage);

        // A new listener is made for each bind, and it captures the position at bind time, so it
        // reports the index the row had when it was last bound.
        viewHolder.rootLayout.setOnClickListener(new Template10ClickListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes if it moves in the list.
        return position;
    }

    public class Template10ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView titleText, pageTypeText, orderTypeText;
        public ImageView iconImage;
        public View divider;
        public TableLayout tableLayout;

        public Template10ViewHolder(View view) {
            super(view);
            // The casts require these ids in template10_items to be of the matching widget types,
            // or construction throws ClassCastException.
            rootLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
            tableLayout = (TableLayout) view.findViewById(R.id.TableView);
            titleText = (TextView) view.findViewById(R.id.textView1);
            iconImage = (ImageView) view.findViewById(R.id.imageView1);
            divider = view.findViewById(R.id.griddivider);
            pageTypeText = (TextView) view.findViewById(R.id.page_type);
            orderTypeText = (TextView) view.findViewById(R.id.PageorderType);
        }
    }
}
