// Stand-in for d1.t_2, the obfuscated androidx.room.SQLiteCopyOpenHelper of the original build (the
// open helper that copies a pre-packaged database first); q is its configuration.
package d1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class t_2 implements SupportSQLiteOpenHelper {
    public h_2 q;
}
