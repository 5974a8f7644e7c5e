package shipping;

import android.util.Log;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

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

    /** Receives the result of a database task (a count or the rows read). */
    public interface AddressLoadListener {
        void onResult(Object value);
    }
}
