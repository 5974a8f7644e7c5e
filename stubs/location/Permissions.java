// Stand-in for the Play services location features a location service may offer (location's
// internal feature list): LOCATION_PERMISSION, getting the last location for a caller's tag.
package location;

import com.google.android.gms.common.Feature;

public final class Permissions {
    public static final Feature LOCATION_PERMISSION = new Feature("get_last_location_with_request", 1L);

    private Permissions() {
    }
}
