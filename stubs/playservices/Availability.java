// Stand-in for Play services' GoogleApiAvailability (library-internal name). The served
// GoogleApiAvailabilityLight can't be extended (package-private constructor), so this holds it.
package playservices;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class Availability {
    public final GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
}
