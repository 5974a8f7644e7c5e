// Stand-in for com.github.aakira.expandablelayout.ExpandableLayout, the interface of
// com.github.aakira:expandable-layout (not served by a registry here): a view that opens and closes.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    void toggle();

    void expand();

    void collapse();

    boolean isExpanded();
}
