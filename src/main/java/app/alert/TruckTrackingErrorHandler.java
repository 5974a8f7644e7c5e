/*
 * Volley error listener for truck tracking whose only effect is a VolleyLog.d call built from the
 * string TruckTracking and the error's message; it changes no state.
 */
package app.alert;

import com.google.android.gms.maps.GoogleMap;

import caltaDex.BusinessApp.activity.TruckTracking;

public class TruckTrackingErrorHandler
  implements com.android.volley.Response.ErrorListener
{


  public TruckTrackingErrorHandler(TruckTracking activity)
  {
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
      GoogleMap googleMap = TruckTracking.googleMap;
      com.android.volley.VolleyLog.d("TruckTracking", "Error:in  " + error.getMessage());
  }
}
