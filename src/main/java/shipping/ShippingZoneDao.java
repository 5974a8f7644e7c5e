package shipping;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Access to the shipping database (ShippingDataBase): its work runs on the database's query
 * executor, off the main thread. Results go to an {@link AddressLoadListener}.
 */
public class ShippingZoneDao {
    public final ShippingDataBase database;

    public ShippingZoneDao(ShippingDataBase database) {
        this.database = database;
    }

    /**
     * Opens the shipping database in the background, so its tables are created (or checked) before
     * a screen needs them. A failure is only logged.
     */
    public void populate() {
        Executor executor = database.b != null ? database.b : ArchTaskExecutor.getIOThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    database.getWritableDatabase();
                } catch (RuntimeException e) {
                    Log.w("ShippingZoneDao", "shipping database not opened", e);
                }
            }
        });
    }

    /** Opens the shipping database (creating or checking its tables) on the calling thread. */
    public void open() {
        database.getWritableDatabase();
    }

    /**
     * Reads the stored shipping addresses on the database's query executor and hands them, as a
     * List of AddressRecord (empty when none is stored), to the listener on the main thread.
     */
    public void fetchShippingData(final AddressLoadListener listener) {
        Executor executor = database.b != null ? database.b : ArchTaskExecutor.getIOThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<AddressRecord> records = readAddresses();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(records);
                    }
                });
            }
        });
    }

    /** The rows of the ShippingAddress table, in the order they were stored. */
    public List<AddressRecord> readAddresses() {
        List<AddressRecord> records = new ArrayList<>();
        Cursor cursor = database.getWritableDatabase()
                .query("SELECT `Address`, `Country`, `State`, `City`, `ZipCode`, `ShippingZoneId` FROM `ShippingAddress` ORDER BY `id`");
        try {
            while (cursor.moveToNext()) {
                AddressRecord record = new AddressRecord();
                record.address = cursor.getString(0);
                record.country = cursor.getString(1);
                record.state = cursor.getString(2);
                record.city = cursor.getString(3);
                record.zipCode = cursor.getString(4);
                record.zoneId = cursor.getString(5);
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** Counts the stored shipping addresses on the query executor; the count (an Integer) goes to the listener on the main thread. */
    public void countAddresses(final AddressLoadListener listener) {
        runThenPost(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                Cursor cursor = database.getWritableDatabase().query("SELECT COUNT(*) FROM `ShippingAddress`");
                try {
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }
        }, listener);
    }

    /** Deletes every stored shipping address; the number of rows deleted (an Integer) goes to the listener on the main thread. */
    public void deleteAll(final AddressLoadListener listener) {
        runThenPost(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                return database.getWritableDatabase().delete("ShippingAddress", null, null);
            }
        }, listener);
    }

    /** Stores one shipping address row (Address, Country, State, City, ZipCode, ShippingZoneId) on the query executor. */
    public void insert(final AddressRecord record) {
        runThenPost(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                android.content.ContentValues values = new android.content.ContentValues();
                // The screens fill the address under different field names; the first one set is stored.
                values.put("Address", first(record.address, record.addressLine1, record.addressLine));
                values.put("Country", first(record.country, record.countryCode));
                values.put("State", first(record.state, record.shippingState));
                values.put("City", first(record.city, record.addressCity, record.cityName));
                values.put("ZipCode", first(record.zipCode, record.zip, record.postalCode, record.zipcode));
                values.put("ShippingZoneId", record.zoneId);
                return database.getWritableDatabase().insert("ShippingAddress", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        }, null);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null) return v;
        }
        return null;
    }

    private void runThenPost(final java.util.concurrent.Callable<Object> work, final AddressLoadListener listener) {
        Executor executor = database.b != null ? database.b : ArchTaskExecutor.getIOThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                }
            }
        });
    }

    /** Receives the result of a database task (a count or the rows read). */
    public interface AddressLoadListener {
        void onResult(Object value);
    }
}
