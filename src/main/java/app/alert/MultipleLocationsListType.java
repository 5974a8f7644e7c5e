package app.alert;

import caltaDex.BusinessApp.activity.MultipleLocations;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token that carries the generic list-of-maps type for the locations list.
 */
public class MultipleLocationsListType extends p8.a_2<ArrayList<HashMap<String, String>>> {
    public MultipleLocationsListType(MultipleLocations multipleLocations) {}
}
