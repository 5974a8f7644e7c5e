/*
 * Gson TypeToken capturing ArrayList<HashMap<String, String>> for JSON parsing; the constructor
 * argument is not used.
 */
package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

public class MultipleLocationsListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    public MultipleLocationsListType(MultipleLocations multipleLocations) {}
}
