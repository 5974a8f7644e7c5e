/*
 * Keeps menu items in a twenty-column all-TEXT SQLite table at version 1 and reads every row back
 * as a MenuItemRecord. Flags such as vegetarian, spicy or gluten-free, and the price, are stored
 * and returned as strings; nothing here parses or validates them.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuItemRepository extends SQLiteOpenHelper {
    public MenuItemRepository(Context context) {
        super(context, "MenuSubCategoriesDB", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // CategoryId comes first and Id second, so index 0 holds CategoryId and index 1 holds Id.
        // This is the reverse of the other category tables, where Id is first.
        String str = "CREATE TABLE MenuSubCategories(" + "CategoryId TEXT," + "Id TEXT," + "Active TEXT," + "Catering TEXT," + "Description TEXT," + "EntityType TEXT," + "GlutenFreeItem TEXT," + "Name TEXT," + "Ordering TEXT," + "PickUp TEXT," + "PopularItem TEXT," + "Price TEXT," + "RawItem TEXT," + "Shipping TEXT," + "SpicyItem TEXT," + "ThumbnailURL TEXT," + "Vegetarian TEXT," + "ImageUrl TEXT," + "RecipeExist TEXT," + "VideoLinkURL TEXT" + ")";
        db.execSQL(str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change deletes every stored item. The recreated schema must match onCreate
        // column for column.
        db.execSQL("DROP TABLE IF EXISTS MenuSubCategories");
        db.execSQL("CREATE TABLE MenuSubCategories(CategoryId TEXT,Id TEXT,Active TEXT,Catering TEXT,Description TEXT,EntityType TEXT,GlutenFreeItem TEXT,Name TEXT,Ordering TEXT,PickUp TEXT,PopularItem TEXT,Price TEXT,RawItem TEXT,Shipping TEXT,SpicyItem TEXT,ThumbnailURL TEXT,Vegetarian TEXT,ImageUrl TEXT,RecipeExist TEXT,VideoLinkURL TEXT)");
    }

    public List<MenuItemRecord> getMenuSubCategories() {
        List<MenuItemRecord> recordList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM MenuSubCategories", null);
        // An empty table gives an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                MenuItemRecord record = new MenuItemRecord();
                record.categoryId = cursor.getString(0);
                record.id = cursor.getString(1);
                record.active = cursor.getString(2);
                record.catering = cursor.getString(3);
                record.description = cursor.getString(4);
                record.entityType = cursor.getString(5);
                record.glutenFreeItem = cursor.getString(6);
                record.name = cursor.getString(7);
                record.ordering = cursor.getString(8);
                record.pickUp = cursor.getString(9);
                record.popularItem = cursor.getString(10);
                // Price is read exactly as the stored string, with no numeric conversion.
                record.price = cursor.getString(11);
                record.rawItem = cursor.getString(12);
                record.shipping = cursor.getString(13);
                record.spicyItem = cursor.getString(14);
                record.thumbnailUrl = cursor.getString(15);
                record.vegetarian = cursor.getString(16);
                record.imageUrl = cursor.getString(17);
                record.recipeExist = cursor.getString(18);
                // Index 19, the last column, is VideoLinkURL. Adding a column needs a new index
                // here. Existing databases only gain the column through onUpgrade, which runs only
                // when the version passed to the constructor rises; onCreate does not run again.
                record.videoLinkUrl = cursor.getString(19);
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }
}
