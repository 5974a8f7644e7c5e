/*
 * Fills a RecyclerView with page entries shown as button-style rows from template11_items, each
 * entry a HashMap read by PageName, PageType, Type and PageIcon. Row colours and text styling come
 * from the "Homesettings" SharedPreferences on every bind. The first row takes TabColor, the other
 * rows take BottomButtonsColor, and the label uses ButtonTextColor and BodyFontWeight together
 * with the font name passed in. Each bind also loads the icon through Glide and attaches a
 * Template11ClickListener. That listener forwards to itemClickListener only while the static
 * clickEnabled flag is true, and it clears the flag when used.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.mapui.IconClickListener;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Template11Adapter extends RecyclerView.Adapter {

    /**
     * Static, so one flag serves all instances; after Template11ClickListener sets it false, row
     * clicks are ignored until other code sets it back to true.
     */
    public static boolean clickEnabled = true;

    public final Activity activity;
    /**
     * Every map needs a non-null PageIcon, because onBindViewHolder calls equalsIgnoreCase on it.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Must be non-null; an empty name keeps the layout's own font.
     */
    public String fontName;

    public IconClickListener itemClickListener;

    public Typeface typeface;
    public String fontPath;

    public Template11Adapter(FragmentActivity activity,
                                    ArrayList<HashMap<String, String>> items, int lastPosition2, String textColor, String fontName, IconClickListener itemClickListener) {

        this.activity = activity;
        this.items = items;
        this.fontName = fontName;
        this.itemClickListener = itemClickListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template11_items, parent, false);
        return new Template11ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Template11ViewHolder viewHolder = (Template11ViewHolder) holder;
        SharedPreferences prefs = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        // Each colour preference must be empty or a value that Color.parseColor accepts; any other
        // string throws IllegalArgumentException during the bind.
        String buttoncolor = prefs.getString("BottomButtonsColor", "");
        String textcolor = prefs.getString("ButtonTextColor", "");
        String tabcolor = prefs.getString("TabColor", "");

        // Position 0 is set apart with TabColor. If TabColor is empty, that row keeps the
        // background the layout gives it.
        if (position == 0) {
            if (!tabcolor.equalsIgnoreCase("")) {
                viewHolder.mainLayout.setBackgroundColor(Color.parseColor(tabcolor));
            }
        } else {
            if (!buttoncolor.equalsIgnoreCase("")) {
                viewHolder.mainLayout.setBackgroundColor(Color.parseColor(buttoncolor));
            } else {
                // The other rows fall back to a light grey when BottomButtonsColor is unset.
                viewHolder.mainLayout.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }

        String bodyFontWeight = prefs.getString("BodyFontWeight", "");

        // Only the listed names set a path; any other non-empty name leaves it null and the
        // default typeface is used.
        if (!fontName.equalsIgnoreCase("")) {
            fontPath = null;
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
            // createFromAsset reads the font file from the app's assets again on every bind.
            typeface = fontPath != null ? Typeface.createFromAsset(activity.getAssets(), fontPath) : null;

            // Any non-empty BodyFontWeight means bold, whatever its text. Without a custom font,
            // bold is applied to the default typeface by passing null.
            if (bodyFontWeight.equalsIgnoreCase("")) {
                viewHolder.buttonText.setTypeface(typeface);
            } else {
                viewHolder.buttonText.setTypeface(typeface, Typeface.BOLD);
            }
        } else if (!bodyFontWeight.equalsIgnoreCase("")) {
            viewHolder.buttonText.setTypeface(null, Typeface.BOLD);
        }

        // The label colour comes from the ButtonTextColor preference.
        if (!textcolor.equalsIgnoreCase("")) {
            viewHolder.buttonText.setTextColor(Color.parseColor(textcolor));
        }

        // The empty map is replaced at once by the list's own map for this position.
        HashMap<String,String> item = new HashMap<>();
        item = items.get(position);
        String pageName = item.get("PageName");
        String pageType = item.get("PageType");
        viewHolder.pageTypeText.setText(pageType);

        String orderType = item.get("Type");
        viewHolder.orderTypeText.setText(orderType);
        viewHolder.buttonText.setText(pageName);
        String imageUrl = item.get("PageIcon");
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder;
        // An empty PageIcon shows the bundled noicon drawable instead of loading a URL.
        if (!imageUrl.equalsIgnoreCase("")) {
            builder = com.bumptech.glide.Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            builder = com.bumptech.glide.Glide.with(activity).load(R.drawable.noicon).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Both Glide's disk cache and its memory cache are bypassed, so the icon is fetched again
        // on every bind.
        builder.skipMemoryCache(true).into(viewHolder.pageIcon);
        // A new listener is made for each bind, and it captures the position at bind time.
        viewHolder.mainLayout.setOnClickListener(new Template11ClickListener(this, viewHolder, position));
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

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position; for example, 5 items use types 0 to 4. onCreateViewHolder ignores the type
     * and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class Template11ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public TextView buttonText, pageTypeText, orderTypeText;
        public ImageView pageIcon;

        public Template11ViewHolder(View view) {
            super(view);
            // The casts require these ids in template11_items to be of the matching widget types,
            // or construction throws ClassCastException.
            buttonText = (TextView) view.findViewById(R.id.Button01);
            pageTypeText = (TextView) view.findViewById(R.id.pageType1);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            pageIcon = (ImageView) view.findViewById(R.id.pageicon);
            orderTypeText = (TextView) view.findViewById(R.id.PageorderType);
        }
    }
}
