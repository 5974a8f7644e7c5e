package app.menu;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

/**
 * Starts a spinner list with its placeholder entry (index 0, e.g. "Select Country") and makes the
 * progress HUD shown while the list loads; the HUD is not shown here.
 */
public final class ProgressIndicatorHelper {
    private ProgressIndicatorHelper() {
    }

    public static KProgressHUD setupProgressIndicator(List<String> names, String placeholder, Context context, KProgressHUD.Style style) {
        names.add(placeholder);
        KProgressHUD hud = new KProgressHUD(context);
        hud.setStyle(style);
        return hud;
    }
}
