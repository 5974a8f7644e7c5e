/*
 * Sets the given priority code on a location request and returns a new, empty list.
 */
package app.menu;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestUtils {

    public static ArrayList setPriority(LocationRequest request, int priorityCode) {
        request.setPriority(priorityCode);
        return new ArrayList();
    }
}
