/*
 * Gson TypeToken for ArrayList<HashMap<String, String>>, letting Gson build that generic list from
 * JSON; the constructor argument is not used.
 */
package app.alert;

import caltaDex.BusinessApp.activity.MenuListsActivityOrder;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

public class MenuListsActivityOrderListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    public MenuListsActivityOrderListType(MenuListsActivityOrder menuListsActivityOrder) {}
}
