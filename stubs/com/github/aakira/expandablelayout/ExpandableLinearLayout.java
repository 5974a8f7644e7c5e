// Stand-in for com.github.aakira.expandablelayout.ExpandableLinearLayout (com.github.aakira:expandable-layout,
// not served by a registry here): a vertical LinearLayout that opens to its children's height and closes
// to nothing, animated or at once. Obfuscated members the code uses: k duration, l interpolator,
// p close position, t open position (layout size), x animating, d(position, ...) move at once,
// a(from, to, duration, interpolator) an animator between two heights.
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

import app.ui.transition.BaseExpandListener;
import itemListValues.ExpandableView;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableView {
    public long k = 300;
    public TimeInterpolator l = new LinearInterpolator();
    public int p;
    public int t;
    public boolean x;
    private boolean expanded;
    private boolean inRecyclerView;
    private BaseExpandListener listener;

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
        l = interpolator;
    }

    public void setDuration(int duration) {
        k = duration;
    }

    public void setListener(BaseExpandListener listener) {
        this.listener = listener;
    }

    /** Opens or closes at once, without calling the listener. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        measureOpenSize();
        setHeight(expanded ? t : p);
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
        if (p < getCurrentPosition()) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void expand() {
        measureOpenSize();
        move(t);
    }

    @Override
    public void collapse() {
        move(p);
    }

    private void move(int position) {
        if (x) {
            return;
        }
        if (k <= 0) {
            d(position, k, l);
        } else {
            a(getCurrentPosition(), position, k, l).start();
        }
    }

    /** Moves to the position at once. */
    public void d(int position, long duration, TimeInterpolator interpolator) {
        measureOpenSize();
        boolean opening = position > p;
        if (listener != null) {
            if (opening) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
        setHeight(position);
        finish(opening);
    }

    /** An animator from one height to another; it tells the listener as it starts and ends. */
    public ValueAnimator a(int from, final int to, long duration, TimeInterpolator interpolator) {
        measureOpenSize();
        final boolean opening = to > from;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                x = true;
                if (listener != null) {
                    listener.onAnimationStart();
                    if (opening) {
                        listener.onExpand();
                    } else {
                        listener.onCollapse();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                x = false;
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
        t = size;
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
