package app.alert;

import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token that carries the generic list-of-maps type for the order menu list.
 */
public class MenuGridOrderMenuListType extends p8.a_2<ArrayList<HashMap<String, String>>> {
    public MenuGridOrderMenuListType(MenuGridOrderMenuActivity menuGridOrderMenuActivity) {}
}
