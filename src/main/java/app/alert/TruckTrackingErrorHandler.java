package app.alert;

import com.google.android.gms.maps.GoogleMap;

import caltaDex.BusinessApp.activity.TruckTracking;

public class TruckTrackingErrorHandler
  implements q1.q_2.a_2
{


  public TruckTrackingErrorHandler(TruckTracking activity)
  {
  }

  @Override
  public void a(q1.t_2 error)
  {
      GoogleMap googleMap = TruckTracking.googleMap;
      q1.u_2.b("TruckTracking", "Error:in  " + error.getMessage());
  }
}
