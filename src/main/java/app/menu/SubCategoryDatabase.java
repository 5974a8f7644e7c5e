/*
 * Stores menu subcategory rows in a local SQLite database, in one flat SubCategory table of 26
 * text columns that mixes parent category fields with the subcategory's own. saveSubCategory
 * writes one SubCategoryItem per call, and getSubCategories reads every row back into new items.
 * Columns are mapped by position, in the same order the table is created. Raising the version
 * makes onUpgrade drop the table and build it empty again, so stored rows are lost.
 */
package app.menu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryDatabase extends SQLiteOpenHelper {

    /**
     * Changing this value triggers onUpgrade on the next open, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SubCategoryManager";

    public SubCategoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint, so saving the same item twice gives two
        // rows. The column order here is the one getSubCategories relies on when it reads by
        // index.
        String CREATE_SUBCAT_TABLE = "CREATE TABLE " + "SubCategory(" + "CategoryId" + " TEXT ," + "CategoryEntityType" + " TEXT," + "CategoryCatTimings" + " TEXT," + "CategoryImage" + " TEXT," + "CategoryName" + " TEXT," + "CategoryTimePeriodId" + " TEXT," + "CategoryTimePeriodName" + " TEXT," + "CategoryTimeStatus" + " TEXT," + "CategoryViewOnly" + " TEXT," + "SubActive" + " TEXT," + "SubCatering" + " TEXT," + "SubEntityType" + " TEXT," + "SubGlutenFreeItem" + " TEXT," + "SubId" + " TEXT," + "SubImage" + " TEXT," + "SubName" + " TEXT," + "SubOrdering" + " TEXT," + "SubPickUp" + " TEXT," + "SubPopularItem" + " TEXT," + "SubPrice" + " TEXT," + "SubRawItem" + " TEXT," + "SubSpicyItem" + " TEXT," + "SubVegetarian" + " TEXT," + "SubViewOnly" + " TEXT," + "SubDescription" + " TEXT," + "SubINT" + " TEXT" + ")";
        db.execSQL(CREATE_SUBCAT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + "SubCategory");
        // Create tables again
        onCreate(db);
    }

    /**
     * Opens the database, inserts one row and closes it again on each call. Null fields are stored
     * as SQL NULL, and SQLiteDatabase.insert reports a failure by returning -1 rather than
     * throwing.
     */
    public void saveSubCategory(SubCategoryItem cat) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CategoryId", cat.categoryId);
        values.put("CategoryEntityType", cat.categoryEntityType);
        values.put("CategoryCatTimings", cat.categoryCatTimings);
        values.put("CategoryImage", cat.categoryImage);
        values.put("CategoryName", cat.categoryName);
        values.put("CategoryTimePeriodId", cat.categoryTimePeriodId);
        values.put("CategoryTimePeriodName", cat.categoryTimePeriodName);
        values.put("CategoryTimeStatus", cat.categoryTimeStatus);
        values.put("CategoryViewOnly", cat.categoryViewOnly);
        values.put("SubActive", cat.subActive);
        values.put("SubCatering", cat.subCatering);
        values.put("SubEntityType", cat.subEntityType);
        values.put("SubGlutenFreeItem", cat.subGlutenFreeItem);
        values.put("SubId", cat.subId);
        values.put("SubImage", cat.subImage);
        values.put("SubName", cat.subName);
        values.put("SubOrdering", cat.subOrdering);
        values.put("SubPickUp", cat.subPickUp);
        values.put("SubPopularItem", cat.subPopularItem);
        values.put("SubPrice", cat.subPrice);
        values.put("SubRawItem", cat.subRawItem);
        values.put("SubSpicyItem", cat.subSpicyItem);
        values.put("SubVegetarian", cat.subVegetarian);
        values.put("SubViewOnly", cat.subViewOnly);
        values.put("SubDescription", cat.subDescription);
        values.put("SubINT", cat.subInt);
        // Inserting Row
        db.insert("SubCategory", null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns every stored row in query order. An empty table gives an empty list, because
     * moveToFirst then returns false.
     */
    public List<SubCategoryItem> getSubCategories() {
        List<SubCategoryItem> categoryList = new ArrayList<SubCategoryItem>();
        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();

        // SELECT * returns columns in table order, so index 0 is CategoryId and index 25 is
        // SubINT.
        Cursor cursor = db.rawQuery("SELECT  * FROM SubCategory", null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SubCategoryItem item = new SubCategoryItem();
                // These indices must stay aligned with the CREATE statement; adding or reordering
                // a column there shifts every index below.
                item.categoryId = cursor.getString(0);
                item.categoryEntityType = cursor.getString(1);
                item.categoryCatTimings = cursor.getString(2);
                item.categoryImage = cursor.getString(3);
                item.categoryName = cursor.getString(4);
                item.categoryTimePeriodId = cursor.getString(5);
                item.categoryTimePeriodName = cursor.getString(6);
                item.categoryTimeStatus = cursor.getString(7);
                item.categoryViewOnly = cursor.getString(8);
                item.subActive = cursor.getString(9);
                item.subCatering = cursor.getString(10);
                item.subEntityType = cursor.getString(11);
                item.subGlutenFreeItem = cursor.getString(12);
                item.subId = cursor.getString(13);
                item.subImage = cursor.getString(14);
                item.subName = cursor.getString(15);
                item.subOrdering = cursor.getString(16);
                item.subPickUp = cursor.getString(17);
                item.subPopularItem = cursor.getString(18);
                item.subPrice = cursor.getString(19);
                item.subRawItem = cursor.getString(20);
                item.subSpicyItem = cursor.getString(21);
                item.subVegetarian = cursor.getString(22);
                item.subViewOnly = cursor.getString(23);
                item.subDescription = cursor.getString(24);
                item.subInt = cursor.getString(25);
                // Adding subcategory to list
                categoryList.add(item);
            } while (cursor.moveToNext());
        }
        // The items hold plain strings copied out of the cursor, so nothing depends on the cursor
        // after it is closed.
        cursor.close();

        // return subcategory list
        return categoryList;
    }
}
