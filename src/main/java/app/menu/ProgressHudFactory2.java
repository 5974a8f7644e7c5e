/*
 * Builds a KProgressHUD for the activity with the given style; it is not shown here, so the caller
 * must call show().
 */
package app.menu;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class ProgressHudFactory2 {
    public static KProgressHUD createProgressHud(Activity activity, KProgressHUD.Style style) {
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(style);
        return hud;
    }
}
