/*
 * RecyclerView adapter that shows one styled button per page map, with text views holding the
 * page's id, type and order type. On every bind it rereads button style from the Homesettings
 * preferences into its fields, then applies font, bold, background, opacity fade and text colour.
 * After that it fills the texts and attaches a touch listener and a position-aware click listener.
 * Because the style fields are shared instance state, each bind sees the values left by the one
 * before.
 */
package app.menu2;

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
import app.mapui.IconClickListener;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter extends RecyclerView.Adapter
{
    public static boolean animateItems;
    public Activity activity;
    /**
     * Rewritten from Homesettings on each bind, like fontStyle, tabColor, textColor, shadowColor,
     * opacity and highlightColor, so a value set from outside is replaced at the next bind.
     */
    public String boldFlag;
    public IconClickListener clickListener;
    /**
     * Not read from preferences; it is set only by the font-name mapping and kept between binds,
     * so an unknown name reuses the last mapped font.
     */
    public String fontPath;
    public String fontStyle;
    /**
     * Each map gives one row its PageName, PageId, PageType and Type; the list is held by
     * reference and its size is the item count.
     */
    public ArrayList<HashMap<String, String>> items;
    public String opacity;
    public String highlightColor;
    public String shadowColor;
    public String textColor;
    public String tabColor;
    
    static {
        PageListAdapter.animateItems = true;
    }
    
    public PageListAdapter(final Activity activity, final ArrayList<HashMap<String, String>> items, final IconClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
        final LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    /**
     * The position doubles as the id, so a row's id changes when rows shift.
     */
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PageViewHolder pageViewHolder = (PageViewHolder)viewHolder;
        // Preferences are read on every bind, so saved style changes apply as rows rebind; a
        // missing key reads as "".
        final SharedPreferences sharedPreferences = this.activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        this.boldFlag = sharedPreferences.getString("ButtonBold", "");
        this.fontStyle = sharedPreferences.getString("ButtonFontStyle", "");
        this.tabColor = sharedPreferences.getString("TabColor", "");
        this.textColor = sharedPreferences.getString("ButtonTextColor", "");
        this.boldFlag = sharedPreferences.getString("ButtonBold", "");
        this.shadowColor = sharedPreferences.getString("ButtonShadowColor", "");
        this.opacity = sharedPreferences.getString("ButtonOpacity", "");
        this.highlightColor = sharedPreferences.getString("ButtonHighlightColor", "");
        sharedPreferences.getString("FontStyle", "");
        sharedPreferences.getString("ForeColor", "");
        // Only the listed names map to a font file; any other name leaves fontPath at its earlier
        // value, which may be null, in which case no font file is loaded.
        if (!this.fontStyle.equalsIgnoreCase("")) {
            if (this.fontStyle.equalsIgnoreCase("Arial")) {
                this.fontPath = "fonts/arial.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                this.fontPath = "fonts/courier new.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                this.fontPath = "fonts/georgia regular.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                this.fontPath = "fonts/times new roman regular.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                this.fontPath = "fonts/Trebuchet MS.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                this.fontPath = "fonts/verdana regular.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                this.fontPath = "fonts/cambria.ttf";
            }
            else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                this.fontPath = "fonts/franklin gothic book.ttf";
            }
            // The asset is loaded again on every bind; if no path was ever mapped, tf is null and
            // the default typeface is used.
            final Typeface tf = this.fontPath != null ? Typeface.createFromAsset(this.activity.getAssets(), this.fontPath) : null;
            // Bold applies only when ButtonBold equals "true", ignoring
            // case.
            if (!this.boldFlag.equalsIgnoreCase("") && this.boldFlag.equalsIgnoreCase("true")) {
                pageViewHolder.mItemTxtView.setTypeface(tf, Typeface.BOLD);
            }
            else {
                pageViewHolder.mItemTxtView.setTypeface(tf);
            }
        }
        else if (!this.boldFlag.equalsIgnoreCase("") && this.boldFlag.equalsIgnoreCase("true")) {
            pageViewHolder.mItemTxtView.setTypeface((Typeface)null, Typeface.BOLD);
        }
        // Background and fade apply only when TabColor is set; opacity, tab colour and shadow
        // colour go to ButtonBackgroundHelper with the constant 8.
        if (!this.tabColor.equalsIgnoreCase("")) {
            final Button mItemTxtView = pageViewHolder.mItemTxtView;
            final Activity activity = this.activity;
            final String tabColor = this.tabColor;
            final String shadowColor = this.shadowColor;
            ButtonBackgroundHelper.applyButtonBackground(this.opacity, activity, tabColor, shadowColor, 8, mItemTxtView);
            // Opacity must parse as a float, e.g. "0.8" passes 0.8 as both values, while text such
            // as "high" throws NumberFormatException.
            if (this.opacity != null && !this.opacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(this.opacity), Float.parseFloat(this.opacity), true, pageViewHolder.mItemTxtView);
            }
        }
        // getString never returns null here because of the "" default, so the empty default is
        // skipped as well.
        if (this.textColor != null && !this.textColor.equalsIgnoreCase("")) {
            // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
            // IllegalArgumentException on anything else.
            pageViewHolder.mItemTxtView.setTextColor(Color.parseColor(this.textColor));
        }
        // Each bind makes a new touch listener that replaces the row's previous one.
        pageViewHolder.mItemTxtView.setOnTouchListener((View.OnTouchListener)new ButtonHoldTouchListener(this, pageViewHolder));
        // A key missing from the map yields null, which setText shows as empty text.
        final HashMap<String, String> hashMap = this.items.get(n);
        pageViewHolder.mItemTxtView.setText(hashMap.get("PageName"));
        pageViewHolder.PageId.setText(hashMap.get("PageId"));
        pageViewHolder.pagetype.setText(hashMap.get("PageType"));
        pageViewHolder.PageorderType.setText(hashMap.get("Type"));
        // The listener keeps the position n as it was at bind time.
        pageViewHolder.mItemTxtView.setOnClickListener((View.OnClickListener)new AddressItemClickListener2(this, pageViewHolder, n));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Rows are inflated without attaching, because RecyclerView adds them to the list itself.
        return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myspicebowl_listitems, viewGroup, false));
    }
    
    /**
     * Holds the row's button and three text views found by id in myspicebowl_listitems.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder
    {
        public Button mItemTxtView;
        public TextView PageId;
        public TextView pagetype;
        public TextView PageorderType;

        public PageViewHolder(final View itemView) {
            super(itemView);
            mItemTxtView = (Button)itemView.findViewById(R.id.ListItemBtn);
            PageId = (TextView)itemView.findViewById(R.id.PageId);
            pagetype = (TextView)itemView.findViewById(R.id.page_type);
            PageorderType = (TextView)itemView.findViewById(R.id.PageorderType);
        }
    }
}
