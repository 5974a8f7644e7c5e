// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter
// (com.github.aakira:expandable-layout, not served): every callback does nothing until overridden.
// onPreOpen/onPreClose are called as the layout starts to open or close.
package com.github.aakira.expandablelayout;

public class ExpandableLayoutListenerAdapter {
    public ExpandableLayoutListenerAdapter() {
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onPreOpen() {
    }

    public void onPreClose() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
