/*
 * A Volley error listener that shows the error message as a toast through ToastHelper. It uses the
 * UsersList's application context and its FontStyle field.
 */
package app.menu;

import app.alerts.ToastHelper;
import com.android.volley.VolleyError;
import caltaDex.BusinessApp.UI.SoulWaffle.UsersList;

public class ToastOnFailure implements com.android.volley.Response.ErrorListener {
    public final UsersList screen;

    public ToastOnFailure(UsersList usersList) {
        this.screen = usersList;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        ToastHelper.show(this.screen.getApplicationContext(), volleyError.getMessage(), this.screen.FontStyle);
    }
}
