// Stand-in for Google Maps' parcel helper (com.google.android.gms.internal.maps.zzc,
// library-internal name): writes a nullable Parcelable as a presence int then its fields, and an
// interface as its binder.
package delegate;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWriter {
    /** The flags handed to Parcelable.writeToParcel. */
    public static final int FLAGS = 0;

    private ParcelableWriter() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, FLAGS);
        }
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
