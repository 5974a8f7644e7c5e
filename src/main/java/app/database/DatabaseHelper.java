/*
 * Manages a separate SQLite database at version 1 whose single table holds an id, thumbnail URL
 * and name per category. It returns all of its rows as MenuCategoryRow objects.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "Template16Categories", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        String str = "CREATE TABLE Template16CategoriesDB(" + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change wipes the table. The rebuilt schema must keep onCreate's column order,
        // because the read below indexes columns by position.
        db.execSQL("DROP TABLE IF EXISTS Template16CategoriesDB");
        db.execSQL("CREATE TABLE Template16CategoriesDB(Id TEXT,ThumbnailURL TEXT,Name TEXT)");
    }

    public List<MenuCategoryRow> getTemplate16Categories() {
        List<MenuCategoryRow> rowList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM Template16CategoriesDB", null);
        // No rows gives an empty list. Reordering the CREATE columns would silently swap fields
        // here, since indices 0 to 2 are positional.
        if (cursor.moveToFirst()) {
            do {
                MenuCategoryRow row = new MenuCategoryRow();
                row.id = cursor.getString(0);
                row.thumbnailUrl = cursor.getString(1);
                row.name = cursor.getString(2);
                rowList.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rowList;
    }
}
