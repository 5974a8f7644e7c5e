/*
 * Keeps one table of food categories in a local SQLite database at schema version 1 and reads
 * every row back as a CategoryRecord. The helper creates the table on first open. The read method
 * maps columns by position, so it depends on the column order of the CREATE statement.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressDbHelper extends SQLiteOpenHelper {
    public AddressDbHelper(Context context) {
        super(context, "FoodOrderingCategories", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // All eleven columns are TEXT with no key or constraint, so rows with the same Id are
        // stored separately and all come back from the read.
        String str = "CREATE TABLE FoodCategoriesDB(" + "Id TEXT," + "ThumbnailURL TEXT," + "Name TEXT," + "TimePeriodId TEXT," + "TimeStatus TEXT," + "ViewOnly TEXT," + "Description TEXT," + "CatTimings TEXT," + "WorkingTime TEXT," + "AppId TEXT," + "Category TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and its rows and rebuilds it empty. This statement
        // repeats onCreate's column list and must stay identical to it, or the positional reads
        // below pick the wrong fields.
        db.execSQL("DROP TABLE IF EXISTS FoodCategoriesDB");
        db.execSQL("CREATE TABLE FoodCategoriesDB(Id TEXT,ThumbnailURL TEXT,Name TEXT,TimePeriodId TEXT,TimeStatus TEXT,ViewOnly TEXT,Description TEXT,CatTimings TEXT,WorkingTime TEXT,AppId TEXT,Category TEXT)");
    }

    public List<CategoryRecord> getFoodCategories() {
        List<CategoryRecord> recordList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM FoodCategoriesDB", null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned, never null.
        if (cursor.moveToFirst()) {
            do {
                CategoryRecord record = new CategoryRecord();
                // Indices follow the CREATE order. For example, 0 is Id, 8 is WorkingTime and 10
                // is Category.
                record.id = cursor.getString(0);
                record.thumbnailUrl = cursor.getString(1);
                record.name = cursor.getString(2);
                record.timePeriodId = cursor.getString(3);
                record.timeStatus = cursor.getString(4);
                record.viewOnly = cursor.getString(5);
                record.description = cursor.getString(6);
                record.catTimings = cursor.getString(7);
                record.workingTime = cursor.getString(8);
                record.appId = cursor.getString(9);
                record.category = cursor.getString(10);
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }
}
