/*
 * Adds a message to the caller's list and returns a new progress HUD with the given style for the
 * activity; the HUD is created but not shown here.
 */
package app.menu;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public final class ProgressHudFactory {
    public static KProgressHUD createHud(ArrayList<String> orderMessages, String message, Activity activity, KProgressHUD.Style spinner) {
        orderMessages.add(message);
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(spinner);
        return hud;
    }
}
