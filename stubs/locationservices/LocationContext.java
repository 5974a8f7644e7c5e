// Stand-in for Play services location's client implementation (the GmsClient a location call runs
// on) as the library code merged into app.ui.transition.CardCvvWatcher reaches it: account (the
// features the service offers), and locationManager.provider, whose client is connected before its
// location service is used. The service is the LocationSettingsService stand-in.
package locationservices;

import android.content.Context;

import common.Account;
import common.ApiClient;

public class LocationContext implements ApiClient {
    public final Account account;
    public final Manager locationManager;
    private final LocationSettingsService service;
    private boolean connected;

    public LocationContext(Context context, Account account) {
        this.account = account;
        this.service = new LocationSettingsService(context);
        this.locationManager = new Manager(new Provider(this));
    }

    @Override
    public synchronized void connect() {
        connected = true;
    }

    @Override
    public synchronized Object getService() {
        if (!connected) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    /** The client's location manager. */
    public static class Manager {
        public final Provider provider;

        public Manager(Provider provider) {
            this.provider = provider;
        }
    }

    /** Reaches the location service through the client. */
    public static class Provider {
        public final ApiClient client;

        public Provider(ApiClient client) {
            this.client = client;
        }

        public LocationSettingsService getLocationService() {
            return (LocationSettingsService) client.getService();
        }
    }
}
