package app.alert;

import caltaDex.BusinessApp.activity.MenuGridOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Type token that carries the generic list-of-maps type, used when the order list is deserialized.
 */
public class MenuGridOrderListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    /** The captured list type, under the name MenuGridOrderActivity reads. */
    public final java.lang.reflect.Type listType = getType();

    public MenuGridOrderListType(MenuGridOrderActivity menuGridOrderActivity) {}
}
