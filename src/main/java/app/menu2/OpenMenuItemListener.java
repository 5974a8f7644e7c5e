package app.menu2;

import android.content.Intent;
import android.view.View;

import caltaDex.BusinessApp.activity.MenuGridItemMenuActivity;

/**
 * A tap on a category cell of MenuGridOrderMenuActivity: opens that category's item grid
 * (MenuGridItemMenuActivity reads "CategoryList"), with request code 399, which the category
 * screen checks in onActivityResult; as MenuItemClickListener does for CategoryGridAdapter.
 */
public class OpenMenuItemListener implements View.OnClickListener {
    public final CategoryMenuAdapter adapter;
    public final int position;

    public OpenMenuItemListener(CategoryMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is made; if items changes before the tap, it may
        // name another entry or fall out of range.
        Intent intent = new Intent(adapter.activity, MenuGridItemMenuActivity.class);
        intent.putExtra("CategoryList", adapter.items.get(position));
        // 399 must stay equal to the code the category screen checks in onActivityResult; change
        // neither alone.
        adapter.activity.startActivityForResult(intent, 399);
    }
}
