package app.home;

import android.annotation.SuppressLint;
import android.os.Looper;

public class LocationUpdatesStarter implements y5.f_2 {
    @SuppressLint("MissingPermission")
    @Override
    public void b(Object o) {
        p5.e_2 locationSettingsResponse = (p5.e_2) o;
        Template16Fragment.mFusedLocationClient.f(Template16Fragment.mLocationRequest,
                Template16Fragment.mLocationCallback, Looper.myLooper());
        Template16Fragment.checkLocation();
    }
}
