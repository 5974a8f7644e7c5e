/*
 * Keeps menu categories in a local SQLite database named CategoryManger, version 1, with a single
 * Category table, and reads every row back as CategoryItem objects. SQLiteOpenHelper calls
 * onCreate when the database is first created and onUpgrade when the version rises. getCategories
 * maps the ten text columns by position onto the item's setters.
 */
package app.menu;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryDatabaseHelper extends SQLiteOpenHelper {


    public CategoryDatabaseHelper(Context context){
        super(context, "CategoryManger",null,1);

    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // All ten columns are TEXT, with CategoryId as the primary key; their order here is the
        // order getCategories reads by index, since SELECT * returns columns in table order.
        String Category_TABLE = "CREATE TABLE Category"
                + "(CategoryId TEXT PRIMARY KEY,EntityType TEXT,CatTimings TEXT,Image TEXT,Name TEXT,TimePeriodId TEXT,TimePeriodName TEXT,TimeStatus TEXT,ViewOnly TEXT,INT TEXT)";
        sqLiteDatabase.execSQL(Category_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldversion, int newversion) {
        // An upgrade throws away every stored category and rebuilds an empty table; no rows are
        // carried over.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " +"Category");
        onCreate(sqLiteDatabase);
    }

    public List<CategoryItem> getCategories(){
        List<CategoryItem> categoryItemList = new ArrayList<>();

        SQLiteDatabase db  = this.getWritableDatabase();

        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        Cursor cursor = db.rawQuery("SELECT  * FROM Category",null);

        if (cursor.moveToFirst()){
            do
            {

                CategoryItem category = new CategoryItem();

                // Indexes 0 to 9 follow the CREATE TABLE order, so reordering the columns in
                // onCreate breaks this mapping.
                category.setCategoryId(cursor.getString(0));
                category.setEntityType(cursor.getString(1));
                category.setCatTimings(cursor.getString(2));
                category.setImage(cursor.getString(3));
                category.setName(cursor.getString(4));
                category.setTimePeriodId(cursor.getString(5));
                category.setTimePeriodName(cursor.getString(6));
                category.setTimeStatus(cursor.getString(7));
                category.setViewOnly(cursor.getString(8));
                category.setIntColumn(cursor.getString(9));
                categoryItemList.add(category);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return categoryItemList;


    }
}
