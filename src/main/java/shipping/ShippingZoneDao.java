package shipping;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
        Executor executor = database.b != null ? database.b : l.a_2.c;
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
        Executor executor = database.b != null ? database.b : l.a_2.c;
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

    /** Receives the result of a database task (a count or the rows read). */
    public interface AddressLoadListener {
        void onResult(Object value);
    }
}
