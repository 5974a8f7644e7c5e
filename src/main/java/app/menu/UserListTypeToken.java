/*
 * Gson type token that captures ArrayList<HashMap<String, String>> for deserializing a list of
 * string maps.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.MenuActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class UserListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public UserListTypeToken(MenuActivity menuActivity) {
    }
}
