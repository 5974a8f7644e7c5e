/*
 * Node contract OptionsAdapter walks: getParent up to null, isExpanded hiding descendants.
 */
package app.widget;

import android.view.View;

public interface TreeItem {
    boolean isExpanded();
    View getView();
    TreeItem getParent();
    void toggle();
}
