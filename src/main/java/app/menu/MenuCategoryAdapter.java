package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.MenuItemRecord;
import app.database.MenuItemRepository;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Category list of the FoodOrdering screen (the class FoodOrdering names; it stood nowhere in the
 * tree). Each group is one category row from CategoriesDB; its one child row holds the category's
 * items from the local menu table, shown by FoodMenuAdapter with the category as categoryInfo, so a
 * tap on an item goes through FoodMenuAdapter's own ordering checks to the item screen.
 */
public class MenuCategoryAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    public final Activity activity;
    public final List<HashMap<String, String>> groups;
    public final String[] settings;
    // Items of each category, by group position, read from the menu table when first shown
    public final HashMap<Integer, List<HashMap<String, String>>> categoryItems = new HashMap<>();

    /**
     * groups is held, not copied; each map is read for CategoryId, Name and Description.
     */
    public MenuCategoryAdapter(Activity activity, List<HashMap<String, String>> groups, String companyName,
                               String employeeUserId, String employeeName, String employeeMailId, String userId,
                               String firstName, String userEmail, String lastName, String logo, String companyId,
                               String pageName, String appId, String appName, String locationId, String reorder,
                               String addressId, String backgroundColor, String foreColour, String buttonTextColor,
                               String tabColor, String headerTextColor, String fontStyle, String buttonFontStyle,
                               String headerFontStyle) {
        this.activity = activity;
        this.groups = groups;
        // Order matters: itemAdapter passes s[0]..s[23] by position to FoodMenuAdapter, so
        // inserting or moving one setting shifts every later argument.
        this.settings = new String[]{companyName, employeeUserId, employeeName, employeeMailId, userId, firstName,
                userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId,
                backgroundColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle,
                headerFontStyle};
    }

    /** Reads the items of one category again from the menu table (after an item screen returns). */
    public void refreshCategoryItems(int groupPosition) {
        // Reads the whole menu table and filters in memory, so each call costs a full table read.
        List<HashMap<String, String>> items = new ArrayList<>();
        // A group without CategoryId gives null, which no record matches, so its item list stays
        // empty.
        String categoryId = groups.get(groupPosition).get("CategoryId");
        for (MenuItemRecord record : new MenuItemRepository(activity).getMenuSubCategories()) {
            // Case-insensitive match; record.categoryId must not be null here.
            if (record.categoryId.equalsIgnoreCase(categoryId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("CategoryId", record.categoryId);
                map.put("Id", record.id);
                map.put("Active", record.active);
                map.put("Catering", record.catering);
                map.put("Description", record.description);
                map.put("EntityType", record.entityType);
                map.put("GlutenFreeItem", record.glutenFreeItem);
                map.put("Name", record.name);
                map.put("Ordering", record.ordering);
                map.put("PickUp", record.pickUp);
                map.put("PopularItem", record.popularItem);
                map.put("Price", record.price);
                map.put("RawItem", record.rawItem);
                map.put("Shipping", record.shipping);
                map.put("SpicyItem", record.spicyItem);
                map.put("ThumbnailURL", record.thumbnailUrl);
                map.put("Vegetarian", record.vegetarian);
                map.put("ImageUrl", record.imageUrl);
                map.put("RecipeExist", record.recipeExist);
                map.put("VideoLinkURL", record.videoLinkUrl);
                items.add(map);
            }
        }
        // Stored even when empty, so a category with no items does not trigger another table read
        // on the next bind.
        categoryItems.put(groupPosition, items);
        // Redraws the list so the child row is rebuilt from the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: a category's whole item list sits in a single row, even when it has no
        // items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The whole item list, or null before the group's child row was first built.
        return categoryItems.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so they hold only while the group list keeps its order.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_group, null);
        }
        TextView header = (TextView) convertView.findViewById(R.id.lblListHeader);
        TextView description = (TextView) convertView.findViewById(R.id.category_descrip);
        ImageView expandIcon = (ImageView) convertView.findViewById(R.id.menuplusorminus);
        HashMap<String, String> group = groups.get(groupPosition);
        header.setText(group.get("Name"));
        description.setText(group.get("Description"));
        // The icon follows the expand state on every bind, since group rows are recycled.
        expandIcon.setImageResource(isExpanded ? R.drawable.menuminus : R.drawable.menuplus);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The table is read only on a group's first bind; later binds reuse the cached list until
        // refreshCategoryItems runs.
        if (!categoryItems.containsKey(groupPosition)) {
            refreshCategoryItems(groupPosition);
        }
        // An inner list inside a list row: measured at full height so every item row shows
        ExpandableListView itemList = new ExpandableListView(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its
                // top two bits hold the mode; AT_MOST with it lets the list take all its rows.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        // A new inner list and adapter are built on every bind; convertView is not reused for
        // child rows.
        itemList.setId(R.id.category_items_list);
        // No indicator, since the outer group row shows its own plus or minus icon.
        itemList.setGroupIndicator(null);
        ExpandableListAdapter itemAdapter = itemAdapter(groupPosition, settings);
        itemList.setAdapter(itemAdapter);
        // The adapter must implement both click listeners, or these casts throw
        // ClassCastException.
        itemList.setOnGroupClickListener((ExpandableListView.OnGroupClickListener) itemAdapter);
        itemList.setOnChildClickListener((ExpandableListView.OnChildClickListener) itemAdapter);
        return itemList;
    }

    /** The adapter of one category's item rows, which handles the taps on them. */
    protected ExpandableListAdapter itemAdapter(int groupPosition, String[] s) {
        // The activity must be a FoodOrdering, or the cast throws.
        return new FoodMenuAdapter((FoodOrdering) activity, categoryItems.get(groupPosition),
                groups.get(groupPosition), s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
                s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23]);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The list expands the group itself; the screen's expand listener closes the other one
        return false;
    }
}
