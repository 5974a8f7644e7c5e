package app.menu;

import android.app.Dialog;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Applies the cancel settings and dim amount to the progress HUD, then shows it.
 */
public final class ProgressHudHelper {
    public static void configureProgress(KProgressHUD hud, boolean cancellable, float dimAmount) {
        Dialog dialog = hud.dialog;
        dialog.setCancelable(cancellable);
        // Clears any cancel listener, so cancelling the HUD runs no callback.
        dialog.setOnCancelListener(null);
        hud.setDimAmount(dimAmount);
        hud.show();
    }
}
