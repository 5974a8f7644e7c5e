// Stand-in for com.github.aakira.expandablelayout.ExpandableLinearLayout (com.github.aakira:expandable-layout,
// not served by a registry here): a vertical LinearLayout that opens to its children's height and closes
// to nothing, animated or at once.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {
    public long duration = 300;
    public TimeInterpolator interpolator = new LinearInterpolator();
    public int closePosition;
    public int layoutSize;
    public boolean isAnimating;
    private boolean expanded;
    private boolean inRecyclerView;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /** Opens or closes at once, without calling the listener. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        measureOpenSize();
        setHeight(expanded ? layoutSize : closePosition);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /** The current height. */
    public int getCurrentPosition() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getMeasuredHeight();
    }

    @Override
    public void toggle() {
        if (closePosition < getCurrentPosition()) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void expand() {
        measureOpenSize();
        move(layoutSize);
    }

    @Override
    public void collapse() {
        move(closePosition);
    }

    private void move(int position) {
        if (isAnimating) {
            return;
        }
        if (duration <= 0) {
            move(position, duration, interpolator);
        } else {
            createExpandAnimator(getCurrentPosition(), position, duration, interpolator).start();
        }
    }

    /** Moves to the position at once. */
    public void move(int position, long duration, TimeInterpolator interpolator) {
        measureOpenSize();
        boolean opening = position > closePosition;
        if (listener != null) {
            if (opening) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        setHeight(position);
        finish(opening);
    }

    /** An animator from one height to another; it tells the listener as it starts and ends. */
    public ValueAnimator createExpandAnimator(int from, final int to, long duration, TimeInterpolator interpolator) {
        measureOpenSize();
        final boolean opening = to > from;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                if (listener != null) {
                    listener.onAnimationStart();
                    if (opening) {
                        listener.onPreOpen();
                    } else {
                        listener.onPreClose();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                setHeight(to);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                finish(opening);
            }
        });
        return animator;
    }

    private void finish(boolean opening) {
        expanded = opening;
        if (listener != null) {
            if (opening) {
                listener.onOpened();
            } else {
                listener.onClosed();
            }
        }
    }

    /** The open size: the children's total height at the current width. */
    private void measureOpenSize() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int spec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int size = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            c.measure(spec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            size += c.getMeasuredHeight();
            if (c.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) c.getLayoutParams();
                size += m.topMargin + m.bottomMargin;
            }
        }
        layoutSize = size;
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        setLayoutParams(lp);
    }
}
