package app.ui.transition;

import android.view.View;

/**
 * Before API 22: the transition alpha is the view's alpha, and the bounds are set by laying the
 * view out at them.
 */
public class ViewCompatBase implements ViewCompatImpl {
    @Override
    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        // This overwrites the view's own alpha, so its earlier value is lost unless the caller
        // saved it.
        view.setAlpha(alpha);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // layout() also runs onLayout, so the children are placed again at the new size.
        view.layout(left, top, right, bottom);
    }
}
