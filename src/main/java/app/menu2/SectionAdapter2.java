/*
 * RecyclerView adapter for menu sections. Each row shows a section title with a divider bar and
 * holds a nested RecyclerView of that section's items. onBindViewHolder styles the title from the
 * PageStyles settings and then lets saved menu colours override them. It picks a grid or a list of
 * items from the MenuTheme setting, and passes the items map unchanged to every nested adapter.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MenuSection;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionAdapter2 extends RecyclerView.Adapter<SectionAdapter2.SectionViewHolder> {
    /**
     * Shared map handed to each nested items adapter.
     */
    public HashMap<String, String> items;
    public final Context context;
    public final ArrayList<MenuSection> sections;

    /**
     * The lists are stored as given, not copied, so changes made outside appear after
     * notifyDataSetChanged.
     */
    public SectionAdapter2(Context context2, ArrayList<MenuSection> sections2, HashMap<String, String> Items) {
        sections = sections2;
        context = context2;
        items = Items;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_custom_row_layout, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. Its views are
     * looked up once per holder.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView recyclerView;
        public final View dividerView;

        public SectionViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.section_label);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.item_recycler_view);
            this.dividerView = view.findViewById(R.id.Subcategory_bottom_color);
        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, int position) {
        MenuSection sectionitem = sections.get(position);
        // An empty title hides both the title and its divider, but the styling below still runs on
        // the hidden views.
        if (sectionitem.title.equalsIgnoreCase("")) {
            sectionViewHolder.titleView.setVisibility(View.GONE);
            sectionViewHolder.dividerView.setVisibility(View.GONE);
        } else {
            sectionViewHolder.dividerView.setVisibility(View.VISIBLE);
            sectionViewHolder.titleView.setVisibility(View.VISIBLE);
            sectionViewHolder.titleView.setText(sectionitem.title);
        }
        // The settings are read from SharedPreferences on every bind, and str stands for the unset
        // value.
        SharedPreferences PageStylessettings = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String str = "";
        String PageStylesTextColor = PageStylessettings.getString("PageStylesTextColor", str);
        String PageStylesShowTitle = PageStylessettings.getString("PageStylesShowTitle", str);
        String PageStylesTitleBarColor = PageStylessettings.getString("PageStylesTitleBarColor", str);
        String PageStylesTitleBarFont = PageStylessettings.getString("PageStylesTitleBarFont", str);
        String PageStylesBackgroundColor = PageStylessettings.getString("PageStylesBackgroundColor", str);
        // Any ShowTitle value other than "true", including unset, gives the same result: the page
        // background colour if one is set, plus black text and a black bar.
        if (!PageStylesShowTitle.equalsIgnoreCase(str)) {
            if (!PageStylesShowTitle.equalsIgnoreCase("true")) {
                if (!PageStylesBackgroundColor.equalsIgnoreCase(str)) {
                    sectionViewHolder.titleView.setBackgroundColor(Color.parseColor(PageStylesBackgroundColor));
                }
                sectionViewHolder.titleView.setTextColor(Color.parseColor("#000000"));
                sectionViewHolder.dividerView.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                // With titles shown, the bar takes the title bar colour when it is set, and the
                // title gets a white background.
                if (!PageStylesTitleBarColor.equalsIgnoreCase(str)) {
                    sectionViewHolder.dividerView.setBackgroundColor(Color.parseColor(PageStylesTitleBarColor));
                }
                sectionViewHolder.titleView.setBackgroundColor(Color.parseColor("#ffffff"));
                if (!PageStylesTitleBarFont.equalsIgnoreCase(str)) {
                    String fontPath = null;
                    if (PageStylesTitleBarFont.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (PageStylesTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    // A font name not listed leaves the path null and the title keeps its
                    // typeface, so only these names are supported.
                    if (fontPath != null)
                    sectionViewHolder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
                }
                // When the text colour is empty, the title keeps whatever text colour it had,
                // which a recycled holder may carry over from an earlier bind.
                if (!PageStylesTextColor.equalsIgnoreCase("")) {
                    sectionViewHolder.titleView.setTextColor(Color.parseColor(PageStylesTextColor));
                }
            }
        } else {
            if (!PageStylesBackgroundColor.equalsIgnoreCase("")) {
                sectionViewHolder.titleView.setBackgroundColor(Color.parseColor(PageStylesBackgroundColor));
            }
            sectionViewHolder.dividerView.setBackgroundColor(Color.parseColor("#000000"));
            sectionViewHolder.titleView.setTextColor(Color.parseColor("#000000"));
        }
        SharedPreferences Colorssettings1 = context.getSharedPreferences("MenuColorssettings1",
                Context.MODE_PRIVATE);
        // A non-zero Length means menu colours are saved. They override the page styles above
        // because they are applied after them.
        int Status = Colorssettings1.getInt("Length", 0);
        if (Status != 0) {
            String SectionBarColor = Colorssettings1.getString("SectionBarColor", "");
            String str2 = "SectionBarTextColor";
            String SectionTextColor = Colorssettings1.getString(str2, "");
            if (!SectionTextColor.equalsIgnoreCase("")) {
                sectionViewHolder.titleView.setTextColor(Color.parseColor(SectionTextColor));
            }
            if (!SectionBarColor.equalsIgnoreCase("")) {
                sectionViewHolder.dividerView.setBackgroundColor(Color.parseColor(SectionBarColor));
            }
            // Whenever menu colours exist, the title background is forced to white, whatever the
            // page style set.
            sectionViewHolder.titleView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Tells the nested list that its own size does not depend on its adapter's contents, so
        // item changes need not re-measure it.
        sectionViewHolder.recyclerView.setHasFixedSize(true); // adapter items fixed size
        // With no saved menu colours, or with a MenuTheme other than Grid or Lists, no layout
        // manager or adapter is set here. A fresh holder then shows no items, and a recycled one
        // keeps its old ones.
        if (Status != 0) {
            String MenuTheme = Colorssettings1.getString("MenuTheme", "");
            if (MenuTheme.equalsIgnoreCase("Grid")) {
                // Grid shows MenuItemsAdapter cells in two columns. A new nested adapter is built
                // on every bind.
                sectionViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                RecyclerView.Adapter<?> itemsAdapter = new MenuItemsAdapter(context
                        , sections.get(position).items, items);
                sectionViewHolder.recyclerView.setAdapter(itemsAdapter);
            } else if (MenuTheme.equalsIgnoreCase("Lists")) {
                sectionViewHolder.recyclerView.setHasFixedSize(true);
                // Lists uses a vertical LinearLayoutManager (1 is VERTICAL) with nested scrolling
                // off, so the outer list does the scrolling.
                sectionViewHolder.recyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager llm9 = new LinearLayoutManager(context, 1, false);
                sectionViewHolder.recyclerView.setLayoutManager(llm9);
                RecyclerView.Adapter<?> itemsAdapter = new MenuItemAdapter2(context,
                        sections.get(position).items,items);
                sectionViewHolder.recyclerView.setAdapter(itemsAdapter);
            }
        }
    }
}
