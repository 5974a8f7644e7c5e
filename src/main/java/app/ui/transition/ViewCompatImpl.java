package app.ui.transition;

import android.view.View;

/** What ViewCompat does to a view during a transition; one implementation per SDK level. */
public interface ViewCompatImpl {
    float getTransitionAlpha(View view);

    void setTransitionAlpha(View view, float alpha);

    /**
     * The coordinates are in the parent's pixels, as for View.layout.
     */
    void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);
}
