/*
 * Handles a tap on a subcategory row, gated by the static LocationTracker.firstRun flag. Only a
 * click while the flag is set does anything: it clears the flag and, unless the row's EntityType
 * is "Item", starts the subcategory activity with the category and the row's map.
 */
package app.menu2;

import android.content.Intent;
import android.view.View;

import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemMenuActvity;

public class SubcategoryClickListener implements View.OnClickListener {
    public final LocationTracker owner;
    public final int position;

    public SubcategoryClickListener(LocationTracker owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (LocationTracker.firstRun) {
            // The flag is cleared before the type check, so a click on an "Item" row also uses it
            // up. Later clicks do nothing until firstRun is set true again.
            LocationTracker.firstRun = false;
            if (!owner.items.get(position).get("EntityType").equalsIgnoreCase("Item")) {
                Intent intent = new Intent(owner.activity, MenuGridSubcategoryItemMenuActvity.class);
                intent.putExtra("CategoryList", owner.category);
                intent.putExtra("SubCategoryList", owner.items.get(position));
                owner.activity.startActivity(intent);
            }
        }
    }
}
