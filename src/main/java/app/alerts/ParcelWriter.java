package app.alerts;

import android.os.Bundle;
import android.os.Parcel;

/** Writes values into request parcels. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** A present flag (1/0) followed by the bundle, as binder interfaces write optional bundles. */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            // Zero marks an absent bundle, and nothing more is written for it.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
