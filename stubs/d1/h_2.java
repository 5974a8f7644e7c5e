// Stand-in for d1.h_2, the obfuscated androidx.room.DatabaseConfiguration of the original build:
// what a Room database is built with. Null lists become empty ones, as in the real class.
package d1;

import android.content.Context;
import android.content.Intent;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class h_2 {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final q_2.b_2 d;
    public final List<Object> e;
    public final List<AutoMigrationSpec> f;
    /** Journal mode: 2 truncate, 3 write-ahead logging. */
    public final int g;
    public final Executor h;
    public final Executor i;
    public final List<Object> callbacks;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;

    public h_2(Context context, String name, SupportSQLiteOpenHelper.Factory factory, q_2.b_2 migrations, List<Object> callbacks,
               boolean allowMainThreadQueries, int journalMode, Executor queryExecutor,
               Executor transactionExecutor, Intent multiInstanceInvalidationIntent, boolean requireMigration,
               boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom,
               String copyFromAssetPath, File copyFromFile, Callable<?> copyFromInputStream,
               List<Object> typeConverters, List<AutoMigrationSpec> autoMigrationSpecs) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = migrations;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.g = journalMode;
        this.h = queryExecutor;
        this.i = transactionExecutor;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.e = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.f = autoMigrationSpecs == null ? Collections.emptyList() : autoMigrationSpecs;
    }
}
