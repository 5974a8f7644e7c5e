package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz;
import network.NetworkRequest;
import network.VolleyError;

/**
 * Only logs the failure; the activity argument is not kept.
 */
public class PrintStackTraceErrorHandler implements NetworkRequest.ErrorListener {
    public PrintStackTraceErrorHandler(ECloudBiz eCloudBiz) {
    }

    @Override
    public void handleError(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
