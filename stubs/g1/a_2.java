// Stand-in for g1.a_2, the obfuscated androidx.sqlite.db.SupportSQLiteDatabase of the original
// build: the open database as Room's generated code sees it. Hands on to the framework's
// SQLiteDatabase.
package g1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 {
    public final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
