/*
 * Stores categories in a SQLite database at version 1, in fourteen TEXT columns that include
 * time-period, location and image fields. Every row is read into a Template13Category by column
 * position.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationDbHelper extends SQLiteOpenHelper {
    public LocationDbHelper(Context context) {
        super(context, "Template13Categories", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // The column order differs from the other category tables: AppId sits at index 8 and Image
        // is last at index 13. The mapping in getTemplate13Categories therefore cannot be copied
        // from those tables.
        String str = "CREATE TABLE Template13CategoriesDB(" + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT," + "TimePeriodId TEXT," + "TimeStatus TEXT," + "ViewOnly TEXT," + "Description TEXT," + "CatTimings TEXT," + "AppId TEXT," + "Active TEXT," + "AllLocations TEXT," + "EntityType TEXT," + "TimePeriodName TEXT," + "Image TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping on upgrade loses all stored rows. This statement duplicates onCreate and must
        // be edited alongside it.
        db.execSQL("DROP TABLE IF EXISTS Template13CategoriesDB");
        db.execSQL("CREATE TABLE Template13CategoriesDB(Id TEXT,ThumbnailURL TEXT,Name TEXT,TimePeriodId TEXT,TimeStatus TEXT,ViewOnly TEXT,Description TEXT,CatTimings TEXT,AppId TEXT,Active TEXT,AllLocations TEXT,EntityType TEXT,TimePeriodName TEXT,Image TEXT)");
    }

    public List<Template13Category> getTemplate13Categories() {
        List<Template13Category> categoryList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM Template13CategoriesDB", null);
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                Template13Category category = new Template13Category();
                // Example of the positional mapping: index 9 is Active and index 13 is Image,
                // matching the fourteen columns of the CREATE statement.
                category.id = cursor.getString(0);
                category.thumbnailUrl = cursor.getString(1);
                category.name = cursor.getString(2);
                category.timePeriodId = cursor.getString(3);
                category.timeStatus = cursor.getString(4);
                category.viewOnly = cursor.getString(5);
                category.description = cursor.getString(6);
                category.catTimings = cursor.getString(7);
                category.appId = cursor.getString(8);
                category.active = cursor.getString(9);
                category.allLocations = cursor.getString(10);
                category.entityType = cursor.getString(11);
                category.timePeriodName = cursor.getString(12);
                category.image = cursor.getString(13);
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categoryList;
    }
}
