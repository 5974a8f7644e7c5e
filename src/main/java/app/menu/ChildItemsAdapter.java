/*
 * Drives a two-level expandable menu list whose top-level rows come from the groups list passed
 * in. Each expandable group gets its children on demand, in one of 31 per-position lists. Clicking
 * a collapsed SubCategory or SubSubCategory group replaces that position's list with an empty one
 * and starts a MenuLoadTask. The task filters repository records by the group's Id off the UI
 * thread, then appends them and refreshes the adapter on the UI thread. Any other group click, and
 * any click on an Item child, hands that row's map to showItem. Rows are styled from shared
 * preferences and the font family, and group 0 also shows a banner and description from
 * headerInfo.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import app.database.MenuItemRecord;
import app.database.MenuItemRepository;
import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import cache.ImageCache;
import app.menu.TextAppender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * One instance acts as the adapter and as both click listeners, so it must be registered with the
 * ExpandableListView in all three roles. The click handlers create and fill the per-position child
 * lists that getChild, getChildrenCount and onChildClick later read back by the same position.
 */
public class ChildItemsAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Child lists indexed by group position: groupItemsN holds the children of group N. Each stays
     * null until onGroupClick expands that group, when it is replaced by a fresh list that
     * MenuLoadTask fills. Only positions 0 to 30 have a list, so getChild returns null and
     * getChildrenCount returns 0 for any higher position, and groups past the 31st never show
     * children.
     */
    public List<HashMap<String, String>> groupItems0;
    public List<HashMap<String, String>> groupItems1;
    public List<HashMap<String, String>> groupItems2;
    public List<HashMap<String, String>> groupItems3;
    public List<HashMap<String, String>> groupItems4;
    public List<HashMap<String, String>> groupItems5;
    public List<HashMap<String, String>> groupItems6;
    public List<HashMap<String, String>> groupItems7;
    public List<HashMap<String, String>> groupItems8;
    public List<HashMap<String, String>> groupItems9;
    public List<HashMap<String, String>> groupItems10;
    public List<HashMap<String, String>> groupItems11;
    public List<HashMap<String, String>> groupItems12;
    public List<HashMap<String, String>> groupItems13;
    public List<HashMap<String, String>> groupItems14;
    public List<HashMap<String, String>> groupItems15;
    public List<HashMap<String, String>> groupItems16;
    public List<HashMap<String, String>> groupItems17;
    public List<HashMap<String, String>> groupItems18;
    public List<HashMap<String, String>> groupItems19;
    public List<HashMap<String, String>> groupItems20;
    public List<HashMap<String, String>> groupItems21;
    public List<HashMap<String, String>> groupItems22;
    public List<HashMap<String, String>> groupItems23;
    public List<HashMap<String, String>> groupItems24;
    public List<HashMap<String, String>> groupItems25;
    public List<HashMap<String, String>> groupItems26;
    public List<HashMap<String, String>> groupItems27;
    public List<HashMap<String, String>> groupItems28;
    public List<HashMap<String, String>> groupItems29;
    public List<HashMap<String, String>> groupItems30;
    /**
     * Top-level rows, one map per group, read by key: Name, Description, Price, ThumbnailURL,
     * EntityType, Id and the five flag keys. The constructor replaces this default list with the
     * caller's list, so positions here are exactly the group positions the list view reports.
     */
    public List<HashMap<String, String>> groups = new ArrayList();
    /**
     * Category-level values read by group 0 and by showItem: TimeStatus, TimePeriodName, ViewOnly,
     * Description and CategoryId. The banner code calls methods on the values of TimeStatus,
     * ViewOnly and Description directly, so those keys must be present whenever group 0 is drawn.
     */
    public HashMap<String, String> headerInfo = new HashMap();
    /**
     * Source of the layout inflater, assets, resources and shared preferences for every row, and
     * the context given to MenuItemRepository and to the progress HUD in MenuLoadTask.
     */
    public final MenuActivity menuActivity;
    /**
     * Color string for the category description under group 0. It is used only when the
     * MenuColorssettings1 Length value is 0; an empty string leaves the layout's color, and any
     * other value must be accepted by Color.parseColor.
     */
    public String descriptionColor;
    /**
     * Font family name from the caller; it must be non-null because every row draw calls
     * equalsIgnoreCase on it. Empty keeps the layout's typeface, otherwise the name is matched
     * case-insensitively against a fixed list to pick an asset file.
     */
    public String fontFamily;
    /**
     * Asset path resolved from fontFamily, kept on the instance and rewritten on each row draw.
     * Because fontFamily never changes, it resolves the same way every time and stays null when
     * the name matches no entry.
     */
    public String fontName;
    /**
     * Typeface built from fontName on the latest row draw; null when no path was resolved, and
     * that null is passed straight to setTypeface.
     */
    public Typeface typeface;

    /**
     * Keeps the activity, the group list, the header map, the description color and the font
     * family, which are the values later row drawing reads. Child lists are not created here; each
     * starts null and is set per group in onGroupClick, so no group can show children before it
     * has been clicked.
     */
    public ChildItemsAdapter(MenuActivity menuActivity, List<HashMap<String, String>> groups,
            HashMap<String, String> headerInfo, String imageWidth, String imgtype,
            String socialFacebook, String socialGooglePlus, String socialTwitter, String menuTitleFont,
            String menuTitleColor, String menuSectionFont, String menuSectionColor,
            String menuCategoryFont, String menuCategoryColor, String headerColor, String footerColor,
            String linkColor, String linkHoverColor,
            String bodyBgColor, String mainBgColor, String descriptionColor,
            String descriptionFont, String facebookShareURL, String twitterShareURL, String fontFamily,
            String showFacebook, String showGoogleplus) {
        this.groups = groups;
        this.headerInfo = headerInfo;
        this.menuActivity = menuActivity;
        this.descriptionColor = descriptionColor;
        this.fontFamily = fontFamily;
        LayoutInflater inflater = (LayoutInflater) menuActivity.getSystemService("layout_inflater");
        Context context = menuActivity.getApplicationContext();
        Collections.synchronizedMap(new WeakHashMap());
        new HashMap<>();
        new ImageCache(context, 20);
        Executors.newFixedThreadPool(5);
    }

    /**
     * Maps the group position to its child list field and returns the child at childPosition.
     * Positions above 30 return null. For positions 0 to 30 the list must already exist and
     * childPosition must be below its size, since List.get is called on it directly.
     */
    @Override
    public HashMap<String, String> getChild(int groupPosition, int childPosition) {
        List<HashMap<String, String>> list;

        if (groupPosition == 0) {
            list = this.groupItems0;
        } else if (groupPosition == 1) {
            list = this.groupItems1;
        } else if (groupPosition == 2) {
            list = this.groupItems2;
        } else if (groupPosition == 3) {
            list = this.groupItems3;
        } else if (groupPosition == 4) {
            list = this.groupItems4;
        } else if (groupPosition == 5) {
            list = this.groupItems5;
        } else if (groupPosition == 6) {
            list = this.groupItems6;
        } else if (groupPosition == 7) {
            list = this.groupItems7;
        } else if (groupPosition == 8) {
            list = this.groupItems8;
        } else if (groupPosition == 9) {
            list = this.groupItems9;
        } else if (groupPosition == 10) {
            list = this.groupItems10;
        } else if (groupPosition == 11) {
            list = this.groupItems11;
        } else if (groupPosition == 12) {
            list = this.groupItems12;
        } else if (groupPosition == 13) {
            list = this.groupItems13;
        } else if (groupPosition == 14) {
            list = this.groupItems14;
        } else if (groupPosition == 15) {
            list = this.groupItems15;
        } else if (groupPosition == 16) {
            list = this.groupItems16;
        } else if (groupPosition == 17) {
            list = this.groupItems17;
        } else if (groupPosition == 18) {
            list = this.groupItems18;
        } else if (groupPosition == 19) {
            list = this.groupItems19;
        } else if (groupPosition == 20) {
            list = this.groupItems20;
        } else if (groupPosition == 21) {
            list = this.groupItems21;
        } else if (groupPosition == 22) {
            list = this.groupItems22;
        } else if (groupPosition == 23) {
            list = this.groupItems23;
        } else if (groupPosition == 24) {
            list = this.groupItems24;
        } else if (groupPosition == 25) {
            list = this.groupItems25;
        } else if (groupPosition == 26) {
            list = this.groupItems26;
        } else if (groupPosition == 27) {
            list = this.groupItems27;
        } else if (groupPosition == 28) {
            list = this.groupItems28;
        } else if (groupPosition == 29) {
            list = this.groupItems29;
        } else if (groupPosition == 30) {
            list = this.groupItems30;
        } else {
            return null;
        }

        // The list view asks only for indexes below getChildrenCount, which reads the size of this
        // same list, so in normal use the index is in range.
        return list.get(childPosition);
    }

    /**
     * Child ids are just the child's index within its group, so children of different groups share
     * ids: child 0 of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Splits children into two view types: 0 when EntityType equals Item ignoring case, 1 for
     * anything else such as SubCategory. getChildView uses type 1 to hide the price and set the
     * expand icon. The child must exist and carry EntityType, because the result of getChild is
     * dereferenced without a check.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (getChild(groupPosition, childPosition).get("EntityType").equalsIgnoreCase("Item")) {
            return 0;
        }
        return 1;
    }

    /**
     * Must equal the number of distinct values getChildType returns, 0 and 1, so the list view
     * keeps a separate pool of recycled views for each type.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Builds or recycles a child row and fills it from the child map in order: typeface, color
     * scheme, flag texts, thumbnail, name and description, padding, price, flag icons, hidden id
     * and type fields, then type-specific tweaks. Most steps set visibility in both branches,
     * because a recycled convertView still holds the previous row's state.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        HashMap<String, String> child = getChild(groupPosition, childPosition);
        int childType = getChildType(groupPosition, childPosition);
        View rowView;
        // Inflates foodorder_alert_items only when there is no view to reuse. Groups and both
        // child types use this same layout, so every findViewById below finds its view in any
        // recycled row.
        if (convertView == null) {
            rowView = ((LayoutInflater) menuActivity.getSystemService("layout_inflater"))
                    .inflate(R.layout.foodorder_alert_items, null);
        } else {
            rowView = convertView;
        }
        // The hidden views further down (imagetext, itemId, entitytype and the Check flag views)
        // hold per-row data on the row itself, while the image and text views show it.
        RelativeLayout rowBackground = (RelativeLayout) rowView.findViewById(R.id.menulistBg);
        ImageView thumbnailView = (ImageView) rowView.findViewById(R.id.imageview1);
        ImageView expandIcon = (ImageView) rowView.findViewById(R.id.imageView2);
        TableLayout spacingTable = (TableLayout) rowView.findViewById(R.id.TableSpacing);
        TextView thumbnailUrlText = (TextView) rowView.findViewById(R.id.imagetext);
        TextView nameText = (TextView) rowView.findViewById(R.id.productname);
        TextView descriptionText = (TextView) rowView.findViewById(R.id.producydesc);
        TextView itemIdText = (TextView) rowView.findViewById(R.id.itemId);
        TextView priceText = (TextView) rowView.findViewById(R.id.pastprice);
        TextView entityTypeText = (TextView) rowView.findViewById(R.id.entitytype);
        ImageView popularIcon = (ImageView) rowView.findViewById(R.id.popular);
        ImageView spicyIcon = (ImageView) rowView.findViewById(R.id.spicy);
        ImageView vegetarianIcon = (ImageView) rowView.findViewById(R.id.vegetarian);
        ImageView glutenFreeIcon = (ImageView) rowView.findViewById(R.id.glutenfree);
        ImageView rawIcon = (ImageView) rowView.findViewById(R.id.raw);
        TextView popularFlag = (TextView) rowView.findViewById(R.id.Checkpopular);
        TextView spicyFlag = (TextView) rowView.findViewById(R.id.Checkspicy);
        TextView vegetarianFlag = (TextView) rowView.findViewById(R.id.Checkveg);
        TextView glutenFreeFlag = (TextView) rowView.findViewById(R.id.Checkgf);
        TextView rawFlag = (TextView) rowView.findViewById(R.id.Checkraw);
        TextView workingHoursText = (TextView) rowView.findViewById(R.id.workinghrstxt);
        TextView categoryDescriptionText = (TextView) rowView.findViewById(R.id.categorydesction);
        View categoryDivider = rowView.findViewById(R.id.categorydesctionview);
        // An empty fontFamily skips typeface work. Otherwise the name is compared ignoring case
        // with each listed family and, on a match, fontName becomes that family's file under
        // fonts/; a name matching none leaves fontName as it was, which is null when no earlier
        // draw set it.
        if (!fontFamily.equalsIgnoreCase("")) {
            if (fontFamily.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }
            // Typeface.createFromAsset reads the font file from the app's assets on each row draw.
            // Only the name, description and price views get this typeface; the other text views
            // keep the layout's.
            typeface = fontName == null ? null : Typeface.createFromAsset(menuActivity.getAssets(), fontName);
            nameText.setTypeface(typeface);
            descriptionText.setTypeface(typeface);
            priceText.setTypeface(typeface);
        }
        OrderSession.instance();
        // Currency symbol put in front of every price, read from the RestaurantCurrency
        // preferences; it is $ when no value is stored.
        String currency = menuActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        SharedPreferences menuColors = menuActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // A Length of 0 in MenuColorssettings1, including when the key was never written, selects
        // the default scheme: black name and price text on the expandable_list_bg_white
        // background. Any other value switches to the configured colors below, where an empty
        // string leaves that part of the row unchanged.
        if (menuColors.getInt("Length", 0) == 0) {
            new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.WHITE, Color.WHITE})
                    .setShape(GradientDrawable.RECTANGLE);
            nameText.setTextColor(Color.BLACK);
            priceText.setTextColor(Color.BLACK);
            rowView.setBackgroundResource(R.drawable.expandable_list_bg_white);
        } else {
            menuColors.getString("SectionBarColor", "");
            menuColors.getString("SectionBarTextColor", "");
            String oddRowColor = menuColors.getString("OddRowColor", "");
            String oddRowTextColor = menuColors.getString("OddRowTextColor", "");
            String evenRowColor = menuColors.getString("EvenRowColor", "");
            String evenRowTextColor = menuColors.getString("EvenRowTextColor", "");
            menuColors.getString("OptionBGColor", "");
            menuColors.getString("OptionTextColor", "");
            // Price color, price font and divider color apply to every row whatever its position;
            // the background and text colors further down alternate by position.
            String itemPriceColor = menuColors.getString("ItemPriceColor", "");
            String itemPriceFont = menuColors.getString("ItemPriceFont", "");
            String itemDivideColor = menuColors.getString("ItemDivideColor", "");
            // Every configured color must be a string Color.parseColor accepts, such as #RRGGBB;
            // anything else throws IllegalArgumentException while the row is drawn.
            if (!itemPriceColor.equalsIgnoreCase("")) {
                priceText.setTextColor(Color.parseColor(itemPriceColor));
            }
            if (!itemDivideColor.equalsIgnoreCase("")) {
                categoryDivider.setBackgroundColor(Color.parseColor(itemDivideColor));
            }
            if (!itemPriceFont.equalsIgnoreCase("")) {
                // Maps the price font name to an asset path with the same case-insensitive
                // matching as fontFamily, over a shorter list. A name outside it yields null, and
                // the price keeps the typeface set earlier.
                String priceFontPath = itemPriceFont.equalsIgnoreCase("Quicksand") ? "fonts/quicksand.ttf"
                        : itemPriceFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : itemPriceFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : itemPriceFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                        : null;
                if (priceFontPath != null) {
                    priceText.setTypeface(Typeface.createFromAsset(menuActivity.getAssets(), priceFontPath));
                }
            }
            // Child rows alternate by childPosition within their group: indexes 0, 2 and 4 take
            // the even colors and 1, 3 and 5 the odd ones, so the striping restarts with each
            // group.
            if (childPosition % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    // A two-stop gradient with the same color at both ends paints a solid
                    // rectangle in that color.
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    rowBackground.setBackgroundDrawable(drawable);
                    // The pressed entry is added before the catch-all because StateListDrawable
                    // uses the first state set that matches. The empty state set matches every
                    // state, so adding it first would hide the pressed background. The inner
                    // layout gets the plain drawable, and the row view gets the selector.
                    StateListDrawable selector = new StateListDrawable();
                    Resources resources = menuActivity.getResources();
                    selector.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    selector.addState(new int[0], drawable);
                    rowView.setBackground(selector);
                }
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    // TextColorHelper.applyTextColor receives the row text color and the name
                    // view, and its return value becomes the description's text color.
                    descriptionText.setTextColor(
                            TextColorHelper.applyTextColor(evenRowTextColor, nameText, evenRowTextColor));
                }
            } else {
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    rowBackground.setBackgroundDrawable(drawable);
                    StateListDrawable selector = new StateListDrawable();
                    Resources resources = menuActivity.getResources();
                    selector.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    selector.addState(new int[0], drawable);
                    rowView.setBackground(selector);
                }
                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    descriptionText.setTextColor(
                            TextColorHelper.applyTextColor(oddRowTextColor, nameText, oddRowTextColor));
                }
            }
        }
        // Flag strings are written into hidden text views first and compared with true further
        // down. This way a recycled row shows icons for the current child, not for the one it last
        // displayed.
        popularFlag.setText(child.get("PopularItem"));
        spicyFlag.setText(child.get("SpicyItem"));
        vegetarianFlag.setText(child.get("Vegetarian"));
        glutenFreeFlag.setText(child.get("GlutenFreeItem"));
        rawFlag.setText(child.get("RawItem"));
        // A non-empty ThumbnailURL shows the image and has Picasso load it into the view with no
        // callback. An empty URL hides the image with GONE so it takes no space. ThumbnailURL must
        // be present, since equalsIgnoreCase is called on its value.
        if (!child.get("ThumbnailURL").equalsIgnoreCase("")) {
            thumbnailView.setVisibility(View.VISIBLE);
            Picasso.get().load(child.get("ThumbnailURL")).into(thumbnailView, null);
        } else {
            thumbnailUrlText.setText("");
            thumbnailView.setVisibility(View.GONE);
        }
        // Name is set on every draw, overwriting whatever a recycled row showed.
        nameText.setText(child.get("Name"));
        String description = child.get("Description");
        // Description must be present; an empty one is cleared and hidden with GONE, any other is
        // shown.
        if (description.equalsIgnoreCase("")) {
            descriptionText.setText("");
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
        // With neither description nor thumbnail the row holds only a name line, so the spacing
        // table gets 60 pixels of padding above and below. Every other row resets the padding to
        // 0, so a recycled padded row does not keep it.
        if (description.equalsIgnoreCase("") && child.get("ThumbnailURL").equalsIgnoreCase("")) {
            spacingTable.setPadding(0, 60, 0, 60);
        } else {
            spacingTable.setPadding(0, 0, 0, 0);
        }
        // Price shows only when the string is neither 0 nor 0.00 and parses as a double. For Price
        // 4.5 and currency $, the builder starts as $ and %.2f turns the value into 4.50.
        // TextFormatter.appendFormatted receives the pattern, the value, the builder and
        // priceText. A non-numeric Price makes Double.valueOf throw NumberFormatException.
        if (!child.get("Price").equalsIgnoreCase("0") && !child.get("Price").equalsIgnoreCase("0.00")) {
            priceText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder().append(currency);
            TextFormatter.appendFormatted("%.2f", new Object[]{Double.valueOf(child.get("Price"))}, builder, priceText);
            // A second test on the rounded value hides prices that only look non-zero: 0.004
            // formats to 0.00 and becomes INVISIBLE.
            if (!String.format("%.2f", Double.valueOf(child.get("Price"))).equalsIgnoreCase("0.00")) {
                priceText.setVisibility(View.VISIBLE);
                // In corporate-ordering mode prices stay hidden unless ShowMenuPrice is true.
                // CorporateOrdering true with ShowMenuPrice false gives INVISIBLE, and any
                // CorporateOrdering other than true shows the price. INVISIBLE rather than GONE
                // keeps the price's space, so the row layout does not shift.
                SharedPreferences corporatePrefs = menuActivity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
                String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
                if (!corporateOrdering.equalsIgnoreCase("true") || showMenuPrice.equalsIgnoreCase("true")) {
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.INVISIBLE);
                }
            } else {
                priceText.setVisibility(View.INVISIBLE);
            }
        } else {
            // A zero price is written as it stands, replacing a recycled row's text, but kept
            // INVISIBLE.
            priceText.setText(child.get("Price"));
            priceText.setVisibility(View.INVISIBLE);
        }
        // TextViewMatcher.textEquals compares each hidden flag text with true; a match shows the
        // matching icon, and anything else hides it with GONE.
        if (TextViewMatcher.textEquals(popularFlag, "true")) {
            popularIcon.setVisibility(View.VISIBLE);
        } else {
            popularIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(spicyFlag, "true")) {
            spicyIcon.setVisibility(View.VISIBLE);
        } else {
            spicyIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(vegetarianFlag, "true")) {
            vegetarianIcon.setVisibility(View.VISIBLE);
        } else {
            vegetarianIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(glutenFreeFlag, "true")) {
            glutenFreeIcon.setVisibility(View.VISIBLE);
        } else {
            glutenFreeIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(rawFlag, "true")) {
            rawIcon.setVisibility(View.VISIBLE);
        } else {
            rawIcon.setVisibility(View.GONE);
        }
        // Id and EntityType go into hidden text views so code that gets only the row view can read
        // them; onGroupClick reads itemId this way to know which category to load.
        itemIdText.setText(child.get("Id"));
        entityTypeText.setText(child.get("EntityType"));
        // Non-item children, type 1, never show a price. Among them, the expand icon is visible
        // only for SubCategory and SubSubCategory entries and INVISIBLE for other types.
        if (childType != 0) {
            priceText.setVisibility(View.INVISIBLE);
            if (!child.get("EntityType").equalsIgnoreCase("SubCategory")
                    && !child.get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                expandIcon.setVisibility(View.INVISIBLE);
            } else {
                expandIcon.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(R.drawable.menuplus);
            }
            expandIcon.setImageResource(R.drawable.menuminus);
        }
        return rowView;
    }

    /**
     * Builds the count from the group's list, or 0 when there is no list to read.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<HashMap<String, String>> list;

        // Returns 0 for groups whose EntityType is Item before any list is touched, so plain item
        // groups never need a child list. The group map must carry EntityType.
        if (this.groups.get(groupPosition).get("EntityType").equalsIgnoreCase("Item")) {
            return 0;
        }
        // For other groups the count is the size of the matching field. It is 0 right after
        // onGroupClick resets the list and grows when MenuLoadTask appends and calls
        // notifyDataSetChanged. Positions above 30 return 0.
        if (groupPosition == 0) {
            list = groupItems0;
        } else if (groupPosition == 1) {
            list = groupItems1;
        } else if (groupPosition == 2) {
            list = groupItems2;
        } else if (groupPosition == 3) {
            list = groupItems3;
        } else if (groupPosition == 4) {
            list = groupItems4;
        } else if (groupPosition == 5) {
            list = groupItems5;
        } else if (groupPosition == 6) {
            list = groupItems6;
        } else if (groupPosition == 7) {
            list = groupItems7;
        } else if (groupPosition == 8) {
            list = groupItems8;
        } else if (groupPosition == 9) {
            list = groupItems9;
        } else if (groupPosition == 10) {
            list = groupItems10;
        } else if (groupPosition == 11) {
            list = groupItems11;
        } else if (groupPosition == 12) {
            list = groupItems12;
        } else if (groupPosition == 13) {
            list = groupItems13;
        } else if (groupPosition == 14) {
            list = groupItems14;
        } else if (groupPosition == 15) {
            list = groupItems15;
        } else if (groupPosition == 16) {
            list = groupItems16;
        } else if (groupPosition == 17) {
            list = groupItems17;
        } else if (groupPosition == 18) {
            list = groupItems18;
        } else if (groupPosition == 19) {
            list = groupItems19;
        } else if (groupPosition == 20) {
            list = groupItems20;
        } else if (groupPosition == 21) {
            list = groupItems21;
        } else if (groupPosition == 22) {
            list = groupItems22;
        } else if (groupPosition == 23) {
            list = groupItems23;
        } else if (groupPosition == 24) {
            list = groupItems24;
        } else if (groupPosition == 25) {
            list = groupItems25;
        } else if (groupPosition == 26) {
            list = groupItems26;
        } else if (groupPosition == 27) {
            list = groupItems27;
        } else if (groupPosition == 28) {
            list = groupItems28;
        } else if (groupPosition == 29) {
            list = groupItems29;
        } else if (groupPosition == 30) {
            list = groupItems30;
        } else {
            return 0;
        }

        return list.size();
    }

    /**
     * Returns the group's map straight from groups, so groupPosition must be below getGroupCount.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * The group count follows the groups list, which may hold more than 31 entries; those extra
     * groups are drawn but never get children.
     */
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    /**
     * Group ids are the positions, so an id names a row only while the groups list keeps its
     * order.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Renders a top-level row with the same layout and steps as getChildView, with these
     * differences: colors alternate by groupPosition, and the default scheme also sets the
     * description text color and picks the background by EntityType. Group 0 carries the banner
     * and category description. The thumbnail URL is copied into a hidden view, and the expand
     * icon follows isExpanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View rowView;
        if (convertView == null) {
            rowView = ((LayoutInflater) menuActivity.getSystemService("layout_inflater"))
                    .inflate(R.layout.foodorder_alert_items, null);
        } else {
            rowView = convertView;
        }
        HashMap<String, String> group = groups.get(groupPosition);
        RelativeLayout rowBackground = (RelativeLayout) rowView.findViewById(R.id.menulistBg);
        ImageView thumbnailView = (ImageView) rowView.findViewById(R.id.imageview1);
        ImageView expandIcon = (ImageView) rowView.findViewById(R.id.imageView2);
        TableLayout spacingTable = (TableLayout) rowView.findViewById(R.id.TableSpacing);
        TextView thumbnailUrlText = (TextView) rowView.findViewById(R.id.imagetext);
        TextView nameText = (TextView) rowView.findViewById(R.id.productname);
        TextView descriptionText = (TextView) rowView.findViewById(R.id.producydesc);
        TextView itemIdText = (TextView) rowView.findViewById(R.id.itemId);
        TextView priceText = (TextView) rowView.findViewById(R.id.pastprice);
        TextView entityTypeText = (TextView) rowView.findViewById(R.id.entitytype);
        ImageView popularIcon = (ImageView) rowView.findViewById(R.id.popular);
        ImageView spicyIcon = (ImageView) rowView.findViewById(R.id.spicy);
        ImageView vegetarianIcon = (ImageView) rowView.findViewById(R.id.vegetarian);
        ImageView glutenFreeIcon = (ImageView) rowView.findViewById(R.id.glutenfree);
        ImageView rawIcon = (ImageView) rowView.findViewById(R.id.raw);
        TextView popularFlag = (TextView) rowView.findViewById(R.id.Checkpopular);
        TextView spicyFlag = (TextView) rowView.findViewById(R.id.Checkspicy);
        TextView vegetarianFlag = (TextView) rowView.findViewById(R.id.Checkveg);
        TextView glutenFreeFlag = (TextView) rowView.findViewById(R.id.Checkgf);
        TextView rawFlag = (TextView) rowView.findViewById(R.id.Checkraw);
        TextView workingHoursText = (TextView) rowView.findViewById(R.id.workinghrstxt);
        TextView categoryDescriptionText = (TextView) rowView.findViewById(R.id.categorydesction);
        View categoryDivider = rowView.findViewById(R.id.categorydesctionview);
        // Same font resolution as for child rows; fontName and typeface are shared fields, so
        // group and child draws overwrite the same values.
        if (!fontFamily.equalsIgnoreCase("")) {
            if (fontFamily.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }
            typeface = fontName == null ? null : Typeface.createFromAsset(menuActivity.getAssets(), fontName);
            nameText.setTypeface(typeface);
            descriptionText.setTypeface(typeface);
            priceText.setTypeface(typeface);
        }
        // Currency symbol for prices, with $ when none is stored.
        String currency = menuActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        SharedPreferences menuColors = menuActivity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        // Kept in a local because the group-0 description color below branches on it a second
        // time.
        int lengthSetting = menuColors.getInt("Length", 0);
        if (lengthSetting == 0) {
            new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.WHITE, Color.WHITE})
                    .setShape(GradientDrawable.RECTANGLE);
            nameText.setTextColor(Color.BLACK);
            descriptionText.setTextColor(Color.BLACK);
            priceText.setTextColor(Color.BLACK);
            // In the default scheme, expandable groups (SubCategory or SubSubCategory) use
            // expandable_list_bg and every other group uses expandable_list_bg_white. Group rows
            // thus differ by type even without configured colors.
            rowView.setBackgroundResource(!groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                    && !groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    ? R.drawable.expandable_list_bg_white
                    : R.drawable.expandable_list_bg);
        } else {
            menuColors.getString("SectionBarColor", "");
            menuColors.getString("SectionBarTextColor", "");
            String oddRowColor = menuColors.getString("OddRowColor", "");
            String oddRowTextColor = menuColors.getString("OddRowTextColor", "");
            String evenRowColor = menuColors.getString("EvenRowColor", "");
            String evenRowTextColor = menuColors.getString("EvenRowTextColor", "");
            menuColors.getString("OptionBGColor", "");
            menuColors.getString("OptionTextColor", "");
            String itemPriceColor = menuColors.getString("ItemPriceColor", "");
            String itemPriceFont = menuColors.getString("ItemPriceFont", "");
            String itemDivideColor = menuColors.getString("ItemDivideColor", "");
            // Price color, divider color and price font are applied as in getChildView, and follow
            // the same parsing and empty-string rules.
            if (!itemPriceColor.equalsIgnoreCase("")) {
                priceText.setTextColor(Color.parseColor(itemPriceColor));
            }
            if (!itemDivideColor.equalsIgnoreCase("")) {
                categoryDivider.setBackgroundColor(Color.parseColor(itemDivideColor));
            }
            if (!itemPriceFont.equalsIgnoreCase("")) {
                String priceFontPath = itemPriceFont.equalsIgnoreCase("Quicksand") ? "fonts/quicksand.ttf"
                        : itemPriceFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : itemPriceFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : itemPriceFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : itemPriceFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                        : null;
                if (priceFontPath != null) {
                    priceText.setTypeface(Typeface.createFromAsset(menuActivity.getAssets(), priceFontPath));
                }
            }
            // Striping uses groupPosition, so it runs across all top-level rows: group 0 is even,
            // group 1 odd, and so on.
            if (groupPosition % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    rowBackground.setBackgroundDrawable(drawable);
                    StateListDrawable selector = new StateListDrawable();
                    Resources resources = menuActivity.getResources();
                    selector.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    selector.addState(new int[0], drawable);
                    rowView.setBackground(selector);
                }
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    // Unlike child rows, group rows parse the row text color directly and apply it
                    // to both name and description.
                    nameText.setTextColor(Color.parseColor(evenRowTextColor));
                    descriptionText.setTextColor(Color.parseColor(evenRowTextColor));
                }
            } else {
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    rowBackground.setBackgroundDrawable(drawable);
                    StateListDrawable selector = new StateListDrawable();
                    Resources resources = menuActivity.getResources();
                    selector.addState(new int[]{android.R.attr.state_pressed},
                            resources.getDrawable(R.drawable.expandable_selector_bg));
                    selector.addState(new int[0], drawable);
                    rowView.setBackground(selector);
                }
                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    nameText.setTextColor(Color.parseColor(oddRowTextColor));
                    descriptionText.setTextColor(Color.parseColor(oddRowTextColor));
                }
            }
        }
        // The first group carries the ordering-time banner and the category description
        if (groupPosition == 0) {
            workingHoursText.setVisibility(View.VISIBLE);
            categoryDescriptionText.setVisibility(View.VISIBLE);
            categoryDivider.setVisibility(View.VISIBLE);
            // TimeStatus is matched by substring. A value containing Order Now gets the label
            // Order followed by TimePeriodName on one fixed background color. One containing Order
            // Later gets Advance Only: followed by TimePeriodName on another. Any other status
            // sets neither text nor color, so the banner keeps what the layout or an earlier draw
            // left in it.
            if (headerInfo.get("TimeStatus").contains("Order Now")) {
                TextFormatter.setLabeledText(new StringBuilder("Order "), headerInfo.get("TimePeriodName"),
                        workingHoursText);
                workingHoursText.setBackgroundColor(Color.parseColor("#00AA67"));
            } else if (headerInfo.get("TimeStatus").contains("Order Later")) {
                TextFormatter.setLabeledText(new StringBuilder("Advance Only: "),
                        headerInfo.get("TimePeriodName"), workingHoursText);
                workingHoursText.setBackgroundColor(Color.parseColor("#ED7D31"));
            }
            // The category description is hidden in view-only mode or when headerInfo has an empty
            // description. Otherwise it is shown and colored: the default scheme uses the
            // constructor's descriptionColor, and configured colors use the row text color. Here
            // groupPosition is 0, so the parity test always picks the even-row color.
            if (headerInfo.get("ViewOnly").equalsIgnoreCase("true")
                    || headerInfo.get("Description").equalsIgnoreCase("")) {
                categoryDescriptionText.setVisibility(View.GONE);
            } else {
                categoryDescriptionText.setVisibility(View.VISIBLE);
                categoryDescriptionText.setText(headerInfo.get("Description"));
                if (lengthSetting == 0) {
                    if (!this.descriptionColor.equalsIgnoreCase("")) {
                        categoryDescriptionText.setTextColor(Color.parseColor(this.descriptionColor));
                    }
                } else {
                    String oddRowTextColor = menuColors.getString("OddRowTextColor", "");
                    String evenRowTextColor = menuColors.getString("EvenRowTextColor", "");
                    if (groupPosition % 2 == 0) {
                        if (!evenRowTextColor.equalsIgnoreCase("")) {
                            categoryDescriptionText.setTextColor(Color.parseColor(evenRowTextColor));
                        }
                    } else if (!oddRowTextColor.equalsIgnoreCase("")) {
                        categoryDescriptionText.setTextColor(Color.parseColor(oddRowTextColor));
                    }
                }
            }
        } else {
            // Every other group hides the banner, description and divider with GONE. This matters
            // because a recycled view may come from a group-0 row.
            workingHoursText.setVisibility(View.GONE);
            categoryDescriptionText.setVisibility(View.GONE);
            categoryDivider.setVisibility(View.GONE);
        }
        popularFlag.setText(group.get("PopularItem"));
        spicyFlag.setText(group.get("SpicyItem"));
        vegetarianFlag.setText(group.get("Vegetarian"));
        glutenFreeFlag.setText(group.get("GlutenFreeItem"));
        rawFlag.setText(group.get("RawItem"));
        // Unlike child rows, the URL is also copied into the hidden imagetext view, and an empty
        // URL clears that view and hides the image.
        if (!group.get("ThumbnailURL").equalsIgnoreCase("")) {
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailUrlText.setText(group.get("ThumbnailURL"));
            Picasso.get().load(group.get("ThumbnailURL")).into(thumbnailView, null);
        } else {
            thumbnailUrlText.setText("");
            thumbnailView.setVisibility(View.GONE);
        }
        nameText.setText(group.get("Name"));
        String description = group.get("Description");
        if (description.equalsIgnoreCase("")) {
            descriptionText.setText("");
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
        // Same padding rule as for child rows: 60 pixels above and below when there is neither
        // description nor thumbnail, otherwise 0.
        if (description.equalsIgnoreCase("") && group.get("ThumbnailURL").equalsIgnoreCase("")) {
            spacingTable.setPadding(0, 60, 0, 60);
        } else {
            spacingTable.setPadding(0, 0, 0, 0);
        }
        // Same price rules as in getChildView. Price 12 with currency $ gives $12.00 unless
        // corporate ordering hides it. 0 or 0.00 is kept INVISIBLE, and a non-numeric Price throws
        // NumberFormatException.
        if (!group.get("Price").equalsIgnoreCase("0") && !group.get("Price").equalsIgnoreCase("0.00")) {
            priceText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder().append(currency);
            TextFormatter.appendFormatted("%.2f", new Object[]{Double.valueOf(group.get("Price"))}, builder, priceText);
            if (!String.format("%.2f", Double.valueOf(group.get("Price"))).equalsIgnoreCase("0.00")) {
                priceText.setVisibility(View.VISIBLE);
                SharedPreferences corporatePrefs = menuActivity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
                String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
                if (!corporateOrdering.equalsIgnoreCase("true") || showMenuPrice.equalsIgnoreCase("true")) {
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.INVISIBLE);
                }
            } else {
                priceText.setVisibility(View.INVISIBLE);
            }
        } else {
            priceText.setText(group.get("Price"));
            priceText.setVisibility(View.INVISIBLE);
        }
        // Each flag icon is shown only when its hidden flag text equals true, and otherwise hidden
        // with GONE.
        if (TextViewMatcher.textEquals(popularFlag, "true")) {
            popularIcon.setVisibility(View.VISIBLE);
        } else {
            popularIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(spicyFlag, "true")) {
            spicyIcon.setVisibility(View.VISIBLE);
        } else {
            spicyIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(vegetarianFlag, "true")) {
            vegetarianIcon.setVisibility(View.VISIBLE);
        } else {
            vegetarianIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(glutenFreeFlag, "true")) {
            glutenFreeIcon.setVisibility(View.VISIBLE);
        } else {
            glutenFreeIcon.setVisibility(View.GONE);
        }
        if (TextViewMatcher.textEquals(rawFlag, "true")) {
            rawIcon.setVisibility(View.VISIBLE);
        } else {
            rawIcon.setVisibility(View.GONE);
        }
        // onGroupClick reads this itemId text back from the clicked row and gives it to
        // MenuLoadTask as the category to load. So a group's Id must equal the categoryId carried
        // by its sub-category records.
        itemIdText.setText(group.get("Id"));
        entityTypeText.setText(group.get("EntityType"));
        // The expand icon is shown only for SubCategory and SubSubCategory groups, the two types
        // onGroupClick expands; other groups keep the icon INVISIBLE, which keeps its space.
        if (!groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                && !groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            expandIcon.setVisibility(View.INVISIBLE);
        } else {
            expandIcon.setVisibility(View.VISIBLE);
            expandIcon.setImageResource(R.drawable.menuplus);
        }
        // The final image depends only on isExpanded: menuminus when expanded, menuplus when
        // collapsed.
        expandIcon.setImageResource(isExpanded ? R.drawable.menuminus : R.drawable.menuplus);
        return rowView;
    }

    /**
     * Declares ids stable; the ids used are plain positions, as getGroupId and getChildId show.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child is selectable, so onChildClick runs for all children and decides for itself
     * whether to act.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Acts only when the tapped child's EntityType is Item, and then hands that child's map to
     * showItem. Groups above 30 never match. The list for the position must exist, since get is
     * called on it directly. Returning false leaves the click unconsumed, so the list view's own
     * handling still runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView view, View clickedView, int groupPosition, int childPosition,
            long id) {
        boolean isItem = false;

        if (groupPosition == 0 && this.groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 1 && this.groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 2 && this.groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 3 && this.groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 4 && this.groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 5 && this.groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 6 && this.groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 7 && this.groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 8 && this.groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 9 && this.groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 10 && this.groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 11 && this.groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 12 && this.groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 13 && this.groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 14 && this.groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 15 && this.groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 16 && this.groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 17 && this.groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 18 && this.groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 19 && this.groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 20 && this.groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 21 && this.groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 22 && this.groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 23 && this.groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 24 && this.groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 25 && this.groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 26 && this.groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 27 && this.groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 28 && this.groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 29 && this.groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        } else if (groupPosition == 30 && this.groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false && this.groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("Item") == true) {
            isItem = true;
        }
        // getChild resolves the same list again, so the map passed on is the one that was just
        // tested.
        if (isItem) {
            showItem(getChild(groupPosition, childPosition));
        }
        return false;
    }

    /**
     * Returns false on every path, so the ExpandableListView still expands or collapses the group
     * itself after this runs. Groups whose EntityType is neither SubCategory nor SubSubCategory go
     * to showItem. Clicking a collapsed expandable group reloads its children. Collapsing does
     * nothing, and the loaded children stay in place.
     */
    @Override
    public boolean onGroupClick(ExpandableListView view, View clickedView, int groupPosition, long id) {
        // The clicked row's hidden itemId view holds the group's Id as written by getGroupView;
        // its text is the category id passed to MenuLoadTask.
        TextView textView = (TextView) clickedView.findViewById(R.id.itemId);
        if (this.groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") == false &&
                this.groups.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory") == false) {
            showItem(this.groups.get(groupPosition));
        } else if (view.isGroupExpanded(groupPosition) == false) {
            // The new list is stored in the field before the task starts, and the task keeps the
            // same reference. Records it appends later therefore appear through getChild and
            // getChildrenCount. Until then the group expands with zero children. Positions above
            // 30 start no load.
            if (groupPosition == 0) {
                groupItems0 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems0).execute(new Void[0]);
            } else if (groupPosition == 1) {
                groupItems1 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems1).execute(new Void[0]);
            } else if (groupPosition == 2) {
                groupItems2 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems2).execute(new Void[0]);
            } else if (groupPosition == 3) {
                groupItems3 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems3).execute(new Void[0]);
            } else if (groupPosition == 4) {
                groupItems4 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems4).execute(new Void[0]);
            } else if (groupPosition == 5) {
                groupItems5 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems5).execute(new Void[0]);
            } else if (groupPosition == 6) {
                groupItems6 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems6).execute(new Void[0]);
            } else if (groupPosition == 7) {
                groupItems7 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems7).execute(new Void[0]);
            } else if (groupPosition == 8) {
                groupItems8 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems8).execute(new Void[0]);
            } else if (groupPosition == 9) {
                groupItems9 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems9).execute(new Void[0]);
            } else if (groupPosition == 10) {
                groupItems10 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems10).execute(new Void[0]);
            } else if (groupPosition == 11) {
                groupItems11 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems11).execute(new Void[0]);
            } else if (groupPosition == 12) {
                groupItems12 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems12).execute(new Void[0]);
            } else if (groupPosition == 13) {
                groupItems13 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems13).execute(new Void[0]);
            } else if (groupPosition == 14) {
                groupItems14 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems14).execute(new Void[0]);
            } else if (groupPosition == 15) {
                groupItems15 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems15).execute(new Void[0]);
            } else if (groupPosition == 16) {
                groupItems16 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems16).execute(new Void[0]);
            } else if (groupPosition == 17) {
                groupItems17 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems17).execute(new Void[0]);
            } else if (groupPosition == 18) {
                groupItems18 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems18).execute(new Void[0]);
            } else if (groupPosition == 19) {
                groupItems19 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems19).execute(new Void[0]);
            } else if (groupPosition == 20) {
                groupItems20 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems20).execute(new Void[0]);
            } else if (groupPosition == 21) {
                groupItems21 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems21).execute(new Void[0]);
            } else if (groupPosition == 22) {
                groupItems22 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems22).execute(new Void[0]);
            } else if (groupPosition == 23) {
                groupItems23 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems23).execute(new Void[0]);
            } else if (groupPosition == 24) {
                groupItems24 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems24).execute(new Void[0]);
            } else if (groupPosition == 25) {
                groupItems25 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems25).execute(new Void[0]);
            } else if (groupPosition == 26) {
                groupItems26 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems26).execute(new Void[0]);
            } else if (groupPosition == 27) {
                groupItems27 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems27).execute(new Void[0]);
            } else if (groupPosition == 28) {
                groupItems28 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems28).execute(new Void[0]);
            } else if (groupPosition == 29) {
                groupItems29 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems29).execute(new Void[0]);
            } else if (groupPosition == 30) {
                groupItems30 = new ArrayList();
                new MenuLoadTask(textView.getText().toString(), groupItems30).execute(new Void[0]);
            }
        }
        return false;
    }

    /**
     * Takes an item map from a group click or an Item child click. It reads Price and, when Price
     * has neither $ nor ₹ but contains a dot, splits it at dots and requires a second part. It
     * then reads CategoryId from headerInfo and obtains the OrderSession instance. Price must be
     * present in the map.
     */
    public void showItem(HashMap<String, String> child) {
        String price = child.get("Price");
        if (!price.contains("$") && !price.contains("₹") && price.contains(".")) {
            Objects.requireNonNull(price.split("\\.")[1]);
        }
        String categoryId = this.headerInfo.get("CategoryId");
        OrderSession.instance();
    }

    /**
     * Loads the children of one expandable group. onPreExecute shows a spinner on the UI thread,
     * doInBackground gathers matching records into a private list, and onPostExecute copies them
     * into the adapter's list and refreshes it. The shared list changes only in onPostExecute, so
     * the adapter never sees it change off the UI thread.
     */
    public class MenuLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute; it is null until the task has
         * executed.
         */
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        /**
         * Id of the group being expanded, compared ignoring case with each record's categoryId.
         */
        public String categoryId;
        /**
         * The same list object held in the group's groupItems field; results are appended to it
         * instead of replacing it, which is how the adapter sees them.
         */
        public List<HashMap<String, String>> items;
        /**
         * Staging list filled on the background thread and read only after doInBackground has
         * returned.
         */
        private final List<HashMap<String, String>> loaded = new ArrayList<>();

        public MenuLoadTask(String categoryId, List<HashMap<String, String>> items) {
            this.categoryId = categoryId;
            this.items = items;
        }

        /**
         * Runs off the UI thread and scans every record from getMenuSubCategories, keeping the
         * repository's order. A record whose categoryId matches becomes a map with twenty keys,
         * including every key the row views read. With no match, loaded stays empty and the group
         * remains expanded with no children.
         */
        @Override
        public Void doInBackground(Void... args) {
            for (MenuItemRecord record : (ArrayList<MenuItemRecord>) new MenuItemRepository(
                    ChildItemsAdapter.this.menuActivity).getMenuSubCategories()) {
                if (record.categoryId.equalsIgnoreCase(this.categoryId)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("CategoryId", record.categoryId);
                    hashMap.put("Id", record.id);
                    hashMap.put("Active", record.active);
                    hashMap.put("Catering", record.catering);
                    hashMap.put("Description", record.description);
                    hashMap.put("EntityType", record.entityType);
                    hashMap.put("GlutenFreeItem", record.glutenFreeItem);
                    hashMap.put("Name", record.name);
                    hashMap.put("Ordering", record.ordering);
                    hashMap.put("PickUp", record.pickUp);
                    hashMap.put("PopularItem", record.popularItem);
                    hashMap.put("Price", record.price);
                    hashMap.put("RawItem", record.rawItem);
                    hashMap.put("Shipping", record.shipping);
                    hashMap.put("SpicyItem", record.spicyItem);
                    hashMap.put("ThumbnailURL", record.thumbnailUrl);
                    hashMap.put("Vegetarian", record.vegetarian);
                    hashMap.put("ImageUrl", record.imageUrl);
                    hashMap.put("RecipeExist", record.recipeExist);
                    hashMap.put("VideoLinkURL", record.videoLinkUrl);
                    this.loaded.add(hashMap);
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. A single addAll appends the results, then
         * notifyDataSetChanged makes the list view query getChildrenCount again and draw the new
         * rows. The spinner is dismissed last.
         */
        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            this.items.addAll(this.loaded);
            ChildItemsAdapter.this.notifyDataSetChanged();
            this.progressHud.dismiss();
        }

        /**
         * Runs on the UI thread before the background work starts. The spinner dims the screen by
         * half and cannot be cancelled, so the user waits until onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MenuActivity activity = ChildItemsAdapter.this.menuActivity;
            com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
            hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            this.progressHud = hud;
            hud.show();
        }
    }
}
