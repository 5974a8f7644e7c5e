/*
 * A RecyclerView adapter that shows each page map as a button row. Every bind reads the
 * Homesettings preferences, resolves the button font, bold flag and colours, and styles the
 * button. It then fills the button and three text views from the PageName, PageId, PageType and
 * Type keys and attaches touch and click listeners. The style strings are kept in adapter fields
 * so CheckoutClickListener can pass them to its offline dialog. The static clickEnabled flag is
 * the tap guard that CheckoutClickListener clears and restores.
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

import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter2 extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every row and every adapter instance: one accepted tap blocks all
     * rows until it is set true again.
     */
    public static boolean clickEnabled = true;

    public Activity activity;
    /**
     * Held by reference; the row count and row content follow this list, and a missing key gives
     * the matching view null text.
     */
    public ArrayList<HashMap<String, String>> pages;
    /**
     * Overwritten from preferences on every bind. They hold the values read for the last bound
     * row.
     */
    public String buttonFontStyle, tabColor, buttonTextColor, fontStyle, buttonBold;
    /**
     * fontFile is never reset between binds, so an unlisted font style reuses the file chosen on
     * an earlier bind.
     */
    public String buttonShadowColor, buttonOpacity, buttonHighlightColor, fontFile;

    public PageListAdapter2(Activity context, ArrayList<HashMap<String, String>> list) {
        activity = context;
        pages = list;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes when the list shifts.
        return position;
    }

    public class PageItemHolder extends RecyclerView.ViewHolder {
        public Button listButton;
        public TextView pageIdView;
        public TextView pageTypeView;
        public TextView orderTypeView;

        public PageItemHolder(View itemView) {
            super(itemView);
            listButton = (Button) itemView.findViewById(R.id.ListItemBtn);
            pageIdView = (TextView) itemView.findViewById(R.id.PageId);
            pageTypeView = (TextView) itemView.findViewById(R.id.page_type);
            orderTypeView = (TextView) itemView.findViewById(R.id.PageorderType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template12_listitems, parent, false);
        PageItemHolder vh = new PageItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        final PageItemHolder holder1 = (PageItemHolder) holder;
        // Read on every bind, so preference changes apply the next time a row is bound.
        SharedPreferences settings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        buttonBold = settings.getString("ButtonBold", "");
        buttonFontStyle = settings.getString("ButtonFontStyle", "");

        tabColor = settings.getString("TabColor", "");
        buttonTextColor = settings.getString("ButtonTextColor", "");
        buttonBold = settings.getString("ButtonBold", "");
        buttonShadowColor = settings.getString("ButtonShadowColor", "");
        buttonOpacity = settings.getString("ButtonOpacity", "");
        buttonHighlightColor = settings.getString("ButtonHighlightColor", "");
        fontStyle = settings.getString("FontStyle", "");
        String foreColor= settings.getString("ForeColor", "");

        // A font style that is set but not listed leaves fontFile as the previous value, which is
        // null on the first bind, and the default typeface is then used.
        if (!buttonFontStyle.equalsIgnoreCase("")) {

            // Names match ignoring case. For example, "verdana" selects "fonts/verdana
            // regular.ttf", which is loaded from the app's assets.
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontFile = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontFile = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontFile = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontFile = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontFile = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontFile = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontFile = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontFile = "fonts/franklin gothic book.ttf";
            }

            // A new Typeface is created from the asset on each bind; a null type gives the default
            // typeface.
            Typeface type = fontFile == null ? null : Typeface.createFromAsset(
                    activity.getAssets(), fontFile);
            // Bold applies only when ButtonBold equals "true" ignoring case; any other value uses
            // the plain style.
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true")) {
                holder1.listButton.setTypeface(type, Typeface.BOLD);
            } else {
                holder1.listButton.setTypeface(type);
            }

        } else {
            // With no font style set, the typeface is changed only when bold is requested.
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true")) {
                holder1.listButton.setTypeface(null, Typeface.BOLD);
            }
        }

        // An empty TabColor leaves the layout's colours. A non-empty value must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (!tabColor.equalsIgnoreCase("")) {
            holder1.listButton.setTextColor(Color.parseColor(tabColor));
            // The same colour feeds the button text and the stroked background, together with the
            // bold flag and 8.
            holder1.listButton.setBackground(AppUtils.buildStrokedBackground(activity, tabColor, buttonBold, 8));
        }

        // A new touch listener replaces the previous one on each bind, so recycled holders don't
        // keep stale listeners.
        holder1.listButton.setOnTouchListener(new ButtonStateTouchListener(this, holder1));
        // Position i indexes the list directly; the four keys fill the button label and the three
        // text views that CheckoutClickListener reads on tap.
        HashMap<String, String> map = pages.get(i);
        holder1.listButton.setText(map.get("PageName"));
        holder1.pageIdView.setText(map.get("PageId"));
        holder1.pageTypeView.setText(map.get("PageType"));
        holder1.orderTypeView.setText(map.get("Type"));

        // Bound to this holder; the listener reads the views' text at tap time, so it follows the
        // holder's current row.
        holder1.listButton.setOnClickListener(new CheckoutClickListener(this, holder1));

    }

}
