/*
 * Stores eleven TEXT columns of menu category data in its own SQLite database at version 1. It
 * returns all rows as MenuCategory objects, mapping columns by position in the SELECT * result.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class VariationDbHelper extends SQLiteOpenHelper {
    public VariationDbHelper(Context context) {
        super(context, "MenuListCategories", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // Same columns and order as AddressDbHelper's table, but under a different database and
        // table name, so the two never share rows.
        String str = "CREATE TABLE MenuCategoriesDB(" + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT," + "TimePeriodId TEXT," + "TimeStatus TEXT," + "ViewOnly TEXT," + "Description TEXT," + "CatTimings TEXT," + "WorkingTime TEXT," + "AppId TEXT," + "Category TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all rows. Keep this column list identical to the one in onCreate.
        db.execSQL("DROP TABLE IF EXISTS MenuCategoriesDB");
        db.execSQL("CREATE TABLE MenuCategoriesDB(Id TEXT,ThumbnailURL TEXT,Name TEXT,TimePeriodId TEXT,TimeStatus TEXT,ViewOnly TEXT,Description TEXT,CatTimings TEXT,WorkingTime TEXT,AppId TEXT,Category TEXT)");
    }

    public List<MenuCategory> getMenuCategories() {
        List<MenuCategory> menuCategoryList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM MenuCategoriesDB", null);
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                MenuCategory category = new MenuCategory();
                category.id = cursor.getString(0);
                category.thumbnailUrl = cursor.getString(1);
                category.name = cursor.getString(2);
                category.timePeriodId = cursor.getString(3);
                category.timeStatus = cursor.getString(4);
                category.viewOnly = cursor.getString(5);
                category.description = cursor.getString(6);
                category.catTimings = cursor.getString(7);
                // Index 8 is WorkingTime and index 10 is Category. Moving a column in the CREATE
                // statement would shift these silently.
                category.workingTime = cursor.getString(8);
                category.appId = cursor.getString(9);
                category.category = cursor.getString(10);
                menuCategoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return menuCategoryList;
    }
}
