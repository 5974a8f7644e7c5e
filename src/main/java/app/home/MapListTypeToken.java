/*
 * Captures ArrayList<HashMap<String, String>> as a Gson type for reading lists of string maps; the
 * fragment argument is ignored.
 */
package app.home;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Type holder for {@code ArrayList<HashMap<String, String>>}.
 */
public class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {

    public MapListTypeToken(TemplateFragment fragment) {
    }
}
