// Stand-in for Google Maps' PolylineOptions (library-internal name, needs the Play services app):
// the points, width and colour of a polyline, sent to the remote map as a safe parcel
// (field 2 points, 3 width, 4 colour, as PolylineOptions writes them).
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineSpec implements Parcelable {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10.0f;
    public int color = 0xff000000;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeTypedList(out, 2, points, false);
        SafeParcelWriter.writeFloat(out, 3, width);
        SafeParcelWriter.writeInt(out, 4, color);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public static final Creator<PolylineSpec> CREATOR = new Creator<PolylineSpec>() {
        @Override
        public PolylineSpec createFromParcel(Parcel in) {
            PolylineSpec spec = new PolylineSpec();
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        spec.points.addAll(SafeParcelReader.createTypedList(in, header, LatLng.CREATOR));
                        break;
                    case 3:
                        spec.width = SafeParcelReader.readFloat(in, header);
                        break;
                    case 4:
                        spec.color = SafeParcelReader.readInt(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return spec;
        }

        @Override
        public PolylineSpec[] newArray(int size) {
            return new PolylineSpec[size];
        }
    };
}
