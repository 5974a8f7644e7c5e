package app.database;

import android.content.Context;

import java.util.ArrayList;

/**
 * The category list table (MySpiceBowlCategoriesDB in "MySpiceBowlCategories") as the order
 * screens use it: the helper of CategoryListDbHelper, with the rows handed back as an ArrayList.
 */
public class CategoryDbHelper2 extends CategoryListDbHelper {
    public CategoryDbHelper2(Context context) {
        super(context);
    }

    /** Every stored category row, in table order; an empty table gives an empty list. */
    public ArrayList<CategoryRow> getCategories() {
        // A new list on each call, so callers can change it without touching the helper's rows.
        return new ArrayList<>(getCategoryRows());
    }
}
