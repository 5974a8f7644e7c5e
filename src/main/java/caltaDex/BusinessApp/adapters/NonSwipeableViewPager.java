package caltaDex.BusinessApp.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Paging happens only through code calls such as setCurrentItem, because both touch handlers below
 * return false and user swipes never reach the pager.
 */
public class NonSwipeableViewPager extends ViewPager {

    public class FixedDurationScroller extends android.widget.Scroller {
        public FixedDurationScroller(android.content.Context context) {
            super(context, new android.view.animation.DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Here, 'duration' is ignored, and fixed duration is used.
            super.startScroll(startX, startY, dx, dy, 350);  // Fixed duration of 350 ms
        }
    }
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // Use reflection to replace the scroller with a fixed duration scroller
            java.lang.reflect.Field scroller = ViewPager.class.getDeclaredField("t");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false to prevent intercepting touch events
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false to prevent handling touch events
        return false;
    }
}
