// Stand-in for d1.q_2, the obfuscated androidx.room.RoomDatabase of the original build. The app's
// ShippingDataBase builds itself the way RoomDatabase.Builder.build() and init() do, filling these
// fields under their short names; the generated _Impl supplies the abstract parts.
package d1;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public abstract class q_2 {
    /** The open helper (createOpenHelper's result). */
    public SupportSQLiteOpenHelper c;
    /** The invalidation tracker. */
    public o_2 d;
    /** Whether write-ahead logging is on. */
    public boolean e;
    /** The callbacks given to the builder. */
    public List<Object> f;
    /** The query executor. */
    public Executor b;
    /** Auto-migration specs by class. */
    public final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> g = new HashMap<>();
    /** Type converters by class. */
    public final Map<Class<?>, Object> k = new HashMap<>();

    public q_2() {
        d = c();
    }

    /** createOpenHelper(config). */
    public abstract SupportSQLiteOpenHelper d(h_2 config);

    /** createInvalidationTracker(). */
    public abstract o_2 c();

    /** getAutoMigrations(specs). */
    public abstract List<Migration> e(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs);

    /** getRequiredAutoMigrationSpecs(). */
    public abstract Set<Class<? extends AutoMigrationSpec>> f();

    /** getRequiredTypeConverters(). */
    public abstract Map<Class<?>, List<Class<?>>> g();

    /** unwrapOpenHelper: the helper as the given class, or null when it is not one. */
    public <T> T n(Class<T> type, SupportSQLiteOpenHelper helper) {
        return type.isInstance(helper) ? type.cast(helper) : null;
    }

    /** The database, opened (created and checked on first use). */
    public SupportSQLiteDatabase getWritableDatabase() {
        return c.getWritableDatabase();
    }

    /** RoomDatabase.MigrationContainer: migrations by start version, then end version. */
    public static class b_2 {
        public final HashMap<Integer, TreeMap<Integer, Migration>> a = new HashMap<>();
    }
}
