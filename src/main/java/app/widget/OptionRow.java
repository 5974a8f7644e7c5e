/*
 * Node of an option tree: it wraps any data object, links to its parent and asks its RowRenderer
 * for a view on each getView call. Rows start expanded, and toggle flips that state.
 */
package app.widget;

import android.view.View;

public class OptionRow implements TreeItem {
    public final Object data;
    /**
     * Null marks a root, which OptionsAdapter always shows.
     */
    public final OptionRow parent;
    public final RowRenderer renderer;
    public boolean expanded = true;

    public OptionRow(Object data, OptionRow parent, RowRenderer renderer) {
        this.data = data;
        this.parent = parent;
        this.renderer = renderer;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public View getView() {
        return renderer.render(this);
    }

    @Override
    public TreeItem getParent() {
        return parent;
    }

    @Override
    public void toggle() {
        expanded = !expanded;
    }

}
