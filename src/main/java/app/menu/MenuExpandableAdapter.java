package app.menu;

import android.widget.ExpandableListAdapter;

import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;

/**
 * Category list of the MenuActivity screen (the class MenuActivity names; it stood nowhere in the
 * tree): FoodOrdering's MenuCategoryAdapter, with each category's items shown by ChildItemsAdapter,
 * so a tap on an item goes through ChildItemsAdapter's own checks to the item screen.
 */
public class MenuExpandableAdapter extends MenuCategoryAdapter {

    /**
     * Every argument goes to the parent unchanged and in the same order; two swapped Strings still
     * compile and land in the wrong field.
     */
    public MenuExpandableAdapter(MenuActivity activity, java.util.List<java.util.HashMap<String, String>> groups,
                                 String companyName, String employeeUserId, String employeeName, String employeeMailId,
                                 String userId, String firstName, String userEmail, String lastName, String logo,
                                 String companyId, String pageName, String appId, String appName, String locationId,
                                 String reorder, String addressId, String backgroundColor, String foreColour,
                                 String buttonTextColor, String tabColor, String headerTextColor, String fontStyle,
                                 String buttonFontStyle, String headerFontStyle) {
        super(activity, groups, companyName, employeeUserId, employeeName, employeeMailId, userId, firstName,
                userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId,
                backgroundColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle,
                headerFontStyle);
    }

    /** Reads the items of one category again from the menu table. */
    public void loadItemsForGroup(int groupPosition) {
        // Only delegates; the reload itself is the parent's refreshCategoryItems.
        refreshCategoryItems(groupPosition);
    }

    @Override
    protected ExpandableListAdapter itemAdapter(int groupPosition, String[] s) {
        // s needs at least 24 entries, passed on as s[0] to s[23], or
        // ArrayIndexOutOfBoundsException is thrown. categoryItems and groups are read at the same
        // position, so both must be in step. activity must be a MenuActivity for the cast to hold.
        return new ChildItemsAdapter((MenuActivity) activity, categoryItems.get(groupPosition),
                groups.get(groupPosition), s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
                s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23]);
    }
}
