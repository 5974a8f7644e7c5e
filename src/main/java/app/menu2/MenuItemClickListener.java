/*
 * Opens MenuGridItemActivity for one category of a CategoryGridAdapter and passes that category as
 * the "CategoryList" extra.
 */
package app.menu2;

import android.content.Intent;
import android.view.View;

import caltaDex.BusinessApp.activity.MenuGridItemActivity;

public class MenuItemClickListener implements View.OnClickListener{

public final CategoryGridAdapter adapter;
public final int pos;
public MenuItemClickListener( CategoryGridAdapter adapter,int position) {
this.pos = position;
this.adapter=adapter;	
}

@Override
public void onClick(View view) {
// The position is fixed when the listener is built. The result comes back to the adapter's
// activity under request code 399.
Intent intent = new Intent(adapter.activity, MenuGridItemActivity.class);
intent.putExtra("CategoryList", adapter.categories.get(pos));
adapter.activity.startActivityForResult(intent, 399);
}

}
