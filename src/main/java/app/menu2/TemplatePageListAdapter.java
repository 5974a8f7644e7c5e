/*
 * RecyclerView adapter that shows one button per page map, styled from strings passed to the
 * constructor rather than read from preferences. Each bind writes the page name, type and order
 * type into the row. It then maps the font name to an asset path, loads and caches the typeface,
 * and applies bold and text colour. Only when a shadow colour is set does it also apply a
 * background and opacity fade, before attaching touch and click listeners. fontPath and typeface
 * persist across binds; with an unknown font name both stay as they were, null at first.
 */
package app.menu2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplatePageListAdapter extends RecyclerView.Adapter
{
    public static boolean animateItems = true;
    public final Activity activity;
    public String boldFlag;
    public String fontStyle;
    public String fontPath;
    public String foreColor;
    public ArrayList<HashMap<String, String>> items;
    public String opacity;
    public String highlightOpacity;
    public String shadowColor;
    public String textColor;
    /**
     * Cached across binds and replaced only when fontPath is set, so it stays null until a known
     * font name is seen.
     */
    public Typeface typeface;
    public String tabColor;
    
    /**
     * The position doubles as the id, so ids shift with the rows.
     */
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    /**
     * Style strings are kept as given. Binding calls equalsIgnoreCase on boldFlag, fontStyle,
     * textColor and shadowColor, so those must be non-null, while highlightOpacity is
     * null-checked.
     */
    public TemplatePageListAdapter(final Activity activity, final ArrayList<HashMap<String, String>> items, final String boldFlag, final String fontStyle, final String textColor, final String shadowColor, final String opacity, final String highlightOpacity, final String tabColor, final String foreColor) {
        this.activity = activity;
        this.items = items;
        this.boldFlag = boldFlag;
        this.fontStyle = fontStyle;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.opacity = opacity;
        this.highlightOpacity = highlightOpacity;
        this.tabColor = tabColor;
        this.foreColor = foreColor;
        final LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final TemplateViewHolder holder = (TemplateViewHolder)viewHolder;
        new HashMap<String, String>();
        // A key missing from the row's map gives null, which setText shows as empty text.
        final HashMap<String, String> hashMap = this.items.get(n);
        holder.pageType.setText(hashMap.get("PageType"));
        final String pageName = hashMap.get("PageName");
        holder.PageorderType.setText(hashMap.get("Type"));
        holder.Template9itemName.setText(pageName);
        // An unknown font name leaves fontPath as it was, and a null path skips loading the
        // typeface.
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
            // Loads the asset again on each bind with a path, replacing the cached typeface.
            if (this.fontPath != null) {
                this.typeface = Typeface.createFromAsset(this.activity.getAssets(), this.fontPath);
            }
            // Bold applies only when boldFlag equals "true" ignoring case; otherwise the cached
            // typeface is set plain.
            if (!this.boldFlag.equalsIgnoreCase("") && this.boldFlag.equalsIgnoreCase("true")) {
                holder.Template9itemName.setTypeface(this.typeface, Typeface.BOLD);
            }
            else {
                holder.Template9itemName.setTypeface(this.typeface);
            }
        }
        else if (!this.boldFlag.equalsIgnoreCase("") && this.boldFlag.equalsIgnoreCase("true")) {
            // With no font name, bold uses the default typeface; with bold off, the button keeps
            // its current typeface.
            holder.Template9itemName.setTypeface((Typeface)null, Typeface.BOLD);
        }
        // Color.parseColor needs a form such as "#RRGGBB" or a colour name and throws
        // IllegalArgumentException otherwise.
        if (!this.textColor.equalsIgnoreCase("")) {
            holder.Template9itemName.setTextColor(Color.parseColor(this.textColor));
        }
        // The shadow branch also sets textColor when it is non-empty.
        if (!this.shadowColor.equalsIgnoreCase("")) {
            if (!this.textColor.equalsIgnoreCase("")) {
                holder.Template9itemName.setTextColor(Color.parseColor(this.textColor));
            }
            final Button itemButton = holder.Template9itemName;
            final Activity activity = this.activity;
            final String shadowColor = this.shadowColor;
            final String opacity = this.opacity;
            // Passes highlightOpacity, shadowColor and opacity, in that order, with the constant
            // 15.
            ButtonBackgroundHelper.applyButtonBackground(this.highlightOpacity, activity, shadowColor, opacity, 15, itemButton);
            // highlightOpacity must parse as a float; e.g. "0.5" passes 0.5 as both values.
            if (this.highlightOpacity != null && !this.highlightOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(this.highlightOpacity), Float.parseFloat(this.highlightOpacity), true, holder.Template9itemName);
            }
        }
        // New touch and click listeners replace the previous ones on each bind; both get the
        // holder rather than a position.
        holder.Template9itemName.setOnTouchListener((View.OnTouchListener)new ButtonTapTouchListener(this, holder));
        holder.Template9itemName.setOnClickListener((View.OnClickListener)new ConfirmClickListener(this, holder));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Inflates template9_items unattached, because RecyclerView adds rows itself.
        return new TemplateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.template9_items, viewGroup, false));
    }
    
    /**
     * Keeps the ItemName button and the page-type and order-type text views of one row.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder
    {
        public Button Template9itemName;
        public TextView pageType;
        public TextView PageorderType;
        
        public TemplateViewHolder(final View view) {
            super(view);
            this.Template9itemName = (Button)view.findViewById(R.id.ItemName);
            final TextView mItemPageId = (TextView)view.findViewById(R.id.PageId);
            this.pageType = (TextView)view.findViewById(R.id.page_type);
            this.PageorderType = (TextView)view.findViewById(R.id.PageorderType);
        }
    }
}
