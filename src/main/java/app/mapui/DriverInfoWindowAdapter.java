/*
 * Builds the inner view of a map marker's info window from the DriverInfo stored as the marker's
 * tag. getInfoWindow returns null, so the map keeps its default frame and uses getInfoContents for
 * what goes inside. A tagged marker shows the driver's name and a reverse-geocoded address. An
 * untagged marker shows a fixed label and hides the address view and the direction button.
 */
package app.mapui;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import app.data.DriverInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DriverInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final Context context;
    /**
     * Points at the address view of the most recently built window; each getInfoContents call
     * replaces it.
     */
    public TextView driverAddressView;

    public DriverInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, or this cast throws ClassCastException.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.truck_marker_layout, null);
        TextView driverName = v.findViewById(R.id.driverName);
        driverAddressView = v.findViewById(R.id.driveraAddress);
        Button btnGetDirection = v.findViewById(R.id.getDirection);

        DriverInfo info = (DriverInfo) marker.getTag();

        if (info != null) {
            driverName.setText(info.name);
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Blocking lookup on the calling thread that asks for at most one address at the
                // driver's coordinates.
                List<Address> addresses = geocoder.getFromLocation(info.location.latitude, info.location.longitude, 1);
                String address;
                if (addresses != null && addresses.size() > 0) {
                    // Joins the first address line, locality and admin area with hyphens; a
                    // missing part is concatenated as the text null.
                    address = addresses.get(0).getAddressLine(0) + "-" + addresses.get(0).getLocality() + "-" + addresses.get(0).getAdminArea();
                    driverAddressView.setText(address);
                } else {
                    driverAddressView.setText("");
                }
            } catch (IOException e) {
                // After an I/O failure the address view keeps the text the layout gave it.
                e.printStackTrace();
            }
        } else {
            driverName.setText("I am here!");
            driverAddressView.setVisibility(View.GONE);
            btnGetDirection.setVisibility(View.GONE);
        }
        return v;
    }
}
