/*
 * Provides a ScrollView whose drag scrolling can be switched off at run time through setScrolling.
 */
package caltaDex.BusinessApp.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * When false, the view neither intercepts touches from its children nor consumes its own, so
     * the content does not scroll by dragging.
     */
    public boolean scrolling = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (scrolling) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scrolling) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScrolling(boolean value) {
        scrolling = value;
    }

}
