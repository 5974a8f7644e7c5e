/*
 * Holds a three-column category table (id, thumbnail URL, name) in its own SQLite database at
 * version 1. It reads every row back as a CategoryRow, mapping columns by position.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryListDbHelper extends SQLiteOpenHelper {
    public CategoryListDbHelper(Context context) {
        super(context, "MySpiceBowlCategories", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        String str = "CREATE TABLE MySpiceBowlCategoriesDB(" + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all rows and rebuilds the table from the same column list as onCreate,
        // which must stay identical to it.
        db.execSQL("DROP TABLE IF EXISTS MySpiceBowlCategoriesDB");
        db.execSQL("CREATE TABLE MySpiceBowlCategoriesDB(Id TEXT,ThumbnailURL TEXT,Name TEXT)");
    }

    public List<CategoryRow> getCategoryRows() {
        List<CategoryRow> rowList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM MySpiceBowlCategoriesDB", null);
        // An empty table gives an empty list. Indices 0, 1 and 2 follow the Id, ThumbnailURL, Name
        // order of the CREATE statement.
        if (cursor.moveToFirst()) {
            do {
                CategoryRow row = new CategoryRow();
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
