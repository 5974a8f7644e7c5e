// Stand-in for g1.b_2, the obfuscated androidx.sqlite.db.SupportSQLiteOpenHelper of the original
// build: opens the database file of a Room database.
package g1;

public interface b_2 {
    a_2 getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();
}
