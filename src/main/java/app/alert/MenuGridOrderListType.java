package app.alert;

import caltaDex.BusinessApp.activity.MenuGridOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token that carries the generic list-of-maps type, used when the order list is deserialized.
 */
public class MenuGridOrderListType extends p8.a_2<ArrayList<HashMap<String, String>>> {
    public MenuGridOrderListType(MenuGridOrderActivity menuGridOrderActivity) {}
}
