/*
 * Fades a button between two alpha values with an AlphaAnimation; fillAfter decides whether the
 * final alpha stays after the animation ends.
 */
package app.menu;

import android.view.animation.AlphaAnimation;
import android.widget.Button;

public final class AnimationHelper {
    public static void fadeButton(float from, float to, boolean fillAfter, Button button) {
        AlphaAnimation animation1 = new AlphaAnimation(from, to);
        animation1.setFillAfter(fillAfter);
        button.startAnimation(animation1);
    }
}
