package app.shipping;

import android.os.AsyncTask;

import java.util.List;

import shipping.AddressRecord;
import shipping.ShippingZoneDao;

/**
 * Loads the stored shipping addresses through an opened ShippingZoneDao, off the main thread;
 * the rows read are kept in {@link #records} once the task has finished.
 */
public class ShippingLoadTask extends AsyncTask<Void, Void, List<AddressRecord>> {
    public final ShippingZoneDao dao;
    public List<AddressRecord> records;

    public ShippingLoadTask(ShippingZoneDao dao) {
        this.dao = dao;
    }

    @Override
    protected List<AddressRecord> doInBackground(Void... params) {
        // Runs on a worker thread, so the dao must already be open; a null result is passed on as
        // it is.
        return dao.readAddresses();
    }

    @Override
    protected void onPostExecute(List<AddressRecord> result) {
        // onPostExecute runs on the main thread, so records stays null until the load has
        // finished.
        records = result;
    }
}
