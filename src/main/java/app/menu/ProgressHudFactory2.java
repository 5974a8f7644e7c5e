package app.menu;

import android.app.Activity;

import com.kaopiz.kprogresshud.e_2;

public final class ProgressHudFactory2 {
    /**
     * Builds a progress HUD with the given style. The HUD is not shown here.
     */
    public static e_2 createProgressHud(Activity activity, int style) {
        e_2 hud = new e_2(activity);
        hud.e(style);
        return hud;
    }
}
