/*
 * Pairs a heading with a list of string-keyed rows. The list is stored as passed, so later changes
 * to it by the caller show through here.
 */
package app.database;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuSection {
    public final ArrayList<HashMap<String, String>> items;
    public final String title;

    public MenuSection(String heading, ArrayList<HashMap<String, String>> list) {
        this.title = heading;
        this.items = list;
    }
}
