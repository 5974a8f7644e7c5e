// Stand-in for the Facebook SDK's AttributionIdentifiers: the advertising id (Google Play services)
// and the Facebook app's attribution id. Neither can be had here (no Play services, no Facebook
// app), so the identifiers answered hold none.
package attribution;

import android.content.Context;

public class AttributionIdentifiers {
    public final String androidAdvertiserId;
    public final String attributionId;

    private AttributionIdentifiers(String androidAdvertiserId, String attributionId) {
        this.androidAdvertiserId = androidAdvertiserId;
        this.attributionId = attributionId;
    }

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        return new AttributionIdentifiers(null, null);
    }
}
