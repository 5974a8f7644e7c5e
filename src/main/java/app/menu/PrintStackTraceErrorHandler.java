/*
 * Volley error listener whose only action is printing the error's stack trace; no UI state is
 * changed.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz;
import com.android.volley.VolleyError;

public class PrintStackTraceErrorHandler implements com.android.volley.Response.ErrorListener {
    public PrintStackTraceErrorHandler(ECloudBiz eCloudBiz) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
