package ba;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database file "ContactNumbers", version 1, holding the contact numbers the user saved. Callers
 * clear it on a location change by calling onUpgrade, which drops and recreates the table.
 */
public class ContactNumberDbHelper extends SQLiteOpenHelper {
    public ContactNumberDbHelper(Context context) {
        // Raising the version makes onUpgrade drop the table, and every saved number is lost.
        super(context, "ContactNumbers", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the Id of a deleted row from ever being reused.
        db.execSQL("CREATE TABLE ContactNumbersDB(Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, PhoneNo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ContactNumbersDB");
        onCreate(db);
    }
}
