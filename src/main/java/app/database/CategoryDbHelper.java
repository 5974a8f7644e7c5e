/*
 * Stores menu categories in one all-TEXT SQLite table at schema version 1 and reads them back as
 * CategoryEntry objects. It can return either every row or only the rows on one side of a
 * catering/non-catering split by name. Both read methods map columns by position, so they depend
 * on the CREATE column order, and their two identical mapping blocks must be changed together.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryDbHelper extends SQLiteOpenHelper {
    public CategoryDbHelper(Context context) {
        super(context, "MenuCategoriesDB", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // Thirteen TEXT columns with no key. In the reads below, index 0 is CategoryId and index
        // 12 is ViewOnly.
        String str = "CREATE TABLE CategoriesDB(" + "CategoryId TEXT," + "Name TEXT," + "Active TEXT," + "AllLocations TEXT," + "AppId TEXT," + "CatTimings TEXT," + "Description TEXT," + "EntityType TEXT," + "ThumbnailURL TEXT," + "TimePeriodId TEXT," + "TimePeriodName TEXT," + "TimeStatus TEXT," + "ViewOnly TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored category and recreates the table empty. The statement
        // repeats onCreate's text and must match it column for column.
        db.execSQL("DROP TABLE IF EXISTS CategoriesDB");
        db.execSQL("CREATE TABLE CategoriesDB(CategoryId TEXT,Name TEXT,Active TEXT,AllLocations TEXT,AppId TEXT,CatTimings TEXT,Description TEXT,EntityType TEXT,ThumbnailURL TEXT,TimePeriodId TEXT,TimePeriodName TEXT,TimeStatus TEXT,ViewOnly TEXT)");
    }

    public List<CategoryEntry> getCategoriesByCatering(String catering) {
        String sQuery;
        List<CategoryEntry> recordList = new ArrayList<>();
        // A null argument throws NullPointerException here. Any casing of "Catering" selects the
        // catering rows, and every other value, including an empty string, selects the rest.
        if (catering.equalsIgnoreCase("Catering")) {
            // SQLite's LIKE ignores ASCII case, so a row named "Wedding catering" matches while
            // "Lunch Specials" does not.
            sQuery = "SELECT  * FROM CategoriesDB WHERE Name LIKE '%Catering%'";
        } else {
            // A NULL Name fails both LIKE and NOT LIKE, so such rows appear in neither filtered
            // list, only in getAllCategories.
            sQuery = "SELECT  * FROM CategoriesDB WHERE Name NOT LIKE '%Catering%'";
        }
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sQuery, null);
        // An empty result skips the loop and yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                CategoryEntry record = new CategoryEntry();
                record.categoryId = cursor.getString(0);
                record.name = cursor.getString(1);
                record.active = cursor.getString(2);
                record.allLocations = cursor.getString(3);
                record.appId = cursor.getString(4);
                record.catTimings = cursor.getString(5);
                record.description = cursor.getString(6);
                record.entityType = cursor.getString(7);
                record.thumbnailUrl = cursor.getString(8);
                record.timePeriodId = cursor.getString(9);
                record.timePeriodName = cursor.getString(10);
                record.timeStatus = cursor.getString(11);
                record.viewOnly = cursor.getString(12);
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }

    /**
     * Same positional mapping as getCategoriesByCatering but with no filter, so rows with a NULL
     * Name are included. With no ORDER BY, the row order is whatever SQLite returns.
     */
    public List<CategoryEntry> getAllCategories() {
        List<CategoryEntry> recordList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM CategoriesDB", null);
        if (cursor.moveToFirst()) {
            do {
                CategoryEntry record = new CategoryEntry();
                record.categoryId = cursor.getString(0);
                record.name = cursor.getString(1);
                record.active = cursor.getString(2);
                record.allLocations = cursor.getString(3);
                record.appId = cursor.getString(4);
                record.catTimings = cursor.getString(5);
                record.description = cursor.getString(6);
                record.entityType = cursor.getString(7);
                record.thumbnailUrl = cursor.getString(8);
                record.timePeriodId = cursor.getString(9);
                record.timePeriodName = cursor.getString(10);
                record.timeStatus = cursor.getString(11);
                record.viewOnly = cursor.getString(12);
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }
}
