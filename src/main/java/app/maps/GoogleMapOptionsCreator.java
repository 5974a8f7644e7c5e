/*
 * Rebuilds a GoogleMapOptions object from a Parcel that holds a sequence of tagged fields.
 * createFromParcel reads the header to learn where this object's data ends. It then loops over
 * field headers, dispatching on the field number in each header's low 16 bits and reading the
 * value with the matching ParcelReader helper. Absent fields keep their defaults and unknown
 * numbers are skipped. Everything is passed to one constructor call.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import parcels.ParcelReader;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array is typed GoogleMapOptions[] so arrays built through this creator hold the
        // right element type even though the signature says Object[].
        return new GoogleMapOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String mapColorScheme = null;
        // end is the parcel position just past this object's data; the loop stops there, not at
        // the end of the whole parcel.
        int end = ParcelReader.readHeader(parcel);

        // Every byte field starts at -1 and keeps that value if its number never appears in the
        // parcel.
        byte field2 = -1, field3 = -1, field6 = -1, field7 = -1, field8 = -1, field9 = -1, field10 = -1, field11 = -1, field12 = -1, field14 = -1, field15 = -1, field19 = -1;
        CameraPosition cameraPosition = null;
        Float field16 = null, field17 = null;
        LatLngBounds latLngBounds = null;
        Integer field20 = null;
        int field4 = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a header of 0x00040004 selects field 4 and
            // one of 0x00100012 selects field 18.
            char fieldId = (char) header;
            switch (fieldId) {
                case 2:
                    field2 = ParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    cameraPosition = ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    field6 = ParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    field8 = ParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    field9 = ParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    field10 = ParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    field11 = ParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    field12 = ParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    field14 = ParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    field16 = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    field17 = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    latLngBounds = ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    field19 = ParcelReader.readByte(parcel, header);
                    break;
                case 20:
                    // Field 20 is optional: a zero size leaves it null; otherwise ensureSize is
                    // called with 4 before a single int is read.
                    int size = ParcelReader.readSize(parcel, header);
                    if (size != 0) {
                        ParcelReader.ensureSize(parcel, header, size, 4);
                        field20 = parcel.readInt();
                    } else
                        field20 = null;
                    break;
                case 21:
                    mapColorScheme = ParcelReader.createString(parcel, header);
                    break;
                // Numbers with no case here, 13 for example, go to skip instead of stopping the
                // loop.
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleMapOptions(field2, field3, field4, cameraPosition, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field17, latLngBounds, field19, field20, mapColorScheme);
    }
}
