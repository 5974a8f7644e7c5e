// Stand-in for h1.b_2, the obfuscated androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper of the
// original build: an open helper on the framework's SQLiteOpenHelper that hands creation, upgrade
// and opening to the Room open callback (d1.r_2).
package h1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import d1.r_2;
import g1.a_2;

public class b_2 implements g1.b_2 {
    private final SQLiteOpenHelper helper;

    public b_2(Context context, String name, final r_2 callback, boolean useNoBackupDirectory) {
        helper = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new a_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new a_2(db));
            }
        };
    }

    @Override
    public a_2 getWritableDatabase() {
        return new a_2(helper.getWritableDatabase());
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void close() {
        helper.close();
    }
}
