// Stand-in for h1.c_2, the obfuscated androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
// of the original build: makes h1.b_2 open helpers on the framework's SQLite.
package h1;

import android.content.Context;

public class c_2 {
    public b_2 create(Context context, String name, d1.r_2 callback) {
        return new b_2(context, name, callback, false);
    }
}
