// Stand-in for app.ui.transition.BaseExpandListener, a name the code gives ExpandableLayoutListenerAdapter
// of com.github.aakira:expandable-layout (not served): every callback does nothing until overridden.
// onExpand/onCollapse are the library's onPreOpen/onPreClose (called as the layout starts to open or close).
package app.ui.transition;

public class BaseExpandListener {
    public BaseExpandListener() {
    }

    /** The obfuscated adapter's constructor took a marker argument; it carries nothing. */
    public BaseExpandListener(int unused) {
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
