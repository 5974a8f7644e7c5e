/*
 * Keeps a local SQLite copy of menu data, one row per CategoryItemRecord, with each row holding a
 * category's fields and one sub-item's fields side by side in TEXT columns. insertItem writes a
 * single record and getAllItems reads every row back into new records. getAllItems reads by column
 * position, so the column order in the CREATE statement must match the indices it uses, 0 through
 * 25. The table has no key or unique constraint, so inserting the same record twice stores two
 * rows.
 */
package app.menu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Database class for CategoryItem.
 */

public class CategoryItemDatabase extends SQLiteOpenHelper {


    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops the
     * table and every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file the helper opens or creates.
     */
    private static final String DATABASE_NAME = "CategoryItemManager";
    private static final String CATEGORYITEM_TABLE_NAME = "CategoryItem";
    /**
     * Column names follow: the Category-prefixed ones hold the category's fields and the
     * Sub-prefixed ones hold the sub-item's fields; ContentValues keys must match them exactly.
     */
    private static final String KEYID = "CategoryId";
    private static final String KEYENTITYTYPE = "CategoryEntityType";
    private static final String KEYCATTIMINGS = "CategoryCatTimings";
    private static final String KEYIMAGE = "CategoryImage";
    private static final String KEYNAME = "CategoryName";
    private static final String KEYTIMEPERIODID = "CategoryTimePeriodId";
    private static final String KEYTIMEPERIODNAME = "CategoryTimePeriodName";
    private static final String KEYTIMESTATUS = "CategoryTimeStatus";
    private static final String KEYVIEWONLY = "CategoryViewOnly";
    private static final String KEYSUBACTIVE = "SubActive";
    private static final String KEYSUBCATERING = "SubCatering";
    private static final String KEYSUBENTITYTYPE = "SubEntityType";
    private static final String KEYSUBGLUTENFREEITEM = "SubGlutenFreeItem";
    private static final String KEYSUBID = "SubId";
    private static final String KEYSUBIMAGE = "SubImage";
    private static final String KEYSUBNAME = "SubName";
    private static final String KEYSUBORDERING = "SubOrdering";
    private static final String KEYSUBPICKUP = "SubPickUp";
    private static final String KEYSUBPOPULARITEM = "SubPopularItem";
    private static final String KEYSUBPRICE = "SubPrice";
    private static final String KEYSUBRAWITEM = "SubRawItem";
    private static final String KEYSUBSPICYITEM = "SubSpicyItem";
    private static final String KEYSUBVEGETARIAN = "SubVegetarian";
    private static final String KEYSUBVIEWONLY = "SubViewOnly";
    private static final String KEYSUBDESCRIPTION = "SubDescription";
    private static final String KEYSUBINT = "SubINT";

    /**
     * Nothing is opened here; SQLiteOpenHelper creates the file and calls onCreate on the first
     * getWritableDatabase call.
     */
    public CategoryItemDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declares 26 TEXT columns with no primary key. Their order fixes the cursor indices in
        // getAllItems; for example, SubId is the fourteenth column, so it is read at index 13.
        String CREATE_CATEGORYITEM_TABLE = "CREATE TABLE " + CATEGORYITEM_TABLE_NAME + "("
                + KEYID + " TEXT ," + KEYENTITYTYPE + " TEXT"
                + "," + KEYCATTIMINGS + " TEXT" + "," + KEYIMAGE + " TEXT" + "," + KEYNAME + " TEXT" + "," + KEYTIMEPERIODID + " TEXT" + ","
                + KEYTIMEPERIODNAME + " TEXT" + "," + KEYTIMESTATUS + " TEXT" + "," + KEYVIEWONLY + " TEXT" + "," + KEYSUBACTIVE + " TEXT" + ","
                + KEYSUBCATERING + " TEXT" + "," + KEYSUBENTITYTYPE + " TEXT" + "," + KEYSUBGLUTENFREEITEM + " TEXT" + "," + KEYSUBID + " TEXT" + ","
                + KEYSUBIMAGE + " TEXT" + "," + KEYSUBNAME + " TEXT" + "," + KEYSUBORDERING + " TEXT" + "," + KEYSUBPICKUP + " TEXT" + ","
                + KEYSUBPOPULARITEM + " TEXT" + "," + KEYSUBPRICE + " TEXT" + "," + KEYSUBRAWITEM + " TEXT" + "," + KEYSUBSPICYITEM + " TEXT" + ","
                + KEYSUBVEGETARIAN + " TEXT" + "," + KEYSUBVIEWONLY + " TEXT" + "," + KEYSUBDESCRIPTION + " TEXT" + "," + KEYSUBINT + " TEXT" + ")";
        // Runs only when the database file does not exist yet.
        db.execSQL(CREATE_CATEGORYITEM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old table is dropped rather than migrated, so after a version change the table
        // starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORYITEM_TABLE_NAME);
        // Must stay identical to the statement in onCreate, or fresh installs and upgraded
        // installs would end up with different schemas.
        String CREATE_CATEGORYITEM_TABLE = "CREATE TABLE " + CATEGORYITEM_TABLE_NAME + "("
                + KEYID + " TEXT ," + KEYENTITYTYPE + " TEXT"
                + "," + KEYCATTIMINGS + " TEXT" + "," + KEYIMAGE + " TEXT" + "," + KEYNAME + " TEXT" + "," + KEYTIMEPERIODID + " TEXT" + ","
                + KEYTIMEPERIODNAME + " TEXT" + "," + KEYTIMESTATUS + " TEXT" + "," + KEYVIEWONLY + " TEXT" + "," + KEYSUBACTIVE + " TEXT" + ","
                + KEYSUBCATERING + " TEXT" + "," + KEYSUBENTITYTYPE + " TEXT" + "," + KEYSUBGLUTENFREEITEM + " TEXT" + "," + KEYSUBID + " TEXT" + ","
                + KEYSUBIMAGE + " TEXT" + "," + KEYSUBNAME + " TEXT" + "," + KEYSUBORDERING + " TEXT" + "," + KEYSUBPICKUP + " TEXT" + ","
                + KEYSUBPOPULARITEM + " TEXT" + "," + KEYSUBPRICE + " TEXT" + "," + KEYSUBRAWITEM + " TEXT" + "," + KEYSUBSPICYITEM + " TEXT" + ","
                + KEYSUBVEGETARIAN + " TEXT" + "," + KEYSUBVIEWONLY + " TEXT" + "," + KEYSUBDESCRIPTION + " TEXT" + "," + KEYSUBINT + " TEXT" + ")";
        db.execSQL(CREATE_CATEGORYITEM_TABLE);
    }

    // Adding new CategoryItem
    public void insertItem(CategoryItemRecord categoryItem) {
        // Opens or reuses the helper's connection and closes it once the insert is done.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Null fields in the record are stored as SQL NULL and read back as null by getAllItems.
        values.put(KEYID, categoryItem.categoryId); // CategoryItem Id
        values.put(KEYENTITYTYPE, categoryItem.categoryEntityType); // CategoryItem EntityType
        values.put(KEYCATTIMINGS, categoryItem.categoryCatTimings); // CategoryItem CatTimings
        values.put(KEYIMAGE, categoryItem.categoryImage); // CategoryItem Image
        values.put(KEYNAME, categoryItem.categoryName); // CategoryItem Name
        values.put(KEYTIMEPERIODID, categoryItem.categoryTimePeriodId); // CategoryItem TimePeriodId
        values.put(KEYTIMEPERIODNAME, categoryItem.categoryTimePeriodName);//CategoryItem TimePeriodName
        values.put(KEYTIMESTATUS, categoryItem.categoryTimeStatus); //CategoryItem TimeStatus
        values.put(KEYVIEWONLY, categoryItem.categoryViewOnly); //CategoryItem ViewOnly
        values.put(KEYSUBACTIVE, categoryItem.subActive);
        values.put(KEYSUBCATERING, categoryItem.subCatering);
        values.put(KEYSUBENTITYTYPE, categoryItem.subEntityType);
        values.put(KEYSUBGLUTENFREEITEM, categoryItem.subGlutenFreeItem);
        values.put(KEYSUBID, categoryItem.subId);
        values.put(KEYSUBIMAGE, categoryItem.subImage);
        values.put(KEYSUBNAME, categoryItem.subName);
        values.put(KEYSUBORDERING, categoryItem.subOrdering);
        values.put(KEYSUBPICKUP, categoryItem.subPickUp);
        values.put(KEYSUBPOPULARITEM, categoryItem.subPopularItem);
        values.put(KEYSUBPRICE, categoryItem.subPrice);
        values.put(KEYSUBRAWITEM, categoryItem.subRawItem);
        values.put(KEYSUBSPICYITEM, categoryItem.subSpicyItem);
        values.put(KEYSUBVEGETARIAN, categoryItem.subVegetarian);
        values.put(KEYSUBVIEWONLY, categoryItem.subViewOnly);
        values.put(KEYSUBDESCRIPTION, categoryItem.subDescription);
        values.put(KEYSUBINT, categoryItem.subInt);
        // Inserting Row
        db.insert(CATEGORYITEM_TABLE_NAME, null, values);
        // Because the connection is closed after every insert, the next call reopens it through
        // the helper.
        db.close(); // Closing database connection
    }


    // Getting All CategoryItem
    public List<CategoryItemRecord> getAllItems() {
        // Stays empty when the table has no rows, because moveToFirst then returns false and the
        // loop is skipped.
        List<CategoryItemRecord> categoryItemList = new ArrayList<CategoryItemRecord>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + CATEGORYITEM_TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, which is what the positional getString calls
        // below depend on.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // A do-while loop is used because moveToFirst has already placed the cursor on the
            // first row, so that row must be read before moveToNext is called.
            do {
                // A new record is created for each row, so entries in the returned list never
                // share an instance.
                CategoryItemRecord categoryItem = new CategoryItemRecord();
                categoryItem.categoryId = cursor.getString(0);
                categoryItem.categoryEntityType = cursor.getString(1);
                categoryItem.categoryCatTimings = cursor.getString(2);
                categoryItem.categoryImage = cursor.getString(3);
                categoryItem.categoryName = cursor.getString(4);
                categoryItem.categoryTimePeriodId = cursor.getString(5);
                categoryItem.categoryTimePeriodName = cursor.getString(6);
                categoryItem.categoryTimeStatus = cursor.getString(7);
                categoryItem.categoryViewOnly = cursor.getString(8);
                categoryItem.subActive = cursor.getString(9);
                categoryItem.subCatering = cursor.getString(10);
                categoryItem.subEntityType = cursor.getString(11);
                categoryItem.subGlutenFreeItem = cursor.getString(12);
                categoryItem.subId = cursor.getString(13);
                categoryItem.subImage = cursor.getString(14);
                categoryItem.subName = cursor.getString(15);
                categoryItem.subOrdering = cursor.getString(16);
                categoryItem.subPickUp = cursor.getString(17);
                categoryItem.subPopularItem = cursor.getString(18);
                categoryItem.subPrice = cursor.getString(19);
                categoryItem.subRawItem = cursor.getString(20);
                categoryItem.subSpicyItem = cursor.getString(21);
                categoryItem.subVegetarian = cursor.getString(22);
                categoryItem.subViewOnly = cursor.getString(23);
                categoryItem.subDescription = cursor.getString(24);
                categoryItem.subInt = cursor.getString(25);

                // Adding CategoryItem to list
                categoryItemList.add(categoryItem);
            } while (cursor.moveToNext());
        }
        // Every row has been copied into the list before the cursor is closed, so the returned
        // list does not depend on the cursor.
        cursor.close();
        // return CategoryItem list
        return categoryItemList;
    }
}
