package app.home;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the generic type of the history row list for reading it back.
 */
public class HistoryTypeToken extends p8.a_2<ArrayList<HashMap<String, String>>> {
    public HistoryTypeToken(HomeFragment fragment) {
    }
}
