/*
 * Captures the type ArrayList of String-to-String HashMaps for Gson; the constructor argument is
 * ignored.
 */
package app.home;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

public class HistoryTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public HistoryTypeToken(HomeFragment fragment) {
    }
}
