/*
 * A RecyclerView adapter that shows each page entry as a themed button plus hidden text views
 * holding the page's id, name, type and order type. Each bind re-reads the theme from the
 * "Homesettings" shared preferences into the adapter's fields. It then styles the button's
 * background, opacity, typeface, boldness and text color, and the title's typeface and weight. The
 * touch and click listeners read those same fields and the holder's text views when an event
 * arrives, so they see the values from the latest bind.
 */
package app.cart;

import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one flag gates page opening across every adapter instance. The click listener
     * clears it on a tap and sets it again when the offline dialog is closed with Back.
     */
    public static boolean dialogAvailable = true;
    public final Activity activity;
    public String fontStyle;
    public String fontPath;
    public String buttonTextColor;
    public String tabColor;
    public String shadowColor;
    public String buttonFontStyle;
    public Typeface titleFont;
    public String buttonOpacity;
    public String highlightColor;
    /**
     * Each map is read by the keys "PageId", "PageName", "PageType" and "Type".
     */
    public ArrayList<HashMap<String, String>> items;

    /**
     * The theme values given here are overwritten by preference values on the first bind, and
     * favoriteItems is not stored.
     */
    public ThemeAdapter(Activity activity, ArrayList<HashMap<String, String>> items,
                        String favoriteItems, String fontStyle, String tabColor, String buttonTextColor, String buttonFontStyle) {
        this.activity = activity;
        this.items = items;
        this.fontStyle = fontStyle;
        this.tabColor = tabColor;
        this.buttonFontStyle = buttonFontStyle;
        this.buttonTextColor = buttonTextColor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme3_adapter, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;

        SharedPreferences share = activity.getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE); // 0 - for private mode

        buttonFontStyle = share.getString("ButtonFontStyle", "");
        fontStyle = share.getString("FontStyle", "");
        tabColor = share.getString("TabColor", "");
        buttonTextColor = share.getString("ButtonTextColor", "");
        String ForeColor = share.getString("ForeColor", "");
        shadowColor = share.getString("ButtonShadowColor", "");
        buttonOpacity = share.getString("ButtonOpacity", "");
        highlightColor = share.getString("ButtonHighlightColor", "");

        // With no tab color saved, the button keeps its layout background and no opacity fade is
        // applied.
        if (!tabColor.equalsIgnoreCase("")) {
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, tabColor,
                    shadowColor, 8, holder.iconButton);

            if (buttonOpacity != null
                    && !buttonOpacity.equalsIgnoreCase("")) {

                // Float.parseFloat throws NumberFormatException if the saved opacity is not
                // numeric.
                float op = Float.parseFloat(buttonOpacity);
                AnimationHelper
                        .fadeButton(op, op, true, holder.iconButton);
            }
        }

        holder.iconButton.setOnTouchListener(new ThemeTouchListener(this, holder));
        String boldStyle = share.getString("ButtonBold", "");
        // fontPath stays null when the name matches none of these, and the default typeface is
        // used.
        fontPath = null;
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // Typeface.DEFAULT is used for a name outside the list. The asset is loaded again on
            // every bind.
            titleFont = fontPath == null ? Typeface.DEFAULT
                    : Typeface.createFromAsset(activity.getAssets(), fontPath);
            holder.iconButton.setTypeface(titleFont);
            // Only the exact string "true" (any case) makes the button bold; any other value
            // leaves the plain typeface.
            if (!boldStyle.equalsIgnoreCase("")) {
                if (boldStyle.equalsIgnoreCase("true")) {

                    holder.iconButton.setTypeface(titleFont, Typeface.BOLD);

                } else {

                    holder.iconButton.setTypeface(titleFont);
                }
            } else {

                holder.iconButton.setTypeface(titleFont);
            }

        } else {
            // Without a font name, "true" bolds the system default typeface. Any other value
            // leaves whatever typeface the recycled button already had.
            if (!boldStyle.equalsIgnoreCase("")) {
                if (boldStyle.equalsIgnoreCase("true")) {
                    holder.iconButton.setTypeface(null, Typeface.BOLD);

                }
            }
        }

        if (!buttonTextColor.equalsIgnoreCase("")) {
            // The color string must be a form Color.parseColor accepts, or binding throws.
            holder.iconButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        HashMap<String, String> song = new HashMap<>();
        song = items.get(position);

        // Missing keys yield null, which setText shows as empty text.
        String pageId = song.get("PageId");
        String pageName = song.get("PageName");
        String pageType = song.get("PageType");
        String orderType = song.get("Type");

        holder.pageId.setText(pageId);
        holder.title.setText(pageName);
        // The button shows the page name. The click listener later reads the name back from title
        // and the type from pageType.
        holder.iconButton.setText(pageName);
        holder.pageType.setText(pageType);
        holder.orderType.setText(orderType);

        String bodyFontWeight = share.getString("BodyFontWeight", "");
        fontPath = null;
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            titleFont = fontPath == null ? Typeface.DEFAULT
                    : Typeface.createFromAsset(activity.getAssets(), fontPath);

            // Any non-empty body weight makes the title bold; the value itself is not compared.
            if (bodyFontWeight.equalsIgnoreCase("")) {

                holder.title.setTypeface(titleFont);
            } else {

                holder.title.setTypeface(titleFont, Typeface.BOLD);
            }
        } else {
            // With no font name and no weight, the title typeface is left as it was.
            if (bodyFontWeight.equalsIgnoreCase("")) {
            } else {

                holder.title.setTypeface(null, Typeface.BOLD);
            }
        }
        // A new listener is attached on every bind, so it always refers to the holder's current
        // row.
        holder.iconButton.setOnClickListener(new ThemeClickListener(this, holder)
        );

    }

    /**
     * Looks up the five child views once per inflated row so binds can reuse them.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView pageType;
        public Button iconButton;
        public TextView orderType;
        public TextView pageId;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.textView1);
            this.pageId = itemView.findViewById(R.id.PageId);
            this.pageType = itemView.findViewById(R.id.page_type);
            this.iconButton = itemView.findViewById(R.id.icon_button);
            this.orderType = itemView.findViewById(R.id.PageorderType);
        }
    }
}
