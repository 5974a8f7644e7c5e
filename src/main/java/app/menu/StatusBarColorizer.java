package app.menu;

import android.graphics.Color;
import android.view.Window;

public final class StatusBarColorizer {
    private StatusBarColorizer() {
    }

    /**
     * Apply status bar color; the blue channel is capped at maxBlue.
     */
    public static void applyStatusBarColor(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        // Only the blue channel is capped; no other channel is clamped, e.g. blue 300 with maxBlue
        // 255 becomes 255.
        int statusBarColor = Color.argb(alpha, red, green, Math.min(blue, maxBlue));
        window.setStatusBarColor(statusBarColor);
    }
}
