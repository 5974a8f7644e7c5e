package compat;

import android.view.View;
import android.view.ViewPropertyAnimator;

/** The property animation running on one view (as ViewHelper.propertyAnimators keeps them). */
public final class ViewPropertyAnimation {
    public final View view;

    public ViewPropertyAnimation(View view) {
        this.view = view;
    }

    /** The view's framework animator. */
    public ViewPropertyAnimator animator() {
        // Asks the view on each call; nothing is stored in this object.
        return view.animate();
    }
}
