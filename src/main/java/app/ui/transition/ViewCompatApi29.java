package app.ui.transition;

import android.view.View;

/** API 29 and later: the framework's own transition alpha and bounds calls. */
public class ViewCompatApi29 extends ViewCompatApi23 {
    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Sets the bounds without a layout pass. The base class calls layout() instead.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
