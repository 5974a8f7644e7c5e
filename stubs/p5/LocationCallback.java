// Stand-in for p5.LocationCallback, a name the code gives com.google.android.gms.location.LocationCallback.
package p5;

public class LocationCallback extends b_2 {
}
