/*
 * Builds the shipping cart database on first request and caches it in a static field, so later
 * calls get the same object. getInstance assembles a configuration and loads the class named after
 * this one plus "_Impl" by reflection. It stores the helper returned by that object's d method,
 * then checks that each required auto migration spec and type converter the subclass declares
 * matches a configured object, and that no configured object is left unmatched. Auto migrations
 * from e are filed into the migration container only when no migration already starts at the same
 * version.
 */
package caltaDex.BusinessApp.database.shippingdb;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.migration.Migration;

import androidx.room.AutoClosingRoomOpenHelper;
import d1.h_2;
import d1.q_2;
import d1.t_2;

import dao.AddressDao;
import dao.CartItemDao;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public abstract class ShippingDataBase extends q_2 {

    public abstract CartItemDao getCartItemDao();
    public abstract AddressDao getAddressDao();
    /**
     * Cached instance, assigned only at the very end of a successful getInstance; if any check
     * throws, it stays null and the next call rebuilds everything.
     */
    public static ShippingDataBase instance;

    /**
     * Returns the cached instance when present. Throws IllegalArgumentException for a null context
     * or a spec or converter mismatch, and RuntimeException when the implementation class can't be
     * found or created.
     */
    public static ShippingDataBase getInstance(Context context){
        ShippingDataBase current = instance;
        if(current == null){
            q_2.b_2 migrationContainer = new q_2.b_2();
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            // The string "activity" is the ActivityManager service key. The value passed below is
            // 3 unless the device reports low RAM, and 2 in that case or when the lookup returns
            // null.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            h_2 config = new h_2(context, "ShippingCartDB", openHelperFactory, migrationContainer, null, false,
                    activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2, executor, executor, null,
                    false, true, null, null, null, null, null, null);

            // Locate the generated implementation class by name
            String packageName = ShippingDataBase.class.getPackage().getName();
            String canonicalName = ShippingDataBase.class.getCanonicalName();
            // Example: with package caltaDex.BusinessApp.database.shippingdb, cutting the package
            // and its dot from the canonical name leaves ShippingDataBase. Dots from nested class
            // names would become underscores, giving ShippingDataBase_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object created;
            try {
                created = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        ShippingDataBase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(ShippingDataBase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(ShippingDataBase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(ShippingDataBase.class.getCanonicalName()).toString());
            }
            q_2 database = (q_2) created;
            // The helper has to be stored before the later steps, which read database.c for the
            // wrapper lookups and the write-ahead logging switch.
            database.c = database.d(config);

            // Match required auto migration specs against the configured ones
            Set requiredSpecs = database.f();
            // One bit per index of config.f, set when a required spec claims that entry; used
            // afterwards to reject entries nobody claimed.
            BitSet usedSpecs = new BitSet();
            Iterator iterator = requiredSpecs.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                int found = -1;
                if (!hasNext) {
                    break;
                }
                Class specClass = (Class) iterator.next();
                // Scans from the last entry down, so when several configured objects fit one spec
                // class the highest index wins. Example: with three entries where indices 0 and 2
                // both fit, index 2 is chosen and only bit 2 is set, so index 0 then fails the
                // unclaimed check below.
                for (int i = config.f.size() - 1; i >= 0; i--) {
                    if (specClass.isAssignableFrom(config.f.get(i).getClass())) {
                        usedSpecs.set(i);
                        found = i;
                        break;
                    }
                }
                // found stays -1 when no configured entry is an instance of the spec class.
                if (found < 0) {
                    throw new IllegalArgumentException(new StringBuilder("A required auto migration spec (")
                            .append(specClass.getCanonicalName()).append(") is missing in the database configuration.")
                            .toString());
                }
                database.g.put(specClass, config.f.get(found));
            }
            // Every configured entry must have been claimed by some required spec; an empty
            // config.f passes trivially.
            for (int i = config.f.size() - 1; i >= 0; i--) {
                if (!usedSpecs.get(i)) {
                    throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                }
            }

            // Register auto migrations that are not already present
            for (Migration migration : database.e(database.g)) {
                // A read-only view over the start-version map, so it also sees entries added on
                // earlier passes of this loop.
                Map existing = Collections.unmodifiableMap(config.d.a);
                Objects.requireNonNull(migration);
                // Migrations are filed under their start and end versions; an auto migration is
                // added only when no migration is already registered for its start version.
                if (!existing.containsKey(migration.startVersion)) {
                    q_2.b_2 container = config.d;
                    Migration[] added = {migration};
                    Objects.requireNonNull(container);
                    for (int i = 0; i < 1; i++) {
                        Migration next = added[i];
                        Objects.requireNonNull(next);
                        // byStart maps a start version to a TreeMap keyed by end version; the
                        // inner map is created the first time a start version is seen.
                        HashMap<Integer, TreeMap<Integer, Migration>> byStart = container.a;
                        Integer version = next.startVersion;
                        TreeMap<Integer, Migration> byEnd = byStart.get(version);
                        if (byEnd == null) {
                            byEnd = new TreeMap<>();
                            container.a.put(version, byEnd);
                        }
                        Migration previous = byEnd.get(next.endVersion);
                        if (previous != null) {
                            Log.w("ROOM", "Overriding migration " + previous + " with " + next);
                        }
                        byEnd.put(next.endVersion, next);
                    }
                }
            }
            t_2 wrapper = database.n(t_2.class, database.c);
            if (wrapper != null) {
                wrapper.q = config;
            }
            if (database.n(AutoClosingRoomOpenHelper.class, database.c) != null) {
                Objects.requireNonNull(database.d);
                // Reaching this throws a NullPointerException; it runs only when the open helper
                // wraps an AutoClosingRoomOpenHelper.
                throw null;
            }
            // Write-ahead logging is on only when config.g is exactly 3; any other value turns it
            // off.
            boolean writeAheadLogging = config.g == 3;
            database.c.setWriteAheadLoggingEnabled(writeAheadLogging);
            database.f = null;
            database.b = config.h;
            new ArrayDeque<>();
            database.e = false;

            // Match required type converters against the configured ones
            Map requiredConverters = database.g();
            // Same claim-and-check scheme as for the migration specs, applied to config.e.
            BitSet usedConverters = new BitSet();
            // g maps each DAO class to the converter classes it needs. ShippingDataBase_Impl gives
            // every DAO an empty list, so no converter is required, and any non-empty config.e
            // fails the unclaimed check below.
            for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                Class owner = (Class) entry.getKey();
                for (Class converterClass : (List<Class>) entry.getValue()) {
                    // Searches from the last index down; i ends at the matching index, or at -1
                    // once the list is exhausted.
                    int i = config.e.size() - 1;
                    while (true) {
                        if (i < 0) {
                            i = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(config.e.get(i).getClass())) {
                            usedConverters.set(i);
                            break;
                        }
                        i--;
                    }
                    if (i < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + owner.getCanonicalName() + " is missing in the database configuration.");
                    }
                    // Each matched converter is recorded in database.k under the class it was
                    // required as.
                    database.k.put(converterClass, config.e.get(i));
                }
            }
            for (int i = config.e.size() - 1; i >= 0; i--) {
                if (!usedConverters.get(i)) {
                    Object converter = config.e.get(i);
                    throw new IllegalArgumentException("Unexpected type converter " + converter
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            // Cached only after every check has passed.
            return instance = (ShippingDataBase) database;
        }
        return current;
    }

}
