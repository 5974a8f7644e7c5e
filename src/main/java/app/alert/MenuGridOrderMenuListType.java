/*
 * Gson TypeToken capturing ArrayList<HashMap<String, String>>, so a JSON array can be parsed into
 * that generic list; the constructor argument is ignored.
 */
package app.alert;

import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

public class MenuGridOrderMenuListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    public MenuGridOrderMenuListType(MenuGridOrderMenuActivity menuGridOrderMenuActivity) {}
}
