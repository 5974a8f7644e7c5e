// Stand-in for Play Core's in-app update manager under its shrunk name (client.PaymentClient is what
// AppUtils.getInstance, i.e. AppUpdateManagerFactory.create, returns). It hands on to the
// AppUpdateManager stand-in, which reports in-app update as not available.
package client;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class PaymentClient extends AppUpdateManager {

    public PaymentClient(Context context) {
        super(context);
    }
}
