/*
 * Drives an expandable menu list in which each group row is a category and its single child row
 * holds a RecyclerView of that category's items. loadCategoryItems fetches records from
 * MenuItemRepository and filters them into categoryItems for one group. It runs when a collapsed
 * group is clicked, and again from getChildView whenever a CategoryId is waiting in the
 * SaveCategoryId preferences, which loading then clears. getChildView hands the current
 * categoryItems and the group's map to an AddressFormFragment2. getGroupView styles each category
 * header from its map, the saved menu color preferences and the chosen font, and adds an ordering
 * status label; typeface and fontPath persist between binds.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MenuItemRecord;
import app.database.MenuItemRepository;

import com.bumptech.glide.Glide;

import cache.ImageCache;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.mapui.GridSpacingDecoration;
import ui.ImageTransform;

import com.bumptech.glide.request.RequestOptions;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    public final FoodOrderingLonestar activity;
    /**
     * Category rows, one map per group, kept by reference from the constructor; getGroupView reads
     * ThumbnailURL, ViewOnly, Description, Name and TimeStatus from these maps and
     * loadCategoryItems reads CategoryId.
     */
    public List<HashMap<String, String>> groups = new ArrayList<>();
    /**
     * Items of the last loaded category only, one map per menu record with the record's fields
     * under matching keys; it is not kept per group, so opening another group replaces it.
     */
    public List<HashMap<String, String>> categoryItems = new ArrayList();
    /**
     * Kept between group binds and recreated from fontPath on each bind while fontName is
     * non-empty.
     */
    public Typeface typeface;
    public String fontName;
    /**
     * Asset path picked from fontName; it stays null until a listed font name has been matched.
     */
    public String fontPath;


    /**
     * Rebuilds categoryItems from the menu records whose categoryId matches, ignoring case, the
     * CategoryId of the group at groupPosition, then clears the SaveCategoryId preferences and
     * notifies the list. Everything runs on the calling thread between showing and dismissing the
     * HUD. For example, a group with CategoryId "12" keeps records with categoryId "12" and drops
     * the rest; a group matching no record leaves categoryItems empty.
     */
    public void loadCategoryItems(int groupPosition) {

        // The HUD cannot be cancelled by the user and dims the screen behind it by half while the
        // records load.
        KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        progressHud.setCancellable(false);
        progressHud.setDimAmount(0.5f);
        progressHud.show();

        MenuItemRepository menuitemdatabaseHelper = new MenuItemRepository(activity);
        // The filtering by category happens in the loop below, not in this query.
        List<MenuItemRecord> menuitemlist = menuitemdatabaseHelper.getMenuSubCategories();

        // This assigns a new list instead of clearing the old one. A AddressFormFragment2 built earlier
        // keeps its reference to the previous list and never sees the new items.
        categoryItems = new ArrayList<>();
        for (MenuItemRecord record : menuitemlist) {
            // record.categoryId is dereferenced, so it must not be null; a null group CategoryId
            // just matches nothing, since equalsIgnoreCase(null) returns false.
            if (record.categoryId.equalsIgnoreCase(groups.get(groupPosition).get("CategoryId"))) {

                HashMap<String, String> map = new HashMap<String, String>();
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
                // record.thumbnailUrl is dereferenced here, so it must not be null either.
                if (record.thumbnailUrl.equalsIgnoreCase(""))
                    map.put("ThumbnailURL", "");
                else
                    map.put("ThumbnailURL", record.thumbnailUrl);
                map.put("ImageUrl", record.imageUrl);
                map.put("Vegetarian", record.vegetarian);
                map.put("RecipeExist", record.recipeExist);
                map.put("VideoLinkURL", record.videoLinkUrl);

                categoryItems.add(map);
            }
        }
        // Clearing the whole file removes the saved CategoryId, which is what stops getChildView
        // from reloading on every later bind; commit writes synchronously, so the very next
        // getChildView already sees the empty value.
        SharedPreferences savedcategory = activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = savedcategory.edit();
        editor.clear();
        editor.commit();
        // The list then rebinds its rows, and the child row's getChildView builds a new
        // AddressFormFragment2 over the new categoryItems.
        notifyDataSetChanged();
        progressHud.dismiss();
    }

    /**
     * Stores the activity, the caller's group list by reference and FontName as fontName; because
     * the list is shared, groups added by the caller appear after notifyDataSetChanged.
     */
    public CategoryExpandableAdapter(FoodOrderingLonestar activityParam, List<HashMap<String, String>> groupsParam,
                                     String ThumbnailWidth, String ThumbnailHeight, String ExpandDelay,
                                     String CollapseDelay, String CategorynameVisible, String CategoryDescriptionVisible,
                                     String ImageUrl, String Description, String ItemCount, String ShowCategory,
                                     String fontnameParam, String BackgroundImage, String ShowRecipe,
                                     String ShowVGItem, String ExternalOrder, String ShowSpicyItem,
                                     String ShowGFItem, String SelectedNutrition, String order,
                                     String ShowAlcoholItem, String ShowAddToList,
                                     String FontName, String FontSize1, String FontFamily1) {

        activity = activityParam;
        groups = groupsParam;
        fontName = FontName;
        Context context = activity.getApplicationContext();
        int lhmselectedemployee = 20;

        Map<String, Bitmap> imageCache = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());

        Map<String, String> imageViews = Collections.synchronizedMap(new HashMap<String, String>());
        ImageCache imageLoader = new ImageCache(context, lhmselectedemployee);
        ExecutorService executionpool = Executors.newFixedThreadPool(5);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return groups.get(childPosititon).get("Id");
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child position, which is always 0 here because each group has one
        // child.
        return childPosition;
    }

    /**
     * Binds the single child row of a group. The recycled row's RecyclerView receives a new layout
     * manager, a new decoration and a new AddressFormFragment2 over the current categoryItems on every
     * bind.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder childViewHolder;

        // A recycled row already carries its RecyclerView in the tagged holder, so the lookup runs
        // only on first inflation.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.grid_custom_row_layout, null);
            childViewHolder.itemRecyclerView = (RecyclerView) convertView.findViewById(R.id.item_recycler_view);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        SharedPreferences savedcategory = activity.getSharedPreferences("SaveCategoryId", Context.MODE_PRIVATE);
        String CategoryId = savedcategory.getString("CategoryId", "");
        // The saved CategoryId acts only as a flag: any non-empty value triggers a reload, and the
        // filter then uses the CategoryId of the group at groupPosition, not the saved value.
        // loadCategoryItems clears the preference, so the reload happens once per saved value.
        if (!CategoryId.isEmpty() && !CategoryId.equalsIgnoreCase("")) {
            loadCategoryItems(groupPosition);
        }

        // A span count of 1 lays the items out in a single column.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        childViewHolder.itemRecyclerView.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(activity, R.dimen.temp6_offset, "adapter");
        childViewHolder.itemRecyclerView.addItemDecoration(itemDecoration);
        AddressFormFragment2 menuItemAdapter = new AddressFormFragment2(activity, categoryItems, groups.get(groupPosition));
        childViewHolder.itemRecyclerView.setAdapter(menuItemAdapter);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has exactly one child, the row whose RecyclerView lists all of the group's
        // items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids equal positions, and hasStableIds reports them as stable, so a group's id changes if
        // the groups list is reordered.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // The map must hold the keys read below; a missing key returns null and the first string
        // call on it throws NullPointerException.
        final HashMap<String, String> group = groups.get(groupPosition);

        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
            groupViewHolder.headerLabel = (TextView) convertView.findViewById(R.id.lblListHeader);
            groupViewHolder.descriptionView = (TextView) convertView.findViewById(R.id.category_descrip);
            groupViewHolder.imageView = (ImageView) convertView.findViewById(R.id.categoryimage);
            groupViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.relativelayout);
            groupViewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.menuplusorminus);
            groupViewHolder.divider = convertView.findViewById(R.id.dividerview);
            groupViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.Itemlayout);


            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may have hidden or shown the
        // image for another group.
        if (!group.get("ThumbnailURL").equalsIgnoreCase("")) {
            groupViewHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(group.get("ThumbnailURL"))
                    .apply(RequestOptions.bitmapTransform(new ImageTransform(activity, 0, 0)))
                    .into(groupViewHolder.imageView);
        } else {
            groupViewHolder.imageView.setVisibility(View.GONE);
        }

        // isExpanded comes from the list, so the icon is reset on each bind: minus for an open
        // group, plus for a closed one.
        if (isExpanded) {

            groupViewHolder.expandIcon.setImageResource(R.drawable.menuminus);
        } else {

            groupViewHolder.expandIcon.setImageResource(R.drawable.menuplus);
        }
        // A font name outside this list keeps the previous fontPath. On the first call that path
        // is null, and no typeface is set.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if (fontName.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (fontName.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (fontName.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontName.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (fontName.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";

            // createFromAsset loads the font file again on every group bind; a null typeface is
            // passed straight to both labels.
            typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
            groupViewHolder.headerLabel.setTypeface(typeface);
            groupViewHolder.descriptionView.setTypeface(typeface);
        }
        // get color
        AppSettings.instance();
        // A Length of 0, which is also the result when nothing was saved, means no custom colors
        // and the row gets the default background drawable.
        SharedPreferences menusettings = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int length = menusettings.getInt("Length", 0);
        if (length == 0) {
            convertView.setBackgroundResource(R.drawable.expandable_list_bg);

        } else {
            // Each color is read with an empty default, and an empty value skips its step, leaving
            // whatever the recycled row last had. Color.parseColor throws IllegalArgumentException
            // for a non-empty value it cannot parse.
            String SectionBarColor = menusettings.getString("SectionBarColor", "");
            String SectionBarTextColor = menusettings.getString("SectionBarTextColor", "");
            String OddRowColor = menusettings.getString("OddRowColor", "");
            String OddRowTextColor = menusettings.getString("OddRowTextColor", "");
            String EvenRowColor = menusettings.getString("EvenRowColor", "");
            String EvenRowTextColor = menusettings.getString("EvenRowTextColor", "");
            String OptionBGColor = menusettings.getString("OptionBGColor", "");
            String OptionTextColor = menusettings.getString("OptionTextColor", "");
            String ItemDivideColor = menusettings.getString("ItemDivideColor", "");
            // The divider line is shown in ItemDivideColor only when one is saved; otherwise it is
            // removed from the layout.
            if (!ItemDivideColor.equalsIgnoreCase("")) {
                groupViewHolder.divider.setVisibility(View.VISIBLE);
                groupViewHolder.divider.setBackgroundColor(Color.parseColor(ItemDivideColor));
            } else {
                groupViewHolder.divider.setVisibility(View.GONE);
            }

            // Rows alternate by position: groups 0, 2 and 4 take the even colors, groups 1, 3 and
            // 5 the odd ones.
            if (groupPosition % 2 == 0) {
                if (!EvenRowColor.equalsIgnoreCase("")) {
                    // Both gradient stops are the same color, so the drawable paints one flat
                    // color.
                    @SuppressLint("ResourceAsColor") GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(EvenRowColor),
                                    Color.parseColor(EvenRowColor)});
                    gd.setShape(GradientDrawable.RECTANGLE);
                    groupViewHolder.container.setBackgroundDrawable(gd);
                    // States are matched in the order they are added, so the pressed state must
                    // come before the empty state set, which matches every state and would
                    // otherwise hide the pressed drawable.
                    StateListDrawable res = new StateListDrawable();
                    Resources resourcesEditCategory = activity.getResources();
                    res.addState(new int[]{android.R.attr.state_pressed},
                            resourcesEditCategory.getDrawable(R.drawable.expandable_selector_bg)); // pressed
                    res.addState(new int[]{}, gd); // default
                    convertView.setBackground(res);

                }
                if (!EvenRowTextColor.equalsIgnoreCase("")) {
                    groupViewHolder.headerLabel.setTextColor(Color
                            .parseColor(EvenRowTextColor));
                    groupViewHolder.descriptionView.setTextColor(Color
                            .parseColor(EvenRowTextColor));

                }
            } else {
                // Same steps as the even branch, with the odd-row colors.
                if (!OddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(OddRowColor),
                                    Color.parseColor(OddRowColor)});
                    gd.setShape(GradientDrawable.RECTANGLE);
                    groupViewHolder.container.setBackgroundDrawable(gd);
                    StateListDrawable res = new StateListDrawable();
                    Resources resources = activity.getResources();
                    res.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg)); // pressed
                    res.addState(new int[]{}, gd); // default
                    convertView.setBackground(res);
                }
                if (!OddRowTextColor.equalsIgnoreCase("")) {
                    groupViewHolder.headerLabel.setTextColor(Color
                            .parseColor(OddRowTextColor));
                    groupViewHolder.descriptionView.setTextColor(Color
                            .parseColor(OddRowTextColor));

                }
            }
        }
        // A fresh LayoutParams is built on each bind, so a margin set for an earlier group does
        // not carry over.
        LinearLayout.LayoutParams relativeParamsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dimension is resolved in pixels and divided by the screen density; for example 24 px
        // on a density of 2.0 gives dpi 12, which is then used as the header's top margin.
        float px = activity.getResources().getDimension(R.dimen.menu_activity_order_category_margin);
        int dpi = (int) (px / activity.getResources().getDisplayMetrics().density);


        // ViewOnly is compared ignoring case; an empty value, like "true", takes the view-only
        // branch at the bottom, and any other value such as "false" shows the ordering status.
        if (!group.get("ViewOnly").equalsIgnoreCase("") &&
                !group.get("ViewOnly").equalsIgnoreCase("true")) {
            // Without a description the header fills the row alone: centered vertically when there
            // is no image, or placed at the top with a dpi top margin beside a thumbnail.
            if (group.get("Description").equalsIgnoreCase("")) {
                groupViewHolder.descriptionView.setVisibility(View.GONE);


                if (group.get("ThumbnailURL").equalsIgnoreCase("")) {
                    groupViewHolder.itemLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    relativeParamsItem.setMargins(0, 0, 0, 0);
                } else {
                    groupViewHolder.itemLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                    relativeParamsItem.setMargins(0, dpi, 0, 0);
                }

                groupViewHolder.headerLabel.setLayoutParams(relativeParamsItem);

            } else {
                relativeParamsItem.setMargins(0, dpi, 0, 0);
                groupViewHolder.headerLabel.setLayoutParams(relativeParamsItem);
                groupViewHolder.itemLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                groupViewHolder.descriptionView.setVisibility(View.VISIBLE);
                groupViewHolder.descriptionView.setText(group
                        .get("Description"));
            }
            // Apps whose app_id equals this string, ignoring case, skip the status label and show
            // only the name.
            if (!activity
                    .getResources()
                    .getString(R.string.app_id)
                    .equalsIgnoreCase("YOUR_EXCLUDED_APP_ID")) {
                String price = "<font color=\"#00AA67\">Order Now</font>";
                price = " " + " " + " " + price;

                // The first else below belongs to the app_id check and the second to this Order
                // Now check. TimeStatus is matched by substring, so a value containing both
                // phrases takes the Order Now branch.
                if (group.get("TimeStatus").contains("Order Now"))
                    if (activity
                            .getResources()
                            .getString(R.string.app_id)
                            .equalsIgnoreCase(
                                    activity.getResources()
                                            .getString(R.string.app_id_food_truck))) {
                        // In the food-truck app the label is dropped only when its food-truck id
                        // equals this string.
                        if (activity
                                .getResources()
                                .getString(R.string.app_id_food_truck)
                                .equalsIgnoreCase(
                                        "YOUR_FOOD_TRUCK_APP_ID")) {
                            groupViewHolder.headerLabel
                                    .setText(Html.fromHtml(group
                                            .get("Name")));
                        } else
                            groupViewHolder.headerLabel
                                    .setText(Html.fromHtml(group
                                            .get("Name") + price));
                    } else
                        groupViewHolder.headerLabel.setText(Html
                                .fromHtml(group.get("Name") + price));
                else if (group.get("TimeStatus").contains("Order Later")) {
                    // Same nesting as the Order Now case, with an orange Order Later label; when
                    // TimeStatus contains neither phrase the method returns early and the header
                    // text is not set.
                    price = "<font color=\"#ED7D31\">Order Later</font>";
                    price = " " + " " + " " + price;
                    if (activity
                            .getResources()
                            .getString(R.string.app_id)
                            .equalsIgnoreCase(
                                    activity.getResources()
                                            .getString(R.string.app_id_food_truck))) {
                        if (activity
                                .getResources()
                                .getString(R.string.app_id_food_truck)
                                .equalsIgnoreCase(
                                        "YOUR_FOOD_TRUCK_APP_ID")) {
                            groupViewHolder.headerLabel
                                    .setText(Html.fromHtml(group
                                            .get("Name")));
                        } else
                            groupViewHolder.headerLabel
                                    .setText(Html.fromHtml(group
                                            .get("Name") + price));
                    } else
                        groupViewHolder.headerLabel.setText(Html
                                .fromHtml(group.get("Name") + price));
                } else
                    return convertView;
            } else
                groupViewHolder.headerLabel.setText(Html.fromHtml(group
                        .get("Name")));

        } else {
            // View-only categories show the name followed by an orange (View Only) tag, hide the
            // description, and lay out the header as in the no-description case above.
            String price = "<font color=\"#fd8534\">(View Only)</font>";
            groupViewHolder.headerLabel.setText(Html.fromHtml(group.get("Name") + " " + price));
            groupViewHolder.descriptionView.setVisibility(View.GONE);

            if (group.get("ThumbnailURL").equalsIgnoreCase("")) {
                groupViewHolder.itemLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                relativeParamsItem.setMargins(0, 0, 0, 0);
            } else {
                groupViewHolder.itemLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                relativeParamsItem.setMargins(0, dpi, 0, 0);
            }

            groupViewHolder.headerLabel.setLayoutParams(relativeParamsItem);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Runs before the list toggles the group, so items are fetched only for a group about to
        // open; returning false lets the list carry out the usual expand or collapse.
        if (!parent.isGroupExpanded(groupPosition)) {
            loadCategoryItems(groupPosition);
        }
        return false;
    }

    /**
     * Views of one group row, found once at inflation and stored as the row's tag for reuse.
     */
    public static class GroupViewHolder {
        public TextView headerLabel;
        public TextView descriptionView;
        public ImageView imageView;
        public RelativeLayout container;
        public ImageView expandIcon;
        public View divider;
        public LinearLayout itemLayout;

    }

    /**
     * Holds the child row's RecyclerView, which receives a new adapter on every bind.
     */
    public static class ChildViewHolder {
        public RecyclerView itemRecyclerView;
    }
}
