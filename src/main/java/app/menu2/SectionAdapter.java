/*
 * RecyclerView adapter for menu sections, where each row shows the section title, a divider and a
 * nested RecyclerView of the section's items. On each bind it reads the "PageStyles" preferences
 * to colour and font the title and divider. The "MenuColorssettings1" preferences can then
 * override those colours and choose a Grid or Lists layout for the nested list. The font map is
 * handed on to whichever nested adapter is built.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MenuSection;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    public final FragmentActivity host;
    public final ArrayList<MenuSection> sections;
    /**
     * Passed unchanged to MenuItemAdapter or AddressFragment for each section's items.
     */
    public HashMap<String, String> fontParams;

    public SectionAdapter(FragmentActivity host, ArrayList<MenuSection> sections, HashMap<String, String> fontHashMap) {
        this.host = host;
        this.sections = sections;
        this.fontParams = fontHashMap;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_custom_row_layout, parent, false);
        return new SectionViewHolder(view);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final RecyclerView itemList;
        public final View divider;

        public SectionViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.section_label);
            itemList = itemView.findViewById(R.id.item_recycler_view);
            divider = itemView.findViewById(R.id.Subcategory_bottom_color);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        MenuSection section = sections.get(position);
        // An empty title hides both label and divider. The title must be non-null or this call
        // throws.
        if (section.title.equalsIgnoreCase("")) {
            holder.label.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(section.title);
        }

        // Page style settings.
        SharedPreferences myPrefs = this.host.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        // Empty-string defaults mean "not set", and each check below skips a setting that is "".
        String textColor = myPrefs.getString("PageStylesTextColor", "");
        String titleBar = myPrefs.getString("PageStylesShowTitle", "");
        String titleBarColor = myPrefs.getString("PageStylesTitleBarColor", "");
        String titleBarFont = myPrefs.getString("PageStylesTitleBarFont", "");
        String backgroundColor = myPrefs.getString("PageStylesBackgroundColor", "");
        // ShowTitle "true" applies the title bar colour, font and text colour. Any other value, or
        // no value, gives the page background, black text and a black divider.
        if (!titleBar.equalsIgnoreCase("")) {
            if (titleBar.equalsIgnoreCase("true")) {
                if (!titleBarColor.equalsIgnoreCase("")) {
                    // Color.parseColor throws IllegalArgumentException on strings it cannot parse,
                    // so stored colours must be "#RRGGBB", "#AARRGGBB" or a named colour.
                    holder.divider.setBackgroundColor(Color.parseColor(titleBarColor));
                }
                holder.label.setBackgroundColor(Color.parseColor("#ffffff"));
                if (!titleBarFont.equalsIgnoreCase("")) {
                    String fontName = null;
                    // Font names are matched ignoring case and mapped to asset paths.
                    if (titleBarFont.equalsIgnoreCase("Arial")) {
                        fontName = "fonts/arial.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Courier New")) {
                        fontName = "fonts/courier new.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Georgia")) {
                        fontName = "fonts/georgia regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
                        fontName = "fonts/times new roman regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontName = "fonts/Trebuchet MS.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Verdana")) {
                        fontName = "fonts/verdana regular.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Cambria")) {
                        fontName = "fonts/cambria.ttf";
                    } else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontName = "fonts/franklin gothic book.ttf";
                    }

                    // Unknown font names keep the default typeface.
                    if (fontName != null) {
                        // The typeface is loaded from assets on every bind. A path with no
                        // matching asset makes createFromAsset throw.
                        Typeface tf = Typeface.createFromAsset(this.host.getAssets(), fontName);
                        holder.label.setTypeface(tf);
                    }
                }
                if (!textColor.equalsIgnoreCase(""))
                    holder.label.setTextColor(Color.parseColor(textColor));
            } else {
                if (!backgroundColor.equalsIgnoreCase("")) {
                    holder.label.setBackgroundColor(Color.parseColor(backgroundColor));
                }
                holder.label.setTextColor(Color.parseColor("#000000"));
                holder.divider.setBackgroundColor(Color.parseColor("#000000"));
            }
        } else {
            if (!backgroundColor.equalsIgnoreCase("")) {
                holder.label.setBackgroundColor(Color.parseColor(backgroundColor));
            }
            holder.divider.setBackgroundColor(Color.parseColor("#000000"));
            holder.label.setTextColor(Color.parseColor("#000000"));
        }
        SharedPreferences preferences = this.host.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A non-zero Length marks menu colour settings as present. They then override the page
        // styles above with a white label, black text and, when set, SectionBarColor on the
        // divider.
        int length = preferences.getInt("Length", 0);
        if (length != 0) {
            String s = preferences.getString("SectionBarColor", "");
            if (!s.equalsIgnoreCase(""))
                holder.divider.setBackgroundColor(Color.parseColor(s));
            holder.label.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.label.setTextColor(Color.BLACK);
        }

        // Set up the nested list of the section's items.
        holder.itemList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager;
        // With no menu colour settings, or a theme other than Grid or Lists, no layout manager or
        // adapter is set in this bind. The nested list keeps whatever a previous bind gave this
        // holder.
        if (length != 0) {
            String theme = preferences.getString("MenuTheme", "");
            if (theme.equalsIgnoreCase("Grid")) {
                // The Grid theme lays items out in two columns using MenuItemAdapter.
                layoutManager = new GridLayoutManager(this.host, 2);
                holder.itemList.setLayoutManager(layoutManager);
                MenuItemAdapter menuItemAdapter = new MenuItemAdapter(host, section.items, fontParams);
                holder.itemList.setAdapter(menuItemAdapter);
            } else if (theme.equalsIgnoreCase("Lists")) {
                holder.itemList.setHasFixedSize(true);
                // Turning off nested scrolling lets the inner list scroll along with the outer
                // list instead of on its own.
                holder.itemList.setNestedScrollingEnabled(false);

                layoutManager = new LinearLayoutManager(this.host, LinearLayoutManager.VERTICAL, false);
                holder.itemList.setLayoutManager(layoutManager);
                // The Lists theme uses AddressFragment as the adapter for the section's items.
                AddressFragment menuItemAdapter = new AddressFragment(host, section.items, fontParams);
                holder.itemList.setAdapter(menuItemAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per section.
        return this.sections.size();
    }
}
